/*
 * Binds transaction rows from TransferRecordBean: source time, a signed and colored amount, and
 * the transaction type name. The amount comes as a string and is parsed to a double to choose its
 * style and to format it.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.TransferRecordBean;
import com.cynelio.omipay.utils.OmipayUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class OmipayAccountDetailsAdapter  extends SuperAdapter<TransferRecordBean> {
    private Context mContext;
    public OmipayAccountDetailsAdapter(Context context, List<TransferRecordBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext=context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, TransferRecordBean item)
    {
        holder.setText(R.id.tv_item_all_transaction_time, OmipayUtils.getFormatDate(mContext, item.getSource_time()));
        // Double.valueOf throws on a non-numeric amount string. A value such as "12.5" is positive
        // and is shown as "+" plus the formatted money. Zero or negative values get no added sign
        // and the other color.
        if(Double.valueOf(item.getAmount())>0){
            // Context.getColor(int) needs API level 23 or higher.
            holder.setTextColor(R.id.tv_item_all_transaction_amount,mContext.getColor(R.color.color_333333));
            holder.setText(R.id.tv_item_all_transaction_amount,"+"+OmipayUtils.getFormatMoney(Double.valueOf(item.getAmount())));
        }else{
            holder.setTextColor(R.id.tv_item_all_transaction_amount,mContext.getColor(R.color.color_bg_btn));
            holder.setText(R.id.tv_item_all_transaction_amount,OmipayUtils.getFormatMoney(Double.valueOf(item.getAmount())));
        }
        holder.setText(R.id.tv_item_all_transaction_branch_name,item.getTransaction_type_name());
    }
}
