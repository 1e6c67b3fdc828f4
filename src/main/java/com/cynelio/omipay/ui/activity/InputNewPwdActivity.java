/*
 * Collects a new password twice, checks it as it is typed and again on submit, then either resets
 * an existing user's password or registers a new user, depending on the "Type" intent extra that
 * initData reads. The text watchers set up in initUI strike through each met rule tip and show
 * length errors as the user types. registerEvent repeats the checks, shows a loading dialog and
 * calls changePassword for type 1 or register for type 2. A successful reset clears the session
 * flags and opens the password login screen. A successful registration leads into toLogin, which
 * stores the token and user, builds the merchant list with getUserBean, getMerchantBean and
 * getEmployeeBean, and opens the main screen or merchant selection, with the steps sharing state
 * through activity fields and SPUtils preferences.
 */
package com.cynelio.omipay.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.base.BaseActivityTwo;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.LoginDataBean;
import com.cynelio.omipay.bean.LoginPhoneBean;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.event.FinshEvent;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.receiver.RefreshTokenReceiver;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.personalcenter.Constants.Constants;
import com.cynelio.personalcenter.ui.login.PasswordLoginActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both flows from one layout; the bottom button label and the request sent depend on mType.
 */
public class InputNewPwdActivity extends BaseActivityTwo {
    @BindView(R.id.cet_new_pwd)
    EditText cetNewPwd;
    @BindView(R.id.cet_new_pwd_confirm)
    EditText cetNewPwdConfirm;
    @BindView(R.id.tv_secure_password_tips)
    TextView tvSecurePasswordTips;
    @BindView(R.id.til_new_pwd)
    TextInputLayout tilNewPwd;
    @BindView(R.id.til_new_pwd_confirm)
    TextInputLayout tilNewPwdConfirm;
    @BindView(R.id.ll_character_tips)
    LinearLayout llCharacterTips;
    @BindView(R.id.tv_seven_characters)
    TextView tvSevenCharacters;
    @BindView(R.id.tv_one_letter)
    TextView tvOneLetter;
    @BindView(R.id.tv_one_number)
    TextView tvOneNumber;
    /**
     * Account whose password is reset; read from the intent only when mType is 1.
     */
    private String user_id;
    /**
     * 1 selects the reset flow and 2 the registration flow; with any other value initData sets no
     * bottom button and registerEvent sends no request.
     */
    private int mType;
    /**
     * Registration account name, sent as the phone field of the registration request and as the
     * username of the login that follows it.
     */
    private String mUserName;
    /**
     * mPhone, mAreaId and mAreaName are read only in the registration flow and are used only to
     * fill the LoginPhoneBean saved after the automatic login.
     */
    private String mPhone;
    private String mAreaId;
    private String mAreaName;
    /**
     * Rule flags that the first text watcher writes and then reads together to decide whether to
     * show the secure-password tip; the isLetter and isDigit helpers also set the fields of the
     * same names as a side effect.
     */
    private boolean isAtleastSeven = false;
    private boolean isLetter = false;
    private boolean isDigit = false;
    /**
     * Shown by registerEvent before either request and dismissed at the start of that request's
     * onSuccess or onError.
     */
    private LoadingFragment loadingFragment;
    /**
     * Separate dialog for the automatic login after registration; it is shown from the success
     * dialog's click and dismissed by toLogin's callbacks.
     */
    private LoadingFragment loginLoadingFragment;
    /**
     * Filled by getEmployeeBean with one merchant/employee pair for each non-deleted merchant
     * during toLogin; its size decides where toLogin navigates.
     */
    private List<LoginDataBean> loginDataBeanList = new ArrayList<>();
    /**
     * Hold the pair being built for one entry: getMerchantBean replaces merchantBean and
     * getEmployeeBean reads it into the LoginDataBean, so for each entry the two must run in that
     * order.
     */
    private MerchantBean merchantBean;
    private EmployeeBean employeeBean;
    /**
     * Set to true by toLogin when the login reply has no "datas" list.
     */
    private Boolean hasNoMerchant = false;
    /**
     * Verification code from the intent; it is sent with both the reset request and the
     * registration request.
     */
    private String code;
    private String name;

