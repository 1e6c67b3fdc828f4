/*
 * Connects AdvertisingActivity's two views to its fields and to onViewClicked. The constructor
 * finds each required view under the root, casts it into the target's field and attaches a
 * debouncing click listener that forwards the clicked view. unbind reverses all of this.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class AdvertisingActivity_ViewBinding implements Unbinder {
  private AdvertisingActivity target;

  private View ivAdvertisingView;
  private View tvAdvertisingView;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public AdvertisingActivity_ViewBinding(AdvertisingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisingActivity_ViewBinding(final AdvertisingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_advertising, "field 'ivAdvertising' and method 'onViewClicked'");
    target.ivAdvertising = Utils.castView(view, R.id.iv_advertising, "field 'ivAdvertising'", ImageView.class);
    ivAdvertisingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advertising, "field 'tvAdvertising' and method 'onViewClicked'");
    target.tvAdvertising = Utils.castView(view, R.id.tv_advertising, "field 'tvAdvertising'", TextView.class);
    tvAdvertisingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AdvertisingActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdvertising = null;
    target.tvAdvertising = null;

    // Detaching the listeners stops the views from calling onViewClicked on the released activity.
    ivAdvertisingView.setOnClickListener(null);
    ivAdvertisingView = null;
    tvAdvertisingView.setOnClickListener(null);
    tvAdvertisingView = null;
  }
}
