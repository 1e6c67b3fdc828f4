/*
 * Collects a new staff member's name, phone, email, password, roles and optional branch, checks
 * them, and posts them as JSON to the server to create the employee. Role and branch choices come
 * back from SelectRoleActivity and SelectBranchActivity through onActivityResult. That method
 * fills roleIdArray, list_RoleName and organization_id, which the save handler set up in initUI
 * then reads, so a role must be picked before saving can proceed. The area dialog sets the dialing
 * prefix that is joined to the typed phone number. A successful reply sets RESULT_OK and closes
 * the screen, while a RE_LOGIN reply sends the user to SplashActivity.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.AreaBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.fragment.SelectedAreaDialogFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe : 添加店员Activity
 */

public class AddUserActivity extends BaseActivityThree {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and cleared by the binding's
     * unbind, so they are usable only between those two calls.
     */
    @BindView(R.id.cet_add_user_input_name)
    EditText etAddUserInputName;
    @BindView(R.id.et_add_user_input_phone)
    EditText etAddUserInputPhone;
    @BindView(R.id.et_add_user_input_mailbox)
    EditText etAddUserInputMailbox;
    @BindView(R.id.et_add_user_input_password)
    EditText etAddUserInputPassword;
    @BindView(R.id.et_add_user_comfirm_password)
    EditText etAddUserComfirmPassword;
    @BindView(R.id.tv_add_user_select_role)
    TextView tvAddUserSelectRole;
    @BindView(R.id.tv_add_user_select_branches)
    TextView tvAddUserSelectBranches;
    @BindView(R.id.tv_add_user_area)
    TextView tvAddUserArea;

    /**
     * A new dialog is created on each save and dismissed by either network callback of
     * requestAddUser.
     */
    private LoadingFragment loadingFragment;
    /**
     * Dialing prefix passed to OmipayUtils.getMobile together with the typed phone; it starts as
     * "+61" and is replaced by the number of the area picked in the area dialog.
     */
    private String selectNumber = "+61";
    /**
     * Seeded with five fixed roles in initData; requestGetRoleInfo appends server roles after
     * them.
     */
    private List<RoleBean> roleList;
    /**
     * Role ids from the last role selection, in the order SelectRoleActivity returned them; the
     * save handler copies them into the roles_types array.
     */
    private String[] roleIdArray;
    /**
     * Set together with the branch label in onActivityResult and cleared when the role text
     * changes, so the label and the id stay in step.
     */
    private String organization_id="";//机构Id
    /**
     * Names of the selected roles; both the save handler and the branch row check whether the
     * merchant clerk role is among them.
     */
    private List<String> list_RoleName;
    /**
     * Stays empty until the first role selection, which is why the first selection never resets
     * the branch.
     */
    private String beforeRole="";//上一次选中的角色
    /**
     * Rebuilt on each role result with only the type set, and handed back to SelectRoleActivity as
     * "SelectRoleList" so the next opening receives the current choice.
     */
    private List<RoleBean> getRoleList = new ArrayList<>();//角色列表

