package com.cynelio.omipay.ui.activity.face;

public interface HttpRequestCallBack {
    void onSuccess(String token);
    /**
     * Body bytes arrive undecoded; choosing a charset is left to implementers.
     */
    void onFailure(int httpStatusCode, byte[] responseBody);
}
