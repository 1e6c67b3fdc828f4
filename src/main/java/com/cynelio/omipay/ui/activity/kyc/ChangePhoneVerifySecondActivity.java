/*
 * Runs the second step of a phone verification: it shows the number being checked, takes a typed
 * SMS code and posts it for verification, and lets the user request a new code after a 60-second
 * countdown. initData takes the number either from the saved LoginPhoneBean or, when IsFromThird
 * is set, from intent extras, and both network methods rebuild it the same way. A completed code
 * entry shows loadingFragment and calls validateRegisterCode. The resend button shows sendFragment
 * and calls sendRegisterCode, and each request's callbacks dismiss their own fragment. A verified
 * code leads to PersonalInfoActivity or ChangePhoneVerifyThirdActivity, chosen by IsCurrentPhone
 * and IsFromThird.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.LoginPhoneBean;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.PayPsdInputView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneVerifySecondActivity extends BaseActivity {

    /**
     * Comes from the IsCurrentPhone extra and defaults to true. It is sent as is_self_verify, and
     * when true a verified code goes straight to PersonalInfoActivity.
     */
    private boolean isCurrentPhone;
    /**
     * Read from shared preferences in initData. It is dereferenced only when isFromThird is false.
     */
    private LoginPhoneBean loginPhoneBean;
    @BindView(R.id.tv_change_phone_second) TextView tvChangePhone;
    @BindView(R.id.ppiv_change_phone_second) PayPsdInputView ppivChangePhoneSecond;
    @BindView(R.id.btn_change_phone_second_resend) Button btnChangePhoneSecondResend;
    /**
     * Comes from the IsFromThird extra and defaults to false. When true, the number comes from the
     * InputPhone and AreaNumber extras instead of the saved bean.
     */
    private boolean isFromThird;
    private String inputPhone;
    private String areaNumber;
    private String country;
    /**
     * Created anew on each completed code entry and dismissed by either callback of
     * validateRegisterCode.
     */
    private LoadingFragment loadingFragment;

    @Override
    public void initUI() {
        setTitle(getString(R.string.change_the_mobile_to_verify));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        // timer is a field initializer, so it already exists here. Starting it at once keeps the
        // resend button disabled for the first 60 seconds.
        timer.start();
        ppivChangePhoneSecond.setPsdType(1);
        showSoftInputFromWindow();//显示输入法
    }

    //重新发送按钮倒计时
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // Fires about once a second, and the remaining time is truncated to whole seconds: 45500
        // ms left shows 45 followed by the resend text. The button is disabled and greyed on every
        // tick, which also relocks it when sendRegisterCode restarts the timer.
        @Override
        public void onTick(long millisUntilFinished) {
            btnChangePhoneSecondResend.setEnabled(false);
            btnChangePhoneSecondResend.setBackgroundResource(R.color.color_unclick);
            btnChangePhoneSecondResend.setText((millisUntilFinished / 1000)+getString(R.string.resend));
        }

        @Override
        public void onFinish() {
            // Re-enables the button with the get-code label so the user can ask for a new SMS
            // code.
            btnChangePhoneSecondResend.setEnabled(true);
            btnChangePhoneSecondResend.setText(getString(R.string.get_sms_code));
            btnChangePhoneSecondResend.setBackgroundResource(R.color.color_bg_btn);
        }
    };

    @Override
    public void initData() {
        // With these defaults, an intent without extras is treated as verifying the user's current
        // saved number.
        isCurrentPhone = getIntent().getBooleanExtra("IsCurrentPhone", true);
        isFromThird = getIntent().getBooleanExtra("IsFromThird", false);
        loginPhoneBean = (LoginPhoneBean) SPUtils.getBean(this, "LoginPhoneBean");
        if (!isFromThird){
            // Area id and mobile are joined with no separator, so "+1" and "5550100" display as
            // "+15550100". The same joined string is sent as phone.
            tvChangePhone.setText(loginPhoneBean.getAreaId() + loginPhoneBean.getMobile());
        }else {
            // These three extras are also used after a successful check to build and save the new
            // LoginPhoneBean.
            inputPhone = getIntent().getStringExtra("InputPhone");
            areaNumber = getIntent().getStringExtra("AreaNumber");
            country = getIntent().getStringExtra("Country");
            tvChangePhone.setText(areaNumber+inputPhone );
        }


        // Only inputFinished acts, and it sends the entered code straight to the server. The
        // difference and equality callbacks are empty.
        ppivChangePhoneSecond.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override public void onDifference(String oldPsd, String newPsd) { }
            @Override public void onEqual(String psd) { }
            @Override public void inputFinished(String inputPsd) {
                // Kept in a field because the network callbacks must dismiss this same instance.
                loadingFragment = new LoadingFragment(ChangePhoneVerifySecondActivity.this, getString(R.string.verifying_verification_code));
                loadingFragment.show(getSupportFragmentManager(), TAG);
                if (!isFromThird){
                    String phone = loginPhoneBean.getAreaId() + loginPhoneBean.getMobile();
                    validateRegisterCode(phone, inputPsd);
                }else {
                    validateRegisterCode(areaNumber+inputPhone, inputPsd);
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_verify_second;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding throws if any of the three annotated views is absent from the content view at
        // this point.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating the button after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    private LoadingFragment sendFragment;

    @OnClick(R.id.btn_change_phone_second_resend)
    public void onViewClicked() {
        // No message is passed, unlike the verifying dialog. The fragment is kept in a field so
        // sendRegisterCode's callbacks can dismiss it.
        sendFragment = new LoadingFragment(this, null);
        sendFragment.show(getSupportFragmentManager(), TAG);
        //重新获取验证码 sms
        sendRegisterCode();
    }

    private void showSoftInputFromWindow() {
        // The input must be focusable and focused for the always-visible soft input mode to open
        // the keyboard on it.
        ppivChangePhoneSecond.setFocusable(true);
        ppivChangePhoneSecond.setFocusableInTouchMode(true);
        ppivChangePhoneSecond.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void validateRegisterCode(String phone, String code){
        // The stored token defaults to an empty string when none is saved and is sent as is in the
        // body.
        String token = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("phone", phone);
            json.put("is_self_verify", isCurrentPhone);
            json.put("code", code);
            OkLogger.e(TAG, "==校验kyc验证码请求=="+phone);
            OkGo gp = OkGo.getInstance();
            // Only the exact stored value "English", which is also the default when nothing is
            // saved, selects en-US; any other value selects zh-CN. setAcceptLanguage is static on
            // HttpHeaders, so the choice is not limited to this one request.
            if (((String)SPUtils.get(this, "language", "English")).equals("English")) {
                gp.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                gp.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // The activity is set as the request's OkGo tag.
            OkGo.<String>post("https://gateway.example/merchantkyc/verify_code").tag(this)
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override public void onSuccess(Response<String> response) {
                            // Dismissed first so the loading dialog closes whatever the body
                            // contains.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "==校验kyc验证码成功返回=="+body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // A missing or non-boolean success field throws JSONException.
                                // That lands in the catch below and is shown as an error dialog
                                // with the exception message.
                                Boolean success = jsonObject.getBoolean("success");
                                if (success){
                                    // If isCurrentPhone is true, go to PersonalInfoActivity.
                                    // Otherwise, when coming from the third step, save the new
                                    // number first and then go to PersonalInfoActivity. Failing
                                    // both, go to ChangePhoneVerifyThirdActivity.
                                    if(isCurrentPhone) {
                                        //校验验证码成功
                                        Intent intent = new Intent(ChangePhoneVerifySecondActivity.this, PersonalInfoActivity.class);
                                        startActivity(intent);
                                    }else {
                                        if (isFromThird){
                                            // The saved bean is replaced with the newly verified
                                            // number and KYC_Re_Verify is stored as false before
                                            // moving on. This local variable shadows the field, so
                                            // the field still holds the bean read in initData.
                                            LoginPhoneBean loginPhoneBean = new LoginPhoneBean();
                                            loginPhoneBean.setAreaId(areaNumber);
                                            loginPhoneBean.setAreaName(country);
                                            loginPhoneBean.setMobile(inputPhone);
                                            SPUtils.putBean(ChangePhoneVerifySecondActivity.this, "LoginPhoneBean", loginPhoneBean);
                                            SPUtils.put(ChangePhoneVerifySecondActivity.this, "KYC_Re_Verify", false);
                                            Intent intent = new Intent(ChangePhoneVerifySecondActivity.this, PersonalInfoActivity.class);
                                            startActivity(intent);
                                        }else {
                                            Intent intent = new Intent(ChangePhoneVerifySecondActivity.this, ChangePhoneVerifyThirdActivity.class);
                                            startActivity(intent);
                                        }
                                    }

                                }else {
                                    // The server's msg text becomes the dialog body. A missing msg
                                    // throws into the catch below.
                                    String msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(ChangePhoneVerifySecondActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.verfy_code_valid_failed), msg,
                                            new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            }, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG, "==校验kyc验证码成功返回处理数据错误=="+e.getMessage());
                                OmipayUtils.showCustomDialog(ChangePhoneVerifySecondActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.verfy_code_valid_failed), e.getMessage(),
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        }
                        @Override
                        public void onError(Response<String> response) {
                            // A network or HTTP failure also dismisses the loading dialog, and
                            // OmipayUtils.handleError then reports it under the verify-failed
                            // title.
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==校验kyc验证码失败返回=="+response.getRawResponse());
                            OmipayUtils.handleError(ChangePhoneVerifySecondActivity.this, response, getString(R.string.verfy_code_valid_failed),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    });
        }catch (JSONException e){
            // If building the JSON body fails, the request is never sent and only a stack trace is
            // printed.
            e.printStackTrace();
        }
    }

    private void sendRegisterCode(){
        String token = (String) SPUtils.get(this, "token", "");
        try {
            // 来自第三步时验证码发往新输入的号码
            String phone = isFromThird ? areaNumber + inputPhone
                    : loginPhoneBean.getAreaId() + loginPhoneBean.getMobile();
            // Unlike the verify request, this body carries no code field, only token,
            // is_self_verify and phone.
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("is_self_verify", isCurrentPhone);
            json.put("phone", phone);
            OkLogger.e(TAG, "==发送kyc验证码请求=="+phone);
            OkGo gp = OkGo.getInstance();
            if (((String)SPUtils.get(this, "language", "English")).equals("English")) {
                gp.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                gp.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://gateway.example/merchantkyc/Send_Verify_Code").tag(this)
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override public void onSuccess(Response<String> response) {
                            // sendFragment is the instance created in onViewClicked, which is the
                            // only caller shown for this method.
                            sendFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "==发送kyc验证码成功返回=="+body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success){
                                    //获取验证码成功
                                    showShortToast(getString(R.string.check_phone_code));
                                    // Restarting the timer relocks the button for another 60
                                    // seconds. The disable and colour calls below apply right
                                    // away, before the first tick arrives.
                                    timer.start();
                                    btnChangePhoneSecondResend.setEnabled(false);
                                    btnChangePhoneSecondResend.setTextColor(getColor(R.color.color_c5));
                                }else {
                                    // As in the verify callback, the server's msg becomes the
                                    // dialog body, and a missing msg falls into the catch.
                                    String msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(ChangePhoneVerifySecondActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_phone_code_failed), msg,
                                            new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            }, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG, "==发送kyc验证码成功返回处理数据错误=="+e.getMessage());
                                OmipayUtils.showCustomDialog(ChangePhoneVerifySecondActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_phone_code_failed), e.getMessage(),
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        }
                        @Override
                        public void onError(Response<String> response) {
                            // A failure dismisses the sending dialog and reports through
                            // handleError under the get-code-failed title. The countdown is not
                            // restarted, so the button stays enabled for another try.
                            sendFragment.dismiss();
                            OkLogger.e(TAG, "==发送kyc验证码失败返回=="+response.getRawResponse());
                            OmipayUtils.handleError(ChangePhoneVerifySecondActivity.this, response, getString(R.string.get_phone_code_failed),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    });
        }catch (JSONException e){
            // As in validateRegisterCode, a failure building the body sends nothing and only
            // prints the stack trace.
            e.printStackTrace();
        }
    }
}
