// Stand-in for com.bigkoo.pickerview (Android-PickerView, not served by Maven Central): a date and
// time picker with a wheel for each of year, month, day, hour, minute and second that the type
// turns on, kept within the range; Confirm (or returnData) hands the date to the listener.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Time picker. Without a range it offers 1900 to 2100. Wheels that the type turns off keep the
 * start date's value.
 */
public class TimePickerView extends BasePickerView {

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final Calendar start;
    private final Calendar end;
    /** Year, month (1-12), day, hour, minute and second shown or kept. */
    private final int[] values = new int[6];
    private final PickerWheel[] wheels = new PickerWheel[6];
    /** The first value of each wheel's rows. */
    private final int[] firsts = new int[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        start = Calendar.getInstance();
        if (pickerOptions.startDate != null) {
            start.setTimeInMillis(pickerOptions.startDate.getTimeInMillis());
        } else {
            start.set(DEFAULT_START_YEAR, Calendar.JANUARY, 1, 0, 0, 0);
        }
        end = Calendar.getInstance();
        if (pickerOptions.endDate != null) {
            end.setTimeInMillis(pickerOptions.endDate.getTimeInMillis());
        } else {
            end.set(DEFAULT_END_YEAR, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        Calendar date = Calendar.getInstance();
        if (pickerOptions.date != null) {
            date.setTimeInMillis(pickerOptions.date.getTimeInMillis());
        }
        if (date.before(start)) {
            date.setTimeInMillis(start.getTimeInMillis());
        } else if (date.after(end)) {
            date.setTimeInMillis(end.getTimeInMillis());
        }
        values[0] = date.get(Calendar.YEAR);
        values[1] = date.get(Calendar.MONTH) + 1;
        values[2] = date.get(Calendar.DAY_OF_MONTH);
        values[3] = date.get(Calendar.HOUR_OF_DAY);
        values[4] = date.get(Calendar.MINUTE);
        values[5] = date.get(Calendar.SECOND);
        boolean[] type = pickerOptions.type;
        for (int i = 0; i < 6; i++) {
            if (type != null && i < type.length && type[i]) {
                final int column = i;
                wheels[i] = addWheel(i);
                wheels[i].setOnItemSelectedListener((wheel, index) -> {
                    values[column] = firsts[column] + index;
                    refreshWheels();
                    if (mPickerOptions.timeSelectChangeListener != null) {
                        mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getTime());
                    }
                });
            }
        }
        refreshWheels();
    }

    /**
     * Recomputes each wheel's rows from the range and the values before it, clamping the values.
     */
    private void refreshWheels() {
        int startYear = start.get(Calendar.YEAR);
        int endYear = end.get(Calendar.YEAR);
        setColumn(0, startYear, endYear);
        boolean atStartYear = values[0] == startYear;
        boolean atEndYear = values[0] == endYear;
        int startMonth = start.get(Calendar.MONTH) + 1;
        int endMonth = end.get(Calendar.MONTH) + 1;
        setColumn(1, atStartYear ? startMonth : 1, atEndYear ? endMonth : 12);
        boolean atStartMonth = atStartYear && values[1] == startMonth;
        boolean atEndMonth = atEndYear && values[1] == endMonth;
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(values[0], values[1] - 1, 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        setColumn(2, atStartMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                atEndMonth ? end.get(Calendar.DAY_OF_MONTH) : days);
        setColumn(3, 0, 23);
        setColumn(4, 0, 59);
        setColumn(5, 0, 59);
    }

    private void setColumn(int column, int first, int last) {
        if (last < first) {
            last = first;
        }
        values[column] = Math.max(first, Math.min(values[column], last));
        firsts[column] = first;
        PickerWheel wheel = wheels[column];
        if (wheel != null) {
            List<String> rows = new ArrayList<>();
            for (int v = first; v <= last; v++) {
                rows.add(column == 0 ? String.valueOf(v) : String.format("%02d", v));
            }
            wheel.setItems(rows);
            wheel.setCurrentItem(values[column] - first);
        }
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        return calendar.getTime();
    }

    /**
     * Tells the listener the date the wheels show.
     */
    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), clickView);
        }
    }
}
