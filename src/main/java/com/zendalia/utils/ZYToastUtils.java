/*
 * Shows a short toast; call it on the main thread, as HWHttpKit's callbacks are.
 */
package com.zendalia.utils;

import android.content.Context;
import android.widget.Toast;

public class ZYToastUtils {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
