package com.cynelio.omipay.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Text field (a TextInputEditText, so it can sit in a TextInputLayout) that reports taps on its
 * right compound drawable (a help icon) to an onDrawableRightListener instead of moving the
 * cursor.
 */
public class MyEditText extends TextInputEditText {

    private onDrawableRightListener mRightListener;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableRightListener(onDrawableRightListener listener) {
        this.mRightListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mRightListener != null) {
            Drawable right = getCompoundDrawables()[2];
            if (right != null && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
                mRightListener.onDrawableRightClick(this);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface onDrawableRightListener {
        void onDrawableRightClick(View view);
    }
}
