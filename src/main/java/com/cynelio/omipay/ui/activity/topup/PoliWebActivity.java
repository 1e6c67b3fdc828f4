/*
 * Shows a web page, given by the "URL" intent extra, in a JavaScript-enabled WebView, with a
 * progress bar tracking the load and the page title copied into the toolbar. ButterKnife binds the
 * three views in onCreate. initUI sets up the WebView settings and the toolbar back button, and
 * initData installs the clients, loads the page and exposes JsInteration to page scripts under the
 * name "android". Both the toolbar button and the hardware back key step back through WebView
 * history before leaving the screen. When page script calls Close, the activity posts a refresh
 * event over EventBus and opens MainActivity.
 */
package com.cynelio.omipay.ui.activity.topup;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.lzy.okgo.utils.OkLogger;

import org.greenrobot.eventbus.EventBus;

public class PoliWebActivity extends BaseActivity {

    @BindView(R.id.webview_poli_web)
    WebView webviewPoliWeb;
    @BindView(R.id.toolbar_poli_web)
    Toolbar toolbarPoliWeb;
    @BindView(R.id.progressbar_poli_web)
    ProgressBar progressbarPoliWeb;

    /**
     * Page address read from the "URL" intent extra in initData and loaded once there; the client
     * callbacks use their own url parameter, not this field.
     */
    private String url;

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        hideLoadingView();
        hideToolBar();

        // 设置WebView属性，能够执行JavaScript脚本
        final WebSettings mWebSettings = webviewPoliWeb.getSettings();
        // Page scripts need JavaScript to reach the JsInteration bridge registered in initData.
        mWebSettings.setJavaScriptEnabled(true);

        toolbarPoliWeb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back steps through page history first; only when there is none does the toolbar
                // button close the activity.
                if (webviewPoliWeb.canGoBack()) {
                    // The cache mode set here stays in force for every later load in this WebView,
                    // not just the page returned to.
                    mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先读缓存
                    webviewPoliWeb.goBack();
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        url = intent.getStringExtra("URL");

        webviewPoliWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                String mTitle = view.getTitle();
                // An empty or null title leaves the toolbar title unchanged, so a page without a
                // title never blanks it.
                if (!TextUtils.isEmpty(mTitle)) {
                    toolbarPoliWeb.setTitle(mTitle);
                }

            }

            // 重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webviewPoliWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100: a value of 40 shows the bar at 40, and only 100
                // hides it, so the bar reappears when a later navigation starts.
                if (newProgress == 100) {
                    progressbarPoliWeb.setVisibility(View.GONE);
                } else {
                    progressbarPoliWeb.setVisibility(View.VISIBLE);
                    progressbarPoliWeb.setProgress(newProgress);
                }
            }
        });

        webviewPoliWeb.loadUrl(url);

        //addJavascriptInterface 让JS代码调用的是本地java代码
        webviewPoliWeb.addJavascriptInterface(new JsInteration(), "android");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //必须必须在BaseActivity onCreate setContentview之后 要不然报错
        ButterKnife.bind(this);
    }

    private void actionKey(final int keyCode) {
        // Instrumentation's synchronous key injection cannot run on the main thread, so it is sent
        // from a new thread; any failure is only printed.
        new Thread() {
            public void run() {
                try {
                    new Instrumentation().sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 返回布局资源ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_poli_web;
    }


    /**
     * 处理返回键，网页如果可以返回，点返回键则网页返回上一页，否则交给默认处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys, and back with no page history, go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webviewPoliWeb.canGoBack()) {
            webviewPoliWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 供网页JS调用的接口
     */
    public class JsInteration {

        /**
         * Page script calls this as android.Close(...) on a WebView background thread, not the UI
         * thread; the json argument is not read.
         */
        @JavascriptInterface
        public void Close(String json) {
            OkLogger.e(TAG, "==Close==");
            //告诉钱包首页数据有变化 重刷数据
            EventBus.getDefault().post("event_refresh_wallexfragment");
            StartActivity(MainActivity.class);
        }

    }

}
