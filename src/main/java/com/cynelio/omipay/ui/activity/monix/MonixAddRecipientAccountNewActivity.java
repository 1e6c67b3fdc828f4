/*
 * Collects and submits a new recipient account. onCreate binds views and calls loadData, which
 * requests the basic field config. That response requests the currency and network config, which
 * in turn requests the channel field config, and each step appends views to the same root layout.
 * Shared state lives in fields: the chosen currency, network id and acceptor id, the editText
 * arrays kept in step with list_BasicInfo, and paired isNeedVerify/isNeedUpload flags that the
 * channel response resets and sets. Saving runs local checks, shows a loading dialog, then calls
 * createRecipient directly or starts a server validation whose success reaches it. Picker screens
 * report back through onActivityResult.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.CurrencyNetworkConfigBean;
import com.cynelio.omipay.bean.IdentificationTypeBean;
import com.cynelio.omipay.bean.RecipientBasicInfoBean;
import com.cynelio.omipay.ui.activity.SelectCountryActivity;
import com.cynelio.omipay.ui.activity.kyc.SelectProvinceOrCityActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.widget.MyEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.List;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import com.cynelio.omipay.bean.AreaBean;
import com.cynelio.omipay.bean.BankBean;
import com.cynelio.omipay.bean.ChinaProvinceBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.ProvinceCityBean;
import com.cynelio.omipay.ui.activity.account.SelectRecipientCurrencyActivity;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.ui.dialog.CustomBottomDialog;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.StatusBarCompat;
import com.google.gson.Gson;
import com.lzy.okgo.utils.OkLogger;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding a recipient bank account.
 */
public class MonixAddRecipientAccountNewActivity extends AppCompatActivity {

    /**
     * Used as the OkLogger tag and also as the fragment tag under which the loading, tips, picker
     * and bottom-sheet dialogs of this screen are shown, so several of them can share one tag.
     */
    private String TAG = "AddRecipientAccountNewActivity";

    @BindView(R.id.toolbar_add_recipient_account)
    Toolbar toolbarAddRecipientAccount;

    @BindView(R.id.ll_add_recipient_account_new_rootLayout)
    LinearLayout llAddRecipientAccountNewRootLayout;

    @BindView(R.id.tv_add_recipient_account_new_title_top)
    TextView tvAddRecipientAccountNewTitleTop;

    /**
     * Hint and input rule for this name pair come from basic field id 1 when the stored language
     * is 简体中文 and from id 3 otherwise. The two fixed name inputs therefore swap roles with the
     * language, and createRecipient and the CNY name checks undo the swap when they read them.
     */
    @BindView(R.id.til_add_recipient_account_name_one)
    TextInputLayout tilAddRecipientAccountNameOne;

    @BindView(R.id.met_add_recipient_account_name_one)
    MyEditText metAddRecipientAccountNameOne;

    /**
     * Mirror of the first name pair: it takes basic field id 3 under 简体中文 and id 1 otherwise. For
     * business recipients (type 2) the row holding both name pairs is hidden, and
     * saveRecipientEvent checks these inputs for emptiness and errors only for person recipients.
     */
    @BindView(R.id.til_add_recipient_account_name_two)
    TextInputLayout tilAddRecipientAccountNameTwo;

    @BindView(R.id.met_add_recipient_account_name_two)
    MyEditText metAddRecipientAccountNameTwo;

    @BindView(R.id.tv_add_recipient_account_type)
    TextView tvAddRecipientAccountType;

    @BindView(R.id.tv_add_recipient_account_country)
    TextView tvAddRecipientAccountCountry;

    @BindView(R.id.rl_add_recipient_account_country)
    RelativeLayout rlAddRecipientAccountCountry;

    @BindView(R.id.iv_add_recipient_account_country_enter)
    ImageView ivAddRecipientAccountCountryEnter;

    /**
     * Row containing both fixed name inputs; initUI sets it GONE for business recipients, which is
     * why the name checks are limited to type 1.
     */
    @BindView(R.id.ll_add_recipient_account_name)
    LinearLayout llAddRecipientAccountName;

    /**
     * Visibility doubles as state here: INVISIBLE means no province has been picked. The city
     * click handler and saveRecipientEvent test it, onActivityResult shows it after a pick, and
     * both onActivityResult and selectCurrencyEvent set it back to INVISIBLE when the selection is
     * cleared.
     */
    @BindView(R.id.tv_add_recipient_account_province_title)
    TextView tvAddRecipientAccountProvinceTitle;

    @BindView(R.id.tv_add_recipient_account_province)
    TextView tvAddRecipientAccountProvince;

    @BindView(R.id.line_add_recipient_account_province)
    View lineAddRecipientAccountProvince;

    /**
     * Same convention as the province title: INVISIBLE means no city has been picked, which blocks
     * saving with the fill-in-all-info message.
     */
    @BindView(R.id.tv_add_recipient_account_city_title)
    TextView tvAddRecipientAccountCityTitle;

    @BindView(R.id.tv_add_recipient_account_city)
    TextView tvAddRecipientAccountCity;

    @BindView(R.id.line_add_recipient_account_city)
    View lineAddRecipientAccountCity;


    /**
     * Container handed to MonixUtils.hideKeyBoard before a dialog or picker is opened from the
     * dynamic views.
     */
    @BindView(R.id.fl_add_recipient_account_new)
    FrameLayout flAddRecipientAccountNew;

    /**
     * Its scroll listener, set in initUI, moves the recipient type text into the top title once
     * the content has scrolled past 50dp.
     */
    @BindView(R.id.nsv_add_recipient_account_new)
    NestedScrollView nsvAddRecipientAccountNew;

    /**
     * Network description box built by setNetworkLinearLayout; it is kept in a field so the next
     * call can remove the old box before appending a new one.
     */
    private FrameLayout frameLayout_network_tips;
    private TextView textView_network_tips_tips;
    /**
     * Channel inputs built by getRecipientChannelFieldConfig, one per recognised field id (for
     * example id 14 creates editText_swift_code and id 20 editText_account_number). A field stays
     * null, or keeps the view from an earlier channel, until a response containing its id arrives;
     * the checks and the upload read them when the matching flag or currency case applies.
     */
    private MyEditText editText_relationship,editText_account_name,editText_phone,editText_bank_name,editText_bank_code,editText_account_number,editText_clabe,editText_alipay,editText_south_africa_routing_code;
    private MyEditText editText_cbu,editText_cci,editText_bsb_number,editText_iban,editText_swift_code,editText_routing_number,editText_branch_code,editText_id_number;
    private MyEditText editText_ifsc,editText_sort_code,editText_transit_code;
    private MyEditText editText_payID;
    /**
     * Input views for the basic fields, index-aligned with list_BasicInfo: editText[i] holds the
     * value for list_BasicInfo.get(i). The array is null until the basic field response arrives,
     * and saving, currency switching, the rule refresh and createRecipient all reach fields
     * through that shared index.
     */
    private MyEditText[] editText;
    /**
     * Wrapper layouts at the same indexes as editText. Setting one GONE or VISIBLE is how the id 2
     * field is hidden for CNY and shown again for other currencies.
     */
    private  TextInputLayout[] textInputLayoutArray;
    /**
     * Tabs built by addNetworkLinearLayoutEvent, one per network in its list, and restyled by
     * selectTabEvent when a tab is chosen.
     */
    private TextView[] textViewTab;
    /**
     * Created in saveRecipientEvent just before the submit requests start. The failure paths of
     * the validation and create calls dismiss it; a successful create finishes the activity
     * instead.
     */
    private LoadingFragment loadingFragment;
    /**
     * Basic recipient fields from the first config request, appended in response order. That order
     * fixes the editText indexes and the order of the leading entries in the details array that
     * createRecipient sends.
     */
    private List<RecipientBasicInfoBean> list_BasicInfo = new ArrayList<>();
    /**
     * Channel fields of the current currency and network; cleared and refilled on each channel
     * config response before the inputs are rebuilt from it.
     */
    private List<RecipientBasicInfoBean> list_ChannelInfo = new ArrayList<>();
    /**
     * ll_channel holds the channel inputs and is removed and rebuilt on each channel response;
     * ll_channel1 is the network picker row rebuilt by setNetworkLinearLayout.
     */
    private LinearLayout ll_channel,ll_channel1;
    private ImageView iv_line_channel,iv_currency,iv_phone_line;
    /**
     * Currency list with each currency's networks from getRecipientCurrencyAndNetwork. Each
     * response appends to it, and it is handed to the currency picker screen.
     */
    private  List<CurrencyNetworkConfigBean> mCurrencyNetworkConfigList = new ArrayList<>();
    /**
     * Recipient type read from the intent, default 1. Type 1 shows the person label and the name
     * inputs, type 2 the business label with the names hidden. It is sent as recipient_type and
     * type, and it selects different CNY checks, networks and inputs.
     */
    private  int mRecipientType;
    /**
     * textView_bank_name_title is set by initBankNameView; its visibility is the
     * bank-or-branch-picked flag tested by saveRecipientEvent, and onActivityResult makes it
     * visible after a pick.
     */
    private TextView textView_channel_title,textView_bank_name_title;
    private  LinearLayout ll_network;
    private LinearLayout ll_id_type;
    private LinearLayout ll_phone;
    /**
     * tv_phone holds the dialling prefix that createRecipient puts in front of the phone number;
     * tv_id_type shows the chosen identification type description.
     */
    private TextView tv_currency,tv_bank_name,tv_phone,tv_id_type;
    private ImageView iv_id_type_enter;
    /**
     * mCurrencyNumber is the payout currency that drives the checks, the validation choice and the
     * upload. mBeforeCurrencyNumber remembers the previous selection so selectCurrencyEvent can
     * detect a switch from CNY to another currency, which clears the name and address inputs.
     */
    private String mCurrencyNumber="AUD",mBeforeCurrencyNumber="USD";
    /**
     * Selected country id, default 1. Choosing CNY forces 2 and locks the country row, and
     * onActivityResult replaces it with the picked country's numeric id. createRecipient sends
     * province and city codes instead of names when it is 2 for a non-CNY currency.
     */
    private int mCountryID=1;
    /**
     * Set once a province has been picked, so the city picker can be given province_id to narrow
     * its list.
     */
    private  Boolean isSelectProvince = false;
    private  String province_id ="";
    private  String city_id ="";
    /**
     * Verify flags decide which inputs saveRecipientEvent demands and which server check the
     * submit step calls; upload flags decide which extra field_id entries createRecipient appends.
     * The channel config response resets most of them and sets them again from its field ids, and
     * the submit step sets some upload flags just before validating.
     */
    private Boolean isNeedVerifySwiftCode=false;
    private Boolean  isNeedUploadSwiftCode=false;
    private Boolean isNeedVerifyRoutingNumber=false;
    private Boolean isNeedVerifyHongKongRoutingNumber=false;
    private Boolean isNeedVerifyBranchCode=false;
    private Boolean isNeedVerifyIdentificationNumber=false;
    private Boolean isNeedUploadRoutingNumber=false;
    private Boolean isNeedVerifyClabe=false;
    private Boolean isNeedVerifyRelationship=false;
    private Boolean isNeedVerifyCbu=false;
    private Boolean isNeedVerifyCci=false;
    private Boolean isNeedVerifyAccountName=false;
    private Boolean isNeedVerifyBsbNumber=false;
    private Boolean isNeedVerifyAccountNumber=false;
    /**
     * Starts true and is set back to true on each channel response. The IBAN, Alipay, MXN, ARS and
     * PEN paths turn it off so field 20 is left out of the upload.
     */
    private Boolean isNeedUploadAccountNumber=true;
    private Boolean isNeedUploadAccountName=false;
    private Boolean isNeedUploadBsbNumber=false;
    private Boolean isNeedVerifyIban=false;
    private Boolean isNeedVerifySortCode=false;
    private Boolean isNeedVerifyTransitCode=false;
    private Boolean isNeedVerifyBankCode=false;
    private Boolean isNeedVerifyIFSC=false;
    /**
     * Starts true and is set back to true on each channel response; for NZD on acceptor 1 the
     * swift path clears it so vaildNCC is skipped.
     */
    private Boolean isNeedVerifyNCC=true;
    private Boolean isNeedVerifySouthAfricaRoutingNumber=false;

    private Boolean isNeedUploadIban=false;
    private Boolean isNeedUploadPhone=false;
    private Boolean isNeedUploadBankCode=false;
    private Boolean isNeedUploadHongKongRoutingNumber=false;
    private Boolean isNeedUploadSingaporeRoutingNumber=false;
    private Boolean isNeedUploadSortCode=false;
    private Boolean isNeedUploadTransitCode=false;
    private Boolean isNeedUploadBranchName=false;
    private Boolean isNeedUploadIFSC=false;
    private Boolean isNeedUploadSknCode=false;
    private Boolean isNeedUploadIdentificationType=false;
    private Boolean isNeedUploadIdentificationNumber=false;
    private Boolean isNeedUploadBranchCode=false;
    private Boolean isNeedUploadClabe=false;
    private Boolean isNeedUploadRelationship=false;
    private Boolean isNeedUploadCbu=false;
    private Boolean isNeedUploadCci=false;
    private Boolean isNeedUploadRecipientID=false;
    private Boolean isNeedUploadAlipay=false;
    /**
     * Bank country code sent as bank_country_two_code. Some submit paths set it directly per
     * currency; otherwise the swift, NCC, transit, IFSC, sort code or Hong Kong lookup sets it,
     * and vaildSwiftCode compares it against the currency's country.
     */
    private  String bank_two_character_code = "";
    /**
     * Bank details sent as fields 11, 12 and 13, filled by validation responses or the bank
     * picker. createRecipient cuts the name and city to 35 characters and the address to 53 before
     * sending.
     */
    private  String bank_name = "";
    private  String bank_city = "";
    private  String bank_address ="";
    /**
     * Recipient country code sent as country_two_code: AU by default, forced to CN for CNY,
     * otherwise the code of the country chosen in the picker.
     */
    private   String country_two_code="AU";
    /**
     * Network id sent as network_id. It starts as 1, comes from the intent when editing, follows
     * the network picker, and vaildSwiftCode or createRecipient may override it from the bank
     * country for several currencies.
     */
    private   String mNetworkId="1";
    /**
     * Province and city name and code from the province/city picker; createRecipient sends the
     * names, or the codes in their place when mCountryID is 2 and the currency is not CNY.
     */
    private   String mProvinceName="",mProvinceCode="";
    private   String mCityName="",mCityCode="";
    /**
     * bank_code comes from the bank picker or a bank code input. branch_code is cut from the first
     * three characters of the account number for HKD and SGD, so account 123456789 gives branch
     * 123.
     */
    private   String bank_code="",branch_code="";
    /**
     * Bank code followed by branch code, built during HKD submit and sent as field 16; with bank
     * code 004 and account 123456789 it becomes 004123.
     */
    private   String hongKongRoutingNumber = "";
    /**
     * SGD counterpart sent as field 17: bank_code followed by the three-character branch_code cut
     * from the account number.
     */
    private   String singaporeRoutingNumber = "";
    /**
     * Filled from the first six characters of the NZD account number and sent as field 15 when
     * isNeedUploadNcccode is set.
     */
    private   String nccNewZealand="";//新西兰银行信息

