/*
 * Drives the SMS-code step of a password reset or sign-up. The type and title come from the
 * launching Intent, and the type picks which endpoints are called. Getting a code disables the
 * button, posts the number, and on success starts a 60-second countdown; every failure restores
 * the button through resetGetCodeButton. The Next button posts the number and code for checking,
 * and a valid code opens InputNewPwdActivity with the extras the chosen type needs. Each request
 * sets the Accept-Language header first and dismisses the loading dialog stored in
 * loadingFragment.
 */
package com.cynelio.omipay.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.base.BaseActivityTwo;
import com.cynelio.omipay.bean.LoginAreaBean;
import com.cynelio.omipay.constant.Urls;
import com.cynelio.omipay.ui.dialog.CustomBottomDialog;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.CountDownTimer;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First step of a password reset (Type 1, also the change-password entry of the settings, which
 * sends only a Title) or of a sign-up (Type 2): the phone number with its area code gets an SMS
 * code, and once the code checks out InputNewPwdActivity sets the password.
 */
public class FindPasswordActivity extends BaseActivityTwo {

    @BindView(R.id.ll_find_pwd)
    LinearLayout llFindPwd;
    /**
     * Shows the number the code went to, once a code has been sent.
     */
    @BindView(R.id.tv_find_pwd_number)
    TextView tvFindPwdNumber;
    @BindView(R.id.ll_find_pwd_phone)
    LinearLayout llFindPwdPhone;
    @BindView(R.id.tv_find_pwd_area)
    TextView tvFindPwdArea;
    @BindView(R.id.cet_find_pwd_phone)
    ClearEditText cetFindPwdPhone;
    @BindView(R.id.cet_find_pwd_code)
    ClearEditText cetFindPwdCode;
    @BindView(R.id.bt_find_pwd_get_code)
    TextView btFindPwdGetCode;

    /**
     * 1 reset the password, 2 sign up.
     */
    private int mType;
    /**
     * The area code is shown before any choice and joined with the typed number by
     * OmipayUtils.getMobile for every request.
     */
    private String selectNumber = "+61";
    /**
     * Replaced on each request, and each callback dismisses whichever instance was stored last.
     */
    private LoadingFragment loadingFragment;

