/*
 * Checks three screens, each started directly from a hand-built intent after signIn.
 * QueryBankActivity's search requires a bank, a province and a city. AddSendReferenceActivity
 * checks a reference against the pattern it is given. WithdrawOrSendSuccessfulActivity's notify
 * button opens NotifyRecipientActivity. Picker screens are never built: the test reads the intent
 * the screen started with next, then returns a hand-made result with receiveResult as the picker
 * would. The extra Type tells QueryBankActivity which pick a result carries: 1 for a province, 2
 * for a city.
 */
package com.cynelio.omipay.accounts;

import static com.cynelio.omipay.accounts.AccountsTestSupport.next;
import static com.cynelio.omipay.accounts.AccountsTestSupport.start;
import static com.cynelio.omipay.accounts.AccountsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.BankBean;
import com.cynelio.omipay.bean.ChinaProvinceBean;
import com.cynelio.omipay.bean.TransactionReferenceBean;
import com.cynelio.omipay.ui.activity.SelectCountryActivity;
import com.cynelio.omipay.ui.activity.WithdrawOrSendSuccessfulActivity;
import com.cynelio.omipay.ui.activity.account.NotifyRecipientActivity;
import com.cynelio.omipay.ui.activity.account.QueryBankActivity;
import com.cynelio.omipay.ui.activity.kyc.SelectProvinceOrCityActivity;
import com.cynelio.omipay.ui.activity.send.AddSendReferenceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J4 the China branch finder; J5 a send's reference; J21 the result screen's "notify the recipient". */
@RunWith(AppRunner.class)
public class MoreScreensTest {

    @Before
    public void signIn() throws Exception {
        AccountsTestSupport.signIn();
    }

    /**
     * Search needs the bank, the province and the city first; then the chosen city and bank go
     * back to the caller (Type 3).
     */
    @Test
    @SuppressWarnings("unchecked")
    public void findsAChinaBranchByPlace() {
        // RecipientType 3 is passed in, and the final result comes back with Type 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryBankActivity.class);
        intent.putExtra("RecipientType", 3);
        QueryBankActivity q = start(QueryBankActivity.class, intent);
        // Searching before anything is chosen shows the app's own toast asking for a bank.
        // toastText reads it from the custom toast view.
        q.findViewById(R.id.btn_base).performClick();
        assertEquals(q.getString(R.string.Please_select_the_bank), AccountsTestSupport.toastText());

        // The provinces come from the server when the screen opens: pick once they are there.
        waitFor(() -> !((List<?>) org.robolectric.util.ReflectionHelpers.getField(q, "list_Province")).isEmpty());
        // Tapping the province row starts SelectProvinceOrCityActivity with the loaded list under
        // the extra "Province".
        q.findViewById(R.id.rl_query_bank_province).performClick();
        Intent provinces = next(q);
        assertEquals(SelectProvinceOrCityActivity.class.getName(), provinces.getComponent().getClassName());
        List<ChinaProvinceBean> list = (List<ChinaProvinceBean>) provinces.getSerializableExtra("Province");
        // Looks for the province whose city_id is 110000. If several matched, the last one would
        // win. The assertion fails when none does.
        ChinaProvinceBean beijing = null;
        for (ChinaProvinceBean p : list) {
            if (p.getCity_id() == 110000) {
                beijing = p;
            }
        }
        assertTrue("no Beijing among " + list.size(), beijing != null);
        shadowOf(q).receiveResult(provinces, Activity.RESULT_OK, new Intent().putExtra("Data", beijing).putExtra("Type", 1));

        q.findViewById(R.id.rl_query_bank_city).performClick();
        Intent cities = next(q);
        List<ChinaProvinceBean> inBeijing = (List<ChinaProvinceBean>) cities.getSerializableExtra("City");
        // For the chosen province, the city list holds exactly one entry. Its id, 110100, is what
        // the search returns later as CityId.
        assertEquals(1, inBeijing.size());
        shadowOf(q).receiveResult(cities, Activity.RESULT_OK, new Intent().putExtra("Data", inBeijing.get(0)).putExtra("Type", 2));

        q.findViewById(R.id.rl_query_bank_name).performClick();
        Intent banks = next(q);
        // The bank picker is SelectCountryActivity. Its result carries a BankBean, whose code "2"
        // comes back as BankId.
        assertEquals(SelectCountryActivity.class.getName(), banks.getComponent().getClassName());
        BankBean bank = new BankBean();
        bank.setName("Bank of China");
        bank.setCode("2");
        shadowOf(q).receiveResult(banks, Activity.RESULT_OK, new Intent().putExtra("BankBean", bank));

        // With bank, province and city all set, the search finishes with a result. That result
        // holds Type 3, the city's id 110100 and the bank's code.
        q.findViewById(R.id.btn_base).performClick();
        Intent result = shadowOf(q).getResultIntent();
        assertEquals(3, result.getIntExtra("Type", 0));
        assertEquals(110100, result.getIntExtra("CityId", 0));
        assertEquals("2", result.getStringExtra("BankId"));
    }

