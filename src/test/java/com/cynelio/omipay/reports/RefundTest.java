/*
 * Tests the payment-details screen, the refund screen and the refund-details screen against a
 * local server that the shared support class resets before each test. Each test signs in as ALICE
 * and picks a payment with nothing refunded yet. It then either drives the screens (details, then
 * refund, then the code dialog) or calls the refund endpoints directly, and checks both what the
 * screens show and what `transaction/detail` reports afterwards. The code dialog only exists after
 * the refund button has made the server send a code. Each test reads that code back from
 * `State.lastCode`.
 */
package com.cynelio.omipay.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.TransactionRecordBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.home.RefundActivity;
import com.cynelio.omipay.ui.activity.home.RefundsDetailsActivity;
import com.cynelio.omipay.ui.activity.home.TransactionDetailsActivity;
import com.cynelio.omipay.ui.fragment.RefundDialogFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.pedant.SweetAlert.SweetAlertDialog;
import server.Server;
import server.State;

/**
 * Transaction details, refunding a payment (balance, refund account, code, refund) and the refund
 * details, from the screens the lists and push notifications open.
 */
@RunWith(AppRunner.class)
public class RefundTest extends ReportsTestSupport {

    /**
     * Builds a bean carrying only the transaction id, as the lists pass it. The screen then loads
     * the rest itself, so a non-empty pay time means its detail answer has been shown.
     */
    private static TransactionDetailsActivity openDetails(String transactionId) {
        TransactionRecordBean bean = new TransactionRecordBean();
        bean.setTransaction_id(transactionId);
        TransactionDetailsActivity details = open(TransactionDetailsActivity.class,
                new Intent().putExtra("TransactionBean", bean));
        waitUntil("the details", () -> !text(details, R.id.tv_transaction_details_pay_time).isEmpty());
        return details;
    }

    /** Opens the refund screen as the details' refund button does, and waits for the accounts. */
    private static RefundActivity openRefund(TransactionDetailsActivity details) {
        click(details, R.id.bt_transaction_details_refund);
        Intent intent = nextStarted(details);
        assertEquals(RefundActivity.class.getName(), intent.getComponent().getClassName());
        RefundActivity refund = open(RefundActivity.class, intent);
        // Both conditions are needed: the hidden progress bar alone can come before the
        // refund-source text has been filled with the AUD account.
        waitUntil("balance and refund account", () ->
                refund.findViewById(R.id.pb_base_three_loading).getVisibility() != View.VISIBLE
                        && text(refund, R.id.tv_refund_source).contains("AUD"));
        return refund;
    }

