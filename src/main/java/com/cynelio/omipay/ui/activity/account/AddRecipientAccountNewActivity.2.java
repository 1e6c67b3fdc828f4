package com.cynelio.omipay.ui.activity.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.RecipientBasicInfoBean;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MyEditText;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects a new recipient's details, checks them per currency, then starts the matching remote
 * check or creates the recipient directly.
 */
public class AddRecipientAccountNewActivity extends AppCompatActivity {

    private String TAG = AddRecipientAccountNewActivity.class.getSimpleName() ;
    // 数据层
    private List<RecipientBasicInfoBean> list_BasicInfo = new ArrayList<>();
    private int mRecipientType;
    private String mNetworkId;
    /**
     * Currency "2" is the default until another currency is chosen.
     */
    private String mCurrencyId = "2";
    private LoadingFragment loadingFragment;

    // 收款人基本信息
    @BindView(R.id.met_add_recipient_account_name_one)
    MyEditText metAddRecipientAccountNameOne;
    @BindView(R.id.met_add_recipient_account_name_two)
    MyEditText metAddRecipientAccountNameTwo;
    @BindView(R.id.tv_add_recipient_account_province_title)
    TextView tvAddRecipientAccountProvinceTitle;
    @BindView(R.id.tv_add_recipient_account_city_title)
    TextView tvAddRecipientAccountCityTitle;

    /**
     * Holds the basic-info inputs, one per entry of list_BasicInfo, in the same order.
     */
    private MyEditText[] editText;

    // 认证结算相关的
    private MyEditText editText_swift_code, editText_bank_name, editText_branch_name, editText_bsb_number,
            editText_phone, editText_account_number, editText_cbu, editText_cci, editText_iban, editText_relationship,
            editText_id_number, editText_bank_code, editText_sort_code, editText_account_name, editText_clabe;
    private TextView textView_bank_name_title;
    private MyEditText editText_transit_code, editText_branch_code, editText_ifsc, editText_routing_number,
            editText_south_africa_routing_code;

    // 判断条件
    private Boolean isNeedVerifySwiftCode, isNeedVerifyRoutingNumber, isNeedVerifyHongKongRoutingNumber, isNeedVerifyBranchCode, isNeedVerifyIdentificationNumber;
    /**
     * These flags are boxed Booleans. Any flag that is read in a condition must be set before
     * saveRecipientEvent runs, because unboxing a null one throws NullPointerException.
     */
    private Boolean isNeedUploadSwiftCode, isNeedUploadRoutingNumber, isNeedVerifyClabe, isNeedVerifyRelationship,
            isNeedVerifyCbu, isNeedVerifyCci;
    private Boolean isNeedUploadAccountNumber, isNeedUploadAccountName, isNeedUploadBsbNumber, isNeedVerifyIban;
    private Boolean isNeedVerifySortCode, isNeedVerifyTransitCode, isNeedVerifyBankCode, isNeedVerifyIFSC, isNeedVerifyNCC,
            isNeedVerifySouthAfricaRoutingNumber;
    private Boolean isNeedUploadBankCode, isNeedUploadHongKongRoutingNumber, isNeedUploadSingaporeRoutingNumber, isNeedUploadSortCode,
            isNeedUploadTransitCode, isNeedUploadBranchCode;

    // 上传相关信息的参数
    private String bank_two_character_code, country_two_code, bank_code, branch_code, hongKongRoutingNumber, mAccountNumber, singaporeRoutingNumber, mBranchName, nccNewZealand, currentyChannelId;

