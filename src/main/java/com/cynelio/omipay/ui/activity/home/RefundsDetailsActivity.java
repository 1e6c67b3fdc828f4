/*
 * Shows the details of one refund. initUI takes the refund id either from a push-notification
 * extra that holds JSON or from the "RefundId" intent extra. initData posts that id, the stored
 * token and the merchant number as a JSON request, and the success callback fills the bound views
 * from the "refund" object in the reply. The reply also sets transactionId, which the view-order
 * row later hands to the transaction details screen. A failed reply, an unreadable body and a
 * transport error each show an error dialog whose button closes the page, except that a RE_LOGIN
 * code sends the user to the splash screen instead.
 */
package com.cynelio.omipay.ui.activity.home;

import android.content.Intent;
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
import com.cynelio.omipay.bean.MerchantBean;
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

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款详情的页面
 */
public class RefundsDetailsActivity extends BaseActivityThree {

    /**
     * The view fields below are filled by RefundsDetailsActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, and its unbind sets them back to null.
     */
    @BindView(R.id.tv_refund_details_money)
    TextView tvRefundDetailsMoney;
    @BindView(R.id.tv_refund_details_time)
    TextView tvRefundDetailsTime;
    @BindView(R.id.tv_refund_details_no)
    TextView tvRefundDetailsNo;
    @BindView(R.id.tv_refund_details_note)
    TextView tvRefundDetailsNote;
    @BindView(R.id.tv_refund_details_platform)
    TextView tvRefundDetailsPlatform;
    @BindView(R.id.tv_refund_details_order_amount)
    TextView tvRefundDetailsOrderAmount;
    @BindView(R.id.tv_refund_details_status)
    TextView tvRefundDetailsStatus;
    @BindView(R.id.ll_refund_details_note)
    LinearLayout llRefundDetailsNote;
    @BindView(R.id.iv_refund_details_payment_channel)
    ImageView ivRefundDetailsPaymentChannel;
    @BindView(R.id.tv_refund_details_amount_source)
    TextView tvRefundDetailsAmountSource;
    //退款的id
    private String refundId;
    //当前退款页面的交易
    private String transactionId;

