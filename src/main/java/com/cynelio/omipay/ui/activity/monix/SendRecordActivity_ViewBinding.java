/*
 * Connects SendRecordActivity's @BindView fields to views in its layout and routes clicks on the
 * filter text to onViewClicked. The constructor looks up each ID under the given root and assigns
 * the cast view to the matching field; unbind reverses this once, clearing every field and the
 * click listener.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SendRecordActivity_ViewBinding implements Unbinder {
  private SendRecordActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's field has been nulled.
   */
  private View tvFragSendRecordFilterView;

  public SendRecordActivity_ViewBinding(SendRecordActivity target) {
    // Uses the window's decor view as the search root, so IDs anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public SendRecordActivity_ViewBinding(final SendRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the ID is missing from the layout;
    // the same view serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_frag_send_record_filter, "field 'tvFragSendRecordFilter' and method 'onViewClicked'");
    target.tvFragSendRecordFilter = Utils.castView(view, R.id.tv_frag_send_record_filter, "field 'tvFragSendRecordFilter'", TextView.class);
    tvFragSendRecordFilterView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not toggle the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarFragSendRecord = Utils.findRequiredViewAsType(source, R.id.toolbar_frag_send_record, "field 'toolbarFragSendRecord'", Toolbar.class);
    target.ctlFragSendRecord = Utils.findRequiredViewAsType(source, R.id.ctl_frag_send_record, "field 'ctlFragSendRecord'", CollapsingToolbarLayout.class);
    target.ablFragmentSendRecord = Utils.findRequiredViewAsType(source, R.id.abl_fragment_send_record, "field 'ablFragmentSendRecord'", AppBarLayout.class);
    target.rvFragmentRecipient = Utils.findRequiredViewAsType(source, R.id.rv_fragment_recipient, "field 'rvFragmentRecipient'", RecyclerView.class);
    target.srlFragmentSendRecord = Utils.findRequiredViewAsType(source, R.id.srl_fragment_send_record, "field 'srlFragmentSendRecord'", SmartRefreshLayout.class);
    target.llFragmentSendRecord = Utils.findRequiredViewAsType(source, R.id.ll_fragment_send_record, "field 'llFragmentSendRecord'", LinearLayout.class);
    target.llFragmentSendRecordContinear = Utils.findRequiredViewAsType(source, R.id.ll_fragment_send_record_continear, "field 'llFragmentSendRecordContinear'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    SendRecordActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFragSendRecordFilter = null;
    target.toolbarFragSendRecord = null;
    target.ctlFragSendRecord = null;
    target.ablFragmentSendRecord = null;
    target.rvFragmentRecipient = null;
    target.srlFragmentSendRecord = null;
    target.llFragmentSendRecord = null;
    target.llFragmentSendRecordContinear = null;

    tvFragSendRecordFilterView.setOnClickListener(null);
    tvFragSendRecordFilterView = null;
  }
}
