/*
 * Binds transaction risk-control rows from RiskOrderBean: branch, amount with currency, time, and
 * a colored review status. Null items are skipped.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.graphics.Color;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.RiskOrderBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * 交易风控adapter
 */
public class RiskOrderAdapter extends SuperAdapter<RiskOrderBean> {
    /**
     * Used only to look up status strings.
     */
    private Context mContext;

    public RiskOrderAdapter(Context context, List<RiskOrderBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, RiskOrderBean item) {
        // A null item leaves the recycled row's views as they were.
        if (item != null) {
            holder.setText(R.id.tv_item_risk_order_branch_name, item.getBranch());
            // Amount and currency are joined with no separator, so 100 and "AUD" become "100AUD".
            holder.setText(R.id.tv_item_risk_order_amount, item.getGross_amount() + item.getCurrency());
            holder.setText(R.id.tv_item_risk_order_time, item.getTime());
            // Only statuses 1, 2 and 3 set the label and color. Any other value leaves the
            // previous row's status text and color in place.
            switch (item.getStatus()) {
                case 1://待审核
                    holder.setText(R.id.tv_item_risk_order_status, mContext.getString(R.string.risk_unreviewed));
                    // Color.parseColor accepts "#RRGGBB" strings like this one.
                    holder.setTextColor(R.id.tv_item_risk_order_status, Color.parseColor("#EAB431"));
                    break;
                case 2://通过
                    holder.setText(R.id.tv_item_risk_order_status, mContext.getString(R.string.risk_passed));
                    holder.setTextColor(R.id.tv_item_risk_order_status, Color.parseColor("#27C886"));
                    break;
                case 3://拒绝
                    holder.setText(R.id.tv_item_risk_order_status, mContext.getString(R.string.risk_refused));
                    holder.setTextColor(R.id.tv_item_risk_order_status, Color.parseColor("#DB3644"));
                    break;
            }
        }
    }
}
