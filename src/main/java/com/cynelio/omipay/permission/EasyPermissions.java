/*
 * Checks and requests Android runtime permissions, then spreads the result over two paths. Results
 * are split into granted and denied lists for a receiver implementing PermissionCallbacks. When
 * every permission is granted, methods annotated with the matching request code are invoked by
 * reflection. requestPermissions either reports at once, shows a rationale dialog, or hands off to
 * the platform. The platform's answer reaches onRequestPermissionsResult only if the activity
 * forwards it there.
 */
package com.cynelio.omipay.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests in the style of pub.devrel's EasyPermissions: the activity
 * forwards onRequestPermissionsResult here, and the outcome goes to its PermissionCallbacks (and,
 * when everything asked was granted, to its methods marked @AfterPermissionGranted with that
 * request code).
 */
public class EasyPermissions {

    /**
     * Both methods can fire for one result, granted first and then denied, each with only its own
     * permissions.
     */
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * True when every one of perms is granted (always true before Android 6).
     */
    public static boolean hasPermissions(Context context, String... perms) {
        // Before Android 6 permissions are granted at install, so there is nothing to check at
        // runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // With no perms the loop never runs and the method reports true.
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for perms. When all are already granted the activity hears onPermissionsGranted at
     * once. When the system says a rationale should be shown and one is given, it is shown first
     * (OK asks, Cancel counts as a denial).
     */
    public static void requestPermissions(final Activity activity, String rationale, final int requestCode,
                                          final String... perms) {
        // When all perms are already held, a result of all-granted entries is built and sent
        // through the same path. For two perms that is [GRANTED, GRANTED], so onPermissionsGranted
        // gets both and the annotated methods run. With no perms both lists stay empty and nothing
        // is reported.
        if (hasPermissions(activity, perms)) {
            int[] grantResults = new int[perms.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(requestCode, perms, grantResults, activity);
            return;
        }
        boolean showRationale = false;
        // A single permission needing a rationale is enough to show the dialog.
        for (String perm : perms) {
            showRationale = showRationale || activity.shouldShowRequestPermissionRationale(perm);
        }
        if (showRationale && !TextUtils.isEmpty(rationale)) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The answer comes back through the activity's
                            // onRequestPermissionsResult, which has to forward it here.
                            activity.requestPermissions(perms, requestCode);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel reports every requested permission as denied, and no
                            // annotated method runs.
                            if (activity instanceof PermissionCallbacks) {
                                ((PermissionCallbacks) activity).onPermissionsDenied(requestCode, Arrays.asList(perms));
                            }
                        }
                    })
                    .show();
        } else {
            // Without a rationale text, or when none is due, the system dialog opens directly.
            activity.requestPermissions(perms, requestCode);
        }
    }

    /**
     * Splits the result into granted and denied permissions and reports each non-empty list to
     * receiver's callbacks.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object receiver) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A grantResults array shorter than permissions counts the unmatched permissions as
            // denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // A receiver without the callbacks still gets its annotated methods run below.
        if (receiver instanceof PermissionCallbacks) {
            PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
            if (!granted.isEmpty()) {
                callbacks.onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                callbacks.onPermissionsDenied(requestCode, denied);
            }
        }
        // Annotated methods run only when nothing was denied.
        if (!granted.isEmpty() && denied.isEmpty()) {
            runAnnotatedMethods(receiver, requestCode);
        }
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        // Walks from the receiver's class up to, but not including, Object, so annotated methods
        // declared in superclasses run too.
        for (Class<?> clazz = receiver.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                if (annotation == null || annotation.value() != requestCode) {
                    continue;
                }
                // A matching method that takes parameters stops the dispatch with a
                // RuntimeException.
                if (method.getParameterTypes().length > 0) {
                    throw new RuntimeException("Cannot execute method " + method.getName() + " because it is non-void method and/or has input parameters.");
                }
                try {
                    // Makes private annotated methods callable as well.
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // Access failures and exceptions thrown inside the invoked method are rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
