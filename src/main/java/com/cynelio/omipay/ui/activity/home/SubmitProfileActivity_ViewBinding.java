/*
 * Binds the profile-submission screen. Image, text, input, banner and app-bar views are looked up
 * by id and assigned to the activity's fields. Seven clickable views send their clicks to
 * onViewClicked(View): the transaction-photo row, image and delete icon, the same three for the
 * express photo, and the submit button. Each clickable view is also kept in a private field here,
 * so unbind can remove its listener after the activity's fields are nulled. The submit button is
 * bound only for its click and is never stored in the activity.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class SubmitProfileActivity_ViewBinding implements Unbinder {
  private SubmitProfileActivity target;

  /**
   * References to the seven clickable views. They are needed because unbind removes listeners
   * after nulling the activity's fields, and the submit button has no activity field at all.
   */
  private View transactionPhotoLayoutView;
  private View transactionPhotoImageView;
  private View transactionPhotoDeleteView;
  private View expressPhotoLayoutView;
  private View expressPhotoImageView;
  private View expressPhotoDeleteView;
  private View submitButtonView;

  public SubmitProfileActivity_ViewBinding(SubmitProfileActivity target) {
    // The default root is the window's decor view, so this works only after the layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the anonymous listeners below can call it.
   */
  public SubmitProfileActivity_ViewBinding(final SubmitProfileActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not an ImageView; the description
    // string becomes part of that error.
    target.ivSubmitProfileTransactionPhotoCamera = Utils.findRequiredViewAsType(source, R.id.iv_submit_profile_transaction_photo_camera, "field 'ivSubmitProfileTransactionPhotoCamera'", ImageView.class);
    target.tvSubmitProfileTransactionPhoto = Utils.findRequiredViewAsType(source, R.id.tv_submit_profile_transaction_photo, "field 'tvSubmitProfileTransactionPhoto'", TextView.class);
    // Looked up once as a plain View and then cast, so one instance both fills the typed field and
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_submit_profile_transaction_photo, "field 'llSubmitProfileTransactionPhoto' and method 'onViewClicked'");
    target.llSubmitProfileTransactionPhoto = Utils.castView(view, R.id.ll_submit_profile_transaction_photo, "field 'llSubmitProfileTransactionPhoto'", LinearLayout.class);
    transactionPhotoLayoutView = view;
    // The debouncing listener drops clicks until the main thread re-enables it, so a double tap on
    // the row calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same handler with the clicked view, so the activity must
        // branch on view id. A newly bound clickable view needs its id handled there too.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_submit_profile_transaction_photo, "field 'ivSubmitProfileTransactionPhoto' and method 'onViewClicked'");
    target.ivSubmitProfileTransactionPhoto = Utils.castView(view, R.id.iv_submit_profile_transaction_photo, "field 'ivSubmitProfileTransactionPhoto'", ImageView.class);
    transactionPhotoImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress text is bound as a field only and gets no click listener.
    target.tvSubmitProfileTransactionProgress = Utils.findRequiredViewAsType(source, R.id.tv_submit_profile_transaction_progress, "field 'tvSubmitProfileTransactionProgress'", TextView.class);
    // The delete icon has its own listener next to the image's, so the handler receives the icon
    // and the image as different views.
    view = Utils.findRequiredView(source, R.id.iv_submit_profile_transaction_photo_delete, "field 'ivSubmitProfileTransactionPhotoDelete' and method 'onViewClicked'");
    target.ivSubmitProfileTransactionPhotoDelete = Utils.castView(view, R.id.iv_submit_profile_transaction_photo_delete, "field 'ivSubmitProfileTransactionPhotoDelete'", ImageView.class);
    transactionPhotoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSubmitProfileExpressPhotoCamera = Utils.findRequiredViewAsType(source, R.id.iv_submit_profile_express_photo_camera, "field 'ivSubmitProfileExpressPhotoCamera'", ImageView.class);
    target.tvSubmitProfileExpressPhoto = Utils.findRequiredViewAsType(source, R.id.tv_submit_profile_express_photo, "field 'tvSubmitProfileExpressPhoto'", TextView.class);
    // The express-photo section repeats the transaction pattern: clickable row and image, a plain
    // progress text, and a clickable delete icon.
    view = Utils.findRequiredView(source, R.id.ll_submit_profile_express_photo, "field 'llSubmitProfileExpressPhoto' and method 'onViewClicked'");
    target.llSubmitProfileExpressPhoto = Utils.castView(view, R.id.ll_submit_profile_express_photo, "field 'llSubmitProfileExpressPhoto'", LinearLayout.class);
    expressPhotoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_submit_profile_express_photo, "field 'ivSubmitProfileExpressPhoto' and method 'onViewClicked'");
    target.ivSubmitProfileExpressPhoto = Utils.castView(view, R.id.iv_submit_profile_express_photo, "field 'ivSubmitProfileExpressPhoto'", ImageView.class);
    expressPhotoImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSubmitProfileExpressPhotoProgress = Utils.findRequiredViewAsType(source, R.id.tv_submit_profile_express_photo_progress, "field 'tvSubmitProfileExpressPhotoProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_submit_profile_express_photo_delete, "field 'ivSubmitProfileExpressPhotoDelete' and method 'onViewClicked'");
    target.ivSubmitProfileExpressPhotoDelete = Utils.castView(view, R.id.iv_submit_profile_express_photo_delete, "field 'ivSubmitProfileExpressPhotoDelete'", ImageView.class);
    expressPhotoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are plain fields with no click handling: the express-number input and
    // its layout, the additional-info input and counter, the banner, five oval indicators and the
    // toolbar and app-bar containers.
    target.cetSubmitProfileExpressNumber = Utils.findRequiredViewAsType(source, R.id.cet_submit_profile_express_number, "field 'cetSubmitProfileExpressNumber'", EditText.class);
    target.tilSubmitProfileExpressNumber = Utils.findRequiredViewAsType(source, R.id.til_submit_profile_express_number, "field 'tilSubmitProfileExpressNumber'", TextInputLayout.class);
    target.cetSubmitProfileAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.cet_submit_profile_additional_info, "field 'cetSubmitProfileAdditionalInfo'", EditText.class);
    target.tvSubmitProfileAdditionalInfoCount = Utils.findRequiredViewAsType(source, R.id.tv_submit_profile_additional_info_count, "field 'tvSubmitProfileAdditionalInfoCount'", TextView.class);
    target.bannerSubmitProfileAdditionalPhoto = Utils.findRequiredViewAsType(source, R.id.banner_submit_profile_additional_photo, "field 'bannerSubmitProfileAdditionalPhoto'", MZBannerView.class);
    // Each of the five ovals is bound to its own field, from first to fifth, rather than as a
    // list.
    target.ivSubmitProfileOvalFirst = Utils.findRequiredViewAsType(source, R.id.iv_submit_profile_oval_first, "field 'ivSubmitProfileOvalFirst'", ImageView.class);
    target.ivSubmitProfileOvalSecond = Utils.findRequiredViewAsType(source, R.id.iv_submit_profile_oval_second, "field 'ivSubmitProfileOvalSecond'", ImageView.class);
    target.ivSubmitProfileOvalThird = Utils.findRequiredViewAsType(source, R.id.iv_submit_profile_oval_third, "field 'ivSubmitProfileOvalThird'", ImageView.class);
    target.ivSubmitProfileOvalFourth = Utils.findRequiredViewAsType(source, R.id.iv_submit_profile_oval_fourth, "field 'ivSubmitProfileOvalFourth'", ImageView.class);
    target.ivSubmitProfileOvalFifth = Utils.findRequiredViewAsType(source, R.id.iv_submit_profile_oval_fifth, "field 'ivSubmitProfileOvalFifth'", ImageView.class);
    target.toolbarSubmitProfile = Utils.findRequiredViewAsType(source, R.id.toolbar_submit_profile, "field 'toolbarSubmitProfile'", Toolbar.class);
    target.ctlSubmitProfile = Utils.findRequiredViewAsType(source, R.id.ctl_submit_profile, "field 'ctlSubmitProfile'", CollapsingToolbarLayout.class);
    target.ablSubmitProfile = Utils.findRequiredViewAsType(source, R.id.abl_submit_profile, "field 'ablSubmitProfile'", AppBarLayout.class);
    target.flSubmitProfile = Utils.findRequiredViewAsType(source, R.id.fl_submit_profile, "field 'flSubmitProfile'", FrameLayout.class);
    // Bound for its click only. submitButtonView is the one reference to it, and unbind relies on
    // that reference.
    view = Utils.findRequiredView(source, R.id.btn_submit_profile_submit, "method 'onViewClicked'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitProfileActivity target = this.target;
    // Calling unbind twice throws here, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the 26 fields the constructor assigned, so the activity stops holding these
    // views after unbinding.
    target.ivSubmitProfileTransactionPhotoCamera = null;
    target.tvSubmitProfileTransactionPhoto = null;
    target.llSubmitProfileTransactionPhoto = null;
    target.ivSubmitProfileTransactionPhoto = null;
    target.tvSubmitProfileTransactionProgress = null;
    target.ivSubmitProfileTransactionPhotoDelete = null;
    target.ivSubmitProfileExpressPhotoCamera = null;
    target.tvSubmitProfileExpressPhoto = null;
    target.llSubmitProfileExpressPhoto = null;
    target.ivSubmitProfileExpressPhoto = null;
    target.tvSubmitProfileExpressPhotoProgress = null;
    target.ivSubmitProfileExpressPhotoDelete = null;
    target.cetSubmitProfileExpressNumber = null;
    target.tilSubmitProfileExpressNumber = null;
    target.cetSubmitProfileAdditionalInfo = null;
    target.tvSubmitProfileAdditionalInfoCount = null;
    target.bannerSubmitProfileAdditionalPhoto = null;
    target.ivSubmitProfileOvalFirst = null;
    target.ivSubmitProfileOvalSecond = null;
    target.ivSubmitProfileOvalThird = null;
    target.ivSubmitProfileOvalFourth = null;
    target.ivSubmitProfileOvalFifth = null;
    target.toolbarSubmitProfile = null;
    target.ctlSubmitProfile = null;
    target.ablSubmitProfile = null;
    target.flSubmitProfile = null;

    // Listeners are removed through the saved references in the same order they were set, and each
    // reference is dropped right after.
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
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
