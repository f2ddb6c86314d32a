/*
 * Shows six driving-score progress bars together with a loading animation and an error panel. The
 * host pushes results in through display, or failures through showError. Both stop the frame
 * animation and hide the loading view. The refresh button reverses that: it restarts the animation
 * and asks the RefreshListener to reload. Every method after onViewCreated depends on
 * mAnimDrawable, which is taken there from loadAnim's background.
 */
package com.alretia.tantan.iov.app.activity.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.three.RadarEntity;
import com.alretia.tantan.iov.app.widget.DriverCoreView;
import com.alretia.tantan.iov.app.widget.ReportProgressV;

public class ReportProFragment extends BaseFragment {

    @BindView(R.id.phjs)
    ReportProgressV phjsP;
    @BindView(R.id.zylzy)
    ReportProgressV zylzyP;
    @BindView(R.id.pljs)
    ReportProgressV pljsP;
    @BindView(R.id.xssd)
    ReportProgressV xssdP;
    @BindView(R.id.jssj)
    ReportProgressV jssjP;
    @BindView(R.id.dlfxzs)
    ReportProgressV dlfxzsP;
    @BindView(R.id.error_layout)
    View error_layout;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.load_anim)
    ImageView loadAnim;

    private DriverCoreView.RefreshListener mRefreshListener;
    private AnimationDrawable mAnimDrawable;

    public void setRefreshListener(DriverCoreView.RefreshListener mRefreshListener) {
        this.mRefreshListener = mRefreshListener;
    }

    public static ReportProFragment newInstance() {
        return new ReportProFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_pro, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // display, showError and refresh use mAnimDrawable, so none of them may be called before
        // this line has run.
        mAnimDrawable = (AnimationDrawable) loadAnim.getBackground();
    }

    public void display(RadarEntity radarEntity) {
        ViewUtils.gone(loading);
        if (mAnimDrawable.isRunning()) {
            mAnimDrawable.stop();
        }

        // An all-zero result counts as no data: the method returns after hiding the loading view
        // and leaves the bars as they were, without showing the error panel.
        if (radarEntity.phjsScore == 0 && radarEntity.zylzyScore == 0 && radarEntity.pljsScore == 0 &&
                radarEntity.xssdScore == 0 && radarEntity.xsskScore == 0 && radarEntity.dlfxzsScore == 0) {
            return;
        }

        // The (int) cast drops any fractional part, so a score of 87.9 gives both the label "87"
        // and the value 87.
        phjsP.setValue(String.valueOf((int) radarEntity.phjsScore),  (int) radarEntity.phjsScore);
        zylzyP.setValue(String.valueOf((int) radarEntity.zylzyScore),  (int) radarEntity.zylzyScore);
        pljsP.setValue(String.valueOf((int) radarEntity.pljsScore),  (int) radarEntity.pljsScore);
        xssdP.setValue(String.valueOf((int) radarEntity.xssdScore),  (int) radarEntity.xssdScore);
        // jssjP is filled from xsskScore; it is the only bar whose field name differs from the
        // score it shows.
        jssjP.setValue(String.valueOf((int) radarEntity.xsskScore), (int) radarEntity.xsskScore);
        dlfxzsP.setValue(String.valueOf((int) radarEntity.dlfxzsScore),  (int) radarEntity.dlfxzsScore);
    }

    public void showError() {
        ViewUtils.gone(loading);
        if (mAnimDrawable.isRunning()) {
            mAnimDrawable.stop();
        }
        ViewUtils.visible(error_layout);
    }

    /**
     * Because of the null check, refresh can run before a listener is set; the loading view then
     * stays up until display or showError is called.
     */
    @OnClick(R.id.refresh)
    void refresh() {
        ViewUtils.gone(error_layout);
        mAnimDrawable.start();
        ViewUtils.visible(loading);
        if (mRefreshListener != null) {
            mRefreshListener.refresh();
        }
    }
}
