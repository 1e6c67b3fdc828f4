/*
 * Binds the seven text views of the exchange-success screen into an ExchangeSuccessActivity's
 * fields and clears them again on unbind. The constructor looks up each view by id under a root
 * view. unbind nulls the same fields and drops the target, so it can succeed only once per
 * binding.
 */
package com.cynelio.omipay.ui.activity.exchange;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class ExchangeSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ExchangeSuccessActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be in place when
   * this is constructed.
   */
  public ExchangeSuccessActivity_ViewBinding(ExchangeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeSuccessActivity_ViewBinding(ExchangeSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent or the view is not
    // a TextView, so the layout and these fields must stay in step.
    target.tvExchangeSuccessAmountBold = Utils.findRequiredViewAsType(source, R.id.tv_exchange_success_amount_bold, "field 'tvExchangeSuccessAmountBold'", TextView.class);
    target.tvExchangeSuccessTransferOutCurrency = Utils.findRequiredViewAsType(source, R.id.tv_exchange_success_transfer_out_currency, "field 'tvExchangeSuccessTransferOutCurrency'", TextView.class);
    target.tvExchangeSuccessTransferOutAmount = Utils.findRequiredViewAsType(source, R.id.tv_exchange_success_transfer_out_amount, "field 'tvExchangeSuccessTransferOutAmount'", TextView.class);
    target.tvExchangeSuccessTransferInCurrency = Utils.findRequiredViewAsType(source, R.id.tv_exchange_success_transfer_in_currency, "field 'tvExchangeSuccessTransferInCurrency'", TextView.class);
    target.tvExchangeSuccessTransferInAmount = Utils.findRequiredViewAsType(source, R.id.tv_exchange_success_transfer_in_amount, "field 'tvExchangeSuccessTransferInAmount'", TextView.class);
    target.tvExchangeSuccessExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_exchange_success_exchange_rate, "field 'tvExchangeSuccessExchangeRate'", TextView.class);
    target.tvExchangeSuccessCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_success_create_time, "field 'tvExchangeSuccessCreateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeSuccessActivity target = this.target;
    // A second unbind finds target already null and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExchangeSuccessAmountBold = null;
    target.tvExchangeSuccessTransferOutCurrency = null;
    target.tvExchangeSuccessTransferOutAmount = null;
    target.tvExchangeSuccessTransferInCurrency = null;
    target.tvExchangeSuccessTransferInAmount = null;
    target.tvExchangeSuccessExchangeRate = null;
    target.tvExchangeSuccessCreateTime = null;
  }
}
