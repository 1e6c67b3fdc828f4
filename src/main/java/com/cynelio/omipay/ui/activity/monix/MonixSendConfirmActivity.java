/*
 * Runs the confirmation step of a transfer. It takes the amounts, currencies, rate, fee, network
 * and recipient account from intent extras, shows them, and re-quotes them against the server.
 * initDataEvent fills the shared fields and starts getSendReason (directly or through
 * veryRecipient), getCharge and, when the network must change, getSendExchangeRate, which calls
 * getCharge again with the new rate_id. The confirm button exists only after a reason list or a
 * first rate reply. Its click runs getPersonInfo, and that calls createSend only for verify_status
 * 1. Dialogs, the recipient picker and onActivityResult all rewrite the same fields, so the last
 * reply or callback wins.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityTwo;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.PersonBean;
import com.cynelio.omipay.bean.SendReasonBean;
import com.cynelio.omipay.bean.SendRecordBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.bean.TransactionReferenceBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.ui.activity.send.SendTipsActivity;
import com.cynelio.omipay.ui.dialog.CustomBottomDialog;
import com.cynelio.omipay.ui.fragment.ExchangeTimeOutFragment;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every network reply is handled in its callback, which writes views directly. The fields below
 * are the state that those callbacks, the two amount dialogs and the recipient picker read and
 * overwrite.
 */
public class MonixSendConfirmActivity extends BaseActivityTwo {

