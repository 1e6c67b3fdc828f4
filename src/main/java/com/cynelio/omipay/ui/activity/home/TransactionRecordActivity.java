/*
 * Shows a merchant's transactions for a date range and lets the user filter them, refresh the list
 * and load further pages. initData sets the default range from DateUtils, adds a list header that
 * shows the range and opens a date dialog, and sends row taps to detail screens. onRefresh and
 * loadData reset the list and call getTransactionRecord. That method posts a JSON query built from
 * the current filter fields and appends the parsed rows to the list the adapter shares. Filters go
 * to and come back from FilterActivity under request code 123, and each change ends in onRefresh.
 * A request counter drops responses that belong to an older reload.
 */
package com.cynelio.omipay.ui.activity.home;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.AllTransactionAdapter;
import com.cynelio.omipay.adapter.DockingExpandableListViewAdapter;
import com.cynelio.omipay.adapter.TransactionRecordAdapter;
import com.cynelio.omipay.base.BaseActivityFour;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.PaymentChannelBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.bean.TransactionRecordBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.callback.DemoDockingAdapterDataSource;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.fragment.SelectDateDialogFragment;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.snackbar.Snackbar;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionRecordActivity extends BaseActivityFour implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.lv_transaction_record)
    ListView lvTransactionRecord;
    /**
     * Used only for the header's first month text; the request dates use zhDateFormet.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    private NestedScrollView scrollView_pop_tran_record_branch;
    private TransactionRecordAdapter transactionRecordAdapter;
    /**
     * Sent as page_index. loadData resets it to 1, and it moves forward after each parsed success,
     * so a load-more asks for the next page.
     */
    private int pageIndex = 1;
    /**
     * Every loadData raises this counter, and each request keeps the value it started with; its
     * callbacks return early when the two differ. Example: a request started at 3 is ignored if
     * its answer arrives after a filter change raised the counter to 4, so old rows never mix into
     * the new list. Load-more does not raise it, so a load-more answer is accepted.
     */
    private int requestSeq = 0;
    /**
     * This is the same list handed to AllTransactionAdapter, so clearing or appending here,
     * followed by notifyDataSetHasChanged, is how the list view updates.
     */
    private List<TransactionRecordBean> transactionRecordBeanList;
    private List<TransactionRecordBean> list_Page_Record;
    /**
     * True when the merged list is empty after a successful response; it stops the no-more-data
     * snackbar from showing on top of the empty message.
     */
    private boolean isShowNull = false;
    private AllTransactionAdapter allTransactionAdapter;
    /**
     * Rebuilt from the stored employee's roles on every request.
     */
    private List<Integer> roleTypeList;
    @BindView(R.id.tv_transaction_record_empty)
    TextView tvTransactionRecordEmpty;
    private DemoDockingAdapterDataSource listData;
    private DockingExpandableListViewAdapter dockingExpandableListViewAdapter;
    private String lastDate = "";
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Formats the default start and stop dates as yyyy-MM-dd.
     */
    SimpleDateFormat zhDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat enDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
    /**
     * Sent as begin_time and end_time. They are set in initData and by the header's date dialog,
     * and filter results leave them unchanged.
     */
    private String currentStartTime = "";
    private String currentStopTime = "";
    private boolean isSorted = false;
    /**
     * Empty means no branch filter. A non-empty id is sent as a one-element branch_id array,
     * unless the role check in getTransactionRecord replaces it.
     */
    private String selectedBranchId = "";
    private ClipboardManager clipboard;
    /**
     * Always gives two decimals: an amount of 12.5 is stored as 12.50, and 3 as 3.00.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private Boolean isGetChannel = false;
    private LoadingFragment channelLoadingFragment;
    private List<PaymentChannelBean> channelBeanList;
    private ArrayList<String> label_transaction_channel = new ArrayList<>();
    /**
     * Empty means no payment channel filter.
     */
    private String selectedChannelId = "";
    /**
     * Set once any response or error callback has run; until then onBackPressed ignores the back
     * key.
     */
    private Boolean isLoadComplete = false;
    /**
     * 0 means no type filter, and the key is then left out of the request.
     */
    private int turnover_type = 0;
    private int year;
    private int month;
    private int day;
    /**
     * Order number filter; an empty or null value sends nothing.
     */
    private String inputOrderNumber = "";
    /**
     * -1 means nothing is picked. The value only goes to FilterActivity and comes back from it; it
     * is never sent to the server.
     */
    private int selectedBranchPosition = -1;
    private String selectedChannel = "";
    private int selectedChannelPosition = -1;
    @BindView(R.id.springview_transaction_record)
    SpringView springviewTransactionRecord;


    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_record;
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);

        initSpringView();

        // The Filter button passes every current filter value to FilterActivity so it can show
        // them, and waits for the result under request code 123, which onActivityResult checks.
        setRightTextview(getString(R.string.filter), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TransactionRecordActivity.this, FilterActivity.class);
                intent.putExtra("Order", inputOrderNumber);
                intent.putExtra("SelectedBranchId", selectedBranchId);
                intent.putExtra("SelectedBranchPosition", selectedBranchPosition);
                intent.putExtra("SelectedChannelId", selectedChannelId);
                intent.putExtra("SelectedChannelPosition", selectedChannelPosition);
                intent.putExtra("SelectedTypeID", turnover_type);
                startActivityForResult(intent, 123);
            }
        });
        // Pull-to-refresh calls onRefresh on this activity.
        srl_base_four.setOnRefreshListener(this);
        // Posted so the spinner is switched on after the layout is in place. setRefreshing does
        // not call onRefresh, so this only shows the indicator.
        srl_base_four.post(new Runnable() {
            @Override
            public void run() {
                srl_base_four.setRefreshing(true);
            }
        });
    }

    @Override
    public void initData() {
        //声明一个map，用于存放统计事件的参数
        Map<String, Object> map = new HashMap<>();
        //添加一个key-value对
        map.put("screen_name", "交易记录页面");
        // Reports a screen-view analytics event that carries the screen name parameter.
        MobclickAgent.onEventObject(this, "Transactions", map);
        getCurrentTime();

        // The default range runs from the month begin to the month end given by DateUtils, both
        // formatted as yyyy-MM-dd.
        currentStartTime = zhDateFormet.format(DateUtils.getBeginDayOfMonth());
        currentStopTime = zhDateFormet.format(DateUtils.getEndDayOfMonth());

        // These lists must exist before loadData or getTransactionRecord run, because both clear
        // or fill them.
        transactionRecordBeanList = new ArrayList<>();
        list_Page_Record = new ArrayList<>();
        channelBeanList = new ArrayList<>();


        // The header is inflated without a parent and scrolls with the list. It holds the large
        // title, the range text and the tap target for the date dialog.
        View headView = View.inflate(TransactionRecordActivity.this, R.layout.layout_head_all_transaction, null);
        TextView tv_transaction_record_title = headView.findViewById(R.id.tv_transaction_record_title);
        TextView tv_transaction_record_time = headView.findViewById(R.id.tv_transaction_record_time);
        // Uses monthFormat, so the header starts as "yyyy-MM" for the current month.
        tv_transaction_record_time.setText(monthFormat.format(new Date()));
        headView.findViewById(R.id.ll_transaction_record_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDateDialogFragment selectDateDialogFragment = new SelectDateDialogFragment(TransactionRecordActivity.this, false);
                selectDateDialogFragment.show(getSupportFragmentManager(), TAG);
                selectDateDialogFragment.setmOnSelectedListener(new SelectDateDialogFragment.OnSelectedListener() {
                    @Override
                    public void getSelectDate(Boolean isSelectMonth, String startTime, String stopTime) {
                        OkLogger.e(TAG, "==getSelectDate==isSelectMonth==" + isSelectMonth + "==startTime==" + startTime + "==stopTime==" + stopTime);
                        // In month mode startTime is yyyy-MM, and the range becomes day 01 through
                        // the month's day count. For a month string Y-MM with 30 days, the start
                        // is Y-MM-01 and the stop is Y-MM-30. In range mode both strings are used
                        // as given, and the header shows them joined by ~.
                        if (isSelectMonth) {
                            tv_transaction_record_time.setText(startTime);
                            currentStartTime = startTime + "-01";
                            String[] split = startTime.split("-");
                            int daysByYearMonth = DateUtils.getDaysByYearMonth(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                            currentStopTime = startTime + "-" + daysByYearMonth;
                        } else {
                            tv_transaction_record_time.setText(startTime + "~" + stopTime);
                            currentStartTime = startTime;
                            currentStopTime = stopTime;
                        }
                        // Any new range reloads from page 1 through the same path as
                        // pull-to-refresh.
                        onRefresh();
                    }
                });
            }
        });
        // Adding the header shifts every list position by one, which the click handler allows for.
        lvTransactionRecord.addHeaderView(headView);

        allTransactionAdapter = new AllTransactionAdapter(TransactionRecordActivity.this, transactionRecordBeanList, R.layout.item_all_transaction);
        lvTransactionRecord.setAdapter(allTransactionAdapter);
        lvTransactionRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view added in initData, so list rows are offset by one
                // and data index is position - 1.
                if (position == 0) return;
                TransactionRecordBean transactionRecordBean = transactionRecordBeanList.get(position - 1);
                // Only pay and refund rows open a screen; other turnover types match no case, and
                // nothing happens. A pay row passes the whole bean, while a refund row passes only
                // its source id.
                switch (transactionRecordBean.getTurnover_type()) {
                    case Constants.Account_Type_Pay:
                        //支付
                        Intent intent = new Intent(TransactionRecordActivity.this, TransactionDetailsActivity.class);
                        intent.putExtra("TransactionBean", transactionRecordBean);
                        startActivity(intent);
                        break;
                    case Constants.Account_Type_Refund:
                        //退款
                        Intent intent2 = new Intent(TransactionRecordActivity.this, RefundsDetailsActivity.class);
                        intent2.putExtra("RefundId", transactionRecordBean.getSource_id());
                        startActivity(intent2);
                        break;
                }
            }
        });
        lvTransactionRecord.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This is the header's offset from the list top in pixels. Once the header has
                // scrolled more than 120 up, the title inside it hides and the toolbar title
                // shows; at 120 or less the reverse holds.
                int top = Math.abs(headView.getTop());
                if (top > 120) {
                    tv_transaction_record_title.setVisibility(View.INVISIBLE);
                    TransactionRecordActivity.this.setTopTitleVisibility(getString(R.string.tran_record));
                } else {
                    tv_transaction_record_title.setVisibility(View.VISIBLE);
                    TransactionRecordActivity.this.setTopTitleInvisibility();
                }


                // Pull-to-refresh is enabled only when the header row is first and its top is
                // flush with the list, so dragging inside the list scrolls it instead of
                // refreshing. When another row is first, the enabled state stays as it was last
                // set.
                if (firstVisibleItem == 0) {
                    //判断滚动到顶部
                    View firstChild = lvTransactionRecord.getChildAt(0);
                    if (firstChild != null && firstChild.getTop() == 0) {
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
        // Starts over from page 1 with an empty list, so the previous rows disappear before the
        // new response arrives; the adapter is told at once.
        pageIndex = 1;
        requestSeq++;
        transactionRecordBeanList.clear();
        allTransactionAdapter.notifyDataSetHasChanged();
        list_Page_Record.clear();
        getTransactionRecord();
    }

    /**
     * Stores today's year, zero-based month and day in the fields.
     */
    private void getCurrentTime() {
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);// 不加1少一个月
        day = calendar.get(Calendar.DATE);
    }

    /**
     * Builds and shows a wheel picker on the dialog_select_date layout, preselected to the current
     * time.
     */
    private void showSelectDateDialog() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so each month argument here is one less than the
        // calendar month number.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        // The chained settings bound the picker to the start and end calendars and keep it open
        // when the user taps outside it. They show only the year, month and day wheels, with hour,
        // minute and second off, and move the first and third wheels sideways in opposite
        // directions.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_select_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        TextView tv_dialog_select_date_tab = v.findViewById(R.id.tv_dialog_select_date_tab);
                        TextView tv_dialog_select_month_tab = v.findViewById(R.id.tv_dialog_select_month_tab);
                        TextView tv_dialog_select_month = v.findViewById(R.id.tv_dialog_select_month);
                        View line_dialog_select_month = v.findViewById(R.id.line_dialog_select_month);

                        TextView tv_dialog_select_date_cancel = v.findViewById(R.id.tv_dialog_select_date_cancel);
                        TextView tv_dialog_select_date_confirm = v.findViewById(R.id.tv_dialog_select_date_confirm);

                        LinearLayout ll_dialog_select_month = v.findViewById(R.id.ll_dialog_select_month);
                        LinearLayout ll_dialog_select_date = v.findViewById(R.id.ll_dialog_select_date);
                        TextView tv_dialog_select_date_start = v.findViewById(R.id.tv_dialog_select_date_start);
                        View line_dialog_select_date_start = v.findViewById(R.id.line_dialog_select_date_start);
                        TextView tv_dialog_select_date_end = v.findViewById(R.id.tv_dialog_select_date_end);
                        View line_dialog_select_date_end = v.findViewById(R.id.line_dialog_select_date_end);

                        FrameLayout fl_dialog_select_delete = v.findViewById(R.id.fl_dialog_select_delete);
                    }
                })
                .setOutSideCancelable(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTextXOffset(90, 0, -90, 0, 0, 0)
                .build();

        pvTime.show();
    }

    /**
     * Sends one page request built from the current filters and, on success, appends the parsed
     * rows. It serves both a fresh load after loadData and a load-more. It reads the merchant, the
     * employee and the token saved through SPUtils.
     */
    private void getTransactionRecord() {
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(this, "EmployeeBean");
        List<RoleBean> roleList = employeeBean.getRoleList();
        // Role types are collected again on each call, so the branch rule below follows the stored
        // employee.
        roleTypeList = new ArrayList<>();
        for (int i = 0; i < roleList.size(); i++) {
            int type = roleList.get(i).getType();
            roleTypeList.add(type);
        }

        String tokent = (String) SPUtils.get(TransactionRecordActivity.this, "token", "");
        // Captured for the callbacks to compare with requestSeq.
        final int seq = requestSeq;
        //快速造JSON数据
        try {
            JSONObject record = new JSONObject();
            record.put("token", tokent);
            record.put("merchant_id", merchantBean.getId());
            if (!TextUtils.isEmpty(selectedBranchId)) {
                JSONArray arrayBranch = new JSONArray();
                arrayBranch.put(0, selectedBranchId);
                record.put("branch_id", arrayBranch);
            }

            // When the roles are exactly one of type 3, or exactly types 3 and 4, the employee's
            // own branch is sent. Because put replaces the key, it overrides any branch chosen in
            // the filter. Any other mix of roles keeps the chosen branch, or sends none.
            if ((roleTypeList.size() == 1 && roleTypeList.contains(3)) || (roleTypeList.size() == 2 && roleTypeList.contains(3) && roleTypeList.contains(4))) {
                //只有店长角色或店长/店员角色
                JSONArray arrayBranch2 = new JSONArray();
                arrayBranch2.put(0, employeeBean.getBranch_id());
                record.put("branch_id", arrayBranch2);
            }

            if (turnover_type != 0) {
                record.put("turnover_type", turnover_type);
            }

            if (!TextUtils.isEmpty(inputOrderNumber)) {
                record.put("transaction_number", inputOrderNumber);
            }
            if (!TextUtils.isEmpty(selectedChannelId)) {
                record.put("payment_channel_id", selectedChannelId);
            }
            record.put("begin_time", currentStartTime);
            record.put("end_time", currentStopTime);
            // If the server honours a page size of 10000, a range with fewer rows comes back in
            // one page. A later load-more for page 2 then adds no rows and shows the no-more-data
            // snackbar.
            record.put("sort_type", 2);
            record.put("page_index", pageIndex);
            record.put("page_size", 10000);
            //日志中不输出token
            JSONObject logRecord = new JSONObject(record.toString());
            logRecord.remove("token");
            OkLogger.e(TAG, "==获取交易记录请求json==" + logRecord.toString());
            OkGo instance = OkGo.getInstance();
            // The saved language picks the Accept-Language header, set through the static
            // HttpHeaders setter. A missing setting defaults to English and gives en-US; any other
            // saved value gives zh-CN.
            String language = (String) SPUtils.get(TransactionRecordActivity.this, "language", "English");
            if (language.equals("English")) {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://g.payments.example/reportform/transactionlist_app_report").tag(this).upJson(record)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (seq != requestSeq) {
                                return;
                            }
                            // Both callbacks stop the swipe spinner and mark loading as done
                            // before anything else.
                            if (srl_base_four.isRefreshing()) {
                                srl_base_four.setRefreshing(false);
                            }
                            isLoadComplete = true;
                            String body = response.body();
                            OkLogger.e(TAG, "=======获取交易记录onSuccessBody========" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // Rows come from data.daily.data, an array of day entries that
                                    // may each hold a transactions array; a day whose transactions
                                    // value is null is skipped.
                                    JSONObject dataObject = jsonObject.getJSONObject("data");

                                    JSONObject jsonDaily = dataObject.getJSONObject("daily");

                                    JSONArray ext_dataArray = jsonDaily.getJSONArray("data");

                                    for (int i = 0; i < ext_dataArray.length(); i++) {
                                        JSONObject ext_dataObject = ext_dataArray.getJSONObject(i);
                                        if (ext_dataObject.isNull("transactions")) {
                                            continue;
                                        }
                                        JSONArray transactionsArray = ext_dataObject.getJSONArray("transactions");

                                        for (int j = 0; j < transactionsArray.length(); j++) {
                                            TransactionRecordBean transactionRecordBean = new TransactionRecordBean();
                                            JSONObject transactionsObject = transactionsArray.getJSONObject(j);
                                            // Every field is read with a getter that throws, so a
                                            // missing key in any row ends the parse in the catch
                                            // below.
                                            transactionRecordBean.setTransaction_id(transactionsObject.getString("transaction_id"));
                                            transactionRecordBean.setTransaction_number(transactionsObject.getString("transaction_number"));
                                            transactionRecordBean.setSource_id(transactionsObject.getString("source_id"));
                                            transactionRecordBean.setBranch_name(transactionsObject.getString("branch"));
                                            transactionRecordBean.setNote(transactionsObject.getString("note"));
                                            transactionRecordBean.setCurrency(transactionsObject.getString("currency"));
                                            transactionRecordBean.setTurnover_type(transactionsObject.getInt("turnover_type"));

                                            Double amountDouble = transactionsObject.getDouble("amount");
                                            transactionRecordBean.setAmount(df.format(amountDouble));
                                            transactionRecordBean.setTransaction_datetime(transactionsObject.getString("transaction_datetime"));
                                            transactionRecordBean.setPayment_channel(transactionsObject.getString("payment_channel"));
                                            transactionRecordBean.setPayment_channel_id(transactionsObject.getString("payment_channel_id"));
                                            // list_Page_Record collects just this response's rows.
                                            // It is cleared after each page is merged, so its size
                                            // below is the number of rows this page added.
                                            list_Page_Record.add(transactionRecordBean);
                                        }
                                    }

                                    // The page counter moves forward only after a parsed success,
                                    // so a failed load-more asks for the same page again.
                                    pageIndex++;
                                    // Rows are merged only after the whole response has parsed. If
                                    // a getter throws midway, the catch clears list_Page_Record,
                                    // and none of that response's rows reach the list.
                                    transactionRecordBeanList.addAll(list_Page_Record);
                                    allTransactionAdapter.notifyDataSetHasChanged();
                                    // The empty state depends on the merged list, not on this
                                    // page. An empty first page shows the empty text and turns off
                                    // the load-more footer.
                                    if (transactionRecordBeanList.size() == 0) {
                                        isShowNull = true;
                                        tvTransactionRecordEmpty.setVisibility(View.VISIBLE);
                                        springviewTransactionRecord.setEnableFooter(false);
                                    } else {
                                        isShowNull = false;
                                        tvTransactionRecordEmpty.setVisibility(View.GONE);
                                        springviewTransactionRecord.setEnableFooter(true);
                                    }
                                    // A load-more that adds nothing to a non-empty list shows the
                                    // no-more-data snackbar.
                                    if (list_Page_Record.size() == 0 && !isShowNull) {
                                        Snackbar.make(srl_base_four, getString(R.string.no_more_data), Snackbar.LENGTH_SHORT)
                                                .show();
                                    }
                                    // Cleared here so the next page starts counting from zero
                                    // rows.
                                    list_Page_Record.clear();
                                    // Ends the SpringView loading animation for both refresh and
                                    // load-more.
                                    springviewTransactionRecord.onFinishFreshAndLoad();
                                } else {
                                    // msg and return_code are read with throwing getters, so if
                                    // either is missing the catch below runs and no dialog
                                    // appears.
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    // RE_LOGIN sends the user to SplashActivity and closes this
                                    // screen. Any other failure shows the server message and
                                    // closes this screen when the dialog is confirmed.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(TransactionRecordActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_tran_record_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(TransactionRecordActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(TransactionRecordActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_tran_record_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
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
                                OkLogger.e(TAG, "==错误信息==" + e.getMessage());
                                // Drops the rows parsed before the error, so a later page does not
                                // merge them.
                                list_Page_Record.clear();
                                springviewTransactionRecord.onFinishFreshAndLoad();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            if (seq != requestSeq) {
                                return;
                            }
                            if (srl_base_four.isRefreshing()) {
                                srl_base_four.setRefreshing(false);
                            }
                            isLoadComplete = true;
                            String body = response.body();
                            OkLogger.e(TAG, "=======获取交易记录异常========" + body);
                            // OmipayUtils.handleError shows the error. Confirming only dismisses
                            // the dialog, and the screen stays open with its current rows.
                            OmipayUtils.handleError(TransactionRecordActivity.this, response, getString(R.string.get_tran_record_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            // Reached only if building the request JSON fails. No request is sent then, and only
            // the spinner is stopped.
            e.printStackTrace();
            if (srl_base_four.isRefreshing()) {
                srl_base_four.setRefreshing(false);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    private void initSpringView() {

        //设置刷新类型
        springviewTransactionRecord.setType(SpringView.Type.FOLLOW);

        //设置监听
        springviewTransactionRecord.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                getTransactionRecord();
            }
        });
    }

    @Override
    public void onBackPressed() {
        OkLogger.e(TAG, "==点击了返回退出当前界面==");
        // Until some request has answered or failed, a back press does nothing. The flag is never
        // set back to false, so after that back always closes the screen.
        if (isLoadComplete) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the filter screen is handled; a cancelled filter keeps the
        // old values and leaves the list as it is. A missing string extra comes back null, and
        // TextUtils.isEmpty treats null as empty, so that filter is dropped.
        if (123 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                inputOrderNumber = data.getStringExtra("Order");
                selectedBranchId = data.getStringExtra("SelectedBranchId");
                selectedBranchPosition = data.getIntExtra("SelectedBranchPosition", -1);
                selectedChannelId = data.getStringExtra("SelectedChannelId");
                selectedChannelPosition = data.getIntExtra("SelectedChannelPosition", -1);
                turnover_type = data.getIntExtra("SelectedTypeID", 0);
                // New filters always reload from page 1.
                onRefresh();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkLogger.e(TAG, "==onDestroy==");
        // If a clipboard manager is held, an empty plain-text clip replaces its primary clip when
        // the screen is destroyed.
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText(null, "");
            clipboard.setPrimaryClip(clip);
        }
    }

    @Override
    public void onRefresh() {
        if (!srl_base_four.isRefreshing()) {
            srl_base_four.setRefreshing(true);
        }
        loadData();
    }
}
