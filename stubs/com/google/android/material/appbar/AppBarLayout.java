// Stand-in for com.google.android.material.appbar.AppBarLayout (Material Components, served only by
// Google's Maven repository). A vertical LinearLayout at the top of a CoordinatorLayout. When the
// content below it is scrolled (nested scrolling), the CoordinatorLayout moves it up by as much as
// getTotalScrollRange() and back, and its OnOffsetChangedListeners are told the offset (0 expanded,
// -range collapsed). No app:layout_scrollFlags are read here: a CollapsingToolbarLayout child
// collapses down to its Toolbar (as with scroll|exitUntilCollapsed); other children do not scroll.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> mListeners = new ArrayList<>();
    private int mLastOffset = Integer.MIN_VALUE;

    public AppBarLayout(@NonNull Context context) {
        this(context, null);
    }

    public AppBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(@Nullable OnOffsetChangedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnOffsetChangedListener(@Nullable OnOffsetChangedListener listener) {
        mListeners.remove(listener);
    }

    /** How far this bar can scroll away: the collapsible part of a CollapsingToolbarLayout child. */
    public final int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child instanceof CollapsingToolbarLayout) {
                int childHeight = child.getMeasuredHeight();
                range += Math.max(0, childHeight - ((CollapsingToolbarLayout) child).getCollapsedHeight());
                break;
            }
            break;
        }
        return range;
    }

    public void setExpanded(boolean expanded) {
        setExpanded(expanded, true);
    }

    public void setExpanded(boolean expanded, boolean animate) {
        ViewParent parent = getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).setAppBarOffset(this, expanded ? 0 : -getTotalScrollRange());
        }
    }

    /** Called by the CoordinatorLayout when this bar's offset may have changed. */
    public void dispatchOffsetUpdates(int offset) {
        if (offset == mLastOffset) {
            return;
        }
        mLastOffset = offset;
        for (OnOffsetChangedListener l : new ArrayList<>(mListeners)) {
            l.onOffsetChanged(this, offset);
        }
    }
}
