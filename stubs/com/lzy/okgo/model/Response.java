// Stand-in for OkGo 3 (com.lzy.okgo, not served on Maven Central): the result a callback gets.
package com.lzy.okgo.model;

/**
 * On success: the converted body and okhttp's response. On error: the exception (the network
 * failure, an IOException naming the HTTP status for a non-2xx answer, or what conversion threw),
 * a null body, and okhttp's response when one arrived (its code and message stay readable).
 */
public final class Response<T> {
    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, null, rawResponse);
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        return new Response<>(null, exception, rawResponse);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
