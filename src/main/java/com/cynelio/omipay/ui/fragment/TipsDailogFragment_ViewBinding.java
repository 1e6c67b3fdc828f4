/*
 * Binds the three text views of TipsDailogFragment from an inflated view and sends taps on the
 * confirm view to its onViewClicked through a debouncing listener. The constructor looks up each
 * view by id and throws if one is missing or has the wrong type. unbind clears the fragment's view
 * fields and the click listener, and it may be called only once.
 */
package com.cynelio.omipay.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class TipsDailogFragment_ViewBinding implements Unbinder {
  private TipsDailogFragment target;

  /**
   * Keeps the confirm view so unbind can remove its click listener after the fragment's fields are
   * cleared.
   */
  private View view7f09074a;

  @UiThread
  public TipsDailogFragment_ViewBinding(final TipsDailogFragment target, View source) {
    this.target = target;

    View view;
    target.tvDialogTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_tips_title, "field 'tvDialogTipsTitle'", TextView.class);
    target.tvDialogTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_tips_content, "field 'tvDialogTipsContent'", TextView.class);
    // Looked up as a plain View first, so the same reference serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_dialog_tips_confirm, "field 'tvDialogTipsConfirm' and method 'onViewClicked'");
    target.tvDialogTipsConfirm = Utils.castView(view, R.id.tv_dialog_tips_confirm, "field 'tvDialogTipsConfirm'", TextView.class);
    view7f09074a = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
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
    TipsDailogFragment target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTipsTitle = null;
    target.tvDialogTipsContent = null;
    target.tvDialogTipsConfirm = null;

    view7f09074a.setOnClickListener(null);
    view7f09074a = null;
  }
}
