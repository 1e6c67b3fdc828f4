/*
 * Wires a MoreServiceActivity to its layout: the constructors look up four views by id and store
 * them in the activity's fields, then attach debounced click listeners to two back controls that
 * both forward to the activity's onViewClicked. unbind reverses this by nulling the activity
 * fields and detaching both listeners. It works once per binding, because it clears target and
 * throws on a second call.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ObservableWebView;

public class MoreServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already released.
   */
  private MoreServiceActivity target;

  /**
   * Kept so unbind can remove the listener set on fl_more_service_back.
   */
  private View view2131165309;

  /**
   * Kept so unbind can remove the listener set on fl_more_service_black_back.
   */
  private View view2131165310;

  public MoreServiceActivity_ViewBinding(MoreServiceActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MoreServiceActivity_ViewBinding(final MoreServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.progressbarMoreService = Utils.findRequiredViewAsType(source, R.id.progressbar_more_service, "field 'progressbarMoreService'", ProgressBar.class);
    target.webviewMoreService = Utils.findRequiredViewAsType(source, R.id.webview_more_service, "field 'webviewMoreService'", ObservableWebView.class);
    target.rlMoreServiceWhite = Utils.findRequiredViewAsType(source, R.id.rl_more_service_white, "field 'rlMoreServiceWhite'", RelativeLayout.class);
    target.rlMoreServiceBlack = Utils.findRequiredViewAsType(source, R.id.rl_more_service_black, "field 'rlMoreServiceBlack'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_more_service_back, "method 'onViewClicked'");
    view2131165309 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both back controls share one handler, and the activity tells them apart by the clicked
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_more_service_black_back, "method 'onViewClicked'");
    view2131165310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreServiceActivity target = this.target;
    // The check runs before anything is cleared, so a repeated unbind fails without touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbarMoreService = null;
    target.webviewMoreService = null;
    target.rlMoreServiceWhite = null;
    target.rlMoreServiceBlack = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    view2131165309.setOnClickListener(null);
    view2131165309 = null;
    view2131165310.setOnClickListener(null);
    view2131165310 = null;
  }
}
