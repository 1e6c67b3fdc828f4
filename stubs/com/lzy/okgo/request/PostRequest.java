// Stand-in for OkGo 3 (com.lzy.okgo, not served on Maven Central): a POST request.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.BodyRequest;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder, Callback<T> callback) {
        return builder.post(generateBody(callback)).build();
    }
}
