/*
 * Binds the suspicious-order screen's views into the activity's @BindView fields and routes clicks
 * on the filter label to onViewClicked. findRequiredViewAsType fails with the given field
 * description when an id is missing or has another type. unbind reverses this by nulling the
 * fields and removing the click listener, and can run only once.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.FrameLayout;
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

public class SuspiciousOrderActivity_ViewBinding implements Unbinder {
  private SuspiciousOrderActivity target;

  private View viewTvSuspiciousOrderFilter;

  public SuspiciousOrderActivity_ViewBinding(SuspiciousOrderActivity target) {
    // Uses the window's decor view as the search root, so ids are found across the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public SuspiciousOrderActivity_ViewBinding(final SuspiciousOrderActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarSuspiciousOrder = Utils.findRequiredViewAsType(source, R.id.toolbar_suspicious_order, "field 'toolbarSuspiciousOrder'", Toolbar.class);
    target.ctlSuspiciousOrder = Utils.findRequiredViewAsType(source, R.id.ctl_suspicious_order, "field 'ctlSuspiciousOrder'", CollapsingToolbarLayout.class);
    target.ablSuspiciousOrder = Utils.findRequiredViewAsType(source, R.id.abl_suspicious_order, "field 'ablSuspiciousOrder'", AppBarLayout.class);
    target.rvSuspiciousOrder = Utils.findRequiredViewAsType(source, R.id.rv_suspicious_order, "field 'rvSuspiciousOrder'", RecyclerView.class);
    target.springviewSuspiciousOrder = Utils.findRequiredViewAsType(source, R.id.springview_suspicious_order, "field 'springviewSuspiciousOrder'", SpringView.class);
    target.llSuspiciousOrderEmpty = Utils.findRequiredViewAsType(source, R.id.ll_suspicious_order_empty, "field 'llSuspiciousOrderEmpty'", LinearLayout.class);
    target.flSuspiciousOrder = Utils.findRequiredViewAsType(source, R.id.fl_suspicious_order, "field 'flSuspiciousOrder'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_suspicious_order_filter, "method 'onViewClicked'");
    // The listener view is kept so unbind can detach its listener.
    viewTvSuspiciousOrderFilter = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the filter screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SuspiciousOrderActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarSuspiciousOrder = null;
    target.ctlSuspiciousOrder = null;
    target.ablSuspiciousOrder = null;
    target.rvSuspiciousOrder = null;
    target.springviewSuspiciousOrder = null;
    target.llSuspiciousOrderEmpty = null;
    target.flSuspiciousOrder = null;

    viewTvSuspiciousOrderFilter.setOnClickListener(null);
    viewTvSuspiciousOrderFilter = null;
  }
}
