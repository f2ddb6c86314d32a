// Stand-in for HMS's API error: thrown when the HMS core service is not on this device.
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(int statusCode, String message) {
        super(message);
    }
}
