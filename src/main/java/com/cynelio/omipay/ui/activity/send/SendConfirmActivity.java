/*
 * Shows a money-transfer confirmation screen and submits the transfer to the server. initData
 * fills the screen from intent extras and picks which recipient-detail rows to show from the
 * recipient's currency id. The confirm button is enabled only while the reason field has text.
 * Tapping it posts a create request built from the shown amount and the stored currency and rate
 * ids. If the server reports the rate has timed out, the user can fetch a new locked rate, which
 * replaces the stored rate id and the shown recipient amount and rate for the next confirm. A
 * session-expired code on either request leads back to SplashActivity.
 */
package com.cynelio.omipay.ui.activity.send;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.bean.SendTransactionBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.ExchangeTimeOutFragment;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SendConfirmActivity extends BaseActivity {

    @BindView(R.id.tv_send_confirm_name)
    TextView tvSendConfirmName;
    @BindView(R.id.tv_send_confirm_mobile)
    TextView tvSendConfirmMobile;
    @BindView(R.id.tv_send_confirm_address)
    TextView tvSendConfirmAddress;
    @BindView(R.id.tv_send_confirm_iban)
    TextView tvSendConfirmIban;
    @BindView(R.id.tv_send_confirm_amount)
    TextView tvSendConfirmAmount;
    @BindView(R.id.tv_send_confirm_recipient_amount)
    TextView tvSendConfirmRecipientAmount;
    @BindView(R.id.tv_send_confirm_exchange_rate)
    TextView tvSendConfirmExchangeRate;
    @BindView(R.id.tv_send_confirm_send_currency)
    TextView tvSendConfirmSendCurrency;
    @BindView(R.id.tv_send_confirm_recipient_currency)
    TextView tvSendConfirmRecipientCurrency;
    @BindView(R.id.tv_send_confirm_phone)
    TextView tvSendConfirmPhone;
    @BindView(R.id.tv_send_confirm_account_name)
    TextView tvSendConfirmAccountName;
    @BindView(R.id.tv_send_confirm_bsb_number)
    TextView tvSendConfirmBsbNumber;
    @BindView(R.id.tv_send_confirm_bank_number)
    TextView tvSendConfirmBankNumber;
    @BindView(R.id.cet_send_confirm_message)
    ClearEditText cetSendConfirmMessage;
    @BindView(R.id.cet_send_confirm_reason)
    ClearEditText cetSendConfirmReason;
    @BindView(R.id.btn_send_confirm)
    Button btnSendConfirm;
    @BindView(R.id.tv_send_confirm_email)
    TextView tvSendConfirmEmail;
    @BindView(R.id.tv_send_confirm_bank_name)
    TextView tvSendConfirmBankName;
    @BindView(R.id.tv_send_confirm_first_name)
    TextView tvSendConfirmFirstName;
    @BindView(R.id.tv_send_confirm_last_name)
    TextView tvSendConfirmLastName;
    @BindView(R.id.tv_send_confirm_country_name)
    TextView tvSendConfirmCountryName;
    @BindView(R.id.tv_send_confirm_city_name)
    TextView tvSendConfirmCityName;
    @BindView(R.id.tv_send_confirm_province_name)
    TextView tvSendConfirmProvinceName;
    @BindView(R.id.tv_send_confirm_country)
    TextView tvSendConfirmCountry;
    @BindView(R.id.tv_send_confirm_bsb_title)
    TextView tvSendConfirmBsbTitle;
    @BindView(R.id.ll_send_confirm_bsb)
    LinearLayout llSendConfirmBsb;
    @BindView(R.id.tv_send_confirm_bank_number_title)
    TextView tvSendConfirmBankNumberTitle;
    @BindView(R.id.ll_send_confirm_america)
    LinearLayout llSendConfirmAmerica;
    @BindView(R.id.ll_send_confirm_eur)
    LinearLayout llSendConfirmEur;
    @BindView(R.id.ll_send_confirm_account_name)
    LinearLayout llSendConfirmAccountName;

    /**
     * Rows of account data; its contents are not read anywhere in this class.
     */
    private List<OmipayAccountBean> mList = new ArrayList<>();
    private OmipayAccountBean mOmipayAccountBean;
    /**
     * Declared but not assigned or read in this class.
     */
    private SendTransactionBean sendTransactionBean;
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy MM dd HH:mm:ss");
    /**
     * Set from the "SendCurrencyId" extra in initData and sent as currency_id by both requests;
     * the id stays a string as received.
     */
    private String mSendCurrencyId;
    /**
     * Set from the "CollectionCurrencyId" extra and used only by the rate refresh request.
     */
    private String mCollectionCurrencyId;
    /**
     * Starts as the "RateID" extra and is replaced by each successful rate refresh, so the next
     * create request carries the newest locked rate.
     */
    private String mRateID;
    /**
     * The recipient whose details are shown; its id is sent as recipient_id, so the create request
     * needs the "SingleAccountBean" extra to be present.
     */
    private SingleAccountBean singleAccountBean;
    /**
     * Spinner for the create request, assigned on each confirm tap and dismissed by that request's
     * callbacks or by the local JSON catch.
     */
    private LoadingFragment loadingFragment;
    /**
     * Spinner for the rate refresh; it is assigned only in the timeout listener, which is the only
     * caller of getSendExchangeRate, so it is set whenever that method's callbacks run.
     */
    private LoadingFragment loadingFragment1;

    @Override
    public void initUI() {
        // Titles the screen, sets a white status bar and hides the base class's loading view, then
        // wires the reason field to the confirm button.
        setTitle(getString(R.string.omi_send_send_details));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        cetSendConfirmReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The reason is required: an empty field disables the button and greys it, and any
                // text enables it with the normal background. The message field has no such check.
                // This runs on each edit, so the button state depends on the layout until the
                // first change.
                if (TextUtils.isEmpty(s)) {
                    btnSendConfirm.setEnabled(false);
                    btnSendConfirm.setBackgroundResource(R.color.color_unclick);
                } else {
                    btnSendConfirm.setEnabled(true);
                    btnSendConfirm.setBackgroundResource(R.color.color_bg_btn);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Read from the intent but not used elsewhere in this class.
        mOmipayAccountBean = (OmipayAccountBean) intent.getSerializableExtra("OmipayAccountBean");
        singleAccountBean =  (SingleAccountBean) intent.getSerializableExtra("SingleAccountBean");
        // Without a SingleAccountBean the name, phone, email and layout rows keep their layout
        // defaults.
        if (singleAccountBean != null){
            tvSendConfirmName.setText(singleAccountBean.getBeneficiary_name());
            tvSendConfirmPhone.setText(singleAccountBean.getBeneficiary_phone());
            tvSendConfirmEmail.setText(singleAccountBean.getBeneficiary_email());

            int currencyId = singleAccountBean.getCurrencyId();
            // Each currency id hides or shows its own set of detail rows. Case 2 also retitles the
            // BSB row with the routing label, and case 4 shows the EUR block and retitles the bank
            // number row with the swift code label. Any other id leaves all rows as the layout
            // sets them.
            switch (currencyId){
                case 1:
                    llSendConfirmAmerica.setVisibility(View.GONE);
                    llSendConfirmAccountName.setVisibility(View.GONE);
                    break;
                case 2:
                    tvSendConfirmBsbTitle.setText(getString(R.string.routing_name));
                    llSendConfirmAmerica.setVisibility(View.VISIBLE);
                    llSendConfirmAccountName.setVisibility(View.GONE);
                    break;
                case 3:
                    llSendConfirmAmerica.setVisibility(View.GONE);
                    llSendConfirmBsb.setVisibility(View.GONE);
                    break;
                case 4:
                    llSendConfirmAmerica.setVisibility(View.GONE);
                    llSendConfirmBsb.setVisibility(View.GONE);
                    llSendConfirmAccountName.setVisibility(View.GONE);
                    llSendConfirmEur.setVisibility(View.VISIBLE);
                    tvSendConfirmBankNumberTitle.setText(R.string.bank_swift_code);
                    break;
            }
        }

        // The amounts arrive as strings and are parsed with Double.valueOf below, so a missing
        // extra throws NullPointerException and a non-numeric one throws NumberFormatException,
        // which stops the screen from starting.
        String sendAmount = intent.getStringExtra("SendAmount");
        String recepientAmount = intent.getStringExtra("RecepientAmount");
        String sendCurrency = intent.getStringExtra("SendCurrency");
        String recipientCurrency = intent.getStringExtra("RecepientCurrency");
        mSendCurrencyId = intent.getStringExtra("SendCurrencyId");
        mCollectionCurrencyId = intent.getStringExtra("CollectionCurrencyId");
        String exchangeRate = intent.getStringExtra("ExchangeRate");
        mRateID = intent.getStringExtra("RateID");

        // Both amounts are reformatted for display. The send amount shown here is also what
        // onViewClicked later sends, so this text, not the extra, is the amount of record.
        tvSendConfirmAmount.setText(OmipayUtils.getFormatMoney(Double.valueOf(sendAmount)));
        tvSendConfirmRecipientAmount.setText(OmipayUtils.getFormatMoney(Double.valueOf(recepientAmount)));
        tvSendConfirmSendCurrency.setText(sendCurrency);
        tvSendConfirmRecipientCurrency.setText(recipientCurrency);
        // The rate is shown exactly as received, unformatted.
        tvSendConfirmExchangeRate.setText(exchangeRate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; the view
        // fields are null until this call.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_send_confirm)
    public void onViewClicked() {
        // The amount sent is the text shown in the view (the OmipayUtils.getFormatMoney output set
        // in initData) without its grouping commas.
        String amount = tvSendConfirmAmount.getText().toString().replace(",", "");
        // A new spinner is made per tap and stored in the field so the callbacks of this request
        // can dismiss it.
        loadingFragment = new LoadingFragment(this, null);
        loadingFragment.show(getSupportFragmentManager(), TAG);
        sendToOmipay(amount);
    }

    /**
     * 创建汇款单
     */
    private void sendToOmipay(final String amount) {
        // The session token falls back to an empty string when none is stored, and the merchant is
        // read back from saved preferences; both go into every request body.
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");

        try {
            // The body carries the comma-free amount string, the stored send currency and rate
            // ids, the recipient id, and the raw text of the message and reason fields, which may
            // be empty for the message.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            jsonObject.put("amount", amount);
            jsonObject.put("currency_id", mSendCurrencyId);
            jsonObject.put("recipient_id", singleAccountBean.getId());
            jsonObject.put("rate_id", mRateID);
            jsonObject.put("message", cetSendConfirmMessage.getText().toString());
            jsonObject.put("reason", cetSendConfirmReason.getText().toString());

            // keep the session token out of the log
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "==创建汇款单请求==" + logObject);

            // Tagging with this activity lets OkGo requests be cancelled by that tag. The body is
            // sent as JSON, and the callbacks run once the response arrives.
            PostRequest<String> request = OkGo.<String>post("https://g.remitapp.example/send/add")
                    .tag(this);
            request.upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The spinner is dismissed first, so it closes on every path,
                            // including a parse failure below.
                            loadingFragment.dismiss();
                            String result = response.body();
                            OkLogger.e(TAG, "==创建汇款单成功返回==" + result);
                            try {
                                JSONObject jsonObjectResult = new JSONObject(result);
                                // getBoolean throws JSONException when "success" is absent, which
                                // lands in the catch below and shows the parse error dialog.
                                Boolean isSuccess = jsonObjectResult.getBoolean("success");
                                if (isSuccess) {
                                    //成功请求处理
                                    if (!jsonObjectResult.isNull("send")) {
                                        JSONObject object = jsonObjectResult.getJSONObject("send");
                                        String id = object.getString("id");
                                        // This double shadows the amount parameter only inside
                                        // this block; the rate refresh below still receives the
                                        // original string parameter.
                                        double amount = object.getDouble("amount");
                                        // The value is discarded, but the call still requires
                                        // currency_id to be present; if it is missing, getString
                                        // throws and the error dialog is shown instead of the
                                        // success screen.
                                        object.getString("currency_id");
                                        String currencyNumber = object.getString("currency_number");

                                        Intent intent = new Intent(SendConfirmActivity.this, SendToOmipaySuccessActivity.class);
                                        intent.putExtra("Type", 4);
                                        intent.putExtra("ID", id);
                                        intent.putExtra("CurrencyNumber", currencyNumber);
                                        // Builds the display amount for the success screen, for
                                        // example an amount of 1500 with currency number X becomes
                                        // the formatted 1500, a space, then X.
                                        intent.putExtra("AMOUNT", OmipayUtils.getFormatMoney(Double.valueOf(amount)) + " " + currencyNumber);
                                        // This activity is not finished here, so back navigation
                                        // from the success screen returns to it.
                                        startActivity(intent);
                                    }
                                } else {
                                    //错误处理
                                    String msg = jsonObjectResult.getString("msg");
                                    String returnCode = jsonObjectResult.getString("return_code");
                                    // An expired session shows the token timeout dialog;
                                    // confirming it opens SplashActivity and finishes this screen.
                                    if (returnCode.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(SendConfirmActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_create_remittance_slip), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(SendConfirmActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else if (returnCode.equals("RATE_TIMEOUT")) {
                                        ExchangeTimeOutFragment exchangeTimeOutFragment = new ExchangeTimeOutFragment(SendConfirmActivity.this);
                                        exchangeTimeOutFragment.show(getSupportFragmentManager(), TAG);
                                        exchangeTimeOutFragment.setListener(new ExchangeTimeOutFragment.RefreshExchangeRateListener() {
                                            @Override
                                            public void refreshExchangeRate() {
                                                loadingFragment1 = new LoadingFragment(SendConfirmActivity.this, null);
                                                loadingFragment1.show(getSupportFragmentManager(), TAG);
                                                getSendExchangeRate(amount);
                                            }
                                        });
                                    } else {
                                        OmipayUtils.showCustomDialog(SendConfirmActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_create_remittance_slip), msg, new SweetAlertDialog.OnSweetClickListener() {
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
                                // A malformed response shows the exception message but only
                                // dismisses the dialog, leaving the screen open so the user can
                                // tap confirm again.
                                OmipayUtils.showCustomDialog(SendConfirmActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_create_remittance_slip), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Transport or HTTP failures are delegated to the shared error handler
                            // with the create-failure title; the screen stays open.
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==创建汇款单失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(SendConfirmActivity.this, response, getString(R.string.failed_create_remittance_slip), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            // Reached when building the request body fails; dismissing here keeps the spinner from
            // staying up, and no dialog is shown.
            e.printStackTrace();
            loadingFragment.dismiss();
        }
    }

    /**
     * 获取汇款汇率
     */
    private void getSendExchangeRate(final String amount) {
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            jsonObject.put("amount", amount);
            jsonObject.put("currency_id", mSendCurrencyId);
            // Unlike the create request, this one also sends the collection currency id and no
            // recipient, rate id, message or reason.
            jsonObject.put("collection_currency_id", mCollectionCurrencyId);
            jsonObject.put("is_lock", true);

            // keep the session token out of the log
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "==获取汇款汇率请求==" + logObject);

            PostRequest<String> request = OkGo.<String>post("https://g.remitapp.example/send/Get_rate")
                    .tag(this);
            request.upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loadingFragment1.dismiss();
                            String result = response.body();
                            OkLogger.e(TAG, "==获取汇款汇率成功返回==" + result);
                            try {
                                JSONObject jsonObjectResult = new JSONObject(result);
                                Boolean isSuccess = jsonObjectResult.getBoolean("success");
                                if (isSuccess) {
                                    // Replacing mRateID here is what makes the next confirm tap
                                    // send the new rate instead of the expired one.
                                    mRateID = jsonObjectResult.getString("rate_id");
                                    double rate = jsonObjectResult.getDouble("rate");
                                    double collectionAmount = jsonObjectResult.getDouble("collection_amount");

                                    tvSendConfirmRecipientAmount.setText(OmipayUtils.getFormatMoney(Double.valueOf(collectionAmount)));
                                    // The rate is shown with Double's default text, for example
                                    // 0.65 shows as "0.65" and 1 shows as "1.0", unlike the
                                    // formatted amounts.
                                    tvSendConfirmExchangeRate.setText(rate + "");
                                } else {
                                    // Unlike the create request, msg is read only in the non-login
                                    // branch, so a RE_LOGIN body here needs no "msg".
                                    String returnCode = jsonObjectResult.getString("return_code");
                                    if (returnCode.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(SendConfirmActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_fee_rate_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(SendConfirmActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        // A failed refresh shows the server's message, and
                                        // confirming it closes this screen, since the stored rate
                                        // is no longer usable.
                                        String msg = jsonObjectResult.getString("msg");
                                        OmipayUtils.showCustomDialog(SendConfirmActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_fee_rate_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        }, null);
                                    }

                                }
                            } catch (JSONException e) {
                                // A malformed rate response only prints the stack trace; the
                                // spinner is already gone, no dialog appears, and the old rate id
                                // and shown values stay.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Network failures go to the shared handler with the rate-failure
                            // title and leave the old rate id in place.
                            loadingFragment1.dismiss();
                            OkLogger.e(TAG, "==获取汇款汇率失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(SendConfirmActivity.this, response, getString(R.string.get_fee_rate_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            // Only this method's spinner is dismissed here; the create spinner was already closed
            // by its own callback.
            loadingFragment1.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_confirm;
    }
}
