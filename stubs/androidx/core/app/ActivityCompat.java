// Stand-in for androidx.core.app.ActivityCompat (androidx.core, served only by Google's Maven
// repository): permission requests and rationale checks go straight to the platform Activity
// (API 35). Not called by the app itself; there for the other stand-ins that ask for permissions.
package androidx.core.app;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    protected ActivityCompat() {
    }

    public static void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions,
                                          int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity activity,
                                                               @NonNull String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void finishAffinity(@NonNull Activity activity) {
        activity.finishAffinity();
    }
}
