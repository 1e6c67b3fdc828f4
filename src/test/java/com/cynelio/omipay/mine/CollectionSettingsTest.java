/*
 * Robolectric tests of the collection settings screens, each starting from a fresh sign-in through
 * MineTestSupport and then opening the activity under test directly. Role checks read the
 * visibility of rows, and navigation checks read the intent the screen starts next. Persistence
 * checks read beans back from SharedPreferences through SPUtils, or the server's own login answer.
 * The voice test crosses both stores: it toggles the switch, waits for the server round trip, then
 * confirms the flag on the server, on a reopened screen and in the cached EmployeeBean.
 */
package com.cynelio.omipay.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.RateBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.mine.CollectionSettingsActivity;
import com.cynelio.omipay.ui.activity.mine.RateActivity;
import com.cynelio.omipay.ui.activity.mine.SettlementSettingsActivity;
import com.cynelio.omipay.ui.activity.mine.StoreManagementActivity;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.SwitchButton;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Collection settings (Settings tab → collection settings): rows by role, the voice switch, the
 * POS surcharge rate and the choice of the current store.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionSettingsTest extends MineTestSupport {

    @Test
    public void superAdminSeesEveryRowAndReachesTheSettlement() throws Exception {
        signInAlice();
        CollectionSettingsActivity hub = open(CollectionSettingsActivity.class);
        // The super admin gets the branch and settlement rows, and the clerk test asserts the
        // opposite for the same two ids.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_collection_settings_select_branch).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_collection_settings_settlement).getVisibility());
        click(hub, R.id.ll_collection_settings_settlement);
        // Only the class name of the started intent is checked, not its extras.
        assertEquals(SettlementSettingsActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
    }

    @Test
    public void clerkSeesOnlyTheRate() throws Exception {
        // The BEN account is a clerk, so of the three rows checked only the rate row stays
        // visible.
        signIn(BEN, BEN_PASSWORD);
        CollectionSettingsActivity hub = open(CollectionSettingsActivity.class);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_collection_settings_fee_rate).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.ll_collection_settings_select_branch).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.ll_collection_settings_settlement).getVisibility());
        click(hub, R.id.ll_collection_settings_fee_rate);
        assertEquals(RateActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
    }

    @Test
    public void voiceTurnedOffIsKeptByTheServerAndOnReopening() throws Exception {
        signInAlice();
        CollectionSettingsActivity hub = open(CollectionSettingsActivity.class);
        SwitchButton voice = hub.findViewById(R.id.mcb_other_settings_voice);
        // The switch starts on, so one tap plus the confirmation is expected to turn it off.
        assertTrue(voice.isSwitchOpen());
        click(hub, R.id.ll_collection_settings_voice_settings);
        confirmQuestion();
        // The change goes to the server first and the switch flips only after the answer, so
        // asserting right away would race it.
        waitUntil("the switch", () -> !voice.isSwitchOpen());
        // A fresh login reads the employee flag straight from the server, apart from anything the
        // app cached.
        JSONObject login = post("merchant/login", new JSONObject().put("username", ALICE)
                .put("password", ALICE_PASSWORD).put("appid", "YOUR_APP_ID"));
        assertFalse(login.getJSONArray("datas").getJSONObject(0).getJSONObject("employee")
                .getBoolean("enable_ji_guang_sound"));
        CollectionSettingsActivity again = open(CollectionSettingsActivity.class);
        assertFalse(((SwitchButton) again.findViewById(R.id.mcb_other_settings_voice)).isSwitchOpen());
        // The cached EmployeeBean is updated as well, not only the server copy.
        assertFalse(((EmployeeBean) SPUtils.getBean(context(), "EmployeeBean")).isEnable_ji_guang_sound());
    }

    @Test
    public void surchargeRateIsStoredForTheCashier() throws Exception {
        signInAlice();
        RateActivity rate = open(RateActivity.class);
        // The rate input row stays hidden until the surcharge switch is turned on.
        assertEquals(View.GONE, rate.findViewById(R.id.rl_rate).getVisibility());
        click(rate, R.id.mcb_rate);
        assertEquals(View.VISIBLE, rate.findViewById(R.id.rl_rate).getVisibility());
        ((EditText) rate.findViewById(R.id.et_rate_input_rate)).setText("1.5");
        click(rate, R.id.tv_base_three_right);
        // Saving writes a RateBean under the "Rate" key, and the text "1.5" comes back as the
        // double 1.5, compared within 1e-9.
        RateBean saved = (RateBean) SPUtils.getBean(context(), "Rate");
        assertTrue(saved.getOpen());
        assertEquals(1.5, saved.getValue(), 1e-9);
        assertEquals(MainActivity.class.getName(), nextStarted(rate).getComponent().getClassName());

        // Reopening shows the stored value again as text, so the bean is read back into the input.
        RateActivity again = open(RateActivity.class);
        assertEquals("1.5", text(again, R.id.et_rate_input_rate));
        click(again, R.id.mcb_rate);
        // Turning the switch off on the reopened screen updates the stored bean at once, without
        // pressing save.
        assertFalse(((RateBean) SPUtils.getBean(context(), "Rate")).getOpen());
    }

    @Test
    public void emptySurchargeRateIsNotSaved() throws Exception {
        signInAlice();
        RateActivity rate = open(RateActivity.class);
        click(rate, R.id.mcb_rate);
        click(rate, R.id.tv_base_three_right);
        // With the switch on and no text, save is refused: the screen stays open and no "Rate"
        // bean exists at all.
        assertFalse(rate.isFinishing());
        assertEquals(null, SPUtils.getBean(context(), "Rate"));
    }

    @Test
    public void loneDecimalPointIsNotSaved() throws Exception {
        signInAlice();
        RateActivity rate = open(RateActivity.class);
        click(rate, R.id.mcb_rate);
        ((EditText) rate.findViewById(R.id.et_rate_input_rate)).setText(".");
        click(rate, R.id.tv_base_three_right);
        assertFalse(rate.isFinishing());
        assertEquals(null, SPUtils.getBean(context(), "Rate"));
    }

    @Test
    public void tappedStoreBecomesTheCurrentStore() throws Exception {
        signInAlice();
        StoreManagementActivity stores = open(StoreManagementActivity.class);
        ListView list = stores.findViewById(R.id.lv_store_management);
        // Three branches are listed, and row 1 is the second of them.
        assertEquals(3, list.getAdapter().getCount());
        View darling = rows(list).get(1);
        assertTrue(textOf(darling).contains("Darling Square"));
        // performItemClick takes the row view, position 1 and id 1, which marks that branch as
        // chosen but stores nothing yet.
        list.performItemClick(darling, 1, 1);
        click(stores, R.id.tv_base_three_right);
        // Only the confirm button stores the chosen branch as the BranchesBean, here id 30002 from
        // row 1, and then returns to MainActivity.
        assertEquals("30002", ((BranchesBean) SPUtils.getBean(context(), "BranchesBean")).getId());
        assertEquals(MainActivity.class.getName(), nextStarted(stores).getComponent().getClassName());
    }
}
