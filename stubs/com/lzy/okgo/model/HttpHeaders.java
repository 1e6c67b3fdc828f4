// Stand-in for OkGo 3 (com.lzy.okgo, not served on Maven Central): request headers.
package com.lzy.okgo.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Header names and values. The Accept-Language is one process-wide value: every request sent
 * after {@link #setAcceptLanguage} carries it.
 */
public class HttpHeaders implements Serializable {
    private static final long serialVersionUID = 1L;

    private static volatile String acceptLanguage;

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public static void setAcceptLanguage(String language) {
        acceptLanguage = language;
    }

    public static String getAcceptLanguage() {
        return acceptLanguage;
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }

    @Override
    public String toString() {
        return "HttpHeaders{" + headersMap + ", Accept-Language=" + acceptLanguage + "}";
    }
}
