/*
 * Follows suspicious orders from the list through the detail screen into submission, and checks
 * what was stored through kyc/GetSuspiciousOrderById. openDetailOf clicks rows in turn until the
 * started intent carries an order of the wanted status, then opens the detail with that intent.
 * Photos are supplied by writing a small PNG into the cache directory and returning its file Uri
 * as the answer to the ACTION_PICK intent that pickPhoto triggers through the chooser dialog.
 * Uploads count as done once the progress text disappears and the image shows. A submission is
 * judged by the start of VerifyResultActivity and by the fields saved on the backend.
 */
package com.cynelio.omipay.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.SuspiciousOrderBean;
import com.cynelio.omipay.ui.activity.VerifyResultActivity;
import com.cynelio.omipay.ui.activity.home.SubmitProfileActivity;
import com.cynelio.omipay.ui.activity.home.SuspiciousOrderActivity;
import com.cynelio.omipay.ui.activity.home.SuspiciousOrderDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Suspicious orders: the list, an order's detail by status, submitting the material of an
 * unsubmitted order with photos picked from files, and resubmitting a refused one.
 */
@RunWith(AppRunner.class)
public class SuspiciousOrderTest extends ReportsTestSupport {

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_suspicious_order);
    }

    /**
     * Reads the stored order by id, so assertions see what the submission saved rather than what
     * the screen shows.
     */
    private static JSONObject order(String id) throws Exception {
        return postWithToken("kyc/GetSuspiciousOrderById", new JSONObject().put("id", id)).getJSONObject("suspicious_order");
    }

    /**
     * Expects exactly four seeded orders and tries rows 0 to 3. Each click's intent is taken by
     * nextStarted before the next click, so intents are read in order. Fails if no row has the
     * status.
     */
    private static SuspiciousOrderDetailActivity openDetailOf(int status) {
        SuspiciousOrderActivity orders = open(SuspiciousOrderActivity.class);
        waitUntil("the orders", () -> list(orders).getAdapter().getItemCount() == 4);
        for (int i = 0; i < 4; i++) {
            rows(list(orders)).get(i).performClick();
            Intent intent = nextStarted(orders);
            SuspiciousOrderBean bean = (SuspiciousOrderBean) intent.getSerializableExtra("SuspiciousOrderBean");
            if (bean.getStatus() == status) {
                return open(SuspiciousOrderDetailActivity.class, intent);
            }
        }
        throw new AssertionError("no order of status " + status);
    }

    /** A picture file as a gallery would hand it over. */
    private static Uri picture(String name, int color) throws Exception {
        // A 64 by 48 bitmap filled with one color is written as a lossless PNG. The
        // try-with-resources closes the stream before the Uri is returned, so the file is complete
        // when the screen reads it.
        File f = new File(context().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** Taps a photo slot, chooses "pick a picture" and answers the gallery with a file. */
    private static void pickPhoto(Activity screen, int slotId, Uri picture) {
        click(screen, slotId);
        // The slot opens a chooser dialog whose select-picture option starts a pick-for-result
        // intent. The idle lets that start happen before it is read.
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.tv_frag_select_picture).performClick();
        idle();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning the Uri as data with RESULT_OK acts as the gallery's reply. The closing idle
        // lets the screen start its upload.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        idle();
    }

    @Test
    public void unsubmittedOrderGetsItsMaterialSubmitted() throws Exception {
        signInAlice();
        // Status -1 is the unsubmitted order: its status text reads unsubmitted, the photo area is
        // hidden, and submit leads to SubmitProfileActivity.
        SuspiciousOrderDetailActivity detail = openDetailOf(-1);
        assertEquals(detail.getString(R.string.unsubmitted), text(detail, R.id.tv_item_suspicious_order_detail_status));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_suspicious_order_detail_photo).getVisibility());
        click(detail, R.id.btn_suspicious_order_detail_submit);
        Intent toSubmit = nextStarted(detail);
        assertEquals(SubmitProfileActivity.class.getName(), toSubmit.getComponent().getClassName());
        String id = ((SuspiciousOrderBean) toSubmit.getSerializableExtra("SuspiciousOrderBean")).getId();

        SubmitProfileActivity submit = open(SubmitProfileActivity.class, toSubmit);
        // Submitting with nothing filled in must first report the missing order photo.
        click(submit, R.id.btn_submit_profile_submit);
        assertTrue(latestToast(), latestToast().contains(submit.getString(R.string.please_upload_order_photo)));

        pickPhoto(submit, R.id.ll_submit_profile_transaction_photo, picture("receipt.png", 0xFF2E7D32));
        waitUntil("the receipt upload", () -> submit.findViewById(R.id.tv_submit_profile_transaction_progress).getVisibility() == View.GONE
                && submit.findViewById(R.id.iv_submit_profile_transaction_photo).getVisibility() == View.VISIBLE);
        pickPhoto(submit, R.id.ll_submit_profile_express_photo, picture("slip.png", 0xFF1565C0));
        waitUntil("the slip upload", () -> submit.findViewById(R.id.tv_submit_profile_express_photo_progress).getVisibility() == View.GONE
                && submit.findViewById(R.id.iv_submit_profile_express_photo).getVisibility() == View.VISIBLE);
        // With both photos uploaded, the next missing field reported is the logistics number.
        click(submit, R.id.btn_submit_profile_submit);
        assertTrue(latestToast(), latestToast().contains(submit.getString(R.string.please_enter_the_logistics_order_number)));
        ((EditText) submit.findViewById(R.id.cet_submit_profile_express_number)).setText("SF2233445566");
        ((EditText) submit.findViewById(R.id.cet_submit_profile_additional_info)).setText("Sold to a walk-in customer");
        click(submit, R.id.btn_submit_profile_submit);

        // Submission is asynchronous, so the test waits until an activity start is queued before
        // taking it.
        waitUntil("the result screen", () -> shadowOf(submit).peekNextStartedActivity() != null);
        Intent result = nextStarted(submit);
        assertEquals(VerifyResultActivity.class.getName(), result.getComponent().getClassName());
        JSONObject stored = order(id);
        // The stored transaction photo is an https address returned by the upload, and the typed
        // number and information are saved unchanged.
        assertTrue(stored.getString("transaction_photo").startsWith("https://"));
        assertEquals("SF2233445566", stored.getString("logistics_number"));
        assertEquals("Sold to a walk-in customer", stored.getString("additional_info"));
    }

    @Test
    public void refusedOrderShowsItsMaterialAndIsResubmitted() throws Exception {
        signInAlice();
        SuspiciousOrderDetailActivity detail = openDetailOf(2);
        // For status 2 the saved material loads into the detail screen, the photo shows, and the
        // button reads resubmit.
        waitUntil("the material", () -> "SF1029384756".equals(text(detail, R.id.cet_suspicious_express_number)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_suspicious_upload_transaction_photo).getVisibility());
        assertEquals(detail.getString(R.string.resubmit), ((Button) detail.findViewById(R.id.btn_suspicious_order_detail_submit)).getText().toString());
        // new photos: the slip is chosen while the receipt still uploads, and each keeps its own upload
        click(detail, R.id.iv_suspicious_upload_transaction_photo_delete);
        // Deleting both photos empties the slots so that each can be picked again.
        click(detail, R.id.iv_suspicious_upload_express_photo_delete);
        pickPhoto(detail, R.id.ll_suspicious_upload_transaction_photo, picture("receipt2.png", 0xFF6A1B9A));
        waitUntil("the receipt", () -> detail.findViewById(R.id.iv_suspicious_upload_transaction_photo).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.ll_suspicious_upload_express_photo).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_frag_select_picture).performClick();
        idle();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture("slip2.png", 0xFF00838F)));
        // Both progress texts must disappear and the slip image must show, so neither upload
        // replaced or lost the other.
        waitUntil("both uploads", () -> detail.findViewById(R.id.tv_suspicious_upload_transaction_progress).getVisibility() == View.GONE
                && detail.findViewById(R.id.tv_suspicious_upload_express_photo_progress).getVisibility() == View.GONE
                && detail.findViewById(R.id.iv_suspicious_upload_express_photo).getVisibility() == View.VISIBLE);
        ((EditText) detail.findViewById(R.id.cet_suspicious_express_number)).setText("SF5566778899");
        click(detail, R.id.btn_suspicious_order_detail_submit);
        waitUntil("the result screen", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(VerifyResultActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        String id = ((SuspiciousOrderBean) detail.getIntent().getSerializableExtra("SuspiciousOrderBean")).getId();
        assertEquals("SF5566778899", order(id).getString("logistics_number"));
    }

    @Test
    public void pendingOrderIsReadOnlyAndCannotBeSubmittedAgain() throws Exception {
        signInAlice();
        SuspiciousOrderDetailActivity detail = openDetailOf(0);
        // A status 0 order hides the submit button. A direct submit to the endpoint is refused as
        // well, so the order stays read-only beyond the UI.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_suspicious_order_detail_submit).getVisibility());
        String id = ((SuspiciousOrderBean) detail.getIntent().getSerializableExtra("SuspiciousOrderBean")).getId();
        JSONObject again = postWithToken("kyc/SubmitSuspiciousOrder", new JSONObject().put("id", id)
                .put("transaction_photo", "https://g.tradegate.example/static/merchant_logo.png"));
        assertEquals(false, again.getBoolean("success"));
    }

    @Test
    public void listFilterByStatusShowsOnlyThoseOrders() throws Exception {
        signInAlice();
        SuspiciousOrderActivity orders = open(SuspiciousOrderActivity.class);
        waitUntil("the orders", () -> list(orders).getAdapter().getItemCount() == 4);
        // This intent plays the filter screen's result: no reset, a wide date range and the closed
        // state with id 3. It is returned with RESULT_OK after checking that the filter opens with
        // Type 7, and it must cut the list to one order.
        Intent filtered = new Intent().putExtra("IsResetData", false).putExtra("BeginDate", "2000-01-01")
                .putExtra("EndDate", "2100-01-01").putExtra("SelectedState", orders.getString(R.string.closed))
                .putExtra("SelectedStateID", 3);
        click(orders, R.id.tv_suspicious_order_filter);
        Intent toFilter = nextStarted(orders);
        assertEquals(7, toFilter.getIntExtra("Type", 0));
        shadowOf(orders).receiveResult(toFilter, Activity.RESULT_OK, filtered);
        waitUntil("the closed orders", () -> list(orders).getAdapter().getItemCount() == 1);
    }
}
