/*
 * Lets the user set a payment PIN by entering it twice, with the input view's maximum set to 4,
 * and then sends it to the server. The input view's listener drives the two entries: the first is
 * stored as the comparison value and the prompt changes, a mismatch clears the input, and a match
 * reveals the confirm button. Clicking confirm shows a loading dialog kept in the fragment field
 * and posts the PIN together with the stored token. The response callbacks dismiss that dialog and
 * show a result dialog that opens the main screen, returns to the splash screen, or closes this
 * one.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.PayPsdInputView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentSettingsActivity extends BaseActivity {
    @BindView(R.id.tv_payment_settings_tips_first)
    TextView tvPaymentSettingsTipsFirst;
    @BindView(R.id.tv_payment_settings_tips_second)
    TextView tvPaymentSettingsTipsSecond;
    @BindView(R.id.btn_payment_settings_conirm)
    Button btnPaymentSettingsConirm;
    @BindView(R.id.ppiv_payment_settings)
    PayPsdInputView ppivPaymentSettings;
    /**
     * Assigned in onViewClicked before the request starts and dismissed in both response
     * callbacks, so it must be set before setPaymentPwd runs.
     */
    private LoadingFragment fragment;   //加载中弹框

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_settings;
    }

    @Override
    public void initUI() {
        setTitle(getString(R.string.pin_code_settings));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        showSoftInputFromWindow();
        ppivPaymentSettings.setMaxCount(4);
    }


    @Override
    public void initData() {
        // Of the three callbacks, only inputFinished stores a comparison value, and it stores the
        // entry that was just completed.
        ppivPaymentSettings.setComparePassword(new PayPsdInputView.onPasswordListener() {

            @Override
            public void onDifference(String oldPsd, String newPsd) {
                // On a mismatch nothing is sent: the user sees a toast and the input is cleared
                // for another try.
                showShortToast(getString(R.string.passwords_not_match));
                ppivPaymentSettings.cleanPsd();
            }

            @Override
            public void onEqual(String psd) {
                // Showing the button is all a match does; the PIN is sent only when the user then
                // taps it.
                btnPaymentSettingsConirm.setVisibility(View.VISIBLE);
            }

            @Override
            public void inputFinished(String inputPsd) {
                // Switches the prompt to the second round and hides the extra tip, then clears the
                // input before storing this entry as the value to compare against.
                tvPaymentSettingsTipsFirst.setText(R.string.Please_enter_again);
                tvPaymentSettingsTipsSecond.setVisibility(View.GONE);
                ppivPaymentSettings.cleanPsd();
                ppivPaymentSettings.setComparePassword(inputPsd);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /*
     * Description: 强制帮用户打开软键盘
     */
    private void showSoftInputFromWindow() {
        ppivPaymentSettings.setFocusable(true);
        ppivPaymentSettings.setFocusableInTouchMode(true);
        ppivPaymentSettings.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Reads the PIN at click time, so an empty value returns early without showing the loading
     * dialog or sending anything.
     */
    @OnClick(R.id.btn_payment_settings_conirm)
    public void onViewClicked() {
        String password = ppivPaymentSettings.getPasswordString();
        OkLogger.e(TAG, "当前输入密码==******");
        if (TextUtils.isEmpty(password)) {
            return;
        }
        // A new loading dialog is created on each click and replaces any earlier one in the field,
        // because the callbacks dismiss whatever the field holds when they run.
        fragment = new LoadingFragment(this, null);
        fragment.show(getSupportFragmentManager(), TAG);
        setPaymentPwd(password);
    }

    /*
     * Description: 设置支付密码的接口
     */
    private void setPaymentPwd(final String password) {
        // The token comes from shared storage, with an empty default, and is sent together with
        // the PIN in one JSON body.
        final String token = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("pay_password", password);
            OkLogger.e(TAG, "==设置支付密码请求==");
            // The request is tagged with this activity and carries the JSON object as its body.
            OkGo.<String>post("https://api.payment-service.example/user/Set_PayPassword")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The spinner is dismissed before parsing, so it closes even when the
                            // body turns out to be malformed.
                            fragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "==设置支付密码成功返回==" + body);
                            try {
                                JSONObject jsonobj = new JSONObject(body);
                                // A reply without a success field throws here and is handled by
                                // the catch block below, like any other malformed reply.
                                Boolean success = jsonobj.getBoolean("success");
                                if (success) {        //设置成功，提示后跳转首页
                                    OmipayUtils.showCustomDialog(PaymentSettingsActivity.this, SweetAlertDialog.SUCCESS_TYPE, getString(R.string.set_the_pin_code_success), "",
                                            new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                    // On success the user goes to the main screen and
                                                    // this activity finishes, so Back does not return to
                                                    // PIN entry.
                                                    startActivity(new Intent(PaymentSettingsActivity.this, MainActivity.class));
                                                    finish();
                                                }
                                            }, null);
                                } else {   //设置失败，弹出对话框，提示错误信息
                                    // msg is read before return_code, so a failure reply lacking
                                    // msg ends up in the catch block even when it carries
                                    // RE_LOGIN.
                                    String msg = jsonobj.getString("msg");
                                    String return_code = jsonobj.getString("return_code");
                                    // RE_LOGIN is the only code handled specially: its dialog
                                    // sends the user to the splash screen instead of just closing
                                    // this one.
                                    if (return_code.equals("RE_LOGIN")) {   //token过期
                                        OmipayUtils.showCustomDialog(PaymentSettingsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.set_the_pin_code_failed), getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        PaymentSettingsActivity.this.startActivity(new Intent(PaymentSettingsActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        // Any other failure shows the server's message and closes
                                        // this screen once the dialog button is pressed.
                                        OmipayUtils.showCustomDialog(PaymentSettingsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.set_the_pin_code_failed), msg,
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        finish();
                                                    }
                                                }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG, "==设置支付密码返回处理数据错误==" + e.getMessage());
                                // A parse error leaves the user on this screen, since the dialog
                                // only dismisses itself, so the PIN can be confirmed again.
                                OmipayUtils.showCustomDialog(PaymentSettingsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.set_the_pin_code_failed), e.getMessage(),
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
                            OkLogger.e(TAG, "==设置支付密码失败返回==" + response.getException().getMessage());
                            fragment.dismiss();
                            // Network and HTTP failures go to handleError with the same failure
                            // title; its button only dismisses, so this screen stays open.
                            OmipayUtils.handleError(PaymentSettingsActivity.this, response, getString(R.string.set_the_pin_code_failed), new SweetAlertDialog.OnSweetClickListener() {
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
