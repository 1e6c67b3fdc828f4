/*
 * Looks up the add-recipient-account screen's views by id and stores them straight into the
 * activity's fields, then routes clicks from five of those views to the activity's single
 * onViewClicked method. The constructor does all the lookups and listener wiring in one pass. Each
 * clickable view is also kept in a private field of this binder so that unbind can detach its
 * listener later. unbind reverses the work once: it nulls the activity fields, removes the
 * listeners, and rejects any later call.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.MyEditText;
import com.google.android.material.textfield.TextInputLayout;

public class MonixAddRecipientAccountNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets this to null, and that null is how a repeated unbind
   * is detected.
   */
  private MonixAddRecipientAccountNewActivity target;

  /**
   * The five views that have click listeners are held here only so unbind can clear those
   * listeners; apart from the country row, none of them is exposed as a field on the activity.
   */
  private View rlAddRecipientAccountCountryClick;

  private View rlAddRecipientAccountProvinceClick;

  private View rlAddRecipientAccountCityClick;

  private View tvAddRecipientAccountNewSaveClick;

  private View llAddRecipientAccountHelpClick;

  @UiThread
  public MonixAddRecipientAccountNewActivity_ViewBinding(
      MonixAddRecipientAccountNewActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set,
    // or the required lookups below fail with an exception.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonixAddRecipientAccountNewActivity_ViewBinding(
      final MonixAddRecipientAccountNewActivity target, View source) {
    // Every id is resolved under source; the quoted description passed with each lookup names the
    // field or method, and Utils uses it in the error thrown when an id is missing or has the
    // wrong type.
    this.target = target;

    // Reused local that holds each clickable view in turn between its lookup and its listener
    // setup.
    View view;
    target.tvAddRecipientAccountNewTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_add_recipient_account_new_title_top, "field 'tvAddRecipientAccountNewTitleTop'", TextView.class);
    target.llAddRecipientAccountNewRootLayout = Utils.findRequiredViewAsType(source, R.id.ll_add_recipient_account_new_rootLayout, "field 'llAddRecipientAccountNewRootLayout'", LinearLayout.class);
    target.tvAddRecipientAccountType = Utils.findRequiredViewAsType(source, R.id.tv_add_recipient_account_type, "field 'tvAddRecipientAccountType'", TextView.class);
    target.tvAddRecipientAccountCountry = Utils.findRequiredViewAsType(source, R.id.tv_add_recipient_account_country, "field 'tvAddRecipientAccountCountry'", TextView.class);
    target.tvAddRecipientAccountProvinceTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_recipient_account_province_title, "field 'tvAddRecipientAccountProvinceTitle'", TextView.class);
    target.tvAddRecipientAccountProvince = Utils.findRequiredViewAsType(source, R.id.tv_add_recipient_account_province, "field 'tvAddRecipientAccountProvince'", TextView.class);
    target.tvAddRecipientAccountCityTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_recipient_account_city_title, "field 'tvAddRecipientAccountCityTitle'", TextView.class);
    target.tvAddRecipientAccountCity = Utils.findRequiredViewAsType(source, R.id.tv_add_recipient_account_city, "field 'tvAddRecipientAccountCity'", TextView.class);
    target.lineAddRecipientAccountProvince = Utils.findRequiredView(source, R.id.line_add_recipient_account_province, "field 'lineAddRecipientAccountProvince'");
    target.lineAddRecipientAccountCity = Utils.findRequiredView(source, R.id.line_add_recipient_account_city, "field 'lineAddRecipientAccountCity'");
    target.flAddRecipientAccountNew = Utils.findRequiredViewAsType(source, R.id.fl_add_recipient_account_new, "field 'flAddRecipientAccountNew'", FrameLayout.class);
    target.nsvAddRecipientAccountNew = Utils.findRequiredViewAsType(source, R.id.nsv_add_recipient_account_new, "field 'nsvAddRecipientAccountNew'", NestedScrollView.class);
    target.ivAddRecipientAccountCountryEnter = Utils.findRequiredViewAsType(source, R.id.iv_add_recipient_account_country_enter, "field 'ivAddRecipientAccountCountryEnter'", ImageView.class);
    // The country row is fetched once as a plain View, so the same instance is cast into the typed
    // activity field and also given the click listener; that is why its description names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.rl_add_recipient_account_country, "field 'rlAddRecipientAccountCountry' and method 'onViewClicked'");
    target.rlAddRecipientAccountCountry = Utils.castView(view, R.id.rl_add_recipient_account_country, "field 'rlAddRecipientAccountCountry'", RelativeLayout.class);
    rlAddRecipientAccountCountryClick = view;
    // DebouncingOnClickListener suppresses rapid repeated taps; the anonymous listener captures
    // target, so the view keeps a reference to the activity until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the one handler can tell the country, province,
        // city, save and help clicks apart by id.
        target.onViewClicked(p0);
      }
    });
    target.metAddRecipientAccountNameOne = Utils.findRequiredViewAsType(source, R.id.met_add_recipient_account_name_one, "field 'metAddRecipientAccountNameOne'", MyEditText.class);
    target.metAddRecipientAccountNameTwo = Utils.findRequiredViewAsType(source, R.id.met_add_recipient_account_name_two, "field 'metAddRecipientAccountNameTwo'", MyEditText.class);
    target.tilAddRecipientAccountNameOne = Utils.findRequiredViewAsType(source, R.id.til_add_recipient_account_name_one, "field 'tilAddRecipientAccountNameOne'", TextInputLayout.class);
    target.tilAddRecipientAccountNameTwo = Utils.findRequiredViewAsType(source, R.id.til_add_recipient_account_name_two, "field 'tilAddRecipientAccountNameTwo'", TextInputLayout.class);
    target.llAddRecipientAccountName = Utils.findRequiredViewAsType(source, R.id.ll_add_recipient_account_name, "field 'llAddRecipientAccountName'", LinearLayout.class);
    target.toolbarAddRecipientAccount = Utils.findRequiredViewAsType(source, R.id.toolbar_add_recipient_account, "field 'toolbarAddRecipientAccount'", Toolbar.class);
    // The province row has no activity field; only its click is bound, and the same pattern
    // follows for city, save and help.
    view = Utils.findRequiredView(source, R.id.rl_add_recipient_account_province, "method 'onViewClicked'");
    rlAddRecipientAccountProvinceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_recipient_account_city, "method 'onViewClicked'");
    rlAddRecipientAccountCityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save action, routed to the same onViewClicked as the location rows.
    view = Utils.findRequiredView(source, R.id.tv_add_recipient_account_new_save, "method 'onViewClicked'");
    tvAddRecipientAccountNewSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Help row, the last of the five click targets.
    view = Utils.findRequiredView(source, R.id.ll_add_recipient_account_help, "method 'onViewClicked'");
    llAddRecipientAccountHelpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonixAddRecipientAccountNewActivity target = this.target;
    // A second unbind, or one made after the bindings were cleared, fails here instead of running
    // on a null activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the guard above trips on any later call.
    this.target = null;

    target.tvAddRecipientAccountNewTitleTop = null;
    target.llAddRecipientAccountNewRootLayout = null;
    target.tvAddRecipientAccountType = null;
    target.tvAddRecipientAccountCountry = null;
    target.tvAddRecipientAccountProvinceTitle = null;
    target.tvAddRecipientAccountProvince = null;
    target.tvAddRecipientAccountCityTitle = null;
    target.tvAddRecipientAccountCity = null;
    target.lineAddRecipientAccountProvince = null;
    target.lineAddRecipientAccountCity = null;
    target.flAddRecipientAccountNew = null;
    target.nsvAddRecipientAccountNew = null;
    target.ivAddRecipientAccountCountryEnter = null;
    target.rlAddRecipientAccountCountry = null;
    target.metAddRecipientAccountNameOne = null;
    target.metAddRecipientAccountNameTwo = null;
    target.tilAddRecipientAccountNameOne = null;
    target.tilAddRecipientAccountNameTwo = null;
    target.llAddRecipientAccountName = null;
    target.toolbarAddRecipientAccount = null;

    // Removing each listener breaks the view-to-listener-to-activity chain created in the
    // constructor; the binder's own reference is then dropped as well.
    rlAddRecipientAccountCountryClick.setOnClickListener(null);
    rlAddRecipientAccountCountryClick = null;
    rlAddRecipientAccountProvinceClick.setOnClickListener(null);
    rlAddRecipientAccountProvinceClick = null;
    rlAddRecipientAccountCityClick.setOnClickListener(null);
    rlAddRecipientAccountCityClick = null;
    tvAddRecipientAccountNewSaveClick.setOnClickListener(null);
    tvAddRecipientAccountNewSaveClick = null;
    llAddRecipientAccountHelpClick.setOnClickListener(null);
    llAddRecipientAccountHelpClick = null;
  }
}
