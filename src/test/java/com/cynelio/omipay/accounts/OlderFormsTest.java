/*
 * Drives the older add-recipient screens under Robolectric against the test backend: each test
 * signs in, fills form fields by view id, presses save, and checks both the screen's result and
 * what the backend's recipient list now holds. The person and company forms are finished through
 * the save-confirmation dialog and a wait for the activity to finish. Region pickers are driven by
 * reaching into the SelectCountryFragment's list and listener by reflection, and activities the
 * form starts are answered with receiveResult as the system would. The web form test calls the
 * page's JavaScript bridge methods directly and watches the URLs the WebView loads in reply.
 */
package com.cynelio.omipay.accounts;

import static com.cynelio.omipay.accounts.AccountsTestSupport.next;
import static com.cynelio.omipay.accounts.AccountsTestSupport.post;
import static com.cynelio.omipay.accounts.AccountsTestSupport.start;
import static com.cynelio.omipay.accounts.AccountsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.AreaBean;
import com.cynelio.omipay.bean.AustraliaCityBean;
import com.cynelio.omipay.bean.SwiftCodeBean;
import com.cynelio.omipay.ui.activity.account.AddAccountActivity;
import com.cynelio.omipay.ui.activity.account.AddAccountWebActivity;
import com.cynelio.omipay.ui.activity.account.AddCompanyAccountActivity;
import com.cynelio.omipay.ui.activity.account.QueryBranchOrSwiftCodeActivity;
import com.cynelio.omipay.ui.fragment.SelectCountryFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** J3, the older recipient forms: a person, a company, and the web form with its bridge. */
@RunWith(AppRunner.class)
public class OlderFormsTest {

    private String token;

    @Before
    public void signIn() throws Exception {
        token = AccountsTestSupport.signIn();
    }

    /**
     * Posts token and merchant to the recipient list endpoint and returns its "recipients" array;
     * callers search the array's JSON text for an account number, so a match anywhere in any entry
     * counts.
     */
    private JSONArray recipients() throws Exception {
        return post("https://api.remit.example/Recipient/get_list", new JSONObject().put("token", token)
                .put("merchant_id", AccountsTestSupport.MERCHANT)).getJSONArray("recipients");
    }

