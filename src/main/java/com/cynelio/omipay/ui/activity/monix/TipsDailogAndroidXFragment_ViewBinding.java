/*
 * Wires TipsDailogAndroidXFragment's title, content, confirm, cancel and line fields to views
 * found in the source view. Clicks on confirm and cancel go through debouncing listeners to
 * onViewClicked, which picks the action by view id. unbind nulls the fields, removes both
 * listeners and throws on a second call.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class TipsDailogAndroidXFragment_ViewBinding implements Unbinder {
  private TipsDailogAndroidXFragment target;

  /**
   * Held only so unbind can detach the click listeners attached here.
   */
  private View tvDialogTipsConfirmView;
  private View tvDialogTipsCancelView;

  @UiThread
  public TipsDailogAndroidXFragment_ViewBinding(final TipsDailogAndroidXFragment target,
      View source) {
    this.target = target;

    View view;
    // Each typed lookup fails with the field name if the view is missing or of the wrong class.
    target.tvDialogTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_tips_title, "field 'tvDialogTipsTitle'", TextView.class);
    target.tvDialogTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_tips_content, "field 'tvDialogTipsContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_tips_confirm, "field 'tvDialogTipsConfirm' and method 'onViewClicked'");
    target.tvDialogTipsConfirm = Utils.castView(view, R.id.tv_dialog_tips_confirm, "field 'tvDialogTipsConfirm'", TextView.class);
    tvDialogTipsConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view variable is reused: found, cast into the field, remembered, then given its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_dialog_tips_cancel, "field 'tvDialogTipsCancel' and method 'onViewClicked'");
    target.tvDialogTipsCancel = Utils.castView(view, R.id.tv_dialog_tips_cancel, "field 'tvDialogTipsCancel'", TextView.class);
    tvDialogTipsCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineDialogTips = Utils.findRequiredView(source, R.id.line_dialog_tips, "field 'lineDialogTips'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsDailogAndroidXFragment target = this.target;
    // target is nulled straight away, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTipsTitle = null;
    target.tvDialogTipsContent = null;
    target.tvDialogTipsConfirm = null;
    target.tvDialogTipsCancel = null;
    target.lineDialogTips = null;

    // Removing the listeners stops these views from calling onViewClicked on an unbound fragment.
    tvDialogTipsConfirmView.setOnClickListener(null);
    tvDialogTipsConfirmView = null;
    tvDialogTipsCancelView.setOnClickListener(null);
    tvDialogTipsCancelView = null;
  }
}
