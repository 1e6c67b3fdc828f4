/*
 * Binds SelectIndustryActivity's search box and list to its fields and routes taps on the cancel
 * text to onViewClicked(), which takes no view because only one control uses it. unbind() clears
 * both fields and the listener, and throws if called a second time.
 */
package com.cynelio.omipay.ui.activity.kyc.company;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;

public class SelectIndustryActivity_ViewBinding implements Unbinder {
  private SelectIndustryActivity target;

  private View tvSelectIndustryCancel;

  public SelectIndustryActivity_ViewBinding(SelectIndustryActivity target) {
    // Searches from the decor view, so the ids can be anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  public SelectIndustryActivity_ViewBinding(final SelectIndustryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a ClearEditText, fails here instead of later on first
    // use.
    target.cetSelectIndustry = Utils.findRequiredViewAsType(source, R.id.cet_select_industry, "field 'cetSelectIndustry'", ClearEditText.class);
    target.lvSelectIndustry = Utils.findRequiredViewAsType(source, R.id.lv_select_industry, "field 'lvSelectIndustry'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_industry_cancel, "method 'onViewClicked'");
    tvSelectIndustryCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectIndustryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetSelectIndustry = null;
    target.lvSelectIndustry = null;

    // Removing the listener releases the anonymous class holding target, so the cancel view stops
    // referencing the activity.
    tvSelectIndustryCancel.setOnClickListener(null);
    tvSelectIndustryCancel = null;
  }
}
