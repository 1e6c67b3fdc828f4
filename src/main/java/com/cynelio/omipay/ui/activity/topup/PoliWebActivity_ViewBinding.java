/*
 * Looks up PoliWebActivity's WebView, progress bar and toolbar by ID and assigns them to its
 * fields, then clears those fields on unbind.
 */
package com.cynelio.omipay.ui.activity.topup;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class PoliWebActivity_ViewBinding implements Unbinder {
  private PoliWebActivity target;

  @UiThread
  public PoliWebActivity_ViewBinding(PoliWebActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoliWebActivity_ViewBinding(PoliWebActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or of another
    // type.
    target.webviewPoliWeb = Utils.findRequiredViewAsType(source, R.id.webview_poli_web, "field 'webviewPoliWeb'", WebView.class);
    target.progressbarPoliWeb = Utils.findRequiredViewAsType(source, R.id.progressbar_poli_web, "field 'progressbarPoliWeb'", ProgressBar.class);
    target.toolbarPoliWeb = Utils.findRequiredViewAsType(source, R.id.toolbar_poli_web, "field 'toolbarPoliWeb'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PoliWebActivity target = this.target;
    // Because target is cleared on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewPoliWeb = null;
    target.progressbarPoliWeb = null;
    target.toolbarPoliWeb = null;
  }
}
