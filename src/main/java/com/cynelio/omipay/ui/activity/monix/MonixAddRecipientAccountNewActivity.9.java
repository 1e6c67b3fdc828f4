package com.cynelio.omipay.ui.activity.monix;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.cynelio.omipay.R;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.widget.MyEditText;
import com.google.gson.Gson;
import com.lzy.okgo.utils.OkLogger;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding a recipient bank account. The SWIFT check below gates recipient creation on
 * the bank's country matching the chosen currency.
 */
public class MonixAddRecipientAccountNewActivity extends AppCompatActivity {

    private MyEditText editText_account_number;
    private MyEditText editText_iban;
    private MyEditText editText_routing_number;
    private MyEditText editText_swift_code;

    private String TAG = "AddRecipientAccountNewActivity";
    private int mRecipientType;
    /**
     * Holds a three-letter currency code that vaildSwiftCode compares with equals. The default AUD
     * matches none of its currency rules, so it passes with no country restriction.
     */
    private String mCurrencyNumber = "AUD";
    private String mAccountNumber;
    /**
     * These flags are Boolean objects, not primitives. Each one tested in vaildSwiftCode must be
     * assigned before it runs, because unboxing a null throws NullPointerException.
     */
    private Boolean isNeedUploadAccountNumber;
    private Boolean isNeedVerifyIban;
    private Boolean isNeedVerifyIFSC;
    private Boolean isNeedVerifySwiftCode;
    private Boolean isNeedVerifyRoutingNumber;
    private Boolean isNeedUploadRoutingNumber;
    private Boolean isNeedUploadIban;
    private Boolean isNeedUploadNcccode;

    private String bank_two_character_code;
    /**
     * Compared with "5" only after the currency is USD, EUR or GBP, so it must be non-null for
     * those three currencies.
     */
    private String currentyChannelId;
    private String mNetworkId;
    private String bank_name;
    private String bank_city;
    private String bank_address;
    private String nccNewZealand;

    private LoadingFragment loadingFragment;

