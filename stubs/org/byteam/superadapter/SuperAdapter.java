// Stand-in for org.byteam.superadapter (SuperAdapter, not served by Maven Central): one adapter for
// both RecyclerView and ListView. It inflates the item layout, keeps a SuperViewHolder per item
// view (recycled by either list) and hands each item to onBind.
package org.byteam.superadapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items with one item layout. Works as a RecyclerView.Adapter and as a
 * ListAdapter; every notify reaches both kinds of list.
 *
 * @param <T> the item type
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder>
        implements ListAdapter, SpinnerAdapter {

    private final LayoutInflater mInflater;
    private final int mLayoutResId;
    private List<T> mData;
    private OnItemClickListener mOnItemClickListener;
    /**
     * The ListViews' observers. RecyclerView notifications are forwarded to them, so
     * notifyDataSetChanged() refreshes a ListView too.
     */
    private final DataSetObservable mListObservable = new DataSetObservable();

    /**
     * @param context     the context the item layout is inflated with
     * @param items       the items, kept (not copied); null means none
     * @param layoutResId the item layout
     */
    public SuperAdapter(Context context, List<T> items, int layoutResId) {
        mInflater = LayoutInflater.from(context);
        mData = items == null ? new ArrayList<T>() : items;
        mLayoutResId = layoutResId;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mListObservable.notifyChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                mListObservable.notifyChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mListObservable.notifyChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mListObservable.notifyChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                mListObservable.notifyChanged();
            }
        });
    }

    /**
     * Binds one item to its holder.
     *
     * @param holder         the item view's holder
     * @param viewType       the item's view type
     * @param layoutPosition the item's position
     * @param item           the item
     */
    public abstract void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    /**
     * The items shown, the same list the adapter was given.
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * Shows another list of items; call a notify method afterwards to redraw.
     */
    public void setData(List<T> items) {
        mData = items == null ? new ArrayList<T>() : items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * Redraws every item, in a RecyclerView and in a ListView alike.
     */
    public void notifyDataSetHasChanged() {
        notifyDataSetChanged();
    }

    private SuperViewHolder createHolder(ViewGroup parent) {
        View itemView = mInflater.inflate(mLayoutResId, parent, false);
        return new SuperViewHolder(itemView);
    }

    private void bindHolder(final SuperViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, viewType, position);
                    }
                }
            });
        }
        onBind(holder, viewType, position, mData.get(position));
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // ---- ListAdapter / SpinnerAdapter ----

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuperViewHolder holder;
        if (convertView != null && convertView.getTag() instanceof SuperViewHolder) {
            holder = (SuperViewHolder) convertView.getTag();
        } else {
            holder = createHolder(parent);
            holder.itemView.setTag(holder);
        }
        bindHolder(holder, position);
        return holder.itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return mData.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mListObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mListObservable.unregisterObserver(observer);
    }
}
