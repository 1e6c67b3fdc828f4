/*
 * Shows the turnover, clear and reserve account records in three tabs, each a
 * DockingExpandableListView inside a SpringView, with one group header per day and the rows of
 * that day as children. mSelectedType names the current tab; loadData, sortEvent and the filter
 * popup's complete button reset that tab's page counter, lastDate grouping key, accumulated list
 * and data source, then call the tab's fetch method. Each fetch posts the shared filter fields
 * (type, channel, state, date range, transaction number, sort) as JSON through OkGo. The response
 * is parsed into TransactionRecordBean children and TurnoverAccountHeadBean groups, the page
 * counter advances, and either the no-data view or the tab's list is shown. The clear and reserve
 * lists are built only on their first selection, and every tab switch puts the shared filters back
 * to their defaults.
 */
package com.cynelio.omipay.ui.activity.home;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.ClearDockingExpandableListViewAdapter;
import com.cynelio.omipay.adapter.DockingExpandableListViewAdapter;
import com.cynelio.omipay.adapter.ReserveDockingExpandableListViewAdapter;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.ClearAccountBean;
import com.cynelio.omipay.bean.PaymentChannelBean;
import com.cynelio.omipay.bean.ReserveAccountBean;
import com.cynelio.omipay.bean.TransactionRecordBean;
import com.cynelio.omipay.bean.TurnoverAccountBean;
import com.cynelio.omipay.bean.TurnoverAccountHeadBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.callback.ClearAccountDataSource;
import com.cynelio.omipay.callback.IDockingHeaderUpdateListener;
import com.cynelio.omipay.callback.ReserveAccountDataSource;
import com.cynelio.omipay.callback.TurnoverAccountDataSource;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.DockingExpandableListView;
import com.cynelio.omipay.widget.LabelsView;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.snackbar.Snackbar;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流水账户
 * 流水：turnover_account  清算：clear_account  保证金：reserve_account
 */
public class BusinessWaterActivity extends BaseActivity {
    //Loading框
    private LoadingFragment channelLoadingFragment;
    private List<PaymentChannelBean> channelBeanList;

    /**
     * Title popup for switching tabs; initTitlePopwindow builds a new one on every open, and each
     * branch of its click handler dismisses it before acting.
     */
    private CustomPopWindow mTitleWindow;
    /**
     * Filter popup built by initPopwindow. The complete and reset handlers belong to this same
     * popup and call dissmiss on it directly, so the field has been set by the time they run.
     */
    private CustomPopWindow mCustomPopWindow;
    /**
     * The three tab entries of the title popup, reassigned on every open. resetTitleTextColor
     * reads them, so it has to run after they are found in the new content view.
     */
    private TextView tv_pop_business_water_title_turnover_account;
    private TextView tv_pop_business_water_title_clear_account;
    private TextView tv_pop_business_water_title_reserve_account;

    /**
     * Filter popup headings, reassigned each time initPopwindow runs and null before the first
     * open. resetTextColor, resetbackgroundColor and hideLayout dereference them, so those helpers
     * are only called from inside the popup's own listeners.
     */
    private TextView tv_pop_date;
    private TextView tv_pop_type;
    private TextView tv_pop_number;
    private TextView tv_pop_report_state;
    private TextView tv_pop_channel;
    /**
     * Panels shown under the headings. At most one is visible at a time, because every click in
     * the popup hides all of them first through hideLayout.
     */
    private LinearLayout ll_pop_time;
    private EditText et_pop_input_number;
    /**
     * Copy of the number field taken when complete is pressed. Reset does not clear it, but it is
     * left out of requests once isSure is false again.
     */
    private String sureInputNumber;
    private LabelsView labelsView_pop_channel;
    private LabelsView labelsView_pop_report_state;
    private RelativeLayout rl_pop_transaction_number;
    private NestedScrollView scrollView_pop_report_type;
    private LabelsView labelsView_pop_report_type;
    private TextView tv_pop_start_time;
    private TextView tv_pop_stop_time;

    @BindView(R.id.tv_business_water_title)
    TextView tvBusinessWaterTitle;
    @BindView(R.id.ll_business_water)
    LinearLayout llBusinessWater;
    @BindView(R.id.tv_business_water_sort)
    TextView tvBusinessWaterSort;
    @BindView(R.id.del_turnover_account)
    DockingExpandableListView delTurnoverAccount;
    @BindView(R.id.sv_turnover_account)
    SpringView svTurnoverAccount;

    @BindView(R.id.del_clear_account)
    DockingExpandableListView delClearAccount;
    @BindView(R.id.sv_clear_account)
    SpringView svClearAccount;

    @BindView(R.id.del_reserve_account)
    DockingExpandableListView delReserveAccount;
    @BindView(R.id.sv_reserve_account)
    SpringView svReserveAccount;

    /**
     * Turnover tab state: listData holds the groups and children the adapter renders,
     * list_Page_Reports buffers the rows of the response being parsed, transactionBeanList
     * accumulates every page since the last reset and decides the no-data view, and pageIndex is
     * the next page to request, starting at 1.
     */
    private DockingExpandableListViewAdapter dockingExpandableListViewAdapter;
    private TurnoverAccountDataSource listData;
    private List<TransactionRecordBean> list_Page_Reports;
    private List<TransactionRecordBean> transactionBeanList;
    private int pageIndex = 1;

    /**
     * Clear tab state with the same roles as the turnover fields. The adapter and data source stay
     * null until selectQingsuanEvent first runs initClearDockingExpandableListView.
     */
    private ClearDockingExpandableListViewAdapter clearDockingExpandableListViewAdapter;
    private ClearAccountDataSource listData_Clear;
    private List<TransactionRecordBean> list_Page_Reports_clear;
    private List<TransactionRecordBean> transactionBeanList_clear;
    private int pageIndex_clear = 1;

    /**
     * Reserve tab state with the same roles; the adapter and data source stay null until
     * selectReserveEvent first runs initReserveDockingExpandableListView.
     */
    private ReserveDockingExpandableListViewAdapter reserveDockingExpandableListViewAdapter;
    private ReserveAccountDataSource listData_Reserve;
    private List<TransactionRecordBean> list_Page_Reports_reserve;
    private List<TransactionRecordBean> transactionBeanList_reserve;
    private int pageIndex_reserve = 1;

