/*
 * Fills the guide screen's progress bar and WebView fields from the view tree and clears them on
 * unbind. No listeners are attached, so no view references are kept here.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class StoreQrCodeGuideActivity_ViewBinding implements Unbinder {
  private StoreQrCodeGuideActivity target;

  public StoreQrCodeGuideActivity_ViewBinding(StoreQrCodeGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target need not be final, because no listener closure captures it.
   */
  public StoreQrCodeGuideActivity_ViewBinding(StoreQrCodeGuideActivity target, View source) {
    this.target = target;

    target.progressbarQuestion = Utils.findRequiredViewAsType(source, R.id.progressbar_question, "field 'progressbarQuestion'", ProgressBar.class);
    target.webviewStoreQrcodeGuide = Utils.findRequiredViewAsType(source, R.id.webview_store_qrcode_guide, "field 'webviewStoreQrcodeGuide'", WebView.class);
  }

  @Override
  public void unbind() {
    StoreQrCodeGuideActivity target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbarQuestion = null;
    target.webviewStoreQrcodeGuide = null;
  }
}
