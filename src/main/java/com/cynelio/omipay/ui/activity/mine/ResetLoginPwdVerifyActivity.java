/*
 * Runs the code-verification step. initUI reads the IsResetLoginPwd mode and wires the send and
 * next buttons, and initData loads the phone from the saved user. Both buttons post JSON to
 * endpoints chosen by mode: login mode identifies the user by phone, payment mode by the stored
 * token. A send disables its button until the server refuses or the 60-second timer ends. An
 * accepted code forwards to the next screen and closes this one. Requests are tagged with the
 * activity, so onDestroy can cancel them together with the timer.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.constant.Urls;
import com.cynelio.omipay.ui.activity.InputNewPwdActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.CountDownTimer;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First step of resetting a password of the logged-in user: a code is sent to the user's phone
 * and checked. Extra "IsResetLoginPwd" (default true) picks the login password, which then goes
 * on to InputNewPwdActivity; false picks the 4-digit payment password, which goes on to
 * PaymentSettingsActivity to enter the new PIN twice.
 */
public class ResetLoginPwdVerifyActivity extends BaseActivityThree {

    private TextView tvResetPwdVerifyAccount;
    private ClearEditText cetResetPwdVerifyCode;
    private TextView tvResetPwdVerifyGetCode;

    /**
     * Set once in initUI from the extra. It picks the title, the request fields, both URLs and the
     * next screen.
     */
    private boolean isResetLoginPwd;
    /**
     * The user's phone from the saved LoginUserBean ("" when none is saved).
     */
    private String mPhone = "";
    /**
     * The dialog from the latest showLoading call. Each new request replaces it.
     */
    private LoadingFragment loadingFragment;

