/*
 * Runs a FaceID liveness check for one person and ends on the face result screen. initData reads
 * the name, the ID number and the sign, and then chooses one of two routes. It either calls verify
 * at once with the BizToken extra, or lets getBizToken make a fresh sign and fetch a token that it
 * then hands to verify. Both requests send mSign, so whichever sign is present when getBizToken
 * runs is the one verify sends too. Every outcome goes through showResult: a network error, a
 * service error, a parse error or a verdict.
 */
package com.cynelio.omipay.ui.activity.face;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.PersonalInfoBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.VerifyResultActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The face check of a person, run by the FaceID service. It needs a biz_token from the service:
 * FaceInputInfoActivity passes one (with the sign it was asked with), the selfie and document
 * screens ask this screen to get its own (IsNeedGetBizToken). The service then gives its verdict
 * on that token. A pass returns RESULT_OK to the caller; either way the face result screen
 * (VerifyResultActivity, Type 1) shows how it went.
 */
public class FaceVerificationActivity extends BaseActivity {

    private static final String APP_KEY = "YOUR_FACEID_API_KEY";
    private static final String APP_SECRET = "YOUR_FACEID_API_SECRET";

    TextView tvFaceVerifyName;

    /**
     * Either the Sign extra or the value made in getBizToken; both requests send whatever this
     * field holds at that moment.
     */
    private String mSign;
    private String mIdName;
    private String mIdNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_verification;
    }

    @Override
    public void initUI() {
        App.addActivity_(this);
        setTitle(getString(R.string.face_verification_title));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mIdName = intent.getStringExtra("IdName");
        mIdNumber = intent.getStringExtra("IdNumber");
        mSign = intent.getStringExtra("Sign");
        // Without an IdName extra, the name is built from the cached personal info as "first
        // last"; if that cache is missing too, the name stays null.
        if (TextUtils.isEmpty(mIdName)) {
            PersonalInfoBean personalInfoBean = (PersonalInfoBean) SPUtils.getBean(this, "PersonalInfo");
            if (personalInfoBean != null) {
                mIdName = personalInfoBean.getFirst_name() + " " + personalInfoBean.getLast_name();
            }
        }
        tvFaceVerifyName.setText(mIdName);

        // The loading view stays up across both requests and is cleared only in showResult.
        showLoadingView();
        // The flag decides the route: true fetches a token first, false uses the BizToken extra
        // directly.
        if (intent.getBooleanExtra("IsNeedGetBizToken", false)) {
            getBizToken();
        } else {
            verify(intent.getStringExtra("BizToken"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Asks the service for a liveness token for this person (without an ID-card comparison when
     * no ID number is known).
     */
    private void getBizToken() {
        try {
            // The sign is valid for six minutes.
            mSign = OmipayUtils.genSign(APP_KEY, APP_SECRET, 360);
        } catch (Exception e) {
            // A failure is only logged; the request below is still sent with whatever mSign held
            // before, which may be the Sign extra or null.
            e.printStackTrace();
        }
        HttpParams params = new HttpParams();
        params.put("sign_version", "hmac_sha1");
        params.put("liveness_type", "meglive");
        params.put("sign", mSign);
        // With no ID number, the request carries the app's UUID instead of the ID-card name and
        // number.
        if (TextUtils.isEmpty(mIdNumber)) {
            params.put("comparison_type", "0");
            params.put("uuid", OmipayUtils.getUUIDString(this));
        } else {
            params.put("comparison_type", "1");
            params.put("idcard_name", mIdName);
            params.put("idcard_number", mIdNumber);
        }
        OkGo.<String>post("https://api.megvii.com/faceid/v3/sdk/get_biz_token")
                .tag(this)
                .params(params)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OkLogger.e(TAG, "==获取BizToken成功返回==" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // isNull is true both for a missing key and for a JSON null, so either
                            // counts as success; biz_token must then be present, or getString
                            // throws into the catch below.
                            if (jsonObject.isNull("error")) {
                                verify(jsonObject.getString("biz_token"));
                            } else {
                                showResult(false, jsonObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            showResult(false, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // String.valueOf turns a null exception message into the text "null", so
                        // the result screen always gets a string.
                        showResult(false, String.valueOf(response.getException().getMessage()));
                    }
                });
    }

    /**
     * Asks the service for its verdict on the token.
     */
    private void verify(String bizToken) {
        HttpParams params = new HttpParams();
        params.put("sign_version", "hmac_sha1");
        params.put("sign", mSign);
        params.put("biz_token", bizToken);
        OkGo.<String>post("https://api.megvii.com/faceid/v3/sdk/verify")
                .tag(this)
                .params(params)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OkLogger.e(TAG, "==活体验证返回==" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.isNull("error")) {
                                // result_code 1000: the face matches; other codes say why not.
                                int resultCode = jsonObject.getInt("result_code");
                                // optString gives an empty message when result_message is absent,
                                // and any code other than 1000 counts as a fail.
                                showResult(resultCode == 1000, jsonObject.optString("result_message"));
                            } else {
                                showResult(false, jsonObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            showResult(false, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showResult(false, String.valueOf(response.getException().getMessage()));
                    }
                });
    }

    /**
     * The single exit for every path: ResultType is 1 for a pass and 0 otherwise, and this screen
     * always finishes after starting the result screen.
     */
    private void showResult(boolean passed, String message) {
        hideLoadingView();
        Intent intent = new Intent(this, VerifyResultActivity.class);
        intent.putExtra("Type", Constants.VerifyResult_Type_FACE);
        intent.putExtra("ResultType", passed ? 1 : 0);
        intent.putExtra("ResultMessage", message);
        startActivity(intent);
        // Only a pass sets RESULT_OK; every other outcome finishes with the default cancelled
        // result, so the caller can tell them apart.
        if (passed) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
