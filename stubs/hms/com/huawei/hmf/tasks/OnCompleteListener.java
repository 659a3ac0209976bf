// Stand-in for Huawei Mobile Services (stubs/hms), not the real SDK.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