    /**
     * 60 s between two codes; the button shows the seconds left.
     */
    private final CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: for example, 42999 ms left shows "42s".
            tvResetPwdVerifyGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // The button is re-enabled only here or after a failed send, so it stays disabled for
            // the full 60 s after a successful send.
            tvResetPwdVerifyGetCode.setEnabled(true);
            tvResetPwdVerifyGetCode.setText(getString(R.string.receive_code));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_login_pwd_verify;
    }

    @Override
    public void initUI() {
        // Read in initUI rather than initData, because the toolbar title on the next line depends
        // on it.
        isResetLoginPwd = getIntent().getBooleanExtra("IsResetLoginPwd", true);
        initToolbar(getString(isResetLoginPwd ? R.string.reset_login_pwd_title : R.string.reset_pay_pwd_title));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        tvResetPwdVerifyAccount = findViewById(R.id.tv_reset_pwd_verify_account);
        cetResetPwdVerifyCode = findViewById(R.id.cet_reset_pwd_verify_code);
        tvResetPwdVerifyGetCode = findViewById(R.id.tv_reset_pwd_verify_get_code);
        tvResetPwdVerifyGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick stops a repeated tap from starting a second request.
                if (isFastClick()) {
                    return;
                }
                sendCode();
            }
        });
        setBottomButton(getString(R.string.find_pwd_next), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                // trim drops surrounding spaces. A blank code stops here with a toast, and no
                // request is sent.
                String code = cetResetPwdVerifyCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showShortToast(getString(R.string.input_verfy_code));
                    return;
                }
                checkCode(code);
            }
        });
    }

    @Override
    public void initData() {
        LoginUserBean loginUserBean = (LoginUserBean) SPUtils.getBean(this, "LoginUserBean");
        // With no saved user or phone, mPhone stays "", and that value is what the login-mode
        // requests then send.
        if (loginUserBean != null && loginUserBean.getPhone() != null) {
            mPhone = loginUserBean.getPhone();
        }
        tvResetPwdVerifyAccount.setText(getString(R.string.reset_pwd_verify_tips, mPhone));
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so its callbacks stop touching the views of a destroyed screen. It
        // also cancels every request tagged with this activity, so no callback arrives after
        // destruction.
        timer.cancel();
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void setAcceptLanguage() {
        // Any stored language other than "English" maps to zh-CN. The header is set on OkGo's
        // shared common headers, so it also applies to later requests elsewhere in the app.
        String language = (String) SPUtils.get(this, "language", "English");
        OkGo.getInstance().getCommonHeaders().setAcceptLanguage(language.equals("English") ? "en-US" : "zh-CN");
    }

    /**
     * Login password: the forgotten-password code for the phone. Payment password: the reset code
     * for the token's user.
     */
    private void sendCode() {
        JSONObject json = new JSONObject();
        // A JSONException from put is only printed. The request then goes out with whatever fields
        // were added before it.
        try {
            if (isResetLoginPwd) {
                json.put("phone", mPhone);
            } else {
                json.put("token", SPUtils.get(this, "token", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Disabled before sending, so repeated taps cannot send again while this request is in
        // flight.
        tvResetPwdVerifyGetCode.setEnabled(false);
        showLoading();
        setAcceptLanguage();
        String url = isResetLoginPwd ? Urls.URL_SUBMIT_PASSWORD_APPLICATION : Urls.URL_Send_Reset_PayPassword_Code;
        OkGo.<String>post(url).tag(this).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                OkLogger.e(TAG, "==发送验证码返回==" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // getBoolean throws when "success" is missing. That lands in the catch, which
                    // re-enables the button.
                    if (jsonObject.getBoolean("success")) {
                        showShortToast(getString(R.string.check_phone_code));
                        // The countdown starts only on success, and the button stays disabled
                        // until the timer's onFinish.
                        timer.start();
                    } else {
                        tvResetPwdVerifyGetCode.setEnabled(true);
                        showFailure(getString(R.string.get_phone_code_failed), jsonObject);
                    }
                } catch (JSONException e) {
                    tvResetPwdVerifyGetCode.setEnabled(true);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                // On a network or HTTP failure the button is re-enabled, so the user can try again
                // at once.
                tvResetPwdVerifyGetCode.setEnabled(true);
                OmipayUtils.handleError(ResetLoginPwdVerifyActivity.this, response, getString(R.string.get_phone_code_failed),
                        dismissListener(), null);
            }
        });
    }

    /**
     * Checks the code, then opens the screen that sets the new password.
     */
    private void checkCode(final String code) {
        JSONObject json = new JSONObject();
        try {
            if (isResetLoginPwd) {
                json.put("phone", mPhone);
            } else {
                json.put("token", SPUtils.get(this, "token", ""));
            }
            // Both modes send the typed code along with the phone or token.
            json.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoading();
        setAcceptLanguage();
        String url = isResetLoginPwd ? Urls.URL_CHECK_VERIFICATION_CODE : Urls.Validate_Reset_PayPassword_Code;
        OkGo.<String>post(url).tag(this).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                OkLogger.e(TAG, "==校验验证码返回==" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Only a true "success" moves on. A false one shows the server's refusal and
                    // keeps the user on this screen to retry.
                    if (jsonObject.getBoolean("success")) {
                        Intent intent;
                        if (isResetLoginPwd) {
                            intent = new Intent(ResetLoginPwdVerifyActivity.this, InputNewPwdActivity.class);
                            intent.putExtra("Type", 1);
                            intent.putExtra("code", code);
                            // InputNewPwdActivity gets Type 1, the accepted code and the server's
                            // user_id. A response without user_id throws, which falls to the catch
                            // and shows the failure toast instead.
                            intent.putExtra("user_id", jsonObject.getString("user_id"));
                        } else {
                            intent = new Intent(ResetLoginPwdVerifyActivity.this, PaymentSettingsActivity.class);
                        }
                        startActivity(intent);
                        // finish removes this step, so back from the next screen does not return
                        // to an already accepted code.
                        finish();
                    } else {
                        showFailure(getString(R.string.verfy_code_valid_failed), jsonObject);
                    }
                } catch (JSONException e) {
                    showShortToast(getString(R.string.verfy_code_valid_failed));
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                OmipayUtils.handleError(ResetLoginPwdVerifyActivity.this, response, getString(R.string.verfy_code_valid_failed),
                        dismissListener(), null);
            }
        });
    }

    /**
     * An expired token leads back to the start; any other refusal shows the server's message.
     */
    private void showFailure(String title, JSONObject jsonObject) throws JSONException {
        // optString returns "" when return_code is missing, so such a response takes the else
        // branch. There, getString throws if "msg" is missing, and the exception goes to the
        // caller's catch.
        if ("RE_LOGIN".equals(jsonObject.optString("return_code"))) {
            OmipayUtils.showCustomDialog(this, SweetAlertDialog.ERROR_TYPE, title, getString(R.string.token_time_out),
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // Confirming this dialog restarts the app from SplashActivity and
                            // closes this screen.
                            startActivity(new Intent(ResetLoginPwdVerifyActivity.this, SplashActivity.class));
                            finish();
                        }
                    }, null);
        } else {
            OmipayUtils.showCustomDialog(this, SweetAlertDialog.ERROR_TYPE, title, jsonObject.getString("msg"),
                    dismissListener(), null);
        }
    }

    private void showLoading() {
        // Each request creates a new LoadingFragment, and dismissLoading closes only the latest
        // one.
        loadingFragment = new LoadingFragment(this, null);
        loadingFragment.show(getSupportFragmentManager(), TAG);
    }

    private void dismissLoading() {
        // Null until the first request has shown a dialog.
        if (loadingFragment != null) {
            loadingFragment.dismiss();
        }
    }

    private SweetAlertDialog.OnSweetClickListener dismissListener() {
        // A listener for dialogs whose button should just close them.
        return new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
    }
}
