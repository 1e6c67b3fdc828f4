/*
 * Connects SendMainActivity's annotated fields and click handler to its views. The constructor
 * finds nine views by id, checks their types and assigns them to the activity. It also gives each
 * of the four bottom rows a debounced listener that forwards to onViewClicked. unbind clears the
 * fields and detaches the listeners, and throws if it is called a second time.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class SendMainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses it to refuse a second call.
   */
  private SendMainActivity target;

  /**
   * The four row views are kept only so that unbind can remove their click listeners.
   */
  private View llSendMainSendView;
  private View llSendMainRecipientView;
  private View llSendMainRecordView;
  private View llSendMainSettingView;

  public SendMainActivity_ViewBinding(SendMainActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SendMainActivity_ViewBinding(final SendMainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, if the id is missing or the view's type
    // does not match.
    target.flSendMain = Utils.findRequiredViewAsType(source, R.id.fl_send_main, "field 'flSendMain'", FrameLayout.class);
    target.ivSendMainSend = Utils.findRequiredViewAsType(source, R.id.iv_send_main_send, "field 'ivSendMainSend'", ImageView.class);
    target.tvSendMainSend = Utils.findRequiredViewAsType(source, R.id.tv_send_main_send, "field 'tvSendMainSend'", TextView.class);
    target.ivSendMainRecipient = Utils.findRequiredViewAsType(source, R.id.iv_send_main_recipient, "field 'ivSendMainRecipient'", ImageView.class);
    target.tvSendMainRecipient = Utils.findRequiredViewAsType(source, R.id.tv_send_main_recipient, "field 'tvSendMainRecipient'", TextView.class);
    target.ivSendMainRecord = Utils.findRequiredViewAsType(source, R.id.iv_send_main_record, "field 'ivSendMainRecord'", ImageView.class);
    target.tvSendMainRecord = Utils.findRequiredViewAsType(source, R.id.tv_send_main_record, "field 'tvSendMainRecord'", TextView.class);
    target.ivSendMainSetting = Utils.findRequiredViewAsType(source, R.id.iv_send_main_setting, "field 'ivSendMainSetting'", ImageView.class);
    target.tvSendMainSetting = Utils.findRequiredViewAsType(source, R.id.tv_send_main_setting, "field 'tvSendMainSetting'", TextView.class);
    // The rows have no fields on the activity. They are found only to attach a click listener.
    view = Utils.findRequiredView(source, R.id.ll_send_main_send, "method 'onViewClicked'");
    llSendMainSendView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so onViewClicked runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_main_recipient, "method 'onViewClicked'");
    llSendMainRecipientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_main_record, "method 'onViewClicked'");
    llSendMainRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_main_setting, "method 'onViewClicked'");
    llSendMainSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendMainActivity target = this.target;
    // Binding state is cleared only once. A repeat call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flSendMain = null;
    target.ivSendMainSend = null;
    target.tvSendMainSend = null;
    target.ivSendMainRecipient = null;
    target.tvSendMainRecipient = null;
    target.ivSendMainRecord = null;
    target.tvSendMainRecord = null;
    target.ivSendMainSetting = null;
    target.tvSendMainSetting = null;

    // Detaching the listeners stops the row views from keeping a reference to the activity.
    llSendMainSendView.setOnClickListener(null);
    llSendMainSendView = null;
    llSendMainRecipientView.setOnClickListener(null);
    llSendMainRecipientView = null;
    llSendMainRecordView.setOnClickListener(null);
    llSendMainRecordView = null;
    llSendMainSettingView.setOnClickListener(null);
    llSendMainSettingView = null;
  }
}
