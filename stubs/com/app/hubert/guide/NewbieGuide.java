// Stand-in for com.app.hubert.guide (NewbieGuide, not served by Maven Central): entry point of a
// first-use guide shown over an activity.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

/**
 * Starts building a guide for an activity.
 */
public class NewbieGuide {

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
