// Stand-in for OkGo 3 (com.lzy.okgo, not served on Maven Central): a GET request.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder, Callback<T> callback) {
        return builder.get().build();
    }
}
