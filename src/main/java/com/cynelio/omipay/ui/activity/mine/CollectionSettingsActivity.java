/*
 * Shows the collection settings screen, reveals rows according to the stored employee's role
 * types, and switches voice payment notifications through server calls. initData reads the bean
 * saved under "EmployeeBean" and sets row visibility and the switch from it. A click on the voice
 * row picks the off path or the on path from the switch's current state. Both requests post the
 * stored token and employee id as JSON. Only a response with success true moves the switch and
 * writes the new flag back to the stored bean, which keeps the switch and that bean in step. The
 * other three rows open their own settings screens.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.SwitchButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionSettingsActivity extends BaseActivityThree {

    /**
     * Shows the last server-confirmed voice state; the click handler reads it to choose between
     * turning notifications off and turning them on.
     */
    @BindView(R.id.mcb_other_settings_voice)
    SwitchButton mcbOtherSettingsVoice;
    @BindView(R.id.ll_collection_settings_fee_rate)
    LinearLayout llCollectionSettingsFeeRate;
    @BindView(R.id.ll_collection_settings_select_branch)
    LinearLayout llCollectionSettingsSelectBranch;
    @BindView(R.id.ll_collection_settings_settlement)
    LinearLayout llCollectionSettingsSettlement;
    @BindView(R.id.ll_collection_settings_voice_settings)
    LinearLayout llCollectionSettingsVoiceSettings;
    @BindView(R.id.line_collection_settings_fee_rate)
    View lineCollectionSettingsFeeRate;
    @BindView(R.id.line_collection_settings_select_branch)
    View lineCollectionSettingsSelectBranch;
    @BindView(R.id.line_collection_settings_settlement)
    View lineCollectionSettingsSettlement;
    @BindView(R.id.line_collection_settings_voice_settings)
    View lineCollectionSettingsVoiceSettings;
    /**
     * A new instance is created each time the user confirms turning sound off. disableSound and
     * its callbacks dismiss it, so it must be set before disableSound runs.
     */
    private LoadingFragment loadingFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call, so any use of them before it fails.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_settings;
    }

    @Override
    public void initUI() {
        initToolbar(getString(R.string.collection_settings));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    /**
     * Applies only the stored role and sound settings; no request is sent when the screen opens.
     */
    @Override
    public void initData() {
        judgePermission();
    }

    /**
     * All four rows share this handler and are told apart by view id. The voice row never flips
     * the switch itself; only a successful response does.
     */
    @OnClick({R.id.ll_collection_settings_fee_rate, R.id.ll_collection_settings_select_branch, R.id.ll_collection_settings_settlement, R.id.ll_collection_settings_voice_settings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_collection_settings_fee_rate:
                startActivity(new Intent(this, RateActivity.class));
                break;
            case R.id.ll_collection_settings_select_branch:
                startActivity(new Intent(this, StoreManagementActivity.class));
                break;
            case R.id.ll_collection_settings_settlement:
                startActivity(new Intent(this, SettlementSettingsActivity.class));
                break;
            case R.id.ll_collection_settings_voice_settings:
                // The switch state before the click sets the direction. If it is open, the user is
                // turning notifications off, and a confirmation is asked first. If it is closed,
                // the enable request goes out at once with no dialog.
                if (mcbOtherSettingsVoice.isSwitchOpen()) {
                    disableSoundEvent();
                } else {
                    enableSound();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据角色权限来显示不同功能
     */
    private void judgePermission() {
        // When no bean is stored, nothing changes: the rows keep their layout visibility and the
        // switch keeps its initial state.
        EmployeeBean employeeInfoBean = (EmployeeBean) SPUtils.getBean(this, "EmployeeBean");
        //取出角色权限级别
        if (employeeInfoBean != null) {
            List<RoleBean> role_list = employeeInfoBean.getRoleList();
            // Collects each role's type so membership can be tested with contains; repeated types
            // make no difference.
            List<Integer> list = new ArrayList<Integer>();
            for (int i = 0; i < role_list.size(); i++) {
                list.add(role_list.get(i).getType());
            }
            // Type 1 wins. It shows the fee rate, branch and settlement rows with their dividers,
            // and type 3 is checked only when type 1 is absent. Roles [3, 1] take the first branch
            // and show three rows; roles [3] show only fee rate. Rows are only made visible here,
            // never hidden.
            if (list.contains(1)) {
                llCollectionSettingsFeeRate.setVisibility(View.VISIBLE);
                lineCollectionSettingsFeeRate.setVisibility(View.VISIBLE);
                llCollectionSettingsSelectBranch.setVisibility(View.VISIBLE);
                lineCollectionSettingsSelectBranch.setVisibility(View.VISIBLE);
                llCollectionSettingsSettlement.setVisibility(View.VISIBLE);
                lineCollectionSettingsSettlement.setVisibility(View.VISIBLE);
            } else if (list.contains(3)) {
                llCollectionSettingsFeeRate.setVisibility(View.VISIBLE);
                lineCollectionSettingsFeeRate.setVisibility(View.VISIBLE);
            }
            // The stored flag that the switch starts from is the one both requests rewrite after a
            // successful response.
            if (employeeInfoBean.isEnable_ji_guang_sound()) {
                mcbOtherSettingsVoice.openSwitch();
            } else {
                mcbOtherSettingsVoice.closeSwitch();
            }
        }
    }

    //取消语音事件提示
    private void disableSoundEvent() {
        // Only the confirm button shows the loading view and sends the request. Cancel just closes
        // the dialog and leaves the switch open.
        OmipayUtils.showDialog(this, null, getString(R.string.whether_to_turn_off_voice_payment_notifications), getString(R.string.confirm), getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Created before disableSound because every exit from that method, including its
                // callbacks, dismisses this fragment.
                loadingFragment = new LoadingFragment(CollectionSettingsActivity.this, null);
                loadingFragment.show(getSupportFragmentManager(), TAG);
                disableSound();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    //设置语音事件提示=>禁用语音事件
    //参数:
    // token       String   凭证
    // employee_id String   员工 ID
    //请求URL：
    //Disabled_Ios_Sound
    //请求方式：
    //POST
    private void disableSound() {
        String token = (String) SPUtils.get(this, "token", "");
        // Final so the success callback can change this same bean and store it again.
        final EmployeeBean employeeInfoBean = (EmployeeBean) SPUtils.getBean(this, "EmployeeBean");
        // Without a stored employee there is no id to send, so the loading view is closed and no
        // request goes out.
        if (employeeInfoBean == null) {
            loadingFragment.dismiss();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("employee_id", employeeInfoBean.getId());
            OkLogger.e(TAG, "==关闭语音播报请求==");
            OkGo okGo = OkGo.getInstance();
            // Only the exact value "English", which is also the default when nothing is stored,
            // selects en-US. Any other stored value selects zh-CN. The language is set before the
            // request is built.
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // The JSON body carries token and employee_id, and the request is tagged with this
            // activity.
            PostRequest<String> request = OkGo.<String>post("https://g.paygate.example/system/Disabled_Ios_Sound")//
                    .tag(this)//
                    .upJson(jsonObject);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Dismissed first, so the loading view closes whatever the body holds,
                    // including a body that fails to parse.
                    loadingFragment.dismiss();
                    String body = response.body();
                    OkLogger.e(TAG, "=======关闭语音播报onSuccessBody========" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // If "success" is missing or not a boolean, getBoolean throws. The catch
                        // below only logs, so the user sees no dialog and the switch keeps its
                        // state.
                        Boolean responseStatus = jsonObject.getBoolean("success");
                        // Only a true "success" flips the switch and the flag on the bean loaded
                        // above, which is stored again. Every failure path leaves the switch in its
                        // old state.
                        if (responseStatus) {//成功
                            OkLogger.e(TAG, "==关闭了语音播报==");
                            mcbOtherSettingsVoice.closeSwitch();
                            employeeInfoBean.setEnable_ji_guang_sound(false);
                            SPUtils.putBean(CollectionSettingsActivity.this, "EmployeeBean", employeeInfoBean);
                        } else {
                            // msg is read before return_code. If msg is absent, the JSONException
                            // skips both dialogs, even for RE_LOGIN.
                            String msg = jsonObject.getString("msg");
                            // RE_LOGIN shows the token-timeout text, and confirming opens
                            // SplashActivity and finishes this screen. Any other code shows the
                            // server's msg with a plain dismiss button.
                            if (jsonObject.getString("return_code").equals("RE_LOGIN")) {
                                OmipayUtils.showCustomDialog(CollectionSettingsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.close_voice_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        startActivity(new Intent(CollectionSettingsActivity.this, SplashActivity.class));
                                        finish();
                                    }
                                }, null);
                            } else {
                                OmipayUtils.showCustomDialog(CollectionSettingsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.close_voice_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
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
                    // Transport and HTTP failures go to OmipayUtils.handleError under the
                    // close-failed title; the switch and the stored bean are not touched.
                    loadingFragment.dismiss();
                    String body = response.body();
                    OkLogger.e(TAG, "=======onErrorBody========" + body);
                    OmipayUtils.handleError(CollectionSettingsActivity.this, response, getString(R.string.close_voice_failed), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }, null);
                }
            });
        } catch (JSONException e) {
            // If the body cannot be built, nothing is sent, and the loading view shown by the
            // confirm click is closed.
            e.printStackTrace();
            loadingFragment.dismiss();
        }
    }


    //设置语音事件提示=>启用语音事件
    //参数:
    // token       String   凭证
    // employee_id String   员工 ID
    //请求URL：
    //Enable_Ios_Sound
    //请求方式：
    //POST
    private void enableSound() {
        // Follows the same steps as disableSound against the enable endpoint, but it neither shows
        // nor dismisses the loading fragment.
        String token = (String) SPUtils.get(this, "token", "");
        final EmployeeBean employeeInfoBean = (EmployeeBean) SPUtils.getBean(this, "EmployeeBean");
        // Without a stored employee the click does nothing and shows no message.
        if (employeeInfoBean == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("employee_id", employeeInfoBean.getId());
            OkLogger.e(TAG, "==开启语音播报请求==");
            OkGo okGo = OkGo.getInstance();
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            PostRequest<String> request = OkGo.<String>post("https://g.paygate.example/system/Enable_Ios_Sound")//
                    .tag(this)//
                    .upJson(jsonObject);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    OkLogger.e(TAG, "=======开启语音播报onSuccessBody========" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        Boolean responseStatus = jsonObject.getBoolean("success");
                        // On success the switch opens and the flag is stored as true, and
                        // judgePermission reads that flag the next time the screen opens.
                        if (responseStatus) {//成功
                            OkLogger.e(TAG, "==开启了语音播报==");
                            mcbOtherSettingsVoice.openSwitch();
                            employeeInfoBean.setEnable_ji_guang_sound(true);
                            SPUtils.putBean(CollectionSettingsActivity.this, "EmployeeBean", employeeInfoBean);
                        } else {
                            // As in disableSound, a missing msg raises a JSONException before
                            // return_code is checked, so no dialog appears.
                            String msg = jsonObject.getString("msg");
                            // Same RE_LOGIN handling as the disable path, but under the
                            // open-failed title.
                            if (jsonObject.getString("return_code").equals("RE_LOGIN")) {
                                OmipayUtils.showCustomDialog(CollectionSettingsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.open_voice_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        startActivity(new Intent(CollectionSettingsActivity.this, SplashActivity.class));
                                        finish();
                                    }
                                }, null);
                            } else {
                                OmipayUtils.showCustomDialog(CollectionSettingsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.open_voice_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }
                    } catch (JSONException e) {
                        // A body that cannot be parsed is only logged; the switch stays closed.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    String body = response.body();
                    OkLogger.e(TAG, "=======onErrorBody========" + body);
                    // Failures go to handleError under the open-failed title, and the switch stays
                    // closed.
                    OmipayUtils.handleError(CollectionSettingsActivity.this, response, getString(R.string.open_voice_failed), new SweetAlertDialog.OnSweetClickListener() {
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
}
