/*
 * Binds the merchant settings views from a root view into the activity's fields and routes taps on
 * the three rows to onViewClicked. Each clickable view is kept in its own field so that unbind can
 * detach its listener. unbind clears the fields and listeners and throws if it is called a second
 * time.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class MerchantSettingsActivity_ViewBinding implements Unbinder {
    private MerchantSettingsActivity target;

    private View view2131297280;
    private View view2131297279;
    private View view2131297281;

    public MerchantSettingsActivity_ViewBinding(MerchantSettingsActivity target) {
        // With no root view given, the window's decor view is used, so the activity's content must
        // be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public MerchantSettingsActivity_ViewBinding(final MerchantSettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the hierarchy, and the description
        // text names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_merchant_settings_merchant_info, "field 'llMerchantSettingsMerchantInfo' and method 'onViewClicked'");
        // castView checks that the found view is a LinearLayout before assigning it to the field.
        target.llMerchantSettingsMerchantInfo = Utils.castView(view, R.id.ll_merchant_settings_merchant_info, "field 'llMerchantSettingsMerchantInfo'", LinearLayout.class);
        view2131297280 = view;
        // The debouncing listener drops a repeat tap that arrives before the first one has been
        // handled, so a double tap cannot start the target screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.lineMerchantSettingsMerchantInfo = Utils.findRequiredView(source, R.id.line_merchant_settings_merchant_info, "field 'lineMerchantSettingsMerchantInfo'");
        view = Utils.findRequiredView(source, R.id.ll_merchant_settings_employee_management, "field 'llMerchantSettingsEmployeeManagement' and method 'onViewClicked'");
        target.llMerchantSettingsEmployeeManagement = Utils.castView(view, R.id.ll_merchant_settings_employee_management, "field 'llMerchantSettingsEmployeeManagement'", LinearLayout.class);
        view2131297279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.lineMerchantSettingsEmployeeManagement = Utils.findRequiredView(source, R.id.line_merchant_settings_employee_management, "field 'lineMerchantSettingsEmployeeManagement'");
        // This row only gets a click listener; it has no field on the activity.
        view = Utils.findRequiredView(source, R.id.ll_merchant_settings_merchant_switching, "method 'onViewClicked'");
        view2131297281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MerchantSettingsActivity target = this.target;
        // A second unbind reaches this check with a null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMerchantSettingsMerchantInfo = null;
        target.lineMerchantSettingsMerchantInfo = null;
        target.llMerchantSettingsEmployeeManagement = null;
        target.lineMerchantSettingsEmployeeManagement = null;

        // Removing the listeners breaks the path from each view back to the activity, which the
        // anonymous listeners hold through the captured target.
        view2131297280.setOnClickListener(null);
        view2131297280 = null;
        view2131297279.setOnClickListener(null);
        view2131297279 = null;
        view2131297281.setOnClickListener(null);
        view2131297281 = null;
    }
}
