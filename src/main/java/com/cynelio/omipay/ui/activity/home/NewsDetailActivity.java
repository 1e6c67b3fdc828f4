/*
 * Displays one message passed in the "MessageBean" intent extra: its title becomes the screen
 * title and its HTML content is rendered in a WebView. If the message is unread, initData posts
 * its id with the stored token to set_message_read. The reply body is only logged and parsed, and
 * network errors show a dialog. imgGetter turns an image URL into a Drawable sized to its
 * intrinsic dimensions, or returns null when it cannot.
 */
package com.cynelio.omipay.ui.activity.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.MessageBean;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.webview_news_details)
    WebView webviewNewsDetails;

    @Override
    public void initUI() {

        // The extra is read again in initData; both depend on NewsActivity putting it under the
        // "MessageBean" key.
        MessageBean messageBean = (MessageBean) getIntent().getSerializableExtra("MessageBean");
        setTitle(messageBean.getTitle());
        SetStatusBarColor(R.color.white);

        // The content is already in the extra, so no fetch is needed before rendering.
        hideLoadingView();
        // Renders the message body as UTF-8 HTML with no base URL.
        webviewNewsDetails.loadDataWithBaseURL(null, messageBean.getMessage(), "text/html", "UTF-8", null);
    }

    @Override
    public void initData() {

        MessageBean messageBean = (MessageBean) getIntent().getSerializableExtra("MessageBean");

        // Only unread messages trigger the request, so reopening a read message sends nothing.
        if (!messageBean.getIs_read()) {
            setNewsHasReaded(messageBean.getId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    /**
     * 设置消息已读
     */
    private void setNewsHasReaded(String messageId) {

        String token = (String) SPUtils.get(this, "token", "");
        // Built by string concatenation with message_id left unquoted, so the id goes out as a
        // JSON number and must be numeric text for the body to be valid JSON.
        String setMessageJson = "{\"token\":\"" + token + "\"," +
                "\"message_id\":" + messageId + "}";
        // the token is masked in the log
        OkLogger.e(TAG, "=======设置消息为已读json========" + "{\"token\":\"***\"," +
                "\"message_id\":" + messageId + "}");

        OkGo okGo = OkGo.getInstance();
        // Sets the same language header rule as the message list: "English" selects en-US,
        // anything else zh-CN.
        if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
            okGo.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("en-US");
        } else {
            okGo.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("zh-CN");
        }

        OkGo.<String>post("https://api.pay-service.example/system/set_message_read")//
                .tag(this)//
                .upJson(setMessageJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        hideLoadingView();
                        String body = response.body();
                        OkLogger.e(TAG, "=======设置消息为已读onSuccessBody========" + body);

                        try {
                            // The reply is parsed but no field is read; malformed JSON only prints
                            // a stack trace.
                            JSONObject bodyJson = new JSONObject(body);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                        hideLoadingView();
                        String body = response.body();
                        OkLogger.e(TAG, "=======设置消息为已读onError========" + body);

                        // A failed request shows the set_news_read_failed dialog, and dismissing
                        // it leaves this screen open.
                        OmipayUtils.handleError(NewsDetailActivity.this, response,
                                getString(R.string.set_news_read_failed), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                    }
                });
    }

    /**
     * An Html.ImageGetter that opens the source URL and decodes it into a Drawable on the calling
     * thread.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url;
            Log.i("RG", "source---?>>>" + source);
            InputStream in = null;
            try {
                url = new URL(source);
                Log.i("RG", "url---?>>>" + url);
                in = url.openStream();
                // createFromStream returns null when the data is not a decodable image; that case
                // is handled after the finally block.
                drawable = Drawable.createFromStream(in, "");
            } catch (Exception e) {
                e.printStackTrace();
                // A bad URL, network failure or decode error yields null rather than an exception.
                return null;
            } finally {
                // The stream is closed whether decoding succeeded or threw; errors while closing
                // are only printed.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (drawable == null) {
                return null;
            }
            // Without bounds a Drawable draws at zero size. Here a 120x80 image is given bounds
            // 0,0,120,80.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            Log.i("RG", "url---?>>>" + url);
            return drawable;
        }
    };
}
