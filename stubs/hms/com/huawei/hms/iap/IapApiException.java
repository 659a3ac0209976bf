// Stand-in for Huawei Mobile Services (stubs/hms), not the real SDK.
package com.huawei.hms.iap;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class IapApiException extends ApiException {
    public IapApiException(int statusCode, String message) {
        super(new Status(statusCode, message, null));
    }

    public Status getStatus() {
        return status;
    }
}
