/*
 * Binds the recipients list screen's views to its activity and routes clicks back to it, then
 * undoes both on unbind. The constructor looks up three views by id and stores them in the
 * activity's fields. It attaches debounced click listeners to the empty-state row and the add row,
 * and both listeners call the same onViewClicked(View). unbind may run only once: it clears the
 * activity's fields, then detaches both listeners through the views kept in this object.
 */
package com.cynelio.omipay.ui.activity.account;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class RecipientsAccountActivity_ViewBinding implements Unbinder {
  private RecipientsAccountActivity target;

  private View view7f09042f;

  private View view7f09042d;

  /**
   * Uses the window's decor view as the root for the id lookups, so the activity must already have
   * its content view set.
   */
  public RecipientsAccountActivity_ViewBinding(RecipientsAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecipientsAccountActivity_ViewBinding(final RecipientsAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvRecipientAccountMyself = Utils.findRequiredViewAsType(source, R.id.rv_recipient_account_myself, "field 'rvRecipientAccountMyself'", RecyclerView.class);
    // One lookup serves both the field and the click handler; the view is also kept here so unbind
    // can remove its listener later.
    view = Utils.findRequiredView(source, R.id.ll_recipient_account_empty, "field 'llRecipientAccountEmpty' and method 'onViewClicked'");
    target.llRecipientAccountEmpty = Utils.castView(view, R.id.ll_recipient_account_empty, "field 'llRecipientAccountEmpty'", LinearLayout.class);
    view7f09042f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRecipientAccountYour = Utils.findRequiredViewAsType(source, R.id.ll_recipient_account_your, "field 'llRecipientAccountYour'", LinearLayout.class);
    // The add row is clickable only and gets no field, so the activity can tell the two rows apart
    // only by the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_recipient_account_add, "method 'onViewClicked'");
    view7f09042d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecipientsAccountActivity target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecipientAccountMyself = null;
    target.llRecipientAccountEmpty = null;
    target.llRecipientAccountYour = null;

    // The listeners are cleared only after the fields are cleared; the stored views stay reachable
    // through this object until then.
    view7f09042f.setOnClickListener(null);
    view7f09042f = null;
    view7f09042d.setOnClickListener(null);
    view7f09042d = null;
  }
}
