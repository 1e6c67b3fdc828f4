/*
 * Tests three wallet flows under Robolectric against the test server: topping up the AUD wallet by
 * POLi, exchanging AUD into the USD wallet behind the payment PIN, and reading the AUD wallet's
 * statement. Screens start from the wallet bean or exchange extras, and bottom sheets are found
 * with SendTest.find. Outcomes are checked on screen and through server balances read with
 * available. The PIN tests call setPin before exchange, because the exchange only goes through
 * when the typed PIN matches the one set.
 */
package com.cynelio.omipay.accounts;

import static com.cynelio.omipay.accounts.AccountsTestSupport.available;
import static com.cynelio.omipay.accounts.AccountsTestSupport.follow;
import static com.cynelio.omipay.accounts.AccountsTestSupport.next;
import static com.cynelio.omipay.accounts.AccountsTestSupport.post;
import static com.cynelio.omipay.accounts.AccountsTestSupport.start;
import static com.cynelio.omipay.accounts.AccountsTestSupport.text;
import static com.cynelio.omipay.accounts.AccountsTestSupport.waitFor;
import static com.cynelio.omipay.accounts.AccountsTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.ui.activity.account.OmipayAccountDetailsActivity;
import com.cynelio.omipay.ui.activity.exchange.ExchangeConfirmActivity;
import com.cynelio.omipay.ui.activity.exchange.ExchangeSuccessActivity;
import com.cynelio.omipay.ui.activity.topup.PoliWebActivity;
import com.cynelio.omipay.ui.activity.topup.TopUpActivity;
import com.cynelio.omipay.ui.fragment.ConfirmPaymentFragment;
import com.cynelio.omipay.ui.fragment.PayPasswordFragment;
import com.cynelio.omipay.widget.PayPsdInputView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** J8 top up by POLi, J7 exchange between the wallets with the payment PIN, J10 the account statement. */
@RunWith(AppRunner.class)
public class WalletTest {

    /**
     * Session token from sign-in, used by setPin, exchange and the statement test's direct posts.
     */
    private String token;

    @Before
    public void signIn() throws Exception {
        // Runs before each test, giving each one its own session.
        token = AccountsTestSupport.signIn();
    }

