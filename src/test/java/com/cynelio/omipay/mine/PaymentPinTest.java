/*
 * Drives the payment PIN screens under Robolectric and checks each result on the server through
 * the Validate_PayPassword call. setPin types the same PIN twice into the PIN input, expecting the
 * "enter again" tip after the first entry and the confirm button after the second, then clicks
 * confirm; each test then reads the alert that follows. The reset test follows the pay-password
 * sheet's forget link through the code check screen and back into the PIN screen, handing each
 * started intent to the next screen. The last test expects a second set without a code to be
 * refused and the PIN to stay unchanged.
 */
package com.cynelio.omipay.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cynelio.omipay.R;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.mine.AboutActivity;
import com.cynelio.omipay.ui.activity.mine.PaymentSettingsActivity;
import com.cynelio.omipay.ui.activity.mine.ResetLoginPwdVerifyActivity;
import com.cynelio.omipay.ui.fragment.PayPasswordFragment;
import com.cynelio.omipay.widget.PayPsdInputView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pedant.SweetAlert.SweetAlertDialog;
import server.State;

/**
 * The 4-digit payment PIN: set twice on the PIN screen, and reset from the pay-password sheet's
 * "forgot" with a code sent to the user's phone.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentPinTest extends MineTestSupport {

    /**
     * Asks the server whether pin matches the signed-in user's payment password and returns its
     * is_pass flag, so it can confirm a save as well as a refusal.
     */
    private static boolean pinIs(String pin) throws Exception {
        return postWithToken("system/Validate_PayPassword", new JSONObject().put("pay_password", pin)).getBoolean("is_pass");
    }

    /** Enters the PIN twice and confirms; returns the screen. */
    private static PaymentSettingsActivity setPin(Intent intent, String pin) {
        // The caller's intent is passed on so the reset flow can open this screen with its own
        // extras; a plain new Intent gives the first-time set.
        PaymentSettingsActivity screen = open(PaymentSettingsActivity.class, intent);
        PayPsdInputView input = screen.findViewById(R.id.ppiv_payment_settings);
        input.setText(pin);
        idle();
        // The changed tip proves the first four digits were taken as the first entry before the
        // second one is typed.
        assertEquals(screen.getString(R.string.Please_enter_again), text(screen, R.id.tv_payment_settings_tips_first));
        input.setText(pin);
        idle();
        // The confirm button shows only once both entries match, so a mismatch fails here rather
        // than at the click.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_payment_settings_conirm).getVisibility());
        click(screen, R.id.btn_payment_settings_conirm);
        return screen;
    }

    @Test
    public void firstPinIsSetAndChecked() throws Exception {
        signIn(BEN, BEN_PASSWORD);
        PaymentSettingsActivity screen = setPin(new Intent(), "2468");
        // The save is answered asynchronously, so the alert is awaited instead of read at once.
        SweetAlertDialog done = waitForAlert("the saved PIN");
        assertTrue(dialogText(done).contains(screen.getString(R.string.set_the_pin_code_success)));
        confirmAlert(done);
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        // Checked on the server as well, so a success dialog shown without a save would fail the
        // test.
        assertTrue(pinIs("2468"));
    }

    @Test
    public void differentSecondEntryStartsAgain() throws Exception {
        signIn(BEN, BEN_PASSWORD);
        PaymentSettingsActivity screen = open(PaymentSettingsActivity.class);
        PayPsdInputView input = screen.findViewById(R.id.ppiv_payment_settings);
        input.setText("2468");
        idle();
        input.setText("1357");
        idle();
        // A second entry that differs clears the input and keeps confirm hidden, so the user
        // starts over from the first entry.
        assertEquals("", input.getPasswordString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_payment_settings_conirm).getVisibility());
        assertTrue(latestToast(), latestToast().contains(screen.getString(R.string.passwords_not_match)));
    }

    @Test
    public void forgottenPinIsResetWithTheCodeSentToThePhone() throws Exception {
        signInAlice();
        AboutActivity host = open(AboutActivity.class);
        PayPasswordFragment sheet = new PayPasswordFragment(host, "90001", "90004", "100", "1");
        sheet.setmType(3);
        sheet.show(host.getSupportFragmentManager(), "PayPasswordFragment");
        idle();
        sheet.getView().findViewById(R.id.tv_frag_pay_pwd_forget).performClick();
        Intent resetIntent = nextStarted(host);
        assertEquals(ResetLoginPwdVerifyActivity.class.getName(), resetIntent.getComponent().getClassName());
        // The extra is read with a default of true, so false proves it was set explicitly to
        // false.
        assertFalse(resetIntent.getBooleanExtra("IsResetLoginPwd", true));

        ResetLoginPwdVerifyActivity verify = open(ResetLoginPwdVerifyActivity.class, resetIntent);
        assertTrue(text(verify, R.id.tv_reset_pwd_verify_account).contains(ALICE));
        click(verify, R.id.tv_reset_pwd_verify_get_code);
        // The server makes the code when get-code is clicked; State.lastCode exposes it so the
        // test can type it.
        waitUntil("the code", () -> State.lastCode(ALICE) != null);
        // a wrong code first
        String code = State.lastCode(ALICE);
        ((EditText) verify.findViewById(R.id.cet_reset_pwd_verify_code)).setText(code.equals("000000") ? "111111" : "000000");
        // The wrong value can never equal the real code: when the real one is 000000, 111111 is
        // typed instead.
        click(verify, R.id.btn_base_three);
        SweetAlertDialog wrong = waitForAlert("the wrong-code answer");
        assertTrue(dialogText(wrong).contains("wrong"));
        confirmAlert(wrong);

        ((EditText) verify.findViewById(R.id.cet_reset_pwd_verify_code)).setText(code);
        click(verify, R.id.btn_base_three);
        // A correct code finishes the check screen and starts the PIN screen; that intent is
        // reused so setPin opens it with the reset extras.
        waitUntil("the check", verify::isFinishing);
        Intent pinIntent = nextStarted(verify);
        assertEquals(PaymentSettingsActivity.class.getName(), pinIntent.getComponent().getClassName());

        setPin(pinIntent, "8642");
        confirmAlert(waitForAlert("the saved PIN"));
        assertTrue(pinIs("8642"));
    }

    @Test
    public void pinCanNotBeReplacedWithoutACode() throws Exception {
        signInAlice();
        PaymentSettingsActivity screen = setPin(new Intent(), "8642");
        SweetAlertDialog refused = waitForAlert("the refusal");
        assertTrue(dialogText(refused).contains(screen.getString(R.string.set_the_pin_code_failed)));
        // Checked on the server, so the refusal is proved beyond the dialog text.
        assertFalse(pinIs("8642"));
    }
}
