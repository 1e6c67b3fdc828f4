/*
 * Shows the details of one merchant application passed in the launching Intent. It fills the
 * industry and company-type labels from two chained server lookups, and lets the user act on the
 * review status through the tips row. initData reads the MerchantApplicationBean extra, writes the
 * plain fields, styles the tips row by status and records a re-verify flag in SPUtils. loadData
 * calls getIndustry, whose success handler calls getCompanyType, so the company type is requested
 * only after the industry lookup reports success. Tapping the tips row shows a LoadingFragment and
 * calls getPersonInfo, which leads to company info, a KYC create or edit flow, or an error dialog.
 * Each request takes its Accept-Language from the stored "language" setting and posts JSON tagged
 * with this activity.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityTwo;
import com.cynelio.omipay.bean.CompanyTypeBean;
import com.cynelio.omipay.bean.MerchantApplicationBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.kyc.company.CompanyInfoActivity;
import com.cynelio.omipay.ui.activity.monix.MonixUtils;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout id and the initUI, initData and loadData hooks are supplied to BaseActivityTwo; the
 * annotated views below are filled by ButterKnife in onCreate.
 */
public class MerchantProfileActivity extends BaseActivityTwo {

    /**
     * Bound by ButterKnife.bind in onCreate; these fields are null before binding and again after
     * the generated binding's unbind.
     */
    @BindView(R.id.tv_merchant_profile_company_name)
    TextView tvMerchantProfileCompanyName;
    @BindView(R.id.tv_merchant_profile_business_number)
    TextView tvMerchantProfileBusinessNumber;
    @BindView(R.id.tv_merchant_profile_industry_type)
    TextView tvMerchantProfileIndustryType;
    @BindView(R.id.tv_merchant_profile_country)
    TextView tvMerchantProfileCountry;
    /**
     * Holds the status message: status 0 makes it grey, and status 2 makes it red with a bolded
     * resubmit prompt.
     */
    @BindView(R.id.tv_merchant_profile_tips)
    TextView tvMerchantProfileTips;
    /**
     * Click target for onViewClicked; it is disabled for status 0, so only other statuses can
     * start the person-info lookup.
     */
    @BindView(R.id.rl_merchant_profile_tips)
    RelativeLayout rlMerchantProfileTips;
    @BindView(R.id.tv_merchant_profile_company_type)
    TextView tvMerchantProfileCompanyType;
    /**
     * Read from the "MerchantApplicationBean" extra in initData; its ids drive the industry and
     * company-type lookups, and it is forwarded under the same key to CompanyInfoActivity.
     */
    private MerchantApplicationBean merchantApplicationBean;
    /**
     * Reassigned on every tap of the tips row; getPersonInfo's callbacks dismiss whichever
     * instance it holds when the response arrives.
     */
    private LoadingFragment loadingFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_profile;
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        initToolbar(getString(R.string.application_details));
    }

    @Override
    public void initData() {
        // The extra is a precondition: every later step dereferences this bean, starting with the
        // getter calls just below.
        merchantApplicationBean = (MerchantApplicationBean) getIntent().getSerializableExtra("MerchantApplicationBean");
        tvMerchantProfileCompanyName.setText(merchantApplicationBean.getMerchantName());
        tvMerchantProfileBusinessNumber.setText(merchantApplicationBean.getBusiness_license_number());
        tvMerchantProfileCountry.setText(merchantApplicationBean.getCountryName());
        // Only statuses 0, 1 and 2 are handled; any other value leaves the tips row with its
        // layout text and style and does not touch the stored re-verify flag.
        int status = merchantApplicationBean.getStatus();
        switch (status) {
            case 0:
                // Status 0 clears the re-verify flag, shows the status text in grey and disables
                // the row so that taps do not reach onViewClicked.
                SPUtils.put(MerchantProfileActivity.this, "KYC_Company_Re_Verify", false);
                tvMerchantProfileTips.setText(R.string.personal_profile_authenticating);
                tvMerchantProfileTips.setTextColor(Color.parseColor("#888888"));
                rlMerchantProfileTips.setEnabled(false);
                break;
            case 1:
                // Status 1 only clears the flag; the row keeps its layout defaults and stays
                // clickable.
                SPUtils.put(MerchantProfileActivity.this, "KYC_Company_Re_Verify", false);
                break;
            case 2:
                // Status 2 sets the flag to true and restyles the row with a pink background and
                // red text before building the localized prompt.
                SPUtils.put(MerchantProfileActivity.this, "KYC_Company_Re_Verify", true);
                rlMerchantProfileTips.setBackgroundColor(Color.parseColor("#FEDFDE"));
                tvMerchantProfileTips.setTextColor(Color.parseColor("#C12E2E"));
                // Language defaults to "English" when nothing is stored; any other stored value
                // takes the Chinese branch.
                String language = (String) SPUtils.get(MerchantProfileActivity.this, "language", "English");
                if (language.equals("English")) {
                    String str = "Did not pass the review.Click here to resubmit";
                    //构建一个SpannableString对象
                    SpannableString sp = new SpannableString(str);
                    // Offset 24 is where "Click here to resubmit" begins: "Did not pass the
                    // review." has 24 characters, so the bold span covers indices 24 up to 46, the
                    // full length.
                    int start = 24;
                    //加粗"点击重新提交"部分
                    sp.setSpan(new StyleSpan(Typeface.BOLD), start, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvMerchantProfileTips.setText(sp);
                } else {
                    String str = "没有通过验证.点击这里重新提交";
                    SpannableString sp = new SpannableString(str);
                    // Offset 7 skips the six-character sentence and its full stop, so the bold
                    // span runs from 7 to 15 and covers the last eight characters.
                    int start = 7;
                    sp.setSpan(new StyleSpan(Typeface.BOLD), start, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvMerchantProfileTips.setText(sp);
                }
                break;
        }
    }

    @Override
    protected void loadData() {
        // Starts the lookup chain; the company type is requested from getIndustry's success
        // handler, not from here.
        getIndustry();
    }

    /**
     * Wired by the generated view binding through a debouncing listener, so a rapid double tap
     * starts one lookup.
     */
    @OnClick(R.id.rl_merchant_profile_tips)
    public void onViewClicked() {
        // The loading dialog stays up until getPersonInfo's request returns, whether it succeeds
        // or fails.
        loadingFragment = new LoadingFragment(MerchantProfileActivity.this, getString(R.string.loading));
        loadingFragment.show(getSupportFragmentManager(), TAG);
        getPersonInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the tips-row click listener through
        // MerchantProfileActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Posts the value of getThird_industry_id() and shows the localized industry name from the
     * reply; a reply whose success flag is true also triggers getCompanyType.
     */
    private void getIndustry() {
        try {
            JSONObject object = new JSONObject();
            // If building this body throws, the outer catch only prints the trace, and no request
            // is sent.
            object.put("industry_id", merchantApplicationBean.getThird_industry_id());
            OkLogger.e(TAG, "==获取行业类型请求==" + object);
            OkGo mOkGo = OkGo.getInstance();
            // Accept-Language is set through HttpHeaders' static setter before posting: en-US for
            // English, zh-CN for any other setting.
            String language = (String) SPUtils.get(MerchantProfileActivity.this, "language", "English");
            if (language.equals("English")) {
                mOkGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                mOkGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://gateway.payments.example/Industry/Get_Industry").tag(this)
                    .upJson(object)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String onSuccessBody = response.body();
                            OkLogger.e(TAG, "=======获取行业类型onSuccessBody========" + onSuccessBody);
                            try {
                                JSONObject jo = new JSONObject(onSuccessBody);
                                // getBoolean throws if "success" is missing or not boolean; the
                                // catch below then only prints the trace, and the industry label
                                // is left as it was.
                                boolean success = jo.getBoolean("success");
                                if (success) {
                                    // Called before the "industry" object is read, so the
                                    // company-type request goes out even if reading that object or
                                    // its name below throws.
                                    getCompanyType();
                                    JSONObject industry = jo.getJSONObject("industry");
                                    String language = (String) SPUtils.get(MerchantProfileActivity.this, "language", "English");
                                    // The English setting shows "en_name"; every other setting
                                    // shows "name".
                                    if (language.equals("English")) {
                                        String name = industry.getString("en_name");
                                        tvMerchantProfileIndustryType.setText(name);
                                    } else {
                                        String name = industry.getString("name");
                                        tvMerchantProfileIndustryType.setText(name);
                                    }
                                } else {
                                    String msg = jo.getString("msg");
                                    OkLogger.e(TAG, "=======获取行业类型失败========" + msg);
                                    String return_code = jo.getString("return_code");
                                    // RE_LOGIN gets a session-timeout message whose confirm button
                                    // opens SplashActivity and finishes this screen; any other
                                    // code shows the server's msg with a button that only
                                    // dismisses.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(MerchantProfileActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_industry_failure), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(MerchantProfileActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(MerchantProfileActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_industry_failure), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                // Parse errors here are only printed; no dialog appears and no
                                // loading view is hidden on this path.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Hides the base class's loading view, then lets
                            // OmipayUtils.handleError show a dialog titled with the
                            // industry-failure string.
                            hideLoadingView();
                            String onErrorBody = response.body();
                            OkLogger.e(TAG, "====获取行业类型错误返回body=====" + onErrorBody);
                            OmipayUtils.handleError(MerchantProfileActivity.this, response, MerchantProfileActivity.this.getString(R.string.get_industry_failure), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Posts the stored token, scans the returned "datas" array for the entry whose id equals the
     * application's company type id, and shows that entry's "value".
     */
    private void getCompanyType() {
        String token = (String) SPUtils.get(MerchantProfileActivity.this, "token", "");
        try {
            JSONObject object = new JSONObject();
            object.put("token", token);
            OkLogger.e(TAG, "==获取公司类型请求==");
            OkGo mOkGo = OkGo.getInstance();
            String language = (String) SPUtils.get(MerchantProfileActivity.this, "language", "English");
            if (language.equals("English")) {
                mOkGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                mOkGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://gateway.payments.example/Risk/ArrayCompanyType")
                    .tag(this)
                    .upJson(object)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // hideLoadingView runs first in both callbacks here, so the loading
                            // view is hidden whichever way this second request ends.
                            hideLoadingView();
                            String onSuccessBody = response.body();
                            OkLogger.e(TAG, "==获取公司类型成功返回==" + onSuccessBody);
                            try {
                                JSONObject jo = new JSONObject(onSuccessBody);
                                Boolean success = jo.getBoolean("success");
                                if (success) {
                                    JSONArray datas = jo.getJSONArray("datas");
                                    // Ids are compared as strings: when no entry matches the label
                                    // keeps its text, and when several match the last one wins.
                                    for (int i = 0; i < datas.length(); i++) {
                                        CompanyTypeBean ctb = new CompanyTypeBean();
                                        JSONObject jo2 = datas.getJSONObject(i);
                                        String id = jo2.getString("id");
                                        String name = jo2.getString("value");
                                        ctb.setId(id);
                                        ctb.setName(name);
                                        if (id.equals(merchantApplicationBean.getCompany_type_id())) {
                                            tvMerchantProfileCompanyType.setText(name);
                                        }
                                    }
                                } else {
                                    String msg = jo.getString("msg");
                                    OmipayUtils.showCustomDialog(MerchantProfileActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_company_type), msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }
                            } catch (JSONException e) {
                                // A missing "datas", "id" or "value" stops the loop and shows the
                                // exception message in a dialog; a label already set by an earlier
                                // iteration stays.
                                e.printStackTrace();
                                OkLogger.e(TAG, "==获取公司类型成功返回处理数据错误==" + e.getMessage());
                                OmipayUtils.showCustomDialog(MerchantProfileActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_company_type), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            hideLoadingView();
                            OkLogger.e(TAG, "==获取公司类型失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(MerchantProfileActivity.this, response, MerchantProfileActivity.this.getString(R.string.failed_to_get_company_type), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Looks up the natural-person record for the stored token and decides where a tap on the tips
     * row leads, based on the record's verify status and deletion flag.
     */
    private void getPersonInfo() {
        String token = (String) SPUtils.get(MerchantProfileActivity.this, "token", "");
        try {
            JSONObject object = new JSONObject();
            object.put("token", token);
            OkLogger.e(TAG, "==获取自然人信息请求==");
            OkGo mOkGo = OkGo.getInstance();
            String language = (String) SPUtils.get(MerchantProfileActivity.this, "language", "English");
            if (language.equals("English")) {
                mOkGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                mOkGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://gateway.payments.example/kyc/get_person_info")
                    .tag(this)
                    .upJson(object)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Dismissed before parsing, and also in onError, so the loading dialog
                            // closes whatever the outcome.
                            loadingFragment.dismiss();
                            String onSuccessBody = response.body();
                            String log = "==获取自然人信息成功返回==" + onSuccessBody;
                            OkLogger.e(TAG, log);
                            try {
                                JSONObject jo = new JSONObject(onSuccessBody);
                                Boolean success = jo.getBoolean("success");
                                if (success) {
                                    // isNull is true for a missing key as well as a JSON null;
                                    // either way, with success true, nothing happens beyond
                                    // closing the loading dialog.
                                    boolean isNull = jo.isNull("person");
                                    if (!isNull) {
                                        JSONObject person = jo.getJSONObject("person");
                                        String id = person.getString("id");
                                        // The person id is saved as "PersonalId" before the status
                                        // is examined, so it is stored even when the status
                                        // matches no case.
                                        SPUtils.put(MerchantProfileActivity.this, "PersonalId", id);
                                        // All three fields are read before the switch, so a
                                        // missing one throws and ends in the parse-error dialog
                                        // even for statuses that do not use it.
                                        Boolean is_delete = person.getBoolean("is_delete");
                                        String remark = person.getString("remark");
                                        int verify_status = person.getInt("verify_status");
                                        // Statuses 0 and 1 open CompanyInfoActivity; status 2
                                        // offers re-verification; any other value does nothing.
                                        switch (verify_status) {
                                            case 0:
                                            case 1:
                                                Intent intent_report = new Intent(MerchantProfileActivity.this, CompanyInfoActivity.class);
                                                // Passed under the same extra key this screen reads,
                                                // so CompanyInfoActivity gets the unchanged
                                                // application.
                                                intent_report.putExtra("MerchantApplicationBean", merchantApplicationBean);
                                                startActivity(intent_report);
                                                break;
                                            case 2:
                                                // A deleted record starts a new KYC through
                                                // MonixUtils.createKyc; otherwise the server's
                                                // remark becomes the message, and confirming edits
                                                // the existing record through editKyc.
                                                if (is_delete) {
                                                    OmipayUtils.showDialog(MerchantProfileActivity.this,
                                                            getString(R.string.omi_kyc_validation_failed),
                                                            getString(R.string.submitted_verification_has_been_deleted),
                                                            getString(R.string.re_verification),
                                                            getString(R.string.cancel),
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                                    dialogInterface.dismiss();
                                                                    MonixUtils.createKyc(MerchantProfileActivity.this);
                                                                }
                                                            },
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                                    dialogInterface.dismiss();
                                                                }
                                                            });
                                                } else {
                                                    OmipayUtils.showDialog(MerchantProfileActivity.this,
                                                            getString(R.string.omi_kyc_validation_failed),
                                                            remark,
                                                            getString(R.string.re_verification),
                                                            getString(R.string.cancel),
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                                    dialogInterface.dismiss();
                                                                    MonixUtils.editKyc(MerchantProfileActivity.this);
                                                                }
                                                            },
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                                    dialogInterface.dismiss();
                                                                }
                                                            });
                                                }
                                                break;
                                        }
                                    }
                                } else {
                                    // When success is false, return code "0" goes straight to
                                    // createKyc with no dialog; any other code shows the server's
                                    // msg.
                                    String return_code = jo.getString("return_code");
                                    if (return_code.equals("0")) {
                                        MonixUtils.createKyc(MerchantProfileActivity.this);
                                    } else {
                                        String msg = jo.getString("msg");
                                        OmipayUtils.showCustomDialog(MerchantProfileActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_natural_info_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG, "==获取当前用户对应的自然人信息成功返回处理数据错误==" + e.getMessage());
                                // The exception's own message becomes the dialog body, so the user
                                // sees which key or type failed to parse.
                                OmipayUtils.showCustomDialog(MerchantProfileActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_natural_info_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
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
                            OkLogger.e(TAG, "==获取当前用户对应的自然人信息失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(MerchantProfileActivity.this, response, MerchantProfileActivity.this.getString(R.string.get_natural_info_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e1) {
            // Only a failure while building the request body lands here; the message is shown as a
            // toast, and no request is sent.
            e1.printStackTrace();
            OmipayUtils.showToast(this, e1.getMessage(), 2);

        }
    }
}
