/*
 * Presents a bottom-anchored dialog where the user edits a send amount, and re-quotes the transfer
 * after each pause in typing. Edits pass through two text watchers: the first regroups the digits
 * with commas, and both restart a one-second timer. When the timer fires, three POST calls run in
 * a chain, each only after the previous one succeeds: exchange rate, then currency limits, then
 * fee and recipient amount. The last step checks the amount against the fetched limits and, for
 * CNY payouts, the recipient amount against per-channel thresholds, setting shared flags and
 * enabling the save button. Saving hands the parsed amount, recipient amount and channel flags to
 * the registered listener.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改支付金额
 */
public class ChangeAmountFragment extends DialogFragment {


    /**
     * Fields bound by ButterKnife in onCreateView; they are only usable after bind runs there.
     */
    @BindView(R.id.et_frag_change_amount)
    LastInputEditText etFragChangeAmount;
    @BindView(R.id.tv_frag_change_amount_exchange_rate)
    TextView tvFragChangeAmountExchangeRate;
    @BindView(R.id.tv_frag_change_amount_fee)
    TextView tvFragChangeAmountFee;
    @BindView(R.id.tv_frag_change_amount_recipient_gets)
    TextView tvFragChangeAmountRecipientGets;
    @BindView(R.id.tv_frag_change_amount_currency)
    TextView tvFragChangeAmountCurrency;
    @BindView(R.id.btn_frag_change_amount_save)
    Button btnFragChangeAmountSave;
    @BindView(R.id.iv_frag_change_amount_country)
    ImageView ivFragChangeAmountCountry;
    @BindView(R.id.tv_frag_change_amount_title)
    TextView tvFragChangeAmountTitle;
    @BindView(R.id.tv_frag_change_amount_change_network_tips)
    TextView tvFragChangeAmountChangeNetworkTips;
    @BindView(R.id.ll_frag_change_amount_change_network_tips)
    LinearLayout llFragChangeAmountChangeNetworkTips;

    private Context mContext;
    private String TAG = "ChangeAmountFragment";
    private String mSendAmount;
    private Double mExchangeRate, mFeeAmount;
    /**
     * rate_id is empty until the first successful rate fetch; getCharge sends it back so the fee
     * is quoted at that fetched rate.
     */
    private String rate_id = "", currentySendCurrency = "", currentyGetCurrency = "";
    /**
     * Stays 0.0 until a rate fetch succeeds, so the channel-switch bundle carries 0.0 if it is
     * tapped before one.
     */
    private double rate;//换汇汇率
    private String mNetworkId = "97";
    /**
     * Both stay 0 until getCurrencyLimit succeeds, so before then the typing check only blocks
     * negative amounts.
     */
    private double upper_limit = 0, lower_limit = 0;
    /**
     * Starts as the caller's value and is replaced by each successful fee quote;
     * judgeAmountIsBeyondLimit tests it against the channel thresholds.
     */
    private Double mRecepientAmount = 0.0;
    /**
     * Created on the thread that builds the fragment, so delayRun runs on that thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Most digits kept before the decimal point by formatCurrentNum.
     */
    private final int beforePot = 12;
    private final int afterPot = 2;
    /**
     * Keeps 1000.0 until the first text change; after that it mirrors the parsed field on every
     * keystroke.
     */
    private Double currentSendAmount = 1000.0;
    /**
     * Default-locale pattern used only to turn the amount into text for the fee request.
     */
    private DecimalFormat decimalFormat = new DecimalFormat();
    /**
     * Set only by judgeAmountIsBeyondLimit, and only the flag for the branch matching mNetworkId,
     * which is assigned only in the constructor. The other two flags therefore stay false. Any
     * flag that is true blocks save in onViewClicked.
     */
    private Boolean isExceedFastSendSingleLimit = false, isExceedAlipaySingleLimit = false, isExceedBankSendSingleLimit = false;
    private String mNationalityId = "1";
    private ChangeAmountListener changeAmountListener;
    /**
     * Channel availability derived from the recipient amount for CNY payouts; it stays true for
     * every other currency.
     */
    private Boolean isCanUseFasterSend = true, isCanUseAlipay = true, isCanUseBankSend = true;
    /**
     * Set true just before it goes into the channel-switch bundle, so that bundle always carries
     * true.
     */
    private Boolean isChangeRecipient = false;

