/*
 * Routes clicks on the recipient management screen's edit row and delete button to one activity
 * handler, and removes them again on unbind. Both views get debounced listeners that call
 * onViewClicked(View), so the handler tells them apart by the view it receives. No fields are
 * bound. unbind therefore only checks that it has not already run and detaches the two stored
 * listeners.
 */
package com.cynelio.omipay.ui.activity.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class RecipientsManagementActivity_ViewBinding implements Unbinder {
  private RecipientsManagementActivity target;

  private View view7f09039c;

  private View view7f090088;

  public RecipientsManagementActivity_ViewBinding(RecipientsManagementActivity target) {
    // The lookups start from the window's decor view, which needs the content view already in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public RecipientsManagementActivity_ViewBinding(final RecipientsManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // The edit row is looked up only for its click, and the view is kept so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.ll_edit_recipient_details, "method 'onViewClicked'");
    view7f09039c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_recipient_details_delete, "method 'onViewClicked'");
    view7f090088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecipientsManagementActivity target = this.target;
    // A repeat unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view7f09039c.setOnClickListener(null);
    view7f09039c = null;
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
  }
}
