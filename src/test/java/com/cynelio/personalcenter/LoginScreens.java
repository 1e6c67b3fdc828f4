package com.cynelio.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cynelio.omipay.AppRunner;
import com.cynelio.personalcenter.bean.CurrentLoginBean;
import com.cynelio.personalcenter.ui.login.PersonalCenterLoginActivity;
import com.cynelio.personalcenter.ui.login.VerificationCodeActivity;
import com.cynelio.personalcenter.utils.PersonalCenterSpuUtils;
import com.cynelio.personalcenter.widget.VerificationCodeView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Steps the login module's tests share: opening a screen with the extras its caller puts, the
 * screen a job opened next, the module's toasts, the code the server stand-in sent, and the route
 * the app asked ARouter for.
 */
final class LoginScreens {

    static final String MAIN = "/ui/activity/MainActivity";

    /** Seeded: Alice Nguyen, password Northwind2024, one merchant 20001. */
    static final String ALICE = "+61412345678";
    /** Seeded: Chen Li, no password (code login), same merchant. */
    static final String CHEN = "+8613812345678";
    /** Seeded: Ben Carter, password Cashier2024, clerk of two merchants. */
    static final String BEN = "+61423456789";
    static final String SELECT_MERCHANT = "/ui/activity/SelectMerchantActivity";

    private LoginScreens() {
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the screen that a job started, checking it is the one expected. */
    static <T extends Activity> T follow(Class<T> cls, Intent started) {
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return open(cls, started);
    }

    /** The account screen as SplashActivity opens it when nobody is logged in. */
    static PersonalCenterLoginActivity accountScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterLoginActivity.class);
        intent.putExtra("Entrance_Type", 2);
        intent.putExtra("Language", "English");
        intent.putExtra("IsOpenFingerprintLogin", false);
        return open(PersonalCenterLoginActivity.class, intent);
    }

    /** The activity started last (waiting for a server answer to start it). */
    static Intent started(Activity from) {
        AppRunner.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The text of the last toast: the module's own (custom view) or a plain one. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        if (t.getView() != null) {
            TextView text = t.getView().findViewById(R.id.tv_pc_custom_toast);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    static String awaitToast() {
        AppRunner.waitFor(() -> toast() != null);
        return toast();
    }

    /** The code the server sent to the account, once the screen has its answer. */
    static String sentCode(Activity codeScreen, String account) {
        String phone = codeScreen.getString(R.string.check_phone_code);
        String email = codeScreen.getString(R.string.check_email_code);
        AppRunner.waitFor(() -> (phone.equals(toast()) || email.equals(toast())) && server.State.lastCode(account) != null);
        ShadowToast.reset();
        return server.State.lastCode(account);
    }

    /** Types a code into the code boxes, as a paste. */
    static void enterCode(Activity codeScreen, String code) {
        VerificationCodeView boxes = codeScreen.findViewById(R.id.vcv_pc_verification_code);
        ((EditText) boxes.getChildAt(0)).setText(code);
    }

    /**
     * Logs in by code an account without a password (the account screen's path for it); returns
     * the set-password screen it opens.
     */
    static Intent codeLogin(String account, String area, String number) {
        VerificationCodeActivity codes = open(VerificationCodeActivity.class, codeLoginIntent(account, area, number));
        enterCode(codes, sentCode(codes, account));
        return started(codes);
    }

    /** The code screen of a phone account's login, with the extras the "SMS login" menu entry puts. */
    static Intent codeLoginIntent(String account, String area, String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationCodeActivity.class);
        intent.putExtra("Account", account);
        intent.putExtra("IsPhone", true);
        intent.putExtra("AreaNumber", area);
        intent.putExtra("PhoneNumber", number);
        intent.putExtra("Type", 2);
        intent.putExtra("MsgType", 1);
        return intent;
    }

    /** Saves the account as the login made last on this device. */
    static void saveLastLogin(String account) {
        CurrentLoginBean bean = new CurrentLoginBean();
        bean.setAccount(account);
        PersonalCenterSpuUtils.putBean(RuntimeEnvironment.getApplication(), "CurrentLoginBean", bean);
    }

    static CurrentLoginBean savedLogin() {
        return (CurrentLoginBean) PersonalCenterSpuUtils.getBean(RuntimeEnvironment.getApplication(),
                "CurrentLoginBean");
    }

    /**
     * Waits for the app to route after a login and checks the route: its path, and (once the
     * route's screen and ARouter's group class for it are in the build) the merchant it opens,
     * taking the started route off the list. Until then ARouter only logs the path it cannot
     * match, and there are no extras to read.
     */
    static void assertRouted(String path, String merchantId) {
        AppRunner.waitFor(() -> routedPath() != null);
        assertEquals(path, routedPath());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (isRoute(intent)) {
            assertTrue(intent.getBooleanExtra("IsRouter", false));
            assertEquals(merchantId, intent.getStringExtra("OnlyOneMerchantId"));
            assertTrue(intent.getStringExtra("LoginSuccessDataJSONObject").contains("\"token\""));
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private static String routedPath() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (isRoute(intent)) {
            String name = intent.getComponent().getClassName();
            return "/ui/activity/" + name.substring(name.lastIndexOf('.') + 1);
        }
        String prefix = "There is no route matched the path [";
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ARouter");
        for (int i = logs.size() - 1; i >= 0; i--) {
            String msg = logs.get(i).msg;
            if (msg.startsWith(prefix)) {
                return msg.substring(prefix.length(), msg.length() - 1);
            }
        }
        return null;
    }

    private static boolean isRoute(Intent intent) {
        return intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().startsWith("com.cynelio.omipay.ui.activity.");
    }
}
