/*
 * Runs the send calculator, its side screens and the order details under Robolectric against the
 * test server. Each test signs in first and keeps the token. Screens are started either with the
 * extras their usual caller passes or bare through Robolectric.buildActivity. waitForText blocks
 * until a view shows an expected formatted amount, so each check runs only after the server's
 * answer has been drawn. Where a screen shows a value the server computed, the test asks the same
 * endpoint directly and compares, and the last test expires the tokens before it opens a screen.
 */
package com.cynelio.omipay.accounts;

import static com.cynelio.omipay.accounts.AccountsTestSupport.follow;
import static com.cynelio.omipay.accounts.AccountsTestSupport.next;
import static com.cynelio.omipay.accounts.AccountsTestSupport.post;
import static com.cynelio.omipay.accounts.AccountsTestSupport.start;
import static com.cynelio.omipay.accounts.AccountsTestSupport.text;
import static com.cynelio.omipay.accounts.AccountsTestSupport.waitFor;
import static com.cynelio.omipay.accounts.AccountsTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.BankRateBean;
import com.cynelio.omipay.bean.CurrencyBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.SelectCurrencyActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.account.NotifyRecipientActivity;
import com.cynelio.omipay.ui.activity.exchange.ExchangeDetailsActivity;
import com.cynelio.omipay.ui.activity.send.ComparsePriceActivity;
import com.cynelio.omipay.ui.activity.send.SendActivity;
import com.cynelio.omipay.ui.activity.send.SendRequirementActivity;
import com.cynelio.omipay.ui.activity.send.SendRequirementSuccessActivity;
import com.cynelio.omipay.ui.activity.topup.TopUpDetailsActivity;
import com.cynelio.omipay.ui.activity.withdraw.WithdrawDetailsActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * J5 more: the send calculator and its bank comparison, the CNY send requirement, e-mailing the
 * recipient; the top-up, withdrawal and exchange details; an expired login on these screens.
 */
@RunWith(AppRunner.class)
public class SendScreensTest {

    /**
     * Used only for the direct request in anExpiredLoginGoesBackToTheStart.
     */
    private String token;

    @Before
    public void signIn() throws Exception {
        token = AccountsTestSupport.signIn();
    }

    /** 1,000 AUD buys 4,720.00 CNY; the banks' rates are compared against it. */
    @Test
    @SuppressWarnings("unchecked")
    public void quotesAndComparesWithTheBanks() throws Exception {
        SendActivity s = Robolectric.buildActivity(SendActivity.class).setup().get();
        // The comparison entry depends on a quote: the test waits for the amount and then for the
        // entry to be shown.
        waitForText(s, R.id.et_receive_amount, "4,720.00");
        waitFor(() -> s.findViewById(R.id.ll_send_comparse_price).isShown());
        s.findViewById(R.id.ll_send_comparse_price).performClick();
        Intent compare = next(s);
        assertEquals(ComparsePriceActivity.class.getName(), compare.getComponent().getClassName());
        // The banks' rates reach the comparison screen as a serializable list.
        List<BankRateBean> banks = (List<BankRateBean>) compare.getSerializableExtra("ComparsePriceList");
        assertTrue(banks.size() > 0);
        ComparsePriceActivity c = follow(compare);
        ListView list = c.findViewById(R.id.lv_comparse_price);
        // The list has one row more than the banks passed in.
        assertEquals(banks.size() + 1, list.getAdapter().getCount());
    }

