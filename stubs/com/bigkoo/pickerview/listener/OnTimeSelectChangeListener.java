// Stand-in for com.bigkoo.pickerview (Android-PickerView, not served by Maven Central): told the
// date each time a wheel of a time picker moves.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
