package com.cynelio.personalcenter.widget.WheelViewWidget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter of a WheelView: rows of mList drawn by bindView, each one wheel row high.
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    protected List<T> mList;

    /**
     * Row height in pixels, set by the WheelView that shows this adapter.
     */
    int mItemHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    void setData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = bindView(position, convertView, parent);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        return view;
    }

    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
