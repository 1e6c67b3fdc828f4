/*
 * Binds SendActivity's layout to its fields and click handling, and reverses that in unbind. The
 * constructor resolves twenty-nine fields by id, including two LastInputEditText inputs, a
 * TextBannerView and a BreatheView. It gives six views debounced listeners that all call
 * onViewClicked(View): next, the top-up and payment rows, the compare-price layout, the
 * payment-more text and the back frame. The six view fields exist only for listener removal. After
 * unbind the binding has no target, and a second unbind throws IllegalStateException.
 */
package com.cynelio.omipay.ui.activity.send;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.BreatheView;
import com.cynelio.omipay.widget.LastInputEditText;
import com.superluo.textbannerlibrary.TextBannerView;

public class SendActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set once in the constructor and cleared by unbind, where null marks
   * the binding as spent.
   */
  private SendActivity target;

  /**
   * view2131231977 is the next button, view2131230815 and view2131230816 the top-up and payment
   * rows, view2131231253 the compare-price layout, view2131231252 the payment-more text and
   * view2131231186 the back frame.
   */
  private View view2131231977;

  private View view2131230815;

  private View view2131230816;

  private View view2131231253;

  private View view2131231252;

  private View view2131231186;

  public SendActivity_ViewBinding(SendActivity target) {
    // Uses the decor view as the lookup root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SendActivity_ViewBinding(SendActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if its id is
    // missing or its view has the wrong class.
    target.ivSendTopUp = Utils.findRequiredViewAsType(source, R.id.iv_send_top_up, "field 'ivSendTopUp'", ImageView.class);
    target.llSendAmountInfo = Utils.findRequiredViewAsType(source, R.id.ll_send_amount_info, "field 'llSendAmountInfo'", LinearLayout.class);
    target.ivSendPayment = Utils.findRequiredViewAsType(source, R.id.iv_send_payment, "field 'ivSendPayment'", ImageView.class);
    // Found untyped, cast into btnSendNext, and kept as the plain view for later listener removal;
    // the other clickable fields below follow the same three steps.
    view = Utils.findRequiredView(source, R.id.btn_send_next, "field 'btnSendNext' and method 'onViewClicked'");
    target.btnSendNext = Utils.castView(view, R.id.btn_send_next, "field 'btnSendNext'", Button.class);
    view2131231977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSendExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_send_exchange_rate, "field 'tvSendExchangeRate'", TextView.class);
    target.etSendTopUp = Utils.findRequiredViewAsType(source, R.id.et_send_top_up, "field 'etSendTopUp'", LastInputEditText.class);
    target.tvSendTopUpCurrency = Utils.findRequiredViewAsType(source, R.id.tv_send_top_up_currency, "field 'tvSendTopUpCurrency'", TextView.class);
    target.tvSendPaymentCurrency = Utils.findRequiredViewAsType(source, R.id.tv_send_payment_currency, "field 'tvSendPaymentCurrency'", TextView.class);
    target.llSendTopUp = Utils.findRequiredViewAsType(source, R.id.ll_send_top_up, "field 'llSendTopUp'", LinearLayout.class);
    target.llSendPayment = Utils.findRequiredViewAsType(source, R.id.ll_send_payment, "field 'llSendPayment'", LinearLayout.class);
    // ivSendBack is bound with no listener; the back tap is handled on the enclosing
    // fl_activity_send_back frame further down.
    target.ivSendBack = Utils.findRequiredViewAsType(source, R.id.iv_send_back, "field 'ivSendBack'", ImageView.class);
    // TextView1 and TextView2 are bound like the other fields, with ids matching their field
    // names.
    target.TextView1 = Utils.findRequiredViewAsType(source, R.id.TextView1, "field 'TextView1'", TextView.class);
    target.TextView2 = Utils.findRequiredViewAsType(source, R.id.TextView2, "field 'TextView2'", TextView.class);
    target.ivSendTopUpSpinner = Utils.findRequiredViewAsType(source, R.id.iv_send_top_up_spinner, "field 'ivSendTopUpSpinner'", ImageView.class);
    target.ivSendPaymentSpinner = Utils.findRequiredViewAsType(source, R.id.iv_send_payment_spinner, "field 'ivSendPaymentSpinner'", ImageView.class);
    // The top-up row is both a RelativeLayout field and a click source, so the activity can change
    // it and also receive its taps.
    view = Utils.findRequiredView(source, R.id.rl_send_top_up, "field 'rlSendTopUp' and method 'onViewClicked'");
    target.rlSendTopUp = Utils.castView(view, R.id.rl_send_top_up, "field 'rlSendTopUp'", RelativeLayout.class);
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_send_payment, "field 'rlSendPayment' and method 'onViewClicked'");
    target.rlSendPayment = Utils.castView(view, R.id.rl_send_payment, "field 'rlSendPayment'", RelativeLayout.class);
    view2131230816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSendExchangeFirstCurrency = Utils.findRequiredViewAsType(source, R.id.tv_send_exchange_first_currency, "field 'tvSendExchangeFirstCurrency'", TextView.class);
    target.tvSendExchangeSecondCurrency = Utils.findRequiredViewAsType(source, R.id.tv_send_exchange_second_currency, "field 'tvSendExchangeSecondCurrency'", TextView.class);
    target.tvSendAmountCount = Utils.findRequiredViewAsType(source, R.id.tv_send_amount_count, "field 'tvSendAmountCount'", TextView.class);
    // A second LastInputEditText for the receive amount, next to etSendTopUp for the sent amount.
    target.etReceiveAmount = Utils.findRequiredViewAsType(source, R.id.et_receive_amount, "field 'etReceiveAmount'", LastInputEditText.class);
    target.llSendTopInfo = Utils.findRequiredViewAsType(source, R.id.ll_send_top_info, "field 'llSendTopInfo'", LinearLayout.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    // TextBannerView comes from an external library and BreatheView from the app's widget package;
    // both are required, so the layout must contain them.
    target.tbvSendPush = Utils.findRequiredViewAsType(source, R.id.tbv_send_push, "field 'tbvSendPush'", TextBannerView.class);
    target.tvSendArrivalTime = Utils.findRequiredViewAsType(source, R.id.tv_send_arrival_time, "field 'tvSendArrivalTime'", TextView.class);
    target.bvSend = Utils.findRequiredViewAsType(source, R.id.bv_send, "field 'bvSend'", BreatheView.class);
    target.tvSendMargin = Utils.findRequiredViewAsType(source, R.id.tv_send_margin, "field 'tvSendMargin'", TextView.class);
    // Compare-price layout, then payment-more text: each is a typed field and also passes its view
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_send_comparse_price, "field 'llSendComparsePrice' and method 'onViewClicked'");
    target.llSendComparsePrice = Utils.castView(view, R.id.ll_send_comparse_price, "field 'llSendComparsePrice'", LinearLayout.class);
    view2131231253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_payment_more, "field 'tvSendPaymentMore' and method 'onViewClicked'");
    target.tvSendPaymentMore = Utils.castView(view, R.id.tv_send_payment_more, "field 'tvSendPaymentMore'", TextView.class);
    view2131231252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back frame has no field; view2131231186 is its only reference, kept for unbind.
    view = Utils.findRequiredView(source, R.id.fl_activity_send_back, "method 'onViewClicked'");
    view2131231186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing target up front makes a repeated unbind fail fast.
    SendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-nine fields set in the constructor, so the activity no longer holds views
    // after unbinding.
    target.ivSendTopUp = null;
    target.llSendAmountInfo = null;
    target.ivSendPayment = null;
    target.btnSendNext = null;
    target.tvSendExchangeRate = null;
    target.etSendTopUp = null;
    target.tvSendTopUpCurrency = null;
    target.tvSendPaymentCurrency = null;
    target.llSendTopUp = null;
    target.llSendPayment = null;
    target.ivSendBack = null;
    target.TextView1 = null;
    target.TextView2 = null;
    target.ivSendTopUpSpinner = null;
    target.ivSendPaymentSpinner = null;
    target.rlSendTopUp = null;
    target.rlSendPayment = null;
    target.tvSendExchangeFirstCurrency = null;
    target.tvSendExchangeSecondCurrency = null;
    target.tvSendAmountCount = null;
    target.etReceiveAmount = null;
    target.llSendTopInfo = null;
    target.llSend = null;
    target.tbvSendPush = null;
    target.tvSendArrivalTime = null;
    target.bvSend = null;
    target.tvSendMargin = null;
    target.llSendComparsePrice = null;
    target.tvSendPaymentMore = null;

    // Listeners captured the constructor's target parameter, so each of the six must be detached
    // for the views to stop referencing the activity.
    view2131231977.setOnClickListener(null);
    view2131231977 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    view2131231252.setOnClickListener(null);
    view2131231252 = null;
    view2131231186.setOnClickListener(null);
    view2131231186 = null;
  }
}
