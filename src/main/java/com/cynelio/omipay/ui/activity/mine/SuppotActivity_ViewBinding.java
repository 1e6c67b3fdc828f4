/*
 * Looks up the support screen's single list view by id and stores it in the activity's lvSupport
 * field; unbind clears that field and throws if the binding was already cleared.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class SuppotActivity_ViewBinding implements Unbinder {
  private SuppotActivity target;

  public SuppotActivity_ViewBinding(SuppotActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SuppotActivity_ViewBinding(SuppotActivity target, View source) {
    this.target = target;

    target.lvSupport = Utils.findRequiredViewAsType(source, R.id.lv_support, "field 'lvSupport'", ListView.class);
  }

  @Override
  public void unbind() {
    SuppotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSupport = null;
  }
}
