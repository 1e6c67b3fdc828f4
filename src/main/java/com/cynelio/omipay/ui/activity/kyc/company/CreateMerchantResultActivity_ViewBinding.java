/*
 * Connects the four view fields of CreateMerchantResultActivity to their views and routes clicks
 * on the start button and the add link to onViewClicked. The constructor looks up every view and
 * attaches the listeners. unbind clears the fields and listeners and works only once per binding.
 */
package com.cynelio.omipay.ui.activity.kyc.company;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class CreateMerchantResultActivity_ViewBinding implements Unbinder {
  private CreateMerchantResultActivity target;

  private View btnCreateMerchantResultStartView;
  private View tvCreateMerchantResultAddView;

  public CreateMerchantResultActivity_ViewBinding(CreateMerchantResultActivity target) {
    // With no source view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreateMerchantResultActivity_ViewBinding(final CreateMerchantResultActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent from the layout, and the message names
    // the field.
    target.ivCreateMerchantResult = Utils.findRequiredViewAsType(source, R.id.iv_create_merchant_result, "field 'ivCreateMerchantResult'", ImageView.class);
    target.tvCreateMerchantResultType = Utils.findRequiredViewAsType(source, R.id.tv_create_merchant_result_type, "field 'tvCreateMerchantResultType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_create_merchant_result_start, "field 'btnCreateMerchantResultStart' and method 'onViewClicked'");
    target.btnCreateMerchantResultStart = Utils.castView(view, R.id.btn_create_merchant_result_start, "field 'btnCreateMerchantResultStart'", Button.class);
    btnCreateMerchantResultStartView = view;
    // DebouncingOnClickListener ignores a click that follows too quickly after an accepted one, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_merchant_result_add, "field 'tvCreateMerchantResultAdd' and method 'onViewClicked'");
    target.tvCreateMerchantResultAdd = Utils.castView(view, R.id.tv_create_merchant_result_add, "field 'tvCreateMerchantResultAdd'", TextView.class);
    tvCreateMerchantResultAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateMerchantResultActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCreateMerchantResult = null;
    target.tvCreateMerchantResultType = null;
    target.btnCreateMerchantResultStart = null;
    target.tvCreateMerchantResultAdd = null;

    // The listeners are removed so the views no longer call into the activity.
    btnCreateMerchantResultStartView.setOnClickListener(null);
    btnCreateMerchantResultStartView = null;
    tvCreateMerchantResultAddView.setOnClickListener(null);
    tvCreateMerchantResultAddView = null;
  }
}
