package com.cynelio.omipay.ui.activity.account;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MyEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import org.json.JSONException;
import org.json.JSONObject;

public class AddRecipientAccountNewActivity extends AppCompatActivity {
    /**
     * The currency id selects which country rule below applies. Ids with no rule pass any bank
     * country.
     */
    private String mCurrencyId = "2";//默认是2
    private String TAG = "AddRecipientAccountNewActivity";

    private LoadingFragment loadingFragment;
    /**
     * Compared against 2 to decide whether INR recipients need the IFSC check.
     */
    private int mRecipientType;

    private String mAccountNumber;
    private String mNetworkId;
    private String currentyChannelId;

    private MyEditText editText_account_number;
    private MyEditText editText_iban;
    private MyEditText editText_routing_number;
    private MyEditText editText_swift_code;

    /**
     * Filled from the response's countrycode and compared with two-letter codes such as "US" and
     * "HK".
     */
    private String bank_two_character_code;
    private String bank_city;
    private String bank_address;
    private String bank_name;

    /**
     * These flags are unboxed directly in the SWIFT checks, so they must hold a value before
     * vaildSwiftCode runs.
     */
    private Boolean isNeedVerifyIban;
    private Boolean isNeedVerifySwiftCode;
    private Boolean isNeedVerifyRoutingNumber;
    private Boolean isNeedVerifyIFSC;
    private Boolean isNeedUploadIban;
    private Boolean isNeedUploadAccountNumber;
    private Boolean isNeedUploadRoutingNumber;

    private Boolean isNeedUploadNcccode;
    private Boolean isOnlyVerifyRoutingNumber;
    private String nccNewZealand;

