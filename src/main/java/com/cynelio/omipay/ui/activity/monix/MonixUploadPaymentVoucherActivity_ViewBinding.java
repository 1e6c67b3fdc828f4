/*
 * Connects the upload-payment-voucher activity to its layout. It looks up each required view under
 * a root view and stores it in the activity's fields. Clicks on the photo image, delete icon,
 * photo container and confirm button all go to the activity's single onViewClicked handler through
 * debouncing listeners. Those four clickable views are also kept in this object's own fields so
 * unbind can detach their listeners later. A binding is created once the layout exists and unbound
 * once; a second unbind throws.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.MYListView;

public class MonixUploadPaymentVoucherActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Unbind sets this to null, which is how a repeated unbind
   * call is detected.
   */
  private MonixUploadPaymentVoucherActivity target;

  /**
   * The clickable views are held here, apart from the activity's fields, so unbind can still reach
   * them after nulling those fields.
   */
  private View view7f0902db;

  private View view7f0902dd;

  private View view7f09049b;

  private View view7f0900ae;

  public MonixUploadPaymentVoucherActivity_ViewBinding(MonixUploadPaymentVoucherActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MonixUploadPaymentVoucherActivity_ViewBinding(final MonixUploadPaymentVoucherActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source or the view has a different type; the quoted text
    // names the field in that error.
    target.ivUploadPaymentVoucherPhotoCamera = Utils.findRequiredViewAsType(source, R.id.iv_upload_payment_voucher_photo_camera, "field 'ivUploadPaymentVoucherPhotoCamera'", ImageView.class);
    target.tvUploadPaymentVoucherPhoto = Utils.findRequiredViewAsType(source, R.id.tv_upload_payment_voucher_photo, "field 'tvUploadPaymentVoucherPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload_payment_voucher_photo, "field 'ivUploadPaymentVoucherPhoto' and method 'onViewClicked'");
    target.ivUploadPaymentVoucherPhoto = Utils.castView(view, R.id.iv_upload_payment_voucher_photo, "field 'ivUploadPaymentVoucherPhoto'", ImageView.class);
    view7f0902db = view;
    // Debouncing drops rapid repeated taps so one tap does not fire the handler twice;
    // onViewClicked tells the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUploadPaymentVoucherProgress = Utils.findRequiredViewAsType(source, R.id.tv_upload_payment_voucher_progress, "field 'tvUploadPaymentVoucherProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload_payment_voucher_photo_delete, "field 'ivUploadPaymentVoucherPhotoDelete' and method 'onViewClicked'");
    target.ivUploadPaymentVoucherPhotoDelete = Utils.castView(view, R.id.iv_upload_payment_voucher_photo_delete, "field 'ivUploadPaymentVoucherPhotoDelete'", ImageView.class);
    view7f0902dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upload_payment_voucher_photo, "field 'llUploadPaymentVoucherPhoto' and method 'onViewClicked'");
    target.llUploadPaymentVoucherPhoto = Utils.castView(view, R.id.ll_upload_payment_voucher_photo, "field 'llUploadPaymentVoucherPhoto'", LinearLayout.class);
    view7f09049b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarUploadPaymentVoucher = Utils.findRequiredViewAsType(source, R.id.toolbar_upload_payment_voucher, "field 'toolbarUploadPaymentVoucher'", Toolbar.class);
    target.lvUploadPaymentVoucherQuestion = Utils.findRequiredViewAsType(source, R.id.lv_upload_payment_voucher_question, "field 'lvUploadPaymentVoucherQuestion'", MYListView.class);
    // The confirm button is looked up only for its click handler; the activity gets no field for
    // it.
    view = Utils.findRequiredView(source, R.id.btn_upload_payment_voucher_confirm, "method 'onViewClicked'");
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MonixUploadPaymentVoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to views of the hierarchy.
    target.ivUploadPaymentVoucherPhotoCamera = null;
    target.tvUploadPaymentVoucherPhoto = null;
    target.ivUploadPaymentVoucherPhoto = null;
    target.tvUploadPaymentVoucherProgress = null;
    target.ivUploadPaymentVoucherPhotoDelete = null;
    target.llUploadPaymentVoucherPhoto = null;
    target.toolbarUploadPaymentVoucher = null;
    target.lvUploadPaymentVoucherQuestion = null;

    // Each listener captures target, so removing them releases the activity from the views.
    view7f0902db.setOnClickListener(null);
    view7f0902db = null;
    view7f0902dd.setOnClickListener(null);
    view7f0902dd = null;
    view7f09049b.setOnClickListener(null);
    view7f09049b = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
  }
}
