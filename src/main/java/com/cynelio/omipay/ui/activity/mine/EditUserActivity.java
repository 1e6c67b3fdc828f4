/*
 * Lets a merchant edit an existing user. initData fills the form from Intent extras, the stored
 * MerchantBean's branches and a fetched role list. The role, branch and area text views open
 * dialogs that replace the chosen roles, the branch or the calling code, and the Save text in the
 * title bar validates the form and posts the edit. The steps share state: list_RoleName and
 * roleIdArray stay index-aligned, organization_id follows the shown branch, and selectNumber
 * prefixes the phone. Ids arrive asynchronously, so a save before the fetch matches every name is
 * refused.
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
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.AreaBean;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.LoginBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.ui.fragment.SelectedAreaDialogFragment;
import com.cynelio.omipay.ui.fragment.SelectedBranchesDialogFragment;
import com.cynelio.omipay.ui.fragment.SelectedRoleDialogFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditUserActivity extends BaseActivity {
    @BindView(R.id.edt_edit_user_name)
    ClearEditText edtEditUserName;
    @BindView(R.id.tv_edit_user_role)
    TextView tvEditUserRole;
    @BindView(R.id.tv_edit_user_branch)
    TextView tvEditUserBranch;
    @BindView(R.id.edt_edit_user_mobile)
    ClearEditText edtEditUserMobile;
    @BindView(R.id.edt_edit_user_email)
    ClearEditText edtEditUserEmail;
    @BindView(R.id.tv_edit_user_area)
    TextView tvEditUserArea;

    /**
     * Every role record returned by requestGetRoleInfo; it starts empty, so the role dialog
     * receives an empty list if it opens before the response.
     */
    private List<RoleBean> roleList;

    /**
     * Ids of the chosen roles, aligned by index with list_RoleName; a null slot means that name
     * had no match and blocks saving.
     */
    private String[] roleIdArray;
    private List<String> list_RoleName;

    private String userId;

    private String organization_id; //机构ID

    /**
     * Calling-code prefix: it is stripped from the incoming phone, joined to the typed mobile on
     * save, and replaced by the area dialog.
     */
    private String selectNumber = "+61";

    @Override
    public void initUI() {
        setTitle(getString(R.string.edit_user_title));
        SetStatusBarColor(R.color.white);
        // The save checks run in order, and the first failure shows one toast and stops, so only a
        // fully valid form reaches requestEditUser.
        setRightTextview(getString(R.string.save_language), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edt_edit_user_name = edtEditUserName.getText().toString();//用户姓名
                String tv_edit_user_role = tvEditUserRole.getText().toString();//用户角色
                String tv_edit_user_branch = tvEditUserBranch.getText().toString();//用户所属分店
                String edt_edit_user_mobile = edtEditUserMobile.getText().toString();//用户联系手机
                String edt_edit_user_email = edtEditUserEmail.getText().toString();//用户邮箱


                // When isFastClick() returns true, the whole handler does nothing.
                if (!isFastClick()) {
                    if (TextUtils.isEmpty(edt_edit_user_name)) { // 用户姓名不能为空,
                        showShortToast(getString(R.string.input_name));
                    } else {
                        if (tv_edit_user_role.equals(getString(R.string.select_role))) { // 请选择用户角色,
                            showShortToast(getString(R.string.please_select_role));
                        } else {
                            // A branch is required only when the role names include
                            // "Merchant_Clerk"; other roles may save with the placeholder branch
                            // text.
                            if (list_RoleName.contains("Merchant_Clerk") && tv_edit_user_branch.equals(getString(R.string.select_branch))) { // 店员角色须选择分店,
                                showShortToast(getString(R.string.please_select_branches));
                            } else {
                                if (TextUtils.isEmpty(edt_edit_user_mobile)) { // 请填写联系手机，
                                    showShortToast(getString(R.string.add_user_input_phone));
                                } else {
                                    if (TextUtils.isEmpty(edt_edit_user_email)) { // 请填写邮箱，
                                        showShortToast(getString(R.string.add_user_input_email));
                                    } else {
                                        if (!isEmail(edt_edit_user_email)) {
                                            showShortToast(getString(R.string.email_error)); // 请填写正确的邮箱地址
                                        } else {
                                            // Nulls come from the role fetch: roles "A/B" with
                                            // only A matched give [idA, null], and the save stops
                                            // here. The same happens before the fetch returns.
                                            if (Arrays.asList(roleIdArray).contains(null)) {
                                                showShortToast(getString(R.string.get_the_role_list_failed));
                                                return;
                                            }

                                            // Each quoted id is prepended, so the order reverses:
                                            // ids [r1, r2] give "r2","r1", and the call wraps them
                                            // as ["r2","r1"]. An empty array gives "[]".
                                            String roleArrID = "";
                                            for (int i = 0; i < roleIdArray.length; i++) {

                                                if (roleArrID.equals("")) {
                                                    roleArrID = "\"" + roleIdArray[i] + "\"";
                                                } else {
                                                    roleArrID = "\"" + roleIdArray[i] + "\"" + "," + roleArrID;
                                                }

                                            }


                                            // The placeholder text means no branch is chosen, so
                                            // null is passed and organization_id is left out of
                                            // the request body.
                                            if (tv_edit_user_branch.equals(getString(R.string.select_branch))) {
                                                // The phone sent is prefix plus digits, for example
                                                // "+61" and "400111222" give "+61400111222".
                                                requestEditUser(userId, edt_edit_user_name, selectNumber + edt_edit_user_mobile, edt_edit_user_email, "[" + roleArrID + "]", null);
                                            } else {
                                                requestEditUser(userId, edt_edit_user_name, selectNumber + edt_edit_user_mobile, edt_edit_user_email, "[" + roleArrID + "]", organization_id);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        });
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        // userId is sent back unchanged as user_id; nothing here checks it.
        userId = intent.getStringExtra("UserId");

        String name = intent.getStringExtra("Name");
        String role = intent.getStringExtra("Role");
        String branch = intent.getStringExtra("Branch");
        String phone = intent.getStringExtra("Phone");
        String email = intent.getStringExtra("Email");

        edtEditUserName.setText(name);//用户姓名
        tvEditUserRole.setText(role);//用户角色

        // The Role extra must be non-null. Splitting on "/" gives the names, for example
        // "Admin/Merchant_Clerk" gives [Admin, Merchant_Clerk], which later select the ids and
        // drive the clerk checks.
        String[] role1 = role.split("/");
        list_RoleName = Arrays.asList(role1);//角色名称

        edtEditUserEmail.setText(email); //用户邮箱

        // With selectNumber "+61", "+61400111222" is shown as "400111222".
        if (phone != null && phone.startsWith(selectNumber)) {
            phone = phone.substring(selectNumber.length());
        }
        // A number with another calling code stays blank, as the save joins selectNumber to it.
        if (phone != null && !phone.startsWith("+")) {
            edtEditUserMobile.setText(phone);
        }
        // The branch is shown only with its id, which the save sends as organization_id.
        if (!TextUtils.isEmpty(branch)) {
            // Branches are matched by exact name, and if several share the name the last match's
            // id is kept. With no match, the branch text keeps its layout default and
            // organization_id stays null.
            for (BranchesBean branchesBean : ((MerchantBean) SPUtils.getBean(this, "MerchantBean")).getBranchesList()) {
                if (branch.equals(branchesBean.getName())) {
                    tvEditUserBranch.setText(branch);
                    organization_id = branchesBean.getId();
                }
            }
        }

        roleList = new ArrayList<>();
        // The array is sized to the role names so requestGetRoleInfo can fill ids by position; it
        // must exist before the request starts.
        roleIdArray = new String[list_RoleName.size()];
        requestGetRoleInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_edit_user_role, R.id.tv_edit_user_branch, R.id.tv_edit_user_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_user_role:
                // The dialog receives roleList as filled so far.
                SelectedRoleDialogFragment dialogFragment = new SelectedRoleDialogFragment(this, roleList);
                dialogFragment.show(getSupportFragmentManager(), "EditUserActivity");
                dialogFragment.setOnDialogClickListener(new SelectedRoleDialogFragment.OnSelectedListener() {
                    @Override
                    public void getSelectRole(List<String> idList, List<String> nameList) {

                        // Names and ids are replaced together to keep them aligned; ids come
                        // straight from the dialog, so any nulls left by the fetch are discarded.
                        list_RoleName = nameList;//角色名称

                        String[] array = nameList.toArray(new String[nameList.size()]);

                        roleIdArray = idList.toArray(new String[idList.size()]);

                        String roleNames = "";
                        // Prepending reverses the order for display: names [A, B] show as "B/A",
                        // while list_RoleName keeps the dialog's order.
                        for (int i = 0; i < array.length; i++) {
                            if (roleNames.equals("")) {
                                roleNames = array[i];
                            } else {
                                roleNames = array[i] + "/" + roleNames;
                            }

                        }

                        tvEditUserRole.setTextSize(12);
                        tvEditUserRole.setText(roleNames);
                    }
                });

                break;
            case R.id.tv_edit_user_branch:
                // Branch selection is gated by role: while the role shows its placeholder the user
                // is told to pick a role, and roles without Merchant_Clerk get a refusal toast.
                String select_role = tvEditUserRole.getText().toString();//用户角色
                if (select_role.equals(getString(R.string.select_role))) {
                    showShortToast(getString(R.string.please_select_role));
                } else {
                    if (!list_RoleName.contains("Merchant_Clerk")) {
                        showShortToast(getString(R.string.no_clerk_permission));//无权分配此用户机构
                    } else {
                        SelectedBranchesDialogFragment selectedBranchesDialogFragment = new SelectedBranchesDialogFragment(EditUserActivity.this);
                        selectedBranchesDialogFragment.show(getSupportFragmentManager(), "EditUserActivity");
                        selectedBranchesDialogFragment.setOnDialogClickListener(new SelectedBranchesDialogFragment.OnSelectedListener() {
                            @Override
                            public void getSelectBranches(String branches_name, String branches_id) {
                                tvEditUserBranch.setText(branches_name);
                                organization_id = branches_id;
                            }
                        });
                    }
                }
                break;
            case R.id.tv_edit_user_area:
                SelectedAreaDialogFragment fragment = new SelectedAreaDialogFragment(this);
                fragment.show(getSupportFragmentManager(), "EditUserActivity");
                fragment.setOnDialogClickListener(new SelectedAreaDialogFragment.OnSelectedAreaListener() {
                    @Override
                    public void getSelectArea(AreaBean areaBean) {

                        // Only the prefix changes here; the typed mobile is not rechecked until
                        // save.
                        selectNumber = areaBean.getNumber();
                        tvEditUserArea.setText(areaBean.getCountry());
                    }
                });
                break;
        }
    }

    // 日志中隐去token
    private static String maskToken(String json, String token) {
        // The guard is needed because String.replace with an empty target would insert "***"
        // between every character.
        if (TextUtils.isEmpty(token)) {
            return json;
        }
        return json.replace(token, "***");
    }

    //获取角色类型列表请求
    private void requestGetRoleInfo() {
        // The stored token, or an empty string if none is stored, is placed unescaped inside the
        // JSON string.
        String token = (String) SPUtils.get(this, "token", "");
        String requestBody = "{\"token\":\"" + token + "\"}";

        OkLogger.e(TAG, "=======获取角色列表请求json========" + maskToken(requestBody, token));

        OkGo.<String>post("https://pay-gateway.example//merchant/get_role_type_list")
                .tag(this)
                .upJson(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        OkLogger.e(TAG, "=======获取角色列表onSuccessBody========" + body);


                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // A body without a "records" array, or a record missing id or name,
                            // throws JSONException. It is printed and a toast is shown; roleList keeps whatever
                            // records were added before the failure.
                            JSONArray dataArray = jsonObject.getJSONArray("records");

                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject obj = dataArray.getJSONObject(i);
                                RoleBean roleBean = new RoleBean();
                                roleBean.setId(obj.getString("id"));
                                roleBean.setName(obj.getString("name"));

                                roleList.add(roleBean);
                            }


                            // Each current role name is mapped to an id by linear search over all
                            // records. When several records share a name the last match wins, and
                            // names with no record leave their slot null.
                            for (int i = 0; i < list_RoleName.size(); i++) {
                                for (int j = 0; j < roleList.size(); j++) {

                                    RoleBean roleBean = roleList.get(j);
                                    //比对roleName与角色类型内的名称
                                    if (list_RoleName.get(i).equals(roleBean.getName())) {
                                        roleIdArray[i] = roleBean.getId();
                                    }

                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showShortToast(getString(R.string.get_the_role_list_failed));
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        String body = response.body();
                        OkLogger.e(TAG, "=======获取角色列表异常========" + body);
                        // The failure goes to OmipayUtils.handleError with the role-list-failed
                        // text and a listener that only dismisses the dialog.
                        OmipayUtils.handleError(EditUserActivity.this, response, getString(R.string.get_the_role_list_failed), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();

                            }

                        }, null);
                    }
                });
    }


    /**
     * The JSON body is built by concatenation. name, phone and email go through JSONObject.quote,
     * which adds quotes and escapes. token, merchant_no, user_id and organization_id are wrapped
     * in plain quotes, and roles is inserted as an already-formed array. organization_id is added
     * only when non-null.
     */
    private void requestEditUser(String user_id, String name, String phone, String email, String roles, String organization_id) {

        String token = (String) SPUtils.get(this, "token", "");
        // Nothing stores a "loginBean"; the merchant number comes from the current MerchantBean.
        LoginBean loginBean = new LoginBean();
        loginBean.setMerchant_no(((MerchantBean) SPUtils.getBean(this, "MerchantBean")).getNumber());
        String requestBody;

        if (organization_id != null) {
            requestBody = "{\"token\":\"" + token + "\"," +
                    "\"merchant_no\":\"" + loginBean.getMerchant_no() + "\"," +
                    "\"user_id\":\"" + user_id + "\"," +
                    "\"name\":" + JSONObject.quote(name) + "," +
                    "\"phone\":" + JSONObject.quote(phone) + "," +
                    "\"email\":" + JSONObject.quote(email) + "," +
                    "\"roles\":" + roles + "," +
                    "\"organization_id\":\"" + organization_id + "\"}";

        } else {
            requestBody = "{\"token\":\"" + token + "\"," +
                    "\"merchant_no\":\"" + loginBean.getMerchant_no() + "\"," +
                    "\"user_id\":\"" + user_id + "\"," +
                    "\"name\":" + JSONObject.quote(name) + "," +
                    "\"phone\":" + JSONObject.quote(phone) + "," +
                    "\"email\":" + JSONObject.quote(email) + "," +
                    "\"roles\":" + roles + "}";

        }

        OkLogger.e(TAG, "=======修改用户请求json========" + maskToken(requestBody, token));

        OkGo okGo = OkGo.getInstance();
        // The language setting defaults to "English", which selects "en-US"; any other value
        // selects "zh-CN". The value is set through the static HttpHeaders.setAcceptLanguage, and
        // the getCommonHeaders() result is discarded.
        String language = (String) SPUtils.get(this, "language", "English");
        if (language.equals("English")) {
            okGo.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("en-US");

        } else {
            okGo.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("zh-CN");

        }

        OkGo.<String>post("https://pay-gateway.example/system/edit_user")
                .tag(this)
                .upJson(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        OkLogger.e(TAG, "=======修改用户onSuccessBody========" + body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // A saved user closes the screen; a refusal shows the server's message.
                            if (jsonObject.getBoolean("success")) {
                                finish();
                            } else {
                                OmipayUtils.showCustomDialog(EditUserActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.edit_user_failed), jsonObject.getString("msg"), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        } catch (JSONException e) {
                            // An unparsable success body is only printed; the screen stays open
                            // with no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                        String body = response.body();
                        OkLogger.e(TAG, "=======修改用户异常========" + body);

                        // An error response follows the same handleError path as the role fetch,
                        // with the edit-failed text and a dismiss-only listener.
                        OmipayUtils.handleError(EditUserActivity.this, response, getString(R.string.edit_user_failed), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);

                    }
                });
    }
}
