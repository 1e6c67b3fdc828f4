/*
 * Binds one merchant application row. The status picks two icons, a label and a label color, and
 * the merchant name, country and time are filled in for every row. Status 0, 1 and 2 select the
 * resources named pending, pass and refuse respectively.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.graphics.Color;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.MerchantApplicationBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MerchantApplicationAdapter extends SuperAdapter<MerchantApplicationBean> {


    /**
     * Kept so onBind can resolve the localized status strings.
     */
    private Context mContext;

    public MerchantApplicationAdapter(Context context, List<MerchantApplicationBean> items, int layoutResId) {
        super(context, items, layoutResId);

        this.mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final MerchantApplicationBean item) {

        // Any status other than 0, 1 or 2 sets no icon, label or color, so a recycled holder keeps
        // the values from the row it last showed.
        switch (item.getStatus()) {
            case 0:
                holder.setImageResource(R.id.iv_item_application_status, R.drawable.iv_application_pending);
                holder.setImageResource(R.id.iv_item_application_enter, R.drawable.iv_application_pending_enter);
                holder.setText(R.id.tv_item_application_status, mContext.getString(R.string.pending_review));
                holder.setTextColor(R.id.tv_item_application_status, Color.parseColor("#999999"));
                break;
            case 1:
                holder.setImageResource(R.id.iv_item_application_status, R.drawable.iv_application_pass);
                holder.setImageResource(R.id.iv_item_application_enter, R.drawable.iv_application_pass_enter);
                holder.setText(R.id.tv_item_application_status, mContext.getString(R.string.passed_review));
                holder.setTextColor(R.id.tv_item_application_status, Color.parseColor("#40B682"));
                break;
            case 2:
                holder.setImageResource(R.id.iv_item_application_status, R.drawable.iv_application_refuse);
                holder.setImageResource(R.id.iv_item_application_enter, R.drawable.iv_application_refuse_enter);
                holder.setText(R.id.tv_item_application_status, mContext.getString(R.string.review_refused));
                holder.setTextColor(R.id.tv_item_application_status, Color.parseColor("#D20E25"));
                break;
            default:
                break;
        }
        holder.setText(R.id.tv_item_application_name, item.getMerchantName());
        holder.setText(R.id.tv_item_application_nationalty, item.getCountryName());
        holder.setText(R.id.tv_item_application_time, item.getTime());

    }

}
