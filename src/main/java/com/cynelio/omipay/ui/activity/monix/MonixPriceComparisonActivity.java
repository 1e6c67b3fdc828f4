/*
 * Shows how much the recipient receives through Monix next to what each bank rate in the intent
 * would yield for the same transfer. initData reads amounts, currencies, a savings label and a
 * serialized bank-rate list from the intent. It builds one Monix row followed by one row per bank
 * and hands them to a CommonAdapter on the list view. initUI wires back navigation and a compact
 * title bar that is shown only after the page has scrolled a little. onCreate binds the annotated
 * views through ButterKnife.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CommonAdapter;
import com.cynelio.omipay.adapter.ViewHolder;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.BankRateBean;
import com.cynelio.omipay.bean.ComparsePriceBean;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MYListView;

import java.util.ArrayList;
import java.util.List;

public class MonixPriceComparisonActivity extends BaseActivity {

    @BindView(R.id.tv_comparse_price_title)
    TextView tvComparsePriceTitle;
    @BindView(R.id.ll_comparse_price_title)
    LinearLayout llComparsePriceTitle;
    @BindView(R.id.toolbar_comparse_price)
    Toolbar toolbarComparsePrice;
    @BindView(R.id.tv_comparse_price_second_title)
    TextView tvComparsePriceSecondTitle;
    @BindView(R.id.tv_comparse_price_amount)
    TextView tvComparsePriceAmount;
    @BindView(R.id.tv_comparse_price_currency)
    TextView tvComparsePriceCurrency;
    @BindView(R.id.lv_comparse_price)
    MYListView lvComparsePrice;
    @BindView(R.id.nsv_comparse_price)
    NestedScrollView nsvComparsePrice;

    /**
     * Read in initData and subtracted from the send amount before each bank's exchange rate is
     * applied.
     */
    private Double mFeeAmount;//费用
    /**
     * Holds the Monix row at index 0, then the banks in the order of the intent list; the adapter
     * reads directly from this list.
     */
    private List<ComparsePriceBean> mComparsePriceList = new ArrayList<>();
    private CommonAdapter<ComparsePriceBean> commonAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_monix_price_comparison;
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        hideToolBar();
        hideLoadingView();
        toolbarComparsePrice.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen with a slide-out animation rather than the default transition.
                finish();
                overridePendingTransition(R.anim.bottom_silent, R.anim.bottomview_anim_exit);
            }
        });

        nsvComparsePrice.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY arrives in pixels and is converted with px2dip; the compact title is
                // visible only while that value is above 20, and a value of exactly 20 keeps it
                // hidden.
                if (DisplayUtils.px2dip(MonixPriceComparisonActivity.this, scrollY) > 20) {
                    llComparsePriceTitle.setVisibility(View.VISIBLE);
                } else {
                    llComparsePriceTitle.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void initData() {
        // A missing string extra yields null, and a missing amount falls back to the 0.00 defaults
        // given here.
        String sendCurrency = getIntent().getStringExtra("SendCurrency");//货币
        String collectionCurrency = getIntent().getStringExtra("CollectionCurrency");//收款货币
        Double sendAmount = getIntent().getDoubleExtra("SendAmount", 0.00);//转账金额
        mFeeAmount = getIntent().getDoubleExtra("FeeAmount", 0.00);//转账费用
        Double collectionAmount = getIntent().getDoubleExtra("CollectionAmount", 0.00);//收款金额
        String saveMoney = getIntent().getStringExtra("SaveMoney");//省钱
        tvComparsePriceAmount.setText(saveMoney);
        tvComparsePriceCurrency.setText(collectionCurrency);

        // Unchecked cast of the serialized extra; each element is read below as a BankRateBean.
        List<BankRateBean> bankRateList = (List<BankRateBean>) getIntent().getSerializableExtra("BankRateList");

        //设置提示信息
        String language =
        (String) SPUtils.get(this, "language", "English");
        // The stored language falls back to "English"; any other stored value selects the Chinese
        // wording.
        String informantion;
        String statement;
        if(language.equals("English")){
            informantion = "Tap into a network of premium liquidity providers, delivering access to a range of competitive rates around the world.If you send ";
            statement = " , the recipient gets below";
        }else {
            informantion = "利用优质流动性提供商网络，提供全球范围内具有竞争力的价格.如果您汇款";
            statement = "，下方为预计收款金额.";
        }

        // The last two arguments are the offsets where the formatted send amount plus send
        // currency starts and ends inside the sentence. For example, a 10-character prefix
        // followed by "100.00AUD" gives offsets 10 and 19.
        MonixUtils.setDifferentStyleText(tvComparsePriceSecondTitle,
        informantion + MonixUtils.getFormatMoney(sendAmount) + sendCurrency + statement, false,
        0, 0, R.color.color_333333, informantion.length(),
        (informantion + MonixUtils.getFormatMoney(sendAmount) + sendCurrency).length());

        //数据处理
        ComparsePriceBean bean = new ComparsePriceBean();
        // The Monix row shows the collection amount taken from the intent, and its margin column
        // shows the best-price string instead of a number.
        bean.setName("Monix");
        bean.setTotalAmount(MonixUtils.getFormatMoney(collectionAmount) + " " + collectionCurrency);
        bean.setMarginAmount(getString(R.string.best_price));
        mComparsePriceList.add(bean);

        //竞品数据处理
        for (int i = 0; i < bankRateList.size(); i++) {
            ComparsePriceBean bean1 = new ComparsePriceBean();
            BankRateBean bankRateBean = bankRateList.get(i);
            bean1.setName(bankRateBean.getBank_code());

            // Each bank is given the same net principal, calculated as (send - fee) * rate. For a
            // send of 1000, a fee of 10 and a rate of 0.6, this is 594; against a Monix collection
            // of 600, the margin is 594 - 600 = -6 before formatting.
            Double alreadyCollectionAmount =
            (sendAmount - mFeeAmount) * bankRateBean.getExchange_rate();
            bean1.setTotalAmount(
            MonixUtils.getFormatMoney(alreadyCollectionAmount) + " " + collectionCurrency);
            bean1.setMarginAmount(
            MonixUtils.getFormatMoney(alreadyCollectionAmount - collectionAmount) + " "
            + collectionCurrency);
            mComparsePriceList.add(bean1);
        }

        commonAdapter = new CommonAdapter<ComparsePriceBean>(this, mComparsePriceList,
        R.layout.item_activity_comparse_price) {
            @Override
            public void convertPosition(ViewHolder holder, ComparsePriceBean bean,int positon) {
                holder.setText(R.id.tv_item_comparse_price_name, bean.getName());
                holder.setText(R.id.tv_item_comparse_price_total_amount,
                bean.getTotalAmount());
                holder.setText(R.id.tv_item_comparse_price_margin_amount,
                bean.getMarginAmount());
                // The Monix row is recognised by its name. Both branches set the arrow visibility
                // and margin colour explicitly, because recycled rows keep whatever the previous
                // row set.
                if(bean.getName().equals("Monix")){
                    holder.setVisibility(R.id.iv_item_comparse_price_drop,View.GONE);
                    holder.setTextColor(R.id.tv_item_comparse_price_margin_amount,
                    Color.parseColor("#27C464"));
                }else {
                    holder.setVisibility(R.id.iv_item_comparse_price_drop,View.VISIBLE);
                    holder.setTextColor(R.id.tv_item_comparse_price_margin_amount,
                    Color.parseColor("#000000"));
                }
                // Sets the logo last, using the row's name as the key.
                setBackgroundIv(bean.getName(),holder);
            }
        };
        lvComparsePrice.setAdapter(commonAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields once the base class has finished its own creation work.
        ButterKnife.bind(this);
    }

    /**
     * Chooses a logo by exact, case-sensitive name match for five names; for any other name
     * nothing is set, so the image view keeps what it showed before.
     */
    private void setBackgroundIv(String name,ViewHolder holder){
        if (name.equals("Monix")) {
            holder.setImageResource(R.id.iv_item_comparse_price,
            R.drawable.monix);
        }
        if (name.equals("ANZ")) {
            holder.setImageResource(R.id.iv_item_comparse_price,
            R.drawable.iv_anz);
        }
        if (name.equals("CBA")) {
            holder.setImageResource(R.id.iv_item_comparse_price,
            R.drawable.iv_cba);
        }
        if (name.equals("NAB")) {
            holder.setImageResource(R.id.iv_item_comparse_price,
            R.drawable.iv_nab);
        }
        if (name.equals("WESTPAC")) {
            holder.setImageResource(R.id.iv_item_comparse_price,
            R.drawable.iv_westpac);
        }
    }


}
