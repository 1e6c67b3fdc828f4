package com.cynelio.personalcenter.utils.okhttp;

/**
 * Handler for a plain text answer.
 */
public abstract class RawResponseHandler implements IResponseHandler {

    /**
     * @param statusCode the HTTP status
     * @param response   the answer body as text
     */
    public abstract void onSuccess(int statusCode, String response);

    @Override
    public void onProgress(long currentBytes, long totalBytes) {

    }
}
