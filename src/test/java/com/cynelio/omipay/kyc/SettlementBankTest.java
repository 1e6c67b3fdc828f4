/*
 * Opens BankDetailsActivity directly with the extras the settlement screen passes, fills account
 * name, BSB and account number, and checks the outcome on the screen (finish with RESULT_OK, alert
 * or toast) and on the server through Get_Australia_Disbursement_Bank for the same merchant and
 * account. The unknown-BSB test shows no record exists before a successful save.
 */
package com.cynelio.omipay.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cynelio.omipay.R;
import com.cynelio.omipay.ui.activity.LoginActivity;
import com.cynelio.omipay.ui.activity.kyc.company.BankDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.cynelio.omipay.AppRunner;

import cn.pedant.SweetAlert.SweetAlertDialog;
import server.Server;

/**
 * The Australian bank account an AUD settlement account pays out to (BankDetailsActivity, opened
 * from the settlement settings' bank card with the account's extras).
 */
@RunWith(AppRunner.class)
public class SettlementBankTest extends KycTestSupport {

    /**
     * Used both as the screen's AccountId extra and as the account_id of the server query, so both
     * refer to the same record.
     */
    private static final String ACCOUNT = "60002";

    @Test
    public void bankIsSavedAndReturnedToTheSettlementScreen() throws Exception {
        signInAlice();
        BankDetailsActivity bank = open();
        fill(bank, "Northwind Trading Pty Ltd", "062000", "12345678");
        click(bank.findViewById(R.id.btn_base));
        // Finishing is the sign the save went through; the result code then tells the settlement
        // screen.
        waitUntil("the save", bank::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bank).getResultCode());
        JSONObject saved = postWithToken("api/omipay/omipayaccount/Get_Australia_Disbursement_Bank",
                new JSONObject().put("merchant_id", "20001").put("account_id", ACCOUNT));
        JSONObject data = saved.getJSONObject("data");
        assertEquals("062000", data.getString("bsb_number"));
        assertEquals("12345678", data.getString("account_number"));
        assertEquals("Northwind Trading Pty Ltd", data.getString("account_name"));
    }

    @Test
    public void unknownBsbIsRefusedBeforeSaving() throws Exception {
        signInAlice();
        BankDetailsActivity bank = open();
        // An unknown BSB is refused with an alert naming it; the screen stays open and the server
        // record is still null.
        fill(bank, "Northwind Trading Pty Ltd", "999999", "12345678");
        click(bank.findViewById(R.id.btn_base));
        SweetAlertDialog warning = waitForAlert("the BSB warning");
        assertTrue(alertText(warning).contains("999999"));
        assertFalse(bank.isFinishing());
        JSONObject saved = postWithToken("api/omipay/omipayaccount/Get_Australia_Disbursement_Bank",
                new JSONObject().put("merchant_id", "20001").put("account_id", ACCOUNT));
        assertTrue(saved.isNull("data"));
    }

    @Test
    public void emptyAccountNumberOnlyWarns() throws Exception {
        signInAlice();
        BankDetailsActivity bank = open();
        // An empty account number stops at a toast before any request.
        fill(bank, "Northwind Trading Pty Ltd", "062000", "");
        click(bank.findViewById(R.id.btn_base));
        idle();
        assertTrue(latestToast().contains(bank.getString(R.string.enter_bank_number)));
    }

    @Test
    public void expiredTokenAsksToSignInAgain() throws Exception {
        signInAlice();
        BankDetailsActivity bank = open();
        fill(bank, "Northwind Trading Pty Ltd", "062000", "12345678");
        // Tokens expire only after the form is filled, so it is the save request that meets the
        // time-out; confirming leads to LoginActivity.
        Server.expireTokens();
        click(bank.findViewById(R.id.btn_base));
        SweetAlertDialog alert = waitForAlert("the token dialog");
        assertTrue(alertText(alert).contains(bank.getString(R.string.token_time_out)));
        confirmAlert(alert);
        assertEquals(LoginActivity.class.getName(), nextStarted(bank).getComponent().getClassName());
    }

    private BankDetailsActivity open() {
        // IsEmpty true and the account id are the extras this screen is opened with here.
        Intent intent = new Intent(context(), BankDetailsActivity.class)
                .putExtra("IsEmpty", true).putExtra("AccountId", ACCOUNT);
        return Robolectric.buildActivity(BankDetailsActivity.class, intent).setup().get();
    }

    private static void fill(BankDetailsActivity bank, String name, String bsb, String number) {
        ((EditText) bank.findViewById(R.id.et_bank_details_bank_account)).setText(name);
        ((EditText) bank.findViewById(R.id.et_bank_details_bsb_number)).setText(bsb);
        ((EditText) bank.findViewById(R.id.et_bank_details_account_number)).setText(number);
    }
}
