// Stand-in for androidx.core.content.ContextCompat (androidx.core, served only by Google's Maven
// repository): the helpers delegate to the platform Context (this runs on API 35, so no
// compatibility branches are needed).
package androidx.core.content;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Each helper is one call on the given Context, with no version branches. checkSelfPermission
 * throws a NullPointerException on a null permission before asking. startActivities reports true
 * whatever the Context does.
 */
public class ContextCompat {

    protected ContextCompat() {
    }

    public static int getColor(@NonNull Context context, int id) {
        return context.getColor(id);
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, int id) {
        return context.getDrawable(id);
    }

    @Nullable
    public static ColorStateList getColorStateList(@NonNull Context context, int id) {
        return context.getColorStateList(id);
    }

    public static int checkSelfPermission(@NonNull Context context, @NonNull String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void startActivity(@NonNull Context context, @NonNull Intent intent, @Nullable Bundle options) {
        context.startActivity(intent, options);
    }

    public static boolean startActivities(@NonNull Context context, @NonNull Intent[] intents) {
        context.startActivities(intents);
        return true;
    }

    @NonNull
    public static File[] getExternalFilesDirs(@NonNull Context context, @Nullable String type) {
        return context.getExternalFilesDirs(type);
    }

    @NonNull
    public static File[] getExternalCacheDirs(@NonNull Context context) {
        return context.getExternalCacheDirs();
    }

    @Nullable
    public static <T> T getSystemService(@NonNull Context context, @NonNull Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
