// Stand-in for the JPush SDK (push service; not rebuilt): nothing is sent anywhere.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/** Push registration calls; they only log, as there is no push service here. */
public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        log("init " + context.getPackageName());
    }

    /** Would name this device by {@code alias} for targeted pushes. */
    public static void setAlias(Context context, int sequence, String alias) {
        log("setAlias #" + sequence + " " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        log("deleteAlias #" + sequence);
    }

    private static void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
