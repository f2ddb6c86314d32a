/*
 * Shows a list of pictures from the launching Intent in a swipeable pager. The user can flip each
 * picture's chosen flag, up to a maximum count, and the activity returns the whole list, only the
 * chosen pictures, or only the picture on screen. onCreate reads the mode flags and decides which
 * header and bottom bars appear. initViews then loads the list, works out the starting page and
 * connects the pager, adapter and select toggle. onPageSelected keeps mCurrentPictureModel in step
 * with the page. pickPicture edits both that model's flag and mChooseList, and refreshBottom shows
 * the size of mChooseList on the submit button.
 */
package com.alretia.tantan.iov.app.picker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.picker.adapter.PictureChooseAdapter;
import com.alretia.tantan.iov.app.picker.model.PictureModel;
import com.alretia.tantan.iov.app.picker.widget.PicSelectView;
import com.alretia.tantan.iov.app.picturegallery.adapter.PictureViewPager;
import com.alretia.tantan.iov.app.ui.CommonHeaderView;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;

import java.util.ArrayList;

/**
 * @描述 图片预览
 **/
public class PictureChooseActivity extends BaseActivity implements
        PictureViewPager.OnInterceptTouchListener, ViewPager.OnPageChangeListener {

    /**
     * Extra keys read from the launching Intent; SinglePickActivity fills several of them, and
     * clickBack sends the edited list back under INTENT_EXTRA_LIST.
     */
    public static final String INTENT_EXTRA_LIST = "list";
    public static final String INTENT_EXTRA_PREVIEW_PIC = "previewPic";
    public static final String INTENT_EXTRA_HIDE_BOTTOM = "previewPic_no_bottom";
    public static final String INTENT_CURRENT_FILEPATH = "filePath";
    public static final String INTENT_EXTRA_MAXPICK = "maxpicknum";

    @BindView(R.id.viewpager)
    PictureViewPager mViewPager;
    @BindView(R.id.id_submit)
    Button mSubmitTV;
    @BindView(R.id.header_center_title)
    TextView mHeaderCenterTitle;
    @BindView(R.id.header_left_title)
    TextView mHeaderLeftTitle;
    @BindView(R.id.header_layout)
    CommonHeaderView mCommonHeaderView;
    @BindView(R.id.id_bottom_layout)
    RelativeLayout mBottomLayout;
    @BindView(R.id.single_pic_choose_bottom_layout)
    RelativeLayout mSinglePicBottomLayout;
    @BindView(R.id.view_photo)
    RelativeLayout mContentLayout;

    /**
     * mDataList holds every page in the pager; mChooseList holds the chosen subset and is what the
     * submit button returns.
     */
    private ArrayList<PictureModel> mDataList = new ArrayList<>();
    private ArrayList<PictureModel> mChooseList = new ArrayList<>();
    private PictureChooseAdapter mPhotoPagerAdapter;
    /**
     * Model of the page on screen; it stays null when initViews stops early on an empty list,
     * which is why pickPicture and choose test for null.
     */
    private PictureModel mCurrentPictureModel;
    /**
     * Index into mDataList of the page on screen.
     */
    private int mChoosePosition;
    PicSelectView mPicSelectView;
    /**
     * When true, tapping a photo does not toggle full screen, and the single-pick bottom bar takes
     * the place of the header and multi-select bar.
     */
    private boolean previewPic;
    private int mMaxChooseNum;
    /**
     * 当前图片是否隐藏titlebar和botbar
     */
    private boolean isFullScreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 强制非全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        setContentView(R.layout.activity_choose_photo_view);
        bindHeaderView();
        ButterKnife.bind(this);
        previewPic = getIntent().getBooleanExtra(INTENT_EXTRA_PREVIEW_PIC, false);

        boolean hideBottom = getIntent().getBooleanExtra(INTENT_EXTRA_HIDE_BOTTOM, false);
        // The hide-bottom flag takes priority: with both flags set, all three bars are gone.
        if (hideBottom) {
            ViewUtils.gone(mSinglePicBottomLayout, mCommonHeaderView, mBottomLayout);
        } else if (previewPic) {
            ViewUtils.visible(mSinglePicBottomLayout);
            ViewUtils.gone(mCommonHeaderView, mBottomLayout);
        } else {
            ViewUtils.gone(mSinglePicBottomLayout);
            ViewUtils.visible(mCommonHeaderView, mBottomLayout);
        }

        // Runs after ButterKnife.bind because initViews uses the bound views.
        initViews();
    }

    private void initViews() {
        mHeaderLeftTitle.setText(getString(R.string.back));

        // The select toggle is built in code at 60dp wide and placed on the right of the header;
        // tapping it flips the current picture's chosen state.
        mPicSelectView = new PicSelectView(mActivity);
        mPicSelectView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewUtils.dip2px(mActivity, 60.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
        mPicSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPicture();
            }
        });
        mHeaderView.addHeaderRightLayoutView(mPicSelectView);

        // The pick limit defaults to 9 when the extra is absent; SinglePickActivity passes 1.
        mMaxChooseNum = getIntent().getIntExtra(INTENT_EXTRA_MAXPICK, 9);
        ArrayList<PictureModel> list = getIntent().getParcelableArrayListExtra(INTENT_EXTRA_LIST);
        String filePath = getIntent().getStringExtra(INTENT_CURRENT_FILEPATH);
        // With no list there is nothing to page through, so the activity reports the error and
        // returns. The adapter is never created and mCurrentPictureModel stays null.
        if (list == null || list.isEmpty()) {
            onInitError(true);
            return;
        }
        // 加载图片
        mDataList.clear();
        mDataList.addAll(list);
        // findPosition must run after mDataList is filled, because it scans that list and also
        // rebuilds mChooseList from it.
        mChoosePosition = findPosition(filePath);
        mViewPager.setPageMargin(calculateViewPagerPageMargin());
        mViewPager.setOnInterceptTouchListener(this);
        mViewPager.setOnPageChangeListener(this);
        mPhotoPagerAdapter = new PictureChooseAdapter(this, mDataList);
        mPhotoPagerAdapter.setOnPhotoViewClickListener(new PictureChooseAdapter.OnPhotoViewClickListener() {

            @Override
            public void onClick() {
                onPhotoViewClick();
            }
        });
        mViewPager.setAdapter(mPhotoPagerAdapter);
        mViewPager.setCurrentItem(mChoosePosition);
        // Keeps up to five pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(5);
        // Sets up the starting page the same way onPageSelected does for later pages; for example,
        // start index 2 in a list of 7 gives the title "3/7".
        mCurrentPictureModel = mDataList.get(mChoosePosition);
        mPicSelectView.setChoosed(mCurrentPictureModel.isChoosed());
        mHeaderCenterTitle.setText((mChoosePosition + 1) + "/" + mDataList.size());
        this.refreshBottom();
    }

    /**
     * Returns the index of the last entry whose picUrl equals filePath, or 0 when nothing matches,
     * and refills mChooseList as it goes. Entries that are null or have an empty URL are neither
     * matched nor collected. When filePath is empty, every entry is put in mChooseList whatever
     * its flag, and 0 is returned.
     */
    private int findPosition(String filePath) {
        mChooseList.clear();
        if (TextUtils.isEmpty(filePath)) {
            mChooseList.addAll(mDataList);
            return 0;
        }
        int position = 0;
        PictureModel model;
        for (int i = 0; i < mDataList.size(); i++) {
            model = mDataList.get(i);
            if (model == null || TextUtils.isEmpty(model.getPicUrl())) {
                continue;
            }
            if (model.getPicUrl().equals(filePath)) {
                // There is no break, because the loop must keep collecting chosen models; if URLs
                // repeat, the last match wins.
                position = i;
            }
            if (model.isChoosed()) {
                mChooseList.add(model);
            }
        }
        return position;
    }

    /**
     * The gap between pages is 20% of the screen width; for example, 1080 px gives (int)(1080 * 20
     * * 0.01) = 216 px.
     */
    private int calculateViewPagerPageMargin() {
        // 获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        // 获取图像展示缩略图之间间隙
        int imageGap = 20;
        return (int) (screenWidth * imageGap * 0.01);
    }

    /**
     * Each tap flips between hiding the header and bottom bar with dimmed system bars, and showing
     * them again. The tap is ignored in preview mode.
     */
    public void onPhotoViewClick() {
        if (previewPic) {
            return;
        }
        isFullScreen = !isFullScreen;
        if (isFullScreen) {
            mCommonHeaderView.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
            mContentLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

        } else {
            mCommonHeaderView.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
            mContentLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @Override
    public PictureViewPager.InterceptType onTouchIntercept(float v, float v1) {
        // Leaves the decision on intercepting a drag to the adapter, which knows the state of the
        // shown photo.
        return mPhotoPagerAdapter.onTouchIntercept(v, v1);
    }

    /**
     * Keeps the adapter, index, current model, toggle state and "n/total" title in step with the
     * page now shown.
     */
    @Override
    public void onPageSelected(int position) {
        mPhotoPagerAdapter.setChoosedPosition(position);
        mChoosePosition = position;
        mCurrentPictureModel = mDataList.get(mChoosePosition);
        mPicSelectView.setChoosed(mCurrentPictureModel.isChoosed());
        mHeaderCenterTitle.setText((mChoosePosition + 1) + "/" + mDataList.size());
    }

    /**
     * Sends back the full list with result code -1, the platform's RESULT_OK value, carrying each
     * model's chosen flag as edited here.
     */
    @OnClick(R.id.header_left_title)
    void clickBack() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(INTENT_EXTRA_LIST, mDataList);
        setResult(-1, intent);
        onBackBtnClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through clickBack, so the caller gets the edited list on
        // either kind of back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns only the chosen pictures under "chooselist" with code 91; SinglePickActivity passes
     * a 91 result on to its own caller.
     */
    @OnClick(R.id.id_submit)
    void clickSubmitButt() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("chooselist", mChooseList);
        setResult(91, intent);
        onBackBtnClick();
    }

    /**
     * Flips the current picture's chosen state. The limit is checked only when adding: with a
     * limit of 9 and 9 already chosen, tapping an unchosen picture shows a toast, while tapping a
     * chosen one still removes it.
     */
    private void pickPicture() {
        if (mCurrentPictureModel == null) {
            return;
        }
        boolean isPick = mCurrentPictureModel.isChoosed();
        if (mChooseList.size() >= mMaxChooseNum && !isPick) {
            ToastUtils.show(this, "最多只能选择" + mMaxChooseNum + "张图片");
            return;
        }
        isPick = !isPick;
        mPicSelectView.setChoosed(isPick);
        // Removing before a possible add keeps at most one entry per model, and a re-chosen model
        // moves to the end of the list.
        mChooseList.remove(mCurrentPictureModel);
        if (isPick) {
            mChooseList.add(mCurrentPictureModel);
        }
        mCurrentPictureModel.setIsChoosed(isPick);
        this.refreshBottom();
    }

    /**
     * With nothing chosen, the submit button shows the plain confirm text and is disabled;
     * otherwise its text includes the count.
     */
    private void refreshBottom() {
        if (mChooseList == null || mChooseList.isEmpty()) {
            mSubmitTV.setText(getString(R.string.confirm));
            mSubmitTV.setEnabled(false);
        } else {
            mSubmitTV.setText(getString(R.string.tv_submit_num, mChooseList.size()));
            mSubmitTV.setEnabled(true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Closes without setting a result here.
     */
    @OnClick(R.id.cancel_btn)
    void cancel() {
        onBackBtnClick();
    }

    /**
     * Single-pick confirm: returns the picture on screen under SinglePickActivity.PICTURE_MODEL
     * with code 91, and does nothing when there is no current picture.
     */
    @OnClick(R.id.choose_btn)
    void choose() {
        if (mCurrentPictureModel != null) {
            Intent intent = new Intent();
            intent.putExtra(SinglePickActivity.PICTURE_MODEL, mCurrentPictureModel);
            setResult(91, intent);
            onBackBtnClick();
        }
    }
}
