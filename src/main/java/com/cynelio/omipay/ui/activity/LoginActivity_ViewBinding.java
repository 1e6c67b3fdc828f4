/*
 * Binds the login screen: the phone and password inputs, the remember-password checkbox, the
 * buttons and the header views. It also routes clicks on six views to the activity's
 * onViewClicked(View). Two of those, the forget-password and register texts, have no field in the
 * activity and are held only here so their listeners can be removed. unbind() nulls the eleven
 * activity fields, detaches all six listeners and refuses a second call.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;
import com.cynelio.omipay.widget.LastInputEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Holds one saved view per click listener, because unbind() nulls the activity's own fields
   * before it detaches the listeners.
   */
  private View tvLoginAreaView;

  private View btLoginView;

  private View btnLoginNextView;

  private View tvCheckRatesView;

  private View tvLoginForgetPwdView;

  private View tvLoginRegisterView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it. Every listener calls the same
   * onViewClicked(View), so the activity must switch on the clicked view's id.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", ClearEditText.class);
    // The message names both the field and the method, so a missing id reports everything that
    // depended on it.
    view = Utils.findRequiredView(source, R.id.tv_login_area, "field 'tvLoginArea' and method 'onViewClicked'");
    target.tvLoginArea = Utils.castView(view, R.id.tv_login_area, "field 'tvLoginArea'", TextView.class);
    tvLoginAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    // The mobile input is a LastInputEditText while the password input is a ClearEditText. The
    // layout must declare those exact types or the type check throws.
    target.edtLoginMobile = Utils.findRequiredViewAsType(source, R.id.edt_login_mobile, "field 'edtLoginMobile'", LastInputEditText.class);
    target.cbLoginRememberPwd = Utils.findRequiredViewAsType(source, R.id.cb_login_remember_pwd, "field 'cbLoginRememberPwd'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_next, "field 'btnLoginNext' and method 'onViewClicked'");
    target.btnLoginNext = Utils.castView(view, R.id.btn_login_next, "field 'btnLoginNext'", Button.class);
    btnLoginNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLoginForgetPwdAndRegister = Utils.findRequiredViewAsType(source, R.id.ll_login_forget_pwd_and_register, "field 'llLoginForgetPwdAndRegister'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check_rates, "field 'tvCheckRates' and method 'onViewClicked'");
    target.tvCheckRates = Utils.castView(view, R.id.tv_check_rates, "field 'tvCheckRates'", TextView.class);
    tvCheckRatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no type check, so any view class in the layout is accepted.
    target.vLoginTop = Utils.findRequiredView(source, R.id.v_login_top, "field 'vLoginTop'");
    target.tvLoginTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_top_title, "field 'tvLoginTopTitle'", TextView.class);
    // Click-only binding: no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "method 'onViewClicked'");
    tvLoginForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "method 'onViewClicked'");
    tvLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPwd = null;
    target.tvLoginArea = null;
    target.llLogin = null;
    target.edtLoginMobile = null;
    target.cbLoginRememberPwd = null;
    target.btLogin = null;
    target.btnLoginNext = null;
    target.llLoginForgetPwdAndRegister = null;
    target.tvCheckRates = null;
    target.vLoginTop = null;
    target.tvLoginTopTitle = null;

    // The saved views are separate references from the nulled fields, so the listeners can still
    // be removed here.
    tvLoginAreaView.setOnClickListener(null);
    tvLoginAreaView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    btnLoginNextView.setOnClickListener(null);
    btnLoginNextView = null;
    tvCheckRatesView.setOnClickListener(null);
    tvCheckRatesView = null;
    tvLoginForgetPwdView.setOnClickListener(null);
    tvLoginForgetPwdView = null;
    tvLoginRegisterView.setOnClickListener(null);
    tvLoginRegisterView = null;
  }
}
