/*
 * Binds SendConfirmNewActivity's fields to its layout views with ButterKnife and sends clicks on
 * two row containers to one activity handler. The constructor finds and casts each required view.
 * For the two clickable rows it also keeps the raw view, so that unbind can later detach that
 * row's listener. Both rows pass the clicked view to onViewClicked, so the activity has to tell
 * them apart by id. unbind clears the fields, listeners and target, and throws if it is called a
 * second time.
 */
package com.cynelio.omipay.ui.activity.send;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;

public class SendConfirmNewActivity_ViewBinding implements Unbinder {
    private SendConfirmNewActivity target;

    /**
     * Looks views up from the window's decor view, so the activity's content view must be set
     * before this binding is created.
     */
    public SendConfirmNewActivity_ViewBinding(SendConfirmNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of the wrong type makes that lookup throw with the quoted
     * description, and the fields after it stay unbound.
     */
    public SendConfirmNewActivity_ViewBinding(SendConfirmNewActivity target, View source) {
        this.target = target;

        target.tvSendDetailsAddReason = Utils.findRequiredViewAsType(source, R.id.tv_send_details_add_reason, "field 'tvSendDetailsAddReason'", TextView.class);
        target.tvSendConfirmAccountName = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_account_name, "field 'tvSendConfirmAccountName'", TextView.class);
        target.tvSendConfirmBankName = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_bank_name, "field 'tvSendConfirmBankName'", TextView.class);
        target.tvSendConfirmBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_bank_account, "field 'tvSendConfirmBankAccount'", TextView.class);
        target.tvSendConfirmSendAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_send_amount, "field 'tvSendConfirmSendAmount'", TextView.class);
        target.tvSendConfirmRecipientGets = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_recipient_gets, "field 'tvSendConfirmRecipientGets'", TextView.class);
        target.tvSendConfirmExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_exchange_rate, "field 'tvSendConfirmExchangeRate'", TextView.class);
        target.tvSendConfirmBankAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_send_confirm_bank_account_title, "field 'tvSendConfirmBankAccountTitle'", TextView.class);
        target.tvSendDetailsAddSendReference = Utils.findRequiredViewAsType(source, R.id.tv_send_details_add_send_reference, "field 'tvSendDetailsAddSendReference'", TextView.class);
        View view;
        // This row is both a field and a click source; the description names the handler method so
        // that the error points at both uses if the view is absent.
        view = Utils.findRequiredView(source, R.id.ll_send_confirm_add_send_reference, "field 'llSendConfirmAddSendReference' and method 'onViewClicked'");
        target.llSendConfirmAddSendReference = Utils.castView(view, R.id.ll_send_confirm_add_send_reference, "field 'llSendConfirmAddSendReference'", LinearLayout.class);
        view7f090455 = view;
        // Debouncing drops a rapid second tap, so a quick double tap on the row reaches the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the same View instance that was stored in llSendConfirmAddSendReference,
                // which lets the handler compare against that field or its id.
                target.onViewClicked(clickedView);
            }
        });
        target.ivSendConfirmAddReason = Utils.findRequiredViewAsType(source, R.id.iv_send_confirm_add_reason, "field 'ivSendConfirmAddReason'", ImageView.class);
        // Reuses the local variable for the second clickable row; the first row's view is already
        // stored in view7f090455, so overwriting the local loses nothing.
        view = Utils.findRequiredView(source, R.id.ll_send_confirm_add_reason, "field 'llSendConfirmAddReason' and method 'onViewClicked'");
        target.llSendConfirmAddReason = Utils.castView(view, R.id.ll_send_confirm_add_reason, "field 'llSendConfirmAddReason'", LinearLayout.class);
        view7f090454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SendConfirmNewActivity target = this.target;
        // Same guard as the other binding: a repeated unbind throws instead of clearing a second
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSendDetailsAddReason = null;
        target.tvSendConfirmAccountName = null;
        target.tvSendConfirmBankName = null;
        target.tvSendConfirmBankAccount = null;
        target.tvSendConfirmSendAmount = null;
        target.tvSendConfirmRecipientGets = null;
        target.tvSendConfirmExchangeRate = null;
        target.tvSendConfirmBankAccountTitle = null;
        target.tvSendDetailsAddSendReference = null;
        target.llSendConfirmAddSendReference = null;
        target.ivSendConfirmAddReason = null;
        target.llSendConfirmAddReason = null;

        // Both listeners are removed because each anonymous listener keeps the activity reachable
        // from its row view.
        view7f090455.setOnClickListener(null);
        view7f090455 = null;
        view7f090454.setOnClickListener(null);
        view7f090454 = null;
    }

    /**
     * Both fields are kept only for unbind; they are set in the constructor and nulled after their
     * listeners are removed.
     */
    private View view7f090455;
    private View view7f090454;
}
