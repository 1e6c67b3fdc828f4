package com.cynelio.omipay.ui.activity.monix;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.AreaBean;
import com.cynelio.omipay.bean.BankBean;
import com.cynelio.omipay.bean.ChinaProvinceBean;
import com.cynelio.omipay.bean.CurrencyNetworkConfigBean;
import com.cynelio.omipay.bean.ProvinceCityBean;
import com.cynelio.omipay.bean.RecipientBasicInfoBean;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MyEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lzy.okgo.utils.OkLogger;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 添加收款人信息
 **/
public class MonixAddRecipientAccountNewActivity extends AppCompatActivity {

    private TextView tv_currency;
    private ImageView iv_currency;
    /**
     * Starts as AUD until the currency page returns. Later code calls equals on it, so it must not
     * become null.
     */
    private String mCurrencyNumber = "AUD";

    @BindView(R.id.til_add_recipient_account_name_one)
    TextInputLayout tilAddRecipientAccountNameOne;
    @BindView(R.id.til_add_recipient_account_name_two)
    TextInputLayout tilAddRecipientAccountNameTwo;
    @BindView(R.id.tv_add_recipient_account_city)
    TextView tvAddRecipientAccountCity;
    @BindView(R.id.tv_add_recipient_account_city_title)
    TextView tvAddRecipientAccountCityTitle;
    @BindView(R.id.tv_add_recipient_account_province)
    TextView tvAddRecipientAccountProvince;
    @BindView(R.id.tv_add_recipient_account_province_title)
    TextView tvAddRecipientAccountProvinceTitle;
    @BindView(R.id.tv_add_recipient_account_country)
    TextView tvAddRecipientAccountCountry;
    @BindView(R.id.met_add_recipient_account_name_one)
    MyEditText metAddRecipientAccountNameOne;
    @BindView(R.id.met_add_recipient_account_name_two)
    MyEditText metAddRecipientAccountNameTwo;

    /**
     * 收款的国家ID
     */
    private int mCountryID;

    private Boolean isSelectProvince;
    /**
     * An empty string means nothing is selected. It is set to empty when the country changes.
     */
    private String province_id;
    private String city_id;

    private TextView textView_bank_name_title;
    private TextView tv_bank_name;

    private String mNetworkId;
    private String country_two_code;


    private String TAG = "AddRecipientAccountNewActivity";
    private TextInputLayout[] textInputLayoutArray;
    private MyEditText[] editText;
    private List<RecipientBasicInfoBean> list_BasicInfo = new ArrayList<>();
    private String mProvinceCode;
    private String mProvinceName;
    private String mCityCode;
    private String mCityName;
    private String mBranchName;
    private String bank_name;
    private String bank_code;


    /**
     * 判断客户选择的收款国家的货币是否属于Swift 通道
     */
    private Boolean isContainsCountrySwiftUSD(String countryTwoCode) {
        //客户选择的收款国家的货币属于Swift通道(USD)的国家二码
        List<String> countrySwiftDatas = new ArrayList<>();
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

        // This is a case-sensitive membership test, so codes listed twice do not change the
        // result, and a null code gives false.
        if (countrySwiftDatas.contains(countryTwoCode)) {
            return true;
        }
        return false;
    }


