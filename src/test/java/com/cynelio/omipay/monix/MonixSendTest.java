/*
 * Tests the quote screen, MonixSendActivity, and the comparison screen it opens, each built
 * directly with Robolectric after a fresh sign-in. Every test first waits for the default quote of
 * 4,658.83 CNY. It then edits one amount field or clicks, and polls the screen's text until the
 * server's answer shows. Checks cover the fee and rate text, Continue's state and extras, the
 * reverse quote from a receive amount, the minimum send amount and the bank comparison.
 */
package com.cynelio.omipay.monix;

import static com.cynelio.omipay.monix.MonixTestSupport.text;
import static com.cynelio.omipay.monix.MonixTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.ComparsePriceBean;
import com.cynelio.omipay.ui.activity.monix.MonixPriceComparisonActivity;
import com.cynelio.omipay.ui.activity.monix.MonixSelectRecipientsActivity;
import com.cynelio.omipay.ui.activity.monix.MonixSendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

/** J1 quote a transfer and J2 compare with the banks, from the Wallex tab's "Remittance" row. */
@RunWith(AppRunner.class)
public class MonixSendTest {

    /**
     * Runs before every test, so each test starts with a reset server and freshly stored tokens.
     */
    @Before
    public void signIn() throws Exception {
        MonixTestSupport.signIn();
    }

    /** 1,000 AUD on the fast network: fee 8 AUD, rate 4.72 × 0.995, so the recipient gets 4,658.83 CNY. */
    @Test
    public void quotesTheDefaultAmountAndContinuesToTheRecipients() {
        // setup() creates, starts, resumes and shows the activity. The default quote then arrives
        // later, so fields are polled and not read at once.
        MonixSendActivity a = Robolectric.buildActivity(MonixSendActivity.class).setup().get();
        waitForText(a, R.id.et_get_amount, "4,658.83");
        assertEquals("8.0 AUD", text(a, R.id.tv_send_fee_amount));
        // The rate text must contain 4.6964, which is 4.72 × 0.995; the message argument shows the
        // actual text if the check fails.
        assertTrue(text(a, R.id.tv_send_exchange), text(a, R.id.tv_send_exchange).contains("4.6964"));
        AppRunner.waitFor(() -> a.findViewById(R.id.btn_send_continue).isEnabled());

        a.findViewById(R.id.btn_send_continue).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MonixSelectRecipientsActivity.class.getName(), next.getComponent().getClassName());
        // The extras must carry the quote exactly as shown: 1,000 AUD sent, 4,658.83 CNY received,
        // on network 97.
        assertEquals(1000.0, next.getDoubleExtra("SendAmount", 0), 0.001);
        assertEquals(4658.83, next.getDoubleExtra("RecepientAmount", 0), 0.001);
        assertEquals("CNY", next.getStringExtra("RecepientCurrency"));
        assertEquals("97", next.getStringExtra("NetworkId"));
    }

    /** Typing what the recipient should get asks the server for what to pay: 4,720 CNY → 1,013.03 AUD. */
    @Test
    public void typingTheReceiveAmountQuotesWhatToPay() {
        MonixSendActivity a = Robolectric.buildActivity(MonixSendActivity.class).setup().get();
        waitForText(a, R.id.et_get_amount, "4,658.83");
        EditText get = a.findViewById(R.id.et_get_amount);
        get.requestFocus();
        get.setText("4720");
        // Advances the main looper's clock by a second so that any delayed quote request posted on
        // typing can run, then polls the send field. 4,720 ÷ 4.6964 = 1,005.03, plus the 8 AUD fee
        // gives 1,013.03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRunner.waitFor(() -> text(a, R.id.et_send_amount).equals("1,013.03"));
    }

    /** A receive amount of 0 quotes nothing: the send amount falls back to the 50 AUD minimum, and the quote settles. */
    @Test
    public void aZeroReceiveAmountFallsBackToTheMinimum() throws Exception {
        MonixSendActivity a = Robolectric.buildActivity(MonixSendActivity.class).setup().get();
        waitForText(a, R.id.et_get_amount, "4,658.83");
        EditText get = a.findViewById(R.id.et_get_amount);
        get.requestFocus();
        get.setText("0");
        // Six rounds of advancing the looper clock, sleeping for background replies and draining
        // posted tasks. This lets the zero quote, the fallback to the minimum and the quote that
        // follows all settle before the fields are read.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // (50 − 8) × 4.6964 = 197.25 CNY.
        AppRunner.waitFor(() -> text(a, R.id.et_get_amount).equals("197.25"));
        // After the fallback, the send field shows the minimum with two decimals.
        assertEquals("50.00", text(a, R.id.et_send_amount));
    }

    /** Below the 50 AUD minimum the title warns and Continue stays off. */
    @Test
    public void anAmountBelowTheLimitIsRefused() {
        MonixSendActivity a = Robolectric.buildActivity(MonixSendActivity.class).setup().get();
        waitForText(a, R.id.et_get_amount, "4,658.83");
        EditText send = a.findViewById(R.id.et_send_amount);
        send.requestFocus();
        // 20 AUD is under the 50 AUD minimum, so the title text changes to a warning containing
        // "at least".
        send.setText("20");
        AppRunner.waitFor(() -> text(a, R.id.tv_send_amount_title).contains("at least"));
        assertFalse(a.findViewById(R.id.btn_send_continue).isEnabled());
    }

    /** The comparison lists Monix first, then the four banks' results for the same amount. */
    @Test
    public void comparesWithTheBanks() {
        MonixSendActivity a = Robolectric.buildActivity(MonixSendActivity.class).setup().get();
        waitForText(a, R.id.et_get_amount, "4,658.83");
        // The compared-amount line is ready once it names CNY and no longer starts with 0.
        AppRunner.waitFor(() -> text(a, R.id.tv_send_compared_amount).contains("CNY") && !text(a, R.id.tv_send_compared_amount).startsWith("0"));
        a.findViewById(R.id.ll_send_compared).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(MonixPriceComparisonActivity.class.getName(), intent.getComponent().getClassName());

        // The comparison screen is built from the intent the quote screen sent, so it compares the
        // same amount.
        MonixPriceComparisonActivity c = Robolectric.buildActivity(MonixPriceComparisonActivity.class, intent).setup().get();
        ListView list = c.findViewById(R.id.lv_comparse_price);
        // Five rows: the first is the app's own quote at 4,658.83 CNY, and the other four are
        // banks.
        AppRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        assertEquals("4,658.83 CNY", ((ComparsePriceBean) list.getAdapter().getItem(0)).getTotalAmount());
        // ANZ's rate is 4.72 less 3.5 %: (1,000 − 8) × 4.5548 = 4,518.36 CNY.
        boolean anz = false;
        // Checks rows 1 to 4 for the named bank at 4,518.36 CNY. Its position among the banks is
        // not asserted, so the flag is ORed across all four rows.
        for (int i = 1; i < 5; i++) {
            ComparsePriceBean bank = (ComparsePriceBean) list.getAdapter().getItem(i);
            anz |= bank.getName().equals("ANZ") && bank.getTotalAmount().equals("4,518.36 CNY");
        }
        assertTrue(anz);
    }
}
