/*
 * Connects the copy button of the service-upgrade screen to the activity's no-argument
 * onViewClicked, and detaches it on unbind. No view is stored in the activity; only the button
 * reference is kept here, so unbind can clear its listener.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class SettlementServiceUpgradeActivity_ViewBinding implements Unbinder {
  private SettlementServiceUpgradeActivity target;

  private View tvSettlementServiceUpgradeCopyView;

  public SettlementServiceUpgradeActivity_ViewBinding(SettlementServiceUpgradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettlementServiceUpgradeActivity_ViewBinding(final SettlementServiceUpgradeActivity target,
      View source) {
    this.target = target;

    View view;
    // This is a click-only binding, so the description names only the method; it appears in the
    // error if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_settlement_service_upgrade_copy, "method 'onViewClicked'");
    tvSettlementServiceUpgradeCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettlementServiceUpgradeActivity target = this.target;
    // Unbinding twice throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvSettlementServiceUpgradeCopyView.setOnClickListener(null);
    tvSettlementServiceUpgradeCopyView = null;
  }
}
