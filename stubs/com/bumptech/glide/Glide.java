// Stand-in for com.bumptech.glide (Glide 4; its AAR needs androidx classes that only Google's
// repository serves): entry point of image loading.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Hands out a {@link RequestManager} tied to a context, activity or fragment: loads for a
 * destroyed activity (or a detached fragment) are dropped when they finish.
 */
public final class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        if (context instanceof Activity) {
            return with((Activity) context);
        }
        return new RequestManager(context, null, null);
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(activity, activity, null);
    }

    public static RequestManager with(Fragment fragment) {
        return new RequestManager(fragment.getActivity(), fragment.getActivity(), fragment);
    }
}
