/*
 * Binds the take-photo and cancel views of BusinessLicensePhotoFragment's layout to its
 * onViewClicked method through debouncing click listeners, keeping each view so unbind can remove
 * its listener.
 */
package com.cynelio.omipay.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class BusinessLicensePhotoFragment_ViewBinding implements Unbinder {
  private BusinessLicensePhotoFragment target;

  private View view7f09077a;

  private View view7f090779;

  @UiThread
  public BusinessLicensePhotoFragment_ViewBinding(final BusinessLicensePhotoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source; the string names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_frag_business_license_take_photo, "method 'onViewClicked'");
    view7f09077a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_frag_business_license_cancel, "method 'onViewClicked'");
    view7f090779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09077a.setOnClickListener(null);
    view7f09077a = null;
    view7f090779.setOnClickListener(null);
    view7f090779 = null;
  }
}
