/*
 * Binds recipient-account picker rows: a currency code and color chosen by currency id, a personal
 * or company badge background chosen by type, and the beneficiary name.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.SingleAccountBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class SelectRecipientAccountAdapter extends SuperAdapter<SingleAccountBean> {
    private Context mContext;
    public SelectRecipientAccountAdapter(Context context, List<SingleAccountBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, SingleAccountBean item) {
        // Ids 1 to 4 map to AUD, USD, CNY and EUR with matching colors. Any other id sets nothing,
        // so a recycled row keeps its old currency text. getColor(int) needs API level 23.
        switch (item.getCurrencyId()) {
            case 1:
                holder.setText(R.id.tv_item_select_recipient_currency, "AUD");
                holder.setTextColor(R.id.tv_item_select_recipient_currency, mContext.getColor(R.color.color_au));
                break;
            case 2:
                holder.setText(R.id.tv_item_select_recipient_currency, "USD");
                holder.setTextColor(R.id.tv_item_select_recipient_currency, mContext.getColor(R.color.color_us));
                break;
            case 3:
                holder.setText(R.id.tv_item_select_recipient_currency, "CNY" );
                holder.setTextColor(R.id.tv_item_select_recipient_currency,mContext.getColor(R.color.color_cn));
                break;
            case 4:
                holder.setText(R.id.tv_item_select_recipient_currency,  "EUR");
                holder.setTextColor(R.id.tv_item_select_recipient_currency,mContext.getColor(R.color.color_eur));
                break;
        }
        // Type 1 (personal) and type 2 (company) pick the badge background. Other types leave the
        // previous background.
        switch (item.getType()){
            case 1://个人
                holder.setBackgroundResource(R.id.tv_item_select_recipient_short_name,R.mipmap.bg_personal);
                break;
            case 2://企业
                holder.setBackgroundResource(R.id.tv_item_select_recipient_short_name,R.mipmap.bg_company);
                break;
        }
        holder.setText(R.id.tv_item_select_recipient_name, item.getBeneficiary_name());

    }
}
