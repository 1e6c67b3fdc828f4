/*
 * Drives the older send flow, the payment-proof upload and the local transfer screen under
 * Robolectric against the test backend. Each screen's next intent is taken with next() and started
 * with follow(), so picker, confirmation and success screen run one after another as a user would
 * move through them. The proof tests feed takeSuccess a picture from the app's resources and watch
 * the activity's webImgPath field, which turns non-empty once the picture is uploaded and empty
 * after it is deleted. One test swaps the HTTP client for one that fails the proof request and
 * puts the old client back when done.
 */
package com.cynelio.omipay.accounts;

import static com.cynelio.omipay.accounts.AccountsTestSupport.follow;
import static com.cynelio.omipay.accounts.AccountsTestSupport.next;
import static com.cynelio.omipay.accounts.AccountsTestSupport.post;
import static com.cynelio.omipay.accounts.AccountsTestSupport.start;
import static com.cynelio.omipay.accounts.AccountsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.activity.SelectSendAccountActivity;
import com.cynelio.omipay.ui.activity.monix.SendRecordDetailsActivity;
import com.cynelio.omipay.ui.activity.send.LocalTransferActivity;
import com.cynelio.omipay.ui.activity.send.SendConfirmActivity;
import com.cynelio.omipay.ui.activity.send.SendToOmipaySuccessActivity;
import com.cynelio.omipay.ui.activity.send.UploadPaymentVoucherActivity;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The older send (pick a recipient, confirm with message and reason), proof of a bank transfer, local transfer details. */
@RunWith(AppRunner.class)
public class OlderScreensTest {

    private String token;

    @Before
    public void signIn() throws Exception {
        token = AccountsTestSupport.signIn();
    }

    /** 1,000 AUD to Wei Li through the older picker and confirmation: the order is made, the result follows. */
    @Test
    public void sendsThroughTheOlderScreens() throws Exception {
        // A rate is fetched first because the picker needs a rate_id the backend issued for this
        // amount and currency pair, asked with is_lock true.
        JSONObject rate = post("https://gateway.example/send/Get_rate", new JSONObject().put("token", token)
                .put("merchant_id", AccountsTestSupport.MERCHANT).put("currency_id", "1").put("collection_currency_id", "3")
                .put("amount", "1000").put("is_lock", true));
        // Type 2 with the wallet and amounts: 1000 sent and 4720 received, which is 1000 × 4.72 at
        // the ExchangeRate passed alongside.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectSendAccountActivity.class);
        intent.putExtra("Type", 2);
        intent.putExtra("OmipayAccountBean", AccountsTestSupport.audWallet());
        intent.putExtra("CollectionCurrencyId", "3");
        intent.putExtra("SendCurrencyId", "1");
        intent.putExtra("SendAmount", "1000");
        intent.putExtra("RecepientAmount", "4720");
        intent.putExtra("SendCurrency", "AUD");
        intent.putExtra("RecepientCurrency", "CNY");
        intent.putExtra("ExchangeRate", "4.72");
        intent.putExtra("RateID", rate.getString("rate_id"));
        SelectSendAccountActivity pick = start(SelectSendAccountActivity.class, intent);
        RecyclerView list = pick.findViewById(R.id.rv_select_recipient_account_myself);
        // Exactly one recipient row must load; measure and layout give the RecyclerView a size so
        // row 0 gets a view holder, without which findViewHolderForAdapterPosition returns null.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toConfirm = next(pick);
        assertEquals(SendConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());
        SendConfirmActivity confirm = follow(toConfirm);
        // The amount is shown with grouping and two decimals, so 1000 reads "1,000.00".
        assertEquals("1,000.00", AccountsTestSupport.text(confirm, R.id.tv_send_confirm_amount));
        ((EditText) confirm.findViewById(R.id.cet_send_confirm_message)).setText("Rent for December");
        ((EditText) confirm.findViewById(R.id.cet_send_confirm_reason)).setText("Family support");
        confirm.findViewById(R.id.btn_send_confirm).performClick();
        Intent done = next(confirm);
        assertEquals(SendToOmipaySuccessActivity.class.getName(), done.getComponent().getClassName());
        // startsWith lets any suffix after the formatted amount, such as a currency, pass.
        assertTrue(done.getStringExtra("AMOUNT"), done.getStringExtra("AMOUNT").startsWith("1,000.00"));
        // Starting the success screen checks that it opens from the intent it was given.
        follow(done);
    }

