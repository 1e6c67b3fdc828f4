// Stand-in for ARouter (com.alibaba:arouter-api finds its routes by reading the APK's dex files,
// which do not exist on the JVM): the kinds of route target.
package com.alibaba.android.arouter.facade.enums;

/** What a route leads to; the project's routes are all activities. */
public enum RouteType {
    ACTIVITY
}
