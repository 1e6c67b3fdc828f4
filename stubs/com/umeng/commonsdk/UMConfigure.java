// Stand-in for the Umeng SDK (analytics service; not rebuilt): nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;

/** Umeng set-up; with no analytics service here it records nothing. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
