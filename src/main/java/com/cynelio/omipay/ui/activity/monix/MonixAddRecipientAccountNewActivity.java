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

/**
 * Screen for adding a recipient bank account.
 */
public class MonixAddRecipientAccountNewActivity extends AppCompatActivity {

    private String TAG = "AddRecipientAccountNewActivity";

    @BindView(R.id.toolbar_add_recipient_account)
    Toolbar toolbarAddRecipientAccount;

    @BindView(R.id.ll_add_recipient_account_new_rootLayout)
    LinearLayout llAddRecipientAccountNewRootLayout;

    @BindView(R.id.tv_add_recipient_account_new_title_top)
    TextView tvAddRecipientAccountNewTitleTop;

    @BindView(R.id.til_add_recipient_account_name_one)
    TextInputLayout tilAddRecipientAccountNameOne;

    @BindView(R.id.met_add_recipient_account_name_one)
    MyEditText metAddRecipientAccountNameOne;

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

    @BindView(R.id.ll_add_recipient_account_name)
    LinearLayout llAddRecipientAccountName;

    @BindView(R.id.tv_add_recipient_account_province_title)
    TextView tvAddRecipientAccountProvinceTitle;

    @BindView(R.id.tv_add_recipient_account_province)
    TextView tvAddRecipientAccountProvince;

    @BindView(R.id.line_add_recipient_account_province)
    View lineAddRecipientAccountProvince;

    @BindView(R.id.tv_add_recipient_account_city_title)
    TextView tvAddRecipientAccountCityTitle;

    @BindView(R.id.tv_add_recipient_account_city)
    TextView tvAddRecipientAccountCity;

    @BindView(R.id.line_add_recipient_account_city)
    View lineAddRecipientAccountCity;


    @BindView(R.id.fl_add_recipient_account_new)
    FrameLayout flAddRecipientAccountNew;

    @BindView(R.id.nsv_add_recipient_account_new)
    NestedScrollView nsvAddRecipientAccountNew;

