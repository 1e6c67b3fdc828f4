/*
 * Confirms a new email address with a code that the server mails to it. The address arrives as the
 * "Email" extra. initData shows the address in a hint line and requests a code, while initUI
 * starts a 60-second countdown that keeps the resend link muted until it ends. Tapping the bottom
 * button shows a loading dialog and posts the address, the stored token and the typed code. Each
 * server reply is JSON whose "success" flag chooses a toast or a dialog, and a "RE_LOGIN" return
 * code sends the user to SplashActivity.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailSaveActivity extends BaseActivityThree {

    /**
     * Filled in by EmailSaveActivity_ViewBinding when ButterKnife.bind runs in onCreate, and set
     * back to null on unbind.
     */
    @BindView(R.id.cet_email_save)
    ClearEditText cetEmailSave;
    @BindView(R.id.tv_email_save_resend)
    TextView tvEmailSaveResend;
    @BindView(R.id.tv_email_save)
    TextView tvEmailSave;
    /**
     * Address being confirmed, taken from the "Email" extra in initData. Both sendEmailCode and
     * setEmail send it, and it stays null when the extra is absent.
     */
    private String email;

    /**
     * Counts 60000 ms down in 1000 ms steps, giving one tick per second. It is started in initUI,
     * restarted on each resend tap and cancelled in onDestroy.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            // l is the time left in ms, and integer division gives whole seconds. For example, l =
            // 42300 shows 42 followed by the resend text.
            tvEmailSaveResend.setText((l / 1000) + getString(R.string.resend));
            tvEmailSaveResend.setTextColor(getColor(R.color.color_c5));
        }

        @Override
        public void onFinish() {
            // Re-enables the link that onViewClicked disabled and restores its normal color and
            // label, so another code can be requested.
            tvEmailSaveResend.setEnabled(true);
            tvEmailSaveResend.setTextColor(getColor(R.color.color_button_blue));
            tvEmailSaveResend.setText(getString(R.string.resend_email));
        }
    };
    /**
     * A new dialog is created on each confirm tap and dismissed by setEmail's callbacks or by its
     * catch block.
     */
    private LoadingFragment loadingFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_save;
    }

    @Override
    public void initUI() {
        initToolbar(getString(R.string.email_management));
        setSecondTitle(getString(R.string.please_enter_the_verification_code));
        SetStatusBarColor(R.color.white);
        setbackgroundColor(getColor(R.color.color_F5));
        hideLoadingView();
        // Starts the wait period at once, alongside the code request that initData makes.
        timer.start();
        setBottomButton(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code stops here, with no request and no loading dialog.
                if (TextUtils.isEmpty(cetEmailSave.getText().toString())) {
                    OmipayUtils.showToast(EmailSaveActivity.this, getString(R.string.input_verfy_code), 3);
                    return;
                }
                // Shown before the request; every outcome of setEmail dismisses it.
                loadingFragment = new LoadingFragment(EmailSaveActivity.this, null);
                loadingFragment.show(getSupportFragmentManager(), TAG);
                String verifyCode = cetEmailSave.getText().toString();
                setEmail(verifyCode);
            }
        });
    }

    @Override
    public void initData() {
        email = getIntent().getStringExtra("Email");
        // With no address there is nothing to confirm, so the hint keeps its layout text and no
        // code is sent.
        if (!TextUtils.isEmpty(email)) {
            String tips = getString(R.string.the_verification_code_has_been_sent_to);
            SpannableString str_email = new SpannableString(tips + email);
            // Colors only the address part, because the span runs from the end of the prefix to
            // the end of the text. For example, a 30-char prefix and a 15-char address give the
            // range 30 to 45. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored.
            str_email.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), tips.length(), str_email.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvEmailSave.setText(str_email);
            sendEmailCode();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks up the bound views in the window's content, so the layout must already
        // be in place when super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that no later tick or onFinish touches views of a destroyed
        // activity.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Resend handler: restarts the 60-second countdown, disables and mutes the link until
     * onFinish, then asks for a fresh code. The switch has one case, so any other id does nothing.
     */
    @OnClick(R.id.tv_email_save_resend)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_email_save_resend:
                timer.start();
                tvEmailSaveResend.setEnabled(false);
                tvEmailSaveResend.setTextColor(getColor(R.color.color_c5));
                sendEmailCode();
                break;
        }
    }

    /**
     * 发邮件
     */
    private void sendEmailCode() {
        // Posts the token and email as JSON; the token is read through SPUtils under "token" with
        // "" as the default. A success reply only shows a toast. A failure reply shows a dialog
        // whose confirm closes this screen, and for RE_LOGIN it opens SplashActivity first.
        String token = (String) SPUtils.get(EmailSaveActivity.this, "token", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("email", email);
            OkLogger.e(TAG, "==发送邮箱验证码请求==" + email);
            OkGo.<String>post("https://g.pay-service.example/user/Send_Set_Email_Code")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            OkLogger.e(TAG, "==发送邮箱验证码成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // getBoolean throws JSONException when "success" is missing or not
                                // a boolean, which lands in the catch below. A failure reply that
                                // lacks "msg" or "return_code" ends up there too.
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    showShortToast(getString(R.string.check_email_code));
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    String rt = jsonObject.getString("return_code");
                                    // RE_LOGIN marks an expired token, so the dialog shows the
                                    // token timeout text instead of the server message.
                                    if (rt.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(EmailSaveActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_email_code_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                Intent intent = new Intent(EmailSaveActivity.this, SplashActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        // Any other failure shows the server's msg, and confirming
                                        // the dialog finishes this screen.
                                        OmipayUtils.showCustomDialog(EmailSaveActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_email_code_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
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
                                OkLogger.e(TAG, "==发送邮箱验证码成功返回处理数据错误==" + e.getMessage());
                                // A body that is not the expected JSON shows the parse error's
                                // message. This dialog only dismisses and leaves the screen open.
                                OmipayUtils.showCustomDialog(EmailSaveActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_email_code_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            OkLogger.e(TAG, "==发送邮箱验证码失败返回==" + response.getException().getMessage());
                            // Transport or HTTP failures go to OmipayUtils.handleError with this
                            // title, and the listener only dismisses the dialog.
                            OmipayUtils.handleError(EmailSaveActivity.this, response, getString(R.string.get_email_code_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            // Building the request body failed, so nothing is sent and no message is shown.
            e.printStackTrace();
        }
    }

    /**
     * Sends the token, email and typed code to set the address. The click handler must have shown
     * loadingFragment first, because both callbacks and the catch below dismiss it. On success the
     * dialog's confirm opens MainActivity. A failure reply shows the server message, or for
     * RE_LOGIN goes to SplashActivity and finishes.
     */
    private void setEmail(String verifyCode) {
        String token = (String) SPUtils.get(EmailSaveActivity.this, "token", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("email", email);
            jsonObject.put("code", verifyCode);
            OkLogger.e(TAG, "==设置邮箱请求==" + email);
            OkGo.<String>post("https://g.pay-service.example/user/Set_Email")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Dismissed before parsing, so the loading dialog is gone whatever the
                            // body holds.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "==设置邮箱成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    OmipayUtils.showCustomDialog(EmailSaveActivity.this, SweetAlertDialog.SUCCESS_TYPE, getString(R.string.set_email_success), null, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            Intent intent=new Intent(EmailSaveActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }, null);
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    String rt = jsonObject.getString("return_code");
                                    // Same RE_LOGIN rule as in sendEmailCode: the token timeout
                                    // text replaces the server message, and confirming restarts at
                                    // SplashActivity.
                                    if (rt.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(EmailSaveActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.set_email_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                Intent intent = new Intent(EmailSaveActivity.this, SplashActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(EmailSaveActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.set_email_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                // Unlike the send-code failure, this only dismisses,
                                                // so the user can correct the code and tap confirm
                                                // again.
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG, "==设置邮箱成功返回处理数据错误==" + e.getMessage());
                                OmipayUtils.showCustomDialog(EmailSaveActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.set_email_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Also dismissed on network failure; otherwise the loading dialog
                            // would stay over the screen.
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==设置邮箱失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(EmailSaveActivity.this, response, getString(R.string.set_email_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            // The request was never sent, so the loading dialog shown by the click handler is
            // closed here.
            loadingFragment.dismiss();
        }
    }
}
