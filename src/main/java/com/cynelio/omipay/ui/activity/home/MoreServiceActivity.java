/*
 * Shows a web page full screen under its own header, swapping between two header layouts as the
 * page scrolls. A progress bar tracks page loading, and a JavaScript bridge named "android" lets
 * the page open QuestionActivity at one of two fixed addresses, each with its own boolean extra.
 * Both back buttons close the screen.
 */
package com.cynelio.omipay.ui.activity.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.widget.ObservableWebView;
import com.lzy.okgo.utils.OkLogger;

/**
 * 更多服务页面
 */
public class MoreServiceActivity extends BaseActivity {


    @BindView(R.id.webview_more_service)
    ObservableWebView webviewMoreService;
    @BindView(R.id.progressbar_more_service)
    ProgressBar progressbarMoreService;
    @BindView(R.id.rl_more_service_black)
    RelativeLayout rlMoreServiceBlack;
    @BindView(R.id.rl_more_service_white)
    RelativeLayout rlMoreServiceWhite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_service;
    }

    @Override
    public void initUI() {
        // The default toolbar and loading view are hidden; the layout's own headers take their
        // place.
        hideToolBar();
        hideLoadingView();
        BaseActivity.initStatusBar(this);
        initWebView();
    }

    @Override
    public void initData() {

    }

    private void initWebView() {
        WebSettings webSettings = webviewMoreService.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // Required for the page's scripts to call the methods of JsInteration.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webviewMoreService.loadUrl("https://www.paysite.example/app_h5/MoreServices.html");
        // Page scripts reach JsInteration through the global name "android", as in
        // android.Protocol(id).
        webviewMoreService.addJavascriptInterface(new JsInteration(), "android");


        webviewMoreService.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the load is done and the bar is hidden; any lower value shows it at that
                // progress.
                if (newProgress == 100) {
                    progressbarMoreService.setVisibility(View.GONE);
                } else {
                    progressbarMoreService.setVisibility(View.VISIBLE);
                    progressbarMoreService.setProgress(newProgress);
                }
            }
        });

        webviewMoreService.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                OkLogger.e(TAG, "==l==" + l + "==t==" + t + "==oldl==" + oldl + "==oldt==" + oldt);
                // t is the vertical scroll offset in pixels: past 100, for example t = 150, the
                // black header replaces the white one; at 100 or less the white header returns and
                // the status bar style is applied again.
                if (t > 100) {
                    rlMoreServiceWhite.setVisibility(View.GONE);
                    rlMoreServiceBlack.setVisibility(View.VISIBLE);
                } else {
                    BaseActivity.initStatusBar(MoreServiceActivity.this);
                    rlMoreServiceWhite.setVisibility(View.VISIBLE);
                    rlMoreServiceBlack.setVisibility(View.GONE);
                }
            }
        });


    }

    @OnClick({R.id.fl_more_service_back, R.id.fl_more_service_black_back})
    public void onViewClicked(View view) {
        // There is one back button per header variant, and both finish the activity.
        switch (view.getId()) {
            case R.id.fl_more_service_back:
                finish();
                break;
            case R.id.fl_more_service_black_back:
                finish();
                break;
        }
    }


    public class JsInteration {

        //页面跳转
        @JavascriptInterface
        public void Next(String contextID) {
            Intent intent = new Intent(MoreServiceActivity.this, QuestionActivity.class);
            intent.putExtra("redirect_url", "https://www.paysite.example/app_h5/MoreServices.html?num=2");
            // Marks the Next path; Protocol sets IsProtocol instead.
            intent.putExtra("IsNext", true);
            startActivity(intent);

        }


        @JavascriptInterface
        public void Protocol(String contextID) {
            Intent intent = new Intent(MoreServiceActivity.this, QuestionActivity.class);
            intent.putExtra("redirect_url", "https://www.paysite.example/Regulation/Privacy-policy.html?num=app_4");
            intent.putExtra("IsProtocol", true);
            startActivity(intent);
        }
    }
}
