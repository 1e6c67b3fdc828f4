/*
 * Starts home screens directly from their own intents after HomeScreensTest.signIn and checks them
 * against stored preferences and server answers. HomeActivity's balance is compared with the
 * totals from merchant/get_account, and a tap on its header must start nothing. HomeMoreActivity
 * is started on a saved HomeFunctionList, edited, and its save is read back through SPUtils.
 * HistoryActivity's expandable list is counted against an ExchangeHistory/get_page request built
 * in the test, then narrowed through its filter popup.
 */
package com.cynelio.omipay.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.HistoryBean;
import com.cynelio.omipay.bean.HomeFunctionBean;
import com.cynelio.omipay.ui.activity.home.HistoryActivity;
import com.cynelio.omipay.ui.activity.home.HomeActivity;
import com.cynelio.omipay.ui.activity.home.HomeMoreActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.DockingExpandableListView;
import com.cynelio.omipay.widget.LabelsView;

import org.byteam.superadapter.SuperAdapter;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens the app declares but starts from nowhere (the old drawer home, arranging shortcuts,
 * the wallet history), run from their own intents.
 */
@RunWith(AppRunner.class)
public class OldHomeScreensTest extends HomeTestSupport {

    @Test
    public void theOldHomeShowsTheBalanceAndTodaysRecords() throws Exception {
        HomeScreensTest.signIn();
        // isFirstLogin is set to false before the screen starts, so HomeActivity runs with the
        // stored returning-user flag.
        SPUtils.put(app(), "isFirstLogin", false);
        HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
        ListView list = home.findViewById(R.id.lv_home);
        // The list is ready at one header row plus five record rows.
        waitFor(() -> list.getAdapter().getCount() == 1 + 5);
        JSONObject accounts = post("merchant/get_account", new JSONObject().put("token", SPUtils.get(app(), "token", ""))
                .put("merchant_id", MERCHANT).put("currency_id", "1"));
        double total = accounts.getJSONObject("turnover_account").getDouble("total_amount")
                + accounts.getJSONObject("clear_account").getDouble("total_amount");
        // The old home's top balance follows the same rule as the merchant tab: turnover plus
        // clearing, "$" with no space.
        assertEquals("$" + OmipayUtils.getFormatMoney(total), text(home, R.id.tv_home_top_money));
    }

    @Test
    public void tappingTheOldHomesHeaderOpensNothing() throws Exception {
        HomeScreensTest.signIn();
        SPUtils.put(app(), "isFirstLogin", false);
        HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
        ListView list = home.findViewById(R.id.lv_home);
        waitFor(() -> list.getAdapter().getCount() == 1 + 5);
        // Drains every activity start queued so far, so the null check below sees only what the
        // header click starts.
        while (shadowOf(app()).getNextStartedActivity() != null) {
        }
        // Position 0 is the header row.
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aSavedArrangementOfFewerThanFiveShortcutsOpens() throws Exception {
        HomeScreensTest.signIn();
        // Builds three tiles with fixed titles and one shared icon, fewer than five, and saves
        // them under HomeFunctionList before the screen reads that key.
        List<HomeFunctionBean> saved = new ArrayList<>();
        for (String title : new String[]{"收款", "每日汇总", "统计"}) {
            HomeFunctionBean bean = new HomeFunctionBean();
            bean.setTitle(title);
            bean.setResId(R.mipmap.scann_home_red);
            saved.add(bean);
        }
        SPUtils.putList(app(), "HomeFunctionList", saved);
        HomeMoreActivity more = start(HomeMoreActivity.class, intent(HomeMoreActivity.class));
        RecyclerView addable = more.findViewById(R.id.rv_home_vertical);
        // clearing and messages are not on the saved home, so both can be added
        assertEquals(2, addable.getAdapter().getItemCount());
    }

    @Test
    public void arrangingTheShortcutsSavesThem() throws Exception {
        HomeScreensTest.signIn();
        // Starts on whatever arrangement is stored after signing in; two tiles are expected to be
        // addable.
        HomeMoreActivity more = start(HomeMoreActivity.class, intent(HomeMoreActivity.class));
        RecyclerView addable = more.findViewById(R.id.rv_home_vertical);
        assertEquals(2, addable.getAdapter().getItemCount());
        // Turns on edit mode first; the add click below is made in that mode.
        more.findViewById(R.id.tv_more_home_edit).performClick();
        // adding "messages" (the second addable tile) in edit mode
        ((SuperAdapter<?>) addable.getAdapter()).getOnItemClickListener().onItemClick(null, 0, 1);
        // The title bar's right button saves, and the added tile is expected as the last entry of
        // the stored list.
        more.findViewById(R.id.tv_base_right).performClick();
        List<HomeFunctionBean> saved = SPUtils.getList(app(), "HomeFunctionList");
        assertEquals("消息", saved.get(saved.size() - 1).getTitle());
    }

    @Test
    public void theWalletHistoryListsItsRecordsByDay() throws Exception {
        HomeScreensTest.signIn();
        HistoryActivity history = start(HistoryActivity.class, intent(HistoryActivity.class));
        DockingExpandableListView list = history.findViewById(R.id.del_history);
        // Builds a request for the window from getBeforeDay(-7) to getBeforeDay(0), first page of
        // ten, so rows is the count the list is compared against.
        JSONObject body = new JSONObject().put("token", SPUtils.get(app(), "token", "")).put("merchant_id", MERCHANT)
                .put("start_date", com.cynelio.omipay.utils.DateUtils.getBeforeDay(-7))
                .put("end_date", com.cynelio.omipay.utils.DateUtils.getBeforeDay(0)).put("page_index", 1).put("page_size", 10);
        int rows = post("ExchangeHistory/get_page", body).getJSONObject("page_data").getJSONArray("data").length();
        // When the server returns no rows the adapter may stay without groups, so in that case the
        // wait only needs an adapter; otherwise it waits for at least one day group.
        waitFor(() -> list.getExpandableListAdapter() != null
                && (rows == 0 || list.getExpandableListAdapter().getGroupCount() > 0));
        int shown = 0;
        // Rows are split into day groups, so the children of every group are summed; the total
        // must equal the server's row count.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            shown += list.getExpandableListAdapter().getChildrenCount(g);
        }
        assertEquals(rows, shown);
        assertTrue(rows >= 0);
    }

    @Test
    public void theWalletHistoryFiltersTheExchanges() throws Exception {
        HomeScreensTest.signIn();
        HistoryActivity history = start(HistoryActivity.class, intent(HistoryActivity.class));
        DockingExpandableListView list = history.findViewById(R.id.del_history);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        history.findViewById(R.id.tv_history_filter).performClick();
        // The filter opens as a popup window, read from the application shadow's latest popup.
        View filter = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((LabelsView) filter.findViewById(R.id.labelsView_pop_history_type)).getChildAt(3).performClick();
        filter.findViewById(R.id.tv_pop_complete).performClick();
        // After picking the label at child index 3 and completing, exactly one group holding one
        // record of type 3 is expected.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        HistoryBean only = (HistoryBean) list.getExpandableListAdapter().getChild(0, 0);
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(3, only.getType());
    }
}
