/*
 * Attaches click handling to AccountUnlinkFragment's confirm and cancel views and routes both to
 * the fragment's onViewClicked with the tapped view. No fields are assigned, so the binding holds
 * only the two view references that unbind later clears.
 */
package com.cynelio.omipay.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class AccountUnlinkFragment_ViewBinding implements Unbinder {
  private AccountUnlinkFragment target;

  private View view2131297703;

  private View view2131297702;

  public AccountUnlinkFragment_ViewBinding(final AccountUnlinkFragment target, View source) {
    this.target = target;

    View view;
    // Each view is required; a missing id throws during binding rather than failing later on a
    // click.
    view = Utils.findRequiredView(source, R.id.tv_account_unlink_confirm, "method 'onViewClicked'");
    view2131297703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_unlink_cancel, "method 'onViewClicked'");
    view2131297702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountUnlinkFragment target = this.target;
    // A second unbind throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131297703.setOnClickListener(null);
    view2131297703 = null;
    view2131297702.setOnClickListener(null);
    view2131297702 = null;
  }
}
