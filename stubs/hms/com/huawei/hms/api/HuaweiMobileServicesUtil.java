// Stand-in for Huawei Mobile Services (stubs/hms), not the real SDK.
package com.huawei.hms.api;

import android.app.Application;
import android.util.Log;

public class HuaweiMobileServicesUtil {
    /**
     * This only logs the package name, whereas HMS keeps the application for the SDK's later
     * calls.
     */
    public static void setApplication(Application application) {
        Log.i("HMS", "application set: " + application.getPackageName());
    }
}
