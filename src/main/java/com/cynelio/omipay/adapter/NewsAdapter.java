/*
 * Binds one message row: title, summary and send date, plus a marker that shows while the message
 * is unread.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.view.View;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.MessageBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class NewsAdapter extends SuperAdapter<MessageBean> {

    public NewsAdapter(Context context, List<MessageBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, MessageBean item) {

        // The marker is shown when is_read is false and hidden otherwise. Both branches are needed
        // because holders are recycled between messages with different states.
        if (item.getIs_read() == false) {
            holder.setVisibility(R.id.iv_news_isread, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_news_isread, View.GONE);
        }

        holder.setText(R.id.tv_news_title, item.getTitle());
        holder.setText(R.id.tv_news_content, item.getSummary());

        holder.setText(R.id.tv_news_time, item.getSendDate());

    }

}
