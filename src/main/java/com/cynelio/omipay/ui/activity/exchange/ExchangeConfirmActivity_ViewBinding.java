/*
 * Binds the five summary TextViews of ExchangeConfirmActivity by id and routes taps on the confirm
 * button to onViewClicked through a debouncing listener. unbind clears those references and
 * removes the listener, and may be called once.
 */
package com.cynelio.omipay.ui.activity.exchange;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class ExchangeConfirmActivity_ViewBinding implements Unbinder {
  private ExchangeConfirmActivity target;

  private View view7f090089;

  public ExchangeConfirmActivity_ViewBinding(ExchangeConfirmActivity target) {
    // Uses the window's decor view as the root in which all ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeConfirmActivity_ViewBinding(final ExchangeConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.tvExchangeDetailsTransferOutCurrency = Utils.findRequiredViewAsType(source, R.id.tv_exchange_details_transfer_out_currency, "field 'tvExchangeDetailsTransferOutCurrency'", TextView.class);
    target.tvExchangeDetailsTransferOutAmount = Utils.findRequiredViewAsType(source, R.id.tv_exchange_details_transfer_out_amount, "field 'tvExchangeDetailsTransferOutAmount'", TextView.class);
    target.tvExchangeDetailsTransferInCurrency = Utils.findRequiredViewAsType(source, R.id.tv_exchange_details_transfer_in_currency, "field 'tvExchangeDetailsTransferInCurrency'", TextView.class);
    target.tvExchangeDetailsTransferInAmount = Utils.findRequiredViewAsType(source, R.id.tv_exchange_details_transfer_in_amount, "field 'tvExchangeDetailsTransferInAmount'", TextView.class);
    target.tvExchangeDetailsExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_exchange_details_exchange_rate, "field 'tvExchangeDetailsExchangeRate'", TextView.class);
    // The required-view lookup fails with the quoted description if the button id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.btn_exchange_confirm_next, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener from the same view.
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeConfirmActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExchangeDetailsTransferOutCurrency = null;
    target.tvExchangeDetailsTransferOutAmount = null;
    target.tvExchangeDetailsTransferInCurrency = null;
    target.tvExchangeDetailsTransferInAmount = null;
    target.tvExchangeDetailsExchangeRate = null;

    // Removing the listener drops its reference to the activity held by the anonymous class.
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
  }
}
