/*
 * Shows a merchant's transaction statistics as a line chart over a chosen date range, grouped
 * daily, weekly or monthly. Loading starts with a DAILY request built from the two range text
 * fields; each period tab resets the selection flags, clears the parsed points and posts a new
 * request. The response handler drops any reply whose type no longer matches the selected period,
 * then parses the rest into lineChartList. From that list getAxisLables and getAxisPoints rebuild
 * the shared label and point lists, and initLine turns them into the chart, so those three must
 * run in that order. The date rows open a picker that checks the range and writes the chosen date
 * back into the text fields, which the next request reads.
 */
package com.cynelio.omipay.ui.activity.home;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.StatisticsAdapter;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.LineChartBean;
import com.cynelio.omipay.bean.LoginBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.PieChartBranchesBean;
import com.cynelio.omipay.bean.PieChartCustomerBean;
import com.cynelio.omipay.bean.PieChartTransactionTypeBean;
import com.cynelio.omipay.bean.StatisticsBean;
import com.cynelio.omipay.ui.fragment.ReceiveMoneyGuideFragment;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.formatter.LineChartValueFormatter;
import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页--统计报表
 */

public class StatisticsActivity extends BaseActivity {

    /**
     * These view fields are filled by the generated binder in onCreate and nulled again when it
     * unbinds.
     */
    @BindView(R.id.rv_statistics)
    RecyclerView rvStatistics;
    @BindView(R.id.tv_statistics_customer)
    TextView tvStatisticsCustomer;
    @BindView(R.id.tv_statistics_type)
    TextView tvStatisticsType;
    @BindView(R.id.tv_statistics_branches)
    TextView tvStatisticsBranches;
    @BindView(R.id.tv_statistics_start_time)
    TextView tvStatisticsStartTime;
    @BindView(R.id.tv_statistics_stop_time)
    TextView tvStatisticsStopTime;
    @BindView(R.id.line_chart)
    LineChartView lineChart;
    @BindView(R.id.tv_statistics_daily)
    TextView tvStatisticsDaily;
    @BindView(R.id.tv_statistics_weekly)
    TextView tvStatisticsWeekly;
    @BindView(R.id.tv_statistics_monthly)
    TextView tvStatisticsMonthly;
    /**
     * Today's date as read in getCurrentTime, with a zero-based month as Calendar returns it; the
     * date picker opens on this date.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Today formatted as yyyy-MM-dd by setDateFormet; in this class it is only logged.
     */
    private String currentTime;
    private StatisticsAdapter statisticsAdapter;
    private List<StatisticsBean> statisticsBeanList;

    private List<String> timeList = new ArrayList<>();
    /**
     * Parsed points of the latest accepted response, one LineChartBean per entry of the "details"
     * array, in response order.
     */
    private List<LineChartBean> lineChartList = new ArrayList<>();
    private List<PieChartCustomerBean> customerList = new ArrayList<>();
    private List<PieChartTransactionTypeBean> transactionTypeList = new ArrayList<>();
    private List<PieChartBranchesBean> branchesList = new ArrayList<>();
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Rebuilt in place by getAxisPoints and getAxisLables on each accepted response and then
     * handed to the chart in initLine.
     */
    private List<PointValue> mPointValues = new ArrayList<>();
    private List<AxisValue> mAxisValues = new ArrayList<>();
    /**
     * Exactly one of the three period flags is true at a time; onViewClicked sets them before
     * posting a request, and onSuccess and initLine read them.
     */
    private boolean isSelectDaily = true;
    private boolean isSelectWeekly = false;
    private boolean isSelectMonthly = false;
    /**
     * Grouping flags for the customer, type and branch tabs; like the period flags, exactly one is
     * true at a time and the customer tab starts selected.
     */
    private boolean isSelectCustomer = true;
    private boolean isSelectType = false;
    private boolean isSelectBranches = false;
    private ReceiveMoneyGuideFragment guideFragment;

