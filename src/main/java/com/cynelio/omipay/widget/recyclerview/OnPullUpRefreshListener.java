/*
 * Callback interface with a single method, invoked to signal a pull-up refresh.
 */
package com.cynelio.omipay.widget.recyclerview;

/**
 * 定义上拉刷新需要的接口回调
 */

public interface OnPullUpRefreshListener {
    void onPullUpRefresh();
}
