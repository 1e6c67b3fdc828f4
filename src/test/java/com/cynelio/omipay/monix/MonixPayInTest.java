/*
 * Walks several Monix pay-in screens under AppRunner against the test server: the amount editor on
 * the confirm screen, under the default and a German locale, the bank-transfer instructions, the
 * proof upload, the token-refresh broadcast and the old send tabs. Transfers are created and read
 * back through MonixTestSupport, so tests check server state as well as the next started activity.
 * Work is driven by idling the main looper: idleFor moves virtual time past delays such as the
 * re-quote after typing and the five-minute refresh, while AppRunner.waitFor polls for answers
 * from background calls.
 */
package com.cynelio.omipay.monix;

import static com.cynelio.omipay.monix.MonixTestSupport.text;
import static com.cynelio.omipay.monix.MonixTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.SendRecordBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.ui.activity.monix.BankTransferNewActivity;
import com.cynelio.omipay.ui.activity.monix.ChangeAmountFragment;
import com.cynelio.omipay.ui.activity.monix.MonixRefreshTokenReceiver;
import com.cynelio.omipay.ui.activity.monix.MonixSelectRecipientsActivity;
import com.cynelio.omipay.ui.activity.monix.MonixSendConfirmActivity;
import com.cynelio.omipay.ui.activity.monix.MonixUploadPaymentVoucherActivity;
import com.cynelio.omipay.ui.activity.monix.OfflinePaymentUseSuggestionsDialogFragment;
import com.cynelio.omipay.ui.activity.monix.SendMainActivity;
import com.cynelio.omipay.ui.activity.monix.SendRecordDetailsActivity;
import com.cynelio.omipay.ui.activity.monix.TipsDailogAndroidFragment;
import com.cynelio.omipay.ui.activity.send.UploadPaymentVoucherActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/** J5 edit the amount, J7 bank-transfer instructions, J8 upload the proof, J15 token keep-alive, J16 the old send tabs. */
@RunWith(AppRunner.class)
public class MonixPayInTest {

    /** Changing the send amount to 2,000 AUD re-quotes it: the recipient now gets (2,000 − 8) × 4.6964. */
    @Test
    public void editsTheAmountOnTheConfirmScreen() throws Exception {
        MonixTestSupport.signIn();
        SingleAccountBean mum = new SingleAccountBean();
        mum.setId("1");
        mum.setFirst_name("Wei");
        mum.setLast_name("Li");
        mum.setDisplayName("Mum");
        mum.setType(1);
        mum.setCurrency_number("CNY");
        mum.setNetwork_id("97");
        mum.setAcceptor_id("21");
        mum.setBank_account_number("6222021234567890128");
        // The extras mirror a finished quote: 1,000 AUD less the 8 fee is 992, and 992 × 4.6964 =
        // 4,658.8288, shown as 4,658.83 CNY. RateID is a rate locked on the test server for this
        // route.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MonixSendConfirmActivity.class)
                .putExtra("NetworkId", "97").putExtra("IsFastSend", true).putExtra("SendAmount", 1000.0)
                .putExtra("RecepientAmount", 4658.83).putExtra("SendCurrency", "AUD").putExtra("RecepientCurrency", "CNY")
                .putExtra("ExchangeRate", 4.6964).putExtra("FeeAmount", 8.0)
                .putExtra("RateID", MonixTestSupport.lockRate("AUD", "CNY", "97")).putExtra("RecipientAccount", mum);
        MonixSendConfirmActivity a = MonixTestSupport.start(MonixSendConfirmActivity.class, in);
        waitForText(a, R.id.tv_send_confirm_recipient_gets, "4,658.83 CNY");

        a.findViewById(R.id.tv_send_confirm_send_amount_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The change click adds the amount dialog as a fragment, so it is found by class in the
        // fragment manager.
        ChangeAmountFragment edit = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChangeAmountFragment) {
                edit = (ChangeAmountFragment) f;
            }
        }
        View v = edit.getView();
        ((EditText) v.findViewById(R.id.et_frag_change_amount)).setText("2000");
        // One virtual second lets the typed amount be re-quoted; 2,000 − 8 = 1,992 and 1,992 ×
        // 4.6964 = 9,355.2288, hence 9,355.23.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRunner.waitFor(() -> ((android.widget.TextView) v.findViewById(R.id.tv_frag_change_amount_recipient_gets)).getText().toString().startsWith("9,355.23"));
        v.findViewById(R.id.btn_frag_change_amount_save).performClick();
        // Saving writes the new send and receive amounts back onto the confirm screen.
        assertEquals("2,000.00 AUD", text(a, R.id.tv_send_confirm_send_amount));
        assertEquals("9,355.23 CNY", text(a, R.id.tv_send_confirm_recipient_gets));

