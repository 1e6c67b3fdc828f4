/*
 * Connects ClearActivity's annotated fields to views in its layout and routes taps on the select
 * text to the activity's onViewClicked, then undoes both in unbind. The one-argument constructor
 * uses the window's decor view as the root for all lookups, while the two-argument one accepts any
 * root view. Every lookup throws if its id is missing, so the layout must contain all six views.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.liaoinstan.springview.widget.SpringView;

public class ClearActivity_ViewBinding implements Unbinder {
  private ClearActivity target;

  /**
   * Keeps the select text view so that unbind can remove the click listener it was given here.
   */
  private View view7f0906f3;

  public ClearActivity_ViewBinding(ClearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClearActivity_ViewBinding(final ClearActivity target, View source) {
    this.target = target;

    View view;
    target.rvClear = Utils.findRequiredViewAsType(source, R.id.rv_clear, "field 'rvClear'", RecyclerView.class);
    target.springviewClear = Utils.findRequiredViewAsType(source, R.id.springview_clear, "field 'springviewClear'", SpringView.class);
    // Looked up as a plain View first because it serves both the field and the click handler; the
    // quoted text names both in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_clear_select, "field 'tvClearSelect' and method 'onViewClicked'");
    target.tvClearSelect = Utils.castView(view, R.id.tv_clear_select, "field 'tvClearSelect'", TextView.class);
    view7f0906f3 = view;
    // The debouncing listener drops further clicks that arrive right after one is handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.ivClearNoData = Utils.findRequiredViewAsType(source, R.id.iv_clear_no_data, "field 'ivClearNoData'", ImageView.class);
    target.llClear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClearActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClear = null;
    target.springviewClear = null;
    target.tvClearSelect = null;
    target.rlNoData = null;
    target.ivClearNoData = null;
    target.llClear = null;

    view7f0906f3.setOnClickListener(null);
    view7f0906f3 = null;
  }
}
