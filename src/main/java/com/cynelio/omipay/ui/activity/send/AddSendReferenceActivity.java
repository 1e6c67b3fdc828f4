/*
 * Screen for entering a transfer reference, returned to its caller as the "Reference" extra with
 * RESULT_OK. initData pre-fills the field from the launching intent. When the intent carries a
 * TransactionReferenceBean, it also adds a hint in the stored language and a live regex check.
 * That check shows or hides the error label, and the save click treats the label's visibility as
 * the pass/fail state. Withdraw mode caps input at 18 characters and swaps the title text.
 */
package com.cynelio.omipay.ui.activity.send;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.TransactionReferenceBean;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;

public class AddSendReferenceActivity extends BaseActivity {

    @BindView(R.id.cet_add_send_reference)
    ClearEditText cetAddSendReference;
    @BindView(R.id.line_add_send_reference)
    ImageView lineAddSendReference;
    @BindView(R.id.tv_add_send_reference_error)
    TextView tvAddSendReferenceError;
    @BindView(R.id.fl_add_send_reference)
    FrameLayout flAddSendReference;
    @BindView(R.id.tv_add_send_reference_title)
    TextView tvAddSendReferenceTitle;
    /**
     * Validation rules from the launching intent. When it is null, no text watcher is added, so
     * the error label never appears and any text can be saved.
     */
    private TransactionReferenceBean transactionReferenceBean;
    /**
     * Language setting read from SPUtils, defaulting to "English". Only the exact value "简体中文"
     * selects the Chinese hint and error texts.
     */
    private String currentLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_send_reference;
    }

    // 设置沉浸式状态栏颜色
    @Override
    public void initUI() {
        hideToolBar();
        SetStatusBarColor(R.color.white);
        hideLoadingView();

        // The underline under the field tracks focus: it is shown blue while focused and hidden
        // with the line colour otherwise.
        cetAddSendReference.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lineAddSendReference.setVisibility(View.VISIBLE);
                    lineAddSendReference.setBackgroundResource(R.color.color_button_blue);
                } else {
                    lineAddSendReference.setVisibility(View.INVISIBLE);
                    lineAddSendReference.setBackgroundResource(R.color.color_line);
                }
            }
        });
    }


    @Override
    public void initData() {
        currentLanguage = (String) SPUtils.get(AddSendReferenceActivity.this, "language", "English");
        String reference = getIntent().getStringExtra("Reference");
        cetAddSendReference.setText(reference);
        // Absent extra defaults to false, leaving the normal title and no length cap.
        boolean isWithdrawReference = getIntent().getBooleanExtra("IsWithdrawReference", false);
        if (isWithdrawReference) {
            // setFilters replaces the field's filter list, so this 18-character cap is the only
            // filter on the field afterwards.
            cetAddSendReference.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            tvAddSendReferenceTitle.setText(getString(R.string.enter_withdraw_refrence));
        }
        transactionReferenceBean = (TransactionReferenceBean) getIntent().getSerializableExtra("TransactionReferenceBean");
        if (transactionReferenceBean != null) {
            if (currentLanguage.equals("简体中文")) {
                cetAddSendReference.setHint(transactionReferenceBean.getReference_input_tips());
            } else {
                cetAddSendReference.setHint(transactionReferenceBean.getReference_input_english_tips());
            }
            // The watcher is attached after the pre-filled text is set, so that text is checked
            // only once the user edits it.
            cetAddSendReference.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty field always hides the error, so clearing the text counts as valid.
                    if (!TextUtils.isEmpty(s)) {
                        // String.matches needs the whole text to match the pattern, not just a
                        // part of it.
                        boolean matches = s.toString().matches(transactionReferenceBean.getReference_rex());
                        if (matches) {
                            tvAddSendReferenceError.setVisibility(View.GONE);
                        } else {
                            tvAddSendReferenceError.setVisibility(View.VISIBLE);
                            if (currentLanguage.equals("简体中文")) {
                                tvAddSendReferenceError.setText(transactionReferenceBean.getReference_error_tips());
                            } else {
                                tvAddSendReferenceError.setText(transactionReferenceBean.getReference_error_english_tips());
                            }
                        }
                    } else {
                        tvAddSendReferenceError.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    @OnClick({R.id.fl_add_send_reference_back, R.id.btn_add_send_reference_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_add_send_reference_back:
                finish();
                break;
            case R.id.btn_add_send_reference_save:
                String reference = cetAddSendReference.getText().toString();
                // Save is refused only when the text is non-empty and the watcher left the error
                // label visible. An empty reference therefore passes and is returned as "".
                if (!TextUtils.isEmpty(reference) && tvAddSendReferenceError.getVisibility() == View.VISIBLE) {
                    OmipayUtils.hideKeyBoard(AddSendReferenceActivity.this, flAddSendReference);
                    OmipayUtils.showToast(AddSendReferenceActivity.this, getString(R.string.please_enter_the_correct_reference), 3);
                } else {
                    // Reuses the launching intent as the result, so its other extras go back to
                    // the caller along with the new "Reference".
                    Intent intent = getIntent();
                    intent.putExtra("Reference", reference);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
