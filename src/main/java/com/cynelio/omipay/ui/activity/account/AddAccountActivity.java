/*
 * Lets the user add a new payee (a person or a company) or edit an existing one, then posts the
 * form as JSON to a recipient add or edit endpoint together with the stored token. Three pieces of
 * state decide which bank fields show and which are required: isPerson and isEdit, read once from
 * the launching intent, and currentIndex, the currency code set by selectAU, selectUS or
 * selectEUR. The activity watches every input itself. Each text change disables the save button,
 * and afterTextChanged turns it back on only when every field that mode needs is filled. The
 * region pickers read four lists that getAustralia fills asynchronously from a region-by-parent
 * endpoint. Choosing a country in SelectCountryActivity, or choosing a province, clears the
 * matching list and fetches its children again.
 */
package com.cynelio.omipay.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.AreaBean;
import com.cynelio.omipay.bean.AustraliaCityBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.SelectCountryActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.fragment.SelectCountryFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增加收款人（私人和公司账户）
 *
 */
public class AddAccountActivity extends BaseActivity implements TextWatcher {


    @BindView(R.id.iv_add_myself_account_national_flag)
    ImageView ivAddMyselfAccountNationalFlag;
    @BindView(R.id.tv_add_myself_account_country)
    TextView tvAddMyselfAccountCountry;
    @BindView(R.id.ll_add_myself_account_country_info)
    LinearLayout llAddMyselfAccountCountryInfo;
    /**
     * Holds the person's name, or the company name for a company payee, in which case initData
     * swaps the hint. Its text is sent as "name" in both the add and edit requests, and every
     * validation branch requires it.
     */
    @BindView(R.id.cet_add_myself_account_recipient_name)
    ClearEditText cetAddMyselfAccountRecipientName;
    @BindView(R.id.cet_add_myself_account_phone_number)
    ClearEditText cetAddMyselfAccountPhoneNumber;
    @BindView(R.id.cet_add_myself_account_recipient_email)
    ClearEditText cetAddMyselfAccountRecipientEmail;
    @BindView(R.id.cet_add_myself_account_name)
    ClearEditText cetAddMyselfAccountName;
    @BindView(R.id.line_add_myself_account_name)
    ImageView lineAddMyselfAccountName;
    @BindView(R.id.cet_add_myself_account_bank_number)
    ClearEditText cetAddMyselfAccountBankNumber;
    @BindView(R.id.line_add_myself_account_bank_number)
    ImageView lineAddMyselfAccountBankNumber;
    /**
     * One field serves two currencies. For AUD its text is sent as "bsb" and for USD as
     * "routing_number", with the hint changed to match. For EUR it is hidden and its text is not
     * sent.
     */
    @BindView(R.id.cet_add_myself_account_bsb_number)
    ClearEditText cetAddMyselfAccountBsbNumber;
    @BindView(R.id.line_add_myself_account_bsb_number)
    ImageView lineAddMyselfAccountBsbNumber;
    @BindView(R.id.cet_add_myself_account_first_name)
    ClearEditText cetAddMyselfAccountFirstName;
    @BindView(R.id.line_add_myself_account_first_name)
    ImageView lineAddMyselfAccountFirstName;
    @BindView(R.id.cet_add_myself_account_last_name)
    ClearEditText cetAddMyselfAccountLastName;
    @BindView(R.id.line_add_myself_account_last_name)
    ImageView lineAddMyselfAccountLastName;
    /**
     * Its text is sent as the bank object's "account_name" for all three currencies, and every
     * add-mode check in afterTextChanged requires it.
     */
    @BindView(R.id.cet_add_myself_account_bank_name)
    ClearEditText cetAddMyselfAccountBankName;
    @BindView(R.id.line_add_myself_account_bank_name)
    ImageView lineAddMyselfAccountBankName;
    @BindView(R.id.cet_add_myself_account_street)
    ClearEditText cetAddMyselfAccountStreet;
    /**
     * Nobody types into the province and city labels. They change only through the pickers, the
     * edit prefill or the reset on a country change, and because the activity watches them, each
     * of those setText calls reruns the save-button check.
     */
    @BindView(R.id.tv_add_myself_account_province)
    TextView tvAddMyselfAccountProvince;
    @BindView(R.id.tv_add_myself_account_city)
    TextView tvAddMyselfAccountCity;
    @BindView(R.id.cet_add_myself_account_post_code)
    ClearEditText cetAddMyselfAccountPostCode;
    /**
     * Shows the currency code as text. The code actually sent is currentIndex, not this label, and
     * the label is not watched.
     */
    @BindView(R.id.tv_add_myself_account_currency)
    TextView tvAddMyselfAccountCurrency;
    @BindView(R.id.ll_add_myself_account_currency)
    LinearLayout llAddMyselfAccountCurrency;
    @BindView(R.id.iv_add_myself_account_spinner)
    ImageView ivAddMyselfAccountSpinner;
    @BindView(R.id.line_add_myself_account_country_info)
    ImageView lineAddMyselfAccountCountryInfo;
    @BindView(R.id.line_add_myself_account_currency)
    ImageView lineAddMyselfAccountCurrency;
    @BindView(R.id.iv_add_myself_account_currency_spinner)
    ImageView ivAddMyselfAccountCurrencySpinner;
    /**
     * Its enabled state and background are set only by the TextWatcher callbacks below. A click
     * shows the loading dialog and starts the add or edit request.
     */
    @BindView(R.id.btn_add_myself_account_save)
    Button btnAddMyselfAccountSave;
    @BindView(R.id.fl_personal_info)
    FrameLayout flPersonalInfo;
    @BindView(R.id.line_add_myself_birth)
    ImageView lineAddMyselfBirth;
    @BindView(R.id.rl_add_myself_birth)
    RelativeLayout rlAddMyselfBirth;
    @BindView(R.id.tv_add_myself_birth)
    TextView tvAddMyselfBirth;
    /**
     * For EUR the IBAN text written here replaces the account number in the bank object's
     * "account_number".
     */
    @BindView(R.id.cet_add_myself_account_iban)
    ClearEditText cetAddMyselfAccountIban;
    @BindView(R.id.cet_add_myself_account_bank_swift)
    ClearEditText cetAddMyselfAccountBankSwift;
    /**
     * Holds the inputs used only for EUR. selectEUR shows this block, and selectAU and selectUS
     * hide it.
     */
    @BindView(R.id.ll_add_myself_account_eur)
    LinearLayout llAddMyselfAccountEur;
    @BindView(R.id.cet_add_myself_account_street_address)
    ClearEditText cetAddMyselfAccountStreetAddress;
    /**
     * The bank country, province and city labels are filled from SelectCountryActivity with Type 2
     * and from the bank pickers. All three are required when a person or company adds a EUR payee.
     */
    @BindView(R.id.tv_add_myself_account_country_bank)
    TextView tvAddMyselfAccountCountryBank;
    @BindView(R.id.tv_add_myself_account_bank_province)
    TextView tvAddMyselfAccountBankProvince;
    @BindView(R.id.tv_add_myself_account_bank_city)
    TextView tvAddMyselfAccountBankCity;
    /**
     * 当前币种，1澳币，2美元，4欧元
     */
    private int currentIndex = 1;
    /**
     * Read once in initData from the "IsPerson" extra, defaulting to false, so a missing extra
     * means a company. It picks type 1 or 2 in the add request and decides whether birth is
     * required.
     */
    private boolean isPerson;  //是否是私人账户,如果不是私人账户，就为公司
    /**
     * Read from "IsEdit" in initData. When true, the bank section is hidden, save calls
     * editOutAccount, and validation skips every bank field.
     */
    private boolean isEdit;//是否是编辑账户
    /**
     * When true, the currency is fixed from the "CurrencyId" extra, and a successful edit returns
     * RESULT_OK instead of opening MainActivity.
     */
    private boolean isFromSelectAccount = false;//是从选择账户页面进入
    /**
     * Set only in edit mode. editOutAccount reads its id as recipient_id, so it must be non-null
     * whenever isEdit is true and save is pressed.
     */
    private SingleAccountBean singleAccountBean;//收款人数据
    /**
     * Holds the raw "CurrencyId" extra, which initData parses with Integer.valueOf. Only the
     * values 1, 2 and 4 change the layout.
     */
    private String mCurrencyId;
    private String selectCountryName;
    /**
     * loading框
     */
    private LoadingFragment loadingFragment;
    /**
     * This list holds the regions of the recipient-contact country, and list_Bank_Province those of
     * the bank country; list_Australia_City and list_Bank_City hold the cities of the contact and
     * the bank province. getAustralia only appends to them, so every caller clears one before
     * fetching again, or entries would repeat.
     */
    private List<AustraliaCityBean> list_Australia_Province = new ArrayList<>();
    private List<AustraliaCityBean> list_Bank_Province = new ArrayList<>();
    private List<AustraliaCityBean> list_Australia_City = new ArrayList<>();
    private List<AustraliaCityBean> list_Bank_City = new ArrayList<>();
    private List<AustraliaCityBean> list_US_Province = new ArrayList<>();
    private List<AustraliaCityBean> list_US_City = new ArrayList<>();
    private List<AustraliaCityBean> list_ChinaProvince = new ArrayList<>();
    private List<AustraliaCityBean> list_ChinaCity = new ArrayList<>();
    /**
     * id_province and id_city come from the recipient-contact pickers and are sent at the top
     * level. id_bank_province and id_bank_city come from the bank pickers and, for EUR, are sent
     * inside the bank object.
     */
    private String id_province = "";
    private String id_city = "";
    private String id_bank_province = "";
    private String id_bank_city = "";
    private Boolean hasGetAustraliaCity = false;
    private Boolean hasGetUSProvince = false;
    private Boolean hasGetUSCity = false;
    private Boolean hasGetChinaProvince = false;
    private Boolean hasGetChinaCity = false;

