/*
 * Layout steps BaseToolbarActivity calls in onCreate: getLayoutId, initUI, then initData.
 */
package com.cynelio.omipay.base;

/**
 * 必写，对应fragment或者activity的正常布局流程，必须要实现此接口
 */
public interface BaseView {
    void initData();
    int getLayoutId();//布局ID
    void initUI();
}
