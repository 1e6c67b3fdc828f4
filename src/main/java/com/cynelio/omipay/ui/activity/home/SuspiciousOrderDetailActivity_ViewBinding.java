/*
 * Binds the views of a suspicious-order detail screen to fields of SuspiciousOrderDetailActivity
 * and routes clicks on seven of them to the activity's single onViewClicked handler. Construction
 * looks up every view by resource id inside one source view, casts it to the widget type the field
 * expects, and fails at once if a view is absent or of the wrong type. The views that carry click
 * listeners are also kept in this object's own fields, because unbind needs them after it has
 * cleared the activity's fields. unbind then clears the activity's fields and detaches those
 * listeners, and it may run only once per binding.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Holds the activity until unbind; a null target marks the binding as already cleared.
 */
public class SuspiciousOrderDetailActivity_ViewBinding implements Unbinder {
  private SuspiciousOrderDetailActivity target;

  /**
   * Click-bound views are kept here, not only on the activity, so unbind can still detach their
   * listeners after it has nulled the activity's fields.
   */
  private View transactionPhotoLayoutView;

  private View transactionPhotoImageView;

  private View transactionPhotoDeleteView;

  private View expressPhotoLayoutView;

  private View expressPhotoImageView;

  private View expressPhotoDeleteView;

  /**
   * The copy view has no matching field on the activity and is bound only for its click, so this
   * reference is the only one unbind can use to remove its listener.
   */
  private View transactionIdCopyView;

