/*
 * One lazily created instance holds an OkHttpClient with 20-second connect, write and read
 * timeouts, plus a Handler on the main looper. post sends a JSON body asynchronously, and
 * CustomCallback receives OkHttp's answer on a background thread. It reads the body there, closes
 * the response and posts the outcome through the Handler. A transport error reaches onFailure with
 * status 0 and a non-2xx answer reaches onFailure with its code. A 2xx answer reaches onSuccess
 * only when the handler is a RawResponseHandler, and onProgress is never called from here.
 */
package com.cynelio.personalcenter.utils.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the login module's requests through one OkHttpClient. Every callback runs on the main
 * thread, because the handlers touch views.
 */
public class OkHttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpUtils mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mHandler;

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized so that two threads calling first cannot build two clients.
     */
    public static synchronized OkHttpUtils get() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    /**
     * POSTs json to url; the answer goes to responseHandler on the main thread.
     */
    public void post(String url, String json, IResponseHandler responseHandler) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, json))
                .build();
        mOkHttpClient.newCall(request).enqueue(new CustomCallback(mHandler, responseHandler));
    }

    /**
     * Hands an OkHttp answer to a response handler through the given handler's thread: a 2xx
     * answer's body to RawResponseHandler.onSuccess, anything else to onFailure.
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
                    // An IOException may carry no message; toString then gives at least the
                    // exception's class name.
                    mResponseHandler.onFailure(0, e.getMessage() != null ? e.getMessage() : e.toString());
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) {
            final int code = response.code();
            final String body;
            // The body is read here, off the main thread, because string() blocks and the response
            // is closed in finally before the Runnable runs. A read error takes the same path as a
            // transport error, with status 0.
            try {
                body = response.body() != null ? response.body().string() : "";
            } catch (final IOException e) {
                onFailure(call, e);
                return;
            } finally {
                response.close();
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Example: 404 gives onFailure(404, "fail status=404"), and 204 with no body
                    // gives onSuccess(204, ""). A 2xx answer to a handler that is not a
                    // RawResponseHandler is dropped.
                    if (code < 200 || code >= 300) {
                        mResponseHandler.onFailure(code, "fail status=" + code);
                    } else if (mResponseHandler instanceof RawResponseHandler) {
                        ((RawResponseHandler) mResponseHandler).onSuccess(code, body);
                    }
                }
            });
        }
    }
}
