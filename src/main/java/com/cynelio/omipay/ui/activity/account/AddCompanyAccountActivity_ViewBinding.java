/*
 * Binds the company-account form's views into fields of AddCompanyAccountActivity and routes
 * clicks from three views to its onViewClicked method. The two-argument constructor looks up every
 * view under a given root and stores it on the activity. It also keeps the three clickable views
 * in this object's own fields so that unbind can later detach their listeners. unbind may run once
 * after construction: it nulls every view field on the activity, clears the three listeners and
 * forgets the activity, and a second call throws IllegalStateException.
 */
package com.cynelio.omipay.ui.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;

/**
 * Implements Unbinder, so the owner releases every view reference and listener through a single
 * unbind call.
 */
public class AddCompanyAccountActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; a null value marks the bindings as already cleared, which is what makes a
     * repeated unbind throw.
     */
    private AddCompanyAccountActivity target;

    /**
     * Save button, also stored on the activity as btnAddSomeoneAccountSave; this copy exists so
     * unbind can remove its listener.
     */
    private View view7f090077;
    /**
     * Country-info row, also stored on the activity as llAddSomeoneAccountCountryInfo; kept here
     * for listener removal.
     */
    private View view7f090363;
    /**
     * Country-shorthand row, which gets a listener but no field on the activity, so this is the
     * only reference unbind can use to clear it.
     */
    private View view7f090364;

    /**
     * Uses the activity window's decor view as the search root, so the activity's content view
     * must already be set, otherwise the required lookups below fail.
     */
    public AddCompanyAccountActivity_ViewBinding(AddCompanyAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: a layout missing any of these ids, or holding a view of
     * another class, makes construction throw IllegalStateException whose message names the quoted
     * field or method description.
     */
    public AddCompanyAccountActivity_ViewBinding(final AddCompanyAccountActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is independent of the others, so the order of these assignments has no
        // effect; only the ids and classes must match the layout.
        target.cetAddSomeoneAccountRecipientName = Utils.findRequiredViewAsType(source, R.id.cet_add_someone_account_recipient_name, "field 'cetAddSomeoneAccountRecipientName'", ClearEditText.class);
        target.lineAddSomeoneAccountRecipientName = Utils.findRequiredViewAsType(source, R.id.line_add_someone_account_recipient_name, "field 'lineAddSomeoneAccountRecipientName'", ImageView.class);
        target.tvAddSomeoneAccountCountryShorthand = Utils.findRequiredViewAsType(source, R.id.tv_add_someone_account_country_shorthand, "field 'tvAddSomeoneAccountCountryShorthand'", TextView.class);
        target.tvAddSomeoneAccountCountryNumber = Utils.findRequiredViewAsType(source, R.id.tv_add_someone_account_country_number, "field 'tvAddSomeoneAccountCountryNumber'", TextView.class);
        target.cetAddSomeoneAccountPhoneNumber = Utils.findRequiredViewAsType(source, R.id.cet_add_someone_account_phone_number, "field 'cetAddSomeoneAccountPhoneNumber'", ClearEditText.class);
        target.lineAddSomeoneAccountPhoneNumber = Utils.findRequiredViewAsType(source, R.id.line_add_someone_account_phone_number, "field 'lineAddSomeoneAccountPhoneNumber'", ImageView.class);
        target.cetAddSomeoneAccountRecipientEmail = Utils.findRequiredViewAsType(source, R.id.cet_add_someone_account_recipient_email, "field 'cetAddSomeoneAccountRecipientEmail'", ClearEditText.class);
        target.lineAddSomeoneAccountRecipientEmail = Utils.findRequiredViewAsType(source, R.id.line_add_someone_account_recipient_email, "field 'lineAddSomeoneAccountRecipientEmail'", ImageView.class);
        target.tvAddSomeoneAccountCountry = Utils.findRequiredViewAsType(source, R.id.tv_add_someone_account_country, "field 'tvAddSomeoneAccountCountry'", TextView.class);
        target.lineAddMyselfAccountCountryInfo = Utils.findRequiredViewAsType(source, R.id.line_add_myself_account_country_info, "field 'lineAddMyselfAccountCountryInfo'", ImageView.class);
        target.cetAddSomeoneAccountBankNumber = Utils.findRequiredViewAsType(source, R.id.cet_add_someone_account_bank_number, "field 'cetAddSomeoneAccountBankNumber'", ClearEditText.class);
        target.lineAddSomeoneAccountBankNumber = Utils.findRequiredViewAsType(source, R.id.line_add_someone_account_bank_number, "field 'lineAddSomeoneAccountBankNumber'", ImageView.class);
        target.cetAddSomeoneAccountBsbNumber = Utils.findRequiredViewAsType(source, R.id.cet_add_someone_account_bsb_number, "field 'cetAddSomeoneAccountBsbNumber'", ClearEditText.class);
        target.lineAddSomeoneAccountBsbNumber = Utils.findRequiredViewAsType(source, R.id.line_add_someone_account_bsb_number, "field 'lineAddSomeoneAccountBsbNumber'", ImageView.class);
        target.cetAddSomeoneAccountFirstName = Utils.findRequiredViewAsType(source, R.id.cet_add_someone_account_first_name, "field 'cetAddSomeoneAccountFirstName'", ClearEditText.class);
        target.lineAddSomeoneAccountFirstName = Utils.findRequiredViewAsType(source, R.id.line_add_someone_account_first_name, "field 'lineAddSomeoneAccountFirstName'", ImageView.class);
        target.cetAddSomeoneAccountMiddleName = Utils.findRequiredViewAsType(source, R.id.cet_add_someone_account_middle_name, "field 'cetAddSomeoneAccountMiddleName'", ClearEditText.class);
        target.lineAddSomeoneAccountMiddleName = Utils.findRequiredViewAsType(source, R.id.line_add_someone_account_middle_name, "field 'lineAddSomeoneAccountMiddleName'", ImageView.class);
        target.cetAddSomeoneAccountLastName = Utils.findRequiredViewAsType(source, R.id.cet_add_someone_account_last_name, "field 'cetAddSomeoneAccountLastName'", ClearEditText.class);
        target.lineAddSomeoneAccountLastName = Utils.findRequiredViewAsType(source, R.id.line_add_someone_account_last_name, "field 'lineAddSomeoneAccountLastName'", ImageView.class);
        target.cetAddSomeoneAccountBankName = Utils.findRequiredViewAsType(source, R.id.cet_add_someone_account_bank_name, "field 'cetAddSomeoneAccountBankName'", ClearEditText.class);
        target.lineAddSomeoneAccountBankName = Utils.findRequiredViewAsType(source, R.id.line_add_someone_account_bank_name, "field 'lineAddSomeoneAccountBankName'", ImageView.class);
        // findRequiredView returns an untyped View so the same object can be cast for the activity
        // field and kept here for the listener; castView throws if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.btn_add_someone_account_save, "field 'btnAddSomeoneAccountSave' and method 'onViewClicked'");
        target.btnAddSomeoneAccountSave = Utils.castView(view, R.id.btn_add_someone_account_save, "field 'btnAddSomeoneAccountSave'", Button.class);
        view7f090077 = view;
        // DebouncingOnClickListener ignores clicks after one is handled until a task posted to the
        // main looper re-enables them, and that flag is shared by all such listeners, so a fast
        // double tap on save produces one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners forward to the same onViewClicked and pass the clicked view,
                // so the activity tells the sources apart from the view it receives, for example
                // by its id.
                target.onViewClicked(p0);
            }
        });
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_country, "field 'linearLayout'", LinearLayout.class);
        target.ivAddSomeoneAccountNationalFlag = Utils.findRequiredViewAsType(source, R.id.iv_add_someone_account_national_flag, "field 'ivAddSomeoneAccountNationalFlag'", ImageView.class);
        target.cetAddSomeoneAccountName = Utils.findRequiredViewAsType(source, R.id.cet_add_someone_account_name, "field 'cetAddSomeoneAccountName'", ClearEditText.class);
        target.lineAddSomeoneAccountName = Utils.findRequiredViewAsType(source, R.id.line_add_someone_account_name, "field 'lineAddSomeoneAccountName'", ImageView.class);
        target.ivAddSomeoneAccountSpinner = Utils.findRequiredViewAsType(source, R.id.iv_add_someone_account_spinner, "field 'ivAddSomeoneAccountSpinner'", ImageView.class);
        // The country-info row is both stored on the activity and made clickable, so it goes
        // through the same find, cast and listen steps as the save button.
        view = Utils.findRequiredView(source, R.id.ll_add_someone_account_country_info, "field 'llAddSomeoneAccountCountryInfo' and method 'onViewClicked'");
        target.llAddSomeoneAccountCountryInfo = Utils.castView(view, R.id.ll_add_someone_account_country_info, "field 'llAddSomeoneAccountCountryInfo'", LinearLayout.class);
        view7f090363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a listener is attached here; the description names just the method because the
        // activity has no field for this row.
        view = Utils.findRequiredView(source, R.id.ll_add_someone_account_country_shorthand, "method 'onViewClicked'");
        view7f090364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the activity into a local and nulls the field before anything else, so any later
        // unbind call hits the IllegalStateException instead of repeating the work.
        AddCompanyAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references detaches the activity from its view hierarchy; the activity
        // must not read these fields after unbind or it will get NullPointerExceptions.
        target.cetAddSomeoneAccountRecipientName = null;
        target.lineAddSomeoneAccountRecipientName = null;
        target.tvAddSomeoneAccountCountryShorthand = null;
        target.tvAddSomeoneAccountCountryNumber = null;
        target.cetAddSomeoneAccountPhoneNumber = null;
        target.lineAddSomeoneAccountPhoneNumber = null;
        target.cetAddSomeoneAccountRecipientEmail = null;
        target.lineAddSomeoneAccountRecipientEmail = null;
        target.tvAddSomeoneAccountCountry = null;
        target.lineAddMyselfAccountCountryInfo = null;
        target.cetAddSomeoneAccountBankNumber = null;
        target.lineAddSomeoneAccountBankNumber = null;
        target.cetAddSomeoneAccountBsbNumber = null;
        target.lineAddSomeoneAccountBsbNumber = null;
        target.cetAddSomeoneAccountFirstName = null;
        target.lineAddSomeoneAccountFirstName = null;
        target.cetAddSomeoneAccountMiddleName = null;
        target.lineAddSomeoneAccountMiddleName = null;
        target.cetAddSomeoneAccountLastName = null;
        target.lineAddSomeoneAccountLastName = null;
        target.cetAddSomeoneAccountBankName = null;
        target.lineAddSomeoneAccountBankName = null;
        target.btnAddSomeoneAccountSave = null;
        target.linearLayout = null;
        target.ivAddSomeoneAccountNationalFlag = null;
        target.cetAddSomeoneAccountName = null;
        target.lineAddSomeoneAccountName = null;
        target.ivAddSomeoneAccountSpinner = null;
        target.llAddSomeoneAccountCountryInfo = null;

        // Each anonymous listener captures the activity, so clearing them through the views kept
        // here stops the views from keeping the activity reachable.
        view7f090077.setOnClickListener(null);
        view7f090077 = null;
        view7f090363.setOnClickListener(null);
        view7f090363 = null;
        view7f090364.setOnClickListener(null);
        view7f090364 = null;
    }
}