  /**
   * Searches the activity's whole window decor view, so the activity must already have set its
   * content view; otherwise the required-view lookups below throw.
   */
  public SuspiciousOrderDetailActivity_ViewBinding(SuspiciousOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup string names the field or method being bound and becomes part of the exception
   * message when the id is missing from source or the cast fails, which makes layout mismatches
   * easy to trace.
   */
  public SuspiciousOrderDetailActivity_ViewBinding(final SuspiciousOrderDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found untyped first, cast
    // for the field, then kept raw for the listener and for unbind.
    View view;
    target.tvSuspiciousOrderDetailTransactionId = Utils.findRequiredViewAsType(source, R.id.tv_suspicious_order_detail_transaction_id, "field 'tvSuspiciousOrderDetailTransactionId'", TextView.class);
    target.tvItemSuspiciousOrderDetailGrossAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_suspicious_order_detail_gross_amount, "field 'tvItemSuspiciousOrderDetailGrossAmount'", TextView.class);
    target.tvItemSuspiciousOrderDetailDueDate = Utils.findRequiredViewAsType(source, R.id.tv_item_suspicious_order_detail_due_date, "field 'tvItemSuspiciousOrderDetailDueDate'", TextView.class);
    target.tvItemSuspiciousOrderDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_suspicious_order_detail_status, "field 'tvItemSuspiciousOrderDetailStatus'", TextView.class);
    target.tvItemSuspiciousOrderDetailNote = Utils.findRequiredViewAsType(source, R.id.tv_item_suspicious_order_detail_note, "field 'tvItemSuspiciousOrderDetailNote'", TextView.class);
    target.llSuspiciousOrderDetailInfo = Utils.findRequiredViewAsType(source, R.id.ll_suspicious_order_detail_info, "field 'llSuspiciousOrderDetailInfo'", LinearLayout.class);
    target.ivSuspiciousUploadTransactionPhotoCamera = Utils.findRequiredViewAsType(source, R.id.iv_suspicious_upload_transaction_photo_camera, "field 'ivSuspiciousUploadTransactionPhotoCamera'", ImageView.class);
    target.tvSuspiciousUploadTransactionPhoto = Utils.findRequiredViewAsType(source, R.id.tv_suspicious_upload_transaction_photo, "field 'tvSuspiciousUploadTransactionPhoto'", TextView.class);
    // From here on, each click-bound view follows the same three steps: cast into the activity's
    // field, store the raw view in this binding, then attach a listener.
    view = Utils.findRequiredView(source, R.id.ll_suspicious_upload_transaction_photo, "field 'llSuspiciousUploadTransactionPhoto' and method 'onViewClicked'");
    target.llSuspiciousUploadTransactionPhoto = Utils.castView(view, R.id.ll_suspicious_upload_transaction_photo, "field 'llSuspiciousUploadTransactionPhoto'", LinearLayout.class);
    transactionPhotoLayoutView = view;
    // ButterKnife's debouncing listener drops further clicks until the first one has been handled
    // on the main thread, so a double tap calls onViewClicked only once. Every listener passes the
    // clicked view, so onViewClicked must tell the seven sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_suspicious_upload_transaction_photo, "field 'ivSuspiciousUploadTransactionPhoto' and method 'onViewClicked'");
    target.ivSuspiciousUploadTransactionPhoto = Utils.castView(view, R.id.iv_suspicious_upload_transaction_photo, "field 'ivSuspiciousUploadTransactionPhoto'", ImageView.class);
    transactionPhotoImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The transaction and express-photo groups are bound in the same shape: camera icon and label
    // plain, container, preview image and delete icon click-bound, and a progress label plain.
    target.tvSuspiciousUploadTransactionProgress = Utils.findRequiredViewAsType(source, R.id.tv_suspicious_upload_transaction_progress, "field 'tvSuspiciousUploadTransactionProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_suspicious_upload_transaction_photo_delete, "field 'ivSuspiciousUploadTransactionPhotoDelete' and method 'onViewClicked'");
    target.ivSuspiciousUploadTransactionPhotoDelete = Utils.castView(view, R.id.iv_suspicious_upload_transaction_photo_delete, "field 'ivSuspiciousUploadTransactionPhotoDelete'", ImageView.class);
    transactionPhotoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivSuspiciousUploadExpressPhotoCamera = Utils.findRequiredViewAsType(source, R.id.iv_suspicious_upload_express_photo_camera, "field 'ivSuspiciousUploadExpressPhotoCamera'", ImageView.class);
    target.tvSuspiciousUploadExpressPhoto = Utils.findRequiredViewAsType(source, R.id.tv_suspicious_upload_express_photo, "field 'tvSuspiciousUploadExpressPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_suspicious_upload_express_photo, "field 'llSuspiciousUploadExpressPhoto' and method 'onViewClicked'");
    target.llSuspiciousUploadExpressPhoto = Utils.castView(view, R.id.ll_suspicious_upload_express_photo, "field 'llSuspiciousUploadExpressPhoto'", LinearLayout.class);
    expressPhotoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_suspicious_upload_express_photo, "field 'ivSuspiciousUploadExpressPhoto' and method 'onViewClicked'");
    target.ivSuspiciousUploadExpressPhoto = Utils.castView(view, R.id.iv_suspicious_upload_express_photo, "field 'ivSuspiciousUploadExpressPhoto'", ImageView.class);
    expressPhotoImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSuspiciousUploadExpressPhotoProgress = Utils.findRequiredViewAsType(source, R.id.tv_suspicious_upload_express_photo_progress, "field 'tvSuspiciousUploadExpressPhotoProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_suspicious_upload_express_photo_delete, "field 'ivSuspiciousUploadExpressPhotoDelete' and method 'onViewClicked'");
    target.ivSuspiciousUploadExpressPhotoDelete = Utils.castView(view, R.id.iv_suspicious_upload_express_photo_delete, "field 'ivSuspiciousUploadExpressPhotoDelete'", ImageView.class);
    expressPhotoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining views up to the submit button and additional-info widgets are bound without
    // listeners, so any interaction with them is wired by the activity itself.
    target.tilSuspiciousExpressNumber = Utils.findRequiredViewAsType(source, R.id.til_suspicious_express_number, "field 'tilSuspiciousExpressNumber'", TextInputLayout.class);
    target.cetSuspiciousAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.cet_suspicious_additional_info, "field 'cetSuspiciousAdditionalInfo'", EditText.class);
    target.tvSuspiciousAdditionalInfoCount = Utils.findRequiredViewAsType(source, R.id.tv_suspicious_additional_info_count, "field 'tvSuspiciousAdditionalInfoCount'", TextView.class);
    target.bannerSuspiciousAdditionalPhoto = Utils.findRequiredViewAsType(source, R.id.banner_suspicious_additional_photo, "field 'bannerSuspiciousAdditionalPhoto'", MZBannerView.class);
    // The five oval images are bound as separate fields rather than a list, so code that selects
    // one of them by position has to map the index to a field itself.
    target.ivOvalFirst = Utils.findRequiredViewAsType(source, R.id.iv_oval_first, "field 'ivOvalFirst'", ImageView.class);
    target.ivOvalSecond = Utils.findRequiredViewAsType(source, R.id.iv_oval_second, "field 'ivOvalSecond'", ImageView.class);
    target.ivOvalThird = Utils.findRequiredViewAsType(source, R.id.iv_oval_third, "field 'ivOvalThird'", ImageView.class);
    target.ivOvalFourth = Utils.findRequiredViewAsType(source, R.id.iv_oval_fourth, "field 'ivOvalFourth'", ImageView.class);
    target.ivOvalFifth = Utils.findRequiredViewAsType(source, R.id.iv_oval_fifth, "field 'ivOvalFifth'", ImageView.class);
    target.llSuspiciousOrderDetailPhoto = Utils.findRequiredViewAsType(source, R.id.ll_suspicious_order_detail_photo, "field 'llSuspiciousOrderDetailPhoto'", LinearLayout.class);
    target.toolbarSuspiciousOrderDetail = Utils.findRequiredViewAsType(source, R.id.toolbar_suspicious_order_detail, "field 'toolbarSuspiciousOrderDetail'", Toolbar.class);
    target.ctlSuspiciousOrderDetail = Utils.findRequiredViewAsType(source, R.id.ctl_suspicious_order_detail, "field 'ctlSuspiciousOrderDetail'", CollapsingToolbarLayout.class);
    target.ablSuspiciousOrderDetail = Utils.findRequiredViewAsType(source, R.id.abl_suspicious_order_detail, "field 'ablSuspiciousOrderDetail'", AppBarLayout.class);
    target.btnSuspiciousOrderDetailSubmit = Utils.findRequiredViewAsType(source, R.id.btn_suspicious_order_detail_submit, "field 'btnSuspiciousOrderDetailSubmit'", Button.class);
    target.llSuspiciousAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.ll_suspicious_additional_info, "field 'llSuspiciousAdditionalInfo'", LinearLayout.class);
    target.tvSuspiciousAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.tv_suspicious_additional_info, "field 'tvSuspiciousAdditionalInfo'", TextView.class);
    target.cetSuspiciousExpressNumber = Utils.findRequiredViewAsType(source, R.id.cet_suspicious_express_number, "field 'cetSuspiciousExpressNumber'", EditText.class);
    target.llSuspiciousAdditionalPhotoPoint = Utils.findRequiredViewAsType(source, R.id.ll_suspicious_additional_photo_point, "field 'llSuspiciousAdditionalPhotoPoint'", LinearLayout.class);
    // Bound only to the click handler: the lookup string names just the method, and no cast is
    // needed since no field receives the view.
    view = Utils.findRequiredView(source, R.id.tv_suspicious_order_detail_transaction_id_copy, "method 'onViewClicked'");
    transactionIdCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Throws if called a second time, because the first call nulls target; callers such as the
   * activity's onDestroy must therefore unbind exactly once.
   */
  @Override
  public void unbind() {
    SuspiciousOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the activity before its fields are cleared, so the activity can be
    // collected even though this binding object may live on.
    this.target = null;

    // Nulls the activity's view fields so it no longer holds views from a destroyed layout; any
    // use of them after unbind fails with a NullPointerException.
    target.tvSuspiciousOrderDetailTransactionId = null;
    target.tvItemSuspiciousOrderDetailGrossAmount = null;
    target.tvItemSuspiciousOrderDetailDueDate = null;
    target.tvItemSuspiciousOrderDetailStatus = null;
    target.tvItemSuspiciousOrderDetailNote = null;
    target.llSuspiciousOrderDetailInfo = null;
    target.ivSuspiciousUploadTransactionPhotoCamera = null;
    target.tvSuspiciousUploadTransactionPhoto = null;
    target.llSuspiciousUploadTransactionPhoto = null;
    target.ivSuspiciousUploadTransactionPhoto = null;
    target.tvSuspiciousUploadTransactionProgress = null;
    target.ivSuspiciousUploadTransactionPhotoDelete = null;
    target.ivSuspiciousUploadExpressPhotoCamera = null;
    target.tvSuspiciousUploadExpressPhoto = null;
    target.llSuspiciousUploadExpressPhoto = null;
    target.ivSuspiciousUploadExpressPhoto = null;
    target.tvSuspiciousUploadExpressPhotoProgress = null;
    target.ivSuspiciousUploadExpressPhotoDelete = null;
    target.tilSuspiciousExpressNumber = null;
    target.cetSuspiciousAdditionalInfo = null;
    target.tvSuspiciousAdditionalInfoCount = null;
    target.bannerSuspiciousAdditionalPhoto = null;
    target.ivOvalFirst = null;
    target.ivOvalSecond = null;
    target.ivOvalThird = null;
    target.ivOvalFourth = null;
    target.ivOvalFifth = null;
    target.llSuspiciousOrderDetailPhoto = null;
    target.toolbarSuspiciousOrderDetail = null;
    target.ctlSuspiciousOrderDetail = null;
    target.ablSuspiciousOrderDetail = null;
    target.btnSuspiciousOrderDetailSubmit = null;
    target.llSuspiciousAdditionalInfo = null;
    target.tvSuspiciousAdditionalInfo = null;
    target.cetSuspiciousExpressNumber = null;
    target.llSuspiciousAdditionalPhotoPoint = null;

    // Detaching each listener drops the anonymous listener's hold on the final target captured in
    // the constructor; the stored reference is then nulled as well.
    transactionPhotoLayoutView.setOnClickListener(null);
    transactionPhotoLayoutView = null;
    transactionPhotoImageView.setOnClickListener(null);
    transactionPhotoImageView = null;
    transactionPhotoDeleteView.setOnClickListener(null);
    transactionPhotoDeleteView = null;
    expressPhotoLayoutView.setOnClickListener(null);
    expressPhotoLayoutView = null;
    expressPhotoImageView.setOnClickListener(null);
    expressPhotoImageView = null;
    expressPhotoDeleteView.setOnClickListener(null);
    expressPhotoDeleteView = null;
    // The copy view is cleaned up like the others even though the activity never had a field for
    // it.
    transactionIdCopyView.setOnClickListener(null);
    transactionIdCopyView = null;
  }
}
