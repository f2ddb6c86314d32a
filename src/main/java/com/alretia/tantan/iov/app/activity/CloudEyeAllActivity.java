/*
 * Hosts five tabs, each backed by one fragment, and routes tab clicks, lifecycle callbacks and
 * incoming events to the fragment that needs them. initFragment picks the starting tab from the
 * intent type and places its fragment in the content container. Later switches go through
 * changeFragment, which hides the current fragment and then adds or shows the next one, so a
 * fragment keeps its state once it has been added. nowFragment is the shared record of which
 * fragment is visible, and most handlers check it before forwarding a call. The two
 * RemoteFileFragment instances differ only by the argument 1 or 2 passed to newInstance.
 */
package com.alretia.tantan.iov.app.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.activity.fragment.CloudEyeFragment;
import com.alretia.tantan.iov.app.activity.fragment.CloudEyeSettingFragment;
import com.alretia.tantan.iov.app.activity.fragment.LocalFileFragment;
import com.alretia.tantan.iov.app.activity.fragment.RemoteFileFragment;
import com.alretia.tantan.iov.app.event.ClearDownloadFailEvent;
import com.alretia.tantan.iov.app.event.CloudSettingEvent;
import com.alretia.tantan.iov.app.event.DeleteFile;
import com.alretia.tantan.iov.app.event.DownloadFailEvent;
import com.alretia.tantan.iov.app.event.FragmentChangeEvent;
import com.alretia.tantan.iov.app.event.MobileStatusEvent;
import com.alretia.tantan.iov.app.event.VideoReconnect;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.widget.CloudTitleView;

import java.util.ArrayList;

public class CloudEyeAllActivity extends BaseActivity {

    /**
     * Tab numbers matched against the intent type in initFragment; TAB_4 is also compared with
     * FragmentChangeEvent.fragment.
     */
    public static final int TAB_1 = 1;
    public static final int TAB_2 = 2;
    public static final int TAB_3 = 3;
    public static final int TAB_4 = 4;
    public static final int TAB_5 = 5;

    @BindView(R.id.title_layout)
    View mTitleLayout;

    @BindView(R.id.yun_yan)
    CloudTitleView mYunYanView;

    @BindView(R.id.tf)
    CloudTitleView mTfView;

    @BindView(R.id.yu_lu_yun)
    CloudTitleView mYuLuYunView;

    @BindView(R.id.local)
    CloudTitleView mLocalView;

    @BindView(R.id.setting)
    CloudTitleView mSettingView;

    private CloudEyeFragment mCloudEyeFragment;
    private CloudEyeSettingFragment mCloudEyeSettingFragment;
    private RemoteFileFragment mRemoteFileFragment;
    private RemoteFileFragment mRemoteFileFragmentYun;
    private LocalFileFragment mLocalFileFragment;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * Fragment currently shown in R.id.content, compared by identity in the lifecycle and event
     * handlers to decide where a call is forwarded.
     */
    private Fragment nowFragment;

    /**
     * Last state accepted by setWifiConnect; it starts false, so a first call with false notifies
     * nobody.
     */
    private boolean isWifiConnect = false;

    public boolean isWifiConnect() {
        return isWifiConnect;
    }

    public void setWifiConnect(boolean wifiConnect) {

        // Only a real change reaches the fragments. Both remote fragments get connectChange before
        // the flag is updated, so if they read isWifiConnect() there they still see the old value;
        // the setting fragment then receives the new one.
        if (isWifiConnect != wifiConnect) {
            mRemoteFileFragment.connectChange();
            mRemoteFileFragmentYun.connectChange();
            isWifiConnect = wifiConnect;
            mCloudEyeSettingFragment.changeTip(isWifiConnect);
        }
    }

    /**
     * Unlike setWifiConnect, this leaves isWifiConnect untouched, so a later setWifiConnect call
     * with the old value is still ignored as no change.
     */
    public void setNoNet() {
        mRemoteFileFragment.noNet();
        mRemoteFileFragmentYun.noNet();
        mCloudEyeSettingFragment.changeTip(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_eye_all);
        ButterKnife.bind(this);
        setStatusColor(mActivity, getTranslate(), false, R.color.green_2DC589);
        // Must come after ButterKnife.bind, because initFragment calls check on the bound title
        // views.
        initFragment();
    }

