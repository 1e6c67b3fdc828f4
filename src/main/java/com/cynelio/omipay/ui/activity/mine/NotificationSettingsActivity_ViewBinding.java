/*
 * Binds the three notification switches from a root view into the activity's fields and sends taps
 * on each to onViewClicked. Each switch is also kept in a field of its own so that unbind can
 * remove its listener. unbind clears both sets of references, and a second call throws.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.SwitchButton;

public class NotificationSettingsActivity_ViewBinding implements Unbinder {
    private NotificationSettingsActivity target;

    private View view2131297483;
    private View view2131297484;
    private View view2131297485;

    public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target) {
        // The window's decor view is used as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public NotificationSettingsActivity_ViewBinding(final NotificationSettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, using the description text in its
        // message.
        view = Utils.findRequiredView(source, R.id.mcb_notification_settings_wechat_push, "field 'mcbNotificationSettingsWechatPush' and method 'onViewClicked'");
        // castView checks that the found view is a SwitchButton before assigning it.
        target.mcbNotificationSettingsWechatPush = Utils.castView(view, R.id.mcb_notification_settings_wechat_push, "field 'mcbNotificationSettingsWechatPush'", SwitchButton.class);
        view2131297485 = view;
        // The debouncing listener drops a repeat tap that arrives before the first is handled, so
        // one quick double tap toggles the switch and mList only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mcb_notification_settings_ios_push, "field 'mcbNotificationSettingsIosPush' and method 'onViewClicked'");
        target.mcbNotificationSettingsIosPush = Utils.castView(view, R.id.mcb_notification_settings_ios_push, "field 'mcbNotificationSettingsIosPush'", SwitchButton.class);
        view2131297484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mcb_notification_settings_android_push, "field 'mcbNotificationSettingsAndroidPush' and method 'onViewClicked'");
        target.mcbNotificationSettingsAndroidPush = Utils.castView(view, R.id.mcb_notification_settings_android_push, "field 'mcbNotificationSettingsAndroidPush'", SwitchButton.class);
        view2131297483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        NotificationSettingsActivity target = this.target;
        // Clearing target right after this check makes any later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mcbNotificationSettingsWechatPush = null;
        target.mcbNotificationSettingsIosPush = null;
        target.mcbNotificationSettingsAndroidPush = null;

        // Detaching the listeners drops their captured reference to the activity; each view field
        // is then nulled as well.
        view2131297485.setOnClickListener(null);
        view2131297485 = null;
        view2131297484.setOnClickListener(null);
        view2131297484 = null;
        view2131297483.setOnClickListener(null);
        view2131297483 = null;
    }
}
