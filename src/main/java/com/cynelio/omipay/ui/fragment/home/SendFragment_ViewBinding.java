/*
 * Binds the four views of the send screen onto a SendFragment's fields and clears them again on
 * unbind(). No listeners are attached here; the fragment wires its own focus handling after
 * binding.
 */
package com.cynelio.omipay.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.LastInputEditText;

public class SendFragment_ViewBinding implements Unbinder {
  private SendFragment target;

  /**
   * Each lookup throws if the id is absent or the view is not of the requested class.
   */
  public SendFragment_ViewBinding(SendFragment target, View source) {
    this.target = target;

    target.etSendAmount = Utils.findRequiredViewAsType(source, R.id.et_send_amount, "field 'etSendAmount'", LastInputEditText.class);
    target.etReceiveAmount = Utils.findRequiredViewAsType(source, R.id.et_receive_amount, "field 'etReceiveAmount'", LastInputEditText.class);
    target.llSendTopUp = Utils.findRequiredViewAsType(source, R.id.ll_send_top_up, "field 'llSendTopUp'", LinearLayout.class);
    target.llSendPayment = Utils.findRequiredViewAsType(source, R.id.ll_send_payment, "field 'llSendPayment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SendFragment target = this.target;
    // Guards against a second unbind(): target is nulled on the first call, so a repeat call
    // throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSendAmount = null;
    target.etReceiveAmount = null;
    target.llSendTopUp = null;
    target.llSendPayment = null;
  }
}
