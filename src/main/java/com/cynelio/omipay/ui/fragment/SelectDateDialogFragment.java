/*
 * Presents a bottom-anchored dialog where the user picks either a whole month or a start/end day
 * range on one shared date picker, then reports the choice through OnSelectedListener. Picker
 * changes are routed to the month label or to currentStartTime/currentStopTime and their labels,
 * depending on the isSeclectMonth and isSeclectBeginDate flags. onViewClicked reads the same
 * fields and labels to switch modes, reset, validate and confirm. initUI must run after the views
 * are bound in onCreateView, because it dereferences the bound picker and labels at once. Confirm
 * only hands values back once a listener has been set with setmOnSelectedListener.
 */
package com.cynelio.omipay.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.widget.CustomDatePicker;
import com.lzy.okgo.utils.OkLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SelectDateDialogFragment extends DialogFragment {
    /**
     * Log tag passed to OkLogger.e for picker values and the range length.
     */
    private String TAG = "SelectDateDialogFragment";
    /**
     * Used for every string, colour and toast lookup and as the Dialog's context in
     * onCreateDialog; only the two-argument constructor assigns it.
     */
    private Context mContext;
    /**
     * When true, initUI hides the month/day tabs and opens straight into range mode; it is a
     * Boolean that initUI unboxes, so it needs a non-null value.
     */
    private Boolean isOnlyday;
    /**
     * Range-mode start and end days as yyyy-MM-dd text: initUI seeds them, the picker listener
     * updates them, and confirm parses them with dayFormat.
     */
    private String currentStartTime = "";
    private String currentStopTime = "";

    /**
     * No-argument constructor, which leaves mContext and isOnlyday unset.
     */
    public SelectDateDialogFragment() {
    }

    /**
     * Stores the context and mode that initUI and every click branch depend on.
     */
    public SelectDateDialogFragment(Context mContext,Boolean isOnlyday) {
        this.mContext = mContext;
        this.isOnlyday = isOnlyday;
    }
    /**
     * The views below are filled from the dialog_select_date layout by
     * SelectDateDialogFragment_ViewBinding when onCreateView calls ButterKnife.bind.
     */
    @BindView(R.id.tv_dialog_select_month_tab)
    TextView tvDialogSelectMonthTab;
    @BindView(R.id.tv_dialog_select_date_tab)
    TextView tvDialogSelectDateTab;
    @BindView(R.id.tv_dialog_select_month)
    TextView tvDialogSelectMonth;
    @BindView(R.id.line_dialog_select_month)
    View lineDialogSelectMonth;
    @BindView(R.id.ll_dialog_select_month)
    LinearLayout llDialogSelectMonth;
    @BindView(R.id.tv_dialog_select_date_start)
    TextView tvDialogSelectDateStart;
    @BindView(R.id.line_dialog_select_date_start)
    View lineDialogSelectDateStart;
    @BindView(R.id.tv_dialog_select_date_end)
    TextView tvDialogSelectDateEnd;
    @BindView(R.id.line_dialog_select_date_end)
    View lineDialogSelectDateEnd;
    @BindView(R.id.ll_dialog_select_date)
    LinearLayout llDialogSelectDate;
    @BindView(R.id.cdp_dialog_select_date)
    CustomDatePicker cdpDialogSelectDate;
    @BindView(R.id.ll_dialog_select_month_and_day)
    LinearLayout llDialogSelectMonthAndDay;

    /**
     * isSeclectMonth selects month mode over range mode, and isSeclectBeginDate selects which end
     * of the range the picker edits; both steer the picker listeners and onViewClicked.
     */
    private Boolean isSeclectMonth = true;
    private Boolean isSeclectBeginDate = true;
    private OnSelectedListener mOnSelectedListener;
    /**
     * Day column taken from the picker's view tree in initUI; it is assigned only when isOnlyday
     * is false, and the tab branches toggle its visibility.
     */
    private NumberPicker numberPicker;
    /**
     * Picker dates come as yyyy-MM-dd (dayFormat), and monthFormat makes the yyyy-MM month label.
     * SimpleDateFormat is not thread-safe, so these stay on UI callbacks.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    private Boolean isClickTab = false;

    /**
     * One handler for all eight clickable views, dispatched on the view id; the binding class
     * attaches it to each view through a debouncing listener.
     */
    @OnClick({R.id.tv_dialog_select_date_cancel, R.id.tv_dialog_select_date_confirm, R.id.tv_dialog_select_month_tab, R.id.tv_dialog_select_date_tab, R.id.tv_dialog_select_month, R.id.tv_dialog_select_date_start, R.id.tv_dialog_select_date_end, R.id.fl_dialog_select_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Delete puts the active mode's labels back to their placeholder strings and hides the
            // picker; confirm later detects an empty choice by comparing the label text with those
            // same placeholders.
            case R.id.fl_dialog_select_delete:
                if (isSeclectMonth) {
                    tvDialogSelectMonth.setText(mContext.getString(R.string.select_month));
                    tvDialogSelectMonth.setTextColor(mContext.getColor(R.color.color_999999));
                    lineDialogSelectMonth.setBackgroundColor(mContext.getColor(R.color.color_line));
                } else {
                    tvDialogSelectDateStart.setText(mContext.getString(R.string.begin_date));
                    tvDialogSelectDateStart.setTextColor(mContext.getColor(R.color.color_999999));
                    lineDialogSelectDateStart.setBackgroundColor(mContext.getColor(R.color.color_line));
                    tvDialogSelectDateEnd.setText(mContext.getString(R.string.end_date));
                    tvDialogSelectDateEnd.setTextColor(mContext.getColor(R.color.color_999999));
                    lineDialogSelectDateEnd.setBackgroundColor(mContext.getColor(R.color.color_line));
                    // Setting false here lets the next tap on the start label pass its
                    // !isSeclectBeginDate check and make the start field active again.
                    isSeclectBeginDate = false;
                }
                // INVISIBLE keeps the picker's space in the layout, and the month-label branch
                // checks for exactly this state before reopening it.
                cdpDialogSelectDate.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_dialog_select_date_cancel:
                dismiss();
                break;
            // Each failed check shows a toast and returns with the dialog still open; dismiss only
            // follows a successful listener call.
            case R.id.tv_dialog_select_date_confirm:
                if (mOnSelectedListener != null) {
                    if (isSeclectMonth) {
                        if (tvDialogSelectMonth.getText().toString().equals(mContext.getString(R.string.select_month))) {
                            OmipayUtils.showToast(mContext, mContext.getString(R.string.please_select_the_month), 3);
                            return;
                        }
                        // Month mode passes the yyyy-MM label as both the start and the end.
                        mOnSelectedListener.getSelectDate(isSeclectMonth, tvDialogSelectMonth.getText().toString(), tvDialogSelectMonth.getText().toString());
                        dismiss();
                    } else {
                        if (tvDialogSelectDateStart.getText().toString().equals(mContext.getString(R.string.begin_date))) {
                            //请选择开始时间
                            OmipayUtils.showToast(mContext, mContext.getString(R.string.select_start_time), 3);
                            return;
                        }
                        if (tvDialogSelectDateEnd.getText().toString().equals(mContext.getString(R.string.end_date))) {
                            //请选择结束时间
                            OmipayUtils.showToast(mContext, mContext.getString(R.string.select_stop_time), 3);
                            return;
                        }
                        // The range check parses the stored strings, not the labels, so
                        // currentStartTime and currentStopTime must hold yyyy-MM-dd text; a parse
                        // failure lands in the catch and the dialog stays open without a toast.
                        try {
                            Date startDate = dayFormat.parse(currentStartTime);
                            Date stopDate = dayFormat.parse(currentStopTime);
                            //开始时间比终止时间大
                            if (stopDate.getTime() < startDate.getTime()) {
                                //请检查时间
                                OmipayUtils.showToast(mContext, getString(R.string.select_time_prompt), 3);
                                return;
                            }else if(stopDate.getTime() >= startDate.getTime()){
                                // Start minus stop in whole days, so an accepted range gives zero
                                // or a negative count: a start 60 days before the stop gives -60,
                                // while a start 400 days before gives -400, which is below -365
                                // and rejected. Integer division truncates, so a gap of 365.5 days
                                // still yields -365 and passes.
                                long between_days=(startDate.getTime()-stopDate.getTime())/(1000*3600*24);
                                OkLogger.e(TAG, "==between_days==" + between_days);
                                if(between_days < -365){
                                    //时间不能超过一年
                                    OmipayUtils.showToast(mContext, getString(R.string.time_not_exceed_one_year), 3);
                                    return;
                                }
                            }

                            mOnSelectedListener.getSelectDate(isSeclectMonth, tvDialogSelectDateStart.getText().toString(), tvDialogSelectDateEnd.getText().toString());
                            dismiss();
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            // Acts only when range mode is active: it hides the day column, shows the month row,
            // restyles both tabs, sets the label to the current month and moves the picker to this
            // month's first day.
            case R.id.tv_dialog_select_month_tab:
                if (!isSeclectMonth) {
                    numberPicker.setVisibility(View.GONE);
                    llDialogSelectMonth.setVisibility(View.VISIBLE);
                    llDialogSelectDate.setVisibility(View.GONE);
                    tvDialogSelectMonthTab.setTextColor(mContext.getColor(R.color.white));
                    tvDialogSelectMonthTab.setBackgroundResource(R.drawable.shape_select_time_left_checked);
                    tvDialogSelectDateTab.setTextColor(mContext.getColor(R.color.color_333333));
                    tvDialogSelectDateTab.setBackgroundResource(R.drawable.shape_select_time_right_unchecked);
                    tvDialogSelectMonth.setText(monthFormat.format(new Date()));
                    cdpDialogSelectDate.setDate(monthFormat.format(DateUtils.getBeginDayOfMonth()));
                    isSeclectMonth = true;
                }
                break;
            // Acts only when month mode is active: it shows the day column and range row, seeds
            // the start label with the first day of this month, moves the picker there, and
            // reveals the picker if delete had hidden it.
            case R.id.tv_dialog_select_date_tab:
                if (isSeclectMonth) {
                    isSeclectMonth = false;
                    numberPicker.setVisibility(View.VISIBLE);
                    llDialogSelectMonth.setVisibility(View.GONE);
                    llDialogSelectDate.setVisibility(View.VISIBLE);
                    tvDialogSelectDateTab.setTextColor(mContext.getColor(R.color.white));
                    tvDialogSelectDateTab.setBackgroundResource(R.drawable.shape_select_time_right_checked);
                    tvDialogSelectMonthTab.setTextColor(mContext.getColor(R.color.color_333333));
                    tvDialogSelectMonthTab.setBackgroundResource(R.drawable.shape_select_time_left_unchecked);
                    tvDialogSelectDateStart.setText(dayFormat.format(DateUtils.getBeginDayOfMonth()));
                    cdpDialogSelectDate.setDate(dayFormat.format(DateUtils.getBeginDayOfMonth()));
                    if (cdpDialogSelectDate.getVisibility() == View.INVISIBLE) {
                        cdpDialogSelectDate.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Acts only while the end field is active: it moves the highlight to the start field
            // and loads currentStartTime into the picker, so later picker changes overwrite the
            // start.
            case R.id.tv_dialog_select_date_start:
                if (!isSeclectBeginDate) {
                    isSeclectBeginDate = true;
                    tvDialogSelectDateStart.setTextColor(mContext.getColor(R.color.color_button_blue));
                    lineDialogSelectDateStart.setBackgroundColor(mContext.getColor(R.color.color_button_blue));
                    tvDialogSelectDateEnd.setTextColor(mContext.getColor(R.color.color_999999));
                    lineDialogSelectDateEnd.setBackgroundColor(mContext.getColor(R.color.color_line));
                    cdpDialogSelectDate.setVisibility(View.VISIBLE);

                    tvDialogSelectDateStart.setText(currentStartTime);
                    cdpDialogSelectDate.setDate(currentStartTime);
                }
                break;
            // Mirror of the start branch for the end field; the picker jumps to currentStopTime,
            // and the end label keeps its text until the picker changes.
            case R.id.tv_dialog_select_date_end:
                if (isSeclectBeginDate) {
                    isSeclectBeginDate = false;
                    tvDialogSelectDateStart.setTextColor(mContext.getColor(R.color.color_999999));
                    lineDialogSelectDateStart.setBackgroundColor(mContext.getColor(R.color.color_line));
                    tvDialogSelectDateEnd.setTextColor(mContext.getColor(R.color.color_button_blue));
                    lineDialogSelectDateEnd.setBackgroundColor(mContext.getColor(R.color.color_button_blue));
                    cdpDialogSelectDate.setVisibility(View.VISIBLE);

                    cdpDialogSelectDate.setDate(currentStopTime);
                }
                break;
            // Reopens the picker in month mode only after delete has hidden it, resetting the
            // label to the current month in yyyy-MM form.
            case R.id.tv_dialog_select_month:
                if (cdpDialogSelectDate.getVisibility() == View.INVISIBLE) {
                    tvDialogSelectMonth.setTextColor(mContext.getColor(R.color.color_button_blue));
                    lineDialogSelectMonth.setBackgroundColor(mContext.getColor(R.color.color_button_blue));
                    tvDialogSelectMonth.setText(monthFormat.format(new Date()));
                    cdpDialogSelectDate.setDate(tvDialogSelectMonth.getText().toString());
                    cdpDialogSelectDate.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * If no listener is set, confirm does nothing and the dialog stays open.
     */
    public void setmOnSelectedListener(OnSelectedListener mOnSelectedListener) {
        this.mOnSelectedListener = mOnSelectedListener;
    }

    /**
     * isMonth is true in month mode, where both strings are the same yyyy-MM label; otherwise they
     * are the start and end label texts.
     */
    public interface OnSelectedListener {
        void getSelectDate(Boolean isMonth, String startTime, String endTime);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the fragment non-cancelable, which DialogFragment applies to the Dialog it shows.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds the window as a full-width sheet pinned to the bottom, sized to its content, with
        // a transparent background and the BottomToTopAnim animation; it needs mContext to be
        // non-null.
        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_date);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        window.setWindowAnimations(R.style.BottomToTopAnim);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initUI runs, because initUI touches the bound picker and labels
        // straight away.
        View view = inflater.inflate(R.layout.dialog_select_date, container, false);
        ButterKnife.bind(this, view);

        initUI();
        return view;
    }

    /**
     * Installs the picker listener, then sets the starting mode, dates and labels.
     */
    private void initUI() {
        cdpDialogSelectDate.setDividerColor(mContext.getColor(R.color.color_line));
        // On API 26 and later the picker's date-change callback is used; older versions read the
        // picker on every touch event instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            cdpDialogSelectDate.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // getDate is read instead of the callback arguments (monthOfYear is
                    // zero-based), which gives yyyy-MM-dd text that dayFormat parses.
                    String currentTime = cdpDialogSelectDate.getDate();
                    OkLogger.e(TAG, "onDateChanged: " + currentTime);
                    // In month mode the picked day is reformatted to yyyy-MM for the month label.
                    if (isSeclectMonth) {
                        try {
                            Date date = dayFormat.parse(currentTime);
                            tvDialogSelectMonth.setText(monthFormat.format(date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // In range mode the value goes to whichever end is active, keeping the
                        // stored string and its label in step.
                        if (isSeclectBeginDate) {
                            currentStartTime = currentTime;
                            tvDialogSelectDateStart.setText(currentStartTime);
                        } else {
                            currentStopTime = currentTime;
                            tvDialogSelectDateEnd.setText(currentStopTime);
                        }

                    }
                }
            });
        } else {
            // Applies the same routing as the change callback on each touch event; returning true
            // reports the event as consumed.
            cdpDialogSelectDate.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    String currentTime = cdpDialogSelectDate.getDate();
                    OkLogger.e(TAG, "onDateChanged: " + currentTime);
                    if (isSeclectMonth) {
                        try {
                            Date date = dayFormat.parse(currentTime);
                            tvDialogSelectMonth.setText(monthFormat.format(date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (isSeclectBeginDate) {
                            currentStartTime = currentTime;
                            tvDialogSelectDateStart.setText(currentStartTime);
                        } else {
                            currentStopTime = currentTime;
                            tvDialogSelectDateEnd.setText(currentStopTime);
                        }

                    }
                    return true;
                }
            });

        }


        // Only-day mode hides the mode tabs and month row and starts a range between
        // DateUtils.getBeforeDay(-7) and getBeforeDay(0), showing the start on the picker.
        if (isOnlyday) {
            llDialogSelectMonthAndDay.setVisibility(View.GONE);
            llDialogSelectMonth.setVisibility(View.GONE);
            llDialogSelectDate.setVisibility(View.VISIBLE);
            isSeclectMonth = false;
            currentStartTime = DateUtils.getBeforeDay(-7);
            currentStopTime = DateUtils.getBeforeDay(0);
            tvDialogSelectDateStart.setText(currentStartTime);
            tvDialogSelectDateEnd.setText(currentStopTime);
            cdpDialogSelectDate.setDate(currentStartTime);
        } else {
            // day column of the date picker, hidden while picking a month
            numberPicker = (NumberPicker) ((ViewGroup) ((ViewGroup) cdpDialogSelectDate.getChildAt(0)).getChildAt(0)).getChildAt(2);
            numberPicker.setVisibility(View.GONE);
            // Defaults for month mode: the range fields are set to the first day of this month and
            // today, so switching to range mode already has values to confirm.
            currentStartTime = dayFormat.format(DateUtils.getBeginDayOfMonth());
            currentStopTime = dayFormat.format(new Date());
            cdpDialogSelectDate.setDate(currentStartTime);
            tvDialogSelectDateEnd.setText(currentStopTime);
        }
    }
}
