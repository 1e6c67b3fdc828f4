/*
 * Takes either a bank card number or a SWIFT code, depending on the Type extra, and checks it on
 * the device first. A card number is then passed to SelectCountryActivity so the user can pick a
 * branch. A SWIFT code is checked with the server instead. mType is read once in initData and then
 * decides three things: the titles, the input hint and which path onViewClicked takes. Both paths
 * end with RESULT_OK and a Type extra that tells the caller which kind of result it got. Input
 * that fails a check, or a code the server rejects, shows an error text and keeps the screen open.
 */
package com.cynelio.omipay.ui.activity.account;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.SwiftCodeBean;
import com.cynelio.omipay.ui.activity.SelectCountryActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up a recipient's bank for the H5 add-recipient page (AddAccountWebActivity).
 * <ul>
 * <li>Type 1 (extras RecipientType, AccountNumber): the user confirms the bank card number; its
 * branches are listed by SelectCountryActivity (Type 2, Code = the number) and the one picked is
 * returned as Type 1 with BankBean, AccountNumber and BankName.</li>
 * <li>Type 2: the user types a SWIFT code, which is checked with Verification/VaildSwiftCode; a
 * known code is returned as Type 2 with a SwiftCodeBean.</li>
 * </ul>
 */
public class QueryBranchOrSwiftCodeActivity extends BaseActivity {

    /**
     * Request code for the branch picker; onActivityResult only forwards results that come back
     * with this code.
     */
    private static final int REQUEST_BRANCH = 100;

    @BindView(R.id.tv_query_branch_or_swift_title)
    TextView tvQueryBranchOrSwiftTitle;
    @BindView(R.id.tv_query_branch_or_swift_title_second)
    TextView tvQueryBranchOrSwiftTitleSecond;
    @BindView(R.id.cet_query_branch_or_swift)
    ClearEditText cetQueryBranchOrSwift;
    @BindView(R.id.tv_query_branch_or_swift_error)
    TextView tvQueryBranchOrSwiftError;
    @BindView(R.id.til_query_branch_or_swift)
    TextInputLayout tilQueryBranchOrSwift;

    /**
     * 2 means SWIFT lookup and any other value means card-number lookup; it is set in initData and
     * read again on every confirm tap.
     */
    private int mType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_query_branch_or_swift_code;
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        hideToolBar();
        hideLoadingView();
        // Any edit hides the last error, so an old message never stays under corrected input.
        cetQueryBranchOrSwift.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvQueryBranchOrSwiftError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {
        // The default is 1, so a missing Type extra, or any value other than 2, takes the
        // card-number branch below.
        mType = getIntent().getIntExtra("Type", 1);
        if (mType == 2) {
            tvQueryBranchOrSwiftTitle.setText(getString(R.string.query_swift_code_title));
            tvQueryBranchOrSwiftTitleSecond.setText(getString(R.string.query_swift_code_tips));
            tilQueryBranchOrSwift.setHint(getString(R.string.bank_swift_code));
        } else {
            tvQueryBranchOrSwiftTitle.setText(getString(R.string.query_branch_title));
            tvQueryBranchOrSwiftTitleSecond.setText(getString(R.string.query_branch_tips));
            tilQueryBranchOrSwift.setHint(getString(R.string.bank_card_number));
            // A card number the caller already knows is filled in; a missing or empty extra leaves
            // the field blank.
            String accountNumber = getIntent().getStringExtra("AccountNumber");
            if (!TextUtils.isEmpty(accountNumber)) {
                cetQueryBranchOrSwift.setText(accountNumber);
            }
        }
    }