    /**
     * Name of the last contact province picked. Picking a different name clears the city label,
     * while picking the same name again keeps it. selectBankProvinceName plays the same role for
     * the bank city.
     */
    private String selectProvinceName = "";
    private String selectBankProvinceName = "";
    /**
     * formatter produces the date-only text that is shown in the birth label and sent as
     * "birthday".
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * setDateFormet parses the stored birth, which carries a time part. Edit prefill parses with
     * this pattern and re-formats with formatter.
     */
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Country ids of the contact address and of the bank, both starting at "1". They are replaced
     * by the id returned from SelectCountryActivity, or, for the contact, by the edited payee's
     * country. currentCountryId is sent as the top-level "country_id"; currentBankCountryId is
     * sent only inside the EUR bank object.
     */
    private String currentCountryId = "1";
    private String currentBankCountryId = "1";

    /**
     * The same layout serves persons and companies; initData and the select* methods adapt it at
     * runtime.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_myself_account;
    }

    /**
     * Sets the person title, which initData replaces with the company title when needed. The
     * watchers are attached before any region data arrives. Two region requests then start at once
     * for the default country id "1": one for the contact province list and one for the bank
     * province list.
     */
    @Override
    public void initUI() {
        setTitle(getString(R.string.person));
        SetStatusBarColor(R.color.white);
        initEditEditText();

        //获取澳大利亚的省份信息
        getAustralia(1, "1");
        // Type 7 fills list_Bank_Province, so the bank province picker has entries even before the
        // user picks a bank country. Picking one clears the list and fetches it again.
        getAustralia(7, currentBankCountryId);
    }

