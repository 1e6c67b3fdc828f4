/*
 * Robolectric tests, run under AppRunner, that drive SetLoginPasswordActivity through the ways
 * these tests reach it and check where each path leads. The screen is reached in three ways:
 * CHEN's code login, whose codeLogin intent carries Type 3; a phone bind or code login that ends
 * on the skip view; and the forgotten-password path from PasswordLoginActivity, which carries Type
 * 2. resetScreen opens the screen directly with Type 2 extras for the checks that stop before
 * completion: mismatch, missing digit and empty field. enterPassword and skipPasswordAfterCode
 * hold the clicks these tests repeat, and every test starts from server.Server.reset().
 */
package com.cynelio.personalcenter;

import static com.cynelio.personalcenter.LoginScreens.ALICE;
import static com.cynelio.personalcenter.LoginScreens.BEN;
import static com.cynelio.personalcenter.LoginScreens.CHEN;
import static com.cynelio.personalcenter.LoginScreens.MAIN;
import static com.cynelio.personalcenter.LoginScreens.SELECT_MERCHANT;
import static com.cynelio.personalcenter.LoginScreens.accountScreen;
import static com.cynelio.personalcenter.LoginScreens.assertRouted;
import static com.cynelio.personalcenter.LoginScreens.awaitToast;
import static com.cynelio.personalcenter.LoginScreens.codeLogin;
import static com.cynelio.personalcenter.LoginScreens.codeLoginIntent;
import static com.cynelio.personalcenter.LoginScreens.enterCode;
import static com.cynelio.personalcenter.LoginScreens.follow;
import static com.cynelio.personalcenter.LoginScreens.open;
import static com.cynelio.personalcenter.LoginScreens.saveLastLogin;
import static com.cynelio.personalcenter.LoginScreens.savedLogin;
import static com.cynelio.personalcenter.LoginScreens.sentCode;
import static com.cynelio.personalcenter.LoginScreens.started;
import static com.cynelio.personalcenter.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.personalcenter.ui.login.PasswordLoginActivity;
import com.cynelio.personalcenter.ui.login.PersonalCenterLoginActivity;
import com.cynelio.personalcenter.ui.login.SetLoginPasswordActivity;
import com.cynelio.personalcenter.ui.login.TipsAndroidXDailog;
import com.cynelio.personalcenter.ui.login.VerificationCodeActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The set-password screen (SetLoginPasswordActivity): set after login, reset, skip, its rules, an expired login. */
@RunWith(AppRunner.class)
public class SetPasswordTest {

    /**
     * JUnit runs this before every test. Later tests change server state, for example with
     * Server.expireTokens() or by setting and resetting passwords, so each test relies on this
     * call to start from the same state.
     */
    @Before
    public void freshServer() {
        server.Server.reset();
    }

    /**
     * Types into the first field, then the second, and only then clicks complete.
     * emptyField_disablesComplete shows the button is enabled only once both fields hold text.
     */
    private static void enterPassword(SetLoginPasswordActivity a, String first, String second) {
        type(a, R.id.et_pc_set_login_password_first, first);
        type(a, R.id.et_pc_set_login_password_second, second);
        a.findViewById(R.id.btn_pc_set_login_password_complete).performClick();
    }

    /** The reset screen as the forgotten-password code opens it (nothing sent before "complete"). */
    /** Enters the code that the given code screen sends, then skips setting a password. */
    private static void skipPasswordAfterCode(Intent codeScreen) {
        VerificationCodeActivity codes = open(VerificationCodeActivity.class, codeScreen);
        // The code is looked up by the intent's "Account" extra, so every caller must put that
        // extra on the intent it passes.
        enterCode(codes, sentCode(codes, codeScreen.getStringExtra("Account")));
        // The activity the code screen started is opened as the set-password screen, and its skip
        // view is clicked without typing any password.
        follow(SetLoginPasswordActivity.class, started(codes)).findViewById(R.id.tv_pc_set_login_password_tiaoguo).performClick();
    }

