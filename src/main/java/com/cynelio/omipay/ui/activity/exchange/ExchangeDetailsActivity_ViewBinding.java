/*
 * Binds the exchange-details screen's views into an ExchangeDetailsActivity's fields and routes
 * clicks on the add-note row to its onViewClicked. The constructor looks up each view by id under
 * a root view and writes it into the target. unbind later nulls those same fields and detaches the
 * click listener. The binding keeps both the target and the clickable row so that unbind can undo
 * each of them, and it can be unbound only once.
 */
package com.cynelio.omipay.ui.activity.exchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class ExchangeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private ExchangeDetailsActivity target;

  /**
   * Add-note row, kept only so unbind can remove the listener attached in the constructor.
   */
  private View view7f09039f;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's current content.
   */
  public ExchangeDetailsActivity_ViewBinding(ExchangeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeDetailsActivity_ViewBinding(final ExchangeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description when the id is missing under source or the
    // view is not of the given class. A layout change that drops or retypes a view therefore fails
    // here, not later with a null field.
    target.tvExchangeDetailsAmountBold = Utils.findRequiredViewAsType(source, R.id.tv_exchange_details_amount_bold, "field 'tvExchangeDetailsAmountBold'", TextView.class);
    target.tvExchangeDetailsTransferOutAccount = Utils.findRequiredViewAsType(source, R.id.tv_exchange_details_transfer_out_account, "field 'tvExchangeDetailsTransferOutAccount'", TextView.class);
    target.tvExchangeDetailsTransferOutCurrency = Utils.findRequiredViewAsType(source, R.id.tv_exchange_details_transfer_out_currency, "field 'tvExchangeDetailsTransferOutCurrency'", TextView.class);
    target.tvExchangeDetailsTransferOutAmount = Utils.findRequiredViewAsType(source, R.id.tv_exchange_details_transfer_out_amount, "field 'tvExchangeDetailsTransferOutAmount'", TextView.class);
    target.tvExchangeDetailsTransferInAccount = Utils.findRequiredViewAsType(source, R.id.tv_exchange_details_transfer_in_account, "field 'tvExchangeDetailsTransferInAccount'", TextView.class);
    target.tvExchangeDetailsTransferInCurrency = Utils.findRequiredViewAsType(source, R.id.tv_exchange_details_transfer_in_currency, "field 'tvExchangeDetailsTransferInCurrency'", TextView.class);
    target.tvExchangeDetailsTransferInAmount = Utils.findRequiredViewAsType(source, R.id.tv_exchange_details_transfer_in_amount, "field 'tvExchangeDetailsTransferInAmount'", TextView.class);
    target.tvExchangeDetailsExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_exchange_details_exchange_rate, "field 'tvExchangeDetailsExchangeRate'", TextView.class);
    target.tvExchangeDetailsCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_details_create_time, "field 'tvExchangeDetailsCreateTime'", TextView.class);
    target.tvExchangeDetailsStatus = Utils.findRequiredViewAsType(source, R.id.tv_exchange_details_status, "field 'tvExchangeDetailsStatus'", TextView.class);
    target.tvExchangeDetailsAddNote = Utils.findRequiredViewAsType(source, R.id.tv_exchange_details_add_note, "field 'tvExchangeDetailsAddNote'", TextView.class);
    target.ivExchangeDetailsAddNote = Utils.findRequiredViewAsType(source, R.id.iv_exchange_details_add_note, "field 'ivExchangeDetailsAddNote'", ImageView.class);
    // The row is found as a plain View first because the same object is used three ways: cast into
    // the LinearLayout field, stored for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_exchange_details_add_note, "field 'llExchangeDetailsAddNote' and method 'onViewClicked'");
    target.llExchangeDetailsAddNote = Utils.castView(view, R.id.ll_exchange_details_add_note, "field 'llExchangeDetailsAddNote'", LinearLayout.class);
    view7f09039f = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llExchangeDetailsNoteAndStatus = Utils.findRequiredViewAsType(source, R.id.ll_exchange_details_note_and_status, "field 'llExchangeDetailsNoteAndStatus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExchangeDetailsActivity target = this.target;
    // Checked before anything is cleared, so a second unbind throws instead of touching a detached
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExchangeDetailsAmountBold = null;
    target.tvExchangeDetailsTransferOutAccount = null;
    target.tvExchangeDetailsTransferOutCurrency = null;
    target.tvExchangeDetailsTransferOutAmount = null;
    target.tvExchangeDetailsTransferInAccount = null;
    target.tvExchangeDetailsTransferInCurrency = null;
    target.tvExchangeDetailsTransferInAmount = null;
    target.tvExchangeDetailsExchangeRate = null;
    target.tvExchangeDetailsCreateTime = null;
    target.tvExchangeDetailsStatus = null;
    target.tvExchangeDetailsAddNote = null;
    target.ivExchangeDetailsAddNote = null;
    target.llExchangeDetailsAddNote = null;
    target.llExchangeDetailsNoteAndStatus = null;

    // Removing the listener releases the anonymous class that captures target, so nothing here
    // keeps the activity reachable after unbind.
    view7f09039f.setOnClickListener(null);
    view7f09039f = null;
  }
}
