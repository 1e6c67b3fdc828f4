/*
 * Supplies grouped data and row views for a docking list of account turnover, where each group is
 * a TurnoverAccountHeadBean header showing a balance and a date and its children are
 * TransactionRecordBean rows. A caller builds the data by calling addGroup and then addChild for
 * that group's rows, since addChild always appends to the group most recently created by addGroup.
 * Calling clearGroup and clearChild together resets the source before a rebuild. The list widget
 * reads counts and items through the IDockingAdapterDataSource methods and asks for header and row
 * views, refilling a passed-in convertView instead of inflating a new one.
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
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 清算账户悬浮栏适配器
 */
public class ClearAccountDataSource implements IDockingAdapterDataSource {

    /**
     * Parses header times in yyyy-MM-dd HH:mm:ss form; the two formats below re-render the parsed
     * Date either as an English month-name date (MMM d, yyyy) or as yyyy-MM-dd. All three are held
     * per instance and reused for every bind.
     */
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat enDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
    SimpleDateFormat zhDateFormet = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Header beans keyed by group position; keys run 0, 1, 2 … in the order addGroup accepted
     * them, so the map size is also the bound on valid positions.
     */
    private HashMap<Integer, TurnoverAccountHeadBean> mGroups = new HashMap<>();
    /**
     * Child rows per group position, created empty by addGroup under the same key as the header.
     */
    private SparseArray<List<TransactionRecordBean>> mGroupData = new SparseArray<>();
    private Context mContext;
    /**
     * Key of the group last created by addGroup, which addChild appends to; -1 means no group yet,
     * and clearGroup sets it back to -1 so numbering restarts at 0.
     */
    private int mCurrentGroup = -1;

