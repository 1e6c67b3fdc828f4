package com.cynelio.personalcenter.utils;

import android.content.Context;

/**
 * Unit conversions for the screen.
 */
public class DisplayUtils {

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
