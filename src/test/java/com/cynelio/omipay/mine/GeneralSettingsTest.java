/*
 * Robolectric tests of the general settings area and the flows it leads to: personal profile,
 * fingerprint login, password change and reset, account e-mail and push channels. openSettings
 * always passes IsUserLogin false. Most tests stop at the intent a screen starts and check its
 * target and extras. Where the server takes part, they wait for its async answer and read the
 * codes it sent from State.lastCode. Persistence is checked in SharedPreferences through SPUtils
 * and PersonalCenterSpuUtils, and for e-mail and push also against the server.
 */
package com.cynelio.omipay.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.ui.activity.FindPasswordActivity;
import com.cynelio.omipay.ui.activity.InputNewPwdActivity;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.kyc.KYCWebActivity;
import com.cynelio.omipay.ui.activity.kyc.LegalTermsDescriptionActivity;
import com.cynelio.omipay.ui.activity.mine.EmailSaveActivity;
import com.cynelio.omipay.ui.activity.mine.EmailSettingsActivity;
import com.cynelio.omipay.ui.activity.mine.NotificationSettingsActivity;
import com.cynelio.omipay.ui.activity.mine.OtherSettingsActivity;
import com.cynelio.omipay.ui.activity.mine.ResetLoginPwdVerifyActivity;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.SwitchButton;
import com.cynelio.personalcenter.bean.CurrentLoginBean;
import com.cynelio.personalcenter.utils.PersonalCenterSpuUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pedant.SweetAlert.SweetAlertDialog;
import server.State;

