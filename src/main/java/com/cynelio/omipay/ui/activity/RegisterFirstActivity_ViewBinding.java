/*
 * Wires RegisterFirstActivity's views by looking up the two input fields and the get-code and area
 * views by id and storing them in the activity's fields. Clicks on get-code, area and the next
 * button are routed to onViewClicked through ButterKnife's debouncing listeners. The clicked views
 * are kept so that unbind can detach their listeners and clear every field it set. unbind may run
 * only once.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;

public class RegisterFirstActivity_ViewBinding implements Unbinder {
  private RegisterFirstActivity target;

  /**
   * These three fields hold the views that received click listeners, so unbind can remove those
   * listeners later.
   */
  private View view2131298689;

  private View view2131298690;

  private View view2131296360;

  public RegisterFirstActivity_ViewBinding(RegisterFirstActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterFirstActivity_ViewBinding(final RegisterFirstActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the description string, when the id is absent or the
    // view has a different type.
    target.cetRegisterPhone = Utils.findRequiredViewAsType(source, R.id.cet_register_phone, "field 'cetRegisterPhone'", ClearEditText.class);
    target.cetRegisterCode = Utils.findRequiredViewAsType(source, R.id.cet_register_code, "field 'cetRegisterCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_get_code, "field 'tvRegisterGetCode' and method 'onViewClicked'");
    target.tvRegisterGetCode = Utils.castView(view, R.id.tv_register_get_code, "field 'tvRegisterGetCode'", TextView.class);
    view2131298689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_area, "field 'tvRegisterArea' and method 'onViewClicked'");
    target.tvRegisterArea = Utils.castView(view, R.id.tv_register_area, "field 'tvRegisterArea'", TextView.class);
    view2131298690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button gets a listener but no activity field, so view2131296360 is the only
    // reference to it here.
    view = Utils.findRequiredView(source, R.id.bt_register_first_next, "method 'onViewClicked'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFirstActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetRegisterPhone = null;
    target.cetRegisterCode = null;
    target.tvRegisterGetCode = null;
    target.tvRegisterArea = null;

    view2131298689.setOnClickListener(null);
    view2131298689 = null;
    view2131298690.setOnClickListener(null);
    view2131298690 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
