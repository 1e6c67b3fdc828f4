/*
 * Connects ConfirmPaymentFragment's annotated fields and click handler to a view tree. The
 * constructor looks up six views by id and stores them on the fragment. It also attaches listeners
 * to three views, all of which forward to onViewClicked, which tells them apart by id. unbind
 * undoes both steps and may run only once per binding.
 */
package com.cynelio.omipay.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class ConfirmPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ConfirmPaymentFragment target;

  /**
   * These three fields keep the click targets so unbind can remove their listeners. Of them, only
   * the change-type row is also stored on the fragment.
   */
  private View view7f090026;

  private View view7f09014d;

  private View view7f09001d;

  public ConfirmPaymentFragment_ViewBinding(final ConfirmPaymentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing from source or
    // the view is of another type.
    target.tvConfirmPaymentTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_confirm_payment_total_amount, "field 'tvConfirmPaymentTotalAmount'", TextView.class);
    target.tvConfirmPaymentFeeAmount = Utils.findRequiredViewAsType(source, R.id.tv_confirm_payment_fee_amount, "field 'tvConfirmPaymentFeeAmount'", TextView.class);
    target.ivConfirmPaymentLogo = Utils.findRequiredViewAsType(source, R.id.iv_confirm_payment_logo, "field 'ivConfirmPaymentLogo'", ImageView.class);
    target.tvConfirmPaymentName = Utils.findRequiredViewAsType(source, R.id.tv_confirm_payment_name, "field 'tvConfirmPaymentName'", TextView.class);
    target.ivConfirmPaymentEnter = Utils.findRequiredViewAsType(source, R.id.iv_confirm_payment_enter, "field 'ivConfirmPaymentEnter'", ImageView.class);
    // This row is both a bound field and a click target, so one lookup serves both uses and the
    // description names both.
    view = Utils.findRequiredView(source, R.id.ll_confirm_payment_change_type, "field 'llConfirmPaymentChangeType' and method 'onViewClicked'");
    target.llConfirmPaymentChangeType = Utils.castView(view, R.id.ll_confirm_payment_change_type, "field 'llConfirmPaymentChangeType'", LinearLayout.class);
    view7f090026 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_confirm_payment_close, "method 'onViewClicked'");
    view7f09014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_payment_pay, "method 'onViewClicked'");
    view7f09001d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmPaymentFragment target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that runs after unbind sees these views as null.
    target.tvConfirmPaymentTotalAmount = null;
    target.tvConfirmPaymentFeeAmount = null;
    target.ivConfirmPaymentLogo = null;
    target.tvConfirmPaymentName = null;
    target.ivConfirmPaymentEnter = null;
    target.llConfirmPaymentChangeType = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    view7f090026.setOnClickListener(null);
    view7f090026 = null;
    view7f09014d.setOnClickListener(null);
    view7f09014d = null;
    view7f09001d.setOnClickListener(null);
    view7f09001d = null;
  }
}