    //新增收款人
    private void saveRecipientEvent() {
        // A province title that is still INVISIBLE stops submission here, before any field is
        // checked.
        if (tvAddRecipientAccountProvinceTitle.getVisibility() == View.INVISIBLE) {
            OmipayUtils.showToast(this, getString(R.string.please_fill_in_all_info), 3);
            return;
        }

        if (tvAddRecipientAccountCityTitle.getVisibility() == View.INVISIBLE) {
            OmipayUtils.showToast(this, getString(R.string.please_fill_in_all_info), 3);
            return;
        }

        Boolean isEmpty = false;
        Boolean isError = false;

        // editText is indexed in parallel with list_BasicInfo, so it needs at least as many
        // entries, in the same order. Entries with id "1", "2" or "3" may stay empty, and every
        // other entry is required. An error on any entry, including one of those optional entries,
        // blocks saving.
        for (int i = 0; i < list_BasicInfo.size(); i++) {
            String index = list_BasicInfo.get(i).getId();
            // getId() must not return null here, because equals is called on it.
            if (TextUtils.isEmpty(editText[i].getText().toString()) && (!index.equals("1") && !index.equals("2") && !index.equals("3"))) {
                isEmpty = true;
            }
            if (editText[i].getError() != null) {
                isError = true;
            }
        }
        // Recipient type 1 also requires both name fields to be filled.
        if (1 == mRecipientType) {
            String name_one = metAddRecipientAccountNameOne.getText().toString();
            String name_two = metAddRecipientAccountNameTwo.getText().toString();
            if (TextUtils.isEmpty(name_one) || TextUtils.isEmpty(name_two)) {
                isEmpty = true;
            }
        }

        // Empty fields are reported before field errors, so the user sees only one toast. The name
        // errors are looked at only after both names are known to be filled.
        if (isEmpty) {
            OmipayUtils.showToast(this, getString(R.string.please_fill_in_all_info), 3);
            return;
        }

        //判断是否有error
        if (1 == mRecipientType) {
            CharSequence nameOneEdit = metAddRecipientAccountNameOne.getError();
            CharSequence nameTwoEdit = metAddRecipientAccountNameTwo.getError();
            if (null != nameOneEdit || null != nameTwoEdit) {
                isError = true;
            }
        }

        if (isError) {
            OmipayUtils.showToast(this, getString(R.string.the_basic_info_of_the_recipinet_is_wrong), 3);
            return;
        }

        // Each currency block stops at its first missing or invalid field, so only one toast is
        // shown per attempt.
        if (mCurrencyId.equals("1")) {
            if (TextUtils.isEmpty(editText_account_name.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_account_name), 3);
                return;
            } else if (TextUtils.isEmpty(editText_bsb_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bsb_number), 3);
                return;
            } else if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyId.equals("2")) {
            if (isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            } else if (isNeedVerifyRoutingNumber && mNetworkId.equals("2") && TextUtils.isEmpty(editText_routing_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_the_routing_number), 3);
                return;
            } else if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyId.equals("3")) {
            if (1 == mRecipientType) {
                if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                    OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                    return;
                } else if (textView_bank_name_title.getVisibility() == View.INVISIBLE) {
                    OmipayUtils.showToast(this, getString(R.string.please_select_the_branch), 3);
                    return;
                } else if (TextUtils.isEmpty(editText_phone.getText().toString())) {
                    OmipayUtils.showToast(this, getString(R.string.input_phone), 3);
                    return;
                } else if (!OmipayUtils.isNumber(editText_phone.getText().toString())) {
                    OmipayUtils.showToast(this, getString(R.string.phone_is_incorrect), 3);
                    return;
                }else if (TextUtils.isEmpty(mBranchName)){
                    OmipayUtils.showToast(this, getString(R.string.phone_is_incorrect), 3);
                    return;
                }
            } else {
                if (TextUtils.isEmpty(editText_bank_name.getText().toString())) {
                    OmipayUtils.showToast(this, getString(R.string.enter_bank_name), 3);
                    return;
                } else if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                    OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                    return;
                } else if (TextUtils.isEmpty(editText_branch_name.getText().toString())) {
                    OmipayUtils.showToast(this, getString(R.string.enter_branch_name), 3);
                    return;
                } else if (TextUtils.isEmpty(editText_phone.getText().toString())) {
                    OmipayUtils.showToast(this, getString(R.string.input_phone), 3);
                    return;
                } else if (!OmipayUtils.isNumber(editText_phone.getText().toString())) {
                    OmipayUtils.showToast(this, getString(R.string.phone_is_incorrect), 3);
                    return;
                }
            }
        }

        if (mCurrencyId.equals("4")) {
            if (isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            } else if (isNeedVerifyIban && TextUtils.isEmpty(editText_iban.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_the_iban), 3);
                return;
            }
        }

        if (mCurrencyId.equals("5")) {
            if (isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            } else if (isNeedVerifyIban && TextUtils.isEmpty(editText_iban.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_the_iban), 3);
                return;
            } else if (isNeedVerifySortCode) {
                if (TextUtils.isEmpty(editText_sort_code.getText().toString())) {
                    OmipayUtils.showToast(this, getString(R.string.enter_the_sort_code), 3);
                    return;
                } else if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                    OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                    return;
                }
            }
        }

        if (mCurrencyId.equals("6")) {
            // currentyChannelId is dereferenced directly, so it must be non-null whenever the
            // currency is "6", "15" or "17".
            if (currentyChannelId.equals("1") && textView_bank_name_title.getVisibility() == View.INVISIBLE) {
                OmipayUtils.showToast(this, getString(R.string.Please_select_the_bank), 3);
                return;
            } else if (currentyChannelId.equals("5") && !isNeedVerifySwiftCode && textView_bank_name_title.getVisibility() == View.INVISIBLE) {
                OmipayUtils.showToast(this, getString(R.string.Please_select_the_bank), 3);
                return;
            } else if (isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            } else {
                String account = editText_account_number.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                    return;
                } else if (account.length() < 4) {
                    OmipayUtils.showToast(this, getString(R.string.account_number_cannot_less_three), 3);
                    return;
                }
            }
        }

        if (mCurrencyId.equals("7")) {
            if (isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            } else if (TextUtils.isEmpty(editText_phone.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.input_phone), 3);
                return;
            } else if (!OmipayUtils.isNumber(editText_phone.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.phone_is_incorrect), 3);
                return;
            } else if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyId.equals("8")) {
            if (isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            } else if (isNeedVerifyBankCode && TextUtils.isEmpty(editText_bank_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_code), 3);
                return;
            } else if (isNeedVerifyTransitCode && TextUtils.isEmpty(editText_transit_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_transit_code), 3);
                return;
            } else if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyId.equals("9")) {
            if (isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            } else if (isNeedVerifyIFSC && TextUtils.isEmpty(editText_ifsc.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_ifsc), 3);
                return;
            } else if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyId.equals("10") || mCurrencyId.equals("14")) {
            if (isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            } else if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyId.equals("12")) {
            if (isNeedVerifyBankCode && TextUtils.isEmpty(editText_bank_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_code), 3);
                return;
            } else if (TextUtils.isEmpty(editText_phone.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.input_phone), 3);
                return;
            } else if (!OmipayUtils.isNumber(editText_phone.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.phone_is_incorrect), 3);
                return;
            } else if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyId.equals("15")) {
            if (isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            } else {
                String account = editText_account_number.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                    return;
                } else if (account.length() < 7) {
                    OmipayUtils.showToast(this, getString(R.string.account_number_cannot_less_six), 3);
                    return;
                }

                // Channels other than "1" and "5" leave mAccountNumber unchanged.
                if (currentyChannelId.equals("1")) {
                    // The length check above guarantees at least 7 characters, so the remainder is
                    // never empty. Example: "1234567890" gives nccNewZealand "123456" and
                    // mAccountNumber "7890".
                    nccNewZealand = account.substring(0, 6);
                    mAccountNumber = account.substring(6, account.length());
                }

                if (currentyChannelId.equals("5")) {
                    mAccountNumber = account;
                }

            }
        }

        if (mCurrencyId.equals("17")) {
            if (currentyChannelId.equals("1") && textView_bank_name_title.getVisibility() == View.INVISIBLE) {
                OmipayUtils.showToast(this, getString(R.string.Please_select_the_bank), 3);
                return;
            }
            if (isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            }
            String account = editText_account_number.getText().toString();
            if (TextUtils.isEmpty(account)) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
            if (currentyChannelId.equals("1")) {
                if (account.length() < 4) {
                    OmipayUtils.showToast(this, getString(R.string.account_number_cannot_less_three), 3);
                    return;
                }
                // At least 4 characters were required just above, so this substring cannot run
                // past the end. Example: account "0011234" gives branch_code "001".
                branch_code = account.substring(0, 3);
            }
        }

        if (mCurrencyId.equals("11") || mCurrencyId.equals("19") || mCurrencyId.equals("20")
                || mCurrencyId.equals("38") || mCurrencyId.equals("39")) {
            if (isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            } else if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyId.equals("18")) {
            if (isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            } else if (isNeedVerifyIban && TextUtils.isEmpty(editText_iban.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_the_iban), 3);
                return;
            }
        }

        if (mCurrencyId.equals("27") || mCurrencyId.equals("33")) {
            if (isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            } else if (isNeedVerifyIban && TextUtils.isEmpty(editText_iban.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_the_iban), 3);
                return;
            }
        }

        if (mCurrencyId.equals("34")) {
            if (isNeedVerifyClabe) {
                String clabe = editText_clabe.getText().toString();
                if (TextUtils.isEmpty(clabe)) {
                    OmipayUtils.showToast(this, getString(R.string.enter_clabe), 3);
                    return;
                } else if (clabe.length() < 18) {
                    OmipayUtils.showToast(this, getString(R.string.tips_clabe_enter), 3);
                    return;
                }
            }
        }

        if (mCurrencyId.equals("36")){
            if (isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            }else if (isNeedVerifySouthAfricaRoutingNumber && TextUtils.isEmpty(editText_south_africa_routing_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_south_africa_routing_code), 3);
                return;
            } else if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if(mCurrencyId.equals("37")){
            if(isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            } else if(isNeedVerifyBranchCode && TextUtils.isEmpty(editText_branch_code.getText().toString())){
                OmipayUtils.showToast(this, getString(R.string.enter_branch_code), 3);
                return;
            } else if (isNeedVerifyIdentificationNumber && TextUtils.isEmpty(editText_id_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_id_number), 3);
                return;
            } else if (TextUtils.isEmpty(editText_phone.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.input_phone), 3);
                return;
            } else if (!OmipayUtils.isNumber(editText_phone.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.phone_is_incorrect), 3);
                return;
            } else if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyId.equals("40")){
            if(isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            } else if (TextUtils.isEmpty(editText_phone.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.input_phone), 3);
                return;
            } else if (!OmipayUtils.isNumber(editText_phone.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.phone_is_incorrect), 3);
                return;
            } else if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyId.equals("41")){
            if(isNeedVerifyBranchCode && TextUtils.isEmpty(editText_branch_code.getText().toString())){
                OmipayUtils.showToast(this, getString(R.string.enter_branch_code), 3);
                return;
            } else if (isNeedVerifyBankCode && TextUtils.isEmpty(editText_bank_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_code), 3);
                return;
            }
            if(TextUtils.isEmpty(editText_account_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyId.equals("42")){
            if(isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            }else if (isNeedVerifyRelationship && TextUtils.isEmpty(editText_relationship.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_relationship), 3);
                return;
            }
            if(TextUtils.isEmpty(editText_account_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyId.equals("43")){
            if (isNeedVerifyIdentificationNumber && TextUtils.isEmpty(editText_id_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_id_number), 3);
                return;
            } else if (isNeedVerifyCbu && TextUtils.isEmpty(editText_cbu.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_the_cbu), 3);
                return;
            }
        }

        if (mCurrencyId.equals("78")){
            if(isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            }else if (isNeedVerifyIdentificationNumber && TextUtils.isEmpty(editText_id_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_id_number), 3);
                return;
            }
            if(TextUtils.isEmpty(editText_account_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyId.equals("124")){
            if (isNeedVerifyIdentificationNumber && TextUtils.isEmpty(editText_id_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_id_number), 3);
                return;
            }else if (isNeedVerifyCci && TextUtils.isEmpty(editText_cci.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_cci), 3);
                return;
            }
        }

        if (mCurrencyId.equals("125")){
            if(isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            }else if (isNeedVerifyBankCode && TextUtils.isEmpty(editText_bank_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_code), 3);
                return;
            }else if (isNeedVerifyBranchCode && TextUtils.isEmpty(editText_branch_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_branch_code), 3);
                return;
            }else if (isNeedVerifyIdentificationNumber && TextUtils.isEmpty(editText_id_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_id_number), 3);
                return;
            }
            if(TextUtils.isEmpty(editText_account_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        if (mCurrencyId.equals("126")){
            if(isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            }else if (isNeedVerifyBankCode && TextUtils.isEmpty(editText_bank_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_code), 3);
                return;
            }else if (isNeedVerifyIdentificationNumber && TextUtils.isEmpty(editText_id_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_id_number), 3);
                return;
            }
            if(TextUtils.isEmpty(editText_account_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        // The loading dialog appears only after every local check has passed. Any branch below
        // that stops without a request dismisses it before showing its toast.
        loadingFragment = new LoadingFragment(this, getString(R.string.adding_recipient));
        loadingFragment.show(getSupportFragmentManager(), TAG);

        //开始判断认证结算
        if (mCurrencyId.equals("1")) {
            bank_two_character_code = "AU";
            isNeedUploadAccountName = true;
            isNeedUploadBsbNumber = true;
            vaildBsbNumber();
        }
        if (mCurrencyId.equals("2")) {
            bank_two_character_code = "US";
            // There is no return between the two checks, so both the swift check and the routing
            // check start when both flags are set.
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            }
            if (isNeedVerifyRoutingNumber && mNetworkId.equals("2")) {
                isNeedUploadRoutingNumber = true;
                validUsRoutingNumber();
            }
        }
        if (mCurrencyId.equals("3")) {
            bank_two_character_code = "CN";
            if (1 == mRecipientType) {
                String name;
                // Missing settings default to "English". In Simplified Chinese the first name
                // field comes first; otherwise the order is reversed. The two parts are joined
                // with no separator.
                if(((String) SPUtils.get(this, "language", "English")).equals("简体中文")){
                    name =  metAddRecipientAccountNameOne.getText().toString()+metAddRecipientAccountNameTwo.getText().toString();
                }else {
                    name =  metAddRecipientAccountNameTwo.getText().toString()+metAddRecipientAccountNameOne.getText().toString();
                }
                String accountNumber = editText_account_number.getText().toString();
                vaildBankCard(name,accountNumber);
            } else {
                String bankName = editText_bank_name.getText().toString();
                String branchName = editText_branch_name.getText().toString();
                // Accepts one or more characters only from the ranges U+4E00–U+9FA5 and
                // U+F900–U+FA2D, so "中国银行" passes while "Bank of China", digits, spaces or mixed
                // text fail. The same pattern is applied to the branch name below.
                if (!bankName.matches("^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$")) {
                    loadingFragment.dismiss();
                    OmipayUtils.showToast(this, getString(R.string.the_bank_is_wrong), 3);
                    return;
                }
                if (!branchName.matches("^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$")) {
                    loadingFragment.dismiss();
                    OmipayUtils.showToast(this, getString(R.string.the_branch_is_wrong), 3);
                    return;
                }
                country_two_code = "CN";
                createRecipient();
            }
        }
        if (mCurrencyId.equals("4")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            }
        }
        if (mCurrencyId.equals("5")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
                // The swift check takes precedence, so the sort code is verified only when no
                // swift code is needed.
                return;
            } else if (isNeedVerifySortCode) {
                isNeedUploadSortCode = true;
                vaildSortCode();
            }
        }
        if (mCurrencyId.equals("6")) {
            if (currentyChannelId.equals("1")) {
                String account = editText_account_number.getText().toString();
                // The account field was checked to hold at least 4 characters, so the first three
                // can be taken here. Example: bank_code "004" and account "123456789" give
                // branch_code "123" and hongKongRoutingNumber "004123".
                branch_code = account.substring(0, 3);
                hongKongRoutingNumber = bank_code + branch_code;
                isNeedUploadHongKongRoutingNumber = true;
                if (isNeedVerifySwiftCode) {
                    isNeedUploadSwiftCode = true;
                    mAccountNumber = account;
                    vaildSwiftCode();
                    // Returning here means the routing lookup runs only when no swift code is
                    // needed.
                    return;
                } else if (isNeedVerifyHongKongRoutingNumber) {
                    // On the routing-number path the three branch characters are dropped from the
                    // stored account, so "123456789" becomes "456789". The swift path above keeps
                    // the whole account instead.
                    mAccountNumber = account.substring(3);
                    getHongKongBankInfoByCode();
                }
            }
            // Without a swift code this path always ends in the bank lookup, with the bank code
            // marked for upload.
            if (currentyChannelId.equals("5")) {
                if (isNeedVerifySwiftCode) {
                    isNeedUploadSwiftCode = true;
                    vaildSwiftCode();
                    return;
                } else {
                    String account = editText_account_number.getText().toString();
                    branch_code = account.substring(0, 3);
                    hongKongRoutingNumber = bank_code + branch_code;
                    isNeedVerifyHongKongRoutingNumber = true;
                    if (isNeedVerifyHongKongRoutingNumber) {
                        isNeedUploadBankCode = true;
                        getHongKongBankInfoByCode();
                    }
                }
            }
        }
        if (mCurrencyId.equals("7")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            }
        }
        if (mCurrencyId.equals("8")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                isNeedUploadBankCode = true;
                isNeedUploadTransitCode = true;
                // For this currency the typed bank code is kept only on the swift path. Without a
                // swift code nothing further starts here.
                bank_code = editText_bank_code.getText().toString();
                vaildSwiftCode();
                return;
            }
        }
        if (mCurrencyId.equals("9")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
                // Returning here skips the IFSC check, so IFSC is verified only when no swift code
                // is needed.
                return;
            }
            if (isNeedVerifyIFSC) {
                validIFSC(true);
            }
        }

        if (mCurrencyId.equals("10")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            }
        }
        if (mCurrencyId.equals("11")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                // 这个 SWIFT 码不支持转账到银行
                String JPY_swift = editText_swift_code.getText().toString().replaceAll(" ", "");
                if (JPY_swift.equalsIgnoreCase("JPPSJPJ1")) {
                    // The null guard keeps this branch from failing if the dialog was never
                    // created.
                    if (loadingFragment != null) {
                        loadingFragment.dismiss();
                    }
                    OmipayUtils.showToast(this, getString(R.string.jpy_not_support_send_to_bank), 3);
                    return;
                }
                vaildSwiftCode();
            }
        }
        if (mCurrencyId.equals("12")) {
            bank_two_character_code = "KR";
            bank_code = editText_bank_code.getText().toString();
            // This currency goes straight to creation with the typed bank code and no remote
            // verification.
            createRecipient();
        }
        if (mCurrencyId.equals("14")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            }
        }
        if (mCurrencyId.equals("15")) {
            if (currentyChannelId.equals("1")) {
                if (isNeedVerifySwiftCode) {
                    isNeedUploadSwiftCode = true;
                    // Clearing the flag here makes the swift and NCC checks mutually exclusive.
                    // isNeedVerifyNCC must be non-null when no swift code is needed.
                    isNeedVerifyNCC = false;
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
        //新加坡
        if (mCurrencyId.equals("17")) {
            if (currentyChannelId.equals("1")) {
                // bank_code must already hold a value before this runs, because Java concatenates
                // a null reference as the text "null". Example: bank_code "7171" and branch_code
                // "001" give "7171001". This is built even when the swift check below also runs.
                singaporeRoutingNumber = bank_code + branch_code;
                isNeedUploadSingaporeRoutingNumber = true;
            }
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            }
        }
        if (mCurrencyId.equals("18") || mCurrencyId.equals("19") || mCurrencyId.equals("20") || mCurrencyId.equals("27")
                || mCurrencyId.equals("33") || mCurrencyId.equals("38") || mCurrencyId.equals("36")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
                return;
            }
        }
        //判断是否是MXN

        if (mCurrencyId.equals("34")) {
            // The checks above never require an account number for this currency, so its upload is
            // switched off.
            isNeedUploadAccountNumber = false;
            bank_two_character_code = "MX";
            createRecipient();
        }

        if (mCurrencyId.equals("37")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
                return;
            }
        }

        if (mCurrencyId.equals("39")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            }
        }

        if (mCurrencyId.equals("40")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            }
        }

        if (mCurrencyId.equals("41")) {
            // Both codes are uploaded, and the bank code comes straight from the input field.
            isNeedUploadBankCode = true;
            isNeedUploadBranchCode = true;
            bank_two_character_code = "LK";
            bank_code = editText_bank_code.getText().toString();
            createRecipient();
        }

        if (mCurrencyId.equals("42")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            }
        }

        //判断是否是ARS
        if (mCurrencyId.equals("43")) {
            bank_two_character_code = "AR";
            // The checks above ask only for ID and CBU here, so the account number is not
            // uploaded.
            isNeedUploadAccountNumber = false;
            createRecipient();
        }

        if (mCurrencyId.equals("78")){
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
                return;
            }
        }

        if (mCurrencyId.equals("124")){
            bank_two_character_code = "PE";
            // The checks above ask only for ID and CCI here, so the account number is not
            // uploaded.
            isNeedUploadAccountNumber = false;
            createRecipient();
        }

        if (mCurrencyId.equals("125")){
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                // The typed bank code is captured, and bank and branch uploads are set, only when
                // the swift check runs.
                isNeedUploadBankCode = true;
                isNeedUploadBranchCode = true;
                bank_code = editText_bank_code.getText().toString();
                vaildSwiftCode();
                return;
            }
        }

        if (mCurrencyId.equals("126")){
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                isNeedUploadBankCode = true;
                bank_code = editText_bank_code.getText().toString();
                vaildSwiftCode();
            }
        }
    }
}
