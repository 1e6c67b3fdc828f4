/*
 * Binds NotifyRecipientActivity to its layout. It stores the email field and both title views in
 * the activity, and routes the back and confirm clicks to onViewClicked through debounced
 * listeners. unbind reverses this exactly once: it clears the fields and detaches both listeners.
 */
package com.cynelio.omipay.ui.activity.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;

public class NotifyRecipientActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind. A null value here means the bindings are already cleared.
   */
  private NotifyRecipientActivity target;

  private View flNotifyRecipientBackView;

  private View btnNotifyRecipientConfirmView;

  @UiThread
  public NotifyRecipientActivity_ViewBinding(NotifyRecipientActivity target) {
    // Uses the decor view as the root, which is how ButterKnife.bind(this) in the activity reaches
    // this class.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyRecipientActivity_ViewBinding(final NotifyRecipientActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not a ClearEditText.
    target.cetNotifyRecipient = Utils.findRequiredViewAsType(source, R.id.cet_notify_recipient, "field 'cetNotifyRecipient'", ClearEditText.class);
    target.tvNotifyRecipientTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_notify_recipient_title_top, "field 'tvNotifyRecipientTitleTop'", TextView.class);
    target.tvNotifyRecipientTitle = Utils.findRequiredViewAsType(source, R.id.tv_notify_recipient_title, "field 'tvNotifyRecipientTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_notify_recipient_back, "method 'onViewClicked'");
    flNotifyRecipientBackView = view;
    // Debounced, so a double tap on back or confirm calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_notify_recipient_confirm, "method 'onViewClicked'");
    btnNotifyRecipientConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotifyRecipientActivity target = this.target;
    // A second unbind is rejected here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetNotifyRecipient = null;
    target.tvNotifyRecipientTitleTop = null;
    target.tvNotifyRecipientTitle = null;

    // Detaching the listeners drops their references to the activity.
    flNotifyRecipientBackView.setOnClickListener(null);
    flNotifyRecipientBackView = null;
    btnNotifyRecipientConfirmView.setOnClickListener(null);
    btnNotifyRecipientConfirmView = null;
  }
}
