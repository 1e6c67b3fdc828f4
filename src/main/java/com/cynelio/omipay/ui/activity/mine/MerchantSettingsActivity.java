/*
 * Shows a merchant settings menu with rows for merchant info, employee management and merchant
 * switching, and opens the matching screen when a row is tapped. ButterKnife fills the view fields
 * in onCreate. initData then reads the cached employee record and turns rows visible according to
 * its role types. Taps on all three rows go through onViewClicked, which starts the switching
 * screen for a result and the other two as plain activities.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家设置
 */
public class MerchantSettingsActivity extends BaseActivityThree {
    /**
     * Separator views that are shown together with the row they belong to; each pair below is
     * always made visible in the same step.
     */
    @BindView(R.id.line_merchant_settings_merchant_info)
    View lineMerchantSettingsMerchantInfo;
    @BindView(R.id.ll_merchant_settings_merchant_info)
    LinearLayout llMerchantSettingsMerchantInfo;
    @BindView(R.id.line_merchant_settings_employee_management)
    View lineMerchantSettingsEmployeeManagement;
    @BindView(R.id.ll_merchant_settings_employee_management)
    LinearLayout llMerchantSettingsEmployeeManagement;

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_settings;
    }

    @Override
    public void initUI() {
        App.addActivity_(this);
        initToolbar(getString(R.string.title_merchant_settings));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    @Override
    public void initData() {
        judgePermission();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call returns, so any code touching the rows
        // must run after it.
        ButterKnife.bind(this);
    }

    /**
     * 判断权限
     */
    private void judgePermission() {
        // The employee record comes from shared preferences under the key "EmployeeBean"; when
        // none is stored, no visibility is changed and the rows keep whatever state the layout
        // gives them.
        EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(this, "EmployeeBean" );
        if (employeeBean != null) {
            List<RoleBean> roleList = employeeBean.getRoleList();
            // Role types are copied into a plain list so the checks below can use contains;
            // duplicate types make no difference.
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < roleList.size(); i++) {
                list.add(roleList.get(i).getType());
            }

            // Visibility is only ever set to VISIBLE here, never hidden. Type 1 shows both rows;
            // otherwise type 4 shows both and type 5 shows only merchant info. For example, roles
            // [5] reveal merchant info alone, while [4, 5] or [1] reveal both.
            if (list.contains(1)) {
                llMerchantSettingsMerchantInfo.setVisibility(View.VISIBLE);
                lineMerchantSettingsMerchantInfo.setVisibility(View.VISIBLE);
                llMerchantSettingsEmployeeManagement.setVisibility(View.VISIBLE);
                lineMerchantSettingsEmployeeManagement.setVisibility(View.VISIBLE);
            } else {
                if (list.contains(4)) {
                    llMerchantSettingsMerchantInfo.setVisibility(View.VISIBLE);
                    lineMerchantSettingsMerchantInfo.setVisibility(View.VISIBLE);
                    llMerchantSettingsEmployeeManagement.setVisibility(View.VISIBLE);
                    lineMerchantSettingsEmployeeManagement.setVisibility(View.VISIBLE);
                }
                if (list.contains(5)) {
                    llMerchantSettingsMerchantInfo.setVisibility(View.VISIBLE);
                    lineMerchantSettingsMerchantInfo.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The switching row has no bound field, so judgePermission never changes it.
     */
    @OnClick({R.id.ll_merchant_settings_merchant_info, R.id.ll_merchant_settings_employee_management, R.id.ll_merchant_settings_merchant_switching})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_merchant_settings_merchant_info:
                startActivity(new Intent(this, MerchantInfoActivity.class));
                break;
            case R.id.ll_merchant_settings_employee_management:
                startActivity(new Intent(this, UserManagementActivity.class));
                break;
            case R.id.ll_merchant_settings_merchant_switching:
                // The request code 521 is what a result handler must match to recognise the return
                // from merchant switching.
                startActivityForResult(new Intent(this, MerchantManagementActivity.class), 521);
                break;
            default:
                break;
        }
    }
}
