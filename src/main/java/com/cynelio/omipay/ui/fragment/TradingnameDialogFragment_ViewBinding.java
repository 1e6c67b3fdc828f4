/*
 * Connects the close icon in the view of TradingnameDialogFragment to its onViewClicked method
 * through a debouncing click listener, and removes that link in unbind. No fields of the fragment
 * are set, because the fragment binds only a click method.
 */
package com.cynelio.omipay.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class TradingnameDialogFragment_ViewBinding implements Unbinder {
  private TradingnameDialogFragment target;

  /**
   * Holds the close icon so unbind can detach its listener.
   */
  private View view7f09024a;

  @UiThread
  public TradingnameDialogFragment_ViewBinding(final TradingnameDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws an exception naming the method if the layout has no view with the close icon's id.
    view = Utils.findRequiredView(source, R.id.iv_dialog_tradingname_close, "method 'onViewClicked'");
    view7f09024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingnameDialogFragment target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f09024a.setOnClickListener(null);
    view7f09024a = null;
  }
}
