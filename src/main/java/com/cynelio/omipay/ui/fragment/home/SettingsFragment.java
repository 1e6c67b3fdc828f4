/*
 * Runs the settings tab: it inflates the layout, shows a compact title bar once the page scrolls
 * past a threshold, decides which settings rows are visible from stored login data, and opens an
 * activity for each tapped row. onCreateView binds the views and then calls bindView, which sets
 * isUserLogin from the stored merchant list. It then calls setLazyLoad, which leads through
 * onRefresh to judgePermission; judgePermission reads isUserLogin, so bindView must run first.
 * Logout asks for confirmation, writes logged-out flags to SPUtils and opens the password login
 * screen. Helpers for turning on fingerprint login and for choosing a login screen share the same
 * SPUtils keys.
 */
package com.cynelio.omipay.ui.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseFragment;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.LatestTransactionBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.event.FinshEvent;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.activity.mine.AboutActivity;
import com.cynelio.omipay.ui.activity.mine.CollectionSettingsActivity;
import com.cynelio.omipay.ui.activity.mine.MerchantApplicationActivity;
import com.cynelio.omipay.ui.activity.mine.MerchantSettingsActivity;
import com.cynelio.omipay.ui.activity.mine.OtherSettingsActivity;
import com.cynelio.omipay.ui.fragment.FingerprintFragment;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.FingerprintUtil;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.SwitchButton;
import com.cynelio.personalcenter.Constants.Constants;
import com.cynelio.personalcenter.bean.CurrentLoginBean;
import com.cynelio.personalcenter.ui.login.PasswordLoginActivity;
import com.cynelio.personalcenter.ui.login.PersonalCenterLoginActivity;
import com.cynelio.personalcenter.utils.PersonalCenterSpuUtils;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.greenrobot.eventbus.EventBus;

public class SettingsFragment extends BaseFragment {
    @BindView(R.id.nsv_frag_settings)
    NestedScrollView nsvFragSettings;
    @BindView(R.id.tv_frag_settings_title)
    TextView tvFragSettingsTitle;
    @BindView(R.id.ll_frag_settings_title)
    LinearLayout llFragSettingsTitle;
    private Boolean isSuccess = false;
    private View mView;
    private String TAG = "SettingsFragment";
    private LoadingFragment loadingFragment;
    /**
     * Copies the value isSuccess holds when the fragment is constructed, which is false; later
     * assignments to isSuccess do not change this field.
     */
    private Boolean isNeedVerifyKYC = isSuccess;
    private LinearLayout ll_frag_settings_select_store,ll_frag_settings_set_pos_rate,ll_frag_settings_settlement,ll_frag_settings_user_management,ll_frag_settings_personal_profile,
            ll_frag_settings_merchant_info,ll_frag_settings_multiple_language,ll_frag_settings_message_receive_type,ll_frag_settings_fingerprint_login,ll_frag_settings_merchant_switching,ll_frag_settings_merchant_application,ll_frag_settings_quit;
    private View  line_frag_settings_select_store,line_frag_settings_set_pos_rate,line_frag_settings_settlement,line_frag_settings_user_management,line_frag_settings_personal_profile,
            line_frag_settings_merchant_info,line_frag_settings_multiple_language,line_frag_settings_message_receive_type,line_frag_settings_fingerprint_login,line_frag_settings_merchant_switching,line_frag_settings_merchant_application,line_frag_settings_quit;
    private View line_other_settings_email_settings,line_frag_settings_other_settings;
    private int mStatus = 3;
    private Context mContext;
    private SwitchButton mcb_frag_settings_fingerprint_login;
    /**
     * Becomes true only at the end of onCreateView, so setLazyLoad refreshes only after the bound
     * views exist.
     */
    private boolean isPrepared = false;
    //支持指纹开启弹框
    private FingerprintFragment fingerprintFragment;
    /**
     * Starts true and becomes false in bindView when the stored merchant list is non-empty.
     * judgePermission hides collection settings while it is true, and it is forwarded to
     * OtherSettingsActivity.
     */
    private Boolean isUserLogin = true;
    @BindView(R.id.ll_frag_settings_merchant_settings)
    LinearLayout llFragSettingsMerchantSettings;
    @BindView(R.id.line_frag_settings_merchant_settings)
    View lineFragSettingsMerchantSettings;
    @BindView(R.id.ll_frag_settings_collection_settings)
    LinearLayout llFragSettingsCollectionSettings;
    @BindView(R.id.line_frag_settings_collection_settings)
    View lineFragSettingsCollectionSettings;

