/*
 * Shows the merchant's details: it reads the saved merchant and token through SPUtils, posts them
 * as JSON, and writes the returned fields into the bound TextViews. The reply's rates array
 * becomes FeeRateBean entries in feeRateBeanList, which the fee-rate row later passes to
 * FeeRateActivity, so that list only has content after a successful reply. The branch count comes
 * from the saved merchant rather than the server. Through hasBranches, it decides whether the
 * branches row opens BranchesActivity or shows a toast. A reply with return_code RE_LOGIN leads to
 * SplashActivity, and other failure replies show a dialog and close the screen.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.FeeRateBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MerchantInfoActivity extends BaseActivityThree {

    @BindView(R.id.tv_merchant_number)
    TextView tvMerchantNumber;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R.id.tv_merchant_phone)
    TextView tvMerchantPhone;
    @BindView(R.id.tv_merchant_bank_account)
    TextView tvMerchantBankAccount;
    @BindView(R.id.tv_merchant_bsb_number)
    TextView tvMerchantBsbNumber;
    @BindView(R.id.tv_merchant_abn_number)
    TextView tvMerchantAbnNumber;
    @BindView(R.id.tv_merchant_settlement_cycle)
    TextView tvMerchantSettlementCycle;
    @BindView(R.id.tv_merchant_currency)
    TextView tvMerchantCurrency;
    @BindView(R.id.tv_merchant_address)
    TextView tvMerchantAddress;
    @BindView(R.id.tv_merchant_branches)
    TextView tvMerchantBranches;
    @BindView(R.id.ll_merchant_info_rate)
    LinearLayout llMerchantInfoRate;
    @BindView(R.id.ll_merchant_branches)
    LinearLayout llMerchantBranches;
    @BindView(R.id.tv_merchant_bank_no)
    TextView tvMerchantBankNo;
    private static final int CAMERA_CODE=1;
    private static final int GALLERY_CODE=2;
    private static final int CROP_CODE=3;

    /**
     * Filled by the success callback with one entry per element of rates, and only appended to.
     * Until a reply has been parsed, the fee-rate row passes it empty.
     */
    private List<FeeRateBean> feeRateBeanList = new ArrayList<>();

    /**
     * Starts true and is set false in initData only when the saved merchant has no branches.
     * onViewClicked reads it to choose between opening BranchesActivity and showing a toast.
     */
    private Boolean hasBranches = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate because ButterKnife finds the views in the activity's
        // window, so the layout must be in place by then.
        ButterKnife.bind(this);

    }

    private Uri imageUri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_info;
    }

    @Override
    public void initUI() {
        initToolbar(getString(R.string.merchant_info));
        SetStatusBarColor(R.color.white);

    }

    @Override
    public void initData() {

        // Reads the merchant saved under the key "MerchantBean". Its branches list and id are used
        // directly, so a merchant must have been stored before this screen opens.
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");

        List<?> branchesBeanList = merchantBean.getBranchesList();
        // Example: an empty list hides the count and makes a later tap on the branches row show a
        // toast, while a list of 3 shows "3".
        if (branchesBeanList.size() == 0) {
            hasBranches = false;
            tvMerchantBranches.setVisibility(View.GONE);
        } else {
            // Concatenating with "" turns the int size into text. Passing the int alone to setText
            // would be taken as a string resource id.
            tvMerchantBranches.setText("" + branchesBeanList.size());
        }

        // The request starts after the branch count is set, and its reply fills the remaining
        // fields asynchronously.
        requestMerchantInfo();
    }

    @OnClick({R.id.ll_merchant_info_rate, R.id.ll_merchant_branches})
    public void onViewClicked(View view) {
        Intent intent;
        // Both rows share this handler, so the clicked view's id selects the branch.
        switch (view.getId()) {
            case R.id.ll_merchant_info_rate:
                intent = new Intent(this, FeeRateActivity.class);
                intent.putExtra("IsBranchFeeRate", false);
                // The cast holds because the field is an ArrayList. Tapping before the request has
                // succeeded sends an empty list.
                intent.putExtra("FeeRateList", (Serializable) feeRateBeanList);
                startActivity(intent);
                break;
            case R.id.ll_merchant_branches:
                if (hasBranches) {
                    intent = new Intent(this, BranchesActivity.class);
                    startActivity(intent);
                } else {
                    OmipayUtils.showToast(this, getString(R.string.promot_no_branches), 3);
                }
                break;
        }
    }

    private void requestMerchantInfo() {
        // The token defaults to empty when none is stored. It is sent in the body together with
        // the saved merchant's id.
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());

            OkLogger.e(TAG, "=======获取商户信息请求json========merchant_id=" + merchantBean.getId());
            // The language preference defaults to "English" when unset. "English" maps to en-US
            // and any other value maps to zh-CN. The header is set on OkGo's shared common
            // headers, so it also applies to later requests made through the same instance.
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                OkGo.getInstance().getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                OkGo.getInstance().getCommonHeaders().setAcceptLanguage("zh-CN");
            }

            // Tagged with this activity, with the JSON object sent as the request body.
            OkGo.<String>post("https://pay-gateway.example/merchant/get_merchant_info")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Success and error both hide the loading view before the reply is
                            // examined.
                            hideLoadingView();
                            String resultStr = response.body();

                            OkLogger.e(TAG, "=======获取商户信息onSuccessBody========" + resultStr);

                            try {
                                JSONObject jsonResult = new JSONObject(resultStr);
                                // getBoolean throws when success is missing or cannot be read as a
                                // boolean, which falls to the catch below and leaves every field
                                // unchanged.
                                if (jsonResult.getBoolean("success")) {
                                    JSONObject merchantJsonObject = jsonResult.getJSONObject("merchant");
                                    //获取商户姓名
                                    if (merchantJsonObject.isNull("name")) {
                                        // Reached when name is missing or is a JSON null, and
                                        // either case empties the field.
                                        tvMerchantName.setText("");
                                    } else {
                                        String name = merchantJsonObject.getString("name");
                                        tvMerchantName.setText(name);
                                    }
                                    //获取商户号
                                    String number = merchantJsonObject.getString("number");
                                    //获取商户电话
                                    String phone = merchantJsonObject.getString("mobile_phone");
                                    //获取商户地址
                                    String address = merchantJsonObject.getString("street");
                                    //获取商户ABN
                                    String abn = merchantJsonObject.getString("abn");
                                    //获取结算时间
                                    int disburse_days = merchantJsonObject.getInt("disburse_days");
                                    // getString throws on a missing key but returns the text
                                    // "null" for a JSON null. This check therefore replaces a null
                                    // abn with an empty string before display, and phone and
                                    // address use the same pattern further down.
                                    if (merchantJsonObject.isNull("abn")) {
                                        abn = "";
                                    }
                                    // Shown before the bank and rates parsing, so a later parse
                                    // failure still leaves the name and ABN displayed.
                                    tvMerchantAbnNumber.setText(abn);

                                    //获取银行信息
                                    JSONObject bankJsonObject = merchantJsonObject.getJSONObject("bank");
                                    // Without an australia_bank object, the three bank fields keep
                                    // the text the layout gave them.
                                    if (!bankJsonObject.isNull("australia_bank")) {
                                        JSONObject australiabankJsonObject = bankJsonObject.getJSONObject("australia_bank");
                                        //获取账户姓名
                                        if (australiabankJsonObject.isNull("account_name")) {
                                            tvMerchantBankAccount.setText("");
                                        } else {
                                            tvMerchantBankAccount.setText(australiabankJsonObject.getString("account_name"));
                                        }
                                        if (australiabankJsonObject.isNull("account_number")) {
                                            tvMerchantBankNo.setText("");
                                        } else {
                                            tvMerchantBankNo.setText(australiabankJsonObject.getString("account_number"));
                                        }
                                        //获取BSB
                                        if (australiabankJsonObject.isNull("bsb")) {
                                            tvMerchantBsbNumber.setText("");
                                        } else {
                                            tvMerchantBsbNumber.setText(australiabankJsonObject.getString("bsb"));
                                        }
                                    }
                                    // Each rate element must carry all six keys. A missing key or
                                    // non-numeric rate throws and ends the loop, and the entries
                                    // already added stay in feeRateBeanList.
                                    JSONArray ratesJsonArray = merchantJsonObject.getJSONArray("rates");
                                    for (int i = 0; i < ratesJsonArray.length(); i++) {
                                        JSONObject rateJsonObject = ratesJsonArray.getJSONObject(i);
                                        String payment_channel_id = rateJsonObject.getString("payment_channel_id");
                                        String payment_channel_name = rateJsonObject.getString("payment_channel_name");
                                        Double online_rate = rateJsonObject.getDouble("online_rate");
                                        Double offline_rate = rateJsonObject.getDouble("offline_rate");
                                        Double b2b_rate = rateJsonObject.getDouble("b2b_rate");
                                        Double b2b2c_rate = rateJsonObject.getDouble("b2b2c_rate");
                                        FeeRateBean feeRateBean = new FeeRateBean();
                                        feeRateBean.setPayment_channel_id(payment_channel_id);
                                        feeRateBean.setPayment_channel_name(payment_channel_name);
                                        feeRateBean.setOnline_rate(online_rate);
                                        feeRateBean.setOffline_rate(offline_rate);
                                        feeRateBean.setB2b_rate(b2b_rate);
                                        feeRateBean.setB2b2c_rate(b2b2c_rate);
                                        feeRateBeanList.add(feeRateBean);
                                    }
                                    // Number, phone, address and settlement cycle are written only
                                    // after every rate has parsed, so any rate failure leaves them
                                    // not updated.
                                    tvMerchantNumber.setText(number);

                                    if (merchantJsonObject.isNull("mobile_phone")) {
                                        phone = "";
                                    }
                                    tvMerchantPhone.setText(phone);
                                    if (merchantJsonObject.isNull("street")) {
                                        address = "";
                                    }
                                    tvMerchantAddress.setText(address);
                                    // Example: disburse_days of 2 is shown as "T+2".
                                    tvMerchantSettlementCycle.setText("T+" + disburse_days);
                                } else {
                                    // msg is read before the return code is checked. A failure
                                    // reply must contain both keys, or the catch below swallows it
                                    // without any dialog.
                                    String msg = jsonResult.getString("msg");
                                    // RE_LOGIN gets the token_time_out message, and confirming
                                    // opens SplashActivity and finishes this screen.
                                    if (jsonResult.getString("return_code").equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(MerchantInfoActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_merchantinfo_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(MerchantInfoActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        // Any other failure shows the server's msg and closes this
                                        // screen when confirmed.
                                        OmipayUtils.showCustomDialog(MerchantInfoActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_merchantinfo_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed, so no dialog appears, and fields
                                // set before the failing key keep their new values.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            hideLoadingView();
                            // Request failures go to OmipayUtils.handleError. The confirm button
                            // only dismisses the dialog, so the screen stays open with its current
                            // contents.
                            OmipayUtils.handleError(MerchantInfoActivity.this, response, getString(R.string.get_merchantinfo_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            // Only building the request body can throw here. The callback has its own catch and
            // runs later, so reaching this means nothing was sent.
            e.printStackTrace();
        }
    }


}
