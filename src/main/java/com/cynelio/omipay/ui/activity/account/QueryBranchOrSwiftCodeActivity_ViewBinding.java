/*
 * Connects QueryBranchOrSwiftCodeActivity's five annotated fields to their views and sends clicks
 * on the back area and the confirm button to the activity's onViewClicked. Views are found under
 * the given source, or under the window's decor view when only the activity is given. Both click
 * views are stored so unbind can detach their listeners.
 */
package com.cynelio.omipay.ui.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;
import com.google.android.material.textfield.TextInputLayout;

public class QueryBranchOrSwiftCodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are already gone.
   */
  private QueryBranchOrSwiftCodeActivity target;

  private View flQueryBranchOrSwiftBackView;
  private View btnQueryBranchOrSwiftConfirmView;

  public QueryBranchOrSwiftCodeActivity_ViewBinding(QueryBranchOrSwiftCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QueryBranchOrSwiftCodeActivity_ViewBinding(final QueryBranchOrSwiftCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvQueryBranchOrSwiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_query_branch_or_swift_title, "field 'tvQueryBranchOrSwiftTitle'", TextView.class);
    target.tvQueryBranchOrSwiftTitleSecond = Utils.findRequiredViewAsType(source, R.id.tv_query_branch_or_swift_title_second, "field 'tvQueryBranchOrSwiftTitleSecond'", TextView.class);
    // The input is a ClearEditText inside a TextInputLayout; at each of these lookups a missing id
    // or a different class throws, so the layout must keep them.
    target.cetQueryBranchOrSwift = Utils.findRequiredViewAsType(source, R.id.cet_query_branch_or_swift, "field 'cetQueryBranchOrSwift'", ClearEditText.class);
    target.tvQueryBranchOrSwiftError = Utils.findRequiredViewAsType(source, R.id.tv_query_branch_or_swift_error, "field 'tvQueryBranchOrSwiftError'", TextView.class);
    target.tilQueryBranchOrSwift = Utils.findRequiredViewAsType(source, R.id.til_query_branch_or_swift, "field 'tilQueryBranchOrSwift'", TextInputLayout.class);
    // The back area and the confirm button have no fields and are bound only to route clicks. Both
    // go to the same onViewClicked, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.fl_query_branch_or_swift_back, "method 'onViewClicked'");
    flQueryBranchOrSwiftBackView = view;
    // The debouncing listener ignores a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query_branch_or_swift_confirm, "method 'onViewClicked'");
    btnQueryBranchOrSwiftConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QueryBranchOrSwiftCodeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQueryBranchOrSwiftTitle = null;
    target.tvQueryBranchOrSwiftTitleSecond = null;
    target.cetQueryBranchOrSwift = null;
    target.tvQueryBranchOrSwiftError = null;
    target.tilQueryBranchOrSwift = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    flQueryBranchOrSwiftBackView.setOnClickListener(null);
    flQueryBranchOrSwiftBackView = null;
    btnQueryBranchOrSwiftConfirmView.setOnClickListener(null);
    btnQueryBranchOrSwiftConfirmView = null;
  }
}
