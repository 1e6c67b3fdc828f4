/*
 * Binds the main screen's BottomNavigationBar, its FrameLayout, and the icon, label, layout and
 * plain views that make up each bottom-bar tab, plus the fl_send_monix_first_guide frame. Five
 * views send taps to the activity's onViewClicked(View): the merchant, monix and monix-center tab
 * layouts, the guide frame and the setting tab. The setting tab is click-only and has no activity
 * field. unbind() nulls eighteen activity fields, then removes all five listeners, and calling it
 * twice throws.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Saved once per clickable view so unbind() can detach listeners after it has nulled the
   * activity's fields.
   */
  private View llMainBottombarMerchantView;

  private View llMainBottombarMonixView;

  private View llMainBottombarMonixCenterView;

  private View flSendMonixFirstGuideView;

  private View llMainBottombarSettingView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is independent, so reordering them changes nothing except which missing id gets
   * reported first.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.bnbMain = Utils.findRequiredViewAsType(source, R.id.bnb_main, "field 'bnbMain'", BottomNavigationBar.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    // findRequiredView does no type check, so these fields may be any View subclass.
    target.lineMainBottombar = Utils.findRequiredView(source, R.id.line_main_bottombar, "field 'lineMainBottombar'");
    target.ivMainBottombarMerchant = Utils.findRequiredViewAsType(source, R.id.iv_main_bottombar_merchant, "field 'ivMainBottombarMerchant'", ImageView.class);
    target.tvMainBottombarMerchant = Utils.findRequiredViewAsType(source, R.id.tv_main_bottombar_merchant, "field 'tvMainBottombarMerchant'", TextView.class);
    target.ivMainBottombarSetting = Utils.findRequiredViewAsType(source, R.id.iv_main_bottombar_setting, "field 'ivMainBottombarSetting'", ImageView.class);
    target.tvMainBottombarSetting = Utils.findRequiredViewAsType(source, R.id.tv_main_bottombar_setting, "field 'tvMainBottombarSetting'", TextView.class);
    target.tvMainBottombarMonix = Utils.findRequiredViewAsType(source, R.id.tv_main_bottombar_monix, "field 'tvMainBottombarMonix'", TextView.class);
    // Looked up once as a plain View and then cast for the field, so the same instance backs both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_main_bottombar_merchant, "field 'llMainBottombarMerchant' and method 'onViewClicked'");
    target.llMainBottombarMerchant = Utils.castView(view, R.id.ll_main_bottombar_merchant, "field 'llMainBottombarMerchant'", LinearLayout.class);
    llMainBottombarMerchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMainBottombarMonix = Utils.findRequiredViewAsType(source, R.id.iv_main_bottombar_monix, "field 'ivMainBottombarMonix'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_bottombar_monix, "field 'llMainBottombarMonix' and method 'onViewClicked'");
    target.llMainBottombarMonix = Utils.castView(view, R.id.ll_main_bottombar_monix, "field 'llMainBottombarMonix'", LinearLayout.class);
    llMainBottombarMonixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMainBottombarMonixCenter = Utils.findRequiredViewAsType(source, R.id.tv_main_bottombar_monix_center, "field 'tvMainBottombarMonixCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_bottombar_monix_center, "field 'llMainBottombarMonixCenter' and method 'onViewClicked'");
    target.llMainBottombarMonixCenter = Utils.castView(view, R.id.ll_main_bottombar_monix_center, "field 'llMainBottombarMonixCenter'", LinearLayout.class);
    llMainBottombarMonixCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMainBottombarBg = Utils.findRequiredViewAsType(source, R.id.ll_main_bottombar_bg, "field 'llMainBottombarBg'", LinearLayout.class);
    target.vMainBottombarMerchant = Utils.findRequiredView(source, R.id.v_main_bottombar_merchant, "field 'vMainBottombarMerchant'");
    target.vMainBottombarMonix = Utils.findRequiredView(source, R.id.v_main_bottombar_monix, "field 'vMainBottombarMonix'");
    target.vMainBottombarSetting = Utils.findRequiredView(source, R.id.v_main_bottombar_setting, "field 'vMainBottombarSetting'");
    // This frame is both stored in an activity field and made clickable, so the activity can hold
    // it and also receive its taps through the shared handler.
    view = Utils.findRequiredView(source, R.id.fl_send_monix_first_guide, "field 'flSendMonixFirstGuide' and method 'onViewClicked'");
    target.flSendMonixFirstGuide = Utils.castView(view, R.id.fl_send_monix_first_guide, "field 'flSendMonixFirstGuide'", FrameLayout.class);
    flSendMonixFirstGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The setting tab has only a click binding. The activity reaches its icon and label through
    // ivMainBottombarSetting and tvMainBottombarSetting instead.
    view = Utils.findRequiredView(source, R.id.ll_main_bottombar_setting, "method 'onViewClicked'");
    llMainBottombarSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bnbMain = null;
    target.flMain = null;
    target.lineMainBottombar = null;
    target.ivMainBottombarMerchant = null;
    target.tvMainBottombarMerchant = null;
    target.ivMainBottombarSetting = null;
    target.tvMainBottombarSetting = null;
    target.tvMainBottombarMonix = null;
    target.llMainBottombarMerchant = null;
    target.ivMainBottombarMonix = null;
    target.llMainBottombarMonix = null;
    target.tvMainBottombarMonixCenter = null;
    target.llMainBottombarMonixCenter = null;
    target.llMainBottombarBg = null;
    target.vMainBottombarMerchant = null;
    target.vMainBottombarMonix = null;
    target.vMainBottombarSetting = null;
    target.flSendMonixFirstGuide = null;

    // Each saved view is non-null here, because the constructor either set all five or threw
    // before returning.
    llMainBottombarMerchantView.setOnClickListener(null);
    llMainBottombarMerchantView = null;
    llMainBottombarMonixView.setOnClickListener(null);
    llMainBottombarMonixView = null;
    llMainBottombarMonixCenterView.setOnClickListener(null);
    llMainBottombarMonixCenterView = null;
    flSendMonixFirstGuideView.setOnClickListener(null);
    flSendMonixFirstGuideView = null;
    llMainBottombarSettingView.setOnClickListener(null);
    llMainBottombarSettingView = null;
  }
}
