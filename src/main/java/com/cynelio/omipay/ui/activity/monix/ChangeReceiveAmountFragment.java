/*
 * Shows a bottom-sheet dialog where the user edits the amount the recipient should get, then
 * refreshes the quote for that amount and hands the result back. Each edit to the amount field
 * restarts a one-second timer on a shared Handler. When the timer fires, three POST requests run
 * in a fixed order: exchange rate, then currency limits, then fee. Each request starts only from
 * the previous one's success callback, so rate_id and the limits are in place before the fee
 * request and the final limit check use them. The fee response replaces the send amount, receive
 * amount and fee held in fields, and judgeAmountIsBeyondLimit then decides whether Save is enabled
 * and sets the per-network availability flags.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.widget.LastInputEditText;
import com.google.gson.Gson;
import com.lzy.okgo.utils.OkLogger;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes all its starting values through the constructor rather than an arguments Bundle, so they
 * live only in fields. The code casts mContext to AppCompatActivity when it shows a tips dialog,
 * so callers must pass an AppCompatActivity.
 */
public class ChangeReceiveAmountFragment extends DialogFragment {
    /**
     * Used as the log tag and as the fragment tag for the tips dialogs shown from Save.
     */
    private String TAG = "ChangeReceiveAmountFragment";
    @BindView(R.id.tv_frag_change_receive_amount_title)
    TextView tvFragChangeReceiveAmountTitle;
    @BindView(R.id.tv_frag_change_receive_amount_currency)
    TextView tvFragChangeReceiveAmountCurrency;
    @BindView(R.id.iv_frag_change_receive_amount_country)
    ImageView ivFragChangeReceiveAmountCountry;
    @BindView(R.id.et_frag_change_receive_amount)
    LastInputEditText etFragChangeReceiveAmount;
    @BindView(R.id.btn_frag_change_receive_amount_save)
    Button btnFragChangeReceiveAmountSave;
    @BindView(R.id.tv_frag_change_receive_amount_fee)
    TextView tvFragChangeReceiveAmountFee;
    @BindView(R.id.tv_frag_change_receive_amount_exchange_rate)
    TextView tvFragChangeReceiveAmountExchangeRate;
    @BindView(R.id.tv_frag_change_receive_amount_payment_amount)
    TextView tvFragChangeReceiveAmountPaymentAmount;

    @BindView(R.id.ll_frag_change_receive_amount_change_network_tips)
    LinearLayout llFragChangeReceiveAmountChangeNetworkTips;
    @BindView(R.id.tv_frag_change_receive_amount_change_network_tips)
    TextView tvFragChangeReceiveAmountChangeNetworkTips;


    /**
     * Payment currency code. It labels the fee and payment amount and is sent as
     * customer_payment_currency in the rate and fee requests.
     */
    private String currentySendCurrency = "";
    /**
     * Receive currency code. The value CNY adds the network id to the requests and turns on the
     * per-network caps in judgeAmountIsBeyondLimit.
     */
    private String currentyGetCurrency = "";
    /**
     * Rate from the constructor. It is only shown by initUI, and the on-screen text is replaced
     * with rate once a rate response succeeds.
     */
    private Double mExchangeRate;
    /**
     * Starts as the constructor's fee and is overwritten by each successful fee response.
     */
    private Double mFeeAmount;
    /**
     * Chooses which per-network cap block runs for CNY, and is sent as network_id and
     * remittance_network_id.
     */
    private String mNetworkId = "97";

    /**
     * Both limits stay 0 until the first limits response, so before then FormatNumTextWatch lets
     * any non-negative amount schedule a quote.
     */
    private double upper_limit = 0;
    private double lower_limit = 0;
    /**
     * rate and rate_id come from the rate response, and getCharge sends rate_id so the fee is
     * priced on that rate. rate stays 0.0 until the first success.
     */
    private double rate;
    private String rate_id = "";
    private Context mContext;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * delayRun is both posted to it and removed from it.
     */
    private Handler handler = new Handler();
    /**
     * Shared formatter for the amount in the fee request. getCharge turns grouping off before each
     * use.
     */
    private DecimalFormat decimalFormat = new DecimalFormat();
    /**
     * These three flags are set only by the CNY network blocks in judgeAmountIsBeyondLimit. While
     * one is true, Save shows a tips dialog instead of returning the amount.
     */
    private Boolean isExceedFastSendSingleLimit = false;
    private Boolean isExceedAlipaySingleLimit = false;
    private Boolean isExceedBankSendSingleLimit = false;
    /**
     * May stay null. In that case Save neither calls back nor dismisses.
     */
    private ChangeReceiveAmountListener changeReceiveAmountListener;