    private FrameLayout frameLayout_network_tips;
    private TextView textView_network_tips_tips;
    private MyEditText editText_relationship,editText_account_name,editText_phone,editText_bank_name,editText_bank_code,editText_account_number,editText_clabe,editText_alipay,editText_south_africa_routing_code;
    private MyEditText editText_cbu,editText_cci,editText_bsb_number,editText_iban,editText_swift_code,editText_routing_number,editText_branch_code,editText_id_number;
    private MyEditText editText_ifsc,editText_sort_code,editText_transit_code;
    private MyEditText editText_payID;
    private MyEditText[] editText;
    private  TextInputLayout[] textInputLayoutArray;
    private TextView[] textViewTab;
    private LoadingFragment loadingFragment;
    private List<RecipientBasicInfoBean> list_BasicInfo = new ArrayList<>();
    private List<RecipientBasicInfoBean> list_ChannelInfo = new ArrayList<>();
    private LinearLayout ll_channel,ll_channel1;
    private ImageView iv_line_channel,iv_currency,iv_phone_line;
    private  List<CurrencyNetworkConfigBean> mCurrencyNetworkConfigList = new ArrayList<>();
    private  int mRecipientType;
    private TextView textView_channel_title,textView_bank_name_title;
    private  LinearLayout ll_network;
    private LinearLayout ll_id_type;
    private LinearLayout ll_phone;
    private TextView tv_currency,tv_bank_name,tv_phone,tv_id_type;
    private ImageView iv_id_type_enter;
    /**
     * This is the starting state before any selection: currency AUD, and below it country_two_code
     * "AU", mCountryID 1 and mNetworkId "1". mBeforeCurrencyNumber starts at a different value
     * from mCurrencyNumber.
     */
    private String mCurrencyNumber="AUD",mBeforeCurrencyNumber="USD";
    private int mCountryID=1;
    private  Boolean isSelectProvince = false;
    private  String province_id ="";
    private  String city_id ="";
    /**
     * These flags are boxed Booleans, and each one is initialised to a non-null value here. If any
     * were set to null, using it in a condition would throw a NullPointerException on unboxing.
     * They all start false except isNeedUploadAccountNumber and isNeedVerifyNCC, which start true.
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
    private Boolean isNeedUploadAccountNumber=true;
    private Boolean isNeedUploadAccountName=false;
    private Boolean isNeedUploadBsbNumber=false;
    private Boolean isNeedVerifyIban=false;
    private Boolean isNeedVerifySortCode=false;
    private Boolean isNeedVerifyTransitCode=false;
    private Boolean isNeedVerifyBankCode=false;
    private Boolean isNeedVerifyIFSC=false;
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
    private  String bank_two_character_code = "";
    private  String bank_name = "";
    private  String bank_city = "";
    private  String bank_address ="";
    private   String country_two_code="AU";
    private   String mNetworkId="1";
    private   String mProvinceName="",mProvinceCode="";
    private   String mCityName="",mCityCode="";
    private   String bank_code="",branch_code="";
    private   String hongKongRoutingNumber = "";
    private   String singaporeRoutingNumber = "";
    private   String nccNewZealand="";//新西兰银行信息

    /**
     * mReceiveAmount is a boxed Double, so it stays null until assigned. Reading it as a primitive
     * before then throws.
     */
    private Double mReceiveAmount;
    private  boolean isFromSelectAccount = false;
    private  String mAccountNumber="",mBranchName="",mBranchNameTitle="";
    private  String mSknCode="";
    private  Boolean isNeedUploadSouthAfricaRoutingNumber=false;
    private String currentyChannelId = "";
    private Boolean isNeedUploadNcccode=false;//新西兰银行
    private  List<String> list_Area = new ArrayList<>();
    private  String id_type="";
    private List<IdentificationTypeBean> mIdTypeList=new ArrayList<>();
    private   String getRecipientID="";
    /**
     * isNeedUploadIDCardNumber starts false, like the other upload flags.
     */
    private Boolean isNeedUploadIDCardNumber=false;//身份证号码是否必传
    private Boolean isCanUseFasterSend = true,isCanUseAlipay = true,isCanUseBankSend = true;
    private  MyEditText  editText_idCardNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monix_add_recipient_account_new);
        // ButterKnife must bind before initUI and loadData run, because every @BindView field
        // stays null until this call.
        ButterKnife.bind(this);

        initUI();
        loadData();
    }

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
                Intent intent1 = new Intent(this,SelectProvinceOrCityActivity.class);
                // The province row sends Type 1 and the city row sends Type 2 to the same picker
                // activity. Both also pass the current mCountryID, which starts at 1.
                intent1.putExtra("Type",1);
                intent1.putExtra("CountryType",mCountryID);
                // The province and city pickers share request code 20000, so the result handler
                // cannot tell them apart by request code alone.
                startActivityForResult(intent1, 20000, ActivityOptions.makeSceneTransitionAnimation(this, lineAddRecipientAccountProvince, "shareNames").toBundle());
                break;
            case R.id.rl_add_recipient_account_city:
                // The city picker is gated on the province title's visibility, not on
                // isSelectProvince. While that title is INVISIBLE, a tap only shows a toast and
                // returns without starting any activity.
                if (tvAddRecipientAccountProvinceTitle.getVisibility() == View.INVISIBLE){
                    MonixUtils.showToast(this,getString(R.string.choose_province_first),3);
                    return;
                }
                Intent intent = new Intent(this,SelectProvinceOrCityActivity.class);
                intent.putExtra("Type",2);
                intent.putExtra("CountryType",mCountryID);
                // If no province has been selected, no SelectProvinceId extra is sent and the
                // picker receives only Type and CountryType. province_id is "" until it is set.
                if (isSelectProvince){
                    intent.putExtra("SelectProvinceId",province_id);
                }
                startActivityForResult(intent, 20000,ActivityOptions.makeSceneTransitionAnimation(this, lineAddRecipientAccountCity, "shareNames").toBundle());
                break;
            case R.id.rl_add_recipient_account_country:
                // The country picker uses request code 10000, which keeps its result separate from
                // the province and city results on 20000.
                Intent intent2 = new Intent(this, SelectCountryActivity.class);
                intent2.putExtra("Type",1);
                startActivityForResult(intent2, 10000);
                break;
        }
    }

}
