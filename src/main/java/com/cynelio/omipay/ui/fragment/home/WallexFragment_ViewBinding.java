/*
 * Looks up the views of a WallexFragment's layout by id, stores them in the fragment's fields, and
 * routes clicks on the banner item to the fragment's onViewClicked. unbind later clears those
 * fields and removes the listener. The constructor must run before unbind, and unbind works only
 * once: a second call finds target already null and throws.
 */
package com.cynelio.omipay.ui.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.MYListView;
import com.zhouwei.mzbanner.MZBannerView;

public class WallexFragment_ViewBinding implements Unbinder {
  private WallexFragment target;

  /**
   * Kept so unbind can remove the click listener that was installed on this view.
   */
  private View view7f090377;

  public WallexFragment_ViewBinding(final WallexFragment target, View source) {
    this.target = target;

    View view;
    target.tvBannerWallexAvailable = Utils.findRequiredViewAsType(source, R.id.tv_banner_wallex_available, "field 'tvBannerWallexAvailable'", TextView.class);
    target.tvBannerWallexBalance = Utils.findRequiredViewAsType(source, R.id.tv_banner_wallex_balance, "field 'tvBannerWallexBalance'", TextView.class);
    target.lvFragWallex = Utils.findRequiredViewAsType(source, R.id.lv_frag_wallex, "field 'lvFragWallex'", MYListView.class);
    target.srlFragWallex = Utils.findRequiredViewAsType(source, R.id.srl_frag_wallex, "field 'srlFragWallex'", SwipeRefreshLayout.class);
    target.bannerFragWallex = Utils.findRequiredViewAsType(source, R.id.banner_frag_wallex, "field 'bannerFragWallex'", MZBannerView.class);
    view = Utils.findRequiredView(source, R.id.ll_banner_item_wallex, "method 'onViewClicked'");
    view7f090377 = view;
    // The debouncing listener ignores clicks that arrive in quick succession and forwards the rest
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WallexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so any later unbind call hits the guard above.
    this.target = null;

    target.tvBannerWallexAvailable = null;
    target.tvBannerWallexBalance = null;
    target.lvFragWallex = null;
    target.srlFragWallex = null;
    target.bannerFragWallex = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
  }
}
