/*
 * Test screen: a typed URL is opened in the common web view, the radar view is filled with sample
 * values, and a two-point trace is run through TraceFilter.kalman with the output logged.
 */
package com.alretia.tantan.iov.app.webview;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.radar.RadarData;
import com.alretia.tantan.iov.app.ui.radar.RadarView;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.TraceFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WebUrlTestActivity extends BaseActivity {
    @BindView(R.id.h5_add)
    EditText mH5Daa;
    @BindView(R.id.start_h5)
    Button mStartH5;
    @BindView(R.id.radar_view)
    RadarView mRadarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_url_test);
        ButterKnife.bind(this);
        ArrayList<Float> rank=new ArrayList<>();
        // Four sample values, matched by order with the four vertex labels set below.
        Collections.addAll(rank, new Float[]{60f, 80f, 100f, 70f});
        ArrayList<String> mTrainName=new ArrayList<>();
        Collections.addAll(mTrainName, new String[]{"急加速", "超速", "急减速", "急转弯"});
        RadarData radarData = new RadarData(rank);
        mRadarView.addData(radarData);
        mRadarView.setVertexText(mTrainName);
        // Runs the trace filter demo once at creation; its output goes only to the log.
        test();
    }

    @OnClick(R.id.start_h5)
    void startH5(){
        String url = mH5Daa.getText().toString().trim();
        // The input is trimmed first, so whitespace-only text counts as empty and only shows a
        // toast.
        if(MyTextUtils.isEmpty(url)){
            ToastUtils.show(mActivity, "输入不正确");
            return;
        }
        // mPageInfo is inherited and passed along with the URL.
        ActivityNav.common().startCommonWebView(mActivity, url, mPageInfo);
    }

    private void test(){
        // Two nearby points sharing timestamp 0 are filtered; each resulting point is logged as
        // "lat , lng" under the DEMO tag.
        ArrayList<TraceFilter.LL> list = new ArrayList<>();
        TraceFilter.LL e1 = new TraceFilter.LL();
        e1.lat = 29.61055;
        e1.lng = 106.514128;
        e1.ts = 0;
        list.add(e1);

        TraceFilter.LL e2 = new TraceFilter.LL();
        e2.lat = 29.610518;
        e2.lng = 106.514072;
        e2.ts = 0;
        list.add(e2);

        TraceFilter traceFilter = new TraceFilter();
        List<TraceFilter.LL> result = traceFilter.kalman(list);
        for(TraceFilter.LL p : result){
            Log.e("DEMO", "onCreate: " + p.lat + " , " + p.lng );
        }
    }
}