    public ClearAccountDataSource(Context ctx) {
        mContext = ctx;
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Positions with no list, including -1 or any unused key, report zero children.
        if (mGroupData.get(groupPosition) != null) {
            return mGroupData.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public TurnoverAccountHeadBean getGroup(int groupPosition) {
        if (mGroups.get(groupPosition) != null) {
            return mGroups.get(groupPosition);
        }
        return null;
    }

    @Override
    public TransactionRecordBean getChild(int groupPosition, int childPosition) {
        // Returns null rather than throwing when the group is unknown or childPosition falls
        // outside 0 to size-1.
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
        // Negative or unknown positions get null instead of a header view.
        if (groupPosition >= 0 && mGroups.containsKey(groupPosition)) {
            final TurnoverAccountHeadBean textItem = mGroups.get(groupPosition);
            // Inflate only when the list offers no recycled view; a recycled one is refilled
            // below.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_turnover_account_head, parent, false);
            }
            final TextView tvTime = (TextView) convertView.findViewById(R.id.tv_item_turnover_account_head_time);
            TextView tvBalance = (TextView) convertView.findViewById(R.id.tv_item_turnover_account_head_balance);

            tvBalance.setText("Balance:" + OmipayUtils.getFormatMoney(textItem.getBalance()));
            try {
                // The header time must be in yyyy-MM-dd HH:mm:ss form. The stored language
                // setting, read with "English" as the default argument, picks MMM d, yyyy only
                // when it is exactly "English"; any other value gives yyyy-MM-dd.
                Date timeDate = setDateFormet.parse(textItem.getTime());
                String languge = (String) SPUtils.get(mContext, "language", "English");
                if (languge.equals("English")) {
                    tvTime.setText(enDateFormat.format(timeDate));
                } else {
                    tvTime.setText(zhDateFormet.format(timeDate));
                }

            } catch (ParseException e) {
                // On a parse failure the trace is printed and the time view keeps its existing
                // text; the balance is already set, so the header is still returned.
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
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_clear_account, parent, false);
            }

            TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_item_clear_account_title);
            TextView tvAmount = (TextView) convertView.findViewById(R.id.tv_item_clear_account_amount);
            ImageView ivChannel = (ImageView) convertView.findViewById(R.id.iv_item_clear_account_channel);
            ImageView ivNote = (ImageView) convertView.findViewById(R.id.iv_item_clear_account_note);
            // A note that is empty or the literal text "null" hides the note icon; any other text
            // shows it.
            if (textItem.getNote().equals("null") || textItem.getNote().equals("")) {
                ivNote.setVisibility(View.GONE);
            } else {
                ivNote.setVisibility(View.VISIBLE);
            }
            // Cleared first because convertView may be a recycled row whose earlier icon would
            // otherwise stay when no channel matches.
            ivChannel.setImageDrawable(null);
            // The channel list is read from SPUtils under "PaymentChannelList" on every row bind;
            // a null result skips the channel lookup.
            List<PaymentChannelBean> paymentChannelList = (List<PaymentChannelBean>) SPUtils.getBean(mContext, "PaymentChannelList");
            if (paymentChannelList != null) {
                for (int i = 0; i < paymentChannelList.size(); i++) {
                    PaymentChannelBean pBean = paymentChannelList.get(i);
                    String id = pBean.getId();
                    int type = pBean.getType();
                    // Each channel whose id equals the record's payment_channel_id sets an icon by
                    // its type (1, 2, 4 or 5; other types set none), so when several entries
                    // match, the last one wins.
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
            // For refund, clearing, disbursement and reserve records the fixed icon set here
            // replaces any channel icon chosen above, so only the default branch keeps the channel
            // icon. Only clearing amounts get a "+" prefix; the others show the amount text as
            // given.
            switch (textItem.getTurnover_type()) {
                case Constants.Account_Type_Refund:
                    tvTitle.setText("Refund");

                    tvAmount.setText(textItem.getAmount());
                    ivChannel.setImageResource(R.mipmap.icon_refund);
                    break;
                case Constants.Account_Type_Clearing:
                    tvTitle.setText("Clearing");

                    tvAmount.setText("+" + textItem.getAmount());
                    ivChannel.setImageResource(R.mipmap.clear);
                    break;
                case Constants.Account_Type_Disbursement:
                    tvTitle.setText("DisburseAdapter");

                    tvAmount.setText(textItem.getAmount());
                    ivChannel.setImageResource(R.mipmap.disburse);
                    break;
                case Constants.Account_Type_Reserve:
                    tvTitle.setText("Reserve");

                    tvAmount.setText(textItem.getAmount());
                    ivChannel.setImageResource(R.mipmap.icon_reserve);
                    break;
                // Unlisted turnover types blank the title and leave the amount view untouched.
                default:
                    tvTitle.setText("");
                    break;
            }

            return convertView;
        }
        return null;

    }


    /**
     * Adds a group only when no existing header is equal to text by equals; the new key is
     * mCurrentGroup + 1, so the first call on an empty source stores key 0. A skipped duplicate
     * leaves mCurrentGroup on the last new group, so addGroup(A), addGroup(B), addGroup(A),
     * addChild(x) puts x under B at key 1.
     */
    public ClearAccountDataSource addGroup(TurnoverAccountHeadBean text) {
        if (!mGroups.containsValue(text)) {
            mGroups.put(++mCurrentGroup, text);
            mGroupData.put(mCurrentGroup, new ArrayList<TransactionRecordBean>());
        }
        return this;
    }

    /**
     * Appends to the most recent group; with no group yet, mCurrentGroup is -1, the lookup returns
     * null and the record is dropped.
     */
    public ClearAccountDataSource addChild(TransactionRecordBean text) {
        if (mGroupData.get(mCurrentGroup) != null) {
            List<TransactionRecordBean> itemList = mGroupData.get(mCurrentGroup);
            itemList.add(text);
        }
        return this;
    }

    /**
     * Empties the headers and restarts numbering at 0 but leaves the child lists; clearChild
     * empties those, so a full reset calls both before groups are added again.
     */
    public ClearAccountDataSource clearGroup() {
        if (mGroups != null) {
            mCurrentGroup = -1;
            mGroups.clear();
        }
        return this;
    }

    public ClearAccountDataSource clearChild() {
        if (mGroupData != null) {
            mGroupData.clear();
        }
        return this;
    }
}
