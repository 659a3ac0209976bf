// Stand-in for Huawei Mobile Services (stubs/hms), not the real SDK.
package com.huawei.hms.jos;

import android.util.Log;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
    /**
     * This succeeds at once and ignores appParams, whereas HMS initialises the game service with
     * them.
     */
    public Task<Void> init(AppParams appParams) {
        Log.i("HMS", "game services initialised");
        return Task.success(null);
    }
}
