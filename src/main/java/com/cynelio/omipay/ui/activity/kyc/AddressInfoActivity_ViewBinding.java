/*
 * Connects AddressInfoActivity to its layout. The constructor looks up each view by resource ID
 * inside a source view, stores it in the activity's fields, and attaches click listeners that all
 * forward to the activity's single onViewClicked(View) handler. The five clickable views are not
 * stored on the activity, so they are kept in private fields here, which lets unbind() detach
 * their listeners later. Binding happens once, at construction. unbind() may then be called at
 * most once, and it nulls every activity field it set along with this object's own references.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.google.android.material.textfield.TextInputLayout;

public class AddressInfoActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled in. It is set to null by unbind(), and that null is how a
     * second unbind() call is detected.
     */
    private AddressInfoActivity target;

    /**
     * These five fields hold the clickable rows and the next button. They are kept only so
     * unbind() can clear their listeners, since none of them is assigned to an activity field.
     */
    private View rlPersonalInfoStateProvinceView;
    private View rlPersonalInfoCityView;
    private View rlPersonalInfoStateProvinceCnyView;
    private View rlPersonalInfoCityCnyView;
    private View btnAddressInfoNextView;

    /**
     * Binds against the activity's window decor view, so every ID below is searched in the whole
     * window hierarchy. The required lookups succeed only if the layout holding these IDs is
     * already attached to the window.
     */
    public AddressInfoActivity_ViewBinding(AddressInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView or findRequiredViewAsType call throws IllegalStateException when its
     * ID is absent from source, and the quoted description names the field in the message. The
     * typed variant also fails when the view is not of the given class. A layout missing any one
     * ID therefore aborts binding partway, and the fields assigned before it stay set on the
     * activity.
     */
    public AddressInfoActivity_ViewBinding(final AddressInfoActivity target, View source) {
        this.target = target;

        target.llAddressInfoAustralia = Utils.findRequiredViewAsType(source, R.id.ll_address_info_australia, "field 'llAddressInfoAustralia'", LinearLayout.class);
        target.llAddressInfoCny = Utils.findRequiredViewAsType(source, R.id.ll_address_info_cny, "field 'llAddressInfoCny'", LinearLayout.class);
        target.llAddressInfo = Utils.findRequiredViewAsType(source, R.id.ll_address_info, "field 'llAddressInfo'", LinearLayout.class);
        target.cetAddressInfoStreetFirst = Utils.findRequiredViewAsType(source, R.id.cet_address_info_street_first, "field 'cetAddressInfoStreetFirst'", EditText.class);
        target.tilAddressInfoStreetFirst = Utils.findRequiredViewAsType(source, R.id.til_address_info_street_first, "field 'tilAddressInfoStreetFirst'", TextInputLayout.class);
        target.cetAddressInfoStreetSecond = Utils.findRequiredViewAsType(source, R.id.cet_address_info_street_second, "field 'cetAddressInfoStreetSecond'", EditText.class);
        target.tilAddressInfoStreetSecond = Utils.findRequiredViewAsType(source, R.id.til_address_info_street_second, "field 'tilAddressInfoStreetSecond'", TextInputLayout.class);
        target.cetAddressInfoPostCode = Utils.findRequiredViewAsType(source, R.id.cet_address_info_post_code, "field 'cetAddressInfoPostCode'", EditText.class);
        target.tilAddressInfoPostCode = Utils.findRequiredViewAsType(source, R.id.til_address_info_post_code, "field 'tilAddressInfoPostCode'", TextInputLayout.class);
        target.cetAddressInfoDistrictCny = Utils.findRequiredViewAsType(source, R.id.cet_address_info_district_cny, "field 'cetAddressInfoDistrictCny'", EditText.class);
        target.tilAddressInfoDistrictCny = Utils.findRequiredViewAsType(source, R.id.til_address_info_district_cny, "field 'tilAddressInfoDistrictCny'", TextInputLayout.class);
        target.cetAddressInfoStreetAddress = Utils.findRequiredViewAsType(source, R.id.cet_address_info_street_address, "field 'cetAddressInfoStreetAddress'", EditText.class);
        target.tilAddressInfoStreetAddress = Utils.findRequiredViewAsType(source, R.id.til_address_info_street_address, "field 'tilAddressInfoStreetAddress'", TextInputLayout.class);
        target.cetAddressInfoPostCodeCny = Utils.findRequiredViewAsType(source, R.id.cet_address_info_post_code_cny, "field 'cetAddressInfoPostCodeCny'", EditText.class);
        target.tilAddressInfoPostCodeCny = Utils.findRequiredViewAsType(source, R.id.til_address_info_post_code_cny, "field 'tilAddressInfoPostCodeCny'", TextInputLayout.class);
        target.toolbarAddressInfo = Utils.findRequiredViewAsType(source, R.id.toolbar_address_info, "field 'toolbarAddressInfo'", Toolbar.class);
        target.tvPersonalInfoStateProvinceTitle = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_state_province_title, "field 'tvPersonalInfoStateProvinceTitle'", TextView.class);
        target.tvPersonalInfoStateProvince = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_state_province, "field 'tvPersonalInfoStateProvince'", TextView.class);
        target.tvPersonalInfoCityTitle = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_city_title, "field 'tvPersonalInfoCityTitle'", TextView.class);
        target.tvPersonalInfoCity = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_city, "field 'tvPersonalInfoCity'", TextView.class);
        target.tvPersonalInfoStateProvinceCnyTitle = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_state_province_cny_title, "field 'tvPersonalInfoStateProvinceCnyTitle'", TextView.class);
        target.tvPersonalInfoStateProvinceCny = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_state_province_cny, "field 'tvPersonalInfoStateProvinceCny'", TextView.class);
        target.tvPersonalInfoCityCnyTitle = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_city_cny_title, "field 'tvPersonalInfoCityCnyTitle'", TextView.class);
        target.tvPersonalInfoCityCny = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_city_cny, "field 'tvPersonalInfoCityCny'", TextView.class);
        // These four are bound as plain View with no type check, so any widget class under these
        // IDs is accepted.
        target.viewPersonalInfoStateProvince = Utils.findRequiredView(source, R.id.view_personal_info_state_province, "field 'viewPersonalInfoStateProvince'");
        target.viewPersonalInfoCity = Utils.findRequiredView(source, R.id.view_personal_info_city, "field 'viewPersonalInfoCity'");
        target.viewPersonalInfoStateProvinceCny = Utils.findRequiredView(source, R.id.view_personal_info_state_province_cny, "field 'viewPersonalInfoStateProvinceCny'");
        target.viewPersonalInfoCityCny = Utils.findRequiredView(source, R.id.view_personal_info_city_cny, "field 'viewPersonalInfoCityCny'");
        // One local is reused for each clickable view. It is copied into a private field before
        // its listener is set, so unbind() can reach the view again.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_personal_info_state_province, "method 'onViewClicked'");
        rlPersonalInfoStateProvinceView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // debounced listener is still pending on the main thread, so a fast double tap reaches
        // onViewClicked once. Every listener passes the tapped view through, and the activity
        // tells them apart by view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_personal_info_city, "method 'onViewClicked'");
        rlPersonalInfoCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_personal_info_state_province_cny, "method 'onViewClicked'");
        rlPersonalInfoStateProvinceCnyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_personal_info_city_cny, "method 'onViewClicked'");
        rlPersonalInfoCityCnyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The next button is looked up under the same method-only description, so if it is missing
        // the error reports a missing onViewClicked binding rather than a field.
        view = Utils.findRequiredView(source, R.id.btn_address_info_next, "method 'onViewClicked'");
        btnAddressInfoNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared first. A second unbind() then hits
        // the null check and throws instead of repeating the teardown.
        AddressInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the view tree, so the views
        // can be collected even if the activity object outlives them. Any read of these fields
        // after this point sees null.
        target.llAddressInfoAustralia = null;
        target.llAddressInfoCny = null;
        target.llAddressInfo = null;
        target.cetAddressInfoStreetFirst = null;
        target.tilAddressInfoStreetFirst = null;
        target.cetAddressInfoStreetSecond = null;
        target.tilAddressInfoStreetSecond = null;
        target.cetAddressInfoPostCode = null;
        target.tilAddressInfoPostCode = null;
        target.cetAddressInfoDistrictCny = null;
        target.tilAddressInfoDistrictCny = null;
        target.cetAddressInfoStreetAddress = null;
        target.tilAddressInfoStreetAddress = null;
        target.cetAddressInfoPostCodeCny = null;
        target.tilAddressInfoPostCodeCny = null;
        target.toolbarAddressInfo = null;
        target.tvPersonalInfoStateProvinceTitle = null;
        target.tvPersonalInfoStateProvince = null;
        target.tvPersonalInfoCityTitle = null;
        target.tvPersonalInfoCity = null;
        target.tvPersonalInfoStateProvinceCnyTitle = null;
        target.tvPersonalInfoStateProvinceCny = null;
        target.tvPersonalInfoCityCnyTitle = null;
        target.tvPersonalInfoCityCny = null;
        target.viewPersonalInfoStateProvince = null;
        target.viewPersonalInfoCity = null;
        target.viewPersonalInfoStateProvinceCny = null;
        target.viewPersonalInfoCityCny = null;

        // Each listener is removed before its view reference is dropped. Every anonymous listener
        // captures the target activity, so a view still holding one would keep the activity
        // reachable.
        rlPersonalInfoStateProvinceView.setOnClickListener(null);
        rlPersonalInfoStateProvinceView = null;
        rlPersonalInfoCityView.setOnClickListener(null);
        rlPersonalInfoCityView = null;
        rlPersonalInfoStateProvinceCnyView.setOnClickListener(null);
        rlPersonalInfoStateProvinceCnyView = null;
        rlPersonalInfoCityCnyView.setOnClickListener(null);
        rlPersonalInfoCityCnyView = null;
        btnAddressInfoNextView.setOnClickListener(null);
        btnAddressInfoNextView = null;
    }
}
