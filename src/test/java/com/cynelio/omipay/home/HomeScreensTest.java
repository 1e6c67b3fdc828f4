/*
 * Robolectric tests that drive the merchant's home screens against the test server, which is reset
 * before each test. Every test signs in first, so the token that later screens and direct posts
 * read from SPUtils exists. The test then starts a screen through the shared controllers and polls
 * the main looper until the network answer arrives. Some tests click a row and check the intent
 * the app started next. Others compare what a list shows with the server's own answer to a
 * matching query.
 */
package com.cynelio.omipay.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.BillingBean;
import com.cynelio.omipay.bean.ClearBean;
import com.cynelio.omipay.bean.MessageBean;
import com.cynelio.omipay.bean.TransactionRecordBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.home.AccountBalanceActivity;
import com.cynelio.omipay.ui.activity.home.AddNoteActivity;
import com.cynelio.omipay.ui.activity.home.BillingActivity;
import com.cynelio.omipay.ui.activity.home.BillingDetailsActivity;
import com.cynelio.omipay.ui.activity.home.BusinessWaterActivity;
import com.cynelio.omipay.ui.activity.home.ClearActivity;
import com.cynelio.omipay.ui.activity.home.ClearMoreActivity;
import com.cynelio.omipay.ui.activity.home.ClearRecordActivity;
import com.cynelio.omipay.ui.activity.home.DailySummaryActivity;
import com.cynelio.omipay.ui.activity.home.DailyTransactionRecordActivity;
import com.cynelio.omipay.ui.activity.home.LanguageActivity;
import com.cynelio.omipay.ui.activity.home.MoreServiceActivity;
import com.cynelio.omipay.ui.activity.home.NewsActivity;
import com.cynelio.omipay.ui.activity.home.NewsDetailActivity;
import com.cynelio.omipay.ui.activity.home.TransactionDetailsActivity;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.cynelio.omipay.widget.DockingExpandableListView;

import org.byteam.superadapter.SuperAdapter;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.pedant.SweetAlert.SweetAlertDialog;
import server.Server;

/** The merchant's home screens: disbursements, clearing, turnover, daily summary, messages, notes, language. */
@RunWith(AppRunner.class)
public class HomeScreensTest extends HomeTestSupport {

    /**
     * Counts 0 while the adapter is still unset, so waitFor conditions can poll a list before its
     * first load without a null dereference.
     */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Signs in through the main screen and lets its home finish loading. */
    static void signIn() throws Exception {
        // Every test calls this before starting a screen, so the later SPUtils reads of "token"
        // and the screens' requests run with a signed-in session.
        MerchantHomeTest.openLoadedHome(ALICE, ALICE_PASSWORD);
    }

