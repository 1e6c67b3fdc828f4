/*
 * ButterKnife binder that looks up the RecyclerView for BillingDetailsActivity and clears it again
 * on unbind.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class BillingDetailsActivity_ViewBinding implements Unbinder {
  private BillingDetailsActivity target;

  public BillingDetailsActivity_ViewBinding(BillingDetailsActivity target) {
    // With no explicit root, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public BillingDetailsActivity_ViewBinding(BillingDetailsActivity target, View source) {
    this.target = target;

    target.rvBillingDetails = Utils.findRequiredViewAsType(source, R.id.rv_billing_details, "field 'rvBillingDetails'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BillingDetailsActivity target = this.target;
    // A binder is single-use: a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBillingDetails = null;
  }
}
