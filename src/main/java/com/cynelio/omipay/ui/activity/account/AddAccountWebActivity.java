/*
 * Hosts a web page form for adding a payment recipient and links it to native pickers. initUI
 * builds the page address from the stored token, merchant id and language plus the recipient type
 * and currency id passed in, loads it, and exposes a JsInteration instance to page scripts as
 * "android". Page scripts call those bridge methods to open native selection screens, each under
 * its own request code. onActivityResult then pushes the chosen values back by loading
 * "javascript:" calls whose arguments pass through escapeJs. The page also switches a search mode
 * through the bridge, which changes what the back button does via the shared isCloseActivity flag.
 */
package com.cynelio.omipay.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.AreaBean;
import com.cynelio.omipay.bean.BankBean;
import com.cynelio.omipay.bean.CurrencyBean;
import com.cynelio.omipay.bean.LoginAreaBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.SwiftCodeBean;
import com.cynelio.omipay.ui.activity.SelectCountryActivity;
import com.cynelio.omipay.ui.activity.SelectCurrencyActivity;
import com.cynelio.omipay.ui.dialog.CustomBottomDialog;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ObservableWebView;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

public class AddAccountWebActivity extends BaseActivity {

    @BindView(R.id.webview_add_account_web)
    ObservableWebView webviewAddAccountWeb;//H5页面

    @BindView(R.id.tv_add_account_web_title_top)
    TextView tvAddAccountWebTitleTop;//标题
    @BindView(R.id.iv_add_account_web_back)
    ImageView ivAddAccountWebBack;//返回箭头
    @BindView(R.id.line_add_account_web_title)
    View lineAddAccountWebTitle;//横线

    @BindView(R.id.ll_add_account_web)
    LinearLayout llAddAccountWeb;//总布局


    /**
     * Recipient type read from the "Type" extra, or 1 when absent; it is sent to the page as the
     * type parameter and forwarded to the bank, currency and account-number pickers.
     */
    private int mRecipienttype;
    /**
     * True while the page's search mode is closed, when the back button finishes the activity;
     * false after the page calls openSearch, when back closes the search instead.
     */
    private Boolean isCloseActivity = true;//状态

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_account_web;
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        hideToolBar();//隐藏ToolBar
        hideLoadingView();

        WebSettings settings;
        settings = webviewAddAccountWeb.getSettings();


        mRecipienttype = getIntent().getIntExtra("Type", 1);
        String currencyId = getIntent().getStringExtra("CurrencyId");

        // A missing CurrencyId extra becomes an empty string, so the query ends in "currency_id="
        // rather than "currency_id=null".
        if (currencyId == null) {
            currencyId = "";
        }

