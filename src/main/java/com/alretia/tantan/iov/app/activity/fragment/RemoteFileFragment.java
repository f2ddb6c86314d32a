/*
 * Hosts a remote file browser: a row of three NumRadioButton tabs above a child container that
 * swaps between loop-video, capture-video and capture-image child fragments. The type given to
 * newInstance decides, in onViewCreated, which tabs show and which child is committed first. After
 * that, each tab's onCheck unchecks the other tabs and calls changeFragment, which hides the
 * current child and adds or shows the chosen one, with nowFragment tracking it. Each tab also
 * shows failure counts for categories 1, 2 and 3, read from DownloadPathManager and
 * HttpDownloadManager, and clearDownloadFail empties one category chosen by its label.
 */
package com.alretia.tantan.iov.app.activity.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.carvideo.carassist.util.DownloadPathManager;
import com.alretia.tantan.iov.app.carvideo.carassist.util.HttpDownloadManager;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.widget.NumRadioButton;

import java.util.ArrayList;

public class RemoteFileFragment extends BaseFragment {
    public static final int TYPE_TF = 1;
    public static final int TYPE_YU_LU_YUN = 2;
    public static final String LOOP_PATH = "/";
    public static final String LOCK_PATH = "/lock";
    public static final String CAPTURE_PATH = "/capture";

    @BindView(R.id.radio_group)
    View mRadioGroup;
    @BindView(R.id.loop_video)
    NumRadioButton mLeftBtn;
    @BindView(R.id.capture_video)
    NumRadioButton mCenterBtn;
    @BindView(R.id.capture_pic)
    NumRadioButton mRightBtn;

    private RemoteLoopFileFragment mRemoteLoopFileFragment;
    private RemoteCaptureVideoFragment mRemoteCaptureVideoFragment;
    private RemoteCaptureImgFragment mRemoteCaptureImgFragment;
    /**
     * initView and initFragment act only on TYPE_TF and TYPE_YU_LU_YUN.
     */
    private int mType;
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    private Fragment nowFragment;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * The type is stored only in mType through setType, so it has to be set on this instance
     * before onViewCreated reads it.
     */
    public static RemoteFileFragment newInstance(int type) {
        RemoteFileFragment fragment = new RemoteFileFragment();
        fragment.setType(type);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remote_file_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // initFragment fills the child fields and nowFragment that the tab listeners from initView
        // read when clicked, so it must run before any tab can be tapped.
        initFragment();

        downloadFail();
    }

    public void refreshDel() {

    }

    /**
     * All three children are created and listed up front, but only one is committed here;
     * changeFragment attaches the others the first time their tab is chosen.
     */
    private void initFragment() {
        mRemoteLoopFileFragment = RemoteLoopFileFragment.newInstance();
        mRemoteCaptureVideoFragment = RemoteCaptureVideoFragment.newInstance();
        mRemoteCaptureImgFragment = RemoteCaptureImgFragment.newInstance();
        fragmentList.add(mRemoteLoopFileFragment);
        fragmentList.add(mRemoteCaptureVideoFragment);
        fragmentList.add(mRemoteCaptureImgFragment);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // For TYPE_TF the loop-video child is committed, and for TYPE_YU_LU_YUN the capture-video
        // child. Any other mType commits nothing and leaves nowFragment null.
        switch (mType) {
            case TYPE_TF:
                transaction.replace(R.id.child_content, mRemoteLoopFileFragment);
                transaction.commit();
                nowFragment = mRemoteLoopFileFragment;
                break;
            case TYPE_YU_LU_YUN:
                transaction.replace(R.id.child_content, mRemoteCaptureVideoFragment);
                transaction.commit();
                nowFragment = mRemoteCaptureVideoFragment;
                break;
        }
    }

