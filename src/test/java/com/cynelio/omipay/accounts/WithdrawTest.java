/*
 * Drives the withdrawal flow under Robolectric: amount entry, picking the recipient, the
 * confirmation with its fee, and the result, then checks the AUD wallet 90001 on the server. One
 * test walks every screen by following the intents each one fires. Another starts at confirmation
 * with an amount above the balance. A third opens the older result screen directly with a
 * recipient bean. Sign-in runs before each test, but the token is not kept here.
 */
package com.cynelio.omipay.accounts;

import static com.cynelio.omipay.accounts.AccountsTestSupport.available;
import static com.cynelio.omipay.accounts.AccountsTestSupport.follow;
import static com.cynelio.omipay.accounts.AccountsTestSupport.next;
import static com.cynelio.omipay.accounts.AccountsTestSupport.start;
import static com.cynelio.omipay.accounts.AccountsTestSupport.text;
import static com.cynelio.omipay.accounts.AccountsTestSupport.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.Bank;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.ui.activity.WithdrawOrSendSuccessfulActivity;
import com.cynelio.omipay.ui.activity.account.RecipientsAccountActivity;
import com.cynelio.omipay.ui.activity.withdraw.WithdrawActivity;
import com.cynelio.omipay.ui.activity.withdraw.WithdrawAmountConfirmActivity;
import com.cynelio.omipay.ui.activity.withdraw.WithdrawSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** J9 withdraw: amount and fee, recipient, confirmation, result; the balance goes down. */
@RunWith(AppRunner.class)
public class WithdrawTest {

    @Before
    public void signIn() throws Exception {
        // The returned token is dropped; these tests make no direct posts with it.
        AccountsTestSupport.signIn();
    }

    /**
     * Opens the amount screen for the AUD wallet bean.
     */
    private WithdrawActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class);
        intent.putExtra("OmipayAccountBean", AccountsTestSupport.audWallet());
        return start(WithdrawActivity.class, intent);
    }

    /** 1,000 AUD to Olivia Brown: fee 0.5 % + 2 = 7 AUD, she gets 993 AUD, the wallet drops by 1,000. */
    @Test
    public void withdrawsToAnAustralianRecipient() throws Exception {
        WithdrawActivity w = open();
        ((EditText) w.findViewById(R.id.et_withdraw)).setText("1000");
        w.findViewById(R.id.btn_withdraw_next).performClick();
        Intent toRecipients = next(w);
        assertEquals(RecipientsAccountActivity.class.getName(), toRecipients.getComponent().getClassName());
        // The typed amount travels to the recipient list as a string extra.
        assertEquals("1000", toRecipients.getStringExtra("WithdrawAmount"));

        RecipientsAccountActivity recipients = follow(toRecipients);
        RecyclerView list = recipients.findViewById(R.id.rv_recipient_account_myself);
        AccountsTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Robolectric does not lay out a RecyclerView on its own; the view holder at position 0
        // would be null without this.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item_new_recepients).performClick();
        Intent toConfirm = next(recipients);
        assertEquals(WithdrawAmountConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());

        WithdrawAmountConfirmActivity confirm = follow(toConfirm);
        // The fee is 0.5 % of 1,000 (5.00) plus 2, giving 7.00.
        waitForText(confirm, R.id.tv_withdraw_confirm_fee_amount, "7.00");
        // The fee comes out of the amount: 1,000 − 7 = 993.00 for the recipient.
        assertEquals("993.00 AUD", text(confirm, R.id.tv_withdraw_confirm_recipient_gets));
        confirm.findViewById(R.id.btn_base).performClick();
        Intent done = next(confirm);
        assertEquals(WithdrawOrSendSuccessfulActivity.class.getName(), done.getComponent().getClassName());
        // 2 marks a withdrawal on the shared result screen, where a send uses 4.
        assertEquals(2, done.getIntExtra("Type", 0));
        // The wallet drops by the full 1,000, fee included: 24,000 − 1,000 = 23,000.
        assertEquals(23000.0, available("90001"), 0.001);
        follow(done);
    }

    /** More than the available 24,000 AUD is refused by the server; nothing leaves the wallet. */
    @Test
    public void moreThanTheBalanceIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawAmountConfirmActivity.class);
        intent.putExtra("OmipayAccountBean", AccountsTestSupport.audWallet());
        // 30,000 is above the seeded 24,000, so only the server's refusal is tested here.
        intent.putExtra("WithdrawAmount", "30000");
        intent.putExtra("SingleAccountBean", AccountsTestSupport.recipient("5001"));
        WithdrawAmountConfirmActivity confirm = start(WithdrawAmountConfirmActivity.class, intent);
        confirm.findViewById(R.id.btn_base).performClick();
        // The refusal may appear as a toast or as a dialog; either passes.
        AccountsTestSupport.waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null
                || com.cynelio.omipay.accounts.AccountsTestSupport.dialogShown());
        // The balance staying at 24,000 shows the refused withdrawal moved nothing.
        assertEquals(24000.0, available("90001"), 0.001);
    }

    /** The older result screen shows the recipient's bank, BSB and account number. */
    @Test
    public void resultShowsTheRecipientsBank() {
        SingleAccountBean recipient = AccountsTestSupport.recipient("5001");
        // The test sets country, bank name and BSB on the seeded recipient so the screen has each
        // value to show.
        recipient.setCountry_id("1");
        recipient.setBank_name("Commonwealth Bank");
        Bank bank = new Bank();
        bank.setBsb("062000");
        recipient.setBank(bank);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawSuccessActivity.class);
        intent.putExtra("SingleAccountBean", recipient);
        WithdrawSuccessActivity s = start(WithdrawSuccessActivity.class, intent);
        assertEquals("Commonwealth Bank", text(s, R.id.tv_withdraw_success_bank_name));
        assertEquals("062000", text(s, R.id.tv_withdraw_success_bsb_number));
        // The account number is not set here; it comes from the seeded recipient 5001.
        assertEquals("12345678", text(s, R.id.tv_withdraw_success_bank_number));
    }
}
