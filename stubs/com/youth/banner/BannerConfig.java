// Stand-in for com.youth.banner (youth Banner 1.x, not served by Maven Central): banner styles.
package com.youth.banner;

/**
 * Banner settings.
 */
public class BannerConfig {

    /** No indicator. */
    public static final int NOT_INDICATOR = 0;
    /** A row of dots, the current page's filled. */
    public static final int CIRCLE_INDICATOR = 1;
}
