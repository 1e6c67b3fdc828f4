/*
 * Connects MonixRecipientsDetailsWebActivity's annotated fields to views found under a root view,
 * and routes clicks on the back control to onViewClicked. The constructor looks up every view,
 * then keeps the clickable one so unbind can detach its listener. unbind clears the target's
 * fields and may run only once.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ObservableWebView;

public class MonixRecipientsDetailsWebActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws IllegalStateException.
   */
  private MonixRecipientsDetailsWebActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View view2131296735;

  public MonixRecipientsDetailsWebActivity_ViewBinding(MonixRecipientsDetailsWebActivity target) {
    // Uses the window's decor view as the root so that any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MonixRecipientsDetailsWebActivity_ViewBinding(final MonixRecipientsDetailsWebActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails, using the given field description, if the view is missing or has another
    // type.
    target.tvRecipientDetailsWebTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_recipient_details_web_title_top, "field 'tvRecipientDetailsWebTitleTop'", TextView.class);
    target.lineRecipientDetailsWebTitle = Utils.findRequiredView(source, R.id.line_recipient_details_web_title, "field 'lineRecipientDetailsWebTitle'");
    target.webviewRecipientDetailsWeb = Utils.findRequiredViewAsType(source, R.id.webview_recipient_details_web, "field 'webviewRecipientDetailsWeb'", ObservableWebView.class);
    target.llRecipientDetailsWeb = Utils.findRequiredViewAsType(source, R.id.ll_recipient_details_web, "field 'llRecipientDetailsWeb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_recipient_details_web_back, "method 'onViewClicked'");
    view2131296735 = view;
    // The debouncing listener drops a click that arrives in quick succession after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MonixRecipientsDetailsWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call hits the check above.
    this.target = null;

    target.tvRecipientDetailsWebTitleTop = null;
    target.lineRecipientDetailsWebTitle = null;
    target.webviewRecipientDetailsWeb = null;
    target.llRecipientDetailsWeb = null;

    view2131296735.setOnClickListener(null);
    view2131296735 = null;
  }
}
