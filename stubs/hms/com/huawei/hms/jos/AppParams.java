// Stand-in for Huawei Mobile Services (stubs/hms), not the real SDK.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    /**
     * Neither argument is kept, so the anti-addiction callback is never called, whereas HMS passes
     * both to game service initialisation.
     */
    public AppParams(AccountAuthParams authParams, AntiAddictionCallback antiAddictionCallback) {
    }
}
