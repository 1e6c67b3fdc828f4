/*
 * Binds the send-confirmation screen's views to its activity. The constructor looks up 20 required
 * views under the given root and assigns them to the activity's fields. It attaches debounced
 * click listeners to five views, and each of them forwards to the activity's onViewClicked. Those
 * five views are kept here so that unbind, which may run once, can clear the fields and remove the
 * listeners.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;

public class MonixSendConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind depends on it.
   */
  private MonixSendConfirmActivity target;

  /**
   * Kept only for unbind; the send-amount and recipient-gets change texts have no activity field,
   * so these fields are their only reference here.
   */
  private View view7f09029a;

  private View view7f090679;

  private View view7f090675;

  private View view7f090678;

  /**
   * Takes the decor view as root, so the layout must already be attached before binding.
   */
  public MonixSendConfirmActivity_ViewBinding(MonixSendConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MonixSendConfirmActivity_ViewBinding(final MonixSendConfirmActivity target, View source) {
    this.target = target;

    // Holds each clickable view between lookup, cast and listener attachment.
    View view;
    // A missing id throws IllegalStateException with the quoted field name, so the layout must
    // contain every view listed here.
    target.tvSendDetailsAddReason = Utils.findRequiredViewAsType(source, R.id.tv_send_details_add_reason, "field 'tvSendDetailsAddReason'", TextView.class);
    target.tvSendConfirmAccountName = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_account_name, "field 'tvSendConfirmAccountName'", TextView.class);
    target.tvSendConfirmBankName = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_bank_name, "field 'tvSendConfirmBankName'", TextView.class);
    target.tvSendConfirmBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_bank_account, "field 'tvSendConfirmBankAccount'", TextView.class);
    target.tvSendConfirmSendAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_send_amount, "field 'tvSendConfirmSendAmount'", TextView.class);
    target.tvSendConfirmRecipientGets = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_recipient_gets, "field 'tvSendConfirmRecipientGets'", TextView.class);
    target.tvSendConfirmExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_exchange_rate, "field 'tvSendConfirmExchangeRate'", TextView.class);
    target.tvSendConfirmBankAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_bank_account_title, "field 'tvSendConfirmBankAccountTitle'", TextView.class);
    target.ivSendConfirmAddReason = Utils.findRequiredViewAsType(source, R.id.iv_send_confirm_add_reason, "field 'ivSendConfirmAddReason'", ImageView.class);
    // The add-reason row must be a RelativeLayout; castView rejects any other view type under this
    // id.
    view = Utils.findRequiredView(source, R.id.ll_send_confirm_add_reason, "field 'llSendConfirmAddReason' and method 'onViewClicked'");
    target.llSendConfirmAddReason = Utils.castView(view, R.id.ll_send_confirm_add_reason, "field 'llSendConfirmAddReason'", RelativeLayout.class);
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSendConfirmContiner = Utils.findRequiredViewAsType(source, R.id.ll_send_confirm_continer, "field 'llSendConfirmContiner'", LinearLayout.class);
    // The cast type, not the rl prefix, decides the check: this view must be a LinearLayout.
    target.rlSendConfirmSendAmount = Utils.findRequiredViewAsType(source, R.id.rl_send_confirm_send_amount, "field 'rlSendConfirmSendAmount'", LinearLayout.class);
    target.llSendConfirmReference = Utils.findRequiredViewAsType(source, R.id.ll_send_confirm_reference, "field 'llSendConfirmReference'", LinearLayout.class);
    target.tvSendConfirmFeeAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_fee_amount, "field 'tvSendConfirmFeeAmount'", TextView.class);
    target.tvSendConfirmChangeNetworkTips = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_change_network_tips, "field 'tvSendConfirmChangeNetworkTips'", TextView.class);
    target.llSendConfirmChangeNetworkTips = Utils.findRequiredViewAsType(source, R.id.ll_send_confirm_change_network_tips, "field 'llSendConfirmChangeNetworkTips'", LinearLayout.class);
    // The account-name change text is both a field and a click target, unlike the two change texts
    // bound further down.
    view = Utils.findRequiredView(source, R.id.tv_send_confirm_account_name_change, "field 'tvSendConfirmAccountNameChange' and method 'onViewClicked'");
    target.tvSendConfirmAccountNameChange = Utils.castView(view, R.id.tv_send_confirm_account_name_change, "field 'tvSendConfirmAccountNameChange'", TextView.class);
    view7f090675 = view;
    // The same onViewClicked serves all five clickable views, so it receives the clicked view; the
    // debouncing base drops a quick repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reference input must be a ClearEditText, the custom edit-text type, or the cast throws.
    target.cetSendConfirmReference = Utils.findRequiredViewAsType(source, R.id.cet_send_confirm_reference, "field 'cetSendConfirmReference'", ClearEditText.class);
    target.tvLocalTransferConfirmNickName = Utils.findRequiredViewAsType(source, R.id.tv_local_transfer_confirm_nick_name, "field 'tvLocalTransferConfirmNickName'", TextView.class);
    target.llLocalTransferConfirmNickName = Utils.findRequiredViewAsType(source, R.id.ll_local_transfer_confirm_nick_name, "field 'llLocalTransferConfirmNickName'", LinearLayout.class);
    // The send-amount and recipient-gets change texts are bound for their clicks only, with no
    // activity field.
    view = Utils.findRequiredView(source, R.id.tv_send_confirm_send_amount_change, "method 'onViewClicked'");
    view7f090679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_confirm_recipient_gets_change, "method 'onViewClicked'");
    view7f090678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MonixSendConfirmActivity target = this.target;
    // A repeated unbind throws here before any view field is dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity must not read them after
    // unbinding.
    target.tvSendDetailsAddReason = null;
    target.tvSendConfirmAccountName = null;
    target.tvSendConfirmBankName = null;
    target.tvSendConfirmBankAccount = null;
    target.tvSendConfirmSendAmount = null;
    target.tvSendConfirmRecipientGets = null;
    target.tvSendConfirmExchangeRate = null;
    target.tvSendConfirmBankAccountTitle = null;
    target.ivSendConfirmAddReason = null;
    target.llSendConfirmAddReason = null;
    target.llSendConfirmContiner = null;
    target.rlSendConfirmSendAmount = null;
    target.llSendConfirmReference = null;
    target.tvSendConfirmFeeAmount = null;
    target.tvSendConfirmChangeNetworkTips = null;
    target.llSendConfirmChangeNetworkTips = null;
    target.tvSendConfirmAccountNameChange = null;
    target.cetSendConfirmReference = null;
    target.tvLocalTransferConfirmNickName = null;
    target.llLocalTransferConfirmNickName = null;

    // Listeners are removed before their references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f090675.setOnClickListener(null);
    view7f090675 = null;
    view7f090679.setOnClickListener(null);
    view7f090679 = null;
    view7f090678.setOnClickListener(null);
    view7f090678 = null;
  }
}
