package com.cynelio.omipay.callback;

/**
 * getDockingState reports one of the three DOCKING_HEADER constants for a position.
 */
public interface IDockingController {
    /**
     * 头部隐藏，没有任何View产生
     */
    int DOCKING_HEADER_HIDDEN = 1;
    /**
     * 头部布局移动一般的高度
     */
    int DOCKING_HEADER_DOCKING = 2;
    /**
     * 头部布局完全占据吸顶布局位置
     */
    int DOCKING_HEADER_DOCKED = 3;

    /**
     * 获取不同情况下吸顶效果状态
     *
     * @param groupPosition DockingExLayout父容器位置
     * @param childPosition 子View的子容器位置
     */
    int getDockingState(int groupPosition, int childPosition);

}
