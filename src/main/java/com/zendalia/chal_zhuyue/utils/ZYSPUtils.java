/*
 * Reads and writes strings in the private preferences file zy_sdk under the USERNUMBER and
 * REFRESHTOKEN keys.
 */
package com.zendalia.chal_zhuyue.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's saved values: the logged-in user's number and refresh token.
 */
public class ZYSPUtils {
    public static final String USERNUMBER = "usernumber";
    public static final String REFRESHTOKEN = "refreshtoken";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("zy_sdk", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes the file later, so a getString right after sees
        // the new value.
        sp(context).edit().putString(key, value).apply();
    }
}
