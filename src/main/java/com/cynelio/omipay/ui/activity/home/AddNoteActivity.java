/*
 * Lets the user type a note and attach it to one earlier transaction (a top-up, withdrawal,
 * exchange or send) by posting it to a server. initData reads the transaction kind from the
 * launching intent. initUI focuses the field, opens the keyboard and ties the save button's
 * enabled state to the text. A click on save shows a loading dialog and uses mType to pick one of
 * four request methods, each of which posts the stored token, the transaction id and the remark as
 * JSON. A successful reply returns RESULT_OK and closes the screen; failures keep it open with a
 * dialog or toast, and a RE_LOGIN reply sends the user back to SplashActivity.
 */
package com.cynelio.omipay.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNoteActivity extends BaseActivity {
    /**
     * Its text is read when the request is built, so the posted remark is whatever the field holds
     * at the moment save is clicked.
     */
    @BindView(R.id.cet_add_note)
    ClearEditText cetAddNote;
    /**
     * The text watcher in initUI always switches its enabled flag and its background colour
     * together, so the grey colour means disabled.
     */
    @BindView(R.id.btn_add_note_save)
    Button btnAddNoteSave;
    /**
     * A new instance is created on each save click. A request callback dismisses whichever
     * instance this field holds when the reply arrives, and a failure while building the request
     * dismisses it too.
     */
    private LoadingFragment loadingFragment;
    /**
     * Caches the launching intent in initData. onViewClicked reads the transaction id extra from
     * it, so initData must have run before the first click.
     */
    private Intent getIntent;
    /**
     * Transaction kind from the "Type" extra, matched against the Constants.Transfer_Type_* cases
     * in onViewClicked.
     */
    private int mType;

    @Override
    public void initUI() {
        setTitle(getString(R.string.notes));
        SetStatusBarColor(R.color.white);
        hideLoadingView();

        // The keyboard is opened before the watcher is attached, so the watcher reacts only to
        // edits the user makes afterwards.
        showSoftInputFromWindow();

        //监听输入框输入状态
        cetAddNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Every edit first disables the button. afterTextChanged re-enables it only when
                // the text is non-empty, so deleting the last character leaves it disabled, while
                // typing "a" enables it again.
                btnAddNoteSave.setEnabled(false);
                btnAddNoteSave.setBackgroundResource(R.color.color_unclick);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty only tests for null or zero length, so a note made only of
                // spaces still enables the save button.
                if(!TextUtils.isEmpty(cetAddNote.getText().toString())){
                    btnAddNoteSave.setEnabled(true);
                    btnAddNoteSave.setBackgroundResource(R.color.color_bg_btn);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_note;
    }

    @Override
    public void initData() {
        getIntent = getIntent();
        // When "Type" is absent, the default makes the screen behave as a top-up note, and the
        // click reads the "ID_Topup" extra.
        mType = getIntent.getIntExtra("Type",Constants.Transfer_Type_Topup);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the save click handler; until this call those
        // fields are null.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.btn_add_note_save)
    public void onViewClicked() {
        // The dialog is shown before the request starts, and each request path below dismisses it
        // on reply or on a build failure.
        loadingFragment = new LoadingFragment(this,null);
        loadingFragment.show(getSupportFragmentManager(),TAG);
        switch (mType){
            //充值添加备注
            case Constants.Transfer_Type_Topup:
                String id_Topup = getIntent.getStringExtra("ID_Topup");
                addTopupRemark(id_Topup);
                break;
            case Constants.Transfer_Type_Withdraw:
                //提现添加备注
                String id_Withdraw = getIntent.getStringExtra("ID_Withdraw");
                addWithdrawRemark(id_Withdraw);
                break;
            case Constants.Transfer_Type_Exchange:
                //兑换添加备注
                String id_Exchange = getIntent.getStringExtra("ID_Exchange");
                addExchangeRemark(id_Exchange);
                break;
            case Constants.Transfer_Type_Send:
                //汇款添加备注
                String id_Send = getIntent.getStringExtra("ID_Send");
                addSendRemark(id_Send);
                break;
        }
    }

    /**
     * Focus is requested first so the keyboard attaches to the note field. toggleSoftInput flips
     * the keyboard's visibility, which shows it when it is hidden.
     */
    private void showSoftInputFromWindow() {
        cetAddNote.setFocusable(true);
        cetAddNote.setFocusableInTouchMode(true);
        cetAddNote.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Posts the note for a top-up. The token is read from SPUtils under "token" and is "" when
     * none is stored. The body looks like {"token":…,"topup_id":"42","remark":"rent"}.
     */
    private void addTopupRemark(String id_topup) {
        String token = (String) SPUtils.get(this, "token", "");
        String url = "https://api.merchant.example/Topup/Merchant_Remark";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("topup_id", id_topup);
            jsonObject.put("remark", cetAddNote.getText().toString());

            //日志中不输出token
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "===充值添加备注请求===" + logObject.toString());
            OkGo okGo = OkGo.getInstance();
            // Any stored language other than exactly "English" yields zh-CN, and no stored value
            // counts as English. The header goes into the common headers of the shared OkGo
            // instance, so later OkGo requests also carry it.
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                okGo.getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            // Tags the request with this activity so it can be found or cancelled by that tag. The
            // posted body is the full JSON, including the token.
            OkGo.<String>post(url).tag(this)
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Dismissing first removes the loading dialog on every reply branch,
                            // including the parse-failure catch.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "=======充值添加备注onSuccessBody========" + body);
                            try {
                                // A body that is not JSON, or that lacks success, msg or
                                // return_code, lands in the catch. There a failure toast is
                                // shown and the screen stays open.
                                JSONObject jsonObject1 = new JSONObject(body);
                                boolean success = jsonObject1.getBoolean("success");
                                if (success) {
                                    showShortToast(getString(R.string.add_remark_success));
                                    // The result is set before finish so the calling screen
                                    // receives RESULT_OK when this one closes.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    String msg = jsonObject1.getString("msg");
                                    OkLogger.e(TAG, "=======充值添加备注失败========" + msg);
                                    String return_code = jsonObject1.getString("return_code");
                                    // RE_LOGIN is treated as an expired session. The dialog shows
                                    // the token_time_out text, and confirming it opens
                                    // SplashActivity and closes this screen. Any other code shows
                                    // the server's msg, and confirming it leaves the user here to
                                    // retry.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(AddNoteActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_add_notes), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(AddNoteActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(AddNoteActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_add_notes), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showShortToast(getString(R.string.failed_to_add_notes));
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Handles network or HTTP failures. OmipayUtils.handleError builds the
                            // dialog from the response, and its confirm button only dismisses the
                            // dialog, so the note stays in the field.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "=======充值添加备注onError========" + body);
                            OmipayUtils.handleError(AddNoteActivity.this, response, getString(R.string.failed_to_add_notes), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();

                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            loadingFragment.dismiss();
        }
    }

    /**
     * Follows the same flow as addTopupRemark, with the Withdraw endpoint and the id under
     * "withdraw_id". Reply handling is repeated in all four methods, so a change to it must be
     * made in each.
     */
    private void addWithdrawRemark(String id_withdraw) {
        String token = (String) SPUtils.get(this, "token", "");
        String url = "https://api.merchant.example/Withdraw/Merchant_Remark";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("withdraw_id", id_withdraw);
            jsonObject.put("remark", cetAddNote.getText().toString());

            //日志中不输出token
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "===提现添加备注请求===" + logObject.toString());
            OkGo okGo = OkGo.getInstance();
            // The language choice here also updates the shared OkGo common headers used by later
            // requests.
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                okGo.getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post(url).tag(this)
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "=======提现添加备注onSuccessBody========" + body);
                            try {
                                // Parse rules match the top-up reply: a body without success, or a
                                // failed reply without msg or return_code, ends in the catch
                                // toast.
                                JSONObject jsonObject1 = new JSONObject(body);
                                boolean success = jsonObject1.getBoolean("success");
                                if (success) {
                                    showShortToast(getString(R.string.add_remark_success));
                                    // RESULT_OK tells the caller the note was saved before this
                                    // screen finishes.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    String msg = jsonObject1.getString("msg");
                                    OkLogger.e(TAG, "=======提现添加备注失败========" + msg);
                                    String return_code = jsonObject1.getString("return_code");
                                    // On RE_LOGIN, confirming the dialog leaves this screen for
                                    // SplashActivity; other failures only close the dialog.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(AddNoteActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_add_notes), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(AddNoteActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(AddNoteActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_add_notes), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showShortToast(getString(R.string.failed_to_add_notes));
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "=======提现添加备注onError========" + body);
                            OmipayUtils.handleError(AddNoteActivity.this, response, getString(R.string.failed_to_add_notes), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            loadingFragment.dismiss();
        }
    }

    /**
     * Follows the same flow as addTopupRemark, with the Exchange endpoint and the id under
     * "exchange_id".
     */
    private void addExchangeRemark(String id_exchange) {
        String token = (String) SPUtils.get(this, "token", "");
        String url = "https://api.merchant.example/Exchange/Merchant_Remark";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("exchange_id", id_exchange);
            jsonObject.put("remark", cetAddNote.getText().toString());

            //日志中不输出token
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "===兑换添加备注请求===" + logObject.toString());
            OkGo okGo = OkGo.getInstance();
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                okGo.getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post(url).tag(this)
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "=======兑换添加备注onSuccessBody========" + body);
                            try {
                                // A non-JSON body, or one missing the fields read below, falls to
                                // the catch, which shows a failure toast and keeps the screen
                                // open.
                                JSONObject jsonObject1 = new JSONObject(body);
                                boolean success = jsonObject1.getBoolean("success");
                                if (success) {
                                    showShortToast(getString(R.string.add_remark_success));
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    String msg = jsonObject1.getString("msg");
                                    OkLogger.e(TAG, "=======兑换添加备注失败========" + msg);
                                    String return_code = jsonObject1.getString("return_code");
                                    // RE_LOGIN routes the user to SplashActivity once the dialog
                                    // is confirmed; any other code shows msg and stays here.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(AddNoteActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_add_notes), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(AddNoteActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(AddNoteActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_add_notes), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showShortToast(getString(R.string.failed_to_add_notes));
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "=======兑换添加备注onError========" + body);
                            OmipayUtils.handleError(AddNoteActivity.this, response, getString(R.string.failed_to_add_notes), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            loadingFragment.dismiss();
        }
    }

    /**
     * Follows the same flow as addTopupRemark, with the Send endpoint and the id under "send_id".
     */
    private void addSendRemark(String id_send) {
        String token = (String) SPUtils.get(this, "token", "");
        String url = "https://api.merchant.example/Send/Merchant_Remark";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("send_id", id_send);
            jsonObject.put("remark", cetAddNote.getText().toString());

            //日志中不输出token
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "===汇款添加备注请求===" + logObject.toString());
            OkGo okGo = OkGo.getInstance();
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                okGo.getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post(url).tag(this)
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "=======汇款添加备注onSuccessBody========" + body);
                            try {
                                // Missing success, msg or return_code fields, or a non-JSON body,
                                // lead to the catch toast instead of a dialog.
                                JSONObject jsonObject1 = new JSONObject(body);
                                boolean success = jsonObject1.getBoolean("success");
                                if (success) {
                                    showShortToast(getString(R.string.add_remark_success));
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    String msg = jsonObject1.getString("msg");
                                    OkLogger.e(TAG, "=======汇款添加备注失败========" + msg);
                                    String return_code = jsonObject1.getString("return_code");
                                    // An expired session leads back to SplashActivity after the
                                    // dialog is confirmed; other failure codes keep this screen.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(AddNoteActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_add_notes), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(AddNoteActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(AddNoteActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_add_notes), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showShortToast(getString(R.string.failed_to_add_notes));
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // The loading dialog is dismissed before the error dialog appears, so
                            // the two are never shown together.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "=======汇款添加备注onError========" + body);
                            OmipayUtils.handleError(AddNoteActivity.this, response, getString(R.string.failed_to_add_notes), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            loadingFragment.dismiss();
        }
    }
}
