/*
 * Attaches the rv_branches view, found in the given view or in the window's decor view when only
 * the activity is passed, to BranchesActivity.rvBranches. unbind clears that field and the target,
 * so a second call throws IllegalStateException.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class BranchesActivity_ViewBinding implements Unbinder {
  private BranchesActivity target;

  public BranchesActivity_ViewBinding(BranchesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BranchesActivity_ViewBinding(BranchesActivity target, View source) {
    this.target = target;

    target.rvBranches = Utils.findRequiredViewAsType(source, R.id.rv_branches, "field 'rvBranches'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BranchesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBranches = null;
  }
}
