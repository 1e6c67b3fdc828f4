/*
 * Robolectric tests drive the month's transaction record list, its filter screen and its date
 * dialog. Each test signs in through the shared support helper, opens a screen, clicks views and
 * then waits for the refresh spinner to stop before reading the list adapter. The helpers read
 * records from the adapter past its header row, wait for the first load, and click a LabelsView
 * label by its text. Filter choices travel as Intent extras: the record screen starts
 * FilterActivity with its current choice, and the test feeds FilterActivity's result back through
 * receiveResult so that the list reloads.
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
import android.widget.ListView;
import android.widget.TextView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.TransactionRecordBean;
import com.cynelio.omipay.ui.activity.home.FilterActivity;
import com.cynelio.omipay.ui.activity.home.RefundsDetailsActivity;
import com.cynelio.omipay.ui.activity.home.TransactionDetailsActivity;
import com.cynelio.omipay.ui.activity.home.TransactionRecordActivity;
import com.cynelio.omipay.ui.fragment.SelectDateDialogFragment;
import com.cynelio.omipay.widget.CustomDatePicker;
import com.cynelio.omipay.widget.LabelsView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Transaction records of the month with the filter screen (order, branch, channel, type), and
 * the filter screen in its daily-summary form.
 */
@RunWith(AppRunner.class)
public class TransactionRecordTest extends ReportsTestSupport {

    /**
     * The list is looked up by id on every call, so callers always read the adapter that is
     * current after a refresh.
     */
    private static ListView list(Activity a) {
        return a.findViewById(R.id.lv_transaction_record);
    }

    /** The records the list holds (the header row left out). */
    private static List<TransactionRecordBean> records(TransactionRecordActivity a) {
        List<TransactionRecordBean> out = new ArrayList<>();
        // Position 0 is the header row, so the loop starts at 1. With a header and five records,
        // getCount() is 6 and items 1 to 5 are returned; an adapter holding only the header gives
        // an empty list.
        for (int i = 1; i < list(a).getAdapter().getCount(); i++) {
            out.add((TransactionRecordBean) list(a).getAdapter().getItem(i));
        }
        return out;
    }

