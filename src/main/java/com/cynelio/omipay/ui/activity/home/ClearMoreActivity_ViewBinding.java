/*
 * Connects ClearMoreActivity's seven text fields to views of its layout and clears them again in
 * unbind. Each lookup throws if its id is missing or the view is not a TextView. Unbinding nulls
 * the stored target first, so a second call fails with an IllegalStateException.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class ClearMoreActivity_ViewBinding implements Unbinder {
  private ClearMoreActivity target;

  public ClearMoreActivity_ViewBinding(ClearMoreActivity target) {
    // Delegates with the decor view, which holds the whole content of the activity's window, as
    // the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ClearMoreActivity_ViewBinding(ClearMoreActivity target, View source) {
    this.target = target;

    target.tvClearMoreQudao = Utils.findRequiredViewAsType(source, R.id.tv_clear_more_qudao, "field 'tvClearMoreQudao'", TextView.class);
    target.tvClearMoreTime = Utils.findRequiredViewAsType(source, R.id.tv_clear_more_time, "field 'tvClearMoreTime'", TextView.class);
    target.tvClearMorePayCount = Utils.findRequiredViewAsType(source, R.id.tv_clear_more_pay_count, "field 'tvClearMorePayCount'", TextView.class);
    target.tvClearMoreTransactionAmount = Utils.findRequiredViewAsType(source, R.id.tv_clear_more_transaction_amount, "field 'tvClearMoreTransactionAmount'", TextView.class);
    target.tvClearMoreRefundCount = Utils.findRequiredViewAsType(source, R.id.tv_clear_more_refund_count, "field 'tvClearMoreRefundCount'", TextView.class);
    target.tvClearMoreRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_clear_more_refund_amount, "field 'tvClearMoreRefundAmount'", TextView.class);
    target.tvClearMoreClearAmount = Utils.findRequiredViewAsType(source, R.id.tv_clear_more_clear_amount, "field 'tvClearMoreClearAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    ClearMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the activity holds no views after unbinding; no listeners
    // were attached, so nothing else needs undoing.
    target.tvClearMoreQudao = null;
    target.tvClearMoreTime = null;
    target.tvClearMorePayCount = null;
    target.tvClearMoreTransactionAmount = null;
    target.tvClearMoreRefundCount = null;
    target.tvClearMoreRefundAmount = null;
    target.tvClearMoreClearAmount = null;
  }
}
