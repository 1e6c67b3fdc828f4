/*
 * Robolectric tests, run under AppRunner, of VerificationCodeActivity, where a code the fake
 * server sends is read back with sentCode and typed with enterCode. Code logins fork by account:
 * ALICE, who has a password, goes to MAIN; BEN, with two merchants, goes to merchant choice; CHEN,
 * with no password, goes to set-password with Type 3. An e-mail sign-up opens set-password with
 * Type 1. Other tests cover a wrong code, the 60-second resend timer, and the other-method menu,
 * whose result 100 is handed back to the account screen by hand. Each test begins with
 * server.Server.reset().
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
import static com.cynelio.personalcenter.LoginScreens.open;
import static com.cynelio.personalcenter.LoginScreens.saveLastLogin;
import static com.cynelio.personalcenter.LoginScreens.savedLogin;
import static com.cynelio.personalcenter.LoginScreens.sentCode;
import static com.cynelio.personalcenter.LoginScreens.started;
import static com.cynelio.personalcenter.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.personalcenter.bean.CurrentLoginBean;
import com.cynelio.personalcenter.bean.LoginAccountHistoryBean;
import com.cynelio.personalcenter.ui.login.CustomBottomListviewDialog;
import com.cynelio.personalcenter.ui.login.PersonalCenterLoginActivity;
import com.cynelio.personalcenter.ui.login.SetLoginPasswordActivity;
import com.cynelio.personalcenter.ui.login.VerificationCodeActivity;
import com.cynelio.personalcenter.utils.PersonalCenterSpuUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

/** The code screen (VerificationCodeActivity): code login, sign-up, resend, its menus. */
@RunWith(AppRunner.class)
public class VerificationCodeTest {

    @Before
    public void freshServer() {
        // JUnit runs this before every test, so sent codes, registered accounts and tokens from
        // earlier tests do not carry over, since this file's tests rely on the reset.
        server.Server.reset();
    }

    /** Alice's code login, with the extras the "SMS login" menu entry puts. */
    private static VerificationCodeActivity aliceCodeScreen() {
        // codeLoginIntent builds the extras; the same helper is used in SetPasswordTest with
        // IsPwdErrorExceedThird added.
        return open(VerificationCodeActivity.class, codeLoginIntent(ALICE, "+61", "412345678"));
    }

    /** J7: the SMS code logs in an account that has a password, and routes to the main screen. */
    @Test
    public void codeLogin_routesToMain_andRemembersCodeLogin() {
        VerificationCodeActivity a = aliceCodeScreen();
        enterCode(a, sentCode(a, ALICE));

        assertRouted(MAIN, "20001");
        assertTrue(a.isFinishing());
        CurrentLoginBean bean = savedLogin();
        assertEquals(ALICE, bean.getAccount());
        // The flag getVertificationCodeLogin records a code login. In SetPasswordTest, setting a
        // password instead makes getPasswordLogin true.
        assertTrue(bean.getVertificationCodeLogin());
        assertNotNull(bean.getAccess_code());
        assertEquals("+61", bean.getAreaNumber());
    }

    /** J7: after Alice, Ben (two merchants) logs in by code: he is asked for the merchant, not given Alice's. */
    @Test
    public void codeLogin_otherAccountWithTwoMerchants_opensMerchantChoice() {
        // ALICE's login is saved first, so routing must not fall back on her merchant when BEN has
        // two.
        saveLastLogin(ALICE);
        VerificationCodeActivity a = open(VerificationCodeActivity.class, codeLoginIntent(BEN, "+61", "423456789"));
        enterCode(a, sentCode(a, BEN));

        assertRouted(SELECT_MERCHANT, null);
    }

