// Stand-in for com.app.hubert.guide (NewbieGuide, not served by Maven Central): shows a guide's pages
// over its anchor and removes it; counts the showings per label in shared preferences.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

/**
 * A shown (or showable) guide.
 */
public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private final SharedPreferences prefs;
    private GuideLayout currentLayout;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private ViewGroup anchor() {
        View anchor = builder.anchor != null ? builder.anchor : builder.activity.getWindow().getDecorView();
        if (anchor instanceof ViewGroup) {
            return (ViewGroup) anchor;
        }
        return (ViewGroup) builder.activity.getWindow().getDecorView();
    }

    /**
     * Shows the guide from its first page, counting the showing.
     */
    public void show() {
        int shown = prefs.getInt(builder.label, 0);
        if (shown >= builder.showCounts || builder.pages.isEmpty()) {
            return;
        }
        final ViewGroup anchor = anchor();
        anchor.post(() -> {
            prefs.edit().putInt(builder.label, prefs.getInt(builder.label, 0) + 1).apply();
            showPage(0);
            if (builder.onGuideChangedListener != null) {
                builder.onGuideChangedListener.onShowed(this);
            }
        });
    }

    /**
     * Shows page position (counted from 0); past the last page the guide is removed.
     */
    public void showPage(int position) {
        if (position < 0 || position >= builder.pages.size()) {
            remove();
            return;
        }
        ViewGroup anchor = anchor();
        if (currentLayout != null) {
            anchor.removeView(currentLayout);
        }
        current = position;
        GuidePage page = builder.pages.get(position);
        currentLayout = new GuideLayout(builder.activity, page, this);
        anchor.addView(currentLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.getOnLayoutInflatedListener() != null && currentLayout.getPageView() != null) {
            page.getOnLayoutInflatedListener().onLayoutInflated(currentLayout.getPageView(), this);
        }
    }

    /**
     * Moves to the next page, or removes the guide after the last.
     */
    void showNext() {
        showPage(current + 1);
    }

    /**
     * Takes the guide off the screen.
     */
    public void remove() {
        if (currentLayout == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentLayout.getParent();
        if (parent != null) {
            parent.removeView(currentLayout);
        }
        currentLayout = null;
        current = -1;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}
