/*
 * Binds FeeRateActivity's five view fields by id: the list, title, tips text, image and tips
 * container. Each lookup throws if the id is missing or the view has another type. unbind sets all
 * five to null so the activity drops its view references, and no clicks are wired.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class FeeRateActivity_ViewBinding implements Unbinder {
  private FeeRateActivity target;

  public FeeRateActivity_ViewBinding(FeeRateActivity target) {
    // Searches the window's decor view, which is the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public FeeRateActivity_ViewBinding(FeeRateActivity target, View source) {
    this.target = target;

    target.rvFeeRate = Utils.findRequiredViewAsType(source, R.id.rv_fee_rate, "field 'rvFeeRate'", RecyclerView.class);
    target.tvFeeRateTitle = Utils.findRequiredViewAsType(source, R.id.tv_fee_rate_title, "field 'tvFeeRateTitle'", TextView.class);
    target.tvFeeRateTips = Utils.findRequiredViewAsType(source, R.id.tv_fee_rate_tips, "field 'tvFeeRateTips'", TextView.class);
    target.ivFeeRate = Utils.findRequiredViewAsType(source, R.id.iv_fee_rate, "field 'ivFeeRate'", ImageView.class);
    target.llFeeRateTipsContainer = Utils.findRequiredViewAsType(source, R.id.ll_fee_rate_tips_container, "field 'llFeeRateTipsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeeRateActivity target = this.target;
    // Rejects a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFeeRate = null;
    target.tvFeeRateTitle = null;
    target.tvFeeRateTips = null;
    target.ivFeeRate = null;
    target.llFeeRateTipsContainer = null;
  }
}
