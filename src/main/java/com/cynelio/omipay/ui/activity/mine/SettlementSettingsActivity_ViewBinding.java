/*
 * Binds the settlement settings screen's views to fields on the activity and sends clicks on the
 * bank-account label and the Omipay-account row to the activity's onViewClicked handler. unbind
 * reverses this by clearing every field and detaching both click listeners.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.NoScrollViewPager;

public class SettlementSettingsActivity_ViewBinding implements Unbinder {
    private SettlementSettingsActivity target;
    /**
     * Keeps each view that received a click listener, so unbind can remove that listener later.
     */
    private View view2131298691;
    private View view2131297494;

    public SettlementSettingsActivity_ViewBinding(SettlementSettingsActivity target) {
        // The window's decor view is the root for every view lookup below, so all ids must exist
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public SettlementSettingsActivity_ViewBinding(final SettlementSettingsActivity target, View source) {
        this.target = target;

        View view;
        target.tvSettlementOmipayAccount = Utils.findRequiredViewAsType(source, R.id.tv_settlement_omipay_account, "field 'tvSettlementOmipayAccount'", TextView.class);
        // One lookup fills the field and also gets the click handler. If the id is missing, the
        // lookup throws, and the message names both uses.
        view = Utils.findRequiredView(source, R.id.tv_settlement_bank_account, "field 'tvSettlementBankAccount' and method 'onViewClicked'");
        target.tvSettlementBankAccount = Utils.castView(view, R.id.tv_settlement_bank_account, "field 'tvSettlementBankAccount'", TextView.class);
        view2131298691 = view;
        // The debouncing listener drops repeated rapid clicks, so onViewClicked runs once for each
        // burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lineSettlementOmipayAccount = Utils.findRequiredView(source, R.id.line_settlement_omipay_account, "field 'lineSettlementOmipayAccount'");
        target.lineSettlementBankAccount = Utils.findRequiredView(source, R.id.line_settlement_bank_account, "field 'lineSettlementBankAccount'");
        target.vpSettlementSetting = Utils.findRequiredViewAsType(source, R.id.vp_settlement_setting, "field 'vpSettlementSetting'", NoScrollViewPager.class);
        // This row only gets a click handler and no field. Its view is kept just for unbind.
        view = Utils.findRequiredView(source, R.id.ll_settlement_omipay_account, "method 'onViewClicked'");
        view2131297494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettlementSettingsActivity target = this.target;
        // A second call to unbind throws, because target has already been set to null by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvSettlementOmipayAccount = null;
        target.tvSettlementBankAccount = null;
        target.lineSettlementOmipayAccount = null;
        target.lineSettlementBankAccount = null;
        target.vpSettlementSetting = null;

        // Detaching the listeners stops the views from holding the anonymous handlers, which
        // capture the activity.
        view2131298691.setOnClickListener(null);
        view2131298691 = null;
        view2131297494.setOnClickListener(null);
        view2131297494 = null;
    }
}
