/*
 * Shows the details of one clearing passed in by the caller. initUI sets the title and white
 * status bar, hides the loading view and adds a help icon that opens QuestionActivity. initData
 * then copies the ClearBean fields into seven text views. The bean arrives as a serializable
 * intent extra under the key ClearBean, and every label reads from it directly, so the screen
 * needs that extra to be present.
 */
package com.cynelio.omipay.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.ClearBean;
import com.cynelio.omipay.ui.activity.QuestionActivity;

public class ClearMoreActivity extends BaseActivity {
    @BindView(R.id.tv_clear_more_qudao)
    TextView tvClearMoreQudao;
    @BindView(R.id.tv_clear_more_time)
    TextView tvClearMoreTime;
    @BindView(R.id.tv_clear_more_pay_count)
    TextView tvClearMorePayCount;
    @BindView(R.id.tv_clear_more_transaction_amount)
    TextView tvClearMoreTransactionAmount;
    @BindView(R.id.tv_clear_more_refund_count)
    TextView tvClearMoreRefundCount;
    @BindView(R.id.tv_clear_more_refund_amount)
    TextView tvClearMoreRefundAmount;
    @BindView(R.id.tv_clear_more_clear_amount)
    TextView tvClearMoreClearAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views; initUI and initData both use
        // those fields, so this binding must have run first.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clear_more;
    }

    @Override
    public void initUI() {
        setTitle("更多");
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        setRightImageview(R.mipmap.iv_question, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivity(QuestionActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        // Values are shown as the bean returns them, with only a label in front and no money
        // formatting, so a pay count of 3 reads Payment Count：3.
        ClearBean clearBean= (ClearBean) getIntent().getSerializableExtra("ClearBean");
        tvClearMoreQudao.setText(clearBean.getClearing_number());
        tvClearMoreTime.setText("Date："+clearBean.getFinance_date());
        tvClearMorePayCount.setText("Payment Count："+clearBean.getPay_count());
        tvClearMoreTransactionAmount.setText("Transaction Amount："+clearBean.getPayment_gross_amount());
        tvClearMoreRefundCount.setText("Refund Count："+clearBean.getRefund_count());
        tvClearMoreRefundAmount.setText("Refund Amount："+clearBean.getRefund_amount());
        tvClearMoreClearAmount.setText("Clearing Amount："+clearBean.getClearing_amount());
    }
}
