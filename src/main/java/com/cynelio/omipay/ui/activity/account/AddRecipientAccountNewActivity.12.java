package com.cynelio.omipay.ui.activity.account;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.RecipientBasicInfoBean;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MyEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddRecipientAccountNewActivity extends AppCompatActivity {

    private String TAG = AddRecipientAccountNewActivity.class.getSimpleName();

    @BindView(R.id.met_add_recipient_account_name_one)
    MyEditText metAddRecipientAccountNameOne;
    @BindView(R.id.met_add_recipient_account_name_two)
    MyEditText metAddRecipientAccountNameTwo;

    private LoadingFragment loadingFragment;

    private List<RecipientBasicInfoBean> list_BasicInfo = new ArrayList<>();

    /**
     * This runs parallel to list_BasicInfo: index i of one belongs to index i of the other.
     */
    private MyEditText[] editText;

    //收款人账户所在国家国家ID
    private int mCountryID;
    //收款人账户所在货币ID
    private String mCurrencyId = "2";
    //收款人账户类型
    private int mRecipientType;
    //网络ID
    private String mNetworkId;
    private String mProvinceName;
    private String mProvinceCode;
    private String mCityName;
    private String mCityCode;

    /**
     * This is sent as bank_country_two_code. It also decides whether a currency uses its domestic
     * network id or "1".
     */
    private String bank_two_character_code;
    private String bank_name;
    private String bank_city;
    private String bank_address;
    private String country_two_code;
    private String bank_code;

    private MyEditText editText_swift_code;
    private MyEditText editText_routing_number;

    private MyEditText editText_bank_name;
    private MyEditText editText_account_number;
    private MyEditText editText_account_name;
    private MyEditText editText_bsb_number;
    private MyEditText editText_iban;
    private MyEditText editText_phone;
    private MyEditText editText_sort_code;
    private MyEditText editText_transit_code;
    private MyEditText editText_branch_name;
    private MyEditText editText_ifsc;
    private MyEditText editText_id_number;
    private MyEditText editText_branch_code;
    private MyEditText editText_clabe;
    private MyEditText editText_relationship;
    private MyEditText editText_cbu;
    private MyEditText editText_cci;
    private MyEditText editText_south_africa_routing_code;

    private TextView tv_phone;


    private Boolean isNeedUploadSwiftCode;
    private Boolean isNeedUploadRoutingNumber;
    private Boolean isNeedUploadAccountNumber;
    private Boolean isNeedUploadAccountName;
    private Boolean isNeedUploadBsbNumber;
    private Boolean isNeedUploadIban;
    private Boolean isNeedUploadPhone;
    private Boolean isNeedUploadBankCode;
    private Boolean isNeedUploadHongKongRoutingNumber;
    private Boolean isNeedUploadSingaporeRoutingNumber;
    private Boolean isNeedUploadSortCode;
    private Boolean isNeedUploadTransitCode;
    private Boolean isNeedUploadBranchName;
    private Boolean isNeedUploadIFSC;
    private Boolean isNeedUploadSknCode;
    private Boolean isNeedUploadSouthAfricaRoutingNumber;
    private Boolean isNeedUploadIdentificationType;
    private Boolean isNeedUploadIdentificationNumber;
    private Boolean isNeedUploadBranchCode;
    private Boolean isNeedUploadClabe;
    private Boolean isNeedUploadRelationship;

    private Boolean isNeedUploadCbu;
    private Boolean isNeedUploadCci;

    //新西兰NCC代码
    private String nccNewZealand;
    //是否需要上传新西兰NCC代码
    private Boolean isNeedUploadNcccode;

    //香港Routing Number
    private String hongKongRoutingNumber;

    //新加坡Routing Number
    private String singaporeRoutingNumber;

    // 账户
    private String mAccountNumber;
    //支行
    private String mBranchName;

    //SKN代码
    private String mSknCode;

    /**
     * This is compared with "1" and "5" for currencies 6, 15, 17 and 38, so it must be set before
     * those currencies reach createRecipient.
     */
    private String currentyChannelId;
    //证件类型
    private String id_type;


    //生成收款人收款信息并新增
    private void createRecipient() {
        // This builds the top-level fields, then the "details" array of field_id/value pairs, and
        // posts it. It expects a saved MerchantBean and a showing loadingFragment, which every
        // outcome dismisses.
        String token = (String) SPUtils.get(this, "token", "");
        String language = (String) SPUtils.get(this, "language", "English");

        MerchantBean bean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", bean.getId());
            jsonObject.put("currency_id", mCurrencyId);
            jsonObject.put("type", mRecipientType);
            jsonObject.put("bank_country_two_code", bank_two_character_code);

            //根据选择的币种获取对应的NetworkID
            if (mCurrencyId.equals("14")) {
                if (bank_two_character_code.equals("MY")) {
                    mNetworkId = "20";
                } else {
                    mNetworkId = "1";
                }
            }

            if (mCurrencyId.equals("15")) {//NZD
                if (currentyChannelId.equals("1")) {
                    // This only ever sets the flag to true. On other channels it keeps its earlier
                    // value, and field 15 is sent only for currency 15.
                    isNeedUploadNcccode = true;
                }
                if (currentyChannelId.equals("5")) {
                    if (bank_two_character_code.equals("NZ")) {
                        mNetworkId = "7";
                    } else {
                        mNetworkId = "1";
                    }
                }
            }

            if (mCurrencyId.equals("17")) {//SGD
                String oldAccount = editText_account_number.getText().toString();
                if (bank_two_character_code.equals("SG")) {
                    mNetworkId = "6";
                    if (currentyChannelId.equals("1")) {
                        // Singapore banks on channel "1" have the first three characters of the
                        // typed account removed, so "123456789" is sent as "456789". Channel "5"
                        // and non-SG banks send the input unchanged.
                        mAccountNumber = oldAccount.substring(3, oldAccount.length());
                    }
                    if (currentyChannelId.equals("5")) {
                        mAccountNumber = oldAccount;
                    }
                } else {
                    mNetworkId = "1";
                    mAccountNumber = oldAccount;
                }
            }

            if (mCurrencyId.equals("18")) {//CHF
                if (bank_two_character_code.equals("CH")) {
                    mNetworkId = "10";
                } else {
                    mNetworkId = "1";
                }
            }

            if (mCurrencyId.equals("19")) {//THB
                if (bank_two_character_code.equals("TH")) {
                    mNetworkId = "14";
                } else {
                    mNetworkId = "1";
                }
            }

            if (mCurrencyId.equals("20")) {//PHP
                if (bank_two_character_code.equals("PH")) {
                    mNetworkId = "13";
                } else {
                    mNetworkId = "1";
                }
            }

            if (mCurrencyId.equals("38")) {//VND
                if (currentyChannelId.equals("1")) {
                    mNetworkId = "1";
                }
                if (currentyChannelId.equals("5")) {
                    if (bank_two_character_code.equals("VN")) {
                        mNetworkId = "19";
                    } else {
                        mNetworkId = "1";
                    }
                }
            }
            // Currencies not matched above send the value mNetworkId already held. Matched ones
            // use their domestic network when the bank country is the currency's home country, and
            // "1" otherwise.
            jsonObject.put("network_id", mNetworkId);


            jsonObject.put("country_two_code", country_two_code);

            if (!mCurrencyId.equals("3")) {
                // For every currency except "3", country 2 sends province and city codes in place
                // of names. This overwrites the name fields, so later reads of mProvinceName and
                // mCityName see the codes.
                if (2 == mCountryID) {
                    mProvinceName = mProvinceCode;
                    mCityName = mCityCode;
                }
            }

            jsonObject.put("province", mProvinceName);
            jsonObject.put("city", mCityName);


            JSONArray jsonArray_details = new JSONArray();

            String fullName;
            String beneficiaryName;
            // Only "简体中文" maps the first input to full name (field 1) and the second to
            // beneficiary name (field 3). Every other language, including the default "English",
            // swaps them, so the on-screen order must match.
            if (language.equals("简体中文")) {
                fullName = metAddRecipientAccountNameOne.getText().toString();
                beneficiaryName = metAddRecipientAccountNameTwo.getText().toString();
            } else {
                fullName = metAddRecipientAccountNameTwo.getText().toString();
                beneficiaryName = metAddRecipientAccountNameOne.getText().toString();
            }

            // Each entry of list_BasicInfo is paired with editText at the same index, so both must
            // be built in the same order and editText must have at least as many entries. Fields 1
            // and 3 ignore editText[i] and take the two name inputs instead.
            for (int i = 0; i < list_BasicInfo.size(); i++) {
                JSONObject object_detail = new JSONObject();
                RecipientBasicInfoBean basicInfoBean = list_BasicInfo.get(i);
                //输入框的内容
                String text = editText[i].getText().toString();
                if (basicInfoBean.getId().equals("1")) {
                    object_detail.put("field_id", "1");
                    object_detail.put("value", fullName);
                } else if (basicInfoBean.getId().equals("3")) {
                    object_detail.put("field_id", "3");
                    object_detail.put("value", beneficiaryName);
                } else {
                    object_detail.put("field_id", basicInfoBean.getId());
                    object_detail.put("value", text);
                }

                // The basic-info fields fill positions 0 to size-1. Every later field is appended
                // at length(), so it always follows them in the order of the blocks below.
                jsonArray_details.put(i, object_detail);
            }

            //收款人银行名称 字段11，以下币种不传送
            if (!mCurrencyId.equals("1") &&
                    !mCurrencyId.equals("12") &&
                    !mCurrencyId.equals("34") &&
                    !mCurrencyId.equals("41") &&
                    !mCurrencyId.equals("43") &&
                    !mCurrencyId.equals("124")) {
                JSONObject object_detail = new JSONObject();
                object_detail.put("field_id", "11");

                // Only currency "3" with recipient type 2 reads the bank name from the input.
                // Otherwise bank_name keeps the value set before this method.
                if (2 == mRecipientType) {
                    if (mCurrencyId.equals("3")) {
                        bank_name = editText_bank_name.getText().toString();
                    }
                }

                //截取最多35位
                if (bank_name.length() > 35) {
                    // A 40-character name is sent as its first 35 characters.
                    object_detail.put("value", bank_name.substring(0, 35));
                } else {
                    object_detail.put("value", bank_name);
                }


                jsonArray_details.put(jsonArray_details.length(), object_detail);
            }


            // City (12) and address (13) are also skipped for currency "3". Bank name (11) is
            // still sent for "3".
            if (!mCurrencyId.equals("3")) {

                //收款人银行所在城市 字段12 和地址 字段13，以下币种不传送
                if (!mCurrencyId.equals("1") &&
                        !mCurrencyId.equals("12") &&
                        !mCurrencyId.equals("34") &&
                        !mCurrencyId.equals("41") &&
                        !mCurrencyId.equals("43") &&
                        !mCurrencyId.equals("124")) {
                    JSONObject object2 = new JSONObject();
                    object2.put("field_id", "12");

                    //截取最多35位
                    if (bank_city.length() > 35) {
                        object2.put("value", bank_city.substring(0, 35));
                    } else {
                        object2.put("value", bank_city);
                    }
                    jsonArray_details.put(jsonArray_details.length(), object2);

                    //收款人银行地址 字段13
                    JSONObject object3 = new JSONObject();
                    object3.put("field_id", "13");
                    //截取最多53位
                    if (bank_address.length() > 53) {
                        // The address allows 53 characters, more than the 35 used for bank name
                        // and city.
                        object3.put("value", bank_address.substring(0, 53));
                    } else {
                        object3.put("value", bank_address);
                    }

                    jsonArray_details.put(jsonArray_details.length(), object3);
                }


            }

            // The isNeedUpload flags are Boolean objects unboxed by these checks, so each must be
            // assigned before createRecipient runs.
            if (isNeedUploadSwiftCode) {
                JSONObject object_swift_code = new JSONObject();
                object_swift_code.put("field_id", "14");
                object_swift_code.put("value", editText_swift_code.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_swift_code);
            }

            //新西兰NCC代码
            if (mCurrencyId.equals("15")) {//NZD
                if (isNeedUploadNcccode) {
                    JSONObject object_ncccode = new JSONObject();
                    object_ncccode.put("field_id", "15");
                    object_ncccode.put("value", nccNewZealand);
                    jsonArray_details.put(jsonArray_details.length(), object_ncccode);
                }
            }

            //香港Routing Number
            if (isNeedUploadHongKongRoutingNumber) {
                JSONObject object_routing_number = new JSONObject();
                object_routing_number.put("field_id", "16");
                object_routing_number.put("value", hongKongRoutingNumber);

                jsonArray_details.put(jsonArray_details.length(), object_routing_number);
            }

            //新加坡Routing Number
            if (isNeedUploadSingaporeRoutingNumber) {
                JSONObject object_routing_number = new JSONObject();
                object_routing_number.put("field_id", "17");
                object_routing_number.put("value", singaporeRoutingNumber);

                jsonArray_details.put(jsonArray_details.length(), object_routing_number);
            }

            if (isNeedUploadRoutingNumber) {
                JSONObject object_routing_number = new JSONObject();
                object_routing_number.put("field_id", "18");
                object_routing_number.put("value", editText_routing_number.getText().toString());


                jsonArray_details.put(jsonArray_details.length(), object_routing_number);
            }

            if (isNeedUploadBankCode) {
                JSONObject object_bank_code = new JSONObject();
                object_bank_code.put("field_id", "19");
                object_bank_code.put("value", bank_code);

                jsonArray_details.put(jsonArray_details.length(), object_bank_code);
            }

            if (isNeedUploadAccountNumber) {
                JSONObject object_account_number = new JSONObject();
                object_account_number.put("field_id", "20");
                //部分币种使用处理后的账户号
                if (mCurrencyId.equals("15") || mCurrencyId.equals("17")) {
                    object_account_number.put("value", mAccountNumber);
                } else if (mCurrencyId.equals("6")) {
                    if (currentyChannelId.equals("1")) {
                        object_account_number.put("value", mAccountNumber);
                    } else {
                        object_account_number.put("value", editText_account_number.getText().toString());
                    }
                } else {
                    object_account_number.put("value", editText_account_number.getText().toString());
                }

                jsonArray_details.put(jsonArray_details.length(), object_account_number);
            }

            if (isNeedUploadAccountName) {
                JSONObject object_account_name = new JSONObject();
                object_account_name.put("field_id", "21");
                object_account_name.put("value", editText_account_name.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_account_name);
            }

            if (isNeedUploadBsbNumber) {
                JSONObject object_bsb_number = new JSONObject();
                object_bsb_number.put("field_id", "22");
                object_bsb_number.put("value", editText_bsb_number.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_bsb_number);
            }

            if (isNeedUploadIban) {
                JSONObject object_iban = new JSONObject();
                object_iban.put("field_id", "23");
                object_iban.put("value", editText_iban.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_iban);
            }

            if (isNeedUploadPhone) {
                JSONObject object_phone = new JSONObject();
                object_phone.put("field_id", "25");
                // The prefix label and the number are joined with no separator, so "+61" and
                // "400111222" become "+61400111222".
                object_phone.put("value", tv_phone.getText().toString() + editText_phone.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_phone);
            }

            if (isNeedUploadSortCode) {
                JSONObject object_sort_code = new JSONObject();
                object_sort_code.put("field_id", "26");
                object_sort_code.put("value", editText_sort_code.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_sort_code);
            }

            if (isNeedUploadTransitCode) {
                JSONObject object_transit_code = new JSONObject();
                object_transit_code.put("field_id", "27");
                object_transit_code.put("value", editText_transit_code.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_transit_code);
            }


            if (isNeedUploadBranchName) {

                // Only currency "3" with recipient type 2 takes the branch name from the input.
                // Otherwise mBranchName keeps its earlier value.
                if (mCurrencyId.equals("3")) {
                    if (2 == mRecipientType) {
                        mBranchName = editText_branch_name.getText().toString();
                    }
                }

                JSONObject object_branch_name = new JSONObject();
                object_branch_name.put("field_id", "28");
                object_branch_name.put("value", mBranchName);

                jsonArray_details.put(jsonArray_details.length(), object_branch_name);
            }

            if (isNeedUploadIFSC) {
                JSONObject object_ifsc = new JSONObject();
                object_ifsc.put("field_id", "29");
                object_ifsc.put("value", editText_ifsc.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_ifsc);
            }

            if (isNeedUploadSknCode) {
                // Country 376743 selects "/1/" and all others "/2/". With recipient type 2 the
                // result is "SKN/2/1/50/2" or "SKN/2/2/50/2".
                if (mCountryID == 376743) {
                    mSknCode = "SKN/" + mRecipientType +
                            "/1/50/2";
                } else {
                    mSknCode = "SKN/" + mRecipientType +
                            "/2/50/2";
                }
                JSONObject object_skn_code = new JSONObject();
                object_skn_code.put("field_id", "30");
                object_skn_code.put("value", mSknCode);

                jsonArray_details.put(jsonArray_details.length(), object_skn_code);
            }

            if (isNeedUploadSouthAfricaRoutingNumber) {
                JSONObject object_south_africa_routing_number = new JSONObject();
                object_south_africa_routing_number.put("field_id", "31");
                object_south_africa_routing_number.put("value", editText_south_africa_routing_code.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_south_africa_routing_number);
            }

            if (isNeedUploadIdentificationType) {
                JSONObject object_identification_type = new JSONObject();
                object_identification_type.put("field_id", "32");
                object_identification_type.put("value", id_type);

                jsonArray_details.put(jsonArray_details.length(), object_identification_type);
            }

            if (isNeedUploadIdentificationNumber) {
                JSONObject object_identification_number = new JSONObject();
                object_identification_number.put("field_id", "33");
                object_identification_number.put("value", editText_id_number.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_identification_number);
            }

            if (isNeedUploadBranchCode) {
                JSONObject object_branch_code = new JSONObject();
                object_branch_code.put("field_id", "34");
                object_branch_code.put("value", editText_branch_code.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_branch_code);
            }

            if (isNeedUploadClabe) {
                JSONObject object_clabe = new JSONObject();
                object_clabe.put("field_id", "35");
                object_clabe.put("value", editText_clabe.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_clabe);
            }

            if (isNeedUploadRelationship) {
                JSONObject object_relationship = new JSONObject();
                object_relationship.put("field_id", "37");
                object_relationship.put("value", editText_relationship.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_relationship);
            }

            if (isNeedUploadCbu) {
                JSONObject object_cbu = new JSONObject();
                object_cbu.put("field_id", "38");
                object_cbu.put("value", editText_cbu.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_cbu);
            }

            if (isNeedUploadCci) {
                JSONObject object_cci = new JSONObject();
                object_cci.put("field_id", "39");
                object_cci.put("value", editText_cci.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_cci);
            }

            jsonObject.put("details", jsonArray_details);
            //只记录明细，不把token写进日志
            OkLogger.e(TAG, "==新增收款人请求==" + jsonArray_details);
            // Tagging the request with this activity lets OkGo cancel it by the same tag.
            OkGo.getInstance()
                    .<String>post("https://gateway.example/Recipient/Add")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            // The loading view is dismissed first on every path, including a body
                            // that fails to parse.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "==新增收款人成功返回==" + body);
                            try {
                                JSONObject jsonObject1 = new JSONObject(body);

                                // A body without a boolean "success" throws JSONException. That
                                // lands in the catch below, which shows the exception message.
                                if (Boolean.valueOf(jsonObject1.getBoolean("success"))) {
                                    OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.add_account_success),
                                            Toast.LENGTH_LONG);
                                    // The caller receives RESULT_OK only when the server reports
                                    // success. Every failure path leaves the screen open with a
                                    // dialog.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    // A failure body without "msg" also falls through to the catch
                                    // below.
                                    String msg = jsonObject1.getString("msg");
                                    OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this,
                                            SweetAlertDialog.ERROR_TYPE, getString(R.string.add_account_failed),
                                            msg, new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            }, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG, "==新增收款人成功返回处理数据错误==" + e.getMessage());

                                OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this,
                                        SweetAlertDialog.ERROR_TYPE, getString(R.string.add_account_failed),
                                        e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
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
                            OkLogger.e(TAG, "==新增收款人失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(AddRecipientAccountNewActivity.this, response,
                                    getString(R.string.add_account_failed), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            // This dismisses the loading view when building the JSON fails, since no callback will
            // run to do so.
            loadingFragment.dismiss();
            OmipayUtils.showToast(this, e.getMessage(), 3);
        }
    }

    //判断国家是否在EUR swift列表中
    private Boolean isContainsEURSwift(String code) {
        Boolean data = false;
        List<String> list = new ArrayList<>();
        list.add("GB");//英国
        list.add("HK");//香港
        list.add("CH");//瑞士
        list.add("FF");

        list.add("IN");//印度
        list.add("BG");//保加利亚
        list.add("CA");//加拿大
        list.add("CN");//中国
        list.add("HR");//克罗地亚
        list.add("CZ");//捷克
        list.add("DK");//丹麦
        list.add("HU");//匈牙利
        list.add("JP");//日本
        list.add("NZ");//新西兰
        list.add("NO");//挪威
        list.add("PL");//波兰
        list.add("RO");//罗马尼亚
        list.add("SE");//瑞典
        list.add("US");//美国

        list.add("PH");//菲律宾

        if (list.contains(code)) {
            data = true;
        } else {
            data = false;
        }
        return data;
    }

    //判断国家是否在EUR本地列表中
    private Boolean isContainsEURLocal(String code) {
        Boolean data = false;
        List<String> list = new ArrayList<>();
        list.add("IE");//爱尔兰
        list.add("EE");//爱沙尼亚
        list.add("AT");//奥地利
        list.add("BE");//比利时
        list.add("DE");//德国
        list.add("FR");//法国
        list.add("FI");//芬兰
        list.add("NL");//荷兰
        list.add("LV");//拉脱维亚
        list.add("LT");//立陶宛
        list.add("MT");//马耳他
        list.add("MC");//摩纳哥
        list.add("PT");//葡萄牙
        list.add("CY");//塞浦路斯
        list.add("SM");//圣马力诺
        list.add("ES");//西班牙
        list.add("GR");//希腊
        list.add("IT");//意大利
        list.add("SK");//斯洛伐克


        if (list.contains(code)) {
            data = true;
        } else {
            data = false;
        }
        return data;
    }

    //判断国家是否在GBP swift列表中
    private Boolean isContainsCountrySwiftGBP(String code) {
        Boolean data = false;
        List<String> list = new ArrayList<>();
        list.add("GB");//英国
        list.add("CA");//加拿大
        list.add("CN");//中国
        list.add("HR");//克罗地亚
        list.add("JP");//日本
        list.add("NZ");//新西兰
        list.add("US");//美国
        list.add("IE");//爱尔兰
        list.add("EE");//爱沙尼亚
        list.add("AT");//奥地利
        list.add("BG");//保加利亚
        list.add("BE");//比利时
        list.add("IS");//冰岛
        list.add("PL");//波兰
        list.add("DK");//丹麦
        list.add("DE");//德国
        list.add("FR");//法国
        list.add("FI");//芬兰
        list.add("NL");//荷兰
        list.add("HR");//克罗地亚
        list.add("LV");//拉脱维亚
        list.add("LT");//立陶宛
        list.add("LI");//列支敦士登
        list.add("LU");//卢森堡
        list.add("RO");//罗马尼亚
        list.add("MT");//马耳他
        list.add("MC");//摩纳哥
        list.add("NO");//挪威
        list.add("PT");//葡萄牙
        list.add("SE");//瑞典
        list.add("CH");//瑞士
        list.add("CY");//塞浦路斯
        list.add("SM");//圣马力诺
        list.add("ES");//西班牙
        list.add("GR");//希腊
        list.add("IT");//意大利
        list.add("GB");//英国
        list.add("CZ");//捷克共和国
        list.add("SK");//斯洛伐克
        if (list.contains(code)) {
            data = true;
        } else {
            data = false;
        }
        return data;
    }
}
