/*
 * Binds UserManagementActivity's rvCashierManagement field to the RecyclerView with id
 * rv_cashier_management, searching the window's decor view when no root view is given. unbind
 * nulls the field, and a second unbind throws IllegalStateException because target is already
 * null.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class UserManagementActivity_ViewBinding implements Unbinder {
  private UserManagementActivity target;

  public UserManagementActivity_ViewBinding(UserManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserManagementActivity_ViewBinding(UserManagementActivity target, View source) {
    this.target = target;

    target.rvCashierManagement = Utils.findRequiredViewAsType(source, R.id.rv_cashier_management, "field 'rvCashierManagement'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCashierManagement = null;
  }
}
