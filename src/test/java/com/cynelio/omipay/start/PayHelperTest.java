/*
 * Pays unpaid orders from their details screens through the ConfirmPaymentFragment sheet, then
 * follows the screen the payment opens. Each test starts signed in, with BaseActivity's static
 * lastClickTime set to zero. After each test the server is reset, because the tests add orders and
 * expire tokens. sheet() waits for the fragment to show the expected total, which also means the
 * fee has been loaded. unpaidSend() opens the seeded send 7002 once its details have arrived.
 */
package com.cynelio.omipay.start;

import static com.cynelio.omipay.start.StartTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.account.BankTransferActivity;
import com.cynelio.omipay.ui.activity.send.SendDetailsActivity;
import com.cynelio.omipay.ui.activity.send.SendTipsActivity;
import com.cynelio.omipay.ui.activity.topup.PoliWebActivity;
import com.cynelio.omipay.ui.activity.topup.TopUpDetailsActivity;
import com.cynelio.omipay.ui.fragment.ConfirmPaymentFragment;
import com.cynelio.omipay.ui.fragment.SendSelectPayTypeFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Paying an open order through PayHelper from its details screen: a top-up by POLi, a send by
 * bank transfer, and an expired login on the way.
 */
@RunWith(AppRunner.class)
public class PayHelperTest {

    /**
     * The token from signIn, used to create a top-up directly through the API.
     */
    private String token;

    /**
     * Runs after every test, since a test may leave a new top-up or expired tokens on the server.
     */
    @After
    public void freshServer() {
        server.Server.reset();
    }

    @Before
    public void signInAlice() throws Exception {
        token = signIn();
        // lastClickTime is a static field, so it keeps its value from one test to the next;
        // zeroing it gives every test the same starting point.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.cynelio.omipay.base.BaseActivity.class, "lastClickTime", 0L);
    }

    private static String text(View root, int id) {
        // The cast assumes the id names a TextView; an id missing from the layout throws here.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ConfirmPaymentFragment sheet(androidx.fragment.app.FragmentActivity a, String total) {
        // All three checks are needed: the fragment is added before its view exists, and the total
        // only contains the full sum once the fee has come back.
        waitFor(() -> find(a, ConfirmPaymentFragment.class) != null && find(a, ConfirmPaymentFragment.class).getView() != null
                && text(find(a, ConfirmPaymentFragment.class).getView(), R.id.tv_confirm_payment_total_amount).contains(total));
        return find(a, ConfirmPaymentFragment.class);
    }

    /** The seeded unpaid send (7002: 200 AUD to Olivia Brown, 5 AUD fee), its details loaded. */
    private static SendDetailsActivity unpaidSend() {
        // "ID_Send" carries the order id that the details screen loads.
        Intent intent = new Intent(app(), SendDetailsActivity.class).putExtra("ID_Send", "7002");
        SendDetailsActivity d = open(SendDetailsActivity.class, intent);
        // The recipient name appears only after the details call returns, so later clicks act on
        // loaded data.
        waitFor(() -> text(d.getWindow().getDecorView(), R.id.tv_send_details_send_recipient_name).contains("Olivia Brown"));
        return d;
    }

