/*
 * Shows a paged list of disbursement records for the saved merchant, fetched as JSON over OkGo and
 * displayed through DisburseAdapter. lazyLoad resets the paging state and the shared list, then
 * getBillingList posts a query built from the date range, the optional disbursement number, the
 * account filter and pageIndex. Each successful response is parsed into BillingBean rows with
 * BillingDetailsBean children, appended to the list the adapter holds, and pageIndex advances;
 * SpringView's load-more asks for the next page. A host sets filters with setRefreshParameter and
 * then calls refreshData, and this fragment drives the host's SwipeRefreshLayout spinner and
 * enabled state.
 */
package com.cynelio.omipay.ui.fragment.report;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.DisburseAdapter;
import com.cynelio.omipay.base.BaseFragmentTwo;
import com.cynelio.omipay.bean.BillingBean;
import com.cynelio.omipay.bean.BillingDetailsBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.google.android.material.snackbar.Snackbar;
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

public class DisburseFragment extends BaseFragmentTwo {

    private Context mContext;
    /**
     * The host's pull-to-refresh layout; this fragment only shows or hides its spinner and enables
     * it when the list sits at its top, and registers no refresh listener on it.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private String TAG = "DisburseFragment";
    private SpringView sv_report_disburse;
    private ListView lv_report_disburse;
    private TextView tv_report_disburse_empty;
    private DisburseAdapter disburseAdapter;

    /**
     * Default query range is what DateUtils.getBeforeDay returns for -7 and 0; setRefreshParameter
     * overwrites both before a filtered reload.
     */
    private String currentStartTime = DateUtils.getBeforeDay(-7);
    private String currentStopTime = DateUtils.getBeforeDay(0);
    /**
     * One-based page number sent as page_index: a reload sets it to 1, the first success makes it
     * 2, so the next load-more requests page 2.
     */
    private int pageIndex = 1;
    /**
     * This same list instance is handed to the adapter, so it is cleared and appended in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<BillingBean> billingBeanList = new ArrayList<>();//存放所有数据
    /**
     * Staging buffer for the rows of one response; it is emptied after each merge, so an empty
     * buffer after parsing means that page returned no rows.
     */
    private List<BillingBean> list_Page_Billing = new ArrayList<>();//保存分页中的10条数据
    /**
     * True when the whole list is empty, so the "no more data" snackbar is not shown on top of the
     * empty-state text.
     */
    private boolean isShowNull = false;
    /**
     * Guards lazyLoad so the reset and first fetch happen once, until refreshData clears it.
     */
    private Boolean isLoadedData = false;

    // 添加一个用于传递条件的字段
    private String billing_number = "";   // 条件1：流水编号
    /**
     * Holds a localized label, matched against string resources when the request is built.
     */
    private String selectedAccount = "";

    //    通过构造方法传入mSwipeRefreshLayout的布局
    public DisburseFragment(Context mContext, SwipeRefreshLayout mSwipeRefreshLayout) {
        // The context is read for preferences and dialogs and is cast to AppCompatActivity in the
        // error handlers, so it has to be that activity.
        this.mContext = mContext;
        this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    }

