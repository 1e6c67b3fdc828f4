/*
 * Shows a static service-upgrade screen whose only action copies a fixed web address to the
 * clipboard and confirms it with a toast. getLayoutId supplies the layout, and initUI sets a white
 * status bar and hides the loading view. In onCreate, ButterKnife.bind connects the copy button to
 * onViewClicked.
 */
package com.cynelio.omipay.ui.activity.home;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.utils.OmipayUtils;

public class SettlementServiceUpgradeActivity extends BaseActivity {

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_service_upgrade;
    }

    @OnClick(R.id.tv_settlement_service_upgrade_copy)
    public void onViewClicked() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the constant here, not anything read from the screen.
        cm.setText("https://globalaccounts.example/");
        OmipayUtils.showShortToast(this, getString(R.string.copied));
    }
}
