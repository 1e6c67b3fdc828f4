/*
 * Binds the fingerprint login dialog's cancel and confirm views to the target's onViewClicked,
 * keeping both views so unbind can detach their listeners.
 */
package com.cynelio.omipay.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class FingerprintLoginDialogFragment_ViewBinding implements Unbinder {
  private FingerprintLoginDialogFragment target;

  /**
   * Held only so unbind can clear this view's click listener; viewConfirm serves the same role for
   * the confirm view.
   */
  private View viewCancel;

  private View viewConfirm;

  public FingerprintLoginDialogFragment_ViewBinding(final FingerprintLoginDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the quoted text names the binding that needed it in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_dialog_fingerprint_login_cancel, "method 'onViewClicked'");
    viewCancel = view;
    // Both views share one handler, which is handed the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_fingerprint_login_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws instead of failing on the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
