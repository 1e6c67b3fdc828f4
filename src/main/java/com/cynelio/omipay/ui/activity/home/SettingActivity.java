/*
 * Runs the settings screen: it supplies the frag_settings layout and binds its views through
 * ButterKnife in onCreate. initUI hides the merchant-application and quit rows and installs a
 * scroll listener that shows a compact title row with the user name once the content is scrolled
 * far enough. Back must be pressed twice within two seconds to finish, and the two remaining rows
 * open other activities through one shared click handler.
 */
package com.cynelio.omipay.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.ui.activity.mine.AboutActivity;
import com.cynelio.omipay.ui.activity.mine.OtherSettingsActivity;
import com.cynelio.omipay.utils.DisplayUtils;
import com.lzy.okgo.utils.OkLogger;

public class SettingActivity extends BaseActivity {

    private String mVerifyStatus = "2";
    private Boolean isNeedVerifyKYC = false;
    @BindView(R.id.tv_frag_settings_title)
    TextView tvFragSettingsTitle;
    @BindView(R.id.tv_frag_settings_user_name)
    TextView tvFragSettingsUserName;
    @BindView(R.id.ll_frag_settings_title)
    LinearLayout llFragSettingsTitle;
    @BindView(R.id.nsv_frag_settings)
    NestedScrollView nsvFragSettings;
    @BindView(R.id.ll_frag_settings_merchant_application)
    LinearLayout llFragSettingsMerchantApplication;
    @BindView(R.id.ll_frag_settings_quit)
    LinearLayout llFragSettingsQuit;
    @BindView(R.id.line_frag_settings_quit)
    View lineFragSettingsQuit;

    @Override
    public int getLayoutId() {
        return R.layout.frag_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initUI() {
        App.addActivity_(this);
        hideToolBar();
        SetStatusBarColor(R.color.white);
        hideLoadingView();

        // Merchant application and quit rows start hidden, and the divider under quit is hidden
        // with them.
        llFragSettingsMerchantApplication.setVisibility(View.GONE);
        llFragSettingsQuit.setVisibility(View.GONE);
        lineFragSettingsQuit.setVisibility(View.GONE);
        nsvFragSettings.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int scrollY, int i2, int i3) {
                // scrollY arrives in pixels and is passed through DisplayUtils.px2dip before the
                // threshold test, so the 50 below is in the unit that call returns.
                int difference = DisplayUtils.px2dip(SettingActivity.this, scrollY);
                OkLogger.e(TAG, "==滑动距离==" + difference);
                // Strictly greater: a difference of 51 shows the title row, and exactly 50 hides
                // it.
                if (difference > 50) {
                    llFragSettingsTitle.setVisibility(View.VISIBLE);
                    // The title is copied from the user-name view on every qualifying scroll
                    // event, so it follows any later change to that text.
                    tvFragSettingsTitle.setText(tvFragSettingsUserName.getText().toString());
                } else {
                    llFragSettingsTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Starting at 0 makes the first back press always exceed the 2000 ms window, so it shows the
     * toast rather than finishing.
     */
    long firstTime = 0;

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Example: a press at time t stores t, a press at t+1500 finishes, and a press at t+2500
        // shows the toast again and restarts the window.
        if ((secondTime - firstTime) > 2000) {
            showShortToast(getString(R.string.press_back));
            firstTime = secondTime;
        } else {
            finish();
        }

    }

    /**
     * Both rows share this handler and are told apart by view id; other ids fall through without
     * action.
     */
    @OnClick({R.id.ll_frag_settings_other_settings, R.id.ll_frag_settings_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_frag_settings_other_settings:
                startActivity(new Intent(SettingActivity.this, OtherSettingsActivity.class));
                break;
            case R.id.ll_frag_settings_about://about
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));

                break;
        }
    }

}
