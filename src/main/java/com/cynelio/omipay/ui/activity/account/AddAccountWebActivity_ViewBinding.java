/*
 * Wires the activity's views and back-button click for ButterKnife: the constructor looks up each
 * bound view by id and assigns it to the activity's fields, and unbind clears them again. The
 * one-argument constructor searches the window's decor view.
 */
package com.cynelio.omipay.ui.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ObservableWebView;

public class AddAccountWebActivity_ViewBinding implements Unbinder {
  private AddAccountWebActivity target;

  private View flAddAccountWebBack;

  public AddAccountWebActivity_ViewBinding(AddAccountWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAccountWebActivity_ViewBinding(final AddAccountWebActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, so the layout must contain every id
    // bound here.
    target.webviewAddAccountWeb = Utils.findRequiredViewAsType(source, R.id.webview_add_account_web, "field 'webviewAddAccountWeb'", ObservableWebView.class);
    target.tvAddAccountWebTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_add_account_web_title_top, "field 'tvAddAccountWebTitleTop'", TextView.class);
    target.lineAddAccountWebTitle = Utils.findRequiredView(source, R.id.line_add_account_web_title, "field 'lineAddAccountWebTitle'");
    target.ivAddAccountWebBack = Utils.findRequiredViewAsType(source, R.id.iv_add_account_web_back, "field 'ivAddAccountWebBack'", ImageView.class);
    target.llAddAccountWeb = Utils.findRequiredViewAsType(source, R.id.ll_add_account_web, "field 'llAddAccountWeb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_add_account_web_back, "method 'onViewClicked'");
    flAddAccountWebBack = view;
    // Clicks reach onViewClicked through DebouncingOnClickListener, which drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddAccountWebActivity target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewAddAccountWeb = null;
    target.tvAddAccountWebTitleTop = null;
    target.lineAddAccountWebTitle = null;
    target.ivAddAccountWebBack = null;
    target.llAddAccountWeb = null;

    // The listener is removed so the retained view no longer calls back into the activity.
    flAddAccountWebBack.setOnClickListener(null);
    flAddAccountWebBack = null;
  }
}
