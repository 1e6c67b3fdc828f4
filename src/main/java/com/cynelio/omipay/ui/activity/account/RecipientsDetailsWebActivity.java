/*
 * Shows one recipient's details as a web page and acts on requests the page sends back. The page
 * URL is built from the stored token, the recipient id from the intent and a language code. The
 * page script calls a bridge object registered as "android". Its remove request asks for
 * confirmation, shows a loading dialog and posts the removal to the server; on success the screen
 * sets RESULT_OK and closes. Its send request opens MonixSendActivity with the account bean from
 * the intent. Scrolling the page past a 50 dp threshold reveals a header title and divider.
 */
package com.cynelio.omipay.ui.activity.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.ui.activity.monix.MonixSendActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ObservableWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class RecipientsDetailsWebActivity extends BaseActivity {

    @BindView(R.id.tv_recipient_details_web_title_top)
    TextView tvRecipientDetailsWebTitleTop;
    @BindView(R.id.line_recipient_details_web_title)
    View lineRecipientDetailsWebTitle;
    @BindView(R.id.webview_recipient_details_web)
    ObservableWebView webviewRecipientDetailsWeb;
    @BindView(R.id.ll_recipient_details_web)
    LinearLayout llRecipientDetailsWeb;

    /**
     * Comes from the "ID" extra in initUI and goes into both the page URL and the removal body. If
     * the extra is absent, string concatenation puts "null" in the URL.
     */
    private String id_recipients;
    /**
     * Read in initData and passed unchanged to the send screen; it is null if the starting intent
     * carried no such extra.
     */
    private SingleAccountBean singleAccountBean;
    /**
     * Created only when removal is confirmed, and dismissed by both network callbacks, so those
     * callbacks depend on the confirm path having set it.
     */
    private LoadingFragment loadingFragment;

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.color_F6F6F6);
        hideToolBar();
        hideLoadingView();

        WebSettings webSettings = webviewRecipientDetailsWeb.getSettings();
        // Must be read before the URL is built below, which embeds it.
        id_recipients = getIntent().getStringExtra("ID");

        // The page relies on browser storage and JavaScript, so both are switched on before
        // loadUrl.
        webSettings.setDomStorageEnabled(true);

        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);// 可以读取文件缓存(manifest生效)
        webSettings.setAppCacheEnabled(true);
        //设置是否启用支持JS
        webSettings.setJavaScriptEnabled(true);

        // Missing preferences fall back to an empty token and to "English".
        String token = (String) SPUtils.get(this, "token", "");
        String language = (String) SPUtils.get(this, "language", "English");
        // "English" becomes "au" and the Simplified Chinese label becomes "cn". Any other stored
        // value goes into the URL unchanged.
        if (language.equals("English")) {
            language = "au";
        } else if (language.equals("简体中文")) {
            language = "cn";
        }
        // The query carries three parameters in this order: token, id and language.
        String url = "https://www.payapp.example/appH5/#/recipientDetaildetail.html?token=" + token + "&id=" + id_recipients + "&language=" + language;
        OkLogger.e(TAG, "==H5链接==" + "id=" + id_recipients + "&language=" + language);
        webviewRecipientDetailsWeb.loadUrl(url);
        // Page script reaches the methods of JsInteration under the name "android".
        webviewRecipientDetailsWeb.addJavascriptInterface(new JsInteration(), "android");
        webviewRecipientDetailsWeb.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int dx, int dy, int oldX, int oldY) {
                // The vertical scroll value is compared with 50 dp turned into pixels. If that
                // comes to 150 px, dy 200 shows the title and line, and dy 100 hides them again.
                if (dy >= DisplayUtils.dip2px(RecipientsDetailsWebActivity.this, 50)) {//上滑后显示顶部标题
                    tvRecipientDetailsWebTitleTop.setVisibility(View.VISIBLE);
                    lineRecipientDetailsWebTitle.setVisibility(View.VISIBLE);
                } else {
                    tvRecipientDetailsWebTitleTop.setVisibility(View.GONE);
                    lineRecipientDetailsWebTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The back control closes the screen without setting a result.
     */
    @OnClick({R.id.fl_recipient_details_web_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initData() {

        // The cast assumes the extra, when present, is a SingleAccountBean.
        singleAccountBean = (SingleAccountBean) getIntent().getSerializableExtra("SingleAccountBean");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the back click after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recipients_details_web;
    }
    public class JsInteration {

        /**
         * 删除当前收款账户
         */
        @JavascriptInterface
        public void clickRemove(String msg) {
            // The msg argument from the page is not used here.
            OkLogger.e(TAG, "==clickRemove==");

            // The dialog has to be built on the UI thread. Confirm starts the deletion, and cancel
            // only closes the dialog.
            runOnUiThread(() -> OmipayUtils.showDialog(RecipientsDetailsWebActivity.this, null, getString(R.string.confirm_delete_recipients),
                    getString(R.string.confirm), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();

                            // Kept in the field so the success and error callbacks can dismiss it.
                            loadingFragment = new LoadingFragment(RecipientsDetailsWebActivity.this, getString(R.string.deleting));
                            loadingFragment.show(getSupportFragmentManager(), TAG);

                            unbindExternalAccount();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                        }
                    }));

        }

        /**
         * 去发送款项
         */
        @JavascriptInterface
        public void goSend(String msg) {
            // The page's msg is only logged; the account passed on comes from the intent, not from
            // the page.
            OkLogger.e(TAG, "==goSend==" + msg);

            Intent intent = new Intent(RecipientsDetailsWebActivity.this, MonixSendActivity.class);
            // The three extras tell MonixSendActivity that it was opened from a recipient in send
            // mode, and carry that recipient's account bean.
            intent.putExtra("IsFromRecepient", true);
            intent.putExtra("RecipientAccount", singleAccountBean);
            intent.putExtra("IsSend", true);
            startActivity(intent);
        }
    }

    /**
     * 删除收款账户
     */
    private void unbindExternalAccount() {
        // Sends the stored token and the recipient id as a JSON body. The request is tagged with
        // this activity.
        String token = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("recipient_id", id_recipients);

            OkLogger.e(TAG, "==删除收款账户请求==" + "recipient_id=" + id_recipients);
            OkGo.<String>post("https://g.payapp.example/Recipient/Remove")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The loading dialog closes before parsing, so it goes away even when
                            // the body is malformed.
                            loadingFragment.dismiss();
                            String s = response.body();
                            OkLogger.e(TAG, "==删除收款账户成功返回==" + s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // getBoolean throws if "success" is missing, and that is caught
                                // below and only printed, so the user sees no message.
                                if (jsonObject.getBoolean("success")) {
                                    OmipayUtils.showToast(RecipientsDetailsWebActivity.this, getString(R.string.delete_recipient_account_success), Toast.LENGTH_LONG);
                                    // Tells a caller that started this screen for a result that
                                    // the recipient was removed.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    // On a false success flag, the server's "msg" text is shown
                                    // inside an error dialog.
                                    String msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(RecipientsDetailsWebActivity.this, SweetAlertDialog.ERROR_TYPE,
                                            getString(R.string.failed_delete_payee), msg,
                                            new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            },
                                            null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // For a failed request, the exception message is logged and
                            // OmipayUtils.handleError shows the failure dialog.
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==删除收款账户失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(RecipientsDetailsWebActivity.this, response, getString(R.string.failed_delete_payee),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    },
                                    null);
                        }
                    });
        } catch (JSONException e) {
            // An error while building the JSON body is only printed.
            e.printStackTrace();
        }
    }
}
