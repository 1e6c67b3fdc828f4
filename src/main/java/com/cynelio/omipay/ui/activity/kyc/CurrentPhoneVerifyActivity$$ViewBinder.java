/*
 * Binds CurrentPhoneVerifyActivity's phone label and resend button with ButterKnife, and routes
 * debounced resend clicks to the activity's no-argument onViewClicked. The returned InnerUnbinder
 * keeps the button view so unbind can remove its listener and then null both fields. It works once
 * and throws IllegalStateException on a second call.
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

public class CurrentPhoneVerifyActivity$$ViewBinder<T extends CurrentPhoneVerifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
      View view;
    view = finder.findRequiredView(source, R.id.tv_identity_verify_result_phone, "field 'tvIdentityVerifyResultPhone'");
    target.tvIdentityVerifyResultPhone = finder.castView(view, R.id.tv_identity_verify_result_phone, "field 'tvIdentityVerifyResultPhone'");
    view = finder.findRequiredView(source, R.id.btn_identity_verify_result_resend, "field 'btnIdentityVerifyResultResend' and method 'onViewClicked'");
    target.btnIdentityVerifyResultResend = finder.castView(view, R.id.btn_identity_verify_result_resend, "field 'btnIdentityVerifyResultResend'");
    // Kept in the unbinder because unbind clears the click listener through this reference.
    unbinder.resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply an unbinder with extra cleanup in unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CurrentPhoneVerifyActivity> implements Unbinder {
    View resendView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvIdentityVerifyResultPhone = null;
      resendView.setOnClickListener(null);
      target.btnIdentityVerifyResultResend = null;
    }
  }
}
