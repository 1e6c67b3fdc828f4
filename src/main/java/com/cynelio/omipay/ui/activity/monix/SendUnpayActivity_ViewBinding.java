/*
 * Connects SendUnpayActivity's rvSendUnpay field to the rv_send_unpay RecyclerView, searching the
 * window's decor view when no source view is given, and clears that field on unbind.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class SendUnpayActivity_ViewBinding implements Unbinder {
  private SendUnpayActivity target;

  @UiThread
  public SendUnpayActivity_ViewBinding(SendUnpayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendUnpayActivity_ViewBinding(SendUnpayActivity target, View source) {
    this.target = target;

    // Fails, naming the field, when the view is absent or not a RecyclerView.
    target.rvSendUnpay = Utils.findRequiredViewAsType(source, R.id.rv_send_unpay, "field 'rvSendUnpay'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendUnpayActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSendUnpay = null;
  }
}