    /** 1,000 AUD by POLi: fee 1 % + 0.30 = 10.30; once POLi has paid, the wallet holds 1,000 more. */
    @Test
    public void topsUpByPoli() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopUpActivity.class);
        // The AUD wallet bean is wallet 90001, whose balance the test checks at the end.
        intent.putExtra("OmipayAccountBean", AccountsTestSupport.audWallet());
        TopUpActivity t = start(TopUpActivity.class, intent);
        assertEquals(t.getString(R.string.top_up), text(t, R.id.tv_top_up_title));
        // The screen asks for the POLi fee when it opens: go on once it has the answer.
        waitFor(() -> Boolean.TRUE.equals(org.robolectric.util.ReflectionHelpers.getField(t, "isCanTopup")));
        ((EditText) t.findViewById(R.id.et_top_up)).setText("1000");
        t.findViewById(R.id.btn_top_up_next).performClick();
        ConfirmPaymentFragment[] sheet = new ConfirmPaymentFragment[1];
        // The sheet shows first; its total is filled in when the fee arrives.
        waitFor(() -> (sheet[0] = SendTest.find(t, ConfirmPaymentFragment.class)) != null && sheet[0].getView() != null
                && AccountsTestSupport.text(sheet[0].getView(), R.id.tv_confirm_payment_total_amount).matches(".*\\d.*"));
        // 1,000 plus 1 % (10.00) plus 0.30 gives 1,010.30, shown with a thousands separator.
        assertEquals("1,010.30 AUD", AccountsTestSupport.text(sheet[0].getView(), R.id.tv_confirm_payment_total_amount));
        sheet[0].getView().findViewById(R.id.btn_confirm_payment_pay).performClick();
        Intent poli = next(t);
        assertEquals(PoliWebActivity.class.getName(), poli.getComponent().getClassName());
        String url = poli.getStringExtra("URL");
        // The URL carries the same total unformatted, 1010.3, with no separator or trailing zero.
        assertTrue(url, url.contains("type=topup") && url.contains("amount=1010.3"));
        // Opening the POLi screen is not enough to pay; the bank's confirmation is played by
        // fetching the same URL below.
        follow(poli);
        // what the POLi page does once the bank has paid
        try (okhttp3.Response paid = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // The server reports success once the top-up has been credited.
            assertTrue(paid.body().string().contains("\"success\":true"));
        }
        // Only the 1,000 reaches the wallet, not the fee: 24,000 + 1,000 = 25,000.
        assertEquals(25000.0, available("90001"), 0.001);
    }

    /** 1,000 AUD typed before the fee has come back is still priced: 1,010.30 AUD on the sheet. */
    @Test
    public void pricesAnAmountTypedBeforeTheFee() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopUpActivity.class);
        intent.putExtra("OmipayAccountBean", AccountsTestSupport.audWallet());
        // buildActivity is used instead of start so the amount can be typed after create but
        // before the rest of the lifecycle, where the fee request is made.
        org.robolectric.android.controller.ActivityController<TopUpActivity> c = org.robolectric.Robolectric.buildActivity(TopUpActivity.class, intent).create();
        TopUpActivity t = c.get();
        ((EditText) t.findViewById(R.id.et_top_up)).setText("1000");
        // The lifecycle goes on only after the field has text, so the fee answer arrives with an
        // amount already entered.
        c.start().postCreate(null).resume().visible();
        waitFor(() -> Boolean.TRUE.equals(org.robolectric.util.ReflectionHelpers.getField(t, "isCanTopup")));
        t.findViewById(R.id.btn_top_up_next).performClick();
        ConfirmPaymentFragment[] sheet = new ConfirmPaymentFragment[1];
        waitFor(() -> (sheet[0] = SendTest.find(t, ConfirmPaymentFragment.class)) != null && sheet[0].getView() != null);
        // Unlike topsUpByPoli, nothing waits for the total to change, so the sheet must open
        // already priced.
        assertEquals("1,010.30 AUD", AccountsTestSupport.text(sheet[0].getView(), R.id.tv_confirm_payment_total_amount));
    }

    /** Sets the payment PIN through the reset code, as the PIN screen's "forgot" path does. */
    private void setPin(String pin) throws Exception {
        JSONObject t = new JSONObject().put("token", token);
        // The reset code is not returned to the caller; it is read back from the test server's
        // state by phone number.
        post("https://g.tradegate.example/user/Send_Reset_PayPassword_Code", t);
        String code = server.State.lastCode(AccountsTestSupport.PHONE);
        assertTrue(post("https://g.tradegate.example/user/Validate_Reset_PayPassword_Code", new JSONObject().put("token", token).put("code", code)).getBoolean("success"));
        // The PIN is set only after the code validates; both steps assert success, so a failure
        // stops here rather than later at the exchange.
        assertTrue(post("https://g.tradegate.example/user/Set_PayPassword", new JSONObject().put("token", token).put("pay_password", pin)).getBoolean("success"));
    }

    /**
     * Locks an AUD to USD rate between wallets 90001 and 90004, opens confirmation with 1,000 out
     * and 655 in, then types the PIN into the pad. The caller clicks nothing after this and only
     * reads the outcome, so entering the PIN is what submits the order.
     */
    private ExchangeConfirmActivity exchange(String pin) throws Exception {
        JSONObject rate = post("https://api.wallet.example/Exchange/Get_Rate", new JSONObject().put("token", token)
                .put("out_account_id", "90001").put("in_account_id", "90004").put("is_lock", true));
        // 1,000 × 0.655 = 655, the in-amount passed below.
        assertEquals(0.655, rate.getDouble("rate"), 0.0001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeConfirmActivity.class);
        intent.putExtra("TransferOutAmount", "1000");
        intent.putExtra("TransferInAmount", "655");
        intent.putExtra("ExchangeRate", "0.655");
        intent.putExtra("TransferOutCurrency", "AUD");
        intent.putExtra("TransferInCurrency", "USD");
        intent.putExtra("RateID", rate.getString("rate_id"));
        intent.putExtra("TransferOutId", "90001");
        intent.putExtra("TransferInId", "90004");
        ExchangeConfirmActivity e = start(ExchangeConfirmActivity.class, intent);
        e.findViewById(R.id.btn_exchange_confirm_next).performClick();
        PayPasswordFragment[] pad = new PayPasswordFragment[1];
        // The PIN pad is a fragment whose view is created after it is attached, so both are
        // awaited before typing.
        waitFor(() -> (pad[0] = SendTest.find(e, PayPasswordFragment.class)) != null && pad[0].getView() != null);
        ((PayPsdInputView) pad[0].getView().findViewById(R.id.ppiv_frag_pay_pwd)).setText(pin);
        return e;
    }

    /** 1,000 AUD into the USD wallet at 0.655: 655 USD arrive, the result screen shows them. */
    @Test
    public void exchangesWithThePaymentPin() throws Exception {
        setPin("1357");
        ExchangeConfirmActivity e = exchange("1357");
        Intent done = next(e);
        assertEquals(ExchangeSuccessActivity.class.getName(), done.getComponent().getClassName());
        ExchangeSuccessActivity s = follow(done);
        waitForText(s, R.id.tv_exchange_success_transfer_in_amount, "655");
        // AUD wallet: 24,000 − 1,000 = 23,000; the USD wallet is seeded with 3,000 and gains 655.
        assertEquals(23000.0, available("90001"), 0.001);
        assertEquals(3655.0, available("90004"), 0.001);
    }

    /** A wrong PIN is refused and nothing moves. */
    @Test
    public void aWrongPinIsRefused() throws Exception {
        setPin("1357");
        exchange("2468");
        // A refused PIN shows as a dialog, not a new screen, so no intent is read.
        waitFor(AccountsTestSupport::dialogShown);
        assertTrue(AccountsTestSupport.dialogText(), AccountsTestSupport.dialogText().contains("payment password is wrong"));
        // The message begins with the step that failed, creating the exchange order.
        assertTrue(AccountsTestSupport.dialogText(), AccountsTestSupport.dialogText().startsWith("Create exchange order:"));
        // The AUD balance still at its seeded 24,000 shows nothing left the wallet.
        assertEquals(24000.0, available("90001"), 0.001);
    }

    /** The AUD wallet's statement: a withdrawal made today comes first, with its type and amount. */
    @Test
    public void showsTheAccountStatement() throws Exception {
        // A withdrawal posted directly adds a statement row dated today, which the statement lists
        // first.
        JSONObject w = post("https://api.wallet.example/Withdraw/add", new JSONObject().put("token", token)
                .put("merchant_id", AccountsTestSupport.MERCHANT).put("account_id", "90001").put("amount", "100")
                .put("recipient_id", "5001").put("postscript", "Rent").put("user_id", "10001"));
        assertTrue(w.toString(), w.getBoolean("success"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OmipayAccountDetailsActivity.class);
        intent.putExtra("OmipayAccountBean", AccountsTestSupport.audWallet());
        OmipayAccountDetailsActivity a = start(OmipayAccountDetailsActivity.class, intent);
        ListView list = a.findViewById(R.id.lv_account_details);
        // At least two entries are needed because position 0 is the header.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        // the rows are on screen, not only in the adapter
        waitFor(() -> list.getChildCount() >= 2 && list.getChildAt(1).getHeight() > 0);
        // row 0 is the list's header
        Object first = list.getAdapter().getItem(1);
        assertTrue(first.toString(), first instanceof com.cynelio.omipay.bean.TransferRecordBean);
        assertEquals("Withdrawal", ((com.cynelio.omipay.bean.TransferRecordBean) first).getTransaction_type_name());
        // The amount is signed and has two decimals, so a withdrawal of 100 reads -100.00.
        assertEquals("-100.00", ((com.cynelio.omipay.bean.TransferRecordBean) first).getAmount());

        // a pull to refresh empties the list; a new layout before the answer comes (the window
        // resized, say) must not throw
        a.onRefresh();
        // Shrinking the height by one forces a new layout while the list is empty and waiting for
        // the refresh answer.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() - 1);
        // Passing this wait means the refreshed rows came back after the layout.
        waitFor(() -> list.getAdapter().getCount() >= 2);
    }
}
