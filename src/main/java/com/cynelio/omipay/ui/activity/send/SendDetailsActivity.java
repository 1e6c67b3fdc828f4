/*
 * Loads one money transfer by id and shows it: getDetails posts the id with the stored token, then
 * fills the bound views from the reply's send object and builds a SingleAccountBean from its
 * recipient object. The send's status picks the titles, which rows stay visible and how the second
 * progress step looks, while its payment method and confirmation flag choose between the pay bar,
 * the offline-payment bar and a confirming state. Click handlers reuse what getDetails stored in
 * fields (id, currency values, recipient bean, deletion flag) to pay, close the order, upload a
 * voucher or open the recipient page. Closing goes through closeOrder, which finishes with
 * RESULT_OK on success, and an OK result from the recipient page reloads the details.
 */
package com.cynelio.omipay.ui.activity.send;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.helper.PayHelper;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.account.RecipientsDetailsWebActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_send_details_status_second)
    ImageView ivSendDetailsStatusSecond;
    @BindView(R.id.ll_send_details_bottom)
    LinearLayout llSendDetailsBottom;
    @BindView(R.id.ll_send_details_bottom_offline_payments)
    LinearLayout llSendDetailsBottomOfflinePayments;
    @BindView(R.id.ll_send_details_extra_time)
    LinearLayout llSendDetailsExtraTime;
    @BindView(R.id.ll_send_details_payment_method)
    LinearLayout llSendDetailsPaymentMethod;
    @BindView(R.id.ll_send_details_reason)
    LinearLayout llSendDetailsReason;
    @BindView(R.id.ll_send_details_reference)
    LinearLayout llSendDetailsReference;
    @BindView(R.id.ll_send_details_send_exchange_rate)
    LinearLayout llSendDetailsSendExchangeRate;
    @BindView(R.id.ll_send_details_send_fee_amout)
    LinearLayout llSendDetailsSendFeeAmout;
    @BindView(R.id.ll_send_details_send_total_amout)
    LinearLayout llSendDetailsSendTotalAmout;
    @BindView(R.id.ll_send_details_status_receive_money)
    LinearLayout llSendDetailsStatusReceiveMoney;
    @BindView(R.id.ll_send_details_refund)
    LinearLayout llSendDetailsRefund;
    @BindView(R.id.nsv_send_details)
    NestedScrollView nsvSendDetails;
    @BindView(R.id.tv_send_details_create_time)
    TextView tvSendDetailsCreateTime;
    @BindView(R.id.tv_send_details_extra_time)
    TextView tvSendDetailsExtraTime;
    @BindView(R.id.tv_send_details_first_title)
    TextView tvSendDetailsFirstTitle;
    @BindView(R.id.tv_send_details_order_no)
    TextView tvSendDetailsOrderNo;
    @BindView(R.id.tv_send_details_extra_time_name)
    TextView tvSendDetailsExtraTimeName;
    @BindView(R.id.tv_send_details_payment_method)
    TextView tvSendDetailsPaymentMethod;
    @BindView(R.id.tv_send_details_send_amount)
    TextView tvSendDetailsSendAmount;
    @BindView(R.id.tv_send_details_send_exchange_rate)
    TextView tvSendDetailsSendExchangeRate;
    @BindView(R.id.tv_send_details_send_fee_amout)
    TextView tvSendDetailsSendFeeAmout;
    @BindView(R.id.tv_send_details_send_recipient_gets)
    TextView tvSendDetailsSendRecipientGets;
    @BindView(R.id.tv_send_details_send_recipient_name)
    TextView tvSendDetailsSendRecipientName;
    @BindView(R.id.tv_send_details_send_reference)
    TextView tvSendDetailsSendReference;
    @BindView(R.id.tv_send_details_send_total_amout)
    TextView tvSendDetailsSendTotalAmout;
    @BindView(R.id.tv_send_details_status_received_money)
    TextView tvSendDetailsStatusReceivedMoney;
    @BindView(R.id.tv_send_details_status_second_time)
    TextView tvSendDetailsStatusSecondTime;
    @BindView(R.id.tv_send_details_status_second)
    TextView tvSendDetailsStatusSecond;
    @BindView(R.id.tv_send_details_submit_time)
    TextView tvSendDetailsSubmitTime;
    @BindView(R.id.ll_order_details_send)
    LinearLayout llOrderDetailsSend;
    @BindView(R.id.tv_send_details_title_top)
    TextView tvSendDetailsTitleTop;
    @BindView(R.id.tv_send_details_send_reason)
    TextView tvSendDetailsWithdrawReason;
    @BindView(R.id.ll_send_details_top)
    LinearLayout llSendDetailsTop;
    @BindView(R.id.tv_send_details_top_close_order)
    TextView tvSendDetailsTopCloseOrder;
    @BindView(R.id.tv_send_details_refund_amount)
    TextView tvSendDetailsRefundAmount;
    @BindView(R.id.tv_send_details_refund_fee_amount)
    TextView tvSendDetailsRefundFeeAmount;
    @BindView(R.id.tv_send_details_refund_renson)
    TextView tvSendDetailsRefundRenson;
    @BindView(R.id.tv_send_details_refund_description)
    TextView tvSendDetailsRefundDescription;
    @BindView(R.id.tv_send_details_recipient_tips)
    TextView tvSendDetailsRecipientTips;
    @BindView(R.id.tv_send_details_send_bank_account_title)
    TextView tvSendDetailsSendBankAccountTitle;
    @BindView(R.id.tv_send_details_send_bank_account)
    TextView tvSendDetailsSendBankAccount;
    @BindView(R.id.tv_send_details_send_bank_name)
    TextView tvSendDetailsSendBankName;
    /**
     * Taken from the "ID_Send" extra. getDetails sends it as either a refund id or a send id
     * depending on isSendRefund, and the click handlers and closeOrder reuse it unchanged as the
     * order id.
     */
    private String id_send;
    /**
     * Starts true and becomes false when a loaded send carries a non-null pay_time. Only the
     * closed-status branch reads it, to choose between the order-closed and refund-to-account
     * wording.
     */
    private Boolean hasNotPay = true;
    /**
     * Copied from the send on each successful load; the recipient block compares it with fixed ids
     * to relabel the account-number title. It stays an empty string before the first load, so no
     * relabel happens then.
     */
    private String remittance_currency_id = "";
    /**
     * Payment currency id from the send, passed to PayHelper.send by both pay buttons; a tap
     * before any successful load passes the empty string.
     */
    private String send_currency_id = "";
    /**
     * Payment currency code from the send. It suffixes the sent, fee, total and refund amounts and
     * is also passed to PayHelper.send; it is empty until a load succeeds.
     */
    private String payment_currency_number = "";
    /**
     * From the "IsSendRefund" extra, default false; true makes getDetails ask for the record under
     * send_refund_id instead of send_id.
     */
    private boolean isSendRefund;
    /**
     * Created and shown by the close-order confirm button just before closeOrder runs. closeOrder
     * dismisses it on success, on error and on a request-building failure, so it must be assigned
     * before closeOrder is called.
     */
    private LoadingFragment loadingFragment;
    /**
     * Rebuilt from the reply's recipient object on every load that has one. It stays null while no
     * reply has carried a recipient, and the tips click checks for that before opening the
     * recipient page.
     */
    private SingleAccountBean accountBean;
    /**
     * Mirrors the recipient's is_delete flag from the latest reply that had a recipient; true
     * makes the tips click show a toast instead of opening the recipient page.
     */
    private boolean is_delete = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_details;
    }

    @Override
    public void initUI() {
        initStatusBar(this);

        hideToolBar();
        // Switches the header as the page scrolls, using the offset converted by
        // DisplayUtils.px2dip. Any offset above zero paints the status bar and header with
        // color_484B5B; below 40 the large first title stays, from 40 up it turns INVISIBLE
        // (keeping its space) and the compact top title appears. For example 25 keeps the large
        // title on a dark header, 60 shows the compact one. Back at zero the status bar is reset
        // and the header goes transparent, while the titles keep their last visibility.
        nsvSendDetails.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (DisplayUtils.px2dip(SendDetailsActivity.this, scrollY) > 0) {
                    SetStatusBarColor(R.color.color_484B5B);
                    llSendDetailsTop.setBackgroundColor(getColor(R.color.color_484B5B));
                    if (DisplayUtils.px2dip(SendDetailsActivity.this, scrollY) < 40) {
                        tvSendDetailsTitleTop.setVisibility(View.GONE);
                        tvSendDetailsFirstTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvSendDetailsTitleTop.setVisibility(View.VISIBLE);
                        tvSendDetailsFirstTitle.setVisibility(View.INVISIBLE);
                    }
                } else {
                    initStatusBar(SendDetailsActivity.this);
                    llSendDetailsTop.setBackgroundColor(getColor(R.color.transparent));
                }
            }
        });
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the caller did not put "ID_Send"; a null value put into
        // an org.json object removes the key, so the request would then carry no id at all.
        id_send = getIntent().getStringExtra("ID_Send");
        isSendRefund = getIntent().getBooleanExtra("IsSendRefund",false);
        // The first load happens here; onActivityResult calls getDetails again after the recipient
        // page returns OK.
        getDetails();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate so the views it looks up already exist in the
        // activity.
        ButterKnife.bind(this);
    }

    /**
     * Builds the request body, sets the language header, posts it and fills the screen in the
     * callback. Each getString, getDouble, getInt or getBoolean below throws JSONException when
     * its key is missing, which ends parsing at that point; views already set keep their new
     * values and the rest keep what they had.
     */
    private void getDetails() {
        // The token saved in SPUtils, or an empty string when none is stored; the RE_LOGIN reply
        // handled further down sends the user back to SplashActivity.
        String token = (String) SPUtils.get(this, "token", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            // Exactly one id key goes into the body: send_refund_id when the screen was opened for
            // a refund record, send_id otherwise.
            if (isSendRefund)
                jsonObject.put("send_refund_id", id_send);
            else
                jsonObject.put("send_id", id_send);
            OkLogger.e(TAG, "===获取汇款详情请求===" + id_send);
            OkGo okGo = OkGo.getInstance();
            // Only the exact setting "English" gives en-US; every other stored value gives zh-CN.
            // The header is set on OkGo's shared common headers, so it also applies to later
            // requests made through that instance, including closeOrder.
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                okGo.getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            // The request is tagged with this activity and sends the body as JSON; both callbacks
            // hide the loading view first.
            OkGo.<String>post("https://gateway.example/send/get_detail").tag(this).upJson(jsonObject.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Hidden before parsing so the indicator goes away even when parsing then
                    // throws.
                    hideLoadingView();
                    String success_body = response.body();
                    OkLogger.e(TAG, "=======获取汇款详情onSuccessBody========" + success_body);
                    try {
                        JSONObject strToJson = new JSONObject(success_body);
                        // A false success flag leads to the branch that reads msg and return_code
                        // and shows an error dialog instead of filling views.
                        if (strToJson.getBoolean("success")) {
                            // A null or missing send skips all transfer views, but the recipient
                            // block below still runs on its own.
                            if (!strToJson.isNull("send")) {
                                JSONObject send = strToJson.getJSONObject("send");
                                String create_date_time = send.getString("create_date_time");
                                // Only the presence of pay_time matters here, not its value; the
                                // closed branch uses the result.
                                if (!send.isNull("pay_time"))
                                    hasNotPay = false;
                                // The same creation time fills both the create-time and
                                // submit-time views.
                                tvSendDetailsCreateTime.setText(create_date_time);
                                tvSendDetailsSubmitTime.setText(create_date_time);
                                String id = send.getString("id");
                                tvSendDetailsOrderNo.setText(id);
                                String recipient_name = send.getString("recipient_name");
                                tvSendDetailsSendRecipientName.setText(recipient_name);
                                payment_currency_number = send.getString("payment_currency_number");
                                String remittance_currency_name = send.getString("remittance_currency_number");
                                remittance_currency_id = send.getString("remittance_currency_id");
                                send_currency_id = send.getString("payment_currency_id");
                                double input_amount = send.getDouble("input_amount");
                                // Each amount shows as the getFormatMoney text, a space and a
                                // currency code; sent and total amounts use the payment code, the
                                // recipient amount uses the remittance code.
                                tvSendDetailsSendAmount.setText(OmipayUtils.getFormatMoney(input_amount) + " " + payment_currency_number);
                                double input_receive_amount = send.getDouble("input_receive_amount");
                                tvSendDetailsSendRecipientGets.setText(OmipayUtils.getFormatMoney(input_receive_amount) + " " + remittance_currency_name);
                                String send_message = send.getString("message");
                                // The reference row is made visible only for a non-empty message;
                                // otherwise it keeps whatever visibility the layout gives it.
                                if (!TextUtils.isEmpty(send_message)) {
                                    llSendDetailsReference.setVisibility(View.VISIBLE);
                                    tvSendDetailsSendReference.setText(send_message);
                                }
                                // reason_id "99" shows the free-text reason, with a null reason
                                // giving empty text. Any other id shows a stored description: only
                                // the setting "简体中文" picks reason_description, every other setting
                                // picks reason_english_description.
                                if (send.getString("reason_id").equals("99")) {
                                    if (send.isNull("reason")) {
                                        tvSendDetailsWithdrawReason.setText("");
                                    } else {
                                        String reason = send.getString("reason");
                                        tvSendDetailsWithdrawReason.setText(reason);
                                    }
                                } else {
                                    if (language.equals("简体中文")) {
                                        String reason = send.getString("reason_description");
                                        tvSendDetailsWithdrawReason.setText(reason);
                                    } else {
                                        String reason = send.getString("reason_english_description");
                                        tvSendDetailsWithdrawReason.setText(reason);
                                    }
                                }


                                double front_exchange_rate = send.getDouble("front_exchange_rate");
                                // Built with no spaces from "1", the payment code, "=", the rate
                                // as Java prints a double, and the remittance code; a rate of 4.75
                                // from AUD to CNY gives "1AUD=4.75CNY".
                                tvSendDetailsSendExchangeRate.setText("1" + payment_currency_number + "=" + front_exchange_rate + remittance_currency_name);
                                double payment_amount = send.getDouble("payment_amount");
                                tvSendDetailsSendTotalAmout.setText(OmipayUtils.getFormatMoney(payment_amount) + " " + payment_currency_number);
                                double front_fee_amount = send.getDouble("front_fee_amount");
                                tvSendDetailsSendFeeAmout.setText(OmipayUtils.getFormatMoney(front_fee_amount) + " " + payment_currency_number);
                                // Methods 1, 2 and 3 get the account-balance, POLi and
                                // bank-transfer labels; any other value leaves the view's existing
                                // text.
                                int payment_method = send.getInt("payment_method");
                                switch (payment_method) {
                                    case 1:
                                        tvSendDetailsPaymentMethod.setText(getString(R.string.account_balance));
                                        break;
                                    case 2:
                                        tvSendDetailsPaymentMethod.setText("POLi");
                                        break;
                                    case 3:
                                        tvSendDetailsPaymentMethod.setText(getString(R.string.bank_transfer));
                                        break;
                                }
                                // Read before the status switch, so a missing user_confirm_payment
                                // key ends parsing for every status, although only the status 3
                                // branch uses it.
                                boolean user_confirm_payment = send.getBoolean("user_confirm_payment");
                                int status = send.getInt("status");
                                // Statuses not listed here change no titles or rows and keep the
                                // layout defaults.
                                switch (status) {
                                    // Status 3 shows the unpaid layout: extra time, second-step
                                    // time, fee, total and payment-method rows are hidden and the
                                    // second step is drawn gray.
                                    case 3://未付款
                                        llSendDetailsExtraTime.setVisibility(View.GONE);
                                        tvSendDetailsStatusSecondTime.setVisibility(View.GONE);
                                        llSendDetailsSendFeeAmout.setVisibility(View.GONE);
                                        llSendDetailsSendTotalAmout.setVisibility(View.GONE);
                                        llSendDetailsPaymentMethod.setVisibility(View.GONE);
                                        ivSendDetailsStatusSecond.setImageResource(R.mipmap.oval_order_details_gray);
                                        tvSendDetailsStatusSecond.setTextColor(getColor(R.color.color_999999));
                                        // With payment method 3 the confirmation flag decides:
                                        // true shows the confirming title, hides the bottom bar
                                        // and reveals the received-money row; false shows unpaid
                                        // with the top close button and the offline-payment bar.
                                        // Any other method shows the normal bottom pay bar with
                                        // the unpaid title.
                                        if (3 == payment_method) {
                                            if (user_confirm_payment) {
                                                llSendDetailsBottom.setVisibility(View.GONE);
                                                tvSendDetailsFirstTitle.setText(getString(R.string.confirming_payment));
                                                tvSendDetailsTitleTop.setText(getString(R.string.confirming_payment));
                                                llSendDetailsStatusReceiveMoney.setVisibility(View.VISIBLE);
                                                tvSendDetailsStatusReceivedMoney.setVisibility(View.VISIBLE);
                                            } else {
                                                tvSendDetailsFirstTitle.setText(getString(R.string.unpaid));
                                                tvSendDetailsTitleTop.setText(getString(R.string.unpaid));
                                                tvSendDetailsTopCloseOrder.setVisibility(View.VISIBLE);
                                                llSendDetailsBottomOfflinePayments.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            llSendDetailsBottom.setVisibility(View.VISIBLE);
                                            tvSendDetailsFirstTitle.setText(getString(R.string.unpaid));
                                            tvSendDetailsTitleTop.setText(getString(R.string.unpaid));
                                        }
                                        break;
                                    // Statuses 4, 5 and 6 share one pending layout, with the
                                    // extra-time row and second-step time hidden and a gray second
                                    // step.
                                    case 4:
                                    case 5:
                                    case 6:
                                        tvSendDetailsFirstTitle.setText(getString(R.string.status_pending));
                                        tvSendDetailsTitleTop.setText(getString(R.string.status_pending));
                                        llSendDetailsExtraTime.setVisibility(View.GONE);
                                        tvSendDetailsStatusSecondTime.setVisibility(View.GONE);
                                        ivSendDetailsStatusSecond.setImageResource(R.mipmap.oval_order_details_gray);
                                        tvSendDetailsStatusSecond.setTextColor(getColor(R.color.color_999999));
                                        break;
                                    // Status 7 opens the refund section and turns the second step
                                    // green with white text, showing the expected refund
                                    // accounting date under it.
                                    case 7:
                                        llSendDetailsRefund.setVisibility(View.VISIBLE);
                                        tvSendDetailsFirstTitle.setText(getString(R.string.refunded));
                                        tvSendDetailsTitleTop.setText(getString(R.string.refunded));
                                        tvSendDetailsStatusSecond.setText(getString(R.string.tips_send_has_refund));
                                        String expected_refund_accounting_date = send.getString("expected_refund_accounting_date");
                                        llSendDetailsExtraTime.setVisibility(View.GONE);
                                        tvSendDetailsStatusSecondTime.setVisibility(View.VISIBLE);
                                        tvSendDetailsStatusSecondTime.setText(expected_refund_accounting_date);
                                        ivSendDetailsStatusSecond.setImageResource(R.mipmap.oval_order_details_green);
                                        tvSendDetailsStatusSecond.setTextColor(getColor(R.color.white));
                                        // A refund reason id of "99" adds a tips line: the
                                        // invalid-recipient text, six spaces and the view-details
                                        // label. The colour span runs from the end of the tips
                                        // text to the end of the whole string, so it covers the
                                        // spaces and the label; a 40-character tip and a
                                        // 12-character label give a span from 40 to 58. Tapping
                                        // this view opens the recipient page through
                                        // onViewClicked.
                                        if(send.getString("send_refund_reason_id").equals("99")){
                                            tvSendDetailsRecipientTips.setVisibility(View.VISIBLE);
                                            String refund_tips = getString(R.string.the_recipient_is_invalid_please_delete_it_and_re_add);
                                            SpannableString spannableString = new SpannableString(refund_tips+"      "+
                                                    getString(R.string.view_details));
                                            // 颜色标出"查看详情"部分
                                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.color_button_blue));
                                            spannableString.setSpan(colorSpan,refund_tips.length(),spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            tvSendDetailsRecipientTips.setText(spannableString);
                                        }
                                        String description = send.getString("send_refund_description");//退款原因
                                        String english_description = send.getString("send_refund_english_description");//退款原因
                                        Double refund_fee_amount = send.getDouble("refund_fee_amount");
                                        Double expected_refund_amount = send.getDouble("expected_refund_amount");
                                        // Same language rule as the transfer reason: only "简体中文"
                                        // shows the Chinese refund reason, any other setting shows
                                        // the English one.
                                        if (language.equals("简体中文")) {
                                            tvSendDetailsRefundRenson.setText(description);
                                        } else {
                                            tvSendDetailsRefundRenson.setText(english_description);
                                        }
                                        // A null refund_description clears the note rather than
                                        // showing the text "null".
                                        if (send.isNull("refund_description")) {
                                            tvSendDetailsRefundDescription.setText("");
                                        }else {
                                            String refund_description = send.getString("refund_description");//退款备注
                                            tvSendDetailsRefundDescription.setText(refund_description);
                                        }
                                        // Refund and refund fee are both shown in the payment
                                        // currency, not the remittance currency.
                                        tvSendDetailsRefundAmount.setText(OmipayUtils.getFormatMoney(expected_refund_amount) + " " + payment_currency_number);
                                        tvSendDetailsRefundFeeAmount.setText(OmipayUtils.getFormatMoney(refund_fee_amount) + " " + payment_currency_number);
                                        break;

                                    // Status 10 writes complete_time into both the extra-time view
                                    // and the second-step time and changes no visibility, so those
                                    // rows show as the layout has them.
                                    case 10://已完成
                                        tvSendDetailsFirstTitle.setText(getString(R.string.status_completed));
                                        tvSendDetailsTitleTop.setText(getString(R.string.status_completed));
                                        String complete_time = send.getString("complete_time");
                                        tvSendDetailsExtraTime.setText(complete_time);
                                        tvSendDetailsStatusSecondTime.setText(complete_time);
                                        break;
                                    // Status 99 hides the extra-time, fee, total and
                                    // payment-method rows and first sets the second step to
                                    // refund-to-account with a gray dot; is_refund then decides
                                    // the final look.
                                    case 99://已关闭
                                        tvSendDetailsFirstTitle.setText(getString(R.string.closed));
                                        tvSendDetailsTitleTop.setText(getString(R.string.closed));
                                        llSendDetailsExtraTime.setVisibility(View.GONE);
                                        llSendDetailsSendFeeAmout.setVisibility(View.GONE);
                                        llSendDetailsSendTotalAmout.setVisibility(View.GONE);
                                        llSendDetailsPaymentMethod.setVisibility(View.GONE);
                                        ivSendDetailsStatusSecond.setImageResource(R.mipmap.oval_order_details_gray);
                                        tvSendDetailsStatusSecond.setText(getString(R.string.refund_to_account));
                                        Boolean is_refund = send.getBoolean("is_refund");
                                        // When is_refund is true the step turns green with white
                                        // text and shows the expected refund date. Otherwise the
                                        // text goes gray and the time is hidden, and if no
                                        // pay_time was seen the text changes to order-closed in
                                        // white on green. So is_refund false with pay_time null
                                        // shows "order closed", while with pay_time set it shows
                                        // gray "refund to account".
                                        if (is_refund) {
                                            tvSendDetailsStatusSecondTime.setVisibility(View.VISIBLE);
                                            tvSendDetailsStatusSecond.setTextColor(getColor(R.color.white));
                                            ivSendDetailsStatusSecond.setImageResource(R.mipmap.oval_order_details_green);
                                            String expected_refund_accounting_date1 = send.getString("expected_refund_accounting_date");
                                            tvSendDetailsStatusSecondTime.setText(expected_refund_accounting_date1);
                                        } else {
                                            tvSendDetailsStatusSecond.setTextColor(getColor(R.color.color_999999));
                                            tvSendDetailsStatusSecondTime.setVisibility(View.GONE);
                                            if (hasNotPay) {
                                                tvSendDetailsStatusSecond.setText(getString(R.string.order_closed));
                                                ivSendDetailsStatusSecond.setImageResource(R.mipmap.oval_order_details_green);
                                                tvSendDetailsStatusSecond.setTextColor(getColor(R.color.white));
                                            }
                                        }

                                        break;
                                }

                            }
                            // Runs whenever the reply has a recipient, even without a send, and
                            // fills the account display, is_delete and a fresh accountBean.
                            if (!strToJson.isNull("recipient")) {
                                JSONObject recipient = strToJson.getJSONObject("recipient");
                                is_delete = recipient.getBoolean("is_delete");
                                JSONArray details = recipient.getJSONArray("details");
                                String bank_account_number = "";
                                // Keeps the value of the last detail whose field_id is one of the
                                // five listed ids; with no such detail the account number stays
                                // empty.
                                for (int i = 0; i < details.length(); i++) {
                                    JSONObject object = details.getJSONObject(i);
                                    String field_id = object.getString("field_id");
                                    if(field_id.equals("20")||field_id.equals("23")||field_id.equals("35")||field_id.equals("38")||field_id.equals("39")) {
                                        String value = object.getString("value");
                                        bank_account_number = value;
                                    }
                                }

                                // The account title is relabelled only for these remittance
                                // currency ids; every other id keeps the title from the layout.
                                if (remittance_currency_id.equals("4") || remittance_currency_id.equals("5") || remittance_currency_id.equals("18")) {
                                    tvSendDetailsSendBankAccountTitle.setText("IBAN");
                                }

                                if (remittance_currency_id.equals("34")) {
                                    tvSendDetailsSendBankAccountTitle.setText("CLABE");
                                }

                                if (remittance_currency_id.equals("43")) {
                                    tvSendDetailsSendBankAccountTitle.setText("CBU");
                                }

                                if (remittance_currency_id.equals("124")) {
                                    tvSendDetailsSendBankAccountTitle.setText("CCI");
                                }

                                // Numbers shorter than four characters, including the empty
                                // string, are shown as they are; longer ones show a fixed mask
                                // plus the last four, so "123456789" becomes "**** **** ****
                                // 6789".
                                if(bank_account_number.length()<4){
                                    tvSendDetailsSendBankAccount.setText(bank_account_number);
                                }else {
                                    tvSendDetailsSendBankAccount.setText("**** **** **** " +bank_account_number.substring(bank_account_number.length()-4,bank_account_number.length()));
                                }
                                // A new bean replaces the one from any earlier load, so the
                                // recipient page always gets the latest reply's data.
                                accountBean = new SingleAccountBean();
                                String id = recipient.getString("id");
                                accountBean.setId(id);
                                int recipientType = recipient.getInt("type");
                                accountBean.setType(recipientType);
                                String currency_id = recipient.getString("currency_id");
                                accountBean.setCurrencyId(Integer.valueOf(currency_id));
                                String currency_number = recipient.getString("currency_number");
                                accountBean.setCurrency_number(currency_number);
                                String province = recipient.getString("province");
                                accountBean.setProvince_name(province);
                                String city = recipient.getString("city");
                                accountBean.setCity_name(city);

                                // Second pass over the same details: each entry is copied (id,
                                // value, both titles) into a new array at the same index, and
                                // certain field ids also fill the bean's name, company and account
                                // fields.
                                JSONArray jsonArray = new JSONArray();
                                for (int i = 0; i < details.length(); i++) {
                                    JSONObject object = details.getJSONObject(i);
                                    JSONObject jsonObject1 = new JSONObject();
                                    String field_id = object.getString("field_id");
                                    jsonObject1.put("field_id", field_id);
                                    String value = object.getString("value");
                                    jsonObject1.put("value", value);
                                    if (field_id.equals("1")) {
                                        accountBean.setLast_name(value);
                                    }
                                    if (field_id.equals("2")) {
                                        accountBean.setMiddle_name(value);
                                    }
                                    if (field_id.equals("3")) {
                                        accountBean.setFirst_name(value);
                                    }
                                    if (field_id.equals("4")) {
                                        accountBean.setCompany_name(value);
                                    }
                                    if (field_id.equals("20")) {
                                        accountBean.setBank_account_number(value);
                                    }
                                    // Currency ids "4" and "18" take the IBAN from field 23. For
                                    // "5" the IBAN is copied from the bean's bank account number
                                    // on every iteration, so whenever a field 20 appears the IBAN
                                    // ends equal to its value, even if that field comes last.
                                    if (currency_id.equals("4")) {
                                        if (field_id.equals("23")) {
                                            accountBean.setIban(value);
                                        }
                                    }
                                    if (currency_id.equals("5")) {
                                        accountBean.setIban(accountBean.getBank_account_number());
                                    }
                                    if (currency_id.equals("18")) {
                                        if (field_id.equals("23")) {
                                            accountBean.setIban(value);
                                        }
                                    }
                                    String field_title = object.getString("field_title");
                                    jsonObject1.put("field_title", field_title);
                                    String field_english_title = object.getString("field_english_title");
                                    jsonObject1.put("field_english_title", field_english_title);
                                    // Putting at index i keeps the copied array in the same order
                                    // as the reply's details.
                                    jsonArray.put(i, jsonObject1);
                                }
                                // The bean holds the details as a JSON string, not as an array.
                                accountBean.setDetailsList(jsonArray.toString());
                            }
                        } else {
                            // Failure reply: msg is logged, then return_code picks the dialog. If
                            // return_code is missing, getString throws, the catch below only
                            // prints it, and no dialog appears.
                            String msg = strToJson.getString("msg");
                            OkLogger.e(TAG, "=======获取汇款详情失败========" + msg);
                            // RE_LOGIN shows a token-timeout dialog whose button opens
                            // SplashActivity and finishes this screen; any other code shows the
                            // server's msg and only closes the dialog.
                            if (strToJson.getString("return_code").equals("RE_LOGIN")) {
                                OmipayUtils.showCustomDialog(SendDetailsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_exchange_details_failed),
                                        getString(R.string.token_time_out),
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                                Intent intent = new Intent(SendDetailsActivity.this, SplashActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }, null);
                            } else {
                                OmipayUtils.showCustomDialog(SendDetailsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_exchange_details_failed), msg,
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }

                        }
                    } catch (JSONException e) {
                        // Parsing errors are printed and nothing else happens: no dialog, and the
                        // screen keeps whatever was filled before the failing key.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    // Transport or HTTP failures go to OmipayUtils.handleError with the
                    // send-details title; its dialog button only closes it.
                    hideLoadingView();
                    OkLogger.e(TAG, "=======获取汇款详情onError========" + response.body());
                    OmipayUtils.handleError(SendDetailsActivity.this, response, getString(R.string.get_send_details_failed), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    }, null);
                }
            });

        } catch (JSONException e) {
            // Building the body failed, so no request was sent; the loading view is hidden here
            // because no callback will do it.
            e.printStackTrace();
            hideLoadingView();
        }
    }

    @OnClick({R.id.fl_send_details_back, R.id.tv_send_details_pay, R.id.tv_send_details_close_order, R.id.tv_send_details_have_paid, R.id.tv_send_details_top_close_order, R.id.tv_send_details_recipient_tips, R.id.tv_send_details_offline_to_pay})
    public void onViewClicked(View view) {
        // Both pay buttons start the same PayHelper.send call; the close buttons share one confirm
        // dialog; the other ids go back, open voucher upload or open the recipient page.
        switch (view.getId()) {
            case R.id.fl_send_details_back:
                finish();
                break;
            // The id and currency values come from the latest successful load, so tapping before
            // it finishes sends empty currency strings.
            case R.id.tv_send_details_pay:
                PayHelper payHelper = new PayHelper(SendDetailsActivity.this);
                payHelper.send(id_send,send_currency_id,payment_currency_number);
                break;
                case R.id.tv_send_details_offline_to_pay:
                    PayHelper offline_payHelper = new PayHelper(SendDetailsActivity.this);
                    offline_payHelper.send(id_send,send_currency_id,payment_currency_number);
                break;
            // The top and bottom close buttons share one flow. Confirm dismisses the dialog, shows
            // the LoadingFragment and only then calls closeOrder, which depends on loadingFragment
            // being set; cancel only dismisses.
            case R.id.tv_send_details_top_close_order:
            case R.id.tv_send_details_close_order:
                OmipayUtils.showDialog(SendDetailsActivity.this, null,
                        getString(R.string.confirm_close_order), getString(R.string.confirm), getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                loadingFragment = new LoadingFragment(SendDetailsActivity.this, null);
                                loadingFragment.show(getSupportFragmentManager(),TAG);
                                closeOrder();
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            // Passes the same transfer id under the same "ID_Send" key that this screen reads.
            case R.id.tv_send_details_have_paid:
                Intent intent = new Intent(SendDetailsActivity.this, UploadPaymentVoucherActivity.class);
                intent.putExtra("ID_Send", id_send);
                startActivity(intent);
                break;
            case R.id.tv_send_details_recipient_tips:
                // is_delete comes from the last successful load that included a recipient. A
                // deleted recipient, or none in the reply, only gets a toast. Otherwise the details
                // screen receives the recipient id and the accountBean built in getDetails, and
                // result code 110 is handled in onActivityResult.
                if(is_delete || accountBean == null){
                    OmipayUtils.showToast(SendDetailsActivity.this,getString(R.string.recipient_not_found),3);
                }else {
                    Intent intent1 = new Intent(SendDetailsActivity.this, RecipientsDetailsWebActivity.class);
                    intent1.putExtra("ID",accountBean.getId());
                    intent1.putExtra("SingleAccountBean",accountBean);
                    startActivityForResult(intent1,110);
                }
                break;
        }
    }

    /**
     * Posts the token and id_send to the close endpoint with the same language header rule as
     * getDetails. Success returns RESULT_OK to the caller and finishes; every outcome dismisses
     * loadingFragment, so the caller must show it first.
     */
    private void closeOrder() {
        String token = (String) SPUtils.get(this, "token", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("id", id_send);
            OkLogger.e(TAG, "===关闭订单请求===" + id_send);
            OkGo okGo = OkGo.getInstance();
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                okGo.getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://gateway.example/send/close").tag(this).upJson(jsonObject.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Dismissed before parsing, so the spinner closes even when the reply cannot
                    // be parsed.
                    loadingFragment.dismiss();
                    String success_body = response.body();
                    OkLogger.e(TAG, "=======关闭订单onSuccessBody========" + success_body);
                    try {
                        JSONObject strToJson = new JSONObject(success_body);
                        if (strToJson.getBoolean("success")) {
                            // Passes the launching intent back with RESULT_OK, then finishes; no
                            // data is added to that intent.
                            setResult(RESULT_OK, getIntent());
                            finish();
                        } else {
                            String msg = strToJson.getString("msg");
                            OkLogger.e(TAG, "=======关闭订单失败========" + msg);
                            // Same split as in getDetails: RE_LOGIN leads to SplashActivity and
                            // finishes, other codes show msg under the failed-to-close title.
                            if (strToJson.getString("return_code").equals("RE_LOGIN")) {
                                OmipayUtils.showCustomDialog(SendDetailsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_close_order),
                                        getString(R.string.token_time_out),
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                                Intent intent = new Intent(SendDetailsActivity.this, SplashActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }, null);
                            } else {
                                OmipayUtils.showCustomDialog(SendDetailsActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_close_order), msg,
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }

                        }
                    } catch (JSONException e) {
                        // A reply that cannot be parsed is only printed; the spinner is already
                        // gone and the screen stays open with no message.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Network or HTTP failure: spinner dismissed, then handleError shows the
                    // failed-to-close dialog.
                    loadingFragment.dismiss();
                    OkLogger.e(TAG, "=======关闭订单onError========" + response.body());
                    OmipayUtils.handleError(SendDetailsActivity.this, response, getString(R.string.failed_to_close_order), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    }, null);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            // Body building failed, so no request went out and no callback will dismiss the
            // spinner; it is dismissed here instead.
            loadingFragment.dismiss();
        }
    }

    private String getReason(int i) {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.advertising_fees));
        list.add(getString(R.string.expense_reimbursement));
        list.add(getString(R.string.financial_fervices));
        list.add(getString(R.string.legal_services));
        list.add(getString(R.string.medical_reimbursement));
        list.add(getString(R.string.other));
        list.add(getString(R.string.payroll));
        list.add(getString(R.string.processing));
        list.add(getString(R.string.trade_related_services));
        list.add(getString(R.string.transaction_between_banks));
        list.add(getString(R.string.transportation_osts));
        list.add(getString(R.string.travel_related_ervices));
        list.add(getString(R.string.personal));
        return list.get(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 110 with RESULT_OK reloads; a cancel or any other code leaves the
        // screen as it is. The reload rebuilds accountBean and is_delete from the fresh reply.
        if(110 == requestCode) {
            if (resultCode == RESULT_OK) {
                getDetails();
            }
        }
    }
}
