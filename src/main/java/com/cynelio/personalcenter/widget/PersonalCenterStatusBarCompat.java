package com.cynelio.personalcenter.widget;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of a screen.
 */
public class PersonalCenterStatusBarCompat {

    /**
     * @param colorValue a colour value (not a resource id)
     */
    public static void setStatusBarColor(Activity activity, int colorValue) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(colorValue);
    }
}
