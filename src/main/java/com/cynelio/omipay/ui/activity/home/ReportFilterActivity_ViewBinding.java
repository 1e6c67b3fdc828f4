/*
 * Wires the report filter screen's layout to ReportFilterActivity using ButterKnife. The
 * constructor looks up eighteen views by resource id and stores them in the activity's fields. It
 * then attaches a debounced click listener to five more views, all of which forward to the
 * activity's single onViewClicked(View) method. The binding keeps its own reference to the
 * activity and to each clickable view so that unbind() can later clear the activity's view fields
 * and detach every listener. Every lookup is required and fails if its id is absent, so the
 * activity's layout must be in place before construction, and unbind() may succeed only once.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;
import com.cynelio.omipay.widget.LabelsView;

public class ReportFilterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in; unbind() sets it to null and uses that null as the sign
   * that the bindings were already cleared.
   */
  private ReportFilterActivity target;

  /**
   * These clickable views are kept only so unbind() can remove their listeners; none of them is
   * also stored on the activity.
   */
  private View viewLlReportFilterBeginDate;

  private View viewLlReportFilterEndDate;

  private View viewTvReportFilterReset;

  private View viewTvReportFilterConfirm;

  private View viewLlReportFilterTypeTitle;

  /**
   * Searches the whole window by using the decor view as the root, so the activity's content must
   * already be attached when this runs.
   */
  public ReportFilterActivity_ViewBinding(ReportFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call finds the id under source, casts it to the given class and
   * throws if the view is missing or of the wrong type; the quoted text only names the field in
   * that error.
   */
  public ReportFilterActivity_ViewBinding(final ReportFilterActivity target, View source) {
    this.target = target;

    // Reused for every click target; each lookup's result is copied into its matching field before
    // the next lookup overwrites it.
    View view;
    target.cetReportFilterSearchOrder = Utils.findRequiredViewAsType(source, R.id.cet_report_filter_search_order, "field 'cetReportFilterSearchOrder'", ClearEditText.class);
    target.llReportFilterSearchOrder = Utils.findRequiredViewAsType(source, R.id.ll_report_filter_search_order, "field 'llReportFilterSearchOrder'", LinearLayout.class);
    target.labelsViewReportFilterType = Utils.findRequiredViewAsType(source, R.id.labelsView_report_filter_type, "field 'labelsViewReportFilterType'", LabelsView.class);
    target.labelsViewReportFilterStatus = Utils.findRequiredViewAsType(source, R.id.labelsView_report_filter_status, "field 'labelsViewReportFilterStatus'", LabelsView.class);
    target.llReportFilterStatus = Utils.findRequiredViewAsType(source, R.id.ll_report_filter_status, "field 'llReportFilterStatus'", LinearLayout.class);
    target.labelsViewReportFilterPaymentChannel = Utils.findRequiredViewAsType(source, R.id.labelsView_report_filter_payment_channel, "field 'labelsViewReportFilterPaymentChannel'", LabelsView.class);
    target.llReportFilterPaymentChannel = Utils.findRequiredViewAsType(source, R.id.ll_report_filter_payment_channel, "field 'llReportFilterPaymentChannel'", LinearLayout.class);
    target.llReportFilterType = Utils.findRequiredViewAsType(source, R.id.ll_report_filter_type, "field 'llReportFilterType'", LinearLayout.class);
    target.labelsViewReportFilterAccount = Utils.findRequiredViewAsType(source, R.id.labelsView_report_filter_account, "field 'labelsViewReportFilterAccount'", LabelsView.class);
    target.llReportFilterPaymentAccount = Utils.findRequiredViewAsType(source, R.id.ll_report_filter_payment_account, "field 'llReportFilterPaymentAccount'", LinearLayout.class);
    target.toolbarReportFilter = Utils.findRequiredViewAsType(source, R.id.toolbar_report_filter, "field 'toolbarReportFilter'", Toolbar.class);
    target.tvReportFilterBeginDate = Utils.findRequiredViewAsType(source, R.id.tv_report_filter_begin_date, "field 'tvReportFilterBeginDate'", TextView.class);
    target.tvReportFilterEndDate = Utils.findRequiredViewAsType(source, R.id.tv_report_filter_end_date, "field 'tvReportFilterEndDate'", TextView.class);
    target.labelsViewReportFilterAmount = Utils.findRequiredViewAsType(source, R.id.labelsView_report_filter_amount, "field 'labelsViewReportFilterAmount'", LabelsView.class);
    target.llReportFilterAmount = Utils.findRequiredViewAsType(source, R.id.ll_report_filter_amount, "field 'llReportFilterAmount'", LinearLayout.class);
    target.llReportFilterDate = Utils.findRequiredViewAsType(source, R.id.ll_report_filter_date, "field 'llReportFilterDate'", LinearLayout.class);
    target.labelsViewReportFilterSettlementDataFilter = Utils.findRequiredViewAsType(source, R.id.labelsView_report_filter_settlement_data_filter, "field 'labelsViewReportFilterSettlementDataFilter'", LabelsView.class);
    target.llReportFilterSettlementDataFilter = Utils.findRequiredViewAsType(source, R.id.ll_report_filter_settlement_data_filter, "field 'llReportFilterSettlementDataFilter'", LinearLayout.class);
    // These bindings are click-only: the views get a listener but no activity field. All five
    // share one handler, so the view passed to onViewClicked is its only way to tell which one was
    // tapped.
    view = Utils.findRequiredView(source, R.id.ll_report_filter_begin_date, "method 'onViewClicked'");
    viewLlReportFilterBeginDate = view;
    // DebouncingOnClickListener drops taps on any debounced view until it re-enables itself after
    // the current click, so a quick double tap on, for example, the confirm view reaches the
    // activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report_filter_end_date, "method 'onViewClicked'");
    viewLlReportFilterEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_filter_reset, "method 'onViewClicked'");
    viewTvReportFilterReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_filter_confirm, "method 'onViewClicked'");
    viewTvReportFilterConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report_filter_type_title, "method 'onViewClicked'");
    viewLlReportFilterTypeTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every looked-up field so the activity keeps no references to views of the torn-down
    // layout.
    target.cetReportFilterSearchOrder = null;
    target.llReportFilterSearchOrder = null;
    target.labelsViewReportFilterType = null;
    target.labelsViewReportFilterStatus = null;
    target.llReportFilterStatus = null;
    target.labelsViewReportFilterPaymentChannel = null;
    target.llReportFilterPaymentChannel = null;
    target.llReportFilterType = null;
    target.labelsViewReportFilterAccount = null;
    target.llReportFilterPaymentAccount = null;
    target.toolbarReportFilter = null;
    target.tvReportFilterBeginDate = null;
    target.tvReportFilterEndDate = null;
    target.labelsViewReportFilterAmount = null;
    target.llReportFilterAmount = null;
    target.llReportFilterDate = null;
    target.labelsViewReportFilterSettlementDataFilter = null;
    target.llReportFilterSettlementDataFilter = null;

    // Each listener is removed before its field is dropped, because the anonymous listener
    // captures the activity and would otherwise keep it reachable from the view.
    viewLlReportFilterBeginDate.setOnClickListener(null);
    viewLlReportFilterBeginDate = null;
    viewLlReportFilterEndDate.setOnClickListener(null);
    viewLlReportFilterEndDate = null;
    viewTvReportFilterReset.setOnClickListener(null);
    viewTvReportFilterReset = null;
    viewTvReportFilterConfirm.setOnClickListener(null);
    viewTvReportFilterConfirm = null;
    viewLlReportFilterTypeTitle.setOnClickListener(null);
    viewLlReportFilterTypeTitle = null;
  }
}
