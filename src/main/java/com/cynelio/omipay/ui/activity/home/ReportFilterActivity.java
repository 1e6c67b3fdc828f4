/*
 * Filter screen for several report lists, launched with an Intent whose "Type" extra picks the
 * mode and whose other extras carry the caller's current filter. initData reads those extras,
 * shows or hides the rows that fit the mode and builds each label group, preselecting the earlier
 * choice. The label listeners then write every tap into the selected* fields, with selection IDs
 * and positions stored one-based so that 0 means nothing chosen. Confirm copies the fields back
 * into the launching Intent and returns it with RESULT_OK, while reset clears the visible
 * selections and the dates without leaving the screen.
 */
package com.cynelio.omipay.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.PaymentChannelBean;
import com.cynelio.omipay.ui.fragment.CustomDateDialogFragment;
import com.cynelio.omipay.ui.fragment.FieldExplanationDialog;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.cynelio.omipay.widget.LabelsView;
import com.lzy.okgo.utils.OkLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 搜索
 * </pre>
 *
 */
public class ReportFilterActivity extends BaseActivity {

    @BindView(R.id.toolbar_report_filter)
    Toolbar toolbarReportFilter;

    ///////////////////////////////类型///////////////////////////////////////////
    private final int Type_Turnover_account = 3;//流水账-交易流水
    /**
     * These are compile-time constants, which is what lets them serve as case labels in the
     * switches below; their values must match the "Type" extra the caller sends.
     */
    private final int Type_Clearing_account = 4;//清算账-清算数据
    private final int Type_Clearing = 2;//待清算
    private final int Type_Disburse = 1;//待发放
    private final int Type_AllOrder = 5;//全部流水
    private final int Type_AccountDetails = 6;//账户流水
    private final int Type_SuspiciousOrder = 7;//可疑订单
    private final int Type_Settlement = 8;//结算数据

    //公用
    @BindView(R.id.ll_report_filter_search_order)
    LinearLayout llReportFilterSearchOrder;
    /**
     * Its text is always returned as "Order" on confirm and cleared on reset, even in modes whose
     * search row is hidden.
     */
    @BindView(R.id.cet_report_filter_search_order)
    ClearEditText cetReportFilterSearchOrder;

    /**
     * The date row is hidden only in account-details mode; the two texts below show beginDate and
     * endDate and are rewritten on every pick and reset.
     */
    @BindView(R.id.ll_report_filter_date)
    LinearLayout llReportFilterDate;
    @BindView(R.id.tv_report_filter_begin_date)
    TextView tvReportFilterBeginDate;
    @BindView(R.id.tv_report_filter_end_date)
    TextView tvReportFilterEndDate;

    @BindView(R.id.ll_report_filter_status)
    LinearLayout llReportFilterStatus;
    /**
     * Status choices, filled by initLabelStatus; the chosen position is kept one-based in
     * selectedStateID.
     */
    @BindView(R.id.labelsView_report_filter_status)
    LabelsView labelsViewReportFilterStatus;//状态

    @BindView(R.id.ll_report_filter_payment_channel)
    LinearLayout llReportFilterPaymentChannel;
    @BindView(R.id.labelsView_report_filter_payment_channel)
    LabelsView labelsViewReportFilterPaymentChannel;//通道

    @BindView(R.id.ll_report_filter_type)
    LinearLayout llReportFilterType;
    @BindView(R.id.labelsView_report_filter_type)
    LabelsView labelsViewReportFilterType;//类型

    /**
     * Only filled in disburse mode, through initLabelAccount; its choice is kept as label text,
     * not as a position.
     */
    @BindView(R.id.labelsView_report_filter_account)
    LabelsView labelsViewReportFilterAccount;//账户类型

    @BindView(R.id.ll_report_filter_payment_account)
    LinearLayout llReportFilterPaymentAccount;

    /**
     * Amount ranges, filled only in account-details mode; the row holding them is hidden in that
     * same mode.
     */
    @BindView(R.id.labelsView_report_filter_amount)
    LabelsView labelsViewReportFilterAmount;//金额类型
    @BindView(R.id.ll_report_filter_amount)
    LinearLayout llReportFilterAmount;//金额类型

