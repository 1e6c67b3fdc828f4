/*
 * Connects EmailSaveActivity's three annotated fields to layout views by id and sends clicks on
 * the resend link to onViewClicked; unbind undoes all of it. Each required lookup throws when the
 * id is missing or the view has the wrong type, and the error names the field.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;

public class EmailSaveActivity_ViewBinding implements Unbinder {
  private EmailSaveActivity target;

  private View tvEmailSaveResendView;

  public EmailSaveActivity_ViewBinding(EmailSaveActivity target) {
    // Uses the window's decor view as the root of the search.
    this(target, target.getWindow().getDecorView());
  }

  public EmailSaveActivity_ViewBinding(final EmailSaveActivity target, View source) {
    this.target = target;

    View view;
    target.cetEmailSave = Utils.findRequiredViewAsType(source, R.id.cet_email_save, "field 'cetEmailSave'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_email_save_resend, "field 'tvEmailSaveResend' and method 'onViewClicked'");
    target.tvEmailSaveResend = Utils.castView(view, R.id.tv_email_save_resend, "field 'tvEmailSaveResend'", TextView.class);
    tvEmailSaveResendView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap triggers
    // only one resend.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvEmailSave = Utils.findRequiredViewAsType(source, R.id.tv_email_save, "field 'tvEmailSave'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailSaveActivity target = this.target;
    // A second unbind throws, since clearing target marks the bindings as gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetEmailSave = null;
    target.tvEmailSaveResend = null;
    target.tvEmailSave = null;

    // Also removes the click listener, so the view no longer calls back into the activity.
    tvEmailSaveResendView.setOnClickListener(null);
    tvEmailSaveResendView = null;
  }
}
