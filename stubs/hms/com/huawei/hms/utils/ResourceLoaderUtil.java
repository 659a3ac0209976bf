// Stand-in for Huawei Mobile Services (stubs/hms), not the real SDK.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    /**
     * This is empty here, whereas HMS keeps the context to load its own resources.
     */
    public static void setmContext(Context context) {
    }
}
