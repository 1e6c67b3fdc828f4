/*
 * Connects MonixRecipientActivity's view fields and its add-button click to the inflated layout,
 * and unbind undoes both. The constructor looks up each view by ID in the source view and casts it
 * to the field's type. A missing or mismatched view makes the lookup fail, with the quoted field
 * name in the message. unbind may run only once, since a second call finds target null and throws.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class MonixRecipientActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private MonixRecipientActivity target;

  /**
   * Kept so that unbind can detach the click listener from the add button.
   */
  private View view7f090797;

  public MonixRecipientActivity_ViewBinding(MonixRecipientActivity target) {
    // Without an explicit source, views are looked up in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MonixRecipientActivity_ViewBinding(final MonixRecipientActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarFragRecipient = Utils.findRequiredViewAsType(source, R.id.toolbar_frag_recipient, "field 'toolbarFragRecipient'", Toolbar.class);
    target.ctlFragRecipient = Utils.findRequiredViewAsType(source, R.id.ctl_frag_recipient, "field 'ctlFragRecipient'", CollapsingToolbarLayout.class);
    target.ablFragmentRecipient = Utils.findRequiredViewAsType(source, R.id.abl_fragment_recipient, "field 'ablFragmentRecipient'", AppBarLayout.class);
    target.cetFragRecipientSearch = Utils.findRequiredViewAsType(source, R.id.cet_frag_recipient_search, "field 'cetFragRecipientSearch'", AppCompatEditText.class);
    target.rvFragRecipient = Utils.findRequiredViewAsType(source, R.id.rv_frag_recipient, "field 'rvFragRecipient'", RecyclerView.class);
    target.nsvFragRecipient = Utils.findRequiredViewAsType(source, R.id.nsv_frag_recipient, "field 'nsvFragRecipient'", NestedScrollView.class);
    target.llFragmentRecipientEmpty = Utils.findRequiredViewAsType(source, R.id.ll_fragment_recipient_empty, "field 'llFragmentRecipientEmpty'", LinearLayout.class);
    target.srlFragmentRecipient = Utils.findRequiredViewAsType(source, R.id.srl_fragment_recipient, "field 'srlFragmentRecipient'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_frag_recipient_add, "method 'onViewClicked'");
    view7f090797 = view;
    // The debouncing listener drops a repeat tap that comes in quick succession before forwarding
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MonixRecipientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.toolbarFragRecipient = null;
    target.ctlFragRecipient = null;
    target.ablFragmentRecipient = null;
    target.cetFragRecipientSearch = null;
    target.rvFragRecipient = null;
    target.nsvFragRecipient = null;
    target.llFragmentRecipientEmpty = null;
    target.srlFragmentRecipient = null;

    // The anonymous listener captures target, so detaching it removes that last reference to the
    // activity.
    view7f090797.setOnClickListener(null);
    view7f090797 = null;
  }
}
