/*
 * Connects the withdraw screen's layout to WithdrawActivity. The constructor fills six view fields
 * on the activity and hooks the all, next and back controls to its onViewClicked through debounced
 * listeners. It keeps those three views so unbind can detach them. Every lookup is required, so
 * the layout must already be set. unbind clears everything once and throws if it is called again.
 */
package com.cynelio.omipay.ui.activity.withdraw;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.LastInputEditText;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View viewWithdrawAll;

  private View viewWithdrawNext;

  private View viewWithdrawBack;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // The all and next controls are both stored on the activity and clickable, so one lookup feeds
    // both castView and the listener.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, naming the field in the message.
    target.tvWithdrawAll = Utils.castView(view, R.id.tv_withdraw_all, "field 'tvWithdrawAll'", TextView.class);
    viewWithdrawAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw_next, "field 'btnWithdrawNext' and method 'onViewClicked'");
    target.btnWithdrawNext = Utils.castView(view, R.id.btn_withdraw_next, "field 'btnWithdrawNext'", Button.class);
    viewWithdrawNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWithdrawFee = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_fee, "field 'tvWithdrawFee'", TextView.class);
    target.tvWithdrawTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_title_top, "field 'tvWithdrawTitleTop'", TextView.class);
    target.tvWithdrawTitle = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_title, "field 'tvWithdrawTitle'", TextView.class);
    target.etWithdraw = Utils.findRequiredViewAsType(source, R.id.et_withdraw, "field 'etWithdraw'", LastInputEditText.class);
    // Back is only clicked and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.fl_withdraw_back, "method 'onViewClicked'");
    viewWithdrawBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails at the check above.
    this.target = null;

    target.tvWithdrawAll = null;
    target.btnWithdrawNext = null;
    target.tvWithdrawFee = null;
    target.tvWithdrawTitleTop = null;
    target.tvWithdrawTitle = null;
    target.etWithdraw = null;

    // Detaching the listeners drops each view's reference to the listener that holds the activity.
    viewWithdrawAll.setOnClickListener(null);
    viewWithdrawAll = null;
    viewWithdrawNext.setOnClickListener(null);
    viewWithdrawNext = null;
    viewWithdrawBack.setOnClickListener(null);
    viewWithdrawBack = null;
  }
}
