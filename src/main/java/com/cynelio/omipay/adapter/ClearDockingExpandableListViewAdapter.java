/*
 * Hands the clearing account's data source to the shared docking adapter. That adapter takes all
 * groups, children and row views from the source, and nothing is overridden here.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;

import com.cynelio.omipay.callback.ClearAccountDataSource;
import com.cynelio.omipay.widget.DockingExpandableListView;

/**
 * Docking list adapter of the clearing account's turnover.
 */
public class ClearDockingExpandableListViewAdapter extends DockingExpandableListViewAdapter {

    public ClearDockingExpandableListViewAdapter(Context context, DockingExpandableListView listView, ClearAccountDataSource source) {
        super(context, listView, source);
    }
}
