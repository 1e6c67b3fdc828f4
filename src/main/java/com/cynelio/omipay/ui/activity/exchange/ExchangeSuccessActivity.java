/*
 * Shows the result of a completed currency exchange, built from values passed in the launching
 * Intent, and offers a complete action that opens the main screen. initUI sets up the toolbar and
 * its complete action. initData copies the extras into the bound text views, so the views must
 * already be bound when it runs.
 */
package com.cynelio.omipay.ui.activity.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.utils.OmipayUtils;

import org.greenrobot.eventbus.EventBus;

public class ExchangeSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_exchange_success_amount_bold)
    TextView tvExchangeSuccessAmountBold;
    @BindView(R.id.tv_exchange_success_transfer_out_currency)
    TextView tvExchangeSuccessTransferOutCurrency;
    @BindView(R.id.tv_exchange_success_transfer_out_amount)
    TextView tvExchangeSuccessTransferOutAmount;
    @BindView(R.id.tv_exchange_success_transfer_in_currency)
    TextView tvExchangeSuccessTransferInCurrency;
    @BindView(R.id.tv_exchange_success_transfer_in_amount)
    TextView tvExchangeSuccessTransferInAmount;
    @BindView(R.id.tv_exchange_success_exchange_rate)
    TextView tvExchangeSuccessExchangeRate;
    @BindView(R.id.tv_exchange_success_create_time)
    TextView tvExchangeSuccessCreateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_success;
    }

    @Override
    public void initUI() {
        setTitle(getString(R.string.title_exchange_success));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        // Hides the toolbar's back control, so the toolbar offers only the complete action set
        // below.
        hideBackView();
        setRightTextview(getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新钱包余额
                EventBus.getDefault().post("event_refresh_wallexfragment");

                // MainActivity is started after the refresh event is posted. This activity is not
                // finished here.
                Intent mIntent = new Intent(ExchangeSuccessActivity.this, MainActivity.class);
                startActivity(mIntent);
            }
        });
    }

    @Override
    public void initData() {
        Intent mIntent = getIntent();
        // A missing numeric extra defaults to 0, so an absent amount or rate shows as a formatted
        // zero instead of failing.
        Double TransferOutAmount = mIntent.getDoubleExtra("TransferOutAmount", 0);
        Double TransferInAmount = mIntent.getDoubleExtra("TransferInAmount", 0);
        String TransferOutCurrency = mIntent.getStringExtra("TransferOutCurrency");
        String TransferInCurrency = mIntent.getStringExtra("TransferInCurrency");
        Double ExchangeRate = mIntent.getDoubleExtra("ExchangeRate", 0);
        String CreateDateTime = mIntent.getStringExtra("CreateDateTime");

        tvExchangeSuccessTransferOutCurrency.setText(TransferOutCurrency);
        tvExchangeSuccessTransferInCurrency.setText(TransferInCurrency);
        tvExchangeSuccessTransferOutAmount.setText(OmipayUtils.getFormatMoney(TransferOutAmount));
        // The headline joins the formatted out amount and the currency with a space, e.g. an
        // amount of 100 and currency "USD" give the formatted 100 followed by " USD".
        tvExchangeSuccessAmountBold.setText(OmipayUtils.getFormatMoney(TransferOutAmount) + " " + TransferOutCurrency);
        tvExchangeSuccessTransferInAmount.setText(OmipayUtils.getFormatMoney(TransferInAmount));
        // The rate uses Double's default text, not money formatting. So 7.25 shows as "7.25", and
        // very small or large rates may show in exponent form such as "1.0E-4".
        tvExchangeSuccessExchangeRate.setText(ExchangeRate + "");
        tvExchangeSuccessCreateTime.setText(CreateDateTime);
    }
}
