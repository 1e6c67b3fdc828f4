package com.cynelio.omipay.ui.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;

/**
 * Asks who the new recipient is (a business, someone else, or the user), then opens the
 * add-recipient form with RecipientType 2 for a business and 1 for a person, forwarding the
 * extras this screen was given (IsFromSelectAccount, CurrencyId, RecepientAmount). A recipient
 * added there ends this screen with RESULT_OK, so the caller reloads its list.
 */
public class AddRecipientAccountActivity extends BaseActivity {

    private static final int REQUEST_ADD = 1;

    @BindView(R.id.ll_add_recipient_account_company)
    LinearLayout llAddRecipientAccountCompany;
    @BindView(R.id.line_add_recipient_account_company)
    View lineAddRecipientAccountCompany;
    @BindView(R.id.ll_add_recipient_account_someone)
    LinearLayout llAddRecipientAccountSomeone;
    @BindView(R.id.line_add_recipient_account_someone)
    View lineAddRecipientAccountSomeone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_recipient_account;
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        setTitle(getString(R.string.add_recipient));
        hideLoadingView();
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.ll_add_recipient_account_company, R.id.ll_add_recipient_account_someone, R.id.ll_add_recipient_account_myself})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_recipient_account_company:
                toAdd(2);
                break;
            case R.id.ll_add_recipient_account_someone:
            case R.id.ll_add_recipient_account_myself:
                toAdd(1);
                break;
        }
    }

    private void toAdd(int recipientType) {
        Intent intent = new Intent(this, AddRecipientAccountNewActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.putExtra("RecipientType", recipientType);
        startActivityForResult(intent, REQUEST_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
