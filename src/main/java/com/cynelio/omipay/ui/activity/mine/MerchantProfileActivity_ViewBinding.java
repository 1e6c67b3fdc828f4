/*
 * Connects MerchantProfileActivity's annotated fields to views under a given root and sends taps
 * on the tips row to onViewClicked; unbind undoes both. The one-argument constructor uses the
 * activity window's decor view as that root. Every lookup is a required one, so a missing id or
 * wrong view type fails at construction with a message naming the field. The tips row is also kept
 * in its own field, so unbind can detach its click listener after the activity's fields are
 * cleared.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class MerchantProfileActivity_ViewBinding implements Unbinder {
  private MerchantProfileActivity target;

  private View rlMerchantProfileTipsView;

  public MerchantProfileActivity_ViewBinding(MerchantProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantProfileActivity_ViewBinding(final MerchantProfileActivity target, View source) {
    this.target = target;

    View view;
    target.tvMerchantProfileCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_profile_company_name, "field 'tvMerchantProfileCompanyName'", TextView.class);
    target.tvMerchantProfileBusinessNumber = Utils.findRequiredViewAsType(source, R.id.tv_merchant_profile_business_number, "field 'tvMerchantProfileBusinessNumber'", TextView.class);
    target.tvMerchantProfileIndustryType = Utils.findRequiredViewAsType(source, R.id.tv_merchant_profile_industry_type, "field 'tvMerchantProfileIndustryType'", TextView.class);
    target.tvMerchantProfileCountry = Utils.findRequiredViewAsType(source, R.id.tv_merchant_profile_country, "field 'tvMerchantProfileCountry'", TextView.class);
    target.tvMerchantProfileTips = Utils.findRequiredViewAsType(source, R.id.tv_merchant_profile_tips, "field 'tvMerchantProfileTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_merchant_profile_tips, "field 'rlMerchantProfileTips' and method 'onViewClicked'");
    // The row is found once as a plain View for the listener, then cast to RelativeLayout for the
    // activity's field.
    target.rlMerchantProfileTips = Utils.castView(view, R.id.rl_merchant_profile_tips, "field 'rlMerchantProfileTips'", RelativeLayout.class);
    rlMerchantProfileTipsView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvMerchantProfileCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_merchant_profile_company_type, "field 'tvMerchantProfileCompanyType'", TextView.class);
  }

  @Override
  public void unbind() {
    MerchantProfileActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMerchantProfileCompanyName = null;
    target.tvMerchantProfileBusinessNumber = null;
    target.tvMerchantProfileIndustryType = null;
    target.tvMerchantProfileCountry = null;
    target.tvMerchantProfileTips = null;
    target.rlMerchantProfileTips = null;
    target.tvMerchantProfileCompanyType = null;

    rlMerchantProfileTipsView.setOnClickListener(null);
    rlMerchantProfileTipsView = null;
  }
}
