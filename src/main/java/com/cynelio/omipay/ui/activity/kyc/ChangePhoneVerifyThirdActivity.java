/*
 * Screen where the user types a new phone number, picks its country calling code from a dialog and
 * asks the server to send a verification code to it. Edits to the phone field switch the verify
 * button on or off, and the area dialog rewrites selectNumber and selectCountry. A verify click
 * shows a loading fragment, builds the full number and posts it together with the stored token. A
 * success response opens ChangePhoneVerifySecondActivity with the chosen area and the raw input.
 * Server rejections, unparsable bodies and request errors each end in an error dialog, and both
 * callbacks dismiss the shared loadingFragment.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.AreaBean;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.fragment.SelectedAreaDialogFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneVerifyThirdActivity extends BaseActivity {

    //国家名称
    @BindView(R.id.tv_login_country)
    TextView tvLoginCountry;
    //国家编号
    @BindView(R.id.tv_change_phone_third_number)
    TextView tvChangePhoneThirdNumber;
    @BindView(R.id.cet_change_phone_third_phone)
    ClearEditText cetChangePhoneThirdPhone;
    @BindView(R.id.btn_change_phone_third_verify)
    Button btnChangePhoneThirdVerify;
    /**
     * These defaults apply when the user never opens the area dialog, and they match the AU branch
     * of the hint logic in onViewClicked.
     */
    private String selectNumber = "+61";
    private String selectCountry = "AU";
    /**
     * Replaced on each verify click; the request callbacks dismiss whichever instance this field
     * holds when they run.
     */
    private LoadingFragment loadingFragment;

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_verify_third;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers; initUI uses cetChangePhoneThirdPhone
        // and btnChangePhoneThirdVerify, so they must be bound before it runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initUI() {
        setTitle(getString(R.string.change_the_mobile_to_verify));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        //输入框输入监听
        cetChangePhoneThirdPhone.addTextChangedListener(new TextWatcher() {
            // Together the callbacks keep the button enabled exactly when the field is non-empty.
            // Every edit first disables it, and onTextChanged re-enables it only if text remains,
            // so deleting the last digit leaves it disabled.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //输入变化前先禁用按钮
                btnChangePhoneThirdVerify.setEnabled(false);
                btnChangePhoneThirdVerify.setBackgroundResource(R.color.color_unclick);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence)) {
                    //输入框有输入
                    btnChangePhoneThirdVerify.setEnabled(true);
                    btnChangePhoneThirdVerify.setBackgroundResource(R.color.color_bg_btn);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.ll_change_phone_third_spinner, R.id.btn_change_phone_third_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_change_phone_third_spinner:
                //弹出选择区域的dialog
                final SelectedAreaDialogFragment dialogFragment = new SelectedAreaDialogFragment(this);
                // The dialog is shown under the tag "LoginActivity", and its listener is attached
                // after show. A choice takes effect only through the callback below.
                dialogFragment.show(getSupportFragmentManager(), "LoginActivity");
                dialogFragment.setOnDialogClickListener(new SelectedAreaDialogFragment.OnSelectedAreaListener() {
                    @Override
                    public void getSelectArea(AreaBean bean) {
                        // Both the stored values and the labels are updated, so what the user sees
                        // matches what is later sent with the request and passed to the next
                        // screen.
                        selectNumber = bean.getNumber();
                        tvChangePhoneThirdNumber.setText(selectNumber);
                        selectCountry = bean.getCountry();
                        tvLoginCountry.setText(selectCountry);
                        // Australian numbers get a local-format hint, and every other country
                        // falls back to the generic mobile hint string.
                        if (bean.getCountry().equals("AU")) {
                            cetChangePhoneThirdPhone.setHint("04XX XXX XXX");
                        } else {
                            cetChangePhoneThirdPhone.setHint(R.string.hinit_login_mobile);
                        }
                    }
                });
                break;
            case R.id.btn_change_phone_third_verify:
                /*点击发送验证码，跳转到验证码输入界面*/
                loadingFragment = new LoadingFragment(this, null);
                // Shown before the request is sent; onSuccess and onError both dismiss it.
                loadingFragment.show(getSupportFragmentManager(), TAG);
                String inputphone = cetChangePhoneThirdPhone.getText().toString();
                // OmipayUtils.getMobile builds the number sent to the server from the selected
                // calling code and the typed text. The raw input is passed on separately for the
                // next screen.
                String mobile = OmipayUtils.getMobile(selectNumber, inputphone);
                sendRegisterCode(mobile, inputphone);
                break;
            default:
                break;
        }
    }

    /*发送kyc验证码*/
    private void sendRegisterCode(String mobile, final String inputphone) {
        // The token is read from shared preferences and defaults to an empty string when none was
        // saved, so the request is still sent without one.
        String token = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("is_self_verify", false);
            json.put("phone", mobile);
            OkLogger.e(TAG, "==发送kyc验证码请求==" + mobile);
            OkGo.getInstance();
            // The request is tagged with the activity, so OkGo can cancel it by that tag, and the
            // body goes out as JSON through upJson.
            OkGo.<String>post("https://api.pay-service.example/merchantkyc/Send_Verify_Code")
                    .tag(this)
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "==发送kyc验证码成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // getBoolean throws JSONException when success is absent or not a
                                // boolean, so such a body lands in the catch below, not in the
                                // else branch.
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    showShortToast(getString(R.string.send_phone_code));
                                    Intent intent = new Intent(ChangePhoneVerifyThirdActivity.this, ChangePhoneVerifySecondActivity.class);
                                    intent.putExtra("IsCurrentPhone", false);
                                    intent.putExtra("IsFromThird", true);
                                    // selectNumber and selectCountry are read when the response
                                    // arrives, not when the request was sent.
                                    intent.putExtra("AreaNumber", selectNumber);
                                    intent.putExtra("Country", selectCountry);
                                    intent.putExtra("InputPhone", inputphone);
                                    startActivity(intent);
                                } else {
                                    // If msg is missing, getString throws and control moves to the
                                    // catch below, whose dialog shows the exception message.
                                    String msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(ChangePhoneVerifyThirdActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_phone_code_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG, "==发送kyc验证码成功返回处理数据错误==" + e.getMessage());
                                OmipayUtils.showCustomDialog(ChangePhoneVerifyThirdActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_phone_code_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Request-level failures come here. The handler dismisses the loading
                            // fragment first, then passes the response to OmipayUtils.handleError
                            // with the failure title and a listener that closes the dialog.
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==发送kyc验证码失败返回==" + String.valueOf(response.getRawResponse()));

                            OmipayUtils.handleError(ChangePhoneVerifyThirdActivity.this, response, getString(R.string.get_phone_code_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            // Exceptions from building the JSON body are only printed, and no request is sent.
            e.printStackTrace();
        }
    }
}
