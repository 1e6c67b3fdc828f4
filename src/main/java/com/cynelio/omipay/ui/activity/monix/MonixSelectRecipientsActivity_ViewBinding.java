/*
 * Binds the recipient-selection screen's views to its activity. The constructor looks up each
 * required view under the given root and stores the list and row views in the activity's fields.
 * It attaches click listeners to four rows, and every one of them forwards to the activity's
 * onViewClicked. The clickable views are also kept here so that unbind, which may run only once
 * and only after binding, can clear the activity's fields and detach those listeners.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class MonixSelectRecipientsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private MonixSelectRecipientsActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners; the personal and business
   * add rows have no activity field, so these fields are their only reference here.
   */
  private View view7f090684;

  private View view7f090688;

  private View view7f09029f;

  private View view7f090176;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * or the required lookups below throw.
   */
  public MonixSelectRecipientsActivity_ViewBinding(MonixSelectRecipientsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MonixSelectRecipientsActivity_ViewBinding(final MonixSelectRecipientsActivity target, View source) {
    this.target = target;

    // Each findRequired call throws IllegalStateException naming the quoted field or method when
    // the id is absent from source; the cast variants also throw when the view has another type,
    // so a layout mismatch fails here rather than as a later null field.
    View view;
    target.rvRecipientAccountMyself = Utils.findRequiredViewAsType(source, R.id.rv_monix_recipient_account_myself, "field 'rvRecipientAccountMyself'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_monix_recipient_account_empty, "field 'llRecipientAccountEmpty' and method 'onViewClicked'");
    target.llRecipientAccountEmpty = Utils.castView(view, R.id.ll_monix_recipient_account_empty, "field 'llRecipientAccountEmpty'", LinearLayout.class);
    view7f090684 = view;
    // All four listeners pass the clicked view to one onViewClicked, which can tell the rows apart
    // by that view; the debouncing base drops a repeat click that arrives before its posted
    // re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRecipientAccountYour = Utils.findRequiredViewAsType(source, R.id.ll_monix_recipient_account_your, "field 'llRecipientAccountYour'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_monix_recipient_account_add, "field 'llRecipientAccountAdd' and method 'onViewClicked'");
    target.llRecipientAccountAdd = Utils.castView(view, R.id.ll_monix_recipient_account_add, "field 'llRecipientAccountAdd'", LinearLayout.class);
    view7f090688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_monix_add_recipient_personal, "method 'onViewClicked'");
    view7f09029f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_monix_add_recipient_business, "method 'onViewClicked'");
    view7f090176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MonixSelectRecipientsActivity target = this.target;
    // A second unbind fails loudly instead of dereferencing the already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecipientAccountMyself = null;
    target.llRecipientAccountEmpty = null;
    target.llRecipientAccountYour = null;
    target.llRecipientAccountAdd = null;

    // Detaching listeners drops the anonymous classes' references to the activity, so the views no
    // longer keep it reachable.
    view7f090684.setOnClickListener(null);
    view7f090684 = null;
    view7f090688.setOnClickListener(null);
    view7f090688 = null;
    view7f09029f.setOnClickListener(null);
    view7f09029f = null;
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
  }
}
