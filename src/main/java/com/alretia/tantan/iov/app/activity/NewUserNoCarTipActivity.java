/*
 * Shows a tip screen after login or registration. Its header and two texts are chosen by the type
 * read from the launching intent. It offers three actions: open a web page through an app chooser,
 * go to adding a car, or skip straight to the home screen. The layout and header are set up before
 * Butter Knife fills the fields and wires the clicks.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.ZoomApplication;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;

public class NewUserNoCarTipActivity extends BaseActivity {

    /**
     * Compared with IntentExtra.getType in onCreate. Any other value matches neither case, so the
     * header and both texts stay as the layout defines them.
     */
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_OTHER    = 2;


    @BindView(R.id.tip)
    TextView mTip;
    @BindView(R.id.tip_1)
    TextView mTip1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_register_tip);

        bindHeaderView();
        // Binding must follow setContentView because it looks the views up in the content that was
        // just set.
        ButterKnife.bind(this);

        int type = IntentExtra.getType(getIntent());
        switch (type) {
            case TYPE_REGISTER:
                setHeaderTitle("用户注册");
                mTip.setText("欢迎");
                mTip1.setText("感谢您的使用，接下来我们将帮助您完成驭路的设置，您将通过一下两步来完成整个设置:");
                break;
            case TYPE_OTHER:
                setHeaderTitle("欢迎使用");
                mTip.setText("欢迎回来");
                mTip1.setText("您尚未完成驭路的设置，部分功能将无法正常使用，通过以下两步即可完成设置：");
                break;
        }


        // Uses a static flag so checkProtect runs only for the first screen that sees it false.
        // Later instances skip the check until something resets the flag.
        if (!ZoomApplication.isLoginByCodeOrPsw) {
            checkProtect(true);
            ZoomApplication.isLoginByCodeOrPsw = true;
        }
    }


    @OnClick(R.id.know)
    void know() {
        // Wrapping the VIEW intent in a chooser lets the user pick which app opens the parsed URL,
        // and it is not tied to a default handler.
        Uri uri = Uri.parse(WebViewUrl.TIAN_MAO);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mActivity.startActivity(Intent.createChooser(intent, "请选择"));
    }

    @OnClick(R.id.add_car)
    void add_car() {
        //新用户注册 -> 添加车辆
        ActivityNav.car().startCarAddActivity(mActivity);
    }


    @OnClick(R.id.not_add_car)
    void not_add_car() {
        ActivityNav.home().startHomeActivity(mActivity, false);
    }
}
