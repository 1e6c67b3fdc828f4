/*
 * Binds LocalTransferActivity's two text fields and routes taps on the copy view to its
 * no-argument onViewClicked. unbind clears the fields and detaches that listener, and throws if
 * called a second time.
 */
package com.cynelio.omipay.ui.activity.send;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class LocalTransferActivity_ViewBinding implements Unbinder {
  private LocalTransferActivity target;

  private View view2131231445;

  public LocalTransferActivity_ViewBinding(LocalTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalTransferActivity_ViewBinding(LocalTransferActivity target, View source) {
    this.target = target;

    View view;
    target.tvLocalTransferOne = Utils.findRequiredViewAsType(source, R.id.tv_local_transfer_one, "field 'tvLocalTransferOne'", TextView.class);
    target.tvLocalTransferTwo = Utils.findRequiredViewAsType(source, R.id.tv_local_transfer_two, "field 'tvLocalTransferTwo'", TextView.class);
    // The copy view has no activity field; view2131231445 keeps it only so unbind can remove its
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_local_transfer_copy, "method 'onViewClicked'");
    view2131231445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes any later unbind call throw instead of repeating the cleanup.
    LocalTransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocalTransferOne = null;
    target.tvLocalTransferTwo = null;

    // The listener holds the constructor's target parameter, so detaching it releases the activity
    // from the copy view.
    view2131231445.setOnClickListener(null);
    view2131231445 = null;
  }
}
