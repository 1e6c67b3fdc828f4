/*
 * Shows a paged list of transactions for one account passed in the intent, fetched from the server
 * for a date range and an optional transaction type. A swipe refresh, a new period from the header
 * date picker or a result from the filter screen goes through onRefresh and loadData, which
 * restart at page one. The SpringView footer's load-more instead fetches the next page into the
 * same list. getDailyAccountDetails builds each request from currentStartTime, currentStopTime,
 * selectedTypeID, isSettlementAccount and pageIndex. Its callback appends the parsed records,
 * advances pageIndex and toggles the empty text and the footer. The views must be bound, and
 * initData must have set the account and the adapter, before any request runs.
 */
package com.cynelio.omipay.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.OmipayAccountDetailsAdapter;
import com.cynelio.omipay.base.BaseActivityFour;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.bean.TransferRecordBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.home.ReportFilterActivity;
import com.cynelio.omipay.ui.fragment.SelectDateDialogFragment;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.google.android.material.snackbar.Snackbar;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import java.text.DateFormat;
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

/**
 * Also the refresh listener for the base class's SwipeRefreshLayout srl_base_four, whose spinner
 * the request callbacks stop.
 */
public class OmipayAccountDetailsActivity extends BaseActivityFour implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These three views are filled by ButterKnife.bind in onCreate through the generated binding
     * class; the SpringView supplies the load-more footer.
     */
    @BindView(R.id.springview_account_details)
    SpringView springviewAccountDetails;
    @BindView(R.id.lv_account_details)
    ListView lvAccountDetails;
    @BindView(R.id.tv_account_details_empty)
    TextView tvAccountDetailsEmpty;

    /**
     * Next page to request, starting at 1; loadData resets it and each successful response adds
     * one, so load-more asks for the following page.
     */
    private int pageIndex = 1;
    /**
     * Formats the start and end dates sent to the server as yyyy-MM-dd; the date picker's strings
     * in that shape are stored directly.
     */
    SimpleDateFormat zhDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Backing list given to the adapter; after initData it is only cleared and appended in place,
     * never replaced.
     */
    private List<TransferRecordBean> transferRecordBeanList = new ArrayList<>();
    /**
     * Staging list for one response's records; it is appended to transferRecordBeanList and then
     * cleared, and it is also cleared when parsing fails, so a half-read page is never added
     * later.
     */
    private List<TransferRecordBean> list_Page_Record = new ArrayList<>();
    private DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    private OmipayAccountBean mOmipayAccountBean;
    private OmipayAccountDetailsAdapter omipayAccountDetailsAdapter;

    /**
     * Date range of the current query in yyyy-MM-dd; initData sets it to this month, and the date
     * picker and the filter screen replace it.
     */
    private String currentStartTime = "";
    private String currentStopTime = "";
    /**
     * Type chosen on the filter screen, where 0 means no type filter; it changes only in
     * onActivityResult.
     */
    private int selectedTypeID = 0;
    /**
     * True when the last successful response left the whole list empty; it keeps the no-more-data
     * snackbar from showing then.
     */
    private boolean isShowNull = false;
    /**
     * Kept only to reopen the filter screen with the same amount choice; it is not sent in the
     * request.
     */
    private int selectedAmountPosition = 0;
    /**
     * Header label format for the current month, yyyy-MM.
     */
    private SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM");
    /**
     * Parses the server's create time once its timezone text is removed; setTimeFormet writes it
     * back with a space in place of the T.
     */
    DateFormat orderTimeFormet = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    DateFormat setTimeFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Set by the filter button from the account name and read only when selectedTypeID is
     * non-zero; that ID changes only after the filter screen returns, so the flag has been set by
     * then.
     */
    private boolean isSettlementAccount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_omipay_account_details;
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        // The filter screen gets the current range, type and amount position plus fixed values for
        // its other options; request code 521 is matched in onActivityResult.
        setRightTextview(getString(R.string.filter), new View.OnClickListener() {     //筛选
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(OmipayAccountDetailsActivity.this, ReportFilterActivity.class);

                // Accounts named AUD_SETTLE use the settlement type table in
                // getDailyAccountDetails, and the same flag is passed to the filter screen.
                if (mOmipayAccountBean.getName().equals("AUD_SETTLE")) {
                    isSettlementAccount = true;
                    intent2.putExtra("IsSettlementAccount", true);
                } else {
                    isSettlementAccount = false;
                    intent2.putExtra("IsSettlementAccount", false);
                }

                intent2.putExtra("IsResetData", false);
                intent2.putExtra("BeginDate", currentStartTime);
                intent2.putExtra("EndDate", currentStopTime);
                intent2.putExtra("Type", 6);
                intent2.putExtra("Order", "");
                intent2.putExtra("SelectedChannelId", "");
                intent2.putExtra("SelectedChannelPosition", 0);
                intent2.putExtra("SelectedType", "");
                intent2.putExtra("SelectedTypeID", selectedTypeID);
                intent2.putExtra("SelectedState", "");
                intent2.putExtra("SelectedStateID", 0);
                intent2.putExtra("SelectedAccount", "");
                intent2.putExtra("SelectedAmountPosition", selectedAmountPosition);
                startActivityForResult(intent2, 521);
            }
        });

        // A pull-down on the base layout calls onRefresh; setRefreshing is posted so it runs after
        // layout, and calling it in code only shows the spinner without notifying the listener.
        srl_base_four.setOnRefreshListener(this);
        srl_base_four.post(new Runnable() {
            @Override
            public void run() {
                srl_base_four.setRefreshing(true);
            }
        });
    }

    @Override
    public void initData() {
        // The default range runs from the first to the last day of the current month, matching the
        // header's month label.
        currentStartTime = zhDateFormet.format(DateUtils.getBeginDayOfMonth());
        currentStopTime = zhDateFormet.format(DateUtils.getEndDayOfMonth());
        transferRecordBeanList = new ArrayList<>();
        list_Page_Record = new ArrayList<>();
        // The account must be in the intent: its id is sent with every request and its name
        // chooses the filter table.
        mOmipayAccountBean = (OmipayAccountBean) getIntent().getSerializableExtra("OmipayAccountBean");

        initSpringView();

        // The header scrolls with the list and holds the title and the chosen period; tapping the
        // period opens the date picker.
        View headView = View.inflate(this, R.layout.layout_head_all_transaction, null);
        final TextView tv_head_title = headView.findViewById(R.id.tv_transaction_record_title);
        tv_head_title.setText(getString(R.string.title_account_details));
        final TextView tv_head_time = headView.findViewById(R.id.tv_transaction_record_time);
        tv_head_time.setText(format2.format(new Date()));
        LinearLayout ll_head_click = headView.findViewById(R.id.ll_transaction_record_time);
        ll_head_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SelectDateDialogFragment newFragment = new SelectDateDialogFragment(OmipayAccountDetailsActivity.this, false);
                newFragment.show(getSupportFragmentManager(), TAG);
                newFragment.setmOnSelectedListener(new SelectDateDialogFragment.OnSelectedListener() {
                    @Override
                    public void getSelectDate(Boolean isSelectMonth, String startTime, String stopTime) {
                        OkLogger.e(TAG, "==getSelectDate==isSelectMonth==" + isSelectMonth + "==startTime==" + startTime + "==stopTime==" + stopTime);
                        // A month arrives as yyyy-MM and is widened to day 01 and its last day
                        // from getDaysByYearMonth, so a 30-day month ends at -30; a range arrives
                        // as two full dates and is used as is. Either way the list reloads from
                        // page one.
                        if (isSelectMonth) {
                            tv_head_time.setText(startTime);
                            currentStartTime = startTime + "-01";
                            String[] monthTime = startTime.split("-");
                            int lastDay = DateUtils.getDaysByYearMonth(Integer.parseInt(monthTime[0]), Integer.parseInt(monthTime[1]));
                            currentStopTime = startTime + "-" + lastDay;
                        } else {
                            tv_head_time.setText(startTime + "~" + stopTime);
                            currentStartTime = startTime;
                            currentStopTime = stopTime;
                        }
                        onRefresh();
                    }
                });
            }
        });

        // Added before setAdapter, so the header is row 0 and firstVisibleItem counts it.
        lvAccountDetails.addHeaderView(headView);

        // The adapter is given transferRecordBeanList, so later in-place changes to that list only
        // need notifyDataSetHasChanged.
        omipayAccountDetailsAdapter = new OmipayAccountDetailsAdapter(this, transferRecordBeanList, R.layout.item_all_transaction);
        lvAccountDetails.setAdapter(omipayAccountDetailsAdapter);

        lvAccountDetails.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //ListView滑动距离
                if (Math.abs(headView.getTop()) > 120) {         //headView离开顶部的距离如果大于120
                    // Once the header has scrolled past that distance, its title is hidden and the
                    // base bar shows the same title instead.
                    tv_head_title.setVisibility(View.INVISIBLE);
                    setTopTitleVisibility(getString(R.string.title_account_details));
                } else {
                    tv_head_title.setVisibility(View.VISIBLE);
                    setTopTitleInvisibility();
                }

                //判断顶部刷新
                if (firstVisibleItem == 0) {
                    // Pull-to-refresh is enabled only while the header row sits exactly at the
                    // top, so a downward swipe inside the list scrolls it instead of reloading;
                    // while another row is first, the enabled state is left as it was.
                    View firstView = lvAccountDetails.getChildAt(0);
                    if (firstView != null && firstView.getTop() == 0) {
                        srl_base_four.setEnabled(true);
                    } else {
                        srl_base_four.setEnabled(false);
                    }
                }
            }
        });

    }

    @Override
    public void loadData() {
        // The list is emptied before the request, and the adapter is told at once.
        pageIndex = 1;
        transferRecordBeanList.clear();
        omipayAccountDetailsAdapter.notifyDataSetHasChanged();
        getDailyAccountDetails();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Shows the spinner when something other than the swipe gesture started the reload, then
        // restarts from page one.
        if (!srl_base_four.isRefreshing()) {
            srl_base_four.setRefreshing(true);
        }

        loadData();
    }

    private void initSpringView() {
        // Only the footer is used: the SpringView's own pull-down callback does nothing because
        // srl_base_four owns refresh, and load-more requests the next page without clearing the
        // list.
        springviewAccountDetails.setType(SpringView.Type.FOLLOW);
        springviewAccountDetails.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                getDailyAccountDetails();
            }
        });
    }

    private void getDailyAccountDetails() {
        // The token and merchant come from SPUtils storage; the merchant bean must be present,
        // since its id goes in every request.
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");

        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("merchant_id", merchantBean.getId());
            json.put("account_id", mOmipayAccountBean.getId());
            json.put("start_date", currentStartTime);
            json.put("end_date", currentStopTime);
            // With no type chosen, the transaction_types key is left out. Otherwise the filter's
            // ID becomes one server code, with a separate table for settlement accounts, and any
            // unlisted ID maps to 1. For example, ID 3 gives 1202 on a settlement account and 1003
            // on others.
            if (selectedTypeID != 0) {
                int transactionTypes = 1004;
                if (isSettlementAccount) {     //1:充值；2：手续费；3：提现；4：转收益账户
                    switch (selectedTypeID) {
                        case 1://充值
                            transactionTypes = 1201;
                            break;
                        case 2:
                            transactionTypes = 1004;
                            break;
                        case 3:
                            transactionTypes = 1202;
                            break;
                        case 4:
                            transactionTypes = 1204;
                            break;
                        default:
                            transactionTypes = 1;
                            break;
                    }
                } else {     //1:充值；2：提现；3：手续费；4：不同资金账户之间（资金归集）;5:上月收益
                    switch (selectedTypeID) {
                        case 1:
                            transactionTypes = 1002;
                            break;
                        case 2:
                            transactionTypes = 1001;
                            break;
                        case 3:
                            transactionTypes = 1003;
                            break;
                        case 4:
                            transactionTypes = 1004;
                            break;
                        case 5:
                            transactionTypes = 2001;
                            break;
                        default:
                            transactionTypes = 1;
                            break;
                    }
                }
                JSONArray jsonArray = new JSONArray();
                // The code is sent as a one-element array.
                jsonArray.put(0, transactionTypes);
                json.put("transaction_types", jsonArray);
            }
            // Ten records are requested per page; pageIndex picks which page.
            json.put("page_index", pageIndex);
            json.put("page_size", 10);

            // log the request without the session token
            JSONObject logJson = new JSONObject(json.toString());
            logJson.remove("token");
            OkLogger.e(TAG, "==获取账户详情请求==" + logJson);

            PostRequest<String> request = OkGo.<String>post("https://api.merchant.example/api/globalaccounts/account/Get_Account_Transaction_Page")
                    .tag(this)
                    .upJson(json);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The swipe spinner stops on any response, even one the parser later rejects.
                    if (srl_base_four.isRefreshing()) {
                        srl_base_four.setRefreshing(false);
                    }

                    String result = response.body();
                    OkLogger.e(TAG, "==获取日常账户详情成功返回==" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            JSONObject pageDataObject = jsonObject.getJSONObject("page_data");
                            JSONArray data = pageDataObject.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject json = data.getJSONObject(i);
                                TransferRecordBean transferRecordBean = new TransferRecordBean();

                                // The timezone text is removed from the value wherever it occurs
                                // and the rest is parsed. DateFormat.parse ignores any text left
                                // after the seconds, and on a parse failure the record keeps no
                                // source time but is still listed.
                                JSONObject jsonDateTime = json.getJSONObject("create_date_time");
                                String timezone = jsonDateTime.getString("timezone");
                                String value = jsonDateTime.getString("value");
                                String dateValue = value.replace(timezone, "");
                                try {
                                    Date date = orderTimeFormet.parse(dateValue);
                                    transferRecordBean.setSource_time(setTimeFormet.format(date));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                transferRecordBean.setSource_id(json.getString("id"));
                                transferRecordBean.setTransaction_type_name(json.getString("transaction_type_name"));
                                transferRecordBean.setType(json.getInt("transaction_type"));
                                Double amount = json.getDouble("amount");
                                // Two decimals with DecimalFormat's default half-even rounding,
                                // e.g. 12.5 becomes "12.50" and 3.005 becomes "3.00". The
                                // separator is always ".", since the adapter parses the text.
                                String f = df.format(amount);
                                transferRecordBean.setAmount(f);
                                // Records collect in the staging list first, so a JSONException
                                // partway through the loop adds none of them.
                                list_Page_Record.add(transferRecordBean);
                            }

                            // The page counter advances on every successful response, even an
                            // empty one.
                            pageIndex++;
                            transferRecordBeanList.addAll(list_Page_Record);
                            omipayAccountDetailsAdapter.notifyDataSetHasChanged();

                            // An empty total list shows the empty text and disables the load-more
                            // footer; otherwise the footer is re-enabled.
                            if (transferRecordBeanList.size() == 0) {
                                isShowNull = true;
                                tvAccountDetailsEmpty.setVisibility(View.VISIBLE);
                                springviewAccountDetails.setEnableFooter(false);
                            } else {
                                isShowNull = false;
                                tvAccountDetailsEmpty.setVisibility(View.GONE);
                                springviewAccountDetails.setEnableFooter(true);
                            }

                            // An empty page on a non-empty list means the end was reached, so only
                            // the snackbar is shown.
                            if (list_Page_Record.size() == 0 && !isShowNull) {
                                Snackbar.make(srl_base_four, getString(R.string.no_more_data), Snackbar.LENGTH_SHORT).show();
                            }
                            // Cleared after copying so the next page starts empty;
                            // onFinishFreshAndLoad then ends the footer's loading state.
                            list_Page_Record.clear();
                            springviewAccountDetails.onFinishFreshAndLoad();
                        } else {
                            String msg = jsonObject.getString("msg");
                            String return_code = jsonObject.getString("return_code");
                            // For RE_LOGIN, the dialog shows the token-timeout text and its button
                            // opens SplashActivity and closes this screen. Any other failure shows
                            // the server's msg, and its button just closes the screen.
                            if (return_code.equals("RE_LOGIN")) {
                                OmipayUtils.showCustomDialog(OmipayAccountDetailsActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.failed_get_my_account_details),
                                        getString(R.string.token_time_out),
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(OmipayAccountDetailsActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                            } else {
                                OmipayUtils.showCustomDialog(OmipayAccountDetailsActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.failed_get_my_account_details),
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
                        // A malformed response drops any records parsed from it and ends the
                        // footer's loading state; the list and pageIndex stay as they were.
                        e.printStackTrace();
                        OkLogger.e(TAG, "==错误信息==" + e.getMessage());
                        list_Page_Record.clear();
                        springviewAccountDetails.onFinishFreshAndLoad();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Network failure only stops the spinner and the pull view and shows a dialog.
                    // pageIndex and the list are unchanged.
                    if (srl_base_four.isRefreshing()) {
                        srl_base_four.setRefreshing(false);
                    }
                    springviewAccountDetails.onFinishFreshAndLoad();

                    OkLogger.e(TAG, "==获取日常账户详情失败返回==" + response.getException().getMessage());
                    OmipayUtils.handleError(OmipayAccountDetailsActivity.this, response,
                            getString(R.string.failed_get_my_account_details),
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                }
            });
        } catch (JSONException e) {
            // A failure while building the request body sends nothing and only stops the swipe
            // spinner.
            e.printStackTrace();
            if (srl_base_four.isRefreshing()) {
                srl_base_four.setRefreshing(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result from the filter screen applies; cancelling keeps the current
        // range and type. The returned range replaces the one from the header picker, and the list
        // reloads from page one.
        if (requestCode == 521 && resultCode == RESULT_OK) {
            currentStartTime = data.getStringExtra("BeginDate");
            currentStopTime = data.getStringExtra("EndDate");
            selectedTypeID = data.getIntExtra("SelectedTypeID", 0);
            selectedAmountPosition = data.getIntExtra("SelectedAmountPosition", 0);

            onRefresh();
        }
    }
}
