package com.cynelio.omipay.ui.activity.monix;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.RecipientBasicInfoBean;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MyEditText;
import com.lzy.okgo.utils.OkLogger;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that collects a recipient's bank details and submits them as one create-recipient
 * request. Which fields are sent depends on mCurrencyNumber, the bank and recipient countries,
 * currentyChannelId and the isNeedUpload flags.
 */
public class MonixAddRecipientAccountNewActivity extends AppCompatActivity {

    private String TAG="AddRecipientAccountNewActivity";

    private MyEditText[] editText;

    private MyEditText editText_swift_code,editText_routing_number,editText_account_number,editText_account_name,editText_bsb_number;

    @BindView(R.id.met_add_recipient_account_name_one)
    MyEditText metAddRecipientAccountNameOne;
    @BindView(R.id.met_add_recipient_account_name_two)
    MyEditText metAddRecipientAccountNameTwo;
    private TextView tv_phone;
    private MyEditText editText_phone,editText_iban,editText_sort_code,editText_transit_code,editText_ifsc,editText_branch_name,editText_south_africa_routing_code;
    private List<RecipientBasicInfoBean> list_BasicInfo=new ArrayList<>();
    private MyEditText editText_id_number,editText_branch_code,editText_clabe,editText_relationship,editText_cbu,editText_cci,editText_bank_name,editText_alipay;
    private String mCurrencyNumber="AUD";
    private MyEditText editText_idCardNumber;

    private int mRecipientType, mCountryID;


    private String mNetworkId;

    private String mSknCode;
    private String mCityCode;
    private String mCityName;
    private String mAccountNumber;
    private String mBranchName;
    private String mProvinceCode;
    private String mProvinceName;
    private String id_type;
    private String bank_two_character_code;
    private String bank_name;
    private String bank_city;
    private String bank_address;
    private String country_two_code;
    private String bank_code;
    private String hongKongRoutingNumber;
    private String singaporeRoutingNumber;
    private String nccNewZealand;
    private String currentyChannelId;
    private Boolean isNeedUploadSwiftCode,isNeedUploadRoutingNumber,isNeedUploadAccountNumber
            ,isNeedUploadAccountName,isNeedUploadBsbNumber,isNeedUploadIban,isNeedUploadPhone
            ,isNeedUploadBankCode,isNeedUploadHongKongRoutingNumber,isNeedUploadSingaporeRoutingNumber
            ,isNeedUploadSortCode,isNeedUploadTransitCode,isNeedUploadBranchName,isNeedUploadIFSC
            ,isNeedUploadSknCode,isNeedUploadIdentificationType,isNeedUploadIdentificationNumber,
            isNeedUploadNcccode,isNeedUploadBranchCode,isNeedUploadClabe,isNeedUploadSouthAfricaRoutingNumber,
            isNeedUploadRelationship,isNeedUploadCbu,isNeedUploadCci,isNeedUploadAlipay,isNeedUploadIDCardNumber;


    private LoadingFragment loadingFragment;

