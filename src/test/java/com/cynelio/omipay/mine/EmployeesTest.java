/*
 * Robolectric tests of employee management, run as the super admin of merchant 20001. Each
 * multi-screen flow opens the next activity from the intent the previous one started. Because
 * these activities share no real back stack, every picker result is handed back by hand with
 * receiveResult and the original request intent. The employees helper asks the server directly for
 * the merchant's employee list, so adds, disables and role edits are checked against stored data,
 * not only against the screen. detailsOf rebuilds, from that same server list, the extras the
 * details screen is opened with.
 */
package com.cynelio.omipay.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.bean.UserBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.mine.AddUserActivity;
import com.cynelio.omipay.ui.activity.mine.EditUserRoleActivity;
import com.cynelio.omipay.ui.activity.mine.SelectBranchActivity;
import com.cynelio.omipay.ui.activity.mine.SelectRoleActivity;
import com.cynelio.omipay.ui.activity.mine.UserDetailsActivity;
import com.cynelio.omipay.ui.activity.mine.UserManagementActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import server.Server;

/**
 * Employees (merchant settings → employee management): the list, adding a user with roles, a
 * branch and a password, the details with "disable", and editing the roles.
 */
@RunWith(RobolectricTestRunner.class)
public class EmployeesTest extends MineTestSupport {

