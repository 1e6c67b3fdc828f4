/*
 * A screen that shows a store QR code: it supplies its layout to BaseActivity, sets its title and
 * a white status bar, and hides the loading view.
 */
package com.cynelio.omipay.ui.activity.home;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;

public class StoreQrCodeActivity extends BaseActivity{
    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        setTitle(getString(R.string.qrcode));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_qrcode;
    }

}