    /**
     * Single-label group for settlement mode whose selected state drives isHideZeroData.
     */
    @BindView(R.id.labelsView_report_filter_settlement_data_filter)
    LabelsView labelsViewReportFilterSettlementDataFilter;

    @BindView(R.id.ll_report_filter_settlement_data_filter)
    LinearLayout llReportFilterSettlementDataFilter;


    //公用
    private String selectedType = "";
    /**
     * Set from the cached channel list on selection, so it stays empty when nothing is chosen or
     * when no cached list exists.
     */
    private String selectedChannelId = "";
    /**
     * One-based index of the chosen channel label, 0 for none; for example, position 3 restores as
     * label index 2.
     */
    private int selectedChannelPosition = 0;
    private String selectedState = "";
    /**
     * One-based like the other IDs: tapping the first status label stores 1, and clearing it
     * stores 0.
     */
    private int selectedStateID = 0;
    /**
     * Read from the Intent only in account-details mode; it picks which type labels are built and
     * which explanation the type title shows.
     */
    private boolean isSettlementAccount;//是否为结算账户
    /**
     * Defaults to 1, the disburse mode, when the caller sends no "Type" extra.
     */
    private int mType = 1;
    /**
     * Same starting range that reset restores, so a fresh screen and a reset screen agree.
     */
    private String beginDate = DateUtils.getBeforeDay(-6);
    private String endDate = DateUtils.getBeforeDay(0);
    /**
     * One-based position in the type labels, 0 for none; it is cleared back to 0 when the label is
     * deselected.
     */
    private int selectedTypeID = 0;
    private String selectedAccount = "";
    /**
     * While true, the label groups skip restoring earlier selections; reset sets it only in
     * suspicious-order mode, and only that mode sends it back.
     */
    private Boolean isResetData = false;
    /**
     * One-based index into the four amount ranges, restored from the Intent only in
     * account-details mode.
     */
    private int selectedAmountPosition = 0;
    private SimpleDateFormat zhDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    //是否隐藏交易金额为0的数据
    private Boolean isHideZeroData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and wires onViewClicked; until it runs, every view
        // field here is null.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_filter;
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        // Leaving by the back arrow calls no setResult, so the caller gets Android's default
        // RESULT_CANCELED and none of the changes made here.
        toolbarReportFilter.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hideToolBar();
        hideLoadingView();
        // Shows the default range; initData overwrites both texts when restoring a filter that was
        // not reset.
        tvReportFilterBeginDate.setText(beginDate);
        tvReportFilterEndDate.setText(endDate);
    }

    @Override
    public void initData() {
        // A reset flag from the caller suppresses the whole restore block below, so the defaults
        // stay in place.
        isResetData = getIntent().getBooleanExtra("IsResetData", false);
        mType = getIntent().getIntExtra("Type", 1);
        if (!isResetData) {
            // Restores every shared filter value the caller sent back from an earlier confirm,
            // using the same extra keys that confirm writes.
            beginDate = getIntent().getStringExtra("BeginDate");
            endDate = getIntent().getStringExtra("EndDate");
            String order = getIntent().getStringExtra("Order");
            selectedChannelId = getIntent().getStringExtra("SelectedChannelId");
            selectedChannelPosition = getIntent().getIntExtra("SelectedChannelPosition", 0);
            selectedType = getIntent().getStringExtra("SelectedType");
            selectedTypeID = getIntent().getIntExtra("SelectedTypeID", 0);
            selectedStateID = getIntent().getIntExtra("SelectedStateID", 0);
            selectedState = getIntent().getStringExtra("SelectedState");
            selectedAccount = getIntent().getStringExtra("SelectedAccount");

            tvReportFilterBeginDate.setText(beginDate);
            tvReportFilterEndDate.setText(endDate);
            // Puts the earlier search text back into the field so that confirming again returns it
            // unchanged.
            cetReportFilterSearchOrder.setText(order);
        }
        // These cases are the Type_ values above: 1 is Disburse, 2 Clearing, 3
        // Turnover_account, 4 Clearing_account, 5 AllOrder, 6 AccountDetails, 7 SuspiciousOrder
        // and 8 Settlement.
        switch (mType) {
            case Type_Disburse:
                llReportFilterStatus.setVisibility(View.GONE);
                llReportFilterType.setVisibility(View.GONE);
                // Only disburse mode shows the account row and fills its labels.
                llReportFilterPaymentAccount.setVisibility(View.VISIBLE);
                initLabelAccount();
                break;
            case Type_Clearing:
                llReportFilterStatus.setVisibility(View.GONE);
                llReportFilterType.setVisibility(View.GONE);
                break;
            case Type_Turnover_account:
                // The channel row is shown, and its labels built, only in turnover mode.
                llReportFilterPaymentChannel.setVisibility(View.VISIBLE);
                initLabelPaymentChannel();
                break;
            case Type_Clearing_account:
                llReportFilterSearchOrder.setVisibility(View.GONE);
                break;
            case Type_AllOrder:
                llReportFilterSearchOrder.setVisibility(View.GONE);
                llReportFilterStatus.setVisibility(View.GONE);
                break;
            case Type_AccountDetails:
                llReportFilterDate.setVisibility(View.GONE);
                llReportFilterSearchOrder.setVisibility(View.GONE);
                llReportFilterStatus.setVisibility(View.GONE);
                llReportFilterAmount.setVisibility(View.GONE);
                // These two reads must come before initLabelType below, because that method uses
                // isSettlementAccount to choose its labels.
                selectedAmountPosition = getIntent().getIntExtra("SelectedAmountPosition", 0);
                isSettlementAccount = getIntent().getBooleanExtra("IsSettlementAccount", false);
                initLabelAmount();
                break;
            case Type_SuspiciousOrder:
                llReportFilterSearchOrder.setVisibility(View.GONE);
                llReportFilterType.setVisibility(View.GONE);
                break;
            case Type_Settlement:
                // Defaults to true, so a caller that never sends the flag starts with zero-amount
                // rows hidden.
                isHideZeroData = getIntent().getBooleanExtra("IsHideZeroData", true);
                llReportFilterSearchOrder.setVisibility(View.GONE);
                llReportFilterType.setVisibility(View.GONE);
                llReportFilterSettlementDataFilter.setVisibility(View.VISIBLE);
                List<String> labes = new ArrayList<>();
                labes.add(getString(R.string.hid_data_with_zero_settle_amount));
                labelsViewReportFilterSettlementDataFilter.setLabels(labes);
                // The single label is preselected only when hiding is on and the filter was not
                // reset; otherwise it starts unselected.
                if (isHideZeroData && !isResetData){
                    labelsViewReportFilterSettlementDataFilter.setSelects(new int[]{0});
                }
                // Position is always 0 here, so only the selected state matters and it maps
                // straight onto isHideZeroData.
                labelsViewReportFilterSettlementDataFilter.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                    @Override
                    public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                        OkLogger.e(TAG, "==选中的data==" + data + "==isSelect==" + isSelect + "==position==" + position);
                        if (isSelect){
                            isHideZeroData = true;
                        }else {
                            isHideZeroData = false;
                        }
                    }
                });
                break;

        }
        // Both run for every mode after the switch; modes with no type or status choices get an
        // empty label group.
        initLabelType();
        initLabelStatus();
    }

    @OnClick({R.id.ll_report_filter_begin_date, R.id.ll_report_filter_end_date,
            R.id.ll_report_filter_type_title, R.id.tv_report_filter_confirm, R.id.tv_report_filter_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_report_filter_begin_date:
                // The begin picker receives the current end date, and the end picker below
                // receives the current begin date, so each dialog is built with the other end of
                // the range.
                CustomDateDialogFragment beginDateFragment = new CustomDateDialogFragment(this, true, endDate);
                beginDateFragment.setmOnSelectedListener(new CustomDateDialogFragment.OnSelectedListener() {
                    @Override
                    public void getSelectDate(String str) {
                        // The picked string is stored as is and shown at once; it is only sent
                        // back to the caller on confirm.
                        beginDate = str;
                        tvReportFilterBeginDate.setText(beginDate);
                    }
                });
                beginDateFragment.show(getSupportFragmentManager(), TAG);
                break;
            case R.id.ll_report_filter_end_date:
                CustomDateDialogFragment endDateFragment = new CustomDateDialogFragment(this, false, beginDate);
                endDateFragment.setmOnSelectedListener(new CustomDateDialogFragment.OnSelectedListener() {
                    @Override
                    public void getSelectDate(String str) {
                        endDate = str;
                        tvReportFilterEndDate.setText(endDate);
                    }
                });
                endDateFragment.show(getSupportFragmentManager(), TAG);
                break;

            case R.id.ll_report_filter_type_title:
                String explanation;
                // The explanation text follows the same settlement-account flag that chose the
                // type labels.
                if (isSettlementAccount) {
                    explanation = getString(R.string.tips_transaction_type_settlement_account);
                } else {
                    explanation = getString(R.string.tips_transaction_type_company);
                }
                FieldExplanationDialog dialog = new FieldExplanationDialog(this, getString(R.string.type),
                        explanation);
                dialog.show(getSupportFragmentManager(), TAG);
                break;
            case R.id.tv_report_filter_confirm:
                String order = cetReportFilterSearchOrder.getText().toString();
                // Writing into the launching Intent keeps every extra the caller sent, such as
                // "Type", so the returned Intent can be passed straight back when this screen is
                // reopened.
                Intent intent = getIntent();
                intent.putExtra("Order", order);
                intent.putExtra("BeginDate", beginDate);
                intent.putExtra("EndDate", endDate);
                intent.putExtra("SelectedChannelId", selectedChannelId);
                intent.putExtra("SelectedChannelPosition", selectedChannelPosition);
                intent.putExtra("SelectedType", selectedType);
                intent.putExtra("SelectedTypeID", selectedTypeID);
                intent.putExtra("SelectedState", selectedState);
                intent.putExtra("SelectedStateID", selectedStateID);
                intent.putExtra("SelectedAccount", selectedAccount);
                intent.putExtra("SelectedAmountPosition", selectedAmountPosition);
                // The reset flag and the zero-data flag are returned only in the modes that read
                // them back in initData.
                if (mType == Type_SuspiciousOrder) {
                    intent.putExtra("IsResetData", isResetData);
                }
                if (mType == Type_Settlement){
                    intent.putExtra("IsHideZeroData", isHideZeroData);
                }
                // RESULT_OK is set only on this path; reset stays on the screen, and back leaves
                // without a result.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_report_filter_reset:
                // Clears the search text and every label group, including groups that are hidden
                // in the current mode.
                cetReportFilterSearchOrder.setText(null);
                labelsViewReportFilterType.clearAllSelect();
                labelsViewReportFilterPaymentChannel.clearAllSelect();
                labelsViewReportFilterStatus.clearAllSelect();
                labelsViewReportFilterAccount.clearAllSelect();
                labelsViewReportFilterAmount.clearAllSelect();
                labelsViewReportFilterSettlementDataFilter.clearAllSelect();
                // Account details hides the date row, so its dates are kept as received. Every
                // other mode falls back to the fixed range from getBeforeDay(-6) to
                // getBeforeDay(0).
                if (mType != Type_AccountDetails) {
                    beginDate = DateUtils.getBeforeDay(-6);
                    endDate = DateUtils.getBeforeDay(0);
                }
                // Both texts are rewritten even in account-details mode, where the dates kept as
                // received are simply shown again.
                tvReportFilterBeginDate.setText(beginDate);
                tvReportFilterEndDate.setText(endDate);
                if (mType == Type_SuspiciousOrder) {
                    // With the flag set, confirm sends IsResetData so that the next opening skips
                    // restoring the old selections.
                    isResetData = true;
                }
                break;
        }
    }

    //交易类型
    private void initLabelType() {
        // Builds the type labels for the current mode; their order fixes what each one-based
        // selectedTypeID means.
        List<String> strings = new ArrayList<>();
        switch (mType) {
            // Clearing and disburse modes add nothing, and their type row is hidden in initData.
            case Type_Clearing:
                //待清算
                break;
            case Type_Disburse:
                //待发放
                break;
            case Type_Turnover_account:
                //流水账-交易流水
                strings.add(getString(R.string.collection));
                strings.add(getString(R.string.to_refunds));
                strings.add(getString(R.string.pop_clearing));
                strings.add(getString(R.string.record_merchant_fee));
                strings.add(getString(R.string.fee_amount_refund));
                break;
            case Type_Clearing_account:
                //清算账-清算数据
                strings.add(getString(R.string.to_refunds));
                strings.add(getString(R.string.pop_clearing));
                strings.add(getString(R.string.disburse));
                strings.add(getString(R.string.reserve));
                break;
            case Type_AllOrder:
                //全部流水
                strings.add(getString(R.string.top_up));
                strings.add(getString(R.string.withdraw));
                strings.add(getString(R.string.omi_bottombar_send));
                break;
            case Type_AccountDetails:
                //账户流水
                if (isSettlementAccount) {
                    strings.add(getString(R.string.settlement_account_details));
                    strings.add(getString(R.string.huazhuan));
                    strings.add(getString(R.string.disbursement));
                    strings.add(getString(R.string.disbursement_fee));
                } else {
                    strings.add(getString(R.string.suppot_collection));
                    strings.add(getString(R.string.payment));
                    strings.add(getString(R.string.exchange));
                    strings.add(getString(R.string.huazhuan));
                    strings.add(getString(R.string.type_send));
                }
                break;
        }
        labelsViewReportFilterType.setLabels(strings);
        // Restores the earlier choice by position: a stored ID of 3 selects index 2, the third
        // label.
        if (selectedTypeID != 0 && !isResetData) {
            labelsViewReportFilterType.setSelects(new int[]{selectedTypeID - 1});
        }
        labelsViewReportFilterType.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                OkLogger.e(TAG, "==选中的data==" + data + "==isSelect==" + isSelect + "==position==" + position);
                if (isSelect) {
                    // Converts the zero-based label position to the one-based ID, so position 0 is
                    // stored as 1.
                    selectedTypeID = 1 + position;
                    selectedType = (String) data;
                } else {
                    selectedTypeID = 0;
                    selectedType = "";
                }
            }
        });
    }

    //状态
    private void initLabelStatus() {
        // Only suspicious-order, turnover, clearing-account and settlement modes get status
        // labels; the other modes leave the group empty.
        List<String> strings = new ArrayList<>();
        switch (mType) {
            case Type_SuspiciousOrder:
                //可疑订单
                strings.add(getString(R.string.pending));
                strings.add(getString(R.string.failed));
                strings.add(getString(R.string.closed));
                strings.add(getString(R.string.unsubmitted));
                break;
            case Type_Disburse:
                //待发放
                break;
            case Type_Clearing:
                //待清算
                break;
            case Type_Turnover_account:
                //流水账-交易流水
                strings.add(getString(R.string.pop_uncleared));
                strings.add(getString(R.string.pop_cleared));
                break;
            case Type_Clearing_account:
                //清算账-清算数据
                strings.add(getString(R.string.pop_undisbursed));
                strings.add(getString(R.string.pop_disbursed));
                break;
            case Type_Settlement:
                //结算数据
                strings.add(getString(R.string.unsettlement));
                strings.add(getString(R.string.settled));
                break;
        }

        labelsViewReportFilterStatus.setLabels(strings);
        // The restore is skipped when the filter was reset or when no status was chosen; a stored
        // ID of 2, for example, selects index 1.
        if (selectedStateID != 0 && !isResetData) {
            labelsViewReportFilterStatus.setSelects(new int[]{selectedStateID - 1});
        }
        labelsViewReportFilterStatus.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                OkLogger.e(TAG, "==选中的data==" + data + "==isSelect==" + isSelect + "==position==" + position);
                if (isSelect) {
                    selectedState = (String) data;
                    // The status text and its one-based position are always set or cleared
                    // together.
                    selectedStateID = position + 1;
                } else {
                    selectedState = "";
                    selectedStateID = 0;
                }
            }
        });
    }

    //金额
    private void initLabelAmount() {
        List<String> strings = new ArrayList<>();
        // Fixed range labels whose order defines selectedAmountPosition: 1 is the lowest range and
        // 4 is the open top range.
        strings.add("$0-$200");
        strings.add("$200-$1000");
        strings.add("$1000-$5000");
        strings.add("$5000+");
        labelsViewReportFilterAmount.setLabels(strings);
        // The amount choice is restored whenever it is nonzero, without a check on the reset flag.
        if (selectedAmountPosition != 0) {
            labelsViewReportFilterAmount.setSelects(new int[]{selectedAmountPosition - 1});
        }
        labelsViewReportFilterAmount.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    // Position 2, the third range, is stored as 3, and deselecting it stores 0.
                    selectedAmountPosition = 1 + position;
                } else {
                    selectedAmountPosition = 0;
                }
            }
        });
    }

    //账户类型
    private void initLabelAccount() {
        List<String> strings = new ArrayList<>();
        // The account choice is kept as label text, so the restore below matches against these
        // same two strings.
        strings.add(getString(R.string.omipay_account));
        strings.add(getString(R.string.external_account));
        labelsViewReportFilterAccount.setLabels(strings);
        labelsViewReportFilterAccount.setLabels(strings);
        // A stored value matching neither label leaves both unselected.
        if (!isResetData) {
            if (selectedAccount.equals(getString(R.string.omipay_account))) {
                labelsViewReportFilterAccount.setSelects(new int[]{0});
            } else if (selectedAccount.equals(getString(R.string.external_account))) {
                labelsViewReportFilterAccount.setSelects(new int[]{1});
            }
        }
        labelsViewReportFilterAccount.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    // Stores the tapped label text itself, which is later returned as
                    // "SelectedAccount".
                    selectedAccount = (String) data;
                } else {
                    selectedAccount = "";
                }
            }
        });
    }

    private void initLabelPaymentChannel() {
        // Uses the channel list cached in shared preferences; a null result falls back to the
        // fixed labels below.
        final List<PaymentChannelBean> channelBeanList = (List<PaymentChannelBean>) SPUtils.getBean(this, "PaymentChannelList");
        String lang = (String) SPUtils.get(this, "language", "English");
        List<String> strings = new ArrayList<>();
        if (channelBeanList != null) {
            for (int k = 0; k < channelBeanList.size(); k++) {
                PaymentChannelBean channelBean = channelBeanList.get(k);
                // Shows each channel's name when the stored language is the Chinese setting, and
                // its number otherwise; the default language is "English".
                if (lang.equals("简体中文")) {
                    strings.add(channelBean.getName());
                } else {
                    strings.add(channelBean.getNumber());
                }
            }
        } else {
            // Without a cached list these five fallback labels are shown, and selecting one stores
            // an empty channel ID.
            strings.add(getString(R.string.fee_wechat));
            strings.add(getString(R.string.fee_alipay));
            strings.add(getString(R.string.fee_alipay_online));
            strings.add("外卡收单");
            strings.add("银联国际");
        }

        labelsViewReportFilterPaymentChannel.setLabels(strings);
        // Restores by one-based position, as with the other groups, unless the filter was reset.
        if (selectedChannelPosition != 0 && !isResetData) {
            labelsViewReportFilterPaymentChannel.setSelects(new int[]{selectedChannelPosition - 1});
        }
        labelsViewReportFilterPaymentChannel.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    // The label position indexes the cached list directly, which works because the
                    // labels were built from that list in the same order.
                    selectedChannelId = channelBeanList != null ? channelBeanList.get(position).getId() : "";
                    selectedChannelPosition = 1 + position;
                } else {
                    selectedChannelId = "";
                    selectedChannelPosition = 0;
                }
            }
        });
    }
}
