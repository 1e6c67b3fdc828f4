/*
 * Connects ChosenPaymentMethodActivity to its views. The constructor finds the required
 * RecyclerView and cancel button in a root view and sends debounced clicks on the button to
 * onViewClicked. unbind clears both references and the click listener; it works once, and a second
 * call throws IllegalStateException.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class ChosenPaymentMethodActivity_ViewBinding implements Unbinder {
  private ChosenPaymentMethodActivity target;

  private View view2131296429;

  public ChosenPaymentMethodActivity_ViewBinding(ChosenPaymentMethodActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ChosenPaymentMethodActivity_ViewBinding(final ChosenPaymentMethodActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvChoosePaymentMethod = Utils.findRequiredViewAsType(source, R.id.rv_choose_payment_method, "field 'rvChoosePaymentMethod'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_transfer_cancel, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener later.
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChosenPaymentMethodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above.
    this.target = null;

    target.rvChoosePaymentMethod = null;

    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
