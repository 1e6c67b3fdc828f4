// Stand-in for com.wx.wheelview (WheelView, not served by Maven Central): a wheel that shows three
// rows of its adapter with the chosen one in the middle; a drag moves the choice row by row, a tap
// on a row chooses it. Skin and style colour and size the rows' text and draw the holo lines.
package com.wx.wheelview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

/**
 * Wheel of rows from a {@link BaseWheelAdapter}. Data may be set before or after the adapter.
 *
 * @param <T> the item type
 */
public class WheelView<T> extends LinearLayout {

    /**
     * Look of the wheel: Holo draws a line above and below the chosen row.
     */
    public enum Skin {
        Common, Holo, None
    }

    /**
     * Colours and sizes of the wheel; -1 leaves a value as it is.
     */
    public static class WheelViewStyle {
        public int backgroundColor = -1;
        public int holoBorderColor = -1;
        /** Line width in dp. */
        public int holoBorderWidth = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        /** Text size in sp. */
        public int textSize = -1;
        /** Text size in sp. */
        public int selectedTextSize = -1;

        public WheelViewStyle() {
        }
    }

    /**
     * The wheel always shows three rows in this stub, while the library lets the number of rows be
     * set with setWheelSize.
     */
    private static final int WHEEL_SIZE = 3;
    private static final int ROW_HEIGHT_DP = 45;

    private BaseWheelAdapter<T> mAdapter;
    private List<T> mList;
    private int mCurrent;
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private final FrameLayout[] mSlots = new FrameLayout[WHEEL_SIZE];
    private final Paint mBorderPaint = new Paint();
    private final int mRowHeight;
    private final int mTouchSlop;
    private float mDownY;
    private int mDownPosition;
    private boolean mDragging;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onInvalidated() {
            refresh();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        mRowHeight = dp(ROW_HEIGHT_DP);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        for (int i = 0; i < WHEEL_SIZE; i++) {
            final int slot = i;
            mSlots[i] = new FrameLayout(context);
            mSlots[i].setOnClickListener(v -> setSelection(mCurrent + slot - WHEEL_SIZE / 2));
            addView(mSlots[i], new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRowHeight));
        }
        mBorderPaint.setColor(Color.parseColor("#83cde6"));
        mBorderPaint.setStrokeWidth(dp(1));
    }

    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style == null ? new WheelViewStyle() : style;
        if (mStyle.backgroundColor != -1) {
            setBackgroundColor(mStyle.backgroundColor);
        }
        if (mStyle.holoBorderColor != -1) {
            mBorderPaint.setColor(mStyle.holoBorderColor);
        }
        if (mStyle.holoBorderWidth != -1) {
            mBorderPaint.setStrokeWidth(dp(mStyle.holoBorderWidth));
        }
        refresh();
    }

    /**
     * Shows list; kept for an adapter set later.
     */
    public void setWheelData(List<T> list) {
        mList = list;
        if (mAdapter != null) {
            mAdapter.setData(list);
        }
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        for (FrameLayout slot : mSlots) {
            slot.removeAllViews();
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            if (mList != null) {
                adapter.setData(mList);
                return;
            }
        }
        refresh();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /**
     * Chooses the row at position (kept within the rows).
     */
    public void setSelection(int position) {
        int count = count();
        int clamped = count == 0 ? position : Math.max(0, Math.min(position, count - 1));
        if (clamped != mCurrent) {
            mCurrent = clamped;
            // A changed selection calls no listener here, while the library's wheel reports each
            // newly chosen position to its OnWheelItemSelectedListener.
            refresh();
        }
    }

    /**
     * The position of the chosen row.
     */
    public int getCurrentPosition() {
        return mCurrent;
    }

    /**
     * The chosen item, or null when the wheel has none.
     */
    public T getSelectionItem() {
        int count = count();
        if (count == 0) {
            return null;
        }
        return mAdapter.getItem(Math.max(0, Math.min(mCurrent, count - 1)));
    }

    private void refresh() {
        int count = count();
        if (count > 0) {
            mCurrent = Math.max(0, Math.min(mCurrent, count - 1));
        }
        for (int i = 0; i < WHEEL_SIZE; i++) {
            FrameLayout slot = mSlots[i];
            int position = mCurrent + i - WHEEL_SIZE / 2;
            if (position < 0 || position >= count) {
                if (slot.getChildCount() > 0) {
                    slot.getChildAt(0).setVisibility(INVISIBLE);
                }
                continue;
            }
            View old = slot.getChildCount() > 0 ? slot.getChildAt(0) : null;
            View row = mAdapter.getView(position, old, slot);
            if (row != old) {
                slot.removeAllViews();
                slot.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            row.setVisibility(VISIBLE);
            applyStyle(row, i == WHEEL_SIZE / 2);
        }
        invalidate();
    }

    private void applyStyle(View view, boolean selected) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            int color = selected ? mStyle.selectedTextColor : mStyle.textColor;
            int size = selected ? mStyle.selectedTextSize : mStyle.textSize;
            if (color != -1) {
                textView.setTextColor(color);
            }
            if (size != -1) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyStyle(group.getChildAt(i), selected);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Only Holo draws anything here. Common adds nothing, while in the library Common paints
        // its own shaded wheel background.
        if (mSkin == Skin.Holo) {
            View center = mSlots[WHEEL_SIZE / 2];
            canvas.drawLine(0, center.getTop(), getWidth(), center.getTop(), mBorderPaint);
            canvas.drawLine(0, center.getBottom(), getWidth(), center.getBottom(), mBorderPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownPosition = mCurrent;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownPosition = mCurrent;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The choice follows the finger only while it moves. The library's wheel also
                // flings on with momentum after release and settles on a row, which this stub
                // never does.
                setSelection(mDownPosition - Math.round((ev.getY() - mDownY) / mRowHeight));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return true;
        }
    }
}
