/*
 * Shows a searchable picker of currencies and returns the tapped one to the calling screen.
 * initData reads flags and ids from the launching intent, builds both list adapters, then posts
 * the saved token to the server. Each currency code in the reply is turned by initCurrency into a
 * bean that is appended to both list1 and list2. Which reply array is read depends on
 * IsSelectSendCurrency. list2 is the master copy and backs the second list view. list1 backs the
 * tappable list, is rebuilt from list2 on every keystroke and, on the send flow, drops the
 * currency chosen on the other side. Tapping a row writes the bean into the launching intent and
 * finishes with RESULT_OK.
 */
package com.cynelio.omipay.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CommonAdapter;
import com.cynelio.omipay.adapter.ViewHolder;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.CurrencyBean;
import com.cynelio.omipay.bean.CurrencyNetworkConfigBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.cynelio.omipay.widget.MYListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCurrencyActivity extends BaseActivity {

    /**
     * Search box; every text change posts eChanged, which rebuilds list1 from list2.
     */
    @BindView(R.id.cet_select_currency)
    ClearEditText cetSelectCurrency;
    /**
     * Backed by list1 through commonAdapter1; it is the only list here with an item click
     * listener, so only its rows return a result.
     */
    @BindView(R.id.lv_select_currency_exit)
    MYListView lvSelectCurrencyExit;
    /**
     * Backed by list2 through commonAdapter2; rows show icon, code and name but get no default
     * mark and no click handling.
     */
    @BindView(R.id.lv_select_currency_unexit)
    MYListView lvSelectCurrencyUnexit;
    private CommonAdapter commonAdapter1;
    private CommonAdapter commonAdapter2;
    /**
     * Filtered, selectable entries. It is filled by initCurrency, trimmed on the send flow after
     * the reply, and cleared and refilled by getmDataSub on each search.
     */
    private List<CurrencyBean> list1 = new ArrayList<>();
    /**
     * All entries: AED first, seeded by initList2, then server currencies in reply order. It holds
     * the same bean instances as list1 and is never cleared in this class.
     */
    private List<CurrencyBean> list2 = new ArrayList<>();
    private List<String> list_currency = new ArrayList<>();
    private Boolean isFromLogin;
    /**
     * When true, the currency chosen on the other side of the transfer, and its CNY/CNH
     * counterpart, are kept out of list1, both after the reply and in every search.
     */
    private boolean isSend;
    /**
     * True selects the reply's collection_currencys array, marks the row equal to mSendCurrencyId
     * and excludes collectionCurrencyId. False uses payout_currencys, marks collectionCurrencyId
     * and excludes mSendCurrencyId.
     */
    private Boolean isSelectSendCurrency;
    /**
     * When true, the network config list is read from the intent and sent back on selection
     * together with the tapped position.
     */
    private Boolean isFromAddRecipient;
    private int mRecipienttype;
    /**
     * Only assigned when isFromAddRecipient is true; otherwise it stays null.
     */
    private List<CurrencyNetworkConfigBean> mCurrencyNetworkConfigList;
    /**
     * A currency id held as a string and parsed with Integer.valueOf wherever it is compared, so
     * it must hold a numeric string whenever a comparison using it runs.
     */
    private String collectionCurrencyId;
    /**
     * Counterpart of collectionCurrencyId for the other side; it is parsed the same way before
     * each comparison.
     */
    private String mSendCurrencyId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_currency;
    }

    @Override
    public void initUI() {
        // The base toolbar and divider are hidden; the layout's own top_back view, wired in
        // onViewClicked, handles going back.
        hideToolBar();
        SetStatusBarColor(R.color.color_202640);
        v_base_line.setVisibility(View.GONE);
        cetSelectCurrency.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering is posted to the main-thread handler instead of running inside the
                // edit callback. Each edit posts one full rebuild of list1.
                handler.post(eChanged);
            }
        });
    }

    @Override
    public void initData() {
        // Every option that changes list contents, the default mark or the result is read here,
        // before the request that fills the lists is sent.
        collectionCurrencyId = getIntent().getStringExtra("CollectionCurrencyId");
        isFromLogin = getIntent().getBooleanExtra("IsFromLogin", false);
        isSend = getIntent().getBooleanExtra("IsSend", false);
        isSelectSendCurrency = getIntent().getBooleanExtra("IsSelectSendCurrency", false);
        isFromAddRecipient = getIntent().getBooleanExtra("IsFromAddRecipient", false);
        // The config list is only unpacked for the add-recipient flow; this screen just hands it
        // back unchanged on selection.
        if (isFromAddRecipient) {
            mCurrencyNetworkConfigList = (List<CurrencyNetworkConfigBean>) getIntent().getSerializableExtra("CurrencyNetworkConfigList");
        }
        mSendCurrencyId = getIntent().getStringExtra("SendCurrencyId");
        mRecipienttype = getIntent().getIntExtra("Type", 1);
        // Both adapters exist before the request is sent, so the reply only has to append to the
        // lists and notify.
        initListview1();
        initListview2();
        // Asynchronous; the lists stay empty, apart from AED in list2, until onSuccess runs.
        getAvailableCurrency();
    }

    private void initListview1() {
        commonAdapter1 = new CommonAdapter(SelectCurrencyActivity.this,
                list1, R.layout.item_select_currency) {
            @Override
            public void convertPosition(ViewHolder holder, Object item, int position) {
                // The bean is read from list1 by position, so the row always reflects the current
                // filtered contents.
                CurrencyBean currencyBean = list1.get(position);
                holder.setImageResource(R.id.iv_item_select_currency_country, currencyBean.getResId());
                holder.setText(R.id.tv_item_select_currency_shortname, currencyBean.getShortName());
                holder.setText(R.id.tv_item_select_currency_name, currencyBean.getName());
                // Marks the row for the current choice on this side. Because the bean id is a
                // primitive int, == unboxes and compares values: mSendCurrencyId "2" shows the
                // mark on the USD row, whose initCurrency id is 2.
                if (isSelectSendCurrency) {//选择汇款币种页面，判断条件是currencyId
                    if (Integer.valueOf(mSendCurrencyId) == currencyBean.getCurrencyId()) {
                        holder.setVisibility(R.id.iv_item_select_currency_default, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.iv_item_select_currency_default, View.GONE);
                    }
                } else {
                    if (Integer.valueOf(collectionCurrencyId)==currencyBean.getCurrencyId()) {
                        holder.setVisibility(R.id.iv_item_select_currency_default, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.iv_item_select_currency_default, View.GONE);
                    }
                }

            }
        };
        lvSelectCurrencyExit.setAdapter(commonAdapter1);
        lvSelectCurrencyExit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OkLogger.e(TAG, "==Position==" + position);
                // position indexes list1, the filtered list, so the bean is the one shown at the
                // tapped row even after a search.
                CurrencyBean currencyBean = list1.get(position);
                // The launching intent is reused as the result, so every extra the caller sent
                // comes back along with CurrencyBean.
                Intent intent = getIntent();
                intent.putExtra("CurrencyBean", currencyBean);
                if (isFromAddRecipient) {
                    intent.putExtra("CurrencyNetworkConfigList", (Serializable) mCurrencyNetworkConfigList);
                    // Position is the index within list1 at tap time, which reflects any search
                    // filtering and send-flow trimming, not the reply order.
                    intent.putExtra("Position", position);
                }
                // The keyboard is hidden before finishing so it does not stay open over the
                // calling screen.
                hideInput();
                setResult(Activity.RESULT_OK, intent);
                finish();

            }
        });
    }

    private void initListview2() {
        // AED is added before the adapter is built, so the second list shows it even if the
        // request fails.
        initList2();
        commonAdapter2 = new CommonAdapter(SelectCurrencyActivity.this,
                list2, R.layout.item_select_currency) {
            @Override
            public void convertPosition(ViewHolder holder, Object item, int position) {
                CurrencyBean currencyBean = list2.get(position);
                holder.setImageResource(R.id.iv_item_select_currency_country, currencyBean.getResId());
                holder.setText(R.id.tv_item_select_currency_shortname, currencyBean.getShortName());
                holder.setText(R.id.tv_item_select_currency_name, currencyBean.getName());
            }
        };
        // No click listener is set here, so tapping this list returns nothing.
        lvSelectCurrencyUnexit.setAdapter(commonAdapter2);

    }


    /**
     * Seeds list2 with AED before the server reply arrives, so AED is always first in list2. Unlike
     * the server-derived entries, it gets no currency id, so a search does not offer it.
     */
    private void initList2() {
        CurrencyBean currencyBean6 = new CurrencyBean();
        currencyBean6.setName(getString(R.string.united_arab_emirates_dirham));
        currencyBean6.setShortName("AED");
        currencyBean6.setResId(R.drawable.aed);
        list2.add(currencyBean6);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate; the @OnClick handler below is wired by this same
        // bind call.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.top_back)
    public void onViewClicked() {
        finish();
    }

    private void hideInput() {
        // The keyboard is dismissed through the search box's window token, because the search box
        // is the view that takes input on this screen.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(cetSelectCurrency.getWindowToken(), 0);
    }

    /**
     * 获取汇款可用币种
     */
    private void getAvailableCurrency() {
        // The token comes from stored preferences through SPUtils, with an empty string as
        // default, and is the only stored value sent.
        String token = (String) SPUtils.get(SelectCurrencyActivity.this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(SelectCurrencyActivity.this,"MerchantBean");
        Map<String, String> postData = new HashMap<>();
        postData.put("token", token);
        // The body is a JSON object holding the token and a fixed country_id, serialized from the
        // map by Gson and sent with upJson.
        postData.put("country_id", "1");
        Gson gson = new Gson();
        String jsonData = gson.toJson(postData);
        OkLogger.e(TAG, "==获取汇款可用币种请求==");
        OkGo.getInstance();
        // The request is tagged with this activity; both callbacks below run on the main thread
        // per OkGo, so they may touch the lists and adapters directly.
        OkGo.<String>post("https://mg.remit-api.example/Send/Get_Available_Currency")
                .tag(this)
                .upJson(jsonData)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The base loading view is hidden first on success and on error alike,
                        // before any parsing.
                        hideLoadingView();
                        String responseData = response.body();
                        OkLogger.e(TAG, "==获取汇款可用币种成功返回==" + responseData);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(responseData);
                            // getBoolean throws JSONException if success is missing or not
                            // boolean, which lands in the catch below and shows the parse message
                            // in a dialog.
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // Both arrays are read before the branch, so a reply missing
                                // either one throws JSONException even though only one is used.
                                JSONArray collectionCurrencys =
                                        jsonObject.getJSONArray("collection_currencys");//汇款
                                JSONArray payoutCurrencys = jsonObject.getJSONArray("payout_currencys");//收款
                                // Send-side selection walks collection_currencys, otherwise
                                // payout_currencys. Each code goes to initCurrency, which skips
                                // codes it does not know.
                                if (isSelectSendCurrency) {//汇款
                                    for (int i = 0; i < collectionCurrencys.length(); i++) {
                                        String item = collectionCurrencys.getString(i);
                                        initCurrency(item);
                                    }
                                } else {//收款
                                    for (int i = 0; i < payoutCurrencys.length(); i++) {
                                        String item = payoutCurrencys.getString(i);
                                        initCurrency(item);
                                    }
                                }
                                // On the send flow, list1 drops the currency chosen on the other
                                // side so both sides cannot match. For example, selecting the send
                                // currency with collectionCurrencyId "3" removes id 3 (CNY) and id
                                // 39 (CNH). list2 keeps both.
                                if (isSend) {
                                    if (isSelectSendCurrency) {
                                        for (int i = 0; i < list1.size(); i++) {
                                            int currencyId = list1.get(i).getCurrencyId();
                                            if (Integer.valueOf(collectionCurrencyId) == currencyId) {
                                                list1.remove(i);
                                                // Stepping back after a removal makes the next pass
                                                // revisit the index that the following entry shifted
                                                // into.
                                                i--;
                                            }
                                            // In initCurrency, ids 3 and 39 are CNY and CNH, and
                                            // this rule treats them as one currency for exclusion.
                                            if (Integer.valueOf(collectionCurrencyId) == 3 && currencyId == 39) {
                                                list1.remove(i);
                                                i--;
                                            }
                                            if (Integer.valueOf(collectionCurrencyId) == 39 && currencyId == 3) {
                                                list1.remove(i);
                                                i--;
                                            }

                                        }
                                    } else {
                                        // Mirror of the branch above for picking the receive
                                        // currency: mSendCurrencyId decides what is removed. For
                                        // example, "39" removes CNH and CNY.
                                        for (int i = 0; i < list1.size(); i++) {
                                            int currencyId = list1.get(i).getCurrencyId();
                                            if (Integer.valueOf(mSendCurrencyId) == currencyId) {
                                                list1.remove(i);
                                                i--;
                                            }
                                            if (Integer.valueOf(mSendCurrencyId)==3 && currencyId == 39) {
                                                list1.remove(i);
                                                i--;
                                            }
                                            if (Integer.valueOf(mSendCurrencyId)==39 && currencyId == 3) {
                                                list1.remove(i);
                                                i--;
                                            }

                                        }
                                    }

                                }
                                // Refresh both lists once, after all additions and removals are done.
                                commonAdapter1.notifyDataSetChanged();
                                // list2 needs its own refresh because initCurrency appended to it
                                // as well.
                                commonAdapter2.notifyDataSetChanged();

                            } else {
                                // On success false, the server's msg is shown in a dismiss-only
                                // error dialog, and the lists stay as they were: list1 empty,
                                // list2 holding only AED.
                                String msg = jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(SelectCurrencyActivity.this, SweetAlertDialog.ERROR_TYPE, "", msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);

                            }
                        } catch (JSONException e) {
                            // A parse failure shows the exception message in the same dialog
                            // style, so a malformed reply leaves the lists unfilled.
                            e.printStackTrace();
                            OkLogger.e(TAG, "==获取汇款可用币种成功返回处理数据错误==" + e.getMessage());
                            OmipayUtils.showCustomDialog(SelectCurrencyActivity.this, SweetAlertDialog.ERROR_TYPE, "", e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP failures go to OmipayUtils.handleError with a listener
                        // that only dismisses the dialog; the lists are not touched.
                        hideLoadingView();
                        OkLogger.e(TAG, "==获取汇款可用币种失败返回==" + response.getException().getMessage());
                        OmipayUtils.handleError(SelectCurrencyActivity.this, response, "", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }

                });


    }


    /**
     * 设置汇款列表的显示数据
     *
     * @param currency
     */
    private void initCurrency(String currency) {
        // Maps one code to a new bean with a fixed id, localized name, code and flag, and appends
        // that same instance to list1 and list2. Codes not listed match no case and add nothing. A
        // code repeated in the reply adds two entries.
        CurrencyBean currencyBean1;
        switch (currency) {

            // Ids are what the rest of the class compares against intent ids, so changing one here
            // changes which row is marked and which is excluded.
            case "AUD":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(1);
                currencyBean1.setName(getString(R.string.australian_dollar));
                currencyBean1.setShortName("AUD");
                currencyBean1.setResId(R.mipmap.au);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "USD":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(2);
                currencyBean1.setName(getString(R.string.united_states_dollar));
                currencyBean1.setShortName("USD");
                currencyBean1.setResId(R.mipmap.us);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "CNY":
                currencyBean1 = new CurrencyBean();
                // Id 3 is half of the CNY/CNH pair that the send-flow exclusion treats as a single
                // currency.
                currencyBean1.setCurrencyId(3);
                currencyBean1.setName(getString(R.string.chinese_yuan));
                currencyBean1.setShortName("CNY");
                currencyBean1.setResId(R.mipmap.cn);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "EUR":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(4);
                currencyBean1.setName(getString(R.string.euro));
                currencyBean1.setShortName("EUR");
                currencyBean1.setResId(R.mipmap.eur);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "GBP":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(5);
                currencyBean1.setName(getString(R.string.great_britain_pound));
                currencyBean1.setShortName("GBP");
                currencyBean1.setResId(R.drawable.gbp);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "HKD":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(6);
                currencyBean1.setName(getString(R.string.cong_kong_dollar));
                currencyBean1.setShortName("HKD");
                currencyBean1.setResId(R.mipmap.hong_kong);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "TWD":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(7);
                currencyBean1.setName(getString(R.string.new_taiwan_dollar));
                currencyBean1.setShortName("TWD");
                currencyBean1.setResId(R.drawable.taiwan);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "CAD":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(8);
                currencyBean1.setName(getString(R.string.canadian_dollar));
                currencyBean1.setShortName("CAD");
                currencyBean1.setResId(R.drawable.canadian);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "INR":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(9);
                currencyBean1.setName(getString(R.string.indian_rupee));
                currencyBean1.setShortName("INR");
                currencyBean1.setResId(R.drawable.inr);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "IDR":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(10);
                currencyBean1.setName(getString(R.string.indonesian_rupiah));
                currencyBean1.setShortName("IDR");
                currencyBean1.setResId(R.drawable.idr);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "JPY":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(11);
                currencyBean1.setName(getString(R.string.japanese_yen));
                currencyBean1.setShortName("JPY");
                currencyBean1.setResId(R.mipmap.japan);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "KRW":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(12);
                currencyBean1.setName(getString(R.string.south_korean_won));
                currencyBean1.setShortName("KRW");
                currencyBean1.setResId(R.drawable.krw);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "MYR":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(14);
                currencyBean1.setName(getString(R.string.Malaysian_ringgit));
                currencyBean1.setShortName("MYR");
                currencyBean1.setResId(R.drawable.myr);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "NZD":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(15);
                currencyBean1.setName(getString(R.string.new_zealand_dollar));
                currencyBean1.setShortName("NZD");
                currencyBean1.setResId(R.mipmap.newzealand);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "SGD":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(17);
                currencyBean1.setName(getString(R.string.singapore_dollar));
                currencyBean1.setShortName("SGD");
                currencyBean1.setResId(R.drawable.singapore);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "CHF":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(18);
                currencyBean1.setName(getString(R.string.swiss_franc));
                currencyBean1.setShortName("CHF");
                currencyBean1.setResId(R.drawable.chf);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "THB":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(19);
                currencyBean1.setName(getString(R.string.thai_baht));
                currencyBean1.setShortName("THB");
                currencyBean1.setResId(R.drawable.thb);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "PHP":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(20);
                currencyBean1.setName(getString(R.string.philippine_peso));
                currencyBean1.setShortName("PHP");
                currencyBean1.setResId(R.drawable.php);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "MXN":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(34);
                currencyBean1.setName(getString(R.string.mexican_peso));
                currencyBean1.setShortName("MXN");
                currencyBean1.setResId(R.drawable.mxn);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "ZAR":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(36);
                currencyBean1.setName(getString(R.string.south_african_rand));
                currencyBean1.setShortName("ZAR");
                currencyBean1.setResId(R.drawable.zar);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "BRL":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(37);
                currencyBean1.setName(getString(R.string.brazilian_real));
                currencyBean1.setShortName("BRL");
                currencyBean1.setResId(R.drawable.brl);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "VND":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(38);
                currencyBean1.setName(getString(R.string.vietnamese_dong));
                currencyBean1.setShortName("VND");
                currencyBean1.setResId(R.drawable.vnd);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            // CNH reuses the CNY flag and takes id 39, the other half of the pair that exclusion
            // links with id 3.
            case "CNH":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(39);
                currencyBean1.setName(getString(R.string.lian_chinese_yuan));
                currencyBean1.setShortName("CNH");
                currencyBean1.setResId(R.mipmap.cn);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "BDT":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(40);
                currencyBean1.setName(getString(R.string.bangladesh_taka));
                currencyBean1.setShortName("BDT");
                currencyBean1.setResId(R.drawable.bdt);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "LKR":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(41);
                currencyBean1.setName(getString(R.string.sri_lanka_ruppee));
                currencyBean1.setShortName("LKR");
                currencyBean1.setResId(R.drawable.lkr);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "NPR":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(42);
                currencyBean1.setName(getString(R.string.nepalese_rupee));
                currencyBean1.setShortName("NPR");
                currencyBean1.setResId(R.drawable.npr);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "ARS":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(43);
                currencyBean1.setName(getString(R.string.argentine_peso));
                currencyBean1.setShortName("ARS");
                currencyBean1.setResId(R.drawable.ars);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "COP":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(78);
                currencyBean1.setName(getString(R.string.colombian_peso));
                currencyBean1.setShortName("COP");
                currencyBean1.setResId(R.drawable.cop);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "PEN":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(124);
                currencyBean1.setName(getString(R.string.peruvian_nuevo_sol));
                currencyBean1.setShortName("PEN");
                currencyBean1.setResId(R.drawable.pen);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "UYU":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(125);
                currencyBean1.setName(getString(R.string.uruguayan_peso));
                currencyBean1.setShortName("UYU");
                currencyBean1.setResId(R.drawable.uyu);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
            case "CLP":
                currencyBean1 = new CurrencyBean();
                currencyBean1.setCurrencyId(126);
                currencyBean1.setName(getString(R.string.chilean_peso));
                currencyBean1.setShortName("CLP");
                currencyBean1.setResId(R.drawable.clp);
                list1.add(currencyBean1);
                list2.add(currencyBean1);
                break;
        }

    }

    /**
     * Created during field initialization on the main thread, so runnables posted from the text
     * watcher run on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Rebuilds the visible list for the current text. list1 is cleared first, so results replace
     * the earlier ones rather than add to them.
     */
    Runnable eChanged = new Runnable() {
        @Override
        public void run() {
            String keyword = cetSelectCurrency.getText().toString();
            // Clearing also drops the post-reply trimming; getmDataSub puts the same rule back
            // through isExcluded, so the list looks the same when the box is emptied.
            list1.clear();
            getmDataSub(keyword);
            // Only commonAdapter1 is refreshed, because list2 is read here but not changed.
            commonAdapter1.notifyDataSetChanged();
        }
    };

    /**
     * 将名称或简称包含关键字的币种加入list1
     *
     * @param keyword 搜索框中的关键字
     */
    private void getmDataSub(String keyword) {
        // Case-insensitive substring match on full name or short code. For example, "cn" matches
        // CNY and CNH by code. An empty keyword matches every entry, so clearing the box copies
        // all of list2 into list1, except AED, which has no currency id, and the currency excluded
        // on the send flow.
        for (int i = 0; i < list2.size(); i++) {
            CurrencyBean currencyBean = list2.get(i);
            // AED is skipped because its currency id stays 0; entries whose name or code contains
            // the lowercase keyword are kept. For example, "dollar" keeps every entry whose name
            // contains that word, assuming English names.
            if (currencyBean.getCurrencyId() != 0 && !isExcluded(currencyBean.getCurrencyId()) && (currencyBean.getName().toLowerCase().contains(keyword.toLowerCase()) || currencyBean.getShortName().toLowerCase().contains(keyword.toLowerCase()))) {
                list1.add(currencyBean);
            }
        }
    }

    /**
     * Applies the same rule as the trimming in onSuccess, so search results and the first list
     * agree. Off the send flow nothing is excluded.
     */
    private boolean isExcluded(int currencyId) {
        if (!isSend) {
            return false;
        }
        // The other side's id is parsed on each call: collectionCurrencyId when picking the send
        // currency, otherwise mSendCurrencyId.
        int otherId = Integer.valueOf(isSelectSendCurrency ? collectionCurrencyId : mSendCurrencyId);
        // For example, with mSendCurrencyId "3" while picking the receive currency, ids 3 and 39
        // return true and every other id returns false.
        return otherId == currencyId || (otherId == 3 && currencyId == 39) || (otherId == 39 && currencyId == 3);
    }

}
