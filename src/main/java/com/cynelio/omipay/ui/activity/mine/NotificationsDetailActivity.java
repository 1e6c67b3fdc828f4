/*
 * Displays one notification's HTML content in a WebView and marks it read on the server. initUI
 * takes the NotificationsListBean from the launching Intent, sets the title and sets RESULT_OK.
 * initData renders the bean's content, and loadData sends set_message_read only when the bean is
 * not yet read. initData and loadData both dereference the bean, so they depend on initUI having
 * stored it first.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.NotificationsListBean;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsDetailActivity extends BaseActivityThree {


    @BindView(R.id.webview_notifications_detail)
    WebView webviewNotificationsDetail;

    private NotificationsListBean mNotificationsListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initUI() {
        // A missing extra leaves the bean null, and the next line then throws
        // NullPointerException.
        mNotificationsListBean = (NotificationsListBean) getIntent().getSerializableExtra("NotificationsListBean");

        initToolbar(mNotificationsListBean.getTitle());
        // The result is set while the screen lives; set in onDestroy it came after finish and was lost.
        setResult(RESULT_OK, getIntent());
        SetStatusBarColor(R.color.white);
        // The loading view is hidden at once because the content arrives in the Intent rather than
        // through a network load.
        hideLoadingView();
    }

    @Override
    public void initData() {

        WebSettings webSettings = webviewNotificationsDetail.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // Scripts inside the notification HTML run only because JavaScript is enabled here.
        webSettings.setJavaScriptEnabled(true);
        //兼容https
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets an https page load http subresources, on API 21 and up where this setting
            // exists.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The client only logs page start and finish, and because a client is set, links tapped in
        // the content open inside this WebView.
        webviewNotificationsDetail.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                OkLogger.e(TAG, "==onPageStarted==");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                OkLogger.e(TAG, "==onPageFinished==");
            }

        });

        webviewNotificationsDetail.getSettings().setDefaultTextEncodingName("utf-8");
        // The content string is the page itself, and with a null base URL any relative links or
        // images in it resolve against about:blank.
        webviewNotificationsDetail.loadDataWithBaseURL(null, mNotificationsListBean.getContent(), "text/html", "utf-8", null);

    }

    @Override
    protected void loadData() {
        // A notification that is already read skips the request entirely.
        if (!mNotificationsListBean.getIs_read()){
            setNewsHasReaded(mNotificationsListBean.getId());
        }
    }

    private void setNewsHasReaded(String messageId) {

        String strToken = (String) SPUtils.get(this, "token", "");

        // The JSON is built by concatenation with message_id unquoted, so id 42 and token abc give
        // {"token":"abc","message_id":42}; the id must be numeric text for the body to be valid
        // JSON.
        String strJson = "{\"token\":\""+strToken+"\",\"message_id\":"+messageId+"}";
        OkLogger.e(TAG, "=======设置消息为已读json========"+strJson);

        OkGo okGo = OkGo.getInstance();
        String language = (String) SPUtils.get(this, "language", "English");
        // These calls change OkGo's shared common headers, so the chosen Accept-Language also goes
        // out on later requests made through OkGo elsewhere.
        if (language.equals("English")){
            okGo.getCommonHeaders().setAcceptLanguage("en-US");
        }else {
            okGo.getCommonHeaders().setAcceptLanguage("zh-CN");
        }

        OkGo.<String>post("https://g.payservice.example/system/set_message_read")
                .tag(this)
                .upJson(strJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed, but the outcome does not change this screen, and a
                        // parse failure is only printed.
                        String strSuccessBody = response.body();
                        OkLogger.e(TAG, "=======设置消息为已读onSuccessBody========"+strSuccessBody);
                        try {
                            JSONObject jsonObject = new JSONObject(strSuccessBody);

                            Boolean isSuccess = jsonObject.getBoolean("success");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        OkLogger.e(TAG, "=======设置消息为已读onError========"+response.body());
                        // Passes a string resource as the fallback message shown when the request
                        // fails.
                        OmipayUtils.handleError(NotificationsDetailActivity.this, response, getString(R.string.set_news_read_failed), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notifications_detail;
    }
}
