/*
 * Connects the merchant selection screen to its layout: it assigns the wheel and confirm button
 * fields and sends clicks on the confirm button and on the back area to the activity's
 * onViewClicked. The two click handlers pass the tapped view along, and the activity tells the two
 * apart by view id. unbind clears the fields and both listeners and may run only once.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.wx.wheelview.widget.WheelView;

public class SelectMerchantActivity_ViewBinding implements Unbinder {
  private SelectMerchantActivity target;

  /**
   * The two view fields hold the confirm and back views so that unbind can remove their listeners.
   */
  private View view2131296364;

  private View view2131297352;

  public SelectMerchantActivity_ViewBinding(SelectMerchantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectMerchantActivity_ViewBinding(final SelectMerchantActivity target, View source) {
    this.target = target;

    View view;
    target.wheelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelview'", WheelView.class);
    // The confirm view is looked up once and used both as a field, once cast to Button, and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.bt_select_merchant_confirm, "field 'btSelectMerchantConfirm' and method 'onViewClicked'");
    target.btSelectMerchantConfirm = Utils.castView(view, R.id.bt_select_merchant_confirm, "field 'btSelectMerchantConfirm'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back area has no field and is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.ll_select_merchant_back, "method 'onViewClicked'");
    view2131297352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMerchantActivity target = this.target;
    // Throws on a second call, since the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelview = null;
    target.btSelectMerchantConfirm = null;

    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131297352.setOnClickListener(null);
    view2131297352 = null;
  }
}
