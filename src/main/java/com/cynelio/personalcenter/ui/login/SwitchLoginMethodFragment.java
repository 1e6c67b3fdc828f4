/*
 * Offers the login methods available to one account as a bottom-sheet list, and starts the
 * matching login screen when one is picked. onCreateView builds the list adapter over mList,
 * slides the view up and calls getLoginChannel. getLoginChannel posts the account as Phone or
 * Email and, on success, records the bound phone and email. It then fills mList with the methods
 * the server reports, minus currentLoginType. The click handler compares the picked text with the
 * same string resources to choose an activity, so the strings added in getLoginChannel and matched
 * in onItemClick must agree. The loading overlay is hidden whenever the request answers, success
 * or failure.
 */
package com.cynelio.personalcenter.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cynelio.personalcenter.Constants.Constants;
import com.cynelio.personalcenter.R;
import com.cynelio.personalcenter.utils.PersonalCenterSpuUtils;
import com.cynelio.personalcenter.utils.PersonalCenterUtils;
import com.cynelio.personalcenter.utils.okhttp.OkHttpUtils;
import com.cynelio.personalcenter.utils.okhttp.RawResponseHandler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义切换登录方式弹窗ListView
 *
 */
public class SwitchLoginMethodFragment extends DialogFragment {

    private String TAG = "SwitchLoginMethodFragment";
    private Context mContext;
    private boolean mIsPhone = true;  //账号类型(手机号或邮箱)
    private String mAccount = "";  //登录账号(手机号或邮箱)
    private List<String> mList = new ArrayList<>();  //登录方式列表
    private ArrayAdapter<String> adapter;
    /**
     * Login-type code of the screen that opened the sheet; the matching channel from the server is
     * left out of the list.
     */
    private int currentLoginType = 0; //当前登录方式
    private String bindPhone = "";  //绑定的手机号
    private String bindEmail = "";  //绑定的邮箱
    /**
     * Passed only with the SMS entry's intent, so setSelectNumber and setmPhoneNumber must be
     * called before the user picks it; otherwise the +86 default and an empty number are sent.
     */
    private String selectNumber = "+86"; //已绑定的区号
    private String mPhoneNumber = ""; //已绑定的手机号
    private FrameLayout fl_switch_login_method_loading;

    /**
     * isPhone picks which request key carries the account, and loginType is the channel code to
     * hide; see getLoginChannel.
     */
    public SwitchLoginMethodFragment(Context context, boolean isPhone, String account, int loginType) {
        this.mContext = context;
        this.mIsPhone = isPhone;
        this.mAccount = account;
        this.currentLoginType = loginType;
    }

    public void setSelectNumber(String selectNumber) {
        this.selectNumber = selectNumber;
    }

