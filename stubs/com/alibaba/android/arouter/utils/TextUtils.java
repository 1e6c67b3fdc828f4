// Stand-in for ARouter (com.alibaba:arouter-api finds its routes by reading the APK's dex files,
// which do not exist on the JVM): its small string helper.
package com.alibaba.android.arouter.utils;

public class TextUtils {
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
