/*
 * Shows a merchant's risk-checked orders in two paged tabs, one that sends a status filter and one
 * that does not, each with its own list, adapter, pull-to-refresh view and page counter. Tab taps,
 * pull gestures, the filter popup and a return from the review screen all lead to getRiskOrder. It
 * builds one JSON request from shared state (active tab, date range, confirmed transaction number,
 * sort flag, page index) and appends the returned page to the active tab's list. A full reload
 * first puts the page back to 1 and empties the list, through loadData or the same inline steps;
 * pull-up calls getRiskOrder directly so the next page is appended. The second tab's list is
 * created only when that tab is first chosen, and every path that touches it runs after that.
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
import com.cynelio.omipay.adapter.RiskOrderAdapter;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.RiskOrderBean;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RiskOrderActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife in onCreate. Each tab has its own SpringView wrapping its own
     * RecyclerView, while the no-data layout and image are shared by both tabs.
     */
    @BindView(R.id.tv_risk_order_unreviewed)
    TextView tvRiskOrderUnreviewed;
    @BindView(R.id.tv_risk_order_all)
    TextView tvRiskOrderAll;
    @BindView(R.id.sv_risk_order_unreviewed)
    SpringView svRiskOrderUnreviewed;
    @BindView(R.id.sv_risk_order_all)
    SpringView svRiskOrderAll;
    @BindView(R.id.rv_risk_order_unreviewed)
    RecyclerView rvRiskOrderUnreviewed;
    @BindView(R.id.rv_risk_order_all)
    RecyclerView rvRiskOrderAll;
    @BindView(R.id.iv_risk_order_no_data)
    ImageView ivRiskOrderNoData;
    @BindView(R.id.rl_risk_order_no_data)
    RelativeLayout rlRiskOrderNoData;
    @BindView(R.id.tv_risk_order_select)
    TextView tvRiskOrderSelect;
    @BindView(R.id.tv_risk_order_sort)
    TextView tvRiskOrderSort;

    /**
     * Decides which list, adapter, page counter and pull view every method touches, and whether
     * getRiskOrder sends the status field.
     */
    private Boolean isDisplayUnreviewed = true;     //true显示待审核的；false显示全部的

    /**
     * Replaced by a new popup each time the filter is opened; the popup's handlers dismiss
     * whichever one is current.
     */
    private CustomPopWindow mCustomPopWindow;

    /**
     * adapter_all stays null until selectAllEvent first runs initAllRecyclerView.
     */
    private RiskOrderAdapter adapter_unreviewed;
    private RiskOrderAdapter adapter_all;
    /**
     * Back the two adapters and hold every page loaded so far for each tab; after setup they are
     * cleared and filled in place, never reassigned, so the adapters keep seeing the same objects.
     */
    private List<RiskOrderBean> list_Unreviewed;
    private List<RiskOrderBean> list_All;
    /**
     * Scratch buffers that collect one response's rows before they are appended to the shown list
     * in one step and then emptied.
     */
    private List<RiskOrderBean> list_Page_Unreviewed;
    private List<RiskOrderBean> list_Page_All;
    /**
     * Next page to request for each tab, starting at 1; every successful reply adds 1 and every
     * full reload sets it back to 1.
     */
    private int pageIndex_Unreviewed = 1;
    private int pageIndex_All = 1;
    /**
     * true sends sort_type 1 and shows the order_desc icon, false sends 2 with the order_asc icon;
     * tab switches set it back to false.
     */
    private boolean isSorted = false;   //判断是否进行时间排序
    /**
     * True only after Complete in the filter popup, which makes getRiskOrder send the transaction
     * number confirmed then. Tab switches and Reset clear it.
     */
    private boolean isSure = false;
    /**
     * Date range sent as begin_time and end_time. The popup's start and stop fields are seeded
     * from it, and Complete copies them back; tab switches and Reset restore the defaults.
     */
    private String currentStartTime = DateUtils.getBeforeDay(-7);   //当前选择的开始时间
    private String currentStopTime = DateUtils.getBeforeDay(0);     //当前选择的结束时间
    /**
     * Formats today's date into currentTime in getCurrentTime.
     */
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Writes amounts with exactly two decimals, so 12.5 becomes 12.50 and 3 becomes 3.00.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Today's date captured once in initData; the date picker always opens on it, with month
     * counted from 0.
     */
    private int year;
    private int month;
    private int day;

    private String currentTime;//当前日期
    /**
     * Set after each reply to whether the active tab's whole list is empty, which replaces the
     * no-more-data toast with the no-data image.
     */
    private boolean isShowNull = false;


    // pop的控件
    private FrameLayout fl_back;
    /**
     * Popup views are looked up again each time initPopwindow builds the popup; the click handlers
     * and the date picker reach them through these fields.
     */
    private TextView tv_Select;
    private TextView tv_sort;
    private ImageView iv_question;
    private TextView tv_pop_unreviewed;
    private TextView tv_pop_all;
    private TextView tv_pop_date;
    private TextView tv_pop_number;
    private LinearLayout ll_pop_time;
    private EditText et_pop_input_number;
    /**
     * Copied from the input box only on Complete, and sent only while isSure is true.
     */
    private String sureInputNumber;
    private RelativeLayout rl_pop_transaction_number;
    private TextView tv_pop_start_time;
    private TextView tv_pop_stop_time;
    private TextView tv_pop_complete;
    private TextView tv_pop_reset;
    /**
     * Lets initAllRecyclerView run once; a second run would replace the list and adapter and
     * attach another divider decoration to the same RecyclerView.
     */
    private Boolean isFirstClickClear = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_risk_order;
    }

    @Override
    public void initUI() {
        // Only the first tab's list is built here; the second waits for the first selectAllEvent.
        hideToolBar();
        SetStatusBarColor(R.color.white);
        initSpringView();
        initUnreviewedRecyclerView();
    }

    @Override
    public void initData() {

        // The date captured here is where the date picker opens.
        getCurrentTime();
    }

    //重置当前列表的页码并重新加载
    @Override
    protected void loadData() {
        // Clearing and notifying before the request keeps the adapter in step with the emptied
        // list, so the reply fills it again from page 1.
        if (isDisplayUnreviewed) {
            pageIndex_Unreviewed = 1;
            list_Unreviewed.clear();
            adapter_unreviewed.notifyDataSetChanged();
        } else {
            pageIndex_All = 1;
            list_All.clear();
            adapter_all.notifyDataSetChanged();
        }
        getRiskOrder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects onViewClicked to the listed ids.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.fl_risk_order_back, R.id.tv_risk_order_unreviewed, R.id.tv_risk_order_all, R.id.iv_risk_order_question,
            R.id.tv_risk_order_select, R.id.tv_risk_order_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_risk_order_back:
                finish();
                break;
            case R.id.tv_risk_order_unreviewed:
                // Tapping the tab already shown does nothing, so it neither resets the filters nor
                // reloads.
                if (!isDisplayUnreviewed) {
                    selectUnreviewedEvent();
                }
                break;
            case R.id.tv_risk_order_all:
                if (isDisplayUnreviewed) {
                    selectAllEvent();
                }
                break;
            case R.id.iv_risk_order_question:
                Intent intent = new Intent(this, QuestionActivity.class);
                // The stored language picks the language parameter of the page shown: the
                // simplified Chinese setting gives cn, the traditional one gives ft, and anything
                // else, including the English default, gives us.
                String language = (String) SPUtils.get(this, "language", "English");
                if (language.equals("简体中文")) {
                    intent.putExtra("redirect_url", "https://www.payment.example/Regulation/Description.html?language=cn");
                } else if (language.equals("繁体中文")) {
                    intent.putExtra("redirect_url", "https://www.payment.example/Regulation/Description.html?language=ft");
                } else {
                    intent.putExtra("redirect_url", "https://www.payment.example/Regulation/Description.html?language=us");
                }
                // The IsRiskOrder extra is passed as true along with the page address.
                intent.putExtra("IsRiskOrder", true);
                startActivity(intent);
                break;
            case R.id.tv_risk_order_select:
                // Builds and shows a new filter popup on every tap.
                initPopwindow();
                break;
            case R.id.tv_risk_order_sort:
                sortEvent();
                break;
        }
    }

    //选择未审核事件（待核查订单）
    private void selectUnreviewedEvent() {
        // Switching tabs drops the confirmed transaction number, the sort order and any chosen
        // dates, so the newly shown tab loads from page 1 with default filters.
        isDisplayUnreviewed = true;
        tvRiskOrderUnreviewed.setBackgroundResource(R.mipmap.bg_statistics_customer_selected);
        tvRiskOrderUnreviewed.setTextColor(Color.parseColor("#ffffff"));
        tvRiskOrderAll.setBackgroundResource(R.mipmap.bg_statistics_branches_unselected);
        tvRiskOrderAll.setTextColor(Color.parseColor("#424242"));
        svRiskOrderUnreviewed.setVisibility(View.VISIBLE);
        svRiskOrderAll.setVisibility(View.GONE);
        isSure = false;
        isSorted = false;
        resetSortIcon();
        currentStartTime = DateUtils.getBeforeDay(-7);
        currentStopTime = DateUtils.getBeforeDay(0);

        // The loading view is hidden again in onSuccess or onError of the request.
        showLoadingView();
        loadData();
    }

    //选择查看全部
    private void selectAllEvent() {
        // The flag is set before the list is created and before loadData, so loadData empties the
        // second tab's list and getRiskOrder fills it.
        isDisplayUnreviewed = false;
        tvRiskOrderUnreviewed.setBackgroundResource(R.mipmap.bg_statistics_customer_unselected);
        tvRiskOrderUnreviewed.setTextColor(Color.parseColor("#424242"));
        tvRiskOrderAll.setBackgroundResource(R.mipmap.bg_statistics_branches_selected);
        tvRiskOrderAll.setTextColor(Color.parseColor("#ffffff"));
        svRiskOrderUnreviewed.setVisibility(View.GONE);
        svRiskOrderAll.setVisibility(View.VISIBLE);
        // Creation happens only on the first switch; later switches reuse the list and adapter,
        // which loadData then empties.
        if (isFirstClickClear) {
            initAllRecyclerView();
        }
        isFirstClickClear = false;
        isSure = false;
        isSorted = false;
        resetSortIcon();
        currentStartTime = DateUtils.getBeforeDay(-7);
        currentStopTime = DateUtils.getBeforeDay(0);

        showLoadingView();
        loadData();
    }

    private void resetSortIcon() {
        // setCompoundDrawables draws nothing for a drawable without bounds, so its bounds are set
        // to its own minimum size first.
        Drawable drawableAsc = getResources().getDrawable(R.mipmap.order_asc);
        drawableAsc.setBounds(0, 0, drawableAsc.getMinimumWidth(), drawableAsc.getMinimumHeight());
        tvRiskOrderSort.setCompoundDrawables(null, null, drawableAsc, null);
    }

    /**
     * 时间排序的方法
     */
    private void sortEvent() {
        // Flips the sort flag and icon, then reloads the active tab from page 1 in the new order;
        // the date range and confirmed transaction number stay as they are.
        if (isSorted) {
            Drawable drawableAsc = getResources().getDrawable(R.mipmap.order_asc);
            drawableAsc.setBounds(0, 0, drawableAsc.getMinimumWidth(), drawableAsc.getMinimumHeight());
            tvRiskOrderSort.setCompoundDrawables(null, null, drawableAsc, null);
            isSorted = false;
        } else {
            Drawable drawableDesc = getResources().getDrawable(R.mipmap.order_desc);
            drawableDesc.setBounds(0, 0, drawableDesc.getMinimumWidth(), drawableDesc.getMinimumHeight());
            tvRiskOrderSort.setCompoundDrawables(null, null, drawableDesc, null);
            isSorted = true;
        }

        // Same reset as loadData, so the request made with the flipped flag starts again from page
        // 1.
        if (isDisplayUnreviewed) {
            pageIndex_Unreviewed = 1;
            list_Unreviewed.clear();
            adapter_unreviewed.notifyDataSetChanged();
        } else {
            pageIndex_All = 1;
            list_All.clear();
            adapter_all.notifyDataSetChanged();
        }
        showLoadingView();
        getRiskOrder();
    }

    //获取当前时间
    private void getCurrentTime() {

        // The year, month and day fields become the date picker's starting selection.
        Calendar ca = Calendar.getInstance();
        year = ca.get(Calendar.YEAR);           //年
        month = ca.get(Calendar.MONTH);         //月份，月份的范围从0~11
        day = ca.get(Calendar.DATE);
        Date curDate = new Date();
        currentTime = setDateFormet.format(curDate);
        OkLogger.e(TAG, "currentTime====" + currentTime);
    }

    private void initSpringView() {
        // Pull down reloads the tab from page 1 through loadData; pull up asks getRiskOrder for
        // the next page without clearing, so its rows are appended.
        svRiskOrderUnreviewed.setType(SpringView.Type.FOLLOW);
        svRiskOrderUnreviewed.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadmore() {
                getRiskOrder();
            }
        });

        // Wired the same way as the first view; getRiskOrder decides from isDisplayUnreviewed
        // which list receives the rows.
        svRiskOrderAll.setType(SpringView.Type.FOLLOW);
        svRiskOrderAll.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadmore() {
                getRiskOrder();
            }
        });

    }

    private void initAllSpringView() {
        svRiskOrderUnreviewed.setType(SpringView.Type.FOLLOW);
        svRiskOrderUnreviewed.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadmore() {
                getRiskOrder();
            }
        });
    }

    private void initPopwindow() {

        // Inflated fresh on every call, so the popup fields below point at this popup's views.
        View popwindow = LayoutInflater.from(RiskOrderActivity.this).inflate(R.layout.pop_risk_order_select, null);

        //处理popWindow 显示内容
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(RiskOrderActivity.this)
                .setView(popwindow)
                .size(App.W, App.H)
                .setClippingEnable(false) //设置是否调用setClip(false)
                .setFocusable(true)
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.5f)
                .setOutsideTouchable(false)
                .create()
                .showAsDropDown(v_base_line, 0, 0);

        // Every tap first clears both filter highlights and hides both filter panels, so the date
        // and number cases leave one panel open. The other cases close the popup before acting.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTextColor();
                resetbackgroundColor();
                hideLayout();
                switch (v.getId()) {
                    case R.id.fl_pop_risk_order_back:
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        // Back inside the popup closes both the popup and this activity.
                        finish();
                        break;
                    // The filter button inside the popup closes it and does nothing more.
                    case R.id.tv_pop_risk_order_select:      //右上角筛选
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        break;
                    case R.id.tv_pop_risk_order_sort:    //右上角排序
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        // The popup is dismissed before sortEvent, so the reload starts with the
                        // popup gone.
                        sortEvent();
                        break;
                    case R.id.tv_pop_risk_order_unreviewed:      //待审核的
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        // Dismissing first, then switching, lets the tab switch reset filters and
                        // reload as it does from the main screen.
                        selectUnreviewedEvent();
                        break;
                    case R.id.tv_pop_risk_order_all:     //查看全部的
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        selectAllEvent();
                        break;
                    case R.id.v_pop_risk_order_bottom:
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        break;
                    case R.id.iv_pop_risk_order_question:
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        StartActivity(QuestionActivity.class);
                        break;
                    case R.id.tv_pop_risk_order_date:
                        ll_pop_time.setVisibility(View.VISIBLE);
                        tv_pop_date.setTextColor(Color.parseColor("#4E8EFF"));
                        tv_pop_date.setBackgroundColor(Color.parseColor("#E8EFFF"));
                        break;
                    case R.id.tv_pop_risk_order_number:
                        rl_pop_transaction_number.setVisibility(View.VISIBLE);
                        tv_pop_number.setTextColor(Color.parseColor("#4E8EFF"));
                        tv_pop_number.setBackgroundColor(Color.parseColor("#E8EFFF"));
                        break;
                }
            }
        };

        fl_back = popwindow.findViewById(R.id.fl_pop_risk_order_back);
        fl_back.setOnClickListener(clickListener);
        tv_Select = popwindow.findViewById(R.id.tv_pop_risk_order_select);
        tv_Select.setOnClickListener(clickListener);
        tv_sort = popwindow.findViewById(R.id.tv_pop_risk_order_sort);
        tv_sort.setOnClickListener(clickListener);

        tv_pop_unreviewed = popwindow.findViewById(R.id.tv_pop_risk_order_unreviewed);
        tv_pop_unreviewed.setOnClickListener(clickListener);
        tv_pop_all = popwindow.findViewById(R.id.tv_pop_risk_order_all);
        tv_pop_all.setOnClickListener(clickListener);
        // The popup's tab buttons copy the highlight of the tab currently shown.
        if (isDisplayUnreviewed) {
            tv_pop_unreviewed.setBackgroundResource(R.mipmap.bg_statistics_customer_selected);
            tv_pop_unreviewed.setTextColor(Color.parseColor("#ffffff"));
            tv_pop_all.setBackgroundResource(R.mipmap.bg_statistics_branches_unselected);
            tv_pop_all.setTextColor(Color.parseColor("#424242"));
        } else {
            tv_pop_unreviewed.setBackgroundResource(R.mipmap.bg_statistics_customer_unselected);
            tv_pop_unreviewed.setTextColor(Color.parseColor("#424242"));
            tv_pop_all.setBackgroundResource(R.mipmap.bg_statistics_branches_selected);
            tv_pop_all.setTextColor(Color.parseColor("#ffffff"));
        }
        View v_bottom = popwindow.findViewById(R.id.v_pop_risk_order_bottom);
        v_bottom.setOnClickListener(clickListener);
        iv_question = popwindow.findViewById(R.id.iv_pop_risk_order_question);
        iv_question.setOnClickListener(clickListener);

        tv_pop_date = popwindow.findViewById(R.id.tv_pop_risk_order_date);
        tv_pop_date.setOnClickListener(clickListener);
        tv_pop_number = popwindow.findViewById(R.id.tv_pop_risk_order_number);
        tv_pop_number.setOnClickListener(clickListener);
        ll_pop_time = popwindow.findViewById(R.id.ll_pop_risk_order_time);
        et_pop_input_number = popwindow.findViewById(R.id.et_pop_risk_order_input_number);
        rl_pop_transaction_number = popwindow.findViewById(R.id.rl_pop_risk_order_transaction_number);
        tv_pop_start_time = popwindow.findViewById(R.id.tv_pop_risk_order_start_time);
        tv_pop_stop_time = popwindow.findViewById(R.id.tv_pop_risk_order_stop_time);
        tv_pop_complete = popwindow.findViewById(R.id.tv_pop_risk_order_complete);
        tv_pop_reset = popwindow.findViewById(R.id.tv_pop_risk_order_reset);

        // Complete copies the typed number and the dates shown into the shared filter state before
        // reloading the active tab from page 1. The dates come from the text fields, which change
        // only through the picker's checks or the seeding below.
        tv_pop_complete.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingView();
                        isSure = true;
                        sureInputNumber = et_pop_input_number.getText().toString();
                        mCustomPopWindow.dissmiss();
                        currentStartTime = tv_pop_start_time.getText().toString();
                        currentStopTime = tv_pop_stop_time.getText().toString();

                        if (isDisplayUnreviewed) {
                            pageIndex_Unreviewed = 1;
                            list_Unreviewed.clear();
                            adapter_unreviewed.notifyDataSetChanged();
                        } else {
                            pageIndex_All = 1;
                            list_All.clear();
                            adapter_all.notifyDataSetChanged();
                        }
                        getRiskOrder();
                    }
                }
        );

        // Reset restores the default range and turns off the transaction filter, then reloads
        // through loadData. A popup opened later is seeded from the restored range.
        tv_pop_reset.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoadingView();
                        isSure = false;
                        mCustomPopWindow.dissmiss();
                        currentStartTime = DateUtils.getBeforeDay(-7);
                        currentStopTime = DateUtils.getBeforeDay(0);

                        loadData();
                    }
                }
        );

        // Seeding from the current range makes the fields show what the last request used.
        tv_pop_start_time.setText(currentStartTime);
        tv_pop_start_time.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 0 takes the start-date path in showDatePickerDialog and 1 the stop-date
                        // path.
                        showDatePickerDialog(0);
                    }
                }
        );
        tv_pop_stop_time.setText(currentStopTime);
        tv_pop_stop_time.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDatePickerDialog(1);
                    }
                }
        );

    }

    /**
     * Puts both filter options back to their plain look; run on every popup tap before one may be
     * highlighted again.
     */
    private void resetTextColor() {
        tv_pop_date.setTextColor(Color.parseColor("#333333"));
        tv_pop_number.setTextColor(Color.parseColor("#333333"));
    }

    private void resetbackgroundColor() {
        tv_pop_date.setBackgroundColor(Color.parseColor("#00000000"));
        tv_pop_number.setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * Hides both filter panels so the next tap can open at most one.
     */
    private void hideLayout() {
        ll_pop_time.setVisibility(View.GONE);
        rl_pop_transaction_number.setVisibility(View.GONE);
    }

    /**
     * type:0=开始时间；1=截止时间
     *
     * @param type
     */
    private void showDatePickerDialog(final int type) {
        DatePickerDialog.OnDateSetListener dateSet = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int years, int monthOfYear, int dayOfMonth) {
                // DatePicker months count from 0, so 1 is added to match the month in the
                // yyyy-MM-dd text.
                int s_month = monthOfYear + 1;
                OkLogger.e(TAG, "选择的月份==" + s_month + "==日期==" + dayOfMonth);
                switch (type) {
                    case 0:
                        // The start must not fall after the stop date shown. The stop text is
                        // split on '-' and compared by year, then month, then day. With the stop
                        // at month 5 day 20, a start in month 6 of the same year is refused with a
                        // toast and the field keeps its old text.
                        String stopTime = tv_pop_stop_time.getText().toString();
                        String sTime[] = stopTime.split("-");
                        if (years > Integer.parseInt(sTime[0])) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;
                        } else if (years == Integer.parseInt(sTime[0]) && s_month > Integer.parseInt(sTime[1])) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;
                        } else if (years == Integer.parseInt(sTime[0]) && s_month == Integer.parseInt(sTime[1]) && dayOfMonth > Integer.parseInt(sTime[2])) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;
                        }
                        // The span is approximated as 365 days per year and 30 per month plus the
                        // day difference. A start of 12-31 against a stop of 01-01 next year gives
                        // 365 - 330 - 30 = 5 and passes. A start of 01-15 against a stop of 02-20
                        // a year later gives 365 + 30 + 5 = 400 and is refused.
                        int timeDiff = Integer.parseInt(sTime[0]) - years;
                        timeDiff = timeDiff * 365;
                        timeDiff = timeDiff + ((Integer.parseInt(sTime[1])) - s_month) * 30 + Integer.parseInt(sTime[2]) - dayOfMonth;
                        OkLogger.e(TAG, "时间差==" + timeDiff);
                        if (timeDiff > 365) {
                            showShortToast(getString(R.string.time_not_exceed_one_year));
                            return;
                        }
                        // Zero padding writes month and day as two digits, so the text keeps its
                        // yyyy-MM-dd shape for the next check and for the request.
                        tv_pop_start_time.setText(years + "-" + String.format("%02d", s_month)
                                + "-" + String.format("%02d", dayOfMonth));
                        break;
                    case 1:
                        // The stop must not fall before the start shown; the same year, month, day
                        // comparison is made in the other direction.
                        String startTime = tv_pop_start_time.getText().toString();
                        String s_time[] = startTime.split("-");
                        if (years < Integer.parseInt(s_time[0])) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;
                        } else if (years == Integer.parseInt(s_time[0]) && s_month < Integer.parseInt(s_time[1])) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;
                        } else if (years == Integer.parseInt(s_time[0]) && s_month == Integer.parseInt(s_time[1]) && dayOfMonth < Integer.parseInt(s_time[2])) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;
                        }
                        // The same 365/30 span, measured from the start shown to the chosen stop,
                        // must not exceed 365.
                        int timeDiff_1 = years - Integer.parseInt(s_time[0]);
                        timeDiff_1 = timeDiff_1 * 365;
                        timeDiff_1 = timeDiff_1 + (s_month - Integer.parseInt(s_time[1])) * 30 + dayOfMonth - Integer.parseInt(s_time[2]);
                        OkLogger.e(TAG, "时间差==" + timeDiff_1);
                        if (timeDiff_1 > 365) {
                            showShortToast(getString(R.string.time_not_exceed_one_year));
                            return;
                        }
                        tv_pop_stop_time.setText(years + "-" + String.format("%02d", s_month)
                                + "-" + String.format("%02d", dayOfMonth));
                        break;
                }
            }
        };

        // The dialog opens on the date captured in getCurrentTime, and its upper limit is the
        // present moment, so a chosen date cannot be in the future.
        DatePickerDialog dateDialog = new DatePickerDialog(this, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, dateSet, year, month, day);
        DatePicker datePicker = dateDialog.getDatePicker();
        datePicker.setMaxDate(new Date().getTime());
        dateDialog.show();
    }

    //初始化待核查的RecyclerView
    private void initUnreviewedRecyclerView() {
        // These lists are handed to the adapter and stay the same objects for the life of the
        // activity; later code clears and fills them in place.
        list_Unreviewed = new ArrayList<>();    //创建数据集
        list_Page_Unreviewed = new ArrayList<>();
        //设置recyclerView布局样式为线性布局
        rvRiskOrderUnreviewed.setLayoutManager(new LinearLayoutManager(this));
        adapter_unreviewed = new RiskOrderAdapter(this, list_Unreviewed, R.layout.item_risk_order);
        rvRiskOrderUnreviewed.setAdapter(adapter_unreviewed);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
        rvRiskOrderUnreviewed.addItemDecoration(itemDecoration);
        // A tap opens the review screen with the tapped order; request code 123 lets
        // onActivityResult reload the list on RESULT_OK.
        adapter_unreviewed.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int itemViewType, int position) {
                Intent intent = new Intent(RiskOrderActivity.this, RiskOrderReviewActivity.class);
                intent.putExtra("RiskOrderBean", (Serializable) list_Unreviewed.get(position));
                startActivityForResult(intent, 123);
            }
        });
    }

    //初始化全部历史订单的RecyclerView
    private void initAllRecyclerView() {
        // Run once, from the first selectAllEvent; until then list_All, list_Page_All and
        // adapter_all are null.
        list_All = new ArrayList<>();    //创建数据集
        list_Page_All = new ArrayList<>();
        //设置recyclerView布局样式为线性布局
        rvRiskOrderAll.setLayoutManager(new LinearLayoutManager(this));
        adapter_all = new RiskOrderAdapter(this, list_All, R.layout.item_risk_order);
        rvRiskOrderAll.setAdapter(adapter_all);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
        rvRiskOrderAll.addItemDecoration(itemDecoration);
        adapter_all.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int itemViewType, int position) {
                Intent intent = new Intent(RiskOrderActivity.this, RiskOrderReviewActivity.class);
                intent.putExtra("RiskOrderBean", (Serializable) list_All.get(position));
                startActivityForResult(intent, 123);
            }
        });
    }

    /**
     * 获取审核订单
     */
    private void getRiskOrder() {
        // The stored token and MerchantBean are read again on every call, so each page request
        // uses the login currently saved.
        String token = (String) SPUtils.get(RiskOrderActivity.this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("merchant_id", merchantBean.getId());
            json.put("branch_id", "");
            // Only the first tab sends status 1; the second tab leaves the field out.
            if (isDisplayUnreviewed) {
                json.put("status", 1);
            }

            json.put("begin_time", currentStartTime);
            json.put("end_time", currentStopTime);

            // The transaction number confirmed with Complete in the filter popup is sent, not text
            // typed in a later popup. Otherwise an empty string is sent.
            if (isSure) {
                json.put("transaction_number", sureInputNumber);
            } else {
                json.put("transaction_number", "");
            }

            // Sort type follows isSorted: 1 while it is true, 2 otherwise.
            if (isSorted) {
                json.put("sort_type", 1);
            } else {
                json.put("sort_type", 2);
            }

            // page_index comes from the active tab's counter, and page_size is fixed at 10.
            if (isDisplayUnreviewed) {
                json.put("page_index", pageIndex_Unreviewed);
            } else {
                json.put("page_index", pageIndex_All);
            }
            json.put("page_size", 10);
            //日志中不输出token
            JSONObject logJson = new JSONObject(json.toString());
            logJson.remove("token");
            OkLogger.e(TAG, "=======获取审核订单列表请求json========" + logJson.toString());
            // Accept-Language follows the stored language: English gets en-US and every other
            // setting gets zh-CN.
            if (SPUtils.get(this, "language", "English").equals("English")) {
                OkGo.getInstance().getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                OkGo.getInstance().getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://api.payment.example/reportform/check_report")
                    .tag(this)
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The loading view is hidden first, so it goes away on every reply,
                            // whether or not the body parses.
                            hideLoadingView();
                            String body = response.body();
                            OkLogger.e(TAG, "=======获取审核订单列表onSuccessBody========" + body);
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(body);
                                // Rows go into the active tab's page buffer first. A missing
                                // required field throws and reaches the catch below, which clears
                                // any rows already buffered.
                                if (jsonObject.getBoolean("success")) {
                                    JSONObject page_data = jsonObject.getJSONObject("page_data");
                                    JSONArray data = page_data.getJSONArray("data");
                                    for (int index = 0; index < data.length(); index++) {
                                        JSONObject object = data.getJSONObject(index);
                                        RiskOrderBean riskOrderBean = new RiskOrderBean();
                                        riskOrderBean.setCheck_id(object.getString("check_id"));
                                        riskOrderBean.setTransaction_id(object.getString("transaction_id"));
                                        riskOrderBean.setBranch(object.getString("branch"));
                                        riskOrderBean.setCurrency(object.getString("currency"));
                                        riskOrderBean.setCheck_time(object.getString("check_time"));
                                        // operator_name and reason may be null in the reply and
                                        // are stored as empty strings; the other fields read here
                                        // are required.
                                        if (object.isNull("operator_name")) {
                                            riskOrderBean.setOperator_name("");
                                        } else {
                                            riskOrderBean.setOperator_name(object.getString("operator_name"));
                                        }
                                        if (object.isNull("reason")) {
                                            riskOrderBean.setReason("");
                                        } else {
                                            riskOrderBean.setReason(object.getString("reason"));
                                        }
                                        // Both amounts are read as doubles and stored as
                                        // two-decimal text, so 100 becomes 100.00.
                                        double gross_amount = object.getDouble("gross_amount");
                                        riskOrderBean.setGross_amount(df.format(gross_amount));
                                        double transaction_amount = object.getDouble("transaction_amount");
                                        riskOrderBean.setTransaction_amount(df.format(transaction_amount));
                                        riskOrderBean.setTime(object.getString("create_date_time"));
                                        // Status and transaction type are kept as integers from
                                        // the reply.
                                        riskOrderBean.setStatus(object.getInt("status"));
                                        riskOrderBean.setTransaction_type(object.getInt("transaction_type"));
                                        if (isDisplayUnreviewed) {
                                            list_Page_Unreviewed.add(riskOrderBean);
                                        } else {
                                            list_Page_All.add(riskOrderBean);
                                        }
                                    }
                                    // The buffer is appended and the counter advanced, so a later
                                    // pull-up asks for the next page. An empty whole list swaps
                                    // the pull view for the no-data image chosen by language. An
                                    // empty page on a non-empty list shows only the no-more-data
                                    // toast. Clearing the buffer and finishing the pull view close
                                    // every successful pass.
                                    if (isDisplayUnreviewed) {
                                        pageIndex_Unreviewed = pageIndex_Unreviewed + 1;
                                        list_Unreviewed.addAll(list_Page_Unreviewed);
                                        adapter_unreviewed.notifyDataSetChanged();
                                        if (list_Unreviewed.size() == 0) {
                                            isShowNull = true;
                                            rlRiskOrderNoData.setVisibility(View.VISIBLE);
                                            if (((String) SPUtils.get(RiskOrderActivity.this, "language", "English")).equals("English")) {
                                                ivRiskOrderNoData.setImageResource(R.mipmap.iv_no_data_en);
                                            } else {
                                                ivRiskOrderNoData.setImageResource(R.mipmap.iv_no_data_zh);
                                            }
                                            svRiskOrderUnreviewed.setVisibility(View.GONE);
                                        } else {
                                            isShowNull = false;
                                            rlRiskOrderNoData.setVisibility(View.GONE);
                                            svRiskOrderUnreviewed.setVisibility(View.VISIBLE);
                                        }
                                        if (list_Page_Unreviewed.size() == 0 && !isShowNull) {
                                            showShortToast(getString(R.string.no_more_data));
                                        }
                                        list_Page_Unreviewed.clear();
                                        svRiskOrderUnreviewed.onFinishFreshAndLoad();
                                    } else {
                                        // The second tab follows the same steps with its own
                                        // counter, list, adapter and pull view.
                                        pageIndex_All = pageIndex_All + 1;
                                        list_All.addAll(list_Page_All);
                                        adapter_all.notifyDataSetChanged();
                                        if (list_All.size() == 0) {
                                            isShowNull = true;
                                            rlRiskOrderNoData.setVisibility(View.VISIBLE);
                                            if (((String) SPUtils.get(RiskOrderActivity.this, "language", "English")).equals("English")) {
                                                ivRiskOrderNoData.setImageResource(R.mipmap.iv_no_data_en);
                                            } else {
                                                ivRiskOrderNoData.setImageResource(R.mipmap.iv_no_data_zh);
                                            }
                                            svRiskOrderAll.setVisibility(View.GONE);
                                        } else {
                                            isShowNull = false;
                                            rlRiskOrderNoData.setVisibility(View.GONE);
                                            svRiskOrderAll.setVisibility(View.VISIBLE);
                                        }
                                        if (list_Page_All.size() == 0 && !isShowNull) {
                                            showShortToast(getString(R.string.no_more_data));
                                        }
                                        list_Page_All.clear();
                                        svRiskOrderAll.onFinishFreshAndLoad();
                                    }
                                } else {
                                    // On a failure reply, return_code RE_LOGIN leads back to
                                    // SplashActivity once the dialog is confirmed; any other
                                    // failure shows the server's msg and closes this screen on
                                    // confirm.
                                    String msg = jsonObject.getString("msg");
                                    if (jsonObject.getString("return_code").equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(RiskOrderActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_audit_order_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(RiskOrderActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(RiskOrderActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_audit_order_failed), msg,
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        finish();
                                                    }
                                                },
                                                null);
                                    }
                                }
                            } catch (JSONException e) {
                                // A body that fails to parse is printed, the tab's page buffer is
                                // dropped and its pull view put back; the shown list is left
                                // unchanged.
                                e.printStackTrace();
                                if (isDisplayUnreviewed) {
                                    list_Page_Unreviewed.clear();
                                    svRiskOrderUnreviewed.onFinishFreshAndLoad();
                                } else {
                                    list_Page_All.clear();
                                    svRiskOrderAll.onFinishFreshAndLoad();
                                }
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            hideLoadingView();
                            // Both pull views are finished because the error handler does not
                            // check which tab started the request. The list and page counter are
                            // left as they were, so pulling again repeats the same page.
                            svRiskOrderUnreviewed.onFinishFreshAndLoad();
                            svRiskOrderAll.onFinishFreshAndLoad();
                            OkLogger.e(TAG, "=======获取审核订单列表onError========" + response.body());
                            // The dialog's confirm only dismisses it, leaving this screen open.
                            OmipayUtils.handleError(RiskOrderActivity.this, response, getString(R.string.get_audit_order_failed),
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
            e.printStackTrace();
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the review screen started with 123 reloads the active tab from
        // page 1; other returns keep the list as it is.
        if (resultCode == RESULT_OK && requestCode == 123) {
            OkLogger.e(TAG, "==onActivityResult==");
            loadData();
        }
    }
}
