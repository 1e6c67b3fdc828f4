package com.cynelio.omipay.ui.activity.monix;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.RecipientBasicInfoBean;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MyEditText;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for adding a recipient account. Saving checks the required fields for the current
 * currency, channel and recipient type, then starts the matching validation or creation call.
 */
public class MonixAddRecipientAccountNewActivity extends AppCompatActivity {

    /**
     * Input fields for list_BasicInfo, matched by index.
     */
    private MyEditText[] editText;
    private MyEditText editText_account_name;
    private MyEditText editText_account_number;
    private MyEditText editText_alipay;
    private MyEditText editText_bank_code;
    private MyEditText editText_bank_name;
    private MyEditText editText_branch_code;
    private MyEditText editText_branch_name;
    private MyEditText editText_bsb_number;
    private MyEditText editText_cbu;
    private MyEditText editText_cci;
    private MyEditText editText_clabe;
    private MyEditText editText_iban;
    private MyEditText editText_idCardNumber;
    private MyEditText editText_id_number;
    private MyEditText editText_ifsc;
    private MyEditText editText_phone;
    private MyEditText editText_relationship;
    private MyEditText editText_routing_number;
    private MyEditText editText_sort_code;
    private MyEditText editText_south_africa_routing_code;
    private MyEditText editText_swift_code;
    private MyEditText editText_transit_code;

    private LoadingFragment loadingFragment;

    @BindView(R.id.met_add_recipient_account_name_one)
    MyEditText metAddRecipientAccountNameOne;

    @BindView(R.id.met_add_recipient_account_name_two)
    MyEditText metAddRecipientAccountNameTwo;

    private TextView textView_bank_name_title;

    @BindView(R.id.tv_add_recipient_account_province_title)
    TextView tvAddRecipientAccountProvinceTitle;

    @BindView(R.id.tv_add_recipient_account_city_title)
    TextView tvAddRecipientAccountCityTitle;

    /**
     * Also used as the fragment tag when showing the loading dialog.
     */
    private String TAG = "AddRecipientAccountNewActivity";

    /**
     * Entry order must match editText, since both are read by the same index.
     */
    private List<RecipientBasicInfoBean> list_BasicInfo = new ArrayList<>();

    private String currentyChannelId;

    private int mRecipientType;

    private String bank_two_character_code; // 银行国家两位代码
    private String country_two_code;

    /**
     * Required for CNY bank recipients on network "3".
     */
    private String mBranchName;        // 分行名称

    private String branch_code; // 分支代码
    private String bank_code;
    private String hongKongRoutingNumber; //香港分行 routing number
    private String singaporeRoutingNumber; //新加坡分行 routing number
    private String mAccountNumber;     // 帐号
    /**
     * Default currency; every validation and upload block keys on this string.
     */
    private String mCurrencyNumber = "AUD"; // 币种
    private String mNetworkId;

    private Boolean isNeedVerifySwiftCode;
    private Boolean isNeedUploadSwiftCode;

    private Boolean isNeedVerifyRoutingNumber;
    private Boolean isNeedVerifyHongKongRoutingNumber;
    private Boolean isNeedVerifyBranchCode;
    private Boolean isNeedVerifyIdentificationNumber;

    private Boolean isNeedUploadRoutingNumber;

    private Boolean isNeedVerifyClabe;

    private Boolean isNeedVerifyRelationship;

    private Boolean isNeedVerifyCbu;
    private Boolean isNeedVerifyCci;
    private Boolean isNeedUploadAccountNumber;
    private Boolean isNeedUploadAccountName;
    private Boolean isNeedUploadBsbNumber;

    private Boolean isNeedVerifyIban;

    private Boolean isNeedVerifySortCode;
    private Boolean isNeedVerifyTransitCode;
    private Boolean isNeedVerifyBankCode;
    private Boolean isNeedVerifyIFSC;
    private Boolean isNeedVerifyNCC;
    /**
     * Filled from the first 6 characters of the NZD account number on channel "1".
     */
    private String nccNewZealand; //NCC code for NZD currency

    private Boolean isNeedVerifySouthAfricaRoutingNumber;

    private Boolean isNeedUploadBankCode;

