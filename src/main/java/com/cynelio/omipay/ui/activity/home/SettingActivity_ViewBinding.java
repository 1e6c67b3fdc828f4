/*
 * Binds SettingActivity to its layout with ButterKnife: the constructor finds each required view
 * under a root view, assigns it to the activity's fields, and puts debouncing click listeners on
 * the other-settings and about rows that forward to onViewClicked. It keeps those two row views so
 * unbind can detach their listeners later. unbind clears every field it set and works only once
 * per instance.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View llFragSettingsOtherSettingsView;
  private View llFragSettingsAboutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit root, the activity window's decor view is searched, which covers the
    // whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.tvFragSettingsUserName = Utils.findRequiredViewAsType(source, R.id.tv_frag_settings_user_name, "field 'tvFragSettingsUserName'", TextView.class);
    target.tvFragSettingsTitle = Utils.findRequiredViewAsType(source, R.id.tv_frag_settings_title, "field 'tvFragSettingsTitle'", TextView.class);
    target.llFragSettingsTitle = Utils.findRequiredViewAsType(source, R.id.ll_frag_settings_title, "field 'llFragSettingsTitle'", LinearLayout.class);
    target.nsvFragSettings = Utils.findRequiredViewAsType(source, R.id.nsv_frag_settings, "field 'nsvFragSettings'", NestedScrollView.class);
    target.llFragSettingsMerchantApplication = Utils.findRequiredViewAsType(source, R.id.ll_frag_settings_merchant_application, "field 'llFragSettingsMerchantApplication'", LinearLayout.class);
    target.llFragSettingsQuit = Utils.findRequiredViewAsType(source, R.id.ll_frag_settings_quit, "field 'llFragSettingsQuit'", LinearLayout.class);
    // This field is a plain View, so no type check or cast is needed.
    target.lineFragSettingsQuit = Utils.findRequiredView(source, R.id.line_frag_settings_quit, "field 'lineFragSettingsQuit'");
    View view;
    view = Utils.findRequiredView(source, R.id.ll_frag_settings_other_settings, "method 'onViewClicked'");
    llFragSettingsOtherSettingsView = view;
    // The debouncing listener drops a rapid second click, so a double tap does not start the
    // target activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_frag_settings_about, "method 'onViewClicked'");
    llFragSettingsAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, which marks the binding as spent.
    this.target = null;

    target.tvFragSettingsUserName = null;
    target.tvFragSettingsTitle = null;
    target.llFragSettingsTitle = null;
    target.nsvFragSettings = null;
    target.llFragSettingsMerchantApplication = null;
    target.llFragSettingsQuit = null;
    target.lineFragSettingsQuit = null;

    // Listeners are removed so the rows no longer reference the activity through the anonymous
    // listeners.
    llFragSettingsOtherSettingsView.setOnClickListener(null);
    llFragSettingsOtherSettingsView = null;
    llFragSettingsAboutView.setOnClickListener(null);
    llFragSettingsAboutView = null;
  }
}