    /**
     * Reads the extras in a fixed order: account type, then the fixed-currency case, then edit
     * mode. This order lets hideLayout hide the currency row and the bank inputs after a select*
     * call may have shown some of them.
     */
    @Override
    public void initData() {
        //1.是否判断是否是私人账户
        isPerson = getIntent().getBooleanExtra("IsPerson", false);
        // Companies have no birth date, so the birth row and its line are hidden, and the company
        // checks in afterTextChanged never ask for a birth date.
        if (!isPerson) {//公司账户
            setTitle(getString(R.string.company));
            cetAddMyselfAccountRecipientName.setHint(getString(R.string.company_name));
            rlAddMyselfBirth.setVisibility(View.GONE);
            lineAddMyselfBirth.setVisibility(View.GONE);
        }

        //2.判断是否是从选择账户界面进入
        isFromSelectAccount = getIntent().getBooleanExtra("IsFromSelectAccount", false);
        // Example: CurrencyId "2" sets the label to USD, retitles the BSB field as a routing field
        // and calls selectUS, which sets currentIndex to 2. A value other than 1, 2 or 4 leaves
        // currentIndex at its default of 1 and the label unchanged.
        if (isFromSelectAccount) {//如果是从选择账户界面进入，就显示对应的币种
            mCurrencyId = getIntent().getStringExtra("CurrencyId");
            switch (Integer.valueOf(mCurrencyId)) {
                case 1:
                    tvAddMyselfAccountCurrency.setText("AUD");
                    cetAddMyselfAccountBsbNumber.setHint(getString(R.string.bsb_number));
                    selectAU();
                    break;
                case 2:
                    tvAddMyselfAccountCurrency.setText("USD");
                    cetAddMyselfAccountBsbNumber.setHint("SWIFT Code/BIC/Routing Number");
                    selectUS();
                    break;
                case 4:
                    tvAddMyselfAccountCurrency.setText("EUR");
                    cetAddMyselfAccountBsbNumber.setHint(getString(R.string.bank_name));
                    selectEUR();
                    break;
            }
            // The currency row is disabled and its spinner hidden, so the currency passed in
            // cannot be changed on this screen.
            llAddMyselfAccountCurrency.setEnabled(false);
            ivAddMyselfAccountCurrencySpinner.setVisibility(View.GONE);
        }

        //判断是否是编辑账户
        isEdit = getIntent().getBooleanExtra("IsEdit", false);
        if (isEdit) {//如果是编辑账户
            //隐藏所有的银行信息布局
            hideLayout();
            //获取收款人信息
            singleAccountBean = (SingleAccountBean) getIntent().getSerializableExtra("SingleAccountBean");
            // Without a payee object the form stays empty, and only the layout switches to edit
            // mode.
            if(singleAccountBean!=null){
                currentCountryId = singleAccountBean.getCountry_id();
                // initUI requests regions for country "1", so only a different country needs a
                // fresh fetch here, and the list is emptied before that fetch.
                if (!"1".equals(currentCountryId)) {
                    list_Australia_Province.clear();
                    getAustralia(1, currentCountryId);
                }
                // The stored province and city ids are kept, so an edit saved without touching the
                // pickers still sends them.
                id_province = singleAccountBean.getProvince_id();
                id_city = singleAccountBean.getCity_id();

                cetAddMyselfAccountRecipientName.setText(singleAccountBean.getBeneficiary_name());
                cetAddMyselfAccountPhoneNumber.setText(singleAccountBean.getBeneficiary_phone());
                cetAddMyselfAccountRecipientEmail.setText(singleAccountBean.getBeneficiary_email());
                tvAddMyselfAccountProvince.setText(singleAccountBean.getProvince_name());
                tvAddMyselfAccountCity.setText(singleAccountBean.getCity_name());
                cetAddMyselfAccountStreet.setText(singleAccountBean.getStreet());
                cetAddMyselfAccountPostCode.setText(singleAccountBean.getPost_code());
                // The stored birth is parsed with the date-and-time pattern and shown with the
                // date-only one. If the text does not match, the stack trace is printed and the
                // birth label keeps its current text. When that text is empty, a person's save
                // button stays disabled until a date is picked.
                try {
                    Date date = setDateFormet.parse(singleAccountBean.getBirth());
                    tvAddMyselfBirth.setText(formatter.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Only the country name is shown here; currentCountryId was already taken from the
                // same payee above.
                tvAddMyselfAccountCountry.setText(singleAccountBean.getCountry_name());
            }
        }

        selectCountryName = getString(R.string.australia);
    }

    /**
     * 编辑账户隐藏所有的银行信息布局
     */
    private void hideLayout() {
        // Edit requests carry no bank data and no currency, so every bank input, its line and the
        // currency row are hidden. The EUR block keeps whatever visibility the select* methods
        // gave it.
        cetAddMyselfAccountName.setVisibility(View.GONE);
        lineAddMyselfAccountName.setVisibility(View.GONE);
        cetAddMyselfAccountFirstName.setVisibility(View.GONE);
        lineAddMyselfAccountFirstName.setVisibility(View.GONE);
        cetAddMyselfAccountLastName.setVisibility(View.GONE);
        lineAddMyselfAccountLastName.setVisibility(View.GONE);
        cetAddMyselfAccountBsbNumber.setVisibility(View.GONE);
        lineAddMyselfAccountBsbNumber.setVisibility(View.GONE);
        cetAddMyselfAccountBankName.setVisibility(View.GONE);
        lineAddMyselfAccountBankName.setVisibility(View.GONE);
        cetAddMyselfAccountBankNumber.setVisibility(View.GONE);
        lineAddMyselfAccountBankNumber.setVisibility(View.GONE);
        llAddMyselfAccountCurrency.setVisibility(View.GONE);
        lineAddMyselfAccountCurrency.setVisibility(View.GONE);
    }

    /**
     * ButterKnife routes clicks on the listed ids here. Both country rows open
     * SelectCountryActivity with request code 10000 and differ only in the "Type" extra. The
     * province and city rows each open a SelectCountryFragment over one of the four region lists.
     */
    @OnClick({R.id.ll_add_myself_account_country_info, R.id.btn_add_myself_account_save,
            R.id.rl_add_myself_birth, R.id.ll_add_myself_account_province, R.id.ll_add_myself_account_city,
            R.id.ll_add_myself_account_currency,R.id.ll_add_myself_account_province_info,R.id.ll_add_myself_account_city_info,
            R.id.ll_add_myself_account_country_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_myself_account_country_bank://银行账户信息里的国家
                // Type 2 marks the bank country; onActivityResult reads the "Type" extra on the
                // returned intent to decide which country it updates.
                Intent intent = new Intent(this, SelectCountryActivity.class);
                intent.putExtra("Type", 2);
                startActivityForResult(intent, 10000);
                break;
            case R.id.ll_add_myself_account_province_info://收款人联系里的省份
                // Contact province picker over list_Australia_Province, whose entries follow
                // currentCountryId. setType is called after show, with 3 for province pickers and
                // 4 for city pickers.
                SelectCountryFragment selectCountryFragment_info = new SelectCountryFragment(AddAccountActivity.this, list_Australia_Province);
                selectCountryFragment_info.show(getSupportFragmentManager(), TAG);
                selectCountryFragment_info.setType(3);
                selectCountryFragment_info.setSelectAustraliaListener(new SelectCountryFragment.SelectAustraliaListener() {
                    @Override
                    public void getAustraliaInfo(AustraliaCityBean australiaCityBean) {
                        //获取到了选择的信息，进行相关的操作（选择不同的省，城市为变成“”，如果选择的时相同的省份，则不做处理）
                        if (australiaCityBean != null) {
                            String areaName = australiaCityBean.getName();
                            //如果省份不相同
                            if (!selectProvinceName.equals(areaName)) {
                                // Example: with province A chosen and city X shown, picking
                                // province B clears the city label. Through the watcher this
                                // disables save until a city of B is picked. Picking A again keeps
                                // X.
                                tvAddMyselfAccountCity.setText("");
                            }
                            selectProvinceName = australiaCityBean.getName();
                            // This writes id_province, the recipient's contact province.
                            id_province = australiaCityBean.getId();
                            String parentId = australiaCityBean.getParent_id();
                            OkLogger.e(TAG, "==获取到的澳大利亚省份名称==" + areaName + "==id_province==" + id_province + "==Parent_id==" + parentId);

                            tvAddMyselfAccountProvince.setText(areaName);
                            // Cities are fetched again on every pick, even when the same province
                            // is picked, so the list is emptied first.
                            list_Australia_City.clear();
                            getAustralia(2, id_province);
                        }
                    }
                });
                break;
            case R.id.ll_add_myself_account_province://银行信息里的省份
                // Bank province picker over list_Bank_Province, whose entries follow
                // currentBankCountryId.
                SelectCountryFragment selectCountryFragment = new SelectCountryFragment(AddAccountActivity.this, list_Bank_Province);
                selectCountryFragment.show(getSupportFragmentManager(), TAG);
                selectCountryFragment.setType(3);
                selectCountryFragment.setSelectAustraliaListener(new SelectCountryFragment.SelectAustraliaListener() {
                    @Override
                    public void getAustraliaInfo(AustraliaCityBean australiaCityBean) {
                        //获取到了选择的信息，进行相关的操作（选择不同的省，城市为变成“”，如果选择的时相同的省份，则不做处理）
                        if (australiaCityBean != null) {
                            String areaName = australiaCityBean.getName();
                            //如果省份不相同
                            if (!selectBankProvinceName.equals(areaName)) {
                                // Same rule as for the contact province: only a bank province with
                                // a different name clears the bank city label.
                                tvAddMyselfAccountBankCity.setText("");
                            }
                            selectBankProvinceName = australiaCityBean.getName();
                            // This writes id_bank_province. For EUR it is sent inside "bank".
                            id_bank_province = australiaCityBean.getId();
                            String parentId = australiaCityBean.getParent_id();
                            OkLogger.e(TAG, "==获取到的澳大利亚省份名称==" + areaName + "==id_province==" + id_bank_province + "==Parent_id==" + parentId);

                            tvAddMyselfAccountBankProvince.setText(areaName);
                            // Type 8 reloads list_Bank_City for the chosen bank province; emptying
                            // it first stops the list from holding two provinces' cities.
                            list_Bank_City.clear();
                            getAustralia(8, id_bank_province);
                        }
                    }
                });
                break;
            case R.id.ll_add_myself_account_city://银行信息里的城市
                // Bank city picker; the id it stores is used only in the EUR add request.
                SelectCountryFragment selectCountryFragment_city = new SelectCountryFragment(AddAccountActivity.this, list_Bank_City);
                selectCountryFragment_city.show(getSupportFragmentManager(), TAG);
                selectCountryFragment_city.setType(4);
                selectCountryFragment_city.setSelectAustraliaListener(new SelectCountryFragment.SelectAustraliaListener() {
                    @Override
                    public void getAustraliaInfo(AustraliaCityBean australiaCityBean) {
                        //获取到了选择的信息，进行相关的操作
                        if (australiaCityBean != null) {
                            String areaName = australiaCityBean.getName();
                            // This writes id_bank_city, the bank's city.
                            id_bank_city = australiaCityBean.getId();
                            OkLogger.e(TAG, "==获取到的澳大利亚城市名称==" + areaName + "==id_city==" + id_bank_city);
                            tvAddMyselfAccountBankCity.setText(areaName);
                        }
                    }
                });
                break;
            case R.id.ll_add_myself_account_city_info://收款人联系里的城市
                // Contact city picker over list_Australia_City, which holds the cities of the last
                // contact province picked.
                SelectCountryFragment selectCountryFragment_cit_info = new SelectCountryFragment(AddAccountActivity.this, list_Australia_City);
                selectCountryFragment_cit_info.show(getSupportFragmentManager(), TAG);
                selectCountryFragment_cit_info.setType(4);
                selectCountryFragment_cit_info.setSelectAustraliaListener(new SelectCountryFragment.SelectAustraliaListener() {
                    @Override
                    public void getAustraliaInfo(AustraliaCityBean australiaCityBean) {
                        //获取到了选择的信息，进行相关的操作
                        if (australiaCityBean != null) {
                            String areaName = australiaCityBean.getName();
                            // This writes id_city, the recipient's contact city.
                            id_city = australiaCityBean.getId();
                            OkLogger.e(TAG, "==获取到的澳大利亚城市名称==" + areaName + "==id_city==" + id_city);
                            tvAddMyselfAccountCity.setText(areaName);
                        }
                    }
                });
                break;
            case R.id.ll_add_myself_account_currency:
                // Currency picker, built without a region list and with type 2; its callback
                // receives a currency code string.
                SelectCountryFragment selectCurrencyFragment = new SelectCountryFragment(this);
                selectCurrencyFragment.show(getSupportFragmentManager(), TAG);
                selectCurrencyFragment.setType(2);
                selectCurrencyFragment.setSelectCurrencyListener(new SelectCountryFragment.SelectCurrencyListener() {
                    @Override
                    public void geCurrencyID(String currencyID) {
                        OkLogger.e(TAG, "==选择的币种==" + currencyID);
                        tvAddMyselfAccountCurrency.setText(currencyID);
                        // Only AUD, USD and EUR switch the layout and currentIndex; any other
                        // string changes just the label.
                        if (currencyID.equals("AUD")) {
                            cetAddMyselfAccountBsbNumber.setHint(getString(R.string.bsb_number));
                            selectAU();
                        } else if (currencyID.equals("USD")) {
                            cetAddMyselfAccountBsbNumber.setHint("SWIFT Code/BIC/Routing Number");
                            selectUS();
                        } else if (currencyID.equals("EUR")) {
                            cetAddMyselfAccountBsbNumber.setHint(getString(R.string.bank_name));
                            selectEUR();
                        }
                    }
                });
                break;
            case R.id.ll_add_myself_account_country_info:
                // Type 1 marks the contact country for onActivityResult.
                Intent intent_Main = new Intent(this, SelectCountryActivity.class);
                intent_Main.putExtra("Type", 1);
                startActivityForResult(intent_Main, 10000);
                break;
            case R.id.rl_add_myself_birth://日期
                //隐藏软键盘
                hideKeyBoard();
                // Runs after hideKeyBoard, so the soft keyboard is closed before the picker opens.
                showTimeDialog();
                break;
            case R.id.btn_add_myself_account_save:
                //显示loading
                loadingFragment = new LoadingFragment(this, null);
                loadingFragment.show(getSupportFragmentManager(), TAG);
                // isEdit, fixed in initData, alone decides between the edit and add requests.
                if (isEdit) {//编辑账户
                    editOutAccount();
                } else {//添加收款人
                    addOutAccount();
                }
                break;
        }
    }

    /**
     * 选择欧元，只有基本信息和银行位置信息
     */
    private void selectEUR() {
        // Sets currentIndex to 4 and shows the bank name field and the EUR block. It hides the
        // BSB, account number and US name fields, so for EUR the account number comes from the
        // IBAN field.
        currentIndex = 4;
        cetAddMyselfAccountName.setVisibility(View.GONE);
        lineAddMyselfAccountName.setVisibility(View.GONE);
        cetAddMyselfAccountBankName.setVisibility(View.VISIBLE);
        lineAddMyselfAccountBankName.setVisibility(View.VISIBLE);
        cetAddMyselfAccountBsbNumber.setVisibility(View.GONE);
        lineAddMyselfAccountBsbNumber.setVisibility(View.GONE);
        cetAddMyselfAccountFirstName.setVisibility(View.GONE);
        lineAddMyselfAccountFirstName.setVisibility(View.GONE);
        cetAddMyselfAccountLastName.setVisibility(View.GONE);
        lineAddMyselfAccountLastName.setVisibility(View.GONE);
        cetAddMyselfAccountBankNumber.setVisibility(View.GONE);
        lineAddMyselfAccountBankNumber.setVisibility(View.GONE);
        llAddMyselfAccountEur.setVisibility(View.VISIBLE);
    }

    /**
     * 选择美元的时候，就显示美元账户的相关信息
     */
    private void selectUS() {
        // Sets currentIndex to 2 and shows first name, last name, the BSB field (used as routing)
        // and account number, which the USD add checks require.
        currentIndex = 2;
        cetAddMyselfAccountName.setVisibility(View.GONE);
        lineAddMyselfAccountName.setVisibility(View.GONE);
        cetAddMyselfAccountFirstName.setVisibility(View.VISIBLE);
        lineAddMyselfAccountFirstName.setVisibility(View.VISIBLE);
        cetAddMyselfAccountLastName.setVisibility(View.VISIBLE);
        lineAddMyselfAccountLastName.setVisibility(View.VISIBLE);
        cetAddMyselfAccountBsbNumber.setVisibility(View.VISIBLE);
        lineAddMyselfAccountBsbNumber.setVisibility(View.VISIBLE);
        cetAddMyselfAccountBankNumber.setVisibility(View.VISIBLE);
        lineAddMyselfAccountBankNumber.setVisibility(View.VISIBLE);
        llAddMyselfAccountEur.setVisibility(View.GONE);
    }

    /**
     * 选择澳币的时候，就显示澳币账户的相关信息
     */
    private void selectAU() {
        // Sets currentIndex to 1 and shows the BSB and account number fields but not the US name
        // fields, matching the AUD add checks.
        currentIndex = 1;
        cetAddMyselfAccountName.setVisibility(View.GONE);
        lineAddMyselfAccountName.setVisibility(View.GONE);
        cetAddMyselfAccountFirstName.setVisibility(View.GONE);
        lineAddMyselfAccountFirstName.setVisibility(View.GONE);
        cetAddMyselfAccountLastName.setVisibility(View.GONE);
        lineAddMyselfAccountLastName.setVisibility(View.GONE);
        cetAddMyselfAccountBsbNumber.setVisibility(View.VISIBLE);
        lineAddMyselfAccountBsbNumber.setVisibility(View.VISIBLE);
        cetAddMyselfAccountBankNumber.setVisibility(View.VISIBLE);
        lineAddMyselfAccountBankNumber.setVisibility(View.VISIBLE);
        llAddMyselfAccountEur.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Any change to a watched field first disables and greys the save button. afterTextChanged
     * re-enables it only if its check passes, so a failed check leaves it off.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        btnAddMyselfAccountSave.setEnabled(false);
        btnAddMyselfAccountSave.setBackgroundResource(R.color.color_unclick);
    }

    /**
     * Nothing happens mid-change; all the work is in the before and after callbacks.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Runs after every change to any watched field, whichever field it was. It reads all inputs,
     * then picks one of twelve checks by isPerson, isEdit and currentIndex. Person checks add
     * birth to the company ones, and edit checks drop every bank field. Add-mode EUR checks
     * replace BSB, account number and the US names with bank country, province, city, address,
     * IBAN and SWIFT. A currentIndex other than 1, 2 or 4 matches no case, and the button stays
     * disabled.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        //这里需要分编辑和新增以及公司和个人
        // 1.基本信息
        String account_name = cetAddMyselfAccountRecipientName.getText().toString();
        String phone_number = cetAddMyselfAccountPhoneNumber.getText().toString();
        String account_email = cetAddMyselfAccountRecipientEmail.getText().toString();
        String account_street_address = cetAddMyselfAccountStreet.getText().toString();
        String account_post_code = cetAddMyselfAccountPostCode.getText().toString();

        // 2.银行信息
        cetAddMyselfAccountName.getText().toString();
        String account_bank_number = cetAddMyselfAccountBankNumber.getText().toString();
        String account_support_bank_number_au = cetAddMyselfAccountBsbNumber.getText().toString();
        String account_first_name_us = cetAddMyselfAccountFirstName.getText().toString();
        String account_support_last_name_us = cetAddMyselfAccountLastName.getText().toString();
        String account_bank = cetAddMyselfAccountBankName.getText().toString();

        String account_province = tvAddMyselfAccountProvince.getText().toString();
        String account_city = tvAddMyselfAccountCity.getText().toString();
        //选择日期
        String birth = tvAddMyselfBirth.getText().toString();

        //欧元银行信息

        String bank_country_eur = tvAddMyselfAccountCountryBank.getText().toString();
        String bank_province_eur = tvAddMyselfAccountBankProvince.getText().toString();
        String bank_city_eur = tvAddMyselfAccountBankCity.getText().toString();
        String bank_address_eur = cetAddMyselfAccountStreetAddress.getText().toString();
        String bank_code_eur = cetAddMyselfAccountIban.getText().toString();
        String swift_code_eur = cetAddMyselfAccountBankSwift.getText().toString();


        //公司或者个人的判断
        if (isPerson) {//个人 个人有日期选择
            //是否是编辑账户（编辑账户只有基本信息和支持的币种）
            if (isEdit) {//编辑账户隐藏了银行信息
                //按照币种存在的布局进行判断
                switch (currentIndex) {
                    // Edit-mode checks for a person ask for the same eight fields for every
                    // currency, because the bank inputs are hidden in edit mode.
                    case 1://AUD

                        if (!TextUtils.isEmpty(account_name) && !TextUtils.isEmpty(phone_number)
                                && !TextUtils.isEmpty(account_email)
                                && !TextUtils.isEmpty(account_street_address) && !TextUtils.isEmpty(account_post_code)
                                && !TextUtils.isEmpty(account_province)
                                && !TextUtils.isEmpty(account_city) && !TextUtils.isEmpty(birth)) {
                            btnAddMyselfAccountSave.setEnabled(true);
                            btnAddMyselfAccountSave.setBackgroundResource(R.color.color_bg_btn);
                        }
                        break;
                    case 2://USD

                        if (!TextUtils.isEmpty(account_name) && !TextUtils.isEmpty(phone_number)
                                && !TextUtils.isEmpty(account_email)
                                && !TextUtils.isEmpty(account_street_address) && !TextUtils.isEmpty(account_post_code)
                                && !TextUtils.isEmpty(account_province)
                                && !TextUtils.isEmpty(account_city) && !TextUtils.isEmpty(birth)) {
                            btnAddMyselfAccountSave.setEnabled(true);
                            btnAddMyselfAccountSave.setBackgroundResource(R.color.color_bg_btn);
                        }
                        break;
                    case 4://EUR

                        if (!TextUtils.isEmpty(account_name) && !TextUtils.isEmpty(phone_number) && !TextUtils.isEmpty(account_email)
                                && !TextUtils.isEmpty(account_street_address) && !TextUtils.isEmpty(account_post_code)
                                && !TextUtils.isEmpty(account_province) && !TextUtils.isEmpty(account_city)
                                && !TextUtils.isEmpty(birth)) {
                            btnAddMyselfAccountSave.setEnabled(true);
                            btnAddMyselfAccountSave.setBackgroundResource(R.color.color_bg_btn);
                        }
                        break;
                }
            } else {
                //按照币种存在的布局进行判断
                switch (currentIndex) {
                    case 1://AUD

                        // Example: a person adding an AUD payee needs eleven fields. With all but
                        // the post code filled the check fails and the button stays grey; typing
                        // the first post code character turns it on.
                        if (!TextUtils.isEmpty(account_name) && !TextUtils.isEmpty(phone_number)
                                && !TextUtils.isEmpty(account_email)
                                && !TextUtils.isEmpty(account_bank_number)
                                && !TextUtils.isEmpty(account_support_bank_number_au)
                                && !TextUtils.isEmpty(account_bank)
                                && !TextUtils.isEmpty(account_street_address) && !TextUtils.isEmpty(account_post_code)
                                && !TextUtils.isEmpty(account_province)
                                && !TextUtils.isEmpty(account_city) && !TextUtils.isEmpty(birth)) {
                            btnAddMyselfAccountSave.setEnabled(true);
                            btnAddMyselfAccountSave.setBackgroundResource(R.color.color_bg_btn);
                        }
                        break;
                    case 2://USD

                        // USD adds first name, last name and the routing field to the AUD fields,
                        // giving thirteen required fields for a person.
                        if (!TextUtils.isEmpty(account_name) && !TextUtils.isEmpty(phone_number)
                                && !TextUtils.isEmpty(account_email)
                                && !TextUtils.isEmpty(account_support_bank_number_au)
                                && !TextUtils.isEmpty(account_first_name_us) && !TextUtils.isEmpty(account_bank_number)
                                && !TextUtils.isEmpty(account_support_last_name_us)
                                && !TextUtils.isEmpty(account_bank)
                                && !TextUtils.isEmpty(account_street_address) && !TextUtils.isEmpty(account_post_code)
                                && !TextUtils.isEmpty(account_province) && !TextUtils.isEmpty(account_city)
                                && !TextUtils.isEmpty(birth)) {
                            btnAddMyselfAccountSave.setEnabled(true);
                            btnAddMyselfAccountSave.setBackgroundResource(R.color.color_bg_btn);
                        }
                        break;
                    case 4://EUR

                        // EUR asks for no BSB or account number, but it needs fifteen fields for a
                        // person, including the six bank location and code inputs.
                        if (!TextUtils.isEmpty(account_name) && !TextUtils.isEmpty(phone_number) && !TextUtils.isEmpty(account_email)
                                && !TextUtils.isEmpty(birth) && !TextUtils.isEmpty(account_bank)
                                && !TextUtils.isEmpty(account_street_address) && !TextUtils.isEmpty(account_post_code)
                                && !TextUtils.isEmpty(account_province) && !TextUtils.isEmpty(account_city)
                                && !TextUtils.isEmpty(bank_country_eur)
                                && !TextUtils.isEmpty(bank_province_eur) && !TextUtils.isEmpty(bank_city_eur)
                                && !TextUtils.isEmpty(bank_address_eur) && !TextUtils.isEmpty(bank_code_eur)
                                && !TextUtils.isEmpty(swift_code_eur)) {
                            btnAddMyselfAccountSave.setEnabled(true);
                            btnAddMyselfAccountSave.setBackgroundResource(R.color.color_bg_btn);
                        }
                        break;
                }
            }

        } else {//公司 公司无日期选择
            if (isEdit) {//编辑账户隐藏了银行信息（只有基本信息和支持的币种）
                //按照币种存在的布局进行判断
                switch (currentIndex) {
                    case 1://AUD
                        // Company edit checks need the same seven contact fields for every
                        // currency, with no birth and no bank data.
                        if (!TextUtils.isEmpty(account_name) && !TextUtils.isEmpty(phone_number)
                                && !TextUtils.isEmpty(account_email)
                                && !TextUtils.isEmpty(account_street_address) && !TextUtils.isEmpty(account_post_code)
                                && !TextUtils.isEmpty(account_province)
                                && !TextUtils.isEmpty(account_city)) {
                            btnAddMyselfAccountSave.setEnabled(true);
                            btnAddMyselfAccountSave.setBackgroundResource(R.color.color_bg_btn);
                        }
                        break;
                    case 2://USD
                        if (!TextUtils.isEmpty(account_name) && !TextUtils.isEmpty(phone_number)
                                && !TextUtils.isEmpty(account_email)
                                && !TextUtils.isEmpty(account_street_address) && !TextUtils.isEmpty(account_post_code)
                                && !TextUtils.isEmpty(account_province) && !TextUtils.isEmpty(account_city)) {
                            btnAddMyselfAccountSave.setEnabled(true);
                            btnAddMyselfAccountSave.setBackgroundResource(R.color.color_bg_btn);
                        }
                        break;
                    case 4://EUR
                        if (!TextUtils.isEmpty(account_name) && !TextUtils.isEmpty(phone_number) && !TextUtils.isEmpty(account_email)
                                && !TextUtils.isEmpty(account_street_address) && !TextUtils.isEmpty(account_post_code)
                                && !TextUtils.isEmpty(account_province) && !TextUtils.isEmpty(account_city)) {
                            btnAddMyselfAccountSave.setEnabled(true);
                            btnAddMyselfAccountSave.setBackgroundResource(R.color.color_bg_btn);
                        }
                        break;
                }
            } else {
                //按照币种存在的布局进行判断
                switch (currentIndex) {
                    case 1://AUD
                        // Company add checks are the person ones without birth: ten fields for
                        // AUD, twelve for USD and fourteen for EUR.
                        if (!TextUtils.isEmpty(account_name) && !TextUtils.isEmpty(phone_number)
                                && !TextUtils.isEmpty(account_email)
                                && !TextUtils.isEmpty(account_bank_number) && !TextUtils.isEmpty(account_support_bank_number_au)
                                && !TextUtils.isEmpty(account_bank)
                                && !TextUtils.isEmpty(account_street_address) && !TextUtils.isEmpty(account_post_code)
                                && !TextUtils.isEmpty(account_province) && !TextUtils.isEmpty(account_city)) {
                            btnAddMyselfAccountSave.setEnabled(true);
                            btnAddMyselfAccountSave.setBackgroundResource(R.color.color_bg_btn);
                        }
                        break;
                    case 2://USD
                        if (!TextUtils.isEmpty(account_name) && !TextUtils.isEmpty(phone_number)
                                && !TextUtils.isEmpty(account_email)
                                && !TextUtils.isEmpty(account_support_bank_number_au)
                                && !TextUtils.isEmpty(account_first_name_us) && !TextUtils.isEmpty(account_bank_number)
                                && !TextUtils.isEmpty(account_support_last_name_us) && !TextUtils.isEmpty(account_bank)
                                && !TextUtils.isEmpty(account_street_address) && !TextUtils.isEmpty(account_post_code)
                                && !TextUtils.isEmpty(account_province) && !TextUtils.isEmpty(account_city)) {
                            btnAddMyselfAccountSave.setEnabled(true);
                            btnAddMyselfAccountSave.setBackgroundResource(R.color.color_bg_btn);
                        }
                        break;
                    case 4://EUR
                        if (!TextUtils.isEmpty(account_name) && !TextUtils.isEmpty(phone_number)
                                && !TextUtils.isEmpty(account_email) && !TextUtils.isEmpty(account_bank)
                                && !TextUtils.isEmpty(account_street_address) && !TextUtils.isEmpty(account_post_code)
                                && !TextUtils.isEmpty(account_province) && !TextUtils.isEmpty(account_city)
                                && !TextUtils.isEmpty(bank_country_eur)
                                && !TextUtils.isEmpty(bank_province_eur) && !TextUtils.isEmpty(bank_city_eur)
                                && !TextUtils.isEmpty(bank_address_eur) && !TextUtils.isEmpty(bank_code_eur)
                                && !TextUtils.isEmpty(swift_code_eur)) {
                            btnAddMyselfAccountSave.setEnabled(true);
                            btnAddMyselfAccountSave.setBackgroundResource(R.color.color_bg_btn);
                        }
                        break;
                }
            }

        }

    }


    /**
     * 添加编辑框监听
     */
    private void initEditEditText() {
        // The activity registers itself on every input, including the picker-filled TextViews, so
        // setText calls in code also rerun validation. A field added to the form must be
        // registered here and read in afterTextChanged, or typing in it will not re-enable save.
        cetAddMyselfAccountRecipientName.addTextChangedListener(this);
        cetAddMyselfAccountPhoneNumber.addTextChangedListener(this);
        cetAddMyselfAccountRecipientEmail.addTextChangedListener(this);
        cetAddMyselfAccountStreet.addTextChangedListener(this);
        cetAddMyselfAccountPostCode.addTextChangedListener(this);
        cetAddMyselfAccountName.addTextChangedListener(this);
        cetAddMyselfAccountBankNumber.addTextChangedListener(this);
        cetAddMyselfAccountBsbNumber.addTextChangedListener(this);
        cetAddMyselfAccountFirstName.addTextChangedListener(this);
        cetAddMyselfAccountLastName.addTextChangedListener(this);
        cetAddMyselfAccountBankName.addTextChangedListener(this);

        tvAddMyselfBirth.addTextChangedListener(this);
        tvAddMyselfAccountProvince.addTextChangedListener(this);
        tvAddMyselfAccountCity.addTextChangedListener(this);
        //欧元账户

        tvAddMyselfAccountCountryBank.addTextChangedListener(this);
        tvAddMyselfAccountBankProvince.addTextChangedListener(this);
        tvAddMyselfAccountBankCity.addTextChangedListener(this);
        cetAddMyselfAccountStreetAddress.addTextChangedListener(this);
        cetAddMyselfAccountIban.addTextChangedListener(this);
        cetAddMyselfAccountBankSwift.addTextChangedListener(this);
    }

    /**
     * 新增收款人
     */
    private void addOutAccount() {
        // Builds the add request from the current form and posts it, with currentIndex choosing
        // which bank keys are written. The token and merchant come from SPUtils storage, and the
        // stored merchant bean must be present because its id is read without a check.
        String token = (String) SPUtils.get(this, "token", "");

        MerchantBean bean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", bean.getId());
            //用户是否是私人，如果是：type=1,如果不是：type=2
            if (isPerson) {//个人 type:1
                jsonObject.put("type", 1);
            } else {//公司
                jsonObject.put("type", 2);
            }
            jsonObject.put("name", cetAddMyselfAccountRecipientName.getText().toString());
            jsonObject.put("phone", cetAddMyselfAccountPhoneNumber.getText().toString());
            jsonObject.put("email", cetAddMyselfAccountRecipientEmail.getText().toString());

            // Each bank text is read whether or not its field is visible; the switch below decides
            // which of them go into the bank object.
            JSONObject bank = new JSONObject();

            // This is the first-name field and is sent as first_name for USD.
            String first_name = cetAddMyselfAccountFirstName.getText().toString();
            String last = cetAddMyselfAccountLastName.getText().toString();
            cetAddMyselfAccountName.getText().toString();
            String account_number = cetAddMyselfAccountBankNumber.getText().toString();
            String bank_swift_code = cetAddMyselfAccountBsbNumber.getText().toString();
            String bank_name = cetAddMyselfAccountBankName.getText().toString();

            //欧元的银行信息

            String bank_address = cetAddMyselfAccountStreetAddress.getText().toString();
            String iban_code = cetAddMyselfAccountIban.getText().toString();
            String swift_code = cetAddMyselfAccountBankSwift.getText().toString();

            // The account number goes in first for every currency. For EUR a later put replaces it
            // with the IBAN, because JSONObject.put overwrites an existing key.
            bank.put("account_number", account_number);

            //判断币种决定是否增加以下的字段

            switch (currentIndex) {
                case 1://澳大利亚
                    // AUD sends the bank name field as account_name and the BSB field as bsb, next
                    // to account_number.
                    bank.put("account_name", bank_name);
                    bank.put("bsb", bank_swift_code);
                    break;
                case 2://美国
                    // USD sends the first and last names, the bank name as account_name and the
                    // BSB field as routing_number.
                    bank.put("first_name", first_name);
                    bank.put("last_name", last);
                    bank.put("account_name", bank_name);
                    bank.put("routing_number", bank_swift_code);
                    break;
                case 4://欧元
                    //银行账户,IBAN编码,银行地址,SWIFT CODE
                    bank.put("account_name", bank_name);
                    // Second put of account_number: for EUR the value is the IBAN, and the earlier
                    // account number text is dropped.
                    bank.put("account_number", iban_code);
                    bank.put("bank_street_address", bank_address);
                    bank.put("bank_swift_address", swift_code);

                    // Only EUR carries a bank location, taken from the bank pickers.
                    bank.put("country_id", currentBankCountryId);
                    bank.put("province_id", id_bank_province);
                    bank.put("city_id", id_bank_city);
                    break;
            }
            // The bank object is nested under "bank", and currency_id carries currentIndex, so the
            // server receives 1, 2 or 4.
            jsonObject.put("bank", bank);
            jsonObject.put("currency_id", currentIndex);
            // The contact country, province and city ids are the top-level location, separate from
            // the bank's ids.
            jsonObject.put("country_id", currentCountryId);
            jsonObject.put("province_id", id_province);
            jsonObject.put("city_id", id_city);

            jsonObject.put("street", cetAddMyselfAccountStreet.getText().toString());
            jsonObject.put("post_code", cetAddMyselfAccountPostCode.getText().toString());
            // birthday is the birth label's text in yyyy-MM-dd form. For a company the row is
            // hidden, and the label's current text is sent as it stands.
            jsonObject.put("birthday", tvAddMyselfBirth.getText().toString());


            //日志中不输出token
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "==新增收款人请求==" + logObject);

            // upJson sends the object as the JSON body, and tag(this) files the call under this
            // activity in OkGo.
            OkGo.<String>post("https://g.remitapp.example/Recipient/Add")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The loading dialog is dismissed before parsing, so it closes even
                            // when the reply fails to parse. In that case only the stack trace is
                            // printed and no dialog follows.
                            loadingFragment.dismiss();
                            String s = response.body();
                            OkLogger.e(TAG, "==新增收款人返回==" + s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // getBoolean throws when "success" is missing, and that exception
                                // lands in the catch below.
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    OmipayUtils.showCustomDialog(AddAccountActivity.this, SweetAlertDialog.SUCCESS_TYPE,
                                            getString(R.string.add_account_success), null, new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                    //移除页面
                                                    App.removeALLActivity_();
                                                    setResult(RESULT_OK);
                                                    finish();
                                                }
                                            }, null);
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    String error_code = jsonObject.getString("return_code");
                                    // A RE_LOGIN return_code shows the token time-out message;
                                    // once that is dismissed, SplashActivity opens and this
                                    // activity finishes. Any other code shows the server's msg and
                                    // keeps the form open for another try.
                                    if (error_code.equals("RE_LOGIN")) {//跳转登录界面
                                        OmipayUtils.showCustomDialog(AddAccountActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.add_account_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(AddAccountActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(AddAccountActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.add_account_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }
                                                }, null);
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Network or HTTP failures also close the loading dialog, and
                            // OmipayUtils.handleError receives the response and the failure title
                            // to report them.
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==新增收款人失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(AddAccountActivity.this, response,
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
        }

    }

    /**
     * 编辑账户
     */
    private void editOutAccount() {
        // Edit sends only contact details, keyed by recipient_id: no bank object, no currency and
        // no merchant id, matching the fields hideLayout leaves visible.
        String token = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("recipient_id", singleAccountBean.getId());
            jsonObject.put("name", cetAddMyselfAccountRecipientName.getText().toString());
            jsonObject.put("phone", cetAddMyselfAccountPhoneNumber.getText().toString());
            jsonObject.put("email", cetAddMyselfAccountRecipientEmail.getText().toString());

            // The location ids come from the prefilled payee unless the pickers or a new country
            // have changed them since.
            jsonObject.put("country_id", currentCountryId);
            jsonObject.put("province_id", id_province);
            jsonObject.put("city_id", id_city);

            jsonObject.put("street", cetAddMyselfAccountStreet.getText().toString());
            jsonObject.put("post_code", cetAddMyselfAccountPostCode.getText().toString());
            jsonObject.put("birthday", tvAddMyselfBirth.getText().toString());

            //日志中不输出token
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "=编辑收款人请求==" + logObject);

            OkGo.<String>post("https://g.remitapp.example/Recipient/Edit")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loadingFragment.dismiss();
                            String s = response.body();
                            OkLogger.e(TAG, "==编辑收款人返回==" + s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    OmipayUtils.showCustomDialog(AddAccountActivity.this, SweetAlertDialog.SUCCESS_TYPE,
                                            getString(R.string.edit_account_success), null, new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                    //移除页面
                                                    if (isFromSelectAccount) {
                                                        // When opened from the account picker, the flow
                                                        // returns RESULT_OK; otherwise MainActivity is
                                                        // started. Both paths finish this activity.
                                                        App.removeALLActivity_();
                                                        setResult(RESULT_OK);
                                                    } else {
                                                        startActivity(new Intent(AddAccountActivity.this, MainActivity.class));
                                                    }
                                                    finish();
                                                }
                                            }, null);
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    String error_code = jsonObject.getString("return_code");
                                    if (error_code.equals("RE_LOGIN")) {//跳转登录界面
                                        OmipayUtils.showCustomDialog(AddAccountActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.edit_account_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(AddAccountActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(AddAccountActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.edit_account_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }
                                                }, null);
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==编辑收款人失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(AddAccountActivity.this, response, getString(R.string.edit_account_failed),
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
     * 隐藏软键盘
     */
    private void hideKeyBoard() {
        // The window token of flPersonalInfo identifies this window, so the keyboard closes for
        // whichever field in it has focus. Flag 0 adds no conditions to the hide.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(flPersonalInfo.getWindowToken(), 0);
    }

    /**
     * 选择时间
     */
    private void showTimeDialog() {
        // Builds a date picker that shows only the year, month and day columns (the first three
        // flags in the array). Its outer columns are offset sideways, and a tap outside does not
        // close it. The chosen date is formatted with formatter and written to the birth label,
        // whose watcher then reruns the save check.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //Date类型转String类型
                String birth = formatter.format(date);
                tvAddMyselfBirth.setText(birth);
            }
        }).setOutSideCancelable(false).setType(new boolean[]{true, true, true, false, false, false})
                .setTextXOffset(-90, 0, 90, 0, 0, 0)
                .setGravity(Gravity.CENTER)
                .build();

