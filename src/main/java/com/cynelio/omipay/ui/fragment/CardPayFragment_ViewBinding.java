/*
 * Binds the card-pay text view and the agree button of CardPayFragment's layout to its
 * onViewClicked method with debouncing listeners; unbind removes both listeners and drops the
 * stored references.
 */
package com.cynelio.omipay.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class CardPayFragment_ViewBinding implements Unbinder {
  private CardPayFragment target;

  private View view7f090727;

  private View view7f090084;

  @UiThread
  public CardPayFragment_ViewBinding(final CardPayFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_dialog_card_pay, "method 'onViewClicked'");
    view7f090727 = view;
    // Both views call the same onViewClicked, passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_card_pay_agree, "method 'onViewClicked'");
    view7f090084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090727.setOnClickListener(null);
    view7f090727 = null;
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
  }
}
