/*
 * Binds home-screen tiles, each with a title and an icon, from HomeFunctionBean and overlays a
 * count badge on two of them. Those two tiles are matched by comparing the title with localized
 * strings. The suspicious-order count and the unread-message count are kept in adapter fields set
 * through setSuspiciousOrderCount and setUnReadMsgCount. Each setter triggers a full rebind so the
 * badges show the latest value.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.view.View;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.HomeFunctionBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HomeFunctionAdapter extends SuperAdapter<HomeFunctionBean> {

    private Context mContext;
    private List<HomeFunctionBean> mLsit;
    private int mPosition;
    private int mCount;
    private int mUnReadMsgCount;

    public HomeFunctionAdapter(Context context, List<HomeFunctionBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.mLsit = items;
        this.mContext = context;
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, int layoutPosition, HomeFunctionBean item) {
        this.mPosition=layoutPosition;
        holder.setText(R.id.tv_item_home, item.getTitle());
        holder.setImageResource(R.id.iv_item_home, item.getResId());

        // Tiles are found by their title text, so a title that differs from the resource string
        // gets no badge. Counts above 99 show "..." (120 shows "...", 42 shows "42"), and a count
        // of zero or less hides the badge.
        if (item.getTitle().equals(mContext.getString(R.string.risk_order))) {
            if (mCount > 0) {
                holder.setVisibility(R.id.tv_item_home_suspicious_order_count, View.VISIBLE);
                if (mCount > 99) {
                    holder.setText(R.id.tv_item_home_suspicious_order_count, "...");
                } else {
                    holder.setText(R.id.tv_item_home_suspicious_order_count, mCount + "");
                }

            } else {
                holder.setVisibility(R.id.tv_item_home_suspicious_order_count, View.GONE);
            }
        } else if (item.getTitle().equals(mContext.getString(R.string.message)) && mUnReadMsgCount > 0) {
            // The message tile shows the unread count in the same badge.
            holder.setVisibility(R.id.tv_item_home_suspicious_order_count, View.VISIBLE);
            holder.setText(R.id.tv_item_home_suspicious_order_count, mUnReadMsgCount > 99 ? "..." : mUnReadMsgCount + "");
        } else {
            // Every other tile, and the message tile with no unread messages, hides the badge, so
            // a recycled view does not keep one from a previous tile.
            holder.setVisibility(R.id.tv_item_home_suspicious_order_count, View.GONE);
        }
    }

    /**
     * Stores the unread message count and rebinds every row so the message tile's badge refreshes.
     */
    public void setUnReadMsgCount(int count) {
        this.mUnReadMsgCount = count;
        this.notifyDataSetChanged();
    }

    /**
     * Stores the suspicious-order count shown on the risk tile and rebinds every row.
     */
    public void setSuspiciousOrderCount(int count) {

        this. mCount=count;
        this.notifyDataSetChanged();
    }
}
