/*
 * Binds the verification-code screen's views to fields of the activity and routes clicks on three
 * views to its onViewClicked method, then undoes both in unbind. The one-argument constructor uses
 * the window's decor view as the search root. The two-argument constructor looks up each id inside
 * the given source view and fails if any required id is absent. Three views keep a click listener,
 * so their references are held here until unbind removes the listeners. A second call to unbind
 * throws.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.jyn.vcview.VerificationCodeView;

public class VerifyVerificationCodeActivity_ViewBinding implements Unbinder {
  private VerifyVerificationCodeActivity target;

  /**
   * These three fields exist only so unbind can detach the click listeners; the back container and
   * contact text are not stored on the target at all.
   */
  private View view7f0901b9;

  private View view7f0906d7;

  private View view7f0906da;

  public VerifyVerificationCodeActivity_ViewBinding(VerifyVerificationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyVerificationCodeActivity_ViewBinding(final VerifyVerificationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvChangePhone = Utils.findRequiredViewAsType(source, R.id.tv_change_phone_second, "field 'tvChangePhone'", TextView.class);
    target.vcvChangePhoneSecond = Utils.findRequiredViewAsType(source, R.id.vcv_change_phone_second, "field 'vcvChangePhoneSecond'", VerificationCodeView.class);
    // The resend text is both a bound field and a click target, so it is fetched once as a plain
    // View, cast for the field, and then reused for the listener; the description string names
    // both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_change_phone_second_resend, "field 'tvChangePhoneSecondResend' and method 'onViewClicked'");
    target.tvChangePhoneSecondResend = Utils.castView(view, R.id.tv_change_phone_second_resend, "field 'tvChangePhoneSecondResend'", TextView.class);
    view7f0906da = view;
    // All three click listeners forward the clicked view to the same activity method, which must
    // tell the sources apart by view id; the debouncing base drops a repeat click that arrives
    // before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvChangePhoneSecondFirstTitle = Utils.findRequiredViewAsType(source, R.id.tv_change_phone_second_first_title, "field 'tvChangePhoneSecondFirstTitle'", TextView.class);
    target.tvChangePhoneSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_change_phone_second_title, "field 'tvChangePhoneSecondTitle'", TextView.class);
    target.tvChangePhoneSecondTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_change_phone_second_title_top, "field 'tvChangePhoneSecondTitleTop'", TextView.class);
    target.ivVerifyCodeType = Utils.findRequiredViewAsType(source, R.id.iv_verify_code_type, "field 'ivVerifyCodeType'", ImageView.class);
    // Only a click target, so the view is found but never assigned to a target field.
    view = Utils.findRequiredView(source, R.id.fl_change_phone_second_back, "method 'onViewClicked'");
    view7f0901b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_phone_contact, "method 'onViewClicked'");
    view7f0906d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyVerificationCodeActivity target = this.target;
    // Clearing the target before nulling its fields makes any later unbind call fail here instead
    // of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangePhone = null;
    target.vcvChangePhoneSecond = null;
    target.tvChangePhoneSecondResend = null;
    target.tvChangePhoneSecondFirstTitle = null;
    target.tvChangePhoneSecondTitle = null;
    target.tvChangePhoneSecondTitleTop = null;
    target.ivVerifyCodeType = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view7f0906da.setOnClickListener(null);
    view7f0906da = null;
    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
    view7f0906d7.setOnClickListener(null);
    view7f0906d7 = null;
  }
}
