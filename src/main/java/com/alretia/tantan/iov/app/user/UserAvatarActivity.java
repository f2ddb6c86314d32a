/*
 * Shows a swipeable pager of the picture paths passed in the intent extra and lets the user
 * replace their avatar. The change button opens a two-option dialog. Both camera and album return
 * through onActivityResult into a crop step, and the cropped temp file is uploaded. The returned
 * URL is then saved to the user profile and handed back as this activity's result. The pager asks
 * the shared set of screen listeners whether to intercept touches, and it notifies them whenever
 * the visible page changes.
 */
package com.alretia.tantan.iov.app.user;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.data.TempFileProvider;
import com.alretia.tantan.iov.app.picker.SinglePickActivity;
import com.alretia.tantan.iov.app.picker.model.PictureModel;
import com.alretia.tantan.iov.app.picturegallery.IPictureViewActivity;
import com.alretia.tantan.iov.app.picturegallery.adapter.PicturePagerAdapter;
import com.alretia.tantan.iov.app.picturegallery.adapter.PictureViewPager;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.ActivityIntentHelper;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ui.ActionDialogAdapter;
import com.alretia.tantan.iov.app.util.ui.CommonActionDialog;
import com.alretia.tantan.iov.app.util.ui.RecyclerViewItemClickListener;
import com.alretia.tantan.iov.app.webserver.CommonDataWebService;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.UploadFileTask;
import com.alretia.tantan.iov.app.webserver.task.UptUsrTask;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 图片浏览
 */
