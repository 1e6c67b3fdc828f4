/*
 * Connects the activity's bound view fields to the layout and routes clicks on four views to its
 * onViewClicked method. The constructor finds each required view by ID and casts it to the field's
 * type. It keeps each clickable view so that unbind can remove its listener. unbind then nulls the
 * activity's fields and the kept views, and a second call throws.
 */
package com.cynelio.omipay.ui.activity.send;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

/**
 * Holds the activity only until unbind; the four View fields keep the click sources so their
 * listeners can be detached later.
 */
public class UploadPaymentVoucherActivity_ViewBinding implements Unbinder {
  private UploadPaymentVoucherActivity target;

  private View viewIvPhoto;
  private View viewIvPhotoDelete;
  private View viewLlPhoto;
  private View viewBtnConfirm;

  public UploadPaymentVoucherActivity_ViewBinding(UploadPaymentVoucherActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UploadPaymentVoucherActivity_ViewBinding(final UploadPaymentVoucherActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the ID is missing or the view has another type; the
    // description string names the field in that error.
    target.ivUploadPaymentVoucherPhotoCamera = Utils.findRequiredViewAsType(source, R.id.iv_upload_payment_voucher_photo_camera, "field 'ivUploadPaymentVoucherPhotoCamera'", ImageView.class);
    target.tvUploadPaymentVoucherPhoto = Utils.findRequiredViewAsType(source, R.id.tv_upload_payment_voucher_photo, "field 'tvUploadPaymentVoucherPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload_payment_voucher_photo, "field 'ivUploadPaymentVoucherPhoto' and method 'onViewClicked'");
    target.ivUploadPaymentVoucherPhoto = Utils.castView(view, R.id.iv_upload_payment_voucher_photo, "field 'ivUploadPaymentVoucherPhoto'", ImageView.class);
    viewIvPhoto = view;
    // The debouncing listener filters repeated clicks before doClick passes the view on. The
    // switch in onViewClicked then picks the action by the view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUploadPaymentVoucherProgress = Utils.findRequiredViewAsType(source, R.id.tv_upload_payment_voucher_progress, "field 'tvUploadPaymentVoucherProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload_payment_voucher_photo_delete, "field 'ivUploadPaymentVoucherPhotoDelete' and method 'onViewClicked'");
    target.ivUploadPaymentVoucherPhotoDelete = Utils.castView(view, R.id.iv_upload_payment_voucher_photo_delete, "field 'ivUploadPaymentVoucherPhotoDelete'", ImageView.class);
    viewIvPhotoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upload_payment_voucher_photo, "field 'llUploadPaymentVoucherPhoto' and method 'onViewClicked'");
    target.llUploadPaymentVoucherPhoto = Utils.castView(view, R.id.ll_upload_payment_voucher_photo, "field 'llUploadPaymentVoucherPhoto'", LinearLayout.class);
    viewLlPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button has no field in the activity; it is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_upload_payment_voucher_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadPaymentVoucherActivity target = this.target;
    // The first unbind sets target to null, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUploadPaymentVoucherPhotoCamera = null;
    target.tvUploadPaymentVoucherPhoto = null;
    target.ivUploadPaymentVoucherPhoto = null;
    target.tvUploadPaymentVoucherProgress = null;
    target.ivUploadPaymentVoucherPhotoDelete = null;
    target.llUploadPaymentVoucherPhoto = null;

    // Each listener is removed before the view reference is dropped, so the views no longer call
    // into the activity.
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
    viewIvPhotoDelete.setOnClickListener(null);
    viewIvPhotoDelete = null;
    viewLlPhoto.setOnClickListener(null);
    viewLlPhoto = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
