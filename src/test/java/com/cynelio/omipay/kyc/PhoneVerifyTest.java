/*
 * Walks the SMS code screens against the test server. The code the server logged for a number is
 * read back through State.lastCode and typed in, the intents between screens are checked for their
 * flags (IsCurrentPhone, IsFromThird, InputPhone), and after a change of number the stored login
 * phone and a fresh sign-in with it are verified. The resend countdown is driven by advancing the
 * main looper clock.
 */
package com.cynelio.omipay.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.LoginPhoneBean;
import com.cynelio.omipay.ui.activity.kyc.ChangePhoneVerifyFirstActivity;
import com.cynelio.omipay.ui.activity.kyc.ChangePhoneVerifySecondActivity;
import com.cynelio.omipay.ui.activity.kyc.ChangePhoneVerifyThirdActivity;
import com.cynelio.omipay.ui.activity.kyc.IdentityVerifyActivity;
import com.cynelio.omipay.ui.activity.kyc.PersonalInfoActivity;
import com.cynelio.omipay.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.cynelio.omipay.AppRunner;

import java.time.Duration;

import cn.pedant.SweetAlert.SweetAlertDialog;
import server.State;

/**
 * The phone check before identity verification, and the change of phone: codes sent by SMS
 * (read from the server's log), checked, the new number kept, the 60 s resend.
 */
@RunWith(AppRunner.class)
public class PhoneVerifyTest extends KycTestSupport {

    @Test
    public void currentPhoneIsVerifiedThenPersonalInfoOpens() throws Exception {
        signInAlice();
        IdentityVerifyActivity verify = Robolectric.buildActivity(IdentityVerifyActivity.class).setup().get();
        // The screen shows Alice's number with its +61 prefix, the same full form State.lastCode
        // is keyed by.
        assertEquals("+61412345678", PersonalKycTest.text(verify, R.id.tv_identity_verify_phone));
        click(verify.findViewById(R.id.btn_identity_verify));
        waitUntil("the code to be sent", () -> shadowOf(verify).peekNextStartedActivity() != null);
        Intent toCode = nextStarted(verify);
        assertEquals(ChangePhoneVerifySecondActivity.class.getName(), toCode.getComponent().getClassName());
        // IsCurrentPhone true marks a check of the number already on the account; after the right
        // code it leads to PersonalInfoActivity.
        assertTrue(toCode.getBooleanExtra("IsCurrentPhone", false));

        ChangePhoneVerifySecondActivity code = Robolectric.buildActivity(ChangePhoneVerifySecondActivity.class, toCode).setup().get();
        String sent = State.lastCode("+61412345678");
        assertNotNull(sent);
        // The wrong code always differs from the sent one: if the server sent "000000" the test
        // enters "111111", otherwise "000000".
        enterCode(code, sent.equals("000000") ? "111111" : "000000");
        SweetAlertDialog wrong = waitForAlert("the refusal");
        assertTrue(alertText(wrong).contains("wrong"));
        confirmAlert(wrong);
        // After the refusal is dismissed, the same screen accepts the real code.
        enterCode(code, sent);
        waitUntil("the next screen", () -> shadowOf(code).peekNextStartedActivity() != null);
        assertEquals(PersonalInfoActivity.class.getName(), nextStarted(code).getComponent().getClassName());
    }

