/*
 * Binds each entry of the vertical function list to a title text and an icon, both read from the
 * item the base adapter supplies for that position.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.HomeFunctionBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * 首页更多页面的列表的适配器
 */
public class HomeMoreVerticalAdapter extends SuperAdapter<HomeFunctionBean> {

    private List<HomeFunctionBean> mLsit;

    public HomeMoreVerticalAdapter(Context context, List<HomeFunctionBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.mLsit = items;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeFunctionBean item) {
        // The item argument is the bound entry itself, so no lookup by position is needed here.
        holder.setText(R.id.tv_more_vertical, item.getTitle());
        holder.setImageResource(R.id.iv_more_vertical, item.getResId());
    }


}
