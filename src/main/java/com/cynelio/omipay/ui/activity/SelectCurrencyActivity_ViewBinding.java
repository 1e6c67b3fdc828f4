/*
 * Wires the currency selection screen to its layout: the search field and two list views are
 * looked up and assigned to the activity's fields, and the cancel view's clicks are routed to the
 * activity's onViewClicked. unbind reverses this and may run only once.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;
import com.cynelio.omipay.widget.MYListView;

public class SelectCurrencyActivity_ViewBinding implements Unbinder {
  private SelectCurrencyActivity target;

  /**
   * Kept so that unbind can detach the click listener from the cancel view.
   */
  private View view2131297389;

  public SelectCurrencyActivity_ViewBinding(SelectCurrencyActivity target) {
    // Binds against the window's decor view, so the lookups search the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCurrencyActivity_ViewBinding(final SelectCurrencyActivity target, View source) {
    this.target = target;

    View view;
    target.cetSelectCurrency = Utils.findRequiredViewAsType(source, R.id.cet_select_currency, "field 'cetSelectCurrency'", ClearEditText.class);
    target.lvSelectCurrencyExit = Utils.findRequiredViewAsType(source, R.id.lv_select_currency_exit, "field 'lvSelectCurrencyExit'", MYListView.class);
    target.lvSelectCurrencyUnexit = Utils.findRequiredViewAsType(source, R.id.lv_select_currency_unexit, "field 'lvSelectCurrencyUnexit'", MYListView.class);
    // A required lookup fails at bind time if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_select_currency_cancel, "method 'onViewClicked'");
    view2131297389 = view;
    // DebouncingOnClickListener drops further clicks that arrive in the same frame, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCurrencyActivity target = this.target;
    // A second call throws here instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetSelectCurrency = null;
    target.lvSelectCurrencyExit = null;
    target.lvSelectCurrencyUnexit = null;

    view2131297389.setOnClickListener(null);
    view2131297389 = null;
  }
}
