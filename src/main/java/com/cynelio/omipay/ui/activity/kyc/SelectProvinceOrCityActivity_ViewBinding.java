/*
 * Binds and releases the four view fields of SelectProvinceOrCityActivity by resource id for
 * ButterKnife.bind. The one-argument constructor looks the views up in the activity's window decor
 * view. findRequiredViewAsType fails with an error naming the field when a view is missing or of
 * another type. unbind may run once: it nulls target first, so a second call throws, then clears
 * each field so the activity no longer holds its views.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.google.android.material.textfield.TextInputLayout;

public class SelectProvinceOrCityActivity_ViewBinding implements Unbinder {
  private SelectProvinceOrCityActivity target;

  public SelectProvinceOrCityActivity_ViewBinding(SelectProvinceOrCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectProvinceOrCityActivity_ViewBinding(SelectProvinceOrCityActivity target, View source) {
    this.target = target;

    target.cetSelectProvinceCity = Utils.findRequiredViewAsType(source, R.id.cet_select_province_city, "field 'cetSelectProvinceCity'", EditText.class);
    target.tilSelectProvinceCity = Utils.findRequiredViewAsType(source, R.id.til_select_province_city, "field 'tilSelectProvinceCity'", TextInputLayout.class);
    target.toolbarSelectProvinceCity = Utils.findRequiredViewAsType(source, R.id.toolbar_select_province_city, "field 'toolbarSelectProvinceCity'", Toolbar.class);
    target.lvSelectProvinceCity = Utils.findRequiredViewAsType(source, R.id.lv_select_province_city, "field 'lvSelectProvinceCity'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectProvinceOrCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetSelectProvinceCity = null;
    target.tilSelectProvinceCity = null;
    target.toolbarSelectProvinceCity = null;
    target.lvSelectProvinceCity = null;
  }
}
