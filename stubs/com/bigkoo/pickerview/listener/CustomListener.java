// Stand-in for com.bigkoo.pickerview (Android-PickerView, not served by Maven Central): lets the
// caller set up a picker's own layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    /**
     * @param v the inflated custom layout
     */
    void customLayout(View v);
}
