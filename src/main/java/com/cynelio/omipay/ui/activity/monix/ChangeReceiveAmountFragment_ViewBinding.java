/*
 * Binds a ChangeReceiveAmountFragment to its layout in the same way as the send-side binding. The
 * constructor finds the title, amount input, country image, currency, fee, rate, payment amount
 * and network-tips views and assigns them to the fragment. It also points the save button, close
 * container and tips switch at the shared onViewClicked handler. unbind clears every assigned
 * field and detaches the three listeners. A second unbind fails because target is already null.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.LastInputEditText;

public class ChangeReceiveAmountFragment_ViewBinding implements Unbinder {
  private ChangeReceiveAmountFragment target;

  /**
   * These fields hold the three views that received listeners. They are unbind's only way to reach
   * the close container and the switch, because the fragment does not store either one.
   */
  private View view2131296354;

  private View view2131296509;

  private View view2131296673;

  public ChangeReceiveAmountFragment_ViewBinding(final ChangeReceiveAmountFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted field description in its message, when the id
    // is absent from source or the view is not of the requested class. This way a missing or
    // mistyped view fails during binding rather than later as a null field.
    target.tvFragChangeReceiveAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_frag_change_receive_amount_title, "field 'tvFragChangeReceiveAmountTitle'", TextView.class);
    target.etFragChangeReceiveAmount = Utils.findRequiredViewAsType(source, R.id.et_frag_change_receive_amount, "field 'etFragChangeReceiveAmount'", LastInputEditText.class);
    target.ivFragChangeReceiveAmountCountry = Utils.findRequiredViewAsType(source, R.id.iv_frag_change_receive_amount_country, "field 'ivFragChangeReceiveAmountCountry'", ImageView.class);
    target.tvFragChangeReceiveAmountCurrency = Utils.findRequiredViewAsType(source, R.id.tv_frag_change_receive_amount_currency, "field 'tvFragChangeReceiveAmountCurrency'", TextView.class);
    target.tvFragChangeReceiveAmountFee = Utils.findRequiredViewAsType(source, R.id.tv_frag_change_receive_amount_fee, "field 'tvFragChangeReceiveAmountFee'", TextView.class);
    target.tvFragChangeReceiveAmountExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_frag_change_receive_amount_exchange_rate, "field 'tvFragChangeReceiveAmountExchangeRate'", TextView.class);
    target.tvFragChangeReceiveAmountPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_frag_change_receive_amount_payment_amount, "field 'tvFragChangeReceiveAmountPaymentAmount'", TextView.class);
    target.tvFragChangeReceiveAmountChangeNetworkTips = Utils.findRequiredViewAsType(source, R.id.tv_frag_change_receive_amount_change_network_tips, "field 'tvFragChangeReceiveAmountChangeNetworkTips'", TextView.class);
    target.llFragChangeReceiveAmountChangeNetworkTips = Utils.findRequiredViewAsType(source, R.id.ll_frag_change_receive_amount_change_network_tips, "field 'llFragChangeReceiveAmountChangeNetworkTips'", LinearLayout.class);
    // The description mentions both the field and the method because this one lookup serves two
    // purposes: filling btnFragChangeReceiveAmountSave and attaching the click handler.
    view = Utils.findRequiredView(source, R.id.btn_frag_change_receive_amount_save, "field 'btnFragChangeReceiveAmountSave' and method 'onViewClicked'");
    target.btnFragChangeReceiveAmountSave = Utils.castView(view, R.id.btn_frag_change_receive_amount_save, "field 'btnFragChangeReceiveAmountSave'", Button.class);
    view2131296354 = view;
    // Each click is passed on with the clicked view, so one onViewClicked method can serve save,
    // close and switch. The debouncing base class ignores a repeat click that arrives before it
    // resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_frag_change_receive_amount_close, "method 'onViewClicked'");
    view2131296509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_frag_change_receive_amount_change_network_tips_switch, "method 'onViewClicked'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeReceiveAmountFragment target = this.target;
    // The binding is single use. Clearing target first means any later call finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the destroyed view hierarchy. Code
    // that reads them after unbind gets null.
    target.tvFragChangeReceiveAmountTitle = null;
    target.etFragChangeReceiveAmount = null;
    target.ivFragChangeReceiveAmountCountry = null;
    target.tvFragChangeReceiveAmountCurrency = null;
    target.tvFragChangeReceiveAmountFee = null;
    target.tvFragChangeReceiveAmountExchangeRate = null;
    target.tvFragChangeReceiveAmountPaymentAmount = null;
    target.tvFragChangeReceiveAmountChangeNetworkTips = null;
    target.llFragChangeReceiveAmountChangeNetworkTips = null;
    target.btnFragChangeReceiveAmountSave = null;

    // The listeners are detached because each anonymous listener holds the fragment through the
    // captured target. Without this step, the views would keep the fragment reachable.
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
  }
}
