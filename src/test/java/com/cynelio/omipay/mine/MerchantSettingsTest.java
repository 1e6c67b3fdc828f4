/*
 * Drives the merchant settings hub, the merchant information screen, the fee rate grid and the
 * merchant switch in Robolectric. Each test signs in first, which stores the token, merchant and
 * employee the screens work with, and then opens a screen. It waits on the main looper for network
 * answers, taps a row and reads the intent the screen started. One screen's output feeds the next:
 * the fee rate extras captured from the info screen are passed unchanged to the grid. The last
 * test skips the screens and posts to the server with the token.
 */
package com.cynelio.omipay.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.FeeRateBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.mine.FeeRateActivity;
import com.cynelio.omipay.ui.activity.mine.MerchantInfoActivity;
import com.cynelio.omipay.ui.activity.mine.MerchantManagementActivity;
import com.cynelio.omipay.ui.activity.mine.MerchantSettingsActivity;
import com.cynelio.omipay.ui.activity.mine.UserManagementActivity;
import com.cynelio.omipay.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Merchant settings (Settings tab → merchant settings): rows by role, the merchant's information
 * and fee rates, and switching merchant.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantSettingsTest extends MineTestSupport {

    @Test
    public void superAdminReachesInfoAndEmployees() throws Exception {
        // Signing in stores the token and the first merchant and employee; the two role tests
        // differ only in the account used, and the hub's visible rows differ with it.
        signInAlice();
        MerchantSettingsActivity hub = open(MerchantSettingsActivity.class);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_merchant_settings_merchant_info).getVisibility());
        click(hub, R.id.ll_merchant_settings_employee_management);
        assertEquals(UserManagementActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
    }

    @Test
    public void clerkOnlySwitchesMerchant() throws Exception {
        signIn(BEN, BEN_PASSWORD);
        MerchantSettingsActivity hub = open(MerchantSettingsActivity.class);
        // For the clerk account both the information and employee rows are gone, so merchant
        // switching is the only row this test taps.
        assertEquals(View.GONE, hub.findViewById(R.id.ll_merchant_settings_merchant_info).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.ll_merchant_settings_employee_management).getVisibility());
        click(hub, R.id.ll_merchant_settings_merchant_switching);
        assertEquals(MerchantManagementActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
    }

    @Test
    public void merchantInfoShowsTheServersMerchantAndOpensItsRates() throws Exception {
        signInAlice();
        MerchantInfoActivity info = open(MerchantInfoActivity.class);
        // The merchant details arrive asynchronously, so the test waits for the merchant number
        // before reading the other fields.
        waitUntil("the merchant", () -> "OM2023000101".equals(text(info, R.id.tv_merchant_number)));
        assertEquals("51824753556", text(info, R.id.tv_merchant_abn_number));
        assertEquals("T+1", text(info, R.id.tv_merchant_settlement_cycle));
        assertEquals("3", text(info, R.id.tv_merchant_branches));
        click(info, R.id.ll_merchant_info_rate);
        Intent rates = nextStarted(info);
        assertEquals(FeeRateActivity.class.getName(), rates.getComponent().getClassName());
        // The rate list travels as a serializable extra keyed FeeRateList; the unchecked cast
        // relies on the info screen putting a List of FeeRateBean there.
        List<FeeRateBean> list = (List<FeeRateBean>) rates.getSerializableExtra("FeeRateList");
        assertEquals(4, list.size());
        assertEquals("WeChat Pay", list.get(0).getPayment_channel_name());
        // The rate is kept as a fraction, and the grid below must show it as a percentage: 0.006
        // times 100 gives 0.60.
        assertEquals(0.006, list.get(0).getOnline_rate(), 1e-9);

        // Opening with the captured intent gives the grid exactly the extras the info screen put,
        // without building them by hand.
        FeeRateActivity grid = open(FeeRateActivity.class, rates);
        RecyclerView rv = grid.findViewById(R.id.rv_fee_rate);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertTrue(textOf(rows(rv).get(0)).contains("0.60"));
    }

    @Test
    public void savingTheSwitchKeepsThePickedMerchantAndRestartsTheHome() throws Exception {
        signInAlice();
        MerchantManagementActivity switching = open(MerchantManagementActivity.class);
        RecyclerView rv = switching.findViewById(R.id.rv_merchant_management);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(textOf(rows(rv).get(0)).contains("Northwind Trading"));
        // Only one merchant is listed, so saving without picking a row keeps that one.
        click(switching, R.id.tv_base_three_right);
        waitUntil("the switch", switching::isFinishing);
        // After the save, the merchant is stored under MerchantBean with its three branches and
        // IsFromLogin is true; only then is the home screen started.
        MerchantBean kept = (MerchantBean) SPUtils.getBean(context(), "MerchantBean");
        assertEquals("20001", kept.getId());
        assertEquals(3, kept.getBranchesList().size());
        assertEquals(true, SPUtils.get(context(), "IsFromLogin", false));
        assertEquals(MainActivity.class.getName(), nextStarted(switching).getComponent().getClassName());
    }

    @Test
    public void feeRatesOfTheMerchantAreRefusedToAnotherMerchantsEmployee() throws Exception {
        signInAlice();
        // Posts straight to the server with the signed-in token for a merchant id this account
        // does not belong to; a false success flag is the refusal.
        JSONObject answer = postWithToken("merchant/get_merchant_info", new JSONObject().put("merchant_id", "29999"));
        assertEquals(false, answer.getBoolean("success"));
    }
}
