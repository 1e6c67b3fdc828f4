/*
 * Read-only rows that show a FeeRateBean's channel name and its four rates as percentages.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.FeeRateBean;

import java.text.DecimalFormat;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class FeeRateAdapter extends SuperAdapter<FeeRateBean> {

    private Context mContext;
    public FeeRateAdapter(Context context, List<FeeRateBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.mContext = context;
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, int layoutPosition, FeeRateBean item) {

        holder.setText(R.id.tv_item_fee_rate_name, item.getPayment_channel_name());
        holder.setText(R.id.tv_item_fee_rate_online, getFormatRate(item.getOnline_rate()));
        holder.setText(R.id.tv_item_fee_rate_offline, getFormatRate(item.getOffline_rate()));
        holder.setText(R.id.tv_item_fee_rate_OmiGo_rate, getFormatRate(item.getB2b2c_rate()));
        holder.setText(R.id.tv_item_fee_rate_OmiCommerce_rate, getFormatRate(item.getB2b_rate()));

    }

    /**
     * Multiplies the fraction by 100 and formats it with the pattern "0.00"; for example, 0.006
     * gives "0.60". The symbols come from the default locale, so the separator can differ from the
     * US-fixed "." used in EditFeeRateAdapter.
     */
    private String getFormatRate(Double originalRate) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(originalRate * 100);
    }
}
