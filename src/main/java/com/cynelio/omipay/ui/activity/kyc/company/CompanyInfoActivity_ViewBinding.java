/*
 * Wires CompanyInfoActivity's views and click handlers. The constructor looks up four required
 * views by id into the activity's fields, and routes clicks on the country row and the agreement
 * link to onViewClicked through debouncing listeners. unbind nulls those fields, removes both
 * listeners and clears the target, so a second call throws IllegalStateException.
 */
package com.cynelio.omipay.ui.activity.kyc.company;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.google.android.material.textfield.TextInputLayout;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  private CompanyInfoActivity target;

  private View countryView;

  private View serviceAgreementView;

  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    // Uses the decor view as the search root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type. The quoted string names
    // the field in that error.
    target.tvCompanyInfoCountry = Utils.findRequiredViewAsType(source, R.id.tv_company_info_country, "field 'tvCompanyInfoCountry'", TextView.class);
    target.etCompanyInfoBusinessNumber = Utils.findRequiredViewAsType(source, R.id.et_company_info_business_number, "field 'etCompanyInfoBusinessNumber'", EditText.class);
    target.llCompanyInfo = Utils.findRequiredViewAsType(source, R.id.ll_company_info, "field 'llCompanyInfo'", LinearLayout.class);
    target.tilCompanyInfoBusinessNumber = Utils.findRequiredViewAsType(source, R.id.til_company_info_business_number, "field 'tilCompanyInfoBusinessNumber'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_company_info_country, "method 'onViewClicked'");
    countryView = view;
    // The debouncing listener ignores a click that arrives too soon after another, so a quick
    // double tap opens the picker or agreement page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_info_service_agreement, "method 'onViewClicked'");
    serviceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyInfoActivity target = this.target;
    // Guards against a second unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyInfoCountry = null;
    target.etCompanyInfoBusinessNumber = null;
    target.llCompanyInfo = null;
    target.tilCompanyInfoBusinessNumber = null;

    countryView.setOnClickListener(null);
    countryView = null;
    serviceAgreementView.setOnClickListener(null);
    serviceAgreementView = null;
  }
}
