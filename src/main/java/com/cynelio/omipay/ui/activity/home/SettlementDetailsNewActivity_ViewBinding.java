/*
 * Binds the settlement-details screen's views into the activity's fields and sends clicks on the
 * two tab labels to its onViewClicked(View). unbind undoes both steps. Each view is looked up by
 * resource id under the given root, which is the window's decor view by default, and the lookup
 * fails if a view is missing or has the wrong type. The two clickable views are also kept in
 * private fields here, so unbind can detach their listeners after the activity's fields have been
 * nulled. A binding can be unbound only once.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.NoScrollViewPager;

public class SettlementDetailsNewActivity_ViewBinding implements Unbinder {
  private SettlementDetailsNewActivity target;

  /**
   * Private references to the clickable tab views. unbind uses them to remove listeners, because
   * the matching activity fields are already null at that point.
   */
  private View tvSettlementDetailNewTabUpdateView;
  private View tvSettlementDetailNewTabDetailView;

  public SettlementDetailsNewActivity_ViewBinding(SettlementDetailsNewActivity target) {
    // Searches the whole window, so it only works once the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public SettlementDetailsNewActivity_ViewBinding(final SettlementDetailsNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbarSettlementDetailNew = Utils.findRequiredViewAsType(source, R.id.toolbar_settlement_detail_new, "field 'toolbarSettlementDetailNew'", Toolbar.class);
    target.ivSettlementDetailNewStatus = Utils.findRequiredViewAsType(source, R.id.iv_settlement_detail_new_status, "field 'ivSettlementDetailNewStatus'", ImageView.class);
    target.tvSettlementDetailNewStatus = Utils.findRequiredViewAsType(source, R.id.tv_settlement_detail_new_status, "field 'tvSettlementDetailNewStatus'", TextView.class);
    target.tvSettlementDetailNewAmount = Utils.findRequiredViewAsType(source, R.id.tv_settlement_detail_new_amount, "field 'tvSettlementDetailNewAmount'", TextView.class);
    target.tvSettlementDetailNewTips = Utils.findRequiredViewAsType(source, R.id.tv_settlement_detail_new_tips, "field 'tvSettlementDetailNewTips'", TextView.class);
    // The view is looked up once as a plain View and then cast, so the same instance fills the
    // typed field and receives the listener. The description string is used only in the error
    // message when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_settlement_detail_new_tab_update, "field 'tvSettlementDetailNewTabUpdate' and method 'onViewClicked'");
    target.tvSettlementDetailNewTabUpdate = Utils.castView(view, R.id.tv_settlement_detail_new_tab_update, "field 'tvSettlementDetailNewTabUpdate'", TextView.class);
    tvSettlementDetailNewTabUpdateView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tabs call the same handler with the clicked view, so the activity has to tell them
        // apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settlement_detail_new_tab_detail, "field 'tvSettlementDetailNewTabDetail' and method 'onViewClicked'");
    target.tvSettlementDetailNewTabDetail = Utils.castView(view, R.id.tv_settlement_detail_new_tab_detail, "field 'tvSettlementDetailNewTabDetail'", TextView.class);
    tvSettlementDetailNewTabDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpSettlementDetailNew = Utils.findRequiredViewAsType(source, R.id.vp_settlement_detail_new, "field 'vpSettlementDetailNew'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    SettlementDetailsNewActivity target = this.target;
    // A second unbind call on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so even a partly failed unbind makes later calls
    // fail at the check above.
    this.target = null;

    target.toolbarSettlementDetailNew = null;
    target.ivSettlementDetailNewStatus = null;
    target.tvSettlementDetailNewStatus = null;
    target.tvSettlementDetailNewAmount = null;
    target.tvSettlementDetailNewTips = null;
    target.tvSettlementDetailNewTabUpdate = null;
    target.tvSettlementDetailNewTabDetail = null;
    target.vpSettlementDetailNew = null;

    // Listeners are removed through the saved references rather than the activity fields, which
    // were nulled just above.
    tvSettlementDetailNewTabUpdateView.setOnClickListener(null);
    tvSettlementDetailNewTabUpdateView = null;
    tvSettlementDetailNewTabDetailView.setOnClickListener(null);
    tvSettlementDetailNewTabDetailView = null;
  }
}
