/*
 * Checks the settlement screens against the backend's own answers. Tests that need data sign in
 * and first ask an endpoint through postWithToken for the expected balance, settlement or
 * transaction count. They then open the screen and poll with waitUntil until its list agrees.
 * Navigation is followed by taking the intent a click started with nextStarted and opening its
 * target with it. The filter round trip is played out by handing the filter screen's result intent
 * back to the list through receiveResult. These lists carry header views, so data rows start at
 * getHeaderViewsCount.
 */
package com.cynelio.omipay.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.ClearBean;
import com.cynelio.omipay.bean.TransactionRecordBean;
import com.cynelio.omipay.ui.activity.home.ReportFilterActivity;
import com.cynelio.omipay.ui.activity.home.SettlementActivity;
import com.cynelio.omipay.ui.activity.home.SettlementDetailsActivity;
import com.cynelio.omipay.ui.activity.home.SettlementDetailsNewActivity;
import com.cynelio.omipay.ui.activity.home.SettlementServiceUpgradeActivity;
import com.cynelio.omipay.ui.activity.home.TransactionDetailsActivity;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.widget.NoScrollViewPager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Settlements: the list with the Omipay balance and the latest settlement, its filter, a
 * settlement's detail with its two tabs, the settlement's transactions, and the upgrade notice.
 */
@RunWith(AppRunner.class)
public class SettlementTest extends ReportsTestSupport {

    /**
     * Counts data rows without headers, and returns -1 while no adapter is set so conditions such
     * as "> 0" or "== n" stay false until loading ends. With 1 header and an adapter count of 6
     * the result is 5.
     */
    private static int rowCount(Activity a, int listId) {
        ListView list = a.findViewById(listId);
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    private static SettlementActivity openSettlements() {
        SettlementActivity settlements = open(SettlementActivity.class);
        // Waiting on both the rows and a balance other than "0.00" keeps later asserts from
        // reading a header that has not been filled yet.
        waitUntil("the settlements", () -> rowCount(settlements, R.id.lv_settlement) > 0
                && !text(settlements, R.id.tv_head_settlement_omipay_balance).equals("0.00"));
        return settlements;
    }

    @Test
    public void listShowsBalanceLatestSettlementAndOpensItsDetail() throws Exception {
        signInAlice();
        double balance = postWithToken("balance/Get_Total_Balance", new JSONObject().put("merchant_id", "20001"))
                .getDouble("balance");
        SettlementActivity settlements = openSettlements();
        // Either formatting of the endpoint's balance is accepted, with or without thousands
        // separators: 12345.6 matches "12,345.60" or "12345.60".
        assertTrue(text(settlements, R.id.tv_head_settlement_omipay_balance),
                text(settlements, R.id.tv_head_settlement_omipay_balance).contains(String.format("%,.2f", balance))
                        || text(settlements, R.id.tv_head_settlement_omipay_balance).contains(String.format("%.2f", balance)));
        ListView list = settlements.findViewById(R.id.lv_settlement);
        // The first item after the headers is taken as the newest settlement. Its amount,
        // formatted by OmipayUtils, must begin the latest-amount header.
        ClearBean newest = (ClearBean) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertTrue(text(settlements, R.id.tv_head_settlement_latest_amount).startsWith(
                com.cynelio.omipay.utils.OmipayUtils.getFormatMoney(newest.getClearing_amount())));

        click(rows(list).get(list.getHeaderViewsCount()).findViewById(R.id.cv_item_settlement));
        Intent detail = nextStarted(settlements);
        assertEquals(SettlementDetailsNewActivity.class.getName(), detail.getComponent().getClassName());

        SettlementDetailsNewActivity screen = open(SettlementDetailsNewActivity.class, detail);
        assertTrue(text(screen, R.id.tv_settlement_detail_new_amount).endsWith("AUD"));
        // The progress page lives in the detail pager, so its views are polled for before their
        // visibility and the create time are asserted.
        waitUntil("the progress page", () -> screen.findViewById(R.id.tv_frag_settlement_detail_update_progress_two) != null);
        assertTrue(screen.findViewById(R.id.tv_frag_settlement_detail_update_progress_first).isShown()
                && screen.findViewById(R.id.tv_frag_settlement_detail_update_progress_two).isShown());
        assertEquals(newest.getCreate_date_time(), text(screen, R.id.tv_frag_settlement_detail_update_progress_first_time));
        click(screen, R.id.tv_settlement_detail_new_tab_detail);
        // Tapping the detail tab moves the pager to page 1. The record button then appears and
        // starts SettlementDetailsActivity carrying the same clearing id.
        assertEquals(1, ((NoScrollViewPager) screen.findViewById(R.id.vp_settlement_detail_new)).getCurrentItem());
        waitUntil("the detail page", () -> screen.findViewById(R.id.btn_frag_settlement_detail_view_record) != null);
        assertEquals("View record", text(screen, R.id.btn_frag_settlement_detail_view_record));
        click(screen, R.id.btn_frag_settlement_detail_view_record);
        Intent transactions = nextStarted(screen);
        assertEquals(SettlementDetailsActivity.class.getName(), transactions.getComponent().getClassName());
        assertEquals(newest.getClearing_id(), ((ClearBean) transactions.getSerializableExtra("ClearBean")).getClearing_id());
    }

    @Test
    public void settlementTransactionsOpenTheirDetails() throws Exception {
        signInAlice();
        // Reads the newest settlement and the number of its transactions from the backend, so the
        // screen is compared with live counts rather than fixed numbers.
        JSONObject newest = postWithToken("settlement/Get_Clearing_Page", new JSONObject().put("merchant_id", "20001")
                .put("finance_date_start", "2000-01-01").put("finance_date_end", "2100-01-01 23:59:59")
                .put("amount_is_plus", true).put("page_index", 1).put("page_size", 10))
                .getJSONObject("page_data").getJSONArray("data").getJSONObject(0);
        int transactions = postWithToken("reportform/clearing_detail", new JSONObject().put("clearing_id", newest.getString("id"))
                .put("sort_type", 2).put("page_index", 1).put("page_size", 10)).getJSONObject("page_data").getJSONArray("data").length();
        // Only the clearing id is set on the bean; that is all the screen is given here.
        ClearBean clear = new ClearBean();
        clear.setClearing_id(newest.getString("id"));
        SettlementDetailsActivity screen = open(SettlementDetailsActivity.class, new Intent().putExtra("ClearBean", clear));
        waitUntil("the clearing's transactions", () -> rowCount(screen, R.id.lv_settlement_details) == transactions);
        ListView list = screen.findViewById(R.id.lv_settlement_details);
        // Clicks the first row whose turnover type is 1 and expects the transaction detail screen.
        // If no row has that type, the loop ends and the test fails. performItemClick takes the
        // adapter position, headers included.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            TransactionRecordBean row = (TransactionRecordBean) list.getAdapter().getItem(i);
            if (row.getTurnover_type() == 1) {
                list.performItemClick(null, i, i);
                Intent next = nextStarted(screen);
                assertEquals(TransactionDetailsActivity.class.getName(), next.getComponent().getClassName());
                return;
            }
        }
        throw new AssertionError("no payment in the clearing");
    }

