// Stand-in for com.zhouwei.mzbanner (MZBannerView, not served by Maven Central): makes and fills
// the view of one banner page.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * View holder of one banner page.
 *
 * @param <T> the page's data type
 */
public interface MZViewHolder<T> {

    /**
     * Makes the page's view.
     */
    View createView(Context context);

    /**
     * Fills the page's view with data.
     */
    void onBind(Context context, int position, T data);
}
