/*
 * Runs the screen for adding a payout recipient. It fetches the recipient's basic fields, then the
 * payout currencies with their networks, then the channel fields for the chosen currency and
 * network, and builds an input for each field at run time. Views are appended to one root layout
 * in the order these replies arrive, and each channel reply replaces the previous channel block.
 * Saving first checks the inputs for the current currency, then may run remote checks (SWIFT, BSB,
 * IBAN, NCC, routing, transit, IFSC, sort code, bank card, bank lookup) that end in
 * createRecipient. Boolean flags set by the channel reply and the save path decide which detail
 * fields createRecipient uploads.
 */
package com.cynelio.omipay.ui.activity.account;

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
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.widget.MyEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;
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
import android.widget.Toast;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.cynelio.omipay.bean.AreaBean;
import com.cynelio.omipay.bean.BankBean;
import com.cynelio.omipay.bean.ChinaProvinceBean;
import com.cynelio.omipay.bean.LoginAreaBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.ui.dialog.CustomBottomDialog;
import com.cynelio.omipay.ui.fragment.TipsDailogFragment;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.StatusBarCompat;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddRecipientAccountNewActivity extends AppCompatActivity {

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call. The rest of the
     * form is built in code from server replies and kept in the plain fields below.
     */
    @BindView(R.id.fl_add_recipient_account_new)
    FrameLayout flAddRecipientAccountNew;
    @BindView(R.id.iv_add_recipient_account_country_enter)
    ImageView ivAddRecipientAccountCountryEnter;
    @BindView(R.id.line_add_recipient_account_city)
    View lineAddRecipientAccountCity;
    @BindView(R.id.line_add_recipient_account_province)
    View lineAddRecipientAccountProvince;
    @BindView(R.id.loadingview_add_recipient_account_new)
    AVLoadingIndicatorView loadingviewAddRecipientAccountNew;
    @BindView(R.id.met_add_recipient_account_name_one)
    MyEditText metAddRecipientAccountNameOne;
    @BindView(R.id.met_add_recipient_account_name_two)
    MyEditText metAddRecipientAccountNameTwo;
    @BindView(R.id.rl_add_recipient_account_country)
    RelativeLayout rlAddRecipientAccountCountry;
    @BindView(R.id.rl_add_recipient_account_new_loadingview)
    RelativeLayout rlAddRecipientAccountNewLoadingview;
    @BindView(R.id.til_add_recipient_account_name_one)
    TextInputLayout tilAddRecipientAccountNameOne;
    @BindView(R.id.til_add_recipient_account_name_two)
    TextInputLayout tilAddRecipientAccountNameTwo;
    @BindView(R.id.tv_add_recipient_account_city)
    TextView tvAddRecipientAccountCity;
    @BindView(R.id.tv_add_recipient_account_city_title)
    TextView tvAddRecipientAccountCityTitle;
    @BindView(R.id.tv_add_recipient_account_country)
    TextView tvAddRecipientAccountCountry;
    @BindView(R.id.tv_add_recipient_account_new_title_top)
    TextView tvAddRecipientAccountNewTitleTop;
    @BindView(R.id.tv_add_recipient_account_province)
    TextView tvAddRecipientAccountProvince;
    @BindView(R.id.tv_add_recipient_account_province_title)
    TextView tvAddRecipientAccountProvinceTitle;
    @BindView(R.id.tv_add_recipient_account_type)
    TextView tvAddRecipientAccountType;
    /**
     * Used both as the log tag and as the fragment tag for every dialog and bottom sheet this
     * screen shows.
     */
    private String TAG = "AddRecipientAccountNewActivity";
    //增加银行户头
    private List<RecipientBasicInfoBean> list_BasicInfo = new ArrayList<>();
    /**
     * Progress dialog created in saveRecipientEvent once every local check has passed. Each
     * verification callback dismisses it on failure, and createRecipient's callbacks dismiss it
     * when a reply arrives. It is null before the first save attempt, so nothing that dismisses it
     * may run earlier.
     */
    private LoadingFragment loadingFragment;
    //银行渠道
    private LinearLayout ll_channel;
    //网络
    private LinearLayout ll_network;
    /**
     * One tab per network, rebuilt by addNetworkLinearLayoutEvent. selectTabEvent indexes it with
     * positions from the same network list, so the array and that list must come from the same
     * call.
     */
    private TextView[] textViewTab;
    /**
     * Channel fields from the latest channel field reply. The list is cleared before each reply is
     * parsed, so it never mixes the fields of two channels.
     */
    private List<RecipientBasicInfoBean> list_ChannelInfo = new ArrayList<>();
    /**
     * Every payout currency with its networks, filled by getRecipientCurrencyAndNetwork. Entry 0
     * gives the default currency when the screen was not opened from account selection, and the
     * whole list is handed to the currency picker.
     */
    private List<CurrencyNetworkConfigBean> mCurrencyNetworkConfigList = new ArrayList<>();
    /**
     * Id of the payout currency in use. setCurrencyLinearLayout maps the ids to codes, for example
     * "1" to AUD, "3" to CNY and "15" to NZD. Almost every branch in validation, verification and
     * createRecipient keys on this value. It is replaced by the id passed in, by the first config
     * entry, or by the user's pick.
     */
    private String mCurrencyId = "2";//收款人货币类型ID 取第一个额外加的货币AUD
    /**
     * Currency that was active before the latest pick. selectCurrencyEvent compares against it to
     * undo the CNY-only input rules when the user leaves CNY, and then sets it to the new id.
     */
    private String mBeforeCurrencyId = "2";
    /**
     * Read from the RecipientType extra, default 1. initUI labels 1 as a person and 2 as a
     * business or charity. It is sent as recipient_type or type in the requests, and it chooses
     * between the person and business branches for CNY, INR and NZD.
     */
    private int mRecipientType;
    /**
     * Identification type row built for channel field 32. getIdentificationList disables it when
     * only one type is offered.
     */
    private LinearLayout ll_id_type;//证件类型
    /**
     * Label in the currency row. It is created in setCurrencyLinearLayout and updated on every
     * currency pick.
     */
    private TextView tv_currency;//货币
    /**
     * Label inside the bank picker row. It shows the picked bank's name after a 30000 result.
     */
    private TextView tv_bank_name;
    /**
     * Id of the selected recipient country, initially 1. Choosing CNY forces it to 2 together with
     * country_two_code CN. createRecipient treats 2 as the case where province and city codes
     * replace their names for non-CNY currencies.
     */
    private int mCountryID = 1;
    /**
     * Becomes true on the first province pick and is never cleared afterwards. While true, the
     * city picker receives the chosen province_id.
     */
    private Boolean isSelectProvince = false;
    /**
     * Id of the chosen province. A new pick is compared with it to decide whether the city must be
     * cleared, and it is reset to empty when the country changes or the currency moves to China
     * from another country.
     */
    private String province_id = "";
    private String city_id = "";
    //====================================证件类型，手机类型==================================================
    private ImageView iv_phone_line;
    /**
     * Dialling prefix shown beside the phone input, defaulting to +61. createRecipient puts it in
     * front of the typed number for field 25.
     */
    private TextView tv_phone;
    /**
     * Phone input built for channel field 25. It is null until a channel containing that field has
     * loaded.
     */
    private MyEditText editText_phone;
    /**
     * Shows the description of the chosen identification type. It is null when no loaded channel
     * included field 32, and getIdentificationList checks for that.
     */
    private TextView tv_id_type;
    private ImageView iv_id_type_enter;
    //====================================一些翻译属性============================================================
    private TextView textView_bank_name_title;
    //====================================一些属性是否需要验证==================================================
    private Boolean isNeedVerifySwiftCode = false;
    /**
     * Each isNeedUpload* flag adds one numbered detail field to the create request. Each
     * isNeedVerify* flag marks that the channel showed an input that the save checks must read.
     * The channel reply resets most of them before reading its field list, and saveRecipientEvent
     * and the verification callbacks switch upload flags on.
     */
    private Boolean isNeedUploadSwiftCode = false;
    private Boolean isNeedVerifyRoutingNumber = false;
    private Boolean isNeedVerifyHongKongRoutingNumber = false;
    private Boolean isNeedVerifyBranchCode = false;
    private Boolean isNeedVerifyIdentificationNumber = false;
    private Boolean isNeedUploadRoutingNumber = false;
    private Boolean isNeedVerifyClabe = false;
    private Boolean isNeedVerifyRelationship = false;
    private Boolean isNeedVerifyCbu = false;
    private Boolean isNeedVerifyCci = false;
    private Boolean isNeedVerifyAccountName = false;
    private Boolean isNeedVerifyBsbNumber = false;
    private Boolean isNeedVerifyAccountNumber = false;
    /**
     * Starts true, so field 20 is uploaded unless a path turns it off. The IBAN paths turn it off,
     * as do MXN, ARS and PEN, whose CLABE, CBU or CCI is uploaded through its own flag. Each
     * channel reply sets it back to true.
     */
    private Boolean isNeedUploadAccountNumber = true;
    private Boolean isNeedUploadAccountName = false;
    private Boolean isNeedUploadBsbNumber = false;
    private Boolean isNeedVerifyIban = false;
    private Boolean isNeedVerifySortCode = false;
    private Boolean isNeedVerifyTransitCode = false;
    private Boolean isNeedVerifyBankCode = false;
    private Boolean isNeedVerifyIFSC = false;
    /**
     * Starts true and each channel reply sets it back to true. The NZD save path clears it when a
     * SWIFT check is run instead of the NCC check.
     */
    private Boolean isNeedVerifyNCC = true;
    private Boolean isNeedVerifySouthAfricaRoutingNumber = false;
    private Boolean isNeedUploadIban = false;
    private Boolean isNeedUploadPhone = false;//手机号(Notify op transaction)
    private Boolean isNeedUploadBankCode = false;
    private Boolean isNeedUploadHongKongRoutingNumber = false;
    private Boolean isNeedUploadSingaporeRoutingNumber = false;
    private Boolean isNeedUploadSortCode = false;
    private Boolean isNeedUploadTransitCode = false;
    private Boolean isNeedUploadBranchName = false;
    private Boolean isNeedUploadIFSC = false;
    private Boolean isNeedUploadSknCode = false;
    private Boolean isNeedUploadIdentificationType = false;
    private Boolean isNeedUploadIdentificationNumber = false;
    private Boolean isNeedUploadBranchCode = false;
    private Boolean isNeedUploadClabe = false;
    private Boolean isNeedUploadRelationship = false;
    private Boolean isNeedUploadCbu = false;
    private Boolean isNeedUploadCci = false;
    //====================================一些属性相关取值==================================================
    private String bank_two_character_code = "";
    private String bank_name = "";
    private String bank_city = "";
    private String bank_address = "";
    /**
     * Two-letter code of the recipient's country, sent as country_two_code. It is separate from
     * bank_two_character_code, which holds the bank's country. The country picker result sets it,
     * and choosing CNY forces CN.
     */
    private String country_two_code = "AU";//收款人国家
    /**
     * Network id sent with the new recipient. It starts as the first network of the chosen
     * currency and changes when a tab is tapped. The SWIFT callback for EUR and createRecipient
     * may overwrite it from the bank's country, for example MYR to an MY bank becomes "20" and to
     * any other country "1".
     */
    private String mNetworkId = "1";
    private String mProvinceName = "";
    /**
     * Province and city codes from the picker. createRecipient sends them in place of the names
     * when the currency is not CNY and the country id is 2.
     */
    private String mProvinceCode = "";
    private String mCityName = "";
    private String mCityCode = "";
    /**
     * Bank code. It comes from the bank picker result, or is copied from the bank code input on
     * the CAD, KRW, LKR, UYU and CLP paths. It is sent as field 19 and is the first part of the HK
     * and SG routing numbers.
     */
    private String bank_code = "";
    /**
     * First three characters of the typed account number for HKD and for SGD channel 1. It is
     * appended to bank_code to form the routing number.
     */
    private String branch_code = "";
    /**
     * bank_code followed by branch_code, for example "012" and "345" give "012345". It is uploaded
     * as field 16 when isNeedUploadHongKongRoutingNumber is set.
     */
    private String hongKongRoutingNumber = "";
    /**
     * bank_code followed by branch_code for SGD channel 1, uploaded as field 17.
     */
    private String singaporeRoutingNumber = "";
    /**
     * First six characters of the NZD account input. It is sent to the NCC check and uploaded as
     * field 15.
     */
    private String nccNewZealand = "";
    /**
     * True when the caller passed a currency and an amount. The currency is then fixed: its row
     * gets no add icon and ignores taps, and the amount is sent with the channel field request.
     */
    private boolean isFromSelectAccount = false;
    /**
     * Account number as uploaded when it differs from the typed text. NZD drops the leading
     * six-character NCC, HKD channel 1 may drop the three-character branch prefix, and SGD channel
     * 1 to an SG bank drops the branch code.
     */
    private String mAccountNumber = "";
    /**
     * Branch name for CNY, uploaded as field 28. For persons it is the picked bank bean's name;
     * for businesses createRecipient reads it from the typed branch input.
     */
    private String mBranchName = "";
    /**
     * Localised title of channel field 28. For CNY the bank picker uses it as its label and title.
     */
    private String mBranchNameTitle = "";
    /**
     * Value for field 30, built in createRecipient just before upload.
     */
    private String mSknCode = "";
    private Boolean isNeedUploadSouthAfricaRoutingNumber = false;

    /**
     * Receive amount passed by the caller. It is sent as input_receive_amount only when
     * isFromSelectAccount is true.
     */
    private String mReceiveAmount = "";//收取金额
    /**
     * Channel id from the latest channel reply; the code checks for "1" and "5". Many per-currency
     * branches pick their path on it, and setNetworkLinearLayout uses it to decide whether CAD and
     * NZD get tabs.
     */
    private String currentyChannelId = "";//选择中的渠道ID
    /**
     * Set for NZD channel 1 in createRecipient, or in the SWIFT callback for a business paying an
     * NZ bank on channel 5. When set, field 15 is added to the upload.
     */
    private Boolean isNeedUploadNcccode = false;//是否需要ccnnc码
    /**
     * Text rows for the phone prefix dialog, rebuilt on each open so they match
     * OmipayUtils.getAreaList by position.
     */
    private List<String> list_Area = new ArrayList<>();//地区
    /**
     * Code of the chosen identification type, sent as field 32. getIdentificationList presets it
     * from the first entry of the list.
     */
    private String id_type = "";//证件类型
    /**
     * Identification types from the latest getIdentificationList reply. The type dialog maps its
     * positions straight onto this list.
     */
    private List<IdentificationTypeBean> mIdTypeList = new ArrayList<>();//证件类型
    /**
     * Set by the SWIFT callback just before it hands over to validUsRoutingNumber. That method
     * then keeps the bank name, city and address from the SWIFT reply instead of reading its own.
     * Every routing failure clears it.
     */
    private Boolean isOnlyVerifyRoutingNumber = false;
    /**
     * Inputs created by the channel reply for their field ids. Each stays null until a channel
     * containing that field has loaded, and the save checks and createRecipient read them only on
     * branches where the matching flag or currency implies the field exists.
     */
    private MyEditText editText_account_number;
    private MyEditText editText_routing_number;
    private MyEditText editText_bsb_number;
    private MyEditText editText_iban;
    private MyEditText editText_sort_code;
    private MyEditText editText_transit_code;
    private MyEditText editText_bank_name;
    private MyEditText editText_bank_code;
    private MyEditText editText_branch_code;
    private MyEditText editText_branch_name;//收款人银行分行岛名
    private MyEditText editText_ifsc;
    private MyEditText editText_south_africa_routing_code;
    private MyEditText editText_account_name;
    private MyEditText editText_clabe;
    private MyEditText editText_relationship;
    private MyEditText editText_id_number;
    private MyEditText editText_cbu;
    private MyEditText editText_cci;
    private MyEditText editText_swift_code;
    @BindView(R.id.ll_add_recipient_account_name)
    LinearLayout llAddRecipientAccountName;
    /**
     * Root column that every built view is appended to: basic fields, then the currency section,
     * network tabs and channel block, in the order their replies arrive.
     */
    @BindView(R.id.ll_add_recipient_account_new_rootLayout)
    LinearLayout llAddRecipientAccountNewRootLayout;//添加收款人主整个页面
    @BindView(R.id.nsv_add_recipient_account_new)
    NestedScrollView nsvAddRecipientAccountNew;
    /**
     * Parallel to list_BasicInfo: index i holds the layout for basic field i. This includes fields
     * 1 and 3, whose layouts are built but never added to the screen.
     */
    private TextInputLayout[] textInputLayoutArray;
    /**
     * Same indexing as textInputLayoutArray. The save checks and createRecipient read editText[i]
     * for each basic field; for fields 1 and 3 the fixed name inputs are used instead.
     */
    private MyEditText[] editText;

    /**
     * The order matters. Views must be bound before initUI touches them, and initUI must read
     * RecipientType before loadData starts the requests that send it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_recipient_account_new);
        ButterKnife.bind(this);
        initUI();
        loadData();
    }

    /**
     * Handles the fixed views. The country, province and city pickers return through
     * onActivityResult. Country uses request code 10000; province and city share 20000 and are
     * told apart by the Type extra the picker sends back.
     */
    @OnClick({R.id.rl_add_recipient_account_country, R.id.rl_add_recipient_account_province, R.id.rl_add_recipient_account_city, R.id.btn_add_recipient_account_new_save, R.id.fl_add_recipient_account_new_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_add_recipient_account_new_back:
                finish();
                break;
            case R.id.rl_add_recipient_account_country:
                // Type 1 asks the shared country picker for the recipient country list; the choice
                // returns as an AreaBean under code 10000.
                Intent intent = new Intent(this, SelectCountryActivity.class);
                intent.putExtra("Type",1);
                startActivityForResult(intent,10000);
                break;
            case R.id.rl_add_recipient_account_province:
                Intent province_intent = new Intent(this, SelectProvinceOrCityActivity.class);
                province_intent.putExtra("Type",1);
                province_intent.putExtra("CountryType",mCountryID);
                // Type 1 asks the picker for the provinces of mCountryID. The shared element name
                // animates the province underline into the picker.
                startActivityForResult(province_intent,20000, ActivityOptions.makeSceneTransitionAnimation(AddRecipientAccountNewActivity.this, lineAddRecipientAccountProvince, "shareNames").toBundle());
                break;
            case R.id.rl_add_recipient_account_city:
                // The province title becomes visible only after a province pick, so INVISIBLE
                // means no province has been chosen yet and the city list cannot be narrowed.
                if(tvAddRecipientAccountProvinceTitle.getVisibility() == View.INVISIBLE){
                    OmipayUtils.showToast(this,getString(R.string.choose_province_first),3);
                }else {
                    Intent city_intent = new Intent(this, SelectProvinceOrCityActivity.class);
                    city_intent.putExtra("Type",2);
                    city_intent.putExtra("CountryType",mCountryID);
                    // Sent only once a province has been picked, so the picker can limit cities to
                    // that province.
                    if(isSelectProvince){
                        city_intent.putExtra("SelectProvinceId",province_id);
                    }
                    startActivityForResult(city_intent,20000,ActivityOptions.makeSceneTransitionAnimation(AddRecipientAccountNewActivity.this, lineAddRecipientAccountCity, "shareNames").toBundle());
                }
                break;
            // All checks and remote verification start from here; the button does nothing else.
            case R.id.btn_add_recipient_account_new_save:
                saveRecipientEvent();
                break;
        }
    }

    //新增收款人
    private void saveRecipientEvent() {
        // Works in two phases. First, local checks stop at the first problem and show a toast.
        // Then the loading dialog appears and one currency branch either calls createRecipient
        // directly or starts a remote check whose callback does. Province and city are required
        // for every currency; their title views being visible shows they were picked.
        if (tvAddRecipientAccountProvinceTitle.getVisibility() == View.INVISIBLE) {
            OmipayUtils.showToast(this, getString(R.string.please_fill_in_all_info), 3);
            return;
        }

        if (tvAddRecipientAccountCityTitle.getVisibility() == View.INVISIBLE) {
            OmipayUtils.showToast(this, getString(R.string.please_fill_in_all_info), 3);
            return;
        }

        // isEmpty is reported before isError, so a form with both problems shows the fill-in
        // message first.
        Boolean isEmpty = false;
        Boolean isError = false;

        // Index i of editText matches list_BasicInfo. Fields 1 and 3 are exempt because their text
        // lives in the fixed name inputs, which are checked below for persons. Field 2 is exempt
        // because CNY hides it. Any input still showing an error blocks saving even when it is
        // filled.
        for (int i = 0; i < list_BasicInfo.size(); i++) {
            String basicInfoId = list_BasicInfo.get(i).getId();
            if (TextUtils.isEmpty(editText[i].getText().toString()) && (!basicInfoId.equals("1") && !basicInfoId.equals("2") && !basicInfoId.equals("3"))) {
                isEmpty = true;
            }
            if (editText[i].getError() != null) {
                isError = true;
            }
        }
        // Persons must fill both fixed name inputs. For businesses these inputs are hidden and not
        // checked.
        if (1 == mRecipientType) {
            String name_one = metAddRecipientAccountNameOne.getText().toString();
            String name_two = metAddRecipientAccountNameTwo.getText().toString();
            if (TextUtils.isEmpty(name_one) || TextUtils.isEmpty(name_two)) {
                isEmpty = true;
            }
        }

        if (isEmpty) {
            OmipayUtils.showToast(this, getString(R.string.please_fill_in_all_info), 3);
            return;
        }

        //判断是否有error
        if (1 == mRecipientType) {
            // The fixed name inputs can carry errors from their regex rules too; for persons these
            // count the same as basic field errors.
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

        // From here each block checks only what its currency needs, stopping at the first missing
        // item. The isNeedVerify* flags guard inputs that only some channels create. AUD always
        // needs account name, BSB and account number.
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

        // USD asks for a routing number here only on network "2". On other networks a shown
        // routing number is checked later by the SWIFT callback, and only when the bank is in the
        // US.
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

        // CNY persons must enter the account number, pick a branch (which makes the title
        // visible), enter a numeric phone, and have mBranchName set by the picker. Businesses type
        // the bank name, account, branch name and phone instead.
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
                    OmipayUtils.showToast(this, getString(R.string.please_select_the_branch), 3);
                    return;
                }
            } else {
                // Business path: the bank and branch names must be present here, and the dispatch
                // phase later checks that they are Chinese characters only.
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

        // EUR needs SWIFT or IBAN, whichever the channel shows. No account number is required at
        // this stage.
        if (mCurrencyId.equals("4")) {
            if (isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            } else if (isNeedVerifyIban && TextUtils.isEmpty(editText_iban.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_the_iban), 3);
                return;
            }
        }

        // GBP: SWIFT and IBAN when shown. The sort code path also needs the account number, which
        // is uploaded as field 20 after the sort code check.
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

        // HKD channel 1 always needs a picked bank. Channel 5 needs one only when no SWIFT input
        // is shown. The account must have at least 4 characters because its first 3 become the
        // branch code later.
        if (mCurrencyId.equals("6")) {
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
                // Example: "123" is rejected, while "1234" passes and later gives branch_code
                // "123".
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

        // TWD: SWIFT when shown, then a numeric phone and an account number.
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

        // CAD: SWIFT, bank code and transit code each when shown, then the account number.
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

        // INR: SWIFT and IFSC when shown, then the account number.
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

        // IDR and MYR need SWIFT when shown and an account number.
        if (mCurrencyId.equals("10") || mCurrencyId.equals("14")) {
            if (isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            } else if (TextUtils.isEmpty(editText_account_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                return;
            }
        }

        // KRW: bank code when shown, a numeric phone and the account number.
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

        // NZD accounts need at least 7 characters because the first 6 are the NCC.
        if (mCurrencyId.equals("15")) {
            if (isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            } else {
                // Example on channel 1: "1234567890" gives nccNewZealand "123456" and
                // mAccountNumber "7890". Channel 5 keeps the whole string here; the SWIFT callback
                // splits it later only for a business paying an NZ bank.
                String account = editText_account_number.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    OmipayUtils.showToast(this, getString(R.string.enter_bank_number), 3);
                    return;
                } else if (account.length() < 7) {
                    OmipayUtils.showToast(this, getString(R.string.account_number_cannot_less_six), 3);
                    return;
                }

                if (currentyChannelId.equals("1")) {
                    nccNewZealand = account.substring(0, 6);
                    mAccountNumber = account.substring(6, account.length());
                }

                if (currentyChannelId.equals("5")) {
                    mAccountNumber = account;
                }

            }
        }

        // SGD channel 1 needs a picked bank. Its account needs at least 4 characters because the
        // first 3 become branch_code, for example "1234567" gives "123".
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
                branch_code = account.substring(0, 3);
            }
        }

        // JPY, THB, PHP, VND and CNH need only SWIFT when shown, plus an account number.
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

        // CHF: SWIFT and IBAN when shown. No account number is required.
        if (mCurrencyId.equals("18")) {
            if (isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            } else if (isNeedVerifyIban && TextUtils.isEmpty(editText_iban.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_the_iban), 3);
                return;
            }
        }

        // DKK and CZK follow the same rule as CHF.
        if (mCurrencyId.equals("27") || mCurrencyId.equals("33")) {
            if (isNeedVerifySwiftCode && TextUtils.isEmpty(editText_swift_code.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_swift_code), 3);
                return;
            } else if (isNeedVerifyIban && TextUtils.isEmpty(editText_iban.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_the_iban), 3);
                return;
            }
        }

        // MXN needs a CLABE of at least 18 characters when the channel shows one. For example 17
        // characters are rejected with the CLABE tip. MXN uploads no account number.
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

        // ZAR: SWIFT and the local routing code when shown, then the account number.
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

        // BRL: SWIFT, branch code and id number each when shown, then a numeric phone and the
        // account number.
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

        // BDT: SWIFT when shown, a numeric phone and an account number.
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

        // LKR: branch code and bank code when shown; the account number is always required.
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

        // NPR: SWIFT and relationship when shown, then the account number.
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

        // ARS checks only the id number and CBU, when shown. No account number is checked or
        // uploaded.
        if (mCurrencyId.equals("43")){
            if (isNeedVerifyIdentificationNumber && TextUtils.isEmpty(editText_id_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_id_number), 3);
                return;
            } else if (isNeedVerifyCbu && TextUtils.isEmpty(editText_cbu.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_the_cbu), 3);
                return;
            }
        }

        // COP: SWIFT and id number when shown, then the account number.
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

        // PEN checks only the id number and CCI, when shown. No account number is checked or
        // uploaded.
        if (mCurrencyId.equals("124")){
            if (isNeedVerifyIdentificationNumber && TextUtils.isEmpty(editText_id_number.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_id_number), 3);
                return;
            }else if (isNeedVerifyCci && TextUtils.isEmpty(editText_cci.getText().toString())) {
                OmipayUtils.showToast(this, getString(R.string.enter_cci), 3);
                return;
            }
        }

        // UYU: SWIFT, bank code, branch code and id number each when shown, then the account
        // number.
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

        // CLP: SWIFT, bank code and id number when shown, then the account number.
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

        // Shown only after every local check has passed, so the early returns above need not
        // dismiss it. From here each path must reach createRecipient, whose callbacks dismiss it,
        // or dismiss it itself on failure.
        loadingFragment = new LoadingFragment(this, getString(R.string.adding_recipient));
        loadingFragment.show(getSupportFragmentManager(), TAG);

        //开始判断认证结算
        if (mCurrencyId.equals("1")) {
            // AUD sets the bank country to AU, uploads account name and BSB, and requires the BSB
            // check to pass before createRecipient runs.
            bank_two_character_code = "AU";
            isNeedUploadAccountName = true;
            isNeedUploadBsbNumber = true;
            vaildBsbNumber();
        }
        // USD fixes the bank country to US here. A valid SWIFT reply later replaces it with the
        // SWIFT bank's country.
        if (mCurrencyId.equals("2")) {
            bank_two_character_code = "US";
            // When both flags are set only the swift check starts, and the routing number is still
            // uploaded with the recipient.
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            }
            // On networks other than "2" the routing number is not flagged for upload here. The
            // SWIFT callback flags it when the bank is in the US and the network is "1".
            if (isNeedVerifyRoutingNumber && mNetworkId.equals("2")) {
                isNeedUploadRoutingNumber = true;
                if (!isNeedVerifySwiftCode) {
                    validUsRoutingNumber();
                }
            } else if (!isNeedVerifySwiftCode) {
                createRecipient();
            }
        }
        // CNY fixes the bank country to CN. Persons go through the bank card check; businesses are
        // checked locally and created directly.
        if (mCurrencyId.equals("3")) {
            bank_two_character_code = "CN";
            // The name is always field 1's text followed by field 3's. In Chinese the fixed inputs
            // hold fields 1 then 3; in other languages they are swapped, so the join order is
            // swapped too.
            if (1 == mRecipientType) {
                String name;
                if(((String) SPUtils.get(this, "language", "English")).equals("简体中文")){
                    name =  metAddRecipientAccountNameOne.getText().toString()+metAddRecipientAccountNameTwo.getText().toString();
                }else {
                    name =  metAddRecipientAccountNameTwo.getText().toString()+metAddRecipientAccountNameOne.getText().toString();
                }
                String accountNumber = editText_account_number.getText().toString();
                vaildBankCard(name,accountNumber);
            } else {
                // Businesses type the bank and branch names instead of picking them.
                String bankName = editText_bank_name.getText().toString();
                String branchName = editText_branch_name.getText().toString();
                // Each name must be one or more characters from the two CJK ideograph ranges only.
                // Any other character, including a space or a digit, fails and the loading dialog
                // is dismissed before the toast.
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
                // Sets again the country code that choosing CNY already applied, then creates
                // without a remote check.
                country_two_code = "CN";
                createRecipient();
            }
        }
        // SWIFT takes priority over IBAN. When both inputs exist, the IBAN is checked inside the
        // SWIFT callback instead, which also turns off the account number upload.
        if (mCurrencyId.equals("4")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else if (isNeedVerifyIban) {
                // The IBAN replaces the account number in the upload, so field 20 is turned off
                // before the check.
                isNeedUploadIban = true;
                isNeedUploadAccountNumber = false;
                vaildIban(editText_iban.getText().toString());
            } else {
                createRecipient();
            }
        }
        // With SWIFT, the callback later checks the account number through the IBAN endpoint, or
        // the IBAN when one is shown. Otherwise the sort code check supplies the bank details with
        // country GB.
        if (mCurrencyId.equals("5")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
                return;
            } else if (isNeedVerifySortCode) {
                isNeedUploadSortCode = true;
                vaildSortCode();
            } else {
                createRecipient();
            }
        }
        // HKD always uploads the routing number on channel 1. Its branch part is the account's
        // first 3 characters and its bank part comes from the bank picker.
        if (mCurrencyId.equals("6")) {
            // Example: bank_code "012" and account "345678901" give branch_code "345" and routing
            // number "012345". The SWIFT path uploads the full account, the routing-number path
            // uploads "678901" and fetches the branch address, and the plain path uploads the full
            // account.
            if (currentyChannelId.equals("1")) {
                String account = editText_account_number.getText().toString();
                branch_code = account.substring(0, 3);
                hongKongRoutingNumber = bank_code + branch_code;
                isNeedUploadHongKongRoutingNumber = true;
                if (isNeedVerifySwiftCode) {
                    isNeedUploadSwiftCode = true;
                    mAccountNumber = account;
                    vaildSwiftCode();
                    return;
                } else if (isNeedVerifyHongKongRoutingNumber) {
                    // The branch prefix is already part of the routing number, so it is dropped
                    // from the uploaded account.
                    mAccountNumber = account.substring(3);
                    getHongKongBankInfoByCode();
                } else {
                    // With neither SWIFT nor the HK routing field, the full account is uploaded
                    // and no remote check runs.
                    mAccountNumber = account;
                    createRecipient();
                }
            }
            // On channel 5 SWIFT alone is checked when shown. The callback then requires the bank
            // to be in HK.
            if (currentyChannelId.equals("5")) {
                if (isNeedVerifySwiftCode) {
                    isNeedUploadSwiftCode = true;
                    vaildSwiftCode();
                    return;
                } else {
                    // Without SWIFT, channel 5 always looks the bank up by code and uploads
                    // bank_code as field 19. Its account is uploaded as typed, because field 20
                    // uses the typed text when the channel is not "1".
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
        // TWD runs only the SWIFT check, whose callback requires a TW bank; otherwise it creates
        // directly.
        if (mCurrencyId.equals("7")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else {
                createRecipient();
            }
        }
        // CAD: existing SWIFT handling is described below. Either way the SWIFT callback requires
        // a CA bank.
        if (mCurrencyId.equals("8")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                isNeedUploadBankCode = true;
                isNeedUploadTransitCode = true;
                // On the swift path the typed bank code is kept and all three codes are uploaded.
                bank_code = editText_bank_code.getText().toString();
                vaildSwiftCode();
                return;
            }
            // Without SWIFT, field 19 is uploaded only if the channel showed the bank code input,
            // which sets that flag. The bank details then come from the transit check.
            if (isNeedVerifyBankCode) {
                bank_code = editText_bank_code.getText().toString();
            }
            // When the channel shows no transit input, CAD creates with no bank details from any
            // check.
            if (isNeedVerifyTransitCode) {
                isNeedUploadTransitCode = true;
                validTransitCode();
            } else {
                createRecipient();
            }
        }
        // INR with SWIFT: the callback checks the IFSC only for businesses, so persons on this
        // path upload no IFSC.
        if (mCurrencyId.equals("9")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
                return;
            }
            // true lets the IFSC reply supply bank country IN and the bank details, because no
            // SWIFT reply has set them.
            if (isNeedVerifyIFSC) {
                validIFSC(true);
            } else {
                createRecipient();
            }
        }

        // IDR runs the SWIFT check when shown; its callback requires an ID bank.
        if (mCurrencyId.equals("10")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else {
                createRecipient();
            }
        }
        // JPY: a SWIFT check when shown, else a direct create.
        if (mCurrencyId.equals("11")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                // 这个 SWIFT 码不支持转账到银行
                String JPY_swift = editText_swift_code.getText().toString().replaceAll(" ", "");
                // Spaces are removed and case is ignored before comparing, so a typed variant with
                // spaces or lowercase letters is rejected as well.
                if (JPY_swift.equalsIgnoreCase("JPPSJPJ1")) {
                    if (loadingFragment != null) {
                        loadingFragment.dismiss();
                    }
                    OmipayUtils.showToast(this, getString(R.string.jpy_not_support_send_to_bank), 3);
                    return;
                }
                vaildSwiftCode();
            } else {
                createRecipient();
            }
        }
        // KRW has no remote check. The typed bank code is uploaded only if field 19 was in the
        // channel, because that is what sets isNeedUploadBankCode.
        if (mCurrencyId.equals("12")) {
            bank_two_character_code = "KR";
            bank_code = editText_bank_code.getText().toString();
            createRecipient();
        }
        // MYR: a SWIFT check when shown; createRecipient later picks network "20" for an MY bank
        // and "1" otherwise.
        if (mCurrencyId.equals("14")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else {
                createRecipient();
            }
        }
        // NZD runs SWIFT or NCC on channel 1 and SWIFT or a direct create on channel 5.
        if (mCurrencyId.equals("15")) {
            // On channel 1 only one check runs, because the SWIFT branch clears isNeedVerifyNCC
            // before the NCC test below.
            if (currentyChannelId.equals("1")) {
                if (isNeedVerifySwiftCode) {
                    isNeedUploadSwiftCode = true;
                    // Stays false until the next channel reply resets it to true.
                    isNeedVerifyNCC = false;
                    vaildSwiftCode();
                }
                // The NCC sent is the first 6 characters split off during the local checks.
                if (isNeedVerifyNCC) {
                    vaildNCC();
                }
            }
            // Channel 5 with SWIFT: the callback requires an NZ bank and, for businesses, splits
            // the NCC from the account.
            if (currentyChannelId.equals("5")) {
                if (isNeedVerifySwiftCode) {
                    isNeedUploadSwiftCode = true;
                    vaildSwiftCode();
                } else {
                    createRecipient();
                }
            }
        }
        //新加坡
        if (mCurrencyId.equals("17")) {
            // Channel 1 builds the routing number bank_code plus branch_code, for example "012"
            // and "345" give "012345", and flags it for upload as field 17.
            if (currentyChannelId.equals("1")) {
                singaporeRoutingNumber = bank_code + branch_code;
                isNeedUploadSingaporeRoutingNumber = true;
            }
            // With SWIFT the bank country comes from the SWIFT reply, which must be SG.
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else {
                // Without SWIFT, channel 1 sets SG directly. Channel 5 without SWIFT keeps
                // whatever bank country was set earlier, and createRecipient bases the network and
                // account on it.
                if (currentyChannelId.equals("1")) {
                    bank_two_character_code = "SG";
                }
                createRecipient();
            }
        }
        // This group shares the EUR logic: SWIFT first, then IBAN, then a direct create. The SWIFT
        // callback applies each currency's country rule.
        if (mCurrencyId.equals("18") || mCurrencyId.equals("19") || mCurrencyId.equals("20") || mCurrencyId.equals("27")
                || mCurrencyId.equals("33") || mCurrencyId.equals("38") || mCurrencyId.equals("36")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
                return;
            } else if (isNeedVerifyIban) {
                isNeedUploadIban = true;
                isNeedUploadAccountNumber = false;
                vaildIban(editText_iban.getText().toString());
            } else {
                createRecipient();
            }
        }
        //判断是否是MXN

        if (mCurrencyId.equals("34")) {
            // MXN, ARS and PEN upload no account number; their CLABE, CBU or CCI is uploaded
            // through its own flag. The bank country is fixed, here MX, and no remote check runs.
            isNeedUploadAccountNumber = false;
            bank_two_character_code = "MX";
            createRecipient();
        }

        // BRL: a SWIFT check when shown, which requires a BR bank; otherwise a direct create.
        if (mCurrencyId.equals("37")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
                return;
            } else {
                createRecipient();
            }
        }

        // CNH runs only the SWIFT check when shown and has no country rule in the callback.
        if (mCurrencyId.equals("39")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else {
                createRecipient();
            }
        }

        // BDT: the SWIFT callback requires a BD bank.
        if (mCurrencyId.equals("40")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else {
                createRecipient();
            }
        }

        // LKR always uploads both bank and branch codes, fixes the bank country to LK, and runs no
        // remote check.
        if (mCurrencyId.equals("41")) {
            isNeedUploadBankCode = true;
            isNeedUploadBranchCode = true;
            bank_two_character_code = "LK";
            bank_code = editText_bank_code.getText().toString();
            createRecipient();
        }

        // NPR: the SWIFT callback requires an NP bank.
        if (mCurrencyId.equals("42")) {
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
            } else {
                createRecipient();
            }
        }

        //判断是否是ARS
        if (mCurrencyId.equals("43")) {
            // ARS fixes the bank country to AR and creates directly, with no account number.
            bank_two_character_code = "AR";
            isNeedUploadAccountNumber = false;
            createRecipient();
        }

        // COP: the SWIFT callback requires a CO bank.
        if (mCurrencyId.equals("78")){
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                vaildSwiftCode();
                return;
            } else {
                createRecipient();
            }
        }

        // PEN fixes the bank country to PE and creates directly, with no account number.
        if (mCurrencyId.equals("124")){
            bank_two_character_code = "PE";
            isNeedUploadAccountNumber = false;
            createRecipient();
        }

        // UYU: the SWIFT callback requires a UY bank.
        if (mCurrencyId.equals("125")){
            if (isNeedVerifySwiftCode) {
                isNeedUploadSwiftCode = true;
                // Bank and branch uploads are set here only when the swift check runs.
                isNeedUploadBankCode = true;
                isNeedUploadBranchCode = true;
                bank_code = editText_bank_code.getText().toString();
                vaildSwiftCode();
                return;
            } else {
                // Without SWIFT, field 19 is uploaded only if the channel flagged it when it built
                // the bank code input.
                if (isNeedVerifyBankCode) {
                    bank_code = editText_bank_code.getText().toString();
                }
                createRecipient();
            }
        }

        // CLP uploads the bank code on the SWIFT path, where the callback requires a CL bank.
        // Without SWIFT, field 19 goes up only if the channel flagged it.
        if (mCurrencyId.equals("126")){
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
     * Sets a white status bar, reads the recipient type and adapts the header. It also moves the
     * type title to the top bar once the form has scrolled far enough.
     */
    private void initUI() {
        // The views are already bound in onCreate; binding again refreshes the same references.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getColor(R.color.white));//白色状态栏
        // Default 1 means a caller that passes no type gets the person form.
        mRecipientType = getIntent().getIntExtra("RecipientType", 1);
        switch (mRecipientType) {
            case 1:
                tvAddRecipientAccountType.setText(getString(R.string.person));
                break;
            case 2:
                tvAddRecipientAccountType.setText(getString(R.string.a_business_charity));
                // Businesses hide the whole fixed name block; the name checks in
                // saveRecipientEvent run only for persons, so nothing reads these inputs for a
                // business.
                llAddRecipientAccountName.setVisibility(View.GONE);
                setCursorDrawableColor(metAddRecipientAccountNameOne);
                setCursorDrawableColor(metAddRecipientAccountNameTwo);
                break;
        }

        // Keeps one type title visible at a time: the top one while scrolled down, the in-page one
        // otherwise.
        nsvAddRecipientAccountNew.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: if dip2px turns 50 dp into 150 px on a device, scrollY 150 shows the
                // top title and hides the in-page one, and scrolling back to 149 reverses that.
                if (scrollY >= DisplayUtils.dip2px(AddRecipientAccountNewActivity.this, 50)) {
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
     * Reads the caller's choice, then starts the chain of requests. Only the basic field request
     * starts here; the currency and channel requests are chained from its reply.
     */
    private void loadData() {
        isFromSelectAccount = getIntent().getBooleanExtra("IsFromSelectAccount", false);
        if (isFromSelectAccount) {
            // With a fixed currency the id replaces the default "2" before any request reads it,
            // so the first channel fields match it.
            mCurrencyId = getIntent().getStringExtra("CurrencyId");
            mReceiveAmount = getIntent().getStringExtra("RecepientAmount");
        }

        // Sends mRecipientType, which initUI has already read.
        getRecipientBasicInfo();
    }

    /**
     * Reflects into TextView's private mCursorDrawableRes to set the cursor drawable. Any
     * Throwable, for example the field being absent or blocked on newer platform versions, is
     * caught and ignored, and the cursor keeps its default look.
     */
    private void setCursorDrawableColor(EditText editText) {
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(editText, R.drawable.shape_cursor_edittext);
        } catch (Throwable t) {
            // The message is read and dropped; no error reaches the user.
            t.getMessage();
        }
    }


    /**
     * Hides the initial full-screen spinner. Several first replies call it, so whichever arrives
     * first removes it and later calls have no further effect.
     */
    private void hideLoadingView() {
        rlAddRecipientAccountNewLoadingview.setVisibility(View.GONE);
        loadingviewAddRecipientAccountNew.smoothToHide();
    }

    /**
     * 获取收款人基本信息
     */
    private void getRecipientBasicInfo() {
        // The reply creates one input per basic field and then requests the currency list. Hints
        // use the Chinese title when the stored language is 简体中文 and the English title otherwise.
        String language = (String) SPUtils.get(this, "language", "English");
        String token = (String) SPUtils.get(this, "token", "");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("recipient_type", mRecipientType);
        String jsonStr = new Gson().toJson(paramsMap);
        OkLogger.e(TAG, "==获取收款人基本信息请求==" + mRecipientType);
        // Tagged with the activity so onDestroy can cancel it.
        OkGo.<String>post("https://gateway.example/recipient/Get_Basic_Field_Config").tag(this)
                .upJson(jsonStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String get_basicInfoStr = response.body();
                        OkLogger.e(TAG, "==获取收款人基本信息成功返回==" + get_basicInfoStr);
                        try {
                            JSONObject root = new JSONObject(get_basicInfoStr);
                            // getBoolean throws JSONException when success is missing, which lands
                            // in the catch below with the parse error shown.
                            Boolean success = root.getBoolean("success");
                            if (success) {
                                // The currency request is sent before the fields below are parsed.
                                // OkGo delivers callbacks on the main thread, so its reply can
                                // only run after this callback has filled list_BasicInfo, editText
                                // and textInputLayoutArray, which setCurrencyLinearLayout reads.
                                getRecipientCurrencyAndNetwork();
                                JSONArray fields = root.getJSONArray("fields");
                                // Every key is read with a throwing getter, so one missing key in
                                // any field fails the whole parse and no field is added.
                                for (int i = 0; i < fields.length(); i++) {
                                    JSONObject eachBasicInfo = fields.getJSONObject(i);
                                    RecipientBasicInfoBean recipientBasicInfoBean = new RecipientBasicInfoBean();
                                    recipientBasicInfoBean.setId(eachBasicInfo.getString("id"));
                                    recipientBasicInfoBean.setTitle(eachBasicInfo.getString("title"));
                                    recipientBasicInfoBean.setEnglish_title(eachBasicInfo.getString("english_title"));
                                    recipientBasicInfoBean.setType(eachBasicInfo.getString("type"));
                                    recipientBasicInfoBean.setMax_length(eachBasicInfo.getInt("max_length"));
                                    recipientBasicInfoBean.setValidate_regex(eachBasicInfo.getString("validate_regex"));
                                    recipientBasicInfoBean.setTool_tip(eachBasicInfo.getString("tool_tip"));
                                    recipientBasicInfoBean.setServer_validate_url(eachBasicInfo.getString("server_validate_url"));
                                    recipientBasicInfoBean.setHas_explain(eachBasicInfo.getBoolean("has_explain"));
                                    recipientBasicInfoBean.setExplain(eachBasicInfo.getString("explain"));
                                    recipientBasicInfoBean.setEnglish_explain(eachBasicInfo.getString("english_explain"));
                                    list_BasicInfo.add(recipientBasicInfoBean);
                                }
                                // Sized to the field list so index i pairs the bean, its layout
                                // and its input throughout the activity.
                                editText = new MyEditText[list_BasicInfo.size()];
                                textInputLayoutArray = new TextInputLayout[list_BasicInfo.size()];
                                for (int i = 0; i < list_BasicInfo.size(); i++) {
                                    RecipientBasicInfoBean recipientBasicInfoBean = list_BasicInfo.get(i);
                                    // Built for every field, including 1 and 3, so the indexes
                                    // stay aligned even though those two are never shown.
                                    textInputLayoutArray[i] = new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    textInputLayoutArray[i].setOrientation(LinearLayout.HORIZONTAL);
                                    LinearLayout.LayoutParams tempMarginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    // setMargins takes pixels, so the 40 bottom margin is raw
                                    // pixels and not dp.
                                    tempMarginParams.setMargins(0, 0, 0, 40);
                                    editText[i] = new MyEditText(AddRecipientAccountNewActivity.this);
                                    editText[i].setBackgroundResource(R.drawable.selector_edittext);
                                    editText[i].setTextSize(14);
                                    editText[i].setTextColor(getColor(R.color.color_333333));
                                    // 50 dp high; weight 1 lets the input fill the horizontal
                                    // TextInputLayout row.
                                    ViewGroup.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(AddRecipientAccountNewActivity.this, 50), 1);
                                    textInputLayoutArray[i].addView(editText[i], editParams);
                                    // Adds the question icon and tip dialog only when the field
                                    // has an explanation.
                                    isExplainTips(editText[i], recipientBasicInfoBean, language);
                                    textInputLayoutArray[i].setHintTextAppearance(R.style.hintAppearance);
                                    // Both branches set the same rules; they differ only in which
                                    // title is shown and in which fixed name input receives fields
                                    // 1 and 3.
                                    if (language.equals("简体中文")) {
                                        textInputLayoutArray[i].setHint(recipientBasicInfoBean.getTitle());
                                        // In Chinese, field 1 feeds name input one and field 3
                                        // feeds name input two; the English branch below swaps
                                        // them. Each fixed input takes its field's maximum length.
                                        if (recipientBasicInfoBean.getId().equals("1")) {
                                            tilAddRecipientAccountNameOne.setHint(recipientBasicInfoBean.getTitle());
                                            metAddRecipientAccountNameOne.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                        }
                                        if (recipientBasicInfoBean.getId().equals("3")) {
                                            tilAddRecipientAccountNameTwo.setHint(recipientBasicInfoBean.getTitle());
                                            metAddRecipientAccountNameTwo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                        }
                                        // mCurrencyId here is still the default or the id passed
                                        // in, because the currency list has not loaded yet. If the
                                        // list later makes CNY the first currency,
                                        // setCurrencyLinearLayout applies these Chinese-only rules
                                        // then.
                                        if (mCurrencyId.equals("3")) {
                                            if (recipientBasicInfoBean.getId().equals("1") || recipientBasicInfoBean.getId().equals("2") || recipientBasicInfoBean.getId().equals("3") || recipientBasicInfoBean.getId().equals("4")) {
                                                // For CNY, fields 1 to 4 accept only CJK ideographs,
                                                // field 8 also accepts digits, and every other field
                                                // uses the server's regex and tip.
                                                OmipayUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                                                if (recipientBasicInfoBean.getId().equals("1")) {
                                                    OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                                                }
                                                if (recipientBasicInfoBean.getId().equals("3")) {
                                                    OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                                                }
                                            } else if (recipientBasicInfoBean.getId().equals("8")) {
                                                // Field 8 allows digits alongside the ideographs.
                                                OmipayUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], "^[0-9\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                                            } else {
                                                OmipayUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                                            }
                                        } else {
                                            // Non-CNY currencies use the server regex and tip for
                                            // every basic field and for the fixed name inputs.
                                            OmipayUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                                            if (recipientBasicInfoBean.getId().equals("1")) {
                                                OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                                            }
                                            if (recipientBasicInfoBean.getId().equals("3")) {
                                                OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                                            }
                                        }
                                    } else {
                                        // Other languages: the English title is the hint, and
                                        // fields 1 and 3 feed the fixed inputs in swapped order.
                                        textInputLayoutArray[i].setHint(recipientBasicInfoBean.getEnglish_title());
                                        // Field 1 goes to name input two here, the reverse of the
                                        // Chinese mapping. createRecipient reads them back with
                                        // the same swap.
                                        if (recipientBasicInfoBean.getId().equals("1")) {
                                            tilAddRecipientAccountNameTwo.setHint(recipientBasicInfoBean.getEnglish_title());
                                            metAddRecipientAccountNameTwo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                        }
                                        if (recipientBasicInfoBean.getId().equals("3")) {
                                            tilAddRecipientAccountNameOne.setHint(recipientBasicInfoBean.getEnglish_title());
                                            metAddRecipientAccountNameOne.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                        }
                                        // Same CNY rules as the Chinese branch, applied to the
                                        // swapped name inputs.
                                        if (mCurrencyId.equals("3")) {
                                            if (recipientBasicInfoBean.getId().equals("1") || recipientBasicInfoBean.getId().equals("2") || recipientBasicInfoBean.getId().equals("3") || recipientBasicInfoBean.getId().equals("4")) {
                                                OmipayUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                                                if (recipientBasicInfoBean.getId().equals("1")) {
                                                    OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                                                }
                                                if (recipientBasicInfoBean.getId().equals("3")) {
                                                    OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                                                }
                                            } else if (recipientBasicInfoBean.getId().equals("8")) {
                                                OmipayUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], "^[0-9\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                                            } else {
                                                OmipayUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                                            }
                                        } else {
                                            OmipayUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                                            if (recipientBasicInfoBean.getId().equals("1")) {
                                                OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                                            }
                                            if (recipientBasicInfoBean.getId().equals("3")) {
                                                OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                                            }
                                        }
                                    }
                                    // Applied after the filters so this style sets the text look,
                                    // and the size is set again to 14 afterwards.
                                    editText[i].setTextAppearance(R.style.MyEditText);
                                    editText[i].setTextSize(14);
                                    // setFilters replaces the input's InputFilter array with this
                                    // single length limit from max_length.
                                    editText[i].setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    // Cursor colour is set per input; a failure inside the helper
                                    // is ignored.
                                    setCursorDrawableColor(editText[i]);

                                    // Fields 1 and 3 go into the fixed name inputs instead of the generated rows
                                    if (!recipientBasicInfoBean.getId().equals("1") && !recipientBasicInfoBean.getId().equals("3")) {
                                        llAddRecipientAccountNewRootLayout.addView(textInputLayoutArray[i], tempMarginParams);
                                    }
                                }
                            } else {
                                // A reply with success false leaves the form without fields, so
                                // closing the error dialog also finishes the activity. Parse and
                                // network errors only close the dialog.
                                hideLoadingView();
                                String message = root.getString("msg");
                                OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_basic_info_),
                                        message, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        }, null);
                            }
                        } catch (JSONException e) {
                            // A parse failure here leaves the form partly built or empty, and the
                            // screen stays open.
                            e.printStackTrace();
                            hideLoadingView();
                            OkLogger.e(TAG, "==获取收款人基本信息成功返回处理数据错误==" + e.getMessage());
                            OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_basic_info_),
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
                        // Network failures hide the spinner and show the shared error handling; no
                        // retry is offered.
                        hideLoadingView();
                        OkLogger.e(TAG, "==获取收款人基本信息失败返回==" + response.getException().getMessage());
                        OmipayUtils.handleError(AddRecipientAccountNewActivity.this, response, getString(R.string.failed_to_get_basic_info_),
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();

                                    }
                                }, null);
                    }
                });
    }

    /**
     * Adds a 45 by 45 pixel question icon at the end of the input when the field has an
     * explanation. Tapping the icon hides the keyboard and shows the field title and explanation
     * in the stored language. Fields without an explanation get nothing.
     */
    private void isExplainTips(MyEditText editText, RecipientBasicInfoBean info, String language) {
        if (info.getHas_explain()) {
            Drawable drawable = getResources().getDrawable(R.drawable.iv_question_recipient);
            // Bounds are required because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, draws with whatever bounds the drawable has.
            drawable.setBounds(0, 0, 45, 45);
            editText.setCompoundDrawables(null, null, drawable, null);
            editText.setDrawableRightListener(new MyEditText.onDrawableRightListener() {
                @Override
                public void onDrawableRightClick(View target) {
                    String title_tips;
                    String explain;
                    // The language is captured when the field is built, so a language change after
                    // that does not alter this field's tip.
                    if (language.equals("简体中文")){
                        title_tips = info.getTitle();
                        explain = info.getExplain();
                    } else {
                        title_tips = info.getEnglish_title();
                        explain = info.getEnglish_explain();
                    }
                    // Hides the keyboard first so it does not cover the dialog.
                    OmipayUtils.hideKeyBoard(AddRecipientAccountNewActivity.this, flAddRecipientAccountNew);
                    TipsDailogFragment tipsDailogFragment = new TipsDailogFragment(AddRecipientAccountNewActivity.this,
                            title_tips, explain,
                            getString(R.string.ok_tips));
                    tipsDailogFragment.show(getSupportFragmentManager(), TAG);
                    tipsDailogFragment.setConfirmListener(new TipsDailogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            tipsDailogFragment.dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * Appends the heading, the currency row and a divider to the root layout. The row first shows
     * the code for mCurrencyId. Unless the screen came from account selection, it then switches to
     * the first entry of list and makes the row open the currency picker with result code 4000.
     */
    private void setCurrencyLinearLayout(List<CurrencyNetworkConfigBean> list) {
        TextView tv_recipient_details = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_recipient_details.setText(getString(R.string.recipient_bank_details));
        tv_recipient_details.setTextColor(getColor(R.color.color_333333));
        tv_recipient_details.setTextSize(16);
        layoutParams.setMargins(0, DisplayUtils.dip2px(this, 30), 0, DisplayUtils.dip2px(this, 20));
        // Margins are converted from dp: 30 above and 20 below the heading.
        llAddRecipientAccountNewRootLayout.addView(tv_recipient_details, layoutParams);

        TextView tv_currency_recipient = new TextView(this);
        LinearLayout.LayoutParams layoutParamsText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_currency_recipient.setText(getString(R.string.title_currency));
        tv_currency_recipient.setTextColor(getColor(R.color.color_999999));
        tv_currency_recipient.setTextSize(13);
        layoutParamsText.setMargins(0, 0, 0, DisplayUtils.dip2px(this, 10));
        llAddRecipientAccountNewRootLayout.addView(tv_currency_recipient, layoutParamsText);

        // Row holding the currency code, and when the currency is not fixed, a spacer and an add
        // icon.
        LinearLayout currentLinearlayou = new LinearLayout(this);
        currentLinearlayou.setOrientation(LinearLayout.HORIZONTAL);
        currentLinearlayou.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams layoutParamslayou = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamslayou.setMargins(0, 0, 0, DisplayUtils.dip2px(this, 15));

        //tv_currency
        tv_currency = new TextView(this);
        LinearLayout.LayoutParams layoutParamsTv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Id-to-code table for the label. An id missing from this chain leaves the label empty
        // unless the first-entry branch below sets it.
        if (mCurrencyId.equals("1")) {
            tv_currency.setText("AUD");
        } else if (mCurrencyId.equals("2")) {
            tv_currency.setText("USD");
        } else if (mCurrencyId.equals("3")) {
            tv_currency.setText("CNY");
            // CNY fixes the recipient country to China (id 2, code CN), locks the country row and
            // hides basic field 2. This branch runs only for a CNY id passed in, because the
            // default id is "2".
            mCountryID = 2;
            country_two_code = "CN";
            tvAddRecipientAccountCountry.setText(getString(R.string.china));
            rlAddRecipientAccountCountry.setEnabled(false);
            ivAddRecipientAccountCountryEnter.setVisibility(View.INVISIBLE);
            // textInputLayoutArray was filled by the basic field reply, which runs before this
            // method.
            for (int i = 0; i < list_BasicInfo.size(); i++) {
                if (list_BasicInfo.get(i).getId().equals("2")) {
                    textInputLayoutArray[i].setVisibility(View.GONE);
                }
            }
        } else if (mCurrencyId.equals("4")) {
            tv_currency.setText("EUR");
        } else if (mCurrencyId.equals("5")) {
            tv_currency.setText("GBP");
        } else if (mCurrencyId.equals("6")) {
            tv_currency.setText("HKD");
        } else if (mCurrencyId.equals("7")) {
            tv_currency.setText("TWD");
        } else if (mCurrencyId.equals("8")) {
            tv_currency.setText("CAD");
        } else if (mCurrencyId.equals("9")) {
            tv_currency.setText("INR");
        } else if (mCurrencyId.equals("10")) {
            tv_currency.setText("IDR");
        } else if (mCurrencyId.equals("11")) {
            tv_currency.setText("JPY");
        } else if (mCurrencyId.equals("12")) {
            tv_currency.setText("KRW");
        } else if (mCurrencyId.equals("14")) {
            tv_currency.setText("MYR");
        } else if (mCurrencyId.equals("15")) {
            tv_currency.setText("NZD");
        } else if (mCurrencyId.equals("17")) {
            tv_currency.setText("SGD");
        } else if (mCurrencyId.equals("18")) {
            tv_currency.setText("CHF");
        } else if (mCurrencyId.equals("19")) {
            tv_currency.setText("THB");
        } else if (mCurrencyId.equals("20")) {
            tv_currency.setText("PHP");
        } else if (mCurrencyId.equals("27")) {
            tv_currency.setText("DKK");
        } else if (mCurrencyId.equals("33")) {
            tv_currency.setText("CZK");
        } else if (mCurrencyId.equals("34")) {
            tv_currency.setText("MXN");
        } else if (mCurrencyId.equals("36")) {
            tv_currency.setText("ZAR");
        } else if (mCurrencyId.equals("37")) {
            tv_currency.setText("BRL");
        } else if (mCurrencyId.equals("38")) {
            tv_currency.setText("VND");
        } else if (mCurrencyId.equals("39")) {
            tv_currency.setText("CNH");
        } else if (mCurrencyId.equals("40")) {
            tv_currency.setText("BDT");
        } else if (mCurrencyId.equals("41")) {
            tv_currency.setText("LKR");
        } else if (mCurrencyId.equals("42")) {
            tv_currency.setText("NPR");
        } else if (mCurrencyId.equals("43")) {
            tv_currency.setText("ARS");
        } else if (mCurrencyId.equals("78")) {
            tv_currency.setText("COP");
        } else if (mCurrencyId.equals("124")) {
            tv_currency.setText("PEN");
        } else if (mCurrencyId.equals("125")) {
            tv_currency.setText("UYU");
        } else if (mCurrencyId.equals("126")) {
            tv_currency.setText("CLP");
        }
        tv_currency.setTextColor(getColor(R.color.color_333333));
        tv_currency.setTextSize(16);
        currentLinearlayou.addView(tv_currency, layoutParamsTv);

        // Applies only when the caller did not fix the currency: the first config entry becomes
        // the current currency, and the spacer and add icon are added.
        if (!isFromSelectAccount) {
            if (list.size() > 0) {
                CurrencyNetworkConfigBean bean = list.get(0);
                String payout_currency_number = bean.getPayout_currency_number();
                // Both ids are set together, so the first later pick compares against this
                // currency.
                mCurrencyId = bean.getPayout_currency_id();
                mBeforeCurrencyId = bean.getPayout_currency_id();

                tv_currency.setText(payout_currency_number);
                // Repeats the CNY setup for a first entry of CNY, because the basic fields were
                // built before the currency was known.
                if (payout_currency_number.equals("CNY")){
                    tv_currency.setText("CNY");
                    mCountryID = 2;
                    country_two_code = "CN";
                    tvAddRecipientAccountCountry.setText(getString(R.string.china));
                    rlAddRecipientAccountCountry.setEnabled(false);
                    ivAddRecipientAccountCountryEnter.setVisibility(View.INVISIBLE);

                    // Fields 1, 2 or 3 put the Chinese-only rule on both fixed name inputs; fields
                    // 4 and 8 get it on their own inputs, with 8 also allowing digits.
                    for (int i = 0; i < list_BasicInfo.size(); i++){
                        String id = list_BasicInfo.get(i).getId();
                        if(id.equals("1") || id.equals("2") || id.equals("3")){
                            OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne,
                                    metAddRecipientAccountNameOne,
                                    "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                    getString(R.string.only_support_chinese_input));
                            OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo,
                                    metAddRecipientAccountNameTwo,
                                    "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                    getString(R.string.only_support_chinese_input));
                        } else if(id.equals("4")){
                            OmipayUtils.setEditTextNoFocusInputFilter(null,
                                    editText[i],
                                    "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                    getString(R.string.only_support_chinese_input));
                        } else if (id.equals("8")) {
                            OmipayUtils.setEditTextNoFocusInputFilter(null,
                                    editText[i],
                                    "^[0-9\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                    getString(R.string.only_support_chinese_input));
                        }
                    }
                }
            }

            // The weighted empty view pushes the add icon to the end of the row.
            View surplusView = new View(this);
            LinearLayout.LayoutParams surplusParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            currentLinearlayou.addView(surplusView, surplusParams);

            //imageview
            ImageView ivCurrency = new ImageView(this);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ivCurrency.setImageResource(R.mipmap.iv_add_blue);
            currentLinearlayou.addView(ivCurrency, imageParams);
        }
        // Added after the earlier views, so the row sits below the heading and label.
        llAddRecipientAccountNewRootLayout.addView(currentLinearlayou, layoutParamslayou);

        ImageView view = new ImageView(this);
        view.setBackgroundResource(R.color.color_line);
        LinearLayout.LayoutParams layoutParams_view = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this, 1));
        layoutParams_view.setMargins(0, 0, 0, DisplayUtils.dip2px(this, 15));
        llAddRecipientAccountNewRootLayout.addView(view, layoutParams_view);

        // The listener is set in both cases but does nothing when the currency came from the
        // caller.
        currentLinearlayou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the full list and the current currency's code. The loop leaves the code
                // empty if no entry has the current id; the picker returns its choice under code
                // 4000.
                if (!isFromSelectAccount) {
                    OmipayUtils.hideKeyBoard(AddRecipientAccountNewActivity.this, flAddRecipientAccountNew);
                    Intent intent = new Intent(AddRecipientAccountNewActivity.this, SelectRecipientCurrencyActivity.class);
                    intent.putExtra("CurrencyNetworkConfigList", (Serializable) list);
                    intent.putExtra("RecipientCurrencyNumber", "");
                    // The loop does not stop at a match, so with duplicate ids the last entry's
                    // code is sent.
                    for (CurrencyNetworkConfigBean bean : list) {
                        if (bean.getPayout_currency_id().equals(mCurrencyId)) {
                            intent.putExtra("RecipientCurrencyNumber", bean.getPayout_currency_number());
                        }
                    }
                    // onActivityResult turns the returned code back into a position.
                    startActivityForResult(intent, 4000);
                }
            }
        });
    }

    /**
     * Always removes the old tab row, then adds a new one only when there are two or more networks
     * and the currency is USD, GBP or INR, or CAD or NZD on channel 1. The parameter mCurrencyId
     * hides the field of the same name.
     */
    private void setNetworkLinearLayout(List<CurrencyNetworkConfigBean.NetworkBean> list, String mCurrencyId) {
        // Removing first means a currency without tabs leaves none from the previous currency.
        if (ll_network != null) {
            llAddRecipientAccountNewRootLayout.removeView(ll_network);
        }
        // A null or single-network list shows no tabs, and the first network stays selected.
        if (list != null && list.size() >= 2) {
            if (mCurrencyId.equals("2")) {
                addNetworkLinearLayoutEvent(list);
            }
            if (mCurrencyId.equals("5")) {
                addNetworkLinearLayoutEvent(list);
            }
            if (mCurrencyId.equals("8") && currentyChannelId.equals("1")) {
                addNetworkLinearLayoutEvent(list);
            }
            if (mCurrencyId.equals("9")) {
                addNetworkLinearLayoutEvent(list);
            }
            if (mCurrencyId.equals("15") && currentyChannelId.equals("1")) {
                addNetworkLinearLayoutEvent(list);
            }
        }
    }

    /**
     * Builds one equal-width tab per network, with the first one selected, and appends the row to
     * the end of the root layout.
     */
    private void addNetworkLinearLayoutEvent(List<CurrencyNetworkConfigBean.NetworkBean> mList) {
        ll_network = new LinearLayout(this);
        ll_network.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams classify_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this, 36));
        classify_params.setMargins(0, DisplayUtils.dip2px(this, 15), 0, DisplayUtils.dip2px(this, 15));

        // Replaces the previous array, so selectTabEvent always works on the tabs of this row.
        textViewTab = new TextView[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            CurrencyNetworkConfigBean.NetworkBean networkBean = mList.get(i);
            textViewTab[i] = new TextView(this);
            // Zero width with weight 1 gives every tab the same width.
            LinearLayout.LayoutParams classify_params_tv = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            textViewTab[i].setText(networkBean.getNetwork_alias());
            textViewTab[i].setMaxLines(1);
            textViewTab[i].setPadding(DisplayUtils.dip2px(this, 10), 0, DisplayUtils.dip2px(this, 10), 0);
            textViewTab[i].setEllipsize(TextUtils.TruncateAt.END);
            textViewTab[i].setTextSize(15);
            textViewTab[i].setGravity(Gravity.CENTER);
            // Initial state: the first tab is selected with white text and the left shape. The
            // last tab gets the right shape and the middle ones the centre shape; with exactly two
            // tabs there is no middle.
            if (i == 0) {
                textViewTab[i].setTextColor(getColor(R.color.white));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_left);
            } else if (i == mList.size() - 1) {
                textViewTab[i].setTextColor(getColor(R.color.color_bg_btn));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_right_unselect);
            } else {
                textViewTab[i].setTextColor(getColor(R.color.color_bg_btn));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_center_unselect);
            }

            // finalI captures the index for the listener, since the loop variable cannot be
            // captured.
            int finalI = i;
            textViewTab[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // == compares the tab's colour list with one built from the unselected colour.
                    // A selected tab has white text and never matches, so tapping it does not
                    // refetch anything.
                    if (textViewTab[finalI].getTextColors() == ColorStateList.valueOf(getColor(R.color.color_bg_btn))) {
                        OkLogger.e(TAG, "====切换到===" + networkBean.getNetwork_alias());
                        mNetworkId = networkBean.getNetwork_id();
                        selectTabEvent(mList, finalI);
                        // isUpdateTab false keeps this row on screen; only the channel block is
                        // rebuilt for the new network.
                        getRecipientChannelFieldConfig(null, mCurrencyId, networkBean.getNetwork_id(), false);
                    }
                }
            });
            ll_network.addView(textViewTab[i], classify_params_tv);
        }
        // The row is appended after whatever is already in the root layout, so it lands below the
        // currency section.
        llAddRecipientAccountNewRootLayout.addView(ll_network, classify_params);
    }

    /**
     * First resets every tab to its unselected shape and colour, then highlights selectedIndex with
     * the selected shape for its position. selectedIndex must be below both list.size() and
     * textViewTab.length.
     */
    private void selectTabEvent(List<CurrencyNetworkConfigBean.NetworkBean> list, int selectedIndex) {
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                textViewTab[i].setTextColor(getColor(R.color.color_bg_btn));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_left_unselect);
            } else if (i == list.size() - 1) {
                textViewTab[i].setTextColor(getColor(R.color.color_bg_btn));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_right_unselect);
            } else {
                textViewTab[i].setTextColor(getColor(R.color.color_bg_btn));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_center_unselect);
            }
        }

        if (selectedIndex == 0) {
            textViewTab[selectedIndex].setTextColor(getColor(R.color.white));
            textViewTab[selectedIndex].setBackgroundResource(R.drawable.shape_recipient_tab_left);
        } else if (selectedIndex == list.size() - 1) {
            textViewTab[selectedIndex].setTextColor(getColor(R.color.white));
            textViewTab[selectedIndex].setBackgroundResource(R.drawable.shape_recipient_tab_right);
        } else {
            textViewTab[selectedIndex].setTextColor(getColor(R.color.white));
            textViewTab[selectedIndex].setBackgroundResource(R.drawable.shape_recipient_tab_center);
        }
    }

    private void showCurrencyList(List<CurrencyNetworkConfigBean> list) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            data.add(list.get(i).getPayout_currency_number());
        }

        CustomBottomDialog customBottomDialog = new CustomBottomDialog(this, data);
        customBottomDialog.setGetSelectDataInterface(new CustomBottomDialog.GetSelectDataInterface() {
            @Override
            public void getSelectData(String mData, int mPosition) {
                selectCurrencyEvent(mPosition, list);
            }
        });
        customBottomDialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Switches the form to the currency at position. It applies or removes the CNY-only input
     * rules, resets the network to the currency's first one, and refetches the channel fields with
     * the tab row rebuilt.
     */
    private void selectCurrencyEvent(int position, List<CurrencyNetworkConfigBean> mCurrencyNetworkConfigList) {
        CurrencyNetworkConfigBean currencyNetworkConfigBean = mCurrencyNetworkConfigList.get(position);
        OkLogger.e(TAG, "选中的position==" + position + "==选中的币种==" + currencyNetworkConfigBean.getPayout_currency_number());
        // Set before the fetch, so the channel reply and the save checks see the new currency.
        mCurrencyId = currencyNetworkConfigBean.getPayout_currency_id();

        // CNY: China becomes the fixed country and the Chinese-only rules are applied to the name
        // fields.
        if (mCurrencyId.equals("3")) {
            // Moving to China from another country clears any province and city, because they
            // belonged to the old country.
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


            // These three lines match the CNY setup in setCurrencyLinearLayout.
            mCountryID = 2;
            country_two_code = "CN";
            tvAddRecipientAccountCountry.setText(getString(R.string.china));
            // 禁止掉轉帳人國家的選擇
            rlAddRecipientAccountCountry.setEnabled(false);
            ivAddRecipientAccountCountryEnter.setVisibility(View.INVISIBLE);


            // Fields 1 or 3 put the Chinese-only rule on both fixed name inputs. Field 4 and field
            // 8 (which also allows digits and is cleared) get it on their own inputs, and field 2
            // is hidden.
            for (int k = 0; k < list_BasicInfo.size(); k++) {
                String itemId = list_BasicInfo.get(k).getId();


                if (itemId.equals("1") || itemId.equals("3")) {
                    OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                    OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                } else if (itemId.equals("4")) {
                    OmipayUtils.setEditTextNoFocusInputFilter(null, editText[k], "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                } else if (itemId.equals("8")) {
                    // Cleared because its old text may contain characters the new rule rejects.
                    editText[k].setText("");
                    OmipayUtils.setEditTextNoFocusInputFilter(null, editText[k], "^[0-9\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                }

                if (itemId.equals("2")){
                    textInputLayoutArray[k].setVisibility(View.GONE);
                }
            }
        } else {
            // Any non-CNY currency reopens the country picker.
            rlAddRecipientAccountCountry.setEnabled(true);
            ivAddRecipientAccountCountryEnter.setVisibility(View.VISIBLE);

            // Leaving CNY clears fields 1 to 4 and 8 together with both name inputs, gives every
            // basic input the server's regex back, and shows field 2 again. Leaving any other
            // currency changes no inputs.
            if (mBeforeCurrencyId.equals("3")) {
                String language = (String) SPUtils.get(this, "language", "English");

                for (int j = 0; j < list_BasicInfo.size(); j++) {
                    RecipientBasicInfoBean recipientBasicInfoBean = list_BasicInfo.get(j);
                    if (recipientBasicInfoBean.getId().equals("1") || recipientBasicInfoBean.getId().equals("2") || recipientBasicInfoBean.getId().equals("3") || recipientBasicInfoBean.getId().equals("4") || recipientBasicInfoBean.getId().equals("8")) {
                        editText[j].setText("");

                        metAddRecipientAccountNameOne.setText("");
                        metAddRecipientAccountNameTwo.setText("");
                    }

                    // The Chinese branch passes the tooltip as the message; the other branch
                    // passes a different bean value.
                    if (language.equals("简体中文")) {
                        OmipayUtils.setEditTextNoFocusInputFilter(null, editText[j], recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                    } else {
                        OmipayUtils.setEditTextNoFocusInputFilter(null, editText[j], recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getServer_validate_url());
                    }

                    if (recipientBasicInfoBean.getId().equals("2")) {
                        textInputLayoutArray[j].setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Updated before the fetch, so the next pick compares against this currency.
        mBeforeCurrencyId = mCurrencyId;

        // Shows the picked code at once, before the channel fields arrive.
        tv_currency.setText(currencyNetworkConfigBean.getPayout_currency_number());
        List<CurrencyNetworkConfigBean.NetworkBean> networks = mCurrencyNetworkConfigList.get(position).getNetworks();
        // The first network becomes current; an empty network list would throw
        // IndexOutOfBoundsException here.
        mNetworkId = networks.get(0).getNetwork_id();
        // true rebuilds the tab row for the new currency's networks.
        getRecipientChannelFieldConfig(networks, mCurrencyId, mNetworkId, true);
    }

    /**
     * Fetches every payout currency with its networks for this merchant and fills
     * mCurrencyNetworkConfigList. It then builds the currency row and requests the channel fields
     * for the chosen currency and its first network.
     */
    private void getRecipientCurrencyAndNetwork() {
        String token = (String) SPUtils.get(AddRecipientAccountNewActivity.this, "token", "");
        // Reads the cached merchant; its id is sent as merchant_id.
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(AddRecipientAccountNewActivity.this, "MerchantBean");
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("token", token);
        requestParams.put("recipient_type", mRecipientType);
        requestParams.put("merchant_id", merchantBean.getId());
        String requestData = new Gson().toJson(requestParams);

        // the token is kept out of the log
        Map<String, Object> logParams = new HashMap<>(requestParams);
        logParams.remove("token");
        OkLogger.e(TAG, "==获取相关的币种与网络请求==" + new Gson().toJson(logParams));

        OkGo.<String>post("https://gateway.remitapp.example/recipient/Get_Currency_Network_Config").tag(this)
                .upJson(requestData)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Hides the spinner before parsing, so a parse error still leaves the form
                        // visible.
                        hideLoadingView();
                        String responseData = response.body();
                        OkLogger.e(TAG, "==获取相关的币种与网络成功返回==" + responseData);

                        try {
                            JSONObject jsonObject = new JSONObject(responseData);

                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONArray currency_network_config_array = jsonObject.getJSONArray("currency_network_config");
                                // Filled only by the entry whose id matches mCurrencyId; used only
                                // when the caller fixed the currency.
                                List<CurrencyNetworkConfigBean.NetworkBean> networks = null;
                                String network_id = "";

                                // Each entry gets a fresh network list, so entries never share
                                // one.
                                for (int i = 0; i < currency_network_config_array.length(); i++) {
                                    List<CurrencyNetworkConfigBean.NetworkBean> networks_list = new ArrayList<>();
                                    JSONObject jsonObjectCurrency = currency_network_config_array.getJSONObject(i);
                                    CurrencyNetworkConfigBean currencyNetworkConfigBean = new CurrencyNetworkConfigBean();
                                    String tempCurrencyId = jsonObjectCurrency.getString("payout_currency_id");
                                    currencyNetworkConfigBean.setPayout_currency_id(tempCurrencyId);
                                    String payout_currency_number = jsonObjectCurrency.getString("payout_currency_number");
                                    currencyNetworkConfigBean.setPayout_currency_number(payout_currency_number);

                                    JSONArray network_config_array = jsonObjectCurrency.getJSONArray("networks");
                                    for (int j = 0; j < network_config_array.length(); j++) {
                                        JSONObject jsonObjectNetwork = network_config_array.getJSONObject(j);
                                        CurrencyNetworkConfigBean.NetworkBean networkBean = new CurrencyNetworkConfigBean.NetworkBean();
                                        networkBean.setNetwork_id(jsonObjectNetwork.getString("network_id"));
                                        networkBean.setNetwork_alias(jsonObjectNetwork.getString("network_alias"));
                                        networks_list.add(networkBean);
                                    }
                                    currencyNetworkConfigBean.setNetworks(networks_list);

                                    // If several entries share the id, the last one wins.
                                    if (tempCurrencyId.equals(mCurrencyId)) {
                                        networks = networks_list;
                                        network_id = networks.get(0).getNetwork_id();
                                    }

                                    // Appended without clearing; this request is sent once per
                                    // basic field reply.
                                    mCurrencyNetworkConfigList.add(currencyNetworkConfigBean);
                                }

                                // Built before the channel request, so the currency row sits above
                                // the tabs and the channel block.
                                setCurrencyLinearLayout(mCurrencyNetworkConfigList);

                                // With a fixed currency the matching entry's networks are used; if
                                // none matched, networks stays null and network_id empty.
                                // Otherwise the first entry and its first network are used, the
                                // same entry that setCurrencyLinearLayout has just made current.
                                if (isFromSelectAccount) {
                                    mNetworkId = network_id;
                                    getRecipientChannelFieldConfig(networks, mCurrencyId, mNetworkId, true);
                                } else {
                                    // An empty currency list would make this throw, so at least
                                    // one entry is expected.
                                    CurrencyNetworkConfigBean currencyNetworkConfigBean = mCurrencyNetworkConfigList.get(0);
                                    List<CurrencyNetworkConfigBean.NetworkBean> networksTemp = currencyNetworkConfigBean.getNetworks();
                                    mNetworkId = networksTemp.get(0).getNetwork_id();
                                    getRecipientChannelFieldConfig(networksTemp, currencyNetworkConfigBean.getPayout_currency_id(), mNetworkId, true);
                                }

                            } else {
                                // success false closes the screen once the dialog is dismissed,
                                // because no currency can be chosen.
                                String errorMessage = jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this
                                        , SweetAlertDialog.ERROR_TYPE
                                        , getString(R.string.failed_to_get_basic_info_)
                                        , errorMessage
                                        , new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        }
                                        , null);

                            }
                        } catch (JSONException e) {
                            // A malformed reply leaves the screen open without a currency row; the
                            // dialog only closes itself.
                            e.printStackTrace();
                            hideLoadingView();
                            OkLogger.e(TAG, "==获取相关的币种与网络成功返回处理数据错误==" + e.getMessage());
                            OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this
                                    , SweetAlertDialog.ERROR_TYPE
                                    , getString(R.string.failed_to_get_basic_info_)
                                    , e.getMessage()
                                    , new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }
                                    , null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure also hides the spinner, so the screen shows whatever
                        // was built so far.
                        hideLoadingView();

                        OkLogger.e(TAG, "==获取相关的币种与网络失败返回==" + response.getException().getMessage());
                        OmipayUtils.handleError(AddRecipientAccountNewActivity.this, response, getString(R.string.failed_to_get_basic_info_), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });
    }

    /**
     * 获取通道字段
     * @param network_id 网络id
     * @param isUpdateTab 是否更新NetworkLinearLayout
     */
    private void getRecipientChannelFieldConfig(List<CurrencyNetworkConfigBean.NetworkBean> list_NetworkBean, final String currency_id, final String network_id, final Boolean isUpdateTab) {
        // Requests the fields the chosen currency and network need. On success it rebuilds the
        // channel block from scratch: the old block is removed, the flags are reset, and each
        // known field id adds its input and sets its flags. Field ids not handled below are
        // ignored.
        final String language = (String) SPUtils.get(AddRecipientAccountNewActivity.this, "language", "English");
        String token = (String) SPUtils.get(AddRecipientAccountNewActivity.this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(AddRecipientAccountNewActivity.this, "MerchantBean");
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("token", token);
        map.put("merchant_id", merchantBean.getId());
        map.put("recipient_type",mRecipientType);
        map.put("payout_currency_id",currency_id);
        // The amount from the caller is sent only when the currency was fixed.
        if (isFromSelectAccount) {
            map.put("input_receive_amount",mReceiveAmount);
        }
        if(currency_id.equals("4") || currency_id.equals("11")){//这两个币种固定使用通道1
            map.put("network_id","1");
        }else{
            map.put("network_id",network_id);
        }
        // Logged in full; this request body carries the token.
        String json = new Gson().toJson(map);
        OkLogger.e(TAG, "==获取通道字段请求==" + json);
        OkGo.<String>post("https://api.remit.example/recipient/Get_Channel_Field_Config")
                .tag(this)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Called before parsing, so the initial spinner is gone whatever the reply
                        // holds.
                        hideLoadingView();
                        String str = response.body();
                        OkLogger.e(TAG, "==获取通道字段成功返回==" + str);
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // Stored before anything else reads it. The id type request, the
                                // tab rule in setNetworkLinearLayout and the HKD and SGD bank
                                // pickers all depend on it.
                                currentyChannelId = jsonObject.getString("channel_id");//返回通道id
                                // BRL, ARS, COP, PEN, UYU and CLP fetch identification types for
                                // this channel; the request starts before the field loop builds
                                // the type row.
                                if(currency_id.equals("37")||currency_id.equals("43")||currency_id.equals("78")||currency_id.equals("124")||currency_id.equals("125")||currency_id.equals("126")){
                                    getIdentificationList(currency_id);//拉取id_type
                                }
                                // Only currency picks rebuild the tab row; tab taps pass false so
                                // the row stays.
                                if(isUpdateTab){
                                    setNetworkLinearLayout(list_NetworkBean,mCurrencyId);//设置网络列表
                                }
                                JSONArray jsonArray = jsonObject.getJSONArray("fields");
                                // Cleared so a shorter field list fully replaces a longer one.
                                list_ChannelInfo.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    RecipientBasicInfoBean recipientBasicInfoBean=new RecipientBasicInfoBean();
                                    recipientBasicInfoBean.setId(object.getString("id"));
                                    recipientBasicInfoBean.setTitle(object.getString("title"));
                                    recipientBasicInfoBean.setEnglish_title(object.getString("english_title"));
                                    recipientBasicInfoBean.setType(object.getString("type"));
                                    recipientBasicInfoBean.setMax_length(object.getInt("max_length"));
                                    recipientBasicInfoBean.setValidate_regex(object.getString("validate_regex"));
                                    recipientBasicInfoBean.setTool_tip(object.getString("tool_tip"));
                                    recipientBasicInfoBean.setServer_validate_url(object.getString("server_validate_url"));
                                    recipientBasicInfoBean.setHas_explain(object.getBoolean("has_explain"));
                                    recipientBasicInfoBean.setExplain(object.getString("explain"));
                                    recipientBasicInfoBean.setEnglish_explain(object.getString("english_explain"));
                                    list_ChannelInfo.add(recipientBasicInfoBean);
                                }
                                //先移除旧的通道布局，再重新添加
                                if (ll_channel != null) {
                                    // Removing the old block keeps one channel section on screen;
                                    // the new one is appended at the end of the root layout.
                                    llAddRecipientAccountNewRootLayout.removeView(ll_channel);
                                }
                                // Vertical block that collects every channel view before it is
                                // added to the root layout in one step.
                                ll_channel = new LinearLayout(AddRecipientAccountNewActivity.this);
                                ll_channel.setOrientation(LinearLayout.VERTICAL);
                                ll_channel.setGravity(Gravity.CENTER_VERTICAL);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0, 0, 0, DisplayUtils.dip2px(AddRecipientAccountNewActivity.this, 15));

                                // HKD gets a bank picker on channel 1, or on channel 5 when the
                                // network id is "5". These pickers are added before the field
                                // inputs, so they appear first in the block.
                                if(currency_id.equals("6")){//香港
                                    if(currentyChannelId.equals("1")){
                                        initBankNameView("HK",currency_id);
                                    }
                                    // Uses the network id passed in, not mNetworkId.
                                    if(currentyChannelId.equals("5") && network_id.equals("5")){
                                        initBankNameView("HK",currency_id);
                                    }
                                }
                                // SGD channel 1 also picks its bank from a list; its code forms
                                // the routing number.
                                if(currency_id.equals("17") && currentyChannelId.equals("1")){
                                    initBankNameView("SG",currency_id);
                                }
                                // Resets the verify and upload flags for the new field list.
                                // Account number upload and NCC verification return to true and
                                // the rest to false.
                                isNeedVerifySwiftCode=false;isNeedVerifyRoutingNumber=false;isNeedVerifyHongKongRoutingNumber=false;isNeedVerifyAccountNumber=false;isNeedUploadAccountNumber=true;
                                isNeedVerifyIban=false;isNeedVerifySortCode=false;isNeedVerifyTransitCode=false;isNeedVerifyIFSC=false;isNeedVerifyCbu=false;isNeedVerifyCci=false;
                                isNeedUploadSwiftCode=false;isNeedUploadRoutingNumber=false;isNeedUploadHongKongRoutingNumber=false;isNeedUploadSingaporeRoutingNumber=false;isNeedUploadSortCode=false;isNeedUploadTransitCode=false;isNeedUploadBankCode=false;isNeedVerifyBankCode=false;isNeedUploadBranchName=false;
                                isNeedUploadIban=false;isNeedUploadPhone=false;isNeedVerifyNCC=true;isNeedUploadAccountName=false;isNeedUploadBsbNumber=false;
                                isNeedVerifyAccountName=false;isNeedVerifyBsbNumber=false;
                                isNeedUploadIFSC=false;isNeedUploadSknCode=false;
                                isNeedUploadSouthAfricaRoutingNumber=false;isNeedVerifySouthAfricaRoutingNumber=false;
                                isNeedUploadIdentificationType=false;isNeedUploadIdentificationNumber=false;isNeedVerifyIdentificationNumber=false;
                                isNeedUploadBranchCode=false;isNeedVerifyBranchCode=false;
                                isNeedVerifyClabe=false;isNeedUploadClabe=false;
                                isNeedVerifyRelationship=false;isNeedUploadRelationship=false;
                                isNeedUploadCbu=false;isNeedUploadCci=false;
                                // Each if below handles one field id; a field id appears at most
                                // once per reply, otherwise its input would be built twice and the
                                // field would keep the later reference.
                                for(int i=0;i<list_ChannelInfo.size();i++){
                                    final RecipientBasicInfoBean recipientBasicInfoBean=list_ChannelInfo.get(i);
                                // Field 11 is a typed bank name only for CNY businesses; other
                                // currencies get bank names from pickers or verification replies.
                                if(recipientBasicInfoBean.getId().equals("11") && 2==mRecipientType && currency_id.equals("3")){//银行名称
                                    TextInputLayout text_input_bank_name=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_bank_name.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_bank_name= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_bank_name.setMargins(0, 0, 0, 40);
                                    editText_bank_name=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_bank_name=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_bank_name.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_bank_name.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_bank_name,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_bank_name);//光标颜色
                                    editText_bank_name.setTextAppearance(R.style.MyEditText);
                                    editText_bank_name.setTextSize(14);
                                    editText_bank_name.setTextColor(getColor(R.color.color_333333));
                                    editText_bank_name.setBackgroundResource(R.drawable.selector_edittext);
                                    editText_bank_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    // Chinese-only rule, matching the check in saveRecipientEvent
                                    // that rejects other characters before creating.
                                    OmipayUtils.setEditTextNoFocusInputFilter(null,editText_bank_name,"^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",getString(R.string.only_support_chinese_input));
                                    text_input_bank_name.addView(editText_bank_name, params_bank_name);
                                    ll_channel.addView(text_input_bank_name, params_text_input_bank_name);
                                }
                                // Field 14 builds the SWIFT input and always makes it required.
                                if(recipientBasicInfoBean.getId().equals("14")){//Swift Code
                                    // The SWIFT tip box appears only on network "1", and never for
                                    // EUR or SGD.
                                    if(network_id.equals("1") && !currency_id.equals("4") && !currency_id.equals("17")){
                                        FrameLayout frameLayout=new FrameLayout(AddRecipientAccountNewActivity.this);
                                        frameLayout.setBackgroundResource(R.drawable.stroke_swift_tips);
                                        LinearLayout.LayoutParams params_tv_swift_tips= new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params_tv_swift_tips.setMargins(0, 20, 0, 40);
                                        TextView tv_swift_tips = new TextView(AddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams params_swift_tips = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params_swift_tips.setMargins(30, 30, 30, 30);
                                        tv_swift_tips.setText(getString(R.string.swift_tips));
                                        tv_swift_tips.setTextColor(Color.parseColor("#9E5F00"));
                                        tv_swift_tips.setTextSize(13);
                                        frameLayout.addView(tv_swift_tips,params_swift_tips);
                                        ll_channel.addView(frameLayout, params_tv_swift_tips);
                                    }
                                    // Horizontal orientation matches the basic field layouts, so
                                    // the input fills the row.
                                    TextInputLayout text_input_swift_code=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_swift_code.setOrientation(LinearLayout.HORIZONTAL);
                                    text_input_swift_code.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_swift_code= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_swift_code.setMargins(0, 0, 0, 40);
                                    editText_swift_code=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_swift_code=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_swift_code.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_swift_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_swift_code,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_swift_code);//光标颜色
                                    editText_swift_code.setTextAppearance(R.style.MyEditText);
                                    editText_swift_code.setTextSize(14);
                                    editText_swift_code.setTextColor(getColor(R.color.color_333333));
                                    editText_swift_code.setBackgroundResource(R.drawable.selector_edittext);
                                    text_input_swift_code.addView(editText_swift_code, params_swift_code);
                                    ll_channel.addView(text_input_swift_code, params_text_input_swift_code);
                                    // Showing a SWIFT input marks it as required; whether it is
                                    // uploaded is decided on the save path.
                                    isNeedVerifySwiftCode=true;
                                }
                                // Field 16 adds no input; it only makes the HKD save path look up
                                // the bank and drop the branch prefix from the account.
                                if(recipientBasicInfoBean.getId().equals("16")){//Hong Kong Routing Number
                                    isNeedVerifyHongKongRoutingNumber=true;
                                }
                                // Field 18 builds the US routing input. The save path checks it on
                                // network "2", and the SWIFT callback checks it for US banks on
                                // network "1".
                                if(recipientBasicInfoBean.getId().equals("18")){//Routing Number
                                    TextInputLayout text_input_routing_number=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_routing_number.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_routing_number= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_routing_number.setMargins(0, 0, 0, 40);
                                    editText_routing_number=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_routing_number=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_routing_number.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_routing_number.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    setCursorDrawableColor(editText_routing_number);//光标颜色
                                    editText_routing_number.setTextAppearance(R.style.MyEditText);
                                    editText_routing_number.setTextSize(14);
                                    editText_routing_number.setTextColor(getColor(R.color.color_333333));
                                    editText_routing_number.setBackgroundResource(R.drawable.selector_edittext);
                                    text_input_routing_number.addView(editText_routing_number, params_routing_number);
                                    ll_channel.addView(text_input_routing_number, params_text_input_routing_number);
                                    // Marks the routing input as present; upload is set only by
                                    // the save path or the SWIFT callback.
                                    isNeedVerifyRoutingNumber=true;
                                }
                                // Field 19 builds the bank code input.
                                if(recipientBasicInfoBean.getId().equals("19")){//Bank Code
                                    // For HKD the bank code comes from the bank picker, so no
                                    // input is built and both flags stay false.
                                    if(!mCurrencyId.equals("6")){
                                        TextInputLayout text_input_bank_code=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                        text_input_bank_code.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams params_text_input_bank_code= new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params_text_input_bank_code.setMargins(0, 0, 0, 40);
                                        editText_bank_code=new MyEditText(AddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams params_bank_code=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                        if (language.equals("简体中文")) {
                                            editText_bank_code.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_bank_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_bank_code,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                        setCursorDrawableColor(editText_bank_code);//光标颜色
                                        editText_bank_code.setTextAppearance(R.style.MyEditText);
                                        editText_bank_code.setTextSize(14);
                                        editText_bank_code.setTextColor(getColor(R.color.color_333333));
                                        editText_bank_code.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_bank_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                        text_input_bank_code.addView(editText_bank_code, params_bank_code);
                                        ll_channel.addView(text_input_bank_code, params_text_input_bank_code);
                                        // Both flags are set: the save checks require the input,
                                        // and createRecipient uploads bank_code, which the save
                                        // path copies from this input.
                                        isNeedUploadBankCode=true;
                                        isNeedVerifyBankCode=true;
                                    }
                                }
                                // No flag is set for the account number. The save checks read
                                // editText_account_number without one, so they rely on this field
                                // being in the reply.
                                if(recipientBasicInfoBean.getId().equals("20")){//Account Number
                                    TextInputLayout text_input_account_number=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_account_number.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_account_number= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_account_number.setMargins(0, 0, 0, 40);
                                    editText_account_number=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_account_number=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_account_number.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_account_number.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_account_number,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_account_number);//光标颜色
                                    editText_account_number.setTextAppearance(R.style.MyEditText);
                                    editText_account_number.setTextSize(14);
                                    editText_account_number.setTextColor(getColor(R.color.color_333333));
                                    editText_account_number.setBackgroundResource(R.drawable.selector_edittext);
                                    // The length limit from max_length also bounds the splits done
                                    // on the account text; for example NZD needs at least 7
                                    // characters.
                                    editText_account_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    text_input_account_number.addView(editText_account_number, params_account_number);
                                    ll_channel.addView(text_input_account_number, params_text_input_account_number);
                                }
                                // Field 21, account name; AUD requires it and uploads it as field
                                // 21.
                                if(recipientBasicInfoBean.getId().equals("21")){//Account Name
                                    TextInputLayout text_input_account_name=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_account_name.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_account_name= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_account_name.setMargins(0, 0, 0, 40);
                                    editText_account_name=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_account_name=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_account_name.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_account_name.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_account_name,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_account_name);//光标颜色
                                    editText_account_name.setTextAppearance(R.style.MyEditText);
                                    editText_account_name.setTextSize(14);
                                    editText_account_name.setTextColor(getColor(R.color.color_333333));
                                    editText_account_name.setBackgroundResource(R.drawable.selector_edittext);
                                    text_input_account_name.addView(editText_account_name, params_account_name);
                                    ll_channel.addView(text_input_account_name, params_text_input_account_name);
                                }
                                // Field 22, BSB; AUD requires it, checks it remotely and uploads
                                // it.
                                if(recipientBasicInfoBean.getId().equals("22")){//Bsb Number
                                    TextInputLayout text_input_bsb_number=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_bsb_number.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_bsb_number= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_bsb_number.setMargins(0, 0, 0, 40);
                                    editText_bsb_number=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_bsb_number=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_bsb_number.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_bsb_number.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_bsb_number,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_bsb_number);//光标颜色
                                    editText_bsb_number.setTextAppearance(R.style.MyEditText);
                                    editText_bsb_number.setTextSize(14);
                                    editText_bsb_number.setTextColor(getColor(R.color.color_333333));
                                    editText_bsb_number.setBackgroundResource(R.drawable.selector_edittext);
                                    text_input_bsb_number.addView(editText_bsb_number, params_bsb_number);
                                    ll_channel.addView(text_input_bsb_number, params_text_input_bsb_number);
                                }
                                // Field 23, IBAN; marks it required, and the save path or SWIFT
                                // callback decides whether it replaces the account number.
                                if(recipientBasicInfoBean.getId().equals("23")){//IBAN
                                    TextInputLayout text_input_iban=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_iban.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_iban= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_iban.setMargins(0, 0, 0, 40);
                                    editText_iban=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_iban=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_iban.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_iban.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_iban,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_iban);//光标颜色
                                    editText_iban.setTextAppearance(R.style.MyEditText);
                                    editText_iban.setTextSize(14);
                                    editText_iban.setTextColor(getColor(R.color.color_333333));
                                    editText_iban.setBackgroundResource(R.drawable.selector_edittext);
                                    text_input_iban.addView(editText_iban, params_iban);
                                    ll_channel.addView(text_input_iban, params_text_input_iban);
                                    isNeedVerifyIban=true;
                                }
                                // Field 25 builds a prefix picker, a spacer and a borderless phone
                                // input in one row. A line below turns the button colour while the
                                // input has focus.
                                if(recipientBasicInfoBean.getId().equals("25")){//Phone Number
                                    LinearLayout ll_phone = new LinearLayout(AddRecipientAccountNewActivity.this);
                                    ll_phone.setOrientation(LinearLayout.HORIZONTAL);
                                    ll_phone.setGravity(Gravity.CENTER_VERTICAL);
                                    LinearLayout.LayoutParams params_ll_phone = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    LinearLayout ll_chose_area=new LinearLayout(AddRecipientAccountNewActivity.this);
                                    ll_chose_area.setOrientation(LinearLayout.HORIZONTAL);
                                    ll_chose_area.setGravity(Gravity.CENTER_VERTICAL);
                                    // Opens a bottom dialog of calling codes; the pick replaces
                                    // only the prefix text.
                                    ll_chose_area.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            OmipayUtils.hideKeyBoard(AddRecipientAccountNewActivity.this,flAddRecipientAccountNew);
                                            // Cleared before refilling, so opening the dialog
                                            // twice does not duplicate rows.
                                            list_Area.clear();
                                            final List<LoginAreaBean> areaBeanList = OmipayUtils.getAreaList();
                                            for (int i=0;i<areaBeanList.size();i++){
                                                LoginAreaBean loginAreaBean=areaBeanList.get(i);
                                                list_Area.add(loginAreaBean.getCountry()+"  "+loginAreaBean.getNumber());
                                            }
                                            CustomBottomDialog bottomDialog=new CustomBottomDialog(AddRecipientAccountNewActivity.this,list_Area);
                                            bottomDialog.setGetSelectDataInterface(new CustomBottomDialog.GetSelectDataInterface() {
                                                @Override
                                                public void getSelectData(String data, int position) {
                                                    // The dialog position maps straight onto
                                                    // areaBeanList, whose rows were built in the same
                                                    // order.
                                                    LoginAreaBean loginAreaBean=areaBeanList.get(position);
                                                    tv_phone.setText(loginAreaBean.getNumber());
                                                }
                                            });
                                            bottomDialog.show(getSupportFragmentManager(),TAG);
                                        }
                                    });
                                    LinearLayout.LayoutParams params_ll_chose_area = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_ll_chose_area.setMargins(0, 0, 0, 0);
                                    tv_phone = new TextView(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_tv_phone = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    // +61 is the default prefix until the user picks another.
                                    tv_phone.setText("+61");
                                    tv_phone.setTextColor(getColor(R.color.color_333333));
                                    tv_phone.setTextSize(14);
                                    params_tv_phone.setMargins(0,0,20,0);
                                    ll_chose_area.addView(tv_phone,params_tv_phone);
                                    ImageView ivArrowRight=new ImageView(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_ivArrowRight = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_ivArrowRight.setMargins(0,0,60,0);
                                    ivArrowRight.setImageResource(R.mipmap.icon_spinner);
                                    ll_chose_area.addView(ivArrowRight,params_ivArrowRight);
                                    ll_phone.addView(ll_chose_area, params_ll_chose_area);
                                    View v_line=new View(AddRecipientAccountNewActivity.this);
                                    // Weighted spacer between the prefix picker and the input.
                                    ll_phone.addView(v_line,new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                                    editText_phone = new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_et_phone = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    editText_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    if (language.equals("简体中文")) {
                                        editText_phone.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_phone.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_phone,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_phone);//光标颜色
                                    editText_phone.setTextSize(14);//设置字体大小
                                    editText_phone.setBackground(null);//去掉背景
                                    editText_phone.setInputType(InputType.TYPE_CLASS_PHONE);//设置输入格式为电话号码
                                    editText_phone.setTextColor(getColor(R.color.color_333333));//字体颜色
                                    // Swaps the underline colour on focus, since the input itself
                                    // has no background.
                                    editText_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                iv_phone_line.setBackgroundResource(R.color.color_button_blue);
                                            } else {
                                                iv_phone_line.setBackgroundResource(R.color.color_line);
                                            }
                                        }
                                    });
                                    ll_phone.addView(editText_phone, params_et_phone);
                                    ll_channel.addView(ll_phone, params_ll_phone);

                                    // Built after the focus listener is set; the listener runs
                                    // only after the user focuses the input, and by then this line
                                    // exists.
                                    iv_phone_line = new ImageView(AddRecipientAccountNewActivity.this);
                                    iv_phone_line.setBackgroundResource(R.color.color_line);//默认没有获取到焦点是灰色线
                                    LinearLayout.LayoutParams params_phone_line = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(AddRecipientAccountNewActivity.this, 1));
                                    params_phone_line.setMargins(0, 0, 0, DisplayUtils.dip2px(AddRecipientAccountNewActivity.this, 15));
                                    ll_channel.addView(iv_phone_line, params_phone_line);
                                    // The phone is always uploaded when field 25 is present; the
                                    // save checks for the currencies that show it require a
                                    // numeric value.
                                    isNeedUploadPhone=true;
                                }
                                // Field 26, GBP sort code; when shown it becomes the path for bank
                                // details unless SWIFT is present.
                                if(recipientBasicInfoBean.getId().equals("26")){//Sort Code
                                    TextInputLayout text_input_sort_code=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_sort_code.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_sort_code= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_sort_code.setMargins(0, 0, 0, 40);
                                    editText_sort_code=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_sort_code=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_sort_code.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_sort_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_sort_code,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_sort_code);//设置光标颜色
                                    editText_sort_code.setTextAppearance(R.style.MyEditText);
                                    editText_sort_code.setTextSize(14);
                                    editText_sort_code.setTextColor(getColor(R.color.color_333333));
                                    editText_sort_code.setBackgroundResource(R.drawable.selector_edittext);
                                    text_input_sort_code.addView(editText_sort_code, params_sort_code);
                                    ll_channel.addView(text_input_sort_code, params_text_input_sort_code);
                                    isNeedVerifySortCode=true;
                                }
                                // Field 27, CAD transit code; checked remotely when no SWIFT input
                                // exists.
                                if(recipientBasicInfoBean.getId().equals("27")){//Transit Code
                                    TextInputLayout text_input_transit_code=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_transit_code.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_transit_code= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_transit_code.setMargins(0, 0, 0, 40);
                                    editText_transit_code=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_transit_code=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_transit_code.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_transit_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_transit_code,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_transit_code);//设置光标颜色
                                    editText_transit_code.setTextAppearance(R.style.MyEditText);
                                    editText_transit_code.setTextSize(14);
                                    editText_transit_code.setTextColor(getColor(R.color.color_333333));
                                    editText_transit_code.setBackgroundResource(R.drawable.selector_edittext);
                                    text_input_transit_code.addView(editText_transit_code, params_transit_code);
                                    ll_channel.addView(text_input_transit_code, params_text_input_transit_code);
                                    isNeedVerifyTransitCode=true;
                                }
                                // Field 28, branch name. For CNY persons the branch comes from the
                                // bank picker; for CNY businesses it is a typed Chinese-only
                                // input. Other currencies get the upload flag with no input, and
                                // createRecipient sends mBranchName as it was last set.
                                if(recipientBasicInfoBean.getId().equals("28")){//Branch Name
                                    isNeedUploadBranchName=true;
                                    if (language.equals("简体中文")) {
                                        mBranchNameTitle=recipientBasicInfoBean.getTitle();
                                    }else {
                                        mBranchNameTitle=recipientBasicInfoBean.getEnglish_title();
                                    }
                                    // CNY persons pick the branch with a code of "", because the
                                    // CNY picker sends the account number instead.
                                    if(currency_id.equals("3")){
                                        if(1==mRecipientType){//从银行列表选择
                                            initBankNameView("",currency_id);
                                        }else {//手动填写支行名称
                                            TextInputLayout text_input_branch_name=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                            text_input_branch_name.setHintTextAppearance(R.style.hintAppearance);
                                            LinearLayout.LayoutParams params_text_input_branch_name= new LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            params_text_input_branch_name.setMargins(0, 0, 0, 40);
                                            editText_branch_name=new MyEditText(AddRecipientAccountNewActivity.this);
                                            LinearLayout.LayoutParams params_branch_name=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                            if (language.equals("简体中文")) {
                                                editText_branch_name.setHint(recipientBasicInfoBean.getTitle());
                                            } else {
                                                editText_branch_name.setHint(recipientBasicInfoBean.getEnglish_title());
                                            }
                                            isExplainTips(editText_branch_name,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                            setCursorDrawableColor(editText_branch_name);//设置光标颜色
                                            editText_branch_name.setTextAppearance(R.style.MyEditText);
                                            editText_branch_name.setTextSize(14);
                                            editText_branch_name.setTextColor(getColor(R.color.color_333333));
                                            editText_branch_name.setBackgroundResource(R.drawable.selector_edittext);
                                            editText_branch_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                            OmipayUtils.setEditTextNoFocusInputFilter(null,editText_branch_name,"^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",getString(R.string.only_support_chinese_input));
                                            text_input_branch_name.addView(editText_branch_name, params_branch_name);
                                            ll_channel.addView(text_input_branch_name, params_text_input_branch_name);
                                        }
                                    }
                                }
                                // Field 29, IFSC; validIFSC uploads it only after it passes.
                                if(recipientBasicInfoBean.getId().equals("29")){//IFSC
                                    TextInputLayout text_input_ifsc=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_ifsc.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_ifsc= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_ifsc.setMargins(0, 0, 0, 40);
                                    editText_ifsc=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_ifsc=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_ifsc.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_ifsc.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_ifsc,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_ifsc);//设置光标颜色
                                    editText_ifsc.setTextAppearance(R.style.MyEditText);
                                    editText_ifsc.setTextSize(14);
                                    editText_ifsc.setTextColor(getColor(R.color.color_333333));
                                    editText_ifsc.setBackgroundResource(R.drawable.selector_edittext);
                                    text_input_ifsc.addView(editText_ifsc, params_ifsc);
                                    ll_channel.addView(text_input_ifsc, params_text_input_ifsc);
                                    isNeedVerifyIFSC=true;
                                }
                                // Field 30 has no input; createRecipient builds its value.
                                if(recipientBasicInfoBean.getId().equals("30")){//Skn Code
                                    isNeedUploadSknCode=true;
                                }
                                // Field 31, the South African routing code, is required and
                                // uploaded as typed, with no remote check.
                                if(recipientBasicInfoBean.getId().equals("31")){//South Africa Bank Routing Code
                                    isNeedUploadSouthAfricaRoutingNumber=true;
                                    isNeedVerifySouthAfricaRoutingNumber=true;
                                    TextInputLayout text_input_south_africa_routing_code=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_south_africa_routing_code.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_south_africa_routing_code= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_south_africa_routing_code.setMargins(0, 0, 0, 40);
                                    editText_south_africa_routing_code=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_south_africa_routing_code=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_south_africa_routing_code.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_south_africa_routing_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_south_africa_routing_code,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_south_africa_routing_code);//设置光标颜色
                                    editText_south_africa_routing_code.setTextAppearance(R.style.MyEditText);
                                    editText_south_africa_routing_code.setTextSize(14);
                                    editText_south_africa_routing_code.setTextColor(getColor(R.color.color_333333));
                                    editText_south_africa_routing_code.setBackgroundResource(R.drawable.selector_edittext);
                                    editText_south_africa_routing_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    text_input_south_africa_routing_code.addView(editText_south_africa_routing_code, params_south_africa_routing_code);
                                    ll_channel.addView(text_input_south_africa_routing_code, params_text_input_south_africa_routing_code);
                                }
                                // Field 32 builds a tappable row showing the identification type.
                                // The list comes from getIdentificationList, which also preselects
                                // its first entry.
                                if(recipientBasicInfoBean.getId().equals("32")){//Id Type
                                    TextView tvIdType=new TextView(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_tvIdType = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    tvIdType.setText(getString(R.string.title_id_type));
                                    tvIdType.setTextColor(getColor(R.color.color_999999));
                                    tvIdType.setTextSize(13);
                                    params_tvIdType.setMargins(0, 0, 0, DisplayUtils.dip2px(AddRecipientAccountNewActivity.this, 10));
                                    ll_channel.addView(tvIdType, params_tvIdType);

                                    ll_id_type=new LinearLayout(AddRecipientAccountNewActivity.this);
                                    ll_id_type.setOrientation(LinearLayout.HORIZONTAL);
                                    ll_id_type.setGravity(Gravity.CENTER_VERTICAL);
                                    LinearLayout.LayoutParams params_ll_id_type = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_ll_id_type.setMargins(0, 0, 0, DisplayUtils.dip2px(AddRecipientAccountNewActivity.this, 15));

                                    tv_id_type = new TextView(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_tv_id_type = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    tv_id_type.setTextColor(getColor(R.color.color_333333));
                                    tv_id_type.setTextSize(16);
                                    ll_id_type.addView(tv_id_type,params_tv_id_type);
                                    View view = new View(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_view_id_type = new LinearLayout.LayoutParams(
                                            0, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
                                    ll_id_type.addView(view,params_view_id_type);
                                    iv_id_type_enter = new ImageView(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_iv_id_type_enter = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    iv_id_type_enter.setImageResource(R.mipmap.iv_add_blue);
                                    ll_id_type.addView(iv_id_type_enter,params_iv_id_type_enter);
                                    ll_channel.addView(ll_id_type, params_ll_id_type);
                                    ImageView img_line=new ImageView(AddRecipientAccountNewActivity.this);
                                    img_line.setBackgroundResource(R.color.color_line);
                                    LinearLayout.LayoutParams params_img_line = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(AddRecipientAccountNewActivity.this, 1));
                                    params_img_line.setMargins(0, 0, 0, DisplayUtils.dip2px(AddRecipientAccountNewActivity.this, 15));
                                    ll_channel.addView(img_line, params_img_line);
                                    // Hides the keyboard, then lists the descriptions in
                                    // mIdTypeList order.
                                    ll_id_type.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            OmipayUtils.hideKeyBoard(AddRecipientAccountNewActivity.this,flAddRecipientAccountNew);
                                            //身份类型弹框
                                            List<String> list = new ArrayList<>();
                                            for (int i = 0; i < mIdTypeList.size(); i++) {
                                                list.add(mIdTypeList.get(i).getDescription());
                                            }
                                            CustomBottomDialog bottomDialog = new CustomBottomDialog(AddRecipientAccountNewActivity.this, list);
                                            bottomDialog.setGetSelectDataInterface(new CustomBottomDialog.GetSelectDataInterface() {
                                                @Override
                                                public void getSelectData(String data, int position) {
                                                    tv_id_type.setText(data);
                                                    // The position maps back to mIdTypeList, so id_type
                                                    // keeps the code while the row shows the
                                                    // description.
                                                    id_type=mIdTypeList.get(position).getCode();
                                                }
                                            });
                                            bottomDialog.show(getSupportFragmentManager(), TAG);
                                        }
                                    });
                                    // The type is uploaded as soon as the row exists, even if the
                                    // list has not arrived; id_type then keeps its earlier value.
                                    isNeedUploadIdentificationType=true;
                                }
                                // Field 33, id number; required when shown and uploaded as typed.
                                if(recipientBasicInfoBean.getId().equals("33")){//Id Number
                                    TextInputLayout text_input_id_number=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_id_number.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_id_number= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_id_number.setMargins(0, 0, 0, 40);
                                    editText_id_number=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_id_number=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_id_number.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_id_number.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_id_number,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_id_number);//设置光标颜色
                                    editText_id_number.setTextAppearance(R.style.MyEditText);
                                    editText_id_number.setTextSize(14);
                                    editText_id_number.setTextColor(getColor(R.color.color_333333));
                                    editText_id_number.setBackgroundResource(R.drawable.selector_edittext);
                                    editText_id_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    text_input_id_number.addView(editText_id_number, params_id_number);
                                    ll_channel.addView(text_input_id_number, params_text_input_id_number);
                                    isNeedVerifyIdentificationNumber=true;
                                    isNeedUploadIdentificationNumber=true;
                                }
                                // Field 34, branch code; required when shown and uploaded as
                                // typed. LKR and the UYU SWIFT path also set its upload flag.
                                if(recipientBasicInfoBean.getId().equals("34")){//Branch Code
                                    TextInputLayout text_input_branch_code=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_branch_code.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_branch_code= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_branch_code.setMargins(0, 0, 0, 40);
                                    editText_branch_code=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_branch_code=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_branch_code.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_branch_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_branch_code,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_branch_code);//设置光标颜色
                                    editText_branch_code.setTextAppearance(R.style.MyEditText);
                                    editText_branch_code.setTextSize(14);
                                    editText_branch_code.setTextColor(getColor(R.color.color_333333));
                                    editText_branch_code.setBackgroundResource(R.drawable.selector_edittext);
                                    editText_branch_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    text_input_branch_code.addView(editText_branch_code, params_branch_code);
                                    ll_channel.addView(text_input_branch_code, params_text_input_branch_code);
                                    isNeedVerifyBranchCode=true;
                                    isNeedUploadBranchCode=true;
                                }
                                // Field 35, CLABE; MXN requires at least 18 characters and uploads
                                // it instead of an account number.
                                if(recipientBasicInfoBean.getId().equals("35")){//Clabe
                                    TextInputLayout text_input_clabe=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_clabe.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_clabe= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_clabe.setMargins(0, 0, 0, 40);
                                    editText_clabe=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_clabe=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_clabe.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_clabe.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_clabe,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_clabe);//设置光标颜色
                                    editText_clabe.setTextAppearance(R.style.MyEditText);
                                    editText_clabe.setTextSize(14);
                                    editText_clabe.setTextColor(getColor(R.color.color_333333));
                                    editText_clabe.setBackgroundResource(R.drawable.selector_edittext);
                                    editText_clabe.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    text_input_clabe.addView(editText_clabe, params_clabe);
                                    ll_channel.addView(text_input_clabe, params_text_input_clabe);
                                    isNeedVerifyClabe=true;
                                    isNeedUploadClabe=true;
                                }
                                // Field 37, relationship; NPR requires it when shown.
                                if(recipientBasicInfoBean.getId().equals("37")){//Relationship
                                    TextInputLayout text_input_relationship=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_relationship.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_relationship= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_relationship.setMargins(0, 0, 0, 40);
                                    editText_relationship=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_relationship=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_relationship.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_relationship.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_relationship,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_relationship);//设置光标颜色
                                    editText_relationship.setTextAppearance(R.style.MyEditText);
                                    editText_relationship.setTextSize(14);
                                    editText_relationship.setTextColor(getColor(R.color.color_333333));
                                    editText_relationship.setBackgroundResource(R.drawable.selector_edittext);
                                    editText_relationship.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    text_input_relationship.addView(editText_relationship, params_relationship);
                                    ll_channel.addView(text_input_relationship, params_text_input_relationship);
                                    isNeedVerifyRelationship=true;
                                    isNeedUploadRelationship=true;
                                }
                                // Field 38, CBU; ARS requires it when shown and uploads it instead
                                // of an account number.
                                if(recipientBasicInfoBean.getId().equals("38")){//Cbu
                                    TextInputLayout text_input_cbu=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_cbu.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_cbu= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_cbu.setMargins(0, 0, 0, 40);
                                    editText_cbu=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_cbu=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_cbu.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_cbu.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_cbu,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_cbu);//设置光标颜色
                                    editText_cbu.setTextAppearance(R.style.MyEditText);
                                    editText_cbu.setTextSize(14);
                                    editText_cbu.setTextColor(getColor(R.color.color_333333));
                                    editText_cbu.setBackgroundResource(R.drawable.selector_edittext);
                                    editText_cbu.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    text_input_cbu.addView(editText_cbu, params_cbu);
                                    ll_channel.addView(text_input_cbu, params_text_input_cbu);
                                    isNeedVerifyCbu=true;
                                    isNeedUploadCbu=true;
                                }
                                // Field 39, CCI; PEN requires it when shown and uploads it instead
                                // of an account number.
                                if(recipientBasicInfoBean.getId().equals("39")){//Cci
                                    TextInputLayout text_input_cci=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_cci.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_cci= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_cci.setMargins(0, 0, 0, 40);
                                    editText_cci=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_cci=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_cci.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_cci.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_cci,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_cci);//设置光标颜色
                                    editText_cci.setTextAppearance(R.style.MyEditText);
                                    editText_cci.setTextSize(14);
                                    editText_cci.setTextColor(getColor(R.color.color_333333));
                                    editText_cci.setBackgroundResource(R.drawable.selector_edittext);
                                    editText_cci.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    text_input_cci.addView(editText_cci, params_cci);
                                    ll_channel.addView(text_input_cci, params_text_input_cci);
                                    isNeedVerifyCci=true;
                                    isNeedUploadCci=true;
                                }
                                }
                                // Appended after all fields, so the channel block sits at the
                                // bottom of the root layout.
                                llAddRecipientAccountNewRootLayout.addView(ll_channel, params);
                            } else {
                                // success false keeps the old flags reset only if the success
                                // branch ran earlier; here nothing is rebuilt and the previous
                                // block stays.
                                String msg=jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.failed_to_get_channel_info), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        } catch (JSONException e) {
                            // A parse error can happen part-way through the loop, before
                            // ll_channel is added, leaving no channel block on screen.
                            e.printStackTrace();
                            OkLogger.e(TAG, "==获取通道字段成功返回处理数据错误==" + e.getMessage());
                            OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                                    getString(R.string.failed_to_get_channel_info), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        // Network failures only show the shared error; the old channel block stays
                        // on screen.
                        hideLoadingView();
                        OkLogger.e(TAG, "==获取通道字段失败返回==" + response.getException().getMessage());
                        OmipayUtils.handleError(AddRecipientAccountNewActivity.this, response, getString(R.string.failed_to_get_channel_info), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);

                    }
                });
    }

    /**
     * Adds a bank picker to the channel block: a title kept INVISIBLE until a bank is chosen, and
     * a row that opens the picker with request code 30000. The save checks treat the title's
     * visibility as the sign that a bank was picked. For CNY both labels use field 28's title.
     */
    private void initBankNameView(String code,String currency_id) {
        textView_bank_name_title = new TextView(this);
        LinearLayout.LayoutParams textview_params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        textView_bank_name_title.setText(getString(R.string.bank_name));
        // mBranchNameTitle is set by field 28 in the same loop, so for CNY field 28 must come
        // before this call; initBankNameView is called from field 28 itself.
        if(currency_id.equals("3")){
            textView_bank_name_title.setText(mBranchNameTitle);
        }
        textView_bank_name_title.setTextColor(getColor(R.color.color_999999));
        textView_bank_name_title.setTextSize(13);
        // INVISIBLE rather than GONE keeps the space; onActivityResult makes the title visible
        // after a pick.
        textView_bank_name_title.setVisibility(View.INVISIBLE);
        textview_params.setMargins(0, 0, 0, DisplayUtils.dip2px(this,10));
        ll_channel.addView(textView_bank_name_title, textview_params);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);

        // The row is tappable as a whole, including the label, spacer and arrow.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (currency_id.equals("3")) {
                    // In this branch the "Code" extra is the typed account number, not the code
                    // passed in.
                    String accountNumber = editText_account_number.getText().toString();
                    // The account number is required first, because the CNY picker searches by it.
                    if(TextUtils.isEmpty(accountNumber)){
                        OmipayUtils.showToast(AddRecipientAccountNewActivity.this,getString(R.string.enter_bank_number),3);
                        return;
                    }
                    Intent intent = new Intent(AddRecipientAccountNewActivity.this, SelectCountryActivity.class);
                    intent.putExtra("Type", 2);
                    intent.putExtra("Code", accountNumber);
                    startActivityForResult(intent, 30000);
                }else {
                    // Type 4 with the two-letter code, HK or SG, asks the picker for that
                    // country's banks; CNY uses Type 2 instead.
                    Intent intent = new Intent(AddRecipientAccountNewActivity.this, SelectCountryActivity.class);
                    intent.putExtra("Type", 4);
                    intent.putExtra("Code", code);
                    startActivityForResult(intent, 30000);
                }

            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, DisplayUtils.dip2px(this,15));
        // Shows the placeholder until a bank is picked, then the bank name in a darker colour.
        tv_bank_name = new TextView(this);
        LinearLayout.LayoutParams textview_bank_params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_bank_name.setText(getString(R.string.bank_name));
        if(currency_id.equals("3")){
            tv_bank_name.setText(mBranchNameTitle);
        }
        tv_bank_name.setTextColor(getColor(R.color.color_999999));
        tv_bank_name.setTextSize(14);
        textview_bank_params.setMargins(0, 0, 0, 0);
        layout.addView(tv_bank_name, textview_bank_params);

        View section_view = new View(this);
        LinearLayout.LayoutParams section_view_params =
                new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        layout.addView(section_view, section_view_params);

        ImageView iv_bank_arrow = new ImageView(this);
        LinearLayout.LayoutParams iv_bank_arrow_params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        iv_bank_arrow.setImageResource(R.mipmap.iv_add_blue);
        layout.addView(iv_bank_arrow, iv_bank_arrow_params);

        // The row and the underline below it are added after the title, so the title sits above
        // the row.
        ll_channel.addView(layout,params);

        ImageView line_view = new ImageView(this);
        line_view.setBackgroundResource(R.color.color_line);
        LinearLayout.LayoutParams line_view_params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this,1));
        line_view_params.setMargins(0, 0, 0, DisplayUtils.dip2px(this,15));
        ll_channel.addView(line_view, line_view_params);

    }

    /**
     * 获取银行国家字段配置
     */
    private void getRecipientBankCountryFieldConfig(String payout_currency_id, String network_id, String bank_country_two_code) {
        String token = (String) SPUtils.get(this, "token", "");
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("recipient_type", mRecipientType);
        map.put("payout_currency_id", payout_currency_id);
        map.put("network_id", network_id);
        map.put("bank_country_two_code", bank_country_two_code);
        Gson gson = new Gson();
        String objectJson = gson.toJson(map);
        OkLogger.e(TAG, "==获取银行国家字段请求==" + objectJson);
        OkGo.<String>post("https://g.remit-service.example/recipient/Get_Bank_Country_Field_Config").tag(this).upJson(objectJson).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hideLoadingView();
                String result = response.body();
                OkLogger.e(TAG, "==获取银行国家字段成功返回==" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONArray fields = jsonObject.getJSONArray("fields");
                        for (int i = 0; i < fields.length(); i++) {
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.failed_to_get_basic_info_), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    OkLogger.e(TAG, "==获取银行国家字段成功返回处理数据错误==" + e.getMessage());
                    OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                            getString(R.string.failed_to_get_basic_info_), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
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
                OkLogger.e(TAG, "==获取银行国家字段失败返回==" + response.getException().getMessage());
                OmipayUtils.handleError(AddRecipientAccountNewActivity.this, response, getString(R.string.failed_to_get_basic_info_), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }, null);
            }
        });
    }

    /**
     * 验证Swift代码
     */
    private void vaildSwiftCode() {

        // Sends the typed SWIFT code. On a valid reply it takes the bank's country, rejects
        // countries the currency cannot be paid to, stores the bank name, city and address, then
        // continues to the IBAN, GBP account, INR IFSC or NZD split step, or straight to
        // createRecipient.
        try {
            JSONObject jsonObject = new JSONObject();
            // The code is sent exactly as typed, spaces included.
            jsonObject.put("swift_code", editText_swift_code.getText().toString());

            OkLogger.e(TAG, "==验证银行SwiftCode请求==" + jsonObject);
            //国际化语言
            OkGo okGo = OkGo.getInstance();
            // Sets Accept-Language on OkGo's common headers, which later requests also carry, in
            // English or Chinese from the stored language.
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                HttpHeaders httpHeaders = okGo.getCommonHeaders();
                httpHeaders.setAcceptLanguage("en-US");
            } else {
                HttpHeaders httpHeaders = okGo.getCommonHeaders();
                httpHeaders.setAcceptLanguage("zh-CN");
            }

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
                                boolean success = mJsonObject.getBoolean("success");
                                // Two levels: success is the request outcome and is_valid is the
                                // verdict on the code.
                                if (success) {
                                    boolean is_valid = mJsonObject.getBoolean("is_valid");
                                    if (is_valid) {

                                        // Overwrites the bank country with the SWIFT country;
                                        // every check below and createRecipient use this value.
                                        bank_two_character_code = mJsonObject.getString("countrycode");
                                        //判断美元是否支持发送到该国家的银行
                                        if (mCurrencyId.equals("2") && currentyChannelId.equals("5")) {
                                            // USD on channel 5 must go to a country in the USD
                                            // SWIFT list.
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
                                                // A US bank on network "1" also needs the routing
                                                // number. It becomes required, is flagged for
                                                // upload, and is checked next, keeping this reply's
                                                // bank details.
                                                if (TextUtils.isEmpty(editText_routing_number.getText().toString())) {
                                                    if (loadingFragment != null) {
                                                        loadingFragment.dismiss();
                                                    }
                                                    OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.enter_the_routing_number), 3);
                                                    return;
                                                }

                                                // These two flags tell validUsRoutingNumber to
                                                // upload the routing number and not replace the bank
                                                // details.
                                                isNeedUploadRoutingNumber = true;
                                                isOnlyVerifyRoutingNumber = true; //标记仅仅验证routingnum

                                                bank_name = mJsonObject.getString("bank");
                                                bank_city = mJsonObject.getString("city");
                                                bank_address = mJsonObject.getString("address");

                                                // The routing check ends in createRecipient, so none
                                                // of the later steps in this callback run for this
                                                // case.
                                                validUsRoutingNumber();
                                                return;
                                            }
                                        }

                                        //判断用户是否发送欧元给欧洲银行
                                        if (mCurrencyId.equals("4") && currentyChannelId.equals("5")) {
                                            // EUR on channel 5: a local-list country sets network
                                            // "4" and a SWIFT-list country network "1". The two
                                            // lists share no code, and a country in neither is
                                            // rejected. For example a DE bank sends network 4 and
                                            // a JP bank network 1.
                                            Boolean isContainsEURLocal = isContainsEURLocal(bank_two_character_code);
                                            if (isContainsEURLocal) {
                                                mNetworkId = "4";
                                            }

                                            Boolean isCountryEURSwift = isContainsEURSwift(bank_two_character_code);
                                            if (isCountryEURSwift) {
                                                mNetworkId = "1";
                                            }
                                            // Neither list matched, so the dialog is dismissed and
                                            // the payment is refused.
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
                                            // GBP on channel 5 must go to a country in the GBP
                                            // SWIFT list.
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
                                            // From here each currency accepts only its own
                                            // country, for example HKD only HK and CAD only CA. A
                                            // mismatch dismisses the dialog and stops.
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

                                        // Stored only after the country checks pass and before any
                                        // follow-up check, which may replace them.
                                        bank_name = mJsonObject.getString("bank");
                                        bank_city = mJsonObject.getString("city");
                                        bank_address = mJsonObject.getString("address");

                                        // IBAN follows SWIFT when the channel showed both, and the
                                        // account number is then not uploaded.
                                        if (isNeedVerifyIban) {
                                            isNeedUploadIban = true;
                                            isNeedUploadAccountNumber = false;
                                            vaildIban(editText_iban.getText().toString());
                                            return;
                                        }

                                        // GBP with SWIFT sends the account number to the IBAN
                                        // endpoint; the IBAN callback's GBP failure message asks
                                        // for a correct account number.
                                        if (mCurrencyId.equals("5")) {
                                            if (isNeedVerifySwiftCode) {//需要验证swifCode,所以上送accountNumber
                                                vaildIban(editText_account_number.getText().toString());
                                                return;
                                            }
                                        }

                                        // INR businesses check the IFSC with false so the SWIFT
                                        // bank details are kept; persons skip the IFSC check and
                                        // do not upload it.
                                        if (mCurrencyId.equals("9")) {
                                            if (isNeedVerifyIFSC && mRecipientType == 2) { //印度
                                                validIFSC(false);
                                                return;
                                            }
                                        }
                                        //新纪兰处理
                                        if (mCurrencyId.equals("15") && mRecipientType == 2 && currentyChannelId.equals("5") && bank_two_character_code.equals("NZ")) {
                                            // NZ business on channel 5: the first 6 characters of
                                            // the account become the NCC (field 15) and the rest
                                            // the account. For example "1234567890" gives "123456"
                                            // and "7890".
                                            isNeedUploadNcccode = true;
                                            nccNewZealand = mAccountNumber.substring(0, 6);
                                            mAccountNumber = mAccountNumber.substring(6);
                                        }
                                        // Reached when no follow-up check applies; every branch
                                        // above returns after starting its own check.
                                        createRecipient();
                                    } else {
                                        // is_valid false means the code was not accepted; the
                                        // dialog is dismissed so the user can edit and save again.
                                        loadingFragment.dismiss();
                                        String msg = getString(R.string.swift_code_is_wrong);
                                        OmipayUtils.showToast(AddRecipientAccountNewActivity.this, msg, 3);
                                    }
                                } else {
                                    // success false shows the server message in an error dialog.
                                    loadingFragment.dismiss();
                                    String msg = mJsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this
                                            , SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_verify_swiftcode), msg, new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            }, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A malformed reply dismisses the loading dialog and shows the
                                // parse message.
                                loadingFragment.dismiss();
                                OkLogger.e(TAG, "==验证银行SwiftCode成功返回处理数据错误==" + e.getMessage());
                                OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this
                                        , SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_verify_swiftcode), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Network failure: the loading dialog closes and the shared error
                            // handling shows the cause.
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
            // Only JSONObject.put can throw here, before any request starts.
            e.printStackTrace();
        }
    }

    /**
     * Checks the BSB for AUD. A valid reply goes straight to createRecipient with no bank details
     * from the check; AUD uploads no bank name, city or address.
     */
    private void vaildBsbNumber() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The BSB is sent as typed.
            jsonObject.put("bsb_number", editText_bsb_number.getText().toString());
            OkLogger.e(TAG, "=======验证澳洲银行BSB请求json========" + jsonObject);
            //添加通用信息
            OkGo okGo = OkGo.getInstance();
            String language = (String) SPUtils.get(AddRecipientAccountNewActivity.this, "language", "English");
            // setAcceptLanguage is a static setter, so the language value stays for later requests
            // as well.
            if (language.equals("English")) {//英文
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            // Tagged with the activity so onDestroy cancels it.
            PostRequest<String> request = OkGo.<String>post("https://gateway.example/API/Verification/VaildBSBNumber")//
                    .tag(this)//
                    .upJson(jsonObject);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    OkLogger.e(TAG, "=======验证澳洲银行BSB账号onSuccessBody========" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        Boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            // is_valid decides between creating and a wrong-BSB toast.
                            Boolean is_valid = jsonObject.getBoolean("is_valid");
                            if (is_valid) {
                                //创建收款人账户
                                createRecipient();
                            } else {
                                // An invalid BSB dismisses the dialog so the user can correct it
                                // and save again.
                                loadingFragment.dismiss();
                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this,
                                        getString(R.string.bsb_number_is_wrong),
                                        3);
                            }
                        } else {
                            // success false shows the server message.
                            loadingFragment.dismiss();
                            String msg = jsonObject.getString("msg");
                            OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this,
                                    SweetAlertDialog.ERROR_TYPE,
                                    getString(R.string.failed_to_vaild_bsb),
                                    msg,
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    String body = response.body();
                    OkLogger.e(TAG, "=======验证澳洲银行BSBonErrorBody========" + body);
                    // Network failure: the dialog closes and the shared error handling runs.
                    loadingFragment.dismiss();
                    OmipayUtils.handleError(AddRecipientAccountNewActivity.this,
                            response,
                            getString(R.string.failed_to_vaild_bsb),
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the given text through the IBAN endpoint. Callers pass the IBAN input or, for GBP
     * after SWIFT, the account number. A valid reply creates the recipient with whatever bank
     * details were set before.
     */
    private void vaildIban(String iban) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The value is sent as typed; no spaces are removed.
            jsonObject.put("iban", iban);
            OkLogger.e(TAG, "==验证欧洲银行Iban请求==" + jsonObject);
            //添加通用信息
            OkGo okGo = OkGo.getInstance();
            String language = (String) SPUtils.get(AddRecipientAccountNewActivity.this, "language", "English");
            if (language.equals("English")) {//英文
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            PostRequest<String> request = OkGo.<String>post("https://gateway.example/api/Verification/ValidIBAN")//
                    .tag(this)//
                    .upJson(jsonObject);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    OkLogger.e(TAG, "==验证欧洲银行Iban成功返回==" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        Boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            // is_valid true leads to createRecipient and false to a toast.
                            Boolean is_valid = jsonObject.getBoolean("is_valid");
                            if (is_valid) {
                                //创建收款人账户
                                createRecipient();
                            } else {
                                loadingFragment.dismiss();
                                // GBP gets an account number message because its account number,
                                // not an IBAN, was sent.
                                if (mCurrencyId.equals("5")) {
                                    OmipayUtils.showToast(AddRecipientAccountNewActivity.this,
                                            getString(R.string.enter_the_correct_acount_number),
                                            3);
                                } else {
                                    OmipayUtils.showToast(AddRecipientAccountNewActivity.this,
                                            getString(R.string.iban_is_wrong),
                                            3);
                                }
                            }
                        } else {
                            // success false shows the server message.
                            loadingFragment.dismiss();
                            String msg = jsonObject.getString("msg");
                            OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this,
                                    SweetAlertDialog.ERROR_TYPE,
                                    getString(R.string.failed_to_verify_iban),
                                    msg,
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingFragment.dismiss();
                        OkLogger.e(TAG, "==验证欧洲银行Iban成功返回处理数据错误==" + e.getMessage());
                        OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this,
                                SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.failed_to_verify_iban),
                                e.getMessage(),
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Network failure closes the loading dialog.
                    loadingFragment.dismiss();
                    OkLogger.e(TAG, "==验证欧洲银行Iban失败返回==" + response.getException().getMessage());
                    OmipayUtils.handleError(AddRecipientAccountNewActivity.this,
                            response,
                            getString(R.string.failed_to_verify_iban),
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks nccNewZealand, set from the account's first 6 characters during the save checks. A
     * valid reply supplies the bank country and details.
     */
    private void vaildNCC() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The NCC is sent alone; the rest of the account is uploaded later as field 20.
            jsonObject.put("ncc", nccNewZealand);
            OkLogger.e(TAG, "==验证新西兰NCC请求==" + jsonObject);
            //添加通用信息
            OkGo okGo = OkGo.getInstance();
            String language = (String) SPUtils.get(AddRecipientAccountNewActivity.this, "language", "English");
            if (language.equals("English")) {//英文
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            PostRequest<String> request = OkGo.<String>post("https://gateway.example/API/Verification/VaildNCC")//
                    .tag(this)//
                    .upJson(jsonObject);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    OkLogger.e(TAG, "==验证新西兰NCC成功返回==" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        Boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            Boolean is_valid = jsonObject.getBoolean("is_valid");
                            if (is_valid) {
                                // These values feed fields 11 to 13 and the bank country of the
                                // create request.
                                bank_two_character_code = jsonObject.getString("countrycode");
                                bank_name = jsonObject.getString("bank");
                                bank_city = jsonObject.getString("city");
                                bank_address = jsonObject.getString("address");

                                //创建收款人账户
                                createRecipient();
                            } else {
                                // An invalid NCC asks for a correct account number, because the
                                // NCC came from the account input.
                                loadingFragment.dismiss();
                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this,
                                        getString(R.string.enter_the_correct_acount_number),
                                        3);
                            }
                        } else {
                            loadingFragment.dismiss();
                            String msg = jsonObject.getString("msg");
                            OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this,
                                    SweetAlertDialog.ERROR_TYPE,
                                    getString(R.string.failed_to_verify_ncc),
                                    msg,
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingFragment.dismiss();
                        OkLogger.e(TAG, "==验证新西兰NCC成功返回处理数据错误==" + e.getMessage());
                        OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this,
                                SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.failed_to_verify_ncc),
                                e.getMessage(),
                                new SweetAlertDialog.OnSweetClickListener() {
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
                    OkLogger.e(TAG, "==验证新西兰NCC失败返回==" + response.getException().getMessage());
                    OmipayUtils.handleError(AddRecipientAccountNewActivity.this,
                            response,
                            getString(R.string.failed_to_verify_ncc),
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the routing number. It is called directly for USD on network "2" without SWIFT, where
     * the reply's bank name, city and address are stored. It is also called from the SWIFT
     * callback with isOnlyVerifyRoutingNumber set, where the SWIFT details are kept. The bank
     * country is not changed here.
     */
    private void validUsRoutingNumber() {

        Map<String, String> params = new HashMap<>();
        // The routing number is sent as typed.
        params.put("routing_number", editText_routing_number.getText().toString());
        Gson gson = new Gson();
        String s = gson.toJson(params);
        OkLogger.e(TAG, "==验证美国RoutingNumber请求==" + s);
        OkGo.getInstance();
        PostRequest<String> request = OkGo.<String>post("https://gateway.example/Verification/ValidUSRoutingNumber")
                .tag(this)
                .upJson(s);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                OkLogger.e(TAG, "==验证美国RoutingNumber成功返回==" + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    Boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Boolean is_valid = jsonObject.getBoolean("is_valid");
                        // On a valid number, the branch below decides whose bank details are
                        // uploaded.
                        if (is_valid) {
                            //只是验证美国編号的不需要获取银行名称
                            if (isOnlyVerifyRoutingNumber) {
                                //创建收款人账户
                                createRecipient();
                            } else {
                                // The key here is bank_name, unlike the bank key in the SWIFT
                                // reply.
                                bank_name = jsonObject.getString("bank_name");
                                bank_city = jsonObject.getString("city");
                                bank_address = jsonObject.getString("address");

                                //创建收款人账户
                                createRecipient();
                            }
                        } else {
                            // Failure clears the flag so the next attempt starts from the save
                            // path's own routing logic.
                            isOnlyVerifyRoutingNumber = false;
                            loadingFragment.dismiss();
                            OmipayUtils.showToast(AddRecipientAccountNewActivity.this,
                                    getString(R.string.enter_the_correct_routing_number),
                                    3);
                        }
                    } else {
                        isOnlyVerifyRoutingNumber = false;
                        loadingFragment.dismiss();
                        String msg = jsonObject.getString("msg");
                        OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this,
                                SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.failed_to_verify_routing_number),
                                msg,
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    isOnlyVerifyRoutingNumber = false;
                    loadingFragment.dismiss();
                    OkLogger.e(TAG, "==验证美国RoutingNumber成功返回处理数据错误==" + e.getMessage());
                    OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this,
                            SweetAlertDialog.ERROR_TYPE,
                            getString(R.string.failed_to_verify_routing_number),
                            e.getMessage(),
                            new SweetAlertDialog.OnSweetClickListener() {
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
                OkLogger.e(TAG, "==验证美国RoutingNumber失败返回==" + response.getException().getMessage());
                OmipayUtils.handleError(AddRecipientAccountNewActivity.this,
                        response,
                        getString(R.string.failed_to_verify_routing_number),
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
            }
        });
    }


    /**
     * Checks the CAD transit code, sent under the key routing_number. When no SWIFT input exists,
     * the reply also supplies the bank country, name, city and address.
     */
    private void validTransitCode() {

        Map<String, String> params = new HashMap<>();
        // The transit input is sent under the routing_number key.
        params.put("routing_number", editText_transit_code.getText().toString());
        Gson gson = new Gson();
        String s = gson.toJson(params);
        OkLogger.e(TAG, "==验证Transit Code请求==" + s);
        OkGo.getInstance();
        PostRequest<String> request = OkGo.<String>post("https://gateway.example/Verification/ValidCanadaRoutingNumber")
                .tag(this)
                .upJson(s);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                OkLogger.e(TAG, "==验证Transit Code成功返回==" + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    Boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Boolean is_valid = jsonObject.getBoolean("is_valid");
                        // When a SWIFT input exists, the bank details set earlier are kept and
                        // only the verdict is used.
                        if (is_valid) {
                            //需要验证swift code时不从此处获取银行信息
                            if (isNeedVerifySwiftCode) {
                                //创建收款人账户
                                createRecipient();
                            } else {
                                // Bank details come from this reply when there is no SWIFT.
                                bank_two_character_code = jsonObject.getString("countrycode");
                                bank_name = jsonObject.getString("bank_name");
                                bank_city = jsonObject.getString("city");
                                bank_address = jsonObject.getString("address");
                                //创建收款人账户
                                createRecipient();
                            }
                        } else {
                            loadingFragment.dismiss();
                            OmipayUtils.showToast(AddRecipientAccountNewActivity.this,
                                    getString(R.string.enter_the_correct_transit_code),
                                    3);
                        }
                    } else {
                        loadingFragment.dismiss();
                        String msg = jsonObject.getString("msg");
                        OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this,
                                SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.failed_to_verify_transit_code),
                                msg,
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingFragment.dismiss();
                    OkLogger.e(TAG, "==验证Transit Code成功返回处理数据错误==" + e.getMessage());
                    OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this,
                            SweetAlertDialog.ERROR_TYPE,
                            getString(R.string.failed_to_verify_transit_code),
                            e.getMessage(),
                            new SweetAlertDialog.OnSweetClickListener() {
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
                OkLogger.e(TAG, "==验证Transit Code失败返回==" + response.getException().getMessage());
                OmipayUtils.handleError(AddRecipientAccountNewActivity.this,
                        response,
                        getString(R.string.failed_to_verify_transit_code),
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
            }
        });
    }

    // 验证印度银行IFSC
    private void validIFSC(final Boolean isReplace) {
        // isReplace true (no SWIFT) stores country IN and the reply's bank details; false keeps
        // the SWIFT ones. Either way a valid IFSC is uploaded as field 29.
        Map<String, String> map = new HashMap<>();
        map.put("ifsc", editText_ifsc.getText().toString());
        String uploadString = new Gson().toJson(map);
        OkLogger.e(TAG, "==验证印度银行IFSC请求==" + uploadString);
        OkGo.<String>post("https://gateway.example/Verification/ValidIFSC")
                .tag(this)
                .upJson(uploadString)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        OkLogger.e(TAG, "==验证印度银行IFSC成功返回==" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Boolean is_valid = jsonObject.getBoolean("is_valid");
                                if (is_valid) {
                                    // The IFSC is uploaded only after it passes, so an unchecked
                                    // IFSC is never sent.
                                    isNeedUploadIFSC = true;
                                    // Only the direct path replaces the bank details.
                                    if (isReplace) {
                                        bank_two_character_code = "IN";
                                        bank_name = jsonObject.getString("bank");
                                        bank_city = jsonObject.getString("city");
                                        bank_address = jsonObject.getString("address");
                                    }
                                    createRecipient();
                                } else {
                                    loadingFragment.dismiss();
                                    OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.enter_the_correct_ifsc), 3);
                                }
                            } else {
                                loadingFragment.dismiss();
                                String msg = jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_verify_ifsc), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==验证印度银行IFSC成功返回处理数据错误==" + jsonException.getMessage());
                            OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_verify_ifsc), jsonException.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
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
                        OkLogger.e(TAG, "==验证印度银行IFSC失败返回==" + response.getException().getMessage());
                        OmipayUtils.handleError(AddRecipientAccountNewActivity.this, response, getString(R.string.failed_to_verify_ifsc), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });
    }

    // 获取香港银行信息
    private void getHongKongBankInfoByCode() {
        // Looks up the HK branch from bank_code and branch_code. A successful reply is enough:
        // bank country HK, the branch address and the fixed city name are stored, and bank_name
        // keeps the picker's value.
        Map<String, String> map = new HashMap<>();
        // Fixed lowercase country code for this lookup.
        map.put("country_code", "hk");
        map.put("bank_code", bank_code);
        map.put("branch_code", branch_code);
        String uploadString = new Gson().toJson(map);
        OkLogger.e(TAG, "==获取香港银行信息请求==" + uploadString);
        OkGo.<String>post("https://gateway.example/API/Verification/GetBankInfoByCode")
                .tag(this)
                .upJson(uploadString)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        OkLogger.e(TAG, "==获取香港银行信息成功返回==" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            Boolean success = jsonObject.getBoolean("success");
                            // There is no is_valid field here; success alone decides.
                            if (success) {
                                bank_two_character_code = "HK";
                                bank_address = jsonObject.getString("branch_address");
                                // The city is a fixed value, not read from the reply.
                                bank_city = "Hong Kong";
                                createRecipient();
                            } else {
                                loadingFragment.dismiss();
                                String msg = jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_bank), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==获取香港银行信息成功返回处理数据错误==" + jsonException.getMessage());
                            OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_bank), jsonException.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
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
                        OkLogger.e(TAG, "==获取香港银行信息失败返回==" + response.getException().getMessage());
                        OmipayUtils.handleError(AddRecipientAccountNewActivity.this, response, getString(R.string.failed_to_get_bank), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });
    }

    // 验证英国sort_code
    private void vaildSortCode() {
        // GBP without SWIFT: a valid sort code sets bank country GB and the bank name, branch city
        // and branch address.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sort_code", editText_sort_code.getText().toString());
            OkLogger.e(TAG, "==验证英国SortCode请求==" + jsonObject);
            // The static setter is used for the language, as in the other checks.
            HttpHeaders httpHeaders = OkGo.getInstance().getCommonHeaders();
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://gateway.example/API/Verification/ValidSortCode")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body();
                            OkLogger.e(TAG, "==验证英国SortCode成功返回==" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    Boolean is_valid = jsonObject.getBoolean("is_valid");
                                    if (is_valid) {
                                        // GB is fixed rather than read from the reply.
                                        bank_two_character_code = "GB";
                                        bank_name = jsonObject.getString("bank_name");
                                        bank_city = jsonObject.getString("branch_city");
                                        bank_address = jsonObject.getString("branch_address");
                                        createRecipient();
                                    } else {
                                        loadingFragment.dismiss();
                                        OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.enter_the_correct_sort_code), 3);
                                    }
                                } else {
                                    loadingFragment.dismiss();
                                    String msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_verify_sort_code), msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                                loadingFragment.dismiss();
                                OkLogger.e(TAG, "==验证英国SortCode成功返回处理数据错误==" + jsonException.getMessage());
                                OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_verify_sort_code), jsonException.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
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
                            OkLogger.e(TAG, "==验证英国SortCode失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(AddRecipientAccountNewActivity.this, response, getString(R.string.failed_to_verify_sort_code), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }


    // 验证银行卡
    private void vaildBankCard(String name, String cardNo) {
        // CNY persons: sends the full name and card number. Only return_code "200000" together
        // with result "01" counts as a match; any other pair shows the name-or-card mismatch
        // dialog.
        try {
            JSONObject jsonObject = new JSONObject();
            // The name is field 1 followed by field 3 with no separator, as built by
            // saveRecipientEvent.
            jsonObject.put("name", name);
            jsonObject.put("card_no", cardNo);
            OkLogger.e(TAG, "==银行卡验证请求==" + jsonObject);
            HttpHeaders httpHeaders = OkGo.getInstance().getCommonHeaders();
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://gateway.example/Verification/ValidBankCardNumber")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body();
                            OkLogger.e(TAG, "==银行卡验证成功返回==" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    String return_code = jsonObject.getString("return_code");
                                    String resultData = jsonObject.getString("result");
                                    // Both values must match exactly.
                                    if (return_code.equals("200000") && resultData.equals("01")) {
                                        createRecipient();
                                    } else {
                                        loadingFragment.dismiss();
                                        OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_verify_bank_card), getString(R.string.the_name_or_card_number_is_incorrect), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                } else {
                                    loadingFragment.dismiss();
                                    String msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_verify_bank_card), msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                                loadingFragment.dismiss();
                                OkLogger.e(TAG, "==银行卡验证成功返回处理数据错误==" + jsonException.getMessage());
                                OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_verify_bank_card), jsonException.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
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
                            OkLogger.e(TAG, "==银行卡验证失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(AddRecipientAccountNewActivity.this, response, getString(R.string.failed_to_verify_bank_card), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * 获取可用的身份类型列表
     */
    private void getIdentificationList(String currencyId) {
        // Fetches the identification types for the current channel and currency, keeping the
        // Chinese or English description according to the stored language. It preselects the first
        // type; when there is only one, the row is disabled and its icon hidden.
        String token = (String) SPUtils.get(this, "token", "");

        // currentyChannelId is read here, right after the channel reply has stored it.
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("token", token);
        mapParams.put("channel_id", currentyChannelId);
        mapParams.put("currency_id", currencyId);
        mapParams.put("recipient_type", mRecipientType);
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        // the token stays out of the log
        Map<String, Object> logParams = new HashMap<>(mapParams);
        logParams.remove("token");
        OkLogger.e(TAG, "==获取可用的身份类型列表请求==" + gson.toJson(logParams));

        // The language decides both the Accept-Language header and which description is kept.
        String language = (String) SPUtils.get(this, "language", "English");
        OkGo instance = OkGo.getInstance();
        if (language.equals("English")) {
            instance.getCommonHeaders().setAcceptLanguage("en-US");
        } else {
            instance.getCommonHeaders().setAcceptLanguage("zh-CN");

        }
        PostRequest<String> getIdentification = OkGo.<String>post("https://g.pay-service.example/recipient/Get_Identification")
                .tag(this)
                .upJson(params);

        getIdentification.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                OkLogger.e(TAG, "==获取可用的身份类型列表成功返回==" + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    Boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONArray datas = jsonObject.getJSONArray("datas");
                        // Cleared so the list always matches the latest channel.
                        mIdTypeList.clear();
                        for (int i = 0; i < datas.length(); i++) {
                            JSONObject idType = datas.getJSONObject(i);
                            IdentificationTypeBean newIdentification = new IdentificationTypeBean();
                            newIdentification.setCode(idType.getString("code"));
                            newIdentification.setId(idType.getString("recipient_identification_id"));
                            if (language.equals("简体中文")) {
                                newIdentification.setDescription(idType.getString("description"));
                            } else {
                                newIdentification.setDescription(idType.getString("english_description"));
                            }

                            mIdTypeList.add(newIdentification);
                        }

                        // tv_id_type exists only when the channel reply included field 32. Without
                        // it the list is kept but nothing is preselected, and an empty list leaves
                        // id_type unchanged.
                        if (tv_id_type != null) {
                            if (mIdTypeList.size() > 0) {
                                IdentificationTypeBean defaultIdType = mIdTypeList.get(0);
                                tv_id_type.setText(defaultIdType.getDescription());
                                id_type = defaultIdType.getCode();
                                // With one type there is nothing to choose, so the row is disabled
                                // and the icon hidden.
                                if (mIdTypeList.size() == 1) {
                                    if (ll_id_type != null) {
                                        ll_id_type.setEnabled(false);
                                    }
                                    if (iv_id_type_enter != null) {
                                        iv_id_type_enter.setVisibility(View.INVISIBLE);
                                    }

                                }
                            }

                        }
                    } else {
                        // success false shows the server message; the type row keeps its previous
                        // text.
                        String errorMsg = jsonObject.getString("msg");
                        OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.failed_to_get_type_of_certificate),
                                errorMsg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    OkLogger.e(TAG, "==获取可用的身份类型列表成功返回处理数据错误==" + e.getMessage());
                    OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                            getString(R.string.failed_to_get_type_of_certificate),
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
                OkLogger.e(TAG, "==获取可用的身份类型列表失败返回==" + response.getException().getMessage());
                OmipayUtils.handleError(AddRecipientAccountNewActivity.this, response,
                        getString(R.string.failed_to_get_type_of_certificate),
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
            }
        });
    }


    //生成收款人收款信息并新增
    private void createRecipient() {
        // Builds the add request from shared state: the header values, one detail per basic field
        // in list order, then the bank name, city, address and each flagged extra field, appended
        // in a fixed order. Success returns RESULT_OK and closes the screen; failures keep it open
        // so the user can retry.
        String token = (String) SPUtils.get(this, "token", "");
        String language = (String) SPUtils.get(this, "language", "English");

        // Reads the cached merchant bean; its id is sent as merchant_id.
        MerchantBean bean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", bean.getId());
            jsonObject.put("currency_id", mCurrencyId);
            jsonObject.put("type", mRecipientType);
            // The bank country set by the save path or the last verification reply.
            jsonObject.put("bank_country_two_code", bank_two_character_code);

            //根据选择的币种获取对应的NetworkID
            if (mCurrencyId.equals("14")) {
                // The network id is recomputed from the bank country for MYR, NZD on channel 5,
                // SGD, CHF, THB, PHP and VND, overriding the tab choice. For example THB to a TH
                // bank sends 14, and to any other country 1.
                if (bank_two_character_code.equals("MY")) {
                    mNetworkId = "20";
                } else {
                    mNetworkId = "1";
                }
            }

            // NZD channel 1 always uploads the NCC. Channel 5 chooses network 7 for NZ banks and 1
            // otherwise.
            if (mCurrencyId.equals("15")) {//NZD
                if (currentyChannelId.equals("1")) {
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

            // SGD chooses network 6 for SG banks and 1 otherwise, and fixes the uploaded account.
            if (mCurrencyId.equals("17")) {//SGD
                // An SG bank on channel 1 drops the three-character branch prefix, so "1234567"
                // uploads "4567". Channel 5, or a bank elsewhere, uploads the full text.
                String oldAccount = editText_account_number.getText().toString();
                if (bank_two_character_code.equals("SG")) {
                    mNetworkId = "6";
                    if (currentyChannelId.equals("1")) {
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

            // CHF: network 10 for CH banks, otherwise 1.
            if (mCurrencyId.equals("18")) {//CHF
                if (bank_two_character_code.equals("CH")) {
                    mNetworkId = "10";
                } else {
                    mNetworkId = "1";
                }
            }

            // THB: network 14 for TH banks, otherwise 1.
            if (mCurrencyId.equals("19")) {//THB
                if (bank_two_character_code.equals("TH")) {
                    mNetworkId = "14";
                } else {
                    mNetworkId = "1";
                }
            }

            // PHP: network 13 for PH banks, otherwise 1.
            if (mCurrencyId.equals("20")) {//PHP
                if (bank_two_character_code.equals("PH")) {
                    mNetworkId = "13";
                } else {
                    mNetworkId = "1";
                }
            }

            // VND: channel 1 always uses network 1; channel 5 uses 19 for VN banks and 1
            // otherwise.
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
            // Whatever mNetworkId holds after the overrides above is sent.
            jsonObject.put("network_id", mNetworkId);


            // The recipient country, which differs from the bank country.
            jsonObject.put("country_two_code", country_two_code);

            // For non-CNY currencies with country id 2, the province and city fields carry codes
            // instead of names. The names are overwritten in the fields themselves, so the codes
            // remain for later attempts.
            if (!mCurrencyId.equals("3")) {
                if (2 == mCountryID) {
                    mProvinceName = mProvinceCode;
                    mCityName = mCityCode;
                }
            }

            // CNY sends the picked names as they are.
            jsonObject.put("province", mProvinceName);
            jsonObject.put("city", mCityName);


            // Ordered list of field_id/value pairs sent as details.
            JSONArray jsonArray_details = new JSONArray();

            // fullName is always field 1's input and beneficiaryName field 3's. Which on-screen
            // input each one is depends on the language, matching the swapped hints.
            String fullName;
            String beneficiaryName;
            if (language.equals("简体中文")) {
                fullName = metAddRecipientAccountNameOne.getText().toString();
                beneficiaryName = metAddRecipientAccountNameTwo.getText().toString();
            } else {
                fullName = metAddRecipientAccountNameTwo.getText().toString();
                beneficiaryName = metAddRecipientAccountNameOne.getText().toString();
            }

            // Basic details keep their list index; later entries are appended at
            // jsonArray_details.length().
            for (int i = 0; i < list_BasicInfo.size(); i++) {
                JSONObject object_detail = new JSONObject();
                RecipientBasicInfoBean basicInfoBean = list_BasicInfo.get(i);
                //输入框的内容
                String text = editText[i].getText().toString();
                // Fields 1 and 3 take the fixed name inputs, because their generated inputs are
                // never shown.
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

                // put with index i keeps the array in list order.
                jsonArray_details.put(i, object_detail);
            }

            //收款人银行名称 字段11，以下币种不传送
            if (!mCurrencyId.equals("1") &&
                    !mCurrencyId.equals("12") &&
                    !mCurrencyId.equals("34") &&
                    !mCurrencyId.equals("41") &&
                    !mCurrencyId.equals("43") &&
                    !mCurrencyId.equals("124")) {
                // Field 11 is skipped for AUD, KRW, MXN, LKR, ARS and PEN. CNY businesses use the
                // typed bank name; the others use bank_name from the picker or a verification
                // reply.
                JSONObject object_detail = new JSONObject();
                object_detail.put("field_id", "11");

                // CNY persons send the bank name from the picker's BankName extra.
                if (2 == mRecipientType) {
                    if (mCurrencyId.equals("3")) {
                        bank_name = editText_bank_name.getText().toString();
                    }
                }

                //截取最多35位
                if (bank_name.length() > 35) {
                    // Example: a 40-character name sends only its first 35.
                    object_detail.put("value", bank_name.substring(0, 35));
                } else {
                    object_detail.put("value", bank_name);
                }


                // Appended after the basic fields.
                jsonArray_details.put(jsonArray_details.length(), object_detail);
            }


            // CNY never sends city or address, and the six currencies above skip them too. City is
            // cut to 35 characters and address to 53.
            if (!mCurrencyId.equals("3")) {

                //收款人银行所在城市 字段12 和地址 字段13，以下币种不传送
                if (!mCurrencyId.equals("1") &&
                        !mCurrencyId.equals("12") &&
                        !mCurrencyId.equals("34") &&
                        !mCurrencyId.equals("41") &&
                        !mCurrencyId.equals("43") &&
                        !mCurrencyId.equals("124")) {
                    // An empty city is still sent, with an empty value.
                    JSONObject object_bank_city = new JSONObject();
                    object_bank_city.put("field_id", "12");

                    //截取最多35位
                    if (bank_city.length() > 35) {
                        object_bank_city.put("value", bank_city.substring(0, 35));
                    } else {
                        object_bank_city.put("value", bank_city);
                    }
                    jsonArray_details.put(jsonArray_details.length(), object_bank_city);

                    //收款人银行地址 字段13
                    JSONObject object_bank_address = new JSONObject();
                    // Example: a 60-character address sends its first 53.
                    object_bank_address.put("field_id", "13");
                    //截取最多53位
                    if (bank_address.length() > 53) {
                        object_bank_address.put("value", bank_address.substring(0, 53));
                    } else {
                        object_bank_address.put("value", bank_address);
                    }

                    jsonArray_details.put(jsonArray_details.length(), object_bank_address);
                }


            }

            // Each block below appends one field only when its flag is set; the flags come from
            // the channel reply and the save path.
            if (isNeedUploadSwiftCode) {
                JSONObject object_swift_code = new JSONObject();
                object_swift_code.put("field_id", "14");
                object_swift_code.put("value", editText_swift_code.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_swift_code);
            }

            //新西兰NCC代码
            if (mCurrencyId.equals("15")) {//NZD
                // Field 15 is limited to NZD even if the flag stayed set from another currency.
                if (isNeedUploadNcccode) {
                    JSONObject object_ncccode = new JSONObject();
                    object_ncccode.put("field_id", "15");
                    object_ncccode.put("value", nccNewZealand);
                    jsonArray_details.put(jsonArray_details.length(), object_ncccode);
                }
            }

            //香港Routing Number
            if (isNeedUploadHongKongRoutingNumber) {
                // Field 16, the HK routing number built in the save path.
                JSONObject object_routing_number = new JSONObject();
                object_routing_number.put("field_id", "16");
                object_routing_number.put("value", hongKongRoutingNumber);

                jsonArray_details.put(jsonArray_details.length(), object_routing_number);
            }

            //新加坡Routing Number
            if (isNeedUploadSingaporeRoutingNumber) {
                // Field 17, the SG routing number built in the save path.
                JSONObject object_routing_number = new JSONObject();
                object_routing_number.put("field_id", "17");
                object_routing_number.put("value", singaporeRoutingNumber);

                jsonArray_details.put(jsonArray_details.length(), object_routing_number);
            }

            // Field 18, the US routing number, read straight from its input.
            if (isNeedUploadRoutingNumber) {
                JSONObject object_routing_number = new JSONObject();
                object_routing_number.put("field_id", "18");
                object_routing_number.put("value", editText_routing_number.getText().toString());


                jsonArray_details.put(jsonArray_details.length(), object_routing_number);
            }

            // Field 19 sends bank_code, whichever path filled it.
            if (isNeedUploadBankCode) {
                JSONObject object_bank_code = new JSONObject();
                object_bank_code.put("field_id", "19");
                object_bank_code.put("value", bank_code);

                jsonArray_details.put(jsonArray_details.length(), object_bank_code);
            }

            // Field 20: NZD and SGD send the processed mAccountNumber, and so does HKD channel 1;
            // every other case sends the typed text.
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

            // Field 21, set only by the AUD path.
            if (isNeedUploadAccountName) {
                JSONObject object_account_name = new JSONObject();
                object_account_name.put("field_id", "21");
                object_account_name.put("value", editText_account_name.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_account_name);
            }

            // Field 22, set only by the AUD path.
            if (isNeedUploadBsbNumber) {
                JSONObject object_bsb_number = new JSONObject();
                object_bsb_number.put("field_id", "22");
                object_bsb_number.put("value", editText_bsb_number.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_bsb_number);
            }

            // Field 23, the IBAN as typed.
            if (isNeedUploadIban) {
                JSONObject object_iban = new JSONObject();
                object_iban.put("field_id", "23");
                object_iban.put("value", editText_iban.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_iban);
            }

            // Field 25, set whenever the channel showed a phone input.
            if (isNeedUploadPhone) {
                JSONObject object_phone = new JSONObject();
                object_phone.put("field_id", "25");
                // Prefix and number are joined with no separator: "+61" and "123456" give
                // "+61123456".
                object_phone.put("value", tv_phone.getText().toString() + editText_phone.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_phone);
            }

            // Field 26, set only when the sort code was checked.
            if (isNeedUploadSortCode) {
                JSONObject object_sort_code = new JSONObject();
                object_sort_code.put("field_id", "26");
                object_sort_code.put("value", editText_sort_code.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_sort_code);
            }

            // Field 27, sent as typed.
            if (isNeedUploadTransitCode) {
                JSONObject object_transit_code = new JSONObject();
                object_transit_code.put("field_id", "27");
                object_transit_code.put("value", editText_transit_code.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_transit_code);
            }


            // Field 28; the flag is set whenever the channel includes the branch name field.
            if (isNeedUploadBranchName) {

                // For CNY businesses the branch name is read from the typed input at this point;
                // for persons the bank picker set it.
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

            // Field 29, set by validIFSC after it passes.
            if (isNeedUploadIFSC) {
                JSONObject object_ifsc = new JSONObject();
                object_ifsc.put("field_id", "29");
                object_ifsc.put("value", editText_ifsc.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_ifsc);
            }

            // Field 30 takes no user input.
            if (isNeedUploadSknCode) {
                // The value has the form SKN/type/n/50/2, with n 1 when mCountryID equals 376743
                // and 2 otherwise. For example a business in any other country gives
                // "SKN/2/2/50/2".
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

            // Field 31, the South African routing code as typed.
            if (isNeedUploadSouthAfricaRoutingNumber) {
                JSONObject object_south_africa_routing_number = new JSONObject();
                object_south_africa_routing_number.put("field_id", "31");
                object_south_africa_routing_number.put("value", editText_south_africa_routing_code.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_south_africa_routing_number);
            }

            // Field 32 sends the code, not the description.
            if (isNeedUploadIdentificationType) {
                JSONObject object_identification_type = new JSONObject();
                object_identification_type.put("field_id", "32");
                object_identification_type.put("value", id_type);

                jsonArray_details.put(jsonArray_details.length(), object_identification_type);
            }

            // Field 33, the id number as typed.
            if (isNeedUploadIdentificationNumber) {
                JSONObject object_identification_number = new JSONObject();
                object_identification_number.put("field_id", "33");
                object_identification_number.put("value", editText_id_number.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_identification_number);
            }

            // Field 34 is read from the branch code input, not from branch_code.
            if (isNeedUploadBranchCode) {
                JSONObject object_branch_code = new JSONObject();
                object_branch_code.put("field_id", "34");
                object_branch_code.put("value", editText_branch_code.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_branch_code);
            }

            // Field 35, the CLABE as typed.
            if (isNeedUploadClabe) {
                JSONObject object_clabe = new JSONObject();
                object_clabe.put("field_id", "35");
                object_clabe.put("value", editText_clabe.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_clabe);
            }

            // Field 37, the relationship as typed.
            if (isNeedUploadRelationship) {
                JSONObject object_relationship = new JSONObject();
                object_relationship.put("field_id", "37");
                object_relationship.put("value", editText_relationship.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_relationship);
            }

            // Field 38, the CBU as typed.
            if (isNeedUploadCbu) {
                JSONObject object_cbu = new JSONObject();
                object_cbu.put("field_id", "38");
                object_cbu.put("value", editText_cbu.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_cbu);
            }

            // Field 39, the CCI as typed.
            if (isNeedUploadCci) {
                JSONObject object_cci = new JSONObject();
                object_cci.put("field_id", "39");
                object_cci.put("value", editText_cci.getText().toString());

                jsonArray_details.put(jsonArray_details.length(), object_cci);
            }

            // All details are set before the request is built.
            jsonObject.put("details", jsonArray_details);
            //只记录明细，不把token写进日志
            OkLogger.e(TAG, "==新增收款人请求==" + jsonArray_details);
            // Tagged with the activity so onDestroy cancels it.
            OkGo.getInstance()
                    .<String>post("https://gateway.example/Recipient/Add")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            // Dismissed first in both outcomes, so a parse error afterwards shows
                            // only a dialog.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "==新增收款人成功返回==" + body);
                            try {
                                JSONObject jsonObject1 = new JSONObject(body);

                                // A missing success key throws and lands in the catch below.
                                if (jsonObject1.getBoolean("success")) {
                                    OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.add_account_success),
                                            Toast.LENGTH_LONG);
                                    // RESULT_OK tells the caller that a recipient was added.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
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
                                // The loading dialog was already dismissed, so only the error
                                // dialog is shown.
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
                            // Network failure: dialog closed, shared error shown, screen kept for
                            // a retry.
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
            // A JSON building error dismisses the dialog and shows the exception message as a
            // toast.
            loadingFragment.dismiss();
            OmipayUtils.showToast(this, e.getMessage(), 3);
        }
    }

    //判断国家是否在EUR swift列表中
    private Boolean isContainsEURSwift(String code) {
        // EUR SWIFT-list countries; a match makes the SWIFT callback send network "1". The list is
        // rebuilt on every call and only membership is tested.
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

        // The result is true exactly when the code is in the list.
        if (list.contains(code)) {
            data = true;
        } else {
            data = false;
        }
        return data;
    }

    //判断国家是否在EUR本地列表中
    private Boolean isContainsEURLocal(String code) {
        // Countries whose banks take EUR on network "4"; none of them also appears in the SWIFT
        // list above.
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
        // Countries a GBP payment over channel 5 SWIFT may go to. Repeated entries (HR, GB) do not
        // change the result, since only membership is tested.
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
        // The result is true exactly when the code is in the list.
        if (list.contains(code)) {
            data = true;
        } else {
            data = false;
        }
        return data;
    }


    private Boolean isContainsCountrySwiftUSD(String CountryCode) {
        // Countries a USD payment over channel 5 SWIFT may go to. Repeated entries (HR, CZ, GB) do
        // not change the result, since only membership is tested.
        Boolean result = false;
        List<String> CountrySwiftUSD = new ArrayList<>();
        CountrySwiftUSD.add("KR");
        CountrySwiftUSD.add("JP");
        CountrySwiftUSD.add("TH");
        CountrySwiftUSD.add("CN");
        CountrySwiftUSD.add("GB");
        CountrySwiftUSD.add("US");
        CountrySwiftUSD.add("MY");
        CountrySwiftUSD.add("SG");
        CountrySwiftUSD.add("PH");
        CountrySwiftUSD.add("ID");
        CountrySwiftUSD.add("NZ");
        CountrySwiftUSD.add("IN");
        CountrySwiftUSD.add("HK");
        CountrySwiftUSD.add("LK");
        CountrySwiftUSD.add("CA");
        CountrySwiftUSD.add("HR");
        CountrySwiftUSD.add("CZ");
        CountrySwiftUSD.add("HU");
        CountrySwiftUSD.add("VN");
        CountrySwiftUSD.add("BO");
        CountrySwiftUSD.add("AU");
        CountrySwiftUSD.add("BD");
        CountrySwiftUSD.add("NP");

        //欧洲国家
        CountrySwiftUSD.add("IE");
        CountrySwiftUSD.add("EE");
        CountrySwiftUSD.add("AT");
        CountrySwiftUSD.add("BG");
        CountrySwiftUSD.add("BE");
        CountrySwiftUSD.add("IS");
        CountrySwiftUSD.add("PL");
        CountrySwiftUSD.add("DK");
        CountrySwiftUSD.add("DE");
        CountrySwiftUSD.add("FR");
        CountrySwiftUSD.add("FI");
        CountrySwiftUSD.add("NL");
        CountrySwiftUSD.add("HR");
        CountrySwiftUSD.add("LV");
        CountrySwiftUSD.add("LT");
        CountrySwiftUSD.add("LI");
        CountrySwiftUSD.add("LU");
        CountrySwiftUSD.add("RO");
        CountrySwiftUSD.add("MT");
        CountrySwiftUSD.add("MC");
        CountrySwiftUSD.add("NO");
        CountrySwiftUSD.add("PT");
        CountrySwiftUSD.add("SE");
        CountrySwiftUSD.add("CH");
        CountrySwiftUSD.add("CY");
        CountrySwiftUSD.add("SM");
        CountrySwiftUSD.add("ES");
        CountrySwiftUSD.add("GR");
        CountrySwiftUSD.add("IT");
        CountrySwiftUSD.add("GB");
        CountrySwiftUSD.add("CZ");
        CountrySwiftUSD.add("SK");
        // The result stays false unless the code is in the list, including for an empty or
        // lowercase code.
        if (CountrySwiftUSD.contains(CountryCode)) {
            result = true;
        }
        return result;
    }


    /**
     * Every request this screen sends is tagged with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request still in flight that carries this tag.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Routes picker results by request code: 4000 currency, 10000 country, 20000 province or city,
     * 30000 bank.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled picker changes nothing.
        switch (resultCode) {
            case RESULT_OK://OK
                switch (requestCode) {
                    case 4000://选择支付列表
                        // The picker sends back the whole list, and the position is found by the
                        // returned code.
                        List<CurrencyNetworkConfigBean> currencyNetworkConfigBeanList = (List<CurrencyNetworkConfigBean>) data.getSerializableExtra("CurrencyNetworkConfigList");
                        // The picker returns the chosen currency's number ("AUD").
                        String currencyNumber = data.getStringExtra("CurrencyNumber");
                        // Starts at 0, so if no config matches the number the first entry is used. The
                        // loop does not stop early, so when several entries match, the last one
                        // wins.
                        int position = 0;
                        for (int i = 0; i < currencyNetworkConfigBeanList.size(); i++) {
                            if (currencyNetworkConfigBeanList.get(i).getPayout_currency_number().equals(currencyNumber))
                                position = i;
                        }
                        // The form switches exactly as for a first pick, including the CNY rules
                        // and a fresh channel block.
                        selectCurrencyEvent(position, currencyNetworkConfigBeanList);
                        break;
                    case 10000://选择国家
                        // The country arrives as an AreaBean whose id is parsed to an int.
                        AreaBean data_country = (AreaBean) data.getSerializableExtra("AreaBean");
                        // A different country clears the province and city; picking the same
                        // country again keeps them.
                        if (mCountryID != Integer.valueOf(data_country.getId())) {//国家发生改变 清空省份和城市
                            province_id = "";
                            city_id = "";

                            //城市 省份 重置
                            tvAddRecipientAccountProvinceTitle.setVisibility(View.INVISIBLE);
                            tvAddRecipientAccountProvince.setText(getString(R.string.province_state));
                            tvAddRecipientAccountProvince.setTextColor(getColor(R.color.color_999999));
                            tvAddRecipientAccountCityTitle.setVisibility(View.INVISIBLE);
                            tvAddRecipientAccountCity.setText(getString(R.string.city));
                            tvAddRecipientAccountCity.setTextColor(getColor(R.color.color_999999));
                        }

                        // Country code and id are stored after the reset, so createRecipient sends
                        // the new country.
                        country_two_code = data_country.getTwo_character_code();
                        mCountryID = Integer.valueOf(data_country.getId());
                        tvAddRecipientAccountCountry.setText(data_country.getCountry());
                        OkLogger.e(TAG, "==选择的国家二码==" + country_two_code);
                        break;
                    case 20000://选择省份或城市
                        // Province and city replies share request code 20000.
                        ChinaProvinceBean data_Province = (ChinaProvinceBean) data.getSerializableExtra("Data");
                        // Type 1 is a province and 2 a city; a missing extra counts as a province.
                        int type = data.getIntExtra("Type", 1);
                        switch (type) {
                            case 1://省份
                                isSelectProvince = true;
                                // A new province clears the city; choosing the same province again
                                // keeps it.
                                if (!province_id.equals(data_Province.getId())) {
                                    city_id = "";

                                    tvAddRecipientAccountCityTitle.setVisibility(View.INVISIBLE);
                                    tvAddRecipientAccountCity.setText(getString(R.string.city));
                                    tvAddRecipientAccountCity.setTextColor(getColor(R.color.color_999999));
                                }


                                // Showing the province title unlocks the city picker and satisfies
                                // the save check.
                                tvAddRecipientAccountProvinceTitle.setVisibility(View.VISIBLE);
                                tvAddRecipientAccountProvince.setText(data_Province.getName());
                                tvAddRecipientAccountProvince.setTextColor(getColor(R.color.color_333333));
                                province_id = data_Province.getId();//记录选择的 省份ID
                                mProvinceName = data_Province.getName();
                                mProvinceCode = data_Province.getCode();

                                break;
                            case 2://城市
                                // The city title becoming visible satisfies the save check for
                                // city.
                                tvAddRecipientAccountCityTitle.setVisibility(View.VISIBLE);
                                tvAddRecipientAccountCity.setText(data_Province.getName());
                                tvAddRecipientAccountCity.setTextColor(getColor(R.color.color_333333));
                                city_id = data_Province.getId();//记录选择的 城市ID
                                mCityName = data_Province.getName();
                                mCityCode = data_Province.getCode();
                                break;
                        }

                        break;
                    case 30000://选择的银行
                        // For CNY the bean's name is the branch (field 28) and the BankName extra
                        // is the bank (field 11); for other currencies the bean's name is the
                        // bank.
                        BankBean bankBean = (BankBean) data.getSerializableExtra("BankBean");
                        if (bankBean != null) {
                            String BankName = data.getStringExtra("BankName");

                            bank_name = bankBean.getName();
                            // CNY moves the bean name to mBranchName and takes the bank name from
                            // the extra.
                            if (mCurrencyId.equals("3")) {//支行名称
                                mBranchName = bank_name;
                                bank_name = BankName;
                            }

                            // bank_code comes from the bean in every case and forms the HK and SG
                            // routing numbers.
                            bank_code = bankBean.getCode();
                            // A visible title marks the choice for the save checks.
                            textView_bank_name_title.setVisibility(View.VISIBLE);
                            tv_bank_name.setText(bankBean.getName());
                            tv_bank_name.setTextColor(getColor(R.color.color_333333));
                        }
                    default:
                        break;
                }


                break;
        }
    }
}
