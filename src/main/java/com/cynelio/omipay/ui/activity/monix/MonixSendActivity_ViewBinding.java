/*
 * Binds the send-money screen's views to its activity in one pass. The constructor finds each
 * required view under the given root, casts it to the type the activity's field expects, and
 * stores it there. Seven clickable views get debounced listeners, and every one of them calls the
 * activity's single onViewClicked with the clicked view. Those seven views are also kept in this
 * object so that unbind can later null all 29 activity fields and detach every listener. The
 * constructor must run before the activity reads its fields, and unbind may be called only once
 * afterwards.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.LastInputEditText;

public class MonixSendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the binding as cleared.
   */
  private MonixSendActivity target;

  /**
   * The seven view fields exist only so unbind can remove listeners; the compared-amount row is
   * clickable but has no activity field, so it is reachable only through one of them.
   */
  private View view7f0900d9;

  private View view7f090270;

  private View view7f0900e6;

  private View view7f09026d;

  private View view7f0901ce;

  private View view7f090168;

  private View view7f090167;

  /**
   * Searches the window's decor view, so the content layout must already be set; otherwise every
   * required lookup throws.
   */
  public MonixSendActivity_ViewBinding(MonixSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookup order follows the target's fields, not the layout, and has no effect on the result;
   * each missing id or wrong view type throws IllegalStateException with the quoted description,
   * so binding either completes fully or throws.
   */
  public MonixSendActivity_ViewBinding(final MonixSendActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because the raw view is needed both for the cast into the
    // activity field and for attaching the listener.
    View view;
    target.tvSendFeeAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_fee_amount, "field 'tvSendFeeAmount'", TextView.class);
    target.tvSendExchange = Utils.findRequiredViewAsType(source, R.id.tv_send_exchange, "field 'tvSendExchange'", TextView.class);
    target.tvSendArrivalTime = Utils.findRequiredViewAsType(source, R.id.tv_send_arrival_time, "field 'tvSendArrivalTime'", TextView.class);
    target.tvSendComparedAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_compared_amount, "field 'tvSendComparedAmount'", TextView.class);
    // The help text is bound both as a field and as a click target, so it uses the two-step
    // find-then-cast form instead of findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_send_help, "field 'tvSendHelp' and method 'onViewClicked'");
    target.tvSendHelp = Utils.castView(view, R.id.tv_send_help, "field 'tvSendHelp'", TextView.class);
    view7f0900d9 = view;
    // Forwards to the shared handler with the clicked view; the debouncing base ignores a second
    // click that lands before its posted re-enable, so a double tap does not trigger onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The continue button must be a Button in the layout; castView throws if the view under this
    // id has any other type.
    view = Utils.findRequiredView(source, R.id.btn_send_continue, "field 'btnSendContinue' and method 'onViewClicked'");
    target.btnSendContinue = Utils.castView(view, R.id.btn_send_continue, "field 'btnSendContinue'", Button.class);
    view7f090270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarSend = Utils.findRequiredViewAsType(source, R.id.toolbar_send, "field 'toolbarSend'", Toolbar.class);
    target.tvSendAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_send_amount_title, "field 'tvSendAmountTitle'", TextView.class);
    // Both amount inputs must be LastInputEditText instances, a custom EditText type, so a plain
    // EditText in the layout fails the cast here.
    target.etSendAmount = Utils.findRequiredViewAsType(source, R.id.et_send_amount, "field 'etSendAmount'", LastInputEditText.class);
    target.ivSendCurrencySend = Utils.findRequiredViewAsType(source, R.id.iv_send_currency_send, "field 'ivSendCurrencySend'", ImageView.class);
    target.tvSendCurrencySend = Utils.findRequiredViewAsType(source, R.id.tv_send_currency_send, "field 'tvSendCurrencySend'", TextView.class);
    // The send-currency row is clickable, while its icon and label above are bound only as fields
    // and get no listener.
    view = Utils.findRequiredView(source, R.id.ll_send_currency_send, "field 'llSendCurrencySend' and method 'onViewClicked'");
    target.llSendCurrencySend = Utils.castView(view, R.id.ll_send_currency_send, "field 'llSendCurrencySend'", LinearLayout.class);
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGetAmount = Utils.findRequiredViewAsType(source, R.id.et_get_amount, "field 'etGetAmount'", LastInputEditText.class);
    target.ivSendCurrencyGet = Utils.findRequiredViewAsType(source, R.id.iv_send_currency_get, "field 'ivSendCurrencyGet'", ImageView.class);
    target.tvSendCurrencyGet = Utils.findRequiredViewAsType(source, R.id.tv_send_currency_get, "field 'tvSendCurrencyGet'", TextView.class);
    // The receive-currency row mirrors the send-currency row: same handler, and the activity tells
    // the two apart by the view it is given.
    view = Utils.findRequiredView(source, R.id.ll_send_currency_get, "field 'llSendCurrencyGet' and method 'onViewClicked'");
    target.llSendCurrencyGet = Utils.castView(view, R.id.ll_send_currency_get, "field 'llSendCurrencyGet'", LinearLayout.class);
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSendCurrencyGetXiala = Utils.findRequiredViewAsType(source, R.id.iv_send_currency_get_xiala, "field 'ivSendCurrencyGetXiala'", ImageView.class);
    target.tvSendChangeTransferType = Utils.findRequiredViewAsType(source, R.id.tv_send_change_transfer_type, "field 'tvSendChangeTransferType'", TextView.class);
    // The transfer-type row is clickable; its text and icon fields are bound separately so the
    // activity can change them.
    view = Utils.findRequiredView(source, R.id.ll_send_change_transfer_type, "field 'llSendChangeTransferType' and method 'onViewClicked'");
    target.llSendChangeTransferType = Utils.castView(view, R.id.ll_send_change_transfer_type, "field 'llSendChangeTransferType'", LinearLayout.class);
    view7f0901ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSendComparedAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_send_compared_amount_title, "field 'tvSendComparedAmountTitle'", TextView.class);
    target.ivSendChangeTransferType = Utils.findRequiredViewAsType(source, R.id.iv_send_change_transfer_type, "field 'ivSendChangeTransferType'", ImageView.class);
    target.tvSendFeeAmountSuffix = Utils.findRequiredViewAsType(source, R.id.tv_send_fee_amount_suffix, "field 'tvSendFeeAmountSuffix'", TextView.class);
    target.tvInternationalOrLocalExcessAmountTips = Utils.findRequiredViewAsType(source, R.id.tv_international_or_local_excess_amount_tips, "field 'tvInternationalOrLocalExcessAmountTips'", TextView.class);
    target.llInternationalOrLocalExcessAmountTips = Utils.findRequiredViewAsType(source, R.id.ll_international_or_local_excess_amount_tips, "field 'llInternationalOrLocalExcessAmountTips'", LinearLayout.class);
    // Only this close text in the excess-amount tips block takes clicks; the surrounding layout
    // and message text are plain fields.
    view = Utils.findRequiredView(source, R.id.tv_international_or_local_excess_amount_tips_close, "field 'tvInternationalOrLocalExcessAmountTipsClose' and method 'onViewClicked'");
    target.tvInternationalOrLocalExcessAmountTipsClose = Utils.castView(view, R.id.tv_international_or_local_excess_amount_tips_close, "field 'tvInternationalOrLocalExcessAmountTipsClose'", TextView.class);
    view7f090167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFragInternationalSend = Utils.findRequiredViewAsType(source, R.id.ll_frag_international_send, "field 'llFragInternationalSend'", LinearLayout.class);
    target.llFragInternationalGet = Utils.findRequiredViewAsType(source, R.id.ll_frag_international_get, "field 'llFragInternationalGet'", LinearLayout.class);
    target.llFragInternationalFeeAmountAndExchangeRate = Utils.findRequiredViewAsType(source, R.id.ll_frag_international_fee_amount_and_exchange_rate, "field 'llFragInternationalFeeAmountAndExchangeRate'", LinearLayout.class);
    target.ivFragInternationalFeeAmountAndExchangeRate = Utils.findRequiredViewAsType(source, R.id.iv_frag_international_fee_amount_and_exchange_rate, "field 'ivFragInternationalFeeAmountAndExchangeRate'", ImageView.class);
    // The compared-amount row is bound for its click only and is stored in view7f090168 alone.
    view = Utils.findRequiredView(source, R.id.ll_send_compared, "method 'onViewClicked'");
    view7f090168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MonixSendActivity target = this.target;
    // Unbind is one-shot: the target is read, checked and cleared first, so a repeat call throws
    // before touching the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from using views after unbind; reading one of
    // them afterwards yields null.
    target.tvSendFeeAmount = null;
    target.tvSendExchange = null;
    target.tvSendArrivalTime = null;
    target.tvSendComparedAmount = null;
    target.tvSendHelp = null;
    target.btnSendContinue = null;
    target.toolbarSend = null;
    target.tvSendAmountTitle = null;
    target.etSendAmount = null;
    target.ivSendCurrencySend = null;
    target.tvSendCurrencySend = null;
    target.llSendCurrencySend = null;
    target.etGetAmount = null;
    target.ivSendCurrencyGet = null;
    target.tvSendCurrencyGet = null;
    target.llSendCurrencyGet = null;
    target.ivSendCurrencyGetXiala = null;
    target.tvSendChangeTransferType = null;
    target.llSendChangeTransferType = null;
    target.tvSendComparedAmountTitle = null;
    target.ivSendChangeTransferType = null;
    target.tvSendFeeAmountSuffix = null;
    target.tvInternationalOrLocalExcessAmountTips = null;
    target.llInternationalOrLocalExcessAmountTips = null;
    target.tvInternationalOrLocalExcessAmountTipsClose = null;
    target.llFragInternationalSend = null;
    target.llFragInternationalGet = null;
    target.llFragInternationalFeeAmountAndExchangeRate = null;
    target.ivFragInternationalFeeAmountAndExchangeRate = null;

    // Each listener is removed before its field is cleared, because the listener's anonymous class
    // holds the activity.
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f090270.setOnClickListener(null);
    view7f090270 = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f090167.setOnClickListener(null);
    view7f090167 = null;
    view7f090168.setOnClickListener(null);
    view7f090168 = null;
  }
}
