// Stand-in for com.bumptech.glide (Glide 4; its AAR needs androidx classes that only Google's
// repository serves): one load. The bytes are read (file) or fetched with okhttp (http/https) on a
// background thread, decoded scaled down to the target's size, and delivered on the main thread.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A load of one model (a path, URL or File) into a target.
 *
 * @param <TranscodeType> the resource type delivered (Drawable)
 */
public class RequestBuilder<TranscodeType> {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "glide-load");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;
    /** The latest load of each ImageView; an older load finishing later is dropped. */
    private static final Map<ImageView, Object> VIEW_LOADS = new WeakHashMap<>();

    private final RequestManager manager;
    private final Object model;

    RequestBuilder(RequestManager manager, Object model) {
        this.manager = manager;
        this.model = model;
    }

    /**
     * Loads into view: cleared while loading and on failure, shows the image when ready.
     */
    public Target<TranscodeType> into(final ImageView view) {
        // Glide cancels the view's earlier request at this point. This stub lets the earlier load
        // run to the end and only drops its result once the token no longer matches.
        final Object token = new Object();
        VIEW_LOADS.put(view, token);
        Target<TranscodeType> target = new Target<TranscodeType>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (VIEW_LOADS.get(view) == token) {
                    view.setImageDrawable(errorDrawable);
                }
            }

            @Override
            public void onResourceReady(TranscodeType resource, Transition<? super TranscodeType> transition) {
                if (VIEW_LOADS.get(view) == token) {
                    view.setImageDrawable((Drawable) resource);
                }
            }

            @Override
            public int getWidth() {
                return view.getWidth();
            }

            @Override
            public int getHeight() {
                return view.getHeight();
            }
        };
        return into(target);
    }

    /**
     * Loads into target.
     */
    public <Y extends Target<TranscodeType>> Y into(final Y target) {
        target.onLoadStarted(null);
        // The size is read once, right now. A view not yet laid out reports 0, so the image is
        // decoded for the screen's size, whereas Glide waits for the view's layout before it
        // loads.
        final int width = target.getWidth();
        final int height = target.getHeight();
        // There is no memory or disk cache, unlike Glide: every call reads or downloads the bytes
        // again and decodes a new bitmap.
        EXECUTOR.execute(() -> {
            Drawable drawable = null;
            try {
                drawable = decode(readBytes(), width, height);
            } catch (IOException | RuntimeException e) {
                drawable = null;
            }
            final Drawable result = drawable;
            MAIN.post(() -> deliver(target, result));
        });
        return target;
    }

    @SuppressWarnings("unchecked")
    private void deliver(Target<TranscodeType> target, Drawable result) {
        if (!manager.isAlive()) {
            return;
        }
        if (result == null) {
            target.onLoadFailed(null);
        } else {
            target.onResourceReady((TranscodeType) result, null);
        }
    }

    private byte[] readBytes() throws IOException {
        if (model instanceof File) {
            return Files.readAllBytes(((File) model).toPath());
        }
        if (!(model instanceof String) || ((String) model).isEmpty()) {
            throw new IOException("nothing to load: " + model);
        }
        String string = (String) model;
        if (string.startsWith("http://") || string.startsWith("https://")) {
            Request request = new Request.Builder().url(string).build();
            try (Response response = client().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + string);
                }
                return body.bytes();
            }
        }
        String path = string.startsWith("file:") ? Uri.parse(string).getPath() : string;
        return Files.readAllBytes(new File(path).toPath());
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private Drawable decode(byte[] bytes, int width, int height) throws IOException {
        DisplayMetrics metrics = manager.context.getResources().getDisplayMetrics();
        int wantWidth = width > 0 ? width : metrics.widthPixels;
        int wantHeight = height > 0 ? height : metrics.heightPixels;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= wantWidth && bounds.outHeight / (sample * 2) >= wantHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            throw new IOException("cannot decode image");
        }
        return new BitmapDrawable(manager.context.getResources(), bitmap);
    }
}
