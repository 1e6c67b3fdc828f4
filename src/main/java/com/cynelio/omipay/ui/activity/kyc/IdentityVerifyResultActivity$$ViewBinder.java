/*
 * Attaches the verification-result screen's views to the activity. The image, result text, tips
 * text and resend button are cast into the activity's fields. The resend button also gets a
 * debounced click listener that calls the no-argument onViewClicked. The unbinder keeps the resend
 * view so that unbind can detach its listener and null all four fields.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynelio.omipay.R;

public class IdentityVerifyResultActivity$$ViewBinder<T extends IdentityVerifyResultActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    IdentityVerifyResultActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_verify_result, "field 'ivVerifyResult'");
    target.ivVerifyResult = finder.castView(view, R.id.iv_verify_result, "field 'ivVerifyResult'");
    view = finder.findRequiredView(source, R.id.tv_verify_result, "field 'tvVerifyResult'");
    target.tvVerifyResult = finder.castView(view, R.id.tv_verify_result, "field 'tvVerifyResult'");
    view = finder.findRequiredView(source, R.id.tv_verify_result_tips, "field 'tvVerifyResultTips'");
    target.tvVerifyResultTips = finder.castView(view, R.id.tv_verify_result_tips, "field 'tvVerifyResultTips'");
    // This view is both stored in a field and given a click handler, so the required-view
    // description names both uses.
    view = finder.findRequiredView(source, R.id.btn_identity_verify_result_resend, "field 'btnIdentityVerifyResultResend' and method 'onViewClicked'");
    target.btnIdentityVerifyResultResend = finder.castView(view, R.id.btn_identity_verify_result_resend, "field 'btnIdentityVerifyResultResend'");
    // The raw view is kept so unbind can remove the listener even after the activity's button
    // field has been nulled.
    unbinder.resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The target method takes no arguments, so the clicked view p0 is not forwarded.
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends IdentityVerifyResultActivity> implements Unbinder {
    private T target;

    View resendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Calling unbind a second time fails because target was cleared on the first call.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.ivVerifyResult = null;
      target.tvVerifyResult = null;
      target.tvVerifyResultTips = null;

      // The listener is removed before the button field is nulled. Removing it through resendView
      // works regardless of the field's value.
      resendView.setOnClickListener(null);
      target.btnIdentityVerifyResultResend = null;
    }
  }
}
