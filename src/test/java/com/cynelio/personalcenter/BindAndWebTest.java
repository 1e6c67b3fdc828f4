/*
 * Drives three login paths through their screens on Robolectric: binding an e-mail after the
 * Google button, the H5 login page's JavaScript bridge, and the QR authorize screen. Each test
 * starts from the account screen or builds the activity directly, then follows each started intent
 * into the next activity with the shared LoginScreens helpers. Server calls are real requests that
 * the tests wait on through AppRunner.waitFor. The server state is reset before every test so
 * seeded accounts start unchanged.
 */
package com.cynelio.personalcenter;

import static com.cynelio.personalcenter.LoginScreens.MAIN;
import static com.cynelio.personalcenter.LoginScreens.SELECT_MERCHANT;
import static com.cynelio.personalcenter.LoginScreens.accountScreen;
import static com.cynelio.personalcenter.LoginScreens.assertRouted;
import static com.cynelio.personalcenter.LoginScreens.enterCode;
import static com.cynelio.personalcenter.LoginScreens.follow;
import static com.cynelio.personalcenter.LoginScreens.savedLogin;
import static com.cynelio.personalcenter.LoginScreens.sentCode;
import static com.cynelio.personalcenter.LoginScreens.started;
import static com.cynelio.personalcenter.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynelio.omipay.AppRunner;
import com.cynelio.personalcenter.ui.login.BindAccountActivity;
import com.cynelio.personalcenter.ui.login.PersonalCenterLoginActivity;
import com.cynelio.personalcenter.ui.login.ScanQrcodeLoginAuthorizeActivity;
import com.cynelio.personalcenter.ui.login.SetLoginPasswordActivity;
import com.cynelio.personalcenter.ui.login.VerificationCodeActivity;
import com.cynelio.personalcenter.ui.login.WebActivity;
import com.cynelio.personalcenter.utils.okhttp.OkHttpUtils;
import com.cynelio.personalcenter.utils.okhttp.RawResponseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Binding an account after a third-party sign-in, the H5 login page's bridge, the QR authorize screen. */
@RunWith(AppRunner.class)
public class BindAndWebTest {

    /**
     * Runs before every test so codes, logins and accounts created by one test do not leak into
     * the next.
     */
    @Before
    public void freshServer() {
        server.Server.reset();
    }

    /** J9: Google → bind an e-mail by code → set a password → the new account is logged in. */
    @Test
    public void bindEmail_byCode_thenPassword_logsIn() {
        PersonalCenterLoginActivity login = accountScreen();
        login.findViewById(R.id.ibt_pc_login_google).performClick();
        // The Google button is expected to open the bind screen directly; follow fails unless the
        // started intent names BindAccountActivity.
        BindAccountActivity bind = follow(BindAccountActivity.class, shadowOf(login).getNextStartedActivity());
        type(bind, R.id.et_pc_bind_account_number, "eve@example.org");
        bind.findViewById(R.id.btn_pc_bind_account_number).performClick();
        Intent codeIntent = shadowOf(bind).getNextStartedActivity();
        // The bind button must open the code screen with these exact Type and MsgType extras; the
        // test pins the values the screen sends.
        assertEquals(3, codeIntent.getIntExtra("Type", 0));
        assertEquals(12, codeIntent.getIntExtra("MsgType", 0));
        VerificationCodeActivity codes = follow(VerificationCodeActivity.class, codeIntent);
        // sentCode waits until the code screen has toasted that a code was sent and the server
        // holds a code for this address, then enters that code.
        enterCode(codes, sentCode(codes, "eve@example.org"));

        // The next screen starts only after the server accepts the code, so started waits for it
        // rather than reading it at once.
        Intent next = started(codes);
        assertEquals(4, next.getIntExtra("Type", 0));
        SetLoginPasswordActivity set = follow(SetLoginPasswordActivity.class, next);
        // The skip link is visible on this set-password screen, which is opened with Type 4.
        assertEquals(View.VISIBLE, set.findViewById(R.id.tv_pc_set_login_password_tiaoguo).getVisibility());
        type(set, R.id.et_pc_set_login_password_first, "Harbour2025");
        type(set, R.id.et_pc_set_login_password_second, "Harbour2025");
        set.findViewById(R.id.btn_pc_set_login_password_complete).performClick();

        // No merchant is expected in the route here, so assertRouted checks the path and expects a
        // null merchant id.
        assertRouted(MAIN, null);
        assertEquals("eve@example.org", savedLogin().getAccount());
        // The saved login is marked as a password login because a password was set before routing.
        assertTrue(savedLogin().getPasswordLogin());
    }

