// Stand-in for com.example.zhouwei.library (CustomPopWindow, not served by Maven Central): a
// PopupWindow made with a builder; it can dim the activity behind it while it shows.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup showing a content view; see {@link PopupWindowBuilder}.
 */
public class CustomPopWindow {

    private final Context mContext;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusable = true;
    private boolean mOutsideTouchable = true;
    private boolean mClippingEnable = true;
    private boolean mIsBackgroundDark;
    private float mBackgroundDarkAlpha = 0.7f;
    private boolean mEnableOutsideTouchDismiss = true;
    private PopupWindow mPopupWindow;
    private Window mDimmedWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    private CustomPopWindow build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        mPopupWindow.setClippingEnabled(mClippingEnable);
        if (mEnableOutsideTouchDismiss) {
            mPopupWindow.setFocusable(mFocusable);
            mPopupWindow.setOutsideTouchable(mOutsideTouchable);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setBackgroundDrawable(null);
        }
        mPopupWindow.setOnDismissListener(this::undim);
        return this;
    }

    /**
     * Shows the popup below anchor, shifted by xOff and yOff pixels.
     */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        dim();
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /**
     * Closes the popup (and undims the activity).
     */
    public void dissmiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        undim();
    }

    private void dim() {
        if (!mIsBackgroundDark) {
            return;
        }
        Activity activity = activityOf(mContext);
        if (activity != null) {
            mDimmedWindow = activity.getWindow();
            WindowManager.LayoutParams params = mDimmedWindow.getAttributes();
            params.alpha = mBackgroundDarkAlpha;
            mDimmedWindow.setAttributes(params);
        }
    }

    private void undim() {
        if (mDimmedWindow != null) {
            WindowManager.LayoutParams params = mDimmedWindow.getAttributes();
            params.alpha = 1.0f;
            mDimmedWindow.setAttributes(params);
            mDimmedWindow = null;
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Builds a {@link CustomPopWindow}.
     */
    public static class PopupWindowBuilder {

        private final CustomPopWindow mWindow;

        public PopupWindowBuilder(Context context) {
            mWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mWindow.mContentView = view;
            return this;
        }

        /**
         * Width and height in pixels (or ViewGroup.LayoutParams.WRAP_CONTENT / MATCH_PARENT).
         */
        public PopupWindowBuilder size(int width, int height) {
            mWindow.mWidth = width;
            mWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mWindow.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mWindow.mOutsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setClippingEnable(boolean enable) {
            mWindow.mClippingEnable = enable;
            return this;
        }

        /**
         * Whether the activity is dimmed while the popup shows.
         */
        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mWindow.mIsBackgroundDark = isDark;
            return this;
        }

        /**
         * The activity's alpha while dimmed, 0 to 1.
         */
        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mWindow.mBackgroundDarkAlpha = darkValue;
            return this;
        }

        /**
         * Whether a touch outside the popup closes it.
         */
        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean disMiss) {
            mWindow.mEnableOutsideTouchDismiss = disMiss;
            return this;
        }

        public CustomPopWindow create() {
            return mWindow.build();
        }
    }
}
