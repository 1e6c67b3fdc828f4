/*
 * Binds the recipient details web screen's views to its activity and routes the back control's
 * clicks to it, then undoes both on unbind. The constructor fills four fields on the activity: the
 * header title, the divider, the web view and the container. It gives the back control a debounced
 * listener that calls onViewClicked() with no argument. unbind may run only once: it nulls those
 * fields and detaches the listener through the stored back view.
 */
package com.cynelio.omipay.ui.activity.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ObservableWebView;

public class RecipientsDetailsWebActivity_ViewBinding implements Unbinder {
  private RecipientsDetailsWebActivity target;

  private View view7f0901df;

  public RecipientsDetailsWebActivity_ViewBinding(RecipientsDetailsWebActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RecipientsDetailsWebActivity_ViewBinding(final RecipientsDetailsWebActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails if its id is absent. The divider keeps the plain View type,
    // because no cast is requested.
    target.tvRecipientDetailsWebTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_recipient_details_web_title_top, "field 'tvRecipientDetailsWebTitleTop'", TextView.class);
    target.lineRecipientDetailsWebTitle = Utils.findRequiredView(source, R.id.line_recipient_details_web_title, "field 'lineRecipientDetailsWebTitle'");
    target.webviewRecipientDetailsWeb = Utils.findRequiredViewAsType(source, R.id.webview_recipient_details_web, "field 'webviewRecipientDetailsWeb'", ObservableWebView.class);
    target.llRecipientDetailsWeb = Utils.findRequiredViewAsType(source, R.id.ll_recipient_details_web, "field 'llRecipientDetailsWeb'", LinearLayout.class);
    // The back control gets no field. It is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.fl_recipient_details_web_back, "method 'onViewClicked'");
    view7f0901df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RecipientsDetailsWebActivity target = this.target;
    // Clearing target first makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecipientDetailsWebTitleTop = null;
    target.lineRecipientDetailsWebTitle = null;
    target.webviewRecipientDetailsWeb = null;
    target.llRecipientDetailsWeb = null;

    // Detaching the listener stops clicks from reaching an activity whose fields are already null.
    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
  }
}
