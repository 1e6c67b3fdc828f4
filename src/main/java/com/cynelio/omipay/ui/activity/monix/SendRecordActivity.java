/*
 * Shows a paged list of the merchant's remittance orders, with a filter popup for a date range and
 * one status. getSendRecord posts the current filter and pageIndex, turns each returned record
 * into a SendRecordBean, appends the page to mList and advances pageIndex; load-more, the filter
 * Confirm button and the refresh event all lead back into it. Paging and grouping state
 * (pageIndex, lastDate, the no-more-data flag) is shared by those paths, so each path that starts
 * a fresh list sets pageIndex to 1, clears mList and empties lastDate before the next request.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.SendRecordAdapter;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.SendRecordBean;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.ui.fragment.CustomDateDialogFragment;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.LabelsView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.lzy.okgo.utils.OkLogger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 汇款单记录
 */

public class SendRecordActivity extends BaseActivity {


    @BindView(R.id.abl_fragment_send_record)
    AppBarLayout ablFragmentSendRecord;
    @BindView(R.id.toolbar_frag_send_record)
    Toolbar toolbarFragSendRecord;
    @BindView(R.id.tv_frag_send_record_filter)
    TextView tvFragSendRecordFilter;
    @BindView(R.id.ctl_frag_send_record)
    CollapsingToolbarLayout ctlFragSendRecord;
    @BindView(R.id.rv_fragment_recipient)
    RecyclerView rvFragmentRecipient;
    @BindView(R.id.srl_fragment_send_record)
    SmartRefreshLayout srlFragmentSendRecord;
    @BindView(R.id.ll_fragment_send_record)
    LinearLayout llFragmentSendRecord;
    @BindView(R.id.ll_fragment_send_record_continear)
    CoordinatorLayout llFragmentSendRecordContinear;
    private SendRecordDataSource listData;
    /**
     * Backing list handed to the adapter at creation; rows pile up across pages and are cleared
     * only by the refresh event, the reset button or Confirm, which is why those paths also call
     * notifyDataSetHasChanged.
     */
    private List<SendRecordBean> mList = new ArrayList<SendRecordBean>();
    private SendRecordAdapter sendRecordAdapter;
    /**
     * Staging list for one response: records are collected here and appended to mList in one step
     * only after the whole array parsed, so a parse error leaves no partial rows once the catch
     * block clears it.
     */
    private List<SendRecordBean> list_page = new ArrayList<SendRecordBean>();
    /**
     * 1-based page number sent as page_index; it advances only after a successful page, so a
     * failed or unsuccessful response makes the next load-more ask for the same page again.
     */
    private int pageIndex = 1;

