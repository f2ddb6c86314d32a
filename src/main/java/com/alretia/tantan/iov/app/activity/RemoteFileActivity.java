/*
 * Hosts a RemoteFileFragment in data_layout and hides the activity's own radio groups and list,
 * which the layout still contains. A boolean intent extra picks the fragment's type, and the
 * fragment is added only on first creation.
 */
package com.alretia.tantan.iov.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.activity.fragment.RemoteFileFragment;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 记录仪上的文件：内容为 RemoteFileFragment。显示筛选时为抓拍视频、抓拍图片两栏（可切换），
 * 否则只列 TF 卡的循环录影。
 */
public class RemoteFileActivity extends BaseActivity {

    @BindView(R.id.radio_group_4g)
    RadioGroup mRadioGroup4g;
    @BindView(R.id.driving_video_4g)
    RadioButton mLeftBtn4g;
    @BindView(R.id.cap_video_4g)
    RadioButton mRightBtn4g;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.driving_video)
    RadioButton mLeftBtn;
    @BindView(R.id.voice_video)
    RadioButton mCenterBtn;
    @BindView(R.id.stop_video)
    RadioButton mRightBtn;
    @BindView(R.id.listview)
    PullToRefreshListView mListView;
    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_file);
        // Binding has to come before the visibility calls, because the bound fields stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        setHeaderTitle("记录仪文件");
        // The fragment has its own tabs and lists.
        mRadioGroup4g.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);

        // After recreation the FragmentManager restores the fragment with the type it was created
        // with, so this value matters only on first creation.
        boolean isShowFilter = IntentExtra.getContentBoolean(getIntent());
        // Skipping this on recreation avoids stacking a second fragment over the restored one.
        if (savedInstanceState == null) {
            RemoteFileFragment fragment = RemoteFileFragment.newInstance(
                    isShowFilter ? RemoteFileFragment.TYPE_YU_LU_YUN : RemoteFileFragment.TYPE_TF);
            // replace removes anything already in data_layout, and commit is carried out later, so
            // the fragment is not attached yet when onCreate returns.
            getFragmentManager().beginTransaction().replace(R.id.data_layout, fragment).commit();
        }
    }
}
