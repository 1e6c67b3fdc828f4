/*
 * Collects a contact name, phone number and requirement text, checks that each is non-empty, and
 * posts them with the stored merchant's details as a JSON body. `initData` prefills the phone from
 * the saved login user, and the same user supplies the phone passed to the success screen.
 * Submitting opens a loading dialog, which is dismissed on the missing-merchant path and in both
 * request callbacks. On a `success` of true the screen moves to the success activity and finishes;
 * otherwise an error dialog is shown. A soft-keyboard listener moves the title into the toolbar
 * while the keyboard is open.
 */
package com.cynelio.omipay.ui.activity.send;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.utils.SoftKeyBoardListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class SendRequirementActivity extends BaseActivity {
    @BindView(R.id.tv_send_requirement_title)
    TextView tvSendRequirementTitle;
    @BindView(R.id.toolbar_send_requirement)
    Toolbar toolbarSendRequirement;
    @BindView(R.id.et_send_requirement_name)
    EditText etSendRequirementName;
    @BindView(R.id.et_send_requirement_phone_number)
    EditText etSendRequirementPhoneNumber;
    @BindView(R.id.et_send_requirement_content)
    EditText etSendRequirementContent;

    /**
     * Read in `initData` and read again in the success callback. It may stay null if no login user
     * was saved.
     */
    private LoginUserBean loginUserBean;
    /**
     * Created on each submit and dismissed from the request callbacks. It must therefore hold the
     * current dialog until the callback for that submit runs.
     */
    private LoadingFragment loadingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the `@BindView` fields and hooks the `@OnClick` method to this activity's content
        // view. Any code that touches those fields needs this call to have run first.
        ButterKnife.bind(this);
    }

    @Override
    public void initUI() {
        hideToolBar();
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        // The navigation icon closes the form without sending anything.
        toolbarSendRequirement.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //软键盘监听
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            // While the keyboard is open the large title is hidden and its text is shown in the
            // toolbar. `keyBoardHide` shows the large title again and clears the toolbar title.
            // The height argument is not used in either case.
            @Override
            public void keyBoardShow(int height) {
                tvSendRequirementTitle.setVisibility(View.GONE);
                toolbarSendRequirement.setTitle(getString(R.string.send_requirements));
            }

            @Override
            public void keyBoardHide(int height) {
                tvSendRequirementTitle.setVisibility(View.VISIBLE);
                toolbarSendRequirement.setTitle(null);
            }
        });
    }

    @Override
    public void initData() {
        // If no login user is saved, the phone field stays empty for the user to fill in. In that
        // case the success screen later gets no `Phone` extra.
        loginUserBean = (LoginUserBean) SPUtils.getBean(this, "LoginUserBean");
        if (loginUserBean != null) {
            etSendRequirementPhoneNumber.setText(loginUserBean.getPhone());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_requirement;
    }

    /**
     * Checks run in order: name, then phone, then requirement. Only the first empty field gets a
     * toast, and the method returns before any dialog or request.
     */
    @OnClick(R.id.tv_send_requirement_bottom_commit)
    public void onViewClicked() {
        final String name = etSendRequirementName.getText().toString();
        // `TextUtils.isEmpty` treats only a zero-length string as empty, so text made only of
        // spaces passes this check.
        if (TextUtils.isEmpty(name)) {
            OmipayUtils.showToast(SendRequirementActivity.this, getString(R.string.enter_the_name), 3);
            return;
        }

        final String phone = etSendRequirementPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            OmipayUtils.showToast(SendRequirementActivity.this, getString(R.string.enter_the_phone_number), 3);
            return;
        }

        final String content = etSendRequirementContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            OmipayUtils.showToast(SendRequirementActivity.this, getString(R.string.enter_the_requirements), 3);
            return;
        }
        // The dialog opens before the request is built. Each exit path below must dismiss it: the
        // missing-merchant check, `onSuccess` and `onError`.
        loadingFragment = new LoadingFragment(SendRequirementActivity.this, getString(R.string.submiting));
        loadingFragment.show(getSupportFragmentManager(), TAG);

        commitSendRequirement(name, phone, content);
    }

    private void commitSendRequirement(String name, String phone, String content) {
        // Falls back to the empty string when no token is saved, and that value is sent as it is.
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(SendRequirementActivity.this, "MerchantBean");
        // With no stored merchant, nothing is sent. The dialog opened in `onViewClicked` is closed
        // here and a failure toast is shown.
        if (merchantBean == null) {
            loadingFragment.dismiss();
            OmipayUtils.showToast(SendRequirementActivity.this, getString(R.string.failed_to_submit_the_remittance_application), 3);
            return;
        }
        try {
            // Body shape: the top-level keys are `token`, `class_number` and `data`. The `data`
            // object holds the merchant id, name, short name and industry id, plus the three form
            // values.
            JSONObject obj = new JSONObject();
            obj.put("token", token);
            obj.put("class_number", "030");

            JSONObject objData = new JSONObject();
            objData.put("merchant_id", merchantBean.getId());
            objData.put("merchant_name", merchantBean.getName());
            objData.put("short_name", merchantBean.getShort_name());
            objData.put("industry_id", merchantBean.getIndustry_id());
            objData.put("contact_name", name);
            objData.put("mobile_phone", phone);
            objData.put("requirements", content);
            obj.put("data", objData);
            OkLogger.e(TAG, "==创建商户请求==" + objData);

            OkGo okGo = OkGo.getInstance();
            // 判断APP语言的类型，如果是英语，其他的都默认为简体中文
            String lan = (String) SPUtils.get(SendRequirementActivity.this, "language", "English");
            // A missing language setting defaults to `"English"` and so picks `en-US`. Any other
            // saved value picks `zh-CN`.
            if (lan.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            // The request is tagged with this activity, so OkGo can cancel it by that tag. The
            // `obj` JSON is sent as the request body.
            OkGo.<String>post("https://gateway.example/Manage_Merchant/Add_Bill")
                    .tag(this)
                    .upJson(obj)                                              //json 格式
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Dismissed before parsing, so the dialog closes even when the body
                            // turns out to be unreadable.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "==提交汇款需求成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // `getBoolean` throws `JSONException` when `success` is missing or
                                // not a boolean. The catch below then shows the error dialog with
                                // that exception's message.
                                if (jsonObject.getBoolean("success")) {
                                    Intent intent = new Intent(SendRequirementActivity.this, SendRequirementSuccessActivity.class);
                                    // With no saved login user, the success screen starts without
                                    // a `Phone` extra.
                                    if (loginUserBean != null) {
                                        intent.putExtra("Phone", loginUserBean.getPhone());
                                    }
                                    startActivity(intent);
                                    // Finishing removes the form from the back stack, so going
                                    // back from the success screen does not return to it.
                                    finish();
                                } else {
                                    // If `msg` is absent, `getString` throws and control goes to
                                    // the catch below, not to this dialog.
                                    String msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(SendRequirementActivity.this, SweetAlertDialog.ERROR_TYPE,
                                            getString(R.string.failed_to_submit_the_remittance_application), msg, new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            }, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Reached for an unparsable body or a missing key. The dialog
                                // title matches the rejected-request case, but the message comes
                                // from the exception.
                                OkLogger.e(TAG, "==提交汇款申请成功返回处理数据错误==" + e.getMessage());
                                OmipayUtils.showCustomDialog(SendRequirementActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.failed_to_submit_the_remittance_application), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Dismissed first, so the dialog is gone before `handleError` shows
                            // anything.
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==提交汇款需求失败返回==" + response.getException().getMessage());
                            // Receives the whole failed response together with the same title used
                            // for the other failures. Its dialog is closed by tapping, through the
                            // listener given here.
                            OmipayUtils.handleError(SendRequirementActivity.this, response,
                                    getString(R.string.failed_to_submit_the_remittance_application), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    });

        } catch (JSONException e) {
            // A `JSONException` while building the body is only printed here, and no request is
            // sent.
            e.printStackTrace();
        }
    }
}
