/*
 * Draws a copy of a group's header view over the top of an expandable list, so the group at the
 * top stays labelled while its rows scroll. Every layout and every scroll passes the first visible
 * flat position to updateDockingHeader. That method picks a state, binds and lays out the header
 * through bindHeader, sets its vertical offset and asks for a redraw; dispatchDraw then paints the
 * header after the rows. The header is never added as a child, so it gets no touch events and is
 * measured and laid out by hand.
 */
package com.cynelio.omipay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.cynelio.omipay.callback.IDockingController;
import com.cynelio.omipay.callback.IDockingHeaderUpdateListener;

/**
 * ExpandableListView that keeps a header for the group at the top pinned ("docked") over the
 * list while that group's rows scroll under it, and pushes it up as the next group arrives. The
 * header view is bound to the current group through the IDockingHeaderUpdateListener. The state
 * per position comes from the adapter when it is an IDockingController, else from the list
 * itself.
 */
public class DockingExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    private View mDockingHeader;
    private IDockingHeaderUpdateListener mListener;
    private boolean mDockingHeaderVisible;
    /**
     * Vertical offset of the header in pixels: 0 when fully docked, negative while the next group
     * pushes it up.
     */
    private int mDockingHeaderTop;

    public DockingExpandableListView(Context context) {
        this(context, null);
    }

    public DockingExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public DockingExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // AbsListView holds a single scroll listener, so a later setOnScrollListener call with
        // another listener replaces this one, and the header then updates only on layout.
        super.setOnScrollListener(this);
    }

    public void setDockingHeader(View header, IDockingHeaderUpdateListener listener) {
        mDockingHeader = header;
        mListener = listener;
        // The layout pass that follows runs updateDockingHeader, so the new header shows without
        // waiting for a scroll.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateDockingHeader(getFirstVisiblePosition());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The header is painted after the rows so it covers them; the clip keeps it to its own
        // laid-out size.
        super.dispatchDraw(canvas);
        if (mDockingHeader != null && mDockingHeaderVisible) {
            canvas.save();
            canvas.translate(0, mDockingHeaderTop);
            canvas.clipRect(0, 0, mDockingHeader.getWidth(), mDockingHeader.getHeight());
            mDockingHeader.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateDockingHeader(firstVisibleItem);
    }

    private void updateDockingHeader(int firstVisibleItem) {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (mDockingHeader == null || adapter == null || adapter.getGroupCount() == 0 || getChildCount() == 0) {
            mDockingHeaderVisible = false;
            return;
        }
        // Turns the flat position into a packed group and child; child is -1 when the top row is
        // the group row itself.
        long packed = getExpandableListPosition(firstVisibleItem);
        int group = getPackedPositionGroup(packed);
        int child = getPackedPositionChild(packed);
        if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_NULL || group < 0) {
            // A list header view (not a group) is at the top.
            mDockingHeaderVisible = false;
            invalidate();
            return;
        }
        int state;
        if (adapter instanceof IDockingController) {
            state = ((IDockingController) adapter).getDockingState(group, child);
        } else if (child == -1 && !isGroupExpanded(group)) {
            state = IDockingController.DOCKING_HEADER_HIDDEN;
        } else if (child == adapter.getChildrenCount(group) - 1) {
            state = IDockingController.DOCKING_HEADER_DOCKING;
        } else {
            state = IDockingController.DOCKING_HEADER_DOCKED;
        }
        // A controller value other than these three leaves the visibility and offset as they were,
        // though the list is still redrawn.
        switch (state) {
            case IDockingController.DOCKING_HEADER_HIDDEN:
                mDockingHeaderVisible = false;
                break;
            case IDockingController.DOCKING_HEADER_DOCKED:
                bindHeader(group);
                mDockingHeaderTop = 0;
                mDockingHeaderVisible = true;
                break;
            case IDockingController.DOCKING_HEADER_DOCKING:
                bindHeader(group);
                View first = getChildAt(0);
                int bottom = first == null ? 0 : first.getBottom();
                int height = mDockingHeader.getHeight();
                // Example: a header 48 px high with the first row's bottom at 20 gives a top of
                // -28, so the header's bottom sits on that row's bottom as it scrolls off.
                mDockingHeaderTop = bottom < height ? bottom - height : 0;
                mDockingHeaderVisible = true;
                break;
        }
        invalidate();
    }

    private void bindHeader(int group) {
        if (mListener != null) {
            mListener.onUpdate(mDockingHeader, group, isGroupExpanded(group));
        }
        // The listener binds first so the measure below sees the new content; the DOCKING case
        // reads the resulting height right after this returns.
        int width = getWidth();
        mDockingHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mDockingHeader.layout(0, 0, width, mDockingHeader.getMeasuredHeight());
    }
}
