/*
 * Tests live video. On creation it starts a loading animation and asks `CarWebService` for a
 * live-publish URL. If the reply carries a URL, it plays it in a `GLMediaPlayer`, and the player's
 * `onMediaPrepared` callback hides the loading view. An empty URL, an error or a failure hides the
 * loading view and shows a toast. The user ends the screen with one of two buttons that return "0"
 * or "1" as the result content.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.LivePublishTask;
import com.media.tool.GLMediaPlayer;
import com.media.tool.interfaces.Callback;

public class VideoTestActivity extends BaseActivity implements Callback {

    @BindView(R.id.loading_layout)
    View LoadingLayout;
    @BindView(R.id.loading_view)
    ImageView LoadingView;

    private GLMediaPlayer mMediaPlayer;
    private AnimationDrawable animationDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_test);
        bindHeaderView();
        ButterKnife.bind(this);
        // The player is looked up by hand rather than bound by ButterKnife, so it must exist in
        // `activity_video_test` or the later calls throw.
        mMediaPlayer = (GLMediaPlayer) findViewById(R.id.video_4g);
        Log.e("VideoTest", mMediaPlayer.toString());
        // The loading view's background must be an `AnimationDrawable`, or this cast throws.
        animationDrawable = (AnimationDrawable)LoadingView.getBackground();
        animationDrawable.start();
        ViewUtils.visible(LoadingLayout);
        // Registered before the request so the prepared callback can hide the loading view.
        mMediaPlayer.registerCallback(this);
        CarWebService.getInstance().livePublish(
                true, 1, new MyAppServerCallBack<LivePublishTask.ResJO>() {
                    @Override
                    public void onSucceed(LivePublishTask.ResJO jo) {
                        // Drops replies that arrive after the screen started finishing, so the
                        // player is not started on a closing activity.
                        if (jo != null && !VideoTestActivity.this.isFinishing()) {
                            // An empty data field means no stream; the loading view is hidden and
                            // any server message is shown instead.
                            if (MyTextUtils.isNotEmpty(jo.data)) {
                                String url = jo.data;
                                // Set before `setDataSource` so the option applies to this stream.
                                mMediaPlayer.setParameter("video-need-buffer", "1");

                                mMediaPlayer.setDataSource(url, false);
                                mMediaPlayer.start();
                            } else {
                                ViewUtils.gone(LoadingLayout);

                                if (MyTextUtils.isNotEmpty(jo.msg)) {
                                    ToastUtils.show(mActivity, jo.msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ViewUtils.gone(LoadingLayout);

                        ToastUtils.showFailure(mActivity, msg);
                    }

                    @Override
                    public void onFailed(Throwable ex) {
                        ViewUtils.gone(LoadingLayout);

                        ToastUtils.showError(mActivity);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after `onCreate`, usually before the URL has arrived.
        mMediaPlayer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the animation and the player; `unbind` of the ButterKnife binding is not called
        // here.
        animationDrawable.stop();
        mMediaPlayer.stop();
    }

    @Override
    public void onMediaPrepared() {
        ViewUtils.gone(LoadingLayout);
    }

    /**
     * The remaining player callbacks are required by `Callback` and do nothing.
     */
    @Override
    public void onFirstFrame() {

    }

    @Override
    public void onPlaybackComplete() {

    }

    @Override
    public void onClick() {

    }

    @Override
    public void onDoubleClick() {

    }

    @Override
    public void onInfo(int status, int extra, int buff, Object codecName) {

    }

    @Override
    public void onMediaSeekComplete() {

    }

    @Override
    public void onBuffering(boolean loading, int progress) {

    }

    @OnClick(R.id.no_video)
    void no_video(){
        Intent intent = new Intent();
        IntentExtra.setContent(intent, "0");
        // -1 is the value of `Activity.RESULT_OK`; the content "0" tells the caller no video was
        // seen.
        setResult(-1, intent);
        finish();
    }

    @OnClick(R.id.has_video)
    void has_video(){
        Intent intent = new Intent();
        IntentExtra.setContent(intent, "1");
        // Content "1" tells the caller the video was seen.
        setResult(-1, intent);
        finish();
    }
}
