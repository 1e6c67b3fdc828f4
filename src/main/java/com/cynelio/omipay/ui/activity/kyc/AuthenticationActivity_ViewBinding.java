/*
 * Connects AuthenticationActivity to its layout. The constructor finds every view by resource ID
 * inside a source view, assigns typed references into the activity's fields, and attaches click
 * listeners to eight views that all call the activity's onViewClicked(View). Seven of those
 * clickable views are stored both on the activity and here, while the driver license state row is
 * kept here only. unbind() undoes the work exactly once: it nulls the activity's fields, detaches
 * each listener and drops this object's references.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;

public class AuthenticationActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound. It becomes null after unbind(), and that null is what makes a repeated
     * unbind() throw.
     */
    private AuthenticationActivity target;

    /**
     * These eight fields hold the clickable views so that unbind() can remove their listeners. All
     * but rlAuthenticationDriverLicenseStateView are also written to activity fields.
     */
    private View ivAuthenticationFrontView;
    private View ivAuthenticationFrontDeleteView;
    private View ivAuthenticationBackView;
    private View ivAuthenticationBackDeleteView;
    private View btnAuthenticationNextView;
    private View llAuthenticationExpireDateView;
    private View llAuthenticationIssuingCountryView;
    private View rlAuthenticationDriverLicenseStateView;

    /**
     * Uses the window's decor view as the search root, so the layout must already be set on the
     * activity before this runs, or the first required lookup throws.
     */
    public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run top to bottom, and any missing ID or wrong view class throws
     * IllegalStateException at that point. Fields and listeners assigned earlier in the
     * constructor are then left in place, while later ones are never bound.
     */
    public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
        this.target = target;

        View view;
        // For a view that is both a field and a click target, the view is fetched once with a
        // combined description, and castView then checks its class. A wrong class throws with the
        // field named, before any listener is attached to that view.
        view = Utils.findRequiredView(source, R.id.iv_authentication_front, "field 'ivAuthenticationFront' and method 'onViewClicked'");
        target.ivAuthenticationFront = Utils.castView(view, R.id.iv_authentication_front, "field 'ivAuthenticationFront'", ImageView.class);
        ivAuthenticationFrontView = view;
        // The debounced listener ignores a click arriving while an earlier debounced click is
        // still pending on the main thread, so rapid taps on the image produce one onViewClicked
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The delete icon sends its clicks to the same onViewClicked as the image it belongs to,
        // so the handler must branch on the view's ID to decide between picking and removing.
        view = Utils.findRequiredView(source, R.id.iv_authentication_front_delete, "field 'ivAuthenticationFrontDelete' and method 'onViewClicked'");
        target.ivAuthenticationFrontDelete = Utils.castView(view, R.id.iv_authentication_front_delete, "field 'ivAuthenticationFrontDelete'", ImageView.class);
        ivAuthenticationFrontDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The frame container is not clickable, so findRequiredViewAsType does the lookup and the
        // type check in one step.
        target.flAuthenticationFront = Utils.findRequiredViewAsType(source, R.id.fl_authentication_front, "field 'flAuthenticationFront'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_authentication_back, "field 'ivAuthenticationBack' and method 'onViewClicked'");
        target.ivAuthenticationBack = Utils.castView(view, R.id.iv_authentication_back, "field 'ivAuthenticationBack'", ImageView.class);
        ivAuthenticationBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_authentication_back_delete, "field 'ivAuthenticationBackDelete' and method 'onViewClicked'");
        target.ivAuthenticationBackDelete = Utils.castView(view, R.id.iv_authentication_back_delete, "field 'ivAuthenticationBackDelete'", ImageView.class);
        ivAuthenticationBackDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flAuthenticationBack = Utils.findRequiredViewAsType(source, R.id.fl_authentication_back, "field 'flAuthenticationBack'", FrameLayout.class);
        // The next button is cast to Button, so a layout that puts another widget class under this
        // ID fails at binding time rather than on first use.
        view = Utils.findRequiredView(source, R.id.btn_authentication_next, "field 'btnAuthenticationNext' and method 'onViewClicked'");
        target.btnAuthenticationNext = Utils.castView(view, R.id.btn_authentication_next, "field 'btnAuthenticationNext'", Button.class);
        btnAuthenticationNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAuthenticationFront = Utils.findRequiredViewAsType(source, R.id.tv_authentication_front, "field 'tvAuthenticationFront'", TextView.class);
        target.tvAuthenticationBack = Utils.findRequiredViewAsType(source, R.id.tv_authentication_back, "field 'tvAuthenticationBack'", TextView.class);
        // The ID number EditText and its TextInputLayout are bound as separate fields under
        // different IDs. Code that shows an error on the layout still reads the text from the
        // EditText.
        target.cetAuthenticationIdNumber = Utils.findRequiredViewAsType(source, R.id.cet_authentication_id_number, "field 'cetAuthenticationIdNumber'", EditText.class);
        target.toolbarAuthentication = Utils.findRequiredViewAsType(source, R.id.toolbar_authentication, "field 'toolbarAuthentication'", Toolbar.class);
        target.ctlAuthentication = Utils.findRequiredViewAsType(source, R.id.ctl_authentication, "field 'ctlAuthentication'", CollapsingToolbarLayout.class);
        target.ablAuthentication = Utils.findRequiredViewAsType(source, R.id.abl_authentication, "field 'ablAuthentication'", AppBarLayout.class);
        target.tvAuthenticationFrontProgress = Utils.findRequiredViewAsType(source, R.id.tv_authentication_front_progress, "field 'tvAuthenticationFrontProgress'", TextView.class);
        target.tvAuthenticationBackProgress = Utils.findRequiredViewAsType(source, R.id.tv_authentication_back_progress, "field 'tvAuthenticationBackProgress'", TextView.class);
        target.llAuthenticationDriverLicense = Utils.findRequiredViewAsType(source, R.id.ll_authentication_driver_license, "field 'llAuthenticationDriverLicense'", LinearLayout.class);
        target.tilAuthenticationIdNumber = Utils.findRequiredViewAsType(source, R.id.til_authentication_id_number, "field 'tilAuthenticationIdNumber'", TextInputLayout.class);
        target.tvAuthenticationDriverLicenseStateTitle = Utils.findRequiredViewAsType(source, R.id.tv_authentication_driver_license_state_title, "field 'tvAuthenticationDriverLicenseStateTitle'", TextView.class);
        target.tvAuthenticationDriverLicenseState = Utils.findRequiredViewAsType(source, R.id.tv_authentication_driver_license_state, "field 'tvAuthenticationDriverLicenseState'", TextView.class);
        target.tvAuthenticationExpireDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_authentication_expire_date_title, "field 'tvAuthenticationExpireDateTitle'", TextView.class);
        target.tvAuthenticationExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_authentication_expire_date, "field 'tvAuthenticationExpireDate'", TextView.class);
        // The expiry date row is cast to LinearLayout and also receives a click listener, so the
        // activity can both change the row and react to taps on it.
        view = Utils.findRequiredView(source, R.id.ll_authentication_expire_date, "field 'llAuthenticationExpireDate' and method 'onViewClicked'");
        target.llAuthenticationExpireDate = Utils.castView(view, R.id.ll_authentication_expire_date, "field 'llAuthenticationExpireDate'", LinearLayout.class);
        llAuthenticationExpireDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flAuthentication = Utils.findRequiredViewAsType(source, R.id.fl_authentication, "field 'flAuthentication'", FrameLayout.class);
        target.tvAuthenticationIssuingCountryTitle = Utils.findRequiredViewAsType(source, R.id.tv_authentication_issuing_country_title, "field 'tvAuthenticationIssuingCountryTitle'", TextView.class);
        target.tvAuthenticationIssuingCountry = Utils.findRequiredViewAsType(source, R.id.tv_authentication_issuing_country, "field 'tvAuthenticationIssuingCountry'", TextView.class);
        // Same combined lookup, cast and listener pattern as the expiry date row, applied to the
        // issuing country row.
        view = Utils.findRequiredView(source, R.id.ll_authentication_issuing_country, "field 'llAuthenticationIssuingCountry' and method 'onViewClicked'");
        target.llAuthenticationIssuingCountry = Utils.castView(view, R.id.ll_authentication_issuing_country, "field 'llAuthenticationIssuingCountry'", LinearLayout.class);
        llAuthenticationIssuingCountryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is the only clickable view here with no activity field, so its description names
        // the method alone, and it is reachable afterwards only through the private field.
        view = Utils.findRequiredView(source, R.id.rl_authentication_driver_license_state, "method 'onViewClicked'");
        rlAuthenticationDriverLicenseStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing this.target before touching anything else makes unbind() one-shot. A second
        // call sees null and throws IllegalStateException.
        AuthenticationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field assigned on the activity in the constructor is nulled here, so the
        // activity no longer references the view tree. Reading any of them after unbinding yields
        // null.
        target.ivAuthenticationFront = null;
        target.ivAuthenticationFrontDelete = null;
        target.flAuthenticationFront = null;
        target.ivAuthenticationBack = null;
        target.ivAuthenticationBackDelete = null;
        target.flAuthenticationBack = null;
        target.btnAuthenticationNext = null;
        target.tvAuthenticationFront = null;
        target.tvAuthenticationBack = null;
        target.cetAuthenticationIdNumber = null;
        target.toolbarAuthentication = null;
        target.ctlAuthentication = null;
        target.ablAuthentication = null;
        target.tvAuthenticationFrontProgress = null;
        target.tvAuthenticationBackProgress = null;
        target.llAuthenticationDriverLicense = null;
        target.tilAuthenticationIdNumber = null;
        target.tvAuthenticationDriverLicenseStateTitle = null;
        target.tvAuthenticationDriverLicenseState = null;
        target.tvAuthenticationExpireDateTitle = null;
        target.tvAuthenticationExpireDate = null;
        target.llAuthenticationExpireDate = null;
        target.flAuthentication = null;
        target.tvAuthenticationIssuingCountryTitle = null;
        target.tvAuthenticationIssuingCountry = null;
        target.llAuthenticationIssuingCountry = null;

        // Listeners are detached before the references are dropped, because each anonymous
        // listener holds the target activity. Skipping this would let the views keep the activity
        // reachable after unbind().
        ivAuthenticationFrontView.setOnClickListener(null);
        ivAuthenticationFrontView = null;
        ivAuthenticationFrontDeleteView.setOnClickListener(null);
        ivAuthenticationFrontDeleteView = null;
        ivAuthenticationBackView.setOnClickListener(null);
        ivAuthenticationBackView = null;
        ivAuthenticationBackDeleteView.setOnClickListener(null);
        ivAuthenticationBackDeleteView = null;
        btnAuthenticationNextView.setOnClickListener(null);
        btnAuthenticationNextView = null;
        llAuthenticationExpireDateView.setOnClickListener(null);
        llAuthenticationExpireDateView = null;
        llAuthenticationIssuingCountryView.setOnClickListener(null);
        llAuthenticationIssuingCountryView = null;
        rlAuthenticationDriverLicenseStateView.setOnClickListener(null);
        rlAuthenticationDriverLicenseStateView = null;
    }
}
