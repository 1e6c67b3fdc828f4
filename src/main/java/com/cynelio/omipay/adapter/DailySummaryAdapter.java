/*
 * Shows one statistics row per entry: the time text exactly as received, then the total amount,
 * merchant fee, refund amount and settle amount. Each amount appears as a localized label, then ":
 * ", then the money-formatted value.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.TransactionStatisticsBean;
import com.cynelio.omipay.utils.OmipayUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * 当日账单统计适配器
 */
public class DailySummaryAdapter extends SuperAdapter<TransactionStatisticsBean> {
    private Context context;

    /**
     * @param context      The context.
     * @param data         The items to show.
     * @param layoutId     The layout resource id of each item.
     */
    public DailySummaryAdapter(Context context, List<TransactionStatisticsBean> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, TransactionStatisticsBean item) {
        // The time is shown without parsing or reformatting, unlike the dates in the other
        // adapters.
        holder.setText(R.id.tv_item_daily_summary_time,item.getTime());
        holder.setText(R.id.tv_item_daily_summary_total_amount,context.getString(R.string.total_gross_amount)+": "+OmipayUtils.getFormatMoney(item.getPaymentAmount()));
        // The merchant-fee line shows the item's rate value, formatted as money like the other
        // amounts.
        holder.setText(R.id.tv_item_daily_summary_merchant_fee,context.getString(R.string.clear_merchant_fee)+": "+OmipayUtils.getFormatMoney(item.getRate()));
        holder.setText(R.id.tv_item_daily_summary_refund_amount,context.getString(R.string.total_refund_amount)+": "+OmipayUtils.getFormatMoney(item.getRefundAmount()));
        holder.setText(R.id.tv_item_daily_summary_receivable_amount,context.getString(R.string.settle_amount)+": "+OmipayUtils.getFormatMoney(item.getReceiveAmount()));
    }
}
