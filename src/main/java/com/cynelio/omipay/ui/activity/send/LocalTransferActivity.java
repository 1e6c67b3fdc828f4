/*
 * Shows a two-line instruction screen whose content depends on the "Type" extra: local-transfer
 * text by default, or top-up text when the extra is 2. The base class supplies the layout via
 * getLayoutId and the initUI/initData hooks, and ButterKnife fills the two text fields and routes
 * the copy tap to onViewClicked. Both bottom-button variants open QuestionActivity with a fixed
 * "redirect_url" extra, and the copy tap puts the same account address on the clipboard.
 */
package com.cynelio.omipay.ui.activity.send;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityTwo;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.utils.OmipayUtils;

public class LocalTransferActivity extends BaseActivityTwo {


    @BindView(R.id.tv_local_transfer_one)
    TextView tvLocalTransferOne;
    @BindView(R.id.tv_local_transfer_two)
    TextView tvLocalTransferTwo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_transfer;
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        // Installs the local-transfer bottom button; for type 2, initData calls setBottomButton
        // again with the top-up label.
        setBottomButton(getString(R.string.local_transfer), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(LocalTransferActivity.this, QuestionActivity.class);
                mIntent.putExtra("redirect_url", "https://accounts.transferhub.example");
                startActivity(mIntent);
            }
        });

    }

    @Override
    public void initData() {
        // A missing extra reads as 1. Any value other than 1 or 2 matches no case, so neither the
        // toolbar nor the two text fields are set here.
        int type = getIntent().getIntExtra("Type", 1);
        switch (type) {
            case 1:
                initToolbar(getString(R.string.local_transfer));
                tvLocalTransferOne.setText(getString(R.string.tips_local_transfer_one));
                tvLocalTransferTwo.setText(getString(R.string.tips_local_transfer_two));
                break;
            case 2:
                initToolbar(getString(R.string.top_up));
                tvLocalTransferOne.setText(getString(R.string.tips_topup_one));
                tvLocalTransferTwo.setText(getString(R.string.tips_topup_two));
                // Same QuestionActivity target and redirect extra as the initUI button; only the
                // label changes.
                setBottomButton(getString(R.string.top_up), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(LocalTransferActivity.this, QuestionActivity.class);
                        mIntent.putExtra("redirect_url", "https://accounts.transferhub.example");
                        startActivity(mIntent);
                    }
                });
                break;
        }



    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_local_transfer_copy)
    public void onViewClicked() {
        // Copies the fixed account address as plain text, then confirms with a short toast.
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cm.setText("https://accounts.transferhub.example/");
        OmipayUtils.showShortToast(this, getString(R.string.copied));
    }
}
