/*
 * Binds the statistics screen's views to the fields of a StatisticsActivity and wires its
 * clickable views to that activity's onViewClicked. bind looks up each view by resource id in the
 * given source, casts it into the matching target field, and for each clickable view installs a
 * debouncing click listener and records the view in an InnerUnbinder. The returned unbinder later
 * uses those recorded views to drop their listeners and nulls the activity's bound fields. bind
 * must therefore run before unbind, and unbind may run only once per bind.
 */
package com.cynelio.omipay.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynelio.omipay.R;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * The generic bound lets the same binder fill the fields of StatisticsActivity or any subclass of
 * it.
 */
public class StatisticsActivity$$ViewBinder<T extends StatisticsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found; createUnbinder is a protected hook that a subclass binder can override to supply its
    // own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is not in the
    // layout, so a layout that drops one of these ids breaks binding at once instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.rv_statistics, "field 'rvStatistics'");
    target.rvStatistics = finder.castView(view, R.id.rv_statistics, "field 'rvStatistics'");
    // Views that also carry a click handler are kept in the unbinder, and the description names
    // both the field and the method so a missing view is reported against both.
    view = finder.findRequiredView(source, R.id.tv_statistics_customer, "field 'tvStatisticsCustomer' and method 'onViewClicked'");
    target.tvStatisticsCustomer = finder.castView(view, R.id.tv_statistics_customer, "field 'tvStatisticsCustomer'");
    unbinder.tvStatisticsCustomerId = view;
    // DebouncingOnClickListener ignores a click that follows too closely on one already
    // dispatched, then forwards the view to onViewClicked, which switches on its id; all nine
    // clickable views share that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_statistics_type, "field 'tvStatisticsType' and method 'onViewClicked'");
    target.tvStatisticsType = finder.castView(view, R.id.tv_statistics_type, "field 'tvStatisticsType'");
    unbinder.tvStatisticsTypeId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_statistics_branches, "field 'tvStatisticsBranches' and method 'onViewClicked'");
    target.tvStatisticsBranches = finder.castView(view, R.id.tv_statistics_branches, "field 'tvStatisticsBranches'");
    unbinder.tvStatisticsBranchesId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_statistics_start_time, "field 'tvStatisticsStartTime'");
    target.tvStatisticsStartTime = finder.castView(view, R.id.tv_statistics_start_time, "field 'tvStatisticsStartTime'");
    view = finder.findRequiredView(source, R.id.tv_statistics_stop_time, "field 'tvStatisticsStopTime'");
    target.tvStatisticsStopTime = finder.castView(view, R.id.tv_statistics_stop_time, "field 'tvStatisticsStopTime'");
    view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.line_chart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.tv_statistics_daily, "field 'tvStatisticsDaily' and method 'onViewClicked'");
    target.tvStatisticsDaily = finder.castView(view, R.id.tv_statistics_daily, "field 'tvStatisticsDaily'");
    unbinder.tvStatisticsDailyId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_statistics_weekly, "field 'tvStatisticsWeekly' and method 'onViewClicked'");
    target.tvStatisticsWeekly = finder.castView(view, R.id.tv_statistics_weekly, "field 'tvStatisticsWeekly'");
    unbinder.tvStatisticsWeeklyId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_statistics_monthly, "field 'tvStatisticsMonthly' and method 'onViewClicked'");
    target.tvStatisticsMonthly = finder.castView(view, R.id.tv_statistics_monthly, "field 'tvStatisticsMonthly'");
    unbinder.tvStatisticsMonthlyId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_statistics and the two date rows have no field in the activity; they are looked up only
    // to attach the listener and are stored so unbind can remove it.
    view = finder.findRequiredView(source, R.id.fl_statistics, "method 'onViewClicked'");
    unbinder.flStatisticsId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_statistics_start_time, "method 'onViewClicked'");
    unbinder.llStatisticsStartTimeId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_statistics_stop_time, "method 'onViewClicked'");
    unbinder.llStatisticsStopTimeId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T activity) {
    return new InnerUnbinder<>(activity);
  }

  /**
   * Holds the target and the nine clickable views from bind until unbind.
   */
  protected static class InnerUnbinder<T extends StatisticsActivity> implements Unbinder {
    private T target;

    /**
     * Despite the Id suffix these fields hold the View objects themselves, set in bind; unbind
     * dereferences each one, so all nine must be set before unbind runs.
     */
    View tvStatisticsCustomerId;
    View tvStatisticsTypeId;
    View tvStatisticsBranchesId;
    View tvStatisticsDailyId;
    View tvStatisticsWeeklyId;
    View tvStatisticsMonthlyId;
    View flStatisticsId;
    View llStatisticsStartTimeId;
    View llStatisticsStopTimeId;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of touching an
      // activity whose bindings are gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the protected unbind has finished, so the check above catches any later
      // call.
      target = null;
    }

    /**
     * Removes each listener installed in bind and nulls each bound field, so the views stop
     * calling into the activity and the activity no longer refers to them; the four fields without
     * a click handler are only nulled.
     */
    protected void unbind(T target) {
      target.rvStatistics = null;
      tvStatisticsCustomerId.setOnClickListener(null);
      target.tvStatisticsCustomer = null;
      tvStatisticsTypeId.setOnClickListener(null);
      target.tvStatisticsType = null;
      tvStatisticsBranchesId.setOnClickListener(null);
      target.tvStatisticsBranches = null;
      target.tvStatisticsStartTime = null;
      target.tvStatisticsStopTime = null;
      target.lineChart = null;
      tvStatisticsDailyId.setOnClickListener(null);
      target.tvStatisticsDaily = null;
      tvStatisticsWeeklyId.setOnClickListener(null);
      target.tvStatisticsWeekly = null;
      tvStatisticsMonthlyId.setOnClickListener(null);
      target.tvStatisticsMonthly = null;
      flStatisticsId.setOnClickListener(null);
      llStatisticsStartTimeId.setOnClickListener(null);
      llStatisticsStopTimeId.setOnClickListener(null);
    }
  }
}
