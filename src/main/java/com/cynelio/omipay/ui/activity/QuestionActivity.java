/*
 * Shows a web page inside an embedded WebView under a custom header, and loads one of three
 * sources: a redirect URL from the intent, raw HTML from the intent, or a fixed help page.
 * initData sets up the WebView and picks the branch. On the redirect path, a chrome client picks
 * the header title from the intent flags or the page title and saves it in titles under the URL
 * that started loading most recently, so the view client can show it again when that URL loads
 * later. On the other paths a progress bar follows loading instead. The back key and the header
 * back button step back through WebView history, but when the activity was opened from an
 * advertising page, back or close hands over to a login screen.
 */
package com.cynelio.omipay.ui.activity;

import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.personalcenter.Constants.Constants;
import com.cynelio.personalcenter.bean.CurrentLoginBean;
import com.cynelio.personalcenter.ui.login.PasswordLoginActivity;
import com.cynelio.personalcenter.ui.login.PersonalCenterLoginActivity;
import com.cynelio.personalcenter.utils.PersonalCenterSpuUtils;
import com.lzy.okgo.utils.OkLogger;

import java.util.HashMap;
import java.util.Map;

public class QuestionActivity extends BaseActivity {

    @BindView(R.id.webview_question)
    WebView webviewQuestion;
    @BindView(R.id.progressbar_question)
    ProgressBar progressbarQuestion;
    @BindView(R.id.fl_question_back)
    FrameLayout flQuestionBack;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    /**
     * URL of the page that most recently began loading; onReceivedTitle uses it as the key for the
     * title it stores.
     */
    private String mCurrentUrl;

