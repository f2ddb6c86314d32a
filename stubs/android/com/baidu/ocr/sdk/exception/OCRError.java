// Stand-in for Baidu OCR's error: a code and a message.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public static final int ERROR_NO_SERVER = 1;
    public static final int ERROR_IMAGE = 2;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
