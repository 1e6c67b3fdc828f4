/*
 * Connects the edit-user screen's views to the activity's fields through ButterKnife's Finder, and
 * returns an unbinder that undoes the connection. bind looks up each required view by id, casts it
 * and stores it in the target's field. For the role, branch and area text views it also installs a
 * debouncing click listener that forwards to the activity's onViewClicked. The unbinder keeps
 * those three views so unbind can remove their listeners before it nulls every field, and it may
 * run only once per bind.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;

public class EditUserActivity$$ViewBinder<T extends EditUserActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    EditUserActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and, for clickable views, the handler method; the
    // Finder uses it in its error when the id is absent.
    view = finder.findRequiredView(source, R.id.edt_edit_user_name, "field 'edtEditUserName'");
    target.edtEditUserName = finder.castView(view, R.id.edt_edit_user_name, "field 'edtEditUserName'");
    view = finder.findRequiredView(source, R.id.tv_edit_user_role, "field 'tvEditUserRole' and method 'onViewClicked'");
    target.tvEditUserRole = finder.castView(view, R.id.tv_edit_user_role, "field 'tvEditUserRole'");
    // The view is stored before the listener is set, so unbind can still reach it after it has
    // nulled target.tvEditUserRole.
    unbinder.roleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit_user_branch, "field 'tvEditUserBranch' and method 'onViewClicked'");
    target.tvEditUserBranch = finder.castView(view, R.id.tv_edit_user_branch, "field 'tvEditUserBranch'");
    unbinder.branchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_edit_user_mobile, "field 'edtEditUserMobile'");
    target.edtEditUserMobile = finder.castView(view, R.id.edt_edit_user_mobile, "field 'edtEditUserMobile'");
    view = finder.findRequiredView(source, R.id.edt_edit_user_email, "field 'edtEditUserEmail'");
    target.edtEditUserEmail = finder.castView(view, R.id.edt_edit_user_email, "field 'edtEditUserEmail'");
    view = finder.findRequiredView(source, R.id.tv_edit_user_area, "field 'tvEditUserArea' and method 'onViewClicked'");
    target.tvEditUserArea = finder.castView(view, R.id.tv_edit_user_area, "field 'tvEditUserArea'");
    unbinder.areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * bind calls this factory first, so a subclass binder can return its own InnerUnbinder.
   */
  protected EditUserActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new EditUserActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EditUserActivity> implements Unbinder {
    private T target;

    /**
     * roleView, branchView and areaView are set only during bind, and unbind dereferences them, so
     * unbind relies on bind having finished.
     */
    View roleView;

    View branchView;

    View areaView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the bound flag: the first unbind nulls it, so a second call throws
      // instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed just before its field is cleared; the caller passes the target in
     * and drops its own reference afterwards.
     */
    protected void unbind(T target) {
      target.edtEditUserName = null;
      roleView.setOnClickListener(null);
      target.tvEditUserRole = null;
      branchView.setOnClickListener(null);
      target.tvEditUserBranch = null;
      target.edtEditUserMobile = null;
      target.edtEditUserEmail = null;
      areaView.setOnClickListener(null);
      target.tvEditUserArea = null;
    }
  }
}
