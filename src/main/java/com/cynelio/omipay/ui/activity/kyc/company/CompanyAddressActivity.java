/*
 * Collects a company's business details and address during a KYC flow, checks them, and saves them
 * before opening the store photo upload screen. When the stored re-verify flag is set, initData
 * fills the form from a MerchantApplicationBean passed in the intent; otherwise it prefills a few
 * fields from the saved CompanyInfo bean. The company type picker reads a list fetched in
 * loadData. The province, city and industry rows open picker screens whose results come back
 * through onActivityResult. A field counts as chosen only when its title TextView is not
 * INVISIBLE, and nextEvent checks those titles plus the text fields in a fixed order before it
 * writes a CompanyAddressInfoBean to SPUtils under "CompanyAddressInfo". mCountryType picks one of
 * two address layouts: 1 uses the group named for Australia and 2 uses the group named cny.
 */
package com.cynelio.omipay.ui.activity.kyc.company;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityTwo;
import com.cynelio.omipay.bean.ChinaProvinceBean;
import com.cynelio.omipay.bean.CompanyAddressInfoBean;
import com.cynelio.omipay.bean.CompanyInfoBean;
import com.cynelio.omipay.bean.CompanyTypeBean;
import com.cynelio.omipay.bean.IndustryTypeBean;
import com.cynelio.omipay.bean.MerchantApplicationBean;
import com.cynelio.omipay.ui.activity.kyc.SelectProvinceOrCityActivity;
import com.cynelio.omipay.ui.fragment.TradingnameDialogFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MyEditText;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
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
 * Views are bound with ButterKnife in onCreate. Selections made in dialogs and pickers are kept in
 * the plain fields below until nextEvent copies them into the saved bean.
 */
public class CompanyAddressActivity extends BaseActivityTwo {
    @BindView(R.id.et_company_info_business_name)
    EditText etCompanyInfoBusinessName;

    @BindView(R.id.et_company_info_trading_name)
    MyEditText etCompanyInfoTradingName;
    /**
     * Country mode read from the "CountryType" intent extra, defaulting to 1 when the extra is
     * absent. 1 shows the Australia address group and 2 shows the cny group; any other value shows
     * and checks neither group.
     */
    private int mCountryType = 1;
    @BindView(R.id.tv_company_info_industry_type_title)
    TextView tvCompanyInfoIndustryTypeTitle;
    @BindView(R.id.tv_company_info_role_title)
    TextView tvCompanyInfoRoleTitle;
    @BindView(R.id.tv_company_address_role)
    TextView tvCompanyAddressRole;
    @BindView(R.id.et_company_address_email)
    EditText etCompanyAddressEmail;
    @BindView(R.id.rl_company_address_province)
    RelativeLayout rlCompanyAddressProvince;
    @BindView(R.id.tv_company_address_province)
    TextView tvCompanyAddressProvince;
    @BindView(R.id.tv_company_address_city)
    TextView tvCompanyAddressCity;
    @BindView(R.id.rl_company_address_city)
    RelativeLayout rlCompanyAddressCity;
    @BindView(R.id.et_company_address_one)
    EditText etCompanyAddressOne;
    @BindView(R.id.et_company_address_two)
    EditText etCompanyAddressTwo;
    @BindView(R.id.et_company_address_post_code)
    EditText etCompanyAddressPostCode;
    @BindView(R.id.ll_company_address_australia)
    LinearLayout llCompanyAddressAustralia;
    @BindView(R.id.ll_company_address_cny)
    LinearLayout llCompanyAddressCny;
    @BindView(R.id.rl_company_address_province_cny)
    RelativeLayout rlCompanyAddressProvinceCny;
    @BindView(R.id.tv_company_address_city_cny)
    TextView tvCompanyAddressCityCny;
    @BindView(R.id.rl_company_address_city_cny)
    RelativeLayout rlCompanyAddressCityCny;
    @BindView(R.id.et_company_address_post_code_cny)
    EditText etCompanyAddressPostCodeCny;
    @BindView(R.id.tv_company_address_industry_type)
    TextView tvCompanyAddressIndustryType;

    /**
     * Last bean returned by the province/city picker, whether it was a province or a city. It is
     * passed back to the picker as the current selection each time the picker opens.
     */
    private ChinaProvinceBean selectChinaProvinceBean;
    /**
     * Company types from the server, in response order. Each onSuccess appends to this list, and
     * the type picker reads it by index.
     */
    private List<CompanyTypeBean> list_CompanyType = new ArrayList<>();
    /**
     * Role index: 0 director, 1 owner, 2 other. The same mapping is used when filling from the
     * re-verify bean and when reading the role picker position.
     */
    private int mPositiontype = 0;
    private CompanyTypeBean selectCompanyTypeBean;
    /**
     * Id of the chosen company type. It is set from the re-verify bean or from the type picker,
     * and copied unchanged into the saved bean.
     */
    private String companyTypeId;


