/*
 * Runs a sign-in screen for one known account, offering password entry, a verification-code
 * screen, or a fingerprint prompt that replays a stored password or access code. onCreate wires
 * the views and then calls initData, which fills account, isPhone, the phone fields and the
 * fingerprint flag from intent extras or from the stored CurrentLoginBean. Only after that does it
 * start the password-existence check and the user-name lookup, because both build their request
 * bodies from isPhone and account. The int field type is the shared mode switch: initData and the
 * password-existence response write it, and onClick reads it to choose between a password request,
 * the verification-code screen and the fingerprint prompt. A successful login rewrites the stored
 * CurrentLoginBean and uses ARouter to open the main page or the merchant-selection page, chosen
 * from the merchants array in the response.
 */
package com.cynelio.personalcenter.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynelio.personalcenter.Constants.Constants;
import com.cynelio.personalcenter.R;
import com.cynelio.personalcenter.bean.CurrentLoginBean;
import com.cynelio.personalcenter.utils.PersonalCenterFingerprintUtil;
import com.cynelio.personalcenter.utils.PersonalCenterSpuUtils;
import com.cynelio.personalcenter.utils.PersonalCenterUtils;
import com.cynelio.personalcenter.utils.okhttp.OkHttpUtils;
import com.cynelio.personalcenter.utils.okhttp.RawResponseHandler;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description：密码登录
 */
