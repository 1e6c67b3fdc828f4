/*
 * Fills LanguageActivity's list view field from a root view and clears it on unbind; a missing or
 * mistyped view throws during binding, and a second unbind throws.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // Takes the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    this.target = target;

    target.lvLanguage = Utils.findRequiredViewAsType(source, R.id.lv_language, "field 'lvLanguage'", ListView.class);
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvLanguage = null;
  }
}
