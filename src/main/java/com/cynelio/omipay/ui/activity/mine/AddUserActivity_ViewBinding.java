/*
 * Connects AddUserActivity's annotated fields and click handler to the views of its layout for
 * ButterKnife. The constructor looks up each view by id in the source view and assigns it to the
 * matching activity field. It then attaches a debounced listener to the role, branch and area
 * rows, and each listener forwards to onViewClicked. unbind reverses these steps by dropping the
 * target, nulling the fields and removing the three listeners, and it may run only once.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class AddUserActivity_ViewBinding implements Unbinder {
  private AddUserActivity target;

  /**
   * These fields keep the three clicked rows so that unbind can remove their listeners.
   */
  private View view7f090367;

  private View view7f090366;

  private View view7f090365;

  /**
   * The activity's decor view serves as the root for every lookup.
   */
  public AddUserActivity_ViewBinding(AddUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddUserActivity_ViewBinding(final AddUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view is not of the given class.
    target.etAddUserInputName = Utils.findRequiredViewAsType(source, R.id.cet_add_user_input_name, "field 'etAddUserInputName'", EditText.class);
    target.etAddUserInputPhone = Utils.findRequiredViewAsType(source, R.id.et_add_user_input_phone, "field 'etAddUserInputPhone'", EditText.class);
    target.etAddUserInputMailbox = Utils.findRequiredViewAsType(source, R.id.et_add_user_input_mailbox, "field 'etAddUserInputMailbox'", EditText.class);
    target.etAddUserInputPassword = Utils.findRequiredViewAsType(source, R.id.et_add_user_input_password, "field 'etAddUserInputPassword'", EditText.class);
    target.etAddUserComfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_add_user_comfirm_password, "field 'etAddUserComfirmPassword'", EditText.class);
    target.tvAddUserSelectRole = Utils.findRequiredViewAsType(source, R.id.tv_add_user_select_role, "field 'tvAddUserSelectRole'", TextView.class);
    target.tvAddUserSelectBranches = Utils.findRequiredViewAsType(source, R.id.tv_add_user_select_branches, "field 'tvAddUserSelectBranches'", TextView.class);
    target.tvAddUserArea = Utils.findRequiredViewAsType(source, R.id.tv_add_user_area, "field 'tvAddUserArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_user_select_role, "method 'onViewClicked'");
    view7f090367 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so a double tap opens a picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_user_select_branches, "method 'onViewClicked'");
    view7f090366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_user_select_area, "method 'onViewClicked'");
    view7f090365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddUserActivity target = this.target;
    // A second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddUserInputName = null;
    target.etAddUserInputPhone = null;
    target.etAddUserInputMailbox = null;
    target.etAddUserInputPassword = null;
    target.etAddUserComfirmPassword = null;
    target.tvAddUserSelectRole = null;
    target.tvAddUserSelectBranches = null;
    target.tvAddUserArea = null;

    // Removing the listeners stops the rows from holding a reference to the activity.
    view7f090367.setOnClickListener(null);
    view7f090367 = null;
    view7f090366.setOnClickListener(null);
    view7f090366 = null;
    view7f090365.setOnClickListener(null);
    view7f090365 = null;
  }
}
