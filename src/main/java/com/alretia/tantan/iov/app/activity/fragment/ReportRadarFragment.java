/*
 * Shows a driving-score radar chart with six axes, a numeric score, and loading, error and empty
 * states. onViewCreated sets up the blank axes and draws all-zero values, which shows the empty
 * overlay. display() and showError() end the loading state. The refresh button hides the error
 * layout, restarts the loading animation and notifies the optional RefreshListener. display() and
 * showError() read the animation captured in onViewCreated, so they must not run before the view
 * exists.
 */
package com.alretia.tantan.iov.app.activity.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.ui.radar.RadarData;
import com.alretia.tantan.iov.app.ui.radar.RadarView;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.three.RadarEntity;
import com.alretia.tantan.iov.app.widget.DriverCoreView;

import java.util.ArrayList;
import java.util.Collections;

public class ReportRadarFragment extends BaseFragment {

    @BindView(R.id.error_layout)
    View error_layout;

    @BindView(R.id.loading)
    View loading;

    @BindView(R.id.load_anim)
    ImageView loadAnim;

    @BindView(R.id.radarView)
    RadarView mRadarView;

    @BindView(R.id.value)
    TextView fenValue;

    @BindView(R.id.empty)
    View empty;

    /**
     * Taken from loadAnim's background in onViewCreated. It is null until then, so display(),
     * showError() and refresh() depend on that call having happened.
     */
    private AnimationDrawable mAnimDrawable;
    /**
     * Optional. refresh() only calls it when it is non-null.
     */
    private DriverCoreView.RefreshListener mRefreshListener;

    public void setRefreshListener(DriverCoreView.RefreshListener refreshListener) {
        this.mRefreshListener = refreshListener;
    }

    public static ReportRadarFragment newInstance() {
        return new ReportRadarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_report_radar, container, false);
        // Fills the @BindView fields from the inflated root. onViewCreated relies on this to reach
        // mRadarView and loadAnim.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRadar();

        // The cast requires the layout to give load_anim an AnimationDrawable background,
        // otherwise a ClassCastException is thrown here.
        mAnimDrawable = (AnimationDrawable) loadAnim.getBackground();
        // Draws a zero series so the chart is never blank. All six values are zero, so this also
        // makes the empty overlay visible.
        setRadarValue(0f, 0f, 0f, 0f, 0f, 0f);
    }

    private void initRadar() {
        mRadarView.setEmptyHint("");

        // 设置雷达图的背景色。
        ArrayList<Integer> colors = new ArrayList<>();
        // Five layer colors, one per ring drawn behind the axes.
        Collections.addAll(colors,
                0x33f5f5f5, 0x33f5f5f5, 0x33f5f5f5, 0x33f5f5f5, 0x33f5f5f5);
        mRadarView.setLayerColor(colors);
        // 设置雷达图的标题。
        ArrayList<String> vertexTexts = new ArrayList<>();
        // Six blank labels give six axes, which must match the six values passed by setRadarValue.
        Collections.addAll(vertexTexts,
                " ", " ",  " ", " ", " ", " ");
        mRadarView.setVertexText(vertexTexts);
        //对应item图标
        ArrayList<Integer> iconIds = new ArrayList<>();
        // One icon per axis, six in all, all the same resource.
        Collections.addAll(iconIds, R.mipmap.ic_launcher,
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher);
        mRadarView.setVertexIconResid(iconIds);
    }

    private void setRadarValue(Float phjsScore, Float pljsScore, Float dlfxzsScore,
            Float xsskScore, Float xssdScore, Float zylzyScore) {
        // Each Float is unboxed for the comparison, so a null score throws NullPointerException.
        // For example, (0, 0, 0, 0, 0, 0) shows the overlay, while (0, 0, 0, 0, 0, 12.5) hides it.
        if (phjsScore == 0 && pljsScore == 0 && dlfxzsScore == 0 && xsskScore == 0 && xssdScore == 0
                && zylzyScore == 0) {
            ViewUtils.visible(empty);
        } else {
            ViewUtils.gone(empty);
        }
        // The value order must follow the axis order set in initRadar.
        ArrayList<Float> values = new ArrayList<>();
        Collections.addAll(values,
                phjsScore,
                pljsScore,  dlfxzsScore, xsskScore, xssdScore, zylzyScore);
        RadarData radarData = new RadarData(values, 0x32c88e);
        // Clears the old series first so each call draws exactly one series instead of stacking
        // them.
        mRadarView.clearRadarData();
        mRadarView.addData(radarData);
    }

    public void display(RadarEntity data){
        ViewUtils.gone(loading);
        if (mAnimDrawable.isRunning()) {
            mAnimDrawable.stop();
        }

        // An empty or missing score leaves whatever score text was already shown.
        if (MyTextUtils.isNotEmpty(data.score)) {
            fenValue.setText(data.score);
        }

        setRadarValue(data.phjsScore, data.pljsScore, data.dlfxzsScore, data.xsskScore,
                data.xssdScore, data.zylzyScore);
    }

    public void showError() {
        ViewUtils.gone(loading);
        if (mAnimDrawable.isRunning()) {
            mAnimDrawable.stop();
        }
        ViewUtils.visible(error_layout);
    }

    /**
     * Bound to the refresh view. The loading state stays until the listener's work leads to
     * display() or showError().
     */
    @OnClick(R.id.refresh)
    void refresh() {
        ViewUtils.gone(error_layout);
        mAnimDrawable.start();
        ViewUtils.visible(loading);
        if(mRefreshListener != null) mRefreshListener.refresh();
    }
}