    @OnClick({R.id.fl_query_branch_or_swift_back, R.id.btn_query_branch_or_swift_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_query_branch_or_swift_back:
                finish();
                break;
            case R.id.btn_query_branch_or_swift_confirm:
                // Spaces are removed before checking, so grouped input such as "ABCD EF 12"
                // becomes "ABCDEF12".
                String code = cetQueryBranchOrSwift.getText().toString().replaceAll(" ", "");
                if (mType == 2) {
                    // Only 8 or 11 letters or digits pass: "ABCDEF12" passes, while 9 or 10
                    // characters, or any punctuation, fail.
                    if (!code.matches("[A-Za-z0-9]{8}|[A-Za-z0-9]{11}")) {
                        showError(getString(R.string.swift_code_is_incorrect));
                        return;
                    }
                    // Upper-casing happens after the check, so lower-case input is accepted and
                    // sent in upper case.
                    querySwiftCode(code.toUpperCase());
                } else {
                    if (!OmipayUtils.validateBankCard(code)) {
                        showError(getString(R.string.bank_card_number_is_incorrect));
                        return;
                    }
                    // The cleaned number goes to the picker as Code with Type 2, and the branch
                    // chosen there comes back through onActivityResult.
                    Intent intent = new Intent(this, SelectCountryActivity.class);
                    intent.putExtra("Type", 2);
                    intent.putExtra("Code", code);
                    startActivityForResult(intent, REQUEST_BRANCH);
                }
                break;
        }
    }

    private void showError(String error) {
        tvQueryBranchOrSwiftError.setText(error);
        tvQueryBranchOrSwiftError.setVisibility(View.VISIBLE);
    }

    private void querySwiftCode(final String swiftCode) {
        showLoadingView();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("swift_code", swiftCode);
            // Only the exact saved value "English" gives en-US; any other saved language gives
            // zh-CN.
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // The tag ties the request to this activity, so it can be cancelled by that tag.
            OkGo.<String>post("https://api.remit.example/API/Verification/VaildSwiftCode")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            hideLoadingView();
                            OkLogger.e(TAG, "==SwiftCode==" + response.body());
                            try {
                                JSONObject data = new JSONObject(response.body());
                                // There are two kinds of rejection: success false is a server
                                // failure shown with the server's own msg, while success true with
                                // is_valid false means an unknown code and gets the local wording.
                                if (!data.getBoolean("success")) {
                                    showError(data.optString("msg"));
                                    return;
                                }
                                if (!data.getBoolean("is_valid")) {
                                    showError(getString(R.string.swift_code_is_incorrect));
                                    return;
                                }
                                // The details are read with optString, so a missing field becomes
                                // an empty string rather than an error; the SWIFT value stored is
                                // the normalised input, not a value returned by the server.
                                SwiftCodeBean bean = new SwiftCodeBean();
                                bean.setSwift(swiftCode);
                                bean.setCountry(data.optString("country"));
                                bean.setCountrycode(data.optString("countrycode"));
                                bean.setBank(data.optString("bank"));
                                bean.setCity(data.optString("city"));
                                bean.setAddress(data.optString("address"));
                                Intent intent = new Intent();
                                intent.putExtra("Type", 2);
                                intent.putExtra("SwiftCodeBean", bean);
                                setResult(RESULT_OK, intent);
                                finish();
                            } catch (JSONException e) {
                                // A body that is not JSON, or one missing success or is_valid,
                                // lands here and shows the parser message.
                                showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            hideLoadingView();
                            OmipayUtils.handleError(QueryBranchOrSwiftCodeActivity.this, response, getString(R.string.failed_verify_swiftcode), null, null);
                        }
                    });
        } catch (JSONException e) {
            // If building the request body fails, no request is sent and only the loading view is
            // cleared.
            hideLoadingView();
        }
    }

    /**
     * The branch picked in SelectCountryActivity (Type 1, BankBean, AccountNumber, BankName) goes
     * back to the page unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without data, leaves this screen open so the user can edit the
        // number and confirm again.
        if (requestCode == REQUEST_BRANCH && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent();
            // Every extra from the picker is copied first and Type is then overwritten with 1, so
            // the caller always reads Type 1 here.
            intent.putExtras(data);
            intent.putExtra("Type", 1);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
