/*
 * Shows a merchant's suspicious orders in a paged list, loading each page from a POST endpoint and
 * appending it to the list the adapter displays. loadData resets paging and the list, then
 * getSuspiciousOrder sends token, merchant id, an optional date window, an optional status and
 * page settings. Its callback parses the page into beans, toggles the empty view and advances
 * pageIndex. Pull-up load-more calls getSuspiciousOrder again for the next page. The filter and
 * detail screens both return through onActivityResult, which updates the shared filter fields and
 * reloads from page one.
 */
package com.cynelio.omipay.ui.activity.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.SuspiciousOrderAdapter;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.SuspiciousOrderBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuspiciousOrderActivity extends BaseActivity {

    @BindView(R.id.toolbar_suspicious_order)
    Toolbar toolbarSuspiciousOrder;
    @BindView(R.id.ctl_suspicious_order)
    CollapsingToolbarLayout ctlSuspiciousOrder;
    @BindView(R.id.abl_suspicious_order)
    AppBarLayout ablSuspiciousOrder;
    @BindView(R.id.rv_suspicious_order)
    RecyclerView rvSuspiciousOrder;
    @BindView(R.id.springview_suspicious_order)
    SpringView springviewSuspiciousOrder;
    @BindView(R.id.ll_suspicious_order_empty)
    LinearLayout llSuspiciousOrderEmpty;
    @BindView(R.id.fl_suspicious_order)
    FrameLayout flSuspiciousOrder;
    private SuspiciousOrderAdapter suspiciousOrderAdapter;
    /**
     * Default date window from DateUtils offsets -6 and 0; it is sent only once isFirstLoad is
     * false, and is always handed to the filter screen as BeginDate and EndDate, whose result may
     * replace it.
     */
    private String currentStartTime = DateUtils.getBeforeDay(-6);
    private String currentStopTime = DateUtils.getBeforeDay(0);
    /**
     * Text of the chosen state, compared with localized strings to pick the status code; the empty
     * default matches none, so no status filter is sent.
     */
    private String selectedState = "";
    /**
     * One-based page number for the next request; loadData sets it to 1 and each successful
     * response increments it, so after two loaded pages it is 3.
     */
    private int pageIndex = 1;
    /**
     * Backing list shared with the adapter by reference; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<SuspiciousOrderBean> suspiciousOrderList = new ArrayList<>();
    /**
     * Scratch list holding only the beans parsed from the latest response; it is appended to the
     * main list and then cleared, so its size tells whether that page was empty.
     */
    private List<SuspiciousOrderBean> list_Page_SuspiciousOrder = new ArrayList<>();
    /**
     * True when the accumulated list is empty after a response; it suppresses the no-more-data
     * snackbar while the empty view is showing.
     */
    private boolean isShowNull = false;
    /**
     * Kept only to round-trip the filter screen's state selection.
     */
    private int selectedStateID = 0;
    /**
     * Date-only output format; expiration timestamps parsed with orginDateFormet are reformatted
     * with it, dropping the time part.
     */
    private SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat orginDateFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the filter click through
        // SuspiciousOrderActivity_ViewBinding; those views are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initUI() {
        hideToolBar();
        initToolbar(getString(R.string.risk_order));
        SetStatusBarColor(R.color.white);
        initSpringView();

    }

    @Override
    public void initData() {
        //设置RecyclerView
        rvSuspiciousOrder.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives suspiciousOrderList itself, so later changes to that list appear
        // after notifyDataSetChanged.
        suspiciousOrderAdapter = new SuspiciousOrderAdapter(this, suspiciousOrderList, R.layout.item_suspicious_order);
        rvSuspiciousOrder.setAdapter(suspiciousOrderAdapter);
        /*add divider*/
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_suspicious_order));
        rvSuspiciousOrder.addItemDecoration(dividerItemDecoration);

        //设置RecycleView的ItemClick事件
        suspiciousOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                //进入可疑订单详情
                Intent intent_Suspicious_Order_Detail = new Intent(SuspiciousOrderActivity.this, SuspiciousOrderDetailActivity.class);
                // The position indexes the same list the adapter shows; the cast requires
                // SuspiciousOrderBean to be Serializable, otherwise it throws ClassCastException.
                intent_Suspicious_Order_Detail.putExtra("SuspiciousOrderBean", (Serializable) suspiciousOrderList.get(position));
                // Request code 101 makes onActivityResult reload the list from page one when the
                // detail screen returns RESULT_OK.
                startActivityForResult(intent_Suspicious_Order_Detail, 101);
            }
        });

    }

    @Override
    protected void loadData() {
        // Reset to page 1 and empty the shown list before requesting, so a reload after filtering
        // or a detail change replaces results instead of appending to them.
        pageIndex = 1;
        suspiciousOrderList.clear();
        suspiciousOrderAdapter.notifyDataSetChanged();
        getSuspiciousOrder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suspicious_order;
    }

    //初始化toolbar
    private void initToolbar(String toolbarTitle) {

        //设置ToolBar按钮点击事件
        toolbarSuspiciousOrder.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests are tagged with this activity, so cancelling the tag drops any
                // in-flight page load before the screen closes.
                OkGo.getInstance().cancelTag(SuspiciousOrderActivity.this);
                finish();
            }
        });

        //修改CollapsingToolbarLayout字体
        ctlSuspiciousOrder.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        ctlSuspiciousOrder.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
        ctlSuspiciousOrder.setCollapsedTitleGravity(Gravity.LEFT);
        ctlSuspiciousOrder.setExpandedTitleGravity(Gravity.LEFT);

        ctlSuspiciousOrder.setTitle(toolbarTitle);

    }

    private void initSpringView() {
        //设置下拉刷新
        springviewSuspiciousOrder.setType(SpringView.Type.FOLLOW);
        // Only load-more triggers a request; pull-down refresh does nothing here.
        springviewSuspiciousOrder.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                // Continues with the current pageIndex and filters, appending the next page to the
                // list.
                getSuspiciousOrder();
            }
        });

    }

    /**
     * While true, every page request omits begin_time/end_time. A filter result without
     * IsResetData sets it false, and one with IsResetData sets it true again.
     */
    private Boolean isFirstLoad = true;

    //获取可疑订单
    private void getSuspiciousOrder() {
        // Token and merchant come from values stored through SPUtils.
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchant_info = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {
            JSONObject suspiciousOrder_json = new JSONObject();
            suspiciousOrder_json.put("token", token);
            suspiciousOrder_json.put("merchant_id", merchant_info.getId());
            if (isFirstLoad) {
                //首次加载不传起止时间
            } else {
                suspiciousOrder_json.put("begin_time", currentStartTime);
                suspiciousOrder_json.put("end_time", currentStopTime);
            }
            // Maps the selected state text to a status code: unsubmitted -1, pending 0, failed 2,
            // closed 3; any other text, including the empty default, leaves status out.
            if (selectedState.equals(getString(R.string.unsubmitted))) {//未提交
                suspiciousOrder_json.put("status", -1);
            } else if (selectedState.equals(getString(R.string.pending))) {//待处理
                suspiciousOrder_json.put("status", 0);
            } else if (selectedState.equals(getString(R.string.failed))) {//失败
                suspiciousOrder_json.put("status", 2);
            } else if (selectedState.equals(getString(R.string.closed))) {//已关闭
                suspiciousOrder_json.put("status", 3);
            }
            // Page size is fixed at 10; with pageIndex 3 the body carries page_index 3 and
            // page_size 10.
            suspiciousOrder_json.put("page_index", pageIndex);
            suspiciousOrder_json.put("page_size", 10);

            //打印请求内容（不含token）
            JSONObject log_json = new JSONObject(suspiciousOrder_json.toString());
            log_json.remove("token");
            OkLogger.e(TAG, "=======获取可疑订单json========" + log_json.toString());

            //设置中英文
            OkGo ok = OkGo.getInstance();
            // Language defaults to English when nothing is stored; any stored value other than
            // English selects zh-CN.
            String language = (String) SPUtils.get(SuspiciousOrderActivity.this, "language", "English");
            if (language.equals("English")) {//英文
                ok.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {//中文
                ok.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // tag(this) lets the toolbar navigation button cancel this request; upJson sends the
            // object as the JSON body.
            OkGo.<String>post("https://pay-gateway.example/kyc/GetPageSuspiciousOrder").tag(this).upJson(suspiciousOrder_json).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    hideLoadingView();
                    String s = response.body();
                    //打印返回内容
                    OkLogger.e(TAG, "=======获取可疑订单onSuccessBody========" + s);
                    JSONObject response_json = null;
                    try {
                        response_json = new JSONObject(s);
                        if (response_json.getBoolean("success")) {
                            // Each entry under page_model.data becomes one bean; a missing or
                            // mistyped field throws JSONException, which stops parsing the rest of
                            // the page and is only printed.
                            JSONObject page_model = response_json.getJSONObject("page_model");
                            JSONArray data = page_model.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject suspiciousOrder = data.getJSONObject(i);
                                SuspiciousOrderBean suspiciousOrder_Bean = new SuspiciousOrderBean();
                                String id = suspiciousOrder.getString("id");
                                suspiciousOrder_Bean.setId(id);
                                String transaction_id = suspiciousOrder.getString("transaction_id");
                                suspiciousOrder_Bean.setTransaction_id(transaction_id);
                                boolean need_logistics = suspiciousOrder.getBoolean("need_logistics");//是否需要补充物流照片
                                suspiciousOrder_Bean.setNeedExpressPhoto(need_logistics);
                                String expiration_date_time = suspiciousOrder.getString("expiration_date_time");
                                try {
                                    // A timestamp not matching yyyy-MM-dd HH:mm:ss leaves the
                                    // bean's date unset, but the bean is still added.
                                    Date d = orginDateFormet.parse(expiration_date_time);
                                    String dateString = setDateFormet.format(d);
                                    suspiciousOrder_Bean.setDate(dateString);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                int status = suspiciousOrder.getInt("status");
                                suspiciousOrder_Bean.setStatus(status);
                                double gross_amount = suspiciousOrder.getDouble("gross_amount");
                                suspiciousOrder_Bean.setAmount(gross_amount);
                                String remark = suspiciousOrder.getString("remark");
                                suspiciousOrder_Bean.setNote(remark);
                                list_Page_SuspiciousOrder.add(suspiciousOrder_Bean);
                            }
                            // pageIndex advances only on a successful response, so a failed load
                            // requests the same page next time.
                            pageIndex++;
                            suspiciousOrderList.addAll(list_Page_SuspiciousOrder);
                            suspiciousOrderAdapter.notifyDataSetChanged();
                            // The empty view depends on the whole list, not the page: a first page
                            // with no rows shows it, a later empty page does not.
                            if (suspiciousOrderList.size() == 0) {
                                isShowNull = true;
                                llSuspiciousOrderEmpty.setVisibility(View.VISIBLE);
                                springviewSuspiciousOrder.setVisibility(View.GONE);
                            } else {
                                isShowNull = false;
                                llSuspiciousOrderEmpty.setVisibility(View.GONE);
                                springviewSuspiciousOrder.setVisibility(View.VISIBLE);
                            }
                            //提示没有更多数据
                            if (list_Page_SuspiciousOrder.size() == 0) {
                                if (!isShowNull) {
                                    Snackbar snackbar = Snackbar.make(flSuspiciousOrder, getString(R.string.no_more_data), Snackbar.LENGTH_SHORT);
                                    snackbar.show();
                                }
                            }
                            // Cleared only after use, so the next page starts from an empty
                            // scratch list.
                            list_Page_SuspiciousOrder.clear();
                            // Ends the load-more animation started by the SpringView.
                            springviewSuspiciousOrder.onFinishFreshAndLoad();
                        } else {
                            String msg = response_json.getString("msg");
                            String return_code = response_json.getString("return_code");
                            // RE_LOGIN marks an expired session; confirming the dialog opens
                            // SplashActivity and closes this screen.
                            if (return_code.equals("RE_LOGIN")) {
                                //如果提示“登录时效过期,重新登录”
                                OmipayUtils.showCustomDialog(SuspiciousOrderActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.failed_to_get_order),
                                        getString(R.string.token_time_out),
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                //跳转登录页面
                                                Intent intent = new Intent(SuspiciousOrderActivity.this, SplashActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        },
                                        null);
                            } else {
                                // Any other server failure shows the server's msg, and confirming
                                // closes this screen.
                                OmipayUtils.showCustomDialog(SuspiciousOrderActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.failed_to_get_order),
                                        msg,
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                //结束activity
                                                sweetAlertDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        },
                                        null);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    hideLoadingView();
                    //打印错误
                    String s = response.body();
                    OkLogger.e(TAG, "=======获取可疑订单onError========" + s);
                    // Stop the load-more animation so the user can try again; the page number was
                    // not advanced.
                    springviewSuspiciousOrder.onFinishFreshAndLoad();

                    // OmipayUtils.handleError builds the error dialog from the failed response;
                    // its confirm only dismisses it, leaving the screen open.
                    OmipayUtils.handleError(SuspiciousOrderActivity.this, response,
                            getString(R.string.failed_to_get_order),
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            },
                            null);
                }
            });
        } catch (JSONException e) {
            // Only the JSON building before the request reaches here, so no request is pending and
            // the loading view is hidden directly.
            e.printStackTrace();
            hideLoadingView();
    }
    }

    @OnClick(R.id.tv_suspicious_order_filter)
    public void onViewClicked() {
        // Request code 521 routes the result to the filter branch of onActivityResult.
        Intent intent_Report_Filter = new Intent(SuspiciousOrderActivity.this, ReportFilterActivity.class);
        // Only the dates, state and state id reflect this screen; the other extras are fixed
        // defaults, and Type is fixed at 7.
        intent_Report_Filter.putExtra("IsResetData", false);
        intent_Report_Filter.putExtra("BeginDate", currentStartTime);
        intent_Report_Filter.putExtra("EndDate", currentStopTime);
        intent_Report_Filter.putExtra("Type", 7);
        intent_Report_Filter.putExtra("Order", "");
        intent_Report_Filter.putExtra("SelectedChannelId", "");
        intent_Report_Filter.putExtra("SelectedChannelPosition", 0);
        intent_Report_Filter.putExtra("SelectedType", "");
        intent_Report_Filter.putExtra("SelectedTypeID", 0);
        intent_Report_Filter.putExtra("SelectedState", selectedState);
        intent_Report_Filter.putExtra("SelectedStateID", selectedStateID);
        intent_Report_Filter.putExtra("SelectedAccount", "");
        intent_Report_Filter.putExtra("SelectedAmountPosition", 0);
        startActivityForResult(intent_Report_Filter, 521);
    }

    //activity返回操作
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as backing out of the filter screen, leaves
        // filters and list unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK://操作成功状态
                switch (requestCode) {
                    case 101://查看可疑订单详情
                        loadData();
                        break;
                    case 521://订单过滤
                        // Copies the filter screen's choices back into the fields the next request
                        // reads.
                        currentStartTime = data.getStringExtra("BeginDate");
                        currentStopTime = data.getStringExtra("EndDate");
                        selectedStateID = data.getIntExtra("SelectedStateID", 0);
                        selectedState = data.getStringExtra("SelectedState");
                        Boolean isResetData = data.getBooleanExtra("IsResetData", false);
                        // IsResetData true switches back to sending no date window; false makes
                        // later requests include BeginDate and EndDate.
                        if (isResetData) {
                            isFirstLoad = true;
                        } else {
                            isFirstLoad = false;
                        }
                        // Reload from page one with the new filters.
                        loadData();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

}