    /**
     * from is hidden rather than removed, so a child keeps its state when the user comes back to
     * it. Example: starting in TYPE_TF, tapping the right tab hides the loop child and adds the
     * image child. Tapping the left tab then hides the image child and only shows the loop child,
     * which is already added.
     */
    private void changeFragment(Fragment from, Fragment to) {
        if (nowFragment != to) {
            nowFragment = to;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (!to.isAdded()) {
            transaction.hide(from).add(R.id.child_content, to).commit();
        } else {
            transaction.hide(from).show(to).commit();
        }
    }

    private void initView() {
        switch (mType) {
            case TYPE_TF:
                ViewUtils.gone(mRadioGroup);
                mLeftBtn.setCheck(true);
                break;
            case TYPE_YU_LU_YUN:
                ViewUtils.visible(mRadioGroup);
                ViewUtils.gone(mLeftBtn);
                mCenterBtn.setCheck(true);
                break;
        }
        // Ignored when the loop child is already current. Otherwise it unchecks the other tabs,
        // switches, and refreshes the loop child's tip through changeTip.
        mLeftBtn.setNumClickListener(new NumRadioButton.NumClickListener() {
            @Override
            public void onCheck() {
                if (nowFragment != mRemoteLoopFileFragment) {
                    mCenterBtn.setCheck(false);
                    mRightBtn.setCheck(false);
                    changeFragment(nowFragment, mRemoteLoopFileFragment);
                    mRemoteLoopFileFragment.changeTip();
                }
            }
        });
        // Unlike the left tab, this switches without first checking nowFragment.
        mCenterBtn.setNumClickListener(new NumRadioButton.NumClickListener() {
            @Override
            public void onCheck() {
                mLeftBtn.setCheck(false);
                mRightBtn.setCheck(false);
                changeFragment(nowFragment, mRemoteCaptureVideoFragment);
            }
        });

        mRightBtn.setNumClickListener(new NumRadioButton.NumClickListener() {
            @Override
            public void onCheck() {
                mLeftBtn.setCheck(false);
                mCenterBtn.setCheck(false);
                changeFragment(nowFragment, mRemoteCaptureImgFragment);
            }
        });
    }

    public void noNet() {


    }

    /**
     * Only the loop child reacts to connection changes, and only while both this fragment and that
     * child are visible.
     */
    public void connectChange() {
        if(!isVisible()) {
            return;
        }

        if (mRemoteLoopFileFragment.isVisible()) {
            mRemoteLoopFileFragment.changeTip();
        }
    }

    /**
     * Categories 1, 2 and 3 match the left, center and right tabs, in the same order as the three
     * labels in clearDownloadFail.
     */
    public void downloadFail() {
        // Runs whenever the tabs exist, also from onViewCreated before the view is attached.
        if (getView() == null) return;

        String tfFageNum = DownloadPathManager.instance().getFailTask(1);
        String tfCnNum = HttpDownloadManager.instance().getFailTask(1);
        // setNum receives the two returned strings joined end to end, the DownloadPathManager part
        // first.
        mLeftBtn.setNum(tfFageNum + tfCnNum);
        String yllCaptureFageNum = DownloadPathManager.instance().getFailTask(2);
        String yllCaptureCnNum = HttpDownloadManager.instance().getFailTask(2);
        mCenterBtn.setNum(yllCaptureFageNum + yllCaptureCnNum);
        String imgFageNum = DownloadPathManager.instance().getFailTask(3);
        String imgCnNum = HttpDownloadManager.instance().getFailTask(3);
        mRightBtn.setNum(imgFageNum + imgCnNum);
    }

    /**
     * A label that matches no case clears nothing. This method only clears the stored counts and
     * does not call downloadFail, so the tab numbers keep their old values until downloadFail runs
     * again.
     */
    public void clearDownloadFail(String s) {
        switch (s) {
            case "循环录影":
                DownloadPathManager.instance().clearFailTask(1);
                HttpDownloadManager.instance().clearFailTask(1);
                break;
            case "抓拍视频":
                DownloadPathManager.instance().clearFailTask(2);
                HttpDownloadManager.instance().clearFailTask(2);
                break;
            case "抓拍图片":
                DownloadPathManager.instance().clearFailTask(3);
                HttpDownloadManager.instance().clearFailTask(3);
                break;
        }
    }
}
