package com.cynelio.omipay.ui.activity.kyc;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;

/**
 * The legal terms a person accepts before identity verification. Once accepted, the user goes on
 * to verify the login phone number first when the caller says it is not yet verified
 * (IsNeedVerifyPhone true), else straight to the personal information form.
 */
public class LegalTermsDescriptionActivity extends BaseActivity {

    private CheckBox cbLegalTermsAgree;
    private Button btnLegalTermsNext;

    private boolean isNeedVerifyPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_legal_terms_description;
    }

    @Override
    public void initUI() {
        cbLegalTermsAgree = findViewById(R.id.cb_legal_terms_agree);
        btnLegalTermsNext = findViewById(R.id.btn_legal_terms_next);
        setTitle(getString(R.string.legal_terms_title));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    @Override
    public void initData() {
        isNeedVerifyPhone = getIntent().getBooleanExtra("IsNeedVerifyPhone", false);
        btnLegalTermsNext.setEnabled(cbLegalTermsAgree.isChecked());
        cbLegalTermsAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnLegalTermsNext.setEnabled(isChecked);
            }
        });
        btnLegalTermsNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    private void next() {
        if (isNeedVerifyPhone) {
            startActivity(new Intent(this, IdentityVerifyActivity.class));
        } else {
            startActivity(new Intent(this, PersonalInfoActivity.class));
        }
        finish();
    }
}