    /**
     * J10: the H5 page, over HTTPS, logs in on the server and hands the reply to the bridge (there
     * on the login site only), which routes on; its close() goes back to the account screen.
     */
    @Test
    public void h5Bridge_routesLogin_andCloseReturnsToAccountScreen() {
        PersonalCenterLoginActivity login = accountScreen();
        login.findViewById(R.id.ibt_pc_login_apple).performClick();
        WebActivity page = follow(WebActivity.class, shadowOf(login).getNextStartedActivity());
        WebView web = page.findViewById(R.id.webview_web);
        // The Apple button loads the H5 login page over HTTPS.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("loginH5"));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        // a link to another site loads without the bridge, which comes back on the login site
        String loginPage = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Calling the client's hook directly simulates the page following a link, without a real
        // page.
        client.shouldOverrideUrlLoading(web, "https://elsewhere.example/fake-login");
        assertEquals("https://elsewhere.example/fake-login", shadowOf(web).getLastLoadedUrl());
        // Off the login site the bridge named "android" is not attached, so a page elsewhere
        // cannot call it.
        assertNull(shadowOf(web).getJavascriptInterface("android"));
        client.shouldOverrideUrlLoading(web, loginPage);
        // Loading the login page again puts the bridge back; the cast also checks that its type is
        // WebActivity.JsInteration.
        WebActivity.JsInteration bridge = (WebActivity.JsInteration) shadowOf(web).getJavascriptInterface("android");

        // The bridge gets the raw server reply, as the page would pass it. Alice has one merchant,
        // so the route carries merchant 20001.
        bridge.loginSuccesseful(userLogin("{\"Account\":\"alice@northwind.test\",\"Password\":\"Northwind2024\","
                + "\"AccountType\":1,\"RegType\":0}"));
        assertRouted(MAIN, "20001");

        bridge.close("cancel");
        // close starts the account screen again from the web page, with the same Entrance_Type and
        // Language extras that accountScreen puts.
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(PersonalCenterLoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(2, back.getIntExtra("Entrance_Type", 0));
        assertEquals("English", back.getStringExtra("Language"));
    }

    /** The server's answer to a password login, as the H5 login page gets it. */
    private static String userLogin(String body) {
        // A one-slot array lets the anonymous handler store the reply, because a local captured by
        // an inner class must be effectively final.
        String[] reply = new String[1];
        OkHttpUtils.get().post("https://g.payment.example/GroupUser/UserLogin", body,
                new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        reply[0] = response;
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        // A failure also fills the slot, so the wait below ends on an error too,
                        // and the caller gets the error text instead of a reply.
                        reply[0] = errorMsg;
                    }
                });
        // Blocks until either callback has run, so the returned string is the finished reply.
        AppRunner.waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** J10: with no login saved, the bridge sends Ben (two merchants) to the merchant choice. */
    @Test
    public void h5Bridge_twoMerchantsNoSavedLogin_opensMerchantChoice() {
        PersonalCenterLoginActivity login = accountScreen();
        login.findViewById(R.id.ibt_pc_login_apple).performClick();
        WebActivity page = follow(WebActivity.class, shadowOf(login).getNextStartedActivity());
        WebView web = page.findViewById(R.id.webview_web);
        // The login page is already loaded here, so the bridge is attached without leaving the
        // site first.
        WebActivity.JsInteration bridge = (WebActivity.JsInteration) shadowOf(web).getJavascriptInterface("android");

        bridge.loginSuccesseful(userLogin("{\"Account\":\"+61423456789\",\"Password\":\"Cashier2024\",\"AccountType\":2,\"RegType\":0}"));
        // Ben is a clerk of two merchants, so the route goes to the merchant choice with no single
        // merchant id.
        assertRouted(SELECT_MERCHANT, null);
    }

    /** J11: the QR authorize screen shows its two buttons, which do nothing yet. */
    @Test
    public void qrAuthorize_buttonsDoNothing() {
        ScanQrcodeLoginAuthorizeActivity a =
                Robolectric.buildActivity(ScanQrcodeLoginAuthorizeActivity.class).setup().get();
        a.findViewById(R.id.btn_scan_qrcode_login_authorize_confirm).performClick();
        a.findViewById(R.id.tv_scan_qrcode_login_authorize_cancel).performClick();
        // Neither button starts a screen or finishes the activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }
}
