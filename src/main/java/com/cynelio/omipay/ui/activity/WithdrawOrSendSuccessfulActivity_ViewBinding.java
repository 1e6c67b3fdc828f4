/*
 * Connects a WithdrawOrSendSuccessfulActivity to the views in its layout. The constructor looks up
 * each required view by resource id and stores it in the activity's field of matching type. It
 * also attaches debounced click listeners to the complete text and the notify-recipient button,
 * and both forward to the activity's onViewClicked. unbind() reverses this by clearing the
 * activity's view fields and detaching both listeners. The binding holds the activity between the
 * two calls, so it must be built after the layout is in place, and unbind may run only once.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

/**
 * Implements Unbinder so the owner can release every bound view through one unbind() call when the
 * activity is torn down.
 */
public class WithdrawOrSendSuccessfulActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which sets it to null; that null is how a second
   * unbind() is detected.
   */
  private WithdrawOrSendSuccessfulActivity target;

  /**
   * Kept here so unbind() can detach the click listener after the activity's own
   * tvOrderSuccessComplete field has been cleared.
   */
  private View tvOrderSuccessCompleteView;

  /**
   * The activity has no field for the notify-recipient button, so this reference is the only way
   * unbind() can later reach it to remove its listener.
   */
  private View btnOrderSuccessNotifyRecipientView;

  /**
   * Searches the whole window through its decor view, so setContentView must already have run;
   * otherwise the required lookups below find nothing and throw.
   */
  public WithdrawOrSendSuccessfulActivity_ViewBinding(WithdrawOrSendSuccessfulActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class raises an
   * IllegalStateException naming the field. Because assignments run in order, a failure part-way
   * leaves earlier fields set and later ones untouched.
   */
  public WithdrawOrSendSuccessfulActivity_ViewBinding(final WithdrawOrSendSuccessfulActivity target,
      View source) {
    this.target = target;

    // Reused for the two clickable views, which need the plain View both to attach a listener and
    // to keep for unbind().
    View view;
    // Each call finds the view under source by id and casts it to the given class. The quoted
    // string only describes the field in the error message.
    target.nsvOrderSuccess = Utils.findRequiredViewAsType(source, R.id.nsv_order_success, "field 'nsvOrderSuccess'", NestedScrollView.class);
    target.rlOrderSuccessTop = Utils.findRequiredViewAsType(source, R.id.rl_order_success_top, "field 'rlOrderSuccessTop'", RelativeLayout.class);
    target.tvOrderSuccessFirstTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_success_first_title, "field 'tvOrderSuccessFirstTitle'", TextView.class);
    target.tvOrderSuccessTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_order_success_title_top, "field 'tvOrderSuccessTitleTop'", TextView.class);
    target.tvOrderSuccessSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_order_success_submit_time, "field 'tvOrderSuccessSubmitTime'", TextView.class);
    target.tvOrderSuccessStatusSecond = Utils.findRequiredViewAsType(source, R.id.tv_order_success_status_second, "field 'tvOrderSuccessStatusSecond'", TextView.class);
    target.tvOrderSuccessStatusSecondTime = Utils.findRequiredViewAsType(source, R.id.tv_order_success_status_second_time, "field 'tvOrderSuccessStatusSecondTime'", TextView.class);
    target.tvOrderSuccessCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_success_create_time, "field 'tvOrderSuccessCreateTime'", TextView.class);
    target.tvOrderSuccessOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_success_order_no, "field 'tvOrderSuccessOrderNo'", TextView.class);
    target.tvOrderSuccessExtraTimeName = Utils.findRequiredViewAsType(source, R.id.tv_order_success_extra_time_name, "field 'tvOrderSuccessExtraTimeName'", TextView.class);
    target.tvOrderSuccessExtraTime = Utils.findRequiredViewAsType(source, R.id.tv_order_success_extra_time, "field 'tvOrderSuccessExtraTime'", TextView.class);
    target.llOrderSuccessExtraTime = Utils.findRequiredViewAsType(source, R.id.ll_order_success_extra_time, "field 'llOrderSuccessExtraTime'", LinearLayout.class);
    target.ivOrderSuccessStatusSecond = Utils.findRequiredViewAsType(source, R.id.iv_order_success_status_second, "field 'ivOrderSuccessStatusSecond'", ImageView.class);
    target.tvOrderSuccessTopUpAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_success_top_up_amount, "field 'tvOrderSuccessTopUpAmount'", TextView.class);
    target.tvOrderSuccessTopUpFeeAmout = Utils.findRequiredViewAsType(source, R.id.tv_order_success_top_up_fee_amout, "field 'tvOrderSuccessTopUpFeeAmout'", TextView.class);
    target.tvOrderSuccessTopUpTotalAmout = Utils.findRequiredViewAsType(source, R.id.tv_order_success_top_up_total_amout, "field 'tvOrderSuccessTopUpTotalAmout'", TextView.class);
    target.tvOrderSuccessTopUpAccount = Utils.findRequiredViewAsType(source, R.id.tv_order_success_top_up_account, "field 'tvOrderSuccessTopUpAccount'", TextView.class);
    target.tvOrderSuccessTopUpPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_order_success_top_up_payment_method, "field 'tvOrderSuccessTopUpPaymentMethod'", TextView.class);
    target.llOrderSuccessTopUp = Utils.findRequiredViewAsType(source, R.id.ll_order_success_top_up, "field 'llOrderSuccessTopUp'", LinearLayout.class);
    target.tvOrderDetailsWithdrawRecipientName = Utils.findRequiredViewAsType(source, R.id.tv_order_details_withdraw_recipient_name, "field 'tvOrderDetailsWithdrawRecipientName'", TextView.class);
    target.tvOrderDetailsWithdrawBankName = Utils.findRequiredViewAsType(source, R.id.tv_order_details_withdraw_bank_name, "field 'tvOrderDetailsWithdrawBankName'", TextView.class);
    target.tvOrderDetailsWithdrawBsbNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_details_withdraw_bsb_number, "field 'tvOrderDetailsWithdrawBsbNumber'", TextView.class);
    target.tvOrderDetailsWithdrawBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_order_details_withdraw_bank_account, "field 'tvOrderDetailsWithdrawBankAccount'", TextView.class);
    target.tvOrderDetailsWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_details_withdraw_amount, "field 'tvOrderDetailsWithdrawAmount'", TextView.class);
    target.tvOrderDetailsWithdrawFeeAmout = Utils.findRequiredViewAsType(source, R.id.tv_order_details_withdraw_fee_amout, "field 'tvOrderDetailsWithdrawFeeAmout'", TextView.class);
    target.tvOrderDetailsWithdrawRecipientGets = Utils.findRequiredViewAsType(source, R.id.tv_order_details_withdraw_recipient_gets, "field 'tvOrderDetailsWithdrawRecipientGets'", TextView.class);
    target.llOrderDetailsWithdraw = Utils.findRequiredViewAsType(source, R.id.ll_order_details_withdraw, "field 'llOrderDetailsWithdraw'", LinearLayout.class);
    target.llOrderDetailsSend = Utils.findRequiredViewAsType(source, R.id.ll_order_details_send, "field 'llOrderDetailsSend'", LinearLayout.class);
    target.tvSendDetailsSendRecipientName = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_recipient_name, "field 'tvSendDetailsSendRecipientName'", TextView.class);
    target.tvSendDetailsSendBankName = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_bank_name, "field 'tvSendDetailsSendBankName'", TextView.class);
    target.tvSendDetailsSendBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_bank_account, "field 'tvSendDetailsSendBankAccount'", TextView.class);
    target.tvSendDetailsSendAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_amount, "field 'tvSendDetailsSendAmount'", TextView.class);
    target.tvSendDetailsSendRecipientGets = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_recipient_gets, "field 'tvSendDetailsSendRecipientGets'", TextView.class);
    target.tvSendDetailsSendExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_exchange_rate, "field 'tvSendDetailsSendExchangeRate'", TextView.class);
    target.llSendDetailsSendExchangeRate = Utils.findRequiredViewAsType(source, R.id.ll_send_details_send_exchange_rate, "field 'llSendDetailsSendExchangeRate'", LinearLayout.class);
    target.tvSendDetailsSendFeeAmout = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_fee_amout, "field 'tvSendDetailsSendFeeAmout'", TextView.class);
    target.llSendDetailsSendFeeAmout = Utils.findRequiredViewAsType(source, R.id.ll_send_details_send_fee_amout, "field 'llSendDetailsSendFeeAmout'", LinearLayout.class);
    target.tvSendDetailsSendTotalAmout = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_total_amout, "field 'tvSendDetailsSendTotalAmout'", TextView.class);
    target.llSendDetailsSendTotalAmout = Utils.findRequiredViewAsType(source, R.id.ll_send_details_send_total_amout, "field 'llSendDetailsSendTotalAmout'", LinearLayout.class);
    target.tvSendDetailsSendReason = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_reason, "field 'tvSendDetailsSendReason'", TextView.class);
    target.llSendDetailsReason = Utils.findRequiredViewAsType(source, R.id.ll_send_details_reason, "field 'llSendDetailsReason'", LinearLayout.class);
    // Found as a plain View first, because the same view both fills a field and carries a click
    // listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_order_success_complete, "field 'tvOrderSuccessComplete' and method 'onViewClicked'");
    // Cast separately so a wrong view type is reported against this field's name.
    target.tvOrderSuccessComplete = Utils.castView(view, R.id.tv_order_success_complete, "field 'tvOrderSuccessComplete'", TextView.class);
    tvOrderSuccessCompleteView = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps on complete triggers
    // onViewClicked about once, not once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through unchanged. The activity shares this handler with the
        // notify button and must tell the two apart from the view it receives.
        target.onViewClicked(p0);
      }
    });
    // These lookups come after the click wiring above but are just as required; their order
    // affects only which fields are already set if one of them fails.
    target.tvSendDetailsPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_send_details_payment_method, "field 'tvSendDetailsPaymentMethod'", TextView.class);
    target.tvSendDetailsSendReference = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_reference, "field 'tvSendDetailsSendReference'", TextView.class);
    target.llSendDetailsReference = Utils.findRequiredViewAsType(source, R.id.ll_send_details_reference, "field 'llSendDetailsReference'", LinearLayout.class);
    target.tvSendDetailsSendBankAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_bank_account_title, "field 'tvSendDetailsSendBankAccountTitle'", TextView.class);
    target.tvOrderDetailsWithdrawReference = Utils.findRequiredViewAsType(source, R.id.tv_order_details_withdraw_reference, "field 'tvOrderDetailsWithdrawReference'", TextView.class);
    target.llOrderDetailsWithdrawReference = Utils.findRequiredViewAsType(source, R.id.ll_order_details_withdraw_reference, "field 'llOrderDetailsWithdrawReference'", LinearLayout.class);
    // Looked up only to attach a click handler. Nothing is assigned on the activity, so the
    // description mentions the method alone.
    view = Utils.findRequiredView(source, R.id.btn_order_success_notify_recipient, "method 'onViewClicked'");
    btnOrderSuccessNotifyRecipientView = view;
    // Forwards to the same onViewClicked as the complete text, with the same debouncing of
    // repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the activity into a local so this.target can be cleared first while the fields are
    // still reachable.
    WithdrawOrSendSuccessfulActivity target = this.target;
    // A second unbind() finds target already null and fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so even if a later step throws, a retry fails at the
    // check above.
    this.target = null;

    // Nulling every view field keeps the activity from holding views after teardown. Any code that
    // still reads one of these fields afterwards gets null.
    target.nsvOrderSuccess = null;
    target.rlOrderSuccessTop = null;
    target.tvOrderSuccessFirstTitle = null;
    target.tvOrderSuccessTitleTop = null;
    target.tvOrderSuccessSubmitTime = null;
    target.tvOrderSuccessStatusSecond = null;
    target.tvOrderSuccessStatusSecondTime = null;
    target.tvOrderSuccessCreateTime = null;
    target.tvOrderSuccessOrderNo = null;
    target.tvOrderSuccessExtraTimeName = null;
    target.tvOrderSuccessExtraTime = null;
    target.llOrderSuccessExtraTime = null;
    target.ivOrderSuccessStatusSecond = null;
    target.tvOrderSuccessTopUpAmount = null;
    target.tvOrderSuccessTopUpFeeAmout = null;
    target.tvOrderSuccessTopUpTotalAmout = null;
    target.tvOrderSuccessTopUpAccount = null;
    target.tvOrderSuccessTopUpPaymentMethod = null;
    target.llOrderSuccessTopUp = null;
    target.tvOrderDetailsWithdrawRecipientName = null;
    target.tvOrderDetailsWithdrawBankName = null;
    target.tvOrderDetailsWithdrawBsbNumber = null;
    target.tvOrderDetailsWithdrawBankAccount = null;
    target.tvOrderDetailsWithdrawAmount = null;
    target.tvOrderDetailsWithdrawFeeAmout = null;
    target.tvOrderDetailsWithdrawRecipientGets = null;
    target.llOrderDetailsWithdraw = null;
    target.llOrderDetailsSend = null;
    target.tvSendDetailsSendRecipientName = null;
    target.tvSendDetailsSendBankName = null;
    target.tvSendDetailsSendBankAccount = null;
    target.tvSendDetailsSendAmount = null;
    target.tvSendDetailsSendRecipientGets = null;
    target.tvSendDetailsSendExchangeRate = null;
    target.llSendDetailsSendExchangeRate = null;
    target.tvSendDetailsSendFeeAmout = null;
    target.llSendDetailsSendFeeAmout = null;
    target.tvSendDetailsSendTotalAmout = null;
    target.llSendDetailsSendTotalAmout = null;
    target.tvSendDetailsSendReason = null;
    target.llSendDetailsReason = null;
    // The activity's reference is cleared here, but the view itself is still held in
    // tvOrderSuccessCompleteView until its listener is removed below.
    target.tvOrderSuccessComplete = null;
    target.tvSendDetailsPaymentMethod = null;
    target.tvSendDetailsSendReference = null;
    target.llSendDetailsReference = null;
    target.tvSendDetailsSendBankAccountTitle = null;
    target.tvOrderDetailsWithdrawReference = null;
    target.llOrderDetailsWithdrawReference = null;

    // Both listeners capture the activity, so detaching them drops those references along with the
    // click behaviour. These views are the ones kept during construction, so they are non-null
    // whenever construction completed.
    tvOrderSuccessCompleteView.setOnClickListener(null);
    tvOrderSuccessCompleteView = null;
    // Cleared last, and this is the only place the notify button's listener is removed, since the
    // activity never held that view.
    btnOrderSuccessNotifyRecipientView.setOnClickListener(null);
    btnOrderSuccessNotifyRecipientView = null;
  }
}
