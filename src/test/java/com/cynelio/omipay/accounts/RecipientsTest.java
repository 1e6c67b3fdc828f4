/*
 * Drives the recipient screens under Robolectric and checks both what each screen starts and what
 * the test server holds afterwards. Each test signs in first and keeps the token. recipients()
 * uses that token to read the merchant's list straight from the server, so counts before and after
 * an action show whether the server changed: three seeded, four after an add, two after a delete,
 * and still three after a refused add. Screens are started with the extras their callers would
 * pass. next(...) reads the intent a screen asked for, follow(...) starts it, and picker results
 * are handed back by hand with receiveResult.
 */
package com.cynelio.omipay.accounts;

import static com.cynelio.omipay.accounts.AccountsTestSupport.follow;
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

import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.ChinaProvinceBean;
import com.cynelio.omipay.ui.activity.account.AddRecipientAccountActivity;
import com.cynelio.omipay.ui.activity.account.AddRecipientAccountNewActivity;
import com.cynelio.omipay.ui.activity.account.RecipientsAccountActivity;
import com.cynelio.omipay.ui.activity.account.RecipientsDetailsWebActivity;
import com.cynelio.omipay.ui.activity.monix.MonixSendActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** J3 recipients: the list, adding one through the chooser and the dynamic form, details, delete, send again. */
@RunWith(AppRunner.class)
public class RecipientsTest {

    /**
     * Session token from the sign-in before each test; only recipients() reads it.
     */
    private String token;

    @Before
    public void signIn() throws Exception {
        token = AccountsTestSupport.signIn();
    }

    /**
     * Reads the recipient array from the list endpoint rather than from a screen, so the
     * assertions see what the server stored, whatever any list view has loaded.
     */
    private JSONArray recipients() throws Exception {
        return post("https://api.remit.example/Recipient/get_list", new JSONObject().put("token", token)
                .put("merchant_id", AccountsTestSupport.MERCHANT)).getJSONArray("recipients");
    }

