/*
 * Application subclass that exposes itself through static fields and caches the screen size in
 * pixels at startup. It also keeps a static list of activities that can be finished one at a time
 * or all together.
 */
package com.cynelio.personalcenter.ui.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterApp extends Application {
    public static PersonalCenterApp app;
    private static PersonalCenterApp mInstance;
    public static int W, H;
    public static List<Activity> activityList = new ArrayList<>();

    public static Context getInstance(){
        if (mInstance == null){
            mInstance = new PersonalCenterApp();
        }
        return mInstance;
    }

    @Override
    public void onCreate() {
        // Both static references point at this instance before any other startup work runs.
        app = this;
        mInstance = this;

        super.onCreate();
        Log.e("PersonalCenterApp","==onCreate==");
        W = getScreenW(PersonalCenterApp.this);
        H = getScreenH(PersonalCenterApp.this);
    }

    private int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Adding is idempotent: an activity already in the list is not added a second time.
     */
    public static void addActivity_(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * Removal also finishes the activity; an activity not in the list is left running.
     */
    public static void removeActivity_(Activity activity) {
        if (activityList.contains(activity)) {
            activityList.remove(activity);
            activity.finish();
        }
    }

    public static void removeALLActivity_() {
        for (Activity activity : activityList) {
            activity.finish();
        }
    }
}