    private SendRecordExpandableListViewAdapter sendRecordExpandableListViewAdapter;
    private PopupWindow popupFilter;
    private Boolean isResetData = false;
    /**
     * Day string of the last record shown; it persists across pages so a day that continues onto
     * the next page does not get a second date header. Empty means no record has been seen yet.
     */
    private String lastDate = "";
    private LabelsView labelsView_send_record_filter_status;
    private int selectedStateID = 0;
    /**
     * Label position of the last selection change; read when the label view is built to preselect
     * a label if isResetData is set.
     */
    private int selectedStatuPosition = 0;
    /**
     * Sent as create_date_start and create_date_end; only the date pickers and the reset button
     * change them, so the refresh event keeps the current range.
     */
    private String beginDate = DateUtils.getBeforeDay(-6);
    private String endDate = DateUtils.getBeforeDay(0);
    /**
     * Parses the server time after its timezone text is removed; setTimeFormet then reduces it to
     * the day string used both for the row date and for grouping.
     */
    DateFormat orderTimeFormet = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    DateFormat setTimeFormet = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Records whether the previous successful response left mList empty; the no-more-data check
     * reads it before it is updated for the current response.
     */
    private boolean isShowNull = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks onViewClicked to the filter text through
        // SendRecordActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_record;
    }

    @Override
    public void initUI() {
        this.SetStatusBarColor(R.color.white);
        hideToolBar();
        toolbarFragSendRecord.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvFragmentRecipient.setLayoutManager(new LinearLayoutManager(this));
        sendRecordAdapter = new SendRecordAdapter(this, mList, R.layout.item_send_record);
        rvFragmentRecipient.setAdapter(sendRecordAdapter);
        sendRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
            }
        });
        srlFragmentSendRecord.setNestedScrollingEnabled(false);
        ctlFragSendRecord.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);//设置收缩后Title的字体
        ctlFragSendRecord.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);//设置展开后Title的字体

        ctlFragSendRecord.setCollapsedTitleGravity(Gravity.LEFT);//设置收缩后标题的gravity
        ctlFragSendRecord.setExpandedTitleGravity(Gravity.LEFT);//设置展开后标题的gravity
        ctlFragSendRecord.setTitle(getString(R.string.title_all_activity));
        // Pull-to-refresh is off, so only the load-more footer triggers requests; each load-more
        // asks for the current pageIndex with the current filter.
        srlFragmentSendRecord.setEnableRefresh(false);
        srlFragmentSendRecord.setRefreshFooter(new ClassicsFooter(this));
        srlFragmentSendRecord.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getSendRecord();
            }
        });
    }

    @Override
    public void initData() {
        // First page load, using the initial date range and no status filter.
        getSendRecord();
    }

    private void getSendRecord() {

        Map<String, Object> map = new HashMap<>();
        // The saved session token and merchant are read fresh on each call and go into every
        // request body.
        String token = (String) SPUtils.get(SendRecordActivity.this, "token_MONIX", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");

        map.put("token", token);
        map.put("merchant_id", merchantBean.getId());
        map.put("create_date_start", beginDate);
        map.put("create_date_end", endDate);
        // 0 means no status filter, so the status key is left out rather than sent as 0.
        if (selectedStateID != 0) {
            map.put("status", selectedStateID);
        }
        // A page shorter than 10 does not end paging; only an empty page sets no-more-data.
        map.put("page_size", 10);
        map.put("page_index", pageIndex);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // 日志中不输出token
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        OkLogger.e(TAG, "==获取汇款单请求==" + gson.toJson(logMap));
        String url = "https://api.remit-service.example/transfer/send/get_page";
        OkHttpUtils.get()
                .post(url, json, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        // Hides the loading view that Confirm shows; the other request paths never
                        // show it, so hiding it there has no visible effect.
                        hideLoadingView();
                        OkLogger.e(TAG, "==获取汇款单成功====response==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // success false goes to the else branch; a missing key or malformed
                            // body throws JSONException and ends in the catch below.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject pageObj = jsonObject.getJSONObject("page_data");
                                JSONArray dataArray = pageObj.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    SendRecordBean sendRecordBean = new SendRecordBean();
                                    JSONObject json = dataArray.getJSONObject(i);
                                    sendRecordBean.setId(json.getString("id"));
                                    JSONObject create_date_time = json.getJSONObject("create_date_time");
                                    String timezone = create_date_time.getString("timezone");
                                    String time = create_date_time.getString("value");
                                    // Removes the timezone text from the value so the pattern
                                    // without a zone can parse it; the result is read in the
                                    // device's default time zone.
                                    time = time.replace(timezone, "");
                                    try {
                                        Date date = orderTimeFormet.parse(time);
                                        String format = setTimeFormet.format(date);
                                        sendRecordBean.setTime(format);
                                        // Date header rule: a record shows its day only when it
                                        // differs from the previous record's day. Example: records
                                        // on days A, A, B get displayDate true, false, true, and
                                        // lastDate is left as B for the next page.
                                        if (TextUtils.isEmpty(lastDate)) {
                                            sendRecordBean.setDisplayDate(true);
                                            lastDate = format;
                                        } else {
                                            if (!format.equals(lastDate)) {
                                                sendRecordBean.setDisplayDate(true);
                                                lastDate = format;
                                            } else {
                                                sendRecordBean.setDisplayDate(false);
                                            }
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    sendRecordBean.setStatus(json.getInt("status"));
                                    JSONObject customer_payment_info = json.getJSONObject("customer_payment_info");
                                    sendRecordBean.setSendCurrency(customer_payment_info.getString("currency"));
                                    // A JSON null for reference or certificate is stored as an
                                    // empty string, since getString on a null value would give the
                                    // text null.
                                    if (customer_payment_info.isNull("reference")) {
                                        sendRecordBean.setReference("");
                                    } else {
                                        sendRecordBean.setReference(customer_payment_info.getString("reference"));
                                    }
                                    if (customer_payment_info.isNull("certificate")) {
                                        sendRecordBean.setCertificate("");
                                    } else {
                                        sendRecordBean.setCertificate(customer_payment_info.getString("certificate"));
                                    }
                                    // The flag is first chosen from the send amount: a positive
                                    // amount gives false, zero or negative gives true. Example: 0
                                    // gives setSelectReceiveAmount(true). calculation_target below
                                    // can override it.
                                    double sendAmount = customer_payment_info.getDouble("amount");
                                    if (sendAmount > 0) {
                                        sendRecordBean.setSelectReceiveAmount(false);
                                    } else {
                                        sendRecordBean.setSelectReceiveAmount(true);
                                    }
                                    sendRecordBean.setSendAmount(sendAmount);
                                    sendRecordBean.setMethod_id(customer_payment_info.getString("collection_payment_method_id"));

                                    // A null method is stored as -1.
                                    if (customer_payment_info.isNull("method")) {
                                        sendRecordBean.setMethod(-1);
                                    } else {
                                        sendRecordBean.setMethod(customer_payment_info.getInt("method"));
                                    }

                                    JSONObject remittance_info = json.getJSONObject("remittance_info");
                                    sendRecordBean.setRecipientCurrency(remittance_info.getString("currency"));
                                    sendRecordBean.setRecipientName(remittance_info.getString("recipient_name"));
                                    sendRecordBean.setRecipientAmount(remittance_info.getDouble("amount"));
                                    JSONObject amount_detail = json.getJSONObject("amount_detail");
                                    int calculation_target = amount_detail.getInt("calculation_target");
                                    // calculation_target 1 forces false and 2 forces true; any
                                    // other value keeps the choice made from sendAmount.
                                    switch (calculation_target) {
                                        case 1:
                                            sendRecordBean.setSelectReceiveAmount(false);
                                            break;
                                        case 2:
                                            sendRecordBean.setSelectReceiveAmount(true);
                                            break;
                                    }
                                    list_page.add(sendRecordBean);
                                }
                                // The page counts as consumed even when it was empty, so the next
                                // load-more asks for the following index.
                                pageIndex++;
                                mList.addAll(list_page);
                                sendRecordAdapter.notifyDataSetHasChanged();
                                srlFragmentSendRecord.finishLoadMore();
                                // An empty page ends paging unless the previous response had
                                // already left the list empty.
                                if (list_page.size() == 0 && !isShowNull) {
                                    srlFragmentSendRecord.setNoMoreData(true);
                                }
                                // Cleared after the append so the next response starts with an
                                // empty staging list.
                                list_page.clear();
                                // An empty mList swaps the refresh layout for the empty-state
                                // view, which also hides the load-more footer until a later
                                // response fills the list.
                                if (mList.size() == 0) {
                                    isShowNull = true;
                                    llFragmentSendRecord.setVisibility(View.VISIBLE);
                                    srlFragmentSendRecord.setVisibility(View.GONE);
                                } else {
                                    isShowNull = false;
                                    llFragmentSendRecord.setVisibility(View.GONE);
                                    srlFragmentSendRecord.setVisibility(View.VISIBLE);
                                }


                            } else {
                                // success false shows the server's msg, finishes the footer and
                                // leaves the list and paging untouched.
                                srlFragmentSendRecord.finishLoadMore();
                                String msg = jsonObject.getString("msg");
                                MonixUtils.showToast(SendRecordActivity.this, msg, 2);
                            }
                        } catch (JSONException e) {
                            // Drops records staged before the parse error; pageIndex is not
                            // advanced, so the next load-more requests the same page again.
                            list_page.clear();
                            srlFragmentSendRecord.finishLoadMore();
                            OkLogger.e(TAG, "==statusCode==" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Network failure ends the footer animation and shows an error text built
                        // from error_msg; the list and paging state stay as they were.
                        hideLoadingView();
                        OkLogger.e(TAG, "==获取汇款单失败====error_msg==" + error_msg);
                        srlFragmentSendRecord.finishLoadMore();
                        MonixUtils.showToast(SendRecordActivity.this, MonixUtils.getInternetError(SendRecordActivity.this, error_msg), 2);
                    }
                });

    }


    @OnClick(R.id.tv_frag_send_record_filter)
    public void onViewClicked() {

//筛选
        if (popupFilter == null) {

            View view = getLayoutInflater().inflate(R.layout.layout_send_record_filter, null);
            labelsView_send_record_filter_status = (LabelsView) view.findViewById(R.id.labelsView_send_record_filter_status);

            initDateEvent(view);
            initLabelStatus(labelsView_send_record_filter_status);
            // Full-screen and focusable, so a touch outside it or the back key dismisses it and
            // fires the dismiss listener.
            popupFilter = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // 设置PopupWindow的背景
            popupFilter.setBackgroundDrawable(new ColorDrawable(0x80000000));
            // 设置PopupWindow是否能响应外部点击事件
            popupFilter.setOutsideTouchable(true);
            // 设置PopupWindow是否能响应点击事件
            popupFilter.setTouchable(true);
            popupFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toolbarFragSendRecord.setNavigationIcon(R.drawable.iv_back_blue);
                }
            });

        }
        // Tapping the filter text toggles the popup.
        if (popupFilter.isShowing()) {
            popupFilter.dismiss();
        } else {
            // The white back icon is shown while the popup is open; the blue one is restored
            // whenever the popup is dismissed.
            toolbarFragSendRecord.setNavigationIcon(R.mipmap.fanhui_white);
            popupFilter.showAsDropDown(toolbarFragSendRecord, 0, 0);
        }
    }

    @Override
    @Subscribe
    public void onEvent(String action) {
        // The refresh event clears the list, the status selection and the no-more-data flag, then
        // reloads page 1 with the date range unchanged.
        if (action.equals("event_refresh_send_record")) {
            pageIndex = 1;
            mList.clear();
            sendRecordAdapter.notifyDataSetHasChanged();
            isResetData = false;
            lastDate = "";
            selectedStateID = 0;
            selectedStatuPosition = 0;
            srlFragmentSendRecord.setNoMoreData(false);
            // The label view exists only after the popup has been opened once.
            if (labelsView_send_record_filter_status != null) {
                labelsView_send_record_filter_status.clearAllSelect();
            }

            initData();
        }
    }

    private void initDateEvent(View view) {
        TextView tv_send_record_begin_date = (TextView) view.findViewById(R.id.tv_send_record_begin_date);
        TextView tv_send_record_end_date = (TextView) view.findViewById(R.id.tv_send_record_end_date);
        LinearLayout ll_send_record_begin_date = (LinearLayout) view.findViewById(R.id.ll_send_record_begin_date);
        LinearLayout ll_send_record_end_date = (LinearLayout) view.findViewById(R.id.ll_send_record_end_date);
        TextView tv_send_record_filter_reset = (TextView) view.findViewById(R.id.tv_send_record_filter_reset);
        TextView tv_send_record_filter_confirm = (TextView) view.findViewById(R.id.tv_send_record_filter_confirm);
        tv_send_record_begin_date.setText(beginDate);
        tv_send_record_end_date.setText(endDate);
        // Reset restores the initial dates, clears the status selection and empties the list, but
        // sends no request; the list stays empty until Confirm is tapped.
        tv_send_record_filter_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beginDate = DateUtils.getBeforeDay(-6);
                endDate = DateUtils.getBeforeDay(0);
                tv_send_record_begin_date.setText(beginDate);
                tv_send_record_end_date.setText(endDate);
                selectedStateID = 0;
                selectedStatuPosition = 0;
                isResetData = true;
                pageIndex = 1;
                lastDate = "";
                list_page.clear();
                mList.clear();
                sendRecordAdapter.notifyDataSetHasChanged();
                labelsView_send_record_filter_status.clearAllSelect();
                srlFragmentSendRecord.setNoMoreData(false);
            }
        });
        tv_send_record_filter_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the popup, starts a fresh list from page 1 with the chosen dates
                // and status, and shows the loading view until the response arrives.
                if (popupFilter.isShowing()) {
                    popupFilter.dismiss();
                    toolbarFragSendRecord.setNavigationIcon(R.drawable.iv_back_blue);
                }
                pageIndex = 1;
                mList.clear();
                lastDate = "";
                sendRecordAdapter.notifyDataSetHasChanged();
                srlFragmentSendRecord.setNoMoreData(false);

                showLoadingView();
                getSendRecord();
            }
        });
        // Tapping the area below the filter panel only closes it; dates and status chosen so far
        // stay in the fields and apply to the next request, including a plain load-more.
        view.findViewById(R.id.v_send_record_filter_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupFilter.isShowing()) {
                    popupFilter.dismiss();
                    toolbarFragSendRecord.setNavigationIcon(R.drawable.iv_back_blue);
                }
            }
        });
        ll_send_record_begin_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The begin picker gets true and the current endDate; the end picker gets false
                // and the current beginDate.
                CustomDateDialogFragment customDateDialogFragment = new CustomDateDialogFragment(SendRecordActivity.this, true, endDate);
                customDateDialogFragment.setmOnSelectedListener(new CustomDateDialogFragment.OnSelectedListener() {
                    @Override
                    public void getSelectDate(String date) {
                        // Only the field and the shown text change; no request is sent until
                        // Confirm.
                        beginDate = date;
                        tv_send_record_begin_date.setText(beginDate);
                    }
                });
                customDateDialogFragment.show(getSupportFragmentManager(), TAG);
            }
        });
        ll_send_record_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDateDialogFragment customDateDialogFragment = new CustomDateDialogFragment(SendRecordActivity.this, false, beginDate);
                customDateDialogFragment.setmOnSelectedListener(new CustomDateDialogFragment.OnSelectedListener() {
                    @Override
                    public void getSelectDate(String date) {
                        endDate = date;
                        tv_send_record_end_date.setText(endDate);
                    }
                });
                customDateDialogFragment.show(getSupportFragmentManager(), TAG);
            }
        });
    }

    /**
     * Labels are added in a fixed order, and the switch in onLabelSelectChange maps each position
     * to a status code, so reordering the labels here means changing that switch with them.
     */
    private void initLabelStatus(LabelsView labelsView) {
        ArrayList<String> labels = new ArrayList<String>();
        labels.add(getString(R.string.to_be_confirm));
        labels.add(getString(R.string.status_completed));
        labels.add(getString(R.string.pending));
        labels.add(getString(R.string.unpaid));
        labels.add(getString(R.string.closed));
        labels.add(getString(R.string.refunded));
        labelsView.setLabels(labels);
        // Preselects the stored position only when isResetData is set at the moment the popup is
        // first built.
        if (isResetData) {
            labelsView.setSelects(new int[]{selectedStatuPosition});
        }
        labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                OkLogger.e(TAG, "==onLabelSelectChange==" + isSelect + "==data==" + data);
                // 标签位置对应的状态ID,未选中时不按状态筛选
                selectedStatuPosition = position;
                if (isSelect) {
                    switch (position) {
                        case 0:
                            selectedStateID = 2;
                            break;
                        case 1:
                            selectedStateID = 4;
                            break;
                        case 2:
                            selectedStateID = 3;
                            break;
                        case 3:
                            selectedStateID = 1;
                            break;
                        case 4:
                            selectedStateID = 99;
                            break;
                        case 5:
                            selectedStateID = 6;
                            break;
                    }

                } else {
                    selectedStateID = 0;
                }

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
