/*
 * Lets a user who belongs to several merchants pick one, then switches the session to it. When the
 * screen is opened by routing with a login response, dealRouterLoginDataEvent stores the token,
 * user and merchant list in SharedPreferences. initData reads the merchant list back and shows one
 * wheel row per merchant. On confirm, the row at the wheel's position picks the merchant.
 * chooseMerchant posts its id with the stored token, and a successful response is parsed by
 * getMerchantBean and getEmployeeBean, stored, and leads to MainActivity. The back control logs
 * out after a confirmation and opens the password login screen.
 */
package com.cynelio.omipay.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.LatestTransactionBean;
import com.cynelio.omipay.bean.LoginDataBean;
import com.cynelio.omipay.bean.LoginPhoneBean;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.MonixUserBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.event.FinshEvent;
import com.cynelio.omipay.ui.activity.monix.MonixRefreshTokenReceiver;
import com.cynelio.omipay.ui.activity.monix.MonixUtils;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.receiver.RefreshTokenReceiver;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.personalcenter.Constants.Constants;
import com.cynelio.personalcenter.bean.CurrentLoginBean;
import com.cynelio.personalcenter.ui.login.PasswordLoginActivity;
import com.cynelio.personalcenter.utils.PersonalCenterSpuUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectMerchantActivity extends BaseActivity {
    @BindView(R.id.bt_select_merchant_confirm)
    Button btSelectMerchantConfirm;
    @BindView(R.id.wheelview)
    WheelView wheelview;


    /**
     * Wheel labels, one per entry of loginDataBeanList and in the same order, so a wheel position
     * is also an index into that list.
     */
    private List<String> merchantNameList;
    private BaseWheelAdapter baseWheelAdapter;
    /**
     * loginDataBeanList drives both the wheel and the confirm lookup. mLoginReturnMerchantList is
     * only loaded in initData.
     */
    private List<LoginDataBean> mLoginReturnMerchantList, loginDataBeanList;
    /**
     * Created on each confirm and dismissed by every outcome of chooseMerchant, so it must be set
     * before chooseMerchant runs.
     */
    private LoadingFragment loadingFragment;
    /**
     * Filled by getMerchantBean and getEmployeeBean while a successful choose-merchant response is
     * parsed, then read straight after by the success branch.
     */
    private MerchantBean merchantBean;
    private EmployeeBean employeeBean;

    @Override
    public void initUI() {
        hideToolBar();
        hideLoadingView();
        SetStatusBarColor(R.color.white);

        // Does nothing unless the launching intent has IsRouter set to true.
        dealRouterLoginDataEvent();
    }

    @Override
    public void initData() {
        mLoginReturnMerchantList = (List<LoginDataBean>) SPUtils.getBean(this, "LoginReturnMerchantList");
        // Reads the list back from the key that dealRouterLoginDataEvent writes, so routed and
        // stored logins both fill the wheel from SharedPreferences.
        loginDataBeanList = (List<LoginDataBean>) SPUtils.getBean(this, "LoginDataBean");
        initWhellView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_merchant;
    }

    /**
     * Copies each merchant's name into merchantNameList in list order, styles the wheel, and hands
     * it the names. With merchants A, B and C, rows 0, 1 and 2 show A, B and C.
     */
    private void initWhellView() {
        merchantNameList = new ArrayList<>();
        for (int i = 0; i < loginDataBeanList.size(); i++) {
            String merchantName = loginDataBeanList.get(i).getMerchantBean().getName();
            merchantNameList.add(merchantName);
        }
        wheelview.setSkin(WheelView.Skin.Holo);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = getColor(R.color.color_99);
        style.textSize = 15;
        style.selectedTextColor = getColor(R.color.color_button_blue);
        style.selectedTextSize = 20;
        style.holoBorderColor = getColor(R.color.color_F8);
        wheelview.setStyle(style);

        // The adapter is attached to the wheel before it gets its data, and setData then fills the
        // wheel's rows.
        baseWheelAdapter = new ArrayWheelAdapter(this);
        wheelview.setWheelAdapter(baseWheelAdapter);

        baseWheelAdapter.setData(merchantNameList);
    }


    @OnClick({R.id.bt_select_merchant_confirm, R.id.ll_select_merchant_back})
    public void onViewClicked(View view) {
        // Both ids come from the @OnClick list, and any other view id falls through without
        // effect.
        switch (view.getId()) {
            case R.id.bt_select_merchant_confirm:
                // With no merchants there is nothing to choose, so the confirm does nothing and no
                // request is sent.
                if (loginDataBeanList == null || loginDataBeanList.isEmpty()) {
                    break;
                }
                String selectItem = (String) wheelview.getSelectionItem();
                // The wheel position is used as an index because the wheel rows were built from
                // loginDataBeanList in order.
                int currentPosition = wheelview.getCurrentPosition();
                OkLogger.e(TAG, "==选中的currentPosition==" + currentPosition);
                // The index is written to both the app's store and the personal center's store
                // under the same key.
                SPUtils.put(this, "SelectMerchantIndex", currentPosition);
                PersonalCenterSpuUtils.put(this, "SelectMerchantIndex", currentPosition);

                // Example: with merchants A, B and C and the wheel at position 1, B is taken and
                // B's id is sent.
                LoginDataBean loginDataBean = loginDataBeanList.get(currentPosition);

                // The loading dialog is shown before the request and dismissed from its callbacks.
                loadingFragment = new LoadingFragment(this, null);
                loadingFragment.show(getSupportFragmentManager(), TAG);
                chooseMerchant(loginDataBean.getMerchantBean().getId());


                break;
            case R.id.ll_select_merchant_back:
                // Nothing is cleared until the user confirms the quit prompt. Cancel only closes
                // the dialog.
                OmipayUtils.showDialog(this, null, getString(R.string.quit_prompt), getString(R.string.confirm), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A LatestTransactionBean with its logout flag set is stored under
                        // LatestTransactionBean.
                        LatestTransactionBean latestTransactionBean = new LatestTransactionBean();
                        latestTransactionBean.setLogout(true);
                        SPUtils.putBean(SelectMerchantActivity.this, "LatestTransactionBean", latestTransactionBean);

                        // Posts a FinshEvent naming MainActivity on the default EventBus.
                        EventBus.getDefault().post(new FinshEvent("MainActivity"));
                        SPUtils.put(SelectMerchantActivity.this, "IsLogout", true);
                        // The token and login phone are blanked, and IsLogout is set to true.
                        SPUtils.put(SelectMerchantActivity.this, "token", "");
                        SPUtils.put(SelectMerchantActivity.this, "LoginPhone", "");
                        // Drops the push alias that a successful merchant choice sets to the
                        // employee id.
                        JPushInterface.deleteAlias(SelectMerchantActivity.this, 10000);

                        // Language falls back to English and fingerprint login to false when the
                        // keys are missing.
                        String language = (String) SPUtils.get(SelectMerchantActivity.this, "language", "English");
                        Boolean isOpenFingerprintLogin = (Boolean) SPUtils.get(SelectMerchantActivity.this, "IsOpenFingerprintLogin", false);
                        // The login screen is told it was opened by a logout. The stored language
                        // and fingerprint setting go with it, and this activity then finishes.
                        Intent start = new Intent(SelectMerchantActivity.this, PasswordLoginActivity.class);
                        start.putExtra("Entrance_Type", Constants.Entrance_Type_OMIPAY);
                        start.putExtra("Language", language);
                        start.putExtra("IsFromLogout", true);
                        start.putExtra("IsOpenFingerprintLogin", isOpenFingerprintLogin);
                        startActivity(start);
                        finish();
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
     * Reads the login response passed in the intent and turns it into the values the rest of the
     * app reads from SharedPreferences.
     */
    private void dealRouterLoginDataEvent() {
        ARouter.getInstance().inject(this);
        boolean isRouter = getIntent().getBooleanExtra("IsRouter", false);
        String LoginSuccessDataJSONObjectStr = getIntent().getStringExtra("LoginSuccessDataJSONObject");
        // Without the IsRouter flag, loginDataBeanList is left to initData.
        if (isRouter) {
            OkLogger.e(TAG, "==路由跳转过来==");
            loginDataBeanList = new ArrayList<>();
            // The personal center's saved login supplies the phone and password for
            // LoginPhoneBean.
            CurrentLoginBean currentLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(this, "CurrentLoginBean");
            JSONObject LoginSuccessDataJSONObject = null;
            try {
                LoginSuccessDataJSONObject = new JSONObject(LoginSuccessDataJSONObjectStr);
                // A missing success, data, token or merchants key throws JSONException and ends in
                // the catch below. Values written before the failing key stay saved.
                boolean success = LoginSuccessDataJSONObject.getBoolean("success");
                if (success) {
                    JSONObject dataJSONObject = LoginSuccessDataJSONObject.getJSONObject("data");
                    String token = dataJSONObject.getString("token");
                    SPUtils.put(SelectMerchantActivity.this, "token_MONIX", token);
                    // The same token is saved under both token_MONIX and token.
                    SPUtils.put(SelectMerchantActivity.this, "token", token);
                    // Area and mobile are filled only for phone logins, and the password whenever
                    // a saved login exists. With no saved login, an empty bean is stored.
                    LoginPhoneBean loginPhoneBean = new LoginPhoneBean();
                    if (currentLoginBean != null) {
                        if (currentLoginBean.getUsePhoneLogin()) {
                            loginPhoneBean.setAreaId(currentLoginBean.getAreaNumber());
                            loginPhoneBean.setAreaName("");
                            loginPhoneBean.setMobile(currentLoginBean.getPhoneNumber());
                        }
                        loginPhoneBean.setPassword(currentLoginBean.getPassword());
                    }
                    SPUtils.putBean(SelectMerchantActivity.this, "LoginPhoneBean", loginPhoneBean);

                    // User details are optional. When user is null or absent, both user beans keep
                    // their earlier stored values.
                    if (!dataJSONObject.isNull("user")) {
                        JSONObject userJsonObject = dataJSONObject.getJSONObject("user");

                        // is_set_paypassword, id, name and phone_verify_status are required once a
                        // user object is present. email and phone fall back to an empty string
                        // when null or absent.
                        boolean is_set_paypassword = userJsonObject.getBoolean("is_set_paypassword");
                        SPUtils.put(SelectMerchantActivity.this, "Is_Set_Payment_Password", is_set_paypassword);

                        String userId;
                        MonixUserBean monixUserBean = new MonixUserBean();
                        LoginUserBean loginUserBean = new LoginUserBean();
                        userId = userJsonObject.getString("id");
                        monixUserBean.setId(userId);
                        loginUserBean.setId(userId);

                        String userName = "";
                        userName = userJsonObject.getString("name");
                        monixUserBean.setName(userName);
                        loginUserBean.setName(userName);

                        String email = "";
                        if (!userJsonObject.isNull("email")) {
                            email = userJsonObject.getString("email");
                            monixUserBean.setEmail(email);
                            loginUserBean.setEmail(email);
                        } else {
                            monixUserBean.setEmail("");
                            loginUserBean.setEmail("");
                        }

                        String phone = "";
                        if (!userJsonObject.isNull("phone")) {
                            phone = userJsonObject.getString("phone");
                            monixUserBean.setPhone(phone);
                            loginUserBean.setPhone(phone);
                        } else {
                            monixUserBean.setPhone("");
                            loginUserBean.setPhone("");
                        }

                        int phone_verify_status = userJsonObject.getInt("phone_verify_status");
                        loginUserBean.setPhone_verify_status(phone_verify_status);

                        // The same user data is stored twice, as a MonixUserBean and as a
                        // LoginUserBean under separate keys.
                        SPUtils.putBean(SelectMerchantActivity.this, "LoginUserBean_Monix", monixUserBean);
                        SPUtils.putBean(SelectMerchantActivity.this, "LoginUserBean", loginUserBean);
                    }

                    JSONArray merchantsJsonArray = dataJSONObject.getJSONArray("merchants");
                    if (merchantsJsonArray.length() > 0) {
                        // Merchants marked is_delete are skipped. Example: three entries with one
                        // deleted give a two-row wheel. Only name and id are kept, and a null name
                        // becomes an empty string.
                        for (int i = 0; i < merchantsJsonArray.length(); i++) {
                            JSONObject object = merchantsJsonArray.getJSONObject(i);
                            // An entry without is_delete throws. The list is then not saved,
                            // because the writes below come after the loop.
                            boolean is_delete = object.getBoolean("is_delete");
                            if (!is_delete) {
                                MerchantBean merchantBean = new MerchantBean();
                                if (object.isNull("name")) {
                                    merchantBean.setName("");
                                } else {
                                    merchantBean.setName(object.getString("name"));
                                }
                                String merchantId = object.getString("id");
                                merchantBean.setId(merchantId);

                                LoginDataBean loginData = new LoginDataBean();

                                loginData.setMerchantBean(merchantBean);

                                loginDataBeanList.add(loginData);
                            }
                        }
                    }
                    // One list goes under two keys. The confirm reads it back through initData,
                    // which uses LoginDataBean.
                    SPUtils.putBean(SelectMerchantActivity.this, "LoginReturnMerchantList", loginDataBeanList);
                    SPUtils.putBean(SelectMerchantActivity.this, "LoginDataBean", loginDataBeanList);

                    // Marks the session as logged in, then sends one broadcast to each token
                    // refresh receiver by explicit class and action.
                    SPUtils.put(this, "IsLogout", false);
                    Intent intent = new Intent(SelectMerchantActivity.this, RefreshTokenReceiver.class);
                    intent.setAction("com.example.omipay");
                    sendBroadcast(intent);
                    Intent intentMonix = new Intent(SelectMerchantActivity.this, MonixRefreshTokenReceiver.class);
                    intentMonix.setAction("com.cynelio.monix");
                    sendBroadcast(intentMonix);
                } else {
                    // A response with success false shows its msg as a toast, and nothing is
                    // stored.
                    String msg = LoginSuccessDataJSONObject.getString("msg");
                    MonixUtils.showToast(SelectMerchantActivity.this, msg, 2);
                }
            } catch (JSONException e) {
                // The parse error message is logged and also shown to the user as a toast.
                OkLogger.e(TAG, "==登录成功返回数据解析错误==" + e.getMessage());
                MonixUtils.showToast(SelectMerchantActivity.this, e.getMessage(), 2);
            }
        }
    }

    /**
     * Builds a fresh MerchantBean in the merchantBean field from the merchant object of the
     * choose-merchant response. Most keys are read with getString, so a missing one throws
     * JSONException. name, industry_name_1st and industry_name_2st may be null and become an empty
     * string.
     */
    private void getMerchantBean(JSONObject jsonObject) throws JSONException {
        merchantBean = new MerchantBean();
        // Never set from the response, so the merchant is always stored with face verification
        // turned off.
        boolean isNeedFaceVerification = false;
        List<BranchesBean> branchesBeanList;
        branchesBeanList = new ArrayList<>();

        String merchantNumber = jsonObject.getString("number");
        merchantBean.setNumber(merchantNumber);
        if (jsonObject.isNull("name")) {
            merchantBean.setName("");
        } else {
            String merchantName = jsonObject.getString("name");
            merchantBean.setName(merchantName);
        }

        String shortName = jsonObject.getString("short_name");
        merchantBean.setShort_name(shortName);

        String industryId = jsonObject.getString("industry_id");
        merchantBean.setIndustry_id(industryId);

        String street = jsonObject.getString("street");
        merchantBean.setStreet(street);

        String qrLogoUrl = jsonObject.getString("qr_logo_url");
        merchantBean.setQr_logo_url(qrLogoUrl);

        String mobilePhone = jsonObject.getString("mobile_phone");
        merchantBean.setMobile_phone(mobilePhone);

        String officePhone = jsonObject.getString("office_phone");
        merchantBean.setOffice_phone(officePhone);

        String email = jsonObject.getString("email");
        merchantBean.setEmail(email);

        String merchantId = jsonObject.getString("id");
        merchantBean.setId(merchantId);

        boolean isAgreeCardPay = jsonObject.getBoolean("is_agree_cardpay");
        merchantBean.setIs_agree_cardpay(isAgreeCardPay);
        String branchId;
        String localMerchantId;
        int type;
        String number;
        String name;
        String localShortName;
        String address;
        String localMobilePhone;
        String localOfficePhone;
        String industryId1st;
        String industryId2st;

        // Each branch keeps its ids, type, number, names, address, phones, industry names and the
        // currencies from its support_currency_list, in response order. An empty branchs array
        // gives an empty branch list.
        JSONArray branchsJsonArray = jsonObject.getJSONArray("branchs");
        for (int i = 0; i < branchsJsonArray.length(); i++) {
            JSONObject object = branchsJsonArray.getJSONObject(i);
            BranchesBean branchesBean = new BranchesBean();
            List<String> support_currency_list = new ArrayList<>();

            branchId = object.getString("id");
            branchesBean.setId(branchId);

            localMerchantId = object.getString("merchant_id");
            branchesBean.setMerchant_id(localMerchantId);

            type = object.getInt("type");
            branchesBean.setType(type);

            number = object.getString("number");
            branchesBean.setNumber(number);

            name = object.getString("name");
            branchesBean.setName(name);

            localShortName = object.getString("short_name");
            branchesBean.setShort_name(localShortName);

            address = object.getString("address");
            branchesBean.setAddress(address);

            localMobilePhone = object.getString("mobile_phone");
            branchesBean.setMobile_phone(localMobilePhone);

            localOfficePhone = object.getString("office_phone");
            branchesBean.setOffice_phone(localOfficePhone);

            if (object.isNull("industry_name_1st")) {
                branchesBean.setIndustry_id1st("");
            } else {
                industryId1st = object.getString("industry_name_1st");
                branchesBean.setIndustry_id1st(industryId1st);
            }

            if (object.isNull("industry_name_2st")) {
                branchesBean.setIndustry_id2st("");
            } else {
                industryId2st = object.getString("industry_name_2st");
                branchesBean.setIndustry_id2st(industryId2st);
            }

            // Currency codes are copied in array order.
            JSONArray supportCurrencyListJsonArray = object.getJSONArray("support_currency_list");
            for (int j = 0; j < supportCurrencyListJsonArray.length(); j++) {
                support_currency_list.add(supportCurrencyListJsonArray.getString(j));
            }
            branchesBean.setSupport_currency_list(support_currency_list);

            branchesBeanList.add(branchesBean);
        }
        merchantBean.setBranchesList(branchesBeanList);
        merchantBean.setNeedFaceVerification(isNeedFaceVerification);
    }

    /**
     * Builds a fresh EmployeeBean in the employeeBean field. branch_id may be null and becomes an
     * empty string, and any other missing key throws JSONException.
     */
    private void getEmployeeBean(JSONObject jsonObject) throws JSONException {
        employeeBean = new EmployeeBean();
        String userId;
        String branchId;
        boolean enable_ji_guang_sound;
        List<Integer> integerList;
        List<RoleBean> roleBeanList;
        roleBeanList = new ArrayList<>();

        String employeeId = jsonObject.getString("id");
        employeeBean.setId(employeeId);

        userId = jsonObject.getString("user_id");
        employeeBean.setUser_id(userId);

        if (jsonObject.isNull("branch_id")) {
            employeeBean.setBranch_id("");
        } else {
            branchId = jsonObject.getString("branch_id");
            employeeBean.setBranch_id(branchId);
        }

        enable_ji_guang_sound = jsonObject.getBoolean("enable_ji_guang_sound");
        employeeBean.setEnable_ji_guang_sound(enable_ji_guang_sound);

        // notification_types holds integers, and each must parse as int.
        JSONArray notification_typesJsonArray = jsonObject.getJSONArray("notification_types");
        integerList = new ArrayList<>();
        for (int i = 0; i < notification_typesJsonArray.length(); i++) {
            int notification_type = notification_typesJsonArray.getInt(i);
            integerList.add(notification_type);
        }
        employeeBean.setNotificationList(integerList);

        // Every role needs id, employee_id, remark and an integer type.
        JSONArray rolesJsonArray = jsonObject.getJSONArray("roles");
        for (int i = 0; i < rolesJsonArray.length(); i++) {

            RoleBean roleBean = new RoleBean();
            String id;
            String employeeIdLocal;
            String remark;
            int type;
            JSONObject loopJson = rolesJsonArray.getJSONObject(i);
            id = loopJson.getString("id");
            roleBean.setId(id);

            employeeIdLocal = loopJson.getString("employee_id");
            roleBean.setEmployee_id(employeeIdLocal);

            remark = loopJson.getString("remark");
            roleBean.setRemark(remark);

            type = loopJson.getInt("type");
            roleBean.setType(type);

            roleBeanList.add(roleBean);
        }
        employeeBean.setRoleList(roleBeanList);
    }

    /**
     * Posts the stored token and the chosen merchant id as JSON. loadingFragment must already be
     * showing, since each result path dismisses it.
     */
    private void chooseMerchant(String merchantId) {
        // A missing token is sent as an empty string.
        String token = (String) SPUtils.get(this, "token", "");

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchantId", merchantId);
            OkLogger.e(TAG, "==选择商户请求==" + merchantId);

            OkGo okGo = OkGo.getInstance();
            String language = (String) SPUtils.get(this, "language", "English");
            // Only the exact value English selects en-US. Any other stored language sends zh-CN.
            if (language.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // Tagged with the activity. The callbacks below run on a success or an error response.
            OkGo.<String>post("https://pay-gateway.example/GroupUser/ChooseMerchantRequest")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The loading dialog is dismissed before the body is parsed, so it
                            // closes whatever the outcome.
                            loadingFragment.dismiss();

                            String body = response.body();
                            OkLogger.e(TAG, "=======选择商户onSuccessBody========" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    //解析商户信息
                                    JSONObject merchantJsonObject = jsonObject.getJSONObject("merchant");
                                    // The merchant is parsed before the employee. A JSON error in
                                    // either shows an error dialog, leaving nothing saved and
                                    // the user on this screen.
                                    getMerchantBean(merchantJsonObject);
                                    //解析员工信息
                                    JSONObject employeeJsonObject = jsonObject.getJSONObject("employee");
                                    getEmployeeBean(employeeJsonObject);

                                    // Merchant and employee are combined only once both have
                                    // parsed.
                                    LoginDataBean loginData = new LoginDataBean();
                                    loginData.setMerchantBean(merchantBean);
                                    loginData.setEmployeeBean(employeeBean);

                                    //存储商户信息到本地
                                    SPUtils.putBean(SelectMerchantActivity.this, "MerchantBean", loginData.getMerchantBean());
                                    // Once both beans are stored, the push alias is set to the
                                    // employee id, MainActivity opens and this screen finishes.
                                    SPUtils.putBean(SelectMerchantActivity.this, "EmployeeBean", loginData.getEmployeeBean());

                                    JPushInterface.setAlias(SelectMerchantActivity.this, 10000, loginData.getEmployeeBean().getId());
                                    startActivity(new Intent(SelectMerchantActivity.this, MainActivity.class));
                                    SelectMerchantActivity.this.finish();
                                } else {
                                    // A failure must carry msg and return_code, or it ends in the
                                    // JSON error dialog instead.
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    // RE_LOGIN shows a token timeout dialog whose button goes to
                                    // SplashActivity and finishes this screen. Other codes show
                                    // the server's msg and leave the user here to pick again.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(SelectMerchantActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_all_payment_channel_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(SelectMerchantActivity.this, SplashActivity.class));
                                                SelectMerchantActivity.this.finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(SelectMerchantActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_all_payment_channel_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                OmipayUtils.showCustomDialog(SelectMerchantActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_all_payment_channel_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Dismissed first, so a network or HTTP failure also leaves the screen
                            // usable.
                            loadingFragment.dismiss();

                            String body = response.body();
                            OkLogger.e(TAG, "=======选择商户onError========" + body);
                            //返回异常
                            OmipayUtils.handleError(SelectMerchantActivity.this, response, getString(R.string.get_all_payment_channel_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });

        } catch (JSONException e) {
            // Building the request JSON failed, so no request went out, and only the loading
            // dialog needs closing.
            e.printStackTrace();
            loadingFragment.dismiss();
        }
    }
}
