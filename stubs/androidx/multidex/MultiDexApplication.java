// Stand-in for androidx.multidex.MultiDexApplication (androidx.multidex, served only by Google's Maven
// repository): an Application that installs MultiDex when its base context is attached.
package androidx.multidex;

import android.app.Application;
import android.content.Context;

public class MultiDexApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
