/*
 * Drives PersonalCenterLoginActivity against a freshly reset server, through the shared
 * LoginScreens helpers. Phone or e-mail input, with an area code picked from SelectAreaDialog,
 * decides which screen is started and with what extras. The screen can be a password login, a code
 * login, or a sign-up started for a result. Other tests cover the past-login popup, the agreement
 * link that loads a page into WebActivity, the third-party buttons, and refusals for badly formed
 * input.
 */
package com.cynelio.personalcenter;

import static com.cynelio.personalcenter.LoginScreens.ALICE;
import static com.cynelio.personalcenter.LoginScreens.CHEN;
import static com.cynelio.personalcenter.LoginScreens.accountScreen;
import static com.cynelio.personalcenter.LoginScreens.awaitToast;
import static com.cynelio.personalcenter.LoginScreens.started;
import static com.cynelio.personalcenter.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.personalcenter.bean.LoginAccountHistoryBean;
import com.cynelio.personalcenter.ui.login.BindAccountActivity;
import com.cynelio.personalcenter.ui.login.PasswordLoginActivity;
import com.cynelio.personalcenter.ui.login.PersonalCenterLoginActivity;
import com.cynelio.personalcenter.ui.login.SelectAreaDialog;
import com.cynelio.personalcenter.ui.login.VerificationCodeActivity;
import com.cynelio.personalcenter.ui.login.WebActivity;
import com.cynelio.personalcenter.utils.PersonalCenterUtils;
import com.cynelio.personalcenter.widget.WheelViewWidget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The account screen (PersonalCenterLoginActivity): identify the account, history, terms, third parties. */
@RunWith(AppRunner.class)
public class AccountLoginTest {

    /**
     * Runs before each test, so registered and unknown accounts match the seed every time.
     */
    @Before
    public void freshServer() {
        server.Server.reset();
    }

    /** Picks the area at this index of the offered list. */
    private static void pickArea(PersonalCenterLoginActivity a, int index) {
        // Opens the area dialog, then idles the looper so that the dialog fragment is committed
        // before it is looked up by tag.
        a.findViewById(R.id.ll_pc_login_area_number).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectAreaDialog areas = (SelectAreaDialog) a.getSupportFragmentManager()
                .findFragmentByTag("PersonalCenterLoginActivity");
        ((WheelView) areas.getView().findViewById(R.id.wv_pc_dialog_custom_bottom)).setSelection(index);
        areas.getView().findViewById(R.id.tv_dialog_custom_bottom_confirm).performClick();
    }

    /** J1: a registered phone with a password leads to the password screen, with the area code picked. */
    @Test
    public void registeredPhoneWithPassword_opensPasswordLogin() {
        PersonalCenterLoginActivity a = accountScreen();
        // Index 0 of the offered list is +61.
        pickArea(a, 0);
        assertEquals("+61", ((TextView) a.findViewById(R.id.tv_pc_login_area_number)).getText().toString());

        // Only the national number is typed; the Account extra joins it to the area code, which
        // gives the ALICE account.
        type(a, R.id.et_pc_login_account_number, "412345678");
        a.findViewById(R.id.btn_pc_login_next).performClick();

        Intent next = started(a);
        assertEquals(PasswordLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ALICE, next.getStringExtra("Account"));
        assertTrue(next.getBooleanExtra("IsPhone", false));
        assertEquals("+61", next.getStringExtra("AreaNumber"));
        assertEquals("412345678", next.getStringExtra("PhoneNumber"));
        assertEquals("English", next.getStringExtra("Language"));
        assertTrue(next.getBooleanExtra("IsFromPersonalCenterLoginActivity", false));
    }

    /** J1: a seeded e-mail passes the format check and leads to the password screen. */
    @Test
    public void registeredEmailWithPassword_opensPasswordLogin() {
        PersonalCenterLoginActivity a = accountScreen();
        a.findViewById(R.id.ibt_pc_login_email).performClick();
        type(a, R.id.et_pc_login_account_number, "alice@northwind.test");
        a.findViewById(R.id.btn_pc_login_next).performClick();

        Intent next = started(a);
        assertEquals(PasswordLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("alice@northwind.test", next.getStringExtra("Account"));
        // The default of true means this check passes only if the extra was set to false.
        assertFalse(next.getBooleanExtra("IsPhone", true));
    }

    /** J1: a registered phone without a password goes to code login (default area +86). */
    @Test
    public void registeredPhoneWithoutPassword_opensCodeLogin() {
        PersonalCenterLoginActivity a = accountScreen();
        // No area is picked, so the default +86 applies to this 11-digit number.
        type(a, R.id.et_pc_login_account_number, "13812345678");
        a.findViewById(R.id.btn_pc_login_next).performClick();

        Intent next = started(a);
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CHEN, next.getStringExtra("Account"));
        assertEquals(2, next.getIntExtra("Type", 0));
        assertEquals(1, next.getIntExtra("MsgType", -1));
    }

    /** J1: an unknown e-mail goes to sign-up by code, for a result. */
    @Test
    public void unknownEmail_opensSignUpByCode() {
        PersonalCenterLoginActivity a = accountScreen();
        a.findViewById(R.id.ibt_pc_login_email).performClick();
        type(a, R.id.et_pc_login_account_number, "dana@example.org");
        a.findViewById(R.id.btn_pc_login_next).performClick();

        // A start for a result is not seen by started(), so this polls for it instead.
        AppRunner.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult forResult = shadowOf(a).getNextStartedActivityForResult();
        // The request code 729 is the one the screen uses when it receives the sign-up result.
        assertEquals(729, forResult.requestCode);
        Intent next = forResult.intent;
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dana@example.org", next.getStringExtra("Account"));
        assertFalse(next.getBooleanExtra("IsPhone", true));
        // The Type and MsgType extras differ from those of the code login for a registered phone.
        assertEquals(4, next.getIntExtra("Type", 0));
        assertEquals(0, next.getIntExtra("MsgType", -1));
    }

