/*
 * Attaches WithdrawDetailsActivity's view fields and back-click handler to a view tree, and
 * detaches them again in unbind. The constructor looks up each annotated id under the given root
 * and checks it against its declared type. It wraps the back control's click in a debouncing
 * listener that calls onViewClicked. unbind may run only once: it nulls every field, drops the
 * click listener and then refuses further calls.
 */
package com.cynelio.omipay.ui.activity.withdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class WithdrawDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private WithdrawDetailsActivity target;

  /**
   * Kept so unbind can remove the listener set on the back control.
   */
  private View backView;

  public WithdrawDetailsActivity_ViewBinding(WithdrawDetailsActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawDetailsActivity_ViewBinding(WithdrawDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, and its message quotes the field name given in the string.
    target.tvWithdrawDetailsTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_details_title_top, "field 'tvWithdrawDetailsTitleTop'", TextView.class);
    target.tvWithdrawDetailsFirstTitle = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_details_first_title, "field 'tvWithdrawDetailsFirstTitle'", TextView.class);
    target.ivWithdrawDetailsStatusSecond = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_details_status_second, "field 'ivWithdrawDetailsStatusSecond'", ImageView.class);
    target.tvWithdrawDetailsSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_details_submit_time, "field 'tvWithdrawDetailsSubmitTime'", TextView.class);
    target.tvWithdrawDetailsStatusSecond = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_details_status_second, "field 'tvWithdrawDetailsStatusSecond'", TextView.class);
    target.tvWithdrawDetailsStatusSecondTime = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_details_status_second_time, "field 'tvWithdrawDetailsStatusSecondTime'", TextView.class);
    target.tvWithdrawDetailsCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_details_create_time, "field 'tvWithdrawDetailsCreateTime'", TextView.class);
    target.tvWithdrawDetailsOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_details_order_no, "field 'tvWithdrawDetailsOrderNo'", TextView.class);
    target.tvWithdrawDetailsExtraTimeName = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_details_extra_time_name, "field 'tvWithdrawDetailsExtraTimeName'", TextView.class);
    target.tvWithdrawDetailsExtraTime = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_details_extra_time, "field 'tvWithdrawDetailsExtraTime'", TextView.class);
    target.llWithdrawDetailsExtraTime = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_details_extra_time, "field 'llWithdrawDetailsExtraTime'", LinearLayout.class);
    target.tvOrderDetailsWithdrawRecipientName = Utils.findRequiredViewAsType(source, R.id.tv_order_details_withdraw_recipient_name, "field 'tvOrderDetailsWithdrawRecipientName'", TextView.class);
    target.tvOrderDetailsWithdrawBankName = Utils.findRequiredViewAsType(source, R.id.tv_order_details_withdraw_bank_name, "field 'tvOrderDetailsWithdrawBankName'", TextView.class);
    target.tvOrderDetailsWithdrawBsbNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_details_withdraw_bsb_number, "field 'tvOrderDetailsWithdrawBsbNumber'", TextView.class);
    target.tvOrderDetailsWithdrawBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_order_details_withdraw_bank_account, "field 'tvOrderDetailsWithdrawBankAccount'", TextView.class);
    target.tvOrderDetailsWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_details_withdraw_amount, "field 'tvOrderDetailsWithdrawAmount'", TextView.class);
    target.tvOrderDetailsWithdrawFeeAmout = Utils.findRequiredViewAsType(source, R.id.tv_order_details_withdraw_fee_amout, "field 'tvOrderDetailsWithdrawFeeAmout'", TextView.class);
    target.tvOrderDetailsWithdrawRecipientGets = Utils.findRequiredViewAsType(source, R.id.tv_order_details_withdraw_recipient_gets, "field 'tvOrderDetailsWithdrawRecipientGets'", TextView.class);
    target.nsvWithdrawDetails = Utils.findRequiredViewAsType(source, R.id.nsv_withdraw_details, "field 'nsvWithdrawDetails'", NestedScrollView.class);
    target.tvOrderDetailsWithdrawReference = Utils.findRequiredViewAsType(source, R.id.tv_order_details_withdraw_reference, "field 'tvOrderDetailsWithdrawReference'", TextView.class);
    target.llOrderDetailsWithdrawReference = Utils.findRequiredViewAsType(source, R.id.ll_order_details_withdraw_reference, "field 'llOrderDetailsWithdrawReference'", LinearLayout.class);
    View view;
    // The description names the handler method for the error raised when the back control is
    // missing.
    view = Utils.findRequiredView(source, R.id.fl_withdraw_details_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawDetailsActivity target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the activity from keeping references to the released views.
    target.tvWithdrawDetailsTitleTop = null;
    target.tvWithdrawDetailsFirstTitle = null;
    target.ivWithdrawDetailsStatusSecond = null;
    target.tvWithdrawDetailsSubmitTime = null;
    target.tvWithdrawDetailsStatusSecond = null;
    target.tvWithdrawDetailsStatusSecondTime = null;
    target.tvWithdrawDetailsCreateTime = null;
    target.tvWithdrawDetailsOrderNo = null;
    target.tvWithdrawDetailsExtraTimeName = null;
    target.tvWithdrawDetailsExtraTime = null;
    target.llWithdrawDetailsExtraTime = null;
    target.tvOrderDetailsWithdrawRecipientName = null;
    target.tvOrderDetailsWithdrawBankName = null;
    target.tvOrderDetailsWithdrawBsbNumber = null;
    target.tvOrderDetailsWithdrawBankAccount = null;
    target.tvOrderDetailsWithdrawAmount = null;
    target.tvOrderDetailsWithdrawFeeAmout = null;
    target.tvOrderDetailsWithdrawRecipientGets = null;
    target.nsvWithdrawDetails = null;
    target.tvOrderDetailsWithdrawReference = null;
    target.llOrderDetailsWithdrawReference = null;

    // Removing the listener breaks the link from the back view to this binding and its activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
