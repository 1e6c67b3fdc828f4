/*
 * Shows the turnover entries of one account as day groups in a list with a floating header, for
 * either the transaction summary account (type 3) or the clearing summary account (type 4).
 * bindView builds the views and the list. lazyLoad resets paging and the list contents, then calls
 * getBusinessWater, which posts the current filters to the report endpoint and appends each
 * returned entry as a child, opening a new group when the day changes. setRefreshParameter only
 * stores filters. refreshData switches the account type, updates the header amount and forces a
 * reload through lazyLoad, which relies on the objects bindView created.
 */
package com.cynelio.omipay.ui.fragment.report;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.DockingExpandableListViewAdapter;
import com.cynelio.omipay.base.BaseFragmentTwo;
import com.cynelio.omipay.bean.ClearAccountBean;
import com.cynelio.omipay.bean.TransactionRecordBean;
import com.cynelio.omipay.bean.TurnoverAccountBean;
import com.cynelio.omipay.bean.TurnoverAccountHeadBean;
import com.cynelio.omipay.callback.IDockingHeaderUpdateListener;
import com.cynelio.omipay.callback.TurnoverAccountDataSource;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.home.RefundsDetailsActivity;
import com.cynelio.omipay.ui.activity.home.TransactionDetailsActivity;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.DockingExpandableListView;
import com.google.android.material.snackbar.Snackbar;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountFragment extends BaseFragmentTwo {
    /**
     * Log tag passed to every OkLogger call in this class.
     */
    private String TAG = "AccountFragment";
    private Context mContext;
    //刷新组件
    private SpringView sv_report_account;
    private TextView tv_head_report_account_amount, tv_report_account_empty;
    private DockingExpandableListView del_report_account;
    //当前时间
    private String currentStartTime = DateUtils.getBeforeDay(-7);
    private String currentStopTime = DateUtils.getBeforeDay(0);
    //分页页码
    private int pageIndex = 1;
    /**
     * True when no entries have been loaded at all; it keeps the "no more data" snackbar from
     * appearing on an empty report.
     */
    private boolean isShowNull = false;
    //数据源
    private TurnoverAccountDataSource listData;
    //适配器
    private DockingExpandableListViewAdapter dockingExpandableListViewAdapter;
    /**
     * Yields the per-day key used for grouping, and parses group times for the floating header.
     */
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Parses the full transaction_time string returned by the server.
     */
    SimpleDateFormat orginDateFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat zhDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * English month-name format used for the header when the language preference is "English".
     */
    SimpleDateFormat enDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
    //高级搜索默认值
    private String selectedType = "";
    /**
     * An empty string means the filter is not applied; only non-empty channel and order-number
     * values are added to the request.
     */
    private String selectedChannelId = "";
    private String selectedState = "";
    private String order_numeber = "";
    /**
     * US symbols keep a dot as the decimal separator whatever the device locale, so 3.1 becomes
     * "3.10".
     */
    private DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    //上一个日期
    private String lastDate = "";
    //列表数据
    private List<TransactionRecordBean> transactionBeanList = new ArrayList<>();
    // 当前页面的数据
    private List<TransactionRecordBean> list_Page_Reports = new ArrayList<>();
    /**
     * Cached accounts read in bindView; they supply the header amount shown for type 3 and type 4.
     */
    private TurnoverAccountBean turnoverAccount;
    private ClearAccountBean clearAccountBean;
    //viewpage是否已经加载数据
    private Boolean isLoadedData = false;
    //账户类型，区分交易汇总与清算汇总
    private int mAccountType = 3;
    /**
     * Refresh indicator owned by the host; this fragment only turns its spinner on and off around
     * requests.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * 构造函数
     */
    public AccountFragment(Context mContext, SwipeRefreshLayout mSwipeRefreshLayout) {
        // Only stores references; no view exists yet, because views are looked up later in
        // bindView.
        this.mContext = mContext;
        this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    }

    /**
     * Loads the cached account beans before initDockingExpandableListView, because that method
     * reads turnoverAccount to fill the header amount.
     */
    @Override
    protected void bindView() {
        OkLogger.e(TAG, "==bindView==");
        turnoverAccount = (TurnoverAccountBean) SPUtils.getBean(mContext, "TurnoverAccount");
        clearAccountBean = (ClearAccountBean) SPUtils.getBean(mContext, "ClearAccountBean");
        sv_report_account = (SpringView) findViewById(R.id.sv_report_account);
        del_report_account = (DockingExpandableListView) findViewById(R.id.del_report_account);
        tv_report_account_empty = (TextView) findViewById(R.id.tv_report_account_empty);
        //列表适配器
        initDockingExpandableListView();
        sv_report_account.setType(SpringView.Type.FOLLOW);
        // onRefresh is empty, so only the footer load-more gesture fetches the next page here.
        sv_report_account.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                getBusinessWater();

            }
        });
    }

    /**
     * 加载数据
     */
    @Override
    protected void lazyLoad() {
        //判断是否加载过，
        if (!isLoadedData) {
            //设置SwipeRefreshLayout的状态
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Runs through post, so the spinner is switched on from the view's message
                    // queue rather than in the middle of this call.
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
            // A fresh load restarts from page 1 with no last day, so the first returned entry
            // always opens a new group.
            pageIndex = 1;
            lastDate = "";
            transactionBeanList.clear();
            listData.clearGroup();
            listData.clearChild();
            // Redraws the emptied list before the new request returns.
            dockingExpandableListViewAdapter.notifyDataSetChanged();
            // Marks the data as loaded; later lazyLoad calls only stop the spinner until
            // refreshData clears this flag.
            isLoadedData = true;
            // Cancels any earlier request tagged with this fragment, so a late response cannot
            // append to the list that was just cleared.
            OkGo.getInstance().cancelTag(this);
            getBusinessWater();
        } else {
            //设置SwipeRefreshLayout的状态
            if (mSwipeRefreshLayout.isRefreshing()) {
                // Data is already loaded, so a spinner left running by the host is simply stopped.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * 对用户不可见，可以停止加载数据
     */
    @Override
    protected void stopLoad() {
        OkLogger.e(TAG, "AccountFragment已经对用户不可见，可以停止加载数据");
    }

    /**
     * Creates the data source and adapter, adds the amount header, and installs the group, child
     * and floating-header listeners; lazyLoad and getBusinessWater use listData and the adapter
     * created here.
     */
    private void initDockingExpandableListView() {
        listData = new TurnoverAccountDataSource(mContext);
        View head = View.inflate(mContext, R.layout.layout_head_report_account, null);
        tv_head_report_account_amount = (TextView) head.findViewById(R.id.tv_head_report_account_amount);
        if (turnoverAccount != null) {
            tv_head_report_account_amount.setText(OmipayUtils.getFormatMoney(turnoverAccount.getAmount()));
        }

        del_report_account.addHeaderView(head);
        // Hides the default expand arrow on group rows.
        del_report_account.setGroupIndicator(null);
        del_report_account.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        dockingExpandableListViewAdapter = new DockingExpandableListViewAdapter(mContext, del_report_account, listData);
        del_report_account.setAdapter(dockingExpandableListViewAdapter);
        del_report_account.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Toggles the group itself and returns true, so the list does not also apply its own
            // default toggle.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition);
                }
                return true;
            }
        });
        // 子项的点击监听
        del_report_account.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            // Opens a detail screen for payment, refund and refund-fee entries; clicks on other
            // types do nothing but are still consumed.
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                TransactionRecordBean transactionRecordBean = listData.getChild(groupPosition, childPosition);
                Intent intent;
                switch (transactionRecordBean.getTurnover_type()) {
                    case Constants.Account_Type_Pay: //收款
                        intent = new Intent(mContext, TransactionDetailsActivity.class);
                        intent.putExtra("TransactionBean", transactionRecordBean);
                        startActivity(intent);
                        break;
                    case Constants.Account_Type_Refund: //退款
                        intent = new Intent(mContext, RefundsDetailsActivity.class);
                        // Refund screens receive the entry's source_id rather than the whole bean.
                        intent.putExtra("RefundId", transactionRecordBean.getSource_id());
                        startActivity(intent);
                        break;
                    case Constants.Account_Type_RefundFee: //手续费退款
                        intent = new Intent(mContext, RefundsDetailsActivity.class);
                        intent.putExtra("RefundId", transactionRecordBean.getSource_id());
                        startActivity(intent);
                        break;
                }

                return true;
            }
        });
        // 解析 Header 布局
        View dockingHeaderView = getLayoutInflater().inflate(R.layout.item_turnover_account_head, del_report_account, false);
        // 设置悬浮头部的更新监听
        del_report_account.setDockingHeader(dockingHeaderView, new IDockingHeaderUpdateListener() {
            // Fills the floating header from the group under it; headerIsChanged is not used, so
            // the views are refilled on every update.
            @Override
            public void onUpdate(View dockingHeaderView, int groupPosition, boolean headerIsChanged) {
                TurnoverAccountHeadBean dataBean = listData.getGroup(groupPosition);
                TextView headTime = (TextView) dockingHeaderView.findViewById(R.id.tv_item_turnover_account_head_time);
                TextView headBalance = (TextView) dockingHeaderView.findViewById(R.id.tv_item_turnover_account_head_balance);
                headBalance.setText(getString(R.string.balance_report) + OmipayUtils.getFormatMoney(dataBean.getBalance()));
                try {
                    // The group time holds the full transaction_time; parsing with the day-only
                    // pattern reads the leading date and ignores the trailing time.
                    Date setDate = setDateFormet.parse(dataBean.getTime());
                    String language = (String) SPUtils.get(mContext, "language", "English");
                    // Any stored language other than "English" gets the yyyy-MM-dd form.
                    if (language.equals("English")) {
                        headTime.setText(enDateFormat.format(setDate));
                    } else {
                        headTime.setText(zhDateFormet.format(setDate));
                    }
                } catch (ParseException e) {
                    // On a parse failure the header keeps its previous date text; the balance has
                    // already been set.
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * 获取账期内的业务流水
     */
    private void getBusinessWater() {
        // Builds the report request from the stored filters and the current account type, sends it
        // tagged with this fragment, and merges the response into listData page by page.
        String token = (String) SPUtils.get(mContext, "token", "");
        //交易汇总账户
        TurnoverAccountBean sumAccount = (TurnoverAccountBean) SPUtils.getBean(mContext, "TurnoverAccount");
        ClearAccountBean clearAccountBean = (ClearAccountBean) SPUtils.getBean(mContext, "ClearAccountBean");
        //高级搜索
        int orderType = 0;
        // Matches the selected label against localized strings, so it must come from the same
        // resources; no match, or no selection, leaves orderType at 0.
        if (!selectedType.equals("")) {
            if (selectedType.equals(getString(R.string.collection))) {//收款1
                orderType = Constants.Account_Type_Pay;
            } else if (selectedType.equals(getString(R.string.to_refunds))) {//退款2
                orderType = Constants.Account_Type_Refund;
            } else if (selectedType.equals(getString(R.string.pop_clearing))) {//清算4
                orderType = Constants.Account_Type_Clearing;
            } else if (selectedType.equals(getString(R.string.record_merchant_fee))) {//手续费8
                orderType = Constants.Account_Type_MerchantFee;
            } else if (selectedType.equals(getString(R.string.disburse))) {//打款16
                orderType = Constants.Account_Type_Disbursement;
            } else if (selectedType.equals(getString(R.string.fee_amount_refund))) {//手续费退款64
                orderType = Constants.Account_Type_RefundFee;
            } else if (selectedType.equals(getString(R.string.reserve))) {//保留128
                orderType = Constants.Account_Type_Reserve;
            } else if (selectedType.equals(getString(R.string.type_chargeback))) {//Chargeback  256
                orderType = Constants.Account_Type_ChargeBack;
            } else if (selectedType.equals(getString(R.string.settlement_account_details))) {//结算账户  512
                orderType = Constants.Account_Type_Settlement;
            } else if (selectedType.equals(getString(R.string.settlement_unlock))) {//解锁  1024
                orderType = Constants.Account_Type_SettlementUnlock;
            }
        }
        try {
            JSONObject params = new JSONObject();
            params.put("token", token);
            String account_id = "";
            // Only types 3 and 4 pick an account; any other type sends an empty account_id.
            switch (mAccountType) {
                case 3:
                    account_id = sumAccount.getId();
                    break;
                case 4:
                    account_id = clearAccountBean.getId();
                    break;
            }
            params.put("account_id", account_id);
            params.put("turnover_type", orderType);
            params.put("begin_time", currentStartTime);
            //搜索支付渠道
            if (!selectedChannelId.equals("")) {
                JSONArray arr = new JSONArray();
                // Sends the single selected channel as a one-element array.
                arr.put(0, selectedChannelId);
                params.put("payment_channel_id", arr);
            }
            // Maps the account type to the server filter: 3 becomes 1 and 4 becomes 2.
            params.put("filter_type", mAccountType - 2);//过滤类型 1交易汇总，2清算汇总
            //搜索订单状态1未清算2已清算3.待打款4已打款
            if (selectedState.equals(getString(R.string.pop_uncleared))) {
                params.put("transaction_status", 1);//未清算
            } else if (selectedState.equals(getString(R.string.pop_cleared))) {
                params.put("transaction_status", 2);
            } else if (selectedState.equals(getString(R.string.pop_undisbursed))) {
                params.put("transaction_status", 3);
            } else if (selectedState.equals(getString(R.string.pop_disbursed))) {
                params.put("transaction_status", 4);//已打款
            }
            params.put("end_time", currentStopTime);
            if (!TextUtils.isEmpty(order_numeber)) {
                params.put("transaction_number", order_numeber);
            }
            params.put("sort_type", 2);
            // Each load-more call requests the next page at this page size.
            params.put("page_index", pageIndex);
            params.put("page_size", 100000);
            // 日志中不输出 token
            JSONObject logParams = new JSONObject(params.toString());
            logParams.remove("token");
            OkLogger.e(TAG, "=======获取账户列表json========" + logParams.toString());
            OkGo okGo = OkGo.getInstance();
            String language = (String) SPUtils.get(mContext, "language", "English");
            if (language.equals("English")) {
                // These are OkGo's common headers, so the Accept-Language set here also applies to
                // later requests from the same instance.
                HttpHeaders headers = okGo.getCommonHeaders();
                headers.setAcceptLanguage("en-US");

            } else {
                HttpHeaders headers = okGo.getCommonHeaders();
                headers.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://api.payments.example/reportform/account_turnover_report")
                    .tag(this)
                    .upJson(params)
                    .execute(new StringCallback() {
                        // Stops the spinner first, then either appends the page or shows a failure
                        // dialog depending on the success flag.
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                            String body = response.body();
                            OkLogger.e(TAG, "=======onSuccessBody========" + body);
                            try {
                                JSONObject mJSON = new JSONObject(body);
                                boolean success = mJSON.getBoolean("success");
                                if (success) {
                                    JSONObject pageData = mJSON.getJSONObject("page_data");
                                    //成功
                                    JSONArray responseData = pageData.getJSONArray("data");
                                    // Every entry becomes a child, added in order after the group
                                    // that opened its day; a group is added only when the entry's
                                    // day differs from lastDate, so three entries spread over two
                                    // days give two groups and three children.
                                    for (int d = 0; d < responseData.length(); d++) {
                                        JSONObject jsonObject = responseData.getJSONObject(d);
                                        TurnoverAccountHeadBean group = new TurnoverAccountHeadBean();
                                        TransactionRecordBean child = new TransactionRecordBean();
                                        child.setTransaction_id(jsonObject.getString("id"));
                                        child.setTransaction_number(jsonObject.getString("number"));
                                        child.setSource_id(jsonObject.getString("source_id"));
                                        child.setTurnover_type(jsonObject.getInt("type"));
                                        // Formatted through df, so an amount of 12.5 is stored as
                                        // "12.50".
                                        Double num = jsonObject.getDouble("amount");
                                        child.setAmount(df.format(num));
                                        child.setTransaction_datetime(jsonObject.getString("finance_date"));
                                        String transaction_time = jsonObject.getString("transaction_time");
                                        child.setPayment_channel(jsonObject.getString("payment_channel"));
                                        child.setPayment_channel_id(jsonObject.getString("payment_channel_id"));
                                        child.setNote(jsonObject.getString("note"));
                                        child.setCurrency(jsonObject.getString("currency"));
                                        Double balance = jsonObject.getDouble("account_balance");
                                        // A group keeps the first entry of its day's full time and
                                        // account_balance; later entries on the same day do not
                                        // change it.
                                        group.setTime(transaction_time);
                                        group.setBalance(balance);
                                        try {
                                            //将原有时间转化
                                            Date dateCreated = orginDateFormet.parse(transaction_time);
                                            String newTime = setDateFormet.format(dateCreated);
                                            // lastDate carries over between pages, so a day that
                                            // continues onto the next page does not open a second
                                            // group.
                                            if (!newTime.equals(lastDate)) {
                                                listData.addGroup(group);
                                                lastDate = newTime;
                                            }
                                        } catch (ParseException e) {
                                            // An unparsable time adds no group and leaves lastDate
                                            // unchanged, but the child is still added below.
                                            e.printStackTrace();
                                        }
                                        listData.addChild(child);
                                        list_Page_Reports.add(child);
                                    }
                                    // Advanced even when the page was empty, so the next load-more
                                    // asks for the following page.
                                    pageIndex++;
                                    transactionBeanList.addAll(list_Page_Reports);
                                    dockingExpandableListViewAdapter.notifyDataSetChanged();
                                    // Emptiness is judged on all pages loaded so far, not just
                                    // this one; the footer is disabled while the report is empty.
                                    if (transactionBeanList.size() == 0) {
                                        isShowNull = true;
                                        tv_report_account_empty.setVisibility(View.VISIBLE);
                                        sv_report_account.setEnableFooter(false);
                                    } else {
                                        isShowNull = false;
                                        tv_report_account_empty.setVisibility(View.GONE);
                                        sv_report_account.setEnableFooter(true);
                                    }
                                    // An empty page after earlier data means the end has been
                                    // reached.
                                    if (list_Page_Reports.size() == 0 && !isShowNull) {
                                        Snackbar.make(mSwipeRefreshLayout, getString(R.string.no_more_data), Snackbar.LENGTH_SHORT).show();
                                    }
                                    //清空
                                    list_Page_Reports.clear();
                                    // Ends the SpringView load-more animation that triggered this
                                    // request.
                                    sv_report_account.onFinishFreshAndLoad();
                                    // Expands every group, including earlier ones, so all rows are
                                    // visible after each page.
                                    final int groupCount = del_report_account.getExpandableListAdapter().getGroupCount();
                                    for (int q = 0; q < groupCount; q++) {
                                        del_report_account.expandGroup(q);
                                    }
                                } else {
                                    final String msg = mJSON.getString("msg");
                                    String return_code = mJSON.getString("return_code");
                                    // A RE_LOGIN code opens SplashActivity and finishes the host
                                    // activity; mContext must be an AppCompatActivity for the
                                    // cast.
                                    if (return_code.equals("RE_LOGIN")) {//token过期，需要重新登录
                                        //提示退出登录
                                        OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_reports_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(mContext, SplashActivity.class));
                                                ((AppCompatActivity) mContext).finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_reports_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                // The dialog for other failures also finishes the
                                                // host activity once dismissed.
                                                sweetAlertDialog.dismissWithAnimation();
                                                ((AppCompatActivity) mContext).finish();
                                            }
                                        }, null);
                                    }

                                }
                            } catch (JSONException e) {
                                // A malformed body adds nothing; the page buffer is cleared and
                                // the load animation is ended, with no dialog.
                                e.printStackTrace();
                                list_Page_Reports.clear();
                                sv_report_account.onFinishFreshAndLoad();
                            }
                        }

                        // Network or HTTP failure: both indicators are stopped and the error is
                        // passed to the shared handler with a dialog that only dismisses itself.
                        @Override
                        public void onError(Response<String> response) {
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                            sv_report_account.onFinishFreshAndLoad();
                            String body = response.body();
                            OkLogger.e(TAG, "=======onError========" + body);
                            OmipayUtils.handleError(mContext, response, getString(R.string.get_reports_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            // Building the parameters failed, so no request was sent and only the spinner needs
            // stopping.
            e.printStackTrace();
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * 高级搜索更新查询条件
     */
    public void setRefreshParameter(String order_numeber, String currentStartTime, String currentStopTime, String selectedType,
                                    String selectedState, String selectedChannelId) {

        // Only stores the filters; they take effect on the next getBusinessWater call, for example
        // through refreshData, which clears isLoadedData so lazyLoad fetches again.
        this.order_numeber = order_numeber;
        this.currentStartTime = currentStartTime;
        this.currentStopTime = currentStopTime;
        this.selectedType = selectedType;
        this.selectedState = selectedState;
        this.selectedChannelId = selectedChannelId;

    }

    /**
     * 刷新账户类型
     */
    public void refreshData(int accountType) {
        //切换类型，刷新数据
        mAccountType = accountType;
        // The amount stays 0.00 when the matching cached bean is missing or the type is neither 3
        // nor 4.
        Double amount = 0.00;
        switch (mAccountType) {
            case 3:
                if (turnoverAccount != null) {
                    amount = turnoverAccount.getAmount();
                }
                break;
            case 4:
                if (clearAccountBean != null) {
                    amount = clearAccountBean.getAmount();
                }
                break;
        }
        tv_head_report_account_amount.setText(OmipayUtils.getFormatMoney(amount));
        // Clearing the flag makes lazyLoad take its reset-and-fetch branch instead of only
        // stopping the spinner.
        isLoadedData = false;
        lazyLoad();//加载Fragment的数据
    }

    /**
     * Layout that the base class inflates; bindView's findViewById lookups expect the ids in it.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_report_account;
    }
}
