/*
 * Connects RateActivity's rate input, rate row and switch to their layout views, and sends switch
 * taps, together with the tapped view, to onViewClicked. unbind reverses this and may run only
 * once. The switch is held in a field of this class as well, so its listener can be cleared after
 * the activity's fields are nulled.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.SwitchButton;

public class RateActivity_ViewBinding implements Unbinder {
    private RateActivity target;

    /**
     * Same view as target.mcbRate, kept so unbind can remove the listener after that field is
     * nulled.
     */
    private View mcbRateView;

    public RateActivity_ViewBinding(RateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RateActivity_ViewBinding(final RateActivity target, View source) {
        this.target = target;

        target.etRateInputRate = Utils.findRequiredViewAsType(source, R.id.et_rate_input_rate, "field 'etRateInputRate'", EditText.class);
        target.rlRate = Utils.findRequiredViewAsType(source, R.id.rl_rate, "field 'rlRate'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.mcb_rate, "field 'mcbRate' and method 'onViewClicked'");
        target.mcbRate = Utils.castView(view, R.id.mcb_rate, "field 'mcbRate'", SwitchButton.class);
        mcbRateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // Passes the tapped view so onViewClicked can choose its case by the view's id.
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RateActivity target = this.target;
        // Throws on a second call, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etRateInputRate = null;
        target.rlRate = null;
        target.mcbRate = null;

        // Detaching the listener drops the listener's reference to the activity.
        mcbRateView.setOnClickListener(null);
        mcbRateView = null;
    }
}
