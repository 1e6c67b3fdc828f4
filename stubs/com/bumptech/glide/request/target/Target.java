// Stand-in for com.bumptech.glide (Glide 4; its AAR needs androidx classes that only Google's
// repository serves): what a load delivers to.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

/**
 * Receives the start, failure or result of a load, on the main thread.
 *
 * @param <R> the resource type
 */
public interface Target<R> {

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(R resource, Transition<? super R> transition);

    /**
     * The size the resource is wanted at, in pixels; 0 for the screen's size.
     */
    int getWidth();

    int getHeight();
}
