/*
 * Connects SelectTransferTypeFragment's annotated fields and click handler to the views of a given
 * root view. The constructor looks up each id in source, checks its type and assigns it to the
 * fragment. Three rows (fast, Alipay and advanced) forward their clicks to onViewClicked through
 * debounced listeners. unbind undoes all of this and can run only once for each binding.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class SelectTransferTypeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private SelectTransferTypeFragment target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View llFragFastTransferView;
  private View llFragAlipayView;
  private View llFragAdvancedTransferView;

  public SelectTransferTypeFragment_ViewBinding(final SelectTransferTypeFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws, with the quoted field name in its message, if the id is missing
    // from source or the view has another type.
    target.tvFragFastTransfer = Utils.findRequiredViewAsType(source, R.id.tv_frag_fast_transfer, "field 'tvFragFastTransfer'", TextView.class);
    target.ivFragFastTransferGou = Utils.findRequiredViewAsType(source, R.id.iv_frag_fast_transfer_gou, "field 'ivFragFastTransferGou'", ImageView.class);
    target.tvFragAdvancedTransfer = Utils.findRequiredViewAsType(source, R.id.tv_frag_advanced_transfer, "field 'tvFragAdvancedTransfer'", TextView.class);
    target.ivFragAdvancedTransferGou = Utils.findRequiredViewAsType(source, R.id.iv_frag_advanced_transfer_gou, "field 'ivFragAdvancedTransferGou'", ImageView.class);
    // This view is both a field and a click target, so it is found once, then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_frag_fast_transfer, "field 'llFragFastTransfer' and method 'onViewClicked'");
    target.llFragFastTransfer = Utils.castView(view, R.id.ll_frag_fast_transfer, "field 'llFragFastTransfer'", LinearLayout.class);
    llFragFastTransferView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled. This keeps a double tap from calling onViewClicked, and so dismiss, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFragFastTransferTips = Utils.findRequiredViewAsType(source, R.id.tv_frag_fast_transfer_tips, "field 'tvFragFastTransferTips'", TextView.class);
    target.ivFragAlipayGou = Utils.findRequiredViewAsType(source, R.id.iv_frag_alipay_gou, "field 'ivFragAlipayGou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_frag_alipay, "field 'llFragAlipay' and method 'onViewClicked'");
    target.llFragAlipay = Utils.castView(view, R.id.ll_frag_alipay, "field 'llFragAlipay'", LinearLayout.class);
    llFragAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFragAlipay = Utils.findRequiredViewAsType(source, R.id.tv_frag_alipay, "field 'tvFragAlipay'", TextView.class);
    target.tvFragAlipayTips = Utils.findRequiredViewAsType(source, R.id.tv_frag_alipay_tips, "field 'tvFragAlipayTips'", TextView.class);
    target.lvFragSelectTransferType = Utils.findRequiredViewAsType(source, R.id.lv_frag_select_transfer_type, "field 'lvFragSelectTransferType'", ListView.class);
    // The advanced row has no field on the fragment. Only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.ll_frag_advanced_transfer, "method 'onViewClicked'");
    llFragAdvancedTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectTransferTypeFragment target = this.target;
    // A second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFragFastTransfer = null;
    target.ivFragFastTransferGou = null;
    target.tvFragAdvancedTransfer = null;
    target.ivFragAdvancedTransferGou = null;
    target.llFragFastTransfer = null;
    target.tvFragFastTransferTips = null;
    target.ivFragAlipayGou = null;
    target.llFragAlipay = null;
    target.tvFragAlipay = null;
    target.tvFragAlipayTips = null;
    target.lvFragSelectTransferType = null;

    // Removing the listeners drops their hold on the fragment. The stored views are then cleared
    // as well.
    llFragFastTransferView.setOnClickListener(null);
    llFragFastTransferView = null;
    llFragAlipayView.setOnClickListener(null);
    llFragAlipayView = null;
    llFragAdvancedTransferView.setOnClickListener(null);
    llFragAdvancedTransferView = null;
  }
}