    @Override
    public void onResume() {
        super.onResume();
        OkLogger.e(TAG, "==onResume==");
    }

    @Override
    public void onPause() {
        super.onPause();
        OkLogger.e(TAG, "==onPause==");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_settings, container, false);
        // Binding must come before bindView, which uses nsvFragSettings to attach the scroll
        // listener.
        ButterKnife.bind(this, view);
        // mActivity comes from BaseFragment; every SPUtils read and Intent in this class uses
        // mContext.
        mContext = mActivity;
        bindView(view);
        isPrepared = true;
        // Called after isPrepared is set, so this first call reaches onRefresh.
        setLazyLoad();
        return view;
    }

    @Override
    protected void setLazyLoad() {
        super.setLazyLoad();
        if (isPrepared) {
            OkLogger.e(TAG, "==setLazyLoad==");
            // At present the refresh consists only of the visibility checks in judgePermission.
            onRefresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        OkLogger.e(TAG, "==onStop==");
    }


    private void bindView(final View view) {
        tvFragSettingsTitle = view.findViewById(R.id.tv_frag_settings_title);
        llFragSettingsTitle = view.findViewById(R.id.ll_frag_settings_title);
        nsvFragSettings.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int i, int i1, int i2, int i3) {
                // i1 is the new vertical scroll offset in pixels, converted with
                // DisplayUtils.px2dip before the comparison. If it converts to 60, the title bar
                // appears; at 50 or less it is hidden again.
                int dip = DisplayUtils.px2dip(mContext,i1);
                if (dip>50){
                    llFragSettingsTitle.setVisibility(View.VISIBLE);
                    // The title text is set again on each scroll event above the threshold, not
                    // just once.
                    tvFragSettingsTitle.setText(getString(R.string.settings));
                }else {
                    llFragSettingsTitle.setVisibility(View.GONE);
                }
            }
        });

        // A non-empty stored merchant list marks a merchant login. It clears isUserLogin and shows
        // the merchant settings row and its divider; otherwise they keep their layout visibility.
        List<?> loginReturnMerchantList = (List<?>) SPUtils.getBean(mContext,"LoginReturnMerchantList");
        if (loginReturnMerchantList.size()!=0){
            isUserLogin = false;
            llFragSettingsMerchantSettings.setVisibility(View.VISIBLE);
            lineFragSettingsMerchantSettings.setVisibility(View.VISIBLE);
        }
    }



    @OnClick({R.id.ll_frag_settings_quit, R.id.ll_frag_settings_collection_settings,R.id.ll_frag_settings_merchant_settings,R.id.ll_frag_settings_about,R.id.ll_frag_settings_merchant_application,R.id.ll_frag_settings_other_settings,R.id.ll_frag_settings_help})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; only the ids listed in @OnClick reach this method.
        switch (view.getId()) {
            case R.id.ll_frag_settings_collection_settings:     //收款设置
                startActivity(new Intent(mContext, CollectionSettingsActivity.class));
                break;
            case R.id.ll_frag_settings_merchant_settings:       //商户设置
                startActivity(new Intent(mContext, MerchantSettingsActivity.class));
                break;

            case R.id.ll_frag_settings_merchant_application:       //申请商户
                startActivity(new Intent(mContext, MerchantApplicationActivity.class));
                break;
            case R.id.ll_frag_settings_other_settings:       //其他设置
                Intent intent = new Intent(mContext, OtherSettingsActivity.class);
                // Lets OtherSettingsActivity know whether the session is a plain user login or a
                // merchant login.
                intent.putExtra("IsUserLogin", isUserLogin);
                startActivity(intent);
                break;

            case R.id.ll_frag_settings_about:                   //关于
                startActivity(new Intent(mContext, AboutActivity.class));
                break;

            case R.id.ll_frag_settings_help:                    //帮助
                Intent intent1 = new Intent(mContext, QuestionActivity.class);
                // The help page address travels in the redirect_url extra for QuestionActivity to
                // load.
                intent1.putExtra("redirect_url", "https://help.example/question/new.html");
                startActivity(intent1);
                break;

            case R.id.ll_frag_settings_quit:
               // Quitting is not immediate; logoutEvent first shows a confirm/cancel dialog.
               logoutEvent();
                break;
        }
    }

    /*
    退出账户
     */
    private void logoutEvent() {
        //提示框展示
        OmipayUtils.showDialog(mContext, null,
                getString(R.string.quit_prompt),
                getString(R.string.confirm), getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Confirm path: the dialog closes, then the logged-out state is written
                        // before the login screen opens.
                        dialogInterface.dismiss();
                        // Clears the java.util.ResourceBundle cache, so bundles are loaded again
                        // on next use.
                        ResourceBundle.clearCache();

                        // Stores a fresh LatestTransactionBean with only the logout flag set,
                        // replacing whatever was saved under that key.
                        LatestTransactionBean latestTransactionBean = new LatestTransactionBean();
                        latestTransactionBean.setLogout(true);
                        SPUtils.putBean(mContext,"LatestTransactionBean",latestTransactionBean);

                        // Posts a FinshEvent named "MainActivity" on the default EventBus for
                        // subscribers that match that name.
                        EventBus.getDefault().post(new FinshEvent("MainActivity"));
                        // IsLogout=true is what toLoginEvent later checks to send a stored account
                        // to PersonalCenterLoginActivity instead of the password screen.
                        SPUtils.put(mContext,"IsLogout",true);
                        SPUtils.put(mContext,"IsSelectBranch",true);
                        // The saved login phone is overwritten with an empty string.
                        SPUtils.put(mContext,"LoginPhone","");
                        // Removes this device's JPush alias, so the logged-out account is no
                        // longer tied to the device for pushes.
                        JPushInterface.deleteAlias(mContext, 10000);
                        // Language falls back to "English" and the fingerprint flag to false when
                        // they were never saved; both are handed to the login screen.
                        String language = (String) SPUtils.get(mContext, "language", "English");
                        Boolean isOpenFingerprintLogin = (Boolean) SPUtils.get(mContext, "IsOpenFingerprintLogin", false);
                        Intent intent = new Intent(mContext, PasswordLoginActivity.class);
                        intent.putExtra("Entrance_Type",Constants.Entrance_Type_OMIPAY);
                        intent.putExtra("Language",language);
                        // IsFromLogout tells PasswordLoginActivity it was opened by this logout
                        // flow.
                        intent.putExtra("IsFromLogout",true);
                        intent.putExtra("IsOpenFingerprintLogin",isOpenFingerprintLogin);
                        startActivity(intent);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancel only closes the dialog; no flags are written.
                        dialogInterface.dismiss();
                    }
                });
    }

    /**
     * 权限判断
     */
    private void judgePermission() {
        // Falls back to the application object when no context has been set yet, so the SPUtils
        // read still has a context.
        if (mContext == null) {
            mContext = App.app;
        }
        // With no stored EmployeeBean the role checks are skipped and only the isUserLogin rule
        // below applies.
        EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(mContext, "EmployeeBean");
        if (employeeBean != null) {
            List<RoleBean> roleList = employeeBean.getRoleList();
            // Collects each role's type so membership can be tested with contains.
            List<Integer> roleTypes = new ArrayList<>();
            for (int i = 0; i < roleList.size(); i++) {
                roleTypes.add(roleList.get(i).getType());
            }
                // Role types 1 and 3 may see the collection settings
                if (roleTypes.contains(1)){
                    // Both branches have the same effect: type 1 or type 3 shows the row. With
                    // neither, the row keeps its current visibility; nothing here hides it for
                    // missing roles.
                    llFragSettingsCollectionSettings.setVisibility(View.VISIBLE);
                    lineFragSettingsCollectionSettings.setVisibility(View.VISIBLE);
                }else if (roleTypes.contains(3)){
                    llFragSettingsCollectionSettings.setVisibility(View.VISIBLE);
                    lineFragSettingsCollectionSettings.setVisibility(View.VISIBLE);
                }
        }
        // Runs after the role checks, so a plain user login hides collection settings even when a
        // role allowed them.
        if (isUserLogin){
            llFragSettingsCollectionSettings.setVisibility(View.GONE);
            lineFragSettingsCollectionSettings.setVisibility(View.GONE);
        }
    }

    private void onRefresh() {
        judgePermission();
    }

    private void openFingerprint() {
        // FingerprintUtil reports the device state and the authentication progress through these
        // callbacks; only the success callback changes stored state.
        FingerprintUtil.callFingerPrint(mContext, new FingerprintUtil.OnCallBackListenr() {

            @Override
            public void onSupportFailed() {
                OkLogger.e(TAG, "==当前设备不支持指纹==");
                OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.WARNING_TYPE, getString(R.string.tips_camer_title),
                        getString(R.string.not_support_device), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
            }

            @Override
            public void onInsecurity() {
                OkLogger.e(TAG, "==当前设备未处于安全保护中==");
                OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.WARNING_TYPE, getString(R.string.tips_camer_title),
                        getString(R.string.set_fingerprint), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                // The generic "android.settings.SETTINGS" action opens the system
                                // settings so the user can set up a screen lock or fingerprint.
                                Intent intent = new Intent("android.settings.SETTINGS");
                                startActivity(intent);
                            }
                        }, null);
            }

            @Override
            public void onEnrollFailed() {
                OkLogger.e(TAG, "==请到设置中设置指纹==");
                OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.WARNING_TYPE, getString(R.string.tips_camer_title),
                        getString(R.string.set_fingerprint), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                Intent intent = new Intent("android.settings.SETTINGS");
                                startActivity(intent);
                            }
                        }, new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
            }

            @Override
            public void onAuthenticationStart() {
                OkLogger.e(TAG, "==开始识别==");
                // The dialog is kept in a field so onAuthenticationSucceeded can dismiss it;
                // success therefore relies on this callback having run first.
                fingerprintFragment = new FingerprintFragment(mContext);
                fingerprintFragment.show(getFragmentManager(), TAG);
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // Errors are only logged; the dialog opened at start stays up and the switch stays
                // as it is.
                OkLogger.e(TAG, "==识别失败==" + errString.toString());
            }

            @Override
            public void onAuthenticationFailed() {
                OkLogger.e(TAG, "==解锁失败==");
                OmipayUtils.showToast(mContext, getString(R.string.fingerprint_error), 2);
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                OkLogger.e(TAG, "==解锁帮助==" + helpString.toString());

            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                OkLogger.e(TAG, "==解锁成功==");
                // Closes the dialog created in onAuthenticationStart before the switch is updated.
                fingerprintFragment.dismiss();
                mcb_frag_settings_fingerprint_login.openSwitch();
                // Persists the choice; logoutEvent and toLoginEvent read IsOpenFingerprintLogin
                // and pass it to the login screens.
                SPUtils.put(mContext, "IsOpenFingerprintLogin", true);
            }
        });
    }

    /**
     * Chooses the login screen from stored state. With no CurrentLoginBean, or with one while
     * IsLogout is true, it opens PersonalCenterLoginActivity. Otherwise it opens
     * PasswordLoginActivity with the saved account and phone flag. Every branch uses request code
     * 0x02D9 and the same bottom slide-in animation.
     */
    private void toLoginEvent() {
        Boolean isOpenFingerprintLogin = (Boolean) SPUtils.get(mContext, "IsOpenFingerprintLogin", false);
        String language = (String) SPUtils.get(mContext, "language", "English");
        Boolean isLogout = (Boolean) SPUtils.get(mContext, "IsLogout", false);
        CurrentLoginBean bean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(mContext, "CurrentLoginBean");
        if (bean == null) {
            Intent intent = new Intent(mContext, PersonalCenterLoginActivity.class);
            intent.putExtra("Entrance_Type",Constants.Entrance_Type_OMIPAY);
            intent.putExtra("Language",language);
            intent.putExtra("IsOpenFingerprintLogin",isOpenFingerprintLogin);
            // All three branches share this request code, so a result handler cannot tell which
            // login screen returned.
            startActivityForResult(intent, 0x02D9);
            ((Activity) mContext).overridePendingTransition(R.anim.bottomview_anim_enter, R.anim.bottom_silent);
        } else {
            if (isLogout){
                Intent intent = new Intent(mContext, PersonalCenterLoginActivity.class);
                intent.putExtra("Entrance_Type",Constants.Entrance_Type_OMIPAY);
                intent.putExtra("Language",language);
                intent.putExtra("IsOpenFingerprintLogin",isOpenFingerprintLogin);
                startActivityForResult(intent, 0x02D9);
                ((Activity) mContext).overridePendingTransition(R.anim.bottomview_anim_enter, R.anim.bottom_silent);
            }else {
                // Stored account and not logged out: the password screen opens with the account
                // and login mode filled in from the bean.
                Intent intent = new Intent(mContext, PasswordLoginActivity.class);
                intent.putExtra("Entrance_Type",Constants.Entrance_Type_OMIPAY);
                intent.putExtra("Language",language);
                if (bean!=null){
                    intent.putExtra("IsPhone",bean.getUsePhoneLogin());
                    intent.putExtra("Account",bean.getAccount());
                }
                intent.putExtra("IsOpenFingerprintLogin",isOpenFingerprintLogin);
                startActivityForResult(intent, 0x02D9);
                ((Activity) mContext).overridePendingTransition(R.anim.bottomview_anim_enter, R.anim.bottom_silent);

            }
        }
    }
}
