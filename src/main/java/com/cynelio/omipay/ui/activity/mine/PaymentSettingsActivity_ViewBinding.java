/*
 * Binds the PIN settings screen's views to its activity with ButterKnife. Two tip text views and
 * the PIN input view are looked up as fields. The confirm button is both a field and the source of
 * a debounced click that calls the activity's no-argument onViewClicked. unbind nulls all four
 * fields, removes the button's listener, and throws if called twice.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.PayPsdInputView;

public class PaymentSettingsActivity_ViewBinding implements Unbinder {
    private PaymentSettingsActivity target;
    private View view7f090097;

    public PaymentSettingsActivity_ViewBinding(PaymentSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaymentSettingsActivity_ViewBinding(final PaymentSettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and type-checks the view in one step, failing with the
        // quoted field name if the id is missing or the view has another type.
        target.tvPaymentSettingsTipsFirst = Utils.findRequiredViewAsType(source, R.id.tv_payment_settings_tips_first, "field 'tvPaymentSettingsTipsFirst'", TextView.class);
        target.tvPaymentSettingsTipsSecond = Utils.findRequiredViewAsType(source, R.id.tv_payment_settings_tips_second, "field 'tvPaymentSettingsTipsSecond'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_payment_settings_conirm, "field 'btnPaymentSettingsConirm' and method 'onViewClicked'");
        target.btnPaymentSettingsConirm = Utils.castView(view, R.id.btn_payment_settings_conirm, "field 'btnPaymentSettingsConirm'", Button.class);
        // Held so that unbind can detach the listener from the button.
        view7f090097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ppivPaymentSettings = Utils.findRequiredViewAsType(source, R.id.ppiv_payment_settings, "field 'ppivPaymentSettings'", PayPsdInputView.class);
    }

    @Override
    public void unbind() {
        PaymentSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPaymentSettingsTipsFirst = null;
        target.tvPaymentSettingsTipsSecond = null;
        target.btnPaymentSettingsConirm = null;
        target.ppivPaymentSettings = null;

        view7f090097.setOnClickListener(null);
        view7f090097 = null;
    }
}
