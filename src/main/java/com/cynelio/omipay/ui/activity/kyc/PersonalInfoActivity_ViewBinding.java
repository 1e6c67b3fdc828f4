/*
 * Connects PersonalInfoActivity's layout views to its fields and sends taps on four rows to the
 * activity's onViewClicked. The constructor looks up each view by resource id under a source view
 * and assigns it straight into the activity's fields. It then attaches one debounced click
 * listener to each of the four rows. It keeps the rows in its own fields so that unbind can later
 * detach those listeners. unbind then clears every reference it set, and it may run only once per
 * binding.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.google.android.material.textfield.TextInputLayout;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private PersonalInfoActivity target;

  /**
   * Each row field here and below is kept only so unbind can remove the click listener that the
   * constructor set on that row.
   */
  private View rlPersonalInfoNationlty;

  private View rlPersonalInfoGender;

  private View rlPersonalInfoBirth;

  private View rlPersonalInfoCountry;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup below fails.
   */
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent under source or the view is not
    // the given class; the quoted text only names the field in that error.
    target.cetPersonalInfoFirstName = Utils.findRequiredViewAsType(source, R.id.cet_personal_info_first_name, "field 'cetPersonalInfoFirstName'", EditText.class);
    target.cetPersonalInfoMiddleName = Utils.findRequiredViewAsType(source, R.id.cet_personal_info_middle_name, "field 'cetPersonalInfoMiddleName'", EditText.class);
    target.tvPersonalInfoGender = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_gender, "field 'tvPersonalInfoGender'", TextView.class);
    target.tvPersonalInfoBirth = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_birth, "field 'tvPersonalInfoBirth'", TextView.class);
    target.tvPersonalInfoCountry = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_country, "field 'tvPersonalInfoCountry'", TextView.class);
    target.llPersonalInfo = Utils.findRequiredViewAsType(source, R.id.ll_personal_info, "field 'llPersonalInfo'", LinearLayout.class);
    target.tvPersonalInfoNationlty = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_nationlty, "field 'tvPersonalInfoNationlty'", TextView.class);
    target.tvPersonalInfoNationltyTitle = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_nationlty_title, "field 'tvPersonalInfoNationltyTitle'", TextView.class);
    target.tvPersonalInfoCountryTitle = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_country_title, "field 'tvPersonalInfoCountryTitle'", TextView.class);
    target.tvPersonalInfoGenderTitle = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_gender_title, "field 'tvPersonalInfoGenderTitle'", TextView.class);
    target.tvPersonalInfoBirthTitle = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_birth_title, "field 'tvPersonalInfoBirthTitle'", TextView.class);
    // The divider lines are fetched without a class argument, so they are stored as plain View
    // with no cast check.
    target.linePersonalInfoNationlty = Utils.findRequiredView(source, R.id.line_personal_info_nationlty, "field 'linePersonalInfoNationlty'");
    target.linePersonalInfoCountry = Utils.findRequiredView(source, R.id.line_personal_info_country, "field 'linePersonalInfoCountry'");
    target.linePersonalInfoGender = Utils.findRequiredView(source, R.id.line_personal_info_gender, "field 'linePersonalInfoGender'");
    target.linePersonalInfoBirth = Utils.findRequiredView(source, R.id.line_personal_info_birth, "field 'linePersonalInfoBirth'");
    target.tilPersonalInfoFirstName = Utils.findRequiredViewAsType(source, R.id.til_personal_info_first_name, "field 'tilPersonalInfoFirstName'", TextInputLayout.class);
    target.tilPersonalInfoMiddleName = Utils.findRequiredViewAsType(source, R.id.til_personal_info_middle_name, "field 'tilPersonalInfoMiddleName'", TextInputLayout.class);
    target.cetPersonalInfoLastName = Utils.findRequiredViewAsType(source, R.id.cet_personal_info_last_name, "field 'cetPersonalInfoLastName'", EditText.class);
    target.tilPersonalInfoLastName = Utils.findRequiredViewAsType(source, R.id.til_personal_info_last_name, "field 'tilPersonalInfoLastName'", TextInputLayout.class);
    // One local is reused for all four rows, and each row is also copied into its own field before
    // the local is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_personal_info_nationlty, "method 'onViewClicked'");
    rlPersonalInfoNationlty = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows call the same method, so the activity must switch on p0's id to tell
        // nationality, gender, birth and country taps apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_info_gender, "method 'onViewClicked'");
    rlPersonalInfoGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_info_birth, "method 'onViewClicked'");
    rlPersonalInfoBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_info_country, "method 'onViewClicked'");
    rlPersonalInfoCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local and the field is nulled first, so a second call fails at the
    // check instead of clearing fields twice.
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds the views after unbinding, and
    // any later use of these fields will find null.
    target.cetPersonalInfoFirstName = null;
    target.cetPersonalInfoMiddleName = null;
    target.tvPersonalInfoGender = null;
    target.tvPersonalInfoBirth = null;
    target.tvPersonalInfoCountry = null;
    target.llPersonalInfo = null;
    target.tvPersonalInfoNationlty = null;
    target.tvPersonalInfoNationltyTitle = null;
    target.tvPersonalInfoCountryTitle = null;
    target.tvPersonalInfoGenderTitle = null;
    target.tvPersonalInfoBirthTitle = null;
    target.linePersonalInfoNationlty = null;
    target.linePersonalInfoCountry = null;
    target.linePersonalInfoGender = null;
    target.linePersonalInfoBirth = null;
    target.tilPersonalInfoFirstName = null;
    target.tilPersonalInfoMiddleName = null;
    target.cetPersonalInfoLastName = null;
    target.tilPersonalInfoLastName = null;

    // Each listener is removed before its row field is cleared, because the anonymous listener
    // captures target and would otherwise keep the activity reachable from the view.
    rlPersonalInfoNationlty.setOnClickListener(null);
    rlPersonalInfoNationlty = null;
    rlPersonalInfoGender.setOnClickListener(null);
    rlPersonalInfoGender = null;
    rlPersonalInfoBirth.setOnClickListener(null);
    rlPersonalInfoBirth = null;
    rlPersonalInfoCountry.setOnClickListener(null);
    rlPersonalInfoCountry = null;
  }
}