    /**
     * false sends sort_type 2 (ascending) and shows the order_asc icon; true sends 1 and shows
     * order_desc. Every tab switch and the popup's reset turn it back to false.
     */
    private boolean isSorted = false;// 是否是降序
    /**
     * Holds the label text, not a code. The fetch methods turn it into a turnover_type by
     * comparing it with getString results; an empty string and the All label both map to 0.
     */
    private String selectedType = "";//选中的收支类型
    /**
     * Empty means no payment_channel_id is sent; any other value is sent as the single element of
     * a JSON array.
     */
    private String selectedChannelId = "";//选中的渠道ID

    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.iv_business_water_no_data)
    ImageView ivBusinessWaterNoData;

    /**
     * Day key format: a timestamp parsed with orginDateFormet and formatted with this yields
     * yyyy-MM-dd, which the lastDate fields compare to decide where a new group begins.
     */
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Parses the full yyyy-MM-dd HH:mm:ss time strings of the response rows.
     */
    SimpleDateFormat orginDateFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat zhDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Header date format used when the stored language is English; zhDateFormet, with the same
     * pattern as setDateFormet, is used for any other language.
     */
    SimpleDateFormat enDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);

    /**
     * Set by whichever tab's fetch last succeeded. While it is true the no more data snackbar is
     * suppressed, because the no-data view is already telling the user there is nothing.
     */
    private boolean isShowNull = false;// 是否显示暂无数据
    /**
     * True only after complete is pressed in the filter popup; it decides whether sureInputNumber
     * is sent. Tab switches and reset set it back to false.
     */
    private boolean isSure = false;

    /**
     * Day key (yyyy-MM-dd) of the last turnover row parsed. It survives across pages so a page
     * that continues the same day appends to the existing group instead of opening a second
     * header; every reset empties it so the first row of page 1 always opens a group.
     */
    private String lastDate = "";//上一个日期
    private String lastDate_clear = "";//上一个日期
    private String lastDate_clear_order = "";//上一个排序后的日期
    private String lastDate_reserve = "";//上一个日期
    private String lastDate_reserve_order = "";//上一个排序后的日期
    private String lastDate_order = "";//上一个排序后的日期
    /**
     * Make the clear and reserve lists and SpringViews initialize only once, on the first
     * selection of each tab.
     */
    private Boolean isFirstClickClear = true;//是否是第一次点击清算账户
    private Boolean isFirstClickReserve = true;//是否是第一次点击保证金账户
    private Boolean isGetChannel = false;//是否已获取到渠道列表
    private ArrayList<String> label_transaction_channel = new ArrayList<>();//支付渠道名称列表
    private String selectedChannel = "";//传递给友盟的支付渠道名称
    /**
     * Date range sent as begin_time and end_time, as yyyy-MM-dd text like the pickers write. Both
     * are restored from DateUtils on every tab switch and reset, and complete copies them from the
     * popup's two time fields.
     */
    private String currentStartTime = DateUtils.getBeforeDay(-7);//定义开始和结束的默认日期
    private String currentStopTime = DateUtils.getBeforeDay(0);//定义开始和结束的默认日期
    /**
     * Label text of the chosen state; uncleared, cleared, undisbursed and disbursed map to
     * transaction_status 1 to 4, and anything else sends no status.
     */
    private String selectedState = "";
    /**
     * Today's date captured once in getCurrentTime. month keeps Calendar's 0-based value, which is
     * what DatePickerDialog expects, so every picker opens on today rather than on the date
     * already in the field.
     */
    private int year;
    private int month;
    private int day;
    private String currentTime;
    /**
     * Picks the state labels in the filter popup: true offers uncleared and cleared, false offers
     * undisbursed and disbursed. Only selectLiushuiEvent sets it back to true.
     */
    private Boolean isDisplayTurnover = true;//默认显示流水账户

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Always two decimals, using DecimalFormat's default HALF_EVEN rounding. For example, 12.5
     * becomes "12.50", 3 becomes "3.00", and 0.125 becomes "0.12". The separator is always ".",
     * since the account data sources parse the text.
     */
    private DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * loadData, sortEvent, both popups and the complete handler switch on this value; a value
     * outside 1 to 3 matches no case and fetches nothing.
     */
    private int mSelectedType = 1;//1.流水账户 2.清算账户 3.保证金账户

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler; every method that touches the
        // title, the SpringViews or the lists depends on this binding.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_water;
    }

    @Override
    public void initUI() {
        hideToolBar();
        SetStatusBarColor(R.color.white);
        // Only the turnover tab is wired here; the clear and reserve SpringViews and lists are set
        // up on their first selection.
        initSpringView();
        initDockingExpandableListView();
    }

    @Override
    public void initData() {
        //友盟统计页面初始化
        Map map = new HashMap();
        map.put("screen_name", "流水账户页面");
        // Page-view analytics event; the complete handler later sends the same event name carrying
        // the chosen channel name.
        MobclickAgent.onEventObject(this, "Turnover_account", map);

        // Captures today's year, month and day for the date pickers.
        getCurrentTime();
        // These lists have to exist before any fetch, since loadData clears them and the response
        // handlers add to them.
        transactionBeanList = new ArrayList<>();
        list_Page_Reports = new ArrayList<>();

        transactionBeanList_clear = new ArrayList<>();
        list_Page_Reports_clear = new ArrayList<>();

        transactionBeanList_reserve = new ArrayList<>();
        list_Page_Reports_reserve = new ArrayList<>();

        channelBeanList = new ArrayList<>();
    }

    /**
     * Resets only the current tab: page counter, lastDate, accumulated list and grouped data, then
     * fetches page 1. Filters and sort order are left as they are. It is called by
     * pull-to-refresh, tab selection and the popup's reset.
     */
    @Override
    protected void loadData() {
        // Cases 2 and 3 dereference listData_Clear and listData_Reserve, which exist only after
        // the first selection of those tabs; the select methods build them before calling here.
        switch (mSelectedType) {
            case 1:
                lastDate = "";//上一个日期
                pageIndex = 1;
                transactionBeanList.clear();
                listData.clearGroup();
                listData.clearChild();
                // Notifying right after clearing empties the visible list at once, so rows from
                // the previous filter are not left on screen while the new request is in flight.
                dockingExpandableListViewAdapter.notifyDataSetChanged();
                getBusinessWater();
                break;
            case 2:
                lastDate_clear = "";//上一个日期
                pageIndex_clear = 1;
                transactionBeanList_clear.clear();
                listData_Clear.clearGroup();
                listData_Clear.clearChild();
                clearDockingExpandableListViewAdapter.notifyDataSetChanged();
                getClearAccount();
                break;
            case 3:
                lastDate_reserve = "";//上一个日期
                pageIndex_reserve = 1;
                transactionBeanList_reserve.clear();
                listData_Reserve.clearGroup();
                listData_Reserve.clearChild();
                reserveDockingExpandableListViewAdapter.notifyDataSetChanged();
                getReserveAccount();
                break;
        }
    }

    @OnClick({R.id.fl_business_water_back, R.id.ll_business_water_title, R.id.iv_business_water_question, R.id.tv_business_water_select, R.id.tv_business_water_sort})
    public void onViewClicked(View view) {
        // One handler for the five toolbar views named in @OnClick; the filter popup repeats
        // several of these actions for its own copies of the views.
        switch (view.getId()) {
            case R.id.fl_business_water_back:
                finish();
                break;
            case R.id.ll_business_water_title:
                initTitlePopwindow();
                break;
            case R.id.iv_business_water_question:
                StartActivity(QuestionActivity.class);
                break;
            case R.id.tv_business_water_select:
                //显示popwindow
                initPopwindow();
                break;
            case R.id.tv_business_water_sort:
                //切换升序降序
                sortEvent();
                break;
            default:
                break;
        }
    }

    private void initTitlePopwindow() {
        // A new content view and a new window are built on every open; nothing from a previous
        // open is reused.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_business_water_title, null);
        //创建并显示popWindow
        mTitleWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(App.W, App.H)
                .setClippingEnable(false)
                .setFocusable(true)
                .enableBackgroundDark(false) //设置屏幕透明度
                .setBgDarkAlpha(0.5f)
                .setOutsideTouchable(false)
                .create()
                .showAsDropDown(v_base_line, 0, 0);
        //<editor-fold desc="处理点击事件">
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every handled branch dismisses the window first, so the chosen action runs with
                // the popup gone. tv_pop_business_water_title also gets this listener but falls to
                // default and does nothing.
                switch (v.getId()) {
                    case R.id.tv_pop_business_water_title_turnover_account:
                        if (mTitleWindow != null) {
                            mTitleWindow.dissmiss();
                        }
                        // The title text is set here, before the select method reloads the list;
                        // the select methods themselves never touch the title.
                        tvBusinessWaterTitle.setText(getString(R.string.turnover_account));
                        //选择流水账户
                        selectLiushuiEvent();
                        break;
                    case R.id.tv_pop_business_water_title_clear_account:
                        if (mTitleWindow != null) {
                            mTitleWindow.dissmiss();
                        }
                        tvBusinessWaterTitle.setText(getString(R.string.clear_account));
                        //选择清算账户
                        selectQingsuanEvent();
                        break;
                    case R.id.tv_pop_business_water_title_reserve_account:
                        if (mTitleWindow != null) {
                            mTitleWindow.dissmiss();
                        }
                        tvBusinessWaterTitle.setText(getString(R.string.reserve_account));
                        //选择保证金账户
                        selectReserveEvent();
                        break;
                    // Back from inside the popup closes the whole activity, the same as the
                    // toolbar's back button.
                    case R.id.fl_pop_business_water_title_back:
                        if (mTitleWindow != null) {
                            mTitleWindow.dissmiss();
                        }
                        finish();
                        break;
                    case R.id.iv_pop_business_water_title_question:
                        if (mTitleWindow != null) {
                            mTitleWindow.dissmiss();
                        }
                        StartActivity(QuestionActivity.class);
                        break;
                    case R.id.v_pop_business_water_title_bottom:
                        if (mTitleWindow != null) {
                            mTitleWindow.dissmiss();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // 处理布局文件的点击事件
        FrameLayout fl_pop_business_water_title_back = contentView.findViewById(R.id.fl_pop_business_water_title_back);
        fl_pop_business_water_title_back.setOnClickListener(onClickListener);

        tv_pop_business_water_title_turnover_account = contentView.findViewById(R.id.tv_pop_business_water_title_turnover_account);
        tv_pop_business_water_title_turnover_account.setOnClickListener(onClickListener);

        tv_pop_business_water_title_clear_account = contentView.findViewById(R.id.tv_pop_business_water_title_clear_account);
        tv_pop_business_water_title_clear_account.setOnClickListener(onClickListener);

        tv_pop_business_water_title_reserve_account = contentView.findViewById(R.id.tv_pop_business_water_title_reserve_account);
        tv_pop_business_water_title_reserve_account.setOnClickListener(onClickListener);

        TextView tv_pop_business_water_title = contentView.findViewById(R.id.tv_pop_business_water_title);
        tv_pop_business_water_title.setOnClickListener(onClickListener);

        ImageView iv_pop_business_water_title_question = contentView.findViewById(R.id.iv_pop_business_water_title_question);
        iv_pop_business_water_title_question.setOnClickListener(onClickListener);

        View v_pop_business_water_title_bottom = contentView.findViewById(R.id.v_pop_business_water_title_bottom);
        v_pop_business_water_title_bottom.setOnClickListener(onClickListener);
//</editor-fold>
        resetTitleTextColor();
        // Darkens the current tab's entry to color_33 after all three were greyed, and repeats its
        // name in the popup header.
        switch (mSelectedType) {
            case 1:
                tv_pop_business_water_title.setText(getString(R.string.turnover_account));
                tv_pop_business_water_title_turnover_account.setTextColor(getColor(R.color.color_33));
                break;
            case 2:
                tv_pop_business_water_title.setText(getString(R.string.clear_account));
                tv_pop_business_water_title_clear_account.setTextColor(getColor(R.color.color_33));
                break;
            case 3:
                tv_pop_business_water_title.setText(getString(R.string.reserve_account));
                tv_pop_business_water_title_reserve_account.setTextColor(getColor(R.color.color_33));
                break;
            default:
                break;
        }
    }

    private void selectReserveEvent() {
        mSelectedType = 3;
        isDisplayTurnover = false;
        svTurnoverAccount.setVisibility(View.GONE);
        svClearAccount.setVisibility(View.GONE);
        // Shows only the reserve SpringView; whether the no-data view or the list ends up visible
        // is decided later by getReserveAccount's response.
        svReserveAccount.setVisibility(View.VISIBLE);
        //当前是否是第一次进入保证金账户
        if (isFirstClickReserve) {
            //初始化加载更多外部布局
            initReserveSpringView();
            //初始化保证金账单列表
            initReserveDockingExpandableListView();
        }
        // Cleared only after the init block, so the reserve list and SpringView are built once per
        // activity. They must exist before loadData below, which clears listData_Reserve and
        // notifies its adapter.
        isFirstClickReserve = false;
        //更新数据
        selectedType = "";//选中的收支类型
        // Filters are shared by all tabs and restart from defaults on every switch, so a type,
        // channel or state chosen on one tab never reaches another tab's request.
        selectedChannelId = "";//选中的渠道ID
        selectedState = "";//支付状态
        lastDate_reserve = "";//上一个日期
        isSure = false;
        isSorted = false;// 是否是降序
        // Sort restarts ascending, and resetSortIcon puts back the order_asc icon so the icon
        // matches isSorted.
        resetSortIcon();
        currentStartTime = DateUtils.getBeforeDay(-7);//定义开始和结束的默认日期
        currentStopTime = DateUtils.getBeforeDay(0);//定义开始和结束的默认日期
        //显示Loading框
        showLoadingView();
        // loadData resets this tab's page counter and lists and then calls getReserveAccount,
        // whose response callbacks hide the loading view shown just above.
        loadData();
    }

    private void resetSortIcon() {
        Drawable drawable = getResources().getDrawable(R.mipmap.order_asc);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvBusinessWaterSort.setCompoundDrawables(null, null, drawable, null);
    }

    private void resetTitleTextColor() {
        // Greys all three tab entries so the caller can then darken only the current one.
        tv_pop_business_water_title_turnover_account.setTextColor(Color.parseColor("#999999"));
        tv_pop_business_water_title_clear_account.setTextColor(Color.parseColor("#999999"));
        tv_pop_business_water_title_reserve_account.setTextColor(Color.parseColor("#999999"));
    }

    private void selectQingsuanEvent() {
        mSelectedType = 2;
        isDisplayTurnover = false;
        svTurnoverAccount.setVisibility(View.GONE);
        svClearAccount.setVisibility(View.VISIBLE);
        svReserveAccount.setVisibility(View.GONE);
        //当前是否是第一次进入清算账户
        if (isFirstClickClear) {
            //初始化加载更多外部布局
            initClearSpringView();
            //初始化清算账单列表
            initClearDockingExpandableListView();
        }
        // Same sequence as selectReserveEvent for the clear tab: build the list and SpringView
        // once, reset the shared filters, dates and sort, then reload page 1.
        isFirstClickClear = false;
        //更新数据
        selectedType = "";//选中的收支类型
        selectedChannelId = "";//选中的渠道ID
        selectedState = "";//支付状态
        lastDate_clear = "";//上一个日期
        isSure = false;
        isSorted = false;// 是否是降序
        resetSortIcon();
        currentStartTime = DateUtils.getBeforeDay(-7);//定义开始和结束的默认日期
        currentStopTime = DateUtils.getBeforeDay(0);//定义开始和结束的默认日期
        //显示Loading框
        showLoadingView();
        loadData();
    }

    private void selectLiushuiEvent() {
        mSelectedType = 1;
        // The only place isDisplayTurnover becomes true, so the state labels go back to uncleared
        // and cleared on the next popup open.
        isDisplayTurnover = true;
        // No one-time init here: initUI already built the turnover list and SpringView.
        svTurnoverAccount.setVisibility(View.VISIBLE);
        svClearAccount.setVisibility(View.GONE);
        svReserveAccount.setVisibility(View.GONE);
        //更新数据
        selectedType = "";//选中的收支类型
        selectedChannelId = "";//选中的渠道ID
        selectedState = "";//支付状态
        lastDate = "";//上一个日期
        isSure = false;
        isSorted = false;// 是否是降序
        resetSortIcon();
        currentStartTime = DateUtils.getBeforeDay(-7);//定义开始和结束的默认日期
        currentStopTime = DateUtils.getBeforeDay(0);//定义开始和结束的默认日期
        //显示Loading框
        showLoadingView();
        loadData();
    }

    private void sortEvent() {
        // Flips isSorted together with its icon; the flag is what the fetch methods read, sending
        // sort_type 1 when true and 2 when false.
        if (isSorted) {
            Drawable drawable = getResources().getDrawable(R.mipmap.order_asc);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvBusinessWaterSort.setCompoundDrawables(null, null, drawable, null);
            isSorted = false;
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.order_desc);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvBusinessWaterSort.setCompoundDrawables(null, null, drawable, null);
            isSorted = true;
        }
        // Restarts the current tab from page 1 with the same steps as loadData plus a loading
        // view, because pages fetched in the old order cannot be mixed with pages in the new one.
        switch (mSelectedType) {
            case 1:
                lastDate = "";//每次重新获取上一个日期为空
                pageIndex = 1;
                transactionBeanList.clear();
                listData.clearGroup();
                listData.clearChild();
                dockingExpandableListViewAdapter.notifyDataSetChanged();
                //重新显示Loading
                showLoadingView();
                getBusinessWater();
                break;
            case 2:
                lastDate_clear = "";//每次重新获取上一个日期为空
                pageIndex_clear = 1;
                transactionBeanList_clear.clear();
                listData_Clear.clearGroup();
                listData_Clear.clearChild();
                clearDockingExpandableListViewAdapter.notifyDataSetChanged();
                //重新显示Loading
                showLoadingView();
                getClearAccount();
                break;
            case 3:
                lastDate_reserve = "";//每次重新获取上一个日期为空
                pageIndex_reserve = 1;
                transactionBeanList_reserve.clear();
                listData_Reserve.clearGroup();
                listData_Reserve.clearChild();
                reserveDockingExpandableListViewAdapter.notifyDataSetChanged();
                //重新显示Loading
                showLoadingView();
                getReserveAccount();
                break;
            default:
                break;
        }
    }

    //<editor-fold desc="清算">
    private void initClearSpringView() {
        //SpringView是否可以下拉和加载更多,默认为SpringView.Type.FOLLOW
        svClearAccount.setType(SpringView.Type.FOLLOW);
        // Pull-down calls loadData, which reloads whichever tab mSelectedType names; a GONE
        // SpringView receives no touches, so only the visible tab can be pulled. Load more calls
        // getClearAccount with the current pageIndex_clear.
        svClearAccount.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadmore() {
                getClearAccount();
            }
        });

    }
    //</editor-fold>

    //<editor-fold desc="保证金">
    private void initReserveSpringView() {
        //SpringView是否可以下拉和加载更多,默认为SpringView.Type.FOLLOW
        svReserveAccount.setType(SpringView.Type.FOLLOW);
        // Same wiring as the clear SpringView: pull-down reloads page 1 through loadData, load
        // more asks for pageIndex_reserve.
        svReserveAccount.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadmore() {
                getReserveAccount();
            }
        });

    }
    //</editor-fold>

    //<editor-fold desc="流水账户">
    private void initDockingExpandableListView() {
        // The data source is created before the adapter that renders it; getBusinessWater adds
        // groups and children to listData and then notifies this adapter.
        listData = new TurnoverAccountDataSource(this);
        // A null group indicator removes the default expand arrow from the group rows.
        delTurnoverAccount.setGroupIndicator(null);
        delTurnoverAccount.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        dockingExpandableListViewAdapter = new DockingExpandableListViewAdapter(this, delTurnoverAccount, listData);
        delTurnoverAccount.setAdapter(dockingExpandableListViewAdapter);

        // Returning true skips the list's default group-click handling; the toggle is done here
        // explicitly instead.
        delTurnoverAccount.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition);
                }
                return true;
            }
        });

        delTurnoverAccount.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                TransactionRecordBean transactionBean = listData.getChild(groupPosition, childPosition);
                // Opens a detail screen by the row's turnover type: payment rows pass the whole
                // bean to TransactionDetailsActivity, refund and refund-fee rows pass only
                // source_id to RefundsDetailsActivity. Any other type opens nothing, but the click
                // is still consumed.
                switch (transactionBean.getTurnover_type()) {
                    case Constants.Account_Type_Pay:
                        Intent intent = new Intent(BusinessWaterActivity.this, TransactionDetailsActivity.class);
                        intent.putExtra("TransactionBean", transactionBean);
                        startActivity(intent);
                        break;
                    case Constants.Account_Type_Refund:
                        Intent intent2 = new Intent(BusinessWaterActivity.this, RefundsDetailsActivity.class);
                        intent2.putExtra("RefundId", transactionBean.getSource_id());
                        startActivity(intent2);
                        break;
                    case Constants.Account_Type_RefundFee:
                        Intent intent3 = new Intent(BusinessWaterActivity.this, RefundsDetailsActivity.class);
                        intent3.putExtra("RefundId", transactionBean.getSource_id());
                        startActivity(intent3);
                        break;
                }
                return true;
            }
        });

        // Inflated with the list as parent but not attached, so its layout params come from the
        // list. setDockingHeader gets this view, and onUpdate refills it with the group at
        // groupPosition.
        View headView = getLayoutInflater().inflate(R.layout.item_turnover_account_head, delTurnoverAccount, false);
        delTurnoverAccount.setDockingHeader(headView, new IDockingHeaderUpdateListener() {
            @Override
            public void onUpdate(View dockingHeader, int groupPosition, boolean checkStatus) {
                TurnoverAccountHeadBean group = listData.getGroup(groupPosition);
                TextView tvItemTurnoverAccountHeadTime = dockingHeader.findViewById(R.id.tv_item_turnover_account_head_time);
                TextView tvItemTurnoverAccountHeadBalance = dockingHeader.findViewById(R.id.tv_item_turnover_account_head_balance);
                // The balance comes from the group bean, which was created from the first row of
                // that day in response order.
                tvItemTurnoverAccountHeadBalance.setText("Balance:" + OmipayUtils.getFormatMoney(group.getBalance()));

                Date date;
                try {
                    // Parses only the leading yyyy-MM-dd of the group time and ignores the rest,
                    // because DateFormat.parse(String) does not require the whole text to be
                    // consumed; a yyyy-MM-dd HH:mm:ss time therefore yields that day at midnight.
                    date = setDateFormet.parse(group.getTime());
                    // The language is read on every header update: the stored English value gives
                    // the MMM d, yyyy form, any other stored value the yyyy-MM-dd form.
                    String appLanguage = (String) SPUtils.get(BusinessWaterActivity.this, "language", "English");
                    if (appLanguage.equals("English")) {
                        tvItemTurnoverAccountHeadTime.setText(enDateFormat.format(date));
                    } else {
                        tvItemTurnoverAccountHeadTime.setText(zhDateFormet.format(date));
                    }
                } catch (ParseException e) {
                    // On a parse failure the time view keeps whatever text it showed before; the
                    // balance line has already been updated.
                    e.printStackTrace();
                }
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="清算">
    private void initClearDockingExpandableListView() {
        // Same pattern as the turnover list, but no child click listener is set, so tapping a
        // clear row opens no detail screen.
        listData_Clear = new ClearAccountDataSource(this);
        delClearAccount.setGroupIndicator(null);
        delClearAccount.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        clearDockingExpandableListViewAdapter = new ClearDockingExpandableListViewAdapter(this, delClearAccount, listData_Clear);
        delClearAccount.setAdapter(clearDockingExpandableListViewAdapter);

        delClearAccount.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition);
                }
                return true;
            }
        });

        View clearView = getLayoutInflater().inflate(R.layout.item_turnover_account_head, delClearAccount, false);
        delClearAccount.setDockingHeader(clearView, new IDockingHeaderUpdateListener() {
            @Override
            public void onUpdate(View dockingHeader, int groupPosition, boolean checkStatus) {
                TurnoverAccountHeadBean group = listData_Clear.getGroup(groupPosition);
                TextView tvItemTurnoverAccountHeadTime = dockingHeader.findViewById(R.id.tv_item_turnover_account_head_time);
                TextView tvItemTurnoverAccountHeadBalance = dockingHeader.findViewById(R.id.tv_item_turnover_account_head_balance);
                // For this tab the group balance is the value getClearAccount rewrites after
                // sorting each page by source_id.
                tvItemTurnoverAccountHeadBalance.setText("Balance:" + OmipayUtils.getFormatMoney(group.getBalance()));

                Date date;
                try {
                    date = setDateFormet.parse(group.getTime());
                    String appLanguage = (String) SPUtils.get(BusinessWaterActivity.this, "language", "English");
                    if (appLanguage.equals("English")) {
                        tvItemTurnoverAccountHeadTime.setText(enDateFormat.format(date));
                    } else {
                        tvItemTurnoverAccountHeadTime.setText(zhDateFormet.format(date));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="保证金">
    private void initReserveDockingExpandableListView() {
        // Same pattern as the clear list; reserve rows also have no child click listener.
        listData_Reserve = new ReserveAccountDataSource(this);
        delReserveAccount.setGroupIndicator(null);
        delReserveAccount.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        reserveDockingExpandableListViewAdapter = new ReserveDockingExpandableListViewAdapter(this, delReserveAccount, listData_Reserve);
        delReserveAccount.setAdapter(reserveDockingExpandableListViewAdapter);

        delReserveAccount.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition);
                }
                return true;
            }
        });

        View reserveView = getLayoutInflater().inflate(R.layout.item_turnover_account_head, delReserveAccount, false);
        delReserveAccount.setDockingHeader(reserveView, new IDockingHeaderUpdateListener() {
            @Override
            public void onUpdate(View dockingHeader, int groupPosition, boolean checkStatus) {
                TurnoverAccountHeadBean group = listData_Reserve.getGroup(groupPosition);
                TextView tvItemTurnoverAccountHeadTime = dockingHeader.findViewById(R.id.tv_item_turnover_account_head_time);
                TextView tvItemTurnoverAccountHeadBalance = dockingHeader.findViewById(R.id.tv_item_turnover_account_head_balance);
                // The reserve header hides its balance line, so only the day is shown.
                tvItemTurnoverAccountHeadBalance.setVisibility(View.GONE);

                Date date;
                try {
                    date = setDateFormet.parse(group.getTime());
                    String appLanguage = (String) SPUtils.get(BusinessWaterActivity.this, "language", "English");
                    if (appLanguage.equals("English")) {
                        tvItemTurnoverAccountHeadTime.setText(enDateFormat.format(date));
                    } else {
                        tvItemTurnoverAccountHeadTime.setText(zhDateFormet.format(date));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //</editor-fold>

    private void initSpringView() {
        //SpringView是否可以下拉和加载更多,默认为SpringView.Type.FOLLOW
        svTurnoverAccount.setType(SpringView.Type.FOLLOW);
        // Pull-down reloads page 1 through loadData; load more fetches pageIndex, the next
        // turnover page.
        svTurnoverAccount.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadmore() {
                getBusinessWater();
            }
        });

    }

    private void hideLayout() {
        // Hides all five filter panels; it runs at the top of every click in the filter popup so
        // the clicked heading can then show only its own panel.
        ll_pop_time.setVisibility(View.GONE);
        labelsView_pop_report_state.setVisibility(View.GONE);
        scrollView_pop_report_type.setVisibility(View.GONE);
        rl_pop_transaction_number.setVisibility(View.GONE);
        labelsView_pop_channel.setVisibility(View.GONE);
    }

    private void resetbackgroundColor() {
        // Clears the highlight background from all five headings; the clicked heading sets its own
        // again afterwards.
        tv_pop_date.setBackgroundColor(Color.parseColor("#00000000"));
        tv_pop_type.setBackgroundColor(Color.parseColor("#00000000"));
        tv_pop_number.setBackgroundColor(Color.parseColor("#00000000"));
        tv_pop_report_state.setBackgroundColor(Color.parseColor("#00000000"));
        tv_pop_channel.setBackgroundColor(Color.parseColor("#00000000"));
    }

    private void resetTextColor() {
        // Restores the normal text color of all headings before one is highlighted.
        tv_pop_date.setTextColor(Color.parseColor("#333333"));
        tv_pop_type.setTextColor(Color.parseColor("#333333"));
        tv_pop_number.setTextColor(Color.parseColor("#333333"));
        tv_pop_report_state.setTextColor(Color.parseColor("#333333"));
        tv_pop_channel.setTextColor(Color.parseColor("#333333"));
    }

    //<editor-fold desc="流水">
    private void getBusinessWater() {
        String token = (String) SPUtils.get(this, "token", "");
        // The turnover account bean is read from SPUtils under TurnoverAccount; only its id is
        // used, as account_id.
        TurnoverAccountBean accountBean = (TurnoverAccountBean) SPUtils.getBean(this, "TurnoverAccount");
        //turnover_type
        // 收支类型，可选（默认为全部）
        // 1.交易收款
        // 2.微信、支付宝、外卡、银联 对到期交易退款成功
        // 4.清算
        // 8.记账-扣除商户费率
        // 16.商户出金
        // 64.退费金额退还
        // 128.保证金增额
        // 256.拒付处理
        // 512.清算对账单新增记录
        // 1024.清算对账单解冻
        int type = 0;
        // Maps the chosen label text to a turnover_type code by comparing it with the localized
        // strings; an empty selection or All sends 0, and a label matching none of these also
        // leaves 0.
        if (selectedType.equals("") || selectedType.equals(getString(R.string.all))) {//全部
            type = 0;
        } else if (selectedType.equals(getString(R.string.bt_pay))) {//交易收款
            type = Constants.Account_Type_Pay;
        } else if (selectedType.equals(getString(R.string.to_refunds))) {//外卡、微信、支付宝到期自动退款成功
            type = Constants.Account_Type_Refund;
        } else if (selectedType.equals(getString(R.string.pop_clearing))) {//清算
            type = Constants.Account_Type_Clearing;
        } else if (selectedType.equals(getString(R.string.record_merchant_fee))) {//记账-扣除商户费率
            type = Constants.Account_Type_MerchantFee;
        } else if (selectedType.equals(getString(R.string.disburse))) {//商户出金
            type = Constants.Account_Type_Disbursement;
        } else if (selectedType.equals(getString(R.string.fee_amount_refund))) {//退费金额退还
            type = Constants.Account_Type_RefundFee;
        } else if (selectedType.equals(getString(R.string.reserve))) {//保证金增额
            type = Constants.Account_Type_Reserve;
        } else if (selectedType.equals(getString(R.string.type_chargeback))) {//拒付处理
            type = Constants.Account_Type_ChargeBack;
        } else if (selectedType.equals(getString(R.string.settlement_account_details))) {//清算对账单新增记录
            type = Constants.Account_Type_Settlement;
        } else if (selectedType.equals(getString(R.string.settlement_unlock))) {//清算对账单解冻
            type = Constants.Account_Type_SettlementUnlock;
        }

        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("token", token);
            requestJson.put("account_id", accountBean.getId());
            requestJson.put("turnover_type", type);//收支类型
            requestJson.put("begin_time", currentStartTime);
            // Added only when a channel with a known id was chosen.
            if (!selectedChannelId.equals("")) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(0, selectedChannelId);
                requestJson.put("payment_channel_id", jsonArray);
            }
            // filter_type is 1 here and in the reserve request, 2 in the clear request.
            requestJson.put("filter_type", 1);//1:所有 2：待结算状态
            // Only the four state labels add transaction_status; All or no choice leaves the key
            // out.
            if (selectedState.equals(getString(R.string.pop_uncleared))) {//未清算
                requestJson.put("transaction_status", 1);
            } else if (selectedState.equals(getString(R.string.pop_cleared))) {//已清算
                requestJson.put("transaction_status", 2);
            } else if (selectedState.equals(getString(R.string.pop_undisbursed))) {//未出金
                requestJson.put("transaction_status", 3);
            } else if (selectedState.equals(getString(R.string.pop_disbursed))) {//已出金
                requestJson.put("transaction_status", 4);
            }
            requestJson.put("end_time", currentStopTime);
            // The number confirmed with "complete" in the filter popup is sent, not text typed in a
            // later popup.
            if (isSure) {//用户编辑输入的流水号
                requestJson.put("transaction_number", sureInputNumber);
            }
            if (isSorted) {//排序方式  1：降序 2：升序  默认升序
                requestJson.put("sort_type", 1);
            } else {
                requestJson.put("sort_type", 2);
            }
            // pageIndex starts at 1 and is raised only in the success handler, so a failed load
            // more asks for the same page again.
            requestJson.put("page_index", pageIndex);
            // With a page size of 100000, a range holding up to that many rows fits in page 1; a
            // later load more that returns no rows then shows the no more data snackbar.
            requestJson.put("page_size", 100000);

            //日志中不输出token
            JSONObject logJson = new JSONObject(requestJson.toString());
            logJson.remove("token");
            OkLogger.e(TAG, "=======获取流水账户列表json========" + logJson.toString());
            OkGo instance = OkGo.getInstance();

            String language = (String) SPUtils.get(this, "language", "English");
            // Accept-Language is set through the static HttpHeaders.setAcceptLanguage before the
            // post: en-US when the stored language is English, zh-CN for any other value.
            if (language.equals("English")) {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            // Tagging with the activity groups the request under it for OkGo's tag-based
            // cancellation; the body is requestJson sent as JSON.
            OkGo.<String>post("https://gateway.example/reportform/account_turnover_report")
                    .tag(this)
                    .upJson(requestJson)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The loading view is hidden first on every success callback, whether
                            // or not the server reports success.
                            hideLoadingView();
                            String responseBody = response.body();
                            OkLogger.e(TAG, "=======onSuccessBody========" + responseBody);
                            try {
                                JSONObject jsonObject = new JSONObject(responseBody);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    JSONObject jsonObject_page_data = jsonObject.getJSONObject("page_data");
                                    JSONArray jsonArray = jsonObject_page_data.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObjectItem = jsonArray.getJSONObject(i);
                                        TurnoverAccountHeadBean headBean = new TurnoverAccountHeadBean();
                                        TransactionRecordBean transactionBean = new TransactionRecordBean();
                                        transactionBean.setTransaction_id(jsonObjectItem.getString("id"));
                                        transactionBean.setTransaction_number(jsonObjectItem.getString("number"));
                                        transactionBean.setSource_id(jsonObjectItem.getString("source_id"));
                                        transactionBean.setTurnover_type(jsonObjectItem.getInt("type"));
                                        Double amount = jsonObjectItem.getDouble("amount");
                                        transactionBean.setAmount(df.format(amount));
                                        // The child's datetime is finance_date, while the header
                                        // time and the grouping key below come from
                                        // transaction_time.
                                        transactionBean.setTransaction_datetime(jsonObjectItem.getString("finance_date"));
                                        String transaction_time = jsonObjectItem.getString("transaction_time");
                                        transactionBean.setPayment_channel(jsonObjectItem.getString("payment_channel"));
                                        transactionBean.setPayment_channel_id(jsonObjectItem.getString("payment_channel_id"));
                                        transactionBean.setNote(jsonObjectItem.getString("note"));
                                        transactionBean.setCurrency(jsonObjectItem.getString("currency"));
                                        Double account_balance = jsonObjectItem.getDouble("account_balance");

                                        //设置列表头
                                        headBean.setTime(transaction_time);
                                        // A head bean is filled for every row but added only when
                                        // its day differs from lastDate, so each header carries
                                        // the time and balance of the first row of its day in
                                        // response order.
                                        headBean.setBalance(account_balance);

                                        try {
                                            // Example: rows at 10:00 and 15:00 on one day and
                                            // 09:00 on the next give day keys A, A, B; the first A
                                            // opens a group, the second only adds a child, and B
                                            // opens a second group. Only the previous key is
                                            // compared, so a day that reappears after another day
                                            // opens a new group.
                                            Date date = orginDateFormet.parse(transaction_time);
                                            String nowDate = setDateFormet.format(date);
                                            if (!nowDate.equals(lastDate)) {
                                                //这个日期不是上一个日期
                                                listData.addGroup(headBean);
                                                lastDate = nowDate;
                                            }
                                        } catch (ParseException e) {
                                            // An unparsable time skips only the group step; the
                                            // row is still added as a child below.
                                            e.printStackTrace();
                                        }

                                        // Children are appended in response order after the group
                                        // step, so the data source receives a new day's group
                                        // before that day's first child.
                                        listData.addChild(transactionBean);

                                        list_Page_Reports.add(transactionBean);
                                    }
                                    // Advanced after every successful page, even an empty one.
                                    pageIndex++;
                                    // transactionBeanList keeps every page since the last reset,
                                    // while list_Page_Reports holds only this response and is
                                    // cleared below.
                                    transactionBeanList.addAll(list_Page_Reports);
                                    dockingExpandableListViewAdapter.notifyDataSetChanged();

                                    // The no-data view depends on the total across pages, not on
                                    // this page: page 1 with 0 rows shows it, while an empty later
                                    // page after earlier rows keeps the list visible.
                                    if (transactionBeanList.size() == 0) {//没有数据
                                        isShowNull = true;
                                        rlNoData.setVisibility(View.VISIBLE);
                                        svTurnoverAccount.setVisibility(View.GONE);
                                        svClearAccount.setVisibility(View.GONE);
                                        svReserveAccount.setVisibility(View.GONE);
                                        String language = (String) SPUtils.get(BusinessWaterActivity.this, "language", "English");
                                        if (language.equals("English")) {
                                            ivBusinessWaterNoData.setImageResource(R.mipmap.iv_no_data_en);
                                        } else {
                                            ivBusinessWaterNoData.setImageResource(R.mipmap.iv_no_data_zh);
                                        }
                                    } else {
                                        isShowNull = false;
                                        rlNoData.setVisibility(View.GONE);
                                        svTurnoverAccount.setVisibility(View.VISIBLE);
                                        svClearAccount.setVisibility(View.GONE);
                                        svReserveAccount.setVisibility(View.GONE);
                                    }

                                    // Example: page 1 brought 3 rows and load more brings 0; the
                                    // total is 3, so isShowNull is false and the snackbar reports
                                    // that there is no more data.
                                    if (list_Page_Reports.size() == 0 && !isShowNull) {
                                        Snackbar.make(llBusinessWater, getString(R.string.no_more_data), Snackbar.LENGTH_SHORT).show();
                                    }
                                    // The buffer has to start empty for the next page; otherwise
                                    // its rows would be added to transactionBeanList a second
                                    // time.
                                    list_Page_Reports.clear();

                                    // Ends the SpringView's refresh or load-more animation.
                                    svTurnoverAccount.onFinishFreshAndLoad();

                                    //展开表格
                                    int groupCount = delTurnoverAccount.getExpandableListAdapter().getGroupCount();
                                    for (int i = 0; i < groupCount; i++) {
                                        delTurnoverAccount.expandGroup(i);
                                    }
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    // RE_LOGIN: the dialog's button opens SplashActivity and
                                    // closes this screen. Any other server error shows the
                                    // server's msg and also closes the screen when confirmed.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(BusinessWaterActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_reports_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                //登陆失效跳回登录页面
                                                startActivity(new Intent(BusinessWaterActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(BusinessWaterActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_reports_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A malformed response still clears the page buffer and stops the
                                // SpringView animation; rows parsed before the failure stay in
                                // listData.
                                list_Page_Reports.clear();
                                svTurnoverAccount.onFinishFreshAndLoad();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Network or HTTP failure: the screen stays open and the dialog only
                            // dismisses itself; pageIndex is unchanged, so the next load more asks
                            // for the same page.
                            hideLoadingView();
                            OkLogger.e(TAG, "=======onError========" + response.body());
                            svTurnoverAccount.onFinishFreshAndLoad();

                            OmipayUtils.handleError(BusinessWaterActivity.this, response, getString(R.string.get_reports_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //</editor-fold>

    private void initPopwindow() {
        // 通过layout文件加载一个View
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_reports_select, null);
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(App.W, App.H)
                .setClippingEnable(false)
                .setFocusable(true)
                .enableBackgroundDark(false) //设置屏幕透明度
                .setBgDarkAlpha(0.5f)
                .setOutsideTouchable(false)
                .create()
                .showAsDropDown(v_base_line, 0, 0);
        //<editor-fold desc="处理点击事件">
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click first restores all headings and hides all panels; a heading case
                // then highlights itself and shows its own panel, so at most one panel is open.
                // Non-heading views go through the same reset before closing.
                resetTextColor();
                resetbackgroundColor();
                hideLayout();
                switch (v.getId()) {
                    case R.id.tv_pop_business_water_select:
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        break;
                    // The popup's sort button closes the popup and runs the same sortEvent as the
                    // toolbar's button.
                    case R.id.tv_pop_business_water_sort:
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        //切换升序降序
                        sortEvent();
                        break;
                    case R.id.fl_pop_business_water_back:
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        finish();
                        break;
                    case R.id.v_business_water_bottom:
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        break;
                    case R.id.tv_pop_report_date:
                        ll_pop_time.setVisibility(View.VISIBLE);
                        tv_pop_date.setTextColor(Color.parseColor("#4E8EFF"));
                        tv_pop_date.setBackgroundColor(Color.parseColor("#E8EFFF"));
                        break;
                    case R.id.tv_pop_report_type:
                        scrollView_pop_report_type.setVisibility(View.VISIBLE);
                        tv_pop_type.setTextColor(Color.parseColor("#4E8EFF"));
                        tv_pop_type.setBackgroundColor(Color.parseColor("#E8EFFF"));
                        break;
                    case R.id.tv_pop_report_number:
                        rl_pop_transaction_number.setVisibility(View.VISIBLE);
                        tv_pop_number.setTextColor(Color.parseColor("#4E8EFF"));
                        tv_pop_number.setBackgroundColor(Color.parseColor("#E8EFFF"));
                        break;
                    case R.id.tv_pop_report_state:
                        labelsView_pop_report_state.setVisibility(View.VISIBLE);
                        tv_pop_report_state.setTextColor(Color.parseColor("#4E8EFF"));
                        tv_pop_report_state.setBackgroundColor(Color.parseColor("#E8EFFF"));
                        break;
                    case R.id.tv_pop_report_channel:
                        labelsView_pop_channel.setVisibility(View.VISIBLE);
                        tv_pop_channel.setTextColor(Color.parseColor("#4E8EFF"));
                        tv_pop_channel.setBackgroundColor(Color.parseColor("#E8EFFF"));
                        break;
                    case R.id.ll_pop_business_water_title:
                        // The filter window is dismissed before the title popup opens, so only one
                        // popup is on screen.
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        //弹出标题选择框
                        initTitlePopwindow();
                        break;
                    case R.id.iv_pop_business_water_question:
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        StartActivity(QuestionActivity.class);
                        break;
                    default:
                        break;
                }
            }
        };
        // 处理布局文件的点击事件
        FrameLayout fl_pop_business_water_back = contentView.findViewById(R.id.fl_pop_business_water_back);
        fl_pop_business_water_back.setOnClickListener(onClickListener);

        TextView tv_pop_business_water_select = contentView.findViewById(R.id.tv_pop_business_water_select);
        tv_pop_business_water_select.setOnClickListener(onClickListener);

        TextView tv_pop_business_water_sort = contentView.findViewById(R.id.tv_pop_business_water_sort);
        tv_pop_business_water_sort.setOnClickListener(onClickListener);

        View v_business_water_bottom = contentView.findViewById(R.id.v_business_water_bottom);
        v_business_water_bottom.setOnClickListener(onClickListener);

        LinearLayout ll_pop_business_water_title = contentView.findViewById(R.id.ll_pop_business_water_title);
        ll_pop_business_water_title.setOnClickListener(onClickListener);

        ImageView iv_pop_business_water_question = contentView.findViewById(R.id.iv_pop_business_water_question);
        iv_pop_business_water_question.setOnClickListener(onClickListener);

        //标题
        TextView tv_pop_business_water_title = contentView.findViewById(R.id.tv_pop_business_water_title);

        tv_pop_date = contentView.findViewById(R.id.tv_pop_report_date);
        tv_pop_date.setOnClickListener(onClickListener);

        tv_pop_type = contentView.findViewById(R.id.tv_pop_report_type);
        tv_pop_type.setOnClickListener(onClickListener);

        tv_pop_number = contentView.findViewById(R.id.tv_pop_report_number);
        tv_pop_number.setOnClickListener(onClickListener);

        tv_pop_report_state = contentView.findViewById(R.id.tv_pop_report_state);
        tv_pop_report_state.setOnClickListener(onClickListener);

        tv_pop_channel = contentView.findViewById(R.id.tv_pop_report_channel);
        tv_pop_channel.setOnClickListener(onClickListener);

        ll_pop_time = contentView.findViewById(R.id.ll_pop_report_time);
        et_pop_input_number = contentView.findViewById(R.id.et_pop_report_input_number);
        TextView tv_pop_report_complete = contentView.findViewById(R.id.tv_pop_report_complete);
        TextView tv_pop_report_reset = contentView.findViewById(R.id.tv_pop_report_reset);
        //处理标签
        labelsView_pop_report_type = contentView.findViewById(R.id.labelsView_pop_report_type);
        scrollView_pop_report_type = contentView.findViewById(R.id.scrollView_pop_report_type);

        // The clear tab hides the number and channel headings, and the reserve tab also hides the
        // state heading. INVISIBLE keeps their space, so the remaining headings do not shift.
        switch (mSelectedType) {
            case 1:
                tv_pop_business_water_title.setText(getString(R.string.turnover_account));
                break;
            case 2:
                tv_pop_business_water_title.setText(getString(R.string.clear_account));
                tv_pop_number.setVisibility(View.INVISIBLE);
                tv_pop_channel.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tv_pop_business_water_title.setText(getString(R.string.reserve_account));
                tv_pop_report_state.setVisibility(View.INVISIBLE);
                tv_pop_number.setVisibility(View.INVISIBLE);
                tv_pop_channel.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        //开始时间
        tv_pop_start_time = contentView.findViewById(R.id.tv_pop_report_start_time);
        // The time fields start from currentStartTime and currentStopTime; complete copies them
        // back, and each picker checks its choice against the other field's text.
        tv_pop_start_time.setText(currentStartTime);
        tv_pop_start_time.setOnClickListener(new View.OnClickListener() {//开始与结束设置点击，选择固定日期
            @Override
            public void onClick(View v) {
                // 0 edits the start field; 1 edits the stop field.
                showDatePickerDialog(0);
            }
        });
        //结束时间
        tv_pop_stop_time = contentView.findViewById(R.id.tv_pop_report_stop_time);
        tv_pop_stop_time.setText(currentStopTime);
        tv_pop_stop_time.setOnClickListener(new View.OnClickListener() {//开始与结束设置点击
            @Override
            public void onClick(View v) {
                showDatePickerDialog(1);//1代表结束时间
            }
        });
        //类型
        List<String> modelstring = new ArrayList<>();
        // Type labels per tab, always led by All: turnover offers 6 labels, clear and reserve 5
        // each. A label's text goes into selectedType and is matched back to a code in the fetch
        // methods.
        modelstring.add(getString(R.string.all));
        switch (mSelectedType) {
            case 1:
                modelstring.add(getString(R.string.bt_pay));
                modelstring.add(getString(R.string.to_refunds));
                modelstring.add(getString(R.string.pop_clearing));
                modelstring.add(getString(R.string.record_merchant_fee));
                modelstring.add(getString(R.string.fee_amount_refund));
                break;
            case 2:
                modelstring.add(getString(R.string.to_refunds));
                modelstring.add(getString(R.string.pop_clearing));
                modelstring.add(getString(R.string.disburse));
                modelstring.add(getString(R.string.reserve));
                break;
            case 3:
                modelstring.add(getString(R.string.settlement_account_details));
                modelstring.add(getString(R.string.to_refunds));
                modelstring.add(getString(R.string.type_chargeback));
                modelstring.add(getString(R.string.settlement_unlock));
                break;
            default:
                break;
        }
        labelsView_pop_report_type.setLabels(modelstring);
        labelsView_pop_report_type.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                OkLogger.e(TAG, "选中的交易类型==" + data);
                // Stored at once rather than on complete: closing the popup another way leaves the
                // choice in place, and the next fetch of this tab, such as a pull-down refresh,
                // sends it.
                selectedType = (String) data;//选中的支付类型
            }
        });
        //流水号
        rl_pop_transaction_number = contentView.findViewById(R.id.rl_pop_report_number);

        labelsView_pop_report_state = contentView.findViewById(R.id.labelsView_pop_report_state);
        List<String> state = new ArrayList<>();
        state.add(getString(R.string.all));
        // isDisplayTurnover picks the pair: the turnover tab shows uncleared and cleared
        // (transaction_status 1 and 2), the other tabs undisbursed and disbursed (3 and 4), though
        // the reserve popup hides the state heading.
        if (isDisplayTurnover) {
            state.add(getString(R.string.pop_uncleared));
            state.add(getString(R.string.pop_cleared));
        } else {
            state.add(getString(R.string.pop_undisbursed));
            state.add(getString(R.string.pop_disbursed));
        }
        labelsView_pop_report_state.setLabels(state);
        labelsView_pop_report_state.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                OkLogger.e(TAG, "选中的状态名称==" + data + "==选中的状态ID==" + position);
                selectedState = (String) data;//选中的支付状态
            }
        });
        labelsView_pop_channel = contentView.findViewById(R.id.labelsView_pop_report_channel);

        // Channel list stored in SPUtils under PaymentChannelList. Its names follow All, so label
        // position p maps to list index p - 1.
        List<PaymentChannelBean> paymentChannelList = (List<PaymentChannelBean>) SPUtils.getBean(this, "PaymentChannelList");
        List<String> channel = new ArrayList<>();
        channel.add(getString(R.string.all));
        if (paymentChannelList != null) {
            for (int i = 0; i < paymentChannelList.size(); i++) {
                channel.add(paymentChannelList.get(i).getName());
            }
        } else {
            // Without a stored list only these fixed names are offered; with no list to look ids
            // up in, choosing one sends no channel filter.
            channel.add(getString(R.string.fee_wechat));
            channel.add(getString(R.string.fee_alipay));
            channel.add(getString(R.string.fee_alipay_online));
            channel.add("外卡收单");
            channel.add("银联国际");
        }

        labelsView_pop_channel.setLabels(channel);
        labelsView_pop_channel.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                OkLogger.e(TAG, "选中的支付渠道==" + data);
                // Only the name goes to analytics; the id is what goes into the request.
                selectedChannel = (String) data;//选中的支付渠道
                // Example: labels All, first, second; tapping position 2 reads
                // paymentChannelList.get(1), the second stored channel, and position 0 clears the
                // id.
                if (position != 0 && paymentChannelList != null) {
                    selectedChannelId = paymentChannelList.get(position - 1).getId();
                } else {
                    selectedChannelId = "";
                }
                OkLogger.e(TAG, "选中的支付渠道ID==" + selectedChannelId);
            }
        });

        //完成
        tv_pop_report_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //显示Loading框
                showLoadingView();

                // isSure turns on only here, so the number filter applies only after complete; an
                // empty field sends an empty transaction_number.
                isSure = true;
                sureInputNumber = et_pop_input_number.getText().toString();
                // The number was read before the dismiss; the date texts are read right after,
                // from views still held in the fields.
                mCustomPopWindow.dissmiss();

                // The picked dates become the request range only now; choosing dates and closing
                // without complete changes nothing.
                currentStartTime = tv_pop_start_time.getText().toString();
                currentStopTime = tv_pop_stop_time.getText().toString();

                switch (mSelectedType) {
                    case 1:
                        //友盟统计流水账户筛选事件
                        Map map_turnoverAccount = new HashMap();
                        // Analytics records the chosen channel name for the turnover tab only.
                        map_turnoverAccount.put("payment_channels", selectedChannel);
                        MobclickAgent.onEventObject(BusinessWaterActivity.this, "Turnover_account", map_turnoverAccount);

                        // Same reset as loadData for this tab, without another showLoadingView,
                        // since one is already shown above.
                        lastDate = "";//上一个日期

                        pageIndex = 1;
                        transactionBeanList.clear();
                        listData.clearGroup();
                        listData.clearChild();
                        dockingExpandableListViewAdapter.notifyDataSetChanged();
                        //获取流水账户列表数据
                        getBusinessWater();
                        break;
                    case 2:
                        lastDate_clear = "";//上一个日期
                        pageIndex_clear = 1;
                        transactionBeanList_clear.clear();
                        listData_Clear.clearGroup();
                        listData_Clear.clearChild();
                        clearDockingExpandableListViewAdapter.notifyDataSetChanged();
                        //获取清算账户列表数据
                        getClearAccount();
                        break;
                    case 3:
                        lastDate_reserve = "";//上一个日期
                        pageIndex_reserve = 1;
                        transactionBeanList_reserve.clear();
                        listData_Reserve.clearGroup();
                        listData_Reserve.clearChild();
                        reserveDockingExpandableListViewAdapter.notifyDataSetChanged();
                        //获取保证金账户列表数据
                        getReserveAccount();
                        break;
                    default:
                        break;
                }
            }
        });
        //重置
        tv_pop_report_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示Loading框
                showLoadingView();
                //更新数据
                lastDate = "";//上一个日期
                // Reset puts every shared filter, the dates and the sort back to defaults and
                // empties all three lastDate keys, then reloads only the current tab through
                // loadData.
                lastDate_clear = "";//上一个日期
                lastDate_reserve = "";//上一个日期
                selectedType = "";//选中的收支类型
                selectedChannelId = "";//选中的渠道ID
                selectedState = "";//支付状态
                isSure = false;
                isSorted = false;// 是否是降序
                resetSortIcon();
                currentStartTime = DateUtils.getBeforeDay(-7);//定义开始和结束的默认日期
                currentStopTime = DateUtils.getBeforeDay(0);//定义开始和结束的默认日期
                mCustomPopWindow.dissmiss();
                loadData();
            }
        });
