// Stand-in for Huawei Mobile Services (stubs/hms), not the real SDK.
package com.huawei.hms.support.account.result;

import java.io.Serializable;

/** The account that the host's sign-in screen hands back, in its result intent's extra "account". */
public class AuthAccount implements Serializable {
    private final String displayName;

    public AuthAccount(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
