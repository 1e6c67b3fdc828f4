/*
 * Shows a merchant's settlements as a paged list, under a header with the account balance and the
 * latest settlement. loadData starts two independent requests: one for the balance and one for the
 * first page of settlements. The swipe-refresh control resets the paging state and fetches page 1
 * again, and the SpringView footer's load-more fetches the next page. The filter button opens
 * ReportFilterActivity with request code 521, and its result replaces the date range, status and
 * zero-amount flag before a refresh. Each response is parsed into the page buffer
 * list_Page_Settlement, then appended to settlementBeanList, which is the list the adapter draws.
 */
package com.cynelio.omipay.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.SettlementAdapter;
import com.cynelio.omipay.base.BaseActivityFour;
import com.cynelio.omipay.bean.ClearBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.monix.MonixUtils;
import com.cynelio.omipay.ui.activity.monix.TipsDailogAndroidXFragment;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//结算列表
public class SettlementActivity extends BaseActivityFour implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Settlement list; initData adds the header view and the adapter, and the adapter draws
     * settlementBeanList.
     */
    @BindView(R.id.lv_settlement)
    ListView lvSettlement;
    /**
     * Wraps the list; only its footer load-more is used, and the footer is enabled only while the
     * list has rows.
     */
    @BindView(R.id.sv_settlement)
    SpringView svSettlement;
    /**
     * Shown after a successful response leaves settlementBeanList empty, hidden otherwise.
     */
    @BindView(R.id.tv_settlement_empty)
    TextView tvSettlementEmpty;
    /**
     * Anchor for the "no more data" Snackbar.
     */
    @BindView(R.id.fl_settlement)
    FrameLayout flSettlement;


    /**
     * Header text views: the balance comes from getTotalBalance, and the latest amount and arrival
     * time come from row 0 of page 1.
     */
    private TextView tv_head_settlement_omipay_balance;
    private TextView tv_head_settlement_latest_amount;
    private TextView tv_head_settlement_arrival_time;
    /**
     * 1-based page number sent with the next list request; it goes up by one after each successful
     * response and onRefresh sets it back to 1. After two successful loads it is 3.
     */
    private int pageIndex = 1;
    /**
     * Start of the finance-date range, defaulting to DateUtils.getBeforeDay(-30); the filter
     * screen's BeginDate replaces it.
     */
    private String currentStartTime = DateUtils.getBeforeDay(-30);
    /**
     * End of the range; " 23:59:59" is appended when it is sent, so the request reaches the last
     * second of that day.
     */
    private String currentStopTime = DateUtils.getBeforeDay(0);
    /**
     * The adapter holds this same instance, so it is changed in place (addAll/clear) and never
     * reassigned.
     */
    private List<ClearBean> settlementBeanList = new ArrayList<>();
    private SettlementAdapter settlementAdapter;
    /**
     * Holds the rows of one response only; they are added to settlementBeanList and the buffer is
     * then cleared, and its size after parsing tells whether that page was empty.
     */
    private List<ClearBean> list_Page_Settlement = new ArrayList<>();
    /**
     * True when the whole list is empty; it stops the "no more data" Snackbar from also showing in
     * that case.
     */
    private boolean isShowNull = false;
    /**
     * 0 means no status filter, and the "status" key is then left out of the request.
     */
    private int selectedStateID = 0;
    private String selectedState = "";//选择状态
    /**
     * Sent as amount_is_plus and passed to and from the filter screen.
     */
    private Boolean isHideZeroData = true;//隐藏0.00交易
    //添加格式化输出
    DateFormat orderTimeFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Output format for the estimated settlement date when the stored language is not "English".
     */
    SimpleDateFormat zhDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Output format for the estimated settlement date when the stored language is "English";
     * Locale.ENGLISH keeps the month names in English.
     */
    SimpleDateFormat enDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement;
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.color_line);
        ll_base_four.setBackgroundColor(getColor(R.color.color_line));
        setRightTextview(getString(R.string.filter), new View.OnClickListener() {//右侧为筛选
            @Override
            public void onClick(View v) {
                //打开筛选页面，传入当前筛选条件
                Intent intent_filter = new Intent(SettlementActivity.this, ReportFilterActivity.class);
                // Passes the current filters so the filter screen opens with them set; the fields
                // this screen does not use are sent as empty strings or 0.
                intent_filter.putExtra("IsResetData", false);
                intent_filter.putExtra("BeginDate", currentStartTime);
                intent_filter.putExtra("EndDate", currentStopTime);
                intent_filter.putExtra("Type", 8);//结算业务
                intent_filter.putExtra("Order", "");
                intent_filter.putExtra("SelectedChannelId", "");
                intent_filter.putExtra("SelectedChannelPosition", 0);
                intent_filter.putExtra("SelectedType", "");
                intent_filter.putExtra("SelectedTypeID", 0);
                intent_filter.putExtra("SelectedState", selectedState);
                intent_filter.putExtra("SelectedStateID", selectedStateID);
                intent_filter.putExtra("SelectedAccount", "");
                intent_filter.putExtra("SelectedAmountPosition", 0);
                intent_filter.putExtra("IsHideZeroData", isHideZeroData);
                // 521 must match the request code checked in onActivityResult.
                startActivityForResult(intent_filter, 521);
            }
        });
        // A pull-down gesture calls onRefresh, which reloads from page 1.
        srl_base_four.setOnRefreshListener(this);
        // Posted so the spinner is set after the view is laid out; setRefreshing(true) only shows
        // the spinner and does not call onRefresh, and the list callbacks turn it off.
        srl_base_four.post(new Runnable() {
            @Override
            public void run() {
                srl_base_four.setRefreshing(true);
            }
        });

    }

    @Override
    public void initData() {
        View headerView = View.inflate(this, R.layout.layout_header_settlement, null);
        tv_head_settlement_omipay_balance = headerView.findViewById(R.id.tv_head_settlement_omipay_balance);
        tv_head_settlement_latest_amount = headerView.findViewById(R.id.tv_head_settlement_latest_amount);
        tv_head_settlement_arrival_time = headerView.findViewById(R.id.tv_head_settlement_arrival_time);
        //滚动后改变标题
        final TextView tv_head_settlement_title = (TextView) headerView.findViewById(R.id.tv_head_settlement_title);

        LinearLayout ll_head_settlement_omipay_balance = headerView.findViewById(R.id.ll_head_settlement_omipay_balance);
        LinearLayout ll_head_settlement_latest_amount = headerView.findViewById(R.id.ll_head_settlement_latest_amount);
        // Tapping the balance row shows a dialog that explains the balance.
        ll_head_settlement_omipay_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipsDailogAndroidXFragment dailog = new TipsDailogAndroidXFragment(SettlementActivity.this,
                        getString(R.string.omipay_balance),
                        getString(R.string.translation_omipay_balance),
                        getString(R.string.ok_tips), true);
                dailog.show(getSupportFragmentManager(), TAG);
            }
        });
        // Tapping the latest-amount row shows a dialog that explains that figure.
        ll_head_settlement_latest_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipsDailogAndroidXFragment dailog = new TipsDailogAndroidXFragment(SettlementActivity.this,
                        getString(R.string.last_settled_amount),
                        getString(R.string.translation_last_settled_amount),
                        getString(R.string.ok_tips), true);
                dailog.show(getSupportFragmentManager(), TAG);
            }
        });

        // Added before setAdapter, as ListView required on versions before API 19.
        lvSettlement.addHeaderView(headerView);
        settlementAdapter = new SettlementAdapter(SettlementActivity.this, settlementBeanList, R.layout.item_settlement);
        lvSettlement.setAdapter(settlementAdapter);
        //  设置加载更多的样式(可选)
        svSettlement.setType(SpringView.Type.FOLLOW);
        //  监听器
        svSettlement.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            // Fetches the page in pageIndex and appends it; getSettlementList calls
            // onFinishFreshAndLoad on each path that ends a JSON response, and on network error.
            @Override
            public void onLoadmore() {
                getSettlementList();
            }
        });
        lvSettlement.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //1.判断Item的高度是否大于头部可视化高度
                if (Math.abs(headerView.getTop()) > 120) {
                    tv_head_settlement_title.setVisibility(View.INVISIBLE);
                    setTopTitleVisibility(getString(R.string.report_home));
                } else {
                    tv_head_settlement_title.setVisibility(View.VISIBLE);
                    setTopTitleInvisibility();
                }
                //2.设置下拉刷新状态
                if (firstVisibleItem == 0) {
                    View itemView = lvSettlement.getChildAt(0);
                    //item可见时，top值仍然为0，此时才允许下拉刷新，防止刷新中同时向下滑动
                    if (itemView != null && itemView.getTop() == 0) {
                        srl_base_four.setEnabled(true);
                    } else {
                        srl_base_four.setEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        getTotalBalance();
        getSettlementList();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        settlementBeanList.clear();
        list_Page_Settlement.clear();
        settlementAdapter.notifyDataSetHasChanged();
        getSettlementList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //获取商户余额数据
    private void getTotalBalance() {
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchant = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("merchant_id", merchant.getId());
        Gson gson = new Gson();
        String json = gson.toJson(map);
        //日志中不输出token
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        OkLogger.e(TAG, "==获取商户余额请求==" + gson.toJson(logMap));
        OkHttpUtils
                .get()
                .post("https://api.pay-gateway.example/balance/Get_Total_Balance", json, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        OkLogger.e(TAG, "==获取商户余额成功返回====response==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Double balance = jsonObject.getDouble("balance");
                                tv_head_settlement_omipay_balance.setText(OmipayUtils.getFormatMoney(balance) + " AUD");
                            } else {
                                String msg = jsonObject.getString("msg");
                                MonixUtils.showToast(SettlementActivity.this, msg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        OkLogger.e(TAG, "==获取商户余额失败返回====error_msg==" + error_msg);
                        MonixUtils.showToast(SettlementActivity.this, MonixUtils.getInternetError(SettlementActivity.this, error_msg), 2);
                    }
                });
    }

    /**
     * Builds the request from the current filters and pageIndex (10 rows per page), posts it with
     * OkGo and parses the rows into ClearBeans. A successful page is appended and updates the
     * empty and footer state. A failed business result opens a dialog that finishes the screen,
     * and a network error opens a dialog that leaves it open.
     */
    private void getSettlementList() {
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchant = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchant.getId());
            jsonObject.put("finance_date_start", currentStartTime);
            jsonObject.put("finance_date_end", currentStopTime + " 23:59:59");
            jsonObject.put("amount_is_plus", isHideZeroData);
            if (selectedStateID != 0) {
                // Only a nonzero status is sent, so 0 lists every status.
                jsonObject.put("status", selectedStateID);
            }
            jsonObject.put("page_index", pageIndex);
            jsonObject.put("page_size", 10);
            //日志中不输出token
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "=======获取结算列表json========" + logObject.toString());
            OkGo instance = OkGo.getInstance();
            // Stored language "English" sends en-US and any other value sends zh-CN;
            // HttpHeaders.setAcceptLanguage is static, so the value also holds for later requests.
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            PostRequest<String> request = OkGo
                    .<String>post("https://api.pay-gateway.example/settlement/Get_Clearing_Page")
                    .tag(this);
            request.upJson(jsonObject).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The spinner is stopped first, whatever the body holds.
                    if (srl_base_four.isRefreshing()) {//如果刷新控件在刷新状态，刷新成功后关闭
                        srl_base_four.setRefreshing(false);
                    }
                    String body = response.body();
                    OkLogger.e(TAG, "=======获取结算列表onSuccessBody========" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        Boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            JSONObject page_data = jsonObject.getJSONObject("page_data");//页数据信息
                            JSONArray data = page_data.getJSONArray("data");
                            // Any required field that is missing throws JSONException and jumps to
                            // the catch below: the rows parsed so far from this page are dropped
                            // and pageIndex is not advanced.
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject clearingData = data.getJSONObject(i);
                                ClearBean clearBean = new ClearBean();
                                String id = clearingData.getString("id");
                                clearBean.setClearing_id(id);//结算id
                                Double total_clear_amount = clearingData.getDouble("total_clear_amount");
                                clearBean.setClearing_amount(total_clear_amount);//结算金额
                                String finance_date = clearingData.getString("finance_date");
                                clearBean.setFinance_date(finance_date);//财务日期
                                int payment_count = clearingData.getInt("payment_count");
                                clearBean.setPay_count(String.valueOf(payment_count));//交易笔数
                                Double payment_amount = clearingData.getDouble("payment_amount");
                                clearBean.setPayment_gross_amount(payment_amount);//交易总额
                                Double refund_amount = clearingData.getDouble("refund_amount");
                                clearBean.setRefund_amount(refund_amount);//退款金额
                                Double fee_amount = clearingData.getDouble("fee_amount");
                                clearBean.setMerchant_fee_amount(fee_amount);//手续费总额
                                String currency_number = clearingData.getString("currency_number");
                                clearBean.setCurrency_number(currency_number);//货币类型
                                String merchant_name = clearingData.getString("merchant_name");
                                clearBean.setMerchant_name(merchant_name);//商户名称
                                String create_date_time = clearingData.getString("create_date_time");
                                clearBean.setCreate_date_time(create_date_time);//创建日期
                                Double additional_fee_amount = clearingData.getDouble("additional_fee_amount");
                                clearBean.setSettlement_fee_amount(additional_fee_amount);//结算手续费金额
                                int status = clearingData.getInt("status");
                                clearBean.setStatus(status);//状态
                                String plan_settle_date = clearingData.getString("plan_settle_date");
                                clearBean.setPlan_settle_date(plan_settle_date);//预计结算时间
                                // A null actual_settle_date becomes "", so the adapter never gets
                                // null.
                                if (clearingData.isNull("actual_settle_date")) {
                                    clearBean.setActual_settle_date("");
                                } else {
                                    String actual_settle_date = clearingData.getString("actual_settle_date");
                                    clearBean.setActual_settle_date(actual_settle_date);//实际结算时间
                                }
                                // When settlement_info is null, the settlement type, amount and
                                // bank fields stay at the ClearBean defaults.
                                if(!clearingData.isNull("settlement_info")){//结算信息不为空
                                    JSONObject settlement_info = clearingData.getJSONObject("settlement_info");
                                    int settlement_type = settlement_info.getInt("settlement_type");
                                    clearBean.setSettlement_type(settlement_type);//结算类型
                                    Double settlement_amount = settlement_info.getDouble("settlement_amount");
                                    clearBean.setSettlement_amount(settlement_amount);//结算金额
                                    // A null gateway fee is stored as 0.00.
                                    if(settlement_info.isNull("disbursement_fee_amount")){
                                        clearBean.setDisbursement_fee_amount(0.00);//结算时网关手续费金额
                                    }else {
                                        Double disbursement_fee_amount = settlement_info.getDouble("disbursement_fee_amount");
                                        clearBean.setDisbursement_fee_amount(disbursement_fee_amount);//结算时网关手续费金额
                                    }

                                    // Null bank fields become "" in the same way.
                                    if (settlement_info.isNull("account_nickname")) {//银行帐户名称
                                        clearBean.setBank_account_name("");
                                    } else {
                                        String account_nickname = settlement_info.getString("account_nickname");
                                        clearBean.setBank_account_name(account_nickname);
                                    }
                                    if (settlement_info.isNull("bank_bsb_number")) {//银行BSB号码
                                        clearBean.setBank_bsb_number("");
                                    } else {
                                        String bank_bsb_number = settlement_info.getString("bank_bsb_number");
                                        clearBean.setBank_bsb_number(bank_bsb_number);
                                    }
                                    if (settlement_info.isNull("account_number")) {//银行帐号
                                        clearBean.setBank_account_number("");
                                    } else {
                                        String account_number = settlement_info.getString("account_number");
                                        clearBean.setBank_account_number(account_number);
                                    }
                                }
                                // Row 0 of the first page (the newest settlement) fills the
                                // header's latest amount and estimated settlement date.
                                if (i == 0 && pageIndex == 1) {
                                    tv_head_settlement_latest_amount.setText(OmipayUtils.getFormatMoney(clearBean.getClearing_amount()) + " " + currency_number);
                                    try {
                                        // A plan_settle_date without a time part throws
                                        // ParseException, which is caught, and the date text stays
                                        // as it was.
                                        Date parse = orderTimeFormet.parse(clearBean.getPlan_settle_date());
                                        String language = (String) SPUtils.get(SettlementActivity.this, "language", "English");
                                        if (language.equals("English")) {
                                            tv_head_settlement_arrival_time.setText(getString(R.string.estimated_settlement_date) + enDateFormat.format(parse));
                                        } else {
                                            tv_head_settlement_arrival_time.setText(getString(R.string.estimated_settlement_date) + zhDateFormet.format(parse));
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                                list_Page_Settlement.add(clearBean);
                            }
                            // Advances after every successful response, so the next load-more asks
                            // for the following page.
                            pageIndex++;
                            settlementBeanList.addAll(list_Page_Settlement);
                            settlementAdapter.notifyDataSetHasChanged();
                            // Empty check is on the whole list, not on this page.
                            if (settlementBeanList.size() == 0) {
                                isShowNull = true;
                                tvSettlementEmpty.setVisibility(View.VISIBLE);
                                svSettlement.setEnableFooter(false);
                            } else {
                                isShowNull = false;
                                tvSettlementEmpty.setVisibility(View.GONE);
                                svSettlement.setEnableFooter(true);
                            }
                            // Shown when this page brought no rows but earlier rows exist. With 25
                            // rows in total, pages come back with 10, 10 and 5 rows, and the
                            // fourth load returns 0 and shows the Snackbar.
                            if (list_Page_Settlement.size() == 0 && !isShowNull) {
                                Snackbar.make(flSettlement, getString(R.string.no_more_data), Snackbar.LENGTH_SHORT).show();
                            }
                            // Cleared so the next response starts with an empty buffer.
                            list_Page_Settlement.clear();
                            // Ends the footer's loading animation.
                            svSettlement.onFinishFreshAndLoad();
                        } else {
                            String msg = jsonObject.getString("msg");
                            String return_code = jsonObject.getString("return_code");
                            // RE_LOGIN sends the user to SplashActivity; any other failure shows
                            // the server msg and only closes this screen. In both cases it happens
                            // when the dialog button is pressed.
                            if (return_code.equals("RE_LOGIN")) {
                                OmipayUtils.showCustomDialog(SettlementActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.get_clearing_data_failed),
                                        getString(R.string.token_time_out),
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(SettlementActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                            } else {
                                OmipayUtils.showCustomDialog(SettlementActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.get_clearing_data_failed),
                                        msg,
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        }, null);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Also ends the footer animation, which would otherwise keep spinning
                        // after a bad body.
                        list_Page_Settlement.clear();
                        svSettlement.onFinishFreshAndLoad();
                    }
                }


                @Override
                public void onError(Response<String> response) {
                    if (srl_base_four.isRefreshing()) {//如果刷新控件在刷新状态，则关闭
                        srl_base_four.setRefreshing(false);
                    }
                    svSettlement.onFinishFreshAndLoad();
                    String responseBody = response.body();
                    OkLogger.e(TAG, "=======获取结算列表onError========" + responseBody);
                    OmipayUtils.handleError(SettlementActivity.this, response, getString(R.string.get_clearing_data_failed),
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            if (srl_base_four.isRefreshing()) {//如果刷新控件在刷新状态，则关闭
                srl_base_four.setRefreshing(false);
            }
        }
    }

    //返回数据刷新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 521) {//返回刷新数据
            currentStartTime = data.getStringExtra("BeginDate");
            currentStopTime = data.getStringExtra("EndDate");
            selectedStateID = data.getIntExtra("SelectedStateID", 0);//选择状态id
            selectedState = data.getStringExtra("SelectedState");//选择状态
            isHideZeroData = data.getBooleanExtra("IsHideZeroData", true);//是否隐藏0.00交易数据
            onRefresh();
        }
    }
}
