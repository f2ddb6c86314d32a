// Stand-in for Baidu OCR (recognition is Baidu's server, absent here): a local token, and every recognition answers that nothing was recognised.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

public class OCR {
    private static OCR instance;

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        // No server call or license check is made: the listener gets a token built from the
        // package name at once, on the caller's thread.
        listener.onResult(new AccessToken("local-" + context.getPackageName()));
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeNothing(params.getImageFile(), listener);
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeNothing(params.getImageFile(), listener);
    }

    public void recognizeLicensePlate(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeNothing(params.getImageFile(), listener);
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        recognizeNothing(params.getImageFile(), listener);
    }

    private static <T> void recognizeNothing(File image, OnResultListener<T> listener) {
        if (image == null || !image.isFile()) {
            listener.onError(new OCRError(OCRError.ERROR_IMAGE, "image file not found"));
        } else {
            listener.onError(new OCRError(OCRError.ERROR_NO_SERVER, "no text recognised"));
        }
    }
}
