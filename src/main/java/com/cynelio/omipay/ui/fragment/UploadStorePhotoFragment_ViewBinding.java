/*
 * Binds the views of the store-photo upload screen onto the fields of an UploadStorePhotoFragment,
 * and routes clicks to it. The constructor looks up each view by id in the inflated source layout.
 * It stores the view on the fragment and, for the three clickable views, also keeps its own
 * reference and attaches a click listener that forwards to onViewClicked. unbind() reverses this
 * once: it nulls the fragment fields, detaches the listeners and drops its own references.
 */
package com.cynelio.omipay.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class UploadStorePhotoFragment_ViewBinding implements Unbinder {
  private UploadStorePhotoFragment target;

  /**
   * These three fields exist only so unbind() can remove the click listeners later, since the
   * fragment's typed fields are nulled first.
   */
  private View llFragUploadStorePhotoView;
  private View ivFragUploadStorePhotoView;
  private View ivFragUploadStorePhotoDeleteView;

  public UploadStorePhotoFragment_ViewBinding(final UploadStorePhotoFragment target, View source) {
    this.target = target;

    View view;
    target.ivFragUploadStorePhotoCamera = Utils.findRequiredViewAsType(source, R.id.iv_frag_upload_store_photo_camera, "field 'ivFragUploadStorePhotoCamera'", ImageView.class);
    target.tvFragUploadStorePhoto = Utils.findRequiredViewAsType(source, R.id.tv_frag_upload_store_photo, "field 'tvFragUploadStorePhoto'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, so a layout without this
    // container fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.ll_frag_upload_store_photo, "field 'llFragUploadStorePhoto' and method 'onViewClicked'");
    target.llFragUploadStorePhoto = Utils.castView(view, R.id.ll_frag_upload_store_photo, "field 'llFragUploadStorePhoto'", LinearLayout.class);
    llFragUploadStorePhotoView = view;
    // Butter Knife's debouncing listener swallows a click that arrives before the previous click
    // has finished posting, which blocks double taps from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this one callback, so onViewClicked must tell them apart
        // by the view id it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_frag_upload_store_photo, "field 'ivFragUploadStorePhoto' and method 'onViewClicked'");
    target.ivFragUploadStorePhoto = Utils.castView(view, R.id.iv_frag_upload_store_photo, "field 'ivFragUploadStorePhoto'", ImageView.class);
    ivFragUploadStorePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_frag_upload_store_photo_delete, "field 'ivFragUploadStorePhotoDelete' and method 'onViewClicked'");
    target.ivFragUploadStorePhotoDelete = Utils.castView(view, R.id.iv_frag_upload_store_photo_delete, "field 'ivFragUploadStorePhotoDelete'", ImageView.class);
    ivFragUploadStorePhotoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFragUploadStoreProgress = Utils.findRequiredViewAsType(source, R.id.tv_frag_upload_store_progress, "field 'tvFragUploadStoreProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadStorePhotoFragment target = this.target;
    // A second unbind() call finds target already null and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFragUploadStorePhotoCamera = null;
    target.tvFragUploadStorePhoto = null;
    target.llFragUploadStorePhoto = null;
    target.ivFragUploadStorePhoto = null;
    target.ivFragUploadStorePhotoDelete = null;
    target.tvFragUploadStoreProgress = null;

    // Listeners are removed because each anonymous listener holds the fragment; a view that
    // outlived the fragment would otherwise keep it reachable.
    llFragUploadStorePhotoView.setOnClickListener(null);
    llFragUploadStorePhotoView = null;
    ivFragUploadStorePhotoView.setOnClickListener(null);
    ivFragUploadStorePhotoView = null;
    ivFragUploadStorePhotoDeleteView.setOnClickListener(null);
    ivFragUploadStorePhotoDeleteView = null;
  }
}
