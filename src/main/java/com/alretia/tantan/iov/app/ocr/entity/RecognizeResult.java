/*
 * Declares an empty result type with no fields or methods.
 */
package com.alretia.tantan.iov.app.ocr.entity;

public class RecognizeResult {
}
