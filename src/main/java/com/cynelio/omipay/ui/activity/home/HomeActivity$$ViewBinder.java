/*
 * Wires the home screen's views into a HomeActivity and undoes that wiring later. bind looks up
 * each view in the source by resource id, casts it into the matching activity field, and for eight
 * clickable views installs a listener that forwards to target.onViewClicked. The unbinder it
 * returns holds the target plus those eight views, because five of them are never stored on the
 * activity and could not otherwise have their listeners removed. Call unbind exactly once, after
 * bind.
 */
package com.cynelio.omipay.ui.activity.home;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynelio.omipay.R;
import com.liaoinstan.springview.widget.SpringView;

/**
 * T is bounded by HomeActivity so the binder can write the activity's fields and call
 * onViewClicked directly; those members must not be private.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
  /**
   * Lookups run in order and each required lookup fails at once if its id is absent. A layout
   * missing any of these views makes bind throw partway, leaving earlier fields set and no
   * unbinder returned.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text only names the field in the error message that findRequiredView raises when
    // the view is missing.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.ll_nav_header_home, "field 'llNavHeaderHome'");
    target.llNavHeaderHome = finder.castView(view, R.id.ll_nav_header_home, "field 'llNavHeaderHome'");
    view = finder.findRequiredView(source, R.id.tv_home_top_money, "field 'tvHomeTopMoney'");
    target.tvHomeTopMoney = finder.castView(view, R.id.tv_home_top_money, "field 'tvHomeTopMoney'");
    view = finder.findRequiredView(source, R.id.ll_home_top, "field 'llHomeTop'");
    target.llHomeTop = finder.castView(view, R.id.ll_home_top, "field 'llHomeTop'");
    view = finder.findRequiredView(source, R.id.srl_home, "field 'srlHome'");
    target.srlHome = finder.castView(view, R.id.srl_home, "field 'srlHome'");
    view = finder.findRequiredView(source, R.id.tv_home_user_name, "field 'tvHomeUserName'");
    target.tvHomeUserName = finder.castView(view, R.id.tv_home_user_name, "field 'tvHomeUserName'");
    view = finder.findRequiredView(source, R.id.tv_home_merchant_name, "field 'tvHomeMerchantName'");
    target.tvHomeMerchantName = finder.castView(view, R.id.tv_home_merchant_name, "field 'tvHomeMerchantName'");
    view = finder.findRequiredView(source, R.id.rv_home_top, "field 'rvHomeTop'");
    target.rvHomeTop = finder.castView(view, R.id.rv_home_top, "field 'rvHomeTop'");
    // Text such as "and method 'onViewClicked'" marks a view that is both a field and a click
    // target, so either use is named if lookup fails.
    view = finder.findRequiredView(source, R.id.tv_home_merchant_info, "field 'tvHomeMerchantInfo' and method 'onViewClicked'");
    target.tvHomeMerchantInfo = finder.castView(view, R.id.tv_home_merchant_info, "field 'tvHomeMerchantInfo'");
    // Kept on the unbinder so unbind can clear this listener even after the activity field is
    // nulled.
    unbinder.tvHomeMerchantInfoView = view;
    // All eight listeners call the same onViewClicked with the clicked view, so the activity must
    // tell them apart, for example by id. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_user_management, "field 'tvHomeUserManagement' and method 'onViewClicked'");
    target.tvHomeUserManagement = finder.castView(view, R.id.tv_home_user_management, "field 'tvHomeUserManagement'");
    unbinder.tvHomeUserManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_home, "field 'lvHome'");
    target.lvHome = finder.castView(view, R.id.lv_home, "field 'lvHome'");
    view = finder.findRequiredView(source, R.id.sv_home, "field 'svHome'");
    target.svHome = finder.castView(view, R.id.sv_home, "field 'svHome'");
    view = finder.findRequiredView(source, R.id.tv_home_store_management, "field 'tvHomeStoreManagement' and method 'onViewClicked'");
    target.tvHomeStoreManagement = finder.castView(view, R.id.tv_home_store_management, "field 'tvHomeStoreManagement'");
    unbinder.tvHomeStoreManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click-only binding that assigns no activity field, so the unbinder's reference is the only
    // handle to this view.
    view = finder.findRequiredView(source, R.id.tv_home_merchant_management, "method 'onViewClicked'");
    unbinder.tvHomeMerchantManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_notification_type, "method 'onViewClicked'");
    unbinder.tvHomeNotificationTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home_top_drawer, "method 'onViewClicked'");
    unbinder.ivHomeTopDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_pos_rate, "method 'onViewClicked'");
    unbinder.tvHomePosRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_other_settings, "method 'onViewClicked'");
    unbinder.tvHomeOtherSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this to release the bindings when the activity is torn down.
    return unbinder;
  }

  /**
   * A subclass can override this to supply an InnerUnbinder subclass with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeActivity> implements Unbinder {
    /**
     * Null after the first unbind, which is how a repeat call is detected.
     */
    private T target;

    /**
     * The eight view fields below mirror the listener registrations in bind, one for each
     * clickable view.
     */
    View tvHomeMerchantInfoView;

    View tvHomeUserManagementView;

    View tvHomeStoreManagementView;

    View tvHomeMerchantManagementView;

    View tvHomeNotificationTypeView;

    View ivHomeTopDrawerView;

    View tvHomePosRateView;

    View tvHomeOtherSettingsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the guard-then-clear order cannot be changed by a subclass; extend unbind(T)
     * instead.
     */
    @Override
    public final void unbind() {
      // A second call throws instead of silently repeating cleanup on a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Runs before target is nulled because the cleanup needs the activity reference.
      unbind(target);
      target = null;
    }

    /**
     * Nulls every activity field bind set and removes all eight click listeners, so no view keeps
     * calling into the activity afterwards.
     */
    protected void unbind(T target) {
      target.drawerLayout = null;
      target.llNavHeaderHome = null;
      target.tvHomeTopMoney = null;
      target.llHomeTop = null;
      target.srlHome = null;
      target.tvHomeUserName = null;
      target.tvHomeMerchantName = null;
      target.rvHomeTop = null;
      // Each listener is removed before its field is cleared. The view reference comes from the
      // unbinder, so clearing the field does not lose it.
      tvHomeMerchantInfoView.setOnClickListener(null);
      target.tvHomeMerchantInfo = null;
      tvHomeUserManagementView.setOnClickListener(null);
      target.tvHomeUserManagement = null;
      target.lvHome = null;
      target.svHome = null;
      tvHomeStoreManagementView.setOnClickListener(null);
      target.tvHomeStoreManagement = null;
      tvHomeMerchantManagementView.setOnClickListener(null);
      tvHomeNotificationTypeView.setOnClickListener(null);
      ivHomeTopDrawerView.setOnClickListener(null);
      tvHomePosRateView.setOnClickListener(null);
      tvHomeOtherSettingsView.setOnClickListener(null);
    }
  }
}
