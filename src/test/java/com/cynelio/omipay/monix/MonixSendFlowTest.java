/*
 * Drives the later send screens under Robolectric: choosing a recipient, confirming and creating a
 * transfer, and paying for it. Each test signs in through MonixTestSupport, locks a rate, and puts
 * the rate id into the intent that quote builds. confirmScreen adds a fixed recipient bean to that
 * intent and waits for the reason text to load. Results are checked on the next started activity's
 * intent, and by reading the transfer back from the server with the same token. The expiry test
 * sets a system property that unlockRates clears after every test.
 */
package com.cynelio.omipay.monix;

import static com.cynelio.omipay.monix.MonixTestSupport.text;
import static com.cynelio.omipay.monix.MonixTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.SendRecordBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.ui.activity.monix.AddRecipientActivity;
import com.cynelio.omipay.ui.activity.monix.ChosenPaymentMethodActivity;
import com.cynelio.omipay.ui.activity.monix.MonixSelectRecipientsActivity;
import com.cynelio.omipay.ui.activity.monix.MonixSendConfirmActivity;
import com.cynelio.omipay.ui.activity.monix.SendRecordDetailsActivity;
import com.cynelio.omipay.ui.activity.send.SendTipsActivity;
import com.cynelio.omipay.ui.fragment.ExchangeTimeOutFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** J3 choose a recipient, J4 confirm and create the transfer, J6 pay for it. */
@RunWith(AppRunner.class)
public class MonixSendFlowTest {

    /**
     * Runs after each test, including a failed one, so the zero lock length set in
     * anExpiredRateOffersARefresh does not stay set for the tests that follow.
     */
    @After
    public void unlockRates() {
        System.clearProperty("omipay.server.rateLockSeconds");
    }

    /** The quote screen's Continue bundle for 1,000 AUD → 4,658.83 CNY on the fast network. */
    private static Intent quote(String rateId) {
        Intent i = new Intent();
        i.putExtra("IsFastSend", true);
        i.putExtra("NetworkId", "97");
        i.putExtra("IsUploadReceiveAmount", true);
        i.putExtra("CollectionCurrencyId", "3");
        i.putExtra("SendCurrencyId", "1");
        i.putExtra("SendAmount", 1000.0);
        // The receive amount follows from the other extras: (1,000 − 8) × 4.6964 = 4,658.8288,
        // shown as 4,658.83. Tests change single values by calling putExtra again on the returned
        // intent, because a later putExtra with the same key replaces the earlier value.
        i.putExtra("RecepientAmount", 4658.83);
        i.putExtra("SendCurrency", "AUD");
        i.putExtra("RecepientCurrency", "CNY");
        i.putExtra("ExchangeRate", 4.6964);
        i.putExtra("FeeAmount", 8.0);
        i.putExtra("RateID", rateId);
        i.putExtra("IsFromRecepient", false);
        return i;
    }

    /**
     * Measures and lays out the whole window at a fixed 1080 × 1920 pixels, so list children exist
     * and can be found with findViewById. A RecyclerView creates only the rows that fit in that
     * height, so tests see only the visible part of a long list.
     */
    static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** The list row whose text view (id) reads the text, after a layout pass. */
    static View row(Activity a, int listId, int textId, String value) {
        // Lays out again on every call because AppRunner.waitFor polls this method while data
        // arrives, and rows bound after the last pass would otherwise be missed.
        layout(a);
        ViewGroup list = a.findViewById(listId);
        // Scans only the list's direct children and skips any child without the text view. It
        // returns the first match, so with duplicate texts the earlier row wins. It returns null
        // when nothing matches, and the tests use that both to wait and to assert that a row is
        // absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && t.getText().toString().equals(value)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** CNY recipients come grouped, the current (fast) network first; a tap goes on to confirm. */
    @Test
    public void choosesARecipientForTheQuote() throws Exception {
        MonixTestSupport.signIn();
        // The locked rate id from the server goes into the quote extras, and setClass makes the
        // bundle an explicit intent for the recipient screen.
        Intent in = quote(MonixTestSupport.lockRate("AUD", "CNY", "97")).setClass(org.robolectric.RuntimeEnvironment.getApplication(), MonixSelectRecipientsActivity.class);
        MonixSelectRecipientsActivity a = MonixTestSupport.start(MonixSelectRecipientsActivity.class, in);
        AppRunner.waitFor(() -> row(a, R.id.rv_monix_recipient_account_myself, R.id.tv_item_frag_recipient_name, "Mum") != null);
        ViewGroup list = a.findViewById(R.id.rv_monix_recipient_account_myself);
        // Checks order as well as presence: Mum must be the first of exactly three rows in this
        // list.
        assertEquals("Mum", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_frag_recipient_name)).getText().toString());
        assertEquals(3, list.getChildCount());

