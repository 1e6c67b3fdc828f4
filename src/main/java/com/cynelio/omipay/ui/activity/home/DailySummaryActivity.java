/*
 * Shows today's payment totals in a list header and, below it, a paged list of per-day settlement
 * statistics filtered by a date range and an optional branch. A refresh runs loadData, which posts
 * the today-summary request. On success that request resets pageIndex to 1, clears statisticsList
 * and starts getDailySummary, which posts one page and appends it through the list_Page_Statistics
 * buffer. The SpringView footer's load-more calls getDailySummary again with the advanced
 * pageIndex. The filter screen returns the date range and branch through onActivityResult, which
 * starts a full refresh, so the filter fields, pageIndex and both lists form shared state across
 * these calls.
 */
package com.cynelio.omipay.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.DailySummaryAdapter;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.bean.TransactionStatisticsBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.monix.TipsDailogAndroidXFragment;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.google.android.material.snackbar.Snackbar;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日汇总 页面
 */
public class DailySummaryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.srl_daily_summary)
    SwipeRefreshLayout srlDailySummary;
    @BindView(R.id.springview_daily_summary)
    SpringView springviewDailySummary;
    @BindView(R.id.lv_daily_summary)
    ListView lvDailySummary;
    @BindView(R.id.ll_daily_summary)
    LinearLayout llDailySummary;
    @BindView(R.id.tv_daily_summary_empty)
    TextView tvDailySummaryEmpty;
    @BindView(R.id.tv_daily_summary_title_top)
    TextView tvDailySummaryTitleTop;
    /**
     * The five header TextViews are not bound by ButterKnife because they live in the separately
     * inflated header view; they are looked up in initData and stay null before it runs.
     */
    TextView tvDailySummaryTotalAmount;
    TextView tvDailySummaryTransactionCounts;
    TextView tvDailySummaryMerchantFee;
    TextView tvDailySummaryRefundAmount;
    TextView tvDailySummaryNetAmount;

    private DailySummaryAdapter dailySummaryAdapter;
    /**
     * Backing list handed to DailySummaryAdapter; the adapter and the item click handler both read
     * it, so it is only cleared or appended, never replaced.
     */
    private List<TransactionStatisticsBean> statisticsList;
    /**
     * Holds the rows of the page just received; it is merged into statisticsList, checked for
     * emptiness to detect the last page, then cleared so the next page starts empty.
     */
    private List<TransactionStatisticsBean> list_Page_Statistics;// 下拉的页面的交流数据

    private int year;
    private int month;
    private int day;
    private String currentTime;

    /**
     * 1-based page number sent as page_index; reset to 1 by a successful today-summary response
     * and advanced after each successful page.
     */
    private int pageIndex = 1;
    private boolean isFirstRequested = true;
    /**
     * Date-only pattern used for the list rows; setDateFormet below is the full timestamp pattern
     * used to parse the server's transaction_datetime and to format currentTime.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * True when the merged list is empty, which suppresses the "no more data" snackbar so it does
     * not appear alongside the empty-state text.
     */
    private boolean isShowNull = false;
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Default date range sent to the server and to the filter screen until the filter returns new
     * values.
     */
    private String startTime = DateUtils.getBeforeDay(-7);
    private String stopTime = DateUtils.getBeforeDay(0);
    /**
     * Empty means no branch was chosen in the filter, so no branch_id is sent for users not
     * restricted to their own branch; -1 in the position field marks the same no-selection state.
     */
    private String selectedBranchId = "";
    private int selectedBranchPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_summary;
    }

    @Override
    public void initUI() {
        hideToolBar();
        hideLoadingView();
        SetStatusBarColor(R.color.white);
        initSpringView();
        srlDailySummary.setOnRefreshListener(this);
        // Posted rather than called directly so the spinner is switched on after the layout has
        // been attached and measured, where setRefreshing reliably shows the indicator.
        srlDailySummary.post(new Runnable() {
            @Override
            public void run() {
                srlDailySummary.setRefreshing(true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("screen_name", "每日汇总页面");
        // Reports a screen-view analytics event carrying the screen name as a parameter.
        MobclickAgent.onEventObject(this, "Daily_summary", map);

        getCurrentTime();
        statisticsList = new ArrayList<>();
        list_Page_Statistics = new ArrayList<>();

        // The header is inflated without a parent and added as ListView header, so it becomes
        // adapter position 0 and scrolls with the rows.
        View headerView = View.inflate(this, R.layout.layout_head_daily_summary, null);

        final TextView tv_daily_summary_title = (TextView) headerView.findViewById(R.id.tv_daily_summary_title);
        tvDailySummaryTotalAmount = (TextView) headerView.findViewById(R.id.tv_daily_summary_total_amount);
        tvDailySummaryTransactionCounts = (TextView) headerView.findViewById(R.id.tv_daily_summary_transaction_counts);
        tvDailySummaryMerchantFee = (TextView) headerView.findViewById(R.id.tv_daily_summary_merchant_fee);
        tvDailySummaryRefundAmount = (TextView) headerView.findViewById(R.id.tv_daily_summary_refund_amount);
        tvDailySummaryNetAmount = (TextView) headerView.findViewById(R.id.tv_daily_summary_net_amount);
        lvDailySummary.addHeaderView(headerView);

        // Each of the four header blocks opens a tips dialog whose title and explanation come from
        // a matching pair of string resources.
        LinearLayout llHeadTotalGrossAmount = (LinearLayout) headerView.findViewById(R.id.ll_head_daily_summary_total_gross_amount);
        llHeadTotalGrossAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayEvent(DailySummaryActivity.this.getString(R.string.total_gross_amount), DailySummaryActivity.this.getString(R.string.translaction_total_gross_amount));
            }
        });
        LinearLayout llHeadMerchantFee = (LinearLayout) headerView.findViewById(R.id.ll_head_daily_summary_merchant_fee);
        llHeadMerchantFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayEvent(DailySummaryActivity.this.getString(R.string.clear_merchant_fee), DailySummaryActivity.this.getString(R.string.translaction_merchant_fee));
            }
        });
        LinearLayout llHeadTotalRefundAmount = (LinearLayout) headerView.findViewById(R.id.ll_head_daily_summary_total_refund_amount);
        llHeadTotalRefundAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayEvent(DailySummaryActivity.this.getString(R.string.total_refund_amount), DailySummaryActivity.this.getString(R.string.translaction_total_refund_amount));
            }
        });
        LinearLayout llHeadSettleAmount = (LinearLayout) headerView.findViewById(R.id.ll_head_daily_summary_settle_amount);
        llHeadSettleAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayEvent(DailySummaryActivity.this.getString(R.string.settle_amount), DailySummaryActivity.this.getString(R.string.translaction_settle_amount));
            }
        });

        // The adapter receives the statisticsList reference itself, so later clear and addAll
        // calls change what it displays once notifyDataSetHasChanged is called.
        dailySummaryAdapter = new DailySummaryAdapter(this, statisticsList, R.layout.item_daily_summary);
        lvDailySummary.setAdapter(dailySummaryAdapter);
        lvDailySummary.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Once the header has scrolled more than 120 pixels off the top, the in-header
                // title is hidden and the fixed title bar above the list is shown instead;
                // scrolling back swaps them again.
                if (Math.abs(headerView.getTop()) > 120) {
                    //滑动距离超过的时候 ，更改 标题（ 透明 ）可见，
                    tv_daily_summary_title.setVisibility(View.INVISIBLE);
                    tvDailySummaryTitleTop.setVisibility(View.VISIBLE);

                } else {
                    //滑动距离不足的时候 ，更改 标题（ 透明 ）可见，
                    tv_daily_summary_title.setVisibility(View.VISIBLE);
                    tvDailySummaryTitleTop.setVisibility(View.INVISIBLE);
                }

                // The first argument is the first visible position. Refresh is enabled only when
                // the header row is visible with its top exactly at 0, so a downward drag from
                // mid-list scrolls the list instead of triggering a refresh; the enabled state is
                // only updated while position 0 is first visible.
                if (i == 0) {
                    View firstView = lvDailySummary.getChildAt(0);
                    if (firstView != null && firstView.getTop() == 0) {
                        //滑动到最顶部，使swipeRefreshLayout可用
                        srlDailySummary.setEnabled(true);
                    } else {
                        // 否则不允许刷新
                        srlDailySummary.setEnabled(false);
                    }
                }
            }
        });

        lvDailySummary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the header, so data rows are shifted by one: clicking position 3
                // opens the record screen for statisticsList index 2, passing that row's date-only
                // time string.
                if (position == 0) {
                    OkLogger.e(TAG, "==点击了头部==");
                } else {
                    Intent intent = new Intent(DailySummaryActivity.this, DailyTransactionRecordActivity.class);
                    intent.putExtra("time", statisticsList.get(position - 1).getTime());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Captures the current year, zero-based Calendar month and day of month, and stores the
     * current moment as a "yyyy-MM-dd HH:mm:ss" string in currentTime.
     */
    private void getCurrentTime() {
        Calendar calendar = Calendar.getInstance(); //得到日历
        year = calendar.get(calendar.YEAR);//取得年份值
        month = calendar.get(calendar.MONTH);//取得月份值
        day = calendar.get(calendar.DATE);//取得天数数值

        Date currentDate = new Date();// 当前时间
        currentTime = setDateFormet.format(currentDate);
        OkLogger.e(TAG, "currentTime====" + currentTime);
    }

    @Override
    protected void loadData() {
        // Every reload starts from the today summary; the paged daily list is only requested from
        // that request's success path.
        getCurrentDateData();
    }

    /**
     * 弹窗显示每一项对应的说明
     *
     * @param title
     * @param content
     */
    private void displayEvent(String title, String content) {
        // Shows the explanation in a dialog fragment with a single confirm button, tagged with
        // this activity's TAG in the fragment manager.
        TipsDailogAndroidXFragment tipsDialog = new TipsDailogAndroidXFragment(this,
                title, content, getString(R.string.ok_tips), true);
        tipsDialog.show(getSupportFragmentManager(), TAG);
    }

    @OnClick({R.id.ibtn_daily_summary_back, R.id.btn_daily_summary_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_daily_summary_back:
                finish();
                break;
            case R.id.btn_daily_summary_filter:
                // Sends the current filter state so the filter screen opens pre-filled; request
                // code 521 must match the check in onActivityResult.
                Intent intent = new Intent(this, FilterActivity.class);
                intent.putExtra("IsDailySummary", true);
                intent.putExtra("SelectedBranchId", selectedBranchId);
                intent.putExtra("SelectedBranchPosition", selectedBranchPosition);
                intent.putExtra("BeginDate", startTime);
                intent.putExtra("EndDate", stopTime);
                startActivityForResult(intent, 521);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Turns the spinner on when this is called in code, as from onActivityResult, so the
        // callbacks that turn it off have something to stop.
        if (!srlDailySummary.isRefreshing()) {
            srlDailySummary.setRefreshing(true);
        }
        loadData();
    }

    /**
     * 初始化加载更多功能的view
     */
    private void initSpringView() {
        // Only the footer's load-more is used here; pull-down refresh is handled by the
        // SwipeRefreshLayout, so the SpringView onRefresh is left empty.
        springviewDailySummary.setType(SpringView.Type.FOLLOW);
        springviewDailySummary.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                getDailySummary();
            }
        });
    }

    /**
     * 获取当天交易汇总
     */
    private void getCurrentDateData() {
        // Token, merchant and employee come from stored preferences saved at login; the employee's
        // role list is reduced to a list of role type numbers for the branch check below.
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(this, "EmployeeBean");
        List<RoleBean> roleList = employeeBean.getRoleList();
        List<Integer> roleTypeList = new ArrayList<>();
        for (int i = 0; i < roleList.size(); i++) {
            roleTypeList.add(roleList.get(i).getType());
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            // A branch_id is added only when the role types are exactly [3], or exactly two
            // entries that include both 3 and 4; for example [3] or [4, 3] add it, while [3, 5] or
            // [1] do not, and the server then gets no branch key.
            if ((roleTypeList.size() == 1 && roleTypeList.contains(3))
                    || (roleTypeList.size() == 2 && roleTypeList.contains(4) && roleTypeList.contains(3))) {
                jsonObject.put("branch_id", employeeBean.getBranch_id());
            }
            // 日志中不输出 token
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "==获取当日交易汇总请求json==" + logObject.toString());

            OkGo instance = OkGo.getInstance();
            // A stored language of "English" selects en-US for the Accept-Language header; any
            // other value, including a missing one that falls back to the "English" default only
            // when absent, selects zh-CN. The header is set before the request is built.
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // Tagging the request with the activity groups it under this screen in OkGo's request
            // tag.
            PostRequest<String> postRequest = OkGo.<String>post("https://g.payments.example/reportform/today_summary_report").tag(this);
            postRequest.upJson(jsonObject).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String onSuccessBody = response.body();
                    OkLogger.e(TAG, "=======获取当日交易汇总onSuccessBody========" + onSuccessBody);
                    try {
                        JSONObject resultObject = new JSONObject(onSuccessBody);
                        boolean success = resultObject.getBoolean("success");
                        if (success) {
                            // pageIndex and the list are reset before the page request starts so a
                            // refresh always reloads from page 1. The spinner is left on here;
                            // getDailySummary's callbacks turn it off. The adapter is not notified
                            // of the clear until that page arrives.
                            pageIndex = 1;
                            statisticsList.clear();
                            getDailySummary(); // 开始请求每个商户的每日清算统计数据
                            // 您当天总的交易金额
                            Double transactionAmount = resultObject.getDouble("transaction_amount");
                            tvDailySummaryTotalAmount.setText(OmipayUtils.getFormatMoney(transactionAmount));
                            int transactionCount = resultObject.getInt("transaction_count");
                            tvDailySummaryTransactionCounts.setText(getString(R.string.daily_summary_transaction_counts) + transactionCount);
                            Double merchantFeeAmount = resultObject.getDouble("merchant_fee_amount"); // 费率
                            tvDailySummaryMerchantFee.setText(OmipayUtils.getFormatMoney(merchantFeeAmount));
                            Double refundAmount = resultObject.getDouble("refund_amount"); // 已退款
                            tvDailySummaryRefundAmount.setText(OmipayUtils.getFormatMoney(refundAmount));
                            Double netAmount = resultObject.getDouble("net_amount");  // 净金额
                            tvDailySummaryNetAmount.setText(OmipayUtils.getFormatMoney(netAmount));
                        } else {
                            // On a server-side failure the spinner is stopped here because
                            // getDailySummary is not started on this path.
                            if (srlDailySummary.isRefreshing()) {
                                srlDailySummary.setRefreshing(false);
                            }
                            String errorMsg = resultObject.getString("msg");

                            String retCode = resultObject.getString("return_code");
                            // RE_LOGIN means the session token was rejected; confirming the dialog
                            // opens the splash screen and finishes this activity, while any other
                            // failure only shows the server's msg and leaves the screen open.
                            if (retCode.equals("RE_LOGIN")) {
                                OmipayUtils.showCustomDialog(DailySummaryActivity.this,
                                        SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.get_today_data_failed),
                                        getString(R.string.token_time_out),
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(DailySummaryActivity.this,
                                                        SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                            } else {
                                OmipayUtils.showCustomDialog(DailySummaryActivity.this,
                                        SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.get_today_data_failed),
                                        errorMsg,
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Network or HTTP failure: the spinner is stopped and OmipayUtils.handleError
                    // shows the error with the "failed to get today data" title.
                    if (srlDailySummary.isRefreshing()) {
                        srlDailySummary.setRefreshing(false);
                    }
                    String onErrorBody = response.body();
                    OkLogger.e(TAG, "=======获取当日交易汇总异常========" + onErrorBody);
                    OmipayUtils.handleError(DailySummaryActivity.this, response,
                            getString(R.string.get_today_data_failed),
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
            // Building the request JSON failed, so no callback will run to stop the spinner; it is
            // stopped here instead.
            if (srlDailySummary.isRefreshing()) {
                srlDailySummary.setRefreshing(false);
            }
        }
    }

    /**
     * 获取商户每日清算统计数据
     */
    private void getDailySummary() {
        // Builds the same stored-credential context as getCurrentDateData, but adds the date
        // range, the current page and paging options.
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(this, "EmployeeBean");
        List<RoleBean> roleList = employeeBean.getRoleList();
        List<Integer> roleTypeList = new ArrayList<>();
        for (int i = 0; i < roleList.size(); i++) {
            roleTypeList.add(roleList.get(i).getType());
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            jsonObject.put("begin_time", startTime);
            jsonObject.put("end_time", stopTime);
            jsonObject.put("page_index", pageIndex);
            // For restricted users with role types exactly [3] or exactly 3 and 4, branch_id is a
            // one-element JSON array holding the employee's own branch and the filter's branch is
            // ignored. For all others the filtered branch is sent only when one is selected;
            // TextUtils.isEmpty also treats a null returned from the filter result as no
            // selection.
            if ((roleTypeList.size() == 1 && roleTypeList.contains(3))
                    || (roleTypeList.size() == 2 && roleTypeList.contains(3) && roleTypeList.contains(4))) {
                JSONArray array = new JSONArray();
                array.put(0, employeeBean.getBranch_id());
                jsonObject.put("branch_id", array);
            } else {
                if (!TextUtils.isEmpty(selectedBranchId)) {
                    JSONArray array = new JSONArray();
                    array.put(0, selectedBranchId);
                    jsonObject.put("branch_id", array);
                }
            }
            // Pages hold 10 rows; sort_type is sent as the fixed value 2.
            jsonObject.put("page_size", 10);
            jsonObject.put("sort_type", 2);
            // 日志中不输出 token
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "===获取商户每日清算统计数据请求===" + logObject.toString());

            OkGo instance = OkGo.getInstance();
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            PostRequest<String> postRequest = OkGo.<String>post("https://g.payments.example/reportform/daily_summary_report").tag(this);
            postRequest.upJson(jsonObject).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The spinner is stopped first because this callback also ends a refresh
                    // started through getCurrentDateData.
                    if (srlDailySummary.isRefreshing()) {
                        srlDailySummary.setRefreshing(false);
                    }
                    String onSuccessBody = response.body();
                    OkLogger.e(TAG, "=======获取商户每日清算统计onSuccessBody========" + onSuccessBody);
                    try {
                        JSONObject resultObject = new JSONObject(onSuccessBody);
                        boolean success = resultObject.getBoolean("success");
                        if (success) {
                            JSONObject jsonObject = resultObject.getJSONObject("page_data");
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                TransactionStatisticsBean bean = new TransactionStatisticsBean();
                                // The server timestamp is parsed with the full "yyyy-MM-dd
                                // HH:mm:ss" pattern and stored as date only, dropping the time
                                // part; if parsing fails setTime is skipped and the row still gets
                                // its amounts.
                                String transaction_datetime = object.getString("transaction_datetime");
                                Date date = null;
                                try {
                                    date = setDateFormet.parse(transaction_datetime);
                                    bean.setTime(simpleDateFormat.format(date));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // The count is stored as a string by concatenating it to an empty
                                // string.
                                bean.setCounts("" + object.getInt("transaction_count"));
                                bean.setPaymentAmount(object.getDouble("payment_amount"));
                                bean.setRefundAmount(object.getDouble("refund_amount"));
                                bean.setReceiveAmount(object.getDouble("receivable_amount"));
                                bean.setRate(object.getDouble("merchant_fee_amount")); // 本店的费率
                                list_Page_Statistics.add(bean);
                            }
                            //每请求一次pageIndex自增
                            pageIndex++;
                            statisticsList.addAll(list_Page_Statistics); //获取数据
                            dailySummaryAdapter.notifyDataSetHasChanged();
                            // An empty merged list shows the empty-state text and disables the
                            // footer so no further page can be requested; otherwise the footer is
                            // enabled for load-more.
                            if (statisticsList.size() == 0) {
                                isShowNull = true;
                                tvDailySummaryEmpty.setVisibility(View.VISIBLE);
                                springviewDailySummary.setEnableFooter(false); // 不可以进行上拉加载
                            } else {
                                isShowNull = false;
                                tvDailySummaryEmpty.setVisibility(View.GONE);
                                springviewDailySummary.setEnableFooter(true);  // 可以进行上拉加载
                            }
                            // An empty page while earlier rows are already shown means the end was
                            // reached, so a short "no more data" snackbar is shown instead of the
                            // empty-state text.
                            if (list_Page_Statistics.size() == 0 && !isShowNull) {
                                Snackbar.make(srlDailySummary, getString(R.string.no_more_data), Snackbar.LENGTH_SHORT).show();
                            }
                            // Clearing the buffer after the merge keeps the next page from
                            // re-adding these rows; onFinishFreshAndLoad then hides the footer's
                            // loading animation.
                            list_Page_Statistics.clear();
                            springviewDailySummary.onFinishFreshAndLoad();// 隐藏上拉加载动画
                        } else {
                            // The footer animation is hidden on every failure path so a load-more
                            // does not stay stuck in its loading state.
                            springviewDailySummary.onFinishFreshAndLoad();// 隐藏上拉加载动画
                            String errorMsg = resultObject.getString("msg");
                            OkLogger.e(TAG, "=======获取商户日汇总表失败========" + errorMsg);
                            String retCode = resultObject.getString("return_code");
                            if (retCode.equals("RE_LOGIN")) {
                                OmipayUtils.showCustomDialog(DailySummaryActivity.this,
                                        SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.get_transaction_statistics_failed),
                                        getString(R.string.token_time_out),
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(DailySummaryActivity.this,
                                                        SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                            } else {
                                // Unlike the today-summary failure, confirming this error dialog
                                // also finishes the activity.
                                OmipayUtils.showCustomDialog(DailySummaryActivity.this,
                                        SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.get_transaction_statistics_failed),
                                        errorMsg,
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
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // A network or HTTP failure stops both the refresh spinner and the footer
                    // animation before showing the error with the statistics failure title.
                    if (srlDailySummary.isRefreshing()) {
                        srlDailySummary.setRefreshing(false);
                    }
                    springviewDailySummary.onFinishFreshAndLoad();// 隐藏上拉加载动画
                    OmipayUtils.handleError(DailySummaryActivity.this, response,
                            getString(R.string.get_transaction_statistics_failed),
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
            // Request JSON could not be built, so no callback will stop the spinner; it is stopped
            // here. The footer animation is not finished on this path.
            if (srlDailySummary.isRefreshing()) {
                srlDailySummary.setRefreshing(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code RESULT_OK from request 521 applies a new filter; a cancelled filter
        // leaves the previous range and branch unchanged.
        if (521 == requestCode) {
            if (resultCode == RESULT_OK) {
                startTime = data.getStringExtra("BeginDate");
                stopTime = data.getStringExtra("EndDate");
                selectedBranchId = data.getStringExtra("SelectedBranchId");
                selectedBranchPosition = data.getIntExtra("SelectedBranchPosition", -1);
                // A new filter reloads both the today summary and the list from page 1 through the
                // same path as a pull-down refresh.
                onRefresh();
            }
        }
    }
}