    /**
     * This is the management screen's RecyclerView, whose adapter count tells the tests when the
     * async load has finished.
     */
    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_cashier_management);
    }

    /**
     * It posts with the signed-in token and returns the "datas" array. Tests pick employees by
     * index, so the order matters: a new employee is expected last.
     */
    private static JSONArray employees() throws Exception {
        return postWithToken("merchant/get_employee_list_of_merchant", new JSONObject().put("merchant_id", "20001"))
                .getJSONArray("datas");
    }

    @Test
    public void listShowsTheMerchantsEmployeesWithTheirRoles() throws Exception {
        signInAlice();
        UserManagementActivity users = open(UserManagementActivity.class);
        // The list loads asynchronously, so the test waits for the three starting employees before
        // reading row texts.
        waitUntil("the list", () -> list(users).getAdapter().getItemCount() == 3);
        // The row texts are joined so one check can find the name and both role labels whatever
        // the row order.
        String all = "";
        for (View row : rows(list(users))) {
            all += textOf(row);
        }
        assertTrue(all, all.contains("Ben Carter") && all.contains("Clerk") && all.contains("Super admin"));
    }

    @Test
    public void addedClerkOfABranchShowsInTheList() throws Exception {
        signInAlice();
        UserManagementActivity users = open(UserManagementActivity.class);
        waitUntil("the list", () -> list(users).getAdapter().getItemCount() == 3);
        // The right title button starts AddUserActivity, and its intent is kept to feed the result
        // back later.
        click(users, R.id.tv_base_three_right);
        Intent addIntent = nextStarted(users);
        assertEquals(AddUserActivity.class.getName(), addIntent.getComponent().getClassName());

        AddUserActivity add = open(AddUserActivity.class, addIntent);
        ((EditText) add.findViewById(R.id.cet_add_user_input_name)).setText("Dana Lee");
        ((EditText) add.findViewById(R.id.et_add_user_input_phone)).setText("0434567890");
        ((EditText) add.findViewById(R.id.et_add_user_input_mailbox)).setText("dana@northwind.example");
        ((EditText) add.findViewById(R.id.et_add_user_input_password)).setText("Dana2024x");
        ((EditText) add.findViewById(R.id.et_add_user_comfirm_password)).setText("Dana2024x");

        // roles: the clerk row of the role picker
        click(add, R.id.ll_add_user_select_role);
        Intent roleIntent = nextStarted(add);
        SelectRoleActivity roles = open(SelectRoleActivity.class, roleIntent);
        RecyclerView roleList = roles.findViewById(R.id.rv_select_role);
        // Row 2 of the picker is the clerk, as the label check below and the stored type 3
        // confirm.
        rows(roleList).get(2).findViewById(R.id.cb_item_select_role).performClick();
        click(roles, R.id.tv_base_three_right);
        // Confirming finishes the picker with a result intent the form has not received yet.
        assertTrue(roles.isFinishing());
        // receiveResult is given roleIntent so the form sees the same request code it started the
        // picker with.
        shadowOf(add).receiveResult(roleIntent, Activity.RESULT_OK, shadowOf(roles).getResultIntent());
        assertEquals("Clerk", text(add, R.id.tv_add_user_select_role));

        // branch: Darling Square
        click(add, R.id.ll_add_user_select_branches);
        Intent branchIntent = nextStarted(add);
        SelectBranchActivity branches = open(SelectBranchActivity.class, branchIntent);
        // Row 1 of the branch picker is the branch whose id 30002 is checked at the end.
        rows(branches.findViewById(R.id.rv_select_branch)).get(1)
                .findViewById(R.id.rl_item_select_branch_name).performClick();
        click(branches, R.id.tv_base_three_right);
        shadowOf(add).receiveResult(branchIntent, Activity.RESULT_OK, shadowOf(branches).getResultIntent());
        assertEquals("Northwind Cafe Darling Square", text(add, R.id.tv_add_user_select_branches));

        click(add, R.id.tv_base_three_right);
        // Saving is a server call and the form finishes only after the answer, so the test waits
        // on isFinishing.
        waitUntil("the save", add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // RESULT_OK with no data is enough for the list to reload, and its count then grows from 3
        // to 4.
        shadowOf(users).receiveResult(addIntent, Activity.RESULT_OK, null);
        waitUntil("the list again", () -> list(users).getAdapter().getItemCount() == 4);
        // The new employee is the fourth entry, index 3.
        JSONObject dana = employees().getJSONObject(3);
        assertEquals("Dana Lee", dana.getString("username"));
        // The phone typed as 0434567890 is stored as +61434567890: the leading 0 is dropped and
        // +61 put in front.
        assertEquals("+61434567890", dana.getString("phone"));
        assertEquals("30002", dana.getString("branch_id"));
        // Type 3 is the clerk role picked from row 2.
        assertEquals(3, dana.getJSONArray("roles").getJSONObject(0).getInt("type"));
    }

    @Test
    public void userWithoutRoleIsRefusedBeforeSending() throws Exception {
        signInAlice();
        AddUserActivity add = open(AddUserActivity.class);
        ((EditText) add.findViewById(R.id.cet_add_user_input_name)).setText("Dana Lee");
        ((EditText) add.findViewById(R.id.et_add_user_input_phone)).setText("0434567890");
        ((EditText) add.findViewById(R.id.et_add_user_input_mailbox)).setText("dana@northwind.example");
        ((EditText) add.findViewById(R.id.et_add_user_input_password)).setText("Dana2024x");
        ((EditText) add.findViewById(R.id.et_add_user_comfirm_password)).setText("Dana2024x");
        // No role was picked, so saving is refused locally with the please_select_role toast.
        click(add, R.id.tv_base_three_right);
        assertTrue(latestToast(), latestToast().contains(add.getString(R.string.please_select_role)));
        assertFalse(add.isFinishing());
        // The server still lists three employees, so nothing was sent.
        assertEquals(3, employees().length());
    }

    @Test
    public void disabledUserLeavesTheList() throws Exception {
        signInAlice();
        // Index 1 is the clerk, whose name and role the details screen shows.
        UserDetailsActivity details = open(UserDetailsActivity.class, detailsOf(1));
        assertEquals("Ben Carter", text(details, R.id.tv_user_details_name));
        assertEquals("Clerk", text(details, R.id.tv_user_details_role));
        click(details, R.id.bt_user_details_disabled);
        // Disabling asks for confirmation first, and the request is made only after confirming.
        confirmQuestion();
        waitUntil("the disable", details::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        // The disabled employee no longer comes back from the server, so the list shrinks from 3
        // to 2.
        assertEquals(2, employees().length());
    }

    @Test
    public void editedRolesAreSavedAndReportedBack() throws Exception {
        signInAlice();
        // Index 2 is the employee whose current role shows as Finance.
        UserDetailsActivity details = open(UserDetailsActivity.class, detailsOf(2));
        click(details, R.id.tv_base_three_right);
        Intent editIntent = nextStarted(details);
        EditUserRoleActivity edit = open(EditUserRoleActivity.class, editIntent);
        assertEquals("Finance", text(edit, R.id.tv_edit_user_role));

        click(edit, R.id.ll_edit_user_role);
        Intent roleIntent = nextStarted(edit);
        SelectRoleActivity roles = open(SelectRoleActivity.class, roleIntent);
        // Row 4 is ticked in addition to the role already selected, not in place of it.
        rows(roles.findViewById(R.id.rv_select_role)).get(4).findViewById(R.id.cb_item_select_role).performClick();
        click(roles, R.id.tv_base_three_right);
        shadowOf(edit).receiveResult(roleIntent, Activity.RESULT_OK, shadowOf(roles).getResultIntent());

        click(edit, R.id.tv_base_three_right);
        waitUntil("the save", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        JSONArray saved = employees().getJSONObject(2).getJSONArray("roles");
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < saved.length(); i++) {
            types.add(saved.getJSONObject(i).getInt("type"));
        }
        // Both types must be present in any order: type 2 kept from before and type 5 from row 4.
        assertTrue(types.toString(), types.contains(2) && types.contains(5));
    }

    @Test
    public void expiredTokenLeadsBackToTheStart() throws Exception {
        signInAlice();
        // Tokens are expired on the server after sign-in, so the next screen's first request fails
        // with the timeout.
        Server.expireTokens();
        UserManagementActivity users = open(UserManagementActivity.class);
        SweetAlertDialog alert = waitForAlert("the relogin dialog");
        assertTrue(dialogText(alert).contains(users.getString(R.string.token_time_out)));
        // Confirming the relogin dialog starts SplashActivity and finishes the current screen.
        confirmAlert(alert);
        assertEquals(SplashActivity.class.getName(), nextStarted(users).getComponent().getClassName());
        assertTrue(users.isFinishing());
    }

    /** The extras UserManagementActivity puts for the n-th employee of the list. */
    private static Intent detailsOf(int n) throws Exception {
        JSONObject e = employees().getJSONObject(n);
        UserBean bean = new UserBean();
        bean.setId(e.getString("id"));
        bean.setUserId(e.getString("user_id"));
        bean.setUsername(e.getString("username"));
        bean.setPhone(e.getString("phone"));
        // A JSON null email becomes "" rather than the null marker that getString would turn into
        // text.
        bean.setEmail(e.isNull("email") ? "" : e.getString("email"));
        bean.setBranch_name(e.getString("branch_name"));
        bean.setBranch_id(e.getString("branch_id"));
        List<RoleBean> roles = new ArrayList<>();
        // Only each role's type is copied, and the other role fields stay unset.
        for (int i = 0; i < e.getJSONArray("roles").length(); i++) {
            RoleBean r = new RoleBean();
            r.setType(e.getJSONArray("roles").getJSONObject(i).getInt("type"));
            roles.add(r);
        }
        bean.setRoleBeanList(roles);
        Bundle bundle = new Bundle();
        // The bean goes in as a Serializable under the "UserBean" key.
        bundle.putSerializable("UserBean", bean);
        return new Intent().putExtras(bundle);
    }
}
