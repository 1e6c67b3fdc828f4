/*
 * Sets up process-wide state and third-party SDKs when the app process starts, and keeps a static
 * list of activities that other code can finish together. attachBaseContext runs first: it
 * installs MultiDex, creates a PersonalCenterApp through the class loader, and calls the hidden
 * Application.attach on it by reflection so that it has a context. onCreate then stores this
 * instance and the screen size, language and density in static fields, forwards onCreate to the
 * module application, configures OkGo and initializes JPush, JAnalytics, Umeng and ARouter. The
 * module instance must exist before onCreate, and attachBaseContext guarantees this.
 */
package com.cynelio.omipay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.personalcenter.ui.login.PersonalCenterApp;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class App extends MultiDexApplication {

    /**
     * Assigned at the start of onCreate, so it is null before then.
     */
    public static App app;

    /**
     * Holds the result of getCurrentLanguage, computed once in onCreate.
     */
    public static String currentLanguage;

    public static float density;

    /**
     * W and H are the screen width and height in pixels, read once in onCreate and not refreshed
     * by this class afterwards.
     */
    public static int W;
    public static int H;
    private String TAG = "App";

    /**
     * Shared by the static helpers below; each activity is held at most once.
     */
    public static List<Activity> activityList = new ArrayList<>();

    //添加当前运行的Activity到集合中
    public static void addActivity_(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    //从activityList中移除并结束该Activity
    public static void removeActivity_(Activity activity) {
        // Only activities registered through addActivity_ are finished here; unregistered ones are
        // ignored.
        if (activityList.contains(activity)) {
            activityList.remove(activity);
            activity.finish();
        }
    }

    //结束所有正在运行Activity
    public static void removeALLActivity_() {
        for (Activity activity : activityList) {
            activity.finish();
        }
    }

    /**
     * 获取当前语言
     */
    private String getCurrentLanguage() {
        // The local variable hides the static field; onCreate assigns the returned value to it.
        // Examples: "en" gives "en", zh with country CN gives "zh", zh with TW or HK gives
        // "zh_rTW", and "fr" is passed through as "fr".
        String currentLanguage;
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        OkLogger.e("==手机当前语言==" + language);
        if (language.equals("en")) {
            OkLogger.e("==修改手机当前语言为英文==");
            currentLanguage = "en";
        } else if (language.equals("zh")) {
            String country = locale.getCountry();
            if (country.equals("CN")) {
                OkLogger.e("==修改手机当前语言为简体中文==");
                currentLanguage = "zh";
            } else {
                OkLogger.e("==修改手机当前语言为繁体中文==");
                currentLanguage = "zh_rTW";
            }
        } else {
            currentLanguage = language;
        }
        return currentLanguage;
    }

    //获取屏幕像素密度
    private float getDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Also writes the static density field as a side effect, besides returning the value.
        density = dm.density;

        OkLogger.e(TAG, "屏幕密度=" + density);
        return density;
    }
    private int getScreenW(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
    private int getScreenH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    //初始化OkGo
    private void initOkGo() {
        //------------------------------------------OkGO请求时设置Header信息------------------------------------------------------------//
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpHeaders headers = new HttpHeaders();

        // The preference defaults to "English". Only "简体中文" selects "CN-US"; an empty value or any
        // other value gives "en-US". The language is set through the static
        // HttpHeaders.setAcceptLanguage, not on the headers instance.
        String language = (String) SPUtils.get(this, "language", "English");

        if (TextUtils.isEmpty(language)){
            HttpHeaders.setAcceptLanguage("en-US");
        }else if (language.equals("简体中文")){
            HttpHeaders.setAcceptLanguage("CN-US");

        }else {
            HttpHeaders.setAcceptLanguage("en-US");
        }
        //设置超时时间
        builder.readTimeout(20 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(20 * 1000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(20 * 1000, TimeUnit.MILLISECONDS);

        // A retry count of 0 makes OkGo fail a request after its first attempt.
        OkGo.getInstance().
                init(this).
                addCommonHeaders(headers).//全局公共头
                setOkHttpClient(builder.build()).
                setRetryCount(0);
    }

    private PersonalCenterApp personalCenterApp;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        //获取模块的Application实例
        personalCenterApp = getModuleApplicationInstance(this);
        //通过反射调用attach，为模块的Application设置上下文
        try {
            // Application.attach is not public API, so it is made accessible first. Any failure is
            // printed and swallowed, including the exception invoke throws when personalCenterApp
            // is null. In that case the module application is left without a context.
            Method attachMethod = Application.class.getDeclaredMethod("attach", Context.class);
            if (attachMethod != null) {
                attachMethod.setAccessible(true);
                attachMethod.invoke(personalCenterApp, getBaseContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate so that the static instance is available for the rest of
        // startup.
        app = this;
        super.onCreate();
        W = getScreenW(this);
        H = getScreenH(this);
        // Null only if creating the instance failed in attachBaseContext.
        if (personalCenterApp != null) {
            personalCenterApp.onCreate();
        }
        //获取当前语言类型
        currentLanguage = getCurrentLanguage();
        //获取屏幕密度
        density = getDisplayMetrics(this);
        //初始化OkGo
        initOkGo();
        //极光统计+推送
        initJiGuang();
        //初始化友盟
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "OMIPAY_Channel_ID", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");

        //初始化路由
        initRouter(this);
    }

    //极光
    private void initJiGuang() {
        //极光推送
        JPushInterface.setDebugMode(false);
        // Push and analytics are both initialized with debug logging off, and JAnalytics also
        // installs its crash handler.
        JPushInterface.init(this);
        //极光统计
        JAnalyticsInterface.setDebugMode(false);
        JAnalyticsInterface.init(this);
        JAnalyticsInterface.initCrashHandler(this);
    }

    /**
     * 路由
     */
    private void initRouter(Application application) {
        ARouter.init(application);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ARouter.getInstance().destroy();
    }

    private PersonalCenterApp getModuleApplicationInstance(Context context) {
        try {

            // Returns the existing instance if one is already set. Otherwise it loads the class by
            // name and calls its no-argument constructor. On any exception it returns whatever is
            // stored, which is null the first time.
            if (personalCenterApp == null) {
                ClassLoader classLoader = context.getClassLoader();
                if (classLoader != null) {
                    Class moduleClass = classLoader.loadClass(PersonalCenterApp.class.getName());
                    if (moduleClass != null) {
                        personalCenterApp = (PersonalCenterApp) moduleClass.newInstance();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return personalCenterApp;
    }

}
