/*
 * Loads one exchange record by the id in the intent and fills the detail screen with amounts,
 * rate, currencies, account labels, creation time, note and status. Tapping the note row opens
 * AddNoteActivity for the same id, and a successful result reloads the record so the new note
 * appears. Callers that pass IsFromAccountDetails true hide the note and status row. A failed
 * request can end in one of four ways: a forced re-login, a dialog with the server's message, a
 * dialog with the parse error, or the shared network-error handler.
 */
package com.cynelio.omipay.ui.activity.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.home.AddNoteActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_exchange_details_status)
    TextView tvExchangeDetailsStatus;
    @BindView(R.id.tv_exchange_details_amount_bold)
    TextView tvExchangeDetailsAmountBold;
    @BindView(R.id.tv_exchange_details_transfer_out_currency)
    TextView tvExchangeDetailsTransferOutCurrency;
    @BindView(R.id.tv_exchange_details_transfer_out_account)
    TextView tvExchangeDetailsTransferOutAccount;
    @BindView(R.id.tv_exchange_details_transfer_out_amount)
    TextView tvExchangeDetailsTransferOutAmount;
    @BindView(R.id.tv_exchange_details_exchange_rate)
    TextView tvExchangeDetailsExchangeRate;
    @BindView(R.id.tv_exchange_details_transfer_in_currency)
    TextView tvExchangeDetailsTransferInCurrency;
    @BindView(R.id.tv_exchange_details_transfer_in_account)
    TextView tvExchangeDetailsTransferInAccount;
    @BindView(R.id.tv_exchange_details_transfer_in_amount)
    TextView tvExchangeDetailsTransferInAmount;
    @BindView(R.id.tv_exchange_details_create_time)
    TextView tvExchangeDetailsCreateTime;
    @BindView(R.id.tv_exchange_details_add_note)
    TextView tvExchangeDetailsAddNote;
    @BindView(R.id.iv_exchange_details_add_note)
    ImageView ivExchangeDetailsAddNote;
    @BindView(R.id.ll_exchange_details_add_note)
    LinearLayout llExchangeDetailsAddNote;
    @BindView(R.id.ll_exchange_details_note_and_status)
    LinearLayout llExchangeDetailsNoteAndStatus;
    /**
     * Read once in initData and reused by the note click and by the reload after a note is added.
     */
    private String id_exchange;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_details;
    }

    @Override
    public void initUI() {
        setTitle(getString(R.string.exchange_details));
        SetStatusBarColor(R.color.white);
        //设置出入账状态时没有备注数据
        Intent intent = getIntent();
        // Defaults to false, so the note and status row is hidden only when a caller explicitly
        // passes true.
        boolean isAccountDetails = intent.getBooleanExtra("IsFromAccountDetails", false);
        if (isAccountDetails) {
            llExchangeDetailsNoteAndStatus.setVisibility(View.GONE);
        }


    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        id_exchange = intent.getStringExtra("ID_Exchange");
        // The record is requested as soon as data initialisation runs; the loading view is hidden
        // by the request callbacks.
        getExchangeDetails(id_exchange);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_exchange_details_add_note)
    public void onViewClicked() {
        //添加备注
        Intent intent = new Intent(this, AddNoteActivity.class);
        intent.putExtra("Type", Constants.Transfer_Type_Exchange);
        intent.putExtra("ID_Exchange", id_exchange);
        // The same request code is matched in onActivityResult to decide whether to reload.
        startActivityForResult(intent, 132);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OkLogger.e(TAG, "==onActivityResult==");
        // Only a result of RESULT_OK from that request reloads; a cancelled note screen leaves the
        // shown data as it is.
        if (132 == requestCode && resultCode == RESULT_OK) {
            getExchangeDetails(id_exchange);

        }
    }

    /**
     * 请求兑换详细信息接口
     *
     * @param exchangeId
     */
    private void getExchangeDetails(final String exchangeId) {
        // Session token from shared preferences, empty string when none is stored.
        String session_id = (String) SPUtils.get(this, "token", "");

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("exchange_id", exchangeId);
            // The logged body holds only the exchange id.
            OkLogger.e(TAG, "===获取兑换详情请求===" + jsonObject.toString());
            // token is added after logging so it never reaches the log
            jsonObject.put("token", session_id);
            HttpHeaders headers = OkGo.getInstance().getCommonHeaders();
            // A missing preference counts as English; any stored value other than "English" sends
            // zh-CN.
            String languageStr = (String) SPUtils.get(this, "language", "English");
            if (languageStr.equals("English")) {
                //设置请求头
                HttpHeaders.setAcceptLanguage("en-US");
            } else {

                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            PostRequest<String> upJson = OkGo.<String>post("https://pay-gateway.example/Exchange/get_detail")
                    .tag(this)
                    .upJson(jsonObject.toString());
            upJson.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Hidden before parsing so the loading view goes away on every success path,
                    // including a parse failure.
                    hideLoadingView();
                    String body = response.body();
                    OkLogger.e(TAG, "=======获取兑换详情onSuccessBody========" + body);
                    try {
                        JSONObject jsonObject1 = new JSONObject(body);
                        boolean success = jsonObject1.getBoolean("success");
                        if (success) {
                            // isNull is true for both a missing key and a JSON null, and in that
                            // case the screen is left unchanged without any dialog.
                            if (!jsonObject1.isNull("exchange")) {
                                JSONObject exchange = jsonObject1.getJSONObject("exchange");
                                String id = exchange.getString("id");
                                double in_amount = exchange.getDouble("in_amount");
                                double out_amount = exchange.getDouble("out_amount");
                                // The headline shows the outgoing amount with a minus sign, e.g.
                                // out_amount 100 becomes "-" followed by the formatted 100.
                                tvExchangeDetailsAmountBold.setText("-" + OmipayUtils.getFormatMoney(out_amount));
                                tvExchangeDetailsTransferOutAmount.setText(OmipayUtils.getFormatMoney(out_amount));
                                tvExchangeDetailsTransferInAmount.setText(OmipayUtils.getFormatMoney(in_amount));
                                String create_date_time = exchange.getString("create_date_time");
                                tvExchangeDetailsCreateTime.setText(create_date_time);
                                // The rate is read as a string and shown exactly as the server
                                // sent it.
                                String rate = exchange.getString("rate");
                                tvExchangeDetailsExchangeRate.setText(rate);
                                String out_currency_id = exchange.getString("out_currency_id");
                                // The id must parse as an integer; 1, 2 and 3 label the account
                                // AUD, USD and CNY, and any other value leaves the label
                                // unchanged.
                                switch (Integer.valueOf(out_currency_id)) {
                                    case 1:
                                        tvExchangeDetailsTransferOutAccount.setText("AUD " + getString(R.string.account));
                                        break;
                                    case 2:
                                        tvExchangeDetailsTransferOutAccount.setText("USD " + getString(R.string.account));
                                        break;
                                    case 3:
                                        tvExchangeDetailsTransferOutAccount.setText("CNY " + getString(R.string.account));
                                        break;
                                }
                                // Same mapping as the outgoing account, applied to the incoming
                                // side.
                                String in_currency_id = exchange.getString("in_currency_id");
                                switch (Integer.valueOf(in_currency_id)) {
                                    case 1:
                                        tvExchangeDetailsTransferInAccount.setText("AUD " + getString(R.string.account));
                                        break;
                                    case 2:
                                        tvExchangeDetailsTransferInAccount.setText("USD " + getString(R.string.account));
                                        break;
                                    case 3:
                                        tvExchangeDetailsTransferInAccount.setText("CNY " + getString(R.string.account));
                                        break;
                                }
                                // The currency codes are shown as received, independent of the
                                // id-based account labels.
                                String out_currency_number = exchange.getString("out_currency_number");
                                tvExchangeDetailsTransferOutCurrency.setText(out_currency_number);
                                String in_currency_number = exchange.getString("in_currency_number");
                                tvExchangeDetailsTransferInCurrency.setText(in_currency_number);


                                //merchant_remark, it may be null

                                if (!exchange.isNull("merchant_remark")) {
                                    ivExchangeDetailsAddNote.setVisibility(View.GONE);
                                    llExchangeDetailsAddNote.setEnabled(false);
                                    String merchant_remark = exchange.getString("merchant_remark");
                                    tvExchangeDetailsAddNote.setText(merchant_remark);
                                    tvExchangeDetailsAddNote.setTextColor(getColor(R.color.color_38517E));
                                }
                                // Values 1 to 3 map to pending, completed and rejected; any other
                                // status leaves the text unchanged.
                                int statusValue = exchange.getInt("status");
                                switch (statusValue) {
                                    case 1:
                                        tvExchangeDetailsStatus.setText(R.string.status_pending);
                                        break;
                                    case 2:
                                        tvExchangeDetailsStatus.setText(R.string.status_completed);
                                        break;
                                    case 3:
                                        tvExchangeDetailsStatus.setText(R.string.status_rejected);
                                        break;

                                }
                            }

                        } else {
                            // Both msg and return_code must be present; if either is missing,
                            // JSONException goes to the catch below.
                            String msg = jsonObject1.getString("msg");
                            OkLogger.e(TAG, "=======获取兑换详情失败========" + msg);
                            String return_code = jsonObject1.getString("return_code");
                            // An expired session sends the user to SplashActivity and closes this
                            // screen; other server errors only show the message and keep it open.
                            if (return_code.equals("RE_LOGIN")) {
                                OmipayUtils.showCustomDialog(ExchangeDetailsActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.get_exchange_details_failed),
                                        getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(ExchangeDetailsActivity.this, SplashActivity.class));
                                                ExchangeDetailsActivity.this.finish();
                                            }
                                        }, null);
                            } else {
                                OmipayUtils.showCustomDialog(ExchangeDetailsActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.get_exchange_details_failed),
                                        msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Parse failures show the exception's own message as the dialog text.
                        OmipayUtils.showCustomDialog(ExchangeDetailsActivity.this, SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.get_exchange_details_failed),
                                e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                    }


                }

                @Override
                public void onError(Response<String> response) {
                    // The loading view is hidden here as well, so it never stays up after a failed
                    // request.
                    hideLoadingView();
                    String body = response.body();
                    OkLogger.e(TAG, "=======获取兑换详情onError========" + body);
                    // Error display is delegated to the shared handler, which receives the
                    // response and this screen's failure title.
                    OmipayUtils.handleError(ExchangeDetailsActivity.this, response,
                            getString(R.string.get_exchange_details_failed),
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                }
            });
        } catch (JSONException e) {
            // Reached only if building the request body fails; no request is sent, so the loading
            // view is hidden here.
            e.printStackTrace();
            hideLoadingView();
        }
    }
}