        // DOM storage, file access, an app cache under the app's cache directory and JavaScript
        // are all enabled before loading; JavaScript is needed for both the bridge calls and the
        // "javascript:" callbacks below.
        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);

        String url = "";
        String token = (String) SPUtils.get(AddAccountWebActivity.this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(AddAccountWebActivity.this, "MerchantBean");
        // The stored language, "English" when unset, picks one of two page variants that carry the
        // same query parameters; any other stored value leaves url as the empty string.
        String language = (String) SPUtils.get(AddAccountWebActivity.this, "language", "English");
        if (language.equals("English")) {//英文
            url = "https://h5.example/app_h5/addRecipient/new_au.html" + "?token=" + token + "&merchant_id=" + merchantBean.getId() + "&type=" + mRecipienttype + "&currency_id=" + currencyId;
        } else if (language.equals("\u7b80\u4f53\u4e2d\u6587")) {//中文
            url = "https://h5.example/app_h5/addRecipient/new_cn.html" + "?token=" + token + "&merchant_id=" + merchantBean.getId() + "&type=" + mRecipienttype + "&currency_id=" + currencyId;
        }

        // token is masked in the log
        OkLogger.e(TAG, "==H5链接==" + url.replace("token=" + token, "token=***"));

        webviewAddAccountWeb.loadUrl(url);

        // Registers the bridge under the name "android", so page scripts call for example
        // android.openCountry(...); only methods marked @JavascriptInterface are reachable from
        // the page.
        webviewAddAccountWeb.addJavascriptInterface(new JsInteration(), "android");

        webviewAddAccountWeb.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Title and divider appear once the vertical offset t reaches 50dp converted to
                // pixels; if that conversion gives 150, then t = 149 hides them and t = 150 shows
                // them.
                if (t >= DisplayUtils.dip2px(AddAccountWebActivity.this, 50)) {
                    tvAddAccountWebTitleTop.setVisibility(View.VISIBLE);
                    lineAddAccountWebTitle.setVisibility(View.VISIBLE);
                } else {
                    tvAddAccountWebTitleTop.setVisibility(View.GONE);
                    lineAddAccountWebTitle.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.fl_add_account_web_back)
    public void onViewClicked() {
        // With search closed the button leaves the screen; with search open it restores the closed
        // state natively and calls the page's closeSearch() so page and native state match again.
        if (isCloseActivity) {
            finish();
        } else {
            isCloseActivity = true;
            tvAddAccountWebTitleTop.setVisibility(View.GONE);
            ivAddAccountWebBack.setImageResource(R.mipmap.fanhui_black);
            webviewAddAccountWeb.loadUrl("javascript:closeSearch()");
        }
    }

    /**
     * Rows for the dial-code dialog, rebuilt on every OpenCode call; row i matches areaList entry
     * i.
     */
    private List<String> list_Area = new ArrayList<>();
    /**
     * Account number shared by openBankname and the 30000 result branch, which overwrites it with
     * the returned number minus spaces.
     */
    private String code_bank = "";

    /**
     * Dispatches on the request code set by the bridge method that started the picker: 10000
     * country, 20000 currency, 30000 bank, BSB, SWIFT and account lookups, 40000 HKD bank list.
     * Any result other than RESULT_OK changes nothing, and an unknown request code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    // Type 1 returns a country, sent to the page's getCountry(name, id); type 2
                    // returns a branch bank that is only logged.
                    int type = data.getIntExtra("Type", 1);
                    switch (type) {
                        case 1:
                            AreaBean areaBean = (AreaBean) data.getSerializableExtra("AreaBean");
                            OkLogger.e(TAG, "==选择的国家==" + areaBean.getCountry());
                            String js = "javascript:getCountry(\"" + escapeJs(areaBean.getCountry()) + "\",\"" + escapeJs(areaBean.getId()) + "\")";
                            OkLogger.e(TAG, "==js==" + js);
                            webviewAddAccountWeb.loadUrl(js);
                            break;
                        case 2:
                            BankBean bankBean = (BankBean) data.getSerializableExtra("BankBean");
                            OkLogger.e(TAG, "==选择的银行支行==" + bankBean.getName());
                            break;
                    }
                    break;
                case 20000:
                    CurrencyBean currencyBean = (CurrencyBean) data.getSerializableExtra("CurrencyBean");
                    String js = "javascript:getCurrency (\"" + escapeJs(currencyBean.getShortName()) + "\",\"" + escapeJs(currencyBean.getCurrencyId()) + "\",\"" + escapeJs(currencyBean.getName()) + "\")";
                    OkLogger.e(TAG, "==js==" + js);
                    webviewAddAccountWeb.loadUrl(js);

                    break;
                case 30000:
                    // Four bridge methods share request code 30000; the returned "Type" extra, 1
                    // when absent, separates the bank-code result (type 1) from the SWIFT result
                    // (type 2).
                    int type1 = data.getIntExtra("Type", 1);
                    switch (type1) {
                        case 1:
                            BankBean bsb_bankBean = (BankBean) data.getSerializableExtra("BankBean");
                            String accountNumber = data.getStringExtra("AccountNumber");
                            String bankName = data.getStringExtra("BankName");
                            // Spaces are removed before the number goes back to the page, for
                            // example "062 000" becomes "062000".
                            code_bank = accountNumber.replaceAll(" ","");
                            String js3 = "javascript:getBankCode (\"" + escapeJs(code_bank) + "\",\"" + escapeJs(bankName) + "\",\"" + escapeJs(bsb_bankBean.getName()) + "\",\"" + escapeJs(bsb_bankBean.getAddress()) + "\")";
                            OkLogger.e(TAG, "==js_Bank==" + js3);
                            webviewAddAccountWeb.loadUrl(js3);
                            break;
                        case 2:
                            SwiftCodeBean swiftCodeBean = (SwiftCodeBean) data.getSerializableExtra("SwiftCodeBean");
                            // SWIFT fields go to the page's getSwfit in this fixed order: code,
                            // country, country code, bank, city, address.
                            String js2 = "javascript:getSwfit(\"" + escapeJs(swiftCodeBean.getSwift()) + "\",\"" + escapeJs(swiftCodeBean.getCountry()) + "\",\"" +
                                    escapeJs(swiftCodeBean.getCountrycode()) + "\",\"" + escapeJs(swiftCodeBean.getBank()) + "\",\"" + escapeJs(swiftCodeBean.getCity())
                                    + "\",\"" + escapeJs(swiftCodeBean.getAddress()) + "\")";
                            OkLogger.e(TAG, "==js_Swfit==" + js2);
                            webviewAddAccountWeb.loadUrl(js2);
                            break;
                    }
                    break;
                case 40000:
                    BankBean bankBean_hkd = (BankBean) data.getSerializableExtra("BankBean");
                    String js8 = "javascript:checkHkdBank(\"" + escapeJs(bankBean_hkd.getName()) + "\",\"" + escapeJs(bankBean_hkd.getCode()) + "\")";
                    OkLogger.e(TAG, "==js_HkdBank==" + js8);
                    webviewAddAccountWeb.loadUrl(js8);
                    break;
            }
        }
    }

    private static String escapeJs(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }


    /**
     * Methods called from page scripts through the "android" name. They run on a WebView thread
     * rather than the main thread, so those that change views or show dialogs post their work with
     * runOnUiThread.
     */
    public class JsInteration {

        //选择国家
        @JavascriptInterface
        public void openCountry(String js) {
            OkLogger.e(TAG, "==openCountry==");
            Intent intent = new Intent(AddAccountWebActivity.this, SelectCountryActivity.class);
            intent.putExtra("Type", 1);
            startActivityForResult(intent, 10000);
        }

        //选择银行
        @JavascriptInterface
        public void openBankname(String accountNumber) {
            OkLogger.e(TAG, "==openBankname==" + accountNumber);
            // Stores the typed number and passes it with the recipient type to the bank lookup,
            // which answers under request 30000.
            code_bank = accountNumber;
            Intent intent = new Intent(AddAccountWebActivity.this, QueryBankActivity.class);
            intent.putExtra("RecipientType", mRecipienttype);
            intent.putExtra("IsFromAddAccountWebActivity", true);
            intent.putExtra("AccountNumber", accountNumber);
            startActivityForResult(intent, 30000);
        }

        //选择币种
        @JavascriptInterface
        public void openCurrency(String js) {
            OkLogger.e(TAG, "==openCurrency==" + js);
            Intent intent = new Intent(AddAccountWebActivity.this, SelectCurrencyActivity.class);
            intent.putExtra("Type", mRecipienttype);//账户类型
            intent.putExtra("IsSend", false);
            // The page's currency code maps to a fixed collection currency id for the picker; a
            // code not listed here adds no CollectionCurrencyId extra. The choice returns as
            // request 20000.
            if (js.equals("AUD")) {
                intent.putExtra("CollectionCurrencyId", "1");
            } else if (js.equals("USD")) {
                intent.putExtra("CollectionCurrencyId", "2");
            } else if (js.equals("CNY")) {
                intent.putExtra("CollectionCurrencyId", "3");
            } else if (js.equals("EUR")) {
                intent.putExtra("CollectionCurrencyId", "4");
            } else if (js.equals("HKD")) {
                intent.putExtra("CollectionCurrencyId", "6");
            } else if (js.equals("NZD")) {
                intent.putExtra("CollectionCurrencyId", "15");
            } else if (js.equals("SGD")) {
                intent.putExtra("CollectionCurrencyId", "17");
            } else if (js.equals("CNH")) {
                intent.putExtra("CollectionCurrencyId", "39");
            }

            startActivityForResult(intent, 20000);
        }

        //选择Swift_Code
        @JavascriptInterface
        public void openSwfit(String js) {
            OkLogger.e(TAG, "==openSwfit==");
            // SWIFT lookup in mode 2; its result is read in the 30000 branch with Type 2.
            Intent intent = new Intent(AddAccountWebActivity.this, QueryBranchOrSwiftCodeActivity.class);
            intent.putExtra("Type", 2);
            startActivityForResult(intent, 30000);

        }

        //选择银行列表
        @JavascriptInterface
        public void openBanklist(String js) {
            OkLogger.e(TAG, "==openBanklist==" + js);
            // Bank list filtered by the page's code, using the country picker in mode 2; read in
            // the 30000 branch by its returned Type.
            Intent intent = new Intent(AddAccountWebActivity.this, SelectCountryActivity.class);
            intent.putExtra("Type", 2);
            intent.putExtra("Code", js);
            startActivityForResult(intent, 30000);
        }

        //选择港币银行
        @JavascriptInterface
        public void openHkdBanklist(String js) {
            OkLogger.e(TAG, "==openHkdBanklist==" + js);
            // Same picker in mode 4 for HKD banks, routed to request 40000.
            Intent intent = new Intent(AddAccountWebActivity.this, SelectCountryActivity.class);
            intent.putExtra("Type", 4);
            intent.putExtra("Code", js);
            startActivityForResult(intent, 40000);
        }

        //选择账户
        @JavascriptInterface
        public void openAccountNumber(String accountNumber) {
            OkLogger.e(TAG, "==openAccountNumber==" + accountNumber);
            // Account-number lookup in mode 1 with the typed number; read in the 30000 branch by
            // its returned Type.
            Intent intent = new Intent(AddAccountWebActivity.this, QueryBranchOrSwiftCodeActivity.class);
            intent.putExtra("RecipientType", mRecipienttype);
            intent.putExtra("Type", 1);
            intent.putExtra("AccountNumber", accountNumber);
            startActivityForResult(intent, 30000);
        }

        //手机号选择区号
        @JavascriptInterface
        public void OpenCode(String js) {
            OkLogger.e(TAG, "==OpenCode==" + js);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cleared first so repeated calls do not append duplicate rows; each row is
                    // the country, two spaces, then the dial number.
                    list_Area.clear();
                    final List<LoginAreaBean> areaList = OmipayUtils.getAreaList();
                    for (int i = 0; i < areaList.size(); i++) {
                        LoginAreaBean loginAreaBean = areaList.get(i);
                        list_Area.add(loginAreaBean.getCountry() + "  " + loginAreaBean.getNumber());
                    }
                    CustomBottomDialog mCustomBottomDialog = new CustomBottomDialog(AddAccountWebActivity.this,
                            list_Area);
                    mCustomBottomDialog.setGetSelectDataInterface(new CustomBottomDialog.GetSelectDataInterface() {
                        @Override
                        public void getSelectData(String data, int position) {
                            // The dialog position indexes areaList directly, which holds because
                            // list_Area was built from it in the same order; country and number
                            // then go to the page's getCode.
                            LoginAreaBean loginAreaBean = areaList.get(position);
                            String number = loginAreaBean.getNumber();
                            String selectCountry = loginAreaBean.getCountry();
                            String js = "javascript:getCode(\"" + escapeJs(selectCountry) + "\",\"" + escapeJs(number) + "\")";
                            webviewAddAccountWeb.loadUrl(js);
                        }
                    });
                    mCustomBottomDialog.show(getSupportFragmentManager(), TAG);
                }
            });
        }

        //添加成功
        @JavascriptInterface
        public void saveSuccess(String msg) {
            OkLogger.e(TAG, "==saveSuccess==" + msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OmipayUtils.showToast(AddAccountWebActivity.this, getString(R.string.add_recipient_success), 1);
                    // Hands RESULT_OK and the launching intent back to the caller before closing.
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            });


        }

        //添加失败
        @JavascriptInterface
        public void saveFail(final String msg) {
            OkLogger.e(TAG, "==saveFail==" + msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Shows the page's failure message under a fixed title; the screen stays open
                    // with the form as it was.
                    OmipayUtils.showCustomDialog(AddAccountWebActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_add_recipient)
                            , msg, new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);

                }
            });

        }

        //搜索打开
        @JavascriptInterface
        public void openSearch(String js) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Search mode: the back button now closes the search instead of the activity,
                    // and its icon changes to a close mark.
                    isCloseActivity = false;
                    tvAddAccountWebTitleTop.setVisibility(View.VISIBLE);
                    ivAddAccountWebBack.setImageResource(R.mipmap.close_send);
                }
            });
        }

        //搜索关闭
        @JavascriptInterface
        public void closeSearch(String js) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isCloseActivity = true;
                    tvAddAccountWebTitleTop.setVisibility(View.GONE);
                    ivAddAccountWebBack.setImageResource(R.mipmap.fanhui_red);
                }
            });
        }

        //BSB验证失败
        @JavascriptInterface
        public void bsbFail(final String js) {
            OkLogger.e(TAG, "==bsbFail==" + js);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OmipayUtils.showCustomDialog(AddAccountWebActivity.this, SweetAlertDialog.ERROR_TYPE,
                            getString(R.string.verify_bsb_failed), js, new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                }
            });
        }

        //收起键盘
        @JavascriptInterface
        public void closeKey(String js) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OmipayUtils.hideKeyBoard(AddAccountWebActivity.this, llAddAccountWeb);
                }
            });
        }

        @JavascriptInterface
        public void lengthFail(final String js) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OmipayUtils.showToast(AddAccountWebActivity.this, js, 3);
                }
            });
        }

    }

}
