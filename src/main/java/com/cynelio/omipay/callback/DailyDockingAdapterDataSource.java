/*
 * Supplies a docking list of day headers with transfer rows under them, where each group is a time
 * string shown as a date and its children are TransferRecordBean entries showing time, currency,
 * signed amount and a type-specific title and icon. Data is built in order with addGroup followed
 * by addChild calls, which always fill the most recently created group, and is reset with
 * clearGroup plus clearChild. The list reads counts and items through the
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

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.TransferRecordBean;
import com.cynelio.omipay.utils.OmipayUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DailyDockingAdapterDataSource implements IDockingAdapterDataSource {


    /**
     * One parser for incoming yyyy-MM-dd HH:mm:ss times and three output forms: yyyy-MM-dd and MMM
     * d, yyyy for headers, and HH:mm:ss for row times. They are held per instance and reused for
     * every bind.
     */
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat zhDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat enDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
    SimpleDateFormat customFormet = new SimpleDateFormat("HH:mm:ss");


    private Context mContext;

    /**
     * Header time strings keyed by position 0, 1, 2 … in the order addGroup accepted them.
     */
    private HashMap<Integer, String> mGroups = new HashMap<>();
    /**
     * Transfer rows per group, created empty by addGroup under the same key as the header string.
     */
    private SparseArray<List<TransferRecordBean>> mGroupData = new SparseArray<>();

    /**
     * Key of the last group created, which addChild appends to; -1 means none yet, and clearGroup
     * sets it back to -1.
     */
    private int mCurrentGroup = -1;

    public DailyDockingAdapterDataSource(Context ctx) {
        mContext = ctx;
    }


    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Unknown positions, including -1, report zero children.
        if (mGroupData.get(groupPosition) != null) {
            return mGroupData.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public String getGroup(int groupPosition) {
        if (mGroups.get(groupPosition) != null) {
            return mGroups.get(groupPosition);
        }
        return null;
    }

    @Override
    public TransferRecordBean getChild(int groupPosition, int childPosition) {
        // Returns null for an unknown group or a childPosition outside 0 to size-1.
        if (mGroupData.get(groupPosition) != null) {
            List<TransferRecordBean> groupArray = mGroupData.get(groupPosition);
            if (childPosition >= 0 && childPosition < groupArray.size()) {
                return groupArray.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {
        // Negative or unknown positions return null instead of a view.
        if (groupPosition >= 0 && mGroups.containsKey(groupPosition)) {
            final String textItem = mGroups.get(groupPosition);

            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_daily_account_details_head, parent, false);
            }
            final TextView tvTime = (TextView) convertView.findViewById(R.id.tv_item_account_details_head_time);

            try {
                // The header string itself must be in yyyy-MM-dd HH:mm:ss form.
                // App.currentLanguage equal to "en" picks the MMM d, yyyy layout; any other value
                // picks yyyy-MM-dd.
                Date timeDate = setDateFormet.parse(textItem);
                if (App.currentLanguage.equals("en")) {
                    tvTime.setText(enDateFormat.format(timeDate));
                } else {
                    tvTime.setText(zhDateFormet.format(timeDate));
                }

            } catch (ParseException e) {
                // If parsing fails, the trace is printed and the header is returned with its time
                // text unchanged.
                e.printStackTrace();
            }
            return convertView;
        }
        return null;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        List<TransferRecordBean> groupArray = mGroupData.get(groupPosition);
        final TransferRecordBean textItem = groupArray.get(childPosition);

        if (groupArray != null && childPosition >= 0 && childPosition <= groupArray.size()) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_daily_account_details, parent, false);
            }

            TextView tvTime = (TextView) convertView.findViewById(R.id.tv_item_account_details_time);
            TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_item_account_details_title);
            TextView tvAmount = (TextView) convertView.findViewById(R.id.tv_item_account_details_amount);
            ImageView ivType = (ImageView) convertView.findViewById(R.id.iv_item_account_details_type);
            TextView tvCurrency = (TextView) convertView.findViewById(R.id.tv_item_account_details_currency);
            tvCurrency.setText(textItem.getCurrency_number());
            try {
                // Rows show only the time of day, while the header above carries the date; a parse
                // failure prints the trace and leaves the time text unchanged.
                Date timeDate = setDateFormet.parse(textItem.getSource_time());
                tvTime.setText(customFormet.format(timeDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvAmount.setText(OmipayUtils.getFormatMoney(Double.valueOf(textItem.getAmount())));
            // The amount string is parsed as a double, and text that is not a number throws
            // NumberFormatException. Positive values get a "+" prefix, while zero and negatives
            // are formatted as they are: "25" shows "+" followed by the formatted 25, and "-25"
            // shows only the formatted value.
            if (Double.valueOf(textItem.getAmount()) > 0) {
                tvAmount.setText("+" + OmipayUtils.getFormatMoney(Double.valueOf(textItem.getAmount())));
            } else {
                tvAmount.setText(OmipayUtils.getFormatMoney(Double.valueOf(textItem.getAmount())));

            }
            // Types 1 to 15 each set a localized title and an icon; 4 and 15 share the refund
            // icon, and 9 and 10 share one icon. Any other type sets neither, so the view keeps
            // its previous title and icon.
            switch (textItem.getType()) {
                case 1: //充值
                    tvTitle.setText(mContext.getString(R.string.top_up));
                    ivType.setImageResource(R.mipmap.top_up_icon_gray);
                    break;
                case 2:
                    tvTitle.setText(mContext.getString(R.string.withdraw));
                    ivType.setImageResource(R.mipmap.withdraw_icon_gray);
                    break;
                case 3:
                    tvTitle.setText(mContext.getString(R.string.exchange));
                    ivType.setImageResource(R.mipmap.iv_account_out);
                    break;
                case 4:  //收款（支付）退款
                    tvTitle.setText(mContext.getString(R.string.refunds_title));
                    ivType.setImageResource(R.mipmap.icon_refund);
                    break;
                case 5: //收款（支付）手续费退款
                    tvTitle.setText(mContext.getString(R.string.fee_amount_refund));
                    ivType.setImageResource(R.mipmap.icon_refund_fee);
                    break;
                case 6://结算到账
                    tvTitle.setText(mContext.getString(R.string.settlement_account_details));
                    ivType.setImageResource(R.mipmap.icon_settlement);
                    break;
                case 7://结算解锁
                    tvTitle.setText(mContext.getString(R.string.settlement_unlock));
                    ivType.setImageResource(R.mipmap.icon_settlement_unlock);
                    break;
                case 8://保证金结算
                    tvTitle.setText(mContext.getString(R.string.reserve_settlement));
                    ivType.setImageResource(R.mipmap.icon_baozhengjin_jiesuan);
                    break;
                case 9://拒付 - Chargeback
                    tvTitle.setText(mContext.getString(R.string.chargeback));
                    ivType.setImageResource(R.mipmap.icon_jufukoukuan);
                    break;
                case 10://拒付锁定 - Chargeback Lock
                    tvTitle.setText(mContext.getString(R.string.chargeback_lock));
                    ivType.setImageResource(R.mipmap.icon_jufukoukuan);
                    break;
                case 11://拒付申诉 - Chargeback Appeal
                    tvTitle.setText(mContext.getString(R.string.chargeback_appeal));
                    ivType.setImageResource(R.mipmap.icon_jufu_bukuan);
                    break;
                case 12://风控锁定 - Risk Manage Lock
                    tvTitle.setText(mContext.getString(R.string.risk_manage_lock));
                    ivType.setImageResource(R.mipmap.icon_fengkongsuoding);
                    break;
                case 13://风控解锁 - Risk Manage Unlock
                    tvTitle.setText(mContext.getString(R.string.risk_manage_unlock));
                    ivType.setImageResource(R.mipmap.icon_fengkongjiesuo);
                    break;
                case 14://转账
                    tvTitle.setText(mContext.getString(R.string.omi_bottombar_send));
                    ivType.setImageResource(R.mipmap.icon_send);
                    break;
                case 15://转账退款
                    tvTitle.setText(mContext.getString(R.string.send_refund));
                    ivType.setImageResource(R.mipmap.icon_refund);
                    break;
            }

            return convertView;
        }
        return null;

    }


    /**
     * Dedupes by string equality, so equal time strings collapse into one group. Adding header
     * strings S, T, S gives keys 0 and 1 and leaves mCurrentGroup at 1, so later addChild calls go
     * under T.
     */
    public DailyDockingAdapterDataSource addGroup(String text) {
        if (!mGroups.containsValue(text)) {
            mGroups.put(++mCurrentGroup, text);
            mGroupData.put(mCurrentGroup, new ArrayList<TransferRecordBean>());
        }
        return this;
    }

    /**
     * Appends to the latest group; before any addGroup the key is -1, the lookup returns null and
     * the record is dropped.
     */
    public DailyDockingAdapterDataSource addChild(TransferRecordBean text) {
        if (mGroupData.get(mCurrentGroup) != null) {
            List<TransferRecordBean> itemList = mGroupData.get(mCurrentGroup);
            itemList.add(text);
        }
        return this;
    }


    /**
     * Restarts numbering at 0 and empties only the headers; row lists stay until clearChild is
     * called, so a reset calls both.
     */
    public DailyDockingAdapterDataSource clearGroup() {
        if (mGroups != null) {
            mCurrentGroup = -1;
            mGroups.clear();
        }
        return this;
    }

    public DailyDockingAdapterDataSource clearChild() {
        if (mGroupData != null) {
            mGroupData.clear();
        }
        return this;
    }


}
