/*
 * Screen comparing the amount a recipient gets through Omipay with bank rates passed in the
 * launching intent. initData builds a highlighted summary line and then a list. The list has a
 * fixed Omipay row first, followed by one row per BankRateBean with its converted total and its
 * difference from the current rate. A CommonAdapter renders each row; the name column decides both
 * the drop-icon visibility and the logo chosen by setBackgroundIv.
 */
package com.cynelio.omipay.ui.activity.send;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CommonAdapter;
import com.cynelio.omipay.adapter.ViewHolder;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.BankRateBean;
import com.cynelio.omipay.bean.ComparsePriceBean;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ComparsePriceActivity extends BaseActivity {

    @BindView(R.id.lv_comparse_price)
    ListView lvComparsePrice;
    @BindView(R.id.tv_comparse_price_tips)
    TextView tvComparsePriceTips;
    private List<ComparsePriceBean> mComparsePriceList = new ArrayList<>();
    private CommonAdapter<ComparsePriceBean> commonAdapter;
    private String mCollectionCurrencyId;
    private String mSendCurrencyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comparse_price;
    }

    // 设置沉浸式状态栏颜色
    @Override
    public void initUI() {
        hideToolBar();
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {
        String CollectionCurrency = getIntent().getStringExtra("CollectionCurrency");
        // Absent extras default to 0, which would make every computed total and margin 0.
        Double sendAmount = getIntent().getDoubleExtra("SendAmount", 0);// 发送的金额
        Double currentExchangeRate = getIntent().getDoubleExtra("CurrentExchangeRate", 0);// 当前汇率
        String collectionAmount = getIntent().getStringExtra("CollectionAmount");//收款金额
        List<BankRateBean> comparsePriceList = (List<BankRateBean>) getIntent().getSerializableExtra("ComparsePriceList");
        String language = (String) SPUtils.get(ComparsePriceActivity.this, "language", "English");
        // Any stored language other than "English" gets the Chinese text.
        if(language.equals("English")){
            String s = "Tap into a network of premium liquidity providers, delivering access to a range of competitive rates around the world." +
                    "If you send "+OmipayUtils.getFormatMoney(sendAmount)+"AUD , the recipient gets below.";
            SpannableString spannableString = new SpannableString(s);
            // The span offsets pick out exactly the formatted amount. The fixed text before it is
            // 118 characters plus "If you send " (12), so it starts at 130, and the suffix "AUD ,
            // the recipient gets below." is 31 characters. Any wording change must update both
            // numbers.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00CD80")),130,spannableString.length()-31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvComparsePriceTips.setText(spannableString);
        }else{
            String s = "利用优质流动性提供商网络，提供全球范围内具有竞争力的价格."+
                    "如果您汇款"+OmipayUtils.getFormatMoney(sendAmount)+"AUD，下方为预计收款金额.";
            SpannableString spannableString = new SpannableString(s);
            // Same scheme for the Chinese text: the prefix is 29 + 5 = 34 characters and the
            // suffix "AUD，下方为预计收款金额." is 14.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00CD80")),34,spannableString.length()-14,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvComparsePriceTips.setText(spannableString);
        }
        // The Omipay row shows the received amount as passed in, not recomputed, with the "best
        // price" label in place of a margin.
        ComparsePriceBean bean1 = new ComparsePriceBean();
        bean1.setName("Omipay");
        bean1.setTotalAmount(collectionAmount + " " + CollectionCurrency);
        bean1.setMarginAmount(getString(R.string.best_price));
        mComparsePriceList.add(bean1);
        for (int i = 0; i < comparsePriceList.size(); i++) {
            ComparsePriceBean bean = new ComparsePriceBean();
            BankRateBean bankRateBean = comparsePriceList.get(i);
            bean.setName(bankRateBean.getBank_code());
            // Total is the send amount times the bank's rate, e.g. 1000 × 4.60 = 4600 before
            // formatting.
            bean.setTotalAmount(OmipayUtils.getFormatMoney(sendAmount * bankRateBean.getExchange_rate()) + " " + CollectionCurrency);
            // Margin is the send amount times the bank rate minus the current rate. With a current
            // rate of 4.70, 1000 × (4.60 − 4.70) = −100, so banks that pay less give negative
            // margins.
            bean.setMarginAmount(OmipayUtils.getFormatMoney(sendAmount * (bankRateBean.getExchange_rate() - currentExchangeRate)) + " " + CollectionCurrency);
            mComparsePriceList.add(bean);
        }
        commonAdapter = new CommonAdapter<ComparsePriceBean>(ComparsePriceActivity.this, mComparsePriceList, R.layout.item_activity_comparse_price) {
            @Override
            public void convertPosition(ViewHolder viewHolder, ComparsePriceBean comparsePriceBean, int position) {
                viewHolder.setText(R.id.tv_item_comparse_price_name, comparsePriceBean.getName());
                viewHolder.setText(R.id.tv_item_comparse_price_total_amount, comparsePriceBean.getTotalAmount());
                viewHolder.setText(R.id.tv_item_comparse_price_margin_amount, comparsePriceBean.getMarginAmount());
                // Only the Omipay row hides the drop icon; this is matched by name, so a bank code
                // equal to "Omipay" would be treated the same.
                if (comparsePriceBean.getName().equals("Omipay")) {
                    viewHolder.setVisibility(R.id.iv_item_comparse_price_drop, View.GONE);
                } else {
                    viewHolder.setVisibility(R.id.iv_item_comparse_price_drop, View.VISIBLE);
                }
                setBackgroundIv(comparsePriceBean.getName(), viewHolder);
            }
        };
        lvComparsePrice.setAdapter(commonAdapter);
        lvComparsePrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @OnClick({R.id.fl_comparse_price_back, R.id.iv_comparse_price_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_comparse_price_back:
                finish();
                break;
        }
    }

    /**
     * Maps the five known names to logos. Any other bank code leaves the row's image unchanged, so
     * a recycled row may keep an earlier logo.
     */
    private void setBackgroundIv(String bankCode, ViewHolder viewHolder) {
        if (bankCode.equals("Omipay")) {
            viewHolder.setImageResource(R.id.iv_item_comparse_price, R.drawable.iv_comparse_price_omipay);
        }
        if (bankCode.equals("ANZ")) {
            viewHolder.setImageResource(R.id.iv_item_comparse_price, R.drawable.iv_anz);
        }
        if (bankCode.equals("CBA")) {
            viewHolder.setImageResource(R.id.iv_item_comparse_price, R.drawable.iv_cba);
        }
        if (bankCode.equals("NAB")) {
            viewHolder.setImageResource(R.id.iv_item_comparse_price, R.drawable.iv_nab);
        }
        if (bankCode.equals("WESTPAC")) {
            viewHolder.setImageResource(R.id.iv_item_comparse_price, R.drawable.iv_westpac);
        }
    }
}
