/*
 * Drives the send flow end to end under Robolectric against the app's test server. Most tests lock
 * a quote, open the recipient list in send mode, pick its single recipient and land on the
 * confirmation screen. From there one helper opens the payment sheet and another switches the way
 * to pay in the sheet's list. Each test then follows the intents the screens fire (result screen,
 * POLi page, tips then bank transfer details) and checks balances on the server. The last test
 * starts from an order's details instead, closes the order and reads its status back from the
 * server.
 */
package com.cynelio.omipay.accounts;

import static com.cynelio.omipay.accounts.AccountsTestSupport.available;
import static com.cynelio.omipay.accounts.AccountsTestSupport.follow;
import static com.cynelio.omipay.accounts.AccountsTestSupport.next;
import static com.cynelio.omipay.accounts.AccountsTestSupport.post;
import static com.cynelio.omipay.accounts.AccountsTestSupport.start;
import static com.cynelio.omipay.accounts.AccountsTestSupport.text;
import static com.cynelio.omipay.accounts.AccountsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.ui.activity.WithdrawOrSendSuccessfulActivity;
import com.cynelio.omipay.ui.activity.account.BankTransferActivity;
import com.cynelio.omipay.ui.activity.account.RecipientsAccountActivity;
import com.cynelio.omipay.ui.activity.send.SendConfirmNewActivity;
import com.cynelio.omipay.ui.activity.send.SendDetailsActivity;
import com.cynelio.omipay.ui.activity.send.SendTipsActivity;
import com.cynelio.omipay.ui.activity.topup.PoliWebActivity;
import com.cynelio.omipay.ui.fragment.ConfirmPaymentFragment;
import com.cynelio.omipay.ui.fragment.ExchangeTimeOutFragment;
import com.cynelio.omipay.ui.fragment.SendSelectPayTypeFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * J5 send: the recipient picked for a quote, the confirmation with its reason, the order, and
 * paying it from the balance, by POLi or by bank transfer; an order's details and closing it.
 */
@RunWith(AppRunner.class)
public class SendTest {