    @BindView(R.id.iv_send_confirm_add_reason)
    ImageView ivSendConfirmAddReason;
    @BindView(R.id.ll_send_confirm_add_reason)
    RelativeLayout llSendConfirmAddReason;
    @BindView(R.id.ll_send_confirm_continer)
    LinearLayout llSendConfirmContiner;
    @BindView(R.id.tv_send_confirm_account_name_change)
    TextView tvSendConfirmAccountNameChange;
    @BindView(R.id.tv_send_confirm_account_name)
    TextView tvSendConfirmAccountName;
    @BindView(R.id.ll_local_transfer_confirm_nick_name)
    LinearLayout llLocalTransferConfirmNickName;
    @BindView(R.id.tv_local_transfer_confirm_nick_name)
    TextView tvLocalTransferConfirmNickName;
    @BindView(R.id.tv_send_confirm_bank_account_title)
    TextView tvSendConfirmBankAccountTitle;
    @BindView(R.id.tv_send_confirm_bank_account)
    TextView tvSendConfirmBankAccount;
    @BindView(R.id.tv_send_confirm_bank_name)
    TextView tvSendConfirmBankName;
    @BindView(R.id.tv_send_confirm_send_amount)
    TextView tvSendConfirmSendAmount;
    @BindView(R.id.tv_send_confirm_recipient_gets)
    TextView tvSendConfirmRecipientGets;
    @BindView(R.id.tv_send_confirm_exchange_rate)
    TextView tvSendConfirmExchangeRate;
    @BindView(R.id.tv_send_confirm_fee_amount)
    TextView tvSendConfirmFeeAmount;
    @BindView(R.id.tv_send_details_add_reason)
    TextView tvSendDetailsAddReason;
    /**
     * Read from the extras, then replaced in initDataEvent when the network is switched: true only
     * for network id "97". With a CNY receive currency it routes the recipient through
     * veryRecipient before reasons load.
     */
    private Boolean isFastSend;
    private String mCurrencyId;//收款币种
    private String mSendCurrencyId;//付款币种
    private Double sendAmount;//发送金额
    private Double recepientAmount;//收款金额
    private String sendCurrency;//发送币种
    private String recepientCurrency;//收款币种
    private Double exchangeRate;//汇率
    private Double mFeeAmount;//手续费
    private String mRateID;//汇率返回的id
    /**
     * Progress dialog of the confirm flow. It is created on each confirm click and again just
     * before createSend, and the getPersonInfo and createSend callbacks dismiss it without a null
     * check.
     */
    private LoadingFragment loadingFragment;
    /**
     * Stays null until a rate-timeout dialog's refresh creates it. getSendExchangeRate uses this
     * null check to tell a first load (install the button, hide page loading) from a refresh (only
     * dismiss this dialog).
     */
    private LoadingFragment loadingFragment1;
    /**
     * Payout network that the rate and fee requests send only for CNY. initDataEvent replaces it
     * with the recipient's own network when the two differ.
     */
    private String mNetworkId;
    /**
     * Recipient account from the "RecipientAccount" extra. getSendReason, createSend and the
     * verification callback read its id, type and acceptor id without checking for null, so they
     * rely on it being set.
     */
    private SingleAccountBean mSingleAccountBean;
    private List<String> sendReasonList = new ArrayList<>();
    private String mSendReason = "";
    @BindView(R.id.rl_send_confirm_send_amount)
    LinearLayout rlSendConfirmSendAmount;
    @BindView(R.id.ll_send_confirm_change_network_tips)
    LinearLayout llSendConfirmChangeNetworkTips;
    @BindView(R.id.tv_send_confirm_change_network_tips)
    TextView tvSendConfirmChangeNetworkTips;
    @BindView(R.id.ll_send_confirm_reference)
    LinearLayout llSendConfirmReference;
    @BindView(R.id.cet_send_confirm_reference)
    ClearEditText cetSendConfirmReference;
    /**
     * Pay amount as quoted by get_pre_charge, or as set by the receive-amount dialog. The amount
     * dialogs start from it, but createSend posts sendAmount, which the fee quote does not update.
     */
    private Double customer_payment_amount;
    /**
     * Taken from the tcna object. It controls both whether the reference field is visible and
     * whether its text is sent as "message" in createSend. It stays false until a reply says
     * otherwise.
     */
    private boolean reference_is_enable = false;
    private String mReference = "";
    /**
     * True when the receive side is the amount the user fixed. It is forwarded to the
     * payment-method screen as "IsSelectReceiveAmount".
     */
    private boolean isUploadReceiveAmount = true;
    /**
     * Reasons in server order. The selection sheet builds its labels in the same order, so a
     * picked position indexes straight into this list.
     */
    private List<SendReasonBean> mSendReasonList = new ArrayList<>();
    /**
     * Posted as reason_id. It is set to the first reason when the list loads and changes only when
     * the user picks another; it stays empty if no reasons arrive.
     */
    private String mReasonId = "";
    private Boolean isShowSendReasonListView = true;
    /**
     * Chooses which amount createSend posts. It is true after the send-amount dialog, and false at
     * start and after the receive-amount dialog.
     */
    private Boolean isChangePayAmount = false;
    /**
     * Pattern "0.###" in the default locale: no grouping, at most three decimals, trailing zeros
     * dropped. For example 100.0 becomes "100" and 12.3456 becomes "12.346".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.###");
    /**
     * Starts as "1" and is replaced in initData by the stored merchant's country id. It is sent as
     * payerNationality and handed to both amount dialogs.
     */
    private String mNationalityId = "1";
    private TransactionReferenceBean referenceBean;
    /**
     * The recipient's own id, network id and network name, copied from the account in
     * initDataEvent. The id goes to the tcna and fee requests. The network id is compared with
     * mNetworkId to detect a switch.
     */
    private String currentRecipientNetworkId = "";
    private String currentRecipientNetworkName = "";
    private Boolean isFromRecepient = false;
    /**
     * These three capability flags default to true, are rewritten by either amount dialog, and are
     * passed on to the recipient picker.
     */
    private Boolean isCanUseFasterSend = true;
    private Boolean isCanUseAlipay = true;
    private Boolean isCanUseBankSend = true;
    /**
     * Runs delayRun 5000 ms after the network-switch tip appears. The pending run is removed
     * before each repost, so a repeated switch restarts the five-second window instead of stacking
     * hides.
     */
    private Handler handler = new Handler();
    /**
     * Set to true whenever the user leaves to choose another recipient, and forwarded as
     * "IsChangeRecipient". No code here sets it back to false.
     */
    private Boolean isChangeRecipient = false;
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            llSendConfirmChangeNetworkTips.setVisibility(View.GONE);
        }
    };
    private String currentRecipientId = "";

    @Override
    public void initUI() {
        initToolbar(getString(R.string.title_send_confirm_details));
        SetStatusBarColor(R.color.white);
        // The page-level loading view stays up until getSendReason succeeds, a first rate reply
        // arrives, or one of the failure callbacks hides it.
        showLoadingView();
        btn_base.setBackgroundColor(getColor(R.color.color_button_blue));
        // The reason row stays disabled until getSendReason returns at least two reasons.
        llSendConfirmAddReason.setEnabled(false);
        // The reference field accepts only the characters listed in the only_can_input string
        // resource; DigitsKeyListener drops any other character as it is typed.
        cetSendConfirmReference.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return getString(R.string.only_can_input).toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
    }


    @Override
    public void initData() {
        // Without a stored merchant, the nationality stays "1".
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        if (merchantBean != null) {
            mNationalityId = merchantBean.getCountry_id();
        }
        // The rest comes from the launching intent's extras. initDataEvent also starts the reason,
        // fee and possibly rate requests.
        initDataEvent(getIntent().getExtras());
    }

    @Override
    protected void loadData() {
        // Whether a reference may be typed depends on the recipient, so this uses
        // currentRecipientId, which initDataEvent copies from the account. Without an account the
        // id is sent empty.
        getTcncByRecipient();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's inflated views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_send_confirm_add_reason, R.id.tv_send_confirm_recipient_gets_change, R.id.tv_send_confirm_send_amount_change, R.id.tv_send_confirm_account_name_change})
    public void onViewClicked(View view) {
        // Both amount cases open a dialog seeded with the current quote. Their callbacks only
        // update local fields and labels; they send no new fee request.
        switch (view.getId()) {
            case R.id.ll_send_confirm_add_reason:
                showSelectReasonDialog();
                break;
            case R.id.tv_send_confirm_recipient_gets_change:
                // The receive-amount dialog is seeded with customer_payment_amount, the last
                // quoted pay amount, rather than sendAmount.
                ChangeReceiveAmountFragment recipientAmountFragment = new ChangeReceiveAmountFragment(this, sendCurrency, recepientCurrency, customer_payment_amount, recepientAmount, exchangeRate, mFeeAmount, mNetworkId, mNationalityId);
                recipientAmountFragment.show(getSupportFragmentManager(), TAG);
                recipientAmountFragment.setChangeReceiveAmountListener(new ChangeReceiveAmountFragment.ChangeReceiveAmountListener() {
                    @Override
                    public void changeReceiveAmount(Double sendAmount, Double recepientAmount, Boolean isCanUseFasterSend, Boolean isCanUseAlipay, Boolean isCanUseBankSend) {
                        MonixSendConfirmActivity.this.isCanUseFasterSend = isCanUseFasterSend;
                        MonixSendConfirmActivity.this.isCanUseAlipay = isCanUseAlipay;
                        MonixSendConfirmActivity.this.isCanUseBankSend = isCanUseBankSend;
                        // Receive side fixed: createSend will post remittance_amount, and the
                        // payment screen gets IsSelectReceiveAmount true. customer_payment_amount
                        // takes the new send amount so the next dialog opens from it.
                        isChangePayAmount = false;
                        isUploadReceiveAmount = true;
                        MonixSendConfirmActivity.this.sendAmount = sendAmount;
                        customer_payment_amount = sendAmount;
                        MonixSendConfirmActivity.this.recepientAmount = recepientAmount;
                        tvSendConfirmSendAmount.setText(MonixUtils.getFormatMoney(MonixSendConfirmActivity.this.sendAmount) + " " + sendCurrency);
                        tvSendConfirmRecipientGets.setText(MonixUtils.getFormatMoney(MonixSendConfirmActivity.this.recepientAmount) + " " + recepientCurrency);
                    }
                });
                break;
            case R.id.tv_send_confirm_send_amount_change:
                // This dialog gets the pay amount as an OmipayUtils-formatted string, while the
                // receive dialog takes the Double.
                ChangeAmountFragment changeAmountFragment = new ChangeAmountFragment(this, sendCurrency, recepientCurrency, OmipayUtils.getFormatMoney(customer_payment_amount), recepientAmount, exchangeRate, mFeeAmount, mNetworkId, mNationalityId);
                changeAmountFragment.show(getSupportFragmentManager(), TAG);
                changeAmountFragment.setChangeAmountListener(new ChangeAmountFragment.ChangeAmountListener() {
                    @Override
                    public void changeSendAmount(Double sendAmount, Double recepientAmount, Boolean isCanUseFasterSend, Boolean isCanUseAlipay, Boolean isCanUseBankSend) {
                        MonixSendConfirmActivity.this.isCanUseFasterSend = isCanUseFasterSend;
                        MonixSendConfirmActivity.this.isCanUseAlipay = isCanUseAlipay;
                        MonixSendConfirmActivity.this.isCanUseBankSend = isCanUseBankSend;
                        // Send side fixed: createSend will post customer_payment_amount, formatted
                        // from sendAmount. Here the customer_payment_amount field keeps the last
                        // quote.
                        isChangePayAmount = true;
                        isUploadReceiveAmount = false;
                        MonixSendConfirmActivity.this.sendAmount = sendAmount;
                        MonixSendConfirmActivity.this.recepientAmount = recepientAmount;
                        tvSendConfirmSendAmount.setText(MonixUtils.getFormatMoney(MonixSendConfirmActivity.this.sendAmount) + " " + sendCurrency);
                        tvSendConfirmRecipientGets.setText(MonixUtils.getFormatMoney(MonixSendConfirmActivity.this.recepientAmount) + " " + recepientCurrency);
                    }
                });
                break;
            case R.id.tv_send_confirm_account_name_change:
                isChangeRecipient = true;
                // Hands the whole current quote to the picker so it can come back with another
                // account. Request code 2222 has no special case in onActivityResult, so a
                // RESULT_OK there rebuilds the screen from the returned extras.
                Intent intent = new Intent(MonixSendConfirmActivity.this, MonixSelectRecipientsActivity.class);
                Bundle bundles = new Bundle();
                bundles.putBoolean("IsFastSend", isFastSend);
                bundles.putString("NetworkId", mNetworkId);
                bundles.putSerializable("RecipientAccount", mSingleAccountBean);//上一次选中的用户数据
                bundles.putBoolean("IsUploadReceiveAmount", true);
                bundles.putString("CollectionCurrencyId", mCurrencyId);
                bundles.putString("SendCurrencyId", mSendCurrencyId);
                // putDouble unboxes the Double fields. initDataEvent fills them with
                // Bundle.getDouble, which gives 0.0 for a missing key, so they are non-null once
                // it has run.
                bundles.putDouble("SendAmount", sendAmount);
                bundles.putDouble("RecepientAmount", recepientAmount);
                bundles.putString("SendCurrency", sendCurrency);
                bundles.putString("RecepientCurrency", recepientCurrency);
                bundles.putDouble("ExchangeRate", exchangeRate);
                bundles.putDouble("FeeAmount", mFeeAmount);
                bundles.putString("RateID", mRateID);
                bundles.putBoolean("IsFromRecepient", isFromRecepient);
                bundles.putBoolean("IsCanUseFasterSend", isCanUseFasterSend);
                bundles.putBoolean("IsCanUseAlipay", isCanUseAlipay);
                bundles.putBoolean("IsCanUseBankSend", isCanUseBankSend);
                bundles.putBoolean("IsChangeRecipient", isChangeRecipient);
                intent.putExtras(bundles);
                startActivityForResult(intent, 2222);
                break;
        }
    }

    /**
     * Called from getSendReason success and from the first getSendExchangeRate reply, so the
     * confirm button appears only after one of them. A click shows loadingFragment and asks for
     * the KYC state; getPersonInfo then decides whether createSend runs.
     */
    private void initBTN() {
        setBottomButton(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingFragment = new LoadingFragment(MonixSendConfirmActivity.this, null);
                loadingFragment.show(getSupportFragmentManager(), TAG);
                getPersonInfo();
            }
        });
    }

    /**
     * Also re-run from onActivityResult with the picker's result extras. Every field here is
     * overwritten each time, and the request chain below starts again.
     */
    private void initDataEvent(Bundle extras) {
        isFastSend = extras.getBoolean("IsFastSend", false);
        // Defaults to true when the extra is absent. Only the amount dialogs change it later.
        isUploadReceiveAmount = extras.getBoolean("IsUploadReceiveAmount", true);
        mCurrencyId = extras.getString("CollectionCurrencyId");
        mSendCurrencyId = extras.getString("SendCurrencyId");
        // Bundle.getDouble returns 0.0 for a missing key, so absent amounts, rate or fee show as
        // zero rather than failing.
        sendAmount = extras.getDouble("SendAmount");
        recepientAmount = extras.getDouble("RecepientAmount");
        sendCurrency = extras.getString("SendCurrency");
        recepientCurrency = extras.getString("RecepientCurrency");
        exchangeRate = extras.getDouble("ExchangeRate");
        mFeeAmount = extras.getDouble("FeeAmount");
        mRateID = extras.getString("RateID");
        mNetworkId = extras.getString("NetworkId");
        // Unlike the other values, this flag is read from the activity's launching intent. A
        // result bundle passed in from onActivityResult does not change it.
        isFromRecepient = getIntent().getBooleanExtra("IsFromRecepient", false);
        isCanUseFasterSend = extras.getBoolean("IsCanUseFasterSend", true);
        isCanUseAlipay = extras.getBoolean("IsCanUseAlipay", true);
        isCanUseBankSend = extras.getBoolean("IsCanUseBankSend", true);


        //交易参考号输入提示
        cetSendConfirmReference.setHint(getString(R.string.type_a_reference_optional));

        // Without an account, the labelling and the reason and verification requests are skipped.
        // The amount labels, the network check and the fee request below still run.
        mSingleAccountBean = (SingleAccountBean) extras.getSerializable("RecipientAccount");

        if (mSingleAccountBean != null) {
            // Copied so that the tcna request, the fee request and the network-switch check all
            // refer to this account.
            currentRecipientId = mSingleAccountBean.getId();
            currentRecipientNetworkId = mSingleAccountBean.getNetwork_id();
            currentRecipientNetworkName = mSingleAccountBean.getNetwork_name();
            tvSendConfirmAccountName.setText(mSingleAccountBean.getName());
            // The nickname row is shown only for a non-empty nickname and hidden otherwise, which
            // also clears a row left from a previous recipient.
            if (!TextUtils.isEmpty(mSingleAccountBean.getNickname())) {
                llLocalTransferConfirmNickName.setVisibility(View.VISIBLE);
                tvLocalTransferConfirmNickName.setText(mSingleAccountBean.getNickname());
            } else {
                llLocalTransferConfirmNickName.setVisibility(View.GONE);
            }
            String bankAccount = mSingleAccountBean.getBank_account_number();
            // For these six currencies the iban field holds the account identifier, and the title
            // names it: CLABE for MXN, CBU for ARS, CCI for PEN, and IBAN for EUR, GBP and CHF.
            // The value is shown with no added spacing; an empty iban leaves both views as they
            // were.
            if (mSingleAccountBean.getCurrency_number().equals("EUR") || mSingleAccountBean.getCurrency_number().equals("GBP") || mSingleAccountBean.getCurrency_number().equals("CHF") || mSingleAccountBean.getCurrency_number().equals("MXN") || mSingleAccountBean.getCurrency_number().equals("ARS") || mSingleAccountBean.getCurrency_number().equals("PEN")) {
                String iban = mSingleAccountBean.getIban();
                if (!TextUtils.isEmpty(iban)) {
                    switch (mSingleAccountBean.getCurrency_number()) {
                        case "MXN":
                            tvSendConfirmBankAccountTitle.setText("CLABE");
                            break;
                        case "ARS":
                            tvSendConfirmBankAccountTitle.setText("CBU");
                            break;
                        case "PEN":
                            tvSendConfirmBankAccountTitle.setText("CCI");
                            break;
                        default:
                            tvSendConfirmBankAccountTitle.setText("IBAN");
                            break;
                    }
                    if (iban.length() < 4) {
                        tvSendConfirmBankAccount.setText(iban);
                    } else {
                        tvSendConfirmBankAccount.setText(iban);
                    }
                }
            } else {
                // Other currencies show bank_account_number. Four or more characters are grouped
                // by OmipayUtils.addSpaceByCredit, and shorter values are shown as given.
                if (!TextUtils.isEmpty(bankAccount)) {
                    if (bankAccount.length() < 4) {
                        tvSendConfirmBankAccount.setText(bankAccount);
                    } else {
                        tvSendConfirmBankAccount.setText(OmipayUtils.addSpaceByCredit(bankAccount));
                    }
                }
                // For CNY, network "100" shows the Alipay id under an Alipay title. Any other
                // network shows the grouped account number again under an account-number title.
                if (recepientCurrency.equals("CNY")) {
                    if (mSingleAccountBean.getNetwork_id().equals("100")) {
                        tvSendConfirmBankAccountTitle.setText(getString(R.string.alipay_id));
                        tvSendConfirmBankAccount.setText(mSingleAccountBean.getAlipayId());
                    } else {
                        tvSendConfirmBankAccountTitle.setText(getString(R.string.account_number));
                        if (!TextUtils.isEmpty(bankAccount)) {
                            if (bankAccount.length() < 4) {
                                tvSendConfirmBankAccount.setText(bankAccount);
                            } else {
                                tvSendConfirmBankAccount.setText(OmipayUtils.addSpaceByCredit(bankAccount));
                            }
                        }
                    }
                }
                // This runs after the block above. Any CNY account with a non-empty Alipay id
                // therefore ends up labelled as Alipay, with the bank-name row replaced, whatever
                // its network.
                if (recepientCurrency.equals("CNY") && !TextUtils.isEmpty(mSingleAccountBean.getAlipayId())) {
                    tvSendConfirmBankAccountTitle.setText(getString(R.string.alipay_id));
                    tvSendConfirmBankAccount.setText(mSingleAccountBean.getAlipayId());
                    tvSendConfirmBankName.setText(getString(R.string.fee_alipay));
                }
            }
            // Fast CNY sends verify the payee first; veryRecipient calls getSendReason from its
            // success callback, so reasons load only after verification answers. All other cases
            // fetch reasons at once.
            if (isFastSend && recepientCurrency.equals("CNY")) {
                veryRecipient();
            } else {
                getSendReason(mSingleAccountBean.getId());
            }
        }


        // These labels show the extras' values until getCharge replaces the amounts and fee with
        // the server quote.
        tvSendConfirmSendAmount.setText(MonixUtils.getFormatMoney(sendAmount) + " " + sendCurrency);
        tvSendConfirmRecipientGets.setText(MonixUtils.getFormatMoney(recepientAmount) + " " + recepientCurrency);
        // The rate is printed with Double's default string, so 7.1 appears as "1 X=7.1 Y" for
        // currencies X and Y.
        tvSendConfirmExchangeRate.setText("1 " + sendCurrency + "=" + exchangeRate + " " + recepientCurrency);
        tvSendConfirmFeeAmount.setText(MonixUtils.getFormatMoney(mFeeAmount) + " " + sendCurrency);
        // Adopts the recipient's network when a CNY quote was made for another one. Example:
        // mNetworkId "3", recipient network "97" gives a five-second tip, mNetworkId "97",
        // isFastSend true and a fresh locked rate.
        if (!mNetworkId.equals(currentRecipientNetworkId) && recepientCurrency.equals("CNY")) {
            llSendConfirmChangeNetworkTips.setVisibility(View.VISIBLE);
            tvSendConfirmChangeNetworkTips.setText(getString(R.string.tips_switch_network_front) + " " + currentRecipientNetworkName + " " + getString(R.string.tips_switch_network_behind));
            if (delayRun != null) {
                handler.removeCallbacks(delayRun);
            }
            handler.postDelayed(delayRun, 5000);
            mNetworkId = currentRecipientNetworkId;
            if (mNetworkId.equals("97")) {
                isFastSend = true;
            } else {
                isFastSend = false;
            }
            // On success this calls getCharge with the new rate_id, so a second fee request
            // follows the one below, which still carries the old rate_id.
            getSendExchangeRate();
        }
        // Always sent, with whatever rate_id is held at this point. Its success replaces the fee,
        // pay and receive amounts and their labels.
        getCharge();
    }

    //显示选择汇款原因
    private void showSelectReasonDialog() {
        // Falls back to "English" when no language is stored. Only "简体中文" selects the Chinese
        // descriptions, both here and in getSendReason.
        String language = (String) SPUtils.get(this, "language", "English");
        MonixUtils.hideKeyBoard(this, llSendConfirmContiner);
        List<String> list_reason = new ArrayList<String>();
        list_reason.clear();
        // Labels are added in list order, so the sheet's position also indexes mSendReasonList. An
        // empty list opens an empty sheet, but the row is disabled in that case.
        for (int i = 0; i < mSendReasonList.size(); i++) {
            SendReasonBean sendReasonBean = mSendReasonList.get(i);
            if (language.equals("简体中文")) {
                list_reason.add(sendReasonBean.getReason_description());
            } else {
                list_reason.add(sendReasonBean.getReason_english_description());
            }

        }
        CustomBottomDialog customBottomDialog = new CustomBottomDialog(MonixSendConfirmActivity.this, list_reason);
        customBottomDialog.setGetSelectDataInterface(new CustomBottomDialog.GetSelectDataInterface() {
            @Override
            public void getSelectData(String select_type_data, int position) {
                // The position picks both the label and the bean. Only the visible text and
                // mReasonId change; the reason id is what createSend posts.
                String reason = list_reason.get(position);
                SendReasonBean sendReasonBean = mSendReasonList.get(position);
                tvSendDetailsAddReason.setText(reason);
                mReasonId = sendReasonBean.getSend_reason_id();

            }
        });
        customBottomDialog.show(getSupportFragmentManager(), TAG);
    }

    //日志中隐藏token
    private static String maskToken(String body, String token) {
        // Replaces every occurrence of the token in the logged body with "***". For example
        // {"token":"abc1"} with token "abc1" becomes {"token":"***"}. A null or empty token
        // returns the body unchanged.
        if (TextUtils.isEmpty(token)) {
            return body;
        }
        return body.replace(token, "***");
    }

    /***获取tcnc
     *
     */
    private void getTcncByRecipient() {
        // Uses OkGo rather than OkHttpUtils, and tags the request with this activity. Whatever the
        // outcome (success, missing tcna, failure reply, parse error or network error), the
        // field's final visibility follows reference_is_enable as it stands afterwards. On a first
        // load that is hidden unless tcna enabled it.
        String token = (String) SPUtils.get(this, "token_MONIX", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("recipient_id", currentRecipientId);
            OkLogger.e(TAG, "==通过收款人获取tcnc请求==" + maskToken(jsonObject.toString(), token));
            OkGo.<String>post("https://mg.transfer.example/transfer/send/Get_Tcna_By_Recipient")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String response_body = response.body();
                            OkLogger.e(TAG, "==通过收款人获取tcnc成功返回==" + response_body);
                            try {
                                JSONObject jsonObject1 = new JSONObject(response_body);
                                if (jsonObject1.getBoolean("success")) {
                                    // Only tcna's reference_is_enable is read. A null tcna hides
                                    // the field briefly but leaves the flag unchanged, so the
                                    // check below decides.
                                    if (!jsonObject1.isNull("tcna")) {
                                        JSONObject tcnc = jsonObject1.getJSONObject("tcna");
                                        reference_is_enable = tcnc.getBoolean("reference_is_enable");
                                    } else {
                                        llSendConfirmReference.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A failure reply shows its msg as a toast and leaves the flag
                                    // as it was.
                                    String msg = jsonObject1.getString("msg");
                                    MonixUtils.showToast(MonixSendConfirmActivity.this, msg, 2);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (reference_is_enable) {
                                llSendConfirmReference.setVisibility(View.VISIBLE);
                            } else {
                                llSendConfirmReference.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            OkLogger.e(TAG, "==通过收款人获取tcnc失败返回==" + response.getException().getMessage());
                            if (reference_is_enable) {
                                llSendConfirmReference.setVisibility(View.VISIBLE);
                            } else {
                                llSendConfirmReference.setVisibility(View.GONE);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void createSend() {
        // Runs only from getPersonInfo when verify_status is 1, after a fresh loadingFragment is
        // shown. It uses the "token_MONIX" key, while getPersonInfo uses "token", and it needs the
        // stored merchant and the recipient account.
        String token = (String) SPUtils.get(this, "token_MONIX", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");

        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("merchant_id", merchantBean.getId());
        // Only one of the two amounts is sent. customer_payment_amount goes after the send side
        // was edited through ChangeAmountFragment, otherwise remittance_amount. Both use the same
        // DecimalFormat as getCharge, so 1234.5 is sent as "1234.5" in an English locale.
        if (isChangePayAmount) {
            map.put("customer_payment_amount", decimalFormat.format(sendAmount));
        } else {
            map.put("remittance_amount", decimalFormat.format(recepientAmount));
        }
        map.put("customer_payment_currency", sendCurrency);
        map.put("remittance_currency", recepientCurrency);
        map.put("rate_id", mRateID);
        // Both recipient values come from the account: its id, and its acceptor id as
        // payout_acceptor_id.
        map.put("recipient_id", mSingleAccountBean.getId());
        map.put("payout_acceptor_id", mSingleAccountBean.getAcceptor_id());
        map.put("reason_id", mReasonId);
        // The reference text is read only while the field is enabled. Otherwise an empty message
        // is sent, even if text was typed before the field was hidden.
        mReference = reference_is_enable ? cetSendConfirmReference.getText().toString() : "";
        map.put("message", mReference);
        String jsonBody = new Gson().toJson(map);
        OkLogger.e(TAG, "==创建汇款单请求==" + maskToken(jsonBody, token));
        OkHttpUtils.get()
                .post("https://mg.transfer.example/transfer/send/Pre_Add", jsonBody, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        loadingFragment.dismiss();
                        OkLogger.e(TAG, "==创建汇款单成功返回==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // On success only the returned id is taken. Amounts and currencies in
                            // the record come from the local fields, not from the reply. Request
                            // code 521 makes onActivityResult open MainActivity whatever the
                            // payment screen returns.
                            if (jsonObject.getBoolean("success")) {
                                SendRecordBean sendRecordBean;
                                String sendId = jsonObject.getString("id");
                                Intent intent = new Intent(MonixSendConfirmActivity.this, ChosenPaymentMethodActivity.class);
                                sendRecordBean = new SendRecordBean();
                                sendRecordBean.setId(sendId);
                                sendRecordBean.setRecipientCurrency(recepientCurrency);
                                sendRecordBean.setRecipientAmount(recepientAmount);
                                sendRecordBean.setSendAmount(sendAmount);
                                sendRecordBean.setSendCurrency(sendCurrency);
                                intent.putExtra("SendRecordBean", sendRecordBean);
                                intent.putExtra("IsSelectReceiveAmount", isUploadReceiveAmount);
                                startActivityForResult(intent, 521);
                            } else {
                                loadingFragment.dismiss();
                                String msg = jsonObject.getString("msg");
                                String returnCode = jsonObject.getString("return_code");
                                // RE_LOGIN is ignored. RATE_TIMEOUT offers a refresh: a new
                                // loadingFragment1 and rate request, whose success dismisses that
                                // dialog and re-quotes the fee, after which the user must confirm
                                // again. Any other code shows msg.
                                if (!returnCode.equals("RE_LOGIN")) {//token过期时不提示
                                    if (returnCode.equals("RATE_TIMEOUT")) {//汇率过期
                                        ExchangeTimeOutFragment exchangeTimeOutFragment = new ExchangeTimeOutFragment(MonixSendConfirmActivity.this);
                                        exchangeTimeOutFragment.show(getSupportFragmentManager(), TAG);
                                        exchangeTimeOutFragment.setListener(new ExchangeTimeOutFragment.RefreshExchangeRateListener() {
                                            @Override
                                            public void refreshExchangeRate() {
                                                loadingFragment1 = new LoadingFragment(MonixSendConfirmActivity.this, getString(R.string.refresh_rate));
                                                loadingFragment1.show(getSupportFragmentManager(), TAG);
                                                getSendExchangeRate();
                                            }
                                        });
                                    } else {
                                        MonixUtils.showToast(MonixSendConfirmActivity.this, msg, 2);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed reply still ends the spinner but gives the user no
                            // message.
                            loadingFragment.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Shows the raw error_msg, while the other requests pass it through
                        // MonixUtils.getInternetError first.
                        loadingFragment.dismiss();
                        MonixUtils.showToast(MonixSendConfirmActivity.this, error_msg, 2);
                    }
                });
    }

    /**
     * 获取汇款汇率
     */
    private void getSendExchangeRate() {
        // Requests a locked rate for the current currency pair, adding the network only for CNY.
        // On success it stores rate_id and rate and calls getCharge, so the fee follows the new
        // rate_id. It runs after a network switch in initDataEvent, after a recipient change and
        // from both timeout dialogs.
        Map<String, Object> map = new HashMap<>();
        map.put("remittance_currency", recepientCurrency);
        map.put("customer_payment_currency", sendCurrency);
        map.put("is_lock", true);
        if (recepientCurrency.equals("CNY")) {
            map.put("network_id", mNetworkId);
        }
        map.put("is_lock", true);
        String jsonBody = new Gson().toJson(map);
        OkLogger.e(TAG, "==获取汇款汇率请求==" + jsonBody);
        OkHttpUtils.get()
                .post("https://mg.transfer.example/transfer/send/Get_Rate", jsonBody, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        // While loadingFragment1 is null, the first reply, even one with success
                        // false, installs the button and hides page loading. Once a refresh has
                        // created it, it stays non-null, so every later reply only dismisses it.
                        if (loadingFragment1 == null) {
                            initBTN();
                            hideLoadingView();
                        } else {
                            loadingFragment1.dismiss();
                        }
                        OkLogger.e(TAG, "==获取汇款汇率成功返回==" + "==response==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                mRateID = jsonObject.getString("rate_id");
                                exchangeRate = jsonObject.getDouble("rate");
                                // The label uses the same Double string form as initDataEvent, so
                                // it matches the first display.
                                tvSendConfirmExchangeRate.setText("1 " + sendCurrency + "=" + String.valueOf(exchangeRate) + " " + recepientCurrency);
                                getCharge();
                            } else {
                                // RE_LOGIN replies are ignored; any other failure shows msg. The
                                // held rate_id and rate stay as they were.
                                String returnCode = jsonObject.getString("return_code");
                                if (!returnCode.equals("RE_LOGIN")) {//token过期时不提示
                                    String msg = jsonObject.getString("msg");
                                    MonixUtils.showToast(MonixSendConfirmActivity.this, msg, 2);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Same spinner handling as success, but the button is not installed. A
                        // first-load network failure therefore leaves the confirm action to
                        // getSendReason.
                        if (loadingFragment1 == null) {
                            hideLoadingView();
                        } else {
                            loadingFragment1.dismiss();
                        }
                        MonixUtils.showToast(MonixSendConfirmActivity.this, MonixUtils.getInternetError(MonixSendConfirmActivity.this, error_msg), 2);
                    }
                });
    }

    /**
     * @description: 获取手续费
     */
    private void getCharge() {
        // Quotes the fee for the receive amount with the held rate_id and recipient. The reply is
        // treated as final for fee, pay amount and receive amount, which overwrite the fields and
        // labels. sendAmount is not touched, so afterwards it can differ from
        // customer_payment_amount.
        Map<String, Object> map = new HashMap<>();
        // The fee quote always sends the receive amount through the default-locale DecimalFormat.
        // That format keeps at most three decimals and no grouping, so 1234.5678 becomes
        // "1234.568" in an English locale.
        map.put("remittance_amount", decimalFormat.format(recepientAmount));
        map.put("remittance_currency", recepientCurrency);
        // The network goes under remittance_network_id here, while the rate request uses
        // network_id. Both are sent only for CNY.
        if (recepientCurrency.equals("CNY")) {
            map.put("remittance_network_id", mNetworkId);
        }
        map.put("customer_payment_currency", sendCurrency);
        map.put("rate_id", mRateID);
        map.put("recipient_id", currentRecipientId);
        String jsonBody = new Gson().toJson(map);
        OkLogger.e(TAG, "==获取手续费请求==" + jsonBody);
        OkHttpUtils.get()
                .post("https://mg.transfer.example/transfer/send/get_pre_charge", jsonBody, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        OkLogger.e(TAG, "==获取手续费成功返回==" + "==response==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                mFeeAmount = jsonObject.getDouble("fee");
                                tvSendConfirmFeeAmount.setText(MonixUtils.getFormatMoney(mFeeAmount) + " " + sendCurrency);
                                // The quoted pay amount replaces the label, so the screen shows
                                // customer_payment_amount while createSend may post sendAmount.
                                customer_payment_amount = jsonObject.getDouble("customer_payment_amount");
                                recepientAmount = jsonObject.getDouble("remittance_amount");
                                tvSendConfirmSendAmount.setText(MonixUtils.getFormatMoney(customer_payment_amount) + " " + sendCurrency);
                                tvSendConfirmRecipientGets.setText(MonixUtils.getFormatMoney(recepientAmount) + " " + recepientCurrency);
                            } else {
                                String msg = jsonObject.getString("msg");
                                String returnCode = jsonObject.getString("return_code");
                                if (!returnCode.equals("RE_LOGIN")) {//token过期时不再处理
                                    // Same timeout handling as createSend: refreshing shows
                                    // loadingFragment1 and requests a new rate, and that rate's
                                    // success calls this method again.
                                    if (returnCode.equals("RATE_TIMEOUT")) {//汇率过期
                                        ExchangeTimeOutFragment exchangeTimeOutFragment = new ExchangeTimeOutFragment(MonixSendConfirmActivity.this);
                                        exchangeTimeOutFragment.show(getSupportFragmentManager(), TAG);
                                        exchangeTimeOutFragment.setListener(new ExchangeTimeOutFragment.RefreshExchangeRateListener() {
                                            @Override
                                            public void refreshExchangeRate() {
                                                loadingFragment1 = new LoadingFragment(MonixSendConfirmActivity.this, getString(R.string.refresh_rate));
                                                loadingFragment1.show(getSupportFragmentManager(), TAG);
                                                getSendExchangeRate();
                                            }
                                        });
                                    } else {
                                        MonixUtils.showToast(MonixSendConfirmActivity.this, msg, 2);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // On network failure the fields keep their previous values, and the labels
                        // still show the last quote.
                        MonixUtils.showToast(MonixSendConfirmActivity.this, MonixUtils.getInternetError(MonixSendConfirmActivity.this, error_msg), 2);
                    }
                });
    }

    /***调用银联卡验证收款人信息
     *
     */
    private void veryRecipient() {
        // Checks a CNY payee with the card network before a fast send. Any reply that reaches
        // onSuccess first calls getSendReason, whatever its content; only an explicit success
        // false opens the advanced-transfer dialog. A transport failure hides the page loading and
        // shows a toast without loading reasons.
        String currency_number = "";
        String bankAccount = "";
        String name = "";
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        LoginUserBean loginUserBean = (LoginUserBean) SPUtils.getBean(this, "LoginUserBean");
        if (mSingleAccountBean != null) {
            bankAccount = mSingleAccountBean.getBank_account_number();
            // Last name and first name are joined without a separator and converted to pinyin by
            // TextPinyinUtil before being sent as payeeName.
            String accountName = mSingleAccountBean.getLast_name() + mSingleAccountBean.getFirst_name();
            name = TextPinyinUtil.getInstance().getPinyin(accountName);
            currency_number = mSingleAccountBean.getCurrency_number();
        }
        Map<String, Object> map = new HashMap<>();
        // The amount uses Double's toString, so 100.0 is sent as "100.0", not decimalFormat's
        // "100".
        map.put("trxAmt", recepientAmount + "");
        map.put("trxCurrency", currency_number);
        map.put("payeePan", bankAccount);
        map.put("payeeName", name);
        map.put("payerName", "Northwind");
        JSONObject payerInfo = new JSONObject();
        try {
            payerInfo.put("payerNationality", mNationalityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Converting through Gson's Map makes payerInfo serialise as a nested JSON object inside
        // the body, not as a quoted string.
        map.put("payerInfo", new Gson().fromJson(payerInfo.toString(), Map.class));
        String jsonBody = new Gson().toJson(map);
        OkLogger.e(TAG, "==验证收款人请求==" + jsonBody);
        OkHttpUtils.get()
                .post("https://mg.transfer.example/acceptor/Verification/VerifyMePayee", jsonBody, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        OkLogger.e(TAG, "==验证收款人成功返回==" + response);
                        // Called before the reply is parsed, so reasons and the confirm button
                        // load even when the card is not supported.
                        getSendReason(mSingleAccountBean.getId());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (!success) {
                                // Confirm reopens the picker for network "3" with fast send off,
                                // using request code 2222. Cancel goes to MainActivity, and this
                                // screen stays on the back stack.
                                TipsDailogAndroidXFragment dailog = new TipsDailogAndroidXFragment(MonixSendConfirmActivity.this, "", getString(R.string.tips_the_yinlianka_not_support_the_advanced_transfer), getString(R.string.advanced_transfer), false);
                                dailog.show(getSupportFragmentManager(), TAG);
                                dailog.setConfirmListener(new TipsDailogAndroidXFragment.ConfirmListener() {
                                    @Override
                                    public void confirm() {
                                        isChangeRecipient = true;
                                        Intent intent = new Intent(MonixSendConfirmActivity.this, MonixSelectRecipientsActivity.class);
                                        // Unlike the name-change path, this bundle omits
                                        // FeeAmount, the two currency ids and RecipientAccount,
                                        // and adds NationalityId and IsLocalTransfer.
                                        Bundle bundles = new Bundle();
                                        bundles.putBoolean("IsLocalTransfer", false);
                                        bundles.putString("NetworkId", "3");
                                        bundles.putBoolean("IsFastSend", false);
                                        bundles.putBoolean("IsUploadReceiveAmount", isUploadReceiveAmount);
                                        bundles.putDouble("SendAmount", sendAmount);
                                        bundles.putDouble("RecepientAmount", recepientAmount);
                                        bundles.putString("SendCurrency", sendCurrency);
                                        bundles.putString("RecepientCurrency", recepientCurrency);
                                        bundles.putDouble("ExchangeRate", exchangeRate);
                                        bundles.putString("RateID", mRateID);
                                        bundles.putString("NationalityId", mNationalityId);
                                        bundles.putBoolean("IsCanUseFasterSend", isCanUseFasterSend);
                                        bundles.putBoolean("IsCanUseAlipay", isCanUseAlipay);
                                        bundles.putBoolean("IsCanUseBankSend", isCanUseBankSend);
                                        bundles.putBoolean("IsChangeRecipient", isChangeRecipient);
                                        intent.putExtras(bundles);
                                        startActivityForResult(intent, 2222);
                                    }
                                });
                                dailog.setCancellListener(new TipsDailogAndroidXFragment.CancellListener() {
                                    @Override
                                    public void cancell() {
                                        startActivity(new Intent(MonixSendConfirmActivity.this, MainActivity.class));
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        hideLoadingView();
                        OkLogger.e(TAG, "==验证收款人失败返回==" + error_msg);
                        MonixUtils.showToast(MonixSendConfirmActivity.this, MonixUtils.getInternetError(MonixSendConfirmActivity.this, error_msg), 2);
                    }
                });

    }


    /**
     * 查询汇款原因
     *
     * @param recipient_id 收款人id
     */
    private void getSendReason(String recipient_id) {
        String token = (String) SPUtils.get(this, "token_MONIX", "");
        String language = (String) SPUtils.get(this, "language", "English");
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("remitter_type", mSingleAccountBean.getType());
        map.put("recipient_id", recipient_id);
        String jsonBody = new Gson().toJson(map);
        OkLogger.e(TAG, "==获取汇款原因请求==" + maskToken(jsonBody, token));
        OkHttpUtils.get()
                .post("https://mg.transfer.example/transfer/send/Get_Reason_List", jsonBody, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        OkLogger.e(TAG, "==获取汇款原因成功返回==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                hideLoadingView();
                                initBTN();
                                JSONArray reasonsArray = jsonObject.getJSONArray("reasons");
                                mSendReasonList.clear();
                                for (int i = 0; i < reasonsArray.length(); i++) {
                                    SendReasonBean sendReasonBean = new SendReasonBean();
                                    JSONObject reasonJson = reasonsArray.getJSONObject(i);
                                    sendReasonBean.setSend_reason_id(reasonJson.getString("reason_id"));
                                    sendReasonBean.setAcceptor_id(reasonJson.getString("acceptor_id"));
                                    sendReasonBean.setReason_description(reasonJson.getString("reason_description"));
                                    sendReasonBean.setReason_english_description(reasonJson.getString("reason_english_description"));
                                    // A null reason_code is stored as an empty string. The other
                                    // four keys must be present, or the JSONException stops the
                                    // whole list.
                                    if (!reasonJson.isNull("reason_code")) {
                                        sendReasonBean.setReason_code(reasonJson.getString("reason_code"));
                                    } else {
                                        sendReasonBean.setReason_code("");
                                    }

                                    mSendReasonList.add(sendReasonBean);
                                }

                                // Two or more reasons leave the row enabled. Exactly one fixes the
                                // choice: arrow hidden, row disabled. None disables the row and
                                // tells the user, leaving mReasonId as it was.
                                if (mSendReasonList.size() > 0) {
                                    llSendConfirmAddReason.setEnabled(true);
                                    SendReasonBean sendReasonBean = mSendReasonList.get(0);
                                    mReasonId = sendReasonBean.getSend_reason_id();
                                    if (language.equals("简体中文")) {
                                        tvSendDetailsAddReason.setText(sendReasonBean.getReason_description());
                                    } else {
                                        tvSendDetailsAddReason.setText(sendReasonBean.getReason_english_description());
                                    }
                                    mSendReason = tvSendDetailsAddReason.getText().toString();
                                    if (mSendReasonList.size() == 1) {
                                        ivSendConfirmAddReason.setVisibility(View.GONE);
                                        llSendConfirmAddReason.setEnabled(false);
                                    }
                                } else {
                                    llSendConfirmAddReason.setEnabled(false);
                                    MonixUtils.showToast(MonixSendConfirmActivity.this, getString(R.string.reason_for_remittance_is_empty), 2);
                                }
                            } else {
                                // A failure reply only shows msg; the loading view and the button
                                // stay as they were.
                                String msg = jsonObject.getString("msg");
                                MonixUtils.showToast(MonixSendConfirmActivity.this, msg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        hideLoadingView();
                        OkLogger.e("LoginActivity", "==statusCode==" + statusCode + "==error_msg==" + error_msg);
                        MonixUtils.showToast(MonixSendConfirmActivity.this, MonixUtils.getInternetError(MonixSendConfirmActivity.this, error_msg), 2);
                    }
                });
    }

    /**
     * 获取当前用户个人信息
     */
    private void getPersonInfo() {
        // Fetches the user's KYC person with the wallet "token" key and stores a reduced
        // PersonBean under "Person". verify_status 0 offers help, 1 starts createSend, 2 offers
        // KYC editing, and any other status or a null person does nothing more. return_code "0"
        // opens SendTipsActivity.
        String token = (String) SPUtils.get(this, "token", "");
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        String jsonBody = new Gson().toJson(map);
        OkLogger.e(TAG, "==获取当前用户对应的自然人信息请求==" + maskToken(jsonBody, token));
        OkHttpUtils.get()
                .post("https://g.wallet.example/kyc/get_person_info", jsonBody, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        OkLogger.e(TAG, "==获取当前用户对应的自然人信息成功返回==" + response);
                        // Dismissed before parsing, so every reply, including a malformed one,
                        // ends the confirm spinner.
                        loadingFragment.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                if (!jsonObject.isNull("person")) {
                                    JSONObject personJSON = jsonObject.getJSONObject("person");
                                    boolean is_delete = personJSON.getBoolean("is_delete");
                                    String remark = personJSON.getString("remark");
                                    PersonBean personBean = new PersonBean();
                                    personBean.setId(personJSON.getString("id"));
                                    personBean.setId_Nationality((personJSON.getString("nationality_id")));
                                    personBean.setName_Nationality(personJSON.getString("nationality_name"));
                                    personBean.setFirst_name(personJSON.getString("first_name"));
                                    if (personJSON.isNull("middle_name")) {
                                        personBean.setMiddle_name("");
                                    } else {
                                        personBean.setMiddle_name(personJSON.getString("middle_name"));
                                    }
                                    personBean.setLast_name(personJSON.getString("last_name"));
                                    personBean.setBirthday(personJSON.getString("birthday"));
                                    personBean.setGender(personJSON.getInt("gender"));
                                    personBean.setCountry_id(personJSON.getInt("country_id"));
                                    personBean.setPhoto_path(personJSON.getString("photobox"));

                                    // The loop breaks after its first pass, so only the first
                                    // contact is kept, as a one-element array string. An empty
                                    // array leaves contact_infos unset.
                                    JSONArray contack_infos_array = personJSON.getJSONArray("contact_infos");
                                    JSONArray contack_infos_array_find = new JSONArray();
                                    JSONObject contack_infos_json_find = new JSONObject();
                                    for (int i = 0; i < contack_infos_array.length(); i++) {
                                        JSONObject contack_infos_json = contack_infos_array.getJSONObject(i);
                                        contack_infos_json_find.put("type", contack_infos_json.getInt("type"));
                                        contack_infos_json_find.put("value", contack_infos_json.getString("value"));
                                        contack_infos_array_find.put(0, contack_infos_json_find);
                                        personBean.setContact_infos(contack_infos_array_find.toString());
                                        break;
                                    }
                                    // Identifications and addresses are reduced the same way, to
                                    // their first entry as a one-element JSON array string;
                                    // missing or empty arrays leave them unset. Any absent inner
                                    // key throws JSONException, which skips everything after it,
                                    // including the status switch.
                                    if (!personJSON.isNull("identifications")) {
                                        JSONArray identifications_array = personJSON.getJSONArray("identifications");
                                        if (identifications_array.length() > 0) {
                                            JSONArray identifications_array_find = new JSONArray();
                                            JSONObject identifications_json_find = new JSONObject();
                                            JSONObject identifications_json = identifications_array.getJSONObject(0);
                                            identifications_json_find.put("identification_type_id", identifications_json.getString("identification_type_id"));
                                            identifications_json_find.put("attach_path", identifications_json.getString("attach_path"));
                                            identifications_json_find.put("attach_path_1", identifications_json.getString("attach_path_1"));
                                            identifications_json_find.put("value", identifications_json.getString("value"));
                                            identifications_json_find.put("effective_date", identifications_json.getString("effective_date"));
                                            identifications_json_find.put("additional_data", identifications_json.getString("additional_data"));
                                            identifications_json_find.put("additional_data1", identifications_json.getString("additional_data1"));
                                            identifications_json_find.put("issuing_country", identifications_json.getString("issuing_country"));
                                            identifications_json_find.put("issuing_country_code", identifications_json.getString("issuing_country_code"));
                                            JSONObject identification_type_json = identifications_json.getJSONObject("identification_type");
                                            identifications_json_find.put("name", identification_type_json.getString("name"));
                                            identifications_json_find.put("english_name", identification_type_json.getString("english_name"));
                                            identifications_array_find.put(0, identifications_json_find);
                                            personBean.setIdentifications(identifications_array_find.toString());
                                        }
                                    }
                                    if (!personJSON.isNull("address_infos")) {
                                        JSONArray address_infos_array = personJSON.getJSONArray("address_infos");
                                        if (address_infos_array.length() > 0) {
                                            JSONArray address_info_array_find = new JSONArray();
                                            JSONObject address_info_json_find = new JSONObject();
                                            JSONObject address_info_json = address_infos_array.getJSONObject(0);
                                            address_info_json_find.put("country_id", address_info_json.getInt("country_id"));
                                            address_info_json_find.put("country_name", address_info_json.getString("country_name"));
                                            address_info_json_find.put("province_id", address_info_json.getInt("province_id"));
                                            address_info_json_find.put("province_name", address_info_json.getString("province_name"));
                                            address_info_json_find.put("city_id", address_info_json.getInt("city_id"));
                                            address_info_json_find.put("city_name", address_info_json.getString("city_name"));
                                            address_info_json_find.put("district_id", address_info_json.getInt("district_id"));
                                            address_info_json_find.put("district_name", address_info_json.getString("district_name"));
                                            address_info_json_find.put("postcode", address_info_json.getString("postcode"));
                                            address_info_json_find.put("street_address_two", address_info_json.getString("street_address_two"));
                                            address_info_json_find.put("street_address_one", address_info_json.getString("street_address_one"));
                                            address_info_array_find.put(0, address_info_json_find);
                                            personBean.setAddress_infos(address_info_array_find.toString());
                                        }
                                    }

                                    // The bean is saved before the switch, so the status is stored
                                    // even when no case matches.
                                    int verify_status = personJSON.getInt("verify_status");
                                    personBean.setVerify_status(verify_status);
                                    SPUtils.putBean(MonixSendConfirmActivity.this, "Person", personBean);
                                    switch (verify_status) {
                                        case 0://待审核
                                            TipsDailogAndroidXFragment dailog = new TipsDailogAndroidXFragment(MonixSendConfirmActivity.this, "", getString(R.string.tips_kyc_be_pending), getString(R.string.btn_text_need_help), false);
                                            dailog.setConfirmListener(new TipsDailogAndroidXFragment.ConfirmListener() {
                                                @Override
                                                public void confirm() {
                                                    MonixUtils.startToHelp(MonixSendConfirmActivity.this);
                                                }
                                            });
                                            dailog.show(getSupportFragmentManager(), TAG);
                                            break;
                                        case 1:
                                            // A new loadingFragment covers createSend. Its
                                            // callbacks dismiss this instance, not the one from
                                            // the confirm click.
                                            loadingFragment = new LoadingFragment(MonixSendConfirmActivity.this, getString(R.string.send_is_creating));
                                            loadingFragment.show(getSupportFragmentManager(), TAG);
                                            createSend();
                                            break;
                                        case 2://已拒绝
                                            TipsDailogAndroidXFragment dailog2 = new TipsDailogAndroidXFragment(MonixSendConfirmActivity.this, "", getString(R.string.tips_kyc_be_refused), getString(R.string.to_modify), false);
                                            dailog2.setConfirmListener(new TipsDailogAndroidXFragment.ConfirmListener() {
                                                @Override
                                                public void confirm() {
                                                    MonixUtils.editKyc(MonixSendConfirmActivity.this);
                                                }
                                            });
                                            dailog2.show(getSupportFragmentManager(), TAG);
                                            break;
                                    }
                                }
                            } else {
                                String return_code = jsonObject.getString("return_code");
                                // return_code "0" leads to the tips screen with IsSendTips false
                                // instead of a toast; any other code shows msg.
                                if (return_code.equals("0")) {
                                    Intent intent = new Intent(MonixSendConfirmActivity.this, SendTipsActivity.class);
                                    intent.putExtra("IsSendTips", false);
                                    startActivity(intent);
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    MonixUtils.showToast(MonixSendConfirmActivity.this, msg, 2);
                                }
                            }
                        } catch (JSONException e) {
                            // Parse errors are only logged; the spinner was already dismissed
                            // above.
                            OkLogger.e(TAG, "==statusCode==" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        OkLogger.e(TAG, "==获取当前用户对应的自然人信息失败返回==" + error_msg);
                        // A network failure ends the spinner and nothing is sent.
                        loadingFragment.dismiss();
                        MonixUtils.showToast(MonixSendConfirmActivity.this, MonixUtils.getInternetError(MonixSendConfirmActivity.this, error_msg), 2);
                    }
                });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "==onActivityResult==");
        if (requestCode == 521) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            if (resultCode == RESULT_OK) {
                // data is read without a null check, so a RESULT_OK reply is expected to carry
                // extras.
                initDataEvent(data.getExtras());
                loadData();
                // Runs after initDataEvent, which may already have requested a rate after a
                // network switch, so two rate requests can go out. Each success re-quotes the fee.
                getSendExchangeRate();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_monix_send_confirm;
    }
}
