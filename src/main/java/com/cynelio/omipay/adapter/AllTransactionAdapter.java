/*
 * Binds TransactionRecordBean rows in a transaction list. The channel icon is picked by matching
 * the record's payment_channel_id against a channel list stored through SPUtils. The row shows the
 * note only when it has content, along with the branch name and the formatted date. The amount
 * gets a sign and colour chosen by the turnover type.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.view.View;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.PaymentChannelBean;
import com.cynelio.omipay.bean.TransactionRecordBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class AllTransactionAdapter extends SuperAdapter<TransactionRecordBean> {
    private Context mContext;


    public AllTransactionAdapter(Context context, List<TransactionRecordBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.mContext = context;
    }



    /**
     * 根据支付渠道类型显示图标
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final TransactionRecordBean bean) {

        // The channel list is read from SPUtils on every bind. If it is null, no icon is shown.
        List<PaymentChannelBean> paymentChannelBeans = (List<PaymentChannelBean>) SPUtils.getBean(mContext, "PaymentChannelList");
        // Cleared first so that a recycled row shows no icon when no channel matches.
        holder.setImageResource(R.id.iv_item_all_transaction, 0);
        if (paymentChannelBeans!=null){
            // The loop does not stop at a match. If several entries share the id, the last one
            // with a known type sets the icon.
            for (int i = 0 ;i<paymentChannelBeans.size();i++){
                PaymentChannelBean paymentChannelBean = paymentChannelBeans.get(i);

                String id = paymentChannelBean.getId();

                // 支付渠道类型(1微信 2支付宝 4信用卡 5/7银联)


                int type = paymentChannelBean.getType();

                // equals is called on the record's channel id, so that id must be non-null.
                if (bean.getPayment_channel_id().equals(id)) {
                    switch (type) {
                        case 1:
                            holder.setImageResource(R.id.iv_item_all_transaction, R.drawable.iv_wechat_transaction);
                            break;
                        case 2:
                            holder.setImageResource(R.id.iv_item_all_transaction, R.drawable.iv_alipay_transaction);
                            break;
                        case 4:
                            holder.setImageResource(R.id.iv_item_all_transaction, R.drawable.iv_cardpay_transaction);
                            break;
                        case 5:
                        case 7:
                            holder.setImageResource(R.id.iv_item_all_transaction, R.drawable.iv_yinlian_transaction);
                            break;

                        default:
                            break;
                    }
                }
            }

        }


        String note = bean.getNote();


        // Hidden for an empty note and for the literal text "null". Otherwise the note is shown.
        // The note itself must be non-null.
        if (note.equals("")||note.equals("null")){
            holder.setVisibility(R.id.fl_item_all_transaction_note,View.GONE);
        }else {
            holder.setVisibility(R.id.fl_item_all_transaction_note,View.VISIBLE);
            holder.setText(R.id.tv_item_all_transaction_note,note);
        }
        holder.setText(R.id.tv_item_all_transaction_branch_name, bean.getBranch_name());
        holder.setText(R.id.tv_item_all_transaction_time, OmipayUtils.getFormatDate(mContext,bean.getTransaction_datetime()));
        // Pay amounts get "+" in dark text, and Refund amounts get "-" in the button colour. Other
        // turnover types set neither the amount text nor its colour.
        switch (bean.getTurnover_type()) {
            case Constants.Account_Type_Pay://Received
                holder.setTextColor(R.id.tv_item_all_transaction_amount,mContext.getColor(R.color.color_333333));
                holder.setText(R.id.tv_item_all_transaction_amount, "+"+ OmipayUtils.getFormatMoney(Double.valueOf(bean.getAmount())));

                break;
            case Constants.Account_Type_Refund://Sent
                holder.setTextColor(R.id.tv_item_all_transaction_amount,mContext.getColor(R.color.color_bg_btn));
                holder.setText(R.id.tv_item_all_transaction_amount,"-"+ OmipayUtils.getFormatMoney(Double.valueOf(bean.getAmount())));


                break;
            default:
                break;
        }

    }


}
