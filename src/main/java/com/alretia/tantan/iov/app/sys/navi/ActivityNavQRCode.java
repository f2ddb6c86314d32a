/*
 * Opens the car QR code page, letting QRCodePageActivity.newIntent build the Intent from the page
 * info, a title string resource, the image and the weixin_number, weibo_number and tips strings.
 */
package com.alretia.tantan.iov.app.sys.navi;

import android.content.Context;
import android.content.Intent;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.qrcode.QRCodePageActivity;
import com.alretia.tantan.iov.app.sys.PageInfo;

public class ActivityNavQRCode {
    private static ActivityNavQRCode ourInstance = new ActivityNavQRCode();

    public static ActivityNavQRCode getInstance() {
        return ourInstance;
    }

    private ActivityNavQRCode() {

    }

    /**
     * 跳转车辆二维码页面
     */
    public void startCarQRCodePage(Context context, PageInfo pageInfo, String image, String weixin_number, String weibo_number, String tips) {
        Intent intent = QRCodePageActivity.newIntent(context, pageInfo, context.getString(R.string.mycar_info_car_device_manager), image, weixin_number, weibo_number, tips);
        // No NEW_TASK flag is added, so the context should be an Activity.
        context.startActivity(intent);
    }
}
