/*
 * ButterKnife binder for BusinessWaterActivity: the constructor looks up eleven view fields and
 * wires five views to the activity's onViewClicked, and unbind undoes both. Each lookup is
 * required, so a layout lacking any of these ids fails at bind time rather than later. The
 * clickable views are kept in private fields only so that unbind can detach their listeners.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.DockingExpandableListView;
import com.liaoinstan.springview.widget.SpringView;

public class BusinessWaterActivity_ViewBinding implements Unbinder {
  private BusinessWaterActivity target;

  private View view7f0906d4;

  private View view7f0901b8;

  private View view7f090381;

  private View view7f0906d3;

  private View view7f09023b;

  public BusinessWaterActivity_ViewBinding(BusinessWaterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessWaterActivity_ViewBinding(final BusinessWaterActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so the description names both for
    // the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_business_water_sort, "field 'tvBusinessWaterSort' and method 'onViewClicked'");
    target.tvBusinessWaterSort = Utils.castView(view, R.id.tv_business_water_sort, "field 'tvBusinessWaterSort'", TextView.class);
    view7f0906d4 = view;
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread has run its next posted task, so a double tap gives one onViewClicked call. The flag
    // is shared by all such listeners, so taps on two different views in the same frame also yield
    // only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same method, which must tell the source apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.ivBusinessWaterNoData = Utils.findRequiredViewAsType(source, R.id.iv_business_water_no_data, "field 'ivBusinessWaterNoData'", ImageView.class);
    target.delTurnoverAccount = Utils.findRequiredViewAsType(source, R.id.del_turnover_account, "field 'delTurnoverAccount'", DockingExpandableListView.class);
    target.svTurnoverAccount = Utils.findRequiredViewAsType(source, R.id.sv_turnover_account, "field 'svTurnoverAccount'", SpringView.class);
    target.delClearAccount = Utils.findRequiredViewAsType(source, R.id.del_clear_account, "field 'delClearAccount'", DockingExpandableListView.class);
    target.svClearAccount = Utils.findRequiredViewAsType(source, R.id.sv_clear_account, "field 'svClearAccount'", SpringView.class);
    target.tvBusinessWaterTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_water_title, "field 'tvBusinessWaterTitle'", TextView.class);
    target.delReserveAccount = Utils.findRequiredViewAsType(source, R.id.del_reserve_account, "field 'delReserveAccount'", DockingExpandableListView.class);
    target.svReserveAccount = Utils.findRequiredViewAsType(source, R.id.sv_reserve_account, "field 'svReserveAccount'", SpringView.class);
    target.llBusinessWater = Utils.findRequiredViewAsType(source, R.id.ll_business_water, "field 'llBusinessWater'", LinearLayout.class);
    // These four views are only click sources, so they are looked up without a cast and not
    // assigned to activity fields.
    view = Utils.findRequiredView(source, R.id.fl_business_water_back, "method 'onViewClicked'");
    view7f0901b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_water_title, "method 'onViewClicked'");
    view7f090381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business_water_select, "method 'onViewClicked'");
    view7f0906d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_water_question, "method 'onViewClicked'");
    view7f09023b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessWaterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.tvBusinessWaterSort = null;
    target.rlNoData = null;
    target.ivBusinessWaterNoData = null;
    target.delTurnoverAccount = null;
    target.svTurnoverAccount = null;
    target.delClearAccount = null;
    target.svClearAccount = null;
    target.tvBusinessWaterTitle = null;
    target.delReserveAccount = null;
    target.svReserveAccount = null;
    target.llBusinessWater = null;

    // Listeners are removed before the view references are dropped, because each anonymous
    // listener holds the activity as target and would otherwise keep it reachable from the views.
    view7f0906d4.setOnClickListener(null);
    view7f0906d4 = null;
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
    view7f090381.setOnClickListener(null);
    view7f090381 = null;
    view7f0906d3.setOnClickListener(null);
    view7f0906d3 = null;
    view7f09023b.setOnClickListener(null);
    view7f09023b = null;
  }
}
