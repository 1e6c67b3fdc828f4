/*
 * Binds the selfie screen's toolbar, two image views, caption and next button onto the activity's
 * fields, and routes clicks on the three clickable views to one handler that receives the clicked
 * view. bind finds each required view by id and casts it to its field's type. It records each
 * clickable view on the returned unbinder so unbind can detach that view's listener later. The
 * unbinder can be released only once; a second unbind call throws.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynelio.omipay.R;

public class SelfieVerifyActivity$$ViewBinder<T extends com.cynelio.omipay.ui.activity.kyc.SelfieVerifyActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as it is bound;
    // createUnbinder is the hook a subclass can override to supply its own unbinder.
    InnerUnbinder<T> content = createUnbinder(target);
    View view;
    // The description string names the binding in the error raised when the id is not found in the
    // source.
    view = (View) finder.findRequiredView(source, R.id.toolbar_selfie_verify, "field 'toolbarSelfieVerify'");
    target.toolbarSelfieVerify = (Toolbar) finder.castView(view, R.id.toolbar_selfie_verify, "field 'toolbarSelfieVerify'");
    view = (View) finder.findRequiredView(source, R.id.iv_selfie_verify_front, "field 'ivSelfieVerifyFront' and method 'onViewClicked'");
    target.ivSelfieVerifyFront = (ImageView) finder.castView(view, R.id.iv_selfie_verify_front, "field 'ivSelfieVerifyFront'");
    content.ivSelfieVerifyFrontView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_selfie_verify_front, "field 'tvSelfieVerifyFront'");
    target.tvSelfieVerifyFront = (TextView) finder.castView(view, R.id.tv_selfie_verify_front, "field 'tvSelfieVerifyFront'");
    view = (View) finder.findRequiredView(source, R.id.iv_selfie_verify_front_delete, "field 'ivSelfieVerifyFrontDelete' and method 'onViewClicked'");
    target.ivSelfieVerifyFrontDelete = (ImageView) finder.castView(view, R.id.iv_selfie_verify_front_delete, "field 'ivSelfieVerifyFrontDelete'");
    content.ivSelfieVerifyFrontDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button shares the handler with both image views; onViewClicked tells them apart by
    // view id.
    view = (View) finder.findRequiredView(source, R.id.btn_selfie_verify_next, "field 'btnSelfieVerifyNext' and method 'onViewClicked'");
    target.btnSelfieVerifyNext = (Button) finder.castView(view, R.id.btn_selfie_verify_next, "field 'btnSelfieVerifyNext'");
    content.btnSelfieVerifyNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return content;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cynelio.omipay.ui.activity.kyc.SelfieVerifyActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; a null value here marks the bindings as already cleared.
     */
    private T target;

    View ivSelfieVerifyFrontView;

    View ivSelfieVerifyFrontDeleteView;

    View btnSelfieVerifyNextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is nulled only after its fields are cleared, so a second call fails at the
      // check above.
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored view references rather than through the target's
     * fields, because this same method nulls those fields.
     */
    protected void unbind(T target) {
      target.toolbarSelfieVerify = null;
      ivSelfieVerifyFrontView.setOnClickListener(null);
      target.ivSelfieVerifyFront = null;
      target.tvSelfieVerifyFront = null;
      ivSelfieVerifyFrontDeleteView.setOnClickListener(null);
      target.ivSelfieVerifyFrontDelete = null;
      btnSelfieVerifyNextView.setOnClickListener(null);
      target.btnSelfieVerifyNext = null;
    }
  }
}
