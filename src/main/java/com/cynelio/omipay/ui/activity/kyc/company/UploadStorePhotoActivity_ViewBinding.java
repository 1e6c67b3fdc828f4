/*
 * Binds UploadStorePhotoActivity's banner, five ImageView fields, website input and tips text to
 * its fields, and routes the back area and next button to one onViewClicked(View) handler. The
 * constructor requires every id to be present with the expected type. unbind() nulls the fields,
 * detaches both listeners and may run only once.
 */
package com.cynelio.omipay.ui.activity.kyc.company;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.zhouwei.mzbanner.MZBannerView;

public class UploadStorePhotoActivity_ViewBinding implements Unbinder {
  private UploadStorePhotoActivity target;

  /**
   * Kept only so unbind() can remove its click listener.
   */
  private View flUploadStorePhotoBack;

  private View btnUploadStorePhotoNext;

  public UploadStorePhotoActivity_ViewBinding(UploadStorePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadStorePhotoActivity_ViewBinding(final UploadStorePhotoActivity target, View source) {
    this.target = target;

    View view;
    // The view at this id must be an MZBannerView, or the typed lookup throws instead of returning
    // a wrong view.
    target.bannerUploadStorePhoto = Utils.findRequiredViewAsType(source, R.id.banner_upload_store_photo, "field 'bannerUploadStorePhoto'", MZBannerView.class);
    target.ivOvalFirst = Utils.findRequiredViewAsType(source, R.id.iv_oval_first, "field 'ivOvalFirst'", ImageView.class);
    target.ivOvalSecond = Utils.findRequiredViewAsType(source, R.id.iv_oval_second, "field 'ivOvalSecond'", ImageView.class);
    target.cetUploadStorePhotoWebsite = Utils.findRequiredViewAsType(source, R.id.cet_upload_store_photo_website, "field 'cetUploadStorePhotoWebsite'", EditText.class);
    target.ivOvalThird = Utils.findRequiredViewAsType(source, R.id.iv_oval_third, "field 'ivOvalThird'", ImageView.class);
    target.tvUploadStorePhotoTips = Utils.findRequiredViewAsType(source, R.id.tv_upload_store_photo_tips, "field 'tvUploadStorePhotoTips'", TextView.class);
    target.ivOvalFourth = Utils.findRequiredViewAsType(source, R.id.iv_oval_fourth, "field 'ivOvalFourth'", ImageView.class);
    target.ivOvalFifth = Utils.findRequiredViewAsType(source, R.id.iv_oval_fifth, "field 'ivOvalFifth'", ImageView.class);
    // Back and next share one handler, so onViewClicked must branch on the id of the view it is
    // passed.
    view = Utils.findRequiredView(source, R.id.fl_upload_store_photo_back, "method 'onViewClicked'");
    flUploadStorePhotoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload_store_photo_next, "method 'onViewClicked'");
    btnUploadStorePhotoNext = view;
    // Debouncing lets a fast double tap on next reach the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadStorePhotoActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerUploadStorePhoto = null;
    target.ivOvalFirst = null;
    target.ivOvalSecond = null;
    target.cetUploadStorePhotoWebsite = null;
    target.ivOvalThird = null;
    target.tvUploadStorePhotoTips = null;
    target.ivOvalFourth = null;
    target.ivOvalFifth = null;

    // Removing the listeners releases the anonymous classes that hold target, so the views stop
    // referencing the activity.
    flUploadStorePhotoBack.setOnClickListener(null);
    flUploadStorePhotoBack = null;
    btnUploadStorePhotoNext.setOnClickListener(null);
    btnUploadStorePhotoNext = null;
  }
}
