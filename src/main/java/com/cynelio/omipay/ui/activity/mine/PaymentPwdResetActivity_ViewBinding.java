/*
 * Binds the payment-PIN reset screen with ButterKnife. One required view is found in the source
 * view and given a debounced click listener that calls the activity's no-argument onViewClicked.
 * The view is kept in a private field only so that unbind can remove that listener, and a second
 * unbind throws.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class PaymentPwdResetActivity_ViewBinding implements Unbinder {
    private PaymentPwdResetActivity target;
    private View view7f09055d;

    public PaymentPwdResetActivity_ViewBinding(PaymentPwdResetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaymentPwdResetActivity_ViewBinding(final PaymentPwdResetActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_payment_pwd_reset, "method 'onViewClicked'");
        view7f09055d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PaymentPwdResetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching the listener drops its reference back to the activity.
        view7f09055d.setOnClickListener(null);
        view7f09055d = null;
    }
}
