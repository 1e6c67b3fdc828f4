// Stand-in for OkGo 3 (com.lzy.okgo, not served on Maven Central): what a request reports to.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Order: onStart (on the thread that called execute), then on the main thread onSuccess or
 * onError, then onFinish; progress reports come on the main thread in between. A cancelled
 * request gets nothing after onStart. convertResponse runs on the network thread.
 */
public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);

    /** Turns a 2xx answer into the body handed to onSuccess; what it throws goes to onError. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
