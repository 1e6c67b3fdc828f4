package com.cynelio.omipay.helper;

/**
 * 该接口由Adapter实现，将触发交给Helper，
 * Helper调用Adapter相关方法
 */

public interface ItemTouchHelperAdapter {

    /**
     * item移动时调用
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * item删除时调用
     */
    void onItemDismiss(int position);
}
