/*
 * Tests the reports hub (ReportActivity) and the report filter (ReportFilterActivity) against the
 * local server. The hub's three pages load disbursements, clearings and turnover, and a tap on a
 * row opens the matching detail screen with its bean. The filter is opened either from the hub's
 * right header view or directly with the extras a caller puts ("Type", dates, chosen channel or
 * state). The tests check which sections it shows and what its result intent carries. Results are
 * handed back to the hub by hand with receiveResult, so the hub's reload on RESULT_OK can be
 * checked.
 */
package com.cynelio.omipay.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cynelio.omipay.R;
import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.bean.BillingBean;
import com.cynelio.omipay.bean.ClearBean;
import com.cynelio.omipay.bean.PaymentChannelBean;
import com.cynelio.omipay.ui.activity.home.ReportActivity;
import com.cynelio.omipay.ui.activity.home.ReportFilterActivity;
import com.cynelio.omipay.ui.fragment.AccountFilterFragment;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.DockingExpandableListView;
import com.cynelio.omipay.widget.LabelsView;
import com.cynelio.omipay.widget.NoScrollViewPager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * The reports hub (disbursements, clearings, account turnover), its account-type choice, and the
 * report filter in the forms its callers open it with.
 */
@RunWith(AppRunner.class)
public class ReportsHubTest extends ReportsTestSupport {

