/*
 * Shows one risk order passed in through the launching intent and, while it is still unreviewed,
 * lets the user pass or reject it with a required note. initData copies the RiskOrderBean into the
 * views and keeps its check_id. A click on the pass button or the refuse text goes through
 * onViewClicked to showMDialog, whose note listener checks the note, swaps the note dialog for a
 * loading fragment and calls passRiskOrder or rejectRiskOrder. Both of these read the saved token
 * and language and post a JSON body, and their callbacks dismiss the loading fragment before
 * showing a result dialog. The fields check_id, dialogFragmeng, dialog_pass and dialog_reject
 * carry state between these steps, so each must be assigned before the code that reads it runs.
 */
package com.cynelio.omipay.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.RiskOrderBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.CollectAddNotesDialogFragment;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getLayoutId, initUI and initData are hooks overridden from BaseActivity, and BaseActivity
 * decides when they run relative to onCreate.
 */
public class RiskOrderReviewActivity extends BaseActivity {
    /**
     * Shows the check id, not the transaction id, and that check id is the value later posted to
     * the server.
     */
    @BindView(R.id.tv_risk_order_review_id)
    TextView tvRiskOrderReviewId;
    @BindView(R.id.tv_risk_order_review_tran_id)
    TextView tvRiskOrderReviewTranId;//交易单号
    @BindView(R.id.tv_risk_order_review_branch_name)
    TextView tvRiskOrderReviewBranchName;//网点名称
    @BindView(R.id.tv_risk_order_review_create_time)
    TextView tvRiskOrderReviewCreateTime;//创建时间
    @BindView(R.id.tv_risk_order_review_currency)
    TextView tvRiskOrderReviewCurrency;//交易币种
    @BindView(R.id.tv_risk_order_review_amount)
    TextView tvRiskOrderReviewAmount;//交易金额
    @BindView(R.id.tv_risk_order_review_total_amount)
    TextView tvRiskOrderReviewTotalAmount;//总金额
    @BindView(R.id.tv_risk_order_review_type)
    TextView tvRiskOrderReviewType;//交易类型
    @BindView(R.id.tv_risk_order_review_status)
    TextView tvRiskOrderReviewStatus;//审核状态
    @BindView(R.id.btn_risk_order_review_pass)
    Button btnRiskOrderReviewPass;//通过
    @BindView(R.id.tv_risk_order_review_refuse)
    TextView tvRiskOrderReviewRefuse;//拒绝
    /**
     * Holds the check time, which is filled only for statuses 2 and 3.
     */
    @BindView(R.id.tv_risk_order_review_time)
    TextView tvRiskOrderReviewTime;
    @BindView(R.id.tv_risk_order_review_operator_account)
    TextView tvRiskOrderReviewOperatorAccount;//审核人员账户
    @BindView(R.id.tv_risk_order_review_note)
    TextView tvRiskOrderReviewNote;//审核备注
    @BindView(R.id.ll_risk_order_reviewed)
    LinearLayout llRiskOrderReviewed;//已审核信息
    /**
     * Holds the note dialog that showMDialog built most recently; its listener dismisses it
     * through this field rather than through a local.
     */
    private CollectAddNotesDialogFragment dialogFragmeng;
    /**
     * Each is created in the note listener right before its matching request starts, and that
     * request's onSuccess and onError dismiss it through this field.
     */
    private LoadingFragment dialog_pass, dialog_reject;
    /**
     * Set only in initData and only when the intent carried a bean; it is sent as check_id in both
     * the pass and the reject body.
     */
    private String check_id;//审核ID
    @Override
    public int getLayoutId() {
        return R.layout.activity_risk_order_review;
    }