    /**
     * Header title per page URL, filled only on the redirect path; a page with no entry keeps
     * whatever title is already on screen.
     */
    private Map<String, String> titles = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public void initUI() {
        hideToolBar();
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    @Override
    public void initData() {
        // DOM storage, an app cache under the app's cache directory, file access and JavaScript
        // are all turned on; the mixed content call is guarded because setMixedContentMode exists
        // only from API 21.
        WebSettings ws = webviewQuestion.getSettings();
        ws.setDomStorageEnabled(true);//启用js本地缓存
        ws.setAppCachePath(getCacheDir().getAbsolutePath());
        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);
        ws.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webviewQuestion.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                OkLogger.e(TAG, "start:" + url);

                // Stored before the lookup so that the title received after the page starts is
                // saved under this page's URL.
                mCurrentUrl = url;
                String title = titles.get(url);
                if (!TextUtils.isEmpty(title)) {
                    tvQuestionTitle.setText(title);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                OkLogger.e(TAG, "==onPageFinished==");
                // Looked up again because onReceivedTitle may have saved a title for this URL
                // after the page started.
                String title = titles.get(url);
                if (!TextUtils.isEmpty(title)) {
                    tvQuestionTitle.setText(title);
                }
            }
        });

        // When several flags are true, the first one in the order isProtocol, IsNext, IsRiskOrder,
        // IsSuppot decides the title; if none is set, the page's own title is used.
        String redirect_url = getIntent().getStringExtra("redirect_url");
        boolean isProtocol = getIntent().getBooleanExtra("IsProtocol", false);
        boolean IsNext = getIntent().getBooleanExtra("IsNext", false);
        boolean IsRiskOrder = getIntent().getBooleanExtra("IsRiskOrder", false);
        boolean IsSuppot = getIntent().getBooleanExtra("IsSuppot", false);
        if (redirect_url != null) {
            WebChromeClient webChromeClient = new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (isProtocol) {
                        tvQuestionTitle.setText("Service Agreement");
                        titles.put(mCurrentUrl, "Service Agreement");
                    } else if (IsNext) {
                        tvQuestionTitle.setText("Complete Payment");
                        titles.put(mCurrentUrl, "Complete Payment");
                    } else if (IsRiskOrder) {
                        tvQuestionTitle.setText(getString(R.string.review_note));
                        titles.put(mCurrentUrl, getString(R.string.review_note));
                    } else if (IsSuppot) {
                        tvQuestionTitle.setText(getString(R.string.title_help_and_support));
                        titles.put(mCurrentUrl, getString(R.string.title_help_and_support));
                    } else {
                        // A null or empty page title becomes "" so that length() cannot fail.
                        // Titles longer than 14 characters keep their first 13 and gain "...": a
                        // 20-character title is shown as 16 characters, while one of exactly 14 is
                        // shown whole.
                        if (TextUtils.isEmpty(title))
                            title = "";
                        OkLogger.e(TAG, "标题长度==" + title.length());
                        if (title.length() > 14) {
                            tvQuestionTitle.setText(title.substring(0, 13) + "...");
                            titles.put(mCurrentUrl, title.substring(0, 13) + "...");
                        } else {
                            tvQuestionTitle.setText(title);
                            titles.put(mCurrentUrl, title);
                        }

                    }
                }
            };
            webviewQuestion.setWebChromeClient(webChromeClient);
            webviewQuestion.loadUrl(redirect_url);

            // Page scripts reach JsInteration through the name "android", for example
            // android.Finish(x).
            webviewQuestion.addJavascriptInterface(new JsInteration(), "android");
        } else {
            // Default header, replaced by the Title extra when IsLoadHtml is set.
            tvQuestionTitle.setText(getString(R.string.question));
            boolean mIsLoadHtml = getIntent().getBooleanExtra("IsLoadHtml", false);
            if (mIsLoadHtml) {
                String Title = getIntent().getStringExtra("Title");
                String Html = getIntent().getStringExtra("Html");
                tvQuestionTitle.setText(Title);
                // The HTML comes from the intent string and is rendered as UTF-8 with no base URL.
                webviewQuestion.loadDataWithBaseURL(null, Html, "text/html", "UTF-8", null);
            } else {
                webviewQuestion.loadUrl("https://www.payhelp.example/question/new.html");
            }
            // This path has no title tracking, only a progress bar: it is hidden at 100 and shown
            // with the current value below that.
            webviewQuestion.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress == 100) {
                        progressbarQuestion.setVisibility(View.GONE);
                    } else {
                        progressbarQuestion.setVisibility(View.VISIBLE);
                        progressbarQuestion.setProgress(newProgress);
                    }
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    public class JsInteration {
        /*js调用java*/
        @JavascriptInterface
        public void Finish(String name) {
            StartActivity(MainActivity.class);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // From an advertising page, back always opens the login flow. Otherwise the key is
        // consumed only while the WebView has history to go back to, and in every other case it
        // falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isAdv = getIntent().getBooleanExtra("isFromAdvertising", false);
            if (isAdv) {//广告页跳转到问题页面，需要跳转到登陆页面
                toLoginActivityEvent();
            } else {
                if (webviewQuestion.canGoBack()) {
                    webviewQuestion.goBack();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 模拟按键
     */
    public void actionKey(final int key) {

        // Instrumentation's synchronous key injection may not be called from the main thread, so
        // it runs on a new thread. The injected down/up pair then arrives at onKeyDown like a real
        // key press. Any failure is only printed.
        new Thread() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 跳转到登录界面
     */
    private void toLoginActivityEvent() {
        // Chooses a login screen from stored preferences. When there is no saved CurrentLoginBean,
        // or IsLogout is true, PersonalCenterLoginActivity opens. Otherwise PasswordLoginActivity
        // opens with the saved account and phone-login flag. Every branch passes the language
        // (default "English") and the fingerprint setting, and uses request code 521.
        Boolean mIsOpenFingerprintLogin = (Boolean) SPUtils.get(QuestionActivity.this, "IsOpenFingerprintLogin", false);
        String mSetLanguage = (String) SPUtils.get(QuestionActivity.this, "language", "English");
        Boolean mIsLogout = (Boolean) SPUtils.get(QuestionActivity.this, "IsLogout", false);
        CurrentLoginBean mCurrentLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(QuestionActivity.this, "CurrentLoginBean");
        if (mCurrentLoginBean == null) {
            Intent intent = new Intent(QuestionActivity.this, PersonalCenterLoginActivity.class);
            intent.putExtra("Entrance_Type", Constants.Entrance_Type_OMIPAY);
            intent.putExtra("Language", mSetLanguage);
            intent.putExtra("IsOpenFingerprintLogin", mIsOpenFingerprintLogin);
            startActivityForResult(intent, 521);
        } else {
            if (mIsLogout) {
                Intent intent = new Intent(QuestionActivity.this, PersonalCenterLoginActivity.class);
                intent.putExtra("Entrance_Type", Constants.Entrance_Type_OMIPAY);
                intent.putExtra("Language", mSetLanguage);
                intent.putExtra("IsOpenFingerprintLogin", mIsOpenFingerprintLogin);
                startActivityForResult(intent, 521);
            } else {
                Intent intent = new Intent(QuestionActivity.this, PasswordLoginActivity.class);
                intent.putExtra("Entrance_Type", Constants.Entrance_Type_OMIPAY);
                intent.putExtra("Language", mSetLanguage);
                if (mCurrentLoginBean != null) {
                    intent.putExtra("IsPhone", mCurrentLoginBean.getUsePhoneLogin());
                    intent.putExtra("Account", mCurrentLoginBean.getAccount());
                }
                intent.putExtra("IsOpenFingerprintLogin", mIsOpenFingerprintLogin);
                startActivityForResult(intent, 521);
            }
        }
        // This activity closes in every branch right after the login screen is started.
        finish();
    }


    @OnClick({R.id.fl_question_back, R.id.tv_question_close})
    public void onViewClicked(View view) {
        // The header back button injects a back key so that it follows the same rules as
        // onKeyDown. Close ignores WebView history: it goes to login when the activity came from
        // advertising, and otherwise finishes.
        switch (view.getId()) {
            case R.id.fl_question_back:
                actionKey(KeyEvent.KEYCODE_BACK);
                break;
            case R.id.tv_question_close:
                boolean isAdv = getIntent().getBooleanExtra("isFromAdvertising", false);
                if (isAdv) {//广告页跳转到问题页面，需要跳转到登陆页面
                    toLoginActivityEvent();
                } else {
                    finish();
                }
                break;
        }
    }
}
