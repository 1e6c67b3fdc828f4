/*
 * Binds transaction history rows. Each row shows the time as received and a channel icon, found by
 * looking up the row's channel id in the channel list stored in shared preferences. The turnover
 * type picks the title and a signed amount: payments show a plus sign and refunds a minus sign
 * before the raw amount string.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.PaymentChannelBean;
import com.cynelio.omipay.bean.TransactionRecordBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.utils.SPUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class TransactionRecordAdapter extends SuperAdapter<TransactionRecordBean> {

    private Context mContext;

    public TransactionRecordAdapter(Context context, List<TransactionRecordBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
        mContext = context;
    }

    /**
     * @param holder
     * @param viewType       如果重写getItemViewType，并根据viewType进行不同的控件初始化
     * @param layoutPosition
     * @param bean
     */
    @Override
    public void onBind(final SuperViewHolder holder, int viewType, int layoutPosition, final TransactionRecordBean bean) {
        holder.setText(R.id.tv_item_transaction_record_time, bean.getTransaction_datetime());

        /*支付渠道切换。 1.微信 2.支付宝 4.嗖嗖钱包渠道(cardpay) 5.银联*/
        List<PaymentChannelBean> paymentChannelList = (List<PaymentChannelBean>)
                SPUtils.getBean(mContext, "PaymentChannelList");
        // Clears the icon first because holders are reused; without this, a row with no matching
        // channel or an unknown type would keep the previous row's icon.
        holder.setImageResource(R.id.iv_item_home_transaction_record_channel, 0);
        if(paymentChannelList != null){
            for(int i=0;i<paymentChannelList.size();i++){
                PaymentChannelBean  paymentChannelBean = paymentChannelList.get(i);
                String id =paymentChannelBean.getId();
                int type = paymentChannelBean.getType();
                // Rows match by channel id. If several entries share an id, the last match sets
                // the icon. If none match, no icon is shown.
                if(bean.getPayment_channel_id().equals(id)){
                    // Only types 1, 2, 4 and 5 map to icons; type 3 or any other value leaves the
                    // icon cleared.
                    switch(type){
                        case 1:
                            holder.setImageResource(R.id.iv_item_home_transaction_record_channel, R.mipmap.wx);
                            break;
                        case 2:
                            holder.setImageResource(R.id.iv_item_home_transaction_record_channel, R.mipmap.zfb);
                            break;
                        case 4:
                            holder.setImageResource(R.id.iv_item_home_transaction_record_channel, R.mipmap.iv_cardpay);
                            break;
                        case 5:
                            holder.setImageResource(R.id.iv_item_home_transaction_record_channel, R.mipmap.iv_yinlian);
                            break;
                    }
                }
            }
        }


        /*交易方式*/

        int turnover_type = bean.getTurnover_type();
        // Only the pay and refund constants set the title and amount; other turnover types leave
        // both views unwritten.
        switch(turnover_type){
            case Constants.Account_Type_Pay:
                holder.setText(R.id.tv_item_transaction_record_title, "Payment");
                // The amount is prefixed as text, not formatted, so a value of 25.00 shows as
                // "+25.00", and as "-25.00" for a refund.
                holder.setText(R.id.tv_item_transaction_record_amount, "+"+bean.getAmount());
                break;
            case Constants.Account_Type_Refund:
                holder.setText(R.id.tv_item_transaction_record_title, "Refund");
                holder.setText(R.id.tv_item_transaction_record_amount, "-"+bean.getAmount());
                break;
        }
    }
}
