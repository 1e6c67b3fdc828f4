// Stand-in for com.youth.banner (youth Banner 1.x, not served by Maven Central): told which banner
// image was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {

    /**
     * @param position the tapped image's index in the banner's images
     */
    void OnBannerClick(int position);
}
