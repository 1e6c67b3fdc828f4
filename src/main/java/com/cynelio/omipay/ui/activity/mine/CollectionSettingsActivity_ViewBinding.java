/*
 * Fills the activity's switch, four settings rows and four divider views from the layout. Each row
 * gets a debounced click listener that passes the clicked view to onViewClicked(View), where a
 * switch on the view id tells the rows apart. Each row view is also kept in its own field so
 * unbind can remove its listener. unbind then nulls every bound field and throws if it is called a
 * second time.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.SwitchButton;

public class CollectionSettingsActivity_ViewBinding implements Unbinder {
    private CollectionSettingsActivity target;

    private View view7f090271;

    private View view7f090272;

    private View view7f090275;

    private View view7f090276;

    /**
     * Searches the window's decor view, so the activity's content view must be set before this
     * runs.
     */
    public CollectionSettingsActivity_ViewBinding(CollectionSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CollectionSettingsActivity_ViewBinding(final CollectionSettingsActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup here is required, so a layout without any of these ids throws during
        // binding rather than leaving a null field.
        target.mcbOtherSettingsVoice = Utils.findRequiredViewAsType(source, R.id.mcb_other_settings_voice, "field 'mcbOtherSettingsVoice'", SwitchButton.class);
        // Each row is looked up once and used both as the typed field and as the click source;
        // castView checks that it is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_collection_settings_fee_rate, "field 'llCollectionSettingsFeeRate' and method 'onViewClicked'");
        target.llCollectionSettingsFeeRate = Utils.castView(view, R.id.ll_collection_settings_fee_rate, "field 'llCollectionSettingsFeeRate'", LinearLayout.class);
        view7f090271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Debouncing drops rapid repeat taps, so one tap starts at most one screen or one
                // request.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collection_settings_select_branch, "field 'llCollectionSettingsSelectBranch' and method 'onViewClicked'");
        target.llCollectionSettingsSelectBranch = Utils.castView(view, R.id.ll_collection_settings_select_branch, "field 'llCollectionSettingsSelectBranch'", LinearLayout.class);
        view7f090276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
              }
        });
        view = Utils.findRequiredView(source, R.id.ll_collection_settings_settlement, "field 'llCollectionSettingsSettlement' and method 'onViewClicked'");
        target.llCollectionSettingsSettlement = Utils.castView(view, R.id.ll_collection_settings_settlement, "field 'llCollectionSettingsSettlement'", LinearLayout.class);
        view7f090275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collection_settings_voice_settings, "field 'llCollectionSettingsVoiceSettings' and method 'onViewClicked'");
        target.llCollectionSettingsVoiceSettings = Utils.castView(view, R.id.ll_collection_settings_voice_settings, "field 'llCollectionSettingsVoiceSettings'", LinearLayout.class);
        view7f090272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The divider lines are plain Views with no listener, so unbind only has to null their
        // fields.
        target.lineCollectionSettingsFeeRate = Utils.findRequiredView(source, R.id.line_collection_settings_fee_rate, "field 'lineCollectionSettingsFeeRate'");
        target.lineCollectionSettingsSelectBranch = Utils.findRequiredView(source, R.id.line_collection_settings_select_branch, "field 'lineCollectionSettingsSelectBranch'");
        target.lineCollectionSettingsSettlement = Utils.findRequiredView(source, R.id.line_collection_settings_settlement, "field 'lineCollectionSettingsSettlement'");
        target.lineCollectionSettingsVoiceSettings = Utils.findRequiredView(source, R.id.line_collection_settings_voice_settings, "field 'lineCollectionSettingsVoiceSettings'");
    }

    @Override
    public void unbind() {
        // The local copy lets the target's fields be cleared after this.target has been nulled to
        // mark the binding as spent.
        CollectionSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mcbOtherSettingsVoice = null;
        target.llCollectionSettingsFeeRate = null;
        target.llCollectionSettingsSelectBranch = null;
        target.llCollectionSettingsSettlement = null;
        target.llCollectionSettingsVoiceSettings = null;
        target.lineCollectionSettingsFeeRate = null;
        target.lineCollectionSettingsSelectBranch = null;
        target.lineCollectionSettingsSettlement = null;
        target.lineCollectionSettingsVoiceSettings = null;

        // Removing the listeners stops the rows from calling into the activity after unbinding;
        // the views are then released.
        view7f090271.setOnClickListener(null);
        view7f090271 = null;
        view7f090276.setOnClickListener(null);
        view7f090276 = null;
        view7f090275.setOnClickListener(null);
        view7f090275 = null;
        view7f090272.setOnClickListener(null);
        view7f090272 = null;
    }
}
