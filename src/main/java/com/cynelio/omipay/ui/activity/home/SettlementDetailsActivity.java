/*
 * Shows the transactions that make up one clearing record, passed in as a ClearBean extra, in a
 * paged list under a header view. initData builds the header, the adapter and the list listeners.
 * loadData, pull-down refresh and load-more all go through getClearRecord, which posts the
 * clearing id and current page to the server and appends the parsed rows. pageIndex, the staging
 * buffer list_Page_Record and the displayed list transactionRecordBeanList are shared between
 * these calls: onRefresh resets all three before fetching again, while load-more keeps them and
 * asks for the next page. Tapping a row opens a payment or refund detail screen, chosen by the
 * row's turnover type.
 */
package com.cynelio.omipay.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.AllTransactionAdapter;
import com.cynelio.omipay.base.BaseActivityFour;
import com.cynelio.omipay.bean.ClearBean;
import com.cynelio.omipay.bean.TransactionRecordBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.google.android.material.snackbar.Snackbar;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the swipe layout's refresh listener so that pulling down on srl_base_four, which
 * comes from the base layout, reloads from page one.
 */
public class SettlementDetailsActivity extends BaseActivityFour implements SwipeRefreshLayout.OnRefreshListener{


    @BindView(R.id.spv_settlement_details)
    SpringView spvSettlementDetails;
    @BindView(R.id.lv_settlement_details)
    ListView lvSettlementDetails;
    @BindView(R.id.ll_settlement)
    LinearLayout llSettlement;

