/*
 * Shows a confirmation summary of a currency exchange from intent extras and, on confirm, opens a
 * pay-password dialog that carries the account ids, outgoing amount and rate id. If that dialog
 * reports an expired rate through its listener, a timeout dialog offers a refresh. The refresh
 * shows a loading dialog and posts to the rate endpoint. On success it replaces mRateID and
 * recomputes the incoming amount as the outgoing amount times the new rate. mRateID and
 * transferOutAmount are shared by the intent load, the password dialog and the refresh callback,
 * so a later confirm uses whatever the last refresh stored.
 */
package com.cynelio.omipay.ui.activity.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.ExchangeTimeOutFragment;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.fragment.PayPasswordFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeConfirmActivity extends BaseActivity {
    @BindView(R.id.tv_exchange_details_transfer_out_currency)
    TextView tvExchangeDetailsTransferOutCurrency;
    @BindView(R.id.tv_exchange_details_transfer_out_amount)
    TextView tvExchangeDetailsTransferOutAmount;
    @BindView(R.id.tv_exchange_details_transfer_in_currency)
    TextView tvExchangeDetailsTransferInCurrency;
    @BindView(R.id.tv_exchange_details_transfer_in_amount)
    TextView tvExchangeDetailsTransferInAmount;
    @BindView(R.id.tv_exchange_details_exchange_rate)
    TextView tvExchangeDetailsExchangeRate;
    /**
     * Account ids and rate id from the intent; mRateID is overwritten by a successful rate
     * refresh.
     */
    private String mTransferInId;
    private String mRateID;
    private String mTransferOutId;
    /**
     * Kept as the raw intent string because the refresh multiplies it by the new rate.
     */
    private String transferOutAmount;
    /**
     * Created only in the refresh callback, just before getExchangeRate, and dismissed by every
     * path of that method, so it must be assigned before the request starts.
     */
    private LoadingFragment loadingFragment;


    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_confirm;
    }

    @Override
    public void initUI() {
        setTitle(getString(R.string.title_exchange_details));
        SetStatusBarColor(R.color.white);
        //hide loading view
        hideLoadingView();
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        transferOutAmount = intent.getStringExtra("TransferOutAmount");
        String transferInAmount = intent.getStringExtra("TransferInAmount");
        String exchangeRate = intent.getStringExtra("ExchangeRate");
        String transferOutCurrency = intent.getStringExtra("TransferOutCurrency");
        String transferInCurrency = intent.getStringExtra("TransferInCurrency");
        mRateID = intent.getStringExtra("RateID");
        mTransferOutId = intent.getStringExtra("TransferOutId");
        mTransferInId = intent.getStringExtra("TransferInId");


        tvExchangeDetailsTransferOutCurrency.setText(transferOutCurrency);
        tvExchangeDetailsTransferInCurrency.setText(transferInCurrency);

        // Both amount extras must be numeric strings for Double.valueOf; they are formatted by
        // getFormatMoney, while the rate below is shown exactly as passed.
        tvExchangeDetailsTransferOutAmount.setText(OmipayUtils.getFormatMoney(Double.valueOf(transferOutAmount)));
        tvExchangeDetailsTransferInAmount.setText(OmipayUtils.getFormatMoney(Double.valueOf(transferInAmount)));

        tvExchangeDetailsExchangeRate.setText(exchangeRate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_exchange_confirm_next)
    public void onViewClicked() {
        // A new dialog is built on each click, so it receives the ids, amount and rate id as they
        // are at click time, including a rate id replaced by an earlier refresh.
        PayPasswordFragment payPasswordFragment = new PayPasswordFragment(this, mTransferOutId, mTransferInId, transferOutAmount, mRateID);
        // Marks the password dialog as handling an exchange rather than another transfer type.
        payPasswordFragment.setmType(Constants.Transfer_Type_Exchange);
        payPasswordFragment.show(getSupportFragmentManager(), TAG);
        // Invoked by the password dialog when the rate must be refreshed; it opens a second dialog
        // whose own listener triggers the actual request.
        payPasswordFragment.setmRefreshExchangeListener(new PayPasswordFragment.RefreshExchangeListener() {
            @Override
            public void refreshExchange() {
                ExchangeTimeOutFragment exchangeTimeOutFragment = new ExchangeTimeOutFragment(ExchangeConfirmActivity.this);
                exchangeTimeOutFragment.show(getSupportFragmentManager(), TAG);
                exchangeTimeOutFragment.setListener(new ExchangeTimeOutFragment.RefreshExchangeRateListener() {
                    @Override
                    public void refreshExchangeRate() {
                        // Assigned here because both callbacks of getExchangeRate dismiss this
                        // field.
                        loadingFragment = new LoadingFragment(ExchangeConfirmActivity.this, null);
                        loadingFragment.show(getSupportFragmentManager(), TAG);
                        //refresh exchange rate,call api
                        getExchangeRate(mTransferOutId, mTransferInId);
                    }
                });

            }
        });
    }

    //get exchange rate
    private void getExchangeRate(String OutAccountId, String InAccountId) {
        // Session token from shared preferences, empty string when none is stored.
        String session_id = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("out_account_id", OutAccountId);
            jsonObject.put("in_account_id", InAccountId);
            jsonObject.put("is_lock", true);
            // The logged body holds only the account ids and the lock flag.
            OkLogger.e(TAG, "==获取兑换汇率请求==" + jsonObject);
            // token is added after logging so it never reaches the log
            jsonObject.put("token", session_id);
            // Tagging with this activity lets OkGo find or cancel the request by tag.
            PostRequest<String> upJson = OkGo.<String>post("https://pay-gateway.example/Exchange/Get_Rate")
                    .tag(this)
                    .upJson(jsonObject);
            upJson.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The loading fragment is dismissed before parsing, so it closes even when the
                    // body is not valid JSON and the catch below reports the error.
                    loadingFragment.dismiss();
                    String body = response.body();
                    OkLogger.e(TAG, "==获取兑换汇率成功返回==" + body);
                    try {
                        JSONObject jsonObject1 = new JSONObject(body);
                        // A missing success field throws JSONException and lands in the catch
                        // below.
                        Boolean success = jsonObject1.getBoolean("success");
                        if (success) {
                            // Storing the new rate id here makes the next confirm click pass it to
                            // the password dialog.
                            mRateID = jsonObject1.getString("rate_id");
                            Double rate = jsonObject1.getDouble("rate");
                            // Shows Double's default text, so a rate of 5 appears as "5.0" rather
                            // than a formatted figure.
                            tvExchangeDetailsExchangeRate.setText(rate + "");
                            //计算得出transfer in amount = transferOutAmount*rate
                            Double mDatasTransferInAmount = Double.valueOf(transferOutAmount) * rate;
                            tvExchangeDetailsTransferInAmount.setText(OmipayUtils.getFormatMoney(mDatasTransferInAmount));

                        } else {
                            String return_code = jsonObject1.getString("return_code");
                            // An expired session sends the user back to SplashActivity and closes
                            // this screen once the dialog is tapped.
                            if (return_code.equals("RE_LOGIN")) {
                                OmipayUtils.showCustomDialog(ExchangeConfirmActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_fee_rate_failed),
                                        getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(ExchangeConfirmActivity.this, SplashActivity.class));
                                                ExchangeConfirmActivity.this.finish();
                                            }
                                        }, null);
                            } else {
                                // Any other server failure shows the server's message and closes
                                // the screen, since the old rate can no longer be used.
                                String msg = jsonObject1.getString("msg");
                                OmipayUtils.showCustomDialog(ExchangeConfirmActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_fee_rate_failed),
                                        msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                ExchangeConfirmActivity.this.finish();
                                            }
                                        }, null);
                            }

                        }

                    } catch (JSONException e) {
                        // An unparsable body or missing field shows a generic failure and also
                        // closes the screen.
                        e.printStackTrace();
                        OmipayUtils.showCustomDialog(ExchangeConfirmActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_fee_rate_failed),
                                getString(R.string.get_fee_rate_failed), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        ExchangeConfirmActivity.this.finish();
                                    }
                                }, null);
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    // A network or HTTP failure only dismisses the dialogs; unlike the
                    // server-failure paths, the activity stays open with its old values.
                    loadingFragment.dismiss();
                    OkLogger.e(TAG, "==获取兑换汇率失败返回==" + response.getException().getMessage());
                    OmipayUtils.handleError(ExchangeConfirmActivity.this, response, getString(R.string.get_fee_rate_failed), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }, null);
                }
            });

        } catch (JSONException e) {
            // Reached only if building the request body fails; no request is sent, so the loading
            // dialog is dismissed here.
            e.printStackTrace();
            loadingFragment.dismiss();
        }

    }
}
