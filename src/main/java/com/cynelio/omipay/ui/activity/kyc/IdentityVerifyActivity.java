/*
 * Shows the mobile number saved at login and asks the server to send a verification code to it.
 * initData loads a LoginPhoneBean from SPUtils and fills the phone text. onViewClicked checks that
 * the bean exists, opens a loading dialog and calls sendRegisterCode. The request callbacks
 * dismiss that dialog. On success they open ChangePhoneVerifySecondActivity, and on failure they
 * show an error dialog. The change-phone link opens ChangePhoneVerifyFirstActivity instead.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份验证页面
 */
public class IdentityVerifyActivity extends BaseActivity {
    @BindView(R.id.tv_identity_verify_phone)
    TextView tvIdentityVerifyPhone;


    /**
     * Set only by initData. It stays null when nothing was saved under the "LoginPhoneBean" key,
     * and the verify button then does nothing.
     */
    private LoginPhoneBean loginPhoneBean;

    /**
     * Replaced on every accepted verify click. The success and error callbacks dismiss whichever
     * instance is current.
     */
    private LoadingFragment loadingFragment;


    @Override
    public void initUI() {
        setTitle(getString(R.string.enterprises_verification_title));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    @Override
    public void initData() {
        loginPhoneBean = (LoginPhoneBean) SPUtils.getBean(this, "LoginPhoneBean");
        if (loginPhoneBean != null) {
            // The area id and the mobile are joined with no separator. For example, area id "86"
            // and mobile "12345" display as "8612345". The request's phone field is built the same
            // way.
            tvIdentityVerifyPhone.setText(loginPhoneBean.getAreaId() + loginPhoneBean.getMobile());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_identity_verify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields and the @OnClick handler are wired here. Until this call returns,
        // tvIdentityVerifyPhone is null.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.btn_identity_verify, R.id.tv_identity_verify_change_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_identity_verify:
                // This guard is needed because sendRegisterCode reads the area id and mobile from
                // loginPhoneBean.
                if (loginPhoneBean == null) {
                    break;
                }
                loadingFragment = new LoadingFragment(IdentityVerifyActivity.this, null);
                loadingFragment.show(getSupportFragmentManager(), TAG);
                sendRegisterCode();
                break;
            case R.id.tv_identity_verify_change_phone:
                startActivity(new Intent(this, ChangePhoneVerifyFirstActivity.class));
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendRegisterCode() {
        // If no token has been stored, the request is sent with an empty token string.
        String token = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("is_self_verify", true);
            json.put("phone", loginPhoneBean.getAreaId() + loginPhoneBean.getMobile());

            // log a copy without the token
            JSONObject logJson = new JSONObject(json.toString());
            logJson.remove("token");
            OkLogger.e(TAG, "==发送kyc验证码请求==" + logJson);
            OkGo okGo = OkGo.getInstance();
            String language = (String) SPUtils.get(this, "language", "English");
            // Only the exact value "English" selects en-US. Every other stored language, and a
            // missing one, falls back to "English" by default or otherwise gets zh-CN.
            if (language.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            PostRequest<String> postRequest = OkGo.<String>post("https://pay.example/merchantkyc/Send_Verify_Code")
                    .tag(this);
            postRequest.upJson(json).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    loadingFragment.dismiss();

                    String body = response.body();
                    OkLogger.e(TAG, "==发送kyc验证码成功返回==" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // getBoolean throws JSONException when "success" is missing or not a
                        // boolean, and that is handled by the catch below.
                        Boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            showShortToast(getString(R.string.check_phone_code));
                            Intent intent = new Intent(IdentityVerifyActivity.this, ChangePhoneVerifySecondActivity.class);
                            // The extras tell the second step that the code was sent to the
                            // current phone and that this flow did not come from the third step.
                            intent.putExtra("IsCurrentPhone", true);
                            intent.putExtra("IsFromThird", false);
                            startActivity(intent);
                        } else {
                            String msg = jsonObject.getString("msg");
                            OmipayUtils.showCustomDialog(IdentityVerifyActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_phone_code_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        OkLogger.e(TAG, "==发送kyc验证码成功返回处理数据错误==" + e.getMessage());
                        OmipayUtils.showCustomDialog(IdentityVerifyActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_phone_code_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // The loading dialog is closed before the error is reported, so the error
                    // dialog does not stay behind a spinner.
                    loadingFragment.dismiss();
                    OkLogger.e(TAG, "==发送kyc验证码失败返回==" + String.valueOf(response.getRawResponse()));
                    OmipayUtils.handleError(IdentityVerifyActivity.this, response, getString(R.string.get_phone_code_failed), new SweetAlertDialog.OnSweetClickListener() {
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
}
