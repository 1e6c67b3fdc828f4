// Stand-in for OkGo 3 (com.lzy.okgo, not served on Maven Central): a request with a body.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * The body is the JSON given to upJson when there is one; otherwise the params, as
 * multipart/form-data when a file is among them or isMultipart(true) was asked, else as a
 * urlencoded form. A multipart body reports uploadProgress to the callback.
 */
@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    protected final HttpParams params = new HttpParams();
    protected String json;
    protected boolean isMultipart;

    protected BodyRequest(String url) {
        super(url);
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R upJson(JSONObject jsonObject) {
        this.json = jsonObject.toString();
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    protected RequestBody generateBody(Callback<T> callback) {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (isMultipart || !params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) {
                multipart.addFormDataPart(p.getKey(), p.getValue());
            }
            for (Map.Entry<String, File> f : params.fileParamsMap.entrySet()) {
                File file = f.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multipart.addFormDataPart(f.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
            // Only the multipart body is wrapped for progress in this stub, so a JSON or
            // urlencoded request never calls uploadProgress; OkGo wraps every request body and
            // reports upload progress for those too.
            return new ProgressBody(multipart.build(), callback);
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) {
            form.add(p.getKey(), p.getValue());
        }
        return form.build();
    }

    /** Counts the bytes written and posts uploadProgress at each whole percent and at the end. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final Callback<?> callback;

        ProgressBody(RequestBody delegate, Callback<?> callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            final Handler main = OkGo.getInstance().getDelivery();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long current;
                long lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    current += byteCount;
                    long percent = total > 0 ? current * 100 / total : -1;
                    if (percent != lastPercent || current == total) {
                        lastPercent = percent;
                        final Progress progress = new Progress(current, total);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.uploadProgress(progress);
                            }
                        });
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
