// Stand-in for com.bumptech.glide (Glide 4; its AAR needs androidx classes that only Google's
// repository serves): starts loads of files and URLs.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Starts loads for one context.
 */
public class RequestManager {

    final Context context;
    final Activity activity;
    final Fragment fragment;

    RequestManager(Context context, Activity activity, Fragment fragment) {
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Loads a local file path, a file:// Uri or an http(s) URL.
     */
    public RequestBuilder<Drawable> load(String string) {
        return new RequestBuilder<>(this, string);
    }

    public RequestBuilder<Drawable> load(File file) {
        return new RequestBuilder<>(this, file);
    }

    /**
     * Whether the activity or fragment the loads are for still wants them.
     */
    boolean isAlive() {
        if (activity != null && activity.isDestroyed()) {
            return false;
        }
        return fragment == null || fragment.getActivity() != null;
    }
}
