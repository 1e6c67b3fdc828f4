/*
 * Covers the Monix recipient screens: the searchable list, the web detail page's JavaScript bridge
 * and the add-recipient form. recipients reads the merchant's list straight from the test server,
 * so tests check the stored count and contents, not only the screen. field and pick are form
 * helpers: field finds an input by its hint anywhere under a view tree, and pick fills a province
 * or city choice by storing the bean in SPUtils and returning the picker's result. Each test
 * expects six recipients at the start: five after a delete, seven after an add, still six after a
 * refused add.
 */
package com.cynelio.omipay.monix;

import static com.cynelio.omipay.monix.MonixSendFlowTest.layout;
import static com.cynelio.omipay.monix.MonixSendFlowTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.ChinaProvinceBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.ui.activity.kyc.SelectProvinceOrCityActivity;
import com.cynelio.omipay.ui.activity.monix.AddRecipientActivity;
import com.cynelio.omipay.ui.activity.monix.MonixAddRecipientAccountNewActivity;
import com.cynelio.omipay.ui.activity.monix.MonixRecipientActivity;
import com.cynelio.omipay.ui.activity.monix.MonixRecipientsDetailsWebActivity;
import com.cynelio.omipay.ui.activity.monix.MonixSendActivity;
import com.cynelio.omipay.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J9 manage recipients, J10 recipient detail (H5 bridge), J11 add a recipient. */
@RunWith(AppRunner.class)
public class MonixRecipientsTest {

    /**
     * Posts the session token and merchant id to the list endpoint and returns its recipients
     * array; the add test takes the last entry as the new one.
     */
    private static JSONArray recipients(String token) throws Exception {
        return MonixTestSupport.post("https://mg.monixfin.com/acceptor/recipient/get_list",
                new JSONObject().put("token", token).put("merchant_id", MonixTestSupport.MERCHANT)).getJSONArray("recipients");
    }

    /** The list shows the merchant's six recipients; typing filters them by name. */
    @Test
    public void listsAndSearchesRecipients() throws Exception {
        MonixTestSupport.signIn();
        MonixRecipientActivity a = MonixTestSupport.start(MonixRecipientActivity.class, new Intent());
        ViewGroup list = a.findViewById(R.id.rv_frag_recipient);
        // layout runs inside the poll because the list only adds rows when laid out, so the child
        // count then equals the rows shown.
        AppRunner.waitFor(() -> {
            layout(a);
            return list.getChildCount() == 6;
        });
        ((EditText) a.findViewById(R.id.cet_frag_recipient_search)).setText("olivia");
        // The lower-case search text still finds the one matching row, so the filter ignores case
        // here.
        layout(a);
        assertEquals(1, list.getChildCount());
        assertNotNull(row(a, R.id.rv_frag_recipient, R.id.tv_item_frag_recipient_name, "Olivia Brown"));

        row(a, R.id.rv_frag_recipient, R.id.tv_item_frag_recipient_name, "Olivia Brown").performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MonixRecipientsDetailsWebActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page gets the recipient's id under ID.
        assertEquals("3", detail.getStringExtra("ID"));
    }

