/*
 * Binds the recipient-type chooser to AddRecipientAccountActivity by wiring three clickable rows
 * (company, someone and myself) to its onViewClicked method. The company and someone rows,
 * together with their separator views, are also stored on the activity. unbind nulls those fields,
 * clears all three listeners and throws IllegalStateException if it is called again.
 */
package com.cynelio.omipay.ui.activity.account;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class AddRecipientAccountActivity_ViewBinding implements Unbinder {
    private AddRecipientAccountActivity target;

    /**
     * These hold the clickable rows so unbind can remove their listeners; view7f09035c is the
     * myself row, which the activity has no field for.
     */
    private View view7f09035a;
    private View view7f09035c;
    private View view7f09035f;

    public AddRecipientAccountActivity_ViewBinding(AddRecipientAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddRecipientAccountActivity_ViewBinding(final AddRecipientAccountActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_add_recipient_account_company, "field 'llAddRecipientAccountCompany' and method 'onViewClicked'");
        target.llAddRecipientAccountCompany = Utils.castView(view, R.id.ll_add_recipient_account_company, "field 'llAddRecipientAccountCompany'", LinearLayout.class);
        view7f09035a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Separators are bound as plain View, so any view class is accepted and only a missing id
        // throws.
        target.lineAddRecipientAccountCompany = Utils.findRequiredView(source, R.id.line_add_recipient_account_company, "field 'lineAddRecipientAccountCompany'");
        view = Utils.findRequiredView(source, R.id.ll_add_recipient_account_someone, "field 'llAddRecipientAccountSomeone' and method 'onViewClicked'");
        target.llAddRecipientAccountSomeone = Utils.castView(view, R.id.ll_add_recipient_account_someone, "field 'llAddRecipientAccountSomeone'", LinearLayout.class);
        view7f09035f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lineAddRecipientAccountSomeone = Utils.findRequiredView(source, R.id.line_add_recipient_account_someone, "field 'lineAddRecipientAccountSomeone'");
        // The myself row is listener-only; the activity sees it only as the argument of
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_add_recipient_account_myself, "method 'onViewClicked'");
        view7f09035c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing the activity reference first turns a repeated unbind into an
        // IllegalStateException rather than a second pass over already-nulled fields.
        AddRecipientAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAddRecipientAccountCompany = null;
        target.lineAddRecipientAccountCompany = null;
        target.llAddRecipientAccountSomeone = null;
        target.lineAddRecipientAccountSomeone = null;

        // Removing each listener breaks the reference that the anonymous listener holds to the
        // activity.
        view7f09035a.setOnClickListener(null);
        view7f09035a = null;
        view7f09035f.setOnClickListener(null);
        view7f09035f = null;
        view7f09035c.setOnClickListener(null);
        view7f09035c = null;
    }
}
