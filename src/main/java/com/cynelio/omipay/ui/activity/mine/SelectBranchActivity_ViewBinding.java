/*
 * Fills SelectBranchActivity's rvSelectBranch with the RecyclerView found under id
 * rv_select_branch, searching the window's decor view when no source view is given, and sets the
 * field back to null on unbind.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class SelectBranchActivity_ViewBinding implements Unbinder {
  private SelectBranchActivity target;

  public SelectBranchActivity_ViewBinding(SelectBranchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectBranchActivity_ViewBinding(SelectBranchActivity target, View source) {
    this.target = target;

    target.rvSelectBranch = Utils.findRequiredViewAsType(source, R.id.rv_select_branch, "field 'rvSelectBranch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectBranchActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectBranch = null;
  }
}
