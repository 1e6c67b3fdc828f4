package com.cynelio.omipay.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain string values kept in their own preferences file (the device id lives here).
 */
public class SharedUtil {

    private static final String FILE_NAME = "OmipaySharedData";

    private final SharedPreferences sharedPreferences;

    public SharedUtil(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or null when none.
     */
    public String getStringValueByKey(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void saveStringValue(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
