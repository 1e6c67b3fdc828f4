/*
 * Collects a company's country and business number for a KYC flow and decides which screen comes
 * next. The Continue button reads the number. For country type 1 it shows a loading dialog and
 * chains two POST requests, verifyABN then verifyAbnCanUsed. Only when the number is both valid
 * and available does it save a CompanyInfoBean under the "CompanyInfo" preference key and open
 * CompanyAddressActivity. For type 2 it saves a bean and opens that screen at once. mCountryType
 * is shared state set by the country picker (picker index plus one) or by re-verify data in
 * initData, and loadingFragment is created in the button handler and dismissed by the request
 * callbacks.
 */
package com.cynelio.omipay.ui.activity.kyc.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityTwo;
import com.cynelio.omipay.bean.CompanyInfoBean;
import com.cynelio.omipay.bean.MerchantApplicationBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.activity.VerifyResultActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.textfield.TextInputLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The BindView fields below are filled, and the onViewClicked listeners attached, by
 * CompanyInfoActivity_ViewBinding when ButterKnife.bind runs in onCreate.
 */
public class CompanyInfoActivity extends BaseActivityTwo {
    @BindView(R.id.et_company_info_business_number)
    EditText etCompanyInfoBusinessNumber;
    @BindView(R.id.tv_company_info_country)
    TextView tvCompanyInfoCountry;
    @BindView(R.id.ll_company_info)
    LinearLayout llCompanyInfo;
    @BindView(R.id.til_company_info_business_number)
    TextInputLayout tilCompanyInfoBusinessNumber;

    /**
     * Country code for the form: 1 is the first picker entry (ABN check against the server) and 2
     * the second (no remote check). It defaults to 1, so the ABN path runs if the picker is never
     * opened and no re-verify data is loaded.
     */
    private int mCountryType = 1;//选择公司国家类型
    private LoadingFragment loadingFragment;
    /**
     * Read from preferences in initData. When true, the MerchantApplicationBean from the launching
     * intent prefills the form and is forwarded to CompanyAddressActivity.
     */
    private Boolean isReVerify;//是否重新验证
    /**
     * Set only when isReVerify is true; otherwise it stays null and neither path puts it into the
     * next intent.
     */
    private MerchantApplicationBean merchantApplicationBean;


