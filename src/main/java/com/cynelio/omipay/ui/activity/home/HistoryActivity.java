/*
 * Shows a paged, date-grouped list of the merchant's transaction history and lets the user filter
 * it by date range and type. The pull-to-refresh container drives two paths: refresh goes through
 * loadData, which resets state and fetches page 1, and load-more calls getHistory for the next
 * page. getHistory posts the current filter fields and page index, and its callback appends
 * records to HistoryDataSource, adding a day group whenever a record's day differs from lastDate.
 * The filter popup edits the start and end dates in its own text views through picker dialogs, and
 * only its complete or reset button copies dates into currentStartTime and currentStopTime and
 * reloads. Tapping a record opens a detail screen chosen by the record's type.
 */
package com.cynelio.omipay.ui.activity.home;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.DockingExpandableListViewAdapter;
import com.cynelio.omipay.base.BaseActivityTwo;
import com.cynelio.omipay.bean.HistoryBean;
import com.cynelio.omipay.bean.HistoryHeadBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.callback.HistoryDataSource;
import com.cynelio.omipay.callback.IDockingHeaderUpdateListener;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.exchange.ExchangeDetailsActivity;
import com.cynelio.omipay.ui.activity.send.SendDetailsActivity;
import com.cynelio.omipay.ui.activity.topup.TopUpDetailsActivity;
import com.cynelio.omipay.ui.activity.withdraw.WithdrawDetailsActivity;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.DockingExpandableListView;
import com.cynelio.omipay.widget.LabelsView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.zhouwei.library.CustomPopWindow;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the list model, the paging cursor and the filter state as fields shared by the refresh
 * listener, the filter popup and the network callback.
 */
public class HistoryActivity extends BaseActivityTwo {

    @BindView(R.id.rl_history_toolbar)
    RelativeLayout rlHistoryToolbar;
    @BindView(R.id.springview_history)
    SpringView springviewHistory;
    @BindView(R.id.del_history)
    DockingExpandableListView delHistory;
    @BindView(R.id.iv_history_no_data)
    ImageView ivHistoryNoData;
    @BindView(R.id.rl_history_no_data)
    RelativeLayout rlHistoryNoData;
    /**
     * Grouped model behind the list adapter: groups are day headers and children are records. Only
     * getHistory fills it, and it is emptied on refresh, reset or a confirmed filter.
     */
    private HistoryDataSource listData;
    /**
     * Every record loaded since the last reset, across all pages; its size decides whether the
     * empty-state view is shown.
     */
    private List<HistoryBean> historyBeanList;
    /**
     * Today's date from getCurrentTime, with the month zero-based as Calendar returns it; it is
     * used as the initial selection of the platform date picker.
     */
    private int year, month, day;
    /**
     * Popup text views that hold the dates being edited; they are looked up again on each
     * initPopwindow, and the pickers both read and write them.
     */
    private TextView tv_pop_start_time, tv_pop_stop_time;
    private View mContentView;
    private LinearLayout ll_pop_time;
    private LabelsView labelsView_pop_history_type;
    private LinearLayout ll_pop_history_content;
    private CustomPopWindow mCustomPopWindow;
    /**
     * Text of the label last tapped in the filter popup. getHistory maps it back to a type code by
     * comparing it with the same string resources, and an empty value or the all label sends no
     * type.
     */
    private String selectedType = "";
    private boolean isSure = false; //是否已经确定时间
    /**
     * Date range sent with every request; the reset button restores these same two initial values,
     * and the complete button replaces them with the popup's text.
     */
    private String currentStartTime = DateUtils.getBeforeDay(-7);
    private String currentStopTime = DateUtils.getBeforeDay(0);
    /**
     * Day-only pattern shared by the picker output, the group key built from each record's time
     * and the docking header parse; the pickers split its output on dashes into year, month and
     * day.
     */
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Pattern of the source_time values in the server response.
     */
    SimpleDateFormat orginDateFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat zhDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * English header format: abbreviated month name, day without padding, then year.
     */
    SimpleDateFormat enDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
    /**
     * Buffer of the records parsed from the current response page. It is appended to
     * historyBeanList and then cleared, so its size tells whether this page was empty.
     */
    private List<HistoryBean> list_Page_history;
    /**
     * Next page to request. It starts at 1 and is incremented only after a successful response, so
     * a failed load-more asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Day key of the most recently added group. It persists across pages so a day that continues
     * onto the next page gets no second header, and it is reset to empty whenever the list is
     * rebuilt.
     */
    private String lastDate = "";
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * True when the last successful response left the whole list empty; it suppresses the
     * no-more-data toast so the toast does not appear over the empty-state image.
     */
    private boolean isShowNull = false;
    private DockingExpandableListViewAdapter dockingExpandableListViewAdapter;

