/*
 * Supplies grouped transaction history rows to a docking list, where each group is a date header
 * and each child is one transaction. Callers build the data in order with addGroup and then
 * addChild, because children go into the most recently added group. They reset it with clearGroup
 * and clearChild. The list reads counts and items through the IDockingAdapterDataSource methods
 * and asks getGroupView and getChildView for rows. Those methods reuse convertView when given and
 * fill text from the bean, the stored language preference and the transfer type.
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
import com.cynelio.omipay.bean.HistoryBean;
import com.cynelio.omipay.bean.HistoryHeadBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.utils.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class HistoryDataSource implements IDockingAdapterDataSource {

    private Context mContext;
    /**
     * Parses the timestamps held in the beans; both group and child views rely on this pattern,
     * and a string in any other shape leaves the date text unset.
     */
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Header date shown when the stored language is English, with month names forced to English
     * whatever the device locale.
     */
    SimpleDateFormat enDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
    /**
     * Header date for every language setting other than English.
     */
    SimpleDateFormat zhDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Child rows show only the time of day, since the header already carries the date.
     */
    SimpleDateFormat customFormet = new SimpleDateFormat("HH:mm:ss");

    /**
     * Headers keyed by group position, counting up from 0 in the order addGroup accepted them.
     */
    private HashMap<Integer, HistoryHeadBean> mGroups = new HashMap<>();
    /**
     * Transactions for each group, under the same key as its header in mGroups; addGroup creates
     * an empty list for every new key.
     */
    private SparseArray<List<HistoryBean>> mGroupData = new SparseArray<>();

    /**
     * Key of the last group added and the group addChild writes to; -1 means no group exists yet.
     */
    private int mCurrentGroup = -1;

    public HistoryDataSource(Context context) {
        mContext = context;
    }

    @Override
    public int getGroupCount() {
        // Counts headers only; keys run from 0 to count-1 while groups are added only through
        // addGroup.
        return mGroups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A position with no list, such as a negative one or one past the last group, counts as
        // empty rather than failing.
        if (mGroupData.get(groupPosition) != null) {
            return mGroupData.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public HistoryHeadBean getGroup(int groupPosition) {
        // Returns null for a position that has no header.
        return mGroups.get(groupPosition) != null ? mGroups.get(groupPosition) : null;
    }

    @Override
    public HistoryBean getChild(int groupPosition, int childPosition) {
        HistoryBean child = null;
        if (mGroupData.get(groupPosition) != null) {
            List<HistoryBean> list = mGroupData.get(groupPosition);
            // Out-of-range child positions yield null instead of an exception.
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
                HistoryHeadBean entity = mGroups.get(groupPosition);
                View view;
                if (convertView == null) {
                    // Inflates a new header row only when there is no recycled view to fill;
                    // attachToRoot is false because the list attaches the row itself.
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_turnover_account_head, parent, false);
                } else {
                    view = convertView;
                }
                TextView time = view.findViewById(R.id.tv_item_turnover_account_head_time);
                TextView balance = view.findViewById(R.id.tv_item_turnover_account_head_balance);
                // The header layout has a balance field that the history list never shows.
                balance.setVisibility(View.GONE);
                try {
                    // Reduces the stored timestamp to a date; if parsing fails, the exception is
                    // logged and the time view keeps whatever text it had.
                    Date date = setDateFormet.parse(entity.getTime());
                    // The language setting defaults to English when nothing is stored, so only a
                    // saved non-English value switches to the numeric date.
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

        // Reached for a negative position or one that has no header.
        return null;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {
        List<HistoryBean> list = mGroupData.get(groupPosition);
        final HistoryBean entity = list.get(childPosition);
        if (list != null && childPosition >= 0 && childPosition <= list.size()) {
            View view;
            if (convertView == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_transaction_record, parent, false);
            } else {
                view = convertView;
            }
            TextView time = view.findViewById(R.id.tv_item_transaction_record_time);
            TextView title = view.findViewById(R.id.tv_item_transaction_record_title);
            TextView amount = view.findViewById(R.id.tv_item_transaction_record_amount);
            ImageView channelIcon = view.findViewById(R.id.iv_item_transaction_record_channel);
            TextView currency_number = view.findViewById(R.id.tv_item_transaction_record_currency);
            ImageView note = view.findViewById(R.id.iv_item_transaction_record_note);
            try {
                Date date = setDateFormet.parse(entity.getSource_time());
                time.setText(customFormet.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            currency_number.setText(entity.getCurency_number());

            // Each branch sets the title, amount and icon; a type matching none of the four
            // constants leaves all three as they were in a reused view.
            switch (entity.getType()) {
                case Constants.Transfer_Type_Topup:
                    //入金获取对应的币种
                    int c_id_top_up = Integer.valueOf(entity.getCurrency_id());
                    // The currency id must be numeric text or Integer.valueOf throws; ids 1, 2 and
                    // 4 map to AUD, USD and EUR, and any other id leaves the title unchanged.
                    switch (c_id_top_up) {
                        case 1:
                            title.setText("AUD" + " " + mContext.getString(R.string.account) + " " + mContext.getString(R.string.top_up));
                            break;
                        case 2:
                            title.setText("USD" + " " + mContext.getString(R.string.account) + " " + mContext.getString(R.string.top_up));
                            break;
                        case 4:
                            title.setText("EUR" + " " + mContext.getString(R.string.account) + " " + mContext.getString(R.string.top_up));
                            break;
                    }
                    // Only top-ups get an explicit plus sign; the other types show the amount
                    // string exactly as stored.
                    amount.setText("+" + entity.getAmount());
                    channelIcon.setImageResource(R.mipmap.top_up_icon_gray);
                    break;
                case Constants.Transfer_Type_Withdraw:
                    //提现
                    //提现获取对应的币种
                    int c_id_withdraw = Integer.valueOf(entity.getCurrency_id());
                    // Same currency id mapping as for top-ups, with the withdraw label.
                    switch (c_id_withdraw) {
                        case 1:
                            title.setText("AUD" + " " + mContext.getString(R.string.account) + " " + mContext.getString(R.string.withdraw));
                            break;
                        case 2:
                            title.setText("USD" + " " + mContext.getString(R.string.account) + " " + mContext.getString(R.string.withdraw));
                            break;
                        case 4:
                            title.setText("EUR" + " " + mContext.getString(R.string.account) + " " + mContext.getString(R.string.withdraw));
                            break;
                    }
                    amount.setText(entity.getAmount());
                    channelIcon.setImageResource(R.mipmap.withdraw_icon_gray);
                    break;
                case Constants.Transfer_Type_Exchange:
                    int c_id_transfer = Integer.valueOf(entity.getCurrency_id());
                    // Exchanges are labelled as transfers out of the account in the given
                    // currency.
                    switch (c_id_transfer) {
                        case 1:
                            title.setText("AUD" + " " + mContext.getString(R.string.account) + " " + mContext.getString(R.string.history_transfer_out));
                            break;
                        case 2:
                            title.setText("USD" + " " + mContext.getString(R.string.account) + " " + mContext.getString(R.string.history_transfer_out));
                            break;
                        case 4:
                            title.setText("EUR" + " " + mContext.getString(R.string.account) + " " + mContext.getString(R.string.history_transfer_out));
                            break;
                    }
                    amount.setText(entity.getAmount());
                    channelIcon.setImageResource(R.mipmap.iv_account_out);
                    break;
                case Constants.Transfer_Type_Send:
                    //发送
                    String nowLanguage = (String) SPUtils.get(mContext, "language", "English");
                    // Compares against the exact stored language strings; a value matching none of
                    // the three leaves the title as it was.
                    if (nowLanguage.equals("English")) {
                        title.setText("You send to " + entity.getTraget());
                    } else if (nowLanguage.equals("\u7b80\u4f53\u4e2d\u6587")) {
                        title.setText("\u5411 " + entity.getTraget() + " \u6c47\u6b3e");
                    } else if (nowLanguage.equals("\u7e41\u4f53\u4e2d\u6587")) {
                        title.setText("\u5411 " + entity.getTraget() + " \u5f59\u6b3e");
                    }
                    amount.setText(entity.getAmount());
                    channelIcon.setImageResource(R.mipmap.send_icon_gray);
                    break;
            }
            return view;
        }
        return null;
    }

    /**
     * Example: addGroup(A), addChild(x), addChild(y), addGroup(B), addChild(z) puts x and y in
     * group 0 and z in group 1, and getGroupCount returns 2.
     */
    public HistoryDataSource addGroup(HistoryHeadBean entity) {
        // A header already present, judged by containsValue and so by the bean's equals, is
        // skipped, and the children that follow join the current last group.
        if (!mGroups.containsValue(entity)) {
            mCurrentGroup++;
            mGroups.put(mCurrentGroup, entity);
            mGroupData.put(mCurrentGroup, new ArrayList<HistoryBean>());
        }
        return this;
    }

    public HistoryDataSource addChild(HistoryBean entity) {
        // Before any addGroup the key is -1 and has no list, so the child is silently dropped.
        if (mGroupData.get(mCurrentGroup) != null) {
            List<HistoryBean> list = mGroupData.get(mCurrentGroup);
            list.add(entity);
        }
        return this;
    }

    /**
     * Resets the counter so the next addGroup starts again at key 0; the child lists remain until
     * clearChild, so a full reset calls both.
     */
    public HistoryDataSource clearGroup() {
        if (mGroups != null) {
            mCurrentGroup = -1;
            mGroups.clear();
        }
        return this;
    }

    public HistoryDataSource clearChild() {
        if (mGroupData != null) {
            // Removes every group's child list; addGroup must run again before addChild can store
            // anything.
            mGroupData.clear();
        }
        return this;
    }
}