    /** Picking USD as the receive currency quotes AUD to USD: label, rate and amount follow. */
    @Test
    public void requotesForAPickedCurrency() throws Exception {
        SendActivity s = Robolectric.buildActivity(SendActivity.class).setup().get();
        waitForText(s, R.id.et_receive_amount, "4,720.00");
        s.findViewById(R.id.rl_send_payment).performClick();
        Intent pick = next(s);
        SelectCurrencyActivity c = follow(pick);
        ListView list = c.findViewById(R.id.lv_select_currency_exit);
        // Currencies load after the picker opens, so the test waits until there is more than one
        // row.
        waitFor(() -> list.getAdapter().getCount() > 1);
        // Clicks each row whose short name is USD; the view argument is null and only the position
        // is used.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CurrencyBean) list.getAdapter().getItem(i)).getShortName().equals("USD")) {
                list.performItemClick(null, i, i);
            }
        }
        // The picker's result is forwarded to the calculator by hand.
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        // The amount moving away from the first quote shows that the requote has arrived.
        waitFor(() -> !text(s, R.id.et_receive_amount).equals("4,720.00"));
        assertEquals("USD", text(s, R.id.tv_send_payment_currency));
        double rate = post("https://gateway.example/send/Get_rate", new JSONObject().put("currency_id", "1")
                .put("collection_currency_id", "2")).getDouble("rate");
        // The label is compared with String.valueOf of the same double, so the screen must show
        // the rate in Java's default double form.
        assertEquals(String.valueOf(rate), text(s, R.id.tv_send_exchange_rate));
    }

    /** A merchant who wants to send from CNY leaves name, phone and needs; the request is filed. */
    @Test
    public void filesASendRequirement() throws Exception {
        SendRequirementActivity r = Robolectric.buildActivity(SendRequirementActivity.class).setup().get();
        ((EditText) r.findViewById(R.id.et_send_requirement_name)).setText("Alice Nguyen");
        ((EditText) r.findViewById(R.id.et_send_requirement_phone_number)).setText("+61412345678");
        ((EditText) r.findViewById(R.id.et_send_requirement_content)).setText("Pay suppliers in Shanghai from CNY");
        r.findViewById(R.id.btn_send_requirement_submit).performClick();
        // The success screen opening is the sign that the request was filed.
        Intent done = next(r);
        assertEquals(SendRequirementSuccessActivity.class.getName(), done.getComponent().getClassName());
        // Started only to check that the success screen opens with the intent it was given.
        follow(done);
    }

    /** The recipient of a send is e-mailed; then back to the home screen. */
    @Test
    public void emailsTheRecipient() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotifyRecipientActivity.class);
        intent.putExtra("ID", "7001");
        intent.putExtra("Type", 4);
        NotifyRecipientActivity n = start(NotifyRecipientActivity.class, intent);
        ((EditText) n.findViewById(R.id.cet_notify_recipient)).setText("wei.li@mail.example");
        n.findViewById(R.id.btn_notify_recipient_confirm).performClick();
        // A valid address ends on the home screen.
        Intent home = next(n);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    /** A malformed address is refused by the server. */
    @Test
    public void refusesABadEmail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotifyRecipientActivity.class);
        intent.putExtra("ID", "7001");
        intent.putExtra("Type", 4);
        NotifyRecipientActivity n = start(NotifyRecipientActivity.class, intent);
        ((EditText) n.findViewById(R.id.cet_notify_recipient)).setText("wei.li");
        n.findViewById(R.id.btn_notify_recipient_confirm).performClick();
        // The server's refusal is shown in a dialog, and its text must contain "not valid".
        waitFor(AccountsTestSupport::dialogShown);
        assertTrue(AccountsTestSupport.dialogText(), AccountsTestSupport.dialogText().contains("not valid"));
    }

    /** The seeded top-up, withdrawal and exchange show their amounts. */
    @Test
    public void showsTheOrderDetails() {
        Intent t = new Intent(RuntimeEnvironment.getApplication(), TopUpDetailsActivity.class);
        t.putExtra("ID_Topup", "8001");
        TopUpDetailsActivity top = start(TopUpDetailsActivity.class, t);
        // Amounts are checked as formatted text, with thousands separators and two decimals.
        waitForText(top, R.id.tv_topup_details_total_amout, "1,010.30");

        Intent w = new Intent(RuntimeEnvironment.getApplication(), WithdrawDetailsActivity.class);
        w.putExtra("ID_Withdraw", "8501");
        WithdrawDetailsActivity wd = start(WithdrawDetailsActivity.class, w);
        waitForText(wd, R.id.tv_order_details_withdraw_recipient_gets, "295.00");

        Intent e = new Intent(RuntimeEnvironment.getApplication(), ExchangeDetailsActivity.class);
        e.putExtra("ID_Exchange", "8801");
        ExchangeDetailsActivity ed = start(ExchangeDetailsActivity.class, e);
        waitForText(ed, R.id.tv_exchange_details_transfer_in_amount, "655.00");
    }

    /** When the login has expired the server says RE_LOGIN: the screen asks to log in again and goes to the start. */
    @Test
    public void anExpiredLoginGoesBackToTheStart() throws Exception {
        // Expiring the tokens before the screen opens makes its first request come back as
        // expired.
        server.Server.expireTokens();
        Intent t = new Intent(RuntimeEnvironment.getApplication(), TopUpDetailsActivity.class);
        t.putExtra("ID_Topup", "8001");
        TopUpDetailsActivity top = start(TopUpDetailsActivity.class, t);
        // The screen asks the user to log in again, and confirming leads to the start screen.
        AccountsTestSupport.confirmDialog();
        Intent splash = next(top);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        JSONObject answer = post("https://gateway.payments.example/Topup/get_detail",
                new JSONObject().put("token", token).put("topup_id", "8001"));
        // The direct request confirms that the answer comes from the server: the signed-in token
        // now gets RE_LOGIN.
        assertEquals("RE_LOGIN", answer.getString("return_code"));
    }
}
