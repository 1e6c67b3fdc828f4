/*
 * Connects the clear-record screen's views to fields on a ClearRecordActivity and later releases
 * them. A constructor looks up each view by resource id under a root view and assigns it to the
 * matching activity field, so the layout must already be inflated. The instance keeps the activity
 * as its only state until unbind clears every bound field and the stored reference, after which it
 * cannot be reused.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.liaoinstan.springview.widget.SpringView;

public class ClearRecordActivity_ViewBinding implements Unbinder {
  private ClearRecordActivity target;

  public ClearRecordActivity_ViewBinding(ClearRecordActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // content view is set; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ClearRecordActivity_ViewBinding(ClearRecordActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class makes the call throw, and
    // the quoted field description names the field in the error message.
    target.rvClearRecord = Utils.findRequiredViewAsType(source, R.id.rv_clear_record, "field 'rvClearRecord'", RecyclerView.class);
    target.spvClearRecord = Utils.findRequiredViewAsType(source, R.id.spv_clear_record, "field 'spvClearRecord'", SpringView.class);
    target.ivClearRecordNoData = Utils.findRequiredViewAsType(source, R.id.iv_clear_record_no_data, "field 'ivClearRecordNoData'", ImageView.class);
    target.rlClearRecordNoData = Utils.findRequiredViewAsType(source, R.id.rl_clear_record_no_data, "field 'rlClearRecordNoData'", RelativeLayout.class);
    target.tvClearRecordDate = Utils.findRequiredViewAsType(source, R.id.tv_clear_record_date, "field 'tvClearRecordDate'", TextView.class);
    target.tvClearRecordPaymentCount = Utils.findRequiredViewAsType(source, R.id.tv_clear_record_payment_count, "field 'tvClearRecordPaymentCount'", TextView.class);
    target.tvClearRecordGrossAmount = Utils.findRequiredViewAsType(source, R.id.tv_clear_record_gross_amount, "field 'tvClearRecordGrossAmount'", TextView.class);
    target.tvClearRecordRefundCount = Utils.findRequiredViewAsType(source, R.id.tv_clear_record_refund_count, "field 'tvClearRecordRefundCount'", TextView.class);
    target.tvClearRecordRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_clear_record_refund_amount, "field 'tvClearRecordRefundAmount'", TextView.class);
    target.tvClearRecordMerchantFee = Utils.findRequiredViewAsType(source, R.id.tv_clear_record_merchant_fee, "field 'tvClearRecordMerchantFee'", TextView.class);
    target.tvClearRecordClearAmount = Utils.findRequiredViewAsType(source, R.id.tv_clear_record_clear_amount, "field 'tvClearRecordClearAmount'", TextView.class);
    target.tvClearRecordOrder = Utils.findRequiredViewAsType(source, R.id.tv_clear_record_order, "field 'tvClearRecordOrder'", TextView.class);
    target.llClearRecordHead = Utils.findRequiredViewAsType(source, R.id.ll_clear_record_head, "field 'llClearRecordHead'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClearRecordActivity target = this.target;
    // A null reference marks a finished unbind, so a second call fails fast instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its view references once the bindings end.
    target.rvClearRecord = null;
    target.spvClearRecord = null;
    target.ivClearRecordNoData = null;
    target.rlClearRecordNoData = null;
    target.tvClearRecordDate = null;
    target.tvClearRecordPaymentCount = null;
    target.tvClearRecordGrossAmount = null;
    target.tvClearRecordRefundCount = null;
    target.tvClearRecordRefundAmount = null;
    target.tvClearRecordMerchantFee = null;
    target.tvClearRecordClearAmount = null;
    target.tvClearRecordOrder = null;
    target.llClearRecordHead = null;
  }
}
