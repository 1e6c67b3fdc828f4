/*
 * Lets the user request a verification code for changing the mobile number, or call support
 * instead. The number comes from a LoginPhoneBean stored through SPUtils and is shown on screen.
 * Pressing send shows a LoadingFragment and posts the token, the self-verify flag and the number
 * to the verify-code endpoint. The callback dismisses that fragment, then opens
 * ChangePhoneVerifySecondActivity or shows an error dialog. The contact link places a call when
 * CALL_PHONE is held; otherwise it requests the permission with code 100, and onPermissionsGranted
 * places the call.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneVerifyFirstActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.tv_change_phone)
    TextView tvChangePhone;
    /**
     * Created anew for each send and dismissed by whichever of onSuccess or onError runs.
     */
    private LoadingFragment loadingFragment;
    private LoginPhoneBean loginPhoneBean;
    /**
     * Sent to the server as is_self_verify.
     */
    private boolean isCurrentPhone;

    @Override
    public void initUI() {
        setTitle(getString(R.string.change_the_mobile_to_verify));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    @Override
    public void initData() {
        // Defaults to true when the launching intent carries no such extra.
        isCurrentPhone = getIntent().getBooleanExtra("IsCurrentPhone", true);

        // When no bean is stored, the phone text keeps its layout value and the send button does
        // nothing, because onViewClicked checks for null.
        loginPhoneBean = (LoginPhoneBean) SPUtils.getBean(this, "LoginPhoneBean");
        if (loginPhoneBean != null) {
            tvChangePhone.setText(loginPhoneBean.getAreaId() + loginPhoneBean.getMobile());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_verify_first;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_change_phone_first_send, R.id.tv_change_phone_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_change_phone_first_send:
                //发送验证码
                if (loginPhoneBean == null) {
                    // Leaves the switch without sending, since sendRegisterCode dereferences the
                    // bean to build the phone number.
                    break;
                }
                loadingFragment = new LoadingFragment(ChangePhoneVerifyFirstActivity.this, null);
                // Shown before the request starts; the request's callbacks are responsible for
                // dismissing it.
                loadingFragment.show(getSupportFragmentManager(), TAG);
                sendRegisterCode();
                break;
            case R.id.tv_change_phone_contact:
                //联系客服
                String[] permission = {Manifest.permission.CALL_PHONE};
                // ACTION_CALL dials without asking the user and needs CALL_PHONE, so the intent is
                // started only once the permission is held.
                if (EasyPermissions.hasPermissions(ChangePhoneVerifyFirstActivity.this, permission)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "+61255550100"));
                    startActivity(intent);
                } else {
                    // Request code 100 must match the check in onPermissionsGranted, which places
                    // the same call once the user grants it; the rationale text passed here is
                    // empty.
                    EasyPermissions.requestPermissions(ChangePhoneVerifyFirstActivity.this, "", 100, permission);
                }
                break;
        }
    }

    //发送验证码
    private void sendRegisterCode() {
        // An absent token is sent as an empty string.
        String token = (String) SPUtils.get(ChangePhoneVerifyFirstActivity.this, "token", "");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("is_self_verify", isCurrentPhone);
            jsonObject.put("phone", loginPhoneBean.getAreaId() + loginPhoneBean.getMobile());
            // Logs a copy with the token removed, while the request itself still carries it.
            JSONObject logJson = new JSONObject(jsonObject.toString());
            logJson.remove("token");
            OkLogger.e(TAG, "==发送kyc验证码请求==" + logJson);

            OkGo instance = OkGo.getInstance();
            // The stored language defaults to "English"; only that exact value selects en-US, and
            // any other value selects zh-CN.
            String language = (String) SPUtils.get(ChangePhoneVerifyFirstActivity.this, "language", "English");
            if (language.equals("English")) {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            // Tagged with this activity so OkGo can cancel it by tag.
            OkGo.<String>post("https://api.payments.example/merchantkyc/Send_Verify_Code")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "==发送kyc验证码成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // An HTTP success still depends on the body's success field;
                                // getBoolean throws JSONException when that field is missing or
                                // not a boolean, which leads to the error dialog below.
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    showShortToast(getString(R.string.check_phone_code));
                                    Intent intent = new Intent(ChangePhoneVerifyFirstActivity.this, ChangePhoneVerifySecondActivity.class);
                                    // Both flags are always false here, whatever value this screen
                                    // received in IsCurrentPhone.
                                    intent.putExtra("IsCurrentPhone", false);
                                    intent.putExtra("IsFromThird", false);
                                    startActivity(intent);
                                } else {
                                    // The server's msg text becomes the body of the error dialog.
                                    String msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(ChangePhoneVerifyFirstActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_phone_code_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG, "==发送kyc验证码成功返回处理数据错误==" + e.getMessage());
                                OmipayUtils.showCustomDialog(ChangePhoneVerifyFirstActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_phone_code_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==发送kyc验证码失败返回==" + String.valueOf(response.getRawResponse()));
                            // Network and HTTP failures land here; the response is passed to
                            // handleError with the failure title and a dismiss-only button.
                            OmipayUtils.handleError(ChangePhoneVerifyFirstActivity.this, response, getString(R.string.get_phone_code_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            // Reached only while building the request body, and in that case no request is sent.
            e.printStackTrace();
        }
    }

    //申请权限成功
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 100) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "+61255550100"));
            startActivity(intent);
        }

    }

    //申请权限失败
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only logs; no call is placed and nothing is shown.
        OkLogger.e(TAG, "==拒绝开启电话权限==");
    }

    //回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After the superclass handles the result, EasyPermissions turns it into
        // onPermissionsGranted or onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
