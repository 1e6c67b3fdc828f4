/*
 * Shows a list of function entries, each a title with its icon drawn above it, and lets the user
 * reorder entries by dragging and remove some of them by tapping a delete icon. A touch-down on a
 * title asks the OnStartDragListener to start a drag. The drag helper then calls onItemMove and
 * onItemDismiss, which change the caller's list in place and notify the RecyclerView. The delete
 * icon appears only for entries whose title equals one of two fixed strings, and a tap reports
 * that title to the RemoveListener before the row is removed.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.HomeFunctionBean;
import com.cynelio.omipay.helper.ItemTouchHelperAdapter;
import com.cynelio.omipay.helper.ItemTouchHelperViewHolder;
import com.cynelio.omipay.helper.OnStartDragListener;

import java.util.Collections;
import java.util.List;

/**
 * 首页更多页面的列表的适配器
 * 支持拖动排序
 */
public class HomeMoreEditAdapter extends RecyclerView.Adapter<HomeMoreEditAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {

    private Context mContext;
    private OnStartDragListener mDragStartListener;
    /**
     * Holds the caller's list object itself, so every swap and removal made here is visible to any
     * other code holding that list.
     */
    private List<HomeFunctionBean> mList;

    /**
     * 点击删除  删除的监听
     */
    public interface RemoveListener {

        void getRemove(String title);

    }

    /**
     * Set through setRemoveListener. The delete click calls it directly, so it must be set before
     * a deletable row can be tapped.
     */
    private RemoveListener removeListener;

    public HomeMoreEditAdapter(Context context, OnStartDragListener dragStartListener, List<HomeFunctionBean> list) {
        this.mDragStartListener = dragStartListener;
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public HomeMoreEditAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_more_edit, parent, false);
        return new HomeMoreEditAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HomeMoreEditAdapter.ItemViewHolder holder, final int position) {

        final HomeFunctionBean bean = mList.get(position);

        holder.tv_home_more_edit.setText(bean.getTitle());

        // The drawable comes from the bean's resource id and goes in the top slot, which puts the
        // icon above the title text.
        Drawable drawable = mContext.getResources().getDrawable(bean.getResId());
        holder.tv_home_more_edit.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);


        // Both branches set visibility because a recycled holder keeps whatever state the row it
        // last showed left on it.
        if (bean.getTitle().equals("清算") || bean.getTitle().equals("消息")) {
            holder.iv_home_more_edit_delete.setVisibility(View.VISIBLE);
        } else {
            holder.iv_home_more_edit_delete.setVisibility(View.GONE);
        }

        holder.iv_home_more_edit_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (bean.getTitle().equals("清算") || bean.getTitle().equals("消息")) {
                    removeListener.getRemove(bean.getTitle());
                    // Reports the title first, then removes the row at the position captured when
                    // this holder was last bound.
                    onItemDismiss(position);
                }
            }
        });


        // 监听拖动的事件
        holder.tv_home_more_edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts the drag, so dragging begins on the first touch with no
                // long press. Returning false leaves the event unconsumed for other handlers.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(holder);
                }
                return false;
            }
        });

    }


    @Override
    public void onItemDismiss(int position) {
        // After the removal animation is signalled, all remaining rows are marked changed so that
        // rebinding refreshes the positions captured in their click listeners.
        mList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(0, mList.size());
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        // Swaps the two entries in the shared list and reports the move. It then rebinds every row
        // so the captured positions follow the new order. Returning true tells the caller the move
        // was accepted.
        Collections.swap(mList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        notifyItemRangeChanged(0, mList.size());

        return true;

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Also receives selection callbacks from the drag helper: the row gets a solid background
     * while it is picked up and a transparent one when it is released.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        public final TextView tv_home_more_edit;
        public final ImageView iv_home_more_edit_delete;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_home_more_edit = (TextView) itemView.findViewById(R.id.tv_home_more_edit);
            iv_home_more_edit_delete = (ImageView) itemView.findViewById(R.id.iv_home_more_edit_delete);
        }


        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.parseColor("#eeeeee"));
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }
}
