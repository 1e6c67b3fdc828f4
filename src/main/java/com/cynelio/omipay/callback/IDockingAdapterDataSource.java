/*
 * Contract through which a docking grouped list reads group and child counts, the item at each
 * position, and a row view for each header and child.
 */
package com.cynelio.omipay.callback;

import android.view.View;
import android.view.ViewGroup;

public interface IDockingAdapterDataSource {

    int getGroupCount();

    int getChildCount(int groupPosition);

    Object getGroup(int groupPosition);

    Object getChild(int groupPosition, int childPosition);

    View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

    View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);
}
