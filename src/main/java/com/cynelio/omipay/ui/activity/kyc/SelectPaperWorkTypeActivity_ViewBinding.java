/*
 * Connects SelectPaperWorkTypeActivity's views to its fields and routes taps on six option rows to
 * its onViewClicked. The constructor finds three text views and two option groups under a source
 * view and assigns them into the activity. It then finds each option row and gives it a debounced
 * click listener. It stores each row in its own field so that unbind can detach those listeners
 * and then drop every reference. unbind may be called only once per binding.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class SelectPaperWorkTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the binding as already
   * released.
   */
  private SelectPaperWorkTypeActivity target;

  /**
   * This row and the five below are kept only so unbind can clear the listener that the
   * constructor attached to each one.
   */
  private View rlSelectPaperWorkTypePassport;

  private View rlSelectPaperWorkTypeLicense;

  private View rlSelectPaperWorkTypePhoto;

  private View rlSelectPaperWorkTypeCard;

  private View rlSelectPaperWorkTypePassportCny;

  private View rlSelectPaperWorkTypeDriverLicenseCny;

  /**
   * Searches from the activity's decor view, so it only works after the activity's content view
   * has been set.
   */
  public SelectPaperWorkTypeActivity_ViewBinding(SelectPaperWorkTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPaperWorkTypeActivity_ViewBinding(final SelectPaperWorkTypeActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw IllegalStateException, and the
    // quoted text names the field in that message.
    target.tvSelectPaperWorkTypePassport = Utils.findRequiredViewAsType(source, R.id.tv_select_paper_work_type_passport, "field 'tvSelectPaperWorkTypePassport'", TextView.class);
    target.tvSelectPaperWorkTypeLicense = Utils.findRequiredViewAsType(source, R.id.tv_select_paper_work_type_license, "field 'tvSelectPaperWorkTypeLicense'", TextView.class);
    target.tvSelectPaperWorkTypePhoto = Utils.findRequiredViewAsType(source, R.id.tv_select_paper_work_type_photo, "field 'tvSelectPaperWorkTypePhoto'", TextView.class);
    target.llSelectPaperWorkTypeAustralia = Utils.findRequiredViewAsType(source, R.id.ll_select_paper_work_type_australia, "field 'llSelectPaperWorkTypeAustralia'", LinearLayout.class);
    target.llSelectPaperWorkTypeCny = Utils.findRequiredViewAsType(source, R.id.ll_select_paper_work_type_cny, "field 'llSelectPaperWorkTypeCny'", LinearLayout.class);
    // The same local is reused for each of the six rows, with each row saved to its own field
    // before the next lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_select_paper_work_type_passport, "method 'onViewClicked'");
    rlSelectPaperWorkTypePassport = view;
    // Debouncing drops repeated clicks until the main thread re-enables it, which keeps a double
    // tap from starting AuthenticationActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row calls the same onViewClicked, which picks the document type by switching on
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_paper_work_type_license, "method 'onViewClicked'");
    rlSelectPaperWorkTypeLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_paper_work_type_photo, "method 'onViewClicked'");
    rlSelectPaperWorkTypePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_paper_work_type_card, "method 'onViewClicked'");
    rlSelectPaperWorkTypeCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_paper_work_type_passport_cny, "method 'onViewClicked'");
    rlSelectPaperWorkTypePassportCny = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_paper_work_type_driver_license_cny, "method 'onViewClicked'");
    rlSelectPaperWorkTypeDriverLicenseCny = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is nulled before any views are cleared, so a repeated unbind throws
    // IllegalStateException instead of reaching the null row fields below.
    SelectPaperWorkTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the activity's hold on its views, and code that reads them
    // after this point gets null.
    target.tvSelectPaperWorkTypePassport = null;
    target.tvSelectPaperWorkTypeLicense = null;
    target.tvSelectPaperWorkTypePhoto = null;
    target.llSelectPaperWorkTypeAustralia = null;
    target.llSelectPaperWorkTypeCny = null;

    // Listeners are detached before the row fields are cleared, since each anonymous listener
    // captures the activity and would keep it reachable through the view.
    rlSelectPaperWorkTypePassport.setOnClickListener(null);
    rlSelectPaperWorkTypePassport = null;
    rlSelectPaperWorkTypeLicense.setOnClickListener(null);
    rlSelectPaperWorkTypeLicense = null;
    rlSelectPaperWorkTypePhoto.setOnClickListener(null);
    rlSelectPaperWorkTypePhoto = null;
    rlSelectPaperWorkTypeCard.setOnClickListener(null);
    rlSelectPaperWorkTypeCard = null;
    rlSelectPaperWorkTypePassportCny.setOnClickListener(null);
    rlSelectPaperWorkTypePassportCny = null;
    rlSelectPaperWorkTypeDriverLicenseCny.setOnClickListener(null);
    rlSelectPaperWorkTypeDriverLicenseCny = null;
  }
}
