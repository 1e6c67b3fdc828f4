/*
 * Shows the receipt of a finished withdrawal, filled only from the starting Intent's extras. A
 * serialized SingleAccountBean supplies the recipient's name, bank, account number, optional BSB
 * and country. An OmipayAccountBean supplies the source account's name and currency. Primitive
 * extras supply the amounts, creation time and note. The right-hand "complete" button posts a
 * refresh event on EventBus and opens MainActivity, and MainActivity is also launched whenever
 * this screen is destroyed. The back view is hidden.
 */
package com.cynelio.omipay.ui.activity.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.utils.OmipayUtils;

import org.greenrobot.eventbus.EventBus;

public class WithdrawSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_withdraw_success_amount)
    TextView tvWithdrawSuccessAmount;
    @BindView(R.id.tv_withdraw_success_name)
    TextView tvWithdrawSuccessName;
    @BindView(R.id.tv_withdraw_success_country)
    TextView tvWithdrawSuccessCountry;
    @BindView(R.id.tv_withdraw_success_bank_name)
    TextView tvWithdrawSuccessBankName;
    @BindView(R.id.tv_withdraw_success_bsb_number)
    TextView tvWithdrawSuccessBsbNumber;
    @BindView(R.id.tv_withdraw_success_bank_number)
    TextView tvWithdrawSuccessBankNumber;
    @BindView(R.id.tv_withdraw_success_account)
    TextView tvWithdrawSuccessAccount;
    @BindView(R.id.tv_withdraw_success_currency)
    TextView tvWithdrawSuccessCurrency;
    @BindView(R.id.tv_withdraw_success_money)
    TextView tvWithdrawSuccessMoney;
    @BindView(R.id.tv_withdraw_success_fee)
    TextView tvWithdrawSuccessFee;
    @BindView(R.id.tv_withdraw_success_create_time)
    TextView tvWithdrawSuccessCreateTime;
    @BindView(R.id.tv_withdraw_success_note)
    TextView tvWithdrawSuccessNote;
    @BindView(R.id.tv_withdraw_success_recipient_amount)
    TextView tvWithdrawSuccessRecipientAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the thirteen @BindView fields through WithdrawSuccessActivity_ViewBinding, using
        // the window's decor view as the root. Any field read before this call is still null.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    public void initUI() {
        setTitle(getString(R.string.title_withdraw_successful));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        hideBackView();
        setRightTextview(getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers receive a plain String, so they must compare against this exact text
                // to react.
                EventBus.getDefault().post("event_refresh_wallexfragment");
                // This screen is not finished here, and onDestroy starts MainActivity again when
                // it is destroyed later.
                startActivity(new Intent(WithdrawSuccessActivity.this, MainActivity.class));
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // When the extra is absent this yields null, and the name, bank, BSB and country views
        // keep their layout text.
        SingleAccountBean singleAccountBean = (SingleAccountBean) intent.getSerializableExtra("SingleAccountBean");
        if (singleAccountBean != null) {
            tvWithdrawSuccessName.setText(singleAccountBean.getBeneficiary_name());
            tvWithdrawSuccessBankName.setText(singleAccountBean.getBank_name());
            tvWithdrawSuccessBankNumber.setText(singleAccountBean.getBank_account_number());
            // Only a recipient from the old list carries a Bank, which holds the BSB.
            if (singleAccountBean.getBank() != null) {
                tvWithdrawSuccessBsbNumber.setText(singleAccountBean.getBank().getBsb());
            }
            int country_id = Integer.valueOf(singleAccountBean.getCountry_id());
            // Only ids 1, 2 and 22 are mapped, and any other id leaves the country view unchanged.
            switch (country_id) {
                case 1:
                    tvWithdrawSuccessCountry.setText(R.string.australia);
                    break;
                case 2:
                    tvWithdrawSuccessCountry.setText(R.string.china);
                    break;
                case 22:
                    tvWithdrawSuccessCountry.setText(R.string.united_states);
                    break;
            }
        }
        // When this extra is absent, the account and currency views keep their layout text.
        OmipayAccountBean accountBean = (OmipayAccountBean) intent.getSerializableExtra("OmipayAccountBean");
        if (accountBean != null) {
            tvWithdrawSuccessAccount.setText(accountBean.getName());
            tvWithdrawSuccessCurrency.setText(accountBean.getCurrency_number());
        }
        String create_date_time = intent.getStringExtra("create_date_time");
        String message = intent.getStringExtra("message");
        // A missing amount extra reads as 0, so the screen shows a formatted zero rather than
        // failing.
        Double withdraw_amount = intent.getDoubleExtra("withdraw_amount", 0);
        tvWithdrawSuccessMoney.setText(OmipayUtils.getFormatMoney(withdraw_amount));
        // Reuses the currency view's text, so this line must run after the currency is set above.
        // For example, an amount of 100 and currency "AUD" produce getFormatMoney(100) followed by
        // " AUD". Without an OmipayAccountBean, the layout's own currency text is appended
        // instead.
        tvWithdrawSuccessAmount.setText(OmipayUtils.getFormatMoney(withdraw_amount) + " " + tvWithdrawSuccessCurrency.getText().toString());
        Double fee_amount = intent.getDoubleExtra("fee_amount", 0);
        tvWithdrawSuccessFee.setText(OmipayUtils.getFormatMoney(fee_amount));
        Double recipient_amount = intent.getDoubleExtra("recipient_amount", 0);
        tvWithdrawSuccessRecipientAmount.setText(OmipayUtils.getFormatMoney(recipient_amount));
        tvWithdrawSuccessCreateTime.setText(create_date_time);
        tvWithdrawSuccessNote.setText(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether or not the complete button already opened MainActivity.
        startActivity(new Intent(WithdrawSuccessActivity.this, MainActivity.class));
    }
}
