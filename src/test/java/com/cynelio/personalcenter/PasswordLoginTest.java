/*
 * Drives the password login screen on Robolectric for the seeded accounts. It covers a correct
 * password, fingerprint login with a saved access code, the "other methods" menu and the lockout
 * after wrong passwords. Each test opens the activity with the extras its caller would put and
 * waits for server answers through AppRunner.waitFor. Results are read back from the started
 * intents, the toasts, the route ARouter was asked for, and the beans saved in preferences. The
 * server is reset before each test, so try counts and access codes start fresh.
 */
package com.cynelio.personalcenter;

import static com.cynelio.personalcenter.LoginScreens.ALICE;
import static com.cynelio.personalcenter.LoginScreens.CHEN;
import static com.cynelio.personalcenter.LoginScreens.MAIN;
import static com.cynelio.personalcenter.LoginScreens.assertRouted;
import static com.cynelio.personalcenter.LoginScreens.awaitToast;
import static com.cynelio.personalcenter.LoginScreens.codeLogin;
import static com.cynelio.personalcenter.LoginScreens.open;
import static com.cynelio.personalcenter.LoginScreens.savedLogin;
import static com.cynelio.personalcenter.LoginScreens.started;
import static com.cynelio.personalcenter.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.personalcenter.bean.CurrentLoginBean;
import com.cynelio.personalcenter.bean.LoginAccountHistoryBean;
import com.cynelio.personalcenter.ui.login.PasswordLoginActivity;
import com.cynelio.personalcenter.ui.login.SwitchLoginMethodFragment;
import com.cynelio.personalcenter.ui.login.VerificationCodeActivity;
import com.cynelio.personalcenter.utils.PersonalCenterSpuUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The password screen (PasswordLoginActivity): password, fingerprint and access-code login, other methods. */
@RunWith(AppRunner.class)
public class PasswordLoginTest {

    @Before
    public void freshServer() {
        // Resetting the server here clears wrong-password counts and issued codes, so the
        // third-try test and the access-code check do not depend on test order.
        server.Server.reset();
    }

    /** Alice's password screen, with the extras the account screen puts. */
    private static PasswordLoginActivity aliceScreen() {
        // Builds the same extras the account screen puts for a phone account: the account, the
        // area code and the national number kept separately.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordLoginActivity.class);
        intent.putExtra("IsFromPersonalCenterLoginActivity", true);
        intent.putExtra("Language", "English");
        intent.putExtra("Account", ALICE);
        intent.putExtra("IsPhone", true);
        intent.putExtra("AreaNumber", "+61");
        intent.putExtra("PhoneNumber", "412345678");
        intent.putExtra("IsOpenFingerprintLogin", false);
        PasswordLoginActivity a = open(PasswordLoginActivity.class, intent);
        TextView name = a.findViewById(R.id.tv_pc_password_login_name);
        // The name arrives from the server after the screen opens, so the helper waits until it is
        // shown; later steps then run on a loaded screen.
        AppRunner.waitFor(() -> name.getText().length() > 0);
        return a;
    }

    /** J5: the right password routes to the main screen with the only merchant, and the login is remembered. */
    @Test
    public void password_routesToMain_andRemembersLogin() {
        PasswordLoginActivity a = aliceScreen();
        assertEquals("Alice N.", ((TextView) a.findViewById(R.id.tv_pc_password_login_name)).getText().toString());
        // The short name is the first letter of the display name: "Alice N." gives "A".
        assertEquals("A", ((TextView) a.findViewById(R.id.tv_pc_password_login_short_name)).getText().toString());
        type(a, R.id.et_pc_password_login_password, "Northwind2024");
        a.findViewById(R.id.btn_pc_password_login).performClick();

        // Alice has one merchant, so the route carries merchant 20001, and the password screen
        // finishes itself after routing.
        assertRouted(MAIN, "20001");
        assertTrue(a.isFinishing());
        CurrentLoginBean bean = savedLogin();
        assertEquals(ALICE, bean.getAccount());
        // The saved bean keeps the password and the area code separately, and marks the login as a
        // password login.
        assertEquals("Northwind2024", bean.getPassword());
        assertEquals("+61", bean.getAreaNumber());
        assertTrue(bean.getPasswordLogin());
        List<LoginAccountHistoryBean> history = PersonalCenterSpuUtils.getList(a, "Login_Account_History");
        // The account just used is the first entry of the login history list.
        assertEquals(ALICE, history.get(0).getAccount());
    }

