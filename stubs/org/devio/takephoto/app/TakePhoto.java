// Stand-in for org.devio.takephoto (TakePhoto, not served by Maven Central): the photo picker API.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;

/**
 * Picks an image from the gallery or captures one with the camera app, and delivers the file to
 * a {@link TakeResultListener}. The host passes its activity results to
 * {@link #onActivityResult(int, int, Intent)}.
 */
public interface TakePhoto {

    /**
     * Opens the gallery (ACTION_PICK of image/*).
     */
    void onPickFromGallery();

    /**
     * Opens the camera app, which is to write the photo to outPutUri (a file Uri).
     */
    void onPickFromCapture(Uri outPutUri);

    /**
     * Compresses later picks with config before they are delivered.
     *
     * @param showCompressDialog whether a progress dialog shows while compressing
     */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Told how a pick or capture ended.
     */
    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
