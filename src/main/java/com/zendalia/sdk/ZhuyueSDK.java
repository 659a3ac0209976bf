/*
 * An eager singleton that needs a context before clearUserInfo can work; until one is handed in,
 * clearing does nothing and reports false.
 */
package com.zendalia.sdk;

import android.content.Context;

import com.zendalia.chal_zhuyue.ZYGameCenter;
import com.zendalia.chal_zhuyue.utils.ZYSPUtils;

/**
 * Holds the application's base context, which ZYApplication hands over at start, and clears the saved user.
 */
public class ZhuyueSDK {
    private static final ZhuyueSDK instance = new ZhuyueSDK();
    private Context mContext;

    public static ZhuyueSDK getInstance() {
        return instance;
    }

    public void onAppAttachBaseContext(Context base) {
        mContext = base;
    }

    /**
     * @return false while no context was handed in
     */
    public boolean clearUserInfo() {
        if (mContext == null) {
            return false;
        }
        // Both keys are overwritten rather than removed, and the in-memory user is dropped so that
        // ZYGameCenter holds no user afterwards.
        ZYSPUtils.putString(mContext, ZYSPUtils.USERNUMBER, "");
        ZYSPUtils.putString(mContext, ZYSPUtils.REFRESHTOKEN, "");
        ZYGameCenter.getInstance().setmUser(null);
        return true;
    }
}
