/*
 * Runs a screen where the user enters an SMS code for a phone number. The number is either the
 * stored login phone or, when the IsFromThird extra is set, a number passed in the intent. initUI
 * reads the intent extras, starts a 60-second resend cooldown and wires the code view; a completed
 * code is posted to the verify endpoint. initData reads the extras that initUI stored to pick the
 * number it shows, so it relies on initUI having run first. A successful check routes on to the
 * personal-info or phone-change screen, depending on two intent flags. The resend link calls the
 * send endpoint and restarts the cooldown, and both requests take their token and language from
 * SPUtils storage.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.LoginPhoneBean;
import com.cynelio.omipay.permission.EasyPermissions;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.utils.SoftKeyBoardListener;
import com.jyn.vcview.VerificationCodeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyVerificationCodeActivity extends BaseActivity {


    @BindView(R.id.vcv_change_phone_second)
    VerificationCodeView vcvChangePhoneSecond;
    @BindView(R.id.tv_change_phone_second_resend)
    TextView tvChangePhoneSecondResend;
    @BindView(R.id.tv_change_phone_second_title)
    TextView tvChangePhoneSecondTitle;
    @BindView(R.id.tv_change_phone_second)
    TextView tvChangePhone;
    @BindView(R.id.tv_change_phone_second_first_title)
    TextView tvChangePhoneSecondFirstTitle;
    @BindView(R.id.tv_change_phone_second_title_top)
    TextView tvChangePhoneSecondTitleTop;
    @BindView(R.id.iv_verify_code_type)
    ImageView ivVerifyCodeType;
    /**
     * Read from "IsCurrentPhone", default true, and sent as is_self_verify. When false, the screen
     * shows the change-phone titles and icon.
     */
    private boolean isCurrentPhone;
    /**
     * Stored login phone, loaded in initData; it supplies the phone whenever isFromThird is false.
     */
    private LoginPhoneBean loginPhoneBean;
    /**
     * Loading dialog for the verify request. A new one is created for each completed code and
     * dismissed in both request callbacks.
     */
    private LoadingFragment loadingFragment;
    /**
     * A separate loading dialog for the resend request, so each request dismisses only its own
     * dialog.
     */
    private LoadingFragment sendFragment;
    /**
     * When true, the phone is built from areaNumber and inputPhone instead of the stored bean, and
     * a successful check saves that number as the login phone.
     */
    private boolean isFromThird;
    private String inputPhone;
    private String areaNumber;
    private String country;

    /**
     * Counts down 60 s in 1 s ticks. The seconds are whole-number division, so 59500 ms left shows
     * "59" followed by the resend string. The link stays disabled and grey until onFinish
     * re-enables it and turns it blue.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvChangePhoneSecondResend.setEnabled(false);
            tvChangePhoneSecondResend.setTextColor(getColor(R.color.color_999999));
            tvChangePhoneSecondResend.setText((millisUntilFinished / 1000) + getString(R.string.resend));
        }

        @Override
        public void onFinish() {
            tvChangePhoneSecondResend.setEnabled(true);
            tvChangePhoneSecondResend.setText(getString(R.string.resend_after));
            tvChangePhoneSecondResend.setTextColor(getColor(R.color.color_button_blue));
        }
    };


    @Override
    public void initUI() {
        initStatusBar(this);
        hideToolBar();
        hideLoadingView();
        // The cooldown starts on entry, so the resend link cannot be tapped during the first 60
        // seconds.
        timer.start();
        showSoftInputFromWindow();
        isCurrentPhone = getIntent().getBooleanExtra("IsCurrentPhone", true);
        isFromThird = getIntent().getBooleanExtra("IsFromThird", false);
        inputPhone = getIntent().getStringExtra("InputPhone");
        areaNumber = getIntent().getStringExtra("AreaNumber");
        country = getIntent().getStringExtra("Country");

        // Only the change-phone case replaces the titles and icon; in every other case the
        // layout's own texts stay.
        if (!isCurrentPhone) {
            tvChangePhoneSecondFirstTitle.setText("Change phone");
            tvChangePhoneSecondTitle.setText("You need to complete the verification of the old mobile number before changing the mobile number");
            ivVerifyCodeType.setImageResource(R.mipmap.iv_change_phone);
        }


        // Fires once the code view is full. The dialog is assigned before validateRegisterCode
        // because both of its callbacks dismiss loadingFragment, which would otherwise still hold
        // an older dialog or null.
        vcvChangePhoneSecond.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {

            @Override
            public void onComplete(String s) {
                OkLogger.e(TAG, "==输入的验证码==");
                loadingFragment = new LoadingFragment(VerifyVerificationCodeActivity.this, null);
                loadingFragment.show(getSupportFragmentManager(), TAG);
                validateRegisterCode(s);
            }
        });


        // While the keyboard is up, the compact top title replaces the two large titles; hiding
        // the keyboard reverses the swap.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                OkLogger.e(TAG, "==软键盘显示==");
                tvChangePhoneSecondTitleTop.setVisibility(View.VISIBLE);
                tvChangePhoneSecondFirstTitle.setVisibility(View.GONE);
                tvChangePhoneSecondTitle.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                OkLogger.e(TAG, "==软键盘隐藏==");
                tvChangePhoneSecondTitleTop.setVisibility(View.GONE);
                tvChangePhoneSecondFirstTitle.setVisibility(View.VISIBLE);
                tvChangePhoneSecondTitle.setVisibility(View.VISIBLE);
            }

        });


    }


    @Override
    public void initData() {
        // Loaded even when isFromThird is true; in that case only the intent extras feed the
        // phone.
        loginPhoneBean = (LoginPhoneBean) SPUtils.getBean(this, "LoginPhoneBean");
        // The shown number is the area id joined directly to the mobile, e.g. "61" + "412345678"
        // gives "61412345678" (the new number's, from the third step). Both requests send the
        // phone in the same form.
        tvChangePhone.setText(isFromThird ? areaNumber + inputPhone : loginPhoneBean.getAreaId() + loginPhoneBean.getMobile());
        
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_verify_second;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, which would otherwise keep writing to the views of a
        // destroyed activity.
        timer.cancel();
        super.onDestroy();
    }

    private void showSoftInputFromWindow() {
        // Makes the code view focusable, including in touch mode, and gives it focus so typed
        // digits go straight into it.
        vcvChangePhoneSecond.setFocusable(true);
        vcvChangePhoneSecond.setFocusableInTouchMode(true);
        vcvChangePhoneSecond.requestFocus();
    }

    /**
     * Posts the token, phone, is_self_verify and entered code as JSON. The response's "success"
     * boolean decides between moving to the next screen and showing the server's "msg" in an error
     * dialog.
     */
    private void validateRegisterCode(String code) {
        String token = (String) SPUtils.get(VerifyVerificationCodeActivity.this, "token", "");
        try {
            JSONObject params = new JSONObject();
            params.put("token", token);
            params.put("phone", isFromThird ? areaNumber + inputPhone : loginPhoneBean.getAreaId() + loginPhoneBean.getMobile());
            params.put("is_self_verify", isCurrentPhone);
            params.put("code", code);
            OkLogger.e(TAG, "==校验kyc验证码请求==");
            // The language defaults to "English"; any other stored value sends zh-CN. The header
            // goes into OkGo's shared common headers, so it also applies to later requests made
            // through the same instance.
            if (((String) SPUtils.get(VerifyVerificationCodeActivity.this, "language", "English")).equals("English")) {
                OkGo.getInstance().getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                OkGo.getInstance().getCommonHeaders().setAcceptLanguage("zh-CN");
            }

            // The request is tagged with this activity, which lets it be looked up by tag.
            OkGo.<String>post("https://g.payserver.example/merchantkyc/verify_code").tag(this).upJson(params).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Dismissed before parsing, so the loading dialog closes on every server
                    // answer, including one that cannot be parsed.
                    loadingFragment.dismiss();
                    String json = response.body();
                    OkLogger.e(TAG, "==校验kyc验证码成功返回==" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // getBoolean throws JSONException if "success" is missing or is neither a
                        // boolean nor a "true"/"false" string. The catch below then shows the
                        // exception message in the error dialog.
                        Boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            // Routing: the user's own number goes to personal info. A new number
                            // from the third step is saved and then goes to personal info.
                            // Verifying the old number before a change goes to
                            // ChangePhoneVerifyActivity.
                            if (isCurrentPhone) {
                                startActivity(new Intent(VerifyVerificationCodeActivity.this, PersonalInfoActivity.class));
                            } else {
                                if (isFromThird) {
                                    // This local bean shadows the field, so the field keeps the
                                    // old number and only the stored copy is replaced.
                                    LoginPhoneBean loginPhoneBean = new LoginPhoneBean();
                                    loginPhoneBean.setAreaId(areaNumber);
                                    loginPhoneBean.setAreaName(country);
                                    loginPhoneBean.setMobile(inputPhone);
                                    // 第三方登录绑定手机号成功：保存至本地，并将 KYC_Re_Verify 置为 false
                                    SPUtils.putBean(VerifyVerificationCodeActivity.this, "LoginPhoneBean", loginPhoneBean);
                                    SPUtils.put(VerifyVerificationCodeActivity.this, "KYC_Re_Verify", false);
                                    startActivity(new Intent(VerifyVerificationCodeActivity.this, PersonalInfoActivity.class));
                                } else {

                                    startActivity(new Intent(VerifyVerificationCodeActivity.this, ChangePhoneVerifyActivity.class));
                                }
                            }

                        } else {
                            // A failure response without "msg" throws here and is reported through
                            // the catch instead.
                            String jsonErrorMsg = jsonObject.getString("msg");
                            OmipayUtils.showCustomDialog(VerifyVerificationCodeActivity.this,
                                    SweetAlertDialog.ERROR_TYPE,
                                    getString(R.string.verfy_code_valid_failed),
                                    jsonErrorMsg,
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        OkLogger.e(TAG, "==校验kyc验证码成功返回处理数据错误==" + e.getMessage());
                        OmipayUtils.showCustomDialog(VerifyVerificationCodeActivity.this,
                                SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.verfy_code_valid_failed),
                                e.getMessage(),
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
                    // As in onSuccess, the dialog is dismissed first so it closes whatever the
                    // error is.
                    loadingFragment.dismiss();
                    OkLogger.e(TAG, "==校验kyc验证码失败返回==" + response.getException().getMessage());
                    OmipayUtils.handleError(VerifyVerificationCodeActivity.this,
                            response,
                            getString(R.string.verfy_code_valid_failed),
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

    /**
     * Asks the server to send a new code to the same phone that the verify request uses, with no
     * code field. On success the cooldown restarts.
     */
    private void sendRegisterCode() {
        String token = (String) SPUtils.get(VerifyVerificationCodeActivity.this, "token", "");
        try {
            JSONObject params = new JSONObject();
            params.put("token", token);
            params.put("is_self_verify", isCurrentPhone);
            params.put("phone", isFromThird ? areaNumber + inputPhone : loginPhoneBean.getAreaId() + loginPhoneBean.getMobile());
            OkLogger.e(TAG, "==发送kyc验证码请求==");
            // Same language rule as the verify request: "English" sends en-US and any other value
            // sends zh-CN.
            if (((String) SPUtils.get(VerifyVerificationCodeActivity.this, "language", "English")).equals("English")) {
                OkGo.getInstance().getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                OkGo.getInstance().getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://g.payserver.example/merchantkyc/Send_Verify_Code").tag(this).upJson(params).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Dismisses sendFragment, which onViewClicked creates just before calling this
                    // method.
                    sendFragment.dismiss();
                    String json = response.body();
                    OkLogger.e(TAG, "==发送kyc验证码成功返回==" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        Boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            showShortToast(getString(R.string.check_phone_code));
                            // Restarting the timer here gives a fresh 60 s count. The explicit
                            // disable and grey colour take effect right away instead of waiting
                            // for the first tick.
                            timer.start();
                            tvChangePhoneSecondResend.setEnabled(false);
                            tvChangePhoneSecondResend.setTextColor(getColor(R.color.color_999999));
                        } else {
                            // As in the verify request, a failure without "msg" throws and is
                            // shown through the catch.
                            String jsonErrorMsg = jsonObject.getString("msg");
                            OmipayUtils.showCustomDialog(VerifyVerificationCodeActivity.this,
                                    SweetAlertDialog.ERROR_TYPE,
                                    getString(R.string.get_phone_code_failed),
                                    jsonErrorMsg,
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        OkLogger.e(TAG, "==发送kyc验证码成功返回处理数据错误==" + e.getMessage());
                        OmipayUtils.showCustomDialog(VerifyVerificationCodeActivity.this,
                                SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.get_phone_code_failed),
                                e.getMessage(),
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
                    // The dialog is dismissed on network or HTTP failure too, before the error
                    // dialog is built from the response.
                    sendFragment.dismiss();
                    OkLogger.e(TAG, "==发送kyc验证码失败返回==" + response.getException().getMessage());
                    OmipayUtils.handleError(VerifyVerificationCodeActivity.this,
                            response,
                            getString(R.string.get_phone_code_failed),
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


    @OnClick({R.id.fl_change_phone_second_back, R.id.tv_change_phone_contact, R.id.tv_change_phone_second_resend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_change_phone_second_back:
                finish();
                break;
            case R.id.tv_change_phone_second_resend:
                // A new dialog is created on each tap. It must exist before sendRegisterCode runs
                // because both of its callbacks dismiss sendFragment.
                sendFragment = new LoadingFragment(VerifyVerificationCodeActivity.this, null);
                sendFragment.show(getSupportFragmentManager(), TAG);
                sendRegisterCode();
                break;
            case R.id.tv_change_phone_contact:
                String[] permissions = {Manifest.permission.CALL_PHONE};
                // With CALL_PHONE granted, ACTION_CALL dials the number directly. Otherwise the
                // permission is requested with code 100 and an empty rationale, and this tap
                // places no call.
                if (EasyPermissions.hasPermissions(this, permissions)) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "+61200000000")));
                } else {
                    EasyPermissions.requestPermissions(this, "", 100, permissions);

                }
                break;
        }

    }
}
