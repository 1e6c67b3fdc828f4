/*
 * Binds TestActivity's llRootLayout field to the LinearLayout with id ll_rootLayout, looked up in
 * a given view or, by default, the window's decor view, and clears that field on unbind.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.llRootLayout = Utils.findRequiredViewAsType(source, R.id.ll_rootLayout, "field 'llRootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRootLayout = null;
  }
}