    private void initFragment() {
        mCloudEyeFragment = CloudEyeFragment.newInstance();
        mRemoteFileFragment = RemoteFileFragment.newInstance(1);
        mRemoteFileFragmentYun = RemoteFileFragment.newInstance(2);
        mLocalFileFragment = LocalFileFragment.newInstance();
        mCloudEyeSettingFragment = CloudEyeSettingFragment.newInstance();
        fragmentList.add(mCloudEyeFragment);
        fragmentList.add(mRemoteFileFragment);
        fragmentList.add(mRemoteFileFragmentYun);
        fragmentList.add(mLocalFileFragment);
        fragmentList.add(mCloudEyeSettingFragment);
        // The type chooses both the checked title view and the starting fragment; for example,
        // type 3 checks mYuLuYunView and starts on mRemoteFileFragmentYun.
        int type = IntentExtra.getType(getIntent());
        switch (type) {
            case TAB_1:
                mYunYanView.check(true);
                mTfView.check(false);
                mYuLuYunView.check(false);
                mLocalView.check(false);
                mSettingView.check(false);
                nowFragment = mCloudEyeFragment;
                break;
            case TAB_2:
                mTfView.check(true);
                mYunYanView.check(false);
                mYuLuYunView.check(false);
                mLocalView.check(false);
                mSettingView.check(false);
                nowFragment = mRemoteFileFragment;
                break;
            case TAB_3:
                mYuLuYunView.check(true);
                mYunYanView.check(false);
                mTfView.check(false);
                mLocalView.check(false);
                mSettingView.check(false);
                nowFragment = mRemoteFileFragmentYun;
                break;
            case TAB_4:
                mLocalView.check(true);
                mYunYanView.check(false);
                mTfView.check(false);
                mYuLuYunView.check(false);
                mSettingView.check(false);
                nowFragment = mLocalFileFragment;
                break;
            case TAB_5:
                mSettingView.check(true);
                mYunYanView.check(false);
                mTfView.check(false);
                mYuLuYunView.check(false);
                mLocalView.check(false);
                nowFragment = mCloudEyeSettingFragment;
                break;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // replace is used only for the starting fragment; every other fragment is added on its
        // first visit in changeFragment.
        transaction.replace(R.id.content, nowFragment);
        transaction.commit();
    }

    private void changeFragment(Fragment from, Fragment to) {
        if (nowFragment != to) {
            nowFragment = to;
        }
        // The from fragment is hidden, not removed, so returning to it later takes the show branch
        // and reuses its existing views.
        FragmentTransaction transaction = getFragmentManager()
                .beginTransaction();
        if (!to.isAdded()) { // 先判断是否被add过
            transaction.hide(from).add(R.id.content, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
        }
    }

    @OnClick(R.id.back)
    void back() {
        onBackBtnClick();
    }

    @OnClick(R.id.yun_yan)
    void yun_yan() {
        // Clicking the tab that is already checked does nothing. Unlike the other tabs, this one
        // skips eyeStop and asks the fragment to reconnect after it has been shown.
        if (!mYunYanView.isCheck()) {
            mYunYanView.check(true);
            mTfView.check(false);
            mYuLuYunView.check(false);
            mLocalView.check(false);
            mSettingView.check(false);
            changeFragment(nowFragment, mCloudEyeFragment);
            mCloudEyeFragment.re_connect();
        }
    }

    @OnClick(R.id.tf)
    void tf() {
        if (!mTfView.isCheck()) {
            // Stops video while nowFragment still points at the tab being left; after
            // changeFragment the comparison in eyeStop would no longer match.
            eyeStop();
            mTfView.check(true);
            mYunYanView.check(false);
            mYuLuYunView.check(false);
            mLocalView.check(false);
            mSettingView.check(false);
            changeFragment(nowFragment, mRemoteFileFragment);
        }
    }

    private void eyeStop() {
        // Only mCloudEyeFragment is asked to stop, so leaving any other tab needs no extra step.
        if (nowFragment == mCloudEyeFragment) {
            mCloudEyeFragment.videoStop();
        }
    }

    @OnClick(R.id.yu_lu_yun)
    void yu_lu_yun() {
        if (!mYuLuYunView.isCheck()) {
            eyeStop();
            mYuLuYunView.check(true);
            mYunYanView.check(false);
            mTfView.check(false);
            mLocalView.check(false);
            mSettingView.check(false);
            changeFragment(nowFragment, mRemoteFileFragmentYun);
        }
    }

    @OnClick(R.id.local)
    void local() {
        if (!mLocalView.isCheck()) {
            eyeStop();
            mLocalView.check(true);
            mYunYanView.check(false);
            mTfView.check(false);
            mYuLuYunView.check(false);
            mSettingView.check(false);
            changeFragment(nowFragment, mLocalFileFragment);
        }
    }

    @OnClick(R.id.setting)
    void setting() {
        if (!mSettingView.isCheck()) {
            eyeStop();
            mSettingView.check(true);
            mYunYanView.check(false);
            mTfView.check(false);
            mYuLuYunView.check(false);
            mLocalView.check(false);
            changeFragment(nowFragment, mCloudEyeSettingFragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are forwarded only when the cloud-eye fragment is the visible one; a
        // hidden instance gets neither call.
        if (nowFragment == mCloudEyeFragment) {
            mCloudEyeFragment.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nowFragment == mCloudEyeFragment) {
            mCloudEyeFragment.onActivityPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Only the fragment now shown refreshes after a delete, and the local fragment also receives
     * the deleted file's type.
     */
    public void onEventMainThread(DeleteFile file) {
        if (file != null) {
            if (nowFragment == mRemoteFileFragment) {
                mRemoteFileFragment.refreshDel();
            } else if (nowFragment == mRemoteFileFragmentYun) {
                mRemoteFileFragmentYun.refreshDel();
            } else if (nowFragment == mLocalFileFragment) {
                mLocalFileFragment.refreshDel(file.getType());
            }
        }
    }

    public void onEventMainThread(final FragmentChangeEvent event) {
        if (event != null) {
            // Only TAB_4 is handled; local() does nothing if that tab is already checked.
            if (event.fragment == TAB_4) {
                local();
                // FragmentTransaction.commit runs later rather than at once, so the 500 ms delay
                // gives the local fragment time to be added before toVideo or toImg is called.
                // event.type 1 picks video, 2 picks images, and any other value picks neither.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (event.type == 1) {
                            mLocalFileFragment.toVideo();
                        } else if (event.type == 2) {
                            mLocalFileFragment.toImg();
                        }
                    }
                }, 500);
            }
        }
    }

    public void onEventMainThread(VideoReconnect reconnect) {
        if (reconnect != null) {
            mCloudEyeFragment.re_connect();
        }
    }

    public void onEventMainThread(MobileStatusEvent event) {
        if (event != null) {
            // Ignores status events that arrive while the activity is closing.
            if (isFinishing()) {
                return;
            }
            mCloudEyeFragment.connectImei(event);
        }
    }

    /**
     * Download failures always go to mRemoteFileFragment, whichever tab is showing.
     */
    public void onEventMainThread(DownloadFailEvent event) {
        if (event != null) {
            mRemoteFileFragment.downloadFail();
        }
    }

    public void onEventMainThread(ClearDownloadFailEvent event) {
        if (event != null) {
            mRemoteFileFragment.clearDownloadFail(event.getTitle());
        }
    }

    public void onEventMainThread(CloudSettingEvent event) {
        if (event != null) {
            mCloudEyeSettingFragment.change(event);
        }
    }

    public void titleLayout(boolean isVisible) {
        mTitleLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back leaves full screen instead of closing the activity.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mCloudEyeFragment.exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

}
