/*
 * Connects WithdrawAmountConfirmActivity's annotated fields to views found under a root view, and
 * sends taps on the reference row to onViewClicked. Calling unbind once clears every field and the
 * listener; a second call throws.
 */
package com.cynelio.omipay.ui.activity.withdraw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class WithdrawAmountConfirmActivity_ViewBinding implements Unbinder {
    private WithdrawAmountConfirmActivity target;

    /**
     * Holds the reference row so unbind can remove the click listener set on it.
     */
    private View view7f09049c;

    /**
     * Uses the window's decor view as the root, so views anywhere in the activity's layout can be
     * found.
     */
    public WithdrawAmountConfirmActivity_ViewBinding(WithdrawAmountConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawAmountConfirmActivity_ViewBinding(final WithdrawAmountConfirmActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field name when an id is absent or of
        // another type, so layout ids and field types must match.
        target.tvWithdrawConfirmBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_confirm_bank_account, "field 'tvWithdrawConfirmBankAccount'", TextView.class);
        target.tvWithdrawConfirmWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_confirm_withdraw_amount, "field 'tvWithdrawConfirmWithdrawAmount'", TextView.class);
        target.tvWithdrawConfirmFeeAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_confirm_fee_amount, "field 'tvWithdrawConfirmFeeAmount'", TextView.class);
        target.tvWithdrawConfirmRecipientGets = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_confirm_recipient_gets, "field 'tvWithdrawConfirmRecipientGets'", TextView.class);
        target.tvWithdrawConfirmAccountName = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_confirm_account_name, "field 'tvWithdrawConfirmAccountName'", TextView.class);
        target.tvWithdrawConfirmRecipientName = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_confirm_recipient_name, "field 'tvWithdrawConfirmRecipientName'", TextView.class);
        target.tvWithdrawConfirmBsbNumber = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_confirm_bsb_number, "field 'tvWithdrawConfirmBsbNumber'", TextView.class);
        target.tvWithdrawDetailsAddWithdrawReference = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_details_add_withdraw_reference, "field 'tvWithdrawDetailsAddWithdrawReference'", TextView.class);
        // The reference row is looked up once and serves both as the LinearLayout field and as the
        // click source.
        view = Utils.findRequiredView(source, R.id.ll_withdraw_confirm_add_send_reference, "field 'llWithdrawConfirmAddSendReference' and method 'onViewClicked'");
        target.llWithdrawConfirmAddSendReference = Utils.castView(view, R.id.ll_withdraw_confirm_add_send_reference, "field 'llWithdrawConfirmAddSendReference'", LinearLayout.class);
        view7f09049c = view;
        // The debouncing listener drops rapid repeated taps, so a quick double tap opens the
        // reference editor only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawAmountConfirmActivity target = this.target;
        // Clearing target on the first unbind makes any later call throw here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvWithdrawConfirmBankAccount = null;
        target.tvWithdrawConfirmWithdrawAmount = null;
        target.tvWithdrawConfirmFeeAmount = null;
        target.tvWithdrawConfirmRecipientGets = null;
        target.tvWithdrawConfirmAccountName = null;
        target.tvWithdrawConfirmRecipientName = null;
        target.tvWithdrawConfirmBsbNumber = null;
        target.tvWithdrawDetailsAddWithdrawReference = null;
        target.llWithdrawConfirmAddSendReference = null;

        // Removing the listener releases the activity held through the listener's captured target.
        view7f09049c.setOnClickListener(null);
        view7f09049c = null;
    }
}
