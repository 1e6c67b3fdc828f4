/*
 * Backs the general settings screen: it sets the fingerprint-login switch from the saved login
 * record, reveals the email and message rows from an intent flag, and routes row clicks to other
 * screens. Turning fingerprint login on runs FingerprintUtil's scan flow, and only a successful
 * scan writes the on flag. Turning it off asks for confirmation first. Both paths keep the same
 * flag in two stores: a plain preference and the saved CurrentLoginBean. The profile row shows a
 * loading fragment, posts the token to the person-info endpoint and caches the parsed person, then
 * opens the KYC screen for its review state, or starts verification when the server reports no
 * person.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.PersonBean;
import com.cynelio.omipay.ui.activity.FindPasswordActivity;
import com.cynelio.omipay.ui.activity.home.LanguageActivity;
import com.cynelio.omipay.ui.activity.kyc.LegalTermsDescriptionActivity;
import com.cynelio.omipay.ui.activity.monix.MonixUtils;
import com.cynelio.omipay.ui.activity.monix.TipsDailogAndroidXFragment;
import com.cynelio.omipay.ui.fragment.FingerprintFragment;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.fragment.TipsDailogFragment;
import com.cynelio.omipay.utils.FingerprintUtil;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.SwitchButton;
import com.cynelio.personalcenter.bean.CurrentLoginBean;
import com.cynelio.personalcenter.utils.PersonalCenterSpuUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivityThree, which supplies initToolbar, TAG, hideLoadingView and showShortToast
 * used below; the layout comes from getLayoutId.
 */
public class OtherSettingsActivity extends BaseActivityThree {
    @BindView(R.id.ll_other_settings_personal_profile)
    LinearLayout llOtherSettingsPersonalProfile;//个人资料
    @BindView(R.id.line_other_settings_personal_profile)
    View lineOtherSettingsPersonalProfile;//个人资料下面的分割线
    @BindView(R.id.mcb_other_settings_fingerprint_login)
    SwitchButton mcbOtherSettingsFingerprintLogin;//指纹登录的开关
    @BindView(R.id.ll_other_settings_email_management)
    LinearLayout llOtherSettingsEmailManagement;//邮件管理
    @BindView(R.id.line_other_settings_email_management)
    View lineOtherSettingsEmailManagement;//邮件管理下面的分割线
    @BindView(R.id.ll_other_settings_message_receive_type)
    LinearLayout llOtherSettingsMessageReceiveType;//消息接收类型
    @BindView(R.id.line_other_settings_message_receive_type)
    View lineOtherSettingsMessageReceiveType;//消息接收类型下面的分割线
    private boolean isUserLogin;//当前用户是否登录
    /**
     * Created in onAuthenticationStart and dismissed in onAuthenticationSucceeded, so a success
     * callback expects the start callback to have run first on the same attempt.
     */
    private FingerprintFragment fingerprintFragment;
    /**
     * Created and shown by the profile click just before getPersonInfo runs; every completion path
     * of getPersonInfo dismisses it, so that method depends on this field being non-null.
     */
    private LoadingFragment loadingFragment;

