/*
 * Connects AboutActivity's two text views and its two clickable views to the inflated layout. Both
 * click listeners forward to onViewClicked, which picks the action by view id; unbind detaches the
 * listeners and clears the activity's fields.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View rlAboutUpdate;

  private View tvAboutPrivacyPolicy;

  /**
   * Uses the window's decor view as the root to search for the views.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or wrong type throws here, naming the field in the message.
    target.tvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tvAboutVersion'", TextView.class);
    target.tvAboutCheckVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_check_version, "field 'tvAboutCheckVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_about_update, "method 'onViewClicked'");
    rlAboutUpdate = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks across bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_privacy_policy, "method 'onViewClicked'");
    tvAboutPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Bindings can be cleared once only; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAboutVersion = null;
    target.tvAboutCheckVersion = null;

    // Removing the listeners drops the views' references back to the activity.
    rlAboutUpdate.setOnClickListener(null);
    rlAboutUpdate = null;
    tvAboutPrivacyPolicy.setOnClickListener(null);
    tvAboutPrivacyPolicy = null;
  }
}
