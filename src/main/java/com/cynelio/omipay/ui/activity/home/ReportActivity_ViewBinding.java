/*
 * Connects ReportActivity's view fields to views found by id under a root view, and sends clicks
 * on the three tab containers to onViewClicked. It keeps the containers so unbind can later detach
 * their listeners and clear every field, and it allows only one unbind.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.NoScrollViewPager;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    /**
     * Held only so unbind can remove the click listeners it attached.
     */
    private View turnoverLayoutView;
    private View clearingLayoutView;
    private View disburseLayoutView;

    public ReportActivity_ViewBinding(ReportActivity target) {
        // Uses the window's decor view as the search root, so every id must be inside the
        // activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        // A missing id or wrong view type fails immediately, and the quoted text names the field
        // in the error.
        target.tvReportTurnoverTab = Utils.findRequiredViewAsType(source, R.id.tv_report_turnover_tab, "field 'tvReportTurnoverTab'", TextView.class);
        target.lineReportTurnoverTab = Utils.findRequiredView(source, R.id.line_report_turnover_tab, "field 'lineReportTurnoverTab'");
        // The container is looked up once as a plain View and then cast, so the field and the
        // click listener share one instance.
        View tView = Utils.findRequiredView(source, R.id.ll_report_turnover_tab, "field 'llReportTurnoverTab' and method 'onViewClicked'");
        target.llReportTurnoverTab = Utils.castView(tView, R.id.ll_report_turnover_tab, "field 'llReportTurnoverTab'", LinearLayout.class);
        turnoverLayoutView = tView;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap on a tab calls onViewClicked once.
        tView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvReportClearingTab = Utils.findRequiredViewAsType(source, R.id.tv_report_clearing_tab, "field 'tvReportClearingTab'", TextView.class);
        target.lineReportClearingTab = Utils.findRequiredView(source, R.id.line_report_clearing_tab, "field 'lineReportClearingTab'");
        View cView = Utils.findRequiredView(source, R.id.ll_report_clearing_tab, "field 'llReportClearingTab' and method 'onViewClicked'");
        target.llReportClearingTab = Utils.castView(cView, R.id.ll_report_clearing_tab, "field 'llReportClearingTab'", LinearLayout.class);
        clearingLayoutView = cView;
        cView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvReportDisburseTab = Utils.findRequiredViewAsType(source, R.id.tv_report_disburse_tab, "field 'tvReportDisburseTab'", TextView.class);
        target.lineReportDisburseTab = Utils.findRequiredView(source, R.id.line_report_disburse_tab, "field 'lineReportDisburseTab'");
        View dView = Utils.findRequiredView(source, R.id.ll_report_disburse_tab, "field 'llReportDisburseTab' and method 'onViewClicked'");
        target.llReportDisburseTab = Utils.castView(dView, R.id.ll_report_disburse_tab, "field 'llReportDisburseTab'", LinearLayout.class);
        disburseLayoutView = dView;
        dView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The pager gets no listener; page changes come only from onViewClicked.
        target.vpReport = Utils.findRequiredViewAsType(source, R.id.vp_report, "field 'vpReport'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        ReportActivity t = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the activity from referencing these views after unbind.
        t.tvReportTurnoverTab = null;
        t.lineReportTurnoverTab = null;
        t.llReportTurnoverTab = null;
        t.tvReportClearingTab = null;
        t.lineReportClearingTab = null;
        t.llReportClearingTab = null;
        t.tvReportDisburseTab = null;
        t.lineReportDisburseTab = null;
        t.llReportDisburseTab = null;
        t.vpReport = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        this.turnoverLayoutView.setOnClickListener(null);
        this.turnoverLayoutView = null;
        this.clearingLayoutView.setOnClickListener(null);
        this.clearingLayoutView = null;
        this.disburseLayoutView.setOnClickListener(null);
        this.disburseLayoutView = null;
    }
}
