package com.cynelio.omipay.ui.activity.monix;

import android.content.Intent;
import android.view.View;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;

/**
 * Asks whether the new recipient is a person or a business, then opens the add-recipient form
 * with RecipientType 1 or 2 and the extras this screen was given (the send context when adding
 * from the recipient picker). A recipient added there ends this screen with RESULT_OK.
 */
public class AddRecipientActivity extends BaseActivity {

    private static final int REQUEST_ADD = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_recipient;
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        setTitle(getString(R.string.add_recipient));
        hideLoadingView();
        findViewById(R.id.ll_add_recipient_personal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAdd(1);
            }
        });
        findViewById(R.id.ll_add_recipient_business).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAdd(2);
            }
        });
    }

    @Override
    public void initData() {
    }

    private void toAdd(int recipientType) {
        Intent intent = new Intent(this, MonixAddRecipientAccountNewActivity.class);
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
