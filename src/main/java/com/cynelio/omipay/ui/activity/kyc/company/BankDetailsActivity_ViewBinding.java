/*
 * Assigns the three bank-detail EditText views from the layout to the activity's fields and clears
 * them in unbind; it registers no click listeners. The one-argument constructor searches the
 * window's decor view, and a missing required id makes the lookup fail.
 */
package com.cynelio.omipay.ui.activity.kyc.company;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class BankDetailsActivity_ViewBinding implements Unbinder {
  private BankDetailsActivity target;

  public BankDetailsActivity_ViewBinding(BankDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankDetailsActivity_ViewBinding(BankDetailsActivity target, View source) {
    this.target = target;

    target.etBankDetailsBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_details_bank_account, "field 'etBankDetailsBankAccount'", EditText.class);
    target.etBankDetailsBsbNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_details_bsb_number, "field 'etBankDetailsBsbNumber'", EditText.class);
    target.etBankDetailsAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_details_account_number, "field 'etBankDetailsAccountNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    BankDetailsActivity target = this.target;
    // A second unbind throws; nulling the fields afterwards releases the views from the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBankDetailsBankAccount = null;
    target.etBankDetailsBsbNumber = null;
    target.etBankDetailsAccountNumber = null;
  }
}
