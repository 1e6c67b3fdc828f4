/*
 * Shows a paged list of clearing records for the stored merchant, fetched by POSTing a JSON query
 * with OkGo and appended page by page into a ListView. lazyLoad and refreshData start over from
 * page 1, and the SpringView footer's load-more calls getClearingList again for the next page.
 * Each successful response moves parsed rows through list_Page_Clearing into clearingBeanList, the
 * list the adapter shares. The parent's SwipeRefreshLayout is passed in, serves as the loading
 * spinner and Snackbar anchor, and is enabled only while the list sits at its top.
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
import com.cynelio.omipay.adapter.ClearingAdapter;
import com.cynelio.omipay.base.BaseFragmentTwo;
import com.cynelio.omipay.bean.ClearBean;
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

public class ClearingFragment extends BaseFragmentTwo {

    private String TAG = "ClearingFragment";
    private Context mContext;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private SpringView sv_report_clearing;//刷新控件
    private ListView lv_report_clearing;//清算列表
    private ClearingAdapter clearingAdapter;//清算数据适配器
    private TextView tv_report_clearing_empty;

    /**
     * Default query window: both bounds come from DateUtils.getBeforeDay with offsets -7 and 0.
     * setRefreshParameter overwrites them, and they are sent as begin_time and end_time.
     */
    private String currentStartTime = DateUtils.getBeforeDay(-7);
    private String currentStopTime = DateUtils.getBeforeDay(0);
    /**
     * 1-based page number sent as page_index. It is reset to 1 on a full reload and incremented
     * only after a page parses without a JSONException, so a failed request asks for the same page
     * again on the next load-more.
     */
    private int pageIndex = 1;
    /**
     * clearingBeanList is the list the adapter was built with, so it is changed in place with
     * clear and addAll, never replaced. list_Page_Clearing holds only the rows of the page being
     * parsed and is emptied after every response.
     */
    private List<ClearBean> clearingBeanList = new ArrayList<>();
    private List<ClearBean> list_Page_Clearing = new ArrayList<>();
    /**
     * True when the whole list is empty after a response; it keeps the no-more-data Snackbar from
     * showing on top of the empty-state text.
     */
    private boolean isShowNull = false;
    /**
     * Guard read by lazyLoad: once true, later lazyLoad calls do not refetch until refreshData
     * sets it back to false.
     */
    private Boolean isLoadedData = false;

    /**
     * Empty means the request carries no clearing_number filter.
     */
    private String clearing_number = "";

    /**
     * Keeps the host context and the parent's SwipeRefreshLayout. Both must be non-null, because
     * every load and scroll callback uses them directly.
     */
    public ClearingFragment(Context mContext, SwipeRefreshLayout mSwipeRefreshLayout) {
        this.mContext = mContext;
        this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_report_clearing;
    }

    @Override
    protected void bindView() {
        OkLogger.e(TAG, "==bindView==");
        sv_report_clearing = (SpringView) findViewById(R.id.sv_report_clearing);
        lv_report_clearing = (ListView) findViewById(R.id.lv_report_clearing);
        tv_report_clearing_empty = (TextView) findViewById(R.id.tv_report_clearing_empty);
        //初始化清算适配器
        clearingAdapter = new ClearingAdapter(mContext, clearingBeanList, R.layout.item_report_clearing);
        lv_report_clearing.setAdapter(clearingAdapter);
        //属性设定
        sv_report_clearing.setType(SpringView.Type.FOLLOW);
        // Load-more fetches page pageIndex, which the previous successful response already
        // advanced, so new rows are appended rather than repeated.
        sv_report_clearing.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                getClearingList();
            }
        });

        lv_report_clearing.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //当ListView滑动到顶部的时候才开启SwipeRefreshLayout使用，否则禁用
                // 0 就是ListView的第一个Item，所有显示的第一个Item就是0
                if (firstVisibleItem == 0) {
                    // 获取第一个Item的显示的View
                    View firstVisibleItemView = lv_report_clearing.getChildAt(0);
                    // getChildAt(0) is null while the list has no rows, which also disables
                    // pull-to-refresh. A first row scrolled partly off screen (top below 0) counts
                    // as not at the top. When firstVisibleItem is not 0, the enabled state is left
                    // as it was last set.
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        // 如果这个ListView是top位置，就开启SwipeRefreshLayout
                        mSwipeRefreshLayout.setEnabled(true);
                    } else {
                        // 如果这个ListView不是top位置，就禁用SwipeRefreshLayout
                        mSwipeRefreshLayout.setEnabled(false);
                    }

                }
            }
        });


    }

    @Override
    protected void lazyLoad() {
        if (!isLoadedData) {
            // post queues setRefreshing on the view's UI message queue, so the spinner is started
            // after the current pass rather than inline.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
            //执行获取数据刷新列表的工作
            pageIndex = 1;
            // Full reset before the request: the page state is cleared and the adapter notified.
            // cancelTag then drops any earlier request tagged with this fragment, so its response
            // cannot append an old page to the fresh list.
            clearingBeanList.clear();
            list_Page_Clearing.clear();
            clearingAdapter.notifyDataSetHasChanged();
            isLoadedData = true;
            OkGo.getInstance().cancelTag(this);
            getClearingList();
        } else {
            // Already loaded: this only stops a spinner that is running, without fetching again.
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    protected void stopLoad() {
        OkLogger.e(TAG, "ClearingFragment已经对用户不可见，可以停止加载数据");
    }

    //获取清算列表数据
    private void getClearingList() {
        // Token and merchant are read from SPUtils storage; the token falls back to an empty
        // string.
        String token = (String) SPUtils.get(mContext, "token", "");
        MerchantBean merchantInfo = (MerchantBean) SPUtils.getBean(mContext, "MerchantBean");
        try {
            JSONObject mClearingJO = new JSONObject();
            mClearingJO.put("token", token);
            mClearingJO.put("merchant_id", merchantInfo.getId());
            if (!TextUtils.isEmpty(clearing_number)) {
                mClearingJO.put("clearing_number", clearing_number);
            }
            mClearingJO.put("begin_time", currentStartTime);
            mClearingJO.put("end_time", currentStopTime);
            // sort_type is fixed at 2 and page_size at 10; page_index is the current pageIndex.
            mClearingJO.put("sort_type", 2);
            mClearingJO.put("page_index", pageIndex);
            mClearingJO.put("page_size", 10);
            // 日志中不输出token
            JSONObject mClearingLogJO = new JSONObject(mClearingJO.toString());
            mClearingLogJO.remove("token");
            OkLogger.e(TAG, "=======获取清算列表json========" + mClearingLogJO.toString());

            OkGo okGo = OkGo.getInstance();
            // A stored "English", or no stored language, sets the static Accept-Language to en-US.
            // Any other stored value sets zh-CN.
            switch (((String) SPUtils.get(mContext, "language", "English"))) {
                case "English":
                    okGo.getCommonHeaders();
                    HttpHeaders.setAcceptLanguage("en-US");
                    break;
                default:
                    okGo.getCommonHeaders();
                    HttpHeaders.setAcceptLanguage("zh-CN");
                    break;
            }
            // Tagging with this fragment is what lets lazyLoad's cancelTag call drop this request.
            OkGo.<String>post("https://g.payapp.example/reportform/clearing_report")     // 请求方式和请求url
                    .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                    .upJson(mClearingJO)                 // 上传json
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The spinner is stopped first, on every response, whatever the body
                            // holds.
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                            String rsp = response.body();
                            OkLogger.e(TAG, "=======获取清算列表onSuccessBody========" + rsp);
                            try {
                                JSONObject mRepJO = new JSONObject(rsp);
                                // success false leads to the dialog branch. A body that is not
                                // JSON, or that lacks any key read here, throws JSONException and
                                // ends in the catch below.
                                Boolean isSuccess = mRepJO.getBoolean("success");
                                if (isSuccess) {
                                    JSONObject pageData = mRepJO.getJSONObject("page_data");
                                    JSONArray data = pageData.getJSONArray("data");//每页的数据
                                    JSONObject clearingItem;//每个清算数据
                                    for (int i = 0; i < data.length(); i++) {
                                        clearingItem = data.getJSONObject(i);
                                        ClearBean mClearing = new ClearBean();
                                        mClearing.setClearing_id(clearingItem.getString("clearing_id"));
                                        mClearing.setClearing_number(clearingItem.getString("clearing_number"));
                                        mClearing.setClearing_amount(clearingItem.getDouble("clearing_amount"));
                                        mClearing.setFinance_date(clearingItem.getString("finance_date"));
                                        // Counts are read as ints and stored on the bean as
                                        // strings; amounts are stored as doubles.
                                        mClearing.setPay_count(String.valueOf(clearingItem.getInt("pay_count")));
                                        mClearing.setPayment_gross_amount(clearingItem.getDouble("payment_gross_amount"));
                                        mClearing.setRefund_amount(clearingItem.getDouble("refund_amount"));
                                        mClearing.setRefund_count(String.valueOf(clearingItem.getInt("refund_count")));
                                        mClearing.setMerchant_fee_amount(clearingItem.getDouble("merchant_fee_amount"));
                                        list_Page_Clearing.add(mClearing);
                                    }
                                    // Example: the first load requests page 1 and gets 10 rows, so
                                    // pageIndex becomes 2 and the list holds 10. A later load-more
                                    // that returns 0 rows leaves the list at 10, keeps the empty
                                    // text hidden and shows no-more-data, while pageIndex still
                                    // advances to 3.
                                    pageIndex++;
                                    //将本页数据加入到清算列表
                                    clearingBeanList.addAll(list_Page_Clearing);
                                    //刷新列表
                                    clearingAdapter.notifyDataSetHasChanged();
                                    // An empty total list shows the empty-state text and turns the
                                    // load-more footer off. Any rows turn the footer back on.
                                    if (clearingBeanList.size() == 0) {
                                        isShowNull = true;
                                        tv_report_clearing_empty.setVisibility(View.VISIBLE);
                                        sv_report_clearing.setEnableFooter(false);
                                    } else {
                                        isShowNull = false;
                                        tv_report_clearing_empty.setVisibility(View.GONE);
                                        sv_report_clearing.setEnableFooter(true);
                                    }
                                    if (list_Page_Clearing.size() == 0 && !isShowNull) {
                                        Snackbar.make(mSwipeRefreshLayout, getString(R.string.no_more_data), Snackbar.LENGTH_SHORT).show();
                                    }
                                    //清空本页数据
                                    list_Page_Clearing.clear();
                                    // Ends SpringView's load-more animation once the page has been
                                    // merged.
                                    sv_report_clearing.onFinishFreshAndLoad();
                                } else {
                                    String message = mRepJO.getString("msg");
                                    String return_code = mRepJO.getString("return_code");
                                    // RE_LOGIN is the only code that sends the user back to
                                    // SplashActivity. Confirming the dialog starts it and closes
                                    // the host activity.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_clearing_data_failed),
                                                getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        // The cast requires the constructor's context to be
                                                        // an AppCompatActivity.
                                                        startActivity(new Intent(mContext, SplashActivity.class));
                                                        ((AppCompatActivity) mContext).finish();
                                                    }
                                                }, null);
                                    } else {
                                        // For any other failure code, the server's msg is shown,
                                        // and confirming the dialog closes the host activity.
                                        OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_clearing_data_failed),
                                                message,
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        ((AppCompatActivity) mContext).finish();
                                                    }
                                                }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Rows parsed before the exception are dropped, and pageIndex and
                                // clearingBeanList stay unchanged, so the next load-more asks for
                                // the same page.
                                list_Page_Clearing.clear();
                                sv_report_clearing.onFinishFreshAndLoad();
                                Snackbar.make(mSwipeRefreshLayout, getString(R.string.get_clearing_data_failed), Snackbar.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                            sv_report_clearing.onFinishFreshAndLoad();
                            OkLogger.e(TAG, "=======获取清算列表onError========" + response.body());
                            // Network or HTTP errors show a dialog and end the footer; the list
                            // and page number stay as they were.
                            OmipayUtils.handleError(mContext, response, getString(R.string.get_clearing_data_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            // Only building the request JSON can throw here, so no request is sent; the spinner is
            // just stopped.
            e.printStackTrace();
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }


    /**
     * Stores the filters only. Nothing is fetched until refreshData, or a first lazyLoad, runs.
     */
    public void setRefreshParameter(String number, String startTime, String stopTime) {
        clearing_number = number;
        currentStartTime = startTime;
        currentStopTime = stopTime;
    }

    /**
     * Clearing the guard makes lazyLoad do a full reload from page 1 with the current filters.
     */
    public void refreshData() {
        isLoadedData = false;
        lazyLoad();
    }
}
