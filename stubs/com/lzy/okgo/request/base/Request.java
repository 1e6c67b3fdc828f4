// Stand-in for OkGo 3 (com.lzy.okgo, not served on Maven Central): one request being built and
// sent. execute() sends it through OkGo's okhttp client on okhttp's dispatcher threads and posts
// the result to the main looper.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

/**
 * @param <T> what the callback's body is
 * @param <R> the concrete request type, so the builder methods chain
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.DEFAULT;

    protected Request(String url) {
        this.url = url;
    }

    /** Names the request for {@link OkGo#cancelTag}. */
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheKey(String key) {
        this.cacheKey = key;
        return (R) this;
    }

    /** Only {@link CacheMode#DEFAULT} exists: caching is left to HTTP and the okhttp client. */
    public R cacheMode(CacheMode mode) {
        this.cacheMode = mode;
        return (R) this;
    }

    /** The method and body of the okhttp request; the builder already has url and headers. */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder, Callback<T> callback);

    /**
     * Sends the request. onStart runs now if this is the main thread (else it is posted there);
     * the answer comes later on the main thread: onSuccess for a 2xx answer whose body the
     * callback converted, onError otherwise, then onFinish. A network failure is retried
     * OkGo's retry count times first.
     */
    public void execute(final Callback<T> callback) {
        final Handler main = OkGo.getInstance().getDelivery();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onStart(this);
        } else {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart(Request.this);
                }
            });
        }
        final okhttp3.Request request;
        try {
            request = generateRequest(newBuilder(), callback);
        } catch (RuntimeException e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(Response.<T>error(e, null));
                    callback.onFinish();
                }
            });
            return;
        }
        send(request, callback, 0);
    }

    private okhttp3.Request.Builder newBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        for (Map.Entry<String, String> h : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        String language = HttpHeaders.getAcceptLanguage();
        if (language != null && !language.isEmpty()) {
            builder.header("Accept-Language", language);
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    private void send(final okhttp3.Request request, final Callback<T> callback, final int attempt) {
        final OkGo okGo = OkGo.getInstance();
        final Call call = okGo.getOkHttpClient().newCall(request);
        okGo.track(call, tag);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled() && attempt < okGo.getRetryCount()) {
                    okGo.untrack(c);
                    send(request, callback, attempt + 1);
                    return;
                }
                deliver(c, callback, Response.<T>error(e, null));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> result;
                try {
                    if (raw.isSuccessful()) {
                        result = Response.success(callback.convertResponse(raw), raw);
                    } else {
                        result = Response.error(new IOException("network error: HTTP " + raw.code()
                                + " " + raw.message() + " from " + request.url()), raw);
                    }
                } catch (Throwable t) {
                    result = Response.error(t, raw);
                } finally {
                    raw.close();
                }
                deliver(c, callback, result);
            }
        });
    }

    /** Posts the result to the main thread, where a call cancelled meanwhile is dropped. */
    private void deliver(final Call call, final Callback<T> callback, final Response<T> result) {
        final OkGo okGo = OkGo.getInstance();
        okGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                okGo.untrack(call);
                if (call.isCanceled()) {
                    return;
                }
                if (result.getException() == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }
}