    /**
     * Industry ids at three levels. The industry picker result only updates the third level, so
     * the first two keep their re-verify values or stay "" on a fresh application.
     */
    private String mFirstIndustryId = "";
    private String mSecondIndustryId = "";
    private String mThirdIndustryId = "";
    @BindView(R.id.et_company_address_cny)
    EditText etCompanyAddressCny;
    @BindView(R.id.ll_company_address)
    LinearLayout llCompanyAddress;
    @BindView(R.id.tv_company_address_province_cny)
    TextView tvCompanyAddressProvinceCny;
    @BindView(R.id.tv_company_address_company_type_title)
    TextView tvCompanyAddressCompanyTypeTitle;
    @BindView(R.id.tv_company_address_company_type)
    TextView tvCompanyAddressCompanyType;
    @BindView(R.id.tv_company_address_province_title)
    TextView tvCompanyAddressProvinceTitle;
    @BindView(R.id.tv_company_address_city_title)
    TextView tvCompanyAddressCityTitle;
    @BindView(R.id.tv_company_address_city_cny_title)
    TextView tvCompanyAddressCityCnyTitle;
    @BindView(R.id.tv_company_address_province_cny_title)
    TextView tvCompanyAddressProvinceCnyTitle;

    /**
     * Ids sent with the address. cityId is reset to "" whenever a different province is picked, so
     * a city from the old province is never kept.
     */
    private String provinceId = "";
    private String cityId = "";
    /**
     * Becomes true only after a province is picked on this screen. Until then the city picker is
     * opened without a SelectProvinceId, even in re-verify mode where provinceId is already
     * filled.
     */
    private Boolean isSelectProvince = false;
    /**
     * Read from SPUtils in initData. getCompanyType also checks it to show the stored company type
     * name once the list arrives.
     */
    private Boolean isReVerify;
    /**
     * Stays null on a fresh application. It is forwarded as-is to the photo upload screen in both
     * modes.
     */
    private MerchantApplicationBean merchantApplicationBean;

