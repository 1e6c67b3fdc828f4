// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout (androidx.coordinatorlayout, served
// only by Google's Maven repository). A FrameLayout that gives an AppBarLayout child the behaviour of
// Material's AppBarLayout.Behavior/ScrollingViewBehavior: children without android:layout_gravity are
// laid out below the app bar (the app:layout_behavior attribute is not read here, as no app:
// attributes are declared), and when they scroll (nested scrolling) the app bar first collapses by its
// scroll range and expands again once the content is back at its top. Children with a gravity are
// placed as in a FrameLayout.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Lays out and scrolls only the first visible AppBarLayout child and the gravity-less children
 * below it, keeping the bar's offset in mAppBarOffset between layouts. androidx's
 * CoordinatorLayout is a ViewGroup that hands this work to each child's Behavior, so anchors,
 * window insets, snackbar dodging and other behaviours do nothing here.
 */
public class CoordinatorLayout extends FrameLayout {
    private int mAppBarOffset;

    public CoordinatorLayout(@NonNull Context context) {
        this(context, null);
    }

    public CoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    private AppBarLayout findAppBar() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AppBarLayout && child.getVisibility() != GONE) {
                return (AppBarLayout) child;
            }
        }
        return null;
    }

    private static boolean isScrollingChild(View child, AppBarLayout appBar) {
        if (child == appBar || child.getVisibility() == GONE) {
            return false;
        }
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams && ((LayoutParams) lp).gravity == LayoutParams.UNSPECIFIED_GRAVITY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        AppBarLayout appBar = findAppBar();
        if (appBar == null) {
            return;
        }
        LayoutParams barLp = (LayoutParams) appBar.getLayoutParams();
        int header = appBar.getMeasuredHeight() + barLp.topMargin + barLp.bottomMargin;
        int available = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - header
                + appBar.getTotalScrollRange();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isScrollingChild(child, appBar)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int wSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int hSpec;
            int height = Math.max(0, available - lp.topMargin - lp.bottomMargin);
            if (lp.height >= 0) {
                hSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else {
                hSpec = MeasureSpec.makeMeasureSpec(height,
                        lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            child.measure(wSpec, hSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        AppBarLayout appBar = findAppBar();
        if (appBar == null) {
            return;
        }
        int range = appBar.getTotalScrollRange();
        mAppBarOffset = Math.max(-range, Math.min(0, mAppBarOffset));
        appBar.offsetTopAndBottom(mAppBarOffset);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isScrollingChild(child, appBar)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childTop = appBar.getBottom() + ((LayoutParams) appBar.getLayoutParams()).bottomMargin + lp.topMargin;
            child.layout(child.getLeft(), childTop, child.getLeft() + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
        }
        appBar.dispatchOffsetUpdates(mAppBarOffset);
    }

    /** Moves the app bar (and the content below it) to the given offset, 0 expanded to -range collapsed. */
    public void setAppBarOffset(@NonNull AppBarLayout appBar, int offset) {
        int range = appBar.getTotalScrollRange();
        offset = Math.max(-range, Math.min(0, offset));
        int delta = offset - mAppBarOffset;
        if (delta == 0) {
            return;
        }
        mAppBarOffset = offset;
        appBar.offsetTopAndBottom(delta);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isScrollingChild(child, appBar)) {
                child.offsetTopAndBottom(delta);
            }
        }
        appBar.dispatchOffsetUpdates(offset);
        invalidate();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        AppBarLayout appBar = findAppBar();
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0 && appBar != null
                && appBar.getTotalScrollRange() > 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        AppBarLayout appBar = findAppBar();
        if (appBar == null || dy <= 0) {
            return;
        }
        int range = appBar.getTotalScrollRange();
        if (mAppBarOffset > -range) {
            int newOffset = Math.max(-range, mAppBarOffset - dy);
            consumed[1] = mAppBarOffset - newOffset;
            setAppBarOffset(appBar, newOffset);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        AppBarLayout appBar = findAppBar();
        if (appBar == null || dyUnconsumed >= 0 || mAppBarOffset >= 0) {
            return;
        }
        setAppBarOffset(appBar, Math.min(0, mAppBarOffset - dyUnconsumed));
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Flings are never taken, so the app bar moves only with scroll deltas; androidx's
     * CoordinatorLayout passes a fling to each child's Behavior.
     */
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }
}