    public void setmPhoneNumber(String phoneNumber) {
        this.mPhoneNumber = phoneNumber;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉dialog的标题，需要在setContentView()之前
        dialog.setContentView(R.layout.dialog_switch_login_method);// 设置内容
        dialog.setCanceledOnTouchOutside(true);//点击外部是否取消
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.pc_color_transparent)));// 一定要设置Background，如果不设置，window属性设置无效
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置宽度全屏
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_switch_login_method, container, false);
        initView(view);
        PersonalCenterUtils.slideToUp(view);
        getLoginChannel();
        return view;
    }

    private void initView(View view) {
        fl_switch_login_method_loading=view.findViewById(R.id.fl_switch_login_method_loading);
        ListView lvSwitchLoginMethod = view.findViewById(R.id.lv_switch_login_method);
        // The adapter wraps mList itself, so additions in getLoginChannel show up once
        // notifyDataSetChanged runs.
        adapter = new ArrayAdapter<String>(mContext, R.layout.item_switch_login_method,R.id.tv_item_switch_login_method, mList);
        lvSwitchLoginMethod.setAdapter(adapter);
        lvSwitchLoginMethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Log.e(TAG, "==onItemClick==" + mList.get(position));
                // The sheet is dismissed before any activity starts; the cancel entry matches no
                // branch below, so choosing it only closes the sheet.
                dismiss();
                if (mList.get(position).equals(getString(R.string.login_with_pwd))) {
                    // Falls back to English when no language is stored; the password screen gets
                    // the original account and its phone/email flag.
                    String language = (String) PersonalCenterSpuUtils.get(mContext, "Language", "English");
                    Intent intent = new Intent(mContext, PasswordLoginActivity.class);
                    intent.putExtra("IsSwitchLoginMethod", true);
                    intent.putExtra("SwitchLoginMethodType", 0);
                    intent.putExtra("Language", language);
                    intent.putExtra("Account", mAccount);
                    intent.putExtra("IsPhone", mIsPhone);
                    startActivity(intent);
                } else if (mList.get(position).equals(getString(R.string.login_with_sms))) {
                    Intent intent = new Intent(mContext, VerificationCodeActivity.class);
                    // The SMS screen receives the phone bound on the server, not the typed
                    // account, plus the area code and phone set by the owner.
                    intent.putExtra("Account", bindPhone);
                    intent.putExtra("IsPhone", true);
                    intent.putExtra("AreaNumber", selectNumber);
                    intent.putExtra("PhoneNumber", mPhoneNumber);
                    intent.putExtra("Type", 2);
                    intent.putExtra("MsgType", 1);
                    startActivity(intent);
                } else if (mList.get(position).equals(getString(R.string.login_with_email_code))) {
                    Intent intent = new Intent(mContext, VerificationCodeActivity.class);
                    // The email-code screen likewise uses the server's bound email, which is empty
                    // if the response had a null email.
                    intent.putExtra("Account", bindEmail);
                    intent.putExtra("IsPhone", false);
                    intent.putExtra("Type", 2);
                    intent.putExtra("MsgType", 1);
                    startActivity(intent);
                } else if (mList.get(position).equals(getString(R.string.login_with_apple_id))) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("redirect_url", "http://172.18.8.39:9000/Sample.userCenter/#/loginH5?outsideInApple=true&is_android=true");
                    startActivity(intent);
                } else if (mList.get(position).equals(getString(R.string.login_with_other_accounts))) {
                    // The full login screen is rebuilt from stored preferences, using the given
                    // defaults when a key is absent.
                    int entranceType = (int) PersonalCenterSpuUtils.get(mContext, "Entrance_Type", Constants.Entrance_Type_MONIX);//入口类型
                    String language = (String) PersonalCenterSpuUtils.get(mContext, "Language", "English");//语言
                    Boolean isOpenFingerprintLogin = (Boolean) PersonalCenterSpuUtils.get(mContext, "IsOpenFingerprintLogin", false);//指纹登陆
                    Intent intent = new Intent(mContext, PersonalCenterLoginActivity.class);
                    intent.putExtra("Entrance_Type", entranceType);
                    intent.putExtra("Language", language);
                    intent.putExtra("IsOpenFingerprintLogin", isOpenFingerprintLogin);
                    startActivity(intent);
                }
            }
        });
    }

    private void getLoginChannel() {
        Map<String, String> map = new HashMap<>();
        // Exactly one key is sent: a phone account gives {"Phone": account}, otherwise {"Email":
        // account}.
        if (mIsPhone) {
            map.put("Phone", mAccount);
        } else {
            map.put("Email", mAccount);
        }
        // Gson serialises the one-entry map into the JSON body posted below.
        String jsonString = new Gson().toJson(map);
        Log.e(TAG, "==获取其他登录方式列表请求==" + jsonString);
        OkHttpUtils.get().post("https://g.sample-pay.example/ThirdUser/GetLoginChannelsByPhoneOrEmail", jsonString, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                Log.e(TAG, "==获取其他登录方式列表成功返回==" + content);
                // Hidden before parsing, so the overlay goes away even if the JSON is malformed.
                fl_switch_login_method_loading.setVisibility(View.GONE);
                try {
                    JSONObject mJsonObject = new JSONObject(content);
                    // getBoolean throws if success is missing or not a boolean, which lands in the
                    // catch below.
                    Boolean success = mJsonObject.getBoolean("success");
                    if (success) {
                        JSONObject dataObject = mJsonObject.getJSONObject("data");
                        // isNull covers both a missing key and an explicit null, mapping each to
                        // an empty string.
                        if (dataObject.isNull("phone")) {
                            bindPhone = "";
                        } else {
                            bindPhone = dataObject.getString("phone");
                        }
                        if (dataObject.isNull("email")) {
                            bindEmail = "";
                        } else {
                            bindEmail = dataObject.getString("email");
                        }
                        JSONArray login_channelArray = dataObject.getJSONArray("login_channels");
                        // Worked example: channels [0, 1, 2] with currentLoginType 1 add password
                        // and email code and skip SMS; only codes 0 to 2 add an entry.
                        for (int i = 0; i < login_channelArray.length(); i++) {
                            int loginType = login_channelArray.getInt(i);
                            if (loginType == 0 && currentLoginType != 0) {
                                mList.add(mContext.getString(R.string.login_with_pwd));
                            } else if (loginType == 1 && currentLoginType != 1) {
                                mList.add(mContext.getString(R.string.login_with_sms));
                            } else if (loginType == 2 && currentLoginType != 2) {
                                mList.add(mContext.getString(R.string.login_with_email_code));
                            } else if (loginType == 3 && currentLoginType != 3) {
                            } else if (loginType == 4 && currentLoginType != 4) {
                            } else if (loginType == 5 && currentLoginType != 5) {
                            }
                        }
                        // These two entries are appended after any response with success true, so
                        // even an empty channel array leaves other accounts and cancel.
                        mList.add(mContext.getString(R.string.login_with_other_accounts));
				        mList.add(mContext.getString(R.string.cancel));
                        adapter.notifyDataSetChanged();
                    } else {
                        // With success false, the server's msg is shown as a toast and mList is
                        // not touched.
                        String msg = mJsonObject.getString("msg");
                        PersonalCenterUtils.showToast(mContext, msg,2);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "==statusCode==" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                fl_switch_login_method_loading.setVisibility(View.GONE);
                Log.e(TAG, "==获取其他登录方式列表失败返回==" + content);
                // getInternetError turns the raw failure content into a readable message before
                // the toast.
                PersonalCenterUtils.showToast(mContext, PersonalCenterUtils.getInternetError(mContext, content),2);
            }
        });
    }
}
