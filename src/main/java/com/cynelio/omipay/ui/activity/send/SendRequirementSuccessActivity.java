/*
 * Shows the confirmation after a requirement is submitted: it hides the toolbar and loading view,
 * picks the tip text by the stored language, and closes itself when OK is pressed.
 */
package com.cynelio.omipay.ui.activity.send;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.utils.SPUtils;

/**
 * 发送中心-发送需求-提交成功页面
 **/
public class SendRequirementSuccessActivity extends BaseActivity {

    //布局文件ID
    @Override
    public int getLayoutId() {
        return R.layout.activity_send_requirement_successful;
    }

    //控件
    @BindView(R.id.tv_send_requirement_tips)
    TextView tvSendRequirementTips;

    @Override
    public void initUI() {
        hideToolBar();
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    //数据
    @Override
    public void initData() {
        String phone = getIntent().getStringExtra("Phone");
        // The language defaults to "English" when none is saved; only an exact "简体中文" match gives
        // the Chinese text, and that text omits the phone number. Any other value appends the
        // "Phone" extra to the English sentence.
        String language = (String) SPUtils.get(this, "language", "English");
        if (language.equals("简体中文")) {
            tvSendRequirementTips.setText("我们的工作人员将尽快与您联系");
        } else {
            tvSendRequirementTips.setText("We will get back to you as soon as possible at " + phone);
        }
    }

    //事件
    @OnClick(R.id.btn_send_requirement_ok)
    public void onViewClicked() {
        // Finishing just returns to whichever screen is below this one on the back stack.
        finish();
    }

    //生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
