/*
 * Drives the risk-order screens under Robolectric and then checks the backend's record directly.
 * The list tests open RiskOrderActivity and wait on its two RecyclerViews. The review tests click
 * the first pending row, capture the intent that click started and open RiskOrderReviewActivity
 * with it, so the review screen receives the same RiskOrderBean extra the list sends. Passing or
 * refusing opens a note dialog that writeNote fills and saves, and check then queries
 * reportform/check_report for the stored status, reason and operator. Every test signs in first.
 */
package com.cynelio.omipay.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.RiskOrderBean;
import com.cynelio.omipay.ui.activity.home.RiskOrderActivity;
import com.cynelio.omipay.ui.activity.home.RiskOrderReviewActivity;
import com.cynelio.omipay.ui.fragment.CollectAddNotesDialogFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Risk orders: the pending and all tabs of the last week, and passing or refusing a held payment
 * with a reason.
 */
@RunWith(AppRunner.class)
public class RiskOrderTest extends ReportsTestSupport {

    private static RecyclerView pending(Activity a) {
        return a.findViewById(R.id.rv_risk_order_unreviewed);
    }

    private static RecyclerView all(Activity a) {
        return a.findViewById(R.id.rv_risk_order_all);
    }

    /**
     * Finds the check row by id in one page of up to 100 rows, over a date window wide enough to
     * cover any seeded row. If the id is not among those rows it throws an AssertionError instead
     * of returning null, so callers can read fields straight away.
     */
    private static JSONObject check(String id) throws Exception {
        JSONArray rows = postWithToken("reportform/check_report", new JSONObject().put("merchant_id", "20001")
                .put("begin_time", "2000-01-01").put("end_time", "2100-01-01").put("sort_type", 1)
                .put("page_index", 1).put("page_size", 100)).getJSONObject("page_data").getJSONArray("data");
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("check_id").equals(id)) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError("no check " + id);
    }

    /**
     * Returns the note dialog fragment only once its dialog exists; an attached fragment with no
     * dialog yet is skipped. Null means no note dialog is showing, which is what writeNote polls
     * on.
     */
    private static CollectAddNotesDialogFragment notes(RiskOrderReviewActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectAddNotesDialogFragment && ((CollectAddNotesDialogFragment) f).getDialog() != null) {
                return (CollectAddNotesDialogFragment) f;
            }
        }
        return null;
    }

    /**
     * Waits for the dialog, types the text and taps save, then idles so the resulting request and
     * any toast or alert are processed before the caller asserts. An empty text exercises the
     * screen's own check for a missing reason.
     */
    private static void writeNote(RiskOrderReviewActivity review, String text) {
        waitUntil("the note dialog", () -> notes(review) != null);
        View dialog = notes(review).getDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_add_notes_input)).setText(text);
        dialog.findViewById(R.id.tv_dialog_note_save).performClick();
        idle();
    }

    /** Opens the first pending row's review the way the list does. */
    private static RiskOrderReviewActivity openFirstPending() {
        RiskOrderActivity list = open(RiskOrderActivity.class);
        waitUntil("the pending orders", () -> pending(list).getAdapter() != null && pending(list).getAdapter().getItemCount() > 0);
        rows(pending(list)).get(0).performClick();
        // Asserting the started target before opening it keeps a wrong navigation from surfacing
        // later as a confusing failure on the review screen.
        Intent intent = nextStarted(list);
        assertEquals(RiskOrderReviewActivity.class.getName(), intent.getComponent().getClassName());
        return open(RiskOrderReviewActivity.class, intent);
    }

    @Test
    public void pendingAndAllTabsListTheWeeksHeldPayments() throws Exception {
        signInAlice();
        RiskOrderActivity list = open(RiskOrderActivity.class);
        // The seeded data holds three pending orders, and the first row must carry the unreviewed
        // label.
        waitUntil("the pending orders", () -> pending(list).getAdapter() != null && pending(list).getAdapter().getItemCount() == 3);
        String first = textOf(rows(pending(list)).get(0));
        assertTrue(first, first.contains(list.getString(R.string.risk_unreviewed)));

        click(list, R.id.tv_risk_order_all);
        // Switching to the all tab expects five rows and swaps which scroll container is visible,
        // as the two asserts below check.
        waitUntil("all orders of the week", () -> all(list).getAdapter() != null && all(list).getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, list.findViewById(R.id.sv_risk_order_all).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.sv_risk_order_unreviewed).getVisibility());
    }

    @Test
    public void passWithAReasonReviewsTheOrder() throws Exception {
        signInAlice();
        RiskOrderReviewActivity review = openFirstPending();
        // The check id comes from the extra the list put in the intent, so the backend lookup
        // afterwards targets exactly the order that was reviewed.
        String checkId = ((RiskOrderBean) review.getIntent().getSerializableExtra("RiskOrderBean")).getCheck_id();
        assertEquals(View.VISIBLE, review.findViewById(R.id.btn_risk_order_review_pass).getVisibility());
        click(review, R.id.btn_risk_order_review_pass);
        writeNote(review, "Customer confirmed by phone");
        SweetAlertDialog done = waitForAlert("the answer");
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, done.getAlertType());
        confirmAlert(done);
        // Confirming the success alert leaves RESULT_OK on the review screen. The backend record
        // then shows status 2, the typed reason and the signed-in operator's name.
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
        JSONObject c = check(checkId);
        assertEquals(2, c.getInt("status"));
        assertEquals("Customer confirmed by phone", c.getString("reason"));
        assertEquals("Alice Nguyen", c.getString("operator_name"));
    }

    @Test
    public void refuseNeedsAReasonAndThenRefuses() throws Exception {
        signInAlice();
        RiskOrderReviewActivity review = openFirstPending();
        String checkId = ((RiskOrderBean) review.getIntent().getSerializableExtra("RiskOrderBean")).getCheck_id();
        click(review, R.id.tv_risk_order_review_refuse);
        writeNote(review, "");
        // An empty reason is stopped on the client: a toast appears and the stored status is still
        // 1, so the order was not changed.
        assertEquals("请输入拒绝原因", latestToast());
        assertEquals(1, check(checkId).getInt("status"));
        writeNote(review, "Card holder unknown");
        // After a real reason is saved, confirming the alert leaves the order at status 3.
        confirmAlert(waitForAlert("the answer"));
        assertEquals(3, check(checkId).getInt("status"));
    }

    @Test
    public void anOrderIsReviewedOnlyOnce() throws Exception {
        signInAlice();
        // Calls the accept and then the reject endpoint on check 1. The first decision succeeds;
        // the second must fail with a message containing "already", so one order cannot be both
        // passed and refused.
        JSONObject first = postWithToken("transaction/Accept", new JSONObject().put("check_id", "1")
                .put("operator_name", "").put("reason", "ok"));
        assertTrue(first.getBoolean("success"));
        JSONObject again = postWithToken("transaction/reject", new JSONObject().put("check_id", "1")
                .put("operator_name", "").put("reason", "no"));
        assertEquals(false, again.getBoolean("success"));
        assertTrue(again.getString("msg").contains("already"));
    }
}
