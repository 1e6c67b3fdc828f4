/*
 * Shows the success page after a transfer or submission, driven by intent extras. initUI stores
 * the intent and fills in the title and fee line from "Type". initData then reads that stored
 * intent to show the amount and order number, so it depends on initUI having run first. The
 * "complete" action posts a refresh event and opens the main screen.
 */
package com.cynelio.omipay.ui.activity.send;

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

/**
 * 划转成功页面
 */
public class SendToOmipaySuccessActivity extends BaseActivity {
    //布局文件
    @Override
    public int getLayoutId() {
        return R.layout.activity_send_to_omipay_success;
    }

    //控件
    @BindView(R.id.tv_send_omipay_success_amount)
    TextView tvSendOmipaySuccessAmount;
    @BindView(R.id.tv_send_omipay_success_order)
    TextView tvSendOmipaySuccessOrder;
    @BindView(R.id.tv_send_omipay_success_fee_amount)
    TextView tvSendOmipaySuccessFeeAmount;

    //数据
    private Intent mIntent;
    private String mCurrencyNumber;

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        hideBackView();
        // The "complete" action posts a plain string event on the default EventBus before it opens
        // MainActivity; it does not call finish on this screen.
        setRightTextview(getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("event_refresh_wallexfragment");
                startActivity(new Intent(SendToOmipaySuccessActivity.this, MainActivity.class));
            }
        });
        mIntent = getIntent();
        // A missing "Type" counts as 1. Only types 1 and 4 change the view; any other type leaves
        // the title unset and the fee line as the layout has it.
        int type = mIntent.getIntExtra("Type", 1);
        mCurrencyNumber = mIntent.getStringExtra("CurrencyNumber");
        switch (type) {
            case 1:
                String currencyId = mIntent.getStringExtra("CurrencyID");
                double feeAmount = mIntent.getDoubleExtra("FeeAmount", 0.00);
                // The text is the fee label, a colon and the formatted fee, with the currency
                // number added directly after it and no space.
                tvSendOmipaySuccessFeeAmount.setText(getString(R.string.fee_amout) + ":" + OmipayUtils.getFormatMoney(feeAmount) + mCurrencyNumber);

                // Currency ids 1, 2 and 4 set an AUD, USD or EUR top-up title. Any other id leaves
                // the title unset, and a missing or non-numeric id makes Integer.valueOf throw.
                switch (Integer.valueOf(currencyId)) {
                    case 1:
                        setTitle("AUD " + getString(R.string.omi_top_up_account_top_up));
                        break;
                    case 2:
                        setTitle("USD " + getString(R.string.omi_top_up_account_top_up));
                        break;
                    case 4:
                        setTitle("EUR " + getString(R.string.omi_top_up_account_top_up));
                        break;
                }
                break;
            // Type 4 has no fee to show, so the fee line is removed from the layout instead of
            // being filled.
            case 4:
                setTitle(getString(R.string.title_submit_success));
                tvSendOmipaySuccessFeeAmount.setVisibility(View.GONE);
                break;
        }

    }

    //数据
    @Override
    public void initData() {
        String id = mIntent.getStringExtra("ID");
        String amount = mIntent.getStringExtra("AMOUNT");
        // The amount is shown exactly as the caller formatted it; no number formatting is done
        // here.
        tvSendOmipaySuccessAmount.setText(amount);
        tvSendOmipaySuccessOrder.setText(getString(R.string.omi_send_order_no) + id);
    }

    //生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
