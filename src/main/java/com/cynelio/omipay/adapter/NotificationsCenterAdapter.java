/*
 * Binds notification-center rows from NotificationsCenterBean items: title, type name, an unread
 * badge, a relative date label and a per-type icon. The item's time string is parsed with one
 * pattern and shown with another unless DateUtils reports it as today or yesterday. Both date
 * formats are instance fields, so every row this adapter binds shares them.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.view.View;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.NotificationsCenterBean;
import com.cynelio.omipay.utils.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class NotificationsCenterAdapter extends SuperAdapter<NotificationsCenterBean> {
    private Context mContext;
    /**
     * Parses the item's time, so getTime() must look like "yyyy-MM-dd HH:mm:ss".
     */
    private DateFormat timeFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Output pattern for dates that are neither today nor yesterday.
     */
    private SimpleDateFormat dateFormet = new SimpleDateFormat("yyyy/MM/dd");


    public NotificationsCenterAdapter(Context context, List<NotificationsCenterBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, NotificationsCenterBean item) {
        holder.setText(R.id.tv_item_notifications_center_title, item.getTitle());
        // The badge is shown only for a positive unread count; INVISIBLE keeps its layout space so
        // the other views don't shift.
        if (item.getUnRedCount() > 0) {
            holder.setText(R.id.tv_item_notifications_center_count, item.getUnRedCount() + "");
            holder.setVisibility(R.id.tv_item_notifications_center_count, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tv_item_notifications_center_count, View.INVISIBLE);
        }
        holder.setText(R.id.tv_item_notifications_center_type, item.getType_name());
        // If the time doesn't match timeFormet, the ParseException is only logged and date stays
        // null for the checks below.
        Date date = null;
        try {
            date = timeFormet.parse(item.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Today gives the localized "today" string and yesterday gives "yesterday". Any other date
        // is shown through dateFormet, for example as year/month/day with slashes.
        if (DateUtils.isCurrentyDate(date)) {
            holder.setText(R.id.tv_item_notifications_center_time, mContext.getString(R.string.today));
        } else if (DateUtils.isYesterday(date)) {
            holder.setText(R.id.tv_item_notifications_center_time, mContext.getString(R.string.yesterday));
        } else {
            holder.setText(R.id.tv_item_notifications_center_time, dateFormet.format(date));
        }
        // Types 1 to 4 each pick a drawable. Any other type sets no image, so a recycled row keeps
        // the icon it had before.
        switch (item.getType()) {
            case 1:
                holder.setImageResource(R.id.iv_item_notifications_center,R.drawable.iv_system_notification);
                break;
            case 2:
                holder.setImageResource(R.id.iv_item_notifications_center,R.drawable.iv_user_manual);
                break;
            case 3:
                holder.setImageResource(R.id.iv_item_notifications_center,R.drawable.iv_activity);
                break;
            case 4:
                holder.setImageResource(R.id.iv_item_notifications_center,R.drawable.iv_discount);
                break;
        }
    }
}