    /**
     * Typing overwrites only the receive amount, while each fee response overwrites both amounts.
     * These values are what Save and the switch link pass on.
     */
    private Double currentSendAmount = 0.00;
    private Double currentReceiveAmount = 0.00;

    /**
     * Availability flags returned to the caller. They start true and are recalculated only when
     * the receive currency is CNY.
     */
    private Boolean isCanUseFasterSend = true;
    private Boolean isCanUseAlipay = true;
    private Boolean isCanUseBankSend = true;

    /**
     * Only passed through to recipient selection.
     */
    private String mNationalityId = "1";

    /**
     * Set to true just before it is put in the recipient-selection bundle, so that bundle always
     * carries true.
     */
    private Boolean isChangeRecipient = false;

    /**
     * Only stores the values. No view or network work happens until onCreateView.
     */
    public ChangeReceiveAmountFragment(Context context, String sendCurrency, String receiveCurrency, Double sendAmount, Double receiveAmount, Double exchangeRate, Double feeAmount, String networkId, String nationalityId) {
        mContext = context;
        currentySendCurrency = sendCurrency;
        currentyGetCurrency = receiveCurrency;
        currentSendAmount = sendAmount;
        currentReceiveAmount = receiveAmount;
        mExchangeRate = exchangeRate;
        mFeeAmount = feeAmount;
        mNetworkId = networkId;
        mNationalityId = nationalityId;
    }