    /** A new province clears the city picked under the old one: search asks for a city again. */
    @Test
    @SuppressWarnings("unchecked")
    public void anotherProvinceAsksForTheCityAgain() {
        // Started without RecipientType, so the screen takes no branch for it.
        QueryBankActivity q = start(QueryBankActivity.class, new Intent(RuntimeEnvironment.getApplication(), QueryBankActivity.class));
        // The list field is read once, before loading finishes. The wait only sees it grow if the
        // screen fills this same list object.
        List<ChinaProvinceBean> provinces = (List<ChinaProvinceBean>) org.robolectric.util.ReflectionHelpers.getField(q, "list_Province");
        waitFor(() -> provinces.size() > 1);
        q.findViewById(R.id.rl_query_bank_province).performClick();
        Intent pick = next(q);
        shadowOf(q).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("Data", provinces.get(0)).putExtra("Type", 1));
        q.findViewById(R.id.rl_query_bank_city).performClick();
        Intent cities = next(q);
        ChinaProvinceBean city = ((List<ChinaProvinceBean>) cities.getSerializableExtra("City")).get(0);
        shadowOf(q).receiveResult(cities, Activity.RESULT_OK, new Intent().putExtra("Data", city).putExtra("Type", 2));
        // A second province result is delivered for the same pick intent, without a new tap. This
        // replaces the first province after a city was already chosen under it.
        shadowOf(q).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("Data", provinces.get(1)).putExtra("Type", 1));

        q.findViewById(R.id.btn_base).performClick();
        // The search is refused with the choose-city toast, and the screen stays open instead of
        // finishing.
        assertEquals(q.getString(R.string.choose_city_first), AccountsTestSupport.toastText());
        assertTrue(!q.isFinishing());
    }

    /** The reference must match the channel's pattern: a wrong one shows the error and is kept. */
    @Test
    public void checksTheSendReference() {
        TransactionReferenceBean rule = new TransactionReferenceBean();
        // The pattern allows letters, digits and spaces, from 1 to 18 characters. "Invoice #42!"
        // fails on '#' and '!', while "Invoice 42" (10 characters) passes.
        rule.setReference_rex("^[A-Za-z0-9 ]{1,18}$");
        rule.setReference_error_english_tips("Letters and digits only, up to 18");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddSendReferenceActivity.class);
        intent.putExtra("TransactionReferenceBean", rule);
        AddSendReferenceActivity r = start(AddSendReferenceActivity.class, intent);
        assertEquals(r.getString(R.string.label_add_reference), AccountsTestSupport.text(r, R.id.tv_add_send_reference_title));
        EditText ref = r.findViewById(R.id.cet_add_send_reference);
        ref.setText("Invoice #42!");
        // The error appears while the text changes, before any save tap.
        assertEquals(android.view.View.VISIBLE, r.findViewById(R.id.tv_add_send_reference_error).getVisibility());
        ref.setText("Invoice 42");
        // Saving finishes with the checked text under the extra "Reference".
        r.findViewById(R.id.btn_add_send_reference_save).performClick();
        assertEquals("Invoice 42", shadowOf(r).getResultIntent().getStringExtra("Reference"));
    }

    /** After a send, "notify the recipient" opens the e-mail screen for that order. */
    @Test
    public void notifiesTheRecipientFromTheResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawOrSendSuccessfulActivity.class);
        // Type 4 and the send's order fields make up the result screen's data. The button label is
        // checked in English because signIn stores the language as English.
        intent.putExtra("Type", 4);
        intent.putExtra("id", "7001");
        intent.putExtra("create_date_time", "2026-12-10 11:20:00");
        intent.putExtra("complete_time", "");
        intent.putExtra("expected_refund_accounting_date", "");
        intent.putExtra("payment_currency_number", "AUD");
        intent.putExtra("receive_currency_number", "CNY");
        intent.putExtra("send_amount", 500.0);
        intent.putExtra("payment_amount", 505.0);
        intent.putExtra("recipient_id", "5002");
        intent.putExtra("recipient_name", "Wei Li");
        intent.putExtra("bank_account_number", "6228480012345671");
        intent.putExtra("recipient_amount", 2360.0);
        intent.putExtra("fee_amount", 5.0);
        intent.putExtra("front_exchange_rate", "4.72");
        intent.putExtra("status", 4);
        intent.putExtra("payment_method", 1);
        intent.putExtra("is_refund", false);
        intent.putExtra("reason", "Family support");
        intent.putExtra("Message", "");
        WithdrawOrSendSuccessfulActivity s = start(WithdrawOrSendSuccessfulActivity.class, intent);
        assertEquals("Notify recipient", ((android.widget.Button) s.findViewById(R.id.btn_order_success_notify_recipient)).getText().toString());
        s.findViewById(R.id.btn_order_success_notify_recipient).performClick();
        Intent notify = next(s);
        assertEquals(NotifyRecipientActivity.class.getName(), notify.getComponent().getClassName());
        // NotifyRecipientActivity is opened with the same Type, 4, that the result screen was
        // given.
        assertEquals(4, notify.getIntExtra("Type", 0));
    }
}
