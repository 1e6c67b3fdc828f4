/*
 * Shows a merchant's clearing records in a paged, pull-to-refresh list and lets the user narrow
 * them by date range or clearing number through a full-screen popup. Every load goes through
 * getClearList, which posts the merchant id, the current date window, an optional clearing number
 * and pageIndex to the clearing report endpoint, then appends the parsed rows to clearBeanList for
 * the adapter. loadData, pull-to-refresh and the popup's complete and reset buttons each set
 * pageIndex back to 1 and empty the list before requesting. Load-more keeps both, so the next page
 * is appended. The confirmed filter lives in isSure, sureClearingNumber, currentStartTime and
 * currentStopTime, and later refreshes and load-mores reuse it. The date pickers keep the start no
 * later than the stop and within about a year of it.
 */
package com.cynelio.omipay.ui.activity.home;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.ClearAdapter;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.ClearBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.example.zhouwei.library.CustomPopWindow;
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
 * @description: 清分明细页面
 */

public class ClearActivity extends BaseActivity {

    @BindView(R.id.rv_clear)
    RecyclerView rvClear;
    /**
     * Shown in place of the list when a successful response leaves clearBeanList empty.
     */
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * Pull-to-refresh container around the list; it is hidden while the empty view is shown, and
     * responses call onFinishFreshAndLoad on it to stop its animation.
     */
    @BindView(R.id.springview_clear)
    SpringView springviewClear;
    /**
     * Next page to request; set back to 1 before a fresh load and raised by one after each
     * successfully parsed response, even an empty one.
     */
    private int pageIndex = 1;
    /**
     * Rows handed to clearAdapter; it is cleared and appended in place, and each change is
     * followed by notifyDataSetChanged.
     */
    private List<ClearBean> clearBeanList;
    private ClearAdapter clearAdapter;
    /**
     * Today's date from getCurrentTime, used as the date picker's initial value; month stays
     * zero-based as Calendar returns it, which is the form DatePickerDialog takes.
     */
    private int year;
    private int month;
    private int day;
    private String currentTime;
    /**
     * Rows parsed from the latest response before they are copied into clearBeanList; its size
     * after parsing tells whether that page was empty.
     */
    private List<ClearBean> list_Page_Clear;
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * True when the last successful response left the whole list empty; it keeps the no-more-data
     * Snackbar from showing over the empty view.
     */
    private boolean isShowNull = false;
    @BindView(R.id.ll_clear)
    LinearLayout llClear;
    @BindView(R.id.tv_clear_select)
    TextView tvClearSelect;
    @BindView(R.id.iv_clear_no_data)
    ImageView ivClearNoData;
    /**
     * Set by the popup's complete button and cleared by its reset button; while true, refresh and
     * load-more send sureClearingNumber.
     */
    private boolean isSure = false;
    private String sureClearingNumber;

    /**
     * Popup built anew on each tap of tv_clear_select; the tv_pop_, ll_pop_, rl_pop_ and et_pop_
     * fields below point into its latest view.
     */
    private CustomPopWindow mCustomPopWindow;
    private TextView tv_pop_date;
    private TextView tv_pop_number;
    private LinearLayout ll_pop_time;
    private RelativeLayout rl_pop_transaction_number;
    private TextView tv_pop_start_time;
    private EditText et_pop_input_number;
    private TextView tv_pop_stop_time;
    /**
     * Two-decimal format, e.g. 3.5 becomes 3.50.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Date window sent as begin_time and end_time; it starts as these two getBeforeDay values, is
     * replaced by the popup's dates on complete and restored to the same expressions on reset.
     */
    private String currentStartTime = DateUtils.getBeforeDay(-7);
    private String currentStopTime = DateUtils.getBeforeDay(0);

    @Override
    public int getLayoutId() {
        return R.layout.activity_clear;
    }

