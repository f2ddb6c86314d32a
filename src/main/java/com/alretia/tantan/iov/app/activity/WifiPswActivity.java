/*
 * Edits the hotspot password. It reads "ssid,password" from the intent content and prefills the
 * password field. The header's right title runs `done()`, which checks the length, sends the new
 * password and the unchanged ssid over `HttpRequestManager`'s web socket, and returns the password
 * to the caller.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.carvideo.carassist.util.HttpRequestManager;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.widget.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiPswActivity extends SettingBaseActivity {

    @BindView(R.id.edit_psw)
    ClearEditText edit_psw;
    private String ssid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_psw);
        bindHeaderView();
        ButterKnife.bind(this);
        setRightTitle("完成");
        String s = IntentExtra.getContent(getIntent());
        // The content must contain a comma, or `content[1]` throws.
        String[] content = s.split(",");
        ssid = content[0];
        String psw = content[1];
        edit_psw.setText(psw);
    }

    @OnClick(R.id.header_right_title)
    void done() {
        String s = edit_psw.getText().toString().trim();
        // The trimmed password must be 8 to 16 characters. For example, "abc1234" (7 characters)
        // shows a toast and keeps the screen open.
        if (s.length() >= 8 && s.length() <= 16) {
            try {
                JSONObject object = new JSONObject();
                object.put("f", "set");
                JSONObject softap = new JSONObject();
                softap.put("pwd", s);
                softap.put("ssid", ssid);
                object.put("softap", softap);
                // The result is set and the screen finishes right after sending, without waiting
                // for a reply from the device.
                HttpRequestManager.instance().requestWebSocket(object.toString());

                Intent intent = new Intent();
                IntentExtra.setContent(intent, s);
                setResult(RESULT_OK, intent);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(mActivity, "修改失败");
            }
        } else {
            ToastUtils.show(mActivity, "请输入有效的热点密码");
        }
    }
}
