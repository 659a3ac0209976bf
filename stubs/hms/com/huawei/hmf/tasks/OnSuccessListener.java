// Stand-in for Huawei Mobile Services (stubs/hms), not the real SDK.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
