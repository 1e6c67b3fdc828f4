package com.cynelio.omipay.ui.activity.monix;

/**
 * The transfer history as a docked two-level list. SendRecordActivity only declares a field of
 * this type (it shows the history with SendRecordAdapter), so the class has no members.
 */
public class SendRecordExpandableListViewAdapter {
}
