/*
 * Binds three required views in a SelectPhotoFragment's layout to the fragment's onViewClicked
 * handler, passing the tapped view so one method can tell them apart. unbind detaches the handlers
 * and drops every reference, and it may be called only once per binding.
 */
package com.cynelio.omipay.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class SelectPhotoFragment_ViewBinding implements Unbinder {
  private SelectPhotoFragment target;

  private View view7f0907ae;

  private View view7f09079a;

  private View view7f090799;

  @UiThread
  public SelectPhotoFragment_ViewBinding(final SelectPhotoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_frag_take_photo, "method 'onViewClicked'");
    view7f0907ae = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_frag_select_picture, "method 'onViewClicked'");
    view7f09079a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_frag_select_photo_cancel, "method 'onViewClicked'");
    view7f090799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from holding the fragment after unbinding.
    view7f0907ae.setOnClickListener(null);
    view7f0907ae = null;
    view7f09079a.setOnClickListener(null);
    view7f09079a = null;
    view7f090799.setOnClickListener(null);
    view7f090799 = null;
  }
}
