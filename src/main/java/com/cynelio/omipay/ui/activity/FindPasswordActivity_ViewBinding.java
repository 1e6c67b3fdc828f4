/*
 * Looks up the password-recovery screen's views by resource id and stores them in the activity's
 * fields. It also sends taps on the area selector and the get-code button to the activity's
 * onViewClicked(View). Every lookup is required, so the layout must already be in place when the
 * constructor runs, and a missing id aborts it. unbind() undoes all of this and may be called only
 * once.
 */
package com.cynelio.omipay.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind() sets it to null, which is also how a second unbind() call is
   * detected.
   */
  private FindPasswordActivity target;

  /**
   * Kept apart from the target's field so unbind() can still detach the click listener after the
   * activity's fields are nulled.
   */
  private View tvFindPwdAreaView;

  private View btFindPwdGetCodeView;

  /**
   * Uses the window's decor view as the search root, so any view inside the activity's content
   * view can be found.
   */
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.cetFindPwdPhone = Utils.findRequiredViewAsType(source, R.id.cet_find_pwd_phone, "field 'cetFindPwdPhone'", ClearEditText.class);
    target.llFindPwdPhone = Utils.findRequiredViewAsType(source, R.id.ll_find_pwd_phone, "field 'llFindPwdPhone'", LinearLayout.class);
    target.cetFindPwdCode = Utils.findRequiredViewAsType(source, R.id.cet_find_pwd_code, "field 'cetFindPwdCode'", ClearEditText.class);
    // The description string only feeds the error message raised when this id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_find_pwd_area, "field 'tvFindPwdArea' and method 'onViewClicked'");
    target.tvFindPwdArea = Utils.castView(view, R.id.tv_find_pwd_area, "field 'tvFindPwdArea'", TextView.class);
    tvFindPwdAreaView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not reach
    // onViewClicked twice. Both clickable views share one handler, which must tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_find_pwd_get_code, "field 'btFindPwdGetCode' and method 'onViewClicked'");
    target.btFindPwdGetCode = Utils.castView(view, R.id.bt_find_pwd_get_code, "field 'btFindPwdGetCode'", TextView.class);
    btFindPwdGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFindPwdNumber = Utils.findRequiredViewAsType(source, R.id.tv_find_pwd_number, "field 'tvFindPwdNumber'", TextView.class);
    target.llFindPwd = Utils.findRequiredViewAsType(source, R.id.ll_find_pwd, "field 'llFindPwd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FindPasswordActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind() fail fast instead of running
    // the teardown again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetFindPwdPhone = null;
    target.llFindPwdPhone = null;
    target.cetFindPwdCode = null;
    target.tvFindPwdArea = null;
    target.btFindPwdGetCode = null;
    target.tvFindPwdNumber = null;
    target.llFindPwd = null;

    // Removing the listener breaks the reference from the view back to the activity that the
    // anonymous listener holds.
    tvFindPwdAreaView.setOnClickListener(null);
    tvFindPwdAreaView = null;
    btFindPwdGetCodeView.setOnClickListener(null);
    btFindPwdGetCodeView = null;
  }
}
