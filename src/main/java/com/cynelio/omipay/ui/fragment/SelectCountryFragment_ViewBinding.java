/*
 * Connects SelectCountryFragment's list and title fields to the views found by id in a given
 * layout, and later clears them. The constructor requires both views to exist with the expected
 * types. unbind sets the fields to null and throws IllegalStateException if it is called a second
 * time.
 */
package com.cynelio.omipay.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class SelectCountryFragment_ViewBinding implements Unbinder {
  private SelectCountryFragment target;

  @UiThread
  public SelectCountryFragment_ViewBinding(SelectCountryFragment target, View source) {
    this.target = target;

    target.lvFragSelectCountry = Utils.findRequiredViewAsType(source, R.id.lv_frag_select_country, "field 'lvFragSelectCountry'", ListView.class);
    target.tvFragSelectCountryTitle = Utils.findRequiredViewAsType(source, R.id.tv_frag_select_country_title, "field 'tvFragSelectCountryTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCountryFragment target = this.target;
    // target is set to null right after this check, so a repeated unbind fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvFragSelectCountry = null;
    target.tvFragSelectCountryTitle = null;
  }
}
