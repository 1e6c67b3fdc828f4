/*
 * Binds one transaction row on the home screen: timeline connector lines, a shortened timestamp,
 * the currency, a payment-channel icon, an optional note, and a signed amount with a title. The
 * channel icon is found by matching the record's channel id against a channel list read from
 * SPUtils under "PaymentChannelList" on every bind. setDisplayBranchName chooses between the
 * branch name and a fixed "Payment" or "Refund" label, and the choice applies from the next bind
 * onward.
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

import java.text.SimpleDateFormat;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HomeTransactionRecordAdapter extends SuperAdapter<TransactionRecordBean> {

    private Context mContext;
    /**
     * The same list given to the base adapter; onBind uses it only to recognise the last row.
     */
    private List<TransactionRecordBean> mList;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Starts true, so rows show branch names until setDisplayBranchName(false) is called.
     */
    private boolean isDisplayBranchName = true;

    public HomeTransactionRecordAdapter(Context context, List<TransactionRecordBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.mContext = context;
        this.mList = items;
    }

    public boolean isDisplayBranchName() {
        return isDisplayBranchName;
    }

    public void setDisplayBranchName(boolean displayBranchName) {
        isDisplayBranchName = displayBranchName;
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, final int layoutPosition, final TransactionRecordBean item) {

        // The first row hides its upper connector and the last row hides its lower one, so the
        // timeline starts and ends at the edges of the list. A list of one row hides both.
        if (layoutPosition == 0) {
            holder.setVisibility(R.id.line_top_home, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.line_top_home, View.VISIBLE);
        }

        if (layoutPosition == mList.size() - 1) {
            holder.setVisibility(R.id.line_bottom_home, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.line_bottom_home, View.VISIBLE);
        }


        // For a value in yyyy-MM-dd HH:mm:ss form, substring(5, 16) keeps characters 5 to 15,
        // which is the MM-dd HH:mm part. The string must be at least 16 characters long or
        // substring throws.
        holder.setText(R.id.tv_item_home_transaction_record_time, "[" + item.getTransaction_datetime().substring(5, 16) + "]");

        holder.setText(R.id.tv_item_home_transaction_record_currency, item.getCurrency());


        // Read from storage on each bind. When nothing is stored, the channel image is left as it
        // was.
        List<PaymentChannelBean> paymentChannelBeanList = (List<PaymentChannelBean>)
                SPUtils.getBean(mContext, "PaymentChannelList");

        if (paymentChannelBeanList != null) {

            for (int i = 0; i < paymentChannelBeanList.size(); i++) {
                PaymentChannelBean channelBean = paymentChannelBeanList.get(i);
                String id = channelBean.getId();
                int type = channelBean.getType();

                // The loop keeps going after a match, so if two channels share an id the later one
                // decides the icon. Types 1, 2, 4 and 5 each pick an icon; any other type leaves
                // the image unchanged.
                if (item.getPayment_channel_id().equals(id)) {
                    switch (type) {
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
                        default:
                            break;
                    }
                }

            }
        }


        // A null note, an empty string and the literal text "null" all clear the note text and
        // hide the note icon. Only other values are displayed.
        if (item.getNote() == null) {
            holder.setText(R.id.tv_item_home_transaction_record_note, "");
            holder.setVisibility(R.id.iv_item_home_transaction_record_note, View.GONE);
        } else if (item.getNote().equals("") || item.getNote().equals("null")) {
            holder.setText(R.id.tv_item_home_transaction_record_note, "");
            holder.setVisibility(R.id.iv_item_home_transaction_record_note, View.GONE);
        } else {
            holder.setVisibility(R.id.iv_item_home_transaction_record_note, View.VISIBLE);
            holder.setText(R.id.tv_item_home_transaction_record_note, item.getNote());
        }
        // Pay records show a "+" prefix and refund records a "-" prefix. Any other type sets
        // neither the title nor the amount. The amount string goes through Double.valueOf, so a
        // non-numeric value throws NumberFormatException.
        switch (item.getTurnover_type()) {
            case Constants.Account_Type_Pay:
                if (isDisplayBranchName) {
                    holder.setText(R.id.tv_item_home_transaction_record_branch_name, item.getBranch_name());
                } else {
                    holder.setText(R.id.tv_item_home_transaction_record_branch_name, "Payment");
                }
                holder.setText(R.id.tv_item_home_transaction_record_amount, "+" + OmipayUtils.getFormatMoney(Double.valueOf(item.getAmount())));
                break;
            case Constants.Account_Type_Refund:
                if (isDisplayBranchName) {
                    holder.setText(R.id.tv_item_home_transaction_record_branch_name, item.getBranch_name());
                } else {
                    holder.setText(R.id.tv_item_home_transaction_record_branch_name, "Refund");
                }
                holder.setText(R.id.tv_item_home_transaction_record_amount, "-" + OmipayUtils.getFormatMoney(Double.valueOf(item.getAmount())));
                break;
            default:
                break;
        }

    }

}
