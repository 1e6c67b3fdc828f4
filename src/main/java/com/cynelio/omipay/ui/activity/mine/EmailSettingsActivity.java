/*
 * First step of changing the email address. The bottom button checks that the typed address is
 * non-empty and passes OmipayUtils.isEmail, then opens EmailSaveActivity with it as the "Email"
 * extra. Nothing is loaded, so initData does nothing.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.widget.ClearEditText;

public class EmailSettingsActivity extends BaseActivityThree {

    @BindView(R.id.cet_email_settings)
    ClearEditText cetEmailSettings;

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_settings;
    }

    @Override
    public void initUI() {
        initToolbar(getString(R.string.email_management));
        setSecondTitle(getString(R.string.tips_enter_email));
        SetStatusBarColor(R.color.white);
        setbackgroundColor(getColor(R.color.color_F5));
        hideLoadingView();
        setBottomButton(getString(R.string.next_step), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read at tap time, so the latest edit is what gets checked and passed
                // on.
                String email = cetEmailSettings.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    OmipayUtils.showToast(EmailSettingsActivity.this, getString(R.string.add_user_input_email), 3);
                    return;
                }
                if (!OmipayUtils.isEmail(email)) {
                    OmipayUtils.showToast(EmailSettingsActivity.this, getString(R.string.email_error), 3);
                    return;
                }
                Intent intent = new Intent(EmailSettingsActivity.this, EmailSaveActivity.class);
                // The key "Email" must match the one that EmailSaveActivity.initData reads.
                intent.putExtra("Email", email);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
