package com.cynelio.personalcenter.widget.WheelViewWidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.WeakHashMap;

/**
 * A wheel picker: a list WHEEL_SIZE rows high whose middle row is the current item. Scrolling
 * settles on a whole row; the middle row's texts take the selected colour and size, and the Holo
 * skin draws a border line above and below it.
 */
public class WheelView extends ListView {

    /**
     * Visible rows; the middle one is the selection.
     */
    private static final int WHEEL_SIZE = 5;
    private static final int ITEM_HEIGHT_DP = 40;

    public enum Skin {
        Common, Holo, None
    }

    /**
     * Colours (values, not resource ids; 0 leaves the row's own) and sizes (sp; -1 leaves the
     * row's own) of the rows' texts.
     */
    public static class WheelViewStyle {
        public int textColor = 0;
        public float textSize = -1;
        public int selectedTextColor = 0;
        public float selectedTextSize = -1;
        public int holoBorderColor = 0;
    }

    private final int mItemHeight;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private BaseWheelAdapter mAdapter;
    private List mData;
    private int mCurrentPosition = 0;
    // the rows' own text colours and sizes (px), kept while the style overrides them
    private final WeakHashMap<TextView, ColorStateList> mOwnColors = new WeakHashMap<>();
    private final WeakHashMap<TextView, Float> mOwnSizes = new WeakHashMap<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                getResources().getDisplayMetrics());
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setDividerHeight(0);
        setSelector(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        setOverScrollMode(OVER_SCROLL_NEVER);
        // blank rows above the first and below the last item, so that each can reach the middle
        for (int i = 0; i < WHEEL_SIZE / 2; i++) {
            addHeaderView(blankRow(), null, false);
            addFooterView(blankRow(), null, false);
        }
        mBorderPaint.setColor(Color.LTGRAY);
        mBorderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    settle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (getChildCount() > 0) {
                    mCurrentPosition = middlePosition();
                    refreshRows();
                }
            }
        });
    }

    private View blankRow() {
        View view = new View(getContext());
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * WHEEL_SIZE, MeasureSpec.EXACTLY));
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        mBorderPaint.setColor(style.holoBorderColor != 0 ? style.holoBorderColor : Color.LTGRAY);
        refreshRows();
        invalidate();
    }

    /**
     * The items to show; the adapter set by setWheelAdapter draws them.
     */
    public void setWheelData(List<?> data) {
        mData = data;
        if (mAdapter != null) {
            mAdapter.setData(data);
            setSelection(Math.min(mCurrentPosition, Math.max(0, mAdapter.getCount() - 1)));
        }
    }

    public void setWheelAdapter(BaseWheelAdapter adapter) {
        mAdapter = adapter;
        adapter.mItemHeight = mItemHeight;
        if (mData != null) {
            adapter.mList = mData;
        }
        setAdapter(adapter);
        setSelection(mCurrentPosition);
    }

    /**
     * Puts item position (0-based, in the wheel data) in the middle row.
     */
    @Override
    public void setSelection(int position) {
        mCurrentPosition = position;
        // the item's list row is position + headers; scrolling that row to the top puts the
        // item WHEEL_SIZE / 2 rows further down, in the middle
        super.setSelectionFromTop(position + getHeaderViewsCount(), (WHEEL_SIZE / 2) * mItemHeight);
        refreshRows();
    }

    /**
     * @return the item in the middle row (0-based, in the wheel data)
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    private int middlePosition() {
        int middle = getHeight() > 0 ? getHeight() / 2 : mItemHeight * WHEEL_SIZE / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTop() <= middle && child.getBottom() > middle) {
                int position = getFirstVisiblePosition() + i - getHeaderViewsCount();
                int count = mAdapter == null ? 0 : mAdapter.getCount();
                return Math.max(0, Math.min(position, count - 1));
            }
        }
        return mCurrentPosition;
    }

    /**
     * Scrolls the row nearest the middle fully into the middle.
     */
    private void settle() {
        mCurrentPosition = middlePosition();
        setSelection(mCurrentPosition);
    }

    /**
     * Gives the middle row the selected text style and the others the normal one.
     */
    private void refreshRows() {
        for (int i = 0; i < getChildCount(); i++) {
            int position = getFirstVisiblePosition() + i - getHeaderViewsCount();
            styleTexts(getChildAt(i), position == mCurrentPosition);
        }
    }

    private void styleTexts(View view, boolean selected) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            int color = selected ? mStyle.selectedTextColor : mStyle.textColor;
            float size = selected ? mStyle.selectedTextSize : mStyle.textSize;
            if (color != 0) {
                if (!mOwnColors.containsKey(textView)) {
                    mOwnColors.put(textView, textView.getTextColors());
                }
                textView.setTextColor(color);
            } else {
                ColorStateList ownColor = mOwnColors.remove(textView);
                if (ownColor != null) {
                    textView.setTextColor(ownColor);
                }
            }
            if (size != -1) {
                if (!mOwnSizes.containsKey(textView)) {
                    mOwnSizes.put(textView, textView.getTextSize());
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            } else {
                Float ownSize = mOwnSizes.remove(textView);
                if (ownSize != null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ownSize);
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                styleTexts(group.getChildAt(i), selected);
            }
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        refreshRows();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSkin == Skin.Holo) {
            int top = mItemHeight * (WHEEL_SIZE / 2);
            int bottom = top + mItemHeight;
            canvas.drawLine(0, top, getWidth(), top, mBorderPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, mBorderPaint);
        }
    }
}