    /**
     * 验证Swift代码
     */
    private void vaildSwiftCode() {

        // This sends the SWIFT code for verification, checks that the bank's country fits the
        // selected currency, and then passes the flow to exactly one next step: routing-number,
        // IBAN or IFSC verification, or creating the recipient. Every rejection dismisses the
        // loader and shows a message.
        try {
            // The request body carries only the SWIFT code as typed. There is no trimming or empty
            // check here.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("swift_code", editText_swift_code.getText().toString());

            OkLogger.e(TAG, "==验证银行SwiftCode请求==" + jsonObject);
            //国际化语言
            OkGo okGo = OkGo.getInstance();
            // These are OkGo's shared headers, so the language set here stays on every later
            // request, not just this one. Only the exact stored value "English" (also the default
            // when nothing is stored) gives en-US; any other value gives zh-CN.
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                HttpHeaders httpHeaders = okGo.getCommonHeaders();
                httpHeaders.setAcceptLanguage("en-US");
            } else {
                HttpHeaders httpHeaders = okGo.getCommonHeaders();
                httpHeaders.setAcceptLanguage("zh-CN");
            }

            // Tagging the request with the activity lets it be cancelled by tag together with the
            // other requests from this screen.
            OkGo.<String>post("https://api.remit.example/API/Verification/VaildSwiftCode")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = response.body();
                            OkLogger.e(TAG, "==验证银行SwiftCode成功返回==" + data);
                            try {
                                JSONObject mJsonObject = new JSONObject(data);
                                // success reports whether the server handled the request, and
                                // is_valid reports whether the SWIFT code itself checks out. The
                                // two failures show different messages: a fixed toast for an
                                // invalid code, and the server's msg in a dialog otherwise.
                                boolean success = mJsonObject.getBoolean("success");
                                if (success) {
                                    boolean is_valid = mJsonObject.getBoolean("is_valid");
                                    if (is_valid) {

                                        // The country code from the response drives every check
                                        // below, and the field keeps it for later steps. getString
                                        // throws JSONException if the key is absent, which lands
                                        // in the catch below.
                                        bank_two_character_code = mJsonObject.getString("countrycode");
                                        //判断美元是否支持发送到该国家的银行
                                        if (mCurrencyId.equals("2") && currentyChannelId.equals("5")) {
                                            if (!isContainsCountrySwiftUSD(bank_two_character_code)) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.usd_not_support_send_to_bank), 3);
                                                return;
                                            }

                                            //是否需要上传routingnum ， 同时是swift，且国家为美国
                                            if (isNeedVerifyRoutingNumber && mNetworkId.equals("1")
                                                    && bank_two_character_code.equals("US")) {
                                                // An empty routing number stops the flow before any
                                                // request is made. The user is asked to enter it,
                                                // and the loader is dismissed first so the screen is
                                                // not left blocked.
                                                if (TextUtils.isEmpty(editText_routing_number.getText().toString())) {
                                                    if (loadingFragment != null) {
                                                        loadingFragment.dismiss();
                                                    }
                                                    OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.enter_the_routing_number), 3);
                                                    return;
                                                }

                                                // Marks that the routing number is sent along with
                                                // the recipient.
                                                isNeedUploadRoutingNumber = true;
                                                isOnlyVerifyRoutingNumber = true; //标记仅仅验证routingnum

                                                bank_name = mJsonObject.getString("bank");
                                                bank_city = mJsonObject.getString("city");
                                                bank_address = mJsonObject.getString("address");

                                                validUsRoutingNumber();
                                                return;
                                            }
                                        }

                                        //判断用户是否发送欧元给欧洲银行
                                        if (mCurrencyId.equals("4") && currentyChannelId.equals("5")) {
                                            // Both lists are checked in turn, so a country found
                                            // in both ends up with network "1". The swift
                                            // assignment runs second and overwrites "4". The new
                                            // mNetworkId stays in the field and is used by later
                                            // steps.
                                            Boolean isContainsEURLocal = isContainsEURLocal(bank_two_character_code);
                                            if (isContainsEURLocal) {
                                                mNetworkId = "4";
                                            }

                                            Boolean isCountryEURSwift = isContainsEURSwift(bank_two_character_code);
                                            if (isCountryEURSwift) {
                                                mNetworkId = "1";
                                            }
                                            // Only when the country is in neither EUR list is the
                                            // recipient rejected. One match is enough to continue.
                                            if (!isContainsEURLocal && !isCountryEURSwift) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.eur_not_support_send_to_bank), 3);
                                                return;
                                            }
                                        }

                                        //判断英镑是否支持发送到该国家的银行
                                        if (mCurrencyId.equals("5") && currentyChannelId.equals("5")) {
                                            if (!isContainsCountrySwiftGBP(bank_two_character_code)) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.gbp_not_support_send_to_bank), 3);
                                                return;
                                            }
                                        }

                                        //判断用户是否发送港币给香港银行
                                        if (mCurrencyId.equals("6")) {
                                            if (!bank_two_character_code.equals("HK")) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.hkd_not_support_send_to_bank), 3);
                                                return;
                                            }
                                        }

                                        //判断用户是否发送台币给台湾银行
                                        if (mCurrencyId.equals("7")) {
                                            if (!bank_two_character_code.equals("TW")) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.twd_not_support_send_to_bank), 3);
                                                return;
                                            }
                                        }

                                        //判断用户是否发送加币给加拿大银行
                                        if (mCurrencyId.equals("8")) {
                                            if (!bank_two_character_code.equals("CA")) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.cad_not_support_send_to_bank), 3);
                                                return;
                                            }
                                        }

                                        //判断用户是否发送INR给印度银行
                                        if (mCurrencyId.equals("9")) {
                                            if (!bank_two_character_code.equals("IN")) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.inr_not_support_send_to_bank), 3);
                                                return;
                                            }
                                        }

                                        //判断用户是否发送IDR给印尼银行
                                        if (mCurrencyId.equals("10")) {
                                            if (!bank_two_character_code.equals("ID")) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.idr_not_support_send_to_bank), 3);
                                                return;
                                            }
                                        }

                                        //判断用户是否发送myr到马来西亚银行
                                        if (mCurrencyId.equals("14")) {
                                            if (!bank_two_character_code.equals("MY")) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.myr_not_support_send_to_bank), 3);
                                                return;
                                            }
                                        }

                                        //判断用户是否发送NZD给新纪兰银行
                                        if (mCurrencyId.equals("15")) {
                                            if (!bank_two_character_code.equals("NZ")) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.nzd_not_support_send_to_bank), 3);
                                                return;
                                            }
                                        }

                                        //判断用户是否发送SGD给新加坡银行
                                        if (mCurrencyId.equals("17")) {
                                            if (!bank_two_character_code.equals("SG")) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.sgd_not_support_send_to_bank), 3);
                                                return;
                                            }
                                        }

                                        //判断用户是否发送CHF给瑞士银行
                                        if (mCurrencyId.equals("18")) {
                                            if (!bank_two_character_code.equals("CH")) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.chf_not_support_send_to_bank), 3);
                                                return;
                                            }
                                        }

                                        //判断用户是否发送THB给泰国银行
                                        if (mCurrencyId.equals("19")) {
                                            if (!bank_two_character_code.equals("TH")) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.thb_not_support_send_to_bank), 3);
                                                return;
                                            }
                                        }
                                        //判断用户是否发送PHP给菲律宾银行
                                        if (mCurrencyId.equals("20")) {
                                            if (!bank_two_character_code.equals("PH")) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.php_not_support_send_to_bank), 3);
                                                return;
                                            }
                                        }
                                        //判断用户是否发送brl给巴西银行
                                        if (mCurrencyId.equals("37")) {
                                            if (!bank_two_character_code.equals("BR")) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.brl_only_support_send_to_brazil), 3);
                                                return;
                                            }
                                        }
                                        //判断用户是否发送vnd给越南银行
                                        if (mCurrencyId.equals("38")) {
                                            if (!bank_two_character_code.equals("VN")) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.vnd_only_support_send_to_vietnam), 3);
                                                return;
                                            }
                                        }
                                        //判断用户是否发送该币种给孟加拉国银行
                                        if (mCurrencyId.equals("40")) {
                                            if (!bank_two_character_code.equals("BD")) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.brl_only_support_send_to_bangladesh), 3);
                                                return;
                                            }
                                        }
                                        //判断用户是否发送npr给尼泊尔银行
                                        if (mCurrencyId.equals("42")) {
                                            if (!bank_two_character_code.equals("NP")) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.npr_only_support_send_to_nepal), 3);
                                                return;
                                            }
                                        }
                                        //判断用户是否发送cop给哥伦比亚银行
                                        if (mCurrencyId.equals("78")) {
                                            if (!bank_two_character_code.equals("CO")) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.cop_only_support_send_to_colombia), 3);
                                                return;
                                            }
                                        }
                                        //判断用户是否发送uyu给乌拉圭银行
                                        if (mCurrencyId.equals("125")) {
                                            if (!bank_two_character_code.equals("UY")) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.uyu_only_support_send_to_uruguay), 3);
                                                return;
                                            }
                                        }
                                        //判断用户是否发送clp给智利银行
                                        if (mCurrencyId.equals("126")) {
                                            if (!bank_two_character_code.equals("CL")) {
                                                if (loadingFragment != null) {
                                                    loadingFragment.dismiss();
                                                }
                                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.clp_only_support_send_to_chile), 3);
                                                return;
                                            }
                                        }

                                        // The bank details are read only after every country rule
                                        // has passed. A missing key throws JSONException and shows
                                        // the failure dialog with the exception message.
                                        bank_name = mJsonObject.getString("bank");
                                        bank_city = mJsonObject.getString("city");
                                        bank_address = mJsonObject.getString("address");

                                        // IBAN verification takes priority over the GBP, INR and
                                        // NZD handling below. The upload flags switch to sending
                                        // the IBAN instead of the account number. The IBAN step
                                        // continues the flow, so createRecipient is not called
                                        // here.
                                        if (isNeedVerifyIban) {
                                            isNeedUploadIban = true;
                                            isNeedUploadAccountNumber = false;
                                            vaildIban(editText_iban.getText().toString());
                                            return;
                                        }

                                        // For GBP, the account-number field is passed to the IBAN
                                        // validator rather than the IBAN field. This only happens
                                        // when IBAN verification was not already required above.
                                        if (mCurrencyId.equals("5")) {
                                            if (isNeedVerifySwiftCode) {//需要验证swifCode,所以上送accountNumber
                                                vaildIban(editText_account_number.getText().toString());
                                                return;
                                            }
                                        }

                                        if (mCurrencyId.equals("9")) {
                                            // The IFSC check applies only when recipient type is
                                            // 2. Other INR recipients fall through to
                                            // createRecipient.
                                            if (isNeedVerifyIFSC && mRecipientType == 2) { //印度
                                                validIFSC(false);
                                                return;
                                            }
                                        }
                                        //新纪兰处理
                                        if (mCurrencyId.equals("15") && mRecipientType == 2 && !bank_two_character_code.equals("NZ")) {
                                            isNeedUploadNcccode = true;
                                            nccNewZealand = mAccountNumber.substring(0, 6);
                                            mAccountNumber = mAccountNumber.substring(6);
                                        }
                                        // This is reached only when no verification step took over
                                        // above. The loading fragment is left showing for the
                                        // create step.
                                        createRecipient();
                                    } else {
                                        // The code was processed but judged invalid. The user sees
                                        // a fixed message rather than server text.
                                        loadingFragment.dismiss();
                                        String msg = getString(R.string.swift_code_is_wrong);
                                        OmipayUtils.showToast(AddRecipientAccountNewActivity.this, msg, 3);
                                    }
                                } else {
                                    loadingFragment.dismiss();
                                    // The server's own message is shown as it is. If msg is
                                    // missing, getString throws and the catch below shows the
                                    // parse error instead.
                                    String msg = mJsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this
                                            , 1, getString(R.string.failed_verify_swiftcode), msg, new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            }, null);
                                }
                            } catch (JSONException e) {
                                // Any missing or mistyped field in the response ends here. The raw
                                // exception message is shown to the user in the failure dialog.
                                e.printStackTrace();
                                loadingFragment.dismiss();
                                OkLogger.e(TAG, "==验证银行SwiftCode成功返回处理数据错误==" + e.getMessage());
                                OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this
                                        , 1, getString(R.string.failed_verify_swiftcode), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // onError covers transport and HTTP failures, where no body was
                            // parsed. The error dialog is built from the response by the shared
                            // handler.
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==验证银行SwiftCode失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(AddRecipientAccountNewActivity.this
                                    , response, getString(R.string.failed_verify_swiftcode), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    });
        } catch (JSONException e) {
            // This catch covers only building the request body. Errors in reading the response are
            // handled inside the callback.
            e.printStackTrace();
        }
    }

}
