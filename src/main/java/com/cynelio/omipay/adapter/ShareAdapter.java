/*
 * Fills each row's icon and label from the share target's drawable resource id and title. It keeps
 * no state and adds no click handling of its own.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.ShareBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * The share targets of ShareFragment: each row shows the target's icon and title.
 */
public class ShareAdapter extends SuperAdapter<ShareBean> {

    public ShareAdapter(Context context, List<ShareBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ShareBean item) {
        // getResID must return a drawable resource id, because it goes straight to
        // setImageResource.
        holder.setImageResource(R.id.iv_item_share, item.getResID());
        holder.setText(R.id.tv_item_share, item.getTitle());
    }
}
