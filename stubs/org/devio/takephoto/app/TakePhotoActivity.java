// Stand-in for org.devio.takephoto (TakePhoto, not served by Maven Central): an Activity that owns a
// TakePhoto and hands it its activity results.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.devio.takephoto.model.TResult;

/**
 * Base activity for screens that pick photos: subclasses override the TakeResultListener
 * methods.
 */
public class TakePhotoActivity extends Activity implements TakePhoto.TakeResultListener {

    private static final String TAG = "TakePhotoActivity";
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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
