/*
 * Shows one top-up order fetched from the server and lets the user pay it or close it. initData
 * reads the order id from the launching intent and calls getDetails, whose callback fills the
 * bound views and picks a layout from the order's status and payment-method codes. The same
 * callback stores the submitted amount in a field that the pay button later hands to PayHelper
 * with the id. Close asks for confirmation, shows a LoadingFragment and then calls closeOrder,
 * which on success returns RESULT_OK and finishes. Both requests share the same error path: a
 * RE_LOGIN return code sends the user to SplashActivity, other failures show an error dialog.
 */
package com.cynelio.omipay.ui.activity.topup;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.helper.PayHelper;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class TopUpDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_top_up_details_first_title)
    TextView tvTopUpDetailsFirstTitle;
    @BindView(R.id.ll_topup_details_extra_time)
    LinearLayout llTopupDetailsExtraTime;
    @BindView(R.id.tv_topup_details_create_time)
    TextView tvTopupDetailsCreateTime;
    @BindView(R.id.tv_topup_details_submit_time)
    TextView tvTopupDetailsSubmitTime;
    @BindView(R.id.tv_topup_details_extra_time)
    TextView tvTopupDetailsExtraTime;
    @BindView(R.id.tv_topup_details_extra_time_name)
    TextView tvTopupDetailsExtraTimeName;
    @BindView(R.id.tv_topup_details_amount)
    TextView tvTopupDetailsAmount;
    @BindView(R.id.tv_topup_details_account)
    TextView tvTopupDetailsAccount;
    @BindView(R.id.tv_topup_details_order_no)
    TextView tvTopupDetailsOrderNo;
    @BindView(R.id.iv_topup_details_status_second)
    ImageView ivTopupDetailsStatusSecond;
    @BindView(R.id.tv_topup_details_status_second)
    TextView tvTopupDetailsStatusSecond;
    @BindView(R.id.tv_topup_details_status_second_time)
    TextView tvTopupDetailsStatusSecondTime;
    @BindView(R.id.tv_topup_details_payment_method)
    TextView tvTopupDetailsPaymentMethod;
    @BindView(R.id.ll_topup_details_fee_amout)
    LinearLayout llTopupDetailsFeeAmout;
    @BindView(R.id.ll_topup_details_total_amout)
    LinearLayout llTopupDetailsTotalAmout;
    @BindView(R.id.tv_topup_details_fee_amout)
    TextView tvTopupDetailsFeeAmout;
    @BindView(R.id.tv_topup_details_total_amout)
    TextView tvTopupDetailsTotalAmout;
    @BindView(R.id.ll_topup_details_payment_method)
    LinearLayout llTopupDetailsPaymentMethod;
    @BindView(R.id.ll_topup_details_bottom)
    LinearLayout llTopupDetailsBottom;
    /**
     * Order id from the "ID_Topup" extra; sent to both endpoints and to PayHelper. It is null if
     * the extra is absent.
     */
    private String id_topup;
    /**
     * Stays 0.0 until the detail request succeeds, so pressing pay before that passes 0.0 to
     * PayHelper.
     */
    private double input_amount;
    /**
     * Assigned only in the close-order confirmation, just before closeOrder, which relies on it
     * being non-null when it dismisses it.
     */
    private LoadingFragment loadingFragment;

    @Override
    public void initUI() {
        setTitle(getString(R.string.omi_top_up_details_top_up_etails));
        initStatusBar(this);
        hideToolBar();
    }

    @Override
    public void initData() {
        id_topup = getIntent().getStringExtra("ID_Topup");
        // The only place a detail request starts; views stay at their layout defaults until the
        // reply arrives.
        getDetails(id_topup);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topup_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from this activity's window; the request callbacks write to
        // those fields, so they depend on this binding.
        ButterKnife.bind(this);
    }


    /*************获取充值详情****************/
    private void getDetails(String topId) {
        // Sends the stored token and the order id as a JSON body, then fills the screen from the
        // reply on the main thread callback. An empty token is still sent, and the server's answer
        // decides what follows.
        String token = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("topup_id", topId);
            OkLogger.e(TAG, "===获取充值详情请求===" + topId);
            // The stored language decides the Accept-Language header: "English", which is also the
            // default when nothing is stored, selects en-US; any other value selects zh-CN. The
            // header goes into the shared OkGo instance's common headers, so later requests
            // through that instance send it too.
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                OkGo.getInstance().getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                OkGo.getInstance().getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://api.pay-service.example/Topup/get_detail")
                    .tag(this)
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Called first so the loading view goes away on every outcome,
                            // including the parse failure handled below.
                            hideLoadingView();
                            String body = response.body();
                            OkLogger.e(TAG, "=======获取充值详情onSuccessBody========" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // A missing "success" key throws into the catch below, which
                                // prints the trace and shows the failure dialog.
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // A successful reply with a null or missing "topup" leaves
                                    // every view as it is and shows no dialog.
                                    if (!jsonObject.isNull("topup")) {
                                        JSONObject topup = jsonObject.getJSONObject("topup");
                                        // The one create time fills both the submit-time and the
                                        // create-time rows.
                                        String create_date_time = topup.getString("create_date_time");
                                        //提交时间 取create_date_time字段
                                        tvTopupDetailsSubmitTime.setText(create_date_time);
                                        //创建时间 取create_date_time字段
                                        tvTopupDetailsCreateTime.setText(create_date_time);
                                        //订单号
                                        String id = topup.getString("id");
                                        tvTopupDetailsOrderNo.setText(id);
                                        //账户 取字段payment_currency_number
                                        String payment_currency_number = topup.getString("payment_currency_number");
                                        //提交金额
                                        double input_amount = topup.getDouble("input_amount");
                                        // The local of the same name shadows the field, so the
                                        // field is written explicitly for later use by the pay
                                        // button.
                                        TopUpDetailsActivity.this.input_amount = input_amount;
                                        tvTopupDetailsAmount.setText(OmipayUtils.getFormatMoney(input_amount) + " " + payment_currency_number);
                                        tvTopupDetailsAccount.setText(payment_currency_number + getString(R.string.account));
                                        // Each status branch sets the title and its own set of
                                        // rows. The bottom pay/close bar is made visible only in
                                        // the unpaid branch; the others leave it at its layout
                                        // default.
                                        int status = topup.getInt("status");
                                        switch (status) {
                                            // Unpaid, per the string shown: grays the second step
                                            // and hides its time, the extra-time row and the fee
                                            // and total rows.
                                            case 3:
                                                tvTopUpDetailsFirstTitle.setText(getString(R.string.unpaid));
                                                //显示底部的去支付和关闭订单的按钮
                                                llTopupDetailsExtraTime.setVisibility(View.GONE);
                                                ivTopupDetailsStatusSecond.setImageResource(R.mipmap.oval_order_details_gray);
                                                tvTopupDetailsStatusSecondTime.setVisibility(View.GONE);
                                                tvTopupDetailsStatusSecond.setTextColor(getColor(R.color.color_999999));
                                                llTopupDetailsBottom.setVisibility(View.VISIBLE);
                                                llTopupDetailsFeeAmout.setVisibility(View.GONE);
                                                llTopupDetailsTotalAmout.setVisibility(View.GONE);
                                                break;
                                            // Completed: the only branch that fills the extra
                                            // time, the second-step time, the fee and the total. A
                                            // missing "complete_time" or amount key throws into
                                            // the catch below after the earlier rows are already
                                            // filled.
                                            case 4:
                                                //显示所有信息
                                                tvTopUpDetailsFirstTitle.setText(getString(R.string.status_completed));
                                                String complete_time = topup.getString("complete_time");
                                                //完成时间
                                                tvTopupDetailsExtraTime.setText(complete_time);
                                                //最后一个圆点的时间
                                                tvTopupDetailsStatusSecondTime.setText(complete_time);
                                                double topup_fee_amount = topup.getDouble("topup_fee_amount");
                                                double collection_channel_fee_amount = topup.getDouble("collection_channel_fee_amount");
                                                // Fee shown is the sum of both fee fields, formatted
                                                // and followed by the currency; for example 1.5 and
                                                // 0.25 give getFormatMoney(1.75) plus " " plus the
                                                // currency number.
                                                tvTopupDetailsFeeAmout.setText(OmipayUtils.getFormatMoney((topup_fee_amount + collection_channel_fee_amount)) + " " + payment_currency_number);
                                                //支付总金额
                                                double payment_amount = topup.getDouble("payment_amount");
                                                tvTopupDetailsTotalAmout.setText(OmipayUtils.getFormatMoney(payment_amount) + " " + payment_currency_number);
                                                break;
                                            // Closed: the second step is lit green with the
                                            // closed-order text, and the payment-method, time, fee
                                            // and total rows are hidden.
                                            case 99:
                                                tvTopUpDetailsFirstTitle.setText(getString(R.string.closed));
                                                llTopupDetailsPaymentMethod.setVisibility(View.GONE);
                                                //时间隐藏 显示已关闭订单 点亮圆点
                                                llTopupDetailsExtraTime.setVisibility(View.GONE);
                                                tvTopupDetailsStatusSecondTime.setVisibility(View.GONE);
                                                ivTopupDetailsStatusSecond.setImageResource(R.mipmap.oval_order_details_green);
                                                tvTopupDetailsStatusSecond.setTextColor(getColor(R.color.white));
                                                tvTopupDetailsStatusSecond.setText(getString(R.string.order_closed));
                                                llTopupDetailsFeeAmout.setVisibility(View.GONE);
                                                llTopupDetailsTotalAmout.setVisibility(View.GONE);
                                                break;
                                            // Any other status code hides the same rows as the
                                            // closed case but keeps the second step gray, without
                                            // changing its text.
                                            default:
                                                //付款方式隐藏
                                                llTopupDetailsPaymentMethod.setVisibility(View.GONE);
                                                //时间隐藏
                                                llTopupDetailsExtraTime.setVisibility(View.GONE);
                                                tvTopupDetailsStatusSecondTime.setVisibility(View.GONE);
                                                tvTopupDetailsStatusSecond.setTextColor(getColor(R.color.color_999999));
                                                ivTopupDetailsStatusSecond.setImageResource(R.mipmap.oval_order_details_gray);
                                                //费用和总金额隐藏
                                                llTopupDetailsFeeAmout.setVisibility(View.GONE);
                                                llTopupDetailsTotalAmout.setVisibility(View.GONE);
                                                break;
                                        }
                                        //付款方式 1余额支付 2POLi快速转账 3银行汇款
                                        int payment_method = topup.getInt("payment_method");
                                        // Runs for every status, so the method text is set even
                                        // where the status branch has already hidden its row.
                                        // Unknown codes hide the row.
                                        switch (payment_method) {
                                            case 1:
                                                tvTopupDetailsPaymentMethod.setText(getString(R.string.account_balance));
                                                break;
                                            case 2:
                                                tvTopupDetailsPaymentMethod.setText("POLi");
                                                break;
                                            case 3:
                                                tvTopupDetailsPaymentMethod.setText(getString(R.string.bank_transfer));
                                                break;
                                            default:
                                                llTopupDetailsPaymentMethod.setVisibility(View.GONE);
                                                break;
                                        }
                                    }
                                } else {
                                    // On failure both "msg" and "return_code" must be present. A
                                    // missing one throws into the catch below.
                                    String msg = jsonObject.getString("msg");
                                    OkLogger.e(TAG, "=======获取充值详情失败========" + msg);
                                    String return_code = jsonObject.getString("return_code");
                                    // RE_LOGIN is matched exactly; the dialog's confirm opens
                                    // SplashActivity and finishes this screen. Any other code
                                    // shows the server's message.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(TopUpDetailsActivity.this,
                                                SweetAlertDialog.ERROR_TYPE, getString(R.string.get_topup_details_failed),
                                                getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        Intent intent = new Intent(TopUpDetailsActivity.this, SplashActivity.class);
                                                        startActivity(intent);
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(TopUpDetailsActivity.this,
                                                SweetAlertDialog.ERROR_TYPE, getString(R.string.get_topup_details_failed), msg,
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }
                                                }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                // Reached for unparsable bodies and for any key the code above
                                // reads with a getter that throws when it is missing.
                                e.printStackTrace();
                                OmipayUtils.showCustomDialog(TopUpDetailsActivity.this,
                                        SweetAlertDialog.ERROR_TYPE, getString(R.string.get_topup_details_failed),
                                        getString(R.string.get_topup_details_failed),
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            hideLoadingView();
                            String errBody = response.body();
                            OkLogger.e(TAG, "=======获取充值详情onError========" + errBody);
                            // The response is passed on whole, so that helper decides what to show
                            // from it under the given title.
                            OmipayUtils.handleError(TopUpDetailsActivity.this, response, getString(R.string.get_topup_details_failed),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    });
        } catch (JSONException e) {
            // Only building the request body can land here, and then no request is sent.
            e.printStackTrace();
            hideLoadingView();
        }
    }

    /**
     * One handler for back, close-order and pay, told apart by view id.
     */
    @OnClick({R.id.fl_top_up_details_back, R.id.tv_topup_details_close_order, R.id.tv_topup_details_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_top_up_details_back:
                finish();
                break;
            case R.id.tv_topup_details_close_order:
                //关闭按钮
                OmipayUtils.showDialog(this, null, getString(R.string.confirm_close_order), getString(R.string.confirm), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Must be created before closeOrder runs, because both of its callbacks
                        // and its catch dismiss it.
                        loadingFragment = new LoadingFragment(TopUpDetailsActivity.this, null);
                        loadingFragment.show(getSupportFragmentManager(), TAG);
                        closeOrder();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_topup_details_pay:
                //支付按钮
                PayHelper helper = new PayHelper(this);
                // Uses the id and amount kept from the last successful detail reply.
                helper.topup(id_topup, input_amount);
                break;
        }
    }

    /*****************关闭订单*****************/

    private void closeOrder() {
        // Same token, language header and tagging as getDetails, but the body key for the order id
        // is "id", not "topup_id".
        String token = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("id", id_topup);
            OkLogger.e(TAG, "===关闭订单请求===" + id_topup);
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                OkGo.getInstance().getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                OkGo.getInstance().getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://api.pay-service.example/Topup/close")
                    .tag(this)
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Dismissed before parsing, so the loading view closes on every reply.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "=======关闭订单onSuccessBody========" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // Returns the intent that started this screen, so its
                                    // "ID_Topup" extra travels back with RESULT_OK.
                                    setResult(RESULT_OK, getIntent());
                                    finish();
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    OkLogger.e(TAG, "=======关闭订单失败========" + msg);
                                    String return_code = jsonObject.getString("return_code");
                                    // Same RE_LOGIN handling as the detail request, under the
                                    // close-order failure title.
                                    if (return_code.equals("RE_LOGIN")) {
                                        //重新登录
                                        OmipayUtils.showCustomDialog(TopUpDetailsActivity.this,
                                                SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_close_order),
                                                getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        Intent intent = new Intent(TopUpDetailsActivity.this, SplashActivity.class);
                                                        startActivity(intent);
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(TopUpDetailsActivity.this,
                                                SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_close_order), msg,
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }
                                                }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OmipayUtils.showCustomDialog(TopUpDetailsActivity.this,
                                        SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_close_order),
                                        getString(R.string.failed_to_close_order),
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Network or HTTP failure: the loading view is closed, then the shared
                            // error helper reports it.
                            loadingFragment.dismiss();
                            String errBody = response.body();
                            OkLogger.e(TAG, "=======关闭订单onError========" + errBody);
                            OmipayUtils.handleError(TopUpDetailsActivity.this, response, getString(R.string.failed_to_close_order),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            // Only building the request body can fail here; the loading view shown before this
            // call is closed since no request will answer.
            loadingFragment.dismiss();
        }
    }
}