//</editor-fold>
    }

    //<editor-fold desc="选择时间">
    private void showDatePickerDialog(final int sign) {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker reports 0-based months; adding 1 makes them comparable with the month
                // part of the yyyy-MM-dd text in the other field.
                month = month + 1;
                OkLogger.e(TAG, "选择的月份==" + month + "==日期==" + dayOfMonth);
                switch (sign) {
                    case 0://开始时间
                        // Splits the stop field on '-' into year, month and day; the start pick is
                        // refused when its year, then month, then day is later than the stop date,
                        // checked in that order.
                        String[] stopTime = tv_pop_stop_time.getText().toString().split("-");
                        if (year > Integer.parseInt(stopTime[0])) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;//选择的时间不能晚于结束时间
                        } else if (year == Integer.parseInt(stopTime[0]) && month > Integer.parseInt(stopTime[1])) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;//选择的时间不能晚于结束时间
                        } else if (year == Integer.parseInt(stopTime[0]) && month == Integer.parseInt(stopTime[1]) && dayOfMonth > Integer.parseInt(stopTime[2])) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;//选择的时间不能晚于结束时间
                        }
                        // Span estimated with 365 days per year and 30 per month. Example: stop at
                        // year Y, month 3, day 10 and start at Y-1, month 5, day 20 gives 365 - 60
                        // - 10 = 295, accepted; start at Y-1, month 2, day 10 gives 365 + 30 =
                        // 395, refused.
                        int days = (Integer.parseInt(stopTime[0]) - year) * 365 + (Integer.parseInt(stopTime[1]) - month) * 30 + Integer.parseInt(stopTime[2]) - dayOfMonth;
                        OkLogger.e(TAG, "时间差==" + days);
                        if (days > 365) {
                            showShortToast(getString(R.string.time_not_exceed_one_year));
                            return;
                        }
                        // Month and day are zero-padded, so month 3 and day 7 become 03 and 07,
                        // keeping the yyyy-MM-dd form that the split on '-' and currentStartTime
                        // rely on.
                        tv_pop_start_time.setText(year + "-" + String.format("%02d", month) + "-" + String.format("%02d", dayOfMonth));
                        break;
                    case 1://结束时间
                        // Mirror checks for the stop pick: refused when earlier than the start
                        // field, or when the same estimate puts it more than 365 days after the
                        // start.
                        String[] startTime = tv_pop_start_time.getText().toString().split("-");
                        if (Integer.parseInt(startTime[0]) > year) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;//选择的时间不能早于开始时间
                        } else if (Integer.parseInt(startTime[0]) == year && Integer.parseInt(startTime[1]) > month) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;//选择的时间不能早于开始时间
                        } else if (Integer.parseInt(startTime[0]) == year && Integer.parseInt(startTime[1]) == month && Integer.parseInt(startTime[2]) > dayOfMonth) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;//选择的时间不能早于开始时间
                        }
                        int days2 = (year - Integer.parseInt(startTime[0])) * 365 + (month - Integer.parseInt(startTime[1])) * 30 + dayOfMonth - Integer.parseInt(startTime[2]);
                        OkLogger.e(TAG, "时间差==" + days2);
                        if (days2 > 365) {
                            showShortToast(getString(R.string.time_not_exceed_one_year));
                            return;
                        }
                        tv_pop_stop_time.setText(year + "-" + String.format("%02d", month) + "-" + String.format("%02d", dayOfMonth));
                        break;
                }
            }
        };
        // Opens on the day captured in getCurrentTime, not on the date in the field; month is
        // passed 0-based as DatePickerDialog expects.
        DatePickerDialog dialog = new DatePickerDialog(BusinessWaterActivity.this, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, onDateSetListener, year, month, day);
        // Days after today cannot be picked.
        dialog.getDatePicker().setMaxDate(new Date().getTime());//对选择器设置最大日期为当前日期
        dialog.show();
    }

    //获取当前时间
    private void getCurrentTime() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is 0-based and is stored as is, because these values only feed
        // DatePickerDialog, which takes 0-based months.
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        Date date = new Date(System.currentTimeMillis());//获取当前时间
        currentTime = setDateFormet.format(date);
        OkLogger.e(TAG, "currentTime====" + currentTime);
    }
