/*
 * Exercises the branch screens of the merchant area under Robolectric, reading results both from
 * the UI and straight from the server. Each test signs in, then taps a row of the branch list to
 * get the BranchesBean the list hands to its details screen, and opens the screen under test with
 * that bean as its caller would. Saves are checked twice: by querying the server's branch list for
 * employee 40001 and by reopening the list. Waiting, clicking and server access come from
 * MineTestSupport.
 */
package com.cynelio.omipay.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.FeeRateBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.mine.BranchesActivity;
import com.cynelio.omipay.ui.activity.mine.BranchesDetailsActivity;
import com.cynelio.omipay.ui.activity.mine.EditFeeRateActivity;
import com.cynelio.omipay.ui.activity.mine.FeeRateActivity;
import com.cynelio.omipay.ui.activity.mine.StoreRecommendedActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Branches (merchant info → branches): the list, a branch's details, its store QR code (aggregate
 * and UnionPay), and its fee rates viewed and edited.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchesTest extends MineTestSupport {

    /** The branch list screen's bean for the n-th branch, as a tap passes it on. */
    private static BranchesBean branchFromList(int n) throws Exception {
        BranchesActivity list = open(BranchesActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_branches);
        // The seeded employee has exactly three branches; waiting for that count also waits for
        // the list's server answer.
        waitUntil("the branches", () -> rv.getAdapter().getItemCount() == 3);
        rows(rv).get(n).performClick();
        Intent details = nextStarted(list);
        assertEquals(BranchesDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The bean is taken from the started intent, so each test works with what the list really
        // passes on.
        return (BranchesBean) details.getSerializableExtra("BranchesBean");
    }

    private static JSONArray branchesOnServer() throws Exception {
        // Queries the server directly for the employee's branches, so saved values are checked
        // independently of the app's screens.
        return postWithToken("branch/get_branch_list_of_employee", new JSONObject().put("employee_id", "40001"))
                .getJSONArray("branchs");
    }

    @Test
    public void branchDetailsShowTheTappedBranch() throws Exception {
        signInAlice();
        BranchesBean harbour = branchFromList(0);
        BranchesDetailsActivity details = open(BranchesDetailsActivity.class,
                new Intent().putExtra("BranchesBean", harbour));
        assertEquals("Northwind Cafe Harbour Street", text(details, R.id.tv_branches_details_name));
        // Name and number come from the first seeded branch, the one the list shows first.
        assertEquals("OM2023000101-01", text(details, R.id.tv_branches_details_number));
        assertTrue(text(details, R.id.tv_branches_details_available_currency).contains("Australian Dollar"));
        click(details, R.id.ll_branches_details_qrcode);
        assertEquals(StoreRecommendedActivity.class.getName(), nextStarted(details).getComponent().getClassName());
    }

    @Test
    public void storeQrSwitchesToTheUnionPayCode() throws Exception {
        signInAlice();
        BranchesBean darling = branchFromList(1);
        StoreRecommendedActivity qr = open(StoreRecommendedActivity.class,
                new Intent().putExtra("BranchesBean", darling));
        ImageView code = qr.findViewById(R.id.iv_store_recommend_qrcode);
        waitUntil("the aggregate code", () -> code.getDrawable() != null);
        // Keeps the first bitmap so the switch can be detected by a different bitmap object.
        Object aggregate = ((BitmapDrawable) code.getDrawable()).getBitmap();
        assertEquals(View.VISIBLE, qr.findViewById(R.id.btn_store_recommend_view_branch_rate).getVisibility());

        click(qr, R.id.fl_store_recommend_change);
        // The switch asks for confirmation first; the code changes only after it is accepted.
        confirmQuestion();
        waitUntil("the UnionPay code", () -> ((BitmapDrawable) code.getDrawable()).getBitmap() != aggregate);
        // After switching, the tip shows the switch_polymeric_qrcode string.
        assertEquals(qr.getString(R.string.switch_polymeric_qrcode), text(qr, R.id.tv_store_recommend_change_tips));
    }

    @Test
    public void fixedBranchRatesAreEditedAndShowWhenReopened() throws Exception {
        signInAlice();
        BranchesBean harbour = branchFromList(0);
        // The first branch starts with fee_type 3 and two rates.
        assertEquals(3, harbour.getFee_type());
        // IsBranchFeeRate with the bean and its rate list makes the fee-rate screen show this
        // branch's rates; the right title button opens the editor.
        FeeRateActivity view = open(FeeRateActivity.class, new Intent().putExtra("IsBranchFeeRate", true)
                .putExtra("BranchesBean", harbour).putExtra("FeeRateList", (java.io.Serializable) harbour.getFee_rate_list()));
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.rv_fee_rate)).getAdapter().getItemCount());
        click(view, R.id.tv_base_three_right);
        Intent editIntent = nextStarted(view);
        assertEquals(EditFeeRateActivity.class.getName(), editIntent.getComponent().getClassName());

        EditFeeRateActivity edit = open(EditFeeRateActivity.class, editIntent);
        RecyclerView rv = edit.findViewById(R.id.rv_edit_fee_rate);
        // The editor loads the merchant's own rates first; the loading bar going away marks that
        // step as done.
        waitUntil("the merchant's rates", () -> edit.findViewById(R.id.pb_base_three_loading).getVisibility() == View.GONE);
        View wechat = rows(rv).get(0);
        ((EditText) wechat.findViewById(R.id.et_item_edit_fee_rate_online_rate)).setText("0.8");
        ((EditText) wechat.findViewById(R.id.et_item_edit_fee_rate_omigo_rate)).setText("0.9");
        // Saving finishes the editor and starts MainActivity.
        click(edit, R.id.btn_base_three);
        waitUntil("the save", edit::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(edit).getComponent().getClassName());

        JSONObject saved = branchesOnServer().getJSONObject(0).getJSONArray("rates").getJSONObject(0);
        // Rates are typed in percent and stored as fractions: 0.8 becomes 0.008, and the omigo
        // field is saved as b2b2c_rate 0.009.
        assertEquals(0.008, saved.getDouble("online_rate"), 1e-9);
        assertEquals(0.009, saved.getDouble("b2b2c_rate"), 1e-9);
        // Reopening the list shows the new rate, proving the list reads it back from the server.
        List<FeeRateBean> again = branchFromList(0).getFee_rate_list();
        assertEquals(0.008, again.get(0).getOnline_rate(), 1e-9);
    }

    @Test
    public void rateBelowTheMerchantsIsRefused() throws Exception {
        signInAlice();
        BranchesBean harbour = branchFromList(0);
        EditFeeRateActivity edit = open(EditFeeRateActivity.class, new Intent().putExtra("BranchesBean", harbour)
                .putExtra("FeeRateList", (java.io.Serializable) harbour.getFee_rate_list()));
        waitUntil("the merchant's rates", () -> edit.findViewById(R.id.pb_base_three_loading).getVisibility() == View.GONE);
        View wechat = rows(edit.findViewById(R.id.rv_edit_fee_rate)).get(0);
        ((EditText) wechat.findViewById(R.id.et_item_edit_fee_rate_online_rate)).setText("0.5");
        click(edit, R.id.btn_base_three);
        // 0.5% is under the merchant's 0.61%, so a toast naming that floor is shown and the editor
        // stays open; the failure message prints the toast.
        assertTrue(latestToast(), latestToast().contains("0.61%"));
        assertFalse(edit.isFinishing());
        // The server still holds the old 0.007, showing nothing was sent.
        assertEquals(0.007, branchesOnServer().getJSONObject(0).getJSONArray("rates").getJSONObject(0)
                .getDouble("online_rate"), 1e-9);
    }

    /** On a device that writes decimals with a comma, a shown rate can still be typed on. */
    @Test
    public void rateIsTypedOnWhereDecimalsUseAComma() throws Exception {
        signInAlice();
        BranchesBean harbour = branchFromList(0);
        java.util.Locale device = java.util.Locale.getDefault();
        // Switches the default locale to German, where decimals use a comma, and restores it in
        // finally so later tests keep the original locale.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            EditFeeRateActivity edit = open(EditFeeRateActivity.class, new Intent().putExtra("BranchesBean", harbour)
                    .putExtra("FeeRateList", (java.io.Serializable) harbour.getFee_rate_list()));
            waitUntil("the merchant's rates", () -> edit.findViewById(R.id.pb_base_three_loading).getVisibility() == View.GONE);
            EditText online = rows(edit.findViewById(R.id.rv_edit_fee_rate)).get(0).findViewById(R.id.et_item_edit_fee_rate_online_rate);
            online.append("5");
            // Appending "5" giving "0.705" shows the shown rate kept its dot and stays valid input
            // under a comma locale.
            assertEquals("0.705", online.getText().toString());
        } finally {
            java.util.Locale.setDefault(device);
        }
    }

    @Test
    public void branchSetToFloatingShowsTheTip() throws Exception {
        signInAlice();
        BranchesBean harbour = branchFromList(0);
        EditFeeRateActivity edit = open(EditFeeRateActivity.class, new Intent().putExtra("BranchesBean", harbour)
                .putExtra("FeeRateList", (java.io.Serializable) harbour.getFee_rate_list()));
        waitUntil("the merchant's rates", () -> edit.findViewById(R.id.pb_base_three_loading).getVisibility() == View.GONE);
        click(edit, R.id.ll_edit_fee_rate_type);
        // The fee-type sheet is taken as the first fragment of the editor; its confirm button
        // accepts the selection the sheet offers.
        Fragment sheet = edit.getSupportFragmentManager().getFragments().get(0);
        Dialog dialog = ((DialogFragment) sheet).getDialog();
        View confirm = dialog.findViewById(R.id.tv_dialog_custom_bottom_confirm);
        assertNotNull(confirm);
        confirm.performClick();
        idle();
        assertEquals(edit.getString(R.string.fee_rate_type_float), text(edit, R.id.tv_edit_fee_rate_type));
        // Choosing floating swaps the type label and shows the floating-rate tip.
        assertEquals(edit.getString(R.string.tips_fee_rate_float), text(edit, R.id.tv_edit_fee_rate_tips));
        click(edit, R.id.btn_base_three);
        waitUntil("the save", edit::isFinishing);
        // After saving, the server holds fee_type 2 for the first branch, replacing its earlier 3.
        assertEquals(2, branchesOnServer().getJSONObject(0).getInt("fee_type"));
    }
}
