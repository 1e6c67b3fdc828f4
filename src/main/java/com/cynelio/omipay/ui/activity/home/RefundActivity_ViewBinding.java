/*
 * Connects a RefundActivity to its layout: ten views are found by id and stored in the activity's
 * fields. Two controls, the refund button and the amount-source row, get debounced click listeners
 * that both call the activity's onViewClicked. unbind nulls those fields, removes both listeners
 * and clears target, so it works once and throws on a repeat call.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  /**
   * Kept so unbind can detach the listener on bt_refund.
   */
  private View view2131165315;

  /**
   * Kept so unbind can detach the listener on ll_refund_amount_source.
   */
  private View view2131165388;

  public RefundActivity_ViewBinding(RefundActivity target) {
    // Lookups start at the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvRefundMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_refund_merchant_name, "field 'tvRefundMerchantName'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    // The amount field is bound as a plain EditText, while the note field needs ClearEditText; a
    // type mismatch in the layout makes the lookup throw.
    target.etRefundInputMoney = Utils.findRequiredViewAsType(source, R.id.et_refund_input_money, "field 'etRefundInputMoney'", EditText.class);
    target.tvRefundFeeAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_fee_amount, "field 'tvRefundFeeAmount'", TextView.class);
    target.llRefundFeeAmount = Utils.findRequiredViewAsType(source, R.id.ll_refund_fee_amount, "field 'llRefundFeeAmount'", LinearLayout.class);
    target.cetRefundNote = Utils.findRequiredViewAsType(source, R.id.cet_refund_note, "field 'cetRefundNote'", ClearEditText.class);
    target.tvRefundSource = Utils.findRequiredViewAsType(source, R.id.tv_refund_source, "field 'tvRefundSource'", TextView.class);
    target.tvRefundAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_refund_account_number, "field 'tvRefundAccountNumber'", TextView.class);
    target.llRefundAccountNumber = Utils.findRequiredViewAsType(source, R.id.ll_refund_account_number, "field 'llRefundAccountNumber'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_refund, "method 'onViewClicked'");
    view2131165315 = view;
    // Debouncing makes a burst of taps on the refund button reach onViewClicked once rather than
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund_amount_source, "method 'onViewClicked'");
    view2131165388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both controls share onViewClicked, and the activity tells them apart by the view passed
        // in.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundActivity target = this.target;
    // Checked before any field is cleared, so a second call fails without side effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefundMoney = null;
    target.tvRefundMerchantName = null;
    target.tvRefundTime = null;
    target.etRefundInputMoney = null;
    target.tvRefundFeeAmount = null;
    target.llRefundFeeAmount = null;
    target.cetRefundNote = null;
    target.tvRefundSource = null;
    target.tvRefundAccountNumber = null;
    target.llRefundAccountNumber = null;

    // Removing the listeners drops their references to the activity once the binding is released.
    view2131165315.setOnClickListener(null);
    view2131165315 = null;
    view2131165388.setOnClickListener(null);
    view2131165388 = null;
  }
}
