/*
 * Lets a logged-in user switch the active merchant and reload the app under it. initData reads the
 * merchant list saved at login into plain copies and shows them in a RecyclerView, and the
 * adapter's row callback updates merchantId. The toolbar's Save action shows a loading dialog and
 * posts the stored token and merchantId as JSON. On success, the "merchant" and "employee" objects
 * in the reply are parsed into beans and stored through SPUtils, and MainActivity is started
 * again; the shared isChoosingMerchant flag keeps only one request in flight. A RE_LOGIN return
 * code instead leads to SplashActivity after an error dialog.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.MerchantManagementAdapter;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.LoginDataBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.event.FinshEvent;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MerchantManagementActivity extends BaseActivityThree {
    @BindView(R.id.rv_merchant_management)
    RecyclerView rvMerchantManagement;
    private LoadingFragment loadingFragment;
    /**
     * Read in initData from SPUtils under "LoginReturnMerchantList", one entry per merchant
     * returned at login; each entry's MerchantBean is the source for a row.
     */
    private List<LoginDataBean> loginDataBeanList;
    /**
     * Adapter rows: new beans that carry only id, name, short_name and industry_id, in the same
     * order as loginDataBeanList.
     */
    private List<MerchantBean> list;
    /**
     * The current merchant at first, then the one the adapter's row callback reports.
     */
    private String merchantId = "";//选择的商户ID
    private MerchantBean selectMerchantBean;//选择的商户
    private EmployeeBean selectEmployeeBean;//当前员工
    private boolean isSelectMerchant = false;
    /**
     * Set when Save starts a request and cleared in onSuccess, onError and the request-building
     * catch block, so extra taps during a pending request do nothing.
     */
    private boolean isChoosingMerchant = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void initUI() {
        // Registers this activity with App; onDestroy undoes it with App.removeActivity_.
        App.addActivity_(this);
        initToolbar(getString(R.string.title_merchant_switching));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        //保存
        setRightTextview(getString(R.string.save_language), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap until the running request's callback, or the catch block in
                // chooseMerchant, resets the flag.
                if (isChoosingMerchant) {
                    return;
                }
                isChoosingMerchant = true;
                // A new dialog is created on each Save and kept in the field, because the request
                // callbacks dismiss it through that field.
                loadingFragment = new LoadingFragment(MerchantManagementActivity.this, null);
                loadingFragment.show(getSupportFragmentManager(),TAG);
                chooseMerchant();
            }
        });
    }

    @Override
    public void initData() {
        /**
         * 商户列表
         */
        loginDataBeanList =(List<LoginDataBean> )SPUtils.getBean(this,"LoginReturnMerchantList");
        // The current merchant is pre-checked in the list, so Save without a tap keeps it.
        merchantId = ((MerchantBean) SPUtils.getBean(this, "MerchantBean")).getId();
        // One stripped copy is built per saved login entry; an empty saved list gives an empty
        // RecyclerView and Save then sends the current merchant's id.
        list = new ArrayList<>();
        for (int i = 0; i < loginDataBeanList.size(); i++) {
            MerchantBean merchantBean = loginDataBeanList.get(i).getMerchantBean();
            MerchantBean bean = new MerchantBean();
            bean.setId(merchantBean.getId());
            bean.setName(merchantBean.getName());
            bean.setShort_name(merchantBean.getShort_name());
            bean.setIndustry_id(merchantBean.getIndustry_id());
            list.add(bean);
        }
        MerchantManagementAdapter mAdapter = new MerchantManagementAdapter(this, list, R.layout.item_merchant_management);
        // The adapter reports both a merchant and an employee, but only the merchant's id is kept;
        // Save sends whichever id was reported last.
        mAdapter.setmGetMerchantBeanAndEmployeeBeanListener(new MerchantManagementAdapter.GetMerchantBeanAndEmployeeBeanListener() {
            @Override
            public void getMerchantBeanAndEmployeeBean(MerchantBean merchantBean, EmployeeBean employeeBean) {
                merchantId = merchantBean.getId();
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMerchantManagement.setLayoutManager(mLayoutManager);
        rvMerchantManagement.setAdapter(mAdapter);
        rvMerchantManagement.setNestedScrollingEnabled(false);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Replaces the default divider with the app's own drawable between rows.
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_listview_divider));
        rvMerchantManagement.addItemDecoration(decoration);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_management;
    }


    /**
     * 选择商户
     */
    private void chooseMerchant() {
        // Token stored at login; an empty string is sent when none is stored.
        String token = (String) SPUtils.get(MerchantManagementActivity.this, "token", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchantId", merchantId);
            OkLogger.e(TAG, "==选择商户请求==" + merchantId);
            /**请求头*/
            OkGo okGo = OkGo.getInstance();
            // Accept-Language is set on OkGo's shared common headers, so it also applies to later
            // requests made through OkGo. A stored value of "English", or no stored value (the
            // default is "English"), gives en-US; any other value gives zh-CN.
            if (((String) SPUtils.get(this,"language","English")).equals("English")) {
                HttpHeaders httpHeaders = okGo.getCommonHeaders();
                httpHeaders.setAcceptLanguage("en-US");
            } else {
                HttpHeaders httpHeaders = okGo.getCommonHeaders();
                httpHeaders.setAcceptLanguage("zh-CN");
            }
            // The body sent is {"token": ..., "merchantId": ...}; tag(this) marks the request with
            // this activity so it can be cancelled by that tag.
            OkGo.<String>post("https://g.payapi.example/GroupUser/ChooseMerchantRequest")
                    .tag(this)
                    .upJson(jsonObject)//
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            // The flag and dialog are reset before parsing, so the screen stays
                            // usable even if the reply cannot be parsed.
                            isChoosingMerchant = false;
                            loadingFragment.dismiss();
                            String responseBody = response.body();
                            OkLogger.e(TAG, "=======选择商户onSuccessBody========" + responseBody);
                            try {
                                JSONObject object = new JSONObject(responseBody);
                                // A reply without "success" throws JSONException and falls to the
                                // catch below.
                                if (object.getBoolean("success")) {
                                    // Both the merchant and the employee are parsed before
                                    // anything is stored. A missing required field in either
                                    // throws, and neither bean is saved.
                                    MerchantBean selectMerchantBean = getMerchantBean(object.getJSONObject("merchant"));
                                    EmployeeBean employeeBean = getEmployeeBean(object.getJSONObject("employee"));
                                    if(selectMerchantBean!=null){
                                        SPUtils.putBean(MerchantManagementActivity.this,"MerchantBean",selectMerchantBean);
                                    }
                                    if(employeeBean!=null){
                                        SPUtils.putBean(MerchantManagementActivity.this,"EmployeeBean",employeeBean);
                                    }
                                    // Both flags are written as true before MainActivity is
                                    // started, so they are already in SPUtils when it runs.
                                    SPUtils.put(MerchantManagementActivity.this,"IsSelectBranch",true);
                                    SPUtils.put(MerchantManagementActivity.this,"IsFromLogin",true);
                                    // Order: a FinshEvent naming MainActivity is posted, App's
                                    // activity list is cleared, then a new MainActivity is started
                                    // and this screen finished.
                                    EventBus.getDefault().post(new FinshEvent("MainActivity"));
                                    App.removeALLActivity_();
                                    startActivity(new Intent(MerchantManagementActivity.this, MainActivity.class));
                                    MerchantManagementActivity.this.finish();
                                } else {
                                    // "msg" is read before "return_code" is checked, so a reply
                                    // missing "msg" throws even when the code is RE_LOGIN.
                                    String msg = object.getString("msg");
                                    // For RE_LOGIN, the dialog's button opens SplashActivity and
                                    // finishes this screen; any other failure shows the server's
                                    // msg, and OK only closes the dialog.
                                    if (object.getString("return_code").equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(MerchantManagementActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_all_payment_channel_failed), getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(MerchantManagementActivity.this,SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(MerchantManagementActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_all_payment_channel_failed), msg,
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }
                                                }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                // The loading dialog is already gone, so a parse failure leaves
                                // the list on screen with no message, and Save can be pressed
                                // again.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            isChoosingMerchant = false;
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "=======选择商户onError========" + response.body());
                            // OmipayUtils.handleError shows the failure dialog for the error
                            // response; its button only closes it, leaving the chosen row in place
                            // for another Save.
                            OmipayUtils.handleError(MerchantManagementActivity.this, response,getString(R.string.get_all_payment_channel_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            // No callback will run if building the body throws, so the flag and dialog are reset
            // here instead.
            e.printStackTrace();
            isChoosingMerchant = false;
            loadingFragment.dismiss();
        }
    }

    /**
     * 返回商户
     */
    private MerchantBean getMerchantBean(JSONObject jsonObject) throws JSONException {
        // Builds a full MerchantBean from the reply. getString and getBoolean throw on a missing
        // key or a null value, so only "name" may be null, and it becomes "". Face verification is
        // always set to false here.
        MerchantBean merchantBean = new MerchantBean();
        merchantBean.setNeedFaceVerification(false);
        List<BranchesBean> branchesBeanList = new ArrayList<>();
        merchantBean.setNumber(jsonObject.getString("number"));
        if (jsonObject.isNull("name")) {
            merchantBean.setName("");
        } else {
            merchantBean.setName(jsonObject.getString("name"));
        }
        merchantBean.setShort_name(jsonObject.getString("short_name"));
        merchantBean.setIndustry_id(jsonObject.getString("industry_id"));
        merchantBean.setStreet(jsonObject.getString("street"));
        merchantBean.setQr_logo_url(jsonObject.getString("qr_logo_url"));
        merchantBean.setMobile_phone(jsonObject.getString("mobile_phone"));
        merchantBean.setOffice_phone(jsonObject.getString("office_phone"));
        merchantBean.setEmail(jsonObject.getString("email"));
        merchantBean.setId(jsonObject.getString("id"));
        merchantBean.setIs_agree_cardpay(jsonObject.getBoolean("is_agree_cardpay"));
        // Each branch is copied with its currency list; "branchs" must be present, and an empty
        // array gives an empty branch list.
        JSONArray branchsJSONArray = jsonObject.getJSONArray("branchs");
        for (int i = 0; i < branchsJSONArray.length(); i++) {
            JSONObject jsonObject1 = branchsJSONArray.getJSONObject(i);
            BranchesBean branchesBean = new BranchesBean();
            List<String> support_currency_list = new ArrayList<>();
            branchesBean.setId(jsonObject1.getString("id"));
            branchesBean.setMerchant_id(jsonObject1.getString("merchant_id"));
            branchesBean.setType(jsonObject1.getInt("type"));
            branchesBean.setNumber(jsonObject1.getString("number"));
            branchesBean.setName(jsonObject1.getString("name"));
            branchesBean.setShort_name(jsonObject1.getString("short_name"));
            branchesBean.setAddress(jsonObject1.getString("address"));
            branchesBean.setMobile_phone(jsonObject1.getString("mobile_phone"));
            branchesBean.setOffice_phone(jsonObject1.getString("office_phone"));
            // Null industry_name_1st and industry_name_2st values become ""; the names are stored
            // through the industry-id setters.
            if (jsonObject1.isNull("industry_name_1st")) {
                branchesBean.setIndustry_id1st("");
            } else {
                branchesBean.setIndustry_id1st(jsonObject1.getString("industry_name_1st"));
            }
            if (jsonObject1.isNull("industry_name_2st")) {
                branchesBean.setIndustry_id2st("");
            } else {
                branchesBean.setIndustry_id2st(jsonObject1.getString("industry_name_2st"));
            }

            JSONArray support_currency_listJSONArray = jsonObject1.getJSONArray("support_currency_list");
            for (int j = 0; j < support_currency_listJSONArray.length(); j++) {
                support_currency_list.add(support_currency_listJSONArray.getString(j));
            }
            branchesBean.setSupport_currency_list(support_currency_list);
            branchesBeanList.add(branchesBean);
        }
        merchantBean.setBranchesList(branchesBeanList);
        return merchantBean;
    }

    /**
     * 返回员工
     */
    private EmployeeBean getEmployeeBean(JSONObject jsonObject) throws JSONException {
        // Builds an EmployeeBean from the reply. Only branch_id may be null: for example
        // {"branch_id": null} is stored as "". id, user_id, enable_ji_guang_sound,
        // notification_types and roles must be present.
        EmployeeBean employeeBean = new EmployeeBean();
        List<RoleBean> roleList = new ArrayList<>();
        employeeBean.setId(jsonObject.getString("id"));
        employeeBean.setUser_id(jsonObject.getString("user_id"));
        if (!jsonObject.isNull("branch_id")) {
            employeeBean.setBranch_id(jsonObject.getString("branch_id"));
        } else {
            employeeBean.setBranch_id("");
        }
        employeeBean.setEnable_ji_guang_sound(jsonObject.getBoolean("enable_ji_guang_sound"));

        // notification_types must hold integers; each entry is copied in order into the
        // notification list.
        JSONArray notificationJSONArray = jsonObject.getJSONArray("notification_types");
        List<Integer> notificationList = new ArrayList<>();
        for (int i = 0; i < notificationJSONArray.length(); i++) {
            notificationList.add(notificationJSONArray.getInt(i));
        }
        employeeBean.setNotificationList(notificationList);
        JSONArray roleJSONArray = jsonObject.getJSONArray("roles");
        // Each role needs id, employee_id, remark and an integer type; an empty "roles" array
        // gives an empty role list.
        for (int i = 0; i < roleJSONArray.length(); i++) {
            RoleBean roleBean = new RoleBean();
            JSONObject jsonObject1 = roleJSONArray.getJSONObject(i);
            roleBean.setId(jsonObject1.getString("id"));
            roleBean.setEmployee_id(jsonObject1.getString("employee_id"));
            roleBean.setRemark(jsonObject1.getString("remark"));
            roleBean.setType(jsonObject1.getInt("type"));
            roleList.add(roleBean);
        }

        employeeBean.setRoleList(roleList);
        return employeeBean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkLogger.e(TAG, "==onDestroy==");
        // Pairs with App.addActivity_ in initUI.
        App.removeActivity_(this);
    }
}