    /** J7: an account without a password is asked to set one, with the login's token. */
    @Test
    public void codeLogin_withoutPassword_opensSetPassword() {
        Intent next = codeLogin(CHEN, "+86", "13812345678");
        assertEquals(SetLoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        // Type 3 marks the after-code-login path, as against 1 for sign-up and 2 for reset.
        assertEquals(3, next.getIntExtra("Type", 0));
        assertEquals(CHEN, next.getStringExtra("Account"));
        // The Token extra is part of the login data passed as JSON, so the set-password screen
        // gets the token of this very login.
        assertTrue(next.getStringExtra("LoginSuccessDataJSONObject").contains(next.getStringExtra("Token")));
        assertEquals("+86", savedLogin().getAreaNumber());
    }

    /** J7: signing up by e-mail registers the account with the code, then asks for a password. */
    @Test
    public void signUp_registersThenOpensSetPassword() {
        PersonalCenterLoginActivity login = accountScreen();
        // The e-mail button is pressed before typing, so the account screen treats the input as an
        // address rather than a phone number.
        login.findViewById(R.id.ibt_pc_login_email).performClick();
        type(login, R.id.et_pc_login_account_number, "dana@example.org");
        login.findViewById(R.id.btn_pc_login_next).performClick();
        VerificationCodeActivity a = LoginScreens.follow(VerificationCodeActivity.class, started(login));
        enterCode(a, sentCode(a, "dana@example.org"));

        Intent next = started(a);
        assertEquals(SetLoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("Type", 0));
        assertNotNull(next.getStringExtra("Token"));
        assertEquals("dana@example.org", savedLogin().getAccount());
        // The login history stored under "Login_Account_History" holds the new account at index 0.
        List<LoginAccountHistoryBean> history = PersonalCenterSpuUtils.getList(a, "Login_Account_History");
        assertEquals("dana@example.org", history.get(0).getAccount());
    }

    /** A wrong code shows the server's reason and goes nowhere. */
    @Test
    public void wrongCode_isRefused() {
        VerificationCodeActivity a = aliceCodeScreen();
        String code = sentCode(a, ALICE);
        // Keeps the first five characters and adds one, mod 10, to the sixth digit. For example, a
        // sent code "123459" becomes "123450", which always differs from the sent code and keeps
        // its length.
        enterCode(a, code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));

        // The "code sent" toast of the screen's start may still arrive first: wait for the refusal.
        AppRunner.waitFor(() -> "The verification code is wrong".equals(LoginScreens.toast()));
        // A refused code starts no activity and saves no login.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(savedLogin());
    }

    /** Resend is offered again only after 60 s, and then sends a new code. */
    @Test
    public void resend_after60Seconds_sendsNewCode() {
        VerificationCodeActivity a = aliceCodeScreen();
        String first = sentCode(a, ALICE);
        TextView resend = a.findViewById(R.id.tv_pc_verification_code_resend);
        // After 59 s resend is still disabled; after 2 more seconds (61 s) it is enabled, so the
        // switch falls between 59 and 61 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(resend.isEnabled());

        resend.performClick();
        // Resend turns disabled again once the new send has begun, so waiting for that makes the
        // server's last code the new one before comparing.
        AppRunner.waitFor(() -> !resend.isEnabled());
        assertNotEquals(first, server.State.lastCode(ALICE));
    }

    /** The sign-up menu switches the account screen from e-mail to phone (result 100). */
    @Test
    public void signUpMenu_switchesAccountScreenToPhone() {
        PersonalCenterLoginActivity login = accountScreen();
        login.findViewById(R.id.ibt_pc_login_email).performClick();
        type(login, R.id.et_pc_login_account_number, "dana@example.org");
        login.findViewById(R.id.btn_pc_login_next).performClick();
        // The account screen starts the code screen for a result only after the asynchronous
        // check, so the test waits for it. getNextStartedActivityForResult then takes the request,
        // and its intent is reused below.
        AppRunner.waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult forResult = shadowOf(login).getNextStartedActivityForResult();
        VerificationCodeActivity a = open(VerificationCodeActivity.class, forResult.intent);
        sentCode(a, "dana@example.org");

        a.findViewById(R.id.tv_pc_verification_code_other_method).performClick();
        // Idling lets the menu dialog, tagged "VerificationCodeActivity", attach before the test
        // looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        CustomBottomListviewDialog menu = (CustomBottomListviewDialog) a.getSupportFragmentManager()
                .findFragmentByTag("VerificationCodeActivity");
        ListView list = menu.getView().findViewById(R.id.lv_dialog_custom_bottom);
        // For an e-mail sign-up, the menu's first entry is sign-up by phone number.
        assertEquals(a.getString(R.string.sign_up_by_phone_number), list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        assertTrue(a.isFinishing());
        assertEquals(100, shadowOf(a).getResultCode());

        // Robolectric does not hand a finished activity's result to its caller by itself, so the
        // test passes result 100 and its intent to the account screen.
        shadowOf(login).receiveResult(forResult.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        // After result 100 the account screen shows the area-number row and the phone-number hint,
        // meaning it switched from e-mail to phone.
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_pc_login_area_number_continear).getVisibility());
        TextView account = login.findViewById(R.id.et_pc_login_account_number);
        assertEquals(login.getString(R.string.phone_number), account.getHint().toString());
    }
}
