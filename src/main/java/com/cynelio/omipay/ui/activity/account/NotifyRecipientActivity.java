/*
 * Lets the user email a recipient about a withdrawal or a remittance. initData reads the record ID
 * and the source type from the launching intent. On the confirm click, the entered address is
 * checked, a loader is shown, and the request goes to withdrawEmail or sendEmail according to that
 * type. Both methods post the token, ID and email as JSON and handle the reply the same way. On
 * success they record an analytics event, post a refresh event on EventBus and open MainActivity.
 * On failure they dismiss the loader and show an error dialog or toast. While the soft keyboard is
 * up, a smaller top title replaces the main one.
 */
package com.cynelio.omipay.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.utils.SoftKeyBoardListener;
import com.cynelio.omipay.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知收款人
 * 提现和汇款 邮件通知收款人
 */
public class NotifyRecipientActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate and null before that call. The title views are
     * toggled by the keyboard listener in initUI.
     */
    @BindView(R.id.cet_notify_recipient)
    ClearEditText cetNotifyRecipient;
    @BindView(R.id.tv_notify_recipient_title_top)
    TextView tvNotifyRecipientTitleTop;
    @BindView(R.id.tv_notify_recipient_title)
    TextView tvNotifyRecipientTitle;


    /**
     * Falls back to Constants.Transfer_Type_Withdraw when the intent has no "Type" extra.
     */
    private int mType;//跳转来源(2提现通知 4汇款通知)
    /**
     * Read from the "ID" extra and sent unchanged as "id". It is null when the extra is missing.
     */
    private String mID;//汇款或者提现ID
    /**
     * Shared by the click handler and the async callbacks. Each callback dismisses whichever
     * instance this field holds when it runs.
     */
    private LoadingFragment loadingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds through NotifyRecipientActivity_ViewBinding, which uses the window's decor view as
        // the root and wires the back and confirm clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        hideToolBar();
        hideLoadingView();

        // Swaps the two title views on keyboard changes: when the keyboard shows, the main title
        // hides and the top one appears, and when it hides this reverses. The height argument is
        // not used.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                tvNotifyRecipientTitle.setVisibility(View.GONE);
                tvNotifyRecipientTitleTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                tvNotifyRecipientTitle.setVisibility(View.VISIBLE);
                tvNotifyRecipientTitleTop.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        mID = getIntent().getStringExtra("ID");
        // A missing "Type" extra leads to the withdrawal endpoint.
        mType = getIntent().getIntExtra("Type", Constants.Transfer_Type_Withdraw);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_recipient;
    }

    @OnClick({R.id.fl_notify_recipient_back, R.id.btn_notify_recipient_confirm})
    public void onViewClicked(View view) {
        // Both bound views call this method, so the view id selects the action.
        switch (view.getId()) {
            case R.id.fl_notify_recipient_back:
                finish();
                break;
            case R.id.btn_notify_recipient_confirm:
                // Only an empty field is rejected, with a toast. Otherwise the text is sent
                // exactly as typed.
                String s_email = cetNotifyRecipient.getText().toString();
                if (TextUtils.isEmpty(s_email)) {
                    OmipayUtils.showToast(NotifyRecipientActivity.this, getString(R.string.enter_tne_recipient_email), 3);
                    return;
                }
                // A loader that is still added means a request is in flight, so further confirm
                // taps are ignored until a callback dismisses it.
                if (loadingFragment != null && loadingFragment.isAdded()) {
                    return;
                }
                // A new loader is made on each confirm while none is shown. Each request callback below dismisses it.
                loadingFragment = new LoadingFragment(this, getString(R.string.sending_email));
                loadingFragment.show(getSupportFragmentManager(), TAG);
                // Runs the show transaction at once, so isAdded() is already true for a quick
                // second tap and the guard above catches it.
                getSupportFragmentManager().executePendingTransactions();
                // Mode 2 sends the withdrawal email and mode 4 sends the remittance email,
                // matching the field comment on mType.
                switch (mType) {
                    case Constants.Transfer_Type_Withdraw:
                        //提现
                        withdrawEmail(s_email);
                        break;
                    case Constants.Transfer_Type_Send:
                        //汇款
                        sendEmail(s_email);
                        break;
                }
                break;
        }
    }

    /**
     * 提现发送邮件
     *
     * @param s_email 收款人邮箱
     */
    private void withdrawEmail(String s_email) {
        // Reads the login token from SPUtils and uses an empty string if none is stored.
        String sTokenStr = (String) SPUtils.get(NotifyRecipientActivity.this, "token", "");
        try {
            // For example, the request body is {"token":"…","id":mID,"email":s_email}. A null mID
            // leaves "id" out, because JSONObject.put with a null value removes the key.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", sTokenStr);
            jsonObject.put("id", mID);
            jsonObject.put("email", s_email);
            OkLogger.e(TAG, "===提现邮件通知收款人请求===" + mID);

            OkGo okGo = OkGo.getInstance();
            // The stored language defaults to "English", and that value selects en-US. Any other
            // stored value selects zh-CN.
            String language = (String) SPUtils.get(NotifyRecipientActivity.this, "language", "English");
            if (language.equals("English")) {
                okGo.getCommonHeaders();
                // setAcceptLanguage is a static OkGo setting, so it affects the requests sent
                // after it.
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            // tag(this) groups the request under this activity, so it can be cancelled by that
            // tag.
            OkGo.<String>post("https://pay.example/Withdraw/Send_Email")
                    .tag(this)
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            // The loader is dismissed before parsing, so it closes whether the
                            // reply is a success, a server failure or an unreadable body.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "=======提现邮件通知收款人onSuccessBody========" + body);
                            try {
                                JSONObject jsonObject1 = new JSONObject(body);
                                // If "success" is missing or not a boolean, getBoolean throws, and
                                // the catch below shows the generic failure toast.
                                if (jsonObject1.getBoolean("success")) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("screen_name", "提现发邮件通知收款人");
                                    MobclickAgent.onEventObject(NotifyRecipientActivity.this, "Email_reicipient", map);
                                    OmipayUtils.showToast(NotifyRecipientActivity.this, getString(R.string.email_send_success), 1);
                                    // A plain string event for EventBus subscribers that refresh
                                    // wallet data. It is posted before MainActivity is opened.
                                    EventBus.getDefault().post("event_refresh_wallexfragment");
                                    StartActivity(MainActivity.class);
                                } else {
                                    // The server's "msg" becomes the dialog body. If "msg" is
                                    // missing, getString throws and the catch shows the generic
                                    // toast.
                                    String s_msg = jsonObject1.getString("msg");
                                    OkLogger.e(TAG, "=======邮件通知收款人失败========" + s_msg);
                                    OmipayUtils.showCustomDialog(NotifyRecipientActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_send_email_to_recipient), s_msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            // The dialog's only action closes it, and the user
                                            // stays on this screen to retry.
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }
                            } catch (JSONException e) {
                                // Reached when the body is not valid JSON or lacks a required key.
                                e.printStackTrace();
                                OmipayUtils.showToast(NotifyRecipientActivity.this, getString(R.string.failed_send_email_to_recipient), 3);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Network or HTTP errors also close the loader, so a new confirm tap
                            // can start another request.
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "=======邮件通知收款人onError========" + response.body());
                            // Passes the response, a fallback message and a dismiss-only listener
                            // to OmipayUtils.handleError, which chooses what to show.
                            OmipayUtils.handleError(NotifyRecipientActivity.this, response, getString(R.string.failed_send_email_to_recipient), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            // Building the JSON failed, so no request was sent. The loader is dismissed here
            // because no callback will dismiss it.
            e.printStackTrace();
            loadingFragment.dismiss();
        }
    }


    /**
     * 汇款发送邮件
     */
    private void sendEmail(String s_email) {
        // Mirrors withdrawEmail, using the same body, headers and reply handling. Only the
        // endpoint path, the log text and the analytics screen_name differ.
        String sTokenStr = (String) SPUtils.get(NotifyRecipientActivity.this, "token", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", sTokenStr);
            jsonObject.put("id", mID);
            jsonObject.put("email", s_email);
            OkLogger.e(TAG, "===邮件通知收款人请求===" + mID);

            OkGo okGo = OkGo.getInstance();
            String language = (String) SPUtils.get(NotifyRecipientActivity.this, "language", "English");
            if (language.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            // The remittance endpoint. The withdrawal version posts to a different path on the
            // same host.
            OkGo.<String>post("https://pay.example/send/Send_Email")
                    .tag(this)
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            // As in withdrawEmail, dismissing first keeps the guard in
                            // onViewClicked from blocking later taps.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "=======邮件通知收款人onSuccessBody========" + body);
                            try {
                                JSONObject jsonObject1 = new JSONObject(body);
                                if (jsonObject1.getBoolean("success")) {
                                    Map<String, Object> map = new HashMap<>();
                                    // The event id "Email_reicipient" is the same for both flows,
                                    // so only this screen_name tells remittance and withdrawal
                                    // apart.
                                    map.put("screen_name", "汇款发邮件通知收款人");
                                    MobclickAgent.onEventObject(NotifyRecipientActivity.this, "Email_reicipient", map);
                                    OmipayUtils.showToast(NotifyRecipientActivity.this, getString(R.string.email_send_success), 1);
                                    // The same refresh event that withdrawEmail posts on success.
                                    EventBus.getDefault().post("event_refresh_wallexfragment");
                                    StartActivity(MainActivity.class);
                                } else {
                                    String s_msg = jsonObject1.getString("msg");
                                    OkLogger.e(TAG, "=======邮件通知收款人失败========" + s_msg);
                                    OmipayUtils.showCustomDialog(NotifyRecipientActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_send_email_to_recipient), s_msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OmipayUtils.showToast(NotifyRecipientActivity.this, getString(R.string.failed_send_email_to_recipient), 3);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Clears the loader so the confirm button works again after an error.
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "=======邮件通知收款人onError========" + response.body());
                            OmipayUtils.handleError(NotifyRecipientActivity.this, response, getString(R.string.failed_send_email_to_recipient), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            // No request was sent, so this is the only place that closes the loader for this path.
            loadingFragment.dismiss();
        }
    }
}