    @Override
    protected void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_user;
    }

    @Override
    public void initUI() {
        initToolbar(getString(R.string.add_user));
        //更改状态栏颜色
        SetStatusBarColor(R.color.white);
        hideLoadingView();

        // The save handler reads every field, checks them in a fixed order and stops at the first
        // failure with a toast, so the user sees one problem at a time.
        setRightTextview(getString(R.string.save_language), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String name = etAddUserInputName.getText().toString();//店员姓名
                String phone = etAddUserInputPhone.getText().toString();//手机号码
                String emailbox = etAddUserInputMailbox.getText().toString();//邮箱账户
                String password = etAddUserInputPassword.getText().toString();//密码
                String comfirm_password = etAddUserComfirmPassword.getText().toString();//确认密码
                //角色选择
                String select_role = tvAddUserSelectRole.getText().toString();
                //归属分行
                String select_branches=tvAddUserSelectBranches.getText().toString();

                //判断是否快速点击
                if (isFastClick()) {
                    return;
                }

                // The checks run in this order: name, role, branch when the clerk role is chosen,
                // phone, email presence then format, password, confirmation, and finally a match.
                // Role and branch count as unset while their labels still show the placeholder
                // strings R.string.role and R.string.branch.
                if (TextUtils.isEmpty(name)) {
                    OmipayUtils.showToast(AddUserActivity.this, getString(R.string.input_name), 3);
                    return;
                }else if(select_role.equals(getString(R.string.role))){
                    OmipayUtils.showToast(AddUserActivity.this, getString(R.string.please_select_role), 3);
                    return;
                }

                else if(list_RoleName.contains(getString(R.string.merchant_clerk))&&select_branches.equals(getString(R.string.branch))){
                    //添加的用户角色是商户店员的时候必须选择分行
                    OmipayUtils.showToast(AddUserActivity.this, getString(R.string.please_select_branches), 3);
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    OmipayUtils.showToast(AddUserActivity.this, getString(R.string.add_user_input_phone), 3);
                    return;
                }

                if (TextUtils.isEmpty(emailbox)) {
                    OmipayUtils.showToast(AddUserActivity.this, getString(R.string.add_user_input_email), 3);
                    return;
                } else {//验证邮箱的合法性
                    // Format is checked only after the empty check, so an empty email gets the
                    // input prompt rather than the format error.
                    if (!OmipayUtils.isEmail(emailbox)) {
                        OmipayUtils.showToast(AddUserActivity.this, getString(R.string.email_error), 3);
                        return;
                    }
                }

                if (TextUtils.isEmpty(password)) {
                    OmipayUtils.showToast(AddUserActivity.this, getString(R.string.input_password), 3);
                    return;
                }

                if (TextUtils.isEmpty(comfirm_password)) {
                    OmipayUtils.showToast(AddUserActivity.this, getString(R.string.input_password_again), 3);
                    return;
                }

                // Both passwords are compared only after each is non-empty; for example, "abc" and
                // "abd" show the mismatch toast.
                if (!password.equals(comfirm_password)) {
                    OmipayUtils.showToast(AddUserActivity.this, getString(R.string.input_pwd_twice), 3);
                    return;
                }

                // Each id keeps its string form, so the request carries for example ["3","4"]
                // rather than numbers, in selection order.
                JSONArray roleArray = new JSONArray();
                for (int i = 0; i < roleIdArray.length; i++) {
                    try {
                        roleArray.put(i, roleIdArray[i]);//添加json
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                //获取最终号码
                String mobile = OmipayUtils.getMobile(selectNumber, phone);
                OkLogger.e(TAG, "==最终号码==" + mobile);

                // The loading dialog is shown before the request starts and is closed by whichever
                // callback of requestAddUser runs.
                loadingFragment = new LoadingFragment(AddUserActivity.this, getString(R.string.adding_employee));
                loadingFragment.show(getSupportFragmentManager(), TAG);

                //未选择归属分行时不传分行id
                if(select_branches.equals(getString(R.string.branch))){
                    //请求添加用户
                    requestAddUser(name,password,mobile,emailbox,roleArray,null);
                }else{
                    // With a branch chosen, the stored organization_id is sent; otherwise null is
                    // passed, which requestAddUser turns into a body without branch_id.
                    requestAddUser(name,password,mobile,emailbox,roleArray,organization_id);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Fills roleList with five fixed roles whose ids run from "1" to "5"; the names come from
        // string resources, so they follow the app language.
        roleList = new ArrayList<>();
        RoleBean role = new RoleBean();
        role.setId("1");
        role.setName(getString(R.string.super_admin));
        roleList.add(role);
        RoleBean role2 = new RoleBean();
        role2.setId("2");
        role2.setName(getString(R.string.merchant_finance));
        roleList.add(role2);
        RoleBean role3 = new RoleBean();
        role3.setId("3");
        role3.setName(getString(R.string.merchant_clerk));
        roleList.add(role3);
        RoleBean role4 = new RoleBean();
        role4.setId("4");
        role4.setName(getString(R.string.merchant_admin));
        roleList.add(role4);
        RoleBean role5 = new RoleBean();
        role5.setId("5");
        role5.setName(getString(R.string.exchange_operator));
        roleList.add(role5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind resolves each view through AddUserActivity_ViewBinding from the
        // window's decor view, so the layout must already be in place when this runs.
        ButterKnife.bind(this);
    }

    /**
     * The three row containers are wired through the binding class with a debounced listener; the
     * role and branch cases start pickers whose results arrive in onActivityResult.
     */
    @OnClick({R.id.ll_add_user_select_role, R.id.ll_add_user_select_branches, R.id.ll_add_user_select_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_user_select_area:
                //选择区号
                final SelectedAreaDialogFragment dialogFragment = new SelectedAreaDialogFragment(AddUserActivity.this);
                dialogFragment.show(getSupportFragmentManager(), "AddUserActivity");
                // The picked area's number replaces selectNumber and its country name is shown;
                // the phone text already typed is left unchanged.
                dialogFragment.setOnDialogClickListener(new SelectedAreaDialogFragment.OnSelectedAreaListener() {
                    @Override
                    public void getSelectArea(AreaBean areaBean) {
                        selectNumber = areaBean.getNumber();//获取号码
                        OkLogger.e(TAG, "Number==" + selectNumber + "Country==" + areaBean.getCountry());
                        //更新UI
                        tvAddUserArea.setText(areaBean.getCountry());
                    }
                });
                break;
            case R.id.ll_add_user_select_role: //用户角色选择
                // The current selection is attached only when one exists, so the first opening
                // gets no "SelectRoleList" extra.
                Intent intent = new Intent(AddUserActivity.this, SelectRoleActivity.class);
                //传递角色列表
                if(getRoleList.size()>0){
                    intent.putExtra("SelectRoleList",(Serializable)getRoleList);
                }
                // Request code 521 routes the result to the role case of onActivityResult.
                startActivityForResult(intent, 521);
                break;
            case R.id.ll_add_user_select_branches:
                // A branch may be picked only after a role is chosen and only when the clerk role
                // is among the chosen roles; otherwise a toast explains why and nothing opens.
                if(tvAddUserSelectRole.getText().toString().equals(getString(R.string.role))){
                    OmipayUtils.showToast(AddUserActivity.this, getString(R.string.please_select_role), 3);
                    return;
                }else if(!list_RoleName.contains(getString(R.string.merchant_clerk))){
                    OmipayUtils.showToast(AddUserActivity.this, getString(R.string.no_clerk_permission), 3);
                    return;
                }
                Intent intent2 = new Intent(AddUserActivity.this, SelectBranchActivity.class);
                // The current label is sent along, which is the placeholder text when no branch
                // has been chosen yet.
                intent2.putExtra("SelectBranchName",tvAddUserSelectBranches.getText().toString());
                // Request code 729 routes the result to the branch case of onActivityResult.
                startActivityForResult(intent2, 729);
                break;
        }
    }

    /**
     * 请求添加用户
     *
     * @param name            用户姓名
     * @param password        密码
     * @param mobile          电话号码
     * @param email           邮箱
     * @param array           角色类型数组
     * @param organization_id 分行id，可为null
     */
    private void requestAddUser(String name, final String password, final String mobile, final String email, JSONArray array, String organization_id) {
        //获取用户的token
        final String token = (String) SPUtils.get(AddUserActivity.this, "token", "");
        //商户的基本信息
        MerchantBean mMerchantBean = (MerchantBean) SPUtils.getBean(AddUserActivity.this, "MerchantBean");

        // The body combines the stored token and the id of the MerchantBean saved under
        // "MerchantBean" with the form values, so a merchant must have been saved before an
        // employee is added.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", mMerchantBean.getId());
            jsonObject.put("name", name);//用户姓名
            jsonObject.put("phone", mobile);
            jsonObject.put("email", email);
            jsonObject.put("password", password);//登录密码
            jsonObject.put("roles_types", array);//角色类型
            // When organization_id is null, JSONObject.put removes the key, so branch_id is left
            // out of the body rather than sent as null.
            jsonObject.put("branch_id",organization_id);//分行名称的分行id
            OkLogger.e(TAG, "=======添加用户请求json========");
            //获取当前选择的语言
            String language = (String) SPUtils.get(this, "language", "English");
            // Any stored language other than "English" selects zh-CN. The header is set on OkGo's
            // common headers, so it also applies to requests sent later from elsewhere in the app.
            if (language.equals("English")) {
                OkGo.getInstance().getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                OkGo.getInstance().getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            // The request is tagged with this activity so it can be looked up or cancelled by tag,
            // and upJson sends the object as the JSON body.
            PostRequest<String> request = OkGo.<String>post("https://api.payments.example/merchant/create_employee")
                    .tag(this)
                    .upJson(jsonObject);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The loading dialog is dismissed first so it closes whatever the reply holds.
                    loadingFragment.dismiss();
                    //请求成功的信息
                    String body = response.body();
                    OkLogger.e(TAG, "=======添加用户onSuccessBody========" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // A body without "success" throws JSONException, which shows a failure
                        // toast below.
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {//添加成功，返回上一页
                            OmipayUtils.showToast(AddUserActivity.this, getString(R.string.add_user_success), 1);
                            // RESULT_OK tells the calling screen that an employee was added before
                            // this one finishes.
                            setResult(RESULT_OK);
                            finish();
                        } else {//添加用户失败
                            String msg = jsonObject.getString("msg");
                            String return_code = jsonObject.getString("return_code");
                            // On RE_LOGIN, confirming the dialog opens SplashActivity and closes
                            // this screen so the user can sign in again.
                            if (return_code.equals("RE_LOGIN")){//基于token登陆超时的问题
                                OmipayUtils.showCustomDialog(AddUserActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.add_user_failed),getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        //重新登陆
                                        startActivity(new Intent(AddUserActivity.this,SplashActivity.class));
                                        finish();
                                    }
                                }, null);
                            }else {
                                // Any other failure shows the server's msg text and keeps the form
                                // filled so the user can correct it.
                                OmipayUtils.showCustomDialog(AddUserActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.add_user_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        OmipayUtils.showToast(AddUserActivity.this, getString(R.string.add_user_failed), 3);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Network or HTTP errors also close the loading dialog;
                    // OmipayUtils.handleError then shows a dialog built around the add-failed
                    // text.
                    loadingFragment.dismiss();
                    String body = response.body();
                    OkLogger.e(TAG, "=======添加用户异常========" + body);
                    OmipayUtils.handleError(AddUserActivity.this, response, getString(R.string.add_user_failed), new SweetAlertDialog.OnSweetClickListener() {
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


    /**
     * 请求获取角色列表数据
     */
    private void requestGetRoleInfo() {
        //获取用户的token
        String token = (String) SPUtils.get(AddUserActivity.this, "token", "");

        // The body holds only the token.
        String json_info = "{\"token\":\"" + token + "\"}";
        OkLogger.e(TAG, "=======获取角色列表请求json========");
        //获取当前选择的语言
        String language = (String) SPUtils.get(this, "language", "English");
        if (language.equals("English")) {
            OkGo.getInstance().getCommonHeaders().setAcceptLanguage("en-US");
        } else {
            OkGo.getInstance().getCommonHeaders().setAcceptLanguage("zh-CN");
        }
        PostRequest<String> request = OkGo.<String>post("https://api.payments.example//merchant/get_role_type_list")
                .tag(this)
                .upJson(json_info);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // hideLoadingView runs in both callbacks, so the loading view closes whether or
                // not the call succeeds.
                hideLoadingView();
                //请求成功的信息
                String body = response.body();
                OkLogger.e(TAG, "=======获取角色列表onSuccessBody========" + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // Each entry of "types" becomes a RoleBean whose id is the integer "value" as
                    // text, so value 3 gives id "3". Parsed roles are appended after the five
                    // seeded in initData, and a parse error stops the loop with the earlier
                    // entries already added.
                    JSONArray types = jsonObject.getJSONArray("types");
                    for (int i = 0; i < types.length(); i++) {
                        JSONObject jsonObject1 = types.getJSONObject(i);
                        RoleBean roleBean = new RoleBean();
                        roleBean.setId(jsonObject1.getInt("value") + "");//获取ID
                        roleBean.setName(jsonObject1.getString("name"));//获取姓名
                        roleList.add(roleBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                hideLoadingView();
                String body = response.body();
                OkLogger.e(TAG, "=======获取角色列表异常========" + body);
                //请求异常信息
                OmipayUtils.handleError(AddUserActivity.this, response, getString(R.string.get_the_role_list_failed), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }, null);
            }
        });
    }

    /**
     * 回调数据的处理
     * @param requestCode  请求码
     * @param resultCode   响应码
     * @param data         返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //判断请求码和响应码
        if (resultCode == RESULT_OK){
            // Results with any other code, such as RESULT_CANCELED from a back press, are ignored,
            // which keeps the previous selection.
            switch (requestCode){
                case 521://角色选择界面的请求码
                    // This local list shadows the field of the same name until it is copied into
                    // that field below.
                    List<String> list_RoleName = (List<String>) data.getSerializableExtra("RoleNameIdList");//角色名称列表
                    List<String> list_RoleId = (List<String>) data.getSerializableExtra("RoleIdList");//角色Id列表
                    // Each bean carries only its id parsed as an int type, so the ids must be
                    // numeric text for Integer.parseInt.
                    getRoleList.clear();
                    for (int i = 0; i<list_RoleId.size();i++){//遍历数据
                        String type = list_RoleId.get(i);
                        RoleBean roleBean = new RoleBean();
                        roleBean.setType(Integer.parseInt(type));
                        getRoleList.add(roleBean);
                    }
                    this.list_RoleName=list_RoleName;

                    String[] roleNameArray = list_RoleName.toArray(new String[list_RoleName.size()]);
                    String[] roleIdArray = list_RoleId.toArray(new String[list_RoleId.size()]);
                    this.roleIdArray = roleIdArray;
                    //取得当前选择的角色名称，放到tv里面
                    String select_role_name = "";
                    // Each name is placed in front of the text built so far, so the label lists
                    // the roles in reverse order: ["A","B","C"] gives "C/B/A", and an empty list
                    // gives an empty label.
                    for (int i = 0; i < roleNameArray.length; i++) {
                        if (select_role_name.equals("")) {
                            select_role_name = roleNameArray[i];
                        } else {
                            select_role_name = roleNameArray[i] + "/" + select_role_name;
                        }
                    }
                    tvAddUserSelectRole.setText(select_role_name);
                    //角色变化时重置归属分行
                    if (!TextUtils.isEmpty(beforeRole)&&!beforeRole.equals(select_role_name)){
                        // The branch is reset only when an earlier selection exists and the joined
                        // text has changed. Choosing the same roles again keeps the branch, but
                        // the same roles returned in another order count as a change.
                        tvAddUserSelectBranches.setText(getString(R.string.branch));//归属分行重置
                        organization_id="";
                    }
                    //记录上次的角色名称
                    beforeRole=select_role_name;
                    break;
                case 729://分支选择页面返回的信息
                    // The branch name and id returned by SelectBranchActivity replace the label
                    // and organization_id together.
                    String selectBranches = data.getStringExtra("SelectBranchName");//选择分行的名字
                    String selectBranchesID = data.getStringExtra("SelectBranchID");//选择分行的Id
                    tvAddUserSelectBranches.setText(selectBranches);//选择分行后的名字更新
                    organization_id=selectBranchesID;//选择分行Id更新
                    break;
            }
        }
    }
}
