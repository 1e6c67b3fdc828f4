/*
 * Runs the refund screen for one transaction. initData reads the transaction from the intent
 * extras and, for a channel of type 4, fetches the refund fee. It then shows a loading view and
 * starts a chain of calls: getTotalBalance, then getRefundAccount, then getRefundMonixAccount.
 * That chain fills the balance and linked-account fields, which the amount field's text watcher
 * and the refund button compare against. A valid refund first requests a verification code, then
 * opens a code dialog whose callback sends the refund; success returns RESULT_OK. A RE_LOGIN
 * return code on any request leads to SplashActivity.
 */
package com.cynelio.omipay.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.PaymentChannelBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.monix.MonixUtils;
import com.cynelio.omipay.ui.activity.monix.TipsDailogAndroidXFragment;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.fragment.RefundDialogFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills in the getLayoutId, initUI and initData hooks of BaseActivityThree; the fields below carry
 * values from the network callbacks to the text watcher and the click handler.
 */
public class RefundActivity extends BaseActivityThree {

    /**
     * View fields filled by the ButterKnife.bind call in onCreate; they are null until that
     * binding has run.
     */
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_refund_merchant_name)
    TextView tvRefundMerchantName;
    @BindView(R.id.tv_refund_source)
    TextView tvRefundSource;
    @BindView(R.id.tv_refund_fee_amount)
    TextView tvRefundFeeAmount;
    @BindView(R.id.ll_refund_fee_amount)
    LinearLayout llRefundFeeAmount;
    @BindView(R.id.tv_refund_account_number)
    TextView tvRefundAccountNumber;
    /**
     * Row holding the linked account number; the text watcher shows it only while the typed
     * amount, net of the fee rate, exceeds the merchant balance.
     */
    @BindView(R.id.ll_refund_account_number)
    LinearLayout llRefundAccountNumber;
    @BindView(R.id.et_refund_input_money)
    EditText etRefundInputMoney;
    @BindView(R.id.cet_refund_note)
    ClearEditText cetRefundNote;
    /**
     * Original transaction amount from the "Amount" extra; the refund button rejects any typed
     * amount above it, e.g. 60 against 50.
     */
    private Double amount;
    /**
     * Transaction id from the "ID" extra, sent as transaction_id in both the code request and the
     * refund request.
     */
    private String id;
    /**
     * Loading dialog shown by the refund button; both callbacks of requestGetRefundCode dismiss
     * it.
     */
    private LoadingFragment loadingFragment;
    private String currentNote = "";
    /**
     * Formats the refund fee to exactly two decimals, e.g. 1.5 becomes "1.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Funds of the linked account, set only by getRefundMonixAccount; while it is still 0.00 the
     * refund button rejects any positive net amount above balance_omipay.
     */
    private Double available_funds = 0.00;
    /**
     * Fee rate from the "MerchantFeeRate" extra, used as a fraction: typed amounts are divided by
     * 1 plus this rate before any balance comparison.
     */
    private Double merchantFeeRate = 0.00;
    /**
     * Merchant balance set by getTotalBalance; this is the first source both the watcher and the
     * button check an amount against.
     */
    private Double balance_omipay = 0.00;
    /**
     * Loading dialog for the final refund request, created in the code dialog callback and
     * dismissed in both callbacks of requestCheckRefundCode.
     */
    private LoadingFragment refund_fragment;
    /**
     * Currency, nickname and number of the linked account, set by getRefundMonixAccount and read
     * only by the text watcher to build its labels.
     */
    private String currency_number;
    private String nickname;
    private String number;
    private int status;
    private String orderNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    public void initUI() {
        initToolbar(getString(R.string.refunds_title));
        SetStatusBarColor(R.color.color_F8);
        setbackgroundColor(getColor(R.color.color_F8));
        ctlBaseThree.setBackgroundColor(getColor(R.color.color_F8));
        toolbarBaseThree.setBackgroundColor(getColor(R.color.color_F8));
        // Makes the amount field focusable and gives it focus, so typing starts in the refund
        // amount.
        etRefundInputMoney.setFocusable(true);
        etRefundInputMoney.setFocusableInTouchMode(true);
        etRefundInputMoney.requestFocus();
        setAppBarExpanded(true);
        //文字变化监听
        etRefundInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i1) {
                // An empty field goes back to the default state: the account row is hidden and the
                // source shows the merchant balance, so clearing the field undoes any switch to
                // the linked account.
                if (TextUtils.isEmpty(charSequence)) {
                    llRefundAccountNumber.setVisibility(View.GONE);
                    tvRefundSource.setText(getString(R.string.omipay_balance) + ": " + OmipayUtils.getFormatMoney(balance_omipay) + "AUD");
                } else {
                    //金额转化Double
                    Double amount;
                    try {
                        // Text that is not a number, such as a lone ".", returns here and leaves
                        // the labels as they were; "1." parses as 1.0 and goes on.
                        amount = Double.valueOf(charSequence.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    //换算为（百分比之前的金额）
                    Double amountWithoutFee = amount / (1 + merchantFeeRate);
                    // The comparison value removes the fee share from the typed amount, e.g.
                    // typing 102 with a rate of 0.02 gives 102 / 1.02 = 100, which is then checked
                    // against balance_omipay.
                    OkLogger.e(TAG, "==对比值==" + amountWithoutFee);
                    //如果退款金额不大于可用余额的话
                    if (amountWithoutFee <= balance_omipay) {
                        // The net amount fits in the merchant balance, so the refund source is
                        // that balance and the account number is not needed.
                        llRefundAccountNumber.setVisibility(View.GONE);
                        tvRefundSource.setText(getString(R.string.omipay_balance) + ": " + OmipayUtils.getFormatMoney(balance_omipay) + "AUD");
                    } else {
                        // The net amount is above the merchant balance, so the source switches to
                        // the linked account's name, funds and currency, and its number is shown.
                        llRefundAccountNumber.setVisibility(View.VISIBLE);
                        tvRefundSource.setText(nickname + ": " + OmipayUtils.getFormatMoney(available_funds) + currency_number);
                        tvRefundAccountNumber.setText(getString(R.string.refund_account_number) + ": " + number);

                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void initData() {
        // Reads the saved merchant object, whose name fills the merchant label; the request
        // methods read the same saved object again each time.
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        //获取数据
        Bundle extras = getIntent().getExtras();
        // Bundle.getDouble gives 0.0 for a missing key, so without "Amount" every positive refund
        // is rejected as too large, and without "MerchantFeeRate" amounts are compared with no fee
        // removed.
        amount = extras.getDouble("Amount");
        merchantFeeRate = extras.getDouble("MerchantFeeRate");
        String time = extras.getString("Time");
        id = extras.getString("ID");
        status = extras.getInt("Status");
        String paymentChannelId = extras.getString("PaymentChannelId");
        //填入数据
        tvRefundMerchantName.setText(merchantBean.getName());
        tvRefundMoney.setText(OmipayUtils.getFormatMoney(amount) + " AUD");
        tvRefundTime.setText(time);
        //获取商户支付配置项
        List<PaymentChannelBean> list = (List<PaymentChannelBean>) SPUtils.getBean(this, "PaymentChannelList");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String channel_id = list.get(i).getId();
                int type = list.get(i).getType();
                if (paymentChannelId.equals(channel_id)) {
                    if (4 == type) {
                        // The fee request runs alongside the balance chain and is not covered by
                        // the loading view; its result only sets the fee label.
                        getRefundFeeAmount(paymentChannelId);
                    }
                }
            }
        }
        // The loading view stays up across the whole balance and account chain and is hidden where
        // that chain ends or fails.
        showLoadingView();
        //获取商户可用余额
        getTotalBalance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, so the @BindView fields and @OnClick handlers are
        // live only from this point.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.bt_refund, R.id.ll_refund_amount_source})
    public void onViewClicked(View view) {
        // One handler serves two views: the refund button runs checks and then requests a code,
        // and the source row opens an explanation dialog.
        switch (view.getId()) {
            case R.id.bt_refund:
                //退款金额
                String input_money = etRefundInputMoney.getText().toString();
                // A tap that isFastClick flags ends here, before any validation or request.
                if (isFastClick()) {
                    return;
                }
                // An empty amount stops with a prompt to enter one.
                if (TextUtils.isEmpty(input_money)) {
                    OmipayUtils.showToast(this, getString(R.string.input_refunds_amount), 3);
                    return;
                }
                //退款金额大于交易金额
                Double fitst_amount;
                try {
                    // Input that is not a number gets the same prompt as an empty field instead of
                    // an exception.
                    fitst_amount = Double.valueOf(input_money);
                } catch (NumberFormatException e) {
                    OmipayUtils.showToast(this, getString(R.string.input_refunds_amount), 3);
                    return;
                }
                // A refund above the original transaction amount is refused with the refund tips
                // toast.
                if (fitst_amount > amount) {
                    OmipayUtils.showToast(this, getString(R.string.to_refund_tips), 3);
                    return;
                } else {
                    //换算为百分比之前的值
                    Double amountWithoutFee = fitst_amount / (1 + merchantFeeRate);
                    //如果退款金额不大于可用余额
                    if (amountWithoutFee <= balance_omipay) {
                        //退款金额大于可用余额
                        if (amountWithoutFee > balance_omipay) {
                            OmipayUtils.showToast(this, getString(R.string.to_refund_tips), 3);
                            return;
                        }
                    } else {
                        //退款金额大于另外账户的可用余额
                        if (amountWithoutFee > available_funds) {
                            // When the net amount is above the merchant balance it must fit in the
                            // linked account, e.g. rate 0.02, balance 80 and input 102 give 100,
                            // which is refused if available_funds is 90.
                            OmipayUtils.showToast(this, getString(R.string.to_refund_tips), 3);
                            return;
                        }
                    }
                }
                //加载框
                loadingFragment = new LoadingFragment(this, getString(R.string.getting_refund_code));
                loadingFragment.show(getSupportFragmentManager(), "RefundActivity");
                //表示输入金额合理,获取退款验证码
                requestGetRefundCode(input_money);
                break;
            case R.id.ll_refund_amount_source:
                //弹窗提示退款金额来源
                new TipsDailogAndroidXFragment(this, getString(R.string.refund_source), getString(R.string.translation_refund_source), getString(R.string.ok_tips), true).show(getSupportFragmentManager(), TAG);
                break;
        }
    }

    /**
     * 日志中隐藏登录令牌
     */
    private static String hideToken(String text, String token) {
        // An empty token leaves the text unchanged; otherwise String.replace swaps every
        // occurrence of the token for "***", e.g. {"token":"abc"} is logged as {"token":"***"}.
        return TextUtils.isEmpty(token) ? text : text.replace(token, "***");
    }

    /**
     * 获取商户账户总余额
     */
    private void getTotalBalance() {
        //获取登录令牌
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("merchant_id", merchantBean.getId());
        // Gson turns the map into the JSON body; this request goes through OkHttpUtils with a
        // RawResponseHandler, while the other requests use OkGo.
        String json = new Gson().toJson(map);
        OkLogger.e(TAG, "==获取商户余额请求==" + hideToken(json, token));
        OkHttpUtils
                .get()
                .post("https://api.paygate.example/balance/Get_Total_Balance", json, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        OkLogger.e(TAG, "==获取商户余额成功返回====response==" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            Boolean success = obj.getBoolean("success");
                            if (success) {
                                //获取商户余额
                                balance_omipay = obj.getDouble("balance");
                                tvRefundSource.setText(getString(R.string.omipay_balance) + ": " + OmipayUtils.getFormatMoney(balance_omipay) + "AUD");
                                //获取商户退款账户
                                getRefundAccount();

                            } else {
                                // A server-side failure ends the chain here, so the loading view
                                // is hidden before the message is shown.
                                hideLoadingView();
                                String msg = obj.getString("msg");
                                String return_code = obj.getString("return_code");
                                // RE_LOGIN means the login has expired: confirming the dialog
                                // opens SplashActivity and closes this screen; any other failure
                                // only shows the server message as a toast.
                                if (return_code.equals("RE_LOGIN")) {
                                    //错误提示框
                                    OmipayUtils.showCustomDialog(RefundActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_merchant_balance), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            startActivity(new Intent(RefundActivity.this, SplashActivity.class));
                                            finish();

                                        }
                                    }, null);
                                } else {
                                    MonixUtils.showToast(RefundActivity.this, msg, 2);
                                }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        //隐藏加载框
                        hideLoadingView();
                        OkLogger.e(TAG, "==获取商户余额失败返回====error_msg==" + error_msg);
                        MonixUtils.showToast(RefundActivity.this, MonixUtils.getInternetError(RefundActivity.this, error_msg), 2);
                    }
                });


    }

    /**
     * 获取退款验证码
     */
    private void requestGetRefundCode(String inputMoney) {
        //获取登录令牌
        String token = (String) SPUtils.get(this, "token", "");
        try {
            //申请参数
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("transaction_id", id);

            OkLogger.e(TAG, "获取退款验证码请求json==" + hideToken(json.toString(), token));
            OkGo.getInstance();
            //获取系统语言获取服务端 message 相应语言
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                OkGo.getInstance().getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                OkGo.getInstance().getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://api.paygate.example/transaction/Send_Refund_Code")
                    .tag(this)
                    //设置json对象
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            //取消加载框
                            loadingFragment.dismiss();
                            String onSuccessBody = response.body();
                            OkLogger.e(TAG, "=======获取退款验证码onSuccessBody========" + onSuccessBody);
                            try {
                                JSONObject obj = new JSONObject(onSuccessBody);
                                Boolean success = obj.getBoolean("success");
                                if (success) {
                                    //弹出退款窗口
                                    RefundDialogFragment refundDialogFragment = new RefundDialogFragment(RefundActivity.this);
                                    refundDialogFragment.show(getSupportFragmentManager(), "Refund");
                                    //回调相关信息
                                    refundDialogFragment.setOnDialogClickListener(new RefundDialogFragment.OnSelectedListener() {
                                        @Override
                                        public void getInputCode(String code) {
                                            //加载框
                                            refund_fragment = new LoadingFragment(RefundActivity.this, getString(R.string.refunding));
                                            refund_fragment.show(getSupportFragmentManager(), "RefundActivity");
                                            //开始检测发起退款请求
                                            requestCheckRefundCode(inputMoney, code);
                                        }
                                    });
                                } else {
                                    String msg = obj.getString("msg");
                                    String return_code = obj.getString("return_code");
                                    // Expired login leads to SplashActivity; other failures show
                                    // the server message in a dialog that only closes itself.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(RefundActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_refund_verification_code_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(RefundActivity.this, SplashActivity.class));
                                                finish();

                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(RefundActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_refund_verification_code_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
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
                            //隐藏加载框
                            loadingFragment.dismiss();
                            String onErrorBody = response.body();
                            OkLogger.e(TAG, "=======获取退款验证码异常========" + onErrorBody);
                            OmipayUtils.handleError(RefundActivity.this, response, getString(R.string.get_refund_verification_code_failed), new SweetAlertDialog.OnSweetClickListener() {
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

    /**
     * 发起退款请求
     */
    private void requestCheckRefundCode(String inputMoney, String code) {
        //获取登录令牌
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {
            //申请参数
            JSONObject json = new JSONObject();
            // The refund body carries the amount as typed, the merchant number, the entered code
            // and the note text read at send time, which may be empty.
            json.put("token", token);
            json.put("transaction_id", id);
            json.put("amount", inputMoney);
            json.put("merchant_number", merchantBean.getNumber());
            json.put("code", code);
            json.put("reason", cetRefundNote.getText().toString());

            OkLogger.e(TAG, "退款请求json==" + hideToken(json.toString(), token));
            OkGo.getInstance();
            //获取系统语言获取服务端 message 相应语言
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                OkGo.getInstance().getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                OkGo.getInstance().getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://api.paygate.example/transaction/Merchant_Refund")
                    .tag(this)
                    //设置json对象
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            //隐藏加载框
                            refund_fragment.dismiss();
                            String onSuccessBody = response.body();
                            OkLogger.e(TAG, "=======退款onSuccessBody========" + onSuccessBody);
                            try {
                                JSONObject obj = new JSONObject(onSuccessBody);
                                Boolean success = obj.getBoolean("success");
                                if (success) {
                                    //退款成功提示框
                                    OmipayUtils.showCustomDialog(RefundActivity.this, SweetAlertDialog.SUCCESS_TYPE, getString(R.string.refund_success), null, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            //返回数据
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }, null);
                                } else {
                                    String msg = obj.getString("msg");
                                    String return_code = obj.getString("return_code");
                                    // Expired login sends the user to SplashActivity; any other
                                    // failure shows the server message and keeps the screen open
                                    // so the refund can be tried again.
                                    if (return_code.equals("RE_LOGIN")) {
                                        //错误提示框
                                        OmipayUtils.showCustomDialog(RefundActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.refund_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(RefundActivity.this, SplashActivity.class));
                                                finish();

                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(RefundActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.refund_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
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
                            //隐藏加载框
                            refund_fragment.dismiss();
                            String onErrorBody = response.body();
                            OkLogger.e(TAG, "=======退款异常========" + onErrorBody);
                            OmipayUtils.handleError(RefundActivity.this, response, getString(R.string.refund_failed), new SweetAlertDialog.OnSweetClickListener() {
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

    /**
     * 获取退款的手续费
     */
    private void getRefundFeeAmount(String payment_channel_id) {
        //获取登录令牌
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {
            //申请参数
            JSONObject json = new JSONObject();
            // The body names the merchant and the transaction's payment channel, whose config
            // holds the refund fee.
            json.put("token", token);
            json.put("merchant_id", merchantBean.getId());
            json.put("payment_channel_id", payment_channel_id);

            OkLogger.e(TAG, "获取商户支付配置项请求json==" + hideToken(json.toString(), token));
            OkGo.getInstance();
            //获取系统语言获取服务端 message 相应语言
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                OkGo.getInstance().getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                OkGo.getInstance().getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://api.paygate.example/MerchantPaymentConfig/get_merchant_payment_config")
                    .tag(this)
                    //设置json对象
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String onSuccessBody = response.body();
                            OkLogger.e(TAG, "=======获取商户支付配置项onSuccessBody========" + onSuccessBody);
                            try {
                                JSONObject obj = new JSONObject(onSuccessBody);
                                Boolean success = obj.getBoolean("success");
                                // On success only the fee label changes: e.g. a refund_operate_fee
                                // of 0.5 shows as "0.50". merchantFeeRate is not touched.
                                if (success) {
                                    //商户配置信息
                                    JSONObject configObj = obj.getJSONObject("config");
                                    //退款手续费
                                    double refoundFee = configObj.getDouble("refund_operate_fee");
                                    tvRefundFeeAmount.setText(df.format(refoundFee));
                                } else {
                                    String msg = obj.getString("msg");
                                    String return_code = obj.getString("return_code");
                                    // This request is outside the loading-view chain, so its
                                    // failure paths show dialogs without hiding anything.
                                    if (return_code.equals("RE_LOGIN")) {
                                        //错误提示框
                                        OmipayUtils.showCustomDialog(RefundActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_get_merchant_payment_config), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(RefundActivity.this, SplashActivity.class));
                                                finish();

                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(RefundActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_get_merchant_payment_config), msg, new SweetAlertDialog.OnSweetClickListener() {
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
                            String onErrorBody = response.body();
                            OkLogger.e(TAG, "=======获取商户支付配置项失败========" + onErrorBody);
                            OmipayUtils.handleError(RefundActivity.this, response, getString(R.string.failed_get_merchant_payment_config), new SweetAlertDialog.OnSweetClickListener() {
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

    /**
     * 获取商户退款账户
     */
    private void getRefundAccount() {
        //获取登录令牌
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {
            //申请参数
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("merchant_id", merchantBean.getId());
            // Asks for the refund account with a fixed currency_id of 1, along with the merchant
            // id.
            json.put("currency_id", 1);

            OkLogger.e(TAG, "获取退款账户请求json==" + hideToken(json.toString(), token));
            OkGo.getInstance();
            //获取系统语言获取服务端 message 相应语言
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                OkGo.getInstance().getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                OkGo.getInstance().getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://mg.fingate.example/api/paygate/paygateaccount/get_refund_account")
                    .tag(this)
                    //设置json对象
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String onSuccessBody = response.body();
                            OkLogger.e(TAG, "=======获取退款账户onSuccessBody========" + onSuccessBody);
                            try {
                                JSONObject obj = new JSONObject(onSuccessBody);
                                Boolean success = obj.getBoolean("success");
                                if (success) {
                                    //获取账户ID
                                    JSONObject accountObj = obj.getJSONObject("account");
                                    // Only the account id is kept; it becomes the input of the
                                    // linked-account lookup that finishes the chain.
                                    String account_id = accountObj.getString("id");
                                    //查询该账户关联的旧账户
                                    getRefundMonixAccount(account_id);
                                } else {
                                    //隐藏加载框
                                    hideLoadingView();
                                    String msg = obj.getString("msg");
                                    String return_code = obj.getString("return_code");
                                    if (return_code.equals("RE_LOGIN")) {
                                        //错误提示框
                                        OmipayUtils.showCustomDialog(RefundActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_refund_account_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(RefundActivity.this, SplashActivity.class));
                                                finish();

                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(RefundActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_refund_account_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Unlike getTotalBalance, a parse failure here also hides the
                                // loading view, since no later step would do it.
                                hideLoadingView();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            //隐藏加载框
                            hideLoadingView();
                            String onErrorBody = response.body();
                            OkLogger.e(TAG, "=======获取退款账户异常========" + onErrorBody);
                            OmipayUtils.handleError(RefundActivity.this, response, getString(R.string.get_refund_account_failed), new SweetAlertDialog.OnSweetClickListener() {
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

    /**
     * 查询该账户关联的旧账户
     */
    private void getRefundMonixAccount(String account_id) {
        //获取登录令牌
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {
            //申请参数
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("merchant_id", merchantBean.getId());
            // Looks up the account linked to the refund account found in the previous step.
            json.put("account_id", account_id);

            OkLogger.e(TAG, "获取退款关联的NORVA账户请求json==" + hideToken(json.toString(), token));
            OkGo.getInstance();
            //获取系统语言获取服务端 message 相应语言
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                OkGo.getInstance().getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                OkGo.getInstance().getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://mg.fingate.example/api/paygate/paygateaccount/Get_Refund_Linked_Account")
                    .tag(this)
                    //设置json对象
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            //隐藏加载框
                            hideLoadingView();
                            String onSuccessBody = response.body();
                            OkLogger.e(TAG, "=======获取退款关联的NORVA账户onSuccessBody========" + onSuccessBody);
                            try {
                                JSONObject obj = new JSONObject(onSuccessBody);
                                Boolean success = obj.getBoolean("success");
                                if (success) {
                                    // These fields feed the watcher's linked-account label and the
                                    // button's available_funds check. The label is not refreshed
                                    // here, so an amount typed before this answer keeps its old
                                    // label until the next edit.
                                    JSONObject jsonObject = obj.getJSONObject("account");
                                    //币种
                                    currency_number = jsonObject.getString("currency_number");
                                    //账户名称
                                    nickname = jsonObject.getString("nickname");
                                    //账户号码
                                    number = jsonObject.getString("number");
                                    //可用金额
                                    available_funds = jsonObject.getDouble("available_funds");
                                } else {
                                    String msg = obj.getString("msg");
                                    String return_code = obj.getString("return_code");
                                    // Expired login sends the user to SplashActivity; on any other
                                    // failure available_funds stays 0.00, so amounts above the
                                    // merchant balance keep being refused.
                                    if (return_code.equals("RE_LOGIN")) {
                                        //错误提示框
                                        OmipayUtils.showCustomDialog(RefundActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_refund_account_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(RefundActivity.this, SplashActivity.class));
                                                finish();

                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(RefundActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_refund_account_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                // A parse failure only prints the trace; the linked-account fields
                                // keep their earlier values.
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            //隐藏加载框
                            hideLoadingView();
                            String onErrorBody = response.body();
                            OkLogger.e(TAG, "=======获取退款关联的NORVA账户异常========" + onErrorBody);
                            OmipayUtils.handleError(RefundActivity.this, response, getString(R.string.get_refund_account_failed), new SweetAlertDialog.OnSweetClickListener() {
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
