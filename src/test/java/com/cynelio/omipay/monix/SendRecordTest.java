/*
 * Tests the transfer history list, a transfer's detail page and the options page of an unpaid
 * transfer. Each test signs in to reset server data, starts a screen through
 * MonixTestSupport.start, then waits on views, dialogs or the server's stored transfer. detailOf
 * and the unpaid test pass a SendRecordBean holding only a few fields, and dialog looks up a shown
 * dialog fragment by class. Cancellations and nickname edits are checked by reading the record
 * back with the same token, polling until the change appears.
 */
package com.cynelio.omipay.monix;

import static com.cynelio.omipay.monix.MonixSendFlowTest.layout;
import static com.cynelio.omipay.monix.MonixTestSupport.text;
import static com.cynelio.omipay.monix.MonixTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.SendRecordBean;
import com.cynelio.omipay.ui.activity.monix.AddPayAccountNicknameFragment;
import com.cynelio.omipay.ui.activity.monix.ChosenPaymentMethodActivity;
import com.cynelio.omipay.ui.activity.monix.MonixSendActivity;
import com.cynelio.omipay.ui.activity.monix.MonixUploadPaymentVoucherActivity;
import com.cynelio.omipay.ui.activity.monix.SendRecordActivity;
import com.cynelio.omipay.ui.activity.monix.SendRecordDetailMoreDialog;
import com.cynelio.omipay.ui.activity.monix.SendRecordDetailsActivity;
import com.cynelio.omipay.ui.activity.monix.SendUnpayActivity;
import com.cynelio.omipay.widget.LabelsView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** J12 transfer history, J13 transfer detail, J14 the options of an unpaid transfer. */
@RunWith(AppRunner.class)
public class SendRecordTest {

    /**
     * Only the id is set; the details screen fills in the rest for that id, as the waits on
     * amounts and status show.
     */
    private static Intent detailOf(String id) {
        SendRecordBean bean = new SendRecordBean();
        bean.setId(id);
        return new Intent().putExtra("SendRecordBean", bean);
    }

