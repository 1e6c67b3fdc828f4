/*
 * Connects NotificationsDetailActivity to its WebView. The one-argument constructor searches the
 * activity's window decor view, and findRequiredViewAsType throws if webview_notifications_detail
 * is missing or is not a WebView. unbind clears both the field and the target, so a second call
 * throws IllegalStateException.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class NotificationsDetailActivity_ViewBinding implements Unbinder {
  private NotificationsDetailActivity target;

  public NotificationsDetailActivity_ViewBinding(NotificationsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationsDetailActivity_ViewBinding(NotificationsDetailActivity target, View source) {
    this.target = target;

    target.webviewNotificationsDetail = Utils.findRequiredViewAsType(source, R.id.webview_notifications_detail, "field 'webviewNotificationsDetail'", WebView.class);
  }

  @Override
  public void unbind() {
    NotificationsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewNotificationsDetail = null;
  }
}
