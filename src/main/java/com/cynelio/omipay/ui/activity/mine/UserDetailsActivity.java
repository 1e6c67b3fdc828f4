/*
 * Shows one staff user's details, passed in as a serialized UserBean. The operator can open role
 * editing or disable the user through a network call. initData fills the text views and builds a
 * slash-joined role label from the role types, and the toolbar's right text starts
 * EditUserRoleActivity with request code 521. Disabling runs from a confirm dialog, which creates
 * the loading fragment, to requestDisabledUser, whose callbacks dismiss it and finish with
 * RESULT_OK on success. onActivityResult either passes a 521 success straight back to the caller
 * or refreshes the fields from the returned extras.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.bean.UserBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailsActivity extends BaseActivityThree {
    @BindView(R.id.tv_user_details_name)
    TextView tvUserDetailsName;
    @BindView(R.id.tv_user_details_role)
    TextView tvUserDetailsRole;
    @BindView(R.id.tv_user_details_branch)
    TextView tvUserDetailsBranch;
    @BindView(R.id.tv_user_details_phone)
    TextView tvUserDetailsPhone;
    @BindView(R.id.tv_user_details_email)
    TextView tvUserDetailsEmail;

    /**
     * Received through the intent extra "UserBean"; its user id is sent when disabling, and it is
     * forwarded to the role editor.
     */
    private UserBean userBean;
    private List<RoleBean> roleList;
    /**
     * Accumulates the joined role label across the loop in initData; it starts empty so the first
     * role is not preceded by a slash.
     */
    private String roleStr = "";
    private String branchesStr = "";
    /**
     * Collects each role's name in the same order as the role list.
     */
    private List<String> list_RoleName = new ArrayList<>();
    /**
     * Created only when the user confirms disabling, and dismissed by every outcome of
     * requestDisabledUser.
     */
    private LoadingFragment loadingFragment;
    private List<String> branchesIdList;
    private List<String> roleStringList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_details;
    }

    @Override
    public void initData() {
        roleList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // The extras bundle and the UserBean in it are required; null string fields below are
        // shown as empty text.
        userBean = (UserBean) bundle.getSerializable("UserBean");
        tvUserDetailsName.setText(userBean.getUsername() == null ? "" : userBean.getUsername());
        tvUserDetailsPhone.setText(userBean.getPhone() == null ? "" : userBean.getPhone());
        tvUserDetailsEmail.setText(userBean.getEmail() == null ? "" : userBean.getEmail());
        tvUserDetailsBranch.setText(userBean.getBranch_name() == null ? "" : userBean.getBranch_name());
        List<RoleBean> roleBeanList = userBean.getRoleBeanList();
        String role="";
        // Labels are joined with "/" in list order. For role types 1 then 3, roleStr becomes the
        // super admin label, then that label plus "/" plus the merchant clerk label. A type
        // outside 1 to 5 contributes an empty label.
        for (int i = 0; i < roleBeanList.size(); i++) {
            RoleBean role_bean = roleBeanList.get(i);
            list_RoleName.add(role_bean.getName());
            int type = role_bean.getType();
            switch (type) {
                case 1:
                    role = getString(R.string.super_admin);
                    break;
                case 2:
                    role = getString(R.string.merchant_finance);
                    break;
                case 3:
                    role = getString(R.string.merchant_clerk);
                    break;
                case 4:
                    role = getString(R.string.merchant_admin);
                    break;
                case 5:
                    role = getString(R.string.exchange_operator);
                    break;
                default:
                    role = "";
                    break;
            }
              // While roleStr is still empty, the label replaces it rather than being appended, so
              // an empty first label leaves room for the next one without a leading slash.
              if (roleStr.equals("")) {
                roleStr = role;
            } else {
                roleStr = roleStr + "/" + role;
            }

        }
        tvUserDetailsRole.setText(roleStr);
    }

    @Override
    public void initUI() {
        initToolbar(getString(R.string.user_details));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        setRightTextview(getString(R.string.edit_roles), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The role text shown on screen, which onActivityResult may have refreshed, is
                // passed along with the original UserBean.
                String role = tvUserDetailsRole.getText().toString();
                Intent intent = new Intent(UserDetailsActivity.this, EditUserRoleActivity.class);
                intent.putExtra("UserBean", userBean);
                intent.putExtra("Role", role);
                // Request code 521 is what onActivityResult checks to pass a successful role edit
                // straight back to this screen's caller.
                startActivityForResult(intent, 521);
            }
        });
    }

    /**
     * Only the disable button is bound, so the switch has a single case.
     */
    @OnClick(R.id.bt_user_details_disabled)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_user_details_disabled:
                //禁用用户
                OmipayUtils.showDialog(this, null,
                        getString(R.string.disable_user_prompt),
                        getString(R.string.confirm),
                        getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The loading fragment must exist before requestDisabledUser runs,
                                // since its callbacks and its error path call dismiss on it.
                                loadingFragment = new LoadingFragment(UserDetailsActivity.this, getString(R.string.baning));
                                loadingFragment.show(getSupportFragmentManager(), TAG);
                                requestDisabledUser();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
        }
    }

    /**
     * Sends a remove-employee request with the merchant id from the saved MerchantBean, this
     * user's id and the saved token, and reports the result in the UI.
     */
    private void requestDisabledUser() {
        // Token and language come from SPUtils, with defaults of an empty string and "English".
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {
            JSONObject obj = new JSONObject();
            obj.put("merchant_id", merchantBean.getId());
            obj.put("user_id", userBean.getUserId());
            // Logged before the token is added, so the printed JSON holds only the merchant and
            // user ids.
            OkLogger.e(TAG, "=======禁用用户请求json========" + obj.toString());
            obj.put("token", token);
            // The Accept-Language header is set on the shared OkGo instance's common headers, so
            // it also applies to later requests sent through OkGo; any saved language other than
            // "English" selects zh-CN.
            OkGo instance = OkGo.getInstance();
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                instance.getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            // The request is tagged with this activity, and its JSON body holds merchant_id,
            // user_id and token.
            OkGo.<String>post("https://api.vendor-gateway.example//merchant/remove_employee")
                    .tag(this)
                    .upJson(obj)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Dismissed first so every path below starts with the loading view
                            // gone.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "=======禁用用户onSuccessBody========" + body);
                            try {
                                JSONObject bodyObj = new JSONObject(body);
                                // A body that is not JSON, or that lacks a boolean success field,
                                // lands in the JSONException handler and shows the failure toast.
                                boolean success = bodyObj.getBoolean("success");
                                if (success) {
                                    OmipayUtils.showToast(UserDetailsActivity.this, getString(R.string.ban_user_successful), 1);
                                    UserDetailsActivity.this.setResult(RESULT_OK);
                                    UserDetailsActivity.this.finish();
                                } else {
                                    // msg and return_code are both required; if either is missing,
                                    // a failure toast is shown instead of a dialog.
                                    String msg = bodyObj.getString("msg");
                                    String return_code = bodyObj.getString("return_code");
                                    // Confirming this dialog opens SplashActivity and closes this
                                    // screen; any other code shows the server's msg in an error
                                    // dialog that only dismisses.
                                    if (return_code.equals("RE_LOGIN")) {
                                        //token失效，返回首页重新登录
                                        OmipayUtils.showCustomDialog(UserDetailsActivity.this,
                                                SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.disable_user_failure),
                                                getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(UserDetailsActivity.this, SplashActivity.class));
                                                        UserDetailsActivity.this.finish();
                                                    }
                                                }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(UserDetailsActivity.this,
                                                SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.disable_user_failure),
                                                msg,
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }
                                                }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OmipayUtils.showToast(UserDetailsActivity.this, getString(R.string.disable_user_failure), 1);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // The error path also dismisses the loading view, then passes the
                            // response and the failure title to OmipayUtils.handleError with a
                            // listener that only closes the dialog.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "=======禁用用户异常========" + body);
                            OmipayUtils.handleError(UserDetailsActivity.this, response,
                                    getString(R.string.disable_user_failure),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    });
        } catch (JSONException e) {
            // Here a JSONException comes from building the request body, so no request has been
            // sent; the loading view is dismissed so the screen does not stay covered.
            e.printStackTrace();
            loadingFragment.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled child screen, leave the details
        // unchanged.
        if (RESULT_OK == resultCode) {
            OkLogger.e(TAG,"==onActivityResult==");
            // A successful role edit (request code 521) is passed back to the caller and this
            // screen closes.
            if(521 == requestCode){
                setResult(RESULT_OK);
                UserDetailsActivity.this.finish();
            }else{
                // Any other successful request code must return an intent with the Name, Role,
                // Branch, Mobile and Email extras; Branch must be non-null because it is compared
                // below.
                String name = data.getStringExtra("Name");
                String role = data.getStringExtra("Role");
                String branch = data.getStringExtra("Branch");
                String mobile = data.getStringExtra("Mobile");
                String email = data.getStringExtra("Email");
                tvUserDetailsName.setText(name);
                tvUserDetailsRole.setText(role);
                // The select-branch prompt text means no branch was chosen, so the field is
                // cleared; for example, a returned Branch equal to that prompt shows empty text.
                if (branch.equals(getString(R.string.select_branch))) {
                    tvUserDetailsBranch.setText("");
                } else {
                    tvUserDetailsBranch.setText(branch);
                }
                tvUserDetailsPhone.setText(mobile);
                tvUserDetailsEmail.setText(email);
            }
        }
    }
}
