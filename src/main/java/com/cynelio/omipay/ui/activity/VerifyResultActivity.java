/*
 * Shows the outcome of one of three flows: face verification, company-information submission or an
 * ABN check, chosen by the Type and ResultType extras. initData sets the image, title, description
 * and which buttons show for each case. onViewClicked decides what the back, modify and reverify
 * presses do for the same type, so a button hidden in initData is never reached in its click
 * branch. The modify button returns RESULT_OK to the caller, as does back in the suspicious-order
 * case.
 */
package com.cynelio.omipay.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.kyc.company.CompanyInfoActivity;
import com.cynelio.omipay.utils.OmipayUtils;

public class VerifyResultActivity extends BaseActivity {

    @BindView(R.id.iv_verify_result)
    ImageView ivVerifyResult;
    @BindView(R.id.tv_verify_result_type)
    TextView tvVerifyResultType;
    @BindView(R.id.tv_verify_result_description)
    TextView tvVerifyResultDescription;
    @BindView(R.id.btn_verify_result_modify)
    Button btnVerifyResultModify;
    @BindView(R.id.btn_verify_result_reverify)
    Button btnVerifyResultReverify;

    /**
     * One of the three Constants.VerifyResult_Type values; a missing extra selects the face flow.
     */
    private int mType;
    /**
     * Defaults to 0, the failure branch of the face and ABN cases.
     */
    private int mResultType;
    /**
     * Only consulted when back is pressed in the company-submission flow.
     */
    private boolean isFromSuspiciousOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_result;
    }

    @Override
    public void initUI() {
        // Toolbar and loading view are hidden and the status bar set to white; back is handled
        // through fl_verify_result_back in onViewClicked.
        hideToolBar();
        hideLoadingView();
        SetStatusBarColor(R.color.white);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Type: 1-人脸识别, 2-公司信息提交, 3-ABN无效; ResultType: 0-失败/ABN无效, 1-成功/ABN已被使用
        mType = intent.getIntExtra("Type", Constants.VerifyResult_Type_FACE);
        mResultType = intent.getIntExtra("ResultType", 0);
        // ResultMessage is shown as the description only on face failure and in both ABN cases.
        String stringExtra = intent.getStringExtra("ResultMessage");
        isFromSuspiciousOrder = getIntent().getBooleanExtra("IsFromSuspiciousOrder", false);

        // A Type outside the three constants, or a ResultType other than 0 or 1, leaves the views
        // as the layout defines them.
        switch (mType) {
            case Constants.VerifyResult_Type_FACE:
                switch (mResultType) {
                    case 0:
                        ivVerifyResult.setImageResource(R.mipmap.iv_face_fail);
                        tvVerifyResultType.setText(getString(R.string.face_verification_failed));
                        tvVerifyResultDescription.setText(stringExtra);
                        break;
                    case 1:
                        ivVerifyResult.setImageResource(R.mipmap.iv_face_success);
                        tvVerifyResultType.setText(getString(R.string.face_verification_success));
                        // On success only the reverify button stays, relabelled to add a company;
                        // its press opens CompanyInfoActivity.
                        tvVerifyResultDescription.setVisibility(View.GONE);
                        btnVerifyResultModify.setVisibility(View.GONE);
                        btnVerifyResultReverify.setText(getString(R.string.add_a_company));
                        break;
                }
                break;
            case Constants.VerifyResult_Type_KYC:
                // Submission ignores ResultType and hides both buttons, leaving only back.
                ivVerifyResult.setImageResource(R.drawable.iv_kyc_success);
                tvVerifyResultType.setText(getString(R.string.the_submission_is_successful));
                tvVerifyResultDescription.setText(getString(R.string.wait_system_review));
                btnVerifyResultModify.setVisibility(View.GONE);
                btnVerifyResultReverify.setVisibility(View.GONE);
                break;
            case Constants.VerifyResult_Type_ABN:
                // Both ABN results share this image and differ only in title; reverify is hidden
                // and modify restyled with a black outline and dark text.
                ivVerifyResult.setImageResource(R.mipmap.iv_abn_invalied);
                switch (mResultType) {
                    case 0:
                        tvVerifyResultType.setText(getString(R.string.title_invalid_abn));
                        tvVerifyResultDescription.setText(stringExtra);
                        btnVerifyResultReverify.setVisibility(View.GONE);
                        btnVerifyResultModify.setBackgroundResource(R.drawable.stroke_three_black);
                        btnVerifyResultModify.setTextColor(getColor(R.color.color_333333));
                        break;
                    case 1:
                        tvVerifyResultType.setText(getString(R.string.abn_is_used));
                        tvVerifyResultDescription.setText(stringExtra);
                        btnVerifyResultReverify.setVisibility(View.GONE);
                        btnVerifyResultModify.setBackgroundResource(R.drawable.stroke_three_black);
                        btnVerifyResultModify.setTextColor(getColor(R.color.color_333333));
                        break;
                }
                break;

        }
    }


    @OnClick({R.id.fl_verify_result_back, R.id.btn_verify_result_modify, R.id.btn_verify_result_reverify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_verify_result_back:
                switch (mType) {
                    case Constants.VerifyResult_Type_FACE://人脸识别返回逻辑
                        // Confirming opens MainActivity without finishing this screen; cancelling
                        // just closes the prompt.
                        OmipayUtils.showDialog(this, null, getString(R.string.whether_to_quit_verify), getString(R.string.confirm), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(new Intent(VerifyResultActivity.this, MainActivity.class));
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    case Constants.VerifyResult_Type_KYC://公司信息提交返回逻辑
                        // From the suspicious-order page the caller gets RESULT_OK and this screen
                        // closes; otherwise MainActivity opens on top without finishing this one.
                        if (isFromSuspiciousOrder) {//从可疑订单页面跳转
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            startActivity(new Intent(VerifyResultActivity.this, MainActivity.class));
                        }
                        break;
                    case Constants.VerifyResult_Type_ABN:
                        finish();
                        break;
                }
                break;
            case R.id.btn_verify_result_modify:
                // Returns the intent this screen was started with, so the caller reads back the
                // same Type, ResultType and ResultMessage extras; the button shows only on face
                // failure and in both ABN cases.
                setResult(RESULT_OK, getIntent());
                finish();
                break;
            case R.id.btn_verify_result_reverify:
                // Only the face flow handles reverify, the one flow that shows the button. On
                // failure it just closes this screen; on success it finishes this screen, calls
                // App.removeALLActivity_ and then starts CompanyInfoActivity.
                switch (mType) {
                    case Constants.VerifyResult_Type_FACE://人脸识别
                        switch (mResultType) {
                            case 0:
                                finish();
                                break;
                            case 1:
                                finish();
                                App.removeALLActivity_();
                                startActivity(new Intent(this, CompanyInfoActivity.class));
                                break;
                        }
                }
                break;
        }
    }
}
