/*
 * Hosts the signed-in main screen: one container that shows merchant, remittance (WallexFragment)
 * and settings pages, with a custom bottom bar whose items depend on the employee's role types.
 * onCreate applies the stored language, shows the one-time refund dialog and starts the
 * fingerprint prompt and version check. It then calls dealRouterLoginDataEvent, which either
 * persists login data passed in the intent (optionally calling chooseMerchant first) or goes
 * straight to initUI. initUI registers for EventBus, has judgePermission rebuild fragmentList and
 * the module flags, shows or restores the pages and lays out the bottom bar. Bottom bar clicks
 * become a currentIndex into fragmentList that showFragment displays, so the index mapping in
 * onViewClicked must match the list order judgePermission builds.
 */
package com.cynelio.omipay.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseFragment;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.LoginDataBean;
import com.cynelio.omipay.bean.LoginPhoneBean;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.MonixUserBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.event.FinshEvent;
import com.cynelio.omipay.helper.FragmentManagerHelper;
import com.cynelio.omipay.ui.activity.monix.MonixRefreshTokenReceiver;
import com.cynelio.omipay.ui.activity.monix.MonixUtils;
import com.cynelio.omipay.ui.fragment.AppUpdateFragment;
import com.cynelio.omipay.ui.fragment.FingerprintFragment;
import com.cynelio.omipay.ui.fragment.FingerprintLoginDialogFragment;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.fragment.RefundUpdateDialog;
import com.cynelio.omipay.ui.fragment.home.MerchantFragment;
import com.cynelio.omipay.ui.fragment.home.SendFragment;
import com.cynelio.omipay.ui.fragment.home.SettingsFragment;
import com.cynelio.omipay.ui.fragment.home.WallexFragment;
import com.cynelio.omipay.ui.receiver.RefreshTokenReceiver;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.FingerprintUtil;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.utils.UpdateAppManager;
import com.cynelio.omipay.widget.StatusBarCompat;
import com.cynelio.personalcenter.bean.CurrentLoginBean;
import com.cynelio.personalcenter.utils.PersonalCenterSpuUtils;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页页面
 */
public class MainActivity extends FragmentActivity implements BottomNavigationBar.OnTabSelectedListener {
    /**
     * Used both as the log tag and as the tag for every dialog fragment shown from this activity.
     */
    private String TAG = "MainActivity";
    @BindView(R.id.bnb_main)
    BottomNavigationBar bnbMain;
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    private FragmentManagerHelper mFragmentHelper;
    /**
     * Pages in bottom-bar order, rebuilt by judgePermission; settings is always the last entry.
     * Examples: role type 1 gives [merchant, wallex, settings], role type 5 gives [wallex,
     * settings], and an empty stored merchant list gives [settings].
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private FragmentManager fragmentManager;
    @BindView(R.id.ll_main_bottombar_merchant)
    LinearLayout llMainBottombarMerchant;
    @BindView(R.id.iv_main_bottombar_merchant)
    ImageView ivMainBottombarMerchant;
    @BindView(R.id.tv_main_bottombar_merchant)
    TextView tvMainBottombarMerchant;
    @BindView(R.id.ll_main_bottombar_monix_center)
    LinearLayout llMainBottombarMonixCenter;
    @BindView(R.id.iv_main_bottombar_setting)
    ImageView ivMainBottombarSetting;
    @BindView(R.id.tv_main_bottombar_setting)
    TextView tvMainBottombarSetting;
    @BindView(R.id.v_main_bottombar_monix)
    View vMainBottombarMonix;
    @BindView(R.id.iv_main_bottombar_monix)
    ImageView ivMainBottombarMonix;
    @BindView(R.id.tv_main_bottombar_monix)
    TextView tvMainBottombarMonix;
    @BindView(R.id.v_main_bottombar_merchant)
    View vMainBottombarMerchant;
    @BindView(R.id.v_main_bottombar_setting)
    View vMainBottombarSetting;
    @BindView(R.id.tv_main_bottombar_monix_center)
    TextView tvMainBottombarMonixCenter;
    @BindView(R.id.ll_main_bottombar_bg)
    LinearLayout llMainBottombarBg;
    @BindView(R.id.line_main_bottombar)
    View lineMainBottombar;
    @BindView(R.id.ll_main_bottombar_monix)
    LinearLayout llMainBottombarMonix;
    @BindView(R.id.fl_send_monix_first_guide)
    FrameLayout flSendMonixFirstGuide;

    private String mVerifyStatus = "3";
    private Boolean isNeedVerifyKYC = false;
    private Boolean isNeedVerify = true;
    private Boolean isNaturalPersonState = isNeedVerify;
    /**
     * Position in fragmentList of the page showFragment displays; it must stay below
     * fragmentList.size(), or showFragment's get call throws IndexOutOfBoundsException.
     */
    private int currentIndex = 0;
    private int currentSelectTab = 1;
    /**
     * Starts as a bare Fragment that is never added, so the first showFragment call has a non-null
     * page to hide.
     */
    private Fragment currentFragment = new Fragment();
    private BaseFragment fragment;
    /**
     * Null unless judgePermission created a merchant page; onEvent checks for that before
     * forwarding a latest-transaction push to it.
     */
    private MerchantFragment merchantFragment;
    private SendFragment sendFragment;
    private WallexFragment wallexFragment;
    private SettingsFragment settingsFragment;
    private UpdateAppManager updateAppManager;
    private AppUpdateFragment appUpdateFragment;
    private BottomNavigationItem bottomNavigationItem;
    /**
     * These start false, copied from isNeedVerifyKYC at construction. judgePermission only ever
     * sets them true, so restartEvent clears the first two before calling it again; initBottomBar
     * and the settings click read those two.
     */
    private Boolean isAddMerchantModule = isNeedVerifyKYC;
    private Boolean isAddWallexModule = isNeedVerifyKYC;
    private Boolean isAddSendModule = isNeedVerifyKYC;
    private MerchantBean merchantBean;
    private EmployeeBean employeeBean;
    private FingerprintFragment fingerprintFragment;
    private boolean isSelectSend = false;
    private boolean isFirstLogin;
    private int firstSelectedPosition = 0;
    /**
     * Collects the merchant entries parsed from the router login data and, after chooseMerchant
     * succeeds, the merchant and employee pair appended by getEmployeeBean.
     */
    private List<LoginDataBean> loginDataBeanList = new ArrayList<>();
    /**
     * Shown only on the chooseMerchant path; that request's callbacks and its request-building
     * JSON error branch dismiss it.
     */
    private LoadingFragment loadingFragment;
    /**
     * Holds the normalised code ("zh", "zh_rTW" or "en") chosen by the last changeAppLanguage
     * call.
     */
    private String language;