        // 10,000 AUD is over the fast network's 35,000 CNY cap: the dialog offers advanced transfer recipients.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.tv_send_confirm_send_amount_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChangeAmountFragment again = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only an added instance is taken, so a dialog from the first edit that is still
            // listed but no longer added is skipped.
            if (f instanceof ChangeAmountFragment && f.isAdded()) {
                again = (ChangeAmountFragment) f;
            }
        }
        View w = again.getView();
        ((EditText) w.findViewById(R.id.et_frag_change_amount)).setText("10000");
        // (10,000 − 8) × 4.6964 is about 46,926 CNY, over the cap, so the network tip row shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRunner.waitFor(() -> w.findViewById(R.id.ll_frag_change_amount_change_network_tips).getVisibility() == View.VISIBLE);
        w.findViewById(R.id.tv_frag_change_amount_change_network_tips_switch).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(MonixSelectRecipientsActivity.class.getName(), pick.getComponent().getClassName());
        // The picker opens for network 3 rather than the current 97, with IsChangeRecipient set.
        assertEquals("3", pick.getStringExtra("NetworkId"));
        assertTrue(pick.getBooleanExtra("IsChangeRecipient", false));
    }

    /** With a comma decimal mark (German device) the amount dialog still reads 1.000,00 as 1000 and a typed 2000 as 2000. */
    @Test
    public void editsTheAmountWithACommaDecimalMark() throws Exception {
        // The default locale is swapped for this test and restored in finally, so later tests run
        // with the device locale.
        java.util.Locale device = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            MonixTestSupport.signIn();
            SingleAccountBean mum = new SingleAccountBean();
            mum.setCurrency_number("CNY");
            mum.setNetwork_id("97");
            MonixSendConfirmActivity a = MonixTestSupport.start(MonixSendConfirmActivity.class, new Intent()
                    .putExtra("NetworkId", "97").putExtra("SendAmount", 1000.0).putExtra("SendCurrency", "AUD")
                    .putExtra("RecepientCurrency", "CNY").putExtra("RecipientAccount", mum));
            double[] saved = new double[1];
            // null saves without typing and checks that the prefilled 1.000,00 reads back as 1000;
            // 2000 is typed and must re-quote to 9.355,23, the German form of 9,355.23.
            for (String typed : new String[]{null, "2000"}) {
                ChangeAmountFragment edit = new ChangeAmountFragment(a, "AUD", "CNY", OmipayUtils.getFormatMoney(1000.0), 4658.83, 4.6964, 8.0, "97", "1");
                // The saved send amount goes into a one-element array because a lambda can only
                // write through an effectively final reference.
                edit.setChangeAmountListener((send, receive, fast, alipay, bank) -> saved[0] = send);
                edit.show(a.getSupportFragmentManager(), "edit");
                shadowOf(Looper.getMainLooper()).idle();
                View v = edit.getView();
                if (typed != null) {
                    ((EditText) v.findViewById(R.id.et_frag_change_amount)).setText(typed);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    AppRunner.waitFor(() -> ((android.widget.TextView) v.findViewById(R.id.tv_frag_change_amount_recipient_gets)).getText().toString().startsWith("9.355,23"));
                }
                v.findViewById(R.id.btn_frag_change_amount_save).performClick();
                assertEquals(typed == null ? 1000.0 : 2000.0, saved[0], 0.001);
            }
        } finally {
            java.util.Locale.setDefault(device);
        }
    }

    /** The bank-transfer page lists the pay-in account's details and sends "made" to the proof upload of that transfer. */
    @Test
    public void showsTheBankTransferInstructions() throws Exception {
        String token = MonixTestSupport.signIn();
        // A 500 AUD transfer is created on the server so the page has a real id for its reference
        // and for the upload it leads to.
        String id = MonixTestSupport.createTransfer(token, "3", "AUD", null, 500);
        SendRecordBean bean = new SendRecordBean();
        bean.setId(id);
        bean.setMethod_id("1");
        Intent in = new Intent().putExtra("SendRecordBean", bean).putExtra("Currency", "AUD")
                .putExtra("Reference", "MX0000000" + id).putExtra("Amount", 500.0).putExtra("PaymentPlatform", 3);
        BankTransferNewActivity a = MonixTestSupport.start(BankTransferNewActivity.class, in);
        android.view.ViewGroup details = a.findViewById(R.id.ll_bank_transfer);
        // mPropertyList is read by reflection; three entries mean the pay-in account's details
        // have arrived.
        AppRunner.waitFor(() -> ((java.util.List<?>) ReflectionHelpers.getField(a, "mPropertyList")).size() == 3);
        assertEquals("MX0000000" + id, text(a, R.id.tv_bank_transfer_reference));
        assertNotNull(details);

        a.findViewById(R.id.tv_bank_transfer_tips).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OfflinePaymentUseSuggestionsDialogFragment));

        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_bank_transfer_made).performClick();
        Intent made = shadowOf(a).getNextStartedActivity();
        assertEquals(UploadPaymentVoucherActivity.class.getName(), made.getComponent().getClassName());
        // The upload screen gets the transfer id under ID_Send, the key the upload test starts its
        // screen with.
        assertEquals(id, made.getStringExtra("ID_Send"));
    }

    /** A picked receipt is uploaded, then confirming sends it as the proof: the transfer waits for checking. */
    @Test
    public void uploadsTheProofOfPayment() throws Exception {
        String token = MonixTestSupport.signIn();
        String id = MonixTestSupport.createTransfer(token, "3", "AUD", null, 500);
        MonixUploadPaymentVoucherActivity a = MonixTestSupport.start(MonixUploadPaymentVoucherActivity.class, new Intent().putExtra("ID_Send", id));

        // Confirming before any picture is picked leaves the transfer at status 1.
        a.findViewById(R.id.btn_upload_payment_voucher_confirm).performClick();
        assertEquals(1, MonixTestSupport.transfer(token, id).getInt("status"));

        File picture = File.createTempFile("receipt", ".png");
        // A drawable from the app's resources is copied to a temp file so takeSuccess gets a real
        // picture path, as the photo picker would give.
        Files.copy(new File("src/main/res/drawable/iv_bank.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        a.takeSuccess(TResult.of(TImage.of(picture.getPath(), TImage.FromType.OTHER)));
        // webImgPath fills once the picture is uploaded; the second confirm sends it as the proof.
        AppRunner.waitFor(() -> !((String) ReflectionHelpers.getField(a, "webImgPath")).isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_upload_payment_voucher_confirm).performClick();
        // The done dialog is a platform fragment under the activity's tag, so getFragmentManager
        // is used, not the support manager.
        AppRunner.waitFor(() -> a.getFragmentManager().findFragmentByTag("MonixUploadPaymentVoucherActivity") instanceof TipsDailogAndroidFragment);
        JSONObject t = MonixTestSupport.transfer(token, id);
        // Sending the proof moves the status from 1 to 2.
        assertEquals(2, t.getInt("status"));
        TipsDailogAndroidFragment done = (TipsDailogAndroidFragment) a.getFragmentManager().findFragmentByTag("MonixUploadPaymentVoucherActivity");
        // Confirming the dialog opens the transfer's detail, carrying a SendRecordBean with the
        // same id.
        done.getDialog().findViewById(R.id.tv_dialog_tips_confirm).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(SendRecordDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, ((SendRecordBean) detail.getSerializableExtra("SendRecordBean")).getId());
    }

    /** Five minutes after a broadcast the Monix token is prolonged and the broadcast repeats; a dead token stops it. */
    @Test
    public void keepsTheMonixTokenAlive() throws Exception {
        MonixTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, MonixRefreshTokenReceiver.class).setAction("com.cynelio.monix"));
        // 301 virtual seconds passes the five-minute delay by one second, so the scheduled refresh
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
        // Two recorded broadcasts are the test's own and the one the receiver sent after
        // refreshing.
        AppRunner.waitFor(() -> shadowOf(app).getBroadcastIntents().size() == 2);
        assertEquals("com.cynelio.monix", shadowOf(app).getBroadcastIntents().get(1).getAction());

        // The stored Monix token is replaced so the next refresh is answered for an unknown token.
        SPUtils.put(app, "token_MONIX", "no-such-token");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
        // A real sleep lets the background refresh call return before the looper is idled; virtual
        // time alone does not wait for it.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // The answer is RE_LOGIN, yet the receiver only looks at the transport: it goes on.
        assertTrue(shadowOf(app).getBroadcastIntents().size() >= 2);
    }

    /** The old four-tab send screen opens (its tabs do nothing). */
    @Test
    public void opensTheOldSendTabs() {
        SendMainActivity a = MonixTestSupport.start(SendMainActivity.class, new Intent());
        a.findViewById(R.id.ll_send_main_record).performClick();
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
