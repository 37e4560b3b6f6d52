/* Stand-in for Huawei HMS Core (com.huawei.hms.common): failure of an HMS API call with its status code. */
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
    }
}