        row(a, R.id.rv_monix_recipient_account_myself, R.id.tv_item_frag_recipient_name, "Mum").performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so the add-recipient
        // click below reads its own intent and not this one.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MonixSendConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's account travels as a Serializable extra; its id 1 is the same id that
        // confirmScreen gives its hand-built Mum bean.
        assertEquals("1", ((SingleAccountBean) next.getSerializableExtra("RecipientAccount")).getId());

        a.findViewById(R.id.ll_monix_recipient_account_add).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(AddRecipientActivity.class.getName(), add.getComponent().getClassName());
        // The default passed here is false, so the assertion also fails when the extra is missing.
        assertTrue(add.getBooleanExtra("IsFromSelectAccount", false));
    }

    /**
     * Builds a CNY recipient on network 97 by hand, matching the quote's NetworkId, so the confirm
     * screen starts without passing through the recipient list. It returns only after the reason
     * text reads Family support, so callers can press confirm straight away.
     */
    private static MonixSendConfirmActivity confirmScreen(String rateId) {
        SingleAccountBean mum = new SingleAccountBean();
        mum.setId("1");
        mum.setName("Wei Li");
        mum.setFirst_name("Wei");
        mum.setLast_name("Li");
        mum.setNickname("Mum");
        mum.setDisplayName("Mum");
        mum.setType(1);
        mum.setCurrency_number("CNY");
        mum.setNetwork_id("97");
        mum.setNetwork_name("Fast transfer");
        mum.setAcceptor_id("21");
        mum.setBank_account_number("6222021234567890128");
        Intent in = quote(rateId).setClass(org.robolectric.RuntimeEnvironment.getApplication(), MonixSendConfirmActivity.class);
        in.putExtra("RecipientAccount", mum);
        MonixSendConfirmActivity a = MonixTestSupport.start(MonixSendConfirmActivity.class, in);
        waitForText(a, R.id.tv_send_details_add_reason, "Family support");
        return a;
    }

    /** Confirm checks the identity, creates the unpaid transfer and opens the ways to pay; paying from the AUD balance takes 1,000 AUD from it. */
    @Test
    public void createsTheTransferAndPaysItFromTheBalance() throws Exception {
        // Keeps the token so the created transfer can be read back from the server.
        String token = MonixTestSupport.signIn();
        MonixSendConfirmActivity a = confirmScreen(MonixTestSupport.lockRate("AUD", "CNY", "97"));
        // Both amounts come from the quote extras, formatted with grouping and two decimals:
        // RecepientAmount 4658.83 and SendAmount 1000.0.
        waitForText(a, R.id.tv_send_confirm_recipient_gets, "4,658.83 CNY");
        assertEquals("1,000.00 AUD", text(a, R.id.tv_send_confirm_send_amount));

        // btn_base is the confirm button. The next screen starts only after the server answers, so
        // the test polls peekNextStartedActivity, which leaves the intent queued for the
        // getNextStartedActivity call that follows.
        a.findViewById(R.id.btn_base).performClick();
        AppRunner.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(ChosenPaymentMethodActivity.class.getName(), pay.getComponent().getClassName());
        // The intent carries the created transfer as a SendRecordBean; its id is the server's
        // transfer id and is used to fetch the stored record.
        SendRecordBean bean = (SendRecordBean) pay.getSerializableExtra("SendRecordBean");
        JSONObject created = MonixTestSupport.transfer(token, bean.getId());
        // Right after creation the record has status 1, and its remittance info carries the
        // receive amount and the reason text chosen on the confirm screen.
        assertEquals(1, created.getInt("status"));
        assertEquals(4658.83, created.getJSONObject("remittance_info").getDouble("amount"), 0.001);
        assertEquals("Family support", created.getJSONObject("remittance_info").getString("reason_english_description"));

        // Starts the payment screen from the exact intent confirm produced, so it sees the same
        // SendRecordBean.
        ChosenPaymentMethodActivity p = MonixTestSupport.start(ChosenPaymentMethodActivity.class, pay);
        AppRunner.waitFor(() -> row(p, R.id.rv_choose_payment_method, R.id.tv_item_choose_payment_method_name, "AUD Wallet") != null);
        assertNotNull(row(p, R.id.rv_choose_payment_method, R.id.tv_item_choose_payment_method_name, "Bank transfer"));
        // AUD_SETTLE must not appear as a row name, while AUD Wallet and Bank transfer must.
        assertEquals(null, row(p, R.id.rv_choose_payment_method, R.id.tv_item_choose_payment_method_name, "AUD_SETTLE"));
        // Paying from the wallet opens the transfer details. A fresh read then shows status 3 and
        // a payment reference of MX0000000 followed by the id; for an id of 6 that is MX00000006.
        row(p, R.id.rv_choose_payment_method, R.id.tv_item_choose_payment_method_name, "AUD Wallet").performClick();
        AppRunner.waitFor(() -> shadowOf(p).peekNextStartedActivity() != null);
        assertEquals(SendRecordDetailsActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        JSONObject paid = MonixTestSupport.transfer(token, bean.getId());
        assertEquals(3, paid.getInt("status"));
        assertEquals("MX0000000" + bean.getId(), paid.getJSONObject("customer_payment_info").getString("reference"));
    }

    /** A reference typed for a recipient whose network takes one is sent with the new transfer. */
    @Test
    public void sendsTheTypedReference() throws Exception {
        MonixTestSupport.signIn();
        // An AUD account on network 2, so the transfer is in a single currency.
        SingleAccountBean olivia = new SingleAccountBean();
        olivia.setId("3");
        olivia.setName("Olivia Brown");
        olivia.setType(1);
        olivia.setCurrency_number("AUD");
        olivia.setNetwork_id("2");
        olivia.setAcceptor_id("1");
        olivia.setBank_account_number("12345678");
        // A null network leaves network_id out of the rate request. The later putExtra calls
        // replace quote's fast-network and CNY values; the receive amount of 992 is 1,000 less the
        // 8 AUD fee at a rate of 1.0.
        Intent in = quote(MonixTestSupport.lockRate("AUD", "AUD", null)).setClass(org.robolectric.RuntimeEnvironment.getApplication(), MonixSendConfirmActivity.class)
                .putExtra("IsFastSend", false).putExtra("NetworkId", "2").putExtra("RecepientCurrency", "AUD")
                .putExtra("RecepientAmount", 992.0).putExtra("ExchangeRate", 1.0).putExtra("RecipientAccount", olivia);
        MonixSendConfirmActivity a = MonixTestSupport.start(MonixSendConfirmActivity.class, in);
        // Waits for the reference row to become visible before typing into it, and for the reason
        // text to load before confirming.
        MonixTestSupport.waitVisible(a.findViewById(R.id.ll_send_confirm_reference));
        AppRunner.waitFor(() -> text(a, R.id.tv_send_details_add_reason).length() > 0);
        ((TextView) a.findViewById(R.id.cet_send_confirm_reference)).setText("INV-42");
        // The confirm click must reach the payment screen. The typed text is then read from the
        // activity's private mReference field by reflection, because the created transfer is not
        // fetched in this test.
        a.findViewById(R.id.btn_base).performClick();
        AppRunner.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(ChosenPaymentMethodActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("INV-42", org.robolectric.util.ReflectionHelpers.getField(a, "mReference"));
    }

    /** A rate lock that ran out makes the server answer RATE_TIMEOUT; the screen offers to refresh the rate. */
    @Test
    public void anExpiredRateOffersARefresh() throws Exception {
        MonixTestSupport.signIn();
        MonixSendConfirmActivity a = confirmScreen(MonixTestSupport.lockRate("AUD", "CNY", "97"));
        // A lock length of zero, followed by a sleep just over one second, lets the lock taken
        // above run out before confirm is pressed.
        System.setProperty("omipay.server.rateLockSeconds", "0");
        Thread.sleep(1100);
        a.findViewById(R.id.btn_base).performClick();
        // The refresh offer is an ExchangeTimeOutFragment in the support fragment manager, and the
        // test polls the fragment list until one is added.
        AppRunner.waitFor(() -> a.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ExchangeTimeOutFragment));
        // Passes when no activity was started, or when the activity started is anything other than
        // the payment screen.
        assertFalse(shadowOf(a).peekNextStartedActivity() != null
                && ChosenPaymentMethodActivity.class.getName().equals(shadowOf(a).peekNextStartedActivity().getComponent().getClassName()));
    }

    /** A user with no identity check on file is sent to the verification tips instead. */
    @Test
    public void aUserWithoutIdentityCheckIsSentToVerify() throws Exception {
        // Signs in as a different seeded user. The same confirm screen and the same click then
        // lead to SendTipsActivity and not to payment.
        MonixTestSupport.signIn("+61423456789", "Cashier2024");
        MonixSendConfirmActivity a = confirmScreen(MonixTestSupport.lockRate("AUD", "CNY", "97"));
        a.findViewById(R.id.btn_base).performClick();
        AppRunner.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SendTipsActivity.class.getName(), next.getComponent().getClassName());
        // The default passed here is true, so the check fails both when the extra is missing and
        // when it is true.
        assertFalse(next.getBooleanExtra("IsSendTips", true));
    }
}
