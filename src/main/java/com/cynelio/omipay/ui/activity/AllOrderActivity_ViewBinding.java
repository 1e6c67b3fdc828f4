/*
 * Binds an AllOrderActivity's views to its fields and sends clicks on the filter view to its
 * onViewClicked method; unbind reverses both. The two-argument constructor finds six required
 * views under the given root and casts each to its field type, and the one-argument form uses the
 * window's decor view as that root. Unbind may run only once after construction.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.liaoinstan.springview.widget.SpringView;

/**
 * {@link com.cynelio.omipay.ui.activity.AllOrderActivity} 页面绑定
 */
public class AllOrderActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private AllOrderActivity target;

  /**
   * Kept only so unbind can detach the listener set below.
   */
  private View tvAllOrderFilter;

  public AllOrderActivity_ViewBinding(AllOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllOrderActivity_ViewBinding(final AllOrderActivity target, View source) {
    this.target = target;

    target.rvAllOrder = Utils.findRequiredViewAsType(source, R.id.rv_all_order, "field 'rvAllOrder'", RecyclerView.class);
    target.springviewAllOrder = Utils.findRequiredViewAsType(source, R.id.springview_all_order, "field 'springviewAllOrder'", SpringView.class);
    target.toolbarAllOrder = Utils.findRequiredViewAsType(source, R.id.toolbar_all_order, "field 'toolbarAllOrder'", Toolbar.class);
    target.ctlAllOrder = Utils.findRequiredViewAsType(source, R.id.ctl_all_order, "field 'ctlAllOrder'", CollapsingToolbarLayout.class);
    target.ablAllOrder = Utils.findRequiredViewAsType(source, R.id.abl_all_order, "field 'ablAllOrder'", AppBarLayout.class);
    target.llAllOrderEmpty = Utils.findRequiredViewAsType(source, R.id.ll_all_order_empty, "field 'llAllOrderEmpty'", LinearLayout.class);

    // Fails when the id is absent from source, naming the bound method in its message.
    View view = Utils.findRequiredView(source, R.id.tv_all_order_filter, "method 'onViewClicked'");
    tvAllOrderFilter = view;
    // The debouncing listener ignores quick repeat clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AllOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.rvAllOrder = null;
    target.springviewAllOrder = null;
    target.toolbarAllOrder = null;
    target.ctlAllOrder = null;
    target.ablAllOrder = null;
    target.llAllOrderEmpty = null;

    tvAllOrderFilter.setOnClickListener(null);
    tvAllOrderFilter = null;
  }
}