    /** Binds row {@code position} of a list as it would be drawn and clicks its view {@code id}. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void clickRow(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound by hand, so the click reaches the listeners the
        // adapter sets while binding, whether or not the RecyclerView has laid that row out
        // itself.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(id).performClick();
    }

    @Test
    public void disbursementsListTheirClearingsAndOpenThem() throws Exception {
        signIn();
        BillingActivity billing = start(BillingActivity.class, intent(BillingActivity.class));
        RecyclerView list = billing.findViewById(R.id.rv_billing);
        // The answer comes on an okhttp thread and is handed to the main looper, so the count is
        // polled rather than read right after start.
        waitFor(() -> count(list) > 0);
        // the last 7 days plan one disbursement (the other is planned for tomorrow)
        assertEquals(1, count(list));
        ((SuperAdapter<?>) list.getAdapter()).getOnItemClickListener().onItemClick(null, 0, 0);
        // nextStarted idles the looper first, so the start posted by the item click above is
        // recorded before the intent is taken.
        Intent details = nextStarted();
        assertEquals(BillingDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The list hands the whole bean to the details screen as a Serializable extra; the number,
        // status and two sub-records checked here are what that screen receives.
        BillingBean bean = (BillingBean) details.getSerializableExtra("BillingBean");
        assertEquals("DB202400095001", bean.getNumber());
        assertEquals(2, bean.getStatus());
        assertEquals(2, bean.getBeanList().size());
        // The details screen is started from the very intent the list produced, so it shows the
        // bean just checked.
        BillingDetailsActivity detailScreen = start(BillingDetailsActivity.class, details);
        RecyclerView rows = detailScreen.findViewById(R.id.rv_billing_details);
        waitFor(() -> count(rows) == 2);
        // Clicking the order field of the first row opens the clearing record, passing that row's
        // source_id as "ClearId".
        clickRow(rows, 0, R.id.tv_billing_details_order);
        Intent record = nextStarted();
        assertEquals(ClearRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(bean.getBeanList().get(0).getSource_id(), record.getStringExtra("ClearId"));
    }

    @Test
    public void clearingsListAndOneClearingShowsItsPayments() throws Exception {
        signIn();
        ClearActivity clear = start(ClearActivity.class, intent(ClearActivity.class));
        RecyclerView list = clear.findViewById(R.id.rv_clear);
        // Exactly three clearings are expected, and the first row is taken to be the newest.
        waitFor(() -> count(list) == 3);
        clickRow(list, 0, R.id.ll_item_clear_content);
        Intent open = nextStarted();
        ClearBean newest = (ClearBean) open.getSerializableExtra("ClearBean");
        assertEquals("CL202400090003", newest.getClearing_number());
        // The record screen is started from the intent the row click produced, carrying the chosen
        // ClearBean.
        ClearRecordActivity record = start(ClearRecordActivity.class, open);
        RecyclerView payments = record.findViewById(R.id.rv_clear_record);
        waitFor(() -> count(payments) == 2);
        @SuppressWarnings("unchecked")
        SuperAdapter<TransactionRecordBean> rows = (SuperAdapter<TransactionRecordBean>) payments.getAdapter();
        // The adapter's data is read directly to check which payment comes first, without drawing
        // any row.
        assertEquals("70007", rows.getData().get(0).getTransaction_id());
        // Calling the adapter's item listener directly stands for a tap on the first payment,
        // which must open its transaction details.
        rows.getOnItemClickListener().onItemClick(null, 0, 0);
        assertEquals(TransactionDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aConfirmedClearingNumberStaysOnARefresh() throws Exception {
        signIn();
        ClearActivity clear = start(ClearActivity.class, intent(ClearActivity.class));
        RecyclerView list = clear.findViewById(R.id.rv_clear);
        waitFor(() -> count(list) == 3);
        // Opens the filter popup; its content view is then taken from the latest popup window
        // Robolectric recorded.
        clear.findViewById(R.id.tv_clear_select).performClick();
        android.view.View filter = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((android.widget.EditText) filter.findViewById(R.id.et_pop_input_number)).setText("CL202400090003");
        // Confirming with the typed clearing number filters the list down to that single clearing.
        filter.findViewById(R.id.tv_pop_complete).performClick();
        waitFor(() -> count(list) == 1);
        // the filter is opened again and left without confirming, then the list is pulled down
        clear.findViewById(R.id.tv_clear_select).performClick();
        // Tapping the popup's bottom view leaves it without confirming, so any text in its fields
        // must not replace the filter already confirmed.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.v_clearing_bottom).performClick();
        // The refresh listener is read from the SpringView's private field and called directly, in
        // place of a pull gesture.
        com.liaoinstan.springview.widget.SpringView spring = clear.findViewById(R.id.springview_clear);
        ((com.liaoinstan.springview.widget.SpringView.OnFreshListener)
                org.robolectric.util.ReflectionHelpers.getField(spring, "mListener")).onRefresh();
        waitFor(() -> count(list) > 0);
        // The first non-empty answer after the refresh must still hold only the one confirmed
        // clearing, not all three.
        assertEquals(1, count(list));
    }

    @Test
    public void theTurnoverAccountListsItsMovementsByDay() throws Exception {
        signIn();
        BusinessWaterActivity water = start(BusinessWaterActivity.class, intent(BusinessWaterActivity.class));
        DockingExpandableListView list = water.findViewById(R.id.del_turnover_account);
        // The turnover tab loads first by default; the list counts as loaded once its adapter has
        // at least one day group.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        ExpandableListAdapter days = list.getExpandableListAdapter();
        // Summing children over all day groups gives the number of movement rows shown; groups are
        // day headers, not movements.
        int rows = 0;
        for (int g = 0; g < days.getGroupCount(); g++) {
            rows += days.getChildrenCount(g);
        }
        // Page index 1 with page_size 100000 makes total_count cover every movement in the range,
        // so it can be compared with the rows shown.
        JSONObject body = new JSONObject().put("token", SPUtils.get(app(), "token", "")).put("account_id", "60001")
                .put("turnover_type", 0).put("begin_time", com.cynelio.omipay.utils.DateUtils.getBeforeDay(-7))
                .put("end_time", com.cynelio.omipay.utils.DateUtils.getBeforeDay(0)).put("filter_type", 1)
                .put("sort_type", 2).put("page_index", 1).put("page_size", 100000);
        // The server's total_count for the queried account and the range getBeforeDay(-7) to
        // getBeforeDay(0) must equal the rows summed above.
        assertEquals(post("reportform/account_turnover_report", body).getJSONObject("page_data").getInt("total_count"), rows);
    }

    @Test
    public void theDailySummaryOpensOneDaysRecords() throws Exception {
        signIn();
        DailySummaryActivity summary = start(DailySummaryActivity.class, intent(DailySummaryActivity.class));
        ListView days = summary.findViewById(R.id.lv_daily_summary);
        // At least two items are needed because the click below is on position 1.
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getCount() > 1);
        days.performItemClick(null, 1, 0);
        Intent oneDay = nextStarted();
        assertEquals(DailyTransactionRecordActivity.class.getName(), oneDay.getComponent().getClassName());
        // The day opened is passed as the "time" extra, in the same form DateUtils.getBeforeDay(0)
        // returns.
        assertEquals(com.cynelio.omipay.utils.DateUtils.getBeforeDay(0), oneDay.getStringExtra("time"));
        DailyTransactionRecordActivity records = start(DailyTransactionRecordActivity.class, oneDay);
        ListView list = records.findViewById(R.id.lv_daily_transaction_record);
        // today's five payments and refunds under one header
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        // a pull to refresh empties the list; a new layout before the answer comes must not throw
        records.onRefresh();
        // Laying the list out again at one pixel shorter forces a layout pass while its data has
        // been emptied and the new answer is still pending.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() - 1);
        // Once the refresh answer arrives, the same six items must be back.
        waitFor(() -> list.getAdapter().getCount() == 6);
    }

    @Test
    public void readingAMessageMarksItRead() throws Exception {
        signIn();
        NewsActivity news = start(NewsActivity.class, intent(NewsActivity.class));
        RecyclerView list = news.findViewById(R.id.rv_news);
        // Three messages are expected; the first one, clicked below, is checked by its title.
        waitFor(() -> count(list) == 3);
        ((SuperAdapter<?>) list.getAdapter()).getOnItemClickListener().onItemClick(null, 0, 0);
        Intent open = nextStarted();
        MessageBean message = (MessageBean) open.getSerializableExtra("MessageBean");
        assertEquals("Clearing complete", message.getTitle());
        JSONObject unread = new JSONObject().put("token", SPUtils.get(app(), "token", "")).put("user_id", "10001");
        // Before the detail screen opens, the server counts two unread messages for this user.
        assertEquals(2, post("system/unread_message_count", unread).getInt("count"));
        NewsDetailActivity detail = start(NewsDetailActivity.class, open);
        assertNotNull(detail.findViewById(R.id.webview_news_details));
        // The read mark is sent asynchronously, so the server is polled; a failed post counts as
        // not yet, because the supplier cannot throw.
        waitFor(() -> {
            try {
                return post("system/unread_message_count", unread).getInt("count") == 1;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void aNoteIsSavedOnTheExchange() throws Exception {
        signIn();
        // Type 3 with an ID_Exchange is the case in which the screen attaches the note to that
        // exchange record.
        Intent open = intent(AddNoteActivity.class).putExtra("Type", 3).putExtra("ID_Exchange", "8801");
        AddNoteActivity note = start(AddNoteActivity.class, open);
        ((ClearEditText) note.findViewById(R.id.cet_add_note)).setText("Paid for the new coffee machine");
        note.findViewById(R.id.btn_add_note_save).performClick();
        // The screen finishes itself only after the server accepts the note, so waiting for
        // finishing also waits for the answer.
        waitFor(note::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(note).getResultCode());
    }

    @Test
    public void aNoteOnAnUnknownRecordIsRefused() throws Exception {
        signIn();
        // The id "0" matches no record in the server data, so saving must be refused with an alert
        // rather than finishing.
        Intent open = intent(AddNoteActivity.class).putExtra("Type", 3).putExtra("ID_Exchange", "0");
        AddNoteActivity note = start(AddNoteActivity.class, open);
        ((ClearEditText) note.findViewById(R.id.cet_add_note)).setText("A note");
        note.findViewById(R.id.btn_add_note_save).performClick();
        SweetAlertDialog alert = waitForAlert();
        assertTrue(alertText(alert).contains("No such record"));
    }

    @Test
    public void anExpiredTokenOnAListLeadsBackToTheSplash() throws Exception {
        signIn();
        // Tokens are expired after sign-in, so the list's first request meets an expired session.
        Server.expireTokens();
        BillingActivity billing = start(BillingActivity.class, intent(BillingActivity.class));
        SweetAlertDialog alert = waitForAlert();
        // Confirming the alert must start the splash screen and finish the list screen.
        alert.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(billing.isFinishing());
    }

    @Test
    public void choosingALanguageRestartsTheMainScreen() throws Exception {
        signIn();
        LanguageActivity language = start(LanguageActivity.class, intent(LanguageActivity.class));
        ListView list = language.findViewById(R.id.lv_language);
        // A real row view from the adapter is passed, so the click listener gets a view as it
        // would from a tap.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The selection is only applied when the title bar's right button is pressed, not by the
        // row click alone.
        language.findViewById(R.id.tv_base_three_right).performClick();
        // The first row stores the simplified Chinese label as the language, and the main screen
        // is then restarted.
        assertEquals("简体中文", SPUtils.get(app(), "language", ""));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(language.isFinishing());
    }

    @Test
    public void theBalanceScreenLinksToTheReports() throws Exception {
        signIn();
        AccountBalanceActivity balance = start(AccountBalanceActivity.class,
                intent(AccountBalanceActivity.class).putExtra("Balance", "$1,234.00"));
        // The balance text is shown exactly as passed in the "Balance" extra, with no
        // reformatting.
        assertEquals("$1,234.00", text(balance, R.id.tv_account_balance_money));
        // Each link starts its report screen; nextStarted takes the intents in the order they were
        // started.
        balance.findViewById(R.id.tv_account_balance_report).performClick();
        assertEquals(BusinessWaterActivity.class.getName(), nextStarted().getComponent().getClassName());
        balance.findViewById(R.id.tv_account_balance_settlement).performClick();
        assertEquals(ClearActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theMoreServicesPageAndAClearingSummaryShow() throws Exception {
        signIn();
        MoreServiceActivity more = start(MoreServiceActivity.class, intent(MoreServiceActivity.class));
        WebView web = more.findViewById(R.id.webview_more_service);
        // The page URL is fixed in the screen; the shadow records the last URL passed to loadUrl.
        assertEquals("https://www.paysite.example/app_h5/MoreServices.html", shadowOf(web).getLastLoadedUrl());
        // Only the number and the finance date are set, enough for the summary screen to open and
        // show its number.
        ClearBean bean = new ClearBean();
        bean.setClearing_number("CL202400090003");
        bean.setFinance_date("2024-05-01 23:30:00");
        ClearMoreActivity summary = start(ClearMoreActivity.class, intent(ClearMoreActivity.class).putExtra("ClearBean", bean));
        // The clearing number appears in the field with id tv_clear_more_qudao.
        assertEquals("CL202400090003", text(summary, R.id.tv_clear_more_qudao));
    }

    /** Opens the account title popup and picks one of its accounts (the popup's views are the screen's fields). */
    static void pickAccount(BusinessWaterActivity water, String field) throws Exception {
        // Opens the account title popup; its item views are fields of the activity, so they are
        // read by name.
        water.findViewById(R.id.ll_business_water_title).performClick();
        // A wrong field name throws NoSuchFieldException, failing the calling test.
        java.lang.reflect.Field f = BusinessWaterActivity.class.getDeclaredField(field);
        f.setAccessible(true);
        ((android.view.View) f.get(water)).performClick();
    }

