/*
 * Looks up the views of the identity-verification screen and attaches them to the activity. The
 * phone text view is stored in the activity's field. The verify button and the change-phone link
 * are both routed to the activity's single onViewClicked handler. The unbinder keeps the two
 * clickable views so that unbind can detach their listeners and null the field.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynelio.omipay.R;

public class IdentityVerifyActivity$$ViewBinder<T extends IdentityVerifyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    IdentityVerifyActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout has no view with this id, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_identity_verify_phone, "field 'tvIdentityVerifyPhone'");
    target.tvIdentityVerifyPhone = finder.castView(view, R.id.tv_identity_verify_phone, "field 'tvIdentityVerifyPhone'");
    view = finder.findRequiredView(source, R.id.btn_identity_verify, "method 'onViewClicked'");
    // The view is saved on the unbinder because unbind has no other way to reach it and detach the
    // listener.
    unbinder.btnView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. Two fast taps on the
    // verify button therefore start only one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The change-phone link shares onViewClicked with the verify button, and the handler tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_identity_verify_change_phone, "method 'onViewClicked'");
    unbinder.changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends IdentityVerifyActivity> implements Unbinder {
    private T target;

    View btnView;

    View changePhoneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call is rejected because target is already null.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * The field is cleared and the listeners removed so that the released views and listeners no
     * longer reference the activity.
     */
    protected void unbind(T target) {
      target.tvIdentityVerifyPhone = null;

      btnView.setOnClickListener(null);
      changePhoneView.setOnClickListener(null);
    }
  }
}
