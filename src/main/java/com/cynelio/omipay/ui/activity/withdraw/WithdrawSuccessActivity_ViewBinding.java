/*
 * Connects the thirteen TextView fields of WithdrawSuccessActivity to views found under a root
 * view, and clears them again on unbind. ButterKnife.bind(activity) reaches this class through its
 * name and uses the one-argument constructor, so the activity's decor view becomes the root. Each
 * lookup is required: a missing id, or a view that is not a TextView, makes construction fail with
 * a message built from the quoted field description. Unbinding works only once, because the target
 * reference is dropped on the first call.
 */
package com.cynelio.omipay.ui.activity.withdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class WithdrawSuccessActivity_ViewBinding implements Unbinder {
    private WithdrawSuccessActivity target;

    public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target) {
        // The decor view contains the inflated layout, so every id from activity_withdraw_success
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target, View source) {
        this.target = target;

        // Throws instead of returning null when the id is absent, which is why the activity can
        // set text on these fields without null checks.
        target.tvWithdrawSuccessAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_amount, "field 'tvWithdrawSuccessAmount'", TextView.class);
        target.tvWithdrawSuccessName = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_name, "field 'tvWithdrawSuccessName'", TextView.class);
        target.tvWithdrawSuccessCountry = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_country, "field 'tvWithdrawSuccessCountry'", TextView.class);
        target.tvWithdrawSuccessBankName = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_bank_name, "field 'tvWithdrawSuccessBankName'", TextView.class);
        target.tvWithdrawSuccessBsbNumber = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_bsb_number, "field 'tvWithdrawSuccessBsbNumber'", TextView.class);
        target.tvWithdrawSuccessBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_bank_number, "field 'tvWithdrawSuccessBankNumber'", TextView.class);
        target.tvWithdrawSuccessAccount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_account, "field 'tvWithdrawSuccessAccount'", TextView.class);
        target.tvWithdrawSuccessCurrency = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_currency, "field 'tvWithdrawSuccessCurrency'", TextView.class);
        target.tvWithdrawSuccessMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_money, "field 'tvWithdrawSuccessMoney'", TextView.class);
        target.tvWithdrawSuccessFee = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_fee, "field 'tvWithdrawSuccessFee'", TextView.class);
        target.tvWithdrawSuccessCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_create_time, "field 'tvWithdrawSuccessCreateTime'", TextView.class);
        target.tvWithdrawSuccessNote = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_note, "field 'tvWithdrawSuccessNote'", TextView.class);
        target.tvWithdrawSuccessRecipientAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_recipient_amount, "field 'tvWithdrawSuccessRecipientAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        WithdrawSuccessActivity target = this.target;
        // A second unbind finds target already null and ends up here, so each Unbinder may be
        // released exactly once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the same binding cannot clear the same activity twice.
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree. Any later setText
        // on these fields throws NullPointerException.
        target.tvWithdrawSuccessAmount = null;
        target.tvWithdrawSuccessName = null;
        target.tvWithdrawSuccessCountry = null;
        target.tvWithdrawSuccessBankName = null;
        target.tvWithdrawSuccessBsbNumber = null;
        target.tvWithdrawSuccessBankNumber = null;
        target.tvWithdrawSuccessAccount = null;
        target.tvWithdrawSuccessCurrency = null;
        target.tvWithdrawSuccessMoney = null;
        target.tvWithdrawSuccessFee = null;
        target.tvWithdrawSuccessCreateTime = null;
        target.tvWithdrawSuccessNote = null;
        target.tvWithdrawSuccessRecipientAmount = null;
    }
}
