/*
 * Binds the views of DesignationSendActivity's layout into that activity's fields and wires its
 * click targets, then undoes all of it in unbind. Each constructor looks up the twenty fields by
 * resource id, so a missing or wrongly typed view fails at bind time rather than at first use.
 * Three clickable views, the next button, the back frame and the top-up row, all forward to the
 * activity's single onViewClicked(View). Three fields keep references to those views so that
 * unbind can detach their listeners. Binding is one-shot: after unbind the instance holds no
 * target, and a second unbind throws.
 */
package com.cynelio.omipay.ui.activity.send;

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

public class DesignationSendActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; non-null from construction until unbind, and null afterwards is how
   * unbind detects a repeated call.
   */
  private DesignationSendActivity target;

  /**
   * view2131231977 holds the next button, and view2131231186 and view2131230801 hold the back
   * frame and the top-up row; they exist only so unbind can remove the listeners set on them.
   */
  private View view2131231977;

  private View view2131231186;

  private View view2131230801;

  /**
   * Searches the window's decor view, so it must run after the activity's content view is set,
   * otherwise every required lookup below fails.
   */
  public DesignationSendActivity_ViewBinding(DesignationSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DesignationSendActivity_ViewBinding(DesignationSendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not the given class, and the quoted field name is used in that message.
    target.tvDesignationSendTopUpCurrencySymbol = Utils.findRequiredViewAsType(source, R.id.tv_designation_send_top_up_currency_symbol, "field 'tvDesignationSendTopUpCurrencySymbol'", TextView.class);
    target.ivDesignationSendTopUp = Utils.findRequiredViewAsType(source, R.id.iv_designation_send_top_up, "field 'ivDesignationSendTopUp'", ImageView.class);
    target.tvDesignationSendTopUpCurrency = Utils.findRequiredViewAsType(source, R.id.tv_designation_send_top_up_currency, "field 'tvDesignationSendTopUpCurrency'", TextView.class);
    target.ivDesignationSendTopUpSpinner = Utils.findRequiredViewAsType(source, R.id.iv_designation_send_top_up_spinner, "field 'ivDesignationSendTopUpSpinner'", ImageView.class);
    target.llDesignationSendTopUp = Utils.findRequiredViewAsType(source, R.id.ll_designation_send_top_up, "field 'llDesignationSendTopUp'", LinearLayout.class);
    target.llDesignationSendRetange = Utils.findRequiredViewAsType(source, R.id.ll_designation_send_retange, "field 'llDesignationSendRetange'", LinearLayout.class);
    target.tvDesignationSendExchangeFirstCurrency = Utils.findRequiredViewAsType(source, R.id.tv_designation_send_exchange_first_currency, "field 'tvDesignationSendExchangeFirstCurrency'", TextView.class);
    target.tvDesignationSendExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_designation_send_exchange_rate, "field 'tvDesignationSendExchangeRate'", TextView.class);
    target.tvDesignationSendExchangeSecondCurrency = Utils.findRequiredViewAsType(source, R.id.tv_designation_send_exchange_second_currency, "field 'tvDesignationSendExchangeSecondCurrency'", TextView.class);
    target.tvDesignationSendFee = Utils.findRequiredViewAsType(source, R.id.tv_designation_send_fee, "field 'tvDesignationSendFee'", TextView.class);
    target.llDesignationSendAmountInfo = Utils.findRequiredViewAsType(source, R.id.ll_designation_send_amount_info, "field 'llDesignationSendAmountInfo'", LinearLayout.class);
    target.tvDesignationSendCurrencySymbol = Utils.findRequiredViewAsType(source, R.id.tv_designation_send_currency_symbol, "field 'tvDesignationSendCurrencySymbol'", TextView.class);
    target.tvDesignationSendPayment = Utils.findRequiredViewAsType(source, R.id.tv_designation_send_payment, "field 'tvDesignationSendPayment'", TextView.class);
    target.ivDesignationSendPayment = Utils.findRequiredViewAsType(source, R.id.iv_designation_send_payment, "field 'ivDesignationSendPayment'", ImageView.class);
    target.tvDesignationSendPaymentCurrency = Utils.findRequiredViewAsType(source, R.id.tv_designation_send_payment_currency, "field 'tvDesignationSendPaymentCurrency'", TextView.class);
    target.ivDesignationSendPaymentSpinner = Utils.findRequiredViewAsType(source, R.id.iv_designation_send_payment_spinner, "field 'ivDesignationSendPaymentSpinner'", ImageView.class);
    target.llDesignationSendPayment = Utils.findRequiredViewAsType(source, R.id.ll_designation_send_payment, "field 'llDesignationSendPayment'", LinearLayout.class);
    // The next button is looked up once, cast into the btnDesignationSendNext field, and also kept
    // untyped in view2131231977 for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_designation_send_next, "field 'btnDesignationSendNext' and method 'onViewClicked'");
    target.btnDesignationSendNext = Utils.castView(view, R.id.btn_designation_send_next, "field 'btnDesignationSendNext'", Button.class);
    view2131231977 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been released, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDesignationSendTopUp = Utils.findRequiredViewAsType(source, R.id.et_designation_send_top_up, "field 'etDesignationSendTopUp'", LastInputEditText.class);
    target.tvDesignationSendAmountCount = Utils.findRequiredViewAsType(source, R.id.tv_designation_send_amount_count, "field 'tvDesignationSendAmountCount'", TextView.class);
    // The back frame has no activity field; its only reference is view2131231186, which unbind
    // needs.
    view = Utils.findRequiredView(source, R.id.fl_designation_send_back, "method 'onViewClicked'");
    view2131231186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top-up row also passes the clicked view to onViewClicked, the same method the next
    // button and back frame use.
    view = Utils.findRequiredView(source, R.id.rl_designation_send_top_up, "method 'onViewClicked'");
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared before anything else, so a second call
    // hits the exception instead of nulling fields again.
    DesignationSendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field keeps the activity from holding the view hierarchy after
    // unbinding.
    target.tvDesignationSendTopUpCurrencySymbol = null;
    target.ivDesignationSendTopUp = null;
    target.tvDesignationSendTopUpCurrency = null;
    target.ivDesignationSendTopUpSpinner = null;
    target.llDesignationSendTopUp = null;
    target.llDesignationSendRetange = null;
    target.tvDesignationSendExchangeFirstCurrency = null;
    target.tvDesignationSendExchangeRate = null;
    target.tvDesignationSendExchangeSecondCurrency = null;
    target.tvDesignationSendFee = null;
    target.llDesignationSendAmountInfo = null;
    target.tvDesignationSendCurrencySymbol = null;
    target.tvDesignationSendPayment = null;
    target.ivDesignationSendPayment = null;
    target.tvDesignationSendPaymentCurrency = null;
    target.ivDesignationSendPaymentSpinner = null;
    target.llDesignationSendPayment = null;
    target.btnDesignationSendNext = null;
    target.etDesignationSendTopUp = null;
    target.tvDesignationSendAmountCount = null;

    // Each anonymous listener captured the constructor's target parameter, not the field, so
    // removing the listeners is what actually stops the views from referencing the activity.
    view2131231977.setOnClickListener(null);
    view2131231977 = null;
    view2131231186.setOnClickListener(null);
    view2131231186 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
  }
}
