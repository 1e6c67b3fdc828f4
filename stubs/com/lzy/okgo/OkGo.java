// Stand-in for OkGo 3 (com.lzy.okgo, not served on Maven Central): requests really go through
// okhttp3, on okhttp's dispatcher threads, and every callback after onStart is posted to the
// Android main looper (under Robolectric: run by idling the main looper).
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * The shared client settings (okhttp client, retry count, common headers) and the entry points
 * {@link #get} and {@link #post}.
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private final Handler delivery = new Handler(Looper.getMainLooper());
    /** Calls not yet delivered, with the tag their request was given; guarded by itself. */
    private final Map<Call, Object> inFlight = new LinkedHashMap<>();
    private Application context;
    private OkHttpClient okHttpClient;
    private HttpHeaders commonHeaders = new HttpHeaders();
    private int retryCount;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    /** Replaces the client for every later request (requests already sent keep theirs). */
    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /** How many times a request that failed on the network (not an HTTP error) is sent again. */
    public OkGo setRetryCount(int count) {
        if (count < 0) {
            throw new IllegalArgumentException("retryCount must be >= 0");
        }
        retryCount = count;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** Adds these headers to the ones every request carries. */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    /** The main-looper handler the callbacks are posted to. */
    public Handler getDelivery() {
        return delivery;
    }

    /**
     * Cancels every request sent with this tag that has not been delivered yet; its callback gets
     * nothing more (no onError, no onFinish).
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        List<Call> toCancel = new ArrayList<>();
        synchronized (inFlight) {
            for (Map.Entry<Call, Object> e : inFlight.entrySet()) {
                if (tag.equals(e.getValue())) {
                    toCancel.add(e.getKey());
                }
            }
        }
        for (Call call : toCancel) {
            call.cancel();
        }
    }

    /** Records a call until its result is delivered, so {@link #cancelTag} can reach it. */
    public void track(Call call, Object tag) {
        synchronized (inFlight) {
            inFlight.put(call, tag);
        }
    }

    public void untrack(Call call) {
        synchronized (inFlight) {
            inFlight.remove(call);
        }
    }
}