    /**
     * Only RESULT_OK results are applied, so a cancelled page leaves every selection as it was.
     * Request codes: 4000 currency, 10000 country, 20000 province or city, 30000 bank.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4000:      //选择币种
                    List<CurrencyNetworkConfigBean> list = (List<CurrencyNetworkConfigBean>) data.getSerializableExtra("CurrencyNetworkConfigList");
                    // This is stored before the regex setup below, because that setup branches on
                    // the currency.
                    mCurrencyNumber = data.getStringExtra("CurrencyNumber");

                    int mCurrencyIndex = 0;
                    // There is no break, so the last matching entry wins, and with no match the
                    // index stays 0 and the first entry is used. Example: for [AUD, USD, USD] with
                    // USD picked, the index is 2.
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
                    AreaBean countryNameBean = (AreaBean) data.getSerializableExtra("AreaBean");
                    // Province and city are cleared only when the country really changes; picking
                    // the same country keeps them. mCountryID starts at 0, so the first pick
                    // clears them unless its id is 0. A non-numeric id makes Integer.valueOf throw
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
                    mCountryID = Integer.valueOf(countryNameBean.getId());
                    tvAddRecipientAccountCountry.setText(countryNameBean.getCountry());
                    OkLogger.e(TAG, "==选择的国家二码==" + country_two_code);

                    break;
                case 20000:      //省份选择页
                    // The picked item is read from saved preferences, not from the intent. The
                    // same bean type serves for a province (Type 1) and a city (Type 2).
                    ChinaProvinceBean ChinaProvinceBeanData = (ChinaProvinceBean) SPUtils.getBean(MonixAddRecipientAccountNewActivity.this, "ChinaProvinceBean");
                    if (ChinaProvinceBeanData != null) {
                        // Type defaults to 1, so a result without it counts as a province pick.
                        switch (data.getIntExtra("Type", 1)) {
                            case 1:         //表示省份选择页
                                isSelectProvince = true;
                                // A new province clears the city; picking the same province again
                                // keeps it. province_id must not be null here.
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

                                ProvinceCityBean PCD = (ProvinceCityBean) SPUtils.getBean(this, "ProvinceCityBean");
                                // When the province has exactly one city, that city is filled in
                                // at once. With zero or several, the city stays as reset above, or
                                // as it was if the province did not change.
                                if (null != PCD && PCD.getList().size() == 1) {
                                    ChinaProvinceBean ChinaCityBeanData = (ChinaProvinceBean) PCD.getList().get(0);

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

                    // On the fall-through from the province case, data is still that page's
                    // result, so a missing BankBean extra leads to the else branch and its
                    // BankName and BranchName extras.
                    BankBean bankBeanData = (BankBean) data.getSerializableExtra("BankBean");
                    if (bankBeanData != null) {
                        String branchBank = data.getStringExtra("BankName");
                        bank_name = bankBeanData.getName();
                        // For CNY the two names swap: the picked bank's name becomes mBranchName
                        // and the BankName extra becomes bank_name. The row below still shows
                        // bankBeanData.getName() either way.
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

    private void hideLoadingView() {
    }

    /**
     * 选择的币种设置币种的国旗和币种文字
     */
    private void setCurrencyRes() {
        // A currency not listed here leaves the flag and the text as they were.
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
        // English is used when no language has been saved.
        String language = (String) SPUtils.get(this, "language", "English");
        if (mCurrencyNumber.equals("CNY")) {
            // mNetworkId must be set before a CNY result reaches here. Both name boxes take 0 to
            // 50 characters from the CJK range u4e00 to u9fa5, so an empty name also matches.
            if (mNetworkId.equals("3")) {
                //网络ID为3时，姓名只支持中文输入

                //收款人姓名，只能支持中文
                MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, "^[\\u4e00-\\u9fa5]{0,50}$", getString(R.string.only_support_chinese_input));
                //收款人英文姓名，只能支持中文
                MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, "^[\\u4e00-\\u9fa5]{0,50}$", getString(R.string.only_support_chinese_input));


                //设置详细地址的校验规则
                for (int i = 0; i < list_BasicInfo.size(); i++) {
                    // Field id 8 is the detailed address. Index i is used directly in
                    // textInputLayoutArray and editText, so both arrays must follow list_BasicInfo
                    // in order and be at least as long. The trailing * lets an empty address pass.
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
                RecipientBasicInfoBean recipientBasicInfoBean = list_BasicInfo.get(i);
                // Only the exact stored value 简体中文 chooses the tool_tip hints. Any other value,
                // including the default English, uses server_validate_url.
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
