// Stand-in for org.devio.takephoto (TakePhoto, not served by Maven Central): a Fragment that owns a
// TakePhoto and hands it its activity results.
package org.devio.takephoto.app;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import org.devio.takephoto.model.TResult;

/**
 * Base fragment for pages that pick photos: subclasses override the TakeResultListener methods.
 */
public class TakePhotoFragment extends Fragment implements TakePhoto.TakeResultListener {

    private static final String TAG = "TakePhotoFragment";
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i(TAG, "takeSuccess: " + result.getImage().getOriginalPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail: " + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, "takeCancel");
    }
}
