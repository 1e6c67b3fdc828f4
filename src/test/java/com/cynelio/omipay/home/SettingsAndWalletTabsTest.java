/*
 * Signs in to MainActivity, switches bottom-bar tabs, and checks what each tab shows and which
 * intents its rows start. settingsTab clicks the settings bar, idles, and returns the view of the
 * tab fragment at index 2. The wallet tab is reached the same way at index 1 after its first-use
 * guide is tapped away. Logout is followed through its confirm dialog into the stored flags and
 * the login intent.
 */
package com.cynelio.omipay.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.LatestTransactionBean;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.activity.account.OmipayAccountDetailsActivity;
import com.cynelio.omipay.ui.activity.mine.OtherSettingsActivity;
import com.cynelio.omipay.ui.activity.send.LocalTransferActivity;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.personalcenter.ui.login.PasswordLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** The settings tab (menu, logout) and the wallet tab (accounts, functions). */
@RunWith(AppRunner.class)
public class SettingsAndWalletTabsTest extends HomeTestSupport {

    /**
     * idle() lets the click's pending work run before the fragment at index 2 and its view are
     * read.
     */
    static View settingsTab(MainActivity main) {
        main.findViewById(R.id.ll_main_bottombar_setting).performClick();
        idle();
        return tab(main, 2).getView();
    }

    @Test
    public void theSettingsMenuOpensItsScreens() throws Exception {
        MainActivity main = openMain(ALICE, ALICE_PASSWORD);
        View settings = settingsTab(main);
        // Both merchant rows of the menu are visible for this account.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_frag_settings_merchant_settings).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_frag_settings_collection_settings).getVisibility());
        settings.findViewById(R.id.ll_frag_settings_other_settings).performClick();
        Intent other = nextStarted();
        assertEquals(OtherSettingsActivity.class.getName(), other.getComponent().getClassName());
        // The default passed here is true, so a missing IsUserLogin extra fails the check as well
        // as a true one.
        assertFalse(other.getBooleanExtra("IsUserLogin", true));
        settings.findViewById(R.id.ll_frag_settings_help).performClick();
        Intent help = nextStarted();
        assertEquals(QuestionActivity.class.getName(), help.getComponent().getClassName());
        // The help screen receives its address under redirect_url.
        assertEquals("https://help.example/question/new.html", help.getStringExtra("redirect_url"));
    }

    @Test
    public void logoutClosesTheMainScreenAndOpensTheLogin() throws Exception {
        MainActivity main = openMain(ALICE, ALICE_PASSWORD);
        settingsTab(main).findViewById(R.id.ll_frag_settings_quit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(confirm).getMessage().toString().contains("privacy"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent login = nextStarted();
        assertEquals(PasswordLoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is told it comes from logout and which language to show.
        assertTrue(login.getBooleanExtra("IsFromLogout", false));
        assertEquals("English", login.getStringExtra("Language"));
        assertTrue(main.isFinishing());
        // Logout leaves IsLogout true in preferences and marks the stored latest-transaction bean
        // as logged out, the opposite of the flag a fresh push stores.
        assertEquals(true, SPUtils.get(app(), "IsLogout", false));
        assertTrue(((LatestTransactionBean) SPUtils.getBean(app(), "LatestTransactionBean")).getLogout());
    }

    @Test
    public void theWalletTabListsTheAccountsAndOpensItsFunctions() throws Exception {
        MainActivity main = openMain(ALICE, ALICE_PASSWORD);
        main.findViewById(R.id.ll_main_bottombar_monix_center).performClick();
        idle();
        // Tapping the first-use guide overlay clears it before the wallet rows are used.
        main.findViewById(R.id.fl_send_monix_first_guide).performClick();
        View wallet = tab(main, 1).getView();
        ListView functions = wallet.findViewById(R.id.lv_frag_wallex);
        assertEquals(6, functions.getAdapter().getCount());
        // the functions open once the accounts have loaded
        waitFor(() -> {
            functions.performItemClick(null, 0, 0);
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        Intent transfer = nextStarted();
        assertEquals(LocalTransferActivity.class.getName(), transfer.getComponent().getClassName());
        // Row 0 opens the local transfer with Type 1 and row 4 with Type 2.
        assertEquals(1, transfer.getIntExtra("Type", 0));
        functions.performItemClick(null, 4, 0);
        assertEquals(2, nextStarted().getIntExtra("Type", 0));
        wallet.findViewById(R.id.ll_banner_item_wallex).performClick();
        Intent details = nextStarted();
        assertEquals(OmipayAccountDetailsActivity.class.getName(), details.getComponent().getClassName());
        OmipayAccountBean account = (OmipayAccountBean) details.getSerializableExtra("OmipayAccountBean");
        // The banner account handed to the details screen is not the one named AUD_REFUND.
        assertFalse("AUD_REFUND".equals(account.getName()));
    }
}
