/*
 * Collects a new login password twice, gives live feedback on the 7–20 length, letter and digit
 * rules, and sends the password to one of two server endpoints chosen by the "Type" intent extra.
 * Type 2 posts the account, account type and verification code, then closes on success. Types 1, 3
 * and 4 post the token; on success they save a CurrentLoginBean in preferences and route onward
 * from the login data passed in the intent. The routing reads the "merchants" array, collects the
 * ids of entries not marked deleted into list_Merchant, and opens either the main screen or the
 * merchant selection screen. skipEvent runs the same routing with no request and no saved bean,
 * and is reached from the skip text or the toolbar back arrow.
 */
package com.cynelio.personalcenter.ui.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynelio.personalcenter.R;
import com.cynelio.personalcenter.bean.CurrentLoginBean;
import com.cynelio.personalcenter.utils.PersonalCenterSpuUtils;
import com.cynelio.personalcenter.utils.PersonalCenterUtils;
import com.cynelio.personalcenter.utils.okhttp.OkHttpUtils;
import com.cynelio.personalcenter.utils.okhttp.RawResponseHandler;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置登录密码
 * */
public class SetLoginPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    //网络请求统一日志TAG
    private String TAG = SetLoginPasswordActivity.class.getSimpleName();
    /**
     * Bound in initUI; the two TextInputLayouts carry the over-length and mismatch errors for the
     * matching EditTexts.
     */
    private TextInputLayout til_pc_set_login_password_first;
    private TextInputLayout til_pc_set_login_password_second;
    private AppCompatEditText et_pc_set_login_password_first;
    private AppCompatEditText et_pc_set_login_password_second;
    /**
     * Rule checklist: hidden while the first field holds more than 20 characters and shown
     * otherwise; each of the three TextViews after it is struck through once its rule is met.
     */
    private LinearLayout ll_pc_set_login_password_tips;
    private TextView tv_secure_password_tips;
    private TextView tv_seven_characters;
    private TextView tv_one_letter;
    private TextView tv_one_number;
    /**
     * Skip text; onCreate makes it visible for types 3 and 4, or whenever IsPwdErrorExceedThird is
     * true, and a tap runs skipEvent.
     */
    private TextView tv_pc_set_login_password_tiaoguo;
    private Button btn_pc_set_login_password_complete;
    //页面跳转类型
    private int mType;
    /**
     * Filled from the "Account" extra; sent by resetPassword, written into the saved bean and
     * compared with the stored account.
     */
    private String mAccount = "";
    /**
     * Boxed value from the "IsPhone" extra, defaulting to true; it picks AccountType 2 for phone
     * or 1 otherwise and is saved as the bean's phone-login flag.
     */
    private Boolean isPhone;
    /**
     * Set by the first field's watcher: true for any length of 7 or more.
     */
    private boolean isAtleastSeven = false;
    /**
     * The watcher resets these to false, then isLetter(String) and isDigit(String) set them to
     * true when a matching character exists; the watcher reads them to decide on the secure tip.
     */
    private boolean isLetter = false;
    private boolean isDigit = false;
    /**
     * Only sent in the type 2 reset request.
     */
    private String mVerificationCode = "";
    //注册后登录成功
    private final int Type_Register = 1;
    //重置登录密码请求
    private final int Type_ResetPassword = 2;
    //登录后重置登录密码
    private final int Type_ResetPasswordAfterLogin = 3;
    //绑定账户后设置密码
    private final int Type_BindAccount = 4;
    /**
     * Only sent by resetPasswordAfterLogin, which types 1, 3 and 4 use.
     */
    private String mToken = "";
    //是否需要加载商户列表/无商户
    private Boolean hasNoMerchant = false;
    //商户id
    private List<String> list_Merchant = new ArrayList<>();
    //登录成功返回参数
    private String loginSuccessDataJSONObject = "";
    //密码连续输错3次超限
    private Boolean isPwdErrorExceedThird;
    //本次登录账号是否与上一次登录账号一致
    private Boolean isSameAccountAsLast = false;
    //请求重置登录密码对话框
    private LoadingDialog loadingFragment;

    /**
     * initUI runs before the extras are read. Its listeners read mType and the flags only when
     * they fire later, by which time the fields below have been set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_set_login_password);
        initUI();
        //页面跳转类型
        mType = getIntent().getIntExtra("Type", Type_Register);
        isPhone = getIntent().getBooleanExtra("IsPhone", true);
        mAccount = getIntent().getStringExtra("Account");
        CurrentLoginBean lastLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(this, "CurrentLoginBean");
        // The extra wins when present. Otherwise the value is true only if a stored bean exists
        // and its account equals mAccount: stored "a" with mAccount "a" gives true, while stored
        // "a" with "b" gives false.
        isSameAccountAsLast = getIntent().getBooleanExtra("IsSameAccountAsLast", lastLoginBean != null && lastLoginBean.getAccount().equals(mAccount));
        mVerificationCode = getIntent().getStringExtra("VerificationCode");
        mToken = getIntent().getStringExtra("Token");
        isPwdErrorExceedThird = getIntent().getBooleanExtra("IsPwdErrorExceedThird", false);
        //登录成功后返回数据
        if (Type_ResetPasswordAfterLogin == mType || Type_Register == mType || Type_BindAccount == mType) {
            // Type 2 leaves this empty, because resetPassword never parses login data.
            loginSuccessDataJSONObject = getIntent().getStringExtra("LoginSuccessDataJSONObject");
        }
        //登录后设置/重置登录密码可跳过设置密码操作
        if (Type_ResetPasswordAfterLogin == mType || Type_BindAccount == mType) {
            // Type 1 does not show the skip text here, yet its back arrow still runs skipEvent.
            tv_pc_set_login_password_tiaoguo.setVisibility(View.VISIBLE);
        }
        //密码输入错误超限3次
        if (isPwdErrorExceedThird){
            // The error-limit flag shows the skip text for every type, including 1 and 2.
            tv_pc_set_login_password_tiaoguo.setVisibility(View.VISIBLE);
        }
    }

    private void initUI() {
        // Paired with removeALLActivity_, which the routing code calls once navigation has
        // started.
        PersonalCenterApp.addActivity_(this);
        PersonalCenterUtils.SetStatusBarColor(this, R.color.pc_color_white);
        Toolbar toolbar = findViewById(R.id.toolbar_pc_set_login_password);
        // Back arrow: runs skipEvent when the error-limit flag is set or the type is 1, then
        // finishes in every case, so types 2, 3 and 4 without the flag just close.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //密码错误超限3次/注册后登录成功
                if (isPwdErrorExceedThird) {
                    skipEvent();
                }
                if (Type_Register == mType) {
                    skipEvent();
                }
                finish();
            }
        });
        til_pc_set_login_password_first = findViewById(R.id.til_pc_set_login_password_first);
        til_pc_set_login_password_second = findViewById(R.id.til_pc_set_login_password_second);
        et_pc_set_login_password_first = findViewById(R.id.et_pc_set_login_password_first);
        et_pc_set_login_password_second = findViewById(R.id.et_pc_set_login_password_second);
        ll_pc_set_login_password_tips = findViewById(R.id.ll_pc_set_login_password_tips);
        tv_secure_password_tips = findViewById(R.id.tv_secure_password_tips);
        tv_seven_characters = findViewById(R.id.tv_seven_characters);
        tv_one_letter = findViewById(R.id.tv_one_letter);
        tv_one_number = findViewById(R.id.tv_one_number);
        tv_pc_set_login_password_tiaoguo = findViewById(R.id.tv_pc_set_login_password_tiaoguo);
        tv_pc_set_login_password_tiaoguo.setOnClickListener(this);
        btn_pc_set_login_password_complete = findViewById(R.id.btn_pc_set_login_password_complete);
        btn_pc_set_login_password_complete.setOnClickListener(this);
        // Both fields share a MyTextWatcher that toggles the complete button. Each field also gets
        // a second watcher below, and watchers fire in the order they were added.
        et_pc_set_login_password_first.addTextChangedListener(new MyTextWatcher());
        et_pc_set_login_password_second.addTextChangedListener(new MyTextWatcher());

        // 三个条件同时满足时显示安全密码提示
        et_pc_set_login_password_first.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length bands: above 20 shows an error and hides the checklist, 0 to 6 leaves the
                // length item unstruck, and 7 to 20 strikes it. For example, 6 characters give
                // false and 7 give true.
                if (s.length() > 20) {
                    isAtleastSeven = true;
                    ll_pc_set_login_password_tips.setVisibility(View.GONE);
                    til_pc_set_login_password_first.setError(getString(R.string.pc_character_length_exceeds_limit));
                    til_pc_set_login_password_first.setHintTextAppearance(R.style.hintErrorAppearance);
                } else if (s.length() >= 0 && s.length() < 7) {
                    isAtleastSeven = false;
                    til_pc_set_login_password_first.setErrorEnabled(false);
                    ll_pc_set_login_password_tips.setVisibility(View.VISIBLE);
                    // setFlags replaces every paint flag, so passing only ANTI_ALIAS_FLAG drops
                    // the strike-through; requestLayout makes the TextView redraw with the new
                    // paint.
                    tv_seven_characters.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);//取消删除线
                    tv_seven_characters.requestLayout();
                } else {
                    isAtleastSeven = true;
                    tv_seven_characters.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//添加删除线
                    tv_seven_characters.requestLayout();
                    ll_pc_set_login_password_tips.setVisibility(View.VISIBLE);
                    til_pc_set_login_password_first.setErrorEnabled(false);
                    til_pc_set_login_password_first.setHintTextAppearance(R.style.hintAppearance);
                }

                // Must be reset before the call, because isLetter(String) only ever sets the field
                // to true. Without the reset, deleting the last letter would leave the item
                // struck.
                isLetter = false;
                //至少含有1个英文字母校验
                if (isLetter(s.toString())) {
                    tv_one_letter.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//添加删除线
                    tv_one_letter.requestLayout();
                } else {
                    tv_one_letter.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);//取消删除线
                    tv_one_letter.requestLayout();
                }

                // Same reset for the digit flag, for the same reason.
                isDigit = false;
                //至少含有1个数字校验
                if (isDigit(s.toString())) {
                    tv_one_number.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//添加删除线
                    tv_one_number.requestLayout();
                } else {
                    tv_one_number.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);//取消删除线
                    tv_one_number.requestLayout();
                }

                // The secure tip needs all three rules: "abc1234" shows it, while "abcdefg" (no
                // digit) and "abc123" (six characters) hide it.
                if (isLetter && isDigit && isAtleastSeven) {
                    tv_secure_password_tips.setVisibility(View.VISIBLE);
                } else {
                    tv_secure_password_tips.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //确认密码长度校验
        et_pc_set_login_password_second.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only length is checked here; whether the two entries match is checked when the
                // complete button is tapped.
                if (s.length() > 20) {
                    til_pc_set_login_password_second.setError(getString(R.string.pc_character_length_exceeds_limit));
                    til_pc_set_login_password_second.setHintTextAppearance(R.style.hintErrorAppearance);
                } else {
                    // Back within 20 characters, the error is cleared and the normal hint style
                    // restored.
                    til_pc_set_login_password_second.setErrorEnabled(false);
                    til_pc_set_login_password_second.setHintTextAppearance(R.style.hintAppearance);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // 至少含有1个英文字母
    private boolean isLetter(String str) {
        // Character.isLetter accepts any Unicode letter, so non-Latin letters also meet the rule.
        // The result is written into the field and returned, and the loop keeps scanning after a
        // match.
        for (int i = 0; i < str.length(); i++) {
            if (Character.isLetter(str.charAt(i))) {
                isLetter = true;
            }
        }
        return isLetter;
    }

    // 至少含有1个数字
    private boolean isDigit(String str) {
        // Character.isDigit also accepts digits from other Unicode scripts, such as full-width
        // digits. Like isLetter, it writes into the field that the watcher reset just before.
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                isDigit = true;
            }
        }
        return isDigit;
    }

    // 字母和数字各自至少1个
    public boolean isLetterDigit(String str) {
        // Uses local flags, so the fields read by the watcher are left untouched; an empty string
        // returns false.
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {   //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            }
            if (Character.isLetter(str.charAt(i))) {  //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        return isDigit && isLetter;
    }

    /**
     * Reads both texts on every change, so typing in either field updates the button.
     * TextUtils.isEmpty only checks length, so a field holding only spaces counts as filled.
     */
    public class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //判断两个输入框中的内容
            String password = et_pc_set_login_password_first.getText().toString();
            String pwd_again = et_pc_set_login_password_second.getText().toString();
            if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(pwd_again)) {
                btn_pc_set_login_password_complete.setEnabled(true);
                btn_pc_set_login_password_complete.setBackgroundResource(R.drawable.shape_btn_blue);
            } else {
                btn_pc_set_login_password_complete.setEnabled(false);
                btn_pc_set_login_password_complete.setBackgroundResource(R.drawable.shape_btn_blue_unable);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onClick(View v) {
        // Check order: a mismatch puts the error on the second field and stops; next each length
        // must be 7 to 20; then each entry needs a letter and a digit. For example, "abc123" fails
        // on length and "abcdefgh" fails on content, and both show the same toast.
        if (v.getId() == R.id.btn_pc_set_login_password_complete) {
            String password = et_pc_set_login_password_first.getText().toString();
            String pwd_again = et_pc_set_login_password_second.getText().toString();
            if (!password.equals(pwd_again)) {
                til_pc_set_login_password_second.setError(getString(R.string.tips_pwd_inconsistent));
                til_pc_set_login_password_second.setHintTextAppearance(R.style.hintErrorAppearance);
                return;
            }
            int pwd_length = password.length();
            int pwd_again_length = pwd_again.length();
            //要求7-20个英文字母或数字
            if (pwd_length < 7 || pwd_length > 20) {
                PersonalCenterUtils.showToast(this, getString(R.string.pwd_tips), 3);
                return;
            }
            if (pwd_again_length < 7 || pwd_again_length > 20) {
                PersonalCenterUtils.showToast(this, getString(R.string.pwd_tips), 3);
                return;
            }
            if (!isLetterDigit(password)) {
                PersonalCenterUtils.showToast(this, getString(R.string.pwd_tips), 3);
                return;
            }
            if (!isLetterDigit(pwd_again)) {
                PersonalCenterUtils.showToast(this, getString(R.string.pwd_tips), 3);
                return;
            }
            // A new dialog is created on each tap; both request callbacks dismiss it before
            // handling the reply.
            loadingFragment = new LoadingDialog(this, null);
            loadingFragment.show(getSupportFragmentManager(), TAG);
            // Types 1, 3 and 4 all use the token-based request; only type 2 uses the
            // verification-code reset.
            switch (mType) {
                case Type_Register://注册后设置密码
                    resetPasswordAfterLogin(pwd_again);
                    break;
                case Type_ResetPassword://重置登录密码
                    resetPassword(pwd_again);
                    break;
                case Type_ResetPasswordAfterLogin://登录后重置登录密码
                    resetPasswordAfterLogin(pwd_again);
                    break;
                case Type_BindAccount://绑定账号后设置密码
                    resetPasswordAfterLogin(pwd_again);
                    break;
                default:
                    break;
            }
        } else if (v.getId() == R.id.tv_pc_set_login_password_tiaoguo) {
            //注册后登录成功/登录后重置登录密码/绑定账号后设置密码
            skipEvent();
        }
    }

    /**
     * Sends Account, AccountType, VerificationCode and NewPassword as one JSON body. A true
     * "success" shows a toast and finishes, a false one shows the server's "msg", and an
     * unparsable reply is only logged, leaving the screen open.
     */
    private void resetPassword(String pwd_again) {
        Map<String, Object> map = new HashMap<>();
        map.put("Account", mAccount);
        // Unboxes isPhone, which the default of the "IsPhone" extra keeps from being null.
        if (isPhone) {
            map.put("AccountType", 2);
        } else {
            map.put("AccountType", 1);
        }
        map.put("VerificationCode", mVerificationCode);
        map.put("NewPassword", pwd_again);
        // Gson turns the map into a JSON object and writes the AccountType integer as a number.
        String json = new Gson().toJson(map);
        Log.e(TAG, "==重置密码请求==");
        OkHttpUtils
                .get()
                .post("https://api.payment-service.example/GroupUser/ResetPassword", json, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        // Dismissing first means every reply closes the dialog, whatever the parse
                        // outcome.
                        loadingFragment.dismiss();
                        Log.e(TAG, "==重置密码返回====response==" + response);
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            boolean success = responseObject.getBoolean("success");
                            if (success) {
                                PersonalCenterUtils.showToast(SetLoginPasswordActivity.this, getString(R.string.reset_pwd_successful), 1);
                                finish();
                            } else {
                                String msg = responseObject.getString("msg");
                                PersonalCenterUtils.showToast(SetLoginPasswordActivity.this, msg, 2);
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "==statusCode==" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        loadingFragment.dismiss();
                        Log.e(TAG, "==重置密码返回失败==" + statusCode + "==error_msg==" + error_msg);
                        // Network or HTTP failures show the handler's message and keep the entered
                        // passwords in place for a retry.
                        PersonalCenterUtils.showToast(SetLoginPasswordActivity.this, error_msg, 2);
                    }
                });
    }

    /**
     * Posts only the token and new password. On success it updates the stored CurrentLoginBean and
     * then routes by the merchant list as skipEvent does; unlike skipEvent, with several merchants
     * and no stored bean it starts no navigation.
     */
    private void resetPasswordAfterLogin(String pwd_again) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mToken);
        map.put("NewPassword", pwd_again);
        String json = new Gson().toJson(map);
        Log.e(TAG, "==登录后重置密码请求==");
        OkHttpUtils
                .get()
                .post("https://api.payment-service.example/GroupUser/ResetPasswordAfterLogin", json, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        loadingFragment.dismiss();
                        Log.e(TAG, "==登录后重置密码返回====response==" + response);
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            boolean success = responseObject.getBoolean("success");
                            // A false "success" keeps the screen open with the server's message
                            // and skips both saving and routing.
                            if (!success) {
                                String msg = responseObject.getString("msg");
                                PersonalCenterUtils.showToast(SetLoginPasswordActivity.this, msg, 2);
                                return;
                            }
                            // Errors in the stored login data are caught here and shown as a
                            // toast, and the screen stays open. A response without
                            // "success" goes to the outer catch instead and is only logged.
                            try {
                                JSONObject jsonObject = new JSONObject(loginSuccessDataJSONObject);
                                JSONObject dataJSONObject = jsonObject.getJSONObject("data");
                                //保存当前登录的账号信息
                                CurrentLoginBean bean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(SetLoginPasswordActivity.this, "CurrentLoginBean");
                                // With no stored bean, a new one starts with fingerprint login
                                // off. An existing bean keeps its fingerprint setting only when
                                // its account matches mAccount; stored "a" with mAccount "b" turns
                                // it off.
                                if (bean == null) {
                                    bean = new CurrentLoginBean();
                                    bean.setOpenFingerprintLogin(false);//默认不打开指纹登录
                                } else {//不同用户指纹登录需要各自设置
                                    if (mAccount.equals(bean.getAccount())) {//用户相同，沿用上次指纹登录设置
                                        bean.setOpenFingerprintLogin(bean.getOpenFingerprintLogin());
                                    } else {
                                        bean.setOpenFingerprintLogin(false);//用户不相同,默认不打开指纹登录
                                    }
                                }
                                // The saved bean marks password login on and verification-code
                                // login off for this account.
                                bean.setUsePhoneLogin(isPhone);
                                bean.setAccount(mAccount);
                                bean.setVertificationCodeLogin(false);//当前账号不允许使用验证码登录
                                //当前可使用密码登录
                                bean.setPasswordLogin(true);
                                // Saved before routing starts; the bean_ lookup further down reads
                                // CurrentLoginBean again under the same key.
                                PersonalCenterSpuUtils.putBean(SetLoginPasswordActivity.this, "CurrentLoginBean", bean);
                                /*获取当前用户下商户列表
                                 * */
                                if (dataJSONObject.isNull("merchants")) {//当前登录账号返回商户为空
                                    // isNull is true both for a missing "merchants" key and for a
                                    // JSON null, and either case opens the main screen with no
                                    // merchant id.
                                    ARouter.getInstance()
                                            .build("/ui/activity/MainActivity")
                                            .withBoolean("IsRouter", true)
                                            .withString("LoginSuccessDataJSONObject", loginSuccessDataJSONObject)//(额外信息)登录成功数据源
                                            .navigation();
                                } else {
                                    JSONArray merchantsArray = dataJSONObject.getJSONArray("merchants");
                                    if (merchantsArray.length() > 0) {
                                        Boolean isMerchantDisable = true;//商户是否全部被禁用
                                        // Keeps the ids of entries whose is_delete is false, in
                                        // array order. For example,
                                        // [{"id":"m1","is_delete":true},{"id":"m2","is_delete":false}]
                                        // gives the list ["m2"] and a single-merchant route to
                                        // "m2".
                                        for (int i = 0; i < merchantsArray.length(); i++) {
                                            JSONObject object = merchantsArray.getJSONObject(i);
                                            //"is_delete":true/false
                                            boolean is_delete = object.getBoolean("is_delete");
                                            if (!is_delete) {//存在可用商户
                                                isMerchantDisable = false;
                                            }
                                            if (!is_delete) {//不是禁用状态保存商户列表
                                                String id = object.getString("id");
                                                list_Merchant.add(id);
                                            }
                                        }
                                        // An array with every entry deleted and an empty array
                                        // both set hasNoMerchant, which opens the main screen
                                        // without a merchant id.
                                        if (isMerchantDisable) {//商户全部被禁用(进入首页)
                                            Log.e(TAG, "==当前登录账号的商户全部被禁用==");
                                            hasNoMerchant = true;
                                        }
                                    } else {//当前登录账号返回商户列表为空
                                        Log.e(TAG, "==当前登录账号返回商户列表为空==");
                                        hasNoMerchant = true;
                                    }
                                    /*
                                     *         1.当前账户没有商户，进入首页
                                     *         2.当前账户只有一个商户，进入首页
                                     *         3.当前账号有多个商户，
                                     *               情况1.不是此账户->选择商家页面
                                     *               情况2.是此账户，默认选择上次选择的商户
                                     * */
                                    if (hasNoMerchant) {//商户全部禁用/当前登录账号没有商户
                                        ARouter.getInstance()
                                                .build("/ui/activity/MainActivity")
                                                .withBoolean("IsRouter", true)
                                                .withString("LoginSuccessDataJSONObject", loginSuccessDataJSONObject)//(额外信息)登录成功数据源
                                                .navigation();
                                    } else {//商户列表数据不为空
                                        // One usable merchant opens the main screen with that id.
                                        // With more than one, the choice depends on
                                        // isSameAccountAsLast and the cached index.
                                        if (list_Merchant.size() == 1) {//仅有一个商户,直接进入主界面
                                            ARouter.getInstance()
                                                    .build("/ui/activity/MainActivity")
                                                    .withBoolean("IsFromSelectMerchantActivity", false)
                                                    .withString("OnlyOneMerchantId", list_Merchant.get(0))//进入的商户id
                                                    .withBoolean("IsRouter", true)
                                                    .withString("LoginSuccessDataJSONObject", loginSuccessDataJSONObject)//(额外信息)登录成功数据源
                                                    .navigation();
                                        } else if (list_Merchant.size() > 1) {//多个商户
                                            CurrentLoginBean bean_ = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(SetLoginPasswordActivity.this, "CurrentLoginBean");
                                            if (bean_ != null) {
                                                //判断账号是否是退出时选择商户对应的账号
                                                if (isSameAccountAsLast) {//默认选择上次所选商户
                                                    // The cached SelectMerchantIndex is used as an index
                                                    // into list_Merchant. With two usable merchants,
                                                    // index 1 opens the main screen for the second id,
                                                    // and index 2 or higher falls back to merchant
                                                    // selection.
                                                    int mCacheMerchantIndex = (int) PersonalCenterSpuUtils.get(SetLoginPasswordActivity.this, "SelectMerchantIndex", 0);
                                                    if (mCacheMerchantIndex >= list_Merchant.size()) {//防止闪退
                                                        ARouter.getInstance()
                                                                .build("/ui/activity/SelectMerchantActivity")
                                                                .withBoolean("IsRouter", true)
                                                                .withString("LoginSuccessDataJSONObject", loginSuccessDataJSONObject)//(额外信息)登录成功数据源
                                                                .navigation();
                                                    } else {
                                                        ARouter.getInstance()
                                                                .build("/ui/activity/MainActivity")
                                                                .withBoolean("IsFromSelectMerchantActivity", false)
                                                                .withString("OnlyOneMerchantId", list_Merchant.get(mCacheMerchantIndex))//进入的商户id
                                                                .withBoolean("IsRouter", true)
                                                                .withString("LoginSuccessDataJSONObject", loginSuccessDataJSONObject)//(额外信息)登录成功数据源
                                                                .navigation();
                                                    }
                                                } else {//不是之前所选账号，需要选择当前账号下商户
                                                    // An account other than the last one always picks
                                                    // its merchant on the selection screen.
                                                    ARouter.getInstance()
                                                            .build("/ui/activity/SelectMerchantActivity")
                                                            .withBoolean("IsRouter", true)
                                                            .withString("LoginSuccessDataJSONObject", loginSuccessDataJSONObject)//(额外信息)登录成功数据源
                                                            .navigation();
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // The parse message becomes a toast, and the return skips removing
                                // the activities, so the user stays on this screen.
                                Log.e(TAG, "==登录成功返回数据解析错误==" + e.getMessage());
                                PersonalCenterUtils.showToast(SetLoginPasswordActivity.this, e.getMessage(), 2);
                                return;
                            }

                            //登录成功，移除所有Activity
                            PersonalCenterApp.removeALLActivity_();
                        } catch (JSONException e) {
                            Log.e(TAG, "==statusCode==" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        loadingFragment.dismiss();
                        Log.e(TAG, "==登录后重置密码返回失败==" + statusCode + "==error_msg==" + error_msg);
                        PersonalCenterUtils.showToast(SetLoginPasswordActivity.this, error_msg, 2);
                    }
                });
    }

    /**
     * 注册成功/登录后重置登录密码/绑定账户后设置密码跳过事件
     */
    private void skipEvent() {
        //登录成功数据
        try {
            // Parses the login data from the intent with no server call and no bean update; a
            // parse error or a missing "data" lands in the catch below.
            JSONObject jsonObject = new JSONObject(loginSuccessDataJSONObject);
            JSONObject dataJSONObject = jsonObject.getJSONObject("data");
            /*获取当前用户下商户列表
             * */
            if (dataJSONObject.isNull("merchants")) {//当前登录账号返回商户为空
                ARouter.getInstance()
                        .build("/ui/activity/MainActivity")
                        .withBoolean("IsRouter", true)
                        .withString("LoginSuccessDataJSONObject", loginSuccessDataJSONObject)//(额外信息)登录成功数据源
                        .navigation();
            } else {
                // Same filtering as after a successful password change: ids of entries not marked
                // deleted go into list_Merchant, and an empty or fully deleted array sets
                // hasNoMerchant.
                JSONArray merchantsArray = dataJSONObject.getJSONArray("merchants");
                if (merchantsArray.length() > 0) {
                    Boolean isMerchantDisable = true;//商户是否全部被禁用
                    for (int i = 0; i < merchantsArray.length(); i++) {
                        JSONObject object = merchantsArray.getJSONObject(i);
                        //"is_delete":true/false
                        boolean is_delete = object.getBoolean("is_delete");
                        if (!is_delete) {//存在可用商户
                            isMerchantDisable = false;
                        }
                        if (!is_delete) {//不是禁用状态保存商户列表
                            String id = object.getString("id");
                            list_Merchant.add(id);
                        }
                    }
                    if (isMerchantDisable) {//商户全部被禁用(进入首页)
                        Log.e(TAG, "==当前登录账号的商户全部被禁用==");
                        hasNoMerchant = true;
                    }
                } else {//当前登录账号返回商户列表为空
                    Log.e(TAG, "==当前登录账号返回商户列表为空==");
                    hasNoMerchant = true;
                }

                /*
                 *         1.当前账户没有商户，进入首页
                 *         2.当前账户只有一个商户，进入首页
                 *         3.当前账号有多个商户，
                 *               情况1.不是此账户->选择商家页面
                 *               情况2.是此账户，默认选择上次选择的商户
                 * */
                if (hasNoMerchant) {//商户全部禁用/当前登录账号没有商户
                    ARouter.getInstance()
                            .build("/ui/activity/MainActivity")
                            .withBoolean("IsRouter", true)
                            .withString("LoginSuccessDataJSONObject", loginSuccessDataJSONObject)//(额外信息)登录成功数据源
                            .navigation();
                } else {//商户列表数据不为空
                    if (list_Merchant.size() == 1) {//仅有一个商户,直接进入主界面
                        ARouter.getInstance()
                                .build("/ui/activity/MainActivity")
                                .withBoolean("IsFromSelectMerchantActivity", false)
                                .withString("OnlyOneMerchantId", list_Merchant.get(0))//进入的商户id
                                .withBoolean("IsRouter", true)
                                .withString("LoginSuccessDataJSONObject", loginSuccessDataJSONObject)//(额外信息)登录成功数据源
                                .navigation();
                    } else if (list_Merchant.size() > 1) {//多个商户
                        // Here a missing stored bean also leads to merchant selection, so several
                        // usable merchants always start some navigation.
                        CurrentLoginBean bean_ = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(SetLoginPasswordActivity.this, "CurrentLoginBean");
                        if (bean_ != null) {
                            //判断账号是否是退出时选择商户对应的账号
                            if (isSameAccountAsLast) {//默认选择上次所选商户
                                int mCacheMerchantIndex = (int) PersonalCenterSpuUtils.get(SetLoginPasswordActivity.this, "SelectMerchantIndex", 0);
                                // An index past the end of list_Merchant goes to the selection
                                // screen instead of being passed to get; for example, index 3 with
                                // two merchants.
                                if (mCacheMerchantIndex >= list_Merchant.size()) {//防止闪退
                                    ARouter.getInstance()
                                            .build("/ui/activity/SelectMerchantActivity")
                                            .withBoolean("IsRouter", true)
                                            .withString("LoginSuccessDataJSONObject", loginSuccessDataJSONObject)//(额外信息)登录成功数据源
                                            .navigation();
                                } else {
                                    ARouter.getInstance()
                                            .build("/ui/activity/MainActivity")
                                            .withBoolean("IsFromSelectMerchantActivity", false)
                                            .withString("OnlyOneMerchantId", list_Merchant.get(mCacheMerchantIndex))//进入的商户id
                                            .withBoolean("IsRouter", true)
                                            .withString("LoginSuccessDataJSONObject", loginSuccessDataJSONObject)//(额外信息)登录成功数据源
                                            .navigation();
                                }
                            } else {//不是之前所选账号，需要选择当前账号下商户
                                ARouter.getInstance()
                                        .build("/ui/activity/SelectMerchantActivity")
                                        .withBoolean("IsRouter", true)
                                        .withString("LoginSuccessDataJSONObject", loginSuccessDataJSONObject)//(额外信息)登录成功数据源
                                        .navigation();
                            }
                        } else {//无登录记录，需要选择当前账号下商户
                            ARouter.getInstance()
                                    .build("/ui/activity/SelectMerchantActivity")
                                    .withBoolean("IsRouter", true)
                                    .withString("LoginSuccessDataJSONObject", loginSuccessDataJSONObject)//(额外信息)登录成功数据源
                                    .navigation();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // On a parse error the toast shows the exception text, and the return skips
            // removeALLActivity_, so every activity stays open.
            PersonalCenterUtils.showToast(SetLoginPasswordActivity.this, e.getMessage(), 2);
            return;
        }

        //登录成功，移除所有Activity
        PersonalCenterApp.removeALLActivity_();
    }
}
