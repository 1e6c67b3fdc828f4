// Stand-in for com.youth.banner (youth Banner 1.x, not served by Maven Central): makes the view of a
// banner image and loads the image into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * Loads banner images.
 *
 * @param <T> the view an image shows in
 */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    /**
     * Loads path (whatever the banner's images hold) into imageView.
     */
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
