/*
 * Connects an OrderDetailsActivity to its layout. The constructor looks up six required views and
 * stores them in the activity's fields, then attaches debounced click listeners to three text
 * views. The three clicked views are also held here because unbind needs them to remove those
 * listeners after it clears the activity's fields. A binding is single-use, and a second unbind
 * throws.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

/**
 * Wires the order details views and the close-order, pay and back click targets into the
 * activity. unbind() undoes every assignment made here.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private OrderDetailsActivity target;

  private View view2131296693;

  private View view2131297430;

  private View viewOrderDetailsBack;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // This convenience form searches the window's decor view, so the activity's content view must
    // already be set before it runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another class fails here with the quoted
    // field name in the message, rather than leaving a null field.
    target.nsvOrderDetails = Utils.findRequiredViewAsType(source, R.id.nsv_order_details, "field 'nsvOrderDetails'", NestedScrollView.class);
    target.tvOrderDetailsTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_order_details_title_top, "field 'tvOrderDetailsTitleTop'", TextView.class);
    target.llOrderDetailsTop = Utils.findRequiredViewAsType(source, R.id.ll_order_details_top, "field 'llOrderDetailsTop'", LinearLayout.class);
    target.tvOrderDetailsFirstTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_details_first_title, "field 'tvOrderDetailsFirstTitle'", TextView.class);
    target.tvOrderDetailsTips = Utils.findRequiredViewAsType(source, R.id.tv_order_details_tips, "field 'tvOrderDetailsTips'", TextView.class);
    target.llOrderDetailsBottom = Utils.findRequiredViewAsType(source, R.id.ll_order_details_bottom, "field 'llOrderDetailsBottom'", LinearLayout.class);
    // Close-order, pay and back all call the same onViewClicked(View). The activity tells them
    // apart by the view it receives. The view is kept in a field so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_order_details_close_order, "method 'onViewClicked'");
    view2131296693 = view;
    // The debouncing listener ignores a repeat click that follows too closely, so a quick double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_details_pay, "method 'onViewClicked'");
    view2131297430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_details_back, "method 'onViewClicked'");
    viewOrderDetailsBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // target is cleared before the activity's fields, so any later call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsvOrderDetails = null;
    target.tvOrderDetailsTitleTop = null;
    target.llOrderDetailsTop = null;
    target.tvOrderDetailsFirstTitle = null;
    target.tvOrderDetailsTips = null;
    target.llOrderDetailsBottom = null;

    // Removing each listener and dropping each view reference leaves the binding holding no views
    // once unbind returns.
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    viewOrderDetailsBack.setOnClickListener(null);
    viewOrderDetailsBack = null;
  }
}
