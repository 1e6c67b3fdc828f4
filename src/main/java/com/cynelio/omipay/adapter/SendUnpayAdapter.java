/*
 * Shows each option of an unpaid transfer as an icon, from the drawable resource id in getImg, and
 * its text, from getContent. It keeps no state and adds no click handling of its own.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.SendUnpayBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * The options of an unpaid transfer: icon and text per row.
 */
public class SendUnpayAdapter extends SuperAdapter<SendUnpayBean> {

    public SendUnpayAdapter(Context context, List<SendUnpayBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, SendUnpayBean item) {
        holder.setImageResource(R.id.iv_item_send_unpay, item.getImg());
        holder.setText(R.id.tv_item_send_unpay, item.getContent());
    }
}
