/*
 * Shows the current merchant's employee list and reloads it after a user is added or edited.
 * initData builds a RecyclerView whose adapter shows the shared userList, then calls
 * requestGetUserInfo. That method posts the stored token and merchant id, turns each entry of the
 * "datas" array into a UserBean with its role types, appends it to userList and notifies the
 * adapter. The toolbar's add text opens AddUserActivity and a row tap opens UserDetailsActivity,
 * both with request code 10000; a RESULT_OK from either makes onActivityResult clear the list and
 * fetch it again. A failed response shows an error dialog, and a RE_LOGIN code sends the user back
 * to SplashActivity.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CashierManagementAdapter;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.bean.UserBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserManagementActivity extends BaseActivityThree {

    @BindView(R.id.rv_cashier_management)
    RecyclerView rvCashierManagement;

    /**
     * Backing list the adapter shows and the row click reads by position; requestGetUserInfo only
     * appends to it, so it must exist before the adapter is built and be cleared before any
     * reload.
     */
    private ArrayList<UserBean> userList;
    private LinearLayoutManager mLayoutManager;
    private CashierManagementAdapter mAdapter;
    /**
     * Role list of the entry being parsed; it is replaced for every entry so each UserBean gets
     * its own list rather than one shared list.
     */
    private List<RoleBean> roleList;


    @Override
    public int getLayoutId() {
        return R.layout.activity_cashier_management;
    }

    @Override
    public void initUI() {
        initToolbar(getString(R.string.user_management));
        SetStatusBarColor(R.color.white);
        setbackgroundColor(getColor(R.color.color_F5));
        // Uses request code 10000, the value onActivityResult checks, so a successful add triggers
        // a reload.
        setRightTextview(getString(R.string.add), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent addUserIntent = new Intent(UserManagementActivity.this, AddUserActivity.class);
                startActivityForResult(addUserIntent, 10000);
            }
        });
    }

    @Override
    public void initData() {

        userList = new ArrayList<UserBean>();

        //将数据交给Adapter展示
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter is built on userList, which later responses fill in place;
        // notifyDataSetChanged then redraws the rows.
        mAdapter = new CashierManagementAdapter(UserManagementActivity.this, userList, R.layout.item_cashier_management);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                Intent intent = new Intent(UserManagementActivity.this, UserDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The position indexes userList directly, so row order and list order must match;
                // the bean travels in the bundle under the key "UserBean".
                bundle.putSerializable("UserBean", (Serializable) userList.get(position));
                intent.putExtras(bundle);
                startActivityForResult(intent, 10000);
            }
        });

        rvCashierManagement.setLayoutManager(mLayoutManager);
        rvCashierManagement.setAdapter(mAdapter);
        rvCashierManagement.setNestedScrollingEnabled(false);

        final DividerItemDecoration divider = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        Drawable verticalDivider = ContextCompat.getDrawable(this, R.drawable.custom_listview_divider);
        divider.setDrawable(verticalDivider);
        rvCashierManagement.addItemDecoration(divider);

        // The first load runs only after the adapter is attached, so the notify in the callback
        // reaches a RecyclerView that is already showing.
        requestGetUserInfo();
    }

    /**
     * Builds the JSON body from the saved token and MerchantBean, picks the Accept-Language header
     * from the stored language, and posts it. The callback runs later and appends to userList
     * without clearing it, so a caller that wants a fresh list must clear it first, as
     * onActivityResult does.
     */
    private void requestGetUserInfo() {
        String token = (String) SPUtils.get(UserManagementActivity.this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(UserManagementActivity.this, "MerchantBean");
        try {
            final JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("merchant_id", merchantBean.getId());
            OkLogger.e(TAG, "=======获取用户信息列表请求json========merchant_id=" + json.opt("merchant_id"));


            String language = (String) SPUtils.get(UserManagementActivity.this, "language", "English");
            OkGo okGo = OkGo.getInstance();
            // Only the exact value "English" selects en-US; any other stored value selects zh-CN,
            // and a missing preference defaults to "English".
            if (language.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            PostRequest<String> stringPostRequest = OkGo.<String>post("https://gateway.example/merchant/get_employee_list_of_merchant")//
                    .tag(this);
            stringPostRequest.upJson(json).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    hideLoadingView();
                    String res = response.body();
                    OkLogger.e(TAG, "=======获取用户信息列表onSuccessBody========" + res);
                    try {
                        JSONObject jsonRecords = new JSONObject(res);
                        boolean success = jsonRecords.getBoolean("success");
                        // Entries are parsed only when "success" is true; each element of "datas"
                        // becomes one UserBean.
                        if (success) {
                            JSONArray jsonArray = jsonRecords.getJSONArray("datas");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                UserBean userBean = new UserBean();
                                roleList = new ArrayList<RoleBean>();

                                userBean.setId(jsonObject.getString("id"));
                                userBean.setUserId(jsonObject.getString("user_id"));
                                // A JSON null username or email is stored as "", because getString
                                // on a null value would return the text "null".
                                if (jsonObject.isNull("username")) {
                                    userBean.setUsername("");
                                } else {
                                    userBean.setUsername(jsonObject.getString("username"));
                                }
                                // Phone and branch fields use getString, so a missing key throws
                                // JSONException; the catch below then stops the loop, leaving
                                // earlier entries in userList without a notify.
                                userBean.setPhone(jsonObject.getString("phone"));
                                if (jsonObject.isNull("email")) {
                                    userBean.setEmail("");
                                } else {
                                    userBean.setEmail(jsonObject.getString("email"));
                                }
                                userBean.setBranch_name(jsonObject.getString("branch_name"));
                                userBean.setBranch_id(jsonObject.getString("branch_id"));

                                JSONArray jsonArray1 = jsonObject.getJSONArray("roles");
                                // Only each role's integer "type" is kept; for example roles
                                // [{"type":1},{"type":3}] give two RoleBeans with types 1 and 3.
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    RoleBean roleBean = new RoleBean();
                                    JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                    roleBean.setType(jsonObject1.getInt("type"));
                                    roleList.add(roleBean);
                                }
                                userBean.setRoleBeanList(roleList);
                                userList.add(userBean);
                            }
                            // One notify after the whole loop redraws every appended row at once.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            String msg = jsonRecords.getString("msg");
                            String return_code = jsonRecords.getString("return_code");
                            // RE_LOGIN means the token has expired: confirming the dialog opens
                            // SplashActivity and closes this screen. Any other code shows the
                            // server's msg, and confirming also closes this screen.
                            if (return_code.equals("RE_LOGIN")) {
                                OmipayUtils.showCustomDialog(UserManagementActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_user_management_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        Intent intent = new Intent(UserManagementActivity.this, SplashActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, null);
                            } else {
                                OmipayUtils.showCustomDialog(UserManagementActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_user_management_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        finish();
                                    }
                                }, null);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    hideLoadingView();
                    String responseBody = response.body();
                    OkLogger.e(TAG, "=======获取用户信息列表异常========" + responseBody);
                    OmipayUtils.handleError(UserManagementActivity.this, response, getString(R.string.get_user_management_failed), new SweetAlertDialog.OnSweetClickListener() {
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

        super.onActivityResult(requestCode, resultCode, data);
        //返回结果成功时，刷新列表
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            OkLogger.e(TAG, "==onActivityResult==");
            userList.clear();
            mAdapter.notifyDataSetChanged();
            requestGetUserInfo();
        }
    }
}