    /** A 250 AUD top-up waiting for payment: its fee (1 % + 0.30 = 2.80) comes up, then POLi opens for 252.80. */
    @Test
    public void paysAnOpenTopUpByPoli() throws Exception {
        // Creating the top-up through the API leaves it waiting for payment, with a fresh id.
        JSONObject added = post("https://gateway.payments.example/Topup/add", new JSONObject().put("token", token)
                .put("merchant_id", MERCHANT).put("account_id", "90001").put("amount", "250")
                .put("collection_channel_id", "3").put("payment_method", "2"));
        String id = added.getString("id");
        TopUpDetailsActivity details = open(TopUpDetailsActivity.class,
                new Intent(app(), TopUpDetailsActivity.class).putExtra("ID_Topup", id));
        // The amount is formatted with two decimals, so a loaded 250 AUD order reads "250.00…".
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.tv_topup_details_amount).startsWith("250.00"));
        details.findViewById(R.id.tv_topup_details_pay).performClick();
        // The fee is 1 % of 250 (2.50) plus 0.30, which is 2.80, so the total is 252.80.
        ConfirmPaymentFragment sheet = sheet(details, "252.80 AUD");
        assertEquals("2.80 AUD", text(sheet.getView(), R.id.tv_confirm_payment_fee_amount));
        sheet.getView().findViewById(R.id.btn_confirm_payment_pay).performClick();
        Intent poli = started(details);
        assertEquals(PoliWebActivity.class.getName(), poli.getComponent().getClassName());
        // The URL carries the amount as 252.8 without the trailing zero, unlike the sheet's
        // "252.80".
        assertTrue(poli.getStringExtra("URL"), poli.getStringExtra("URL").endsWith("type=topup&id=" + id + "&amount=252.8"));
    }

    /** Paying the open send by bank transfer: the tips, then the bank details with the order's reference. */
    @Test
    public void paysAnOpenSendByBankTransfer() throws Exception {
        SendDetailsActivity d = unpaidSend();
        assertEquals(d.getString(R.string.status_completed), text(d.getWindow().getDecorView(), R.id.tv_send_details_status_second));
        d.findViewById(R.id.tv_send_details_pay).performClick();
        // The 200 AUD send plus its 5 AUD fee gives a total of 205.00.
        ConfirmPaymentFragment sheet = sheet(d, "205.00 AUD");
        // the sheet's Pay button, and the row that changes the way to pay shows the current way
        assertEquals(d.getString(R.string.pay), text(sheet.getView(), R.id.btn_confirm_payment_pay));
        assertTrue(sheet.getView().findViewById(R.id.ll_confirm_payment_change_type).findViewById(R.id.tv_confirm_payment_name) != null);
        // the ways to pay: the AUD account, POLi, then the bank accounts for transfers
        sheet.getView().findViewById(R.id.ll_confirm_payment_change_type).performClick();
        waitFor(() -> find(d, SendSelectPayTypeFragment.class) != null && find(d, SendSelectPayTypeFragment.class).getView() != null);
        ListView ways = find(d, SendSelectPayTypeFragment.class).getView().findViewById(R.id.lv_frag_select_pay_type);
        // Without a measure and layout pass the ListView creates no child rows, and getChildAt
        // would return null.
        ways.measure(0, 0);
        ways.layout(0, 0, 1000, 2000);
        // Position 2 is the third row. performItemClick runs the list's item listener with that
        // row as though it had been tapped.
        ways.performItemClick(ways.getChildAt(2), 2, 2);
        // Lets the chosen way reach the sheet before Pay is pressed.
        idleFor(100);
        sheet.getView().findViewById(R.id.btn_confirm_payment_pay).performClick();
        Intent tips = started(d);
        assertEquals(SendTipsActivity.class.getName(), tips.getComponent().getClassName());
        assertEquals("7002", tips.getStringExtra("ID_Send"));
        assertEquals("AUD", tips.getStringExtra("SendCurrencyNumber"));
        String reference = tips.getStringExtra("Reference");
        // The reference is not fixed in advance; only its "OM" prefix is checked, and the bank
        // screen must show the same value later.
        assertTrue(reference, reference.startsWith("OM"));
        SendTipsActivity t = follow(SendTipsActivity.class, tips);
        assertEquals(t.getString(R.string.pay_by_bank_transfer), text(t.getWindow().getDecorView(), R.id.tv_send_tips));
        t.findViewById(R.id.btn_send_tips_continue).performClick();
        BankTransferActivity bank = follow(BankTransferActivity.class, started(t));
        // The bank transfer screen fills in the reference after its own load, so the check waits
        // for it.
        waitFor(() -> text(bank.getWindow().getDecorView(), R.id.tv_bank_transfer_reference).contains(reference));
    }

    /** The login expires while the order is open: paying says so, and its confirm restarts the app. */
    @Test
    public void anExpiredLoginRestartsTheApp() {
        SendDetailsActivity d = unpaidSend();
        // Every stored token becomes invalid on the server, so the pay click's call is refused as
        // a timed-out login.
        server.Server.expireTokens();
        d.findViewById(R.id.tv_send_details_pay).performClick();
        SweetAlertDialog alert = alert();
        assertEquals(d.getString(R.string.token_time_out), alert.getContentText());
        // Confirming the dialog starts SplashActivity and finishes the details screen.
        confirm(alert);
        Intent restart = started(d);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(d.isFinishing());
    }
}
