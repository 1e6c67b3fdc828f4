/*
 * Runs five screens under Robolectric whose outcome is a navigation, an EventBus post or stored
 * preferences rather than a server record. Every test signs in first. The Events recorder is
 * registered on the default bus before each test and unregistered after it, so posts from one test
 * never reach another test's recorder. Web pages are driven by calling their JavaScript bridge
 * directly. Results between screens are forwarded with receiveResult, and stored values are read
 * back through SPUtils.
 */
package com.cynelio.omipay.accounts;

import static com.cynelio.omipay.accounts.AccountsTestSupport.follow;
import static com.cynelio.omipay.accounts.AccountsTestSupport.next;
import static com.cynelio.omipay.accounts.AccountsTestSupport.start;
import static com.cynelio.omipay.accounts.AccountsTestSupport.text;
import static com.cynelio.omipay.accounts.AccountsTestSupport.waitFor;
import static com.cynelio.omipay.accounts.AccountsTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.bean.PersonBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.WithdrawOrSendSuccessfulActivity;
import com.cynelio.omipay.ui.activity.exchange.ExchangeDetailsActivity;
import com.cynelio.omipay.ui.activity.home.AddNoteActivity;
import com.cynelio.omipay.ui.activity.kyc.company.CompanyInfoActivity;
import com.cynelio.omipay.ui.activity.send.DesignationSendActivity;
import com.cynelio.omipay.ui.activity.send.SendActivity;
import com.cynelio.omipay.ui.activity.send.SendConfirmActivity;
import com.cynelio.omipay.ui.activity.topup.PoliWebActivity;
import com.cynelio.omipay.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The part's remaining jobs: POLi's "Close", the old designated send, a note on an exchange, the
 * receipt's "complete" and the send calculator's "Next" through the identity check.
 */
@RunWith(AppRunner.class)
public class RemainingJobsTest {

    /** Records the plain String events the screens post. */
    public static class Events {
        /**
         * Copy-on-write because a post can be delivered on the thread that posted it, such as the
         * bridge thread in poliCloseGoesHome, while the test thread reads the list.
         */
        final List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<>();

        /**
         * Takes only String events; posts of any other type do not reach it.
         */
        @Subscribe
        public void on(String event) {
            seen.add(event);
        }
    }

    /**
     * A fresh recorder for each test, since JUnit makes a new instance of the class for each test
     * method.
     */
    private final Events events = new Events();

    @Before
    public void signIn() throws Exception {
        // The token is not kept, because no test here calls the server directly.
        AccountsTestSupport.signIn();
        // Registered before any screen opens, so events posted while a screen starts are caught as
        // well.
        EventBus.getDefault().register(events);
    }

    @After
    public void unregister() {
        // Without this the default bus would keep the recorder, and later tests' events would
        // still reach it.
        EventBus.getDefault().unregister(events);
    }

