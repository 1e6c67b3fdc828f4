/*
 * Binds the send-details layout's views to fields of the activity and routes seven clickable views
 * to its one `onViewClicked` handler. The constructor looks up each view by id under a root view
 * and casts it to the field's type. For each clickable view it also keeps a private reference, so
 * that `unbind` can later remove that view's listener. `unbind` nulls the activity's view fields
 * and clears every listener. It may run only once per binding; a second call throws. Every lookup
 * is required, so the layout must already be inflated when the binding is built.
 */
package com.cynelio.omipay.ui.activity.send;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

/**
 * Lives from construction until `unbind`. While it exists, the activity's view fields and the
 * seven click listeners stay attached.
 */
public class SendDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by `unbind`. A null value is what makes a second `unbind`
   * throw instead of clearing views twice.
   */
  private SendDetailsActivity target;

  /**
   * Each of these seven fields holds a clickable view only so that `unbind` can detach its
   * listener. Two of them (top close order and recipient tips) are also copied into activity
   * fields. The other five are reachable only through this binding.
   */
  private View topCloseOrderView;
  private View recipientTipsView;
  private View backView;
  private View closeOrderView;
  private View payView;
  private View offlineToPayView;
  private View havePaidView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window content. If
   * it runs before the content view is set, the required lookups find nothing and throw.
   */
  public SendDetailsActivity_ViewBinding(SendDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any `findRequiredView` or `findRequiredViewAsType` call throws if the id is missing or the
   * view has the wrong type. The quoted string names the field or method in that error. So a
   * layout change that drops or retypes one of these ids fails here, at bind time, not later on
   * first use.
   */
  public SendDetailsActivity_ViewBinding(final SendDetailsActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that also needs a click listener. It is reassigned
    // before each such block, so each listener and stored field gets the view found just above it.
    View view;
    // Plain field bindings like this one need no listener and no private copy. `unbind` only nulls
    // them on the activity.
    target.tvSendDetailsTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_send_details_title_top, "field 'tvSendDetailsTitleTop'", TextView.class);
    target.tvSendDetailsFirstTitle = Utils.findRequiredViewAsType(source, R.id.tv_send_details_first_title, "field 'tvSendDetailsFirstTitle'", TextView.class);
    target.ivSendDetailsStatusSecond = Utils.findRequiredViewAsType(source, R.id.iv_send_details_status_second, "field 'ivSendDetailsStatusSecond'", ImageView.class);
    target.tvSendDetailsSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_send_details_submit_time, "field 'tvSendDetailsSubmitTime'", TextView.class);
    target.tvSendDetailsStatusSecond = Utils.findRequiredViewAsType(source, R.id.tv_send_details_status_second, "field 'tvSendDetailsStatusSecond'", TextView.class);
    target.tvSendDetailsStatusSecondTime = Utils.findRequiredViewAsType(source, R.id.tv_send_details_status_second_time, "field 'tvSendDetailsStatusSecondTime'", TextView.class);
    target.tvSendDetailsCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_send_details_create_time, "field 'tvSendDetailsCreateTime'", TextView.class);
    target.tvSendDetailsOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_send_details_order_no, "field 'tvSendDetailsOrderNo'", TextView.class);
    target.tvSendDetailsExtraTimeName = Utils.findRequiredViewAsType(source, R.id.tv_send_details_extra_time_name, "field 'tvSendDetailsExtraTimeName'", TextView.class);
    target.tvSendDetailsExtraTime = Utils.findRequiredViewAsType(source, R.id.tv_send_details_extra_time, "field 'tvSendDetailsExtraTime'", TextView.class);
    target.llSendDetailsExtraTime = Utils.findRequiredViewAsType(source, R.id.ll_send_details_extra_time, "field 'llSendDetailsExtraTime'", LinearLayout.class);
    target.nsvSendDetails = Utils.findRequiredViewAsType(source, R.id.nsv_send_details, "field 'nsvSendDetails'", NestedScrollView.class);
    target.llSendDetailsBottom = Utils.findRequiredViewAsType(source, R.id.ll_send_details_bottom, "field 'llSendDetailsBottom'", LinearLayout.class);
    target.tvSendDetailsSendRecipientName = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_recipient_name, "field 'tvSendDetailsSendRecipientName'", TextView.class);
    target.tvSendDetailsSendBankName = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_bank_name, "field 'tvSendDetailsSendBankName'", TextView.class);
    target.tvSendDetailsSendBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_bank_account, "field 'tvSendDetailsSendBankAccount'", TextView.class);
    target.tvSendDetailsSendAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_amount, "field 'tvSendDetailsSendAmount'", TextView.class);
    target.tvSendDetailsSendRecipientGets = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_recipient_gets, "field 'tvSendDetailsSendRecipientGets'", TextView.class);
    target.tvSendDetailsSendExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_exchange_rate, "field 'tvSendDetailsSendExchangeRate'", TextView.class);
    target.tvSendDetailsSendFeeAmout = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_fee_amout, "field 'tvSendDetailsSendFeeAmout'", TextView.class);
    target.tvSendDetailsSendTotalAmout = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_total_amout, "field 'tvSendDetailsSendTotalAmout'", TextView.class);
    target.tvSendDetailsWithdrawReason = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_reason, "field 'tvSendDetailsWithdrawReason'", TextView.class);
    target.llSendDetailsTop = Utils.findRequiredViewAsType(source, R.id.ll_send_details_top, "field 'llSendDetailsTop'", LinearLayout.class);
    target.llSendDetailsReason = Utils.findRequiredViewAsType(source, R.id.ll_send_details_reason, "field 'llSendDetailsReason'", LinearLayout.class);
    target.llSendDetailsSendFeeAmout = Utils.findRequiredViewAsType(source, R.id.ll_send_details_send_fee_amout, "field 'llSendDetailsSendFeeAmout'", LinearLayout.class);
    target.llSendDetailsSendTotalAmout = Utils.findRequiredViewAsType(source, R.id.ll_send_details_send_total_amout, "field 'llSendDetailsSendTotalAmout'", LinearLayout.class);
    target.llSendDetailsSendExchangeRate = Utils.findRequiredViewAsType(source, R.id.ll_send_details_send_exchange_rate, "field 'llSendDetailsSendExchangeRate'", LinearLayout.class);
    target.tvSendDetailsPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_send_details_payment_method, "field 'tvSendDetailsPaymentMethod'", TextView.class);
    target.llSendDetailsPaymentMethod = Utils.findRequiredViewAsType(source, R.id.ll_send_details_payment_method, "field 'llSendDetailsPaymentMethod'", LinearLayout.class);
    target.tvSendDetailsSendBankAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_bank_account_title, "field 'tvSendDetailsSendBankAccountTitle'", TextView.class);
    target.llSendDetailsStatusReceiveMoney = Utils.findRequiredViewAsType(source, R.id.ll_send_details_status_receive_money, "field 'llSendDetailsStatusReceiveMoney'", LinearLayout.class);
    target.tvSendDetailsStatusReceivedMoney = Utils.findRequiredViewAsType(source, R.id.tv_send_details_status_received_money, "field 'tvSendDetailsStatusReceivedMoney'", TextView.class);
    // A view that is both a field and a click target is looked up once without a type and then
    // cast. This way the same instance goes into the activity field, the private copy and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_send_details_top_close_order, "field 'tvSendDetailsTopCloseOrder' and method 'onViewClicked'");
    target.tvSendDetailsTopCloseOrder = Utils.castView(view, R.id.tv_send_details_top_close_order, "field 'tvSendDetailsTopCloseOrder'", TextView.class);
    topCloseOrderView = view;
    // `DebouncingOnClickListener` ignores further clicks on any debounced view until the main
    // thread runs again. A fast double tap therefore reaches `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every one of the seven listeners forwards the clicked view to this same method. The
        // activity must tell the buttons apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.llSendDetailsBottomOfflinePayments = Utils.findRequiredViewAsType(source, R.id.ll_send_details_bottom_offline_payments, "field 'llSendDetailsBottomOfflinePayments'", LinearLayout.class);
    target.tvSendDetailsSendReference = Utils.findRequiredViewAsType(source, R.id.tv_send_details_send_reference, "field 'tvSendDetailsSendReference'", TextView.class);
    target.llSendDetailsReference = Utils.findRequiredViewAsType(source, R.id.ll_send_details_reference, "field 'llSendDetailsReference'", LinearLayout.class);
    // Handled the same way as the top close order view: one lookup, a typed field on the activity,
    // a private copy and a listener.
    view = Utils.findRequiredView(source, R.id.tv_send_details_recipient_tips, "field 'tvSendDetailsRecipientTips' and method 'onViewClicked'");
    target.tvSendDetailsRecipientTips = Utils.castView(view, R.id.tv_send_details_recipient_tips, "field 'tvSendDetailsRecipientTips'", TextView.class);
    recipientTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOrderDetailsSend = Utils.findRequiredViewAsType(source, R.id.ll_order_details_send, "field 'llOrderDetailsSend'", LinearLayout.class);
    target.tvSendDetailsRefundRenson = Utils.findRequiredViewAsType(source, R.id.tv_send_details_refund_renson, "field 'tvSendDetailsRefundRenson'", TextView.class);
    target.tvSendDetailsRefundDescription = Utils.findRequiredViewAsType(source, R.id.tv_send_details_refund_description, "field 'tvSendDetailsRefundDescription'", TextView.class);
    target.tvSendDetailsRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_details_refund_amount, "field 'tvSendDetailsRefundAmount'", TextView.class);
    target.tvSendDetailsRefundFeeAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_details_refund_fee_amount, "field 'tvSendDetailsRefundFeeAmount'", TextView.class);
    target.llSendDetailsRefund = Utils.findRequiredViewAsType(source, R.id.ll_send_details_refund, "field 'llSendDetailsRefund'", LinearLayout.class);
    // Bound only for its click. No activity field gets this view, so `backView` is the only handle
    // `unbind` has for removing its listener. The same holds for the four click-only views below.
    view = Utils.findRequiredView(source, R.id.fl_send_details_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A different id from the top close order view bound earlier. Both end up in `onViewClicked`,
    // which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_send_details_close_order, "method 'onViewClicked'");
    closeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_details_pay, "method 'onViewClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_details_offline_to_pay, "method 'onViewClicked'");
    offlineToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_details_have_paid, "method 'onViewClicked'");
    havePaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor. First it marks the binding cleared, then it drops the activity's
   * view references, then it removes the listeners.
   */
  @Override
  public void unbind() {
    // Copies `target` to a local before nulling the field. This marks the binding as cleared while
    // the activity's fields can still be reached below.
    SendDetailsActivity target = this.target;
    // The first call leaves `target` null, so any later call stops here without touching the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's hold on the view tree. Any later use of them in
    // the activity gets null and will throw a `NullPointerException` when dereferenced.
    target.tvSendDetailsTitleTop = null;
    target.tvSendDetailsFirstTitle = null;
    target.ivSendDetailsStatusSecond = null;
    target.tvSendDetailsSubmitTime = null;
    target.tvSendDetailsStatusSecond = null;
    target.tvSendDetailsStatusSecondTime = null;
    target.tvSendDetailsCreateTime = null;
    target.tvSendDetailsOrderNo = null;
    target.tvSendDetailsExtraTimeName = null;
    target.tvSendDetailsExtraTime = null;
    target.llSendDetailsExtraTime = null;
    target.nsvSendDetails = null;
    target.llSendDetailsBottom = null;
    target.tvSendDetailsSendRecipientName = null;
    target.tvSendDetailsSendBankName = null;
    target.tvSendDetailsSendBankAccount = null;
    target.tvSendDetailsSendAmount = null;
    target.tvSendDetailsSendRecipientGets = null;
    target.tvSendDetailsSendExchangeRate = null;
    target.tvSendDetailsSendFeeAmout = null;
    target.tvSendDetailsSendTotalAmout = null;
    target.tvSendDetailsWithdrawReason = null;
    target.llSendDetailsTop = null;
    target.llSendDetailsReason = null;
    target.llSendDetailsSendFeeAmout = null;
    target.llSendDetailsSendTotalAmout = null;
    target.llSendDetailsSendExchangeRate = null;
    target.tvSendDetailsPaymentMethod = null;
    target.llSendDetailsPaymentMethod = null;
    target.tvSendDetailsSendBankAccountTitle = null;
    target.llSendDetailsStatusReceiveMoney = null;
    target.tvSendDetailsStatusReceivedMoney = null;
    target.tvSendDetailsTopCloseOrder = null;
    target.llSendDetailsBottomOfflinePayments = null;
    target.tvSendDetailsSendReference = null;
    target.llSendDetailsReference = null;
    target.tvSendDetailsRecipientTips = null;
    target.llOrderDetailsSend = null;
    target.tvSendDetailsRefundRenson = null;
    target.tvSendDetailsRefundDescription = null;
    target.tvSendDetailsRefundAmount = null;
    target.tvSendDetailsRefundFeeAmount = null;
    target.llSendDetailsRefund = null;

    // Each anonymous listener captures `target`, so leaving it on the view would keep the activity
    // reachable from the view. Detaching it and nulling the private copy breaks that link.
    topCloseOrderView.setOnClickListener(null);
    topCloseOrderView = null;
    recipientTipsView.setOnClickListener(null);
    recipientTipsView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeOrderView.setOnClickListener(null);
    closeOrderView = null;
    payView.setOnClickListener(null);
    payView = null;
    offlineToPayView.setOnClickListener(null);
    offlineToPayView = null;
    havePaidView.setOnClickListener(null);
    havePaidView = null;
  }
}
