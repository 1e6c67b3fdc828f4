/*
 * Displays the outcome of identity verification with a result image, a result text, a tips text
 * and a resend button, all bound by ButterKnife in onCreate. The title is a fixed string rather
 * than a string resource. initData loads nothing, and the resend button is bound to onViewClicked.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;

/**
 * 身份验证结果页面
 */
public class IdentityVerifyResultActivity extends BaseActivity {

    /**
     * These fields are filled by IdentityVerifyResultActivity$$ViewBinder and set back to null by
     * its unbinder.
     */
    @BindView(R.id.iv_verify_result)
    ImageView ivVerifyResult;
    @BindView(R.id.tv_verify_result)
    TextView tvVerifyResult;
    @BindView(R.id.tv_verify_result_tips)
    TextView tvVerifyResultTips;
    @BindView(R.id.btn_identity_verify_result_resend)
    Button btnIdentityVerifyResultResend;

    @Override
    public void initUI() {
        setTitle("身份验证");
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_identity_verify_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.btn_identity_verify_result_resend)
    public void onViewClicked() {
    }
}
