/*
 * Fills the new-password screen's activity fields with its two password inputs, their
 * TextInputLayout wrappers, and the surrounding tip texts and layout, then clears them again in
 * unbind(). No listeners are attached, so unbind() only nulls fields. Each id is required, and a
 * missing one aborts construction with an exception naming the field.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.google.android.material.textfield.TextInputLayout;

public class InputNewPwdActivity_ViewBinding implements Unbinder {
  private InputNewPwdActivity target;

  public InputNewPwdActivity_ViewBinding(InputNewPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is not final here because no anonymous listener captures it.
   */
  public InputNewPwdActivity_ViewBinding(InputNewPwdActivity target, View source) {
    this.target = target;

    // Each lookup also checks the view's class, so a field declared with a type that differs from
    // the layout's view fails here rather than at first use.
    target.cetNewPwd = Utils.findRequiredViewAsType(source, R.id.cet_new_pwd, "field 'cetNewPwd'", EditText.class);
    target.cetNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.cet_new_pwd_confirm, "field 'cetNewPwdConfirm'", EditText.class);
    target.tilNewPwd = Utils.findRequiredViewAsType(source, R.id.til_new_pwd, "field 'tilNewPwd'", TextInputLayout.class);
    target.tilNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.til_new_pwd_confirm, "field 'tilNewPwdConfirm'", TextInputLayout.class);
    target.tvSevenCharacters = Utils.findRequiredViewAsType(source, R.id.tv_seven_characters, "field 'tvSevenCharacters'", TextView.class);
    target.tvOneLetter = Utils.findRequiredViewAsType(source, R.id.tv_one_letter, "field 'tvOneLetter'", TextView.class);
    target.tvOneNumber = Utils.findRequiredViewAsType(source, R.id.tv_one_number, "field 'tvOneNumber'", TextView.class);
    target.llCharacterTips = Utils.findRequiredViewAsType(source, R.id.ll_character_tips, "field 'llCharacterTips'", LinearLayout.class);
    target.tvSecurePasswordTips = Utils.findRequiredViewAsType(source, R.id.tv_secure_password_tips, "field 'tvSecurePasswordTips'", TextView.class);
  }

  @Override
  public void unbind() {
    InputNewPwdActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetNewPwd = null;
    target.cetNewPwdConfirm = null;
    target.tilNewPwd = null;
    target.tilNewPwdConfirm = null;
    target.tvSevenCharacters = null;
    target.tvOneLetter = null;
    target.tvOneNumber = null;
    target.llCharacterTips = null;
    target.tvSecurePasswordTips = null;
  }
}
