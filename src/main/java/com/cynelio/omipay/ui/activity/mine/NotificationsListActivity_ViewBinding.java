/*
 * Looks up each of the activity's seven annotated view fields by id under a root view and stores
 * it with the expected type, and on unbind drops the reference to the activity and sets those
 * fields back to null.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.liaoinstan.springview.widget.SpringView;

public class NotificationsListActivity_ViewBinding implements Unbinder {
  private NotificationsListActivity target;

  @UiThread
  public NotificationsListActivity_ViewBinding(NotificationsListActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationsListActivity_ViewBinding(NotificationsListActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails, and the quoted field
    // name identifies which binding failed.
    target.rvNotificationsList = Utils.findRequiredViewAsType(source, R.id.rv_notifications_list, "field 'rvNotificationsList'", RecyclerView.class);
    target.springviewNotificationsList = Utils.findRequiredViewAsType(source, R.id.springview_notifications_list, "field 'springviewNotificationsList'", SpringView.class);
    target.toolbarNotificationsList = Utils.findRequiredViewAsType(source, R.id.toolbar_notifications_list, "field 'toolbarNotificationsList'", Toolbar.class);
    target.ctlNotificationsList = Utils.findRequiredViewAsType(source, R.id.ctl_notifications_list, "field 'ctlNotificationsList'", CollapsingToolbarLayout.class);
    target.ablNotificationsList = Utils.findRequiredViewAsType(source, R.id.abl_notifications_list, "field 'ablNotificationsList'", AppBarLayout.class);
    target.llNotificationsListEmpty = Utils.findRequiredViewAsType(source, R.id.ll_notifications_list_empty, "field 'llNotificationsListEmpty'", LinearLayout.class);
    target.flNotificationsList = Utils.findRequiredViewAsType(source, R.id.fl_notifications_list, "field 'flNotificationsList'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsListActivity target = this.target;
    // A second unbind throws, because the first call has already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views after unbinding.
    target.rvNotificationsList = null;
    target.springviewNotificationsList = null;
    target.toolbarNotificationsList = null;
    target.ctlNotificationsList = null;
    target.ablNotificationsList = null;
    target.llNotificationsListEmpty = null;
    target.flNotificationsList = null;
  }
}
