/*
 * Runs a one-time-code screen: it sends a code to a phone number or email, checks what the user
 * types, and then moves on according to the "Type" extra (reset password, code login, bind account
 * or register). onCreate reads the extras, shows a loading dialog and sends the first code. When
 * the code view fills up, register or validVerificationCode runs; validation then leads to
 * SetLoginPasswordActivity, to login, or to bindThirdAccount. login saves a CurrentLoginBean and
 * hands off to judgeIsSetLoginPassword, which picks the next screen from the merchant list. Every
 * request replaces loadingFragment first, and that request's callbacks dismiss it, so a dialog
 * must be shown before each call.
 */
package com.cynelio.personalcenter.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynelio.personalcenter.Constants.Constants;
import com.cynelio.personalcenter.R;
import com.cynelio.personalcenter.bean.CurrentLoginBean;
import com.cynelio.personalcenter.utils.PersonalCenterSpuUtils;
import com.cynelio.personalcenter.utils.PersonalCenterUtils;
import com.cynelio.personalcenter.utils.okhttp.OkHttpUtils;
import com.cynelio.personalcenter.utils.okhttp.RawResponseHandler;
import com.cynelio.personalcenter.widget.VerificationCodeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 验证码界面
 * */
public class VerificationCodeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used as the log tag and as the fragment tag for every dialog shown from this activity.
     */
    private String TAG = VerificationCodeActivity.class.getSimpleName();
    private TextView tv_pc_verification_code_account;
    private TextView tv_pc_verification_code_resend;
    private TextView tv_pc_verification_code_pwd_error_third;
    private TextView tv_pc_verification_code_other_method;
    private TextView tv_pc_verification_code_no_code;
    /**
     * Read from the intent in initData and passed on to SetLoginPasswordActivity by the
     * reset-password and too-many-errors paths.
     */
    private Boolean isFromLogout;//是否是由注销跳转页面
    /**
     * Holds only the latest dialog, because each request assigns a new one. A callback's dismiss()
     * therefore closes whatever dialog is current when it runs, not necessarily the one shown for
     * that request.
     */
    private LoadingDialog loadingFragment;

    //页面标志
    private int currentType;
    /**
     * These four values are compared against currentType and also reused as "Type" extras for
     * SetLoginPasswordActivity; changing a value changes both meanings.
     */
    private final int Type_ForgetPassword = 1;//忘记登录密码/设置登录密码 来源页面
    private final int Type_VerificationCode_Login = 2;//验证码登录 来源页面
    private final int Type_Bind_Account = 3;//绑定账号 来源页面
    private final int Type_Register = 4;//注册 来源页面

    /**
     * Sent as "Account" in every request. In the reset-password flow a menu choice can replace it
     * with bindPhone or bindEmail.
     */
    private String mAccount = "";//账号
    /**
     * Chooses AccountType 2 (phone) or 1 (email) in request bodies, and whether the phone-only
     * fields are read and saved.
     */
    private Boolean isPhone;//当前账号类型（email：false；phone：true）
    //是否验证码错误超3次
    private Boolean isPwdErrorExceedThird;
    /**
     * Filled in onClick or getLoginChannel and then shown by showBottomDialogEvent. onClick clears
     * it first, so entries do not pile up across taps.
     */
    private List<String> mList = new ArrayList<>();//下拉列表数据源
    /**
     * Forwarded unchanged to both the send and the validate requests, so a code is checked under
     * the same MsgType it was sent with.
     */
    private int mMsgType = 0;//验证码消息类型（默认传0）
    /**
     * Set to true in judgeIsSetLoginPassword when the merchant list is empty or every merchant is
     * disabled; nothing shown here sets it back to false.
     */
    private Boolean hasNoMerchant = false;//当前账号是否没有商户（true：当前账号无商户）
    /**
     * Ids of merchants whose is_delete is false, collected while the login response is parsed.
     */
    private List<String> list_Merchant = new ArrayList<>();//商户id数据集合
    /**
     * Computed in login before the stored bean is overwritten, so it compares against the account
     * saved by the previous login.
     */
    private Boolean isSameAccountAsLast = false;//本次登录账号是否与上一次登录账号一致

    /**
     * Defaults used only until initData runs; for phone accounts they are replaced by the intent
     * extras, which are null if the caller did not supply them.
     */
    private String selectShortName = "CN";//手机号国家缩写
    private String selectAreaNumber = "+86";//手机号国家区号
    private String mPhoneNumber = "";//手机号

    //＝＝＝＝＝＝＝＝＝倒计时控件、变量＝＝＝＝＝＝＝＝＝
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        /**
         * onTick:计时的显示
         * @param millisUntilFinished  还剩余的毫秒数
         */
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 42500 ms left shows as "(42s)". The button
            // stays disabled while the count runs.
            tv_pc_verification_code_resend.setText(getString(R.string.pc_resend) + "(" + millisUntilFinished / 1000 + "s)");

        }

        /**
         * onFinish:计时结束调用
         */
        public void onFinish() {
            // Re-enables resend and restores the primary colour once the 60 s window set up by the
            // 60000/1000 constructor ends.
            tv_pc_verification_code_resend.setEnabled(true);
            tv_pc_verification_code_resend.setTextColor(getColor(R.color.colorPrimary));
            tv_pc_verification_code_resend.setText(getString(R.string.pc_resend));
        }
    };
    //＝＝＝＝＝＝＝＝＝账号相关变量＝＝＝＝＝＝＝＝＝
    private String bindEmail = "";//绑定邮箱
    /**
     * Filled by getLoginChannel when the response has a non-null "phone"; used when the user picks
     * reset by phone.
     */
    private String bindPhone = "";//绑定手机

    /**
     * Opening the screen sends a code at once. initUI must run before initData because initData
     * writes into the views that initUI looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_verification_code);

        // Registers the activity with PersonalCenterApp and wires listeners; this has to happen
        // before any callback can fire.
        initUI();
        initData();
        // The dialog is shown before the send request because both callbacks of
        // getVerificationCode dismiss loadingFragment.
        loadingFragment = new LoadingDialog(this, null);
        loadingFragment.show(getSupportFragmentManager(), TAG);

        //发送验证码
        getVerificationCode();
    }

    /**
     * Cancelling the timer stops onTick and onFinish from writing to resend views after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    private void initUI() {
        // Registration here is what lets removeALLActivity_ in judgeIsSetLoginPassword close this
        // screen after a successful login.
        PersonalCenterApp.addActivity_(this);

        //设置沉浸式状态栏
        PersonalCenterUtils.SetStatusBarColor(this, R.color.pc_color_white);

        //标题栏控件
        Toolbar toolbar = findViewById(R.id.toolbar_pc_verification_code);
        VerificationCodeView vcv_pc_verification_code = findViewById(R.id.vcv_pc_verification_code);
        tv_pc_verification_code_account = findViewById(R.id.tv_pc_verification_code_account);
        tv_pc_verification_code_resend = findViewById(R.id.tv_pc_verification_code_resend);
        tv_pc_verification_code_pwd_error_third = findViewById(R.id.tv_pc_verification_code_pwd_error_third);
        // Resend, other method and no code all go to onClick, which tells them apart by view id.
        tv_pc_verification_code_resend.setOnClickListener(this);
        tv_pc_verification_code_other_method = findViewById(R.id.tv_pc_verification_code_other_method);
        tv_pc_verification_code_other_method.setOnClickListener(this);
        tv_pc_verification_code_no_code = findViewById(R.id.tv_pc_verification_code_no_code);
        tv_pc_verification_code_no_code.setOnClickListener(this);

        //点击事件
        //toolbar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭当前Activity
                finish();
            }
        });

        //验证码输入完成事件
        vcv_pc_verification_code.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            // Runs once the code view reports a complete code. Registration sends the code with
            // the register request itself, while every other type first validates it through
            // ValVerificationCode.
            @Override
            public void onComplete(String content) {
                // A fresh dialog is shown with the verifying text; register or
                // validVerificationCode dismisses it when its request ends.
                loadingFragment = new LoadingDialog(VerificationCodeActivity.this, getString(R.string.verifying_verification_code));
                loadingFragment.show(getSupportFragmentManager(), TAG);

                if (currentType == Type_Register) {
                    //注册
                    register(content);
                } else {
                    //验证验证码
                    validVerificationCode(content);
                }
            }
        });
    }

    /**
     * Copies the launch extras into fields and sets up the text that depends on the mode. A
     * missing "Type" defaults to 1, which is Type_ForgetPassword.
     */
    private void initData() {
        //获取使用场景标志
        mMsgType = getIntent().getIntExtra("MsgType", 0);

        //获取注销登录标志
        isFromLogout = getIntent().getBooleanExtra("IsFromLogout", false);

        //获取当前页面标志
        currentType = getIntent().getIntExtra("Type", 1);

        //获取邮箱/手机号
        mAccount = getIntent().getStringExtra("Account");

        //获取当前账号类型（邮箱/手机号）
        isPhone = getIntent().getBooleanExtra("IsPhone", true);

        // The phone parts are read only for phone accounts; they are later sent to
        // recordLoginAccount and saved in CurrentLoginBean.
        if (isPhone) {
            //获取手机缩写
            selectShortName = getIntent().getStringExtra("ShortName");

            //获取手机区号
            selectAreaNumber = getIntent().getStringExtra("AreaNumber");

            //获取手机号
            mPhoneNumber = getIntent().getStringExtra("PhoneNumber");
        }

        // Shows the sent-to line using mAccount as passed in; the reset-password menu rewrites
        // this line when it switches account.
        tv_pc_verification_code_account.setText(getString(R.string.we_have_sent_verification_code) + " " + mAccount);

        //是否验证码错误超3次
        isPwdErrorExceedThird = getIntent().getBooleanExtra("IsPwdErrorExceedThird", false);

        //显示验证码错误数据
        if (isPwdErrorExceedThird) {
            // Shown when the caller reports that the code has been entered wrongly more than three
            // times. This same flag later makes login go to SetLoginPasswordActivity.
            tv_pc_verification_code_pwd_error_third.setVisibility(View.VISIBLE);
        }

        // Only code login changes the layout: it shows the no-code link and relabels the
        // other-method link. An unknown type falls through default into the same empty case as
        // reset password.
        switch (currentType) {
            default:
            case Type_ForgetPassword:
                break;
            case Type_VerificationCode_Login:
                tv_pc_verification_code_no_code.setVisibility(View.VISIBLE);
                tv_pc_verification_code_other_method.setText(getString(R.string.more_options_login));
                break;
            case Type_Bind_Account:
                break;
            case Type_Register:
                break;
        }
    }

    /**
     * The other-method link and the no-code link share one handler, and currentType decides what
     * they open. Resend shows a dialog and calls getVerificationCode again; the button is disabled
     * again only after the server reports success.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pc_verification_code_other_method || v.getId() == R.id.tv_pc_verification_code_no_code) {
            // Clearing here matters because getLoginChannel and the bind and register cases append
            // to mList and never reset it themselves.
            mList.clear();
            switch (currentType) {
                // Reset password needs the server's list of login channels, so the menu opens only
                // after getLoginChannel returns. Its argument is 1 for phone and 2 for email.
                case Type_ForgetPassword:
                    loadingFragment = new LoadingDialog(this, null);
                    loadingFragment.show(getSupportFragmentManager(), TAG);

                    //获取其他找回密码方式
                    if (isPhone) {
                        getLoginChannel(1);
                    } else {
                        getLoginChannel(2);
                    }
                    break;
                // Code login opens SwitchLoginMethodFragment, passing the account type as 1 for
                // phone or 2 for email. The phone number and area code are set after show().
                case Type_VerificationCode_Login:
                    SwitchLoginMethodFragment switchLoginMethodFragment;
                    if (isPhone) {
                        switchLoginMethodFragment = new SwitchLoginMethodFragment(VerificationCodeActivity.this, isPhone, mAccount, 1);
                    } else {
                        switchLoginMethodFragment = new SwitchLoginMethodFragment(VerificationCodeActivity.this, isPhone, mAccount, 2);
                    }
                    switchLoginMethodFragment.show(getSupportFragmentManager(), TAG);


                    if (isPhone) {
                        switchLoginMethodFragment.setmPhoneNumber(mPhoneNumber);

                        switchLoginMethodFragment.setSelectNumber(selectAreaNumber);
                    }
                    break;
                // Bind and register each offer one menu item, for the account type the user is not
                // using now. The choice is handled in showBottomDialogEvent.
                case Type_Bind_Account:
                    //下拉列表数据源
                    if (isPhone) {
                        mList.add(getString(R.string.binding_by_email));
                    } else {
                        mList.add(getString(R.string.bind_by_phone_number));
                    }

                    showBottomDialogEvent();
                    break;
                case Type_Register:
                    //下拉列表数据源
                    if (isPhone) {
                        mList.add(getString(R.string.sign_up_by_email));
                    } else {
                        mList.add(getString(R.string.sign_up_by_phone_number));
                    }

                    showBottomDialogEvent();
                    break;
            }
        } else if (v.getId() == R.id.tv_pc_verification_code_resend) {
            //重新发送验证码
            loadingFragment = new LoadingDialog(this, null);
            // A new dialog is needed here because getVerificationCode dismisses loadingFragment in
            // both of its callbacks.
            loadingFragment.show(getSupportFragmentManager(), TAG);
            getVerificationCode();
        }
    }

    //点击下拉框
    private void showBottomDialogEvent() {
        //创建底部菜单
        CustomBottomListviewDialog forgetPasswordFragment = new CustomBottomListviewDialog(VerificationCodeActivity.this, mList);
        //显示底部菜单
        forgetPasswordFragment.show(getSupportFragmentManager(), TAG);

        //选择菜单项
        forgetPasswordFragment.setGetSelectDataInterface(new CustomBottomListviewDialog.GetSelectDataInterface() {
            // The chosen item is matched by its display string, so the menu text and these
            // getString comparisons must come from the same resources.
            @Override
            public void getSelectData(String str, int position) {
                switch (currentType) {
                    case Type_ForgetPassword:
                        // Back to login just closes this screen. The other two items switch the
                        // account type and the target to the bound phone or email from
                        // getLoginChannel, update the label and send a new code there.
                        if (str.equals(getString(R.string.back_to_login))) {
                            finish();
                        } else if (str.equals(getString(R.string.reset_by_phone_number))) {
                            isPhone = true;
                            // bindPhone keeps its initial "" when the response had no phone, but
                            // this item is only listed when channel 1 appears, which differs from
                            // the current phone type.
                            mAccount = bindPhone;

                            tv_pc_verification_code_account.setText(getString(R.string.we_have_sent_verification_code) + " " + mAccount);
                            loadingFragment = new LoadingDialog(VerificationCodeActivity.this, null);
                            loadingFragment.show(getSupportFragmentManager(), TAG);
                            getVerificationCode();

                        } else if (str.equals(getString(R.string.reset_by_email))) {
                            isPhone = false;
                            mAccount = bindEmail;

                            tv_pc_verification_code_account.setText(getString(R.string.we_have_sent_verification_code) + " " + mAccount);
                            loadingFragment = new LoadingDialog(VerificationCodeActivity.this, null);
                            loadingFragment.show(getSupportFragmentManager(), TAG);
                            getVerificationCode();
                        }
                        break;
                    case Type_VerificationCode_Login:
                        break;
                    case Type_Bind_Account:
                        break;
                    case Type_Register:
                        // Registration returns the choice to the caller: it adds IsPhoneRegister
                        // to the intent that started this activity, passes it back with result
                        // code 100 and finishes.
                        Intent intent = getIntent();
                        if (str.equals(getString(R.string.sign_up_by_email))) {
                            intent.putExtra("IsPhoneRegister", false);
                        } else if (str.equals(getString(R.string.sign_up_by_phone_number))) {
                            intent.putExtra("IsPhoneRegister", true);
                        }
                        setResult(100, intent);
                        finish();
                        break;
                }
            }
        });
    }

    /*
     * 发送短信/邮件验证码请求
     * */
    private void getVerificationCode() {
        // Asks the server to send a code to mAccount with AccountType 2 for phone or 1 for email
        // and the forwarded MsgType. On success it locks resend and starts the 60 s timer.
        String url = "https://g.payapi.example/GroupUser/SendVerificationCode";

        Map<String, Object> map = new HashMap<>();
        map.put("Account", mAccount);
        if (isPhone) {
            map.put("AccountType", 2);
        } else {
            map.put("AccountType", 1);
        }
        map.put("MsgType", mMsgType);
        String jsonStr = new Gson().toJson(map);
        Log.e(TAG, "==获取验证码请求==" + jsonStr);
        // Both callbacks dismiss loadingFragment first, so a dialog must have been shown before
        // this call; onCreate, onClick and the reset menu all do that.
        OkHttpUtils.get().post(url, jsonStr, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                //关闭加载框
                loadingFragment.dismiss();

                Log.e(TAG, "==statusCode==" + statusCode + "==response==" + response);

                try {
                    JSONObject mJSONObject = new JSONObject(response);
                    Boolean success = mJSONObject.getBoolean("success");
                    // The countdown starts only on server success. A false success re-enables
                    // resend and shows the server's msg, so the user can try again at once.
                    if (success) {
                        tv_pc_verification_code_resend.setEnabled(false);
                        tv_pc_verification_code_resend.setTextColor(getColor(R.color.pc_color_999999));
                        // timer.start() on a running CountDownTimer restarts the count from 60 s.
                        timer.start();

                        if (!isPhone) {
                            Toast.makeText(VerificationCodeActivity.this, getString(R.string.check_email_code), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(VerificationCodeActivity.this, getString(R.string.check_phone_code), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String msg = mJSONObject.getString("msg");
                        tv_pc_verification_code_resend.setEnabled(true);
                        tv_pc_verification_code_resend.setTextColor(getColor(R.color.colorPrimary));
                        tv_pc_verification_code_resend.setText(getString(R.string.pc_resend));
                        PersonalCenterUtils.showToast(VerificationCodeActivity.this, msg, 2);
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged; the dialog is already dismissed and resend
                    // keeps its previous state.
                    Log.e("LoginActivity", "==statusCode==" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                //关闭加载框
                loadingFragment.dismiss();

                // 请求失败的处理操作
                Log.e(TAG, "==statusCode==" + statusCode + "==error_msg==" + error_msg);
                // Transport failures go through getInternetError to turn error_msg into display
                // text, and resend is left as it was.
                PersonalCenterUtils.showToast(VerificationCodeActivity.this, PersonalCenterUtils.getInternetError(VerificationCodeActivity.this, error_msg), 2);
            }
        });
    }

    /*
     * 校验验证码
     * */
    private void validVerificationCode(String VerificationCode) {
        // Checks the entered code against mAccount and mMsgType. On success the next step depends
        // on currentType; on a false success the server's msg is shown.
        String url = "https://g.payapi.example/GroupUser/ValVerificationCode";

        Map<String, Object> map = new HashMap<>();
        map.put("VerificationCode", VerificationCode);
        map.put("Account", mAccount);
        map.put("MsgType", mMsgType);
        String jsonStr = new Gson().toJson(map);
        Log.e(TAG, "==校验验证码请求==");
        OkHttpUtils.get().post(url, jsonStr, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                //关闭加载框
                loadingFragment.dismiss();

                Log.e(TAG, "==校验验证码返回====response==" + response);

                try {
                    JSONObject mJSONObject = new JSONObject(response);
                    Boolean success = mJSONObject.getBoolean("success");
                    // Type_Register has an empty case here because registration never reaches this
                    // method; onComplete sends its code straight to register.
                    if (success) {
                        switch (currentType) {
                            // Reset password passes the validated code on to
                            // SetLoginPasswordActivity with Type set to
                            // Type_VerificationCode_Login (2), then finishes this screen.
                            case Type_ForgetPassword:
                                Intent intent = new Intent(VerificationCodeActivity.this, SetLoginPasswordActivity.class);
                                intent.putExtra("IsFromLogout", isFromLogout);
                                intent.putExtra("Type", Type_VerificationCode_Login);
                                intent.putExtra("IsPhone", isPhone);
                                intent.putExtra("Account", mAccount);
                                intent.putExtra("VerificationCode", VerificationCode);
                                startActivity(intent);

                                //关闭当前页面
                                finish();
                                break;
                            // The dialog from onComplete was dismissed above, so a new one is
                            // shown before login, whose callbacks dismiss it.
                            case Type_VerificationCode_Login:
                                //验证码登录
                                loadingFragment = new LoadingDialog(VerificationCodeActivity.this, null);
                                loadingFragment.show(getSupportFragmentManager(), TAG);
                                login(VerificationCode);
                                break;
                            case Type_Register:
                                break;
                            // Binding sends the validated code to bindThirdAccount with an empty
                            // OpenId.
                            case Type_Bind_Account:
                                loadingFragment = new LoadingDialog(VerificationCodeActivity.this, null);
                                loadingFragment.show(getSupportFragmentManager(), TAG);
                                bindThirdAccount(VerificationCode, "");
                                break;
                        }
                    } else {
                        String msg = mJSONObject.getString("msg");
                        PersonalCenterUtils.showToast(VerificationCodeActivity.this, msg, 2);
                    }
                } catch (JSONException e) {
                    // A body that cannot be parsed is only logged; the user stays here and can
                    // re-enter the code.
                    Log.e(TAG, "==statusCode==" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                //关闭加载框
                loadingFragment.dismiss();

                // 请求失败的处理操作
                Log.e(TAG, "==statusCode==" + statusCode + "==error_msg==" + error_msg);
                PersonalCenterUtils.showToast(VerificationCodeActivity.this, PersonalCenterUtils.getInternetError(VerificationCodeActivity.this, error_msg), 2);
            }
        });
    }

    /*
     * 登录请求
     * */
    private void login(final String VerificationCode) {
        // Logs in with the code and, on success, records the account, merges it into the saved
        // CurrentLoginBean, and then either opens SetLoginPasswordActivity or asks
        // judgeIsSetLoginPassword where to go.
        String url = "https://g.payapi.example/GroupUser/UserLogin";

        //获取入口标志
        int Entrance_Type = (int) PersonalCenterSpuUtils.get(this, "Entrance_Type", Constants.Entrance_Type_MONIX);

        //登录实体类
        Map<String, Object> map = new HashMap<>();
        map.put("Account", mAccount);
        map.put("VerificationCode", VerificationCode);
        // AccountType uses the same 2 for phone and 1 for email as the send request; RegType is
        // fixed at 0.
        if (isPhone) {
            map.put("AccountType", 2);
        } else {
            map.put("AccountType", 1);
        }
        map.put("RegType", 0);
        // AppId is added only for the two known entrance types; any other stored value leaves
        // AppId out of the body.
        if (Entrance_Type == Constants.Entrance_Type_MONIX) {
            map.put("AppId", "YOUR_APP_ID");
        } else if (Entrance_Type == Constants.Entrance_Type_OMIPAY) {
            map.put("AppId", "YOUR_APP_ID");
        }
        String jsonStr = new Gson().toJson(map);
        Log.e(TAG, "==登录请求==");
        OkHttpUtils.get().post(url, jsonStr, new RawResponseHandler() {
            // On the success path, judgeIsSetLoginPassword is left to dismiss the dialog; every
            // other path dismisses it here.
            @Override
            public void onSuccess(int statusCode, String response) {
                Log.e(TAG, "==登录成功返回==statusCode==" + statusCode);

                try {
                    JSONObject mJSONObject = new JSONObject(response);
                    Boolean success = mJSONObject.getBoolean("success");
                    if (success) {
                        //登录成功记录登录历史记录
                        PersonalCenterUtils.recordLoginAccount(VerificationCodeActivity.this, isPhone, mAccount, selectAreaNumber, mPhoneNumber);

                        //返回数据解析
                        JSONObject data = mJSONObject.getJSONObject("data");

                        // access_code is read before the bean is built; if it is missing, the
                        // JSONException below shows its message and nothing is saved.
                        String access_code = data.getString("access_code");

                        //获取当前登录账号对应的登录实体类并更新指纹登录状态
                        CurrentLoginBean mCurrentLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(VerificationCodeActivity.this, "CurrentLoginBean");
                        // Must be computed before setAccount below overwrites the stored account.
                        // For example, a saved account "a@x" with mAccount "a@x" gives true.
                        isSameAccountAsLast = mCurrentLoginBean != null && mAccount.equals(mCurrentLoginBean.getAccount());
                        // With no saved bean, fingerprint login starts off. With a different saved
                        // account, it is switched off and NeedDisplayOpenFingerprintLogin is set
                        // to true so the prompt can appear; the same account keeps its saved
                        // fingerprint setting.
                        if (mCurrentLoginBean == null) {
                            //无登录记录
                            mCurrentLoginBean = new CurrentLoginBean();
                            //默认不开启指纹登录
                            mCurrentLoginBean.setOpenFingerprintLogin(false);
                        } else {
                            //上一次使用的账号的指纹登录状态
                            if (mAccount.equals(mCurrentLoginBean.getAccount())) {
                                //如果与上一次使用的账号一致就沿用上一次的指纹登录状态
                                mCurrentLoginBean.setOpenFingerprintLogin(mCurrentLoginBean.getOpenFingerprintLogin());
                            } else {
                                //指纹登录关闭，并且需要展示开启指纹登录的弹框
                                mCurrentLoginBean.setOpenFingerprintLogin(false);
                                mCurrentLoginBean.setNeedDisplayOpenFingerprintLogin(true);
                            }
                        }

                        // These fields always reflect this login. The phone parts are written only
                        // for phone accounts, so an email login keeps any phone fields from an
                        // earlier bean.
                        mCurrentLoginBean.setUsePhoneLogin(isPhone);
                        mCurrentLoginBean.setAccount(mAccount);
                        // ShortName is saved here as well as the area code and number, from the
                        // values initData read from the intent.
                        if (isPhone) {
                            mCurrentLoginBean.setShortName(selectShortName);
                            mCurrentLoginBean.setAreaNumber(selectAreaNumber);
                            mCurrentLoginBean.setPhoneNumber(mPhoneNumber);
                        }
                        //设置登录方式（密码登录(false)/验证码登录(true)）
                        mCurrentLoginBean.setPasswordLogin(false);
                        //设置登录access_code
                        mCurrentLoginBean.setAccess_code(access_code);
                        //设置登录方式（密码登录(false)/验证码登录(true)）
                        mCurrentLoginBean.setVertificationCodeLogin(true);
                        //保存当前账号对应的临时登录实体类
                        PersonalCenterSpuUtils.putBean(VerificationCodeActivity.this, "CurrentLoginBean", mCurrentLoginBean);

                        //登录成功返回数据解析
                        String token = data.getString("token");
                        // The language code "1" maps to 简体中文 and any other value to English; a
                        // missing user or language field throws and is reported by the catch
                        // below.
                        String language = data.getJSONObject("user").getString("language");
                        //语言
                        String LoginGetLanguage = "";
                        if (language.equals("1")) {
                            LoginGetLanguage = "简体中文";
                        } else {
                            LoginGetLanguage = "English";
                        }

                        //验证码错误超3次时跳转设置登录密码
                        if (isPwdErrorExceedThird) {
                            //关闭加载框
                            loadingFragment.dismiss();
                            // Too many wrong codes forces a password reset. Type 3 equals
                            // Type_Bind_Account, and this screen stays open under the new one.
                            Intent intent = new Intent(VerificationCodeActivity.this, SetLoginPasswordActivity.class);
                            //登录返回的json字符串
                            intent.putExtra("LoginSuccessDataJSONObject", response);
                            intent.putExtra("LoginGetLanguage", LoginGetLanguage);
                            intent.putExtra("IsFromLogout", isFromLogout);
                            intent.putExtra("IsPwdErrorExceedThird", true);
                            intent.putExtra("Type", 3);
                            intent.putExtra("IsPhone", isPhone);
                            intent.putExtra("Account", mAccount);
                            intent.putExtra("VerificationCode", VerificationCode);
                            intent.putExtra("Token", token);
                            intent.putExtra("IsSameAccountAsLast", isSameAccountAsLast);
                            // judgeIsSetLoginPassword gets the whole login response, which it
                            // parses again for the merchant list.
                            startActivity(intent);
                        } else {
                            //判断用户是否设置过登录密码
                            judgeIsSetLoginPassword(VerificationCode, token, response);
                        }
                    } else {
                        //关闭加载框
                        loadingFragment.dismiss();
                        String msg = mJSONObject.getString("msg");
                        PersonalCenterUtils.showToast(VerificationCodeActivity.this, msg, 2);
                    }
                } catch (JSONException e) {
                    //关闭加载框
                    loadingFragment.dismiss();
                    Log.e(TAG, "==登录成功返回数据解析错误==" + e.getMessage());
                    PersonalCenterUtils.showToast(VerificationCodeActivity.this, e.getMessage(), 2);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                //关闭加载框
                loadingFragment.dismiss();

                // 请求失败的处理操作
                Log.e(TAG, "登录失败返回statusCode" + statusCode + "==error_msg==" + error_msg);
                PersonalCenterUtils.showToast(VerificationCodeActivity.this, PersonalCenterUtils.getInternetError(VerificationCodeActivity.this, error_msg), 2);
            }
        });
    }

    //判断当前用户是否已设置密码并处理相应页面跳转
    private void judgeIsSetLoginPassword(final String VerificationCode, final String token, final String response) {
        // Asks whether the account has a password, sending "phone" or "email" by isPhone. Then it
        // opens password setup, or routes to the main or merchant screen using the merchants in
        // the login response passed as response.
        String url = "https://g.payapi.example/GroupUser/VerificationUserPwdIsExist";

        Map<String, Object> map = new HashMap<>();
        if (isPhone) {
            map.put("phone", mAccount);
        } else {
            map.put("email", mAccount);
        }
        String jsonStr = new Gson().toJson(map);
        Log.e(TAG, "==判断用户是否已设置密码请求==" + jsonStr);

        // response1 is this request's reply; response is still the login body from login, and only
        // that one is forwarded and parsed for merchants.
        OkHttpUtils.get().post(url, jsonStr, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response1) {
                Log.e(TAG, "==判断用户是否已设置密码成功返回==" + response1);

                //关闭加载框
                loadingFragment.dismiss();

                try {
                    JSONObject mJSONObject = new JSONObject(response1);
                    Boolean success = mJSONObject.getBoolean("success");
                    if (success) {
                        // A missing result or pwdIsExist throws to the outer catch, which only
                        // logs it; the dialog has already been dismissed above.
                        JSONObject result = mJSONObject.getJSONObject("result");
                        Boolean pwdIsExist = result.getBoolean("pwdIsExist");
                        // No password means SetLoginPasswordActivity with Type set to
                        // Type_Bind_Account (3) and this login's token. In this branch the
                        // activity stack is not cleared.
                        if (!pwdIsExist) {
                            Intent intent = new Intent(VerificationCodeActivity.this, SetLoginPasswordActivity.class);
                            intent.putExtra("Type", Type_Bind_Account);
                            intent.putExtra("LoginSuccessDataJSONObject", response);
                            intent.putExtra("IsPhone", isPhone);
                            intent.putExtra("Account", mAccount);
                            intent.putExtra("VerificationCode", VerificationCode);
                            intent.putExtra("Token", token);
                            intent.putExtra("IsSameAccountAsLast", isSameAccountAsLast);
                            startActivity(intent);
                        } else {
                            // A null merchants field goes straight to the main screen without a
                            // merchant id. Otherwise the usable ids decide between the main screen
                            // and merchant selection.
                            try {
                                //登录成功返回解析文本
                                JSONObject data = new JSONObject(response).getJSONObject("data");

                                //根据当前账号对应的商户列表跳转首页或选择商户界面
                                if (data.isNull("merchants")) {
                                    //跳转首页
                                    ARouter.getInstance()
                                            .build("/ui/activity/MainActivity")
                                            .withBoolean("IsRouter", true)
                                            .withString("LoginSuccessDataJSONObject", response)
                                            .navigation();

                                } else {
                                    // getJSONArray throws if merchants is present but not an
                                    // array, which ends in the toast of the inner catch.
                                    JSONArray merchants = data.getJSONArray("merchants");

                                    if (merchants.length() > 0) {
                                        // isAllDisabled stays true only if every merchant has is_delete
                                        // true. Ids of usable merchants are collected. For
                                        // example, is_delete [true, false, false] gives isAllDisabled
                                        // false and two ids.
                                        Boolean isAllDisabled = true;
                                        //遍历返回的商户列表，判断商户是否是可用的
                                        for (int i = 0; i < merchants.length(); i++) {
                                            JSONObject itemJSONObj = merchants.getJSONObject(i);
                                            Boolean is_delete = itemJSONObj.getBoolean("is_delete");//true：被禁用商户 false：可用商户
                                            if (!is_delete) {
                                                isAllDisabled = false;
                                            }

                                            if (!is_delete) {
                                                //获取商户id
                                                String id = itemJSONObj.getString("id");
                                                list_Merchant.add(id);
                                            }
                                        }

                                        // All disabled is treated like an empty list, so both
                                        // paths open the main screen without a merchant id.
                                        if (isAllDisabled) {
                                            Log.e(TAG, "==当前登录账号的商户全部被禁用==");
                                            hasNoMerchant = true;
                                        }
                                    } else {
                                        Log.e(TAG, "==当前登录账号返回商户列表为空==");
                                        hasNoMerchant = true;
                                    }

                                    if (hasNoMerchant) {
                                        //跳转首页
                                        ARouter.getInstance()
                                                .build("/ui/activity/MainActivity")
                                                .withBoolean("IsRouter", true)
                                                .withString("LoginSuccessDataJSONObject", response)
                                                .navigation();

                                    } else {
                                        // Exactly one usable merchant opens the main screen with
                                        // that id, whatever index was saved before.
                                        if (list_Merchant.size() == 1) {
                                            ARouter.getInstance()
                                                    .build("/ui/activity/MainActivity")
                                                    .withBoolean("IsFromSelectMerchantActivity", false)
                                                    .withString("OnlyOneMerchantId", list_Merchant.get(0))
                                                    .withBoolean("IsRouter", true)
                                                    .withString("LoginSuccessDataJSONObject", response)
                                                    .navigation();
                                        } else if (list_Merchant.size() > 1) {
                                            // With several usable merchants, the saved
                                            // SelectMerchantIndex is reused only when the account
                                            // saved before this login is this account. If the bean is null,
                                            // no navigation happens here.
                                            CurrentLoginBean mCurrentLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(VerificationCodeActivity.this, "CurrentLoginBean");
                                            if (mCurrentLoginBean != null) {
                                                if (isSameAccountAsLast) {
                                                    // The saved index is checked against the current
                                                    // list size. For example, index 2 with three ids
                                                    // opens the main screen with the third id, while
                                                    // index 3 with two ids falls back to selecting a
                                                    // merchant.
                                                    int index = (int) PersonalCenterSpuUtils.get(VerificationCodeActivity.this, "SelectMerchantIndex", 0);

                                                    if (index >= list_Merchant.size()) {
                                                        //跳转选择商户界面
                                                        ARouter.getInstance()
                                                                .build("/ui/activity/SelectMerchantActivity")
                                                                .withBoolean("IsRouter", true)
                                                                .withString("LoginSuccessDataJSONObject", response)
                                                                .navigation();
                                                    } else {
                                                        ARouter.getInstance()
                                                                .build("/ui/activity/MainActivity")
                                                                .withBoolean("IsFromSelectMerchantActivity", false)
                                                                .withString("OnlyOneMerchantId", list_Merchant.get(index))
                                                                .withBoolean("IsRouter", true)
                                                                .withString("LoginSuccessDataJSONObject", response)
                                                                .navigation();
                                                    }
                                                } else {
                                                    //跳转选择商户界面
                                                    ARouter.getInstance()
                                                            .build("/ui/activity/SelectMerchantActivity")
                                                            .withBoolean("IsRouter", true)
                                                            .withString("LoginSuccessDataJSONObject", response)
                                                            .navigation();
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // Returning here skips removeALLActivity_, so a parse error leaves
                                // this screen open with the toast showing.
                                PersonalCenterUtils.showToast(VerificationCodeActivity.this, e.getMessage(), 2);
                                return;
                            }
                            // This runs only when a password exists, after navigation; a parse
                            // error keeps this screen. initUI registered this activity with addActivity_.
                            PersonalCenterApp.removeALLActivity_();
                        }
                    } else {
                        // A false success from the password check shows the server's msg; no
                        // screen change happens.
                        String msg = mJSONObject.getString("msg");
                        PersonalCenterUtils.showToast(VerificationCodeActivity.this, msg, 2);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "==statusCode==" + e.getMessage());
                }
            }

            // The login already succeeded and its bean is saved, but a transport failure here
            // leaves the user on this screen with only a toast.
            @Override
            public void onFailure(int statusCode, String error_msg) {
                //关闭加载框
                loadingFragment.dismiss();

                // 请求失败的处理操作
                Log.e(TAG, "==判断用户是否已设置密码失败==" + statusCode + "==error_msg==" + error_msg);
                PersonalCenterUtils.showToast(VerificationCodeActivity.this, PersonalCenterUtils.getInternetError(VerificationCodeActivity.this, error_msg), 2);
            }
        });
    }

    /*
     * 注册请求
     * */
    private void register(String VerificationCode) {
        // Registers mAccount with the entered code. On success it records the account, saves the
        // CurrentLoginBean and opens SetLoginPasswordActivity so a password can be set.
        String url = "https://g.payapi.example/GroupUser/UserRegister";

        Map<String, Object> map = new HashMap<>();
        map.put("Account", mAccount);
        if (isPhone) {
            map.put("AccountType", 2);
        } else {
            map.put("AccountType", 1);
        }
        // The code goes to the register request directly; for this type ValVerificationCode is
        // never called.
        map.put("VerificationCode", VerificationCode);
        map.put("RegType", 0);
        String jsonStr = new Gson().toJson(map);
        Log.e(TAG, "==注册请求==");
        OkHttpUtils.get().post(url, jsonStr, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                //关闭加载框
                loadingFragment.dismiss();

                Log.e(TAG, "==注册返回====statusCode==" + statusCode);

                try {
                    JSONObject mJSONObject = new JSONObject(response);
                    Boolean success = mJSONObject.getBoolean("success");
                    // The account is recorded before data is parsed, so a parse error in the inner
                    // try still leaves the history entry written.
                    if (success) {
                        //注册成功记录登录历史记录
                        PersonalCenterUtils.recordLoginAccount(VerificationCodeActivity.this, isPhone, mAccount, selectAreaNumber, mPhoneNumber);

                        //注册返回数据解析
                        try {
                            JSONObject data = mJSONObject.getJSONObject("data");
                            String token = data.getString("token");

                            //获取当前登录账号对应的登录实体类并更新指纹登录状态
                            CurrentLoginBean mCurrentLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(VerificationCodeActivity.this, "CurrentLoginBean");
                            // The fingerprint setting follows the same rule as login, except that
                            // a different saved account does not set
                            // NeedDisplayOpenFingerprintLogin.
                            if (mCurrentLoginBean == null) {
                                //无登录记录
                                mCurrentLoginBean = new CurrentLoginBean();
                                //默认不开启指纹登录
                                mCurrentLoginBean.setOpenFingerprintLogin(false);
                            } else {
                                //上一次使用的账号的指纹登录状态
                                if (mAccount.equals(mCurrentLoginBean.getAccount())) {
                                    //如果与上一次使用的账号一致就沿用上一次的指纹登录状态
                                    mCurrentLoginBean.setOpenFingerprintLogin(mCurrentLoginBean.getOpenFingerprintLogin());
                                } else {
                                    //指纹登录关闭
                                    mCurrentLoginBean.setOpenFingerprintLogin(false);
                                }
                            }
                            // Only the area code and number are saved for phone accounts here; the
                            // short name is left as the saved bean had it.
                            mCurrentLoginBean.setUsePhoneLogin(isPhone);
                            mCurrentLoginBean.setAccount(mAccount);
                            if (isPhone) {
                                mCurrentLoginBean.setAreaNumber(selectAreaNumber);
                                mCurrentLoginBean.setPhoneNumber(mPhoneNumber);
                            }
                            //设置登录方式（密码登录(false)/验证码登录(true)）
                            mCurrentLoginBean.setPasswordLogin(false);
                            //设置登录方式（密码登录(false)/验证码登录(true)）
                            mCurrentLoginBean.setVertificationCodeLogin(true);
                            //保存当前账号对应的临时登录实体类
                            PersonalCenterSpuUtils.putBean(VerificationCodeActivity.this, "CurrentLoginBean", mCurrentLoginBean);

                            //跳转到SetLoginPasswordActivity
                            Intent intent = new Intent(VerificationCodeActivity.this, SetLoginPasswordActivity.class);
                            // Type 1 equals Type_ForgetPassword's value; the register response is
                            // passed as LoginSuccessDataJSONObject together with its token.
                            intent.putExtra("Type", 1);
                            //登录返回的json字符串
                            intent.putExtra("LoginSuccessDataJSONObject", response);
                            intent.putExtra("IsPhone", isPhone);
                            intent.putExtra("Account", mAccount);
                            intent.putExtra("VerificationCode", VerificationCode);
                            intent.putExtra("Token", token);
                            // This screen is not finished after the new one starts.
                            startActivity(intent);
                        } catch (JSONException e) {
                            Log.e(TAG, "==登录成功返回数据解析错误==" + e.getMessage());
                            PersonalCenterUtils.showToast(VerificationCodeActivity.this, e.getMessage(), 2);
                        }
                    } else {
                        String msg = mJSONObject.getString("msg");
                        PersonalCenterUtils.showToast(VerificationCodeActivity.this, msg, 2);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "==statusCode==" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                //关闭加载框
                loadingFragment.dismiss();

                // 请求失败的处理操作
                Log.e(TAG, "==statusCode==" + statusCode + "==error_msg==" + error_msg);
                // Unlike the other requests, the transport error text is shown as it comes,
                // without getInternetError.
                PersonalCenterUtils.showToast(VerificationCodeActivity.this, error_msg, 2);
            }
        });
    }

    /*
     * 绑定账号请求
     * */
    private void bindThirdAccount(String verificationCode, String openId) {
        // Binds mAccount, as Phone or Email, to an OpenId using the validated code, then opens
        // SetLoginPasswordActivity with Type_Register (4) and the token from the response.
        String url = "https://g.payapi.example/ThirdUser/BindUserByApple";

        //获取入口标志
        int Entrance_Type = (int) PersonalCenterSpuUtils.get(VerificationCodeActivity.this, "Entrance_Type", Constants.Entrance_Type_MONIX);

        Map<String, Object> map = new HashMap<>();
        if (isPhone) {
            map.put("Phone", mAccount);
        } else {
            map.put("Email", mAccount);
        }
        map.put("VerificationCode", verificationCode);
        // validVerificationCode passes "" here, so the body always carries an empty OpenId from
        // this screen.
        map.put("OpenId", openId);
        // PointType is 0 or 1 for the two known entrance types; any other stored value leaves it
        // out of the body.
        if (Entrance_Type == Constants.Entrance_Type_MONIX) {
            map.put("PointType", 0);
        } else if (Entrance_Type == Constants.Entrance_Type_OMIPAY) {
            map.put("PointType", 1);
        }
        String jsonStr = new Gson().toJson(map);
        Log.e(TAG, "==绑定第三方账号请求==");
        OkHttpUtils.get().post(url, jsonStr, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                Log.e(TAG, "==绑定第三方账号成功返回==" + response);

                //关闭加载框
                loadingFragment.dismiss();

                try {
                    JSONObject mJSONObject = new JSONObject(response);
                    Boolean success = mJSONObject.getBoolean("success");
                    if (success) {
                        //跳转到SetLoginPasswordActivity
                        Intent intent = new Intent(VerificationCodeActivity.this, SetLoginPasswordActivity.class);
                        intent.putExtra("Type", Type_Register);
                        intent.putExtra("IsPhone", isPhone);
                        intent.putExtra("Account", mAccount);
                        intent.putExtra("VerificationCode", verificationCode);
                        intent.putExtra("LoginSuccessDataJSONObject", response);
                        // A success body without data or token throws here after nothing has
                        // started, and the catch below only logs it.
                        intent.putExtra("Token", mJSONObject.getJSONObject("data").getString("token"));
                        startActivity(intent);
                    } else {
                        String msg = mJSONObject.getString("msg");
                        PersonalCenterUtils.showToast(VerificationCodeActivity.this, msg, 2);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "==statusCode==" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                //关闭加载框
                loadingFragment.dismiss();

                // 请求失败的处理操作
                Log.e(TAG, "==绑定第三方账号失败==" + statusCode + "==error_msg==" + error_msg);
                // Transport errors are shown through getInternetError; the user stays here with
                // the validated code already used.
                PersonalCenterUtils.showToast(VerificationCodeActivity.this, PersonalCenterUtils.getInternetError(VerificationCodeActivity.this, error_msg), 2);
            }
        });
    }

    /*
     * 根据当前登录类型获取其他登录类型的方式
     * @param currentLoginType：手机号-1；邮箱-2
     * RequestBody：{"Phone":"手机号"}或{"Email":"邮箱"}
     * */
    private void getLoginChannel(int currentLoginType) {
        // Fetches the other channels for this account and the bound phone or email. It then fills
        // mList with the reset options other than the current type, plus back to login, and opens
        // the menu.
        String url = "https://g.payapi.example/ThirdUser/GetLoginChannelsByPhoneOrEmail";

        Map<String, Object> map = new HashMap<>();
        if (isPhone) {
            map.put("Phone", mAccount);
        } else {
            map.put("Email", mAccount);
        }
        String jsonStr = new Gson().toJson(map);
        Log.e(TAG, "==获取其他登录方式列表请求==" + jsonStr);
        OkHttpUtils.get().post(url, jsonStr, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                Log.e(TAG, "==获取其他登录方式列表成功返回==" + response);

                //关闭加载框
                loadingFragment.dismiss();

                try {
                    JSONObject mJSONObject = new JSONObject(response);
                    Boolean success = mJSONObject.getBoolean("success");
                    if (success) {
                        //登录方式（1：手机，2：邮箱）
                        JSONObject data = mJSONObject.getJSONObject("data");

                        // Null or missing fields keep the previous values, which start as ""; only
                        // non-null values overwrite bindEmail and bindPhone.
                        if (!data.isNull("email")) {
                            //获取绑定邮箱
                            bindEmail = data.getString("email");
                        }

                        if (!data.isNull("phone")) {
                            //获取绑定手机
                            bindPhone = data.getString("phone");
                        }

                        // Channel 1 is phone and 2 is email, matching currentLoginType. For
                        // example, a phone account with channels [1, 2] gets only "reset by
                        // email"; other channel numbers add nothing.
                        JSONArray login_channels = data.getJSONArray("login_channels");
                        for (int i = 0; i < login_channels.length(); i++) {
                            int loginChannel = login_channels.getInt(i);
                            if (loginChannel == 1) {
                                //手机号
                                if (currentLoginType != loginChannel) {
                                    mList.add(getString(R.string.reset_by_phone_number));
                                }
                            } else if (loginChannel == 2) {
                                //邮箱
                                if (currentLoginType != loginChannel) {
                                    mList.add(getString(R.string.reset_by_email));
                                }
                            }
                        }
                        // Back to login is always last, so the menu has at least one item even
                        // when login_channels is empty.
                        mList.add(getString(R.string.back_to_login));

                        //展示菜单
                        showBottomDialogEvent();
                    } else {
                        // On a false success the menu is not shown and the server's msg is
                        // displayed; the dialog is already dismissed above.
                        String msg = mJSONObject.getString("msg");
                        PersonalCenterUtils.showToast(VerificationCodeActivity.this, msg, 2);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "==statusCode==" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                //关闭加载框
                loadingFragment.dismiss();

                // 请求失败的处理操作
                Log.e(TAG, "==获取其他登录方式列表失败返回==" + error_msg);
                // On a transport failure no menu appears; tapping the link again clears mList and
                // repeats the request.
                PersonalCenterUtils.showToast(VerificationCodeActivity.this, PersonalCenterUtils.getInternetError(VerificationCodeActivity.this, error_msg), 2);
            }
        });
    }
}
