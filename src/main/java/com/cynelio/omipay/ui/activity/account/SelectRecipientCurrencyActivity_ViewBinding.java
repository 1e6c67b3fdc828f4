/*
 * Wires the activity's annotated fields and its cancel click to the inflated views. The
 * constructor looks up each view by id and stores the cancel view with a debouncing listener that
 * calls onViewClicked. unbind clears all of these and can run only once.
 */
package com.cynelio.omipay.ui.activity.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;
import com.cynelio.omipay.widget.MYListView;

public class SelectRecipientCurrencyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private SelectRecipientCurrencyActivity target;

  private View viewCancel;

  public SelectRecipientCurrencyActivity_ViewBinding(SelectRecipientCurrencyActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public SelectRecipientCurrencyActivity_ViewBinding(final SelectRecipientCurrencyActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws at bind time.
    target.lvSelectCurrencyExit = Utils.findRequiredViewAsType(source, R.id.lv_select_currency_exit, "field 'lvSelectCurrencyExit'", MYListView.class);
    target.lvSelectCurrencyUnexit = Utils.findRequiredViewAsType(source, R.id.lv_select_currency_unexit, "field 'lvSelectCurrencyUnexit'", MYListView.class);
    target.cetSelectCurrency = Utils.findRequiredViewAsType(source, R.id.cet_select_currency, "field 'cetSelectCurrency'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_currency_cancel, "method 'onViewClicked'");
    viewCancel = view;
    // Debouncing drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectRecipientCurrencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSelectCurrencyExit = null;
    target.lvSelectCurrencyUnexit = null;
    target.cetSelectCurrency = null;

    // The listener is removed so the view no longer refers to the activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