    /**
     * Must be set before the user taps save; with no listener, save neither reports the amount nor
     * dismisses the dialog.
     */
    public void setChangeAmountListener(ChangeAmountListener changeAmountListener) {
        this.changeAmountListener = changeAmountListener;
    }

    /**
     * The amounts and rate seed the labels shown on open. networkId picks which single-channel
     * limit branch applies, and natId is only forwarded to the recipient screen.
     */
    public ChangeAmountFragment(Context context, String currentySendCurrencyStr, String currentyGetCurrencyStr, String mSendAmountStr,
                                Double mRecepientAmountDouble, Double mExchangeRateDouble, Double mFeeAmountDouble,
                                String networkId, String natId) {
        this.mContext = context;
        this.currentySendCurrency = currentySendCurrencyStr;
        this.currentyGetCurrency = currentyGetCurrencyStr;
        this.mSendAmount = mSendAmountStr;
        this.mRecepientAmount = mRecepientAmountDouble;
        this.mExchangeRate = mExchangeRateDouble;
        this.mFeeAmount = mFeeAmountDouble;
        this.mNetworkId = networkId;
        this.mNationalityId = natId;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the constructor's context rather than getActivity(); the save path later casts this
        // same context to AppCompatActivity.
        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        dialog.setContentView(R.layout.fragment_change_amount);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The transparent window background lets the layout's own shape show, and the dialog then
        // sits full width at the bottom with its content's height.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));//透明背景
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        return dialog;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating and binding here makes the fragment's view the dialog content, and the bound
        // views are what initUI fills.
        View view = inflater.inflate(R.layout.fragment_change_amount, container, false);
        ButterKnife.bind(this, view);
        MonixUtils.slideToUp(view);
        // initUI sets the text before adding any watcher, so opening the dialog starts no fetch.
        initUI();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending quote so the network chain does not start after the bound views go
        // away.
        handler.removeCallbacks(delayRun);
        super.onDestroyView();
    }

