/*
 * Looks up five views of the merchant application screen under a root view and stores them in the
 * activity's fields. It then attaches a debounced click handler to the empty-state layout, and
 * unbind undoes both steps. The handler calls the no-argument onViewClicked, so the activity does
 * not need a view id to tell click sources apart.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binds the views of MerchantApplicationActivity and sends the empty view's clicks to
 * onViewClicked. unbind may run only once per instance.
 */
public class MerchantApplicationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. A null value here is how a repeated unbind
   * is detected.
   */
  private MerchantApplicationActivity target;

  private View target0;

  @UiThread
  public MerchantApplicationActivity_ViewBinding(MerchantApplicationActivity target) {
    // When only the activity is given, its window's decor view is the search root, so every id
    // must already be in the content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantApplicationActivity_ViewBinding(final MerchantApplicationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has a different
    // class, so a layout change fails here rather than as a later null field.
    target.toolbarMerchantApplication = Utils.findRequiredViewAsType(source, R.id.toolbar_merchant_application, "field 'toolbarMerchantApplication'", Toolbar.class);
    target.ctlMerchantApplication = Utils.findRequiredViewAsType(source, R.id.ctl_merchant_application, "field 'ctlMerchantApplication'", CollapsingToolbarLayout.class);
    target.ablMerchantApplication = Utils.findRequiredViewAsType(source, R.id.abl_merchant_application, "field 'ablMerchantApplication'", AppBarLayout.class);
    target.rvMerchantApplication = Utils.findRequiredViewAsType(source, R.id.rv_merchant_application, "field 'rvMerchantApplication'", RecyclerView.class);
    target.llMerchantApplicationEmpty = Utils.findRequiredViewAsType(source, R.id.ll_merchant_application_empty, "field 'llMerchantApplicationEmpty'", LinearLayout.class);
    // The empty view is also the click target. It is kept as target0 so that unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.ll_merchant_application_empty, "method 'onViewClicked'");
    target0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantApplicationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarMerchantApplication = null;
    target.ctlMerchantApplication = null;
    target.ablMerchantApplication = null;
    target.rvMerchantApplication = null;
    target.llMerchantApplicationEmpty = null;

    // Removing the listener also drops the anonymous listener's captured reference to the activity
    // from the view.
    target0.setOnClickListener(null);
    target0 = null;
  }
}
