/*
 * Opens the screen for a tapped push message. It fetches the full message from the server by id,
 * then routes on msgType, and on subMsgType for type 9, to a web view, a map detail, a trip
 * detail, a daily report or video playback. Server errors and request failures are ignored, so a
 * failed lookup opens nothing. HwPushCustomActivity calls it when the app is already in the
 * foreground.
 */
package com.alretia.tantan.iov.app.push;

import android.content.Context;
import android.content.Intent;

import com.alretia.tantan.iov.app.carvideo.carassist.browser.VideoActivity;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.VideoFileInfo;
import com.alretia.tantan.iov.app.webserver.result.three.message.MessageListEntity;

public class PushManager {
    /**
     * The id is the push message id. Navigation happens only later, inside the asynchronous
     * success callback.
     */
    public static void pushNotifyClick(Context context, String id) {
        UserWebService.getInstance().getPushMessage(true, id, new MyAppServerCallBack<MessageListEntity>() {
            @Override
            public void onSucceed(MessageListEntity result) {
                // A null result or missing content opens nothing, and msgType values with no case
                // fall through the switch without action.
                if (result != null && result.msgContent != null) {
                    switch (result.msgType) {
                        // These types open jumpUrl in the common web view, but only when it is
                        // non-empty.
                        case 1:
                        case 2:
                        case 6:
                        case 8:
                        case 10:
                        case 11:
                            // 打开H5
                            if (MyTextUtils.isNotEmpty(result.msgContent.jumpUrl)) {
                                ActivityNav.common().startCommonWebView(context, result.msgContent.jumpUrl, null);
                            }
                            break;
                        // Types 3 and 7 pass the whole message to the map detail screen.
                        case 3:
                        case 7:
                            // 位置信息变动跳
                            ActivityNav.car().startMessageDetailMapActivity(context, result);
                            break;
                        // Trip messages open the trip detail for the content's start and end
                        // times.
                        case 4:
                            // 行程开始和结束
                            ActivityNav.car().startTravelDetailActivity(context, result.msgContent.startTime, result.msgContent.endTime);
                            break;
                        case 5:
                            // 日行程报告
                            ActivityNav.car().startDayTraceReportActivity(context, result);
                            break;
                        // Subtype 9002 opens the web view, 9001 the map and 9003 video playback;
                        // any other subtype opens nothing.
                        case 9:
                            // 振动 高精定位 上传视频
                            if (result.subMsgType == 9002) {
                                // 前往H5处理
                                ActivityNav.common().startCommonWebView(context, result.msgContent.jumpUrl, null);
                            } else if (result.subMsgType == 9001) {
                                // 前往地图
                                ActivityNav.car().startMessageDetailMapActivity(context, result);
                            } else if (result.subMsgType == 9003) {
                                // 高精视频根据时间播放
                                VideoFileInfo fileInfo = new VideoFileInfo();
                                // Only the flag and the time range are set here, so the file name
                                // and size extras carry the object's default values.
                                fileInfo.isGaoJin = true;
                                fileInfo.startTime = result.msgContent.startTime;
                                fileInfo.endTime = result.msgContent.endTime;
                                Intent intent = new Intent(context, VideoActivity.class);
                                // A new task is needed because the context passed in may not be an
                                // activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("key_4g_file", fileInfo);
                                intent.putExtra("key_video_name", fileInfo.fileName);
                                intent.putExtra("key_4g_file_size", MyTextUtils.getSize(fileInfo.fileSize));
                                intent.putExtra("key_4g_file_time", TimeUtils.getDate(fileInfo.startTime, "yyyy/MM/dd HH:mm"));
                                // The duration is computed from the difference between the end and
                                // start times.
                                intent.putExtra("key_4g_file_duration", TimeUtils.durationForTime(fileInfo.endTime - fileInfo.startTime));
                                context.startActivity(intent);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {

            }

            @Override
            public void onFailed(Throwable ex) {

            }
        });
    }
}
