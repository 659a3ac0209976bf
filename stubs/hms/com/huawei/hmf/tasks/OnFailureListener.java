// Stand-in for Huawei Mobile Services (stubs/hms): a plain replacement with only the members this project calls.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
