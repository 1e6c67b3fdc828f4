/*
 * Shows one branch, passed in as a serialized BranchesBean extra, and opens its QR screen on
 * request. initData copies the bean's fields into the bound text views, maps the numeric type to a
 * label through getStoreType and joins the currency list into one line. Tapping the QR row
 * forwards the same bean to StoreRecommendedActivity.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.BranchesPayCurrencyAdapter;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.BranchesBean;

import java.util.ArrayList;
import java.util.List;

public class BranchesDetailsActivity extends BaseActivityThree {

    @BindView(R.id.tv_branches_details_name)
    TextView tvBranchesDetailsName;
    @BindView(R.id.tv_branches_details_type)
    TextView tvBranchesDetailsType;
    @BindView(R.id.tv_branches_details_number)
    TextView tvBranchesDetailsNumber;
    @BindView(R.id.tv_branches_details_abbreviation)
    TextView tvBranchesDetailsAbbreviation;

    @BindView(R.id.tv_branches_details_phone)
    TextView tvBranchesDetailsPhone;
    @BindView(R.id.tv_branches_details_office_phone)
    TextView tvBranchesDetailsOfficePhone;
    @BindView(R.id.tv_branches_details_address)
    TextView tvBranchesDetailsAddress;
    @BindView(R.id.tv_branches_details_available_currency)
    TextView tvBranchesDetailsAvailableCurrency;
    private BranchesPayCurrencyAdapter adapter;
    private List<String> currencyNameList = new ArrayList<>();
    /**
     * Kept from initData so the QR click can forward it, which means initData has to run before
     * any click.
     */
    private BranchesBean branchesBean;

    @Override
    public void initUI() {
        initToolbar(getString(R.string.branch_details));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    @Override
    public void initData() {
        // The extra is required, because every field below is read from the bean without a null
        // check.
        branchesBean = (BranchesBean) getIntent().getSerializableExtra("BranchesBean");
        tvBranchesDetailsName.setText(branchesBean.getName());
        int type = branchesBean.getType();
        tvBranchesDetailsType.setText(getStoreType(type));
        tvBranchesDetailsNumber.setText(branchesBean.getNumber());
        tvBranchesDetailsAbbreviation.setText(branchesBean.getShort_name());
        tvBranchesDetailsPhone.setText(branchesBean.getMobile_phone());
        tvBranchesDetailsOfficePhone.setText(branchesBean.getOffice_phone());
        // The address is the only field here checked for null, and a null address is shown as
        // empty.
        tvBranchesDetailsAddress.setText(branchesBean.getAddress() == null ? "" : branchesBean.getAddress());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The currency list is read without a null check, so the bean has to carry one; beans
        // built by BranchesActivity always have one set.
        List<String> list = branchesBean.getSupport_currency_list();
        // Joins currencies with " , ". For example, [AUD, CNY] gives "AUD , CNY", and an empty
        // list gives "". The separator is skipped while currencies is still empty, so leading
        // empty entries add none.
        String currencies = "";
        for (int i = 0; i < list.size(); i++) {
            String currency = list.get(i);
            if (TextUtils.isEmpty(currencies)) {
                currencies = currencies + currency;
            } else {
                currencies = currencies + " , " + currency;
            }
        }
        tvBranchesDetailsAvailableCurrency.setText(currencies);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_branches_details;
    }

    @OnClick(R.id.ll_branches_details_qrcode)
    public void onViewClicked() {
        // Only the bean is passed here, unlike the QR path of BranchesActivity, which also sends
        // OrganizationName and Id extras.
        Intent intent = new Intent(BranchesDetailsActivity.this, StoreRecommendedActivity.class);
        intent.putExtra("BranchesBean", branchesBean);
        startActivity(intent);
    }

    /**
     * Maps 1, 2 and 3 to their label strings, and any other type, such as 0, gives an empty label;
     * for example, type 2 gives the webStore string.
     */
    private String getStoreType(int type) {
        String typeName = "";
        switch (type) {
            case 1:
                typeName = getString(R.string.store);
                break;
            case 2:
                typeName = getString(R.string.webStore);
                break;
            case 3:
                typeName = getString(R.string.weStore);
                break;
        }
        return typeName;
    }
}
