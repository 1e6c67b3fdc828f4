/*
 * Notifies a caller of the header container, its group position and whether it shows.
 */
package com.cynelio.omipay.callback;

import android.view.View;

public interface IDockingHeaderUpdateListener {
    void onUpdate(View container, int groupPosition, boolean headerVisible);
}
