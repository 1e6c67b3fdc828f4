// Stand-in for com.ashokvarma.bottomnavigation (BottomNavigationBar, not served by Maven Central):
// one tab of the bar, an icon and a title.
package com.ashokvarma.bottomnavigation;

/**
 * A tab of a {@link BottomNavigationBar}.
 */
public class BottomNavigationItem {

    final int iconResource;
    final String title;

    public BottomNavigationItem(int iconResource, String title) {
        this.iconResource = iconResource;
        this.title = title;
    }
}
