/*
 * Connects the other-settings screen's views to its activity using ButterKnife. The constructor
 * looks up each required view in the source view, stores those the activity keeps as fields, and
 * attaches a debounced click listener to six of them. Every click is forwarded to the activity's
 * single onViewClicked(View), which receives the clicked view and must tell the rows apart by it.
 * The clickable views are also held in private fields so that unbind can remove their listeners.
 * unbind then clears the activity's fields and may be called only once per binding.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.SwitchButton;

public class OtherSettingsActivity_ViewBinding implements Unbinder {
    private OtherSettingsActivity target;
    private View view7f0904ce;
    private View view7f090415;
    private View view7f090418;
    private View view7f090416;
    private View view7f090414;
    private View view7f090417;

    /**
     * Uses the window's decor view as the search root, so every id must be found somewhere in the
     * activity's whole view tree.
     */
    public OtherSettingsActivity_ViewBinding(OtherSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OtherSettingsActivity_ViewBinding(final OtherSettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the quoted field and method when the id is
        // absent. A layout that drops this id therefore fails when the screen binds, not later
        // when the row is clicked.
        view = Utils.findRequiredView(source, R.id.mcb_other_settings_fingerprint_login, "field 'mcbOtherSettingsFingerprintLogin' and method 'onViewClicked'");
        target.mcbOtherSettingsFingerprintLogin = Utils.castView(view, R.id.mcb_other_settings_fingerprint_login, "field 'mcbOtherSettingsFingerprintLogin'", SwitchButton.class);
        view7f0904ce = view;
        // DebouncingOnClickListener ignores a rapid second click until the first has been handled,
        // so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_other_settings_email_management, "field 'llOtherSettingsEmailManagement' and method 'onViewClicked'");
        target.llOtherSettingsEmailManagement = Utils.castView(view, R.id.ll_other_settings_email_management, "field 'llOtherSettingsEmailManagement'", LinearLayout.class);
        view7f090415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Divider views are bound only as fields, with no listener and no cast, so unbind clears
        // the field but has no listener to remove.
        target.lineOtherSettingsEmailManagement = Utils.findRequiredView(source, R.id.line_other_settings_email_management, "field 'lineOtherSettingsEmailManagement'");
        view = Utils.findRequiredView(source, R.id.ll_other_settings_personal_profile, "field 'llOtherSettingsPersonalProfile' and method 'onViewClicked'");
        target.llOtherSettingsPersonalProfile = Utils.castView(view, R.id.ll_other_settings_personal_profile, "field 'llOtherSettingsPersonalProfile'", LinearLayout.class);
        view7f090418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lineOtherSettingsPersonalProfile = Utils.findRequiredView(source, R.id.line_other_settings_personal_profile, "field 'lineOtherSettingsPersonalProfile'");
        view = Utils.findRequiredView(source, R.id.ll_other_settings_message_receive_type, "field 'llOtherSettingsMessageReceiveType' and method 'onViewClicked'");
        target.llOtherSettingsMessageReceiveType = Utils.castView(view, R.id.ll_other_settings_message_receive_type, "field 'llOtherSettingsMessageReceiveType'", LinearLayout.class);
        view7f090416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lineOtherSettingsMessageReceiveType = Utils.findRequiredView(source, R.id.line_other_settings_message_receive_type, "field 'lineOtherSettingsMessageReceiveType'");
        // The password and language rows have listeners but no activity field, so only the private
        // field here holds them for unbind.
        view = Utils.findRequiredView(source, R.id.ll_other_settings_change_pwd, "method 'onViewClicked'");
        view7f090414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_other_settings_multiple_language, "method 'onViewClicked'");
        view7f090417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OtherSettingsActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code in the activity must not touch these fields, since each of them is now
        // null.
        target.mcbOtherSettingsFingerprintLogin = null;
        target.llOtherSettingsEmailManagement = null;
        target.lineOtherSettingsEmailManagement = null;
        target.llOtherSettingsPersonalProfile = null;
        target.lineOtherSettingsPersonalProfile = null;
        target.llOtherSettingsMessageReceiveType = null;
        target.lineOtherSettingsMessageReceiveType = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the activity.
        view7f0904ce.setOnClickListener(null);
        view7f0904ce = null;
        view7f090415.setOnClickListener(null);
        view7f090415 = null;
        view7f090418.setOnClickListener(null);
        view7f090418 = null;
        view7f090416.setOnClickListener(null);
        view7f090416 = null;
        view7f090414.setOnClickListener(null);
        view7f090414 = null;
        view7f090417.setOnClickListener(null);
        view7f090417 = null;
    }
}