    /**
     * Returns the first fragment of the given type held by the support fragment manager, or null
     * if none is attached yet. Callers idle the main looper first so that a just-shown dialog has
     * been committed.
     */
    private static Fragment dialog(androidx.fragment.app.FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** The last seven days hold the five seeded transfers, newest first; the status filter keeps the completed one. */
    @Test
    public void listsAndFiltersTheHistory() throws Exception {
        MonixTestSupport.signIn();
        SendRecordActivity a = MonixTestSupport.start(SendRecordActivity.class, new Intent());
        ViewGroup list = a.findViewById(R.id.rv_fragment_recipient);
        // Lays out before each count, because new adapter data gives no children until the next
        // layout pass.
        AppRunner.waitFor(() -> {
            layout(a);
            return list.getChildCount() == 5;
        });
        // The newest row is checked for its recipient name and its To confirm status.
        assertEquals("Min Zhang", rowText(list.getChildAt(0), R.id.tv_item_send_record_name));
        assertEquals("To confirm", rowText(list.getChildAt(0), R.id.tv_item_send_record_status));

        a.findViewById(R.id.tv_frag_send_record_filter).performClick();
        // The filter popup lives in the activity's private popupFilter field and is read by
        // reflection. Label 1 in the status row is the one that leaves only the completed
        // transfer, as the checks below show.
        PopupWindow popup = ReflectionHelpers.getField(a, "popupFilter");
        View filter = popup.getContentView();
        LabelsView labels = filter.findViewById(R.id.labelsView_send_record_filter_status);
        labels.getChildAt(1).performClick();
        // Confirming the filter reloads the list, which must shrink to one row.
        filter.findViewById(R.id.tv_send_record_filter_confirm).performClick();
        AppRunner.waitFor(() -> {
            layout(a);
            return list.getChildCount() == 1;
        });
        assertEquals("Wei Li", rowText(list.getChildAt(0), R.id.tv_item_send_record_name));
        assertEquals("Completed", rowText(list.getChildAt(0), R.id.tv_item_send_record_status));
    }

    /** After the last page, a refresh (a transfer was closed or paid) starts paging again: a second page loads. */
    @Test
    public void aRefreshLoadsLaterPagesAgain() throws Exception {
        String token = MonixTestSupport.signIn();
        SendRecordActivity a = MonixTestSupport.start(SendRecordActivity.class, new Intent());
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.rv_fragment_recipient);
        SmartRefreshLayout srl = a.findViewById(R.id.srl_fragment_send_record);
        // Waits on the adapter count and not on children, so no layout pass is needed here.
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 5);
        // Loads more until the layout's private mFooterNoMoreData flag turns true, so the five
        // records end paging.
        loadMore(srl, () -> ReflectionHelpers.getField(srl, "mFooterNoMoreData"));
        // Six new 100 AUD transfers to recipient 3 bring the total to eleven. The refresh event
        // must bring back a first page of ten, and one more load must add the eleventh, showing
        // that paging started again after the no-more-data state.
        for (int i = 0; i < 6; i++) {
            MonixTestSupport.createTransfer(token, "3", "AUD", null, 100);
        }
        // The string event goes on the default EventBus, which is the bus the screen must listen
        // on for the reload.
        EventBus.getDefault().post("event_refresh_send_record");
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 10);
        loadMore(srl, () -> list.getAdapter().getItemCount() == 11);
    }

    /** Pulls the list's footer (letting its animations run) until the condition holds. */
    private static void loadMore(SmartRefreshLayout srl, java.util.function.BooleanSupplier done) throws Exception {
        // Makes at most 50 tries, each asking the layout to load more, advancing the main looper
        // 200 ms for its animations and sleeping 100 ms for the reply. The final assert fails the
        // test if the condition never held.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            srl.autoLoadMore();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String rowText(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** A completed transfer shows its amounts, repeats into the quote screen, names the recipient and hands out a receipt. */
    @Test
    public void showsACompletedTransfer() throws Exception {
        String token = MonixTestSupport.signIn();
        // Transfer 1 is the completed one, and the detail page loads its amounts by id.
        SendRecordDetailsActivity a = MonixTestSupport.start(SendRecordDetailsActivity.class, detailOf("1"));
        waitForText(a, R.id.tv_send_record_detail_recipient_gets, "4,658.83 CNY");
        assertEquals("Completed", text(a, R.id.tv_send_record_detail_type));
        AppRunner.waitFor(() -> text(a, R.id.tv_send_record_detail_name).length() > 0);

        // The blue button repeats the transfer: it opens the quote screen flagged IsRepeatSend,
        // with the old 1,000 AUD as the amount to reuse.
        a.findViewById(R.id.btn_send_record_detail_blue).performClick();
        Intent repeat = shadowOf(a).getNextStartedActivity();
        assertEquals(MonixSendActivity.class.getName(), repeat.getComponent().getClassName());
        assertTrue(repeat.getBooleanExtra("IsRepeatSend", false));
        assertEquals(1000.0, repeat.getDoubleExtra("RepeatSendAmount", 0), 0.001);

        // Idling the looper runs pending posts before the click and again after it, so the
        // nickname dialog is committed by the time dialog looks it up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(R.id.tv_send_record_detail_nick_name).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AddPayAccountNicknameFragment nick = (AddPayAccountNicknameFragment) dialog(a, AddPayAccountNicknameFragment.class);
        ((EditText) nick.getView().findViewById(R.id.et_frag_add_pay_account_nickname)).setText("Dad");
        // Saving must update both the nickname text on screen and recipient 1 on the server, which
        // is read back with the same token.
        nick.getView().findViewById(R.id.btn_frag_add_pay_account_nickname_save).performClick();
        AppRunner.waitFor(() -> text(a, R.id.tv_send_record_detail_nick_name).equals("Dad"));
        JSONObject recipient = MonixTestSupport.post("https://gateway.example/acceptor/recipient/get",
                new JSONObject().put("token", token).put("id", "1")).getJSONObject("recipient");
        assertEquals("Dad", recipient.getString("nick_name"));

        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The more button opens SendRecordDetailMoreDialog. Its receipt entry starts an intent
        // that wraps a second intent under EXTRA_INTENT, and that second intent views a PDF.
        a.findViewById(R.id.fl_send_record_detail_more).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment more = (DialogFragment) dialog(a, SendRecordDetailMoreDialog.class);
        more.getView().findViewById(R.id.tv_dialog_send_detail_more_get_receipt).performClick();
        AppRunner.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(a).getNextStartedActivity();
        Intent view = pdf.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        // The path ends in receipt_1.pdf, where 1 is this transfer's id.
        assertTrue(view.getData().toString().endsWith("/static/receipt_1.pdf"));
    }

    /** An unpaid transfer can be cancelled from its detail page: the server closes it. */
    @Test
    public void cancelsAnUnpaidTransfer() throws Exception {
        String token = MonixTestSupport.signIn();
        // Transfer 4 is the pending one; the white button asks for confirmation in an alert before
        // cancelling.
        SendRecordDetailsActivity a = MonixTestSupport.start(SendRecordDetailsActivity.class, detailOf("4"));
        waitForText(a, R.id.tv_send_record_detail_type, "Pending");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(R.id.tv_send_record_detail_white).performClick();
        // getLatestAlertDialog returns the last AlertDialog shown, and its positive button
        // confirms the cancel.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls the server until transfer 4 reads status 99. A failed read counts as not yet, so a
        // passing error only delays the check and does not fail it.
        AppRunner.waitFor(() -> {
            try {
                return MonixTestSupport.transfer(token, "4").getInt("status") == 99;
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** The unpaid options lead to the ways to pay and to the proof upload, and cancel the transfer. */
    @Test
    public void offersTheUnpaidOptions() throws Exception {
        String token = MonixTestSupport.signIn();
        // The bean carries the amounts for the options screen: 500 AUD sent, 497 AUD received,
        // with the send side selected.
        SendRecordBean bean = new SendRecordBean();
        bean.setId("4");
        bean.setSendAmount(500.0);
        bean.setSendCurrency("AUD");
        bean.setRecipientAmount(497.0);
        bean.setRecipientCurrency("AUD");
        bean.setSelectReceiveAmount(false);
        SendUnpayActivity a = MonixTestSupport.start(SendUnpayActivity.class, new Intent().putExtra("SendRecordBean", bean));
        ViewGroup list = a.findViewById(R.id.rv_send_unpay);
        // The list is read right after a single layout pass, without waiting, and must hold
        // exactly four rows.
        layout(a);
        assertEquals(4, list.getChildCount());
        // Row 0 is not clicked. Rows 1, 2 and 3 lead to the payment methods, to the proof upload
        // with the transfer id as ID_Send, and to the cancel confirmation.
        list.getChildAt(1).performClick();
        assertEquals(ChosenPaymentMethodActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        list.getChildAt(2).performClick();
        Intent upload = shadowOf(a).getNextStartedActivity();
        assertEquals(MonixUploadPaymentVoucherActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("4", upload.getStringExtra("ID_Send"));
        list.getChildAt(3).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Same poll as in cancelsAnUnpaidTransfer: the cancel confirmed from the options list must
        // also leave transfer 4 at status 99.
        AppRunner.waitFor(() -> {
            try {
                return MonixTestSupport.transfer(token, "4").getInt("status") == 99;
            } catch (Exception e) {
                return false;
            }
        });
    }
}
