/*
 * Overlay for video connection states: a loading spinner with status text, delay and no-playback
 * tips, a camera-switch prompt, and dialog panels for general errors, failed camera switches and
 * network failures. Each show method makes connectLayout visible together with one panel and hides
 * the others, so the caller moves between states by calling them as connection events arrive. The
 * delay methods step aside while the camera-switch prompt is showing, and listeners for the
 * panels' buttons are supplied from outside.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;

public class VideoLoadTipView extends RelativeLayout {

    /**
     * These fields are injected by ButterKnife.bind in the constructor, so none is usable before
     * that call returns.
     */
    @BindView(R.id.connect_layout)
    View connectLayout;
    @BindView(R.id.loading_view)
    View loadingView;
    @BindView(R.id.no_play_tip)
    View noPlayTip;
    @BindView(R.id.one_more)
    TextView oneMore;

    @BindView(R.id.re_connect)
    TextView reConnect;

    @BindView(R.id.load_txt)
    TextView loadTxt;
    @BindView(R.id.load_anim)
    ImageView loadAnim;
    @BindView(R.id.load_anim_camera)
    ImageView loadAnimCamera;
    @BindView(R.id.dialog)
    View dialog;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_content)
    TextView dialogContent;
    @BindView(R.id.dialog_right_btn)
    TextView dialogRightBtn;
    @BindView(R.id.dialog_switch_fail)
    View dialogSwitchFail;

    @BindView(R.id.dialog_net_fail)
    View dialogNetFail;

    @BindView(R.id.dialog_left_btn)
    TextView dialogLeftBtn;
    @BindView(R.id.dialog_left_btn_2)
    TextView dialogLeftBtn2;
    @BindView(R.id.switch_camera_view)
    View switchCameraView;
    @BindView(R.id.change_camera)
    TextView changeCamera;
    @BindView(R.id.normal_tip)
    View normalTip;
    @BindView(R.id.tbt_tip)
    View tbtTip;

    /**
     * Frame animations taken from the loading images' backgrounds; they start at construction and
     * run until animStop.
     */
    private final AnimationDrawable mAnimDrawable;
    private final AnimationDrawable mAnimDrawableCamera;

    public VideoLoadTipView(Context context) {
        this(context, null);
    }

    public VideoLoadTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLoadTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this returns this view, and bind injects the fields and the @OnClick
        // handler from it; both image backgrounds must be AnimationDrawable or the casts below
        // throw ClassCastException.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.video_conncet_tip_layout, this));

        mAnimDrawable = (AnimationDrawable) loadAnim.getBackground();
        mAnimDrawable.start();

        mAnimDrawableCamera = (AnimationDrawable) loadAnimCamera.getBackground();
        mAnimDrawableCamera.start();
    }

    public void showVideoLoading() {
        ViewUtils.visible(connectLayout, loadingView);
        ViewUtils.gone(noPlayTip, dialog, switchCameraView, dialogSwitchFail, dialogNetFail);
        loadTxt.setText("正在建立加密通道");
    }

    public void show30sDelay() {
        // While the camera-switch prompt is visible the delay notices return early, so a late
        // timer cannot replace it.
        if (switchCameraView.getVisibility() == View.VISIBLE) {
            return;
        }

        ViewUtils.visible(connectLayout, loadingView);
        ViewUtils.gone(noPlayTip, dialog, switchCameraView, dialogSwitchFail, dialogNetFail);
        loadTxt.setText("当前网络拥堵，将花费较多时间");
    }

    public void show60sDelay() {

        if (switchCameraView.getVisibility() == View.VISIBLE) {
            return;
        }

        // normalTip and tbtTip are alternatives inside noPlayTip; show60sDelayTBT sets the pair
        // the other way round.
        ViewUtils.visible(normalTip);
        ViewUtils.gone(tbtTip);

        ViewUtils.visible(connectLayout, noPlayTip);
        ViewUtils.gone(loadingView, dialog, switchCameraView, dialogSwitchFail, dialogNetFail);
    }

    public void show60sDelayTBT() {
        if (switchCameraView.getVisibility() == View.VISIBLE) {
            return;
        }

        ViewUtils.gone(normalTip);
        ViewUtils.visible(tbtTip);

        ViewUtils.visible(connectLayout, noPlayTip);
        ViewUtils.gone(loadingView, dialog, switchCameraView, dialogSwitchFail, dialogNetFail);
    }

    public void showDialog() {
        ViewUtils.visible(dialog, connectLayout);
        ViewUtils.gone(noPlayTip, loadingView, switchCameraView, dialogSwitchFail, dialogNetFail);
    }

    public void showSwitchCamera(String txt) {
        // A null or empty txt keeps the label's previous text.
        if (MyTextUtils.isNotEmpty(txt)) {
            changeCamera.setText(txt);
        }

        ViewUtils.visible(connectLayout, switchCameraView);
        ViewUtils.gone(noPlayTip, loadingView, dialog, dialogSwitchFail, dialogNetFail);
    }

    public void showSwitchCameraFail() {
        ViewUtils.visible(connectLayout, dialogSwitchFail);
        ViewUtils.gone(noPlayTip, loadingView, dialog, switchCameraView, dialogNetFail);
    }

    public void showDialogNetFail() {
        ViewUtils.visible(connectLayout, dialogNetFail);
        ViewUtils.gone(noPlayTip, loadingView, dialog, switchCameraView, dialogSwitchFail);
    }

    public void goneAll() {
        // Hiding connectLayout hides the whole overlay, and isGone then returns true.
        ViewUtils.gone(noPlayTip, loadingView, dialog, connectLayout, switchCameraView, dialogNetFail);
    }

    public void animStop() {
        if (mAnimDrawable != null) {
            mAnimDrawable.stop();
        }
        if (mAnimDrawableCamera != null) {
            mAnimDrawableCamera.stop();
        }
    }

    public void setDialogClick(OnClickListener listener) {
        dialogRightBtn.setOnClickListener(listener);
    }

    /**
     * One listener serves the reconnect button and both dialog left buttons; it can tell them
     * apart by the clicked view's id.
     */
    public void setReconnectClick(OnClickListener listener) {
        reConnect.setOnClickListener(listener);
        dialogLeftBtn.setOnClickListener(listener);
        dialogLeftBtn2.setOnClickListener(listener);
    }

    public void setSwitchCameraOneMoreClick(OnClickListener listener) {
        oneMore.setOnClickListener(listener);
    }

    /**
     * Judges the overlay by connectLayout alone, which every show method makes visible.
     */
    public boolean isGone() {
        return connectLayout.getVisibility() != View.VISIBLE;
    }

    /**
     * Binding a click handler makes connectLayout clickable, so taps on the overlay are consumed
     * here instead of reaching views behind it.
     */
    @OnClick(R.id.connect_layout)
    void connect_layout() {
    }
}