    /**
     * Opens the screen with the extras the reset path passes: Type 2, as
     * forgotPassword_resetsWithCode asserts. No code screen comes before it. Its three users all
     * stop before a successful completion, so the code extra is never accepted by the server in
     * these tests.
     */
    private static SetLoginPasswordActivity resetScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetLoginPasswordActivity.class);
        intent.putExtra("Type", 2);
        intent.putExtra("IsPhone", true);
        intent.putExtra("Account", ALICE);
        intent.putExtra("VerificationCode", "000000");
        return open(SetLoginPasswordActivity.class, intent);
    }

    /** J8: after a code login, the new password is set on the server and the app routes on. */
    @Test
    public void afterCodeLogin_setsPassword_andRoutes() {
        // For CHEN, an account without a password, codeLogin returns the set-password intent with
        // Type 3, as VerificationCodeTest.codeLogin_withoutPassword_opensSetPassword checks.
        SetLoginPasswordActivity a = follow(SetLoginPasswordActivity.class, codeLogin(CHEN, "+86", "13812345678"));
        enterPassword(a, "Harbour2025", "Harbour2025");

        // Routes to MAIN with the same second argument that the other main-screen assertions pass.
        assertRouted(MAIN, "20001");
        // Setting the password changes the saved login to a password login.
        assertTrue(savedLogin().getPasswordLogin());
        // The account screen then offers PasswordLoginActivity for the same number, which shows
        // the server now holds a password for it.
        PersonalCenterLoginActivity login = accountScreen();
        type(login, R.id.et_pc_login_account_number, "13812345678");
        login.findViewById(R.id.btn_pc_login_next).performClick();
        assertEquals(PasswordLoginActivity.class.getName(), started(login).getComponent().getClassName());
    }

    /** J8: the skip link (after a code login) routes with the login's data and sets nothing. */
    @Test
    public void skip_routesWithoutPassword() {
        SetLoginPasswordActivity a = follow(SetLoginPasswordActivity.class, codeLogin(CHEN, "+86", "13812345678"));
        View skip = a.findViewById(R.id.tv_pc_set_login_password_tiaoguo);
        // In this Type 3 flow the skip view is shown, so the click below reaches a visible view.
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();

        assertRouted(MAIN, "20001");
        // After routing, the set-password screen finishes itself rather than staying on the back
        // stack.
        assertTrue(a.isFinishing());
    }

    /** J9 + J8: Ben (two merchants) binds his phone on a device with no login saved and skips: he picks the merchant. */
    @Test
    public void skip_afterBind_twoMerchantsNoSavedLogin_opensMerchantChoice() {
        // These are the code screen's extras for a phone bind (Type 3, MsgType 11). Unlike the
        // next test, nothing calls saveLastLogin here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationCodeActivity.class);
        intent.putExtra("Account", BEN);
        intent.putExtra("IsPhone", true);
        intent.putExtra("Type", 3);
        intent.putExtra("MsgType", 11);
        skipPasswordAfterCode(intent);

        // BEN has two merchants, so routing goes to merchant choice, and the second argument is
        // null because no merchant is picked yet.
        assertRouted(SELECT_MERCHANT, null);
    }

    /** J7 + J8: after Alice, Ben (two merchants) logs in by code after three wrong passwords and skips: he picks the merchant. */
    @Test
    public void skip_afterCodeLogin_otherAccountWithTwoMerchants_opensMerchantChoice() {
        // A saved login for ALICE exists before BEN logs in, so the test shows her saved data is
        // not reused for him.
        saveLastLogin(ALICE);
        // The IsPwdErrorExceedThird extra is the one the code screen receives after three wrong
        // passwords.
        skipPasswordAfterCode(codeLoginIntent(BEN, "+61", "423456789").putExtra("IsPwdErrorExceedThird", true));

        assertRouted(SELECT_MERCHANT, null);
    }

    /** J7 + J8: "forgot" sends a reset code; with it a new password replaces the old one. */
    @Test
    public void forgotPassword_resetsWithCode() {
        // These are the extras PasswordLoginActivity gets from the account screen for ALICE's
        // phone number. The same intent is reused below to open the screen a second time.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordLoginActivity.class);
        intent.putExtra("IsFromPersonalCenterLoginActivity", true);
        intent.putExtra("Language", "English");
        intent.putExtra("Account", ALICE);
        intent.putExtra("IsPhone", true);
        intent.putExtra("AreaNumber", "+61");
        intent.putExtra("PhoneNumber", "412345678");
        PasswordLoginActivity login = open(PasswordLoginActivity.class, intent);
        login.findViewById(R.id.tv_pc_password_login_forget).performClick();
        Intent codeIntent = shadowOf(login).getNextStartedActivity();
        VerificationCodeActivity codes = follow(VerificationCodeActivity.class, codeIntent);
        enterCode(codes, sentCode(codes, ALICE));
        Intent next = started(codes);
        // Type 2 marks the reset path, as opposed to 3 after a code login and 1 after a sign-up in
        // VerificationCodeTest.
        assertEquals(2, next.getIntExtra("Type", 0));
        SetLoginPasswordActivity a = follow(SetLoginPasswordActivity.class, next);
        enterPassword(a, "Harbour2025", "Harbour2025");

        assertEquals(a.getString(R.string.reset_pwd_successful), awaitToast());
        assertTrue(a.isFinishing());
        // Logging in again with the new password and reaching MAIN shows that it replaced the old
        // one on the server.
        PasswordLoginActivity again = open(PasswordLoginActivity.class, intent);
        type(again, R.id.et_pc_password_login_password, "Harbour2025");
        again.findViewById(R.id.btn_pc_password_login).performClick();
        assertRouted(MAIN, "20001");
    }

    /** The two fields must match; the second field shows why. */
    @Test
    public void differentPasswords_markSecondField() {
        SetLoginPasswordActivity a = resetScreen();
        // The two fields differ only in their last digit, so the check is an exact match, not a
        // length or format check.
        enterPassword(a, "Harbour2025", "Harbour2026");
        TextInputLayout second = a.findViewById(R.id.til_pc_set_login_password_second);
        // String.valueOf turns getError's CharSequence into text, and gives "null" if no error was
        // set, which would fail this assertion.
        assertEquals(a.getString(R.string.tips_pwd_inconsistent), String.valueOf(second.getError()));
        assertFalse(a.isFinishing());
    }

    /** A password needs a letter and a digit; nothing is sent otherwise. */
    @Test
    public void passwordWithoutDigit_isRefused() {
        SetLoginPasswordActivity a = resetScreen();
        // Letters only, so the missing digit alone triggers the pwd_tips toast.
        enterPassword(a, "Harbourside", "Harbourside");
        assertEquals(a.getString(R.string.pwd_tips), awaitToast());
        assertFalse(a.isFinishing());
    }

    /** "Complete" stays disabled until both fields hold something. */
    @Test
    public void emptyField_disablesComplete() {
        SetLoginPasswordActivity a = resetScreen();
        // With only the first field filled, complete stays disabled.
        type(a, R.id.et_pc_set_login_password_first, "Harbour2025");
        assertFalse(a.findViewById(R.id.btn_pc_set_login_password_complete).isEnabled());
        // A single character in the second field enables it, so enabling checks only that both
        // fields are non-empty, not that they match.
        type(a, R.id.et_pc_set_login_password_second, "H");
        assertTrue(a.findViewById(R.id.btn_pc_set_login_password_complete).isEnabled());
    }

    /** J12: an expired login ("Token无效") shows the timed-out dialog, whose OK reopens the account screen. */
    @Test
    public void expiredToken_showsTimedOut_thenAccountScreen() {
        SetLoginPasswordActivity a = follow(SetLoginPasswordActivity.class, codeLogin(CHEN, "+86", "13812345678"));
        // Tokens expire after the code login but before completion, so the set-password request is
        // the one that meets the expired token.
        server.Server.expireTokens();
        enterPassword(a, "Harbour2025", "Harbour2025");

        // The dialog tagged "MonixUtils" appears only once the server's answer arrives, so the
        // test waits for it. Idling the main looper then runs pending main-thread work before the
        // dialog's view is read.
        AppRunner.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("MonixUtils") != null);
        shadowOf(Looper.getMainLooper()).idle();
        TipsAndroidXDailog tips = (TipsAndroidXDailog) a.getSupportFragmentManager().findFragmentByTag("MonixUtils");
        assertEquals(a.getString(R.string.login_timed_out),
                ((TextView) tips.getView().findViewById(R.id.tv_pc_dialog_tips_content)).getText().toString());
        tips.getView().findViewById(R.id.tv_pc_dialog_tips_confirm).performClick();

        // The OK click starts an intent marked IsFromLogout that carries the English language. The
        // account screen opened from it stays open instead of finishing at once.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("IsFromLogout", false));
        assertEquals("English", next.getStringExtra("Language"));
        assertFalse(follow(PersonalCenterLoginActivity.class, next).isFinishing());
    }
}
