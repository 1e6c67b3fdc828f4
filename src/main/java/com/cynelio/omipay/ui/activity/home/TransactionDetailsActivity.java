/*
 * Shows one payment transaction fetched from the server and lets the merchant start a refund for
 * it. initData takes the transaction id from one of two places: a push payload's JSON extra, or a
 * serialized record passed in the intent. getTransactionDetailsRequest then posts that id with the
 * stored token as JSON and fills every row from the reply. The reply also sets the fields id,
 * status, merchant_fee_rate, payment_channel_id, grossAmount and refundAmount, which the refund
 * button later packs into a bundle for RefundActivity. A RESULT_OK answer from that screen reaches
 * onActivityResult, which reloads the details with the same id.
 */
package com.cynelio.omipay.ui.activity.home;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.PaymentChannelBean;
import com.cynelio.omipay.bean.TransactionRecordBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.monix.TipsDailogAndroidXFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views come from activity_transaction_details through ButterKnife, and server data is written
 * into them only inside the request callback.
 */
public class TransactionDetailsActivity extends BaseActivityThree {

    @BindView(R.id.tv_transaction_details_gross_amount)
    TextView tvTransactionDetailsGrossAmount;
    @BindView(R.id.tv_transaction_details_notes)
    TextView tvTransactionDetailsNotes;
    @BindView(R.id.ll_transaction_details_notes)
    LinearLayout llTransactionDetailsNotes;
    @BindView(R.id.iv_transaction_details_payment_channel)
    ImageView ivTransactionDetailsPaymentChannel;
    @BindView(R.id.tv_transaction_details_order_name)
    TextView tvTransactionDetailsOrderName;
    @BindView(R.id.tv_transaction_details_id)
    TextView tvTransactionDetailsId;
    @BindView(R.id.tv_transaction_details_payment_channel)
    TextView tvTransactionDetailsPaymentChannel;
    @BindView(R.id.tv_transaction_details_branch)
    TextView tvTransactionDetailsBranch;
    @BindView(R.id.tv_transaction_details_refund_amount)
    TextView tvTransactionDetailsRefundAmount;
    @BindView(R.id.tv_transaction_details_net_amount)
    TextView tvTransactionDetailsNetAmount;
    @BindView(R.id.tv_transaction_details_tips)
    TextView tvTransactionDetailsTips;
    @BindView(R.id.tv_transaction_details_pay_amount)
    TextView tvTransactionDetailsPayAmount;
    @BindView(R.id.tv_transaction_details_type)
    TextView tvTransactionDetailsType;
    @BindView(R.id.tv_transaction_details_transaction_amount)
    TextView tvTransactionDetailsTransactionAmount;
    @BindView(R.id.tv_transaction_details_surcharge_amount)
    TextView tvTransactionDetailsSurchargeAmount;
    @BindView(R.id.tv_transaction_details_exchange_rate)
    TextView tvTransactionDetailsExchangeRate;
    /**
     * Pay amount and exchange rate rows; both are hidden when the transaction is recognised as a
     * card payment.
     */
    @BindView(R.id.ll_transaction_details_pay_amount)
    LinearLayout llTransactionDetailsPayAmount;
    @BindView(R.id.ll_transaction_details_exchange_rate)
    LinearLayout llTransactionDetailsExchangeRate;
    /**
     * Refund button; its visibility is decided again after each successful load.
     */
    @BindView(R.id.bt_transaction_details_refund)
    TextView btTransactionDetailsRefund;
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    DateFormat orderTimeFormet = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    @BindView(R.id.tv_transaction_details_pay_time)
    TextView tvTransactionDetailsPayTime;
    @BindView(R.id.tv_transaction_details_customer_name)
    TextView tvTransactionDetailsCustomerName;
    @BindView(R.id.ll_transaction_details_customer_name)
    LinearLayout llTransactionDetailsCustomerName;
    @BindView(R.id.tv_transaction_details_card_number)
    TextView tvTransactionDetailsCardNumber;
    /**
     * Card number row; it is made visible only for card payments.
     */
    @BindView(R.id.ll_transaction_details_card_number)
    LinearLayout llTransactionDetailsCardNumber;
    /**
     * Server-side id of the transaction, set from the reply's "id" and sent to RefundActivity as
     * "ID"; it stays null until the first successful reply.
     */
    private String id;
    /**
     * Transaction id read from the push payload; it is set only on the push path, where it is also
     * the id used to reload after a refund.
     */
    private String tid;
    private ClipboardManager manager;
    /**
     * Record passed by the calling screen; it stays null when the screen was opened from a push,
     * and onActivityResult uses that null to pick tid instead.
     */
    private TransactionRecordBean transactionRecordBean;
    /**
     * Set from the "NotRefund" extra; when true the refund button is hidden whatever the amounts.
     * It defaults to false, and the push path never sets it.
     */
    private boolean notRefund;
    /**
     * Gross and refunded totals from the last reply; their difference is the refundable amount
     * handed to RefundActivity, and their equality hides the refund button.
     */
    private double grossAmount;
    private double refundAmount;
    /**
     * Payment channel id as text from the reply; it is matched against the cached channel list to
     * detect card payments and is forwarded to RefundActivity.
     */
    private String payment_channel_id;
    private String transaction_amount;
    /**
     * Boxed rate from the reply; it is null until a reply has set it, and the refund click puts it
     * into the bundle as a primitive double.
     */
    private Double merchant_fee_rate;
    /**
     * Transaction status; it starts at 2 and is replaced by the reply's "status" before it is
     * passed to RefundActivity.
     */
    private int status = 2;
    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    public void initUI() {
        // Only visual setup happens here: title, white status bar and a light grey page
        // background. The data load happens in initData.
        initToolbar(getString(R.string.transaction_details));
        SetStatusBarColor(R.color.white);
        setbackgroundColor(Color.parseColor("#F2F2F2"));
    }

