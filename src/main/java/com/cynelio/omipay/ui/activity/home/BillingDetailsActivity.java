/*
 * Shows the line items of one billing record in a vertical list. initData reads a serialized
 * BillingBean from the launching intent and hands its bean list to BillingDetailsAdapter with the
 * item_billing_details row layout. initUI sets the title and the status bar colour and hides the
 * loading view. rvBillingDetails must be bound by ButterKnife before initData uses it.
 */
package com.cynelio.omipay.ui.activity.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.BillingDetailsAdapter;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.BillingBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class BillingDetailsActivity extends BaseActivity{
    @BindView(R.id.rv_billing_details)
    RecyclerView rvBillingDetails;
    private BillingBean billingBean;
    DateFormat orderTimeFormet = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void initUI() {
        setTitle(getString(R.string.disburse_detail));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    @Override
    public void initData() {
        // The extra key must match the one the caller used; if it is absent the cast yields null
        // and the adapter construction below throws.
        billingBean = (BillingBean) getIntent().getSerializableExtra("BillingBean");
        rvBillingDetails.setLayoutManager(new LinearLayoutManager(this));
        BillingDetailsAdapter adapter = new BillingDetailsAdapter(BillingDetailsActivity.this,billingBean.getBeanList(),R.layout.item_billing_details);
        rvBillingDetails.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_billing_details;
    }
}
