/*
 * Contract for HTTP results: success gets the body as text, and failure gets the status code and
 * raw bytes.
 */
package com.cynelio.omipay.ui.activity.face;

public interface HttpRequestCallBack {
    void onSuccess(String responseBody);
    void onFailure(int httpStatusCode, byte[] responseBody);
}
