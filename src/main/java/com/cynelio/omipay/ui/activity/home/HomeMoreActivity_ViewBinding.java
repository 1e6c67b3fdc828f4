/*
 * Connects HomeMoreActivity to its layout: it fills the four view fields from a root view and
 * sends clicks on the edit view to onViewClicked, and unbind releases them again.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class HomeMoreActivity_ViewBinding implements Unbinder {
  private HomeMoreActivity target;

  private View tvMoreHomeEdit;

  public HomeMoreActivity_ViewBinding(HomeMoreActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HomeMoreActivity_ViewBinding(final HomeMoreActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another view type, naming the field in the
    // message.
    target.rvHomeHorizontal = Utils.findRequiredViewAsType(source, R.id.rv_home_horizontal, "field 'rvHomeHorizontal'", RecyclerView.class);
    target.rvHomeVertical = Utils.findRequiredViewAsType(source, R.id.rv_home_vertical, "field 'rvHomeVertical'", RecyclerView.class);
    target.llHomeHorizontal = Utils.findRequiredViewAsType(source, R.id.ll_home_horizontal, "field 'llHomeHorizontal'", LinearLayout.class);
    target.rvHomeEdit = Utils.findRequiredViewAsType(source, R.id.rv_home_edit, "field 'rvHomeEdit'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_home_edit, "method 'onViewClicked'");
    tvMoreHomeEdit = view;
    // The debouncing listener drops repeat clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeMoreActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeHorizontal = null;
    target.rvHomeVertical = null;
    target.llHomeHorizontal = null;
    target.rvHomeEdit = null;

    tvMoreHomeEdit.setOnClickListener(null);
    tvMoreHomeEdit = null;
  }
}
