/*
 * Shows a dialog with the saved login phone and three actions: change the phone, cancel, or
 * confirm. On confirm, if no verification is needed it opens the personal-info screen; otherwise
 * it shows a loading dialog and posts a request for a verification code. A success flag in the
 * reply opens the code-entry screen, and any other reply shows an error dialog. The Context given
 * to the constructor drives preferences, intents and dialog creation, and it must be an
 * AppCompatActivity for the loading dialog.
 */
package com.cynelio.omipay.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.LoginPhoneBean;
import com.cynelio.omipay.ui.activity.kyc.ChangePhoneVerifyFirstActivity;
import com.cynelio.omipay.ui.activity.kyc.ChangePhoneVerifySecondActivity;
import com.cynelio.omipay.ui.activity.kyc.PersonalInfoActivity;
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
 * The lint check is suppressed because state comes in through a non-default constructor; only the
 * two-argument constructor sets mContext and isNeedVerify.
 */
@SuppressLint("ValidFragment")
public class KYCVerifyFragment extends DialogFragment {


    @BindView(R.id.tv_frag_kyc_verify_phone)
    TextView tvFragKycVerifyPhone;
    private Context mContext;
    /**
     * Boxed value that is unboxed on confirm, so it must be non-null by then.
     */
    private Boolean isNeedVerify;
    private String TAG = "KYCVerifyFragment";
    /**
     * A new instance is created for each verifying confirm; both request callbacks dismiss it.
     */
    private LoadingFragment loadingFragment;

    public KYCVerifyFragment() {
    }

    public KYCVerifyFragment(Context context, Boolean isNeedVerify) {
        this.mContext = context;
        this.isNeedVerify = isNeedVerify;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off back-key cancellation, so the dialog is closed by the buttons and the request
        // callbacks.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built from mContext rather than the host activity, using the custom dialog style.
        final Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_kyc_verify);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // A transparent window background lets only the layout's own drawing show around the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams wlp = window.getAttributes();

        // These settings center the dialog, make it as wide as the screen, and make it only as
        // tall as its content.
        wlp.gravity = Gravity.CENTER;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wlp);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kyc_verify, container, false);
        ButterKnife.bind(this, view);
        // The phone is read from stored preferences under "LoginPhoneBean"; if none is stored, the
        // label keeps the text from its layout.
        LoginPhoneBean loginPhoneBean = (LoginPhoneBean) SPUtils.getBean(mContext, "LoginPhoneBean");
        if (loginPhoneBean != null) {
            tvFragKycVerifyPhone.setText(loginPhoneBean.getMobile());
        }
        return view;
    }

    @OnClick({R.id.tv_frag_kyc_verify_change_phone, R.id.tv_frag_kyc_verify_cancel, R.id.tv_frag_kyc_verify_confirm})
    public void onViewClicked(View view) {
        // One handler serves all three ids and tells them apart by the clicked view's id.
        switch (view.getId()) {
            case R.id.tv_frag_kyc_verify_change_phone:
                // The dialog closes after the first change-phone step is opened.
                startActivity(new Intent(mContext, ChangePhoneVerifyFirstActivity.class));
                dismiss();
                break;
            case R.id.tv_frag_kyc_verify_cancel:
                dismiss();
                break;
            case R.id.tv_frag_kyc_verify_confirm:
                // When verification is needed, a loading dialog covers the request until one of
                // the callbacks dismisses it. With no saved phone there is nothing to send a code to.
                if (isNeedVerify) {
                    if (SPUtils.getBean(mContext, "LoginPhoneBean") == null) {
                        break;
                    }
                    loadingFragment = new LoadingFragment(mContext, null);
                    // The cast needs mContext to be an AppCompatActivity, or it throws
                    // ClassCastException.
                    loadingFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG);
                    sendRegisterCode();
                } else {
                    dismiss();
                    startActivity(new Intent(mContext, PersonalInfoActivity.class));
                }
                break;
        }
    }

    private void sendRegisterCode() {
        // The token falls back to an empty string when none is stored.
        String token = (String) SPUtils.get(mContext, "token", "");
        LoginPhoneBean loginPhoneBean = (LoginPhoneBean) SPUtils.getBean(mContext, "LoginPhoneBean");
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("is_self_verify", true);
            // The area id is joined directly to the mobile number, so area "86" and mobile
            // "13800000000" give "8613800000000".
            json.put("phone", loginPhoneBean.getAreaId() + loginPhoneBean.getMobile());
            OkLogger.e(TAG, "==发送kyc验证码请求==");

            OkGo okGo = OkGo.getInstance();
            // The language preference defaults to "English"; any other stored value sends zh-CN.
            if (((String) SPUtils.get(mContext, "language", "English")).equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // Tagging the request with this fragment lets OkGo cancel it by tag, and upJson sends
            // the object as the JSON body.
            OkGo.<String>post("https://pay.example/merchantkyc/Send_Verify_Code")
                    .tag(this)
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The loading dialog is dismissed before the reply is parsed, whatever
                            // the outcome.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "==发送kyc验证码成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // getBoolean throws JSONException if "success" is missing or not a
                                // boolean, and that lands in the catch below.
                                Boolean success = jsonObject.getBoolean("success");//是否成功
                                if (success) {
                                    dismiss();
                                    Toast.makeText(mContext, getString(R.string.check_phone_code), Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(mContext, ChangePhoneVerifySecondActivity.class);
                                    // These extras tell the second step that the code went to the
                                    // current phone and that the flow did not come from the third
                                    // step.
                                    intent.putExtra("IsCurrentPhone", true);
                                    intent.putExtra("IsFromThird", false);
                                    startActivity(intent);
                                } else {
                                    // getString throws if "msg" is absent, which also falls to the
                                    // catch below.
                                    String msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_phone_code_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG, "==发送kyc验证码成功返回处理数据错误==" + e.getMessage());
                                // The parse error's message becomes the body of the error dialog.
                                OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_phone_code_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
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
                            // HTTP and network failures go to the shared error handler, with the
                            // same title and a dismiss-only button.
                            OmipayUtils.handleError(mContext, response, getString(R.string.get_phone_code_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            // Reached only if building the request body fails; in that case no request is sent and
            // the exception is only printed.
            e.printStackTrace();
        }
    }
}
