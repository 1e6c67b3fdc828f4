/*
 * Shows one withdrawal order. It reads the order id from the launching intent, posts it with the
 * saved login token to the withdraw detail endpoint, and fills the bound views from the JSON
 * reply. initData starts the request once. The reply handler writes amounts, times, status
 * styling, an optional reference and a masked bank account into views that ButterKnife attaches in
 * onCreate. A failed reply shows an error dialog, and a RE_LOGIN code sends the user back to the
 * splash screen. The back control finishes the activity.
 */
package com.cynelio.omipay.ui.activity.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现详情页
 */
public class WithdrawDetailsActivity extends BaseActivity {

    /**
     * The views below are attached by ButterKnife.bind in onCreate; each is null before that call
     * and after the binding is released.
     */
    @BindView(R.id.tv_withdraw_details_title_top)
    TextView tvWithdrawDetailsTitleTop;
    @BindView(R.id.tv_withdraw_details_first_title)
    TextView tvWithdrawDetailsFirstTitle;
    @BindView(R.id.iv_withdraw_details_status_second)
    ImageView ivWithdrawDetailsStatusSecond;
    @BindView(R.id.tv_withdraw_details_submit_time)
    TextView tvWithdrawDetailsSubmitTime;
    @BindView(R.id.tv_withdraw_details_status_second)
    TextView tvWithdrawDetailsStatusSecond;
    @BindView(R.id.tv_withdraw_details_status_second_time)
    TextView tvWithdrawDetailsStatusSecondTime;
    @BindView(R.id.tv_withdraw_details_create_time)
    TextView tvWithdrawDetailsCreateTime;
    @BindView(R.id.tv_withdraw_details_order_no)
    TextView tvWithdrawDetailsOrderNo;
    @BindView(R.id.tv_withdraw_details_extra_time_name)
    TextView tvWithdrawDetailsExtraTimeName;
    @BindView(R.id.tv_withdraw_details_extra_time)
    TextView tvWithdrawDetailsExtraTime;
    @BindView(R.id.ll_withdraw_details_extra_time)
    LinearLayout llWithdrawDetailsExtraTime;
    @BindView(R.id.tv_order_details_withdraw_recipient_name)
    TextView tvOrderDetailsWithdrawRecipientName;
    @BindView(R.id.tv_order_details_withdraw_bank_name)
    TextView tvOrderDetailsWithdrawBankName;
    @BindView(R.id.tv_order_details_withdraw_bsb_number)
    TextView tvOrderDetailsWithdrawBsbNumber;
    @BindView(R.id.tv_order_details_withdraw_bank_account)
    TextView tvOrderDetailsWithdrawBankAccount;
    @BindView(R.id.tv_order_details_withdraw_amount)
    TextView tvOrderDetailsWithdrawAmount;
    @BindView(R.id.tv_order_details_withdraw_fee_amout)
    TextView tvOrderDetailsWithdrawFeeAmout;
    @BindView(R.id.tv_order_details_withdraw_recipient_gets)
    TextView tvOrderDetailsWithdrawRecipientGets;
    @BindView(R.id.nsv_withdraw_details)
    NestedScrollView nsvWithdrawDetails;
    @BindView(R.id.tv_order_details_withdraw_reference)
    TextView tvOrderDetailsWithdrawReference;
    @BindView(R.id.ll_order_details_withdraw_reference)
    LinearLayout llOrderDetailsWithdrawReference;
    /**
     * Withdrawal id from the intent extra ID_Withdraw, which is null if the extra is absent; it is
     * only passed on to getDetails.
     */
    private String id_withdraw;

    /**
     * Sets up the status bar and hides the toolbar; this page's back action comes from the
     * fl_withdraw_details_back control instead.
     */
    @Override
    public void initUI() {
        initStatusBar(this);
        hideToolBar();
    }

    /**
     * Starts the single detail request; nothing else in this class triggers a reload, so the page
     * shows the state from that one reply.
     */
    @Override
    public void initData() {
        //提现单id
        id_withdraw = getIntent().getStringExtra("ID_Withdraw");
        //向服务器提交获取提现单详情
        getDetails(id_withdraw);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_details;
    }

