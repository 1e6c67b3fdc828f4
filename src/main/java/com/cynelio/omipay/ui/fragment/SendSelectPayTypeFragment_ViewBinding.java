/*
 * Connects SendSelectPayTypeFragment to its views. The constructor finds the list view and the
 * close view in the given root, stores the list view in the fragment, and sends debounced clicks
 * on the close view to onViewClicked; unbind undoes both steps.
 */
package com.cynelio.omipay.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class SendSelectPayTypeFragment_ViewBinding implements Unbinder {
  private SendSelectPayTypeFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view7f0901c7;

  public SendSelectPayTypeFragment_ViewBinding(final SendSelectPayTypeFragment target,
      View source) {
    this.target = target;

    View view;
    target.lvFragSelectPayType = Utils.findRequiredViewAsType(source, R.id.lv_frag_select_pay_type, "field 'lvFragSelectPayType'", ListView.class);
    view = Utils.findRequiredView(source, R.id.fl_frag_select_pay_type_close, "method 'onViewClicked'");
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SendSelectPayTypeFragment target = this.target;
    // Clearing target first means that a second unbind throws IllegalStateException instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvFragSelectPayType = null;

    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
  }
}
