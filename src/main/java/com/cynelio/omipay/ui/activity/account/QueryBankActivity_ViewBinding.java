/*
 * Connects QueryBankActivity's annotated fields to views in its layout and routes clicks on the
 * province, city and bank rows to onViewClicked. The constructor looks up each view by id and
 * keeps the three click rows so their listeners can be removed later. unbind clears the fields and
 * listeners and may run only once.
 */
package com.cynelio.omipay.ui.activity.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class QueryBankActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private QueryBankActivity target;

  /**
   * Kept only so unbind can detach the listeners; the bank row has no field on the activity.
   */
  private View rlQueryBankProvinceView;
  private View rlQueryBankCityView;
  private View rlQueryBankNameView;

  public QueryBankActivity_ViewBinding(QueryBankActivity target) {
    // With only an activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QueryBankActivity_ViewBinding(final QueryBankActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has another type, so the
    // layout must keep these ids and classes.
    target.tvQueryBankProvinceTitle = Utils.findRequiredViewAsType(source, R.id.tv_query_bank_province_title, "field 'tvQueryBankProvinceTitle'", TextView.class);
    target.tvQueryBankProvince = Utils.findRequiredViewAsType(source, R.id.tv_query_bank_province, "field 'tvQueryBankProvince'", TextView.class);
    target.tvQueryBankCityTitle = Utils.findRequiredViewAsType(source, R.id.tv_query_bank_city_title, "field 'tvQueryBankCityTitle'", TextView.class);
    target.tvQueryBankCity = Utils.findRequiredViewAsType(source, R.id.tv_query_bank_city, "field 'tvQueryBankCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_query_bank_province, "field 'rlQueryBankProvince' and method 'onViewClicked'");
    target.rlQueryBankProvince = Utils.castView(view, R.id.rl_query_bank_province, "field 'rlQueryBankProvince'", RelativeLayout.class);
    rlQueryBankProvinceView = view;
    // The debouncing listener ignores clicks that follow one another too quickly, so a double tap
    // does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_query_bank_city, "field 'rlQueryBankCity' and method 'onViewClicked'");
    target.rlQueryBankCity = Utils.castView(view, R.id.rl_query_bank_city, "field 'rlQueryBankCity'", RelativeLayout.class);
    rlQueryBankCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQueryBankNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_query_bank_name_title, "field 'tvQueryBankNameTitle'", TextView.class);
    target.tvQueryBankName = Utils.findRequiredViewAsType(source, R.id.tv_query_bank_name, "field 'tvQueryBankName'", TextView.class);
    target.llQueryBankName = Utils.findRequiredViewAsType(source, R.id.ll_query_bank_name, "field 'llQueryBankName'", LinearLayout.class);
    // The bank row is bound only for its click, so the message names just the method.
    view = Utils.findRequiredView(source, R.id.rl_query_bank_name, "method 'onViewClicked'");
    rlQueryBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QueryBankActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQueryBankProvinceTitle = null;
    target.tvQueryBankProvince = null;
    target.tvQueryBankCityTitle = null;
    target.tvQueryBankCity = null;
    target.rlQueryBankProvince = null;
    target.rlQueryBankCity = null;
    target.tvQueryBankNameTitle = null;
    target.tvQueryBankName = null;
    target.llQueryBankName = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    rlQueryBankProvinceView.setOnClickListener(null);
    rlQueryBankProvinceView = null;
    rlQueryBankCityView.setOnClickListener(null);
    rlQueryBankCityView = null;
    rlQueryBankNameView.setOnClickListener(null);
    rlQueryBankNameView = null;
  }
}