    /**
     * Sets up the toolbar, the bottom Continue button that runs nextEvent, and the help icon on
     * the trading name field.
     */
    @Override
    public void initUI() {
        App.addActivity_(this);
        initToolbar(getString(R.string.title_enter_your_business_details));
        SetStatusBarColor(R.color.white);
        // The Continue button is the only path into nextEvent, so every check runs on each tap.
        setBottomButton(getString(R.string.btn_continue), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextEvent();
            }
        });
        //右侧图片监听
        Drawable rightDrawable = getResources().getDrawable(R.drawable.iv_question_recipient);
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set to 45x45
        // here or the icon has no size.
        rightDrawable.setBounds(0, 0, 45, 45);
        etCompanyInfoTradingName.setCompoundDrawables(null, null, rightDrawable, null);
        // MyEditText reports taps on its right drawable through this listener. Here the tap opens
        // the trading name help dialog instead of moving the cursor.
        etCompanyInfoTradingName.setDrawableRightListener(new MyEditText.onDrawableRightListener() {
            @Override
            public void onDrawableRightClick(View view) {
                // The keyboard is closed first so the dialog is not drawn under it.
                OmipayUtils.hideKeyBoard(CompanyAddressActivity.this, llCompanyAddress);
                TradingnameDialogFragment tradingnameDialogFragment = new TradingnameDialogFragment(CompanyAddressActivity.this);
                tradingnameDialogFragment.show(getSupportFragmentManager(), TAG);
            }
        });
    }

    /**
     * Records an analytics screen event, reads the country mode and re-verify flag, then fills the
     * form from the re-verify bean or from the saved company info.
     */
    @Override
    public void initData() {
        //友盟统计
        Map<String, Object> map = new HashMap<>();
        map.put("screen_name", "填写公司信息");
        MobclickAgent.onEventObject(this, "Fill_company_details", map);

        // This must run before the switches below, because they choose which address group to fill
        // from it.
        mCountryType = getIntent().getIntExtra("CountryType", 1);
        // The flag comes from shared preferences rather than the intent, so a stale true would
        // also make this screen read a MerchantApplicationBean from the intent.
        isReVerify = (Boolean) SPUtils.get(this, "KYC_Company_Re_Verify", false);
        if (isReVerify) {
            // In re-verify mode every field is filled and every title is made visible, so
            // nextEvent can pass without the user picking anything again.
            merchantApplicationBean = (MerchantApplicationBean) getIntent().getSerializableExtra("MerchantApplicationBean");
            //公司类型
            companyTypeId = merchantApplicationBean.getCompany_type_id();

            //行业
            mFirstIndustryId = merchantApplicationBean.getFirst_industry_id();
            mSecondIndustryId = merchantApplicationBean.getSecond_industry_id();
            mThirdIndustryId = merchantApplicationBean.getThird_industry_id();

            etCompanyInfoBusinessName.setText(merchantApplicationBean.getMerchantName());
            etCompanyInfoTradingName.setText(merchantApplicationBean.getTradingName());

            // Making the title visible is what marks the industry as chosen for nextEvent; setting
            // the text alone would not.
            tvCompanyInfoIndustryTypeTitle.setVisibility(View.VISIBLE);
            tvCompanyAddressIndustryType.setText(merchantApplicationBean.getIndustryName());
            tvCompanyAddressIndustryType.setTextColor(getColor(R.color.color_333333));

            tvCompanyInfoRoleTitle.setVisibility(View.VISIBLE);
            tvCompanyAddressRole.setTextColor(getColor(R.color.color_333333));
            //PositionType = 0 董事 1业主 2其他
            mPositiontype = Integer.valueOf(merchantApplicationBean.getRole_type_id());
            switch (mPositiontype) {
                case 0:
                    tvCompanyAddressRole.setText(getString(R.string.director));
                    break;
                case 1:
                    tvCompanyAddressRole.setText(getString(R.string.owner));
                    break;
                case 2:
                    tvCompanyAddressRole.setText(getString(R.string.other));
                    break;
                default:
                    break;
            }
            etCompanyAddressEmail.setText(merchantApplicationBean.getEmail());

            // The stored ids are kept so that saving without changes sends the same province and
            // city back. The names only go into the TextViews.
            provinceId = merchantApplicationBean.getProvince_id();
            cityId = merchantApplicationBean.getCity_id();

            // The stored address and postcode go into the group for the current mode. The other
            // group is hidden so nextEvent and the user see the same fields.
            switch (mCountryType) {
                case 1:
                    llCompanyAddressAustralia.setVisibility(View.VISIBLE);
                    llCompanyAddressCny.setVisibility(View.GONE);
                    tvCompanyAddressProvinceTitle.setVisibility(View.VISIBLE);
                    tvCompanyAddressProvince.setText(merchantApplicationBean.getProvince_name());
                    tvCompanyAddressProvince.setTextColor(getColor(R.color.color_333333));
                    tvCompanyAddressCityTitle.setVisibility(View.VISIBLE);
                    tvCompanyAddressCity.setText(merchantApplicationBean.getCity_name());
                    tvCompanyAddressCity.setTextColor(getColor(R.color.color_333333));

                    etCompanyAddressOne.setText(merchantApplicationBean.getAddress());
                    etCompanyAddressPostCode.setText(merchantApplicationBean.getPost_code());
                    break;
                case 2:
                    llCompanyAddressAustralia.setVisibility(View.GONE);
                    llCompanyAddressCny.setVisibility(View.VISIBLE);
                    tvCompanyAddressProvinceCnyTitle.setVisibility(View.VISIBLE);
                    tvCompanyAddressProvinceCny.setText(merchantApplicationBean.getProvince_name());
                    tvCompanyAddressProvinceCny.setTextColor(getColor(R.color.color_333333));
                    tvCompanyAddressCityCnyTitle.setVisibility(View.VISIBLE);
                    tvCompanyAddressCityCny.setText(merchantApplicationBean.getCity_name());
                    tvCompanyAddressCityCny.setTextColor(getColor(R.color.color_333333));

                    etCompanyAddressCny.setText(merchantApplicationBean.getAddress());
                    etCompanyAddressPostCodeCny.setText(merchantApplicationBean.getPost_code());
                    break;
                default:
                    break;
            }
        } else {
            // On a fresh application only the company name is prefilled, plus the postcode in mode
            // 1. Type, role, industry and region still have to be picked.
            CompanyInfoBean companyInfoBean = (CompanyInfoBean) SPUtils.getBean(this, "CompanyInfo");
            if (companyInfoBean != null) {
                etCompanyInfoBusinessName.setText(companyInfoBean.getCompanyName());
                switch (mCountryType) {
                    case 1:
                        llCompanyAddressAustralia.setVisibility(View.VISIBLE);
                        llCompanyAddressCny.setVisibility(View.GONE);
                        // Mode 2 has no prefill from this bean; only the group visibility is
                        // switched.
                        etCompanyAddressPostCode.setText(companyInfoBean.getPostcode());
                        break;
                    case 2:
                        llCompanyAddressAustralia.setVisibility(View.GONE);
                        llCompanyAddressCny.setVisibility(View.VISIBLE);

                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void loadData() {
        getCompanyType();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * Checks run in on-screen order, and the first one that fails shows a warning toast and stops.
     * Type, industry, role, province and city are judged by their titles' visibility; names,
     * email, street and postcode are judged by non-empty text. Only when every check passes is the
     * bean saved and the next screen started.
     */
    private void nextEvent() {
        //判断能否进入下一页
        if (tvCompanyAddressCompanyTypeTitle.getVisibility() == View.INVISIBLE) {
            //请选择公司类型
            OmipayUtils.showToast(this, getString(R.string.Select_the_company_type_first), SweetAlertDialog.WARNING_TYPE);
            return;
        }
        // Only empty text is rejected here; whitespace or the email's format is not checked.
        if (TextUtils.isEmpty(etCompanyInfoBusinessName.getText().toString())) {
            OmipayUtils.showToast(this, getString(R.string.enter_business_name), SweetAlertDialog.WARNING_TYPE);
            return;
        }
        if (TextUtils.isEmpty(etCompanyInfoTradingName.getText().toString())) {
            OmipayUtils.showToast(this, getString(R.string.enter_trading_name), SweetAlertDialog.WARNING_TYPE);
            return;
        }
        if (tvCompanyInfoIndustryTypeTitle.getVisibility() == View.INVISIBLE) {
            OmipayUtils.showToast(this, getString(R.string.select_industry_type), SweetAlertDialog.WARNING_TYPE);
            return;
        }
        if (tvCompanyInfoRoleTitle.getVisibility() == View.INVISIBLE) {
            OmipayUtils.showToast(this, getString(R.string.select_the_role), SweetAlertDialog.WARNING_TYPE);
            return;
        }
        if (TextUtils.isEmpty(etCompanyAddressEmail.getText().toString())) {
            OmipayUtils.showToast(this, getString(R.string.enter_company_email), SweetAlertDialog.WARNING_TYPE);
            return;
        }

        // The address and postcode are copied from whichever group matches mCountryType. For any
        // other mode the bean gets no address fields but is still saved.
        CompanyAddressInfoBean companyAddressInfoBean = new CompanyAddressInfoBean();
        // The two modes check province, city, street and postcode in different orders. They read
        // separate views that initData and onActivityResult keep apart.
        switch (mCountryType) {
            case 1:
                if (TextUtils.isEmpty(etCompanyAddressOne.getText().toString())) {
                    OmipayUtils.showToast(this, getString(R.string.enter_street_address), SweetAlertDialog.WARNING_TYPE);
                    return;
                }
                if (tvCompanyAddressCityTitle.getVisibility() == View.INVISIBLE) {
                    OmipayUtils.showToast(this, getString(R.string.enter_city), SweetAlertDialog.WARNING_TYPE);
                    return;
                }
                if (tvCompanyAddressProvinceTitle.getVisibility() == View.INVISIBLE) {
                    OmipayUtils.showToast(this, getString(R.string.enter_province), SweetAlertDialog.WARNING_TYPE);
                    return;
                }
                if (TextUtils.isEmpty(etCompanyAddressPostCode.getText().toString())) {
                    OmipayUtils.showToast(this, getString(R.string.enter_postcode), SweetAlertDialog.WARNING_TYPE);
                    return;
                }

                companyAddressInfoBean.setStreet_address_one(etCompanyAddressOne.getText().toString());
                companyAddressInfoBean.setPostcode(etCompanyAddressPostCode.getText().toString());
                break;
            case 2:
                if (tvCompanyAddressProvinceCnyTitle.getVisibility() == View.INVISIBLE) {
                    OmipayUtils.showToast(this, getString(R.string.enter_province), SweetAlertDialog.WARNING_TYPE);
                    return;
                }
                if (tvCompanyAddressCityCnyTitle.getVisibility() == View.INVISIBLE) {
                    OmipayUtils.showToast(this, getString(R.string.enter_city), SweetAlertDialog.WARNING_TYPE);
                    return;
                }
                if (TextUtils.isEmpty(etCompanyAddressCny.getText().toString())) {
                    OmipayUtils.showToast(this, getString(R.string.enter_street_address), SweetAlertDialog.WARNING_TYPE);
                    return;
                }
                if (TextUtils.isEmpty(etCompanyAddressPostCodeCny.getText().toString())) {
                    OmipayUtils.showToast(this, getString(R.string.enter_postcode), SweetAlertDialog.WARNING_TYPE);
                    return;
                }

                companyAddressInfoBean.setStreet_address_one(etCompanyAddressCny.getText().toString());
                companyAddressInfoBean.setPostcode(etCompanyAddressPostCodeCny.getText().toString());
                break;
            default:
                break;
        }
        // The remaining values are shared by both modes and come from fields set by the pickers,
        // the network callback or the re-verify bean.
        companyAddressInfoBean.setCompany_type_id(companyTypeId);
        companyAddressInfoBean.setCompany_name(etCompanyInfoBusinessName.getText().toString());
        companyAddressInfoBean.setShort_name(etCompanyInfoTradingName.getText().toString());
        // The first two industry ids may be "" on a fresh application, because only the third is
        // set by the industry picker.
        companyAddressInfoBean.setIndustry_id_1st(mFirstIndustryId);
        companyAddressInfoBean.setIndustry_id_2st(mSecondIndustryId);
        companyAddressInfoBean.setIndustry_id_3st(mThirdIndustryId);
        // Can rely on this being a real choice because the role title check above has already
        // passed.
        companyAddressInfoBean.setPosition_type(mPositiontype);
        companyAddressInfoBean.setEmail(etCompanyAddressEmail.getText().toString());
        // Sent as raw ids; the displayed names are not stored in this bean.
        companyAddressInfoBean.setCity_id(cityId);
        companyAddressInfoBean.setProvince_id(provinceId);
        // The bean is saved under "CompanyAddressInfo" before navigation, so the next screen has
        // to read it from SPUtils instead of the intent.
        SPUtils.putBean(CompanyAddressActivity.this, "CompanyAddressInfo", companyAddressInfoBean);

        // This screen stays on the back stack, so the user can return and edit the fields.
        Intent intent = new Intent(CompanyAddressActivity.this, UploadStorePhotoActivity.class);
        intent.putExtra("CountryType", mCountryType);
        // Passes null on a fresh application, since merchantApplicationBean is only set in
        // re-verify mode.
        intent.putExtra("MerchantApplicationBean", merchantApplicationBean);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_address;
    }

    /**
     * Handles taps on every picker row. The dialogs close the keyboard first; the picker screens
     * return results to onActivityResult.
     */
    @OnClick({R.id.rl_company_address_company_type, R.id.rl_company_address_province,
            R.id.rl_company_address_city, R.id.rl_company_address_role,
            R.id.rl_company_address_province_cny, R.id.rl_company_address_city_cny,
            R.id.rl_company_address_industry_type})
    public void onViewClicked(View view) {
        Intent intent;
        // Province and city picks share request code 729. The result's "Type" extra (1 for
        // province, 2 for city) tells onActivityResult which one came back.
        switch (view.getId()) {
            case R.id.rl_company_address_company_type:
                //隐藏键盘
                hideKeyBoard();
                showCompanyTypeDialog();
                break;
            case R.id.rl_company_address_role:
                //隐藏键盘
                hideKeyBoard();
                showCompanyRoleDialog();
                break;
            // The province picker is opened with Type 1 and the last picked bean, using a
            // shared-element transition named "shareNames" from the tapped row.
            case R.id.rl_company_address_province:
                intent = new Intent(this, SelectProvinceOrCityActivity.class);
                intent.putExtra("CountryType", mCountryType);
                intent.putExtra("ChinaProvinceBean", selectChinaProvinceBean);
                intent.putExtra("Type", 1);
                startActivityForResult(intent, 729, ActivityOptions.makeSceneTransitionAnimation(CompanyAddressActivity.this, rlCompanyAddressProvince, "shareNames").toBundle());
                break;
            case R.id.rl_company_address_city:
                // A city cannot be picked before the province title is visible, that is, before a
                // province is chosen or filled from the re-verify bean.
                if (tvCompanyAddressProvinceTitle.getVisibility() == View.INVISIBLE) {
                    OmipayUtils.showToast(this, getString(R.string.choose_province_first), SweetAlertDialog.WARNING_TYPE);
                    return;
                }
                intent = new Intent(this, SelectProvinceOrCityActivity.class);
                intent.putExtra("CountryType", mCountryType);
                intent.putExtra("ChinaProvinceBean", selectChinaProvinceBean);
                intent.putExtra("Type", 2);
                // The chosen province id is only passed after a province was picked on this
                // screen. Before that, the picker gets the country mode, the last bean and Type 2.
                if (isSelectProvince) {
                    intent.putExtra("SelectProvinceId", provinceId);
                }

                startActivityForResult(intent, 729, ActivityOptions.makeSceneTransitionAnimation(CompanyAddressActivity.this, rlCompanyAddressCity, "shareNames").toBundle());
                break;
            case R.id.rl_company_address_province_cny:
                intent = new Intent(this, SelectProvinceOrCityActivity.class);
                intent.putExtra("CountryType", mCountryType);
                intent.putExtra("ChinaProvinceBean", selectChinaProvinceBean);
                intent.putExtra("Type", 1);
                startActivityForResult(intent, 729, ActivityOptions.makeSceneTransitionAnimation(CompanyAddressActivity.this, rlCompanyAddressProvinceCny, "shareNames").toBundle());
                break;
            case R.id.rl_company_address_city_cny:
                // Same rule for the cny group, checked against its own province title.
                if (tvCompanyAddressProvinceCnyTitle.getVisibility() == View.INVISIBLE) {
                    OmipayUtils.showToast(this, getString(R.string.choose_province_first), SweetAlertDialog.WARNING_TYPE);
                    return;
                }
                intent = new Intent(this, SelectProvinceOrCityActivity.class);
                intent.putExtra("CountryType", mCountryType);
                intent.putExtra("ChinaProvinceBean", selectChinaProvinceBean);
                intent.putExtra("Type", 2);
                if (isSelectProvince) {
                    intent.putExtra("SelectProvinceId", provinceId);
                }
                startActivityForResult(intent, 729, ActivityOptions.makeSceneTransitionAnimation(CompanyAddressActivity.this, rlCompanyAddressCityCny, "shareNames").toBundle());
                break;
            // The industry picker uses request code 521, so onActivityResult knows to read an
            // IndustryTypeBean from its result.
            case R.id.rl_company_address_industry_type:
                intent = new Intent(this, SelectIndustryActivity.class);
                startActivityForResult(intent, 521);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a one-column wheel of the three role names, whose positions 0 to 2 become
     * mPositiontype directly.
     */
    private void showCompanyRoleDialog() {
        List<String> roleNames = new ArrayList<>();
        roleNames.add(getString(R.string.director));
        roleNames.add(getString(R.string.owner));
        roleNames.add(getString(R.string.other));

        // The second and third positions are ignored because only one column of options is set
        // below.
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = roleNames.get(options1);
                OkLogger.e(TAG, "选中的position==" + options1 + "==选中的职位==" + tx);
                // The wheel position is stored as the role type, matching the 0 director, 1 owner,
                // 2 other mapping used in initData.
                mPositiontype = options1;
                tvCompanyInfoRoleTitle.setVisibility(View.VISIBLE);
                tvCompanyAddressRole.setText(roleNames.get(options1));
                tvCompanyAddressRole.setTextColor(getColor(R.color.color_333333));
            }
        })
                .setSubmitText(getString(R.string.pay_complete))//确定按钮文字
                .setCancelText(getString(R.string.prompt_cancel))//取消按钮文字
                .setTitleText(getString(R.string.select_company_role))//标题
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(getColor(R.color.color_333333))//标题文字颜色
                .setSubmitColor(getColor(R.color.color_button_blue))//确定按钮文字颜色
                .setCancelColor(getColor(R.color.color_button_blue))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)//滚轮文字大小
                .setTextXOffset(20, 20, 20)

                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
                .build();
        // Passing null for the second and third lists gives a single-column picker.
        pvCustomOptions.setPicker(roleNames, null, null);
        pvCustomOptions.show();
    }


    /**
     * Shows the fetched company types in a wheel. The picked position selects both the display
     * name and the bean whose id is saved.
     */
    private void showCompanyTypeDialog() {

        // Rebuilt from list_CompanyType on each open, so types that arrive after an earlier open
        // are included next time.
        List<String> companyTypeNames = new ArrayList<>();
        for (int i = 0; i < list_CompanyType.size(); i++) {
            companyTypeNames.add(list_CompanyType.get(i).getName());
        }
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (companyTypeNames.isEmpty()) {
                    return;
                }
                String tx = companyTypeNames.get(options1);
                OkLogger.e(TAG, "选中的position==" + options1 + "==选中的公司类型==" + tx);
                // companyTypeNames is built from list_CompanyType in the same order, so the picker
                // position indexes both lists. Before the list has loaded the picker has no items.
                selectCompanyTypeBean = list_CompanyType.get(options1);
                companyTypeId = selectCompanyTypeBean.getId();
                tvCompanyAddressCompanyTypeTitle.setVisibility(View.VISIBLE);
                tvCompanyAddressCompanyType.setText(companyTypeNames.get(options1));
                tvCompanyAddressCompanyType.setTextColor(getColor(R.color.color_333333));
            }
        })
                .setSubmitText(getString(R.string.pay_complete))//确定按钮文字
                .setCancelText(getString(R.string.prompt_cancel))//取消按钮文字
                .setTitleText(getString(R.string.select_company_type))//标题
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(getColor(R.color.color_333333))//标题文字颜色
                .setSubmitColor(getColor(R.color.color_button_blue))//确定按钮文字颜色
                .setCancelColor(getColor(R.color.color_button_blue))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)//滚轮文字大小
                .setTextXOffset(20, 20, 20)

                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
                .build();
        // One column only. If the list is still empty the wheel shows nothing, and the empty check
        // above handles confirm.
        pvCustomOptions.setPicker(companyTypeNames, null, null);
        pvCustomOptions.show();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyBoard() {
        // Closes the soft keyboard using the window token of the root layout llCompanyAddress.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is hidden when the input method manager reports no active input.
        if (!(imm.isActive())) {
            return;
        }
        imm.hideSoftInputFromWindow(llCompanyAddress.getWindowToken(), 0);
    }

    /**
     * 获取公司类型接口
     */
    private void getCompanyType() {
        // The stored token is the only body field. It defaults to "" when none is saved.
        String token = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject mapParams = new JSONObject();
            mapParams.put("token", token);
            OkLogger.e(TAG, "==" + "获取公司类型请求" + "==");
            // Accept-Language is set on OkGo's shared common headers. "English" selects en-US and
            // any other stored language selects zh-CN, so the type names come back in the app's
            // language.
            HttpHeaders headerBuilder = OkGo.getInstance().getCommonHeaders();
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                headerBuilder.setAcceptLanguage("en-US");
            } else {
                headerBuilder.setAcceptLanguage("zh-CN");
            }
            // Posts {"token": ...} as JSON. The request is tagged with this activity, and the
            // callbacks run on OkGo's callback thread and update the views.
            OkGo.<String>post("https://g.pay-service.example/Risk/ArrayCompanyType").tag(this)
                    .upJson(mapParams)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> t) {
                            // The loading view is hidden in both onSuccess and onError, so it
                            // never stays up after a reply.
                            hideLoadingView();
                            String body = t.body();
                            OkLogger.e(TAG, "==" + "获取公司类型成功返回" + "==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // A JSON body with success false counts as a business failure, and
                                // its "msg" is shown in an error dialog.
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // Each entry of "datas" needs string fields "id" and "value".
                                    // A missing one throws JSONException and goes to the error
                                    // dialog below, keeping the types already added.
                                    JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        CompanyTypeBean companyTypeBean = new CompanyTypeBean();
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        String id = jsonObject1.getString("id");
                                        String value = jsonObject1.getString("value");
                                        companyTypeBean.setId(id);
                                        companyTypeBean.setName(value);

                                        // In re-verify mode the entry whose id equals the stored
                                        // companyTypeId fills the type view and shows its title,
                                        // so the stored type counts as chosen.
                                        if (isReVerify) {
                                            if (companyTypeId.equals(id)) {
                                                tvCompanyAddressCompanyTypeTitle.setVisibility(View.VISIBLE);
                                                tvCompanyAddressCompanyType.setText(value);
                                                tvCompanyAddressCompanyType.setTextColor(getColor(R.color.color_333333));
                                            }
                                        }

                                        // Every entry is appended whether or not it matched,
                                        // keeping the same order as the response.
                                        list_CompanyType.add(companyTypeBean);
                                    }
                                } else {
                                    // The server's message is shown as the dialog body, below the
                                    // localized "failed to get company type" title.
                                    String error_msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(CompanyAddressActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_company_type), error_msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }
                            } catch (JSONException e) {
                                // Covers a body that is not JSON or lacks the expected fields; the
                                // exception message is shown in the dialog.
                                e.printStackTrace();

                                OkLogger.e(TAG, "==" + "获取公司类型成功返回处理数据错误" + "==" + e.getMessage());
                                OmipayUtils.showCustomDialog(CompanyAddressActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_company_type), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Transport and HTTP failures go to OmipayUtils.handleError with the
                            // same dialog title; the type list stays as it was.
                            hideLoadingView();
                            OkLogger.e(TAG, "==" + "获取公司类型失败返回" + "==" + response.getException().getMessage());
                            OmipayUtils.handleError(CompanyAddressActivity.this, response, getString(R.string.failed_to_get_company_type), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return a result other than RESULT_OK and leave every field as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 521:
                    // The industry picker returns an IndustryTypeBean under "IndustryTypeBean".
                    IndustryTypeBean industryTypeBean = (IndustryTypeBean) data.getSerializableExtra("IndustryTypeBean");

                    // Only the third-level id changes; the first and second levels keep their
                    // earlier values.
                    mThirdIndustryId = industryTypeBean.getId();
                    tvCompanyAddressIndustryType.setTextColor(getColor(R.color.color_333333));
                    // The label joins the merchant category code and the name with one space, for
                    // example code "A1" and name "Shop" give "A1 Shop".
                    tvCompanyAddressIndustryType.setText(industryTypeBean.getMcc_code()+" "+industryTypeBean.getName());
                    tvCompanyInfoIndustryTypeTitle.setVisibility(View.VISIBLE);
                    break;
                case 729:
                    // The returned bean is kept as selectChinaProvinceBean for both province and
                    // city results, so the next picker opens with the latest one.
                    selectChinaProvinceBean = (ChinaProvinceBean) data.getSerializableExtra("Data");
                    // Type defaults to 1 when missing, so such a result is handled as a province
                    // pick.
                    int type = data.getIntExtra("Type", 1);
                    switch (mCountryType) {
                        case 1:
                            // Province result for the Australia group: sets isSelectProvince,
                            // which lets the city picker receive the province id.
                            if (1 == type) {
                                isSelectProvince = true;
                                //如果选择的省不一样的话
                                if (!provinceId.equals(selectChinaProvinceBean.getId())) {
                                    // A different province clears the city id, hides the city
                                    // title and shows the grey placeholder, so nextEvent will
                                    // require a new city. Picking the same province again keeps
                                    // the city.
                                    cityId = "";
                                    tvCompanyAddressCityTitle.setVisibility(View.INVISIBLE);
                                    tvCompanyAddressCity.setText(getString(R.string.city));
                                    //修改颜色为灰色
                                    tvCompanyAddressCity.setTextColor(getColor(R.color.color_999999));
                                }
                                // The id is updated after the comparison above, because that
                                // comparison needs the old province id.
                                provinceId = selectChinaProvinceBean.getId();
                                //显示标题
                                tvCompanyAddressProvinceTitle.setVisibility(View.VISIBLE);
                                tvCompanyAddressProvince.setText(selectChinaProvinceBean.getName());
                                //修改颜色为黑色
                                tvCompanyAddressProvince.setTextColor(getColor(R.color.color_333333));
                            } else {
                                // City result: stores its id and marks the city as chosen for
                                // nextEvent.
                                cityId = selectChinaProvinceBean.getId();
                                //显示标题
                                tvCompanyAddressCityTitle.setVisibility(View.VISIBLE);
                                tvCompanyAddressCity.setText(selectChinaProvinceBean.getName());
                                //修改颜色为黑色
                                tvCompanyAddressCity.setTextColor(getColor(R.color.color_333333));
                            }
                            break;
                        case 2:
                            // Same province handling for the cny group, using that group's views.
                            if (1 == type) {
                                isSelectProvince = true;

                                // Clearing the city here follows the same rule as the Australia
                                // branch: only a different province id resets it.
                                if (!provinceId.equals(selectChinaProvinceBean.getId())) {
                                    cityId = "";
                                    tvCompanyAddressCityCnyTitle.setVisibility(View.INVISIBLE);
                                    tvCompanyAddressCityCny.setText(getString(R.string.city));
                                    //修改颜色为灰色
                                    tvCompanyAddressCityCny.setTextColor(getColor(R.color.color_999999));
                                }
                                provinceId = selectChinaProvinceBean.getId();
                                //显示标题
                                tvCompanyAddressProvinceCnyTitle.setVisibility(View.VISIBLE);
                                tvCompanyAddressProvinceCny.setText(selectChinaProvinceBean.getName());
                                //修改颜色为黑色
                                tvCompanyAddressProvinceCny.setTextColor(getColor(R.color.color_333333));
                            } else {
                                // City result for the cny group; the id goes into the same cityId
                                // field used by both modes.
                                cityId = selectChinaProvinceBean.getId();
                                //显示标题
                                tvCompanyAddressCityCnyTitle.setVisibility(View.VISIBLE);
                                tvCompanyAddressCityCny.setText(selectChinaProvinceBean.getName());
                                //修改颜色为黑色
                                tvCompanyAddressCityCny.setTextColor(getColor(R.color.color_333333));
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
