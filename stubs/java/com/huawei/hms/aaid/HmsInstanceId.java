/* Stand-in for Huawei HMS Core (com.huawei.hms.aaid): there is no HMS Core push service here, so no
 * push token can be had; getToken fails with ApiException. */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    /** HMS status code SERVICE_MISSING: HMS Core is not on the device. */
    private static final int SERVICE_MISSING = 1;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(SERVICE_MISSING, "HMS push service not available, no token");
    }
}
