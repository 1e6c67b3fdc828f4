/*
 * Collects a contact person, email and remark for a merchant registration, merges them with the
 * phone, company name, trading name, address and industry type from the launching Intent, and
 * posts the set as JSON with OkGo. initData fills the carried-over fields, and toRegister reads
 * them later, so they hold null (or 0) when an extra is absent. A click passes a fast-click guard
 * and the field checks, then disables the submit button and shows a LoadingFragment. The network
 * callbacks dismiss that fragment and either lead to LoginActivity or re-enable the button and
 * show the error.
 */
package com.cynelio.omipay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterThirdActivity extends BaseActivity {


    @BindView(R.id.cet_register_contact)
    ClearEditText cetRegisterContact;
    @BindView(R.id.cet_register_email)
    ClearEditText cetRegisterEmail;
    @BindView(R.id.cet_register_remark)
    ClearEditText cetRegisterRemark;
    /**
     * ButterKnife routes this button's clicks to onViewClicked, and disabling it is the lock
     * against a second submission.
     */
    @BindView(R.id.bt_register_submit)
    Button btRegisterSubmit;
    /**
     * Set on each accepted submit; both callbacks dismiss whichever instance this field holds when
     * they run.
     */
    private LoadingFragment loadingFragment;
    /**
     * These four strings come from the launching Intent in initData and go into the request body
     * unchanged; a missing string extra leaves null here.
     */
    private String phone;
    private String companyName;
    private String address;
    private String tradingName;
    /**
     * Defaults to 0 when the IndustryType extra is absent, and is sent as industry_id.
     */
    private int industryType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_third;
    }





    @Override
    public void initUI() {
        setTitle(getString(R.string.register_title));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Extra keys are case-sensitive and mixed in style ("phone" in lower case, the rest
        // capitalised), so the caller must use exactly these names.
        industryType = intent.getIntExtra("IndustryType", 0);
        phone = intent.getStringExtra("phone");
        tradingName = intent.getStringExtra("TradingName");
        companyName = intent.getStringExtra("CompanyName");
        address = intent.getStringExtra("Address");
        OkLogger.e(TAG, "industryType==" + industryType + "tradingName==" + tradingName + "companyName==" + companyName + "address==" + address);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate and looks the views up in the window's decor view. A
        // missing required view fails the bind, so the layout must already be set by then.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.bt_register_submit)
    public void onViewClicked() {
        String contact = cetRegisterContact.getText().toString();
        String email = cetRegisterEmail.getText().toString();
        String remark = cetRegisterRemark.getText().toString();

        //重复点击校验
        if (isFastClick()) return;

        // Checks run in order and stop at the first failure, so only one toast shows: contact,
        // email and remark must be non-empty, and the email format is checked last. Example:
        // contact "x", email "abc" and an empty remark give the remark toast, not the email-format
        // one. Nothing is trimmed, so a field of only spaces passes the emptiness check.
        if (TextUtils.isEmpty(contact)) {
            showShortToast(getString(R.string.input_contact_person));
        } else if (TextUtils.isEmpty(email)) {
            showShortToast(getString(R.string.add_user_input_email));
        } else if (TextUtils.isEmpty(remark)){
            showShortToast(getString(R.string.input_mark));
        }else if (!isEmail(email)){
            showShortToast(getString(R.string.email_error));
        }
        else {
            // Disabled before the request goes out so the form cannot be posted twice. Only the
            // failure paths (a refusal, a parse error, onError) re-enable it; on success the
            // activity finishes.
            btRegisterSubmit.setEnabled(false);
            //显示Loading
            loadingFragment = new LoadingFragment(this, null);
            // The tag string is only the name under which the fragment manager records this
            // dialog.
            loadingFragment.show(getSupportFragmentManager(), "RegisterThirdActivity");
            toRegister(contact, email, remark);
        }
    }
    //发送注册请求
    private void toRegister(String contact, String email, String remark) {
        // Builds {"appid": ..., "data": {...}} with the merchant fields nested under data. With
        // org.json, putting a null value removes the key, so an absent Intent extra leaves that
        // key out of data instead of sending null.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appid", "YOUR_APP_ID");
            JSONObject dataJO = new JSONObject();
            // companyName goes out as merchant_name and tradingName as short_name; the remaining
            // keys carry the form and Intent values directly.
            dataJO.put("merchant_name", companyName);
            dataJO.put("short_name", tradingName);
            dataJO.put("industry_id", industryType);
            dataJO.put("mobile_phone", phone);
            dataJO.put("address", address);
            dataJO.put("contact_name", contact);
            dataJO.put("email", email);
            dataJO.put("note", remark);
            jsonObject.put("data", dataJO);
            OkLogger.e(TAG, "注册请求json==" + jsonObject.toString());
            // The stored language preference picks Accept-Language: exactly "English" gives en-US,
            // and that is also the default passed when nothing is stored. Any other value gives
            // zh-CN. The header is set through a static HttpHeaders call, so it is not limited to
            // this request.
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                OkGo.getInstance().getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                OkGo.getInstance().getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // Tagged with this activity so OkGo can cancel it by tag; upJson sends the object as
            // the JSON request body.
            PostRequest<String> request = OkGo.<String>post("https://api.example//user/user_register")//
                    .tag(this)
                    .upJson(jsonObject);

            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Dismissed before parsing so the loading view goes away whichever branch
                    // follows.
                    loadingFragment.dismiss();
                    String resultBody = response.body();
                    OkLogger.e(TAG, "=======注册onSuccessBody========" + resultBody);
                    try {
                        JSONObject jsonObject = new JSONObject(resultBody);
                        // getBoolean throws when success is missing or cannot be read as a
                        // boolean. That lands in the catch below, which re-enables the button and
                        // shows a generic failure toast in place of any server message.
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            // The button stays disabled while this dialog shows. Its confirm opens
                            // LoginActivity and finishes this activity, so the form cannot be
                            // resent from here.
                            OmipayUtils.showCustomDialog(RegisterThirdActivity.this, SweetAlertDialog.SUCCESS_TYPE, "", "注册成功！", new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    startActivity(new Intent(RegisterThirdActivity.this, LoginActivity.class));
                                    finish();
                                }
                            }, null);
                        } else {
                            // Re-enabled before msg is read, so the button is usable again even
                            // when msg is missing and the catch runs in place of the dialog.
                            btRegisterSubmit.setEnabled(true);
                            String msg = jsonObject.getString("msg");
                            OmipayUtils.showCustomDialog(RegisterThirdActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.register_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        btRegisterSubmit.setEnabled(true);
                        showShortToast(getString(R.string.register_failed));
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Takes the same steps as the refusal path, then hands the response and the
                    // register_failed title to OmipayUtils.handleError to show the dialog.
                    loadingFragment.dismiss();
                    btRegisterSubmit.setEnabled(true);
                    String exceptionBody = response.body();
                    OkLogger.e(TAG, "=======注册异常========" + exceptionBody);
                    OmipayUtils.handleError(RegisterThirdActivity.this, response, getString(R.string.register_failed), new SweetAlertDialog.OnSweetClickListener() {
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
