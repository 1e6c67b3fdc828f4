/*
 * Shows three report pages (disburse, clearing and account statement) in a pager that the user
 * switches only through three tab headers. The activity keeps one shared set of filter values:
 * dates, order number, channel, type, state and account. It hands them to ReportFilterActivity
 * under request 521. When that screen returns, it applies the result to whichever fragment matches
 * mType. The base class's pull-to-refresh layout is shared with all three fragments, and a pull
 * refreshes the page currently shown. A second tap on the account tab opens AccountFilterFragment
 * to switch between account types 3 and 4, which also clears the filters.
 */
package com.cynelio.omipay.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityFour;
import com.cynelio.omipay.ui.fragment.AccountFilterFragment;
import com.cynelio.omipay.ui.fragment.report.AccountFragment;
import com.cynelio.omipay.ui.fragment.report.ClearingFragment;
import com.cynelio.omipay.ui.fragment.report.DisburseFragment;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.widget.NoScrollViewPager;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivityFour {

    @BindView(R.id.tv_report_turnover_tab)
    TextView tvReportTurnoverTab;
    @BindView(R.id.line_report_turnover_tab)
    View lineReportTurnoverTab;
    @BindView(R.id.ll_report_turnover_tab)
    LinearLayout llReportTurnoverTab;
    @BindView(R.id.tv_report_clearing_tab)
    TextView tvReportClearingTab;
    @BindView(R.id.line_report_clearing_tab)
    View lineReportClearingTab;
    @BindView(R.id.ll_report_clearing_tab)
    LinearLayout llReportClearingTab;
    @BindView(R.id.tv_report_disburse_tab)
    TextView tvReportDisburseTab;
    @BindView(R.id.line_report_disburse_tab)
    View lineReportDisburseTab;
    @BindView(R.id.ll_report_disburse_tab)
    LinearLayout llReportDisburseTab;
    @BindView(R.id.vp_report)
    NoScrollViewPager vpReport;

    private DisburseFragment disburseFragment;
    private ClearingFragment clearingFragment;
    private AccountFragment accountFragment;

    /**
     * Also the value mType takes whenever the account tab is tapped. Starting at 3 means the
     * account page first shows the turnover list.
     */
    private int mAccountType = 3;     // 3, 交易流水; 4, 结算流水
    private String inputOrderNumber = ""; // 搜索订单号
    private String selectedChannelId = ""; // 通道参数
    private int selectedChannelPosition = 0;

    /**
     * Picks which fragment onActivityResult feeds. It is not the pager index: 1 maps to page 0, 2
     * to page 1, and 3 or 4 to page 2.
     */
    private int mType = 1;  // 当前报表类型: 1, 代付; 2, 代收; 3/4, 账户流水
    private String selectType = "";
    private int selectedTypeID = 0;

    private String selectState = "";
    private int selectedStateID = 0;

    /**
     * These defaults are the same ones resetFilterData restores, so a reset matches a fresh start.
     */
    private String beginDate = DateUtils.getBeforeDay(-7);
    private String endDate = DateUtils.getBeforeDay(0);
    private String selectedAccount = "";
    /**
     * Set true by every tab tap and every account-type change, and set false once a filter result
     * is applied. It reaches the filter screen as the "IsResetData" extra.
     */
    private Boolean isResetData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // ReportActivity_ViewBinding, which searches the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        initView();
        // Sends every current filter value so the filter screen opens with the present state. The
        // answer comes back in onActivityResult.
        setRightTextview(getString(R.string.filter), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 筛选
                Intent intent = new Intent(ReportActivity.this, ReportFilterActivity.class);
                intent.putExtra("IsResetData", isResetData);
                intent.putExtra("BeginDate", beginDate);
                intent.putExtra("EndDate", endDate);
                intent.putExtra("Type", mType);
                intent.putExtra("Order", inputOrderNumber);
                intent.putExtra("SelectedChannelId", selectedChannelId);
                intent.putExtra("SelectedChannelPosition", selectedChannelPosition);
                intent.putExtra("SelectedType", selectType);
                intent.putExtra("SelectedTypeID", selectedTypeID);
                intent.putExtra("SelectedState", selectState);
                intent.putExtra("SelectedStateID", selectedStateID);
                intent.putExtra("SelectedAccount", selectedAccount);
                // 521 must match the request code checked in onActivityResult, or the result is
                // ignored.
                startActivityForResult(intent, 521);
            }
        });
    }

    @Override
    public void initData() {
        // A pull routes by pager index, not by mType, and reuses the parameters each fragment was
        // last given. If the fragment for the page is null, the spinner is switched off at once so
        // it cannot keep spinning.
        srl_base_four.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                int currentItem = vpReport.getCurrentItem();
                OkLogger.e(TAG, "==currentItem==" + currentItem);
                switch (currentItem) {
                    case 0:
                        if (null != disburseFragment) {
                            disburseFragment.refreshData();
                        } else {
                            srl_base_four.setRefreshing(false);
                        }
                        break;
                    case 1:
                        if (null != clearingFragment) {
                            clearingFragment.refreshData();
                        } else {
                            srl_base_four.setRefreshing(false);
                        }
                        break;
                    case 2:
                        if (null != accountFragment) {
                            // Only the account page turns the spinner on here before refreshing,
                            // and it passes the current account type (3 or 4).
                            srl_base_four.setRefreshing(true);
                            accountFragment.refreshData(mAccountType);
                        } else {
                            srl_base_four.setRefreshing(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    /**
     * Every tap first greys out all three tabs with resetText, then highlights only the chosen
     * one.
     */
    @OnClick({R.id.ll_report_disburse_tab, R.id.ll_report_clearing_tab, R.id.ll_report_turnover_tab})
    public void onViewClicked(View view) {
        resetText();
        switch (view.getId()) {
            case R.id.ll_report_disburse_tab:
                // Pull-to-refresh is enabled for the disburse and clearing pages and disabled on
                // the account page.
                srl_base_four.setEnabled(true);

                lineReportDisburseTab.setVisibility(View.VISIBLE);
                tvReportDisburseTab.setTextColor(getColor(R.color.color_333333));
                vpReport.setCurrentItem(0);

                mType = 1;
                // Tapping a tab leaves the stored filter values as they are; only this flag
                // records the switch.
                isResetData = true;
                break;
            case R.id.ll_report_clearing_tab:
                srl_base_four.setEnabled(true);

                lineReportClearingTab.setVisibility(View.VISIBLE);
                tvReportClearingTab.setTextColor(getColor(R.color.color_333333));
                vpReport.setCurrentItem(1);

                mType = 2;
                isResetData = true;
                break;
            case R.id.ll_report_turnover_tab:
                srl_base_four.setEnabled(false);

                lineReportTurnoverTab.setVisibility(View.VISIBLE);
                tvReportTurnoverTab.setTextColor(getColor(R.color.color_333333));
                // The first tap on the account tab only moves to page 2. A tap while page 2 is
                // already shown opens the type dialog instead.
                if (2 == vpReport.getCurrentItem()) {
                    AccountFilterFragment f = new AccountFilterFragment(ReportActivity.this, mAccountType);
                    f.show(getSupportFragmentManager(), TAG);
                    f.setSelectAccountTypeListener(new AccountFilterFragment.SelectAccountTypeListener() {
                        @Override
                        public void getSelectAccountType(int mAccountType) {
                            isResetData = true;
                            // Filters go back to their defaults and are pushed to the fragment
                            // before it reloads, so the new account type starts unfiltered.
                            resetFilterData();
                            accountFragment.setRefreshParameter(inputOrderNumber, beginDate, endDate, selectType, selectState, selectedChannelId);
                            // Written through ReportActivity.this because the callback parameter
                            // shadows the field of the same name.
                            ReportActivity.this.mAccountType = mAccountType;
                            // The dialog calls back after the mType assignment at the end of this
                            // case has run, so the chosen type (3 or 4) replaces the type set there.
                            mType = ReportActivity.this.mAccountType;
                            // Only 3 and 4 relabel the tab; any other value leaves the current
                            // text.
                            switch (ReportActivity.this.mAccountType) {
                                case 3:
                                    tvReportTurnoverTab.setText(getString(R.string.turnover));
                                    break;
                                case 4:
                                    tvReportTurnoverTab.setText(getString(R.string.report_clearing));
                                    break;
                            }
                            // Uses the callback parameter, which equals the field just assigned.
                            accountFragment.refreshData(mAccountType);
                        }
                    });
                } else {
                    vpReport.setCurrentItem(2);
                }

                // Runs right after the dialog is shown, before any choice is made: the filter
                // follows the account type shown now (3 turnover, 4 clearing).
                mType = mAccountType;
                isResetData = true;
                break;
        }
    }

    /**
     * Underlines are made INVISIBLE rather than GONE, so they keep their layout space and the tabs
     * do not shift when one is highlighted.
     */
    private void resetText() {
        lineReportTurnoverTab.setVisibility(View.INVISIBLE);
        lineReportClearingTab.setVisibility(View.INVISIBLE);
        lineReportDisburseTab.setVisibility(View.INVISIBLE);

        //tab字体颜色重置
        tvReportTurnoverTab.setTextColor(Color.parseColor("#89919A"));
        tvReportClearingTab.setTextColor(Color.parseColor("#89919A"));
        tvReportDisburseTab.setTextColor(Color.parseColor("#89919A"));
    }

    /**
     * Each fragment is given the shared refresh layout, and the list order fixes the page
     * positions: 0 disburse, 1 clearing, 2 account.
     */
    private void initView() {
        // 设置ViewPager页面
        final List<Fragment> fragments = new ArrayList<>();
        disburseFragment = new DisburseFragment(this, srl_base_four);
        fragments.add(disburseFragment);
        clearingFragment = new ClearingFragment(this, srl_base_four);
        fragments.add(clearingFragment);
        accountFragment = new AccountFragment(this, srl_base_four);
        fragments.add(accountFragment);

        vpReport.setOffscreenPageLimit(0);  // 预加载页面
        // The adapter points the fields at the instances the pager shows, so refreshing a field
        // refreshes the page shown.
        vpReport.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the FragmentManager holds no
                // fragment for the position yet.
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The superclass returns the fragment the FragmentManager already has for this
                // position if one exists, else the one from getItem. Reassigning the field covers
                // both cases.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // The casts depend on the list order built above; reordering the list without
                // changing these cases would throw ClassCastException.
                switch (position) {
                    case 0:
                        disburseFragment = (DisburseFragment) fragment;
                        break;
                    case 1:
                        clearingFragment = (ClearingFragment) fragment;
                        break;
                    case 2:
                        accountFragment = (AccountFragment) fragment;
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled filter screen or any other request code leaves every filter value unchanged.
        // On RESULT_OK, data is used without a null check.
        if (521 == requestCode && resultCode == RESULT_OK) {
            isResetData = false;
            // getStringExtra returns null for a missing key, so these fields can become null
            // rather than empty.
            inputOrderNumber = data.getStringExtra("Order");
            beginDate = data.getStringExtra("BeginDate");
            endDate = data.getStringExtra("EndDate");
            selectedChannelId = data.getStringExtra("SelectedChannelId");
            selectedChannelPosition = data.getIntExtra("SelectedChannelPosition", 0);
            selectType = data.getStringExtra("SelectedType");
            selectedTypeID = data.getIntExtra("SelectedTypeID", 0);
            selectState = data.getStringExtra("SelectedState");
            selectedStateID = data.getIntExtra("SelectedStateID", 0);
            selectedAccount = data.getStringExtra("SelectedAccount");

            // Each fragment receives only the filters it accepts. Disburse gets order, dates and
            // account; clearing gets order and dates; the account page also gets type, state and
            // channel. For example, on the clearing tab mType is 2, so a returned channel id is
            // stored but not sent.
            switch (mType) {
                case 1: // 代付
                    if (null != disburseFragment) {
                        disburseFragment.setRefreshParameter(inputOrderNumber, beginDate, endDate, selectedAccount);
                        disburseFragment.refreshData();
                    } else {
                        srl_base_four.setRefreshing(false);
                    }
                    break;
                case 2: // 代收
                    if (null != clearingFragment) {
                        clearingFragment.setRefreshParameter(inputOrderNumber, beginDate, endDate);
                        clearingFragment.refreshData();
                    } else {
                        srl_base_four.setRefreshing(false);
                    }
                    break;
                case 3: // 交易流水
                case 4: // 结算流水
                    if (null != accountFragment) {
                        // As in the pull-to-refresh path, the spinner is turned on before the
                        // account page reloads with mAccountType.
                        srl_base_four.setRefreshing(true);
                        accountFragment.setRefreshParameter(inputOrderNumber, beginDate, endDate, selectType, selectState, selectedChannelId);
                        accountFragment.refreshData(mAccountType);
                    } else {
                        srl_base_four.setRefreshing(false);
                    }
                    break;
            }

        }
    }

    /**
     * Restores the same defaults as the field initializers but does not touch isResetData; the
     * caller sets that flag itself.
     */
    private void resetFilterData() {
        beginDate = DateUtils.getBeforeDay(-7);
        endDate = DateUtils.getBeforeDay(0);
        inputOrderNumber = "";
        selectedChannelId = "";
        selectedChannelPosition = 0;
        selectType = "";
        selectedTypeID = 0;
        selectState = "";
        selectedStateID = 0;
        selectedAccount = "";
    }
}
