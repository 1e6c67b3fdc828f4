/*
 * Wires the activity's three views to its fields and the resend button to onViewClicked, looking
 * each view up by resource id and failing if one is missing or of the wrong type. bind returns an
 * InnerUnbinder that later nulls those fields and detaches the click listener. The unbinder keeps
 * the button in resendView because the target field is cleared during unbinding.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.PayPsdInputView;

public class ChangePhoneVerifySecondActivity$$ViewBinder<T extends ChangePhoneVerifySecondActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass binder can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_change_phone_second, "field 'tvChangePhone'");
    target.tvChangePhone = finder.castView(view, R.id.tv_change_phone_second, "field 'tvChangePhone'");
    view = finder.findRequiredView(source, R.id.ppiv_change_phone_second, "field 'ppivChangePhoneSecond'");
    target.ppivChangePhoneSecond = finder.castView(view, R.id.ppiv_change_phone_second, "field 'ppivChangePhoneSecond'");
    view = finder.findRequiredView(source, R.id.btn_change_phone_second_resend, "field 'btnChangePhoneSecondResend' and method 'onViewClicked'");
    target.btnChangePhoneSecondResend = finder.castView(view, R.id.btn_change_phone_second_resend, "field 'btnChangePhoneSecondResend'");
    unbinder.resendView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChangePhoneVerifySecondActivity> implements Unbinder {
    private T target;

    View resendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of repeating
      // the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvChangePhone = null;
      target.ppivChangePhoneSecond = null;
      // Clearing the listener drops the anonymous listener that holds the activity, so the button
      // no longer refers back to it.
      resendView.setOnClickListener(null);
      target.btnChangePhoneSecondResend = null;
    }
  }
}