    /** Management mode lists the merchant's three recipients; a tap opens the recipient's details page. */
    @Test
    public void listsTheRecipients() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipientsAccountActivity.class);
        // False puts the screen in management mode, where a tap on a row opens the details page.
        // With true it serves as the withdrawal's picker, as in addsAnAustralianRecipient.
        intent.putExtra("IsSelectRecepients", false);
        RecipientsAccountActivity a = start(RecipientsAccountActivity.class, intent);
        RecyclerView list = a.findViewById(R.id.rv_recipient_account_myself);
        // The adapter is filled only after the list request returns, so the test waits for all
        // three seeded rows rather than reading the list at once.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // A RecyclerView creates no view holders until it is measured and laid out; without these
        // two calls findViewHolderForAdapterPosition(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Olivia Brown", AccountsTestSupport.text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_item_new_recepients_name));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item_new_recepients).performClick();
        Intent details = next(a);
        assertEquals(RecipientsDetailsWebActivity.class.getName(), details.getComponent().getClassName());
        // The details page learns which recipient to show through the ID extra, taken here from
        // the first row.
        assertEquals("5001", details.getStringExtra("ID"));
    }

    /**
     * From the withdrawal's recipient list: add, someone else, then the AUD form filled in (names,
     * address, state and city, account name, BSB, account number); the new recipient is listed.
     */
    @Test
    public void addsAnAustralianRecipient() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipientsAccountActivity.class);
        // True, together with Type 2, the wallet and the amount, are the extras a withdrawal
        // passes when it needs a recipient picked.
        intent.putExtra("IsSelectRecepients", true);
        intent.putExtra("Type", 2);
        intent.putExtra("OmipayAccountBean", AccountsTestSupport.audWallet());
        intent.putExtra("WithdrawAmount", "100");
        RecipientsAccountActivity list = start(RecipientsAccountActivity.class, intent);
        list.findViewById(R.id.ll_recipient_account_add).performClick();
        Intent toChooser = next(list);
        assertEquals(AddRecipientAccountActivity.class.getName(), toChooser.getComponent().getClassName());
        AddRecipientAccountActivity chooser = follow(toChooser);
        chooser.findViewById(R.id.ll_add_recipient_account_someone).performClick();
        Intent toForm = next(chooser);
        // The someone-else choice passes RecipientType 1 and the wallet's currency id on to the
        // form.
        assertEquals(1, toForm.getIntExtra("RecipientType", 0));
        assertEquals("1", toForm.getStringExtra("CurrencyId"));
        AddRecipientAccountNewActivity form = follow(toForm);
        // The form's fields exist only once it has built them, so the test waits until the BSB
        // field is set before writing into any field.
        waitFor(() -> ReflectionHelpers.getField(form, "editText_bsb_number") != null);

        ((EditText) form.findViewById(R.id.met_add_recipient_account_name_one)).setText("James");
        ((EditText) form.findViewById(R.id.met_add_recipient_account_name_two)).setText("Smith");
        // The basic fields are held in an array, and index 2 takes the address; a change in the
        // form's field order would move it.
        EditText[] basic = ReflectionHelpers.getField(form, "editText");
        basic[2].setText("1 Market Street Sydney");
        field(form, "editText_account_name").setText("James Smith");
        field(form, "editText_bsb_number").setText("032000");
        field(form, "editText_account_number").setText("87654321");
        // State is picked before city, as a user would do it; type 1 or 2 tells the form which of
        // the two the result is for.
        pick(form, R.id.rl_add_recipient_account_province, "New South Wales", 1);
        pick(form, R.id.rl_add_recipient_account_city, "Sydney", 2);

        form.findViewById(R.id.btn_add_recipient_account_new_save).performClick();
        // The form finishes only after the save has been answered, so this wait covers the whole
        // round trip to the server.
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JSONArray all = recipients();
        // The three seeded recipients plus the new one.
        assertEquals(4, all.length());
        // The list is searched as text for the account number and the surname; if the check fails,
        // the message shows the whole list.
        assertTrue(all.toString(), all.toString().contains("87654321") && all.toString().contains("Smith"));
    }

    /** An unknown BSB is refused by the bank check: the form stays open and nothing is added. */
    @Test
    public void anUnknownBsbIsRefused() throws Exception {
        // Opened directly with the extras the chooser would pass, which skips the list and chooser
        // steps.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRecipientAccountNewActivity.class);
        intent.putExtra("RecipientType", 1);
        intent.putExtra("IsFromSelectAccount", true);
        intent.putExtra("CurrencyId", "1");
        AddRecipientAccountNewActivity form = start(AddRecipientAccountNewActivity.class, intent);
        waitFor(() -> ReflectionHelpers.getField(form, "editText_bsb_number") != null);
        ((EditText) form.findViewById(R.id.met_add_recipient_account_name_one)).setText("James");
        ((EditText) form.findViewById(R.id.met_add_recipient_account_name_two)).setText("Smith");
        EditText[] basic = ReflectionHelpers.getField(form, "editText");
        basic[2].setText("1 Market Street Sydney");
        field(form, "editText_account_name").setText("James Smith");
        // The entries match the successful add except for this BSB, so the refusal can only come
        // from the bank check.
        field(form, "editText_bsb_number").setText("999999");
        field(form, "editText_account_number").setText("87654321");
        pick(form, R.id.rl_add_recipient_account_province, "New South Wales", 1);
        pick(form, R.id.rl_add_recipient_account_city, "Sydney", 2);
        form.findViewById(R.id.btn_add_recipient_account_new_save).performClick();
        // The refusal may arrive as a toast or as a dialog; either one shows that the save has
        // been answered.
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null || AccountsTestSupport.dialogShown());
        assertTrue(!form.isFinishing());
        // Still the three seeded recipients, because the refused save added nothing.
        assertEquals(3, recipients().length());
    }

    /**
     * Reads a private EditText field of the form by name through reflection; it gives null while
     * the form has not yet built that field.
     */
    private static EditText field(Activity a, String name) {
        return ReflectionHelpers.getField(a, name);
    }

    /** Opens the state or city picker and hands back what SelectProvinceOrCityActivity returns. */
    private static void pick(AddRecipientAccountNewActivity form, int row, String name, int type) {
        // The click asks for the picker; its intent is kept so that receiveResult can match the
        // result to that request.
        form.findViewById(row).performClick();
        Intent picker = next(form);
        // Builds the value the picker would return: type 1 gets the state's id and code, and any
        // other type gets the city's.
        ChinaProvinceBean bean = new ChinaProvinceBean();
        bean.setId(type == 1 ? "2" : "21");
        bean.setName(name);
        bean.setCode(type == 1 ? "NSW" : "SYD");
        Intent result = new Intent();
        result.putExtra("Data", bean);
        result.putExtra("Type", type);
        // The picker never runs here, so its RESULT_OK is delivered to the form's onActivityResult
        // as if the picker had returned it.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, result);
    }

    /** The details page's "remove" asks first, then deletes: the list has one recipient less. */
    @Test
    public void deletesFromTheDetailsPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipientsDetailsWebActivity.class);
        intent.putExtra("ID", "5003");
        intent.putExtra("SingleAccountBean", AccountsTestSupport.recipient("5003"));
        RecipientsDetailsWebActivity d = start(RecipientsDetailsWebActivity.class, intent);
        // The page's JavaScript interface, registered under the name android, is taken from the
        // shadow so that its methods can be called as the page would call them.
        Object bridge = shadowOf((WebView) d.findViewById(R.id.webview_recipient_details_web)).getJavascriptInterface("android");
        // the page calls its bridge from the WebView's own thread
        Thread page = new Thread(() -> ReflectionHelpers.callInstanceMethod(bridge, "clickRemove",
                ReflectionHelpers.ClassParameter.from(String.class, "")));
        page.start();
        // join waits until clickRemove has returned before the test looks for the confirmation
        // dialog.
        page.join();
        // Deletion happens only after this confirmation; the result and the server count are
        // checked once the page finishes.
        AccountsTestSupport.confirmDialog();
        waitFor(d::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        // Three seeded recipients less the removed one.
        assertEquals(2, recipients().length());
    }

    /** "Send again" opens the send screen with the recipient. */
    @Test
    public void sendsAgainFromTheDetailsPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipientsDetailsWebActivity.class);
        intent.putExtra("ID", "5002");
        intent.putExtra("SingleAccountBean", AccountsTestSupport.recipient("5002"));
        RecipientsDetailsWebActivity d = start(RecipientsDetailsWebActivity.class, intent);
        Object bridge = shadowOf((WebView) d.findViewById(R.id.webview_recipient_details_web)).getJavascriptInterface("android");
        // Unlike clickRemove, goSend is called on the test thread; the test then reads the intent
        // it starts.
        ReflectionHelpers.callInstanceMethod(bridge, "goSend", ReflectionHelpers.ClassParameter.from(String.class, ""));
        Intent send = next(d);
        assertEquals(MonixSendActivity.class.getName(), send.getComponent().getClassName());
        // The send screen receives the whole recipient as a serializable bean, checked here by its
        // id.
        assertEquals("5002", ((com.cynelio.omipay.bean.SingleAccountBean) send.getSerializableExtra("RecipientAccount")).getId());
    }
}
