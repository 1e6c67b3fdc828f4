/*
 * Shows the URL passed as the "redirect_url" extra in a WebView, with the layout's own back
 * button, a progress bar and a title text that the page fills in. initUI must run before initData,
 * because initData uses the views it finds. initData turns on JavaScript and DOM storage, hooks
 * the progress and title callbacks, then loads the page. Back navigation steps through the
 * WebView's history before it leaves the screen.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;

/**
 * The web sign-up/verification pages (the "redirect_url" extra, which carries the token, phone
 * and user id), in a WebView; back goes back a page, or closes the screen on the first page.
 */
public class KYCWebActivity extends BaseActivity {

    private WebView webviewKycWeb;
    private ProgressBar progressbarKycWeb;
    private TextView tvKycWebTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_web;
    }

    @Override
    public void initUI() {
        webviewKycWeb = findViewById(R.id.webview_kyc_web);
        progressbarKycWeb = findViewById(R.id.progressbar_kyc_web);
        tvKycWebTitle = findViewById(R.id.tv_kyc_web_title);
        // The toolbar back button goes through onBackPressed, so it steps through page history
        // just like the system back key.
        findViewById(R.id.fl_kyc_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Hides the base toolbar, because this layout carries its own title and back button.
        hideToolBar();
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    @Override
    public void initData() {
        WebSettings ws = webviewKycWeb.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webviewKycWeb.setWebViewClient(new WebViewClient());
        webviewKycWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides only at exactly 100. For example, 40 keeps it visible and 40%
                // filled.
                progressbarKycWeb.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressbarKycWeb.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvKycWebTitle.setText(title);
            }
        });
        String url = getIntent().getStringExtra("redirect_url");
        // Without the extra nothing is loaded, and the page stays blank.
        if (url != null) {
            webviewKycWeb.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webviewKycWeb.canGoBack()) {
            webviewKycWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
