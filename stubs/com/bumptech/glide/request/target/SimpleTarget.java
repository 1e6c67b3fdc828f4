// Stand-in for com.bumptech.glide (Glide 4; its AAR needs androidx classes that only Google's
// repository serves): a target of a given size that subclasses give onResourceReady.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

/**
 * Target wanting the resource at width x height pixels (the image is scaled down to fit).
 *
 * @param <Z> the resource type
 */
public abstract class SimpleTarget<Z> implements Target<Z> {

    private final int width;
    private final int height;

    public SimpleTarget() {
        this(0, 0);
    }

    public SimpleTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getHeight() {
        return height;
    }
}
