/*
 * Shows the receipt for a finished payment. The caller passes a PayBean, initData writes its order
 * number into the order text view, and loadData later reads that text back and posts it with the
 * stored token to the transaction detail endpoint, so initData has to run before loadData. A
 * successful reply fills merchant, amount, time, channel, exchange rate, net amount, subject, note
 * and customer name, and hides rows that have no value. The fee lines come from a locally stored
 * rate and input amount, not from the reply. Every failure path ends in an error dialog whose
 * confirm button leaves this screen.
 */
package com.cynelio.omipay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.PayBean;
import com.cynelio.omipay.bean.PaymentChannelBean;
import com.cynelio.omipay.bean.RateBean;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PaySuccessfulActivity extends BaseActivity {


    /**
     * ButterKnife.bind fills these through PaySuccessfulActivity_ViewBinding, which treats every
     * id as required, and that binding's unbind sets them all back to null.
     */
    @BindView(R.id.tv_pay_successful_merchant_name)
    TextView tvPaySuccessfulMerchantName;
    @BindView(R.id.tv_pay_successful_money)
    TextView tvPaySuccessfulMoney;
    @BindView(R.id.tv_pay_successful_time)
    TextView tvPaySuccessfulTime;
    @BindView(R.id.tv_pay_successful_order)
    TextView tvPaySuccessfulOrder;
    @BindView(R.id.tv_pay_successful_channel)
    TextView tvPaySuccessfulChannel;
    @BindView(R.id.tv_pay_successful_exchange_rate)
    TextView tvPaySuccessfulExchangeRate;
    @BindView(R.id.tv_pay_successful_fee_rate)
    TextView tvPaySuccessfulFeeRate;
    @BindView(R.id.tv_pay_successful_fee_amount)
    TextView tvPaySuccessfulFeeAmount;
    @BindView(R.id.tv_pay_successful_net_amount)
    TextView tvPaySuccessfulNetAmount;
    @BindView(R.id.rl_pay_successful_exchange_rate)
    RelativeLayout rlPaySuccessfulExchangeRate;
    @BindView(R.id.tv_pay_successful_order_name)
    TextView tvPaySuccessfulOrderName;
    @BindView(R.id.tv_pay_successful_customer_name)
    TextView tvPaySuccessfulCustomerName;
    @BindView(R.id.rl_pay_successful_customer_name)
    RelativeLayout rlPaySuccessfulCustomerName;
    @BindView(R.id.tv_pay_successful_customer_notes)
    TextView tvPaySuccessfulCustomerNotes;
    @BindView(R.id.rl_pay_successful_customer_notes)
    RelativeLayout rlPaySuccessfulCustomerNotes;
    @BindView(R.id.iv_pay_successful_channel)
    ImageView ivPaySuccessfulChannel;
    private String currentLanguage;
    private double currentAmount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_successful;
    }

    @Override
    public void initUI() {
        // Uses BaseActivity helpers to set a white status bar and to hide the shared toolbar and
        // loading view.
        SetStatusBarColor(R.color.white);
        hideToolBar();
        hideLoadingView();
    }

    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat orderTimeFormet = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    SimpleDateFormat inDateFormet = new SimpleDateFormat("yyyyMMddHHmmss");
    DecimalFormat df_AUD = new DecimalFormat("0.00");

    @Override
    public void initData() {
        // The PayBean comes from the starting intent under the key "PayBean". Only its order
        // number is used, and it is kept in the view so loadData can read it back.
        PayBean paySucee = (PayBean) getIntent().getSerializableExtra("PayBean");
        tvPaySuccessfulOrder.setText(paySucee.getOrder_no());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns, and the @BindView fields stay null until this
        // line has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {
        // The order number is read from the text set in initData. If that text is empty, the
        // request carries an empty transaction_number.
        String orderNumber = tvPaySuccessfulOrder.getText().toString();
        getTransactionDetailsRequest(orderNumber);
    }


    /**
     * Wired by the view binding to the complete button. It posts the plain string
     * "event_refresh_merchantfragment" on the default EventBus, where it reaches subscribers that
     * accept String events, and then starts MainActivity.
     */
    @OnClick(R.id.tv_pay_successful_complete)
    public void onViewClicked() {
        //完成
        EventBus.getDefault().post("event_refresh_merchantfragment");
        StartActivity(MainActivity.class);

    }

    /**
     * Sends {"token", "transaction_number"} as a JSON body and fills the screen from the reply.
     * The token and MerchantBean are read from SPUtils once, before sending, and the success
     * callback uses that MerchantBean for the merchant name.
     */
    private void getTransactionDetailsRequest(String orderNumber) {
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {
            final JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("transaction_number", orderNumber);
            OkLogger.e(TAG, "=======获取支付详情json========" + orderNumber);
            OkGo okGo = OkGo.getInstance();
            // The language defaults to "English" when none is stored, and any other stored value
            // selects zh-CN.
            String language = (String) SPUtils.get(this, "language", "English");

            // setAcceptLanguage is a static call on HttpHeaders, so the choice is not tied to this
            // request object.
            if (language.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // Tagging the request with this activity lets OkGo cancel it by that tag.
            OkGo.<String>post("https://api.payment-gateway.example/transaction/detail")
                    .tag(this)
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                            String onSuccessBody = response.body();
                            OkLogger.e(TAG, "=======支付详情onSuccessBody========" + onSuccessBody);
                            try {
                                // A body that is not a JSON object throws JSONException and goes
                                // to the catch below.
                                JSONObject o = new JSONObject(onSuccessBody);
                                // A response without "success" throws JSONException. That lands in
                                // the catch below, which shows an error dialog.
                                Boolean success = o.getBoolean("success");
                                if (success) {

                                    tvPaySuccessfulMerchantName.setText(merchantBean.getName());

                                    JSONObject transaction = o.getJSONObject("transaction");
                                    double transactionAmount = transaction.getDouble("transaction_amount");
                                    // The amount uses Java's default double text: 12.5 shows as
                                    // "12.5 AUD" and 12.0 as "12.0 AUD". The net amount below goes
                                    // through getFormatMoney instead.
                                    tvPaySuccessfulMoney.setText(transactionAmount + " AUD");


                                    String pay_time = transaction.getString("pay_time");
                                    tvPaySuccessfulTime.setText(pay_time);

                                    String payment_channel_number = transaction.getString("payment_channel_number");
                                    tvPaySuccessfulChannel.setText(payment_channel_number);
                                    // The channel id arrives as a string. It is parsed to pick an
                                    // icon here, and compared as a string against stored channel
                                    // ids further down.
                                    String payment_channel_id = transaction.getString("payment_channel_id");

                                    // Ids 1 to 6 each select a drawable, with 2 and 3 both using
                                    // iv_alipay. Any other id leaves the ImageView as the layout
                                    // set it.
                                    switch (Integer.valueOf(payment_channel_id)) {
                                        case 1:
                                            //微信支付
                                            ivPaySuccessfulChannel.setImageResource(R.drawable.iv_wechatpay);
                                            break;
                                        case 2:
                                            //支付宝
                                            ivPaySuccessfulChannel.setImageResource(R.drawable.iv_alipay);
                                            break;
                                        case 3:
                                            //支付宝
                                            ivPaySuccessfulChannel.setImageResource(R.drawable.iv_alipay);
                                            break;
                                        case 4:
                                            //visa master
                                            ivPaySuccessfulChannel.setImageResource(R.drawable.iv_cardpay);
                                            break;
                                        case 5:
                                            //银联
                                            ivPaySuccessfulChannel.setImageResource(R.drawable.iv_yinlian);
                                            break;
                                        case 6:
                                            //poli
                                            ivPaySuccessfulChannel.setImageResource(R.drawable.iv_poli);
                                            break;
                                    }
                                    // When no PaymentChannelList is stored, the exchange-rate row
                                    // stays visible.
                                    List<PaymentChannelBean> paymentChannelList = (List<PaymentChannelBean>) SPUtils.getBean(PaySuccessfulActivity.this, "PaymentChannelList");
                                    if (paymentChannelList != null) {

                                        // Every entry is checked without breaking, and this loop
                                        // only ever hides the row, so one matching entry of type 5
                                        // is enough. The id match is exact string equality, so "4"
                                        // does not match "04".
                                        for (int i = 0; i < paymentChannelList.size(); i++) {
                                            PaymentChannelBean paymentChannelBean = paymentChannelList.get(i);
                                            String id = paymentChannelBean.getId();
                                            int channelType = paymentChannelBean.getType();
                                            if (payment_channel_id.equals(id)) {
                                                //类型为5的渠道不显示汇率
                                                if (5 == channelType) {
                                                    rlPaySuccessfulExchangeRate.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }

                                    // The rate text is set even when the row is hidden. For
                                    // example, exchange_rate 4.8, currency_number "AUD" and
                                    // pay_currency_number "CNY" give "1 AUD = 4.8 CNY".
                                    String exchange_rate = String.valueOf(transaction.getDouble("exchange_rate"));
                                    String currency_number = transaction.getString("currency_number");
                                    String pay_currency_number = transaction.getString("pay_currency_number");
                                    tvPaySuccessfulExchangeRate.setText("1 " + currency_number + " = " + exchange_rate + " " + pay_currency_number);

                                    RateBean rateBean = (RateBean) SPUtils.getBean(PaySuccessfulActivity.this, "Rate");
                                    if (rateBean != null) {
                                        double value = rateBean.getValue();
                                        //将费率值/100 转化为 0.xx
                                        double vl = value / 100;
                                        String inputAmount = (String) SPUtils.get(PaySuccessfulActivity.this, "InputAmount", "");
                                        //计算要显示的手续费
                                        double fee = vl * Double.valueOf(inputAmount);
                                        // Worked example: a Rate value of 1.5 gives vl 0.015, and
                                        // with InputAmount "200" the fee is 0.015 × 200 = 3.0. The
                                        // labels then show the formatted 1.5 followed by "%" and
                                        // the formatted 3.0 followed by " AUD".
                                        tvPaySuccessfulFeeRate.setText(OmipayUtils.getFormatMoney(value) + "%");
                                        tvPaySuccessfulFeeAmount.setText(OmipayUtils.getFormatMoney(fee) + " AUD");
                                    } else {
                                        // Without a stored Rate, the rate label shows "0.00" with
                                        // no percent sign.
                                        tvPaySuccessfulFeeRate.setText("0.00");
                                        tvPaySuccessfulFeeAmount.setText("0.00 AUD");
                                    }
                                    // The net amount is taken from the reply as it is, so it need
                                    // not equal the amount minus the locally computed fee.
                                    double netAmount = transaction.getDouble("net_amount");
                                    tvPaySuccessfulNetAmount.setText(OmipayUtils.getFormatMoney(netAmount) + " AUD");
                                    String currentSubject = transaction.getString("subject");
                                    tvPaySuccessfulOrderName.setText(currentSubject);

                                    // isNull is also true when the key is missing, so an absent
                                    // note, a JSON null note and an empty note all hide the row.
                                    if (transaction.isNull("note")) {
                                        //注意：NULL字段不能用getString方法，要用isNull判断
                                        rlPaySuccessfulCustomerNotes.setVisibility(View.GONE);
                                    } else {
                                        String note = transaction.getString("note");
                                        if (TextUtils.isEmpty(note)) {
                                            rlPaySuccessfulCustomerNotes.setVisibility(View.GONE);
                                        } else {
                                            tvPaySuccessfulCustomerNotes.setText(note);
                                        }
                                    }
                                    // The customer name row follows the same rule: absent, null or
                                    // empty hides it.
                                    if (transaction.isNull("customer_name")) {
                                        rlPaySuccessfulCustomerName.setVisibility(View.GONE);
                                    } else {
                                        String customerName = transaction.getString("customer_name");
                                        if (TextUtils.isEmpty(customerName)) {
                                            rlPaySuccessfulCustomerName.setVisibility(View.GONE);
                                        } else {
                                            tvPaySuccessfulCustomerName.setText(customerName);
                                        }
                                    }
                                    currentAmount = Double.valueOf(transactionAmount);

                                    EmployeeBean employee = (EmployeeBean) SPUtils.getBean(PaySuccessfulActivity.this, "EmployeeBean");

                                } else {
                                    // Both keys are read before branching, so if either is missing
                                    // the code jumps straight to the catch and its error dialog.
                                    String msg = o.getString("msg");
                                    String return_code = o.getString("return_code");
                                    // For return_code "RE_LOGIN", the dialog shows the
                                    // token_time_out string and its confirm button opens
                                    // SplashActivity. Any other code shows the server's msg, and
                                    // confirm opens MainActivity. Both paths finish this activity.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(PaySuccessfulActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.getting_pay_details_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(PaySuccessfulActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(PaySuccessfulActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.getting_pay_details_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(PaySuccessfulActivity.this, MainActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                // A parse failure is logged and shown in an error dialog.
                                // Confirming it returns to MainActivity and closes this screen.
                                e.printStackTrace();
                                // The dialog body is the exception's message.
                                OmipayUtils.showCustomDialog(PaySuccessfulActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.getting_pay_details_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        startActivity(new Intent(PaySuccessfulActivity.this, MainActivity.class));
                                        finish();
                                    }
                                }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            String onErrorBody = response.body();
                            OkLogger.e(TAG, "====支付详情返回onErrorbody=====" + onErrorBody);
                            // OmipayUtils.handleError decides the dialog content from the
                            // response. Only the confirm action is supplied here, and it returns
                            // to MainActivity and finishes.
                            OmipayUtils.handleError(PaySuccessfulActivity.this, response, getString(R.string.getting_pay_details_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    startActivity(new Intent(PaySuccessfulActivity.this, MainActivity.class));
                                    finish();
                                }
                            }, null);

                        }
                    });
        } catch (JSONException e) {
            // This outer catch covers only building the request JSON. When it fires, the trace is
            // printed and no request is sent.
            e.printStackTrace();
        }
    }
}
