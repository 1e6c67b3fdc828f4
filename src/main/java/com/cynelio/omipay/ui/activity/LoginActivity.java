/*
 * Signs a user in to the merchant platform and then to a second, Monix service, and picks which
 * screen opens next. In onCreate, the saved language is applied first, then the layout is bound
 * and the saved phone number, privacy consent and fingerprint or remembered-password login are
 * restored. A login, started by button or fingerprint, runs loginEvent, then toLogin, then
 * login_Monix, and only Monix's success callback navigates and calls finish. toLogin fills
 * loginDataBeanList through paired getMerchantBean/getEmployeeBean calls, which share the
 * merchantBean field. login_Monix reads that list to route to MainActivity or
 * SelectMerchantActivity. Nearly all results are written to SPUtils storage under string keys that
 * other screens read.
 */
package com.cynelio.omipay.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.LoginAreaBean;
import com.cynelio.omipay.bean.LoginDataBean;
import com.cynelio.omipay.bean.LoginPhoneBean;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.MonixUserBean;
import com.cynelio.omipay.bean.OrganizationBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.ui.activity.monix.MonixRefreshTokenReceiver;
import com.cynelio.omipay.ui.activity.monix.MonixSendActivity;
import com.cynelio.omipay.ui.activity.monix.MonixUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.ui.dialog.CustomBottomDialog;
import com.cynelio.omipay.ui.fragment.FingerprintFragment;
import com.cynelio.omipay.ui.fragment.LoginLoadingFragment;
import com.cynelio.omipay.ui.fragment.PrivacyPolicyDialogFragment;
import com.cynelio.omipay.ui.receiver.RefreshTokenReceiver;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.FingerprintUtil;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.utils.SoftKeyBoardListener;
import com.cynelio.omipay.widget.ClearEditText;
import com.cynelio.omipay.widget.LastInputEditText;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 登录界面
 */

public class LoginActivity extends AppCompatActivity implements TextWatcher {

    /**
     * Used both as the log tag and as the fragment-manager tag for every dialog this screen shows.
     */
    private String TAG = "LoginActivity";