    @Override
    public void initUI() {
        setTitle(getString(R.string.clearing));
        SetStatusBarColor(R.color.white);
        setRightImageview(R.mipmap.iv_question, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivity(QuestionActivity.class);
            }
        });
        initSpringView();
    }

    @Override
    public void initData() {
        ///友盟统计
        Map<String, Object> map = new HashMap<>();
        // Reports the Clearing event with this screen name to the analytics SDK each time initData
        // runs.
        map.put("screen_name", "清算页面");
        MobclickAgent.onEventObject(this, "Clearing", map);
        // Captured once here, so the date picker's initial date is the day this screen was set up.
        getCurrentTime();
        clearBeanList = new ArrayList<>();
        list_Page_Clear = new ArrayList<>();
        rvClear.setLayoutManager(new LinearLayoutManager(this));
        clearAdapter = new ClearAdapter(this, clearBeanList, R.layout.item_clear);
        rvClear.setAdapter(clearAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Rows are separated by the disburse_divider drawable instead of the default divider.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.disburse_divider));
        rvClear.addItemDecoration(dividerItemDecoration);
    }

    @Override
    protected void loadData() {
        //重新刷新数据
        pageIndex = 1;
        clearBeanList.clear();
        clearAdapter.notifyDataSetChanged();
        // Requests page 1 with no clearing number and sort type 2; isSure is left as it is, so the
        // reset button clears it before calling here.
        getClearList(null, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks onViewClicked to tv_clear_select for this activity.
        ButterKnife.bind(this);
    }

    private void initSpringView() {
        //刷新
        springviewClear.setType(SpringView.Type.FOLLOW);
        // Refresh starts again from page 1 with an empty list, while load-more keeps pageIndex and
        // the list so the next page is appended.
        springviewClear.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                showLoadingView();
                //重新刷新数据
                pageIndex = 1;
                clearBeanList.clear();
                clearAdapter.notifyDataSetChanged();
                // isSure is set only by the popup's confirm button, which also stores the number
                // confirmed then. Each refresh sends that confirmed number, not the text typed in
                // a later popup.
                if (!isSure) {
                    getClearList(null, 2);

                } else {
                    String clearingNumber = sureClearingNumber;
                    getClearList(clearingNumber, 2);
                }
            }

            @Override
            public void onLoadmore() {
                // No reset here: pageIndex was already advanced by the previous successful
                // response, so this fetches the following page with the same filter.
                if (!isSure) {
                    getClearList(null, 2);

                } else {
                    String clearingNumber = sureClearingNumber;
                    getClearList(clearingNumber, 2);
                }
            }
        });

    }

    private void getCurrentTime() {
        //获取当前日期（年月日）
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        //获取当前时间（年月日时）
        Date date = new Date();
        currentTime = setDateFormet.format(date);
        OkLogger.e(TAG, "currentTime====" + currentTime);
    }

    /**
     * 获取清算列表
     *
     * @param clearingNumber 清算单号
     * @param sortType       排序类型
     */
    private void getClearList(String clearingNumber, int sortType) {
        // Token and merchant are read from SPUtils storage; the merchant's id decides whose
        // clearings are listed.
        final String token = (String) SPUtils.get(this, "token", "");
        final MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            // With a null clearingNumber, org.json's put removes the key, so the request then
            // carries no clearing_number and is not filtered by number.
            jsonObject.put("clearing_number", clearingNumber);///清算单号
            jsonObject.put("begin_time", currentStartTime);///开始时间
            jsonObject.put("end_time", currentStopTime);///结束时间
            jsonObject.put("sort_type", sortType);///排序字段
            // pageIndex with a page_size of 10 selects the rows, e.g. pageIndex 3 asks for the
            // third block of 10.
            jsonObject.put("page_index", pageIndex);
            jsonObject.put("page_size", 10);
            //日志中不输出token
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "=======获取清算列表json========" + logObject.toString());
            String language = (String) SPUtils.get(this, "language", "English");
            // Sets the default Accept-Language from the stored language: en-US for English, zh-CN
            // for any other value.
            if (language.equals("English")) {
                OkGo.getInstance().getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                OkGo.getInstance().getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // Tagged with this activity so OkGo can cancel its requests by that tag.
            PostRequest<String> stringOkGo = OkGo.<String>post("https://gateway.example/reportform/clearing_report")
                    .tag(this);
            // upJson sends the object as the JSON request body; the callbacks below handle the
            // outcome.
            stringOkGo.upJson(jsonObject).execute(new StringCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    // The loading view is hidden first, whatever the body turns out to hold.
                    hideLoadingView();
                    String body = response.body();
                    OkLogger.e(TAG, "=======获取清算列表onSuccessBody========" + body);
                    try {
                        JSONObject jsonObject2 = new JSONObject(body);
                        // A missing success, page_data or data field, or any missing item field
                        // below, throws JSONException and lands in the catch at the end.
                        Boolean success = jsonObject2.getBoolean("success");
                        if (success) {
                            JSONObject pageData = jsonObject2.getJSONObject("page_data");
                            JSONArray data = pageData.getJSONArray("data");
                            // Each item becomes a ClearBean; counts arrive as ints and are stored
                            // as strings, amounts as doubles.
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject itemObject = data.getJSONObject(i);
                                ClearBean clearBean = new ClearBean();
                                clearBean.setClearing_id(itemObject.getString("clearing_id"));
                                clearBean.setClearing_number(itemObject.getString("clearing_number"));
                                clearBean.setClearing_amount(itemObject.getDouble("clearing_amount"));
                                clearBean.setFinance_date(itemObject.getString("finance_date"));
                                clearBean.setPay_count(String.valueOf(itemObject.getInt("pay_count")));
                                clearBean.setPayment_gross_amount(itemObject.getDouble("payment_gross_amount"));
                                clearBean.setRefund_amount(itemObject.getDouble("refund_amount"));
                                clearBean.setRefund_count(String.valueOf(itemObject.getInt("refund_count")));
                                clearBean.setMerchant_fee_amount(itemObject.getDouble("merchant_fee_amount"));
                                list_Page_Clear.add(clearBean);
                            }
                            //分页+1
                            pageIndex++;
                            // New rows go after those already shown, so load-more pages build on
                            // each other.
                            clearBeanList.addAll(list_Page_Clear);
                            clearAdapter.notifyDataSetChanged();
                            // Emptiness is judged on the whole list, not this page: an empty first
                            // page shows the empty view with the image for the stored language and
                            // hides the list.
                            if (clearBeanList.size() == 0) {
                                //没有记录为空页面
                                isShowNull = true;
                                rlNoData.setVisibility(View.VISIBLE);
                                String language = (String) SPUtils.get(ClearActivity.this, "language", "English");
                                if (language.equals("English")) {
                                    ivClearNoData.setImageResource(R.mipmap.iv_no_data_en);
                                } else {
                                    ivClearNoData.setImageResource(R.mipmap.iv_no_data_zh);
                                }
                                springviewClear.setVisibility(View.GONE);
                            } else {
                                isShowNull = false;
                                rlNoData.setVisibility(View.GONE);
                                springviewClear.setVisibility(View.VISIBLE);
                            }
                            //提示无更多数据
                            if (list_Page_Clear.size() == 0 && !isShowNull) {
                                // Shown when this page brought nothing but the list still holds
                                // rows, e.g. a load-more after the last page.
                                Snackbar.make(llClear, getString(R.string.no_more_data), Snackbar.LENGTH_SHORT).show();
                            }
                            // The page buffer is cleared here, after it has been copied into
                            // clearBeanList, or in the catch below when parsing fails.
                            list_Page_Clear.clear();
                            // Stops the refresh or load-more animation.
                            springviewClear.onFinishFreshAndLoad();
                        } else {
                            String msg = jsonObject2.getString("msg");
                            String return_code = jsonObject2.getString("return_code");
                            // RE_LOGIN means the token is no longer accepted; confirming the
                            // dialog opens SplashActivity and closes this screen.
                            if (return_code.equals("RE_LOGIN")) {
                                OmipayUtils.showCustomDialog(ClearActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_clearing_data_failed),
                                        getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                //token 过期,重新登录
                                                startActivity(new Intent(ClearActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                            } else {
                                // Other failures show the server's msg, and confirming closes this
                                // screen.
                                OmipayUtils.showCustomDialog(ClearActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_clearing_data_failed),
                                        msg, new SweetAlertDialog.OnSweetClickListener() {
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
                        // Drops rows parsed before the failure so the next successful response
                        // does not append them.
                        list_Page_Clear.clear();
                        springviewClear.onFinishFreshAndLoad();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    hideLoadingView();
                    // On a transport or HTTP error the list keeps its rows and the animation
                    // stops; the confirm listener passed to handleError only dismisses the dialog,
                    // so the screen stays open.
                    springviewClear.onFinishFreshAndLoad();
                    OkLogger.e(TAG, "=======获取清算列表onError========" + response.body());
                    OmipayUtils.handleError(ClearActivity.this, response, getString(R.string.get_clearing_data_failed),
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                }
            });
        } catch (JSONException e) {
            // Reached when building the request JSON or its log copy fails; nothing is sent then.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_clear_select)
    public void onViewClicked() {
        initPopwindow();
    }

    private void initPopwindow() {
        OkLogger.e("App.W==" + App.W + "App.H==" + App.H);
        View customView = LayoutInflater.from(this).inflate(R.layout.pop_clear_select, null);
        // The popup fills App.W by App.H, appears below v_base_line, takes focus and does not
        // close on outside touches, so it closes only through its own controls.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(customView)
                .size(App.W, App.H)//显示大小
                .setClippingEnable(false)
                .setFocusable(true)//获取焦点
                .enableBackgroundDark(false) //弹出popWindow时，背景不变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setOutsideTouchable(false)//点击外部不消失
                .create()//创建PopupWindow
                .showAsDropDown(v_base_line, 0, 0);
        // Shared by the header, tabs and bottom area: it first resets both tab styles and hides
        // both panels, then the switch reopens only the tapped tab's panel, so at most one panel
        // is visible.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTextColor();
                resetbackgroundColor();
                hideLayout();
                switch (v.getId()) {
                    // The popup covers the screen, so its own back control dismisses it and leaves
                    // the activity too.
                    case R.id.fl_clear_back:
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        finish();
                        break;
                    case R.id.tv_pop_clear_select:
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        break;
                    case R.id.fl_clearing_right:
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        StartActivity(QuestionActivity.class);
                        break;
                    case R.id.tv_pop_date:
                        ll_pop_time.setVisibility(View.VISIBLE);
                        tv_pop_date.setTextColor(Color.parseColor("#4E8EFF"));
                        tv_pop_date.setBackgroundColor(Color.parseColor("#E8EFFF"));
                        break;
                    case R.id.tv_pop_number:
                        rl_pop_transaction_number.setVisibility(View.VISIBLE);
                        tv_pop_number.setTextColor(Color.parseColor("#4E8EFF"));
                        tv_pop_number.setBackgroundColor(Color.parseColor("#E8EFFF"));
                        break;
                    // Tapping the area below the panels closes the popup without applying
                    // anything.
                    case R.id.v_clearing_bottom:
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        break;
                }
            }
        };
        FrameLayout fl_clear_back = customView.findViewById(R.id.fl_clear_back);
        fl_clear_back.setOnClickListener(clickListener);
        TextView tv_pop_clear_select = customView.findViewById(R.id.tv_pop_clear_select);
        tv_pop_clear_select.setOnClickListener(clickListener);
        View v_clearing_bottom = customView.findViewById(R.id.v_clearing_bottom);
        v_clearing_bottom.setOnClickListener(clickListener);
        FrameLayout fl_clearing_right = customView.findViewById(R.id.fl_clearing_right);
        fl_clearing_right.setOnClickListener(clickListener);

        tv_pop_date = customView.findViewById(R.id.tv_pop_date);
        tv_pop_date.setOnClickListener(clickListener);
        tv_pop_number = customView.findViewById(R.id.tv_pop_number);
        tv_pop_number.setOnClickListener(clickListener);
        ll_pop_time = customView.findViewById(R.id.ll_pop_time);
        et_pop_input_number = customView.findViewById(R.id.et_pop_input_number);
        rl_pop_transaction_number = customView.findViewById(R.id.rl_pop_transaction_number);
        tv_pop_start_time = customView.findViewById(R.id.tv_pop_start_time);
        TextView tv_pop_complete = customView.findViewById(R.id.tv_pop_complete);
        TextView tv_pop_reset = customView.findViewById(R.id.tv_pop_reset);
        // Applies the popup: stores the dates and number as the active filter, sets isSure so
        // later refreshes reuse them, and reloads from page 1. An empty input is sent as an empty
        // string, not left out.
        tv_pop_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                isSure = true;
                mCustomPopWindow.dissmiss();
                currentStartTime = tv_pop_start_time.getText().toString();
                currentStopTime = tv_pop_stop_time.getText().toString();
                String clearingNumber = et_pop_input_number.getText().toString();
                sureClearingNumber = clearingNumber;
                //刷新数据
                pageIndex = 1;
                clearBeanList.clear();
                clearAdapter.notifyDataSetChanged();
                getClearList(clearingNumber, 2);
            }
        });
        // Drops the number filter and restores the default window, then reloads through loadData,
        // which sends no clearing_number.
        tv_pop_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                isSure = false;
                mCustomPopWindow.dissmiss();
                currentStartTime = DateUtils.getBeforeDay(-7);
                currentStopTime = DateUtils.getBeforeDay(0);
                loadData();
            }
        });
        // The date fields open with the window currently in force, so the popup shows the active
        // filter.
        tv_pop_start_time.setText(currentStartTime);
        tv_pop_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(0);
            }
        });
        // Looked up after the listeners above that read it were created; they run only when
        // tapped, and by then it is set.
        tv_pop_stop_time = customView.findViewById(R.id.tv_pop_stop_time);
        tv_pop_stop_time.setText(currentStopTime);
        tv_pop_stop_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(1);
            }
        });
    }

    /**
     * 设置字体颜色恢复默认
     */
    private void resetTextColor() {
        // Default dark text for both tabs; the click listener recolors the tapped tab after this.
        tv_pop_date.setTextColor(Color.parseColor("#333333"));
        tv_pop_number.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * 设置背景色恢复默认
     */
    private void resetbackgroundColor() {
        // Fully transparent background, undoing the highlighted tab color.
        tv_pop_date.setBackgroundColor(Color.parseColor("#00000000"));
        tv_pop_number.setBackgroundColor(Color.parseColor("#00000000"));
    }

    private void hideLayout() {
        // Both filter panels hidden; the click listener reopens the one for the tapped tab.
        ll_pop_time.setVisibility(View.GONE);
        rl_pop_transaction_number.setVisibility(View.GONE);
    }

    /**
     * 通过展示日期选择器选择日期
     */
    private void showDatePickerDialog(final int sign) {
        // 直接创建一个DatePickerDialog对话框实例，并将它显示出来
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    // 绑定监听器
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so one is added for display and for comparing
                        // with the text dates.
                        OkLogger.e(TAG, "选择的月份==" + (monthOfYear + 1) + "==日期==" + dayOfMonth);
                        //只能默认向前查询一年
                        switch (sign) {
                            case 0:
                                // sign 0 edits the start date; the choice is checked against the
                                // stop date text, split into year, month and day.
                                String currentTimeStr = tv_pop_stop_time.getText().toString();
                                String[] split = currentTimeStr.split("-");
                                //选择的时间必须小于终止时间
                                if (year > Integer.parseInt(split[0])) {
                                    showShortToast(getString(R.string.select_time_prompt));
                                    return;
                                } else if (year == Integer.parseInt(split[0]) && (monthOfYear + 1) > Integer.parseInt(split[1])) {
                                    showShortToast(getString(R.string.select_time_prompt));
                                    return;
                                } else if (year == Integer.parseInt(split[0]) && (monthOfYear + 1) == Integer.parseInt(split[1]) && dayOfMonth > Integer.parseInt(split[2])) {
                                    showShortToast(getString(R.string.select_time_prompt));
                                    return;
                                } else {
                                    // Approximate gap in days using 365-day years and 30-day
                                    // months, e.g. stop at the next year, month 2, day 10 and
                                    // start at month 5, day 5 gives 365 - 90 + 5 = 280; a gap over
                                    // 365 is rejected.
                                    int timeDifference = ((Integer.parseInt(split[0]) - year) * 365) + ((Integer.parseInt(split[1]) - (monthOfYear + 1)) * 30) + (Integer.parseInt(split[2]) - dayOfMonth);
                                    OkLogger.e(TAG, "时间差==" + timeDifference);
                                    if (timeDifference > 365) {
                                        showShortToast(getString(R.string.time_not_exceed_one_year));
                                        return;
                                    }
                                }
                                // Month and day are zero-padded to two digits, keeping the same
                                // year-month-day text that split parses.
                                tv_pop_start_time.setText(year + "-" + String.format("%02d", (monthOfYear + 1)) + "-" + String.format("%02d", dayOfMonth));
                                break;
                            case 1:
                                // sign 1 edits the stop date and mirrors the checks above, this
                                // time against the start date.
                                String currentStartTimeStr = tv_pop_start_time.getText().toString();
                                String[] split1 = currentStartTimeStr.split("-");
                                //选择的时间必须不早于开始时间
                                if (Integer.parseInt(split1[0]) > year) {
                                    showShortToast(getString(R.string.select_time_prompt));
                                    return;
                                } else if (Integer.parseInt(split1[0]) == year && Integer.parseInt(split1[1]) > (monthOfYear + 1)) {
                                    showShortToast(getString(R.string.select_time_prompt));
                                    return;
                                } else if (Integer.parseInt(split1[0]) == year && Integer.parseInt(split1[1]) == (monthOfYear + 1) && Integer.parseInt(split1[2]) > dayOfMonth) {
                                    showShortToast(getString(R.string.select_time_prompt));
                                    return;
                                } else {
                                    // Same approximation as for the start date, with the operands
                                    // swapped so the gap comes out positive.
                                    int timeDifference = (year - Integer.parseInt(split1[0])) * 365 + ((monthOfYear + 1) - Integer.parseInt(split1[1])) * 30 + (dayOfMonth - Integer.parseInt(split1[2]));
                                    OkLogger.e(TAG, "时间差==" + timeDifference);
                                    if (timeDifference > 365) {
                                        showShortToast(getString(R.string.time_not_exceed_one_year));
                                        return;
                                    }
                                }
                                tv_pop_stop_time.setText(year + "-" + String.format("%02d", (monthOfYear + 1)) + "-" + String.format("%02d", dayOfMonth));
                                break;
                        }
                    }
                }
                , year, month, day);//初始显示当前日期
        // Dates after now cannot be picked; the initial date is the day captured by
        // getCurrentTime.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }
}
