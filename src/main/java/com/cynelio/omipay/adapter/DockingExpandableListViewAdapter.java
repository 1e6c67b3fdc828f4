/*
 * Feeds a DockingExpandableListView from an IDockingAdapterDataSource. Every count, item and row
 * view is delegated to the source, and ids are plain positions. getDockingState combines the
 * list's expanded state with the source's child count to tell the list how to draw the pinned
 * group header at a position.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.cynelio.omipay.callback.IDockingAdapterDataSource;
import com.cynelio.omipay.callback.IDockingController;
import com.cynelio.omipay.widget.DockingExpandableListView;

/**
 * Adapter of a DockingExpandableListView: groups, children and their views come from the data
 * source; the docking state of a position is worked out from the list's expanded groups.
 */
public class DockingExpandableListViewAdapter extends BaseExpandableListAdapter implements IDockingController {

    protected Context mContext;
    protected DockingExpandableListView mListView;
    /**
     * The single source of all content. Every count, item and view call dereferences it, so it
     * must be non-null.
     */
    protected IDockingAdapterDataSource mSource;

    public DockingExpandableListViewAdapter(Context context, DockingExpandableListView listView, IDockingAdapterDataSource source) {
        mContext = context;
        mListView = listView;
        mSource = source;
    }

    @Override
    public int getGroupCount() {
        return mSource.getGroupCount();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mSource.getChildCount(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mSource.getGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mSource.getChild(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which is why hasStableIds reports false. An id changes when groups
        // are inserted or removed.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return mSource.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return mSource.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * A collapsed group at the top shows no pinned header; the last row of a group pushes it up;
     * otherwise it is pinned.
     */
    @Override
    public int getDockingState(int groupPosition, int childPosition) {
        // A childPosition of -1 stands for the group row itself.
        if (childPosition == -1 && !mListView.isGroupExpanded(groupPosition)) {
            return DOCKING_HEADER_HIDDEN;
        }
        // For a group with 3 children, child 2 gets DOCKING and children 0 and 1 get DOCKED. For
        // an expanded group with no children, the group row (-1) equals 0 - 1, so it reports
        // DOCKING.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            return DOCKING_HEADER_DOCKING;
        }
        return DOCKING_HEADER_DOCKED;
    }
}
