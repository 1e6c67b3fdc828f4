/*
 * Connects NotificationsCenterActivity to its RecyclerView. The one-argument constructor searches
 * the activity's window decor view, and findRequiredViewAsType throws if rv_notifications_center
 * is missing or is not a RecyclerView. unbind clears both the field and the target, so a second
 * call throws IllegalStateException.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class NotificationsCenterActivity_ViewBinding implements Unbinder {
  private NotificationsCenterActivity target;

  public NotificationsCenterActivity_ViewBinding(NotificationsCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationsCenterActivity_ViewBinding(NotificationsCenterActivity target, View source) {
    this.target = target;

    target.rvNotificationsCenter = Utils.findRequiredViewAsType(source, R.id.rv_notifications_center, "field 'rvNotificationsCenter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationsCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotificationsCenter = null;
  }
}
