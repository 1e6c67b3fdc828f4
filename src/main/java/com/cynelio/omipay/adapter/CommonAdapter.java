package com.cynelio.omipay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter whose rows are one layout: each row's views are looked up once through a
 * ViewHolder, and convertPosition fills them from the row's item. The list passed in is shown as
 * it is (not copied), so a caller changes it and calls notifyDataSetChanged.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
        convertPosition(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * Fills the row of item (at position) through holder; each adapter overrides it (this one
     * leaves the row as inflated).
     */
    public void convertPosition(ViewHolder holder, T item, int position) {
    }
}
