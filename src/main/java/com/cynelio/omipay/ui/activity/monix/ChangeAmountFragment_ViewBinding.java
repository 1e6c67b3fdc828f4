/*
 * Binds a ChangeAmountFragment to its layout. The constructor finds each required view in source,
 * stores it on the fragment's fields, and sends clicks on the save button, the close container and
 * the network-tips switch to the fragment's one onViewClicked handler. unbind undoes this by
 * nulling those fields and removing the three listeners. The target reference and the three held
 * views are shared by both methods, so unbind must come after the constructor and can run only
 * once.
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

public class ChangeAmountFragment_ViewBinding implements Unbinder {
  private ChangeAmountFragment target;

  /**
   * These views got a click listener here. They are kept so unbind can remove the listeners even
   * after the fragment's own fields are cleared.
   */
  private View view2131296353;

  private View view2131296508;

  private View view2131296672;

  public ChangeAmountFragment_ViewBinding(final ChangeAmountFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is missing or the
    // view has another type, so a layout mismatch fails at bind time.
    target.etFragChangeAmount = Utils.findRequiredViewAsType(source, R.id.et_frag_change_amount, "field 'etFragChangeAmount'", LastInputEditText.class);
    target.ivFragChangeAmountCountry = Utils.findRequiredViewAsType(source, R.id.iv_frag_change_amount_country, "field 'ivFragChangeAmountCountry'", ImageView.class);
    target.tvFragChangeAmountCurrency = Utils.findRequiredViewAsType(source, R.id.tv_frag_change_amount_currency, "field 'tvFragChangeAmountCurrency'", TextView.class);
    target.tvFragChangeAmountFee = Utils.findRequiredViewAsType(source, R.id.tv_frag_change_amount_fee, "field 'tvFragChangeAmountFee'", TextView.class);
    target.tvFragChangeAmountExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_frag_change_amount_exchange_rate, "field 'tvFragChangeAmountExchangeRate'", TextView.class);
    target.tvFragChangeAmountRecipientGets = Utils.findRequiredViewAsType(source, R.id.tv_frag_change_amount_recipient_gets, "field 'tvFragChangeAmountRecipientGets'", TextView.class);
    // The save button is found once as a plain View. That same reference is cast into the fragment
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.btn_frag_change_amount_save, "field 'btnFragChangeAmountSave' and method 'onViewClicked'");
    target.btnFragChangeAmountSave = Utils.castView(view, R.id.btn_frag_change_amount_save, "field 'btnFragChangeAmountSave'", Button.class);
    view2131296353 = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // fast double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvFragChangeAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_frag_change_amount_title, "field 'tvFragChangeAmountTitle'", TextView.class);
    target.tvFragChangeAmountChangeNetworkTips = Utils.findRequiredViewAsType(source, R.id.tv_frag_change_amount_change_network_tips, "field 'tvFragChangeAmountChangeNetworkTips'", TextView.class);
    target.llFragChangeAmountChangeNetworkTips = Utils.findRequiredViewAsType(source, R.id.ll_frag_change_amount_change_network_tips, "field 'llFragChangeAmountChangeNetworkTips'", LinearLayout.class);
    // The close container is never stored on the fragment. This binding holds the only reference
    // to it, which unbind needs to remove its listener.
    view = Utils.findRequiredView(source, R.id.fl_frag_change_amount_close, "method 'onViewClicked'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_frag_change_amount_change_network_tips_switch, "method 'onViewClicked'");
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeAmountFragment target = this.target;
    // target is nulled before the fields, so a second call stops here with an exception instead of
    // repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFragChangeAmount = null;
    target.ivFragChangeAmountCountry = null;
    target.tvFragChangeAmountCurrency = null;
    target.tvFragChangeAmountFee = null;
    target.tvFragChangeAmountExchangeRate = null;
    target.tvFragChangeAmountRecipientGets = null;
    target.btnFragChangeAmountSave = null;
    target.tvFragChangeAmountTitle = null;
    target.tvFragChangeAmountChangeNetworkTips = null;
    target.llFragChangeAmountChangeNetworkTips = null;

    // Each anonymous listener captures target. Removing the listeners keeps the view tree from
    // holding the fragment after unbind.
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
  }
}
