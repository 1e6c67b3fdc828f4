/*
 * Binds the fragment's views for ButterKnife: bind looks up the phone label and three clickable
 * views in the given source, stores the label on the target, and sends taps on all three views to
 * the target's onViewClicked through debouncing listeners. The returned InnerUnbinder keeps those
 * three views so that unbind can later null the label field and detach their listeners.
 */
package com.cynelio.omipay.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynelio.omipay.R;

public class KYCVerifyFragment$$ViewBinder<T extends KYCVerifyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_frag_kyc_verify_phone, "field 'tvFragKycVerifyPhone'");
    target.tvFragKycVerifyPhone = finder.castView(view, R.id.tv_frag_kyc_verify_phone, "field 'tvFragKycVerifyPhone'");
    view = finder.findRequiredView(source, R.id.tv_frag_kyc_verify_change_phone, "method 'onViewClicked'");
    // Kept so that unbind can remove this listener later; cancelView and confirmView are stored
    // the same way.
    viewBinding.changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_frag_kyc_verify_cancel, "method 'onViewClicked'");
    viewBinding.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_frag_kyc_verify_confirm, "method 'onViewClicked'");
    viewBinding.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends KYCVerifyFragment> implements Unbinder {
    private T target;

    View changePhoneView;

    View cancelView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call ends up here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The three views are non-null only because bind fills them in; an InnerUnbinder made outside
     * bind would fail on the listener resets.
     */
    protected void unbind(T target) {
      target.tvFragKycVerifyPhone = null;

      changePhoneView.setOnClickListener(null);
      cancelView.setOnClickListener(null);
      confirmView.setOnClickListener(null);
    }
  }
}
