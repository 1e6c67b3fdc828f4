// Stand-in for OkGo 3 (com.lzy.okgo, not served on Maven Central): form parameters and files.
package com.lzy.okgo.model;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedHashMap;

/** Form fields and file parts of a request body; putting a key again replaces its value. */
public class HttpParams implements Serializable {
    private static final long serialVersionUID = 1L;

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void put(String key, File file) {
        fileParamsMap.put(key, file);
    }

    public void put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
            fileParamsMap.putAll(params.fileParamsMap);
        }
    }
}
