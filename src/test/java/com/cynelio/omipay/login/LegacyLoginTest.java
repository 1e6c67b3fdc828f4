/*
 * Drives the legacy login screens under Robolectric against a local test server whose state is
 * reset before each test. Each test opens an activity with the extras its caller would put, types
 * into fields, taps and then waits for the server-driven result: a started activity, a
 * SweetAlertDialog, a toast or values stored through SPUtils. Verification codes are not guessed:
 * after "get code" the test reads the code the server issued from State.lastCode. The helpers at
 * the end share one main looper: open and tap idle it, and started and alert poll through
 * AppRunner.waitFor until the asynchronous answer has arrived.
 */
package com.cynelio.omipay.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.AreaBean;
import com.cynelio.omipay.bean.BankBean;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.LoginPhoneBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.ui.activity.FindPasswordActivity;
import com.cynelio.omipay.ui.activity.InputNewPwdActivity;
import com.cynelio.omipay.ui.activity.LoginActivity;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.activity.RegisterFirstActivity;
import com.cynelio.omipay.ui.activity.RegisterSecondActivity;
import com.cynelio.omipay.ui.activity.RegisterThirdActivity;
import com.cynelio.omipay.ui.activity.SelectCountryActivity;
import com.cynelio.omipay.ui.activity.VerifyResultActivity;
import com.cynelio.omipay.ui.activity.kyc.company.CompanyInfoActivity;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.personalcenter.ui.login.PasswordLoginActivity;
import com.cynelio.personalcenter.ui.login.PersonalCenterLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.pedant.SweetAlert.SweetAlertDialog;
import server.Server;
import server.State;

/**
 * The legacy omipay login screens: merchant login, the 3-step merchant sign-up, the forgotten
 * password (code, then new password), the verification result page, the country/bank picker and
 * the help page, each opened with the extras its caller puts.
 */
@RunWith(AppRunner.class)
public class LegacyLoginTest {

    /** Seeded Alice Nguyen (+61412345678) as typed after the +61 area code. */
    private static final String ALICE_NUMBER = "412345678";
    /**
     * Password of the seeded account; newPasswordIsSetAndLogsIn changes it only for that test,
     * because setUp resets the server each time.
     */
    private static final String ALICE_PASSWORD = "Northwind2024";

    @Before
    public void setUp() {
        // Clears codes, tokens and changed passwords left by an earlier test, so each test starts
        // from the seeded data.
        Server.reset();
        // A returning user: the privacy policy was agreed on an earlier run.
        SPUtils.put(ctx(), "IsDisplayPrivacyPolicyDialog", false);
    }