    /** The reserve tab: two settlements and a release, oldest first, each with its title and a plus. */
    @Test
    public void theReserveAccountShowsItsMovementsWithTheirTitlesAndSigns() throws Exception {
        signIn();
        BusinessWaterActivity water = start(BusinessWaterActivity.class, intent(BusinessWaterActivity.class));
        DockingExpandableListView turnover = water.findViewById(R.id.del_turnover_account);
        // Waits for the default turnover tab to load before switching, so the popup opens on a
        // settled screen.
        waitFor(() -> turnover.getExpandableListAdapter() != null && turnover.getExpandableListAdapter().getGroupCount() > 0);
        pickAccount(water, "tv_pop_business_water_title_reserve_account");
        DockingExpandableListView reserve = water.findViewById(R.id.del_reserve_account);
        // The reserve data has three movements on three different days, hence exactly three day
        // groups.
        waitFor(() -> reserve.getExpandableListAdapter() != null && reserve.getExpandableListAdapter().getGroupCount() == 3);
        StringBuilder rows = new StringBuilder();
        for (int g = 0; g < 3; g++) {
            // With a null convertView, getChildView builds a fresh row for the first movement of
            // each day, from which title and amount are read.
            android.view.View row = reserve.getExpandableListAdapter().getChildView(g, 0, true, null, reserve);
            rows.append(text(row, R.id.tv_item_clear_account_title)).append(' ').append(text(row, R.id.tv_item_clear_account_amount)).append(';');
        }
        // Expected in oldest-first order: two settlements, then the release; each amount is signed
        // with a plus.
        assertEquals("Settlement +50.00;Settlement +20.00;SettlementUnlock +20.00;", rows.toString());
    }

