/*
 * Robolectric tests of the main screen after the login module's route, each starting from a
 * freshly reset server. Every test follows the route via openMain, or via routeToMain when it must
 * act before the screen starts, then checks one of four things: the session stored in SPUtils,
 * which tabs appear for the user's role, the start-up dialogs, or how pushes, events and back
 * presses are handled. Tabs are found by fragment tag, so their index depends on the role. Some
 * tests open the main screen twice to check flags kept in SPUtils between starts.
 */
package com.cynelio.omipay.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.event.FinshEvent;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.AppUpdateFragment;
import com.cynelio.omipay.ui.fragment.FingerprintLoginDialogFragment;
import com.cynelio.omipay.ui.fragment.RefundUpdateDialog;
import com.cynelio.omipay.ui.fragment.home.MerchantFragment;
import com.cynelio.omipay.ui.fragment.home.SettingsFragment;
import com.cynelio.omipay.ui.fragment.home.WallexFragment;
import com.cynelio.omipay.ui.receiver.JpushReceiver;
import com.cynelio.omipay.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import server.Server;

/** MainActivity: the login route, choosing the merchant, the tabs by role and the start-up notices. */
@RunWith(AppRunner.class)
public class MainScreenTest extends HomeTestSupport {

    @Test
    public void loginRouteStoresTheSessionAndBuildsTheSuperAdminsTabs() throws Exception {
        MainActivity main = openMain(ALICE, ALICE_PASSWORD);
        // The route stores the login token in SPUtils; it must be non-empty.
        String token = (String) SPUtils.get(app(), "token", "");
        assertFalse(token.isEmpty());
        // The same token is also kept under a second key for the wallet side.
        assertEquals(token, SPUtils.get(app(), "token_MONIX", ""));
        assertEquals("Alice Nguyen", ((LoginUserBean) SPUtils.getBean(app(), "LoginUserBean")).getName());
        // This user's login answer lists one merchant, which is why the route carries
        // OnlyOneMerchantId.
        assertEquals(1, ((List<?>) SPUtils.getBean(app(), "LoginReturnMerchantList")).size());
        MerchantBean merchant = (MerchantBean) SPUtils.getBean(app(), "MerchantBean");
        assertEquals(MERCHANT, merchant.getId());
        assertEquals(3, merchant.getBranchesList().size());
        EmployeeBean employee = (EmployeeBean) SPUtils.getBean(app(), "EmployeeBean");
        assertEquals("40001", employee.getId());
        // A first role of type 1 is what gives the three-tab layout checked below.
        assertEquals(1, employee.getRoleList().get(0).getType());
        // the token keep-alive was started
        boolean refresh = false;
        // The keep-alive counts as started if any broadcast sent so far carries its action.
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            refresh |= "com.example.omipay".equals(i.getAction());
        }
        assertTrue(refresh);
        // role 1: merchant, wallet and settings tabs
        assertTrue(tab(main, 0) instanceof MerchantFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main_bottombar_merchant).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main_bottombar_monix_center).getVisibility());
        // For role 1, the centred wallet entry is shown and the other wallet entry is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.ll_main_bottombar_monix).getVisibility());
        main.findViewById(R.id.ll_main_bottombar_monix_center).performClick();
        idle();
        // The wallet fragment is created on first click, under tag 1.
        assertTrue(tab(main, 1) instanceof WallexFragment);
        main.findViewById(R.id.ll_main_bottombar_setting).performClick();
        idle();
        Fragment settings = tab(main, 2);
        assertTrue(settings instanceof SettingsFragment);
        // Switching tabs hides the other fragments instead of removing them, so the same settings
        // instance is checked again below.
        assertFalse(settings.isHidden());
        assertTrue(tab(main, 0).isHidden());
        main.findViewById(R.id.ll_main_bottombar_merchant).performClick();
        idle();
        assertFalse(tab(main, 0).isHidden());
        assertTrue(settings.isHidden());
    }

    @Test
    public void aClerkGetsTheMerchantAndSettingsTabsOnly() throws Exception {
        MainActivity main = openMain(BEN, BEN_PASSWORD);
        // The clerk's employee record is tied to one branch of the merchant.
        assertEquals("30002", ((EmployeeBean) SPUtils.getBean(app(), "EmployeeBean")).getBranch_id());
        assertTrue(tab(main, 0) instanceof MerchantFragment);
        assertEquals(View.GONE, main.findViewById(R.id.ll_main_bottombar_monix_center).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_main_bottombar_monix).getVisibility());
        main.findViewById(R.id.ll_main_bottombar_setting).performClick();
        idle();
        // Without the wallet tab, settings takes tag 1 and no fragment has tag 2.
        assertTrue(tab(main, 1) instanceof SettingsFragment);
        assertNull(tab(main, 2));
    }

    @Test
    public void anExpiredTokenWhileChoosingTheMerchantLeadsBackToTheSplash() throws Exception {
        // The login answer is taken before expiry, so only the main screen's own merchant requests
        // meet the expired token.
        Intent route = routeToMain(ALICE, ALICE_PASSWORD);
        Server.expireTokens();
        MainActivity main = start(MainActivity.class, route);
        SweetAlertDialog alert = waitForAlert();
        assertTrue(alertText(alert).contains(main.getString(R.string.token_time_out)));
        alert.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        idle();
        assertEquals(SplashActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // No tab is built once the session fails.
        assertNull(tab(main, 0));
    }

    @Test
    public void theRefundNoticeShowsOnlyOnTheFirstStart() throws Exception {
        MainActivity first = openMain(ALICE, ALICE_PASSWORD);
        assertTrue(has(first, RefundUpdateDialog.class));
        // Showing the notice stores false under this key, and the second start reads that value.
        assertEquals(false, SPUtils.get(app(), "IsDisplayRefundUpdate", true));
        MainActivity second = openMain(ALICE, ALICE_PASSWORD);
        assertFalse(has(second, RefundUpdateDialog.class));
    }

    @Test
    public void decliningFingerprintLoginLeadsToTheUpdateCheck() throws Exception {
        // Reaches the server's live data by reflection; the test is skipped, not failed, when that
        // is not reachable.
        Object version = serverSection("app_version");
        assumeNotNull(version);
        // Raising the published version makes the update check find a newer version.
        setProperty(version, "version", 99);
        MainActivity main = openMain(ALICE, ALICE_PASSWORD);
        FingerprintLoginDialogFragment offer = find(main, FingerprintLoginDialogFragment.class);
        assertNotNull("fingerprint login offered", offer);
        // The update dialog waits until the fingerprint offer has been answered.
        assertFalse(has(main, AppUpdateFragment.class));
        offer.getDialog().findViewById(R.id.tv_dialog_fingerprint_login_cancel).performClick();
        waitFor(() -> has(main, AppUpdateFragment.class));
        AppUpdateFragment update = find(main, AppUpdateFragment.class);
        assertTrue(alertText(update.getDialog()).contains("Bug fixes and faster reports."));
        // updating downloads the new version and hands it to the installer
        update.getDialog().findViewById(R.id.tv_dialog_app_update_confirm).performClick();
        // The next started intent is only peeked at, so it is left in place until it is the view
        // intent expected.
        waitFor(() -> {
            Intent next = shadowOf(app()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(app()).getNextStartedActivity();
        // The downloaded file is handed over with the package archive MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("omipay.apk"));
    }

    @Test
    public void noUpdateIsOfferedWhenTheAppIsCurrent() throws Exception {
        MainActivity main = openMain(ALICE, ALICE_PASSWORD);
        find(main, FingerprintLoginDialogFragment.class).getDialog()
                .findViewById(R.id.tv_dialog_fingerprint_login_cancel).performClick();
        JSONObject body = new JSONObject().put("token", SPUtils.get(app(), "token", "")).put("type", 1);
        // With the reset server data, the published version is 0, so no update may be offered.
        assertEquals(0, post("system/Get_Latest_Version_Android_App", body).getJSONObject("data").getInt("version"));
        idle();
        assertFalse(has(main, AppUpdateFragment.class));
    }

    @Test
    public void theWalletTabShowsTheRemittanceGuideOnce() throws Exception {
        MainActivity main = openMain(ALICE, ALICE_PASSWORD);
        View guide = main.findViewById(R.id.fl_send_monix_first_guide);
        // The guide stays hidden until the wallet tab is first opened.
        assertEquals(View.GONE, guide.getVisibility());
        main.findViewById(R.id.ll_main_bottombar_monix_center).performClick();
        idle();
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        // Dismissing the guide stores false, so the guide is not shown on later opens.
        assertEquals(false, SPUtils.get(app(), "isFirstOpenMonixSend", true));
    }

    @Test
    public void aPushedTransactionShowsOnTheMerchantHome() throws Exception {
        MainActivity main = openMain(ALICE, ALICE_PASSWORD);
        View card = main.findViewById(R.id.ll_frag_merchant_latest);
        assertEquals(View.GONE, card.getVisibility());
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        push.putExtra("cn.jpush.android.EXTRA",
                "{\"status\":\"transaction_completed\",\"gross_amount\":\"1234.5\",\"currency_number\":\"AUD\",\"pay_time\":\"2024-05-02 10:11:12\"}");
        // The receiver is called directly with the push intent rather than through a broadcast.
        new JpushReceiver().onReceive(app(), push);
        idle();
        assertEquals(View.VISIBLE, card.getVisibility());
        // A gross_amount of "1234.5" is shown with its currency, a thousands separator and two
        // decimals.
        assertEquals("AUD 1,234.50", text(main, R.id.tv_frag_merchant_latest_amount));
        assertEquals("2024-05-02 10:11:12", text(main, R.id.tv_frag_merchant_latest_time));
    }

    @Test
    public void theFinishEventAndTwoBackPressesCloseTheMainScreen() throws Exception {
        MainActivity main = openMain(ALICE, ALICE_PASSWORD);
        // A finish event naming another screen must leave the main screen running.
        EventBus.getDefault().post(new FinshEvent("SettingsActivity"));
        assertFalse(main.isFinishing());
        EventBus.getDefault().post(new FinshEvent("MainActivity"));
        assertTrue(main.isFinishing());
        MainActivity again = openMain(ALICE, ALICE_PASSWORD);
        // The first back press alone must not finish the screen; the second one does.
        again.onBackPressed();
        assertFalse(again.isFinishing());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    /** The wallet tab's account list failing after the main screen is gone is dropped, not shown on it. */
    @Test
    public void aWalletListFailingAfterTheScreenIsGoneIsDropped() throws Exception {
        MainActivity main = openMain(ALICE, ALICE_PASSWORD);
        java.util.concurrent.CountDownLatch left = new java.util.concurrent.CountDownLatch(1);
        // The client returned here is put back into OkGo in the finally block, so later tests do
        // not keep this setup.
        okhttp3.OkHttpClient client = AppRunner.failRequests("Get_Account_List", left);
        try {
            main.findViewById(R.id.ll_main_bottombar_monix_center).performClick();
            idle();
            assertTrue(tab(main, 1) instanceof WallexFragment);
            // The last controller is the main screen's, added by openMain, so the screen is
            // destroyed before the latch is released.
            CONTROLLERS.get(CONTROLLERS.size() - 1).pause().stop().destroy();
            left.countDown();
            long gone = System.currentTimeMillis();
            // The looper runs for over a second so that any late answer is handled; the test
            // passes if nothing throws.
            waitFor(() -> System.currentTimeMillis() - gone > 1000);
        } finally {
            com.lzy.okgo.OkGo.getInstance().setOkHttpClient(client);
        }
    }

    static boolean has(MainActivity main, Class<?> cls) {
        return find(main, cls) != null;
    }

    @SuppressWarnings("unchecked")
    static <T> T find(MainActivity main, Class<T> cls) {
        // Checks the fragments the manager currently holds; the first instance of the class wins,
        // and null means none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }
}
