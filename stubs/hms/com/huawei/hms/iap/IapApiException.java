// Stand-in for Huawei Mobile Services (stubs/hms): a plain replacement with only the members this project calls.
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