    private static TransactionRecordActivity openRecords() {
        TransactionRecordActivity records = open(TransactionRecordActivity.class);
        // The wait ends when the SwipeRefreshLayout is hidden or no longer refreshing, that is,
        // once the first load is over. Reading earlier could see a list that is still empty.
        waitUntil("the records", () -> !records.findViewById(R.id.srl_base_four).isShown()
                || !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) records.findViewById(R.id.srl_base_four)).isRefreshing());
        return records;
    }

    /**
     * Clicks the first child whose text equals the string exactly. Every child is cast to
     * TextView, so each label must be one.
     */
    private static void clickLabel(LabelsView labels, String text) {
        for (int i = 0; i < labels.getChildCount(); i++) {
            if (((TextView) labels.getChildAt(i)).getText().toString().equals(text)) {
                labels.getChildAt(i).performClick();
                return;
            }
        }
        // Reaching this point means no label matched, and the test fails with the missing text in
        // its message.
        throw new AssertionError("no label " + text);
    }

    @Test
    public void monthsRecordsOpenPaymentAndRefundDetails() throws Exception {
        signInAlice();
        TransactionRecordActivity records = openRecords();
        List<TransactionRecordBean> rows = records(records);
        // This is a precondition: the loops below check nothing when there are no rows.
        assertFalse("no records this month", rows.isEmpty());
        assertEquals(View.GONE, records.findViewById(R.id.tv_transaction_record_empty).getVisibility());
        List<View> shown = rows(list(records));
        for (int i = 0; i < rows.size(); i++) {
            // View i + 1 matches record i because view 0 is the header. A record's note line is
            // visible exactly when its note is non-empty.
            assertEquals(!rows.get(i).getNote().isEmpty(), shown.get(i + 1).findViewById(R.id.tv_item_all_transaction_note).isShown());
        }
        for (int i = 0; i < rows.size(); i++) {
            TransactionRecordBean row = rows.get(i);
            // The click uses positions i + 1 to skip the header; the view argument is null and the
            // click is resolved by position.
            list(records).performItemClick(null, i + 1, i + 1);
            Intent next = nextStarted(records);
            // Turnover type 1 opens the transaction details with the whole record as a
            // serializable extra. Any other type opens the refund details with the record's
            // source_id as "RefundId".
            if (row.getTurnover_type() == 1) {
                assertEquals(TransactionDetailsActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(row.getTransaction_id(),
                        ((TransactionRecordBean) next.getSerializableExtra("TransactionBean")).getTransaction_id());
            } else {
                assertEquals(RefundsDetailsActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(row.getSource_id(), next.getStringExtra("RefundId"));
            }
        }

        // a pull to refresh empties the list; a new layout before the answer comes must not throw
        records.onRefresh();
        // Shrinking the list by one pixel forces a new layout pass while the refresh is still
        // under way.
        list(records).layout(list(records).getLeft(), list(records).getTop(), list(records).getRight(), list(records).getBottom() - 1);
        // The reload must bring back as many records as the first load did.
        waitUntil("the records again", () -> records(records).size() == rows.size());
    }

    @Test
    public void filterByTypeAndBranchReloadsTheRecords() throws Exception {
        signInAlice();
        TransactionRecordActivity records = openRecords();
        // The title bar's right action opens the filter, and from an unfiltered screen the
        // selected type arrives as 0.
        click(records, R.id.tv_base_four_right);
        Intent toFilter = nextStarted(records);
        assertEquals(FilterActivity.class.getName(), toFilter.getComponent().getClassName());
        assertEquals(0, toFilter.getIntExtra("SelectedTypeID", -1));

        FilterActivity filter = open(FilterActivity.class, toFilter);
        LabelsView branches = filter.findViewById(R.id.labels_filter_branch);
        // The branch labels load after the screen opens, so the test waits for all three before
        // clicking one.
        waitUntil("the branches", () -> branches.getChildCount() == 3);
        clickLabel(filter.findViewById(R.id.labels_filter_type), filter.getString(R.string.to_refunds));
        clickLabel(branches, "Northwind Cafe Harbour Street");
        ((EditText) filter.findViewById(R.id.cet_filter_order)).setText("");
        click(filter, R.id.tv_filter_confirm);
        assertTrue(filter.isFinishing());
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // Choosing refunds gives type id 2, and the chosen branch comes back as id "30001" at
        // position 0 of the branch labels.
        assertEquals(2, result.getIntExtra("SelectedTypeID", 0));
        assertEquals("30001", result.getStringExtra("SelectedBranchId"));
        assertEquals(0, result.getIntExtra("SelectedBranchPosition", -1));

        // The result is delivered to the record screen as if the filter had returned to it, which
        // starts the reload that is awaited next.
        shadowOf(records).receiveResult(toFilter, Activity.RESULT_OK, result);
        waitUntil("the filtered records", () -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout)
                records.findViewById(R.id.srl_base_four)).isRefreshing());
        // Every reloaded record must be a refund (type 2) of the chosen branch. An empty reload
        // still passes this loop.
        for (TransactionRecordBean row : records(records)) {
            assertEquals(2, row.getTurnover_type());
            assertEquals("Northwind Cafe Harbour Street", row.getBranch_name());
        }
    }

    @Test
    public void filterKeepsTheCallersChoiceAndResetClearsIt() throws Exception {
        signInAlice();
        // The caller's earlier choice arrives as extras: an order number, a branch id with its
        // position, an empty channel at position -1, and type 1.
        FilterActivity filter = open(FilterActivity.class, new Intent()
                .putExtra("Order", "TX2024").putExtra("SelectedBranchId", "30002").putExtra("SelectedBranchPosition", 1)
                .putExtra("SelectedChannelId", "").putExtra("SelectedChannelPosition", -1).putExtra("SelectedTypeID", 1));
        LabelsView branches = filter.findViewById(R.id.labels_filter_branch);
        waitUntil("the branches", () -> branches.getChildCount() == 3);
        assertEquals("TX2024", text(filter, R.id.cet_filter_order));
        // After a reset and a confirm, the result holds an empty order and branch id, branch
        // position -1 and type 0, the same type value the unfiltered record screen sends.
        click(filter, R.id.tv_filter_reset);
        click(filter, R.id.tv_filter_confirm);
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals("", result.getStringExtra("Order"));
        assertEquals("", result.getStringExtra("SelectedBranchId"));
        assertEquals(-1, result.getIntExtra("SelectedBranchPosition", 0));
        assertEquals(0, result.getIntExtra("SelectedTypeID", -1));
    }

    @Test
    public void dailySummaryFilterReturnsBranchAndDates() throws Exception {
        signInAlice();
        // In daily-summary mode the filter takes a branch and a begin and end date instead of an
        // order number and a type.
        FilterActivity filter = open(FilterActivity.class, new Intent().putExtra("IsDailySummary", true)
                .putExtra("SelectedBranchId", "").putExtra("SelectedBranchPosition", -1)
                .putExtra("BeginDate", "2024-06-01").putExtra("EndDate", "2024-06-07"));
        assertEquals(View.GONE, filter.findViewById(R.id.ll_filter_order).getVisibility());
        assertEquals(View.GONE, filter.findViewById(R.id.ll_filter_type).getVisibility());
        assertEquals("2024-06-01", text(filter, R.id.tv_filter_begin_date));
        LabelsView branches = filter.findViewById(R.id.labels_filter_branch);
        waitUntil("the branches", () -> branches.getChildCount() == 3);
        // The third label is the third branch, which comes back as id "30003".
        branches.getChildAt(2).performClick();
        click(filter, R.id.tv_filter_confirm);
        Intent result = shadowOf(filter).getResultIntent();
        // Dates the user did not touch come back unchanged.
        assertEquals("2024-06-01", result.getStringExtra("BeginDate"));
        assertEquals("2024-06-07", result.getStringExtra("EndDate"));
        assertEquals("30003", result.getStringExtra("SelectedBranchId"));
    }

    /**
     * Returns the first SelectDateDialogFragment whose dialog exists, or null while none is shown;
     * waitUntil polls this.
     */
    private static SelectDateDialogFragment dateDialog(TransactionRecordActivity a) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectDateDialogFragment && ((SelectDateDialogFragment) f).getDialog() != null) {
                return (SelectDateDialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void monthAndDayRangePicksReloadTheRecords() throws Exception {
        signInAlice();
        TransactionRecordActivity records = openRecords();
        // the tapped row is the one that shows the time
        assertTrue(records.findViewById(R.id.ll_transaction_record_time).findViewById(R.id.tv_transaction_record_time) != null);
        click(records.findViewById(R.id.ll_transaction_record_time));
        waitUntil("the date dialog", () -> dateDialog(records) != null);
        View dialog = dateDialog(records).getView();
        Calendar lastMonth = Calendar.getInstance();
        // Calendar.add rolls a January back to December of the previous year, so the formatted
        // "yyyy-MM" string is always last month.
        lastMonth.add(Calendar.MONTH, -1);
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(lastMonth.getTime());
        // Tapping the month label puts the dialog into month mode before the picker is set.
        dialog.findViewById(R.id.tv_dialog_select_month).performClick();
        idle();
        ((CustomDatePicker) dialog.findViewById(R.id.cdp_dialog_select_date))
                .updateDate(lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH), 1);
        // The month label follows the picker's date.
        assertEquals(month, ((TextView) dialog.findViewById(R.id.tv_dialog_select_month)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_select_date_confirm).performClick();
        idle();
        assertEquals(month, text(records, R.id.tv_transaction_record_time));
        waitUntil("the month's records", () -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout)
                records.findViewById(R.id.srl_base_four)).isRefreshing());
        for (TransactionRecordBean row : records(records)) {
            // Every record loaded for the chosen month must have a datetime starting with that
            // "yyyy-MM".
            assertTrue(row.getTransaction_datetime(), row.getTransaction_datetime().startsWith(month));
        }

        click(records.findViewById(R.id.ll_transaction_record_time));
        waitUntil("the date dialog", () -> dateDialog(records) != null);
        View days = dateDialog(records).getView();
        // The date tab switches the dialog to a day range, and tapping the end field makes the
        // picker edit the end date.
        days.findViewById(R.id.tv_dialog_select_date_tab).performClick();
        idle();
        days.findViewById(R.id.tv_dialog_select_date_end).performClick();
        idle();
        Calendar today = Calendar.getInstance();
        ((CustomDatePicker) days.findViewById(R.id.cdp_dialog_select_date))
                .updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        String end = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today.getTime());
        assertEquals(end, ((TextView) days.findViewById(R.id.tv_dialog_select_date_end)).getText().toString());
        days.findViewById(R.id.tv_dialog_select_date_confirm).performClick();
        idle();
        // A day range shows on the record screen as text that ends in "~" followed by the end
        // date.
        assertTrue(text(records, R.id.tv_transaction_record_time), text(records, R.id.tv_transaction_record_time).endsWith("~" + end));
        // Besides waiting for the spinner to stop, the wait requires at least one record in a
        // range that ends today.
        waitUntil("the range's records", () -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout)
                records.findViewById(R.id.srl_base_four)).isRefreshing() && !records(records).isEmpty());
    }
}