    @Test
    public void filterForSettledOnlyReloadsTheList() throws Exception {
        signInAlice();
        // Counts settlements with status 2 over the last 30 days up to the end of today. The test
        // needs at least one, or the filter check would prove nothing.
        int settled = postWithToken("settlement/Get_Clearing_Page", new JSONObject().put("merchant_id", "20001")
                .put("finance_date_start", DateUtils.getBeforeDay(-30)).put("finance_date_end", DateUtils.getBeforeDay(0) + " 23:59:59")
                .put("amount_is_plus", true).put("status", 2).put("page_index", 1).put("page_size", 10))
                .getJSONObject("page_data").getJSONArray("data").length();
        assertTrue("no settled settlement in the last 30 days", settled > 0);
        SettlementActivity settlements = openSettlements();
        click(settlements, R.id.tv_base_four_right);
        Intent toFilter = nextStarted(settlements);
        assertEquals(ReportFilterActivity.class.getName(), toFilter.getComponent().getClassName());
        // The list opens the filter with Type 8. The second status label is picked and confirmed.
        assertEquals(8, toFilter.getIntExtra("Type", 0));
        ReportFilterActivity filter = open(ReportFilterActivity.class, toFilter);
        ((com.cynelio.omipay.widget.LabelsView) filter.findViewById(R.id.labelsView_report_filter_status)).getChildAt(1).performClick();
        click(filter, R.id.tv_report_filter_confirm);
        // The filter's result is not delivered on its own here, so its result intent is handed to
        // the list with RESULT_OK. The list must then reload to exactly the settled count, with
        // status 2 on every row.
        shadowOf(settlements).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitUntil("the settled ones", () -> rowCount(settlements, R.id.lv_settlement) == settled);
        ListView list = settlements.findViewById(R.id.lv_settlement);
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            assertEquals(2, ((ClearBean) list.getAdapter().getItem(i)).getStatus());
        }
    }

    @Test
    public void upgradeNoticeCopiesTheAddress() {
        SettlementServiceUpgradeActivity notice = open(SettlementServiceUpgradeActivity.class);
        click(notice, R.id.tv_settlement_service_upgrade_copy);
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping copy puts the upgrade address into the clipboard as the first item of the
        // primary clip.
        assertEquals("https://globalaccounts.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
