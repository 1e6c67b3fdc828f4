// Stand-in for com.bigkoo.pickerview (Android-PickerView, not served by Maven Central): told the
// chosen rows when an options picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * @param options1 the row chosen in the first wheel
     * @param options2 the row chosen in the second wheel (0 when it has none)
     * @param options3 the row chosen in the third wheel (0 when it has none)
     * @param v        the view the picker was shown for, or null
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
