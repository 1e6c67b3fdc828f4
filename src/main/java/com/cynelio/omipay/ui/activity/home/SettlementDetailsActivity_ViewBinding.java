/*
 * Binds the three views of SettlementDetailsActivity into its fields by id, through
 * Utils.findRequiredViewAsType, which fails when a view is missing or of another type; unbind
 * clears them again. The one-argument constructor looks the views up under the window's decor
 * view.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.liaoinstan.springview.widget.SpringView;

public class SettlementDetailsActivity_ViewBinding implements Unbinder {
  private SettlementDetailsActivity target;

  public SettlementDetailsActivity_ViewBinding(SettlementDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettlementDetailsActivity_ViewBinding(SettlementDetailsActivity target, View source) {
    this.target = target;

    target.spvSettlementDetails = Utils.findRequiredViewAsType(source, R.id.spv_settlement_details, "field 'spvSettlementDetails'", SpringView.class);
    target.lvSettlementDetails = Utils.findRequiredViewAsType(source, R.id.lv_settlement_details, "field 'lvSettlementDetails'", ListView.class);
    target.llSettlement = Utils.findRequiredViewAsType(source, R.id.ll_settlement, "field 'llSettlement'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettlementDetailsActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spvSettlementDetails = null;
    target.lvSettlementDetails = null;
    target.llSettlement = null;
  }
}
