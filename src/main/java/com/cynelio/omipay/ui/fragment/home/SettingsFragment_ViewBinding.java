/*
 * Connects SettingsFragment's annotated fields to views in the inflated hierarchy and routes
 * clicks on seven rows to onViewClicked. The constructor looks up each view, assigns fields where
 * the fragment declares one, and attaches a debouncing listener. unbind reverses this by clearing
 * the fragment's fields and detaching every listener; a second call throws.
 */
package com.cynelio.omipay.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as cleared and makes any further unbind
   * call fail.
   */
  private SettingsFragment target;

  /**
   * Each clickable view is held so unbind can remove its listener later.
   */
  private View view7f0903bd;

  private View view7f0903c0;

  private View view7f0903bf;

  private View view7f0903c1;

  private View view7f0903be;

  private View view7f0903bc;

  private View view7f0903c2;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has the wrong type; the quoted text
    // names the field in the error message.
    target.nsvFragSettings = Utils.findRequiredViewAsType(source, R.id.nsv_frag_settings, "field 'nsvFragSettings'", NestedScrollView.class);
    target.tvFragSettingsTitle = Utils.findRequiredViewAsType(source, R.id.tv_frag_settings_title, "field 'tvFragSettingsTitle'", TextView.class);
    target.llFragSettingsTitle = Utils.findRequiredViewAsType(source, R.id.ll_frag_settings_title, "field 'llFragSettingsTitle'", LinearLayout.class);
    // This row is both a field and a click target, so it is looked up once, cast for the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.ll_frag_settings_collection_settings, "field 'llFragSettingsCollectionSettings' and method 'onViewClicked'");
    target.llFragSettingsCollectionSettings = Utils.castView(view, R.id.ll_frag_settings_collection_settings, "field 'llFragSettingsCollectionSettings'", LinearLayout.class);
    view7f0903bd = view;
    // The debouncing listener drops further clicks that arrive before it re-enables itself, so
    // rapid taps do not start duplicate activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineFragSettingsCollectionSettings = Utils.findRequiredView(source, R.id.line_frag_settings_collection_settings, "field 'lineFragSettingsCollectionSettings'");
    view = Utils.findRequiredView(source, R.id.ll_frag_settings_merchant_settings, "field 'llFragSettingsMerchantSettings' and method 'onViewClicked'");
    target.llFragSettingsMerchantSettings = Utils.castView(view, R.id.ll_frag_settings_merchant_settings, "field 'llFragSettingsMerchantSettings'", LinearLayout.class);
    view7f0903c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineFragSettingsMerchantSettings = Utils.findRequiredView(source, R.id.line_frag_settings_merchant_settings, "field 'lineFragSettingsMerchantSettings'");
    // From here on, rows have no fragment field; they are looked up only to receive a click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_frag_settings_merchant_application, "method 'onViewClicked'");
    view7f0903bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_frag_settings_other_settings, "method 'onViewClicked'");
    view7f0903c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_frag_settings_help, "method 'onViewClicked'");
    view7f0903be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_frag_settings_about, "method 'onViewClicked'");
    view7f0903bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_frag_settings_quit, "method 'onViewClicked'");
    view7f0903c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first, so fields can still be cleared after the instance field is
    // nulled.
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsvFragSettings = null;
    target.tvFragSettingsTitle = null;
    target.llFragSettingsTitle = null;
    target.llFragSettingsCollectionSettings = null;
    target.lineFragSettingsCollectionSettings = null;
    target.llFragSettingsMerchantSettings = null;
    target.lineFragSettingsMerchantSettings = null;

    // Detaching listeners stops the views from holding references to the fragment after unbinding.
    view7f0903bd.setOnClickListener(null);
    view7f0903bd = null;
    view7f0903c0.setOnClickListener(null);
    view7f0903c0 = null;
    view7f0903bf.setOnClickListener(null);
    view7f0903bf = null;
    view7f0903c1.setOnClickListener(null);
    view7f0903c1 = null;
    view7f0903be.setOnClickListener(null);
    view7f0903be = null;
    view7f0903bc.setOnClickListener(null);
    view7f0903bc = null;
    view7f0903c2.setOnClickListener(null);
    view7f0903c2 = null;
  }
}
