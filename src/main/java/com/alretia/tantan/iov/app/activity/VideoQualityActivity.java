/*
 * Lets the user pick the front camera's recording resolution with two radio buttons, starting from
 * the label passed in the intent. Each new pick goes to `check()`, which builds the setting and
 * sends it one of two ways. When the intent flag is true, it sends a JSON message over
 * `HttpRequestManager`'s web socket. Otherwise it sends a cloud request through `set()`, whose
 * reply either posts a `CloudSettingEvent` or calls `revert()` to restore the earlier button.
 * `chooseId` and `previousId` are shared by these methods and the radio listener, and that shared
 * state keeps programmatic checks from resending.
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

public class VideoQualityActivity extends BaseActivity {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    /**
     * Id of the button whose setting was last sent or shown; 0 when the incoming label matched no
     * case.
     */
    private int chooseId;
    /**
     * The `chooseId` value from before the latest send, used by `revert()` when the cloud request
     * fails.
     */
    private int previousId;
    /**
     * Chooses the transport in `check()`: true sends over the web socket, false uses the cloud
     * request.
     */
    private boolean isWifi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_quality);
        bindHeaderView();
        ButterKnife.bind(this);
        isWifi = IntentExtra.getContentBoolean(getIntent());
        String content = IntentExtra.getContent(getIntent());
        // A label other than these two checks no button and leaves `chooseId` at 0, so either
        // button then counts as a change.
        switch (content) {
            case "1080P(默认)":
                mRadioGroup.check(R.id.button_1);
                chooseId = R.id.button_1;
                break;
            case "720P":
                mRadioGroup.check(R.id.button_2);
                chooseId = R.id.button_2;
                break;
        }
        // Registered after the initial `check()` calls, so restoring the incoming label does not
        // send a setting.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                check(checkedId);
            }
        });
    }

    private void check(int checkedId) {
        String windQuality = "";
        int resolution = 0;
        // Maps the button to both encodings: button_1 is "high" and resolution 2, button_2 is
        // "normal" and resolution 1.
        switch (checkedId) {
            case R.id.button_1:
                windQuality = "high";
                resolution = 2;
                break;
            case R.id.button_2:
                windQuality = "normal";
                resolution = 1;
                break;
        }
        // Skips a re-selection of the current choice, and also the programmatic check that
        // `revert()` makes.
        if (chooseId == checkedId) {
            return;
        }
        // Set before sending, so re-selecting this button later sends nothing. A failed cloud
        // request restores the previous choice.
        previousId = chooseId;
        chooseId = checkedId;
        // The web socket path sends {"f":"set","dvr":{"front_quality":"high"}} for button_1 and
        // gets no reply handling, so it never reverts.
        if (isWifi) {
            try {
                JSONObject object = new JSONObject();
                object.put("f", "set");
                JSONObject dvr = new JSONObject();
                dvr.put("front_quality", windQuality);
                object.put("dvr", dvr);
                HttpRequestManager.instance().requestWebSocket(object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            YunYanSetting yunYanSetting = new YunYanSetting();
            yunYanSetting.setResolution(resolution);
            set(MyJsonUtils.beanToJson(yunYanSetting));
        }
    }

    private void set(String yunYanSetting) {
        // With no car entry for the logged-in user, no request is sent and the new `chooseId`
        // stays as set by `check()`.
        CarInfoEntity carEntity = AppHelper.getInstance().getCarListData().getCar(getLoginUserId());
        if (carEntity == null) {
            return;
        }
        // Both ids are captured now because later clicks change the fields before this reply
        // arrives.
        final int sentId = chooseId;
        final int revertId = previousId;
        CarWebService.getInstance().setYunYanSetting(true, 1, carEntity.getDin(), yunYanSetting, new MyAppServerCallBack<SetEyeSettingTask.ResJO>() {
            @Override
            public void onSucceed(SetEyeSettingTask.ResJO resultJO_) {
                String resolution = "";
                // Uses the choice captured when this request was sent, so the label matches the
                // resolution this reply confirms.
                switch (sentId) {
                    case R.id.button_1:
                        resolution = "1080P(默认)";
                        break;
                    case R.id.button_2:
                        resolution = "720P";
                        break;
                }
                // Example: switching from 1080P to 720P sends resolution 1, and on success posts
                // event type 2 with the label "720P".
                EventBusManager.global().post(new CloudSettingEvent(2, resolution));
            }

            @Override
            public void onError(int code, String msg) {
                revert(sentId, revertId);
            }

            @Override
            public void onFailed(Throwable ex) {
                revert(sentId, revertId);
            }
        });
    }

    /**
     * Example: the user moves from button_1 to button_2 and the request fails. With no newer pick,
     * `chooseId` goes back to button_1 and that button is re-checked.
     */
    private void revert(int sentId, int revertId) {
        // A newer pick replaced this request's choice, so this stale failure must not undo it.
        if (chooseId != sentId) {
            return;
        }
        // chooseId is set first so the listener's check() sends nothing for the restored button.
        chooseId = revertId == 0 ? -1 : revertId;
        mRadioGroup.check(chooseId);
    }
}