    /** Leaving while the proof is being submitted: its late failure is dropped with the screen. */
    @Test
    public void aProofSubmissionFailingAfterTheScreenIsClosedIsDropped() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadPaymentVoucherActivity.class);
        intent.putExtra("ID_Send", "7002");
        // Built through a controller rather than start() so the test can pause, stop and destroy
        // the screen itself.
        org.robolectric.android.controller.ActivityController<UploadPaymentVoucherActivity> screen =
                org.robolectric.Robolectric.buildActivity(UploadPaymentVoucherActivity.class, intent).setup();
        UploadPaymentVoucherActivity u = screen.get();
        // A picture must be uploaded first; the wait on webImgPath ensures there is a proof to
        // submit.
        u.takeSuccess(TResult.of(TImage.of(new File("src/main/res/mipmap/au.png").getAbsolutePath(), TImage.FromType.OTHER)));
        waitFor(() -> !((String) org.robolectric.util.ReflectionHelpers.getField(u, "webImgPath")).isEmpty());
        // The latch goes to failRequests and is released only after the screen is destroyed, tying
        // the failing proof request to the moment the screen is already gone.
        java.util.concurrent.CountDownLatch closed = new java.util.concurrent.CountDownLatch(1);
        okhttp3.OkHttpClient client = AppRunner.failRequests("Upload_Customer_Payment_Certificate", closed);
        try {
            u.findViewById(R.id.btn_upload_payment_voucher_confirm).performClick();
            screen.pause().stop().destroy();
            closed.countDown();
            // Waits just over a second after destruction so the late failure has time to arrive;
            // the test passes if nothing throws meanwhile.
            long gone = System.currentTimeMillis();
            waitFor(() -> System.currentTimeMillis() - gone > 1000);
        } finally {
            // Puts the client returned by failRequests back into OkGo, so later tests do not
            // inherit the failing one.
            com.lzy.okgo.OkGo.getInstance().setOkHttpClient(client);
        }
    }

    /** A picture from the gallery is uploaded as proof of the bank transfer for the unpaid send. */
    @Test
    public void uploadsTheProofOfTransfer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadPaymentVoucherActivity.class);
        intent.putExtra("ID_Send", "7002");
        UploadPaymentVoucherActivity u = start(UploadPaymentVoucherActivity.class, intent);
        File picture = new File("src/main/res/mipmap/au.png").getAbsoluteFile();
        // Fails here if the resource picture is missing, rather than somewhere inside the upload.
        assertTrue(picture.isFile());
        // a picture deleted while it uploads is not the proof
        u.takeSuccess(TResult.of(TImage.of(picture.getPath(), TImage.FromType.OTHER)));
        // The delete icon appears once the picture is shown; after deleting, the progress view
        // must be gone and webImgPath empty, so the deleted picture leaves no path behind.
        waitFor(() -> u.findViewById(R.id.iv_upload_payment_voucher_photo_delete).getVisibility() == View.VISIBLE);
        u.findViewById(R.id.iv_upload_payment_voucher_photo_delete).performClick();
        waitFor(() -> u.findViewById(R.id.tv_upload_payment_voucher_progress).getVisibility() == View.GONE);
        assertEquals("", org.robolectric.util.ReflectionHelpers.getField(u, "webImgPath"));

        u.takeSuccess(TResult.of(TImage.of(picture.getPath(), TImage.FromType.OTHER)));
        // The field is checked for null before the cast, as it may be unset while the upload runs.
        waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(u, "webImgPath") != null
                && !((String) org.robolectric.util.ReflectionHelpers.getField(u, "webImgPath")).isEmpty());
        u.findViewById(R.id.btn_upload_payment_voucher_confirm).performClick();
        // Confirming raises a dialog; accepting it must open the send's record details and mark
        // the send 7002 as confirmed paid on the backend.
        AccountsTestSupport.confirmDialog();
        Intent record = next(u);
        assertEquals(SendRecordDetailsActivity.class.getName(), record.getComponent().getClassName());
        JSONObject detail = post("https://gateway.example/send/get_detail", new JSONObject().put("token", token).put("send_id", "7002"));
        assertTrue(detail.getJSONObject("send").getBoolean("user_confirm_payment"));
    }

    /** Local transfer copies the accounts site's address; the top-up variant opens it. */
    @Test
    public void showsLocalTransferDetails() throws Exception {
        LocalTransferActivity l = start(LocalTransferActivity.class, new Intent(RuntimeEnvironment.getApplication(), LocalTransferActivity.class));
        // The default variant, without Type, copies the accounts site's address to the clipboard.
        l.findViewById(R.id.tv_local_transfer_copy).performClick();
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://accounts.transferhub.example/", cm.getText().toString());

        Intent topUp = new Intent(RuntimeEnvironment.getApplication(), LocalTransferActivity.class);
        // Type 2 is the top-up variant, whose base button starts QuestionActivity.
        topUp.putExtra("Type", 2);
        LocalTransferActivity t = start(LocalTransferActivity.class, topUp);
        t.findViewById(R.id.btn_base).performClick();
        Intent site = next(t);
        assertEquals(QuestionActivity.class.getName(), site.getComponent().getClassName());
    }
}
