// Stand-in for Baidu OCR's ID card response: the raw JSON.
package com.baidu.ocr.sdk.model;

public class IDCardResult extends OcrResponseResult {
    public IDCardResult(String jsonRes) {
        super(jsonRes);
    }
}
