package com.cynelio.personalcenter.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Holds the one popup window shown at a time (the login history list): init builds it around a
 * content view, showAsDropDown shows it under an anchor, dismiss closes it.
 */
public class PopupWindowManager {

    private static PopupWindowManager mInstance;

    private PopupWindow mPopupWindow;
    private PopupWindow.OnDismissListener mDismissListener;

    private PopupWindowManager() {
    }

    public static synchronized PopupWindowManager getInstance() {
        if (mInstance == null) {
            mInstance = new PopupWindowManager();
        }
        return mInstance;
    }

    /**
     * Builds a focusable popup around contentView, closing any popup still shown. Touching
     * outside closes it.
     */
    public PopupWindowManager init(View contentView) {
        dismiss();
        mDismissListener = null;
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                }
            }
        });
        return this;
    }

    /**
     * Shows the popup below anchor, moved by xoff/yoff pixels; the width follows the anchor's.
     */
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (mPopupWindow == null) {
            return;
        }
        if (anchor.getWidth() > 0) {
            mPopupWindow.setWidth(anchor.getWidth());
        }
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    public void setPopDismissListener(PopupWindow.OnDismissListener listener) {
        mDismissListener = listener;
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