public class UserAvatarActivity extends BaseActivity
		implements PictureViewPager.OnInterceptTouchListener, ViewPager.OnPageChangeListener,
		IPictureViewActivity {

	/**
	 * Intent payload: filePath lists the pages, and currentItemIndex picks the page shown first.
	 */
	public static final class PhotosData implements Serializable {

		private static final long serialVersionUID = -504329390812701138L;
		/**
		 * 显示图片
		 */
		public String[] filePath;
		/**
		 * 索引(下标)
		 */
		public int currentItemIndex;
	}
	
	/**
	 * These codes tell apart each step of the capture/pick, then crop, then upload chain in
	 * onActivityResult; for example, 20 * 1000 + 121 gives 20121.
	 */
	public static final int REQUEST_CAPTURE_IMAGE = 20 * 1000 + 121;
	public static final int REQUEST_SELECT_IMAGE = 20 * 1000 + 122;
	public static final int REQUEST_CROP_IMAGE = 20 * 1000 + 123;
	
	public static final String INTENT_EXTRA_PHOTOS_DATA = "mPhotosData";

	@BindView(R.id.viewpager)
	PictureViewPager mViewPager;

	private PicturePagerAdapter mPhotoPagerAdapter;

	/**
	 * Filled through addScreenListener. Because it is a HashSet, adding the same listener twice
	 * keeps a single entry.
	 */
	HashSet<OnScreenListener> mScreenListeners = new HashSet<>();

	private CommonActionDialog mChooseDialog;
	/**
	 * mList maps a dialog position to one of these ids, so mList and mColorStrList must be filled
	 * in the same order.
	 */
	private final int TYPE_TAKE_PHOTO = 0;
	private final int TYPE_ALBUM = 1;

	private List<ActionDialogAdapter.FontColor> mColorStrList = new ArrayList<>();
	private List<Integer> mList = new ArrayList<>();

	// 当前页面的所有图片片段
	private UserAvatarActivity.PhotosData mPhotosData = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_user_avatar);
		ButterKnife.bind(this);

		bindHeaderView();
		setLeftTitleHideIcon(getString(R.string.cancle));
		// Created before initViews because the upload and profile-update callbacks show and
		// dismiss it.
		this.mBlockDialog = new BlockDialog(mActivity);
		setPageInfoStatic();
		
		initViews();
	}
	
	/**
	 * If the data is missing or empty, the pager is hidden and mPhotoPagerAdapter stays null, so
	 * isFragmentActive then returns false and getCurrentItemData returns null.
	 */
	private void initViews() {
		// ==================== 内容数据 ====================
		// 数据初始化
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mPhotosData = (PhotosData) extras.getSerializable(INTENT_EXTRA_PHOTOS_DATA);
		} else {
			onInitError(true);
		}
		// 检测图片是否为空
		if (mPhotosData == null || mPhotosData.filePath == null || mPhotosData.filePath.length <= 0) {
			mViewPager.setVisibility(View.GONE);
			return;
		}

		// ==================== 界面初始化 ====================
		// 初始化缩放控件
		mViewPager = (PictureViewPager) findViewById(R.id.viewpager);
		mViewPager.setPageMargin(calculateViewPagerPageMargin());
		mViewPager.setOnInterceptTouchListener(this);
		mViewPager.setOnPageChangeListener(this);
		// 初始化adapter
		mPhotoPagerAdapter = new PicturePagerAdapter(getFragmentManager(), mPhotosData.filePath);
		mViewPager.setAdapter(mPhotoPagerAdapter);
		// Keeps up to five pages on each side of the current one alive.
		mViewPager.setOffscreenPageLimit(5);

		int currentItem = 0;
		// 设置当前点击的图片index
		if (mPhotosData.currentItemIndex >= 0 && mPhotosData.currentItemIndex < mPhotosData.filePath.length) {
			currentItem = mPhotosData.currentItemIndex;
		}
		// 设置ViewPager当前内容页
		mViewPager.setCurrentItem(currentItem);
	}
	
	/**
	 * Margin is 20% of the screen width, truncated to an int: 1080 px wide gives 1080 * 20 * 0.01
	 * = 216 px.
	 */
	private int calculateViewPagerPageMargin() {
		DisplayMetrics metrics = new DisplayMetrics();
		UserAvatarActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return (int) (metrics.widthPixels * 20 * 0.01);
	}

	/**
	 * A fragment counts as active when its adapter position equals the pager's current item.
	 */
	public boolean isFragmentActive(Fragment fragment) {
		return mViewPager != null && mPhotoPagerAdapter != null
				&& mViewPager.getCurrentItem() == mPhotoPagerAdapter.getItemPosition(fragment);
	}

	/**
	 * Closes without setting a result, so the caller gets no new avatar URL.
	 */
	public void onPhotoViewClick() {
		finish();
	}

	private Bitmap getCurrentItemData() {
		if (mViewPager == null || mPhotoPagerAdapter == null) {
			return null;
		}
		return mPhotoPagerAdapter.getItemData();
	}

	@OnClick({R.id.change_icon})
	void changeIcon() {
		showImagesProcessDialog();
	}

	/**
	 * Both lists are cleared and rebuilt on every open so entries don't pile up. The dialog and
	 * its click listener are created only once and then reused.
	 */
	private void showImagesProcessDialog() {
		mColorStrList.clear();
		mList.clear();

		ActionDialogAdapter.FontColor takePhoto = new ActionDialogAdapter.FontColor(getString(R.string.takephoto),
				R.color.white, R.drawable.page_middle_important_btn_bg);
		mColorStrList.add(takePhoto);
		mList.add(TYPE_TAKE_PHOTO);


		mList.add(TYPE_ALBUM);
		ActionDialogAdapter.FontColor album = new ActionDialogAdapter.FontColor(getString(R.string.album),
				R.color.white, R.drawable.page_middle_important_btn_bg);
		mColorStrList.add(album);

		if (mChooseDialog == null) {
			mChooseDialog = new CommonActionDialog(mActivity);
			mChooseDialog.addOnClickListener(new RecyclerViewItemClickListener() {
				@Override
				public void onItemClick(int position) {
					mChooseDialog.dismiss();
					// position indexes mList, so 0 means take photo and 1 means album, following
					// the order they were added.
					switch (mList.get(position)) {
					case TYPE_TAKE_PHOTO:
						// When the permission is missing, this tap only requests it and does not
						// launch the camera.
						if (mPermissionsChecker.lacksPermissions(cameraPermissions)) {
							checkPermissions(cameraPermissions); // 请求运行时权限
						} else {
							startActivityForResult(ActivityIntentHelper.getCaptureImageIntent(mActivity), REQUEST_CAPTURE_IMAGE);
						}
						break;
					case TYPE_ALBUM:
						if (mPermissionsChecker.lacksPermissions(readPermissions)) {
							checkPermissions(readPermissions); // 请求运行时权限
						} else {
							Intent intent = new Intent(mActivity, SinglePickActivity.class);
							startActivityForResult(intent, REQUEST_SELECT_IMAGE);
						}
						break;
					}
				}
			});
			mChooseDialog.setTopPrompt("上传图片", "");
		}
		mChooseDialog.addDialogContent(mColorStrList);
		mChooseDialog.show();
	}

	/**
	 * Shows a toast only when request code 0 comes back denied; a grant triggers nothing further
	 * here.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		// 权限未获授予时提示
		if (requestCode == 0 && !verifyPermissions(grantResults)) {
			showMissingPermissionToast();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Capture and album results both go to cropImage, and only a crop result leads to an
		// upload.
		switch (requestCode) {
			case REQUEST_CAPTURE_IMAGE:
				if (resultCode == Activity.RESULT_OK) {
					// After a capture, the file at temp path CODE_CAPTURE_IMAGE is sent to the crop step.
					cropImage(Uri.fromFile(new File(TempFileProvider.getTempFilePath(mActivity, TempFileProvider.CODE_CAPTURE_IMAGE))));
				}
				break;
			case REQUEST_SELECT_IMAGE:
				// The picker returns a PictureModel under "pictureModel", and its file path is
				// what gets cropped.
				if (resultCode == 90 && data != null) {
					PictureModel pictureModel = data.getParcelableExtra("pictureModel");
					cropImage(Uri.fromFile(new File(pictureModel.getPicUrl())));
				}
				break;
			case REQUEST_CROP_IMAGE:
				if (resultCode == Activity.RESULT_OK) {
					// The cropped image is read from temp path CODE_CROP_IMAGE.
					uploadImage(TempFileProvider.getTempFilePath(mActivity, TempFileProvider.CODE_CROP_IMAGE));
				}
				break;
		}
	}

	/**
	 * The crop target is CONTENT_URI_CROP_IMAGE. onActivityResult then reads the CODE_CROP_IMAGE
	 * temp path for the upload.
	 */
	private void cropImage(Uri uri) {
		startActivityForResult(ActivityIntentHelper.getCropUserAvatarIntent(mActivity,
				uri, TempFileProvider.CONTENT_URI_CROP_IMAGE), REQUEST_CROP_IMAGE);
	}

	private void uploadImage(String path) {
		CommonDataWebService.getInstance().uploadFile(true, path, new MyAppServerCallBack<ArrayList<UploadFileTask.ResJO>>() {
			@Override
			public void onSucceed(ArrayList<UploadFileTask.ResJO> resJO) {
				// Only the first entry is used, and only when it succeeded with a non-blank URL.
				// An empty list or a failed entry ends the flow with no message.
				if (!resJO.isEmpty()) {
					UploadFileTask.ResJO r = resJO.get(0);
					if (r.isSuccess() && MyTextUtils.isNotBlank(r.url)) {
						updateAvatar(r.url);
					}
				}
			}

			@Override
			public void onError(int code, String msg) {
				mBlockDialog.dismiss();
				ToastUtils.showFailure(mActivity, msg);
			}

			@Override
			public void onFailed(Throwable t) {
				mBlockDialog.dismiss();
				ToastUtils.showFailure(mActivity, getString(R.string.uploading_failure));
			}
		});
	}

	private void updateAvatar(final String url) {
		// The block dialog stays up during the profile update, and each of the three callbacks
		// dismisses it.
		mBlockDialog.show();
		UserInfoEntity entity = UptUsrTask.userIcon(url);
		UserWebService.getInstance().uptUsr(true, entity, new MyAppServerCallBack<UptUsrTask.ResJO>() {

			@Override
			public void onSucceed(UptUsrTask.ResJO resJO) {
				mBlockDialog.dismiss();
				Intent intent = new Intent();
				// The new URL travels back to the caller in the result intent.
				IntentExtra.setContent(intent, url);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}

			@Override
			public void onError(int code, String msg) {
				mBlockDialog.dismiss();
				ToastUtils.showFailure(mActivity, msg);
			}

			@Override
			public void onFailed(Throwable t) {
				mBlockDialog.dismiss();
				ToastUtils.showError(mActivity);
			}
		});
	}

	@Override
	public void addScreenListener(OnScreenListener l) {
		mScreenListeners.add(l);
	}

	@Override
	public void removeScreenListener(OnScreenListener l) {
		mScreenListeners.remove(l);
	}

	/**
	 * Each question is asked of listeners only until one answers true; later listeners skip it.
	 * Every listener is still told its view is active. Both answers true gives BOTH, left only
	 * gives LEFT, right only gives RIGHT, and neither gives NONE.
	 */
	@Override
	public PictureViewPager.InterceptType onTouchIntercept(float origX, float origY) {
		boolean intercepted = false;
		boolean multiGesture = false;
		for (OnScreenListener l : mScreenListeners) {
			if (!intercepted) {
				intercepted = l.onInterceptMoveLeft(origX, origY);
			}
			if (!multiGesture) {
				multiGesture = l.onInterceptMoveRight(origX, origY);
			}
			l.onViewActivated();
		}

		PictureViewPager.InterceptType type = PictureViewPager.InterceptType.NONE;
		if (intercepted && multiGesture) {
			type = PictureViewPager.InterceptType.BOTH;
		} else if (intercepted) {
			type = PictureViewPager.InterceptType.LEFT;
		} else if (multiGesture) {
			type = PictureViewPager.InterceptType.RIGHT;
		}

		return type;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// A page change notifies every registered listener.
		setViewActivated();
	}

	/**
	 * Indicate that the visible view in the ViewPager has changed.
	 */
	private void setViewActivated() {
		for (OnScreenListener l : mScreenListeners) {
			l.onViewActivated();
		}
	}
}
