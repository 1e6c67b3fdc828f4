package com.cynelio.omipay.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.cynelio.omipay.R;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Spinner-mode DatePicker read and set as "yyyy-MM-dd" text. Its three columns are always in
 * year, month, day order (so the day column is the third child of the spinner row, which the
 * month-only mode hides).
 */
public class CustomDatePicker extends DatePicker {

    public CustomDatePicker(Context context) {
        this(context, null);
    }

    public CustomDatePicker(Context context, AttributeSet attrs) {
        // defStyleAttr 0 so the spinner style below applies whatever the theme's date picker is.
        super(context, attrs, 0, R.style.CustomDatePickerSpinner);
        orderYearMonthDay();
    }

    /**
     * "yyyy-MM-dd", or "yyyy-MM" for the first of that month. Text that does not parse is ignored.
     */
    public void setDate(String date) {
        if (date == null) {
            return;
        }
        String[] parts = date.trim().split("-");
        try {
            int year = Integer.parseInt(parts[0]);
            int month = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
            int day = parts.length > 2 ? Integer.parseInt(parts[2]) : 1;
            updateDate(year, month - 1, day);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * The shown date as "yyyy-MM-dd".
     */
    public String getDate() {
        return String.format(Locale.US, "%04d-%02d-%02d", getYear(), getMonth() + 1, getDayOfMonth());
    }

    /**
     * Colours the selection divider lines of the three columns.
     */
    public void setDividerColor(int color) {
        ViewGroup spinners = getSpinnerRow();
        if (spinners == null) {
            return;
        }
        for (int i = 0; i < spinners.getChildCount(); i++) {
            View child = spinners.getChildAt(i);
            if (child instanceof NumberPicker) {
                try {
                    Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
                    field.setAccessible(true);
                    field.set(child, new ColorDrawable(color));
                    child.invalidate();
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private ViewGroup getSpinnerRow() {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return null;
        }
        ViewGroup root = (ViewGroup) getChildAt(0);
        if (root.getChildCount() == 0 || !(root.getChildAt(0) instanceof ViewGroup)) {
            return null;
        }
        return (ViewGroup) root.getChildAt(0);
    }

    private void orderYearMonthDay() {
        ViewGroup spinners = getSpinnerRow();
        if (spinners == null) {
            return;
        }
        Resources system = Resources.getSystem();
        View year = spinners.findViewById(system.getIdentifier("year", "id", "android"));
        View month = spinners.findViewById(system.getIdentifier("month", "id", "android"));
        View day = spinners.findViewById(system.getIdentifier("day", "id", "android"));
        if (year == null || month == null || day == null) {
            return;
        }
        spinners.removeView(year);
        spinners.removeView(month);
        spinners.removeView(day);
        spinners.addView(year, 0);
        spinners.addView(month, 1);
        spinners.addView(day, 2);
    }
}
