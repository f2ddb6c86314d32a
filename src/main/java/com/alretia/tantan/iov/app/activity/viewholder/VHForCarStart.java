/*
 * Fills a message card from a MessageListEntity, in one of two layouts. A message of type 9 with
 * subtype 9002 shows a battery voltage instead of the icon. Every other message shows the address
 * of its position, found asynchronously, and a stored map image. The tag on the content view
 * records which entry the card currently shows, so late geocoding callbacks for an earlier entry
 * are dropped. Tapping the card goes to a web page, a video player or a detail map, depending on
 * the same type and subtype.
 */
package com.alretia.tantan.iov.app.activity.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.tantan.iov.app.bmap.search.ISearch;
import com.alretia.tantan.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.tantan.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.VideoActivity;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.car.VideoFileInfo;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.tantan.iov.app.webserver.result.three.message.MessageContent;
import com.alretia.tantan.iov.app.webserver.result.three.message.MessageListEntity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class VHForCarStart {
    @BindView(R.id.car_start_item)
    View carStartItem;

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.dian_ya)
    TextView dianYa;

    public VHForCarStart(View view) {
        ButterKnife.bind(this, view);
    }

    public void bindData(Context context, MessageListEntity data) {
        // The tag must be set before the geocoding request so the callbacks can compare against
        // it.
        content.setTag(data);
        time.setText(TimeUtils.getDate(data.msgTime, "yyyy/MM/dd HH:mm"));
        MessageContent messageContent = data.msgContent;

        title.setText(messageContent.title);

        if (data.msgType == 9 && data.subMsgType == 9002) {

            ViewUtils.gone(icon);
            ViewUtils.visible(dianYa);
            content.setText("当前电压");
            // For example, batteryVoltage "12.6" is shown as "12.6v".
            dianYa.setText(String.format("%sv", messageContent.batteryVoltage));
        } else {

            ViewUtils.visible(icon);
            ViewUtils.gone(dianYa);

            GpsLatLng lng = new GpsLatLng(messageContent.latitude, messageContent.longitude);
            // Converts the WGS-84 position into the map's coordinate system before the
            // reverse-geocode lookup.
            lng = ZoomMapUtils.coordinateFromWgs84ToAMap(lng);

            // The result arrives by callback. A null address shows a fixed road placeholder, and
            // onFail clears the text.
            ZoomMapSearch.regeocodeAdd(true, lng.latitude, lng.longitude, new ISearch.OnReverseGeocodeListener() {
                @Override
                public void onReverseGeoCodeResult(RegeocodeAddress address) {
                    // The view may have been bound to another entry while the lookup was running.
                    // In that case this result belongs to an old entry and must not overwrite the
                    // text.
                    if (content.getTag() != data) {
                        return;
                    }
                    if (address != null) {
                        content.setText(address.getAddress());
                    } else {
                        content.setText("无名道路");
                    }
                }

                @Override
                public void onFail() {
                    // Applies the same stale-entry check as the success callback.
                    if (content.getTag() == data) {
                        content.setText("");
                    }
                }
            });

            if (MyTextUtils.isNotEmpty(messageContent.appMapImgPath)) {
                Bitmap image = null;

                // The path names a file in the app's private storage. try-with-resources closes
                // the stream on every path.
                try (FileInputStream in = context.openFileInput(messageContent.appMapImgPath)) {
                    image = BitmapFactory.decodeStream(in);
                } catch (FileNotFoundException e) {
                    Log.e("MessageActivity", "getStorePic FileNotFoundException e = " + e);
                } catch (IOException e) {
                    Log.e("MessageActivity", "getStorePic IOException e = " + e);
                }

                // decodeStream returns null for undecodable data. When the image is null, whether
                // the file was missing, unreadable or undecodable, the icon keeps whatever bitmap
                // it already had.
                if (image != null) {
                    icon.setImageBitmap(image);
                }

            }
        }

        // A new listener is set on each bind so that it captures the current entry instead of an
        // earlier one.
        carStartItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.msgType == 9 && data.subMsgType == 9002) {
                    ActivityNav.common().startCommonWebView(context, messageContent.jumpUrl, null);
                } else if (data.msgType == 9 && data.subMsgType == 9003) {
                    // Builds the video request only from the alert's start and end times, with
                    // isGaoJin set.
                    VideoFileInfo item = new VideoFileInfo();
                    item.isGaoJin = true;
                    item.startTime = data.msgContent.startTime;
                    item.endTime = data.msgContent.endTime;

                    Intent intent = new Intent(context, VideoActivity.class);
                    intent.putExtra("key_4g_file", item);
                    intent.putExtra("key_video_name", item.fileName);
                    intent.putExtra("key_4g_file_size", MyTextUtils.getSize(item.fileSize));
                    intent.putExtra("key_4g_file_time", TimeUtils.getDate(item.startTime, "yyyy/MM/dd HH:mm"));
                    // The duration is endTime minus startTime. For example, 5000 and 65000 give
                    // 60000.
                    intent.putExtra("key_4g_file_duration", TimeUtils.durationForTime(item.endTime - item.startTime));
                    context.startActivity(intent);

                } else {
                    // Requires the context to be an Activity, or the cast throws. The result
                    // returns with request code 2213.
                    ActivityNav.car().startMessageDetailMapActivity((Activity)context, data, 2213);
                }
            }
        });
    }
}
