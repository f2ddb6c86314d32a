/*
 * No-car home page. Each start runs the ripple animation and asks the server whether the message
 * dot should show, and each stop ends the animation. messageCenter hides the dot before opening
 * the message screen, and addCar opens car adding.
 */
package com.alretia.tantan.iov.app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.MessageRedTask;
import com.alretia.tantan.iov.app.widget.RippleBackground;

/**
 * 没有车辆时的首页：引导添加车辆，右上角为消息入口（有未读消息时显示红点）
 */
public class NoCarMenuFragment extends BaseFragment {

    @BindView(R.id.home_red_dot)
    ImageView mRedDot;
    @BindView(R.id.ripple_background)
    RippleBackground rippleBackground;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_no_car_menu_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        rippleBackground.startRippleAnimation();
        UserWebService.getInstance().getIndexMessageRed(false, new MyAppServerCallBack<MessageRedTask.ResJO>() {
            @Override
            public void onSucceed(MessageRedTask.ResJO result) {
                // The answer can arrive after the fragment has left its activity, and isAdded
                // stops the view update in that case.
                if (isAdded()) {
                    // A null result hides the dot, just like isShow returning false.
                    mRedDot.setVisibility(result != null && result.isShow() ? View.VISIBLE : View.GONE);
                }
            }

            // Errors and failures leave the dot as it was.
            @Override
            public void onError(int errorCode, String errorMessage) {
            }

            @Override
            public void onFailed(Throwable obj) {
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        rippleBackground.stopRippleAnimation();
    }

    void messageCenter() {
        // Hidden at once when leaving for messages; the next onStart asks the server again.
        mRedDot.setVisibility(View.GONE);
        ActivityNav.user().startMessageActivity(mActivity, 1);
    }

    void addCar() {
        ActivityNav.car().startCarAddActivity(mActivity);
    }
}
