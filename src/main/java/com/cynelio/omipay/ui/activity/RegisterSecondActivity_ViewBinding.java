/*
 * Wires RegisterSecondActivity's views by finding the three text inputs and the industry button by
 * id and assigning them to the activity's fields. Clicks on the industry and next buttons go to
 * onViewClicked through ButterKnife's debouncing listeners. unbind removes those two listeners and
 * nulls the fields, and it throws if called a second time.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;

public class RegisterSecondActivity_ViewBinding implements Unbinder {
  private RegisterSecondActivity target;

  private View view2131296362;

  /**
   * The next button has no activity field, so this is the only reference that lets unbind clear
   * its listener.
   */
  private View view2131296361;

  public RegisterSecondActivity_ViewBinding(RegisterSecondActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSecondActivity_ViewBinding(final RegisterSecondActivity target, View source) {
    this.target = target;

    View view;
    target.cetRegisterTrading = Utils.findRequiredViewAsType(source, R.id.cet_register_trading, "field 'cetRegisterTrading'", ClearEditText.class);
    target.cetRegisterCompany = Utils.findRequiredViewAsType(source, R.id.cet_register_company, "field 'cetRegisterCompany'", ClearEditText.class);
    target.cetRegisterAddress = Utils.findRequiredViewAsType(source, R.id.cet_register_address, "field 'cetRegisterAddress'", ClearEditText.class);
    // The industry button is looked up once and serves as both the bound field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.bt_register_select_industry, "field 'btRegisterSelectIndustry' and method 'onViewClicked'");
    target.btRegisterSelectIndustry = Utils.castView(view, R.id.bt_register_select_industry, "field 'btRegisterSelectIndustry'", Button.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register_second_next, "method 'onViewClicked'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSecondActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetRegisterTrading = null;
    target.cetRegisterCompany = null;
    target.cetRegisterAddress = null;
    target.btRegisterSelectIndustry = null;

    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
  }
}