        if (!pvTime.isShowing()) {
            pvTime.show(true);
        }
    }

    /**
     * 按父级id获取省市区信息
     */
    private void getAustralia(final int type, String region_id) {
        // type chooses which list receives the results: 1 and 2 for contact provinces and cities,
        // 7 and 8 for bank provinces and cities, 3 to 6 for the other lists.
        final String requestId = region_id;
        try {
            // The request body holds only parent_id, and the regions in the reply are that
            // parent's children.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("parent_id", region_id);
            OkLogger.e(TAG, "==获取省市区信息请求==" + jsonObject);
            //多语言
            OkGo           okGo           = OkGo.getInstance();
            // The stored language, "English" when unset, picks the Accept-Language passed to
            // HttpHeaders: en-US for "English" and zh-CN for any other value.
            String    language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            }else{
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://g.remitapp.example//region/Get_Region_List_By_Parent")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // hideLoadingView, from the base class, is called on every outcome of
                            // this request.
                            hideLoadingView();
                            String body = response.body();
                            OkLogger.e(TAG, "==获取省市区信息成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("regions");
                                    // Each region needs id, name, parent_id and code. A missing
                                    // key throws, so regions parsed before it stay in the list and
                                    // the remaining ones are skipped.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        String region_id = object.getString("id");
                                        String region_name = object.getString("name");
                                        String parent_id = object.getString("parent_id");
                                        String code = object.getString("code");
                                        AustraliaCityBean dataBean = new AustraliaCityBean();
                                        dataBean.setId(region_id);
                                        dataBean.setName(region_name);
                                        dataBean.setParent_id(parent_id);
                                        dataBean.setCode(code);
                                        // Only types 1, 2, 7 and 8 are requested from this class. A type
                                        // outside 1 to 8 is parsed but not stored. Type 1 results are
                                        // kept only while their parent is still the contact country.
                                        switch (type) {
                                            case 1://澳大利亚所有的省份和地区
                                                // Example: the user picks country "13" while a reply
                                                // for "1" is still pending. When that reply arrives,
                                                // requestId "1" no longer equals currentCountryId,
                                                // so its regions are dropped and only the later
                                                // request for "13" fills the list.
                                                if (TextUtils.equals(requestId, currentCountryId)) {
                                                    list_Australia_Province.add(dataBean);
                                                }
                                                break;
                                            case 2://澳大利亚所有的地区
                                                list_Australia_City.add(dataBean);
                                                break;
                                            case 3://美国所有的省份
                                                list_US_Province.add(dataBean);
                                                hasGetUSProvince = true;
                                                break;
                                            case 4://美国所有的地区
                                                list_US_City.add(dataBean);
                                                hasGetUSCity = true;
                                                break;
                                            case 5://中国所有的省份和地区
                                                list_ChinaProvince.add(dataBean);
                                                hasGetChinaProvince = true;
                                                break;
                                            case 6://中国所有的地区
                                                list_ChinaCity.add(dataBean);
                                                hasGetChinaCity = true;
                                                break;
                                            case 7://银行信息里的省份
                                                list_Bank_Province.add(dataBean);
                                                break;
                                            case 8://银行信息里的城市
                                                list_Bank_City.add(dataBean);
                                                break;
                                        }

                                    }
                                } else {
                                    // When success is false, the server's msg is shown under the
                                    // area-failure title, and the lists stay as they were.
                                    String msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(AddAccountActivity.this, SweetAlertDialog.ERROR_TYPE,
                                            getString(R.string.get_au_area_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            }, null);
                                }

                            } catch (JSONException e) {
                                // A parse error shows its own message in the same kind of error
                                // dialog.
                                e.printStackTrace();
                                OkLogger.e(TAG, "==获取省市区信息成功返回处理数据错误==" + e.getMessage());
                                OmipayUtils.showCustomDialog(AddAccountActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.get_au_area_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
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
                            OkLogger.e(TAG, "==获取省市区信息失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(AddAccountActivity.this, response,
                                    getString(R.string.get_au_area_failed), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    });
        } catch (JSONException e) {
            // If the request object cannot be built, no request is sent and the loading view is
            // hidden here instead.
            e.printStackTrace();
            hideLoadingView();
        }
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  响应码
     * @param data        Intent携带的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both country rows start SelectCountryActivity with request code 10000, and neither
        // requestCode nor resultCode is checked here. A null data intent or a missing AreaBean
        // changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            AreaBean areaBean = (AreaBean) data.getSerializableExtra("AreaBean");
            // Type defaults to 1, so a result that lacks it updates the contact country.
            int type = data.getIntExtra("Type", 1);
            if (areaBean != null) {
                //清空省份信息
                switch (type) {
                    case 1://收款人联系信息
                        // The province list is emptied before the new fetch, and type 1 then keeps
                        // only replies for the new currentCountryId.
                        list_Australia_Province.clear();
                        // Example: with country A shown, choosing country B clears the province
                        // and city labels, which disables save. Choosing A again keeps both
                        // labels, but the province list is still fetched again.
                        if (!tvAddMyselfAccountCountry.getText().toString().equals(areaBean.getCountry())) {//如果选择的国家不同，则省份和城市为空
                            tvAddMyselfAccountProvince.setText("");
                            tvAddMyselfAccountCity.setText("");
                        }
                        //显示对应的国家的省份和城市
                        tvAddMyselfAccountCountry.setText(areaBean.getCountry());
                        // currentCountryId must be set before getAustralia, so that the reply
                        // passes the requestId check.
                        currentCountryId = areaBean.getId();
                        getAustralia(1, currentCountryId);
                        break;
                    case 2://银行信息
                        // The bank flow works the same way: list_Bank_Province is emptied, and the
                        // bank labels reset only when the country name differs. Type 7 then
                        // reloads provinces for the new currentBankCountryId, which is later sent
                        // only inside the EUR bank object.
                        list_Bank_Province.clear();
                        if (!tvAddMyselfAccountCountryBank.getText().toString().equals(areaBean.getCountry())) {//如果选择的国家不同，则省份和城市为空
                            tvAddMyselfAccountBankProvince.setText("");
                            tvAddMyselfAccountBankCity.setText("");
                        }
                        //显示对应的国家的省份和城市
                        tvAddMyselfAccountCountryBank.setText(areaBean.getCountry());
                        currentBankCountryId = areaBean.getId();
                        getAustralia(7, currentBankCountryId);
                        break;
                }

            }
        }

    }


}
