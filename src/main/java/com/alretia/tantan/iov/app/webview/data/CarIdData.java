/*
 * Filled from URL fragment JSON by GoZoomDataUtils, which reads only carId.
 */
package com.alretia.tantan.iov.app.webview.data;

public class CarIdData {
    public String carId;
}
