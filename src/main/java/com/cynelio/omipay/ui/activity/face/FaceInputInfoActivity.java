/*
 * Collects a user's name and ID-card number, checks them, then asks a face-verification service
 * for a biz token and opens FaceVerificationActivity with it. initData prefills both fields from
 * the launching Intent. initUI wires a custom keyboard to the ID number and leaves the system
 * keyboard for the name, and onViewClicked switches between the two. On the next button the inputs
 * are validated, a loading dialog is shown and getBizToken posts a signed request. Its callbacks
 * dismiss the dialog and either start the verification screen for a result or show an error
 * dialog, and a RESULT_OK that comes back closes this screen.
 */
package com.cynelio.omipay.ui.activity.face;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.PersonalInfoBean;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.CustomKeyboard;
import com.cynelio.omipay.utils.IDCard;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.utils.SoftKeyBoardListener;
import com.cynelio.omipay.widget.LastInputEditText;
import com.cynelio.omipay.widget.MyKeyboardView;
import com.google.android.material.textfield.TextInputLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

//活体检测-输入姓名和身份证号
public class FaceInputInfoActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.mkv_face_input)
    MyKeyboardView mkvFaceInput;
    @BindView(R.id.ll_face_input)
    LinearLayout llFaceInput;
    @BindView(R.id.tv_change_phone_second_first_title)
    TextView tvChangePhoneSecondFirstTitle;
    @BindView(R.id.tv_face_input_title_top)
    TextView tvFaceInputTitleTop;
    @BindView(R.id.til_face_input_name)
    TextInputLayout tilFaceInputName;
    @BindView(R.id.cet_face_input_name)
    EditText cetFaceInputName;
    @BindView(R.id.tv_face_input_second_title)
    TextView tvFaceInputSecondTitle;
    @BindView(R.id.tv_face_input_idcard_title)
    TextView tvFaceInputIdcardTitle;
    @BindView(R.id.cet_face_input_idcard)
    LastInputEditText cetFaceInputIdcard;
    @BindView(R.id.line_face_input_idcard)
    View lineFaceInputIdcard;
    @BindView(R.id.btn_face_input_next_two)
    Button btnFaceInputNextTwo;
    /**
     * Custom keyboard attached to the ID-number field; onViewClicked shows and hides it as focus
     * moves between the two fields.
     */
    private CustomKeyboard mCustomKeyboard;
    private InputMethodManager imm;
    /**
     * Ids from the launching Intent, passed on unchanged to FaceVerificationActivity; the name and
     * number are prefilled from it, but the typed values are what get sent.
     */
    private String mId;
    private String mIdName;
    private String mIdNumber;
    private String mPersonId;
    /**
     * Created fresh on each next click and dismissed by both request callbacks, so it must be
     * assigned before getBizToken runs.
     */
    private LoadingFragment loadingFragment;
    /**
     * Set by getBizToken so that the same signature both goes out with the request and is handed
     * to the verification screen.
     */
    private String mSign;
    private boolean isFromSelectMerchantActivity;//是否是从选择商户界面跳转过来
    /**
     * Starts false; only initData changes it.
     */
    private Boolean isNeedPassiveAuthentication=false;//是否需要被动活体认证 true 需要 false 不需要

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_input_info;
    }

    @Override
    public void initUI() {
        App.addActivity_(this);
        hideToolBar();
        hideLoadingView();
        SetStatusBarColor(R.color.white);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        //输入身份证号-自定义键盘
        mCustomKeyboard = new CustomKeyboard(FaceInputInfoActivity.this, mkvFaceInput, cetFaceInputIdcard);
        // Starts hidden; it appears only when the ID field is clicked.
        mCustomKeyboard.hideKeyboard();

        //监听键盘显示
        SoftKeyBoardListener.setListener(FaceInputInfoActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            // While the system keyboard is up, the two large titles give way to the compact top
            // title; on hide the original titles return.
            @Override
            public void keyBoardShow(int height) {
                tvChangePhoneSecondFirstTitle.setVisibility(View.GONE);
                tvFaceInputSecondTitle.setVisibility(View.GONE);
                tvFaceInputTitleTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                tvChangePhoneSecondFirstTitle.setVisibility(View.VISIBLE);
                tvFaceInputSecondTitle.setVisibility(View.VISIBLE);
                tvFaceInputTitleTop.setVisibility(View.GONE);
            }
        });
        //监听输入姓名和身份证号
        cetFaceInputName.addTextChangedListener(this);
        // Both fields report every edit to this activity's TextWatcher methods at the end of the
        // class.
        cetFaceInputIdcard.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        Intent mIntent = getIntent();
        isFromSelectMerchantActivity = mIntent.getBooleanExtra("IsFromSelectMerchantActivity", false);
        mId = mIntent.getStringExtra("Id");
        mIdName = mIntent.getStringExtra("IdName");
        mIdNumber = mIntent.getStringExtra("IdNumber");
        mPersonId = mIntent.getStringExtra("PersonId");
        // A missing extra yields null, which leaves the field empty.
        cetFaceInputName.setText(mIdName);
        cetFaceInputIdcard.setText(mIdNumber);

        //国籍不为1时需要被动活体
        PersonalInfoBean mPersonalInfoBean = (PersonalInfoBean) SPUtils.getBean(FaceInputInfoActivity.this, "PersonalInfo");
        // When no personal info is stored, the flag stays false.
        if (mPersonalInfoBean !=null)
        {
            // The stored nationality is a string parsed to an int, e.g. "1" leaves the flag false
            // while "2" sets it.
            int id_nationality = Integer.valueOf(mPersonalInfoBean.getId_nationality());
            if (1!=id_nationality)
            {
                isNeedPassiveAuthentication = true;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The two input fields are click targets too, so tapping them swaps keyboards.
     */
    @OnClick({R.id.fl_face_input_back, R.id.btn_face_input_next_two, R.id.cet_face_input_idcard, R.id.cet_face_input_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_face_input_back:
                finish();
                break;
            case R.id.btn_face_input_next_two:
                String NameText = cetFaceInputName.getText().toString();
                String IdNumberText = cetFaceInputIdcard.getText().toString();
                try {
                    // Validity is computed before the empty checks, but the toasts fire in this
                    // order: empty name, then empty ID, then an ID that fails validation. Each one
                    // stops the click.
                    boolean idCard = IDCard.IDCardValidate(IdNumberText);
                    OkLogger.e(TAG,"输入的身份证号码=="+IdNumberText+"==是否正确=="+idCard);
                    if (TextUtils.isEmpty(NameText)) {
                        OmipayUtils.showToast(FaceInputInfoActivity.this, getString(R.string.input_name), 3);
                        return;
                    } else if (TextUtils.isEmpty(IdNumberText)) {
                        OmipayUtils.showToast(FaceInputInfoActivity.this, getString(R.string.input_idnumber), 3);
                        return;
                    }else if (!idCard){
                        OmipayUtils.showToast(FaceInputInfoActivity.this, getString(R.string.please_check_your_name_and_id_number), 3);
                        return;
                    }
                } catch (ParseException e) {
                    // A ParseException from the validator is printed, and execution continues past
                    // the try to the keyboard and request steps.
                    e.printStackTrace();
                }
                //隐藏键盘
                if (imm.isActive()) {
                    //隐藏
                    imm.hideSoftInputFromWindow(llFaceInput.getWindowToken(), 0);
                }
                //显示Loading
                loadingFragment = new LoadingFragment(FaceInputInfoActivity.this, null);
                // Shown before the request starts, so it is in place when either callback
                // dismisses it.
                loadingFragment.show(getSupportFragmentManager(), TAG);
                getBizToken();
                break;
            case R.id.cet_face_input_idcard:
                // Tapping the ID field shows the custom keyboard and makes the name field
                // non-focusable. It also highlights the ID underline and shows the ID title in
                // place of the hint.
                mCustomKeyboard.showKeyboard();
                cetFaceInputName.setFocusable(false);
                cetFaceInputIdcard.setFocusable(true);
                cetFaceInputIdcard.setHint(null);
                lineFaceInputIdcard.setBackgroundColor(getColor(R.color.color_button_blue));
                tvFaceInputIdcardTitle.setVisibility(View.VISIBLE);
                //隐藏系统键盘
                imm.hideSoftInputFromWindow(llFaceInput.getWindowToken(), 0);
                break;
            case R.id.cet_face_input_name:
                // Tapping the name field reverses that: the custom keyboard hides, the name field
                // takes focus and the system keyboard is forced up.
                mCustomKeyboard.hideKeyboard();
                cetFaceInputName.setFocusable(true);
                cetFaceInputName.setFocusableInTouchMode(true);
                cetFaceInputName.requestFocus();
                cetFaceInputName.findFocus();
                //显示键盘
                imm.showSoftInput(cetFaceInputName, InputMethodManager.SHOW_FORCED);
                //恢复身份证输入框底部线条颜色
                cetFaceInputIdcard.setFocusable(false);
                lineFaceInputIdcard.setBackgroundColor(getColor(R.color.color_line));
                //判断是否设置了hint
                String etText = cetFaceInputIdcard.getText().toString();
                // The floating title and hint come back only when nothing has been typed, so an
                // entered number keeps its title visible.
                if (TextUtils.isEmpty(etText)) {
                    tvFaceInputIdcardTitle.setVisibility(View.GONE);
                    cetFaceInputIdcard.setHint(getString(R.string.input_id_number));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        OkLogger.e(TAG, "==onActivityResult==");
        // The request code is not checked. A RESULT_OK from the verification screen is passed on
        // to this activity's caller and closes this screen too, while any other result leaves it
        // open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 获取BizToken
     */
    private void getBizToken() {
        String APP_KEY = "YOUR_FACEID_API_KEY";
        String APP_SECRET = "YOUR_FACEID_API_SECRET";
        // Expiry six minutes ahead, in whole seconds: now = 1,000,000 ms gives 1,360,000 ms, then
        // 1,360 s. expireTimeSeconds holds this expiry.
        long timeout = System.currentTimeMillis() + 360000;
        long expireTimeSeconds = timeout / 1000;
        try {
            // genSign receives the key, the secret and the expiry in seconds; its result is sent
            // as the sign parameter and later passed to the verification screen.
            mSign = OmipayUtils.genSign(APP_KEY, APP_SECRET, expireTimeSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpParams params = new HttpParams();
        params.put("sign_version", "hmac_sha1");
        params.put("liveness_type", "meglive");
        params.put("sign", mSign);
        params.put("comparison_type", "1");
        // Name and number are read from the fields at send time, so they match the values that
        // were just validated.
        params.put("idcard_name", cetFaceInputName.getText().toString());
        params.put("idcard_number", cetFaceInputIdcard.getText().toString());
        OkLogger.e(TAG, "==获取BizToken请求==");
        // Sent as a multipart form and tagged with this activity, so OkGo can find or cancel it by
        // that tag.
        OkGo.<String>post("https://api.megvii.com/faceid/v3/sdk/get_biz_token")
                .tag(this)
                .params(params)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingFragment.dismiss();
                        String responseBody = response.body();
                        OkLogger.e(TAG, "==获取BizToken成功返回==" + responseBody);
                        try {
                            JSONObject mJSONObject = new JSONObject(responseBody);
                            // isNull is true when the key is absent or JSON null. So a body with
                            // no error key counts as success and must then carry biz_token, or
                            // getString throws into the catch below.
                            if (mJSONObject.isNull("error")) {
                                String biz_token = mJSONObject.getString("biz_token");
                                //跳转到活体验证界面
                                Intent mFaceVerificationIntent = new Intent(FaceInputInfoActivity.this, FaceVerificationActivity.class);
                                mFaceVerificationIntent.putExtra("IsFromSelectMerchantActivity", isFromSelectMerchantActivity);
                                mFaceVerificationIntent.putExtra("Id", mId);
                                mFaceVerificationIntent.putExtra("IdName", cetFaceInputName.getText().toString());
                                mFaceVerificationIntent.putExtra("IdNumber", cetFaceInputIdcard.getText().toString());
                                mFaceVerificationIntent.putExtra("PersonId", mPersonId);
                                mFaceVerificationIntent.putExtra("BizToken", biz_token);
                                mFaceVerificationIntent.putExtra("Sign", mSign);
                                // Started for a result with request code 1000; the reply arrives
                                // in onActivityResult.
                                startActivityForResult(mFaceVerificationIntent, 1000);
                            } else {
                                String error = mJSONObject.getString("error");
                                // The service's error value is shown as the dialog message, and
                                // the dialog's button only dismisses it.
                                OmipayUtils.showCustomDialog(FaceInputInfoActivity.this,
                                        SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.tips_camer_title),
                                        error,
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON, or lacks biz_token on the success
                            // path, is only logged here.
                            e.printStackTrace();
                            OkLogger.e(TAG, "==获取BizToken成功返回处理数据错误==" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Dismissed first, so the loading view is gone before the error dialog is
                        // built.
                        loadingFragment.dismiss();
                        OkLogger.e(TAG, "==获取BizToken失败返回==" + response.getException().getMessage());
                        // handleError builds the error dialog from the failed response, under the
                        // same camera tips title.
                        OmipayUtils.handleError(FaceInputInfoActivity.this,
                                response,
                                getString(R.string.tips_camer_title),
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