    /**
     * 60 s between two codes; the button shows the seconds left.
     */
    private final CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 42,800 ms left shows "42s".
            btFindPwdGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // When the countdown ends the button is enabled again for a new code.
            resetGetCodeButton();
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to this screen's views after it is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing Type means a password reset.
        mType = intent.getIntExtra("Type", 1);
        String title = intent.getStringExtra("Title");
        // A missing or empty Title falls back to the sign-up or reset title, depending on the
        // type.
        if (TextUtils.isEmpty(title)) {
            title = getString(mType == 2 ? R.string.register_title : R.string.find_pwd_title);
        }
        initToolbar(title);
        // Shows the default area code before the user picks one.
        tvFindPwdArea.setText(selectNumber);
        setBottomButton(getString(R.string.find_pwd_next), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextEvent();
            }
        });
    }

    public void onViewClicked(View view) {
        // Dispatches by view id; any other id does nothing.
        if (view.getId() == R.id.tv_find_pwd_area) {
            showSelectAreaEvent();
        } else if (view.getId() == R.id.bt_find_pwd_get_code) {
            String phone = cetFindPwdPhone.getText().toString();
            // The fast-click guard runs after the phone is read, and a rejected click changes
            // nothing.
            if (BaseActivity.isFastClick()) {
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                showShortToast(getString(R.string.add_user_input_phone));
                return;
            }
            // The button is disabled and greyed before the request so a second one cannot start.
            // It stays disabled through the countdown on success and is restored on every failure.
            btFindPwdGetCode.setEnabled(false);
            btFindPwdGetCode.setBackgroundResource(R.color.color_f3);
            btFindPwdGetCode.setTextColor(getColor(R.color.color_333333));
            loadingFragment = new LoadingFragment(this, null);
            loadingFragment.show(getSupportFragmentManager(), TAG);
            getVerificationCode(OmipayUtils.getMobile(selectNumber, phone));
        }
    }

    /**
     * Area codes as on the login screen; the chosen code shows in front of the number.
     */
    private void showSelectAreaEvent() {
        // The labels follow areaList's order, so the position the dialog returns indexes straight
        // back into it.
        final List<LoginAreaBean> areaList = OmipayUtils.getAreaList();
        List<String> list_Area = new ArrayList<>();
        for (LoginAreaBean loginAreaBean : areaList) {
            list_Area.add(loginAreaBean.getCountry() + "  " + loginAreaBean.getNumber());
        }
        CustomBottomDialog customBottomDialog = new CustomBottomDialog(this, list_Area);
        customBottomDialog.setGetSelectDataInterface(new CustomBottomDialog.GetSelectDataInterface() {
            @Override
            public void getSelectData(String data, int position) {
                selectNumber = areaList.get(position).getNumber();
                tvFindPwdArea.setText(selectNumber);
            }
        });
        customBottomDialog.show(getSupportFragmentManager(), TAG);
    }

    private void setAcceptLanguage() {
        // The stored language defaults to "English". Any other value sends zh-CN.
        String language = (String) SPUtils.get(this, "language", "English");
        // This goes into the shared OkGo instance's common headers, so it stays set for later
        // requests too.
        OkGo.getInstance().getCommonHeaders().setAcceptLanguage(language.equals("English") ? "en-US" : "zh-CN");
    }

    /**
     * Sends the SMS code: the forgotten-password code (Type 1) or the sign-up code (Type 2).
     */
    private void getVerificationCode(final String phone) {
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set before each request, so a language changed elsewhere is picked up.
        setAcceptLanguage();
        // Type 2 asks for the sign-up code; any other type asks for the reset code.
        String url = mType == 2 ? Urls.URL_GET_VERIFICATION_CODE : Urls.URL_SUBMIT_PASSWORD_APPLICATION;
        OkGo.<String>post(url).tag(this).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The loading dialog is closed first on every outcome.
                loadingFragment.dismiss();
                String body = response.body();
                OkLogger.e(TAG, "=======获取验证码onSuccessBody========" + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // A missing success key throws JSONException, and the catch below restores the
                    // button.
                    if (jsonObject.getBoolean("success")) {
                        tvFindPwdNumber.setText(getString(R.string.find_pwd_code_sent, phone));
                        showShortToast(getString(R.string.check_phone_code));
                        // The countdown starts only after the server accepts, keeping the button
                        // disabled until onFinish.
                        timer.start();
                    } else {
                        resetGetCodeButton();
                        OmipayUtils.showCustomDialog(FindPasswordActivity.this, SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.get_phone_code_failed), jsonObject.getString("msg"), dismissListener(), null);
                    }
                } catch (JSONException e) {
                    resetGetCodeButton();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                loadingFragment.dismiss();
                // A network or server error frees the button at once, since no countdown was
                // started.
                resetGetCodeButton();
                OmipayUtils.handleError(FindPasswordActivity.this, response, getString(R.string.get_phone_code_failed),
                        dismissListener(), null);
            }
        });
    }

    private void nextEvent() {
        // The raw typed number is kept for the sign-up extras, and the combined number is what the
        // server checks.
        String phone = cetFindPwdPhone.getText().toString();
        String code = cetFindPwdCode.getText().toString();
        // Nothing is validated or sent when the click comes too soon after the last one.
        if (BaseActivity.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showShortToast(getString(R.string.add_user_input_phone));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showShortToast(getString(R.string.input_verfy_code));
            return;
        }
        // A new loading dialog replaces the stored one, which the checkCode callbacks dismiss.
        loadingFragment = new LoadingFragment(this, null);
        loadingFragment.show(getSupportFragmentManager(), TAG);
        // checkCode gets the raw number first and the combined number second, matching its
        // parameters mobile and phone.
        checkCode(phone, OmipayUtils.getMobile(selectNumber, phone), code);
    }

    /**
     * Checks the code; then InputNewPwdActivity resets the password of the user the server names
     * (Type 1) or signs up the phone number (Type 2).
     */
    private void checkCode(final String mobile, final String phone, final String code) {
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phone);
            // The same combined number the code was sent to must go with the code for the check to
            // match.
            json.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setAcceptLanguage();
        // Type 2 checks against the sign-up endpoint, and any other type against the reset
        // endpoint.
        String url = mType == 2 ? Urls.URL_CHECK_VERIFICATION_CODE_RIGISTER : Urls.URL_CHECK_VERIFICATION_CODE;
        OkGo.<String>post(url).tag(this).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                loadingFragment.dismiss();
                String body = response.body();
                OkLogger.e(TAG, "=======校验验证码onSuccessBody========" + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // The next screen opens only when the server reports success; otherwise its
                    // msg is shown in an error dialog.
                    if (jsonObject.getBoolean("success")) {
                        Intent intent = new Intent(FindPasswordActivity.this, InputNewPwdActivity.class);
                        intent.putExtra("Type", mType);
                        // The checked code is passed on so the next step can submit it along with
                        // the new password.
                        intent.putExtra("code", code);
                        if (mType == 2) {
                            // For sign-up, UserName gets the combined number, phone the raw one,
                            // AreaId the area code and AreaName the label's current text.
                            intent.putExtra("UserName", phone);
                            intent.putExtra("phone", mobile);
                            intent.putExtra("AreaId", selectNumber);
                            intent.putExtra("AreaName", tvFindPwdArea.getText().toString());
                        } else {
                            // For a reset, user_id comes from the response. If it is missing a
                            // JSONException is thrown and the catch shows a toast instead.
                            intent.putExtra("user_id", jsonObject.getString("user_id"));
                        }
                        // This screen is not finished, so Back returns to it.
                        startActivity(intent);
                    } else {
                        OmipayUtils.showCustomDialog(FindPasswordActivity.this, SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.verfy_code_valid_failed), jsonObject.getString("msg"), dismissListener(), null);
                    }
                } catch (JSONException e) {
                    // An unreadable body shows only a toast; the loading dialog has already been
                    // closed.
                    showShortToast(getString(R.string.verfy_code_valid_failed));
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                loadingFragment.dismiss();
                // The Next button has no disabled state, so an error only needs the dialog.
                OmipayUtils.handleError(FindPasswordActivity.this, response, getString(R.string.verfy_code_valid_failed),
                        dismissListener(), null);
            }
        });
    }

    /**
     * Restores the enabled state, colours and label. It is called when the countdown ends and from
     * every failure path of getVerificationCode.
     */
    private void resetGetCodeButton() {
        btFindPwdGetCode.setEnabled(true);
        btFindPwdGetCode.setBackgroundResource(R.color.color_bg_btn);
        btFindPwdGetCode.setTextColor(getColor(R.color.white));
        btFindPwdGetCode.setText(getString(R.string.receive_code));
    }

    /**
     * Each call builds a new listener, which closes the dialog with its animation.
     */
    private SweetAlertDialog.OnSweetClickListener dismissListener() {
        return new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
    }
}
