/*
 * Supplies a docking list of transaction records grouped under daily summary headers. Each group
 * is a TransactionRecordHeadBean showing payment and refund totals with counts plus a date, and
 * its children are TransactionRecordBean rows with time, currency, branch name, channel icon, note
 * and signed amount. Groups and rows are built by calling addGroup and then addChild for that
 * group's rows, since addChild always targets the most recently created group. Calling clearGroup
 * and clearChild together resets the source. The list reads counts and items through the
 * IDockingAdapterDataSource methods and requests header and row views, refilling convertView when
 * one is passed.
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
import com.cynelio.omipay.bean.TransactionRecordHeadBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DemoDockingAdapterDataSource implements IDockingAdapterDataSource {


    /**
     * Parser for yyyy-MM-dd HH:mm:ss header times plus the two date forms headers are shown in;
     * all three are held per instance and reused for every bind.
     */
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat zhDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat enDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);

    private Context mContext;

    /**
     * Summary headers keyed by position 0, 1, 2 … in the order addGroup accepted them.
     */
    private HashMap<Integer, TransactionRecordHeadBean> mGroups = new HashMap<>();
    /**
     * Rows per group under the same key as the header, created empty by addGroup.
     */
    private SparseArray<List<TransactionRecordBean>> mGroupData = new SparseArray<>();

    /**
     * Key of the group addChild appends to; -1 until the first addGroup and again after
     * clearGroup.
     */
    private int mCurrentGroup = -1;

    public DemoDockingAdapterDataSource(Context ctx) {
        mContext = ctx;
    }


    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Zero for any position with no row list, including -1.
        if (mGroupData.get(groupPosition) != null) {
            return mGroupData.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public TransactionRecordHeadBean getGroup(int groupPosition) {
        if (mGroups.get(groupPosition) != null) {
            return mGroups.get(groupPosition);
        }
        return null;
    }

    @Override
    public TransactionRecordBean getChild(int groupPosition, int childPosition) {
        // Returns null for an unknown group or a childPosition outside 0 to size-1.
        if (mGroupData.get(groupPosition) != null) {
            List<TransactionRecordBean> groupArray = mGroupData.get(groupPosition);
            if (childPosition >= 0 && childPosition < groupArray.size()) {
                return groupArray.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {
        // Negative or unknown positions yield null instead of a header view.
        if (groupPosition >= 0 && mGroups.containsKey(groupPosition)) {
            final TransactionRecordHeadBean textItem = mGroups.get(groupPosition);

            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_transaction_record_head, parent, false);
            }
            final TextView tvTime = (TextView) convertView.findViewById(R.id.tv_item_transaction_record_head_time);
            TextView tvIncome = (TextView) convertView.findViewById(R.id.tv_item_transaction_record_head_income);
            TextView tvRefund = (TextView) convertView.findViewById(R.id.tv_item_transaction_record_head_refund);

            // Totals go through OmipayUtils.getFormatMoney; counts are appended as they are,
            // followed by "count" inside the brackets.
            tvIncome.setText("Payment:" + OmipayUtils.getFormatMoney(textItem.getAmount_Payment()) + "(" + textItem.getCount_Payment() + "count)");
            tvRefund.setText("Refund:" + OmipayUtils.getFormatMoney(textItem.getAmount_Refund()) + "(" + textItem.getCount_Refund() + "count)");
            try {
                // The stored language setting, read with "English" as the default argument,
                // selects MMM d, yyyy only when it is exactly "English", otherwise yyyy-MM-dd. A
                // parse failure prints the trace and leaves the time text unchanged.
                Date timeDate = setDateFormet.parse(textItem.getTime());
                String languge = (String) SPUtils.get(mContext, "language", "English");
                if (languge.equals("English")) {
                    tvTime.setText(enDateFormat.format(timeDate));
                } else {
                    tvTime.setText(zhDateFormet.format(timeDate));
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            return convertView;
        }
        return null;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        List<TransactionRecordBean> groupArray = mGroupData.get(groupPosition);
        final TransactionRecordBean textItem = groupArray.get(childPosition);

        if (groupArray != null && childPosition >= 0 && childPosition <= groupArray.size()) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_transaction_record, parent, false);
            }

            TextView tvTime = (TextView) convertView.findViewById(R.id.tv_item_transaction_record_time);
            TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_item_transaction_record_title);
            TextView tvAmount = (TextView) convertView.findViewById(R.id.tv_item_transaction_record_amount);
            ImageView ivChannel = (ImageView) convertView.findViewById(R.id.iv_item_transaction_record_channel);
            ImageView ivNote = (ImageView) convertView.findViewById(R.id.iv_item_transaction_record_note);
            TextView tvNote = (TextView) convertView.findViewById(R.id.tv_item_transaction_record_note);
            TextView tvCurrency = (TextView) convertView.findViewById(R.id.tv_item_transaction_record_currency);
            tvCurrency.setText(textItem.getCurrency());
            // Takes characters 5 through 15 of the datetime; for text laid out as yyyy-MM-dd
            // HH:mm:ss that is the MM-dd HH:mm part, shown in square brackets. Text shorter than
            // 16 characters throws StringIndexOutOfBoundsException.
            tvTime.setText("[" + textItem.getTransaction_datetime().substring(5,16) + "]");
            // Cleared before the lookup so a recycled row does not keep an earlier record's
            // channel icon when nothing matches.
            ivChannel.setImageDrawable(null);
            // Read from SPUtils under "PaymentChannelList" on each bind. A matching id picks an
            // icon by channel type 1, 2, 4 or 5, other types leave it empty, and when several
            // entries match, the last one wins.
            List<PaymentChannelBean> paymentChannelList = (List<PaymentChannelBean>) SPUtils.getBean(mContext, "PaymentChannelList");
            if (paymentChannelList != null) {
                for (int i = 0; i < paymentChannelList.size(); i++) {
                    PaymentChannelBean pBean = paymentChannelList.get(i);
                    String id = pBean.getId();
                    int type = pBean.getType();
                    if (textItem.getPayment_channel_id().equals(id)) {
                        switch (type) {
                            case 1:
                                ivChannel.setImageResource(R.mipmap.wx);
                                break;
                            case 2:
                                ivChannel.setImageResource(R.mipmap.zfb);
                                break;
                            case 4:
                                ivChannel.setImageResource(R.mipmap.iv_cardpay);
                                break;
                            case 5:
                                ivChannel.setImageResource(R.mipmap.iv_yinlian);
                                break;
                        }
                    }
                }
            }

            // Note text is reset first for recycled rows. A null, empty or literal "null" note
            // hides the icon and leaves the text empty; any other note shows both.
            tvNote.setText("");
            if (textItem.getNote() == null) {
                ivNote.setVisibility(View.GONE);
            } else if (textItem.getNote().equals("") || textItem.getNote().equals("null")) {
                ivNote.setVisibility(View.GONE);
            } else {
                ivNote.setVisibility(View.VISIBLE);
                tvNote.setText(textItem.getNote());
            }
            tvTitle.setText(textItem.getBranch_name());
            // Pay amounts get "+" and refunds get "-" in front of the amount string; other
            // turnover types leave the amount view untouched.
            switch (textItem.getTurnover_type()) {
                case Constants.Account_Type_Pay:
                    tvAmount.setText("+" + textItem.getAmount());
                    break;
                case Constants.Account_Type_Refund:
                    tvAmount.setText("-" + textItem.getAmount());
                    break;
            }

            return convertView;
        }
        return null;

    }


    /**
     * Adds a header only if no existing header is equal to it by equals; the new key is one above
     * mCurrentGroup, so the first call after construction or clearGroup stores key 0. A skipped
     * duplicate leaves mCurrentGroup at the last new group, so the following addChild rows go
     * there.
     */
    public DemoDockingAdapterDataSource addGroup(TransactionRecordHeadBean text) {
        if (!mGroups.containsValue(text)) {
            mGroups.put(++mCurrentGroup, text);
            mGroupData.put(mCurrentGroup, new ArrayList<TransactionRecordBean>());
        }
        return this;
    }

    /**
     * Appends to the latest group; before any addGroup the lookup at -1 is null and the row is
     * dropped.
     */
    public DemoDockingAdapterDataSource addChild(TransactionRecordBean text) {
        if (mGroupData.get(mCurrentGroup) != null) {
            List<TransactionRecordBean> itemList = mGroupData.get(mCurrentGroup);
            itemList.add(text);
        }
        return this;
    }


    /**
     * Empties the headers and restarts keys at 0 without touching the row lists; call clearChild
     * as well before rebuilding.
     */
    public DemoDockingAdapterDataSource clearGroup() {
        if (mGroups != null) {
            mCurrentGroup = -1;
            mGroups.clear();
        }
        return this;
    }

    public DemoDockingAdapterDataSource clearChild() {
        if (mGroupData != null) {
            mGroupData.clear();
        }
        return this;
    }


}
