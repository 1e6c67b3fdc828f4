/*
 * Opens screens directly with hand-built intents and drives the dialog pickers they host. The user
 * edit tests fill in fields, choose an area and roles through dialog fragments and save. They then
 * poll the employee list endpoint until the server shows the change, or check that a refusal alert
 * appears and the screen stays open. The profile and clearing-account tests seed or read values
 * through SPUtils. Each picker test shows a dialog fragment on a host activity, attaches a
 * listener after showing it, taps a row and reads what the listener received through an
 * AtomicReference.
 */
package com.cynelio.omipay.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.AreaBean;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.PersonBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.mine.AddUserActivity;
import com.cynelio.omipay.ui.activity.mine.ClearDisburseSettingsActivity;
import com.cynelio.omipay.ui.activity.mine.EditUserActivity;
import com.cynelio.omipay.ui.activity.mine.PersonalProfileActivity;
import com.cynelio.omipay.ui.activity.mine.SuppotActivity;
import com.cynelio.omipay.ui.fragment.SelectIndustryDialogFragment;
import com.cynelio.omipay.ui.fragment.SelectedAreaDialogFragment;
import com.cynelio.omipay.ui.fragment.SelectedBranchesDialogFragment;
import com.cynelio.omipay.ui.fragment.SelectedStoreDialogFragment;
import com.cynelio.omipay.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Screens nothing starts (the older user edit, the personal profile, the clearing target, help)
 * and the pickers other screens use (area, branch, role, store, industry).
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensAndPickersTest extends MineTestSupport {

    /**
     * A dialog fragment may hold its list in its own view or only in its dialog window; this looks
     * in the fragment view first and falls back to the dialog's decor view when the view is
     * missing or lacks the id.
     */
    private static ListView listOf(androidx.fragment.app.DialogFragment f, int id) {
        View root = f.getView() != null && f.getView().findViewById(id) != null ? f.getView()
                : f.getDialog().getWindow().getDecorView();
        return root.findViewById(id);
    }

    @Test
    public void olderUserEditSavesNameAndRoles() throws Exception {
        signInAlice();
        // The extras carry the employee's current values; this employee is read back later at
        // index 2 of merchant 20001's employee list.
        EditUserActivity edit = open(EditUserActivity.class, new Intent().putExtra("UserId", "10003")
                .putExtra("Name", "Chen Li").putExtra("Role", "Finance").putExtra("Branch", "")
                .putExtra("Phone", "13812345678").putExtra("Email", "chen.li@northwind.example"));
        ((EditText) edit.findViewById(R.id.edt_edit_user_name)).setText("Chen Li (Finance)");
        ((EditText) edit.findViewById(R.id.edt_edit_user_mobile)).setText("13812345678");
        click(edit, R.id.tv_edit_user_area);
        // The area picker is the only fragment added so far, so index 0 of the fragment manager is
        // that picker.
        SelectedAreaDialogFragment area = (SelectedAreaDialogFragment) edit.getSupportFragmentManager().getFragments().get(0);
        ListView areas = listOf(area, R.id.lv_select_area);
        // The first area row must carry +86; clicking it through performItemClick runs the list's
        // item listener, and the saved phone later shows its effect: 13812345678 comes back as
        // +8613812345678.
        View china = rows(areas).get(0);
        assertTrue(textOf(china), textOf(china).contains("+86"));
        areas.performItemClick(china, 0, 0);
        idle();

        long start = System.currentTimeMillis();
        // the role types come from the server when the screen opens
        waitUntil("the role types", () -> System.currentTimeMillis() - start > 1500);
        // The role picker is added after the area picker, so the last fragment in the manager is
        // the one just shown.
        click(edit, R.id.tv_edit_user_role);
        java.util.List<androidx.fragment.app.Fragment> shown = edit.getSupportFragmentManager().getFragments();
        androidx.fragment.app.DialogFragment roles = (androidx.fragment.app.DialogFragment) shown.get(shown.size() - 1);
        ListView roleList = listOf(roles, R.id.lv_select_role);
        // The list fills from the role types, so the test waits for five rows; checking rows 1 and
        // 4 and confirming writes their names joined by a slash into the role field.
        waitUntil("the roles", () -> roleList.getAdapter().getCount() == 5);
        ((CheckBox) rows(roleList).get(1).findViewById(R.id.cb_item_select_role)).setChecked(true);
        ((CheckBox) rows(roleList).get(4).findViewById(R.id.cb_item_select_role)).setChecked(true);
        (roles.getView() != null ? roles.getView() : roles.getDialog().getWindow().getDecorView())
                .findViewById(R.id.tv_select_role_sure).performClick();
        idle();
        assertEquals("Exchange operator/Finance", text(edit, R.id.tv_edit_user_role));

        click(edit, R.id.tv_base_right);
        // The save is asynchronous, so the employee list is polled until the third entry has the
        // new name and exactly two roles.
        waitUntil("the save", () -> {
            try {
                JSONObject chen = postWithToken("merchant/get_employee_list_of_merchant",
                        new JSONObject().put("merchant_id", "20001")).getJSONArray("datas").getJSONObject(2);
                return "Chen Li (Finance)".equals(chen.getString("username")) && chen.getJSONArray("roles").length() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // A fresh read after the wait checks the phone, which must carry the +86 code chosen in
        // the area picker.
        JSONArray datas = postWithToken("merchant/get_employee_list_of_merchant",
                new JSONObject().put("merchant_id", "20001")).getJSONArray("datas");
        assertEquals("+8613812345678", datas.getJSONObject(2).getString("phone"));
        waitUntil("the screen closes", edit::isFinishing);
    }

    @Test
    public void olderUserEditShowsTheServersRefusal() throws Exception {
        signInAlice();
        EditUserActivity edit = open(EditUserActivity.class, new Intent().putExtra("UserId", "99999")
                .putExtra("Name", "Ben Carter").putExtra("Role", "Clerk").putExtra("Branch", "Northwind Cafe Darling Square")
                .putExtra("Phone", "+61423456789").putExtra("Email", "ben@northwind.example"));
        // As in the edit test above, 1.5 seconds are let pass so that the role types have loaded
        // before saving.
        long start = System.currentTimeMillis();
        waitUntil("the role types", () -> System.currentTimeMillis() - start > 1500);
        click(edit, R.id.tv_base_right);
        // The server refuses the save for this id; the alert's visible text must contain
        // edit_user_failed, and the screen must stay open.
        assertTrue(dialogText(waitForAlert("the refusal")).contains(edit.getString(R.string.edit_user_failed)));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void olderUserEditKeepsTheClerksPhoneAndBranch() throws Exception {
        signInAlice();
        EditUserActivity edit = open(EditUserActivity.class, new Intent().putExtra("UserId", "10002")
                .putExtra("Name", "Ben Carter").putExtra("Role", "Clerk").putExtra("Branch", "Northwind Cafe Darling Square")
                .putExtra("Phone", "+61423456789").putExtra("Email", "ben@northwind.example"));
        // The phone extra +61423456789 shows without its country code, as 423456789, while the
        // branch name is shown as given.
        assertEquals("423456789", text(edit, R.id.edt_edit_user_mobile));
        assertEquals("Northwind Cafe Darling Square", text(edit, R.id.tv_edit_user_branch));
        long start = System.currentTimeMillis();
        waitUntil("the role types", () -> System.currentTimeMillis() - start > 1500);
        click(edit, R.id.tv_base_right);
        // Saving without edits must not lose fields; the wait ends once the second employee's
        // email is on the server.
        waitUntil("the save", () -> {
            try {
                return "ben@northwind.example".equals(postWithToken("merchant/get_employee_list_of_merchant",
                        new JSONObject().put("merchant_id", "20001")).getJSONArray("datas").getJSONObject(1).optString("email"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The second employee keeps the +61 prefix, and the branch name is saved as its id, 30002.
        JSONObject ben = postWithToken("merchant/get_employee_list_of_merchant",
                new JSONObject().put("merchant_id", "20001")).getJSONArray("datas").getJSONObject(1);
        assertEquals("+61423456789", ben.getString("phone"));
        assertEquals("30002", ben.getString("branch_id"));
    }

    @Test
    public void personalProfileShowsTheSavedPerson() throws Exception {
        signInAlice();
        // The profile screen reads a PersonBean saved under Person; address_infos and
        // identifications are JSON strings, and the identification's english_name and value fill
        // the ID type and number fields.
        PersonBean person = new PersonBean();
        person.setFirst_name("Alice");
        person.setMiddle_name("");
        person.setLast_name("Nguyen");
        person.setGender(2);
        person.setBirthday("1990-04-12 00:00:00");
        person.setName_Nationality("Australia");
        person.setAddress_infos("[{\"country_name\":\"Australia\"}]");
        person.setIdentifications("[{\"english_name\":\"Passport\",\"name\":\"护照\",\"value\":\"PA1234567\"}]");
        person.setVerify_status(1);
        SPUtils.putBean(context(), "Person", person);
        PersonalProfileActivity profile = open(PersonalProfileActivity.class);
        // First and last names are joined with one space; the empty middle name adds nothing.
        assertEquals("Alice Nguyen", text(profile, R.id.tv_personal_profile_name));
        assertEquals("Passport", text(profile, R.id.tv_personal_profile_id_type));
        assertEquals("PA1234567", text(profile, R.id.tv_personal_profile_id_number));
    }

    @Test
    public void clearingTargetIsKept() throws Exception {
        signInAlice();
        ClearDisburseSettingsActivity target = open(ClearDisburseSettingsActivity.class);
        // Row 1 is picked by item click; saving stores that row's label under Account and then
        // starts the home screen.
        ListView list = target.findViewById(R.id.lv_clear_disburse_settings);
        View daily = rows(list).get(1);
        list.performItemClick(daily, 1, 1);
        click(target, R.id.tv_base_right);
        assertEquals("OMIPAY日常账户", SPUtils.get(context(), "Account", ""));
        assertEquals(MainActivity.class.getName(), nextStarted(target).getComponent().getClassName());
        // The help screen is only opened, which checks that it builds without error.
        open(SuppotActivity.class);
    }

    @Test
    public void pickersReturnTheChosenRow() throws Exception {
        signInAlice();
        AddUserActivity host = open(AddUserActivity.class);

        // Each picker's listener is set after show and idle; the area picker reports the AreaBean
        // of the tapped row, here row 1 with number +61.
        AtomicReference<AreaBean> area = new AtomicReference<>();
        SelectedAreaDialogFragment areas = new SelectedAreaDialogFragment(host);
        areas.show(host.getSupportFragmentManager(), "area");
        idle();
        areas.setOnDialogClickListener(area::set);
        ListView areaList = listOf(areas, R.id.lv_select_area);
        areaList.performItemClick(rows(areaList).get(1), 1, 1);
        assertEquals("+61", area.get().getNumber());

        AtomicReference<String> branch = new AtomicReference<>();
        SelectedBranchesDialogFragment branches = new SelectedBranchesDialogFragment(host);
        branches.show(host.getSupportFragmentManager(), "branches");
        idle();
        // The branch picker reports name and id; joining them with a bar lets one assertion check
        // both, and row 2 gives the third branch, id 30003.
        branches.setOnDialogClickListener((name, id) -> branch.set(name + "|" + id));
        ListView branchList = listOf(branches, R.id.lv_select_branches);
        branchList.performItemClick(rows(branchList).get(2), 2, 2);
        assertEquals("Northwind Online Shop|30003", branch.get());

        AtomicReference<Integer> store = new AtomicReference<>();
        // The store picker takes the saved merchant's branch list and reports the tapped position
        // rather than an id, so row 1 gives 1.
        java.util.List<BranchesBean> stores = ((MerchantBean) SPUtils.getBean(context(), "MerchantBean")).getBranchesList();
        SelectedStoreDialogFragment storePicker = new SelectedStoreDialogFragment(host, stores);
        storePicker.show(host.getSupportFragmentManager(), "store");
        idle();
        storePicker.setOnDialogClickListener(store::set);
        ListView storeList = listOf(storePicker, R.id.lv_select_store);
        storeList.performItemClick(rows(storeList).get(1), 1, 1);
        assertEquals(Integer.valueOf(1), store.get());

        AtomicReference<String> industry = new AtomicReference<>();
        SelectIndustryDialogFragment industries = new SelectIndustryDialogFragment(host);
        industries.show(host.getSupportFragmentManager(), "industry");
        idle();
        industries.setOnDialogClickListener((name, id) -> industry.set(name + "|" + id));
        ListView industryList = listOf(industries, R.id.lv_select_industry);
        // The industry list holds 18 rows; the id the listener reports for row 1 must end the
        // joined string as |1.
        assertEquals(18, industryList.getAdapter().getCount());
        industryList.performItemClick(rows(industryList).get(1), 1, 1);
        assertTrue(industry.get(), industry.get().endsWith("|1"));
    }
}
