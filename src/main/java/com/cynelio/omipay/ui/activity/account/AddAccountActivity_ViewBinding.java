/*
 * Wires an account-entry screen's views into an AddAccountActivity and later releases them. The
 * constructor looks up each required view by resource id and stores most of them in the activity's
 * fields. It attaches a debouncing click listener to nine of the views, and each listener forwards
 * to the activity's single onViewClicked handler. The nine clickable views are also kept in
 * private fields so that unbind can detach their listeners. Binding needs the activity's layout to
 * be in place first, and unbind may run only once per binding because a second call throws.
 */
package com.cynelio.omipay.ui.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;

public class AddAccountActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private AddAccountActivity target;

  /**
   * Holds a clickable view only so unbind can remove its listener; each of the following View
   * fields serves the same purpose.
   */
  private View view7f090071;

  private View view7f090354;

  private View view7f090355;

  private View view7f090530;

  private View view7f090358;

  private View view7f090352;

  private View view7f090353;

  private View view7f090357;

  private View view7f090351;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window
   * content; calling this before the activity's layout is inflated makes the required-view lookups
   * below fail.
   */
  public AddAccountActivity_ViewBinding(AddAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. If an id is missing from source, or the view is not of the
   * requested class, ButterKnife throws an IllegalStateException whose message includes the quoted
   * field or method description. A layout change that drops or retypes one of these views
   * therefore fails here, instead of surfacing later as a null field.
   */
  public AddAccountActivity_ViewBinding(final AddAccountActivity target, View source) {
    this.target = target;

    // Scratch reference, reused for each view that needs a click listener, whether or not it is
    // also cast into an activity field.
    View view;
    target.cetAddMyselfAccountBankNumber = Utils.findRequiredViewAsType(source, R.id.cet_add_myself_account_bank_number, "field 'cetAddMyselfAccountBankNumber'", ClearEditText.class);
    target.lineAddMyselfAccountBankNumber = Utils.findRequiredViewAsType(source, R.id.line_add_myself_account_bank_number, "field 'lineAddMyselfAccountBankNumber'", ImageView.class);
    target.cetAddMyselfAccountBsbNumber = Utils.findRequiredViewAsType(source, R.id.cet_add_myself_account_bsb_number, "field 'cetAddMyselfAccountBsbNumber'", ClearEditText.class);
    target.lineAddMyselfAccountBsbNumber = Utils.findRequiredViewAsType(source, R.id.line_add_myself_account_bsb_number, "field 'lineAddMyselfAccountBsbNumber'", ImageView.class);
    target.cetAddMyselfAccountFirstName = Utils.findRequiredViewAsType(source, R.id.cet_add_myself_account_first_name, "field 'cetAddMyselfAccountFirstName'", ClearEditText.class);
    target.lineAddMyselfAccountFirstName = Utils.findRequiredViewAsType(source, R.id.line_add_myself_account_first_name, "field 'lineAddMyselfAccountFirstName'", ImageView.class);
    target.cetAddMyselfAccountLastName = Utils.findRequiredViewAsType(source, R.id.cet_add_myself_account_last_name, "field 'cetAddMyselfAccountLastName'", ClearEditText.class);
    target.lineAddMyselfAccountLastName = Utils.findRequiredViewAsType(source, R.id.line_add_myself_account_last_name, "field 'lineAddMyselfAccountLastName'", ImageView.class);
    target.cetAddMyselfAccountBankName = Utils.findRequiredViewAsType(source, R.id.cet_add_myself_account_bank_name, "field 'cetAddMyselfAccountBankName'", ClearEditText.class);
    target.lineAddMyselfAccountBankName = Utils.findRequiredViewAsType(source, R.id.line_add_myself_account_bank_name, "field 'lineAddMyselfAccountBankName'", ImageView.class);
    // Clickable views are found untyped first and cast separately, so the same View reference can
    // be stored on the activity, kept privately, and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_add_myself_account_save, "field 'btnAddMyselfAccountSave' and method 'onViewClicked'");
    target.btnAddMyselfAccountSave = Utils.castView(view, R.id.btn_add_myself_account_save, "field 'btnAddMyselfAccountSave'", Button.class);
    // Kept here so unbind can still detach the listener after it has already nulled the activity's
    // field for this same view.
    view7f090071 = view;
    // DebouncingOnClickListener ignores clicks until it re-enables itself through a post to the
    // main thread, so a fast double tap on save reaches onViewClicked once. Its flag is shared by
    // all such listeners, so a tap on another bound view within that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the activity rather than this binding. It passes the clicked view,
        // so one handler can serve every clickable view on the screen.
        target.onViewClicked(v);
      }
    });
    // Same pattern as the save button: the view is cast into the activity field, remembered
    // privately, and routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_add_myself_account_country_info, "field 'llAddMyselfAccountCountryInfo' and method 'onViewClicked'");
    target.llAddMyselfAccountCountryInfo = Utils.castView(view, R.id.ll_add_myself_account_country_info, "field 'llAddMyselfAccountCountryInfo'", LinearLayout.class);
    view7f090354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that get no listener are stored only on the activity, so unbind only has to null them.
    target.lineAddMyselfAccountCountryInfo = Utils.findRequiredViewAsType(source, R.id.line_add_myself_account_country_info, "field 'lineAddMyselfAccountCountryInfo'", ImageView.class);
    target.ivAddMyselfAccountNationalFlag = Utils.findRequiredViewAsType(source, R.id.iv_add_myself_account_national_flag, "field 'ivAddMyselfAccountNationalFlag'", ImageView.class);
    target.tvAddMyselfAccountCountry = Utils.findRequiredViewAsType(source, R.id.tv_add_myself_account_country, "field 'tvAddMyselfAccountCountry'", TextView.class);
    target.ivAddMyselfAccountSpinner = Utils.findRequiredViewAsType(source, R.id.iv_add_myself_account_spinner, "field 'ivAddMyselfAccountSpinner'", ImageView.class);
    target.cetAddMyselfAccountName = Utils.findRequiredViewAsType(source, R.id.cet_add_myself_account_name, "field 'cetAddMyselfAccountName'", ClearEditText.class);
    target.lineAddMyselfAccountName = Utils.findRequiredViewAsType(source, R.id.line_add_myself_account_name, "field 'lineAddMyselfAccountName'", ImageView.class);
    target.tvAddMyselfAccountProvince = Utils.findRequiredViewAsType(source, R.id.tv_add_myself_account_province, "field 'tvAddMyselfAccountProvince'", TextView.class);
    target.tvAddMyselfAccountCity = Utils.findRequiredViewAsType(source, R.id.tv_add_myself_account_city, "field 'tvAddMyselfAccountCity'", TextView.class);
    target.cetAddMyselfAccountStreet = Utils.findRequiredViewAsType(source, R.id.cet_add_myself_account_street, "field 'cetAddMyselfAccountStreet'", ClearEditText.class);
    target.cetAddMyselfAccountPostCode = Utils.findRequiredViewAsType(source, R.id.cet_add_myself_account_post_code, "field 'cetAddMyselfAccountPostCode'", ClearEditText.class);
    target.cetAddMyselfAccountRecipientName = Utils.findRequiredViewAsType(source, R.id.cet_add_myself_account_recipient_name, "field 'cetAddMyselfAccountRecipientName'", ClearEditText.class);
    target.cetAddMyselfAccountPhoneNumber = Utils.findRequiredViewAsType(source, R.id.cet_add_myself_account_phone_number, "field 'cetAddMyselfAccountPhoneNumber'", ClearEditText.class);
    target.cetAddMyselfAccountRecipientEmail = Utils.findRequiredViewAsType(source, R.id.cet_add_myself_account_recipient_email, "field 'cetAddMyselfAccountRecipientEmail'", ClearEditText.class);
    target.tvAddMyselfAccountCurrency = Utils.findRequiredViewAsType(source, R.id.tv_add_myself_account_currency, "field 'tvAddMyselfAccountCurrency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_myself_account_currency, "field 'llAddMyselfAccountCurrency' and method 'onViewClicked'");
    target.llAddMyselfAccountCurrency = Utils.castView(view, R.id.ll_add_myself_account_currency, "field 'llAddMyselfAccountCurrency'", LinearLayout.class);
    view7f090355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lineAddMyselfAccountCurrency = Utils.findRequiredViewAsType(source, R.id.line_add_myself_account_currency, "field 'lineAddMyselfAccountCurrency'", ImageView.class);
    target.ivAddMyselfAccountCurrencySpinner = Utils.findRequiredViewAsType(source, R.id.iv_add_myself_account_currency_spinner, "field 'ivAddMyselfAccountCurrencySpinner'", ImageView.class);
    target.tvAddMyselfBirth = Utils.findRequiredViewAsType(source, R.id.tv_add_myself_birth, "field 'tvAddMyselfBirth'", TextView.class);
    target.flPersonalInfo = Utils.findRequiredViewAsType(source, R.id.fl_personal_info, "field 'flPersonalInfo'", FrameLayout.class);
    // This row is cast to RelativeLayout, while the other clickable rows are LinearLayout;
    // castView checks the class, so changing this row's type in the layout requires changing it
    // here too.
    view = Utils.findRequiredView(source, R.id.rl_add_myself_birth, "field 'rlAddMyselfBirth' and method 'onViewClicked'");
    target.rlAddMyselfBirth = Utils.castView(view, R.id.rl_add_myself_birth, "field 'rlAddMyselfBirth'", RelativeLayout.class);
    view7f090530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lineAddMyselfBirth = Utils.findRequiredViewAsType(source, R.id.line_add_myself_birth, "field 'lineAddMyselfBirth'", ImageView.class);
    target.tvAddMyselfAccountCountryBank = Utils.findRequiredViewAsType(source, R.id.tv_add_myself_account_country_bank, "field 'tvAddMyselfAccountCountryBank'", TextView.class);
    target.cetAddMyselfAccountStreetAddress = Utils.findRequiredViewAsType(source, R.id.cet_add_myself_account_street_address, "field 'cetAddMyselfAccountStreetAddress'", ClearEditText.class);
    target.cetAddMyselfAccountIban = Utils.findRequiredViewAsType(source, R.id.cet_add_myself_account_iban, "field 'cetAddMyselfAccountIban'", ClearEditText.class);
    target.cetAddMyselfAccountBankSwift = Utils.findRequiredViewAsType(source, R.id.cet_add_myself_account_bank_swift, "field 'cetAddMyselfAccountBankSwift'", ClearEditText.class);
    target.llAddMyselfAccountEur = Utils.findRequiredViewAsType(source, R.id.ll_add_myself_account_eur, "field 'llAddMyselfAccountEur'", LinearLayout.class);
    target.tvAddMyselfAccountBankProvince = Utils.findRequiredViewAsType(source, R.id.tv_add_myself_account_bank_province, "field 'tvAddMyselfAccountBankProvince'", TextView.class);
    target.tvAddMyselfAccountBankCity = Utils.findRequiredViewAsType(source, R.id.tv_add_myself_account_bank_city, "field 'tvAddMyselfAccountBankCity'", TextView.class);
    // From here on, five views are looked up only to receive clicks. The activity has no field for
    // them, so the private field is the only reference this binding keeps, and unbind needs it to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_add_myself_account_province_info, "method 'onViewClicked'");
    view7f090358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_myself_account_city_info, "method 'onViewClicked'");
    view7f090352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_myself_account_country_bank, "method 'onViewClicked'");
    view7f090353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_myself_account_province, "method 'onViewClicked'");
    view7f090357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last clickable view; once it is wired, all nine listeners are in place, one for each private
    // View field that unbind clears.
    view = Utils.findRequiredView(source, R.id.ll_add_myself_account_city, "method 'onViewClicked'");
    view7f090351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the method clear this.target first and still reach the activity's fields
    // afterwards.
    AddAccountActivity target = this.target;
    // A binding can be released only once; a null target marks one that already was.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views, so a field read after unbind yields null
    // rather than a stale view.
    target.cetAddMyselfAccountBankNumber = null;
    target.lineAddMyselfAccountBankNumber = null;
    target.cetAddMyselfAccountBsbNumber = null;
    target.lineAddMyselfAccountBsbNumber = null;
    target.cetAddMyselfAccountFirstName = null;
    target.lineAddMyselfAccountFirstName = null;
    target.cetAddMyselfAccountLastName = null;
    target.lineAddMyselfAccountLastName = null;
    target.cetAddMyselfAccountBankName = null;
    target.lineAddMyselfAccountBankName = null;
    target.btnAddMyselfAccountSave = null;
    target.llAddMyselfAccountCountryInfo = null;
    target.lineAddMyselfAccountCountryInfo = null;
    target.ivAddMyselfAccountNationalFlag = null;
    target.tvAddMyselfAccountCountry = null;
    target.ivAddMyselfAccountSpinner = null;
    target.cetAddMyselfAccountName = null;
    target.lineAddMyselfAccountName = null;
    target.tvAddMyselfAccountProvince = null;
    target.tvAddMyselfAccountCity = null;
    target.cetAddMyselfAccountStreet = null;
    target.cetAddMyselfAccountPostCode = null;
    target.cetAddMyselfAccountRecipientName = null;
    target.cetAddMyselfAccountPhoneNumber = null;
    target.cetAddMyselfAccountRecipientEmail = null;
    target.tvAddMyselfAccountCurrency = null;
    target.llAddMyselfAccountCurrency = null;
    target.lineAddMyselfAccountCurrency = null;
    target.ivAddMyselfAccountCurrencySpinner = null;
    target.tvAddMyselfBirth = null;
    target.flPersonalInfo = null;
    target.rlAddMyselfBirth = null;
    target.lineAddMyselfBirth = null;
    target.tvAddMyselfAccountCountryBank = null;
    target.cetAddMyselfAccountStreetAddress = null;
    target.cetAddMyselfAccountIban = null;
    target.cetAddMyselfAccountBankSwift = null;
    target.llAddMyselfAccountEur = null;
    target.tvAddMyselfAccountBankProvince = null;
    target.tvAddMyselfAccountBankCity = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the activity; the private reference is then dropped as well.
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f090354.setOnClickListener(null);
    view7f090354 = null;
    view7f090355.setOnClickListener(null);
    view7f090355 = null;
    view7f090530.setOnClickListener(null);
    view7f090530 = null;
    view7f090358.setOnClickListener(null);
    view7f090358 = null;
    view7f090352.setOnClickListener(null);
    view7f090352 = null;
    view7f090353.setOnClickListener(null);
    view7f090353 = null;
    view7f090357.setOnClickListener(null);
    view7f090357 = null;
    view7f090351.setOnClickListener(null);
    view7f090351 = null;
  }
}
