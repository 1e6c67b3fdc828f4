/*
 * Connects RefundsDetailsActivity's annotated fields and its click handler to views in the layout.
 * The constructor looks up each id, failing if a view is missing or of the wrong type, and gives
 * the three clickable rows debouncing listeners that all forward to onViewClicked. unbind reverses
 * this by setting the activity's fields to null and removing the listeners, and it may run only
 * once.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class RefundsDetailsActivity_ViewBinding implements Unbinder {
  private RefundsDetailsActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners later.
   */
  private View view7f090571;

  private View view7f090434;

  private View view7f090436;

  public RefundsDetailsActivity_ViewBinding(RefundsDetailsActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RefundsDetailsActivity_ViewBinding(final RefundsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.tvRefundDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_details_time, "field 'tvRefundDetailsTime'", TextView.class);
    target.tvRefundDetailsNo = Utils.findRequiredViewAsType(source, R.id.tv_refund_details_no, "field 'tvRefundDetailsNo'", TextView.class);
    target.tvRefundDetailsPlatform = Utils.findRequiredViewAsType(source, R.id.tv_refund_details_platform, "field 'tvRefundDetailsPlatform'", TextView.class);
    target.tvRefundDetailsOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_details_order_amount, "field 'tvRefundDetailsOrderAmount'", TextView.class);
    target.tvRefundDetailsStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_details_status, "field 'tvRefundDetailsStatus'", TextView.class);
    target.tvRefundDetailsMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_details_money, "field 'tvRefundDetailsMoney'", TextView.class);
    target.tvRefundDetailsNote = Utils.findRequiredViewAsType(source, R.id.tv_refund_details_note, "field 'tvRefundDetailsNote'", TextView.class);
    target.llRefundDetailsNote = Utils.findRequiredViewAsType(source, R.id.ll_refund_details_note, "field 'llRefundDetailsNote'", LinearLayout.class);
    target.ivRefundDetailsPaymentChannel = Utils.findRequiredViewAsType(source, R.id.iv_refund_details_payment_channel, "field 'ivRefundDetailsPaymentChannel'", ImageView.class);
    target.tvRefundDetailsAmountSource = Utils.findRequiredViewAsType(source, R.id.tv_refund_details_amount_source, "field 'tvRefundDetailsAmountSource'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_refund_details_view_order, "method 'onViewClicked'");
    view7f090571 = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a fast double tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund_details_amount_source, "method 'onViewClicked'");
    view7f090434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund_details_refund_amount, "method 'onViewClicked'");
    view7f090436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundsDetailsActivity target = this.target;
    // target is cleared below, so a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefundDetailsTime = null;
    target.tvRefundDetailsNo = null;
    target.tvRefundDetailsPlatform = null;
    target.tvRefundDetailsOrderAmount = null;
    target.tvRefundDetailsStatus = null;
    target.tvRefundDetailsMoney = null;
    target.tvRefundDetailsNote = null;
    target.llRefundDetailsNote = null;
    target.ivRefundDetailsPaymentChannel = null;
    target.tvRefundDetailsAmountSource = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, and
    // clearing the fields drops the references to the views.
    view7f090571.setOnClickListener(null);
    view7f090571 = null;
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090436.setOnClickListener(null);
    view7f090436 = null;
  }
}