    /**
     * Session token from sign-in, sent with every direct server post in this class; replaced
     * before each test.
     */
    private String token;

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so no test depends on a session left by another.
        token = AccountsTestSupport.signIn();
    }

    /** A 500 AUD → CNY quote locked the way the send calculator locks it. */
    private String lockRate() throws Exception {
        // Currency ids 1 and 3 go with the AUD and CNY codes passed to the recipient screen;
        // is_lock makes the server hold the rate so its rate_id can travel with the order.
        JSONObject body = new JSONObject().put("token", token).put("merchant_id", AccountsTestSupport.MERCHANT)
                .put("currency_id", "1").put("collection_currency_id", "3").put("amount", "500").put("is_lock", true);
        JSONObject rate = post("https://gateway.example/send/Get_rate", body);
        // 2360 is 500 at the 4.72 rate passed in the intent below; the whole response is the
        // failure message, so a changed seed shows what came back.
        assertEquals(rate.toString(), 2360.0, rate.getDouble("collection_amount"), 0.001);
        // The rate_id reaches the confirmation screen through confirmScreen's parameter, which
        // lets a test pass an id the server refuses instead.
        return rate.getString("rate_id");
    }

    /** The recipient list in send mode (Type 4) with the quote, then Wei Li picked. */
    private SendConfirmNewActivity confirmScreen(String rateId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipientsAccountActivity.class);
        intent.putExtra("IsSelectRecepients", true);
        // Type 4 puts the list in send mode, the same value the result screen later gets in its
        // Type extra.
        intent.putExtra("Type", 4);
        intent.putExtra("IsUploadReceiveAmount", false);
        intent.putExtra("CollectionCurrencyId", "3");
        intent.putExtra("SendCurrencyId", "1");
        intent.putExtra("SendAmount", "500");
        // The amounts and rate are strings matching the quote checked in lockRate: 500 × 4.72 =
        // 2360.
        intent.putExtra("RecepientAmount", "2360");
        intent.putExtra("SendCurrency", "AUD");
        intent.putExtra("RecepientCurrency", "CNY");
        intent.putExtra("ExchangeRate", "4.72");
        intent.putExtra("RateID", rateId);
        RecipientsAccountActivity recipients = start(RecipientsAccountActivity.class, intent);
        RecyclerView list = recipients.findViewById(R.id.rv_recipient_account_myself);
        // The list fills from an asynchronous load; requiring exactly one item also fails fast if
        // the seeded recipients change.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Robolectric does not lay out a RecyclerView on its own; without measure and layout,
        // findViewHolderForAdapterPosition returns null and the click throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item_new_recepients).performClick();
        // next reads the intent the recipient screen started, so the test checks where it would go
        // before following it.
        Intent toConfirm = next(recipients);
        assertEquals(SendConfirmNewActivity.class.getName(), toConfirm.getComponent().getClassName());
        // The picked recipient travels to confirmation as a serialized bean; its id must be 5002.
        assertEquals("5002", ((com.cynelio.omipay.bean.SingleAccountBean) toConfirm.getSerializableExtra("SingleAccountBean")).getId());
        SendConfirmNewActivity c = follow(toConfirm);
        // Waiting for the reason text means the screen has loaded its data before any caller
        // clicks confirm.
        AccountsTestSupport.waitForText(c, R.id.tv_send_details_add_reason, "Family support");
        return c;
    }

    /** Confirms and waits for the payment sheet with its fee. */
    private static ConfirmPaymentFragment paymentSheet(SendConfirmNewActivity c, String total) {
        // Clicking confirm shows the payment sheet as a fragment rather than starting a new
        // screen.
        c.findViewById(R.id.btn_base).performClick();
        // A one-element array lets the lambda hand back the found fragment, since captured locals
        // must be effectively final.
        ConfirmPaymentFragment[] sheet = new ConfirmPaymentFragment[1];
        // The fragment is attached before its view exists, so both must be present before the view
        // is read.
        waitFor(() -> (sheet[0] = find(c, ConfirmPaymentFragment.class)) != null && sheet[0].getView() != null);
        // Waiting for the expected total also waits for the fee, so callers get a sheet that is
        // already priced.
        AccountsTestSupport.waitForText(sheet[0].getView(), R.id.tv_confirm_payment_total_amount, total);
        return sheet[0];
    }

    /**
     * Scans only the activity's top-level fragments and returns the first of the given type, or
     * null when none is attached; WalletTest uses it too.
     */
    static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** 500 AUD to Wei Li paid from the AUD wallet: 505 AUD with the 5 AUD fee, the result screen follows. */
    @Test
    public void sendsPaidFromTheBalance() throws Exception {
        // lockRate runs first so the confirmation screen gets a live rate id.
        SendConfirmNewActivity c = confirmScreen(lockRate());
        // 505.00 AUD is the 500 sent plus the 5 AUD fee, with the AUD balance as the default way
        // to pay.
        ConfirmPaymentFragment sheet = paymentSheet(c, "505.00 AUD");
        sheet.getView().findViewById(R.id.btn_confirm_payment_pay).performClick();
        Intent done = next(c);
        assertEquals(WithdrawOrSendSuccessfulActivity.class.getName(), done.getComponent().getClassName());
        // 4 marks a send, which tells the result screen which block to show.
        assertEquals(4, done.getIntExtra("Type", 0));
        // Wallet 90001 is seeded with 24,000 AUD, so paying 505 leaves 23,495.
        assertEquals(24000.0 - 505.0, available("90001"), 0.001);
        WithdrawOrSendSuccessfulActivity result = follow(done);
        // only the send block shows: the withdrawal's rows are hidden with it
        assertTrue(result.findViewById(R.id.tv_send_details_send_amount).isShown());
        // isShown also checks ancestors, so this holds when the withdrawal rows' container is
        // hidden.
        assertFalse(result.findViewById(R.id.tv_order_details_withdraw_bank_name).isShown());
    }

    /** Confirmed before the account list is back: no balance row, so the sheet falls back to POLi. */
    @Test
    public void paysByPoliBeforeTheAccountsArrive() throws Exception {
        SendConfirmNewActivity c = confirmScreen(lockRate());
        // Clearing the wallet bean by reflection puts the screen back in the state before the
        // account list answers.
        org.robolectric.util.ReflectionHelpers.setField(c, "mOmipayAccountBean", null);
        // 510.05 is 505 plus POLi's 1 % of 505 (5.05); the sheet prices POLi without it being
        // picked.
        ConfirmPaymentFragment sheet = paymentSheet(c, "510.05 AUD");
        assertEquals("POLI", text(sheet.getView(), R.id.tv_confirm_payment_name));
    }

    /** POLi adds its 1 %: 510.05 AUD, and the POLi page opens. */
    @Test
    public void paysByPoli() throws Exception {
        SendConfirmNewActivity c = confirmScreen(lockRate());
        ConfirmPaymentFragment sheet = paymentSheet(c, "505.00 AUD");
        // Row 1 of the pay-type list is POLi.
        pick(c, sheet, 1);
        // Repricing is asynchronous, so the test waits for 505.00 × 1.01 = 510.05.
        AccountsTestSupport.waitForText(sheet.getView(), R.id.tv_confirm_payment_total_amount, "510.05 AUD");
        sheet.getView().findViewById(R.id.btn_confirm_payment_pay).performClick();
        Intent poli = next(c);
        assertEquals(PoliWebActivity.class.getName(), poli.getComponent().getClassName());
        // The URL carries the priced total as a plain number, 510.05.
        assertTrue(poli.getStringExtra("URL"), poli.getStringExtra("URL").contains("amount=510.05"));
    }

    /** By bank transfer: the tips screen, then the bank's details to transfer 505 AUD to, with the order's reference. */
    @Test
    public void paysByBankTransfer() throws Exception {
        SendConfirmNewActivity c = confirmScreen(lockRate());
        ConfirmPaymentFragment sheet = paymentSheet(c, "505.00 AUD");
        // Row 2 is bank transfer; the total stays 505.00 AUD, which the bank screen's tips must
        // show.
        pick(c, sheet, 2);
        sheet.getView().findViewById(R.id.btn_confirm_payment_pay).performClick();
        Intent tips = next(c);
        assertEquals(SendTipsActivity.class.getName(), tips.getComponent().getClassName());
        SendTipsActivity t = follow(tips);
        t.findViewById(R.id.btn_send_tips_continue).performClick();
        Intent bank = next(t);
        assertEquals(BankTransferActivity.class.getName(), bank.getComponent().getClassName());
        BankTransferActivity b = follow(bank);
        // The bank screen loads the order asynchronously, so the test waits until the order's
        // reference is on screen.
        AccountsTestSupport.waitForText(b, R.id.tv_bank_transfer_reference, "OM0000");
        assertTrue(text(b, R.id.tv_bank_transfer_tips), text(b, R.id.tv_bank_transfer_tips).contains("505.00 AUD"));
    }

    /** The way to pay chosen in the sheet's list (0 AUD account, 1 POLi, 2 bank transfer). */
    private static void pick(SendConfirmNewActivity c, ConfirmPaymentFragment sheet, int row) {
        // Opens the pay-type list as a second fragment on top of the sheet.
        sheet.getView().findViewById(R.id.ll_confirm_payment_change_type).performClick();
        SendSelectPayTypeFragment[] types = new SendSelectPayTypeFragment[1];
        waitFor(() -> (types[0] = find(c, SendSelectPayTypeFragment.class)) != null && types[0].getView() != null);
        ListView list = types[0].getView().findViewById(R.id.lv_frag_select_pay_type);
        // A ListView has no child views until it is laid out; without this, getChildAt(row)
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Position and id are both the row index, matching the row order given in the comment
        // above.
        list.performItemClick(list.getChildAt(row), row, row);
    }

    /** A rate locked too long ago is refused: the screen asks to refresh the rate. */
    @Test
    public void anExpiredRateAsksForANewOne() throws Exception {
        // No quote is locked; the id given is one the server refuses as expired.
        SendConfirmNewActivity c = confirmScreen("R999999");
        c.findViewById(R.id.btn_base).performClick();
        // The timeout fragment appearing is the whole check; if it never shows, waitFor fails the
        // test.
        waitFor(() -> find(c, ExchangeTimeOutFragment.class) != null);
    }

    /** The seeded unpaid order (200 AUD to Olivia Brown): its details, then closing it. */
    @Test
    public void closesAnUnpaidOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendDetailsActivity.class);
        // 7002 is the seeded unpaid order shown on the details screen.
        intent.putExtra("ID_Send", "7002");
        SendDetailsActivity d = start(SendDetailsActivity.class, intent);
        AccountsTestSupport.waitForText(d, R.id.tv_send_details_send_recipient_name, "Olivia Brown");
        d.findViewById(R.id.tv_send_details_recipient_tips).performClick();
        // Tapping the recipient hint starts a screen carrying the recipient bean; the test reads
        // the bean from that intent without opening the screen.
        SingleAccountBean recipient = (SingleAccountBean) next(d).getSerializableExtra("SingleAccountBean");
        assertEquals("New South Wales Sydney", recipient.getProvince_name() + " " + recipient.getCity_name());
        d.findViewById(R.id.tv_send_details_close_order).performClick();
        // Closing asks for confirmation in a dialog, which confirmDialog accepts.
        AccountsTestSupport.confirmDialog();
        // The details screen finishes once the close request has gone through.
        waitFor(d::isFinishing);
        JSONObject detail = post("https://gateway.example/send/get_detail",
                new JSONObject().put("token", token).put("send_id", "7002"));
        // The status is read straight from the server rather than the screen; 99 is what the order
        // must carry once closed.
        assertEquals(99, detail.getJSONObject("send").getInt("status"));
    }
}