    private Boolean isNeedUploadHongKongRoutingNumber;//上传香港分行
    private Boolean isNeedUploadSingaporeRoutingNumber;//上传新加坡分行
    private Boolean isNeedUploadSortCode;
    private Boolean isNeedUploadTransitCode;
    private Boolean isNeedUploadBranchCode;

    private Boolean isNeedUploadIDCardNumber;//上传身份证ID

    private Boolean isNeedUploadAlipay;


    /**
     * Checks run in a fixed order and stop at the first failure with a toast, so nothing is sent
     * until all of them pass. The second half sets upload flags and derived codes before making
     * its call.
     */
    private void saveRecipientEvent() {
        // Visibility of the province title is the test for a chosen province. While it is
        // INVISIBLE, saving stops with the generic fill-in message.
        if (tvAddRecipientAccountProvinceTitle.getVisibility() == View.INVISIBLE) {
            MonixUtils.showToast(this, getString(R.string.please_fill_in_all_info), 3);
            return;
        }

        if (tvAddRecipientAccountCityTitle.getVisibility() == View.INVISIBLE) {
            MonixUtils.showToast(this, getString(R.string.please_fill_in_all_info), 3);
            return;
        }

        Boolean textIsNotNull = false;
        Boolean isRepeatPhone = false;
        for (int i = 0; i < list_BasicInfo.size(); i++) {
            String id = list_BasicInfo.get(i).getId();
            // Each basic-info entry is paired with editText by the same index, so editText must
            // hold at least as many fields as list_BasicInfo. Entries with id "1", "2", "3" or
            // "46" may stay empty, and every other entry must be filled.
            if (TextUtils.isEmpty(editText[i].getText().toString()) && !id.equals("1") && !id.equals("2") && !id.equals("3") && !id.equals("46"))
                textIsNotNull = true;
            // Any field carrying an error marker counts here, not only a phone field. The loop
            // runs over all entries without stopping early, so both flags see every field.
            if (editText[i].getError() != null) {
                isRepeatPhone = true;
            }
        }
        // The two name fields are required only for recipient type 1.
        if (1 == mRecipientType) {
            String accountFirstName = metAddRecipientAccountNameOne.getText().toString();
            String accountLastName = metAddRecipientAccountNameTwo.getText().toString();
            if (TextUtils.isEmpty(accountFirstName) || TextUtils.isEmpty(accountLastName)) {
                textIsNotNull = true;
            }
        }
        // Empty fields are reported before error markers, so the error toast only appears once
        // every required field is filled.
        if (textIsNotNull) {
            MonixUtils.showToast(this, getString(R.string.please_fill_in_all_info), 3);
            return;
        }

        // Error markers on the name fields are checked only after emptiness, matching the order
        // used for the basic-info fields.
        if (1 == mRecipientType) {
            CharSequence firstErrorTip = metAddRecipientAccountNameOne.getError();
            CharSequence lastErrorTip = metAddRecipientAccountNameTwo.getError();
            if (firstErrorTip != null || lastErrorTip != null) {
                isRepeatPhone = true;
            }
        }
        if (isRepeatPhone) {
            MonixUtils.showToast(this, getString(R.string.the_basic_info_of_the_recipinet_is_wrong), 3);
            return;
        }

        // AUD is the default currency, so this block runs unless mCurrencyNumber was changed.
        if (mCurrencyNumber.equals("AUD")) {
            if (TextUtils.isEmpty(editText_account_name.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.enter_account_name), 3);
                return;
            }
            if (TextUtils.isEmpty(editText_bsb_number.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.enter_bsb_number), 3);
                return;
            }

