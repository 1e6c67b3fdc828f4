/*
 * Connects the transfer-tips screen to its layout: it sets the toolbar, tip text and continue
 * button fields on the activity, and routes continue clicks to onViewClicked. The activity changes
 * these views' text in initData, so this binding has to be in place first. unbind nulls the fields
 * and detaches the click listener.
 */
package com.cynelio.omipay.ui.activity.send;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class SendTipsActivity_ViewBinding implements Unbinder {
  private SendTipsActivity target;

  private View btnSendTipsContinueView;

  public SendTipsActivity_ViewBinding(SendTipsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendTipsActivity_ViewBinding(final SendTipsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarSendTips = Utils.findRequiredViewAsType(source, R.id.toolbar_send_tips, "field 'toolbarSendTips'", Toolbar.class);
    target.tvSendTips = Utils.findRequiredViewAsType(source, R.id.tv_send_tips, "field 'tvSendTips'", TextView.class);
    // The continue button is looked up once and used twice: it is cast into the activity's Button
    // field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_send_tips_continue, "field 'btnSendTipsContinue' and method 'onViewClicked'");
    // The cast fails with an error naming the field if the view with this id is not a Button.
    target.btnSendTipsContinue = Utils.castView(view, R.id.btn_send_tips_continue, "field 'btnSendTipsContinue'", Button.class);
    btnSendTipsContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SendTipsActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarSendTips = null;
    target.tvSendTips = null;
    target.btnSendTipsContinue = null;

    // Detaching the listener removes the last reference this binding holds to the activity through
    // the anonymous handler.
    btnSendTipsContinueView.setOnClickListener(null);
    btnSendTipsContinueView = null;
  }
}
