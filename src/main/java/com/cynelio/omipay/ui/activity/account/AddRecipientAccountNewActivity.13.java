package com.cynelio.omipay.ui.activity.account;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.AreaBean;
import com.cynelio.omipay.bean.BankBean;
import com.cynelio.omipay.bean.ChinaProvinceBean;
import com.cynelio.omipay.bean.CurrencyNetworkConfigBean;
import com.lzy.okgo.utils.OkLogger;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the recipient's currency, country, province, city and bank choices in fields and shows
 * them in the bound views as each picker screen returns.
 */
public class AddRecipientAccountNewActivity extends AppCompatActivity {
    private String TAG = "AddRecipientAccountNewActivity";

    @BindView(R.id.tv_add_recipient_account_province)
    TextView tvAddRecipientAccountProvince;
    @BindView(R.id.tv_add_recipient_account_province_title)
    TextView tvAddRecipientAccountProvinceTitle;
    @BindView(R.id.tv_add_recipient_account_city)
    TextView tvAddRecipientAccountCity;
    @BindView(R.id.tv_add_recipient_account_city_title)
    TextView tvAddRecipientAccountCityTitle;
    @BindView(R.id.tv_add_recipient_account_country)
    TextView tvAddRecipientAccountCountry;

    private String mCurrencyId = "2";//支付货币 ID

    private String country_two_code;//所选国家的 两位代码

    private String bank_name;//银行名称

    private String bank_code;//选择的银行的代码

    private String city_id;//城市 id

    private String province_id;//银行省份 id

    private String mBranchName;//支行名称

    private TextView textView_bank_name_title;

    private TextView tv_bank_name;
    private String mProvinceName;
    private String mProvinceCode;
    private String mCityName;
    private String mCityCode;
    private Boolean isSelectProvince;
    private int mCountryID;


    /**
     * Returns true only when CountryCode exactly matches one of the listed two-letter codes. The
     * match is case-sensitive, and null gives false. The list is rebuilt on every call, and a code
     * listed twice does not change the result.
     */
    private Boolean isContainsCountrySwiftUSD(String CountryCode) {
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
        if (CountrySwiftUSD.contains(CountryCode)) {
            result = true;
        }
        return result;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker leaves every field and view as it was.
        switch (resultCode) {
            case RESULT_OK://OK
                switch (requestCode) {
                    case 4000://选择支付列表
                        List<CurrencyNetworkConfigBean> currencyNetworkConfigBeanList = (List<CurrencyNetworkConfigBean>) data.getSerializableExtra("CurrencyNetworkConfigList");
                        // Falls back to 1 when the picker sends no CurrencyID.
                        int CID = data.getIntExtra("CurrencyID", 1);
                        // Starts at 0, so if no config matches CID the first entry is used. The
                        // loop does not stop early, so when several entries match, the last one
                        // wins.
                        int position = 0;
                        for (int i = 0; i < currencyNetworkConfigBeanList.size(); i++) {
                            // Integer.valueOf is compared with an int, so the value is unboxed and
                            // compared by value. A non-numeric payout id throws
                            // NumberFormatException.
                            if (Integer.valueOf(currencyNetworkConfigBeanList.get(i).getPayout_currency_id()) == CID)
                                position = i;
                        }
                        selectCurrencyEvent(position, currencyNetworkConfigBeanList);
                        break;
                    case 10000://选择国家
                        AreaBean data_country = (AreaBean) data.getSerializableExtra("AreaBean");
                        // This check must run before mCountryID is updated below, so it compares
                        // against the previous country. Picking the same country again keeps the
                        // chosen province and city.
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

                        country_two_code = data_country.getTwo_character_code();
                        mCountryID = Integer.valueOf(data_country.getId());
                        tvAddRecipientAccountCountry.setText(data_country.getCountry());
                        OkLogger.e(TAG, "==选择的国家二码==" + country_two_code);
                        break;
                    case 20000://选择省份或城市
                        ChinaProvinceBean data_Province = (ChinaProvinceBean) data.getSerializableExtra("Data");
                        // A missing Type is treated as 1, a province.
                        int type = data.getIntExtra("Type", 1);
                        switch (type) {
                            case 1://省份
                                isSelectProvince = true;
                                // This runs before province_id is overwritten. A different
                                // province clears the city, because the old city belongs to the
                                // old province. Picking the same province keeps it.
                                if (!province_id.equals(data_Province.getId())) {
                                    city_id = "";

                                    tvAddRecipientAccountCityTitle.setVisibility(View.INVISIBLE);
                                    tvAddRecipientAccountCity.setText(getString(R.string.city));
                                    tvAddRecipientAccountCity.setTextColor(getColor(R.color.color_999999));
                                }


                                tvAddRecipientAccountProvinceTitle.setVisibility(View.VISIBLE);
                                tvAddRecipientAccountProvince.setText(data_Province.getName());
                                tvAddRecipientAccountProvince.setTextColor(getColor(R.color.color_333333));
                                province_id = data_Province.getId();//记录选择的 省份ID
                                mProvinceName = data_Province.getName();
                                mProvinceCode = data_Province.getCode();

                                break;
                            case 2://城市
                                // Selecting a city does not check or change the selected province.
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
                        BankBean bankBean = (BankBean) data.getSerializableExtra("BankBean");
                        // A null BankBean leaves the previous bank choice unchanged.
                        if (bankBean != null) {
                            String BankName = data.getStringExtra("BankName");

                            bank_name = bankBean.getName();
                            // For currency "3", the picked bank's name becomes the branch name,
                            // and bank_name takes the separate BankName extra. The view below
                            // still shows the picked bank's own name.
                            if (mCurrencyId.equals("3")) {//支行名称
                                mBranchName = bank_name;
                                bank_name = BankName;
                            }

                            bank_code = bankBean.getCode();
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
