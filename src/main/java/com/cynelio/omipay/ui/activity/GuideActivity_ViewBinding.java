/*
 * Binds the onboarding screen's pager and start button to the activity and forwards taps on the
 * button to the activity's no-argument onViewClicked(). unbind() clears both fields and the
 * listener, and throws if it is called a second time.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View btnGuideStartView;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_guide_start, "field 'btnGuideStart' and method 'onViewClicked'");
    target.btnGuideStart = Utils.castView(view, R.id.btn_guide_start, "field 'btnGuideStart'", Button.class);
    // Saved apart from target.btnGuideStart so the listener can still be removed in unbind() after
    // the activity's fields are cleared.
    btnGuideStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler passes no view, since this is the only view wired to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;
    target.btnGuideStart = null;

    btnGuideStartView.setOnClickListener(null);
    btnGuideStartView = null;
  }
}
