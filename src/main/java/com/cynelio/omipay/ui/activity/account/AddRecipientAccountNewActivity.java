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

/**
 * This screen adds a recipient account. It binds its views with ButterKnife and opens country,
 * province and city pickers. The Save button hands off to saveRecipientEvent.
 */
public class AddRecipientAccountNewActivity extends AppCompatActivity {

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
    private String TAG = "AddRecipientAccountNewActivity";
    //增加银行户头
    private List<RecipientBasicInfoBean> list_BasicInfo = new ArrayList<>();
    private LoadingFragment loadingFragment;
    //银行渠道
    private LinearLayout ll_channel;
    //网络
    private LinearLayout ll_network;
    private TextView[] textViewTab;
    private List<RecipientBasicInfoBean> list_ChannelInfo = new ArrayList<>();
    private List<CurrencyNetworkConfigBean> mCurrencyNetworkConfigList = new ArrayList<>();
    private String mCurrencyId = "2";//收款人货币类型ID 取第一个额外加的货币AUD
    /**
     * This starts equal to mCurrencyId, so both ids are "2" until one of them is changed.
     */
    private String mBeforeCurrencyId = "2";
    private int mRecipientType;
    private LinearLayout ll_id_type;//证件类型
    private TextView tv_currency;//货币
    private TextView tv_bank_name;
    private int mCountryID = 1;
    /**
     * This is unboxed by if(isSelectProvince) in the city click. Assigning null here would throw a
     * NullPointerException when the city row is tapped.
     */
    private Boolean isSelectProvince = false;
    private String province_id = "";
    private String city_id = "";
    //====================================证件类型，手机类型==================================================
    private ImageView iv_phone_line;
    private TextView tv_phone;
    private MyEditText editText_phone;
    private TextView tv_id_type;
    private ImageView iv_id_type_enter;
    //====================================一些翻译属性============================================================
    private TextView textView_bank_name_title;
    //====================================一些属性是否需要验证==================================================
    private Boolean isNeedVerifySwiftCode = false;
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
     * This starts true while the other upload flags start false, so the account number is uploaded
     * unless something turns it off.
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
     * This is the only verify flag that starts true.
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
    private String country_two_code = "AU";//收款人国家
    private String mNetworkId = "1";
    private String mProvinceName = "";
    private String mProvinceCode = "";
    private String mCityName = "";
    private String mCityCode = "";
    private String bank_code = "";
    private String branch_code = "";
    private String hongKongRoutingNumber = "";
    private String singaporeRoutingNumber = "";
    private String nccNewZealand = "";
    private boolean isFromSelectAccount = false;
    private String mAccountNumber = "";
    private String mBranchName = "";
    private String mBranchNameTitle = "";
    private String mSknCode = "";
    private Boolean isNeedUploadSouthAfricaRoutingNumber = false;

    private String mReceiveAmount = "";//收取金额
    private String currentyChannelId = "";//选择中的渠道ID
    private Boolean isNeedUploadNcccode = false;//是否需要ccnnc码
    private List<String> list_Area = new ArrayList<>();//地区
    private String id_type = "";//证件类型
    private List<IdentificationTypeBean> mIdTypeList = new ArrayList<>();//证件类型
    private Boolean isOnlyVerifyRoutingNumber = false;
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
    @BindView(R.id.ll_add_recipient_account_new_rootLayout)
    LinearLayout llAddRecipientAccountNewRootLayout;//添加收款人主整个页面
    @BindView(R.id.nsv_add_recipient_account_new)
    NestedScrollView nsvAddRecipientAccountNew;
    private TextInputLayout[] textInputLayoutArray;
    private MyEditText[] editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_recipient_account_new);
        // Binding must follow setContentView, or the @BindView fields stay null. It must also come
        // before initUI, which may touch those views.
        ButterKnife.bind(this);
        initUI();
        loadData();
    }

    /**
     * Only these five ids reach onViewClicked. A new clickable id must be added both to this list
     * and to the switch, or its taps are ignored.
     */
    @OnClick({R.id.rl_add_recipient_account_country, R.id.rl_add_recipient_account_province, R.id.rl_add_recipient_account_city, R.id.btn_add_recipient_account_new_save, R.id.fl_add_recipient_account_new_back})
    public void onViewClicked(View view) {
        // Switching on R.id values needs them to be compile-time constants. That holds in an app
        // module but not in a library module.
        switch (view.getId()) {
            case R.id.fl_add_recipient_account_new_back:
                finish();
                break;
            case R.id.rl_add_recipient_account_country:
                Intent intent = new Intent(this, SelectCountryActivity.class);
                // Type 1 here is the value for SelectCountryActivity. For
                // SelectProvinceOrCityActivity, Type 1 opens province selection and Type 2 opens
                // city selection.
                intent.putExtra("Type",1);
                startActivityForResult(intent,10000);
                break;
            case R.id.rl_add_recipient_account_province:
                Intent province_intent = new Intent(this, SelectProvinceOrCityActivity.class);
                province_intent.putExtra("Type",1);
                // mCountryID starts at 1, so the province list is for that country until a country
                // result changes it.
                province_intent.putExtra("CountryType",mCountryID);
                // The shared-element transition only animates if the started screen has a view
                // with the same transitionName, "shareNames". The province line is the shared view
                // here, and the city line is the shared view for the city picker.
                startActivityForResult(province_intent,20000, ActivityOptions.makeSceneTransitionAnimation(AddRecipientAccountNewActivity.this, lineAddRecipientAccountProvince, "shareNames").toBundle());
                break;
            case R.id.rl_add_recipient_account_city:
                // A province must be chosen before a city. The province title stays INVISIBLE
                // until one is picked, so this check blocks the city picker and shows a toast
                // instead.
                if(tvAddRecipientAccountProvinceTitle.getVisibility() == View.INVISIBLE){
                    OmipayUtils.showToast(this,getString(R.string.choose_province_first),3);
                }else {
                    Intent city_intent = new Intent(this, SelectProvinceOrCityActivity.class);
                    city_intent.putExtra("Type",2);
                    city_intent.putExtra("CountryType",mCountryID);
                    // The province id is passed only after a province was picked. Without it, the
                    // city picker gets no "SelectProvinceId" extra.
                    if(isSelectProvince){
                        city_intent.putExtra("SelectProvinceId",province_id);
                    }
                    // This uses request code 20000, the same as the province picker. The request
                    // code alone cannot tell which picker returned, so the result has to be told
                    // apart some other way.
                    startActivityForResult(city_intent,20000,ActivityOptions.makeSceneTransitionAnimation(AddRecipientAccountNewActivity.this, lineAddRecipientAccountCity, "shareNames").toBundle());
                }
                break;
            case R.id.btn_add_recipient_account_new_save:
                saveRecipientEvent();
                break;
        }
    }

}
