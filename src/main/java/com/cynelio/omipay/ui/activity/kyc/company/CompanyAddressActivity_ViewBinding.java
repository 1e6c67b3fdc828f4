/*
 * Looks up the company address screen's views in a root view, stores them in fields of
 * CompanyAddressActivity, and sends clicks on seven row containers to the activity's single
 * onViewClicked method. The constructor resolves each view by resource id, and ButterKnife's
 * required lookups throw if an id is missing or the view cannot be cast to the requested class.
 * The seven clickable views are also kept in this object's own fields so that unbind can detach
 * their listeners later. unbind works once per binding: it nulls every bound activity field,
 * clears the listeners, and throws on a second call.
 */
package com.cynelio.omipay.ui.activity.kyc.company;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.MyEditText;

/**
 * Holds the binding between one activity instance and its inflated layout until unbind releases
 * it.
 */
public class CompanyAddressActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null value means the bindings were already
     * cleared.
     */
    private CompanyAddressActivity target;

    /**
     * Each of these seven fields keeps a clickable view so unbind can remove its listener. Company
     * type, industry type and role have no matching activity field, so these fields are the only
     * references this class keeps to those three views.
     */
    private View viewCity;
    private View viewCompanyType;
    private View viewIndustryType;
    private View viewRole;
    private View viewProvince;
    private View viewCityCny;
    private View viewProvinceCny;

    /**
     * Uses the window's decor view as the search root, so lookups cover the whole activity layout.
     * The layout must already be set when this runs, or the required lookups throw.
     */
    public CompanyAddressActivity_ViewBinding(CompanyAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup below searches under source, and each listener captures target, so clicks reach
     * that same activity instance.
     */
    public CompanyAddressActivity_ViewBinding(final CompanyAddressActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn: it is assigned, stored in one of the fields
        // above, and then given its listener.
        View view;
        // The quoted description only feeds the exception message that names the missing or
        // mistyped field.
        target.tvCompanyAddressCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_company_address_company_type, "field 'tvCompanyAddressCompanyType'", TextView.class);
        target.etCompanyInfoBusinessName = Utils.findRequiredViewAsType(source, R.id.et_company_info_business_name, "field 'etCompanyInfoBusinessName'", EditText.class);
        // The cast here is to MyEditText rather than EditText, so the view with this id in the
        // layout must be a MyEditText.
        target.etCompanyInfoTradingName = Utils.findRequiredViewAsType(source, R.id.et_company_info_trading_name, "field 'etCompanyInfoTradingName'", MyEditText.class);
        target.tvCompanyInfoIndustryTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_info_industry_type_title, "field 'tvCompanyInfoIndustryTypeTitle'", TextView.class);
        target.tvCompanyAddressIndustryType = Utils.findRequiredViewAsType(source, R.id.tv_company_address_industry_type, "field 'tvCompanyAddressIndustryType'", TextView.class);
        target.tvCompanyInfoRoleTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_info_role_title, "field 'tvCompanyInfoRoleTitle'", TextView.class);
        target.tvCompanyAddressRole = Utils.findRequiredViewAsType(source, R.id.tv_company_address_role, "field 'tvCompanyAddressRole'", TextView.class);
        target.etCompanyAddressEmail = Utils.findRequiredViewAsType(source, R.id.et_company_address_email, "field 'etCompanyAddressEmail'", EditText.class);
        target.etCompanyAddressOne = Utils.findRequiredViewAsType(source, R.id.et_company_address_one, "field 'etCompanyAddressOne'", EditText.class);
        target.etCompanyAddressTwo = Utils.findRequiredViewAsType(source, R.id.et_company_address_two, "field 'etCompanyAddressTwo'", EditText.class);
        target.etCompanyAddressPostCode = Utils.findRequiredViewAsType(source, R.id.et_company_address_post_code, "field 'etCompanyAddressPostCode'", EditText.class);
        target.etCompanyAddressCny = Utils.findRequiredViewAsType(source, R.id.et_company_address_cny, "field 'etCompanyAddressCny'", EditText.class);
        target.etCompanyAddressPostCodeCny = Utils.findRequiredViewAsType(source, R.id.et_company_address_post_code_cny, "field 'etCompanyAddressPostCodeCny'", EditText.class);
        target.llCompanyAddressCny = Utils.findRequiredViewAsType(source, R.id.ll_company_address_cny, "field 'llCompanyAddressCny'", LinearLayout.class);
        target.llCompanyAddress = Utils.findRequiredViewAsType(source, R.id.ll_company_address, "field 'llCompanyAddress'", LinearLayout.class);
        target.llCompanyAddressAustralia = Utils.findRequiredViewAsType(source, R.id.ll_company_address_australia, "field 'llCompanyAddressAustralia'", LinearLayout.class);
        target.tvCompanyAddressCompanyTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_address_company_type_title, "field 'tvCompanyAddressCompanyTypeTitle'", TextView.class);
        target.tvCompanyAddressCityTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_address_city_title, "field 'tvCompanyAddressCityTitle'", TextView.class);
        target.tvCompanyAddressCity = Utils.findRequiredViewAsType(source, R.id.tv_company_address_city, "field 'tvCompanyAddressCity'", TextView.class);
        target.tvCompanyAddressProvinceTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_address_province_title, "field 'tvCompanyAddressProvinceTitle'", TextView.class);
        target.tvCompanyAddressProvince = Utils.findRequiredViewAsType(source, R.id.tv_company_address_province, "field 'tvCompanyAddressProvince'", TextView.class);
        // This view serves as both a field and a click target, so it is found untyped once, then
        // cast for the field and given a listener. The description names both uses, so a failure
        // message points to either one.
        view = Utils.findRequiredView(source, R.id.rl_company_address_city, "field 'rlCompanyAddressCity' and method 'onViewClicked'");
        target.rlCompanyAddressCity = Utils.castView(view, R.id.rl_company_address_city, "field 'rlCompanyAddressCity'", RelativeLayout.class);
        viewCity = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled and the main thread has moved on, so a quick double tap does not run the handler
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All seven rows call the same method with the tapped view, so the activity must
                // tell them apart by the view's id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_company_address_province, "field 'rlCompanyAddressProvince' and method 'onViewClicked'");
        target.rlCompanyAddressProvince = Utils.castView(view, R.id.rl_company_address_province, "field 'rlCompanyAddressProvince'", RelativeLayout.class);
        viewProvince = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The province and city pickers each appear twice, once under the cny ids and once
        // without, and both copies must be present in the layout.
        target.tvCompanyAddressProvinceCnyTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_address_province_cny_title, "field 'tvCompanyAddressProvinceCnyTitle'", TextView.class);
        target.tvCompanyAddressProvinceCny = Utils.findRequiredViewAsType(source, R.id.tv_company_address_province_cny, "field 'tvCompanyAddressProvinceCny'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_company_address_province_cny, "field 'rlCompanyAddressProvinceCny' and method 'onViewClicked'");
        target.rlCompanyAddressProvinceCny = Utils.castView(view, R.id.rl_company_address_province_cny, "field 'rlCompanyAddressProvinceCny'", RelativeLayout.class);
        viewProvinceCny = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvCompanyAddressCityCnyTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_address_city_cny_title, "field 'tvCompanyAddressCityCnyTitle'", TextView.class);
        target.tvCompanyAddressCityCny = Utils.findRequiredViewAsType(source, R.id.tv_company_address_city_cny, "field 'tvCompanyAddressCityCny'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_company_address_city_cny, "field 'rlCompanyAddressCityCny' and method 'onViewClicked'");
        target.rlCompanyAddressCityCny = Utils.castView(view, R.id.rl_company_address_city_cny, "field 'rlCompanyAddressCityCny'", RelativeLayout.class);
        viewCityCny = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Unlike the four rows above, this row is bound only for its click, with no field on the
        // activity. The description says just "method", so a missing id is reported against the
        // handler.
        view = Utils.findRequiredView(source, R.id.rl_company_address_company_type, "method 'onViewClicked'");
        viewCompanyType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_company_address_industry_type, "method 'onViewClicked'");
        viewIndustryType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_company_address_role, "method 'onViewClicked'");
        viewRole = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Call this only after the constructor has run, and only once per binding.
     */
    @Override
    public void unbind() {
        // The field is read into a local and then nulled before any clearing starts, so any later
        // call finds null and throws instead of clearing twice.
        CompanyAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block, activity code that still touches these fields gets a
        // NullPointerException rather than working on views that are no longer bound.
        target.tvCompanyAddressCompanyType = null;
        target.etCompanyInfoBusinessName = null;
        target.etCompanyInfoTradingName = null;
        target.tvCompanyInfoIndustryTypeTitle = null;
        target.tvCompanyAddressIndustryType = null;
        target.tvCompanyInfoRoleTitle = null;
        target.tvCompanyAddressRole = null;
        target.etCompanyAddressEmail = null;
        target.etCompanyAddressOne = null;
        target.etCompanyAddressTwo = null;
        target.etCompanyAddressPostCode = null;
        target.etCompanyAddressCny = null;
        target.etCompanyAddressPostCodeCny = null;
        target.llCompanyAddressCny = null;
        target.llCompanyAddress = null;
        target.llCompanyAddressAustralia = null;
        target.tvCompanyAddressCompanyTypeTitle = null;
        target.tvCompanyAddressCityTitle = null;
        target.tvCompanyAddressCity = null;
        target.tvCompanyAddressProvinceTitle = null;
        target.tvCompanyAddressProvince = null;
        target.rlCompanyAddressCity = null;
        target.rlCompanyAddressProvince = null;
        target.tvCompanyAddressProvinceCnyTitle = null;
        target.tvCompanyAddressProvinceCny = null;
        target.rlCompanyAddressProvinceCny = null;
        target.tvCompanyAddressCityCnyTitle = null;
        target.tvCompanyAddressCityCny = null;
        target.rlCompanyAddressCityCny = null;

        // Each listener holds a reference to the activity, so clearing it cuts the link from the
        // view back to the activity. The stored view reference is then dropped as well. Calling
        // setOnClickListener on a null field here would throw, so this relies on the constructor
        // having filled all seven fields.
        viewCity.setOnClickListener(null);
        viewCity = null;
        viewProvince.setOnClickListener(null);
        viewProvince = null;
        viewProvinceCny.setOnClickListener(null);
        viewProvinceCny = null;
        viewCityCny.setOnClickListener(null);
        viewCityCny = null;
        viewCompanyType.setOnClickListener(null);
        viewCompanyType = null;
        viewIndustryType.setOnClickListener(null);
        viewIndustryType = null;
        viewRole.setOnClickListener(null);
        viewRole = null;
    }
}
