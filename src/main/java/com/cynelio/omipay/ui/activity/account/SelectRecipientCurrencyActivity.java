/*
 * Shows a searchable list of payout currencies and returns the one the user picks. initData reads
 * the currency config list from the launching intent and turns each entry's payout code into a
 * CurrencyBean through initCurrency, which adds the bean to both allList and shownList. It then
 * builds the adapter and click handling over shownList. Each edit of the search field posts
 * eChanged, which rebuilds shownList from allList through getmDataSub and refreshes the adapter.
 * Tapping a row writes the chosen code and the config list back onto the launching intent, sets
 * RESULT_OK and finishes.
 */
package com.cynelio.omipay.ui.activity.account;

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

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CommonAdapter;
import com.cynelio.omipay.adapter.ViewHolder;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.CurrencyBean;
import com.cynelio.omipay.bean.CurrencyNetworkConfigBean;
import com.cynelio.omipay.widget.ClearEditText;
import com.cynelio.omipay.widget.MYListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectRecipientCurrencyActivity extends BaseActivity {
    /**
     * List view that shows the currency rows; initData gives it the adapter and the row click
     * handler.
     */
    @BindView(R.id.lv_select_currency_exit)
    MYListView lvSelectCurrencyExit;
    @BindView(R.id.lv_select_currency_unexit)
    MYListView lvSelectCurrencyUnexit;
    /**
     * Search field whose text drives filtering through eChanged; hideInput also uses its window
     * token to close the keyboard.
     */
    @BindView(R.id.cet_select_currency)
    ClearEditText cetSelectCurrency;

    /**
     * Adapter built over shownList in initData; eChanged calls notifyDataSetChanged on it after
     * each refilter.
     */
    private CommonAdapter commonAdapter;
    /**
     * Rows currently shown and the list that backs the adapter. It is rebuilt from allList on
     * every filter change, so row positions always index into this list.
     */
    private List<CurrencyBean> shownList = new ArrayList<>();
    /**
     * Full set of currencies built once in initData. It is the source for filtering and is never
     * cleared, so an empty filter can restore every row. It holds the same bean instances as
     * shownList.
     */
    private List<CurrencyBean> allList = new ArrayList<>();
    /**
     * Config list read from the intent extra. Each entry's payout currency number decides which
     * row is added, and the same list is put back into the result intent when a row is picked.
     */
    private List<CurrencyNetworkConfigBean> mCurrencyNetworkConfigList;

    /**
     * Created when the field is initialised, so it posts to the looper of the thread that
     * constructs the activity. Posting defers each refilter until the current text-change callback
     * has returned.
     */
    private Handler handler = new Handler();
    /**
     * Re-filters shownList from the current search text. It uses commonAdapter, which is assigned
     * in initData, so the text must not change before initData has run.
     */
    Runnable eChanged = new Runnable() {
        @Override
        public void run() {
            // The text is read when the runnable runs, not when it was posted, so every queued run
            // filters by the latest text.
            String str = cetSelectCurrency.getText().toString();
            // getmDataSub only appends, so shownList must be emptied first. Otherwise each
            // keystroke would stack duplicates.
            shownList.clear();
            getmDataSub(str);
            commonAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Code of the currency the caller already has selected; convertPosition compares it with each
     * row's short name to show the default marker. initData replaces the empty starting value with
     * the intent extra.
     */
    private String mRecipientCurrencyNumber="";

    @Override
    public void initUI() {
        hideToolBar();
        SetStatusBarColor(R.color.color_202640);
        v_base_line.setVisibility(View.GONE);
        hideLoadingView();
        // Only afterTextChanged does work; the other two callbacks are left empty.
        cetSelectCurrency.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit posts one run. For example, typing "us" queues two runs, and both
                // filter by "us" if neither has run yet.
                handler.post(eChanged);

            }
        });
    }

    @Override
    public void initData() {
        // The extra comes back as a Serializable and is cast unchecked to the list type. If the
        // extra is absent, no rows are built, but the adapter is still created over an empty list.
        mCurrencyNetworkConfigList = (List<CurrencyNetworkConfigBean>) getIntent().getSerializableExtra("CurrencyNetworkConfigList");
        // The caller's current currency code, matched against short names such as "USD".
        mRecipientCurrencyNumber = getIntent().getStringExtra("RecipientCurrencyNumber");
        if (mCurrencyNetworkConfigList!=null){
            // One initCurrency call per config entry, in config order, which fixes the row order.
            // A code that appears twice gives two separate rows, and a code that is not handled
            // adds no row.
            for (int i = 0; i < mCurrencyNetworkConfigList.size(); i++) {
                initCurrency(mCurrencyNetworkConfigList.get(i).getPayout_currency_number());
            }
        }
        // Rows use item_select_currency, and each one is filled by convertPosition.
        commonAdapter = new CommonAdapter(SelectRecipientCurrencyActivity.this, shownList, R.layout.item_select_currency) {
            @Override
            public void convertPosition(ViewHolder holder, Object obj, int pos) {
                // Reads from shownList by position rather than from obj, so binding always reflects
                // the filtered list.
                CurrencyBean currencyBean = shownList.get(pos);
                // Flag image, short code and localized name all come from the bean that
                // initCurrency built.
                holder.setImageResource(R.id.iv_item_select_currency_country, currencyBean.getResId());
                holder.setText(R.id.tv_item_select_currency_shortname, currencyBean.getShortName());
                holder.setText(R.id.tv_item_select_currency_name, currencyBean.getName());
                // Only rows whose short code equals the caller's code show the marker. For
                // example, if the caller passed "USD", only the USD row shows it, wherever
                // filtering places that row.
                if (mRecipientCurrencyNumber.equals(currencyBean.getShortName())){
                    holder.setVisibility(R.id.iv_item_select_currency_default, View.VISIBLE);
                }else {
                    holder.setVisibility(R.id.iv_item_select_currency_default, View.GONE);
                }
            }
        };
        lvSelectCurrencyExit.setAdapter(commonAdapter);
        lvSelectCurrencyExit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position refers to the filtered shownList, matching what the user sees, not
                // the full allList.
                CurrencyBean bean = shownList.get(i);
                // The launching intent is reused as the result, so any extras it already carried
                // go back as well; the two puts below add or overwrite their keys.
                Intent intent = getIntent();
                // The cast picks the Serializable overload of putExtra. The list is the same
                // object that was read from the intent in initData.
                intent.putExtra("CurrencyNetworkConfigList", (Serializable) mCurrencyNetworkConfigList);
                // The caller reads the chosen code from "CurrencyNumber", for example "EUR".
                intent.putExtra("CurrencyNumber", bean.getShortName());
                // The keyboard is closed before finish so it does not stay open over the caller's
                // screen.
                hideInput();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Layout that holds the list views, the search field and the cancel view bound in this
        // class.
        return R.layout.activity_select_currency;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass runs first, and the @BindView fields stay null until bind completes.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void hideInput() {
        // Closing uses the search field's window token because that field is the one that holds
        // the keyboard; flag 0 means no extra hide conditions.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = cetSelectCurrency;
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Cancel finishes without calling setResult, so the caller receives the Android default
     * RESULT_CANCELED and no currency.
     */
    @OnClick(R.id.tv_select_currency_cancel)
    public void onViewClicked() {
        finish();
    }

    /**
     * Maps one currency code to a bean with a numeric id, a localized name from string resources,
     * the code as short name and a flag image. The bean is added to both lists. Matching is exact
     * and case-sensitive, so "usd" adds nothing.
     */
    private void initCurrency(String str) {
        switch (str) {
            case "AUD": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(1);
                currencyBean.setName(getString(R.string.australian_dollar));
                currencyBean.setShortName("AUD");
                currencyBean.setResId(R.mipmap.au);
                // The same instance goes into both lists, so before any filtering shownList
                // matches allList one-for-one.
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "USD": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(2);
                currencyBean.setName(getString(R.string.united_states_dollar));
                currencyBean.setShortName("USD");
                currencyBean.setResId(R.mipmap.us);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "CNY": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(3);
                currencyBean.setName(getString(R.string.chinese_yuan));
                currencyBean.setShortName("CNY");
                currencyBean.setResId(R.mipmap.cn);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "EUR": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(4);
                currencyBean.setName(getString(R.string.euro));
                currencyBean.setShortName("EUR");
                currencyBean.setResId(R.mipmap.eur);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "GBP": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(5);
                currencyBean.setName(getString(R.string.great_britain_pound));
                currencyBean.setShortName("GBP");
                currencyBean.setResId(R.drawable.gbp);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "HKD": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(6);
                currencyBean.setName(getString(R.string.cong_kong_dollar));
                currencyBean.setShortName("HKD");
                currencyBean.setResId(R.mipmap.hong_kong);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "TWD": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(7);
                currencyBean.setName(getString(R.string.new_taiwan_dollar));
                currencyBean.setShortName("TWD");
                currencyBean.setResId(R.drawable.taiwan);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "CAD": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(8);
                currencyBean.setName(getString(R.string.canadian_dollar));
                currencyBean.setShortName("CAD");
                currencyBean.setResId(R.drawable.canadian);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "INR": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(9);
                currencyBean.setName(getString(R.string.indian_rupee));
                currencyBean.setShortName("INR");
                currencyBean.setResId(R.drawable.inr);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "IDR": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(10);
                currencyBean.setName(getString(R.string.indonesian_rupiah));
                currencyBean.setShortName("IDR");
                currencyBean.setResId(R.drawable.idr);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "JPY": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(11);
                currencyBean.setName(getString(R.string.japanese_yen));
                currencyBean.setShortName("JPY");
                currencyBean.setResId(R.mipmap.japan);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            } case "KRW": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(12);
                currencyBean.setName(getString(R.string.south_korean_won));
                currencyBean.setShortName("KRW");
                currencyBean.setResId(R.drawable.krw);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "MYR": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(14);
                currencyBean.setName(getString(R.string.Malaysian_ringgit));
                currencyBean.setShortName("MYR");
                currencyBean.setResId(R.drawable.myr);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "NZD": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(15);
                currencyBean.setName(getString(R.string.new_zealand_dollar));
                currencyBean.setShortName("NZD");
                currencyBean.setResId(R.mipmap.newzealand);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "SGD": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(17);
                currencyBean.setName(getString(R.string.singapore_dollar));
                currencyBean.setShortName("SGD");
                currencyBean.setResId(R.drawable.singapore);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "CHF": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(18);
                currencyBean.setName(getString(R.string.swiss_franc));
                currencyBean.setShortName("CHF");
                currencyBean.setResId(R.drawable.chf);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "THB": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(19);
                currencyBean.setName(getString(R.string.thai_baht));
                currencyBean.setShortName("THB");
                currencyBean.setResId(R.drawable.thb);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "PHP": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(20);
                currencyBean.setName(getString(R.string.philippine_peso));
                currencyBean.setShortName("PHP");
                currencyBean.setResId(R.drawable.php);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "MXN": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(34);
                currencyBean.setName(getString(R.string.mexican_peso));
                currencyBean.setShortName("MXN");
                currencyBean.setResId(R.drawable.mxn);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            } case "ZAR": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(36);
                currencyBean.setName(getString(R.string.south_african_rand));
                currencyBean.setShortName("ZAR");
                currencyBean.setResId(R.drawable.zar);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            } case "BRL": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(37);
                currencyBean.setName(getString(R.string.brazilian_real));
                currencyBean.setShortName("BRL");
                currencyBean.setResId(R.drawable.brl);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "VND": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(38);
                currencyBean.setName(getString(R.string.vietnamese_dong));
                currencyBean.setShortName("VND");
                currencyBean.setResId(R.drawable.vnd);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            // CNH uses the same flag resource as CNY, but it keeps its own id, name and short
            // code.
            case "CNH": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(39);
                currencyBean.setName(getString(R.string.lian_chinese_yuan));
                currencyBean.setShortName("CNH");
                currencyBean.setResId(R.mipmap.cn);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "BDT": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(40);
                currencyBean.setName(getString(R.string.bangladesh_taka));
                currencyBean.setShortName("BDT");
                currencyBean.setResId(R.drawable.bdt);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "LKR": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(41);
                currencyBean.setName(getString(R.string.sri_lanka_ruppee));
                currencyBean.setShortName("LKR");
                currencyBean.setResId(R.drawable.lkr);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "NPR": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(42);
                currencyBean.setName(getString(R.string.nepalese_rupee));
                currencyBean.setShortName("NPR");
                currencyBean.setResId(R.drawable.npr);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "ARS": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(43);
                currencyBean.setName(getString(R.string.argentine_peso));
                currencyBean.setShortName("ARS");
                currencyBean.setResId(R.drawable.ars);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "COP": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(78);
                currencyBean.setName(getString(R.string.colombian_peso));
                currencyBean.setShortName("COP");
                currencyBean.setResId(R.drawable.cop);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "PEN": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(124);
                currencyBean.setName(getString(R.string.peruvian_nuevo_sol));
                currencyBean.setShortName("PEN");
                currencyBean.setResId(R.drawable.pen);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "UYU": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(125);
                currencyBean.setName(getString(R.string.uruguayan_peso));
                currencyBean.setShortName("UYU");
                currencyBean.setResId(R.drawable.uyu);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }
            case "CLP": {
                CurrencyBean currencyBean = new CurrencyBean();
                currencyBean.setCurrencyId(126);
                currencyBean.setName(getString(R.string.chilean_peso));
                currencyBean.setShortName("CLP");
                currencyBean.setResId(R.drawable.clp);
                shownList.add(currencyBean);
                allList.add(currencyBean);
                break;
            }

            // Codes not listed above add no row and are otherwise ignored.
            default:
                break;
        }
    }

    /**
     * Appends every bean from allList whose display name or short code contains filterStr, ignoring
     * case, and keeps allList's order. An empty filter matches everything. Nothing is cleared here,
     * so the caller must empty shownList first.
     */
    private void getmDataSub(String filterStr) {
        // Walks allList in insertion order, so the filtered rows keep the order the config list
        // gave them.
        for (int i = 0; i < allList.size(); i++) {
            CurrencyBean currencyBean = allList.get(i);
            // Both sides are lowercased, and a match on either the name or the short code is
            // enough. For example, filter "cn" keeps the CNY and CNH rows because "cny" and "cnh"
            // contain it, plus any row whose localized name contains "cn".
            if (currencyBean.getName().toLowerCase().contains(filterStr.toLowerCase())|| currencyBean.getShortName().toLowerCase().contains(filterStr.toLowerCase())) {
                shownList.add(currencyBean);
            }
        }
    }

}
