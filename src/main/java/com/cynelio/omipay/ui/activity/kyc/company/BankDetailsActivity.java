/*
 * Collects an account name, BSB number and account number, checks the BSB through a remote
 * validation request, and only when it is reported valid posts all three values as the merchant's
 * settlement bank details. initData pre-fills the fields when the launching intent says details
 * already exist and records the account id that the save request carries. The Save button's
 * handler shows a loading fragment kept in a field, and the callbacks of the two chained requests
 * dismiss it on their outcomes; the BSB call leaves it open when it hands over to the save call. A
 * successful save returns RESULT_OK with the launching intent, and a RE_LOGIN return code sends
 * the user to the login screen.
 */
package com.cynelio.omipay.ui.activity.kyc.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityTwo;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.ui.activity.LoginActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class BankDetailsActivity extends BaseActivityTwo {

    /**
     * The three input fields are assigned by the binding class when ButterKnife.bind runs in
     * onCreate.
     */
    @BindView(R.id.et_bank_details_bank_account)
    EditText etBankDetailsBankAccount;
    @BindView(R.id.et_bank_details_bsb_number)
    EditText etBankDetailsBsbNumber;
    @BindView(R.id.et_bank_details_account_number)
    EditText etBankDetailsAccountNumber;
    private String merchantId;
    /**
     * True, the default when the extra is missing, means there are no existing details to show, so
     * the fields start blank.
     */
    private boolean isEmpty;
    /**
     * Created anew on each Save tap; the request callbacks dismiss whichever instance was created
     * last.
     */
    private LoadingFragment loadingFragment;
    /**
     * Sent as account_id in the save request; initData replaces the empty default with the
     * AccountId extra, which is null when the intent lacks it.
     */
    private String mAccountId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_details;
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        initToolbar(getString(R.string.title_bank_details));
        setSecondTitle(getString(R.string.title_bank_details_second));
        hideLoadingView();
        // Fields are checked in screen order and only the first empty one is reported; with all
        // three empty, only the account-name warning appears and no request is sent.
        setBottomButton(getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etBankDetailsBankAccount.getText().toString())){
                    OmipayUtils.showToast(BankDetailsActivity.this,getString(R.string.enter_account_name),SweetAlertDialog.WARNING_TYPE);
                    return;
                }else if (TextUtils.isEmpty(etBankDetailsBsbNumber.getText().toString())){
                    OmipayUtils.showToast(BankDetailsActivity.this,getString(R.string.enter_bsb_number),SweetAlertDialog.WARNING_TYPE);
                    return;
                }else if (TextUtils.isEmpty(etBankDetailsAccountNumber.getText().toString())){
                    OmipayUtils.showToast(BankDetailsActivity.this,getString(R.string.enter_bank_number),SweetAlertDialog.WARNING_TYPE);
                    return;
                }
                // Shown before any network call so the user cannot act while the BSB check and the
                // save run.
                loadingFragment = new LoadingFragment(BankDetailsActivity.this,getString(R.string.verifying));
                loadingFragment.show(getSupportFragmentManager(),TAG);

                // the BSB is validated first; the bank details are saved only when it is valid
                vaildBsbNumber(etBankDetailsBsbNumber.getText().toString());

            }
        });
    }

    @Override
    public void initData() {

        // The three detail extras are read only when the caller passes IsEmpty as false.
        isEmpty = getIntent().getBooleanExtra("IsEmpty",true);
        mAccountId = getIntent().getStringExtra("AccountId");

        if (!isEmpty){

            String accountName = getIntent().getStringExtra("AccountName");
            String bsbNumber = getIntent().getStringExtra("BsbNumber");
            String accountNumber = getIntent().getStringExtra("AccountNumber");
            etBankDetailsBankAccount.setText(accountName);
            etBankDetailsBsbNumber.setText(bsbNumber);
            etBankDetailsAccountNumber.setText(accountNumber);
        }

    }

    /**
     * Runs only after the BSB check reports a valid number. It reads the saved token and stored
     * merchant, builds a request with a nested bank_detail object, and posts it. The field texts
     * are read at this moment, not when Save was tapped, so edits made while the BSB check ran are
     * what get saved.
     */
    private void setBankSettlement() {
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("token",token);
            requestJson.put("merchant_id",merchantBean.getId());
            requestJson.put("currency_id",1);
            requestJson.put("account_id",mAccountId);
            JSONObject bankDetail = new JSONObject();
            bankDetail.put("account_name",etBankDetailsBankAccount.getText().toString());
            bankDetail.put("bsb_number",etBankDetailsBsbNumber.getText().toString());
            bankDetail.put("account_number",etBankDetailsAccountNumber.getText().toString());
            requestJson.put("bank_detail",bankDetail);

            // The log copy is made through toString, so removing the token affects only the logged
            // JSON while the request still carries it.
            JSONObject logJson = new JSONObject(requestJson.toString());
            logJson.remove("token");
            OkLogger.e(TAG,"=======设置澳洲的划账银行信息请求json========"+logJson);

            // The Accept-Language header is set on OkGo's shared common headers, so it also
            // applies to later requests; a missing language setting counts as English, and any
            // other stored value selects zh-CN.
            if (((String) SPUtils.get(BankDetailsActivity.this, "language", "English")).equals("English")) {
                OkGo.getInstance().getCommonHeaders().setAcceptLanguage("en-US");
            }else {
                OkGo.getInstance().getCommonHeaders().setAcceptLanguage("zh-CN");
            }

            // Tagging the request with the activity lets OkGo cancel it by that tag.
            OkGo.<String>post("https://api.payments.example/api/account/Set_Australia_Disbursement_Bank").tag(this).upJson(requestJson).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Dismissed before parsing, so no branch below, including the JSON failure,
                    // leaves the loading fragment on screen.
                    loadingFragment.dismiss();
                    String responseBody = response.body();
                    OkLogger.e(TAG,"=======设置澳洲的划账银行信息onSuccessBody========"+responseBody);
                    JSONObject responseJson = null;
                    try {
                        responseJson = new JSONObject(responseBody);
                        // A body without a success field throws JSONException and ends in the
                        // failure toast below.
                        if (responseJson.getBoolean("success")){

                            OmipayUtils.showToast(BankDetailsActivity.this,getString(R.string.set_successfully),1);

                            // The launching intent is returned unchanged as result data, so the
                            // caller receives the same extras it sent.
                            setResult(RESULT_OK, getIntent());

                            finish();

                        }else {
                            // msg is read before return_code is checked, so a failure body missing
                            // either field falls through to the JSONException toast instead of a
                            // dialog.
                            String msg = responseJson.getString("msg");
                            if (responseJson.getString("return_code").equals("RE_LOGIN")){

                                OmipayUtils.showCustomDialog(BankDetailsActivity.this,
                                        SweetAlertDialog.ERROR_TYPE, getString(R.string.add_bank_account_failed),
                                        getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();

                                                // Finishing after starting the login screen keeps
                                                // Back from returning to this form with an expired
                                                // token.
                                                startActivity(new Intent(BankDetailsActivity.this, LoginActivity.class));

                                                finish();
                                            }
                                        },null);

                            }else {
                                OmipayUtils.showCustomDialog(BankDetailsActivity.this,
                                        SweetAlertDialog.ERROR_TYPE, getString(R.string.add_bank_account_failed),
                                        msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                // Any other server failure also closes the screen
                                                // once the dialog is confirmed, and the entered
                                                // values are discarded.
                                                finish();
                                            }
                                        },null);
                            }
                        }
                    } catch (JSONException e) {
                        // A body that is not the expected JSON prints the trace and shows a failure
                        // toast. The dialog was already dismissed above.
                        e.printStackTrace();
                        OmipayUtils.showToast(BankDetailsActivity.this,getString(R.string.add_bank_account_failed),2);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // On a transport or HTTP error the dialog only dismisses itself, so the screen
                    // stays open with its values and Save can be tapped again.
                    loadingFragment.dismiss();
                    OmipayUtils.handleError(BankDetailsActivity.this,response,getString(R.string.add_bank_account_failed),new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    },null);
                }
            });
        }catch (JSONException e){
            // Building the request failed, so nothing was posted; the loading fragment is
            // dismissed here because no callback will run.
            e.printStackTrace();
            loadingFragment.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding happens after super.onCreate, and the three EditText fields are null until this
        // call.
        ButterKnife.bind(this);

    }

    /**
     * Posts only the BSB number and has four outcomes: success with is_valid true hands over to
     * setBankSettlement, success with is_valid false shows a warning dialog, success false shows
     * an error dialog, and an unparsable body shows a toast. The loading fragment stays up only on
     * the valid path, because the save request's callbacks dismiss it.
     */
    private void vaildBsbNumber(String bsbNumber){

        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("bsb_number",bsbNumber);
            OkLogger.e(TAG,"=======验证澳洲银行BSB请求json========"+requestJson);

            if (((String) SPUtils.get(BankDetailsActivity.this, "language", "English")).equals("English")) {
                OkGo.getInstance().getCommonHeaders().setAcceptLanguage("en-US");
            }else {
                OkGo.getInstance().getCommonHeaders().setAcceptLanguage("zh-CN");
            }

            OkGo.<String>post("https://gateway.payments.example/API/Verification/VaildBSBNumber").tag(this).upJson(requestJson).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    String responseBody = response.body();
                    OkLogger.e(TAG,"=======验证澳洲银行BSB账号onSuccessBody========"+responseBody);
                    JSONObject responseJson = null;
                    try {
                        responseJson = new JSONObject(responseBody);
                        if (responseJson.getBoolean("success")){
                            // is_valid is read only when success is true; if it is missing there,
                            // the JSONException path shows the failure toast.
                            boolean isValid = responseJson.getBoolean("is_valid");
                            if (isValid){

                                // The loading fragment is deliberately left showing here;
                                // setBankSettlement's callbacks, or its catch block, dismiss it.
                                setBankSettlement();

                            }else {
                                loadingFragment.dismiss();
                                String msg = responseJson.getString("msg");
                                OmipayUtils.showCustomDialog(BankDetailsActivity.this, SweetAlertDialog.WARNING_TYPE,
                                        getString(R.string.failed_to_vaild_bsb), msg,
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        }else {
                            loadingFragment.dismiss();
                            String msg = responseJson.getString("msg");
                            OmipayUtils.showCustomDialog(BankDetailsActivity.this, SweetAlertDialog.ERROR_TYPE,
                                    getString(R.string.failed_to_vaild_bsb), msg,
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingFragment.dismiss();
                        OmipayUtils.showToast(BankDetailsActivity.this,getString(R.string.failed_to_vaild_bsb),SweetAlertDialog.WARNING_TYPE);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // The error body is logged before handleError builds the dialog from the same
                    // response.
                    String responseBody = response.body();
                    OkLogger.e(TAG,"=======验证澳洲银行BSBonErrorBody========"+responseBody);
                    loadingFragment.dismiss();
                    OmipayUtils.handleError(BankDetailsActivity.this,response,
                            getString(R.string.failed_to_vaild_bsb),new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            },null);

                }
            });

        } catch (JSONException e) {
            // Only JSON building can fail here, and in that case no request is sent.
            e.printStackTrace();
        }

    }
}