    private void initUI() {
        // The caller formats the amount in the device locale; the field holds it in its own format
        // (comma groups, dot decimals), the one formatCurrentNum writes and getActuallyAmount reads.
        try {
            // Example: in a US locale "1,234.5" parses to 1234.5 and is shown as "1,234.50".
            etFragChangeAmount.setText(new DecimalFormat(",##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(new DecimalFormat().parse(mSendAmount)));
        } catch (ParseException e) {
            etFragChangeAmount.setText(mSendAmount);
        }
        // Registered first, so for each edit it reformats the text before the next watcher
        // restarts the timer.
        etFragChangeAmount.addTextChangedListener(new FormatNumTextWatch(etFragChangeAmount));

        tvFragChangeAmountCurrency.setText(currentySendCurrency);
        //根据currency改变id
        int currencyImgId = OmipayUtils.getCountryImgId(currentySendCurrency);
        ivFragChangeAmountCountry.setImageResource(currencyImgId);
        // The rate label shows the raw double passed in; later fetches replace it with the fetched
        // rate.
        tvFragChangeAmountFee.setText(MonixUtils.getFormatMoney(mFeeAmount) + " " + currentySendCurrency);
        tvFragChangeAmountExchangeRate.setText("1 " + currentySendCurrency + "=" + mExchangeRate + " " + currentyGetCurrency);
        tvFragChangeAmountRecipientGets.setText(MonixUtils.getFormatMoney(mRecepientAmount) + " " + currentyGetCurrency);

        // Second watcher: it fires on every change, including one that empties the field, so the
        // chain then runs with an amount of 0.0.
        etFragChangeAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // removeCallbacks drops every pending instance, so only one delayed quote survives
                // a burst of keystrokes.
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                // Save stays disabled until the fetch result has been checked again.
                btnFragChangeAmountSave.setEnabled(false);
                // Only judgeAmountIsBeyondLimit enables save again. If any step of the chain
                // fails, save stays disabled until the next edit.
                btnFragChangeAmountSave.setBackgroundResource(R.drawable.shape_gray_three);
                handler.postDelayed(delayRun, 1000);
            }
        });
    }

    /**
     * Runs the whole quote chain once typing has paused for one second.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            //在延迟后执行的东西
            getSendExchangeRate();
        }
    };


    @OnClick({R.id.fl_frag_change_amount_close, R.id.btn_frag_change_amount_save, R.id.tv_frag_change_amount_change_network_tips_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_frag_change_amount_close:
                this.dismiss();
                break;
            case R.id.btn_frag_change_amount_save:
                //点击保存按钮
                if (TextUtils.isEmpty(etFragChangeAmount.getText().toString())) {
                    OmipayUtils.showToast(mContext, mContext.getString(R.string.please_enter_the_amount), 3);
                    return;
                }
                // The three limit flags are checked in turn and show a tip dialog. At most one can
                // be true, because mNetworkId never changes.
                if (isExceedFastSendSingleLimit) {
                    //快速汇款超单笔额度
                    new TipsDailogAndroidXFragment(mContext, "", mContext.getString(R.string.tips_fast_transfer_exceed_single_limit)
                            , mContext.getString(R.string.ok_tips), true).show(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG);
                    return;
                }

                if (isExceedAlipaySingleLimit) {
                    //支付宝超单笔额度
                    new TipsDailogAndroidXFragment(mContext, "", mContext.getString(R.string.tips_alipay_exceed_single_limit)
                            , mContext.getString(R.string.ok_tips), true).show(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG);
                    return;
                }

                if (isExceedBankSendSingleLimit) {
                    //网银转账超单笔额度
                    new TipsDailogAndroidXFragment(mContext, "", mContext.getString(R.string.tips_bank_send_exceed_single_limit)
                            , mContext.getString(R.string.ok_tips), true).show(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG);
                    return;
                }

                // The amount is parsed at tap time, while the recipient amount and flags come from
                // the last quote that succeeded.
                if (changeAmountListener != null) {
                    changeAmountListener.changeSendAmount(getActuallyAmount(etFragChangeAmount), mRecepientAmount,
                            isCanUseFasterSend, isCanUseAlipay, isCanUseBankSend);
                    this.dismiss();
                }
                break;
            case R.id.tv_frag_change_amount_change_network_tips_switch:
                //点击换通道
                isChangeRecipient = true;
                Bundle bundle = new Bundle();
                Intent intent = new Intent(mContext, MonixSelectRecipientsActivity.class);
                bundle.putString("NetworkId", "3");
                bundle.putBoolean("IsUploadReceiveAmount", true);
                // currentSendAmount is the live parsed field value, not the value sent with the
                // last quote.
                bundle.putDouble("SendAmount", currentSendAmount);
                bundle.putDouble("RecepientAmount", mRecepientAmount);
                bundle.putString("SendCurrency", currentySendCurrency);
                bundle.putString("RecepientCurrency", currentyGetCurrency);
                bundle.putDouble("ExchangeRate", rate);
                // mFeeAmount is still the constructor's value, because getCharge shows the new fee
                // without storing it.
                bundle.putDouble("FeeAmount", mFeeAmount);
                bundle.putString("RateID", rate_id);
                bundle.putString("NationalityId", mNationalityId);
                bundle.putBoolean("IsCanUseFasterSend", isCanUseFasterSend);
                bundle.putBoolean("IsCanUseAlipay", isCanUseAlipay);
                bundle.putBoolean("IsCanUseBankSend", isCanUseBankSend);
                bundle.putBoolean("IsChangeRecipient", isChangeRecipient);
                intent.putExtras(bundle);
                requireActivity().startActivityForResult(intent, 2222);
                this.dismiss();
                break;
        }
    }

    /**
     * 1.根据网络id以及 请求完汇率后接着去请求手续费接口 2.还需要进行单笔限额判断
     */
    private void getSendExchangeRate() {
        // Step one of the chain. is_lock is sent true, and the rate_id returned is reused by
        // getCharge.
        Map map1 = new HashMap<>();
        map1.put("remittance_currency", currentyGetCurrency);
        map1.put("customer_payment_currency", currentySendCurrency);
        // network_id is added only for CNY payouts; other currencies send the request without it.
        if (currentyGetCurrency.equals("CNY")) {//人民币才有network_id
            map1.put("network_id", mNetworkId);
        }
        map1.put("is_lock", true);
        String json = new Gson().toJson(map1);
        OkLogger.e(TAG, "==获取汇款汇率请求==" + json);
        OkHttpUtils.get()
                .post("https://api.remit.example/transfer/send/Get_Rate", json,
                        new RawResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, String response) {
                                OkLogger.e(TAG, "==获取汇款汇率成功返回====response==" + response);
                                // A JSONException is only printed, which ends the chain with save
                                // still disabled.
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    Boolean success = jsonObject.getBoolean("success");
                                    if (success) {
                                        // rate_id and rate are stored before the label is updated;
                                        // getCurrencyLimit then chains on.
                                        rate_id = jsonObject.getString("rate_id");
                                        rate = jsonObject.getDouble("rate");
                                        tvFragChangeAmountExchangeRate.setText("1 " + currentySendCurrency + "=" + rate + " " + currentyGetCurrency);
                                        //获取该币种的上下限
                                        getCurrencyLimit();

                                    } else {
                                        // A RE_LOGIN return code shows no toast, while every other
                                        // failure code shows the server's msg.
                                        String errorReturnCode = jsonObject.getString("return_code");//错误返回码
                                        if (!errorReturnCode.equals("RE_LOGIN")) {
                                            String msg = jsonObject.getString("msg");
                                            MonixUtils.showToast(mContext, msg, 2);
                                        }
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
     * 获取目前currentySendCurrency的上下限
     */
    private void getCurrencyLimit() {
        // Step two of the chain: it fetches the send currency's bounds, which
        // judgeAmountIsBeyondLimit and the typing check use later.
        Map map = new HashMap<>();
        map.put("currency", currentySendCurrency);
        String json = new Gson().toJson(map);
        OkLogger.e(TAG, "==获取某币种的上下限请求==" + json);
        OkHttpUtils.get()
                .post("https://api.remit.example/transfer/send/get_currency_limit", json,
                        new RawResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, String response) {
                                OkLogger.e(TAG, "==获取某币种的上下限成功返回==" + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    Boolean success = jsonObject.getBoolean("success");
                                    if (success) {
                                        JSONObject currency_limit = jsonObject.getJSONObject("currency_limit");
                                        // Both limits must be present, or getDouble throws and the
                                        // chain stops before getCharge.
                                        upper_limit = currency_limit.getDouble("limit_upper");
                                        lower_limit = currency_limit.getDouble("limit_lower");

                                        //获取手续费
                                        getCharge();

                                    } else {
                                        String msg = jsonObject.getString("msg");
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
     * Reads the field as a number. Empty text or a parse failure gives 0.0. The commas added by
     * formatCurrentNum are removed before parsing.
     */
    private Double getActuallyAmount(EditText editText) {
        String inputText = editText.getText().toString();

        Double inputAmount = 0.0;
        if (!TextUtils.isEmpty(inputText)) {
            try {
                // Example: "12,500.75" becomes "12500.75" and then 12500.75; text such as "-"
                // fails to parse and gives 0.0.
                inputAmount = Double.parseDouble(inputText.replace(",", ""));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return inputAmount;
    }

    /**
     * Step three: it quotes the fee and recipient amount for the current field value at the stored
     * rate_id.
     */
    private void getCharge() {//获取手续费和接收金额
        Map map = new HashMap<>();
        // decimalFormat uses the default locale pattern without grouping, so the amount is sent
        // with at most three decimals. In an English locale, 1234.5 is sent as "1234.5".
        decimalFormat.setGroupingUsed(false);
        map.put("customer_payment_amount", decimalFormat.format(getActuallyAmount(etFragChangeAmount)));
        map.put("remittance_currency", currentyGetCurrency);
        if (currentyGetCurrency.equals("CNY")) {
            map.put("remittance_network_id", mNetworkId);
        }
        map.put("customer_payment_currency", currentySendCurrency);
        map.put("rate_id", rate_id);

        // The amount is read from the field when this runs, so it reflects any edits made since
        // the timer fired.
        String json = new Gson().toJson(map);
        OkLogger.e(TAG, "==获取手续费请求==" + json);
        OkHttpUtils.get()
                .post("https://api.remit.example/transfer/send/get_pre_charge", json,
                        new RawResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, String response) {
                                OkLogger.e(TAG, "==获取手续费成功返回====response==" + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    Boolean success = jsonObject.getBoolean("success");
                                    if (success) {
                                        // The fee is shown as a raw double and only the recipient
                                        // amount is kept, in mRecepientAmount.
                                        Double feeAmount = jsonObject.getDouble("fee");
                                        // This value drives the CNY channel thresholds checked
                                        // next.
                                        mRecepientAmount = jsonObject.getDouble("remittance_amount");
                                        tvFragChangeAmountRecipientGets.setText(MonixUtils.getFormatMoney(mRecepientAmount) + " " + currentyGetCurrency);
                                        tvFragChangeAmountFee.setText(feeAmount + " " + currentySendCurrency);

                                        //判断该手续费下金额是否在限额内
                                        judgeAmountIsBeyondLimit();
                                    } else {
                                        String msg = jsonObject.getString("msg");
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
     * The last step of the chain, and the only place that enables save. It first applies the
     * currency limits, then the CNY channel rules.
     */
    private void judgeAmountIsBeyondLimit() {
        Double amount = getActuallyAmount(etFragChangeAmount);
        // The three checks are independent. For any non-NaN amount exactly one applies, e.g. an
        // amount of 50 with limits 100 to 5000 hits only the second.
        if (amount > upper_limit) {
            tvFragChangeAmountTitle.setText(mContext.getString(R.string.cannot_exceed) + upper_limit + currentySendCurrency);
            tvFragChangeAmountTitle.setTextColor(mContext.getColor(R.color.color_bg_btn));
            btnFragChangeAmountSave.setEnabled(false);
            btnFragChangeAmountSave.setBackgroundResource(R.drawable.shape_gray_three);

        }
        if (amount < lower_limit) {
            tvFragChangeAmountTitle.setText(mContext.getString(R.string.need_more_than) + lower_limit + currentySendCurrency);
            tvFragChangeAmountTitle.setTextColor(mContext.getColor(R.color.color_bg_btn));
            btnFragChangeAmountSave.setEnabled(false);
            btnFragChangeAmountSave.setBackgroundResource(R.drawable.shape_gray_three);

        }
        if (lower_limit <= amount && amount <= upper_limit) {
            tvFragChangeAmountTitle.setText(mContext.getString(R.string.send_amount));
            tvFragChangeAmountTitle.setTextColor(mContext.getColor(R.color.color_999999));
            btnFragChangeAmountSave.setEnabled(true);
            btnFragChangeAmountSave.setBackgroundResource(R.drawable.shape_kyc_blue_three);

        }

        //判单通道
        if (currentyGetCurrency.equals("CNY")) {
            // Tiers use the recipient amount, not the send amount. Example: 32000 takes the second
            // branch, so only faster send stays usable.
            if (mRecepientAmount > 35000) {//超过35000禁用所有通道
                isCanUseFasterSend = false;
                isCanUseAlipay = false;
                isCanUseBankSend = false;
            } else if (mRecepientAmount > 30000) {//大于30000 固定不了支付宝 网银转账
                isCanUseFasterSend = true;
                isCanUseAlipay = false;
                isCanUseBankSend = false;
            } else {
                isCanUseFasterSend = true;
                isCanUseAlipay = true;
                isCanUseBankSend = true;
            }
            // Only the branch matching mNetworkId runs. Over its threshold it sets its flag, shows
            // the switch tip and disables save; otherwise it clears the flag, hides the tip and
            // re-enables save only when the amount is within limits.
            if (mNetworkId.equals("97")) {//快速汇款
                if (mRecepientAmount > 35000) {//超过35000单笔限额
                    isExceedFastSendSingleLimit = true;
                    llFragChangeAmountChangeNetworkTips.setVisibility(View.VISIBLE);
                    tvFragChangeAmountChangeNetworkTips.setText(mContext.getString(R.string.tips_change_amount_switch_network_front) + mContext.getString(R.string.fast_transfer)
                            + mContext.getString(R.string.tips_change_amount_switch_network_behind));
                    btnFragChangeAmountSave.setEnabled(false);
                    btnFragChangeAmountSave.setBackgroundResource(R.drawable.shape_gray_three);
                } else {
                    isExceedFastSendSingleLimit = false;
                    llFragChangeAmountChangeNetworkTips.setVisibility(View.INVISIBLE);
                    // Repeats the limit test so this branch cannot enable save for an amount the
                    // checks above rejected.
                    if (lower_limit <= amount && amount <= upper_limit) {
                        btnFragChangeAmountSave.setEnabled(true);
                        btnFragChangeAmountSave.setBackgroundResource(R.drawable.shape_kyc_blue_three);
                    }
                }
            }
            // Same pattern with a 30000 threshold, using the alipay tip strings.
            if (mNetworkId.equals("100")) {//支付宝
                if (mRecepientAmount > 30000) {//超过30000 单笔限额
                    isExceedAlipaySingleLimit = true;
                    tvFragChangeAmountChangeNetworkTips.setText(mContext.getString(R.string.tips_change_amount_switch_network_front) + mContext.getString(R.string.fee_alipay)
                            + mContext.getString(R.string.tips_change_amount_switch_network_behind_alipay));
                    llFragChangeAmountChangeNetworkTips.setVisibility(View.VISIBLE);
                    btnFragChangeAmountSave.setEnabled(false);
                    btnFragChangeAmountSave.setBackgroundResource(R.drawable.shape_gray_three);
                } else {
                    isExceedAlipaySingleLimit = false;
                    llFragChangeAmountChangeNetworkTips.setVisibility(View.INVISIBLE);
                    if (lower_limit <= amount && amount <= upper_limit) {
                        btnFragChangeAmountSave.setEnabled(true);
                        btnFragChangeAmountSave.setBackgroundResource(R.drawable.shape_kyc_blue_three);
                    }
                }
            }

            // Same 30000 pattern again; the tip reuses the alipay closing string with the bank
            // transfer name.
            if (mNetworkId.equals("103")) {//网银转账
                if (mRecepientAmount > 30000) {//超过30000 单笔限额
                    isExceedBankSendSingleLimit = true;
                    tvFragChangeAmountChangeNetworkTips.setText(mContext.getString(R.string.tips_change_amount_switch_network_front) + mContext.getString(R.string.type_bank_transfer)
                            + mContext.getString(R.string.tips_change_amount_switch_network_behind_alipay));
                    llFragChangeAmountChangeNetworkTips.setVisibility(View.VISIBLE);
                    btnFragChangeAmountSave.setEnabled(false);
                    btnFragChangeAmountSave.setBackgroundResource(R.drawable.shape_gray_three);
                } else {
                    isExceedBankSendSingleLimit = false;
                    llFragChangeAmountChangeNetworkTips.setVisibility(View.INVISIBLE);
                    if (lower_limit <= amount && amount <= upper_limit) {
                        btnFragChangeAmountSave.setEnabled(true);
                        btnFragChangeAmountSave.setBackgroundResource(R.drawable.shape_kyc_blue_three);
                    }
                }
            }
        }
    }

    //输入框改变监听，置为千分位样式
    public class FormatNumTextWatch implements TextWatcher {
        /**
         * The field this watcher rewrites; setText on it re-enters this watcher and the other one.
         */
        private EditText currentEt;

        public FormatNumTextWatch(EditText et) {
            this.currentEt = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {//实时编辑
            // Runs before afterTextChanged, so the lower-limit check below sees the amount just
            // typed.
            currentSendAmount = getActuallyAmount(etFragChangeAmount);
        }

        @Override
        public void afterTextChanged(Editable editable) {//编辑后
            //去除上次执行任务
            if (delayRun != null) {
                handler.removeCallbacks(delayRun);
            }

            // Commas are stripped so the comparison with temp ignores the grouping this watcher
            // adds itself.
            String str = editable.toString().trim().replace(",", "");
            String formattedText = null;
            // formatCurrentNum stores its input in temp. The re-entrant call caused by setText
            // then sees an equal string and does nothing, which stops endless reformatting.
            if (!TextUtils.equals(temp, str)) {
                formattedText = formatCurrentNum(str);
                String stringText = formattedText.replace(",", "");

                currentEt.setText(formattedText);
                // setText resets the cursor, so it is moved to the end; edits in the middle
                // therefore push the cursor to the end.
                currentEt.setSelection(formattedText.length());
                if (!TextUtils.isEmpty(stringText) && !TextUtils.equals("", stringText)) {
                    // Below the lower limit no quote is scheduled here, and the title shows the
                    // minimum. Until the limits are fetched, lower_limit is 0, so only negative
                    // amounts land here.
                    if (currentSendAmount >= lower_limit) {
                        handler.postDelayed(delayRun, 1000);
                    } else {
                        tvFragChangeAmountTitle.setText(mContext.getString(R.string.need_more_than) + lower_limit + currentySendCurrency);
                        tvFragChangeAmountTitle.setTextColor(mContext.getColor(R.color.color_bg_btn));
                        btnFragChangeAmountSave.setEnabled(false);
                        btnFragChangeAmountSave.setBackgroundResource(R.drawable.shape_gray_three);
                    }
                }

            }
        }
    }

    /**
     * The last stripped input that formatCurrentNum processed; it starts empty, so an empty field
     * is never reformatted.
     */
    private String temp = "";

    /**
     * Example: "1234567.891" splits into "1234567" and ".891", is grouped as "1,234,567", and the
     * fraction is cut to ".89", giving "1,234,567.89".
     */
    private String formatCurrentNum(String inputVolume) {
        temp = inputVolume;

        String newText = inputVolume, leftNumber, rightNumber = "";
        boolean haveMinusSign = false;
        if (inputVolume.startsWith("-")) {
            newText = newText.substring(1);
            haveMinusSign = true;
        }
        // This runs after any minus sign is removed. Example: "0123" collapses to "0", while "0.5"
        // is kept.
        if ((newText.indexOf('0') == 0) && (newText.indexOf('.') != 1)) {
            newText = "0";//如果首位为0，且第二位不为.，保留只为0；
        }
        int indexOf = newText.indexOf('.');
        if (indexOf != -1) {
            // rightNumber keeps the dot itself, which the three-character cut below relies on.
            rightNumber = newText.substring(newText.indexOf('.'));//.及.以后的数字
            newText = newText.substring(0, newText.indexOf('.'));//截取到.之前的数
        }
        //整数部分最多保留beforePot位
        StringBuilder sb = new StringBuilder(newText.length() > beforePot ? newText.substring(0, beforePot) : newText);
        // The integer part is cut to beforePot digits before the fraction is put back.
        sb.append(rightNumber);
        rightNumber = null;

        // Example: ".5" becomes "0.5" here.
        if (sb.indexOf(".") == 0) {//判断第一位是否为点，是则在前面补0
            sb.insert(0, "0");
        }
        indexOf = sb.indexOf(".");
        if (indexOf != -1) {
            rightNumber = sb.substring(sb.indexOf("."));
            leftNumber = sb.substring(0, sb.indexOf("."));
        } else {
            leftNumber = sb.toString();
        }

        sb = new StringBuilder(leftNumber);
        // Reversing lets the commas be counted from the units digit.
        sb.reverse();//翻转

        //开始插入 ,
        for (int i = 3; i < sb.length(); i += 4) {
            // Each comma makes the builder one longer, so the step is 4. Example: "7654321"
            // becomes "765,432,1" and reverses to "1,234,567".
            sb.insert(i, ',');
        }
        sb.reverse();

        // The minus sign goes back in after grouping, so it never counts as a digit.
        if (haveMinusSign) {
            sb.insert(0, '-');
        }
        //验证小数点后个数
        if (rightNumber != null) {
            // Three characters are the dot plus two decimals, so extra digits are dropped rather
            // than rounded.
            rightNumber = rightNumber.length() > 3 ? rightNumber.substring(0, 3) : rightNumber;
            sb.append(rightNumber);
        }
        return sb.toString();
    }

    /**
     * Receives the result of a save; dismissal follows the callback.
     */
    public interface ChangeAmountListener {
        //改变金额后回调
        void changeSendAmount(Double inputAmount, Double mRecepientAmount, Boolean isCanUseFasterSend, Boolean isCanUseAlipay, Boolean isCanUseBankSend);
    }


}