    @Override
    public void initUI() {
        // Builds the refresh container and the grouped list, then wires the toolbar's right text
        // to open the filter popup.
        initToolbar(getString(R.string.history_title));
        SetStatusBarColor(R.color.white);
        initSpringView();
        initDockingExpandableListView();

        setRightTextview(getString(R.string.filter), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopwindow();
            }
        });
    }

    @Override
    public void initData() {
        // Creates the two record lists and captures today's date; loadData and getHistory need
        // these lists to be non-null.
        historyBeanList = new ArrayList<>();
        list_Page_history = new ArrayList<>();
        getCurrentTime();
    }

    @Override
    protected void loadData() {
        // Restarts from page 1 with an empty list. The page index, group key and both model
        // collections are reset and the adapter is notified before the request, so the old rows
        // disappear even if the request fails. It uses listData and the adapter created in
        // initDockingExpandableListView, so that method must run first.
        pageIndex = 1;
        lastDate = "";
        historyBeanList.clear();
        listData.clearGroup();
        listData.clearChild();
        dockingExpandableListViewAdapter.notifyDataSetChanged();
        getHistory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields from the inflated layout; they stay null until this call
        // returns.
        ButterKnife.bind(this);
    }

    private void initSpringView() {
        // Refresh rebuilds the list from page 1, while load-more fetches the next page and appends
        // it to the rows already shown.
        springviewHistory.setType(SpringView.Type.FOLLOW);
        springviewHistory.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadmore() {
                getHistory();
            }
        });
    }

    private void getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void initDockingExpandableListView() {
        listData = new HistoryDataSource(this);

        delHistory.setGroupIndicator(null);//去掉ExpandableListView的分组指示器
        delHistory.setOverScrollMode(View.OVER_SCROLL_NEVER);//滑动到边缘不显示高亮边框
        // The adapter is given both the list view and the data source, so listData must exist
        // first, and later changes to it appear only after notifyDataSetChanged.
        dockingExpandableListViewAdapter = new DockingExpandableListViewAdapter(HistoryActivity.this, delHistory, listData);
        delHistory.setAdapter(dockingExpandableListViewAdapter);

        //不响应点击事件
        delHistory.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming group clicks keeps groups from collapsing; getHistory expands every
                // group after each load, so the records stay visible.
                return true;
            }
        });
        delHistory.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Each record type opens its own detail screen and passes the record's source_id
                // under a screen-specific extra key; unknown types open nothing, and the click is
                // still consumed.
                HistoryBean historyBean = listData.getChild(groupPosition, childPosition);
                switch (historyBean.getType()) {
                    case Constants.Transfer_Type_Topup: //充值
                        Intent intent = new Intent(HistoryActivity.this, TopUpDetailsActivity.class);
                        intent.putExtra("ID_Topup", historyBean.getSource_id());
                        startActivity(intent);
                        break;
                    case Constants.Transfer_Type_Withdraw: //提现
                        Intent intent1 = new Intent(HistoryActivity.this, WithdrawDetailsActivity.class);
                        intent1.putExtra("ID_Withdraw", historyBean.getSource_id());
                        startActivity(intent1);
                        break;
                    case Constants.Transfer_Type_Exchange: //兑换
                        Intent intent2 = new Intent(HistoryActivity.this, ExchangeDetailsActivity.class);
                        intent2.putExtra("ID_Exchange", historyBean.getSource_id());
                        startActivity(intent2);
                        break;
                    case Constants.Transfer_Type_Send: //转账
                        Intent intent3 = new Intent(HistoryActivity.this, SendDetailsActivity.class);
                        intent3.putExtra("ID_Send", historyBean.getSource_id());
                        startActivity(intent3);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // One header view is inflated here and reused by the list, which calls onUpdate with the
        // group now at the top so the view is rewritten for that day.
        View view = getLayoutInflater().inflate(R.layout.item_turnover_account_head, delHistory, false);
        delHistory.setDockingHeader(view, new IDockingHeaderUpdateListener() {
            @Override
            public void onUpdate(View view, int groupPosition, boolean isExpanded) {
                HistoryHeadBean historyHeadBean = listData.getGroup(groupPosition);
                TextView headTime = (TextView) view.findViewById(R.id.tv_item_turnover_account_head_time);
                TextView headBalance = (TextView) view.findViewById(R.id.tv_item_turnover_account_head_balance);
                // The shared row layout has a balance field that this screen hides.
                headBalance.setVisibility(View.GONE);
                try {
                    // The group time holds the full source_time, but parse(String) stops after the
                    // day pattern, so the clock part is ignored. A time that fails to parse leaves
                    // the previous header text in place.
                    Date parse = setDateFormet.parse(historyHeadBean.getTime());
                    // Any stored language other than English falls to the dash-separated format;
                    // the fallback passed for a missing value is English.
                    String language = (String) SPUtils.get(HistoryActivity.this, "language", "English");
                    if(language.equals("English")){ //英文
                        headTime.setText(enDateFormat.format(parse));
                    }else{ //中文
                        headTime.setText(zhDateFormet.format(parse));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a new full-size popup below the base line each time the filter is opened and refills
     * its date fields from the active range, so date edits that were not confirmed are dropped on
     * the next open. A tapped type label, by contrast, updates selectedType at once, and the next
     * refresh or page uses it even if the popup was closed without confirming.
     */
    private void initPopwindow() {
        //获取需要在其中显示的布局
        mContentView = LayoutInflater.from(this).inflate(R.layout.pop_history, null);
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(mContentView)
                .size(App.W, App.H)
                .setClippingEnable(false)
                .setFocusable(true)
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.5f)
                .enableOutsideTouchableDissmiss(true)
                .create()
                .showAsDropDown(v_base_line, 0, 0);

        // One listener serves every popup control and dispatches on the view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The filter title and the blank area below the panel only close the popup.
                    case R.id.tv_history_filter: //筛选
                    case R.id.v_history_bottom: //空白区域
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        break;

                    // The popup's back control closes both the popup and the screen.
                    case R.id.fl_history_back: //返回
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        finish();
                        break;

                    case R.id.ll_pop_start_time: //开始时间
                        showTimeDialog(0);
                        break;

                    case R.id.ll_pop_stop_time: //结束时间
                        showTimeDialog(1);
                        break;

                    case R.id.tv_pop_reset: //重置
                        // Reset clears the type and the group key, restores the initial date range
                        // and reloads through loadData, which also returns to page 1.
                        showLoadingView();
                        lastDate = "";
                        selectedType = "";
                        isSure = false;
                        mCustomPopWindow.dissmiss();
                        currentStartTime = DateUtils.getBeforeDay(-7);
                        currentStopTime = DateUtils.getBeforeDay(0);
                        loadData();
                        break;

                    case R.id.tv_pop_complete: //确定
                        // Complete copies the picker text into the active range and rebuilds the
                        // list from page 1, doing the same reset steps as loadData inline before
                        // the request.
                        showLoadingView();
                        lastDate = "";
                        isSure = true;
                        mCustomPopWindow.dissmiss();
                        currentStartTime = tv_pop_start_time.getText().toString();
                        currentStopTime = tv_pop_stop_time.getText().toString();
                        pageIndex = 1;
                        historyBeanList.clear();
                        listData.clearGroup();
                        listData.clearChild();
                        dockingExpandableListViewAdapter.notifyDataSetChanged();
                        getHistory();
                        break;
                    default:
                        break;
                }
            }
        };

        ll_pop_history_content = (LinearLayout) mContentView.findViewById(R.id.ll_pop_history_content);
        FrameLayout fl_history_back = (FrameLayout) mContentView.findViewById(R.id.fl_history_back);
        TextView tv_history_filter = (TextView) mContentView.findViewById(R.id.tv_history_filter);
        View v_history_bottom = mContentView.findViewById(R.id.v_history_bottom);
        fl_history_back.setOnClickListener(onClickListener);
        tv_history_filter.setOnClickListener(onClickListener);
        v_history_bottom.setOnClickListener(onClickListener);

        ll_pop_time = (LinearLayout) mContentView.findViewById(R.id.ll_pop_start_time);
        LinearLayout ll_pop_stop_time = (LinearLayout) mContentView.findViewById(R.id.ll_pop_stop_time);
        ll_pop_time.setOnClickListener(onClickListener);
        ll_pop_stop_time.setOnClickListener(onClickListener);

        labelsView_pop_history_type = (LabelsView) mContentView.findViewById(R.id.labelsView_pop_history_type);
        // The first label is the all option; none of getHistory's type branches match it, so no
        // type filter is sent.
        List<String> label = new ArrayList<>();
        label.add(getString(R.string.all));
        label.add(getString(R.string.top_up));
        label.add(getString(R.string.withdraw));
        label.add(getString(R.string.exchange));
        label.add(getString(R.string.omi_bottombar_send));
        labelsView_pop_history_type.setLabels(label);
        labelsView_pop_history_type.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                OkLogger.e(TAG, "选中的类型==" + data);
                // A label's data is its display text, so the selection works only while these
                // resource strings match the ones compared in getHistory.
                selectedType = (String) data;
            }
        });

        tv_pop_start_time = (TextView) mContentView.findViewById(R.id.tv_pop_start_time);
        TextView tv_pop_complete = (TextView) mContentView.findViewById(R.id.tv_pop_complete);
        TextView tv_pop_reset = (TextView) mContentView.findViewById(R.id.tv_pop_reset);
        tv_pop_complete.setOnClickListener(onClickListener);
        tv_pop_reset.setOnClickListener(onClickListener);

        // Both views are seeded from the active range because each picker reads the other view's
        // text as the bound it validates against.
        tv_pop_start_time.setText(currentStartTime);

        tv_pop_stop_time = (TextView) mContentView.findViewById(R.id.tv_pop_stop_time);
        tv_pop_stop_time.setText(currentStopTime);
    }

    /**
     * Opens a year-month-day wheel dialog, where sign 0 edits the start view and 1 edits the end
     * view. A choice is written only if the start stays on or before the end and the span stays
     * within 365 by the estimate below; otherwise a toast is shown and the view is left unchanged.
     */
    private void showTimeDialog(final int sign) {
        // Flags for year, month, day, hour, minute and second; only the three date wheels are
        // shown.
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        TimePickerView pvTime = new TimePickerBuilder(HistoryActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar months are zero-based, so one is added to compare with the month in the
                // dashed text.
                int month = calendar.get(Calendar.MONTH) + 1;
                //所选日期的年和日
                int year = calendar.get(Calendar.YEAR);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                OkLogger.e(TAG, "选择的月份==" + month);
                String format = setDateFormet.format(date);

                switch (sign) {
                    case 0: //选择开始时间
                        // The end view's text is split on dashes into year, month and day, which
                        // relies on it being in the day pattern.
                        String[] stopTime = tv_pop_stop_time.getText().toString().split("-");
                        // Fields are compared in turn, year first, so the start is rejected only
                        // when it falls after the end.
                        if (year > Integer.parseInt(stopTime[0])) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;
                        } else if (year == Integer.parseInt(stopTime[0]) && month > Integer.parseInt(stopTime[1])) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;
                        } else if (year == Integer.parseInt(stopTime[0]) && month == Integer.parseInt(stopTime[1]) && day > Integer.parseInt(stopTime[2])) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;
                        }

                        // The day span is estimated as 365 per year plus 30 per month plus the day
                        // difference. A start one year and one month before the end gives 365 + 30
                        // = 395 and is rejected, while a start exactly one year before gives 365
                        // and is accepted.
                        int startDiffDate = (Integer.parseInt(stopTime[0]) - year) * 365 + (Integer.parseInt(stopTime[1]) - month) * 30 + Integer.parseInt(stopTime[2]) - day;
                        OkLogger.e(TAG, "时间差==" + startDiffDate);
                        if (startDiffDate > 365) {
                            showShortToast(getString(R.string.time_not_exceed_one_year));
                            return;
                        }

                        tv_pop_start_time.setText(format);
                        break;
                    case 1: //选择结束时间
                        // Mirrors the start case with the roles swapped: the chosen end must not
                        // come before the start text.
                        String[] startTime = tv_pop_start_time.getText().toString().split("-");
                        if (Integer.parseInt(startTime[0]) > year) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;
                        } else if (Integer.parseInt(startTime[0]) == year && Integer.parseInt(startTime[1]) > month) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;
                        } else if (Integer.parseInt(startTime[0]) == year && Integer.parseInt(startTime[1]) == month && Integer.parseInt(startTime[2]) > day) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;
                        }

                        // Uses the same estimate as the start case: an end 11 months and 20 days
                        // after the start gives 330 + 20 = 350 and is accepted.
                        int stopDiffDate = (year - Integer.parseInt(startTime[0])) * 365 + (month - Integer.parseInt(startTime[1])) * 30 + day - Integer.parseInt(startTime[2]);
                        OkLogger.e(TAG, "时间差==" + stopDiffDate);
                        if (stopDiffDate > 365) {
                            showShortToast(getString(R.string.time_not_exceed_one_year));
                            return;
                        }
                        tv_pop_stop_time.setText(format);
                        break;
                }
            }
        })
                .setOutSideCancelable(false)
                .setType(type)//显示的时间单位
                .setTextXOffset(-90, 0, 90, 0, 0, 0)
                .setTitleText(getString(R.string.select_date))
                .setCancelColor(getColor(R.color.color_button_blue))
                .setSubmitColor(getColor(R.color.color_button_blue))
                .setSubCalSize(16) //确定和取消文字大小
                .setGravity(Gravity.CENTER)
                .isDialog(true)//是否显示为对话框样式
                .build();

        // After showing, the dialog container is stretched to full width and pinned, with its
        // window, to the bottom of the screen.
        if (!pvTime.isShowing()) {
            pvTime.show(true); //弹出时间选择器
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            pvTime.getDialogContainerLayout().setLayoutParams(layoutParams);
            Window window = pvTime.getDialog().getWindow();
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Applies the same validation as showTimeDialog on the platform date picker, which reports a
     * zero-based month and caps the choice at today. It formats the result itself so the text
     * matches the day pattern the split expects.
     */
    private void showDatePickerDialog(final int sign) {
        DatePickerDialog.OnDateSetListener dateSet = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                int month = monthOfYear + 1;
                OkLogger.e(TAG, "选择的月份==" + month + "==日期==" + dayOfMonth);

                switch (sign) {
                    case 0: //选择开始时间
                        String[] stopTime = tv_pop_stop_time.getText().toString().split("-");
                        if (year > Integer.parseInt(stopTime[0])) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;
                        } else if (year == Integer.parseInt(stopTime[0]) && month > Integer.parseInt(stopTime[1])) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;
                        } else if (year == Integer.parseInt(stopTime[0]) && month == Integer.parseInt(stopTime[1]) && dayOfMonth > Integer.parseInt(stopTime[2])) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;
                        }

                        int startDiffDate = (Integer.parseInt(stopTime[0]) - year) * 365 + (Integer.parseInt(stopTime[1]) - month) * 30 + Integer.parseInt(stopTime[2]) - dayOfMonth;
                        OkLogger.e(TAG, "时间差==" + startDiffDate);
                        if (startDiffDate > 365) {
                            showShortToast(getString(R.string.time_not_exceed_one_year));
                            return;
                        }
                        // Zero padding turns month 5 and day 9 into 05 and 09, giving the same
                        // yyyy-MM-dd shape the wheel picker writes.
                        tv_pop_start_time.setText(year + "-" + String.format("%02d", month) + "-" + String.format("%02d", dayOfMonth));
                        break;
                    case 1: //选择结束时间
                        String[] startTime = tv_pop_start_time.getText().toString().split("-");
                        if (Integer.parseInt(startTime[0]) > year) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;
                        } else if (Integer.parseInt(startTime[0]) == year && Integer.parseInt(startTime[1]) > month) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;
                        } else if (Integer.parseInt(startTime[0]) == year && Integer.parseInt(startTime[1]) == month && Integer.parseInt(startTime[2]) > dayOfMonth) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;
                        }

                        int stopDiffDate = (year - Integer.parseInt(startTime[0])) * 365 + (month - Integer.parseInt(startTime[1])) * 30 + dayOfMonth - Integer.parseInt(startTime[2]);
                        OkLogger.e(TAG, "时间差==" + stopDiffDate);
                        if (stopDiffDate > 365) {
                            showShortToast(getString(R.string.time_not_exceed_one_year));
                            return;
                        }
                        tv_pop_stop_time.setText(year + "-" + String.format("%02d", month) + "-" + String.format("%02d", dayOfMonth));
                        break;
                }
            }
        };

        // year, month and day from getCurrentTime preselect today; the month is already
        // zero-based, as the dialog expects.
        DatePickerDialog dialog = new DatePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, dateSet, year, month, day);
        dialog.getDatePicker().setMaxDate(new Date().getTime()); //最大值是当天
        dialog.show();
    }

    private void getHistory() {
        // Posts one page of history for the stored merchant and token with the current range, type
        // and page index, then merges the response into the grouped list. Callers reset the paging
        // state before calling for a fresh list; load-more calls it as it stands to append the
        // next page.
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            jsonObject.put("start_date", currentStartTime); //查询开始时间
            // A type is added only for the four specific labels; an empty value or the all label
            // leaves the key out.
            if (selectedType.equals(getString(R.string.top_up))) { //类型：1.充值, 2.提现, 3.兑换,4.转账
                jsonObject.put("type", Constants.Transfer_Type_Topup);
            } else if (selectedType.equals(getString(R.string.withdraw))) {
                jsonObject.put("type", Constants.Transfer_Type_Withdraw);
            } else if (selectedType.equals(getString(R.string.exchange))) {
                jsonObject.put("type", Constants.Transfer_Type_Exchange);
            } else if (selectedType.equals(getString(R.string.omi_bottombar_send))) {
                jsonObject.put("type", Constants.Transfer_Type_Send);
            }
            jsonObject.put("end_date", currentStopTime); //查询结束时间
            jsonObject.put("page_index", pageIndex); //页码
            // Ten records per page; a page with no records tells the callback that there is no
            // more data.
            jsonObject.put("page_size", 10); //每页条数
            OkLogger.e(TAG, "=======获取历史记录json========" + jsonObject.toString());

            OkGo okGo = OkGo.getInstance();
            String language = (String) SPUtils.get(this, "language", "English");
            // The Accept-Language value follows the stored app language: en-US for English and
            // zh-CN for anything else.
            if (language.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            // The request is tagged with this activity and sends the JSON object as its body.
            PostRequest<String> request = OkGo.<String>post("https://g.payservice.example/ExchangeHistory/get_page")
                    .tag(this)
                    .upJson(jsonObject);

            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    hideLoadingView();
                    String s = response.body();
                    OkLogger.e(TAG, "=======获取历史记录onSuccessBody========" + s);
                    try {
                        JSONObject jsobj = new JSONObject(s);
                        boolean success = jsobj.getBoolean("success");
                        if (success) { //获取历史记录成功
                            JSONObject pageData = jsobj.getJSONObject("page_data");
                            JSONArray data = pageData.getJSONArray("data");
                            // Each response item becomes one child record, and the loop also
                            // decides whether that record starts a new day group.
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jsonObject1 = data.getJSONObject(i);
                                HistoryBean historyBean = new HistoryBean();
                                HistoryHeadBean historyHeadBean = new HistoryHeadBean();
                                historyBean.setMerchant_id(jsonObject1.getString("merchant_id"));
                                historyBean.setSource_id(jsonObject1.getString("source_id"));
                                historyBean.setType(jsonObject1.getInt("type"));
                                historyBean.setTraget(jsonObject1.getString("traget"));
                                Double amount = jsonObject1.getDouble("amount");
                                // The amount is fixed to two decimals, so 12.5 becomes 12.50 and 3
                                // becomes 3.00.
                                String format = df.format(amount);
                                historyBean.setAmount(format);
                                String source_time = jsonObject1.getString("source_time");
                                historyBean.setSource_time(source_time);
                                historyBean.setCurrency_id(jsonObject1.getString("currency_id"));
                                String currency_number = jsonObject1.getString("currency_number");
                                historyBean.setCurency_number(currency_number);

                                // The group header keeps the full timestamp; the docking header
                                // shows only its day part.
                                historyHeadBean.setTime(source_time);

                                //和Group做对比，相同日期不重复添加
                                try {

                                    Date parse = orginDateFormet.parse(source_time);
                                    String format1 = setDateFormet.format(parse);

                                    // A new group starts only when the day differs from the last
                                    // one added, so same-day records must arrive next to each
                                    // other. Records for days A, A, B give two groups, but A, B, A
                                    // give three, with A appearing twice.
                                    if (!format1.equals(lastDate)) {
                                        listData.addGroup(historyHeadBean);
                                        lastDate = format1;
                                    }
                                } catch (ParseException e) {
                                    // When the time does not parse, no group is added, but the
                                    // record is still added as a child below.
                                    e.printStackTrace();
                                }

                                listData.addChild(historyBean);

                                list_Page_history.add(historyBean);
                            }
                            // The page counter advances even for an empty page, so further
                            // load-more calls keep asking for later pages.
                            pageIndex++;
                            historyBeanList.addAll(list_Page_history);
                            dockingExpandableListViewAdapter.notifyDataSetChanged();

                            // Emptiness is judged over all loaded records, not this page, so the
                            // empty image appears only when nothing has loaded since the last
                            // reset; the image follows the stored language.
                            if (historyBeanList.size() == 0) {
                                isShowNull = true;
                                rlHistoryNoData.setVisibility(View.VISIBLE);
                                springviewHistory.setVisibility(View.GONE);
                                String language = (String) SPUtils.get(HistoryActivity.this, "language", "English");
                                if(language.equals("English")){//英文环境
                                    ivHistoryNoData.setImageResource(R.mipmap.iv_no_data_en);
                                }else{ //中文环境
                                    ivHistoryNoData.setImageResource(R.mipmap.iv_no_data_zh);
                                }
                            } else {
                                isShowNull = false;
                                rlHistoryNoData.setVisibility(View.GONE);
                                springviewHistory.setVisibility(View.VISIBLE);
                            }
                            // An empty page on a non-empty list means the end was reached.
                            if (list_Page_history.size() == 0) { //当前页数据为空
                                if (!isShowNull) {
                                    showShortToast(getString(R.string.no_more_data));
                                }
                            }
                            // Cleared after counting so the next page starts with an empty buffer.
                            list_Page_history.clear();
                            // Ends whichever refresh or load-more animation the container started.
                            springviewHistory.onFinishFreshAndLoad();

                            // Groups are expanded after every load because group clicks are
                            // consumed and nothing else expands them.
                            int groupCount = delHistory.getExpandableListAdapter().getGroupCount();
                            for (int i = 0; i < groupCount; i++) {
                                delHistory.expandGroup(i);
                            }
                        } else {
                            String msg = jsobj.getString("msg");
                            String return_code = jsobj.getString("return_code");
                            // An expired session sends the user to the splash screen and closes
                            // this one; any other failure shows the server message and closes the
                            // screen when the dialog is dismissed.
                            if (return_code.equals("RE_LOGIN")) { //token过期
                                OmipayUtils.showCustomDialog(HistoryActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.failed_to_get_exchange_history), getString(R.string.token_time_out),
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(HistoryActivity.this,SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                            } else { //业务逻辑异常
                                OmipayUtils.showCustomDialog(HistoryActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.failed_to_get_exchange_history), msg,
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
                        // Ends the load and empties the page buffer so its records are not merged
                        // into historyBeanList with the next page.
                        e.printStackTrace();
                        list_Page_history.clear();
                        dockingExpandableListViewAdapter.notifyDataSetChanged();
                        springviewHistory.onFinishFreshAndLoad();
                        showShortToast(getString(R.string.failed_to_get_exchange_history));
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Transport failures show an error dialog whose button only closes the dialog,
                    // leaving the screen and the list as they were.
                    hideLoadingView();
                    OkLogger.e(TAG, "=======获取历史记录onError========" + response.body());
                    OmipayUtils.handleError(HistoryActivity.this, response, getString(R.string.failed_to_get_exchange_history), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }, null);
                }
            });
        } catch (JSONException e1) {
            // Building the JSON body failed, so no request is sent and the loading view is hidden.
            e1.printStackTrace();
            hideLoadingView();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    /**
     * Handles the same two ids in the activity layout that the popup wires separately: back closes
     * the screen and filter opens the popup.
     */
    @OnClick({R.id.tv_history_filter, R.id.fl_history_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_history_back: //返回
                finish();
                break;
            case R.id.tv_history_filter: //筛选
                initPopwindow();
                break;
        }
    }
}