    @Override
    protected void bindView() {

        sv_report_disburse = (SpringView) findViewById(R.id.sv_report_disburse);
        lv_report_disburse = (ListView) findViewById(R.id.lv_report_disburse);
        tv_report_disburse_empty = (TextView) findViewById(R.id.tv_report_disburse_empty);

//        菊花刷新和listView滚动冲突的处理
        lv_report_disburse.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Swipe-to-refresh is enabled only when row 0 is visible with its top at 0;
                // otherwise it is disabled so a downward drag scrolls the list instead of
                // refreshing. When row 0 is not visible the state is left as it was.
                if (firstVisibleItem == 0) {
                    // With no rows getChildAt(0) is null, which keeps swipe-to-refresh disabled.
                    View firstVisibleItemView = lv_report_disburse.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
//                        启动刷新
                        mSwipeRefreshLayout.setEnabled(true);
                    } else {
//                        禁止其他动作
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }
            }
        });

        // The adapter reads billingBeanList directly, so later addAll and clear calls show up
        // after notifyDataSetHasChanged.
        disburseAdapter = new DisburseAdapter(mContext, billingBeanList, R.layout.item_report_disburse);

        lv_report_disburse.setAdapter(disburseAdapter);

        sv_report_disburse.setType(SpringView.Type.FOLLOW);
        sv_report_disburse.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                // Requests the page named by pageIndex and appends it to what is already shown.
                getBillingList();
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_report_disburse;
    }

    @Override
    protected void lazyLoad() {

        if (!isLoadedData) {
            // Posted to the view's queue so the spinner is turned on after the pending layout pass
            // rather than during setup.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
            pageIndex = 1;
            list_Page_Billing.clear();
            billingBeanList.clear();
            // 重置适配器数据
            disburseAdapter.notifyDataSetHasChanged();
            isLoadedData = true;
            // Drops any request still in flight under this fragment's tag, so a late response from
            // old filters cannot append into the list that was just cleared.
            OkGo.getInstance().cancelTag(this);
            getBillingList();

        } else {
            // Already loaded: only clear a spinner the host may have started, without fetching
            // again.
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    protected void stopLoad() {
        // Only logs; requests already sent keep running and still update the list.
        OkLogger.e(TAG, "DisburseFragment已经对用户不可见，可以停止加载数据");
    }

    private void getBillingList() {
        // 准备了要传给服务器的数据
        String token = (String) SPUtils.get(mContext, "token", "");
        // A MerchantBean must already be saved under this key, since its id is read without a
        // check below.
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(mContext, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);//如果服务器验证token成功，就返回下面的数据
            jsonObject.put("merchant_id", merchantBean.getId());
            jsonObject.put("begin_time", currentStartTime);
            jsonObject.put("end_time", currentStopTime);

            // 添加条件1（流水编号）
            if (!TextUtils.isEmpty(billing_number)) {
                // Left out when blank, so an empty number means no filter on disbursement number.
                jsonObject.put("disbursement_number", billing_number);
            }
            jsonObject.put("sort_type", 2);

            //未选择账户时传入空字符串
            if (TextUtils.isEmpty(selectedAccount)) {
                // An empty account_type asks for all accounts; the two labels below map to the
                // codes "4" and "99", the same codes the response parsing maps back. A label
                // matching neither sends no account_type key.
                jsonObject.put("account_type", "");
            } else {
                // 与接收时进行对应
                if (selectedAccount.equals(getString(R.string.omipay_account))) {
                    jsonObject.put("account_type", "4");
                } else if (selectedAccount.equals(getString(R.string.external_account))) {
                    jsonObject.put("account_type", "99");
                }
            }

//            pageIndex初始化为1，每次加载成功后加1
            jsonObject.put("page_index", pageIndex);
            // Ten rows per page, matching the staging buffer's expected size.
            jsonObject.put("page_size", 10);
            OkLogger.e(TAG, "==获取划账列表json==" + jsonObject.toString());
            // 根据语言设置设置全局的Accept-Language
            if (((String) SPUtils.get(mContext, "language", "English")).equals("English")) {
                OkGo.getInstance().getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                OkGo.getInstance().getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // Tagged with this fragment so lazyLoad's cancelTag can drop it; the JSON object is
            // sent as the request body.
            OkGo.<String>post("https://api.payments.example/reportform/disbursement_list_report")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                            // The spinner is stopped before parsing so it also stops when the body
                            // turns out malformed.
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }

                            String onSuccessBody = response.body();
                            OkLogger.e(TAG, "=======获取划账列表onSuccessBody========" + onSuccessBody);
                            try {
                                JSONObject rootObject = new JSONObject(onSuccessBody);
                                boolean isSuccess = rootObject.getBoolean("success");
                                // success false carries msg and return_code, handled in the else
                                // branch.
                                if (isSuccess) {
                                    JSONObject page_data = rootObject.getJSONObject("page_data");
                                    JSONArray data = page_data.getJSONArray("data");
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject jsonObject1 = data.getJSONObject(i);
                                        BillingBean bean = new BillingBean();
                                        List<BillingDetailsBean> detailsBeans = new ArrayList<>();
                                        // The two dates are optional and stay unset when null; the
                                        // amount, number, status, type and details are required,
                                        // and a missing one throws JSONException into the catch
                                        // below.
                                        if (!jsonObject1.isNull("plan_disburse_date")) {
                                            bean.setPlan_disburse_date(jsonObject1.getString("plan_disburse_date"));
                                        }
                                        if (!jsonObject1.isNull("actual_disburse_date")) {
                                            bean.setActual_disburse_date(jsonObject1.getString("actual_disburse_date"));
                                        }
                                        bean.setAmount(jsonObject1.getDouble("disbursement_amount"));
                                        bean.setNumber(jsonObject1.getString("disbursement_number"));
                                        bean.setStatus(jsonObject1.getInt("status"));
                                        bean.setType(jsonObject1.getInt("type"));
                                        // Null, empty and "99" all become 99 and "4" becomes 4;
                                        // any other value leaves the bean's account type
                                        // untouched.
                                        if (jsonObject1.isNull("account_type")) {
                                            OkLogger.e(TAG, "==account_type为null==");
                                            // 如果字段不存在，设置一个默认值
                                            bean.setAccount_type(99);
                                        } else {
                                            String s = jsonObject1.getString("account_type");
                                            if (s.equals("4")) {
                                                bean.setAccount_type(Integer.parseInt(s));
                                            } else if (TextUtils.isEmpty(s)) {
                                                bean.setAccount_type(99);
                                            } else if (s.equals("99")) {
                                                bean.setAccount_type(99);
                                            }

                                        }
                                        // Each record's details become its child list, read with
                                        // the same required-field rules.
                                        JSONArray details = jsonObject1.getJSONArray("details");
                                        for (int y = 0; y < details.length(); y++) {
                                            JSONObject jsonObject2 = details.getJSONObject(y);
                                            BillingDetailsBean billingDetailsBean = new BillingDetailsBean();
                                            billingDetailsBean.setSource_type(jsonObject2.getInt("source_type"));
                                            billingDetailsBean.setSource_id(jsonObject2.getString("source_id"));
                                            billingDetailsBean.setDisbursement_number(jsonObject2.getString("disbursement_number"));
                                            billingDetailsBean.setDisbursement_amount(jsonObject2.getDouble("disbursement_amount"));
                                            billingDetailsBean.setNote(jsonObject2.getString("note"));
                                            billingDetailsBean.setDisbursement_datetime(jsonObject2.getString("disbursement_datetime"));
                                            billingDetailsBean.setTransaction_created_datetime(jsonObject2.getString("transaction_created_datetime"));
                                            detailsBeans.add(billingDetailsBean);
                                        }
                                        bean.setBeanList(detailsBeans);
                                        // 保存批次明细
                                        list_Page_Billing.add(bean);
                                    }

                                    // 下一次加载下一页
                                    pageIndex += 1;

                                    // 将分页加载到的数据添加到用于保存所有数据的集合中
                                    billingBeanList.addAll(list_Page_Billing);

                                    // 通知适配器数据更新了
                                    disburseAdapter.notifyDataSetHasChanged();

                                    // With nothing loaded at all, the empty-state text is shown
                                    // and the footer is disabled so load-more cannot fire; any
                                    // rows turn the footer back on.
                                    if (billingBeanList.size() == 0) {
                                        isShowNull = true;
                                        tv_report_disburse_empty.setVisibility(View.VISIBLE);
                                        sv_report_disburse.setEnableFooter(false);
                                    } else {
                                        isShowNull = false;
                                        tv_report_disburse_empty.setVisibility(View.GONE);
                                        sv_report_disburse.setEnableFooter(true);
                                    }

                                    // 如果分页所需数据都加载完了，提示已经显示全部
                                    if (list_Page_Billing.size() == 0) {
                                        if (!isShowNull) {
                                            Snackbar.make(mSwipeRefreshLayout, getString(R.string.no_more_data), Snackbar.LENGTH_SHORT).show();
                                        }
                                    }
                                    // Cleared here so the next response starts with an empty
                                    // buffer and the size check above stays meaningful.
                                    list_Page_Billing.clear();
                                    // Ends SpringView's footer loading animation for this request.
                                    sv_report_disburse.onFinishFreshAndLoad();
                                } else {
                                    String msg = rootObject.getString("msg");
                                    String return_code = rootObject.getString("return_code");
                                    // RE_LOGIN means the token was rejected: the dialog's button
                                    // opens SplashActivity and finishes the host activity.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_disburse_data_failed), getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(mContext, SplashActivity.class));
                                                        ((AppCompatActivity) mContext).finish();
                                                    }
                                                },null);
                                    } else {
                                        // Any other failure shows the server's msg; confirming
                                        // finishes the host activity.
                                        OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_disburse_data_failed), msg,
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        ((AppCompatActivity) mContext).finish();
                                                    }
                                                },null);
                                    }
                                }

                            } catch (JSONException e) {
                                // Rows staged before the bad field are discarded and pageIndex is
                                // not advanced, so the next load-more asks for the same page
                                // again.
                                e.printStackTrace();
                                list_Page_Billing.clear();
                                sv_report_disburse.onFinishFreshAndLoad();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            // On a transport or HTTP failure both indicators stop and pageIndex
                            // stays put; the dialog's button only dismisses, so the user stays on
                            // this screen.
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                            sv_report_disburse.onFinishFreshAndLoad();
                            String onErrorBody = response.body();
                            OkLogger.e(TAG, "=======获取划账列表onError========" + onErrorBody);
                            OmipayUtils.handleError(mContext, response,
                                    getString(R.string.get_disburse_data_failed),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    },null);
                        }
                    });
        } catch (JSONException e) {
            // Building the request failed, so nothing was sent; only the spinner is cleared.
            e.printStackTrace();
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Only stores the filters and fetches nothing; refreshData must follow. An empty
     * billing_number or selectedAccount means that filter is not applied.
     */
    public void setRefreshParameter(String billing_number, String currentStartTime, String currentStopTime, String selectedAccount) {
        this.billing_number = billing_number;
        this.currentStartTime = currentStartTime;
        this.currentStopTime = currentStopTime;
        this.selectedAccount = selectedAccount;
    }

    /**
     * Clearing the flag makes lazyLoad do its full reset: cancel pending requests, empty the list
     * and fetch page 1 with the current filters.
     */
    public void refreshData() {
        isLoadedData = false;
        lazyLoad();
    }

}