    /**
     * Returns -1 when the list or its adapter does not exist yet, so waits such as "> 0" or "== n"
     * stay false until the page has loaded.
     */
    private static int count(Activity a, int listId) {
        ListView list = a.findViewById(listId);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** The merchant's clearings of the last week, as the clearing page asks for them. */
    private static JSONArray clearingsOfTheWeek() throws Exception {
        // Asks for the same seven-day range the clearing page uses (getBeforeDay(-7) to
        // getBeforeDay(0)), sorted the same way and on the first page of 10, so its length can be
        // compared with the page's row count.
        return postWithToken("reportform/clearing_report", new JSONObject().put("merchant_id", "20001")
                .put("begin_time", DateUtils.getBeforeDay(-7)).put("end_time", DateUtils.getBeforeDay(0))
                .put("sort_type", 2).put("page_index", 1).put("page_size", 10)).getJSONObject("page_data").getJSONArray("data");
    }

    /**
     * The disbursement page is shown first, and its list being filled marks the hub as loaded.
     */
    private static ReportActivity openHub() {
        ReportActivity hub = open(ReportActivity.class);
        waitUntil("the disbursements", () -> count(hub, R.id.lv_report_disburse) > 0);
        return hub;
    }

    /**
     * The right header view opens the filter, and the intent it starts is returned so a test can
     * check its extras and open the filter with them.
     */
    private static Intent filterFrom(ReportActivity hub) {
        click(hub, R.id.tv_base_four_right);
        Intent intent = nextStarted(hub);
        assertEquals(ReportFilterActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Goes through all three pages: a disbursement row opens billing with a BillingBean; the
     * clearing tab moves the pager to page 1, whose row count matches the API; page 2 is turnover.
     */
    @Test
    public void pagesShowDisbursementsClearingsAndTurnover() throws Exception {
        signInAlice();
        ReportActivity hub = openHub();
        View disbursement = rows(hub.findViewById(R.id.lv_report_disburse)).get(0);
        click(disbursement.findViewById(R.id.cv_item_report_disburse));
        Intent billing = nextStarted(hub);
        assertTrue(billing.getSerializableExtra("BillingBean") instanceof BillingBean);

        // Fails early if the seed has no clearing in the range, since the row comparison below
        // would otherwise pass on an empty page.
        int clearings = clearingsOfTheWeek().length();
        assertTrue("no clearing this week", clearings > 0);
        click(hub, R.id.ll_report_clearing_tab);
        assertEquals(1, ((NoScrollViewPager) hub.findViewById(R.id.vp_report)).getCurrentItem());
        waitUntil("the clearings of the week", () -> count(hub, R.id.lv_report_clearing) == clearings);
        click(rows(hub.findViewById(R.id.lv_report_clearing)).get(0).findViewById(R.id.cv_item_report_clearing));
        ClearBean clear = (ClearBean) nextStarted(hub).getSerializableExtra("ClearBean");
        assertTrue(clear.getClearing_amount() > 0);

        click(hub, R.id.ll_report_turnover_tab);
        assertEquals(2, ((NoScrollViewPager) hub.findViewById(R.id.vp_report)).getCurrentItem());
        DockingExpandableListView turnover = hub.findViewById(R.id.del_report_account);
        waitUntil("the turnover days", () -> turnover.getExpandableListAdapter() != null
                && turnover.getExpandableListAdapter().getGroupCount() > 0);
        // The first turnover day must have at least one account row under it.
        assertTrue(turnover.getExpandableListAdapter().getChildrenCount(0) > 0);
    }

    /** On a device that writes decimals with a comma, the turnover page still shows its rows. */
    @Test
    public void turnoverRowsShowWhereDecimalsUseAComma() throws Exception {
        // Switches the default locale to German for the test and restores it in finally, so tests
        // that run later keep the device locale.
        signInAlice();
        java.util.Locale device = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            ReportActivity hub = openHub();
            click(hub, R.id.ll_report_turnover_tab);
            DockingExpandableListView turnover = hub.findViewById(R.id.del_report_account);
            waitUntil("the turnover days", () -> turnover.getExpandableListAdapter() != null
                    && turnover.getExpandableListAdapter().getGroupCount() > 0);
            // Builds the first child row directly through the adapter, with no view to reuse, so
            // its amount text is read without laying the list out.
            View row = turnover.getExpandableListAdapter().getChildView(0, 0, false, null, turnover);
            assertTrue(((TextView) row.findViewById(R.id.tv_item_report_account_amount)).getText().length() > 0);
        } finally {
            java.util.Locale.setDefault(device);
        }
    }

    /**
     * Filtering the clearing page by one clearing's number leaves exactly one row once the result
     * reaches the hub.
     */
    @Test
    public void clearingFilterByNumberReloadsTheClearingPage() throws Exception {
        signInAlice();
        ReportActivity hub = openHub();
        JSONArray week = clearingsOfTheWeek();
        click(hub, R.id.ll_report_clearing_tab);
        waitUntil("the clearings", () -> count(hub, R.id.lv_report_clearing) == week.length());
        Intent toFilter = filterFrom(hub);
        // From the clearing page the filter is opened with Type 2, which hides the status and type
        // sections.
        assertEquals(2, toFilter.getIntExtra("Type", 0));
        ReportFilterActivity filter = open(ReportFilterActivity.class, toFilter);
        assertEquals(View.GONE, filter.findViewById(R.id.ll_report_filter_status).getVisibility());
        assertEquals(View.GONE, filter.findViewById(R.id.ll_report_filter_type).getVisibility());
        ((EditText) filter.findViewById(R.id.cet_report_filter_search_order)).setText(week.getJSONObject(0).getString("clearing_number"));
        click(filter, R.id.tv_report_filter_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // The filter's result is delivered by hand with the intent that started it, and the hub
        // then reloads the clearing page.
        shadowOf(hub).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitUntil("the one clearing", () -> count(hub, R.id.lv_report_clearing) == 1);
    }

    /**
     * Switching the turnover page to the clearing account changes the tab label and makes the
     * filter open with Type 4, whose third type label is the disburse label.
     */
    @Test
    public void clearingAccountChoiceMakesTheFilterAClearingAccountFilter() throws Exception {
        signInAlice();
        ReportActivity hub = openHub();
        click(hub, R.id.ll_report_turnover_tab);
        // The first click selects the turnover page and the second opens the account choice. The
        // wait below only succeeds once that dialog exists.
        click(hub, R.id.ll_report_turnover_tab);
        // The one-element array lets the lambda hand the found fragment back out.
        AccountFilterFragment[] dialog = new AccountFilterFragment[1];
        waitUntil("the account choice", () -> {
            for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
                if (f instanceof AccountFilterFragment && ((DialogFragment) f).getDialog() != null) {
                    dialog[0] = (AccountFilterFragment) f;
                    return true;
                }
            }
            return false;
        });
        click(dialog[0].getDialog().findViewById(R.id.rl_frag_account_filter_clearing));
        assertEquals(hub.getString(R.string.report_clearing), text(hub, R.id.tv_report_turnover_tab));
        Intent toFilter = filterFrom(hub);
        assertEquals(4, toFilter.getIntExtra("Type", 0));
        ReportFilterActivity filter = open(ReportFilterActivity.class, toFilter);
        LabelsView types = filter.findViewById(R.id.labelsView_report_filter_type);
        assertEquals(filter.getString(R.string.disburse), ((TextView) types.getChildAt(2)).getText().toString());
    }

    /**
     * With Type 3 the filter shows one label per cached payment channel. Picking label 1 returns
     * that channel's id and position 2, and the state label at index 1 returns state id 2.
     */
    @Test
    public void turnoverFilterOffersTheCachedChannels() throws Exception {
        signInAlice();
        List<PaymentChannelBean> channels = SPUtils.getList(context(), "PaymentChannelList");
        ReportFilterActivity filter = open(ReportFilterActivity.class, new Intent().putExtra("Type", 3)
                .putExtra("IsResetData", true));
        LabelsView labels = filter.findViewById(R.id.labelsView_report_filter_payment_channel);
        assertEquals(View.VISIBLE, filter.findViewById(R.id.ll_report_filter_payment_channel).getVisibility());
        assertEquals(channels.size(), labels.getChildCount());
        labels.getChildAt(1).performClick();
        ((LabelsView) filter.findViewById(R.id.labelsView_report_filter_status)).getChildAt(1).performClick();
        click(filter, R.id.tv_report_filter_confirm);
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals(channels.get(1).getId(), result.getStringExtra("SelectedChannelId"));
        assertEquals(2, result.getIntExtra("SelectedChannelPosition", 0));
        assertEquals(2, result.getIntExtra("SelectedStateID", 0));
        // With IsResetData the begin date is getBeforeDay(-6), the same start the reset in the
        // suspicious-order test gives.
        assertEquals(DateUtils.getBeforeDay(-6), result.getStringExtra("BeginDate"));
    }

    /**
     * Removing the cached list from SPUtils' preference file still leaves a channel label at index
     * 1, and choosing it returns position 2, as with cached channels.
     */
    @Test
    public void turnoverFilterWithoutCachedChannelsTakesAFallbackChannel() throws Exception {
        signInAlice();
        context().getSharedPreferences(SPUtils.FILE_NAME, 0).edit().remove("PaymentChannelList").commit();
        ReportFilterActivity filter = open(ReportFilterActivity.class, new Intent().putExtra("Type", 3)
                .putExtra("IsResetData", true));
        ((LabelsView) filter.findViewById(R.id.labelsView_report_filter_payment_channel)).getChildAt(1).performClick();
        click(filter, R.id.tv_report_filter_confirm);
        assertEquals(2, shadowOf(filter).getResultIntent().getIntExtra("SelectedChannelPosition", 0));
    }

    /**
     * With Type 8 the order search is hidden. Tapping the first zero-data label returns
     * IsHideZeroData false, where true was passed in, and the end date comes back unchanged.
     */
    @Test
    public void settlementFilterReturnsTheZeroAmountChoice() throws Exception {
        signInAlice();
        ReportFilterActivity filter = open(ReportFilterActivity.class, new Intent().putExtra("Type", 8)
                .putExtra("BeginDate", "2024-05-01").putExtra("EndDate", "2024-05-31").putExtra("IsHideZeroData", true));
        LabelsView zero = filter.findViewById(R.id.labelsView_report_filter_settlement_data_filter);
        assertEquals(View.GONE, filter.findViewById(R.id.ll_report_filter_search_order).getVisibility());
        zero.getChildAt(0).performClick();
        click(filter, R.id.tv_report_filter_confirm);
        Intent result = shadowOf(filter).getResultIntent();
        // The default given to getBooleanExtra is true, so false can only come from an extra the
        // filter actually put.
        assertEquals(false, result.getBooleanExtra("IsHideZeroData", true));
        assertEquals("2024-05-31", result.getStringExtra("EndDate"));
    }

    /**
     * Type 7 opened with a May range and state id 2: reset and then confirm returns IsResetData
     * true and the range getBeforeDay(-6) to getBeforeDay(0), whatever dates came in.
     */
    @Test
    public void suspiciousOrderFilterResetGoesBackToTheLastWeek() throws Exception {
        signInAlice();
        ReportFilterActivity filter = open(ReportFilterActivity.class, new Intent().putExtra("Type", 7)
                .putExtra("BeginDate", "2024-05-01").putExtra("EndDate", "2024-05-31").putExtra("SelectedStateID", 2)
                .putExtra("SelectedState", filter0()));
        click(filter, R.id.tv_report_filter_reset);
        click(filter, R.id.tv_report_filter_confirm);
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals(true, result.getBooleanExtra("IsResetData", false));
        assertEquals(DateUtils.getBeforeDay(-6), result.getStringExtra("BeginDate"));
        assertEquals(DateUtils.getBeforeDay(0), result.getStringExtra("EndDate"));
    }

    /**
     * The localized "failed" label, passed as the selected state's text to go with SelectedStateID
     * 2.
     */
    private static String filter0() {
        return context().getString(R.string.failed);
    }
}
