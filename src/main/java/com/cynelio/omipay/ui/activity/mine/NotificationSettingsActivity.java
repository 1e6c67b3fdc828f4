/*
 * Lets an employee turn three notification channels on or off, coded 2, 4 and 8, and saves the
 * choice to the server. initData opens the switches that match the cached employee's notification
 * list. mList tracks the enabled codes as strings and is changed by each switch tap. The toolbar
 * Save action turns mList into a JSON array and posts it with the stored token and employee id. On
 * success the same list is written back into the cached employee record and the screen closes; a
 * RE_LOGIN result sends the user to the splash screen.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.NotificationSettingsAdapter;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.SwitchButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知设置
 */
public class NotificationSettingsActivity extends BaseActivityThree {
    @BindView(R.id.mcb_notification_settings_wechat_push)
    SwitchButton mcbNotificationSettingsWechatPush;
    @BindView(R.id.mcb_notification_settings_ios_push)
    SwitchButton mcbNotificationSettingsIosPush;
    @BindView(R.id.mcb_notification_settings_android_push)
    SwitchButton mcbNotificationSettingsAndroidPush;

    /**
     * Created on each Save tap and dismissed by whichever callback ends that request.
     */
    private LoadingFragment loadingFragment;
    private boolean isOpenWechatPush = false;
    private boolean isOpenIosPush = false;
    private boolean isOpenAndroidPush = false;
    /**
     * String codes of the enabled channels, in the order they were turned on; this is the only
     * state sent on Save.
     */
    private List<String> mList = new ArrayList<>();
    private NotificationSettingsAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_settings;
    }

    @Override
    public void initUI() {
        initToolbar(getString(R.string.transaction_type_title));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        setRightTextview(getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes are parsed back to integers and put at consecutive indexes, so the array
                // keeps mList order; for example, ["8", "2"] becomes [8, 2].
                JSONArray array = new JSONArray();
                Integer item;
                for (int i = 0; i < mList.size(); i++) {
                    item = Integer.valueOf(mList.get(i));
                    try {
                        array.put(i, item);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The loading dialog is shown before the request starts, and each outcome path in
                // selectNotificationType dismisses it.
                loadingFragment = new LoadingFragment(NotificationSettingsActivity.this, null);
                loadingFragment.show(getSupportFragmentManager(), TAG);
                selectNotificationType(array);
            }
        });
    }

    @Override
    public void initData() {
        //如果有设置通知，则为开启状态，反之，为关闭状态；
        EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(this, "EmployeeBean");
        // With no cached employee, every switch keeps its layout state and mList stays empty, so
        // Save would send an empty array.
        if (employeeBean != null) {
            List<Integer> notificationList = employeeBean.getNotificationList();
            if (notificationList.size() > 0) {
                // Each stored code opens its switch and seeds mList. A stored list of [2, 8] opens
                // the first and third switches and gives ["2", "8"].
                if (notificationList.contains(2)) {
                    mcbNotificationSettingsWechatPush.openSwitch();
                    mList.add("2");
                }
                if (notificationList.contains(4)) {
                    mcbNotificationSettingsIosPush.openSwitch();
                    mList.add("4");
                }
                if (notificationList.contains(8)) {
                    mcbNotificationSettingsAndroidPush.openSwitch();
                    mList.add("8");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.mcb_notification_settings_wechat_push, R.id.mcb_notification_settings_ios_push, R.id.mcb_notification_settings_android_push})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mcb_notification_settings_wechat_push:
                // Each branch keeps mList in step with the switch: closing removes the code, and
                // opening adds it only if it is absent, so no code is listed twice. Passing a
                // String calls remove(Object), not the index version.
                if (mcbNotificationSettingsWechatPush.isSwitchOpen()) {
                    mcbNotificationSettingsWechatPush.closeSwitch();
                    mList.remove("2");
                } else {
                    mcbNotificationSettingsWechatPush.openSwitch();
                    if (!mList.contains("2")) {
                        mList.add("2");
                    }
                }
                break;
            case R.id.mcb_notification_settings_ios_push:
                if (mcbNotificationSettingsIosPush.isSwitchOpen()) {
                    mcbNotificationSettingsIosPush.closeSwitch();
                    mList.remove("4");
                } else {
                    mcbNotificationSettingsIosPush.openSwitch();
                    if (!mList.contains("4")) {
                        mList.add("4");
                    }
                }
                break;
            case R.id.mcb_notification_settings_android_push:
                if (mcbNotificationSettingsAndroidPush.isSwitchOpen()) {
                    mcbNotificationSettingsAndroidPush.closeSwitch();
                    mList.remove("8");
                } else {
                    mcbNotificationSettingsAndroidPush.openSwitch();
                    if (!mList.contains("8")) {
                        mList.add("8");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 通知类型
     */
    private void selectNotificationType(JSONArray array) {
        // The token defaults to an empty string when none is stored.
        String token = (String) SPUtils.get(this, "token", "");
        EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(this, "EmployeeBean");
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", token);
            // Without a cached employee, an empty id is sent instead.
            if (employeeBean != null) {
                obj.put("employee_id", employeeBean.getId());
            } else {
                obj.put("employee_id", "");
            }

            obj.put("notify_types", array);

            OkLogger.e(TAG, "=======设置通知类型请求json========" + array.toString());
            OkGo instance = OkGo.getInstance();

            // The language preference defaults to "English". The header is set on the shared OkGo
            // instance's common headers, so it also applies to later OkGo requests.
            if (((String) SPUtils.get(NotificationSettingsActivity.this, "language", "English")).equals("English")) {
                instance.getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            // Tagging with the activity lets requests be cancelled by that tag.
            OkGo.<String>post("https://g.paygateway.example/employee/set_notify")
                    .tag(this)
                    .upJson(obj)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The loader is dismissed before the body is parsed, so it closes even
                            // when parsing fails.
                            loadingFragment.dismiss();
                            String s = response.body();
                            OkLogger.e(TAG, "=======设置通知类型onSuccessBody========" + s);
                            try {
                                JSONObject object = new JSONObject(s);
                                // A missing "success" key throws JSONException, which is only
                                // logged; no dialog is shown and the screen stays open.
                                boolean status = object.getBoolean("success");
                                if (status) {
                                    //发送成功
                                    List<Integer> contentList = new ArrayList<>();
                                    for (int i = 0; i < mList.size(); i++) {
                                        contentList.add(Integer.valueOf(mList.get(i)));
                                    }
                                    employeeBean.setNotificationList(contentList);
                                    // Saving the updated record under the same key means initData
                                    // reflects the new choices the next time this screen opens.
                                    SPUtils.putBean(NotificationSettingsActivity.this, "EmployeeBean", employeeBean);
                                    OmipayUtils.showToast(NotificationSettingsActivity.this, getString(R.string.save_successfully), 1);
                                    finish();
                                } else {
                                    String reason = object.getString("msg");
                                    //结果代码
                                    String resultCode = object.getString("return_code");

                                    // RE_LOGIN means the token is no longer accepted; confirming
                                    // the dialog opens SplashActivity and closes this screen.
                                    if (resultCode.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(NotificationSettingsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.set_transaction_type_failed),
                                                getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(NotificationSettingsActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(NotificationSettingsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.set_transaction_type_failed),
                                                reason, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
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
                            loadingFragment.dismiss();
                            String s = response.body();
                            OkLogger.e(TAG, "=======设置通知类型异常========" + s);
                            OmipayUtils.handleError(NotificationSettingsActivity.this, response, getString(R.string.set_transaction_type_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            // Reached only when building the request JSON fails. No request is sent, so the loader
            // has to be dismissed here.
            e.printStackTrace();
            loadingFragment.dismiss();
        }
    }

    /***********声明回掉接口*******/
    public interface HandleCheckBoxListener {
        void isShowCheckBox(boolean isShow);
    }
}
