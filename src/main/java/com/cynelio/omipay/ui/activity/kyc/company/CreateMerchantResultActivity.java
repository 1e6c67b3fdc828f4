/*
 * Shows the outcome of a merchant creation request and routes the user onward from it. initData
 * reads the intent extras that decide which text and links appear. onViewClicked opens
 * MainActivity or BankDetailsActivity, or, when no merchant list has been stored yet, shows a
 * loading dialog and calls toLogin. On success toLogin stores the token, user and credentials,
 * then passes each returned merchant through getMerchantBean and getEmployeeBean, which must run
 * in that order because the second reads the MerchantBean the first leaves in a field. The number
 * of active merchants collected decides between MainActivity and SelectMerchantActivity before the
 * activity finishes.
 */
package com.cynelio.omipay.ui.activity.kyc.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.LoginDataBean;
import com.cynelio.omipay.bean.LoginPhoneBean;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.SelectMerchantActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.receiver.RefreshTokenReceiver;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateMerchantResultActivity extends BaseActivity {

    /**
     * The four view fields are filled, and both click listeners attached, when onCreate calls
     * ButterKnife.bind; they are null before that and after unbinding.
     */
    @BindView(R.id.iv_create_merchant_result)
    ImageView ivCreateMerchantResult;
    @BindView(R.id.tv_create_merchant_result_type)
    TextView tvCreateMerchantResultType;
    @BindView(R.id.btn_create_merchant_result_start)
    Button btnCreateMerchantResultStart;
    @BindView(R.id.tv_create_merchant_result_add)
    TextView tvCreateMerchantResultAdd;

    // 创建是否成功
    private boolean isCreateMerchantSuccess;

    // 商户Id
    private String merchantId;
    // 国家
    private int mCountryId;

    // 登录返回的商户列表是否为空
    private Boolean hasNoMerchant = false;
    // 登录返回的商户列表
    private List<LoginDataBean> loginDataBeanList = new ArrayList<>();

    // 请求框
    private LoadingFragment loadingFragment;
    // 响应内容
    private MerchantBean merchantBean;
    /**
     * Scratch holders for the entry being parsed. getMerchantBean replaces merchantBean, and
     * getEmployeeBean builds employeeBean and pairs it with whatever merchantBean holds at that
     * moment, so for each datas element the merchant must be parsed first.
     */
    private EmployeeBean employeeBean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_identity_verify_result;
    }

    @Override
    public void initUI() {
        hideToolBar();
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    @Override
    public void initData() {
        // A missing extra counts as success. On false only the status text changes and the
        // add-bank link is hidden. On true the merchant id and country are read, with the country
        // falling back to 1, so a missing CountryId lets the add link open BankDetailsActivity.
        isCreateMerchantSuccess = getIntent().getBooleanExtra("IsCreateMerchantSuccess", true);
        if (!isCreateMerchantSuccess) {
            tvCreateMerchantResultType.setText(getString(R.string.the_submission_is_successful));
            tvCreateMerchantResultAdd.setVisibility(View.GONE);
        } else {
            merchantId = getIntent().getStringExtra("MerchantId");
            mCountryId = getIntent().getIntExtra("CountryId", 1);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the annotated fields and the onViewClicked listeners through
        // CreateMerchantResultActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.btn_create_merchant_result_start, R.id.tv_create_merchant_result_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_create_merchant_result_start:
                // On success the next step depends on the list stored under
                // LoginReturnMerchantList, which is written by getEmployeeBean or by a login
                // response that has no datas.
                if (isCreateMerchantSuccess) {  // 注册商家成功
                    List<LoginDataBean> list = (List<LoginDataBean>) SPUtils.getBean(this, "LoginReturnMerchantList");
                    // An empty stored list means no merchant has been loaded for this account yet,
                    // so the app logs in again to fetch the list; otherwise it goes straight to
                    // MainActivity.
                    if (list.size() == 0){
                        // This is the only place loadingFragment is created, and both toLogin
                        // callbacks dismiss it, so toLogin must follow this show call.
                        loadingFragment = new LoadingFragment(this, getString(R.string.login_prompt));
                        loadingFragment.show(getSupportFragmentManager(), TAG);   //显示请求框

                        LoginPhoneBean loginPhoneBean = (LoginPhoneBean) SPUtils.getBean(this, "LoginPhoneBean");
                        // Reuses the credentials saved by an earlier login; toLogin saves them
                        // again when the login succeeds.
                        toLogin(loginPhoneBean.getMobile(), loginPhoneBean.getPassword(), loginPhoneBean.getAreaId(), loginPhoneBean.getAreaName());
                    }else {
                        StartActivity(MainActivity.class);
                    }
                } else {    // 提交申请
                    StartActivity(MainActivity.class);
                }
                break;
            case R.id.tv_create_merchant_result_add:
                // Any country other than 1 gets only a toast; country 1 opens BankDetailsActivity
                // with isEmpty set to false.
                if (1 != mCountryId) {
                    OmipayUtils.showToast(this, getString(R.string.tips_add_bank_account), 3);
                } else {
                    Intent intent = new Intent(this, BankDetailsActivity.class);
                    intent.putExtra("isEmpty", false);
                    startActivity(intent);
                }
                break;
        }
    }

    //自动登录
    private void toLogin(final String phone, final String pwd, final String areaId, final String areaName) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The username is the area id with the phone number appended, for example area id "A"
            // and phone "P" give "AP".
            jsonObject.put("username", areaId + phone);
            jsonObject.put("password", pwd);
            jsonObject.put("appid", "YOUR_APP_ID");

            OkLogger.e(TAG, "==登录请求==");
            OkGo theOkGo = OkGo.getInstance();
            // The language preference defaults to English when unset; English maps to en-US and
            // any other value to zh-CN. The header goes into OkGo's shared common headers, so
            // later requests from elsewhere in the app carry it too.
            if (((String) SPUtils.get(CreateMerchantResultActivity.this, "language", "English")).equals("English")) {
                HttpHeaders httpHeaders = theOkGo.getCommonHeaders();
                httpHeaders.setAcceptLanguage("en-US");
            } else {
                HttpHeaders httpHeaders = theOkGo.getCommonHeaders();
                httpHeaders.setAcceptLanguage("zh-CN");
            }
            // Tagging the request with this activity lets OkGo cancel it by that tag.
            OkGo.<String>post("https://api.merchant-service.example/merchant/login").tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The dialog is dismissed before parsing, so it closes on every
                            // success response, including a rejected login and a parse error.
                            loadingFragment.dismiss();  // 隐藏请求框
                            String body = response.body();
                            try {
                                JSONObject object = new JSONObject(body);
                                // A false success flag shows the server message and returns before
                                // anything is stored or any screen opens.
                                if (!object.getBoolean("success")) {  //登陆失败
                                    String message = object.getString("msg");
                                    OmipayUtils.showCustomDialog(CreateMerchantResultActivity.this, SweetAlertDialog.ERROR_TYPE,
                                            getString(R.string.login_failed), message, null, null);
                                    return;
                                }
                                //存本地Token
                                String token = object.getString("token");
                                OkLogger.e(TAG, "登录返回token");
                                // Each value is written as soon as it is read, so a JSONException
                                // further down the body leaves the token and credentials already
                                // saved.
                                SPUtils.put(CreateMerchantResultActivity.this, "token", token);

                                //存localPhone
                                LoginPhoneBean bean = new LoginPhoneBean();
                                bean.setAreaId(areaId);
                                bean.setAreaName(areaName);
                                bean.setMobile(phone);
                                bean.setPassword(pwd);
                                SPUtils.putBean(CreateMerchantResultActivity.this, "LoginPhoneBean", bean);
                                // 是否已经设置支付密码
                                if (!object.isNull("user")) {
                                    JSONObject user = object.getJSONObject("user");
                                    // Once user is present, is_set_paypassword is required; a
                                    // missing key throws into the catch below.
                                    boolean is_set_paypassword = user.getBoolean("is_set_paypassword");
                                    SPUtils.put(CreateMerchantResultActivity.this, "Is_Set_Payment_Password", is_set_paypassword);
                                }

                                // 标记来自登录
                                SPUtils.put(CreateMerchantResultActivity.this, "IsFromLogin", true);

                                //解析user
                                if (!object.isNull("user")) {
                                    getUserBean(object);
                                }
                                //解析MerchantList,Employee,Roles
                                if (!object.isNull("datas")) {
                                    JSONArray datas = object.getJSONArray("datas");
                                    for (int i = 0; i < datas.length(); i++) {
                                        JSONObject obj = datas.getJSONObject(i);
                                        JSONObject merchant = obj.getJSONObject("merchant");
                                        // An entry whose merchant is flagged is_delete is skipped
                                        // whole, so loginDataBeanList counts only the remaining
                                        // merchants.
                                        if (merchant.getBoolean("is_delete")) {
                                            continue;
                                        }
                                        // getEmployeeBean pairs the employee with the MerchantBean
                                        // built by the call just before it and appends the pair,
                                        // so these two calls must stay in this order.
                                        getMerchantBean(obj);
                                        getEmployeeBean(obj);
                                    }
                                } else {
                                    OkLogger.e(TAG, "==当前登录账号返回商户列表为空==");
                                    // A missing datas array stores an empty list under
                                    // LoginReturnMerchantList, so the next tap on the start button
                                    // triggers this login again.
                                    hasNoMerchant = true;
                                    SPUtils.putBean(CreateMerchantResultActivity.this, "LoginReturnMerchantList", new ArrayList<LoginDataBean>());
                                }
                                // 跳转页面
                                if (loginDataBeanList.size()==0) {   // 注册成功，返回商户列表为空，直接进Main
                                    startActivity(new Intent(CreateMerchantResultActivity.this, MainActivity.class));
                                } else if (loginDataBeanList.size() == 1) {
                                    // The flag comes from the MerchantBean built in
                                    // getMerchantBean. When it is set the user chooses on
                                    // SelectMerchantActivity; otherwise the single merchant and
                                    // its employee are stored as the current selection.
                                    boolean needFaceVerification = loginDataBeanList.get(0).getMerchantBean().getNeedFaceVerification();
                                    if (needFaceVerification) {
                                        startActivity(new Intent(CreateMerchantResultActivity.this, SelectMerchantActivity.class));
                                    } else {
                                        LoginDataBean loginDataBean = loginDataBeanList.get(0);
                                        SPUtils.putBean(CreateMerchantResultActivity.this, "MerchantBean", loginDataBean.getMerchantBean());
                                        SPUtils.putBean(CreateMerchantResultActivity.this, "EmployeeBean", loginDataBean.getEmployeeBean());
                                        List<RoleBean> roleList = loginDataBean.getEmployeeBean().getRoleList();
                                        // Registers the employee id as the JPush alias, with 10000
                                        // passed as the sequence argument, so pushes can be
                                        // addressed to this employee.
                                        JPushInterface.setAlias(CreateMerchantResultActivity.this, 10000,
                                                loginDataBean.getEmployeeBean().getId());
                                        OkLogger.e(TAG, "==员工id==" + loginDataBean.getEmployeeBean().getId());
                                        startActivity(new Intent(CreateMerchantResultActivity.this, MainActivity.class));
                                    }
                                } else { // 多个商户
                                    // LoginPhone still holds the phone from the previous login
                                    // here, because it is overwritten only after this decision.
                                    // Its default of an empty string sends a first login to
                                    // SelectMerchantActivity.
                                    String localPhone = (String) SPUtils.get(CreateMerchantResultActivity.this, "LoginPhone", "");
                                    if (localPhone.equals(phone)) {//同一个账号
                                        OkLogger.e(TAG, "==登录mobile===" + phone + "==本地mobile===" + localPhone);
                                        int selectMerchantIndex = (int) SPUtils.get(CreateMerchantResultActivity.this, "SelectMerchantIndex", 0);
                                        // A stored index that no longer fits falls back to manual
                                        // selection. With 3 merchants, index 2 selects the third,
                                        // while index 3 opens SelectMerchantActivity.
                                        if (selectMerchantIndex >= loginDataBeanList.size()) {
                                            Intent intent = new Intent(CreateMerchantResultActivity.this, SelectMerchantActivity.class);
                                            startActivity(intent);
                                        } else {
                                            LoginDataBean loginDataBean = loginDataBeanList.get(selectMerchantIndex);
                                            SPUtils.putBean(CreateMerchantResultActivity.this, "MerchantBean", loginDataBean.getMerchantBean());
                                            SPUtils.putBean(CreateMerchantResultActivity.this, "EmployeeBean", loginDataBean.getEmployeeBean());
                                            JPushInterface.setAlias(CreateMerchantResultActivity.this, 10000,
                                                    loginDataBean.getEmployeeBean().getId());
                                            List<RoleBean> roleList = loginDataBean.getEmployeeBean().getRoleList();
                                            startActivity(new Intent(CreateMerchantResultActivity.this, MainActivity.class));
                                        }
                                    } else { // 不同账号
                                        startActivity(new Intent(CreateMerchantResultActivity.this, SelectMerchantActivity.class));
                                    }
                                }
                                // 存储登陆成功后的商户列表
                                SPUtils.putBean(CreateMerchantResultActivity.this, "LoginDataBean", loginDataBeanList);
                                SPUtils.put(CreateMerchantResultActivity.this, "LoginPhone", phone);  //存储当前登陆账号

                                // 刷新token
                                Intent intent = new Intent(CreateMerchantResultActivity.this, RefreshTokenReceiver.class);
                                intent.setAction("com.example.omipay");
                                sendBroadcast(intent);

                                // Finishing removes this result screen, so pressing back on the
                                // next screen does not return to it.
                                finish();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                OmipayUtils.showCustomDialog(CreateMerchantResultActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.login_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // HTTP or network failures also dismiss the dialog first;
                            // OmipayUtils.handleError then reports them under a login failed
                            // title.
                            loadingFragment.dismiss();  // 隐藏请求框
                            String body = response.body();
                            OkLogger.e(TAG, "====登陆错误返回body=====" + body + "====登陆错误返回信息=====" + body);
                            OmipayUtils.handleError(CreateMerchantResultActivity.this, response,
                                    getString(R.string.login_failed),
                                    new SweetAlertDialog.OnSweetClickListener() {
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

    //解析user Login
    private void getUserBean(JSONObject jsonObject) throws JSONException {
        JSONObject object = jsonObject.getJSONObject("user");
        LoginUserBean userBean = new LoginUserBean();
        userBean.setName(object.getString("name"));
        userBean.setPhone(object.getString("phone"));
        userBean.setEmail(object.getString("email"));
        userBean.setId(object.getString("id"));
        userBean.setType(object.getInt("type"));
        userBean.setVerify_status(object.getInt("verify_status"));
        userBean.setPhone_verify_status(object.getInt("phone_verify_status"));
        SPUtils.putBean(CreateMerchantResultActivity.this, "LoginUserBean", userBean);
    }

    //解析MerchantList
    private void getMerchantBean(JSONObject jsonObject) throws JSONException {
        merchantBean = new MerchantBean();
        merchantBean.setNeedFaceVerification(false);
        List<BranchesBean> branchesBeanList = new ArrayList<>();
        JSONObject merchant = jsonObject.getJSONObject("merchant");
        String number = merchant.getString("number");
        merchantBean.setNumber(number);
        String name = merchant.getString("name");
        merchantBean.setName(name);
        String short_name = merchant.getString("short_name");
        merchantBean.setShort_name(short_name);
        String industry_id = merchant.getString("industry_id");
        merchantBean.setIndustry_id(industry_id);
        String street = merchant.getString("street");
        merchantBean.setStreet(street);
        String qr_logo_url = merchant.getString("qr_logo_url");
        merchantBean.setQr_logo_url(qr_logo_url);
        String mobile_phone = merchant.getString("mobile_phone");
        merchantBean.setMobile_phone(mobile_phone);
        String office_phone = merchant.getString("office_phone");
        merchantBean.setOffice_phone(office_phone);
        String email = merchant.getString("email");
        merchantBean.setEmail(email);
        String id = merchant.getString("id");
        merchantBean.setId(id);
        boolean is_agree_cardpay = merchant.getBoolean("is_agree_cardpay");
        merchantBean.setIs_agree_cardpay(is_agree_cardpay);
        JSONArray branchs = merchant.getJSONArray("branchs");
        for (int i = 0; i < branchs.length(); i++) {
            JSONObject branch = branchs.getJSONObject(i);
            BranchesBean branchesBean = new BranchesBean();
            List<String> supportCurrencyList = new ArrayList<String>();
            String id1 = branch.getString("id");
            branchesBean.setId(id1);
            String merchant_id = branch.getString("merchant_id");
            branchesBean.setMerchant_id(merchant_id);
            int type = branch.getInt("type");
            branchesBean.setType(type);
            String number1 = branch.getString("number");
            branchesBean.setNumber(number1);
            String name1 = branch.getString("name");
            branchesBean.setName(name1);
            String short_name1 = branch.getString("short_name");
            branchesBean.setShort_name(short_name1);
            String address = branch.getString("address");
            branchesBean.setAddress(address);
            String mobile_phone1 = branch.getString("mobile_phone");
            branchesBean.setMobile_phone(mobile_phone1);
            String office_phone1 = branch.getString("office_phone");
            branchesBean.setOffice_phone(office_phone1);
            // isNull is true for an absent key as well as for a JSON null, so both cases become an
            // empty string instead of throwing.
            if (branch.isNull("industry_name_1st")) {
                branchesBean.setIndustry_id1st("");
            } else {
                String industry_name_1st = branch.getString("industry_name_1st");
                branchesBean.setIndustry_id1st(industry_name_1st);
            }
            if (branch.isNull("industry_name_2st")) {
                branchesBean.setIndustry_id2st("");
            } else {
                String industry_name_2st = branch.getString("industry_name_2st");
                branchesBean.setIndustry_id2st(industry_name_2st);
            }
            // Currencies are copied as strings in array order; an empty array gives an empty list.
            JSONArray support_currency_list = branch.getJSONArray("support_currency_list");
            for (int j = 0; j < support_currency_list.length(); j++) {
                String support_currency = support_currency_list.getString(j);
                supportCurrencyList.add(support_currency);
            }
            branchesBean.setSupport_currency_list(supportCurrencyList);
            branchesBeanList.add(branchesBean);
        }
        merchantBean.setBranchesList(branchesBeanList);
    }

    //解析EmpoyeeList
    private void getEmployeeBean(JSONObject jsonObject) throws JSONException {
        employeeBean = new EmployeeBean();
        List<RoleBean> roleBeanList = new ArrayList<>();
        JSONObject employee = jsonObject.getJSONObject("employee");
        String id = employee.getString("id");
        employeeBean.setId(id);
        String user_id = employee.getString("user_id");
        employeeBean.setUser_id(user_id);
        String branch_id = employee.getString("branch_id");
        employeeBean.setBranch_id(branch_id);
        int type = employee.getInt("type");
        employeeBean.setType(type);
        boolean enable_ji_guang_sound = employee.getBoolean("enable_ji_guang_sound");
        employeeBean.setEnable_ji_guang_sound(enable_ji_guang_sound);
        JSONArray notification_types = employee.getJSONArray("notification_types");
        List<Integer> notificationList = new ArrayList<>();
        for (int j = 0; j < notification_types.length(); j++) {
            notificationList.add(notification_types.getInt(j));
        }
        employeeBean.setNotificationList(notificationList);
        JSONArray roles = employee.getJSONArray("roles");
        for (int k = 0; k < roles.length(); k++) {
            RoleBean roleBean = new RoleBean();
            JSONObject jsonObject1 = roles.getJSONObject(k);
            String id1 = jsonObject1.getString("id");
            roleBean.setId(id1);
            String employee_id = jsonObject1.getString("employee_id");
            roleBean.setEmployee_id(employee_id);
            String remark = jsonObject1.getString("remark");
            roleBean.setRemark(remark);
            int type1 = jsonObject1.getInt("type");
            roleBean.setType(type1);
            roleBeanList.add(roleBean);
        }
        employeeBean.setRoleList(roleBeanList);

        //按顺序添加商户与员工
        LoginDataBean loginDataBean = new LoginDataBean();
        loginDataBean.setMerchantBean(merchantBean);
        loginDataBean.setEmployeeBean(employeeBean);
        loginDataBeanList.add(loginDataBean);
        // The whole list so far is persisted after each append, so once the loop ends the stored
        // list matches loginDataBeanList.
        SPUtils.putBean(CreateMerchantResultActivity.this, "LoginReturnMerchantList", loginDataBeanList);
    }

}
