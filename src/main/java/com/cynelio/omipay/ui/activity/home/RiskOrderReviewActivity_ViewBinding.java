/*
 * Connects RiskOrderReviewActivity's view fields and its click handler to the laid-out views, and
 * later undoes that. The constructor looks up each required view by id in a source view, by
 * default the window's decor view, and stores it in the matching field. It also gives the pass
 * button and the refuse text debouncing listeners that forward to onViewClicked. unbind clears
 * those fields and listeners and may be called only once.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class RiskOrderReviewActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the activity; the first unbind sets it to null, which is what
   * makes a second call fail.
   */
  private RiskOrderReviewActivity target;

  /**
   * Kept only so that unbind can remove the click listeners from these two views after the target
   * fields are cleared.
   */
  private View btnRiskOrderReviewPassView;
  private View tvRiskOrderReviewRefuseView;

  /**
   * Uses the whole window as the search root, so every bound id must exist somewhere in the
   * activity's view tree.
   */
  public RiskOrderReviewActivity_ViewBinding(RiskOrderReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RiskOrderReviewActivity_ViewBinding(final RiskOrderReviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not the given
    // type; the quoted field text is what the error message names.
    target.tvRiskOrderReviewId = Utils.findRequiredViewAsType(source, R.id.tv_risk_order_review_id, "field 'tvRiskOrderReviewId'", TextView.class);
    target.tvRiskOrderReviewTranId = Utils.findRequiredViewAsType(source, R.id.tv_risk_order_review_tran_id, "field 'tvRiskOrderReviewTranId'", TextView.class);
    target.tvRiskOrderReviewBranchName = Utils.findRequiredViewAsType(source, R.id.tv_risk_order_review_branch_name, "field 'tvRiskOrderReviewBranchName'", TextView.class);
    target.tvRiskOrderReviewCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_risk_order_review_create_time, "field 'tvRiskOrderReviewCreateTime'", TextView.class);
    target.tvRiskOrderReviewCurrency = Utils.findRequiredViewAsType(source, R.id.tv_risk_order_review_currency, "field 'tvRiskOrderReviewCurrency'", TextView.class);
    target.tvRiskOrderReviewAmount = Utils.findRequiredViewAsType(source, R.id.tv_risk_order_review_amount, "field 'tvRiskOrderReviewAmount'", TextView.class);
    target.tvRiskOrderReviewTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_risk_order_review_total_amount, "field 'tvRiskOrderReviewTotalAmount'", TextView.class);
    target.tvRiskOrderReviewType = Utils.findRequiredViewAsType(source, R.id.tv_risk_order_review_type, "field 'tvRiskOrderReviewType'", TextView.class);
    target.tvRiskOrderReviewStatus = Utils.findRequiredViewAsType(source, R.id.tv_risk_order_review_status, "field 'tvRiskOrderReviewStatus'", TextView.class);
    // Looked up untyped first because the same view serves both as the field value and as the
    // listener host; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_risk_order_review_pass, "field 'btnRiskOrderReviewPass' and method 'onViewClicked'");
    target.btnRiskOrderReviewPass = Utils.castView(view, R.id.btn_risk_order_review_pass, "field 'btnRiskOrderReviewPass'", Button.class);
    btnRiskOrderReviewPassView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on a later
    // main-thread post, so a double tap reaches onViewClicked once and opens one note dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_risk_order_review_refuse, "field 'tvRiskOrderReviewRefuse' and method 'onViewClicked'");
    target.tvRiskOrderReviewRefuse = Utils.castView(view, R.id.tv_risk_order_review_refuse, "field 'tvRiskOrderReviewRefuse'", TextView.class);
    tvRiskOrderReviewRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRiskOrderReviewTime = Utils.findRequiredViewAsType(source, R.id.tv_risk_order_review_time, "field 'tvRiskOrderReviewTime'", TextView.class);
    target.tvRiskOrderReviewOperatorAccount = Utils.findRequiredViewAsType(source, R.id.tv_risk_order_review_operator_account, "field 'tvRiskOrderReviewOperatorAccount'", TextView.class);
    target.tvRiskOrderReviewNote = Utils.findRequiredViewAsType(source, R.id.tv_risk_order_review_note, "field 'tvRiskOrderReviewNote'", TextView.class);
    target.llRiskOrderReviewed = Utils.findRequiredViewAsType(source, R.id.ll_risk_order_reviewed, "field 'llRiskOrderReviewed'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RiskOrderReviewActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRiskOrderReviewId = null;
    target.tvRiskOrderReviewTranId = null;
    target.tvRiskOrderReviewBranchName = null;
    target.tvRiskOrderReviewCreateTime = null;
    target.tvRiskOrderReviewCurrency = null;
    target.tvRiskOrderReviewAmount = null;
    target.tvRiskOrderReviewTotalAmount = null;
    target.tvRiskOrderReviewType = null;
    target.tvRiskOrderReviewStatus = null;
    target.btnRiskOrderReviewPass = null;
    target.tvRiskOrderReviewRefuse = null;
    target.tvRiskOrderReviewTime = null;
    target.tvRiskOrderReviewOperatorAccount = null;
    target.tvRiskOrderReviewNote = null;
    target.llRiskOrderReviewed = null;

    // Listeners are removed through the saved views rather than the target fields, because those
    // fields were set to null just above.
    btnRiskOrderReviewPassView.setOnClickListener(null);
    btnRiskOrderReviewPassView = null;
    tvRiskOrderReviewRefuseView.setOnClickListener(null);
    tvRiskOrderReviewRefuseView = null;
  }
}
