/*
 * Binds the views of a transaction details screen to fields of the activity and routes clicks on
 * five views to the activity's single onViewClicked handler. The constructor looks up each view by
 * resource id in a root view, stores it in the activity and keeps the five clickable views in its
 * own fields. unbind reverses this: it nulls the activity's view fields and detaches the five
 * listeners. unbind may run once per binding; a second call throws.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

/**
 * Implements Butter Knife's Unbinder, so the caller holds this object from construction until it
 * calls unbind, usually when the screen is torn down.
 */
public class TransactionDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect that bindings were
     * already cleared.
     */
    private TransactionDetailsActivity target;

    /**
     * Only the refund button also lands in an activity field; the four translation rows exist only
     * here, so these fields are the sole handles unbind has for removing their listeners.
     */
    private View viewRefund;
    private View viewPayAmountTranslation;
    private View viewGrossAmountTranslation;
    private View viewRefundAmountTranslation;
    private View viewSettleAmountTranslation;

    /**
     * Searches the window's decor view, so the activity's content must already be set before this
     * runs, or every required lookup fails.
     */
    public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup below searches source; each required lookup throws if its id is absent, so the
     * layout must contain all these ids.
     */
    public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description appears in the exception message when the view is missing or has
        // another type, naming the activity field that could not be filled.
        target.tvTransactionDetailsId = Utils.findRequiredViewAsType(source, R.id.tv_transaction_details_id, "field 'tvTransactionDetailsId'", TextView.class);
        target.tvTransactionDetailsPayTime = Utils.findRequiredViewAsType(source, R.id.tv_transaction_details_pay_time, "field 'tvTransactionDetailsPayTime'", TextView.class);
        target.tvTransactionDetailsPaymentChannel = Utils.findRequiredViewAsType(source, R.id.tv_transaction_details_payment_channel, "field 'tvTransactionDetailsPaymentChannel'", TextView.class);
        target.tvTransactionDetailsGrossAmount = Utils.findRequiredViewAsType(source, R.id.tv_transaction_details_gross_amount, "field 'tvTransactionDetailsGrossAmount'", TextView.class);
        target.tvTransactionDetailsRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_transaction_details_refund_amount, "field 'tvTransactionDetailsRefundAmount'", TextView.class);
        target.tvTransactionDetailsTransactionAmount = Utils.findRequiredViewAsType(source, R.id.tv_transaction_details_transaction_amount, "field 'tvTransactionDetailsTransactionAmount'", TextView.class);
        target.tvTransactionDetailsSurchargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_transaction_details_surcharge_amount, "field 'tvTransactionDetailsSurchargeAmount'", TextView.class);
        target.tvTransactionDetailsNotes = Utils.findRequiredViewAsType(source, R.id.tv_transaction_details_notes, "field 'tvTransactionDetailsNotes'", TextView.class);
        target.tvTransactionDetailsBranch = Utils.findRequiredViewAsType(source, R.id.tv_transaction_details_branch, "field 'tvTransactionDetailsBranch'", TextView.class);
        // Found as a plain View first, then cast, because the same view serves as both a field and
        // a click source; the description names both uses.
        view = Utils.findRequiredView(source, R.id.bt_transaction_details_refund, "field 'btTransactionDetailsRefund' and method 'onViewClicked'");
        target.btTransactionDetailsRefund = Utils.castView(view, R.id.bt_transaction_details_refund, "field 'btTransactionDetailsRefund'", TextView.class);
        // Kept so unbind can detach this listener, independent of the activity's own field, which
        // unbind nulls.
        viewRefund = view;
        // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so
        // rapid repeated taps on any bound view reach doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same method with the clicked view, so the activity
                // must tell the sources apart by that view's id.
                target.onViewClicked(v);
            }
        });
        target.tvTransactionDetailsNetAmount = Utils.findRequiredViewAsType(source, R.id.tv_transaction_details_net_amount, "field 'tvTransactionDetailsNetAmount'", TextView.class);
        target.tvTransactionDetailsType = Utils.findRequiredViewAsType(source, R.id.tv_transaction_details_type, "field 'tvTransactionDetailsType'", TextView.class);
        target.tvTransactionDetailsExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_transaction_details_exchange_rate, "field 'tvTransactionDetailsExchangeRate'", TextView.class);
        target.tvTransactionDetailsCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_transaction_details_customer_name, "field 'tvTransactionDetailsCustomerName'", TextView.class);
        target.tvTransactionDetailsOrderName = Utils.findRequiredViewAsType(source, R.id.tv_transaction_details_order_name, "field 'tvTransactionDetailsOrderName'", TextView.class);
        target.tvTransactionDetailsPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_transaction_details_pay_amount, "field 'tvTransactionDetailsPayAmount'", TextView.class);
        // These rows are bound as LinearLayout; if the layout declares another view type under
        // this id, the typed lookup throws instead of assigning.
        target.llTransactionDetailsPayAmount = Utils.findRequiredViewAsType(source, R.id.ll_transaction_details_pay_amount, "field 'llTransactionDetailsPayAmount'", LinearLayout.class);
        target.llTransactionDetailsExchangeRate = Utils.findRequiredViewAsType(source, R.id.ll_transaction_details_exchange_rate, "field 'llTransactionDetailsExchangeRate'", LinearLayout.class);
        target.llTransactionDetailsCardNumber = Utils.findRequiredViewAsType(source, R.id.ll_transaction_details_card_number, "field 'llTransactionDetailsCardNumber'", LinearLayout.class);
        target.tvTransactionDetailsCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_transaction_details_card_number, "field 'tvTransactionDetailsCardNumber'", TextView.class);
        target.llTransactionDetailsCustomerName = Utils.findRequiredViewAsType(source, R.id.ll_transaction_details_customer_name, "field 'llTransactionDetailsCustomerName'", LinearLayout.class);
        target.llTransactionDetailsNotes = Utils.findRequiredViewAsType(source, R.id.ll_transaction_details_notes, "field 'llTransactionDetailsNotes'", LinearLayout.class);
        target.ivTransactionDetailsPaymentChannel = Utils.findRequiredViewAsType(source, R.id.iv_transaction_details_payment_channel, "field 'ivTransactionDetailsPaymentChannel'", ImageView.class);
        target.tvTransactionDetailsTips = Utils.findRequiredViewAsType(source, R.id.tv_transaction_details_tips, "field 'tvTransactionDetailsTips'", TextView.class);
        // The translation rows are bound only for their clicks: no activity field receives them,
        // and their description names only the method.
        view = Utils.findRequiredView(source, R.id.ll_transaction_details_pay_amount_translation, "method 'onViewClicked'");
        viewPayAmountTranslation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_transaction_details_gross_amount_translation, "method 'onViewClicked'");
        viewGrossAmountTranslation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_transaction_details_refund_amount_translation, "method 'onViewClicked'");
        viewRefundAmountTranslation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_transaction_details_settle_amount_translation, "method 'onViewClicked'");
        viewSettleAmountTranslation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Ends the binding; the activity's view fields must not be used after this returns.
     */
    @Override
    public void unbind() {
        // Reads the field into a local, checks it, then nulls the field, so the activity fields
        // can still be cleared below while any later unbind call throws.
        TransactionDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field set in the constructor, so the activity no longer holds the
        // released views; code that reads these fields after unbind gets null.
        target.tvTransactionDetailsId = null;
        target.tvTransactionDetailsPayTime = null;
        target.tvTransactionDetailsPaymentChannel = null;
        target.tvTransactionDetailsGrossAmount = null;
        target.tvTransactionDetailsRefundAmount = null;
        target.tvTransactionDetailsTransactionAmount = null;
        target.tvTransactionDetailsSurchargeAmount = null;
        target.tvTransactionDetailsNotes = null;
        target.tvTransactionDetailsBranch = null;
        target.btTransactionDetailsRefund = null;
        target.tvTransactionDetailsNetAmount = null;
        target.tvTransactionDetailsType = null;
        target.tvTransactionDetailsExchangeRate = null;
        target.tvTransactionDetailsCustomerName = null;
        target.tvTransactionDetailsOrderName = null;
        target.tvTransactionDetailsPayAmount = null;
        target.llTransactionDetailsPayAmount = null;
        target.llTransactionDetailsExchangeRate = null;
        target.llTransactionDetailsCardNumber = null;
        target.tvTransactionDetailsCardNumber = null;
        target.llTransactionDetailsCustomerName = null;
        target.llTransactionDetailsNotes = null;
        target.ivTransactionDetailsPaymentChannel = null;
        target.tvTransactionDetailsTips = null;

        // Each listener captures the activity, so detaching it stops a late click from calling
        // onViewClicked on a screen whose fields are already null.
        viewRefund.setOnClickListener(null);
        viewRefund = null;
        viewPayAmountTranslation.setOnClickListener(null);
        viewPayAmountTranslation = null;
        viewGrossAmountTranslation.setOnClickListener(null);
        viewGrossAmountTranslation = null;
        viewRefundAmountTranslation.setOnClickListener(null);
        viewRefundAmountTranslation = null;
        viewSettleAmountTranslation.setOnClickListener(null);
        viewSettleAmountTranslation = null;
    }
}
