/*
 * Covers two scan flows that share scanPicture. That method writes a bitmap to the scan page's
 * cache, presses the page's button and answers the resulting album pick with the file's URI, so
 * the page decodes the code from that picture. The first test opens a web page, asks the bridge
 * for gozoom_scan_code and scans a newly encoded QR code, whose text must reach the page's
 * JavaScript. The second takes the bitmap shown on the car's device code page and scans it on the
 * device form, which must fill in the device id and serial. Native graphics mode gives bitmaps
 * real pixel data, so what is drawn can be decoded.
 */
package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.com.google.zxing.client.android.CaptureCodeActivity;
import com.alretia.tantan.iov.app.activity.CarDeviceEditActivity;
import com.alretia.tantan.iov.app.activity.MyMoneyActivity;
import com.alretia.tantan.iov.app.car.add.MyCarListActivity;
import com.alretia.tantan.iov.app.qrcode.QRCodePageActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.webview.CommonWebViewActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** A page asks the app to scan a code; the scan page reads it from a picture and hands its text back to the page; the code the car's device page shows, scanned on the device form, fills in that device. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeJobTest extends JobBase {
    /** The scan page reads the code from a picture the user picks from the album. */
    static void scanPicture(CaptureCodeActivity scan, Bitmap picture) throws Exception {
        // PNG is lossless, so the decoder sees exactly the pixels that were drawn.
        File file = new File(scan.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The button is found by type rather than by id. Pressing it makes the scan page start an
        // album pick for a result.
        Button album = WebPageJobTest.find(scan.getWindow().getDecorView(), Button.class);
        album.performClick();
        // The pick's intent is taken from the shadow's record of started activities and answered
        // with RESULT_OK and the file's URI, as an album would answer.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void scannedCodeReachesThePage() throws Exception {
        logIn("13800000026");
        MyMoneyActivity money = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
        click(money, R.id.header_right_title);
        CommonWebViewActivity page = next(CommonWebViewActivity.class);
        WebView web = WebPageJobTest.find(page.getWindow().getDecorView(), WebView.class);
        WebPageJobTest.call(web, "{\"type\":\"gozoom_scan_code\",\"params\":{},\"success\":\"cb1\",\"fail\":\"cb1f\"}");
        CaptureCodeActivity scan = next(CaptureCodeActivity.class);

        // Encodes the text as a 300x300 matrix. The loops paint each set cell opaque black and
        // each clear cell opaque white.
        BitMatrix code = new QRCodeWriter().encode("TANTAN-QR-42", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                picture.setPixel(x, y, code.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        scanPicture(scan, picture);
        // The scan page finishes itself once the code is read, so its result is ready to hand back
        // to the page.
        assertTrue(scan.isFinishing());
        returnResult(scan, page);
        await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("TANTAN-QR-42"));
    }

    @Test
    public void carDeviceCodePageIsScannedIntoTheDeviceForm() throws Exception {
        // Signs in with a car whose device id is 860000000000126. The code page and the filled-in
        // form must both show this id.
        CarControlJobTest.logInWithCar("13800000126", "渝A10126", "860000000000126");
        Intent list = new Intent(RuntimeEnvironment.getApplication(), MyCarListActivity.class);
        // The car list receives the current car's id in its intent.
        IntentExtra.setCarId(list, AppHelper.getInstance().getCarListData().getCurrentCar().getCarId());
        MyCarListActivity cars = Robolectric.buildActivity(MyCarListActivity.class, list).setup().get();
        // Waits until the device row is actually shown before it is clicked.
        await(() -> cars.findViewById(R.id.car_device_bind_layout).isShown());
        click(cars, R.id.car_device_bind_layout);
        QRCodePageActivity code = next(QRCodePageActivity.class);
        assertEquals("860000000000126", ((TextView) code.findViewById(R.id.car_device_id)).getText().toString());
        // the code scanned on the device form (as on another phone) fills in that device
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) ((ImageView) code.findViewById(R.id.qrcode_iv)).getDrawable()).getBitmap();
        // The form is opened on its own, not from the code page, so the scanned bitmap is the only
        // link between the two screens.
        CarDeviceEditActivity form = Robolectric.buildActivity(CarDeviceEditActivity.class).setup().get();
        click(form, R.id.scan);
        CaptureCodeActivity scan = next(CaptureCodeActivity.class);
        scanPicture(scan, shown);
        assertTrue(scan.isFinishing());
        returnResult(scan, form);
        assertEquals("860000000000126", ((TextView) form.findViewById(R.id.car_device_id)).getText().toString());
        // The expected serial is the last eight digits of the device id: 860000000000126 gives
        // 00000126.
        assertEquals("00000126", ((TextView) form.findViewById(R.id.car_device_sn)).getText().toString());
    }
}
