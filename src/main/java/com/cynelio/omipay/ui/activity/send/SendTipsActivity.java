/*
 * Shows one of two tip screens, chosen by the "IsSendTips" extra. In transfer mode it holds a
 * SendRecordBean, either received as an extra or built from separate order extras, and the
 * continue button passes it to the bank transfer screen. In verification mode it swaps the tip and
 * button texts, and the button starts identity verification through MonixUtils. initData sets
 * isSendTips and the record, and onViewClicked reads both later.
 */
package com.cynelio.omipay.ui.activity.send;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.SendRecordBean;
import com.cynelio.omipay.ui.activity.account.BankTransferActivity;
import com.cynelio.omipay.ui.activity.monix.MonixUtils;

/**
 * 汇款转账提示页面
 */
public class SendTipsActivity extends BaseActivity {
    //布局文件ID
    @Override
    public int getLayoutId() {
        return R.layout.activity_send_tips;
    }

    //控件
    @BindView(R.id.toolbar_send_tips)
    Toolbar toolbarSendTips;
    @BindView(R.id.tv_send_tips)
    TextView tvSendTips;
    @BindView(R.id.btn_send_tips_continue)
    Button btnSendTipsContinue;

    //数据
    private SendRecordBean sendRecordBean;
    private String id_send = "";
    private String mReference = "";
    private String offline_collection_account_id = "";
    private String mTotalAmount = "";
    private String mSendCurrencyNumber = "";
    /**
     * Set once in initData and read again on each click; true selects transfer mode, false selects
     * verification mode.
     */
    private boolean isSendTips;

    @Override
    public void initUI() {
        initStatusBar(this);
        hideToolBar();
        hideLoadingView();
        toolbarSendTips.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //数据
    @Override
    public void initData() {
        // A missing extra counts as true, so callers that pass nothing get the transfer tips.
        isSendTips = getIntent().getBooleanExtra("IsSendTips", true);
        if (isSendTips) {
            // The record is only forwarded. The send screens (PayHelper, SendConfirmNewActivity)
            // pass the order's keys instead, so the record is made from them.
            sendRecordBean = (SendRecordBean) getIntent().getSerializableExtra("SendRecordBean");
            if (sendRecordBean == null) {
                id_send = getIntent().getStringExtra("ID_Send");
                offline_collection_account_id = getIntent().getStringExtra("offline_collection_account_id");
                mSendCurrencyNumber = getIntent().getStringExtra("SendCurrencyNumber");
                mTotalAmount = getIntent().getStringExtra("TotalAmount");
                mReference = getIntent().getStringExtra("Reference");
                sendRecordBean = new SendRecordBean();
                sendRecordBean.setId(id_send);
                sendRecordBean.setMethod_id(offline_collection_account_id);
                sendRecordBean.setSendCurrency(mSendCurrencyNumber);
                // Every character other than a digit or a dot is removed before parsing, so "AUD
                // 1,250.75" becomes "1250.75" and then the double 1250.75.
                sendRecordBean.setSendAmount(Double.valueOf(mTotalAmount.replaceAll("[^0-9.]", "")));
                sendRecordBean.setReference(mReference);
            }
        } else {
            // In verification mode only the texts change; sendRecordBean stays null because the
            // click path never uses it here.
            tvSendTips.setText(getString(R.string.tips_kyc_be_unvery));
            btnSendTipsContinue.setText(getString(R.string.To_verify));
        }
    }

    //事件
    @OnClick(R.id.btn_send_tips_continue)
    public void onViewClicked() {
        // The mode chosen in initData decides the target; the record goes on as a serializable
        // extra under the same "SendRecordBean" key this screen reads.
        if (isSendTips) {
            Intent bankTransferIntent = new Intent(SendTipsActivity.this, BankTransferActivity.class);
            bankTransferIntent.putExtra("SendRecordBean", sendRecordBean);
            startActivity(bankTransferIntent);
        } else {
            MonixUtils.createKyc(this);
        }
    }

    //生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
