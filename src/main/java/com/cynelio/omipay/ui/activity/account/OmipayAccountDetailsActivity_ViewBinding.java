/*
 * Binds the activity's three view fields from their layout IDs and clears them again on unbind.
 */
package com.cynelio.omipay.ui.activity.account;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.liaoinstan.springview.widget.SpringView;

public class OmipayAccountDetailsActivity_ViewBinding implements Unbinder {
  private OmipayAccountDetailsActivity target;

  /**
   * Without an explicit root, views are looked up in the window's decor view, so the layout must
   * already be set.
   */
  public OmipayAccountDetailsActivity_ViewBinding(OmipayAccountDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OmipayAccountDetailsActivity_ViewBinding(OmipayAccountDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type; the quoted
    // text names the field in that message.
    target.springviewAccountDetails = Utils.findRequiredViewAsType(source, R.id.springview_account_details, "field 'springviewAccountDetails'", SpringView.class);
    target.lvAccountDetails = Utils.findRequiredViewAsType(source, R.id.lv_account_details, "field 'lvAccountDetails'", ListView.class);
    target.tvAccountDetailsEmpty = Utils.findRequiredViewAsType(source, R.id.tv_account_details_empty, "field 'tvAccountDetailsEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    OmipayAccountDetailsActivity target = this.target;
    // A second unbind throws instead of passing silently; target is cleared first, then each
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springviewAccountDetails = null;
    target.lvAccountDetails = null;
    target.tvAccountDetailsEmpty = null;
  }
}
