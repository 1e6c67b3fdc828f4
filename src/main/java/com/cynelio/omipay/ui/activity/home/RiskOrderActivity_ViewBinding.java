/*
 * Binds RiskOrderActivity to its layout with ButterKnife. The constructor finds two RecyclerViews,
 * two SpringView containers and the no-data image and layout, and attaches debounced click
 * listeners that all forward to the activity's onViewClicked(View). Four text views are both
 * stored on the activity and clickable, while the back frame and the question icon are only
 * clickable. unbind() reverses this once, nulling the activity's fields and detaching each
 * listener it kept a reference to.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.liaoinstan.springview.widget.SpringView;

public class RiskOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which treats null as already unbound.
   */
  private RiskOrderActivity target;

  /**
   * Kept so unbind() can detach each listener; the first four point at the same views that are
   * stored in the activity's text view fields.
   */
  private View viewTvRiskOrderUnreviewed;

  private View viewTvRiskOrderAll;

  private View viewTvRiskOrderSort;

  private View viewTvRiskOrderSelect;

  private View viewFlRiskOrderBack;

  private View viewIvRiskOrderQuestion;

  /**
   * Uses the window's decor view as root, so every id is searched across the whole attached
   * window.
   */
  public RiskOrderActivity_ViewBinding(RiskOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RiskOrderActivity_ViewBinding(final RiskOrderActivity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, the view is found once, and castView
    // then checks that it is a TextView, failing with the field name if not; the untyped reference
    // is the one that gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_risk_order_unreviewed, "field 'tvRiskOrderUnreviewed' and method 'onViewClicked'");
    target.tvRiskOrderUnreviewed = Utils.castView(view, R.id.tv_risk_order_unreviewed, "field 'tvRiskOrderUnreviewed'", TextView.class);
    viewTvRiskOrderUnreviewed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_risk_order_all, "field 'tvRiskOrderAll' and method 'onViewClicked'");
    target.tvRiskOrderAll = Utils.castView(view, R.id.tv_risk_order_all, "field 'tvRiskOrderAll'", TextView.class);
    viewTvRiskOrderAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_risk_order_sort, "field 'tvRiskOrderSort' and method 'onViewClicked'");
    target.tvRiskOrderSort = Utils.castView(view, R.id.tv_risk_order_sort, "field 'tvRiskOrderSort'", TextView.class);
    viewTvRiskOrderSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views, including both refresh containers and both lists, are looked up and
    // typed in one step.
    target.svRiskOrderUnreviewed = Utils.findRequiredViewAsType(source, R.id.sv_risk_order_unreviewed, "field 'svRiskOrderUnreviewed'", SpringView.class);
    target.svRiskOrderAll = Utils.findRequiredViewAsType(source, R.id.sv_risk_order_all, "field 'svRiskOrderAll'", SpringView.class);
    target.ivRiskOrderNoData = Utils.findRequiredViewAsType(source, R.id.iv_risk_order_no_data, "field 'ivRiskOrderNoData'", ImageView.class);
    target.rlRiskOrderNoData = Utils.findRequiredViewAsType(source, R.id.rl_risk_order_no_data, "field 'rlRiskOrderNoData'", RelativeLayout.class);
    target.rvRiskOrderUnreviewed = Utils.findRequiredViewAsType(source, R.id.rv_risk_order_unreviewed, "field 'rvRiskOrderUnreviewed'", RecyclerView.class);
    target.rvRiskOrderAll = Utils.findRequiredViewAsType(source, R.id.rv_risk_order_all, "field 'rvRiskOrderAll'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_risk_order_select, "field 'tvRiskOrderSelect' and method 'onViewClicked'");
    target.tvRiskOrderSelect = Utils.castView(view, R.id.tv_risk_order_select, "field 'tvRiskOrderSelect'", TextView.class);
    viewTvRiskOrderSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and question views get only a listener, so onViewClicked can tell them apart from
    // the four text views only by the view it receives.
    view = Utils.findRequiredView(source, R.id.fl_risk_order_back, "method 'onViewClicked'");
    viewFlRiskOrderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_risk_order_question, "method 'onViewClicked'");
    viewIvRiskOrderQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RiskOrderActivity target = this.target;
    // A second unbind() fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRiskOrderUnreviewed = null;
    target.tvRiskOrderAll = null;
    target.tvRiskOrderSort = null;
    target.svRiskOrderUnreviewed = null;
    target.svRiskOrderAll = null;
    target.ivRiskOrderNoData = null;
    target.rlRiskOrderNoData = null;
    target.rvRiskOrderUnreviewed = null;
    target.rvRiskOrderAll = null;
    target.tvRiskOrderSelect = null;

    // Removing each listener matters because the anonymous listeners hold the final target, which
    // would keep the activity reachable from any view that outlives it.
    viewTvRiskOrderUnreviewed.setOnClickListener(null);
    viewTvRiskOrderUnreviewed = null;
    viewTvRiskOrderAll.setOnClickListener(null);
    viewTvRiskOrderAll = null;
    viewTvRiskOrderSort.setOnClickListener(null);
    viewTvRiskOrderSort = null;
    viewTvRiskOrderSelect.setOnClickListener(null);
    viewTvRiskOrderSelect = null;
    viewFlRiskOrderBack.setOnClickListener(null);
    viewFlRiskOrderBack = null;
    viewIvRiskOrderQuestion.setOnClickListener(null);
    viewIvRiskOrderQuestion = null;
  }
}