    /**
     * Amount passed in the edit flow; it is added as input_receive_amount to the channel config
     * request only when isFromSelectAccount is true.
     */
    private Double mReceiveAmount;
    /**
     * True when the screen is opened with IsFromSelectAccount. Then currency and network come from
     * the intent, the currency row gets no picker arrow and ignores clicks, and the channel
     * request carries the amount.
     */
    private  boolean isFromSelectAccount = false;
    /**
     * mAccountNumber is the account value sent for NZD, SGD and acceptor 1 HKD once prefixes have
     * been cut off; mBranchName is the chosen branch sent as field 28; mBranchNameTitle is the
     * field 28 label used by the CNY branch picker.
     */
    private  String mAccountNumber="",mBranchName="",mBranchNameTitle="";
    /**
     * Value for field 30, built in createRecipient from the recipient type and the country id.
     */
    private  String mSknCode="";
    private  Boolean isNeedUploadSouthAfricaRoutingNumber=false;
    /**
     * acceptor_id from the channel config response. The values 1 and 5 select different HKD, SGD,
     * NZD, USD, EUR, GBP and VND handling in the checks, the swift validation and the upload.
     */
    private String currentyChannelId = "";
    private Boolean isNeedUploadNcccode=false;//新西兰银行
    private  List<String> list_Area = new ArrayList<>();
    /**
     * Code of the chosen identification type, sent as field 32; preset to the first entry's code
     * when the type list loads.
     */
    private  String id_type="";
    /**
     * Identification types from getIdentificationList, backing the id type bottom sheet; index
     * positions in the sheet match this list.
     */
    private List<IdentificationTypeBean> mIdTypeList=new ArrayList<>();
    private   String getRecipientID="";
    /**
     * Set by field 47; it also selects the CNY person ID card path and network 103 at upload.
     */
    private Boolean isNeedUploadIDCardNumber=false;//身份证号码是否必传
    /**
     * Channel availability flags read from the intent in the edit flow and passed to the network
     * picker fragment; outside the edit flow they stay true.
     */
    private Boolean isCanUseFasterSend = true,isCanUseAlipay = true,isCanUseBankSend = true;
    /**
     * ID card input created for field 47.
     */
    private  MyEditText  editText_idCardNumber;
    /**
     * Business CNY branch input created for field 28; its text becomes mBranchName at upload.
     */
    private MyEditText editText_branch_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monix_add_recipient_account_new);
        ButterKnife.bind(this);

        // initUI reads RecipientType from the intent before loadData sends it, so the order
        // matters: swapped, the first request would carry the uninitialised value 0.
        initUI();
        // Starts the asynchronous config chain; the form fields appear only when its responses
        // arrive.
        loadData();
    }

    /**
     * Handles the bound clicks: save, help, and the province, city and country rows, which open
     * picker screens whose results come back through onActivityResult.
     */
    @OnClick({R.id.ll_add_recipient_account_help,R.id.tv_add_recipient_account_new_save,R.id.rl_add_recipient_account_city,R.id.rl_add_recipient_account_country,R.id.rl_add_recipient_account_province})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_recipient_account_new_save:
                saveRecipientEvent();
                break;
            case R.id.ll_add_recipient_account_help:
                MonixUtils.startToHelp(this);
                break;
            case R.id.rl_add_recipient_account_province:
                // The province picker gets Type 1 and the current country id; its result arrives
                // as request code 20000, and onActivityResult reads the selection back from
                // SPUtils rather than from the intent.
                Intent intent1 = new Intent(this,SelectProvinceOrCityActivity.class);
                intent1.putExtra("Type",1);
                intent1.putExtra("CountryType",mCountryID);
                startActivityForResult(intent1, 20000, ActivityOptions.makeSceneTransitionAnimation(this, lineAddRecipientAccountProvince, "shareNames").toBundle());
                break;
            case R.id.rl_add_recipient_account_city:
                // The province title's visibility records whether a province was picked, so a city
                // cannot be chosen before a province.
                if (tvAddRecipientAccountProvinceTitle.getVisibility() == View.INVISIBLE){
                    MonixUtils.showToast(this,getString(R.string.choose_province_first),3);
                    return;
                }
                Intent intent = new Intent(this,SelectProvinceOrCityActivity.class);
                intent.putExtra("Type",2);
                intent.putExtra("CountryType",mCountryID);
                // Passes the picked province so the city list can be narrowed; before any province
                // pick no province id is sent.
                if (isSelectProvince){
                    intent.putExtra("SelectProvinceId",province_id);
                }
                startActivityForResult(intent, 20000,ActivityOptions.makeSceneTransitionAnimation(this, lineAddRecipientAccountCity, "shareNames").toBundle());
                break;
            case R.id.rl_add_recipient_account_country:
                // Country picker with Type 1; its result returns as request code 10000 carrying an
                // AreaBean.
                Intent intent2 = new Intent(this, SelectCountryActivity.class);
                intent2.putExtra("Type",1);
                startActivityForResult(intent2, 10000);
                break;
        }
    }


    /**
     * Validates the form, then submits. In the first pass each check returns with a toast at the
     * first problem and nothing has been sent. In the second pass the loading dialog is shown and
     * the block for mCurrencyNumber either calls createRecipient or starts a validation request
     * whose success calls it. Each currency code matches one block in the second pass, so at most
     * one chain starts.
     */
    private void saveRecipientEvent() {
        // Province and city must both be picked; their titles stay INVISIBLE until then.
        if (tvAddRecipientAccountProvinceTitle.getVisibility() == View.INVISIBLE) {
            MonixUtils.showToast(this, getString(R.string.please_fill_in_all_info), 3);
            return;
        }

        if (tvAddRecipientAccountCityTitle.getVisibility() == View.INVISIBLE) {
            MonixUtils.showToast(this, getString(R.string.please_fill_in_all_info), 3);
            return;
        }

        // Results are collected across all basic fields before reporting, so the empty-field
        // message wins over the error message when both apply.
        Boolean hasEmptyField = false;
        Boolean hasFieldError = false;
        // editText is index-aligned with list_BasicInfo and is null until the basic field response
        // has arrived.
        for (int i = 0; i < list_BasicInfo.size(); i++) {
            String id = list_BasicInfo.get(i).getId();
            // Ids 1 and 3 are skipped because their editText entries are never put on screen (the
            // fixed name inputs carry those values), and id 2 can be hidden for CNY; id 46 is
            // exempt as well. Any other empty basic field blocks saving.
            if (TextUtils.isEmpty(editText[i].getText().toString()) && !id.equals("1") && !id.equals("2") && !id.equals("3") && !id.equals("46"))
                hasEmptyField = true;
            // A non-null error means the field's input rule rejected its text.
            if (editText[i].getError() != null) {
                hasFieldError = true;
            }
        }
        // Person recipients must fill both fixed name inputs; for business recipients that row is
        // hidden and not checked.
        if (1 == mRecipientType) {
            String accountFirstName = metAddRecipientAccountNameOne.getText().toString();
            String accountLastName = metAddRecipientAccountNameTwo.getText().toString();
            if (TextUtils.isEmpty(accountFirstName) || TextUtils.isEmpty(accountLastName)) {
                hasEmptyField = true;
            }
        }
        if (hasEmptyField) {
            MonixUtils.showToast(this, getString(R.string.please_fill_in_all_info), 3);
            return;
        }

        // Name input errors count only for person recipients, matching the emptiness check above.
        if (1 == mRecipientType) {
            CharSequence firstErrorTip = metAddRecipientAccountNameOne.getError();
            CharSequence lastErrorTip = metAddRecipientAccountNameTwo.getError();
            if (firstErrorTip != null || lastErrorTip != null) {
                hasFieldError = true;
            }
        }
        if (hasFieldError) {
            MonixUtils.showToast(this, getString(R.string.the_basic_info_of_the_recipinet_is_wrong), 3);
            return;
        }

        // AUD demands account name, BSB and account number without consulting flags, so the AUD
        // channel must have built the field 21, 22 and 20 inputs.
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

        // Swift takes precedence: the routing number is demanded only when swift is not required,
        // and the account number in both cases.
        if (mCurrencyNumber.equals("USD")) {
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
            // On network 3 the basic field id 8 text must contain Chinese; the error is set on
            // that field itself and the save stops at the first failing one.
            if (mNetworkId.equals("3")) {
                //该渠道地址需要含有中文
                for (int i = 0; i < list_BasicInfo.size(); i++) {
                    String id = list_BasicInfo.get(i).getId();
                    String inputEditTextView = editText[i].getText().toString();
                    if (id.equals("8")) {
                        if (!MonixUtils.isContainChinese(inputEditTextView)) {
                            editText[i].setError(getString(R.string.address_must_contain_chinese));
                            MonixUtils.showToast(this, getString(R.string.address_must_contain_chinese), 3);
                            return;
                        }
                    }
                }
            }
            // Person recipients: the Alipay field (43) decides first, then the ID card field (47),
            // else the bank account path. The same order picks the branch in the submit step.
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
                    // Bank path: the account number, and for network 3 also a picked branch (title
                    // visible), a numeric phone and a non-empty mBranchName from the picker
                    // result.
                    if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                        MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                        return;
                    }
                    if (mNetworkId.equals("3")) {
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
                            MonixUtils.showToast(this, getString(R.string.enter_branch_name), 3);
                            return;
                        }
                    }
                }

            } else {
                // Business CNY: bank name, account number, branch name and a numeric phone, all
                // typed into channel inputs.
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

        // EUR requires swift and IBAN only when the channel built those inputs; neither flag means
        // nothing is checked for EUR here.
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
            // With a sort code field the account number is also required; without one GBP does not
            // check the account number at this point.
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
            // Acceptor 1 requires a picked bank, because its code and the account prefix form the
            // routing number at submit; acceptor 5 needs the bank only when swift is not used.
            if (currentyChannelId.equals("1")) {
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

            // Read once and reused for both the emptiness and the length test.
            String accountNo = editText_account_number.getText().toString();
            if (TextUtils.isEmpty(accountNo)) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
            // At least four characters, because submitting cuts the first three as the branch
            // code: 1234 gives branch 123 and account 4.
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
            // TWD requires a phone that MonixUtils.isNumber accepts, as KRW, BRL and BDT do below.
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

        // CAD: swift, bank code and transit code are each required when the channel built them,
        // then the account number.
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

        // INR: the IFSC is required when field 29 exists, as well as the account number.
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

        // IDR and MYR share one check: swift when required, then the account number.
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

        // KRW bank code is required when field 19 built the input; the submit step sends it
        // without any server check.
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
            // Kept for the length check and the split below.
            String accountNo = editText_account_number.getText().toString();
            if (TextUtils.isEmpty(accountNo)) {
                MonixUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
            // At least seven characters, so six remain for the NCC and one or more for the
            // account.
            if (accountNo.length() < 7) {
                MonixUtils.showToast(this, getString(R.string.account_number_cannot_less_six), 3);
                return;
            }
            // Acceptor 1 splits now: 1234567890 gives NCC 123456 and account 7890. Acceptor 5
            // keeps the full number; vaildSwiftCode may split it later for business recipients
            // with a New Zealand bank.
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
            // The prefix is used as a branch code only on acceptor 1, which therefore needs at
            // least four characters.
            if (currentyChannelId.equals("1")) {
                if (accountNo.length() < 4) {
                    MonixUtils.showToast(this, getString(R.string.account_number_cannot_less_three), 3);
                    return;
                }
                // With account 0811234567 this gives branch 081, later appended to bank_code as
                // the field 17 value; createRecipient drops the same three characters from the
                // account it sends for a Singapore bank.
                branch_code = accountNo.substring(0, 3);
            }
        }

        // These currencies need swift when the channel requires it, and an account number in every
        // case.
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

        // MXN requires a CLABE of at least 18 characters when field 35 exists; the account number
        // is not checked because MXN does not upload field 20.
        if (mCurrencyNumber.equals("MXN")) {
            if (isNeedVerifyClabe) {
                String clabeStr = editText_clabe.getText().toString();
                if (TextUtils.isEmpty(clabeStr)) {
                    MonixUtils.showToast(this, getString(R.string.enter_clabe), 3);
                    return;
                }
                if (clabeStr.length() < 18) {
                    MonixUtils.showToast(this, getString(R.string.tips_clabe_enter), 3);  //CLABE is made up of 18 digits.
                    return;
                }
            }
        }

        // ZAR: swift, then the field 31 routing code when present, then the account number.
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

        // BRL: swift, branch code and ID number when their inputs exist, then a numeric phone and
        // the account number.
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

        // LKR: branch and bank code when present, then the account number; the submit step uploads
        // both codes without server validation.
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

        // NPR: swift and the relationship field (37) when present, then the account number.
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

        // ARS relies on the ID number and CBU; no account number is required because ARS does not
        // upload field 20. PEN below does the same with the CCI.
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

        // UYU and CLP after it: swift, bank code, branch code (UYU only) and ID number when
        // present, then the account number.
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
        // Shown only after every check above has passed, so those early returns never need to
        // dismiss it; from here on each failure path dismisses it.
        loadingFragment = new LoadingFragment(this, getString(R.string.adding_recipient));
        loadingFragment.show(getSupportFragmentManager(), TAG);

        if (mCurrencyNumber.equals("AUD")) {
            // AUD sets the bank country itself and marks account name and BSB for upload;
            // vaildBsbNumber calls createRecipient when the BSB is valid.
            bank_two_character_code = "AU";
            isNeedUploadAccountName = true;
            isNeedUploadBsbNumber = true;
            vaildBsbNumber();
        }
        if (mCurrencyNumber.equals("USD")) {
            // Preset bank country; a swift lookup overwrites it with the country the server
            // reports for the code.
            bank_two_character_code = "US";
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else if (isNeedVerifyRoutingNumber) {
                isNeedUploadRoutingNumber = true;
                // Routing-number validation is used only when SWIFT is not required. With neither
                // flag set, the recipient is created directly.
                validUsRoutingNumber();
            } else {
                createRecipient();
            }
        }
        if (mCurrencyNumber.equals("CNY")) {
            // The bank country is CN for every CNY path; person and business recipients then
            // branch differently.
            bank_two_character_code = "CN";
            if (1 == mRecipientType) {
                // Alipay path: field 20 is dropped and createRecipient sends network 100 for it.
                if (isNeedUploadAlipay) {
                    isNeedUploadAccountNumber = false;
                    createRecipient();
                } else if (isNeedUploadIDCardNumber) {
                    isNeedUploadAccountNumber = true;
                    verifyAlipayBeneficiaryBankAccount();
                } else if (mNetworkId.equals("3")) {
                    // 该渠道需要校验收款人姓名与银行卡号
                    //获取当前系统语种
                    String language = (String) SPUtils.get(this, "language", "English");
                    // The full name is the id 1 input's text followed by the id 3 input's text in
                    // both branches, because the fixed inputs swap fields with the language: with
                    // One=A and Two=B the name is AB under 简体中文 and BA otherwise.
                    String realBkUserName = "";
                    if (language.equals("简体中文")) {
                        realBkUserName = metAddRecipientAccountNameOne.getText().toString() + metAddRecipientAccountNameTwo.getText().toString();
                    } else {
                        realBkUserName = metAddRecipientAccountNameTwo.getText().toString() + metAddRecipientAccountNameOne.getText().toString();
                    }
                    // Checks that the name matches the card number; createRecipient runs only on a
                    // matching result.
                    vaildBankCard(realBkUserName, editText_account_number.getText().toString());
                } else {
                    // Other CNY person networks go straight to createRecipient.
                    createRecipient();
                }

            } else {

                // Business CNY bank and branch names must consist solely of characters in the two
                // CJK ranges of the pattern. The loading dialog is already showing, so it is
                // dismissed before returning.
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
                country_two_code = "CN";
                createRecipient();

            }
        }
        if (mCurrencyNumber.equals("EUR")) {
            // EUR: swift first, and vaildSwiftCode continues to the IBAN check when an IBAN input
            // exists. An IBAN alone replaces the account number (field 23 instead of 20).
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else if (isNeedVerifyIban) {
                isNeedUploadIban = true;
                isNeedUploadAccountNumber = false;
                vaildIban(editText_iban.getText().toString());
            } else {
                createRecipient();
            }
        }

        if (mCurrencyNumber.equals("GBP")) {
            // GBP: swift, whose success validates the typed account number through vaildIban;
            // otherwise the sort code lookup, which also supplies the bank details.
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else if (isNeedVerifySortCode) {
                isNeedUploadSortCode = true;
                vaildSortCode();
            } else {
                createRecipient();
            }
        }

        if (mCurrencyNumber.equals("HKD")) {
            if (currentyChannelId.equals("1")) {
                String accountNo = editText_account_number.getText().toString();
                branch_code = accountNo.substring(0, 3); //截取的是香港分行编号3位
                // With bank code 004 and account 123456789 the branch is 123 and the routing
                // number 004123.
                hongKongRoutingNumber = bank_code + branch_code;
                isNeedUploadHongKongRoutingNumber = true;//上传香港分行
                // The swift path sends the full account, the routing path strips the branch prefix
                // (456789 in the example above) and looks up the branch, and otherwise the full
                // account is sent as typed.
                if (isNeedVerifySwiftCode) {
                    isNeedUploadSwiftCode = true;
                    mAccountNumber = accountNo;
                    vaildSwiftCode();
                } else if (isNeedVerifyHongKongRoutingNumber) {
                    //拿到准备发送的账号
                    mAccountNumber = accountNo.substring(3); //去掉前3位分行编号后的账号
                    // The lookup supplies the branch address and calls createRecipient on success.
                    getHongKongBankInfoByCode();
                } else {
                    mAccountNumber = accountNo;
                    createRecipient();
                }
            }
            if (currentyChannelId.equals("5")) {
                // Acceptor 5: swift when present; otherwise the branch prefix and bank code are
                // checked through the Hong Kong bank lookup, and the bank code is uploaded as
                // field 19.
                if (isNeedVerifySwiftCode) {
                    isNeedUploadSwiftCode = true;
                    vaildSwiftCode();
                } else  {
                    //拼接银行码和分行码进行校验
                    String accountNo = editText_account_number.getText().toString();
                    branch_code = accountNo.substring(0, 3); //截取的是香港分行编号3位
                    hongKongRoutingNumber = bank_code + branch_code;
                    // Set just before its own test, so the lookup runs whenever this branch is
                    // taken.
                    isNeedVerifyHongKongRoutingNumber = true;
                    if (isNeedVerifyHongKongRoutingNumber) {
                        isNeedUploadBankCode = true;
                        getHongKongBankInfoByCode();
                    }
                }
            }
        }
        if (mCurrencyNumber.equals("TWD")) {
            // TWD has no local bank lookup: swift when present, else direct creation.
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else {
                createRecipient();
            }
        }

        if (mCurrencyNumber.equals("CAD")) {
            // The CAD swift path uploads bank code and transit code alongside the swift code,
            // without validating the transit code.
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                isNeedUploadBankCode = true;
                isNeedUploadTransitCode = true;
                bank_code = editText_bank_code.getText().toString();
                vaildSwiftCode();
            } else {
                // Without swift the typed bank code is kept for field 19, and the transit code is
                // checked remotely when its input exists.
                if (isNeedVerifyBankCode) {
                    bank_code = editText_bank_code.getText().toString();
                }
                if (isNeedVerifyTransitCode) {
                    isNeedUploadTransitCode = true;
                    validTransitCode();
                } else {
                    createRecipient();
                }
            }
        }

        if (mCurrencyNumber.equals("INR")) {
            // INR: swift first (business recipients then also check the IFSC); otherwise the IFSC
            // check, which with true also supplies the bank details.
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else if (isNeedVerifyIFSC) {
                validIFSC(true);
            } else {
                createRecipient();
            }
        }
        if (mCurrencyNumber.equals("IDR")) {
            // IDR, MYR, BRL, CNH, BDT, NPR and COP below follow the same shape: swift validation
            // when required, else direct creation.
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else {
                createRecipient();
            }
        }
        if (mCurrencyNumber.equals("JPY")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;

                // One swift code is refused locally before any request; the comparison drops
                // spaces and ignores case, so the spaced lower-case form is refused too.
                if (editText_swift_code.getText().toString().replaceAll(" ", "").equalsIgnoreCase("JPPSJPJ1")) {
                    if (loadingFragment != null) loadingFragment.dismiss();
                    MonixUtils.showToast(this, getString(R.string.jpy_not_support_send_to_bank), 3);
                    return;
                } else {
                    vaildSwiftCode();
                }
            } else {
                createRecipient();
            }
        }
        if (mCurrencyNumber.equals("KRW")) {
            // KRW sends a fixed bank country and the typed bank code with no remote check.
            bank_two_character_code = "KR";
            bank_code = editText_bank_code.getText().toString();
            createRecipient();
        }

        if (mCurrencyNumber.equals("MYR")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else {
                createRecipient();
            }
        }
        if (mCurrencyNumber.equals("NZD")) {
            // Acceptor 1: with swift, isNeedVerifyNCC is cleared before the test below, so only
            // the swift chain runs; without swift, vaildNCC checks the six characters split off
            // during the checks.
            if (currentyChannelId.equals("1")) {
                if (isNeedVerifySwiftCode) {
                    isNeedUploadSwiftCode = true;
                    isNeedVerifyNCC = false;//不再对NCC code进行校验。
                    vaildSwiftCode();
                }
                if (isNeedVerifyNCC) {
                    vaildNCC();
                }
            }
            if (currentyChannelId.equals("5")) {
                // Acceptor 5: swift when present, else direct creation; createRecipient then picks
                // network 7 or 1 from the bank country.
                if (isNeedVerifySwiftCode) {
                    isNeedUploadSwiftCode = true;
                    vaildSwiftCode();
                } else {
                    createRecipient();
                }
            }

        }
        if (mCurrencyNumber.equals("SGD")) {
            // Acceptor 1 builds field 17 from the picked bank's code and the three-character
            // branch prefix cut during the checks.
            if (currentyChannelId.equals("1")) {
                singaporeRoutingNumber = bank_code + branch_code;
                isNeedUploadSingaporeRoutingNumber = true;//上传新加坡分行
            }
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else {
                // Without swift, acceptor 1 sets the bank country to SG directly, which makes
                // createRecipient choose network 6 and strip the branch prefix.
                if (currentyChannelId.equals("1")) {
                    bank_two_character_code = "SG";
                }
                createRecipient();
            }

        }

        // These currencies run SWIFT validation before upload when it is required; otherwise the
        // IBAN check, or the upload itself.
        if ((mCurrencyNumber.equals("CHF") ||
                mCurrencyNumber.equals("THB") ||
                mCurrencyNumber.equals("PHP") ||
                mCurrencyNumber.equals("VND") ||
                mCurrencyNumber.equals("ZAR"))) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else if (isNeedVerifyIban) {
                isNeedUploadIban = true;
                isNeedUploadAccountNumber = false;
                vaildIban(editText_iban.getText().toString());
            } else {
                createRecipient();
            }
        }
        if (mCurrencyNumber.equals("MXN")) {
            // MXN sends the CLABE (field 35) instead of an account number, with no remote check.
            isNeedUploadAccountNumber = false;
            bank_two_character_code = "MX";
            createRecipient();
        }
        if (mCurrencyNumber.equals("BRL")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else {
                createRecipient();
            }
        }
        if (mCurrencyNumber.equals("CNH")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else {
                createRecipient();
            }
        }
        if (mCurrencyNumber.equals("BDT")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else {
                createRecipient();
            }
        }
        if (mCurrencyNumber.equals("LKR")) {
            // LKR uploads the bank code and branch code from the inputs without remote checks.
            isNeedUploadBankCode = true;
            isNeedUploadBranchCode = true;
            bank_two_character_code = "LK";
            bank_code = editText_bank_code.getText().toString();
            createRecipient();
        }
        if (mCurrencyNumber.equals("NPR")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else {
                createRecipient();
            }
        }
        if (mCurrencyNumber.equals("ARS")) {
            // ARS and PEN send CBU or CCI plus the identification fields instead of an account
            // number.
            bank_two_character_code = "AR";
            isNeedUploadAccountNumber = false;
            createRecipient();
        }
        if (mCurrencyNumber.equals("COP")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else {
                createRecipient();
            }
        }
        if (mCurrencyNumber.equals("PEN")) {
            bank_two_character_code = "PE";
            isNeedUploadAccountNumber = false;
            createRecipient();
        }
        if (mCurrencyNumber.equals("UYU")) {
            // The UYU swift path also uploads the typed bank code and branch code; without swift
            // the bank code is kept when its input exists. CLP below does the same without the
            // branch code.
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                isNeedUploadBankCode = true;
                isNeedUploadBranchCode = true;
                bank_code = editText_bank_code.getText().toString();
                vaildSwiftCode();
            } else {
                if (isNeedVerifyBankCode) {
                    bank_code = editText_bank_code.getText().toString();
                }
                createRecipient();
            }
        }

        if (mCurrencyNumber.equals("CLP")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                isNeedUploadBankCode = true;
                bank_code = editText_bank_code.getText().toString();
                vaildSwiftCode();
            } else {
                if (isNeedVerifyBankCode) {
                    bank_code = editText_bank_code.getText().toString();
                }
                createRecipient();
            }
        }

    }

    /**
     * Sets up the toolbar, the recipient type label and the scroll-driven title.
     */
    private void initUI() {
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getColor(R.color.white));
        // The back arrow closes the screen without setting a result.
        toolbarAddRecipientAccount.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Default 1 treats a missing extra as a person recipient.
        mRecipientType = getIntent().getIntExtra("RecipientType", 1);
        switch (mRecipientType) {
            case 1:
                tvAddRecipientAccountType.setText(getString(R.string.person));
                break;
            case 2:
                tvAddRecipientAccountType.setText(getString(R.string.a_business_charity));
                llAddRecipientAccountName.setVisibility(View.GONE);
                // The name inputs are hidden for businesses but still get the cursor drawable.
                setCursorDrawableColor(metAddRecipientAccountNameOne);
                setCursorDrawableColor(metAddRecipientAccountNameTwo);
                break;
        }

        nsvAddRecipientAccountNew.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Past 50dp of scroll the type label moves into the top title; the original is
                // made INVISIBLE rather than GONE so the content below keeps its position.
                if (scrollY >= DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50)) {
                    tvAddRecipientAccountNewTitleTop.setText(tvAddRecipientAccountType.getText().toString());
                    tvAddRecipientAccountNewTitleTop.setVisibility(View.VISIBLE);
                    tvAddRecipientAccountType.setVisibility(View.INVISIBLE);
                } else {
                    tvAddRecipientAccountNewTitleTop.setVisibility(View.GONE);
                    tvAddRecipientAccountType.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Reads the edit-flow extras, then starts the config chain.
     */
    private void loadData() {
        isFromSelectAccount = getIntent().getBooleanExtra("IsFromSelectAccount", false);
        // Only the edit flow passes currency, network and amount; otherwise the AUD and network 1
        // defaults hold until the currency config replaces them.
        if (isFromSelectAccount) {
            mNetworkId = getIntent().getStringExtra("NetworkId");
            mCurrencyNumber = getIntent().getStringExtra("RecepientCurrency");
            // Defaults to 0 when the extra is missing.
            mReceiveAmount = getIntent().getDoubleExtra("RecepientAmount", 0);
            isCanUseFasterSend = getIntent().getBooleanExtra("IsCanUseFasterSend", true);
            isCanUseAlipay = getIntent().getBooleanExtra("IsCanUseAlipay", true);
            isCanUseBankSend = getIntent().getBooleanExtra("IsCanUseBankSend", true);
        }
        getRecipientBasicInfo();
    }

    /**
     * Sets the cursor drawable by writing TextView's private mCursorDrawableRes field through
     * reflection. If the field is missing or cannot be written, the Throwable is swallowed and the
     * default cursor stays.
     */
    private void setCursorDrawableColor(EditText editText) {
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(editText, R.drawable.shape_cursor_edittext);
        } catch (Throwable ignored) {
            ignored.getMessage();
        }
    }

    /**
     * Requests the basic recipient field list for the recipient type, stores it in list_BasicInfo
     * and builds one input per field into the root layout. On success it first starts
     * getRecipientCurrencyAndNetwork, whose views are appended to the same root layout when that
     * response returns.
     */
    private void getRecipientBasicInfo() {
        String language = (String) SPUtils.get(MonixAddRecipientAccountNewActivity.this, "language", "English");
        String mToken = (String) SPUtils.get(MonixAddRecipientAccountNewActivity.this, "token_MONIX", "");
        Map<String, Object> map = new HashMap<>();
        map.put("token", mToken);
        map.put("recipient_type", mRecipientType);
        String json = new Gson().toJson(map);
        // 日志中不输出 token
        OkLogger.e(TAG, "==获取收款人基本信息请求==" + "recipient_type=" + mRecipientType);
        // The request body carries the token and recipient_type; only the type is logged.
        OkHttpUtils.get()
                .post("https://api.payments.example/acceptor/recipient/get_basic_field_config", json, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        OkLogger.e(TAG, "==获取收款人基本信息成功返回==" + responseString);
                        try {
                            JSONObject response = new JSONObject(responseString);
                            boolean success = response.getBoolean("success");
                            if (success) {
                                getRecipientCurrencyAndNetwork();
                                JSONArray fields = response.getJSONArray("fields");
                                // getString, getInt and getBoolean throw JSONException for a
                                // missing key; the catch below then leaves list_BasicInfo partly
                                // filled and no inputs built, while the currency request has
                                // already been sent.
                                for (int i = 0; i < fields.length(); i++) {
                                    JSONObject field = fields.getJSONObject(i);
                                    RecipientBasicInfoBean baseInfo = new RecipientBasicInfoBean();
                                    baseInfo.setId(field.getString("id"));
                                    baseInfo.setTitle(field.getString("title"));
                                    baseInfo.setEnglish_title(field.getString("english_title"));
                                    baseInfo.setType(field.getString("type"));
                                    baseInfo.setMax_length(field.getInt("max_length"));
                                    baseInfo.setValidate_regex(field.getString("validate_regex"));
                                    baseInfo.setTool_tip(field.getString("tool_tip"));
                                    baseInfo.setServer_validate_url(field.getString("server_validate_url"));
                                    baseInfo.setHas_explain(field.getBoolean("has_explain"));
                                    baseInfo.setExplain(field.getString("explain"));
                                    baseInfo.setEnglish_explain(field.getString("english_explain"));
                                    list_BasicInfo.add(baseInfo);
                                }

                                // Both arrays are sized to the list, so index i of list_BasicInfo,
                                // editText and textInputLayoutArray refers to one field.
                                editText = new MyEditText[list_BasicInfo.size()];
                                textInputLayoutArray = new TextInputLayout[list_BasicInfo.size()];

                                for (int i = 0; i < list_BasicInfo.size(); i++) {
                                    RecipientBasicInfoBean recipientBasicInfoBean = list_BasicInfo.get(i);
                                    textInputLayoutArray[i] = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                    textInputLayoutArray[i].setOrientation(LinearLayout.HORIZONTAL);
                                    LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // 40 is raw pixels, unlike the dp-converted input height.
                                    llParams.setMargins(0, 0, 0, 40);

                                    editText[i] = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                    editText[i].setBackgroundResource(R.drawable.selector_edittext);
                                    editText[i].setTextSize(14f);
                                    editText[i].setTextColor(getColor(R.color.color_333333));
                                    // A 50dp high input with weight 1 inside the horizontal
                                    // TextInputLayout.
                                    LinearLayout.LayoutParams etParams = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50),
                                            1);
                                    textInputLayoutArray[i].addView(editText[i], etParams);
                                    // Adds the question-mark icon and its dialog when the field
                                    // has an explanation.
                                    isExplainTips(editText[i], recipientBasicInfoBean, language);

                                    textInputLayoutArray[i].setHintTextAppearance(R.style.hintAppearance);
                                    // Under 简体中文 the hint is the Chinese title, and ids 1 and 3
                                    // configure the fixed name inputs One and Two, including their
                                    // max length.
                                    if (language.equals("简体中文")) {
                                        textInputLayoutArray[i].setHint(recipientBasicInfoBean.getTitle());

                                        if (recipientBasicInfoBean.getId().equals("1")) {
                                            tilAddRecipientAccountNameOne.setHint(recipientBasicInfoBean.getTitle());
                                            metAddRecipientAccountNameOne.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                        }
                                        if (recipientBasicInfoBean.getId().equals("3")) {
                                            tilAddRecipientAccountNameTwo.setHint(recipientBasicInfoBean.getTitle());
                                            metAddRecipientAccountNameTwo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                        }

                                        // CNY overrides the server rules: ids 1 to 4 accept only
                                        // CJK characters and id 8 digits plus CJK; other ids keep
                                        // the server regex with tool_tip as the message.
                                        if (mCurrencyNumber.equals("CNY")) {
                                            if (recipientBasicInfoBean.getId().equals("1")
                                                    || recipientBasicInfoBean.getId().equals("2")
                                                    || recipientBasicInfoBean.getId().equals("3")
                                                    || recipientBasicInfoBean.getId().equals("4")) {
                                                // 限制只能输入中文
                                                MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i],
                                                        editText[i],
                                                        "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                                        getString(R.string.only_support_chinese_input));
                                                if (recipientBasicInfoBean.getId().equals("1")) {
                                                    MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne,
                                                            metAddRecipientAccountNameOne,
                                                            "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                                            getString(R.string.only_support_chinese_input));
                                                }
                                                if (recipientBasicInfoBean.getId().equals("3")) {
                                                    MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo,
                                                            metAddRecipientAccountNameTwo,
                                                            "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                                            getString(R.string.only_support_chinese_input));
                                                }
                                            } else if (recipientBasicInfoBean.getId().equals("8")) {
                                                // 限制只能输入数字和中文
                                                MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i],
                                                        editText[i],
                                                        "^[0-9\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                                        getString(R.string.only_support_chinese_input));
                                            } else {
                                                // 自定义
                                                MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i],
                                                        editText[i],
                                                        recipientBasicInfoBean.getValidate_regex(),
                                                        recipientBasicInfoBean.getTool_tip());
                                            }
                                            // Id 2 is hidden under CNY; saveRecipientEvent exempts
                                            // it from the empty check.
                                            if (recipientBasicInfoBean.getId().equals("2")) {
                                                textInputLayoutArray[i].setVisibility(View.GONE);
                                            }
                                        } else {
                                            // 自定义
                                            MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i],
                                                    editText[i],
                                                    recipientBasicInfoBean.getValidate_regex(),
                                                    recipientBasicInfoBean.getTool_tip());
                                            if (recipientBasicInfoBean.getId().equals("1")) {
                                                MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne,
                                                        metAddRecipientAccountNameOne,
                                                        recipientBasicInfoBean.getValidate_regex(),
                                                        recipientBasicInfoBean.getTool_tip());
                                            }
                                            if (recipientBasicInfoBean.getId().equals("3")) {
                                                MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo,
                                                        metAddRecipientAccountNameTwo,
                                                        recipientBasicInfoBean.getValidate_regex(),
                                                        recipientBasicInfoBean.getTool_tip());
                                            }
                                        }
                                    } else {
                                        // Other languages use english_title, and ids 1 and 3
                                        // configure the name inputs the other way round: id 1 goes
                                        // to input Two and id 3 to input One.
                                        textInputLayoutArray[i].setHint(recipientBasicInfoBean.getEnglish_title());

                                        if (recipientBasicInfoBean.getId().equals("1")) {
                                            tilAddRecipientAccountNameTwo.setHint(recipientBasicInfoBean.getEnglish_title());
                                            metAddRecipientAccountNameTwo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                        }
                                        if (recipientBasicInfoBean.getId().equals("3")) {
                                            tilAddRecipientAccountNameOne.setHint(recipientBasicInfoBean.getEnglish_title());
                                            metAddRecipientAccountNameOne.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                        }

                                        if (mCurrencyNumber.equals("CNY")) {
                                            if (recipientBasicInfoBean.getId().equals("1")
                                                    || recipientBasicInfoBean.getId().equals("2")
                                                    || recipientBasicInfoBean.getId().equals("3")
                                                    || recipientBasicInfoBean.getId().equals("4")) {
                                                // 限制只能输入中文
                                                MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i],
                                                        editText[i],
                                                        "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                                        getString(R.string.only_support_chinese_input));
                                                if (recipientBasicInfoBean.getId().equals("1")) {
                                                    MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo,
                                                            metAddRecipientAccountNameTwo,
                                                            "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                                            getString(R.string.only_support_chinese_input));
                                                }
                                                if (recipientBasicInfoBean.getId().equals("3")) {
                                                    MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne,
                                                            metAddRecipientAccountNameOne,
                                                            "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                                            getString(R.string.only_support_chinese_input));
                                                }
                                            } else if (recipientBasicInfoBean.getId().equals("8")) {
                                                // 限制只能输入数字和中文
                                                MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i],
                                                        editText[i],
                                                        "^[0-9\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                                        getString(R.string.only_support_chinese_input));
                                            } else {
                                                // 自定义
                                                MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i],
                                                        editText[i],
                                                        recipientBasicInfoBean.getValidate_regex(),
                                                        recipientBasicInfoBean.getServer_validate_url());
                                            }
                                            if (recipientBasicInfoBean.getId().equals("2")) {
                                                textInputLayoutArray[i].setVisibility(View.GONE);
                                            }
                                        } else {
                                            // 自定义
                                            MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i],
                                                    editText[i],
                                                    recipientBasicInfoBean.getValidate_regex(),
                                                    recipientBasicInfoBean.getServer_validate_url());
                                            // Outside 简体中文 the message argument passed with the
                                            // server rule is server_validate_url rather than
                                            // tool_tip, here and in the calls above;
                                            // setNameAndAdressRegexLimitEvent does the same.
                                            if (recipientBasicInfoBean.getId().equals("1")) {
                                                MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo,
                                                        metAddRecipientAccountNameTwo,
                                                        recipientBasicInfoBean.getValidate_regex(),
                                                        recipientBasicInfoBean.getServer_validate_url());
                                            }
                                            if (recipientBasicInfoBean.getId().equals("3")) {
                                                MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne,
                                                        metAddRecipientAccountNameOne,
                                                        recipientBasicInfoBean.getValidate_regex(),
                                                        recipientBasicInfoBean.getServer_validate_url());
                                            }
                                        }
                                    }

                                    // The style is applied after the hint setup, and the 14sp size
                                    // is set again afterwards in case the style carries its own
                                    // text size.
                                    editText[i].setTextAppearance(R.style.MyEditText);
                                    editText[i].setTextSize(14f);
                                    // setFilters replaces the whole filter array, so after this
                                    // call the max_length filter is the field's one InputFilter.
                                    editText[i].setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    setCursorDrawableColor(editText[i]);
                                    // Ids 1 and 3 get a view and an array slot but are not added
                                    // to the layout; their values come from the fixed name inputs.
                                    if (!recipientBasicInfoBean.getId().equals("1")
                                            && !recipientBasicInfoBean.getId().equals("3")) {
                                        llAddRecipientAccountNewRootLayout.addView(textInputLayoutArray[i], llParams);
                                    }
                                }
                            } else {
                                hideLoadingView();
                                // The server message is shown as the toast; hideLoadingView above
                                // has an empty body.
                                String msg = response.getString("msg");
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, msg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideLoadingView();
                            OkLogger.e(TAG, "==获取收款人基本信息成功返回处理数据错误==" + e.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        OkLogger.e(TAG, "==statusCode==" + statusCode + "==error_msg==" + error_msg);
                        // Network failure shows the message mapped by MonixUtils.getInternetError.
                        MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this, error_msg), 2);
                    }
                });
    }

    /**
     * Adds a 45 by 45 pixel question-mark icon on the right when the field has an explanation.
     * Tapping it shows a tips dialog with the title and explanation in the language passed in;
     * fields without has_explain are left unchanged.
     */
    private void isExplainTips(MyEditText editText, RecipientBasicInfoBean recipientBasicInfoBean, String language) {
        if (recipientBasicInfoBean.getHas_explain()) {
            Drawable drawable = getResources().getDrawable(R.drawable.iv_question_recipient);
            drawable.setBounds(0, 0, 45, 45);
            editText.setCompoundDrawables(null, null, drawable, null);
            editText.setDrawableRightListener(new MyEditText.onDrawableRightListener() {
                @Override
                public void onDrawableRightClick(View view) {
                    String title;
                    String explain;
                    // Compared against the language value captured when the icon was set up, so a
                    // later language change does not affect this field.
                    if (language.equals("\u7b80\u4f53\u4e2d\u6587")) {
                        title = recipientBasicInfoBean.getTitle();
                        explain = recipientBasicInfoBean.getExplain();
                    } else {
                        title = recipientBasicInfoBean.getEnglish_title();
                        explain = recipientBasicInfoBean.getEnglish_explain();
                    }
                    MonixUtils.hideKeyBoard(MonixAddRecipientAccountNewActivity.this, flAddRecipientAccountNew);
                    TipsDailogAndroidXFragment tipsDailogFragment = new TipsDailogAndroidXFragment(MonixAddRecipientAccountNewActivity.this, title, explain, getString(R.string.ok_tips), true);
                    tipsDailogFragment.show(getSupportFragmentManager(), TAG);
                }
            });
        }
    }

    //设置显示汇款币种
    private void setCurrencyLinearLayout(List<CurrencyNetworkConfigBean> list) {
        // Appends the bank details heading, the currency row (flag, code and, outside the edit
        // flow, a picker arrow) and a divider to the root layout. Outside the edit flow it also
        // adopts the first configured currency as the current one. The row opens
        // SelectRecipientCurrencyActivity, whose result returns as request code 4000.
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setText(getString(R.string.recipient_bank_details));
        textView.setTextColor(getColor(R.color.color_333333));
        textView.setTextSize(16);
        layoutParams.setMargins(0, DisplayUtils.dip2px(this, 30), 0, DisplayUtils.dip2px(this, 20));
        llAddRecipientAccountNewRootLayout.addView(textView, layoutParams);

        TextView textView1 = new TextView(this);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView1.setText(getString(R.string.title_currency));
        textView1.setTextColor(getColor(R.color.color_999999));
        textView1.setTextSize(13);
        layoutParams1.setMargins(0, 0, 0, DisplayUtils.dip2px(this, 10));
        llAddRecipientAccountNewRootLayout.addView(textView1, layoutParams1);


        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(0, 0, 0, DisplayUtils.dip2px(this, 15));

        iv_currency = new ImageView(this);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(0, 0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 10), 0);
        tv_currency = new TextView(this);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Flag and label for the currency held before the config list is applied; CNY also fixes
        // the country to China (id 2, code CN), disables the country row and hides the id 2 field.
        if (mCurrencyNumber.equals("AUD")) {
            tv_currency.setText("AUD");
            iv_currency.setImageResource(R.mipmap.au);
        } else if (mCurrencyNumber.equals("USD")) {
            tv_currency.setText("USD");
            iv_currency.setImageResource(R.mipmap.us);
        } else if (mCurrencyNumber.equals("CNY")) {
            iv_currency.setImageResource(R.mipmap.cn);
            tv_currency.setText("CNY");
            mCountryID = 2;
            country_two_code = "CN";
            tvAddRecipientAccountCountry.setText(getString(R.string.china));
            rlAddRecipientAccountCountry.setEnabled(false);
            ivAddRecipientAccountCountryEnter.setVisibility(View.INVISIBLE);

            for (int i = 0; i < list_BasicInfo.size(); i++) {
                if (list_BasicInfo.get(i).getId().equals("2")) {
                    textInputLayoutArray[i].setVisibility(View.GONE);
                }
            }
        } else if (mCurrencyNumber.equals("EUR")) {
            iv_currency.setImageResource(R.mipmap.eur);
            tv_currency.setText("EUR");
        } else if (mCurrencyNumber.equals("GBP")) {
            iv_currency.setImageResource(R.drawable.gbp);
            tv_currency.setText("GBP");
        } else if (mCurrencyNumber.equals("HKD")) {
            iv_currency.setImageResource(R.mipmap.hong_kong);
            tv_currency.setText("HKD");
        } else if (mCurrencyNumber.equals("TWD")) {
            iv_currency.setImageResource(R.drawable.taiwan);
            tv_currency.setText("TWD");
        } else if (mCurrencyNumber.equals("CAD")) {
            iv_currency.setImageResource(R.drawable.canadian);
            tv_currency.setText("CAD");
        } else if (mCurrencyNumber.equals("INR")) {
            iv_currency.setImageResource(R.drawable.inr);
            tv_currency.setText("INR");
        } else if (mCurrencyNumber.equals("IDR")) {
            iv_currency.setImageResource(R.drawable.idr);
            tv_currency.setText("IDR");
        } else if (mCurrencyNumber.equals("JPY")) {
            iv_currency.setImageResource(R.mipmap.japan);
            tv_currency.setText("JPY");
        } else if (mCurrencyNumber.equals("KRW")) {
            iv_currency.setImageResource(R.drawable.krw);
            tv_currency.setText("KRW");
        } else if (mCurrencyNumber.equals("MYR")) {
            iv_currency.setImageResource(R.drawable.myr);
            tv_currency.setText("MYR");
        } else if (mCurrencyNumber.equals("NZD")) {
            iv_currency.setImageResource(R.mipmap.newzealand);
            tv_currency.setText("NZD");
        } else if (mCurrencyNumber.equals("SGD")) {
            iv_currency.setImageResource(R.drawable.singapore);
            tv_currency.setText("SGD");
        } else if (mCurrencyNumber.equals("CHF")) {
            iv_currency.setImageResource(R.drawable.chf);
            tv_currency.setText("CHF");
        } else if (mCurrencyNumber.equals("THB")) {
            iv_currency.setImageResource(R.drawable.thb);
            tv_currency.setText("THB");
        } else if (mCurrencyNumber.equals("PHP")) {
            iv_currency.setImageResource(R.drawable.php);
            tv_currency.setText("PHP");
        } else if (mCurrencyNumber.equals("DKK")) {
            tv_currency.setText("DKK");
        } else if (mCurrencyNumber.equals("CZK")) {
            tv_currency.setText("CZK");
        } else if (mCurrencyNumber.equals("MXN")) {
            iv_currency.setImageResource(R.drawable.mxn);
            tv_currency.setText("MXN");
        } else if (mCurrencyNumber.equals("ZAR")) {
            iv_currency.setImageResource(R.drawable.zar);
            tv_currency.setText("ZAR");
        } else if (mCurrencyNumber.equals("BRL")) {
            iv_currency.setImageResource(R.drawable.brl);
            tv_currency.setText("BRL");
        } else if (mCurrencyNumber.equals("VND")) {
            iv_currency.setImageResource(R.drawable.vnd);
            tv_currency.setText("VND");
        } else if (mCurrencyNumber.equals("CNH")) {
            iv_currency.setImageResource(R.mipmap.cn);
            tv_currency.setText("CNH");
        } else if (mCurrencyNumber.equals("BDT")) {
            iv_currency.setImageResource(R.drawable.bdt);
            tv_currency.setText("BDT");
        } else if (mCurrencyNumber.equals("LKR")) {
            iv_currency.setImageResource(R.drawable.lkr);
            tv_currency.setText("LKR");
        } else if (mCurrencyNumber.equals("NPR")) {
            iv_currency.setImageResource(R.drawable.npr);
            tv_currency.setText("NPR");
        } else if (mCurrencyNumber.equals("ARS")) {
            iv_currency.setImageResource(R.drawable.ars);
            tv_currency.setText("ARS");
        } else if (mCurrencyNumber.equals("COP")) {
            iv_currency.setImageResource(R.drawable.cop);
            tv_currency.setText("COP");
        } else if (mCurrencyNumber.equals("PEN")) {
            iv_currency.setImageResource(R.drawable.pen);
            tv_currency.setText("PEN");
        } else if (mCurrencyNumber.equals("UYU")) {
            iv_currency.setImageResource(R.drawable.uyu);
            tv_currency.setText("UYU");
        } else if (mCurrencyNumber.equals("CLP")) {
            iv_currency.setImageResource(R.drawable.clp);
            tv_currency.setText("CLP");
        }
        tv_currency.setTextColor(getColor(R.color.color_333333));
        tv_currency.setTextSize(16);

        linearLayout.addView(iv_currency, layoutParams2);
        linearLayout.addView(tv_currency, layoutParams3);

        // Outside the edit flow the first configured currency replaces the default: with a list of
        // CNY then USD, mCurrencyNumber becomes CNY and the country is locked. An empty list keeps
        // the current currency.
        if (!isFromSelectAccount) {
            if (list.size() > 0) {
                CurrencyNetworkConfigBean currencyNetworkConfigBean = list.get(0);
                mCurrencyNumber = currencyNetworkConfigBean.getPayout_currency_number();
                mBeforeCurrencyNumber = currencyNetworkConfigBean.getPayout_currency_number();
                tv_currency.setText(mCurrencyNumber);
                if (mCurrencyNumber.equals("CNY")) {
                    tv_currency.setText("CNY");
                    mCountryID = 2;
                    country_two_code = "CN";
                    tvAddRecipientAccountCountry.setText(getString(R.string.china));
                    rlAddRecipientAccountCountry.setEnabled(false);
                    ivAddRecipientAccountCountryEnter.setVisibility(View.INVISIBLE);

                    // For CNY, ids 1, 2 or 3 in the basic list apply the CJK-only rule to both
                    // name inputs; ids 4 and 8 get CJK-only and digits-plus-CJK rules without a
                    // wrapper layout.
                    for (int i = 0; i < list_BasicInfo.size(); i++) {
                        String id = list_BasicInfo.get(i).getId();
                        if (id.equals("1") || id.equals("2") || id.equals("3")) {
                            MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                            MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                        } else if (id.equals("4")) {
                            MonixUtils.setEditTextNoFocusInputFilter(null, editText[i], "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                        } else if (id.equals("8")) {
                            MonixUtils.setEditTextNoFocusInputFilter(null, editText[i], "^[0-9\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                        }
                    }
                }
            }

            //添加空白View，填充中间空隙
            linearLayout.addView(new View(this), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            // Arrow icon shown only when the currency can be changed.
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setImageResource(R.drawable.iv_add_blue);
            linearLayout.addView(imageView, imageViewLayoutParams);
        }

        llAddRecipientAccountNewRootLayout.addView(linearLayout, linearLayoutParams);

        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.color.color_line);
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this, 1));
        imageLayoutParams.setMargins(0, 0, 0, DisplayUtils.dip2px(this, 15));

        llAddRecipientAccountNewRootLayout.addView(imageView, imageLayoutParams);

        // Clicks do nothing in the edit flow; otherwise the picker receives the full list and the
        // current code.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFromSelectAccount) {
                    MonixUtils.hideKeyBoard(MonixAddRecipientAccountNewActivity.this, flAddRecipientAccountNew);
                    Intent intent = new Intent(MonixAddRecipientAccountNewActivity.this, SelectRecipientCurrencyActivity.class);
                    intent.putExtra("CurrencyNetworkConfigList", (Serializable) list);
                    intent.putExtra("RecipientCurrencyNumber", mCurrencyNumber);
                    startActivityForResult(intent, 4000);
                }
            }
        });
    }

    /**
     * Rebuilds the network section: a title, a row showing the selected network alias with a
     * picker arrow, a divider and a box with the network description, appended to the end of the
     * root layout. Views from a previous call are removed first through the fields that hold them.
     * Picking a network updates mNetworkId, refreshes the name and address rules and reloads the
     * channel fields without rebuilding this section.
     */
    private void setNetworkLinearLayout(List<CurrencyNetworkConfigBean.NetworkBean> mList,String networkId) {
        if (frameLayout_network_tips != null) {
            llAddRecipientAccountNewRootLayout.removeView(frameLayout_network_tips);
        }

        if (textView_channel_title != null) {
            llAddRecipientAccountNewRootLayout.removeView(textView_channel_title);
        }

        if (ll_channel1 != null) {
            llAddRecipientAccountNewRootLayout.removeView(ll_channel1);
        }

        if (iv_line_channel != null) {
            llAddRecipientAccountNewRootLayout.removeView(iv_line_channel);
        }

        textView_channel_title = new TextView(MonixAddRecipientAccountNewActivity.this);
        LinearLayout.LayoutParams lp_channel_title = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView_channel_title.setText(getString(R.string.method_of_remittance));
        textView_channel_title.setTextColor(getColor(R.color.color_999999));
        textView_channel_title.setTextSize(13);
        lp_channel_title.setMargins(0, 0, 0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this,10));
        llAddRecipientAccountNewRootLayout.addView(textView_channel_title, lp_channel_title);

        ll_channel1 = new LinearLayout(MonixAddRecipientAccountNewActivity.this);
        ll_channel1.setOrientation(LinearLayout.HORIZONTAL);
        ll_channel1.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lp_ll_channel1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_ll_channel1.setMargins(0, 0, 0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this,15));

        TextView tv_channel = new TextView(MonixAddRecipientAccountNewActivity.this);
        LinearLayout.LayoutParams lp_tv_channel = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_channel.setTextColor(getColor(R.color.color_333333));
        tv_channel.setTextSize(16);
        ll_channel1.addView(tv_channel, lp_tv_channel);

        View view_channel1 = new View(MonixAddRecipientAccountNewActivity.this);
        LinearLayout.LayoutParams lp_view_channel1 = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        ll_channel1.addView(view_channel1, lp_view_channel1);

        ImageView iv_channel1 = new ImageView(MonixAddRecipientAccountNewActivity.this);
        LinearLayout.LayoutParams lp_iv_channel1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iv_channel1.setImageResource(R.drawable.iv_add_blue);
        ll_channel1.addView(iv_channel1, lp_iv_channel1);

        llAddRecipientAccountNewRootLayout.addView(ll_channel1, lp_ll_channel1);

        iv_line_channel = new ImageView(MonixAddRecipientAccountNewActivity.this);
        iv_line_channel.setBackgroundResource(R.color.color_line);
        LinearLayout.LayoutParams lp_iv_line_channel = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this,1));
        lp_iv_line_channel.setMargins(0, 0, 0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this,15));
        llAddRecipientAccountNewRootLayout.addView(iv_line_channel, lp_iv_line_channel);

        ll_channel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fragment gets the current network id, to mark the selection, and the three
                // channel availability flags from the intent.
                SelectNetworkChannelFragment selectNetworkChannelFragment = new SelectNetworkChannelFragment(MonixAddRecipientAccountNewActivity.this,
                        mList, mNetworkId);
                selectNetworkChannelFragment.setCanUseFasterSend(isCanUseFasterSend);
                selectNetworkChannelFragment.setCanUseAlipay(isCanUseAlipay);
                selectNetworkChannelFragment.setCanUseBankSend(isCanUseBankSend);
                selectNetworkChannelFragment.show(getSupportFragmentManager(),TAG);

                selectNetworkChannelFragment.setSelectNetworkChannelInterface(new SelectNetworkChannelFragment.SelectNetworkChannelInterface() {
                    @Override
                    public void selectNetworkChannel(int position) {
                        // position indexes mList, the list this row was built with.
                        CurrencyNetworkConfigBean.NetworkBean networkBean = mList.get(position);
                        tv_channel.setText(networkBean.getNetwork_alias());
                        // The tips view exists by now: it is created later in this method, before
                        // the row can be clicked.
                        textView_network_tips_tips.setText(networkBean.getNetwork_description());

                        // The old id is compared before the assignment below overwrites it, so
                        // names are cleared when switching either into or out of network 3. Moving
                        // the assignment up would miss the switch away from 3. mNetworkId must be
                        // non-null here for CNY.
                        if (mCurrencyNumber.equals("CNY")) {
                            //CNY，切换前或切换后的网络为3时，第一姓名和第二姓名清空
                            if (mNetworkId.equals("3") || networkBean.getNetwork_id().equals("3")) {
                                metAddRecipientAccountNameOne.setText("");
                                metAddRecipientAccountNameTwo.setText("");

                                //CNY，清空 id 为 8 的基本信息输入框
                                for (int i = 0; i < list_BasicInfo.size(); i++) {
                                    if (list_BasicInfo.get(i).getId().equals("8")) {
                                        editText[i].setText("");
                                    }
                                }
                            }
                        }

                        // Updated before the rule refresh and the channel request, which both read
                        // it; the channel request passes null and false, so this section is kept
                        // as it is.
                        mNetworkId = networkBean.getNetwork_id();

                        //更新姓名和地址的正则限制
                        setNameAndAdressRegexLimitEvent();

                        //网络配置接口
                        getRecipientChannelFieldConfig(null,mCurrencyNumber, networkBean.getNetwork_id(),false);
                    }
                });
            }
        });

        frameLayout_network_tips = new FrameLayout(MonixAddRecipientAccountNewActivity.this);
        frameLayout_network_tips.setBackgroundResource(R.drawable.stroke_swift_tips);
        LinearLayout.LayoutParams lp_frameLayout_network_tips = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels.
        lp_frameLayout_network_tips.setMargins(0, 20, 0, 20);

        textView_network_tips_tips = new TextView(MonixAddRecipientAccountNewActivity.this);
        LinearLayout.LayoutParams lp_textView_network_tips_tips = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_textView_network_tips_tips.setMargins(30, 30, 30, 30);

        textView_network_tips_tips.setTextColor(Color.parseColor("#9E5F00"));
        textView_network_tips_tips.setTextSize(13);
        frameLayout_network_tips.addView(textView_network_tips_tips, lp_textView_network_tips_tips);
        llAddRecipientAccountNewRootLayout.addView(frameLayout_network_tips, lp_frameLayout_network_tips);

        // Initial alias and description: the CNY edit flow shows the network whose id matches
        // mNetworkId, other cases show the first network. An empty list leaves the row blank.
        if (mList.size() > 0) {
            if (isFromSelectAccount) {

                //编辑收款人
                if (mCurrencyNumber.equals("CNY")) {
                    for (int i = 0; i < mList.size(); i++) {
                        CurrencyNetworkConfigBean.NetworkBean networkBean = mList.get(i);
                        if (networkBean.getNetwork_id().equals(mNetworkId)) {
                            tv_channel.setText(networkBean.getNetwork_alias());
                            if (textView_network_tips_tips != null) {
                                textView_network_tips_tips.setText(networkBean.getNetwork_description());
                            }
                        }
                    }
                } else {
                    CurrencyNetworkConfigBean.NetworkBean networkBean = mList.get(0);
                    tv_channel.setText(networkBean.getNetwork_alias());
                    if (textView_network_tips_tips != null) {
                        textView_network_tips_tips.setText(networkBean.getNetwork_description());
                    }
                }

            } else {
                CurrencyNetworkConfigBean.NetworkBean networkBean = mList.get(0);
                tv_channel.setText(networkBean.getNetwork_alias());
                if (textView_network_tips_tips != null) {
                    textView_network_tips_tips.setText(networkBean.getNetwork_description());
                }
            }
        }
    }


    /**
     * Builds a segmented tab row with one tab per network, the first styled as selected. Tapping
     * another tab updates mNetworkId, restyles the tabs and reloads the channel fields.
     */
    private void addNetworkLinearLayoutEvent(List<CurrencyNetworkConfigBean.NetworkBean> mList) {
        ll_network = new LinearLayout(MonixAddRecipientAccountNewActivity.this);
        ll_network.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp_ll_network = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this,36));
        lp_ll_network.setMargins(0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this,15),
                0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this,15));
        textViewTab = new TextView[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            CurrencyNetworkConfigBean.NetworkBean networkBean = mList.get(i);
            textViewTab[i] = new TextView(MonixAddRecipientAccountNewActivity.this);
            LinearLayout.LayoutParams lp_tab = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

            // CNY network 3 gets a fixed string label instead of the server alias.
            if (mCurrencyNumber.equals("CNY") && networkBean.getNetwork_id().equals("3")) {
                textViewTab[i].setText(getString(R.string.tab_local_bank_transfer));
            } else {
                textViewTab[i].setText(networkBean.getNetwork_alias());
            }

            textViewTab[i].setMaxLines(1);
            textViewTab[i].setPadding(DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this,10), 0,
                    DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this,10), 0);
            textViewTab[i].setEllipsize(TextUtils.TruncateAt.END);
            textViewTab[i].setTextSize(15);
            textViewTab[i].setGravity(Gravity.CENTER);

            // Initial styling: first tab selected (white text), last tab the unselected right
            // shape, middle tabs the center shape, or the right shape for CNY.
            if (i == 0) {
                textViewTab[i].setTextColor(getColor(R.color.white));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_left);
            } else if (i == mList.size() - 1) {
                textViewTab[i].setTextColor(getColor(R.color.colorPrimary));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_right_unselect);
            } else {
                if (mCurrencyNumber.equals("CNY")) {
                    textViewTab[i].setTextColor(getColor(R.color.colorPrimary));
                    textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_right_unselect);
                } else {
                    textViewTab[i].setTextColor(getColor(R.color.colorPrimary));
                    textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_center_unselect);
                }
            }

            final int finalI = i;
            textViewTab[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches only when the tapped tab's getTextColors() result is == to a
                    // ColorStateList made from the primary color.
                    if (textViewTab[finalI].getTextColors() == ColorStateList.valueOf(getColor(R.color.colorPrimary))) {
                        OkLogger.e(TAG, "====切换到===" + networkBean.getNetwork_alias());

                        mNetworkId = networkBean.getNetwork_id();
                        //更新选项卡的选中状态
                        selectTabEvent(mList, finalI);

                        getRecipientChannelFieldConfig(null,mCurrencyNumber, networkBean.getNetwork_id(),false);
                    }
                }
            });

            // For CNY, network 97 gets a tab object but is not added to the row; indexes into
            // textViewTab and mList still match each other.
            if (mCurrencyNumber.equals("CNY")) {
                if (!networkBean.getNetwork_id().equals("97")) {
                    ll_network.addView(textViewTab[i], lp_tab);
                }
            } else {
                ll_network.addView(textViewTab[i], lp_tab);
            }
        }

        llAddRecipientAccountNewRootLayout.addView(ll_network, lp_ll_network);
    }

    /**
     * Every tab is first reset to its unselected shape for its position (first left, last right,
     * others center), then only selectedIndex is painted selected. selectedIndex must be a valid
     * index into textViewTab.
     */
    private void selectTabEvent(List<CurrencyNetworkConfigBean.NetworkBean> mList, int selectedIndex) {
        // With three tabs and selectedIndex 1, tabs 0 and 2 end with the unselected left and right
        // shapes and tab 1 with the selected center shape.
        for (int i = 0; i < mList.size(); i++) {
            if (i == 0) {
                textViewTab[i].setTextColor(getColor(R.color.colorPrimary));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_left_unselect);
            } else if (i == mList.size() - 1) {
                textViewTab[i].setTextColor(getColor(R.color.colorPrimary));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_right_unselect);
            } else {
                textViewTab[i].setTextColor(getColor(R.color.colorPrimary));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_center_unselect);
            }
        }
        if (selectedIndex == 0) {
            textViewTab[selectedIndex].setTextColor(getColor(R.color.white));
            textViewTab[selectedIndex].setBackgroundResource(R.drawable.shape_recipient_tab_left);
        } else if (selectedIndex == mList.size() - 1) {
            textViewTab[selectedIndex].setTextColor(getColor(R.color.white));
            textViewTab[selectedIndex].setBackgroundResource(R.drawable.shape_recipient_tab_right);
        } else {
            textViewTab[selectedIndex].setTextColor(getColor(R.color.white));
            textViewTab[selectedIndex].setBackgroundResource(R.drawable.shape_recipient_tab_center);
        }
    }


    /**
     * Shows the payout currency codes of list in a bottom sheet; the chosen position indexes the
     * same list, so it is passed straight to selectCurrencyEvent.
     */
    private void showCurrencyList(List<CurrencyNetworkConfigBean> list) {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            stringList.add(list.get(i).getPayout_currency_number());
        }
        CustomBottomDialog fragment = new CustomBottomDialog(MonixAddRecipientAccountNewActivity.this, stringList);
        fragment.setGetSelectDataInterface(new CustomBottomDialog.GetSelectDataInterface() {
            @Override
            public void getSelectData(String s, int position) {

                selectCurrencyEvent(position, list);

            }
        });
        fragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Applies a newly chosen currency: adjusts country, name and address rules and field
     * visibility, updates the currency row, makes the currency's first network current and reloads
     * the channel fields with a rebuilt network section.
     */
    private void selectCurrencyEvent(int position, List<CurrencyNetworkConfigBean> currency_network_config) {
        CurrencyNetworkConfigBean currencyNetworkConfigBean = currency_network_config.get(position);
        OkLogger.e(TAG, "选中的position==" + position + "==选中的币种==" + (currencyNetworkConfigBean.getPayout_currency_number()));
        mCurrencyNumber = currencyNetworkConfigBean.getPayout_currency_number();

        if (mCurrencyNumber.equals("CNY")) {
            // Entering CNY from another country clears the province and city picked for that
            // country, because CNY fixes the country to China (id 2).
            if (2 != mCountryID) {
                if (tvAddRecipientAccountProvinceTitle.getVisibility() == View.VISIBLE) {
                    province_id = "";
                    tvAddRecipientAccountProvinceTitle.setVisibility(View.INVISIBLE);
                    tvAddRecipientAccountProvince.setText(getString(R.string.province_state));
                    tvAddRecipientAccountProvince.setTextColor(getColor(R.color.color_999999));
                    mProvinceName = "";
                }

                if (tvAddRecipientAccountCityTitle.getVisibility() == View.VISIBLE) {
                    city_id = "";
                    tvAddRecipientAccountCityTitle.setVisibility(View.INVISIBLE);
                    tvAddRecipientAccountCity.setText(getString(R.string.city));
                    tvAddRecipientAccountCity.setTextColor(getColor(R.color.color_999999));
                    mCityName = "";
                }
            }

            mCountryID = 2;
            country_two_code = "CN";
            tvAddRecipientAccountCountry.setText(getString(R.string.china));
            rlAddRecipientAccountCountry.setEnabled(false);
            ivAddRecipientAccountCountryEnter.setVisibility(View.INVISIBLE);

            for (int i = 0; i < list_BasicInfo.size(); i++) {
                String select_id = list_BasicInfo.get(i).getId();
                // Ids 1 and 3 set the CJK-only rule on both name inputs; id 4 gets the same rule,
                // and id 8 is cleared and limited to digits and CJK, since earlier text may not
                // fit.
                if (select_id.equals("1") || select_id.equals("3")) {
                    MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                    MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                } else if (select_id.equals("4")) {
                    //设置姓名限制
                    MonixUtils.setEditTextNoFocusInputFilter(null, editText[i], "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                } else if (select_id.equals("8")) {
                    //设置地址限制
                    editText[i].setText("");
                    MonixUtils.setEditTextNoFocusInputFilter(null, editText[i], "^[0-9\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                }
                if (select_id.equals("2")) {
                    textInputLayoutArray[i].setVisibility(View.GONE);
                }

            }
        } else {
            rlAddRecipientAccountCountry.setEnabled(true);
            ivAddRecipientAccountCountryEnter.setVisibility(View.VISIBLE);
            // Leaving CNY: names, address and ids 1 to 4 and 8 are cleared and the server rules
            // restored, so text entered under the CJK rules does not carry over. Switching between
            // two non-CNY currencies keeps the text.
            if (mBeforeCurrencyNumber.equals("CNY")) {
                //如果之前是CNY，现在要非CNY，则需要重新让用户填写这些信息
                String language = (String) SPUtils.get(MonixAddRecipientAccountNewActivity.this, "language", "English");
                for (int i = 0; i < list_BasicInfo.size(); i++) {
                    RecipientBasicInfoBean basicinfo = list_BasicInfo.get(i);
                    //如果是非CNY则,如果上次是CNY这里需要把姓名，地址清空，如果是人民币到人民币的切换这里不清空
                    if (basicinfo.getId().equals("1") || basicinfo.getId().equals("2") || basicinfo.getId().equals("3") || basicinfo.getId().equals("4") || basicinfo.getId().equals("8")) {
                        // The name inputs are cleared once per matching id; repeated clears leave
                        // the same empty result.
                        editText[i].setText("");
                        metAddRecipientAccountNameOne.setText("");
                        metAddRecipientAccountNameTwo.setText("");
                    }

                    // Under 简体中文 the messages come from tool_tip and ids 1 and 3 map to inputs One
                    // and Two; otherwise ids 1 and 3 map to Two and One, with server_validate_url
                    // as the name message.
                    if (language.equals("简体中文")) {
                        if (basicinfo.getId().equals("1")) {
                            MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, basicinfo.getValidate_regex(), basicinfo.getTool_tip());
                        }
                        if (basicinfo.getId().equals("3")) {
                            MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, basicinfo.getValidate_regex(), basicinfo.getTool_tip());
                        }
                        if (basicinfo.getId().equals("4")) {
                            MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], basicinfo.getValidate_regex(), basicinfo.getTool_tip());
                        }
                        if (basicinfo.getId().equals("8")) {
                            MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], basicinfo.getValidate_regex(), basicinfo.getTool_tip());
                        }
                    } else {
                        if (basicinfo.getId().equals("1")) {
                            MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, basicinfo.getValidate_regex(), basicinfo.getServer_validate_url());
                        }
                        if (basicinfo.getId().equals("3")) {
                            MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, basicinfo.getValidate_regex(), basicinfo.getServer_validate_url());
                        }
                        if (basicinfo.getId().equals("4")) {
                            MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], basicinfo.getValidate_regex(), basicinfo.getTool_tip());
                        }
                        if (basicinfo.getId().equals("8")) {
                            MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], basicinfo.getValidate_regex(), basicinfo.getTool_tip());
                        }
                    }

                    // Id 2 becomes visible again outside CNY.
                    if (basicinfo.getId().equals("2")) {
                        textInputLayoutArray[i].setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Recorded for the next switch.
        mBeforeCurrencyNumber = mCurrencyNumber;
        tv_currency.setText(currencyNetworkConfigBean.getPayout_currency_number());
        setCurrencyRes();
        // The first network of the chosen currency becomes current; an empty network list throws
        // IndexOutOfBoundsException here.
        List<CurrencyNetworkConfigBean.NetworkBean> networks = currency_network_config.get(position).getNetworks();
        mNetworkId = networks.get(0).getNetwork_id();

        //重新获取收款账户字段配置
        getRecipientChannelFieldConfig(networks, mCurrencyNumber, mNetworkId, true);
    }


    /**
     * 获取当前配置的币种
     */
    private void getRecipientCurrencyAndNetwork() {
        // Parses each payout currency and its networks into mCurrencyNetworkConfigList, builds the
        // currency row, chooses the starting currency and network, and requests their channel
        // fields.
        String token = (String) SPUtils.get(this, "token_MONIX", "");
        String language = (String) SPUtils.get(this, "language", "English");

        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("recipient_type", mRecipientType);//收款人类型
        map.put("country_id", "1");//国家id，总是1

        Gson gson = new Gson();
        String param = gson.toJson(map);

        OkLogger.e(TAG, "==获取相关的币种与网络请求==" + "recipient_type=" + mRecipientType);

        OkHttpUtils.get().post("https://gateway.example/acceptor/recipient/get_currency_network_config", param, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                hideLoadingView();
                OkLogger.e(TAG, "==获取相关的币种与网络成功返回==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONArray currency_network_config = jsonObject.getJSONArray("currency_network_config");
                        // Networks of the currency equal to mCurrencyNumber when the response
                        // arrives; used in the edit flow and left null if no currency matches.
                        List<CurrencyNetworkConfigBean.NetworkBean> currencyNetworkConfigBean = null;
                        for (int i = 0; i < currency_network_config.length(); i++) {
                            List<CurrencyNetworkConfigBean.NetworkBean> networkBeanList = new ArrayList<>();
                            JSONObject jsonObject_in = currency_network_config.getJSONObject(i);
                            CurrencyNetworkConfigBean currencyNetworkConfigBean_currency = new CurrencyNetworkConfigBean();
                            String currency_number = jsonObject_in.getString("payout_currency");
                            currencyNetworkConfigBean_currency.setPayout_currency_number(currency_number);
                            JSONArray networks = jsonObject_in.getJSONArray("networks");
                            for (int j = 0; j < networks.length(); j++) {
                                JSONObject jsonObject_in_in = networks.getJSONObject(j);
                                CurrencyNetworkConfigBean.NetworkBean currencyNetworkConfigBean_Networks = new CurrencyNetworkConfigBean.NetworkBean();
                                currencyNetworkConfigBean_Networks.setNetwork_id(jsonObject_in_in.getString("network_id"));
                                // Alias and description are stored in the language read at the
                                // start of this request.
                                if (language.equals("简体中文")) {
                                    currencyNetworkConfigBean_Networks.setNetwork_alias(jsonObject_in_in.getString("network_alias"));
                                    currencyNetworkConfigBean_Networks.setNetwork_description(jsonObject_in_in.getString("network_description"));
                                } else {
                                    currencyNetworkConfigBean_Networks.setNetwork_alias(jsonObject_in_in.getString("network_english_alias"));
                                    currencyNetworkConfigBean_Networks.setNetwork_description(jsonObject_in_in.getString("network_english_description"));
                                }
                                // Network 102 is left out of the network lists built here.
                                if (!currencyNetworkConfigBean_Networks.getNetwork_id().equals("102")) {
                                    networkBeanList.add(currencyNetworkConfigBean_Networks);
                                }
                            }
                            currencyNetworkConfigBean_currency.setNetworks(networkBeanList);
                            if (currency_number.equals(mCurrencyNumber)) {
                                networkBeanList.get(0).getNetwork_id();
                                currencyNetworkConfigBean = networkBeanList;
                            }
                            mCurrencyNetworkConfigList.add(currencyNetworkConfigBean_currency);
                        }
                        // Outside the edit flow this may switch mCurrencyNumber to the first
                        // configured currency.
                        setCurrencyLinearLayout(mCurrencyNetworkConfigList);
                        if (isFromSelectAccount) {
                            //如果是从选择的账户过来的
                            if (!mCurrencyNumber.equals("CNY")) {
                                // Edit flow, non-CNY: the network becomes the first network of the
                                // matching currency, replacing the NetworkId extra; CNY keeps the
                                // extra's network.
                                for (int i = 0; i < mCurrencyNetworkConfigList.size(); i++) {
                                    CurrencyNetworkConfigBean currencyNetworkConfigBean_i = mCurrencyNetworkConfigList.get(i);
                                    if (mCurrencyNumber.equals(currencyNetworkConfigBean_i.getPayout_currency_number())) {
                                        mNetworkId = currencyNetworkConfigBean_i.getNetworks().get(0).getNetwork_id();
                                    }
                                }
                            }
                            // The edit flow passes the matching currency's networks so the network
                            // section is built from them.
                            getRecipientChannelFieldConfig(currencyNetworkConfigBean, mCurrencyNumber, mNetworkId, true);
                        } else {
                            //如果不是从选择的账户过来的
                            CurrencyNetworkConfigBean currencyNetworkConfigBean_0 = mCurrencyNetworkConfigList.get(0);
                            // Normal flow: the first currency and its first network start the
                            // form, and mBeforeCurrencyNumber starts equal to that currency.
                            List<CurrencyNetworkConfigBean.NetworkBean> networks_0 = currencyNetworkConfigBean_0.getNetworks();
                            mNetworkId = networks_0.get(0).getNetwork_id();
                            mCurrencyNumber = currencyNetworkConfigBean_0.getPayout_currency_number();
                            mBeforeCurrencyNumber = currencyNetworkConfigBean_0.getPayout_currency_number();//记录对照币种，初始化为第一个币种
                            setCurrencyRes();
                            getRecipientChannelFieldConfig(networks_0, currencyNetworkConfigBean_0.getPayout_currency_number(), mNetworkId, true);

                            // Id 2 is hidden here too, since the first configured currency can be
                            // CNY.
                            if (mCurrencyNumber.equals("CNY")) {
                                for (int i = 0; i < list_BasicInfo.size(); i++) {
                                    String select_id = list_BasicInfo.get(i).getId();
                                    if (select_id.equals("2")) {
                                        textInputLayoutArray[i].setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        OkLogger.e(TAG, "==当前币种是==" + mCurrencyNumber + "==当前网络ID是==" + mNetworkId);
                        //姓名与地址限制添加
                        setNameAndAdressRegexLimitEvent();
                    } else {
                        String msg = jsonObject.getString("msg");
                        MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoadingView();
                    OkLogger.e(TAG, "==获取相关的币种与网络成功返回处理数据错误==" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure the currency section stays unbuilt and only a log line is written.
                hideLoadingView();
                OkLogger.e(TAG, "==statusCode==" + statusCode + "==error_msg==" + error_msg);
            }
        });

    }


    /**
     * 获取通道字段配置
     *
     * @param mNetworkList    网络列表
     * @param currency_number 币种
     * @param network_id      网络id
     * @param needShowTypeUi  是否刷新网络选项
     */
    private void getRecipientChannelFieldConfig(List<CurrencyNetworkConfigBean.NetworkBean> mNetworkList, String currency_number, String network_id, Boolean needShowTypeUi) {
        // Language and token are read from SPUtils on each call.
        String language = (String) SPUtils.get(this, "language", "English");
        String token = (String) SPUtils.get(this, "token_MONIX", "");
        Map<String, Object> param = new HashMap<>();
        param.put("token", token);
        param.put("country_id", "1");
        param.put("recipient_type", mRecipientType);
        param.put("payout_currency", currency_number);
        // The amount is sent only in the edit flow.
        if (isFromSelectAccount) {
            param.put("input_receive_amount", mReceiveAmount);
        }
        param.put("network_id", network_id);


        final String json = new Gson().toJson(param);
        // 日志中隐藏token
        Map<String, Object> logParam = new HashMap<>(param);
        // The log copy masks the token; the request body keeps the real value.
        logParam.put("token", "***");
        OkLogger.e(TAG, "==获取通道字段请求==" + new Gson().toJson(logParam));

        OkHttpUtils.get()
                .post("https://api.remit.example/acceptor/recipient/get_acceptor_field_config", json, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        hideLoadingView();
                        OkLogger.e(TAG, "==获取通道字段成功返回==" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getBoolean("success")) {
                                // Stored first because the HKD and SGD bank pickers below, the
                                // identification request and later saving and upload all branch on
                                // it.
                                currentyChannelId = object.getString("acceptor_id");

                                // These currencies also load identification types. That request
                                // runs alongside this one and fills tv_id_type when it returns,
                                // provided field 32 has built that view by then.
                                if (mCurrencyNumber.equals("BRL") || mCurrencyNumber.equals("ARS") || mCurrencyNumber.equals("COP")
                                        || mCurrencyNumber.equals("PEN") || mCurrencyNumber.equals("UYU") || mCurrencyNumber.equals("CLP")) {
                                    getIdentificationList(currency_number);
                                }

                                // The network section is rebuilt only on the initial load and on
                                // currency switches; picking a network passes false.
                                if (needShowTypeUi) {
                                    setNetworkLinearLayout(mNetworkList, mCurrencyNumber);
                                }

                                JSONArray fields = object.getJSONArray("fields");
                                list_ChannelInfo.clear();
                                for (int i = 0; i < fields.length(); i++) {
                                    JSONObject fieldsItem = fields.getJSONObject(i);
                                    RecipientBasicInfoBean channelInfo = new RecipientBasicInfoBean();
                                    channelInfo.setId(fieldsItem.getString("id"));
                                    channelInfo.setTitle(fieldsItem.getString("title"));
                                    channelInfo.setEnglish_title(fieldsItem.getString("english_title"));
                                    channelInfo.setType(fieldsItem.getString("type"));
                                    channelInfo.setMax_length(fieldsItem.getInt("max_length"));
                                    channelInfo.setValidate_regex(fieldsItem.getString("validate_regex"));
                                    channelInfo.setTool_tip(fieldsItem.getString("tool_tip"));
                                    channelInfo.setServer_validate_url(fieldsItem.getString("server_validate_url"));
                                    channelInfo.setHas_explain(fieldsItem.getBoolean("has_explain"));
                                    channelInfo.setExplain(fieldsItem.getString("explain"));
                                    channelInfo.setEnglish_explain(fieldsItem.getString("english_explain"));
                                    list_ChannelInfo.add(channelInfo);
                                }

                                // Old channel inputs are removed before the new block is built, so
                                // switching networks replaces them rather than stacking them.
                                if (ll_channel != null) {
                                    llAddRecipientAccountNewRootLayout.removeView(ll_channel);
                                }

                                ll_channel = new LinearLayout(MonixAddRecipientAccountNewActivity.this);
                                ll_channel.setOrientation(LinearLayout.VERTICAL);
                                ll_channel.setGravity(Gravity.CENTER_VERTICAL);
                                LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                llp2.setMargins(0, 0, 0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 15));

                                // HKD gets a bank picker for acceptor 1, or for acceptor 5 when
                                // the network id is 5; SGD gets one for acceptor 1. The picker
                                // sits at the top of the channel block.
                                if (mCurrencyNumber.equals("HKD")) {
                                    if (currentyChannelId.equals("1")) {
                                        initBankNameView("HK", mCurrencyNumber);
                                    }
                                    if (currentyChannelId.equals("5") && network_id.equals("5")) {
                                        initBankNameView("HK", mCurrencyNumber);
                                    }
                                }

                                if (mCurrencyNumber.equals("SGD") && currentyChannelId.equals("1")) {
                                    initBankNameView("SG", mCurrencyNumber);
                                }

                                //初始化数据
                                isNeedVerifySwiftCode = false;
                                // Resets the verify and upload flags before the loop sets them
                                // from this response, so a previous channel's flags do not carry
                                // over; isNeedUploadAccountNumber and isNeedVerifyNCC go back to
                                // true. isNeedUploadNcccode is not among them.
                                isNeedVerifyRoutingNumber = false;
                                isNeedVerifyHongKongRoutingNumber = false;
                                isNeedVerifyAccountNumber = false;
                                isNeedUploadAccountNumber = true;
                                isNeedVerifyIban = false;
                                isNeedVerifySortCode = false;
                                isNeedVerifyTransitCode = false;
                                isNeedVerifyIFSC = false;
                                isNeedVerifyCbu = false;
                                isNeedVerifyCci = false;
                                isNeedUploadSwiftCode = false;
                                isNeedUploadRoutingNumber = false;
                                isNeedUploadHongKongRoutingNumber = false;
                                isNeedUploadSingaporeRoutingNumber = false;
                                isNeedUploadSortCode = false;
                                isNeedUploadTransitCode = false;
                                isNeedUploadBankCode = false;
                                isNeedVerifyBankCode = false;
                                isNeedUploadBranchName = false;
                                isNeedUploadIban = false;
                                isNeedUploadPhone = false;
                                isNeedVerifyNCC = true;
                                isNeedUploadAccountName = false;
                                isNeedUploadBsbNumber = false;
                                isNeedVerifyAccountName = false;
                                isNeedVerifyBsbNumber = false;
                                isNeedUploadIFSC = false;
                                isNeedUploadSknCode = false;
                                isNeedUploadSouthAfricaRoutingNumber = false;
                                isNeedVerifySouthAfricaRoutingNumber = false;
                                isNeedUploadIdentificationType = false;
                                isNeedUploadIdentificationNumber = false;
                                isNeedVerifyIdentificationNumber = false;
                                isNeedUploadBranchCode = false;
                                isNeedVerifyBranchCode = false;
                                isNeedVerifyClabe = false;
                                isNeedUploadClabe = false;
                                isNeedVerifyRelationship = false;
                                isNeedUploadRelationship = false;
                                isNeedUploadCbu = false;
                                isNeedUploadCci = false;
                                isNeedUploadAlipay = false;
                                isNeedUploadRecipientID = false;
                                isNeedUploadIDCardNumber = false;


                                // isNeedVerifyBankCode is reset with the other flags above, so it
                                // is true only when this response contains id "19" for a currency
                                // other than HKD.
                                for (int i = 0; i < list_ChannelInfo.size(); i++) {
                                    // Each recognised field id appends its input to ll_channel in
                                    // response order and sets its flags; unrecognised ids add
                                    // nothing. Field order in the response therefore fixes the
                                    // order on screen.
                                    RecipientBasicInfoBean recipientBasicInfoBean = list_ChannelInfo.get(i);

                                    if (recipientBasicInfoBean.getId().equals("11")) {
                                        // Field 11 becomes a CJK-only bank name input for business
                                        // CNY only; in other cases the bank name comes from a
                                        // picker or a validation response.
                                        if (2== mRecipientType&&mCurrencyNumber.equals("CNY")) {
                                            TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                            tilField.setHintTextAppearance(R.style.hintAppearance);
                                            LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            profileLParams.setMargins(0, 0, 0, 40);

                                            editText_bank_name = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                            if (language.equals("简体中文")) {
                                                editText_bank_name.setHint(recipientBasicInfoBean.getTitle());
                                            } else {
                                                editText_bank_name.setHint(recipientBasicInfoBean.getEnglish_title());
                                            }
                                            isExplainTips(editText_bank_name, recipientBasicInfoBean, language);
                                            setCursorDrawableColor(editText_bank_name);
                                            editText_bank_name.setTextAppearance(R.style.MyEditText);
                                            editText_bank_name.setTextSize(14);
                                            editText_bank_name.setTextColor(getColor(R.color.color_333333));
                                            editText_bank_name.setBackgroundResource(R.drawable.selector_edittext);
                                            editText_bank_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                            MonixUtils.setEditTextNoFocusInputFilter(null, editText_bank_name, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));

                                            tilField.addView(editText_bank_name, llp);
                                            ll_channel.addView(tilField, profileLParams);
                                        }
                                    }

                                    // Field 14 adds the swift input and makes swift required; the
                                    // code is uploaded once a submit path sets
                                    // isNeedUploadSwiftCode.
                                    if (recipientBasicInfoBean.getId().equals("14")) {
                                        TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilField.setOrientation(LinearLayout.HORIZONTAL);
                                        tilField.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_swift_code = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_swift_code.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_swift_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_swift_code, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_swift_code);
                                        editText_swift_code.setTextAppearance(R.style.MyEditText);
                                        editText_swift_code.setTextSize(14);
                                        editText_swift_code.setTextColor(getColor(R.color.color_333333));
                                        editText_swift_code.setBackgroundResource(R.drawable.selector_edittext);

                                        tilField.addView(editText_swift_code, llp);
                                        ll_channel.addView(tilField, profileLParams);
                                        isNeedVerifySwiftCode = true;
                                    }

                                    // Field 16 has no input; it makes HKD acceptor 1 use the bank
                                    // lookup path.
                                    if (recipientBasicInfoBean.getId().equals("16")) {
                                        isNeedVerifyHongKongRoutingNumber = true;
                                    }


                                    // Field 18 adds the routing number input; USD requires it when
                                    // swift is absent, or after the swift lookup reports a US
                                    // bank.
                                    if (recipientBasicInfoBean.getId().equals("18")) {
                                        TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilField.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_routing_number = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_routing_number.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_routing_number.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        setCursorDrawableColor(editText_routing_number);
                                        editText_routing_number.setTextAppearance(R.style.MyEditText);
                                        editText_routing_number.setTextSize(14);
                                        editText_routing_number.setTextColor(getColor(R.color.color_333333));
                                        editText_routing_number.setBackgroundResource(R.drawable.selector_edittext);

                                        tilField.addView(editText_routing_number, llp);
                                        ll_channel.addView(tilField, profileLParams);
                                        isNeedVerifyRoutingNumber = true;
                                    }

                                    if (recipientBasicInfoBean.getId().equals("19")) {
                                        // HKD never gets a bank code input, so both bank code
                                        // flags stay false from the reset above.
                                        if (!mCurrencyNumber.equals("HKD")) {
                                            TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                            tilField.setHintTextAppearance(R.style.hintAppearance);
                                            LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            profileLParams.setMargins(0, 0, 0, 40);

                                            editText_bank_code = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                            if (language.equals("简体中文")) {
                                                editText_bank_code.setHint(recipientBasicInfoBean.getTitle());
                                            } else {
                                                editText_bank_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                            }
                                            isExplainTips(editText_bank_code, recipientBasicInfoBean, language);
                                            setCursorDrawableColor(editText_bank_code);
                                            editText_bank_code.setTextAppearance(R.style.MyEditText);
                                            editText_bank_code.setTextSize(14);
                                            editText_bank_code.setTextColor(getColor(R.color.color_333333));
                                            editText_bank_code.setBackgroundResource(R.drawable.selector_edittext);
                                            editText_bank_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                            tilField.addView(editText_bank_code, llp);
                                            ll_channel.addView(tilField, profileLParams);
                                            isNeedUploadBankCode = true;
                                            isNeedVerifyBankCode = true;
                                        }
                                    }

                                    // Field 20 needs no flag, because isNeedUploadAccountNumber is
                                    // true after the reset.
                                    if (recipientBasicInfoBean.getId().equals("20")) {
                                        TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilField.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_account_number = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_account_number.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_account_number.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_account_number, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_account_number);
                                        editText_account_number.setTextAppearance(R.style.MyEditText);
                                        editText_account_number.setTextSize(14);
                                        editText_account_number.setTextColor(getColor(R.color.color_333333));
                                        editText_account_number.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_account_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                        tilField.addView(editText_account_number, llp);
                                        ll_channel.addView(tilField, profileLParams);
                                    }

                                    // Field 21 account name input; AUD requires and uploads it.
                                    if (recipientBasicInfoBean.getId().equals("21")) {
                                        TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilField.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_account_name = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_account_name.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_account_name.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_account_name, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_account_name);
                                        editText_account_name.setTextAppearance(R.style.MyEditText);
                                        editText_account_name.setTextSize(14);
                                        editText_account_name.setTextColor(getColor(R.color.color_333333));
                                        editText_account_name.setBackgroundResource(R.drawable.selector_edittext);

                                        tilField.addView(editText_account_name, llp);
                                        ll_channel.addView(tilField, profileLParams);
                                    }

                                    // Field 22 BSB input, required and validated for AUD.
                                    if (recipientBasicInfoBean.getId().equals("22")) {
                                        TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilField.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_bsb_number = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_bsb_number.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_bsb_number.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_bsb_number, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_bsb_number);
                                        editText_bsb_number.setTextAppearance(R.style.MyEditText);
                                        editText_bsb_number.setTextSize(14);
                                        editText_bsb_number.setTextColor(getColor(R.color.color_333333));
                                        editText_bsb_number.setBackgroundResource(R.drawable.selector_edittext);

                                        tilField.addView(editText_bsb_number, llp);
                                        ll_channel.addView(tilField, profileLParams);
                                    }

                                    // Field 23 IBAN input; used for EUR, GBP and the CHF group
                                    // when present.
                                    if (recipientBasicInfoBean.getId().equals("23")) {
                                        TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilField.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_iban = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_iban.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_iban.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_iban, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_iban);
                                        editText_iban.setTextAppearance(R.style.MyEditText);
                                        editText_iban.setTextSize(14);
                                        editText_iban.setTextColor(getColor(R.color.color_333333));
                                        editText_iban.setBackgroundResource(R.drawable.selector_edittext);

                                        tilField.addView(editText_iban, llp);
                                        ll_channel.addView(tilField, profileLParams);
                                        isNeedVerifyIban = true;
                                    }

                                    // Field 25 builds a prefix picker and a phone input with an
                                    // underline. The upload value is the prefix text followed by
                                    // the typed number: +61 and 412345678 give +61412345678.
                                    if (recipientBasicInfoBean.getId().equals("25")) {
                                        LinearLayout ll_phone_container = new LinearLayout(MonixAddRecipientAccountNewActivity.this);
                                        ll_phone_container.setOrientation(LinearLayout.HORIZONTAL);
                                        ll_phone_container.setGravity(Gravity.CENTER_VERTICAL);
                                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                        ll_phone = new LinearLayout(MonixAddRecipientAccountNewActivity.this);
                                        ll_phone.setOrientation(LinearLayout.HORIZONTAL);
                                        ll_phone.setGravity(Gravity.CENTER_VERTICAL);
                                        // Tapping the prefix opens the area picker, whose
                                        // selection replaces the prefix text.
                                        ll_phone.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                MonixUtils.hideKeyBoard(MonixAddRecipientAccountNewActivity.this, flAddRecipientAccountNew);
                                                SelectAreaFragment fragment = new SelectAreaFragment(MonixAddRecipientAccountNewActivity.this);
                                                fragment.setGetSelectDataInterface(new SelectAreaFragment.GetSelectDataInterface() {
                                                    @Override
                                                    public void getSelectData(int position, String data) {
                                                        tv_phone.setText(data);
                                                    }
                                                });
                                                fragment.show(getSupportFragmentManager(), TAG);
                                            }
                                        });
                                        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        layoutParams7.setMargins(0, 0, 0, 0);

                                        tv_phone = new TextView(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        tv_phone.setText("+61");
                                        tv_phone.setTextColor(getColor(R.color.color_333333));
                                        tv_phone.setTextSize(14);
                                        layoutParams5.setMargins(0, 0, 20, 0);
                                        ll_phone.addView(tv_phone, layoutParams5);

                                        ImageView imageView = new ImageView(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        layoutParams4.setMargins(0, 0, 60, 0);
                                        imageView.setImageResource(R.drawable.icon_spinner);
                                        ll_phone.addView(imageView, layoutParams4);

                                        ll_phone_container.addView(ll_phone, layoutParams7);

                                        View view2 = new View(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                                        ll_phone_container.addView(view2, param);

                                        editText_phone = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        editText_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                        if (language.equals("简体中文")) {
                                            editText_phone.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_phone.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_phone, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_phone);
                                        editText_phone.setTextSize(14);
                                        // The input has no background; the separate line below
                                        // recolours on focus instead.
                                        editText_phone.setBackground(null);
                                        editText_phone.setInputType(InputType.TYPE_CLASS_PHONE);
                                        editText_phone.setTextColor(getColor(R.color.color_333333));
                                        // iv_phone_line is assigned a few statements later; the
                                        // listener runs on focus changes after setup, by which
                                        // time it exists.
                                        editText_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                            @Override
                                            public void onFocusChange(View v, boolean hasFocus) {
                                                if (hasFocus) {
                                                    iv_phone_line.setBackgroundResource(R.color.colorPrimary);
                                                } else {
                                                    iv_phone_line.setBackgroundResource(R.color.color_line);
                                                }
                                            }
                                        });

                                        ll_phone_container.addView(editText_phone, llp);
                                        ll_channel.addView(ll_phone_container, layoutParams3);

//初始化横线，用于焦点改变进行色变
                                        iv_phone_line = new ImageView(MonixAddRecipientAccountNewActivity.this);
                                        // The line turns to the primary color while the phone
                                        // input has focus and back to the line color when it loses
                                        // it.
                                        iv_phone_line.setBackgroundResource(R.color.color_line);
                                        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 1));
                                        layoutParams6.setMargins(0, 0, 0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 15));
                                        ll_channel.addView(iv_phone_line, layoutParams6);
                                        isNeedUploadPhone = true;
                                    }

                                    if (recipientBasicInfoBean.getId().equals("26")) {
                                        TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilField.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_sort_code = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_sort_code.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_sort_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_sort_code, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_sort_code);
                                        editText_sort_code.setTextAppearance(R.style.MyEditText);
                                        editText_sort_code.setTextSize(14);
                                        editText_sort_code.setTextColor(getColor(R.color.color_333333));
                                        editText_sort_code.setBackgroundResource(R.drawable.selector_edittext);

                                        tilField.addView(editText_sort_code, llp);
                                        ll_channel.addView(tilField, profileLParams);
                                        isNeedVerifySortCode = true;
                                    }

                                    if (recipientBasicInfoBean.getId().equals("27")) {
                                        TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilField.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_transit_code = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_transit_code.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_transit_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_transit_code, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_transit_code);
                                        editText_transit_code.setTextAppearance(R.style.MyEditText);
                                        editText_transit_code.setTextSize(14);
                                        editText_transit_code.setTextColor(getColor(R.color.color_333333));
                                        editText_transit_code.setBackgroundResource(R.drawable.selector_edittext);

                                        tilField.addView(editText_transit_code, llp);
                                        ll_channel.addView(tilField, profileLParams);
                                        isNeedVerifyTransitCode = true;
                                    }

                                    // Field 28 marks the branch name for upload and stores its
                                    // label. CNY person recipients get a branch picker and CNY
                                    // businesses a CJK-only input; other currencies get no input,
                                    // so mBranchName comes from the bank picker result.
                                    if (recipientBasicInfoBean.getId().equals("28")) {
                                        isNeedUploadBranchName = true;
                                        if (language.equals("简体中文")) {
                                            mBranchNameTitle = recipientBasicInfoBean.getTitle();
                                        } else {
                                            mBranchNameTitle = recipientBasicInfoBean.getEnglish_title();
                                        }

                                        if (mCurrencyNumber.equals("CNY")) {
                                            if (1 == mRecipientType) {
                                                // initBankNameView reads mBranchNameTitle, which is
                                                // set just above.
                                                initBankNameView("", mCurrencyNumber);
                                            } else {
                                                TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                                tilField.setHintTextAppearance(R.style.hintAppearance);
                                                LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                profileLParams.setMargins(0, 0, 0, 40);

                                                editText_branch_name = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                                if (language.equals("简体中文")) {
                                                    editText_branch_name.setHint(recipientBasicInfoBean.getTitle());
                                                } else {
                                                    editText_branch_name.setHint(recipientBasicInfoBean.getEnglish_title());
                                                }
                                                isExplainTips(editText_branch_name, recipientBasicInfoBean, language);
                                                setCursorDrawableColor(editText_branch_name);
                                                editText_branch_name.setTextAppearance(R.style.MyEditText);
                                                editText_branch_name.setTextSize(14);
                                                editText_branch_name.setTextColor(getColor(R.color.color_333333));
                                                editText_branch_name.setBackgroundResource(R.drawable.selector_edittext);
                                                editText_branch_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                                MonixUtils.setEditTextNoFocusInputFilter(null, editText_branch_name, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));

                                                tilField.addView(editText_branch_name, llp);
                                                ll_channel.addView(tilField, profileLParams);
                                            }
                                        }
                                    }

                                    // Field 29 IFSC input; the IFSC is uploaded only after
                                    // validIFSC accepts it.
                                    if (recipientBasicInfoBean.getId().equals("29")) {
                                        TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilField.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_ifsc = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_ifsc.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_ifsc.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_ifsc, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_ifsc);
                                        editText_ifsc.setTextAppearance(R.style.MyEditText);
                                        editText_ifsc.setTextSize(14);
                                        editText_ifsc.setTextColor(getColor(R.color.color_333333));
                                        editText_ifsc.setBackgroundResource(R.drawable.selector_edittext);

                                        tilField.addView(editText_ifsc, llp);
                                        ll_channel.addView(tilField, profileLParams);
                                        isNeedVerifyIFSC = true;
                                    }

                                    // Field 30 has no input; createRecipient builds its value.
                                    if (recipientBasicInfoBean.getId().equals("30")) {
                                        isNeedUploadSknCode = true;
                                    }

                                    // Field 31 routing code input, required and uploaded for ZAR.
                                    if (recipientBasicInfoBean.getId().equals("31")) {
                                        isNeedUploadSouthAfricaRoutingNumber = true;
                                        isNeedVerifySouthAfricaRoutingNumber = true;

                                        TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilField.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_south_africa_routing_code = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_south_africa_routing_code.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_south_africa_routing_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_south_africa_routing_code, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_south_africa_routing_code);
                                        editText_south_africa_routing_code.setTextAppearance(R.style.MyEditText);
                                        editText_south_africa_routing_code.setTextSize(14);
                                        editText_south_africa_routing_code.setTextColor(getColor(R.color.color_333333));
                                        editText_south_africa_routing_code.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_south_africa_routing_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                        tilField.addView(editText_south_africa_routing_code, llp);
                                        ll_channel.addView(tilField, profileLParams);
                                    }

                                    // Field 32 builds an identification type row; its options come
                                    // from mIdTypeList, loaded by getIdentificationList.
                                    if (recipientBasicInfoBean.getId().equals("32")) {
                                        TextView textView = new TextView(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        textView.setText(getString(R.string.title_id_type));
                                        textView.setTextColor(getColor(R.color.color_999999));
                                        textView.setTextSize(13);
                                        llp.setMargins(0, 0, 0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 10));
                                        ll_channel.addView(textView, llp);

                                        ll_id_type = new LinearLayout(MonixAddRecipientAccountNewActivity.this);
                                        ll_id_type.setOrientation(LinearLayout.HORIZONTAL);
                                        ll_id_type.setGravity(Gravity.CENTER_VERTICAL);
                                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        layoutParams3.setMargins(0, 0, 0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 15));

                                        tv_id_type = new TextView(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        tv_id_type.setTextColor(getColor(R.color.color_333333));
                                        tv_id_type.setTextSize(16);
                                        ll_id_type.addView(tv_id_type, layoutParams);

                                        View view2 = new View(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                                        ll_id_type.addView(view2, param);

                                        iv_id_type_enter = new ImageView(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        iv_id_type_enter.setImageResource(R.drawable.iv_add_blue);
                                        ll_id_type.addView(iv_id_type_enter, layoutParams2);
                                        ll_channel.addView(ll_id_type, layoutParams3);

                                        ImageView iv_line = new ImageView(MonixAddRecipientAccountNewActivity.this);
                                        iv_line.setBackgroundResource(R.color.color_line);
                                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 1));
                                        layoutParams4.setMargins(0, 0, 0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 15));
                                        ll_channel.addView(iv_line, layoutParams4);


                                        ll_id_type.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                MonixUtils.hideKeyBoard(MonixAddRecipientAccountNewActivity.this, flAddRecipientAccountNew);

                                                List<String> data = new ArrayList<>();
                                                for (int i = 0; i < mIdTypeList.size(); i++) {
                                                    data.add(mIdTypeList.get(i).getDescription());
                                                }
                                                CustomBottomDialog fragment = new CustomBottomDialog(MonixAddRecipientAccountNewActivity.this, data);
                                                fragment.setGetSelectDataInterface(new CustomBottomDialog.GetSelectDataInterface() {
                                                    @Override
                                                    public void getSelectData(String data, int position) {
                                                        tv_id_type.setText(data);
                                                        // position indexes mIdTypeList because the sheet was
                                                        // built from it in order.
                                                        id_type = mIdTypeList.get(position).getCode();
                                                    }
                                                });
                                                fragment.show(getSupportFragmentManager(), TAG);
                                            }
                                        });

                                        isNeedUploadIdentificationType = true;
                                    }

                                    // Field 33 ID number input, required and uploaded when
                                    // present.
                                    if (recipientBasicInfoBean.getId().equals("33")) {
                                        TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilField.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_id_number = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_id_number.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_id_number.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_id_number, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_id_number);
                                        editText_id_number.setTextAppearance(R.style.MyEditText);
                                        editText_id_number.setTextSize(14);
                                        editText_id_number.setTextColor(getColor(R.color.color_333333));
                                        editText_id_number.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_id_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                        tilField.addView(editText_id_number, llp);
                                        ll_channel.addView(tilField, profileLParams);
                                        isNeedVerifyIdentificationNumber = true;
                                        isNeedUploadIdentificationNumber = true;
                                    }

                                    // Field 34 branch code input, required and uploaded when
                                    // present.
                                    if (recipientBasicInfoBean.getId().equals("34")) {
                                        TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilField.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_branch_code = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_branch_code.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_branch_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_branch_code, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_branch_code);
                                        editText_branch_code.setTextAppearance(R.style.MyEditText);
                                        editText_branch_code.setTextSize(14);
                                        editText_branch_code.setTextColor(getColor(R.color.color_333333));
                                        editText_branch_code.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_branch_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                        tilField.addView(editText_branch_code, llp);
                                        ll_channel.addView(tilField, profileLParams);
                                        isNeedVerifyBranchCode = true;
                                        isNeedUploadBranchCode = true;
                                    }

                                    // Field 35 CLABE input; MXN requires at least 18 characters in
                                    // it.
                                    if (recipientBasicInfoBean.getId().equals("35")) {
                                        TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilField.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_clabe = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_clabe.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_clabe.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_clabe, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_clabe);
                                        editText_clabe.setTextAppearance(R.style.MyEditText);
                                        editText_clabe.setTextSize(14);
                                        editText_clabe.setTextColor(getColor(R.color.color_333333));
                                        editText_clabe.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_clabe.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                        tilField.addView(editText_clabe, llp);
                                        ll_channel.addView(tilField, profileLParams);
                                        isNeedVerifyClabe = true;
                                        isNeedUploadClabe = true;
                                    }

                                    // Field 37 relationship input, required for NPR.
                                    if (recipientBasicInfoBean.getId().equals("37")) {
                                        TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilField.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_relationship = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_relationship.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_relationship.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_relationship, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_relationship);
                                        editText_relationship.setTextAppearance(R.style.MyEditText);
                                        editText_relationship.setTextSize(14);
                                        editText_relationship.setTextColor(getColor(R.color.color_333333));
                                        editText_relationship.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_relationship.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                        tilField.addView(editText_relationship, llp);
                                        ll_channel.addView(tilField, profileLParams);
                                        isNeedVerifyRelationship = true;
                                        isNeedUploadRelationship = true;
                                    }

                                    // Field 38 CBU input for ARS; field 39 below is the CCI input
                                    // for PEN.
                                    if (recipientBasicInfoBean.getId().equals("38")) {
                                        TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilField.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_cbu = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_cbu.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_cbu.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_cbu, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_cbu);
                                        editText_cbu.setTextAppearance(R.style.MyEditText);
                                        editText_cbu.setTextSize(14);
                                        editText_cbu.setTextColor(getColor(R.color.color_333333));
                                        editText_cbu.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_cbu.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                        tilField.addView(editText_cbu, llp);
                                        ll_channel.addView(tilField, profileLParams);
                                        isNeedVerifyCbu = true;
                                        isNeedUploadCbu = true;
                                    }

                                    if (recipientBasicInfoBean.getId().equals("39")) {
                                        TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilField.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_cci = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_cci.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_cci.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_cci, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_cci);
                                        editText_cci.setTextAppearance(R.style.MyEditText);
                                        editText_cci.setTextSize(14);
                                        editText_cci.setTextColor(getColor(R.color.color_333333));
                                        editText_cci.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_cci.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                        tilField.addView(editText_cci, llp);
                                        ll_channel.addView(tilField, profileLParams);
                                        isNeedVerifyCci = true;
                                        isNeedUploadCci = true;
                                    }

                                    // Field 40 only sets a flag.
                                    if (recipientBasicInfoBean.getId().equals("40")) {
                                        isNeedUploadRecipientID = true;
                                    }

                                    // Field 43 Alipay input; its presence selects the Alipay path
                                    // for CNY person recipients.
                                    if (recipientBasicInfoBean.getId().equals("43")) {
                                        TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilField.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_alipay = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_alipay.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_alipay.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_alipay, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_alipay);
                                        editText_alipay.setTextAppearance(R.style.MyEditText);
                                        editText_alipay.setTextSize(14);
                                        editText_alipay.setTextColor(getColor(R.color.color_333333));
                                        editText_alipay.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_alipay.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                        tilField.addView(editText_alipay, llp);
                                        ll_channel.addView(tilField, profileLParams);
                                        isNeedUploadAlipay = true;
                                    }

                                    // Field 47 ID card input; its presence selects the ID card
                                    // path and network 103 for CNY person recipients.
                                    if (recipientBasicInfoBean.getId().equals("47")) {
                                        TextInputLayout tilField = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilField.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_idCardNumber = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_idCardNumber.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_idCardNumber.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_idCardNumber, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_idCardNumber);
                                        editText_idCardNumber.setTextAppearance(R.style.MyEditText);
                                        editText_idCardNumber.setTextSize(14);
                                        editText_idCardNumber.setTextColor(getColor(R.color.color_333333));
                                        editText_idCardNumber.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_idCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                        tilField.addView(editText_idCardNumber, llp);
                                        ll_channel.addView(tilField, profileLParams);
                                        isNeedUploadIDCardNumber = true;

                                        // Locks the phone prefix to +86. ll_phone and tv_phone
                                        // must already exist, which needs field 25 earlier in this
                                        // response or in a previous one.
                                        ll_phone.setEnabled(false);
                                        tv_phone.setText("+86");
                                    }
                                }

                                // The channel block is appended at the end of the root layout.
                                llAddRecipientAccountNewRootLayout.addView(ll_channel, llp2);
                            } else {
                                object.getString("msg");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            OkLogger.e(TAG, "==获取通道字段成功返回处理数据错误==" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        OkLogger.e(TAG, "==statusCode==" + statusCode + "==error_msg==" + error_msg);
                        MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this, error_msg), 2);
                    }
                });
    }

    /**
     * Adds a bank picker to ll_channel: a label hidden until a pick, a row with the placeholder
     * and an arrow, and a divider. For CNY the label and placeholder are the field 28 title and
     * the row needs an account number, passed as Code with Type 2; other currencies pass the
     * country code with Type 4. Both return as request code 30000.
     */
    private void  initBankNameView(String currency_type,final String currency_number){
        textView_bank_name_title = new TextView(this);
        LinearLayout.LayoutParams branch_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textView_bank_name_title.setText(getString(R.string.bank_name));
        if (currency_number.equals("CNY")){
            textView_bank_name_title.setText(mBranchNameTitle);
        }
        textView_bank_name_title.setTextColor(getColor(R.color.color_999999));
        textView_bank_name_title.setTextSize(13);
        // INVISIBLE until a bank is picked; saveRecipientEvent reads that as no selection.
        textView_bank_name_title.setVisibility(View.INVISIBLE);
        branch_params.setMargins(0,0,0, DisplayUtils.dip2px(this, 10));
        ll_channel.addView(textView_bank_name_title,branch_params);

        LinearLayout bank_ll = new LinearLayout(this);
        bank_ll.setOrientation(LinearLayout.HORIZONTAL);
        bank_ll.setGravity(Gravity.CENTER_VERTICAL);//设置gravity属性
        bank_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currency_number.equals("CNY")) {

                    // The CNY branch list is looked up from the account number, so the row refuses
                    // to open without one.
                    String accountNumber = editText_account_number.getText().toString();
                    if (TextUtils.isEmpty(accountNumber)){
                        MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, getString(R.string.enter_bank_number), 3);
                        return;
                    }

                    Intent intent = new Intent(MonixAddRecipientAccountNewActivity.this, SelectCountryActivity.class);
                    intent.putExtra("Type", 2);
                    intent.putExtra("Code", accountNumber);
                    startActivityForResult(intent, 30000);
                }else {

                    Intent intent = new Intent(MonixAddRecipientAccountNewActivity.this, SelectCountryActivity.class);
                    intent.putExtra("Type", 4);
                    intent.putExtra("Code", currency_type);
                    startActivityForResult(intent, 30000);
                }

            }
        });


        LinearLayout.LayoutParams bankNameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bankNameParams.setMargins(0,0,0, DisplayUtils.dip2px(this, 15));

        tv_bank_name = new TextView(this);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_bank_name.setText(getString(R.string.bank_name));
        if (currency_number.equals("CNY")){
            tv_bank_name.setText(mBranchNameTitle);
        }
        tv_bank_name.setTextColor(getColor(R.color.color_999999));
        tv_bank_name.setTextSize(14);
        params2.setMargins(0,0,0,0);

        View view = new View(this);
        LinearLayout.LayoutParams view_params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1);

        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams imageViewparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        imageView.setImageResource(R.drawable.iv_add_blue);

        bank_ll.addView(tv_bank_name,params2);
        bank_ll.addView(view,view_params);
        bank_ll.addView(imageView,imageViewparams);

        ll_channel.addView(bank_ll,bankNameParams);

        ImageView imageview_line = new ImageView(this);
        imageview_line.setBackgroundResource(R.color.color_line);
        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dip2px(this, 1));
        params6.setMargins(0,0,0,DisplayUtils.dip2px(this, 15));

        ll_channel.addView(imageview_line,params6);
    }

    /**
     * Verifies the entered swift code, checks the bank country against the selected
     * currency and then continues with the next validation step or creates the recipient.
     */
    private void vaildSwiftCode() {
        // Each response branch ends in one of three outcomes: a toast after dismissing the loading
        // dialog, a follow-up validation, or createRecipient.
        Map<String,String> map1 = new HashMap<String,String>();
        // Sent as typed, without trimming; only the JPY pre-check strips spaces.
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
                    Boolean success = jsonObject.getBoolean("success");
                    if (success){
                        Boolean is_valid = jsonObject.getBoolean("is_valid");
                        if(is_valid){
                            // The bank country reported for the swift code replaces any preset
                            // value and is checked against the currency below.
                            bank_two_character_code = jsonObject.getString("countrycode");
                            // USD on acceptor 5: the bank country must be in the USD list; for a
                            // US bank with a routing field, the routing number is required and
                            // validated next, and that call creates the recipient.
                            if (mCurrencyNumber.equals("USD") && currentyChannelId.equals("5")){
                                if (!isContainsCountrySwiftUSD(bank_two_character_code)){
                                    if (loadingFragment != null) {
                                        loadingFragment.dismiss();
                                    }
                                    MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.usd_not_support_send_to_bank),3);
                                    return;
                                }
                                if (bank_two_character_code.equals("US")){
                                    if (isNeedVerifyRoutingNumber && TextUtils.isEmpty(editText_routing_number.getText().toString())){
                                        if (loadingFragment != null) {
                                            loadingFragment.dismiss();
                                        }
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
                            // EUR on acceptor 5 picks the network from the bank country: a
                            // local-list country sets 4, a swift-list country sets 1, neither is
                            // rejected. DE gives 4, GB gives 1.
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
                            // GBP on acceptor 5 accepts only bank countries in its list.
                            if (mCurrencyNumber.equals("GBP") && currentyChannelId.equals("5")){
                                if (!isContainsCountrySwiftGBP(bank_two_character_code)){
                                    if (loadingFragment != null) {
                                        loadingFragment.dismiss();
                                    }
                                    MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.gbp_not_support_send_to_bank),3);
                                    return;
                                }
                            }
                            // The following currencies require the bank to be in their own
                            // country, for example HKD with HK; a mismatch dismisses the loading
                            // dialog and shows that currency's message.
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
                            // Bank details from the swift lookup feed fields 11 to 13.
                            bank_name = jsonObject.getString("bank");
                            bank_city = jsonObject.getString("city");
                            bank_address = jsonObject.getString("address");
                            // When an IBAN input exists it is validated next and replaces the
                            // account number.
                            if (isNeedVerifyIban){
                                isNeedUploadIban = true;
                                isNeedUploadAccountNumber = false;
                                vaildIban(editText_iban.getText().toString());
                                return;
                            }
                            // GBP with swift validates the typed account number through the IBAN
                            // endpoint.
                            if (mCurrencyNumber.equals("GBP") && isNeedVerifySwiftCode){
                                vaildIban(editText_account_number.getText().toString());
                                return;
                            }
                            // INR business recipients also validate the IFSC; false keeps the bank
                            // details from the swift lookup.
                            if (mCurrencyNumber.equals("INR") && isNeedVerifyIFSC && mRecipientType == 2){
                                validIFSC(false);
                                return;
                            }
                            // For 1234567890 the NCC becomes 123456 and the account 7890;
                            // mAccountNumber was set from the input during the checks.
                            if (mCurrencyNumber.equals("NZD") && mRecipientType == 2 && currentyChannelId.equals("5") && bank_two_character_code.equals("NZ")){
                                // the first six digits of the account number form the NCC code
                                isNeedUploadNcccode = true;
                                nccNewZealand = mAccountNumber.substring(0,6);
                                mAccountNumber = mAccountNumber.substring(6);
                            }
                            createRecipient();
                        } else {
                            // An invalid swift code stops the submit with a message.
                            loadingFragment.dismiss();
                            MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,getString(R.string.swift_code_is_wrong),3);
                        }
                    } else {
                        loadingFragment.dismiss();
                        jsonObject.getString("msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingFragment.dismiss();
                    OkLogger.e(TAG,"==验证银行SwiftCode成功返回处理数据错误=="+e.getMessage());
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                OkLogger.e(TAG,"==statusCode=="+statusCode+"==error_msg=="+error_msg);
                loadingFragment.dismiss();
                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this,MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this,error_msg),2);
            }
        });
    }

    /**
     * Validates the AUD BSB number and creates the recipient when it is valid; invalid,
     * unsuccessful or unparseable responses and network failures dismiss the loading dialog.
     */
    private void vaildBsbNumber() {
        Map<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("bsb_number", editText_bsb_number.getText().toString());

        Gson gson = new Gson();
        String param = gson.toJson(paramsMap);
        OkHttpUtils.get().post("https://gateway.example/API/Verification/VaildBSBNumber", param, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String responseBody) {
                OkLogger.e(TAG, "=======验证澳洲银行BSB账号onSuccessBody========"+ responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    if (jsonObject.getBoolean("success")){
                        Boolean is_valid = jsonObject.getBoolean("is_valid");
                        if (is_valid){
                            createRecipient();
                        }else {
                            loadingFragment.dismiss();
                            MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, getString(R.string.bsb_number_is_wrong), 3);

                        }
                    }else {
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
        // Sends account, ID card and phone numbers with the names; first_name is the id 1 input's
        // text in both languages because the fixed inputs swap with the language.
        String language = (String) SPUtils.get(MonixAddRecipientAccountNewActivity.this, "language", "English");
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("account_number", editText_account_number.getText().toString());
        paramsMap.put("id_card_number", editText_idCardNumber.getText().toString());
        // The phone goes without the prefix from tv_phone.
        paramsMap.put("phone_number", editText_phone.getText().toString());
        if (language.equals("简体中文")){
            paramsMap.put("first_name", metAddRecipientAccountNameOne.getText().toString());
            paramsMap.put("last_name", metAddRecipientAccountNameTwo.getText().toString());
        }else {
            paramsMap.put("first_name", metAddRecipientAccountNameTwo.getText().toString());
            paramsMap.put("last_name", metAddRecipientAccountNameOne.getText().toString());
        }

        Gson gson = new Gson();
        String param = gson.toJson(paramsMap);
        OkLogger.e(TAG, "==验证支付宝汇款受益人银行卡账户请求==");
        OkHttpUtils.get().post("https://remit.example/Verification/VerifyAlipayBeneficiaryBankAccount", param, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String responseBody) {
                OkLogger.e(TAG, "==验证支付宝汇款受益人银行卡账户成功返回=="+responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    Boolean success = jsonObject.getBoolean("success");
                    // success alone decides here; there is no is_valid field to check.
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
     * Validates the given string through the IBAN endpoint: the IBAN input for EUR and the CHF
     * group, or the account number for GBP with swift. A valid result creates the recipient; an
     * invalid one shows an account number message for GBP and an IBAN message otherwise.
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
                            if (mCurrencyNumber.equals("GBP")){
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, getString(R.string.enter_the_correct_acount_number), 3);
                            }else {
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, getString(R.string.iban_is_wrong), 3);
                            }

                        }
                    }else {
                        loadingFragment.dismiss();
                        String msg = jsonObject.getString("msg");
                        // The server msg passes through getInternetError before display.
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
     * Validates the six-character NCC cut from the NZD account number during the checks; a valid
     * result fills bank country, name, city and address and creates the recipient.
     */
    private void vaildNCC() {
        Map<String,String> paramsMap = new HashMap<>();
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
        // Reads the routing input, so field 18 must have been built. Valid numbers supply bank
        // name, city and address; the bank country keeps its US preset or the swift-reported
        // value.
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
                            // This response names the bank under bank_name, where the swift
                            // response uses bank.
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
        // Posts the CAD transit code under the key routing_number.
        Map<String,String> paramsMap = new HashMap<>();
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
                            // If swift is required the bank details are left as they are;
                            // otherwise the transit lookup supplies country, bank, city and
                            // address.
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
        // Validates the IFSC. isReplace true takes bank country IN and the bank details from this
        // response; false keeps those from the swift lookup.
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
                            // Field 29 is uploaded only once this check has passed.
                            isNeedUploadIFSC = true;
                            if (isReplace){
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

    /**
     * Looks up the Hong Kong branch from bank_code (picker) and branch_code (account prefix).
     * Success sets bank country HK, the branch address and a fixed city, then creates the
     * recipient; bank_name keeps the picker's value.
     */
    private void getHongKongBankInfoByCode() {
        //封装参数
        Map<String, Object> map = new HashMap<>();
        // country_code is sent in lower case.
        map.put("country_code", "hk");
        map.put("bank_code", bank_code);
        map.put("branch_code", branch_code);
        String contentJson = new Gson().toJson(map);
        OkLogger.e(TAG, "==获取香港银行信息请求==" + contentJson);
        OkHttpUtils
                .get()
                .post("https://gateway.example/API/Verification/GetBankInfoByCode", contentJson, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        OkLogger.e(TAG, "==获取香港银行信息成功返回==" + content);
                        try {

                            JSONObject object = new JSONObject(content);
                            if (object.getBoolean("success")) {
                                bank_two_character_code = "HK";
                                bank_address = object.getString("branch_address");
                                bank_city = "Hong Kong";

                                createRecipient();
                            } else {
                                loadingFragment.dismiss();
                                String error_msg = object.getString("msg");
                                //展示错误信息
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, error_msg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==获取香港银行信息成功返回处理数据错误==" + e.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        OkLogger.e(TAG, "==statusCode==" + statusCode + "==error_msg==" + error_msg);
                        loadingFragment.dismiss();
                        //展示错误信息
                        MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this, error_msg), 2);
                    }
                });


    }

    /**
     * Validates the GBP sort code; a valid code supplies bank country GB, bank name, branch city
     * and branch address before creating.
     */
    private void vaildSortCode() {
        Map<String, String> map = new HashMap<>();
        map.put("sort_code", editText_sort_code.getText().toString());
        String contentJson = new Gson().toJson(map);
        OkHttpUtils
                .get()
                .post("https://gateway.example/API/Verification/ValidSortCode", contentJson, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        OkLogger.e(TAG, "==验证英国SortCode成功返回==" + content);
                        try {

                            JSONObject object = new JSONObject(content);
                            if (object.getBoolean("success")) {

                                Boolean is_valid = object.getBoolean("is_valid");
                                if (is_valid) {
                                    bank_two_character_code = "GB";
                                    bank_name = object.getString("bank_name");
                                    bank_city = object.getString("branch_city");
                                    bank_address = object.getString("branch_address");
                                    createRecipient();
                                } else {
                                    loadingFragment.dismiss();
                                    //请输入正确的Sort Code
                                    MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, getString(R.string.enter_the_correct_sort_code), 3);
                                }

                            } else {
                                loadingFragment.dismiss();
                                object.getString("msg");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==验证英国SortCode成功返回处理数据错误==" + e.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        OkLogger.e(TAG, "==statusCode==" + statusCode + "==error_msg==" + error_msg);
                        loadingFragment.dismiss();
                        //展示错误信息
                        MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this, error_msg), 2);
                    }
                });


    }

    /**
     * 验证银行卡信息
     */
    private void vaildBankCard(String name, String cardNo) {
        // Checks a name and card number pair for CNY network 3; creation requires both return_code
        // 200000 and result 01.
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("card_no", cardNo);

        String contentJson = new Gson().toJson(map);
        OkHttpUtils
                .get()
                .post("https://gateway.example/Verification/ValidBankCardNumber", contentJson, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        OkLogger.e(TAG, "==银行卡验证成功返回==" + content);
                        try {

                            JSONObject object = new JSONObject(content);
                            if (object.getBoolean("success")) {
                                String return_code = object.getString("return_code");
                                String resultStr = object.getString("result");//验证结果, 01为验证通过

                                if (return_code.equals("200000") && resultStr.equals("01")) {
                                    createRecipient();
                                } else {
                                    loadingFragment.dismiss();
                                    // Any other pair shows this fixed mismatch message.
                                    String error_msg = "验证信息不一致";
                                    MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, error_msg, 2);
                                }

                            } else {
                                loadingFragment.dismiss();
                                String error_msg = object.getString("msg");
                                //展示错误信息
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, error_msg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==银行卡验证成功返回处理数据错误==" + e.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        OkLogger.e(TAG, "==statusCode==" + statusCode + "==error_msg==" + error_msg);
                        loadingFragment.dismiss();
                        //展示错误信息
                        MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this, error_msg), 2);
                    }
                });
    }

    /**
     * 获取可用的身份类型列表
     */
    private void getIdentificationList(String currency) {
        // Loads identification types for the acceptor, currency and recipient type. Errors do not
        // touch the loading dialog, since this runs during form setup.
        String token = (String) SPUtils.get(MonixAddRecipientAccountNewActivity.this, "token_MONIX", "");
        String language = (String) SPUtils.get(MonixAddRecipientAccountNewActivity.this, "language", "English");
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        // Uses currentyChannelId, set just before this call from the same channel response.
        map.put("acceptor_id", currentyChannelId);
        map.put("currency", currency);
        map.put("recipient_type", mRecipientType);

        String contentJson = new Gson().toJson(map);
        OkLogger.e(TAG, "==获取可用的身份类型列表请求==" + currency);
        OkHttpUtils
                .get()
                .post("https://gateway.example/recipient/Get_Identification", contentJson, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        OkLogger.e(TAG, "==获取可用的身份类型列表成功返回==" + content);
                        try {

                            JSONObject object = new JSONObject(content);
                            if (object.getBoolean("success")) {
                                //返回成功
                                JSONArray datas = object.getJSONArray("datas");

                                // The list is replaced on each success.
                                mIdTypeList.clear();
                                for (int i = 0; i < datas.length(); i++) {
                                    JSONObject json_type = datas.getJSONObject(i);
                                    IdentificationTypeBean bean = new IdentificationTypeBean();

                                    bean.setCode(json_type.getString("code"));
                                    bean.setId(json_type.getString("recipient_identification_id"));
                                    if (language.equals("简体中文")) {
                                        bean.setDescription(json_type.getString("description"));
                                    } else {
                                        bean.setDescription(json_type.getString("english_description"));
                                    }
                                    mIdTypeList.add(bean);
                                }
                                // If the id type row exists, the first type is preselected; with a
                                // single type the row is disabled and its arrow hidden.
                                if (tv_id_type != null && mIdTypeList.size() > 0) {
                                    IdentificationTypeBean bean = mIdTypeList.get(0);
                                    tv_id_type.setText(bean.getDescription());
                                    id_type = bean.getCode();

                                    if (mIdTypeList.size() == 1) {
                                        if (ll_id_type != null)
                                            ll_id_type.setEnabled(false);
                                        if (iv_id_type_enter != null)
                                            iv_id_type_enter.setVisibility(View.INVISIBLE);
                                    }
                                }

                            } else {
                                String error_msg = object.getString("msg");
                                //展示错误信息
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, error_msg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            OkLogger.e(TAG, "==获取可用的身份类型列表成功返回处理数据错误==" + e.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        OkLogger.e(TAG, "==statusCode==" + statusCode + "==error_msg==" + error_msg);
                        //展示错误信息
                        MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this, error_msg), 2);
                    }
                });
    }

    /**
     * Builds and posts the add-recipient request. Top-level keys carry token, merchant, currency,
     * type, bank and recipient country, network, province and city. details is an array of
     * field_id and value pairs: one per basic field in list order, then bank name, city and
     * address where the currency uses them, then one entry per upload flag. Success returns
     * RESULT_OK and finishes.
     */
    private void createRecipient() {
        String TOKEN =(String) SPUtils.get(MonixAddRecipientAccountNewActivity.this,"token_MONIX","");
        String language = (String) SPUtils.get(this, "language", "English");
        // Expects a MerchantBean stored under that key; its id is sent as merchant_id.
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
                    isNeedUploadNcccode=true;
                }
                if(currentyChannelId.equals("5")){
                    //bank_two_character_code.equals("NZ")是本地/国内渠道network_id是7
                    //非bank_two_character_code.equals("NZ")是国际渠道network_id是1
                    mNetworkId=bank_two_character_code.equals("NZ")?"7":"1";
                }
            }
            // SGD: a Singapore bank means network 6, and acceptor 1 drops the three-character
            // branch prefix (0811234567 sends 1234567); other banks use network 1 and the full
            // number.
            if(mCurrencyNumber.equals("SGD")){
                String accountNumber = editText_account_number.getText().toString();
                //bank_two_character_code.equals("SG")是本地/国内渠道network_id是6
                //非bank_two_character_code.equals("SG")是国际渠道network_id是1
                if(bank_two_character_code.equals("SG")) {
                    mNetworkId = "6";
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
                    if (isNeedUploadAlipay) {
                        json.put("network_id", "100");
                    } else if (isNeedUploadIDCardNumber) {
                        json.put("network_id", "103");
                    } else {
                        json.put("network_id", mNetworkId);
                    }
                } else {
                    // Business CNY uses network 3 whatever mNetworkId holds.
                    json.put("network_id", "3");
                }

            } else {
                json.put("network_id", mNetworkId);
            }
            json.put("country_two_code", country_two_code);

            //省市
            if (!mCurrencyNumber.equals("CNY")) {
                // Outside CNY a country id of 2 sends the province and city codes in place of
                // their names; the name fields themselves are overwritten too.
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

            // Under 简体中文 input One holds id 1 and Two holds id 3, otherwise the other way round,
            // so both branches send each name under the id whose rules it was entered with.
            if(language.equals("简体中文")){
                uploadAccountName1=metAddRecipientAccountNameOne.getText().toString();
                uploadAccountName2=metAddRecipientAccountNameTwo.getText().toString();
            }else {
                uploadAccountName1=metAddRecipientAccountNameTwo.getText().toString();
                uploadAccountName2=metAddRecipientAccountNameOne.getText().toString();
            }


            // One entry per basic field at the same index; ids 1 and 3 take the name inputs, other
            // ids their editText.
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

                JsonArray.put(i, json2);
            }


            // Field 11 is sent except for AUD, KRW, MXN, LKR, ARS and PEN, cut to 35 characters,
            // so a 40-character name sends its first 35. Business CNY takes it from the bank name
            // input.
            if (!mCurrencyNumber.equals("AUD")) {
                if (!mCurrencyNumber.equals("KRW")) {
                    if (!mCurrencyNumber.equals("MXN")) {
                        if (!mCurrencyNumber.equals("LKR")) {
                            if (!mCurrencyNumber.equals("ARS")) {
                                if (!mCurrencyNumber.equals("PEN")) {
                                    //字段11
                                    JSONObject json_2 = new JSONObject();
                                    json_2.put("field_id", "11");
                                    if (2 == mRecipientType && mCurrencyNumber.equals("CNY"))
                                        bank_name = editText_bank_name.getText().toString();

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
                // Fields 12 and 13 are skipped for the same currencies plus CNY; the city is cut
                // to 35 characters and the address to 53.
                if (!mCurrencyNumber.equals("AUD")) {
                    if (!mCurrencyNumber.equals("KRW")) {
                        if (!mCurrencyNumber.equals("MXN")) {
                            if (!mCurrencyNumber.equals("LKR")) {
                                if (!mCurrencyNumber.equals("ARS")) {
                                    if (!mCurrencyNumber.equals("PEN")) {
                                        JSONObject json_3 = new JSONObject();
                                        json_3.put("field_id", "12");
                                        if (bank_city.length() > 35) {
                                            json_3.put("value", bank_city.substring(0, 35));
                                        } else {
                                            json_3.put("value", bank_city);
                                        }
                                        JsonArray.put(JsonArray.length(), json_3);

                                        JSONObject json_4 = new JSONObject();
                                        json_4.put("field_id", "13");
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

            // From here each upload flag appends one entry at the array's end, so the order is
            // fixed by these blocks.
            if (isNeedUploadSwiftCode) {
                JSONObject json_swift_code = new JSONObject();
                json_swift_code.put("field_id", "14");
                json_swift_code.put("value", editText_swift_code.getText().toString());
                JsonArray.put(JsonArray.length(), json_swift_code);
            }

            // The NCC (field 15) is sent for NZD when isNeedUploadNcccode is set: acceptor 1 sets
            // it above, and the swift path sets it for New Zealand business banks.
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
                JSONObject json_bank_code = new JSONObject();
                json_bank_code.put("field_id", "19");
                json_bank_code.put("value", bank_code);
                JsonArray.put(JsonArray.length(),json_bank_code);
            }

            // Field 20 uses mAccountNumber for NZD, SGD and acceptor 1 HKD, where prefixes were
            // stripped, and the raw input elsewhere.
            if(isNeedUploadAccountNumber){
                //字段20
                JSONObject json_10 = new JSONObject();
                json_10.put("field_id", "20");
                //NZD,SGD以及银行渠道的HKD传mAccountNumber，其他的传输入框editText_account_number的内容
                if(mCurrencyNumber.equals("NZD")||mCurrencyNumber.equals("SGD")){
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
                // Prefix followed by the typed number, as in the field 25 example.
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

            // Field 28: business CNY reads the branch input; other cases send mBranchName from the
            // picker result.
            if(isNeedUploadBranchName){
                if (mCurrencyNumber.equals("CNY")) {
                    if (2 == mRecipientType) {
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
                // The value is SKN/type/x/50/2 with x = 1 when mCountryID is 376743 and 2
                // otherwise; a business recipient elsewhere gives SKN/2/2/50/2.
                if (mCountryID == 376743) {
                    mSknCode = "SKN/" + mRecipientType + "/1/50/2";
                } else {
                    mSknCode = "SKN/" + mRecipientType + "/2/50/2";
                }
                JSONObject json_skn_code = new JSONObject();
                json_skn_code.put("field_id", "30");
                json_skn_code.put("value", mSknCode);
                JsonArray.put(JsonArray.length(), json_skn_code);
            }

            if(isNeedUploadSouthAfricaRoutingNumber){
                JSONObject json_south_africa_routing_code = new JSONObject();
                json_south_africa_routing_code.put("field_id", "31");
                json_south_africa_routing_code.put("value", editText_south_africa_routing_code.getText().toString());
                JsonArray.put(JsonArray.length(), json_south_africa_routing_code);
            }

            // Field 32 sends the selected type code, or the first type's code preselected on load.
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
                JSONObject json_branch_code = new JSONObject();
                json_branch_code.put("field_id", "34");
                json_branch_code.put("value", editText_branch_code.getText().toString());
                JsonArray.put(JsonArray.length(), json_branch_code);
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
                JSONObject json_id_card_number = new JSONObject();
                json_id_card_number.put("field_id", "47");
                json_id_card_number.put("value", editText_idCardNumber.getText().toString());
                JsonArray.put(JsonArray.length(), json_id_card_number);
            }


            // details is attached after all entries have been added.
            json.put("details", JsonArray);

            //只记录详情，不记录token
            OkLogger.e(TAG, "==新增收款人请求==" + JsonArray);

            // The request body holds the token; only the details array is logged.
            OkHttpUtils.get().post("https://mg.payments.example/acceptor/recipient/add", json.toString(), new RawResponseHandler() {
                @Override
                public void onSuccess(int statusCode, String content) {
                    OkLogger.e(TAG, "==新增收款人成功返回==" + content);
                    try {
                        JSONObject json = new JSONObject(content);
                        Boolean isSuccess = json.getBoolean("success");
                        // On success the result is RESULT_OK and the screen closes; the caller
                        // learns of the new recipient only through the result code.
                        if (isSuccess) {
                            MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, getString(R.string.add_account_success), 1);

                            setResult(RESULT_OK);

                            finish();
                        } else {
                            // On server rejection the loading dialog is dismissed and the server
                            // msg shown, leaving the form for correction.
                            loadingFragment.dismiss();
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
                    loadingFragment.dismiss();
                    MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this,error_msg), 2);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            loadingFragment.dismiss();
            MonixUtils.showToast(this, e.getMessage(), 3);
        }
    }


    /**
     * Returns whether the bank country is in the list that sends EUR over network 1;
     * vaildSwiftCode uses it for EUR on acceptor 5. The list is rebuilt on each call, and a null
     * code is not contained.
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
     * Countries that send EUR over network 4. No code appears in both this list and the swift
     * list, so the later swift check never overrides a local match.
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
     * Bank countries accepted for GBP on acceptor 5 by vaildSwiftCode.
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


    /**
     * 判断客户选择的收款国家的货币是否属于Swift 通道
     */
    private Boolean isContainsCountrySwiftUSD(String countryTwoCode) {
        //客户选择的收款国家的货币属于Swift通道(USD)的国家二码
        List<String> countrySwiftDatas = new ArrayList<>();
        // Backs the USD check for acceptor 5; a US result then leads to routing validation when
        // the channel has field 18.
        countrySwiftDatas.add("KR");
        countrySwiftDatas.add("JP");
        countrySwiftDatas.add("TH");
        countrySwiftDatas.add("CN");
        countrySwiftDatas.add("GB");
        countrySwiftDatas.add("US");
        countrySwiftDatas.add("MY");
        countrySwiftDatas.add("SG");
        countrySwiftDatas.add("PH");
        countrySwiftDatas.add("ID");
        countrySwiftDatas.add("NZ");
        countrySwiftDatas.add("IN");
        countrySwiftDatas.add("HK");
        countrySwiftDatas.add("LK");
        countrySwiftDatas.add("CA");

        countrySwiftDatas.add("HR");
        countrySwiftDatas.add("CZ");
        countrySwiftDatas.add("HU");
        countrySwiftDatas.add("VN");
        countrySwiftDatas.add("BO");
        countrySwiftDatas.add("AU");
        countrySwiftDatas.add("BD");
        countrySwiftDatas.add("NP");

        countrySwiftDatas.add("IE");
        countrySwiftDatas.add("EE");
        countrySwiftDatas.add("AT");
        countrySwiftDatas.add("BG");
        countrySwiftDatas.add("BE");
        countrySwiftDatas.add("IS");
        countrySwiftDatas.add("PL");
        countrySwiftDatas.add("DK");

        countrySwiftDatas.add("DE");
        countrySwiftDatas.add("FR");
        countrySwiftDatas.add("FI");
        countrySwiftDatas.add("NL");
        countrySwiftDatas.add("HR");
        countrySwiftDatas.add("LV");
        countrySwiftDatas.add("LT");
        countrySwiftDatas.add("LI");
        countrySwiftDatas.add("LU");

        countrySwiftDatas.add("RO");
        countrySwiftDatas.add("MT");
        countrySwiftDatas.add("MC");
        countrySwiftDatas.add("NO");
        countrySwiftDatas.add("PT");
        countrySwiftDatas.add("SE");
        countrySwiftDatas.add("CH");
        countrySwiftDatas.add("CY");

        countrySwiftDatas.add("SM");
        countrySwiftDatas.add("ES");
        countrySwiftDatas.add("GR");
        countrySwiftDatas.add("IT");
        countrySwiftDatas.add("GB");
        countrySwiftDatas.add("CZ");
        countrySwiftDatas.add("SK");

        if (countrySwiftDatas.contains(countryTwoCode)) {
            return true;
        }
        return false;
    }


    /**
     * Handles picker results by request code: 4000 currency, 10000 country, 20000 province or
     * city, 30000 bank. Results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4000:      //选择币种
                    // The picker returns the list and the chosen code; the last matching index is
                    // used, or 0 when none matches.
                    List<CurrencyNetworkConfigBean> list = (List<CurrencyNetworkConfigBean>) data.getSerializableExtra("CurrencyNetworkConfigList");
                    mCurrencyNumber = data.getStringExtra("CurrencyNumber");

                    int mCurrencyIndex = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getPayout_currency_number().equals(mCurrencyNumber)) {
                            mCurrencyIndex = i;
                        }
                    }

                    //筛选出来要选择的货币
                    selectCurrencyEvent(mCurrencyIndex, list);

                    //根据选择的货币，设置姓名和地址的输入校验规则
                    setNameAndAdressRegexLimitEvent();
                    break;
                case 10000:     //选择国家
                    // The AreaBean carries the country id, name and two-letter code.
                    AreaBean countryNameBean = (AreaBean) data.getSerializableExtra("AreaBean");
                    // Province and city are cleared only when the country really changes; picking
                    // the same country keeps them. mCountryID starts at 1, so the first pick
                    // clears them unless its id is 1. A non-numeric id makes Integer.valueOf throw
                    // NumberFormatException.
                    if (mCountryID != Integer.valueOf(countryNameBean.getId())) {
                        province_id = "";
                        city_id = "";

                        //还原省份选择UI
                        tvAddRecipientAccountProvinceTitle.setVisibility(View.INVISIBLE);
                        tvAddRecipientAccountProvince.setText(getString(R.string.province_state));
                        tvAddRecipientAccountProvince.setTextColor(getColor(R.color.color_999999));

                        //城市选择UI设置默认
                        tvAddRecipientAccountCityTitle.setVisibility(View.INVISIBLE);
                        tvAddRecipientAccountCity.setText(getString(R.string.city));
                        tvAddRecipientAccountCity.setTextColor(getColor(R.color.color_999999));

                    }

                    country_two_code = countryNameBean.getTwo_character_code();
                    // Stored after the comparison above, which needs the previous id.
                    mCountryID = Integer.valueOf(countryNameBean.getId());
                    tvAddRecipientAccountCountry.setText(countryNameBean.getCountry());
                    OkLogger.e(TAG, "==选择的国家二码==" + country_two_code);

                    break;
                case 20000:      //省份选择页
                    // The selection is read from SPUtils, not from the intent; the Type extra
                    // tells whether it is a province (1) or a city (2).
                    ChinaProvinceBean ChinaProvinceBeanData = (ChinaProvinceBean) SPUtils.getBean(MonixAddRecipientAccountNewActivity.this, "ChinaProvinceBean");
                    if (ChinaProvinceBeanData != null) {
                        switch (data.getIntExtra("Type", 1)) {
                            case 1:         //表示省份选择页
                                isSelectProvince = true;
                                // A different province clears the city; picking the same province
                                // again keeps it.
                                if (!province_id.equals(ChinaProvinceBeanData.getId())) {
                                    city_id = "";

                                    //城市恢复原始选择UI
                                    tvAddRecipientAccountCityTitle.setVisibility(View.INVISIBLE);
                                    tvAddRecipientAccountCity.setText(getString(R.string.city));
                                    tvAddRecipientAccountCity.setTextColor(getColor(R.color.color_999999));
                                }

                                //改变地区名称
                                tvAddRecipientAccountProvinceTitle.setVisibility(View.VISIBLE);
                                tvAddRecipientAccountProvince.setText(ChinaProvinceBeanData.getName());
                                tvAddRecipientAccountProvince.setTextColor(getColor(R.color.color_333333));

                                province_id = ChinaProvinceBeanData.getId();

                                mProvinceName = ChinaProvinceBeanData.getName();
                                mProvinceCode = ChinaProvinceBeanData.getCode();

                                // If the stored city list for the new province has exactly one
                                // entry, that city is selected at once.
                                ProvinceCityBean PCD = (ProvinceCityBean) SPUtils.getBean(this, "ProvinceCityBean");
                                if (null != PCD && PCD.getList().size() == 1) {
                                    ChinaProvinceBean ChinaCityBeanData = PCD.getList().get(0);

                                    //改变地区名称
                                    tvAddRecipientAccountCityTitle.setVisibility(View.VISIBLE);
                                    tvAddRecipientAccountCity.setText(ChinaCityBeanData.getName());
                                    tvAddRecipientAccountCity.setTextColor(getColor(R.color.color_333333));

                                    city_id = ChinaCityBeanData.getId();

                                    mCityName = ChinaCityBeanData.getName();
                                    mCityCode = ChinaCityBeanData.getCode();
                                }
                                break;
                            case 2:         //表示城市选择页
                                tvAddRecipientAccountCityTitle.setVisibility(View.VISIBLE);
                                tvAddRecipientAccountCity.setText(ChinaProvinceBeanData.getName());
                                tvAddRecipientAccountCity.setTextColor(getColor(R.color.color_333333));

                                city_id = ChinaProvinceBeanData.getId();

                                mCityName = ChinaProvinceBeanData.getName();
                                mCityCode = ChinaProvinceBeanData.getCode();

                                break;
                        }
                        break;
                    }
                    //没有保存的省份数据时，按开户银行的返回结果处理
                case 30000:    //选择开户银行

                    // A BankBean result sets bank_code and the shown name. For CNY the picked name
                    // becomes mBranchName and the BankName extra becomes bank_name.
                    BankBean bankBeanData = (BankBean) data.getSerializableExtra("BankBean");
                    if (bankBeanData != null) {
                        String branchBank = data.getStringExtra("BankName");
                        bank_name = bankBeanData.getName();
                        if (mCurrencyNumber.equals("CNY")) {
                            mBranchName = bank_name;
                            bank_name = branchBank;
                        }
                        bank_code = bankBeanData.getCode();

                        textView_bank_name_title.setVisibility(View.VISIBLE);
                        tv_bank_name.setText(bankBeanData.getName());
                        tv_bank_name.setTextColor(getColor(R.color.color_333333));
                    } else {
                        bank_name = data.getStringExtra("BankName");
                        mBranchName = data.getStringExtra("BranchName");
                        textView_bank_name_title.setVisibility(View.VISIBLE);
                        tv_bank_name.setText(mBranchName);
                        tv_bank_name.setTextColor(getColor(R.color.color_333333));
                    }
                    break;
            }
        }
    }

    /**
     * Empty body, so the calls made from the config callbacks change nothing on screen.
     */
    private void hideLoadingView() {
    }

    /**
     * 选择的币种设置币种的国旗和币种文字
     */
    private void setCurrencyRes() {
        // Same mapping as in setCurrencyLinearLayout but without the CNY country side effects; for
        // CNY only the flag changes, the code text being set by the callers.
        if (mCurrencyNumber.equals("AUD")) {
            tv_currency.setText("AUD");
            iv_currency.setImageResource(R.mipmap.au);
        } else if (mCurrencyNumber.equals("USD")) {
            tv_currency.setText("USD");
            iv_currency.setImageResource(R.mipmap.us);
        } else if (mCurrencyNumber.equals("CNY")) {
            iv_currency.setImageResource(R.mipmap.cn);
        } else if (mCurrencyNumber.equals("EUR")) {
            iv_currency.setImageResource(R.mipmap.eur);
            tv_currency.setText("EUR");
        } else if (mCurrencyNumber.equals("GBP")) {
            iv_currency.setImageResource(R.drawable.gbp);
            tv_currency.setText("GBP");
        } else if (mCurrencyNumber.equals("HKD")) {
            iv_currency.setImageResource(R.mipmap.hong_kong);
            tv_currency.setText("HKD");
        } else if (mCurrencyNumber.equals("TWD")) {
            iv_currency.setImageResource(R.drawable.taiwan);
            tv_currency.setText("TWD");
        } else if (mCurrencyNumber.equals("CAD")) {
            iv_currency.setImageResource(R.drawable.canadian);
            tv_currency.setText("CAD");
        } else if (mCurrencyNumber.equals("INR")) {
            iv_currency.setImageResource(R.drawable.inr);
            tv_currency.setText("INR");
        } else if (mCurrencyNumber.equals("IDR")) {
            iv_currency.setImageResource(R.drawable.idr);
            tv_currency.setText("IDR");
        } else if (mCurrencyNumber.equals("JPY")) {
            iv_currency.setImageResource(R.mipmap.japan);
            tv_currency.setText("JPY");
        } else if (mCurrencyNumber.equals("KRW")) {
            iv_currency.setImageResource(R.drawable.krw);
            tv_currency.setText("KRW");
        } else if (mCurrencyNumber.equals("MYR")) {
            iv_currency.setImageResource(R.drawable.myr);
            tv_currency.setText("MYR");
        } else if (mCurrencyNumber.equals("NZD")) {
            iv_currency.setImageResource(R.mipmap.newzealand);
            tv_currency.setText("NZD");
        } else if (mCurrencyNumber.equals("SGD")) {
            iv_currency.setImageResource(R.drawable.singapore);
            tv_currency.setText("SGD");
        } else if (mCurrencyNumber.equals("CHF")) {
            iv_currency.setImageResource(R.drawable.chf);
            tv_currency.setText("CHF");
        } else if (mCurrencyNumber.equals("THB")) {
            iv_currency.setImageResource(R.drawable.thb);
            tv_currency.setText("THB");
        } else if (mCurrencyNumber.equals("PHP")) {
            iv_currency.setImageResource(R.drawable.php);
            tv_currency.setText("PHP");
        } else if (mCurrencyNumber.equals("MXN")) {
            iv_currency.setImageResource(R.drawable.mxn);
            tv_currency.setText("MXN");
        } else if (mCurrencyNumber.equals("ZAR")) {
            iv_currency.setImageResource(R.drawable.zar);
            tv_currency.setText("ZAR");
        } else if (mCurrencyNumber.equals("BRL")) {
            iv_currency.setImageResource(R.drawable.brl);
            tv_currency.setText("BRL");
        } else if (mCurrencyNumber.equals("VND")) {
            iv_currency.setImageResource(R.drawable.vnd);
            tv_currency.setText("VND");
        } else if (mCurrencyNumber.equals("CNH")) {
            iv_currency.setImageResource(R.mipmap.cn);
            tv_currency.setText("CNH");
        } else if (mCurrencyNumber.equals("BDT")) {
            iv_currency.setImageResource(R.drawable.bdt);
            tv_currency.setText("BDT");
        } else if (mCurrencyNumber.equals("LKR")) {
            iv_currency.setImageResource(R.drawable.lkr);
            tv_currency.setText("LKR");
        } else if (mCurrencyNumber.equals("NPR")) {
            iv_currency.setImageResource(R.drawable.npr);
            tv_currency.setText("NPR");
        } else if (mCurrencyNumber.equals("ARS")) {
            iv_currency.setImageResource(R.drawable.ars);
            tv_currency.setText("ARS");
        } else if (mCurrencyNumber.equals("COP")) {
            iv_currency.setImageResource(R.drawable.cop);
            tv_currency.setText("COP");
        } else if (mCurrencyNumber.equals("PEN")) {
            iv_currency.setImageResource(R.drawable.pen);
            tv_currency.setText("PEN");
        } else if (mCurrencyNumber.equals("UYU")) {
            iv_currency.setImageResource(R.drawable.uyu);
            tv_currency.setText("UYU");
        } else if (mCurrencyNumber.equals("CLP")) {
            iv_currency.setImageResource(R.drawable.clp);
            tv_currency.setText("CLP");
        }
    }


    /**
     * 根据币种和语言，设置收款人姓名和地址的输入校验规则
     */
    private void setNameAndAdressRegexLimitEvent() {
        String language = (String) SPUtils.get(this, "language", "English");
        if (mCurrencyNumber.equals("CNY")) {
            // CNY network 3 limits both names to at most 50 characters from the basic CJK range,
            // and the address (id 8) to CJK, letters, digits and the listed punctuation.
            if (mNetworkId.equals("3")) {
                //网络ID为3时，姓名只支持中文输入

                //收款人姓名，只能支持中文
                MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, "^[\\u4e00-\\u9fa5]{0,50}$", getString(R.string.only_support_chinese_input));
                //收款人英文姓名，只能支持中文
                MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, "^[\\u4e00-\\u9fa5]{0,50}$", getString(R.string.only_support_chinese_input));


                //设置详细地址的校验规则
                for (int i = 0; i < list_BasicInfo.size(); i++) {
                    if (list_BasicInfo.get(i).getId().equals("8")) {
                        //收款人详细地址，只能填写中文、字母、数字和部分特殊字符
                        MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i]
                                , "^[\\u4e00-\\u9fa5_a-zA-Z0-9\\\\\\/\\._\\-,\\+\\s\\(\\)\\*#@\\$\\&']*$"
                                , getString(R.string.address_only_support_chinese_letter_number_character));
                    }
                }

            } else {
                //其他网络：姓名只能支持中文和字母
                MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, "^[\\u4e00-\\u9fa5_a-zA-Z]{0,50}$", getString(R.string.only_can_be_chinese_and_letter));
                MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, "^[\\u4e00-\\u9fa5_a-zA-Z]{0,50}$", getString(R.string.only_support_chinese_input));

                //设置详细地址的校验规则
                for (int i = 0; i < list_BasicInfo.size(); i++) {
                    if (list_BasicInfo.get(i).getId().equals("8")) {
                        MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], "^[\\u4e00-\\u9fa5_a-zA-Z0-9\\\\\\/\\._\\-,\\+\\s\\(\\)\\*#@\\$\\&']*$", getString(R.string.only_can_be_chinese_letters_numbers_special_characters));
                    }
                }

            }
        } else {

            //除了人民币币种，其他币种使用接口返回的校验规则

            //简体中文：提示取 tool_tip
            //其他语言：提示取 server_validate_url

            for (int i = 0; i < list_BasicInfo.size(); i++) {
                // Non-CNY rules come from the server for each field; outside 简体中文 ids 1 and 3 go
                // to inputs Two and One, matching the setup in getRecipientBasicInfo.
                RecipientBasicInfoBean recipientBasicInfoBean = list_BasicInfo.get(i);
                if (language.equals("简体中文")) {
                    //设置 简体中文 的名字和地址验证规则
                    if (recipientBasicInfoBean.getId().equals("1")) {
                        //收款人简体中文名称
                        MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                    }
                    if (recipientBasicInfoBean.getId().equals("3")) {
                        //收款人英文名称
                        MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                    }
                    if (recipientBasicInfoBean.getId().equals("8")) {
                        //收款人详细地址
                        MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                    }

                } else {
                    //设置其他语言的名字和地址验证规则
                    if (recipientBasicInfoBean.getId().equals("1")) {
                        //收款人简体中文名称
                        MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getServer_validate_url());
                    }
                    if (recipientBasicInfoBean.getId().equals("3")) {
                        //收款人英文名称
                        MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getServer_validate_url());
                    }
                    if (recipientBasicInfoBean.getId().equals("8")) {
                        //收款人详细地址
                        MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getServer_validate_url());
                    }
                }
            }


        }
    }

}
