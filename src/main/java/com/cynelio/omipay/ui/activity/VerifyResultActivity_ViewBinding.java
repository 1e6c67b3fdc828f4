/*
 * Connects VerifyResultActivity's result image, two text views and two buttons to its fields, and
 * sends taps on both buttons and on a back area to its single onViewClicked method. The
 * constructor looks up every view by id under a root view. It keeps the three clickable views in
 * fields so that unbind can later remove their listeners. unbind clears the activity's fields and
 * listeners once; a second call throws.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class VerifyResultActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
   */
  private VerifyResultActivity target;

  private View view7f0900b1;

  private View view7f0900b2;

  private View view7f0901f2;

  /**
   * The activity's window decor view is used as the lookup root, so the content view must already
   * be set before this runs, or the required lookups fail.
   */
  public VerifyResultActivity_ViewBinding(VerifyResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyResultActivity_ViewBinding(final VerifyResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivVerifyResult = Utils.findRequiredViewAsType(source, R.id.iv_verify_result, "field 'ivVerifyResult'", ImageView.class);
    target.tvVerifyResultType = Utils.findRequiredViewAsType(source, R.id.tv_verify_result_type, "field 'tvVerifyResultType'", TextView.class);
    target.tvVerifyResultDescription = Utils.findRequiredViewAsType(source, R.id.tv_verify_result_description, "field 'tvVerifyResultDescription'", TextView.class);
    // findRequiredView throws if the id is absent; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_verify_result_modify, "field 'btnVerifyResultModify' and method 'onViewClicked'");
    target.btnVerifyResultModify = Utils.castView(view, R.id.btn_verify_result_modify, "field 'btnVerifyResultModify'", Button.class);
    view7f0900b1 = view;
    // Butter Knife's debouncing listener drops a tap that comes while an earlier one is still
    // being handled, so quick double taps give a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify_result_reverify, "field 'btnVerifyResultReverify' and method 'onViewClicked'");
    target.btnVerifyResultReverify = Utils.castView(view, R.id.btn_verify_result_reverify, "field 'btnVerifyResultReverify'", Button.class);
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back area has no field in the activity; only its view is kept, so that its listener can
    // be removed.
    view = Utils.findRequiredView(source, R.id.fl_verify_result_back, "method 'onViewClicked'");
    view7f0901f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVerifyResult = null;
    target.tvVerifyResultType = null;
    target.tvVerifyResultDescription = null;
    target.btnVerifyResultModify = null;
    target.btnVerifyResultReverify = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
  }
}
