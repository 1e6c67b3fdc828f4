/*
 * Exercises the pickers: the recipient's currency inside the dynamic form, the send and receive
 * currency lists, and bank lookup by SWIFT code or by card number. Each picker is started from its
 * own intent, its row is clicked, and its result is read from shadowOf(...).getResultIntent().
 * Where the caller must react, that result is delivered back to the caller with receiveResult, as
 * the system would after the picker finishes.
 */
package com.cynelio.omipay.accounts;

import static com.cynelio.omipay.accounts.AccountsTestSupport.follow;
import static com.cynelio.omipay.accounts.AccountsTestSupport.next;
import static com.cynelio.omipay.accounts.AccountsTestSupport.start;
import static com.cynelio.omipay.accounts.AccountsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.BankBean;
import com.cynelio.omipay.bean.CurrencyBean;
import com.cynelio.omipay.bean.SwiftCodeBean;
import com.cynelio.omipay.ui.activity.SelectCountryActivity;
import com.cynelio.omipay.ui.activity.SelectCurrencyActivity;
import com.cynelio.omipay.ui.activity.account.AddRecipientAccountNewActivity;
import com.cynelio.omipay.ui.activity.account.QueryBranchOrSwiftCodeActivity;
import com.cynelio.omipay.ui.activity.account.SelectRecipientCurrencyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** J4 pickers: the recipient's currency, the send currency, a bank by SWIFT code or by card number. */
@RunWith(AppRunner.class)
public class PickersTest {

    @Before
    public void signIn() throws Exception {
        AccountsTestSupport.signIn();
    }

    /**
     * Lays the list out first so its children exist; getChildAt(row) only finds rows that fit in
     * the 4000-pixel height, and row serves as both position and id.
     */
    private static void clickRow(ListView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.performItemClick(list.getChildAt(row), row, row);
    }

