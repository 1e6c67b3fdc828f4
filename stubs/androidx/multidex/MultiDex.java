// Stand-in for androidx.multidex.MultiDex (androidx.multidex, served only by Google's Maven
// repository). Multidex loads the secondary dex files of an APK on old Android versions; on the JVM
// under Robolectric every class is on the class path already, so install() has nothing to do.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
        // All classes are already loadable from the class path; there are no secondary dex files.
    }
}
