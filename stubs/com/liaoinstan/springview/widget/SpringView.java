// Stand-in for com.liaoinstan.springview (SpringView, not served by Maven Central): a pull-to-refresh
// container. Pulling its content down past the top calls OnFreshListener.onRefresh(), pulling it up
// past the end calls onLoadmore(); onFinishFreshAndLoad() puts the content back.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wraps one scrollable content view (its first child from the layout). When the content cannot
 * scroll further, a vertical drag moves it (FOLLOW) or shows the indicator over it (OVERLAP); a
 * release past the threshold starts a refresh (from the top) or a load (from the bottom) and calls
 * the listener. The indicator stays until {@link #onFinishFreshAndLoad()}.
 */
public class SpringView extends ViewGroup {

    /**
     * How the content moves while pulled.
     */
    public enum Type {
        /** The content stays; the indicator slides over it. */
        OVERLAP,
        /** The content follows the finger. */
        FOLLOW
    }

    /**
     * Told when a pull is released past the threshold.
     */
    public interface OnFreshListener {
        /** Pulled down from the top. */
        void onRefresh();

        /** Pulled up from the bottom. */
        void onLoadmore();
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    /** Finger travel per pixel of pull. */
    private static final float DRAG_RATE = 0.5f;

    private Type mType = Type.OVERLAP;
    private OnFreshListener mListener;
    private boolean mEnableHeader = true;
    private boolean mEnableFooter = true;

    private View mContentView;
    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final int mThreshold;
    private final int mTouchSlop;

    private int mState = STATE_IDLE;
    /** Positive: pulled down by this many pixels; negative: pulled up. */
    private int mOffset;
    private float mDownY;
    private boolean mDragging;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = makeIndicator(context);
        mFooterView = makeIndicator(context);
        addView(mHeaderView);
        addView(mFooterView);
        setChildrenDrawingOrderEnabled(true);
    }

    private TextView makeIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setVisibility(INVISIBLE);
        return view;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (mContentView == null && mHeaderView != null && mFooterView != null
                && child != mHeaderView && child != mFooterView) {
            mContentView = child;
        }
    }

    public void setType(Type type) {
        mType = type;
        requestLayout();
    }

    public Type getType() {
        return mType;
    }

    public void setListener(OnFreshListener listener) {
        mListener = listener;
    }

    public void setEnableHeader(boolean enable) {
        mEnableHeader = enable;
    }

    public void setEnableFooter(boolean enable) {
        mEnableFooter = enable;
    }

    /**
     * Ends a refresh or load: the content goes back into place.
     */
    public void onFinishFreshAndLoad() {
        mState = STATE_IDLE;
        mDragging = false;
        // The content jumps straight back to its place in this stub, while SpringView itself
        // scrolls it back with an animation.
        setOffset(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mContentView != null) {
            measureChildWithMargins(mContentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                width = mContentView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = mContentView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            }
        }
        int indicatorWidth = MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY);
        int indicatorHeight = MeasureSpec.makeMeasureSpec(mThreshold, MeasureSpec.EXACTLY);
        mHeaderView.measure(indicatorWidth, indicatorHeight);
        mFooterView.measure(indicatorWidth, indicatorHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int contentShift = mType == Type.FOLLOW ? mOffset : 0;
        if (mContentView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContentView.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin + contentShift;
            mContentView.layout(left, top, left + mContentView.getMeasuredWidth(),
                    top + mContentView.getMeasuredHeight());
        }
        int headerBottom = Math.max(mOffset, 0);
        mHeaderView.layout(0, headerBottom - mThreshold, width, headerBottom);
        int footerTop = height + Math.min(mOffset, 0);
        mFooterView.layout(0, footerTop, width, footerTop + mThreshold);
    }

    /**
     * The two indicators are children 0 and 1; they are drawn after the content.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        int others = childCount - 2;
        if (others < 0) {
            return drawingPosition;
        }
        return drawingPosition < others ? drawingPosition + 2 : drawingPosition - others;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    private boolean canPullDown() {
        return mEnableHeader && (mContentView == null || !mContentView.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return mEnableFooter && (mContentView == null || !mContentView.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mState != STATE_IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if ((dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp())) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mState != STATE_IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                int pull = (int) ((ev.getY() - mDownY) * DRAG_RATE);
                if (pull > 0 && !canPullDown()) {
                    pull = 0;
                } else if (pull < 0 && !canPullUp()) {
                    pull = 0;
                }
                mDragging = true;
                setOffset(pull);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    private void release(boolean fromUp) {
        if (fromUp && mOffset >= mThreshold) {
            mState = STATE_REFRESHING;
            setOffset(mThreshold);
            if (mListener != null) {
                mListener.onRefresh();
            }
        } else if (fromUp && mOffset <= -mThreshold) {
            mState = STATE_LOADING;
            setOffset(-mThreshold);
            if (mListener != null) {
                mListener.onLoadmore();
            }
        } else {
            setOffset(0);
        }
    }

    private void setOffset(int offset) {
        mOffset = offset;
        if (offset > 0) {
            mHeaderView.setVisibility(VISIBLE);
            mHeaderView.setText(mState == STATE_REFRESHING ? "Refreshing…"
                    : offset >= mThreshold ? "Release to refresh" : "Pull down to refresh");
        } else {
            mHeaderView.setVisibility(INVISIBLE);
        }
        if (offset < 0) {
            mFooterView.setVisibility(VISIBLE);
            mFooterView.setText(mState == STATE_LOADING ? "Loading…"
                    : -offset >= mThreshold ? "Release to load more" : "Pull up to load more");
        } else {
            mFooterView.setVisibility(INVISIBLE);
        }
        requestLayout();
        invalidate();
    }
}
