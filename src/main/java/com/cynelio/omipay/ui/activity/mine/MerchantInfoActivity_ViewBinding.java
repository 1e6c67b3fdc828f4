/*
 * Fills the fields of the merchant info screen from a root view. It routes clicks on the fee-rate
 * row and the branches row to one onViewClicked(View) handler, passing the clicked view so the
 * handler can branch on its id. Each clickable row is kept in target0 or target1 so unbind can
 * remove both listeners after nulling every bound field. unbind works once, and a second call
 * throws because target is already null.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class MerchantInfoActivity_ViewBinding implements Unbinder {
  private MerchantInfoActivity target;

  /**
   * Fee-rate row, kept only so unbind can detach its listener.
   */
  private View target0;

  /**
   * Branches row, kept for the same reason as target0.
   */
  private View target1;

  @UiThread
  public MerchantInfoActivity_ViewBinding(MerchantInfoActivity target) {
    // With only the activity given, the lookups search the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantInfoActivity_ViewBinding(final MerchantInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvMerchantNumber = Utils.findRequiredViewAsType(source, R.id.tv_merchant_number, "field 'tvMerchantNumber'", TextView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.tvMerchantPhone = Utils.findRequiredViewAsType(source, R.id.tv_merchant_phone, "field 'tvMerchantPhone'", TextView.class);
    target.tvMerchantBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_merchant_bank_account, "field 'tvMerchantBankAccount'", TextView.class);
    target.tvMerchantBsbNumber = Utils.findRequiredViewAsType(source, R.id.tv_merchant_bsb_number, "field 'tvMerchantBsbNumber'", TextView.class);
    target.tvMerchantAbnNumber = Utils.findRequiredViewAsType(source, R.id.tv_merchant_abn_number, "field 'tvMerchantAbnNumber'", TextView.class);
    target.tvMerchantSettlementCycle = Utils.findRequiredViewAsType(source, R.id.tv_merchant_settlement_cycle, "field 'tvMerchantSettlementCycle'", TextView.class);
    target.tvMerchantCurrency = Utils.findRequiredViewAsType(source, R.id.tv_merchant_currency, "field 'tvMerchantCurrency'", TextView.class);
    target.tvMerchantAddress = Utils.findRequiredViewAsType(source, R.id.tv_merchant_address, "field 'tvMerchantAddress'", TextView.class);
    target.tvMerchantBranches = Utils.findRequiredViewAsType(source, R.id.tv_merchant_branches, "field 'tvMerchantBranches'", TextView.class);
    // findRequiredView and castView are separate steps so the same View can be both the field
    // value and the listener owner. castView fails if the row is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_merchant_info_rate, "field 'llMerchantInfoRate' and method 'onViewClicked'");
    target.llMerchantInfoRate = Utils.castView(view, R.id.ll_merchant_info_rate, "field 'llMerchantInfoRate'", LinearLayout.class);
    target0 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive right after an accepted one, so
    // a quick double tap starts the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as the fee-rate row, and both rows forward to the same method.
    view = Utils.findRequiredView(source, R.id.ll_merchant_branches, "field 'llMerchantBranches' and method 'onViewClicked'");
    target.llMerchantBranches = Utils.castView(view, R.id.ll_merchant_branches, "field 'llMerchantBranches'", LinearLayout.class);
    target1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMerchantBankNo = Utils.findRequiredViewAsType(source, R.id.tv_merchant_bank_no, "field 'tvMerchantBankNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantInfoActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails at once with this exception
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMerchantNumber = null;
    target.tvMerchantName = null;
    target.tvMerchantPhone = null;
    target.tvMerchantBankAccount = null;
    target.tvMerchantBsbNumber = null;
    target.tvMerchantAbnNumber = null;
    target.tvMerchantSettlementCycle = null;
    target.tvMerchantCurrency = null;
    target.tvMerchantAddress = null;
    target.tvMerchantBranches = null;
    target.llMerchantInfoRate = null;
    target.llMerchantBranches = null;
    target.tvMerchantBankNo = null;

    // Removing both listeners drops the views' references to the anonymous listeners, each of
    // which captured the activity.
    target0.setOnClickListener(null);
    target0 = null;
    target1.setOnClickListener(null);
    target1 = null;
  }
}
