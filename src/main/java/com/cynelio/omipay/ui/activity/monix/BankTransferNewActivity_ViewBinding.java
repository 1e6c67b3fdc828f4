/*
 * Looks up the bank-transfer screen's views under a root view and stores seventeen of them in the
 * activity's fields. It attaches a debounced listener to each of six clickable views, and all six
 * forward to onViewClicked. Three clickable views (the tips text, the made button and the
 * pay-later text) are also stored in fields; the back, help and share frames are remembered only
 * here. unbind reverses both steps: it nulls every field, then detaches and forgets the six
 * listeners. It may be called only once.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.MYListView;

/**
 * Binds BankTransferNewActivity's @BindView fields and sends clicks on its six @OnClick views to
 * onViewClicked (the binder ButterKnife generates from those annotations).
 */
public class BankTransferNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private BankTransferNewActivity target;

  /**
   * The six fields ending in View keep the clickable views only so that unbind can remove their
   * listeners.
   */
  private View flBankTransferBackView;

  private View flBankTransferHelpView;

  private View flBankTransferShareView;

  private View tvBankTransferTipsView;

  private View btnBankTransferMadeView;

  private View btnBankTransferPayLaterView;


  @UiThread
  public BankTransferNewActivity_ViewBinding(BankTransferNewActivity target) {
    // Resolves ids from the window's decor view, so the whole content layout is searched. Call it
    // only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankTransferNewActivity_ViewBinding(final BankTransferNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing, and it also fails when the view is not of the given class.
    target.tvBankTransferTitle = Utils.findRequiredViewAsType(source, R.id.tv_bank_transfer_title, "field 'tvBankTransferTitle'", TextView.class);
    target.tvBankTransferTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_bank_transfer_title_top, "field 'tvBankTransferTitleTop'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, then cast for
    // the field, then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_bank_transfer_tips, "field 'tvBankTransferTips' and method 'onViewClicked'");
    target.tvBankTransferTips = Utils.castView(view, R.id.tv_bank_transfer_tips, "field 'tvBankTransferTips'", TextView.class);
    tvBankTransferTipsView = view;
    // Debounced: clicks that arrive in quick succession are dropped, so one tap on the made or
    // pay-later button cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBankTransferTipsOne = Utils.findRequiredViewAsType(source, R.id.tv_bank_transfer_tips_one, "field 'tvBankTransferTipsOne'", TextView.class);
    target.tvBankTransferTipsTwo = Utils.findRequiredViewAsType(source, R.id.tv_bank_transfer_tips_two, "field 'tvBankTransferTipsTwo'", TextView.class);
    target.tvBankTransferTipsThree = Utils.findRequiredViewAsType(source, R.id.tv_bank_transfer_tips_three, "field 'tvBankTransferTipsThree'", TextView.class);
    target.tvBankTransferTipsFour = Utils.findRequiredViewAsType(source, R.id.tv_bank_transfer_tips_four, "field 'tvBankTransferTipsFour'", TextView.class);
    target.llBankTransferShare = Utils.findRequiredViewAsType(source, R.id.ll_bank_transfer_share, "field 'llBankTransferShare'", LinearLayout.class);
    target.nsvBankTransferShare = Utils.findRequiredViewAsType(source, R.id.nsv_bank_transfer_share, "field 'nsvBankTransferShare'", NestedScrollView.class);
    target.llBankTransferTipsFour = Utils.findRequiredViewAsType(source, R.id.ll_bank_transfer_tips_four, "field 'llBankTransferTipsFour'", LinearLayout.class);
    target.llBankTransferBottom = Utils.findRequiredViewAsType(source, R.id.ll_bank_transfer_bottom, "field 'llBankTransferBottom'", LinearLayout.class);
    target.llBankTransfer = Utils.findRequiredViewAsType(source, R.id.ll_bank_transfer, "field 'llBankTransfer'", LinearLayout.class);
    target.tvBankTransferReferenceTitle = Utils.findRequiredViewAsType(source, R.id.tv_bank_transfer_reference_title, "field 'tvBankTransferReferenceTitle'", TextView.class);
    target.tvBankTransferReference = Utils.findRequiredViewAsType(source, R.id.tv_bank_transfer_reference, "field 'tvBankTransferReference'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bank_transfer_made, "field 'btnBankTransferMade' and method 'onViewClicked'");
    target.btnBankTransferMade = Utils.castView(view, R.id.btn_bank_transfer_made, "field 'btnBankTransferMade'", Button.class);
    btnBankTransferMadeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bank_transfer_pay_later, "field 'btnBankTransferPayLater' and method 'onViewClicked'");
    // castView checks the type against TextView, so the layout may use a TextView or any subclass
    // of it, such as a Button.
    target.btnBankTransferPayLater = Utils.castView(view, R.id.btn_bank_transfer_pay_later, "field 'btnBankTransferPayLater'", TextView.class);
    btnBankTransferPayLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The question list must be the custom MYListView type, or the lookup fails.
    target.lvBankTransferQuestion = Utils.findRequiredViewAsType(source, R.id.lv_bank_transfer_question, "field 'lvBankTransferQuestion'", MYListView.class);
    // The back, help and share frames have no field on the activity. They exist here only as click
    // targets for onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.fl_bank_transfer_back, "method 'onViewClicked'");
    flBankTransferBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bank_transfer_help, "method 'onViewClicked'");
    flBankTransferHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bank_transfer_share, "method 'onViewClicked'");
    flBankTransferShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankTransferNewActivity target = this.target;
    // Throws on a second call instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer references its views after unbind.
    target.tvBankTransferTitle = null;
    target.tvBankTransferTitleTop = null;
    target.tvBankTransferTips = null;
    target.tvBankTransferTipsOne = null;
    target.tvBankTransferTipsTwo = null;
    target.tvBankTransferTipsThree = null;
    target.tvBankTransferTipsFour = null;
    target.llBankTransferShare = null;
    target.nsvBankTransferShare = null;
    target.llBankTransferTipsFour = null;
    target.llBankTransferBottom = null;
    target.llBankTransfer = null;
    target.tvBankTransferReferenceTitle = null;
    target.tvBankTransferReference = null;
    target.btnBankTransferMade = null;
    target.btnBankTransferPayLater = null;
    target.lvBankTransferQuestion = null;

    // Detaching each listener ends the view's reference to its anonymous class, and through it to
    // the activity.
    flBankTransferBackView.setOnClickListener(null);
    flBankTransferBackView = null;
    flBankTransferHelpView.setOnClickListener(null);
    flBankTransferHelpView = null;
    flBankTransferShareView.setOnClickListener(null);
    flBankTransferShareView = null;
    tvBankTransferTipsView.setOnClickListener(null);
    tvBankTransferTipsView = null;
    btnBankTransferMadeView.setOnClickListener(null);
    btnBankTransferMadeView = null;
    btnBankTransferPayLaterView.setOnClickListener(null);
    btnBankTransferPayLaterView = null;
  }
}
