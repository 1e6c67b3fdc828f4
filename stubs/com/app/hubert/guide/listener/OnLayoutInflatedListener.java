// Stand-in for com.app.hubert.guide (NewbieGuide, not served by Maven Central): told when a guide
// page's layout is inflated, to set up its views.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {

    /**
     * @param view       the page's inflated layout
     * @param controller the guide showing it
     */
    void onLayoutInflated(View view, Controller controller);
}