    /**
     * Serves both as the log tag and as the fragment tag of both tip dialogs, so the two dialogs
     * share one tag in the fragment manager.
     */
    private String TAG = "RefundsDetailsActivity";
    //格式化金额的对象
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * 初始化UI
     */
    @Override
    public void initUI() {
        //初始化Toolbar
        initToolbar(getString(R.string.refunds_details_title));
        SetStatusBarColor(R.color.white);
        //获取通过通知栏打开页面的携带数据
        if (getIntent().getExtras().getString("cn.jpush.android.EXTRA") != null) {
            try {
                JSONObject jObject = new JSONObject(getIntent().getExtras().getString("cn.jpush.android.EXTRA"));
                refundId = jObject.getString("refundId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //获取通过列表点击进来的携带数据
            Intent intent = getIntent();
            // A launch from the refund list passes the id directly, under "RefundId"; note the
            // capital R, unlike the "refundId" JSON key above.
            refundId = intent.getStringExtra("RefundId");
        }
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        //获取退款的详情
        getRefundDetailRequest(refundId);
    }

    /**
     * 布局
     */
    @Override
    public int getLayoutId() {
        // The layout must contain every id that the binding class looks up, because
        // findRequiredView throws when an id is missing.
        return R.layout.activity_refunds_details;
    }

    /**
     * 绑定控件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a root view, ButterKnife searches the activity window's decor view (see the
        // binding's one-argument constructor), so the layout's views must already exist when this
        // runs.
        ButterKnife.bind(this);
    }

    /**
     * 控件的点击事件
     */
    @OnClick({R.id.rl_refund_details_view_order, R.id.ll_refund_details_amount_source, R.id.ll_refund_details_refund_amount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // transactionId is set only by a successful detail reply, so a click before that reply
            // arrives passes a bean whose transaction id is null.
            case R.id.rl_refund_details_view_order:
                TransactionRecordBean transactionBean = new TransactionRecordBean();
                transactionBean.setTransaction_id(transactionId);
                Intent intent2 = new Intent(RefundsDetailsActivity.this, TransactionDetailsActivity.class);
                // Only the transaction id is filled in the bean passed under "TransactionBean";
                // every other field keeps its default.
                intent2.putExtra("TransactionBean", transactionBean);
                startActivity(intent2);
                break;
            case R.id.ll_refund_details_refund_amount:
                // Shows a fixed explanation of the total refund amount, built from string
                // resources only; nothing from the reply is used.
                new TipsDailogAndroidXFragment(RefundsDetailsActivity.this,
                        getString(R.string.total_refund_amount),
                        getString(R.string.translaction_total_refund_amount),
                        getString(R.string.ok_tips),
                        true).show(getSupportFragmentManager(), TAG);
                break;
            case R.id.ll_refund_details_amount_source:
                // Same kind of fixed dialog, explaining where the refunded money is taken from.
                new TipsDailogAndroidXFragment(RefundsDetailsActivity.this,
                        getString(R.string.refund_source),
                        getString(R.string.translation_refund_source),
                        getString(R.string.ok_tips),
                        true).show(getSupportFragmentManager(), TAG);
                break;
            default:
                break;
        }
    }

    /**
     * 获取退款详细信息
     */
    private void getRefundDetailRequest(String refundId) {
        // Builds the request body from stored session data, logs a copy without the token, sets
        // the language header, then posts asynchronously; all view updates happen in the
        // callbacks.
        String token;
        //当前商户
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(RefundsDetailsActivity.this, "MerchantBean");
        //获取储存的token
        token = (String) SPUtils.get(RefundsDetailsActivity.this, "token", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_no", merchantBean.getNumber());
            jsonObject.put("refund_id", refundId);
            //日志中不输出token
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "=======获取退款详情json========" + logObject.toString());
            OkGo okGo = OkGo.getInstance();
            // The stored language defaults to "English". Only that exact value selects en-US; any
            // other stored value selects zh-CN for Accept-Language.
            String language = (String) SPUtils.get(RefundsDetailsActivity.this, "language", "English");
            if (language.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            //请求退款的详情
            PostRequest<String> postRequest = OkGo.<String>post("https://g.payment-gateway.example/refund/detail").tag(this);
            // execute returns at once; onSuccess or onError runs later, and each first hides the
            // loading view.
            postRequest.upJson(jsonObject).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    //隐藏加载动画的控件
                    hideLoadingView();
                    //请求成功
                    String body = response.body();
                    OkLogger.e(TAG, "=======获取退款详情onSuccessBody========" + body);

                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // A body that is not JSON, or that lacks "success", lands in the catch
                        // below. There an error dialog is shown.
                        Boolean success = jsonObject.getBoolean("success");
                        // Every field read with a get method is required: if one is missing, a
                        // JSONException jumps to the catch, and the views already set keep their
                        // new text.
                        if (success) {
                            //获取退款列表的信息
                            JSONObject refundObj = jsonObject.getJSONObject("refund");
                            //单号
                            String refundNo = refundObj.getString("number");
                            tvRefundDetailsNo.setText(refundNo);
                            //时间
                            String refundTime = refundObj.getString("create_date_time");
                            tvRefundDetailsTime.setText(refundTime);
                            //交易途径
                            String paymentName = refundObj.getString("payment_channel_number");
                            tvRefundDetailsPlatform.setText(paymentName);
                            //交易id
                            transactionId = refundObj.getString("transaction_id");
                            //货币
                            String currency = refundObj.getString("currency_number");
                            //订单金额
                            Double orderAmount = refundObj.getDouble("transaction_gross_amount");
                            // The order amount and the refund amount are both formatted by
                            // OmipayUtils.getFormatMoney, with a space and the currency code after
                            // them.
                            tvRefundDetailsOrderAmount.setText(OmipayUtils.getFormatMoney(orderAmount) + " " + currency);
                            //退款的金额
                            Double refundMoney = refundObj.getDouble("amount");
                            // The refund amount gets a leading minus sign so it reads as money
                            // going out.
                            tvRefundDetailsMoney.setText("-" + OmipayUtils.getFormatMoney(refundMoney) + " " + currency);
                            //退款状态
                            String refundStatus = refundObj.getString("status_name");
                            tvRefundDetailsStatus.setText(refundStatus);
                            // Chooses one of two localized labels for the money source; the raw
                            // flag itself is not shown.
                            Boolean isRefundFromMonixAccount = refundObj.getBoolean("is_refund_from_monix_account");
                            if (isRefundFromMonixAccount) {
                                //Monix账户
                                tvRefundDetailsAmountSource.setText(getString(R.string.monix_account));
                            } else {
                                //本地的余额账户账户
                                tvRefundDetailsAmountSource.setText(getString(R.string.omipay_balance));
                            }
                            // A null merchant_note leaves the note row as the layout defines it.
                            // An empty note hides the row, and any other text is shown in it.
                            if (!refundObj.isNull("merchant_note")) {
                                String note = refundObj.getString("merchant_note");
                                if (TextUtils.isEmpty(note)) {
                                    llRefundDetailsNote.setVisibility(View.GONE);
                                } else {
                                    tvRefundDetailsNote.setText(note);
                                }
                            }

                            //显示不同的支付方式的图标
                            switch (Integer.valueOf(refundObj.getString("payment_channel_id"))) {
                                case 1://微信
                                    ivRefundDetailsPaymentChannel.setImageResource(R.drawable.iv_wechatpay);
                                    break;
                                case 2://支付宝
                                case 3://支付宝
                                    ivRefundDetailsPaymentChannel.setImageResource(R.drawable.iv_alipay);
                                    break;
                                case 4://银行卡
                                    ivRefundDetailsPaymentChannel.setImageResource(R.drawable.iv_cardpay);
                                    break;
                                case 5://UnionPay
                                    ivRefundDetailsPaymentChannel.setImageResource(R.drawable.iv_yinlian);
                                    break;
                                case 6://POLI
                                    ivRefundDetailsPaymentChannel.setImageResource(R.drawable.iv_poli);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // Both "msg" and "return_code" are read before branching, so a failure
                            // body missing either goes to the catch and its error dialog.
                            String msg = jsonObject.getString("msg");
                            String return_code = jsonObject.getString("return_code");
                            // RE_LOGIN shows a timeout message, and its button opens
                            // SplashActivity before closing this page. Any other code shows the
                            // server's msg and only closes the page.
                            if (return_code.equals("RE_LOGIN")) {
                                OmipayUtils.showCustomDialog(RefundsDetailsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_refunds_details_failed),
                                        getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                Intent intent3 = new Intent(RefundsDetailsActivity.this, SplashActivity.class);
                                                startActivity(intent3);
                                                finish();
                                            }
                                        }, null);
                            } else {
                                OmipayUtils.showCustomDialog(RefundsDetailsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_refunds_details_failed),
                                        msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        }, null);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The same generic failure string serves as both the title and the body of
                        // this dialog.
                        OmipayUtils.showCustomDialog(RefundsDetailsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_refunds_details_failed),
                                getString(R.string.get_refunds_details_failed), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        finish();
                                    }
                                }, null);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    //隐藏加载动画的控件
                    hideLoadingView();
                    //请求失败
                    OmipayUtils.handleError(RefundsDetailsActivity.this, response, getString(R.string.get_refunds_details_failed), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            finish();
                        }
                    }, null);
                }
            });
        } catch (JSONException e) {
            // Reached only if building the request JSON fails; no request is sent and no dialog is
            // shown then.
            e.printStackTrace();
        }
    }

    /**
     * 根据退款的state
     * 获取退款状态的显示文字
     */
    private String getRefundStatus(int status) {
        // Maps a numeric status to a display string. 1 gets refund_status_two, 2 and 3 share
        // refund_status_three, 4 to 7 each get the resource of the same number, and any other
        // value falls back to refund_status_eight.
        String statusStr = "";
        switch (status) {
            case 1:
                statusStr = getString(R.string.refund_status_two);
                break;
            case 2:
            case 3:
                statusStr = getString(R.string.refund_status_three);
                break;
            case 4:
                statusStr = getString(R.string.refund_status_four);
                break;
            case 5:
                statusStr = getString(R.string.refund_status_five);
                break;
            case 6:
                statusStr = getString(R.string.refund_status_six);
                break;
            case 7:
                statusStr = getString(R.string.refund_status_seven);
                break;
            default:
                statusStr = getString(R.string.refund_status_eight);
                break;
        }
        return statusStr;
    }
}
