package com.cynelio.omipay.adapter;

/**
 * Pager adapter of the wallet tab's account pages. WallexFragment only declares a field of this
 * type (the pages are shown by its MZBannerView), so it has no members.
 */
public class WallexViewpagerAdapter {
}
