/*
 * Connects AccountFilterFragment to its inflated layout. The constructor looks up the two
 * check-mark images and puts them into the fragment's fields, then wires both rows to
 * onViewClicked. unbind undoes this and can succeed only once per binding.
 */
package com.cynelio.omipay.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class AccountFilterFragment_ViewBinding implements Unbinder {
  private AccountFilterFragment target;

  /**
   * Turnover row, kept so unbind can remove its click listener.
   */
  private View view2131297609;

  private View view2131297608;

  public AccountFilterFragment_ViewBinding(final AccountFilterFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is absent or the view is not an ImageView.
    target.ivFragAccountFilterTurnoverSelected = Utils.findRequiredViewAsType(source, R.id.iv_frag_account_filter_turnover_selected, "field 'ivFragAccountFilterTurnoverSelected'", ImageView.class);
    target.ivFragAccountFilterClearingSelected = Utils.findRequiredViewAsType(source, R.id.iv_frag_account_filter_clearing_selected, "field 'ivFragAccountFilterClearingSelected'", ImageView.class);
    view2131297609 = Utils.findRequiredView(source, R.id.rl_frag_account_filter_turnover, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a repeat click that arrives before its posted re-enable
    // runs, so a quick double tap calls onViewClicked once.
    view2131297609.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131297608 = Utils.findRequiredView(source, R.id.rl_frag_account_filter_clearing, "method 'onViewClicked'");
    view2131297608.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountFilterFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFragAccountFilterTurnoverSelected = null;
    target.ivFragAccountFilterClearingSelected = null;

    view2131297609.setOnClickListener(null);
    view2131297609 = null;
    view2131297608.setOnClickListener(null);
    view2131297608 = null;
  }
}
