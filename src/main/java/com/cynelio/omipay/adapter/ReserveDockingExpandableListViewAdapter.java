/*
 * Hands the reserve account's data source to the shared docking adapter. That adapter takes every
 * group, child and row view from the source, and nothing is overridden here.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;

import com.cynelio.omipay.callback.ReserveAccountDataSource;
import com.cynelio.omipay.widget.DockingExpandableListView;

/**
 * Docking list adapter of the reserve account's turnover.
 */
public class ReserveDockingExpandableListViewAdapter extends DockingExpandableListViewAdapter {

    public ReserveDockingExpandableListViewAdapter(Context context, DockingExpandableListView listView, ReserveAccountDataSource source) {
        super(context, listView, source);
    }
}
