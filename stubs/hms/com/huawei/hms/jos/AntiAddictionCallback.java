// Stand-in for Huawei Mobile Services (stubs/hms): a plain replacement with only the members this project calls.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