            if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyNumber.equals("USD")) {
            // These Boolean flags are unboxed when read. Each flag read on a currency's path must
            // be assigned before saving, because a null would throw NullPointerException.
            if (isNeedVerifySwiftCode) {
                if (TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                    return;
                }
            } else if (isNeedVerifyRoutingNumber) {
                if (TextUtils.isEmpty(editText_routing_number.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_the_routing_number), 3);
                    return;
                }
            }
            if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyNumber.equals("CNY")) {
            // mNetworkId must be non-null whenever the currency is CNY. Network "3" adds the
            // Chinese-address rule and, for bank recipients, the branch and phone checks.
            if (mNetworkId.equals("3")) {
                //该渠道地址需要含有中文
                for (int i = 0; i < list_BasicInfo.size(); i++) {
                    String id = list_BasicInfo.get(i).getId();
                    String inputEditTextView = editText[i].getText().toString();
                    // Entry id "8" is the one held to the Chinese-character rule. The error is set
                    // on that field and also shown as a toast.
                    if (id.equals("8")) {
                        if (!MonixUtils.isContainChinese(inputEditTextView)) {
                            editText[i].setError(getString(R.string.address_must_contain_chinese));
                            MonixUtils.showToast(this, getString(R.string.address_must_contain_chinese), 3);
                            return;
                        }
                    }
                }
            }
            if (1 == mRecipientType) {
                if (isNeedUploadAlipay) {
                    if (TextUtils.isEmpty(editText_alipay.getText().toString())) {
                        MonixUtils.showToast(this, getString(R.string.enter_the_alipay_id), 3);
                        return;
                    }
                } else if (isNeedUploadIDCardNumber) {
                    if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                        MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                        return;
                    }
                    if (TextUtils.isEmpty(editText_phone.getText().toString())) {
                        MonixUtils.showToast(this, getString(R.string.input_phone), 3);
                        return;
                    }
                    if (!MonixUtils.isNumber(editText_phone.getText().toString())) {
                        MonixUtils.showToast(this, getString(R.string.phone_is_incorrect), 3);
                        return;
                    }
                    if (TextUtils.isEmpty(editText_idCardNumber.getText().toString())) {
                        MonixUtils.showToast(this, getString(R.string.enter_the_id_card_number), 3);
                        return;
                    }

                } else {
                    if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                        MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                        return;
                    }
                    if (mNetworkId.equals("3")) {
                        // Bank-name title visibility serves as the branch-selection test on this
                        // path.
                        if (textView_bank_name_title.getVisibility() == View.INVISIBLE) {
                            MonixUtils.showToast(this, getString(R.string.please_select_the_branch), 3);
                            return;
                        }
                        if (TextUtils.isEmpty(editText_phone.getText().toString())) {
                            MonixUtils.showToast(this, getString(R.string.input_phone), 3);
                            return;
                        }
                        if (!MonixUtils.isNumber(editText_phone.getText().toString())) {
                            MonixUtils.showToast(this, getString(R.string.phone_is_incorrect), 3);
                            return;
                        }
                        if (TextUtils.isEmpty(mBranchName)) {
                            MonixUtils.showToast(this, getString(R.string.phone_is_incorrect), 3);
                            return;
                        }
                    }
                }

            } else {
                if (TextUtils.isEmpty(editText_bank_name.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_bank_name), 3);
                    return;
                }
                if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                    return;
                }
                if (TextUtils.isEmpty(editText_branch_name.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_branch_name), 3);
                    return;
                }
                if (TextUtils.isEmpty(editText_phone.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.input_phone), 3);
                    return;
                }
                if (!MonixUtils.isNumber(editText_phone.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.phone_is_incorrect), 3);
                    return;
                }
            }

        }

        if (mCurrencyNumber.equals("EUR")) {
            if (isNeedVerifySwiftCode) {
                if (TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                    return;
                }
            }
            if (isNeedVerifyIban) {
                if (TextUtils.isEmpty(editText_iban.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_the_iban), 3);
                    return;
                }
            }
        }

        if (mCurrencyNumber.equals("GBP")) {
            if (isNeedVerifySwiftCode) {
                if (TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                    return;
                }
            }
            if (isNeedVerifyIban) {
                if (TextUtils.isEmpty(editText_iban.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_the_iban), 3);
                    return;
                }
            }
            if (isNeedVerifySortCode) {
                if (TextUtils.isEmpty(editText_sort_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_the_sort_code), 3);
                    return;
                }
                if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                    return;
                }
            }
        }


        if (mCurrencyNumber.equals("HKD")) {
            // currentyChannelId must be non-null for HKD, NZD and SGD, which all branch on
            // channels "1" and "5".
            if (currentyChannelId.equals("1")) {
                // Channel "1" always requires a bank to be selected, while channel "5" requires it
                // only when SWIFT is not used.
                if (textView_bank_name_title.getVisibility() == View.INVISIBLE) {
                    MonixUtils.showToast(this, getString(R.string.Please_select_the_bank), 3);
                    return;
                }
            }
            if (currentyChannelId.equals("5")) {
                if (!isNeedVerifySwiftCode) {
                    //不使用 SWIFT 时需要选择银行
                    if (textView_bank_name_title.getVisibility() == View.INVISIBLE) {
                        MonixUtils.showToast(this, getString(R.string.Please_select_the_bank), 3);
                        return;
                    }
                }
            }
            if (isNeedVerifySwiftCode) {
                if (TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                    return;
                }
            }

            String accountNo = editText_account_number.getText().toString();
            if (TextUtils.isEmpty(accountNo)) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
            // At least 4 characters are needed because the first 3 are later cut off as the branch
            // code. For example, "0121234" gives branch "012" and, on the routing-number path,
            // account "1234".
            if (accountNo.length() < 4) {
                MonixUtils.showToast(this, getString(R.string.account_number_cannot_less_three), 3);
                return;
            }
        }


        if (mCurrencyNumber.equals("TWD")) {
            if (isNeedVerifySwiftCode) {
                if (TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                    return;
                }
            }
            if (TextUtils.isEmpty(editText_phone.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.input_phone), 3);
                return;
            }
            if (!MonixUtils.isNumber(editText_phone.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.phone_is_incorrect), 3);
                return;
            }
            if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyNumber.equals("CAD")) {
            if (isNeedVerifySwiftCode) {
                if (TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                    return;
                }
            }

            if (isNeedVerifyBankCode) {
                if (TextUtils.isEmpty(editText_bank_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_bank_code), 3);
                    return;
                }
            }

            if (isNeedVerifyTransitCode) {
                if (TextUtils.isEmpty(editText_transit_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_transit_code), 3);
                    return;
                }
            }
            if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyNumber.equals("INR")) {
            if (isNeedVerifySwiftCode) {
                if (TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                    return;
                }
            }
            if (isNeedVerifyIFSC) {
                if (TextUtils.isEmpty(editText_ifsc.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_ifsc), 3);
                    return;
                }
            }
            if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyNumber.equals("IDR") ||
                mCurrencyNumber.equals("MYR")) {
            if (isNeedVerifySwiftCode) {
                if (TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                    return;
                }
            }
            if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyNumber.equals("KRW")) {
            if (isNeedVerifyBankCode) {
                if (TextUtils.isEmpty(editText_bank_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_bank_code), 3);
                    return;
                }
            }
            if (TextUtils.isEmpty(editText_phone.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.input_phone), 3);
                return;
            }
            if (!MonixUtils.isNumber(editText_phone.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.phone_is_incorrect), 3);
                return;
            }
            if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }
        if (mCurrencyNumber.equals("NZD")) {
            if (isNeedVerifySwiftCode) {
                if (TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                    return;
                }
            }
            String accountNo = editText_account_number.getText().toString();
            if (TextUtils.isEmpty(accountNo)) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
            // At least 7 characters: on channel "1" the first 6 become the NCC code and the rest,
            // at least one character, the account number. For example, "1234569876543" splits into
            // "123456" and "9876543".
            if (accountNo.length() < 7) {
                MonixUtils.showToast(this, getString(R.string.account_number_cannot_less_six), 3);
                return;
            }
            // Only channels "1" and "5" set mAccountNumber. For any other channel it keeps
            // whatever value it held before.
            if (currentyChannelId.equals("1")) {
                nccNewZealand = accountNo.substring(0, 6);  //NCC code for NZD currency
                mAccountNumber = accountNo.substring(6, accountNo.length()); //截取6位字符之后的字符串
            }
            if (currentyChannelId.equals("5")) {
                mAccountNumber = accountNo;
            }
        }

        if (mCurrencyNumber.equals("SGD")) {

            if (currentyChannelId.equals("1")) {
                //需要选择银行
                if (textView_bank_name_title.getVisibility() == View.INVISIBLE) {
                    MonixUtils.showToast(this, getString(R.string.Please_select_the_bank), 3);
                    return;
                }
            }
            if (isNeedVerifySwiftCode) {
                if (TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                    return;
                }
            }

            String accountNo = editText_account_number.getText().toString();
            if (TextUtils.isEmpty(accountNo)) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
            if (currentyChannelId.equals("1")) {
                // The branch code is the first 3 characters, so channel "1" requires at least 4.
                // Other channels skip both the length check and the split.
                if (accountNo.length() < 4) {
                    MonixUtils.showToast(this, getString(R.string.account_number_cannot_less_three), 3);
                    return;
                }
                branch_code = accountNo.substring(0, 3);
            }
        }

        if (mCurrencyNumber.equals("JPY") ||
                mCurrencyNumber.equals("THB") ||
                mCurrencyNumber.equals("PHP") ||
                mCurrencyNumber.equals("VND") ||
                mCurrencyNumber.equals("CNH")
        ) {
            if (isNeedVerifySwiftCode) {
                if (TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                    return;
                }
            }
            if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyNumber.equals("CHF")) {
            if (isNeedVerifySwiftCode) {
                if (TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                    return;
                }
            }
            if (isNeedVerifyIban) {
                if (TextUtils.isEmpty(editText_iban.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_the_iban), 3);
                    return;
                }
            }
        }

        if (mCurrencyNumber.equals("MXN")) {
            if (isNeedVerifyClabe) {
                String clabeStr = editText_clabe.getText().toString();
                if (TextUtils.isEmpty(clabeStr)) {
                    MonixUtils.showToast(this, getString(R.string.enter_clabe), 3);
                    return;
                }
                // Fewer than 18 characters is rejected, while longer input passes this check.
                if (clabeStr.length() < 18) {
                    MonixUtils.showToast(this, getString(R.string.tips_clabe_enter), 3);  //CLABE is made up of 18 digits.
                    return;
                }
            }
        }

        if (mCurrencyNumber.equals("ZAR")) {
            if (isNeedVerifySwiftCode) {
                if (TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                    return;
                }
            }
            if (isNeedVerifySouthAfricaRoutingNumber) {
                if (TextUtils.isEmpty(editText_south_africa_routing_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_south_africa_routing_code), 3);
                    return;
                }
            }
            if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyNumber.equals("BRL")) {
            if (isNeedVerifySwiftCode) {
                if (TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                    return;
                }
            }
            if (isNeedVerifyBranchCode) {
                if (TextUtils.isEmpty(editText_branch_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_branch_code), 3);
                    return;
                }
            }

            if (isNeedVerifyIdentificationNumber) {
                if (TextUtils.isEmpty(editText_id_number.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_id_number), 3);
                    return;
                }
            }
            if (TextUtils.isEmpty(editText_phone.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.input_phone), 3);
                return;
            }
            if (!MonixUtils.isNumber(editText_phone.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.phone_is_incorrect), 3);
                return;
            }
            if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyNumber.equals("BDT")) {
            if (isNeedVerifySwiftCode) {
                if (TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                    return;
                }
            }
            if (TextUtils.isEmpty(editText_phone.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.input_phone), 3);
                return;
            }
            if (!MonixUtils.isNumber(editText_phone.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.phone_is_incorrect), 3);
                return;
            }
            if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyNumber.equals("LKR")) {
            if (isNeedVerifyBranchCode) {
                if (TextUtils.isEmpty(editText_branch_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_branch_code), 3);
                    return;
                }
            }

            if (isNeedVerifyBankCode) {
                if (TextUtils.isEmpty(editText_bank_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_bank_code), 3);
                    return;
                }
            }
            if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyNumber.equals("NPR")) {
            if (isNeedVerifySwiftCode) {
                if (TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                    return;
                }
            }
            if (isNeedVerifyRelationship) {
                if (TextUtils.isEmpty(editText_relationship.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_relationship), 3);
                    return;
                }
            }
            if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyNumber.equals("ARS")) {
            if (isNeedVerifyIdentificationNumber) {
                if (TextUtils.isEmpty(editText_id_number.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_id_number), 3);
                    return;
                }
            }
            if (isNeedVerifyCbu) {
                if (TextUtils.isEmpty(editText_cbu.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_the_cbu), 3);
                    return;
                }
            }
        }

        if (mCurrencyNumber.equals("COP")) {
            if (isNeedVerifySwiftCode) {
                if (TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                    return;
                }
            }
            if (isNeedVerifyIdentificationNumber) {
                if (TextUtils.isEmpty(editText_id_number.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_id_number), 3);
                    return;
                }
            }
            if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyNumber.equals("PEN")) {
            if (isNeedVerifyIdentificationNumber) {
                if (TextUtils.isEmpty(editText_id_number.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_id_number), 3);
                    return;
                }
            }
            if (isNeedVerifyCci) {
                if (TextUtils.isEmpty(editText_cci.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_cci), 3);
                    return;
                }
            }
        }

        if (mCurrencyNumber.equals("UYU")) {
            if (isNeedVerifySwiftCode) {
                if (TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                    return;
                }
            }
            if (isNeedVerifyBankCode) {
                if (TextUtils.isEmpty(editText_bank_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_bank_code), 3);
                    return;
                }
            }
            if (isNeedVerifyBranchCode) {
                if (TextUtils.isEmpty(editText_branch_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_branch_code), 3);
                    return;
                }
            }
            if (isNeedVerifyIdentificationNumber) {
                if (TextUtils.isEmpty(editText_id_number.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_id_number), 3);
                    return;
                }
            }
            if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }
        if (mCurrencyNumber.equals("CLP")) {
            if (isNeedVerifySwiftCode) {
                if (TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                    return;
                }
            }
            if (isNeedVerifyBankCode) {
                if (TextUtils.isEmpty(editText_bank_code.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_bank_code), 3);
                    return;
                }
            }
            if (isNeedVerifyIdentificationNumber) {
                if (TextUtils.isEmpty(editText_id_number.getText().toString())) {
                    MonixUtils.showToast(this, getString(R.string.enter_id_number), 3);
                    return;
                }
            }
            if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }
        // The loading dialog is shown only after every input check above has passed. Any later
        // early return must dismiss it, as the CNY bank and branch checks and the JPY SWIFT check
        // do.
        loadingFragment = new LoadingFragment(this, getString(R.string.adding_recipient));
        loadingFragment.show(getSupportFragmentManager(), TAG);

        // Each currency string matches exactly one of the blocks below. Each block sets its upload
        // flags and derived codes first and then starts one validation or creation call.
        if (mCurrencyNumber.equals("AUD")) {
            bank_two_character_code = "AU";
            isNeedUploadAccountName = true;
            isNeedUploadBsbNumber = true;
            vaildBsbNumber();
        }
        if (mCurrencyNumber.equals("USD")) {
            bank_two_character_code = "US";
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else if (isNeedVerifyRoutingNumber) {
                isNeedUploadRoutingNumber = true;
                // Routing-number validation is used only when SWIFT is not required. With neither
                // flag set, nothing is started for USD.
                validUsRoutingNumber();
            }
        }
        if (mCurrencyNumber.equals("CNY")) {
            bank_two_character_code = "CN";
            if (1 == mRecipientType) {
                if (isNeedUploadAlipay) {
                    // Alipay recipients are created directly, without uploading an account number.
                    isNeedUploadAccountNumber = false;
                    createRecipient();
                } else if (isNeedUploadIDCardNumber) {
                    // ID-card recipients upload the account number and pass through bank-account
                    // verification before creation.
                    isNeedUploadAccountNumber = true;
                    verifyAlipayBeneficiaryBankAccount();
                } else if (mNetworkId.equals("3")) {
                    // 该渠道需要校验收款人姓名与银行卡号
                    //获取当前系统语种
                    String language = (String) SPUtils.get(this, "language", "English");
                    String realBkUserName = "";
                    // The two name fields are joined without a separator. With fields "A" and "B"
                    // this gives "AB" for Simplified Chinese and "BA" otherwise. The stored
                    // language defaults to "English" when unset.
                    if (language.equals("简体中文")) {
                        realBkUserName = metAddRecipientAccountNameOne.getText().toString() + metAddRecipientAccountNameTwo.getText().toString();
                    } else {
                        realBkUserName = metAddRecipientAccountNameTwo.getText().toString() + metAddRecipientAccountNameOne.getText().toString();
                    }
                    vaildBankCard(realBkUserName, editText_account_number.getText().toString());
                } else {
                    createRecipient();
                }

            } else {

                // The whole bank name must consist of CJK ideographs, U+4E00 to U+9FA5 or
                // compatibility U+F900 to U+FA2D. Any space, digit or Latin letter fails the
                // match, and emptiness was already rejected above.
                if (!editText_bank_name.getText().toString().matches("^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$")) {
                    loadingFragment.dismiss();
                    MonixUtils.showToast(this, getString(R.string.the_bank_is_wrong), 3);
                    return;
                }

                if (!editText_branch_name.getText().toString().matches("^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$")) {
                    loadingFragment.dismiss();
                    MonixUtils.showToast(this, getString(R.string.the_branch_is_wrong), 3);
                    return;
                }
                // The country code is set only on this non-type-1 path, just before creation.
                country_two_code = "CN";
                createRecipient();

            }
        }
        if (mCurrencyNumber.equals("EUR")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            }
        }

        if (mCurrencyNumber.equals("GBP")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else if (isNeedVerifySortCode) {
                isNeedUploadSortCode = true;
                // The sort code is used only when SWIFT is not required.
                vaildSortCode();
            }
        }

        if (mCurrencyNumber.equals("HKD")) {
            if (currentyChannelId.equals("1")) {
                String accountNo = editText_account_number.getText().toString();
                // Cutting 3 characters is safe because the HKD check above required at least 4.
                // The routing number is bank_code followed by these 3 characters; with bank_code
                // "123" and input "4561234" it becomes "123456".
                branch_code = accountNo.substring(0, 3); //截取的是香港分行编号3位
                hongKongRoutingNumber = bank_code + branch_code;
                isNeedUploadHongKongRoutingNumber = true;//上传香港分行
                if (isNeedVerifySwiftCode) {
                    isNeedUploadSwiftCode = true;
                    // The SWIFT path sends the full input as the account number. The
                    // routing-number path drops the 3-character branch prefix, which already
                    // travels inside hongKongRoutingNumber.
                    mAccountNumber = accountNo;
                    vaildSwiftCode();
                } else if (isNeedVerifyHongKongRoutingNumber) {
                    //拿到准备发送的账号
                    mAccountNumber = accountNo.substring(3); //去掉前3位分行编号后的账号
                    getHongKongBankInfoByCode();
                }
            }
            if (currentyChannelId.equals("5")) {
                if (isNeedVerifySwiftCode) {
                    isNeedUploadSwiftCode = true;
                    vaildSwiftCode();
                } else  {
                    //拼接银行码和分行码进行校验
                    String accountNo = editText_account_number.getText().toString();
                    branch_code = accountNo.substring(0, 3); //截取的是香港分行编号3位
                    hongKongRoutingNumber = bank_code + branch_code;
                    // Forced on, so channel "5" without SWIFT always validates the combined bank
                    // and branch code and uploads the bank code.
                    isNeedVerifyHongKongRoutingNumber = true;
                    if (isNeedVerifyHongKongRoutingNumber) {
                        isNeedUploadBankCode = true;
                        getHongKongBankInfoByCode();
                    }
                }
            }
        }
        if (mCurrencyNumber.equals("TWD")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            }
        }

        if (mCurrencyNumber.equals("CAD")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                isNeedUploadBankCode = true;
                isNeedUploadTransitCode = true;
                // bank_code is read from its field right before validation, so the upload carries
                // what is typed at this moment.
                bank_code = editText_bank_code.getText().toString();
                vaildSwiftCode();
            }
        }

        if (mCurrencyNumber.equals("INR")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else if (isNeedVerifyIFSC) {
                validIFSC(true);
            }
        }
        if (mCurrencyNumber.equals("IDR")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            }
        }
        if (mCurrencyNumber.equals("JPY")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;

                // Spaces are removed and case is ignored before comparing, so spaced or lower-case
                // input of this code is rejected too.
                if (editText_swift_code.getText().toString().replaceAll(" ", "").equalsIgnoreCase("JPPSJPJ1")) {
                    if (loadingFragment != null) loadingFragment.dismiss();
                    MonixUtils.showToast(this, getString(R.string.jpy_not_support_send_to_bank), 3);
                    return;
                } else {
                    vaildSwiftCode();
                }
            }
        }
        if (mCurrencyNumber.equals("KRW")) {
            bank_two_character_code = "KR";
            bank_code = editText_bank_code.getText().toString();
            // KRW creates the recipient right away, with no prior code validation.
            createRecipient();
        }

        if (mCurrencyNumber.equals("MYR")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            }
        }
        if (mCurrencyNumber.equals("NZD")) {
            if (currentyChannelId.equals("1")) {
                if (isNeedVerifySwiftCode) {
                    isNeedUploadSwiftCode = true;
                    // This must be cleared before the check below, so that a SWIFT recipient is
                    // not also sent through NCC validation.
                    isNeedVerifyNCC = false;//不再对NCC code进行校验。
                    vaildSwiftCode();
                }
                if (isNeedVerifyNCC) {
                    vaildNCC();
                }
            }
            if (currentyChannelId.equals("5")) {
                if (isNeedVerifySwiftCode) {
                    isNeedUploadSwiftCode = true;
                    vaildSwiftCode();
                }
            }

        }
        if (mCurrencyNumber.equals("SGD")) {
            if (currentyChannelId.equals("1")) {
                // This joins whatever bank_code is held at this point with the branch_code cut
                // from the account number during validation; "123" and "456" give "123456".
                singaporeRoutingNumber = bank_code + branch_code;
                isNeedUploadSingaporeRoutingNumber = true;//上传新加坡分行
            }
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            }

        }

        // These currencies only need SWIFT validation before upload, and only when it is required.
        if ((mCurrencyNumber.equals("CHF") ||
                mCurrencyNumber.equals("THB") ||
                mCurrencyNumber.equals("PHP") ||
                mCurrencyNumber.equals("VND") ||
                mCurrencyNumber.equals("ZAR")) && isNeedVerifySwiftCode) {
            isNeedUploadSwiftCode = true;
            vaildSwiftCode();
        }
        if (mCurrencyNumber.equals("MXN")) {
            // MXN is created directly without an account-number upload, after the CLABE length was
            // checked above.
            isNeedUploadAccountNumber = false;
            bank_two_character_code = "MX";
            createRecipient();
        }
        if (mCurrencyNumber.equals("BRL") && isNeedVerifySwiftCode) {
            isNeedUploadSwiftCode = true;
            vaildSwiftCode();
        }
        if (mCurrencyNumber.equals("CNH")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            }
        }
        if (mCurrencyNumber.equals("BDT")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            }
        }
        if (mCurrencyNumber.equals("LKR")) {
            isNeedUploadBankCode = true;
            isNeedUploadBranchCode = true;
            bank_two_character_code = "LK";
            bank_code = editText_bank_code.getText().toString();
            // LKR uploads both bank and branch codes and creates the recipient right away.
            createRecipient();
        }
        if (mCurrencyNumber.equals("NPR")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            }
        }
        if (mCurrencyNumber.equals("ARS")) {
            bank_two_character_code = "AR";
            isNeedUploadAccountNumber = false;
            // ARS is created directly without an account-number upload, after the ID and CBU
            // checks above.
            createRecipient();
        }
        if (mCurrencyNumber.equals("COP") && isNeedVerifySwiftCode) {
            isNeedUploadSwiftCode = true;
            vaildSwiftCode();
        }
        if (mCurrencyNumber.equals("PEN")) {
            bank_two_character_code = "PE";
            isNeedUploadAccountNumber = false;
            // PEN is created directly without an account-number upload, after the ID and CCI
            // checks above.
            createRecipient();
        }
        if (mCurrencyNumber.equals("UYU") && isNeedVerifySwiftCode) {
            isNeedUploadSwiftCode = true;
            isNeedUploadBankCode = true;
            isNeedUploadBranchCode = true;
            bank_code = editText_bank_code.getText().toString();
            // UYU with SWIFT uploads bank and branch codes along with the SWIFT code.
            vaildSwiftCode();
        }

        if (mCurrencyNumber.equals("CLP") && isNeedVerifySwiftCode) {
            isNeedUploadSwiftCode = true;
            isNeedUploadBankCode = true;
            bank_code = editText_bank_code.getText().toString();
            vaildSwiftCode();
        }

    }


}
