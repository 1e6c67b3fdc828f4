/*
 * Feeds a two-level docking list of send records. Groups are date strings held in mGroups under
 * consecutive integer keys, and mGroupData maps each key to the records shown under that date.
 * Callers fill it in order: addGroup for a date, then addChild for each record of that date,
 * because addChild always appends to the most recently created group. The adapter-facing getters
 * read these two maps, and the two view methods reuse or inflate a row and fill it from the stored
 * date or record.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.SendRecordBean;
import com.cynelio.omipay.callback.IDockingAdapterDataSource;
import com.cynelio.omipay.utils.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SendRecordDataSource implements IDockingAdapterDataSource {
    private Context mContext;
    /**
     * Key of the group that addChild fills; -1 means no group exists yet, so children added before
     * any addGroup are dropped because key -1 has no list.
     */
    private int mCurrentGroup = -1;
    //设置以便解析
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    //英文格式
    SimpleDateFormat enDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
    //中文格式
    SimpleDateFormat zhDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    //日期的格式化
    SimpleDateFormat timeFormet1 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
    //分组的存储及查找
    private HashMap<Integer, String> mGroups;
    //子View的信息
    private SparseArray<List<SendRecordBean>> mGroupData;

    public SendRecordDataSource(Context context) {
        this.mGroups = new HashMap<>();
        this.mGroupData = new SparseArray<>();
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        // Only addGroup inserts keys, and it uses 0, 1, 2 and so on, so this size also bounds the
        // valid group positions.
        return mGroups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A position with no list, including a negative one, counts as zero children.
        if (mGroupData.get(groupPosition) != null) {
            return mGroupData.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (mGroups.get(groupPosition) != null) {
            return mGroups.get(groupPosition);
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (mGroupData.get(groupPosition) != null) {
            List<SendRecordBean> list = mGroupData.get(groupPosition);
            // Out-of-range child positions return null instead of throwing.
            if (childPosition < 0 || childPosition >= list.size()) {
                return null;
            }
            return list.get(childPosition);
        }
        return null;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {
        // Positions that addGroup never assigned give null rather than a view.
        if (groupPosition < 0 || !mGroups.containsKey(groupPosition)) {
            return null;
        }

        String time = mGroups.get(groupPosition);

        // A recycled header is reused when given; otherwise a new one is inflated without
        // attaching it to the parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_send_record_head, parent, false);
        }

        TextView timeTextView = (TextView) convertView.findViewById(R.id.tv_item_send_record_head_time);
        try {
            // The group key is parsed as year-month-day. A non-English setting re-formats it with
            // the same pattern, so the text matches the key. An English setting shows the
            // abbreviated English month, the day and the year. If parsing fails, the header text
            // is left unchanged.
            Date date = zhDateFormet.parse(time);
            if (((String) SPUtils.get(mContext, "language", "English")).equals("English")) {
                timeTextView.setText(enDateFormat.format(date));
            } else {
                timeTextView.setText(zhDateFormet.format(date));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup
            parent) {
        List<SendRecordBean> list = mGroupData.get(groupPosition);

        // A missing group or a bad child position gives null, matching getChild.
        if (list == null || childPosition < 0 || childPosition >= list.size()) {
            return null;
        }
        SendRecordBean bean = list.get(childPosition);

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_send_record, parent, false);
        }
        // Amounts are formatted by MonixUtils.getFormatMoney, and the received amount shares one
        // text view with its currency, separated by a space.
        ImageView statusIcon = (ImageView) convertView.findViewById(R.id.iv_item_send_record_status);
        //状态
        TextView statusText = (TextView) convertView.findViewById(R.id.tv_item_send_record_status);
        ((TextView) convertView.findViewById(R.id.tv_item_send_record_pay_amount)).setText(MonixUtils.getFormatMoney(bean.getSendAmount()));
        //转账的货币
        ((TextView) convertView.findViewById(R.id.tv_item_send_record_pay_currency)).setText(bean.getSendCurrency());
        ((TextView) convertView.findViewById(R.id.tv_item_send_record_gets_amount)).setText(MonixUtils.getFormatMoney(bean
                .getRecipientAmount()) + " " + bean.getRecipientCurrency());

        //判断该条转账的状态
        switch (bean.getStatus()) {
            //未支付
            case 1:
                statusIcon.setImageResource(R.drawable.iv_send_record_unpaid);
                statusText.setText(mContext.getString(R.string.unpaid));
                break;
            case 6:
                statusIcon.setImageResource(R.drawable.iv_send_record_refund);
                statusText.setText(mContext.getString(R.string.refunded));
                break;
            case 99:
                statusIcon.setImageResource(R.drawable.iv_send_record_cancel);
                statusText.setText(mContext.getString(R.string.status_rejected));
                break;
            // Status 3 reuses the completed icon but shows the pending string.
            case 3:
                statusIcon.setImageResource(R.drawable.iv_send_record_complete);
                statusText.setText(mContext.getString(R.string.pending));
                break;
            case 4:
                statusIcon.setImageResource(R.drawable.iv_send_record_complete);
                statusText.setText(mContext.getString(R.string.status_completed));
                break;
            // Unlisted status codes clear both the icon and the text, so a recycled row does not
            // keep the previous record's status.
            default:
                statusIcon.setImageDrawable(null);
                statusText.setText("");
                break;
        }

        return convertView;
    }

    //添加分组
    public SendRecordDataSource addGroup(String group) {
        // A date already present is skipped without moving mCurrentGroup, so the following
        // addChild calls go to whichever group was added last. For example, after addGroup(A),
        // addGroup(B) and addGroup(A), children land in group 1, which is B.
        if (!mGroups.containsValue(group)) {
            mCurrentGroup++;
            mGroups.put(mCurrentGroup, group);
            // Each new group gets an empty list at once, so addChild and getChildCount find a list
            // for it.
            mGroupData.put(mCurrentGroup, new ArrayList<SendRecordBean>());
        }
        return this;
    }

    //添加子View
    public SendRecordDataSource addChild(SendRecordBean sendRecordBean) {
        if (mGroupData.get(mCurrentGroup) != null) {
            mGroupData.get(mCurrentGroup).add(sendRecordBean);
        }
        return this;
    }

    //清除分组
    public SendRecordDataSource clearGroup() {
        if (mGroups != null) {
            // Resets the key counter so the next group is 0 again. mGroupData is left as it is,
            // although addGroup replaces the list at each reused key.
            mCurrentGroup = -1;
            mGroups.clear();
        }
        return this;
    }

    //清除子View
    public SendRecordDataSource clearChild() {
        if (mGroupData != null) {
            // If only the records are cleared while the dates stay, addGroup skips those dates and
            // addChild finds no list. Records are then dropped until clearGroup is also called.
            mGroupData.clear();
        }
        return this;
    }
}
