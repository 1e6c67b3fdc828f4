/*
 * Binds a horizontal row of function icons, setting an image only for the first six positions.
 * refreshData replaces the list that images are read from and asks the base adapter to rebind.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.HomeFunctionBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * 首页更多页面横向列表的适配器
 */
public class HomeMoreHorizontalAdapter extends SuperAdapter<HomeFunctionBean> {

    private List<HomeFunctionBean> mList;

    public HomeMoreHorizontalAdapter(Context context, List<HomeFunctionBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.mList = items;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeFunctionBean item) {

        // Positions 6 and above set no image, so their image view keeps what the layout or a
        // recycled holder already shows.
        if (layoutPosition < 6) {
            holder.setImageResource(R.id.iv_item_home_more_horizontal, mList.get(layoutPosition).getResId());

        }
    }

    public void refreshData(List<HomeFunctionBean> list) {
        this.mList = list;
        notifyDataSetHasChanged();
    }

}
