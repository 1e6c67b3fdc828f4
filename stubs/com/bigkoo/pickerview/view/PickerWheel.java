// Stand-in for com.bigkoo.pickerview (Android-PickerView, not served by Maven Central): the wheel of
// one picker column. It shows five rows around the chosen one; a drag moves the choice row by
// row and a tap on a row chooses it.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel column of a picker.
 */
class PickerWheel extends View {

    interface OnItemSelectedListener {
        void onItemSelected(PickerWheel wheel, int index);
    }

    private static final int VISIBLE_ROWS = 5;

    private final List<String> mItems = new ArrayList<>();
    private int mCurrent;
    private OnItemSelectedListener mListener;

    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint();
    private float mLineSpacing = 1.6f;
    private int mTextXOffset;
    private int mGravity = Gravity.CENTER;
    private final int mTouchSlop;

    private float mDownY;
    private int mDownIndex;
    private boolean mMoved;

    PickerWheel(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setTextSize(18);
        mDividerPaint.setStrokeWidth(1);
    }

    void setTextSize(int sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        mCenterPaint.setTextSize(px);
        mOuterPaint.setTextSize(px * 0.9f);
        requestLayout();
    }

    void setColors(int centerColor, int outerColor, int dividerColor) {
        mCenterPaint.setColor(centerColor);
        mOuterPaint.setColor(outerColor);
        mDividerPaint.setColor(dividerColor);
        invalidate();
    }

    void setLineSpacing(float lineSpacing) {
        mLineSpacing = lineSpacing;
        requestLayout();
    }

    void setTextXOffset(int textXOffset) {
        mTextXOffset = textXOffset;
        invalidate();
    }

    void setGravity(int gravity) {
        mGravity = gravity;
        invalidate();
    }

    void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the rows; the choice is kept where it still fits, else moved to the last row.
     */
    void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mCurrent = clamp(mCurrent);
        invalidate();
    }

    int getItemCount() {
        return mItems.size();
    }

    String getItem(int index) {
        return mItems.get(index);
    }

    void setCurrentItem(int index) {
        mCurrent = clamp(index);
        invalidate();
    }

    int getCurrentItem() {
        return mCurrent;
    }

    private int clamp(int index) {
        if (mItems.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(index, mItems.size() - 1));
    }

    private int rowHeight() {
        return Math.max(1, Math.round(mCenterPaint.getTextSize() * mLineSpacing));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : mItems) {
            widest = Math.max(widest, mCenterPaint.measureText(item));
        }
        int width = resolveSize((int) widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(rowHeight() * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int row = rowHeight();
        int centerTop = (getHeight() - row) / 2;
        canvas.drawLine(0, centerTop, getWidth(), centerTop, mDividerPaint);
        canvas.drawLine(0, centerTop + row, getWidth(), centerTop + row, mDividerPaint);
        int half = VISIBLE_ROWS / 2;
        for (int i = -half; i <= half; i++) {
            int index = mCurrent + i;
            if (index < 0 || index >= mItems.size()) {
                continue;
            }
            Paint paint = i == 0 ? mCenterPaint : mOuterPaint;
            String text = mItems.get(index);
            float textWidth = paint.measureText(text);
            float x;
            int horizontal = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
                x = getPaddingLeft();
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                x = getWidth() - getPaddingRight() - textWidth;
            } else {
                x = (getWidth() - textWidth) / 2f;
            }
            x += mTextXOffset;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = centerTop + i * row + (row - fm.bottom - fm.top) / 2f;
            canvas.drawText(text, x, baseline, paint);
        }
    }

    /**
     * A drag here moves the choice one row per row height moved and stops when the finger lifts,
     * with no fling, unlike the library's WheelView, which keeps scrolling with inertia after a
     * fling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return false;
        }
        int row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownIndex = mCurrent;
                mMoved = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) {
                    mMoved = true;
                }
                if (mMoved) {
                    select(mDownIndex - Math.round(dy / row));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    int centerTop = (getHeight() - row) / 2;
                    int rowsFromCenter = (int) Math.floor((event.getY() - centerTop) / row);
                    select(mCurrent + rowsFromCenter);
                }
                return true;
            default:
                return true;
        }
    }

    private void select(int index) {
        int clamped = clamp(index);
        if (clamped != mCurrent) {
            mCurrent = clamped;
            invalidate();
            if (mListener != null) {
                mListener.onItemSelected(this, mCurrent);
            }
        }
    }
}
