// Stand-in for OkGo 3 (com.lzy.okgo, not served on Maven Central): hands the body over as text.
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

/** The answer's body as a String (in the charset its Content-Type names, else UTF-8). */
public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
