/*
 * Connects SendConfirmActivity's view fields to the views in its layout through ButterKnife, then
 * releases them again. The constructor looks up each id under a source view, casts it, and stores
 * it in the matching activity field. It also wires the confirm button so that a click calls the
 * activity's onViewClicked. unbind reverses this: it nulls every field, detaches the click
 * listener and drops the target, so it can succeed only once per binding. The target field and the
 * stored button view are the state shared between these two phases.
 */
package com.cynelio.omipay.ui.activity.send;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;

public class SendConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as the sign that the bindings
     * were already cleared.
     */
    private SendConfirmActivity target;

    /**
     * Uses the window's decor view as the lookup root, so ids are searched across the whole
     * activity window; the content view must already be set, otherwise the required lookups below
     * find nothing and throw.
     */
    public SendConfirmActivity_ViewBinding(SendConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: if an id is absent under source or the view has a different
     * class, ButterKnife throws an IllegalStateException naming the quoted field, and no later
     * fields get bound, so the layout and the field types must stay in step.
     */
    public SendConfirmActivity_ViewBinding(SendConfirmActivity target, View source) {
        this.target = target;

        target.tvSendConfirmName = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_name, "field 'tvSendConfirmName'", TextView.class);
        target.tvSendConfirmPhone = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_phone, "field 'tvSendConfirmPhone'", TextView.class);
        target.tvSendConfirmEmail = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_email, "field 'tvSendConfirmEmail'", TextView.class);
        target.tvSendConfirmCountry = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_country, "field 'tvSendConfirmCountry'", TextView.class);
        target.tvSendConfirmBankName = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_bank_name, "field 'tvSendConfirmBankName'", TextView.class);
        target.tvSendConfirmBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_bank_number, "field 'tvSendConfirmBankNumber'", TextView.class);
        target.tvSendConfirmBsbNumber = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_bsb_number, "field 'tvSendConfirmBsbNumber'", TextView.class);
        target.tvSendConfirmSendCurrency = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_send_currency, "field 'tvSendConfirmSendCurrency'", TextView.class);
        target.tvSendConfirmAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_amount, "field 'tvSendConfirmAmount'", TextView.class);
        target.tvSendConfirmRecipientCurrency = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_recipient_currency, "field 'tvSendConfirmRecipientCurrency'", TextView.class);
        target.tvSendConfirmRecipientAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_recipient_amount, "field 'tvSendConfirmRecipientAmount'", TextView.class);
        target.tvSendConfirmExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_exchange_rate, "field 'tvSendConfirmExchangeRate'", TextView.class);
        target.cetSendConfirmMessage = Utils.findRequiredViewAsType(source, R.id.cet_send_confirm_message, "field 'cetSendConfirmMessage'", ClearEditText.class);
        View view;
        // The button is fetched as a plain View first because it is used twice: cast into the
        // activity field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.btn_send_confirm, "field 'btnSendConfirm' and method 'onViewClicked'");
        target.btnSendConfirm = Utils.castView(view, R.id.btn_send_confirm, "field 'btnSendConfirm'", Button.class);
        // Kept separately so unbind can remove the listener after it has already nulled the
        // activity's btnSendConfirm field.
        view7f0900a2 = view;
        // The debouncing listener drops a repeat click that arrives in quick succession, so a fast
        // double tap on the confirm button reaches onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The handler takes no view argument because this button is the only click binding
                // in this class, so the activity has nothing to tell apart.
                target.onViewClicked();
            }
        });
        target.tvSendConfirmBsbTitle = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_bsb_title, "field 'tvSendConfirmBsbTitle'", TextView.class);
        target.tvSendConfirmLastName = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_last_name, "field 'tvSendConfirmLastName'", TextView.class);
        target.tvSendConfirmMobile = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_mobile, "field 'tvSendConfirmMobile'", TextView.class);
        target.llSendConfirmAmerica = Utils.findRequiredViewAsType(source, R.id.ll_send_confirm_america, "field 'llSendConfirmAmerica'", LinearLayout.class);
        target.tvSendConfirmAccountName = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_account_name, "field 'tvSendConfirmAccountName'", TextView.class);
        target.llSendConfirmAccountName = Utils.findRequiredViewAsType(source, R.id.ll_send_confirm_account_name, "field 'llSendConfirmAccountName'", LinearLayout.class);
        target.llSendConfirmBsb = Utils.findRequiredViewAsType(source, R.id.ll_send_confirm_bsb, "field 'llSendConfirmBsb'", LinearLayout.class);
        target.tvSendConfirmFirstName = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_first_name, "field 'tvSendConfirmFirstName'", TextView.class);
        target.tvSendConfirmBankNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_bank_number_title, "field 'tvSendConfirmBankNumberTitle'", TextView.class);
        target.tvSendConfirmCountryName = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_country_name, "field 'tvSendConfirmCountryName'", TextView.class);
        target.tvSendConfirmProvinceName = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_province_name, "field 'tvSendConfirmProvinceName'", TextView.class);
        target.tvSendConfirmCityName = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_city_name, "field 'tvSendConfirmCityName'", TextView.class);
        target.tvSendConfirmAddress = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_address, "field 'tvSendConfirmAddress'", TextView.class);
        target.tvSendConfirmIban = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_iban, "field 'tvSendConfirmIban'", TextView.class);
        target.llSendConfirmEur = Utils.findRequiredViewAsType(source, R.id.ll_send_confirm_eur, "field 'llSendConfirmEur'", LinearLayout.class);
        target.cetSendConfirmReason = Utils.findRequiredViewAsType(source, R.id.cet_send_confirm_reason, "field 'cetSendConfirmReason'", ClearEditText.class);
    }

    @Override
    public void unbind() {
        // Copying the target to a local and clearing this.target before any field is reset means a
        // second unbind call hits the null check and throws instead of touching the activity
        // again.
        SendConfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds no views, and any later use of these fields
        // inside the activity sees null.
        target.tvSendConfirmName = null;
        target.tvSendConfirmPhone = null;
        target.tvSendConfirmEmail = null;
        target.tvSendConfirmCountry = null;
        target.tvSendConfirmBankName = null;
        target.tvSendConfirmBankNumber = null;
        target.tvSendConfirmBsbNumber = null;
        target.tvSendConfirmSendCurrency = null;
        target.tvSendConfirmAmount = null;
        target.tvSendConfirmRecipientCurrency = null;
        target.tvSendConfirmRecipientAmount = null;
        target.tvSendConfirmExchangeRate = null;
        target.cetSendConfirmMessage = null;
        target.btnSendConfirm = null;
        target.tvSendConfirmBsbTitle = null;
        target.tvSendConfirmLastName = null;
        target.tvSendConfirmMobile = null;
        target.llSendConfirmAmerica = null;
        target.tvSendConfirmAccountName = null;
        target.llSendConfirmAccountName = null;
        target.llSendConfirmBsb = null;
        target.tvSendConfirmFirstName = null;
        target.tvSendConfirmBankNumberTitle = null;
        target.tvSendConfirmCountryName = null;
        target.tvSendConfirmProvinceName = null;
        target.tvSendConfirmCityName = null;
        target.tvSendConfirmAddress = null;
        target.tvSendConfirmIban = null;
        target.llSendConfirmEur = null;
        target.cetSendConfirmReason = null;

        // The anonymous listener keeps a reference to the activity, so removing it from the button
        // stops the view tree from keeping the activity reachable.
        view7f0900a2.setOnClickListener(null);
        view7f0900a2 = null;
    }

    /**
     * Holds the confirm button only so unbind can reach it; it is set in the constructor and
     * nulled at the end of unbind.
     */
    private View view7f0900a2;
}