    DateFormat orderTimeFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat zhDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat enDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);

    /**
     * Next page to request, counted from 1. A refresh followed by two load-mores asks for pages 1,
     * 2 and 3, because each successful response adds one.
     */
    private int pageIndex = 1;
    private AllTransactionAdapter allTransactionAdapter;
    /**
     * True when the whole list is still empty after a successful response. It keeps the
     * no-more-data message from showing when there was never any data.
     */
    private boolean isShowNull = false;
    /**
     * Stays empty until initData reads it from the ClearBean; it is sent with every request.
     */
    private String clearing_id = "";

    /**
     * Rows shown by the adapter, in page order. Row i sits at list position i + 1 because the
     * header view takes position 0.
     */
    private List<TransactionRecordBean> transactionRecordBeanList = new ArrayList<>();
    /**
     * Holds the rows parsed from a single response before they are appended. It is emptied after
     * each response and on refresh, so rows from one page are not carried into the next.
     */
    private List<TransactionRecordBean> list_Page_Record = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_details;
    }

    @Override
    public void initUI() {

        SetStatusBarColor(R.color.color_line);
        ll_base_four.setBackgroundColor(getColor(R.color.color_line));
        // Only the load-more half of this SpringView does anything: its onRefresh is empty, and
        // pull-down refresh is handled by srl_base_four.
        spvSettlementDetails.setType(SpringView.Type.FOLLOW);
        spvSettlementDetails.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                // Requests the page after the last one loaded, since pageIndex was advanced by the
                // previous successful response.
                getClearRecord();
            }
        });
        srl_base_four.setOnRefreshListener(this);
        // Posted so the spinner is set once the layout is attached. Setting it this way does not
        // call onRefresh, so it only shows progress for the first load, which loadData starts.
        srl_base_four.post(new Runnable() {
            @Override
            public void run() {

                srl_base_four.setRefreshing(true);
            }
        });


    }

    @Override
    public void initData() {
        // Without the ClearBean extra nothing below is set up: there is no header, adapter or
        // listener, and clearing_id stays empty.
        ClearBean clearBean = (ClearBean) getIntent().getSerializableExtra("ClearBean");
        if(clearBean!=null){
            clearing_id = clearBean.getClearing_id();
            // The header takes list position 0, so click positions run one ahead of the indexes in
            // transactionRecordBeanList.
            View headerView = View.inflate(this, R.layout.layout_header_settlement_details, null);
            TextView tvHeadSettlementDetailsTitle = headerView.findViewById(R.id.tv_head_settlement_details_title);
            TextView tvSettlementDetailsDate = headerView.findViewById(R.id.tv_settlement_details_date);
            TextView tvSettlementDetailsNumber = headerView.findViewById(R.id.tv_settlement_details_number);
            TextView tvSettlementDetailsPaymentCount = headerView.findViewById(R.id.tv_settlement_details_payment_count);
            TextView tvSettlementDetailsRefundAmount = headerView.findViewById(R.id.tv_settlement_details_refund_amount);
            TextView tvSettlementDetailsSettlementFee = headerView.findViewById(R.id.tv_settlement_details_settlement_fee);
            TextView tvSettlementDetailsGrossAmount = headerView.findViewById(R.id.tv_settlement_details_gross_amount);
            TextView tvSettlementDetailsMerchantFee = headerView.findViewById(R.id.tv_settlement_details_merchant_fee);
            TextView tvSettlementDetailsSettlementAmount = headerView.findViewById(R.id.tv_settlement_details_settlement_amount);
            lvSettlementDetails.addHeaderView(headerView);

            // The adapter gets the same list instance that getClearRecord appends to and onRefresh
            // clears, so every change to it is followed by notifyDataSetHasChanged.
            allTransactionAdapter = new AllTransactionAdapter(this, transactionRecordBeanList, R.layout.item_all_transaction);
            lvSettlementDetails.setAdapter(allTransactionAdapter);
            lvSettlementDetails.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                // Runs on every scroll change. The header's top offset is compared with 120
                // pixels: a top of -121 switches to the bar title, and -120 switches back to the
                // header title.
                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Move the title into the top bar once the header has scrolled away
                    if (Math.abs(headerView.getTop()) > 120) {
                        tvHeadSettlementDetailsTitle.setVisibility(View.INVISIBLE);
                        setTopTitleVisibility(getString(R.string.title_settlement_details));
                    }else{
                        tvHeadSettlementDetailsTitle.setVisibility(View.VISIBLE);
                        setTopTitleInvisibility();
                    }
                    // Pull-to-refresh only while the list is scrolled to the very top
                    if (firstVisibleItem == 0) {
                        // The list may have no children yet. A first child at top 0 means the list
                        // is fully scrolled up, and only then is the pull-down enabled.
                        View firstVisibleItemView = lvSettlementDetails.getChildAt(0);
                        if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                            srl_base_four.setEnabled(true);
                        } else {
                            srl_base_four.setEnabled(false);
                        }
                    }
                }

            });
            lvSettlementDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the header view.
                    if(position ==0){
                        return;
                    }
                    // Subtracts one for the header, so position 3, the third row, maps to index 2.
                    TransactionRecordBean transactionRecordBean = transactionRecordBeanList.get(position - 1);
                    int turnover_type = transactionRecordBean.getTurnover_type();
                    // Rows of any other turnover type do nothing when tapped.
                    switch (turnover_type) {
                        case Constants.Account_Type_Pay:
                            Intent intent = new Intent(SettlementDetailsActivity.this, TransactionDetailsActivity.class);
                            intent.putExtra("TransactionBean", transactionRecordBean);
                            startActivity(intent);
                            break;
                        case Constants.Account_Type_Refund:
                            Intent intent1 = new Intent(SettlementDetailsActivity.this, RefundsDetailsActivity.class);
                            // For a refund only the source id is passed on, not the bean.
                            intent1.putExtra("RefundId", transactionRecordBean.getSource_id());
                            startActivity(intent1);
                            break;
                        default:

                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void loadData() {
        // Fetches the first page, since pageIndex starts at 1.
        getClearRecord();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Posts one page request with the stored token, clearing_id, sort_type 2, pageIndex and a page
     * size of 10. Every response stops the swipe spinner. The SpringView load is finished on
     * success, on a parse failure and on a network error, but not when the server replies with
     * success false.
     */
    private void getClearRecord() {
        // Falls back to an empty string when no token is stored.
        String token = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("token", token);
            jsonObj.put("clearing_id",clearing_id);
            jsonObj.put("sort_type", 2);
            jsonObj.put("page_index", pageIndex);
            jsonObj.put("page_size", 10);
            OkLogger.e(TAG, "=======获取清算记录json========" + "clearing_id=" + clearing_id + ", page_index=" + pageIndex);
            OkGo okGo = OkGo.getInstance();
            // A missing key defaults to "English", so en-US is sent unless another language was
            // saved; any other saved value gets zh-CN.
            String currentLanguage = (String) SPUtils.get(this, "language", "English");
            if (currentLanguage.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // Tagged with the activity so the request can be cancelled through OkGo by that tag.
            OkGo.<String>post("https://gateway.example/reportform/clearing_detail")
                    .tag(this)
                    .upJson(jsonObj)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Stops the pull-down spinner first, whatever the body holds.
                            if(srl_base_four.isRefreshing()){
                                srl_base_four.setRefreshing(false);
                            }
                            String body = response.body();
                            OkLogger.e(TAG, "=======获取清算记录onSuccessBody========" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // getBoolean throws JSONException when success is missing, which
                                // lands in the catch below.
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    JSONObject pageData = jsonObject.getJSONObject("page_data");
                                    JSONArray data = pageData.getJSONArray("data");
                                    for (int i = 0; i < data.length(); i++) {
                                        TransactionRecordBean transactionRecordBean = new TransactionRecordBean();
                                        // getString and getInt throw when a key is missing. That
                                        // drops the whole page, because the catch clears
                                        // list_Page_Record.
                                        JSONObject object = data.getJSONObject(i);
                                        String transaction_id = object.getString("transaction_id");
                                        transactionRecordBean.setTransaction_id(transaction_id);
                                        String source_id = object.getString("source_id");
                                        transactionRecordBean.setSource_id(source_id);

                                        int turnover_type = object.getInt("turnover_type");
                                        transactionRecordBean.setTurnover_type(turnover_type);
                                        // Types other than payment and refund get no branch name.
                                        switch (turnover_type) {
                                            case Constants.Account_Type_Pay:
                                                transactionRecordBean.setBranch_name("Payment");
                                                break;
                                            case Constants.Account_Type_Refund:
                                                transactionRecordBean.setBranch_name("Refund");
                                                break;
                                        }

                                        // Stored as text by concatenating the double, so 12.5
                                        // becomes "12.5" and 10 becomes "10.0".
                                        double amount = object.getDouble("amount");
                                        transactionRecordBean.setAmount(amount+"");

                                        String transaction_datetime = object.getString("transaction_time");
                                        transactionRecordBean.setTransaction_datetime(transaction_datetime);
                                        String payment_channel = object.getString("payment_channel");
                                        transactionRecordBean.setPayment_channel(payment_channel);
                                        String payment_channel_id = object.getString("payment_channel_id");
                                        transactionRecordBean.setPayment_channel_id(payment_channel_id);
                                        String currency = object.getString("currency");
                                        transactionRecordBean.setCurrency(currency);
                                        String note = object.getString("note");
                                        transactionRecordBean.setNote(note);
                                        list_Page_Record.add(transactionRecordBean);
                                    }
                                    // Advanced once per successful response, even for a page with
                                    // no rows.
                                    pageIndex++;
                                    transactionRecordBeanList.addAll(list_Page_Record);
                                    allTransactionAdapter.notifyDataSetHasChanged();
                                    // Checked against the whole list, not just this page.
                                    if (transactionRecordBeanList.size() == 0) {
                                        isShowNull = true;
                                    } else {
                                        isShowNull = false;
                                    }
                                    // An empty page while earlier rows are shown means the end was
                                    // reached. When the list is empty overall, no message is
                                    // shown.
                                    if(list_Page_Record.size()==0&& !isShowNull) {
                                        Snackbar.make(llSettlement, getString(R.string.no_more_data), Snackbar.LENGTH_SHORT).show();
                                    }
                                    // Emptied so the next response starts with a fresh buffer.
                                    list_Page_Record.clear();
                                    spvSettlementDetails.onFinishFreshAndLoad();
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    // RE_LOGIN sends the user back to the splash screen and closes
                                    // this one. Any other failure shows the server's msg and
                                    // closes this screen when confirmed.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(SettlementDetailsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_clearing_data_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(SettlementDetailsActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);

                                    } else {
                                        OmipayUtils.showCustomDialog(SettlementDetailsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_clearing_data_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                // A parse failure discards the partial page and ends the
                                // load-more, leaving earlier rows and pageIndex as they were.
                                e.printStackTrace();
                                list_Page_Record.clear();
                                spvSettlementDetails.onFinishFreshAndLoad();
                            }


                        }

                        @Override
                        public void onError(Response<String> response) {
                            if(srl_base_four.isRefreshing()){
                                srl_base_four.setRefreshing(false);
                            }
                            spvSettlementDetails.onFinishFreshAndLoad();
                            OkLogger.e(TAG, "=======获取清算记录onError========" + response.body());
                            OmipayUtils.handleError(SettlementDetailsActivity.this, response, getString(R.string.get_clearing_data_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }

                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Resets to page one and empties both lists before fetching, so the list shows empty until the
     * response arrives.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        transactionRecordBeanList.clear();
        list_Page_Record.clear();
        allTransactionAdapter.notifyDataSetHasChanged();
        getClearRecord();
    }
}
