/*
 * Binds the newer recipient-account form to AddRecipientAccountNewActivity. It stores twenty-one
 * views on the activity, among them a loading overlay, the country, province and city rows, two
 * name inputs with their TextInputLayout wrappers and a scroll container. It also wires five
 * clickable views to onViewClicked. The clickable views are remembered here so that unbind, after
 * clearing the activity's fields, can detach their listeners; a second unbind throws
 * IllegalStateException.
 */
package com.cynelio.omipay.ui.activity.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.MyEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class AddRecipientAccountNewActivity_ViewBinding implements Unbinder {
    private AddRecipientAccountNewActivity target;

    /**
     * Of these five, only view7f090533, the country row, is also a field on the activity; the back
     * frame, province row, city row and save button exist only here, so unbind can reach their
     * listeners only through these references.
     */
    private View view7f090533;
    private View view7f0901a8;
    private View view7f090535;
    private View view7f090532;
    private View view7f090075;

    /**
     * Searches from the window's decor view, so the activity's layout must already be set or the
     * required lookups fail.
     */
    public AddRecipientAccountNewActivity_ViewBinding(AddRecipientAccountNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required, so a missing id or a view of an unexpected class makes
     * construction throw IllegalStateException naming the quoted description.
     */
    public AddRecipientAccountNewActivity_ViewBinding(final AddRecipientAccountNewActivity target, View source) {
        this.target = target;

        View view;
        target.tvAddRecipientAccountNewTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_add_recipient_account_new_title_top, "field 'tvAddRecipientAccountNewTitleTop'", TextView.class);
        target.llAddRecipientAccountNewRootLayout = Utils.findRequiredViewAsType(source, R.id.ll_add_recipient_account_new_rootLayout, "field 'llAddRecipientAccountNewRootLayout'", LinearLayout.class);
        target.tvAddRecipientAccountType = Utils.findRequiredViewAsType(source, R.id.tv_add_recipient_account_type, "field 'tvAddRecipientAccountType'", TextView.class);
        // The loading container must be a RelativeLayout and the indicator an
        // AVLoadingIndicatorView; a layout using other classes for these ids fails the type check.
        target.rlAddRecipientAccountNewLoadingview = Utils.findRequiredViewAsType(source, R.id.rl_add_recipient_account_new_loadingview, "field 'rlAddRecipientAccountNewLoadingview'", RelativeLayout.class);
        target.loadingviewAddRecipientAccountNew = Utils.findRequiredViewAsType(source, R.id.loadingview_add_recipient_account_new, "field 'loadingviewAddRecipientAccountNew'", AVLoadingIndicatorView.class);
        target.tvAddRecipientAccountCountry = Utils.findRequiredViewAsType(source, R.id.tv_add_recipient_account_country, "field 'tvAddRecipientAccountCountry'", TextView.class);
        target.tvAddRecipientAccountProvinceTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_recipient_account_province_title, "field 'tvAddRecipientAccountProvinceTitle'", TextView.class);
        target.tvAddRecipientAccountProvince = Utils.findRequiredViewAsType(source, R.id.tv_add_recipient_account_province, "field 'tvAddRecipientAccountProvince'", TextView.class);
        target.tvAddRecipientAccountCityTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_recipient_account_city_title, "field 'tvAddRecipientAccountCityTitle'", TextView.class);
        target.tvAddRecipientAccountCity = Utils.findRequiredViewAsType(source, R.id.tv_add_recipient_account_city, "field 'tvAddRecipientAccountCity'", TextView.class);
        // These two separators are stored as plain View, so no class check applies to them.
        target.lineAddRecipientAccountProvince = Utils.findRequiredView(source, R.id.line_add_recipient_account_province, "field 'lineAddRecipientAccountProvince'");
        target.lineAddRecipientAccountCity = Utils.findRequiredView(source, R.id.line_add_recipient_account_city, "field 'lineAddRecipientAccountCity'");
        target.flAddRecipientAccountNew = Utils.findRequiredViewAsType(source, R.id.fl_add_recipient_account_new, "field 'flAddRecipientAccountNew'", FrameLayout.class);
        target.nsvAddRecipientAccountNew = Utils.findRequiredViewAsType(source, R.id.nsv_add_recipient_account_new, "field 'nsvAddRecipientAccountNew'", NestedScrollView.class);
        target.ivAddRecipientAccountCountryEnter = Utils.findRequiredViewAsType(source, R.id.iv_add_recipient_account_country_enter, "field 'ivAddRecipientAccountCountryEnter'", ImageView.class);
        // The country row is the only clickable view also kept on the activity, so it needs both
        // the cast and a listener.
        view = Utils.findRequiredView(source, R.id.rl_add_recipient_account_country, "field 'rlAddRecipientAccountCountry' and method 'onViewClicked'");
        target.rlAddRecipientAccountCountry = Utils.castView(view, R.id.rl_add_recipient_account_country, "field 'rlAddRecipientAccountCountry'", RelativeLayout.class);
        view7f090533 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The MyEditText inputs and their TextInputLayout wrappers are bound separately, so the
        // layout must provide each under its own id.
        target.metAddRecipientAccountNameOne = Utils.findRequiredViewAsType(source, R.id.met_add_recipient_account_name_one, "field 'metAddRecipientAccountNameOne'", MyEditText.class);
        target.metAddRecipientAccountNameTwo = Utils.findRequiredViewAsType(source, R.id.met_add_recipient_account_name_two, "field 'metAddRecipientAccountNameTwo'", MyEditText.class);
        target.tilAddRecipientAccountNameOne = Utils.findRequiredViewAsType(source, R.id.til_add_recipient_account_name_one, "field 'tilAddRecipientAccountNameOne'", TextInputLayout.class);
        target.tilAddRecipientAccountNameTwo = Utils.findRequiredViewAsType(source, R.id.til_add_recipient_account_name_two, "field 'tilAddRecipientAccountNameTwo'", TextInputLayout.class);
        target.llAddRecipientAccountName = Utils.findRequiredViewAsType(source, R.id.ll_add_recipient_account_name, "field 'llAddRecipientAccountName'", LinearLayout.class);
        // The back frame, province row, city row and save button are listener-only; the activity
        // receives them only as the argument of onViewClicked.
        view = Utils.findRequiredView(source, R.id.fl_add_recipient_account_new_back, "method 'onViewClicked'");
        view7f0901a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_recipient_account_province, "method 'onViewClicked'");
        view7f090535 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_recipient_account_city, "method 'onViewClicked'");
        view7f090532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_recipient_account_new_save, "method 'onViewClicked'");
        view7f090075 = view;
        // Like the other debounced listeners, this one ignores clicks until the main looper
        // re-enables them, so a fast double tap on save gives one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Taking and clearing the activity reference first makes any repeated unbind throw before
        // it touches a field.
        AddRecipientAccountNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity must not use these view fields.
        target.tvAddRecipientAccountNewTitleTop = null;
        target.llAddRecipientAccountNewRootLayout = null;
        target.tvAddRecipientAccountType = null;
        target.rlAddRecipientAccountNewLoadingview = null;
        target.loadingviewAddRecipientAccountNew = null;
        target.tvAddRecipientAccountCountry = null;
        target.tvAddRecipientAccountProvinceTitle = null;
        target.tvAddRecipientAccountProvince = null;
        target.tvAddRecipientAccountCityTitle = null;
        target.tvAddRecipientAccountCity = null;
        target.lineAddRecipientAccountProvince = null;
        target.lineAddRecipientAccountCity = null;
        target.flAddRecipientAccountNew = null;
        target.nsvAddRecipientAccountNew = null;
        target.ivAddRecipientAccountCountryEnter = null;
        target.rlAddRecipientAccountCountry = null;
        target.metAddRecipientAccountNameOne = null;
        target.metAddRecipientAccountNameTwo = null;
        target.tilAddRecipientAccountNameOne = null;
        target.tilAddRecipientAccountNameTwo = null;
        target.llAddRecipientAccountName = null;

        // Each listener is an anonymous class holding the activity, so clearing it on every stored
        // view removes those references from the view tree.
        view7f090533.setOnClickListener(null);
        view7f090533 = null;
        view7f0901a8.setOnClickListener(null);
        view7f0901a8 = null;
        view7f090535.setOnClickListener(null);
        view7f090535 = null;
        view7f090532.setOnClickListener(null);
        view7f090532 = null;
        view7f090075.setOnClickListener(null);
        view7f090075 = null;
    }
}
