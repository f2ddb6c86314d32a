/*
 * Shows how much of the dashcam's storage card is used and lets the user format it after
 * confirming in a dialog. An intent flag decides whether the format request goes straight to the
 * device over the websocket or through the cloud setting service, and mBlockDialog blocks the
 * screen until an answer arrives. On the websocket path, refreshSetting asks for the card status
 * and the reply reaches onSdcardSize, which shows the used size on the handler's thread. On the
 * cloud path, a success shows 0B and posts a CloudSettingEvent.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.tantan.iov.app.carvideo.carassist.util.HttpRequestManager;
import com.alretia.tantan.iov.app.event.CloudSettingEvent;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyJsonUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.three.YunYanSetting;
import com.alretia.tantan.iov.app.webserver.task.SetEyeSettingTask;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdcardActivity extends SettingBaseActivity {
    private static final String TAG = "SdcardActivity";
    @BindView(R.id.use)
    FullListHorizontalButton use;

    private boolean isWifi;
    /**
     * Bound to the looper of the thread that creates the activity; setSdcardSize posts through it
     * so views are touched there, whatever thread delivers the callback.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sdcard);
        bindHeaderView();
        ButterKnife.bind(this);


        isWifi = IntentExtra.getContentBoolean(getIntent());

        // Shows the used-size label passed in the intent until a fresh value arrives.
        use.setHintText(IntentExtra.getContent(getIntent()));
    }

    @OnClick(R.id.clear)
    void clear() {
        DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip), "点击“格式化”，设备上的存储卡上的数据将被完全的清除，格式化并不会改变云眼上的设置。", "放弃", "格式化",
                getResources().getColor(R.color.orange_ef7a4a), true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the negative button runs the format; the positive one just closes
                        // the dialog.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();

                                // Stays up until something dismisses it: on the websocket path
                                // that is setSdcardSize when the card status reply arrives, or the
                                // catch below if building the JSON fails.
                                mBlockDialog.show();
                                if (isWifi) {
                                    try {
                                        JSONObject jso = new JSONObject();
                                        jso.put("f", "set");
                                        JSONObject jsoOut = new JSONObject();
                                        // Sends {"f":"set","sdcard":{"format":true}}.
                                        jsoOut.put("format", true);
                                        jso.put("sdcard", jsoOut);
                                        HttpRequestManager.instance().requestWebSocket(jso.toString());

                                        // Asks for the card status right after the format request,
                                        // so the new used size comes back through onSdcardSize.
                                        refreshSetting();

                                    } catch (JSONException e) {
                                        mBlockDialog.dismiss();
                                        e.printStackTrace();
                                    }
                                } else {
                                    YunYanSetting yunYanSetting = new YunYanSetting();
                                    yunYanSetting.setDiskFormat(1);
                                    set(MyJsonUtils.beanToJson(yunYanSetting));
                                }
                                break;
                        }
                    }
                });
    }

    private void set(String json) {
        CarInfoEntity carInfoEntity = AppHelper.getInstance().getCarListData().getCar(getLoginUserId());
        // With no car for the user nothing is sent, so the dialog has to be closed here.
        if (carInfoEntity == null) {
            mBlockDialog.dismiss();
            return;
        }
        CarWebService.getInstance().setYunYanSetting(true, 1, carInfoEntity.getDin(), json, new MyAppServerCallBack<SetEyeSettingTask.ResJO>() {
            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
            }

            @Override
            public void onSucceed(SetEyeSettingTask.ResJO data) {
                mBlockDialog.dismiss();
                // A successful cloud format reports the card as empty without asking the device,
                // and the event carries the same text to other listeners.
                use.setHintText("0B");
                EventBusManager.global().post(new CloudSettingEvent(4, "0B"));
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
            }
        });
    }

    @Override
    public void onSdcardSize(final long size, final long free, final long reserved) {
        setSdcardSize(size, free, reserved);
    }

    /**
     * Used space is size minus free, and reserved is not used. For example, size 32,000,000,000
     * and free 30,000,000,000 give 2,000,000,000 bytes, which Formatter.formatFileSize turns into
     * a readable label.
     */
    public void setSdcardSize(final long size, final long free, final long reserved) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mBlockDialog.dismiss();
                use.setHintText(Formatter.formatFileSize(mActivity, (size - free)));
            }
        });
    }

    /**
     * Sends nothing when the device lacks websocket support. Devices with the new setting protocol
     * get {"f":"get","what":["sdcard"]}; the others get an action/list query for brightness,
     * volume, wake-up, voice prompt and DVR ability status.
     */
    public void refreshSetting() {
        if (RemoteCameraConnectManager.supportWebsocket()) {
            if (RemoteCameraConnectManager.supportNewSetting()) {
                try {
                    JSONObject jso = new JSONObject();
                    jso.put("f", "get");

                    JSONArray jsoListArray = new JSONArray();
                    jsoListArray.put("sdcard");
                    jso.put("what", jsoListArray);

                    HttpRequestManager.instance().requestWebSocket(jso.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    JSONObject jso = new JSONObject();
                    jso.put("action", "get");

                    JSONArray jsoListArray = new JSONArray();
                    jsoListArray.put("Setting.Status.Brightness");
                    jsoListArray.put("Setting.Status.Volume");
                    jsoListArray.put("Setting.Status.Wake.Up");
                    jsoListArray.put("Setting.Status.Voice.Prompt");
                    jsoListArray.put("CarDvr.Status.Ability");
                    jso.put("list", jsoListArray);

                    String request = jso.toString();
                    Log.i(TAG, "jso.toString() = " + jso.toString());

                    HttpRequestManager.instance().requestWebSocket(request);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
