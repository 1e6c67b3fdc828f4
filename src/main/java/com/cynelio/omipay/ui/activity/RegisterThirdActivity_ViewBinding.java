/*
 * Connects RegisterThirdActivity's three ClearEditText fields and submit button to views in a
 * source view, which is the window's decor view by default. It routes submit clicks to
 * onViewClicked, and unbind undoes both. unbind may run only once.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;

public class RegisterThirdActivity_ViewBinding implements Unbinder {
  private RegisterThirdActivity target;

  /**
   * Kept so unbind can detach the submit button's click listener.
   */
  private View view7f09006b;

  public RegisterThirdActivity_ViewBinding(RegisterThirdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterThirdActivity_ViewBinding(final RegisterThirdActivity target, View source) {
    this.target = target;

    View view;
    target.cetRegisterContact = Utils.findRequiredViewAsType(source, R.id.cet_register_contact, "field 'cetRegisterContact'", ClearEditText.class);
    target.cetRegisterEmail = Utils.findRequiredViewAsType(source, R.id.cet_register_email, "field 'cetRegisterEmail'", ClearEditText.class);
    target.cetRegisterRemark = Utils.findRequiredViewAsType(source, R.id.cet_register_remark, "field 'cetRegisterRemark'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_register_submit, "field 'btRegisterSubmit' and method 'onViewClicked'");
    target.btRegisterSubmit = Utils.castView(view, R.id.bt_register_submit, "field 'btRegisterSubmit'", Button.class);
    view7f09006b = view;
    // DebouncingOnClickListener passes one click and drops further clicks on bound views until its
    // posted reset runs, which stops most double taps before isFastClick is consulted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterThirdActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetRegisterContact = null;
    target.cetRegisterEmail = null;
    target.cetRegisterRemark = null;
    target.btRegisterSubmit = null;

    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
  }
}
