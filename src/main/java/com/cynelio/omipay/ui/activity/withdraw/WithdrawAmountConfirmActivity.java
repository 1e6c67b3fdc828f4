/*
 * Shows the details of a withdrawal before it is placed and then submits it. initUI reads the
 * wallet account, the recipient bank account and the amount from the launching intent. It fills in
 * the recipient name and a masked account number, and it wires the bottom confirm button. initData
 * asks the server for the withdraw amount, fee and recipient amount to display. Tapping the
 * reference row opens an editor; onActivityResult stores its result in mReference, and addWithdraw
 * sends it as the postscript when confirm is tapped. Both requests read the token, merchant and
 * language from SPUtils, and a successful creation opens the success screen with the server's
 * withdrawal record.
 */
package com.cynelio.omipay.ui.activity.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityTwo;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.bean.TransactionReferenceBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.WithdrawOrSendSuccessfulActivity;
import com.cynelio.omipay.ui.activity.send.AddSendReferenceActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launching intent must carry the 'OmipayAccountBean', 'SingleAccountBean' and
 * 'WithdrawAmount' extras, because initUI and both requests read ids and values from them.
 */
public class WithdrawAmountConfirmActivity extends BaseActivityTwo {

    @BindView(R.id.tv_withdraw_confirm_bank_account)
    TextView tvWithdrawConfirmBankAccount;
    /**
     * Wallet account the money is drawn from; its id is sent as account_id in both requests.
     */
    private OmipayAccountBean omipayAccountBean;
    @BindView(R.id.tv_withdraw_confirm_withdraw_amount)
    TextView tvWithdrawConfirmWithdrawAmount;
    @BindView(R.id.tv_withdraw_confirm_fee_amount)
    TextView tvWithdrawConfirmFeeAmount;
    /**
     * Recipient bank account; it supplies the displayed name and account number and the
     * recipient_id sent to the server.
     */
    private SingleAccountBean singleAccountBean;
    /**
     * Amount as passed from the previous screen, sent to the server as this same string without
     * parsing.
     */
    private String mWithdrawAmount;
    @BindView(R.id.tv_withdraw_confirm_recipient_gets)
    TextView tvWithdrawConfirmRecipientGets;
    /**
     * A new loader is created on each confirm tap, and addWithdraw's callbacks dismiss it, so it
     * must be assigned before addWithdraw runs.
     */
    private LoadingFragment loadingFragment;
    @BindView(R.id.tv_withdraw_confirm_account_name)
    TextView tvWithdrawConfirmAccountName;
    @BindView(R.id.tv_withdraw_confirm_recipient_name)
    TextView tvWithdrawConfirmRecipientName;
    @BindView(R.id.tv_withdraw_confirm_bsb_number)
    TextView tvWithdrawConfirmBsbNumber;
    @BindView(R.id.tv_withdraw_details_add_withdraw_reference)
    TextView tvWithdrawDetailsAddWithdrawReference;
    @BindView(R.id.ll_withdraw_confirm_add_send_reference)
    LinearLayout llWithdrawConfirmAddSendReference;
    /**
     * Withdrawal reference sent as postscript; it starts empty and is replaced by the reference
     * editor's result.
     */
    private String mReference = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_amount_confirm;
    }

    @Override
    public void initUI() {
        initToolbar(getString(R.string.omi_withdraw_details_withdraw_details));
        SetStatusBarColor(R.color.white);
        omipayAccountBean = (OmipayAccountBean) getIntent().getSerializableExtra("OmipayAccountBean");
        singleAccountBean = (SingleAccountBean) getIntent().getSerializableExtra("SingleAccountBean");
        mWithdrawAmount = getIntent().getStringExtra("WithdrawAmount");
        if (singleAccountBean != null) {
            tvWithdrawConfirmRecipientName.setText(singleAccountBean.getFirst_name() + singleAccountBean.getMiddle_name() + singleAccountBean.getLast_name());
            tvWithdrawConfirmBankAccount.setText(singleAccountBean.getBank_account_number());
        }
        // Type 2 recipients show the company name, which overwrites the text set above; any other
        // type shows first, middle and last names joined with no separator, so 'Ann', '' and 'Lee'
        // give 'AnnLee'.
        if (2 == singleAccountBean.getType()) {
            tvWithdrawConfirmRecipientName.setText(singleAccountBean.getCompany_name());
        } else {
            tvWithdrawConfirmRecipientName.setText(singleAccountBean.getFirst_name() + singleAccountBean.getMiddle_name() + singleAccountBean.getLast_name());
        }

        String account_number = singleAccountBean.getBank_account_number();
        // Only the last four characters are shown behind a fixed mask, so '123456789' becomes
        // '**** **** **** 6789' and '1234' becomes '**** **** **** 1234'; numbers shorter than
        // four characters are shown whole.
        if (account_number.length() < 4) {
            tvWithdrawConfirmBankAccount.setText(account_number);
        } else {
            tvWithdrawConfirmBankAccount.setText("**** **** **** " + account_number.substring(account_number.length() - 4, account_number.length()));
        }

        // The loader is shown before the request starts; each of addWithdraw's success, error and
        // request-building failure paths dismisses it.
        setBottomButton(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingFragment = new LoadingFragment(WithdrawAmountConfirmActivity.this, null);
                loadingFragment.show(getSupportFragmentManager(), TAG);
                addWithdraw();
            }
        });
    }

    @Override
    public void initData() {
        getWithdrawConfirmDetail();
    }

    /**
     * 获取提现确认详情
     */
    private void getWithdrawConfirmDetail() {
        // Token and merchant come from SPUtils storage; the merchant bean is dereferenced
        // directly, so a stored MerchantBean is required here.
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean mMerchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");

        try {
            JSONObject object = new JSONObject();
            object.put("token", token);
            object.put("merchant_id", mMerchantBean.getId());
            object.put("account_id", omipayAccountBean.getId());
            object.put("amount", mWithdrawAmount);
            object.put("recipient_id", singleAccountBean.getId());
            // The copy is made through toString so the token can be stripped from the logged JSON
            // without removing it from the request body.
            JSONObject logObject = new JSONObject(object.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "=======获取提现确认详情json========" + logObject.toString());

            OkGo okGo = OkGo.getInstance();
            // Accept-Language is set on OkGo's shared common headers, so it applies to every later
            // OkGo request, not only this one. A stored 'English' gives en-US, and 'English' is
            // also the default when nothing is stored; any other value gives zh-CN.
            String Language = (String) SPUtils.get(this, "language", "English");
            if (Language.equals("English")) {
                HttpHeaders headers = okGo.getCommonHeaders();
                headers.setAcceptLanguage("en-US");
            } else {
                HttpHeaders headers = okGo.getCommonHeaders();
                headers.setAcceptLanguage("zh-CN");
            }
            // Tagging with this activity groups the request under it in OkGo, so it can be
            // cancelled by that tag; the body is the JSON object built above.
            OkGo.<String>post("https://api.wallet.example/Withdraw/Confirm_Detail").tag(this)
                    .upJson(object)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // hideLoadingView is inherited and runs before parsing, so the loader
                            // is cleared on every reply, well-formed or not.
                            hideLoadingView();
                            String body = response.body();
                            OkLogger.e(TAG, "=======获取提现确认详情onSuccessBody========" + body);
                            try {
                                JSONObject object = new JSONObject(body);
                                // getBoolean throws JSONException when success is missing, which
                                // falls into the catch below and closes the screen.
                                boolean success = object.getBoolean("success");
                                if (success) {
                                    double WithdrawAmount, RecipientAmount, FeeAmount;
                                    String PurchaseCurrency, CollectionCurrency;
                                    // The withdraw amount and fee are labelled with
                                    // withdraw_currency, and the recipient amount with
                                    // recipient_currency; each is formatted by
                                    // OmipayUtils.getFormatMoney.
                                    WithdrawAmount = object.getDouble("withdraw_amount");
                                    RecipientAmount = object.getDouble("recipient_amount");
                                    FeeAmount = object.getDouble("fee_amount");
                                    PurchaseCurrency = object.getString("withdraw_currency");
                                    CollectionCurrency = object.getString("recipient_currency");
                                    //体现总额
                                    tvWithdrawConfirmWithdrawAmount.setText(OmipayUtils.getFormatMoney(WithdrawAmount) + " " + PurchaseCurrency);
                                    //收款人收到
                                    tvWithdrawConfirmRecipientGets.setText(OmipayUtils.getFormatMoney(RecipientAmount) + " " + CollectionCurrency);
                                    //服务费
                                    tvWithdrawConfirmFeeAmount.setText(OmipayUtils.getFormatMoney(FeeAmount) + " " + PurchaseCurrency);
                                } else {
                                    String msg = object.getString("msg");
                                    String return_code = object.getString("return_code");
                                    // RE_LOGIN is answered with the token_time_out message, and
                                    // confirming it restarts from SplashActivity and closes this
                                    // screen. Other refusals show the server's msg and also close
                                    // the screen, since no amounts are available to confirm.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(WithdrawAmountConfirmActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_witndraw_details_failed),
                                                getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(WithdrawAmountConfirmActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(WithdrawAmountConfirmActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_witndraw_details_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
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
                                // A reply that cannot be parsed shows the parser's message and
                                // closes the screen as well.
                                OmipayUtils.showCustomDialog(WithdrawAmountConfirmActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_witndraw_details_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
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
                            hideLoadingView();
                            OkLogger.e(TAG, "=======获取提现确认详情onError========" + response.body());
                            // Network and HTTP errors go to OmipayUtils.handleError; its button
                            // only dismisses the dialog, so the screen stays open without the
                            // amounts.
                            OmipayUtils.handleError(WithdrawAmountConfirmActivity.this, response, getString(R.string.get_witndraw_details_failed),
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
            // No request was sent, so no callback will run to clear the loader.
            hideLoadingView();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the reference row's click handler to this activity's
        // content once super.onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * 创建提现单
     */
    private void addWithdraw() {
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean mMerchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        // Besides the token and merchant, creation needs the stored EmployeeBean, whose user_id is
        // sent as user_id.
        EmployeeBean mEmployeeBean = (EmployeeBean) SPUtils.getBean(this, "EmployeeBean");

        try {
            JSONObject object = new JSONObject();
            object.put("token", token);
            object.put("merchant_id", mMerchantBean.getId());
            object.put("account_id", omipayAccountBean.getId());
            object.put("amount", mWithdrawAmount);
            object.put("recipient_id", singleAccountBean.getId());
            // Carries the reference chosen through onViewClicked, or the empty string if none was
            // set.
            object.put("postscript", mReference);
            object.put("user_id", mEmployeeBean.getUser_id());
            JSONObject logObject = new JSONObject(object.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "=======创建提现单json========" + logObject.toString());

            OkGo okGo = OkGo.getInstance();
            String Language = (String) SPUtils.get(this, "language", "English");
            if (Language.equals("English")) {
                HttpHeaders headers = okGo.getCommonHeaders();
                headers.setAcceptLanguage("en-US");
            } else {
                HttpHeaders headers = okGo.getCommonHeaders();
                headers.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://api.wallet.example/Withdraw/add").tag(this)
                    .upJson(object)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Dismissed first so every reply, including a malformed one, clears
                            // the loader.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "=======创建提现单onSuccessBody========" + body);
                            try {
                                JSONObject object = new JSONObject(body);
                                boolean success = object.getBoolean("success");
                                if (success) {
                                    // A successful reply holds the created withdraw record and the
                                    // recipient with its typed detail fields. Every key is read
                                    // with a strict getter, so any missing key fails into the
                                    // catch below and no success screen opens.
                                    JSONObject withdraw = object.getJSONObject("withdraw");
                                    String withdrawId = withdraw.getString("id");
                                    String recipient_id = withdraw.getString("recipient_id");
                                    String create_date_time = withdraw.getString("create_date_time");
                                    String complete_time = withdraw.getString("complete_time");
                                    int status = withdraw.getInt("status");
                                    String currency_number = withdraw.getString("currency_number");
                                    double recipient_amount = withdraw.getDouble("recipient_amount");
                                    double fee_amount = withdraw.getDouble("fee_amount");
                                    double amount = withdraw.getDouble("amount");
                                    String postscript = withdraw.getString("postscript");

                                    JSONObject recipient = object.getJSONObject("recipient");
                                    int recipient_type = recipient.getInt("type");
                                    JSONArray details = recipient.getJSONArray("details");
                                    JSONArray detailsObject = new JSONArray();
                                    String RecipientLastName = "", RecipientMiddleName = "", RecipientFirstName = "", RecipientEnterpriseName = "", bank_account_number = "";
                                    // Each detail's field_id decides which value it fills: 1 to 4
                                    // fill the name parts noted below, and 20 fills the bank
                                    // account number. Other ids are ignored, and a later duplicate
                                    // id overwrites an earlier one.
                                    for (int i = 0; i < details.length(); i++) {
                                        JSONObject detail = details.getJSONObject(i);
                                        JSONObject detailobj = new JSONObject();
                                        String field_id = detail.getString("field_id");
                                        detailobj.put("field_id", field_id);
                                        String value = detail.getString("value");
                                        detailobj.put("value", value);
                                        if (field_id.equals("1")) {
                                            //LastName
                                            RecipientLastName = value;
                                        }
                                        if (field_id.equals("2")) {
                                            //MiddleName
                                            RecipientMiddleName = value;
                                        }
                                        if (field_id.equals("3")) {
                                            //FirstName
                                            RecipientFirstName = value;
                                        }
                                        if (field_id.equals("4")) {
                                            //EnterpriseName
                                            RecipientEnterpriseName = value;
                                        }
                                        if (field_id.equals("20")) {
                                            bank_account_number = value;
                                        }
                                        detailobj.put("field_title", detail.getString("field_title"));
                                        detailobj.put("field_english_title", detail.getString("field_english_title"));
                                        detailsObject.put(i, detailobj);
                                    }
                                    //自定义事件
                                    Map<String, Object> mapDetails = new HashMap<>();
                                    mapDetails.put("screen_name", "确认提现");
                                    // Reports a Confirm_withdraw_details analytics event carrying
                                    // the screen name before moving on.
                                    MobclickAgent.onEventObject(WithdrawAmountConfirmActivity.this, "Confirm_withdraw_details", mapDetails);
                                    // The success screen gets the server's stored record rather
                                    // than local values, so it shows the amounts the server
                                    // actually saved.
                                    Intent mIntent = new Intent(WithdrawAmountConfirmActivity.this, WithdrawOrSendSuccessfulActivity.class);
                                    mIntent.putExtra("Type", Constants.Transfer_Type_Withdraw);
                                    mIntent.putExtra("id", withdrawId);
                                    mIntent.putExtra("create_date_time", create_date_time);
                                    mIntent.putExtra("complete_time", complete_time);
                                    mIntent.putExtra("currency_number", currency_number);
                                    mIntent.putExtra("withdraw_amount", amount);
                                    // Type 1 joins first, middle and last names without
                                    // separators, and type 2 uses the enterprise name; any other
                                    // type leaves recipient_name unset.
                                    switch (recipient_type) {
                                        //个人姓名
                                        case 1:
                                            mIntent.putExtra("recipient_name", RecipientFirstName + RecipientMiddleName + RecipientLastName);
                                            break;
                                        //企业名称
                                        case 2:
                                            mIntent.putExtra("recipient_name", RecipientEnterpriseName);
                                            break;
                                    }
                                    mIntent.putExtra("bank_account_number", bank_account_number);
                                    mIntent.putExtra("recipient_id", recipient_id);
                                    mIntent.putExtra("recipient_amount", recipient_amount);
                                    mIntent.putExtra("fee_amount", fee_amount);
                                    mIntent.putExtra("status", status);
                                    mIntent.putExtra("Reference", postscript);
                                    startActivity(mIntent);
                                } else {
                                    String msg = object.getString("msg");
                                    String return_code = object.getString("return_code");
                                    // A session failure goes back through SplashActivity. Other
                                    // refusals only close the dialog and keep this screen open, so
                                    // confirm can be tapped again.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(WithdrawAmountConfirmActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.failed_create_withdraw_form),
                                                getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(WithdrawAmountConfirmActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(WithdrawAmountConfirmActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_create_withdraw_form), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply that cannot be parsed shows the parser's message but
                                // leaves the screen open.
                                OmipayUtils.showCustomDialog(WithdrawAmountConfirmActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_create_withdraw_form), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "=======创建提现单onError========" + response.body());
                            // Network and HTTP errors are passed to OmipayUtils.handleError, and
                            // this screen stays open.
                            OmipayUtils.handleError(WithdrawAmountConfirmActivity.this, response, getString(R.string.failed_create_withdraw_form),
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
            // The request body could not be built, so no callback will run to dismiss the loader
            // shown by the confirm button.
            loadingFragment.dismiss();
        }
    }

    /**
     * Opens AddSendReferenceActivity set up for a withdrawal reference. The pattern accepts one or
     * more letters, digits, underscores or whitespace characters, and there are Chinese and
     * English input hints. The current mReference is passed under 'Reference', and request code
     * 456 routes the result back to onActivityResult.
     */
    @OnClick(R.id.ll_withdraw_confirm_add_send_reference)
    public void onViewClicked() {
        //提现参考
        TransactionReferenceBean mTransactionReferenceBean = new TransactionReferenceBean();
        mTransactionReferenceBean.setReference_rex("^[a-zA-Z0-9_\\s]+$");
        mTransactionReferenceBean.setReference_input_tips("例如：您的公司名称");
        mTransactionReferenceBean.setReference_input_english_tips("Example:Your company name");
        Intent intent = new Intent(this, AddSendReferenceActivity.class);
        intent.putExtra("TransactionReferenceBean", mTransactionReferenceBean);
        intent.putExtra("Reference", mReference);//参考语
        intent.putExtra("IsWithdrawReference", true);//是否是提现参考
        startActivityForResult(intent, 456);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results change anything; a cancelled editor leaves mReference and its
        // label as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                /**
                 * 提现参考
                 */
                case 456:
                    // mReference always takes the returned value, but the label changes only for a
                    // non-empty one, so an emptied reference leaves the previous label text
                    // showing.
                    mReference = data.getStringExtra("Reference");
                    if (!TextUtils.isEmpty(mReference)) {
                        // The cut is for display only: a 30-character reference shows its first 25
                        // characters plus '...', a 25-character one shows whole, and the full text
                        // is still sent.
                        if (mReference.length() > 25) {
                            tvWithdrawDetailsAddWithdrawReference.setText(mReference.substring(0, 25) + "...");
                        } else {
                            tvWithdrawDetailsAddWithdrawReference.setText(mReference);
                        }
                    }
                    break;
            }
        }
    }
}
