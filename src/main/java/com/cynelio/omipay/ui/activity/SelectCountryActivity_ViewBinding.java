/*
 * Binds SelectCountryActivity's search box, country list, letter label, QuickLocationBar, bottom
 * text, bottom line and bottom button from a source view, which is the decor view by default.
 * Clicks on the bottom text, the bottom button and the cancel text all go to onViewClicked(View).
 * unbind clears all seven fields and three listeners and may run only once.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;
import com.cynelio.omipay.widget.QuickLocationBar;

public class SelectCountryActivity_ViewBinding implements Unbinder {
  private SelectCountryActivity target;

  /**
   * Held so unbind can detach the three click listeners; tv_select_country_cancel has no activity
   * field and is reachable only through its reference here.
   */
  private View view7f0909a9;

  private View view7f0900a0;

  private View view7f0909aa;

  public SelectCountryActivity_ViewBinding(SelectCountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCountryActivity_ViewBinding(final SelectCountryActivity target, View source) {
    this.target = target;

    View view;
    target.cetSelectCountry = Utils.findRequiredViewAsType(source, R.id.cet_select_country, "field 'cetSelectCountry'", ClearEditText.class);
    target.lvSelectCountry = Utils.findRequiredViewAsType(source, R.id.lv_select_country, "field 'lvSelectCountry'", ListView.class);
    target.tvSelectCountryLetter = Utils.findRequiredViewAsType(source, R.id.tv_select_country_letter, "field 'tvSelectCountryLetter'", TextView.class);
    target.qlbSelectCountryLetter = Utils.findRequiredViewAsType(source, R.id.qlb_select_country_letter, "field 'qlbSelectCountryLetter'", QuickLocationBar.class);
    view = Utils.findRequiredView(source, R.id.tv_select_country_bottom, "field 'tvSelectCountryBottom' and method 'onViewClicked'");
    target.tvSelectCountryBottom = Utils.castView(view, R.id.tv_select_country_bottom, "field 'tvSelectCountryBottom'", TextView.class);
    view7f0909a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Assigned without a cast, so the field takes a plain View.
    target.lineSelectCountryBottom = Utils.findRequiredView(source, R.id.line_select_country_bottom, "field 'lineSelectCountryBottom'");
    // Found once, cast to Button for the field, kept for unbind and then given the shared click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_select_country_bottom, "field 'btnSelectCountryBottom' and method 'onViewClicked'");
    target.btnSelectCountryBottom = Utils.castView(view, R.id.btn_select_country_bottom, "field 'btnSelectCountryBottom'", Button.class);
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_country_cancel, "method 'onViewClicked'");
    view7f0909aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onViewClicked and pass the clicked view so it can tell
        // them apart.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCountryActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetSelectCountry = null;
    target.lvSelectCountry = null;
    target.tvSelectCountryLetter = null;
    target.qlbSelectCountryLetter = null;
    target.tvSelectCountryBottom = null;
    target.lineSelectCountryBottom = null;
    target.btnSelectCountryBottom = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    view7f0909a9.setOnClickListener(null);
    view7f0909a9 = null;
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
    view7f0909aa.setOnClickListener(null);
    view7f0909aa = null;
  }
}
