/*
 * Connects the top-up screen's fields and its single click handler to the views in a layout, and
 * undoes that on unbind. The constructor looks up each required view by id under the given root
 * and casts it to its field's type. The next button, the back area and the amount-input row each
 * get a debounced listener that forwards to target.onViewClicked. Those three views are kept here
 * only so unbind can detach their listeners, and unbind may run once per instance.
 */
package com.cynelio.omipay.ui.activity.topup;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.LastInputEditText;

public class TopUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that bindings were already cleared.
   */
  private TopUpActivity target;

  /**
   * Kept only so unbind can remove the click listener; the next two fields serve the same purpose
   * for their views.
   */
  private View btnTopUpNextView;

  private View flTopUpBackView;

  private View llTopUpInputAmountView;

  public TopUpActivity_ViewBinding(TopUpActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found once its content is set.
    this(target, target.getWindow().getDecorView());
  }

  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    target.tvTopUpCurrency = Utils.findRequiredViewAsType(source, R.id.tv_top_up_currency, "field 'tvTopUpCurrency'", TextView.class);
    target.etTopUpInputAmount = Utils.findRequiredViewAsType(source, R.id.et_top_up_input_amount, "field 'etTopUpInputAmount'", LastInputEditText.class);
    View view;
    // The description names both the field and the handler; the library's required-view lookup
    // uses it in the error it raises when the id is not found.
    view = Utils.findRequiredView(source, R.id.btn_top_up_next, "field 'btnTopUpNext' and method 'onViewClicked'");
    target.btnTopUpNext = Utils.castView(view, R.id.btn_top_up_next, "field 'btnTopUpNext'", Button.class);
    btnTopUpNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTopUpTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_top_up_title_top, "field 'tvTopUpTitleTop'", TextView.class);
    target.tvTopUpTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_up_title, "field 'tvTopUpTitle'", TextView.class);
    target.etTopUp = Utils.findRequiredViewAsType(source, R.id.et_top_up, "field 'etTopUp'", LastInputEditText.class);
    target.tvTopUpFee = Utils.findRequiredViewAsType(source, R.id.tv_top_up_fee, "field 'tvTopUpFee'", TextView.class);
    target.llTopUp = Utils.findRequiredViewAsType(source, R.id.ll_top_up, "field 'llTopUp'", LinearLayout.class);
    // Bound for clicks only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.fl_top_up_back, "method 'onViewClicked'");
    flTopUpBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_up_input_amount, "method 'onViewClicked'");
    llTopUpInputAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TopUpActivity target = this.target;
    // A second unbind call fails here instead of hitting the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopUpCurrency = null;
    target.etTopUpInputAmount = null;
    target.btnTopUpNext = null;
    target.tvTopUpTitleTop = null;
    target.tvTopUpTitle = null;
    target.etTopUp = null;
    target.tvTopUpFee = null;
    target.llTopUp = null;

    // Detaching listeners stops the anonymous listeners from keeping the activity reachable
    // through these views.
    btnTopUpNextView.setOnClickListener(null);
    btnTopUpNextView = null;
    flTopUpBackView.setOnClickListener(null);
    flTopUpBackView = null;
    llTopUpInputAmountView.setOnClickListener(null);
    llTopUpInputAmountView = null;
  }
}
