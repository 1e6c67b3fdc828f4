/*
 * Looks up NewsDetailActivity's single WebView by id and stores it in webviewNewsDetails. unbind
 * nulls that field and clears target, so a second unbind throws IllegalStateException.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    // Throws if webview_news_details is missing or is not a WebView.
    target.webviewNewsDetails = Utils.findRequiredViewAsType(source, R.id.webview_news_details, "field 'webviewNewsDetails'", WebView.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewNewsDetails = null;
  }
}
