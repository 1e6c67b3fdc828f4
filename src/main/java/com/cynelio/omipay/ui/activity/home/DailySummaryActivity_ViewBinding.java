/*
 * Looks up six views of a DailySummaryActivity by resource id, stores them in the activity's
 * fields, and sends clicks on the back button and the filter button to the activity's
 * onViewClicked. unbind reverses this: it detaches both click listeners and nulls every field. It
 * can run only once, because clearing target marks the binding as spent.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.liaoinstan.springview.widget.SpringView;

public class DailySummaryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private DailySummaryActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view7f09020b;

  private View view7f090082;

  public DailySummaryActivity_ViewBinding(DailySummaryActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DailySummaryActivity_ViewBinding(final DailySummaryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing or the view has another
    // type; the quoted text names the field in that error.
    target.llDailySummary = Utils.findRequiredViewAsType(source, R.id.ll_daily_summary, "field 'llDailySummary'", LinearLayout.class);
    target.springviewDailySummary = Utils.findRequiredViewAsType(source, R.id.springview_daily_summary, "field 'springviewDailySummary'", SpringView.class);
    target.lvDailySummary = Utils.findRequiredViewAsType(source, R.id.lv_daily_summary, "field 'lvDailySummary'", ListView.class);
    target.srlDailySummary = Utils.findRequiredViewAsType(source, R.id.srl_daily_summary, "field 'srlDailySummary'", SwipeRefreshLayout.class);
    target.tvDailySummaryTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_daily_summary_title_top, "field 'tvDailySummaryTitleTop'", TextView.class);
    target.tvDailySummaryEmpty = Utils.findRequiredViewAsType(source, R.id.tv_daily_summary_empty, "field 'tvDailySummaryEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_daily_summary_back, "method 'onViewClicked'");
    view7f09020b = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both buttons call the same onViewClicked, so the activity must tell them apart by the view
    // it receives.
    view = Utils.findRequiredView(source, R.id.btn_daily_summary_filter, "method 'onViewClicked'");
    view7f090082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DailySummaryActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDailySummary = null;
    target.springviewDailySummary = null;
    target.lvDailySummary = null;
    target.srlDailySummary = null;
    target.tvDailySummaryTitleTop = null;
    target.tvDailySummaryEmpty = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // activity through the anonymous listener.
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
    view7f090082.setOnClickListener(null);
    view7f090082 = null;
  }
}
