/*
 * Lets the user pick one of three sensitivity levels, sent under the key gsensor_sensitive. The
 * current level arrives as a label in the intent and preselects a radio button. Each later change
 * is mapped to a number and sent in one of two ways: as a JSON message over HttpRequestManager's
 * WebSocket when the intent flag is set, or otherwise through CarWebService for the user's car.
 * chooseId and previousId track the selected button and the one before it. A failed server call
 * uses them to restore the old choice; a successful one uses them to post the confirmed label in a
 * CloudSettingEvent.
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

public class CgqSensitivityActivity extends BaseActivity {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    /**
     * True when the intent selects the direct WebSocket path instead of the server.
     */
    private boolean isWifi;
    /**
     * Button id of the current choice; it stays 0 if the intent label matches none of the cases.
     */
    private int chooseId;
    /**
     * The choice before the latest change; 0 if there was none.
     */
    private int previousId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cgq_sensitivity);

        bindHeaderView();
        ButterKnife.bind(this);

        isWifi = IntentExtra.getContentBoolean(getIntent());
        String cgqSensitivity = IntentExtra.getContent(getIntent());
        switch (cgqSensitivity) {
            case "高":
                mRadioGroup.check(R.id.button_1);
                chooseId = R.id.button_1;
                break;
            case "中(默认)":
                mRadioGroup.check(R.id.button_2);
                chooseId = R.id.button_2;
                break;
            case "低":
                mRadioGroup.check(R.id.button_3);
                chooseId = R.id.button_3;
                break;
            default:
                break;
        }

        // The listener is attached only after the initial check, so preselecting a button sends no
        // request.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                check(checkedId);
            }
        });
    }

    private void check(int id) {
        // button_1 maps to 2, button_2 to 1, and button_3 or a cleared group to 0; for example,
        // picking button_3 sends 0.
        int sensitivity = 0;
        switch (id) {
            case R.id.button_1:
                sensitivity = 2;
                break;
            case R.id.button_2:
                sensitivity = 1;
                break;
            default:
                break;
        }

        // Reselecting the current option sends nothing. A failed cloud request restores the
        // previous choice.
        if (chooseId == id) {
            return;
        }
        previousId = chooseId;
        chooseId = id;

        if (isWifi) {
            // wifi
            try {
                // Builds {"f":"set","generic":{"gsensor_sensitive":n}}. Nothing on this path reads
                // a reply or reverts the choice.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("f", "set");
                JSONObject p = new JSONObject();
                p.put("gsensor_sensitive", sensitivity);
                jsonObject.put("generic", p);
                HttpRequestManager.instance().requestWebSocket(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // via server
            YunYanSetting yunYanSetting = new YunYanSetting();
            // Only the sensitivity field is set; the bean is turned into JSON and sent by set().
            yunYanSetting.setSensitivity(sensitivity);
            set(MyJsonUtils.beanToJson(yunYanSetting));
        }
    }

    /**
     * If there is no car for the logged-in user, it returns without sending, and the new choice
     * stays selected.
     */
    private void set(String json) {
        CarInfoEntity carInfoEntity = AppHelper.getInstance().getCarListData().getCar(getLoginUserId());
        if (carInfoEntity == null) return;
        // The ids are captured now, so the callback acts on this request even if the user picks
        // again before it returns.
        final int sentId = chooseId;
        final int revertId = previousId;

        CarWebService.getInstance().setYunYanSetting(true, 1, carInfoEntity.getDin(), json, new MyAppServerCallBack<SetEyeSettingTask.ResJO>() {
            @Override
            public void onSucceed(SetEyeSettingTask.ResJO result) {
                String content = "";
                // The label is the choice this reply confirms. It uses the same strings the screen
                // parses on entry.
                switch (sentId) {
                    case R.id.button_1:
                        content = "高";
                        break;
                    case R.id.button_2:
                        content = "中(默认)";
                        break;
                    case R.id.button_3:
                        content = "低";
                        break;
                    default:
                        break;
                }
                EventBusManager.global().post(new CloudSettingEvent(3, content));
            }

            @Override
            public void onError(int retCode, String error) {
                revert(sentId, revertId);
            }

            @Override
            public void onFailed(Throwable e) {
                revert(sentId, revertId);
            }
        });
    }

    /**
     * Skips the revert if the user has already picked something else, so a late failure does not
     * undo a newer choice. Example: the user moves from button_2 to button_1 and the call fails;
     * chooseId becomes button_2 and the group checks it again. With no previous choice, -1 makes
     * RadioGroup clear the selection.
     */
    private void revert(int sentId, int revertId) {
        if (chooseId != sentId) {
            return;
        }
        // chooseId is set first so the listener's check() sends nothing for the restored button.
        chooseId = revertId == 0 ? -1 : revertId;
        mRadioGroup.check(chooseId);
    }
}
