/*
 * Finds BillingActivity's sort and select text views, list, pull-to-refresh container, empty-state
 * views and outer layout in the activity's view tree and assigns them to its fields; unbind
 * reverses this. Both text views send their clicks to the same onViewClicked(View), which receives
 * the tapped view as its argument.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.liaoinstan.springview.widget.SpringView;

public class BillingActivity_ViewBinding implements Unbinder {
  private BillingActivity target;

  private View view7f0906c9;

  private View view7f0906c8;

  public BillingActivity_ViewBinding(BillingActivity target) {
    // The root for lookups is the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BillingActivity_ViewBinding(final BillingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so every view listed here must exist in
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_billing_sort, "field 'tvBillingSort' and method 'onViewClicked'");
    target.tvBillingSort = Utils.castView(view, R.id.tv_billing_sort, "field 'tvBillingSort'", TextView.class);
    view7f0906c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the shared handler tell a tap on the sort view from a tap on the select
        // view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_billing_select, "field 'tvBillingSelect' and method 'onViewClicked'");
    target.tvBillingSelect = Utils.castView(view, R.id.tv_billing_select, "field 'tvBillingSelect'", TextView.class);
    view7f0906c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views only get field assignments and no listeners.
    target.rvBilling = Utils.findRequiredViewAsType(source, R.id.rv_billing, "field 'rvBilling'", RecyclerView.class);
    target.springviewBilling = Utils.findRequiredViewAsType(source, R.id.springview_billing, "field 'springviewBilling'", SpringView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.ivBillingNoData = Utils.findRequiredViewAsType(source, R.id.iv_billing_no_data, "field 'ivBillingNoData'", ImageView.class);
    target.llBilling = Utils.findRequiredViewAsType(source, R.id.ll_billing, "field 'llBilling'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BillingActivity target = this.target;
    // Clearing target first makes a second call fail with IllegalStateException. Both click
    // listeners are then removed so the text views no longer refer back to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillingSort = null;
    target.tvBillingSelect = null;
    target.rvBilling = null;
    target.springviewBilling = null;
    target.rlNoData = null;
    target.ivBillingNoData = null;
    target.llBilling = null;

    view7f0906c9.setOnClickListener(null);
    view7f0906c9 = null;
    view7f0906c8.setOnClickListener(null);
    view7f0906c8 = null;
  }
}
