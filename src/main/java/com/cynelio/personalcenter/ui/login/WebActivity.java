/*
 * Loads a login web page, or an HTML string, in a WebView and answers calls the page makes through
 * a script bridge named "android". loginSuccessEvent parses a reported login, picks a merchant
 * from the returned list or a saved choice, and routes through ARouter to MainActivity or
 * SelectMerchantActivity. close reopens PersonalCenterLoginActivity instead. Both bridge paths end
 * with PersonalCenterApp.removeALLActivity_. The bridge stays on pages whose authority matches the
 * redirect_url extra and is removed elsewhere.
 */
package com.cynelio.personalcenter.ui.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynelio.personalcenter.Constants.Constants;
import com.cynelio.personalcenter.R;
import com.cynelio.personalcenter.bean.CurrentLoginBean;
import com.cynelio.personalcenter.utils.PersonalCenterSpuUtils;
import com.cynelio.personalcenter.utils.PersonalCenterUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 载入网页
 * */
public class WebActivity extends AppCompatActivity {

    private String TAG = "WebActivity";

    private Toolbar toolbar_web;
    private ProgressBar progressbar_web;
    private WebView webview_web;

    private Boolean isFromLogout;
    /**
     * Ids of merchants whose is_delete is false, in the order the response lists them; the saved
     * SelectMerchantIndex is an index into this list.
     */
    private List<String> list_Merchant = new ArrayList<>();
    // 是否没有可用商户
    private Boolean hasNoMerchant = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        initUi();
        // Apple authorization pages run without the toolbar, so its back arrow is not shown.
        Boolean isFromAppleAuthorize = getIntent().getBooleanExtra("IsFromAppleAuthorize", false);
        if (isFromAppleAuthorize) {
            toolbar_web.setVisibility(View.GONE);
        }
        isFromLogout = getIntent().getBooleanExtra("IsFromLogout", false);
        // The same extra is read again in shouldOverrideUrlLoading as the reference site for the
        // bridge check.
        String url = getIntent().getStringExtra("redirect_url");
        webview_web.loadUrl(url);

        Boolean isLoadHtml = getIntent().getBooleanExtra("IsLoadHtml", false);
        // When IsLoadHtml is set, the given HTML is loaded after the URL and becomes the shown
        // content; the null base URL gives it no site of its own.
        if (isLoadHtml) {
            String title = getIntent().getStringExtra("Title");
            String html = getIntent().getStringExtra("Html");
            webview_web.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }

