/*
 * Binds AppUpdateFragment's title, content, cancel and divider views to its fields and routes the
 * confirm and cancel taps to onViewClicked. The cancel view is both a field and a click target, so
 * it is looked up once, cast to TextView and kept in view2131298084 so its listener can be
 * removed. unbind clears the four fields and both listeners and can succeed only once.
 */
package com.cynelio.omipay.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class AppUpdateFragment_ViewBinding implements Unbinder {
  private AppUpdateFragment target;

  private View view2131298083;

  private View view2131298084;

  public AppUpdateFragment_ViewBinding(final AppUpdateFragment target, View source) {
    this.target = target;

    target.tvDialogAppUpdateTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_app_update_title, "field 'tvDialogAppUpdateTitle'", TextView.class);
    target.tvDialogAppUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_app_update_content, "field 'tvDialogAppUpdateContent'", TextView.class);
    view2131298084 = Utils.findRequiredView(source, R.id.tv_dialog_app_update_cancel, "field 'tvDialogAppUpdateCancel' and method 'onViewClicked'");
    // castView checks the view already found against TextView and names the field in the error if
    // the type does not match.
    target.tvDialogAppUpdateCancel = Utils.castView(view2131298084, R.id.tv_dialog_app_update_cancel, "field 'tvDialogAppUpdateCancel'", TextView.class);
    view2131298084.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lineUpdate is kept as a plain View, so the layout may use any view type for the divider.
    target.lineUpdate = Utils.findRequiredView(source, R.id.line_update, "field 'lineUpdate'");
    view2131298083 = Utils.findRequiredView(source, R.id.tv_dialog_app_update_confirm, "method 'onViewClicked'");
    view2131298083.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppUpdateFragment target = this.target;
    // Setting target to null before the fields are cleared makes a repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogAppUpdateTitle = null;
    target.tvDialogAppUpdateContent = null;
    target.tvDialogAppUpdateCancel = null;
    target.lineUpdate = null;

    view2131298084.setOnClickListener(null);
    view2131298084 = null;
    view2131298083.setOnClickListener(null);
    view2131298083 = null;
  }
}
