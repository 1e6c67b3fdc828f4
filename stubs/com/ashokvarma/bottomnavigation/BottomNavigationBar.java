// Stand-in for com.ashokvarma.bottomnavigation (BottomNavigationBar, not served by Maven Central): a
// bar of tabs along the bottom. The project's callers only bind it and implement its listener, so
// it holds the tab row (mTabContainer, which MainActivity reads by reflection) and nothing more.
package com.ashokvarma.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Bottom bar of tabs.
 */
public class BottomNavigationBar extends FrameLayout {

    /**
     * Told when tabs are selected, unselected or selected again.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    /** The row the tab views go in. */
    private final LinearLayout mTabContainer;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