/**
 * General settings (Settings tab → other settings, with IsUserLogin false for a merchant login):
 * personal profile by KYC state, fingerprint login, change of password (and the reset of the login
 * password by a code), the account e-mail and the push channels.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsTest extends MineTestSupport {

    private static OtherSettingsActivity openSettings() {
        return open(OtherSettingsActivity.class, new Intent().putExtra("IsUserLogin", false));
    }

    @Test
    public void verifiedPersonOpensTheKycDetails() throws Exception {
        signInAlice();
        OtherSettingsActivity settings = openSettings();
        click(settings, R.id.ll_other_settings_personal_profile);
        // The profile row first fetches the person record, which lands under "Person", and the KYC
        // screen starts only after that.
        waitUntil("the profile", () -> SPUtils.getBean(context(), "Person") != null);
        Intent web = nextStarted(settings);
        assertEquals(KYCWebActivity.class.getName(), web.getComponent().getClassName());
        // A verified person gets the details page, so the redirect URL must contain "detail".
        assertTrue(web.getStringExtra("redirect_url").contains("detail"));
    }

    @Test
    public void userWithoutPersonStartsWithTheLegalTerms() throws Exception {
        // The BEN account has no person record, so the profile row leads into the legal terms
        // instead.
        signIn(BEN, BEN_PASSWORD);
        OtherSettingsActivity settings = openSettings();
        click(settings, R.id.ll_other_settings_personal_profile);
        // peekNextStartedActivity waits without consuming the intent, leaving it for nextStarted
        // below.
        waitUntil("the legal terms", () -> org.robolectric.Shadows.shadowOf(settings).peekNextStartedActivity() != null);
        Intent terms = nextStarted(settings);
        assertEquals(LegalTermsDescriptionActivity.class.getName(), terms.getComponent().getClassName());
        // The default passed is true, so a false result proves the extra was set to false and not
        // just left out.
        assertFalse(terms.getBooleanExtra("IsNeedVerifyPhone", true));
    }

    @Test
    public void fingerprintLoginTurnedOffClearsBothFlags() throws Exception {
        signInAlice();
        // Both flags are set before opening so the switch starts on: the CurrentLoginBean in the
        // personal center store and the IsOpenFingerprintLogin preference.
        CurrentLoginBean login = new CurrentLoginBean();
        login.setOpenFingerprintLogin(true);
        PersonalCenterSpuUtils.putBean(context(), "CurrentLoginBean", login);
        SPUtils.put(context(), "IsOpenFingerprintLogin", true);
        OtherSettingsActivity settings = openSettings();
        SwitchButton fingerprint = settings.findViewById(R.id.mcb_other_settings_fingerprint_login);
        assertTrue(fingerprint.isSwitchOpen());
        click(settings, R.id.mcb_other_settings_fingerprint_login);
        confirmQuestion();
        // The switch is off right after the confirmation, with no fingerprint reader needed to
        // turn it off.
        assertFalse(fingerprint.isSwitchOpen());
        // The default true lets this tell a stored false from a missing key.
        assertEquals(false, SPUtils.get(context(), "IsOpenFingerprintLogin", true));
        assertFalse(((CurrentLoginBean) PersonalCenterSpuUtils.getBean(context(), "CurrentLoginBean")).getOpenFingerprintLogin());
    }

    @Test
    public void fingerprintLoginNeedsAFingerprintReader() throws Exception {
        signInAlice();
        OtherSettingsActivity settings = openSettings();
        // Turning the switch on from off needs a fingerprint reader, and none is reported here, so
        // a warning appears instead.
        click(settings, R.id.mcb_other_settings_fingerprint_login);
        SweetAlertDialog alert = waitForAlert("the no-reader warning");
        assertTrue(dialogText(alert).contains(settings.getString(R.string.not_support_device)));
        // The switch stays off after the warning.
        assertFalse(((SwitchButton) settings.findViewById(R.id.mcb_other_settings_fingerprint_login)).isSwitchOpen());
    }

    @Test
    public void changePasswordOpensThePasswordResetWithItsTitle() throws Exception {
        signInAlice();
        OtherSettingsActivity settings = openSettings();
        // The e-mail management row is visible for this merchant login.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_other_settings_email_management).getVisibility());
        click(settings, R.id.ll_other_settings_change_pwd);
        Intent next = nextStarted(settings);
        assertEquals(FindPasswordActivity.class.getName(), next.getComponent().getClassName());
        // FindPasswordActivity is reused for changing the password, with the change_pwd string in
        // the Title extra.
        assertEquals(settings.getString(R.string.change_pwd), next.getStringExtra("Title"));
    }

    @Test
    public void loginPasswordResetChecksTheCodeSentToThePhone() throws Exception {
        signInAlice();
        ResetLoginPwdVerifyActivity verify = open(ResetLoginPwdVerifyActivity.class,
                new Intent().putExtra("IsResetLoginPwd", true));
        click(verify, R.id.tv_reset_pwd_verify_get_code);
        // The server sends the code asynchronously, and State.lastCode stays null until then.
        waitUntil("the code", () -> State.lastCode(ALICE) != null);
        ((EditText) verify.findViewById(R.id.cet_reset_pwd_verify_code)).setText(State.lastCode(ALICE));
        click(verify, R.id.btn_base_three);
        waitUntil("the check", verify::isFinishing);
        Intent next = nextStarted(verify);
        assertEquals(InputNewPwdActivity.class.getName(), next.getComponent().getClassName());
        // Once the code is accepted, InputNewPwdActivity gets the user id 10001 and the same code.
        assertEquals("10001", next.getStringExtra("user_id"));
        assertEquals(State.lastCode(ALICE), next.getStringExtra("code"));
    }

    @Test
    public void emailIsSetWithTheCodeSentToIt() throws Exception {
        signInAlice();
        EmailSettingsActivity enter = open(EmailSettingsActivity.class);
        ((EditText) enter.findViewById(R.id.cet_email_settings)).setText("alice.nguyen@northwind.example");
        click(enter, R.id.btn_base_three);
        // A valid address starts EmailSaveActivity with it in the Email extra, and the code
        // arrives after that screen opens.
        Intent saveIntent = nextStarted(enter);
        assertEquals("alice.nguyen@northwind.example", saveIntent.getStringExtra("Email"));

        EmailSaveActivity save = open(EmailSaveActivity.class, saveIntent);
        waitUntil("the code", () -> State.lastCode("alice.nguyen@northwind.example") != null);
        ((EditText) save.findViewById(R.id.cet_email_save)).setText("000000".equals(State.lastCode("alice.nguyen@northwind.example"))
                ? "111111" : "000000");
        click(save, R.id.btn_base_three);
        SweetAlertDialog wrong = waitForAlert("the wrong-code answer");
        assertTrue(dialogText(wrong).contains("wrong"));
        confirmAlert(wrong);

        ((EditText) save.findViewById(R.id.cet_email_save)).setText(State.lastCode("alice.nguyen@northwind.example"));
        click(save, R.id.btn_base_three);
        SweetAlertDialog done = waitForAlert("the saved e-mail");
        assertTrue(dialogText(done).contains(save.getString(R.string.set_email_success)));
        confirmAlert(done);
        assertEquals(MainActivity.class.getName(), nextStarted(save).getComponent().getClassName());
        // Entry 0 of the server's employee list is the signed-in account, which now carries the
        // new address.
        JSONObject list = postWithToken("merchant/get_employee_list_of_merchant", new JSONObject().put("merchant_id", "20001"));
        assertEquals("alice.nguyen@northwind.example", list.getJSONArray("datas").getJSONObject(0).getString("email"));
    }

    @Test
    public void invalidEmailIsRefusedBeforeSendingACode() throws Exception {
        signInAlice();
        EmailSettingsActivity enter = open(EmailSettingsActivity.class);
        ((EditText) enter.findViewById(R.id.cet_email_settings)).setText("alice.northwind");
        click(enter, R.id.btn_base_three);
        // Nothing is started, so no code is requested for a bad address.
        assertEquals(null, org.robolectric.Shadows.shadowOf(enter).getNextStartedActivity());
        assertTrue(latestToast(), latestToast().contains(enter.getString(R.string.email_error)));
    }

    @Test
    public void pushChannelsAreSavedAndKept() throws Exception {
        signInAlice();
        NotificationSettingsActivity push = open(NotificationSettingsActivity.class);
        assertTrue(((SwitchButton) push.findViewById(R.id.mcb_notification_settings_ios_push)).isSwitchOpen());
        click(push, R.id.mcb_notification_settings_ios_push);
        click(push, R.id.mcb_notification_settings_wechat_push);
        // Saving sends the channel list to the server, and the screen finishes when the server
        // answers.
        click(push, R.id.tv_base_three_right);
        waitUntil("the save", push::isFinishing);
        // After iOS is turned off and WeChat toggled, the stored list must be exactly [8], and the
        // server's login answer below must match it.
        assertEquals("[8]", ((EmployeeBean) SPUtils.getBean(context(), "EmployeeBean")).getNotificationList().toString());
        JSONObject login = post("merchant/login", new JSONObject().put("username", ALICE)
                .put("password", ALICE_PASSWORD).put("appid", "YOUR_APP_ID"));
        assertEquals("[8]", login.getJSONArray("datas").getJSONObject(0).getJSONObject("employee")
                .getJSONArray("notification_types").toString());
    }
}
