// Stand-in for com.bigkoo.pickerview (Android-PickerView, not served by Maven Central): told the
// chosen date when a time picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /**
     * @param date the date the wheels show
     * @param v    the view the picker was shown for, or null
     */
    void onTimeSelect(Date date, View v);
}
