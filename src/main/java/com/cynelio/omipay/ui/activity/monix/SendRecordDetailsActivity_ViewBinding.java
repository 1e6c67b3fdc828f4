/*
 * Binds views from a layout to the fields of a SendRecordDetailsActivity and routes clicks on four
 * of them to the activity's onViewClicked method. Unbinding undoes this. The constructors look up
 * each view by resource id under one root view, check it against the field's declared type and
 * write it straight into the activity's fields. The four clickable views are also kept in this
 * object so their listeners can be detached later. The expected order is: construct once the
 * activity's content is in place, then call unbind at most once, which clears every field set here
 * along with the listeners.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

/**
 * Holds the activity being bound, plus the four clickable views whose listeners unbind has to
 * remove.
 */
public class SendRecordDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where it is set to null; that null is what makes a
   * second unbind call fail.
   */
  private SendRecordDetailsActivity target;

  /**
   * The tv_send_record_detail_white view, kept only so unbind can take its click listener off
   * again.
   */
  private View view2131361894;

  /**
   * The btn_send_record_detail_blue view, kept so unbind can remove its click listener.
   */
  private View view2131361903;

  /**
   * The fl_send_record_detail_more view, kept so unbind can remove its click listener.
   */
  private View view2131361933;

  /**
   * The tv_send_record_detail_nick_name view, kept so unbind can remove its click listener.
   */
  private View view2131361957;

  /**
   * Searches from the window's decor view, so views anywhere in the activity's window are found.
   * The content view must already be set, or the required lookups in the other constructor fail.
   */
  public SendRecordDetailsActivity_ViewBinding(SendRecordDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is a required one. If an id is absent under source, or its view is not of the
   * requested class, the lookup throws. The quoted description string names the field in that
   * error, and construction stops partway.
   */
  public SendRecordDetailsActivity_ViewBinding(final SendRecordDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each of the four clickable views, which must first be found untyped, then cast,
    // stored and given a listener.
    View view;
    target.ivSendRecordDetailType = Utils.findRequiredViewAsType(source, R.id.iv_send_record_detail_type, "field 'ivSendRecordDetailType'", ImageView.class);
    target.tvSendRecordDetailType = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_type, "field 'tvSendRecordDetailType'", TextView.class);
    target.tvSendRecordDetailAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_amount, "field 'tvSendRecordDetailAmount'", TextView.class);
    target.tvSendRecordDetailNameTop = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_name_top, "field 'tvSendRecordDetailNameTop'", TextView.class);
    target.tvSendRecordDetailCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_create_time, "field 'tvSendRecordDetailCreateTime'", TextView.class);
    target.tvSendRecordDetailProgressTwo = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_progress_two, "field 'tvSendRecordDetailProgressTwo'", TextView.class);
    target.tvSendRecordDetailProgressThree = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_progress_three, "field 'tvSendRecordDetailProgressThree'", TextView.class);
    target.tvSendRecordDetailSendAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_send_amount, "field 'tvSendRecordDetailSendAmount'", TextView.class);
    target.tvSendRecordDetailRecipientGets = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_recipient_gets, "field 'tvSendRecordDetailRecipientGets'", TextView.class);
    target.tvSendRecordDetailFeeAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_fee_amount, "field 'tvSendRecordDetailFeeAmount'", TextView.class);
    target.tvSendRecordDetailExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_exchange_rate, "field 'tvSendRecordDetailExchangeRate'", TextView.class);
    target.tvSendRecordDetailName = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_name, "field 'tvSendRecordDetailName'", TextView.class);
    target.tvSendRecordDetailBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_bank_account, "field 'tvSendRecordDetailBankAccount'", TextView.class);
    target.tvSendRecordDetailRemittanceReason = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_remittance_reason, "field 'tvSendRecordDetailRemittanceReason'", TextView.class);
    target.tvSendRecordDetailReference = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_reference, "field 'tvSendRecordDetailReference'", TextView.class);
    target.toolbarSendRecordDetail = Utils.findRequiredViewAsType(source, R.id.toolbar_send_record_detail, "field 'toolbarSendRecordDetail'", Toolbar.class);
    target.tvSendRecordDetailAmountToolbarTop = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_amount_toolbar_top, "field 'tvSendRecordDetailAmountToolbarTop'", TextView.class);
    target.tvSendRecordDetailNameToolbarTop = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_name_toolbar_top, "field 'tvSendRecordDetailNameToolbarTop'", TextView.class);
    target.llSendRecordToolbar = Utils.findRequiredViewAsType(source, R.id.ll_send_record_toolbar, "field 'llSendRecordToolbar'", LinearLayout.class);
    target.nsvSendRecordDetail = Utils.findRequiredViewAsType(source, R.id.nsv_send_record_detail, "field 'nsvSendRecordDetail'", NestedScrollView.class);
    target.tvSendRecordDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_order_number, "field 'tvSendRecordDetailOrderNumber'", TextView.class);
    target.tvSendRecordDetailBankAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_bank_account_title, "field 'tvSendRecordDetailBankAccountTitle'", TextView.class);
    // Found without a type check, so this field receives a plain View of whatever class the layout
    // declares.
    target.lineSendRecordDetailToolbarTop = Utils.findRequiredView(source, R.id.line_send_record_detail_toolbar_top, "field 'lineSendRecordDetailToolbarTop'");
    target.rlSendRecordDetailProgressAll = Utils.findRequiredViewAsType(source, R.id.ll_send_record_detail_progress_all, "field 'rlSendRecordDetailProgressAll'", LinearLayout.class);
    target.tvSendRecordDetailRefundRenson = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_refund_renson, "field 'tvSendRecordDetailRefundRenson'", TextView.class);
    target.tvSendRecordDetailRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_refund_amount, "field 'tvSendRecordDetailRefundAmount'", TextView.class);
    target.tvSendRecordDetailRefundFee = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_refund_fee, "field 'tvSendRecordDetailRefundFee'", TextView.class);
    target.llSendRecordDetailRefundAll = Utils.findRequiredViewAsType(source, R.id.ll_send_record_detail_refund_all, "field 'llSendRecordDetailRefundAll'", LinearLayout.class);
    target.tvSendRecordDetailDescription = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_description, "field 'tvSendRecordDetailDescription'", TextView.class);
    target.llSendRecordDetailDescription = Utils.findRequiredViewAsType(source, R.id.ll_send_record_detail_description, "field 'llSendRecordDetailDescription'", LinearLayout.class);
    // The description names both the field and the handler, so a missing id reports both. castView
    // then checks that the found view really is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_send_record_detail_white, "field 'tvSendRecordDetailWhite' and method 'onViewClicked'");
    target.tvSendRecordDetailWhite = Utils.castView(view, R.id.tv_send_record_detail_white, "field 'tvSendRecordDetailWhite'", TextView.class);
    // Stored before the listener is attached, so unbind can later reach this view without another
    // lookup.
    view2131361894 = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // rapid repeated taps do not each reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four clickable views call this same method, so onViewClicked has to tell them apart
        // from the clicked view it is passed, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    // Same pattern for the button: find untyped, cast to Button, store for unbind, then attach the
    // shared debounced handler.
    view = Utils.findRequiredView(source, R.id.btn_send_record_detail_blue, "field 'btnSendRecordDetailBlue' and method 'onViewClicked'");
    target.btnSendRecordDetailBlue = Utils.castView(view, R.id.btn_send_record_detail_blue, "field 'btnSendRecordDetailBlue'", Button.class);
    view2131361903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivOvalFirst = Utils.findRequiredViewAsType(source, R.id.iv_oval_first, "field 'ivOvalFirst'", ImageView.class);
    target.ivOvalSecond = Utils.findRequiredViewAsType(source, R.id.iv_oval_second, "field 'ivOvalSecond'", ImageView.class);
    target.ivOvalThree = Utils.findRequiredViewAsType(source, R.id.iv_oval_three, "field 'ivOvalThree'", ImageView.class);
    target.tvSendRecordDetailProgressTwoTime = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_progress_two_time, "field 'tvSendRecordDetailProgressTwoTime'", TextView.class);
    target.tvSendRecordDetailProgressThreeTime = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_progress_three_time, "field 'tvSendRecordDetailProgressThreeTime'", TextView.class);
    target.lineSendRecordDetailFirst = Utils.findRequiredViewAsType(source, R.id.line_send_record_detail_first, "field 'lineSendRecordDetailFirst'", ImageView.class);
    target.lineSendRecordDetailSecond = Utils.findRequiredViewAsType(source, R.id.line_send_record_detail_second, "field 'lineSendRecordDetailSecond'", ImageView.class);
    target.tvSendRecordDetailFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_first_time, "field 'tvSendRecordDetailFirstTime'", TextView.class);
    // Same pattern for the "more" FrameLayout, which also forwards its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.fl_send_record_detail_more, "field 'flSendRecordDetailMore' and method 'onViewClicked'");
    target.flSendRecordDetailMore = Utils.castView(view, R.id.fl_send_record_detail_more, "field 'flSendRecordDetailMore'", FrameLayout.class);
    view2131361933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The image inside the "more" frame is bound as a plain field with no listener of its own.
    // Taps on it reach the activity only through whatever handling the frame's own listener gets.
    target.ivSendRecordDetailMore = Utils.findRequiredViewAsType(source, R.id.iv_send_record_detail_more, "field 'ivSendRecordDetailMore'", ImageView.class);
    target.llSendRecordDetailReference = Utils.findRequiredViewAsType(source, R.id.ll_send_record_detail_reference, "field 'llSendRecordDetailReference'", LinearLayout.class);
    target.llSendRecordDetailSendAmount = Utils.findRequiredViewAsType(source, R.id.ll_send_record_detail_send_amount, "field 'llSendRecordDetailSendAmount'", LinearLayout.class);
    target.llSendRecordDetailFeeAmount = Utils.findRequiredViewAsType(source, R.id.ll_send_record_detail_fee_amount, "field 'llSendRecordDetailFeeAmount'", LinearLayout.class);
    target.tvSendRecordDetailProgressFirst = Utils.findRequiredViewAsType(source, R.id.tv_send_record_detail_progress_first, "field 'tvSendRecordDetailProgressFirst'", TextView.class);
    // Last of the four clickable views: the nick name TextView, which also forwards to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_send_record_detail_nick_name, "field 'tvSendRecordDetailNickName' and method 'onViewClicked'");
    target.tvSendRecordDetailNickName = Utils.castView(view, R.id.tv_send_record_detail_nick_name, "field 'tvSendRecordDetailNickName'", TextView.class);
    view2131361957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Final lookup. Once it succeeds, every field and all four stored clickable views are
    // non-null, which is what unbind relies on.
    target.llSendRecordDetailNickName = Utils.findRequiredViewAsType(source, R.id.ll_send_record_detail_nick_name, "field 'llSendRecordDetailNickName'", LinearLayout.class);
  }

  /**
   * Must run after a constructor completed and at most once. Afterwards the activity's bound
   * fields are null, so later code that touches them gets a NullPointerException.
   */
  @Override
  public void unbind() {
    // Copies the reference locally because the field is cleared before the activity's fields are
    // reset.
    SendRecordDetailsActivity target = this.target;
    // A second call finds target already null and throws here, instead of clearing fields and
    // listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above fires on any later call even if something below throws.
    this.target = null;

    // Each field assigned in the constructor is reset, so the activity no longer holds references
    // to these views. The list has to stay in step with the constructor whenever a binding is
    // added or removed.
    target.ivSendRecordDetailType = null;
    target.tvSendRecordDetailType = null;
    target.tvSendRecordDetailAmount = null;
    target.tvSendRecordDetailNameTop = null;
    target.tvSendRecordDetailCreateTime = null;
    target.tvSendRecordDetailProgressTwo = null;
    target.tvSendRecordDetailProgressThree = null;
    target.tvSendRecordDetailSendAmount = null;
    target.tvSendRecordDetailRecipientGets = null;
    target.tvSendRecordDetailFeeAmount = null;
    target.tvSendRecordDetailExchangeRate = null;
    target.tvSendRecordDetailName = null;
    target.tvSendRecordDetailBankAccount = null;
    target.tvSendRecordDetailRemittanceReason = null;
    target.tvSendRecordDetailReference = null;
    target.toolbarSendRecordDetail = null;
    target.tvSendRecordDetailAmountToolbarTop = null;
    target.tvSendRecordDetailNameToolbarTop = null;
    target.llSendRecordToolbar = null;
    target.nsvSendRecordDetail = null;
    target.tvSendRecordDetailOrderNumber = null;
    target.tvSendRecordDetailBankAccountTitle = null;
    target.lineSendRecordDetailToolbarTop = null;
    target.rlSendRecordDetailProgressAll = null;
    target.tvSendRecordDetailRefundRenson = null;
    target.tvSendRecordDetailRefundAmount = null;
    target.tvSendRecordDetailRefundFee = null;
    target.llSendRecordDetailRefundAll = null;
    target.tvSendRecordDetailDescription = null;
    target.llSendRecordDetailDescription = null;
    target.tvSendRecordDetailWhite = null;
    target.btnSendRecordDetailBlue = null;
    target.ivOvalFirst = null;
    target.ivOvalSecond = null;
    target.ivOvalThree = null;
    target.tvSendRecordDetailProgressTwoTime = null;
    target.tvSendRecordDetailProgressThreeTime = null;
    target.lineSendRecordDetailFirst = null;
    target.lineSendRecordDetailSecond = null;
    target.tvSendRecordDetailFirstTime = null;
    target.flSendRecordDetailMore = null;
    target.ivSendRecordDetailMore = null;
    target.llSendRecordDetailReference = null;
    target.llSendRecordDetailSendAmount = null;
    target.llSendRecordDetailFeeAmount = null;
    target.tvSendRecordDetailProgressFirst = null;
    target.tvSendRecordDetailNickName = null;
    target.llSendRecordDetailNickName = null;

    // Detaches the anonymous listener. Because it captures target, this leaves the view holding no
    // path back to the activity. The field is non-null here because a constructor that returned
    // normally assigned it.
    view2131361894.setOnClickListener(null);
    view2131361894 = null;
    // Same for the button: its listener is removed before the stored reference is dropped.
    view2131361903.setOnClickListener(null);
    view2131361903 = null;
    // Same for the "more" frame's listener.
    view2131361933.setOnClickListener(null);
    view2131361933 = null;
    // Same for the nick name view, the last of the four stored clickable views.
    view2131361957.setOnClickListener(null);
    view2131361957 = null;
  }
}
