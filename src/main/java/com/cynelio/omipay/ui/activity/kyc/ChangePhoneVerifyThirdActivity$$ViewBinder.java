/*
 * Wires the change-phone screen's views into its activity with ButterKnife. bind looks up each
 * required view in the source, casts it into the matching target field, and hooks the verify
 * button and the area-selector row to the activity's onViewClicked through debouncing listeners.
 * The returned InnerUnbinder keeps the two clickable views so unbind can detach their listeners
 * and null the target's fields. bind must run before unbind, and each unbinder can be used only
 * once.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;

public class ChangePhoneVerifyThirdActivity$$ViewBinder<T extends ChangePhoneVerifyThirdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
      // 返回的一个内部类对象，这个对象可以通过解除绑定让方法失效
    InnerUnbinder unbinder = createUnbinder(target);
      View view;
    // Each lookup passes a description naming the field or method it feeds, so ButterKnife can
    // report a missing or wrongly typed view by name.
    view = finder.findRequiredView(source, R.id.tv_login_country, "field 'tvLoginCountry'");
    target.tvLoginCountry = finder.castView(view, R.id.tv_login_country, "field 'tvLoginCountry'");
    view = finder.findRequiredView(source, R.id.tv_change_phone_third_number, "field 'tvChangePhoneThirdNumber'");
    target.tvChangePhoneThirdNumber = finder.castView(view, R.id.tv_change_phone_third_number, "field 'tvChangePhoneThirdNumber'");
    view = finder.findRequiredView(source, R.id.cet_change_phone_third_phone, "field 'cetChangePhoneThirdPhone'");
    target.cetChangePhoneThirdPhone = finder.castView(view, R.id.cet_change_phone_third_phone, "field 'cetChangePhoneThirdPhone'");
      // 先找到view，再castView
    view = finder.findRequiredView(source, R.id.btn_change_phone_third_verify, "field 'btnChangePhoneThirdVerify' and method 'onViewClicked'");
    target.btnChangePhoneThirdVerify = finder.castView(view, R.id.btn_change_phone_third_verify, "field 'btnChangePhoneThirdVerify'");
      // 把这个view赋值给一个innerUnbinder中的成员，用于实现解绑，让它失效，使用不了了
    unbinder.verifyView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on verify does not
    // start two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          // 下面是一个内部类的onClick，这个方法真正交给给它的时候，才会调用
        target.onViewClicked(p0);
      }
    });
    // The area row has no field in the activity, so the unbinder's reference is the only way to
    // clear its listener later.
    view = finder.findRequiredView(source, R.id.ll_change_phone_third_spinner, "method 'onViewClicked'");
      // 同上
    unbinder.spinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
      // 最后返回这个内部类
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that overrides
   * unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChangePhoneVerifyThirdActivity> implements Unbinder {
      // 内部的view
    View verifyView;
    View spinnerView;

    private T target;

    protected InnerUnbinder(T target) {
        // 内部的target
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call fails at once instead of touching
      // views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // 解绑之后把target置为空
      unbind(target);
      target = null;
    }

    // 解绑
    protected void unbind(T target) {
      target.tvLoginCountry = null;
      target.tvChangePhoneThirdNumber = null;
      target.cetChangePhoneThirdPhone = null;
      verifyView.setOnClickListener(null);
      target.btnChangePhoneThirdVerify = null;
      spinnerView.setOnClickListener(null);
    }
  }
}
