/*
 * Connects EditUserRoleActivity to its layout. The second constructor looks up the four TextViews
 * as required views of the expected type and routes clicks on the two rows to onViewClicked; the
 * first constructor uses the activity's decor view as the root. unbind reverses this once by
 * clearing the fields and click listeners, and a second call throws IllegalStateException.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class EditUserRoleActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it and relies on that null to detect a repeated call.
   */
  private EditUserRoleActivity target;

  /**
   * The row views are kept so unbind can remove their click listeners.
   */
  private View viewEditUserRole;

  private View viewEditUserRoleBranches;

  public EditUserRoleActivity_ViewBinding(EditUserRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditUserRoleActivity_ViewBinding(final EditUserRoleActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws, naming the field, when the id is absent or the
    // view has another type.
    target.tvEditUserRole = Utils.findRequiredViewAsType(source, R.id.tv_edit_user_role, "field 'tvEditUserRole'", TextView.class);
    target.tvEditUserRoleTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_user_role_title, "field 'tvEditUserRoleTitle'", TextView.class);
    target.tvEditUserBranchesTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_user_branches_title, "field 'tvEditUserBranchesTitle'", TextView.class);
    target.tvEditUserBranches = Utils.findRequiredViewAsType(source, R.id.tv_edit_user_branches, "field 'tvEditUserBranches'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_user_role, "method 'onViewClicked'");
    viewEditUserRole = view;
    // Both rows use ButterKnife's debouncing listener, which suppresses taps arriving in quick
    // succession; onViewClicked then tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_user_role_branches, "method 'onViewClicked'");
    viewEditUserRoleBranches = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EditUserRoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEditUserRole = null;
    target.tvEditUserRoleTitle = null;
    target.tvEditUserBranchesTitle = null;
    target.tvEditUserBranches = null;

    // Removing the listeners drops the references they hold to the activity.
    viewEditUserRole.setOnClickListener(null);
    viewEditUserRole = null;
    viewEditUserRoleBranches.setOnClickListener(null);
    viewEditUserRoleBranches = null;
  }
}
