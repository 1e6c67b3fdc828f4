// Stand-in for com.wx.wheelview (WheelView, not served by Maven Central): the adapter a wheel takes
// its rows from; subclasses make the row views in bindView.
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Wheel adapter over mList. Setting new data redraws the wheel.
 *
 * @param <T> the item type
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    protected List<T> mList;

    /**
     * Shows list on the wheel.
     */
    public final BaseWheelAdapter<T> setData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public final int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public final T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    /**
     * Makes (or refills convertView as) the row view of position.
     */
    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