public class PasswordLoginActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Serves as the log tag and also as the fragment tag for every dialog this screen shows
     * through getSupportFragmentManager.
     */
    private String TAG = "PasswordLoginActivity";
    private Toolbar toolbar_pc_password_login;
    private TextView tv_pc_password_login_short_name,tv_pc_password_login_name, tv_pc_password_login_account,tv_pc_password_login_forget;
    private Button btn_pc_password_login;
    private AppCompatEditText et_pc_password_login_password;
    private TextInputLayout til_pc_password_login_password;
    /**
     * isOpenFingerprintLogin is a boxed Boolean because it can be filled from the stored bean,
     * which may hold null. initData turns null into false before judgeIsSetLoginPassword unboxes
     * it inside an if, where a null would throw.
     */
    private Boolean isFromLogout, isPhone = false, isOpenFingerprintLogin = false; // 是否从退出登录返回登录页,  是否是手机号登录（true：手机号登录   false：邮箱登录）
    /**
     * The phone defaults last until initData replaces them for phone accounts. account has no
     * default, so it stays null unless an intent extra or the stored bean provides it. Later code
     * calls account.equals(...), so a null account would throw there.
     */
    private String account, shortName = "CN" , areaNumber = "+86" , phoneNumber = "";
    /**
     * Created in the fingerprint onAuthenticationStart callback and dismissed in
     * onAuthenticationSucceeded, so the success path depends on the start callback having run
     * first.
     */
    private PersonalCenterFingerprintFragment fingerPrintFragment;
    /**
     * Holds whichever loading dialog was shown last. Both login and accessCodeLogin dismiss it in
     * their callbacks, so it must be assigned before either request is sent: onClick does this for
     * type 0, and the fingerprint success callback does it for types 10 and 20.
     */
    private LoadingDialog loadingFragment;
    /**
     * The "English" default is overwritten in initData by the "Language" extra, even when that
     * extra is missing and the value is null.
     */
    private String language = "English";
    /**
     * Set to true by a login response when the merchants array is empty or every entry has
     * is_delete true. It then routes to the main page without a merchant id.
     */
    private Boolean hasNoMerchant = false;
    /**
     * Collects the ids of merchants whose is_delete is false, in response order. Its size decides
     * between opening the main page directly and opening the selection page, and the saved
     * SelectMerchantIndex is used as a position in it.
     */
    private List<String> list_merchantId = new ArrayList<>();
    /**
     * When false, initData hides the toolbar and takes the account details from the stored bean
     * instead of from the intent.
     */
    private Boolean isFromPersonalCenter = false; //是否是从PersonalCenterLoginActivity进入登录界面
    /**
     * initData and the judgeIsSetLoginPassword response write this field. onClick reads it, and
     * the fingerprint success callback reads it again, with 10 selecting a password replay and 20
     * selecting an access-code request.
     */
    private int type = 0; //登录方式type   0：密码登录   1：手机号验证码登录    2：邮箱验证码登录   10：指纹登录   20：快捷码登录
    /**
     * Comes from the IsSwitchLoginMethod extra. When it is true and the chosen method is 0,
     * initData resets the screen to plain password entry.
     */
    private Boolean isFromSwitch = false; // 是否从切换登录方式界面返回的密码登录界面

    /**
     * The order of calls matters. initUI must look up the views before initData writes to them
     * (the toolbar and the account text), and initData must set isPhone and account before the two
     * network calls serialise them into request bodies.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features requested after the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pc_password_login);
        initUI();
        initData();
        judgeIsSetLoginPassword();
        getUserName();
    }

    /**
     * 初始化界面
     */
    private void initUI() {

        // Pairs with the PersonalCenterApp.removeALLActivity_ call that both login paths make
        // after a successful response.
        PersonalCenterApp.addActivity_(this);

        PersonalCenterUtils.SetStatusBarColor(this, R.color.pc_color_white);

        toolbar_pc_password_login = (Toolbar) findViewById(R.id.toolbar_pc_password_login);
        // Back navigation just closes this screen. Nothing here cancels a request already in
        // flight, so its callback can still arrive afterwards.
        toolbar_pc_password_login.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_pc_password_login_short_name = (TextView) findViewById(R.id.tv_pc_password_login_short_name);
        tv_pc_password_login_name = (TextView) findViewById(R.id.tv_pc_password_login_name);

        tv_pc_password_login_account = (TextView) findViewById(R.id.tv_pc_password_login_account);

        tv_pc_password_login_forget = (TextView) findViewById(R.id.tv_pc_password_login_forget);
        // The activity itself is the click listener for the forgot link, the login button and the
        // other-methods link, and onClick tells them apart by view id.
        tv_pc_password_login_forget.setOnClickListener(this);

        btn_pc_password_login = (Button) findViewById(R.id.btn_pc_password_login);
        btn_pc_password_login.setOnClickListener(this);

        TextView tv_pc_password_login_other = (TextView) findViewById(R.id.tv_pc_password_login_other);
        tv_pc_password_login_other.setOnClickListener(this);

        //密码
        et_pc_password_login_password = (AppCompatEditText) findViewById(R.id.et_pc_password_login_password);
        til_pc_password_login_password = (TextInputLayout) findViewById(R.id.til_pc_password_login_password);
        // Keeps the login button enabled only while the password field has text. It fires on every
        // change, including the setText("") in initData, which disables the button.
        et_pc_password_login_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: deleting the last character leaves s empty, so the button is greyed
                // out; typing "a" re-enables it with the blue background. The fingerprint and code
                // modes enable the button themselves, since they hide this field.
                if(TextUtils.isEmpty(s)){
                    btn_pc_password_login.setEnabled(false);
                    btn_pc_password_login.setBackgroundResource(R.drawable.shape_btn_blue_unable);
                }else {
                    btn_pc_password_login.setEnabled(true);
                    btn_pc_password_login.setBackgroundResource(R.drawable.shape_btn_blue);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData(){

        //获取语言
        language = getIntent().getStringExtra("Language");
        // getStringExtra returns null when the extra is absent, and that null is what gets stored
        // under "Language".
        PersonalCenterSpuUtils.put(this, "Language", language);

        //获取是否是从退出登录返回登录页
        isFromLogout = getIntent().getBooleanExtra("IsFromLogout", false);
        //是否是从PersonalCenterLoginActivity进入登录界面
        isFromPersonalCenter = getIntent().getBooleanExtra("IsFromPersonalCenterLoginActivity", false);
        //获取登录名
        account = getIntent().getStringExtra("Account");
        //是否是手机号登录
        isPhone = getIntent().getBooleanExtra("IsPhone", true);

        //获取本地数据库中当前登录信息
        CurrentLoginBean currentLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(PasswordLoginActivity.this,"CurrentLoginBean");
        // Coming from PersonalCenterLoginActivity, the account is taken from the intent. The
        // fingerprint flag is inherited from the stored bean only when the stored account matches.
        // Example: stored account "b" with the flag true and intent account "a" gives false;
        // intent account "b" gives true.
        if(isFromPersonalCenter){
            // Without a stored bean, isOpenFingerprintLogin keeps its false default.
            if(currentLoginBean != null){
                //是否打开了指纹登录，即通过上次记录的账号(account),判断本地记录是否是当前账号,若本地记录的账号与current相等，则取本地的指纹登录标识；否则为false
                if(account.equals(currentLoginBean.getAccount())){
                    // The stored value can be null, which is why the following check exists.
                    isOpenFingerprintLogin = currentLoginBean.getOpenFingerprintLogin();
                    //若NULL，为false
                    if(isOpenFingerprintLogin == null){
                        isOpenFingerprintLogin = false ;
                    }
                }else {
                    isOpenFingerprintLogin = false ;
                }
            }
            //设置手机号及前缀
            if(isPhone){
                // These extras are read only for phone accounts. Email accounts keep "CN", "+86"
                // and "" as their prefix and number.
                shortName = getIntent().getStringExtra("ShortName");
                areaNumber = getIntent().getStringExtra("AreaNumber");
                phoneNumber = getIntent().getStringExtra("PhoneNumber");
            }
        }else {
            // Not coming from PersonalCenterLoginActivity: INVISIBLE hides the back toolbar but
            // keeps its layout space, and the account details come entirely from the stored bean.
            toolbar_pc_password_login.setVisibility(View.INVISIBLE);
            // When there is no stored bean, account stays null and isPhone keeps the value read
            // from the IsPhone extra, which defaults to true.
            if(currentLoginBean != null){
                // The stored bean decides phone or email mode here, overriding the IsPhone extra
                // read above.
                isPhone = currentLoginBean.getUsePhoneLogin();
                account = currentLoginBean.getAccount();
                //是否打开了指纹登录
                isOpenFingerprintLogin = currentLoginBean.getOpenFingerprintLogin();
                // Same null-to-false normalisation as the other branch, needed before the flag is
                // unboxed later.
                if(isOpenFingerprintLogin == null){
                    isOpenFingerprintLogin = false;
                }
                //设置手机号及前缀
                if(isPhone){
                    // Restores the phone prefix and number saved at the last successful phone
                    // login.
                    shortName = currentLoginBean.getShortName();
                    areaNumber = currentLoginBean.getAreaNumber();
                    phoneNumber = currentLoginBean.getPhoneNumber();
                }
            }
        }
        // Shows whichever account the branch above settled on.
        tv_pc_password_login_account.setText(account);

        //是否是从切换登录方式界面返回的密码登录界面
        isFromSwitch = getIntent().getBooleanExtra("IsSwitchLoginMethod", false);
        //切换登录方式界面 选中的哪种登录方式
        if(isFromSwitch){
            //获取选中的登录方式
            int type = getIntent().getIntExtra("SwitchLoginMethodType", 0);
            // The local type shadows the field. Only a chosen value of 0 is copied into this.type;
            // any other choice leaves the field at 0 here. The asynchronous
            // judgeIsSetLoginPassword response can still change the mode after this reset.
            if(type == 0){
                //设置密码登录界面样式
                this.type = type;
                // Clearing the text fires the watcher, which also disables the button. This block
                // restores the password field and forget link that the fingerprint and code modes
                // hide.
                et_pc_password_login_password.setText("");
                til_pc_password_login_password.setVisibility(View.VISIBLE);
                tv_pc_password_login_forget.setVisibility(View.VISIBLE);
                btn_pc_password_login.setText(getString(R.string.pc_log_in));
                // Repeats the watcher's disabled state so that the button style is right even if
                // the text was already empty and no change event fires.
                btn_pc_password_login.setEnabled(false);
                btn_pc_password_login.setBackgroundResource(R.drawable.shape_btn_blue_unable);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the login button's action depends on type. The forgot link and the other-methods
        // link behave the same in every mode.
        if(v.getId() == R.id.btn_pc_password_login){
            //密码(密码登录)
            if(type == 0){
                // The dialog is shown before the request and closed in both login callbacks, so it
                // stays up for the whole round trip.
                loadingFragment = new LoadingDialog(PasswordLoginActivity.this,getString(R.string.sign_ing));
                loadingFragment.show(getSupportFragmentManager(),TAG);

                // The password is sent untrimmed. The watcher keeps the button disabled while the
                // field is empty, so in this mode the value is normally non-empty.
                login(et_pc_password_login_password.getText().toString());

            }else if(type == 1  || type == 2){
                //验证码登录 type  1：手机号登录  2：邮箱登录
                Intent intent = new Intent(PasswordLoginActivity.this,VerificationCodeActivity.class);
                // Code-login path. IsPwdErrorExceedThird is false here, unlike the return_code "7"
                // branch in the login responses, which opens the same screen with true.
                intent.putExtra("IsPwdErrorExceedThird",false); //是否密码错误3次
                intent.putExtra("Account",account);
                intent.putExtra("IsPhone",isPhone);
                // Area and phone extras are added only for phone accounts, so an email account
                // sends just Account and IsPhone.
                if(isPhone){
                    intent.putExtra("AreaNumber",areaNumber);
                    intent.putExtra("PhoneNumber",phoneNumber);
                }
                intent.putExtra("Type",2);   // 1: 忘记密码，2：登录
                // MsgType 1 goes with the login flows here and in the return_code "7" branches,
                // while the forgot-password link below sends 2.
                intent.putExtra("MsgType",1);
                startActivity(intent);
            }else if(type == 10){
                //指纹登录(密码登录)
                openFingerprint();
            }else if(type == 20){
                //指纹登录(快捷码登录)
                openFingerprint();
            }
        }else if(v.getId() == R.id.tv_pc_password_login_forget){
            // The forgot-password link opens the same verification screen with Type 1, carrying
            // the account and, for phone accounts, the prefix and number.
            Intent intent = new Intent(PasswordLoginActivity.this,VerificationCodeActivity.class);
            intent.putExtra("Type",1);   // 1: 忘记密码，2：登录
            intent.putExtra("Account",account);
            intent.putExtra("IsPhone",isPhone);
            if(isPhone){
                intent.putExtra("AreaNumber",areaNumber);
                intent.putExtra("PhoneNumber",phoneNumber);
            }
            intent.putExtra("MsgType",2);
            startActivity(intent);
        }else if(v.getId() == R.id.tv_pc_password_login_other){
            // Passes the current type so the fragment knows the active method. The phone setters
            // are called after show(), and only for phone accounts.
            SwitchLoginMethodFragment switchLoginMethodFragment = new SwitchLoginMethodFragment(PasswordLoginActivity.this,isPhone,account,type);
            switchLoginMethodFragment.show(getSupportFragmentManager(), TAG);
            if(isPhone){
                switchLoginMethodFragment.setmPhoneNumber(phoneNumber);
                switchLoginMethodFragment.setSelectNumber(areaNumber);
            }
        }
    }

    /**
     * 登录
     * @param password  密码
     */
    private void login(String password){
        // Reads the entrance type from preferences, defaulting to Entrance_Type_MONIX, and uses it
        // below to choose the AppId. A stored value that matches neither constant sends the
        // request without an AppId key.
        int entrance_type = (int) PersonalCenterSpuUtils.get(PasswordLoginActivity.this, "Entrance_Type", Constants.Entrance_Type_MONIX);
        //1、设置参数
        Map<String, Object> params = new HashMap<String, Object>();
        // Request body: Account and Password as entered, AccountType 2 for phone or 1 for email,
        // and RegType fixed at 0.
        params.put("Account", account);
        params.put("Password", password);
        if(isPhone){
            params.put("AccountType", 2);
        }else {
            params.put("AccountType", 1);
        }
        params.put("RegType", 0);
        //服务商
        if(entrance_type == Constants.Entrance_Type_MONIX){
            params.put("AppId", "YOUR_APP_ID");
            //商户
        }else if(entrance_type == Constants.Entrance_Type_OMIPAY){
            params.put("AppId", "YOUR_APP_ID");
        }

        //2.设置JSON格式
        // 使用Gson.
        Gson gson = new Gson();
        // Gson turns the HashMap into a flat JSON object whose key order follows HashMap
        // iteration, not the order of the put calls.
        String json = gson.toJson(params);
        // 请求体含密码，不写入日志
        Log.e(TAG,"==登录请求==");

        //3.开始网络请求
        OkHttpUtils
                .get()
                .post("https://g.payment.example/GroupUser/UserLogin", json,new RawResponseHandler() {
                    // Handles a transport-level success. The body must still be checked: success
                    // true leads to navigation, and success false is handled through return_code
                    // and msg.
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        // The dialog is dismissed first, so every path below, including parse
                        // errors, leaves the screen usable.
                        loadingFragment.dismiss();
                        Log.e(TAG,"==登录成功返回=="+"response=="+response);
                        try {
                                JSONObject jsonObject = new JSONObject(response);
                                //isSuccess：是否调用成功  是否登录成功
                                boolean isSuccess = jsonObject.getBoolean("success");
                                // Expected shape on success: data holds a merchants field that is
                                // null, absent, or an array of objects each carrying id and
                                // is_delete.
                                if (isSuccess) {
                                    //登录成功
                                    //保存最后一次登录账号
                                    PersonalCenterUtils.recordLoginAccount(PasswordLoginActivity.this, isPhone, account, areaNumber, phoneNumber);
                                    // Any JSONException inside this block shows a toast and
                                    // returns before putBean and removeALLActivity_. A missing
                                    // is_delete or id is one such case, since getBoolean and
                                    // getString throw on missing keys.
                                    try{
                                        //解析json（是否有商户）
                                        JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                                        //获取本地数据库中当前登录信息
                                        CurrentLoginBean currentLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(PasswordLoginActivity.this,"CurrentLoginBean");
                                        // Fingerprint state for the bean being saved: a new bean
                                        // starts disabled. For an existing bean, the same account
                                        // keeps its flag, while a different account clears it and
                                        // asks for the enable prompt to be shown.
                                        if(currentLoginBean == null){
                                            currentLoginBean =  new CurrentLoginBean();
                                            currentLoginBean.setOpenFingerprintLogin(false);   //是否打开了指纹登录
                                        }else {
                                            //通过上次记录的账号(account),判断本地记录是否是当前账号,若本地记录的账号与current相等，则取本地的指纹登录标识；否则为false
                                            if(account.equals(currentLoginBean.getAccount())){
                                                // Setting the flag to its own value leaves it
                                                // unchanged. The branch exists only to contrast with
                                                // the account-changed case.
                                                currentLoginBean.setOpenFingerprintLogin(currentLoginBean.getOpenFingerprintLogin());
                                            }else {
                                                currentLoginBean.setOpenFingerprintLogin(false);
                                                currentLoginBean.setNeedDisplayOpenFingerprintLogin(true);    //是否需要显示是否打开了指纹登录弹框
                                            }
                                        }

                                        // Identity fields are overwritten with this login's
                                        // values. For email logins the area and phone fields keep
                                        // whatever the stored bean already held.
                                        currentLoginBean.setUsePhoneLogin(isPhone);   //是否是手机登录
                                        currentLoginBean.setAccount(account);     //上一次登录名
                                        if(isPhone){
                                            currentLoginBean.setAreaNumber(areaNumber); //手机字段
                                            currentLoginBean.setPhoneNumber(phoneNumber); //手机号
                                        }
                                        // Marks this as a password login and stores the password
                                        // in the bean. Fingerprint mode 10 later reads this stored
                                        // password back and passes it to login().
                                        currentLoginBean.setPasswordLogin(true); //是否是密码登录
                                        currentLoginBean.setVertificationCodeLogin(false); //是否是验证码登录
                                        currentLoginBean.setPassword(password);

                                        //判断是否有商户
                                        if(jsonObject_data.isNull("merchants")){
                                            //没有商户，直接跳转主页面
                                            ARouter.getInstance().build("/ui/activity/MainActivity")
                                                    .withBoolean("IsRouter", true)
                                                    .withString("LoginSuccessDataJSONObject", response)
                                                    .navigation();
                                        }else {
                                            //有商户返回数据
                                            //有商户 merchants : [{id,is_delete}]
                                            //获取是否有商户信息
                                            JSONArray array_merchants = jsonObject_data.getJSONArray("merchants");
                                            // Example: merchants
                                            // [{id:"m1",is_delete:true},{id:"m2",is_delete:false}]
                                            // yields list ["m2"] and isAllDisabled false, so size
                                            // 1 opens the main page with OnlyOneMerchantId "m2".
                                            // An empty array or all-deleted entries set
                                            // hasNoMerchant instead.
                                            if(array_merchants.length() > 0){
                                                boolean isAllDisabled = true;
                                                //存储商户id
                                                for(int i=0;i<array_merchants.length();i++) {
                                                    // Each element must be an object; getJSONObject
                                                    // throws otherwise, and the inner catch handles it.
                                                    JSONObject jsonObject_merchants = array_merchants.getJSONObject(i);

                                                    //判断当前登录账号名下商户状态是否都被禁用
                                                    Boolean is_delete = jsonObject_merchants.getBoolean("is_delete");
                                                    if(!is_delete){
                                                        isAllDisabled = false;
                                                    }
                                                    //过滤被禁用的商户
                                                    if(!is_delete){
                                                        String merchantId = jsonObject_merchants.getString("id");
                                                        list_merchantId.add(merchantId);  // 商户id
                                                    }
                                                }

                                                //如果当前登录账号名下商户全部被禁用，则直接进入主页
                                                if(isAllDisabled){
                                                    //当前登录账号的商户全部被禁用
                                                    Log.e(TAG,"==当前登录账号的商户全部被禁用==");
                                                    // Every merchant is deleted, so this login is
                                                    // treated like one with no merchants and goes to the
                                                    // main page without an id.
                                                    hasNoMerchant = true;
                                                }
                                            }else {
                                                //当前登录账号下没有商户，直接跳转主页面
                                                Log.e(TAG,"==当前登录账号返回商户列表为空==");
                                                hasNoMerchant = true;
                                            }

                                            //判断是否没有商户（包括未返回以及当前登录账号名下商户全部被禁用）
                                            if(hasNoMerchant){
                                                ARouter.getInstance().build("/ui/activity/MainActivity")
                                                        .withBoolean("IsRouter", true)
                                                        .withString("LoginSuccessDataJSONObject", response)
                                                        .navigation();
                                            }else {
                                                //如果当前账号返回商户信息只有一个（只有名下商户中只有一个没有被禁用），则直接进入主页
                                                if(list_merchantId.size() == 1){
                                                    //进入主页
                                                   ARouter.getInstance().build("/ui/activity/MainActivity")
                                                                .withBoolean("IsFromSelectMerchantActivity", false)
                                                               .withString("OnlyOneMerchantId", list_merchantId.get(0))
                                                               .withBoolean("IsRouter", true)
                                                               .withString("LoginSuccessDataJSONObject", response)
                                                               .navigation();
                                                }else if(list_merchantId.size() > 1) {
                                                    //如果当前账号返回商户信息有多个（被禁用的除外），进入选择商户页面，
                                                    CurrentLoginBean lastLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(PasswordLoginActivity.this,"CurrentLoginBean");
                                                    // Reuses the saved merchant choice only when the
                                                    // stored account equals the one just logged in;
                                                    // otherwise the selection page opens. The stored
                                                    // account must be non-null for equals to be called.
                                                    if(lastLoginBean != null && lastLoginBean.getAccount().equals(account)){
                                                        //如果和上一次登录名一致，并且上一次选中的商户不为空，则直接进入主页
                                                        int selectMerchantIndex = (int) PersonalCenterSpuUtils.get(PasswordLoginActivity.this, "SelectMerchantIndex", 0);
                                                        //上一次未选商户
                                                        if(selectMerchantIndex >= list_merchantId.size()){
                                                            //进入选择商户页面
                                                            ARouter.getInstance().build("/ui/activity/SelectMerchantActivity")
                                                                    .withBoolean("IsRouter", true)
                                                                    .withString("LoginSuccessDataJSONObject", response)
                                                                    .navigation();
                                                        }else {
                                                            //进入主页
                                                            ARouter.getInstance().build("/ui/activity/MainActivity")
                                                                    .withBoolean("IsFromSelectMerchantActivity", false)
                                                                    .withString("OnlyOneMerchantId", list_merchantId.get(selectMerchantIndex))
                                                                    .withBoolean("IsRouter", true)
                                                                    .withString("LoginSuccessDataJSONObject", response)
                                                                    .navigation();
                                                        }
                                                    }else {
                                                        //进入选择商户页面
                                                        ARouter.getInstance().build("/ui/activity/SelectMerchantActivity")
                                                                .withBoolean("IsRouter", true)
                                                                .withString("LoginSuccessDataJSONObject", response)
                                                                .navigation();
                                                    }
                                                }
                                            }
                                        }

                                        // The bean is saved after navigation has been requested,
                                        // still inside this callback.
                                        PersonalCenterSpuUtils.putBean(PasswordLoginActivity.this, "CurrentLoginBean",currentLoginBean);

                                    }catch(JSONException e){
                                        // Reached for malformed data after success true. The
                                        // return skips removeALLActivity_, so the login screen
                                        // stays open.
                                        Log.e(TAG,"==登录成功返回数据解析错误=="+e.getMessage());
                                        PersonalCenterUtils.showToast(PasswordLoginActivity.this, e.getMessage(),2);
                                        return;
                                    }
                                    //销毁多有页面
                                    PersonalCenterApp.removeALLActivity_();
                                } else {
                                    // On success false, return_code is read as a string; org.json
                                    // coerces a numeric value to its text. Code "7" opens the
                                    // verification screen flagged as a password-error lockout, and
                                    // any other code shows msg.
                                    String msg = jsonObject.getString("return_code");
                                    if(msg.equals("7")){
                                        //跳转短信验证界面
                                        Intent intent = new Intent(PasswordLoginActivity.this,VerificationCodeActivity.class);
                                        intent.putExtra("IsPwdErrorExceedThird",true); //是否密码错误3次
                                        intent.putExtra("Account",account);
                                        intent.putExtra("IsPhone",isPhone);
                                        // Unlike the button path, area and phone extras are added
                                        // whatever isPhone is, so email accounts pass the default
                                        // values.
                                        intent.putExtra("AreaNumber",areaNumber);
                                        intent.putExtra("PhoneNumber",phoneNumber);
                                        intent.putExtra("Type",2);   // 1: 忘记密码，2：登录
                                        intent.putExtra("MsgType",1);
                                        startActivity(intent);

                                    }else {
                                        msg = jsonObject.getString("msg");
                                        //弹出错误码提醒
                                        PersonalCenterUtils.showToast(PasswordLoginActivity.this, msg, 2);
                                    }
                                }
                            } catch (JSONException e) {
                                // Covers a body that is not JSON or lacks the success, return_code
                                // or msg keys. A toast is shown and no navigation happens.
                                Log.e(TAG,"==登录成功返回数据解析错误=="+e.getMessage());
                                PersonalCenterUtils.showToast(PasswordLoginActivity.this, e.getMessage(),2);
                            }
                        }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Transport failure: the dialog closes and
                        // PersonalCenterUtils.getInternetError maps error_msg to the toast text.
                        loadingFragment.dismiss();
                        Log.e(TAG,"登录失败返回statusCode"+statusCode+"=="+"error_msg=="+error_msg);
                        PersonalCenterUtils.showToast(PasswordLoginActivity.this, PersonalCenterUtils.getInternetError(PasswordLoginActivity.this, error_msg),2);
                    }
                });
    }

    /**
     * 令牌登录
     */
    private void accessCodeLogin(){
        int entrance_type = (int) PersonalCenterSpuUtils.get(PasswordLoginActivity.this, "Entrance_Type", Constants.Entrance_Type_MONIX);
        //1、设置参数
        Map<String, Object> params = new HashMap<String, Object>();
        // The only body field is access_code from the stored bean. Without a stored bean, Gson
        // serialises the empty map and the request is sent as {}.
        CurrentLoginBean currentLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(PasswordLoginActivity.this,"CurrentLoginBean");
        if(currentLoginBean != null){
            params.put("access_code", currentLoginBean.getAccess_code());
        }

        //2.设置JSON格式
        // 使用Gson.
        Gson gson = new Gson();
        // Serialised the same way as in login.
        String json = gson.toJson(params);
        // 请求体含令牌，不写入日志
        Log.e(TAG,"==令牌登录请求==");

        //3.开始网络请求
        OkHttpUtils
                .get()
                .post("https://g.payment.example/GroupUser/UserLoginByAccessCode", json,new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        // This dialog is the one shown in the fingerprint success callback just
                        // before this method is called.
                        loadingFragment.dismiss();
                        // 返回数据含令牌，不写入日志
                        Log.e(TAG,"==登录成功返回==");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            //isSuccess：是否调用成功  是否登录成功
                            boolean isSuccess = jsonObject.getBoolean("success");
                            // Same success handling as login, except that it reads and stores a
                            // fresh access_code and marks the login as neither password nor code.
                            if (isSuccess) {
                                //登录成功
                                //保存最后一次登录账号
                                PersonalCenterUtils.recordLoginAccount(PasswordLoginActivity.this, isPhone, account, areaNumber, phoneNumber);
                                try{
                                    //解析json（是否有商户）
                                    JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                                    // Read before the bean is touched. A response without
                                    // access_code throws into the inner catch, leaving the stored
                                    // bean unchanged.
                                    String access_code = jsonObject_data.getString("access_code");

                                    //获取本地数据库中当前登录信息
                                    CurrentLoginBean currentLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(PasswordLoginActivity.this,"CurrentLoginBean");
                                    if(currentLoginBean == null){
                                        currentLoginBean =  new CurrentLoginBean();
                                        currentLoginBean.setOpenFingerprintLogin(false);   //是否打开了指纹登录
                                    }else {
                                        //通过上次记录的账号(account),判断本地记录是否是当前账号,若本地记录的账号与current相等，则取本地的指纹登录标识；否则为false
                                        if(account.equals(currentLoginBean.getAccount())){
                                            currentLoginBean.setOpenFingerprintLogin(currentLoginBean.getOpenFingerprintLogin());
                                        }else {
                                            currentLoginBean.setOpenFingerprintLogin(false);
                                            currentLoginBean.setNeedDisplayOpenFingerprintLogin(true);    //是否需要显示是否打开了指纹登录弹框
                                        }
                                    }

                                    currentLoginBean.setUsePhoneLogin(isPhone);   //是否是手机登录
                                    currentLoginBean.setAccount(account);     //上一次登录名
                                    if(isPhone){
                                        currentLoginBean.setAreaNumber(areaNumber); //手机字段
                                        currentLoginBean.setPhoneNumber(phoneNumber); //手机号
                                    }
                                    // Clears the password-login mark, and the next line clears the
                                    // code-login mark.
                                    currentLoginBean.setPasswordLogin(false); //是否是密码登录
                                    currentLoginBean.setVertificationCodeLogin(false); //是否是验证码登录
                                    // Saves the token from this response, so each access-code
                                    // login replaces the stored code with the one returned.
                                    currentLoginBean.setAccess_code(access_code);

                                    //判断是否有商户
                                    if(jsonObject_data.isNull("merchants")){
                                        //没有商户，直接跳转主页面
                                        ARouter.getInstance().build("/ui/activity/MainActivity")
                                                .withBoolean("IsRouter", true)
                                                .withString("LoginSuccessDataJSONObject", response)
                                                .navigation();
                                    }else {
                                        //有商户返回数据
                                        //有商户 merchants : [{id,is_delete}]
                                        //获取是否有商户信息
                                        JSONArray array_merchants = jsonObject_data.getJSONArray("merchants");
                                        // Same merchant classification as in login: active ids are
                                        // collected in order, and an empty or all-deleted array
                                        // sets hasNoMerchant.
                                        if(array_merchants.length() > 0){
                                            boolean isAllDisabled = true;
                                            //存储商户id
                                            for(int i=0;i<array_merchants.length();i++) {
                                                JSONObject jsonObject_merchants = array_merchants.getJSONObject(i);

                                                //判断当前登录账号名下商户状态是否都被禁用
                                                Boolean is_delete = jsonObject_merchants.getBoolean("is_delete");
                                                if(!is_delete){
                                                    isAllDisabled = false;
                                                }

                                                //过滤被禁用的商户
                                                if(!is_delete){
                                                    String merchantId = jsonObject_merchants.getString("id");
                                                    list_merchantId.add(merchantId);  // 商户id
                                                }
                                            }

                                            //如果当前登录账号名下商户全部被禁用，则直接进入主页
                                            if(isAllDisabled){
                                                //当前登录账号的商户全部被禁用
                                                Log.e(TAG,"==当前登录账号的商户全部被禁用==");
                                                hasNoMerchant = true;
                                            }
                                        }else {
                                            //当前登录账号下没有商户，直接跳转主页面
                                            Log.e(TAG,"==当前登录账号返回商户列表为空==");
                                            hasNoMerchant = true;
                                        }

                                        //判断是否没有商户（包括未返回以及当前登录账号名下商户全部被禁用）
                                        if(hasNoMerchant){
                                            ARouter.getInstance().build("/ui/activity/MainActivity")
                                                    .withBoolean("IsRouter", true)
                                                    .withString("LoginSuccessDataJSONObject", response)
                                                    .navigation();
                                        }else {
                                            //如果当前账号返回商户信息只有一个（只有名下商户中只有一个没有被禁用），则直接进入主页
                                            if(list_merchantId.size() == 1){
                                                //进入主页
                                                ARouter.getInstance().build("/ui/activity/MainActivity")
                                                        .withBoolean("IsFromSelectMerchantActivity", false)
                                                        .withString("OnlyOneMerchantId", list_merchantId.get(0))
                                                        .withBoolean("IsRouter", true)
                                                        .withString("LoginSuccessDataJSONObject", response)
                                                        .navigation();
                                            }else if(list_merchantId.size() > 1) {
                                                //如果当前账号返回商户信息有多个（被禁用的除外），进入选择商户页面，
                                                CurrentLoginBean lastLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(PasswordLoginActivity.this,"CurrentLoginBean");
                                                // Nested form of the check in login. The saved index
                                                // is reused only when a stored bean exists and its
                                                // account equals the current one.
                                                if(lastLoginBean != null){
                                                    if(lastLoginBean.getAccount().equals(account)){
                                                        //如果和上一次登录名一致，并且上一次选中的商户不为空，则直接进入主页
                                                        int selectMerchantIndex = (int) PersonalCenterSpuUtils.get(PasswordLoginActivity.this, "SelectMerchantIndex", 0);
                                                        //上一次未选商户
                                                        if(selectMerchantIndex >= list_merchantId.size()){
                                                            //进入选择商户页面
                                                            ARouter.getInstance().build("/ui/activity/SelectMerchantActivity")
                                                                    .withBoolean("IsRouter", true)
                                                                    .withString("LoginSuccessDataJSONObject", response)
                                                                    .navigation();
                                                        }else {
                                                            //进入主页
                                                            ARouter.getInstance().build("/ui/activity/MainActivity")
                                                                    .withBoolean("IsFromSelectMerchantActivity", false)
                                                                    .withString("OnlyOneMerchantId", list_merchantId.get(selectMerchantIndex))
                                                                    .withBoolean("IsRouter", true)
                                                                    .withString("LoginSuccessDataJSONObject", response)
                                                                    .navigation();
                                                        }
                                                    }else {
                                                        //进入选择商户页面
                                                        ARouter.getInstance().build("/ui/activity/SelectMerchantActivity")
                                                                .withBoolean("IsRouter", true)
                                                                .withString("LoginSuccessDataJSONObject", response)
                                                                .navigation();
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Saved only after the merchant routing above has finished
                                    // without a parse error.
                                    PersonalCenterSpuUtils.putBean(PasswordLoginActivity.this, "CurrentLoginBean",currentLoginBean);

                                }catch(JSONException e){
                                    // As in login, a parse error here returns before
                                    // removeALLActivity_.
                                    Log.e(TAG,"==登录成功返回数据解析错误=="+e.getMessage());
                                    PersonalCenterUtils.showToast(PasswordLoginActivity.this, e.getMessage(),2);
                                    return;
                                }
                                //销毁多有页面
                                PersonalCenterApp.removeALLActivity_();
                            } else {
                                // Same failure handling as login: return_code "7" opens the
                                // lockout verification screen, and any other code shows msg.
                                String msg = jsonObject.getString("return_code");
                                if(msg.equals("7")){
                                    //跳转短信验证界面
                                    Intent intent = new Intent(PasswordLoginActivity.this,VerificationCodeActivity.class);
                                    intent.putExtra("IsPwdErrorExceedThird",true); //是否密码错误3次
                                    intent.putExtra("Account",account);
                                    intent.putExtra("IsPhone",isPhone);
                                    intent.putExtra("AreaNumber",areaNumber);
                                    intent.putExtra("PhoneNumber",phoneNumber);
                                    intent.putExtra("Type",2);   // 1: 忘记密码，2：登录
                                    intent.putExtra("MsgType",1);
                                    startActivity(intent);

                                }else {
                                    msg = jsonObject.getString("msg");
                                    //弹出错误码提醒
                                    PersonalCenterUtils.showToast(PasswordLoginActivity.this, msg, 2);
                                }
                            }
                        } catch (JSONException e) {
                            // Outer parse failure: a toast is shown and there is no navigation.
                            Log.e(TAG,"==登录成功返回数据解析错误=="+e.getMessage());
                            PersonalCenterUtils.showToast(PasswordLoginActivity.this, e.getMessage(),2);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Transport failure closes the dialog opened in the fingerprint success
                        // callback.
                        loadingFragment.dismiss();
                        Log.e(TAG,"登录失败返回statusCode"+statusCode+"=="+"error_msg=="+error_msg);
                        PersonalCenterUtils.showToast(PasswordLoginActivity.this, PersonalCenterUtils.getInternetError(PasswordLoginActivity.this, error_msg),2);
                    }
                });
    }

    /**
     * 获取用户名字
     */
    private void getUserName(){

        //1、设置参数
        Map<String, Object> params = new HashMap<String, Object>();
        // The account goes under "phone" or "email" depending on isPhone, so this must run after
        // initData has settled both.
        if(isPhone){
            params.put("phone", account);
        }else {
            params.put("email", account);
        }

        //2.设置JSON格式
        // 使用Gson.
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Log.e(TAG,"==获取用户名字请求=="+json);

        //3.开始网络请求
        OkHttpUtils
                .get()
                .post("https://g.payment.example/ThirdUser/GetPartUserName", json,new RawResponseHandler() {
                    // No loading dialog is tied to this request; its results only change the name
                    // views.
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        Log.e(TAG,"==获取用户名字成功返回=="+"response=="+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean isSuccess = jsonObject.getBoolean("success");

                            if (isSuccess) {
                                //获取用户名字成功
                                String name = jsonObject.getString("data");
                                // The isEmpty guard also protects substring(0,1), which would
                                // throw on an empty name. Example: "Alice" puts "A" in the
                                // short-name view and "Alice" in the name view.
                                if(!TextUtils.isEmpty(name)){
                                    //头像缩写
                                    String su = name.substring(0,1);
                                    tv_pc_password_login_short_name.setText(su);
                                    //姓名
                                    tv_pc_password_login_name.setText(name);
                                }else {
                                    //不显示用户名字
                                    tv_pc_password_login_name.setVisibility(View.GONE);
                                }
                            } else {
                                // return_code "0" hides the name view silently; any other code
                                // shows msg as a toast.
                                String msg = jsonObject.getString("return_code");
                                if(msg.equals("0")){
                                    //不显示用户名
                                    tv_pc_password_login_name.setVisibility(View.GONE);
                                }else {
                                    msg = jsonObject.getString("msg");
                                    //弹出错误码提醒
                                    PersonalCenterUtils.showToast(PasswordLoginActivity.this, msg, 2);
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(TAG,"==登录成功返回数据解析错误=="+e.getMessage());
                            PersonalCenterUtils.showToast(PasswordLoginActivity.this, e.getMessage(),2);
                        }
                    }

                    // A network failure shows a toast, and the name views keep their layout
                    // contents.
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        Log.e(TAG,"获取用户名字失败"+"==error_msg=="+error_msg);
                        PersonalCenterUtils.showToast(PasswordLoginActivity.this, PersonalCenterUtils.getInternetError(PasswordLoginActivity.this, error_msg),2);
                    }
                });
    }

    /**
     * 判断用户是否已设置登录密码
     */
    private void judgeIsSetLoginPassword(){
        //1、设置参数
        Map<String, Object> params = new HashMap<String, Object>();
        // Same phone-or-email key choice as getUserName.
        if(isPhone){
            params.put("phone", account);
        }else {
            params.put("email", account);
        }

        //2.设置JSON格式
        // 使用Gson.
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Log.e(TAG,"==判断用户是否已设置密码请求=="+json);

        //3.开始网络请求
        OkHttpUtils
                .get()
                .post("https://g.payment.example/GroupUser/VerificationUserPwdIsExist", json,new RawResponseHandler() {
                    // The reply decides the login mode and can arrive after the user has started
                    // typing; switching into a fingerprint or code mode hides the password field.
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        Log.e(TAG,"==判断用户是否已设置密码成功返回=="+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean isSuccess = jsonObject.getBoolean("success");

                            // On success, the flag is read from result.pwdIsExist. The other
                            // endpoints here use data, but this one uses result.
                            if (isSuccess) {
                                //判断用户是否已设置登录密码 -- 成功
                                JSONObject jsonobject_data = jsonObject.getJSONObject("result");
                                Boolean pwdIsExist = jsonobject_data.getBoolean("pwdIsExist");
                                //上一次登录信息存储
                                CurrentLoginBean currentLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(PasswordLoginActivity.this,"CurrentLoginBean");
                                // The mode depends on pwdIsExist and isOpenFingerprintLogin. If
                                // both are true and a non-empty password is stored, type becomes
                                // 10. With no password but fingerprint on and a stored access
                                // code, it becomes 20. With no password and fingerprint off, the
                                // stored bean makes it 1 or 2. Otherwise type keeps its current
                                // value.
                                if(pwdIsExist){
                                    //已设置密码
                                    if(isOpenFingerprintLogin){
                                        //打开了指纹解锁
                                        if(currentLoginBean != null && !TextUtils.isEmpty(currentLoginBean.getPassword())){
                                            //设置登录类型
                                            type = 10;
                                            // Fingerprint mode hides the password input and forget
                                            // link. The button is enabled directly because the
                                            // text watcher will not fire for a hidden field.
                                            til_pc_password_login_password.setVisibility(View.GONE);
                                            tv_pc_password_login_forget.setVisibility(View.GONE);
                                            btn_pc_password_login.setText(getString(R.string.fingerprint_id_login));
                                            btn_pc_password_login.setEnabled(true);
                                            btn_pc_password_login.setBackgroundResource(R.drawable.shape_btn_blue);
                                        }
                                    }
                                }else {
                                    //未设置密码
                                    //打开了指纹登录
                                    if(isOpenFingerprintLogin){
                                        //快速码登录
                                        if(!TextUtils.isEmpty(currentLoginBean.getAccess_code())){
                                            //设置登录类型
                                            type = 20;
                                            // Same layout switch as type 10; the button now starts
                                            // the fingerprint prompt that leads to
                                            // accessCodeLogin.
                                            til_pc_password_login_password.setVisibility(View.GONE);
                                            tv_pc_password_login_forget.setVisibility(View.GONE);
                                            btn_pc_password_login.setText(getString(R.string.fingerprint_id_login));
                                            btn_pc_password_login.setEnabled(true);
                                            btn_pc_password_login.setBackgroundResource(R.drawable.shape_btn_blue);
                                        }
                                    }else {
                                        //自行指定登录方式
                                        //设置登录类型
                                            if(currentLoginBean != null){
                                                //type 1：手机号登录   2：邮箱登录
                                                if(currentLoginBean.getUsePhoneLogin()){
                                                    // Code-login mode follows the stored usePhoneLogin
                                                    // flag, not the current isPhone: 1 for phone and 2
                                                    // for email, which onClick turns into the
                                                    // verification-code screen.
                                                    type = 1;
                                                }else {
                                                    type = 2;
                                                }

                                                // The button text changes to the SMS-login string
                                                // and is enabled with the password field hidden,
                                                // since no password exists to enter.
                                                til_pc_password_login_password.setVisibility(View.GONE);
                                                tv_pc_password_login_forget.setVisibility(View.GONE);
                                                btn_pc_password_login.setText(getString(R.string.pc_sms_login));
                                                btn_pc_password_login.setEnabled(true);
                                                btn_pc_password_login.setBackgroundResource(R.drawable.shape_btn_blue);
                                            }
                                        }
                                    }

                            } else {
                                // On success false the server message is shown, and the screen
                                // stays in whatever mode it already had.
                                String msg = jsonObject.getString("msg");
                                //弹出错误码提醒
                                PersonalCenterUtils.showToast(PasswordLoginActivity.this, msg, 2);
                            }
                        } catch (JSONException e) {
                            // Parse errors are only logged, with no toast, and type is left
                            // unchanged.
                            Log.e(TAG,"=="+"statusCode=="+e.getMessage());

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A network failure here shows the mapped error, and the screen stays in
                        // its current mode.
                        Log.e(TAG,"==判断用户是否已设置密码失败=="+statusCode+"==error_msg=="+error_msg);
                        PersonalCenterUtils.showToast(PasswordLoginActivity.this, PersonalCenterUtils.getInternetError(PasswordLoginActivity.this, error_msg),2);
                    }
                });
    }

    /**
     * 使用指纹快速登录
     */
    private void openFingerprint(){
        // Hands the prompt to PersonalCenterFingerprintUtil. The unsupported, insecure and
        // not-enrolled callbacks only log, so in those cases pressing the button changes nothing
        // on screen.
        PersonalCenterFingerprintUtil.callFingerPrint(PasswordLoginActivity.this, new PersonalCenterFingerprintUtil.OnCallBackListenr() {
            @Override
            public void onSupportFailed() {
                Log.e(TAG,"==当前设备不支持指纹==");
            }
            @Override
            public void onInsecurity() {
                Log.e(TAG,"==当前设备未处于安全保护中==");
            }
            @Override
            public void onEnrollFailed() {
                Log.e(TAG,"==请到设置中设置指纹==");
            }
            @Override
            public void onAuthenticationStart() {
                Log.e(TAG,"==onAuthenticationStart==");
                // The dialog is created here and kept in fingerPrintFragment for the success
                // callback to dismiss. Its cancel listener has an empty body.
                fingerPrintFragment = new PersonalCenterFingerprintFragment(PasswordLoginActivity.this);
                fingerPrintFragment.show(getSupportFragmentManager(),TAG);
                fingerPrintFragment.setmCancellListener(new PersonalCenterFingerprintFragment.CancellListener() {
                    @Override
                    public void cancell() {

                    }
                });
            }
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // Errors are only logged; this callback does not dismiss the dialog.
                Log.e(TAG,"==onAuthenticationError=="+errString);
            }
            @Override
            public void onAuthenticationFailed() {
                // A rejected fingerprint shows a toast; the dialog is not dismissed here.
                PersonalCenterUtils.showToast(PasswordLoginActivity.this,getString(R.string.fingerprint_error),2);
            }
            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

            }
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                // Depends on onAuthenticationStart having assigned fingerPrintFragment first.
                fingerPrintFragment.dismiss();

                // Writes a separate preference key, IsOpenFingerprintLogin; the flag inside
                // CurrentLoginBean is not changed here.
                PersonalCenterSpuUtils.put(PasswordLoginActivity.this, "IsOpenFingerprintLogin",true);

                CurrentLoginBean currentLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(PasswordLoginActivity.this,"CurrentLoginBean");
                // Without a stored bean no request is made, because both replays need the saved
                // password or access code.
                if(currentLoginBean != null){
                    // This dialog becomes loadingFragment, which the callbacks of login or
                    // accessCodeLogin then dismiss.
                    loadingFragment = new LoadingDialog(PasswordLoginActivity.this,getString(R.string.sign_ing));
                    loadingFragment.show(getSupportFragmentManager(),TAG);
                    // Mode 10 replays the stored password through the same login() used for typed
                    // passwords, and mode 20 sends the stored access code through accessCodeLogin.
                    switch (type){
                        case 10:
                            //指纹登录(密码登录)
                            String password = currentLoginBean.getPassword() != null ? currentLoginBean.getPassword() : "";
                            login(password);
                            break;
                        case 20:
                            //快捷码登录
                            accessCodeLogin();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only logs. No request or dialog is cancelled when the activity is destroyed.
        Log.e(TAG,"==onDestroy==");
    }
}
