/*
 * Collects a postal address for a KYC flow in one of two layouts, chosen by the CountryType extra:
 * 2 shows the _cny fields and any other value shows the Australia fields. initData may prefill the
 * form from the stored Person record. The province and city rows open
 * SelectProvinceOrCityActivity, and onActivityResult writes each pick back into the labels and id
 * strings. nextEvent then checks those same labels and ids, saves an AddressInfoBean under
 * "AddressInfo" and opens SelectPaperWorkTypeActivity. The visibility of each province or city
 * title view works as the "chosen" flag shared by all three steps.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CommonAdapter;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.AddressInfoBean;
import com.cynelio.omipay.bean.AustraliaCityBean;
import com.cynelio.omipay.bean.ChinaCityBean;
import com.cynelio.omipay.bean.ChinaCountyBean;
import com.cynelio.omipay.bean.ChinaProvinceBean;
import com.cynelio.omipay.bean.PersonBean;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.textfield.TextInputLayout;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields. countryType picks the branch, the *_au and *_cn strings hold
 * chosen ids, and the select*Bean fields hold chosen items for the picker.
 */
public class AddressInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar_address_info)
    Toolbar toolbarAddressInfo;

    @BindView(R.id.til_address_info_street_first)
    TextInputLayout tilAddressInfoStreetFirst;

    @BindView(R.id.cet_address_info_street_first)
    EditText cetAddressInfoStreetFirst;

    @BindView(R.id.til_address_info_street_second)
    TextInputLayout tilAddressInfoStreetSecond;

    @BindView(R.id.cet_address_info_street_second)
    EditText cetAddressInfoStreetSecond;
    @BindView(R.id.til_address_info_post_code)
    TextInputLayout tilAddressInfoPostCode;

    @BindView(R.id.cet_address_info_post_code)
    EditText cetAddressInfoPostCode;

    private CommonAdapter commonAdapter;

    private List<AustraliaCityBean> list_Australia = new ArrayList<>();
    private List<ChinaProvinceBean> list_ChinaProvince = new ArrayList<>();
    private List<ChinaCityBean> list_ChinaCity = new ArrayList<>();
    private List<ChinaCountyBean> list_ChinaCounty = new ArrayList<>();

    private List<AustraliaCityBean> list_China = new ArrayList<>();
    private List<String> list = new ArrayList<>();
    private List<String> list_Search = new ArrayList<>();

    @BindView(R.id.view_personal_info_state_province)
    View viewPersonalInfoStateProvince;

    @BindView(R.id.tv_personal_info_state_province_title)
    TextView tvPersonalInfoStateProvinceTitle;

    @BindView(R.id.tv_personal_info_state_province)
    TextView tvPersonalInfoStateProvince;

    @BindView(R.id.view_personal_info_city)
    View viewPersonalInfoCity;


    @BindView(R.id.tv_personal_info_city_title)
    TextView tvPersonalInfoCityTitle;

    @BindView(R.id.tv_personal_info_city)
    TextView tvPersonalInfoCity;


    private CustomPopWindow mCustomPopWindow;

    @BindView(R.id.til_address_info_district_cny)
    TextInputLayout tilAddressInfoDistrictCny;

    @BindView(R.id.cet_address_info_district_cny)
    EditText cetAddressInfoDistrictCny;

    @BindView(R.id.view_personal_info_state_province_cny)
    View viewPersonalInfoStateProvinceCny;

    @BindView(R.id.tv_personal_info_state_province_cny_title)
    TextView tvPersonalInfoStateProvinceCnyTitle;

    @BindView(R.id.tv_personal_info_state_province_cny)
    TextView tvPersonalInfoStateProvinceCny;

    @BindView(R.id.view_personal_info_city_cny)
    View viewPersonalInfoCityCny;

    @BindView(R.id.tv_personal_info_city_cny_title)
    TextView tvPersonalInfoCityCnyTitle;

    @BindView(R.id.tv_personal_info_city_cny)
    TextView tvPersonalInfoCityCny;

    @BindView(R.id.ll_address_info)
    LinearLayout llAddressInfo;

    @BindView(R.id.ll_address_info_australia)
    LinearLayout llAddressInfoAustralia;

    @BindView(R.id.ll_address_info_cny)
    LinearLayout llAddressInfoCny;

    @BindView(R.id.til_address_info_street_address)
    TextInputLayout tilAddressInfoStreetAddress;

    @BindView(R.id.cet_address_info_street_address)
    EditText cetAddressInfoStreetAddress;
    @BindView(R.id.til_address_info_post_code_cny)
    TextInputLayout tilAddressInfoPostCodeCny;

    @BindView(R.id.cet_address_info_post_code_cny)
    EditText cetAddressInfoPostCodeCny;

    /**
     * Read once in initData from the CountryType extra, with a default of 1. It is 2 for the _cny
     * layout and checks, and any other value for the Australia ones. It is forwarded unchanged to
     * both activities this screen launches.
     */
    private int countryType;

    /**
     * Filled by prefill or by picker results. selectChinaProvinceBean is sent with every picker
     * launch and is replaced by each result, city picks included.
     */
    private ChinaProvinceBean selectChinaProvinceBean;
    private ChinaCityBean selectChinaCityBean;
    private ChinaCountyBean selectChinaCountyBean;
    private AustraliaCityBean selectAustraliaCityBean;

    /**
     * State code from the last Australia province pick. It stays "" when the province came only
     * from prefill, and nextEvent stores it as the bean's state.
     */
    private String code_province = "";
    /**
     * Ids are kept as strings, where "" means not chosen. onActivityResult compares them with
     * equals, and nextEvent parses them with Integer.valueOf.
     */
    private String province_id_au = "";
    private String city_id_au = "";

    private String province_id_cn = "";
    private String city_id_cn = "";
    private int province_id;
    private int city_id;
    /**
     * Assigned only during prefill from the stored address; the _cny branch also turns it into the
     * county bean's id.
     */
    private int district_id;
    /**
     * Boxed flag read from the KYC_Re_Verify preference. When true, initData prefills the form,
     * but it is forced to false when the stored person has a different country id.
     */
    private Boolean isReVerify;

    /**
     * Becomes true only after a province is picked on this screen, never from prefill. It gates
     * the SelectProvinceId extra sent to the city picker.
     */
    private Boolean isSelectProvince = false;

    @Override
    public void initUI() {
        // Registers the screen with App. The navigation icon just closes it, so nothing is saved
        // unless nextEvent ran.
        App.addActivity_(this);
        SetStatusBarColor(R.color.white);
        hideToolBar();
        hideLoadingView();
        toolbarAddressInfo.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

        // Sends an analytics event carrying a screen_name attribute each time data is initialised.
        Map<String, Object> map = new HashMap<>();
        map.put("screen_name", "填写地址信息");
        MobclickAgent.onEventObject(AddressInfoActivity.this, "Fill_personal_address", map);

        // The default of 1 means a missing extra falls into the Australia branch.
        countryType = getIntent().getIntExtra("CountryType", 1);

        isReVerify = (Boolean) SPUtils.get(this, "KYC_Re_Verify", false);

        // May be null when no Person was stored; both prefill branches check for that before
        // reading it.
        PersonBean personBean = (PersonBean) SPUtils.getBean(this, "Person");

        // Stored data belongs to another country: do not prefill
        if (null != personBean && personBean.getCountry_id() != countryType) {
            isReVerify = false;
        }

        if (2 == countryType) {
            llAddressInfoAustralia.setVisibility(View.GONE);
            llAddressInfoCny.setVisibility(View.VISIBLE);

            // Only the _cny layout is visible at this point, so only its views are filled.
            if (isReVerify && null != personBean) {

                try {
                    // Only the first entry of the stored address array is used. getString and
                    // getInt throw JSONException on a missing key, and any views already set
                    // before that key keep their values. optString lets the street and postcode
                    // fall back to empty instead.
                    JSONObject jsonObject = new JSONArray(personBean.getAddress_infos()).getJSONObject(0);

                    String province_name = jsonObject.getString("province_name");
                    String city_name = jsonObject.getString("city_name");
                    String district_name = jsonObject.getString("district_name");

                    // Making the title visible marks the province as chosen, both for nextEvent
                    // and for the city row's click check. The dark text colour replaces the grey
                    // placeholder.
                    tvPersonalInfoStateProvinceCnyTitle.setVisibility(View.VISIBLE);
                    tvPersonalInfoStateProvinceCny.setText(province_name);
                    tvPersonalInfoStateProvinceCny.setTextColor(getColor(R.color.color_333333));

                    tvPersonalInfoCityCnyTitle.setVisibility(View.VISIBLE);
                    tvPersonalInfoCityCny.setText(city_name);
                    tvPersonalInfoCityCny.setTextColor(getColor(R.color.color_333333));

                    cetAddressInfoDistrictCny.setText(district_name);
                    cetAddressInfoStreetAddress.setText(jsonObject.optString("street_address_one"));
                    cetAddressInfoPostCodeCny.setText(jsonObject.optString("postcode"));

                    // Stored as strings to match the ids that picker results carry, so a later
                    // province pick can be compared with equals.
                    province_id_cn = String.valueOf(jsonObject.getInt("province_id"));
                    city_id_cn = String.valueOf(jsonObject.getInt("city_id"));
                    district_id = jsonObject.getInt("district_id");

                    // Rebuilds the prefilled choices as beans, so the first picker launch receives
                    // the current province just as it would after a real pick.
                    ChinaProvinceBean chinaProvinceBean = new ChinaProvinceBean();
                    chinaProvinceBean.setId(province_id_cn);
                    chinaProvinceBean.setName(province_name);
                    selectChinaProvinceBean = chinaProvinceBean;


                    ChinaCityBean chinaCityBean = new ChinaCityBean();
                    chinaCityBean.setId(city_id_cn);
                    chinaCityBean.setName(city_name);
                    selectChinaCityBean = chinaCityBean;

                    ChinaCountyBean chinaCountyBean = new ChinaCountyBean();
                    chinaCountyBean.setId(String.valueOf(district_id));
                    chinaCountyBean.setName(district_name);
                    selectChinaCountyBean = chinaCountyBean;

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        } else {
            // Every field in this branch uses getString, so a missing street_address_two or
            // postcode stops the prefill at that key. No selection beans or state code are built
            // here, so code_province stays "" until a province is picked.
            llAddressInfoAustralia.setVisibility(View.VISIBLE);
            llAddressInfoCny.setVisibility(View.GONE);

            if (isReVerify && null != personBean) {
                try {
                    JSONObject jsonObject = new JSONArray(personBean.getAddress_infos()).getJSONObject(0);

                    cetAddressInfoStreetFirst.setText(jsonObject.getString("street_address_one"));
                    cetAddressInfoStreetSecond.setText(jsonObject.getString("street_address_two"));

                    String province_name = jsonObject.getString("province_name");
                    String city_name = jsonObject.getString("city_name");

                    tvPersonalInfoStateProvinceTitle.setVisibility(View.VISIBLE);
                    tvPersonalInfoStateProvince.setText(province_name);
                    tvPersonalInfoStateProvince.setTextColor(getColor(R.color.color_333333));


                    tvPersonalInfoCityTitle.setVisibility(View.VISIBLE);
                    tvPersonalInfoCity.setText(city_name);
                    tvPersonalInfoCity.setTextColor(getColor(R.color.color_333333));

                    cetAddressInfoPostCode.setText(jsonObject.getString("postcode"));

                    province_id_au = String.valueOf(jsonObject.getInt("province_id"));
                    city_id_au = String.valueOf(jsonObject.getInt("city_id"));
                    district_id = jsonObject.getInt("district_id");

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked; this must happen before any of those
        // views are touched.
        ButterKnife.bind(this);
    }

    /**
     * Validates the visible layout's fields, stores them as an AddressInfoBean and opens the
     * paperwork step. Any failed check shows a toast and returns before anything is saved. The
     * order of checks differs: with an empty street and no province, the Australia layout reports
     * the street, while the _cny layout reports the province.
     */
    private void nextEvent() {

        if (2 == countryType) {
            String addressOne = cetAddressInfoStreetAddress.getText().toString();
            String provinceName = tvPersonalInfoStateProvinceCny.getText().toString();
            String cityName = tvPersonalInfoCityCny.getText().toString();
            String districtName = cetAddressInfoDistrictCny.getText().toString();
            String postCode = cetAddressInfoPostCodeCny.getText().toString();

            // INVISIBLE means nothing was chosen, because the title turns visible only with a pick
            // or a prefill. The district field is never checked, so an empty district name is
            // saved as it is.
            if (tvPersonalInfoStateProvinceCnyTitle.getVisibility() == View.INVISIBLE) {
                OmipayUtils.showToast(this, getString(R.string.enter_province), 3);
                return;
            }

            if (tvPersonalInfoCityCnyTitle.getVisibility() == View.INVISIBLE) {
                OmipayUtils.showToast(this, getString(R.string.enter_city), 3);
                return;
            }

            if (TextUtils.isEmpty(addressOne)) {
                OmipayUtils.showToast(this, getString(R.string.input_address), 3);
                return;
            }

            if (TextUtils.isEmpty(postCode)) {
                OmipayUtils.showToast(this, getString(R.string.enter_postcode), 3);
                return;
            }

            AddressInfoBean addressInfoBean = new AddressInfoBean();
            addressInfoBean.setCountry_id(countryType);
            // Integer.valueOf throws NumberFormatException on "", so the title checks above are
            // what keep an unchosen province or city away from it. Example: province_id_cn "12"
            // becomes 12.
            addressInfoBean.setProvince_id(Integer.valueOf(province_id_cn).intValue());
            addressInfoBean.setCity_id(Integer.valueOf(city_id_cn).intValue());

            addressInfoBean.setProvince_name(provinceName);
            addressInfoBean.setCity_name(cityName);
            addressInfoBean.setDistrict_name(districtName);
            addressInfoBean.setPostcode(postCode);
            addressInfoBean.setAddress_one(addressOne);

            // Overwrites any earlier AddressInfo. The _cny bean gets no district id, state or
            // second address line.
            SPUtils.putBean(this, "AddressInfo", addressInfoBean);
        } else {
            String addressOne = cetAddressInfoStreetFirst.getText().toString();
            String addressTwo = cetAddressInfoStreetSecond.getText().toString();
            String provinceName = tvPersonalInfoStateProvince.getText().toString();
            String cityName = tvPersonalInfoCity.getText().toString();
            String postCode = cetAddressInfoPostCode.getText().toString();

            if (TextUtils.isEmpty(addressOne)) {
                OmipayUtils.showToast(this, getString(R.string.input_address), 3);
                return;
            }

            if (tvPersonalInfoStateProvinceTitle.getVisibility() == View.INVISIBLE) {
                OmipayUtils.showToast(this, getString(R.string.enter_province), 3);
                return;
            }

            if (tvPersonalInfoCityTitle.getVisibility() == View.INVISIBLE) {
                OmipayUtils.showToast(this, getString(R.string.enter_city), 3);
                return;
            }

            if (TextUtils.isEmpty(postCode)) {
                OmipayUtils.showToast(this, getString(R.string.enter_postcode), 3);
                return;
            }

            AddressInfoBean addressInfoBean = new AddressInfoBean();
            addressInfoBean.setCountry_id(countryType);
            addressInfoBean.setProvince_name(provinceName);
            addressInfoBean.setCity_name(cityName);
            // Same parse rule as the _cny branch: an empty id would throw here, and the title
            // checks above stand in front of it.
            addressInfoBean.setProvince_id(Integer.valueOf(province_id_au).intValue());
            addressInfoBean.setCity_id(Integer.valueOf(city_id_au).intValue());
            // Holds "" unless a state was picked on this screen, for example when the province
            // came only from prefill.
            addressInfoBean.setState(code_province);
            addressInfoBean.setPostcode(postCode);
            addressInfoBean.setAddress_one(addressOne);
            addressInfoBean.setAddress_two(addressTwo);
            SPUtils.putBean(this, "AddressInfo", addressInfoBean);
        }

        // Started on every successful submit, while this screen stays open underneath.
        Intent intent = new Intent(this, SelectPaperWorkTypeActivity.class);
        intent.putExtra("CountryType", countryType);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_info;
    }


    /**
     * One intent is built for all five buttons, including Next, where it goes unused. Type 1 asks
     * the picker for a province and Type 2 for a city. Every launch uses request code 10000 and a
     * shared-element transition named shareNames, starting from the tapped row.
     */
    @OnClick({R.id.rl_personal_info_state_province, R.id.rl_personal_info_city, R.id.rl_personal_info_state_province_cny, R.id.rl_personal_info_city_cny, R.id.btn_address_info_next})
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, SelectProvinceOrCityActivity.class);
        intent.putExtra("CountryType", countryType);
        // Null before any pick or prefill. In the Australia branch it is set only by picker
        // results, so it may hold the last city rather than a province.
        intent.putExtra("ChinaProvinceBean", selectChinaProvinceBean);

        switch (view.getId()) {
            case R.id.rl_personal_info_state_province:

                intent.putExtra("Type", 1);

                startActivityForResult(intent, 10000, ActivityOptions.makeSceneTransitionAnimation(AddressInfoActivity.this, viewPersonalInfoStateProvince, "shareNames").toBundle());

                break;
            case R.id.rl_personal_info_city:
                // A city can only be picked after a province, judged by whether the province title
                // is visible.
                if (tvPersonalInfoStateProvinceTitle.getVisibility() == View.INVISIBLE) {
                    OmipayUtils.showToast(AddressInfoActivity.this, getString(R.string.choose_province_first), 3);
                    return;
                }
                intent.putExtra("Type", 2);
                // Only a province picked on this screen is sent as SelectProvinceId. After prefill
                // alone, the picker gets no such extra.
                if (isSelectProvince) {
                    intent.putExtra("SelectProvinceId", province_id_au);
                }

                startActivityForResult(intent, 10000, ActivityOptions.makeSceneTransitionAnimation(AddressInfoActivity.this, viewPersonalInfoCity, "shareNames").toBundle());
                break;
            case R.id.rl_personal_info_state_province_cny:
                intent.putExtra("Type", 1);

                startActivityForResult(intent, 10000, ActivityOptions.makeSceneTransitionAnimation(AddressInfoActivity.this, viewPersonalInfoStateProvinceCny, "shareNames").toBundle());
                break;
            case R.id.rl_personal_info_city_cny:
                // Same rule for the _cny rows: the province title must be visible before a city
                // can be picked.
                if (tvPersonalInfoStateProvinceCnyTitle.getVisibility() == View.INVISIBLE) {
                    OmipayUtils.showToast(AddressInfoActivity.this, getString(R.string.choose_province_first), 3);
                    return;
                }
                intent.putExtra("Type", 2);
                if (isSelectProvince) {
                    intent.putExtra("SelectProvinceId", province_id_cn);
                }
                startActivityForResult(intent, 10000, ActivityOptions.makeSceneTransitionAnimation(AddressInfoActivity.this, viewPersonalInfoCityCny, "shareNames").toBundle());


                break;
            case R.id.btn_address_info_next:
                nextEvent();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results that are cancelled or carry another request code are ignored.
        if (Activity.RESULT_OK == resultCode && requestCode == 10000) {
            // Every pick arrives as a ChinaProvinceBean under Data, whether city or province, and
            // replaces selectChinaProvinceBean. The next launch therefore sends the latest pick,
            // whatever its level.
            selectChinaProvinceBean = (ChinaProvinceBean) data.getSerializableExtra("Data");
            // Type 1: a province/state was picked, otherwise a city
            int Type = data.getIntExtra("Type", 1);
            if (2 == countryType) {
                if (1 == Type) {
                    isSelectProvince = true;
                    // Changing province clears the city. Example: with province "3" and city "7"
                    // chosen, picking "5" empties city_id_cn, hides the city title and restores
                    // the grey placeholder, so nextEvent demands a new city. Picking "3" again
                    // keeps city "7".
                    if (!province_id_cn.equals(selectChinaProvinceBean.getId())) {
                        city_id_cn = "";
                        tvPersonalInfoCityCnyTitle.setVisibility(View.INVISIBLE);
                        tvPersonalInfoCityCny.setText(getString(R.string.city));
                        tvPersonalInfoCityCny.setTextColor(getColor(R.color.color_999999));
                    }

                    tvPersonalInfoStateProvinceCnyTitle.setVisibility(View.VISIBLE);
                    tvPersonalInfoStateProvinceCny.setText(selectChinaProvinceBean.getName());
                    tvPersonalInfoStateProvinceCny.setTextColor(getColor(R.color.color_333333));

                    // Stored last, so the comparison above still sees the previous province id.
                    province_id_cn = selectChinaProvinceBean.getId();

                } else {
                    // A city pick changes only the city label and its id; the province stays as it
                    // was.
                    tvPersonalInfoCityCnyTitle.setVisibility(View.VISIBLE);
                    tvPersonalInfoCityCny.setText(selectChinaProvinceBean.getName());
                    tvPersonalInfoCityCny.setTextColor(getColor(R.color.color_333333));

                    city_id_cn = selectChinaProvinceBean.getId();

                }
            } else {
                if (1 == Type) {
                    isSelectProvince = true;
                    // Same rule as the _cny branch: a different state clears city_id_au and resets
                    // the city row to its placeholder.
                    if (!province_id_au.equals(selectChinaProvinceBean.getId())) {
                        city_id_au = "";
                        tvPersonalInfoCityTitle.setVisibility(View.INVISIBLE);
                        tvPersonalInfoCity.setText(getString(R.string.city));
                        tvPersonalInfoCity.setTextColor(getColor(R.color.color_999999));
                    }
                    tvPersonalInfoStateProvinceTitle.setVisibility(View.VISIBLE);
                    tvPersonalInfoStateProvince.setText(selectChinaProvinceBean.getName());
                    tvPersonalInfoStateProvince.setTextColor(getColor(R.color.color_333333));

                    // This is the only place the state code is captured, and it is how
                    // code_province reaches the bean in nextEvent.
                    code_province = selectChinaProvinceBean.getCode();
                    province_id_au = selectChinaProvinceBean.getId();
                    OkLogger.e(TAG, "==澳大利亚州" +
                            "code==" + code_province +
                            "==澳大利亚州id==" + province_id_au);
                } else {
                    tvPersonalInfoCityTitle.setVisibility(View.VISIBLE);
                    tvPersonalInfoCity.setText(selectChinaProvinceBean.getName());
                    tvPersonalInfoCity.setTextColor(getColor(R.color.color_333333));

                    // Stored as a string; nextEvent parses it after the city title check passes.
                    city_id_au = selectChinaProvinceBean.getId();

                    OkLogger.e(TAG, "==澳大利亚市id==" + city_id_au);
                }
            }
        }
    }

}
