/*
 * Wires the send-requirement screen to its layout: it looks up three text inputs, the toolbar and
 * the title text view under a root view and stores them in the activity's fields. It also sends
 * clicks on the submit button to the activity's onViewClicked. The constructor must run before the
 * activity reads those fields, and unbind reverses each assignment so the views are released.
 */
package com.cynelio.omipay.ui.activity.send;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class SendRequirementActivity_ViewBinding implements Unbinder {
  private SendRequirementActivity target;

  private View btnSendRequirementSubmitView;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's whole view tree.
   */
  public SendRequirementActivity_ViewBinding(SendRequirementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendRequirementActivity_ViewBinding(final SendRequirementActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails right away if the id is missing or has the wrong type; the quoted text
    // names the member in that error.
    target.etSendRequirementName = Utils.findRequiredViewAsType(source, R.id.et_send_requirement_name, "field 'etSendRequirementName'", EditText.class);
    target.etSendRequirementPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_send_requirement_phone_number, "field 'etSendRequirementPhoneNumber'", EditText.class);
    target.etSendRequirementContent = Utils.findRequiredViewAsType(source, R.id.et_send_requirement_content, "field 'etSendRequirementContent'", EditText.class);
    target.toolbarSendRequirement = Utils.findRequiredViewAsType(source, R.id.toolbar_send_requirement, "field 'toolbarSendRequirement'", Toolbar.class);
    target.tvSendRequirementTitle = Utils.findRequiredViewAsType(source, R.id.tv_send_requirement_title, "field 'tvSendRequirementTitle'", TextView.class);
    // The submit button has no field on the activity; it is kept here only so unbind can take its
    // listener off again.
    view = Utils.findRequiredView(source, R.id.btn_send_requirement_submit, "method 'onViewClicked'");
    btnSendRequirementSubmitView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap triggers a single submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SendRequirementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a second unbind call hits the check above and throws instead
    // of running twice.
    this.target = null;

    target.etSendRequirementName = null;
    target.etSendRequirementPhoneNumber = null;
    target.etSendRequirementContent = null;
    target.toolbarSendRequirement = null;
    target.tvSendRequirementTitle = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which would
    // otherwise outlive the screen.
    btnSendRequirementSubmitView.setOnClickListener(null);
    btnSendRequirementSubmitView = null;
  }
}
