/*
 * Shows one recipient account's details in a WebView page and lets that page trigger native
 * actions. initUI builds the page URL from the stored token, the intent's "ID" extra and a mapped
 * language code, loads it, and registers JsInteration for page scripts under the name "android".
 * initData keeps the "RecipientAccount" extra so the page can later open the send screen with it.
 * A confirmed removal from the page runs unbindExternalAccount, which shares id_recipients and
 * loadingFragment with the dialog that starts it. Scrolling past 50 dp shows the native title and
 * divider.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ObservableWebView;
import com.google.gson.Gson;
import com.lzy.okgo.utils.OkLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收款账户详情H5Activity
 */
public class MonixRecipientsDetailsWebActivity extends BaseActivity {

    @BindView(R.id.tv_recipient_details_web_title_top)
    TextView tvRecipientDetailsWebTitleTop;
    @BindView(R.id.line_recipient_details_web_title)
    View lineRecipientDetailsWebTitle;
    @BindView(R.id.webview_recipient_details_web)
    ObservableWebView webviewRecipientDetailsWeb;
    @BindView(R.id.ll_recipient_details_web)
    LinearLayout llRecipientDetailsWeb;
    /**
     * Read from the "ID" extra and used twice: as the id parameter of the page URL and as
     * recipient_id in the removal request.
     */
    private String id_recipients;
    /**
     * Assigned only when the user confirms removal; both response callbacks of
     * unbindExternalAccount dismiss it.
     */
    private LoadingFragment loadingFragment;
    /**
     * Not read anywhere in this class except goSend, which forwards it unchanged.
     */
    private SingleAccountBean singleAccountBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the back control to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recipients_details_web;
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.color_F6F6F6);
        hideToolBar();
        hideLoadingView();
        WebSettings settings_2 = webviewRecipientDetailsWeb.getSettings();

        id_recipients = getIntent().getStringExtra("ID");
        settings_2.setDomStorageEnabled(true);//DOM Storage
        String appCachePath = this.getCacheDir().getAbsolutePath();
        settings_2.setAppCachePath(appCachePath);
        settings_2.setAllowFileAccess(true);
        settings_2.setAppCacheEnabled(true);
        settings_2.setJavaScriptEnabled(true);
        // Page token comes from the stored "token" key with "" as default; the removal request
        // uses the separate "token_MONIX" key instead.
        String token = (String) SPUtils.get(MonixRecipientsDetailsWebActivity.this, "token", "");
        String language = (String) SPUtils.get(MonixRecipientsDetailsWebActivity.this, "language", "English");
        // Only two values are mapped: "English" becomes "au" and "简体中文" becomes "cn". Any other
        // stored value goes into the URL as is, so a stored "x" gives language=x.
        if (language.equals("English")) {
            language = "au";
        } else if (language.equals("简体中文")) {
            language = "cn";
        }
        String url = "https://www.payapp.example/appH5/#/recipientDetail?token=" + token + "&id=" + id_recipients + "&language=" + language + "&type=monix";
        webviewRecipientDetailsWeb.loadUrl(url);
        // Page scripts reach JsInteration's annotated methods through the global object android.
        webviewRecipientDetailsWeb.addJavascriptInterface(new JsInteration(), "android");
        webviewRecipientDetailsWeb.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {

            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // t is the vertical scroll offset. At or beyond the value DisplayUtils.dip2px
                // gives for 50 the title and divider appear; below it they are set to GONE, so
                // they take no space.
                if (t >= DisplayUtils.dip2px(MonixRecipientsDetailsWebActivity.this, 50))
                {
                    tvRecipientDetailsWebTitleTop.setVisibility(View.VISIBLE);
                    lineRecipientDetailsWebTitle.setVisibility(View.VISIBLE);
                } else {
                    tvRecipientDetailsWebTitleTop.setVisibility(View.GONE);
                    lineRecipientDetailsWebTitle.setVisibility(View.GONE);
                }
            }


        });
    }

    @Override
    public void initData() {
        // Kept only for goSend.
        singleAccountBean = (SingleAccountBean) getIntent().getSerializableExtra("RecipientAccount");

    }


    /**
     * Page scripts call these methods on a WebView background thread, not the main thread, so any
     * view or dialog work has to be posted, as clickRemove does.
     */
    public class JsInteration {

        @JavascriptInterface
        public void back(String result) {
            finish();
        }

        //删除
        @JavascriptInterface
        public void clickRemove(String result) {
            // The dialog is built on the UI thread. Confirm dismisses it, shows a loading fragment
            // and sends the removal request; cancel only dismisses.
            runOnUiThread(() -> MonixUtils.showDialog(MonixRecipientsDetailsWebActivity.this, null, MonixRecipientsDetailsWebActivity.this.getString(R.string.confirm_delete_recipients), getString(R.string.confirm), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    //调用删除协议
                    loadingFragment = new LoadingFragment(MonixRecipientsDetailsWebActivity.this, getString(R.string.deleting));
                    // Stored in a field so the network callbacks can dismiss it later.
                    loadingFragment.show(getSupportFragmentManager(), TAG);
                    unbindExternalAccount();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }));
        }

        //进入转账界面
        @JavascriptInterface
        public void goSend(String result) {
            // The result string from the page is ignored. The account saved in initData and
            // IsFromRecepient=true go to the send screen.
            Intent intent = new Intent(MonixRecipientsDetailsWebActivity.this, MonixSendActivity.class);
            intent.putExtra("RecipientAccount", singleAccountBean);
            intent.putExtra("IsFromRecepient", true);
            startActivity(intent);
        }
    }

    /**
     * Closes the screen without calling setResult, so the caller gets no RESULT_OK on this path.
     */
    @OnClick(R.id.fl_recipient_details_web_back)
    public void onViewClicked() {
        finish();
    }

    //删除收款账户
    private void unbindExternalAccount() {
        // The body is a JSON object with two keys, token (stored "token_MONIX", default "") and
        // recipient_id, for example {"token":"abc","recipient_id":"42"}.
        String token_MONIX = (String) SPUtils.get(MonixRecipientsDetailsWebActivity.this, "token_MONIX", "");
        Map<String, String> paramsms = new HashMap<String, String>();
        paramsms.put("token", token_MONIX);
        paramsms.put("recipient_id", id_recipients);
        String json = new Gson().toJson(paramsms);
        OkLogger.e(TAG, "==删除收款账户请求==" + id_recipients);
        OkHttpUtils.get()
                .post("https://mg.remitpartner.example/acceptor/recipient/remove", json
                        , new RawResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, String response) {
                                // The loading fragment is dismissed first on both paths, so it is
                                // gone whatever the body contains.
                                loadingFragment.dismiss();
                                OkLogger.e(TAG, "==删除收款账户成功返回==" + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // If "success" is missing or not a boolean, a JSONException is
                                    // thrown and an error toast is shown. The loading
                                    // dialog is already gone and the screen stays open.
                                    boolean success = jsonObject.getBoolean("success");
                                    // When success is true the caller gets RESULT_OK and the
                                    // screen closes. When it is false the server's "msg" is shown
                                    // and the screen stays open. A missing "msg" also throws and
                                    // is caught below.
                                    if (success == true) {
                                        MonixUtils.showToast(MonixRecipientsDetailsWebActivity.this, MonixRecipientsDetailsWebActivity.this.getString(R.string.delete_recipient_account_success), 1);
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        String msg = jsonObject.getString("msg");
                                        MonixUtils.showToast(MonixRecipientsDetailsWebActivity.this, msg, 2);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Falls back to error text that the helper derives from the
                                    // raw response body.
                                    String internetError = MonixUtils.getInternetError(MonixRecipientsDetailsWebActivity.this, response);
                                    MonixUtils.showToast(MonixRecipientsDetailsWebActivity.this, internetError, 2);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String response) {
                                // The status code is not used. Only the helper's text for the
                                // response is shown.
                                loadingFragment.dismiss();
                                OkLogger.e(TAG, "==删除收款账户失败返回==" + response);
                                String internetError = MonixUtils.getInternetError(MonixRecipientsDetailsWebActivity.this, response);
                                MonixUtils.showToast(MonixRecipientsDetailsWebActivity.this, internetError, 2);
                            }
                        });

    }
}
