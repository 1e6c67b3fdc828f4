// Stand-in for androidx.recyclerview.widget.GridLayoutManager (androidx.recyclerview, served only by
// Google's Maven repository): lays the items out in rows of spanCount cells (VERTICAL; columns when
// HORIZONTAL), each item taking the spans its SpanSizeLookup gives; the cells of a row share one
// height.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class GridLayoutManager extends LinearLayoutManager {
    public static final int DEFAULT_SPAN_COUNT = -1;

    private int mSpanCount = DEFAULT_SPAN_COUNT;
    private SpanSizeLookup mSpanSizeLookup = new DefaultSpanSizeLookup();

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        setSpanCount(spanCount);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setSpanCount(spanCount);
    }

    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The attribute set is ignored here and the span count is always 1, unlike the library,
        // which reads spanCount from the XML attributes.
        setSpanCount(1);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount == mSpanCount) {
            return;
        }
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
        requestLayout();
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
        requestLayout();
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    @NonNull
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        if (mOrientation == HORIZONTAL) {
            return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @NonNull
    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @NonNull
    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    /** The cell borders along the cross axis for the given total size, as evenly as pixels allow. */
    private int[] calculateItemBorders(int totalSpace) {
        int[] borders = new int[mSpanCount + 1];
        int sizePerSpan = totalSpace / mSpanCount;
        int sizePerSpanRemainder = totalSpace % mSpanCount;
        int consumedPixels = 0;
        int additionalSize = 0;
        for (int i = 1; i <= mSpanCount; i++) {
            int itemSize = sizePerSpan;
            additionalSize += sizePerSpanRemainder;
            if (additionalSize > 0 && (mSpanCount - additionalSize) < sizePerSpanRemainder) {
                itemSize += 1;
                additionalSize -= mSpanCount;
            }
            consumedPixels += itemSize;
            borders[i] = consumedPixels;
        }
        return borders;
    }

    @Override
    void layoutItems(RecyclerView rv, int[] out) {
        boolean vertical = mOrientation == VERTICAL;
        int n = getChildCount();
        int padL = getPaddingLeft();
        int padT = getPaddingTop();
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int crossTotal = vertical ? getWidth() - padH : getHeight() - padV;
        int crossMode = vertical ? getWidthMode() : getHeightMode();
        int[] borders = calculateItemBorders(Math.max(0, crossTotal));
        int main = 0;
        int maxCross = 0;
        int pos = 0;
        List<View> row = new ArrayList<>();
        List<Integer> rowSpanIndex = new ArrayList<>();
        List<Integer> rowSpanSize = new ArrayList<>();
        while (pos < n) {
            row.clear();
            rowSpanIndex.clear();
            rowSpanSize.clear();
            int spanUsed = 0;
            while (pos < n) {
                int index = mReverseLayout ? n - 1 - pos : pos;
                // Out-of-range span sizes are clamped into 1..mSpanCount in this stub; the library
                // throws IllegalArgumentException when an item asks for more spans than the grid
                // has.
                int spanSize = Math.max(1, Math.min(mSpanCount, mSpanSizeLookup.getSpanSize(index)));
                if (spanUsed + spanSize > mSpanCount && !row.isEmpty()) {
                    break;
                }
                View child = getChildAt(index);
                row.add(child);
                rowSpanIndex.add(spanUsed);
                rowSpanSize.add(spanSize);
                LayoutParams glp = (LayoutParams) child.getLayoutParams();
                glp.mSpanIndex = spanUsed;
                glp.mSpanSize = spanSize;
                spanUsed += spanSize;
                pos++;
            }
            int rowSize = 0;
            for (int i = 0; i < row.size(); i++) {
                View child = row.get(i);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                measureCell(child, borders, rowSpanIndex.get(i), rowSpanSize.get(i), crossMode, vertical, -1);
                rowSize = Math.max(rowSize, decoratedMain(child, vertical));
            }
            int rowCross = 0;
            for (int i = 0; i < row.size(); i++) {
                View child = row.get(i);
                if (child.getVisibility() == View.GONE) {
                    place(child, padL, padT);
                    continue;
                }
                if (decoratedMain(child, vertical) != rowSize) {
                    measureCell(child, borders, rowSpanIndex.get(i), rowSpanSize.get(i), crossMode, vertical, rowSize);
                }
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                Rect insets = lp.mDecorInsets;
                int crossStart = borders[rowSpanIndex.get(i)];
                if (vertical) {
                    place(child, padL + crossStart + insets.left + lp.leftMargin, padT + main + insets.top + lp.topMargin);
                    rowCross = Math.max(rowCross, crossStart + child.getMeasuredWidth() + insets.left + insets.right
                            + lp.leftMargin + lp.rightMargin);
                } else {
                    place(child, padL + main + insets.left + lp.leftMargin, padT + crossStart + insets.top + lp.topMargin);
                    rowCross = Math.max(rowCross, crossStart + child.getMeasuredHeight() + insets.top + insets.bottom
                            + lp.topMargin + lp.bottomMargin);
                }
            }
            maxCross = Math.max(maxCross, rowCross);
            main += rowSize;
        }
        out[0] = (vertical ? Math.max(maxCross, crossMode == View.MeasureSpec.EXACTLY ? crossTotal : 0) : main) + padH;
        out[1] = (vertical ? main : Math.max(maxCross, crossMode == View.MeasureSpec.EXACTLY ? crossTotal : 0)) + padV;
    }

    private static int decoratedMain(View child, boolean vertical) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        if (vertical) {
            return child.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
        }
        return child.getMeasuredWidth() + insets.left + insets.right + lp.leftMargin + lp.rightMargin;
    }

    /** Measures a cell: the cross axis from its spans; the main axis wraps, or takes exactSize when given. */
    private void measureCell(View child, int[] borders, int spanIndex, int spanSize, int crossMode,
                             boolean vertical, int exactSize) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        int cellSize = borders[spanIndex + spanSize] - borders[spanIndex];
        int cellMode = crossMode == View.MeasureSpec.UNSPECIFIED ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        int wSpec;
        int hSpec;
        int insetsH = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
        int insetsV = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
        if (vertical) {
            wSpec = getChildMeasureSpec(cellSize, cellMode, insetsH, lp.width, false);
            hSpec = exactSize >= 0
                    ? View.MeasureSpec.makeMeasureSpec(Math.max(0, exactSize - insetsV), View.MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(getHeight(), getHeightMode(), getPaddingTop() + getPaddingBottom() + insetsV,
                    lp.height, true);
        } else {
            hSpec = getChildMeasureSpec(cellSize, cellMode, insetsV, lp.height, false);
            wSpec = exactSize >= 0
                    ? View.MeasureSpec.makeMeasureSpec(Math.max(0, exactSize - insetsH), View.MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(getWidth(), getWidthMode(), getPaddingLeft() + getPaddingRight() + insetsH,
                    lp.width, true);
        }
        child.measure(wSpec, hSpec);
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);

        public int getSpanIndex(int position, int spanCount) {
            // This stub always returns 0, so DefaultSpanSizeLookup also gives 0, while the library
            // works out the real column from the span sizes (position % spanCount for the default
            // lookup).
            return 0;
        }

        /**
         * The flag is ignored in this stub; the library keeps it and caches the computed span
         * indices when it is on.
         */
        public void setSpanIndexCacheEnabled(boolean cacheSpanIndices) {
        }
    }

    public static final class DefaultSpanSizeLookup extends SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        public static final int INVALID_SPAN_ID = -1;
        int mSpanIndex = INVALID_SPAN_ID;
        int mSpanSize = 0;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(RecyclerView.LayoutParams source) {
            super(source);
        }

        public int getSpanIndex() {
            return mSpanIndex;
        }

        public int getSpanSize() {
            return mSpanSize;
        }
    }
}
