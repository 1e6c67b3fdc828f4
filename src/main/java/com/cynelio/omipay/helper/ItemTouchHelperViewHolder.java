package com.cynelio.omipay.helper;

/**
 * 该接口由ViewHolder实现，视觉反馈由此接口实现
 */

public interface ItemTouchHelperViewHolder {
    /**
     * item被选中拖动时调用，可在此给item背景添加颜色
     */
    void onItemSelected();

    /**
     * item拖动结束时调用，适合恢复背景颜色
     */
    void onItemClear();
}
