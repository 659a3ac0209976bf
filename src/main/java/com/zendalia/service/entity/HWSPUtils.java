/*
 * Reads strings from the private preferences file zy_hw, separate from ZYSPUtils' zy_sdk file,
 * under PAYTOKEN and GAMECODE.
 */
package com.zendalia.service.entity;

import android.content.Context;

/**
 * The channel's saved values.
 */
public class HWSPUtils {
    public static final String PAYTOKEN = "paytoken";
    public static final String GAMECODE = "gamecode";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences("zy_hw", Context.MODE_PRIVATE).getString(key, defValue);
    }
}
