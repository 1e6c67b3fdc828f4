// Stand-in for org.devio.takephoto (TakePhoto, not served by Maven Central): starts the gallery or
// camera intent and turns its result into a file delivered to the listener. The camera is a
// device: when no app answers ACTION_IMAGE_CAPTURE the capture ends in takeFail.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.compress.CompressImage;
import org.devio.takephoto.compress.CompressImageImpl;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * TakePhoto for an activity or a fragment. Each request is answered once: a result for a request
 * that is not pending (already answered, or never made) is ignored.
 */
public class TakePhotoImpl implements TakePhoto {

    static final int RC_PICK_FROM_GALLERY = 1001;
    static final int RC_PICK_FROM_CAPTURE = 1002;

    private final Activity activity;
    private final Fragment fragment;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private Uri captureUri;
    private int pendingRequest;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.fragment = null;
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.activity = null;
        this.fragment = fragment;
        this.listener = listener;
    }

    private Context context() {
        return activity != null ? activity : fragment.getActivity();
    }

    private void start(Intent intent, int requestCode) {
        pendingRequest = requestCode;
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try {
            start(intent, RC_PICK_FROM_GALLERY);
        } catch (ActivityNotFoundException e) {
            pendingRequest = 0;
            listener.takeFail(TResult.of((TImage) null), "no gallery app");
        }
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        captureUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        Context context = context();
        if (context == null || intent.resolveActivity(context.getPackageManager()) == null) {
            listener.takeFail(TResult.of((TImage) null), "no camera app");
            return;
        }
        try {
            start(intent, RC_PICK_FROM_CAPTURE);
        } catch (ActivityNotFoundException e) {
            pendingRequest = 0;
            listener.takeFail(TResult.of((TImage) null), "no camera app");
        }
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored in this stub, so no progress dialog appears while
        // compressing; the TakePhoto library keeps the flag and shows a progress dialog during
        // compression when it is true.
        this.compressConfig = config;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != pendingRequest
                || (requestCode != RC_PICK_FROM_GALLERY && requestCode != RC_PICK_FROM_CAPTURE)) {
            return;
        }
        pendingRequest = 0;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        String path;
        TImage.FromType fromType;
        if (requestCode == RC_PICK_FROM_GALLERY) {
            path = data == null ? null : pathOf(data.getData());
            fromType = TImage.FromType.OTHER;
        } else {
            path = captureUri == null ? null : pathOf(captureUri);
            fromType = TImage.FromType.CAMERA;
        }
        if (path == null || !new File(path).isFile()) {
            listener.takeFail(TResult.of((TImage) null), "no image file was returned");
            return;
        }
        deliver(TImage.of(path, fromType));
    }

    private void deliver(TImage image) {
        final TResult result = TResult.of(image);
        if (compressConfig == null) {
            listener.takeSuccess(result);
            return;
        }
        ArrayList<TImage> images = result.getImages();
        CompressImageImpl.of(context(), compressConfig, images, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(ArrayList<TImage> images) {
                listener.takeSuccess(result);
            }

            @Override
            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                listener.takeFail(result, msg);
            }
        }).compress();
    }

    /**
     * The file behind a file or content Uri. A content Uri without a file path is copied into the
     * cache folder.
     */
    private String pathOf(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Context context = context();
        if (context == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = column >= 0 ? cursor.getString(column) : null;
                if (path != null && new File(path).isFile()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // no DATA column: copied below
        }
        File dir = new File(context.getCacheDir(), "takephoto_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File copy = new File(dir, "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