    @Test
    public void merchantLoginStoresTheMerchantAndOpensMain() {
        // login only taps the button; started then waits for the server's answer to start the next
        // screen.
        LoginActivity login = login(ALICE_NUMBER, ALICE_PASSWORD);
        Intent next = started(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertFalse(((String) SPUtils.get(ctx(), "token", "")).isEmpty());
        assertFalse(((String) SPUtils.get(ctx(), "token_MONIX", "")).isEmpty());
        // The stored phone is the area code followed by a leading 0 and the typed number: "+61" +
        // "0" + "412345678" gives "+610412345678".
        assertEquals("+610412345678", SPUtils.get(ctx(), "LoginPhone", ""));
        // Both defaults are true, so reading false proves login wrote these flags rather than
        // leaving them unset.
        assertEquals(false, SPUtils.get(ctx(), "IsLogout", true));
        assertEquals(false, SPUtils.get(ctx(), "isUserLogin", true));
        // LoginPhoneBean keeps area code and number apart, unlike the joined LoginPhone string
        // above.
        LoginPhoneBean phone = (LoginPhoneBean) SPUtils.getBean(ctx(), "LoginPhoneBean");
        assertEquals("+61", phone.getAreaId());
        assertEquals(ALICE_NUMBER, phone.getMobile());
        assertEquals("20001", ((MerchantBean) SPUtils.getBean(ctx(), "MerchantBean")).getId());
        assertNotNull(((EmployeeBean) SPUtils.getBean(ctx(), "EmployeeBean")).getId());
    }

    @Test
    public void merchantSignUpInThreeStepsSendsTheApplication() {
        RegisterFirstActivity first = open(RegisterFirstActivity.class, new Intent());
        type(first, R.id.cet_register_phone, "498765432");
        tap(first, R.id.tv_register_get_code);
        // The server issues the code asynchronously; the test waits until one exists for
        // "+61498765432" and then types that exact code.
        AppRunner.waitFor(() -> State.lastCode("+61498765432") != null);
        type(first, R.id.cet_register_code, State.lastCode("+61498765432"));
        tap(first, R.id.bt_register_first_next);
        Intent toSecond = started(first);
        assertEquals(RegisterSecondActivity.class.getName(), toSecond.getComponent().getClassName());
        // The phone handed to step two has the same "+610" form that login stores.
        assertEquals("+610498765432", toSecond.getStringExtra("phone"));

        RegisterSecondActivity second = open(RegisterSecondActivity.class, toSecond);
        tap(second, R.id.bt_register_select_industry);
        // The industry picker is a DialogFragment found by its tag, so its list lives in the
        // fragment's view, not the activity's.
        DialogFragment industries = (DialogFragment) second.getSupportFragmentManager().findFragmentByTag("SelectIndustry");
        ListView rows = industries.getView().findViewById(R.id.lv_select_industry);
        // Clicking position 1 picks the second industry, which reaches step three as IndustryType
        // 1.
        rows.performItemClick(null, 1, 1);
        // Lets the selection's posted work run before the text fields are filled.
        idle();
        type(second, R.id.cet_register_trading, "Harbour Gifts");
        type(second, R.id.cet_register_company, "Harbour Gifts Pty Ltd");
        type(second, R.id.cet_register_address, "2 George St, Sydney");
        tap(second, R.id.bt_register_second_next);
        Intent toThird = started(second);
        assertEquals(1, toThird.getIntExtra("IndustryType", 0));
        assertEquals("+610498765432", toThird.getStringExtra("phone"));

        RegisterThirdActivity third = open(RegisterThirdActivity.class, toThird);
        type(third, R.id.cet_register_contact, "Dana Ross");
        type(third, R.id.cet_register_email, "dana@harbourgifts.example");
        type(third, R.id.cet_register_remark, "Souvenir shop");
        tap(third, R.id.bt_register_submit);
        // The server takes the application only for a phone checked by its code (step one).
        SweetAlertDialog done = alert();
        // The success dialog is matched on its text rather than on dialog type, since a refusal
        // would also be a SweetAlertDialog.
        assertTrue(dialogText(done).contains("注册成功！"));
        confirm(done);
        // Confirming the success dialog sends the new merchant back to LoginActivity and closes
        // step three.
        assertEquals(LoginActivity.class.getName(), started(third).getComponent().getClassName());
        assertTrue(third.isFinishing());
    }

    @Test
    public void forgottenPasswordCodeOpensTheNewPasswordScreen() {
        Intent next = forgottenPasswordCode(ALICE_NUMBER);
        assertEquals(InputNewPwdActivity.class.getName(), next.getComponent().getClassName());
        // Type 1 and the user id "10001" are taken from the server's answer; the code typed on the
        // previous screen is passed on unchanged.
        assertEquals(1, next.getIntExtra("Type", 0));
        assertEquals("10001", next.getStringExtra("user_id"));
        assertEquals(State.lastCode("+61412345678"), next.getStringExtra("code"));
    }

    @Test
    public void newPasswordIsSetAndLogsIn() {
        // The new-password screen is opened with the very intent FindPasswordActivity produced, so
        // it carries Type, user_id and code.
        InputNewPwdActivity newPwd = open(InputNewPwdActivity.class, forgottenPasswordCode(ALICE_NUMBER));
        type(newPwd, R.id.cet_new_pwd, "Harbour2025");
        type(newPwd, R.id.cet_new_pwd_confirm, "Harbour2025");
        tap(newPwd, R.id.btn_base);
        // The new password is taken only after the confirmation dialog is dismissed; started waits
        // for the screen that follows it.
        confirm(alert());
        Intent next = started(newPwd);
        assertEquals(PasswordLoginActivity.class.getName(), next.getComponent().getClassName());
        // After a reset the user lands on PasswordLoginActivity with Entrance_Type 2 and
        // IsFromLogout set, and IsLogout is stored as true.
        assertEquals(2, next.getIntExtra("Entrance_Type", 0));
        assertTrue(next.getBooleanExtra("IsFromLogout", false));
        assertEquals(true, SPUtils.get(ctx(), "IsLogout", false));

        // Logging in with the new password reaching MainActivity shows the server replaced the old
        // one.
        LoginActivity login = login(ALICE_NUMBER, "Harbour2025");
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void verifyResultShowsEachTypeAndItsButtonGoesOn() {
        // Face check passed (FaceVerificationActivity): on to adding a company.
        VerifyResultActivity face = open(VerifyResultActivity.class, new Intent()
                .putExtra("Type", 1).putExtra("ResultType", 1).putExtra("ResultMessage", "OK"));
        // Type 1 with ResultType 1 shows the face-check success title and hides the modify button.
        assertEquals(face.getString(R.string.face_verification_success), text(face, R.id.tv_verify_result_type));
        assertEquals(View.GONE, face.findViewById(R.id.btn_verify_result_modify).getVisibility());
        tap(face, R.id.btn_verify_result_reverify);
        assertEquals(CompanyInfoActivity.class.getName(), started(face).getComponent().getClassName());

        // Company info submitted from a suspicious order: back returns OK to the order.
        VerifyResultActivity submitted = open(VerifyResultActivity.class, new Intent()
                .putExtra("Type", 2).putExtra("IsFromSuspiciousOrder", true));
        // Type 2 shows the submission-success title and hides reverify; back sets RESULT_OK and
        // finishes.
        assertEquals(submitted.getString(R.string.the_submission_is_successful), text(submitted, R.id.tv_verify_result_type));
        assertEquals(View.GONE, submitted.findViewById(R.id.btn_verify_result_reverify).getVisibility());
        tap(submitted, R.id.fl_verify_result_back);
        assertEquals(Activity.RESULT_OK, shadowOf(submitted).getResultCode());
        assertTrue(submitted.isFinishing());

        // Invalid ABN (CompanyInfoActivity): modify hands the caller its own extras back.
        String message = ctx().getString(R.string.abn_is_invalid);
        VerifyResultActivity abn = open(VerifyResultActivity.class, new Intent()
                .putExtra("Type", 3).putExtra("ResultType", 0).putExtra("ResultMessage", message));
        assertEquals(abn.getString(R.string.title_invalid_abn), text(abn, R.id.tv_verify_result_type));
        assertEquals(message, text(abn, R.id.tv_verify_result_description));
        tap(abn, R.id.btn_verify_result_modify);
        assertEquals(Activity.RESULT_OK, shadowOf(abn).getResultCode());
        // The result intent carries the incoming extras back, so the caller can tell from Type 3
        // which check failed.
        assertEquals(3, shadowOf(abn).getResultIntent().getIntExtra("Type", 0));
    }

    @Test
    public void pickerListsCountriesAndBanksFromTheServerAndReturnsThePick() {
        login(ALICE_NUMBER, ALICE_PASSWORD);
        // Waits until login's answer has stored LoginPhone, so the picker opens only after the
        // login has finished.
        AppRunner.waitFor(() -> !((String) SPUtils.get(ctx(), "LoginPhone", "")).isEmpty());

        // Country (PersonalInfoActivity, Type 1): rows from basedata 004, result AreaBean.
        SelectCountryActivity countries = open(SelectCountryActivity.class, new Intent().putExtra("Type", 1));
        ListView list = countries.findViewById(R.id.lv_select_country);
        // Rows arrive from the server after the screen opens; the count stays 0 until then.
        AppRunner.waitFor(() -> list.getAdapter().getCount() > 0);
        // Rows are found by their text rather than a fixed position, so the server's ordering does
        // not matter.
        int china = indexOf(list, "China");
        list.performItemClick(null, china, china);
        assertTrue(countries.isFinishing());
        AreaBean area = (AreaBean) shadowOf(countries).getResultIntent().getSerializableExtra("AreaBean");
        assertEquals("China", area.getCountry());
        // The returned AreaBean is the server row for China, with id "2".
        assertEquals("2", area.getId());

        // Banks of a country (AddRecipientAccountNewActivity, Type 4 with the country code).
        SelectCountryActivity banks = open(SelectCountryActivity.class, new Intent().putExtra("Type", 4).putExtra("Code", "AU"));
        ListView bankList = banks.findViewById(R.id.lv_select_country);
        AppRunner.waitFor(() -> bankList.getAdapter().getCount() > 0);
        int westpac = indexOf(bankList, "Westpac Banking Corporation");
        bankList.performItemClick(null, westpac, westpac);
        // Picking a bank sets RESULT_OK and returns the row as a BankBean extra.
        assertEquals(Activity.RESULT_OK, shadowOf(banks).getResultCode());
        BankBean bank = (BankBean) shadowOf(banks).getResultIntent().getSerializableExtra("BankBean");
        assertEquals("Westpac Banking Corporation", bank.getName());
    }

    @Test
    public void helpPageLoadsItsUrlAndClosesToLogin() {
        String url = "https://www.payapp.example/app_h5/customer_service.html?language=EN&brand=payapp";
        QuestionActivity page = open(QuestionActivity.class, new Intent()
                .putExtra("redirect_url", url).putExtra("isFromAdvertising", true));
        WebView web = page.findViewById(R.id.webview_question);
        // The WebView loads the redirect_url extra as given, query string included.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        tap(page, R.id.tv_question_close);
        Intent next = started(page);
        // With isFromAdvertising set, close opens PersonalCenterLoginActivity with Entrance_Type 2
        // and Language "English" and finishes the help page.
        assertEquals(PersonalCenterLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("Entrance_Type", 0));
        assertEquals("English", next.getStringExtra("Language"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void helpPageOpenedInTheAppClosesItself() {
        // Without isFromAdvertising, close starts nothing and only finishes the page.
        QuestionActivity page = open(QuestionActivity.class, new Intent()
                .putExtra("redirect_url", "https://help.example/question/new.html"));
        tap(page, R.id.tv_question_close);
        assertTrue(page.isFinishing());
    }

    // ------------------------------------------------------------------ error paths

    @Test
    public void wrongPasswordShowsTheServersRefusal() {
        LoginActivity login = login(ALICE_NUMBER, "Wrong2024");
        SweetAlertDialog refusal = alert();
        // A refused login shows an alert containing login_failed, starts no screen and leaves the
        // token empty.
        assertTrue(dialogText(refusal).contains(login.getString(R.string.login_failed)));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SPUtils.get(ctx(), "token", ""));
    }

    @Test
    public void wrongCodeKeepsTheUserOnTheCodeScreen() {
        FindPasswordActivity find = open(FindPasswordActivity.class, new Intent().putExtra("Type", 1));
        type(find, R.id.cet_find_pwd_phone, ALICE_NUMBER);
        tap(find, R.id.bt_find_pwd_get_code);
        AppRunner.waitFor(() -> State.lastCode("+61412345678") != null);
        // Types a code that cannot match the issued one: "111111" if the server sent "000000",
        // otherwise "000000".
        type(find, R.id.cet_find_pwd_code, "000000".equals(State.lastCode("+61412345678")) ? "111111" : "000000");
        tap(find, R.id.btn_base);
        SweetAlertDialog refusal = alert();
        // The wrong code brings up the verification-failed alert and no next screen is started.
        assertTrue(dialogText(refusal).contains(find.getString(R.string.verfy_code_valid_failed)));
        assertNull(shadowOf(find).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsNotSent() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.edt_login_mobile, ALICE_NUMBER);
        tap(login, R.id.bt_login);
        // With only the number typed, the screen shows an input_password toast; no dialog appears
        // and no token is stored, showing no request was sent.
        assertTrue(toastText().contains(login.getString(R.string.input_password)));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", SPUtils.get(ctx(), "token", ""));
    }

    // ------------------------------------------------------------------ steps

    /** The legacy login screen (no extras from its callers) with a number and password sent. */
    private static LoginActivity login(String number, String password) {
        // Returns right after the tap; callers wait for the outcome themselves with started or
        // alert.
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.edt_login_mobile, number);
        type(login, R.id.edt_pwd, password);
        tap(login, R.id.bt_login);
        return login;
    }

    /** Login's "forgot password" link, then the SMS code: the screen FindPassword starts next. */
    private static Intent forgottenPasswordCode(String number) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login, R.id.tv_login_forget_pwd);
        // The forgot-password link must open FindPasswordActivity, whose intent is then reused to
        // open it.
        Intent toFind = started(login);
        assertEquals(FindPasswordActivity.class.getName(), toFind.getComponent().getClassName());
        FindPasswordActivity find = open(FindPasswordActivity.class, toFind);
        type(find, R.id.cet_find_pwd_phone, number);
        tap(find, R.id.bt_find_pwd_get_code);
        // The code is kept under the area code plus the typed number without a leading 0, e.g.
        // "+61412345678", unlike the stored LoginPhone.
        String account = "+61" + number;
        AppRunner.waitFor(() -> State.lastCode(account) != null);
        type(find, R.id.cet_find_pwd_code, State.lastCode(account));
        tap(find, R.id.btn_base);
        return started(find);
    }

    private static Context ctx() {
        // The Robolectric application, used both as SPUtils storage and to resolve string
        // resources.
        return RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass retargets the given intent, so an empty intent or one captured from a started
        // activity can be opened directly; setup runs create, start and resume.
        T activity = Robolectric.buildActivity(cls, intent.setClass(ctx(), cls)).setup().get();
        // Runs work posted during creation so the screen is settled before the test touches it.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap a second after the last one (BaseActivity.isFastClick drops faster taps). */
    private static void tap(Activity activity, int id) {
        // Advances the main looper's clock by 1.1 s, past the one-second window that makes a tap
        // count as fast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        try {
            java.lang.reflect.Field last = BaseActivity.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // The static lastClickTime is set far in the past; Long.MIN_VALUE / 2 is used because
            // now minus Long.MIN_VALUE would overflow to a negative gap, while now minus
            // (Long.MIN_VALUE / 2) stays a large positive one.
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test instead of letting taps be dropped
            // silently.
            throw new AssertionError(e);
        }
        // Clicks and then idles, so any dialog or activity start the click posts has happened on
        // return.
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Sets the text directly without key events, which is enough for screens that read fields on
     * submit.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity a screen started next, once a server answer has started it. */
    private static Intent started(Activity from) {
        // peek leaves the intent queued until it appears; getNextStartedActivity then removes it,
        // so the next call to started sees the following start.
        AppRunner.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static SweetAlertDialog alert() {
        // Waits for a SweetAlertDialog that is actually showing, since the latest dialog may be
        // another kind or not yet shown.
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm(SweetAlertDialog dialog) {
        // Presses the confirm button and idles so its listener's navigation or finish takes
        // effect.
        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        idle();
    }

    private static String dialogText(Dialog dialog) {
        StringBuilder sb = new StringBuilder();
        // Collects the text of every visible TextView in the dialog's window, one per line, so
        // callers can test it with contains.
        collect(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static String toastText() {
        StringBuilder sb = new StringBuilder();
        // Reads the latest toast through its view, in the same way as dialog text.
        collect(ShadowToast.getLatestToast().getView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Only a TextView's own visibility is checked; text inside a hidden parent is still
        // collected.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            // Walks the tree depth first, so text appears in layout order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The position of the row whose text is the given name. */
    private static int indexOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built through the adapter with no recycled view, so rows scrolled off
            // screen are checked too.
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.tv_item_select_country)).getText().toString())) {
                return i;
            }
        }
        // Fails with the missing name when no row matches, rather than returning -1 to
        // performItemClick.
        throw new AssertionError("no row " + name);
    }
}
