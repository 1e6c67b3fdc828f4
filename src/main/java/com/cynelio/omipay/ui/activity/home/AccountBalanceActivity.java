/*
 * Shows an account balance handed over by the launching screen and routes taps from its controls.
 * The back control finishes it, three text links open BusinessWaterActivity, BillingActivity and
 * ClearActivity, and a question link opens QuestionActivity. Butter Knife fills the bound fields
 * and routes the clicks through the matching ViewBinder.
 */
package com.cynelio.omipay.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class AccountBalanceActivity extends BaseActivity {


    @BindView(R.id.tv_account_balance_money)
    TextView tvAccountBalanceMoney;
    @BindView(R.id.ll_balance_report)
    LinearLayout llBalanceReport;
    @BindView(R.id.ll_balance_transfer)
    LinearLayout llBalanceTransfer;
    @BindView(R.id.ll_balance_settlement)
    LinearLayout llBalanceSettlement;
    @BindView(R.id.mcb_account_balance_delayed_settlement)
    SwitchButton mcbAccountBalanceDelayedSettlement;

    private List<String> list = new ArrayList<>();

    @Override
    public void initUI() {
        hideToolBar();
        BaseActivity.initStatusBar(this);
        hideLoadingView();
        // Puts the delayed-settlement switch in its off state whenever the UI is initialised.
        mcbAccountBalanceDelayedSettlement.closeSwitch();
    }

    @Override
    public void initData() {
        // Requires a non-empty "Balance" extra. Its first character is dropped before formatting,
        // whatever it is: for example "A12.50" becomes "12.50", which is then shown after a "$"
        // prefix.
        String balance = getIntent().getStringExtra("Balance");
        tvAccountBalanceMoney.setText(OmipayUtils.setTextViewDifferent(0, "$", balance.substring(1, balance.length()), null, null));
    }

    @Override
    protected void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_balance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the @OnClick routing; until this runs, those fields
        // are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.fl_account_balance_back, R.id.tv_account_balance_report,
            R.id.tv_account_balance_transfer, R.id.tv_account_balance_settlement, R.id.tv_account_balance_question, R.id.mcb_account_balance_delayed_settlement})
    public void onViewClicked(View view) {
        // One handler serves all six clickable ids: the view's id selects the action, and an id
        // not listed has no effect.
        switch (view.getId()) {
            case R.id.fl_account_balance_back:
                finish();
                break;
            case R.id.tv_account_balance_report:
                //交易记录
                StartActivity(BusinessWaterActivity.class);
                break;
            case R.id.tv_account_balance_transfer:
                //支出
                StartActivity(BillingActivity.class);
                break;
            case R.id.tv_account_balance_settlement:
                //清算
                StartActivity(ClearActivity.class);
                break;
            case R.id.mcb_account_balance_delayed_settlement:
                if (mcbAccountBalanceDelayedSettlement.isSwitchOpen()) {
                }
                break;
            case R.id.tv_account_balance_question:
                StartActivity(QuestionActivity.class);
                break;
        }
    }
}
