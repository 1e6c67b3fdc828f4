/*
 * Shows store QR-code guidelines as a web page inside a WebView. A progress bar tracks loading,
 * and a JavaScript bridge lets the page close the screen. initUI enables JavaScript and DOM
 * storage and sets a single-column layout. initData picks the page's language variant from the
 * stored "language" preference, loads the page, registers the bridge under the name "android" and
 * installs a progress listener. Both views it uses are field-bound by ButterKnife in onCreate.
 */
package com.cynelio.omipay.ui.activity.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.utils.SPUtils;

public class StoreQrCodeGuideActivity extends BaseActivity {

    @BindView(R.id.webview_store_qrcode_guide)
    WebView webviewStoreQrcodeGuide;

    /**
     * Holds the address chosen in initData; it is only read when the page is loaded.
     */
    private String mUrl;
    @BindView(R.id.progressbar_question)
    ProgressBar progressbarQuestion;

    @Override
    public void initUI() {
        hideToolBar();
        BaseActivity.initStatusBar(this);
        hideLoadingView();
        //设置WebSettings
        WebSettings settings = webviewStoreQrcodeGuide.getSettings();
        //设置javascript交互
        settings.setJavaScriptEnabled(true);
        //设置dom storage
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

    }

    @Override
    public void initData() {
        // The preference defaults to "English" when unset. Any other stored value, for example a
        // Chinese setting, selects the cn variant.
        if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
            mUrl = "https://www.merchant-pay.example/app_h5/QR_guidelines.html?language=us";
        } else {
            mUrl = "https://www.merchant-pay.example/app_h5/QR_guidelines.html?language=cn";
        }
        //加载h5页面
        webviewStoreQrcodeGuide.loadUrl(mUrl);
        //创建供js调用的桥梁
        webviewStoreQrcodeGuide.addJavascriptInterface(new JsInteration(), "android");
        //设置WebChromeClient(辅助WebView处理javascript对话框、网站图标、网站title、加载进度等)
        webviewStoreQrcodeGuide.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value, for example 40, shows the bar and
                // sets it to 40.
                if (newProgress == 100) {
                    progressbarQuestion.setVisibility(View.GONE);
                } else {
                    progressbarQuestion.setVisibility(View.VISIBLE);
                    progressbarQuestion.setProgress(newProgress);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_qrcode;
    }

    public class JsInteration {
        /**
         * 该方法注册于JS调用native Method中的一个方法，供JS调用，h5返回退出功能
         */
        @JavascriptInterface
        public void Close(String msg) {
            // The msg argument is not used; the call is only logged before the screen closes.
            Log.e(TAG, "=Close方法被调用=");
            finish();
        }
    }
}