    /** J2: the history popup lists past logins; picking the phone entry continues with its area code. */
    @Test
    public void historyPopup_picksPastAccount() {
        Application app = RuntimeEnvironment.getApplication();
        // Records two past logins, phone first and then e-mail.
        PersonalCenterUtils.recordLoginAccount(app, true, ALICE, "+61", "412345678");
        PersonalCenterUtils.recordLoginAccount(app, false, "alice@northwind.example", null, null);
        PersonalCenterLoginActivity a = accountScreen();
        a.findViewById(R.id.ibt_pc_login_account_number).performClick();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.lv_popwindow_select_login_account);
        // The popup lists both entries; the entry recorded first sits at position 1, after the
        // later one.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(ALICE, ((LoginAccountHistoryBean) list.getAdapter().getItem(1)).getAccount());
        // Picking the entry closes the popup and goes on with its stored area code and number.
        list.performItemClick(null, 1, 1);
        assertFalse(popup.isShowing());

        Intent next = started(a);
        assertEquals(PasswordLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ALICE, next.getStringExtra("Account"));
        assertEquals("+61", next.getStringExtra("AreaNumber"));
    }

    /** J3: the agreement link fetches the CMS page and shows it in WebActivity. */
    @Test
    public void agreementLink_showsCmsPage() {
        PersonalCenterLoginActivity a = accountScreen();
        TextView terms = a.findViewById(R.id.tv_pc_login_user_agreement_and_privacy_policy);
        Spanned text = (Spanned) terms.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Calls the first span's onClick directly, as a tap on that part of the text would.
        links[0].onClick(terms);

        Intent next = started(a);
        assertEquals("Service Agreement", next.getStringExtra("Title"));
        assertTrue(next.getBooleanExtra("IsLoadHtml", false));
        WebActivity page = LoginScreens.follow(WebActivity.class, next);
        WebView web = page.findViewById(R.id.webview_web);
        // IsLoadHtml makes the page load HTML through loadDataWithBaseURL, which the WebView's
        // shadow records.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>Service Agreement</h3>"));
    }

    /** J4: WeChat binds a phone, Google an e-mail, Apple opens the H5 login page. */
    @Test
    public void thirdPartyButtons_openBindOrH5Page() {
        PersonalCenterLoginActivity a = accountScreen();
        a.findViewById(R.id.ibt_pc_login_wechat).performClick();
        // Each getNextStartedActivity call removes the intent it returns, so every button's intent
        // is read in the order of the clicks.
        Intent wechat = shadowOf(a).getNextStartedActivity();
        assertEquals(BindAccountActivity.class.getName(), wechat.getComponent().getClassName());
        assertTrue(wechat.getBooleanExtra("IsPhoneBind", false));

        a.findViewById(R.id.ibt_pc_login_google).performClick();
        assertFalse(shadowOf(a).getNextStartedActivity().getBooleanExtra("IsPhoneBind", true));

        a.findViewById(R.id.ibt_pc_login_apple).performClick();
        Intent apple = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), apple.getComponent().getClassName());
        // The Apple login is opened as a web page inside the app.
        assertTrue(apple.getStringExtra("redirect_url").contains("loginH5?outsideInApple=true&is_android=true"));
    }

    /** The number must fit its area code's length; nothing is sent otherwise. */
    @Test
    public void phoneOfWrongLength_isRefused() {
        PersonalCenterLoginActivity a = accountScreen();
        // Ten digits do not fit the default +86 length, so a toast is shown and nothing is
        // started.
        type(a, R.id.et_pc_login_account_number, "1381234567");
        a.findViewById(R.id.btn_pc_login_next).performClick();
        assertEquals(a.getString(R.string.the_phone_number_format_is_incorrect), awaitToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // a New Zealand mobile number, from the offered list, is let through
        pickArea(a, 5);
        // Index 5 of the offered list is +64.
        assertEquals("+64", ((TextView) a.findViewById(R.id.tv_pc_login_area_number)).getText().toString());
        type(a, R.id.et_pc_login_account_number, "211234567");
        a.findViewById(R.id.btn_pc_login_next).performClick();
        // The Account extra joins the area code and the number: "+64" + "211234567".
        assertEquals("+64211234567", started(a).getStringExtra("Account"));
    }

    @Test
    public void malformedEmail_isRefused() {
        PersonalCenterLoginActivity a = accountScreen();
        a.findViewById(R.id.ibt_pc_login_email).performClick();
        // "dana@example" has no dot after the @, so it fails the format check.
        type(a, R.id.et_pc_login_account_number, "dana@example");
        a.findViewById(R.id.btn_pc_login_next).performClick();
        assertEquals(a.getString(R.string.the_email_format_is_incorrect), awaitToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Next stays disabled while the account field is empty. */
    @Test
    public void emptyAccount_disablesNext() {
        PersonalCenterLoginActivity a = accountScreen();
        // A single character is enough to enable Next, and clearing the field disables it again.
        type(a, R.id.et_pc_login_account_number, "4");
        assertTrue(a.findViewById(R.id.btn_pc_login_next).isEnabled());
        type(a, R.id.et_pc_login_account_number, "");
        assertFalse(a.findViewById(R.id.btn_pc_login_next).isEnabled());
    }
}