    @Test
    public void phoneIsChangedAfterBothCodes() throws Exception {
        signInAlice();
        ChangePhoneVerifyFirstActivity first = Robolectric.buildActivity(ChangePhoneVerifyFirstActivity.class).setup().get();
        click(first.findViewById(R.id.btn_change_phone_first_send));
        waitUntil("the code to the old phone", () -> shadowOf(first).peekNextStartedActivity() != null);
        Intent toOld = nextStarted(first);
        // Read with default true, so this proves the first screen sets IsCurrentPhone to false.
        assertFalse(toOld.getBooleanExtra("IsCurrentPhone", true));
        ChangePhoneVerifySecondActivity oldCode = Robolectric.buildActivity(ChangePhoneVerifySecondActivity.class, toOld).setup().get();
        enterCode(oldCode, State.lastCode("+61412345678"));
        waitUntil("the new-number screen", () -> shadowOf(oldCode).peekNextStartedActivity() != null);
        Intent toThird = nextStarted(oldCode);
        assertEquals(ChangePhoneVerifyThirdActivity.class.getName(), toThird.getComponent().getClassName());

        ChangePhoneVerifyThirdActivity third = Robolectric.buildActivity(ChangePhoneVerifyThirdActivity.class, toThird).setup().get();
        ((EditText) third.findViewById(R.id.cet_change_phone_third_phone)).setText("498765432");
        click(third.findViewById(R.id.btn_change_phone_third_verify));
        waitUntil("the code to the new phone", () -> shadowOf(third).peekNextStartedActivity() != null);
        Intent toNew = nextStarted(third);
        // IsFromThird and InputPhone carry the typed number, still without prefix, to the code
        // screen.
        assertTrue(toNew.getBooleanExtra("IsFromThird", false));
        assertEquals("498765432", toNew.getStringExtra("InputPhone"));

        ChangePhoneVerifySecondActivity newCode = Robolectric.buildActivity(ChangePhoneVerifySecondActivity.class, toNew).setup().get();
        enterCode(newCode, State.lastCode("+61498765432"));
        waitUntil("the change", () -> shadowOf(newCode).peekNextStartedActivity() != null);
        assertEquals(PersonalInfoActivity.class.getName(), nextStarted(newCode).getComponent().getClassName());
        // Success stores the new mobile in the "LoginPhoneBean" bean and KYC_Re_Verify as false;
        // the read uses default true, so false must have been stored.
        LoginPhoneBean phone = (LoginPhoneBean) SPUtils.getBean(context(), "LoginPhoneBean");
        assertEquals("498765432", phone.getMobile());
        assertFalse((Boolean) SPUtils.get(context(), "KYC_Re_Verify", true));
        // The account now signs in with the new number.
        signIn("+61", "498765432", ALICE_PASSWORD);
    }

    @Test
    public void numberOfAnotherAccountIsRefused() throws Exception {
        signInAlice();
        ChangePhoneVerifyThirdActivity third = Robolectric.buildActivity(ChangePhoneVerifyThirdActivity.class).setup().get();
        ((EditText) third.findViewById(R.id.cet_change_phone_third_phone)).setText("423456789");
        click(third.findViewById(R.id.btn_change_phone_third_verify));
        SweetAlertDialog refused = waitForAlert("the refusal");
        assertTrue(alertText(refused).contains("already used"));
        assertNull(shadowOf(third).getNextStartedActivity());
    }

    @Test
    public void codeCanBeResentAfterSixtySeconds() throws Exception {
        signInAlice();
        Intent intent = new Intent(context(), ChangePhoneVerifySecondActivity.class).putExtra("IsCurrentPhone", true);
        ChangePhoneVerifySecondActivity code = Robolectric.buildActivity(ChangePhoneVerifySecondActivity.class, intent).setup().get();
        Button resend = code.findViewById(R.id.btn_change_phone_second_resend);
        // After 2 s the button is disabled and its text ends with the resend string, the countdown
        // placed before it; after 61 s in all the 60 s wait is over, and the button is enabled and
        // reads get_sms_code again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(resend.isEnabled());
        assertTrue(resend.getText().toString().endsWith(code.getString(R.string.resend)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(resend.isEnabled());
        assertEquals(code.getString(R.string.get_sms_code), resend.getText().toString());
        resend.performClick();
        waitUntil("a new code", () -> State.lastCode("+61412345678") != null);
    }

    private static void enterCode(ChangePhoneVerifySecondActivity screen, String code) {
        EditText boxes = screen.findViewById(R.id.ppiv_change_phone_second);
        // The boxes are emptied before the code is set, so each entry reaches the view starting
        // from empty, even when a refused code was entered before.
        boxes.setText("");
        boxes.setText(code);
        idle();
    }
}
