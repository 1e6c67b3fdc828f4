/*
 * Runs the first registration step: the user picks a dialling area, enters a phone number, asks
 * for an SMS code and then submits the number and code for checking. Tapping the get-code view
 * disables it, shows a loading dialog and posts the phone to the send-code endpoint. On success a
 * sixty-second countdown rewrites the view's label and re-enables it at the end, while each
 * failure path restores it at once. The next button shows its own loading dialog and posts phone
 * and code to the validate endpoint, opening RegisterSecondActivity with the phone on success. The
 * fields fragment and loadingFragment must be set before each request because the callbacks
 * dismiss them, and selectNumber, changed by the area dialog, is combined with the typed number
 * for both requests.
 */
package com.cynelio.omipay.ui.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.cynelio.omipay.bean.AreaBean;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.fragment.SelectedAreaDialogFragment;
import com.cynelio.omipay.utils.CountDownTimer;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     类    说明: 注册……第一步
 * </pre>
 */
public class RegisterFirstActivity extends BaseActivity {
    /**
     * These view fields are assigned by ButterKnife.bind in onCreate and are null until that call
     * returns.
     */
    @BindView(R.id.cet_register_phone)
    ClearEditText cetRegisterPhone;
    @BindView(R.id.cet_register_code)
    ClearEditText cetRegisterCode;
    @BindView(R.id.tv_register_get_code)
    TextView tvRegisterGetCode;
    @BindView(R.id.tv_register_area)
    TextView tvRegisterArea;
    /**
     * Loading dialog for the send-code request. It is assigned just before getVerificationCode
     * runs and dismissed in both of its callbacks.
     */
    private LoadingFragment fragment;
    private String getCode;
    /**
     * Dialling prefix passed with the typed number to OmipayUtils.getMobile for both requests. It
     * starts as "+61" and is replaced by the number of whichever area the user picks.
     */
    private String selectNumber = "+61";
    /**
     * Loading dialog for the code-check request. A new one is created on each accepted next tap
     * and dismissed in both checkCode callbacks.
     */
    private LoadingFragment loadingFragment;

    @Override
    public int getLayoutId ( ) {
        return R.layout.activity_register_first;
    }

    @Override
    public void initUI ( ) {
        setTitle(getString(R.string.register_title) );
        SetStatusBarColor(R.color.white);
        hideLoadingView();

    }

    @Override
    public void initData ( ) {
    }

