// Stand-in for com.app.hubert.guide (NewbieGuide, not served by Maven Central): a highlighted area of
// a guide page.
package com.app.hubert.guide.model;

/**
 * A highlight on a guide page.
 */
public interface HighLight {

    /**
     * The outline of the hole cut in the dimmed layer.
     */
    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }
}
