/*
 * Connects the top-up details screen's layout to its activity. The constructor finds nineteen
 * required views and stores them in the activity's fields. It then attaches debounced click
 * listeners to the back, close-order and pay controls, and all three route to the activity's
 * single onViewClicked, which tells them apart by view id. The three clickable views are kept here
 * so unbind can detach their listeners. Every lookup is required, so the layout must exist before
 * the constructor runs, and unbind may run only once.
 */
package com.cynelio.omipay.ui.activity.topup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class TopUpDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private TopUpDetailsActivity target;

  /**
   * Held only so unbind can clear the listener set on it, because the three click targets are not
   * stored in activity fields.
   */
  private View viewTopUpDetailsBack;

  private View viewTopupDetailsCloseOrder;

  private View viewTopupDetailsPay;

  /**
   * Searches the whole window from its decor view, so the layout must already be set on the
   * activity when this runs.
   */
  public TopUpDetailsActivity_ViewBinding(TopUpDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopUpDetailsActivity_ViewBinding(final TopUpDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, and each one is copied into its own field before the
    // next lookup overwrites it.
    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.ivTopupDetailsStatusSecond = Utils.findRequiredViewAsType(source, R.id.iv_topup_details_status_second, "field 'ivTopupDetailsStatusSecond'", ImageView.class);
    target.tvTopupDetailsSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_topup_details_submit_time, "field 'tvTopupDetailsSubmitTime'", TextView.class);
    target.tvTopupDetailsStatusSecond = Utils.findRequiredViewAsType(source, R.id.tv_topup_details_status_second, "field 'tvTopupDetailsStatusSecond'", TextView.class);
    target.tvTopupDetailsStatusSecondTime = Utils.findRequiredViewAsType(source, R.id.tv_topup_details_status_second_time, "field 'tvTopupDetailsStatusSecondTime'", TextView.class);
    target.tvTopupDetailsCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_topup_details_create_time, "field 'tvTopupDetailsCreateTime'", TextView.class);
    target.tvTopupDetailsOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_topup_details_order_no, "field 'tvTopupDetailsOrderNo'", TextView.class);
    target.tvTopupDetailsExtraTimeName = Utils.findRequiredViewAsType(source, R.id.tv_topup_details_extra_time_name, "field 'tvTopupDetailsExtraTimeName'", TextView.class);
    target.tvTopupDetailsExtraTime = Utils.findRequiredViewAsType(source, R.id.tv_topup_details_extra_time, "field 'tvTopupDetailsExtraTime'", TextView.class);
    target.llTopupDetailsExtraTime = Utils.findRequiredViewAsType(source, R.id.ll_topup_details_extra_time, "field 'llTopupDetailsExtraTime'", LinearLayout.class);
    target.tvTopupDetailsAmount = Utils.findRequiredViewAsType(source, R.id.tv_topup_details_amount, "field 'tvTopupDetailsAmount'", TextView.class);
    target.tvTopupDetailsFeeAmout = Utils.findRequiredViewAsType(source, R.id.tv_topup_details_fee_amout, "field 'tvTopupDetailsFeeAmout'", TextView.class);
    target.tvTopupDetailsTotalAmout = Utils.findRequiredViewAsType(source, R.id.tv_topup_details_total_amout, "field 'tvTopupDetailsTotalAmout'", TextView.class);
    target.tvTopupDetailsAccount = Utils.findRequiredViewAsType(source, R.id.tv_topup_details_account, "field 'tvTopupDetailsAccount'", TextView.class);
    target.tvTopupDetailsPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_topup_details_payment_method, "field 'tvTopupDetailsPaymentMethod'", TextView.class);
    target.tvTopUpDetailsFirstTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_up_details_first_title, "field 'tvTopUpDetailsFirstTitle'", TextView.class);
    target.llTopupDetailsPaymentMethod = Utils.findRequiredViewAsType(source, R.id.ll_topup_details_payment_method, "field 'llTopupDetailsPaymentMethod'", LinearLayout.class);
    target.llTopupDetailsBottom = Utils.findRequiredViewAsType(source, R.id.ll_topup_details_bottom, "field 'llTopupDetailsBottom'", LinearLayout.class);
    target.llTopupDetailsFeeAmout = Utils.findRequiredViewAsType(source, R.id.ll_topup_details_fee_amout, "field 'llTopupDetailsFeeAmout'", LinearLayout.class);
    target.llTopupDetailsTotalAmout = Utils.findRequiredViewAsType(source, R.id.ll_topup_details_total_amout, "field 'llTopupDetailsTotalAmout'", LinearLayout.class);
    // Only a listener is bound here, so this view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.fl_top_up_details_back, "method 'onViewClicked'");
    viewTopUpDetailsBack = view;
    // Butterknife's debouncing listener drops a repeated click that lands before the previous one
    // has been handled, so one quick double tap cannot run the back action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Close-order and pay share the same handler as back, so the activity must switch on
    // clickedView's id to decide which action runs.
    view = Utils.findRequiredView(source, R.id.tv_topup_details_close_order, "method 'onViewClicked'");
    viewTopupDetailsCloseOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topup_details_pay, "method 'onViewClicked'");
    viewTopupDetailsPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, so any later call sees null and fails with
    // the exception below instead of touching a released activity.
    TopUpDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to its views, so code in the activity must not
    // use them after unbind.
    target.ivTopupDetailsStatusSecond = null;
    target.tvTopupDetailsSubmitTime = null;
    target.tvTopupDetailsStatusSecond = null;
    target.tvTopupDetailsStatusSecondTime = null;
    target.tvTopupDetailsCreateTime = null;
    target.tvTopupDetailsOrderNo = null;
    target.tvTopupDetailsExtraTimeName = null;
    target.tvTopupDetailsExtraTime = null;
    target.llTopupDetailsExtraTime = null;
    target.tvTopupDetailsAmount = null;
    target.tvTopupDetailsFeeAmout = null;
    target.tvTopupDetailsTotalAmout = null;
    target.tvTopupDetailsAccount = null;
    target.tvTopupDetailsPaymentMethod = null;
    target.tvTopUpDetailsFirstTitle = null;
    target.llTopupDetailsPaymentMethod = null;
    target.llTopupDetailsBottom = null;
    target.llTopupDetailsFeeAmout = null;
    target.llTopupDetailsTotalAmout = null;

    // Removing the listeners breaks the reference from each view to its anonymous listener, which
    // holds the activity.
    viewTopUpDetailsBack.setOnClickListener(null);
    viewTopUpDetailsBack = null;
    viewTopupDetailsCloseOrder.setOnClickListener(null);
    viewTopupDetailsCloseOrder = null;
    viewTopupDetailsPay.setOnClickListener(null);
    viewTopupDetailsPay = null;
  }
}
