/*
 * Binds the nickname fragment's edit text and save button, and sends clicks on the save and close
 * buttons to onViewClicked through DebouncingOnClickListener, which filters rapid repeated clicks.
 * Both clicked views are kept in view7f09008b and view7f090204 so unbind can remove their
 * listeners. unbind then nulls the bound fields, and calling it a second time throws
 * IllegalStateException.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class AddPayAccountNicknameFragment_ViewBinding implements Unbinder {
  private AddPayAccountNicknameFragment target;

  private View view7f09008b;

  private View view7f090204;

  public AddPayAccountNicknameFragment_ViewBinding(final AddPayAccountNicknameFragment target,
      View source) {
    this.target = target;

    View view;
    target.etFragAddPayAccountNickname = Utils.findRequiredViewAsType(source, R.id.et_frag_add_pay_account_nickname, "field 'etFragAddPayAccountNickname'", AppCompatEditText.class);
    // The save button both fills a field and receives a click listener, so the same view is looked
    // up once and then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_frag_add_pay_account_nickname_save, "field 'btnFragAddPayAccountNicknameSave' and method 'onViewClicked'");
    target.btnFragAddPayAccountNicknameSave = Utils.castView(view, R.id.btn_frag_add_pay_account_nickname_save, "field 'btnFragAddPayAccountNicknameSave'", Button.class);
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close button has no field; it is looked up only to attach the click handler and is kept
    // so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ibt_frag_add_pay_account_nickname_close, "method 'onViewClicked'");
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPayAccountNicknameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFragAddPayAccountNickname = null;
    target.btnFragAddPayAccountNicknameSave = null;

    // Removing the listeners stops later clicks from calling onViewClicked on the fragment after
    // unbinding.
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
  }
}
