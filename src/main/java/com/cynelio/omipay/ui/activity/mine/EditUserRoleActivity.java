/*
 * Lets the user change an employee's roles and, when a role of type 3 is among them, the branch
 * that employee belongs to, then posts the change to the merchant service. initData seeds the
 * labels and the request state from the "UserBean" and "Role" extras. The two rows open
 * SelectRoleActivity and SelectBranchActivity, whose results come back through onActivityResult
 * and rewrite roles_types, getRoleList, needSelectBranch and mBranchId. The toolbar save action
 * checks those values and then calls updateEmployeeRole, which sends them as JSON and closes the
 * screen with RESULT_OK when the server reports success.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.bean.UserBean;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.fragment.SelectedBranchesDialogFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 编辑用户权限
 */
public class EditUserRoleActivity extends BaseActivityThree {

    @BindView(R.id.tv_edit_user_role)
    TextView tvEditUserRole;
    @BindView(R.id.tv_edit_user_role_title)
    TextView tvEditUserRoleTitle;
    @BindView(R.id.tv_edit_user_branches_title)
    TextView tvEditUserBranchesTitle;
    @BindView(R.id.tv_edit_user_branches)
    TextView tvEditUserBranches;

    /**
     * Employee being edited, read from the launching intent in initData; its id is sent with the
     * update.
     */
    private UserBean mUserBean;
    private List<RoleBean> roleList = new ArrayList<>();
    private String beforeRole = "";
    /**
     * Branch id sent with the update. An empty string means no branch, and it is cleared whenever
     * the selected roles stop including type 3.
     */
    private String mBranchId = "";
    /**
     * Role type numbers in the order they are sent to the server as roles_types; rebuilt in place
     * after each role selection.
     */
    private JSONArray roles_types = new JSONArray();
    /**
     * True when the current roles include type 3; it gates both the branch picker and the save
     * check for a chosen branch.
     */
    private Boolean needSelectBranch = false;
    /**
     * Assigned just before each request and dismissed in both request callbacks, so it must be set
     * before updateEmployeeRole runs.
     */
    private LoadingFragment loadingFragment;
    /**
     * Current role types wrapped as RoleBeans carrying only the type, handed to SelectRoleActivity
     * so it can show what is already selected.
     */
    private List<RoleBean> getRoleList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_role;
    }

    @Override
    public void initUI() {
        initToolbar(getString(R.string.edit_roles));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        setRightTextview(getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Placeholder texts stand for "nothing chosen". A role label still showing
                // R.string.role blocks saving, and when a type-3 role is present, a branch label
                // still showing R.string.branch blocks it too.
                String role = tvEditUserRole.getText().toString();
                String branch = tvEditUserBranches.getText().toString();
                if (role.equals(getString(R.string.role))) {
                    OmipayUtils.showToast(EditUserRoleActivity.this, getString(R.string.please_select_role), 3);
                } else {
                    if (needSelectBranch) {
                        if (branch.equals(getString(R.string.branch))) {
                            OmipayUtils.showToast(EditUserRoleActivity.this, getString(R.string.please_select_branches), 3);
                            return;
                        }
                    }
                    // The dialog is shown before the request starts, so the callbacks that dismiss
                    // it always find it assigned.
                    loadingFragment = new LoadingFragment(EditUserRoleActivity.this, null);
                    loadingFragment.show(getSupportFragmentManager(), TAG);
                    updateEmployeeRole();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the two row clicks through
        // EditUserRoleActivity_ViewBinding.
        ButterKnife.bind(EditUserRoleActivity.this);
    }

    @Override
    public void initData() {
        // Builds a local table of five roles with ids 1 to 5 and their display names, kept in
        // roleList.
        RoleBean roleBean = new RoleBean();
        roleBean.setId("1");
        roleBean.setName(getString(R.string.super_admin));
        roleList.add(roleBean);

        RoleBean roleBean2 = new RoleBean();
        roleBean2.setId("2");
        roleBean2.setName(getString(R.string.merchant_finance));
        roleList.add(roleBean2);

        RoleBean roleBean3 = new RoleBean();
        roleBean3.setId("3");
        roleBean3.setName(getString(R.string.merchant_clerk));
        roleList.add(roleBean3);

        RoleBean roleBean4 = new RoleBean();
        roleBean4.setId("4");
        roleBean4.setName(getString(R.string.merchant_admin));
        roleList.add(roleBean4);

        RoleBean roleBean5 = new RoleBean();
        roleBean5.setId("5");
        roleBean5.setName(getString(R.string.exchange_operator));
        roleList.add(roleBean5);

        Intent intent = getIntent();
        // The caller passes the employee as a Serializable "UserBean" extra and its role names as
        // the "Role" string. mUserBean is dereferenced below without a null check, so that extra
        // is required.
        mUserBean = (UserBean) intent.getSerializableExtra("UserBean");
        String role = intent.getStringExtra("Role");
        if (!TextUtils.isEmpty(role)) {
            tvEditUserRole.setText(role);
        }
        // An existing branch name means the employee already has a branch. Its id is kept, and the
        // label switches from the gray placeholder to the dark color used for a real choice.
        if (!TextUtils.isEmpty(mUserBean.getBranch_name())) {
            mBranchId = mUserBean.getBranch_id();
            tvEditUserBranchesTitle.setVisibility(View.VISIBLE);
            tvEditUserBranches.setText(mUserBean.getBranch_name());
            tvEditUserBranches.setTextColor(getColor(R.color.color_333333));
        }
        // Copies each role's type into getRoleList and roles_types at the same index; for example,
        // types [2, 3] give roles_types [2, 3] and set needSelectBranch. Here the flag is only
        // ever raised, never cleared.
        for (int i = 0; i < mUserBean.getRoleBeanList().size(); i++) {
            RoleBean userRoleBean = mUserBean.getRoleBeanList().get(i);
            RoleBean typeBean = new RoleBean();
            int type = userRoleBean.getType();
            typeBean.setType(type);
            getRoleList.add(typeBean);
            // role type 3 (clerk) has to be bound to a branch
            if (3 == type) {
                needSelectBranch = true;
            }
            try {
                // JSONArray.put(int, int) declares JSONException, which is caught and only
                // printed.
                roles_types.put(i, type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.ll_edit_user_role, R.id.ll_edit_user_role_branches})
    public void onViewClicked(View view) {
        Intent intent;
        // The role row opens the multi-role picker with request code 521. The branch row needs a
        // chosen role that includes type 3, then opens the branch picker with code 729, seeded
        // with the current label. Both results arrive in onActivityResult.
        switch (view.getId()) {
            case R.id.ll_edit_user_role:
                intent = new Intent(this, SelectRoleActivity.class);
                intent.putExtra("SelectRoleList", (Serializable) getRoleList);
                startActivityForResult(intent, 521);
                break;
            case R.id.ll_edit_user_role_branches:
                if (tvEditUserRole.getText().toString().equals(getString(R.string.role))) {
                    OmipayUtils.showToast(this, getString(R.string.please_select_role), 3);
                } else {
                    if (needSelectBranch) {
                        intent = new Intent(this, SelectBranchActivity.class);
                        intent.putExtra("SelectBranchName", tvEditUserBranches.getText().toString());
                        startActivityForResult(intent, 729);
                    } else {
                        OmipayUtils.showToast(this, getString(R.string.no_clerk_permission), 3);
                    }
                }
                break;
        }
    }

    /**
     * Branch choice through a dialog with the same role and type-3 checks as the branch row. Here
     * the chosen name and id come back through the listener and update the label, mBranchId and
     * the title directly.
     */
    private void selectBranchEvent() {
        if (tvEditUserRole.getText().toString().equals(getString(R.string.role))) {
            OmipayUtils.showToast(this, getString(R.string.please_select_role), 3);
        } else {
            if (needSelectBranch) {
                SelectedBranchesDialogFragment selectedBranchesDialogFragment = new SelectedBranchesDialogFragment(EditUserRoleActivity.this);
                selectedBranchesDialogFragment.show(getSupportFragmentManager(), "SelectedBranches");
                selectedBranchesDialogFragment.setOnDialogClickListener(new SelectedBranchesDialogFragment.OnSelectedListener() {
                    @Override
                    public void getSelectBranches(String name, String id) {
                        OkLogger.e(TAG, "==name==" + name + "==id==" + id);
                        tvEditUserBranches.setText(name);
                        mBranchId = id;
                        tvEditUserBranchesTitle.setVisibility(View.VISIBLE);
                        tvEditUserBranches.setTextColor(getColor(R.color.color_333333));
                    }
                });
            } else {
                OmipayUtils.showToast(EditUserRoleActivity.this, getString(R.string.no_clerk_permission), 3);
            }
        }
    }

    private void updateEmployeeRole() {
        // Reads the stored token with an empty-string default and builds the body {token, id,
        // branch_id, roles_types} from the current fields. It posts the body with OkGo, tagged
        // with this activity, so the request carries whatever roles and branch are selected at
        // that moment.
        String token = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject updateEmployeeRoleJson = new JSONObject();
            updateEmployeeRoleJson.put("token", token);
            updateEmployeeRoleJson.put("id", mUserBean.getId());
            updateEmployeeRoleJson.put("branch_id", mBranchId);
            updateEmployeeRoleJson.put("roles_types", roles_types);
            OkLogger.e(TAG, "==修改职员权限请求==" + updateEmployeeRoleJson);

            OkGo.<String>post("https://api.merchant-service.example//merchant/update_employee_roles")
                    .tag(this)
                    .upJson(updateEmployeeRoleJson)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "==修改职员权限成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // The reply must carry a boolean "success". A missing key or a
                                // non-JSON body throws JSONException, which is only printed; the
                                // screen stays open with the loading dialog already dismissed.
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    OmipayUtils.showToast(EditUserRoleActivity.this, "编辑角色成功", 1);
                                    // RESULT_OK tells the launching screen that the roles changed
                                    // before this activity closes.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    // When the success flag is false, the server's "msg" is shown
                                    // in an error dialog and the screen stays open for another
                                    // try.
                                    String msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(EditUserRoleActivity.this, SweetAlertDialog.ERROR_TYPE, "编辑角色失败", msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Network or HTTP failure: the loading dialog is dismissed first, then
                            // OmipayUtils.handleError presents the error with a failure title.
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==修改职员权限失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(EditUserRoleActivity.this, response, "编辑角色失败", new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled picker leaves all state unchanged.
        // data is used without a null check, so the pickers must return their extras.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 521:
                        // The picker returns two parallel lists: display names in RoleNameIdList,
                        // and numeric role ids as strings in RoleIdList.
                        List<String> roleNameIdList = (List<String>) data.getSerializableExtra("RoleNameIdList");
                        List<String> roleIdList = (List<String>) data.getSerializableExtra("RoleIdList");

                        getRoleList.clear();
                        // Each id must parse as an integer; a non-numeric id would throw
                        // NumberFormatException here.
                        for (int i = 0; i < roleIdList.size(); i++) {
                            String roleId = roleIdList.get(i);
                            RoleBean roleBean = new RoleBean();
                            roleBean.setType(Integer.parseInt(roleId));
                            getRoleList.add(roleBean);
                        }

                        // Reset first so that removing the type-3 role turns the branch
                        // requirement off.
                        needSelectBranch = false;
                        if (roleIdList.contains("3")) {
                            needSelectBranch = true;
                        }

                        // Empties roles_types in place, removing from the last index down so each
                        // remove targets an index that still exists. It is then refilled in the
                        // picker's order.
                        for (int i = roles_types.length() - 1; i >= 0; i--) {
                            roles_types.remove(i);
                        }
                        for (int i = 0; i < roleIdList.size(); i++) {
                            String roleId = roleIdList.get(i);
                            try {
                                roles_types.put(i, Integer.valueOf(roleId));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Joins names by putting each new one in front, so ["A", "B", "C"] becomes
                        // "C/B/A"; an empty list gives an empty label.
                        String[] roleNames = roleNameIdList.toArray(new String[roleNameIdList.size()]);
                        String roleStr = "";
                        for (int i = 0; i < roleNames.length; i++) {
                            if (roleStr.equals("")) {
                                roleStr = roleNames[i];
                            } else {
                                roleStr = roleNames[i] + "/" + roleStr;
                            }
                        }
                        tvEditUserRole.setText(roleStr);

                        // Without a type-3 role the branch is discarded: the label goes back to
                        // the gray placeholder, the title is hidden and mBranchId is emptied, so
                        // no stale branch is sent.
                        if (!roleIdList.contains("3")) {
                            tvEditUserBranchesTitle.setVisibility(View.INVISIBLE);
                            tvEditUserBranches.setText(getString(R.string.branch));
                            tvEditUserBranches.setTextColor(getColor(R.color.color_999999));
                            mBranchId = "";
                        }

                        break;

                    case 729:
                        // The branch picker returns the chosen name and id, and both replace the
                        // current selection.
                        String branchName = data.getStringExtra("SelectBranchName");
                        String branchId = data.getStringExtra("SelectBranchID");

                        tvEditUserBranches.setText(branchName);
                        tvEditUserBranches.setTextColor(getColor(R.color.color_333333));
                        mBranchId = branchId;
                        tvEditUserBranchesTitle.setVisibility(View.VISIBLE);

                        break;
                }
                break;
        }
    }
}