    @Test
    public void theClearingAccountTabShowsItsMovementsAgainAfterSwitching() throws Exception {
        signIn();
        BusinessWaterActivity water = start(BusinessWaterActivity.class, intent(BusinessWaterActivity.class));
        DockingExpandableListView turnover = water.findViewById(R.id.del_turnover_account);
        waitFor(() -> turnover.getExpandableListAdapter() != null && turnover.getExpandableListAdapter().getGroupCount() > 0);
        DockingExpandableListView clear = water.findViewById(R.id.del_clear_account);
        // Two rounds check that the clearing tab still fills after switching away to turnover and
        // back.
        for (int round = 0; round < 2; round++) {
            pickAccount(water, "tv_pop_business_water_title_clear_account");
            waitFor(() -> clear.getExpandableListAdapter() != null && clear.getExpandableListAdapter().getGroupCount() > 0);
            ExpandableListAdapter days = clear.getExpandableListAdapter();
            // clearings in, a disbursement out: each day's header shows the balance after its last movement
            JSONObject body = new JSONObject().put("token", SPUtils.get(app(), "token", "")).put("account_id", "60002")
                    .put("turnover_type", 0).put("begin_time", com.cynelio.omipay.utils.DateUtils.getBeforeDay(-7))
                    .put("end_time", com.cynelio.omipay.utils.DateUtils.getBeforeDay(0)).put("filter_type", 2)
                    .put("sort_type", 2).put("page_index", 1).put("page_size", 100000);
            // The movements are fetched with the same date range and page size as the turnover
            // test, using filter_type 2 and the clearing account's id.
            org.json.JSONArray moves = post("reportform/account_turnover_report", body).getJSONObject("page_data").getJSONArray("data");
            // The LinkedHashMap keeps days in the order the server returns them, and each put
            // overwrites, so a day keeps its last balance: balances 10 then 30 on one day leave
            // 30.
            java.util.Map<String, Double> lastOfDay = new java.util.LinkedHashMap<>();
            for (int m = 0; m < moves.length(); m++) {
                // The first ten characters of finance_date are the date part, so movements are
                // grouped by calendar day.
                lastOfDay.put(moves.getJSONObject(m).getString("finance_date").substring(0, 10), moves.getJSONObject(m).getDouble("account_balance"));
            }
            // One header group per distinct day is expected.
            assertEquals(lastOfDay.size(), days.getGroupCount());
            int g = 0;
            // Groups are compared in order, so the list must order days as the server does.
            for (double balance : lastOfDay.values()) {
                com.cynelio.omipay.bean.TurnoverAccountHeadBean head = (com.cynelio.omipay.bean.TurnoverAccountHeadBean) days.getGroup(g++);
                // Balances are doubles, compared within 0.001.
                assertEquals(balance, head.getBalance(), 0.001);
            }
            pickAccount(water, "tv_pop_business_water_title_turnover_account");
            // Idling lets the switch back to turnover settle before the next round opens the popup
            // again.
            idle();
        }
    }
}
