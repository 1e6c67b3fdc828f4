/*
 * Connects PayPasswordFragment to its inflated layout: the constructor looks up the required
 * views, assigns the password input field and routes both click targets to onViewClicked. unbind
 * reverses this and clears the stored references.
 */
package com.cynelio.omipay.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.PayPsdInputView;

public class PayPasswordFragment_ViewBinding implements Unbinder {
  private PayPasswordFragment target;

  private View flFragBack;

  private View tvFragPayPwdForget;

  public PayPasswordFragment_ViewBinding(final PayPasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a renamed id fails at bind
    // time rather than later.
    target.ppivFragPayPwd = Utils.findRequiredViewAsType(source, R.id.ppiv_frag_pay_pwd, "field 'ppivFragPayPwd'", PayPsdInputView.class);
    view = Utils.findRequiredView(source, R.id.fl_frag_back, "method 'onViewClicked'");
    flFragBack = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_frag_pay_pwd_forget, "method 'onViewClicked'");
    tvFragPayPwdForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayPasswordFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ppivFragPayPwd = null;

    flFragBack.setOnClickListener(null);
    flFragBack = null;
    tvFragPayPwdForget.setOnClickListener(null);
    tvFragPayPwdForget = null;
  }
}
