/*
 * Binds the profile screen's text views and tips row to fields of PersonalProfileActivity, sends
 * taps on the tips row to its onViewClicked, and undoes both in unbind. The constructor looks up
 * each view by id under a root view, and Utils fails with the quoted field description if an id is
 * missing or the view has the wrong type. The one-argument constructor uses the window's decor
 * view as that root. The tips row is also held in a field of this class, so unbind can still
 * detach its listener after the activity's fields are nulled. unbind may be called only once.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class PersonalProfileActivity_ViewBinding implements Unbinder {
    private PersonalProfileActivity target;

    /**
     * Same view as target.rlPersonalProfileTips, kept here so unbind can clear its click listener
     * without reading the activity field it has already nulled.
     */
    private View rlPersonalProfileTipsView;

    public PersonalProfileActivity_ViewBinding(PersonalProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonalProfileActivity_ViewBinding(final PersonalProfileActivity target, View source) {
        this.target = target;

        target.tvPersonalProfileName = Utils.findRequiredViewAsType(source, R.id.tv_personal_profile_name, "field 'tvPersonalProfileName'", TextView.class);
        target.tvPersonalProfileGender = Utils.findRequiredViewAsType(source, R.id.tv_personal_profile_gender, "field 'tvPersonalProfileGender'", TextView.class);
        target.tvPersonalProfileBirth = Utils.findRequiredViewAsType(source, R.id.tv_personal_profile_birth, "field 'tvPersonalProfileBirth'", TextView.class);
        target.tvPersonalProfileNationlty = Utils.findRequiredViewAsType(source, R.id.tv_personal_profile_nationlty, "field 'tvPersonalProfileNationlty'", TextView.class);
        target.tvPersonalProfileCountry = Utils.findRequiredViewAsType(source, R.id.tv_personal_profile_country, "field 'tvPersonalProfileCountry'", TextView.class);
        target.tvPersonalProfileIdType = Utils.findRequiredViewAsType(source, R.id.tv_personal_profile_id_type, "field 'tvPersonalProfileIdType'", TextView.class);
        target.tvPersonalProfileIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_personal_profile_id_number, "field 'tvPersonalProfileIdNumber'", TextView.class);
        target.tvPersonalProfileTips = Utils.findRequiredViewAsType(source, R.id.tv_personal_profile_tips, "field 'tvPersonalProfileTips'", TextView.class);
        // Fetched untyped first because this one view is both a typed field and a click source,
        // and the message names both uses so a missing id reports each of them.
        View view = Utils.findRequiredView(source, R.id.rl_personal_profile_tips, "field 'rlPersonalProfileTips' and method 'onViewClicked'");
        target.rlPersonalProfileTips = Utils.castView(view, R.id.rl_personal_profile_tips, "field 'rlPersonalProfileTips'", RelativeLayout.class);
        rlPersonalProfileTipsView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PersonalProfileActivity target = this.target;
        // A second unbind call throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPersonalProfileName = null;
        target.tvPersonalProfileGender = null;
        target.tvPersonalProfileBirth = null;
        target.tvPersonalProfileNationlty = null;
        target.tvPersonalProfileCountry = null;
        target.tvPersonalProfileIdType = null;
        target.tvPersonalProfileIdNumber = null;
        target.tvPersonalProfileTips = null;
        target.rlPersonalProfileTips = null;

        // Removing the listener stops the anonymous listener from holding a reference to the
        // activity after unbinding.
        rlPersonalProfileTipsView.setOnClickListener(null);
        rlPersonalProfileTipsView = null;
    }
}
