/*
 * Links the submit-success screen to its layout: it finds the tips text view and stores it on the
 * activity. It also routes OK-button clicks to onViewClicked, and unbind later clears both the
 * field and the listener.
 */
package com.cynelio.omipay.ui.activity.send;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class SendRequirementSuccessActivity_ViewBinding implements Unbinder {
  private SendRequirementSuccessActivity target;

  private View btnSendRequirementOkView;

  public SendRequirementSuccessActivity_ViewBinding(SendRequirementSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendRequirementSuccessActivity_ViewBinding(final SendRequirementSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvSendRequirementTips = Utils.findRequiredViewAsType(source, R.id.tv_send_requirement_tips, "field 'tvSendRequirementTips'", TextView.class);
    // The OK button is found but not stored on the activity; only its listener uses it.
    view = Utils.findRequiredView(source, R.id.btn_send_requirement_ok, "method 'onViewClicked'");
    btnSendRequirementOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SendRequirementSuccessActivity target = this.target;
    // A null target means unbind already ran, so calling it again throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendRequirementTips = null;

    // Taking the listener off frees the activity reference captured by the anonymous click
    // handler.
    btnSendRequirementOkView.setOnClickListener(null);
    btnSendRequirementOkView = null;
  }
}
