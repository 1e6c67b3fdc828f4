/*
 * Shows a picker dialog with a custom layout that switches between a month panel and a start/end
 * date panel, and hands the picked date to a SelectTimeListener on confirm.
 * showSelectDateDialogEvent must run first: it creates the shared builder and the shown picker
 * view that the click handler, the tab switches and rebuildPickerView all use. Each build runs the
 * customLayout callback, which rebinds the view fields and attaches a fresh MyOnclickListear to
 * each control. As the wheels scroll, the change listener writes the date into the month label or
 * into the start or end label, chosen by isSeclectMonth and isSeclectBeginDate. The tab handlers
 * change the wheel set and rebuild the view.
 */
package com.cynelio.omipay.helper;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.utils.DateUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.utils.OkLogger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SelectDateDialogHelper {
    private Context mContext;
    private TimePickerView timePickerView;
    private String TAG = "SelectDateDialogHelper";
    /**
     * Month label format is a four-digit year, a hyphen and a two-digit month; format2 adds a
     * hyphen and a two-digit day for the start and end labels.
     */
    private SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
    /**
     * This and the other view fields are reassigned to the current picker view's widgets each time
     * customLayout runs, so a reference kept from before a rebuild points into a dismissed dialog.
     */
    private View line_dialog_select_month;
    /**
     * True while the month panel shows and the picker has only year and month wheels; false on the
     * date panel, which adds a day wheel.
     */
    private Boolean isSeclectMonth = true;
    /**
     * On the date panel, picks which label wheel changes go to: true for the start label, false
     * for the end label. Neither a rebuild nor a new show resets it.
     */
    private Boolean isSeclectBeginDate = true;
    /**
     * Last date handed to the OnTimeSelectListener; it stays null until the picker returns data
     * and is passed to SelectTimeListener on confirm.
     */
    private Date mSelectData;
    private LinearLayout ll_dialog_select_month;
    private TextView tv_dialog_select_date_tab;
    private TextView tv_dialog_select_month_tab;
    private TextView tv_dialog_select_month;
    /**
     * Kept after showing so the tab switches can change its wheel types and build a new view from
     * the same options.
     */
    private TimePickerBuilder timePickerBuilder;
    private TimePickerBuilder beginDatePickerBuilder;
    private TimePickerBuilder endDatePickerBuilder;
    //===================起始时间=======================
    private LinearLayout ll_dialog_select_date;
    private TextView tv_dialog_select_date_start;
    private View line_dialog_select_date_start;
    private TextView tv_dialog_select_date_end;
    private View line_dialog_select_date_end;

    /**
     * The context supplies the picker, colours and strings; no view exists until
     * showSelectDateDialogEvent runs.
     */
    public SelectDateDialogHelper(Context context) {
        this.mContext = context;
    }

    private SelectTimeListener selectTimeListener;

    /**
     * Optional; while it is unset, confirm only dismisses the dialog and never reads the wheels.
     */
    public void setSelectTimeListener(SelectTimeListener selectTimeListener) {
        this.selectTimeListener = selectTimeListener;
    }

    /**
     * Each call builds and shows a new picker, replacing the stored builder and view; the wheels
     * open on the current date.
     */
    public void showSelectDateDialogEvent() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();//起始时间
        // Calendar months count from zero, so the lower bound is 1 February 2000, with the time of
        // day left as it was at creation.
        startDate.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();//终止时间
        // The upper bound is today, copied field by field from selectedDate, so no later day can
        // be scrolled to.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        timePickerBuilder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Reached through returnData in the confirm handler, which reads the stored date
                // right after.
                mSelectData = date;
            }
        });
        timePickerBuilder.setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Runs on every wheel scroll, so the labels follow the wheels live, using
                        // the mode flags as they are at that moment.
                        if (isSeclectMonth) {
                            String dateStr = format1.format(date);
                            OkLogger.e(TAG, "==当前年月==" + dateStr);
                            tv_dialog_select_month.setText(dateStr);
                        } else {
                            String dateStr = format2.format(date);
                            OkLogger.e(TAG, "==当前年月日==" + dateStr);
                            // With the end label active (isSeclectBeginDate false), scrolling the
                            // day wheel rewrites only the end label.
                            if (isSeclectBeginDate) {
                                tv_dialog_select_date_start.setText(dateStr);
                            } else {
                                tv_dialog_select_date_end.setText(dateStr);
                            }
                        }
                    }
                })
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLayoutRes(R.layout.dialog_select_date, new CustomListener() {
                    // Called while build() creates the view; the fields bound here are the ones
                    // the click handler and the change listener use afterward.
                    @Override
                    public void customLayout(View v) {

                        //日期面板======
                        tv_dialog_select_date_tab = v.findViewById(R.id.tv_dialog_select_date_tab);
                        //月份============
                        tv_dialog_select_month_tab = v.findViewById(R.id.tv_dialog_select_month_tab);
                        //===============
                        tv_dialog_select_month = v.findViewById(R.id.tv_dialog_select_month);
                        line_dialog_select_month = v.findViewById(R.id.line_dialog_select_month);
                        //取消
                        TextView tv_dialog_select_date_cancel = v.findViewById(R.id.tv_dialog_select_date_cancel);
                        //确认
                        TextView tv_dialog_select_date_confirm = v.findViewById(R.id.tv_dialog_select_date_confirm);
                        //月布局
                        ll_dialog_select_month = v.findViewById(R.id.ll_dialog_select_month);
                        //日期布局
                        ll_dialog_select_date = v.findViewById(R.id.ll_dialog_select_date);
                        //开始日期
                        tv_dialog_select_date_start = v.findViewById(R.id.tv_dialog_select_date_start);
                        line_dialog_select_date_start = v.findViewById(R.id.line_dialog_select_date_start);
                        //结束日期
                        tv_dialog_select_date_end = v.findViewById(R.id.tv_dialog_select_date_end);
                        line_dialog_select_date_end = v.findViewById(R.id.line_dialog_select_date_end);
                        //删除按钮
                        FrameLayout fl_dialog_select_delete = v.findViewById(R.id.fl_dialog_select_delete);
                        //默认显示日期========
                        tv_dialog_select_month.setText(format1.format(new Date()));

                        // Each control gets its own MyOnclickListear; they hold no state, so all
                        // of them route by view id alike.
                        tv_dialog_select_date_cancel.setOnClickListener(new MyOnclickListear());
                        tv_dialog_select_date_confirm.setOnClickListener(new MyOnclickListear());
                        tv_dialog_select_date_tab.setOnClickListener(new MyOnclickListear());
                        tv_dialog_select_month_tab.setOnClickListener(new MyOnclickListear());
                        fl_dialog_select_delete.setOnClickListener(new MyOnclickListear());
                        tv_dialog_select_date_start.setOnClickListener(new MyOnclickListear());
                        tv_dialog_select_date_end.setOnClickListener(new MyOnclickListear());
                    }
                })
                .setOutSideCancelable(false)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setTextXOffset(90, 0, -90, 0, 0, 0);
        timePickerView = timePickerBuilder.build();
        timePickerView.show();
    }

    public class MyOnclickListear implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_dialog_select_date_cancel://取消
                    if (timePickerView.isShowing()) {
                        timePickerView.dismiss();
                    }
                    break;
                case R.id.tv_dialog_select_date_confirm://确认
                    // Dismissing first does not lose the choice, because the wheels still hold it
                    // when returnData reads them.
                    if (timePickerView.isShowing()) {
                        timePickerView.dismiss();
                    }
                    if (selectTimeListener != null) {
                        // returnData passes the wheels' current date to the OnTimeSelectListener,
                        // which stores it in mSelectData, so it must come before getSelectTime;
                        // without a listener the wheels are not read at all.
                        timePickerView.returnData();
                        selectTimeListener.getSelectTime(mSelectData);
                    }
                    break;
                case R.id.tv_dialog_select_date_tab://日期
                    // Clicking the tab that is already active does nothing, so no rebuild happens.
                    if (isSeclectMonth) {
                        clickDateTabEvent();
                    }
                    break;
                case R.id.tv_dialog_select_month_tab://月份
                    if (!isSeclectMonth) {
                        clickMonthTabEvent();
                    }
                    break;
                case R.id.fl_dialog_select_delete://删除按钮
                    // Only labels and colours go back to placeholders; the wheels and mSelectData
                    // keep their values, so confirm still returns the wheel date.
                    if (isSeclectMonth) {
                        tv_dialog_select_month.setText(mContext.getString(R.string.select_month));
                        tv_dialog_select_month.setTextColor(mContext.getColor(R.color.color_999999));
                        line_dialog_select_month.setBackgroundColor(mContext.getColor(R.color.color_line));
                    } else {//日期
                        tv_dialog_select_date_start.setText(mContext.getString(R.string.begin_date));
                        tv_dialog_select_date_start.setTextColor(mContext.getColor(R.color.color_999999));
                        line_dialog_select_date_start.setBackgroundColor(mContext.getColor(R.color.color_line));
                        tv_dialog_select_date_end.setText(mContext.getString(R.string.end_date));
                        tv_dialog_select_date_end.setTextColor(mContext.getColor(R.color.color_999999));
                        line_dialog_select_date_end.setBackgroundColor(mContext.getColor(R.color.color_line));
                    }
                    break;
                case R.id.tv_dialog_select_date_start://开始时间
                    // Highlights the start label and greys the end one, so later wheel scrolls go
                    // to the start label.
                    if (!isSeclectBeginDate) {
                        isSeclectBeginDate = true;
                        tv_dialog_select_date_start.setTextColor(mContext.getColor(R.color.color_button_blue));
                        line_dialog_select_date_start.setBackgroundColor(mContext.getColor(R.color.color_button_blue));
                        tv_dialog_select_date_end.setTextColor(mContext.getColor(R.color.color_999999));
                        line_dialog_select_date_end.setBackgroundColor(mContext.getColor(R.color.color_line));
                    }
                    break;
                case R.id.tv_dialog_select_date_end://结束时间
                    // Mirror of the start case: the end label becomes the target of wheel scrolls.
                    if (isSeclectBeginDate) {
                        isSeclectBeginDate = false;
                        tv_dialog_select_date_start.setTextColor(mContext.getColor(R.color.color_999999));
                        line_dialog_select_date_start.setBackgroundColor(mContext.getColor(R.color.color_line));
                        tv_dialog_select_date_end.setTextColor(mContext.getColor(R.color.color_button_blue));
                        line_dialog_select_date_end.setBackgroundColor(mContext.getColor(R.color.color_button_blue));
                    }
                    break;
            }
        }
    }

    /**
     * The rebuild comes first because the visibility and label changes below must act on the new
     * view's widgets, which customLayout binds during the rebuild.
     */
    private void clickDateTabEvent() {
        // Adds the day wheel; the range and the initial date stay as set on the builder when the
        // dialog was first shown.
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        rebuildPickerView();
        ll_dialog_select_month.setVisibility(View.GONE);
        ll_dialog_select_date.setVisibility(View.VISIBLE);
        tv_dialog_select_date_tab.setTextColor(mContext.getColor(R.color.white));
        tv_dialog_select_date_tab.setBackgroundResource(R.drawable.shape_select_time_right_checked);
        tv_dialog_select_month_tab.setTextColor(mContext.getColor(R.color.color_333333));
        tv_dialog_select_month_tab.setBackgroundResource(R.drawable.shape_select_time_left_unchecked);
        //默认值======
        tv_dialog_select_date_start.setText(format2.format(DateUtils.getBeginDayOfMonth()));
        tv_dialog_select_date_end.setText(format2.format(new Date()));

        // From here on, wheel scrolls write into the start or end label instead of the month
        // label.
        isSeclectMonth = false;
    }

    /**
     * Back to the month panel, on a picker rebuilt with year and month wheels only.
     */
    private void clickMonthTabEvent() {
        timePickerBuilder.setType(new boolean[]{true, true, false, false, false, false}); //月份视图
        // The rebuilt view's customLayout sets the month label back to the current month, so an
        // earlier month pick or the delete placeholder is not kept.
        rebuildPickerView();
        ll_dialog_select_month.setVisibility(View.VISIBLE);
        ll_dialog_select_date.setVisibility(View.GONE);
        tv_dialog_select_month_tab.setTextColor(mContext.getColor(R.color.white));
        tv_dialog_select_month_tab.setBackgroundResource(R.drawable.shape_select_time_left_checked);
        tv_dialog_select_date_tab.setTextColor(mContext.getColor(R.color.color_333333));
        tv_dialog_select_date_tab.setBackgroundResource(R.drawable.shape_select_time_right_unchecked);
        isSeclectMonth = true;
    }

    /**
     * Replaces the shown picker with one built from the current builder options, rebinding the
     * view fields.
     */
    private void rebuildPickerView() {
        // Needs showSelectDateDialogEvent to have run, since timePickerView is null before then;
        // the old dialog is closed before its replacement appears.
        timePickerView.dismiss();
        timePickerView = timePickerBuilder.build();
        timePickerView.show();
    }

    /**
     * Called on confirm with mSelectData, after returnData has read the wheels.
     */
    public interface SelectTimeListener {
        public void getSelectTime(Date date);
    }

    private void showBeginDateDialogEvent() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();//起始时间
        startDate.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();//终止时间
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        beginDatePickerBuilder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mSelectData = date;
            }
        });
        beginDatePickerBuilder.setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        if (isSeclectMonth) {
                            String dateStr = format1.format(date);
                            OkLogger.e(TAG, "==当前年月==" + dateStr);
                            tv_dialog_select_month.setText(dateStr);
                        } else {
                            String dateStr = format2.format(date);
                            OkLogger.e(TAG, "==当前年月日==" + dateStr);
                            if (isSeclectBeginDate) {
                                tv_dialog_select_date_start.setText(dateStr);
                            } else {
                                tv_dialog_select_date_end.setText(dateStr);
                            }
                        }
                    }
                })
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLayoutRes(R.layout.dialog_select_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        //日期面板======
                        tv_dialog_select_date_tab = v.findViewById(R.id.tv_dialog_select_date_tab);
                        //月份============
                        tv_dialog_select_month_tab = v.findViewById(R.id.tv_dialog_select_month_tab);
                        //===============
                        tv_dialog_select_month = v.findViewById(R.id.tv_dialog_select_month);
                        line_dialog_select_month = v.findViewById(R.id.line_dialog_select_month);
                        //取消
                        TextView tv_dialog_select_date_cancel = v.findViewById(R.id.tv_dialog_select_date_cancel);
                        //确认
                        TextView tv_dialog_select_date_confirm = v.findViewById(R.id.tv_dialog_select_date_confirm);
                        //月布局
                        ll_dialog_select_month = v.findViewById(R.id.ll_dialog_select_month);
                        //日期布局
                        ll_dialog_select_date = v.findViewById(R.id.ll_dialog_select_date);
                        //开始日期
                        tv_dialog_select_date_start = v.findViewById(R.id.tv_dialog_select_date_start);
                        line_dialog_select_date_start = v.findViewById(R.id.line_dialog_select_date_start);
                        //结束日期
                        tv_dialog_select_date_end = v.findViewById(R.id.tv_dialog_select_date_end);
                        line_dialog_select_date_end = v.findViewById(R.id.line_dialog_select_date_end);
                        //删除按钮
                        FrameLayout fl_dialog_select_delete = v.findViewById(R.id.fl_dialog_select_delete);
                        //默认显示日期========
                        tv_dialog_select_month.setText(format1.format(new Date()));

                        tv_dialog_select_date_cancel.setOnClickListener(new MyOnclickListear());
                        tv_dialog_select_date_confirm.setOnClickListener(new MyOnclickListear());
                        tv_dialog_select_date_tab.setOnClickListener(new MyOnclickListear());
                        tv_dialog_select_month_tab.setOnClickListener(new MyOnclickListear());
                        fl_dialog_select_delete.setOnClickListener(new MyOnclickListear());
                        tv_dialog_select_date_start.setOnClickListener(new MyOnclickListear());
                        tv_dialog_select_date_end.setOnClickListener(new MyOnclickListear());
                    }
                })
                .setOutSideCancelable(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTextXOffset(90, 0, -90, 0, 0, 0);
        timePickerView = timePickerBuilder.build();
        timePickerView.show();
    }
}