    /**
     * Pairs with the onPause call so the MobclickAgent analytics SDK can time this page's session.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        OkLogger.e(TAG, "==onPause==");
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        OkLogger.e(TAG, "==onRestart==");
    }

    /**
     * changeAppLanguage runs before setContentView so the layout inflates with the stored locale,
     * and ButterKnife.bind must follow setContentView so the bound views exist. The fingerprint
     * prompt and update check start here, independently of the page setup, which happens later
     * inside dealRouterLoginDataEvent and may wait for the chooseMerchant request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OkLogger.e(TAG, "==onCreate==");
        //切换app语言
        changeAppLanguage();
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        updateAppManager = new UpdateAppManager(this);
        //首次进入时弹出退款更新窗口
        if ((Boolean) SPUtils.get(this, "IsDisplayRefundUpdate", true)) {
            // IsDisplayRefundUpdate defaults to true and is written false right after the dialog
            // is shown, so the refund update dialog appears only on the first launch that reaches
            // this point.
            new RefundUpdateDialog(this).show(getSupportFragmentManager(), TAG);
            SPUtils.put(this, "IsDisplayRefundUpdate", false);
        }
        checkIsOpenFingerprintLogin();
        //处理路由跳转过来的事件
        dealRouterLoginDataEvent(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the visible page index under "currentIndex" before the superclass saves the
        // fragment state.
        OkLogger.e(TAG, "==onSaveInstanceState==");
        //保存当前页面索引
        outState.putInt("currentIndex", currentIndex);
        super.onSaveInstanceState(outState);
    }

    /**
     * 接收更换语言和最新交易通知
     *
     * @param event
     */
    @Subscribe
    public void onEvent(String event) {
        // Receives String events once initUI has registered this activity with EventBus; unknown
        // strings fall through the switch and are ignored. A language change re-applies the locale
        // and recreates the activity so every view reloads its resources. It also sets
        // IsFromLogin, the flag restartEvent checks.
        switch (event) {
            case "event_refresh_language":
                OkLogger.e(TAG, "==接收到更换语言通知==");
                //更改本地保存的标识符
                changeAppLanguage();
                recreate();
                //标识从登录进入
                SPUtils.put(this, "IsFromLogin", true);
                break;
            case "event_push_latest_transaction":
                OkLogger.e(TAG, "==接收到最新交易通知==");
                if (merchantFragment != null) {
                    merchantFragment.RefreshLatestTransaction();
                }
                break;
        }
    }

    /**
     * Lets other screens close this activity by posting a FinshEvent whose className is
     * "MainActivity"; events naming any other class are ignored.
     */
    @Subscribe
    public void onEvent(FinshEvent event) {
        String className = this.getClass().getSimpleName();
        OkLogger.e(TAG, "==onEvent==");
        if (className.equals(event.className)) {
            finish();
        }
    }

    /**
     * Maps the display name stored under "language" to a code, applies the matching Locale and
     * writes the canonical display name back. Example: "繁体中文" becomes "zh_rTW", then
     * Locale.TAIWAN, then "繁体中文" again; any other non-empty value, including "English", becomes
     * "en". With nothing stored it falls back to App.currentLanguage, and anything there other
     * than "zh" or "zh_rTW" ends up as English. Other code compares against these display names:
     * the request headers test for "English" and the send guide tests for "简体中文".
     */
    private void changeAppLanguage() {
        /*
         * 本地语言设置
         * zh 简体中文
         * zh_rTW 繁体中文
         * en 英文
         * */
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        //根据保存的语言判断当前语言环境
        language = (String) SPUtils.get(this, "language", "");
        OkLogger.e(TAG, "==登录后本地保存语言==" + language);
        if (TextUtils.isEmpty(language)) {
            language = App.currentLanguage;
        } else if (language.equals("简体中文")) {
            language = "zh";
        } else if (language.equals("繁体中文")) {
            language = "zh_rTW";
        } else {
            language = "en";
        }
        if (language.equals("zh")) {
            config.locale = Locale.CHINA;
            SPUtils.put(this, "language", "简体中文");
        } else if (language.equals("zh_rTW")) {
            config.locale = Locale.TAIWAN;
            SPUtils.put(this, "language", "繁体中文");
        } else {
            config.locale = Locale.ENGLISH;
            SPUtils.put(this, "language", "English");
        }
        // Updating the Resources configuration makes later string lookups and layout inflation use
        // the chosen locale.
        resources.updateConfiguration(config, dm);
    }

    /**
     * Must run after ButterKnife.bind, since judgePermission and initBottomBar touch bound views.
     * EventBus registration happens here rather than in onCreate, so String and FinshEvent events
     * arrive only once the pages are built.
     */
    private void initUI(Bundle savedInstanceState) {
        //注册eventBus
        EventBus.getDefault().register(this);
        fragmentManager = getSupportFragmentManager();
        //onSaveInstanceState方法中存储的数据
        if (savedInstanceState != null) {
            // On recreation the FragmentManager already holds the old pages; restoreFragment swaps
            // them for the new instances judgePermission builds, starting from page 0.
            OkLogger.e(TAG, "==savedInstanceState不为空==");
            currentIndex = 0;
            //清空fragment列表
            fragmentList.removeAll(fragmentList);
            //判断下权限
            judgePermission();
            restoreFragment();
        } else {
            //判断下权限
            judgePermission();
            // On first start only page 0 is added; each other page is added the first time
            // showFragment selects it.
            showFragment();
        }
        //初始化底部导航栏
        initBottomBar();
    }

