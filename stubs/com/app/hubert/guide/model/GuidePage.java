// Stand-in for com.app.hubert.guide (NewbieGuide, not served by Maven Central): one page of a guide,
// its highlights and its layout.
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide page: highlighted views, the page's layout and whether a tap anywhere moves on.
 */
public class GuidePage {

    /**
     * One highlighted view.
     */
    public static class Highlight {
        public final View view;
        public final HighLight.Shape shape;
        public final int round;
        public final int padding;
        public final RelativeGuide relativeGuide;

        Highlight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
            this.view = view;
            this.shape = shape;
            this.round = round;
            this.padding = padding;
            this.relativeGuide = relativeGuide;
        }

        public int relativeLayout() {
            return relativeGuide == null ? 0 : relativeGuide.layout;
        }

        public int relativeGravity() {
            return relativeGuide == null ? 0 : relativeGuide.gravity;
        }
    }

    private final List<Highlight> highlights = new ArrayList<>();
    private boolean everywhereCancelable = true;
    private int layoutRes;
    private OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /**
     * Highlights view: shape with corner radius round (px) grown by padding (px), with
     * relativeGuide's layout beside it.
     */
    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding,
                                  RelativeGuide relativeGuide) {
        highlights.add(new Highlight(view, shape, round, padding, relativeGuide));
        return this;
    }

    /**
     * Whether a tap anywhere on the page moves to the next page.
     */
    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }

    public List<Highlight> getHighlights() {
        return highlights;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return onLayoutInflatedListener;
    }
}
