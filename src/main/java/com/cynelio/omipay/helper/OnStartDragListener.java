/*
 * One-method callback whose implementer is handed the affected RecyclerView.ViewHolder.
 */
package com.cynelio.omipay.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 开始拖动某一item时的回调
 */

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
