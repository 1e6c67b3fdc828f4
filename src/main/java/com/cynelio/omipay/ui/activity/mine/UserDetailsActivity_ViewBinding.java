/*
 * Binds the user details screen's five text views into the activity's fields and routes clicks on
 * the disable button to onViewClicked through a debounced listener. The button itself is kept only
 * in view2131296366 so that unbind can remove that listener. unbind clears the fields and the
 * listener, and throws if it runs a second time.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class UserDetailsActivity_ViewBinding implements Unbinder {
  private UserDetailsActivity target;

  private View view2131296366;

  public UserDetailsActivity_ViewBinding(UserDetailsActivity target) {
    // Uses the window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailsActivity_ViewBinding(final UserDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type throws, naming the field in the
    // message.
    target.tvUserDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_user_details_name, "field 'tvUserDetailsName'", TextView.class);
    target.tvUserDetailsRole = Utils.findRequiredViewAsType(source, R.id.tv_user_details_role, "field 'tvUserDetailsRole'", TextView.class);
    target.tvUserDetailsBranch = Utils.findRequiredViewAsType(source, R.id.tv_user_details_branch, "field 'tvUserDetailsBranch'", TextView.class);
    target.tvUserDetailsPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_details_phone, "field 'tvUserDetailsPhone'", TextView.class);
    target.tvUserDetailsEmail = Utils.findRequiredViewAsType(source, R.id.tv_user_details_email, "field 'tvUserDetailsEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_user_details_disabled, "method 'onViewClicked'");
    view2131296366 = view;
    // Rapid repeated taps on the disable button are debounced before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserDetailsName = null;
    target.tvUserDetailsRole = null;
    target.tvUserDetailsBranch = null;
    target.tvUserDetailsPhone = null;
    target.tvUserDetailsEmail = null;

    view2131296366.setOnClickListener(null);
    view2131296366 = null;
  }
}
