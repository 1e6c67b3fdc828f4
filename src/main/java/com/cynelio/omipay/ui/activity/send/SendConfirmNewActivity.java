/*
 * Shows the last confirmation step for sending money to a saved recipient and runs the chain of
 * gateway requests that creates the transfer and pays for it. initData reads amounts, currency
 * ids, the rate id and the recipient and account beans from the launching intent and fills the
 * summary. It then asks for the recipient's tcnc settings, and a successful answer to that starts
 * the reason-list request; the wallet account list is loaded too when none was passed in. The
 * confirm button calls createSend, whose returned id feeds getOfflineCollectionAccount, whose
 * payment sheet calls sendConfirm to open the next screen. Reason, reference and rate id are
 * shared fields, written by pickers, child-activity results and rate refreshes, and read when the
 * order is created.
 */
package com.cynelio.omipay.ui.activity.send;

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
import com.cynelio.omipay.base.BaseActivityTwo;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.bean.SendReasonBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.bean.TransactionReferenceBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.WithdrawOrSendSuccessfulActivity;
import com.cynelio.omipay.ui.activity.account.AddRemittanceReasonActivity;
import com.cynelio.omipay.ui.activity.topup.PoliWebActivity;
import com.cynelio.omipay.ui.fragment.ConfirmPaymentFragment;
import com.cynelio.omipay.ui.fragment.ExchangeTimeOutFragment;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendConfirmNewActivity extends BaseActivityTwo {

    @BindView(R.id.tv_send_confirm_send_amount)
    TextView tvSendConfirmSendAmount;
    @BindView(R.id.tv_send_confirm_recipient_gets)
    TextView tvSendConfirmRecipientGets;
    @BindView(R.id.tv_send_confirm_exchange_rate)
    TextView tvSendConfirmExchangeRate;
    @BindView(R.id.tv_send_confirm_account_name)
    TextView tvSendConfirmAccountName;
    /**
     * Shows only a masked form of the recipient's bank account or IBAN-style number; initData
     * decides which number and which mask.
     */
    @BindView(R.id.tv_send_confirm_bank_account)
    TextView tvSendConfirmBankAccount;
    @BindView(R.id.tv_send_details_add_reason)
    TextView tvSendDetailsAddReason;
    /**
     * Tapping this row opens either the picker or AddRemittanceReasonActivity. getSendReason
     * disables it when the server returns exactly one reason.
     */
    @BindView(R.id.ll_send_confirm_add_reason)
    LinearLayout llSendConfirmAddReason;
    /**
     * Arrow on the reason row; getSendReason hides it when only one reason exists, so a one-item
     * list shows no affordance to change it.
     */
    @BindView(R.id.iv_send_confirm_add_reason)
    ImageView ivSendConfirmAddReason;
    @BindView(R.id.tv_send_details_add_send_reference)
    TextView tvSendDetailsAddSendReference;
    /**
     * Reference row. It starts in whatever state the layout gives it, and getTcncByRecipient then
     * sets it VISIBLE or GONE from reference_is_enable.
     */
    @BindView(R.id.ll_send_confirm_add_send_reference)
    LinearLayout llSendConfirmAddSendReference;
    @BindView(R.id.tv_send_confirm_bank_name)
    TextView tvSendConfirmBankName;
    /**
     * Title above the account number. initData swaps its text to CLABE, CBU, CCI or IBAN for
     * certain currency ids, and only when an IBAN value is present.
     */
    @BindView(R.id.tv_send_confirm_bank_account_title)
    TextView tvSendConfirmBankAccountTitle;

    /**
     * Raw strings from the launching intent. sendAmount and recepientAmount go through
     * Double.valueOf in initData, so they must be non-null numeric text or the screen throws
     * before the summary is drawn.
     */
    private String sendAmount;
    private String recepientAmount;
    private String sendCurrency;
    private String recepientCurrency;
    /**
     * Text of the rate as received. getSendExchangeRate replaces it with String.valueOf of the
     * refreshed double.
     */
    private String exchangeRate;
    /**
     * Loading dialog shared by the whole create-and-pay chain. initBTN shows it before createSend,
     * and on success it stays up until getOfflineCollectionAccount's callback dismisses it. The
     * payment sheet's send callback replaces it with a new instance before sendConfirm, whose
     * callbacks dismiss that one.
     */
    private LoadingFragment loadingFragment;
    /**
     * Loading dialog used only for a rate refresh. It is created in the RATE_TIMEOUT listeners
     * right before getSendExchangeRate, and that method's callbacks dismiss it.
     */
    private LoadingFragment loadingFragment1;

    /**
     * Wallet account offered as a payment choice. It comes from the intent or, when absent, from
     * the first entry of getAccountList. getOfflineCollectionAccount puts it at the top of the
     * sheet tagged with offline id "-1".
     */
    private OmipayAccountBean mOmipayAccountBean;
    /**
     * Recipient being paid. Its id goes into the tcnc, reason and create requests, and its type
     * goes to AddRemittanceReasonActivity, so those paths all read it without a null check.
     */
    private SingleAccountBean mSingleAccountBean;

    private List<String> sendReasonList = new ArrayList<>();
    /**
     * Rate id sent as rate_id by createSend. It starts as the intent's RateID and is overwritten
     * by a successful getSendExchangeRate, so an order made after a refresh uses the newly locked
     * rate.
     */
    private String mRateID;
    /**
     * Reason text sent as "reason". It is set by the default pick in getSendReason, by the picker,
     * or by the AddRemittanceReasonActivity result.
     */
    private String mSendReason = "";
    /**
     * mCurrencyId is the collection currency, used only when re-requesting the rate.
     * mSendCurrencyId is the paying currency, sent in create, rate and offline-account requests.
     * It is also parsed with Integer.parseInt for the payment sheet, so it must be numeric text
     * there.
     */
    private String mCurrencyId;
    private String mSendCurrencyId;
    /**
     * Stays false unless a successful tcnc answer carries reference_is_enable true. Both tcnc
     * callbacks show the reference row only when this is true.
     */
    private boolean reference_is_enable = false;
    /**
     * Reference rules from the tcnc answer, handed to AddSendReferenceActivity. It remains null
     * when the answer has no tcnc object, and the reference row is hidden in that case.
     */
    private TransactionReferenceBean referenceBean;
    /**
     * Full reference text sent as "message" in createSend. The row label may show a shortened
     * copy, but this field keeps the untrimmed value.
     */
    private String mReference = "";
    /**
     * Selects which amount createSend uploads. When true the recipient amount goes as
     * input_receive_amount; otherwise the send amount goes as amount, and never both.
     */
    private boolean isUploadReceiveAmount = false;

    /**
     * Reasons from the server in response order. The picker and the result matcher both rely on
     * this order. getSendReason appends to it rather than clearing it.
     */
    private List<SendReasonBean> mSendReasonList = new ArrayList<>();
    /**
     * Id and code of the chosen reason, sent with createSend. They start empty, so an order made
     * before any reason is chosen sends empty strings.
     */
    private String mReasonId = "";
    private String mReasonCode = "";
    /**
     * getSendReason sets this false when any returned reason has id "99". From then on
     * onViewClicked opens AddRemittanceReasonActivity instead of the picker.
     */
    private Boolean isShowSendReasonListView = true;//是否显示列表里的汇款原因


    @Override
    public int getLayoutId() {
        return R.layout.activity_send_confirm_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind runs, so any code that touches the bound
        // views has to run after it.
        ButterKnife.bind(this);
    }


    @Override
    public void initUI() {
        // Sets up the toolbar, status bar colour and the bottom confirm button; no network calls
        // start here.
        initToolbar(getString(R.string.title_send_confirm_details));
        SetStatusBarColor(R.color.white);
        initBTN();
    }

    @Override
    public void initData() {

        // Both beans may be absent. A missing SingleAccountBean skips the recipient section and
        // the tcnc and reason requests, and a missing OmipayAccountBean triggers getAccountList
        // below.
        mOmipayAccountBean = (OmipayAccountBean) getIntent().getSerializableExtra("OmipayAccountBean");
        mSingleAccountBean = (SingleAccountBean) getIntent().getSerializableExtra("SingleAccountBean");
        // getExtras is dereferenced without a check, so this screen must be started with an extras
        // bundle.
        Bundle extras = getIntent().getExtras();

        // Defaults to false when the flag is absent, so createSend then uploads the send amount.
        isUploadReceiveAmount = extras.getBoolean("IsUploadReceiveAmount",false);
        mCurrencyId = extras.getString("CollectionCurrencyId");
        mSendCurrencyId = extras.getString("SendCurrencyId");
        sendAmount = extras.getString("SendAmount");
        recepientAmount = extras.getString("RecepientAmount");
        sendCurrency = extras.getString("SendCurrency");
        recepientCurrency = extras.getString("RecepientCurrency");
        exchangeRate = extras.getString("ExchangeRate");
        mRateID = extras.getString("RateID");

        // Everything recipient-dependent, including the tcnc and reason chain, runs only when a
        // recipient was passed.
        if (mSingleAccountBean != null) {
            // Type 2 recipients display their company name. Any other type joins first, middle and
            // last name in that order with nothing inserted between them.
            if (2 == mSingleAccountBean.getType()) {
                tvSendConfirmAccountName.setText(mSingleAccountBean.getCompany_name());
            } else {
                tvSendConfirmAccountName.setText(mSingleAccountBean.getFirst_name() + mSingleAccountBean.getMiddle_name() + mSingleAccountBean.getLast_name());
            }

            // Starts from the plain bank account number; the group of currency ids below swaps it
            // for the IBAN field.
            String accountNumber = mSingleAccountBean.getBank_account_number();
            // For currency ids 4, 5, 18, 34, 43 and 124 the IBAN field is shown instead of the
            // account number. If that IBAN is empty, both the title and the account text keep
            // their layout defaults.
            if (mSingleAccountBean.getCurrencyId() == 4 || mSingleAccountBean.getCurrencyId() == 5
                    || mSingleAccountBean.getCurrencyId() == 18 || mSingleAccountBean.getCurrencyId() == 34
                    || mSingleAccountBean.getCurrencyId() == 43  || mSingleAccountBean.getCurrencyId() == 124) {

                accountNumber = mSingleAccountBean.getIban();
                if (!TextUtils.isEmpty(accountNumber)) {
                    // Only 34, 43 and 124 get their own title; 4, 5 and 18 fall to the default
                    // IBAN title.
                    switch (mSingleAccountBean.getCurrencyId()) {
                        case 34:
                            tvSendConfirmBankAccountTitle.setText("CLABE");
                            break;
                        case 43:
                            tvSendConfirmBankAccountTitle.setText("CBU");
                            break;
                        case 124:
                            tvSendConfirmBankAccountTitle.setText("CCI");
                            break;
                        default:
                            tvSendConfirmBankAccountTitle.setText("IBAN");
                            break;
                    }
                    // Values shorter than 4 characters are shown whole, because substring would
                    // otherwise start at a negative index. For "123456789" the text becomes "****
                    // **** **** 6789", with only the last four characters kept.
                    if (accountNumber.length() < 4) {
                        tvSendConfirmBankAccount.setText(accountNumber);
                    } else {
                        tvSendConfirmBankAccount.setText("**** **** **** " + accountNumber.substring(accountNumber.length() - 4, accountNumber.length()));
                    }
                }
            } else {
                // Same masking rule for the plain account number; an empty number leaves the
                // account text as the layout set it.
                if (!TextUtils.isEmpty(accountNumber)) {
                    if (accountNumber.length() < 4) {
                        tvSendConfirmBankAccount.setText(accountNumber);
                    } else {
                        tvSendConfirmBankAccount.setText("**** **** **** " + accountNumber.substring(accountNumber.length() - 4, accountNumber.length()));
                    }
                }
            }

            // Starts the recipient chain: a successful tcnc answer calls getSendReason, which
            // fills the reason row.
            getTcncByRecipient(mSingleAccountBean.getId());
        }

        // Amounts are reparsed and formatted with the currency code after them. Double.valueOf
        // throws on null or non-numeric extras, which would abort initData here.
        tvSendConfirmSendAmount.setText(OmipayUtils.getFormatMoney(Double.valueOf(sendAmount)) + " " + sendCurrency);
        tvSendConfirmRecipientGets.setText(OmipayUtils.getFormatMoney(Double.valueOf(recepientAmount)) + " " + recepientCurrency);
        // Rate line built from raw strings. With sendCurrency "X", exchangeRate "0.5" and
        // recepientCurrency "Y" it reads "1 X=0.5 Y".
        tvSendConfirmExchangeRate.setText("1 " + sendCurrency + "=" + exchangeRate + " " + recepientCurrency);

        // The loading view is hidden right away when an account was passed in. Otherwise
        // getAccountList hides it when its request finishes, whether it succeeds or fails.
        if (mOmipayAccountBean == null) {
            getAccountList();
        } else {
            hideLoadingView();
        }

    }

    @OnClick({R.id.ll_send_confirm_add_reason, R.id.ll_send_confirm_add_send_reference})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_send_confirm_add_reason:
                // Picker mode uses the server reason list. The other mode opens a separate screen,
                // chosen when getSendReason finds a reason with id "99".
                if (isShowSendReasonListView) {
                    showSendReasonDialog();
                } else {
                    //跳转到添加汇款原因界面
                    Intent intent = new Intent(this, AddRemittanceReasonActivity.class);
                    // Reads mSingleAccountBean directly, so this branch relies on a recipient
                    // having been passed to the screen.
                    intent.putExtra("RecipientType", mSingleAccountBean.getType());
                    intent.putExtra("SendReasonList", (Serializable) mSendReasonList);
                    // Request code 123 is matched in onActivityResult, which reads the "Reason"
                    // and "Position" extras from the result.
                    startActivityForResult(intent, 123);
                }
                break;
            case R.id.ll_send_confirm_add_send_reference:
                // Passes the current rules and reference so the editor can prefill them; the
                // result comes back under request code 456.
                Intent intent = new Intent(this, AddSendReferenceActivity.class);
                intent.putExtra("TransactionReferenceBean", referenceBean);
                intent.putExtra("Reference", mReference);
                startActivityForResult(intent, 456);
                break;
        }
    }

    private void initBTN() {
        // Confirm starts the create-and-pay chain. A new loadingFragment is shown first, because
        // createSend's callbacks and the next step's callbacks dismiss that same field.
        setBottomButton(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建汇款单
                loadingFragment = new LoadingFragment(SendConfirmNewActivity.this, null);
                loadingFragment.show(getSupportFragmentManager(), TAG);
                createSend();
            }
        });
    }

    private void initSendReasonList() {
        sendReasonList.add("Advertising Fees");
        sendReasonList.add("Expense Reimbursement");
        sendReasonList.add("Financial Services");
        sendReasonList.add("Legal Services");
        sendReasonList.add("Medical Reimbursement");
        sendReasonList.add("Payroll");
        sendReasonList.add("Processing");
        sendReasonList.add("Trade Related Services");
        sendReasonList.add("Transaction between Banks");
        sendReasonList.add("Transportation Costs");
        sendReasonList.add("Travel Related Services");
        sendReasonList.add("Personal");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so the current reason and reference stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 123:
                    // Position -1 is the default returned when the child gives no position.
                    String reason = data.getStringExtra("Reason");
                    int position = data.getIntExtra("Position", -1);
                    OkLogger.e(TAG, "==汇款原因枚举==" + position);
                    tvSendDetailsAddReason.setText(reason);
                    mSendReason = reason;

                    // With no position, the order is tagged with reason id "99" and code "Other"
                    // while the typed text becomes mSendReason.
                    if (position == -1) {
                        mReasonId = "99";
                        mReasonCode = "Other";
                    } else {
                        // A listed reason is matched back to its bean by description text in the
                        // current language, simplified Chinese or English. If several beans share
                        // the text the last one wins. If none matches, the earlier id and code
                        // stay as they were.
                        String language = (String) SPUtils.get(this, "language", "English");
                        for (int i = 0; i < mSendReasonList.size(); i++) {
                            SendReasonBean bean = mSendReasonList.get(i);
                            if (language.equals("简体中文")) {
                                if (reason.equals(bean.getReason_description())) {
                                    mReasonId = bean.getSend_reason_id();
                                    mReasonCode = bean.getReason_code();
                                }
                            } else {
                                if (reason.equals(bean.getReason_english_description())) {
                                    mReasonId = bean.getSend_reason_id();
                                    mReasonCode = bean.getReason_code();
                                }
                            }
                        }
                    }
                    break;
                case 456:
                    // The full text is kept for createSend. An empty result clears mReference but
                    // leaves the old label text on screen.
                    mReference = data.getStringExtra("Reference");
                    if (!TextUtils.isEmpty(mReference)) {
                        // Long references are cut for display only. A 30-character reference shows
                        // its first 25 characters followed by "...".
                        if (mReference.length() > 25) {
                            tvSendDetailsAddSendReference.setText(mReference.substring(0, 25) + "...");
                        } else {
                            tvSendDetailsAddSendReference.setText(mReference);
                        }
                    }


                    break;
            }
        }
    }

    /**
     * 创建汇款单
     */
    private void createSend() {
        // Token and merchant come from SPUtils. The MerchantBean is dereferenced without a check,
        // so a signed-in merchant must be stored before this call.
        String token = (String) SPUtils.get(SendConfirmNewActivity.this, "token", "");
        MerchantBean merchant = (MerchantBean) SPUtils.getBean(SendConfirmNewActivity.this, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("merchant_id", merchant.getId());
            // Exactly one amount key is sent, picked by isUploadReceiveAmount.
            if (isUploadReceiveAmount){
                jsonObject.put("input_receive_amount", recepientAmount);
            }else {
                jsonObject.put("amount", sendAmount);
            }
            // The currency sent here is the send-side currency id, not the collection currency.
            jsonObject.put("currency_id", mSendCurrencyId);
            jsonObject.put("recipient_id", mSingleAccountBean.getId());
            jsonObject.put("rate_id", mRateID);
            // The reference goes to the server under the key "message"; it is an empty string when
            // the user never set one.
            jsonObject.put("message", mReference);

            // The reason id, code and text are whatever the default, the picker or the child
            // screen last wrote.
            jsonObject.put("reason_id", mReasonId);
            jsonObject.put("reason_code", mReasonCode);
            jsonObject.put("reason", mSendReason);
            // The request is logged before the token is added, so the logged JSON never contains
            // it; every request in this class keeps that order.
            OkLogger.e(TAG, "==创建汇款单请求==" + jsonObject);
            jsonObject.put("token", token);
            // Requests are tagged with this activity, so OkGo can find them by that tag.
            OkGo.<String>post("https://gateway.payapp.example/send/add")
                    .tag(SendConfirmNewActivity.this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            OkLogger.e(TAG, "==创建汇款单成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // getBoolean throws JSONException when "success" is missing, which
                                // falls into the catch below and shows the parse-error dialog.
                                Boolean success = jsonObject.getBoolean("success");
                                if (success){
                                    //统计转账确认详情事件
                                    Map<String, Object> map = new HashMap<>();
                                    // Analytics event sent through MobclickAgent with the chosen
                                    // reason, on successful creation only.
                                    map.put("screen_name", "确认详情");
                                    map.put("send_reason", mSendReason);
                                    MobclickAgent.onEventObject(SendConfirmNewActivity.this, "Confirm_details", map);

                                    // The new order id is carried into the payment step.
                                    // loadingFragment is left showing;
                                    // getOfflineCollectionAccount's callbacks dismiss it.
                                    String id_Send = jsonObject.getString("id");
                                    getOfflineCollectionAccount(id_Send);
                                }else {
                                    // On a refusal the dialog is dismissed before branching, so
                                    // all three refusal paths start without the spinner.
                                    loadingFragment.dismiss();
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    // RE_LOGIN shows the token-timeout text; confirming opens
                                    // SplashActivity and finishes this screen.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(SendConfirmNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.failed_create_remittance_slip), getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(SendConfirmNewActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else if (return_code.equals("RATE_TIMEOUT")) {
                                        // RATE_TIMEOUT offers a rate refresh instead of closing
                                        // the screen. Refreshing shows loadingFragment1 and calls
                                        // getSendExchangeRate, after which the user can confirm
                                        // again with the new mRateID.
                                        ExchangeTimeOutFragment exchangeTimeOutFragment = new ExchangeTimeOutFragment(SendConfirmNewActivity.this);
                                        exchangeTimeOutFragment.show(getSupportFragmentManager(), TAG);
                                        exchangeTimeOutFragment.setListener(new ExchangeTimeOutFragment.RefreshExchangeRateListener() {
                                            @Override
                                            public void refreshExchangeRate() {
                                                loadingFragment1 = new LoadingFragment(SendConfirmNewActivity.this, getString(R.string.refresh_rate));
                                                loadingFragment1.show(getSupportFragmentManager(), TAG);
                                                getSendExchangeRate();
                                            }
                                        });
                                    } else {
                                        // Any other refusal shows the server's msg, and confirming
                                        // the dialog closes this screen.
                                        OmipayUtils.showCustomDialog(SendConfirmNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.failed_create_remittance_slip), msg,
                                                new SweetAlertDialog.OnSweetClickListener() {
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
                                OkLogger.e(TAG, "==创建汇款单返回处理数据错误==" + e.getMessage());
                                // A malformed answer dismisses the spinner and shows the exception
                                // message; the screen stays open so the user can retry.
                                loadingFragment.dismiss();
                                OmipayUtils.showCustomDialog(SendConfirmNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.failed_create_remittance_slip), e.getMessage(),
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
                            // Transport failures are passed to OmipayUtils.handleError with the
                            // creation-failed title; the screen stays open.
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==创建汇款单失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(SendConfirmNewActivity.this, response, getString(R.string.failed_create_remittance_slip),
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
            // Only JSON building can fail here; without this dismiss the spinner shown by the
            // confirm button would stay on screen.
            loadingFragment.dismiss();
        }
    }

    /**
     * 确认通道付款
     */
    private void sendConfirm(String id_Send, int payment_method, String collection_account_id, String totalAmount) {
        // Pays for an order created by createSend. id_Send is that order id and payment_method
        // comes from ConfirmPaymentFragment. collection_account_id and totalAmount are only
        // forwarded to the next screen.
        String token = (String) SPUtils.get(SendConfirmNewActivity.this, "token", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id_Send);
            jsonObject.put("payment_method", payment_method);
            // Method 2 adds a fixed collection_channel_id of 3; method 3 adds the chosen offline
            // account id; any other method sends neither.
            if (payment_method == 2) {
                jsonObject.put("collection_channel_id", 3);
            }
            if (payment_method == 3) {
                jsonObject.put("offline_account_id", collection_account_id);
            }
            OkLogger.e(TAG, "==确认通道付款请求==" + jsonObject);
            jsonObject.put("token", token);
            // Before this request, the OkGo instance is given a new OkHttp client with 40-second
            // read, write and connect timeouts.
            OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder()
                    .readTimeout(40000, TimeUnit.MILLISECONDS)
                    .writeTimeout(40000, TimeUnit.MILLISECONDS)
                    .connectTimeout(40000, TimeUnit.MILLISECONDS)
                    .build());
            OkGo.<String>post("https://gateway.payapp.example/send/Confirm_Payment_Method")
                    .tag(SendConfirmNewActivity.this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The spinner is dismissed before parsing, so no path below needs to
                            // dismiss it again.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "==确认通道付款成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // Every listed key is read with a getter that throws on a
                                    // missing key, so any absent field falls into the parse-error
                                    // dialog rather than opening a screen.
                                    JSONObject jsonSend = jsonObject.getJSONObject("send");
                                    String id = jsonSend.getString("id");
                                    String recipient_name = jsonSend.getString("recipient_name");
                                    String recipient_id = jsonSend.getString("recipient_id");
                                    String create_date_time = jsonSend.getString("create_date_time");
                                    String complete_time = jsonSend.getString("complete_time");
                                    String expected_refund_accounting_date = jsonSend.getString("expected_refund_accounting_date");
                                    String payment_currency_number = jsonSend.getString("payment_currency_number");
                                    String remittance_currency_number = jsonSend.getString("remittance_currency_number");
                                    double input_amount = jsonSend.getDouble("input_amount");
                                    double payment_amount = jsonSend.getDouble("payment_amount");
                                    double input_receive_amount = jsonSend.getDouble("input_receive_amount");
                                    double front_fee_amount = jsonSend.getDouble("front_fee_amount");
                                    double front_exchange_rate = jsonSend.getDouble("front_exchange_rate");
                                    int status = jsonSend.getInt("status");
                                    // This local shadows the method parameter, so the routing
                                    // below uses the server's payment_method, not the one the
                                    // sheet passed in.
                                    int payment_method = jsonSend.getInt("payment_method");
                                    boolean is_refund = jsonSend.getBoolean("is_refund");
                                    String reason = jsonSend.getString("reason");
                                    String message = jsonSend.getString("message");


                                    JSONObject jsonRecipient = jsonObject.getJSONObject("recipient");
                                    // Scans the recipient's detail fields. For field ids "20",
                                    // "35", "23", "38" or "39" the value is taken, and when
                                    // several are present the last one in the array is kept. It
                                    // stays empty when none match.
                                    JSONArray detailsArray = jsonRecipient.getJSONArray("details");
                                    String bank_account_number = "";
                                    for (int j = 0; j < detailsArray.length(); j++) {
                                        JSONObject jsonObject1 = detailsArray.getJSONObject(j);
                                        String field_id = jsonObject1.getString("field_id");
                                        if (field_id.equals("20") || field_id.equals("35") || field_id.equals("23") ||
                                            field_id.equals("38") || field_id.equals("39")) {
                                            bank_account_number = jsonObject1.getString("value");
                                        }
                                    }


                                    // Method 2 opens the pay_url from pay_info in PoliWebActivity.
                                    if (2 == payment_method) {
                                        /*
                                         * 使用poli支付
                                         */

                                        JSONObject jsonPayInfo = jsonObject.getJSONObject("pay_info");
                                        String pay_url = jsonPayInfo.getString("pay_url");

                                        Intent intent = new Intent(SendConfirmNewActivity.this, PoliWebActivity.class);
                                        intent.putExtra("URL", pay_url);
                                        startActivity(intent);
                                    } else if (3 == payment_method) {//使用线下账户支付
                                        /*
                                         * 跳转到向下面的账户进行转账的界面
                                         */
                                        String reference = jsonSend.getString("reference");

                                        // Method 3 opens SendTipsActivity with the order id, the
                                        // offline account and the reference returned in the send
                                        // object. totalAmount comes from the payment sheet.
                                        Intent intent = new Intent(SendConfirmNewActivity.this, SendTipsActivity.class);
                                        intent.putExtra("ID_Send", id_Send);
                                        intent.putExtra("offline_collection_account_id", collection_account_id);
                                        intent.putExtra("SendCurrencyId", mSendCurrencyId);
                                        intent.putExtra("SendCurrencyNumber", sendCurrency);
                                        intent.putExtra("TotalAmount", totalAmount);
                                        intent.putExtra("Reference", reference);
                                        startActivity(intent);
                                    } else { //OMI钱包支付
                                        /*
                                         * 跳转到转账成功界面
                                         */
                                        //统计完成支付事件
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("screen_name", "汇款完成支付");
                                        MobclickAgent.onEventObject(SendConfirmNewActivity.this, "Complete_payment", map);

                                        // Any other method is treated as finished. The success
                                        // screen gets the returned order fields plus the bank
                                        // account number found above. This screen is not finished
                                        // by this branch.
                                        Intent intent = new Intent(SendConfirmNewActivity.this, WithdrawOrSendSuccessfulActivity.class);
                                        intent.putExtra("Type", Constants.Transfer_Type_Send);
                                        intent.putExtra("id", id);
                                        intent.putExtra("create_date_time", create_date_time);
                                        intent.putExtra("complete_time", complete_time);
                                        intent.putExtra("expected_refund_accounting_date", expected_refund_accounting_date);
                                        intent.putExtra("payment_currency_number", payment_currency_number);
                                        intent.putExtra("receive_currency_number", remittance_currency_number);
                                        intent.putExtra("send_amount", input_amount);
                                        intent.putExtra("payment_amount", payment_amount);
                                        intent.putExtra("recipient_id", recipient_id);
                                        intent.putExtra("recipient_name", recipient_name);
                                        intent.putExtra("bank_account_number", bank_account_number);
                                        intent.putExtra("recipient_amount", input_receive_amount);
                                        intent.putExtra("fee_amount", front_fee_amount);
                                        // The rate is passed as text by concatenating the double
                                        // with an empty string.
                                        intent.putExtra("front_exchange_rate", front_exchange_rate + "");
                                        intent.putExtra("status", status);
                                        intent.putExtra("payment_method", payment_method);
                                        intent.putExtra("is_refund", is_refund);
                                        intent.putExtra("reason", reason);
                                        intent.putExtra("Message", message);
                                        startActivity(intent);
                                    }

                                } else {
                                    // Refusals here show the send-failed title. RE_LOGIN returns
                                    // to SplashActivity, and any other code shows msg and finishes
                                    // this screen when confirmed.
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(SendConfirmNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.send_failed), getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(SendConfirmNewActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(SendConfirmNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.send_failed), msg,
                                                new SweetAlertDialog.OnSweetClickListener() {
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
                                OkLogger.e(TAG, "==确认通道付款返回处理数据错误==" + e.getMessage());

                                // A malformed answer only shows the message. The spinner was
                                // already dismissed at the top of onSuccess.
                                OmipayUtils.showCustomDialog(SendConfirmNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.send_failed), e.getMessage(),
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
                            // Transport failure: the spinner is dismissed and
                            // OmipayUtils.handleError gets the response; the screen stays open.
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==确认通道付款失败返回==" + response.getException().getMessage());

                            OmipayUtils.handleError(SendConfirmNewActivity.this, response,
                                    getString(R.string.send_failed), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            loadingFragment.dismiss();
        }
    }

    /**
     * 获取汇款汇率
     */
    private void getSendExchangeRate() {
        // Requests a new locked rate after a rate timeout. It must be preceded by creating
        // loadingFragment1, because every callback here dismisses that field.
        String token = (String) SPUtils.get(SendConfirmNewActivity.this, "token", "");
        MerchantBean merchant = (MerchantBean) SPUtils.getBean(SendConfirmNewActivity.this, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("merchant_id", merchant.getId());
            jsonObject.put("currency_id", mSendCurrencyId);
            jsonObject.put("collection_currency_id", mCurrencyId);
            // is_lock true asks the gateway for a locked rate; the returned rate_id is what
            // createSend sends next.
            jsonObject.put("is_lock", true);
            OkLogger.e(TAG, "==获取汇款汇率请求==" + jsonObject);
            jsonObject.put("token", token);
            OkGo.<String>post("https://gateway.payapp.example/send/Get_rate")
                    .tag(SendConfirmNewActivity.this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The refresh spinner is dismissed before parsing, so a malformed body
                            // only prints the stack trace.
                            loadingFragment1.dismiss();

                            String body = response.body();
                            OkLogger.e(TAG, "==获取汇款汇率成功返回==" + body);

                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // The new rate id and rate replace the shared fields used by
                                    // the next createSend.
                                    mRateID = jsonObject.getString("rate_id");
                                    double rate = jsonObject.getDouble("rate");
                                    exchangeRate = String.valueOf(rate);

                                    // The recipient label is recomputed from the send amount:
                                    // sendAmount "100" at rate 0.5 gives 50.0, which is then
                                    // formatted by getFormatMoney.
                                    Double result = Double.valueOf(sendAmount) * rate;
                                    tvSendConfirmExchangeRate.setText("1 " + sendCurrency + "=" + exchangeRate + " " + recepientCurrency);
                                    tvSendConfirmRecipientGets.setText(OmipayUtils.getFormatMoney(result) + " " + recepientCurrency);

                                } else {
                                    // RE_LOGIN goes back to SplashActivity. Other refusals show
                                    // msg but leave the screen open, unlike the create and payment
                                    // steps.
                                    String return_code = jsonObject.getString("return_code");
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(SendConfirmNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_fee_rate_failed), getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(SendConfirmNewActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        String msg = jsonObject.getString("msg");
                                        OmipayUtils.showCustomDialog(SendConfirmNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_fee_rate_failed), msg,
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
                            loadingFragment1.dismiss();
                            OkLogger.e(TAG, "==获取汇款汇率失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(SendConfirmNewActivity.this, response, getString(R.string.get_fee_rate_failed),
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
            loadingFragment1.dismiss();
        }
    }

    /**
     * 获取账户列表
     */
    private void getAccountList() {
        // Loads the merchant's accounts only to pick a wallet account when none came with the
        // intent. The local list is filled inside the callback.
        List<OmipayAccountBean> accountList = new ArrayList<>();
        String token = (String) SPUtils.get(SendConfirmNewActivity.this, "token", "");
        MerchantBean merchant = (MerchantBean) SPUtils.getBean(SendConfirmNewActivity.this, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("merchant_id", merchant.getId());
            OkLogger.e(TAG, "==获取账户列表请求==" + jsonObject);
            jsonObject.put("token", token);
            OkGo.<String>post("https://gateway.payapp.example/account/get_list")
                    .tag(SendConfirmNewActivity.this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Hides the base loading view first, on success as well as on error.
                            hideLoadingView();

                            String body = response.body();
                            OkLogger.e(TAG, "==获取账户列表成功返回==" + body);

                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                if (jsonObject.getBoolean("success")) {
                                    // A null "accounts" value leaves mOmipayAccountBean null, so
                                    // the payment sheet later lists no wallet entry.
                                    if (!jsonObject.isNull("accounts")) {
                                        JSONArray accounts = jsonObject.getJSONArray("accounts");
                                        for (int i = 0; i < accounts.length(); i++) {
                                            OmipayAccountBean accountBean = new OmipayAccountBean();

                                            JSONObject jsonObject1 = accounts.getJSONObject(i);
                                            String id = jsonObject1.getString("id");
                                            String name = jsonObject1.getString("name");
                                            String currency_id = jsonObject1.getString("currency_id");
                                            String currency_number = jsonObject1.getString("currency_number");
                                            String currency_symbol = jsonObject1.getString("currency_symbol");
                                            // The available amount is read from the
                                            // "active_amount" key.
                                            Double available_amount = jsonObject1.getDouble("active_amount");


                                            // A null total_amount becomes 0.00 rather than
                                            // throwing on getDouble.
                                            if (!jsonObject1.isNull("total_amount")) {
                                                accountBean.setTotal_amount(jsonObject1.getDouble("total_amount"));
                                            } else {
                                                accountBean.setTotal_amount(0.00);
                                            }

                                            accountBean.setId(id);
                                            accountBean.setName(name);
                                            accountBean.setCurrency_id(currency_id);
                                            accountBean.setCurrency_number(currency_number);
                                            accountBean.setCurrency_symbol(currency_symbol);
                                            accountBean.setAvailable_amount(available_amount);

                                            accountList.add(accountBean);
                                        }
                                        // Only the first returned account is kept as the wallet
                                        // choice; an empty array leaves mOmipayAccountBean null.
                                        if (!accountList.isEmpty()) {
                                            mOmipayAccountBean = accountList.get(0);
                                        }
                                    }
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(SendConfirmNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.failed_get_my_account), getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();

                                                        startActivity(new Intent(SendConfirmNewActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(SendConfirmNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.failed_get_my_account), msg,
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
                            // Failure also hides the loading view, then passes the response to
                            // handleError; the screen stays usable.
                            hideLoadingView();
                            OkLogger.e(TAG, "==获取账户列表失败返回==" + response.getException().getMessage());

                            OmipayUtils.handleError(SendConfirmNewActivity.this, response,
                                    getString(R.string.failed_get_my_account),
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
        }
    }

    /**
     * 获取线下收款账户
     */
    private void getOfflineCollectionAccount(final String id_Send) {
        // Runs after createSend succeeds and builds the list of payment choices for the new order
        // id.
        String token = (String) SPUtils.get(SendConfirmNewActivity.this, "token", "");
        MerchantBean merchant = (MerchantBean) SPUtils.getBean(SendConfirmNewActivity.this, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("merchant_id", merchant.getId());
            // Offline collection accounts are requested for the send currency only.
            jsonObject.put("currency_id", mSendCurrencyId);
            OkLogger.e(TAG, "==获取线下收款账户请求==" + jsonObject);
            jsonObject.put("token", token);
            OkGo.<String>post("https://gateway.payapp.example/OfflineCollectionAccount/get_list")
                    .tag(SendConfirmNewActivity.this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loadingFragment.dismiss();

                            String body = response.body();
                            OkLogger.e(TAG, "==获取线下收款账户成功返回==" + body);

                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // A missing "datas" array throws and ends in the parse-error
                                    // dialog without showing the payment sheet.
                                    JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                    List<OmipayAccountBean> accounts = new ArrayList<>();

                                    // Only send currency id "1" gets extra entries at the top
                                    // of the list: the wallet account, when known, tagged with
                                    // offline id "-1", then poliBean tagged "0". The
                                    // offline accounts from the server follow them.
                                    if (mSendCurrencyId.equals("1")) {
                                        //加入Omi钱包和poli
                                        if (mOmipayAccountBean != null) {
                                            mOmipayAccountBean.setOffline_account_id("-1");
                                            accounts.add(mOmipayAccountBean);
                                        }


                                        // poliBean has no account id or balance; only its offline
                                        // id "0", display name and currency_id "1" are set.
                                        OmipayAccountBean poliBean = new OmipayAccountBean();
                                        poliBean.setOffline_account_id("0");
                                        poliBean.setName("POLi");
                                        poliBean.setCurrency_id("1");
                                        accounts.add(poliBean);
                                    }

                                    // Server accounts are appended after any wallet and poliBean
                                    // entries, each tagged with its own id as the offline account
                                    // id.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        OmipayAccountBean accountBean = new OmipayAccountBean();
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        String id = jsonObject1.getString("id");
                                        String currency_id = jsonObject1.getString("currency_id");
                                        jsonObject1.getString("currency_number");
                                        String collection_english_name = jsonObject1.getString("collection_english_name");
                                        String collection_name = jsonObject1.getString("collection_name");

                                        accountBean.setOffline_account_id(id);
                                        // The Chinese collection_name is kept only when the saved
                                        // language is simplified Chinese; any other setting uses
                                        // the English name.
                                        String language = (String) SPUtils.get(SendConfirmNewActivity.this, "language", "English");
                                        if (!language.equals("简体中文")) {
                                            collection_name = collection_english_name;
                                        }
                                        accountBean.setName(collection_name);
                                        accountBean.setCurrency_id(currency_id);

                                        accounts.add(accountBean);
                                    }

                                    // The sheet is shown first and then given the order id, send
                                    // currency id and currency code. Integer.parseInt here throws
                                    // if mSendCurrencyId is not numeric.
                                    ConfirmPaymentFragment confirmPaymentFragment =
                                            new ConfirmPaymentFragment(SendConfirmNewActivity.this, false, accounts, "", "");
                                    confirmPaymentFragment.show(getSupportFragmentManager(), TAG);
                                    confirmPaymentFragment.setId_Send(id_Send);
                                    confirmPaymentFragment.setSendCurrencyId(Integer.parseInt(mSendCurrencyId));
                                    confirmPaymentFragment.setSendCurrencyNumber(sendCurrency);

                                    // The sheet's send callback is the only way into sendConfirm.
                                    // It shows a fresh loadingFragment because the previous one
                                    // was dismissed at the top of this onSuccess.
                                    confirmPaymentFragment.setSendListener(new ConfirmPaymentFragment.SendListener() {
                                        @Override
                                        public void send(String id_Send, int payment_method, String collection_account_id, String totalAmount) {
                                            loadingFragment = new LoadingFragment(SendConfirmNewActivity.this, null);
                                            loadingFragment.show(getSupportFragmentManager(), TAG);
                                            sendConfirm(id_Send, payment_method, collection_account_id, totalAmount);
                                        }
                                    });


                                } else {
                                    // Refusals mirror createSend: RE_LOGIN goes back to
                                    // SplashActivity, RATE_TIMEOUT offers a refresh, and any other
                                    // code shows msg and finishes on confirm.
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(SendConfirmNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.failed_to_get_offline_collection_account), getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(SendConfirmNewActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else if (return_code.equals("RATE_TIMEOUT")) {
                                        ExchangeTimeOutFragment exchangeTimeOutFragment = new ExchangeTimeOutFragment(SendConfirmNewActivity.this);
                                        exchangeTimeOutFragment.show(getSupportFragmentManager(), TAG);
                                        exchangeTimeOutFragment.setListener(new ExchangeTimeOutFragment.RefreshExchangeRateListener() {
                                            @Override
                                            public void refreshExchangeRate() {
                                                loadingFragment1 = new LoadingFragment(SendConfirmNewActivity.this, getString(R.string.refresh_rate));
                                                loadingFragment1.show(getSupportFragmentManager(), TAG);
                                                getSendExchangeRate();
                                            }
                                        });
                                    } else {
                                        OmipayUtils.showCustomDialog(SendConfirmNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.failed_to_get_offline_collection_account), msg,
                                                new SweetAlertDialog.OnSweetClickListener() {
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
                                OkLogger.e(TAG, "==获取线下收款账户返回处理数据错误==" + e.getMessage());
                                // loadingFragment was already dismissed at the top of onSuccess;
                                // this call dismisses it a second time.
                                loadingFragment.dismiss();
                                OmipayUtils.showCustomDialog(SendConfirmNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.failed_to_get_offline_collection_account), e.getMessage(),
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
                            // Transport failure dismisses the spinner and leaves the screen open,
                            // so the user can confirm again.
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==获取线下收款账户失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(SendConfirmNewActivity.this, response,
                                    getString(R.string.failed_to_get_offline_collection_account),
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
            loadingFragment.dismiss();
        }
    }

    /**
     * 通过收款人获取tcnc
     */
    private void getTcncByRecipient(String recipient_id) {
        // Fetches the recipient's reference rules. Its onSuccess also starts getSendReason, so the
        // reason list is requested only after this call succeeds at transport level.
        String token = (String) SPUtils.get(SendConfirmNewActivity.this, "token", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("recipient_id", recipient_id);
            OkLogger.e(TAG, "==通过收款人获取tcnc请求==" + jsonObject);
            jsonObject.put("token", token);
            OkGo.<String>post("https://mg.fintransfer.example/transfer/send/Get_Tcna_By_Recipient")
                    .tag(SendConfirmNewActivity.this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // getSendReason runs before parsing, so reasons load even when this
                            // body is malformed or reports failure.
                            getSendReason(recipient_id);

                            String body = response.body();
                            OkLogger.e(TAG, "==通过收款人获取tcnc成功返回==" + body);

                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // A null tcnc hides the reference row. The flag stays false,
                                    // so the visibility step below hides it again.
                                    if (!jsonObject.isNull("tcnc")) {
                                        JSONObject tcnc = jsonObject.getJSONObject("tcnc");

                                        // Reads the flag first; if a later field is missing, the
                                        // catch skips the rest, but the flag already set still
                                        // decides visibility below.
                                        reference_is_enable = tcnc.getBoolean("reference_is_enable");

                                        // The rules are built fresh on each successful answer,
                                        // with Chinese and English input and error tips stored
                                        // side by side.
                                        referenceBean = new TransactionReferenceBean();
                                        String referenceRex = tcnc.getString("reference_rex");
                                        referenceBean.setReference_rex(referenceRex);
                                        String referenceInputTips = tcnc.getString("reference_input_tips");
                                        referenceBean.setReference_input_tips(referenceInputTips);
                                        String referenceInputEnglishTips = tcnc.getString("reference_input_english_tips");
                                        referenceBean.setReference_input_english_tips(referenceInputEnglishTips);

                                        String referenceErrorTips = tcnc.getString("reference_error_tips");
                                        referenceBean.setReference_error_tips(referenceErrorTips);
                                        String referenceErrorEnglishTips = tcnc.getString("reference_error_english_tips");
                                        referenceBean.setReference_error_english_tips(referenceErrorEnglishTips);
                                    } else {
                                        llSendConfirmAddSendReference.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A refusal here is only read, not shown; the flag stays false
                                    // and the reference row is hidden.
                                    jsonObject.getString("msg");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();

                            }

                            // Runs after the try for every outcome of onSuccess, so the row's
                            // visibility always follows the flag.
                            if (reference_is_enable) {
                                llSendConfirmAddSendReference.setVisibility(View.VISIBLE);
                            } else {
                                llSendConfirmAddSendReference.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            OkLogger.e(TAG, "==通过收款人获取tcnc失败返回==" + response.getException().getMessage());


                            // On transport failure the current flag still sets the row. Since the
                            // flag starts false, a first failure hides the reference row.
                            if (reference_is_enable) {
                                llSendConfirmAddSendReference.setVisibility(View.VISIBLE);
                            } else {
                                llSendConfirmAddSendReference.setVisibility(View.GONE);
                            }

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取汇款原因
     */
    private void getSendReason(String recipientId) {
        // The language is read once, before the request, and decides which description the default
        // reason shows.
        String token = (String) SPUtils.get(SendConfirmNewActivity.this, "token", "");
        String language = (String) SPUtils.get(SendConfirmNewActivity.this, "language", "English");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("recipient_id", recipientId);
            OkLogger.e(TAG, "==获取汇款原因请求==" + jsonObject);
            jsonObject.put("token", token);
            OkGo.<String>post("https://gateway.payapp.example/Send/Get_Reason_List")
                    .tag(SendConfirmNewActivity.this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            OkLogger.e(TAG, "==获取汇款原因成功返回==" + body);

                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // Each reason bean copies ids and both descriptions. A null
                                    // reason_code becomes an empty string so createSend never
                                    // sends a null code.
                                    JSONArray reasonsArray = jsonObject.getJSONArray("reasons");
                                    for (int i = 0; i < reasonsArray.length(); i++) {
                                        SendReasonBean reasonBean = new SendReasonBean();
                                        JSONObject jsonObject1 = reasonsArray.getJSONObject(i);
                                        reasonBean.setSend_reason_id(jsonObject1.getString("send_reason_id"));
                                        reasonBean.setRemittance_channel_id(jsonObject1.getString("remittance_channel_id"));
                                        reasonBean.setReason_description(jsonObject1.getString("reason_description"));
                                        reasonBean.setReason_english_description(jsonObject1.getString("reason_english_description"));
                                        if (jsonObject1.isNull("reason_code")) {
                                            reasonBean.setReason_code("");
                                        } else {
                                            reasonBean.setReason_code(jsonObject1.getString("reason_code"));
                                        }
                                        // Beans are appended to the shared list; the picker index
                                        // and the result matcher both read this list.
                                        mSendReasonList.add(reasonBean);
                                    }

                                    // The first reason becomes the default, so an order can be
                                    // created without the user touching the reason row. With no
                                    // reasons the id, code and text stay empty.
                                    if (mSendReasonList.size() > 0) {
                                        //默认选择第一个汇款原因
                                        SendReasonBean sendReasonBean = mSendReasonList.get(0);
                                        mReasonId = sendReasonBean.getSend_reason_id();
                                        mReasonCode = sendReasonBean.getReason_code();

                                        if (language.equals("简体中文")) {
                                            tvSendDetailsAddReason.setText(sendReasonBean.getReason_description());
                                        } else {
                                            tvSendDetailsAddReason.setText(sendReasonBean.getReason_english_description());
                                        }

                                        // The label text is taken back as mSendReason so it
                                        // matches what is displayed in the current language.
                                        mSendReason = tvSendDetailsAddReason.getText().toString();

                                        // With exactly one reason there is nothing to choose, so
                                        // the arrow is hidden and the row stops taking taps.
                                        if (mSendReasonList.size() == 1) {
                                            ivSendConfirmAddReason.setVisibility(View.GONE);
                                            llSendConfirmAddReason.setEnabled(false);
                                        }


                                        // One reason with id "99" anywhere in the list is enough
                                        // to switch the row to open AddRemittanceReasonActivity.
                                        for (int i = 0; i < mSendReasonList.size(); i++) {
                                            if (mSendReasonList.get(i).getSend_reason_id().equals("99")) {
                                                isShowSendReasonListView = false;
                                            }
                                        }
                                    }
                                } else {
                                    String msg = jsonObject.getString("msg");


                                    // A refused reason list is treated as fatal for this screen:
                                    // confirming the dialog finishes it.
                                    OmipayUtils.showCustomDialog(SendConfirmNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                                            getString(R.string.failed_to_get_remittance_reason), msg,
                                            new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                    finish();
                                                }
                                            }, null);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            OkLogger.e(TAG, "==获取汇款原因失败返回==" + response.getException().getMessage());

                            // Transport failure shows the error but keeps the screen open, leaving
                            // any reason fields unchanged.
                            OmipayUtils.handleError(SendConfirmNewActivity.this, response, getString(R.string.failed_to_get_remittance_reason),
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

        }
    }

    /**
     * 显示选择汇款原因对话框
     */
    private void showSendReasonDialog() {
        // Labels are built in the same order as mSendReasonList, so the picker index maps straight
        // to a bean.
        String language = (String) SPUtils.get(SendConfirmNewActivity.this, "language", "English");
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < mSendReasonList.size(); i++) {
            if (language.equals("简体中文")) {
                list.add(mSendReasonList.get(i).getReason_description());
            } else {
                list.add(mSendReasonList.get(i).getReason_english_description());
            }
        }

        // The picker runs in single-column mode, so only options1 is used; the other two indexes
        // are ignored.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Guards the empty case, since list.get(0) would throw when no reasons were
                // loaded.
                if (list.isEmpty()) {
                    return;
                }
                OkLogger.e(TAG, "选中的position==" + options1 + "==选中的汇款原因==" + list.get(options1));
                tvSendDetailsAddReason.setText(list.get(options1));
                mSendReason = list.get(options1);

                // The bean at the same index supplies the id and code sent by createSend; the
                // label and mSendReason take the displayed text.
                SendReasonBean sendReasonBean = mSendReasonList.get(options1);
                mReasonId = sendReasonBean.getSend_reason_id();
                mReasonCode = sendReasonBean.getReason_code();
            }
        })
                .setSubmitText(getString(R.string.pay_complete))//确定按钮文字
                .setCancelText(getString(R.string.prompt_cancel))//取消按钮文字
                .setTitleText(getString(R.string.select_company_type))//标题
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(getColor(R.color.color_333333))//标题文字颜色
                .setSubmitColor(getColor(R.color.color_button_blue))//确定按钮文字颜色
                .setCancelColor(getColor(R.color.color_button_blue))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setTextXOffset(20, 20, 20)// 设置X轴倾斜角度[ -90 , 90°]
                .isCenterLabel(false) //是否只显示中间的label
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部不dismiss
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
                .build();

        // One column fed with the labels; the second and third columns are null, and the picker
        // starts at index 0.
        pvOptions.setPicker(list, null, null);
        pvOptions.show();
    }


}
