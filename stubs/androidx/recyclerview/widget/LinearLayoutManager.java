// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (androidx.recyclerview, served only by
// Google's Maven repository): lays the RecyclerView's items out in one column (VERTICAL) or one row
// (HORIZONTAL), in adapter order or reversed, and scrolls along that axis.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int INVALID_OFFSET = Integer.MIN_VALUE;

    int mOrientation = VERTICAL;
    boolean mReverseLayout;
    boolean mStackFromEnd;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        setReverseLayout(reverseLayout);
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // androidx reads orientation, reverseLayout and stackFromEnd from attrs, whereas this stub
        // ignores every argument and always builds a vertical manager that is not reversed.
        this(context, VERTICAL, false);
    }

    @NonNull
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation != mOrientation) {
            mOrientation = orientation;
            requestLayout();
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setReverseLayout(boolean reverseLayout) {
        if (reverseLayout != mReverseLayout) {
            mReverseLayout = reverseLayout;
            requestLayout();
        }
    }

    public boolean getReverseLayout() {
        return mReverseLayout;
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        // androidx then fills the list from the end of the view; here the flag is only stored, and
        // layoutLinear never reads it.
        mStackFromEnd = stackFromEnd;
        requestLayout();
    }

    public boolean getStackFromEnd() {
        return mStackFromEnd;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, 0);
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView != null) {
            mRecyclerView.requestScrollToPosition(position, offset);
        }
    }

    // ----- visible items -----

    public int findFirstVisibleItemPosition() {
        return findVisible(true, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(true, true);
    }

    public int findLastVisibleItemPosition() {
        return findVisible(false, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisible(false, true);
    }

    private int findVisible(boolean first, boolean completely) {
        RecyclerView rv = mRecyclerView;
        if (rv == null) {
            return RecyclerView.NO_POSITION;
        }
        int start = mOrientation == VERTICAL ? rv.getPaddingTop() : rv.getPaddingLeft();
        int end = mOrientation == VERTICAL ? rv.getHeight() - rv.getPaddingBottom() : rv.getWidth() - rv.getPaddingRight();
        int result = RecyclerView.NO_POSITION;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            int cs = mOrientation == VERTICAL ? child.getTop() : child.getLeft();
            int ce = mOrientation == VERTICAL ? child.getBottom() : child.getRight();
            boolean visible = completely ? (cs >= start && ce <= end) : (ce > start && cs < end);
            if (!visible) {
                continue;
            }
            int pos = rv.getChildAdapterPosition(child);
            if (result == RecyclerView.NO_POSITION || (first ? pos < result : pos > result)) {
                result = pos;
            }
        }
        return result;
    }

    // ----- layout -----

    @Override
    void layoutItems(RecyclerView rv, int[] out) {
        layoutLinear(this, mOrientation == VERTICAL, mReverseLayout, out);
    }

    /** Measures the children in order and places them one after another along the main axis. */
    static void layoutLinear(RecyclerView.LayoutManager lm, boolean vertical, boolean reverse, int[] out) {
        int n = lm.getChildCount();
        int padL = lm.getPaddingLeft();
        int padT = lm.getPaddingTop();
        int main = 0;
        int cross = 0;
        for (int i = 0; i < n; i++) {
            View child = lm.getChildAt(reverse ? n - 1 - i : i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            if (child.getVisibility() == View.GONE) {
                RecyclerView.LayoutManager.place(child, padL, padT);
                continue;
            }
            lm.measureChildWithMargins(child, 0, 0);
            int w = child.getMeasuredWidth() + insets.left + insets.right + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            if (vertical) {
                RecyclerView.LayoutManager.place(child, padL + insets.left + lp.leftMargin,
                        padT + main + insets.top + lp.topMargin);
                main += h;
                cross = Math.max(cross, w);
            } else {
                RecyclerView.LayoutManager.place(child, padL + main + insets.left + lp.leftMargin,
                        padT + insets.top + lp.topMargin);
                main += w;
                cross = Math.max(cross, h);
            }
        }
        int padH = lm.getPaddingLeft() + lm.getPaddingRight();
        int padV = lm.getPaddingTop() + lm.getPaddingBottom();
        out[0] = (vertical ? cross : main) + padH;
        out[1] = (vertical ? main : cross) + padV;
    }
}
