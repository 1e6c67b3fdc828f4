/*
 * Fills the price comparison activity's eight view fields by id from a root view and clears them
 * again on unbind. No click listeners are attached, so unbind only has to null the fields. After
 * unbind, the binder rejects any further call.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.MYListView;

public class MonixPriceComparisonActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; nulling it on unbind marks the binder as spent.
   */
  private MonixPriceComparisonActivity target;

  @UiThread
  public MonixPriceComparisonActivity_ViewBinding(MonixPriceComparisonActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonixPriceComparisonActivity_ViewBinding(MonixPriceComparisonActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, so the layout must contain
    // all eight views.
    target.tvComparsePriceAmount = Utils.findRequiredViewAsType(source, R.id.tv_comparse_price_amount, "field 'tvComparsePriceAmount'", TextView.class);
    target.lvComparsePrice = Utils.findRequiredViewAsType(source, R.id.lv_comparse_price, "field 'lvComparsePrice'", MYListView.class);
    target.nsvComparsePrice = Utils.findRequiredViewAsType(source, R.id.nsv_comparse_price, "field 'nsvComparsePrice'", NestedScrollView.class);
    target.tvComparsePriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_comparse_price_title, "field 'tvComparsePriceTitle'", TextView.class);
    target.llComparsePriceTitle = Utils.findRequiredViewAsType(source, R.id.ll_comparse_price_title, "field 'llComparsePriceTitle'", LinearLayout.class);
    target.tvComparsePriceSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_comparse_price_second_title, "field 'tvComparsePriceSecondTitle'", TextView.class);
    target.tvComparsePriceCurrency = Utils.findRequiredViewAsType(source, R.id.tv_comparse_price_currency, "field 'tvComparsePriceCurrency'", TextView.class);
    target.toolbarComparsePrice = Utils.findRequiredViewAsType(source, R.id.toolbar_comparse_price, "field 'toolbarComparsePrice'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonixPriceComparisonActivity target = this.target;
    // A repeated unbind fails with this message instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, and any code still using them must not
    // run.
    target.tvComparsePriceAmount = null;
    target.lvComparsePrice = null;
    target.nsvComparsePrice = null;
    target.tvComparsePriceTitle = null;
    target.llComparsePriceTitle = null;
    target.tvComparsePriceSecondTitle = null;
    target.tvComparsePriceCurrency = null;
    target.toolbarComparsePrice = null;
  }
}
