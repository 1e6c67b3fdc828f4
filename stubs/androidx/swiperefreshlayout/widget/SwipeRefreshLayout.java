// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout (androidx.swiperefreshlayout,
// served only by Google's Maven repository). It holds one content view filling it and a round refresh
// indicator. Pulling down from the top of the content (when it cannot scroll up any more) by more
// than the trigger distance starts a refresh: the indicator shows and OnRefreshListener.onRefresh()
// is called. setRefreshing(true/false) shows or hides the indicator without calling the listener, as
// in androidx. The indicator is drawn still (an arc in the colour scheme), without animation.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * A pull-to-refresh container that lays the first non-indicator child inside its padding and
 * centres the indicator at a top worked out from the offsets and the refresh state. Touch handling
 * follows a downward drag only while that child is at its top, and the indicator moves by half the
 * finger travel. On release, the drag either starts a refresh through setRefreshing(true, true) or
 * hides the indicator again.
 */
public class SwipeRefreshLayout extends ViewGroup {
    public static final int LARGE = 0;
    public static final int DEFAULT = 1;
    private static final int CIRCLE_DIAMETER_DP = 40;
    private static final int DEFAULT_CIRCLE_TARGET_DP = 64;
    private static final float DRAG_RATE = .5f;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnChildScrollUpCallback {
        boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child);
    }

    private final Indicator mIndicator;
    private View mTarget;
    private OnRefreshListener mListener;
    private OnChildScrollUpCallback mChildScrollUpCallback;
    private boolean mRefreshing;
    private final int mTouchSlop;
    private final int mCircleDiameter;
    private int mOriginalOffsetTop;
    private int mSpinnerOffsetEnd;
    private boolean mUsingCustomStart;
    private float mTotalDragDistance;
    private boolean mIsBeingDragged;
    private float mInitialDownY;
    private float mInitialMotionY;
    private float mDragOffset;
    private int mActivePointerId = -1;

    public SwipeRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        mCircleDiameter = (int) (CIRCLE_DIAMETER_DP * density);
        mSpinnerOffsetEnd = (int) (DEFAULT_CIRCLE_TARGET_DP * density);
        mTotalDragDistance = mSpinnerOffsetEnd;
        mOriginalOffsetTop = -mCircleDiameter;
        setWillNotDraw(false);
        setChildrenDrawingOrderEnabled(true);
        mIndicator = new Indicator(context);
        mIndicator.setVisibility(GONE);
        addView(mIndicator);
    }

    // ----- refresh state -----

    public void setOnRefreshListener(@Nullable OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        setRefreshing(refreshing, false);
    }

    private void setRefreshing(boolean refreshing, boolean notify) {
        if (mRefreshing == refreshing) {
            return;
        }
        mRefreshing = refreshing;
        mDragOffset = 0;
        mIndicator.setVisibility(refreshing ? VISIBLE : GONE);
        requestLayout();
        invalidate();
        if (refreshing && notify && mListener != null) {
            mListener.onRefresh();
        }
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Only the first colour is kept and drawn here, whereas androidx cycles the spinner arc
     * through every colour given.
     */
    public void setColorSchemeResources(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }
        setColorSchemeColors(colors);
    }

    public void setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            mIndicator.mArcColor = colors[0];
            mIndicator.invalidate();
        }
    }

    public void setProgressBackgroundColorSchemeColor(int color) {
        mIndicator.mBackgroundColor = color;
        mIndicator.invalidate();
    }

    public void setProgressBackgroundColorSchemeResource(int colorRes) {
        setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * The scale flag is ignored here; in androidx it makes the indicator grow from nothing as it
     * is pulled.
     */
    public void setProgressViewOffset(boolean scale, int start, int end) {
        mUsingCustomStart = true;
        mOriginalOffsetTop = start;
        mSpinnerOffsetEnd = end;
        requestLayout();
    }

    /**
     * The scale flag is ignored here as well.
     */
    public void setProgressViewEndTarget(boolean scale, int end) {
        mSpinnerOffsetEnd = end;
        requestLayout();
    }

    public void setDistanceToTriggerSync(int distance) {
        mTotalDragDistance = distance;
    }

    /**
     * Empty here, so the indicator keeps its 40dp size; androidx switches it between a larger and
     * the default diameter for LARGE and DEFAULT.
     */
    public void setSize(int size) {
    }

    public void setOnChildScrollUpCallback(@Nullable OnChildScrollUpCallback callback) {
        mChildScrollUpCallback = callback;
    }

    public boolean canChildScrollUp() {
        if (mChildScrollUpCallback != null) {
            return mChildScrollUpCallback.canChildScrollUp(this, mTarget);
        }
        ensureTarget();
        return mTarget != null && mTarget.canScrollVertically(-1);
    }

    // ----- layout -----

    private void ensureTarget() {
        if (mTarget == null || mTarget.getParent() != this) {
            mTarget = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mIndicator) {
                    mTarget = child;
                    break;
                }
            }
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The indicator is drawn last, over the content.
        int indicatorIndex = indexOfChild(mIndicator);
        if (indicatorIndex < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return indicatorIndex;
        }
        return i >= indicatorIndex ? i + 1 : i;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        ensureTarget();
        if (mTarget != null) {
            mTarget.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
        mIndicator.measure(MeasureSpec.makeMeasureSpec(mCircleDiameter, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mCircleDiameter, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        ensureTarget();
        if (mTarget != null) {
            mTarget.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + mTarget.getMeasuredWidth(),
                    getPaddingTop() + mTarget.getMeasuredHeight());
        }
        int top = indicatorTop();
        int left = (width - mCircleDiameter) / 2;
        mIndicator.layout(left, top, left + mCircleDiameter, top + mCircleDiameter);
    }

    private int indicatorTop() {
        int refreshingTop = mUsingCustomStart ? mSpinnerOffsetEnd : mSpinnerOffsetEnd + mOriginalOffsetTop;
        if (mRefreshing) {
            return refreshingTop;
        }
        // The indicator follows the drag linearly and stops at the end offset, whereas androidx
        // applies a tension curve that lets it travel slightly past.
        return (int) (mOriginalOffsetTop + Math.min(mDragOffset, mSpinnerOffsetEnd));
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // As in androidx: a content view without nested scrolling (a ListView, say) cannot keep
        // this layout from taking the pull.
        if (mTarget != null && !mTarget.isNestedScrollingEnabled()) {
            return;
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    // ----- pulling -----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        int action = ev.getActionMasked();
        if (!isEnabled() || canChildScrollUp() || mRefreshing) {
            return false;
        }
        // Only the first pointer is followed, and secondary pointer downs and ups fall to default.
        // androidx, by contrast, hands the drag to another pointer when the active one lifts.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mIsBeingDragged = false;
                mInitialDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                startDragging(ev.getY(index));
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                mActivePointerId = -1;
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    private void startDragging(float y) {
        float yDiff = y - mInitialDownY;
        if (yDiff > mTouchSlop && !mIsBeingDragged) {
            mInitialMotionY = mInitialDownY + mTouchSlop;
            mIsBeingDragged = true;
            mIndicator.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (!isEnabled() || canChildScrollUp() || mRefreshing) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mIsBeingDragged = false;
                mInitialDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                float y = ev.getY(index);
                startDragging(y);
                if (mIsBeingDragged) {
                    float overscrollTop = (y - mInitialMotionY) * DRAG_RATE;
                    if (overscrollTop > 0) {
                        mDragOffset = overscrollTop;
                        requestLayout();
                    } else {
                        return false;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                if (mIsBeingDragged) {
                    float overscrollTop = (ev.getY(index) - mInitialMotionY) * DRAG_RATE;
                    mIsBeingDragged = false;
                    finishSpinner(overscrollTop);
                }
                mActivePointerId = -1;
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    finishSpinner(0);
                }
                return false;
            default:
                break;
        }
        return true;
    }

    private void finishSpinner(float overscrollTop) {
        if (overscrollTop > mTotalDragDistance) {
            setRefreshing(true, true);
        } else {
            mDragOffset = 0;
            mIndicator.setVisibility(GONE);
            requestLayout();
        }
    }

    /** The round indicator: a white disc with an arc in the scheme colour. */
    private static final class Indicator extends View {
        int mArcColor = Color.BLACK;
        int mBackgroundColor = Color.WHITE;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();

        Indicator(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            float radius = Math.min(w, h) / 2f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0x33000000);
            canvas.drawCircle(w / 2f, h / 2f + 1, radius, mPaint);
            mPaint.setColor(mBackgroundColor);
            canvas.drawCircle(w / 2f, h / 2f, radius - 1, mPaint);
            float stroke = radius / 6f;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setColor(mArcColor);
            float inset = radius / 2.2f;
            mRect.set(inset, inset, w - inset, h - inset);
            canvas.drawArc(mRect, -90, 270, false, mPaint);
        }
    }
}
