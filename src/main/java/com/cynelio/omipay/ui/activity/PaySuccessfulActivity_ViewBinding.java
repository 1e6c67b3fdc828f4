/*
 * Binds PaySuccessfulActivity to its layout. The constructor fills sixteen view fields on the
 * activity from required ids and attaches a debounced listener to the complete button that calls
 * the activity's no-argument onViewClicked. The button view is kept in a field so that unbind can
 * detach its listener after nulling every view field on the activity. ButterKnife.bind in the
 * activity's onCreate creates this binding, and unbind works once, throwing on a second call.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class PaySuccessfulActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, and that null is what unbind's check tests.
   */
  private PaySuccessfulActivity target;

  /**
   * The complete button, held only so unbind can clear its click listener.
   */
  private View view2131298375;

  public PaySuccessfulActivity_ViewBinding(PaySuccessfulActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessfulActivity_ViewBinding(final PaySuccessfulActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not the expected class, with the
    // quoted field name in the message. A layout change therefore shows up at bind time rather
    // than as a null later.
    target.tvPaySuccessfulMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_pay_successful_merchant_name, "field 'tvPaySuccessfulMerchantName'", TextView.class);
    target.tvPaySuccessfulMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_successful_money, "field 'tvPaySuccessfulMoney'", TextView.class);
    target.tvPaySuccessfulTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_successful_time, "field 'tvPaySuccessfulTime'", TextView.class);
    target.tvPaySuccessfulOrder = Utils.findRequiredViewAsType(source, R.id.tv_pay_successful_order, "field 'tvPaySuccessfulOrder'", TextView.class);
    target.tvPaySuccessfulChannel = Utils.findRequiredViewAsType(source, R.id.tv_pay_successful_channel, "field 'tvPaySuccessfulChannel'", TextView.class);
    target.tvPaySuccessfulExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_pay_successful_exchange_rate, "field 'tvPaySuccessfulExchangeRate'", TextView.class);
    target.tvPaySuccessfulFeeRate = Utils.findRequiredViewAsType(source, R.id.tv_pay_successful_fee_rate, "field 'tvPaySuccessfulFeeRate'", TextView.class);
    target.tvPaySuccessfulFeeAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_successful_fee_amount, "field 'tvPaySuccessfulFeeAmount'", TextView.class);
    target.tvPaySuccessfulNetAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_successful_net_amount, "field 'tvPaySuccessfulNetAmount'", TextView.class);
    target.rlPaySuccessfulExchangeRate = Utils.findRequiredViewAsType(source, R.id.rl_pay_successful_exchange_rate, "field 'rlPaySuccessfulExchangeRate'", RelativeLayout.class);
    target.tvPaySuccessfulOrderName = Utils.findRequiredViewAsType(source, R.id.tv_pay_successful_order_name, "field 'tvPaySuccessfulOrderName'", TextView.class);
    target.tvPaySuccessfulCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_pay_successful_customer_name, "field 'tvPaySuccessfulCustomerName'", TextView.class);
    target.rlPaySuccessfulCustomerName = Utils.findRequiredViewAsType(source, R.id.rl_pay_successful_customer_name, "field 'rlPaySuccessfulCustomerName'", RelativeLayout.class);
    target.tvPaySuccessfulCustomerNotes = Utils.findRequiredViewAsType(source, R.id.tv_pay_successful_customer_notes, "field 'tvPaySuccessfulCustomerNotes'", TextView.class);
    target.rlPaySuccessfulCustomerNotes = Utils.findRequiredViewAsType(source, R.id.rl_pay_successful_customer_notes, "field 'rlPaySuccessfulCustomerNotes'", RelativeLayout.class);
    target.ivPaySuccessfulChannel = Utils.findRequiredViewAsType(source, R.id.iv_pay_successful_channel, "field 'ivPaySuccessfulChannel'", ImageView.class);
    // The complete button has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_pay_successful_complete, "method 'onViewClicked'");
    view2131298375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessfulActivity target = this.target;
    // Clearing target first makes any later unbind fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaySuccessfulMerchantName = null;
    target.tvPaySuccessfulMoney = null;
    target.tvPaySuccessfulTime = null;
    target.tvPaySuccessfulOrder = null;
    target.tvPaySuccessfulChannel = null;
    target.tvPaySuccessfulExchangeRate = null;
    target.tvPaySuccessfulFeeRate = null;
    target.tvPaySuccessfulFeeAmount = null;
    target.tvPaySuccessfulNetAmount = null;
    target.rlPaySuccessfulExchangeRate = null;
    target.tvPaySuccessfulOrderName = null;
    target.tvPaySuccessfulCustomerName = null;
    target.rlPaySuccessfulCustomerName = null;
    target.tvPaySuccessfulCustomerNotes = null;
    target.rlPaySuccessfulCustomerNotes = null;
    target.ivPaySuccessfulChannel = null;

    // Detaching the listener removes the button's reference to this anonymous listener and,
    // through it, to the activity.
    view2131298375.setOnClickListener(null);
    view2131298375 = null;
  }
}
