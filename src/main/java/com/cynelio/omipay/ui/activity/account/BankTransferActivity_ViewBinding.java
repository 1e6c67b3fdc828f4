/*
 * Looks up the bank transfer screen's views under a root view and stores 18 of them in
 * BankTransferActivity's fields. It also attaches debounced click listeners to seven views, and
 * each listener calls target.onViewClicked. The constructors do all the binding in one pass, and
 * each lookup fails at once if an id is missing from the layout or the view has the wrong type.
 * unbind is the only teardown: it clears the activity's fields, detaches every listener this class
 * attached, and may run only once.
 */
package com.cynelio.omipay.ui.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.MYListView;

public class BankTransferActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until the first unbind, and unbind
   * uses it to detect a second call.
   */
  private BankTransferActivity target;

  /**
   * Each *View field keeps the view that got a click listener so unbind can detach it later. For
   * the copy, back, help and share views these are the only references, because the activity has
   * no fields for them.
   */
  private View tvBankTransferTipsView;

  private View btnBankTransferMadeView;

  private View btnBankTransferPayLaterView;

  private View ivBankTransferReferenceCopyView;

  private View flBankTransferBackView;

  private View flBankTransferHelpView;

  private View flBankTransferShareView;

  @UiThread
  public BankTransferActivity_ViewBinding(BankTransferActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankTransferActivity_ViewBinding(final BankTransferActivity target, View source) {
    this.target = target;

    // A reused local for views that need both a field and a listener, or only a listener.
    View view;
    // findRequiredViewAsType throws if R.id.ll_bank_transfer is absent or is not a LinearLayout,
    // and the quoted description names the field in that error.
    target.llBankTransfer = Utils.findRequiredViewAsType(source, R.id.ll_bank_transfer, "field 'llBankTransfer'", LinearLayout.class);
    target.llBankTransferShare = Utils.findRequiredViewAsType(source, R.id.ll_bank_transfer_share, "field 'llBankTransferShare'", LinearLayout.class);
    target.tvBankTransferTitle = Utils.findRequiredViewAsType(source, R.id.tv_bank_transfer_title, "field 'tvBankTransferTitle'", TextView.class);
    target.tvBankTransferReference = Utils.findRequiredViewAsType(source, R.id.tv_bank_transfer_reference, "field 'tvBankTransferReference'", TextView.class);
    // The description names both the field and onViewClicked, so a missing view reports both uses.
    // The cast to TextView happens as a separate step on the next line.
    view = Utils.findRequiredView(source, R.id.tv_bank_transfer_tips, "field 'tvBankTransferTips' and method 'onViewClicked'");
    target.tvBankTransferTips = Utils.castView(view, R.id.tv_bank_transfer_tips, "field 'tvBankTransferTips'", TextView.class);
    tvBankTransferTipsView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread
    // re-enables it. A double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view, so onViewClicked must
        // branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    target.nsvBankTransferShare = Utils.findRequiredViewAsType(source, R.id.nsv_bank_transfer_share, "field 'nsvBankTransferShare'", NestedScrollView.class);
    target.tvBankTransferTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_bank_transfer_title_top, "field 'tvBankTransferTitleTop'", TextView.class);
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
    // The cast only needs a TextView, so the layout may use either a Button or a plain TextView
    // for this id.
    target.btnBankTransferPayLater = Utils.castView(view, R.id.btn_bank_transfer_pay_later, "field 'btnBankTransferPayLater'", TextView.class);
    btnBankTransferPayLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBankTransferReferenceTitle = Utils.findRequiredViewAsType(source, R.id.tv_bank_transfer_reference_title, "field 'tvBankTransferReferenceTitle'", TextView.class);
    target.lvBankTransferQuestion = Utils.findRequiredViewAsType(source, R.id.lv_bank_transfer_question, "field 'lvBankTransferQuestion'", MYListView.class);
    target.tvBankTransferTipsOne = Utils.findRequiredViewAsType(source, R.id.tv_bank_transfer_tips_one, "field 'tvBankTransferTipsOne'", TextView.class);
    target.tvBankTransferTipsTwo = Utils.findRequiredViewAsType(source, R.id.tv_bank_transfer_tips_two, "field 'tvBankTransferTipsTwo'", TextView.class);
    target.tvBankTransferTipsThree = Utils.findRequiredViewAsType(source, R.id.tv_bank_transfer_tips_three, "field 'tvBankTransferTipsThree'", TextView.class);
    target.tvBankTransferTipsFour = Utils.findRequiredViewAsType(source, R.id.tv_bank_transfer_tips_four, "field 'tvBankTransferTipsFour'", TextView.class);
    target.llBankTransferTipsFour = Utils.findRequiredViewAsType(source, R.id.ll_bank_transfer_tips_four, "field 'llBankTransferTipsFour'", LinearLayout.class);
    target.llBankTransferBottom = Utils.findRequiredViewAsType(source, R.id.ll_bank_transfer_bottom, "field 'llBankTransferBottom'", LinearLayout.class);
    target.rlBankTransferReference = Utils.findRequiredViewAsType(source, R.id.rl_bank_transfer_reference, "field 'rlBankTransferReference'", RelativeLayout.class);
    // This view gets only a click handler and no activity field. The same holds for the back, help
    // and share views below.
    view = Utils.findRequiredView(source, R.id.iv_bank_transfer_reference_copy, "method 'onViewClicked'");
    ivBankTransferReferenceCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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

  /**
   * After this call, the activity's bound fields are null, so code that runs after teardown must
   * not touch them.
   */
  @Override
  public void unbind() {
    BankTransferActivity target = this.target;
    // A second unbind fails here instead of hitting the view fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field, so even a partly failed unbind cannot be repeated.
    this.target = null;

    target.llBankTransfer = null;
    target.llBankTransferShare = null;
    target.tvBankTransferTitle = null;
    target.tvBankTransferReference = null;
    target.tvBankTransferTips = null;
    target.nsvBankTransferShare = null;
    target.tvBankTransferTitleTop = null;
    target.btnBankTransferMade = null;
    target.btnBankTransferPayLater = null;
    target.tvBankTransferReferenceTitle = null;
    target.lvBankTransferQuestion = null;
    target.tvBankTransferTipsOne = null;
    target.tvBankTransferTipsTwo = null;
    target.tvBankTransferTipsThree = null;
    target.tvBankTransferTipsFour = null;
    target.llBankTransferTipsFour = null;
    target.llBankTransferBottom = null;
    target.rlBankTransferReference = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep the activity alive through it.
    tvBankTransferTipsView.setOnClickListener(null);
    tvBankTransferTipsView = null;
    btnBankTransferMadeView.setOnClickListener(null);
    btnBankTransferMadeView = null;
    btnBankTransferPayLaterView.setOnClickListener(null);
    btnBankTransferPayLaterView = null;
    ivBankTransferReferenceCopyView.setOnClickListener(null);
    ivBankTransferReferenceCopyView = null;
    flBankTransferBackView.setOnClickListener(null);
    flBankTransferBackView = null;
    flBankTransferHelpView.setOnClickListener(null);
    flBankTransferHelpView = null;
    flBankTransferShareView.setOnClickListener(null);
    flBankTransferShareView = null;
  }
}
