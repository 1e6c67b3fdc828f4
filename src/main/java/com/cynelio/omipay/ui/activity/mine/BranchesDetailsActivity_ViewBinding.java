/*
 * Connects the eight text fields of BranchesDetailsActivity and its QR row click to views found by
 * id in the given view, which defaults to the window's decor view. The fields and the click
 * listener are set up once in the constructor. unbind undoes both and clears the target, so a
 * second unbind throws IllegalStateException.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class BranchesDetailsActivity_ViewBinding implements Unbinder {
  private BranchesDetailsActivity target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  private View llBranchesDetailsQrcode;

  public BranchesDetailsActivity_ViewBinding(BranchesDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BranchesDetailsActivity_ViewBinding(final BranchesDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvBranchesDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_branches_details_name, "field 'tvBranchesDetailsName'", TextView.class);
    target.tvBranchesDetailsType = Utils.findRequiredViewAsType(source, R.id.tv_branches_details_type, "field 'tvBranchesDetailsType'", TextView.class);
    target.tvBranchesDetailsNumber = Utils.findRequiredViewAsType(source, R.id.tv_branches_details_number, "field 'tvBranchesDetailsNumber'", TextView.class);
    target.tvBranchesDetailsAbbreviation = Utils.findRequiredViewAsType(source, R.id.tv_branches_details_abbreviation, "field 'tvBranchesDetailsAbbreviation'", TextView.class);
    target.tvBranchesDetailsPhone = Utils.findRequiredViewAsType(source, R.id.tv_branches_details_phone, "field 'tvBranchesDetailsPhone'", TextView.class);
    target.tvBranchesDetailsOfficePhone = Utils.findRequiredViewAsType(source, R.id.tv_branches_details_office_phone, "field 'tvBranchesDetailsOfficePhone'", TextView.class);
    target.tvBranchesDetailsAddress = Utils.findRequiredViewAsType(source, R.id.tv_branches_details_address, "field 'tvBranchesDetailsAddress'", TextView.class);
    target.tvBranchesDetailsAvailableCurrency = Utils.findRequiredViewAsType(source, R.id.tv_branches_details_available_currency, "field 'tvBranchesDetailsAvailableCurrency'", TextView.class);
    // The QR row is looked up as a plain View because only its click is needed; the description
    // string names the bound method for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_branches_details_qrcode, "method 'onViewClicked'");
    llBranchesDetailsQrcode = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive together, so a double tap does
    // not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BranchesDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBranchesDetailsName = null;
    target.tvBranchesDetailsType = null;
    target.tvBranchesDetailsNumber = null;
    target.tvBranchesDetailsAbbreviation = null;
    target.tvBranchesDetailsPhone = null;
    target.tvBranchesDetailsOfficePhone = null;
    target.tvBranchesDetailsAddress = null;
    target.tvBranchesDetailsAvailableCurrency = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity after unbind.
    llBranchesDetailsQrcode.setOnClickListener(null);
    llBranchesDetailsQrcode = null;
  }
}
