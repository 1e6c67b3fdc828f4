// Stand-in for org.devio.takephoto (TakePhoto, not served by Maven Central): the images one pick or
// capture delivered.
package org.devio.takephoto.model;

import java.util.ArrayList;

/**
 * The result of a pick or capture: one image, or several for a multiple pick.
 */
public class TResult {

    private final ArrayList<TImage> images;

    private TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public static TResult of(TImage image) {
        ArrayList<TImage> images = new ArrayList<>(1);
        if (image != null) {
            images.add(image);
        }
        return new TResult(images);
    }

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images == null ? new ArrayList<TImage>() : images);
    }

    /**
     * The first image, or null when there is none.
     */
    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
