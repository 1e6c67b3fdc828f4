// Stand-in for com.app.hubert.guide (NewbieGuide, not served by Maven Central): a layout shown next
// to a highlighted view.
package com.app.hubert.guide.model;

/**
 * A layout placed beside a highlight, on the side gravity names (Gravity.TOP, BOTTOM, LEFT or
 * RIGHT).
 */
public class RelativeGuide {

    final int layout;
    final int gravity;

    public RelativeGuide(int layout, int gravity) {
        this.layout = layout;
        this.gravity = gravity;
    }
}
