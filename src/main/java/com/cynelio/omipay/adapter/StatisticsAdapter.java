/*
 * Binds statistic rows with a title, a dollar amount, a count and a percent; the count suffix
 * switches between people and deals by a flag that refresh sets before it redraws every row.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.StatisticsBean;

import java.text.DecimalFormat;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class StatisticsAdapter extends SuperAdapter<StatisticsBean> {

    private boolean isCustomer = true;
    /**
     * Up to two decimals with trailing zeros dropped: 12.5 prints as "12.5", 3.456 as "3.46" and
     * 10.0 as "10".
     */
    DecimalFormat df_AUD = new DecimalFormat("#.##");

    public StatisticsAdapter(Context context, List<StatisticsBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    /**
     * @param holder
     * @param viewType       如果重写getItemViewType，并根据viewType进行不同的控件初始化
     * @param layoutPosition
     * @param bean
     */
    @Override
    public void onBind(final SuperViewHolder holder, int viewType, int layoutPosition, final StatisticsBean bean) {
        holder.setText(R.id.tv_item_statistics_title, bean.getTitle());
        // The amount arrives as a string, so a non-numeric value makes Double.valueOf throw
        // NumberFormatException.
        holder.setText(R.id.tv_item_statistics_amount, "$ " + df_AUD.format(Double.valueOf(bean.getAmount())));
        if (isCustomer) {
            holder.setText(R.id.tv_item_statistics_counts, bean.getCounts() + " People");
        } else {
            holder.setText(R.id.tv_item_statistics_counts, bean.getCounts() + " deals");
        }
        holder.setText(R.id.tv_item_statistics_percent, bean.getPercent());
    }

    public void refresh(boolean isCustomer) {
        this.isCustomer = isCustomer;
        // Rebinds all rows so the new suffix shows at once without reloading data.
        notifyDataSetChanged();
    }
}
