/*
 * Binds notification list rows: title, summary, a cover image loaded from a URL with Glide, and a
 * time string formatted by OmipayUtils.getFormatDate with the context.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.NotificationsListBean;
import com.cynelio.omipay.utils.OmipayUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class NotificationsListAdapter  extends SuperAdapter<NotificationsListBean> {
    private Context mContext;
    public NotificationsListAdapter(Context context, List<NotificationsListBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext=context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, NotificationsListBean item) {
        holder.setText(R.id.tv_item_notification_list_title,item.getTitle());
        holder.setText(R.id.tv_item_notification_list_summary,item.getSummary());
        // Looked up directly because Glide needs the ImageView itself as its load target.
        ImageView imageView= (ImageView) holder.findViewById(R.id.iv_item_notification_list_cover);
        // Glide loads asynchronously and is tied to mContext's lifecycle; the row keeps its text
        // binding while the image arrives.
        Glide.with(mContext).load(item.getResUrl()).into(imageView);
        holder.setText(R.id.tv_item_notification_list_time, OmipayUtils.getFormatDate(mContext, item.getTime()));
    }
}
