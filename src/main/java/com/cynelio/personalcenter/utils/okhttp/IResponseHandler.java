package com.cynelio.personalcenter.utils.okhttp;

/**
 * Callbacks shared by the response handlers of OkHttpUtils.
 */
public interface IResponseHandler {

    void onProgress(long currentBytes, long totalBytes);

    /**
     * @param statusCode the HTTP status, or 0 when no answer arrived
     * @param error_msg  the transport error's message, or the failed answer's status line
     */
    void onFailure(int statusCode, String error_msg);
}
