/*
 * Fills the activity's RecyclerView field with the view whose id is rv_merchant_management, and
 * clears the field again on unbind. The one-argument constructor searches the window's decor view;
 * the other searches the given source view.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class MerchantManagementActivity_ViewBinding implements Unbinder {
  private MerchantManagementActivity target;

  public MerchantManagementActivity_ViewBinding(MerchantManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantManagementActivity_ViewBinding(MerchantManagementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the view up by id and casts it to RecyclerView.
    target.rvMerchantManagement = Utils.findRequiredViewAsType(source, R.id.rv_merchant_management, "field 'rvMerchantManagement'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MerchantManagementActivity target = this.target;
    // target is set to null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMerchantManagement = null;
  }
}