    @Override
    protected void onCreate ( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy ( ) {
        // Cancels the countdown before the activity is torn down. The call is made whether or not
        // a code was ever requested.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * One handler serves all three clickable views and dispatches on the view id. Each branch
     * reads its text before the fast-click guard, and an empty field ends the branch with a toast.
     */
    @OnClick({R.id.tv_register_get_code,R.id.tv_register_area,R.id.bt_register_first_next})
    public void onViewClicked( View view ) {
        switch (view.getId()) {
            case R.id.bt_register_first_next:
                //下一步
                String tv_phone = cetRegisterPhone.getText().toString();
                String tv_yzm = cetRegisterCode.getText().toString();

                if (isFastClick()) {
                    return;
                }

                if (TextUtils.isEmpty(tv_phone)) {
                    showShortToast(getString(R.string.add_user_input_phone));
                    return;
                }
                if (TextUtils.isEmpty(tv_yzm)) {
                    showShortToast(getString(R.string.input_verfy_code));
                    return;
                }


                // Shown before checkCode is called because both of its callbacks call
                // loadingFragment.dismiss(), so the field must already hold this instance.
                loadingFragment = new LoadingFragment(RegisterFirstActivity.this,null);
                loadingFragment.show(getSupportFragmentManager(),"RegisterFirstActivity");

                // The code is sent exactly as typed. The phone is whatever getMobile builds from
                // the current prefix and the field text, and that same value is later forwarded to
                // the second step.
                checkCode(OmipayUtils.getMobile(selectNumber, tv_phone), tv_yzm);



                break;

            case R.id.tv_register_get_code:


                String tv_register_phone = cetRegisterPhone.getText().toString();

                if (isFastClick()) {
                    return;
                }

                if (TextUtils.isEmpty(tv_register_phone)){
                    showShortToast(getString(R.string.add_user_input_phone));
                }else{

                    // The button is disabled before the request goes out, so repeated taps cannot
                    // send more codes. The failure branch, a parse error, onError or the timer's
                    // onFinish re-enable it. After a successful send it stays disabled until the countdown
                    // ends.
                    tvRegisterGetCode.setEnabled(false);
                    tvRegisterGetCode.setBackgroundResource(R.color.color_f3);
                    tvRegisterGetCode.setTextColor(Color.parseColor("#db3644"));
                    //获取验证码
                    fragment = new LoadingFragment(RegisterFirstActivity.this,null);
                    // The field fragment must be assigned here because the send-code callbacks
                    // dismiss it.
                    fragment.show(getSupportFragmentManager(),"InputNewPwdActivity");
                    //发送获取验证码请求
                    getVerificationCode(OmipayUtils.getMobile(selectNumber,tv_register_phone));
                }
                break;

            case R.id.tv_register_area:
                // This local shadows the field fragment, so the send-code loading dialog stored in
                // the field is left alone by the area picker.
                SelectedAreaDialogFragment fragment = new SelectedAreaDialogFragment(RegisterFirstActivity.this);
                fragment.show(getSupportFragmentManager(),"RegisterFirstActivity");
                fragment.setOnDialogClickListener(new SelectedAreaDialogFragment.OnSelectedAreaListener() {
                    @Override
                    public void getSelectArea(AreaBean areaBean) {
                        // Only the prefix changes. A number already typed stays in the field and
                        // is combined with the new prefix on the next request.
                        selectNumber = areaBean.getNumber();
                        tvRegisterArea.setText(areaBean.getCountry());//国家名字

                        // Only the country value "AU" gets the 04XX sample hint. Every other area
                        // falls back to the generic input_phone string.
                        if (areaBean.getCountry().equals("AU")){
                            cetRegisterPhone.setHint("04XX XXX XXX");
                        }else {
                            cetRegisterPhone.setHint(getString(R.string.input_phone));
                        }

                    }
                });
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(String phone){

        String json = "{\"phone\":\""+phone+"\"}";
        OkLogger.e(TAG,"获取验证码请求json=="+json);

        // The stored language preference defaults to "English" and selects en-US; any other stored
        // value selects zh-CN. The value is written into OkGo's shared common headers, so it stays
        // in effect for later requests made through OkGo.
        if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
            OkGo.getInstance().getCommonHeaders().setAcceptLanguage("en-US");
        } else {
            OkGo.getInstance().getCommonHeaders().setAcceptLanguage("zh-CN");
        }

        PostRequest<String> getCode
                = OkGo.<String>post("https://g.omipay.com.cn/user/Send_Register_Code")// 请求方式和请求url
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
                .upJson(json);

        getCode.execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // The loading dialog is closed before parsing, so it is gone
                                // whichever branch follows.
                                fragment.dismiss();
                                String body = response.body();
                                OkLogger.e(TAG, "=======获取验证码onSuccessBody========" + body);
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    // getBoolean throws JSONException when "success" is missing or
                                    // cannot be read as a boolean, and control then passes to the
                                    // catch below.
                                    boolean success = jsonObject.getBoolean("success");
                                    if (success) {
                                        showShortToast(getString(R.string.check_phone_code));
                                        // The view stays disabled while the timer runs, and onTick
                                        // and onFinish now control its label.
                                        timer.start();


                                    } else {
                                        // These are the same four resets as in the parse-error
                                        // catch, onError and onFinish. Keep all of them in step if
                                        // the button style changes.
                                        tvRegisterGetCode.setEnabled(true);
                                        tvRegisterGetCode.setBackgroundResource(R.color.color_bg_btn);
                                        tvRegisterGetCode.setTextColor(Color.parseColor("#ffffff"));
                                        tvRegisterGetCode.setText(getString(R.string.receive_code));

                                        // If "msg" is missing, getString throws and the catch
                                        // runs. The button has already been reset by then, so
                                        // nothing is left disabled.
                                        String msg = jsonObject.getString("msg");
                                        OmipayUtils.showCustomDialog(RegisterFirstActivity.this, SweetAlertDialog.ERROR_TYPE,getString(R.string.get_phone_code_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick( SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                } catch (JSONException e) {
                                    // A body that cannot be parsed is printed and the button is
                                    // reset. No dialog is shown and the timer does not start.
                                    tvRegisterGetCode.setEnabled(true);
                                    tvRegisterGetCode.setBackgroundResource(R.color.color_bg_btn);
                                    tvRegisterGetCode.setTextColor(Color.parseColor("#ffffff"));
                                    tvRegisterGetCode.setText(getString(R.string.receive_code));
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError( Response<String> response) {
                                // onError resets the button before dismissing the loading dialog.
                                // The order differs from onSuccess, but both leave the same final
                                // state.
                                tvRegisterGetCode.setEnabled(true);
                                tvRegisterGetCode.setBackgroundResource(R.color.color_bg_btn);
                                tvRegisterGetCode.setTextColor(Color.parseColor("#ffffff"));
                                tvRegisterGetCode.setText(getString(R.string.receive_code));

                                fragment.dismiss();
                                String body = response.body();
                                OkLogger.e(TAG, "=======获取验证码异常========" + body);
                                OmipayUtils.handleError(RegisterFirstActivity.this,response,getString(R.string.get_phone_code_failed),new SweetAlertDialog.OnSweetClickListener(){
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                },null);

                            }
                        });
    }


    /**
     * 验证码验证
     * @param tv_phone
     * @param tv_yzm
     */
    private void checkCode(String tv_phone,String tv_yzm){
        // Unlike the send-code body, this one is built with JSONObject, so the phone and code are
        // escaped as JSON string values.
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("phone",tv_phone);
            jsonObj.put("code",tv_yzm);

            OkLogger.e(TAG,"验证商户简易注册申请验证码请求json=="+jsonObj.toString());

            // Uses the same language choice as getVerificationCode, so whichever request runs last
            // sets the shared header.
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                OkGo.getInstance().getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                OkGo.getInstance().getCommonHeaders().setAcceptLanguage("zh-CN");
            }

            PostRequest<String> checkCode
                    = OkGo.<String>post("https://g.omipay.com.cn/user/Validate_Register_Code")// 请求方式和请求url
                    .tag(this)// 请求的 tag, 主要用于取消对应的请求
                    .upJson(jsonObj);

            checkCode.execute(new StringCallback() {
                                  @Override
                                  public void onSuccess( Response<String> response) {
                                      // Dismissed before parsing, so a malformed body closes the
                                      // dialog but shows the user no message.
                                      loadingFragment.dismiss();
                                      String body = response.body();
                                      OkLogger.e(TAG, "=======验证商户简易注册申请验证码onSuccessBody========" + body);
                                      try {
                                          JSONObject jsonObject = new JSONObject(body);
                                          boolean success = jsonObject.getBoolean("success");
                                          if (success) {

                                              // Only a successful check moves on. This activity is
                                              // not finished, so going back returns to it with the
                                              // fields still filled.
                                              Intent intent = new Intent(RegisterFirstActivity.this,RegisterSecondActivity.class);
                                              intent.putExtra("phone",tv_phone);
                                              startActivity(intent);


                                          } else {

                                              String msg = jsonObject.getString("msg");
                                              OmipayUtils.showCustomDialog(RegisterFirstActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.verfy_code_valid_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                                  @Override
                                                  public void onClick( SweetAlertDialog sweetAlertDialog) {
                                                      sweetAlertDialog.dismissWithAnimation();
                                                  }
                                              }, null);
                                          }
                                      } catch (JSONException e) {
                                          // An unparsable body, or a failure reply without "msg",
                                          // only prints the stack trace and no dialog appears.
                                          e.printStackTrace();
                                      }


                                  }

                                  @Override
                                  public void onError( Response<String> response) {
                                      loadingFragment.dismiss();
                                      String body = response.body();
                                      OkLogger.e(TAG, "=======校验验证码异常========" + body);
                                      OmipayUtils.handleError(RegisterFirstActivity.this,response,getString(R.string.verfy_code_valid_failed),new SweetAlertDialog.OnSweetClickListener(){
                                          @Override
                                          public void onClick(SweetAlertDialog sweetAlertDialog) {
                                              sweetAlertDialog.dismissWithAnimation();
                                          }
                                      },null);


                                  }
                              });

        } catch (JSONException e) {
            // Reached only if building the request body fails, in which case no request is sent.
            e.printStackTrace();
        }

    }

    /**
     * Counts down 60 000 ms in 1 000 ms steps. It exists for the whole life of the activity but is
     * started only after a successful send-code reply.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick( long millisUntilFinished ) {
            // The remaining time is shown in whole seconds by integer division, so 59 400 ms left
            // displays as "59s".
            tvRegisterGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish( ) {
            // Restores the enabled look and the receive_code label when the countdown ends, so a
            // new code can be requested.
            tvRegisterGetCode.setEnabled(true);
            tvRegisterGetCode.setBackgroundResource(R.color.color_bg_btn);
            tvRegisterGetCode.setTextColor(Color.parseColor("#ffffff"));
            tvRegisterGetCode.setText(getString(R.string.receive_code));
        }
    };
}