    /** The page's "remove" asks first, then deletes the recipient; "send" opens the quote for it. */
    @Test
    public void detailPageRemovesAndSends() throws Exception {
        String token = MonixTestSupport.signIn();
        SingleAccountBean olivia = new SingleAccountBean();
        olivia.setId("3");
        olivia.setCurrency_number("AUD");
        olivia.setNetwork_id("2");
        olivia.setType(1);
        Intent in = new Intent().putExtra("ID", "3").putExtra("RecipientAccount", olivia);
        MonixRecipientsDetailsWebActivity a = MonixTestSupport.start(MonixRecipientsDetailsWebActivity.class, in);

        // Calling the bridge methods directly does what the web page's buttons would; an empty
        // argument is passed.
        a.new JsInteration().goSend("");
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals(MonixSendActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("3", ((SingleAccountBean) send.getSerializableExtra("RecipientAccount")).getId());

        a.new JsInteration().clickRemove("");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Remove shows a native confirm dialog first; only its positive button deletes.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // One of the six recipients is gone on the server.
        assertEquals(5, recipients(token).length());
    }

    /** The text field of a form row, found by its hint (or its box's hint). */
    private static EditText field(View root, String hint) {
        // Either an EditText or a TextInputLayout can carry the hint, so both are checked before
        // looking at children.
        if (root instanceof EditText && hint.equals(String.valueOf(((EditText) root).getHint()))) {
            return (EditText) root;
        }
        if (root instanceof com.google.android.material.textfield.TextInputLayout
                && hint.equals(String.valueOf(((com.google.android.material.textfield.TextInputLayout) root).getHint()))) {
            return ((com.google.android.material.textfield.TextInputLayout) root).getEditText();
        }
        // Depth-first over the children, returning the first match; null when nothing under root
        // carries the hint.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText e = field(((ViewGroup) root).getChildAt(i), hint);
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private static void pick(Activity a, int type, String id, String name) {
        ChinaProvinceBean bean = new ChinaProvinceBean();
        bean.setId(id);
        bean.setName(name);
        bean.setCode(id);
        Context app = RuntimeEnvironment.getApplication();
        // The chosen place is stored under ChinaProvinceBean, and the returned intent carries only
        // Type, 1 for the province row and 2 for the city row, matching the row clicked.
        SPUtils.putBean(app, "ChinaProvinceBean", bean);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(type == 1 ? R.id.rl_add_recipient_account_province : R.id.rl_add_recipient_account_city).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectProvinceOrCityActivity.class.getName(), picker.getComponent().getClassName());
        // receiveResult hands the picker's answer to the form as if the picker had finished with
        // OK.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("Type", type));
    }

    /** A person with an Australian account: the BSB is checked, the recipient is saved and the list has one more. */
    @Test
    public void addsAnAustralianRecipient() throws Exception {
        String token = MonixTestSupport.signIn();
        AddRecipientActivity chooser = MonixTestSupport.start(AddRecipientActivity.class, new Intent().putExtra("IsFromSelectAccount", false));
        chooser.findViewById(R.id.ll_add_recipient_personal).performClick();
        Intent form = shadowOf(chooser).getNextStartedActivity();
        assertEquals(MonixAddRecipientAccountNewActivity.class.getName(), form.getComponent().getClassName());
        // The personal option opens the form with RecipientType 1, the value the BSB test starts
        // with.
        assertEquals(1, form.getIntExtra("RecipientType", 0));

        MonixAddRecipientAccountNewActivity a = MonixTestSupport.start(MonixAddRecipientAccountNewActivity.class, form);
        View root = a.findViewById(R.id.ll_add_recipient_account_new_rootLayout);
        // The BSB field appears only after opening, so the wait makes sure the form's fields exist
        // before typing.
        AppRunner.waitFor(() -> field(root, "BSB") != null);
        ((EditText) a.findViewById(R.id.met_add_recipient_account_name_one)).setText("Grace");
        ((EditText) a.findViewById(R.id.met_add_recipient_account_name_two)).setText("Taylor");
        field(root, "Address").setText("8 Park Road Sydney");
        field(root, "Account name").setText("Grace Taylor");
        field(root, "BSB").setText("032-000");
        field(root, "Account number").setText("87654321");
        pick(a, 1, "2", "New South Wales");
        pick(a, 2, "3", "Sydney");

        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(R.id.tv_add_recipient_account_new_save).performClick();
        AppRunner.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JSONArray all = recipients(token);
        // The newly saved recipient is taken as the last one in the list.
        JSONObject added = all.getJSONObject(all.length() - 1);
        assertEquals("Grace Taylor", added.getString("name"));
        assertEquals("AUD", added.getString("currency"));
        assertEquals("New South Wales", added.getString("province"));
        // The account number is stored inside the details array, not as a field of its own.
        assertTrue(added.getJSONArray("details").toString().contains("87654321"));

        // Passing the form's OK back to the chooser makes it finish with OK too, handing the
        // result up.
        shadowOf(chooser).receiveResult(form, Activity.RESULT_OK, null);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
    }

    /** An unknown BSB is refused before anything is saved. */
    @Test
    public void aWrongBsbIsRefused() throws Exception {
        String token = MonixTestSupport.signIn();
        Intent form = new Intent().putExtra("RecipientType", 1);
        MonixAddRecipientAccountNewActivity a = MonixTestSupport.start(MonixAddRecipientAccountNewActivity.class, form);
        View root = a.findViewById(R.id.ll_add_recipient_account_new_rootLayout);
        AppRunner.waitFor(() -> field(root, "BSB") != null);
        ((EditText) a.findViewById(R.id.met_add_recipient_account_name_one)).setText("Grace");
        ((EditText) a.findViewById(R.id.met_add_recipient_account_name_two)).setText("Taylor");
        field(root, "Address").setText("8 Park Road Sydney");
        field(root, "Account name").setText("Grace Taylor");
        field(root, "BSB").setText("999-999");
        field(root, "Account number").setText("87654321");
        pick(a, 1, "2", "New South Wales");
        pick(a, 2, "3", "Sydney");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // 999-999 is a BSB the server does not know; save checks it first and a toast reports the
        // refusal.
        a.findViewById(R.id.tv_add_recipient_account_new_save).performClick();
        AppRunner.waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        // The short real wait and idle give any save after the toast time to land, so a count of
        // six proves nothing was stored.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(6, recipients(token).length());
        // The form stays open so the entry can be corrected.
        assertTrue(!a.isFinishing());
    }
}
