/*
 * Logs msg at info level under the tag zy_sdk.
 */
package com.zendalia.chal_zhuyue.utils;

import android.util.Log;

public class ZYLogUtils {
    public static void i(String msg) {
        Log.i("zy_sdk", msg);
    }
}