    /**
     * Must be set before Save is pressed to receive the result. A later call replaces the earlier
     * listener.
     */
    public void setChangeReceiveAmountListener(ChangeReceiveAmountListener changeReceiveAmountListener) {
        this.changeReceiveAmountListener = changeReceiveAmountListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a title-less dialog with a transparent window background, pinned to the bottom at
        // full width and content height. A touch outside the dialog cancels it.
        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_change_receive_amount);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        win.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_receive_amount, container, false);
        // ButterKnife fills the annotated fields from this inflated view, so initUI must run after
        // bind or every view field would still be null.
        ButterKnife.bind(this, view);
        MonixUtils.slideToUp(view);
        initUI(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes any pending quote run, so delayRun cannot start a request chain whose callbacks
        // write into views that are gone.
        handler.removeCallbacks(delayRun);
        super.onDestroyView();
    }

    private void initUI(View view) {
        // The start amount is written before the watcher is attached below, so filling in the
        // field does not trigger a quote.
        etFragChangeReceiveAmount.setText(MonixUtils.getFormatMoney(currentReceiveAmount));
        tvFragChangeReceiveAmountCurrency.setText(currentyGetCurrency);
        ivFragChangeReceiveAmountCountry.setImageResource(OmipayUtils.getCountryImgId(currentyGetCurrency));
        tvFragChangeReceiveAmountFee.setText(MonixUtils.getFormatMoney(mFeeAmount) + " " + currentySendCurrency);
        // Until a rate response arrives, the rate shown is the one passed to the constructor.
        tvFragChangeReceiveAmountExchangeRate.setText("1" + " " + currentySendCurrency + "=" + mExchangeRate + " " + currentyGetCurrency);
        tvFragChangeReceiveAmountPaymentAmount.setText(MonixUtils.getFormatMoney(currentSendAmount) + " " + currentySendCurrency);

        etFragChangeReceiveAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // Keeps currentReceiveAmount in step with the typed text, and getCharge later
                    // sends this value. Text that parses to 0 or fails to parse leaves Save
                    // disabled.
                    currentReceiveAmount = getActuallyAmount(etFragChangeReceiveAmount);

                    if (currentReceiveAmount > 0) {
                        btnFragChangeReceiveAmountSave.setEnabled(true);
                        btnFragChangeReceiveAmountSave.setBackgroundResource(R.drawable.shape_kyc_blue_three);
                    } else {
                        btnFragChangeReceiveAmountSave.setEnabled(false);
                        btnFragChangeReceiveAmountSave.setBackgroundResource(R.drawable.shape_gray_three);
                    }
                } else {
                    btnFragChangeReceiveAmountSave.setEnabled(false);
                    btnFragChangeReceiveAmountSave.setBackgroundResource(R.drawable.shape_gray_three);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // delayRun is a field initializer, so it already exists when this fires. Removing
                // the pending run before posting again restarts the one-second wait on every
                // change.
                // Save stays off until the quote for the new amount completes.
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                handler.postDelayed(delayRun, 1000);
                btnFragChangeReceiveAmountSave.setEnabled(false);
                btnFragChangeReceiveAmountSave.setBackgroundResource(R.drawable.shape_gray_three);
            }
        });

    }

    // Debounced: fetch the rate once input has been idle for a second
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // Runs on the Handler's thread once input has been idle for the delay, and starts the
            // rate, limits and fee chain.
            getSendExchangeRate();
        }
    };

    /**
     * 获取汇款汇率
     */
    private void getSendExchangeRate() {
        // network_id is added only for CNY, and is_lock is always sent as true. The rate_id from
        // the response is what getCharge sends later.
        Map<String, Object> map = new HashMap<>();
        map.put("remittance_currency", currentyGetCurrency);
        map.put("customer_payment_currency", currentySendCurrency);
        if (currentyGetCurrency.equals("CNY")) {
            map.put("network_id", mNetworkId);
        }
        map.put("is_lock", true);
        String getRateJson = new Gson().toJson(map);
        OkLogger.e(TAG, "==获取汇款汇率请求==" + getRateJson);
        OkHttpUtils.get().post("https://gateway.remit.example/transfer/send/Get_Rate", getRateJson, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                OkLogger.e(TAG, "==获取汇款汇率成功返回====response==" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    Boolean success = json.getBoolean("success");
                    if (success) {
                        rate_id = json.getString("rate_id");
                        rate = json.getDouble("rate");
                        tvFragChangeReceiveAmountExchangeRate.setText("1" + " " + currentySendCurrency + "=" + rate + " " + currentyGetCurrency);
                        getCurrencyLimit();
                    } else {
                        // A RE_LOGIN return code shows no toast, while any other code shows the
                        // server's msg field.
                        String msg = json.getString("return_code");
                        if (!msg.equals("RE_LOGIN")) {
                            msg = json.getString("msg");
                            MonixUtils.showToast(mContext, msg, 2);
                        }
                    }
                } catch (JSONException e) {
                    // A missing or mistyped field also throws here, which ends the chain with only
                    // a stack trace.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                MonixUtils.showToast(mContext, MonixUtils.getInternetError(mContext, response), 2);
            }
        });
    }

    /**
     * 获取某币种的上下限
     */
    private void getCurrencyLimit() {
        Map<String, Object> map = new HashMap<>();
        // Limits are fetched again on every quote, and only for the receive currency.
        map.put("currency", currentyGetCurrency);
        String limitJson = new Gson().toJson(map);
        OkLogger.e(TAG, "==获取某币种的上下限请求==" + limitJson);
        OkHttpUtils.get().post("https://gateway.remit.example/transfer/send/get_currency_limit", limitJson, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                OkLogger.e(TAG, "==获取某币种的上下限成功返回==" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    Boolean success = json.getBoolean("success");
                    if (success) {
                        JSONObject currencyLimit = json.getJSONObject("currency_limit");
                        // Limits are in the receive currency, and judgeAmountIsBeyondLimit
                        // compares the typed amount with them.
                        upper_limit = currencyLimit.getDouble("limit_upper");
                        lower_limit = currencyLimit.getDouble("limit_lower");
                        // The fee is requested only after both limits are stored.
                        getCharge();
                    } else {
                        String msg = json.getString("msg");
                        MonixUtils.showToast(mContext, msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                OkLogger.e(TAG, "==获取某币种的上下限失败返回==" + response);
                MonixUtils.showToast(mContext, MonixUtils.getInternetError(mContext, response), 2);
            }
        });
    }

    /**
     * 获取手续费
     */
    private void getCharge() {
        Map<String, Object> map = new HashMap<>();
        // With grouping off, 12345.5 is sent as "12345.5" instead of "12,345.5" in a locale that
        // groups with commas.
        decimalFormat.setGroupingUsed(false);
        // Sends the amount last parsed from the field, not the remittance_amount of an earlier fee
        // response.
        map.put("remittance_amount", decimalFormat.format(currentReceiveAmount));
        map.put("remittance_currency", currentyGetCurrency);

        if (currentyGetCurrency.equals("CNY")) {
            map.put("remittance_network_id", mNetworkId);
        }
        map.put("customer_payment_currency", currentySendCurrency);
        map.put("rate_id", rate_id);
        String chargeJson = new Gson().toJson(map);
        OkLogger.e(TAG, "==获取手续费请求==" + chargeJson);
        OkHttpUtils.get().post("https://gateway.remit.example/transfer/send/get_pre_charge", chargeJson, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                OkLogger.e(TAG, "==获取手续费成功返回====response==" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    Boolean success = json.getBoolean("success");
                    if (success) {
                        Double fee = json.getDouble("fee");
                        mFeeAmount = fee;
                        // The server's amounts replace the local ones, so Save returns the amounts
                        // the server priced rather than a fresh parse of the field.
                        currentSendAmount = json.getDouble("customer_payment_amount");
                        currentReceiveAmount = json.getDouble("remittance_amount");
                        tvFragChangeReceiveAmountPaymentAmount.setText(MonixUtils.getFormatMoney(currentSendAmount) + " " + currentySendCurrency);
                        tvFragChangeReceiveAmountFee.setText(fee + " " + currentySendCurrency);
                        // The limit check runs only after the amounts and fee are updated, because
                        // the CNY caps read the currentReceiveAmount just set.
                        judgeAmountIsBeyondLimit();
                    } else {
                        String msg = json.getString("msg");
                        MonixUtils.showToast(mContext, msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                MonixUtils.showToast(mContext, MonixUtils.getInternetError(mContext, response), 2);
            }
        });
    }


    /**
     * Compares the typed amount with the currency limits, inclusive at both ends. Then, for CNY
     * only, it applies the single-transaction caps per network. The network blocks run last; they
     * may disable save, and enable it again only for an amount within the limits.
     */
    private void judgeAmountIsBeyondLimit() {
        // amount is the typed value, whereas the CNY blocks below use currentReceiveAmount from
        // the fee response.
        Double amount = getActuallyAmount(etFragChangeReceiveAmount);
        // Example with limits of 100 and 50000: typing 60000 shows the cannot-exceed text and
        // disables Save, typing 50 shows the need-more-than text, and typing 100 enables Save.
        if (amount > upper_limit) {
            tvFragChangeReceiveAmountTitle.setText(mContext.getString(R.string.cannot_exceed) + upper_limit + currentyGetCurrency);
            tvFragChangeReceiveAmountTitle.setTextColor(mContext.getColor(R.color.color_bg_btn));
            btnFragChangeReceiveAmountSave.setEnabled(false);
            btnFragChangeReceiveAmountSave.setBackgroundResource(R.drawable.shape_gray_three);
        }
        if (amount < lower_limit) {
            tvFragChangeReceiveAmountTitle.setText(mContext.getString(R.string.need_more_than) + lower_limit + currentyGetCurrency);
            tvFragChangeReceiveAmountTitle.setTextColor(mContext.getColor(R.color.color_bg_btn));
            btnFragChangeReceiveAmountSave.setEnabled(false);
            btnFragChangeReceiveAmountSave.setBackgroundResource(R.drawable.shape_gray_three);
        }
        if (amount >= lower_limit && amount <= upper_limit) {
            tvFragChangeReceiveAmountTitle.setText(mContext.getString(R.string.recipient_gets_amount));
            tvFragChangeReceiveAmountTitle.setTextColor(mContext.getColor(R.color.color_999999));
            btnFragChangeReceiveAmountSave.setEnabled(true);
            btnFragChangeReceiveAmountSave.setBackgroundResource(R.drawable.shape_kyc_blue_three);
        }

        if (currentyGetCurrency.equals("CNY")) {
            //单笔
            if (currentReceiveAmount > 35000) {
                isCanUseFasterSend = false;
                isCanUseAlipay = false;
                isCanUseBankSend = false;
            } else if (currentReceiveAmount > 30000) {
                isCanUseFasterSend = true;
                isCanUseAlipay = false;
                isCanUseBankSend = false;
            } else {
                isCanUseFasterSend = true;
                isCanUseAlipay = true;
                isCanUseBankSend = true;
            }

            // Only the block that matches mNetworkId runs, and it can override the flag set above.
            // For network id 97 and 32000, the else branch hides the tip and enables Save if the
            // typed amount is within the limits.
            if (mNetworkId.equals("97")) {
                if (currentReceiveAmount > 35000) {
                    isCanUseFasterSend = false;
                    // A true value here makes the next Save show the single-limit tips dialog
                    // instead of returning.
                    isExceedFastSendSingleLimit = true;
                    llFragChangeReceiveAmountChangeNetworkTips.setVisibility(View.VISIBLE);
                    tvFragChangeReceiveAmountChangeNetworkTips.setText(mContext.getString(R.string.tips_change_amount_switch_network_front)
                            + mContext.getString(R.string.fast_transfer) + mContext.getString(R.string.tips_change_amount_switch_network_behind));
                    btnFragChangeReceiveAmountSave.setEnabled(false);
                    btnFragChangeReceiveAmountSave.setBackgroundResource(R.drawable.shape_gray_three);
                } else {
                    isCanUseFasterSend = true;
                    isExceedFastSendSingleLimit = false;
                    llFragChangeReceiveAmountChangeNetworkTips.setVisibility(View.INVISIBLE);
                    if (amount >= lower_limit && amount <= upper_limit) {
                        btnFragChangeReceiveAmountSave.setEnabled(true);
                        btnFragChangeReceiveAmountSave.setBackgroundResource(R.drawable.shape_kyc_blue_three);
                    }
                }
            }

            if (mNetworkId.equals("100")) {
                // With network id 100 and 32000, the alipay flag stays false, its exceed flag is
                // set, the switch tip appears and Save is disabled.
                if (currentReceiveAmount > 30000) {
                    isCanUseAlipay = false;
                    isExceedAlipaySingleLimit = true;
                    tvFragChangeReceiveAmountChangeNetworkTips.setText(mContext.getString(R.string.tips_change_amount_switch_network_front)
                            + mContext.getString(R.string.fee_alipay) + mContext.getString(R.string.tips_change_amount_switch_network_behind_alipay));
                    llFragChangeReceiveAmountChangeNetworkTips.setVisibility(View.VISIBLE);
                    btnFragChangeReceiveAmountSave.setEnabled(false);
                    btnFragChangeReceiveAmountSave.setBackgroundResource(R.drawable.shape_gray_three);
                } else {
                    isCanUseAlipay = true;
                    isExceedAlipaySingleLimit = false;
                    llFragChangeReceiveAmountChangeNetworkTips.setVisibility(View.INVISIBLE);
                    if (amount >= lower_limit && amount <= upper_limit) {
                        btnFragChangeReceiveAmountSave.setEnabled(true);
                        btnFragChangeReceiveAmountSave.setBackgroundResource(R.drawable.shape_kyc_blue_three);
                    }
                }
            }

            if (mNetworkId.equals("103")) {
                // Same pattern as the block above, with the 30000 cap and the bank flags, and it
                // reuses the second tip suffix text.
                if (currentReceiveAmount > 30000) {
                    isCanUseBankSend = false;
                    isExceedBankSendSingleLimit = true;
                    tvFragChangeReceiveAmountChangeNetworkTips.setText(mContext.getString(R.string.tips_change_amount_switch_network_front)
                            + mContext.getString(R.string.type_bank_transfer) + mContext.getString(R.string.tips_change_amount_switch_network_behind_alipay));
                    llFragChangeReceiveAmountChangeNetworkTips.setVisibility(View.VISIBLE);
                    btnFragChangeReceiveAmountSave.setEnabled(false);
                    btnFragChangeReceiveAmountSave.setBackgroundResource(R.drawable.shape_gray_three);
                } else {
                    isCanUseBankSend = true;
                    isExceedBankSendSingleLimit = false;
                    llFragChangeReceiveAmountChangeNetworkTips.setVisibility(View.INVISIBLE);
                    if (amount >= lower_limit && amount <= upper_limit) {
                        btnFragChangeReceiveAmountSave.setEnabled(true);
                        btnFragChangeReceiveAmountSave.setBackgroundResource(R.drawable.shape_kyc_blue_three);
                    }
                }
            }
        }

    }

    @OnClick({R.id.fl_frag_change_receive_amount_close, R.id.btn_frag_change_receive_amount_save, R.id.tv_frag_change_receive_amount_change_network_tips_switch})
    public void onViewClicked(View view) {
        // Save checks, in order, an empty field and then the fast, alipay and bank exceed flags.
        // The first check that applies shows a message and stops the handler.
        switch (view.getId()) {
            case R.id.fl_frag_change_receive_amount_close:
                dismiss();
                break;
            case R.id.btn_frag_change_receive_amount_save:
                if (TextUtils.isEmpty(etFragChangeReceiveAmount.getText().toString())) {
                    MonixUtils.showToast(mContext, mContext.getString(R.string.please_enter_the_amount), 3);
                    return;
                }
                if (isExceedFastSendSingleLimit) {
                    // The cast needs mContext to be an AppCompatActivity, and the tips dialog goes
                    // on that activity's fragment manager.
                    new TipsDailogAndroidXFragment(mContext, "", mContext.getString(R.string.tips_fast_transfer_exceed_single_limit), mContext.getString(R.string.ok_tips), true).show(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG);
                    return;
                }
                if (isExceedAlipaySingleLimit) {
                    new TipsDailogAndroidXFragment(mContext, "", mContext.getString(R.string.tips_alipay_exceed_single_limit), mContext.getString(R.string.ok_tips), true).show(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG);
                    return;
                }
                if (isExceedBankSendSingleLimit) {
                    new TipsDailogAndroidXFragment(mContext, "", mContext.getString(R.string.tips_bank_send_exceed_single_limit), mContext.getString(R.string.ok_tips), true).show(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG);
                    return;
                }
                if (changeReceiveAmountListener != null) {
                    // Sends the amounts as last set by typing or by the fee response, together
                    // with the three availability flags.
                    changeReceiveAmountListener.changeReceiveAmount(currentSendAmount, currentReceiveAmount, isCanUseFasterSend, isCanUseAlipay, isCanUseBankSend);
                    dismiss();
                }
                break;
            // Opens recipient selection with the current quote. ExchangeRate is the last locked
            // rate, or 0.0 if no quote has completed yet. FeeAmount is the last quoted fee, or the
            // value given to the constructor if no quote has completed yet. The dialog closes
            // right after starting the activity.
            case R.id.tv_frag_change_receive_amount_change_network_tips_switch:
                isChangeRecipient = true;
                Intent intent = new Intent(mContext, MonixSelectRecipientsActivity.class);
                Bundle bundle = new Bundle();
                // NetworkId is sent as "3" whatever mNetworkId holds.
                bundle.putString("NetworkId", "3");
                bundle.putBoolean("IsUploadReceiveAmount", true);
                bundle.putDouble("SendAmount", currentSendAmount);
                bundle.putDouble("RecepientAmount", currentReceiveAmount);
                bundle.putString("SendCurrency", currentySendCurrency);
                bundle.putString("RecepientCurrency", currentyGetCurrency);
                bundle.putDouble("ExchangeRate", rate);
                bundle.putDouble("FeeAmount", mFeeAmount);
                bundle.putString("RateID", rate_id);
                bundle.putString("NationalityId", mNationalityId);
                bundle.putBoolean("IsCanUseFasterSend", isCanUseFasterSend);
                bundle.putBoolean("IsCanUseAlipay", isCanUseAlipay);
                bundle.putBoolean("IsCanUseBankSend", isCanUseBankSend);
                bundle.putBoolean("IsChangeRecipient", isChangeRecipient);
                intent.putExtras(bundle);
                // The activity starts the intent, so the result with request code 2222 goes to the
                // activity's onActivityResult, not to this fragment's.
                requireActivity().startActivityForResult(intent, 2222);
                dismiss();
                break;
        }
    }

    /**
     * The host implements this to receive the edited quote. It is called at most once per Save
     * press, just before the dialog closes.
     */
    public interface ChangeReceiveAmountListener {
        void changeReceiveAmount(Double sendAmount, Double receiveAmount,
                                 Boolean isCanUseFasterSend, Boolean isCanUseAlipay, Boolean isCanUseBankSend);
    }

    /**
     * Compared with the cleaned text in FormatNumTextWatch, and equal text skips reformatting.
     */
    private String temp = "";
    /**
     * Amount watcher that reformats the text in place and schedules a quote only for amounts at or
     * above lower_limit. Below that limit it shows the minimum and disables Save.
     */
    public class FormatNumTextWatch implements TextWatcher {
        private EditText currentEt;

        public FormatNumTextWatch(EditText currentEt) {
            this.currentEt = currentEt;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Always parses the main amount field, whichever EditText currentEt is.
            currentReceiveAmount = getActuallyAmount(etFragChangeReceiveAmount);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any pending quote is cancelled first, so a field that ends up empty has no request
            // scheduled.
            if (delayRun != null) {
                handler.removeCallbacks(delayRun);
            }
            // Commas are stripped before OmipayUtils.formatCurrentNum regroups the text, so
            // "1,2345" is passed in as "12345".
            String str = s.toString().trim().replace(",", "");
            if (!TextUtils.equals(temp, str)) {
                str = OmipayUtils.formatCurrentNum(str);
                String tempStr = str.replace(",", "");
                // setText notifies the watchers again, so this method re-enters with the formatted
                // text. The cursor is then moved to the end.
                currentEt.setText(str);
                currentEt.setSelection(str.length());
                if (TextUtils.isEmpty(tempStr) || TextUtils.equals("", tempStr)) {
                } else {
                    // currentReceiveAmount was parsed in onTextChanged from the text before
                    // formatting, and while lower_limit is still 0 every amount passes.
                    if (currentReceiveAmount >= lower_limit) {
                        handler.postDelayed(delayRun, 1000);
                    } else {
                        // Shows the lower limit followed by the payment currency code and disables
                        // Save without starting a quote.
                        tvFragChangeReceiveAmountTitle.setText(mContext.getString(R.string.need_more_than) + lower_limit + currentySendCurrency);
                        tvFragChangeReceiveAmountTitle.setTextColor(mContext.getColor(R.color.color_bg_btn));
                        btnFragChangeReceiveAmountSave.setEnabled(false);
                        btnFragChangeReceiveAmountSave.setBackgroundResource(R.drawable.shape_gray_three);
                    }
                }
            }
        }
    }


    private Double getActuallyAmount(EditText editText) {
        // Parses with a default-locale DecimalFormat, so grouping separators are accepted:
        // "12,345.60" gives 12345.6 where a comma groups digits. Empty text or a ParseException
        // gives 0.0. DecimalFormat.parse stops at the first character it cannot use, so "12a"
        // gives 12.
        String amount = editText.getText().toString();
        Double money = 0.00;
        if (!TextUtils.isEmpty(amount)) {
            try {
                DecimalFormat df = new DecimalFormat();
                Number number = df.parse(amount);
                money = number.doubleValue();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return money;
    }

}