    /** The older add-recipient form for a person, opened from the account choice. */
    private static AddAccountActivity openPerson(String currencyId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddAccountActivity.class);
        // IsPerson and IsFromSelectAccount choose the person variant reached from the account
        // choice; the tests pass CurrencyId "1" for the BSB form and "4" for the IBAN and SWIFT
        // form.
        intent.putExtra("IsPerson", true);
        intent.putExtra("IsFromSelectAccount", true);
        intent.putExtra("CurrencyId", currencyId);
        return start(AddAccountActivity.class, intent);
    }

        /**
         * Casts the found view to EditText, so an id of any other kind of view fails with
         * ClassCastException.
         */
        private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A person in Australia: name, contacts, account name, BSB and number; the recipient is added. */
    @Test
    public void addsAPerson() throws Exception {
        AddAccountActivity a = openPerson("1");
        type(a, R.id.cet_add_myself_account_recipient_name, "Grace Lee");
        type(a, R.id.cet_add_myself_account_phone_number, "0413222333");
        type(a, R.id.cet_add_myself_account_recipient_email, "grace@mail.example");
        type(a, R.id.cet_add_myself_account_bank_name, "Grace Lee");
        type(a, R.id.cet_add_myself_account_bsb_number, "062000");
        type(a, R.id.cet_add_myself_account_bank_number, "11223344");
        // Save only raises a confirmation dialog; the request goes out after confirmDialog accepts
        // it, and the screen then finishes with its result set.
        a.findViewById(R.id.btn_add_myself_account_save).performClick();
        AccountsTestSupport.confirmDialog();
        waitFor(a::isFinishing);
        // The result code proves the screen reported success; the list check proves the backend
        // stored the account, found by its number.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(recipients().toString().contains("11223344"));
    }

    /** The regions the picker behind the row offers; picks the named one. */
    @SuppressWarnings("unchecked")
    private static void pick(AddAccountActivity a, int row, String name) {
        // The row opens a SelectCountryFragment whose region list fills asynchronously, so the
        // wait polls until an added fragment of that type has a non-empty mAustraliaList.
        a.findViewById(row).performClick();
        waitFor(() -> {
            for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof SelectCountryFragment && f.isAdded()) {
                    return !((List<AustraliaCityBean>) ReflectionHelpers.getField(f, "mAustraliaList")).isEmpty();
                }
            }
            return false;
        });
        // The matching entry is handed to the fragment's listener, as tapping it would, and the
        // fragment is dismissed; offered.get(0) below cannot fail because the wait required a
        // non-empty list.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectCountryFragment && f.isAdded()) {
                List<AustraliaCityBean> offered = (List<AustraliaCityBean>) ReflectionHelpers.getField(f, "mAustraliaList");
                for (AustraliaCityBean b : offered) {
                    if (b.getName().equals(name)) {
                        ((SelectCountryFragment.SelectAustraliaListener) ReflectionHelpers.getField(f, "selectAustraliaListener")).getAustraliaInfo(b);
                        ((SelectCountryFragment) f).dismiss();
                        return;
                    }
                }
                throw new AssertionError("no " + name + " among " + offered.size() + " offered, first " + offered.get(0).getName());
            }
        }
    }

    /** A EUR person in Sydney banking in Beijing: the bank's place does not replace the recipient's. */
    @Test
    public void keepsTheRecipientsPlaceApartFromTheBanks() throws Exception {
        AddAccountActivity a = openPerson("4");
        type(a, R.id.cet_add_myself_account_recipient_name, "Hans Weber");
        type(a, R.id.cet_add_myself_account_phone_number, "0413444555");
        type(a, R.id.cet_add_myself_account_recipient_email, "hans@mail.example");
        type(a, R.id.cet_add_myself_account_street, "1 George St");
        type(a, R.id.cet_add_myself_account_post_code, "2000");
        type(a, R.id.cet_add_myself_account_bank_name, "Hans Weber");
        type(a, R.id.cet_add_myself_account_iban, "DE89370400440532013000");
        type(a, R.id.cet_add_myself_account_bank_swift, "BKCHCNBJ");
        type(a, R.id.cet_add_myself_account_street_address, "1 Fuxingmen Nei Dajie");
        // The order matters: the recipient's region is picked first, then the bank's country, then
        // the bank's region, then the recipient's city, so a bank pick made later cannot be
        // mistaken for the recipient's.
        pick(a, R.id.ll_add_myself_account_province_info, "New South Wales");
        // The bank-country row starts another activity; next(a) takes its intent and receiveResult
        // answers it with an AreaBean of id "2" and Type 2, as the country picker would.
        a.findViewById(R.id.ll_add_myself_account_country_bank).performClick();
        AreaBean china = new AreaBean();
        china.setId("2");
        china.setCountry("China");
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, new Intent().putExtra("AreaBean", china).putExtra("Type", 2));
        pick(a, R.id.ll_add_myself_account_province, "Beijing");
        pick(a, R.id.ll_add_myself_account_city_info, "Sydney");
        a.findViewById(R.id.btn_add_myself_account_save).performClick();
        AccountsTestSupport.confirmDialog();
        waitFor(a::isFinishing);
        // Unlike recipients(), this list is asked with is_show_omipay_account true; the loop keeps
        // the last entry whose name matches.
        JSONArray list = post("https://api.remit.example/Recipient/get_list", new JSONObject().put("token", token)
                .put("merchant_id", AccountsTestSupport.MERCHANT).put("is_show_omipay_account", true)).getJSONArray("recipients");
        JSONObject hans = null;
        for (int i = 0; i < list.length(); i++) {
            if ("Hans Weber".equals(list.getJSONObject(i).optString("name"))) {
                hans = list.getJSONObject(i);
            }
        }
        assertTrue(list.toString(), hans != null);
        // Both ids are compared with fixed values, so any bank-side pick that overwrote the
        // recipient's region or city would change them and fail here.
        assertEquals("101", hans.getString("province_id"));
        assertEquals("10101", hans.getString("city_id"));
    }

    /** A company with an Australian bank account; a wrong BSB is refused first. */
    @Test
    public void addsACompany() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCompanyAccountActivity.class);
        intent.putExtra("IsFromSelectAccount", true);
        AddCompanyAccountActivity a = start(AddCompanyAccountActivity.class, intent);
        // The save button must read the localized "save" string before anything is typed.
        assertEquals(a.getString(R.string.save), AccountsTestSupport.text(a, R.id.btn_add_someone_account_save));
        type(a, R.id.cet_add_someone_account_recipient_name, "Harbour Supplies Pty Ltd");
        type(a, R.id.cet_add_someone_account_phone_number, "0290001111");
        type(a, R.id.cet_add_someone_account_recipient_email, "accounts@harbour.example");
        type(a, R.id.cet_add_someone_account_bank_name, "Harbour Supplies");
        // BSB 999999 makes the first save fail: the test waits for the dialog, requires its text
        // to name that BSB, dismisses it and retries with a valid BSB on the same screen.
        type(a, R.id.cet_add_someone_account_bsb_number, "999999");
        type(a, R.id.cet_add_someone_account_bank_number, "55667788");
        a.findViewById(R.id.btn_add_someone_account_save).performClick();
        waitFor(AccountsTestSupport::dialogShown);
        assertTrue(AccountsTestSupport.dialogText(), AccountsTestSupport.dialogText().contains("BSB 999999"));
        AccountsTestSupport.confirmDialog();

        type(a, R.id.cet_add_someone_account_bsb_number, "032000");
        a.findViewById(R.id.btn_add_someone_account_save).performClick();
        // The retry has no confirmation step here; the backend is polled until the account number
        // appears, and any exception from the post counts as not yet.
        waitFor(() -> {
            try {
                return recipients().toString().contains("55667788");
            } catch (Exception e) {
                return false;
            }
        });
    }

    /**
     * The web form: its SWIFT lookup (the page's openSwfit) returns the bank to the page as
     * getSwfit(...); the page's saveSuccess ends the screen with RESULT_OK.
     */
    @Test
    public void runsTheWebFormsBridge() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddAccountWebActivity.class);
        // Type 1 with CurrencyId "2" must make the screen load the page whose URL contains
        // new_au.html, checked from the shadow's last loaded URL.
        intent.putExtra("Type", 1);
        intent.putExtra("CurrencyId", "2");
        AddAccountWebActivity a = start(AddAccountWebActivity.class, intent);
        WebView web = a.findViewById(R.id.webview_add_account_web);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("new_au.html"));
        // The object the activity registered under the name "android"; its methods are called
        // reflectively with an empty String, as the page would call them.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        ReflectionHelpers.callInstanceMethod(bridge, "openSwfit", ReflectionHelpers.ClassParameter.from(String.class, ""));
        // openSwfit must start QueryBranchOrSwiftCodeActivity; next(a) takes that intent so the
        // lookup's answer can be delivered against it.
        Intent lookup = next(a);
        assertEquals(QueryBranchOrSwiftCodeActivity.class.getName(), lookup.getComponent().getClassName());
        SwiftCodeBean bank = new SwiftCodeBean();
        bank.setSwift("CHASUS33");
        bank.setCountrycode("US");
        bank.setBank("JPMorgan Chase Bank");
        Intent result = new Intent();
        result.putExtra("Type", 2);
        result.putExtra("SwiftCodeBean", bank);
        // Delivering Type 2 with the SwiftCodeBean must make the activity load a
        // javascript:getSwfit URL whose first argument is the SWIFT code in quotes.
        shadowOf(a).receiveResult(lookup, Activity.RESULT_OK, result);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("javascript:getSwfit(\"CHASUS33\""));

        // saveSuccess runs on its own thread because WebView calls JavaScript interface methods
        // off the main thread; join makes sure it has returned before waiting for the screen to
        // finish.
        Thread page = new Thread(() -> ReflectionHelpers.callInstanceMethod(bridge, "saveSuccess",
                ReflectionHelpers.ClassParameter.from(String.class, "")));
        page.start();
        page.join();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