    /**
     * Binds the annotated view fields and the back-click handler to this activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * description: 向服务器提交获取提现单详情
     */
    private void getDetails(String id) {
        // The token defaults to an empty string when none is stored, and the request is still sent
        // with it.
        String token = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject params = new JSONObject();
            params.put("token", token);
            // If id is null, Android's JSONObject.put removes the key, so the body then carries no
            // withdraw_id.
            params.put("withdraw_id", id);
            OkLogger.e(TAG, "===获取提现详情请求===withdraw_id=" + id);
            //获取SharePreference中储存的语言
            boolean isEnglish = ((String) SPUtils.get(this, "language", "English")).equals("English");
            // Any stored language other than exactly "English" selects zh-CN; the default
            // "English" applies when nothing is stored.
            OkGo okGo = OkGo.getInstance();
            if (isEnglish) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // The body is the JSON text of params. The call is tagged with this activity, which
            // OkGo uses as the key for cancelling by tag. Both callbacks hide the loading view
            // first.
            OkGo.<String>post("https://gateway.example/Withdraw/get_detail")
                    .tag(WithdrawDetailsActivity.this)
                    .upJson(params.toString())//把参数json化，再放到body中
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            hideLoadingView();
                            String json = response.body();
                            OkLogger.e(TAG, "=======获取提现详情onSuccessBody========" + json);
                            try {
                                // A missing key read with getString, getBoolean, getDouble or
                                // getInt throws JSONException, which the catch below only prints.
                                // Views filled before that point keep their new text, and the rest
                                // keep their layout defaults.
                                JSONObject jsonObject = new JSONObject(json);
                                if (jsonObject.getBoolean("success")) {
                                    // Stays empty unless a recipient detail with field_id "20" is
                                    // found.
                                    String bankAccount = "";
                                    // A null or missing withdraw object skips all order fields,
                                    // but the recipient block below still runs.
                                    if (!jsonObject.isNull("withdraw")) {
                                        JSONObject withdraw = jsonObject.getJSONObject("withdraw");
                                        //提现时间 create_date_time
                                        String create_date_time = withdraw.getString("create_date_time");
                                        // The same creation time fills both the header and the
                                        // submit-time step.
                                        tvWithdrawDetailsCreateTime.setText(create_date_time);
                                        tvWithdrawDetailsSubmitTime.setText(create_date_time);
                                        //订单号id
                                        String id = withdraw.getString("id");
                                        tvWithdrawDetailsOrderNo.setText(id);
                                        //recipient_name 收款人名称
                                        String recipient_name = withdraw.getString("recipient_name");
                                        tvOrderDetailsWithdrawRecipientName.setText(recipient_name);
                                        //currency_number提现金额币种
                                        String currency_number = withdraw.getString("currency_number");
                                        double amount = withdraw.getDouble("amount");
                                        // Amount, fee and received amount all append the order's
                                        // currency code after a space, following the formatted
                                        // number.
                                        tvOrderDetailsWithdrawAmount.setText(OmipayUtils.getFormatMoney(amount) + " " + currency_number);
                                        //fee_amount手续费
                                        double fee_amount = withdraw.getDouble("fee_amount");
                                        tvOrderDetailsWithdrawFeeAmout.setText(OmipayUtils.getFormatMoney(fee_amount) + " " + currency_number);
                                        //recipient_amount	Decimal	收款人到账金额
                                        double recipient_amount = withdraw.getDouble("recipient_amount");
                                        tvOrderDetailsWithdrawRecipientGets.setText(OmipayUtils.getFormatMoney(recipient_amount) + " " + currency_number);

                                        //postscript 参考样本
                                        if (!withdraw.isNull("postscript")) {
                                            String postscript = withdraw.getString("postscript");
                                            if (!TextUtils.isEmpty(postscript)) {
                                                llOrderDetailsWithdrawReference.setVisibility(View.VISIBLE);
                                                tvOrderDetailsWithdrawReference.setText(postscript);

                                            }
                                        }


                                        //Int	status提现单状态 1待审核 2已完成 3已取消
                                        int status = withdraw.getInt("status");
                                        // Statuses 1 and 3 grey out the second step and hide both
                                        // time slots, and differ only in the title. Status 2 fills
                                        // those slots with complete_time. Any other value leaves
                                        // all status views as the layout set them.
                                        switch (status) {
                                            case 1:
                                                tvWithdrawDetailsFirstTitle.setText(getString(R.string.status_pending));
                                                llWithdrawDetailsExtraTime.setVisibility(View.GONE);
                                                tvWithdrawDetailsStatusSecondTime.setVisibility(View.GONE);
                                                ivWithdrawDetailsStatusSecond.setImageResource(R.mipmap.oval_order_details_gray);
                                                tvWithdrawDetailsStatusSecond.setTextColor(getColor(R.color.color_999999));
                                                break;
                                            case 2:
                                                //complete_time 审核完成时间
                                                tvWithdrawDetailsFirstTitle.setText(getString(R.string.status_completed));
                                                // Status 2 needs complete_time; if it is missing,
                                                // getString throws and both step times stay unset.
                                                String complete_time = withdraw.getString("complete_time");
                                                tvWithdrawDetailsExtraTime.setText(complete_time);
                                                tvWithdrawDetailsStatusSecondTime.setText(complete_time);
                                                break;
                                            case 3:
                                                tvWithdrawDetailsFirstTitle.setText(getString(R.string.cancel));
                                                llWithdrawDetailsExtraTime.setVisibility(View.GONE);
                                                tvWithdrawDetailsStatusSecondTime.setVisibility(View.GONE);
                                                ivWithdrawDetailsStatusSecond.setImageResource(R.mipmap.oval_order_details_gray);
                                                tvWithdrawDetailsStatusSecond.setTextColor(getColor(R.color.color_999999));
                                                break;

                                        }

                                    }
                                    //收款人详情
                                    if (!jsonObject.isNull("recipient")) {
                                        JSONObject jsonObjectDetails = jsonObject.getJSONObject("recipient");
                                        // A recipient without a details array throws here, leaving
                                        // the account view unset.
                                        JSONArray jsonArray = jsonObjectDetails.getJSONArray("details");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                            //field_id 20：银行卡号
                                            if (jsonObject1.getString("field_id").equals("20")) {
                                                bankAccount = jsonObject1.getString("value");
                                            }
                                        }
                                        // Values under 4 characters, including the empty default,
                                        // are shown whole. Longer ones keep only the last 4, e.g.
                                        // 123456789 becomes **** **** **** 6789.
                                        if (bankAccount.length() < 4) {
                                            tvOrderDetailsWithdrawBankAccount.setText(bankAccount);
                                        } else {
                                            tvOrderDetailsWithdrawBankAccount.setText("**** **** **** " + bankAccount.substring(bankAccount.length() - 4, bankAccount.length()));

                                        }
                                    }
                                } else {
                                    // A failed reply must carry msg and return_code; if either is
                                    // missing, the JSONException is caught and no dialog appears.
                                    String msg = jsonObject.getString("msg");
                                    OkLogger.e(TAG, "=======获取提现详情失败========" + msg);
                                    // For RE_LOGIN the dialog shows the token timeout text.
                                    // Confirming opens SplashActivity and finishes this page.
                                    if (jsonObject.getString("return_code").equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(WithdrawDetailsActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.failed_get_withdraw_details),
                                                getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(WithdrawDetailsActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        // Other failures show the server's msg and only close the
                                        // dialog, leaving this page open with its views unfilled.
                                        OmipayUtils.showCustomDialog(WithdrawDetailsActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.failed_get_withdraw_details),
                                                msg,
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
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Request failures go to OmipayUtils.handleError with this page's
                            // failure title, and its button only dismisses the dialog.
                            hideLoadingView();
                            OkLogger.e(TAG, "=======获取提现详情onError========" + response.body());
                            OmipayUtils.handleError(WithdrawDetailsActivity.this, response,
                                    getString(R.string.failed_get_withdraw_details),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    });
        } catch (JSONException e) {
            // Reached only if building params fails; the loading view is hidden here because no
            // callback will run.
            e.printStackTrace();
            hideLoadingView();
        }

    }

    /**
     * The binding's debounced listener routes the back control here, and the id check means only
     * that control finishes the page.
     */
    @OnClick(R.id.fl_withdraw_details_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fl_withdraw_details_back) {
            finish();
        }
    }
}
