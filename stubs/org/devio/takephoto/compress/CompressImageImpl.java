// Stand-in for org.devio.takephoto (TakePhoto, not served by Maven Central): compresses image files
// on a background thread to the limits of a CompressConfig (longest side, then JPEG quality until
// the file fits) and reports on the main thread.
package org.devio.takephoto.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import org.devio.takephoto.model.TImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Compresses each image: an image already within both limits keeps its file; otherwise it is
 * scaled so its longest side is at most maxPixel and saved as JPEG at the highest quality (90
 * down to 10) that fits maxSize. With enableReserveRaw the copy goes to the cache folder
 * "takephoto_cache", otherwise it replaces the original.
 */
public class CompressImageImpl implements CompressImage {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "takephoto-compress");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;
    private final CompressConfig config;
    private final ArrayList<TImage> images;
    private final CompressListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CompressImageImpl(Context context, CompressConfig config, ArrayList<TImage> images,
                              CompressListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        this.images = images;
        this.listener = listener;
    }

    public static CompressImage of(Context context, CompressConfig config, ArrayList<TImage> images,
                                   CompressListener listener) {
        return new CompressImageImpl(context, config, images, listener);
    }

    @Override
    public void compress() {
        if (images == null || images.isEmpty()) {
            listener.onCompressFailed(images, "no images to compress");
            return;
        }
        EXECUTOR.execute(() -> {
            String error = null;
            for (TImage image : images) {
                try {
                    String path = compressFile(image.getOriginalPath());
                    image.setCompressPath(path);
                    image.setCompressed(true);
                } catch (IOException | RuntimeException e) {
                    error = "compress failed: " + e.getMessage();
                    break;
                }
            }
            final String message = error;
            mainHandler.post(() -> {
                if (message == null) {
                    listener.onCompressSuccess(images);
                } else {
                    listener.onCompressFailed(images, message);
                }
            });
        });
    }

    private String compressFile(String path) throws IOException {
        if (path == null) {
            throw new IOException("no file");
        }
        File source = new File(path);
        if (!source.isFile()) {
            throw new IOException("file not found: " + path);
        }
        byte[] bytes = Files.readAllBytes(source.toPath());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IOException("not an image: " + path);
        }
        int maxPixel = config.getMaxPixel();
        if (source.length() <= config.getMaxSize() && Math.max(width, height) <= maxPixel) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while (Math.max(width, height) / (sample * 2) >= maxPixel) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxPixel) {
            float scale = maxPixel / (float) longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File target = config.isEnableReserveRaw() ? cacheFileFor(source) : source;
        try (FileOutputStream fos = new FileOutputStream(target)) {
            out.writeTo(fos);
        }
        return target.getAbsolutePath();
    }

    private File cacheFileFor(File source) throws IOException {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "takephoto_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        String stem = dot > 0 ? name.substring(0, dot) : name;
        return new File(dir, stem + "_" + System.currentTimeMillis() + ".jpg");
    }
}