    /** The POLi page's script calls "Close": the wallet is told to refresh and the home screen opens. */
    @Test
    public void poliCloseGoesHome() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoliWebActivity.class);
        // The URL extra is the page the screen loads; the test drives the screen through its
        // bridge and never reads the page content.
        intent.putExtra("URL", "https://www.payapp.example/poli/pay?type=topup&id=8002&amount=500.0");
        PoliWebActivity p = start(PoliWebActivity.class, intent);
        Object bridge = shadowOf((WebView) p.findViewById(R.id.webview_poli_web)).getJavascriptInterface("android");
        // the page calls its bridge from the WebView's own thread
        Thread page = new Thread(() -> ReflectionHelpers.callInstanceMethod(bridge, "Close",
                ReflectionHelpers.ClassParameter.from(String.class, "{}")));
        page.start();
        // join makes sure Close has run before the home intent and the event are checked.
        page.join();
        Intent home = next(p);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The refresh is posted as a plain String, which is why the Events recorder takes String
        // events.
        assertTrue(events.seen.contains("event_refresh_wallexfragment"));
    }

    /** 1,000 AUD to the USD recipient is quoted at 655.00 USD and goes on to the confirmation. */
    @Test
    public void designatedSendQuotesAndGoesOn() {
        ArrayList<OmipayAccountBean> wallets = new ArrayList<>();
        wallets.add(AccountsTestSupport.audWallet());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesignationSendActivity.class);
        intent.putExtra("SingleAccountBean", AccountsTestSupport.recipient("5003"));
        // The wallet list is passed as an ArrayList, which putExtra accepts as a Serializable.
        intent.putExtra("OmipayAccountList", wallets);
        DesignationSendActivity d = start(DesignationSendActivity.class, intent);
        // The first quote appears before anything is typed; waiting for it ensures the rate has
        // loaded before the amount changes.
        waitForText(d, R.id.tv_designation_send_payment, "65.50");
        assertEquals("AUD", text(d, R.id.tv_designation_send_top_up_currency));
        ((EditText) d.findViewById(R.id.et_designation_send_top_up)).setText("1000");
        // Typing 1000 gives 655.00, ten times the first quote of 65.50, so the quote scales with
        // the amount at a single rate: 655.00 / 1000 = 0.655.
        waitForText(d, R.id.tv_designation_send_payment, "655.00");
        d.findViewById(R.id.btn_designation_send_next).performClick();
        Intent confirm = next(d);
        assertEquals(SendConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("1000", confirm.getStringExtra("SendAmount"));
        assertEquals("655.00", confirm.getStringExtra("RecepientAmount"));
        assertEquals("AUD", confirm.getStringExtra("SendCurrency"));
        assertEquals("USD", confirm.getStringExtra("RecepientCurrency"));
        // Only checked for presence: the rate id is whatever the quote returned.
        assertNotNull(confirm.getStringExtra("RateID"));
    }

    /** A note added to an exchange is saved and shown on its details, which then take no other. */
    @Test
    public void addsANoteToAnExchange() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeDetailsActivity.class);
        intent.putExtra("ID_Exchange", "8801");
        ExchangeDetailsActivity e = start(ExchangeDetailsActivity.class, intent);
        // Waiting for the amount ensures the details have loaded before the note entry's state is
        // read.
        waitForText(e, R.id.tv_exchange_details_transfer_in_amount, "655.00");
        // The note entry is enabled while the exchange has no note.
        assertTrue(e.findViewById(R.id.ll_exchange_details_add_note).isEnabled());
        e.findViewById(R.id.ll_exchange_details_add_note).performClick();
        Intent add = next(e);
        assertEquals(AddNoteActivity.class.getName(), add.getComponent().getClassName());
        AddNoteActivity n = follow(add);
        ((EditText) n.findViewById(R.id.cet_add_note)).setText("USD for the Denver supplier");
        n.findViewById(R.id.btn_add_note_save).performClick();
        waitFor(n::isFinishing);
        // AddNoteActivity's result is handed to the details page by hand, together with the
        // request intent that started it.
        shadowOf(e).receiveResult(add, shadowOf(n).getResultCode(), shadowOf(n).getResultIntent());
        waitForText(e, R.id.tv_exchange_details_add_note, "USD for the Denver supplier");
        // Once a note is shown the entry is disabled, so a second note cannot be added.
        assertFalse(e.findViewById(R.id.ll_exchange_details_add_note).isEnabled());
    }

    /** "Complete" on a send's receipt tells the wallet to refresh and goes home. */
    @Test
    public void receiptCompleteGoesHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawOrSendSuccessfulActivity.class);
        // Type 4 with the send fields below fills the receipt as for a send; only its complete
        // button is exercised.
        intent.putExtra("Type", 4);
        intent.putExtra("id", "7001");
        intent.putExtra("create_date_time", "2026-12-10 11:20:00");
        intent.putExtra("complete_time", "");
        intent.putExtra("expected_refund_accounting_date", "");
        intent.putExtra("payment_currency_number", "AUD");
        intent.putExtra("receive_currency_number", "CNY");
        intent.putExtra("send_amount", 500.0);
        intent.putExtra("payment_amount", 505.0);
        intent.putExtra("recipient_id", "5002");
        intent.putExtra("recipient_name", "Wei Li");
        intent.putExtra("bank_account_number", "6228480012345671");
        intent.putExtra("recipient_amount", 2360.0);
        intent.putExtra("fee_amount", 5.0);
        intent.putExtra("front_exchange_rate", "4.72");
        intent.putExtra("status", 4);
        intent.putExtra("payment_method", 1);
        intent.putExtra("is_refund", false);
        intent.putExtra("reason", "Family support");
        intent.putExtra("Message", "");
        WithdrawOrSendSuccessfulActivity s = start(WithdrawOrSendSuccessfulActivity.class, intent);
        s.findViewById(R.id.tv_order_success_complete).performClick();
        Intent home = next(s);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(events.seen.contains("event_refresh_wallexfragment"));
    }

    /**
     * "Next" on the calculator checks the sender's identity: the verified person is stored, and a
     * user with no merchant yet goes on to the company details.
     */
    @Test
    public void sendNextChecksIdentity() {
        Context app = RuntimeEnvironment.getApplication();
        // An empty merchant list makes the signed-in user one with no merchant yet.
        SPUtils.putBean(app, "LoginReturnMerchantList", new ArrayList<>());
        SendActivity s = Robolectric.buildActivity(SendActivity.class).setup().get();
        // The quote must be on screen before Next is pressed.
        waitForText(s, R.id.et_receive_amount, "4,720.00");
        // Runs the work still queued on the main looper, so the click is not handled ahead of it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        s.findViewById(R.id.btn_send_next).performClick();
        // With no merchant, Next leads to the company details.
        Intent company = next(s);
        assertEquals(CompanyInfoActivity.class.getName(), company.getComponent().getClassName());
        // The identity check stores the verified person under the Person key.
        assertEquals("Alice", ((PersonBean) SPUtils.getBean(app, "Person")).getFirst_name());
        // The personal re-verify flag is set and the company one cleared. Each default passed is
        // the opposite of the expected value, so a missing key fails its assert.
        assertEquals(true, SPUtils.get(app, "KYC_Re_Verify", false));
        assertEquals(false, SPUtils.get(app, "KYC_Company_Re_Verify", true));
    }
}