    @Override
    public void initUI() {
        App.addActivity_(this);
        SetStatusBarColor(R.color.white);
        initToolbar(getString(R.string.title_get_started));
        setSecondTitle(getString(R.string.title_get_started_second));
        hideLoadingView();
        setBottomButton(getString(R.string.btn_continue), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field stops the handler here with a toast, so neither country branch
                // runs and no request is sent.
                String businessNumber = etCompanyInfoBusinessNumber.getText().toString();
                if (TextUtils.isEmpty(businessNumber)) {
                    OmipayUtils.showToast(CompanyInfoActivity.this, getString(R.string.fill_business_number), 3);
                    return;
                }
                // A value other than 1 or 2 matches no case, and the button then does nothing.
                switch (mCountryType) {
                    case 1:
                        String loadingText = getString(R.string.verifying);
                        // Kept in a field so the asynchronous callbacks of verifyABN and
                        // verifyAbnCanUsed can dismiss it after their requests finish.
                        loadingFragment = new LoadingFragment(CompanyInfoActivity.this, loadingText);
                        loadingFragment.show(getSupportFragmentManager(), TAG);
                        verifyABN(businessNumber);
                        break;
                    case 2:
                        // Analytics event for the second-country path; the ABN path sends the same
                        // event name only after the availability check passes.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("screen_name", "选择公司类型");
                        map.put("company_country", "中国");
                        MobclickAgent.onEventObject(CompanyInfoActivity.this, "Choose_company_type", map);
                        // No server check on this path. The bean holds only the country id and the
                        // raw number, while the ABN path fills name, type, state and postcode
                        // instead.
                        CompanyInfoBean companyInfoBean = new CompanyInfoBean();
                        companyInfoBean.setCountry_id(mCountryType);
                        companyInfoBean.setBusinessNumber(businessNumber);
                        SPUtils.putBean(CompanyInfoActivity.this, "CompanyInfo", companyInfoBean);
                        Intent intent = new Intent(CompanyInfoActivity.this, CompanyAddressActivity.class);
                        intent.putExtra("CountryType", mCountryType);
                        if (isReVerify) {
                            intent.putExtra("MerchantApplicationBean", merchantApplicationBean);
                        }
                        startActivity(intent);
                        break;
                }

            }
        });
    }

    @Override
    public void initData() {
        // Defaults to false when the preference has never been written.
        isReVerify = (Boolean) SPUtils.get(this, "KYC_Company_Re_Verify", false);
        if (isReVerify) {
            // 根据RE-VERIFY来填充UI上的EditText
            merchantApplicationBean = (MerchantApplicationBean) getIntent().getSerializableExtra("MerchantApplicationBean");
            // The country id string must parse as an integer, or this throws
            // NumberFormatException. Only 1 or 2 lets the Continue switch act.
            mCountryType = Integer.parseInt(merchantApplicationBean.getCountryId());
            tvCompanyInfoCountry.setText(merchantApplicationBean.getCountryName());
            etCompanyInfoBusinessNumber.setText(merchantApplicationBean.getBusiness_license_number());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding searches the window's decor view, so the layout must already be set when
        // this line runs, or the required-view lookups fail.
        ButterKnife.bind(this);
    }

    /**
     * Handles the country row and the agreement link. Both close the soft keyboard first so it
     * does not cover the picker or linger over the next screen.
     */
    @OnClick({R.id.rl_company_info_country, R.id.tv_company_info_service_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_company_info_country:
                hideKeyBoard();
                showCountryDialog();
                break;
            case R.id.tv_company_info_service_agreement:
                hideKeyBoard();
                Intent intent = new Intent(CompanyInfoActivity.this, QuestionActivity.class);
                // The agreement page is opened in QuestionActivity through its redirect_url extra.
                intent.putExtra("redirect_url", "https://www.payments.example/Regulation/Privacy-policy.html?num=2");
                startActivity(intent);
                break;
        }
    }

    private void hideKeyBoard() {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of llCompanyInfo; the flag 0 hides the keyboard however it was
        // shown.
        imm.hideSoftInputFromWindow(llCompanyInfo.getWindowToken(), 0);
    }

    // 选择国家信息的选项
    private void showCountryDialog() {
        // Order matters: list index 0 becomes country type 1 and index 1 becomes type 2 in the
        // selection handler.
        final List<String> list = new ArrayList<>();
        list.add(getString(R.string.australia));
        list.add(getString(R.string.china));
        OptionsPickerView pvOptions = new OptionsPickerBuilder(CompanyInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Picking the second entry gives options1 = 1, so mCountryType becomes 2 and the
                // hint switches to the registered-number label. Picking the first gives 1 and the
                // business number hint.
                OkLogger.e(TAG, "选中的position==" + options1 + "==选中的国家==" + list.get(options1));
                //选中后，在附属页面上显示 选中的国家和相应的提示
                mCountryType = options1 + 1;
                tvCompanyInfoCountry.setText(list.get(options1));
                // Replaces the placeholder colour with normal text colour once a country is
                // chosen.
                tvCompanyInfoCountry.setTextColor(getColor(R.color.color_333333));
                switch (mCountryType) {
                    case 1:
                        tilCompanyInfoBusinessNumber.setHint(getString(R.string.australia_business_number));
                        break;
                    case 2:
                        tilCompanyInfoBusinessNumber.setHint(getString(R.string.business_registered_number));
                        break;
                }

            }
        })
                .setSubmitText(getString(R.string.pay_complete))
                .setCancelText(getString(R.string.prompt_cancel))
                .setTitleText(getString(R.string.select_the_country))
                .setSubCalSize(14)
                .setTitleSize(18)
                //标题文字大小
                .setTitleColor(getColor(R.color.color_333333))
                .setSubmitColor(getColor(R.color.color_button_blue))
                .setCancelColor(getColor(R.color.color_button_blue))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .setTextXOffset(20, 20, 20)


                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(false)
                .isDialog(false)
                .isRestoreItem(false)
                .build();
        // Only the first wheel gets data; the second and third lists are null, so options2 and
        // options3 carry nothing useful.
        pvOptions.setPicker(list, null, null);
        pvOptions.show();
    }

    /**
     * First step of the ABN path. On a valid answer it builds a CompanyInfoBean from the first
     * address and first name entries and hands it to verifyAbnCanUsed, leaving the loading dialog
     * open. Every other outcome dismisses the dialog and shows a result screen or an error dialog.
     */
    private void verifyABN(String abn) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("abn_number", abn);
            OkLogger.e(TAG, "==验证ABN请求==" + jsonObject);
            OkGo instance = OkGo.getInstance();
            // Writes Accept-Language into the OkGo singleton's common headers, which later
            // requests also carry. Any stored language other than "English" selects zh-CN.
            if (((String) SPUtils.get(CompanyInfoActivity.this, "language", "English")).equals("English")) {
                HttpHeaders headers = instance.getCommonHeaders();
                headers.setAcceptLanguage("en-US");
            } else {
                HttpHeaders headers = instance.getCommonHeaders();
                headers.setAcceptLanguage("zh-CN");
            }
            // The request is tagged with this activity, and the JSON object is sent as the body.
            OkGo.<String>post("https://api.payments.example/MerchantKYC/Verify_ABN")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            OkLogger.e(TAG, "==验证ABN成功返回==" + body);
                            try {
                                JSONObject jObject = new JSONObject(body);
                                Boolean success = jObject.getBoolean("success");
                                // success false means the server reports an error in msg. valid
                                // false means the number itself was rejected and goes to the
                                // result screen instead.
                                if (success) {
                                    Boolean valid = jObject.getBoolean("valid");
                                    if (valid) {
                                        //验证ABN通过
                                        String entityDescription = jObject.getString("entity_description");
                                        JSONArray jsonArray = jObject.getJSONArray("entity_address");
                                        // Only index 0 of entity_address and entity_name is read.
                                        // An empty array or a missing key throws JSONException and
                                        // ends in the failure dialog below.
                                        JSONObject jobj = jsonArray.getJSONObject(0);
                                        String postcode = jobj.getString("postcode");
                                        String stateCode = jobj.getString("state_code");

                                        JSONArray jsonArray1 = jObject.getJSONArray("entity_name");
                                        JSONObject jobj1 = jsonArray1.getJSONObject(0);
                                        String companyName = jobj1.getString("name");

                                        CompanyInfoBean companyInfoBean = new CompanyInfoBean();
                                        companyInfoBean.setAbn(abn);
                                        companyInfoBean.setCompanyName(companyName);
                                        companyInfoBean.setCompanyType(entityDescription);
                                        companyInfoBean.setState(stateCode);
                                        companyInfoBean.setPostcode(postcode);
                                        // The loading dialog stays open here; verifyAbnCanUsed
                                        // dismisses it when its own request completes.
                                        verifyAbnCanUsed(abn, companyInfoBean);
                                    } else {
                                        //ABN无效
                                        loadingFragment.dismiss();
                                        // ResultType 0 marks an invalid ABN; verifyAbnCanUsed uses
                                        // 1 for an ABN that is already in use.
                                        Intent intent = new Intent(CompanyInfoActivity.this, VerifyResultActivity.class);
                                        intent.putExtra("Type", Constants.VerifyResult_Type_ABN);
                                        intent.putExtra("ResultType", 0);
                                        intent.putExtra("ResultMessage", getString(R.string.abn_is_invalid));
                                        startActivity(intent);
                                    }
                                } else {
                                    loadingFragment.dismiss();
                                    //验证ABN成功返回，但是有错误, 在弹框上提示错误内容
                                    String errorMsg = jObject.getString("msg");
                                    OmipayUtils.showCustomDialog(CompanyInfoActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.verify_abn_failed), errorMsg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Malformed or incomplete JSON ends the flow, with the parser's
                                // message shown in the dialog.
                                loadingFragment.dismiss();
                                OkLogger.e(TAG, "==验证ABN成功返回处理数据错误==" + e.getMessage());
                                OmipayUtils.showCustomDialog(CompanyInfoActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.verify_abn_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Network or HTTP failure: the response goes to
                            // OmipayUtils.handleError with the verify-failed title.
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==验证ABN失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(CompanyInfoActivity.this, response, getString(R.string.verify_abn_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
            // Reached only when building the request JSON fails. The dialog is closed and no
            // message is shown.
            loadingFragment.dismiss();
        }
    }

    // 此时ABN经过验证是能用的，但是看是不是被其他人使用了
    private void verifyAbnCanUsed(String abn, CompanyInfoBean companyInfoBean) {
        // Empty string when no token is stored; it is sent unchanged.
        String token = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("abn_number", abn);
            OkLogger.e(TAG, "==验证ABN是否被使用请求==" + abn);
            OkGo instance = OkGo.getInstance();
            // Same header choice as in verifyABN, repeated because the language preference may
            // have changed between the two calls.
            if (((String) SPUtils.get(CompanyInfoActivity.this, "language", "English")).equals("English")) {
                HttpHeaders headers = instance.getCommonHeaders();
                headers.setAcceptLanguage("en-US");
            } else {
                HttpHeaders headers = instance.getCommonHeaders();
                headers.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://api.payments.example/MerchantKYC/Verify_System_ABN")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Dismissed before parsing, so every branch below, including the JSON
                            // error branch, runs with the dialog gone.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "==验证ABN是否被使用成功返回==" + body);
                            try {
                                JSONObject jObject = new JSONObject(body);
                                Boolean success = jObject.getBoolean("success");
                                if (success) {
                                    Boolean available = jObject.getBoolean("available");
                                    if (available) {
                                        // 可以使用
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("screen_name", "选择公司类型");
                                        map.put("company_country", "澳大利亚");
                                        MobclickAgent.onEventObject(CompanyInfoActivity.this, "Choose_company_type", map);
                                        // Saves the bean filled by verifyABN under the same key
                                        // the second-country path uses, so the next screen reads
                                        // one entry whichever path ran.
                                        SPUtils.putBean(CompanyInfoActivity.this, "CompanyInfo", companyInfoBean);

                                        Intent intent = new Intent(CompanyInfoActivity.this, CompanyAddressActivity.class);
                                        intent.putExtra("CountryType", mCountryType);
                                        if (isReVerify) {
                                            intent.putExtra("MerchantApplicationBean", merchantApplicationBean);
                                        }
                                        startActivity(intent);
                                    } else {
                                        // ABN正在被使用
                                        Intent intent = new Intent(CompanyInfoActivity.this, VerifyResultActivity.class);
                                        intent.putExtra("Type", Constants.VerifyResult_Type_ABN);
                                        // ResultType 1 marks an ABN that is already in use, as
                                        // opposed to 0 for an invalid one.
                                        intent.putExtra("ResultType", 1);
                                        intent.putExtra("ResultMessage", getString(R.string.tips_abn_is_used));
                                        startActivity(intent);
                                    }
                                } else {
                                    // The server handled the call but refused it, and its msg
                                    // becomes the dialog text.
                                    String errorMsg = jObject.getString("msg");
                                    OmipayUtils.showCustomDialog(CompanyInfoActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.verify_abn_failed), errorMsg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG, "==验证ABN是否被使用成功返回处理数据错误==" + e.getMessage());
                                OmipayUtils.showCustomDialog(CompanyInfoActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.verify_abn_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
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
                            OkLogger.e(TAG, "==验证ABN是否被使用失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(CompanyInfoActivity.this, response, getString(R.string.verify_abn_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            loadingFragment.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        // The layout that the binding class searches for the views named in this class.
        return R.layout.activity_company_info;
    }
}
