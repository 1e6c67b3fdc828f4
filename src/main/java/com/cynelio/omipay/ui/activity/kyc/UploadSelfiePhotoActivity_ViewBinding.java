/*
 * Binds the selfie-upload screen's views from a layout root onto the activity's fields. Taps on
 * the photo, the delete icon and the confirm button all go to the activity's single onViewClicked
 * handler. Every lookup is required, so the layout must already contain each of these views when
 * the constructor runs. unbind undoes both the field assignments and the listeners, and it may run
 * only once.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class UploadSelfiePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private UploadSelfiePhotoActivity target;

  /**
   * The clicked views are held only so unbind can remove their listeners later.
   */
  private View viewIvUploadSelfiePhoto;

  private View viewIvUploadSelfiePhotoDelete;

  /**
   * The confirm button has no activity field, so this reference is the only handle unbind has on
   * it.
   */
  private View viewBtnUploadSelfiePhotoConfirm;

  public UploadSelfiePhotoActivity_ViewBinding(UploadSelfiePhotoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UploadSelfiePhotoActivity_ViewBinding(final UploadSelfiePhotoActivity target,
      View source) {
    this.target = target;

    target.toolbarUploadSelfiePhoto = Utils.findRequiredViewAsType(source, R.id.toolbar_upload_selfie_photo, "field 'toolbarUploadSelfiePhoto'", Toolbar.class);
    target.ctlUploadSelfiePhoto = Utils.findRequiredViewAsType(source, R.id.ctl_upload_selfie_photo, "field 'ctlUploadSelfiePhoto'", CollapsingToolbarLayout.class);
    target.ablUploadSelfiePhoto = Utils.findRequiredViewAsType(source, R.id.abl_upload_selfie_photo, "field 'ablUploadSelfiePhoto'", AppBarLayout.class);
    View view;
    // This view is both a field and a click target, so it is found untyped and then cast; the
    // cast's description names only the field, for its type-mismatch message.
    view = Utils.findRequiredView(source, R.id.iv_upload_selfie_photo, "field 'ivUploadSelfiePhoto' and method 'onViewClicked'");
    target.ivUploadSelfiePhoto = Utils.castView(view, R.id.iv_upload_selfie_photo, "field 'ivUploadSelfiePhoto'", ImageView.class);
    viewIvUploadSelfiePhoto = view;
    // The debouncing listener drops a tap that arrives while another click is still being handled.
    // All three listeners call the same method, so the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUploadSelfiePhotoProgress = Utils.findRequiredViewAsType(source, R.id.tv_upload_selfie_photo_progress, "field 'tvUploadSelfiePhotoProgress'", TextView.class);
    target.tvUploadSelfiePhoto = Utils.findRequiredViewAsType(source, R.id.tv_upload_selfie_photo, "field 'tvUploadSelfiePhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload_selfie_photo_delete, "field 'ivUploadSelfiePhotoDelete' and method 'onViewClicked'");
    target.ivUploadSelfiePhotoDelete = Utils.castView(view, R.id.iv_upload_selfie_photo_delete, "field 'ivUploadSelfiePhotoDelete'", ImageView.class);
    viewIvUploadSelfiePhotoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flUploadSelfiePhoto = Utils.findRequiredViewAsType(source, R.id.fl_upload_selfie_photo, "field 'flUploadSelfiePhoto'", FrameLayout.class);
    // The confirm button is only a click target, so nothing is assigned to the activity here.
    view = Utils.findRequiredView(source, R.id.btn_upload_selfie_photo_confirm, "method 'onViewClicked'");
    viewBtnUploadSelfiePhotoConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadSelfiePhotoActivity target = this.target;
    // A second unbind throws here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarUploadSelfiePhoto = null;
    target.ctlUploadSelfiePhoto = null;
    target.ablUploadSelfiePhoto = null;
    target.ivUploadSelfiePhoto = null;
    target.tvUploadSelfiePhotoProgress = null;
    target.tvUploadSelfiePhoto = null;
    target.ivUploadSelfiePhotoDelete = null;
    target.flUploadSelfiePhoto = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    viewIvUploadSelfiePhoto.setOnClickListener(null);
    viewIvUploadSelfiePhoto = null;
    viewIvUploadSelfiePhotoDelete.setOnClickListener(null);
    viewIvUploadSelfiePhotoDelete = null;
    viewBtnUploadSelfiePhotoConfirm.setOnClickListener(null);
    viewBtnUploadSelfiePhotoConfirm = null;
  }
}