    @BindView(R.id.tv_login_top_title)
    TextView tvLoginTopTitle;
    @BindView(R.id.edt_login_mobile)
    LastInputEditText edtLoginMobile;
    @BindView(R.id.edt_pwd)
    ClearEditText edtPwd;
    @BindView(R.id.cb_login_remember_pwd)
    CheckBox cbLoginRememberPwd;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.ll_login_forget_pwd_and_register)
    LinearLayout llLoginForgetPwdAndRegister;
    @BindView(R.id.v_login_top)
    View vLoginTop;
    @BindView(R.id.tv_login_area)
    TextView tvLoginArea;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.btn_login_next)
    Button btnLoginNext;
    @BindView(R.id.tv_check_rates)
    TextView tvCheckRates;

    private String language;
    private LoginLoadingFragment loadingFragment;
    /**
     * Dialing code sent with the phone number and saved as the LoginPhoneBean area id; starts at
     * "+61" and is replaced by the saved bean in initUI or by a pick in showSelectAreaEvent.
     */
    private String selectNumber = "+61";
    /**
     * Display strings for the area picker, rebuilt on each open so that their positions match
     * OmipayUtils.getAreaList().
     */
    private List<String> list_Area = new ArrayList<>();
    /**
     * Set true in toLogin when no enabled merchant comes back; login_Monix needs it together with
     * an empty list to take the no-merchant route.
     */
    private Boolean hasNoMerchant = false;

    /**
     * Pairs with onPause so the analytics SDK sees this page's resume and pause in matching order.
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
    }

    /**
     * changeAppLanguage must run before setContentView so the inflated layout picks up the chosen
     * locale, and ButterKnife.bind must run before initUI, which uses the bound views. initData
     * runs in the same call, so the lists are created before any network callback can use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeAppLanguage();
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        BaseActivity.initStatusBar(this);

        initUI();

        initData();

    }

    /**
     * Scales two top margins by screen proportions, restores the last phone number, shows the
     * privacy dialog or starts fingerprint or password restore, and wires the input, focus and
     * keyboard listeners.
     */
    private void initUI() {
        Double heightToWidthRatio = 0.0;
        String heightRatio_str = new DecimalFormat("0.00")
                .format(((float) App.H / 2200));
        String widthRatio_str = new DecimalFormat("0.00")
                .format(((float) App.W / 1080));
        // Each axis is divided by its base value (2200 and 1080) and rounded to two decimals
        // before dividing. Example: App.H 1920 and App.W 1080 give "0.87" and "1.00", a ratio of
        // 0.87, so the top spacer gets 80 × 0.87 = 69.6 dp and the rates link 85 × 0.87 = 73.95
        // dp. With App.H 2200 and App.W 1080 the ratio is 1.0 and the margins stay 80 and 85 dp.
        heightToWidthRatio = Double.valueOf(heightRatio_str) / Double.valueOf(widthRatio_str);
        float topMarginDp = (float) (80 * heightToWidthRatio);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vLoginTop.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dip2px(this, topMarginDp);
        vLoginTop.setLayoutParams(layoutParams);
        float ratesTopMarginDp = (float) (85 * heightToWidthRatio);
        LinearLayout.LayoutParams checkratesParams = (LinearLayout.LayoutParams) tvCheckRates.getLayoutParams();
        checkratesParams.topMargin = DisplayUtils.dip2px(this, ratesTopMarginDp);
        tvCheckRates.setLayoutParams(checkratesParams);
        // IsLogout is read with a default of true, so the number is prefilled only after
        // login_Monix has stored false and a LoginPhoneBean exists.
        boolean isLogout = (boolean) SPUtils.get(this, "IsLogout", true);
        LoginPhoneBean loginPhoneBean = (LoginPhoneBean) SPUtils.getBean(this, "LoginPhoneBean");
        if (!isLogout && loginPhoneBean != null) {
            edtLoginMobile.setText(loginPhoneBean.getMobile());
            selectNumber = loginPhoneBean.getAreaId();
            tvLoginArea.setText(selectNumber);
        }
        // The privacy dialog shows until the user agrees; agreeing stores false under this key, so
        // it is not shown again.
        boolean isDisplayPrivacyPolicyDialog = (boolean) SPUtils.get(this, "IsDisplayPrivacyPolicyDialog", true);
        if (isDisplayPrivacyPolicyDialog) {
            //显示用户隐私条款
            PrivacyPolicyDialogFragment policyDialogFragment = new PrivacyPolicyDialogFragment(this);
            policyDialogFragment.show(getSupportFragmentManager(), TAG);
            // agree calls initFingerprintLogin without the isLogout check used in the else branch
            // below, so after first consent the fingerprint prompt or password restore runs even
            // when logged out.
            policyDialogFragment.setPrivacyPolicyListener(new PrivacyPolicyDialogFragment.PrivacyPolicyListener() {
                @Override
                public void agree() {
                    SPUtils.put(LoginActivity.this, "IsDisplayPrivacyPolicyDialog", false);
                    policyDialogFragment.dismiss();
                    initFingerprintLogin(loginPhoneBean);
                }

                @Override
                public void disagree() {
                    // Declining does not close the screen by itself. A confirm dialog appears, and
                    // only its confirm button finishes the activity; cancel just dismisses it and
                    // leaves the privacy dialog state unchanged.
                    OmipayUtils.showDialog(LoginActivity.this, null, LoginActivity.this.getString(R.string.quit_prompt),
                            LoginActivity.this.getString(R.string.confirm), LoginActivity.this.getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    LoginActivity.this.finish();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
            });
        } else {
            // Fingerprint or remembered-password restore is attempted only for a user who has not
            // logged out.
            if (!isLogout) {
                initFingerprintLogin(loginPhoneBean);
            }
        }

        // This activity is the TextWatcher for both fields, but its three callbacks are empty.
        edtLoginMobile.addTextChangedListener(this);
        edtPwd.addTextChangedListener(this);

        // These two listeners record which input holds focus in isGetMobileFocus and
        // isGetPwdFocus.
        edtLoginMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    OkLogger.e(TAG, "==手机框获取了焦点==");
                    isGetMobileFocus = true;
                } else {
                    isGetMobileFocus = false;
                }
            }
        });
        edtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    OkLogger.e(TAG, "==密码框获取了焦点==");
                    isGetPwdFocus = true;
                } else {
                    isGetPwdFocus = false;
                }
            }
        });

        // While the soft keyboard is up, the top spacer, rates link, login button and
        // forgot/register row are removed. The "next" button is shown instead and also calls
        // loginEvent, so login stays reachable above the keyboard.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                vLoginTop.setVisibility(View.GONE);
                tvCheckRates.setVisibility(View.GONE);
                btLogin.setVisibility(View.GONE);
                btnLoginNext.setVisibility(View.VISIBLE);
                llLoginForgetPwdAndRegister.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                vLoginTop.setVisibility(View.VISIBLE);
                // The rates link becomes INVISIBLE here, not VISIBLE, so after the keyboard has
                // been shown once it keeps its layout space but is not displayed.
                tvCheckRates.setVisibility(View.INVISIBLE);
                btLogin.setVisibility(View.VISIBLE);
                btnLoginNext.setVisibility(View.GONE);
                llLoginForgetPwdAndRegister.setVisibility(View.VISIBLE);
            }
        });
    }

    //判断用户是否开启指纹登录
    private void initFingerprintLogin(LoginPhoneBean loginPhoneBean) {
        // The remember-password checkbox is hidden in both branches. With fingerprint login on,
        // openFingerprint starts the sensor prompt; otherwise the saved isRememberPwd flag decides
        // whether the stored password is refilled.
        boolean isOpenFingerprintLogin = (boolean) SPUtils.get(this, "IsOpenFingerprintLogin", false);
        if (isOpenFingerprintLogin) {
            cbLoginRememberPwd.setVisibility(View.GONE);
            openFingerprint();
        } else {
            cbLoginRememberPwd.setVisibility(View.GONE);
            // The password comes from the LoginPhoneBean that toLogin saved on the last successful
            // merchant login; with a null bean, only the checkbox state is restored.
            boolean isRememberPwd = (boolean) SPUtils.get(this, "isRememberPwd", false);
            if (isRememberPwd) {
                cbLoginRememberPwd.setChecked(true);
                if (loginPhoneBean != null) {
                    edtPwd.setText(loginPhoneBean.getPassword());
                }
            } else {
                cbLoginRememberPwd.setChecked(false);
            }
            // The listener is attached after setChecked, so restoring the saved state does not
            // write the flag back; later toggles store true or false directly.
            cbLoginRememberPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        SPUtils.put(LoginActivity.this, "isRememberPwd", true);
                    } else {
                        SPUtils.put(LoginActivity.this, "isRememberPwd", false);
                    }
                }
            });
        }
    }

    /**
     * Creates the lists that toLogin and getEmployeeBean append to; it must run before any login
     * callback, which onCreate ensures by calling it synchronously.
     */
    public void initData() {
        organizationList = new ArrayList<>();
        roleList = new ArrayList<>();
        loginDataBeanList = new ArrayList<>();
    }

    /**
     * Turns the stored language label into a code, sets the matching Locale and writes the label
     * back. Example: a stored Traditional Chinese label gives "zh_rTW", then Locale.TAIWAN, and
     * the same label is stored again.
     */
    private void changeAppLanguage() {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        language = (String) SPUtils.get(this, "language", "");
        OkLogger.e(TAG, "==登录后本地保存语言==" + language);
        // With no stored label, App.currentLanguage is taken as the code itself; any code other
        // than "zh" or "zh_rTW" ends in English below and stores "English".
        if (TextUtils.isEmpty(language)) {
            language = App.currentLanguage;
        } else {
            if (language.equals("简体中文")) {
                language = "zh";
            } else if (language.equals("繁体中文")) {
                language = "zh_rTW";
            } else {
                language = "en";
            }
        }
        // The write-back means the "language" key always holds one of three labels afterwards,
        // which toLogin relies on when choosing its Accept-Language header.
        if (language.equals("zh")) {
            configuration.locale = Locale.CHINA;
            SPUtils.put(this, "language", "简体中文");
        } else if (language.equals("zh_rTW")) {
            configuration.locale = Locale.TAIWAN;
            SPUtils.put(this, "language", "繁体中文");
        } else {
            configuration.locale = Locale.ENGLISH;
            SPUtils.put(this, "language", "English");
        }
        // Changes the app-wide Resources configuration, so strings loaded later on this screen use
        // the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Required by TextWatcher; typing in either field triggers nothing here.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @OnClick({R.id.tv_login_forget_pwd, R.id.tv_login_register, R.id.bt_login, R.id.tv_login_area, R.id.btn_login_next, R.id.tv_check_rates})
    public void onViewClicked(View view) {
        // Dispatches the click targets listed in @OnClick; a view id not handled here does
        // nothing.
        switch (view.getId()) {
            // Forgot-password and register both open FindPasswordActivity and differ only in the
            // "Type" extra, 1 or 2; this activity is passed to App.addActivity_ first.
            case R.id.tv_login_forget_pwd:
                //忘记密码
                App.addActivity_(this);
                Intent intent = new Intent(this, FindPasswordActivity.class);
                intent.putExtra("Type", 1);
                startActivity(intent);
                break;
            case R.id.tv_login_register:
                //注册
                App.addActivity_(this);
                Intent registerIntent = new Intent(this, FindPasswordActivity.class);
                registerIntent.putExtra("Type", 2);
                startActivity(registerIntent);
                break;
            case R.id.bt_login:
                //手机登录
                loginEvent();
                break;
            case R.id.tv_login_area:
                //选择区号
                showSelectAreaEvent();
                break;
            // Same action as bt_login; the keyboard listener decides which of the two buttons is
            // visible.
            case R.id.btn_login_next:
                //登录下一步
                loginEvent();
                break;
            // Opens MonixSendActivity without logging in; the IsFromLogin extra tells it the
            // caller is this screen.
            case R.id.tv_check_rates:
                //查看汇率
                Intent sendIntent = new Intent(this, MonixSendActivity.class);
                sendIntent.putExtra("IsFromLogin", true);
                startActivity(sendIntent);
                break;
        }
    }

    //选择地区电话区号
    private void showSelectAreaEvent() {
        // The keyboard is hidden before the bottom dialog opens so that it does not cover the
        // list.
        hideKeyBoard();
        // Clearing first keeps repeated opens from adding duplicate rows; each row is built as
        // "country  number" with two spaces.
        list_Area.clear();
        List<LoginAreaBean> areaList = OmipayUtils.getAreaList();
        for (int i = 0; i < areaList.size(); i++) {
            LoginAreaBean loginAreaBean = areaList.get(i);
            String area = loginAreaBean.getCountry() + "  " + loginAreaBean.getNumber();
            list_Area.add(area);
        }
        CustomBottomDialog customBottomDialog = new CustomBottomDialog(this, list_Area);
        // position indexes into areaList, the same list the rows were built from in order, so the
        // selected row maps back to its LoginAreaBean. Only the number is kept, as selectNumber
        // and as the label text.
        customBottomDialog.setGetSelectDataInterface(new CustomBottomDialog.GetSelectDataInterface() {
            @Override
            public void getSelectData(String data, int position) {
                //得到选择的区号
                LoginAreaBean loginAreaBean = areaList.get(position);
                selectNumber = loginAreaBean.getNumber();
                tvLoginArea.setText(selectNumber);
            }
        });
        customBottomDialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Written by the focus listeners in initUI.
     */
    private Boolean isGetMobileFocus = false;
    private Boolean isGetPwdFocus = false;

    //登录点击事件
    private void loginEvent() {
        // Both fields are read before the fast-click check, but nothing is sent while isFastClick
        // is true.
        String password = edtPwd.getText().toString();
        String phone = edtLoginMobile.getText().toString();
        if (BaseActivity.isFastClick()) {
            return;
        }
        // Phone is validated before password, so a form with both empty shows only the phone
        // prompt.
        if (TextUtils.isEmpty(phone)) {
            OmipayUtils.showToast(this, this.getString(R.string.add_user_input_phone), 3);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            OmipayUtils.showToast(this, this.getString(R.string.input_password), 3);
            return;
        }
        // OmipayUtils.getMobile combines the selected dialing code and the typed number into the
        // username sent to both login services.
        String phoneNumber = OmipayUtils.getMobile(selectNumber, phone);
        OkLogger.e(TAG, "==mobile==" + phoneNumber);
        //在请求前加载进度条
        loadingFragment = new LoginLoadingFragment(this);
        // The loading fragment is shown before the request and is dismissed on merchant login
        // failure or parse error, or in either login_Monix callback.
        loadingFragment.show(getSupportFragmentManager(), "LoginActivity");
        toLogin(phoneNumber, password);
    }

    /**
     * Posts username, password and appid as JSON to the merchant login endpoint. On success it
     * stores the token, user and merchant data and continues with login_Monix; on failure it
     * dismisses the loader and shows an error dialog.
     */
    private void toLogin(final String mobile, final String password) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("username", mobile);
            json.put("password", password);
            json.put("appid", "YOUR_APP_ID");
            OkLogger.e(TAG, "==登录请求==" + mobile);

            OkGo okGo = OkGo.getInstance();
            //判断语言类型
            String language = (String) SPUtils.get(LoginActivity.this, "language", "English");
            // The "language" value here is one of the labels stored by changeAppLanguage. Only
            // "English" gives "en-US"; both Chinese labels give "zh-CN".
            if (language.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            // tag(this) ties the request to this activity so OkGo can look it up by that tag.
            OkGo.<String>post("https://api.paygate.example/merchant/login")
                    .tag(this)
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The body is parsed as JSON; any missing required key throws a
                            // JSONException and goes to the catch below, which shows the exception
                            // message as the failure text.
                            String res_str = response.body();
                            try {
                                JSONObject res_json = new JSONObject(res_str);
                                // Only a true "success" continues the login; false shows the
                                // server's "msg" in an error dialog.
                                Boolean success = res_json.getBoolean("success");
                                if (success) {
                                    // The list and flag are reset on each success so a second
                                    // login attempt does not keep merchants from the first.
                                    loginDataBeanList.clear();
                                    hasNoMerchant = false;
                                    String token = res_json.getString("token");
                                    OkLogger.e(TAG, "登录返回token====");
                                    //保存当前用户token
                                    SPUtils.put(LoginActivity.this, "token", token);

                                    // The typed number, area and password are stored for
                                    // prefilling in initUI, for password restore, and for
                                    // fingerprint login in openFingerprint.
                                    LoginPhoneBean loginPhoneBean = new LoginPhoneBean();
                                    loginPhoneBean.setAreaId(selectNumber);
                                    loginPhoneBean.setAreaName(tvLoginArea.getText().toString());
                                    loginPhoneBean.setMobile(edtLoginMobile.getText().toString());
                                    loginPhoneBean.setPassword(password);
                                    SPUtils.putBean(LoginActivity.this, "LoginPhoneBean", loginPhoneBean);

                                    // The pay-password flag is stored only when "user" is present,
                                    // while getUserBean below reads "user" without that check.
                                    if (!res_json.isNull("user")) {
                                        JSONObject userObject = res_json.getJSONObject("user");
                                        boolean is_set_paypassword = userObject.getBoolean("is_set_paypassword");
                                        //当前账号是否已经设置过支付密码
                                        SPUtils.put(LoginActivity.this, "Is_Set_Payment_Password", is_set_paypassword);
                                    }
                                    //标识是通过Login界面存入的userid标识
                                    SPUtils.put(LoginActivity.this, "IsFromLogin", true);
                                    // Must run before the merchant loop; a JSONException here
                                    // skips the merchants, login_Monix and the token broadcast.
                                    getUserBean(res_json);

                                    // A missing or null "datas", an empty array, or an array where
                                    // every merchant is deleted all end the same way:
                                    // hasNoMerchant is true and an empty list is stored as
                                    // LoginReturnMerchantList.
                                    if (!res_json.isNull("datas")) {
                                        JSONArray dataArray = res_json.getJSONArray("datas");
                                        if (dataArray.length() > 0) {
                                            //当前登录账号下的商户是否全部被禁用
                                            Boolean isAllDisabled = true;
                                            // Only entries whose merchant has is_delete false are
                                            // parsed. Example: three entries flagged true, false,
                                            // true give one LoginDataBean, and isAllDisabled
                                            // becomes false at the second entry.
                                            for (int i = 0; i < dataArray.length(); i++) {
                                                JSONObject dataObject = dataArray.getJSONObject(i);
                                                JSONObject merchantObject = dataObject.getJSONObject("merchant");
                                                //判断当前登录账号下的其中一个商户是否被禁用
                                                boolean is_delete = merchantObject.getBoolean("is_delete");
                                                if (!is_delete) {
                                                    isAllDisabled = false;
                                                }
                                                if (!is_delete) {
                                                    getMerchantBean(dataObject);
                                                    getEmployeeBean(dataObject);
                                                }
                                            }
                                            // Reached only when no entry had is_delete false, so
                                            // loginDataBeanList is still empty here.
                                            if (isAllDisabled) {
                                                //账号下返回的商户被全部禁用
                                                OkLogger.e(TAG, "==当前登录账号的商户全部被禁用==");
                                                hasNoMerchant = true;
                                                SPUtils.putBean(LoginActivity.this, "LoginReturnMerchantList", new ArrayList<LoginDataBean>());
                                            }
                                        } else {
                                            //当前登录账号下返回的商户为空
                                            OkLogger.e(TAG, "==当前登录账号返回商户列表为空==");
                                            hasNoMerchant = true;
                                            SPUtils.putBean(LoginActivity.this, "LoginReturnMerchantList", new ArrayList<LoginDataBean>());
                                        }
                                    } else {
                                        //当前登录账号返回商户列表为空
                                        OkLogger.e(TAG, "==当前登录账号返回商户列表为空==");
                                        hasNoMerchant = true;
                                        SPUtils.putBean(LoginActivity.this, "LoginReturnMerchantList", new ArrayList<LoginDataBean>());
                                    }

                                    //调用登录monix接口
                                    login_Monix(mobile, password);

                                    //启动刷新token广播
                                    Intent tokenIntent = new Intent(LoginActivity.this, RefreshTokenReceiver.class);
                                    // Sent right after login_Monix is called, without waiting for
                                    // the Monix response, so RefreshTokenReceiver receives it
                                    // whatever Monix returns.
                                    tokenIntent.setAction("com.example.omipay");
                                    LoginActivity.this.sendBroadcast(tokenIntent);
                                } else {
                                    //登录失败
                                    loadingFragment.dismiss();
                                    // The merchant service reported failure. The loader was
                                    // already dismissed, and nothing has been stored for this
                                    // attempt because the token is written only on success.
                                    String failed_msg = res_json.getString("msg");
                                    OkLogger.e(TAG, "登录失败返回====" + failed_msg);
                                    OmipayUtils.showCustomDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.login_failed), failed_msg, null, null);
                                }
                            } catch (JSONException e) {
                                // This catch also covers exceptions from getUserBean,
                                // getMerchantBean and getEmployeeBean; data stored before the
                                // throw, such as the token, stays stored.
                                e.printStackTrace();
                                loadingFragment.dismiss();
                                OmipayUtils.showCustomDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.login_failed),
                                        e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Transport or HTTP errors go to OmipayUtils.handleError with the
                            // login-failed title; the raw body is only logged.
                            loadingFragment.dismiss();
                            String error_msg = response.body();
                            OkLogger.e(TAG, "====登陆错误返回body=====" + error_msg + "====登陆错误返回信息=====" + error_msg);
                            OmipayUtils.handleError(LoginActivity.this, response, getString(R.string.login_failed),
                                    new SweetAlertDialog.OnSweetClickListener() {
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

    /*************************************** Monix相关功能 ****************************************/
    private void login_Monix(String mobile, String password) {
        // Second login step, run only after merchant login succeeded with the same username and
        // password. The parameter map is serialized with Gson and posted; its success callback is
        // the only place that navigates away and finishes this screen.
        Map<String, Object> param = new HashMap<>();
        param.put("Account", mobile);
        param.put("Password", password);
        param.put("AccountType", 2);
        param.put("RegType", 0);
        param.put("AppId", "YOUR_APP_ID");

        Gson gson = new Gson();
        String jsonString = gson.toJson(param);
        OkLogger.e(TAG, "==Monix登录请求==" + mobile);

        OkHttpUtils.get().post("https://api.paygate.example/GroupUser/UserLogin", jsonString,
                new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        // The loader is dismissed first in both callbacks, so it closes whether
                        // Monix succeeds, fails or returns unparsable data.
                        loadingFragment.dismiss();
                        OkLogger.e(TAG, "==Monix登录成功返回==response==" + response);
                        try {
                            JSONObject response_json = new JSONObject(response);
                            // When "success" is false, only a toast with "msg" is shown; the
                            // merchant token and data stored by toLogin remain, and the user stays
                            // on this screen.
                            boolean success = response_json.getBoolean("success");
                            if (success) {
                                JSONObject dataObject = response_json.getJSONObject("data");
                                //得到token
                                String token = dataObject.getString("token");
                                // Stored under token_MONIX, separate from the merchant "token" key
                                // written in toLogin.
                                SPUtils.put(LoginActivity.this, "token_MONIX", token);
                                //user data
                                MonixUserBean monixUserBean = new MonixUserBean();
                                JSONObject userJson = dataObject.getJSONObject("user");
                                monixUserBean.setId(userJson.getString("id"));
                                monixUserBean.setName(userJson.getString("name"));
                                // Null or missing email and phone become "", while id and name are
                                // required and throw if absent.
                                if (!userJson.isNull("email"))
                                    monixUserBean.setEmail(userJson.getString("email"));
                                else monixUserBean.setEmail("");
                                if (!userJson.isNull("phone"))
                                    monixUserBean.setPhone(userJson.getString("phone"));
                                else monixUserBean.setPhone("");
                                SPUtils.putBean(LoginActivity.this, "LoginUserBean_Monix", monixUserBean);
                                // No enabled merchant: isUserLogin is stored as true and
                                // MainActivity opens directly.
                                if (loginDataBeanList.size() == 0 && hasNoMerchant) {
                                    //无商户情况
                                    SPUtils.put(LoginActivity.this, "isUserLogin", true);
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    LoginActivity.this.startActivity(intent);
                                } else if (loginDataBeanList.size() == 1) {
                                    //一个商户情况
                                    SPUtils.put(LoginActivity.this, "isUserLogin", false);
                                    // Exactly one merchant: a true face-verification flag sends
                                    // the user to SelectMerchantActivity; otherwise that merchant
                                    // and employee are stored as current, the employee id is set
                                    // as the push alias, and MainActivity opens.
                                    LoginDataBean loginDataBean = loginDataBeanList.get(0);
                                    boolean needFaceVerification = loginDataBean.getMerchantBean().getNeedFaceVerification();
                                    if (needFaceVerification) {
                                        Intent intent = new Intent(LoginActivity.this, SelectMerchantActivity.class);
                                        LoginActivity.this.startActivity(intent);
                                    } else {
                                        LoginDataBean loginDataBean1 = loginDataBeanList.get(0);
                                        SPUtils.putBean(LoginActivity.this, "MerchantBean", loginDataBean1.getMerchantBean());
                                        SPUtils.putBean(LoginActivity.this, "EmployeeBean", loginDataBean1.getEmployeeBean());
                                        JPushInterface.setAlias(LoginActivity.this, 10000, loginDataBean1.getEmployeeBean().getId());
                                        OkLogger.e(TAG, "==员工id==" + loginDataBean1.getEmployeeBean().getId());
                                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                        LoginActivity.this.startActivity(intent);
                                    }
                                } else {
                                    //多个商户情况
                                    SPUtils.put(LoginActivity.this, "isUserLogin", false);
                                    // More than one merchant (and the empty-list case when
                                    // hasNoMerchant is false). LoginPhone still holds the previous
                                    // login's number, because it is written only after this
                                    // routing, so this checks whether the same account logged in
                                    // again.
                                    String loginPhone = (String) SPUtils.get(LoginActivity.this, "LoginPhone", "");
                                    if (loginPhone.equals(mobile)) {
                                        // The stored SelectMerchantIndex is reused only while it
                                        // is within range. Example: index 3 with two merchants
                                        // fails the check and opens SelectMerchantActivity; index
                                        // 1 selects the second merchant.
                                        int index = (int) SPUtils.get(LoginActivity.this, "SelectMerchantIndex", 0);
                                        if (index >= loginDataBeanList.size()) {
                                            //上次选择的商户已不存在，重新选择商户
                                            Intent intent = new Intent(LoginActivity.this, SelectMerchantActivity.class);
                                            LoginActivity.this.startActivity(intent);
                                        } else {
                                            LoginDataBean loginDataBean = loginDataBeanList.get(index);
                                            SPUtils.putBean(LoginActivity.this, "MerchantBean", loginDataBean.getMerchantBean());
                                            SPUtils.putBean(LoginActivity.this, "EmployeeBean", loginDataBean.getEmployeeBean());
                                            JPushInterface.setAlias(LoginActivity.this, 10000, loginDataBean.getEmployeeBean().getId());
                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                            LoginActivity.this.startActivity(intent);
                                        }
                                    } else {
                                        //换了登录账号，重新选择商户
                                        Intent intent = new Intent(LoginActivity.this, SelectMerchantActivity.class);
                                        LoginActivity.this.startActivity(intent);
                                    }
                                }
                                //======================以上是登录成功需要做的内容=========================
                                //通过一个集合保存所有商户数
                                SPUtils.putBean(LoginActivity.this, "LoginDataBean", loginDataBeanList);
                                // Written after routing on purpose, so the comparison above sees
                                // the prior login's number; IsLogout false then enables prefill
                                // and fingerprint or password restore on the next start.
                                SPUtils.put(LoginActivity.this, "LoginPhone", mobile);
                                SPUtils.put(LoginActivity.this, "IsLogout", false);
                                //====================启动Monix刷新token广播====================
                                Intent refreshToken = new Intent(LoginActivity.this, MonixRefreshTokenReceiver.class);
                                // Starts the Monix token refresh receiver, separate from the
                                // merchant RefreshTokenReceiver broadcast in toLogin.
                                refreshToken.setAction("com.cynelio.monix");
                                LoginActivity.this.sendBroadcast(refreshToken);
                                //====================登录后直接关闭登录界面====================
                                finish();
                            } else {
                                // Monix rejected the login; the message is shown as a toast and no
                                // navigation happens.
                                String msg = response_json.getString("msg");
                                MonixUtils.showToast(LoginActivity.this, msg, 2);
                            }
                        } catch (JSONException e) {
                            // A parse failure only shows the exception message; the steps after
                            // the failing key, including finish, are skipped.
                            OkLogger.e(TAG, "==Monix登录成功返回数据解析错误==" + e.getMessage());
                            MonixUtils.showToast(LoginActivity.this, e.getMessage(), 2);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        // Network or HTTP failure: the loader closes and
                        // MonixUtils.getInternetError turns errorMsg into the toast text.
                        loadingFragment.dismiss();
                        OkLogger.e(TAG, "Monix登录失败返回statusCode" + statusCode + "==error_msg==" + errorMsg);
                        MonixUtils.showToast(LoginActivity.this, MonixUtils.getInternetError(LoginActivity.this, errorMsg), 2);
                    }
                });
    }

    //点击一次回退键，提示退出程序
    long firstTime = 0;

    @Override
    public void onBackPressed() {
        // firstTime starts at 0, so the first press always shows the toast. A second press within
        // 2000 ms finishes the activity; a later one shows the toast again and restarts the
        // window.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2秒，则不退出
            showShortToast(getString(R.string.press_back));
            firstTime = secondTime;//更新firstTime
        } else {
            finish();
        }

    }

    /**
     * Filled by getEmployeeBean with one entry per enabled merchant, cleared in toLogin on
     * success, and read by login_Monix for routing.
     */
    private List<LoginDataBean> loginDataBeanList;
    /**
     * @param res_json 解析登录返回带有用户数据的json
     * @throws JSONException
     */
    private void getUserBean(JSONObject res_json) throws JSONException {
        // Requires "user" with name, phone, email, id and both verification ints; any missing or
        // wrongly typed key throws to the caller's catch.
        JSONObject userObject = res_json.getJSONObject("user");
        //创建一个登录用户类
        LoginUserBean loginUserBean = new LoginUserBean();
        loginUserBean.setName(userObject.getString("name"));
        loginUserBean.setPhone(userObject.getString("phone"));
        loginUserBean.setEmail(userObject.getString("email"));
        loginUserBean.setId(userObject.getString("id"));
        loginUserBean.setVerify_status(userObject.getInt("verify_status"));
        loginUserBean.setPhone_verify_status(userObject.getInt("phone_verify_status"));
        //保存当前登录的用户到本地
        SPUtils.putBean(LoginActivity.this, "LoginUserBean", loginUserBean);
    }

    /**
     * merchantBean and branchesBeanList are rebuilt on each getMerchantBean call; getEmployeeBean
     * reads merchantBean, so the two calls must stay paired and in this order.
     */
    private List<OrganizationBean> organizationList;
    private MerchantBean merchantBean;
    private List<BranchesBean> branchesBeanList;

    /**
     * @param merchantObject 解析返回的商户类型对象
     * @throws JSONException
     */
    private void getMerchantBean(JSONObject merchantObject) throws JSONException {
        //创建一个商户类
        merchantBean = new MerchantBean();
        //=================判断当前商铺是否需要人脸验证===============
        merchantBean.setNeedFaceVerification(false);
        //当前商户下的门店列表
        branchesBeanList = new ArrayList<>();
        // The argument is one "datas" entry, and the merchant fields come from its nested
        // "merchant" object. Only "name" may be null (stored as ""); the other string keys,
        // is_agree_cardpay and "branchs" are required. Face verification is always set false at
        // the start.
        JSONObject datasObject = merchantObject.getJSONObject("merchant");
        //当前商户编码
        String number = datasObject.getString("number");
        merchantBean.setNumber(number);
        //当前商户名称
        if (datasObject.isNull("name")) {
            merchantBean.setName("");
        } else {
            String name = datasObject.getString("name");
            merchantBean.setName(name);
        }
        //当前商户简称
        String short_name = datasObject.getString("short_name");
        merchantBean.setShort_name(short_name);
        //当前商户行业id
        String industry_id = datasObject.getString("industry_id");
        merchantBean.setIndustry_id(industry_id);
        //当前商户地址（街道）
        String street = datasObject.getString("street");
        merchantBean.setStreet(street);
        //当前商户的logo
        String qr_logo_url = datasObject.getString("qr_logo_url");
        merchantBean.setQr_logo_url(qr_logo_url);
        //当前商户的电话
        String mobile_phone = datasObject.getString("mobile_phone");
        merchantBean.setMobile_phone(mobile_phone);
        //当前商户的办公电话
        String office_phone = datasObject.getString("office_phone");
        merchantBean.setOffice_phone(office_phone);
        //当前商户的电子邮箱
        String email = datasObject.getString("email");
        merchantBean.setEmail(email);
        //当前商户的id
        String id = datasObject.getString("id");
        merchantBean.setId(id);
        //当前商户是否支持银行卡支付
        boolean is_agree_cardpay = datasObject.getBoolean("is_agree_cardpay");
        merchantBean.setIs_agree_cardpay(is_agree_cardpay);
        //当前商户对应的门店列表
        JSONArray branchesArray = datasObject.getJSONArray("branchs");
        // Each branch gets its own new currencyList, so no two BranchesBean objects are handed the
        // same list object even though currencyList is a field.
        for (int j = 0; j < branchesArray.length(); j++) {
            JSONObject branchesObject = branchesArray.getJSONObject(j);
            //当前商户下的每个门店实体
            BranchesBean branchesBean = new BranchesBean();
            //当前门店下可交易的货币集合
            currencyList = new ArrayList<>();
            String branch_id = branchesObject.getString("id");
            branchesBean.setId(branch_id);
            String merchant_id = branchesObject.getString("merchant_id");
            branchesBean.setMerchant_id(merchant_id);
            int type = branchesObject.getInt("type");
            branchesBean.setType(type);
            String number1 = branchesObject.getString("number");
            branchesBean.setNumber(number1);
            String name1 = branchesObject.getString("name");
            branchesBean.setName(name1);
            String short_name1 = branchesObject.getString("short_name");
            branchesBean.setShort_name(short_name1);
            String address = branchesObject.getString("address");
            branchesBean.setAddress(address);
            String mobile_phone1 = branchesObject.getString("mobile_phone");
            branchesBean.setMobile_phone(mobile_phone1);
            String office_phone1 = branchesObject.getString("office_phone");
            branchesBean.setOffice_phone(office_phone1);
            // Null industry names become "" instead of throwing; the other branch keys are
            // required.
            if (branchesObject.isNull("industry_name_1st")) {
                branchesBean.setIndustry_id1st("");
            } else {
                String industry_name_1st1 = branchesObject.getString("industry_name_1st");
                branchesBean.setIndustry_id1st(industry_name_1st1);
            }
            if (branchesObject.isNull("industry_name_2st")) {
                branchesBean.setIndustry_id2st("");
            } else {
                String industry_name_2st = branchesObject.getString("industry_name_2st");
                branchesBean.setIndustry_id2st(industry_name_2st);
            }
            //当前门店支持的货币列表
            JSONArray support_currency_list = branchesObject.getJSONArray("support_currency_list");
            // Currencies are stored as strings in array order; an empty array gives an empty list.
            for (int i2 = 0; i2 < support_currency_list.length(); i2++) {
                String currency = support_currency_list.getString(i2);
                //保存门店支持的货币集合
                currencyList.add(currency);
            }
            branchesBean.setSupport_currency_list(currencyList);
            branchesBeanList.add(branchesBean);
        }

        //设置当前商户对应的门店列表
        merchantBean.setBranchesList(branchesBeanList);
    }

    /**
     * Like merchantBean, employeeBean and roleBeanList are replaced on each getEmployeeBean call,
     * so each LoginDataBean receives its own objects.
     */
    private EmployeeBean employeeBean;
    private List<RoleBean> roleBeanList;
    private List<RoleBean> roleList;

    /**
     * Builds the employee from the same "datas" entry, pairs it with the merchantBean from the
     * directly preceding getMerchantBean call, appends the pair to loginDataBeanList and stores
     * the list.
     */
    private void getEmployeeBean(JSONObject employeeObject) throws JSONException {
        //创建员工类
        employeeBean = new EmployeeBean();
        //创建当前门店下的角色实体集合
        roleBeanList = new ArrayList<>();
        //得到当前员工下的employee对象
        JSONObject employeeJsons = employeeObject.getJSONObject("employee");

        //当前员工id
        String employee_id = employeeJsons.getString("id");
        employeeBean.setId(employee_id);
        //当前员工的用户id
        String user_id = employeeJsons.getString("user_id");
        employeeBean.setUser_id(user_id);
        // Only branch_id may be null (stored as ""); id, user_id, enable_ji_guang_sound,
        // notification_types and roles are required.
        if (employeeJsons.isNull("branch_id")) {
            employeeBean.setBranch_id("");
        } else {
            //当前员工所属的门店id
            String branch_id = employeeJsons.getString("branch_id");
            employeeBean.setBranch_id(branch_id);
        }
        //当前员工开启极光语音
        boolean enable_ji_guang_sound = employeeJsons.getBoolean("enable_ji_guang_sound");
        employeeBean.setEnable_ji_guang_sound(enable_ji_guang_sound);
        //通知类型
        JSONArray notificationArray = employeeJsons.getJSONArray("notification_types");
        List<Integer> notification_typesList = new ArrayList<>();
        // Notification types are kept as ints in array order.
        for (int i2 = 0; i2 < notificationArray.length(); i2++) {
            int notification_type = notificationArray.getInt(i2);
            //保存通知类型集合
            notification_typesList.add(notification_type);
        }
        employeeBean.setNotificationList(notification_typesList);
        JSONArray roleArray = employeeJsons.getJSONArray("roles");
        // Each role needs id, employee_id and remark as strings and an int type.
        for (int j2 = 0; j2 < roleArray.length(); j2++) {
            RoleBean roleBean = new RoleBean();
            JSONObject roleObject = roleArray.getJSONObject(j2);
            String id1 = roleObject.getString("id");
            roleBean.setId(id1);
            String employee_id1 = roleObject.getString("employee_id");
            roleBean.setEmployee_id(employee_id1);
            String remark = roleObject.getString("remark");
            roleBean.setRemark(remark);
            int type = roleObject.getInt("type");
            roleBean.setType(type);
            roleBeanList.add(roleBean);
        }
        //保存当前角色实体集合
        employeeBean.setRoleList(roleBeanList);

        //将所有商户数据和当前所属员工数据都保存到一个登录数据实体中。
        LoginDataBean loginDataBean = new LoginDataBean();
        //完成登录实体bean的封装
        loginDataBean.setMerchantBean(merchantBean);
        //用户登录后，需要将当前登录的员工的信息通过实体类和当前商户信息一并保存到登录数据实体中。
        loginDataBean.setEmployeeBean(employeeBean);

        // The stored LoginReturnMerchantList is rewritten after every append, so once the loop in
        // toLogin ends it holds all enabled merchants in response order.
        loginDataBeanList.add(loginDataBean);
        //保存当前登录用户关联返回的商户列表
        SPUtils.putBean(this, "LoginReturnMerchantList", loginDataBeanList);
    }

    //货币列表
    private List<String> currencyList;

    /**
     * Short Toast helper used by the back-press prompt and the failed-fingerprint message.
     */
    private void showShortToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    //指纹识别弹窗
    private FingerprintFragment fingerprintFragment;

    /**
     * Starts fingerprint authentication through FingerprintUtil. Unsupported, insecure and
     * not-enrolled devices, as well as errors and help events, are only logged, leaving manual
     * login available. A successful match replays the login with saved credentials.
     */
    private void openFingerprint() {
        FingerprintUtil.callFingerPrint(this, new FingerprintUtil.OnCallBackListenr() {
            @Override
            public void onSupportFailed() {
                //当前设备不支持指纹
                OkLogger.e(TAG, "==当前设备不支持指纹==");
            }

            @Override
            public void onInsecurity() {
                //当前设备未处于安全保护中
                OkLogger.e(TAG, "==当前设备未处于安全保护中==");
            }

            @Override
            public void onEnrollFailed() {
                //请到设置中设置指纹
                OkLogger.e(TAG, "==请到设置中设置指纹==");
            }

            @Override
            public void onAuthenticationStart() {
                //开始识别
                OkLogger.e(TAG, "==开始识别==");
                // The fingerprint dialog is created here, so onAuthenticationSucceeded can dismiss
                // it only after this callback has run.
                fingerprintFragment = new FingerprintFragment(LoginActivity.this);
                fingerprintFragment.show(getSupportFragmentManager(), TAG);
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                //识别失败
                OkLogger.e(TAG, "==识别失败==" + "errMsgId==" + errMsgId
                        + "====errString==" + errString.toString());
            }

            @Override
            public void onAuthenticationFailed() {
                //解锁失败
                OkLogger.e(TAG, "==解锁失败==");
                // A single non-matching finger only shows a toast; the dialog stays open for
                // another try.
                showShortToast(getString(R.string.fingerprint_error));
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                //解锁帮助
                OkLogger.e(TAG, "==解锁帮助==" + helpString.toString());
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                //解锁成功
                OkLogger.e(TAG, "==解锁成功==");
                // Re-stores IsOpenFingerprintLogin as true, then loads the LoginPhoneBean that
                // toLogin saved after the last successful merchant login.
                fingerprintFragment.dismiss();
                SPUtils.put(LoginActivity.this, "IsOpenFingerprintLogin", true);

                LoginPhoneBean loginPhoneBean = (LoginPhoneBean) SPUtils.getBean(LoginActivity.this, "LoginPhoneBean");
                // The username is the saved area id joined directly to the saved mobile, e.g.
                // "+61" and "400000000" give "+61400000000", unlike loginEvent, which builds it
                // through OmipayUtils.getMobile.
                String phoneNumber = loginPhoneBean.getAreaId() + loginPhoneBean.getMobile();
                String password = loginPhoneBean.getPassword();

                //在请求前加载进度条
                loadingFragment = new LoginLoadingFragment(LoginActivity.this);
                // Same loader handling as loginEvent, but without the fast-click and empty-field
                // checks, since the credentials come from storage.
                loadingFragment.show(getSupportFragmentManager(), "LoginActivity");

                toLogin(phoneNumber, password);
            }
        });
    }

    /**
     * 监听输入框手指点击事件
     *
     * @param root
     * @param scrollToView
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        // On every global layout change, a hidden area taller than 300 px below the visible frame
        // is taken as an open keyboard. root is then scrolled so scrollToView's bottom edge sits
        // at the visible bottom; otherwise the scroll resets to 0.
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        //获取root在窗体的可视区域
                        root.getWindowVisibleDisplayFrame(rect);
                        //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                        int rootInvisibleHeight = root.getRootView()
                                .getHeight() - rect.bottom;

                        OkLogger.e(TAG, "最外层的高度" + root.getRootView().getHeight());

                        //若不可视区域高度大于300，则键盘显示
                        if (rootInvisibleHeight > 300) {
                            // Example: scrollToView at window y 1500 with height 100 and
                            // rect.bottom 1200 gives a scroll of 1500 + 100 − 1200 = 400 px.
                            int[] location = new int[2];
                            //获取scrollToView在窗体的坐标
                            scrollToView.getLocationInWindow(location);
                            //计算root滚动高度，使scrollToView在可见区域的底部
                            int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                            root.scrollTo(0, srollHeight);
                        } else {
                            //键盘隐藏
                            root.scrollTo(0, 0);
                        }
                    }
                });
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyBoard() {
        // Any view's window token would do; llLogin's is used with flags 0 to hide the keyboard
        // for the whole window.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(llLogin.getWindowToken(), 0);
    }
}
