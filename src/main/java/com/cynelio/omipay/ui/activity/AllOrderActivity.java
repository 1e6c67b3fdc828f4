/*
 * Shows the merchant's transfer history as a paged list with a date and type filter. getHistory
 * posts the current filter and pageIndex to the server and parses each returned row into an
 * AllOrderBean in a staging list. That list is then appended to allOrderList, which the adapter
 * displays. loadData cancels requests tagged with this activity and restarts from page 1. Pulling
 * up fetches the next page. The filter screen returns new dates and a new type through
 * onActivityResult, which reloads. Adapter callbacks hand a chosen order to PayHelper for top-up
 * or send.
 */
package com.cynelio.omipay.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.AllOrderAdapter;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.AllOrderBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.helper.PayHelper;
import com.cynelio.omipay.ui.activity.home.ReportFilterActivity;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllOrderActivity extends BaseActivity {

    @BindView(R.id.toolbar_all_order)
    Toolbar toolbarAllOrder;
    @BindView(R.id.ctl_all_order)
    CollapsingToolbarLayout ctlAllOrder;
    @BindView(R.id.abl_all_order)
    AppBarLayout ablAllOrder;
    @BindView(R.id.rv_all_order)
    RecyclerView rvAllOrder;
    @BindView(R.id.springview_all_order)
    SpringView springviewAllOrder;
    @BindView(R.id.ll_all_order_empty)
    LinearLayout llAllOrderEmpty;
    private AllOrderAdapter allOrderAdapter;
    /**
     * Pages accumulate here, and only loadData clears it.
     */
    private List<AllOrderBean> allOrderList;
    /**
     * Holds the rows of one response until they are appended, and is emptied afterward so the next
     * page starts empty.
     */
    private List<AllOrderBean> list_Page_AllOrder;      //分页数据

    /**
     * Matched against the localized labels top_up, withdraw, exchange and omi_bottombar_send to
     * choose the request's type. The empty default matches none, so no type is sent.
     */
    private String selectedType = "";     //已选定的类型
    private int selectedPosition = 0;     //已选定的位置

    /**
     * This date range is sent to the server and prefilled in the filter screen, and is replaced by
     * whatever the filter returns.
     */
    private String currentStartTime = DateUtils.getBeforeDay(-7);
    private String currentStopTime = DateUtils.getBeforeDay(0);

    /**
     * Advanced after each successful response and reset to 1 by loadData.
     */
    private int pageIndex = 1;      //订单页数（默认从1开始）
    /**
     * True when the whole list is empty, which suppresses the no-more-data toast over the empty
     * view.
     */
    private boolean isShowNull = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_all_order;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initUI() {
        hideToolBar();
        initToolbar(getString(R.string.title_all_order));
        SetStatusBarColor(R.color.color_F6F6F6);
        //初始化刷新控件
        initSpringView();
    }

    @Override
    public void initData() {
        // The adapter is handed allOrderList, and the code below only changes that list and then
        // calls notifyDataSetChanged.
        allOrderList = new ArrayList<>();
        list_Page_AllOrder = new ArrayList<>();
        rvAllOrder.setLayoutManager(new LinearLayoutManager(this));
        allOrderAdapter = new AllOrderAdapter(AllOrderActivity.this, allOrderList, R.layout.item_all_order);
        rvAllOrder.setAdapter(allOrderAdapter);
        // A top-up passes the order's id and amount to a new PayHelper. A send passes the id with
        // the currency id and currency number.
        allOrderAdapter.setPayListener(new AllOrderAdapter.PayListener() {
            @Override
            public void topup(AllOrderBean allOrderBean) {
                PayHelper payHelper = new PayHelper(AllOrderActivity.this);
                payHelper.topup(allOrderBean.getId(), allOrderBean.getAmount());
            }

            @Override
            public void send(AllOrderBean allOrderBean) {
                PayHelper payHelper = new PayHelper(AllOrderActivity.this);
                payHelper.send(allOrderBean.getId(),allOrderBean.getCurrencyId(),allOrderBean.getCurrency());
            }
        });
    }

    @Override
    protected void loadData() {
        // Cancelling first keeps a late response for an older page or filter from being appended
        // after the reset.
        OkGo.getInstance().cancelTag(this);
        list_Page_AllOrder.clear();
        // Ends any running load-more animation before the list is emptied.
        springviewAllOrder.onFinishFreshAndLoad();
        pageIndex = 1;
        allOrderList.clear();
        allOrderAdapter.notifyDataSetChanged();
        getHistory();
    }

    private void initToolbar(String title) {
        // Back cancels tagged history requests before closing the screen.
        toolbarAllOrder.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkGo.getInstance().cancelTag(AllOrderActivity.this);
                finish();
            }
        });

        //设置折叠时候的字体
        ctlAllOrder.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);

        //设置展开的字体
        ctlAllOrder.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);

        //设置标题折叠时要放置的位置
        ctlAllOrder.setCollapsedTitleGravity(Gravity.LEFT);
        //这个只是设置展开时候标题文字的位置
        ctlAllOrder.setExpandedTitleGravity(Gravity.LEFT);
        ctlAllOrder.setTitle(title);
    }

    private void initSpringView() {
        springviewAllOrder.setType(SpringView.Type.FOLLOW);
        // Pull-to-refresh is left empty. Only load-more fetches, and it continues from the current
        // pageIndex.
        springviewAllOrder.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                getHistory();
            }
        });
    }

    @OnClick({R.id.ll_select_date})
    public void onViewClicked() {
        Intent intent;
        // Opens the filter preloaded with the current range, type label and position. Type 5 and
        // the blank channel, state and account extras are fixed values. The result returns under
        // request code 456.
        intent = new Intent(AllOrderActivity.this, ReportFilterActivity.class);
        intent.putExtra("IsResetData", false);
        intent.putExtra("BeginDate", currentStartTime);
        intent.putExtra("EndDate", currentStopTime);
        intent.putExtra("Type", 5);
        intent.putExtra("Order", "");
        intent.putExtra("SelectedChannelId", "");
        intent.putExtra("SelectedChannelPosition", 0);
        intent.putExtra("SelectedType", selectedType);
        intent.putExtra("SelectedTypeID", selectedPosition);
        intent.putExtra("SelectedState", "");
        intent.putExtra("SelectedStateID", 0);
        intent.putExtra("SelectedAccount", "");
        startActivityForResult(intent, 456);
    }

    //获取历史订单数据
    private void getHistory() {
        String token = (String) SPUtils.get(AllOrderActivity.this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(AllOrderActivity.this, "MerchantBean");
        try {
            JSONObject json = new JSONObject();//获取当前记录信息
            json.put("token", token);//登录token
            json.put("merchant_id", merchantBean.getId());//商家ID
            json.put("start_date", currentStartTime);//开始时间
            // The type key is added only when selectedType equals one of the four labels; for
            // example, the top_up label sends Transfer_Type_Topup. Any other value leaves the key
            // out.
            if (selectedType.equals(getString(R.string.top_up))) {//入款
                json.put("type", Constants.Transfer_Type_Topup);
            } else if (selectedType.equals(getString(R.string.withdraw))) {//出款
                json.put("type", Constants.Transfer_Type_Withdraw);
            } else if (selectedType.equals(getString(R.string.exchange))) {//换汇
                json.put("type", Constants.Transfer_Type_Exchange);
            } else if (selectedType.equals(getString(R.string.omi_bottombar_send))) {//发送
                json.put("type", Constants.Transfer_Type_Send);
            }
            json.put("end_date", currentStopTime);//结束时间
            json.put("page_index", pageIndex);//页数
            // Pages hold 10 rows, and page_index is the next page to fetch.
            json.put("page_size", 10);//10一页
            //日志中不输出token
            JSONObject logJson = new JSONObject(json.toString());
            logJson.remove("token");
            OkLogger.e(TAG, "=======获取历史记录json========" + logJson.toString());
            OkGo instance = OkGo.getInstance();
            // en-US is used only when the saved language is exactly "English", and zh-CN is used
            // for anything else. The value goes through the static HttpHeaders.setAcceptLanguage,
            // not through this request alone.
            if (((String) SPUtils.get(AllOrderActivity.this, "language", "English")).equals("English")) {
                //全局统一设置语种接口
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                //全局统一设置语种接口
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // Tagging with this activity lets loadData and the back button cancel the request.
            OkGo.<String>post("https://g.payapp.example/ExchangeHistory/get_page")
                    .tag(this)
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            hideLoadingView();

                            String body = response.body();
                            OkLogger.e(TAG, "=======获取历史记录onSuccessBody========" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                //请求成功
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    //获取到JSonArray
                                    JSONObject page_data = jsonObject.getJSONObject("page_data");
                                    JSONArray jsonArray = page_data.getJSONArray("data");
                                    // Each row maps server fields onto an AllOrderBean, and a null
                                    // payment_method becomes 0.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject data = jsonArray.getJSONObject(i);
                                        AllOrderBean allOrderBean = new AllOrderBean();
                                        allOrderBean.setId(data.getString("source_id"));
                                        allOrderBean.setTran_type((data.getInt("type")));
                                        allOrderBean.setStatus((data.getInt("source_status")));
                                        if (data.isNull("payment_method")) {
                                            allOrderBean.setPay_method(0);
                                        } else {
                                            allOrderBean.setPay_method((data.getInt("payment_method")));
                                        }
                                        allOrderBean.setTran_object(data.getString("trading_object"));
                                        // Stored as an absolute value, so -25.5 becomes 25.5.
                                        allOrderBean.setAmount(Math.abs(data.getDouble("amount")));
                                        allOrderBean.setCreate_time(data.getString("create_date_time"));
                                        allOrderBean.setSource_time(data.getString("source_time"));
                                        allOrderBean.setCurrency(data.getString("currency_number"));
                                        allOrderBean.setCurrencyId(data.getString("currency_id"));
                                        allOrderBean.setUser_confirm_payment(data.getBoolean("user_confirm_payment"));
                                        list_Page_AllOrder.add(allOrderBean);
                                    }
                                    // Advances after any successful response, including one with
                                    // no rows.
                                    pageIndex++;
                                    allOrderList.addAll(list_Page_AllOrder);
                                    allOrderAdapter.notifyDataSetChanged();    //更新数据
                                    // The empty view replaces the list only when no rows have been
                                    // loaded across all pages.
                                    if (allOrderList.size() == 0) {
                                        isShowNull = true;
                                        llAllOrderEmpty.setVisibility(View.VISIBLE);
                                        springviewAllOrder.setVisibility(View.GONE);
                                    } else {
                                        isShowNull = false;
                                        llAllOrderEmpty.setVisibility(View.GONE);
                                        springviewAllOrder.setVisibility(View.VISIBLE);
                                    }
                                    //判断是否是紧接触发回弹
                                    if (list_Page_AllOrder.size() == 0 && !isShowNull) {
                                        showShortToast(getString(R.string.no_more_data));
                                    }
                                    // Clearing here keeps these rows from being appended a second
                                    // time with the next page.
                                    list_Page_AllOrder.clear();
                                    springviewAllOrder.onFinishFreshAndLoad();
                                } else {//请求失败，根据错误代码返回信息
                                    String err_msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    // RE_LOGIN leads back to SplashActivity on confirm. Any other
                                    // failure shows the server's msg and closes this screen on
                                    // confirm.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(AllOrderActivity.this,
                                                SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_order),
                                                getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(AllOrderActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(AllOrderActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.failed_to_get_order), err_msg,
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
                                // Rows parsed before the bad field are dropped with the staging
                                // list, so a partial page is never appended.
                                list_Page_AllOrder.clear();
                                springviewAllOrder.onFinishFreshAndLoad();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            hideLoadingView();
                            String body = response.body();
                            OkLogger.e(TAG, "=======获取历史记录onError========" + body);
                            springviewAllOrder.onFinishFreshAndLoad();
                            // Network and HTTP errors use a listener that only dismisses the
                            // dialog, so the screen stays open.
                            OmipayUtils.handleError(AllOrderActivity.this, response,
                                    AllOrderActivity.this.getString(R.string.failed_to_get_order),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    });
        } catch (JSONException e) {
            // Reached when building the request JSON fails, in which case no request is sent.
            e.printStackTrace();
            hideLoadingView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Code 123 reloads with the current filter. Code 456
        // takes the dates, type label and position from the filter screen and then reloads from
        // page 1.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 123:
                    loadData();
                    break;
                case 456://历史记录过滤
                    currentStartTime = data.getStringExtra("BeginDate");
                    currentStopTime = data.getStringExtra("EndDate");
                    selectedType = data.getStringExtra("SelectedType");      //已选定的类型
                    selectedPosition = data.getIntExtra("SelectedTypeID", 0);
                    loadData();
                    break;
            }
        }
    }

}