    /**
     * Hides the previous page and shows fragmentList[currentIndex], adding it with its index as
     * tag on first use. commitAllowingStateLoss lets this run after state has been saved, as can
     * happen when initUI is reached from a network callback; such a change may be lost on
     * recreation. Example: in a [merchant, settings] list, tapping settings sets currentIndex to
     * 1, so settings is added with tag "1" the first time and only shown after that.
     */
    private void showFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fragmentList.get(currentIndex).isAdded()) {
            transaction.hide(currentFragment).add(R.id.fl_main, fragmentList.get(currentIndex), currentIndex + "");
        } else {
            transaction.hide(currentFragment).show(fragmentList.get(currentIndex));
        }
        currentFragment = fragmentList.get(currentIndex);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes every fragment the manager holds in fl_main, then adds each page of the fresh list
     * with its index as tag and shows only currentIndex, so the tags match the ones showFragment
     * uses. Unlike showFragment this uses commit, which throws if state has already been saved.
     */
    private void restoreFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment oldFragment : fragmentManager.getFragments()) {
            if (oldFragment.getId() == R.id.fl_main) {
                transaction.remove(oldFragment);
            }
        }
        for (int i = 0; i < fragmentList.size(); i++) {
            transaction.add(R.id.fl_main, fragmentList.get(i), i + "");
            if (i == currentIndex) {
                transaction.show(fragmentList.get(i));
            } else {
                transaction.hide(fragmentList.get(i));
            }
        }
        transaction.commit();
        currentFragment = fragmentList.get(currentIndex);
    }

    /**
     * Builds fragmentList and the module flags from the stored merchant list and the role types of
     * the stored EmployeeBean. An empty merchant list gives settings only. Otherwise role type 1
     * gives merchant and wallex pages, else type 5 gives a wallex page, else a merchant page is
     * added unless the roles are exactly one type 4. Examples: [4] gives [settings]; [4, 4] or [2,
     * 4] gives [merchant, settings]; [5, 1] gives [merchant, wallex, settings] because type 1 is
     * tested first.
     */
    private void judgePermission() {
        // Clearing first lets restartEvent call this again without stacking pages on the old list.
        fragmentList.clear();
        List<LoginDataBean> LoginReturnMerchantList = (List<LoginDataBean>) SPUtils.getBean(this, "LoginReturnMerchantList");
        if (LoginReturnMerchantList.size() == 0) {
            //商家列表为空
            firstSelectedPosition = 1;
            isAddSendModule = true;
        } else {
            //商家列表不为空，根据返回的员工身份判断加载哪个fragment
            EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(this, "EmployeeBean");
            // getEmployeeBean writes this entry when chooseMerchant succeeds, and its role types
            // decide the pages below.
            List<RoleBean> roleList = employeeBean.getRoleList();

            List<Integer> roleTypeList = new ArrayList<>();
            for (int i = 0; i < roleList.size(); i++) {
                roleTypeList.add(roleList.get(i).getType());
            }

            if (roleTypeList.contains(1)) {
                //角色类型1加载商户和汇款页面
                isAddMerchantModule = true;
                merchantFragment = new MerchantFragment();
                fragmentList.add(merchantFragment);

                isAddWallexModule = true;
                wallexFragment = new WallexFragment();
                // When the wallex page asks for it, the full-screen send guide is shown with a
                // dark status bar. Only a stored language of "简体中文" picks the Chinese image, so
                // traditional Chinese and English both get the English one. Tapping the guide is
                // handled in onViewClicked, which hides it and restores the white status bar.
                wallexFragment.setDiaplayMonixSendBgListener(new WallexFragment.DiaplayMonixSendBgListener() {
                    @Override
                    public void diaplayMonixSendBg() {
                        //设置状态栏颜色 展示moniSend操作引导页面
                        StatusBarCompat.setStatusBarColor(MainActivity.this, ContextCompat.getColor(MainActivity.this, R.color.color_33));
                        flSendMonixFirstGuide.setVisibility(View.VISIBLE);
                        //切换多语言
                        if (((String) SPUtils.get(MainActivity.this, "language", "English")).equals("简体中文")) {
                            flSendMonixFirstGuide.setBackgroundResource(R.drawable.bg_send_first_cn);
                        } else {
                            flSendMonixFirstGuide.setBackgroundResource(R.drawable.bg_send_first_en);
                        }
                    }
                });
                fragmentList.add(wallexFragment);

            } else if (roleTypeList.contains(5)) {
                //角色类型5只加载汇款页面
                isAddWallexModule = true;
                wallexFragment = new WallexFragment();
                // Same guide overlay listener as in the role type 1 branch.
                wallexFragment.setDiaplayMonixSendBgListener(new WallexFragment.DiaplayMonixSendBgListener() {
                    @Override
                    public void diaplayMonixSendBg() {
                        //设置状态栏颜色 展示moniSend操作引导页面
                        StatusBarCompat.setStatusBarColor(MainActivity.this, ContextCompat.getColor(MainActivity.this, R.color.color_33));
                        flSendMonixFirstGuide.setVisibility(View.VISIBLE);
                        //切换多语言
                        if (((String) SPUtils.get(MainActivity.this, "language", "English")).equals("简体中文")) {
                            flSendMonixFirstGuide.setBackgroundResource(R.drawable.bg_send_first_cn);
                        } else {
                            flSendMonixFirstGuide.setBackgroundResource(R.drawable.bg_send_first_en);
                        }
                    }
                });
                fragmentList.add(wallexFragment);
                firstSelectedPosition = 1;
            } else if (roleTypeList.size() != 1 || !roleTypeList.contains(4)) {
                //除了只有角色类型4的情况外加载商户页面
                merchantFragment = new MerchantFragment();
                isAddMerchantModule = true;
                fragmentList.add(merchantFragment);
            }
        }
        // Settings is added in every branch and is always last, which the settings index mapping
        // in onViewClicked relies on.
        settingsFragment = new SettingsFragment();
        fragmentList.add(settingsFragment);
        // Each rebuild resets the status bar to white.
        StatusBarCompat.setStatusBarColor(this, getColor(R.color.white));
    }

    /**
     * Sets up the custom bottom bar for the four combinations of the two module flags; the
     * conditions exclude each other, so exactly one block runs. Both modules: the merchant item
     * plus the monix_center item on the bar background drawable. Wallex only: the plain remittance
     * item, highlighted because it is page 0. Merchant only: the merchant item. Neither: only
     * settings remains, highlighted as page 0. The settings item itself is not changed here in any
     * case.
     */
    private void initBottomBar() {
        if (isAddMerchantModule && isAddWallexModule) {
            //有2种身份 初始化底部导航栏
            //显示商家和汇款中心控件
            llMainBottombarMerchant.setVisibility(View.VISIBLE);
            llMainBottombarMonixCenter.setVisibility(View.VISIBLE);
            llMainBottombarMonix.setVisibility(View.GONE);
            llMainBottombarBg.setBackgroundResource(R.drawable.bg_main_bottmbar);
            lineMainBottombar.setVisibility(View.GONE);
            vMainBottombarMerchant.setVisibility(View.VISIBLE);
            vMainBottombarSetting.setVisibility(View.VISIBLE);
        } else if (!isAddMerchantModule && isAddWallexModule) {
            //只有汇款中心
            tvMainBottombarMonix.setTextColor(getColor(R.color.color_bg_btn));
            ivMainBottombarMonix.setImageResource(R.drawable.iv_monix_selected);
            llMainBottombarMerchant.setVisibility(View.GONE);
            llMainBottombarMonix.setVisibility(View.VISIBLE);
            llMainBottombarMonixCenter.setVisibility(View.GONE);
            llMainBottombarBg.setBackgroundResource(R.color.white);
            lineMainBottombar.setVisibility(View.VISIBLE);
            vMainBottombarMonix.setVisibility(View.GONE);
            vMainBottombarSetting.setVisibility(View.GONE);
        }
        if (isAddMerchantModule && !isAddWallexModule) {
            //只有商家
            llMainBottombarMerchant.setVisibility(View.VISIBLE);
            llMainBottombarMonix.setVisibility(View.GONE);
            llMainBottombarMonixCenter.setVisibility(View.GONE);
            llMainBottombarBg.setBackgroundResource(R.color.white);
            lineMainBottombar.setVisibility(View.VISIBLE);
            vMainBottombarMerchant.setVisibility(View.GONE);
            vMainBottombarSetting.setVisibility(View.GONE);
        }
        if (!isAddMerchantModule && !isAddWallexModule) {
            //什么都没有
            llMainBottombarMerchant.setVisibility(View.GONE);
            llMainBottombarMonix.setVisibility(View.GONE);
            llMainBottombarMonixCenter.setVisibility(View.GONE);
            llMainBottombarBg.setBackgroundResource(R.color.white);
            lineMainBottombar.setVisibility(View.VISIBLE);
            vMainBottombarMerchant.setVisibility(View.GONE);
            vMainBottombarMonix.setVisibility(View.GONE);
            vMainBottombarSetting.setVisibility(View.GONE);
            tvMainBottombarSetting.setTextColor(getColor(R.color.color_bg_btn));
            ivMainBottombarSetting.setImageResource(R.drawable.iv_setting_selected);
        }
    }

    /**
     * Page switching is driven by onViewClicked on the custom bar layouts; this callback does
     * nothing.
     */
    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public void onTabUnselected(int position) {
        OkLogger.e(TAG, "==onTabUnselected==" + position);
    }

    @Override
    public void onTabReselected(int position) {
        OkLogger.e(TAG, "==onTabReselected==" + position);
    }

    /**
     * On API 23 and above, lets content draw behind the status bar and asks for dark status bar
     * icons; older versions are left unchanged. Called when switching to the remittance or
     * settings pages.
     */
    private void setViewColorStatusBar() {
        //android 6.0以上设置全屏布局和浅色状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Finds BottomNavigationBar's private mTabContainer by reflection and resizes each tab's label
     * and icon. The label size in dp is (38 - icon_height - bottom) * sqrt 2; for bottom 4 and
     * icon_height 20 that is 14 * 1.414, about 19.8 dp. Icon sizes are converted from dp to pixels
     * and centred. If the field is absent the loop changes nothing, and an IllegalAccessException
     * is only printed.
     */
    private void setBottomNavigationItem(int bottom, int icon_width, int icon_height) {
        //利用反射取出mTabContainer里的标题和图标调整大小
        Class barClass = bnbMain.getClass();
        Field[] fields = barClass.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);
            if (field.getName().equals("mTabContainer")) {
                try {
                    LinearLayout mTabContainer = (LinearLayout) field.get(bnbMain);
                    for (int j = 0; j < mTabContainer.getChildCount(); j++) {
                        View view = mTabContainer.getChildAt(j);
                        TextView labelView = view.findViewById(R.id.fixed_bottom_navigation_title);
                        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) ((38 - icon_height - bottom) * Math.sqrt(2)));

                        ImageView iconViiew = view.findViewById(R.id.fixed_bottom_navigation_icon);
                        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(DisplayUtils.dip2px(this, icon_width), DisplayUtils.dip2px(this, icon_height));
                        iconParams.gravity = Gravity.CENTER;
                        iconViiew.setLayoutParams(iconParams);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Chooses between the fingerprint login prompt and the version check. A missing bean or null
     * fields mean "not opened" and "prompt needed". If fingerprint login is already opened, this
     * goes straight to checkAppUpdate. Otherwise the prompt's cancel button runs checkAppUpdate,
     * while its open button goes to openFingerprint, which does not run the update check.
     */
    private void checkIsOpenFingerprintLogin() {
        Boolean isOpenFingerprintLogin = false;
        Boolean isNeedDisplay = true;
        //判断是否开启指纹登录
        CurrentLoginBean currentLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(this, "CurrentLoginBean");
        if (currentLoginBean != null) {
            isOpenFingerprintLogin = currentLoginBean.getOpenFingerprintLogin();
            isNeedDisplay = currentLoginBean.getNeedDisplayOpenFingerprintLogin();
            if (isOpenFingerprintLogin == null) {
                isOpenFingerprintLogin = false;
            }
            if (isNeedDisplay == null) {
                isNeedDisplay = true;
            }
        }
        if (isOpenFingerprintLogin) {
            //去检测版本更新
            checkAppUpdate();
        } else {
            if (isNeedDisplay) {
                //如果一直没开启是否需要展示提示
                FingerprintLoginDialogFragment dialogFragment = new FingerprintLoginDialogFragment(this);
                dialogFragment.setFingerprintLoginListener(new FingerprintLoginDialogFragment.FingerprintLoginListener() {
                    @Override
                    public void openFingerprintLogin() {
                        openFingerprint();
                    }

                    @Override
                    public void cancel() {
                        //去检测版本更新
                        checkAppUpdate();
                    }
                });
                dialogFragment.show(getSupportFragmentManager(), TAG);

                //更新为不需要提示登录设置指纹
                isNeedDisplay = false;
                // needDisplay is saved as false as soon as the prompt is shown, so it appears at
                // most once. When no CurrentLoginBean exists nothing is saved, and the prompt
                // comes back on the next launch.
                if (currentLoginBean != null) {
                    currentLoginBean.setNeedDisplayOpenFingerprintLogin(isNeedDisplay);
                    PersonalCenterSpuUtils.putBean(this, "CurrentLoginBean", currentLoginBean);
                }
            } else {
                //去检测版本更新
                checkAppUpdate();
            }
        }
    }

    /**
     * Starts fingerprint authentication through FingerprintUtil. Unsupported, unsecured or
     * unenrolled devices are only logged, and a failed match shows a toast. Success closes the
     * dialog and saves the opened state in two places: "IsOpenFingerprintLogin" in SPUtils and
     * openFingerprintLogin in CurrentLoginBean, which checkIsOpenFingerprintLogin reads on the
     * next start.
     */
    private void openFingerprint() {
        FingerprintUtil.callFingerPrint(this, new FingerprintUtil.OnCallBackListenr() {
            @Override
            public void onSupportFailed() {
                OkLogger.e(TAG, "==当前设备不支持指纹==");
            }

            @Override
            public void onInsecurity() {
                OkLogger.e(TAG, "==当前设备未处于安全保护中==");
            }

            @Override
            public void onEnrollFailed() {
                OkLogger.e(TAG, "==请到设置中设置指纹==");
            }

            @Override
            public void onAuthenticationStart() {
                OkLogger.e(TAG, "==开始识别==");
                fingerprintFragment = new FingerprintFragment(MainActivity.this);
                fingerprintFragment.show(getSupportFragmentManager(), TAG);

            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                OkLogger.e(TAG, "==识别失败==" + "errMsgId==" + errMsgId + "====errString==" + errString.toString());
            }

            @Override
            public void onAuthenticationFailed() {
                OkLogger.e(TAG, "==解锁失败==");
                OmipayUtils.showToast(MainActivity.this, getString(R.string.fingerprint_error), 3);
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                OkLogger.e(TAG, "==解锁帮助==" + helpString.toString());
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                OkLogger.e(TAG, "==解锁成功==");
                // fingerprintFragment is created in onAuthenticationStart, so this step assumes
                // that callback came first.
                fingerprintFragment.dismiss();
                //其余地方存储使用
                SPUtils.put(MainActivity.this, "IsOpenFingerprintLogin", true);
                //存储当前开启指纹登录状态到ｂｅａｎ
                CurrentLoginBean loginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(MainActivity.this, "CurrentLoginBean");
                if (loginBean != null) {
                    loginBean.setOpenFingerprintLogin(true);
                    PersonalCenterSpuUtils.putBean(MainActivity.this, "CurrentLoginBean", loginBean);
                }

                OmipayUtils.showToast(MainActivity.this, getString(R.string.fingerprint_login_has_been_successfully_opened), 1);
            }
        });
    }

    /**
     * Posts the token with type 1 to the version endpoint, tagged with this activity so onDestroy
     * can cancel it. On success with non-null data, it shows AppUpdateFragment only when
     * data.version is strictly greater than the installed versionCode: 42 against 41 shows it, 41
     * against 41 does nothing. On success false, return_code "RE_LOGIN" opens a dialog that
     * reopens SplashActivity and finishes this one; other codes show msg. JSON parse errors are
     * only printed.
     */
    private void checkAppUpdate() {
        String token = (String) SPUtils.get(this, "token", "");
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("token", token);
            requestJsonObject.put("type", 1);
            OkLogger.e(TAG, "==获取版本更新请求json==" + requestJsonObject.toString());
            OkGo okGo = OkGo.getInstance();
            // Only a stored language of exactly "English" sends en-US; both Chinese settings send
            // zh-CN. setAcceptLanguage is a static setter on HttpHeaders, so it sets process-wide
            // state rather than a header on this one request.
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://gateway.example/system/Get_Latest_Version_Android_App")
                    .tag(this)
                    .upJson(requestJsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String onSuccessBody = response.body();
                            OkLogger.e(TAG, "=======获取版本更新onSuccessBody========" + onSuccessBody);
                            try {
                                JSONObject jsonObjectBody = new JSONObject(onSuccessBody);
                                Boolean isSuccess = jsonObjectBody.getBoolean("success");
                                if (isSuccess) {
                                    if (!jsonObjectBody.isNull("data")) {
                                        JSONObject dataJsonObject = jsonObjectBody.getJSONObject("data");
                                        //最新版本
                                        int latestVersion = dataJsonObject.getInt("version");
                                        //更新描述信息
                                        String updateContent = dataJsonObject.getString("description");
                                        //下载地址
                                        String mDownload_link = dataJsonObject.getString("download_link");
                                        // is_force_update is passed to AppUpdateFragment
                                        // unchanged.
                                        Boolean isForceUpdate = dataJsonObject.getBoolean("is_force_update");
                                        //获取当前版本号。
                                        PackageInfo packageInfo = OmipayUtils.getPackageInfo(MainActivity.this);
                                        int currentVersion = packageInfo.versionCode;
                                        OkLogger.e(TAG, "==当前版本号==" + currentVersion + "==返回版本号==" + latestVersion);
                                        if (latestVersion > currentVersion) {
                                            //有更新
                                            appUpdateFragment = new AppUpdateFragment(MainActivity.this, "", updateContent, isForceUpdate, new AppUpdateFragment.DownloadListener() {
                                                @Override
                                                public void showDownloadDialog() {
                                                    // The download itself is left to UpdateAppManager
                                                    // with the returned link; the prompt closes whether
                                                    // the user downloads or cancels.
                                                    updateAppManager.showmDownloadDialog(mDownload_link);
                                                    appUpdateFragment.dismiss();
                                                }

                                                @Override
                                                public void cancel() {
                                                    appUpdateFragment.dismiss();
                                                }
                                            });
                                            appUpdateFragment.show(getSupportFragmentManager(), TAG);
                                        }
                                    }
                                } else {
                                    String errMsg = jsonObjectBody.getString("msg");
                                    OkLogger.e(TAG, "=======获取版本更新失败========" + errMsg);
                                    String return_code = jsonObjectBody.getString("return_code");
                                    //RE_LOGIN（token过期）
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(MainActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_app_version_information_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                Intent intent = new Intent(MainActivity.this, SplashActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(MainActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_app_version_information_failed), errMsg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            String onErrorBody = response.body();
                            OkLogger.e(TAG, "=======获取版本更新onError========" + String.valueOf(onErrorBody));
                            // Transport and HTTP failures go to OmipayUtils.handleError, whose
                            // dialog only closes when confirmed.
                            OmipayUtils.handleError(MainActivity.this, response, getString(R.string.get_app_version_information_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);

                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the pages, but only when IsFromLogin is set; the flag is cleared first so this runs
     * once. The merchant item is highlighted and currentIndex reset to 0, then the module flags
     * are cleared because judgePermission only ever sets them true. initBottomBar then overrides
     * the highlight in the wallex-only and no-module layouts. Pages added earlier stay in the
     * FragmentManager; showFragment hides the old current page and adds the new page 0.
     */
    private void restartEvent() {
        boolean isFromLogin = (boolean) SPUtils.get(this, "IsFromLogin", false);
        if (isFromLogin) {
            SPUtils.put(this, "IsFromLogin", false);
            currentIndex = 0;

            resetBottomBar();
            tvMainBottombarMerchant.setTextColor(getColor(R.color.color_bg_btn));
            ivMainBottombarMerchant.setImageResource(R.drawable.iv_merchant_selected);
            isAddMerchantModule = false;
            isAddWallexModule = false;

            //重新判断权限
            judgePermission();
            //根据当前选中的fragment展示
            showFragment();
            //初始化底部导航栏  展示列表
            initBottomBar();
        }
    }

    /**
     * 用户设置跳转界面，返回重新刷新界面
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 123 rebuilds the pages. That code must match the one
        // passed when the other screen was started; all other results are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                //根据requestCode  判断返回的值
                if (requestCode == 123) {
                    OkLogger.e(TAG, "=======onActivityResult回调========");
                    restartEvent();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Time of the last back press that showed the hint; starting at 0 means the first press always
     * shows it.
     */
    long firstTime = 0;

    /**
     * Two presses within 2000 ms finish the activity. Example: a press at 10 000 ms shows the
     * toast and stores 10 000; one at 11 500 (difference 1 500) finishes, while one at 12 500
     * (difference 2 500) shows the toast again and restarts the window. super.onBackPressed is not
     * called.
     */
    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, getString(R.string.press_back), Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            finish();
        }
    }

    /**
     * Cancels the OkGo requests tagged with this activity so their callbacks do not act on a
     * destroyed screen, then unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Clears every highlight, highlights the tapped item and maps it to an index into fragmentList
     * before showFragment. The merchant item is 0. The plain remittance item exists only in the
     * wallex-only layout, where the list is [wallex, settings], so it is also 0. The centre
     * remittance item exists only with both modules, [merchant, wallex, settings], so it is 1.
     * Tapping the guide overlay leaves currentIndex as it was, so the same page is shown again.
     */
    @OnClick({R.id.ll_main_bottombar_merchant, R.id.ll_main_bottombar_monix_center, R.id.ll_main_bottombar_setting, R.id.ll_main_bottombar_monix, R.id.fl_send_monix_first_guide})
    public void onViewClicked(View view) {
        resetBottomBar();
        switch (view.getId()) {
            case R.id.ll_main_bottombar_merchant:
                //商户
                tvMainBottombarMerchant.setTextColor(getColor(R.color.color_bg_btn));
                ivMainBottombarMerchant.setImageResource(R.drawable.iv_merchant_selected);
                currentIndex = 0;
                break;
            case R.id.ll_main_bottombar_monix:
                //汇款黑色页面
                ivMainBottombarMonix.setImageResource(R.drawable.iv_monix_selected);
                tvMainBottombarMonix.setTextColor(getColor(R.color.color_bg_btn));
                currentIndex = 0;
                setViewColorStatusBar();
                break;
            case R.id.ll_main_bottombar_monix_center:
                //汇款
                tvMainBottombarMonixCenter.setTextColor(getColor(R.color.color_bg_btn));
                currentIndex = 1;
                setViewColorStatusBar();
                break;
            case R.id.ll_main_bottombar_setting:
                //我的
                tvMainBottombarSetting.setTextColor(getColor(R.color.color_bg_btn));
                ivMainBottombarSetting.setImageResource(R.drawable.iv_setting_selected);
                // Settings is the last page: index 2 with both modules, 1 with one, and 0 with
                // none. With none, the second test is also true, and the next if overrides its
                // result. Example: merchant only gives [merchant, settings] and index 1.
                if (isAddMerchantModule && isAddWallexModule) {
                    currentIndex = 2;
                } else if (!isAddMerchantModule || !isAddWallexModule) {
                    currentIndex = 1;
                }
                if (!isAddMerchantModule && !isAddWallexModule) {
                    currentIndex = 0;
                }
                //更改状态栏
                setViewColorStatusBar();
                break;
            case R.id.fl_send_monix_first_guide:
                //恢复状态栏颜色并隐藏引导页
                StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
                flSendMonixFirstGuide.setVisibility(View.GONE);
                break;
        }
        showFragment();
    }

    /**
     * Greys all four labels and sets the unselected icon on the three items that have one; the
     * centre remittance item only has its label recoloured.
     */
    private void resetBottomBar() {
        tvMainBottombarMerchant.setTextColor(getColor(R.color.color_333333));
        tvMainBottombarMonix.setTextColor(getColor(R.color.color_333333));
        tvMainBottombarMonixCenter.setTextColor(getColor(R.color.color_333333));
        tvMainBottombarSetting.setTextColor(getColor(R.color.color_333333));

        ivMainBottombarMerchant.setImageResource(R.drawable.iv_merchant_unselected);
        ivMainBottombarMonix.setImageResource(R.drawable.iv_monix_unselected);
        ivMainBottombarSetting.setImageResource(R.drawable.iv_setting_unselected);
    }

    /******************************* 路由相关处理代码 *************************************/

    private void dealRouterLoginDataEvent(Bundle savedInstanceState) {
        //1. 处理页面跳转的时候传进来的数据
        ARouter.getInstance().inject(this);
        // Reads the login result handed over by the router. Without IsRouter, page setup runs at
        // once. With it, the JSON in LoginSuccessDataJSONObject is persisted, and initUI follows
        // either directly or after chooseMerchant. A parse error shows its message as a toast and
        // still runs initUI with whatever was stored before.
        Intent intent = getIntent();
        Boolean IsRouter = intent.getBooleanExtra("IsRouter", false);
        String LoginSuccessDataJSONObject = intent.getStringExtra("LoginSuccessDataJSONObject");
        if (IsRouter) {
            OkLogger.e(TAG, "==路由跳转过来==");
            //登录成功 获取登录参数
            CurrentLoginBean currentLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(this, "CurrentLoginBean");
            try {
                JSONObject jsonObjectBody = new JSONObject(LoginSuccessDataJSONObject);

                Boolean isSuccess = jsonObjectBody.getBoolean("success");
                // The token is saved under both "token" and "token_MONIX". After that, explicit
                // broadcasts with fixed actions are sent to RefreshTokenReceiver and
                // MonixRefreshTokenReceiver.
                if (isSuccess) {
                    //登录成功
                    JSONObject dataJsonObject = jsonObjectBody.getJSONObject("data");
                    //保存token
                    String token = dataJsonObject.getString("token");
                    //保存汇款使用的token
                    SPUtils.put(this, "token_MONIX", token);
                    //保存登录成功返回的token
                    SPUtils.put(this, "token", token);
                    //发送广播更换token
                    Intent refreshTokenIntent = new Intent(this, RefreshTokenReceiver.class);
                    refreshTokenIntent.setAction("com.example.omipay");
                    sendBroadcast(refreshTokenIntent);
                    Intent refreshMonixTokenIntent = new Intent(this, MonixRefreshTokenReceiver.class);
                    refreshMonixTokenIntent.setAction("com.cynelio.monix");
                    sendBroadcast(refreshMonixTokenIntent);
                    //存储商家手机号登录参数
                    LoginPhoneBean loginPhoneBean = new LoginPhoneBean();
                    // Phone login fields are copied only when the saved login used a phone number;
                    // the password is copied whenever a CurrentLoginBean exists. Without one, an
                    // empty LoginPhoneBean is stored.
                    if (currentLoginBean != null) {
                        if (currentLoginBean.getUsePhoneLogin()) {
                            //使用手机号登录
                            loginPhoneBean.setAreaId(currentLoginBean.getAreaNumber());
                            loginPhoneBean.setAreaName("");
                            loginPhoneBean.setMobile(currentLoginBean.getPhoneNumber());
                        }
                        loginPhoneBean.setPassword(currentLoginBean.getPassword());
                    }
                    SPUtils.putBean(this, "LoginPhoneBean", loginPhoneBean);
                    if (!dataJsonObject.isNull("user")) {
                        //获取当前登录用户信息
                        JSONObject userJsonObject = dataJsonObject.getJSONObject("user");
                        // is_set_paypassword is stored on its own as Is_Set_Payment_Password. The
                        // user data then fills two beans with the same id, name, email and phone;
                        // phone_verify_status goes only into LoginUserBean.
                        Boolean is_set_paypassword = userJsonObject.getBoolean("is_set_paypassword");
                        //保存是否设置了汇款密码
                        SPUtils.put(this, "Is_Set_Payment_Password", is_set_paypassword);
                        //汇款使用的登录用户
                        MonixUserBean monixUserBean = new MonixUserBean();
                        //存储登录用户到本地
                        LoginUserBean loginUserBean = new LoginUserBean();
                        String id = userJsonObject.getString("id");
                        monixUserBean.setId(id);
                        loginUserBean.setId(id);
                        String name = userJsonObject.getString("name");
                        monixUserBean.setName(name);
                        loginUserBean.setName(name);
                        // A null email or phone is stored as an empty string in both beans.
                        if (!userJsonObject.isNull("email")) {
                            String email = userJsonObject.getString("email");
                            monixUserBean.setEmail(email);
                            loginUserBean.setEmail(email);
                        } else {
                            monixUserBean.setEmail("");
                            loginUserBean.setEmail("");
                        }
                        if (!userJsonObject.isNull("phone")) {
                            String phone = userJsonObject.getString("phone");
                            monixUserBean.setPhone(phone);
                            loginUserBean.setPhone(phone);
                        } else {
                            monixUserBean.setPhone("");
                            loginUserBean.setPhone("");
                        }
                        int phone_verify_status = userJsonObject.getInt("phone_verify_status");
                        loginUserBean.setPhone_verify_status(phone_verify_status);
                        //存储汇款登录用户
                        SPUtils.putBean(this, "LoginUserBean_Monix", monixUserBean);
                        //存储登录用户
                        SPUtils.putBean(this, "LoginUserBean", loginUserBean);
                    }

                    // Only merchants with is_delete false are kept, each reduced to its id and
                    // name, with a null name becoming an empty string. A missing or empty array
                    // adds nothing, and judgePermission later treats an empty stored list as
                    // settings only.
                    if (!dataJsonObject.isNull("merchants")) {
                        JSONArray merchantsJsonArray = dataJsonObject.getJSONArray("merchants");
                        if (merchantsJsonArray.length() > 0) {
                            for (int i = 0; i < merchantsJsonArray.length(); i++) {
                                JSONObject merchantJsonObject = merchantsJsonArray.getJSONObject(i);
                                Boolean is_delete = merchantJsonObject.getBoolean("is_delete");
                                if (!is_delete) {
                                    MerchantBean merchantBean = new MerchantBean();
                                    if (!merchantJsonObject.isNull("name")) {
                                        String merchantName = merchantJsonObject.getString("name");
                                        merchantBean.setName(merchantName);
                                    } else {
                                        merchantBean.setName("");
                                    }
                                    String merchantId = merchantJsonObject.getString("id");
                                    merchantBean.setId(merchantId);
                                    LoginDataBean loginDataBean = new LoginDataBean();
                                    loginDataBean.setMerchantBean(merchantBean);
                                    loginDataBeanList.add(loginDataBean);
                                }
                            }
                        }
                    }
                    //存储商家列表
                    SPUtils.putBean(this, "LoginReturnMerchantList", loginDataBeanList);
                    //存储当前商家
                    SPUtils.putBean(this, "LoginDataBean", loginDataBeanList);
                    // Runs after the list has been stored under LoginReturnMerchantList and
                    // LoginDataBean; sets IsLogout to false.
                    SPUtils.put(this, "IsLogout", false);
                    //判断是否从选择商家页面进入
                    Boolean isFromSelectMerchantActivity = getIntent().getBooleanExtra("IsFromSelectMerchantActivity", true);
                    // IsFromSelectMerchantActivity defaults to true, so only an explicit false
                    // takes the chooseMerchant path. That path uses OnlyOneMerchantId and a
                    // loading dialog that the request's callbacks close.
                    if (!isFromSelectMerchantActivity) {
                        loadingFragment = new LoadingFragment(this, null);
                        loadingFragment.show(getSupportFragmentManager(), TAG);
                        String onlyOneMerchantId = getIntent().getStringExtra("OnlyOneMerchantId");
                        //直接选择传入的商家
                        chooseMerchant(onlyOneMerchantId, savedInstanceState);
                    } else {
                        initUI(savedInstanceState);
                    }
                }
            } catch (JSONException e) {
                OkLogger.e(TAG, "==登录成功返回数据解析错误==" + e.getMessage());
                MonixUtils.showToast(this, e.getMessage(), 2);
                initUI(savedInstanceState);
            }

        } else {
            initUI(savedInstanceState);
        }
    }

    /**
     * Fills the merchantBean field from the chooseMerchant response; getEmployeeBean pairs it with
     * the employee, so this must run first. Every field except name is read with getString,
     * getBoolean or getJSONArray, which throw JSONException when the key is missing; that ends
     * chooseMerchant's success path before initUI. Face verification is always set false here.
     */
    private void getMerchantBean(JSONObject merchantJsonObject) throws JSONException {
        merchantBean = new MerchantBean();
        //商户不需要人脸识别
        merchantBean.setNeedFaceVerification(false);
        List<BranchesBean> branchesList = new ArrayList<>();
        String member_number = merchantJsonObject.getString("number");
        merchantBean.setNumber(member_number);
        if (merchantJsonObject.isNull("name")) {
            merchantBean.setName("");
        } else {
            String name = merchantJsonObject.getString("name");
            merchantBean.setName(name);
        }
        String short_name = merchantJsonObject.getString("short_name");
        merchantBean.setShort_name(short_name);
        String industry_id = merchantJsonObject.getString("industry_id");
        merchantBean.setIndustry_id(industry_id);
        String street = merchantJsonObject.getString("street");
        merchantBean.setStreet(street);
        String qr_logo_url = merchantJsonObject.getString("qr_logo_url");
        merchantBean.setQr_logo_url(qr_logo_url);
        String mobile_phone = merchantJsonObject.getString("mobile_phone");
        merchantBean.setMobile_phone(mobile_phone);
        String office_phone = merchantJsonObject.getString("office_phone");
        merchantBean.setOffice_phone(office_phone);
        String email = merchantJsonObject.getString("email");
        merchantBean.setEmail(email);
        String id = merchantJsonObject.getString("id");
        merchantBean.setId(id);
        boolean is_agree_cardpay = merchantJsonObject.getBoolean("is_agree_cardpay");
        merchantBean.setIs_agree_cardpay(is_agree_cardpay);
        JSONArray branchsJsonArray = merchantJsonObject.getJSONArray("branchs");
        // Each branch keeps its type, identifiers and contact data; missing industry names become
        // empty strings, and the currency list is copied in order.
        for (int i = 0; i < branchsJsonArray.length(); i++) {
            JSONObject branchJsonObject = branchsJsonArray.getJSONObject(i);
            BranchesBean branchesBean = new BranchesBean();
            List<String> support_currency_list = new ArrayList<>();
            branchesBean.setId(branchJsonObject.getString("id"));
            branchesBean.setMerchant_id(branchJsonObject.getString("merchant_id"));
            branchesBean.setType(branchJsonObject.getInt("type"));
            branchesBean.setNumber(branchJsonObject.getString("number"));
            branchesBean.setName(branchJsonObject.getString("name"));
            branchesBean.setShort_name(branchJsonObject.getString("short_name"));
            branchesBean.setAddress(branchJsonObject.getString("address"));
            branchesBean.setMobile_phone(branchJsonObject.getString("mobile_phone"));
            branchesBean.setOffice_phone(branchJsonObject.getString("office_phone"));
            if (branchJsonObject.isNull("industry_name_1st")) {
                branchesBean.setIndustry_id1st("");
            } else {
                branchesBean.setIndustry_id1st(branchJsonObject.getString("industry_name_1st"));
            }
            if (branchJsonObject.isNull("industry_name_2st")) {
                branchesBean.setIndustry_id2st("");
            } else {
                branchesBean.setIndustry_id2st(branchJsonObject.getString("industry_name_2st"));
            }

            JSONArray supportCurrencyListJsonArray = branchJsonObject.getJSONArray("support_currency_list");
            for (int m = 0; m < supportCurrencyListJsonArray.length(); m++) {
                String currency = supportCurrencyListJsonArray.getString(m);
                support_currency_list.add(currency);
            }
            branchesBean.setSupport_currency_list(support_currency_list);
            branchesList.add(branchesBean);
        }
        merchantBean.setBranchesList(branchesList);
    }

    /**
     * Builds the employeeBean field, including the role types that judgePermission turns into
     * pages. It pairs the employee with merchantBean in a new loginDataBeanList entry, stores both
     * beans as the current selection, and sets the JPush alias to the employee id with a fixed
     * sequence number.
     */
    private void getEmployeeBean(JSONObject employeeJsonObject) throws JSONException {
        employeeBean = new EmployeeBean();
        List<RoleBean> roleList = new ArrayList<>();
        String id = employeeJsonObject.getString("id");
        employeeBean.setId(id);
        String user_id = employeeJsonObject.getString("user_id");
        employeeBean.setUser_id(user_id);
        // A null branch_id is stored as an empty string.
        if (employeeJsonObject.isNull("branch_id")) {
            employeeBean.setBranch_id("");
        } else {
            String branch_id = employeeJsonObject.getString("branch_id");
            employeeBean.setBranch_id(branch_id);
        }

        boolean enable_ji_guang_sound = employeeJsonObject.getBoolean("enable_ji_guang_sound");
        employeeBean.setEnable_ji_guang_sound(enable_ji_guang_sound);

        JSONArray notification_types = employeeJsonObject.getJSONArray("notification_types");
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < notification_types.length(); i++) {
            Integer notificationType = notification_types.getInt(i);
            list.add(notificationType);
        }
        employeeBean.setNotificationList(list);

        JSONArray rolesJsonArray = employeeJsonObject.getJSONArray("roles");
        for (int i = 0; i < rolesJsonArray.length(); i++) {
            RoleBean roleBean = new RoleBean();
            JSONObject roleJsonObject = rolesJsonArray.getJSONObject(i);
            roleBean.setId(roleJsonObject.getString("id"));
            roleBean.setEmployee_id(roleJsonObject.getString("employee_id"));
            roleBean.setRemark(roleJsonObject.getString("remark"));
            roleBean.setType(roleJsonObject.getInt("type"));
            roleList.add(roleBean);
        }
        employeeBean.setRoleList(roleList);

        LoginDataBean loginDataBean = new LoginDataBean();
        loginDataBean.setMerchantBean(merchantBean);
        loginDataBean.setEmployeeBean(employeeBean);

        // The EmployeeBean written here is what judgePermission reads when initUI runs next.
        loginDataBeanList.add(loginDataBean);
        //当前采用户选择的商家和收银员作为参数保存
        SPUtils.putBean(this, "MerchantBean", loginDataBean.getMerchantBean());
        SPUtils.putBean(this, "EmployeeBean", loginDataBean.getEmployeeBean());
        //用员工id设置推送别名
        JPushInterface.setAlias(this, 10000, loginDataBean.getEmployeeBean().getId());
    }

    /**
     * Selects the merchant named by onlyOneMerchantId using the stored token, with the same
     * Accept-Language rule as checkAppUpdate. Every outcome, including a JSON error while building
     * the request, dismisses loadingFragment. initUI runs only on the success path, after the
     * merchant and then the employee are parsed.
     */
    private void chooseMerchant(String onlyOneMerchantId, Bundle savedInstanceState) {
        String token = (String) SPUtils.get(MainActivity.this, "token", "");
        try {
            JSONObject requestJsonObject = new JSONObject();
            requestJsonObject.put("token", token);
            requestJsonObject.put("merchantId", onlyOneMerchantId);
            OkLogger.e(TAG, "==选择商户请求==" + requestJsonObject.toString());
            OkGo okGo = OkGo.getInstance();
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://gateway.example/GroupUser/ChooseMerchantRequest")
                    .tag(this)
                    .upJson(requestJsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Dismissed before parsing, so the loading dialog closes whatever the
                            // body holds.
                            loadingFragment.dismiss();
                            String onSuccessBody = response.body();
                            OkLogger.e(TAG, "=======选择商户onSuccessBody========" + onSuccessBody);
                            try {
                                JSONObject jsonObjectBody = new JSONObject(onSuccessBody);
                                Boolean isSuccess = jsonObjectBody.getBoolean("success");
                                if (isSuccess) {
                                    // Order matters: getEmployeeBean stores the merchantBean field
                                    // that getMerchantBean sets.
                                    JSONObject merchantJsonObject = jsonObjectBody.getJSONObject("merchant");
                                    getMerchantBean(merchantJsonObject);

                                    JSONObject employeeJsonObject = jsonObjectBody.getJSONObject("employee");
                                    getEmployeeBean(employeeJsonObject);

                                    initUI(savedInstanceState);
                                } else {
                                    String errMsg = jsonObjectBody.getString("msg");

                                    String return_code = jsonObjectBody.getString("return_code");
                                    //RE_LOGIN（token过期）
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(MainActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_all_payment_channel_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                Intent intent = new Intent(MainActivity.this, SplashActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(MainActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_select_merchant), errMsg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                MonixUtils.showToast(MainActivity.this, e.getMessage(), 2);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadingFragment.dismiss();
                            String onErrorBody = response.body();
                            OkLogger.e(TAG, "=======选择商户onError========" + String.valueOf(onErrorBody));
                            OmipayUtils.handleError(MainActivity.this, response, getString(R.string.failed_select_merchant), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            loadingFragment.dismiss();
        }
    }
}
