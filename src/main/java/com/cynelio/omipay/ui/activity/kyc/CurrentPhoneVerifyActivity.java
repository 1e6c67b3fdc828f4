/*
 * Identity check screen whose resend button shows a 60-second countdown. initUI starts the timer,
 * and each click on the button restarts it and greys the button out. onFinish enables the button,
 * turns it red and restores its label. onDestroy cancels the timer so no tick touches the button
 * after the screen is gone.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;

public class CurrentPhoneVerifyActivity extends BaseActivity {

    //手机号
    @BindView(R.id.tv_identity_verify_result_phone)
    TextView tvIdentityVerifyResultPhone;
    //重新发送链接
    @BindView(R.id.btn_identity_verify_result_resend)
    Button btnIdentityVerifyResultResend;

    //倒计时
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // 每隔一定的时间执行一次的方法
        @Override
        public void onTick(long millisUntilFinished) {
            // Runs every 1000 ms of the 60000 ms countdown and shows whole seconds left through
            // integer division, so 42700 ms remaining displays 42.
            btnIdentityVerifyResultResend.setText((millisUntilFinished / 1000) + "秒后重新发送");
            btnIdentityVerifyResultResend.setTextColor(getColor(R.color.white));
        }

        // 结束时的回调方法
        @Override
        public void onFinish() {
            btnIdentityVerifyResultResend.setEnabled(true);
            btnIdentityVerifyResultResend.setBackgroundResource(R.drawable.shape_kyc_red_three);
            btnIdentityVerifyResultResend.setText("重新发送链接");
        }
    };

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_current_phone_verify;
    }

    @Override
    public void initUI() {
        setTitle("身份验证");
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so pending ticks and onFinish do not run against a
        // destroyed activity.
        timer.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.btn_identity_verify_result_resend)
    public void onViewClicked() {
        timer.start();
        // Disabled here so the button cannot be pressed again until onFinish re-enables it.
        btnIdentityVerifyResultResend.setEnabled(false);
        btnIdentityVerifyResultResend.setBackgroundResource(R.drawable.shape_kyc_gray_three);
    }
}