    /**
     * Verifies the entered swift code, checks the bank country against the selected
     * currency and then continues with the next validation step or creates the recipient.
     */
    private void vaildSwiftCode() {
        // The request body is a JSON object with the single key swift_code, sent as the raw text
        // of the SWIFT field.
        Map<String,String> map1 = new HashMap<String,String>();
        map1.put("swift_code",editText_swift_code.getText().toString());
        Gson gson = new Gson();
        String json = gson.toJson(map1);
        OkLogger.e(TAG,"==验证银行SwiftCode请求=="+json);
        OkHttpUtils.get().post("https://gateway.example/API/Verification/VaildSwiftCode",json,new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                OkLogger.e(TAG,"==验证银行SwiftCode成功返回=="+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean and getString throw JSONException when a key is missing. Every
                    // such case ends in the catch block below.
                    Boolean success = jsonObject.getBoolean("success");
                    if (success){
                        Boolean is_valid = jsonObject.getBoolean("is_valid");
                        if(is_valid){
                            // The bank's two-letter country code from the response drives every
                            // currency rule that follows.
                            bank_two_character_code = jsonObject.getString("countrycode");
                            // On channel "5", USD is only allowed for countries accepted by
                            // isContainsCountrySwiftUSD.
                            if (mCurrencyNumber.equals("USD") && currentyChannelId.equals("5")){
                                if (!isContainsCountrySwiftUSD(bank_two_character_code)){
                                    if (loadingFragment != null) {
                                        loadingFragment.dismiss();
                                    }
                                    MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.usd_not_support_send_to_bank),3);
                                    return;
                                }
                                // A US bank with routing verification enabled leaves this flow for
                                // validUsRoutingNumber. Bank name, city and address are then not
                                // read here.
                                if (bank_two_character_code.equals("US")){
                                    // A required routing number that is left empty stops the flow
                                    // with a prompt to enter it.
                                    if (isNeedVerifyRoutingNumber && TextUtils.isEmpty(editText_routing_number.getText().toString())){
                                        MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.enter_the_routing_number),3);
                                        return;
                                    }
                                    if (isNeedVerifyRoutingNumber){
                                        isNeedUploadRoutingNumber = true;
                                        validUsRoutingNumber();
                                        return;
                                    }
                                }
                            }
                            // For EUR on channel "5", a country in the local list gets network "4"
                            // and one in the SWIFT list gets "1". The SWIFT check runs second, so
                            // a country in both lists ends with "1". A country in neither list is
                            // rejected.
                            if (mCurrencyNumber.equals("EUR") && currentyChannelId.equals("5")){
                                Boolean isEUR = isContainsEURLocal(bank_two_character_code);
                                if (isEUR){
                                    mNetworkId = "4";
                                }
                                Boolean swiftEUR = isContainsEURSwift(bank_two_character_code);
                                if (swiftEUR){
                                    mNetworkId = "1";
                                }
                                if (!isEUR && !swiftEUR){
                                    if (loadingFragment != null) {
                                        loadingFragment.dismiss();
                                    }
                                    MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.eur_not_support_send_to_bank),3);
                                    return;
                                }
                            }
                            // GBP on channel "5" is limited to countries accepted by
                            // isContainsCountrySwiftGBP.
                            if (mCurrencyNumber.equals("GBP") && currentyChannelId.equals("5")){
                                if (!isContainsCountrySwiftGBP(bank_two_character_code)){
                                    if (loadingFragment != null) {
                                        loadingFragment.dismiss();
                                    }
                                    MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.gbp_not_support_send_to_bank),3);
                                    return;
                                }
                            }
                            // From here on, each currency requires an exact country match on every
                            // channel. For example, HKD passes only for "HK". Currencies not
                            // listed skip these checks.
                            if (mCurrencyNumber.equals("HKD") && !bank_two_character_code.equals("HK")){
                                if (loadingFragment != null) {
                                    loadingFragment.dismiss();
                                }
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.hkd_not_support_send_to_bank),3);
                                return;
                            }
                            if (mCurrencyNumber.equals("TWD") && !bank_two_character_code.equals("TW")){
                                if (loadingFragment != null) {
                                    loadingFragment.dismiss();
                                }
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.twd_not_support_send_to_bank),3);
                                return;
                            }
                            if (mCurrencyNumber.equals("CAD") && !bank_two_character_code.equals("CA")){
                                if (loadingFragment != null) {
                                    loadingFragment.dismiss();
                                }
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.cad_not_support_send_to_bank),3);
                                return;
                            }
                            if (mCurrencyNumber.equals("INR") && !bank_two_character_code.equals("IN")){
                                if (loadingFragment != null) {
                                    loadingFragment.dismiss();
                                }
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.inr_not_support_send_to_bank),3);
                                return;
                            }
                            if (mCurrencyNumber.equals("IDR") && !bank_two_character_code.equals("ID")){
                                if (loadingFragment != null) {
                                    loadingFragment.dismiss();
                                }
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.idr_not_support_send_to_bank),3);
                                return;
                            }
                            if (mCurrencyNumber.equals("MYR") && !bank_two_character_code.equals("MY")){
                                if (loadingFragment != null) {
                                    loadingFragment.dismiss();
                                }
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.myr_not_support_send_to_bank),3);
                                return;
                            }
                            if (mCurrencyNumber.equals("NZD") && !bank_two_character_code.equals("NZ")){
                                if (loadingFragment != null) {
                                    loadingFragment.dismiss();
                                }
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.nzd_not_support_send_to_bank),3);
                                return;
                            }
                            if (mCurrencyNumber.equals("SGD") && !bank_two_character_code.equals("SG")){
                                if (loadingFragment != null) {
                                    loadingFragment.dismiss();
                                }
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.sgd_not_support_send_to_bank),3);
                                return;
                            }
                            if (mCurrencyNumber.equals("CHF") && !bank_two_character_code.equals("CH")){
                                if (loadingFragment != null) {
                                    loadingFragment.dismiss();
                                }
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.chf_not_support_send_to_bank),3);
                                return;
                            }
                            if (mCurrencyNumber.equals("THB") && !bank_two_character_code.equals("TH")){
                                if (loadingFragment != null) {
                                    loadingFragment.dismiss();
                                }
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.thb_not_support_send_to_bank),3);
                                return;
                            }
                            if (mCurrencyNumber.equals("PHP") && !bank_two_character_code.equals("PH")){
                                if (loadingFragment != null) {
                                    loadingFragment.dismiss();
                                }
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.php_not_support_send_to_bank),3);
                                return;
                            }
                            if (mCurrencyNumber.equals("BRL") && !bank_two_character_code.equals("BR")){
                                if (loadingFragment != null) {
                                    loadingFragment.dismiss();
                                }
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.brl_only_support_send_to_brazil),3);
                                return;
                            }
                            if (mCurrencyNumber.equals("VND") && !bank_two_character_code.equals("VN")){
                                if (loadingFragment != null) {
                                    loadingFragment.dismiss();
                                }
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.vnd_only_support_send_to_vietnam),3);
                                return;
                            }
                            if (mCurrencyNumber.equals("BDT") && !bank_two_character_code.equals("BD")){
                                if (loadingFragment != null) {
                                    loadingFragment.dismiss();
                                }
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.brl_only_support_send_to_bangladesh),3);
                                return;
                            }
                            if (mCurrencyNumber.equals("NPR") && !bank_two_character_code.equals("NP")){
                                if (loadingFragment != null) {
                                    loadingFragment.dismiss();
                                }
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.npr_only_support_send_to_nepal),3);
                                return;
                            }
                            if (mCurrencyNumber.equals("COP") && !bank_two_character_code.equals("CO")){
                                if (loadingFragment != null) {
                                    loadingFragment.dismiss();
                                }
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.cop_only_support_send_to_colombia),3);
                                return;
                            }
                            if (mCurrencyNumber.equals("UYU") && !bank_two_character_code.equals("UY")){
                                if (loadingFragment != null) {
                                    loadingFragment.dismiss();
                                }
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.uyu_only_support_send_to_uruguay),3);
                                return;
                            }
                            if (mCurrencyNumber.equals("CLP") && !bank_two_character_code.equals("CL")){
                                if (loadingFragment != null) {
                                    loadingFragment.dismiss();
                                }
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.clp_only_support_send_to_chile),3);
                                return;
                            }
                            // The bank details are read only after every country rule passes. The
                            // next step may need them.
                            bank_name = jsonObject.getString("bank");
                            bank_city = jsonObject.getString("city");
                            bank_address = jsonObject.getString("address");
                            // IBAN verification takes precedence over the later steps. It marks
                            // the IBAN for upload instead of the account number, and vaildIban
                            // continues the flow, so createRecipient is not called from here.
                            if (isNeedVerifyIban){
                                isNeedUploadIban = true;
                                isNeedUploadAccountNumber = false;
                                vaildIban(editText_iban.getText().toString());
                                return;
                            }
                            // For GBP with SWIFT verification enabled, the account number field is
                            // passed through the IBAN check.
                            if (mCurrencyNumber.equals("GBP") && isNeedVerifySwiftCode){
                                vaildIban(editText_account_number.getText().toString());
                                return;
                            }
                            // For INR recipients of type 2 with IFSC verification enabled,
                            // validIFSC continues the flow.
                            if (mCurrencyNumber.equals("INR") && isNeedVerifyIFSC && mRecipientType == 2){
                                validIFSC(false);
                                return;
                            }
                            if (mCurrencyNumber.equals("NZD") && mRecipientType == 2 && !bank_two_character_code.equals("NZ")){
                                // the first six digits of the account number form the NCC code
                                isNeedUploadNcccode = true;
                                // Example: "123456789" gives an NCC of "123456" and leaves "789"
                                // as the account number. The account number needs at least six
                                // characters, or substring throws.
                                nccNewZealand = mAccountNumber.substring(0,6);
                                mAccountNumber = mAccountNumber.substring(6);
                            }
                            // This point is reached only when no further verification step took
                            // over the flow.
                            createRecipient();
                        } else {
                            // The server found the SWIFT code invalid, so the spinner is closed
                            // and the user is told the code is wrong.
                            loadingFragment.dismiss();
                            MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.swift_code_is_wrong),3);
                        }
                    } else {
                        loadingFragment.dismiss();
                        jsonObject.getString("msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // This path covers a malformed response or a missing field. It closes the
                    // spinner and shows no message to the user.
                    loadingFragment.dismiss();
                    OkLogger.e(TAG,"==验证银行SwiftCode成功返回处理数据错误=="+e.getMessage());
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                OkLogger.e(TAG,"==statusCode=="+statusCode+"==error_msg=="+error_msg);
                // A transport or HTTP failure closes the spinner and shows a network error derived
                // from error_msg.
                loadingFragment.dismiss();
                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this,error_msg),2);
            }
        });
    }

}
