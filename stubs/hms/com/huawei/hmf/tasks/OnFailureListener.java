// Stand-in for Huawei Mobile Services (stubs/hms), not the real SDK.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
