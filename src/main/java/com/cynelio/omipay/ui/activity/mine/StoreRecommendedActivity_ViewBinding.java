/*
 * Connects the store-recommendation screen's views to its activity. Seven views are looked up by
 * id and stored in the activity's fields. Three of them, the branch-rate button, the guide row and
 * the change area, get debounced click listeners that all call the activity's single
 * onViewClicked, which tells them apart by view id. The click views are also kept here so that
 * unbind can detach their listeners and drop every reference when the screen is torn down.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class StoreRecommendedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private StoreRecommendedActivity target;

  private View view7f0900a9;

  private View view7f09049a;

  private View view7f0901e9;

  /**
   * Uses the activity window's decor view as the search root, so every id below must exist
   * somewhere in the activity's view tree.
   */
  public StoreRecommendedActivity_ViewBinding(StoreRecommendedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreRecommendedActivity_ViewBinding(final StoreRecommendedActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, and the
    // quoted description names the field in that error.
    target.tvStoreRecommendStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_recommend_store_name, "field 'tvStoreRecommendStoreName'", TextView.class);
    target.ivStoreRecommendQrcode = Utils.findRequiredViewAsType(source, R.id.iv_store_recommend_qrcode, "field 'ivStoreRecommendQrcode'", ImageView.class);
    target.rlStoreRecommend = Utils.findRequiredViewAsType(source, R.id.rl_store_recommend, "field 'rlStoreRecommend'", LinearLayout.class);
    target.tvStoreRecommendScanCode = Utils.findRequiredViewAsType(source, R.id.tv_store_recommend_scan_code, "field 'tvStoreRecommendScanCode'", TextView.class);
    target.ivStoreRecommendLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_recommend_logo, "field 'ivStoreRecommendLogo'", ImageView.class);
    target.tvStoreRecommendChangeTips = Utils.findRequiredViewAsType(source, R.id.tv_store_recommend_change_tips, "field 'tvStoreRecommendChangeTips'", TextView.class);
    // This button is both stored as a field and given a click handler, so it is looked up once as
    // a plain View and then cast.
    view = Utils.findRequiredView(source, R.id.btn_store_recommend_view_branch_rate, "field 'btnStoreRecommendViewBranchRate' and method 'onViewClicked'");
    target.btnStoreRecommendViewBranchRate = Utils.castView(view, R.id.btn_store_recommend_view_branch_rate, "field 'btnStoreRecommendViewBranchRate'", Button.class);
    view7f0900a9 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tv_store_recommend_guide, "method 'onViewClicked'");
    view7f09049a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_store_recommend_change, "method 'onViewClicked'");
    view7f0901e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreRecommendedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreRecommendStoreName = null;
    target.ivStoreRecommendQrcode = null;
    target.rlStoreRecommend = null;
    target.tvStoreRecommendScanCode = null;
    target.ivStoreRecommendLogo = null;
    target.tvStoreRecommendChangeTips = null;
    target.btnStoreRecommendViewBranchRate = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f09049a.setOnClickListener(null);
    view7f09049a = null;
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
  }
}
