// Stand-in for org.byteam.superadapter (SuperAdapter, not served by Maven Central): the item click
// callback that SuperAdapter attaches to each item view.
package org.byteam.superadapter;

import android.view.View;

/**
 * Called when an item view of a {@link SuperAdapter} is clicked.
 */
public interface OnItemClickListener {

    /**
     * @param itemView the clicked item view
     * @param viewType the item's view type
     * @param position the item's position in the adapter's data
     */
    void onItemClick(View itemView, int viewType, int position);
}