    /**
     * The dynamic form's currency row opens the picker with the current currency (AUD, the
     * server's first); picking CNY brings the form to CNY and its bank-card channel.
     */
    @Test
    public void picksTheRecipientsCurrencyInTheForm() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRecipientAccountNewActivity.class);
        intent.putExtra("RecipientType", 1);
        AddRecipientAccountNewActivity form = start(AddRecipientAccountNewActivity.class, intent);
        // The account number field exists only once the dynamic form has been built from the
        // server's answer, so the test waits for it.
        waitFor(() -> ReflectionHelpers.getField(form, "editText_account_number") != null);
        // the first currency of the server's list (AUD) is taken
        assertEquals("1", ReflectionHelpers.getField(form, "mCurrencyId"));
        // The currency row is the first direct LinearLayout child of the root layout that has a
        // click listener.
        View row = clickable(form.findViewById(R.id.ll_add_recipient_account_new_rootLayout));
        assertNotNull("no currency row", row);
        row.performClick();
        Intent toPicker = next(form);
        assertEquals(SelectRecipientCurrencyActivity.class.getName(), toPicker.getComponent().getClassName());
        // The picker must be told the form's current currency by its short name.
        assertEquals("AUD", toPicker.getStringExtra("RecipientCurrencyNumber"));
        SelectRecipientCurrencyActivity picker = follow(toPicker);
        ListView list = picker.findViewById(R.id.lv_select_currency_exit);
        // Stays -1 if CNY is not in the picker's list.
        int cny = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("CNY".equals(((CurrencyBean) list.getAdapter().getItem(i)).getShortName())) {
                cny = i;
            }
        }
        clickRow(list, cny);
        assertEquals("CNY", shadowOf(picker).getResultIntent().getStringExtra("CurrencyNumber"));
        // Hands the picker's result to the form; the form's currency id becoming "3" and its
        // channel id "1" show it took CNY.
        shadowOf(form).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> "3".equals(ReflectionHelpers.getField(form, "mCurrencyId")));
        waitFor(() -> "1".equals(ReflectionHelpers.getField(form, "currentyChannelId")));
    }

    /**
     * Searches only direct children, returning the first LinearLayout with a click listener, or
     * null when there is none, which the caller asserts against.
     */
    private static View clickable(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof LinearLayout && c.hasOnClickListeners()) {
                return c;
            }
        }
        return null;
    }

    /** Choosing what to send from, with CNY to receive: AUD, USD, NZD are offered, AUD is returned. */
    @Test
    public void picksTheSendCurrency() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCurrencyActivity.class);
        // Choosing the send side for receiving currency "3": exactly three currencies must be
        // offered, and row 0 must come back as AUD with id 1.
        intent.putExtra("IsSend", true);
        intent.putExtra("IsSelectSendCurrency", true);
        intent.putExtra("CollectionCurrencyId", "3");
        intent.putExtra("SendCurrencyId", "1");
        SelectCurrencyActivity s = start(SelectCurrencyActivity.class, intent);
        ListView list = s.findViewById(R.id.lv_select_currency_exit);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        clickRow(list, 0);
        CurrencyBean picked = (CurrencyBean) shadowOf(s).getResultIntent().getSerializableExtra("CurrencyBean");
        assertEquals("AUD", picked.getShortName());
        assertEquals(1, picked.getCurrencyId());
    }

    /** Choosing what to receive while sending AUD: a search does not offer AUD again, nor AED. */
    @Test
    public void aSearchDoesNotOfferTheSendCurrencyToReceive() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCurrencyActivity.class);
        intent.putExtra("IsSend", true);
        // Choosing the receive side while sending currency "1": eight currencies are offered
        // before any search.
        intent.putExtra("IsSelectSendCurrency", false);
        intent.putExtra("CollectionCurrencyId", "3");
        intent.putExtra("SendCurrencyId", "1");
        SelectCurrencyActivity s = start(SelectCurrencyActivity.class, intent);
        ListView list = s.findViewById(R.id.lv_select_currency_exit);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 8);
        ((EditText) s.findViewById(R.id.cet_select_currency)).setText("AUD");
        // The condition is true at once; the call sits between setText and reading the filtered
        // count.
        waitFor(() -> true);
        assertEquals(0, list.getAdapter().getCount());
        // nor AED, which the server does not offer
        ((EditText) s.findViewById(R.id.cet_select_currency)).setText("AED");
        waitFor(() -> true);
        assertEquals(0, list.getAdapter().getCount());
    }

    /** A known SWIFT code comes back with its bank; an unknown one shows the error under the field. */
    @Test
    public void findsABankBySwiftCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryBranchOrSwiftCodeActivity.class);
        intent.putExtra("Type", 2);
        QueryBranchOrSwiftCodeActivity q = start(QueryBranchOrSwiftCodeActivity.class, intent);
        EditText code = q.findViewById(R.id.cet_query_branch_or_swift);
        // An unknown code shows the error text and the screen stays open; the known code then
        // finishes it with a SwiftCodeBean carrying the bank and country code.
        code.setText("XXXXUS33");
        q.findViewById(R.id.btn_query_branch_or_swift_confirm).performClick();
        waitFor(() -> q.findViewById(R.id.tv_query_branch_or_swift_error).getVisibility() == View.VISIBLE);
        assertEquals("The SWIFT code is not valid", AccountsTestSupport.text(q, R.id.tv_query_branch_or_swift_error));

        code.setText("CHASUS33");
        q.findViewById(R.id.btn_query_branch_or_swift_confirm).performClick();
        waitFor(q::isFinishing);
        SwiftCodeBean bank = (SwiftCodeBean) shadowOf(q).getResultIntent().getSerializableExtra("SwiftCodeBean");
        assertEquals("JPMorgan Chase Bank", bank.getBank());
        assertEquals("US", bank.getCountrycode());
    }

    /** A bank card number lists its bank's branches; the branch picked comes back with the bank's name. */
    @Test
    public void findsABranchByCardNumber() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryBranchOrSwiftCodeActivity.class);
        // Type 1 with a card number: confirm must start SelectCountryActivity with that number as
        // Code.
        intent.putExtra("Type", 1);
        intent.putExtra("RecipientType", 1);
        intent.putExtra("AccountNumber", "6228480012345671");
        QueryBranchOrSwiftCodeActivity q = start(QueryBranchOrSwiftCodeActivity.class, intent);
        q.findViewById(R.id.btn_query_branch_or_swift_confirm).performClick();
        Intent toBranches = next(q);
        assertEquals(SelectCountryActivity.class.getName(), toBranches.getComponent().getClassName());
        assertEquals("6228480012345671", toBranches.getStringExtra("Code"));
        SelectCountryActivity branches = follow(toBranches);
        ListView list = branches.findViewById(R.id.lv_select_country);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        clickRow(list, 0);
        // The chosen branch's result is passed back; the lookup screen must then set its own
        // result with Type 1, the bank's name and a BankBean that has a name.
        shadowOf(q).receiveResult(toBranches, Activity.RESULT_OK, shadowOf(branches).getResultIntent());
        Intent result = shadowOf(q).getResultIntent();
        assertEquals(1, result.getIntExtra("Type", 0));
        assertEquals("Agricultural Bank of China", result.getStringExtra("BankName"));
        assertNotNull(((BankBean) result.getSerializableExtra("BankBean")).getName());
    }
}
