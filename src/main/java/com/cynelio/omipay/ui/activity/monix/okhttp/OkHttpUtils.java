/*
 * Wraps one shared OkHttpClient, built lazily by get() with 20-second connect, write and read
 * timeouts, and queues each request asynchronously. post sends a JSON string body, and upload
 * sends a multipart form wrapped in a counting body. Both pass a CustomCallback that holds the
 * main-looper Handler. CustomCallback reads the whole body on OkHttp's thread, closes the
 * response, then posts delivery to the Handler. There, the handler's concrete type decides how the
 * body is parsed. Callers get no return value and no Call to cancel; results come back through the
 * IResponseHandler.
 */
package com.cynelio.omipay.ui.activity.monix.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Sends the Monix requests through one OkHttpClient. Answers reach the response handlers on the
 * main thread (they touch views); upload progress is reported on the sending thread.
 */
public class OkHttpUtils {

    /**
     * JSON's charset is the one OkHttp uses to encode the posted string; STREAM labels each
     * uploaded file part.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    private static OkHttpUtils mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mHandler;

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // Bound to the main looper, so posted deliveries run on the UI thread whichever thread
        // created the instance.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /** The one instance (not an HTTP GET). */
    public static synchronized OkHttpUtils get() {
        // Created lazily under the class lock, so concurrent first calls still share one client
        // and its connection pool.
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    /** POSTs json (the tokens travel in it) to url. */
    public void post(String url, String json, IResponseHandler responseHandler) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, json))
                .build();
        mOkHttpClient.newCall(request).enqueue(new CustomCallback(mHandler, responseHandler));
    }

    /**
     * POSTs the files as one multipart form, each under its map key as field name, and reports
     * the bytes written through responseHandler.onProgress.
     */
    public void upload(String url, Map<String, File> files, final IResponseHandler responseHandler) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, File> e : files.entrySet()) {
            // The file is read only when the body is written on OkHttp's thread, so it must still
            // exist then. Its own name becomes the part's filename.
            builder.addFormDataPart(e.getKey(), e.getValue().getName(), RequestBody.create(STREAM, e.getValue()));
        }
        final RequestBody body = builder.build();
        RequestBody counting = new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                Sink counter = new ForwardingSink(sink) {
                    // Counts only this attempt: every writeTo makes a fresh sink, so a retried
                    // write starts again from zero.
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        // Runs on OkHttp's writing thread, not through mHandler, once per chunk.
                        // For example, a 20000-byte body written in chunks of 8192, 8192 and 3616
                        // reports 8192, 16384 and 20000 against 20000.
                        responseHandler.onProgress(written, total);
                    }
                };
                BufferedSink buffered = Okio.buffer(counter);
                body.writeTo(buffered);
                // The flush pushes bytes still held in the Okio buffer through the counter;
                // without it the tail of the body would be neither counted nor sent.
                buffered.flush();
            }
        };
        Request request = new Request.Builder().url(url).post(counting).build();
        mOkHttpClient.newCall(request).enqueue(new CustomCallback(mHandler, responseHandler));
    }

    /**
     * Hands an OkHttp answer to a response handler through the given Handler's thread: a 2xx body
     * to the handler's onSuccess (as text, JSONObject or the Gson type), anything else and
     * transport errors (OkHttp's own message) to onFailure.
     */
    public static class CustomCallback implements Callback {

        private final Handler mHandler;
        private final IResponseHandler mResponseHandler;

        public CustomCallback(Handler handler, IResponseHandler responseHandler) {
            mHandler = handler;
            mResponseHandler = responseHandler;
        }

        @Override
        public void onFailure(Call call, final IOException e) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Transport failures carry code 0, which no HTTP status uses. The message
                    // falls back to the exception's toString when it has none.
                    mResponseHandler.onFailure(0, e.getMessage() != null ? e.getMessage() : e.toString());
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) {
            final int code = response.code();
            final String body;
            try {
                // Read here because the body can't be read after close; a missing body becomes the
                // empty string.
                body = response.body() != null ? response.body().string() : "";
            } catch (IOException e) {
                // A read error is reported like a transport failure, with code 0 rather than the
                // HTTP status. The finally block still closes the response after this return.
                onFailure(call, e);
                return;
            } finally {
                response.close();
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(code, body);
                }
            });
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private void deliver(int code, String body) {
            // Any status outside 200 to 299 fails before parsing; for example, 404 gives
            // onFailure(404, "fail status=404") even if the body holds JSON. A 2xx answer to a
            // handler of none of the three types below gets no call.
            if (code < 200 || code >= 300) {
                mResponseHandler.onFailure(code, "fail status=" + code);
            } else if (mResponseHandler instanceof RawResponseHandler) {
                ((RawResponseHandler) mResponseHandler).onSuccess(code, body);
            } else if (mResponseHandler instanceof JsonResponseHandler) {
                // An empty or non-object body throws JSONException and becomes a parse failure
                // carrying the 2xx code.
                try {
                    ((JsonResponseHandler) mResponseHandler).onSuccess(code, new JSONObject(body));
                } catch (JSONException e) {
                    mResponseHandler.onFailure(code, "fail parse json: " + e.getMessage());
                }
            } else if (mResponseHandler instanceof GsonResponseHandler) {
                GsonResponseHandler h = (GsonResponseHandler) mResponseHandler;
                Object value;
                try {
                    value = new Gson().fromJson(body, h.getType());
                } catch (JsonParseException e) {
                    mResponseHandler.onFailure(code, "fail parse gson: " + e.getMessage());
                    return;
                }
                // Called outside the try, so an exception thrown inside onSuccess is not reported
                // as a parse failure.
                h.onSuccess(code, value);
            }
        }
    }
}