//</editor-fold>

    //<editor-fold desc="清算">
    private void getClearAccount() {
        String token = (String) SPUtils.get(this, "token", "");
        // The clear account bean is read from SPUtils under ClearAccountBean; only its id is sent.
        ClearAccountBean accountBean = (ClearAccountBean) SPUtils.getBean(this, "ClearAccountBean");
        //turnover_type
        // 收支类型，可选（默认为全部）
        // 1.交易收款
        // 2.微信、支付宝、外卡、银联 对到期交易退款成功
        // 4.清算
        // 8.记账-扣除商户费率
        // 16.商户出金
        // 64.退费金额退还
        // 128.保证金增额
        // 256.拒付处理
        // 512.清算对账单新增记录
        // 1024.清算对账单解冻
        int type = 0;
        // Same label-to-code mapping as the turnover request minus the merchant-fee label, which
        // the clear popup does not offer.
        if (selectedType.equals("") || selectedType.equals(getString(R.string.all))) {//全部
            type = 0;
        } else if (selectedType.equals(getString(R.string.bt_pay))) {//交易收款
            type = Constants.Account_Type_Pay;
        } else if (selectedType.equals(getString(R.string.to_refunds))) {//外卡收单、微信、支付宝到期自动退款成功
            type = Constants.Account_Type_Refund;
        } else if (selectedType.equals(getString(R.string.pop_clearing))) {//清算
            type = Constants.Account_Type_Clearing;
        } else if (selectedType.equals(getString(R.string.disburse))) {//商户出金
            type = Constants.Account_Type_Disbursement;
        } else if (selectedType.equals(getString(R.string.fee_amount_refund))) {//退费金额退还
            type = Constants.Account_Type_RefundFee;
        } else if (selectedType.equals(getString(R.string.reserve))) {//保证金增额
            type = Constants.Account_Type_Reserve;
        } else if (selectedType.equals(getString(R.string.type_chargeback))) {//拒付处理
            type = Constants.Account_Type_ChargeBack;
        } else if (selectedType.equals(getString(R.string.settlement_account_details))) {//清算对账单新增记录
            type = Constants.Account_Type_Settlement;
        } else if (selectedType.equals(getString(R.string.settlement_unlock))) {//清算对账单解冻
            type = Constants.Account_Type_SettlementUnlock;
        }

        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("token", token);
            requestJson.put("account_id", accountBean.getId());
            requestJson.put("turnover_type", type);//收支类型
            requestJson.put("begin_time", currentStartTime);
            if (!selectedChannelId.equals("")) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(0, selectedChannelId);
                requestJson.put("payment_channel_id", jsonArray);
            }
            // The only request that sends filter_type 2; the turnover and reserve requests send 1.
            requestJson.put("filter_type", 2);//1:所有 2：待结算状态
            if (selectedState.equals(getString(R.string.pop_uncleared))) {//未清算
                requestJson.put("transaction_status", 1);
            } else if (selectedState.equals(getString(R.string.pop_cleared))) {//已清算
                requestJson.put("transaction_status", 2);
            } else if (selectedState.equals(getString(R.string.pop_undisbursed))) {//未出金
                requestJson.put("transaction_status", 3);
            } else if (selectedState.equals(getString(R.string.pop_disbursed))) {//已出金
                requestJson.put("transaction_status", 4);
            }
            requestJson.put("end_time", currentStopTime);
            if (isSure) {//用户编辑输入的流水号
                requestJson.put("transaction_number", sureInputNumber);
            }
            if (isSorted) {//排序方式  1：降序 2：升序  默认升序
                requestJson.put("sort_type", 1);
            } else {
                requestJson.put("sort_type", 2);
            }
            // The clear tab's own page counter, raised only in this method's success handler.
            requestJson.put("page_index", pageIndex_clear);
            requestJson.put("page_size", 100000);

            //日志中不输出token
            JSONObject logJson = new JSONObject(requestJson.toString());
            logJson.remove("token");
            OkLogger.e(TAG, "=======获取清算账户列表json========" + logJson.toString());
            OkGo instance = OkGo.getInstance();

            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            OkGo.<String>post("https://gateway.example/reportform/account_turnover_report")
                    .tag(this)
                    .upJson(requestJson)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            hideLoadingView();
                            String responseBody = response.body();
                            OkLogger.e(TAG, "=======获取清算账户流水onSuccessBody========" + responseBody);
                            try {
                                JSONObject jsonObject = new JSONObject(responseBody);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    JSONObject jsonObject_page_data = jsonObject.getJSONObject("page_data");
                                    JSONArray jsonArray = jsonObject_page_data.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObjectItem = jsonArray.getJSONObject(i);
                                        TurnoverAccountHeadBean headBean = new TurnoverAccountHeadBean();
                                        TransactionRecordBean transactionBean = new TransactionRecordBean();
                                        transactionBean.setTransaction_id(jsonObjectItem.getString("id"));
                                        transactionBean.setTransaction_number(jsonObjectItem.getString("number"));
                                        transactionBean.setSource_id(jsonObjectItem.getString("source_id"));
                                        transactionBean.setTurnover_type(jsonObjectItem.getInt("type"));
                                        Double amount = jsonObjectItem.getDouble("amount");
                                        transactionBean.setAmount(df.format(amount));
                                        // Unlike the turnover tab, finance_date serves as the
                                        // row's datetime, the header time and the grouping key.
                                        String transaction_time = jsonObjectItem.getString("finance_date");
                                        transactionBean.setTransaction_datetime(transaction_time);
                                        transactionBean.setPayment_channel(jsonObjectItem.getString("payment_channel"));
                                        transactionBean.setPayment_channel_id(jsonObjectItem.getString("payment_channel_id"));
                                        transactionBean.setNote(jsonObjectItem.getString("note"));
                                        transactionBean.setCurrency(jsonObjectItem.getString("currency"));
                                        Double account_balance = jsonObjectItem.getDouble("account_balance");
                                        // The formatted balance is kept on the row too; the header
                                        // rewrite below reads it back with Double.valueOf, which
                                        // relies on df's '.' separator.
                                        transactionBean.setAccount_balance(df.format(account_balance));

                                        //设置列表头
                                        headBean.setTime(transaction_time);
                                        headBean.setBalance(account_balance);

                                        try {
                                            Date date = orginDateFormet.parse(transaction_time);
                                            String nowDate = setDateFormet.format(date);
                                            // Groups by finance_date day against lastDate_clear,
                                            // continuing across pages like the turnover tab.
                                            if (!nowDate.equals(lastDate_clear)) {
                                                //这个日期不是上一个日期
                                                listData_Clear.addGroup(headBean);
                                                lastDate_clear = nowDate;
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        listData_Clear.addChild(transactionBean);

                                        list_Page_Reports_clear.add(transactionBean);
                                    }

                                    //按照source_id从大到小降序排序
                                    if (list_Page_Reports_clear.size() != 0) {
                                        Collections.sort(list_Page_Reports_clear, new Comparator<TransactionRecordBean>() {
                                            @Override
                                            public int compare(TransactionRecordBean o1, TransactionRecordBean o2) {
                                                // Descending by source_id parsed as long: ids 7, 12
                                                // and 9 sort to 12, 9, 7.
                                                if ((Long.parseLong(o1.getSource_id()) - Long.parseLong(o2.getSource_id())) > 0) {
                                                    return -1;
                                                }
                                                if (Long.parseLong(o1.getSource_id()) == Long.parseLong(o2.getSource_id())) {
                                                    return 0;
                                                }
                                                return 1;
                                            }
                                        });

                                        //每个日期取排序后第一条记录的余额作为列表头余额
                                        List<Double> balanceList = new ArrayList<>();
                                        List<String> timeList = new ArrayList<>();
                                        // Walks the sorted page and keeps, for each day, the
                                        // balance of its first row, the one with the largest
                                        // source_id that day. Example: rows with source_id 5
                                        // (balance 100.00) and 8 (balance 80.00) on one day put
                                        // 80.0 in balanceList for that day.
                                        for (int i = 0; i < list_Page_Reports_clear.size(); i++) {
                                            TransactionRecordBean transactionRecordBean = list_Page_Reports_clear.get(i);
                                            try {
                                                Date date = orginDateFormet.parse(transactionRecordBean.getTransaction_datetime());
                                                String nowDate = setDateFormet.format(date);
                                                // timeList and balanceList grow together, so a day's
                                                // index in timeList is the index of its balance in
                                                // balanceList.
                                                if (!timeList.contains(nowDate)) {
                                                    //这个日期不是上一个日期
                                                    balanceList.add(Double.valueOf(transactionRecordBean.getAccount_balance()));
                                                    lastDate_clear_order = nowDate;
                                                    timeList.add(nowDate);
                                                }
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // Each header's balance, first set from the response order
                                        // in the loop above, is replaced by the value collected
                                        // for its own day.
                                        for (int i = 0; i < listData_Clear.getGroupCount(); i++) {
                                            TurnoverAccountHeadBean headBean_clear = listData_Clear.getGroup(i);
                                            // The first ten characters of a yyyy-MM-dd HH:mm:ss
                                            // time are its yyyy-MM-dd part, the same form
                                            // setDateFormet put into timeList, so indexOf finds
                                            // that day's entry.
                                            headBean_clear.setBalance(balanceList.get(timeList.indexOf(headBean_clear.getTime().substring(0, 10))));
                                            OkLogger.e(TAG, "==Group==" + headBean_clear.getTime());
                                        }
                                    }

                                    pageIndex_clear++;
                                    transactionBeanList_clear.addAll(list_Page_Reports_clear);

                                    clearDockingExpandableListViewAdapter.notifyDataSetChanged();

                                    // Same no-data view and snackbar rules as the turnover tab,
                                    // using this tab's accumulated list and showing only the clear
                                    // SpringView when there are rows.
                                    if (transactionBeanList_clear.size() == 0) {//没有数据
                                        isShowNull = true;
                                        rlNoData.setVisibility(View.VISIBLE);
                                        svTurnoverAccount.setVisibility(View.GONE);
                                        svClearAccount.setVisibility(View.GONE);
                                        svReserveAccount.setVisibility(View.GONE);
                                        String language = (String) SPUtils.get(BusinessWaterActivity.this, "language", "English");
                                        if (language.equals("English")) {
                                            ivBusinessWaterNoData.setImageResource(R.mipmap.iv_no_data_en);
                                        } else {
                                            ivBusinessWaterNoData.setImageResource(R.mipmap.iv_no_data_zh);
                                        }
                                    } else {
                                        isShowNull = false;
                                        rlNoData.setVisibility(View.GONE);
                                        svTurnoverAccount.setVisibility(View.GONE);
                                        svClearAccount.setVisibility(View.VISIBLE);
                                        svReserveAccount.setVisibility(View.GONE);
                                    }

                                    if (list_Page_Reports_clear.size() == 0 && !isShowNull) {
                                        Snackbar.make(llBusinessWater, getString(R.string.no_more_data), Snackbar.LENGTH_SHORT).show();
                                    }
                                    list_Page_Reports_clear.clear();

                                    svClearAccount.onFinishFreshAndLoad();

                                    //展开表格
                                    int groupCount = delClearAccount.getExpandableListAdapter().getGroupCount();
                                    for (int i = 0; i < groupCount; i++) {
                                        delClearAccount.expandGroup(i);
                                    }
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    // Server-side failures close the screen after the dialog;
                                    // RE_LOGIN opens SplashActivity first.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(BusinessWaterActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_clear_account_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                //登陆失效跳回登录页面
                                                startActivity(new Intent(BusinessWaterActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(BusinessWaterActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_clear_account_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Clears the page buffer so rows parsed before the error are not
                                // added again with the next page.
                                list_Page_Reports_clear.clear();
                                svClearAccount.onFinishFreshAndLoad();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            hideLoadingView();
                            OkLogger.e(TAG, "=======获取清算账户列表onError========" + response.body());
                            // Ends the SpringView animation; pageIndex_clear is unchanged, so
                            // pulling again retries the same page.
                            svClearAccount.onFinishFreshAndLoad();

                            OmipayUtils.handleError(BusinessWaterActivity.this, response, getString(R.string.get_clear_account_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    //</editor-fold>

    //<editor-fold desc="保证金">
    private void getReserveAccount() {
        String token = (String) SPUtils.get(this, "token", "");
        // The reserve account bean is read from SPUtils under ReserveAccountBean; only its id is
        // sent.
        ReserveAccountBean accountBean = (ReserveAccountBean) SPUtils.getBean(this, "ReserveAccountBean");
        //turnover_type
        // 收支类型，可选（默认为全部）
        // 1.交易收款
        // 2.微信、支付宝、外卡、银联 对到期交易退款成功
        // 4.清算
        // 8.记账-扣除商户费率
        // 16.商户出金
        // 64.退费金额退还
        // 128.保证金增额
        // 256.拒付处理
        // 512.清算对账单新增记录
        // 1024.清算对账单解冻
        int type = 0;
        // Mapping identical to the clear request; the reserve popup offers All, settlement account
        // details, refunds, chargeback and settlement unlock.
        if (selectedType.equals("") || selectedType.equals(getString(R.string.all))) {//全部
            type = 0;
        } else if (selectedType.equals(getString(R.string.bt_pay))) {//交易收款
            type = Constants.Account_Type_Pay;
        } else if (selectedType.equals(getString(R.string.to_refunds))) {//外卡收单、微信、支付宝到期自动退款成功
            type = Constants.Account_Type_Refund;
        } else if (selectedType.equals(getString(R.string.pop_clearing))) {//清算
            type = Constants.Account_Type_Clearing;
        } else if (selectedType.equals(getString(R.string.disburse))) {//商户出金
            type = Constants.Account_Type_Disbursement;
        } else if (selectedType.equals(getString(R.string.fee_amount_refund))) {//退费金额退还
            type = Constants.Account_Type_RefundFee;
        } else if (selectedType.equals(getString(R.string.reserve))) {//保证金增额
            type = Constants.Account_Type_Reserve;
        } else if (selectedType.equals(getString(R.string.type_chargeback))) {//拒付处理
            type = Constants.Account_Type_ChargeBack;
        } else if (selectedType.equals(getString(R.string.settlement_account_details))) {//清算对账单新增记录
            type = Constants.Account_Type_Settlement;
        } else if (selectedType.equals(getString(R.string.settlement_unlock))) {//清算对账单解冻
            type = Constants.Account_Type_SettlementUnlock;
        }

        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("token", token);
            requestJson.put("account_id", accountBean.getId());
            requestJson.put("turnover_type", type);//收支类型
            requestJson.put("begin_time", currentStartTime);
            if (!selectedChannelId.equals("")) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(0, selectedChannelId);
                requestJson.put("payment_channel_id", jsonArray);
            }
            // filter_type 1, like the turnover request.
            requestJson.put("filter_type", 1);//1:所有 2：待结算状态
            if (selectedState.equals(getString(R.string.pop_uncleared))) {//未清算
                requestJson.put("transaction_status", 1);
            } else if (selectedState.equals(getString(R.string.pop_cleared))) {//已清算
                requestJson.put("transaction_status", 2);
            } else if (selectedState.equals(getString(R.string.pop_undisbursed))) {//未出金
                requestJson.put("transaction_status", 3);
            } else if (selectedState.equals(getString(R.string.pop_disbursed))) {//已出金
                requestJson.put("transaction_status", 4);
            }
            requestJson.put("end_time", currentStopTime);
            if (isSure) {//用户编辑输入的流水号
                requestJson.put("transaction_number", sureInputNumber);
            }
            if (isSorted) {//排序方式  1：降序 2：升序  默认升序
                requestJson.put("sort_type", 1);
            } else {
                requestJson.put("sort_type", 2);
            }
            requestJson.put("page_index", pageIndex_reserve);
            requestJson.put("page_size", 100000);

            //日志中不输出token
            JSONObject logJson = new JSONObject(requestJson.toString());
            logJson.remove("token");
            OkLogger.e(TAG, "=======获取保证金账户列表json========" + logJson.toString());
            OkGo instance = OkGo.getInstance();

            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            OkGo.<String>post("https://gateway.example/reportform/account_turnover_report")
                    .tag(this)
                    .upJson(requestJson)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            hideLoadingView();
                            String responseBody = response.body();
                            OkLogger.e(TAG, "=======获取保证金账户流水onSuccessBody========" + responseBody);
                            try {
                                JSONObject jsonObject = new JSONObject(responseBody);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    JSONObject jsonObject_page_data = jsonObject.getJSONObject("page_data");
                                    JSONArray jsonArray = jsonObject_page_data.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObjectItem = jsonArray.getJSONObject(i);
                                        TurnoverAccountHeadBean headBean = new TurnoverAccountHeadBean();
                                        TransactionRecordBean transactionBean = new TransactionRecordBean();
                                        transactionBean.setTransaction_id(jsonObjectItem.getString("id"));
                                        transactionBean.setTransaction_number(jsonObjectItem.getString("number"));
                                        transactionBean.setSource_id(jsonObjectItem.getString("source_id"));
                                        transactionBean.setTurnover_type(jsonObjectItem.getInt("type"));
                                        Double amount = jsonObjectItem.getDouble("amount");
                                        transactionBean.setAmount(df.format(amount));
                                        // Grouped by finance_date day against lastDate_reserve, as
                                        // in the clear tab.
                                        String transaction_time = jsonObjectItem.getString("finance_date");
                                        transactionBean.setTransaction_datetime(transaction_time);
                                        transactionBean.setPayment_channel(jsonObjectItem.getString("payment_channel"));
                                        transactionBean.setPayment_channel_id(jsonObjectItem.getString("payment_channel_id"));
                                        transactionBean.setNote(jsonObjectItem.getString("note"));
                                        transactionBean.setCurrency(jsonObjectItem.getString("currency"));
                                        Double account_balance = jsonObjectItem.getDouble("account_balance");
                                        transactionBean.setAccount_balance(df.format(account_balance));

                                        //设置列表头
                                        headBean.setTime(transaction_time);
                                        headBean.setBalance(account_balance);

                                        try {
                                            Date date = orginDateFormet.parse(transaction_time);
                                            String nowDate = setDateFormet.format(date);
                                            if (!nowDate.equals(lastDate_reserve)) {
                                                //这个日期不是上一个日期
                                                listData_Reserve.addGroup(headBean);
                                                lastDate_reserve = nowDate;
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        listData_Reserve.addChild(transactionBean);

                                        list_Page_Reports_reserve.add(transactionBean);
                                    }

                                    //按照source_id从大到小降序排序
                                    if (list_Page_Reports_reserve.size() != 0) {
                                        // Same descending source_id sort as the clear tab; unlike
                                        // that tab, no group balance is rewritten afterwards.
                                        Collections.sort(list_Page_Reports_reserve, new Comparator<TransactionRecordBean>() {
                                            @Override
                                            public int compare(TransactionRecordBean o1, TransactionRecordBean o2) {
                                                if ((Long.parseLong(o1.getSource_id()) - Long.parseLong(o2.getSource_id())) > 0) {
                                                    return -1;
                                                }
                                                if (Long.parseLong(o1.getSource_id()) == Long.parseLong(o2.getSource_id())) {
                                                    return 0;
                                                }
                                                return 1;
                                            }
                                        });

                                        List<String> timeList = new ArrayList<>();
                                        for (int i = 0; i < list_Page_Reports_reserve.size(); i++) {
                                            TransactionRecordBean transactionRecordBean = list_Page_Reports_reserve.get(i);
                                            try {
                                                Date date = orginDateFormet.parse(transactionRecordBean.getTransaction_datetime());
                                                String nowDate = setDateFormet.format(date);
                                                if (!nowDate.equals(lastDate_reserve_order) && !timeList.contains(nowDate)) {
                                                    //这个日期不是上一个日期
                                                    lastDate_reserve_order = nowDate;
                                                    timeList.add(nowDate);
                                                }
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    // Page counter, accumulation, no-data view and snackbar follow
                                    // the same rules as the other two tabs, with only the reserve
                                    // SpringView shown when there are rows.
                                    pageIndex_reserve++;
                                    transactionBeanList_reserve.addAll(list_Page_Reports_reserve);

                                    reserveDockingExpandableListViewAdapter.notifyDataSetChanged();

                                    if (transactionBeanList_reserve.size() == 0) {//没有数据
                                        isShowNull = true;
                                        rlNoData.setVisibility(View.VISIBLE);
                                        svTurnoverAccount.setVisibility(View.GONE);
                                        svClearAccount.setVisibility(View.GONE);
                                        svReserveAccount.setVisibility(View.GONE);
                                        String language = (String) SPUtils.get(BusinessWaterActivity.this, "language", "English");
                                        if (language.equals("English")) {
                                            ivBusinessWaterNoData.setImageResource(R.mipmap.iv_no_data_en);
                                        } else {
                                            ivBusinessWaterNoData.setImageResource(R.mipmap.iv_no_data_zh);
                                        }
                                    } else {
                                        isShowNull = false;
                                        rlNoData.setVisibility(View.GONE);
                                        svTurnoverAccount.setVisibility(View.GONE);
                                        svClearAccount.setVisibility(View.GONE);
                                        svReserveAccount.setVisibility(View.VISIBLE);
                                    }

                                    if (list_Page_Reports_reserve.size() == 0 && !isShowNull) {
                                        Snackbar.make(llBusinessWater, getString(R.string.no_more_data), Snackbar.LENGTH_SHORT).show();
                                    }
                                    list_Page_Reports_reserve.clear();

                                    svReserveAccount.onFinishFreshAndLoad();

                                    //展开表格
                                    int groupCount = delReserveAccount.getExpandableListAdapter().getGroupCount();
                                    for (int i = 0; i < groupCount; i++) {
                                        delReserveAccount.expandGroup(i);
                                    }
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    // Server-side failures close the screen after the dialog;
                                    // RE_LOGIN opens SplashActivity first.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(BusinessWaterActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_reserve_account_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                //登陆失效跳回登录页面
                                                startActivity(new Intent(BusinessWaterActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(BusinessWaterActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_reserve_account_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Clears the page buffer so a partial page is not added again with
                                // the next one.
                                list_Page_Reports_reserve.clear();
                                svReserveAccount.onFinishFreshAndLoad();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            hideLoadingView();
                            OkLogger.e(TAG, "=======获取保证金账户列表onError========" + response.body());
                            // Ends the SpringView animation; pageIndex_reserve is unchanged, so
                            // pulling again retries the same page.
                            svReserveAccount.onFinishFreshAndLoad();

                            OmipayUtils.handleError(BusinessWaterActivity.this, response, getString(R.string.get_reserve_account_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    //</editor-fold>

}