    @Override
    public void initUI() {
        hideToolBar();
        BaseActivity.initStatusBar(this);
        // The stored flag defaults to true, so the guide shows on the first open and never again
        // once false has been written below.
        boolean isFirstLogin = (boolean) SPUtils.get(this, "isFirstOpenStatistics", true);
        if (isFirstLogin) {
            // An App.currentLanguage of "zh" picks the Chinese guide image; any other language
            // gets the English one.
            if (App.currentLanguage.equals("zh"))
                guideFragment = new ReceiveMoneyGuideFragment(R.mipmap.stastics_jit, true);
            else
                guideFragment = new ReceiveMoneyGuideFragment(R.mipmap.stastics_jit_en, true);
            guideFragment.show(getSupportFragmentManager(), "StatisticsActivity");
            SPUtils.put(this, "isFirstOpenStatistics", false);
        }
    }

    /**
     * Builds a single line from mPointValues with x-axis labels from mAxisValues and gives it to
     * lineChart, so both lists must already match lineChartList.
     */
    private void initLine() {
        Line line = new Line(mPointValues);
        // Point values are labelled with two decimal digits, and only the touched point shows its
        // label.
        LineChartValueFormatter chartValueFormatter = new SimpleLineChartValueFormatter(2);
        line.setFormatter(chartValueFormatter);
        line.setColor(Color.parseColor("#E6675A"));  //折线的颜色
        line.setStrokeWidth(1);
        line.setPointRadius(5);
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setFilled(true);//是否填充曲线的面积
        line.setHasLabelsOnlyForSelected(true);//隐藏数据，触摸可以显示
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点

        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setTextColor(Color.GRAY);  //设置字体颜色
        axisX.setHasTiltedLabels(false);
        axisX.setTextSize(7);//设置字体大小
        axisX.setValues(mAxisValues);  //填充X轴的坐标名称

        data.setAxisXBottom(axisX); //x轴在底部

        Axis axisY = new Axis();//Y轴
        axisY.setMaxLabelChars(6);//六个字符
        axisY.setTextSize(7);//设置字体大小
        data.setAxisYLeft(axisY);  //Y轴设置在左边

        //设置行为属性，支持缩放、滑动以及平移
        lineChart.setZoomEnabled(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);//缩放触发的方式 是水平的
        lineChart.setScrollEnabled(true);//是否支持在图表中移动
        lineChart.setInteractive(true);//设置图表是否可以与用户互动
        lineChart.setValueSelectionEnabled(true);//选择可查看值
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);//设置图表滚动的类型是水平的
        lineChart.setLineChartData(data);
        //设置视图窗口
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.bottom = 0;
        lineChart.setMaximumViewport(v);
        // For daily and weekly data the visible window covers the last six x indexes; with 7
        // points left is 1 and right is 6, so indexes 1 to 6 show and the rest is reached by
        // scrolling. Monthly data shows the whole range.
        if (!isSelectMonthly) {
            v.left = lineChartList.size() - 6;
            v.right = lineChartList.size() - 1;
            lineChart.setCurrentViewport(v);

        }
    }

    /**
     * Fills mAxisValues with one label per point, using the index in lineChartList as the x
     * position, so labels line up with the points from getAxisPoints.
     */
    private void getAxisLables(String type) { //x轴标注
        mAxisValues.clear();
        // A single monthly entry gets an extra label "0" at x 0 and moves the real month to x 1,
        // matching the zero point added in getAxisPoints so the line has two ends.
        if (type.equals("MONTHLY") && lineChartList.size() == 1) {
            mAxisValues.add(new AxisValue(0).setLabel("0"));
            String x_value = lineChartList.get(0).getX_value();
            mAxisValues.add(new AxisValue(1).setLabel(x_value));
        } else {
            String[] xValues = new String[lineChartList.size()];
            for (int i = 0; i < lineChartList.size(); i++) {
                String x_value = lineChartList.get(i).getX_value();
                // Drops the first five characters of x_value; a value in yyyy-MM-dd form is
                // labelled MM-dd.
                xValues[i] = x_value.substring(5, x_value.length());
                mAxisValues.add(new AxisValue(i).setLabel(xValues[i]));
            }
        }
    }

    /**
     * Fills mPointValues with x set to the entry's index and y set to its y_value.
     */
    private void getAxisPoints(String type) {  //线
        mPointValues.clear();
        if (type.equals("MONTHLY") && lineChartList.size() == 1) {
            mPointValues.add(new PointValue(0, 0f));
            // The real value moves to x 1 behind a zero point at x 0, so one monthly total is
            // drawn as a rise from zero.
            mPointValues.add(new PointValue(1, lineChartList.get(0).getY_value()));
        } else {
            for (int i = 0; i < lineChartList.size(); i++) {
                float y_value = lineChartList.get(i).getY_value();
                mPointValues.add(new PointValue((float) i, y_value));
            }
        }
    }

    @Override
    public void initData() {
        getCurrentTime();
        // The range text is later split on "-" into year, month and day, so whatever DateUtils
        // returns here must keep that form.
        tvStatisticsStartTime.setText(DateUtils.getBeforeDay(-6));
        tvStatisticsStopTime.setText(DateUtils.getBeforeDay(0));
        statisticsBeanList = new ArrayList<>();
        rvStatistics.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created over statisticsBeanList, and the customer, type and branch tabs
        // switch its mode through refresh.
        statisticsAdapter = new StatisticsAdapter(this, statisticsBeanList, R.layout.item_statistics);
        rvStatistics.setAdapter(statisticsAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        //    设置分割线样式
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
        //为recycleView添加分割线
        rvStatistics.addItemDecoration(divider);

    }

    @Override
    protected void loadData() {
        // The first load asks for DAILY data, matching the initial isSelectDaily flag so onSuccess
        // accepts the reply.
        String startTime = tvStatisticsStartTime.getText().toString();
        String stopTime = tvStatisticsStopTime.getText().toString();
        requestGetLineChartData("DAILY", startTime, stopTime);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_statistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the view fields are null until this call returns.
        ButterKnife.bind(this);
    }

    /**
     * All nine clickable ids share this handler; the binder forwards each click here and the
     * switch picks the action by view id.
     */
    @OnClick({R.id.fl_statistics, R.id.tv_statistics_customer, R.id.tv_statistics_type,
            R.id.tv_statistics_branches, R.id.ll_statistics_start_time, R.id.ll_statistics_stop_time,
            R.id.tv_statistics_daily, R.id.tv_statistics_weekly, R.id.tv_statistics_monthly})
    public void onViewClicked(View view) {
        String startTime = tvStatisticsStartTime.getText().toString();
        String stopTime = tvStatisticsStopTime.getText().toString();
        switch (view.getId()) {
            case R.id.fl_statistics:
                finish();
                break;
            case R.id.ll_statistics_start_time:
                showDatePickerDialog(0);
                break;
            case R.id.ll_statistics_stop_time:
                showDatePickerDialog(1);
                break;
            case R.id.tv_statistics_daily:
                // The flags are set before the request so that onSuccess compares the reply
                // against this new period and drops replies to earlier taps.
                isSelectDaily = true;
                isSelectWeekly = false;
                isSelectMonthly = false;
                tvStatisticsDaily.setBackgroundResource(R.mipmap.bg_statistics_customer_selected);
                tvStatisticsDaily.setTextColor(Color.parseColor("#ffffff"));
                tvStatisticsWeekly.setBackgroundResource(R.mipmap.bg_statistics_type_unselected);
                tvStatisticsWeekly.setTextColor(Color.parseColor("#424242"));
                tvStatisticsMonthly.setBackgroundResource(R.mipmap.bg_statistics_branches_unselected);
                tvStatisticsMonthly.setTextColor(Color.parseColor("#424242"));
                // The old points are cleared at once; the chart itself keeps its last drawing
                // until the new reply is parsed.
                lineChartList.clear();
                // The range is read from the text fields at tap time, so a date picked in the
                // dialog takes effect on the next period tap.
                requestGetLineChartData("DAILY", tvStatisticsStartTime.getText().toString(), tvStatisticsStopTime.getText().toString());
                if (isSelectBranches) {
                    branchesList.clear();
                }
                break;
            case R.id.tv_statistics_weekly:
                isSelectDaily = false;
                isSelectWeekly = true;
                isSelectMonthly = false;
                tvStatisticsDaily.setBackgroundResource(R.mipmap.bg_statistics_customer_unselected);
                tvStatisticsDaily.setTextColor(Color.parseColor("#424242"));
                tvStatisticsWeekly.setBackgroundResource(R.mipmap.bg_statistics_type_selected);
                tvStatisticsWeekly.setTextColor(Color.parseColor("#ffffff"));
                tvStatisticsMonthly.setBackgroundResource(R.mipmap.bg_statistics_branches_unselected);
                tvStatisticsMonthly.setTextColor(Color.parseColor("#424242"));
                lineChartList.clear();
                requestGetLineChartData("WEEKLY", tvStatisticsStartTime.getText().toString(), tvStatisticsStopTime.getText().toString());
                if (isSelectBranches) {
                    branchesList.clear();
                }
                break;
            case R.id.tv_statistics_monthly:
                isSelectDaily = false;
                isSelectWeekly = false;
                isSelectMonthly = true;
                tvStatisticsDaily.setBackgroundResource(R.mipmap.bg_statistics_customer_unselected);
                tvStatisticsDaily.setTextColor(Color.parseColor("#424242"));
                tvStatisticsWeekly.setBackgroundResource(R.mipmap.bg_statistics_type_unselected);
                tvStatisticsWeekly.setTextColor(Color.parseColor("#424242"));
                tvStatisticsMonthly.setBackgroundResource(R.mipmap.bg_statistics_branches_selected);
                tvStatisticsMonthly.setTextColor(Color.parseColor("#ffffff"));
                lineChartList.clear();
                requestGetLineChartData("MONTHLY", tvStatisticsStartTime.getText().toString(), tvStatisticsStopTime.getText().toString());
                if (isSelectBranches) {
                    branchesList.clear();
                }
                break;
            case R.id.tv_statistics_customer:
                isSelectCustomer = true;
                isSelectType = false;
                isSelectBranches = false;
                // refresh gets true only for the customer grouping; the type and branch tabs both
                // pass false.
                statisticsAdapter.refresh(true);
                tvStatisticsCustomer.setBackgroundResource(R.mipmap.bg_statistics_customer_selected);
                tvStatisticsCustomer.setTextColor(Color.parseColor("#ffffff"));
                tvStatisticsType.setBackgroundResource(R.mipmap.bg_statistics_type_unselected);
                tvStatisticsType.setTextColor(Color.parseColor("#424242"));
                tvStatisticsBranches.setBackgroundResource(R.mipmap.bg_statistics_branches_unselected);
                tvStatisticsBranches.setTextColor(Color.parseColor("#424242"));
                customerList.clear();
                break;
            case R.id.tv_statistics_type:
                isSelectCustomer = false;
                isSelectType = true;
                isSelectBranches = false;
                statisticsAdapter.refresh(false);
                tvStatisticsCustomer.setBackgroundResource(R.mipmap.bg_statistics_customer_unselected);
                tvStatisticsCustomer.setTextColor(Color.parseColor("#424242"));
                tvStatisticsType.setBackgroundResource(R.mipmap.bg_statistics_type_selected);
                tvStatisticsType.setTextColor(Color.parseColor("#ffffff"));
                tvStatisticsBranches.setBackgroundResource(R.mipmap.bg_statistics_branches_unselected);
                tvStatisticsBranches.setTextColor(Color.parseColor("#424242"));
                transactionTypeList.clear();
                break;
            case R.id.tv_statistics_branches:
                isSelectCustomer = false;
                isSelectType = false;
                isSelectBranches = true;
                statisticsAdapter.refresh(false);
                tvStatisticsCustomer.setBackgroundResource(R.mipmap.bg_statistics_customer_unselected);
                tvStatisticsCustomer.setTextColor(Color.parseColor("#424242"));
                tvStatisticsType.setBackgroundResource(R.mipmap.bg_statistics_type_unselected);
                tvStatisticsType.setTextColor(Color.parseColor("#424242"));
                tvStatisticsBranches.setBackgroundResource(R.mipmap.bg_statistics_branches_selected);
                tvStatisticsBranches.setTextColor(Color.parseColor("#ffffff"));
                branchesList.clear();
                if (isSelectDaily) {
                } else if (isSelectWeekly) {
                } else if (isSelectMonthly) {
                }
                break;
        }
    }

    /**
     * Captures today's date for the date picker's starting position and formats it as currentTime.
     */
    private void getCurrentTime() {
        final Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        Date currentDate = new Date();
        currentTime = setDateFormet.format(currentDate);
        OkLogger.e(TAG, "currentTime====" + currentTime);
    }

    /**
     * Posts a JSON body with the stored token, the merchant number, the period type and the date
     * range, and on success redraws the chart from the reply; the request is tagged with this
     * activity so OkGo can cancel it by tag.
     */
    private void requestGetLineChartData(String type, String begin_date, String end_date) {
        // An absent token is sent as an empty string. Nothing stores a "loginBean"; the merchant
        // number comes from the current MerchantBean.
        String token = (String) SPUtils.get(this, "token", "");
        LoginBean loginBean = new LoginBean();
        // Assumes a MerchantBean was saved under that key before this screen opens, since its
        // number is read at once.
        loginBean.setMerchant_no(((MerchantBean) SPUtils.getBean(this, "MerchantBean")).getNumber());
        String json = "{\"token\":\"" + token + "\",\"merchant_no\":\"" + loginBean.getMerchant_no() + "\",\"type\":\"" + type +
                "\",\"begin_date\":\"" + begin_date + "\",\"end_date\":\"" + end_date + "\"}";
        // the token is left out of the log
        OkLogger.e(TAG, "=======获取折线图数据请求========type=" + type + ",begin_date=" + begin_date + ",end_date=" + end_date);
        OkGo.<String>post("https://payments.example/statistics/transaction_summary")//
                .tag(this)//
                .upJson(json)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Replies can arrive after the user has switched period; for example,
                        // tapping Weekly then Monthly makes a late WEEKLY reply compare against
                        // MONTHLY, so it is dropped and cannot overwrite the monthly chart.
                        String currentType = isSelectDaily ? "DAILY" : isSelectWeekly ? "WEEKLY" : "MONTHLY";
                        if (!type.equals(currentType)) {
                            return;
                        }
                        lineChart.setVisibility(View.VISIBLE);
                        String onSuccessBody = response.body();
                        OkLogger.e(TAG, "=======获取折线图数据onSuccessBody========" + onSuccessBody);
                        try {
                            JSONObject object = new JSONObject(onSuccessBody);
                            // Expects a "details" array whose entries hold x_value, y_value and
                            // z_value; a missing key throws, is caught below and leaves the chart
                            // as last drawn.
                            JSONArray detailsArray = object.getJSONArray("details");
                            lineChartList.clear();
                            for (int i = 0; i < detailsArray.length(); i++) {
                                JSONObject detailsObject = detailsArray.getJSONObject(i);
                                LineChartBean lineChartBean = new LineChartBean();
                                String x_value = detailsObject.getString("x_value");
                                float y_value = (float) detailsObject.getDouble("y_value");
                                int z_value = detailsObject.getInt("z_value");
                                lineChartBean.setX_value(x_value);
                                lineChartBean.setY_value(y_value);
                                lineChartBean.setZ_value(z_value);
                                lineChartList.add(lineChartBean);
                            }
                            // The labels and points must be rebuilt from lineChartList before
                            // initLine reads them.
                            getAxisLables(type);  //x轴标注
                            getAxisPoints(type);  //线
                            initLine();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors are only logged; lineChartList was already cleared by the tap,
                        // but the chart keeps its previous drawing.
                        String onErrorBody = response.body();
                        OkLogger.e(TAG, "=======获取折线图数据异常========" + onErrorBody);
                    }
                });
    }


    /**
     * sign 0 edits the start date and sign 1 edits the stop date; the chosen date is checked
     * against the other end of the range before it is written.
     */
    private void showDatePickerDialog(final int sign) {
        final DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker reports a zero-based month while the range text uses one-based
                // months, so the month is shifted before any comparison.
                month = month + 1;
                OkLogger.e(TAG, "选择的月份==" + month + "==日期==" + day);
                switch (sign) {
                    case 0: //start_time
                        // Compares year, then month, then day against the stop date and rejects a
                        // start that falls after it.
                        String[] stopTimeArray = tvStatisticsStopTime.getText().toString().split("-");
                        if (year > Integer.parseInt(stopTimeArray[0])) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;
                        } else if (year == Integer.parseInt(stopTimeArray[0])) {
                            if (month > Integer.parseInt(stopTimeArray[1])) {
                                showShortToast(getString(R.string.select_time_prompt));
                                return;
                            } else if (month == Integer.parseInt(stopTimeArray[1])) {
                                if (day > Integer.parseInt(stopTimeArray[2])) {
                                    showShortToast(getString(R.string.select_time_prompt));
                                    return;
                                }
                            }
                        }
                        // The span is approximated with 365-day years and 30-day months: a stop
                        // one year, one month and nine days after the start gives 365 + 30 + 9 =
                        // 404, which exceeds 365 and is rejected.
                        int timeDifference = (Integer.parseInt(stopTimeArray[0]) - year) * 365 +
                                (Integer.parseInt(stopTimeArray[1]) - month) * 30 + (Integer.parseInt(stopTimeArray[2]) - day);
                        OkLogger.e(TAG, "时间差==" + timeDifference);
                        if (timeDifference > 365) {
                            showShortToast(getString(R.string.time_not_exceed_one_year));
                            return;
                        }
                        // Month and day are zero-padded so the text keeps the yyyy-MM-dd shape
                        // that later splits and requests expect.
                        tvStatisticsStartTime.setText(year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day));
                        break;
                    case 1: //stop_time
                        // Mirrors the start-date case: a stop before the start is rejected, then
                        // the same approximate one-year limit is applied.
                        String[] startTimeArray = tvStatisticsStartTime.getText().toString().split("-");
                        if (Integer.parseInt(startTimeArray[0]) > year) {
                            showShortToast(getString(R.string.select_time_prompt));
                            return;
                        } else if (Integer.parseInt(startTimeArray[0]) == year) {
                            if (Integer.parseInt(startTimeArray[1]) > month) {
                                showShortToast(getString(R.string.select_time_prompt));
                                return;
                            } else if (Integer.parseInt(startTimeArray[1]) == month) {
                                if (Integer.parseInt(startTimeArray[2]) > day) {
                                    showShortToast(getString(R.string.select_time_prompt));
                                    return;
                                }
                            }
                        }
                        int timeDiff = (year - Integer.parseInt(startTimeArray[0])) * 365 +
                                (month - Integer.parseInt(startTimeArray[1])) * 30 + day - Integer.parseInt(startTimeArray[2]);
                        OkLogger.e(TAG, "时间差==" + timeDiff);
                        if (timeDiff > 365) {
                            showShortToast(getString(R.string.time_not_exceed_one_year));
                            return;
                        }
                        tvStatisticsStopTime.setText(year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day));
                        break;
                }
            }
        };
        //直接创建一个DatePickerDialog对话框实例，并将它显示出来
        DatePickerDialog dialog = new DatePickerDialog(this, 0, listener, year, month, day);
        //最大日期为当前时间
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        // The max date blocks choosing future days, so neither end of the range can pass today.
        dialog.show();
    }


}