    @Override
    public void initData() {

        // The JPush extra key holds a JSON string only when the screen was opened from a
        // notification, so its presence selects the push path over the record path.
        if (getIntent().getExtras().getString("cn.jpush.android.EXTRA") != null) {
            //从推送获得的tid
            try {
                JSONObject json = new JSONObject(getIntent().getExtras().getString("cn.jpush.android.EXTRA"));
                // getString throws JSONException if "tid" is missing; the catch only prints the
                // stack trace, so no request is sent and the views keep their layout defaults.
                tid = json.getString("tid");
                getTransactionDetailsRequest(tid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // On the record path the record must be present; its transaction number is shown at
            // once, and the reply's "number" later overwrites it.
            transactionRecordBean = (TransactionRecordBean) getIntent().getSerializableExtra("TransactionBean");
            notRefund = getIntent().getBooleanExtra("NotRefund", false);
            tvTransactionDetailsId.setText(transactionRecordBean.getTransaction_number() == null ? "" : transactionRecordBean.getTransaction_number());
            // The record's transaction id, not its number, is the key sent to the server.
            getTransactionDetailsRequest(transactionRecordBean.getTransaction_id());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and @OnClick method to this activity's views; the view
        // fields are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_details;
    }

    /**
     * One handler serves the refund button and the four explanation rows; each row opens a dialog
     * with a title string and its matching explanation string.
     */
    @OnClick({R.id.bt_transaction_details_refund, R.id.ll_transaction_details_gross_amount_translation, R.id.ll_transaction_details_refund_amount_translation, R.id.ll_transaction_details_settle_amount_translation, R.id.ll_transaction_details_pay_amount_translation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_transaction_details_refund:
                // The refundable amount is gross minus already refunded; for example, a gross of
                // 100.00 with 30.00 refunded gives 70.0.
                Double amount = grossAmount - refundAmount;
                // Pay time is read back from the view, so it is the server's "pay_time" text from
                // the last reply.
                String time = tvTransactionDetailsPayTime.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putDouble("Amount", amount);
                bundle.putString("Time", time);
                bundle.putString("ID", id);
                bundle.putString("PaymentChannelId", payment_channel_id);
                bundle.putInt("Status", status);
                bundle.putDouble("MerchantFeeRate", merchant_fee_rate);
                // Request code 10000 must match the check in onActivityResult, which reloads the
                // details after a successful refund.
                StartActivityForResult(RefundActivity.class, bundle, 10000);
                break;

            case R.id.ll_transaction_details_gross_amount_translation:
                displayEvent(getString(R.string.total_gross_amount),getString(R.string.translaction_total_gross_amount));
                break;

            case R.id.ll_transaction_details_refund_amount_translation:
                displayEvent(getString(R.string.total_refund_amount),getString(R.string.translaction_total_refund_amount));
                break;

            case R.id.ll_transaction_details_settle_amount_translation:
                displayEvent(getString(R.string.settle_amount),getString(R.string.translaction_settle_amount));
                break;

            case R.id.ll_transaction_details_pay_amount_translation:
                displayEvent(getString(R.string.total_transaction_amount),getString(R.string.translation_total_transaction_amount));
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK answer to the refund request triggers a reload; a cancel or any other
        // result leaves the screen as it is.
        if (requestCode == 10000 && resultCode == RESULT_OK) {//退款成功返回
            OkLogger.e(TAG, "==onActivityResult==刷新交易详情");
            // Picks the same id the first load used: tid on the push path, and the record's
            // transaction id otherwise.
            if (transactionRecordBean == null) {
                getTransactionDetailsRequest(tid);
            } else {
                getTransactionDetailsRequest(transactionRecordBean.getTransaction_id());
            }
        }
    }

    /**
     * 弹窗
     * @param title
     * @param content
     */
    private void displayEvent(String title,String content){
        // Builds a new tips dialog with an OK button label on each call and shows it through the
        // support fragment manager under this activity's TAG.
        new TipsDailogAndroidXFragment(this,title,content,getString(R.string.ok_tips),true).show(getSupportFragmentManager(),TAG);
    }

    private void getTransactionDetailsRequest(String transaction_id) {
        // The token stored in preferences goes into the body; an empty string is sent if none is
        // stored, and the server's reply then decides the outcome.
        String token = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject paramsJsonObject = new JSONObject();
            paramsJsonObject.put("token", token);
            paramsJsonObject.put("transaction_id", transaction_id);

            OkLogger.e(TAG, "=======获取支付详情json========" + transaction_id);

            OkGo okGo = OkGo.getInstance();
            // Accept-Language follows the stored language setting: exactly "English" (also the
            // default) gives en-US, and any other value gives zh-CN. The setter is called on the
            // HttpHeaders class, not on a header object.
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            //网络请求获取交易详情
            PostRequest<String> postRequest = OkGo.<String>post("https://gateway.example/transaction/detail")
                    .tag(this);
            // The body is the JSON built above with "token" and "transaction_id". The request is
            // tagged with this activity, so OkGo can find or cancel it by that tag.
            postRequest.upJson(paramsJsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The loading view is hidden before any parsing, in both the success
                            // and the error callback.
                            hideLoadingView();
                            String body = response.body();
                            OkLogger.e(TAG, "=======支付详情onSuccessBody========" + body);
                            try {
                                JSONObject bodyObject = new JSONObject(body);
                                // A body with success=false goes to the msg/return_code branch. A
                                // body that is not JSON shows an error dialog.
                                Boolean success = bodyObject.getBoolean("success");
                                if (success) {
                                    // Every field below is read with getString, getInt or
                                    // getDouble, and each throws JSONException when its key is
                                    // missing. That jumps to the catch at the end, which shows the
                                    // failure dialog and leaves any rows already filled in place.
                                    JSONObject jsonObject = bodyObject.getJSONObject("transaction");
                                    // This id is kept for the refund bundle and is separate from
                                    // the displayed "number".
                                    id = jsonObject.getString("id");
                                    String transactionID = jsonObject.getString("number");//订单详情ID
                                    tvTransactionDetailsId.setText(transactionID);
                                    String branch_name = jsonObject.getString("branch_name");//支行名称
                                    tvTransactionDetailsBranch.setText(branch_name);
                                    String payTime = jsonObject.getString("pay_time");//支付时间
                                    tvTransactionDetailsPayTime.setText(payTime);
                                    // status and merchant_fee_rate are not displayed; they are
                                    // kept only for the refund bundle.
                                    status = jsonObject.getInt("status");
                                    merchant_fee_rate = jsonObject.getDouble("merchant_fee_rate");
                                    String tips = jsonObject.getString("status_name");
                                    tvTransactionDetailsTips.setText(tips);
                                    String currencyNumber = jsonObject.getString("currency_number");
                                    // currency_number labels the merchant-side amounts;
                                    // pay_currency_number labels only the payer's pay amount and
                                    // the right side of the exchange rate.
                                    String pay_currency_number = jsonObject.getString("pay_currency_number");

                                    //得到的payment_channel_id
                                    payment_channel_id = jsonObject.getString("payment_channel_id");
                                    // The channel id is parsed as an integer to choose the logo.
                                    // Channels 2 and 3 share one logo, 5 and 7 share another, and
                                    // any other value leaves the image as the layout set it.
                                    switch (Integer.valueOf(payment_channel_id)) {
                                        case 1:
                                            //微信支付
                                            ivTransactionDetailsPaymentChannel.setImageResource(R.drawable.iv_wechatpay);
                                            break;
                                        case 2:
                                        case 3:
                                            //支付宝
                                            ivTransactionDetailsPaymentChannel.setImageResource(R.drawable.iv_alipay);
                                            break;
                                        case 4:
                                            //信用卡
                                            ivTransactionDetailsPaymentChannel.setImageResource(R.drawable.iv_cardpay);
                                            break;
                                        case 5:
                                            //银联支付
                                            ivTransactionDetailsPaymentChannel.setImageResource(R.drawable.iv_yinlian);
                                            break;
                                        case 6:
                                            //POLi
                                            ivTransactionDetailsPaymentChannel.setImageResource(R.drawable.iv_poli);
                                            break;
                                        case 7:
                                            ivTransactionDetailsPaymentChannel.setImageResource(R.drawable.iv_yinlian);
                                            break;
                                        default:
                                            break;
                                    }
                                    //从缓存里取支付渠道列表
                                    List<PaymentChannelBean> paymentChannelList = (List<PaymentChannelBean>) SPUtils.getBean(TransactionDetailsActivity.this, "PaymentChannelList");
                                    if (paymentChannelList == null) {
                                        if (payment_channel_id.equals("4")) {
                                            // For card payments the pay amount and exchange rate
                                            // rows are hidden, and the card number row is shown
                                            // instead.
                                            llTransactionDetailsPayAmount.setVisibility(View.GONE);
                                            llTransactionDetailsExchangeRate.setVisibility(View.GONE);
                                            llTransactionDetailsCardNumber.setVisibility(View.VISIBLE);
                                            // Here "cardholder_number" is read directly, so a
                                            // missing key throws JSONException and ends in the
                                            // catch's failure dialog.
                                            String cardholder_number = jsonObject.getString("cardholder_number");
                                            tvTransactionDetailsCardNumber.setText(cardholder_number);
                                        }
                                    } else {
                                        for (int i = 0; i < paymentChannelList.size(); i++) {
                                            PaymentChannelBean channelBean = paymentChannelList.get(i);
                                            // This local id shadows the field id, so the loop
                                            // never changes the transaction id sent to the refund
                                            // screen.
                                            String id = channelBean.getId();
                                            int type = channelBean.getType();
                                            // The loop keeps going after a match; a duplicate
                                            // entry in the list only repeats the same view
                                            // changes.
                                            if (payment_channel_id.equals(id) && 4 == type) {
                                                llTransactionDetailsPayAmount.setVisibility(View.GONE);
                                                llTransactionDetailsExchangeRate.setVisibility(View.GONE);
                                                llTransactionDetailsCardNumber.setVisibility(View.VISIBLE);
                                                // isNull is true for a missing key and for a JSON
                                                // null, and either case shows an empty card number.
                                                if (!jsonObject.isNull("cardholder_number")) {
                                                    String cardholder_number = jsonObject.getString("cardholder_number");
                                                    tvTransactionDetailsCardNumber.setText(cardholder_number);
                                                } else {
                                                    tvTransactionDetailsCardNumber.setText("");
                                                }

                                            }
                                        }

                                    }
                                    String paymentChannelName = jsonObject.getString("payment_channel_number");//支付方式
                                    tvTransactionDetailsPaymentChannel.setText(paymentChannelName);
                                    grossAmount = jsonObject.getDouble("gross_amount");//交易总金额
                                    // The gross amount gets a "+" prefix and the merchant currency
                                    // as suffix; the other amounts carry no sign.
                                    tvTransactionDetailsGrossAmount.setText("+" + OmipayUtils.getFormatMoney(grossAmount) + " " + currencyNumber);

                                    refundAmount = jsonObject.getDouble("refund_amount");//累计退款金额
                                    tvTransactionDetailsRefundAmount.setText(OmipayUtils.getFormatMoney(refundAmount) + " " + currencyNumber);

                                    double net_amount = jsonObject.getDouble("net_amount");//结算金额
                                    tvTransactionDetailsNetAmount.setText(OmipayUtils.getFormatMoney(net_amount) + " " + currencyNumber);
                                    // The pay amount is labelled with pay_currency_number, the
                                    // payer-side currency, unlike the rows around it.
                                    double payAmount = jsonObject.getDouble("pay_amount");//交易总金额
                                    tvTransactionDetailsPayAmount.setText(OmipayUtils.getFormatMoney(payAmount) + " " + pay_currency_number);
                                    int payTyoe = jsonObject.getInt("type");//支付性质
                                    // The numeric type code becomes a label through
                                    // judgeTransactionType.
                                    tvTransactionDetailsType.setText(judgeTransactionType(payTyoe));

                                    double transactionAmount = jsonObject.getDouble("transaction_amount");//交易金额
                                    tvTransactionDetailsTransactionAmount.setText(OmipayUtils.getFormatMoney(transactionAmount) + " " + currencyNumber);

                                    double surcharge_amount = jsonObject.getDouble("surcharge_amount");//手续费
                                    tvTransactionDetailsSurchargeAmount.setText(OmipayUtils.getFormatMoney(surcharge_amount) + " " + currencyNumber);

                                    // The rate becomes text through String.valueOf on a double, so
                                    // it is not rounded like the amounts. With currency "AUD", pay
                                    // currency "CNY" and rate 4.85, the row reads "1 AUD = 4.85
                                    // CNY".
                                    String exchangeRate = String.valueOf(jsonObject.getDouble("exchange_rate"));//当日市场汇率
                                    tvTransactionDetailsExchangeRate.setText("1" + " " + currencyNumber + " " + "=" + " " + exchangeRate + " " + pay_currency_number);

                                    // A null or missing subject shows as an empty order name.
                                    if (jsonObject.isNull("subject")) {
                                        tvTransactionDetailsOrderName.setText("");
                                    } else {
                                        String subject = jsonObject.getString("subject");//交易主题
                                        tvTransactionDetailsOrderName.setText(subject);
                                    }
                                    // The notes row is hidden for a null, missing or empty note.
                                    // This code only ever sets the row to GONE, so a row hidden by
                                    // one load stays hidden after a reload.
                                    if (jsonObject.isNull("note")) {
                                        llTransactionDetailsNotes.setVisibility(View.GONE);
                                    } else {
                                        String note = jsonObject.getString("note");//备注
                                        if (TextUtils.isEmpty(note)) {
                                            llTransactionDetailsNotes.setVisibility(View.GONE);
                                        } else {
                                            tvTransactionDetailsNotes.setText(note);
                                        }
                                    }
                                    // The same rule as for the note applies: a null, missing or
                                    // empty customer name hides the row.
                                    if (jsonObject.isNull("customer_name")) {
                                        llTransactionDetailsCustomerName.setVisibility(View.GONE);
                                    } else {
                                        String customerName = jsonObject.getString("customer_name");
                                        if (TextUtils.isEmpty(customerName)) {
                                            llTransactionDetailsCustomerName.setVisibility(View.GONE);
                                        } else {
                                            tvTransactionDetailsCustomerName.setText(customerName);
                                        }
                                    }
                                    // The refund button is hidden when NotRefund was passed.
                                    // Otherwise it is hidden only when the refunded total exactly
                                    // equals the gross: 50.0 and 50.0 hide it, while 50.0 and 20.0
                                    // show it.
                                    if (notRefund) {
                                        btTransactionDetailsRefund.setVisibility(View.GONE);
                                    } else {
                                        //如果交易总金额等于累计退款金额，不显示退款按钮
                                        if (grossAmount == refundAmount) {
                                            btTransactionDetailsRefund.setVisibility(View.GONE);
                                        } else {
                                            btTransactionDetailsRefund.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    // A failure reply must carry both "msg" and "return_code"; if
                                    // either is missing, the catch below shows the generic failure
                                    // dialog.
                                    final String msg = bodyObject.getString("msg");
                                    final String returnCode = bodyObject.getString("return_code");
                                    // RE_LOGIN sends the user back to SplashActivity and closes
                                    // this screen once the dialog is confirmed.
                                    if (returnCode.equals("RE_LOGIN")) {
                                        //code等于RE_LOGIN代表服务器返回"Token"过期提示
                                        OmipayUtils.showCustomDialog(TransactionDetailsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.getting_transaction_details_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                TransactionDetailsActivity.this.startActivity(new Intent(TransactionDetailsActivity.this, SplashActivity.class));
                                                TransactionDetailsActivity.this.finish();
                                            }
                                        }, null);
                                    } else {
                                        //其他错误信息
                                        OmipayUtils.showCustomDialog(TransactionDetailsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.getting_transaction_details_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                // For any other return code the dialog shows the
                                                // server's msg, and confirming it closes this
                                                // screen.
                                                sDialog.dismissWithAnimation();
                                                //服务器返回提示后关闭当前页面
                                                finish();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Any JSON failure in the success path shows the generic failure
                                // text as both title and message, then closes the screen when
                                // confirmed.
                                OmipayUtils.showCustomDialog(TransactionDetailsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.getting_transaction_details_failed), getString(R.string.getting_transaction_details_failed), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        finish();
                                    }
                                }, null);
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            // On transport or HTTP errors the body is logged and handed, with the
                            // response, to OmipayUtils.handleError; confirming its dialog closes
                            // this screen.
                            hideLoadingView();
                            String body = response.body();
                            OkLogger.e(TAG, "====支付详情返回onErrorbody=====" + body);
                            OmipayUtils.handleError(TransactionDetailsActivity.this,response, getString(R.string.getting_transaction_details_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    //退出当前activity
                                    finish();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            // This catch covers only building the request JSON; the exception is printed and no
            // request is sent.
            e.printStackTrace();
        }
    }

    //1 Branch_H5
    //2 Pos_Scan
    //3 Pos_H5
    //4 Api_Qr
    //5 Api_H5
    //6 Api_Scan
    //7 Api_Web
    //8 Api_Wap
    //9 Api_App
    private String judgeTransactionType(int code) {
        // The result starts empty, so a code outside 1 to 9 returns "" and the type row shows
        // blank.
        String type = "";
        switch (code) {
            case 1:
                type = "Branch_H5";
                break;
            case 2:
                type = "Pos_Scan";
                break;
            case 3:
                type = "Pos_H5";
                break;
            case 4:
                type = "Api_Qr";
                break;
            case 5:
                type = "Api_H5";
                break;
            case 6:
                type = "Api_Scan";
                break;
            case 7:
                type = "Api_Web";
                break;
            case 8:
                type = "Api_Wap";
                break;
            case 9:
                type = "Api_App";
                break;
            default:
                break;
        }
        return type;
    }
}
