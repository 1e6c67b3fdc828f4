/*
 * Connects SelectAreaFragment to its inflated layout for ButterKnife. The constructor assigns the
 * wheel view and routes clicks on both buttons to onViewClicked, and unbind reverses each of these
 * steps.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.wx.wheelview.widget.WheelView;

public class SelectAreaFragment_ViewBinding implements Unbinder {
  private SelectAreaFragment target;

  /**
   * Holds the cancel button so unbind can detach its listener. The next field does the same for
   * the confirm button.
   */
  private View view7f09072d;

  private View view7f09072e;

  @UiThread
  public SelectAreaFragment_ViewBinding(final SelectAreaFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the source view, so binding fails at
    // once.
    target.wvDialogCustomBottom = Utils.findRequiredViewAsType(source, R.id.wv_dialog_custom_bottom, "field 'wvDialogCustomBottom'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_custom_bottom_cancel, "method 'onViewClicked'");
    view7f09072d = view;
    // The debouncing listener drops a repeat click that arrives before clicks are re-enabled, so a
    // quick double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_custom_bottom_confirm, "method 'onViewClicked'");
    view7f09072e = view;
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
    SelectAreaFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvDialogCustomBottom = null;

    view7f09072d.setOnClickListener(null);
    view7f09072d = null;
    view7f09072e.setOnClickListener(null);
    view7f09072e = null;
  }
}
