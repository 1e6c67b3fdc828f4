/*
 * Binds the views of IndustryTypeActivity to its fields and wires three tappable rows to one
 * onViewClicked(View) handler, using ButterKnife's lookup helpers. It must be built after the
 * activity's layout is set, because every lookup is required and fails if an id is absent.
 * unbind() reverses the work and may be called only once.
 */
package com.cynelio.omipay.ui.activity.kyc.company;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class IndustryTypeActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can null the activity's fields; unbind() sets it to null to mark the
   * binding as cleared.
   */
  private IndustryTypeActivity target;

  /**
   * The row views are kept so unbind() can detach their click listeners.
   */
  private View rlIndustryTypePrimary;

  private View rlIndustryTypeSecond;

  private View rlPersonalInfoMcc;

  public IndustryTypeActivity_ViewBinding(IndustryTypeActivity target) {
    // Uses the window's decor view as the search root, so the ids may sit anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public IndustryTypeActivity_ViewBinding(final IndustryTypeActivity target, View source) {
    this.target = target;

    View view;
    target.tvIndustryTypePrimaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_industry_type_primary_title, "field 'tvIndustryTypePrimaryTitle'", TextView.class);
    target.tvIndustryTypePrimary = Utils.findRequiredViewAsType(source, R.id.tv_industry_type_primary, "field 'tvIndustryTypePrimary'", TextView.class);
    target.tvIndustryTypeSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_industry_type_second_title, "field 'tvIndustryTypeSecondTitle'", TextView.class);
    target.tvIndustryTypeSecond = Utils.findRequiredViewAsType(source, R.id.tv_industry_type_second, "field 'tvIndustryTypeSecond'", TextView.class);
    target.tvIndustryTypeMccTitle = Utils.findRequiredViewAsType(source, R.id.tv_industry_type_mcc_title, "field 'tvIndustryTypeMccTitle'", TextView.class);
    target.tvIndustryTypeMcc = Utils.findRequiredViewAsType(source, R.id.tv_industry_type_mcc, "field 'tvIndustryTypeMcc'", TextView.class);
    // All three rows share one handler, so onViewClicked has to tell them apart by the view it is
    // passed, for example by its id.
    view = Utils.findRequiredView(source, R.id.rl_industry_type_primary, "method 'onViewClicked'");
    rlIndustryTypePrimary = view;
    // The debouncing wrapper drops a repeat click that arrives before the previous one has been
    // let through, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_industry_type_second, "method 'onViewClicked'");
    rlIndustryTypeSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_info_mcc, "method 'onViewClicked'");
    rlPersonalInfoMcc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IndustryTypeActivity target = this.target;
    // A second call fails fast instead of calling setOnClickListener on row fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndustryTypePrimaryTitle = null;
    target.tvIndustryTypePrimary = null;
    target.tvIndustryTypeSecondTitle = null;
    target.tvIndustryTypeSecond = null;
    target.tvIndustryTypeMccTitle = null;
    target.tvIndustryTypeMcc = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the row views no
    // longer reference the activity.
    rlIndustryTypePrimary.setOnClickListener(null);
    rlIndustryTypePrimary = null;
    rlIndustryTypeSecond.setOnClickListener(null);
    rlIndustryTypeSecond = null;
    rlPersonalInfoMcc.setOnClickListener(null);
    rlPersonalInfoMcc = null;
  }
}
