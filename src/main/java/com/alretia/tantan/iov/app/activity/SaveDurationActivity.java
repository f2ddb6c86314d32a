/*
 * Lets the user pick a dashcam autosave duration of 60, 120 or 180 seconds from three radio
 * buttons. An intent flag decides whether the pick goes straight to the device as a websocket JSON
 * message or through the cloud setting service. onCreate checks the button that matches the
 * current label before attaching the listener, so the first selection sends nothing. check tracks
 * chooseId and previousId; on the cloud path, set calls revert on error or failure and posts a
 * CloudSettingEvent with the new label on success.
 */
package com.alretia.tantan.iov.app.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.carvideo.carassist.util.HttpRequestManager;
import com.alretia.tantan.iov.app.event.CloudSettingEvent;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.util.MyJsonUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.three.YunYanSetting;
import com.alretia.tantan.iov.app.webserver.task.SetEyeSettingTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveDurationActivity extends BaseActivity {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    /**
     * Id of the last accepted radio button; it stays 0 when the intent label matches none of the
     * three cases.
     */
    private int chooseId;

    /**
     * Id that chooseId held before the latest pick, restored when a cloud request does not succeed.
     */
    private int previousId;

    private boolean isWifi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_save_duration);
        bindHeaderView();
        ButterKnife.bind(this);

        isWifi = IntentExtra.getContentBoolean(getIntent());

        String savetime = IntentExtra.getContent(getIntent());

        // The label must match one of these strings exactly; any other value leaves no button
        // checked.
        switch (savetime) {
            case "1分钟":
                mRadioGroup.check(R.id.button_1);
                chooseId = R.id.button_1;
                break;
            case "2分钟(默认)":
                mRadioGroup.check(R.id.button_2);
                chooseId = R.id.button_2;
                break;
            case "3分钟":
                mRadioGroup.check(R.id.button_3);
                chooseId = R.id.button_3;
                break;
        }

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                check(checkedId);
            }
        });
    }

    private void check(int checkedId) {
        int time = 0;

        // Maps the button to seconds, e.g. button_3 gives 180; an unknown id leaves time at 0.
        switch (checkedId) {
            case R.id.button_1:
                time = 60;
                break;
            case R.id.button_2:
                time = 120;
                break;
            case R.id.button_3:
                time = 180;
                break;
        }

        // This also stops the echo from revert: revert sets chooseId before re-checking the old
        // button, so the listener call that follows returns here and sends nothing.
        if (chooseId == checkedId) {
            return;
        }
        previousId = chooseId;
        chooseId = checkedId;

        if (isWifi) {
            try {
                JSONObject jso = new JSONObject();
                // For button_2 this builds {"f":"set","dvr":{"autosave_time":120}}; no reply is
                // awaited, so this path has nothing that reverts the pick.
                jso.put("f", "set");
                JSONObject jsoOut = new JSONObject();
                jsoOut.put("autosave_time", time);
                jso.put("dvr", jsoOut);
                HttpRequestManager.instance().requestWebSocket(jso.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            YunYanSetting yunYanSetting = new YunYanSetting();
            yunYanSetting.setVideotape(time);
            set(MyJsonUtils.beanToJson(yunYanSetting));
        }
    }


    private void set(String json) {
        // With no car for the logged-in user nothing is sent, and the new pick stays checked.
        CarInfoEntity carInfoEntity = AppHelper.getInstance().getCarListData().getCar(getLoginUserId());
        if (carInfoEntity == null) {
            return;
        }
        // Copies taken at send time let each reply judge against its own pick. Example: from
        // button_2 the user picks button_1 (request A: requested 1, revert 2), then button_3
        // (request B: requested 3, revert 1); if A then fails, chooseId is button_3, so revert
        // does nothing.
        final int requestedId = chooseId;
        final int revertId = previousId;
        CarWebService.getInstance().setYunYanSetting(true, 1, carInfoEntity.getDin(), json, new MyAppServerCallBack<SetEyeSettingTask.ResJO>() {
            @Override
            public void onError(int code, String message) {
                revert(requestedId, revertId);
            }

            @Override
            public void onSucceed(SetEyeSettingTask.ResJO data) {
                String settingValue = "";
                // Uses the pick this request sent, so the label matches what the reply confirms.
                switch (requestedId) {
                    case R.id.button_1:
                        settingValue = "1分钟";
                        break;
                    case R.id.button_2:
                        settingValue = "2分钟(默认)";
                        break;
                    case R.id.button_3:
                        settingValue = "3分钟";
                        break;
                }

                EventBusManager.global().post(new CloudSettingEvent(1, settingValue));
            }

            @Override
            public void onFailed(Throwable throwable) {
                revert(requestedId, revertId);
            }
        });
    }

    private void revert(int requestedId, int revertId) {
        // Only undo when no newer pick has been made since this request.
        if (chooseId != requestedId) {
            return;
        }
        // Set before check so that the listener call it triggers returns early instead of sending
        // the old value again.
        chooseId = revertId;
        mRadioGroup.check(revertId);
    }
}