    @Override
    public void initUI() {
        setTitle(getString(R.string.review_risk_order));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    @Override
    public void initData() {
        // A missing extra under the key "RiskOrderBean" yields null, so the whole block is skipped
        // and the screen keeps the layout's default texts and visibility.
        RiskOrderBean riskOrderBean = (RiskOrderBean) getIntent().getSerializableExtra("RiskOrderBean");
        if (riskOrderBean != null) {
            check_id = riskOrderBean.getCheck_id();
            tvRiskOrderReviewId.setText(check_id);
            tvRiskOrderReviewTranId.setText(riskOrderBean.getTransaction_id());
            tvRiskOrderReviewBranchName.setText(riskOrderBean.getBranch());
            tvRiskOrderReviewCreateTime.setText(riskOrderBean.getTime() );
            tvRiskOrderReviewCurrency.setText(riskOrderBean.getCurrency());
            tvRiskOrderReviewAmount.setText(riskOrderBean.getTransaction_amount());
            tvRiskOrderReviewTotalAmount.setText(riskOrderBean.getGross_amount());
            // Maps the numeric transaction type to a fixed label, so 4 becomes "Api_Qr" and 9
            // becomes "Api_App"; a code outside 1 to 9 matches no case and leaves the type view
            // untouched.
            switch (riskOrderBean.getTransaction_type()) {
                case 1:
                    tvRiskOrderReviewType.setText("Branch_H5");
                    break;
                case 2:
                    tvRiskOrderReviewType.setText("Pos_Scan");
                    break;
                case 3:
                    tvRiskOrderReviewType.setText("Pos_H5");
                    break;
                case 4:
                    tvRiskOrderReviewType.setText("Api_Qr");
                    break;
                case 5:
                    tvRiskOrderReviewType.setText("Api_H5");
                    break;
                case 6:
                    tvRiskOrderReviewType.setText("Api_Scan");
                    break;
                case 7:
                    tvRiskOrderReviewType.setText("Api_Web");
                    break;
                case 8:
                    tvRiskOrderReviewType.setText("Api_Wap");
                    break;
                case 9:
                    tvRiskOrderReviewType.setText("Api_App");
                    break;
            }
            // Status 1 shows both action views and hides the reviewed block. Statuses 2 and 3 set
            // the status text plus the check time, operator name and reason, but change no
            // visibility, so those views stay as the layout declares them. Any other status sets
            // nothing here.
            switch (riskOrderBean.getStatus()) {
                case 1:
                    //未审核
                    tvRiskOrderReviewStatus.setText(getString(R.string.risk_unreviewed));
                    btnRiskOrderReviewPass.setVisibility(View.VISIBLE);
                    tvRiskOrderReviewRefuse.setVisibility(View.VISIBLE);
                    llRiskOrderReviewed.setVisibility(View.GONE);
                    break;
                case 2:
                    //已通过
                    tvRiskOrderReviewStatus.setText(getString(R.string.risk_passed));
                    tvRiskOrderReviewTime.setText(riskOrderBean.getCheck_time());
                    tvRiskOrderReviewOperatorAccount.setText(riskOrderBean.getOperator_name());
                    tvRiskOrderReviewNote.setText(riskOrderBean.getReason());
                    break;
                case 3:
                    //已拒绝
                    tvRiskOrderReviewStatus.setText(getString(R.string.risk_refused));
                    tvRiskOrderReviewTime.setText(riskOrderBean.getCheck_time());
                    tvRiskOrderReviewOperatorAccount.setText(riskOrderBean.getOperator_name());
                    tvRiskOrderReviewNote.setText(riskOrderBean.getReason());
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * The pass button and the refuse text share this handler, which tells them apart by view id;
     * the bound listener already drops rapid repeat clicks before they reach this method.
     */
    @OnClick({R.id.btn_risk_order_review_pass, R.id.tv_risk_order_review_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_risk_order_review_pass:
                showMDialog(1);
                break;
            case R.id.tv_risk_order_review_refuse:
                showMDialog(2);
                break;
        }
    }

    /**
     * 显示备注弹框
     *
     * @param type 1 通过, 2 拒绝
     */
    private void showMDialog(int type) {
        // onViewClicked passes only 1 or 2. Each case builds a fresh note dialog with its own
        // prompt and listener, and the dialog is shown after the switch, once its listener is
        // attached.
        switch (type) {
            case 1:
                dialogFragmeng = new CollectAddNotesDialogFragment(this, "操作提示", "请输入通过原因", "");
                dialogFragmeng.setOnDialogClickListener(new CollectAddNotesDialogFragment.OnAddNotesListener() {
                    @Override
                    public void getNotes(String text) {
                        // TextUtils.isEmpty treats null and "" alike. An empty note only raises a
                        // toast and is not dismissed here, so the user can type a reason and
                        // confirm again.
                        if (TextUtils.isEmpty(text)) {
                            showShortToast("请输入通过原因");
                        } else {
                            OkLogger.e(TAG, "==输入==" + text);
                            dialogFragmeng.dismiss();
                            // The loading fragment is assigned to the field before passRiskOrder
                            // starts the request, because the request callbacks dismiss it through
                            // dialog_pass.
                            dialog_pass = new LoadingFragment(RiskOrderReviewActivity.this, null);
                            dialog_pass.show(getSupportFragmentManager(), TAG);
                            passRiskOrder(text);
                        }
                    }
                });
                break;
            case 2:
                dialogFragmeng = new CollectAddNotesDialogFragment(this, "操作提示", "请输入拒绝原因", "");
                dialogFragmeng.setOnDialogClickListener(new CollectAddNotesDialogFragment.OnAddNotesListener() {
                    @Override
                    public void getNotes(String text) {
                        if (TextUtils.isEmpty(text)) {
                            showShortToast("请输入拒绝原因");
                        } else {
                            OkLogger.e(TAG, "==输入==" + text);
                            dialogFragmeng.dismiss();
                            // Follows the same order as the pass branch: dialog_reject must be set
                            // before rejectRiskOrder runs, because its callbacks dismiss it.
                            dialog_reject = new LoadingFragment(RiskOrderReviewActivity.this, null);
                            dialog_reject.show(getSupportFragmentManager(), TAG);
                            rejectRiskOrder(text);
                        }
                    }
                });
                break;
        }
        dialogFragmeng.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 风险交易通过
     *
     * @param reason 原因
     */
    private void passRiskOrder(String reason) {
        // The token defaults to an empty string when none was saved, and that value is still sent.
        String token = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject jsobj = new JSONObject();
            jsobj.put("token", token);
            jsobj.put("check_id", check_id);
            // operator_name is always sent empty, so the body carries only the token, check_id,
            // that empty name and the reason typed in the dialog.
            jsobj.put("operator_name", "");
            jsobj.put("reason", reason);
            OkLogger.e(TAG, "==" + "风险订单通过审核请求" + "==" + "check_id=" + check_id + ", reason=" + reason);
            OkGo instance = OkGo.getInstance();
            // Any saved language other than exactly "English" selects zh-CN, and with nothing
            // saved the default "English" gives en-US. setAcceptLanguage is a static setter on
            // HttpHeaders, so it sets the value for the library rather than on this one request.
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // tag(this) marks the request with this activity so it can be cancelled by that tag,
            // and upJson sends jsobj as the JSON request body.
            OkGo.<String>post("https://gateway.example/transaction/Accept")
                    .tag(this)
                    .upJson(jsobj)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The loading fragment is closed first in both callbacks, before the
                            // body is parsed, so it does not stay on screen whatever the response
                            // holds.
                            dialog_pass.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "=======风险订单通过审核onSuccessBody========" + body);
                            try {
                                JSONObject jsobj = new JSONObject(body);
                                // getBoolean throws JSONException if success is absent or is not a
                                // boolean; the catch below only prints the stack trace, so the
                                // user gets no dialog in that case.
                                Boolean success = jsobj.getBoolean("success");
                                if (success) {
                                    OmipayUtils.showCustomDialog(RiskOrderReviewActivity.this, SweetAlertDialog.SUCCESS_TYPE, "", getString(R.string.pass_audit_success), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            // On confirm the activity reports RESULT_OK and
                                            // finishes, which tells a caller that started it for a
                                            // result that the order was reviewed.
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }, null);
                                } else {
                                    // Both msg and return_code are read before branching, so a
                                    // failure body missing either one ends in the JSONException
                                    // catch with no dialog.
                                    String returnMsg = jsobj.getString("msg");
                                    String return_code = jsobj.getString("return_code");
                                    // RE_LOGIN is handled as an expired session: the dialog shows
                                    // the timeout text, and its button opens SplashActivity and
                                    // closes this screen.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(RiskOrderReviewActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.risk_order_review_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(RiskOrderReviewActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        // Any other failure code shows the server's msg, and its
                                        // button only closes the dialog, leaving the user on this
                                        // screen to try again.
                                        OmipayUtils.showCustomDialog(RiskOrderReviewActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.risk_order_review_failed), returnMsg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            dialog_pass.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "=======风险订单通过审核onErrorBody========" + body);
                            // Network and HTTP failures are handed to OmipayUtils.handleError with
                            // the pass failure title, and its button only closes the dialog.
                            OmipayUtils.handleError(RiskOrderReviewActivity.this, response, getString(R.string.risk_order_review_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 拒绝风险订单
     *
     * @param reason 原因
     */
    private void rejectRiskOrder(String reason) {
        // Mirrors passRiskOrder step for step. It differs only in the endpoint path, the loading
        // fragment it dismisses (dialog_reject) and the reject string resources used in its
        // dialogs.
        String token = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject jsobj = new JSONObject();
            jsobj.put("token", token);
            jsobj.put("check_id", check_id);
            jsobj.put("operator_name", "");
            jsobj.put("reason", reason);//原因
            OkLogger.e(TAG, "==" + "风险订单拒绝审核请求" + "==" + "check_id=" + check_id + ", reason=" + reason);
            OkGo instance = OkGo.getInstance();
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // Posts the same body and headers as the pass request, but to the reject path instead
            // of the accept path.
            OkGo.<String>post("https://gateway.example/transaction/reject")
                    .tag(this)
                    .upJson(jsobj)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // dialog_reject was set in the reject listener just before this
                            // request started, so it is the fragment dismissed here.
                            dialog_reject.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "=======风险订单拒绝审核onSuccessBody========" + body);
                            try {
                                JSONObject jsobj = new JSONObject(body);
                                Boolean success = jsobj.getBoolean("success");
                                if (success) {
                                    OmipayUtils.showCustomDialog(RiskOrderReviewActivity.this, SweetAlertDialog.SUCCESS_TYPE, "", getString(R.string.reject_review_success) , new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            // As on the pass path, a confirmed success returns
                                            // RESULT_OK and closes the screen.
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }, null);
                                } else {
                                    String returnMsg = jsobj.getString("msg");
                                    String return_code = jsobj.getString("return_code");
                                    // Handles RE_LOGIN the same way as the pass path, but with the
                                    // reject failure title.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(RiskOrderReviewActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.reject_review_risk_order_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(RiskOrderReviewActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(RiskOrderReviewActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.reject_review_risk_order_failed), returnMsg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            dialog_reject.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "=======风险订单拒绝审核onErrorBody========" + body);
                            OmipayUtils.handleError(RiskOrderReviewActivity.this, response, getString(R.string.reject_review_risk_order_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