    /**
     * Builds the request body and posts it. The body holds token, merchant, currency, type,
     * network and location, plus a "details" array of field_id/value pairs. Every isNeedUpload
     * flag read here is a boxed Boolean, so each one must hold a value before this runs, because a
     * null flag throws when unboxed. bank_two_character_code and currentyChannelId must also be
     * non-null for the currencies that compare them.
     */
    private void createRecipient() {
        String TOKEN =(String) SPUtils.get(MonixAddRecipientAccountNewActivity.this,"token_MONIX","");
        String language = (String) SPUtils.get(this, "language", "English");
        MerchantBean merchantBean=(MerchantBean) SPUtils.getBean(MonixAddRecipientAccountNewActivity.this,"MerchantBean");
        try {
            JSONObject json = new JSONObject();
            json.put("token", TOKEN);
            json.put("merchant_id",  merchantBean.getId());
            json.put("currency",mCurrencyNumber);
            json.put("type",mRecipientType);
            json.put("bank_country_two_code", bank_two_character_code);

            if(mCurrencyNumber.equals("MYR")){
                //bank_two_character_code.equals("MY")是本地渠道network_id是20
                //非bank_two_character_code.equals("MY")是国际渠道network_id是1
                mNetworkId=bank_two_character_code.equals("MY")?"20":"1";
            }


            if(mCurrencyNumber.equals("NZD")){
                //currentyChannelId.equals("1")是银行渠道，需要上传NCC码
                if(currentyChannelId.equals("1")){
                    // The flag is only ever set true here, never false, so it keeps any earlier
                    // value when the channel is not "1".
                    isNeedUploadNcccode=true;
                }
                if(currentyChannelId.equals("5")){
                    //bank_two_character_code.equals("NZ")是本地/国内渠道network_id是7
                    //非bank_two_character_code.equals("NZ")是国际渠道network_id是1
                    mNetworkId=bank_two_character_code.equals("NZ")?"7":"1";
                }
            }
            if(mCurrencyNumber.equals("SGD")){
                String accountNumber = editText_account_number.getText().toString();
                //bank_two_character_code.equals("SG")是本地/国内渠道network_id是6
                //非bank_two_character_code.equals("SG")是国际渠道network_id是1
                if(bank_two_character_code.equals("SG")) {
                    // If the channel is neither "1" nor "5", mAccountNumber is not reassigned and
                    // keeps its previous value.
                    mNetworkId = "6";
                    // Bank channel drops the first three characters, e.g. "1234567890" becomes
                    // "4567890". The input must have at least three characters or substring
                    // throws.
                    if (currentyChannelId.equals("1")) {
                        //银行渠道去掉账号前3位
                        mAccountNumber = accountNumber.substring(3, accountNumber.length());
                    }
                    if (currentyChannelId.equals("5")) {
                        //国际渠道，正常传账号，不需要截取;
                        mAccountNumber = accountNumber;
                    }
                }else{
                    mNetworkId= "1";
                    mAccountNumber=accountNumber;
                }
            }
            if(mCurrencyNumber.equals("CHF")){
                //bank_two_character_code.equals("CH")是本地/国内渠道network_id是10
                // 非bank_two_character_code.equals("CH")是国际渠道network_id是1；
                mNetworkId=bank_two_character_code.equals("CH")?"10":"1";

            }

            if(mCurrencyNumber.equals("THB")){
                //bank_two_character_code.equals("TH")是本地/国内渠道network_id是14
                if(bank_two_character_code.equals("TH")){
                    mNetworkId = "14";
                } else {
                    // Any non-TH bank country uses network 1, matching the other currencies.
                    mNetworkId = "1";
                }
            }
            if(mCurrencyNumber.equals("PHP")) {
                //bank_two_character_code.equals("PH")是本地/国内渠道network_id是13
                if(bank_two_character_code.equals("PH")){
                    mNetworkId = "13";
                } else {
                    mNetworkId = "1";
                }
            }
            if(mCurrencyNumber.equals("VND")){
                //currentyChannelId.equals("1")是银行渠道network_id是1
                if(currentyChannelId.equals("1")){
                    // On the bank channel, network 1 is used whatever the bank country.
                    mNetworkId="1";
                }
                if(currentyChannelId.equals("5")){
                    //bank_two_character_code.equals("VN")是本地/国内渠道network_id是19
                    //非bank_two_character_code.equals("VN")是国际渠道network_id是1
                    mNetworkId=bank_two_character_code.equals("VN")?"19":"1";
                }
            }
            if(mCurrencyNumber.equals("CNY")) {
                //network_id：
                //100：国内定制网络（支付宝账号）
                //103：“国内定制网络”-中国身份证账号
                //通过isNeedUploadAlipay和isNeedUploadIDCardNumber来进行区分
                if (mRecipientType == 1) {
                    // If both the Alipay and ID card flags are set, Alipay (100) wins and 103 is
                    // never sent.
                    if (isNeedUploadAlipay) {
                        json.put("network_id", "100");
                    } else if (isNeedUploadIDCardNumber) {
                        json.put("network_id", "103");
                    } else {
                        json.put("network_id", mNetworkId);
                    }
                } else {
                    // Any CNY recipient type other than 1 always sends network 3 and ignores
                    // mNetworkId.
                    json.put("network_id", "3");
                }

            } else {
                // Every other currency sends mNetworkId as set above, or as it already was for
                // currencies not handled above. org.json removes the key when the value is null,
                // so network_id can be absent.
                json.put("network_id", mNetworkId);
            }
            json.put("country_two_code", country_two_code);

            //省市
            if (!mCurrencyNumber.equals("CNY")) {
                // Outside CNY, country id 2 sends the province and city codes in place of the
                // names. For CNY the names go out as held.
                if (2 == mCountryID) {
                    mProvinceName = mProvinceCode;
                    mCityName = mCityCode;
                }
            }
            json.put("province", mProvinceName);
            json.put("city", mCityName);

            JSONArray JsonArray = new JSONArray();

            //上传的帐户名
            String uploadAccountName1;//第一个帐户名（上传时field_id=1）
            String uploadAccountName2;//第二个帐户名（上传时field_id=3）

            // The two name inputs swap roles by UI language. In Simplified Chinese, input one is
            // field 1. Otherwise input two is field 1 and input one is field 3.
            if(language.equals("简体中文")){
                uploadAccountName1=metAddRecipientAccountNameOne.getText().toString();
                uploadAccountName2=metAddRecipientAccountNameTwo.getText().toString();
            }else {
                uploadAccountName1=metAddRecipientAccountNameTwo.getText().toString();
                uploadAccountName2=metAddRecipientAccountNameOne.getText().toString();
            }


            // editText must line up with list_BasicInfo by index and be at least as long. Entry
            // i's value is read from editText[i].
            for (int i = 0; i < list_BasicInfo.size(); i++) {
                JSONObject json2 = new JSONObject();
                RecipientBasicInfoBean basicInfoBean = list_BasicInfo.get(i);
                String editTextValue = editText[i].getText().toString();

                //field_id为1和3时上传帐户名
                if(basicInfoBean.getId().equals("1")){
                    json2.put("field_id", "1");
                    json2.put("value", uploadAccountName1);
                }else if(basicInfoBean.getId().equals("3")){
                    json2.put("field_id", "3");
                    json2.put("value", uploadAccountName2);
                }else {
                    //正常的就按实际输入内容传
                    json2.put("field_id", basicInfoBean.getId());
                    json2.put("value", editTextValue);
                }

                // Form fields take indexes 0..n-1 in list order. Every later entry appends at
                // length(), so the fixed fields always follow them.
                JsonArray.put(i, json2);
            }


            // Field 11 (bank name) is sent for every currency except AUD, KRW, MXN, LKR, ARS and
            // PEN. CNY is included.
            if (!mCurrencyNumber.equals("AUD")) {
                if (!mCurrencyNumber.equals("KRW")) {
                    if (!mCurrencyNumber.equals("MXN")) {
                        if (!mCurrencyNumber.equals("LKR")) {
                            if (!mCurrencyNumber.equals("ARS")) {
                                if (!mCurrencyNumber.equals("PEN")) {
                                    //字段11
                                    JSONObject json_2 = new JSONObject();
                                    json_2.put("field_id", "11");
                                    // For CNY type 2 the bank name comes from the input box and
                                    // replaces bank_name before truncation. In every other case
                                    // bank_name must already be non-null.
                                    if (2 == mRecipientType && mCurrencyNumber.equals("CNY"))
                                        bank_name = editText_bank_name.getText().toString();

                                    // Capped at 35 characters. A 40-character name sends only its
                                    // first 35.
                                    if (bank_name.length() > 35) {
                                        json_2.put("value", bank_name.substring(0, 35));
                                    } else {
                                        json_2.put("value", bank_name);
                                    }
                                    JsonArray.put(JsonArray.length(), json_2);

                                }
                            }
                        }
                    }
                }
            }

            //字段12 和字段13
            if (!mCurrencyNumber.equals("CNY")) {
                // Fields 12 and 13 go to the same currencies as field 11, except CNY.
                if (!mCurrencyNumber.equals("AUD")) {
                    if (!mCurrencyNumber.equals("KRW")) {
                        if (!mCurrencyNumber.equals("MXN")) {
                            if (!mCurrencyNumber.equals("LKR")) {
                                if (!mCurrencyNumber.equals("ARS")) {
                                    if (!mCurrencyNumber.equals("PEN")) {
                                        JSONObject json_3 = new JSONObject();
                                        json_3.put("field_id", "12");
                                        // City is capped at 35 characters. bank_city must be
                                        // non-null here.
                                        if (bank_city.length() > 35) {
                                            json_3.put("value", bank_city.substring(0, 35));
                                        } else {
                                            json_3.put("value", bank_city);
                                        }
                                        JsonArray.put(JsonArray.length(), json_3);

                                        JSONObject json_4 = new JSONObject();
                                        json_4.put("field_id", "13");
                                        // Address is capped at 53 characters. A 60-character
                                        // address sends its first 53.
                                        if (bank_address.length() > 53) {
                                            json_4.put("value", bank_address.substring(0, 53));
                                        } else {
                                            json_4.put("value", bank_address);
                                        }
                                        JsonArray.put(JsonArray.length(), json_4);

                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (isNeedUploadSwiftCode) {
                JSONObject json_swift_code = new JSONObject();
                json_swift_code.put("field_id", "14");
                json_swift_code.put("value", editText_swift_code.getText().toString());
                JsonArray.put(JsonArray.length(), json_swift_code);
            }

            // Field 15 is only sent for NZD, even if the NCC flag is true under another currency.
            if(mCurrencyNumber.equals("NZD")){
                if(isNeedUploadNcccode){
                    JSONObject json_3 = new JSONObject();
                    json_3.put("field_id", "15");
                    json_3.put("value", nccNewZealand);
                    JsonArray.put(JsonArray.length(), json_3);
                }
            }
            if (isNeedUploadHongKongRoutingNumber) {
                JSONObject json_hkd_routing_number = new JSONObject();
                json_hkd_routing_number.put("field_id", "16");
                json_hkd_routing_number.put("value", hongKongRoutingNumber);
                JsonArray.put(JsonArray.length(), json_hkd_routing_number);
            }
            if (isNeedUploadSingaporeRoutingNumber) {
                JSONObject json_sgd_routing_number = new JSONObject();
                json_sgd_routing_number.put("field_id", "17");
                json_sgd_routing_number.put("value", singaporeRoutingNumber);
                JsonArray.put(JsonArray.length(), json_sgd_routing_number);
            }
            if (isNeedUploadRoutingNumber) {
                JSONObject json_routing_number = new JSONObject();
                json_routing_number.put("field_id", "18");
                json_routing_number.put("value", editText_routing_number.getText().toString());
                JsonArray.put(JsonArray.length(), json_routing_number);
            }
            if (isNeedUploadBankCode) {
                JSONObject json_psb_code = new JSONObject();
                json_psb_code.put("field_id", "19");
                json_psb_code.put("value", bank_code);
                JsonArray.put(JsonArray.length(),json_psb_code);
            }

            if(isNeedUploadAccountNumber){
                //字段20
                JSONObject json_10 = new JSONObject();
                json_10.put("field_id", "20");
                //NZD,SGD以及银行渠道的HKD传mAccountNumber，其他的传输入框editText_account_number的内容
                if(mCurrencyNumber.equals("NZD")||mCurrencyNumber.equals("SGD")){
                    // Only SGD assigns mAccountNumber in this method. For NZD and for HKD on
                    // channel "1", the field is sent with whatever value it already holds.
                    json_10.put("value", mAccountNumber);
                }else if(mCurrencyNumber.equals("HKD")&&currentyChannelId.equals("1")){
                    json_10.put("value", mAccountNumber);
                }else{
                    json_10.put("value", editText_account_number.getText().toString());
                }

                JsonArray.put(JsonArray.length(), json_10);
            }

            if(isNeedUploadAccountName){
                //字段21
                JSONObject json_11 = new JSONObject();
                json_11.put("field_id", "21");
                json_11.put("value", editText_account_name.getText().toString());
                JsonArray.put(JsonArray.length(), json_11);
            }

            if(isNeedUploadBsbNumber){
                //字段22
                JSONObject json_12 = new JSONObject();
                json_12.put("field_id", "22");
                json_12.put("value", editText_bsb_number.getText().toString());
                JsonArray.put(JsonArray.length(), json_12);
            }

            if (isNeedUploadIban) {
                JSONObject json_iban = new JSONObject();
                json_iban.put("field_id", "23");
                json_iban.put("value", editText_iban.getText().toString());
                JsonArray.put(JsonArray.length(), json_iban);
            }

            if (isNeedUploadPhone) {
                JSONObject json_phone = new JSONObject();
                json_phone.put("field_id", "25");
                // The prefix text from tv_phone and the typed number are joined with no separator.
                json_phone.put("value", tv_phone.getText().toString()+editText_phone.getText().toString());
                JsonArray.put(JsonArray.length(), json_phone);
            }

            if (isNeedUploadSortCode) {
                JSONObject json_sort_code = new JSONObject();
                json_sort_code.put("field_id", "26");
                json_sort_code.put("value", editText_sort_code.getText().toString());
                JsonArray.put(JsonArray.length(), json_sort_code);
            }

            if(isNeedUploadTransitCode){
                JSONObject json_transit_code = new JSONObject();
                json_transit_code.put("field_id", "27");
                json_transit_code.put("value", editText_transit_code.getText().toString());
                JsonArray.put(JsonArray.length(), json_transit_code);
            }

            if(isNeedUploadBranchName){
                if (mCurrencyNumber.equals("CNY")) {
                    if (2 == mRecipientType) {
                        // Only CNY type 2 reads the branch name from input. All other cases send
                        // mBranchName as held.
                        mBranchName = editText_branch_name.getText().toString();
                    }
                }
                JSONObject json_branch_name = new JSONObject();
                json_branch_name.put("field_id", "28");
                json_branch_name.put("value", mBranchName);
                JsonArray.put(JsonArray.length(), json_branch_name);
            }

            if(isNeedUploadIFSC){
                JSONObject json_IFSC = new JSONObject();
                json_IFSC.put("field_id", "29");
                json_IFSC.put("value", editText_ifsc.getText().toString());
                JsonArray.put(JsonArray.length(), json_IFSC);
            }

            if(isNeedUploadSknCode){
                // The recipient type is embedded in the code. For example, type 1 with country id
                // 376743 gives "SKN/1/1/50/2", and type 1 otherwise gives "SKN/1/2/50/2".
                if (mCountryID == 376743) {
                    mSknCode = "SKN/" + mRecipientType + "/1/50/2";
                } else {
                    mSknCode = "SKN/" + mRecipientType + "/2/50/2";
                }
                JSONObject json_branch_name = new JSONObject();
                json_branch_name.put("field_id", "30");
                json_branch_name.put("value", mSknCode);
                JsonArray.put(JsonArray.length(), json_branch_name);
            }

            if(isNeedUploadSouthAfricaRoutingNumber){
                JSONObject json_nsb_code_start = new JSONObject();
                json_nsb_code_start.put("field_id", "31");
                json_nsb_code_start.put("value", editText_south_africa_routing_code.getText().toString());
                JsonArray.put(JsonArray.length(), json_nsb_code_start);
            }

            if(isNeedUploadIdentificationType){
                JSONObject json_24 = new JSONObject();
                json_24.put("field_id", "32");
                json_24.put("value", id_type);
                JsonArray.put(JsonArray.length(), json_24);
            }

            if (isNeedUploadIdentificationNumber) {

                JSONObject json_IdentificationNumber = new JSONObject();
                json_IdentificationNumber.put("field_id", "33");
                json_IdentificationNumber.put("value", editText_id_number.getText().toString());
                JsonArray.put(JsonArray.length(), json_IdentificationNumber);
            }

            if (isNeedUploadBranchCode) {
                JSONObject json_vnd_branch_code = new JSONObject();
                json_vnd_branch_code.put("field_id", "34");
                json_vnd_branch_code.put("value", editText_branch_code.getText().toString());
                JsonArray.put(JsonArray.length(), json_vnd_branch_code);
            }
            if (isNeedUploadClabe) {
                JSONObject json_clabe = new JSONObject();
                json_clabe.put("field_id", "35");
                json_clabe.put("value", editText_clabe.getText().toString());
                JsonArray.put(JsonArray.length(), json_clabe);
            }

            if (isNeedUploadRelationship) {
                JSONObject json_relationship = new JSONObject();
                json_relationship.put("field_id", "37");
                json_relationship.put("value", editText_relationship.getText().toString());
                JsonArray.put(JsonArray.length(), json_relationship);
            }

            if (isNeedUploadCbu) {
                JSONObject json_cbu = new JSONObject();
                json_cbu.put("field_id", "38");
                json_cbu.put("value", editText_cbu.getText().toString());
                JsonArray.put(JsonArray.length(), json_cbu);
            }

            if (isNeedUploadCci) {
                JSONObject json_cci = new JSONObject();
                json_cci.put("field_id", "39");
                json_cci.put("value", editText_cci.getText().toString());
                JsonArray.put(JsonArray.length(), json_cci);
            }

            if (isNeedUploadAlipay) {
                JSONObject json_alipay = new JSONObject();
                json_alipay.put("field_id", "43");
                json_alipay.put("value", editText_alipay.getText().toString());
                JsonArray.put(JsonArray.length(), json_alipay);
            }

            //field_id=47  证件号码传身份证号
            if (isNeedUploadIDCardNumber) {
                JSONObject json_alipay = new JSONObject();
                json_alipay.put("field_id", "47");
                json_alipay.put("value", editText_idCardNumber.getText().toString());
                JsonArray.put(JsonArray.length(), json_alipay);
            }


            // Detail order is form fields first, then fields 11, 12 and 13 when present, then the
            // flagged fields in ascending field_id order.
            json.put("details", JsonArray);

            //只记录详情，不记录token
            OkLogger.e(TAG, "==新增收款人请求==" + JsonArray);

            OkHttpUtils.get().post("https://mg.payments.example/acceptor/recipient/add", json.toString(), new RawResponseHandler() {
                @Override
                public void onSuccess(int statusCode, String content) {
                    OkLogger.e(TAG, "==新增收款人成功返回==" + content);
                    try {
                        JSONObject json = new JSONObject(content);
                        Boolean isSuccess = json.getBoolean("success");
                        // On success the loading fragment is not dismissed here. The activity
                        // returns RESULT_OK to its caller and finishes.
                        if (isSuccess) {
                            MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, getString(R.string.add_account_success), 1);

                            setResult(RESULT_OK);

                            finish();
                        } else {
                            // The server rejected the request. The spinner is dismissed and the
                            // server's "msg" is shown to the user.
                            loadingFragment.dismiss();
                            // A response with "success" false but no "msg" throws JSONException.
                            // The catch below only logs it.
                            String msg = json.getString("msg");
                            MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, msg, 2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        OkLogger.e(TAG, "==新增收款人成功返回处理数据错误==" + e.getMessage());
                    }

                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    OkLogger.e(TAG, "==statusCode==" + statusCode + "==error_msg==" + error_msg);
                    // Transport failure: the spinner is dismissed and the error is mapped to a
                    // user-facing message.
                    loadingFragment.dismiss();
                    MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this,error_msg), 2);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON build error means the request is never sent. The spinner is dismissed and the
            // exception text is shown.
            loadingFragment.dismiss();
            MonixUtils.showToast(this, e.getMessage(), 3);
        }
    }


    /**
     * Returns whether the two-letter code is in this fixed list. The match is case-sensitive, so
     * "gb" is not found. Null returns false. The list is rebuilt on every call.
     */
    private Boolean isContainsEURSwift(String countryTwocode) {

        List<String> asList = new ArrayList<>();
        asList.add("GB");
        asList.add("HK");
        asList.add("CH");
        asList.add("FF");
        asList.add("IN");
        asList.add("BG");
        asList.add("CA");
        asList.add("CN");
        asList.add("HR");
        asList.add("CZ");
        asList.add("DK");
        asList.add("HU");
        asList.add("JP");
        asList.add("NZ");
        asList.add("NO");
        asList.add("PL");
        asList.add("RO");
        asList.add("SE");
        asList.add("US");
        asList.add("PH");
        return asList.contains(countryTwocode);
    }
    /**
     * Returns whether the two-letter code is in this fixed list. The match is case-sensitive and
     * null returns false. This list shares no code with the list above.
     */
    private Boolean isContainsEURLocal(String countryTwocode) {

        List<String> asList = new ArrayList<>();
        asList.add("IE");
        asList.add("EE");
        asList.add("AT");
        asList.add("BE");
        asList.add("DE");
        asList.add("FR");
        asList.add("FI");
        asList.add("NL");
        asList.add("LV");
        asList.add("LT");
        asList.add("MT");
        asList.add("MC");
        asList.add("PT");
        asList.add("CY");
        asList.add("SM");
        asList.add("ES");
        asList.add("GR");
        asList.add("IT");
        asList.add("SK");

        return asList.contains(countryTwocode);
    }
    /**
     * Returns whether the two-letter code is in this fixed list. GB and HR appear twice, which
     * does not change the result of contains. The match is case-sensitive and null returns false.
     */
    private Boolean isContainsCountrySwiftGBP(String countryTwocode) {

        List<String> asList = new ArrayList<>();
        asList.add("GB");
        asList.add("CA");
        asList.add("CN");
        asList.add("HR");
        asList.add("JP");
        asList.add("NZ");
        asList.add("US");
        asList.add("IE");
        asList.add("EE");
        asList.add("AT");
        asList.add("BG");
        asList.add("BE");
        asList.add("IS");
        asList.add("PL");
        asList.add("DK");
        asList.add("DE");
        asList.add("FR");
        asList.add("FI");
        asList.add("NL");
        asList.add("HR");
        asList.add("LV");
        asList.add("LT");
        asList.add("LI");
        asList.add("LU");
        asList.add("RO");
        asList.add("MT");
        asList.add("MC");
        asList.add("NO");
        asList.add("PT");
        asList.add("SE");
        asList.add("CH");
        asList.add("CY");
        asList.add("SM");
        asList.add("ES");
        asList.add("GR");
        asList.add("IT");
        asList.add("GB");
        asList.add("CZ");
        asList.add("SK");

        return asList.contains(countryTwocode);
    }


}
