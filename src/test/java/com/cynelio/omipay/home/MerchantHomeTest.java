/*
 * Drives the merchant home tab of MainActivity against the test server and checks the screen
 * against the server's own answers. Each test signs in through openLoadedHome, which returns only
 * once the record list holds more than its header row. The tests then post the same kinds of
 * request themselves, with asMerchant adding the session, and compare balances, stored account
 * beans, list rows and grid tiles. Later tests reuse that loaded state to tap a record or a tile
 * and read the started intent through nextStarted, or to expire the server's tokens and post the
 * refresh event.
 */
package com.cynelio.omipay.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.ClearAccountBean;
import com.cynelio.omipay.bean.HomeFunctionBean;
import com.cynelio.omipay.bean.ReserveAccountBean;
import com.cynelio.omipay.bean.TransactionRecordBean;
import com.cynelio.omipay.bean.TurnoverAccountBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.home.DailySummaryActivity;
import com.cynelio.omipay.ui.activity.home.TransactionDetailsActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;

import org.byteam.superadapter.SuperAdapter;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import server.Server;

/** The merchant home tab (MerchantFragment): balance, accounts, grid by role, today's totals and records. */
@RunWith(AppRunner.class)
public class MerchantHomeTest extends HomeTestSupport {

    /**
     * Signs in and returns MainActivity only after the merchant list has loaded; a count above 1
     * means at least one record row sits under the header, so later assertions on records and
     * totals do not race the network.
     */
    static MainActivity openLoadedHome(String phone, String password) throws Exception {
        MainActivity main = openMain(phone, password);
        ListView list = main.findViewById(R.id.lv_frag_merchant);
        waitFor(() -> list.getAdapter().getCount() > 1);
        return main;
    }

    /**
     * Adds the stored session token (an empty string if none is stored) and the fixed MERCHANT id
     * to the given body, then returns that same JSONObject so calls can chain.
     */
    static JSONObject asMerchant(JSONObject body) throws Exception {
        return body.put("token", SPUtils.get(app(), "token", "")).put("merchant_id", MERCHANT);
    }

    @Test
    public void theHomeShowsTheBalanceAndTodayAndStoresTheAccounts() throws Exception {
        MainActivity main = openLoadedHome(ALICE, ALICE_PASSWORD);
        // Asks the server directly for the accounts of currency 1, so the expected balance comes
        // from the same data the screen fetched rather than from a literal.
        JSONObject accounts = post("merchant/get_account", asMerchant(new JSONObject().put("currency_id", "1")));
        double turnover = accounts.getJSONObject("turnover_account").getDouble("total_amount");
        double clear = accounts.getJSONObject("clear_account").getDouble("total_amount");
        // The headline balance is turnover plus clearing, prefixed with "$" and no space; totals
        // of 100 and 23.5 would be compared as "$" followed by getFormatMoney(123.5).
        assertEquals("$" + OmipayUtils.getFormatMoney(turnover + clear), text(main, R.id.tv_frag_merchant_money));
        // Each account is stored as a bean under its own key; the turnover amount must match the
        // server's total within 0.001 to absorb double rounding.
        TurnoverAccountBean turnoverAccount = (TurnoverAccountBean) SPUtils.getBean(app(), "TurnoverAccount");
        assertEquals("60001", turnoverAccount.getId());
        assertEquals(turnover, turnoverAccount.getAmount(), 0.001);
        assertEquals("60002", ((ClearAccountBean) SPUtils.getBean(app(), "ClearAccountBean")).getId());
        assertEquals("60003", ((ReserveAccountBean) SPUtils.getBean(app(), "ReserveAccountBean")).getId());
        // The payment channel list is stored as well, and four channels are expected for this
        // merchant.
        assertEquals(4, ((List<?>) SPUtils.getBean(app(), "PaymentChannelList")).size());

        JSONObject today = post("reportform/today_summary_report", asMerchant(new JSONObject()));
        // Today's amount uses "$ " with a space, unlike the balance above, so the two formats are
        // checked separately.
        assertEquals("$ " + OmipayUtils.getFormatMoney(today.getDouble("transaction_amount")), text(main, R.id.tv_frag_merchant_amount));
        assertEquals(String.valueOf(today.getInt("transaction_count")), text(main, R.id.tv_frag_merchant_counts));
        // payments and refunds of today, newest first (one header row above them)
        ListView list = main.findViewById(R.id.lv_frag_merchant);
        assertEquals(5 + 1, list.getAdapter().getCount());
        // Position 0 is the header, so the newest record sits at position 1.
        TransactionRecordBean newest = (TransactionRecordBean) list.getAdapter().getItem(1);
        assertEquals("70012", newest.getTransaction_id());
        // a super admin's grid: receive, daily summary, records, QR code, suspicious orders, settlement
        RecyclerView grid = main.findViewById(R.id.rv_frag_merchant_function);
        assertEquals(6, grid.getAdapter().getItemCount());
        // both rows of tiles are in sight inside the grid
        View last = grid.findViewHolderForAdapterPosition(5).itemView;
        assertTrue(last.getHeight() > 0 && last.getBottom() <= grid.getHeight());
    }

