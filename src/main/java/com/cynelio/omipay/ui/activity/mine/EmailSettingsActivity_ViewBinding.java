/*
 * Binds the single email input of EmailSettingsActivity by id and clears it again on unbind. The
 * lookup throws if the layout lacks the id or the view is not a ClearEditText.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;

public class EmailSettingsActivity_ViewBinding implements Unbinder {
  private EmailSettingsActivity target;

  public EmailSettingsActivity_ViewBinding(EmailSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmailSettingsActivity_ViewBinding(EmailSettingsActivity target, View source) {
    this.target = target;

    target.cetEmailSettings = Utils.findRequiredViewAsType(source, R.id.cet_email_settings, "field 'cetEmailSettings'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    EmailSettingsActivity target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetEmailSettings = null;
  }
}
