/*
 * Fills SelectRoleActivity's rvSelectRole with the RecyclerView under id rv_select_role, searching
 * the window's decor view when no source view is given, and sets it back to null on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class SelectRoleActivity_ViewBinding implements Unbinder {
  private SelectRoleActivity target;

  public SelectRoleActivity_ViewBinding(SelectRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectRoleActivity_ViewBinding(SelectRoleActivity target, View source) {
    this.target = target;

    target.rvSelectRole = Utils.findRequiredViewAsType(source, R.id.rv_select_role, "field 'rvSelectRole'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectRoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectRole = null;
  }
}