        // Page script reaches JsInteration as android, for example android.loginSuccesseful(json)
        // or android.close(text).
        webview_web.addJavascriptInterface(new JsInteration(), "android");
    }

    /**
     * 初始化控件
     * */
    private void initUi() {
        // Registers this activity with PersonalCenterApp, whose removeALLActivity_ is called at
        // the end of both bridge flows below.
        PersonalCenterApp.addActivity_(this);
        PersonalCenterUtils.SetStatusBarColor(WebActivity.this, R.color.pc_color_white);

        toolbar_web = findViewById(R.id.toolbar_web);
        // The toolbar's navigation button closes this screen without passing any result back.
        toolbar_web.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressbar_web = findViewById(R.id.progressbar_web);
        webview_web = findViewById(R.id.webview_web);
        WebSettings webSettings = webview_web.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());//设置缓存路径
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // Script must be enabled for the page to call the bridge; DOM storage and an app cache in
        // the app's cache directory let the page keep its own state.
        webSettings.setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webview_web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links go through ACTION_VIEW to whichever app handles phone numbers, rather
                // than loading in the WebView.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    // The script bridge stays only on pages of the login page's own site.
                    if (TextUtils.equals(Uri.parse(url).getAuthority(), Uri.parse(getIntent().getStringExtra("redirect_url")).getAuthority())) {
                        view.addJavascriptInterface(new JsInteration(), "android");
                    } else {
                        view.removeJavascriptInterface("android");
                    }
                    view.loadUrl(url);
                }
                // Returning true stops the WebView from loading the URL itself, since both
                // branches above have already handled it.
                return true;
            }
        });
    }

    /**
     * 登录成功后，处理返回的用户信息
     * */
    private void loginSuccessEvent(String loginInfo) {
        // The outer try covers parsing the payload and reading the success flag; a failure here,
        // or success false, shows a toast and leaves this screen open.
        try {
            JSONObject object = new JSONObject(loginInfo);
            if (object.getBoolean("success")) {
                String LoginSuccessDataJSONObject = loginInfo;
                try {
                    // A missing data object, or a merchant without is_delete or id, throws here
                    // and lands in the inner catch, which returns before the activity list is
                    // cleared.
                    JSONObject dataObject = object.getJSONObject("data");
                    // 没有返回merchants字段
                    if (dataObject.isNull("merchants")) {
                        // Without a merchants field, the whole login JSON is passed on and
                        // MainActivity gets no merchant id.
                        ARouter.getInstance().build("/ui/activity/MainActivity")
                                .withBoolean("IsRouter", true)
                                .withString("LoginSuccessDataJSONObject", LoginSuccessDataJSONObject)
                                .navigation();
                    } else {
                        JSONArray dataList = dataObject.getJSONArray("merchants");
                        if (dataList.length() > 0) {
                            Boolean isAllDisabled = true;
                            // Only merchants with is_delete false count. For example, [A deleted,
                            // B, C] gives the list [B, C] and isAllDisabled false, while [A
                            // deleted] leaves the list empty and sets hasNoMerchant.
                            for (int i = 0; i < dataList.length(); i++) {
                                JSONObject merchantObjct = dataList.getJSONObject(i);
                                Boolean isDelete = merchantObjct.getBoolean("is_delete");
                                if (!isDelete) {
                                    isAllDisabled = false;
                                }
                                if (!isDelete) {
                                    String merchantId = merchantObjct.getString("id");
                                    list_Merchant.add(merchantId);
                                }
                            }
                            if (isAllDisabled) {
                                Log.e(TAG, "==当前登录账号的商户全部被禁用==");
                                hasNoMerchant = true;
                            }
                        } else {
                            Log.e(TAG, "==当前登录账号返回商户列表为空==");
                            hasNoMerchant = true;
                        }

                        // An empty array, or one where every merchant is deleted, still goes to
                        // MainActivity, just without a merchant id.
                        if (hasNoMerchant) {
                            ARouter.getInstance().build("/ui/activity/MainActivity")
                                    .withBoolean("IsRouter", true)
                                    .withString("LoginSuccessDataJSONObject", LoginSuccessDataJSONObject)
                                    .navigation();
                        }
                        // 如果商户列表只有一个，则自动选择该商户
                        else if (list_Merchant.size() == 1) {
                            // A single active merchant is passed as OnlyOneMerchantId, so no
                            // selection screen is needed.
                            ARouter.getInstance().build("/ui/activity/MainActivity")
                                    .withBoolean("IsFromSelectMerchantActivity", false)
                                    .withString("OnlyOneMerchantId", list_Merchant.get(0))
                                    .withBoolean("IsRouter", true)
                                    .withString("LoginSuccessDataJSONObject", LoginSuccessDataJSONObject)
                                    .navigation();
                        } else if (list_Merchant.size() > 1) {
                            // With several merchants, the saved login is compared with the
                            // returned user, and the earlier choice is reused only when the saved
                            // account equals the user's phone or email.
                            CurrentLoginBean currentLoginBean = (CurrentLoginBean) PersonalCenterSpuUtils.getBean(WebActivity.this, "CurrentLoginBean");
                            if (currentLoginBean != null) {
                                String mAccount = currentLoginBean.getAccount();
                                JSONObject userObject = dataObject.getJSONObject("user");
                                // 账号一致时，直接取已保存的商户下标
                                if (mAccount.equals(userObject.optString("phone")) || mAccount.equals(userObject.optString("email"))) {
                                    int mSelectMerchantIndex = (int) PersonalCenterSpuUtils.get(WebActivity.this, "SelectMerchantIndex", 0);
                                    // The saved index must still fit the new list: with the list
                                    // [B, C], index 1 picks C, while index 2 falls back to the
                                    // selection screen.
                                    if (mSelectMerchantIndex >= list_Merchant.size()) {
                                        ARouter.getInstance().build("/ui/activity/SelectMerchantActivity")
                                                .withBoolean("IsRouter", true)
                                                .withString("LoginSuccessDataJSONObject", LoginSuccessDataJSONObject)
                                                .navigation();
                                    } else {
                                        ARouter.getInstance().build("/ui/activity/MainActivity")
                                                .withBoolean("IsFromSelectMerchantActivity", false)
                                                .withString("OnlyOneMerchantId", list_Merchant.get(mSelectMerchantIndex))
                                                .withBoolean("IsRouter", true)
                                                .withString("LoginSuccessDataJSONObject", LoginSuccessDataJSONObject)
                                                .navigation();
                                    }
                                } else {
                                    // 否则就进入 SelectMerchantActivity
                                    ARouter.getInstance().build("/ui/activity/SelectMerchantActivity")
                                            .withBoolean("IsRouter", true)
                                            .withString("LoginSuccessDataJSONObject", LoginSuccessDataJSONObject)
                                            .navigation();
                                }
                            } else {
                                // With no saved login there is no earlier choice to reuse, so the
                                // user must pick a merchant.
                                ARouter.getInstance().build("/ui/activity/SelectMerchantActivity")
                                        .withBoolean("IsRouter", true)
                                        .withString("LoginSuccessDataJSONObject", LoginSuccessDataJSONObject)
                                        .navigation();
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "==登录成功返回数据解析错误==" + e.getMessage());
                    PersonalCenterUtils.showToast(WebActivity.this, e.getMessage(), 2);
                    return;
                }
                // Reached only when the whole payload parsed without error.
                PersonalCenterApp.removeALLActivity_();
            } else {
                // When success is false, the server's msg is shown and the user stays on the web
                // page.
                PersonalCenterUtils.showToast(WebActivity.this, object.getString("msg"), 2);
            }
        } catch (JSONException e) {
            Log.e(TAG, "==登录成功返回数据解析错误==" + e.getMessage());
            PersonalCenterUtils.showToast(WebActivity.this, e.getMessage(), 2);
        }
    }

    public class JsInteration {
        @JavascriptInterface
        public void loginSuccesseful(String string) {
            Log.e(TAG, "==loginInfo==" + string);
            loginSuccessEvent(string);
        }

        @JavascriptInterface
        public void close(String string) {
            Log.e(TAG, "==close==" + string);
            // The login screen is reopened with the OMIPAY entrance type, the saved language
            // (English by default) and the saved fingerprint setting.
            String mLanguage = (String) PersonalCenterSpuUtils.get(WebActivity.this, "Language", "English");
            Boolean mIsOpenFingerprintLogin = (Boolean) PersonalCenterSpuUtils.get(WebActivity.this, "IsOpenFingerprintLogin", false);
            Intent intent = new Intent(WebActivity.this, PersonalCenterLoginActivity.class);
            intent.putExtra("Entrance_Type", Constants.Entrance_Type_OMIPAY);
            intent.putExtra("Language", mLanguage);
            intent.putExtra("IsOpenFingerprintLogin", mIsOpenFingerprintLogin);
            startActivity(intent);
            // Clearing tracked activities runs after startActivity, so the new login screen is
            // started before the stack is emptied.
            PersonalCenterApp.removeALLActivity_();
        }
    }
}
