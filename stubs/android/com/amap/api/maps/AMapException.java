// Stand-in for the AMap SDK (com.amap.api): the error a map call raises, with its message.
package com.amap.api.maps;

public class AMapException extends Exception {
    private final String mErrorMessage;

    public AMapException(String errorMessage) {
        super(errorMessage);
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
