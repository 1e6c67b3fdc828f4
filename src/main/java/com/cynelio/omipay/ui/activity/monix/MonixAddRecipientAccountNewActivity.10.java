package com.cynelio.omipay.ui.activity.monix;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MyEditText;
import com.google.gson.Gson;
import com.lzy.okgo.utils.OkLogger;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class MonixAddRecipientAccountNewActivity extends AppCompatActivity {

    private MyEditText editText_account_number;
    private MyEditText editText_idCardNumber;
    private MyEditText editText_phone;
    private MyEditText editText_routing_number;
    private MyEditText editText_ifsc;
    private MyEditText editText_bsb_number;
    private MyEditText editText_transit_code;

    @BindView(R.id.met_add_recipient_account_name_one) MyEditText metAddRecipientAccountNameOne;
    @BindView(R.id.met_add_recipient_account_name_two) MyEditText metAddRecipientAccountNameTwo;

    private String TAG = "AddRecipientAccountNewActivity";
    /**
     * Starts as "AUD". The IBAN check reads it to choose the GBP wording.
     */
    private String mCurrencyNumber = "AUD";
    /**
     * Set from a verification reply before createRecipient() runs. The IFSC path always sets "IN"
     * instead.
     */
    private String bank_two_character_code; //银行国家简称
    private String bank_name;
    private String bank_city;
    private String bank_address;
    private Boolean isNeedVerifySwiftCode;
    private Boolean isNeedUploadIFSC;
    private String nccNewZealand;

    private LoadingFragment loadingFragment;

    /**
     * Checks the Australian BSB with the gateway before creating the recipient. Only an "is_valid"
     * of true goes on to createRecipient().
     */
    private void vaildBsbNumber() {
        Map<String,String> paramsMap = new HashMap<String,String>();
        // Gson turns this one-entry map into a JSON object. For example, a BSB of "062000" is sent
        // as {"bsb_number":"062000"}.
        paramsMap.put("bsb_number", editText_bsb_number.getText().toString());

        Gson gson = new Gson();
        String param = gson.toJson(paramsMap);
        OkHttpUtils.get().post("https://gateway.example/API/Verification/VaildBSBNumber", param, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String responseBody) {
                OkLogger.e(TAG, "=======验证澳洲银行BSB账号onSuccessBody========"+ responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // getBoolean throws JSONException when the key is missing or is not a boolean.
                    // That lands in the catch below, which only closes the dialog.
                    if (jsonObject.getBoolean("success")){
                        Boolean is_valid = jsonObject.getBoolean("is_valid");
                        if (is_valid){
                            // On the valid path the loading dialog stays open. Only the failure
                            // branches in this callback dismiss it.
                            createRecipient();
                        }else {
                            loadingFragment.dismiss();
                            MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, getString(R.string.bsb_number_is_wrong), 3);

                        }
                    }else {
                        // A false "success" closes the dialog without any toast. The "msg" value
                        // is read but not shown.
                        loadingFragment.dismiss();
                        jsonObject.getString("msg");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingFragment.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Every network failure closes the dialog and shows a message built from
                // error_msg. createRecipient() is never reached from here.
                OkLogger.e(TAG, "=="+"statusCode=="+statusCode+"=="+"error_msg=="+error_msg);
                loadingFragment.dismiss();
                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this, error_msg), 2);
            }
        });
    }



    /**
     * 支付宝汇款，验证受益人银行卡账户
     */
    private void verifyAlipayBeneficiaryBankAccount() {
        // Falls back to "English" when no language has been stored.
        String language = (String) SPUtils.get(MonixAddRecipientAccountNewActivity.this, "language", "English");
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("account_number", editText_account_number.getText().toString());
        paramsMap.put("id_card_number", editText_idCardNumber.getText().toString());
        paramsMap.put("phone_number", editText_phone.getText().toString());
        // The two name fields swap roles by language. With "简体中文" the first field is sent as
        // first_name. With any other value, including the "English" default, the second field is
        // sent as first_name.
        if (language.equals("简体中文")){
            paramsMap.put("first_name", metAddRecipientAccountNameOne.getText().toString());
            paramsMap.put("last_name", metAddRecipientAccountNameTwo.getText().toString());
        }else {
            paramsMap.put("first_name", metAddRecipientAccountNameTwo.getText().toString());
            paramsMap.put("last_name", metAddRecipientAccountNameOne.getText().toString());
        }

        Gson gson = new Gson();
        String param = gson.toJson(paramsMap);
        OkLogger.e(TAG, "==验证支付宝汇款受益人银行卡账户请求=="+param);
        OkHttpUtils.get().post("https://remit.example/Verification/VerifyAlipayBeneficiaryBankAccount", param, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String responseBody) {
                OkLogger.e(TAG, "==验证支付宝汇款受益人银行卡账户成功返回=="+responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    Boolean success = jsonObject.getBoolean("success");
                    // This endpoint has no separate "is_valid" flag, so "success" alone decides
                    // whether createRecipient() runs.
                    if (success){
                        createRecipient();
                    }else {
                        loadingFragment.dismiss();
                        String string = getString(R.string.failed_to_pass_bank_verification);
                        MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, string, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingFragment.dismiss();
                    OkLogger.e(TAG,"==验证支付宝汇款受益人银行卡账户成功返回处理数据错误=="+e.getMessage());
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                OkLogger.e(TAG, "=="+"statusCode=="+statusCode+"=="+"error_msg=="+error_msg);
                loadingFragment.dismiss();
                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this, error_msg), 2);
            }
        });
    }

    /**
     * Checks an IBAN with the gateway. Unlike the other checks, the value is passed in rather than
     * read from a field here.
     */
    private void vaildIban(final String iban) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("iban", iban);

        Gson gson = new Gson();
        String param = gson.toJson(paramsMap);
        OkHttpUtils.get().post("https://gateway.example/api/Verification/ValidIBAN", param, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String responseBody) {
                OkLogger.e(TAG, "==验证欧洲银行Iban成功返回=="+responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    Boolean success = jsonObject.getBoolean("success");
                    if (success){
                        Boolean is_valid = jsonObject.getBoolean("is_valid");
                        if (is_valid){
                            createRecipient();
                        }else {
                            loadingFragment.dismiss();
                            // The IBAN check also serves GBP accounts, so a GBP failure is worded
                            // as a wrong account number rather than a wrong IBAN.
                            if (mCurrencyNumber.equals("GBP")){
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, getString(R.string.enter_the_correct_acount_number), 3);
                            }else {
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, getString(R.string.iban_is_wrong), 3);
                            }

                        }
                    }else {
                        loadingFragment.dismiss();
                        String msg = jsonObject.getString("msg");
                        // A failed check shows the server's "msg" through getInternetError, which
                        // is the same path used for network errors.
                        MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this, msg), 2);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingFragment.dismiss();
                    OkLogger.e(TAG,"==验证欧洲银行Iban成功返回处理数据错误=="+e.getMessage());
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                OkLogger.e(TAG, "=="+"statusCode=="+statusCode+"=="+"error_msg=="+error_msg);
                loadingFragment.dismiss();
                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this, error_msg), 2);
            }
        });
    }

    /**
     * Checks a New Zealand NCC. A valid reply also supplies the bank's country, name, city and
     * address.
     */
    private void vaildNCC() {
        Map<String,String> paramsMap = new HashMap<>();
        // The NCC comes from the nccNewZealand field, not from an input box, so it must be set
        // before this is called.
        paramsMap.put("ncc", nccNewZealand);

        Gson gson = new Gson();
        String param = gson.toJson(paramsMap);
        OkHttpUtils.get().post("https://gateway.example/API/Verification/VaildNCC", param, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String responseBody) {
                OkLogger.e(TAG, "==验证新西兰NCC成功返回=="+responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    Boolean success = jsonObject.getBoolean("success");
                    if (success){
                        Boolean is_valid = jsonObject.getBoolean("is_valid");
                        if (is_valid){
                            // Only a valid reply sets these four bank fields. Missing keys throw
                            // JSONException, which closes the dialog and skips createRecipient().
                            bank_two_character_code = jsonObject.getString("countrycode");//国家
                            bank_name = jsonObject.getString("bank");//银行名
                            bank_city = jsonObject.getString("city");//城市
                            bank_address = jsonObject.getString("address");//地址
                            createRecipient();
                        }else {
                            loadingFragment.dismiss();
                            MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, getString(R.string.enter_the_correct_acount_number), 3);
                        }
                    }else {
                        loadingFragment.dismiss();
                        jsonObject.getString("msg");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingFragment.dismiss();
                    OkLogger.e(TAG,"==验证新西兰NCC成功返回处理数据错误=="+e.getMessage());
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                OkLogger.e(TAG, "=="+"statusCode=="+statusCode+"=="+"error_msg=="+error_msg);
                loadingFragment.dismiss();
                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this, error_msg), 2);
            }
        });
    }

    /**
     * 验证美国RoutingNumber
     */
    private void validUsRoutingNumber() {
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("routing_number", editText_routing_number.getText().toString());

        Gson gson = new Gson();
        String param = gson.toJson(paramsMap);
        OkLogger.e(TAG, "==验证美国RoutingNumber请求=="+param);
        OkHttpUtils.get().post("https://gateway.example/Verification/ValidUSRoutingNumber", param, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String responseBody) {
                OkLogger.e(TAG, "==验证美国RoutingNumber成功返回=="+responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    Boolean success = jsonObject.getBoolean("success");
                    if (success){
                        Boolean is_valid = jsonObject.getBoolean("is_valid");
                        if (is_valid){
                            // This check leaves bank_two_character_code untouched, so any earlier
                            // country code stays in place.
                            bank_name = jsonObject.getString("bank_name");//银行名
                            bank_city = jsonObject.getString("city");//城市
                            bank_address = jsonObject.getString("address");//地址
                            createRecipient();
                        }else {
                            loadingFragment.dismiss();
                            MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, getString(R.string.enter_the_correct_routing_number), 3);
                        }
                    }else {
                        loadingFragment.dismiss();
                        jsonObject.getString("msg");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingFragment.dismiss();
                    OkLogger.e(TAG,"==验证美国RoutingNumber成功返回处理数据错误=="+e.getMessage());
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                OkLogger.e(TAG, "=="+"statusCode=="+statusCode+"=="+"error_msg=="+error_msg);
                loadingFragment.dismiss();
                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this, error_msg), 2);
            }
        });
    }

    /**
     * 验证Transit Code
     */
    private void validTransitCode() {
        Map<String,String> paramsMap = new HashMap<>();
        // The transit code is sent under the key "routing_number", the same key the US check uses.
        paramsMap.put("routing_number", editText_transit_code.getText().toString());

        Gson gson = new Gson();
        final String param = gson.toJson(paramsMap);
        OkLogger.e(TAG, "==验证Transit Code请求=="+param);
        OkHttpUtils.get().post("https://gateway.example/Verification/ValidCanadaRoutingNumber", param, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String responseBody) {
                OkLogger.e(TAG, "==验证Transit Code成功返回=="+responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    Boolean success = jsonObject.getBoolean("success");
                    if (success){
                        Boolean is_valid = jsonObject.getBoolean("is_valid");
                        if (is_valid){
                            // isNeedVerifySwiftCode is unboxed here, so it must be set before a
                            // valid reply arrives. When it is true, the bank details in this reply
                            // are ignored and whatever bank fields are already set are kept.
                            if (isNeedVerifySwiftCode){
                                createRecipient();
                            }else {
                                bank_two_character_code = jsonObject.getString("countrycode");//国家
                                bank_name = jsonObject.getString("bank_name");//银行名
                                bank_city = jsonObject.getString("city");//城市
                                bank_address = jsonObject.getString("address");//地址
                                createRecipient();
                            }

                        }else {
                            loadingFragment.dismiss();
                            MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, getString(R.string.enter_the_correct_transit_code), 3);
                        }
                    }else {
                        loadingFragment.dismiss();
                        jsonObject.getString("msg");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingFragment.dismiss();
                    OkLogger.e(TAG,"==验证Transit Code成功返回处理数据错误=="+e.getMessage());
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                OkLogger.e(TAG, "=="+"statusCode=="+statusCode+"=="+"error_msg=="+error_msg);
                loadingFragment.dismiss();
                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this, error_msg), 2);
            }
        });
    }

    /**
     * 验证印度IFSC
     */
    private void validIFSC(final Boolean isReplace) {
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("ifsc", editText_ifsc.getText().toString());

        Gson gson = new Gson();
        final String param = gson.toJson(paramsMap);
        OkLogger.e(TAG, "==验证印度银行IFSC请求=="+param);
        OkHttpUtils.get().post("https://gateway.example/Verification/ValidIFSC", param, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String responseBody) {
                OkLogger.e(TAG, "==验证印度银行IFSC成功返回=="+responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    Boolean success = jsonObject.getBoolean("success");
                    if (success){
                        Boolean is_valid = jsonObject.getBoolean("is_valid");
                        if (is_valid){
                            isNeedUploadIFSC = true;
                            // When isReplace is false, the IFSC is only checked and the bank
                            // fields keep their earlier values. isNeedUploadIFSC is still set, so
                            // createRecipient() sees it either way.
                            if (isReplace){
                                // The country is always "IN" here. It is never read from the
                                // reply, unlike the NCC and transit checks.
                                bank_two_character_code = "IN";//国家
                                bank_name = jsonObject.getString("bank");//银行名
                                bank_city = jsonObject.getString("city");//城市
                                bank_address = jsonObject.getString("address");//地址
                            }
                            createRecipient();
                        }else {
                            loadingFragment.dismiss();
                            MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, getString(R.string.enter_the_correct_ifsc), 3);
                        }
                    }else {
                        loadingFragment.dismiss();
                        jsonObject.getString("msg");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingFragment.dismiss();
                    OkLogger.e(TAG,"==验证印度银行IFSC成功返回处理数据错误=="+e.getMessage());
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                OkLogger.e(TAG, "=="+"statusCode=="+statusCode+"=="+"error_msg=="+error_msg);
                loadingFragment.dismiss();
                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this, error_msg), 2);
            }
        });
    }

}
