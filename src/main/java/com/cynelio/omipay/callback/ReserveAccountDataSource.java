/*
 * Supplies a reserve account's turnover records to a docking list, grouped under date headers.
 * Data is built with addGroup followed by addChild, which appends to the newest group, and reset
 * with clearGroup plus clearChild. Header rows show only a localized date. Child rows show a
 * title, a signed amount and a note marker. Their icon comes from the turnover type, or from the
 * cached payment channel list when the type is none of the five known ones.
 */
package com.cynelio.omipay.callback;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.PaymentChannelBean;
import com.cynelio.omipay.bean.TransactionRecordBean;
import com.cynelio.omipay.bean.TurnoverAccountHeadBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.utils.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ReserveAccountDataSource implements IDockingAdapterDataSource {

    private Context mContext;
    /**
     * Timestamp pattern of the header bean; a header whose time does not match keeps the previous
     * date text.
     */
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * English header date, used when the stored language is English or unset.
     */
    SimpleDateFormat enDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
    SimpleDateFormat zhDateFormet = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Headers keyed 0, 1, 2 and so on, in the order addGroup accepted them.
     */
    private HashMap<Integer, TurnoverAccountHeadBean> mGroups = new HashMap<>();
    /**
     * Turnover records per group, under the same key as their header.
     */
    private SparseArray<List<TransactionRecordBean>> mGroupData = new SparseArray<>();

    /**
     * Key that addChild appends to; -1 until the first group is added.
     */
    private int mCurrentGroup = -1;

    public ReserveAccountDataSource(Context context) {
        mContext = context;
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Missing groups count as zero children.
        if (mGroupData.get(groupPosition) != null) {
            return mGroupData.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public TurnoverAccountHeadBean getGroup(int groupPosition) {
        return mGroups.get(groupPosition) != null ? mGroups.get(groupPosition) : null;
    }

    @Override
    public TransactionRecordBean getChild(int groupPosition, int childPosition) {
        TransactionRecordBean child = null;
        if (mGroupData.get(groupPosition) != null) {
            List<TransactionRecordBean> list = mGroupData.get(groupPosition);
            // Out-of-range positions give null.
            if (childPosition >= 0 && childPosition < list.size()) {
                child = list.get(childPosition);
            }
        }
        return child;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (groupPosition >= 0) {
            if (mGroups.containsKey(groupPosition)) {
                TurnoverAccountHeadBean entity = mGroups.get(groupPosition);
                View view;
                if (convertView == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_turnover_account_head, parent, false);
                } else {
                    view = convertView;
                }
                TextView time = view.findViewById(R.id.tv_item_turnover_account_head_time);
                TextView balance = view.findViewById(R.id.tv_item_turnover_account_head_balance);
                // Reserve headers show only the date; the balance field stays hidden.
                balance.setVisibility(View.GONE);
                try {
                    // On a parse failure the exception is logged and the row keeps its earlier
                    // text.
                    Date date = setDateFormet.parse(entity.getTime());
                    // Anything other than the exact value English, including the Chinese settings,
                    // gets the yyyy-MM-dd form.
                    if (((String) SPUtils.get(mContext, "language", "English")).equals("English")) {
                        time.setText(enDateFormat.format(date));
                    } else {
                        time.setText(zhDateFormet.format(date));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return view;
            }
        }

        return null;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {
        List<TransactionRecordBean> list = mGroupData.get(groupPosition);
        final TransactionRecordBean entity = list.get(childPosition);
        if (list != null && childPosition >= 0 && childPosition <= list.size()) {
            View view;
            if (convertView == null) {
                // A recycled row is refilled in place, so every field the branches below do not
                // set keeps the previous row's content.
                view = LayoutInflater.from(mContext).inflate(R.layout.item_clear_account, parent, false);
            } else {
                view = convertView;
            }
            TextView title = view.findViewById(R.id.tv_item_clear_account_title);
            TextView amount = view.findViewById(R.id.tv_item_clear_account_amount);
            ImageView channel = view.findViewById(R.id.iv_item_clear_account_channel);
            ImageView note = view.findViewById(R.id.iv_item_clear_account_note);

            // The note marker is hidden both for an empty note and for the literal text null.
            if (entity.getNote().equals("null") || entity.getNote().equals("")) {
                note.setVisibility(View.GONE);
            } else {
                note.setVisibility(View.VISIBLE);
            }
            // Pick the channel icon from the cached payment channel list
            channel.setImageDrawable(null);
            // Reads the channel list saved in preferences; without it the icon stays cleared
            // unless the turnover type sets one.
            List<PaymentChannelBean> paymentChannels = (List<PaymentChannelBean>) SPUtils.getBean(mContext, "PaymentChannelList");
            if (paymentChannels != null) {
                // The loop does not stop at a match, so when several channels share an id the last
                // one sets the icon. Channel types other than 1, 2, 4 and 5 leave no icon.
                for (int i = 0; i < paymentChannels.size(); i++) {
                    PaymentChannelBean paymentChannel = paymentChannels.get(i);
                    String payment_channel_id = paymentChannel.getId();
                    int channel_type = paymentChannel.getType();
                    if (entity.getPayment_channel_id().equals(payment_channel_id)) {
                        switch (channel_type) {
                            case 1:
                                channel.setImageResource(R.mipmap.wx);
                                break;
                            case 2:
                                channel.setImageResource(R.mipmap.zfb);
                                break;
                            case 4:
                                channel.setImageResource(R.mipmap.iv_cardpay);
                                break;
                            case 5:
                                channel.setImageResource(R.mipmap.iv_yinlian);
                                break;
                        }
                    }
                }
            }
            // Each known type replaces the channel icon with its own and fixes the amount sign:
            // Refund, Disbursement and ChargeBack get a minus, while Settlement and
            // SettlementUnlock get a plus.
            switch (entity.getTurnover_type()) {
                case Constants.Account_Type_Refund:
                    //退款
                    title.setText("Refund");
                    amount.setText("-" + entity.getAmount());
                    channel.setImageResource(R.mipmap.icon_refund);
                    break;
                case Constants.Account_Type_Disbursement:
                    //划付
                    title.setText("DisburseAdapter");
                    amount.setText("-" + entity.getAmount());
                    channel.setImageResource(R.mipmap.disburse);
                    break;
                case Constants.Account_Type_ChargeBack:
                    //退单
                    title.setText("ChargeBack");
                    amount.setText("-" + entity.getAmount());
                    channel.setImageResource(R.mipmap.icon_charge_back);
                    break;
                case Constants.Account_Type_Settlement:
                    //结算
                    title.setText("Settlement");
                    amount.setText("+" + entity.getAmount());
                    channel.setImageResource(R.mipmap.icon_settlement);
                    break;
                case Constants.Account_Type_SettlementUnlock:
                    //解冻
                    title.setText("SettlementUnlock");
                    amount.setText("+" + entity.getAmount());
                    channel.setImageResource(R.mipmap.icon_settlement_unlock);
                    break;
                default:
                    // Unknown types clear the title, keep the channel icon chosen above and leave
                    // the amount as it was.
                    title.setText("");
                    break;
            }
            return view;
        }
        return null;
    }

    public ReserveAccountDataSource addGroup(TurnoverAccountHeadBean entity) {
        // Skips a header already held, judged by the bean's equals through containsValue; for
        // example, addGroup(A), addChild(r1), addGroup(A), addChild(r2) leaves one group holding
        // r1 and r2.
        if (!mGroups.containsValue(entity)) {
            mCurrentGroup++;
            mGroups.put(mCurrentGroup, entity);
            mGroupData.put(mCurrentGroup, new ArrayList<TransactionRecordBean>());
        }
        return this;
    }

    public ReserveAccountDataSource addChild(TransactionRecordBean entity) {
        // With no group yet the key is -1, no list exists and the record is dropped.
        if (mGroupData.get(mCurrentGroup) != null) {
            List<TransactionRecordBean> list = mGroupData.get(mCurrentGroup);
            list.add(entity);
        }
        return this;
    }

    public ReserveAccountDataSource clearGroup() {
        if (mGroups != null) {
            // The next addGroup reuses key 0; record lists survive until clearChild, so both calls
            // are needed to start over.
            mCurrentGroup = -1;
            mGroups.clear();
        }
        return this;
    }

    public ReserveAccountDataSource clearChild() {
        if (mGroupData != null) {
            // Empties all record lists; addGroup has to run again before addChild stores anything.
            mGroupData.clear();
        }
        return this;
    }

}
