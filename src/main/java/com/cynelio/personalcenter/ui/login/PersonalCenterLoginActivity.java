/*
 * Runs the account entry screen of the personal center, where the user types a phone number (with
 * a selectable area code) or an email and taps Next. nextEvent asks the server whether the account
 * exists. Existing accounts go on to judgeIsSetLoginPassword, which opens either password login or
 * a verification-code page; new accounts open the registration verification-code page for a
 * result. The fields isPhoneLogin, selectNumber, mAccount and mPhoneNumber are set by the click
 * handlers or the history popup before nextEvent reads them, and loadingFragment is shared by
 * every network call. The agreement text carries two clickable spans that fetch CMS content and
 * show it in WebActivity.
 */
package com.cynelio.personalcenter.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.cynelio.personalcenter.Constants.Constants;
import com.cynelio.personalcenter.R;
import com.cynelio.personalcenter.adapter.LoginAccountHistoryAdapter;
import com.cynelio.personalcenter.bean.LoginAccountHistoryBean;
import com.cynelio.personalcenter.utils.DisplayUtils;
import com.cynelio.personalcenter.utils.PersonalCenterSpuUtils;
import com.cynelio.personalcenter.utils.PersonalCenterUtils;
import com.cynelio.personalcenter.utils.okhttp.OkHttpUtils;
import com.cynelio.personalcenter.utils.okhttp.RawResponseHandler;
import com.cynelio.personalcenter.widget.PopupWindowManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class PersonalCenterLoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used both as the log tag and as the fragment tag when a dialog is shown through the support
     * fragment manager.
     */
    private String TAG = PersonalCenterLoginActivity.class.getSimpleName();

    /**
     * View references filled in by initUI; every later method assumes initUI has already run from
     * onCreate.
     */
    private Toolbar toolbar_pc_login;
    private ImageView iv_pc_login_area;
    private TextView tv_pc_login_area_number, tv_pc_login_user_agreement;
    private LinearLayout ll_pc_login_account_number, ll_pc_login_area_number_continear;
    private AppCompatEditText et_pc_login_account_number;
    private Button btn_pc_login_next;
    private ImageButton ibt_pc_login_email, ibt_pc_login_apple;


    /**
     * 注册登录历史数据
     */
    private List<LoginAccountHistoryBean> mLoginAccountHistoryList = new ArrayList<>();

    /**
     * Boolean判断是否已经添加指纹
     */
    private Boolean isOpenFingerprintLogin, isFromLogout, isPhoneLogin = true;

    /**
     * 区号
     */
    private String selectNumber = "+86";
    /**
     * mAccount is the value sent to the server: area code plus digits for phone login, e.g. "+86"
     * and "12345" give "+8612345", or the raw email text. language is the Language extra passed on
     * to PasswordLoginActivity.
     */
    private String mAccount = "", language = "";
    /**
     * Bare digits without the area code; only forwarded to the next activity when isPhoneLogin is
     * true.
     */
    private String mPhoneNumber = "";

    /**
     * Shared by nextEvent, the two agreement span clicks and verifiedISBindAccount. Each of them
     * assigns a new dialog here, and the network callbacks dismiss whatever this field holds when
     * they run.
     */
    private LoadingDialog loadingFragment;

    /**
     * Builds the screen, then stores the entry type and language from the launching intent into
     * PersonalCenterSpuUtils so that later requests can read them. The getprotocol interceptor
     * reads Language back from there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏Actionbar  requestWindowFeature、 getSupportActionBar().hide()等方法必须放至在加载布局前，setContentView()方法，否则报错
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pc_login);

        // initUI must run after setContentView, because it looks up views in the inflated layout.
        initUI();

        // Defaults to false when the launching intent carries no IsFromLogout extra; the value is
        // only forwarded to WebActivity.
        isFromLogout = getIntent().getBooleanExtra("IsFromLogout", false);
        // Entrance_Type falls back to Constants.Entrance_Type_MONIX when the extra is absent.
        PersonalCenterSpuUtils.put(this, "Entrance_Type", getIntent().getIntExtra("Entrance_Type", Constants.Entrance_Type_MONIX));
        // getStringExtra returns null when no Language extra was sent, and that null is what gets
        // stored and forwarded.
        language = getIntent().getStringExtra("Language");
        PersonalCenterSpuUtils.put(this, "Language", language);

    }

    /**
     * Single click dispatcher for every view that initUI registers with this activity; branches
     * are chosen by view id.
     */
    @Override
    public void onClick(View v) {
        // Next validates the text against the current mode, fills mAccount (and mPhoneNumber for
        // phone), and only then starts nextEvent. Invalid input shows a toast and stops before any
        // request is made.
        if (v.getId() == R.id.btn_pc_login_next) {  //下一步

            if (isPhoneLogin) {
                // Validation depends on the currently selected area code as well as the digits, so
                // changing the area code can change whether the same digits pass.
                if (!PersonalCenterUtils.verifyPhoneNumber(selectNumber, et_pc_login_account_number.getText().toString())) {
                    PersonalCenterUtils.showToast(PersonalCenterLoginActivity.this, getString(R.string.the_phone_number_format_is_incorrect),
                            3);
                    return;
                }

                // Both fields are read from the same EditText text, so they always describe the
                // same input at the moment Next is tapped.
                mAccount = selectNumber + et_pc_login_account_number.getText().toString();
                mPhoneNumber = et_pc_login_account_number.getText().toString();
            } else {
                // Email mode checks only the format; mPhoneNumber keeps whatever value it had
                // before, but it is only sent when isPhoneLogin is true.
                if (!PersonalCenterUtils.isEmail(et_pc_login_account_number.getText().toString())) {
                    PersonalCenterUtils.showToast(PersonalCenterLoginActivity.this, getString(R.string.the_email_format_is_incorrect),
                            3);
                    return;
                }

                mAccount = et_pc_login_account_number.getText().toString();
            }

            // Reached only after the validation above has passed for the active mode.
            nextEvent();

        } else if (v.getId() == R.id.ll_pc_login_area_number) {

            // The dialog callback updates selectNumber, so the next phone validation uses the new
            // code.
            showSelectAreaEvent();

        } else if (v.getId() == R.id.ibt_pc_login_account_number) {  //弹窗注册账号登录历史

            // Reloads the history list from storage on every tap, replacing the list held in
            // memory, so the popup always reflects what is currently stored.
            mLoginAccountHistoryList = PersonalCenterSpuUtils.getList(this, "Login_Account_History");

            // A null result shows nothing; an empty, non-null list still opens the popup with no
            // rows.
            if (mLoginAccountHistoryList != null) {
                showPopEvent();
            }

        } else if (v.getId() == R.id.ibt_pc_login_wechat) {  //进入手机绑定页面

            // Both bind buttons open the same BindAccountActivity and differ only in the
            // IsPhoneBind flag, true here and false in the next branch.
            Intent intent = new Intent(PersonalCenterLoginActivity.this, BindAccountActivity.class);
            intent.putExtra("IsPhoneBind", true);
            startActivity(intent);

        } else if (v.getId() == R.id.ibt_pc_login_google) {   //进入绑定页面

            Intent intent = new Intent(PersonalCenterLoginActivity.this, BindAccountActivity.class);
            intent.putExtra("IsPhoneBind", false);
            startActivity(intent);

        } else if (v.getId() == R.id.ibt_pc_login_email) {
            // Clearing the text fires the TextWatcher from initUI, which disables the Next button
            // until new input arrives.
            et_pc_login_account_number.setText("");

            // Toggles between phone and email mode. The area-code row, button icon, hint and
            // keyboard type are switched together so that they always match isPhoneLogin.
            if (isPhoneLogin) { //手机登录切换至邮箱登录
                isPhoneLogin = false;
                ll_pc_login_area_number_continear.setVisibility(View.GONE);
                ibt_pc_login_email.setImageResource(R.drawable.iv_pc_login_phone);
                et_pc_login_account_number.setHint(getString(R.string.email));

                // Email keyboard for email mode; the phone branch below switches back to a numeric
                // keyboard.
                et_pc_login_account_number.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                );

            } else { // 邮箱切换手机登录
                isPhoneLogin = true;
                ll_pc_login_area_number_continear.setVisibility(View.VISIBLE);
                ibt_pc_login_email.setImageResource(R.drawable.iv_pc_login_email);
                et_pc_login_account_number.setHint(getString(R.string.phone_number));

                // A numeric-only keyboard keeps phone input to digits; the area code comes from
                // selectNumber, not from this field.
                et_pc_login_account_number.setInputType(
                        InputType.TYPE_CLASS_NUMBER
                );
            }

        } else if (v.getId() == R.id.ibt_pc_login_apple) {  //跳转到apple授权页面

            // Opens WebActivity on a fixed H5 login page and passes along the logout flag that was
            // received in onCreate.
            Intent intent = new Intent(PersonalCenterLoginActivity.this, WebActivity.class);
            intent.putExtra("IsFromLogout", isFromLogout);
            intent.putExtra("redirect_url", "https://203.0.113.10:9000/userCenter/#/loginH5?outsideInApple=true&is_android=true");
            startActivity(intent);

        }
    }

    /**
     * 显示选择区号
     */
    private void showSelectAreaEvent() {
        // A new dialog is created on each tap, so a selection only takes effect through the
        // callback registered below.
        SelectAreaDialog selectAreaDialog = new SelectAreaDialog(PersonalCenterLoginActivity.this);

        // The callback updates the flag image, selectNumber and the visible code label together,
        // keeping the label equal to the code used for validation and for building mAccount.
        selectAreaDialog.setGetSelectDataInterface(new SelectAreaDialog.GetSelectDataInterface() {
            @Override
            public void getSelectData(String areaImgStr, String areaNumber) {
                // The area image id is looked up from the string the dialog returns.
                iv_pc_login_area.setImageResource(PersonalCenterUtils.getAreaImgId(areaImgStr));

                selectNumber = areaNumber;
                tv_pc_login_area_number.setText(selectNumber);
            }
        });

        // Shown through the support fragment manager under TAG.
        selectAreaDialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 点击下一步事件
     */
    private void nextEvent() {
        //进入验证码页面 修改密码  找回密码路线 是否添加指纹路线
        loadingFragment = new LoadingDialog(PersonalCenterLoginActivity.this, null);
        // The dialog stays up for the whole chain. When the account exists it is only dismissed
        // later in judgeIsSetLoginPassword, so the spinner covers both requests.
        loadingFragment.show(getSupportFragmentManager(), TAG);

        //路线判断是否已经注册账号
        Map<String, Object> accountIsExistParameterMap = new HashMap<>();
        // The server is asked only whether mAccount exists; mode-specific fields are not sent in
        // this request.
        accountIsExistParameterMap.put("Account", mAccount);

        // Gson turns the one-entry map into a JSON object body with Account as its key.
        String accountIsExistParameterJson = new Gson().toJson(accountIsExistParameterMap);
        Log.e(TAG, "==校验账号是否已存在请求==" + accountIsExistParameterJson);

        // Posts through the shared OkHttpUtils client. The handler branches on the success flag,
        // then on is_exist.
        OkHttpUtils.get().post("https://api.example/GroupUser/CheckAccountIsExist", accountIsExistParameterJson, new RawResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String response) {

                Log.e(TAG, "==校验账号是否已存在成功返回==" + response);

                try {
                    JSONObject accountIsExistJsonObject = new JSONObject(response);

                    // getBoolean throws JSONException when success or is_exist is missing, which
                    // sends control to the catch block.
                    if (accountIsExistJsonObject.getBoolean("success")) {

                        // Existing account: the loading dialog is deliberately left showing,
                        // because the follow-up request dismisses it.
                        if (accountIsExistJsonObject.getBoolean("is_exist")) {

                            //跳转至密码登录
                            judgeIsSetLoginPassword();

                        } else {

                            // New account: the dialog is dismissed before moving to registration,
                            // since no further request follows on this screen.
                            loadingFragment.dismiss();

                            //进入验证码页面 注册路线
                            Intent intent = new Intent(PersonalCenterLoginActivity.this, VerificationCodeActivity.class);
                            // The verification-code page receives the same account, mode and, for
                            // phone, the split area code and digits.
                            intent.putExtra("Account", mAccount); //+区号+账号
                            intent.putExtra("IsPhone", isPhoneLogin);

                            if (isPhoneLogin) {
                                intent.putExtra("AreaNumber", selectNumber); //区号
                                intent.putExtra("PhoneNumber", mPhoneNumber); // 电话号码
                            }

                            // The Type and MsgType pair sent here differs from the pair sent in
                            // judgeIsSetLoginPassword's no-password branch.
                            intent.putExtra("Type", 4);
                            intent.putExtra("MsgType", 0);
                            // Started for a result, so the page can return resultCode 100 and make
                            // onActivityResult reset the input layout.
                            startActivityForResult(intent, 729);
                        }

                    } else {

                        // The server reported failure; its msg text is shown to the user as-is.
                        loadingFragment.dismiss();

                        //返回错误信息
                        String msg = accountIsExistJsonObject.getString("msg");
                        PersonalCenterUtils.showToast(PersonalCenterLoginActivity.this, msg, 2);
                    }

                } catch (JSONException e) {
                    // A malformed response only closes the dialog and logs; the user gets no
                    // toast.
                    loadingFragment.dismiss();
                    Log.e(TAG, "==statusCode==" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // Network failure: closes the dialog and shows a message derived from errorMsg by
                // getInternetError.
                loadingFragment.dismiss();
                Log.e(TAG, "==statusCode==" + statusCode + "==error_msg==" + errorMsg);
                PersonalCenterUtils.showToast(PersonalCenterLoginActivity.this, PersonalCenterUtils.getInternetError(PersonalCenterLoginActivity.this, errorMsg), 2);
            }
        });

    }

    /**
     * 点击注册登录历史事件
     */
    private void showPopEvent() {

        // The popup view is inflated fresh on each call, with no parent attached.
        View popView = View.inflate(PersonalCenterLoginActivity.this, R.layout.popwindow_select_login_account, null);

        // The list is filled from mLoginAccountHistoryList, the same list later indexed by
        // position in the click handler.
        ListView popListView = popView.findViewById(R.id.lv_popwindow_select_login_account);

        //设置ListView的数据
        LoginAccountHistoryAdapter loginAccountHistoryAdapter = new LoginAccountHistoryAdapter(this, mLoginAccountHistoryList);
        // Adapter positions map one-to-one to indices in mLoginAccountHistoryList, which the item
        // click relies on.
        popListView.setAdapter(loginAccountHistoryAdapter);

        //展示PopWindow
        PopupWindowManager.getInstance().init(popView).showAsDropDown(ll_pc_login_account_number, 0, DisplayUtils.dip2px(this, 10));

        // The dismiss listener is registered on the shared PopupWindowManager singleton and has no
        // body.
        PopupWindowManager.getInstance().setPopDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        //每项的点击事件
        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The popup is closed before the request starts, so it does not sit over the
                // loading dialog.
                PopupWindowManager.getInstance().dismiss();

                //用所选账号继续下一步
               LoginAccountHistoryBean loginAccountHistoryBean = mLoginAccountHistoryList.get(position);
               // A history entry supplies a ready-made account and bypasses the format checks done
               // in onClick.
               mAccount = loginAccountHistoryBean.getAccount();

               // Type 1 entries restore phone mode together with their area code and digits; other
               // entries switch to email mode. The visible area label and input layout are not
               // changed here.
               if (loginAccountHistoryBean.getType() == 1){ //手机号登录
                   isPhoneLogin = true;
                   mPhoneNumber = loginAccountHistoryBean.getPhone();
                   selectNumber = loginAccountHistoryBean.getAreaID();

               }else { //邮箱登录
                   isPhoneLogin = false;
               }

                // Continues with the same existence check as the Next button, using the fields
                // just set.
                nextEvent();
            }
        });

    }

    /**
     * Binds views, routes clicks to onClick, builds the agreement text and wires the toolbar back
     * button and the text watcher.
     */
    private void initUI() {
        PersonalCenterApp.addActivity_(PersonalCenterLoginActivity.this);    //添加到personalActivity栈中
        PersonalCenterUtils.SetStatusBarColor(this, R.color.pc_color_white);

        //标题
        toolbar_pc_login = findViewById(R.id.toolbar_pc_login);
        iv_pc_login_area = findViewById(R.id.iv_pc_login_area);
        //区号
        tv_pc_login_area_number = findViewById(R.id.tv_pc_login_area_number);
        //注册登录历史或选择登录账号区域
        ll_pc_login_account_number = findViewById(R.id.ll_pc_login_account_number);
        //区号 电话相关
        ll_pc_login_area_number_continear = findViewById(R.id.ll_pc_login_area_number_continear);
        //账号
        et_pc_login_account_number = findViewById(R.id.et_pc_login_account_number);
        //选择区号
        LinearLayout ll_pc_login_area_number = findViewById(R.id.ll_pc_login_area_number);
        // Each of these buttons uses this activity as its listener, so onClick must handle every
        // id registered here.
        ll_pc_login_area_number.setOnClickListener(this);
        //下一步按钮
        btn_pc_login_next = findViewById(R.id.btn_pc_login_next);
        btn_pc_login_next.setOnClickListener(this);

        //获取注册登录历史
        ImageButton loginAccountHistory_imageButton = findViewById(R.id.ibt_pc_login_account_number);
        loginAccountHistory_imageButton.setOnClickListener(this);

        //微信登录
        ImageButton wechatLogin_imageButton = findViewById(R.id.ibt_pc_login_wechat);
        wechatLogin_imageButton.setOnClickListener(this);

        //谷歌登录
        ImageButton googleLogin_imageButton = findViewById(R.id.ibt_pc_login_google);
        googleLogin_imageButton.setOnClickListener(this);

        //邮箱登录 / 电话登录
        ibt_pc_login_email = findViewById(R.id.ibt_pc_login_email);
        ibt_pc_login_email.setOnClickListener(this);

        //苹果登录
        ibt_pc_login_apple = findViewById(R.id.ibt_pc_login_apple);
        ibt_pc_login_apple.setOnClickListener(this);

        // Builds the clickable agreement and privacy text; it must run after the views above are
        // bound.
        initUserAgreementAndPrivacyPolicy();

        //toolBar的返回图标点击事件监听
        toolbar_pc_login.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalCenterLoginActivity.this.finish();
            }
        });


        //账号EditText的变化事件
        et_pc_login_account_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Next is enabled only while the field is non-empty. The state changes only on
                // text edits, so the starting state comes from the layout.
                if (TextUtils.isEmpty(s)) {
                    btn_pc_login_next.setEnabled(false);
                    btn_pc_login_next.setBackgroundResource(R.drawable.shape_btn_blue_unable);
                } else {
                    btn_pc_login_next.setEnabled(true);
                    btn_pc_login_next.setBackgroundResource(R.drawable.shape_btn_blue);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * 初始化用户协议和隐私政策
     */
    private void initUserAgreementAndPrivacyPolicy() {

        // Assembles four localized strings into one line and attaches two clickable ranges to it.
        TextView textView = findViewById(R.id.tv_pc_login_user_agreement_and_privacy_policy);

        String agreementStr1 = getString(R.string.by_log_in_or_sign_up_you_accept_our);
        String agreementStr2 = getString(R.string.user_agreement);
        String agreementStr3 = getString(R.string.and);
        String agreementStr4 = getString(R.string.privacy_policy);

        // The pieces are joined with single spaces, which is why the offsets below add 1, 2 or 3
        // for the spaces before each piece.
        SpannableStringBuilder textSpannableStringBuilder = new SpannableStringBuilder(agreementStr1 + " " + agreementStr2 + " " + agreementStr3 + " " + agreementStr4);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getColor(R.color.pc_color_666666));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getColor(R.color.pc_color_button_blue));
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(getColor(R.color.pc_color_666666));
        ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(getColor(R.color.pc_color_button_blue));
        UnderlineSpan underlineSpan_1 = new UnderlineSpan();
        UnderlineSpan underlineSpan_2 = new UnderlineSpan();


        // Gray for the leading sentence. With lengths 10, 4, 3 and 6 the text is 26 characters
        // long, and this span covers 0 to 10.
        textSpannableStringBuilder.setSpan(colorSpan1, 0, agreementStr1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Gray for the connector. With the same lengths, (10+4)+2 = 16 to (10+4+3)+2 = 19, which
        // skips both spaces around it.
        textSpannableStringBuilder.setSpan(colorSpan3, (agreementStr1 + agreementStr2).length() + 2, (agreementStr1 + agreementStr2 + agreementStr3).length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //用户协议点击事件
        TextAgreementClick textAgreementClick = new TextAgreementClick();
        // Agreement link range: with the same lengths, 11 to 15, starting after the first space.
        textSpannableStringBuilder.setSpan(textAgreementClick, agreementStr1.length() + 1, (agreementStr1 + agreementStr2).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //隐私政策点击事件
        TextPrivacyClick textPrivacyClick = new TextPrivacyClick();
        // Privacy link runs from (10+4+3)+3 = 20 to the end at 26. Its blue underline comes from
        // updateDrawState in TextPrivacyClick.
        textSpannableStringBuilder.setSpan(textPrivacyClick, (agreementStr1 + agreementStr2 + agreementStr3).length() + 3, textSpannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        // LinkMovementMethod is what makes the ClickableSpans react to taps; without it the spans
        // would only be styled.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        //设置点击后的颜色为透明，否则会一直出现高亮
        textView.setHighlightColor(getColor(R.color.pc_color_transparent));
        //开始设置TextView的内容
        textView.setText(textSpannableStringBuilder);
    }

    /**
     * Draws the agreement range blue and underlined, and on tap loads the matching CMS content.
     */
    private class TextAgreementClick extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // The color is set on every draw pass, overriding the default link color that super
            // applies.
            ds.setColor(getColor(R.color.pc_color_button_blue));
            ds.setUnderlineText(true);
        }


        @Override
        public void onClick(View widget) {
            // Replaces the shared loadingFragment, which getprotocol's callbacks later dismiss.
            loadingFragment = new LoadingDialog(PersonalCenterLoginActivity.this, null);
            loadingFragment.show(getSupportFragmentManager(), TAG);
            // The number is the content id that getprotocol searches for in the returned contents.
            getprotocol(551);
        }
    }

    /**
     * Same as TextAgreementClick, but it looks up a different content id for the privacy text.
     */
    private class TextPrivacyClick extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getColor(R.color.pc_color_button_blue));
            ds.setUnderlineText(true);
        }


        @Override
        public void onClick(View widget) {
            loadingFragment = new LoadingDialog(PersonalCenterLoginActivity.this, null);
            loadingFragment.show(getSupportFragmentManager(), TAG);
            // Searches the fetched contents for this id instead of the one used by the agreement
            // span.
            getprotocol(550);
        }
    }


    /**
     * 判断用户是否已设置密码
     */
    private void judgeIsSetLoginPassword() {

        // The request key depends on the mode: phone sends mAccount, which already includes the
        // area code, under phone; email sends it under email.
        Map<String, Object> verificationUserPwdIsExistParameterMap = new HashMap<>();
        // isPhoneLogin must still match how mAccount was built, so the mode fields must not change
        // between nextEvent and this call.
        if (isPhoneLogin) {
            verificationUserPwdIsExistParameterMap.put("phone", mAccount);
        } else {
            verificationUserPwdIsExistParameterMap.put("email", mAccount);
        }

        String verificationUserPwdIsExistParameterJson = new Gson().toJson(verificationUserPwdIsExistParameterMap);
        Log.e(TAG, "==判断用户是否已设置密码请求==" + verificationUserPwdIsExistParameterJson);


        // Called only from nextEvent's is_exist branch, while the loading dialog from nextEvent is
        // still showing.
        OkHttpUtils.get().post("https://api.example/GroupUser/VerificationUserPwdIsExist", verificationUserPwdIsExistParameterJson, new RawResponseHandler() {
            @Override

            public void onSuccess(int statusCode, String response) {

                Log.e(TAG, "==判断用户是否已设置密码成功返回==" + response);

                // Dismissed as soon as any response arrives, so the catch block below has nothing
                // left to close.
                loadingFragment.dismiss();

                try {

                    JSONObject verificationUserPwdIsExistJsonObject = new JSONObject(response);
                    if (verificationUserPwdIsExistJsonObject.getBoolean("success")) {

                        // Reads result.pwdIsExist; a missing result object or field throws
                        // JSONException and ends in the catch.
                        Boolean pwdIsExist = verificationUserPwdIsExistJsonObject.getJSONObject("result").getBoolean("pwdIsExist");

                        // With a password set, the user goes to password login; without one, to a
                        // verification-code page.
                        if (pwdIsExist) {
                            //跳转至密码登录
                            Intent intent = new Intent(PersonalCenterLoginActivity.this, PasswordLoginActivity.class);
                            // Tells PasswordLoginActivity that it was opened from this screen and
                            // passes the language from onCreate.
                            intent.putExtra("IsFromPersonalCenterLoginActivity", true);
                            intent.putExtra("Language", language);
                            //account
                            intent.putExtra("Account", mAccount); //+区号+账号
                            intent.putExtra("IsPhone", isPhoneLogin);

                            if (isPhoneLogin) {
                                intent.putExtra("AreaNumber", selectNumber); //区号
                                intent.putExtra("PhoneNumber", mPhoneNumber); // 电话号码
                            }

                            //是否已经添加指纹
                            intent.putExtra("IsOpenFingerprintLogin", false);
                            // IsOpenFingerprintLogin is always sent as false from this screen.
                            startActivity(intent);


                        } else {
                            //跳转到验证码界面
                            Intent intent = new Intent(PersonalCenterLoginActivity.this, VerificationCodeActivity.class);
                            intent.putExtra("Account", mAccount); //+区号+账号
                            intent.putExtra("IsPhone", isPhoneLogin);

                            if (isPhoneLogin) {
                                intent.putExtra("AreaNumber", selectNumber); //区号
                                intent.putExtra("PhoneNumber", mPhoneNumber); // 电话号码
                            }

                            // This Type and MsgType pair differs from the registration pair sent
                            // in nextEvent.
                            intent.putExtra("Type", 2);
                            intent.putExtra("MsgType", 1);
                            // Started without a result, unlike the registration route, so
                            // onActivityResult does not reset the layout after this page.
                            startActivity(intent);
                        }

                    } else {

                        //返回错误信息
                        String msg = verificationUserPwdIsExistJsonObject.getString("msg");
                        // Server-side failure: the msg text is shown directly as a toast.
                        PersonalCenterUtils.showToast(PersonalCenterLoginActivity.this, msg, 2);
                    }

                } catch (JSONException e) {
                    // Parse errors only log; the dialog is already closed at this point.
                    Log.e(TAG, "==statusCode==" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                loadingFragment.dismiss();
                Log.e(TAG, "==判断用户是否已设置密码失败==" + statusCode + "==error_msg==" + errorMsg);
                PersonalCenterUtils.showToast(PersonalCenterLoginActivity.this, PersonalCenterUtils.getInternetError(PersonalCenterLoginActivity.this, errorMsg), 2);
            }
        });

    }

    /**
     * 验证有没有绑定账号
     *
     * @param authorizationCode AuthorizationCode
     * @param openId            openId
     */
    private void verifiedISBindAccount(String authorizationCode, String openId) {

        // Unlike the other lookups, this method opens its own loading dialog before its request.
        loadingFragment = new LoadingDialog(PersonalCenterLoginActivity.this, null);
        loadingFragment.show(getSupportFragmentManager(), TAG);

        // Sends the authorization code and open id exactly as received, with no checks.
        Map<String, Object> verificationAndLoginByAppleCodeParameterMap = new HashMap<>();
        verificationAndLoginByAppleCodeParameterMap.put("AuthorizationCode", authorizationCode);
        verificationAndLoginByAppleCodeParameterMap.put("OpenId", openId);

        String verificationAndLoginByAppleCodeParameterJson = new Gson().toJson(verificationAndLoginByAppleCodeParameterMap);
        Log.e(TAG, "==验证有没有绑定账号请求==" + verificationAndLoginByAppleCodeParameterJson);


        // On success the handler looks at return_code to decide whether the account still needs
        // binding.
        OkHttpUtils.get().post("https://api.example/ThirdUser/VerificationAndLoginByAppleCode", verificationAndLoginByAppleCodeParameterJson, new RawResponseHandler() {
            @Override

            public void onSuccess(int statusCode, String response) {

                Log.e(TAG, "==验证有没有绑定账号成功返回==" + response);

                // The dialog is closed before parsing, so a parse error leaves no dialog open.
                loadingFragment.dismiss();

                try {

                    JSONObject verificationAndLoginByAppleCodeJsonObject = new JSONObject(response);
                    if (verificationAndLoginByAppleCodeJsonObject.getBoolean("success")) {

                        // getJSONObject throws when data is missing, so a success response without
                        // a data object is only logged.
                        JSONObject dataJsonObject = verificationAndLoginByAppleCodeJsonObject.getJSONObject("data");

                        String returnCode = verificationAndLoginByAppleCodeJsonObject.getString("return_code");
                        // equals is called on the string that getString returns; unbind opens the
                        // binding page.
                        if (returnCode.equals("unbind")) {

                            //进入绑定账号页面
                            Intent intent = new Intent(PersonalCenterLoginActivity.this, BindAccountActivity.class);
                            // Opens the same non-phone binding page as the ibt_pc_login_google
                            // button.
                            intent.putExtra("IsPhoneBind", false);
                            startActivity(intent);

                        } else if (returnCode.equals("success")) {
                        }


                    } else {

                        //返回错误信息
                        String msg = verificationAndLoginByAppleCodeJsonObject.getString("msg");
                        PersonalCenterUtils.showToast(PersonalCenterLoginActivity.this, msg, 2);
                    }

                } catch (JSONException e) {
                    // Parse failures are only logged; no toast is shown.
                    Log.e(TAG, "==statusCode==" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                loadingFragment.dismiss();
                Log.e(TAG, "==验证有没有绑定账号失败返回==" + errorMsg);

                PersonalCenterUtils.showToast(PersonalCenterLoginActivity.this, PersonalCenterUtils.getInternetError(PersonalCenterLoginActivity.this, errorMsg), 2);
            }
        });

    }

    /**
     * 获取常见问题
     */

    private void getprotocol(int protocolId) {

        // Fixed query for the CMS contents endpoint. The protocolId argument is not part of this
        // body and is only used to filter the response.
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("siteId", 1);
        parameterMap.put("channelId", 80);
        parameterMap.put("contentId", 550);
        parameterMap.put("page", 1);
        parameterMap.put("perPage", 10);
        parameterMap.put("is_checked", true);

        // Serialized with Gson into the JSON body posted below.
        String parameterMapJson = new Gson().toJson(parameterMap);
        Log.e(TAG, "==获取常见问题请求==" + parameterMapJson);

        //根据需求自己配置OkHttpClient
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);

        // A new client is built on every call. Its interceptor adds the language header and an API
        // key header to each request it sends.
        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Reads the language stored by onCreate, falling back to English when nothing is
                // stored.
                String language = (String) PersonalCenterSpuUtils.get(PersonalCenterLoginActivity.this, "Language", "English");
                String languageStr;

                // Only this exact stored string maps to zh-CN; every other value, including the
                // English fallback, maps to en-US.
                if (language.equals("简体中文")) {
                    languageStr = "zh-CN";
                } else {
                    languageStr = "en-US";
                }

                // Headers are added to a copy of the outgoing request, and that copy is what
                // proceed sends.
                Request request = chain.request().newBuilder()
                        .addHeader("Accept-Language", languageStr)
                        .addHeader("X-SS-API-KEY", "YOUR_API_KEY")
                        .build();
                return chain.proceed(request);
            }
        });

        // The body is JSON in UTF-8, matching the Content-Type that OkHttp sends with it.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, parameterMapJson);
        Request request = new Request.Builder()
                .post(body)
                .url("https://cms.example/api/v1/contents")
                .build();

        // The timeouts and the interceptor apply only to this client, not to the shared
        // OkHttpUtils client.
        OkHttpClient client = clientBuilder.build();
        // The Handler is created on the calling thread, which is the main thread when a span click
        // starts this call.
        client.newCall(request).enqueue(new OkHttpUtils.CustomCallback(
                new Handler(), new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {

                // The dialog opened by the span click is dismissed first on every successful
                // response, whether or not a match is found.
                loadingFragment.dismiss();

                Log.e(TAG, "==获取常见问题成功返回==response==" + response);

                try {
                    // Expects a top-level contents array; a missing array throws and goes to the
                    // catch.
                    JSONObject dataJsonObject = new JSONObject(response);
                    JSONArray contentJsonArray = dataJsonObject.getJSONArray("contents");

                    // The loop checks every returned item, so each item whose id equals protocolId
                    // opens its own page; no match opens nothing.
                    if (contentJsonArray.length() > 0) {
                        for (int i = 0; i < contentJsonArray.length(); i++) {
                            JSONObject itemJsonObject = contentJsonArray.getJSONObject(i);
                            // getInt throws on an item with no id, which ends the whole loop in
                            // the catch block.
                            if (itemJsonObject.getInt("id") == protocolId) {
                                // Rewrites body image sources that begin with @ so they point at
                                // the CMS host before WebActivity renders the HTML.
                                String htmlStr = itemJsonObject.getString("body").replaceAll("src=\"@", "src=\"https://cms.example/");
                                String titleStr = itemJsonObject.getString("title");

                                //跳转到协议内容页面
                                Intent intent = new Intent(PersonalCenterLoginActivity.this, WebActivity.class);
                                intent.putExtra("Title", titleStr);
                                intent.putExtra("IsLoadHtml", true);
                                intent.putExtra("Html", htmlStr);
                                // WebActivity gets the HTML inline through IsLoadHtml and Html
                                // rather than a URL.
                                startActivity(intent);
                            }

                        }

                    }

                } catch (JSONException e) {
                    Log.e(TAG, "==获取常见问题成功返回数据解析错误==" + e.getMessage());
                    // Parse errors show the raw exception message as a toast, unlike the other
                    // requests, which only log.
                    PersonalCenterUtils.showToast(PersonalCenterLoginActivity.this, e.getMessage(), 2);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // On network failure the dialog opened by the span click is closed and a network
                // error message is shown.
                loadingFragment.dismiss();
                Log.e(TAG, "获获取常见问题失败返回statusCode" + statusCode + "==error_msg==" + errorMsg);
                PersonalCenterUtils.showToast(PersonalCenterLoginActivity.this, PersonalCenterUtils.getInternetError(PersonalCenterLoginActivity.this, errorMsg), 2);
            }
        }));
    }


    /**
     * 再按一次关闭页面
     */
    long firstTime = 0;

    /**
     * Requires two back presses within two seconds to close the screen.
     */
    @Override
    public void onBackPressed() {
        // Because firstTime starts at 0, the first press always shows the toast.
        long secondTime = System.currentTimeMillis();
        // Example: a press at t and a second at t+1500 finishes the activity. A gap of exactly
        // 2000 also finishes, because only a larger gap re-arms the toast.
        if (secondTime - firstTime > 2000) {
            Toast.makeText(PersonalCenterLoginActivity.this, getString(R.string.press_back), Toast.LENGTH_SHORT).show();
            firstTime = secondTime;//更新firstTime
        } else {                                                    //两次按键小于2秒时，关闭页面
            // Finishes only this activity, with no result set.
            finish();
        }

    }

    /**
     * 接收其他页面的返回结果，resultCode 为 100 时按注册方式重置账号输入布局
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The branch is chosen by resultCode alone, and requestCode is not consulted, so any child
        // returning 100 triggers the reset.
        switch (resultCode) {
            case 100: //返回时重置布局的更改
                // Defaults to phone mode when the returned intent has no IsPhoneRegister extra.
                Boolean isPhoneRegister = data.getBooleanExtra("IsPhoneRegister", true);
                // Clearing the field disables Next through the TextWatcher, the same as a manual
                // mode toggle does.
                et_pc_login_account_number.setText("");

                // Applies the same view changes as the toggle in onClick, so isPhoneLogin and the
                // visible layout stay in step.
                if (isPhoneRegister) { //手机注册返回
                    isPhoneLogin = true;
                    ll_pc_login_area_number_continear.setVisibility(View.VISIBLE);
                    ibt_pc_login_email.setImageResource(R.drawable.iv_pc_login_email);
                    et_pc_login_account_number.setHint(getString(R.string.phone_number));

                    et_pc_login_account_number.setInputType(
                            InputType.TYPE_CLASS_NUMBER
                    );


                } else { //邮箱登录
                    isPhoneLogin = false;
                    ll_pc_login_area_number_continear.setVisibility(View.GONE);
                    ibt_pc_login_email.setImageResource(R.drawable.iv_pc_login_phone);
                    et_pc_login_account_number.setHint(getString(R.string.email));

                    et_pc_login_account_number.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    );

                }
                break;

        }

    }

    /**
     * Only logs; the activity that was added in initUI is not removed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "==onDestroy==");
    }
}