    /**
     * The caller must pass a RefundActivity, because of the cast. Returns the first
     * RefundDialogFragment among the screen's fragments, or null before the code step has added
     * one.
     */
    private static RefundDialogFragment codeDialog(Activity a) {
        for (Fragment f : ((RefundActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof RefundDialogFragment) {
                return (RefundDialogFragment) f;
            }
        }
        return null;
    }

    private static void enterCode(RefundActivity refund, String code) {
        // The fragment can be found before its dialog exists, since getDialog stays null until the
        // dialog is created. Both must be present before the dialog's views can be read.
        waitUntil("the code dialog", () -> codeDialog(refund) != null && codeDialog(refund).getDialog() != null);
        View dialog = codeDialog(refund).getDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_dialog_refund_code)).setText(code);
        dialog.findViewById(R.id.tv_dialog_refund_confirm).performClick();
        idle();
    }

    /**
     * The id label shows the payment's number, not its id. A payment's gross amount is shown with
     * a leading "+".
     */
    @Test
    public void detailsShowThePaymentAndItsRefundButton() throws Exception {
        signInAlice();
        JSONObject payment = unrefundedPayment(10);
        TransactionDetailsActivity details = openDetails(payment.getString("id"));
        assertEquals(payment.getString("number"), text(details, R.id.tv_transaction_details_id));
        assertTrue(text(details, R.id.tv_transaction_details_gross_amount).startsWith("+"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.bt_transaction_details_refund).getVisibility());
    }

    /**
     * End-to-end refund of 5.00 from a payment of at least 10: amount and note, then the refund
     * button sends a code, the code is entered, and the success alert is confirmed.
     */
    @Test
    public void refundWithTheCodeIsMadeAndTheDetailsReload() throws Exception {
        signInAlice();
        JSONObject payment = unrefundedPayment(10);
        String id = payment.getString("id");
        TransactionDetailsActivity details = openDetails(id);
        RefundActivity refund = openRefund(details);
        ((EditText) refund.findViewById(R.id.et_refund_input_money)).setText("5.00");
        ((EditText) refund.findViewById(R.id.cet_refund_note)).setText("Customer returned one item");
        click(refund, R.id.bt_refund);
        // lastCode stays null until the refund button has asked the server for a code, because the
        // server is reset per test.
        waitUntil("the code to be sent", () -> State.lastCode(ALICE) != null);
        enterCode(refund, State.lastCode(ALICE));

        SweetAlertDialog done = waitForAlert("the refund answer");
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, done.getAlertType());
        confirmAlert(done);
        // Confirming the success alert closes the refund screen with RESULT_OK. The server detail
        // is checked as well, so the refund is known to be stored and not just shown.
        assertEquals(Activity.RESULT_OK, shadowOf(refund).getResultCode());
        assertEquals(5.0, detail(id).getDouble("refund_amount"), 0.001);

        // The details screen reloads when the refund screen answers RESULT_OK.
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // The reloaded text starts with the refunded amount, "5.00", as typed on the refund
        // screen.
        waitUntil("the reloaded refund amount", () -> text(details, R.id.tv_transaction_details_refund_amount).startsWith("5.00"));
    }

    @Test
    public void wrongCodeIsRefusedAndNothingIsRefunded() throws Exception {
        signInAlice();
        JSONObject payment = unrefundedPayment(10);
        RefundActivity refund = openRefund(openDetails(payment.getString("id")));
        ((EditText) refund.findViewById(R.id.et_refund_input_money)).setText("2");
        click(refund, R.id.bt_refund);
        waitUntil("the code to be sent", () -> State.lastCode(ALICE) != null);
        // Guarantees the entered code differs from the one sent: if the sent code is "000000",
        // "111111" is entered; otherwise "000000" is.
        String wrong = State.lastCode(ALICE).equals("000000") ? "111111" : "000000";
        enterCode(refund, wrong);
        SweetAlertDialog refused = waitForAlert("the refusal");
        assertEquals(SweetAlertDialog.ERROR_TYPE, refused.getAlertType());
        // The dialog's text is passed as the failure message, so a mismatch shows what the alert
        // actually said.
        assertTrue(dialogText(refused), dialogText(refused).contains("wrong"));
        // The refused code leaves the payment's refund amount at zero on the server.
        assertEquals(0.0, detail(payment.getString("id")).getDouble("refund_amount"), 0.001);
    }

    /**
     * The limit is checked on the screen before any code is requested. A gross of 12.5 gives
     * "13.5", which is over what can be refunded.
     */
    @Test
    public void amountAboveWhatIsLeftIsStoppedBeforeAnyCode() throws Exception {
        signInAlice();
        JSONObject payment = unrefundedPayment(10);
        RefundActivity refund = openRefund(openDetails(payment.getString("id")));
        ((EditText) refund.findViewById(R.id.et_refund_input_money)).setText(
                String.valueOf(payment.getDouble("gross_amount") + 1));
        click(refund, R.id.bt_refund);
        assertTrue(latestToast(), latestToast().contains(refund.getString(R.string.to_refund_tips)));
        // No code was sent, because the server reset before the test leaves lastCode null.
        assertEquals(null, State.lastCode(ALICE));
    }

    @Test
    public void emptyAmountAsksForOne() throws Exception {
        signInAlice();
        RefundActivity refund = openRefund(openDetails(unrefundedPayment(10).getString("id")));
        click(refund, R.id.bt_refund);
        assertTrue(latestToast(), latestToast().contains(refund.getString(R.string.input_refunds_amount)));
    }

    /**
     * A lone "." is treated the same as an empty amount and gets the same toast.
     */
    @Test
    public void loneDecimalPointAsksForAnAmount() throws Exception {
        signInAlice();
        RefundActivity refund = openRefund(openDetails(unrefundedPayment(10).getString("id")));
        ((EditText) refund.findViewById(R.id.et_refund_input_money)).setText(".");
        click(refund, R.id.bt_refund);
        assertTrue(latestToast(), latestToast().contains(refund.getString(R.string.input_refunds_amount)));
    }

    /**
     * Makes the refund through the API (send code, then Merchant_Refund with that code), then
     * opens its details twice: once with the list's "RefundId" extra, and once with the push
     * payload.
     */
    @Test
    public void refundDetailsFromTheListAndFromAPush() throws Exception {
        signInAlice();
        JSONObject payment = unrefundedPayment(10);
        String code = null;
        postWithToken("transaction/Send_Refund_Code", new JSONObject().put("transaction_id", payment.getString("id")));
        code = State.lastCode(ALICE);
        String refundId = postWithToken("transaction/Merchant_Refund", new JSONObject()
                .put("transaction_id", payment.getString("id")).put("amount", "3.50")
                .put("merchant_number", "OM2023000101").put("code", code).put("reason", "Overcharged"))
                .getString("refund_id");

        // The refund id returned by Merchant_Refund is all the list's intent carries.
        RefundsDetailsActivity fromList = open(RefundsDetailsActivity.class, new Intent().putExtra("RefundId", refundId));
        waitUntil("the refund", () -> !text(fromList, R.id.tv_refund_details_no).isEmpty());
        // A refund amount is shown negative, with the amount as posted ("3.50").
        assertTrue(text(fromList, R.id.tv_refund_details_money).startsWith("-3.50"));
        assertEquals("Overcharged", text(fromList, R.id.tv_refund_details_note));
        // The view-order row opens the payment behind the refund, passed as a
        // TransactionRecordBean under "TransactionBean".
        click(fromList, R.id.rl_refund_details_view_order);
        Intent order = nextStarted(fromList);
        assertEquals(payment.getString("id"),
                ((TransactionRecordBean) order.getSerializableExtra("TransactionBean")).getTransaction_id());

        // A push carries the refund id inside a JSON string under the "cn.jpush.android.EXTRA"
        // key, not as a plain extra.
        RefundsDetailsActivity fromPush = open(RefundsDetailsActivity.class, new Intent()
                .putExtra("cn.jpush.android.EXTRA", new JSONObject().put("refundId", refundId).toString()));
        waitUntil("the refund", () -> !text(fromPush, R.id.tv_refund_details_no).isEmpty());
        // Both entry points must resolve to the same refund number.
        assertEquals(text(fromList, R.id.tv_refund_details_no), text(fromPush, R.id.tv_refund_details_no));
    }

    /**
     * The token stored at sign-in is expired after sign-in, so the details request is refused.
     * Confirming the resulting alert starts SplashActivity and finishes the details screen.
     */
    @Test
    public void expiredTokenLeadsBackToTheStart() throws Exception {
        signInAlice();
        JSONObject payment = unrefundedPayment(10);
        Server.expireTokens();
        TransactionRecordBean bean = new TransactionRecordBean();
        bean.setTransaction_id(payment.getString("id"));
        TransactionDetailsActivity details = open(TransactionDetailsActivity.class, new Intent().putExtra("TransactionBean", bean));
        confirmAlert(waitForAlert("the expired-token dialog"));
        assertEquals(SplashActivity.class.getName(), nextStarted(details).getComponent().getClassName());
        assertTrue(details.isFinishing());
    }
}