    @Override
    public void initUI() {
        App.addActivity_(this);
        initToolbar(getString(R.string.title_general_settings));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    @Override
    public void initData() {
        // Defaults to true when the extra is absent, so a caller must pass false explicitly to
        // reveal the email and message rows below.
        isUserLogin = getIntent().getBooleanExtra("IsUserLogin", true);
        // Only the saved CurrentLoginBean drives the switch here, not the IsOpenFingerprintLogin
        // preference. When no bean is stored, the switch keeps its layout state, and a bean whose
        // flag is null counts as off.
        CurrentLoginBean currentLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(OtherSettingsActivity.this, "CurrentLoginBean");
        if (null != currentLoginBean) {
            if (currentLoginBean.getOpenFingerprintLogin() == null) {
                mcbOtherSettingsFingerprintLogin.closeSwitch();
            } else {
                if (currentLoginBean.getOpenFingerprintLogin()) {
                    mcbOtherSettingsFingerprintLogin.openSwitch();
                } else {
                    mcbOtherSettingsFingerprintLogin.closeSwitch();
                }
            }
        }
        // Rows are only ever made visible here; with isUserLogin true, their visibility is left as
        // the layout defines it.
        if (!isUserLogin) {//登录状态则隐藏
            llOtherSettingsEmailManagement.setVisibility(View.VISIBLE);
            lineOtherSettingsEmailManagement.setVisibility(View.VISIBLE);
            llOtherSettingsMessageReceiveType.setVisibility(View.VISIBLE);
            lineOtherSettingsMessageReceiveType.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; until this
        // runs after super.onCreate, those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_settings;
    }


    /**
     * Dispatches clicks from six views by id; an id not listed in the switch does nothing.
     */
    @OnClick({R.id.ll_other_settings_personal_profile, R.id.mcb_other_settings_fingerprint_login, R.id.ll_other_settings_multiple_language, R.id.ll_other_settings_change_pwd, R.id.ll_other_settings_email_management, R.id.ll_other_settings_message_receive_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_other_settings_personal_profile://个人资料
                // The loading fragment must exist before the request starts, because the callbacks
                // in getPersonInfo dismiss it without a null check.
                loadingFragment = new LoadingFragment(OtherSettingsActivity.this, null);
                loadingFragment.show(getSupportFragmentManager(), TAG);
                getPersonInfo();
                break;
            case R.id.mcb_other_settings_fingerprint_login://指纹登录
                // An open switch means the user is turning fingerprint login off, which first asks
                // for confirmation. A closed one starts the scan flow, and this code only calls
                // openSwitch after that flow succeeds.
                if (mcbOtherSettingsFingerprintLogin.isSwitchOpen()) {
                    OmipayUtils.showDialog(OtherSettingsActivity.this, null, getString(R.string.close_fingerprint), getString(R.string.confirm), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Confirmation turns the switch off, then clears the flag in both
                            // stores so initData and other readers see the same off state.
                            mcbOtherSettingsFingerprintLogin.closeSwitch();
                            SPUtils.put(OtherSettingsActivity.this, "IsOpenFingerprintLogin", false);//SharedPreferences里面的关闭指纹登录
                            // The bean is re-read from storage, changed and written back; when
                            // none is stored, only the preference is updated.
                            CurrentLoginBean currentLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(OtherSettingsActivity.this, "CurrentLoginBean");
                            if (null != currentLoginBean) {
                                currentLoginBean.setOpenFingerprintLogin(false);//当前登录信息里面的关闭指纹登录
                                PersonalCenterSpuUtils.putBean(OtherSettingsActivity.this, "CurrentLoginBean", currentLoginBean);
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                } else {
                    openFingerprint();
                }
                break;
            case R.id.ll_other_settings_multiple_language://多语言
                startActivity(new Intent(OtherSettingsActivity.this, LanguageActivity.class));
                break;
            case R.id.ll_other_settings_email_management://邮件管理
                startActivity(new Intent(OtherSettingsActivity.this, EmailSettingsActivity.class));
                break;
            case R.id.ll_other_settings_message_receive_type://消息接收类型
                startActivity(new Intent(OtherSettingsActivity.this, NotificationSettingsActivity.class));
                break;
            case R.id.ll_other_settings_change_pwd://修改密码
                // Password change reuses FindPasswordActivity, passing its screen title in the
                // Title extra.
                Intent intent = new Intent(this, FindPasswordActivity.class);
                intent.putExtra("Title", getString(R.string.change_pwd));
                startActivity(intent);
                break;
        }
    }

    /**
     * 清除cookie，即使cookie失效
     */
    private void clearCache() {
        // The sync manager instance is created first because CookieSyncManager.getInstance, used
        // on the older branch, throws when no instance exists.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // Both branches drop session and persistent cookies. On Lollipop and later,
        // CookieManager.flush writes the change to disk, while older versions persist through the
        // sync manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * 开启指纹登录
     */
    private void openFingerprint() {
        // FingerprintUtil reports the device checks and the scan through this listener. The first
        // three callbacks end the attempt with a warning dialog, onAuthenticationStart shows the
        // scan dialog, and onAuthenticationSucceeded is the only callback that enables the
        // feature.
        FingerprintUtil.callFingerPrint(this, new FingerprintUtil.OnCallBackListenr() {
            @Override
            public void onSupportFailed() {//不支持指纹
                OkLogger.e(TAG, "==当前设备不支持指纹==");
                // This dialog only dismisses itself; nothing is stored and the switch stays
                // closed.
                OmipayUtils.showCustomDialog(OtherSettingsActivity.this, SweetAlertDialog.WARNING_TYPE, getString(R.string.tips_camer_title),
                        getString(R.string.not_support_device), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);

            }

            @Override
            public void onInsecurity() {//未开启锁屏解锁方式
                OkLogger.e(TAG, "==当前设备未处于安全保护中==");
                OmipayUtils.showCustomDialog(OtherSettingsActivity.this, SweetAlertDialog.WARNING_TYPE, getString(R.string.tips_camer_title),
                        getString(R.string.not_security), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
            }

            @Override
            public void onEnrollFailed() {//没有设置指纹
                OkLogger.e(TAG, "==请到设置中设置指纹==");
                // The confirm action opens the system settings screen so the user can enroll a
                // fingerprint; the other action only closes the dialog.
                OmipayUtils.showCustomDialog(OtherSettingsActivity.this, SweetAlertDialog.WARNING_TYPE, getString(R.string.tips_camer_title),
                        getString(R.string.set_fingerprint), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                Intent intent;
                                intent = new Intent("android.settings.SETTINGS");//跳转到系统设置界面
                                OtherSettingsActivity.this.startActivity(intent);
                            }
                        }, new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
            }

            @Override
            public void onAuthenticationStart() {//开始识别
                OkLogger.e(TAG, "==开始识别==");
                // A new fragment is made for each attempt and kept in the field so the success
                // callback can dismiss it.
                fingerprintFragment = new FingerprintFragment(OtherSettingsActivity.this);
                fingerprintFragment.show(getSupportFragmentManager(), TAG);
            }


            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {//识别失败
                // This code only logs errors; it neither dismisses fingerprintFragment nor changes
                // the switch.
                OkLogger.e(TAG, "==识别失败==" + errString.toString());
            }

            @Override
            public void onAuthenticationFailed() {//解锁失败
                OkLogger.e(TAG, "==解锁失败==");
                // A rejected finger only shows a toast; fingerprintFragment stays shown and
                // nothing is stored.
                showShortToast(getString(R.string.fingerprint_error));
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {//帮助
                OkLogger.e(TAG, "==解锁帮助==" + helpString.toString());
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult authenticationResult) {//解锁成功
                OkLogger.e(TAG, "==解锁成功==");
                // Dismisses the fragment made in onAuthenticationStart, then sets the switch and
                // the flag in both stores, mirroring the disable path in onViewClicked.
                fingerprintFragment.dismiss();
                mcbOtherSettingsFingerprintLogin.openSwitch();
                SPUtils.put(OtherSettingsActivity.this, "IsOpenFingerprintLogin", true);//SharedPreferences里面的打开指纹登录
                CurrentLoginBean currentLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(OtherSettingsActivity.this, "CurrentLoginBean");
                if (null != currentLoginBean) {
                    currentLoginBean.setOpenFingerprintLogin(true);//当前登录信息里面的打开指纹登录
                    PersonalCenterSpuUtils.putBean(OtherSettingsActivity.this, "CurrentLoginBean", currentLoginBean);
                }
            }
        });
    }

    /**
     * 获取当前用户对应的自然人信息
     */
    private void getPersonInfo() {
        // A missing token defaults to an empty string and is still sent; the server's reply then
        // decides the outcome.
        String token = (String) SPUtils.get(OtherSettingsActivity.this, "token", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            OkLogger.e(TAG, "==获取自然人信息请求==");
            OkGo okGo = OkGo.getInstance();
            // Only the exact saved value English selects en-US, and an unset preference counts as
            // English. Any other value sends zh-CN; for example, a saved French also sends zh-CN.
            String language = (String) SPUtils.get(OtherSettingsActivity.this, "language", "English");
            if (language.equals("English")) {
                okGo.getCommonHeaders();
                // setAcceptLanguage is a static setter, so it changes shared header state rather
                // than a header on this one request.
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            // Posts a JSON body holding only the token and tags the request with this activity.
            // Both callbacks dismiss the loading fragment as their first step.
            OkGo.<String>post("https://g.paywallet.example/kyc/get_person_info").tag(OtherSettingsActivity.this).upJson(jsonObject).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    loadingFragment.dismiss();
                    String body = response.body();
                    OkLogger.e(TAG, "==获取自然人信息成功返回==" + body);
                    try {
                        JSONObject json = new JSONObject(body);
                        // getBoolean throws when success is missing or not boolean, which lands in
                        // the catch below and shows an error dialog.
                        Boolean success = json.getBoolean("success");
                        if (success) {
                            // A successful reply without a person object does nothing beyond
                            // closing the loading fragment.
                            if (!json.isNull("person")) {//自然人信息
                                JSONObject person = json.getJSONObject("person");
                                // These reads discard their values, yet a missing is_delete or
                                // remark key still throws and aborts the whole parse.
                                person.getBoolean("is_delete");
                                person.getString("remark");

                                PersonBean personBean = new PersonBean();
                                personBean.setId(person.getString("id"));
                                personBean.setId_Nationality(person.getString("nationality_id"));
                                personBean.setName_Nationality(person.getString("nationality_name"));

                                personBean.setFirst_name(person.getString("first_name"));
                                // A JSON null or absent middle_name becomes an empty string; the
                                // other name fields are required and throw when missing.
                                if (person.isNull("middle_name")) {
                                    personBean.setMiddle_name("");
                                } else {
                                    personBean.setMiddle_name(person.getString("middle_name"));
                                }
                                personBean.setLast_name(person.getString("last_name"));
                                personBean.setBirthday(person.getString("birthday"));
                                // getInt accepts numbers or numeric strings such as "1", and
                                // throws on anything else.
                                personBean.setGender(person.getInt("gender"));
                                personBean.setCountry_id(person.getInt("country_id"));
                                personBean.setPhoto_path(person.getString("photobox"));
                                //联系方式
                                JSONArray contact_infos = person.getJSONArray("contact_infos");
                                JSONArray contact_infos_array = new JSONArray();
                                JSONObject contact_info = new JSONObject();
                                // Only the first contact entry is kept, copied with just type and
                                // value into a new one-element array stored as a string. An empty
                                // array leaves contact_infos unset. Unlike the two sections below,
                                // the contact_infos key itself must be present.
                                if (contact_infos.length() > 0) {
                                    JSONObject contact = contact_infos.getJSONObject(0);
                                    contact_info.put("type", contact.getInt("type"));
                                    contact_info.put("value", contact.getString("value"));
                                    contact_infos_array.put(0, contact_info);
                                    personBean.setContact_infos(contact_infos_array.toString());
                                }
                                //国家证件
                                if (!person.isNull("identifications")) {
                                    // identifications is skipped when null or absent. When
                                    // present, only its first element is flattened: nine fields
                                    // are copied, plus name and english_name lifted from the
                                    // nested identification_type. An entry thus becomes one flat
                                    // object with eleven keys inside a one-element array.
                                    JSONArray identifications = person.getJSONArray("identifications");
                                    if (identifications.length() > 0) {
                                        JSONArray identifications_array = new JSONArray();
                                        JSONObject identification = new JSONObject();
                                        JSONObject identifications_object = identifications.getJSONObject(0);
                                        identification.put("identification_type_id", identifications_object.getString("identification_type_id"));
                                        identification.put("attach_path", identifications_object.getString("attach_path"));
                                        identification.put("attach_path_1", identifications_object.getString("attach_path_1"));
                                        identification.put("value", identifications_object.getString("value"));
                                        identification.put("effective_date", identifications_object.getString("effective_date"));
                                        identification.put("additional_data", identifications_object.getString("additional_data"));
                                        identification.put("additional_data1", identifications_object.getString("additional_data1"));
                                        identification.put("issuing_country", identifications_object.getString("issuing_country"));
                                        identification.put("issuing_country_code", identifications_object.getString("issuing_country_code"));
                                        //identification_type
                                        JSONObject identification_type = identifications_object.getJSONObject("identification_type");
                                        identification.put("name", identification_type.getString("name"));
                                        identification.put("english_name", identification_type.getString("english_name"));
                                        identifications_array.put(0, identification);

                                        personBean.setIdentifications(identifications_array.toString());
                                    }
                                }
                                //居住地址
                                if (!person.isNull("address_infos")) {
                                    // Follows the same rule as identifications: skipped when null
                                    // or absent, and only the first address is copied. Its four
                                    // ids are read as ints and its seven other fields as strings.
                                    JSONArray address_infos = person.getJSONArray("address_infos");
                                    if (address_infos.length() > 0) {
                                        JSONArray address_infos_array = new JSONArray();
                                        JSONObject address_info = new JSONObject();
                                        JSONObject address = address_infos.getJSONObject(0);
                                        address_info.put("country_id", address.getInt("country_id"));
                                        address_info.put("country_name", address.getString("country_name"));
                                        address_info.put("province_id", address.getInt("province_id"));
                                        address_info.put("province_name", address.getString("province_name"));
                                        address_info.put("city_id", address.getInt("city_id"));
                                        address_info.put("city_name", address.getString("city_name"));
                                        address_info.put("district_id", address.getInt("district_id"));
                                        address_info.put("district_name", address.getString("district_name"));
                                        address_info.put("postcode", address.getString("postcode"));
                                        address_info.put("street_address_two", address.getString("street_address_two"));
                                        address_info.put("street_address_one", address.getString("street_address_one"));
                                        address_infos_array.put(0, address_info);

                                        personBean.setAddress_infos(address_infos_array.toString());
                                    }
                                }
                                int verifyStatus = person.getInt("verify_status");
                                personBean.setVerify_status(verifyStatus);

                                // The bean is cached under Person before branching, so it is saved
                                // whatever the status; verify_status values other than 0, 1 and 2
                                // are stored but trigger no navigation.
                                SPUtils.putBean(OtherSettingsActivity.this, "Person", personBean);
                                switch (verifyStatus) {
                                    case 0://审核中
                                        // A pending review shows a dialog whose confirm button
                                        // opens help through MonixUtils.startToHelp.
                                        TipsDailogAndroidXFragment tipsDailogFragment = new TipsDailogAndroidXFragment(OtherSettingsActivity.this, "", getString(R.string.tips_kyc_be_pending), getString(R.string.btn_text_need_help), false);
                                        tipsDailogFragment.setConfirmListener(new TipsDailogAndroidXFragment.ConfirmListener() {
                                            @Override
                                            public void confirm() {
                                                MonixUtils.startToHelp(OtherSettingsActivity.this);
                                            }
                                        });
                                        tipsDailogFragment.show(getSupportFragmentManager(), TAG);
                                        break;
                                    // An approved review goes to the KYC detail view, and a
                                    // rejected one to KYC editing.
                                    case 1://审核通过
                                        MonixUtils.checkKycDetail(OtherSettingsActivity.this);
                                        break;
                                    case 2://审核失败
                                        MonixUtils.editKyc(OtherSettingsActivity.this);
                                        break;
                                }
                            }
                        } else {
                            // A failed reply with return_code "0" is handled as the user having no
                            // person yet; any other code shows the server's msg in an error
                            // dialog.
                            String return_code = json.getString("return_code");
                            if (return_code.equals("0")) {
                                // The merchant list saved at login separates first login from
                                // later ones. An empty list offers to create KYC, while a
                                // non-empty one opens the legal terms screen.
                                List merchantBeanList = (List) SPUtils.getBean(OtherSettingsActivity.this, "LoginReturnMerchantList");
                                LoginUserBean loginUserBean = (LoginUserBean) SPUtils.getBean(OtherSettingsActivity.this, "LoginUserBean");
                                if (merchantBeanList.size() == 0) {//首次登录
                                    if (null != loginUserBean) {
                                        // The dialog is shown only when a LoginUserBean is stored;
                                        // its confirm button closes it and starts KYC creation.
                                        TipsDailogFragment tipsDailogFragment = new TipsDailogFragment(OtherSettingsActivity.this, null, getString(R.string.complete_personal_verify), getString(R.string.To_verify));
                                        tipsDailogFragment.show(getSupportFragmentManager(), TAG);
                                        tipsDailogFragment.setConfirmListener(new TipsDailogFragment.ConfirmListener() {
                                            @Override
                                            public void confirm() {
                                                tipsDailogFragment.dismiss();
                                                MonixUtils.createKyc(OtherSettingsActivity.this);
                                            }
                                        });
                                    }
                                } else {//非首次登录
                                    // KYC_Re_Verify is set to false before the legal terms screen
                                    // opens.
                                    SPUtils.put(OtherSettingsActivity.this, "KYC_Re_Verify", false);
                                    if (null != loginUserBean) {
                                        Intent intent = new Intent(OtherSettingsActivity.this, LegalTermsDescriptionActivity.class);
                                        int phoneVerifyStatus = loginUserBean.getPhone_verify_status();
                                        // A phone_verify_status of 0 sets IsNeedVerifyPhone true
                                        // and 1 sets it false. Any other value leaves the extra
                                        // unset, and the screen still opens.
                                        switch (phoneVerifyStatus) {
                                            case 0://未验证
                                                intent.putExtra("IsNeedVerifyPhone", true);//需要判断是否验证过手机号码
                                                break;
                                            case 1://验证通过
                                                intent.putExtra("IsNeedVerifyPhone", false);//不需要判断是否验证过手机号码
                                                break;
                                        }
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                String msg = json.getString("msg");
                                OmipayUtils.showCustomDialog(OtherSettingsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_natural_info_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }
                    } catch (JSONException e) {
                        // Any missing or mistyped field in the reply ends here. The loading
                        // fragment is already dismissed and the exception message appears in an
                        // error dialog. A failure during the person parse leaves the Person cache
                        // unwritten.
                        e.printStackTrace();
                        OkLogger.e(TAG, "==获取当前用户对应的自然人信息成功返回处理数据错误==" + e.getMessage());
                        OmipayUtils.showCustomDialog(OtherSettingsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_natural_info_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Network or HTTP failures close the loading fragment and leave the error
                    // display to OmipayUtils.handleError, with the same title as a parse failure.
                    loadingFragment.dismiss();
                    OkLogger.e(TAG, "==获取当前用户对应的自然人信息失败返回==" + response.getException().getMessage());
                    OmipayUtils.handleError(OtherSettingsActivity.this, response, getString(R.string.get_natural_info_failed), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }, null);
                }
            });
        } catch (JSONException e) {
            // Reached only when building the request JSON fails; the loading fragment is closed
            // and the message shown as a toast, and no request is sent.
            e.printStackTrace();
            loadingFragment.dismiss();
            OmipayUtils.showToast(OtherSettingsActivity.this, e.getMessage(), 2);
        }

    }

}
