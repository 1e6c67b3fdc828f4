// Stand-in for the JAnalytics SDK (statistics service; not rebuilt): nothing is sent anywhere.
package cn.jiguang.analytics.android.api;

import android.content.Context;

/** Statistics set-up; with no statistics service here these calls record nothing. */
public class JAnalyticsInterface {
    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
    }

    /** Would report uncaught exceptions; the default handler stays in place. */
    public static void initCrashHandler(Context context) {
    }
}
