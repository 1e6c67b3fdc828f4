/*
 * Finds the history screen's toolbar, pull-to-refresh SpringView, docking expandable list and
 * no-data views under a root view and stores them on the activity. It also sends clicks on the
 * filter text and the back frame to the activity's onViewClicked. Every lookup is required, so
 * construct the binding only after the layout is set, or it throws. unbind is the matching
 * teardown: it clears the fields and listeners, and a second call throws.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.DockingExpandableListView;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Binds HistoryActivity's @BindView fields and routes the filter and back clicks of its toolbar
 * to onViewClicked, as ButterKnife's processor would generate it.
 */
public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared, which is what makes a second
   * unbind throw.
   */
  private HistoryActivity target;

  /**
   * Kept only so unbind can remove the click listener, because the activity has no field for this
   * view.
   */
  private View viewFilter;

  private View viewBack;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.rlHistoryToolbar = Utils.findRequiredViewAsType(source, R.id.rl_history_toolbar, "field 'rlHistoryToolbar'", RelativeLayout.class);
    target.springviewHistory = Utils.findRequiredViewAsType(source, R.id.springview_history, "field 'springviewHistory'", SpringView.class);
    target.delHistory = Utils.findRequiredViewAsType(source, R.id.del_history, "field 'delHistory'", DockingExpandableListView.class);
    target.ivHistoryNoData = Utils.findRequiredViewAsType(source, R.id.iv_history_no_data, "field 'ivHistoryNoData'", ImageView.class);
    target.rlHistoryNoData = Utils.findRequiredViewAsType(source, R.id.rl_history_no_data, "field 'rlHistoryNoData'", RelativeLayout.class);
    // Both clicks go to the same onViewClicked, which has to tell them apart by the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.tv_history_filter, "method 'onViewClicked'");
    viewFilter = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_history_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHistoryToolbar = null;
    target.springviewHistory = null;
    target.delHistory = null;
    target.ivHistoryNoData = null;
    target.rlHistoryNoData = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so these views can
    // no longer call into it.
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
