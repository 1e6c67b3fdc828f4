// Stand-in for com.zhouwei.mzbanner (MZBannerView, not served by Maven Central): makes a view holder
// for each banner page.
package com.zhouwei.mzbanner.holder;

/**
 * Makes one view holder per page.
 *
 * @param <VH> the view holder type
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