    /**
     * J5: with fingerprint login switched on (as the settings screen does) for an account with no
     * password, a fingerprint logs in with the saved access code, which the server then renews.
     */
    @Test
    public void fingerprint_logsInWithAccessCode() {
        // Chen has no password, so a code login is what saves a bean with an access code; the
        // first code is kept to compare after renewal.
        codeLogin(CHEN, "+86", "13812345678");
        CurrentLoginBean bean = savedLogin();
        String firstCode = bean.getAccess_code();
        // The flag is written back into the saved bean the same way the settings screen stores it.
        bean.setOpenFingerprintLogin(true);
        PersonalCenterSpuUtils.putBean(RuntimeEnvironment.getApplication(), "CurrentLoginBean", bean);

        Intent fromSplash = new Intent(RuntimeEnvironment.getApplication(), PasswordLoginActivity.class);
        fromSplash.putExtra("Entrance_Type", 2);
        fromSplash.putExtra("Language", "English");
        fromSplash.putExtra("IsPhone", true);
        fromSplash.putExtra("Account", CHEN);
        fromSplash.putExtra("IsOpenFingerprintLogin", true);
        PasswordLoginActivity a = open(PasswordLoginActivity.class, fromSplash);
        Button login = a.findViewById(R.id.btn_pc_password_login);
        // With fingerprint login on, the login button's label switches to the fingerprint text
        // once the screen has loaded; clicking earlier would run a password login.
        AppRunner.waitFor(() -> login.getText().toString().equals(a.getString(R.string.fingerprint_id_login)));

        // The device is set up before the click, so the screen finds a fingerprint feature,
        // hardware, one enrolled print and a secure keyguard.
        shadowOf(a.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(a.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(a.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        login.performClick();
        // Idling runs the click's queued work so that authentication has begun before the shadow
        // reports a successful scan.
        shadowOf(Looper.getMainLooper()).idle();
        sensor.authenticationSucceeds();

        assertRouted(MAIN, "20001");
        // A new access code shows the server renewed it on the fingerprint login, and the screen
        // saved the renewed one.
        assertNotEquals(firstCode, savedLogin().getAccess_code());
        // The preference flag stays on after the fingerprint login.
        assertTrue((Boolean) PersonalCenterSpuUtils.get(a, "IsOpenFingerprintLogin", false));
    }

    /** J6: "other" lists the account's other channels; SMS opens code login for the bound phone. */
    @Test
    public void otherMethods_smsOpensCodeLogin() {
        PasswordLoginActivity a = aliceScreen();
        // closed before the channels come back: their late answer must not crash the screen
        a.findViewById(R.id.tv_pc_password_login_other).performClick();
        SwitchLoginMethodFragment closed;
        // Runs main-looper tasks one at a time until the menu fragment exists with a view,
        // stopping before the channels request can answer.
        while ((closed = (SwitchLoginMethodFragment) a.getSupportFragmentManager()
                .findFragmentByTag("PasswordLoginActivity")) == null || closed.getView() == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        android.view.View loading = closed.getView().findViewById(R.id.fl_switch_login_method_loading);
        closed.dismiss();
        // The loading view is hidden once the late answer is handled, which shows the dismissed
        // fragment took it without failing.
        AppRunner.waitFor(() -> loading.getVisibility() == android.view.View.GONE);

        a.findViewById(R.id.tv_pc_password_login_other).performClick();
        // Second opening: idle lets the fragment attach, so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        SwitchLoginMethodFragment menu = (SwitchLoginMethodFragment) a.getSupportFragmentManager()
                .findFragmentByTag("PasswordLoginActivity");
        ListView list = menu.getView().findViewById(R.id.lv_switch_login_method);
        AppRunner.waitFor(() -> list.getAdapter().getCount() > 0);
        ListAdapter items = list.getAdapter();
        // Four channels come back for Alice; the first three are checked by their labels.
        assertEquals(4, items.getCount());
        assertEquals(a.getString(R.string.login_with_sms), items.getItem(0));
        assertEquals(a.getString(R.string.login_with_email_code), items.getItem(1));
        assertEquals(a.getString(R.string.login_with_other_accounts), items.getItem(2));

        // Choosing SMS opens the code screen with the same extras as LoginScreens.codeLoginIntent:
        // Alice's account, +61, Type 2 and MsgType 1.
        list.performItemClick(null, 0, 0);
        Intent next = started(a);
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ALICE, next.getStringExtra("Account"));
        assertEquals("+61", next.getStringExtra("AreaNumber"));
        assertEquals(2, next.getIntExtra("Type", 0));
        assertEquals(1, next.getIntExtra("MsgType", -1));
    }

    /** Wrong passwords show the server's message; the third (return_code 7) moves to code login. */
    @Test
    public void thirdWrongPassword_movesToCodeLogin() {
        PasswordLoginActivity a = aliceScreen();
        type(a, R.id.et_pc_password_login_password, "Northwind2023");
        a.findViewById(R.id.btn_pc_password_login).performClick();
        // The first wrong password shows the server's own text with the tries left.
        assertEquals("The password is wrong, 2 tries left", awaitToast());
        for (int i = 0; i < 2; i++) {
            // Clearing the toast before each retry makes the wait below see only this click's
            // result, not the previous message.
            ShadowToast.reset();
            shadowOf(Looper.getMainLooper()).idle();
            a.findViewById(R.id.btn_pc_password_login).performClick();
            // A retry ends in either a toast or a started screen. The third wrong password, with
            // return_code 7, starts the code screen instead.
            AppRunner.waitFor(() -> LoginScreens.toast() != null || shadowOf(a).peekNextStartedActivity() != null);
        }

        Intent next = started(a);
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        // The code screen is told the password failed for the third time.
        assertTrue(next.getBooleanExtra("IsPwdErrorExceedThird", false));
        assertEquals(ALICE, next.getStringExtra("Account"));
        assertEquals("+61", next.getStringExtra("AreaNumber"));
        assertEquals(2, next.getIntExtra("Type", 0));
        // No login is saved, because no password attempt succeeded.
        assertNull(savedLogin());
    }
}