    @Override
    public void initUI() {
        initToolbar(getString(R.string.title_password_setting));
        setSecondTitle(getString(R.string.set_password));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        // Only the first field gets the visibility toggle here.
        tilNewPwd.setPasswordVisibilityToggleEnabled(true);
        // Re-checks all three rules on every change, including deletions, so each tip's
        // strike-through always matches the current text.
        cetNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                {
                    // Over 20 characters the tips are hidden and the field shows the length error,
                    // but isAtleastSeven stays true because the minimum is still met; a
                    // 21-character entry takes this branch.
                    if (s.length() > 20) {
                        isAtleastSeven = true;
                        llCharacterTips.setVisibility(View.GONE);
                        tilNewPwd.setError(getString(R.string.omi_character_length_exceeds_limit));
                        tilNewPwd.setHintTextAppearance(R.style.hintErrorAppearance);
                    } else if (s.length() >= 0 && s.length() < 7) {
                        isAtleastSeven = false;
                        tilNewPwd.setErrorEnabled(false);
                        llCharacterTips.setVisibility(View.VISIBLE);
                        // setFlags replaces every paint flag, so passing only ANTI_ALIAS_FLAG
                        // removes a strike-through from an earlier keystroke; requestLayout makes
                        // the view redraw with the new flags.
                        tvSevenCharacters.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                        tvSevenCharacters.requestLayout();
                    } else {
                        isAtleastSeven = true;
                        tvSevenCharacters.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvSevenCharacters.requestLayout();
                        llCharacterTips.setVisibility(View.VISIBLE);
                        tilNewPwd.setErrorEnabled(false);
                        tilNewPwd.setHintTextAppearance(R.style.hintAppearance);
                    }
                    // The isLetter helper only ever sets the field to true, so it is reset here
                    // first; without the reset, a letter that was typed and then deleted would
                    // still count.
                    isLetter = false;
                    if (isLetter(s.toString())) {
                        tvOneLetter.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvOneLetter.requestLayout();
                    } else {
                        tvOneLetter.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                        tvOneLetter.requestLayout();
                    }
                    // Same reset for the digit flag before the isDigit helper scans the text.
                    isDigit = false;
                    if (isDigit(s.toString())) {
                        tvOneNumber.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvOneNumber.requestLayout();
                    } else {
                        tvOneNumber.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                        tvOneNumber.requestLayout();
                    }

                    // The secure tip appears only when all three flags hold: "abc1234" shows it,
                    // while "abcdefg" leaves isDigit false and hides it.
                    if (isLetter && isDigit && isAtleastSeven) {
                        tvSecurePasswordTips.setVisibility(View.VISIBLE);
                    } else {
                        tvSecurePasswordTips.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // This watcher only applies the 20-character limit to the confirm field; whether it
        // matches the first field is checked in registerEvent.
        cetNewPwdConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // pwd is read here but the branches below only look at the confirm field's own
                // length.
                OkLogger.e(TAG, "=start=" + start + "=before=" + before + "=count=" + count);
                String pwd = cetNewPwd.getText().toString();
                if (s.length() > 20) {
                    tilNewPwdConfirm.setError(getString(R.string.omi_character_length_exceeds_limit));
                    tilNewPwdConfirm.setHintTextAppearance(R.style.hintErrorAppearance);
                } else {
                    // Clearing the error also removes a mismatch error set by registerEvent, so
                    // editing the confirm field after a mismatch resets its state.
                    tilNewPwdConfirm.setErrorEnabled(false);
                    tilNewPwdConfirm.setHintTextAppearance(R.style.hintAppearance);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Type defaults to 1, so an intent without the extra takes the reset path.
        mType = intent.getIntExtra("Type", 1);
        if (1 == mType) {
            user_id = intent.getStringExtra("user_id");
            // Both buttons call registerEvent and differ only in label; mType chooses the request
            // there.
            setBottomButton(getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    registerEvent();
                }
            });
        } else if (2 == mType) {
            mUserName = intent.getStringExtra("UserName");
            mPhone = intent.getStringExtra("phone");
            mAreaId = intent.getStringExtra("AreaId");
            mAreaName = intent.getStringExtra("AreaName");
            setBottomButton(getString(R.string.register_title), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    registerEvent();
                }
            });
        }
        // Read for both flow types, after the branch.
        code = intent.getStringExtra("code");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views; the watchers and registerEvent use
        // them.
        ButterKnife.bind(this);
    }

    /**
     * Checks the rules in order and stops at the first one that fails: repeated tap, empty fields,
     * mismatch, length 7 to 20, then at least one letter and one digit. For example, "abcdefgh"
     * entered twice passes the length check but fails isLetterDigit and shows the pwd_tips toast.
     */
    private void registerEvent() {
        String newPwd = cetNewPwd.getText().toString();
        String newPwdConfirm = cetNewPwdConfirm.getText().toString();
        // Ignores the tap when BaseActivity.isFastClick reports a quick repeat, before any toast
        // or request.
        if (BaseActivity.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            OmipayUtils.showToast(this, getString(R.string.input_new_pwd), 3);
            return;
        }
        if (TextUtils.isEmpty(newPwdConfirm)) {
            OmipayUtils.showToast(this, getString(R.string.input_new_pwd_again), 3);
            return;
        }
        // A mismatch is shown as an inline error on the confirm field rather than as a toast, and
        // the watcher clears it on the next edit.
        if (!newPwd.equals(newPwdConfirm)) {
            tilNewPwdConfirm.setError(getString(R.string.tips_pwd_inconsistent));
            tilNewPwdConfirm.setHintTextAppearance(R.style.hintErrorAppearance);
            return;
        }
        int passwordLength = newPwd.length();
        int passwordConfirmLength = newPwdConfirm.length();
        // The bounds are inclusive: 7 and 20 characters pass, 6 and 21 do not.
        if (passwordLength < 7 || passwordLength > 20) {
            OmipayUtils.showToast(this, getString(R.string.pwd_tips), 3);
            return;
        }
        if (passwordConfirmLength < 7 || passwordConfirmLength > 20) {
            OmipayUtils.showToast(this, getString(R.string.pwd_tips), 3);
            return;
        }
        if (!isLetterDigit(newPwd)) {
            OmipayUtils.showToast(this, getString(R.string.pwd_tips), 3);
            return;
        }
        if (!isLetterDigit(newPwdConfirm)) {
            OmipayUtils.showToast(this, getString(R.string.pwd_tips), 3);
            return;
        }
        // The dialog is created before the switch; the callbacks of whichever request is sent
        // dismiss it.
        loadingFragment = new LoadingFragment(InputNewPwdActivity.this, null);
        loadingFragment.show(getSupportFragmentManager(), TAG);
        switch (mType) {
            case 1:
                changePassword(user_id, newPwd, code);
                break;
            case 2:
                register(mUserName, newPwd, code);
                break;
            default:
                break;
        }
    }

    /**
     * Posts user_id, new_password and code as a JSON body. On a true success flag, a dialog leads
     * to a fresh login screen; a false flag shows the server's msg and an unparsable body shows
     * the parse message, each in an error dialog.
     */
    private void changePassword(String user_id, String newPwd, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("new_password", newPwd);
            jsonObject.put("code", code);
            // OkGo.getInstance gives the shared client, so the Accept-Language set on its common
            // headers applies to every later request, not only this one.
            OkGo instance = OkGo.getInstance();
            String language = (String) SPUtils.get(InputNewPwdActivity.this, "language", "English");
            // The stored "language" preference defaults to "English"; that exact value selects
            // en-US and any other value selects zh-CN.
            if (language.equals("English")) {
                instance.getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            PostRequest request = OkGo.<String>post("https://g.merchant-gateway.example/user/reset_password").tag(this);
            request.upJson(jsonObject).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Dismissed before parsing so the loading dialog closes whether the body
                    // parses or not.
                    loadingFragment.dismiss();
                    String body = response.body();
                    OkLogger.e(TAG, "=======修改密码onSuccessBody========" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // getBoolean throws if "success" is absent or not a boolean, which lands
                        // in the catch below and shows the failure dialog.
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("screen_name", "重置密码");
                            // Records a "Set_password" analytics event with the screen name as an
                            // attribute.
                            MobclickAgent.onEventObject(InputNewPwdActivity.this, "Set_password", map);
                            OmipayUtils.showCustomDialog(InputNewPwdActivity.this, SweetAlertDialog.SUCCESS_TYPE, getString(R.string.change_pwd_success), null, new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // Posts FinshEvent with "MainActivity" on the default EventBus
                                    // for its subscribers.
                                    EventBus.getDefault().post(new FinshEvent("MainActivity"));
                                    // Marks the session as logged out and clears the saved login
                                    // phone, so a later comparison against LoginPhone, like the
                                    // one toLogin makes, finds no match for this account.
                                    SPUtils.put(InputNewPwdActivity.this, "IsLogout", true);
                                    SPUtils.put(InputNewPwdActivity.this, "IsSelectBranch", true);
                                    SPUtils.put(InputNewPwdActivity.this, "LoginPhone", "");
                                    // Removes the push alias; 10000 is the same value that toLogin
                                    // passes to setAlias.
                                    JPushInterface.deleteAlias(InputNewPwdActivity.this, 10000);
                                    // The language and fingerprint settings are read here so the
                                    // login screen receives them as extras.
                                    String language = (String) SPUtils.get(InputNewPwdActivity.this, "language", "English");
                                    Boolean isOpenFingerprintLogin = (Boolean) SPUtils.get(InputNewPwdActivity.this, "IsOpenFingerprintLogin", false);
                                    Intent intent = new Intent(InputNewPwdActivity.this, PasswordLoginActivity.class);
                                    intent.putExtra("Entrance_Type", Constants.Entrance_Type_OMIPAY);
                                    intent.putExtra("Language", language);
                                    intent.putExtra("IsFromLogout", true);
                                    intent.putExtra("IsOpenFingerprintLogin", isOpenFingerprintLogin);
                                    // The login screen is started before App.removeALLActivity_
                                    // and finish close this activity and the others.
                                    startActivity(intent);
                                    App.removeALLActivity_();
                                    finish();
                                }
                            }, null);
                        } else {
                            // getString throws if "msg" is missing, which sends control to the
                            // catch instead.
                            String msg = jsonObject.getString("msg");
                            OmipayUtils.showCustomDialog(InputNewPwdActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.change_pwd_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        OmipayUtils.showCustomDialog(InputNewPwdActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.change_pwd_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Same dismissal on failure; the response is passed to OmipayUtils.handleError
                    // with the reset-failed title and a button that only closes the dialog.
                    loadingFragment.dismiss();
                    String body = response.body();
                    OkLogger.e(TAG, "=======修改密码异常========" + body);
                    OmipayUtils.handleError(InputNewPwdActivity.this, response, getString(R.string.change_pwd_failed),
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            }, null);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册新用户
     */
    private void register(String userName, String newPwd, String code) {
        // Sends appid, phone, code, registrationType 0 and password; the phone field carries
        // userName, which initData read from the UserName extra.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", "YOUR_APP_ID");
            jsonObject.put("phone", userName);
            jsonObject.put("code", code);
            jsonObject.put("registrationType", 0);
            jsonObject.put("password", newPwd);
            OkGo instance = OkGo.getInstance();
            // Same shared Accept-Language choice as in changePassword.
            String language = (String) SPUtils.get(InputNewPwdActivity.this, "language", "English");
            if (language.equals("English")) {
                instance.getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            PostRequest request = OkGo.<String>post("https://g.merchant-gateway.example//user/user_register").tag(this);
            request.upJson(jsonObject).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    //注册成功后登录
                    loadingFragment.dismiss();
                    String body = response.body();
                    OkLogger.e(TAG, "=======注册onSuccessBody========" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean success = jsonObject.getBoolean("success");
                        // On success nothing is stored yet; the click on the success dialog starts
                        // the automatic login.
                        if (success) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("screen_name", "注册设置密码");
                            MobclickAgent.onEventObject(InputNewPwdActivity.this, "Set_password", map);
                            OmipayUtils.showCustomDialog(InputNewPwdActivity.this, SweetAlertDialog.SUCCESS_TYPE, getString(R.string.register_success), null, new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // A second loading dialog is used because loadingFragment was
                                    // already dismissed at the top of this callback.
                                    loginLoadingFragment = new LoadingFragment(InputNewPwdActivity.this, getString(R.string.login_prompt));
                                    loginLoadingFragment.show(getSupportFragmentManager(), TAG);
                                    // Logs in with the same name and password that were just
                                    // registered.
                                    toLogin(userName, newPwd);
                                }
                            }, null);

                        } else {
                            // A false success flag shows the server's msg in an error dialog; the
                            // user stays on this screen and can submit again.
                            String msg = jsonObject.getString("msg");
                            OmipayUtils.showCustomDialog(InputNewPwdActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.register_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        OmipayUtils.showCustomDialog(InputNewPwdActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.register_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    //注册失败
                    loadingFragment.dismiss();
                    // On failure the response is passed to OmipayUtils.handleError with the
                    // register-failed title.
                    String body = response.body();
                    OkLogger.e(TAG, "=======注册异常========" + body);
                    OmipayUtils.handleError(InputNewPwdActivity.this, response, getString(R.string.register_failed),
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            }, null);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_new_pwd;
    }

    /**
     * Uses local flags, so it has no side effects, and returns true only if the text contains at
     * least one digit and one letter in any position: "a1" gives true and "1234567" gives false.
     * Character.isLetter and isDigit also accept non-Latin letters and digits.
     */
    public boolean isLetterDigit(String str) {
        boolean isDigit = false;
        boolean isLetter = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                isDigit = true;
            }
            if (Character.isLetter(str.charAt(i))) {
                isLetter = true;
            }
        }
        return isDigit && isLetter;
    }

    /**
     * 判断是否包含字母
     */
    private boolean isLetter(String str) {
        // Writes the isLetter field instead of a local, so the result is true whenever the field
        // was already true; the watcher sets it to false before each call.
        for (int i = 0; i < str.length(); i++) {
            if (Character.isLetter(str.charAt(i))) {
                isLetter = true;
            }
        }
        return isLetter;
    }

    /**
     * 判断是否包含数字
     */
    private boolean isDigit(String str) {
        // Same pattern for the isDigit field, which the watcher also resets before calling.
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                isDigit = true;
            }
        }
        return isDigit;
    }

    /**
     * 登录
     */
    private void toLogin(String phone, String newPwd) {
        // Posts the new credentials to the login endpoint. On a true success flag it saves the
        // session data, builds loginDataBeanList from "datas" and chooses the next screen; a false
        // flag or parse failure shows an error dialog.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("username", phone);
            jsonObject.put("password", newPwd);
            jsonObject.put("appid", "YOUR_APP_ID");
            OkGo instance = OkGo.getInstance();
            String language = (String) SPUtils.get(InputNewPwdActivity.this, "language", "English");
            if (language.equals("English")) {
                instance.getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            PostRequest request = OkGo.<String>post("https://g.merchant-gateway.example/merchant/login").tag(this);
            request.upJson(jsonObject).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Dismissed before parsing, as in the other callbacks.
                    loginLoadingFragment.dismiss();
                    String body = response.body();
                    //更新token
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        Boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            // Closes the other activities and this one before the rest of the
                            // handler runs; the code below still uses this activity as the context
                            // for preferences, navigation and the broadcast.
                            App.removeALLActivity_();
                            finish();
                            // Saved before the token-refresh broadcast below is sent.
                            String token = jsonObject.getString("token");
                            SPUtils.put(InputNewPwdActivity.this, "token", token);
                            // Saves the mobile, area and password from the registration intent as
                            // a LoginPhoneBean.
                            LoginPhoneBean loginPhoneBean = new LoginPhoneBean();
                            loginPhoneBean.setAreaId(mAreaId);
                            loginPhoneBean.setAreaName(mAreaName);
                            loginPhoneBean.setMobile(mPhone);
                            loginPhoneBean.setPassword(newPwd);
                            SPUtils.putBean(InputNewPwdActivity.this, "LoginPhoneBean", loginPhoneBean);
                            // The payment-password flag is stored only when the reply carries a
                            // non-null "user".
                            if (!jsonObject.isNull("user")) {
                                boolean is_set_paypassword = jsonObject.getJSONObject("user").getBoolean("is_set_paypassword");
                                SPUtils.put(InputNewPwdActivity.this, "Is_Set_Payment_Password", is_set_paypassword);
                            }
                            SPUtils.put(InputNewPwdActivity.this, "IsFromLogin", true);
                            // getUserBean throws if "user" is missing or null, which ends this
                            // handler in the catch below.
                            getUserBean(jsonObject);
                            //判断返回merchant是否为空
                            if (!jsonObject.isNull("datas")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    // Entries whose merchant is marked deleted are skipped and
                                    // never reach loginDataBeanList.
                                    boolean is_delete = jsonObject1.getJSONObject("merchant").getBoolean("is_delete");
                                    if (!is_delete) {
                                        // getEmployeeBean pairs its employee with the merchantBean
                                        // that getMerchantBean just built, so this call order
                                        // matters.
                                        getMerchantBean(jsonObject1);
                                        getEmployeeBean(jsonObject1);
                                    }
                                }
                            } else {
                                OkLogger.e(TAG, "==当前登录账号返回商户列表为空==");
                                // Saves an empty list so anything reading LoginReturnMerchantList
                                // sees no merchants instead of an older value.
                                hasNoMerchant = true;
                                SPUtils.putBean(InputNewPwdActivity.this, "LoginReturnMerchantList", new ArrayList<LoginDataBean>());
                            }
                            // Chooses the next screen by count: none goes to the main screen, one
                            // is used directly unless it is flagged for face verification, and
                            // several try the saved merchant index.
                            if (loginDataBeanList.size() == 0) {
                                startActivity(new Intent(InputNewPwdActivity.this, MainActivity.class));
                            } else if (loginDataBeanList.size() == 1) {
                                //判断是否需要强制人脸识别
                                boolean needFaceVerification = loginDataBeanList.get(0).getMerchantBean().getNeedFaceVerification();
                                if (needFaceVerification) {
                                    Intent intent = new Intent(InputNewPwdActivity.this, SelectMerchantActivity.class);
                                    startActivity(intent);
                                } else {
                                    LoginDataBean loginDataBean = loginDataBeanList.get(0);
                                    SPUtils.putBean(InputNewPwdActivity.this, "MerchantBean", loginDataBean.getMerchantBean());
                                    SPUtils.putBean(InputNewPwdActivity.this, "EmployeeBean", loginDataBean.getEmployeeBean());
                                    // Sets the push alias to the employee id of the chosen entry.
                                    JPushInterface.setAlias(InputNewPwdActivity.this, 10000, loginDataBean.getEmployeeBean().getId());
                                    OkLogger.e(TAG, "==员工id==" + loginDataBean.getEmployeeBean().getId());
                                    startActivity(new Intent(InputNewPwdActivity.this, MainActivity.class));
                                }
                            } else {
                                // The saved index is used only when the previous login used the
                                // same phone; LoginPhone is updated only after this choice is
                                // made.
                                String localPhoneMobile = (String) SPUtils.get(InputNewPwdActivity.this, "LoginPhone", "");
                                if (localPhoneMobile.equals(phone)) {
                                    OkLogger.e(TAG, "==登录mobile===" + phone + "==本地mobile===" + localPhoneMobile);
                                    int index = (int) SPUtils.get(InputNewPwdActivity.this, "SelectMerchantIndex", 0);
                                    // For example, with 3 entries a stored index of 1 picks the
                                    // second one, while an index of 3 or more sends the user to
                                    // merchant selection.
                                    if (index >= loginDataBeanList.size()) {
                                        Intent intent = new Intent(InputNewPwdActivity.this, SelectMerchantActivity.class);
                                        startActivity(intent);
                                    } else {
                                        LoginDataBean loginDataBean = loginDataBeanList.get(index);
                                        SPUtils.putBean(InputNewPwdActivity.this, "MerchantBean", loginDataBean.getMerchantBean());
                                        SPUtils.putBean(InputNewPwdActivity.this, "EmployeeBean", loginDataBean.getEmployeeBean());
                                        JPushInterface.setAlias(InputNewPwdActivity.this, 10000, loginDataBean.getEmployeeBean().getId());
                                        startActivity(new Intent(InputNewPwdActivity.this, MainActivity.class));
                                    }
                                } else {
                                    Intent intent = new Intent(InputNewPwdActivity.this, SelectMerchantActivity.class);
                                    startActivity(intent);
                                }
                            }
                            // Saves the full list and this phone, which the next login compares
                            // against.
                            SPUtils.putBean(InputNewPwdActivity.this, "LoginDataBean", loginDataBeanList);
                            SPUtils.put(InputNewPwdActivity.this, "LoginPhone", phone);
                            // Sends an explicit broadcast to RefreshTokenReceiver with this
                            // action, after the new token has been saved.
                            Intent intent = new Intent(InputNewPwdActivity.this, RefreshTokenReceiver.class);
                            intent.setAction("com.example.omipay");
                            sendBroadcast(intent);
                            finish();
                        } else {
                            String msg = jsonObject.getString("msg");
                            OkLogger.e(TAG, "登录失败返回====" + msg);
                            // A false success flag shows the server's msg in a dialog with no
                            // click handler.
                            OmipayUtils.showCustomDialog(InputNewPwdActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.login_failed), msg, null, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        OmipayUtils.showCustomDialog(InputNewPwdActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.login_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // On a failed login the second dialog is dismissed and OmipayUtils.handleError
                    // shows the login-failed title.
                    loginLoadingFragment.dismiss();
                    String body = response.body();
                    OkLogger.e(TAG, "====登陆错误返回body=====" + body + "====登陆错误返回信息=====" + body);
                    OmipayUtils.handleError(InputNewPwdActivity.this, response, getString(R.string.login_failed),
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            }, null);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies seven fields of the "user" object into a LoginUserBean and saves it under
     * "LoginUserBean"; any missing key throws JSONException to the caller.
     */
    private void getUserBean(JSONObject jsonObject) throws JSONException {
        JSONObject user = jsonObject.getJSONObject("user");
        LoginUserBean loginUserBean = new LoginUserBean();
        loginUserBean.setName(user.getString("name"));
        loginUserBean.setPhone(user.getString("phone"));
        loginUserBean.setEmail(user.getString("email"));
        loginUserBean.setId(user.getString("id"));
        loginUserBean.setType(user.getInt("type"));
        loginUserBean.setVerify_status(user.getInt("verify_status"));
        loginUserBean.setPhone_verify_status(user.getInt("phone_verify_status"));
        SPUtils.putBean(InputNewPwdActivity.this, "LoginUserBean", loginUserBean);
    }

    /**
     * Builds a MerchantBean with its branch list from one "datas" entry into the merchantBean
     * field; this method sets needFaceVerification to false on every bean it builds.
     */
    private void getMerchantBean(JSONObject jsonObject1) throws JSONException {
        merchantBean = new MerchantBean();
        merchantBean.setNeedFaceVerification(false);
        List<BranchesBean> branchesList = new ArrayList<>();
        JSONObject merchant = jsonObject1.getJSONObject("merchant");
        String number = merchant.getString("number");
        merchantBean.setNumber(number);
        //name为空时设为空字符串
        if (merchant.isNull("name")) {
            merchantBean.setName("");
        } else {
            String name = merchant.getString("name");
            merchantBean.setName(name);
        }
        // The other merchant fields are read with getString without a null check, so a missing key
        // throws and aborts the whole login parse.
        String short_name = merchant.getString("short_name");
        merchantBean.setShort_name(short_name);
        String industry_id = merchant.getString("industry_id");
        merchantBean.setIndustry_id(industry_id);
        String street = merchant.getString("street");
        merchantBean.setStreet(street);
        String qr_logo_url = merchant.getString("qr_logo_url");
        merchantBean.setQr_logo_url(qr_logo_url);
        String mobile_phone = merchant.getString("mobile_phone");
        merchantBean.setMobile_phone(mobile_phone);
        String office_phone = merchant.getString("office_phone");
        merchantBean.setOffice_phone(office_phone);
        String email = merchant.getString("email");
        merchantBean.setEmail(email);
        String id = merchant.getString("id");
        merchantBean.setId(id);
        boolean is_agree_cardpay = merchant.getBoolean("is_agree_cardpay");
        merchantBean.setIs_agree_cardpay(is_agree_cardpay);
        JSONArray branchs = merchant.getJSONArray("branchs");
        // Each branch gets its own new currency list, so branches share no list.
        for (int j = 0; j < branchs.length(); j++) {
            JSONObject jsonObject2 = branchs.getJSONObject(j);
            BranchesBean branchesBean = new BranchesBean();
            List<String> support_currency_list = new ArrayList<>();
            String id1 = jsonObject2.getString("id");
            branchesBean.setId(id1);
            String merchant_id = jsonObject2.getString("merchant_id");
            branchesBean.setMerchant_id(merchant_id);
            int type = jsonObject2.getInt("type");
            branchesBean.setType(type);
            String number1 = jsonObject2.getString("number");
            branchesBean.setNumber(number1);
            String name1 = jsonObject2.getString("name");
            branchesBean.setName(name1);
            String short_name1 = jsonObject2.getString("short_name");
            branchesBean.setShort_name(short_name1);
            String address1 = jsonObject2.getString("address");
            branchesBean.setAddress(address1);
            String mobile_phone1 = jsonObject2.getString("mobile_phone");
            branchesBean.setMobile_phone(mobile_phone1);
            String office_phone1 = jsonObject2.getString("office_phone");
            branchesBean.setOffice_phone(office_phone1);
            // Same null-to-empty rule for both industry names, which are stored through the id1st
            // and id2st setters.
            if (jsonObject2.isNull("industry_name_1st")) {
                branchesBean.setIndustry_id1st("");
            } else {
                String industry_name_1st = jsonObject2.getString("industry_name_1st");
                branchesBean.setIndustry_id1st(industry_name_1st);
            }

            if (jsonObject2.isNull("industry_name_2st")) {
                branchesBean.setIndustry_id2st("");
            } else {
                String industry_name_2st = jsonObject2.getString("industry_name_2st");
                branchesBean.setIndustry_id2st(industry_name_2st);
            }
            // Currencies are copied as strings in array order.
            JSONArray supportCurrencyArray = jsonObject2.getJSONArray("support_currency_list");
            for (int k = 0; k < supportCurrencyArray.length(); k++) {
                String s = supportCurrencyArray.getString(k);
                support_currency_list.add(s);
            }
            branchesBean.setSupport_currency_list(support_currency_list);
            branchesList.add(branchesBean);
        }
        merchantBean.setBranchesList(branchesList);
    }

    /**
     * Builds the EmployeeBean for one "datas" entry, pairs it with the current merchantBean in a
     * new LoginDataBean, appends it to loginDataBeanList and saves the list.
     */
    private void getEmployeeBean(JSONObject jsonObject1) throws JSONException {
        employeeBean = new EmployeeBean();
        List<RoleBean> roleBeanList = new ArrayList<>();
        JSONObject employee = jsonObject1.getJSONObject("employee");
        String id1 = employee.getString("id");
        employeeBean.setId(id1);
        String user_id = employee.getString("user_id");
        employeeBean.setUser_id(user_id);
        String branch_id = employee.getString("branch_id");
        employeeBean.setBranch_id(branch_id);
        int employeeType = employee.getInt("type");
        employeeBean.setType(employeeType);
        boolean enable_ji_guang_sound = employee.getBoolean("enable_ji_guang_sound");
        employeeBean.setEnable_ji_guang_sound(enable_ji_guang_sound);

        //设置员工通知类型
        JSONArray notificationType = employee.getJSONArray("notification_types");
        // Notification types are copied as ints in array order.
        List<Integer> notificationArray = new ArrayList<>();
        for (int g = 0; g < notificationType.length(); g++) {
            int notification = notificationType.getInt(g);
            notificationArray.add(notification);
        }
        employeeBean.setNotificationList(notificationArray);

        //设置员工角色
        JSONArray roles = employee.getJSONArray("roles");
        // Each role is read with getString and getInt, so a missing key throws to toLogin's catch.
        for (int k = 0; k < roles.length(); k++) {
            RoleBean roleBean = new RoleBean();
            JSONObject jsonObject2 = roles.getJSONObject(k);
            String id2 = jsonObject2.getString("id");
            roleBean.setId(id2);
            String employee_id = jsonObject2.getString("employee_id");
            roleBean.setEmployee_id(employee_id);
            String remark = jsonObject2.getString("remark");
            roleBean.setRemark(remark);
            int type1 = jsonObject2.getInt("type");
            roleBean.setType(type1);
            roleBeanList.add(roleBean);
        }
        employeeBean.setRoleList(roleBeanList);
        // Uses whichever MerchantBean getMerchantBean produced for this same entry just before.
        LoginDataBean loginDataBean = new LoginDataBean();
        loginDataBean.setMerchantBean(merchantBean);
        loginDataBean.setEmployeeBean(employeeBean);
        loginDataBeanList.add(loginDataBean);
        // Saved after each append, so once toLogin's loop ends the stored list holds every
        // non-deleted entry.
        SPUtils.putBean(InputNewPwdActivity.this, "LoginReturnMerchantList", loginDataBeanList);
    }
}