    @Test
    public void aRecordAndATileOpenTheirScreens() throws Exception {
        MainActivity main = openLoadedHome(ALICE, ALICE_PASSWORD);
        ListView list = main.findViewById(R.id.lv_frag_merchant);
        // Clicks list position 1, the first record under the header, passing a null view and id 0.
        list.performItemClick(null, 1, 0);
        Intent details = nextStarted();
        assertEquals(TransactionDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the whole record as a Serializable extra under
        // TransactionBean, not just its id.
        assertEquals("70012", ((TransactionRecordBean) details.getSerializableExtra("TransactionBean")).getTransaction_id());

        RecyclerView grid = main.findViewById(R.id.rv_frag_merchant_function);
        @SuppressWarnings("unchecked")
        SuperAdapter<HomeFunctionBean> tiles = (SuperAdapter<HomeFunctionBean>) grid.getAdapter();
        // The daily summary tile is found by its localised title instead of a fixed index, because
        // the set of tiles varies by role; daily stays -1 if no title matches, which the next
        // assertion catches.
        int daily = -1;
        for (int i = 0; i < tiles.getData().size(); i++) {
            if (tiles.getData().get(i).getTitle().equals(main.getString(R.string.daily_summary))) {
                daily = i;
            }
        }
        assertTrue(daily >= 0);
        // Calls the SuperAdapter's click listener directly with the found position instead of
        // touching the RecyclerView.
        tiles.getOnItemClickListener().onItemClick(null, 0, daily);
        assertEquals(DailySummaryActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aClerkSeesHisStoreOnlyAndNoBalance() throws Exception {
        MainActivity main = openLoadedHome(BEN, BEN_PASSWORD);
        // A clerk's balance is masked as four asterisks instead of a figure.
        assertEquals("$****", text(main, R.id.tv_frag_merchant_money));
        ListView list = main.findViewById(R.id.lv_frag_merchant);
        // today's rows of the Darling Square store: two payments and a refund
        assertEquals(3 + 1, list.getAdapter().getCount());
        RecyclerView grid = main.findViewById(R.id.rv_frag_merchant_function);
        // The clerk's grid holds three tiles, against six for the super admin in the first test.
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void theRefreshEventReloadsAndAnExpiredTokenLeadsToTheSplash() throws Exception {
        MainActivity main = openLoadedHome(ALICE, ALICE_PASSWORD);
        // Expires the server's tokens first, so the reload that the event triggers is answered
        // with a token timeout.
        Server.expireTokens();
        // The tab reloads on this exact String posted to the default EventBus.
        EventBus.getDefault().post("event_refresh_merchantfragment");
        SweetAlertDialog alert = waitForAlert();
        assertTrue(alertText(alert).contains(main.getString(R.string.token_time_out)));
        // Confirming the timeout alert starts the splash screen and finishes MainActivity.
        alert.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
