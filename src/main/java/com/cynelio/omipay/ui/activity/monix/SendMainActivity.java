/*
 * Provides the layout and UI hooks that BaseActivity asks for, hides the toolbar, and binds the
 * views once onCreate has run the base setup. Clicks on the four bottom rows (send, recipient,
 * record and setting) all arrive at onViewClicked, where a switch on the view id separates them.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;

public class SendMainActivity extends BaseActivity {
    @BindView(R.id.fl_send_main)
    FrameLayout flSendMain;
    @BindView(R.id.iv_send_main_send)
    ImageView ivSendMainSend;
    @BindView(R.id.tv_send_main_send)
    TextView tvSendMainSend;
    @BindView(R.id.iv_send_main_recipient)
    ImageView ivSendMainRecipient;
    @BindView(R.id.tv_send_main_recipient)
    TextView tvSendMainRecipient;
    @BindView(R.id.iv_send_main_record)
    ImageView ivSendMainRecord;
    @BindView(R.id.tv_send_main_record)
    TextView tvSendMainRecord;
    @BindView(R.id.iv_send_main_setting)
    ImageView ivSendMainSetting;
    @BindView(R.id.tv_send_main_setting)
    TextView tvSendMainSetting;

    private String TAG = "SendMainActivity";

    @Override
    public int getLayoutId() {
        // The screen's layout, supplied for BaseActivity.
        return R.layout.activity_send_main;
    }

    @Override
    public void initUI() {
        hideToolBar();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding searches the window's decor view (see the one-argument binding constructor),
        // so it must run after super.onCreate has set up the activity.
        super.onCreate(savedInstanceState);
        //绑定butterknife 注解
        ButterKnife.bind(this);
    }



    /**
     * One handler serves all four rows. The id of the tapped view chooses the branch.
     */
    @OnClick({R.id.ll_send_main_send, R.id.ll_send_main_recipient, R.id.ll_send_main_record, R.id.ll_send_main_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_send_main_send:
                break;
            case R.id.ll_send_main_recipient:
                break;
            case R.id.ll_send_main_record:
                break;
            case R.id.ll_send_main_setting:
                break;
            default:
                break;
        }
    }
}
