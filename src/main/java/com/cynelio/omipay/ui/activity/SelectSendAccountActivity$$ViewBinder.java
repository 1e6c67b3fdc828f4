/*
 * Binds the views of SelectSendAccountActivity to its fields and clears them again. bind finds
 * each view by resource id in the given source, casts it to the field's type and assigns it. The
 * returned unbinder keeps the activity and sets the same seven fields to null on unbind. unbind
 * may run only once: a second call finds the target already cleared and throws.
 */
package com.cynelio.omipay.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;

public class SelectSendAccountActivity$$ViewBinder<T extends com.cynelio.omipay.ui.activity.SelectSendAccountActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails, naming the quoted field, when the source has no view with
   * that id, so a layout without any of these seven views stops binding partway. castView then
   * fits the found view to the field's declared type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    SelectSendAccountActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_select_recipient_account_history, "field 'rvSelectRecipientAccountHistory'");
    target.rvSelectRecipientAccountHistory = finder.castView(view, R.id.rv_select_recipient_account_history, "field 'rvSelectRecipientAccountHistory'");
    view = finder.findRequiredView(source, R.id.rv_select_recipient_account_myself, "field 'rvSelectRecipientAccountMyself'");
    target.rvSelectRecipientAccountMyself = finder.castView(view, R.id.rv_select_recipient_account_myself, "field 'rvSelectRecipientAccountMyself'");
    view = finder.findRequiredView(source, R.id.rv_select_recipient_account_someoneelse, "field 'rvSelectRecipientAccountSomeoneelse'");
    target.rvSelectRecipientAccountSomeoneelse = finder.castView(view, R.id.rv_select_recipient_account_someoneelse, "field 'rvSelectRecipientAccountSomeoneelse'");
    view = finder.findRequiredView(source, R.id.ll_select_recipient_account_history, "field 'llSelectRecipientAccountHistory'");
    target.llSelectRecipientAccountHistory = finder.castView(view, R.id.ll_select_recipient_account_history, "field 'llSelectRecipientAccountHistory'");
    view = finder.findRequiredView(source, R.id.ll_select_recipient_account_myself, "field 'llSelectRecipientAccountMyself'");
    target.llSelectRecipientAccountMyself = finder.castView(view, R.id.ll_select_recipient_account_myself, "field 'llSelectRecipientAccountMyself'");
    view = finder.findRequiredView(source, R.id.ll_select_recipient_account_someoneelse, "field 'llSelectRecipientAccountSomeoneelse'");
    target.llSelectRecipientAccountSomeoneelse = finder.castView(view, R.id.ll_select_recipient_account_someoneelse, "field 'llSelectRecipientAccountSomeoneelse'");
    view = finder.findRequiredView(source, R.id.cet_select_send_account, "field 'cetSelectSendAccount'");
    target.cetSelectSendAccount = finder.castView(view, R.id.cet_select_send_account, "field 'cetSelectSendAccount'");
    return unbinder;
  }

  /**
   * The factory is protected so a subclass of this binder can return an InnerUnbinder subclass
   * that also clears its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind, so the clearing step knows which fields to null.
   */
  protected static class InnerUnbinder<T extends com.cynelio.omipay.ui.activity.SelectSendAccountActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Setting target to null after the first unbind is what makes a repeated call throw instead
      // of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so after unbinding the activity keeps no
     * references to these views.
     */
    protected void unbind(T target) {
      target.rvSelectRecipientAccountHistory = null;
      target.rvSelectRecipientAccountMyself = null;
      target.rvSelectRecipientAccountSomeoneelse = null;
      target.llSelectRecipientAccountHistory = null;
      target.llSelectRecipientAccountMyself = null;
      target.llSelectRecipientAccountSomeoneelse = null;
      target.cetSelectSendAccount = null;
    }
  }
}
