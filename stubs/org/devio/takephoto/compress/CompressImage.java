// Stand-in for org.devio.takephoto (TakePhoto, not served by Maven Central): a compression job and
// its result callbacks.
package org.devio.takephoto.compress;

import org.devio.takephoto.model.TImage;

import java.util.ArrayList;

/**
 * A compression job over some images.
 */
public interface CompressImage {

    /**
     * Starts the job; the listener is called on the main thread when it ends.
     */
    void compress();

    interface CompressListener {
        /**
         * Every image was compressed; each has its compress path set.
         */
        void onCompressSuccess(ArrayList<TImage> images);

        void onCompressFailed(ArrayList<TImage> images, String msg);
    }
}
