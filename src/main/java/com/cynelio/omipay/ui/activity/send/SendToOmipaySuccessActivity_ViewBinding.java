/*
 * Links the transfer-success screen to its layout: it finds the amount, order number and fee text
 * views and stores them on the activity. No click handlers are bound, so unbind only clears these
 * fields.
 */
package com.cynelio.omipay.ui.activity.send;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class SendToOmipaySuccessActivity_ViewBinding implements Unbinder {
  private SendToOmipaySuccessActivity target;

  /**
   * Searches the window's decor view, so all three ids must be in the activity's inflated layout.
   */
  public SendToOmipaySuccessActivity_ViewBinding(SendToOmipaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendToOmipaySuccessActivity_ViewBinding(SendToOmipaySuccessActivity target,
      View source) {
    this.target = target;

    // A missing id or wrong view type fails immediately, and the quoted field name appears in the
    // error.
    target.tvSendOmipaySuccessAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_omipay_success_amount, "field 'tvSendOmipaySuccessAmount'", TextView.class);
    target.tvSendOmipaySuccessOrder = Utils.findRequiredViewAsType(source, R.id.tv_send_omipay_success_order, "field 'tvSendOmipaySuccessOrder'", TextView.class);
    target.tvSendOmipaySuccessFeeAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_omipay_success_fee_amount, "field 'tvSendOmipaySuccessFeeAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    SendToOmipaySuccessActivity target = this.target;
    // A null target means bindings were already cleared, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendOmipaySuccessAmount = null;
    target.tvSendOmipaySuccessOrder = null;
    target.tvSendOmipaySuccessFeeAmount = null;
  }
}
